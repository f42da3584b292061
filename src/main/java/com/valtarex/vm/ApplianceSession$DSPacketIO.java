/*
 * Moves AVMP packets between the session's data streams and a pool of DSData buffers. readDSData
 * takes a buffer from the queue, fills it with one whole packet, header first and then a body
 * sized from getPacketLength, and returns it. writeDSData sends a buffer's used bytes and hands
 * the buffer back to the same queue. A lock-guarded runPacketIO flag lets another thread stop
 * reads.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.SocketException;

class ApplianceSession$DSPacketIO {
   private ApplianceSession$DSPacketIO(ApplianceSession session, DataInputStream input, DataOutputStream output, ApplianceSession$DSQueue queue) throws IOException {
      this.session = session;
      this.lock = new Object();
      this.input = input;
      this.output = output;
      this.queue = queue;
      this.runPacketIO = true;
   }

   ApplianceSession$DSPacketIO(ApplianceSession session, DataInputStream input, DataOutputStream output, ApplianceSession$DSQueue queue, ApplianceSession$1 unused) throws IOException {
      this(session, input, output, queue);
   }

   protected DSData readDSData() throws IOException, Exception {
      boolean flag = JFrameVirtualMedia.H;
      DSData data = this.queue.getData();
      byte[] buffer = data.getData();
      int bodyLength = 0;
      // Returns null instead of a packet when the run flag is off or the stream ends, so callers
      // must treat null as no data.
      int running = this.isRunPacketIOSet() ? 1 : 0;
      if (!flag) {
         if (running == 0) {
            return null;
         }

         running = 0;
      }

      try {
         // Reads the ten byte header first.
         int offset = running;
         int packetLength;
         while(true) {
            if (offset >= PacketAVMP.HEADER_LENGTH) {
               packetLength = data.getPacketLength();
               break;
            }

            // read can return fewer bytes than asked, so the loop keeps reading at the new offset
            // until the whole header is in.
            int read = this.input.read(buffer, offset, PacketAVMP.HEADER_LENGTH - offset);
            if (flag) {
               return null;
            }

            packetLength = read;
            if (flag) {
               break;
            }

            // A negative count means end of stream: the buffer goes back to the queue and null is
            // returned, dropping any partial header.
            if (packetLength >= 0) {
               offset += read;
               if (!flag) {
                  continue;
               }
            }

            this.queue.put(data);
            return null;
         }

         int length = buffer.length;
         if (!flag) {
            // A packet longer than the buffer gets a new array of exactly the packet length, with
            // the header copied over, and the DSData is given that array. For example, a 300 byte
            // packet in a 256 byte buffer gets a 300 byte array.
            if (packetLength > length) {
               byte[] larger = new byte[data.getPacketLength()];
               System.arraycopy(buffer, 0, larger, 0, PacketAVMP.HEADER_LENGTH);
               data.setData(larger);
               buffer = larger;
            }

            packetLength = data.getPacketLength();
            length = PacketAVMP.HEADER_LENGTH;
         }

         // length now holds HEADER_LENGTH, so bodyLength is the packet length less the header.
         bodyLength = packetLength - length;
         int received = 0;

         // The body is read after the header at offset HEADER_LENGTH plus what has arrived so far,
         // again looping over short reads.
         while(received < bodyLength) {
            int read = this.input.read(buffer, PacketAVMP.HEADER_LENGTH + received, bodyLength - received);
            if (flag) {
               return data;
            }

            if (flag) {
               return null;
            }

            if (read >= 0) {
               received += read;
               if (!flag) {
                  continue;
               }
            }

            Trace.logInfo(unscramble(""), unscramble("") + read);
            this.queue.put(data);
            return null;
         }

         // The used length marks where the packet ends inside a buffer that may be larger.
         data.setUsedLength(PacketAVMP.HEADER_LENGTH + bodyLength);
         return data;
      } catch (IOException e) {
         // Each failure is logged with its message, the first eight buffer bytes and the body
         // length, then rethrown unchanged.
         Trace.logError(unscramble(""), unscramble("") + e.getMessage() + unscramble("") + buffer[0] + " " + buffer[1] + " " + buffer[2] + " " + buffer[3] + " " + buffer[4] + " " + buffer[5] + " " + buffer[6] + " " + buffer[7] + unscramble("") + bodyLength, e);
         throw e;
      } catch (IndexOutOfBoundsException e) {
         Trace.logError(unscramble(""), unscramble("") + e.getMessage() + unscramble("") + buffer[0] + " " + buffer[1] + " " + buffer[2] + " " + buffer[3] + " " + buffer[4] + " " + buffer[5] + " " + buffer[6] + " " + buffer[7] + unscramble("") + bodyLength, e);
         throw e;
      } catch (Exception e) {
         Trace.logError(unscramble(""), unscramble("") + e.getMessage() + unscramble("") + buffer[0] + " " + buffer[1] + " " + buffer[2] + " " + buffer[3] + " " + buffer[4] + " " + buffer[5] + " " + buffer[6] + " " + buffer[7] + unscramble("") + bodyLength, e);
         throw e;
      }
   }

   private void writeDSData(DSData data) throws IOException, SocketException {
      // Only the used length is written, not the whole array, and the stream is flushed before the
      // buffer is recycled into the queue for a later read.
      this.output.write(data.getData(), 0, data.getUsedLength());
      this.output.flush();
      this.queue.put(data);
   }

   protected void setRunPacketIO(boolean runPacketIO) {
      // Reads and writes of the flag share one lock, so a change made on another thread is seen by
      // the reading thread.
      synchronized(this.lock) {
         this.runPacketIO = runPacketIO;
      }
   }

   private boolean isRunPacketIOSet() {
      synchronized(this.lock) {
         return this.runPacketIO;
      }
   }

   /**
    * Static entry point through which ThreadDSDataOutput sends a buffer via writeDSData.
    */
   static void write(ApplianceSession$DSPacketIO packetIO, DSData data) throws IOException, SocketException {
      packetIO.writeDSData(data);
   }

   // Reverses the XOR scrambling applied to string constants.
   private static String unscramble(String text) {
      char[] chars = text.toCharArray();
      int length = chars.length;
      for (int index = 0; index < length; index++) {
         int key;
         switch(index % 5) {
         case 0:
            key = 96;
            break;
         case 1:
            key = 79;
            break;
         case 2:
            key = 103;
            break;
         case 3:
            key = 28;
            break;
         default:
            key = 48;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private DataInputStream input;
   private DataOutputStream output;
   private ApplianceSession$DSQueue queue;
   private boolean runPacketIO;
   private Object lock;
   private final ApplianceSession session;
}
