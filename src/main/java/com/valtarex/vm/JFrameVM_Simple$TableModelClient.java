package com.valtarex.vm;

import javax.swing.table.AbstractTableModel;

// SKELETON: to be replaced by the real model
public class JFrameVM_Simple$TableModelClient extends AbstractTableModel {
  private final JFrameVM_Simple frame;
  private Object[][] rows = new Object[0][4];
  public JFrameVM_Simple$TableModelClient(JFrameVM_Simple frame) { this.frame = frame; }
  public int getRowCount() { return rows.length; }
  public int getColumnCount() { return 3; }
  public Object getValueAt(int row, int column) { return rows[row][column]; }
  static Object[][] _access$400(JFrameVM_Simple$TableModelClient m) { return m.rows; }
  static JFrameVM_Simple _access$500(JFrameVM_Simple$TableModelClient m) { return m.frame; }
}
