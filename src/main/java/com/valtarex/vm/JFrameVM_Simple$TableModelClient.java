package com.valtarex.vm;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.table.AbstractTableModel;

/**
 * The client's drives of the simple window: a row per local drive (choice, name, map button, drive
 * index), and a last row that browses for an image (index -1).
 */
public class JFrameVM_Simple$TableModelClient extends AbstractTableModel {
  private final JFrameVM_Simple frame;
  private Object[][] rows = new Object[0][4];

  public JFrameVM_Simple$TableModelClient(JFrameVM_Simple frame) {
    this.frame = frame;
  }

  /** Builds the rows again from the local drives, keeping the chosen row. */
  void refresh() {
    int chosen = getChosenRow();
    int count = frame.drives.getNumberLocalDrives();
    Object[][] newRows = new Object[count + 1][4];
    ButtonGroup group = new ButtonGroup();
    for (int j = 0; j <= count; j++) {
      LocalDrive drive = frame.drives.getLocalDriveByIndex(j);
      JRadioButton choice = new JRadioButton();
      choice.setAction(new JFrameVM_Simple$TableModelClient$TableModelClientAction(this, count, 4, j));
      choice.setSelected(j == chosen);
      group.add(choice);
      JButton button = new JButton(abstractJFrameVM.resources.getString(""));
      button.addActionListener(drive == null ? new JFrameVM_Simple$3(frame) : new JFrameVM_Simple$1(frame));
      newRows[j][0] = choice;
      newRows[j][1] = new JLabel(drive == null ? "" : drive.getName(), Icons.getIcon(drive == null ? 0 : drive.getType()), JLabel.LEFT);
      newRows[j][2] = button;
      newRows[j][3] = Integer.valueOf(drive == null ? -1 : j);
    }
    rows = newRows;
    fireTableDataChanged();
  }

  /** @return the row whose choice is selected, or -1 */
  int getChosenRow() {
    for (int j = 0; j < rows.length; j++) {
      if (((JRadioButton) rows[j][0]).isSelected()) {
        return j;
      }
    }
    return -1;
  }

  /** @return the row of a map button, or -1 */
  int getRowOf(Object button) {
    for (int j = 0; j < rows.length; j++) {
      if (rows[j][2] == button) {
        return j;
      }
    }
    return -1;
  }

  public int getRowCount() {
    return rows.length;
  }

  public int getColumnCount() {
    return 3;
  }

  public Object getValueAt(int row, int column) {
    return rows[row][column];
  }

  public boolean isCellEditable(int row, int column) {
    return column != 1;
  }

  static Object[][] getRows(JFrameVM_Simple$TableModelClient m) {
    return m.rows;
  }

  static JFrameVM_Simple getFrame(JFrameVM_Simple$TableModelClient m) {
    return m.frame;
  }
}
