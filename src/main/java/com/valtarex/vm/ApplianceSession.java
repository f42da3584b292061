package com.valtarex.vm;

import java.awt.Frame;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

// SKELETON: to be replaced by the real session
public class ApplianceSession implements Runnable {
  static ResourceBundle a = ResourceBundle.getBundle("");
  ApplianceSession$DSQueueAvailable d;
  ApplianceSession$DSQueue h;
  int[] A = new int[0];
  private static final List running = new ArrayList();

  public ApplianceSession(String host, int port, int deviceID, LocalDrives drives) {}
  public void setFrame(abstractJFrameVM frame) {}
  public void connect() throws IOException {}
  public void run() {}
  public boolean isSessionRunning() { return false; }
  public boolean hasSessionBeenInitialized() { return false; }
  public int getNumberRemoteDrives() { return 0; }
  public int getRemoteDriveType(int remoteDrive) { return 0; }
  public int getDeviceID() { return 0; }
  public boolean mapDrive(int driveNumber, boolean readOnly) { return false; }
  public void unmapDrive(int driveNumber) {}
  public void terminate() {}
  public long getBytesRead(int remoteDrive) { return 0; }
  public long getBytesWritten(int remoteDrive) { return 0; }
  public int getDuration(int remoteDrive) { return 0; }
  public void cmdReserveKVM(boolean reserve) throws IOException {}
  public void cmdUsbReset(short device) throws IOException {}
  public void logEventSession(int level, String message) {}
  static Frame _access$200(ApplianceSession s) { return null; }
  static LocalDrives _access$300(ApplianceSession s) { return null; }
  static Object _access$400(ApplianceSession s) { return null; }
  static abstractJFrameVM _access$500(ApplianceSession s) { return null; }
  static boolean _access$602(ApplianceSession s, boolean v) { return v; }
  static InterfaceNativeLibrary _access$700(ApplianceSession s) { return null; }
  static boolean _access$900(ApplianceSession s) { return false; }
  static void _access$1000(ApplianceSession s, boolean v) {}
  static long _access$1202(ApplianceSession s, long v) { return v; }
  static long _access$1300(ApplianceSession s) { return 0; }
  static List _access$1400() { return running; }
}
