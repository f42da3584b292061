/*
 * Reads packets from the session's connection on its own high-priority thread and queues them.
 * Each pass calls readDSData on the packet reader and puts any buffer it returns on this thread's
 * queue. This goes on until the session stops running or a read fails.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

class ApplianceSession$ThreadDSDataInput extends Thread {
   ApplianceSession$ThreadDSDataInput(ApplianceSession session, ApplianceSession$DSQueue queue, ApplianceSession$DSPacketIO packetIO) {
      super(unscramble(""));
      this.session = session;
      this.queue = queue;
      this.packetIO = packetIO;
      this.setPriority(MAX_PRIORITY);
      // The thread starts from the constructor after the fields are set, so run never sees them
      // unassigned.
      this.start();
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;

      while(ApplianceSession.isRunning(this.session)) {
         try {
            DSData data = this.packetIO.readDSData();
            if (!flag) {
               // A null read means no packet this time, for example from a stopped reader or an
               // ended stream, and it is retried after 10 ms rather than treated as an error.
               if (data != null) {
                  this.queue.put(data);
                  continue;
               }

               try {
                  sleep(10L);
               } catch (InterruptedException e) {
                  ;
               }
            }

            continue;
         } catch (Exception e) {
            Trace.logError(unscramble(""), unscramble("") + e.getMessage(), e);
            // Any exception clears the session's running flag, which also ends the output and
            // heartbeat loops that test it.
            ApplianceSession.setRunning(this.session, false);
         }

         break;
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
            key = 8;
            break;
         case 1:
            key = 120;
            break;
         case 2:
            key = 106;
            break;
         case 3:
            key = 77;
            break;
         default:
            key = 43;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final ApplianceSession session;
   ApplianceSession$DSQueue queue;
   ApplianceSession$DSPacketIO packetIO;
}
