/*
 * Counts how long each drive mapping has been in use while the session runs. About once a second,
 * it walks the session's local drives. For each mapped drive, it increments the durations entry at
 * that drive's mapping under the session's counter lock. The thread ends once the session is no
 * longer running.
 */
package com.valtarex.vm;

class ApplianceSession$ThreadDuration extends Thread {
   private ApplianceSession$ThreadDuration(ApplianceSession session) {
      this.session = session;
   }

   ApplianceSession$ThreadDuration(ApplianceSession session, ApplianceSession$1 unused) {
      this(session);
   }

   public void run() {
      boolean flag = JFrameVirtualMedia.H;

      while(this.session.isSessionRunning()) {
         int remaining = 10;
         int running;

         // Waits about a second while the session keeps running.
         while(true) {
            if (this.session.isSessionRunning()) {
               running = remaining--;
               if (flag || flag) {
                  break;
               }

               if (running > 0) {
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

            // The state is read again after the wait so that no tick is counted for a session that
            // stopped during it.
            running = this.session.isSessionRunning() ? 1 : 0;
            break;
         }

         count: {
            if (!flag) {
               if (running == 0) {
                  break count;
               }

               running = 0;
            }

            // Adds one tick to the counter of each mapped drive's mapping.
            for (int index = running; index < ApplianceSession.getLocalDrives(this.session).getNumberLocalDrives(); index++) {
               try {
                  // monitor holds the drive first and is then reused for the counter lock that
                  // guards durations.
                  Object monitor = ApplianceSession.getLocalDrives(this.session).getLocalDrive(index);
                  if (!flag) {
                     if (!((LocalDrive) monitor).isMapped()) {
                        continue;
                     }

                     monitor = ApplianceSession.getCounterLock(this.session);
                  }

                  synchronized(monitor) {
                     // getMapping must be a valid index into durations; two drives on the same
                     // mapping add two ticks a second to that entry.
                     this.session.durations[ApplianceSession.getLocalDrives(this.session).getLocalDrive(index).getMapping()]++;
                  }
               } catch (NullPointerException e) {
                  // A NullPointerException while handling one drive skips only that drive, and the
                  // walk goes on.
                  ;
               }

               if (flag) {
                  break;
               }
            }
         }

         if (flag) {
            return;
         }
      }

   }

   private final ApplianceSession session;
}
