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
  ApplianceSession c;
  LocalDrives d;
  JTable i = new JTable();
  JTable j = new JTable();
  JTable k = new JTable();
  JPanel n = new JPanel();
  JCheckBox A = new JCheckBox();
  JCheckBox C = new JCheckBox();
  JButton[] buttons = new JButton[4];
  private boolean locked;

  public JFrameVM_Simple(ApplianceSession session, LocalDrives drives) {
    c = session;
    d = drives;
    setTitle(resources.getString(""));
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new JFrameVM_Simple$4(this));

    JFrameVM_Simple$TableModelDetails details = new JFrameVM_Simple$TableModelDetails(this);
    details.init();
    i.setModel(new JFrameVM_Simple$TableModelClient(this));
    j.setModel(new JFrameVM_Simple$TableModelDevice(this));
    k.setModel(details);
    for (JTable table : new JTable[] {i, j, k}) {
      for (int col = 0; col < table.getColumnCount(); col++) {
        TableColumn column = table.getColumnModel().getColumn(col);
        if (table == k) {
          column.setCellRenderer(new JFrameVM_Simple$TableCellRendererDetails(this));
          column.setHeaderRenderer(new JFrameVM_Simple$TableHeaderRendererDetails(this));
        } else {
          column.setCellRenderer(new JFrameVM_Simple$TableCellRendererClient(this));
          column.setHeaderRenderer(new JFrameVM_Simple$TableHeaderRendererClient(this));
          column.setCellEditor(new JFrameVM_Simple$TableCellEditDevice(this));
          column.setPreferredWidth(col == 1 ? 330 : 60);
        }
      }
      table.setRowHeight(22);
    }

    A.setText(resources.getString(""));
    A.setEnabled(false);
    A.addActionListener(new JFrameVM_Simple$6(this));
    C.setText(resources.getString(""));
    C.addActionListener(new JFrameVM_Simple$10(this));
    JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT));
    controls.add(A);
    controls.add(C);
    ActionListener[] actions = {new JFrameVM_Simple$2(this), new JFrameVM_Simple$9(this),
        new JFrameVM_Simple$8(this), new JFrameVM_Simple$7(this)};
    for (int b = 0; b < buttons.length; b++) {
      buttons[b] = new JButton(resources.getString(""));
      buttons[b].addActionListener(actions[b]);
      controls.add(buttons[b]);
    }

    JScrollPane clientPane = new JScrollPane(i);
    clientPane.setPreferredSize(new Dimension(450, 130));
    JScrollPane devicePane = new JScrollPane(j);
    devicePane.setPreferredSize(new Dimension(450, 80));
    JPanel top = new JPanel(new BorderLayout());
    top.add(clientPane, BorderLayout.NORTH);
    top.add(devicePane, BorderLayout.CENTER);
    top.add(controls, BorderLayout.SOUTH);
    refresh();
    layOut(top, n, k);
    setLocationRelativeTo(null);

    new JFrameVM_Simple$ThreadUpdate(this, null).start();
  }

  /** A map button: maps its drive, read-only as the box says when it is the chosen one, or unmaps it. */
  void buttonAction(ActionEvent e) {
    JFrameVM_Simple$TableModelClient model = (JFrameVM_Simple$TableModelClient) i.getModel();
    int row = model.getRowOf(e.getSource());
    LocalDrive drive = d.getLocalDriveByIndex(row);
    if (drive == null) {
      return;
    }
    if (drive.isMapped()) {
      c.unmapDrive(drive.getDriveNumber());
    } else {
      c.mapDrive(drive.getDriveNumber(), row == model.getChosenRow() && A.isSelected());
    }
  }

  /** The read-only box: where the rules forbid the change, explains why and undoes it. */
  void readOnlyAction(ActionEvent e) {
    LocalDrive drive = d.getLocalDriveByIndex(((JFrameVM_Simple$TableModelClient) i.getModel()).getChosenRow());
    if (drive != null && (drive.isMapped() || drive.isReadOnly() || drive.isImgOrIsoFile())) {
      A.setSelected(!A.isSelected());
      SwingUtilities.invokeLater(new JFrameVM_Simple$11(this, drive));
    }
  }

  /** Closing the window ends the session. */
  void closeWindow() {
    c.terminate();
    dispose();
  }

  /** Shows or hides the details. */
  static void _access$000(JFrameVM_Simple f, ActionEvent e) {
    SwingUtilities.invokeLater(new JFrameVM_Simple$5(f, !f.n.isVisible()));
  }

  /** Browses for an ISO or IMG image and adds it as a drive. */
  static void _access$100(JFrameVM_Simple f, ActionEvent e) {
    JFileChooser chooser = new JFileChooser();
    chooser.addChoosableFileFilter(new JFrameVM_Simple$FileFilterImage(f, ".img"));
    chooser.setFileFilter(new JFrameVM_Simple$FileFilterImage(f, ".iso"));
    if (chooser.showOpenDialog(f) == JFileChooser.APPROVE_OPTION) {
      f.d.addImageFile(chooser.getSelectedFile().getPath());
      f.refresh();
    }
  }

  /** The details show the bytes written too. */
  static boolean _access$300() {
    return true;
  }

  /** While the appliance locks the virtual media, the drives cannot be mapped or unmapped. */
  void setLockState(boolean locked) {
    this.locked = locked;
    SwingUtilities.invokeLater(new JFrameVM_Simple$13(this));
  }

  void setReserveEnabled(boolean enabled) {
    C.setEnabled(enabled);
  }

  /** Shows the drives and their mappings again. */
  void refresh() {
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new JFrameVM_Simple$14(this));
      return;
    }
    if (i.isEditing()) {
      i.getCellEditor().cancelCellEditing();
    }
    ((JFrameVM_Simple$TableModelClient) i.getModel()).refresh();
    ((JFrameVM_Simple$TableModelDevice) j.getModel()).refresh();
    for (int remote = 0; remote < k.getRowCount(); remote++) {
      ((JFrameVM_Simple$TableModelDetails) k.getModel()).setRow(remote, d.getRemoteDriveToLocalDriveMapping(remote) != null);
    }
    i.setEnabled(!locked);
  }

  void showMapping(int remoteDrive, boolean mapped, int localDrive) {
    SwingUtilities.invokeLater(new JFrameVM_Simple$12(this));
  }
}
