/*
 * Starts VirtualMedia in this JVM for device 3 with the simple option, and checks that the
 * ApplianceStandIn sees the connect and that a simple frame appears. A second JVM is then started
 * for device 4 without that option. It must exit with status 0 within 30 seconds while a
 * JFrameVirtualMedia for device 4 appears in this JVM, bringing the running sessions to two. Both
 * frames are then disposed, the sessions terminated and the server stopped.
 */
package com.valtarex.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtarex.video.SessionManager;
import java.awt.Frame;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import standin.ApplianceStandIn;

class VirtualMediaTest {
  @Test
  void startsASessionAndASecondStartOpensAnotherInTheRunningProgram() throws Exception {
    ApplianceStandIn standIn = new ApplianceStandIn(0);
    String port = String.valueOf(standIn.getPort());
    VirtualMedia.main(new String[] {"127.0.0.1", port, "3", "simple"});
    assertNotNull(standIn.await("connect 3", 5000));
    // The fourth argument simple selects JFrameVM_Simple.
    assertTrue(SessionManager.getFrameForSession(3, false) instanceof JFrameVM_Simple);

    // The child runs the same java binary and classpath as this JVM.
    Process second = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-cp", System.getProperty("java.class.path"), VirtualMedia.class.getName(), "127.0.0.1", port, "4")
        .inheritIO().start();
    // If the child is still running after 30 seconds, waitFor returns false and destroy ends it.
    // The && then keeps exitValue, which throws for a live process, from being called.
    boolean ended = second.waitFor(30, TimeUnit.SECONDS);
    second.destroy();
    assertTrue(ended && second.exitValue() == 0);
    assertNotNull(standIn.await("connect 4", 5000));
    ApplianceSessionTest.waitFor(() -> SessionManager.getFrameForSession(4, false) instanceof JFrameVirtualMedia, 5000);
    assertEquals(2, ApplianceSession.getRunningSessions().size());

    for (int deviceID = 3; deviceID <= 4; deviceID++) {
      Frame frame = SessionManager.getFrameForSession(deviceID, false);
      SwingUtilities.invokeAndWait(frame::dispose);
    }
    // The loop runs over an array snapshot, so changes terminate makes to the collection don't
    // disturb it.
    for (Object session : ApplianceSession.getRunningSessions().toArray()) {
      ((ApplianceSession) session).terminate();
    }
    standIn.command("quit");
    // Polls until every session has left the running set after quit closed the sockets.
    ApplianceSessionTest.waitFor(() -> ApplianceSession.getRunningSessions().isEmpty(), 5000);
  }
}
