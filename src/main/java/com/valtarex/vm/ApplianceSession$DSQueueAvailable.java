/*
 * A DSQueue subclass with the same behaviour, whose putData is public so that code outside the
 * package can hand buffers back. getData calls Queue.get directly rather than DSQueue.getData,
 * with the same cast, and toString returns its own fixed label.
 */
package com.valtarex.vm;

import java.io.IOException;

public class ApplianceSession$DSQueueAvailable extends ApplianceSession$DSQueue {
   protected ApplianceSession$DSQueueAvailable(ApplianceSession session, int size) {
      super(session, size);
      this.session = session;
   }

   protected ApplianceSession$DSQueueAvailable(ApplianceSession session, DSData[] items) {
      super(session, items);
      this.session = session;
   }

   protected DSData getData() throws IOException {
      return (DSData)super.get();
   }

   public void putData(DSData data) throws IOException {
      super.putData(data);
   }

   public String toString() {
      return unscramble("");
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
            key = 82;
            break;
         case 2:
            key = 6;
            break;
         case 3:
            key = 80;
            break;
         default:
            key = 34;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   /**
    * Holds the same session as the parent's private field, which this class cannot reach.
    */
   private final ApplianceSession session;
}
