/*
 * Reports the end of a session to the user and to the session's event log according to a kind
 * code. For each known kind, the run method writes a trace line, picks a message from
 * ApplianceSession.resources and records an event through logEventSession. A non-empty message is
 * then shown in a modal information dialog, with the session's end-dialog flag set while it is
 * open.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.video.SessionManager;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

class ApplianceSession$5 implements Runnable {
   ApplianceSession$5(ApplianceSession session, byte kind) {
      this.session = session;
      this.kind = kind;
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;
      String message = "";
      // count first holds the kind and is then reused for the message length, which decides
      // whether the dialog is shown.
      int count = this.kind;
      if (!flag) {
         switch(count) {
         case 0:
            Trace.logInfo(unscramble(""), unscramble(""));
            message = ApplianceSession.resources.getString(unscramble(""));
            this.session.logEventSession(2, ApplianceSession.resources.getString(unscramble("")));
            break;
         case 1:
            Trace.logInfo(unscramble(""), unscramble(""));
            message = ApplianceSession.resources.getString(unscramble(""));
            this.session.logEventSession(2, ApplianceSession.resources.getString(unscramble("")));
            break;
         case 2:
            Trace.logInfo(unscramble(""), unscramble(""));
            // Kind 2 puts the appliance name from BrandNaming into the message pattern.
            message = MessageFormat.format(ApplianceSession.resources.getString(unscramble("")), BrandNaming.getApplianceName(true));
            this.session.logEventSession(2, ApplianceSession.resources.getString(unscramble("")));
            break;
         case 3:
            Trace.logInfo(unscramble(""), unscramble(""));
            message = ApplianceSession.resources.getString(unscramble(""));
            this.session.logEventSession(2, ApplianceSession.resources.getString(unscramble("")));
            break;
         case 4:
            Trace.logInfo(unscramble(""), unscramble(""));
            message = ApplianceSession.resources.getString(unscramble(""));
            // Kind 4 logs at level 3 with a fixed text instead of a resource lookup, while the
            // other kinds log at level 2.
            this.session.logEventSession(3, unscramble(""));
            break;
         // Kind 6 only traces and logs: its empty message means no dialog.
         case 6:
            Trace.logInfo(unscramble(""), unscramble(""));
            message = "";
            this.session.logEventSession(2, ApplianceSession.resources.getString(unscramble("")));
            break;
         // Kind 5 and any unlisted kind do nothing and show nothing.
         default:
            break;
         }

         count = message.length();
      }

      if (!flag) {
         if (count <= 0) {
            return;
         }

         Trace.logInfo(unscramble(""), unscramble(""));
         count = 1;
      }

      Object[] arguments = new Object[count];
      arguments[0] = message;
      MessageFormat.format(ApplianceSession.resources.getString(unscramble("")), arguments);
      // The end-dialog flag is true only while the dialog is up: showMessageDialog blocks this
      // thread until the user closes it, and the flag is cleared after that.
      ApplianceSession.setEndDialogShown(this.session, true);
      // The dialog's parent is looked up by device ID through SessionManager, not taken from the
      // session's own frame.
      JOptionPane.showMessageDialog(SessionManager.getFrameForSession(this.session.getDeviceID(), true), message, ApplianceSession.resources.getString(unscramble("")), JOptionPane.INFORMATION_MESSAGE);
      ApplianceSession.setEndDialogShown(this.session, false);
      Trace.logInfo(unscramble(""), unscramble(""));
   }

   // Reverses the XOR scrambling applied to string constants.
   private static String unscramble(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;
      for (int index = 0; index < length; index++) {
         int key;
         switch(index % 5) {
         case 0:
            key = 15;
            break;
         case 1:
            key = 106;
            break;
         case 2:
            key = 59;
            break;
         case 3:
            key = 96;
            break;
         default:
            key = 24;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final byte kind;
   private final ApplianceSession session;
}
