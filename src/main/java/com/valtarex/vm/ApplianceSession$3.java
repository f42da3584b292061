/*
 * Shows a modal warning dialog for the session, with its text and title looked up by key in
 * ApplianceSession.resources and the session's frame as parent.
 */
package com.valtarex.vm;

import javax.swing.JOptionPane;

class ApplianceSession$3 implements Runnable {
   ApplianceSession$3(ApplianceSession session) {
      this.session = session;
   }

   public void run() {
      // showMessageDialog blocks the calling thread until the user closes the dialog; if getFrame
      // returns null, JOptionPane falls back to its default parent frame.
      JOptionPane.showMessageDialog(ApplianceSession.getFrame(this.session), ApplianceSession.resources.getString(unscramble("")), ApplianceSession.resources.getString(unscramble("")), JOptionPane.WARNING_MESSAGE);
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
            key = 74;
            break;
         case 2:
            key = 72;
            break;
         case 3:
            key = 2;
            break;
         default:
            key = 44;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final ApplianceSession session;
}
