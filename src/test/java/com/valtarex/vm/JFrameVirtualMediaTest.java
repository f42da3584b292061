package com.valtarex.vm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JFrameVirtualMediaTest {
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
    drives.addImageFile(img.getPath());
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
    };
    JFrameVirtualMedia[] frame = new JFrameVirtualMedia[1];
    SwingUtilities.invokeAndWait(() -> {
      frame[0] = new JFrameVirtualMedia(session, drives);
      frame[0].setVisible(true);
    });
    JFrameVirtualMedia f = frame[0];
    assertEquals(2, f.q.getRowCount());
    assertEquals(drives.getLocalDriveByIndex(1), ((JFrameVirtualMedia$TableModelClient) f.q.getModel()).getLocalDrive(1));
    assertEquals(2, f.r.getRowCount());
    assertFalse(f.x.isVisible());

    SwingUtilities.invokeAndWait(() -> f.C.doClick());
    SwingUtilities.invokeAndWait(() -> {});
    assertTrue(f.x.isVisible());
    SwingUtilities.invokeAndWait(() -> f.C.doClick());
    SwingUtilities.invokeAndWait(() -> {});
    assertFalse(f.x.isVisible());

    assertEquals("1:02:05", JFrameVirtualMedia._access$800(f, 3725));
    assertTrue(JFrameVirtualMedia._access$500(f));
    SwingUtilities.invokeAndWait(f::dispose);
  }
}
