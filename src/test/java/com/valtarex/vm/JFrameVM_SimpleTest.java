/*
 * Runs the simple virtual-media window against an ApplianceStandIn server on loopback. A session
 * connects and waits for its init reply, then the frame is built, tied to the session and shown on
 * the event thread. The test maps a temporary image, unmaps it and exits. Each step is checked
 * against the lines the server printed and against the device table.
 */
package com.valtarex.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import standin.ApplianceStandIn;

class JFrameVM_SimpleTest {
  @Test
  void mapsTheChosenImageUnmapsItAndExitEndsTheSession() throws Exception {
    ApplianceStandIn standIn = new ApplianceStandIn(0);
    // findDrives is overridden to return false and do nothing else.
    LocalDrives drives = new LocalDrives() {
      boolean findDrives() {
        return false;
      }
    };
    Path image = Files.createTempFile("disk", ".img");
    // The map line awaited below expects 8 blocks for this 4096-byte file, which is 512 bytes a
    // block.
    ApplianceSessionTest.image(image, 4096);
    drives.addImageFile(image.toString());
    ApplianceSession session = new ApplianceSession("127.0.0.1", standIn.getPort(), 5, drives);
    session.connect();
    // The ApplianceStandIn answers the connect packet with a session-init packet listing three
    // remote drive types, so this polls until that reply has been handled.
    ApplianceSessionTest.waitFor(session::hasSessionBeenInitialized, 5000);
    // The one-element array lets the lambda on the event thread hand the frame back, since
    // captured locals must be effectively final.
    JFrameVM_Simple[] frame = new JFrameVM_Simple[1];
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new JFrameVM_Simple(session, drives);
      session.setFrame(frame[0]);
      frame[0].setVisible(true);
    });
    JFrameVM_Simple f = frame[0];
    JFrameVM_Simple$TableModelClient client = (JFrameVM_Simple$TableModelClient) f.clientTable.getModel();
    assertEquals(2, client.getRowCount());

    // an image can only be read
    SwingUtilities.invokeAndWait(() -> ((JRadioButton) client.getValueAt(0, 0)).doClick());
    // Choosing the image row forces read-only on and locks the box.
    assertTrue(f.readOnlyCheckBox.isSelected());
    assertFalse(f.readOnlyCheckBox.isEnabled());
    // The prefix checks remote drive 1, the read-only flag 1 and the block count of 8. The rest of
    // the printed map line is not checked.
    SwingUtilities.invokeAndWait(() -> ((JButton) client.getValueAt(0, 2)).doClick());
    assertNotNull(standIn.await("map 1 readOnly 1 blocks 8", 5000));
    // The device label is updated asynchronously, so it is polled rather than read once.
    ApplianceSessionTest.waitFor(() -> image.toString().equals(((JLabel) f.deviceTable.getValueAt(1, 1)).getText()), 5000);

    // A second click on the same row button sends an unmap for remote drive 1.
    SwingUtilities.invokeAndWait(() -> ((JButton) client.getValueAt(0, 2)).doClick());
    assertNotNull(standIn.await("unmap 1", 5000));
    ApplianceSessionTest.waitFor(() -> ((JLabel) f.deviceTable.getValueAt(1, 1)).getText().isEmpty(), 5000);

    // The server prints closed when its read on the connection fails, so this shows the exit
    // button ended the connection. A frame that is no longer displayable has been disposed.
    SwingUtilities.invokeAndWait(() -> f.buttons[3].doClick());
    assertNotNull(standIn.await("closed", 5000));
    assertFalse(f.isDisplayable());
    // quit closes the listening socket and every accepted socket.
    standIn.command("quit");
  }
}
