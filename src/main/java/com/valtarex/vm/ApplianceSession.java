/*
 * Runs one virtual-media session with an appliance over a socket. connect builds a pool of 32
 * packet buffers and the send and receive queues, starts the packet threads, and queues the
 * CONNECT packet. The run loop then takes each received packet, dispatches it in handle and
 * returns its buffer to the pool. Replies and commands are built in a pooled buffer and go through
 * send into sendQueue, which the output thread drains. SESSION_INIT sizes the per-remote-drive
 * arrays, mapDrive and unmapDrive fill and free their slots, and counterLock guards those arrays
 * and the running flag. When the flag clears, run closes every file, unmaps the local drives,
 * closes the socket and disposes the frame.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.video.SessionManager;

import java.awt.Frame;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

/**
 * One virtual-media session with an appliance: the connection, its packet threads, the remote drives
 * the appliance offers and the local drives mapped onto them.
 */
public class ApplianceSession implements Runnable {
  static ResourceBundle resources = ResourceBundle.getBundle("");
  /**
   * Shared by every session in the process and guarded by synchronizing on the list itself. The
   * first session added starts the running-session communicator.
   */
  private static final List running = new ArrayList(); // the sessions that run
  /**
   * Upper size limit used in mapDrive: a type 6 drive whose total bytes are at most this value is
   * offered as remote type 1, and a larger one as type 4.
   */
  private static final int FLOPPY_BYTES = 2949120;

  /**
   * Every outgoing packet takes its buffer from here, and run puts each received buffer back after
   * handling it. The pool holds the 32 buffers created in connect.
   */
  ApplianceSession$DSQueueAvailable availableQueue; // free packet buffers
  ApplianceSession$DSQueue sendQueue; // packets to send
  private ApplianceSession$DSQueue received;
  private Thread output; // sends the packets of sendQueue
  /**
   * Indexed by remote drive and reallocated by SESSION_INIT. getDuration reads it under
   * counterLock, and mapDrive resets a slot to 0.
   */
  int[] durations = new int[0]; // seconds each remote drive has been mapped

  private final String host;
  private final int port;
  private final int deviceID;
  private final LocalDrives drives;
  private final InterfaceNativeLibrary library = LocalDrives.getNativeLibrary();
  /**
   * Guards sessionRunning, initialized and all the per-remote-drive arrays, including files.
   */
  private final Object counterLock = new Object();
  private abstractJFrameVM frame;
  private Socket socket;
  private boolean sessionRunning;
  private boolean initialized;
  private boolean endDialogShown;
  /**
   * Volatile because the static accessors read and write it from the session's other threads.
   */
  private volatile long lastSent;
  /**
   * All per-remote-drive arrays share one length, set together in SESSION_INIT. Until then they
   * are empty, so getNumberRemoteDrives gives 0 and freeRemoteDrive gives -1.
   */
  private int[] remoteTypes = new int[0];
  private long[] bytesRead = new long[0];
  private long[] bytesWritten = new long[0];
  private int[] blockSizes = new int[0];
  private boolean[] writable = new boolean[0];
  /**
   * A null slot means the remote drive is free; a non-null slot means a local drive is mapped onto
   * it.
   */
  private ApplianceSession$FileStuff[] files = new ApplianceSession$FileStuff[0];

  public ApplianceSession(String host, int port, int deviceID, LocalDrives drives) {
    this.host = host;
    this.port = port;
    this.deviceID = deviceID;
    this.drives = drives;
  }

  public void setFrame(abstractJFrameVM frame) {
    this.frame = frame;
  }

  /** Connects to the appliance and starts the session's threads. */
  public void connect() throws IOException {
    // If the socket cannot be opened, the IOException leaves connect before any queue, thread or
    // list entry exists.
    socket = new Socket(host, port);
    // The same count sizes both queues, so either queue can hold every buffer in the pool.
    DSData[] buffers = new DSData[32];
    for (int i = 0; i < buffers.length; i++) {
      buffers[i] = new DSData(2, 4);
    }
    availableQueue = new ApplianceSession$DSQueueAvailable(this, buffers);
    sendQueue = new ApplianceSession$DSQueue(this, buffers.length);
    received = new ApplianceSession$DSQueue(this, buffers.length);
    ApplianceSession$DSPacketIO packetIO = new ApplianceSession$DSPacketIO(this,
        new DataInputStream(socket.getInputStream()), new DataOutputStream(socket.getOutputStream()), availableQueue, null);
    // run's loop tests this flag, so it must be true before the thread started below begins.
    setSessionRunning(true);
    lastSent = System.currentTimeMillis();
    // Only the session that makes the shared list non-empty starts a communicator; later sessions
    // rely on the one already running.
    synchronized (running) {
      running.add(this);
      if (running.size() == 1) {
        new ApplianceSession$SessionRunningCommunicator(this).start();
      }
    }
    new ApplianceSession$ThreadDSDataInput(this, received, packetIO);
    output = new ApplianceSession$ThreadDSDataOutput(this, sendQueue, packetIO);
    new ApplianceSession$ThreadDSSendHeartbeat(this);
    // The CONNECT body carries only the device id. It is queued after the output thread exists and
    // before the handler thread starts.
    PacketAVMP packet = new PacketAVMP(availableQueue.getData());
    packet.getBuffer().putInt(deviceID);
    send(packet, PacketAVMP.CONNECT);
    new Thread(this).start();
    new ApplianceSession$ThreadDuration(this, null).start();
    new ApplianceSession$ThreadCheckLocalDrives(this, null).start();
  }

  /** Handles the packets the appliance sends until the session ends. */
  public void run() {
    // Stops only when the flag is cleared, by SESSION_END, terminate or the static setRunning.
    while (isSessionRunning()) {
      try {
        // With nothing queued it waits, then loops so the running flag is tested again before the
        // next take.
        if (!received.hasData()) {
          received.waitForData();
          continue;
        }
        DSData data = received.getData();
        try {
          handle(new PacketAVMP(data.getData()));
        } finally {
          availableQueue.putData(data);
        }
      } catch (Exception e) {
        Trace.logError("ApplianceSession", e.getMessage(), e);
      }
    }
    // Teardown starts here: every open file is closed and every local drive loses its mapped flag.
    for (int i = 0; i < files.length; i++) {
      closeFile(i);
    }
    for (int i = 0; i < drives.getNumberLocalDrives(); i++) {
      drives.getLocalDrive(i).setMapped(false);
    }
    try {
      // Gives the output thread up to one second to finish before the socket closes under it.
      output.join(1000);
      socket.close();
    } catch (IOException | InterruptedException e) {
      Trace.logError("ApplianceSession", e.getMessage(), e);
    }
    synchronized (running) {
      running.remove(this);
    }
    // The manager entry is cleared only while it still holds this session's frame, so a frame that
    // a newer session stored for the same device stays in place.
    if (SessionManager.getFrameForSession(deviceID, false) == frame) {
      SessionManager.setFrameForSession(deviceID, null);
    }
    if (frame != null) {
      frame.dispose();
    }
  }

  /**
   * Dispatches on the message type. Each case reads its fields from the body in wire order.
   */
  private void handle(PacketAVMP packet) throws Exception {
    ByteBuffer body = packet.getBuffer();
    switch (packet.getMessageType()) {
      case PacketAVMP.SESSION_INIT:
        // Every array is replaced inside one lock, so the accessors never see arrays of different
        // lengths. Each remote drive type is one byte.
        int count = body.get();
        synchronized (counterLock) {
          remoteTypes = new int[count];
          for (int i = 0; i < count; i++) {
            remoteTypes[i] = body.get();
          }
          durations = new int[count];
          bytesRead = new long[count];
          bytesWritten = new long[count];
          blockSizes = new int[count];
          writable = new boolean[count];
          files = new ApplianceSession$FileStuff[count];
          initialized = true;
        }
        break;
      case PacketAVMP.READ:
        // Java evaluates arguments from left to right, so the wire order is a short drive, a long
        // block and an int count.
        serveRead(body.getShort(), body.getLong(), body.getInt());
        break;
      case PacketAVMP.WRITE:
        // The write data runs from the body's current position up to the packet length.
        serveWrite(body.getShort(), body.getLong(), body, packet.getLength());
        break;
      case PacketAVMP.UNMAP_NOTICE:
        // The int action is read before the short drive because it is read in its own statement,
        // ahead of the call.
        int action = body.getInt();
        SwingUtilities.invokeLater(new ApplianceSession$4(this, action, body.getShort()));
        break;
      case PacketAVMP.EJECT:
        SwingUtilities.invokeLater(new ApplianceSession$6(this, body.getShort()));
        break;
      case PacketAVMP.LOCK_STATE:
        // Lock state and reserve changes each run on a new thread. The other notices are queued on
        // the event thread.
        new Thread(new ApplianceSession$1(this, body.get() != 0)).start();
        break;
      case PacketAVMP.RESERVE_ENABLED:
        new Thread(new ApplianceSession$2(this, body.get() != 0)).start();
        break;
      case PacketAVMP.WARNING:
        SwingUtilities.invokeLater(new ApplianceSession$3(this));
        break;
      case PacketAVMP.SESSION_END:
        // invokeAndWait blocks until the end-of-session runnable has finished. The loop below then
        // polls every 10 ms until sendQueue is empty, and only after that clears the flag that
        // stops run.
        SwingUtilities.invokeAndWait(new ApplianceSession$5(this, body.get()));
        while (sendQueue.hasData()) { // the appliance gets the session's log event first
          Thread.sleep(10);
        }
        setSessionRunning(false);
        break;
      default:
        break;
    }
  }

  /**
   * The byte offset is block times the drive's block size: block 16 at 2048 bytes seeks to 32768.
   * An unmapped drive, or a negative read result, gives zero data bytes. The reply echoes drive,
   * block and count, followed by the data.
   */
  private void serveRead(int remote, long block, int count) throws IOException {
    ApplianceSession$FileStuff file = files[remote];
    byte[] sectors = new byte[file == null ? 0 : count * blockSizes[remote]];
    int read = 0;
    if (file != null) {
      synchronized (file) {
        file.seekDevice(block * blockSizes[remote]);
        read = Math.max(0, file.readDevice(sectors));
      }
      synchronized (counterLock) {
        bytesRead[remote] += read;
      }
    }
    DSData data = availableQueue.getData();
    // The 14 extra bytes are the short, long and int echoed before the data. When the pooled
    // buffer is too small, for example for 8 blocks of 2048 bytes (16384), a larger array replaces
    // it.
    if (data.getSize() < PacketAVMP.HEADER_LENGTH + 14 + read) {
      data.setData(new byte[PacketAVMP.HEADER_LENGTH + 14 + read]);
    }
    PacketAVMP packet = new PacketAVMP(data);
    packet.getBuffer().putShort((short) remote).putLong(block).putInt(count).put(sectors, 0, read);
    send(packet, PacketAVMP.READ_REPLY);
  }

  /**
   * Replies -1 when the slot has no file or was mapped read-only; otherwise it replies with the
   * number of bytes written.
   */
  private void serveWrite(int remote, long block, ByteBuffer body, int length) throws IOException {
    ApplianceSession$FileStuff file = files[remote];
    byte[] bytes = new byte[length - body.position()];
    body.get(bytes);
    int written = -1;
    if (file != null && writable[remote]) {
      synchronized (file) {
        file.seek(block * blockSizes[remote]);
        file.write(bytes);
      }
      written = bytes.length;
      synchronized (counterLock) {
        bytesWritten[remote] += written;
      }
    }
    PacketAVMP packet = new PacketAVMP(availableQueue.getData());
    packet.getBuffer().putShort((short) remote).putInt(written);
    send(packet, PacketAVMP.WRITE_REPLY);
  }

  private void send(PacketAVMP packet, int type) {
    // The buffer's position becomes the packet length, so the whole body must be written before
    // send is called.
    packet.setMessageType(type, packet.getBuffer().position());
    sendQueue.put(packet.getData());
  }

  public boolean isSessionRunning() {
    synchronized (counterLock) {
      return sessionRunning;
    }
  }

  private void setSessionRunning(boolean sessionRunning) {
    synchronized (counterLock) {
      this.sessionRunning = sessionRunning;
    }
  }

  public boolean hasSessionBeenInitialized() {
    synchronized (counterLock) {
      return initialized;
    }
  }

  /**
   * Returns 0 until SESSION_INIT has arrived.
   */
  public int getNumberRemoteDrives() {
    return remoteTypes.length;
  }

  public int getRemoteDriveType(int remoteDrive) {
    return remoteTypes[remoteDrive];
  }

  public int getDeviceID() {
    return deviceID;
  }

  /**
   * Maps a local drive onto the first free remote drive of its kind and tells the appliance.
   * @return false when no remote drive is free or the drive cannot be opened
   */
  public boolean mapDrive(int driveNumber, boolean readOnly) {
    // Types 2 and 5 count as CD drives and are sized with getCdCapacity; every other type is sized
    // as a floppy.
    LocalDrive drive = drives.getLocalDrive(driveNumber);
    int type = drive.getType();
    boolean cd = type == 2 || type == 5;
    int[] capacity = new int[2];
    // An image file is always opened as type 5, whatever the drive's own type is.
    ApplianceSession$FileStuff file = new ApplianceSession$FileStuff(this, drive.isImgOrIsoFile() ? 5 : type);
    try {
      // capacity[0] holds the block count and capacity[1] the block size. A negative result
      // becomes an IOException, which the catch below handles.
      int result = cd ? library.getCdCapacity(drive.getName(), capacity) : library.getFloppyCapacity(drive.getName(), capacity);
      if (result < 0) {
        throw new IOException(drive.getName());
      }
      // The multiplication is done in long, so 2,000,000 blocks of 2048 bytes do not overflow int.
      long bytes = (long) capacity[0] * capacity[1];
      // && binds tighter than ||. A CD gives 2, type 1 gives 1, and type 6 gives 1 if it is small
      // enough and 4 otherwise. For example, 1000 blocks of 512 bytes (512000) gives 1, while
      // 100000 blocks of 512 bytes gives 4.
      int remoteType = cd ? 2 : type == 1 || type == 6 && bytes <= FLOPPY_BYTES ? 1 : 4;
      int remote = freeRemoteDrive(remoteType);
      // No slot of the matching type is free, so it returns before any file is opened.
      if (remote < 0) {
        Message.show(frame, resources.getString(""));
        return false;
      }
      // Writable only when neither the caller nor the drive asks for read-only.
      boolean write = !readOnly && !drive.isReadOnly();
      if (!file.openFile(drive.getName(), write ? "rw" : "r", write, false)) {
        throw new IOException(drive.getName());
      }
      // An image also gets a RandomAccessFile in the same mode, which closeFile closes afterwards.
      if (file.type == 5) {
        file.file = new RandomAccessFile(drive.getName(), write ? "rw" : "r");
      }
      // The slot and its counters are set together; the non-null file marks the slot as taken.
      synchronized (counterLock) {
        files[remote] = file;
        blockSizes[remote] = capacity[1];
        writable[remote] = write;
        durations[remote] = 0;
        bytesRead[remote] = 0;
        bytesWritten[remote] = 0;
      }
      // The geometry stays all zeros for CDs, and also when the boot sector cannot be read;
      // mapping goes on either way.
      int[] chs = new int[3];
      if (!cd) {
        try {
          BootSector boot = new BootSector(file.getFileHandle(), type);
          boot.load();
          boot.getCHS(capacity[0], chs);
        } catch (Exception e) {
          Trace.logInfo("ApplianceSession", "no geometry: " + e);
        }
      }
      // The drive remembers its remote slot, and unmapDrive reads it back from there.
      drive.setMapping(remote);
      drive.setMapped(true);
      PacketAVMP packet = new PacketAVMP(availableQueue.getData());
      // MAP body: short slot, a byte (0 writable, 1 read-only), long block count, int block size,
      // and three geometry ints.
      packet.getBuffer().putShort((short) remote).put((byte) (write ? 0 : 1)).putLong(capacity[0])
          .putInt(capacity[1]).putInt(chs[0]).putInt(chs[1]).putInt(chs[2]);
      send(packet, PacketAVMP.MAP);
      if (frame != null) {
        frame.showMapping(remote, true, driveNumber);
      }
      return true;
    } catch (Exception e) {
      Trace.logError("ApplianceSession", e.getMessage(), e);
      Message.show(frame, resources.getString(""));
      return false;
    }
  }

  /**
   * Returns the first slot of the wanted type whose file is null.
   */
  private int freeRemoteDrive(int remoteType) {
    synchronized (counterLock) {
      for (int i = 0; i < remoteTypes.length; i++) {
        if (remoteTypes[i] == remoteType && files[i] == null) {
          return i;
        }
      }
      return -1;
    }
  }

  /** Frees the remote drive a local drive is mapped to and tells the appliance. */
  public void unmapDrive(int driveNumber) {
    LocalDrive drive = drives.getLocalDrive(driveNumber);
    // A drive that is missing or not mapped sends nothing.
    if (drive == null || !drive.isMapped()) {
      return;
    }
    int remote = drive.getMapping();
    // The local flag is cleared and the file closed before UNMAP is queued.
    drive.setMapped(false);
    closeFile(remote);
    try {
      PacketAVMP packet = new PacketAVMP(availableQueue.getData());
      packet.getBuffer().putShort((short) remote);
      send(packet, PacketAVMP.UNMAP);
    } catch (IOException e) {
      Trace.logError("ApplianceSession", e.getMessage(), e);
    }
    if (frame != null) {
      frame.showMapping(remote, false, driveNumber);
    }
  }

  /**
   * The slot is taken and cleared under counterLock, and the file is closed outside that lock but
   * under the file's own monitor. Closing therefore waits for a read or write already in progress.
   * An empty slot does nothing.
   */
  private void closeFile(int remote) {
    ApplianceSession$FileStuff file;
    synchronized (counterLock) {
      file = files[remote];
      files[remote] = null;
    }
    if (file == null) {
      return;
    }
    synchronized (file) {
      try {
        file.closeFile();
        if (file.file != null) {
          file.file.close();
        }
      } catch (IOException e) {
        Trace.logError("ApplianceSession", e.getMessage(), e);
      }
    }
  }

  /** Ends the session from the window. */
  public void terminate() {
    // Only clears the flag; run does the teardown after its loop notices.
    setSessionRunning(false);
  }

  /**
   * remoteDrive must be below the count set by SESSION_INIT.
   */
  public long getBytesRead(int remoteDrive) {
    synchronized (counterLock) {
      return bytesRead[remoteDrive];
    }
  }

  public long getBytesWritten(int remoteDrive) {
    synchronized (counterLock) {
      return bytesWritten[remoteDrive];
    }
  }

  public int getDuration(int remoteDrive) {
    synchronized (counterLock) {
      return durations[remoteDrive];
    }
  }

  public void cmdReserveKVM(boolean reserve) throws IOException {
    PacketAVMP packet = new PacketAVMP(availableQueue.getData());
    packet.getBuffer().put((byte) (reserve ? 1 : 0));
    send(packet, PacketAVMP.RESERVE_KVM);
  }

  public void cmdUsbReset(short device) throws IOException {
    PacketAVMP packet = new PacketAVMP(availableQueue.getData());
    packet.getBuffer().putShort(device);
    send(packet, PacketAVMP.USB_RESET);
  }

  /** Writes an event of the session into the appliance's log. */
  public void logEventSession(int level, String message) {
    // The text is also traced locally. The packet carries the level, a short byte length and the
    // UTF-8 bytes.
    Trace.logInfo("ApplianceSession", level + " " + message);
    try {
      PacketAVMP packet = new PacketAVMP(availableQueue.getData());
      byte[] text = message.getBytes("UTF-8");
      packet.getBuffer().putInt(level).putShort((short) text.length).put(text);
      send(packet, PacketAVMP.LOG_EVENT);
    } catch (IOException e) {
      Trace.logError("ApplianceSession", e.getMessage(), e);
    }
  }

  /**
   * The static accessors below give the session's companion classes access to its private state.
   */
  static Frame getFrame(ApplianceSession session) {
    return session.frame;
  }

  static LocalDrives getLocalDrives(ApplianceSession session) {
    return session.drives;
  }

  static Object getCounterLock(ApplianceSession session) {
    return session.counterLock;
  }

  static abstractJFrameVM getFrameVM(ApplianceSession session) {
    return session.frame;
  }

  /**
   * Returns the value it assigned.
   */
  static boolean setEndDialogShown(ApplianceSession session, boolean endDialogShown) {
    return session.endDialogShown = endDialogShown;
  }

  static InterfaceNativeLibrary getLibrary(ApplianceSession session) {
    return session.library;
  }

  static boolean isRunning(ApplianceSession session) {
    return session.isSessionRunning();
  }

  static void setRunning(ApplianceSession session, boolean sessionRunning) {
    session.setSessionRunning(sessionRunning);
  }

  static long setLastSent(ApplianceSession session, long lastSent) {
    return session.lastSent = lastSent;
  }

  static long getLastSent(ApplianceSession session) {
    return session.lastSent;
  }

  static List getRunningSessions() {
    return running;
  }
}
