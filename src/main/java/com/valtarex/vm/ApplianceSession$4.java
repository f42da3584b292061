/*
 * Unmaps a remote drive's local mapping in response to an action code and, for some codes, tells
 * the user in a message box. The run method looks up the LocalDrive by mappingIndex through the
 * session's local drives, calls unmapDrive with its drive number, and builds a message from
 * ApplianceSession.resources. Only a non-empty message is shown, through Message.show with the
 * session's frame as parent.
 */
package com.valtarex.vm;

import com.valtarex.lib.gui.dialogs.Message;

import java.text.MessageFormat;

class ApplianceSession$4 implements Runnable {
   ApplianceSession$4(ApplianceSession session, int action, short mappingIndex) {
      this.session = session;
      this.action = action;
      this.mappingIndex = mappingIndex;
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;
      String message = "";
      // code starts as the action and is reused after the switch to hold the message length, which
      // decides whether anything is shown.
      int code = this.action;
      if (!flag) {
         LocalDrive drive;
         switch(code) {
         case -1:
            // For -1 and 2, a missing mapping gets its own message; a found drive is unmapped, and
            // its name, read from the LocalDrive object still held after unmapping, goes into the
            // formatted text.
            drive = ApplianceSession.getLocalDrives(this.session).getRemoteDriveToLocalDriveMapping(this.mappingIndex);
            if (drive == null) {
               message = ApplianceSession.resources.getString(unscramble(""));
               break;
            }

            this.session.unmapDrive(drive.getDriveNumber());
            message = MessageFormat.format(ApplianceSession.resources.getString(unscramble("")), drive.getName());
            break;
         // Codes 1, 3 and 7, and any code not listed, change nothing and leave the message empty,
         // so no box appears.
         case 1:
         case 3:
         case 7:
            break;
         case 2:
            drive = ApplianceSession.getLocalDrives(this.session).getRemoteDriveToLocalDriveMapping(this.mappingIndex);
            if (drive == null) {
               message = ApplianceSession.resources.getString(unscramble(""));
               break;
            }

            this.session.unmapDrive(drive.getDriveNumber());
            message = MessageFormat.format(ApplianceSession.resources.getString(unscramble("")), drive.getName());
            break;
         case 4:
            // Codes 4, 5 and 8 set a fixed message whether or not a drive is found, and unmap only
            // when the lookup returns one.
            message = ApplianceSession.resources.getString(unscramble(""));
            drive = ApplianceSession.getLocalDrives(this.session).getRemoteDriveToLocalDriveMapping(this.mappingIndex);
            if (drive != null) {
               this.session.unmapDrive(drive.getDriveNumber());
            }
            break;
         case 5:
            drive = ApplianceSession.getLocalDrives(this.session).getRemoteDriveToLocalDriveMapping(this.mappingIndex);
            if (drive != null) {
               this.session.unmapDrive(drive.getDriveNumber());
            }

            message = ApplianceSession.resources.getString(unscramble(""));
            break;
         // Code 6 unmaps without telling the user: the message stays empty.
         case 6:
            drive = ApplianceSession.getLocalDrives(this.session).getRemoteDriveToLocalDriveMapping(this.mappingIndex);
            if (drive != null) {
               this.session.unmapDrive(drive.getDriveNumber());
            }
            break;
         case 8:
            message = ApplianceSession.resources.getString(unscramble(""));
            drive = ApplianceSession.getLocalDrives(this.session).getRemoteDriveToLocalDriveMapping(this.mappingIndex);
            if (drive != null) {
               this.session.unmapDrive(drive.getDriveNumber());
            }
            break;
         default:
            break;
         }

         code = message.length();
      }

      if (code > 0) {
         Message.show(ApplianceSession.getFrame(this.session), message);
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
            key = 30;
            break;
         case 1:
            key = 40;
            break;
         case 2:
            key = 95;
            break;
         case 3:
            key = 8;
            break;
         default:
            key = 104;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final int action;
   private final short mappingIndex;
   private final ApplianceSession session;
}
