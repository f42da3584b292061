/*
 * A Queue of DSData buffers tied to a session. getData casts what the inherited get returns, so
 * any other kind of item in the queue makes it throw ClassCastException. putData passes straight
 * to the inherited put.
 */
package com.valtarex.vm;

import java.io.IOException;

public class ApplianceSession$DSQueue extends Queue {
   protected ApplianceSession$DSQueue(ApplianceSession session, int size) {
      super(size);
      this.session = session;
   }

   protected ApplianceSession$DSQueue(ApplianceSession session, DSData[] items) {
      super(items);
      this.session = session;
   }

   protected DSData getData() throws IOException {
      return (DSData)super.get();
   }

   protected void putData(DSData data) throws IOException {
      super.put(data);
   }

   /**
    * Fixed label for logging, not a listing of the queue's contents.
    */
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
            key = 24;
            break;
         case 1:
            key = 39;
            break;
         case 2:
            key = 125;
            break;
         case 3:
            key = 30;
            break;
         default:
            key = 47;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final ApplianceSession session;
}
