/*
 * Waits for the session's frame and then applies lockState to it through setLockState. The run
 * method asks ApplianceSession.getFrame repeatedly, up to a count read from OptionsFile, and
 * returns without any change if the frame never appears.
 */
package com.valtarex.vm;

import java.awt.Frame;

class ApplianceSession$1 implements Runnable {
   ApplianceSession$1(ApplianceSession session, boolean lockState) {
      this.session = session;
      this.lockState = lockState;
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;
      // Polls every 100 ms until the frame exists or the configured wait runs out.
      int tries = OptionsFile.getInteger(unscramble(""), 10) * 10;
      Frame frame;

      while(true) {
         // The option value is multiplied by ten because each try sleeps 100 ms, so the option
         // counts seconds: with the default 10 there are up to 100 tries, about ten seconds.
         if (tries-- > 0) {
            frame = ApplianceSession.getFrame(this.session);
            if (flag || flag) {
               break;
            }

            if (frame == null) {
               try {
                  Thread.sleep(100L);
                  continue;
               } catch (InterruptedException e) {
                  // An interrupted sleep is swallowed and the loop goes on to the next try, so an
                  // interrupt does not end the wait.
                  if (!flag) {
                     continue;
                  }
               }
            }
         }

         frame = ApplianceSession.getFrame(this.session);
         break;
      }

      if (!flag) {
         // A frame still missing after the last try ends the task with nothing set; otherwise the
         // frame is read again and must be an abstractJFrameVM, or the cast fails.
         if (frame == null) {
            return;
         }

         frame = ApplianceSession.getFrame(this.session);
      }

      ((abstractJFrameVM) frame).setLockState(this.lockState);
   }

   // Reverses the XOR scrambling applied to string constants.
   private static String unscramble(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;
      for (int index = 0; index < length; index++) {
         int key;
         switch(index % 5) {
         case 0:
            key = 102;
            break;
         case 1:
            key = 87;
            break;
         case 2:
            key = 27;
            break;
         case 3:
            key = 57;
            break;
         default:
            key = 19;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final boolean lockState;
   private final ApplianceSession session;
}
