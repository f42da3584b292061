package com.valtarex.vm;

import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;

// SKELETON: to be replaced by the real window
public class JFrameVirtualMedia extends abstractJFrameVM {
  static boolean H;
  static ResourceBundle g = abstractJFrameVM.a;
  static Class G;
  ApplianceSession h;
  LocalDrives i;
  JTable q = new JTable();
  JTable r = new JTable();
  JPanel x = new JPanel();
  JCheckBox C = new JCheckBox();

  public JFrameVirtualMedia(ApplianceSession session, LocalDrives drives) { h = session; i = drives; }
  static Class class$(String name) { return JFrameVirtualMedia.class; }
  void this_DetailskeyPressed(KeyEvent e) {}
  void this_ClientkeyPressed(KeyEvent e) {}
  static void _access$000(JFrameVirtualMedia f) {}
  static void _access$100(JFrameVirtualMedia f) {}
  static void _access$200(JFrameVirtualMedia f) {}
  static void _access$300(JFrameVirtualMedia f) {}
  static void _access$400(JFrameVirtualMedia f) {}
  static boolean _access$500(JFrameVirtualMedia f) { return true; }
  static String _access$800(JFrameVirtualMedia f, int seconds) { return ""; }
  void setLockState(boolean locked) {}
  void setReserveEnabled(boolean enabled) {}
  void refresh() {}
  void showMapping(int remoteDrive, boolean mapped, int localDrive) {}
}
