/*
 * Table model for the simple window's remote-drive table, with a radio choice and a label per
 * remote drive. refresh asks the session how many remote drives there are and the local drives
 * which one is mapped to each.
 */
package com.valtarex.vm;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.table.AbstractTableModel;

/** The appliance's remote drives of the simple window: a choice and the local drive mapped to it. */
public class JFrameVM_Simple$TableModelDevice extends AbstractTableModel {
  private final JFrameVM_Simple frame;
  private Object[][] rows = new Object[0][2];
  private ButtonGroup group = new ButtonGroup();

  public JFrameVM_Simple$TableModelDevice(JFrameVM_Simple frame) {
    this.frame = frame;
  }

  /** Shows which local drive each remote drive is mapped to. */
  void refresh() {
    int count = frame.session.getNumberRemoteDrives();
    // Rows are rebuilt only when the remote drive count changes, so the existing buttons keep
    // their selection across refreshes. Every button joins one group, which allows a single
    // selection.
    if (rows.length != count) {
      rows = new Object[count][2];
      for (int j = 0; j < count; j++) {
        rows[j][0] = new JRadioButton(new JFrameVM_Simple$TableModelDevice$TableModelDeviceAction(this, count - 1, 2));
        group.add((JRadioButton) rows[j][0]);
        rows[j][1] = new JLabel();
      }
    }
    for (int j = 0; j < count; j++) {
      // The label shows the mapped local drive's name, or stays empty when nothing is mapped.
      LocalDrive drive = frame.drives.getRemoteDriveToLocalDriveMapping(j);
      ((JLabel) rows[j][1]).setText(drive == null ? "" : drive.getName());
    }
    fireTableDataChanged();
  }

  public int getRowCount() {
    return rows.length;
  }

  public int getColumnCount() {
    return 2;
  }

  public Object getValueAt(int row, int column) {
    return rows[row][column];
  }

  public boolean isCellEditable(int row, int column) {
    return column == 0;
  }
}
