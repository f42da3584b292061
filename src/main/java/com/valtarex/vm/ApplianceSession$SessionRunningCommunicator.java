/*
 * Listens on a UDP port for requests to open more sessions in the running process and serves them
 * while any session runs. Each datagram whose text starts with a known prefix is acknowledged to
 * its sender and split into arguments. An argument prefix is stripped from each argument, and the
 * arguments go to a new thread that calls VirtualMedia.main. Other datagrams are logged and
 * dropped.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

class ApplianceSession$SessionRunningCommunicator extends Thread {
   ApplianceSession$SessionRunningCommunicator(ApplianceSession session) {
      this.session = session;
   }

   // Answers datagrams on port 63501 and starts a new VirtualMedia with the received arguments.
   public void run() {
      boolean flag = JFrameVirtualMedia.H;

      DatagramSocket socket = null;
      try {
         InetAddress address = InetAddress.getByName(unscramble(""));
         // The socket is created unbound so that address reuse can be turned on before bind, which
         // is when that setting takes effect.
         socket = new DatagramSocket(null);
         socket.setReuseAddress(true);
         socket.bind(new InetSocketAddress(address, VirtualMedia.COMMUNICATOR_PORT));
         Trace.logInfo(unscramble(""), unscramble("") + socket.getReceiveBufferSize());
         // The 100 ms timeout lets the loop recheck the running-session count, so the thread ends
         // shortly after the last session stops.
         socket.setSoTimeout(100);
         // Datagrams longer than 1000 bytes are cut to fit the buffer.
         byte[] buffer = new byte[1000];
         DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

         while(ApplianceSession.getRunningSessions().size() > 0) {
            try {
               socket.receive(packet);
               // The bytes are decoded with the platform's default charset, over the length
               // actually received.
               String received = new String(buffer, 0, packet.getLength());
               Trace.logInfo(unscramble(""), unscramble("") + received);
               if (!flag) {
                  if (received.startsWith(unscramble(""))) {
                     Trace.logInfo(unscramble(""), unscramble("") + received);
                     String command = received.substring(unscramble("").length());
                     Trace.logInfo(unscramble(""), unscramble("") + command);
                     // Splitting on single spaces keeps empty entries between repeated spaces: a
                     // body of 'a  b' gives a, an empty string and b.
                     String[] args = command.split(" ");
                     String reply = unscramble("");
                     // The reply goes back to the sender's address before the new instance starts.
                     socket.send(new DatagramPacket(reply.getBytes(), reply.length(), packet.getSocketAddress()));
                     String prefix = unscramble("");

                     for (int index = 0; index < args.length; index++) {
                        if (args[index].startsWith(prefix)) {
                           args[index] = args[index].substring(prefix.length());
                        }
                     }

                     (new Thread(new ApplianceSession$SessionRunningCommunicator$1(this, args))).start();

                     continue;
                  }

                  Trace.logInfo(unscramble(""), unscramble(""));
                  continue;
               }

               return;
            } catch (SocketTimeoutException e) {
               // A timeout is normal here: it just returns to the loop condition.
               if (!flag) {
                  continue;
               }
            }

            break;
         }

         socket.close();
      } catch (Exception e) {
         // Any other failure, binding included, is logged and ends the thread; the finally block
         // closes the socket.
         Trace.logError(unscramble(""), e.getMessage(), e);
      } finally {
         if (socket != null) {
            socket.close();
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
            key = 107;
            break;
         case 1:
            key = 121;
            break;
         case 2:
            key = 103;
            break;
         case 3:
            key = 24;
            break;
         default:
            key = 86;
            break;
         }
         chars[index] = (char) (chars[index] ^ key);
      }
      return new String(chars);
   }

   private final ApplianceSession session;
}
