package com.valtarex.vm;

// SKELETON: to be replaced by the real list of drives
class LocalDrives {
  static InterfaceNativeLibrary getNativeLibrary() { return null; }
  LocalDrives() {}
  LocalDrive addImageFile(String path) { return null; }
  int getNumberLocalDrives() { return 0; }
  LocalDrive getLocalDriveByIndex(int index) { return null; }
  LocalDrive getLocalDrive(int index) { return null; }
  LocalDrive getRemoteDriveToLocalDriveMapping(int remoteDrive) { return null; }
  boolean getReadOnly() { return false; }
  void setReadOnly(boolean readOnly) {}
  void findDriveChanges(abstractJFrameVM frame) {}
}
