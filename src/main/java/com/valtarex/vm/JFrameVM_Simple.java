/*
 * Builds the simple virtual-media window from three tables, two check boxes and four buttons. A
 * map button calls buttonAction, which maps or unmaps its drive through the session. The read-only
 * box is undone when the chosen drive forbids the change. refresh rebuilds the client and device
 * models and the details rows on the event thread. The lock flag set by setLockState decides there
 * whether the client table is enabled. Closing the window calls terminate on the session and then
 * disposes the window.
 */
package com.valtarex.vm;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * The simple virtual-media window: the client's drives with a map button each and the read-only
 * choice, the appliance's drives, the reserve, USB reset, help and exit controls, and the details.
 */
public class JFrameVM_Simple extends abstractJFrameVM {
  ApplianceSession session;
  LocalDrives drives;
  JTable clientTable = new JTable();
  JTable deviceTable = new JTable();
  JTable detailsTable = new JTable();
  JPanel detailsPanel = new JPanel();
  JCheckBox readOnlyCheckBox = new JCheckBox();
  JCheckBox reserveCheckBox = new JCheckBox();
  /**
   * buttons[b] gets actions[b], so the order of the listener array sets what each button does.
   */
  JButton[] buttons = new JButton[4];
  private boolean locked;

  public JFrameVM_Simple(ApplianceSession session, LocalDrives drives) {
    this.session = session;
    this.drives = drives;
    setTitle(resources.getString(""));
    // Closing is left to the window listener, so the session can be ended first.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new JFrameVM_Simple$4(this));

    JFrameVM_Simple$TableModelDetails details = new JFrameVM_Simple$TableModelDetails(this);
    details.init();
    clientTable.setModel(new JFrameVM_Simple$TableModelClient(this));
    deviceTable.setModel(new JFrameVM_Simple$TableModelDevice(this));
    detailsTable.setModel(details);
    // The details table gets its own renderers; the other two tables share the client renderers
    // and the device cell editor.
    for (JTable table : new JTable[] {clientTable, deviceTable, detailsTable}) {
      for (int col = 0; col < table.getColumnCount(); col++) {
        TableColumn column = table.getColumnModel().getColumn(col);
        if (table == detailsTable) {
          column.setCellRenderer(new JFrameVM_Simple$TableCellRendererDetails(this));
          column.setHeaderRenderer(new JFrameVM_Simple$TableHeaderRendererDetails(this));
        } else {
          column.setCellRenderer(new JFrameVM_Simple$TableCellRendererClient(this));
          column.setHeaderRenderer(new JFrameVM_Simple$TableHeaderRendererClient(this));
          column.setCellEditor(new JFrameVM_Simple$TableCellEditDevice(this));
          // Column 1 is the wide name or label column; the other columns are 60 wide.
          column.setPreferredWidth(col == 1 ? 330 : 60);
        }
      }
      table.setRowHeight(22);
    }

    readOnlyCheckBox.setText(resources.getString(""));
    // The read-only box starts disabled.
    readOnlyCheckBox.setEnabled(false);
    readOnlyCheckBox.addActionListener(new JFrameVM_Simple$6(this));
    reserveCheckBox.setText(resources.getString(""));
    reserveCheckBox.addActionListener(new JFrameVM_Simple$10(this));
    JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
    controls.add(readOnlyCheckBox);
    controls.add(reserveCheckBox);
    ActionListener[] actions = {new JFrameVM_Simple$2(this), new JFrameVM_Simple$9(this),
        new JFrameVM_Simple$8(this), new JFrameVM_Simple$7(this)};
    for (int b = 0; b < buttons.length; b++) {
      buttons[b] = new JButton(resources.getString(""));
      buttons[b].addActionListener(actions[b]);
      controls.add(buttons[b]);
    }

    JScrollPane clientPane = new JScrollPane(clientTable);
    clientPane.setPreferredSize(new Dimension(450, 130));
    JScrollPane devicePane = new JScrollPane(deviceTable);
    devicePane.setPreferredSize(new Dimension(450, 80));
    JPanel top = new JPanel(new BorderLayout());
    top.add(clientPane, BorderLayout.NORTH);
    top.add(devicePane, BorderLayout.CENTER);
    top.add(controls, BorderLayout.SOUTH);
    // refresh fills the tables before layOut places them. Off the event thread it only queues
    // itself.
    refresh();
    layOut(top, detailsPanel, detailsTable);
    setLocationRelativeTo(null);

    // The update thread starts only after the window is fully built.
    new JFrameVM_Simple$ThreadUpdate(this, null).start();
  }

  /** A map button: maps its drive, read-only as the box says when it is the chosen one, or unmaps it. */
  void buttonAction(ActionEvent e) {
    JFrameVM_Simple$TableModelClient model = (JFrameVM_Simple$TableModelClient) clientTable.getModel();
    // The row is found by the identity of the clicked button. A row whose drive lookup gives null,
    // such as the browse row, does nothing.
    int row = model.getRowOf(e.getSource());
    LocalDrive drive = drives.getLocalDriveByIndex(row);
    if (drive == null) {
      return;
    }
    if (drive.isMapped()) {
      session.unmapDrive(drive.getDriveNumber());
    } else {
      // Read-only applies only when the clicked row is also the chosen row and the box is ticked.
      // Clicking another row's button maps that drive writable, unless the drive itself is
      // read-only.
      session.mapDrive(drive.getDriveNumber(), row == model.getChosenRow() && readOnlyCheckBox.isSelected());
    }
  }

  /** The read-only box: where the rules forbid the change, explains why and undoes it. */
  void readOnlyAction(ActionEvent e) {
    LocalDrive drive = drives.getLocalDriveByIndex(((JFrameVM_Simple$TableModelClient) clientTable.getModel()).getChosenRow());
    // A mapped, read-only or image drive cannot have its setting changed, so the box is flipped
    // back and the explanation is queued.
    if (drive != null && (drive.isMapped() || drive.isReadOnly() || drive.isImgOrIsoFile())) {
      readOnlyCheckBox.setSelected(!readOnlyCheckBox.isSelected());
      SwingUtilities.invokeLater(new JFrameVM_Simple$11(this, drive));
    }
  }

  /** Closing the window ends the session. */
  void closeWindow() {
    // terminate only clears the session flag; the session's own teardown runs later on its thread.
    session.terminate();
    dispose();
  }

  /** Shows or hides the details. */
  static void toggleDetails(JFrameVM_Simple f, ActionEvent e) {
    // The new visibility is computed now and applied later on the event thread.
    SwingUtilities.invokeLater(new JFrameVM_Simple$5(f, !f.detailsPanel.isVisible()));
  }

  /** Browses for an ISO or IMG image and adds it as a drive. */
  static void browseImage(JFrameVM_Simple f, ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    chooser.addChoosableFileFilter(new JFrameVM_Simple$FileFilterImage(f, ".img"));
    // Both image filters are offered, with the .iso one selected first.
    chooser.setFileFilter(new JFrameVM_Simple$FileFilterImage(f, ".iso"));
    if (chooser.showOpenDialog(f) == JFileChooser.APPROVE_OPTION) {
      f.drives.addImageFile(chooser.getSelectedFile().getPath());
      f.refresh();
    }
  }

  /** The details show the bytes written too. */
  static boolean showsBytesWritten() {
    return true;
  }

  /** While the appliance locks the virtual media, the drives cannot be mapped or unmapped. */
  void setLockState(boolean locked) {
    this.locked = locked;
    SwingUtilities.invokeLater(new JFrameVM_Simple$13(this));
  }

  void setReserveEnabled(boolean enabled) {
    reserveCheckBox.setEnabled(enabled);
  }

  /** Shows the drives and their mappings again. */
  void refresh() {
    // Called from other threads, it queues itself on the event thread and returns.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new JFrameVM_Simple$14(this));
      return;
    }
    // Editing is cancelled so the editor is not left on a row that is about to be replaced.
    if (clientTable.isEditing()) {
      clientTable.getCellEditor().cancelCellEditing();
    }
    ((JFrameVM_Simple$TableModelClient) clientTable.getModel()).refresh();
    ((JFrameVM_Simple$TableModelDevice) deviceTable.getModel()).refresh();
    // Each details row is marked by whether some local drive is mapped to that remote drive.
    for (int remote = 0; remote < detailsTable.getRowCount(); remote++) {
      ((JFrameVM_Simple$TableModelDetails) detailsTable.getModel()).setRow(remote, drives.getRemoteDriveToLocalDriveMapping(remote) != null);
    }
    // locked is written by setLockState before it queues its runnable.
    clientTable.setEnabled(!locked);
  }

  void showMapping(int remoteDrive, boolean mapped, int localDrive) {
    // The arguments are not used; the queued runnable receives only the frame.
    SwingUtilities.invokeLater(new JFrameVM_Simple$12(this));
  }
}
