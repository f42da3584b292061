/*
 * Keeps an idle connection alive by queueing a heartbeat packet when nothing has been sent for a
 * while. The low-priority thread checks every 100 ms how long ago the output thread last sent.
 * Past ten seconds, it builds a 12 byte HEARTBEAT packet in a buffer from the session's available
 * queue and puts it on the send queue.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.io.IOException;

class ApplianceSession$ThreadDSSendHeartbeat extends Thread {
   ApplianceSession$ThreadDSSendHeartbeat(ApplianceSession session) {
      super(unscramble(""));
      this.session = session;
      this.setPriority(MIN_PRIORITY);
      this.start();
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;

      while(ApplianceSession.isRunning(this.session)) {
         // For example, if the last send was 10,050 ms ago a heartbeat is queued, while at 9,990
         // ms the thread only sleeps.
         long millis = System.currentTimeMillis() - ApplianceSession.getLastSent(this.session);
         if (!flag) {
            // Sends a heartbeat once nothing has gone out for ten seconds.
            if (millis > 10000L) {
               try {
                  DSData data = this.session.availableQueue.getData();
                  // The used length and the length passed to setMessageType are both 12.
                  data.setUsedLength(12);
                  PacketAVMP packet = new PacketAVMP(data);
                  packet.setMessageType(PacketAVMP.HEARTBEAT, 12);
                  this.session.sendQueue.put(packet.getData());
                  Trace.logInfo(unscramble(""), unscramble(""));
               } catch (IOException e) {
                  // A failure to get a buffer or queue the packet is only logged, and the next
                  // check runs 100 ms later.
                  Trace.logError(unscramble(""), unscramble("") + e.getMessage(), e);
               }
            }

            // millis is reused as the sleep time and set to 100 ms after each check.
            millis = 100L;
         }

         try {
            sleep(millis);
         } catch (InterruptedException e) {
            ;
         }

         if (flag) {
            break;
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
            key = 20;
            break;
         case 1:
            key = 122;
            break;
         case 2:
            key = 77;
            break;
         case 3:
            key = 71;
            break;
         default:
            key = 48;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final ApplianceSession session;
}
