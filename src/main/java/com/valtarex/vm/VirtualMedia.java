package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.video.SessionManager;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Starts a virtual-media session: arguments are the appliance's address, port and device id, and
 * "simple" for the simple window. A start while the program runs hands its arguments to the
 * running program, which opens the session.
 */
public class VirtualMedia {
  static final int COMMUNICATOR_PORT = 63501;

  public static void main(String[] args) {
    if (args.length < 3) {
      Trace.logError("VirtualMedia", "host port deviceId [simple]");
      return;
    }
    if (ApplianceSession.getRunningSessions().isEmpty() && handOn(args)) {
      return;
    }
    int deviceID = Integer.parseInt(args[2]);
    LocalDrives drives = new LocalDrives();
    ApplianceSession session = new ApplianceSession(args[0], Integer.parseInt(args[1]), deviceID, drives);
    try {
      session.connect();
    } catch (IOException e) {
      Trace.logError("VirtualMedia", e.getMessage(), e);
      Message.show(null, e.getMessage());
      return;
    }
    abstractJFrameVM frame = args.length > 3 && args[3].equals("simple")
        ? new JFrameVM_Simple(session, drives)
        : new JFrameVirtualMedia(session, drives);
    SessionManager.setFrameForSession(deviceID, frame);
    session.setFrame(frame);
    frame.setVisible(true);
  }

  /** Sends the arguments to a running program; true when it answered. */
  private static boolean handOn(String[] args) {
    try (DatagramSocket socket = new DatagramSocket()) {
      byte[] command = String.join(" ", args).getBytes();
      socket.send(new DatagramPacket(command, command.length, InetAddress.getByName(""), COMMUNICATOR_PORT));
      socket.setSoTimeout(1000);
      socket.receive(new DatagramPacket(new byte[100], 100));
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
