/*
 * Builds the full virtual-media window: a client table, a details table, a row of buttons and a
 * details check box. Each button's listener calls one of the static helpers, which add an image,
 * rescan drives, reset USB, show help, toggle the details or exit. Key listeners make Tab leave
 * the tables, and a started update thread keeps the window current. refresh and showMapping always
 * queue their work on the event thread. setLockState disables the drive table and the add-image
 * button while the appliance holds the lock.
 */
package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * The full virtual-media window: the local drives with their mapped and read-only check boxes, its
 * buttons, and the details of the remote drives.
 */
public class JFrameVirtualMedia extends abstractJFrameVM {
  static boolean H;
  static Class iconClass;
  ApplianceSession session;
  LocalDrives drives;
  JTable clientTable = new JTable();
  JTable detailsTable = new JTable();
  JPanel detailsPanel = new JPanel();
  JCheckBox detailsCheckBox = new JCheckBox();
  JButton addImageButton = new JButton();
  JButton refreshButton = new JButton();
  JButton usbResetButton = new JButton();
  JButton helpButton = new JButton();
  JButton exitButton = new JButton();

  public JFrameVirtualMedia(ApplianceSession session, LocalDrives drives) {
    this.session = session;
    this.drives = drives;
    setTitle(resources.getString(""));
    // Closing is left to the window listener, which can ask mayClose first.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new JFrameVirtualMedia$10(this));
    addFocusListener(new JFrameVirtualMedia$9(this));

    clientTable.setModel(new JFrameVirtualMedia$TableModelClient(this));
    for (int c = 0; c < clientTable.getColumnCount(); c++) {
      TableColumn column = clientTable.getColumnModel().getColumn(c);
      column.setCellRenderer(new JFrameVirtualMedia$TableCellRendererClient(this));
      column.setHeaderRenderer(new JFrameVirtualMedia$TableHeaderRendererClient(this));
      // The first two columns are narrow and the third, the name, is wide.
      column.setPreferredWidth(c < 2 ? 60 : 330);
    }
    clientTable.setRowHeight(20);
    // Tab in either table is routed through leaveTable.
    clientTable.addKeyListener(new JFrameVirtualMedia$2(this));

    detailsTable.setModel(new JFrameVirtualMedia$TableModelDetails(this));
    for (int c = 0; c < detailsTable.getColumnCount(); c++) {
      TableColumn column = detailsTable.getColumnModel().getColumn(c);
      column.setCellRenderer(new JFrameVirtualMedia$TableCellRendererDetails(this));
      column.setHeaderRenderer(new JFrameVirtualMedia$TableHeaderRendererDetails(this));
    }
    detailsTable.setRowHeight(20);
    detailsTable.addKeyListener(new JFrameVirtualMedia$1(this));

    JScrollPane clientPane = new JScrollPane(clientTable);
    clientPane.setPreferredSize(new Dimension(450, 150));

    addImageButton.setText(resources.getString(""));
    addImageButton.addActionListener(new JFrameVirtualMedia$17(this));
    addImageButton.addKeyListener(new JFrameVirtualMedia$4(this));
    refreshButton.setText(resources.getString(""));
    refreshButton.addActionListener(new JFrameVirtualMedia$18(this));
    refreshButton.addKeyListener(new JFrameVirtualMedia$5(this));
    usbResetButton.setText(resources.getString(""));
    usbResetButton.addActionListener(new JFrameVirtualMedia$19(this));
    usbResetButton.addKeyListener(new JFrameVirtualMedia$6(this));
    helpButton.setText(resources.getString(""));
    helpButton.addActionListener(new JFrameVirtualMedia$21(this));
    helpButton.addKeyListener(new JFrameVirtualMedia$7(this));
    detailsCheckBox.setText(resources.getString(""));
    detailsCheckBox.addActionListener(new JFrameVirtualMedia$20(this));
    detailsCheckBox.addKeyListener(new JFrameVirtualMedia$8(this));
    exitButton.setText(resources.getString(""));
    exitButton.addActionListener(new JFrameVirtualMedia$16(this));
    exitButton.addKeyListener(new JFrameVirtualMedia$3(this));

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(addImageButton);
    buttons.add(refreshButton);
    buttons.add(usbResetButton);
    buttons.add(helpButton);
    buttons.add(detailsCheckBox);
    buttons.add(exitButton);

    JPanel top = new JPanel(new BorderLayout());
    top.add(clientPane, BorderLayout.CENTER);
    top.add(buttons, BorderLayout.SOUTH);
    layOut(top, detailsPanel, detailsTable);
    setLocationRelativeTo(null);

    new JFrameVirtualMedia$ThreadUpdate(this, null).start();
  }

  /**
   * Falls back to this class when the name cannot be loaded, so the result is never null.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      return JFrameVirtualMedia.class;
    }
  }

  /** Tab leaves the table instead of moving between its cells. */
  void this_DetailskeyPressed(KeyEvent e) {
    leaveTable(e);
  }

  void this_ClientkeyPressed(KeyEvent e) {
    leaveTable(e);
  }

  /**
   * Only Tab is handled. Consuming the event stops the table from moving between cells, and
   * Shift+Tab moves focus backward.
   */
  private void leaveTable(KeyEvent e) {
    if (e.getKeyCode() != KeyEvent.VK_TAB) {
      return;
    }
    e.consume();
    if (e.isShiftDown()) {
      e.getComponent().transferFocusBackward();
    } else {
      e.getComponent().transferFocus();
    }
  }

  /** Adds an ISO image as a drive. */
  static void addImage(JFrameVirtualMedia f) {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileFilter(new JFrameVirtualMedia$FileFilterISO(f));
    // Cancelling the chooser adds nothing.
    if (chooser.showOpenDialog(f) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    f.drives.addImageFile(chooser.getSelectedFile().getPath());
    // The runnable runs at once on the calling thread rather than being queued.
    new JFrameVirtualMedia$13(f).run();
  }

  /** Looks for the local drives again. */
  static void refreshDrives(JFrameVirtualMedia f) {
    // The frame is passed along with the rescan.
    f.drives.findDriveChanges(f);
  }

  /** Resets the appliance's USB after the user agrees. */
  static void usbReset(JFrameVirtualMedia f) {
    // Only Yes continues; No or closing the dialog returns without sending.
    if (JOptionPane.showConfirmDialog(f, resources.getString(""), resources.getString(""), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
      return;
    }
    try {
      // A send failure is traced and then reported in a dialog.
      f.session.cmdUsbReset((short) -1);
    } catch (IOException e) {
      Trace.logError(JFrameVirtualMedia.class.getName(), e.getMessage(), e);
      JOptionPane.showMessageDialog(f, resources.getString(""), resources.getString(""), JOptionPane.INFORMATION_MESSAGE);
    }
  }

  static void showHelp(JFrameVirtualMedia f) {
    JOptionPane.showMessageDialog(f, resources.getString(""), resources.getString(""), JOptionPane.INFORMATION_MESSAGE);
  }

  /** Shows or hides the details, as the check box says. */
  static void showDetails(JFrameVirtualMedia f) {
    SwingUtilities.invokeLater(new JFrameVirtualMedia$15(f, f.detailsCheckBox.isSelected()));
  }

  /** Whether the window may close: with drives mapped, the user must agree. */
  static boolean mayClose(JFrameVirtualMedia f) {
    // Asks once, at the first mapped drive found. With no drive mapped it returns true without
    // asking.
    for (int d = 0; d < f.drives.getNumberLocalDrives(); d++) {
      if (f.drives.getLocalDriveByIndex(d).isMapped()) {
        return JOptionPane.showConfirmDialog(f, resources.getString(""), resources.getString(""), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
      }
    }
    return true;
  }

  /** A duration as h:mm:ss. */
  static String formatDuration(JFrameVirtualMedia f, int seconds) {
    // Adding 100 and dropping the first digit pads minutes and seconds to two digits, while hours
    // stay unpadded. For example, 3725 seconds gives 1, then "102" becomes 02, then "105" becomes
    // 05, so the result is 1:02:05.
    return seconds / 3600 + ":" + String.valueOf(seconds / 60 % 60 + 100).substring(1) + ":"
        + String.valueOf(seconds % 60 + 100).substring(1);
  }

  /** While the appliance locks the virtual media, the drives cannot be mapped or unmapped. */
  void setLockState(boolean locked) {
    // The drive table and the add-image button are the two controls that change mappings or
    // drives.
    clientTable.setEnabled(!locked);
    addImageButton.setEnabled(!locked);
  }

  /** The full window has no reserve control. */
  void setReserveEnabled(boolean enabled) {}

  void refresh() {
    // The work is queued on the event thread even when the caller is already on it.
    SwingUtilities.invokeLater(new JFrameVirtualMedia$14(this));
  }

  void showMapping(int remoteDrive, boolean mapped, int localDrive) {
    // The queued update gets -1 as the local drive when mapping, and the local drive number when
    // unmapping.
    SwingUtilities.invokeLater(new JFrameVirtualMedia$11(this, remoteDrive, mapped, mapped ? -1 : localDrive));
  }
}
