/* Stand-in for the native drive library of avmLinuxLibrary: POSIX calls on device files; the
   setting AVM_DRIVES (':'-separated paths) offers plain files as drives, a name ending .iso a CD. */
#include <jni.h>
#include <fcntl.h>
#include <glob.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>
#include <sys/ioctl.h>
#include <sys/stat.h>
#include <linux/cdrom.h>
#include <linux/fs.h>

#define F(name) Java_com_valtarex_vm_avmLinuxLibrary_##name

/* The path of a Java string; "" means the first AVM_DRIVES entry. */
static void path_of(JNIEnv *env, jstring s, char *out, size_t n) {
  const char *p = (*env)->GetStringUTFChars(env, s, NULL);
  const char *d = getenv("AVM_DRIVES");
  if (*p == 0 && d != NULL) {
    size_t len = strcspn(d, ":");
    snprintf(out, n, "%.*s", (int) (len < n ? len : n - 1), d);
  } else {
    snprintf(out, n, "%s", p);
  }
  (*env)->ReleaseStringUTFChars(env, s, p);
}

static int is_iso(const char *path) {
  size_t len = strlen(path);
  return len > 4 && strcasecmp(path + len - 4, ".iso") == 0;
}

/* The size in bytes of a file or device, or -1. */
static long long size_of(const char *path) {
  struct stat st;
  unsigned long long bytes = 0;
  int fd = open(path, O_RDONLY | O_NONBLOCK);
  long long size = -1;
  if (fd < 0) return -1;
  if (fstat(fd, &st) == 0) {
    if (S_ISREG(st.st_mode)) size = st.st_size;
    else if (S_ISBLK(st.st_mode) && ioctl(fd, BLKGETSIZE64, &bytes) == 0) size = (long long) bytes;
  }
  close(fd);
  return size;
}

static int set_capacity(JNIEnv *env, jintArray capacity, long long size, int block) {
  jint v[2];
  if (size <= 0) return -1;
  v[0] = (jint) (size / block);
  v[1] = block;
  if (capacity != NULL) (*env)->SetIntArrayRegion(env, capacity, 0, 2, v);
  return 0;
}

static int is_cd(const char *path) {
  return is_iso(path) || strncmp(path, "/dev/sr", 7) == 0;
}

static int add_drive(JNIEnv *env, jobjectArray paths, jobjectArray names, int count, const char *path) {
  const char *base = strrchr(path, '/');
  if (count >= (*env)->GetArrayLength(env, paths) || count >= (*env)->GetArrayLength(env, names)) return count;
  (*env)->SetObjectArrayElement(env, paths, count, (*env)->NewStringUTF(env, path));
  (*env)->SetObjectArrayElement(env, names, count, (*env)->NewStringUTF(env, base ? base + 1 : path));
  return count + 1;
}

JNIEXPORT jint JNICALL F(FindDrives)(JNIEnv *env, jobject self, jobjectArray paths, jobjectArray names) {
  const char *d = getenv("AVM_DRIVES");
  const char *patterns[] = { "/dev/sr*", "/dev/fd[0-9]*", "/dev/sd?" };
  char path[4096];
  int count = 0;
  size_t i;
  glob_t g;
  while (d != NULL && *d) {
    size_t len = strcspn(d, ":");
    snprintf(path, sizeof path, "%.*s", (int) (len < sizeof path ? len : sizeof path - 1), d);
    if (len > 0 && access(path, F_OK) == 0) count = add_drive(env, paths, names, count, path);
    d += len;
    if (*d == ':') d++;
  }
  for (i = 0; i < 3; i++) {
    size_t j;
    if (glob(patterns[i], 0, NULL, &g) != 0) continue;
    for (j = 0; j < g.gl_pathc; j++) {
      int fd = open(g.gl_pathv[j], O_RDONLY | O_NONBLOCK);
      if (fd < 0) continue;
      close(fd);
      count = add_drive(env, paths, names, count, g.gl_pathv[j]);
    }
    globfree(&g);
  }
  return count;
}

JNIEXPORT jint JNICALL F(StorageCheckVerify)(JNIEnv *env, jobject self, jstring device, jintArray result) {
  char path[4096];
  path_of(env, device, path, sizeof path);
  return size_of(path) > 0 ? 1 : 0;
}

JNIEXPORT jint JNICALL F(HasAccessRights)(JNIEnv *env, jobject self, jstring device) {
  char path[4096];
  path_of(env, device, path, sizeof path);
  return access(path, W_OK) == 0 ? 1 : 0;
}

JNIEXPORT jint JNICALL F(GetCdCapacity)(JNIEnv *env, jobject self, jstring device, jintArray capacity) {
  char path[4096];
  path_of(env, device, path, sizeof path);
  return is_cd(path) ? set_capacity(env, capacity, size_of(path), 2048) : -1;
}

/* A TOC of one data track and the lead-out: the size of the TOC, or -1. */
JNIEXPORT jint JNICALL F(GetCdToc)(JNIEnv *env, jobject self, jstring device, jbyteArray toc) {
  char path[4096];
  long long size;
  jbyte t[20] = { 0, 18, 1, 1, 0, 0x14, 1, 0, 0, 0, 0, 0, 0, 0x14, (jbyte) 0xAA, 0 };
  path_of(env, device, path, sizeof path);
  size = size_of(path);
  if (!is_cd(path) || size <= 0 || (*env)->GetArrayLength(env, toc) < 20) return -1;
  size /= 2048;
  t[16] = (jbyte) (size >> 24);
  t[17] = (jbyte) (size >> 16);
  t[18] = (jbyte) (size >> 8);
  t[19] = (jbyte) size;
  (*env)->SetByteArrayRegion(env, toc, 0, 20, t);
  return 20;
}

JNIEXPORT jint JNICALL F(GetFloppyCapacity)(JNIEnv *env, jobject self, jstring device, jintArray capacity) {
  char path[4096];
  path_of(env, device, path, sizeof path);
  return set_capacity(env, capacity, size_of(path), 512);
}

static int cd_ioctl(JNIEnv *env, jstring device, unsigned long request, long arg) {
  char path[4096];
  struct stat st;
  int fd, r;
  path_of(env, device, path, sizeof path);
  if (stat(path, &st) != 0 || !S_ISBLK(st.st_mode)) return -1;
  fd = open(path, O_RDONLY | O_NONBLOCK);
  if (fd < 0) return -1;
  r = ioctl(fd, request, arg);
  close(fd);
  return r < 0 ? -1 : 0;
}

JNIEXPORT jint JNICALL F(LockCd)(JNIEnv *env, jobject self, jstring device) {
  return cd_ioctl(env, device, CDROM_LOCKDOOR, 1);
}

JNIEXPORT jint JNICALL F(UnlockCd)(JNIEnv *env, jobject self, jstring device) {
  return cd_ioctl(env, device, CDROM_LOCKDOOR, 0);
}

JNIEXPORT jint JNICALL F(EjectCd)(JNIEnv *env, jobject self, jstring device) {
  return cd_ioctl(env, device, CDROMEJECT, 0);
}

JNIEXPORT jint JNICALL F(OpenDrive)(JNIEnv *env, jobject self, jstring device, jboolean writeAccess,
    jboolean exclusiveAccess) {
  char path[4096];
  struct stat st;
  int flags;
  path_of(env, device, path, sizeof path);
  flags = writeAccess ? O_RDWR : O_RDONLY;
  if (exclusiveAccess && stat(path, &st) == 0 && S_ISBLK(st.st_mode)) flags |= O_EXCL;
  return open(path, flags);
}

JNIEXPORT void JNICALL F(CloseDrive)(JNIEnv *env, jobject self, jint handle) {
  if (handle >= 0) close(handle);
}

JNIEXPORT void JNICALL F(SeekDrive)(JNIEnv *env, jobject self, jint handle, jlong offset) {
  lseek(handle, (off_t) offset, SEEK_SET);
}

JNIEXPORT jint JNICALL F(ReadDrive)(JNIEnv *env, jobject self, jint handle, jint length, jbyteArray buffer) {
  jbyte *b = (*env)->GetByteArrayElements(env, buffer, NULL);
  jint done = 0;
  while (done < length) {
    ssize_t n = read(handle, b + done, length - done);
    if (n <= 0) break;
    done += n;
  }
  (*env)->ReleaseByteArrayElements(env, buffer, b, 0);
  return done;
}

JNIEXPORT jint JNICALL F(WriteDrive)(JNIEnv *env, jobject self, jint handle, jint length, jbyteArray buffer) {
  jbyte *b = (*env)->GetByteArrayElements(env, buffer, NULL);
  jint done = 0;
  while (done < length) {
    ssize_t n = write(handle, b + done, length - done);
    if (n <= 0) break;
    done += n;
  }
  (*env)->ReleaseByteArrayElements(env, buffer, b, JNI_ABORT);
  return done;
}

static jboolean writable(jint handle) {
  int flags = fcntl(handle, F_GETFL);
  return flags >= 0 && (flags & O_ACCMODE) != O_RDONLY ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL F(isFloppyWritable)(JNIEnv *env, jobject self, jint handle) {
  return writable(handle);
}

JNIEXPORT jboolean JNICALL F(isDeviceWritable)(JNIEnv *env, jobject self, jint handle) {
  return writable(handle);
}
