/*
 * Removes the local mapping behind a remote drive index. For drives of type 2, when an option
 * allows it, it then ejects the disc by drive name through the session's library.
 */
package com.valtarex.vm;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

class ApplianceSession$6 implements Runnable {
   ApplianceSession$6(ApplianceSession session, short driveIndex) {
      this.session = session;
      this.driveIndex = driveIndex;
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;
      // The index must map to a drive, since the lookup result is used without a null check.
      LocalDrive drive = ApplianceSession.getLocalDrives(this.session).getRemoteDriveToLocalDriveMapping(this.driveIndex);
      this.session.unmapDrive(drive.getDriveNumber());
      // value holds the drive type first and is then reused for the option as 1 or 0.
      int value = drive.getType();
      // Only drives of type 2 are ejected, and only when the option allows it.
      if (!flag) {
         if (value != 2) {
            return;
         }

         value = OptionsFile.getBoolean(unscramble(""), false) ? 1 : 0;
      }

      if (!flag) {
         if (value == 0) {
            return;
         }

         try {
            // A failed eject is ignored; the unmap above has already taken effect.
            ApplianceSession.getLibrary(this.session).ejectCd(drive.getName());
         } catch (ExceptionRequestFailed e) {
            ;
         }
      }

   }

   // Reverses the XOR scrambling applied to string constants.
   private static String unscramble(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;
      for (int index = 0; index < length; index++) {
         int key;
         switch(index % 5) {
         case 0:
            key = 14;
            break;
         case 1:
            key = 3;
            break;
         case 2:
            key = 76;
            break;
         case 3:
            key = 95;
            break;
         default:
            key = 102;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final short driveIndex;
   private final ApplianceSession session;
}
