/*
 * Sends queued packets on its own high-priority thread. It drains the queue through
 * ApplianceSession$DSPacketIO.write, which writes each buffer and recycles it, and stamps the
 * session's last-sent time after every packet. When the queue is empty it waits on the queue for
 * more, until the session stops or a write fails.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

class ApplianceSession$ThreadDSDataOutput extends Thread {
   ApplianceSession$ThreadDSDataOutput(ApplianceSession session, ApplianceSession$DSQueue queue, ApplianceSession$DSPacketIO packetIO) {
      super(unscramble(""));
      this.session = session;
      this.queue = queue;
      this.packetIO = packetIO;
      this.setPriority(MAX_PRIORITY);
      this.start();
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;
      int count = 0;

      outer:
      while(ApplianceSession.isRunning(this.session)) {
         try {
            while(this.queue.hasData()) {
               DSData data = this.queue.getData();
               ApplianceSession$DSPacketIO.write(this.packetIO, data);
               // The heartbeat thread measures against this last-sent time, so steady traffic
               // keeps heartbeats from being queued.
               ApplianceSession.setLastSent(this.session, System.currentTimeMillis());
               if (flag) {
                  continue outer;
               }

               if (flag) {
                  break;
               }
            }

            // Control reaches here once hasData is false; waitForData is called before the loop
            // rechecks that the session is running.
            this.queue.waitForData();
            continue;
         } catch (Exception e) {
            Trace.logError(unscramble(""), unscramble("") + e.getMessage(), e);
            // A failed write clears the session's running flag, so the input and heartbeat threads
            // stop too.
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
            key = 106;
            break;
         case 1:
            key = 109;
            break;
         case 2:
            key = 107;
            break;
         case 3:
            key = 57;
            break;
         default:
            key = 9;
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
