package com.valtarex.vm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ResourceBundle;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * What both virtual-media windows share: the texts, and what the session tells the window.
 */
abstract class abstractJFrameVM extends JFrame {
  static ResourceBundle resources = ResourceBundle.getBundle("");

  /** Lays the window out: the drives and controls above, the details (hidden at first) below. */
  void layOut(JPanel top, JPanel details, JTable detailsTable) {
    JScrollPane detailsPane = new JScrollPane(detailsTable);
    detailsPane.setPreferredSize(new Dimension(450, 100));
    details.setLayout(new BorderLayout());
    details.add(detailsPane, BorderLayout.CENTER);
    details.setVisible(false);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(top, BorderLayout.CENTER);
    getContentPane().add(details, BorderLayout.SOUTH);
    pack();
  }

  /** The appliance locked or unlocked the virtual media. */
  abstract void setLockState(boolean locked);

  /** The appliance allows or forbids reserving the KVM. */
  abstract void setReserveEnabled(boolean enabled);

  /** The list of local drives changed. */
  abstract void refresh();

  /** A remote drive was mapped to, or freed from, a local drive. */
  abstract void showMapping(int remoteDrive, boolean mapped, int localDrive);
}
