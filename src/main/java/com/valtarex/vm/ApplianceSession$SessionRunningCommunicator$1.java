/*
 * Starts a new VirtualMedia instance inside this process by calling VirtualMedia.main with the
 * arguments the communicator received, after writing a trace line.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

class ApplianceSession$SessionRunningCommunicator$1 implements Runnable {
   ApplianceSession$SessionRunningCommunicator$1(ApplianceSession$SessionRunningCommunicator communicator, String[] args) {
      this.communicator = communicator;
      this.args = args;
   }

   public void run() {
      Trace.logInfo(unscramble(""), unscramble(""));
      // main runs on whatever thread calls run; the communicator starts a new Thread for it, so
      // its own receive loop is not held up.
      VirtualMedia.main(this.args);
   }

   // Reverses the XOR scrambling applied to string constants.
   private static String unscramble(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;
      for (int index = 0; index < length; index++) {
         int key;
         switch(index % 5) {
         case 0:
            key = 9;
            break;
         case 1:
            key = 95;
            break;
         case 2:
            key = 90;
            break;
         case 3:
            key = 28;
            break;
         default:
            key = 103;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final String[] args;
   private final ApplianceSession$SessionRunningCommunicator communicator;
}
