/*
 * Watches a session for changes in its local drives while it runs. The thread first waits briefly
 * for the session to start. It then repeats a wait of about ten seconds followed by a call to
 * findDriveChanges with the session's frame. Once the session is found not running, it writes a
 * trace line and ends.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

class ApplianceSession$ThreadCheckLocalDrives extends Thread {
   private ApplianceSession$ThreadCheckLocalDrives(ApplianceSession session) {
      this.session = session;
   }

   ApplianceSession$ThreadCheckLocalDrives(ApplianceSession session, ApplianceSession$1 unused) {
      this(session);
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;
      // waits counts 100 ms sleeps: 20 of them give the two-second limit.
      int waits = 20;
      int running = 0;
      boolean checking;

      // Waits up to two seconds for the session to start.
      while(true) {
         if (!this.session.isSessionRunning()) {
            // running takes the count before it drops, so a value of 0 means the wait has run out.
            running = waits--;
            if (flag) {
               checking = true;
               break;
            }

            if (running > 0) {
               try {
                  Thread.sleep(100L);
                  continue;
               } catch (InterruptedException e) {
                  // An interrupted sleep is ignored, and the tick it was counting is still used
                  // up.
                  if (!flag) {
                     continue;
                  }
               }
            }
         }

         Trace.logInfo(unscramble(""), unscramble(""));
         // The scan loop starts with checking false, so its first pass reads the session state
         // afresh whether the start wait ended by success or by timeout.
         checking = false;
         break;
      }

      // Looks for drive changes about every ten seconds while the session runs.
      outer:
      while(true) {
         if (checking) {
            if (running != 0) {
               // remaining gives 100 ticks of 100 ms, the ten-second gap between scans; the gap
               // ends early if the session stops.
               int remaining = 100;

               while(true) {
                  found: {
                     int stillRunning;
                     waiting: {
                        if (this.session.isSessionRunning()) {
                           stillRunning = remaining--;
                           if (flag || flag) {
                              break waiting;
                           }

                           if (stillRunning > 0) {
                              try {
                                 Thread.sleep(100L);
                                 continue;
                              } catch (InterruptedException e) {
                                 if (!flag) {
                                    continue;
                                 }
                              }
                           }
                        }

                        if (flag) {
                           ApplianceSession.getLocalDrives(this.session).findDriveChanges(ApplianceSession.getFrameVM(this.session));
                           break found;
                        }

                        // The running state is read again after the wait so that a session that
                        // stopped during it is not scanned.
                        stillRunning = this.session.isSessionRunning() ? 1 : 0;
                     }

                     if (stillRunning != 0) {
                        Trace.logInfo(unscramble(""), unscramble(""));
                        ApplianceSession.getLocalDrives(this.session).findDriveChanges(ApplianceSession.getFrameVM(this.session));
                     }
                  }

                  if (flag) {
                     break;
                  }

                  // Clearing checking sends control to the bottom of the outer loop, which reads
                  // the session state again; a stopped session then ends the thread through the
                  // trace line after this loop.
                  checking = false;
                  continue outer;
               }
            }

            Trace.logInfo(unscramble(""), unscramble(""));
            return;
         }

         // Every round passes here: running is refreshed and checking is set before the next scan
         // decision.
         running = this.session.isSessionRunning() ? 1 : 0;
         checking = true;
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
            key = 56;
            break;
         case 1:
            key = 75;
            break;
         case 2:
            key = 121;
            break;
         case 3:
            key = 119;
            break;
         default:
            key = 104;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final ApplianceSession session;
}
