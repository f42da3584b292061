package com.valtarex.vm;

import java.util.ResourceBundle;
import javax.swing.JFrame;

/**
 * What both virtual-media windows share: the texts, and what the session tells the window.
 */
abstract class abstractJFrameVM extends JFrame {
  static ResourceBundle a = ResourceBundle.getBundle("");

  /** The appliance locked or unlocked the virtual media. */
  abstract void setLockState(boolean locked);

  /** The appliance allows or forbids reserving the KVM. */
  abstract void setReserveEnabled(boolean enabled);

  /** The list of local drives changed. */
  abstract void refresh();

  /** A remote drive was mapped to, or freed from, a local drive. */
  abstract void showMapping(int remoteDrive, boolean mapped, int localDrive);
}
