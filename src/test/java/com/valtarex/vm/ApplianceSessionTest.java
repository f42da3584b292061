/*
 * Runs an ApplianceSession against an ApplianceStandIn on the loopback address. Each test sends
 * text commands to the ApplianceStandIn, awaits its text lines, and checks three things: the
 * session's counters, the LocalDrive flags, and the calls the session made on a recording Window.
 * Every test starts from a connected, initialized session for device 7. Each ends by terminating
 * that session and waiting until the static list of running sessions is empty, so one test's
 * session cannot carry into the next.
 */
package com.valtarex.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ApplianceStandIn;

/** A session against the appliance stand-in, with a window that records what the session tells it. */
class ApplianceSessionTest {
  static class Window extends abstractJFrameVM {
    /**
     * Synchronized because the session's threads add entries while the test thread searches the
     * list.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    void setLockState(boolean locked) {
      calls.add("lock " + locked);
    }

    void setReserveEnabled(boolean enabled) {
      calls.add("reserve " + enabled);
    }

    /**
     * Left empty: no test here looks at changes of the local drive list.
     */
    void refresh() {
    }

    /**
     * Records only the remote drive and the mapped flag, which is all the tests compare.
     */
    void showMapping(int remoteDrive, boolean mapped, int localDrive) {
      calls.add("mapping " + remoteDrive + " " + mapped);
    }
  }

  ApplianceStandIn standIn;
  LocalDrives drives = new LocalDrives();
  ApplianceSession session;
  Window window = new Window();

  /**
   * Polls every 50 ms until the condition holds or millis pass, then asserts it once more so that
   * a timeout fails the test.
   */
  static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      Thread.sleep(50);
    }
    assertTrue(condition.getAsBoolean());
  }

  /**
   * Random is seeded with the length, so a given size always gets the same contents; the bytes are
   * returned for CRC checks.
   */
  static byte[] image(Path path, int length) throws Exception {
    byte[] bytes = new byte[length];
    new Random(length).nextBytes(bytes);
    Files.write(path, bytes);
    return bytes;
  }

  /**
   * Hex CRC-32 of a slice, in the form the ApplianceStandIn's read lines are compared against.
   */
  static String crc(byte[] bytes, int offset, int length) {
    CRC32 crc = new CRC32();
    crc.update(bytes, offset, length);
    return Long.toHexString(crc.getValue());
  }

  @BeforeEach
  void connect() throws Exception {
    standIn = new ApplianceStandIn(0);
    // Port 0 goes to ApplianceStandIn and the port in use is read back with getPort; device id 7
    // must come back as the line connect 7.
    session = new ApplianceSession("127.0.0.1", standIn.getPort(), 7, drives);
    session.setFrame(window);
    session.connect();
    assertNotNull(standIn.await("connect 7", 5000));
    waitFor(session::hasSessionBeenInitialized, 5000);
  }

  @AfterEach
  void end() throws Exception {
    session.terminate();
    standIn.command("quit");
    waitFor(() -> ApplianceSession.getRunningSessions().isEmpty(), 5000);
    Thread.sleep(300);
  }

  @Test
  void servesReadsAndWritesOfAMappedImage() throws Exception {
    Path path = Files.createTempFile("disk", ".img");
    byte[] bytes = image(path, 65536);
    LocalDrive drive = drives.addImageFile(path.toString());
    assertTrue(session.mapDrive(drive.getDriveNumber(), false));
    // 65536 bytes in 512-byte blocks give 128 blocks, and the writable .img is mapped with
    // readOnly 0 on remote drive 1.
    assertNotNull(standIn.await("map 1 readOnly 0 blocks 128 blockSize 512", 5000));
    assertTrue(window.calls.contains("mapping 1 true"));
    assertEquals(drive, drives.getRemoteDriveToLocalDriveMapping(1));
    standIn.command("read 1 2 2");
    // First block 2 and count 2 cover bytes 1024 to 2047 of the image.
    assertEquals("read 1 2 2: 1024 bytes, crc32 " + crc(bytes, 1024, 1024), standIn.await("read 1", 5000));
    standIn.command("write 1 3 hello");
    assertEquals("write 1: 512", standIn.await("write 1", 5000));
    // Block 3 starts at 3 * 512 = 1536, and the write is reported and counted as one whole
    // 512-byte block.
    assertEquals("hello", new String(Files.readAllBytes(path), 1536, 5));
    assertEquals(1024, session.getBytesRead(1));
    assertEquals(512, session.getBytesWritten(1));
    waitFor(() -> session.getDuration(1) >= 1, 3000);
  }

  @Test
  void servesAnIsoAsACdAndRefusesItsWrites() throws Exception {
    Path path = Files.createTempFile("cd", ".iso");
    byte[] bytes = image(path, 2048 * 10);
    LocalDrive drive = drives.addImageFile(path.toString());
    assertTrue(session.mapDrive(drive.getDriveNumber(), false));
    // An ISO is mapped read-only with 2048-byte blocks on remote drive 0, so 20480 bytes give 10
    // blocks.
    assertNotNull(standIn.await("map 0 readOnly 1 blocks 10 blockSize 2048", 5000));
    standIn.command("read 0 9 1");
    // Block 9 is the last one, bytes 18432 to 20479.
    assertEquals("read 0 9 1: 2048 bytes, crc32 " + crc(bytes, 2048 * 9, 2048), standIn.await("read 0", 5000));
    standIn.command("write 0 0 hello");
    // -1 is the refused write reply; the written counter stays at 0 and the file's CRC is
    // unchanged.
    assertEquals("write 0: -1", standIn.await("write 0", 5000));
    assertEquals(0, session.getBytesWritten(0));
    assertEquals(crc(bytes, 0, bytes.length), crc(Files.readAllBytes(path), 0, bytes.length));
  }

  @Test
  void unmapsByTheUserAndByTheAppliance() throws Exception {
    LocalDrive image = drives.addImageFile(Files.createTempFile("disk", ".img").toString());
    LocalDrive iso = drives.addImageFile(Files.createTempFile("cd", ".iso").toString());
    // For an added image file the LocalDrive name is the full path given to addImageFile, so
    // Path.of(getName()) is the temp file itself.
    image(Path.of(image.getName()), 512);
    image(Path.of(iso.getName()), 2048);
    assertTrue(session.mapDrive(image.getDriveNumber(), true));
    session.unmapDrive(image.getDriveNumber());
    assertNotNull(standIn.await("unmap 1", 5000));
    assertFalse(image.isMapped());
    assertTrue(window.calls.contains("mapping 1 false"));
    assertTrue(session.mapDrive(image.getDriveNumber(), true));
    // The same drive is mapped again, and this time the unmap comes from the appliance side.
    standIn.command("unmap 1 6");
    assertNotNull(standIn.await("unmap 1", 5000));
    assertFalse(image.isMapped());
    assertTrue(session.mapDrive(iso.getDriveNumber(), true));
    // An eject of remote drive 0 must make the program answer with an unmap of that drive.
    standIn.command("eject 0");
    assertNotNull(standIn.await("unmap 0", 5000));
    assertFalse(iso.isMapped());
  }

  @Test
  void noticesReachTheWindowAndTheEndEndsTheSession() throws Exception {
    standIn.command("lock 1");
    standIn.command("reserve 0");
    waitFor(() -> window.calls.contains("lock true") && window.calls.contains("reserve false"), 5000);
    // After end 6 the session is expected to send a log line, stop running and close its
    // connection.
    standIn.command("end 6");
    assertNotNull(standIn.await("log 2", 5000));
    waitFor(() -> !session.isSessionRunning(), 5000);
    assertNotNull(standIn.await("closed", 5000));
  }

  @Test
  void sendsAHeartbeatWhenQuietAndEndsWhenTheConnectionIsLost() throws Exception {
    // A heartbeat follows ten seconds with nothing sent, so 15 seconds leaves room.
    assertNotNull(standIn.await("heartbeat", 15000));
    standIn.command("quit");
    waitFor(() -> !session.isSessionRunning(), 30000);
  }
}
