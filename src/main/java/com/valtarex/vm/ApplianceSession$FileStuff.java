/*
 * Wraps one drive opened through the session's library behind file-like calls. openFile stores the
 * handle the library returns, and seek, the read methods, write and closeFile pass that handle
 * back to the library. Each ExceptionRequestFailed becomes an IOException with the same message.
 * For type 5, seekDevice and readDevice use the RandomAccessFile in file instead of the library.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

class ApplianceSession$FileStuff {
   public ApplianceSession$FileStuff(ApplianceSession session, int type) {
      this.session = session;
      this.channel = null;
      this.lock = null;
      // A handle of -1 means no drive is open.
      this.handle = -1;
      this.type = type;
   }

   public boolean openFile(String drive, String mode, boolean retry, boolean emulation) throws IOException, FileNotFoundException {
      Trace.logInfo(unscramble(""), unscramble("") + drive + unscramble("") + mode + unscramble("") + retry + unscramble("") + emulation);

      try {
         this.handle = ApplianceSession.getLibrary(this.session).openDrive(drive, retry, emulation);
         Trace.logInfo(unscramble(""), unscramble("") + this.handle);
         int result = this.handle;
         if (!JFrameVirtualMedia.H) {
            // Success is judged only by the handle not being -1, so a -1 from the library gives
            // false.
            return result != -1;
         }

         return (result & 1) != 0;
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public void seek(long position) throws IOException {
      if (!JFrameVirtualMedia.H) {
         // seek does nothing until a drive is open, so an early seek is dropped without error.
         if (this.handle < 0) {
            return;
         }
      }

      try {
         ApplianceSession.getLibrary(this.session).seekDrive(this.handle, position);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public void seekDevice(long position) throws IOException {
      boolean flag = JFrameVirtualMedia.H;
      int value = this.handle;
      if (!flag) {
         if (value < 0) {
            return;
         }

         value = this.type;
      }

      try {
         // Type 5 seeks the local file and returns; other types seek through the library.
         if (value == 5) {
            this.file.seek(position);
            if (!flag) {
               return;
            }
         }

         ApplianceSession.getLibrary(this.session).seekDrive(this.handle, position);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public int read(byte[] buffer) throws IOException {
      try {
         // The read and write methods do not check the handle, so an unopened handle goes to the
         // library as -1.
         return ApplianceSession.getLibrary(this.session).readDrive(this.handle, buffer);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public int read(byte[] buffer, int sector) throws IOException {
      try {
         return ApplianceSession.getLibrary(this.session).readDrive(this.handle, sector, buffer);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public int readDrive(byte[] buffer, int sector, int sectorCount) throws IOException {
      try {
         return ApplianceSession.getLibrary(this.session).readDrive(this.handle, sector, sectorCount, buffer);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public int readCD(byte[] buffer, int sector) throws IOException {
      try {
         return ApplianceSession.getLibrary(this.session).readCDDevice(this.handle, sector, buffer);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public int readDevice(byte[] buffer) throws IOException {
      boolean flag = JFrameVirtualMedia.H;
      int attempts = 0;

      // Failed reads are retried half a second apart, up to five times.
      while(true) {
         try {
            int result;
            // Type 5 returns the file's count straight away, which is -1 at end of file. Other
            // types need an open handle or they throw, and that throw is retried like any other
            // failure.
            if (this.type != 5) {
               result = this.handle;
            } else {
               result = this.file.read(buffer);
               if (!flag) {
                  return result;
               }
            }

            if (!flag) {
               if (result == -1) {
                  throw new IOException(unscramble(""));
               }

               result = ApplianceSession.getLibrary(this.session).readDrive(this.handle, buffer);
            }

            return result;
         } catch (Exception e) {
            // Each failure is counted and logged, and the sixth one is rethrown. A read therefore
            // gets six tries with five half-second pauses, about 2.5 seconds, before it gives up.
            Trace.logError(unscramble(""), unscramble("") + e.getMessage());
            attempts++;
            if (!flag) {
               if (attempts > 5) {
                  throw new IOException(e.getMessage());
               }

               try {
                  Thread.sleep(500L);
               } catch (InterruptedException interrupted) {
                  // An interrupt during the pause ends the retries; the thread's interrupt status
                  // is set again before the IOException is thrown, so callers can still see it.
                  Thread.currentThread().interrupt();
                  throw new IOException(e.getMessage());
               }
            }
         }
      }
   }

   public void write(byte[] buffer) throws IOException {
      try {
         ApplianceSession.getLibrary(this.session).writeDrive(this.handle, buffer);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public boolean isLockShared() {
      FileLock current = this.lock;
      // Without a lock the answer is false rather than an exception.
      if (!JFrameVirtualMedia.H) {
         if (current == null) {
            return false;
         }

         current = this.lock;
      }

      return current.isShared();
   }

   public void closeFile() throws IOException {
      Trace.logInfo(unscramble(""), unscramble(""));
      Trace.logInfo(unscramble(""), unscramble("") + this.handle);

      try {
         // The handle is passed as it is, -1 included.
         ApplianceSession.getLibrary(this.session).closeDrive(this.handle);
      } catch (ExceptionRequestFailed e) {
         throw new IOException(e.getMessage());
      }
   }

   public int getFileHandle() {
      return this.handle;
   }

   // Reverses the XOR scrambling applied to string constants.
   private static String unscramble(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;
      for (int index = 0; index < length; index++) {
         int key;
         switch(index % 5) {
         case 0:
            key = 33;
            break;
         case 1:
            key = 79;
            break;
         case 2:
            key = 18;
            break;
         case 3:
            key = 53;
            break;
         default:
            key = 107;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   /**
    * Source for seekDevice and readDevice when type is 5.
    */
   protected RandomAccessFile file;
   private FileChannel channel;
   private FileLock lock;
   private int handle;
   /**
    * Drive type from the constructor; 5 selects the RandomAccessFile path.
    */
   protected int type;
   private final ApplianceSession session;
}
