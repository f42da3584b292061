package com.valtarex.vm;

import javax.swing.table.AbstractTableModel;

// SKELETON: to be replaced by the real model
public class JFrameVM_Simple$TableModelDevice extends AbstractTableModel {
  private final JFrameVM_Simple frame;
  public JFrameVM_Simple$TableModelDevice(JFrameVM_Simple frame) { this.frame = frame; }
  public int getRowCount() { return 0; }
  public int getColumnCount() { return 3; }
  public Object getValueAt(int row, int column) { return null; }
}
