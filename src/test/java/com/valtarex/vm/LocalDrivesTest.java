/*
 * Tests LocalDrives against files in the parent directory of the first path listed in the
 * AVM_DRIVES environment variable. Before all tests it creates a 10-sector CD image and a
 * floppy-sized image there, and removes extra.img. The tests look up drives by full path. They
 * check the type and read-only flag of each file, the adding of an image file, and that a new file
 * appearing after the first scan causes exactly one refresh.
 */
package com.valtarex.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The drives the native stand-in offers through AVM_DRIVES (set by the pom). */
class LocalDrivesTest {
  /**
   * The variable is split on colons and only the first entry's directory is used. This throws if
   * AVM_DRIVES is not set.
   */
  static final Path DIR = Path.of(System.getenv("AVM_DRIVES").split(":")[0]).getParent();

  /**
   * setLength sizes the file to the given number of bytes without writing content.
   */
  static void create(String name, long bytes) throws Exception {
    try (RandomAccessFile file = new RandomAccessFile(DIR.resolve(name).toFile(), "rw")) {
      file.setLength(bytes);
    }
  }

  @BeforeAll
  static void offerDrives() throws Exception {
    Files.createDirectories(DIR);
    // 2048 * 10 is 20480 bytes, ten 2048-byte sectors. 1474560 is 2880 sectors of 512 bytes.
    create("cd.iso", 2048 * 10);
    create("fd.img", 1474560);
    // extra.img is removed so noticesADriveChange starts without it and listsOfferedFilesByType
    // finds none.
    Files.deleteIfExists(DIR.resolve("extra.img"));
  }

  /**
   * Linear search by full path; null when no drive has that name.
   */
  static LocalDrive drive(LocalDrives drives, String name) {
    for (int i = 0; i < drives.getNumberLocalDrives(); i++) {
      if (drives.getLocalDriveByIndex(i).getName().equals(DIR.resolve(name).toString())) {
        return drives.getLocalDriveByIndex(i);
      }
    }
    return null;
  }

  @Test
  void listsOfferedFilesByType() {
    LocalDrives drives = new LocalDrives();
    LocalDrive cd = drive(drives, "cd.iso");
    LocalDrive floppy = drive(drives, "fd.img");
    assertEquals(2, cd.getType());
    assertTrue(cd.isReadOnly());
    assertEquals("cd.iso", cd.getDescription());
    assertEquals(1, floppy.getType());
    assertFalse(floppy.isReadOnly());
    assertEquals(null, drive(drives, "extra.img"));
  }

  @Test
  void addsAnIsoImage() throws Exception {
    LocalDrives drives = new LocalDrives();
    Path iso = Files.createTempFile("image", ".iso");
    int count = drives.getNumberLocalDrives();
    LocalDrive image = drives.addImageFile(iso.toString());
    // An added .iso reports type 5, unlike the type 2 of the listed cd.iso.
    assertEquals(5, image.getType());
    assertTrue(image.isReadOnly());
    assertEquals(count + 1, drives.getNumberLocalDrives());
    // After a rescan, the added image still sits at the index it was appended at.
    drives.findDrives();
    assertEquals(image, drives.getLocalDriveByIndex(count));
    Files.delete(iso);
  }

  @Test
  void noticesADriveChange() throws Exception {
    int[] refreshes = new int[1];
    // Only refresh calls are counted; the other callbacks do nothing.
    abstractJFrameVM frame = new abstractJFrameVM() {
      void setLockState(boolean locked) {}
      void setReserveEnabled(boolean enabled) {}
      void refresh() { refreshes[0]++; }
      void showMapping(int remoteDrive, boolean mapped, int localDrive) {}
    };
    LocalDrives drives = new LocalDrives();
    // A scan with no file change must not refresh.
    drives.findDriveChanges(frame);
    assertEquals(0, refreshes[0]);
    // 8 << 20 is 8388608 bytes, which is reported as type 3 after the change.
    create("extra.img", 8 << 20);
    drives.findDriveChanges(frame);
    assertEquals(1, refreshes[0]);
    assertEquals(3, drive(drives, "extra.img").getType());
    Files.delete(DIR.resolve("extra.img"));
    frame.dispose();
  }
}
