/*
 * Builds JFrameVirtualMedia over a session subclass that answers each query with a fixed value, so
 * no server is contacted by these methods. It reports initialized, two remote drives of type 2,
 * 2048 bytes read, and running while a flag stays set. The test checks that detail-table changes
 * are fired only on the event thread. It also checks the row counts, that the details panel
 * toggles with its check box, duration formatting and closing.
 */
package com.valtarex.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JFrameVirtualMediaTest {
  /**
   * JUnit creates this directory before the test and deletes it afterwards.
   */
  @TempDir
  File dir;

  @Test
  void listsDrivesAndTogglesDetails() throws Exception {
    LocalDrives drives = new LocalDrives() {
      boolean findDrives() {
        return false;
      }
    };
    File iso = new File(dir, "cd.iso");
    File img = new File(dir, "disk.img");
    iso.createNewFile();
    img.createNewFile();
    drives.addImageFile(iso.getPath());
    // The second image is mapped to remote drive 1 and marked mapped, making it the drive whose
    // statistics are refreshed.
    drives.addImageFile(img.getPath()).setMapping(1);
    drives.getLocalDriveByIndex(1).setMapped(true);
    // The one-element array is a mutable flag read by the anonymous session, so the test can turn
    // isSessionRunning off later.
    boolean[] running = {true};
    ApplianceSession session = new ApplianceSession("127.0.0.1", 1, 1, drives) {
      public boolean hasSessionBeenInitialized() {
        return true;
      }

      public int getNumberRemoteDrives() {
        return 2;
      }

      public int getRemoteDriveType(int remoteDrive) {
        return 2;
      }

      public boolean isSessionRunning() {
        return running[0];
      }

      public long getBytesRead(int remoteDrive) {
        return 2048;
      }

      public long getBytesWritten(int remoteDrive) {
        return 0;
      }

      public int getDuration(int remoteDrive) {
        return 0;
      }
    };
    JFrameVirtualMedia[] frame = new JFrameVirtualMedia[1];
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new JFrameVirtualMedia(session, drives);
      frame[0].setVisible(true);
    });
    JFrameVirtualMedia f = frame[0];
    // the statistics of the mapped drive are refreshed on the event thread
    List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<>());
    // Each change event records whether it arrived on the event dispatch thread.
    f.detailsTable.getModel().addTableModelListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
    // More than five events means several refresh rounds have already run.
    ApplianceSessionTest.waitFor(() -> onEventThread.size() > 5, 5000);
    running[0] = false;
    drives.getLocalDriveByIndex(1).setMapped(false);
    // A single false entry would mean one refresh touched the model off the event thread.
    assertFalse(onEventThread.contains(false));
    assertEquals(2, f.clientTable.getRowCount());
    // Row 1 maps back to the second image added, so rows follow the order drives were added.
    assertEquals(drives.getLocalDriveByIndex(1), ((JFrameVirtualMedia$TableModelClient) f.clientTable.getModel()).getLocalDrive(1));
    assertEquals(2, f.detailsTable.getRowCount());
    assertFalse(f.detailsPanel.isVisible());

    SwingUtilities.invokeAndWait(() -> f.detailsCheckBox.doClick());
    // The empty task runs only after the events queued by the click, so visibility is checked once
    // they have been handled.
    SwingUtilities.invokeAndWait(() -> {});
    assertTrue(f.detailsPanel.isVisible());
    SwingUtilities.invokeAndWait(() -> f.detailsCheckBox.doClick());
    SwingUtilities.invokeAndWait(() -> {});
    assertFalse(f.detailsPanel.isVisible());

    // 3725 seconds is 1 hour, 2 minutes and 5 seconds, with minutes and seconds padded to two
    // digits.
    assertEquals("1:02:05", JFrameVirtualMedia.formatDuration(f, 3725));
    // This is checked after the session reports it is no longer running and the drive is unmapped.
    assertTrue(JFrameVirtualMedia.mayClose(f));
    SwingUtilities.invokeAndWait(f::dispose);
  }
}
