package com.valtarex.vm;

import java.awt.event.ActionEvent;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;

// SKELETON: to be replaced by the real window
public class JFrameVM_Simple extends abstractJFrameVM {
  ApplianceSession c;
  LocalDrives d;
  JTable k = new JTable();
  JPanel n = new JPanel();
  JCheckBox A = new JCheckBox();
  JCheckBox C = new JCheckBox();

  public JFrameVM_Simple(ApplianceSession session, LocalDrives drives) { c = session; d = drives; }
  void buttonAction(ActionEvent e) {}
  void readOnlyAction(ActionEvent e) {}
  void closeWindow() {}
  static void _access$000(JFrameVM_Simple f, ActionEvent e) {}
  static void _access$100(JFrameVM_Simple f, ActionEvent e) {}
  static boolean _access$300() { return true; }
  void setLockState(boolean locked) {}
  void setReserveEnabled(boolean enabled) {}
  void refresh() {}
  void showMapping(int remoteDrive, boolean mapped, int localDrive) {}
}
