package standin;

import com.valtarex.vm.PacketAVMP;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Stand-in for the appliance (the remote KVM device): a small server on loopback that speaks the
 * program's packets ({@link PacketAVMP}). It offers three remote drives (CD, floppy, disk), prints
 * what the program sends, and on commands typed into it (to the latest session) asks for sectors,
 * writes, and sends the appliance's notices:
 * read REMOTE BLOCK COUNT, write REMOTE BLOCK TEXT, unmap REMOTE ACTION, eject REMOTE,
 * lock 0|1, reserve 0|1, warning, end KIND, quit.
 */
public class ApplianceStandIn extends Thread {
  private static final byte[] REMOTE_TYPES = {2, 1, 4};
  private final ServerSocket server;
  private final List<String> lines = new ArrayList<>();
  private final List<Socket> sessions = new ArrayList<>();
  private volatile DataOutputStream out;

  public ApplianceStandIn(int port) throws IOException {
    server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
    setDaemon(true);
    start();
  }

  public int getPort() {
    return server.getLocalPort();
  }

  public void run() {
    try {
      while (true) {
        Socket socket = server.accept();
        synchronized (sessions) {
          sessions.add(socket);
        }
        new Thread(() -> serve(socket)).start();
      }
    } catch (IOException e) {
      print("stopped");
    }
  }

  private void serve(Socket socket) {
    try {
      DataInputStream in = new DataInputStream(socket.getInputStream());
      DataOutputStream output = new DataOutputStream(socket.getOutputStream());
      out = output;
      while (true) {
        byte[] header = new byte[PacketAVMP.HEADER_LENGTH];
        in.readFully(header);
        byte[] bytes = new byte[ByteBuffer.wrap(header).getInt(4)];
        System.arraycopy(header, 0, bytes, 0, header.length);
        in.readFully(bytes, header.length, bytes.length - header.length);
        received(new PacketAVMP(bytes), output);
      }
    } catch (IOException e) {
      print("closed");
    }
  }

  private void received(PacketAVMP packet, DataOutputStream output) throws IOException {
    ByteBuffer body = packet.getBuffer();
    switch (packet.getMessageType()) {
      case PacketAVMP.CONNECT:
        print("connect " + body.getInt());
        PacketAVMP init = new PacketAVMP(new byte[PacketAVMP.HEADER_LENGTH + 1 + REMOTE_TYPES.length]);
        init.getBuffer().put((byte) REMOTE_TYPES.length).put(REMOTE_TYPES);
        send(init, PacketAVMP.SESSION_INIT, output);
        break;
      case PacketAVMP.MAP:
        print("map " + body.getShort() + " readOnly " + body.get() + " blocks " + body.getLong() + " blockSize "
            + body.getInt() + " chs " + body.getInt() + "/" + body.getInt() + "/" + body.getInt());
        break;
      case PacketAVMP.UNMAP:
        print("unmap " + body.getShort());
        break;
      case PacketAVMP.READ_REPLY:
        String request = "read " + body.getShort() + " " + body.getLong() + " " + body.getInt();
        CRC32 crc = new CRC32();
        crc.update(body);
        print(request + ": " + (packet.getLength() - PacketAVMP.HEADER_LENGTH - 14) + " bytes, crc32 "
            + Long.toHexString(crc.getValue()));
        break;
      case PacketAVMP.WRITE_REPLY:
        print("write " + body.getShort() + ": " + body.getInt());
        break;
      case PacketAVMP.RESERVE_KVM:
        print("reserve kvm " + body.get());
        break;
      case PacketAVMP.USB_RESET:
        print("usb reset " + body.getShort());
        break;
      case PacketAVMP.LOG_EVENT:
        int level = body.getInt();
        byte[] text = new byte[body.getShort()];
        body.get(text);
        print("log " + level + " " + new String(text, "UTF-8"));
        break;
      case PacketAVMP.HEARTBEAT:
        print("heartbeat");
        break;
      default:
        print("type " + packet.getMessageType());
    }
  }

  /** Carries out one typed command on the latest session. */
  public void command(String line) throws IOException {
    String[] words = line.trim().split(" +", 4);
    PacketAVMP packet = new PacketAVMP(new byte[PacketAVMP.HEADER_LENGTH + 14 + 512 + line.length()]);
    ByteBuffer body = packet.getBuffer();
    int type;
    switch (words[0]) {
      case "read":
        body.putShort(Short.parseShort(words[1])).putLong(Long.parseLong(words[2])).putInt(Integer.parseInt(words[3]));
        type = PacketAVMP.READ;
        break;
      case "write":
        byte[] text = words[3].getBytes("UTF-8");
        body.putShort(Short.parseShort(words[1])).putLong(Long.parseLong(words[2])).put(text);
        body.position(body.position() + (512 - text.length % 512) % 512);
        type = PacketAVMP.WRITE;
        break;
      case "unmap":
        body.putInt(Integer.parseInt(words[2])).putShort(Short.parseShort(words[1]));
        type = PacketAVMP.UNMAP_NOTICE;
        break;
      case "eject":
        body.putShort(Short.parseShort(words[1]));
        type = PacketAVMP.EJECT;
        break;
      case "lock":
      case "reserve":
        body.put(Byte.parseByte(words[1]));
        type = words[0].equals("lock") ? PacketAVMP.LOCK_STATE : PacketAVMP.RESERVE_ENABLED;
        break;
      case "warning":
        type = PacketAVMP.WARNING;
        break;
      case "end":
        body.put(Byte.parseByte(words[1]));
        type = PacketAVMP.SESSION_END;
        break;
      case "quit":
        server.close();
        synchronized (sessions) {
          for (Socket socket : sessions) {
            socket.close();
          }
        }
        return;
      default:
        print("unknown command " + words[0]);
        return;
    }
    send(packet, type, out);
  }

  private void send(PacketAVMP packet, int type, DataOutputStream output) throws IOException {
    int length = packet.getBuffer().position();
    packet.setMessageType(type, length);
    synchronized (output) {
      output.write(packet.getBuffer().array(), 0, length);
      output.flush();
    }
  }

  private void print(String line) {
    System.out.println(line);
    synchronized (lines) {
      lines.add(line);
      lines.notifyAll();
    }
  }

  /** Waits for a printed line that starts with the prefix, takes it and returns it; null when none came. */
  public String await(String prefix, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    synchronized (lines) {
      while (true) {
        for (String line : lines) {
          if (line.startsWith(prefix)) {
            lines.remove(line);
            return line;
          }
        }
        long left = end - System.currentTimeMillis();
        if (left <= 0) {
          return null;
        }
        lines.wait(left);
      }
    }
  }

  public static void main(String[] args) throws IOException {
    ApplianceStandIn standIn = new ApplianceStandIn(Integer.parseInt(args[0]));
    System.out.println("listening on " + standIn.getPort());
    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    String line;
    while ((line = input.readLine()) != null && !line.equals("quit")) {
      if (!line.isBlank()) {
        try {
          standIn.command(line);
        } catch (RuntimeException | IOException e) {
          System.out.println("failed: " + e);
        }
      }
    }
    standIn.command("quit");
  }
}
