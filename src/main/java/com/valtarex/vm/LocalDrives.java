package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.OS;
import java.io.File;
import java.util.ArrayList;

/**
 * This machine's drives, found through the native library of its operating system, and the
 * image files the user added; a drive's number is its place in the list.
 */
class LocalDrives {
  private static final int MAX_DRIVES = 32;
  private static final long FLOPPY_BYTES = 2949120L;
  private static InterfaceNativeLibrary library;
  private ArrayList drives = new ArrayList();
  private boolean readOnly;

  static synchronized InterfaceNativeLibrary getNativeLibrary() {
    if (library == null) {
      if (OS.isWindows()) {
        library = new avmWin32Library();
      } else if (OS.isSolaris()) {
        library = new avmSolarisLibrary();
      } else if (OS.isMacOSX()) {
        library = new avmMacOSXLibrary();
      } else {
        library = new avmLinuxLibrary();
      }
      try {
        library.initLib();
      } catch (ExceptionRequestFailed e) {
        Trace.logError("LocalDrives", e.getMessage(), e);
      }
    }
    return library;
  }

  LocalDrives() {
    findDrives();
  }

  /**
   * Looks for the drives again; drives still present, images and mapped drives keep their state.
   * @return whether the list changed
   */
  synchronized boolean findDrives() {
    String[] paths = new String[MAX_DRIVES];
    String[] names = new String[MAX_DRIVES];
    int count;
    try {
      count = getNativeLibrary().findDrives(paths, names);
    } catch (ExceptionRequestFailed e) {
      count = 0;
    }
    ArrayList found = new ArrayList();
    for (int i = 0; i < count; i++) {
      LocalDrive drive = find(paths[i]);
      if (drive == null) {
        drive = newDrive(paths[i], names[i]);
      }
      if (drive != null) {
        found.add(drive);
      }
    }
    for (int i = 0; i < drives.size(); i++) {
      LocalDrive drive = (LocalDrive) drives.get(i);
      if ((drive.isImgOrIsoFile() || drive.isMapped()) && !found.contains(drive)) {
        found.add(drive);
      }
    }
    boolean changed = !found.equals(drives);
    drives = found;
    renumber();
    return changed;
  }

  private LocalDrive newDrive(String path, String name) {
    int[] capacity = new int[2];
    try {
      InterfaceNativeLibrary lib = getNativeLibrary();
      if (lib.getCdCapacity(path, capacity) >= 0) {
        return new LocalDrive(0, path, name, 2, true);
      }
      int type = lib.getFloppyCapacity(path, capacity) >= 0
          && (long) capacity[0] * capacity[1] <= FLOPPY_BYTES ? 1 : 3;
      return new LocalDrive(0, path, name, type, !lib.hasAccessRights(path));
    } catch (ExceptionRequestFailed e) {
      Trace.logError("LocalDrives", path, e);
      return null;
    }
  }

  private LocalDrive find(String name) {
    for (int i = 0; i < drives.size(); i++) {
      if (((LocalDrive) drives.get(i)).getName().equals(name)) {
        return (LocalDrive) drives.get(i);
      }
    }
    return null;
  }

  private void renumber() {
    for (int i = 0; i < drives.size(); i++) {
      ((LocalDrive) drives.get(i)).setDriveNumber(i);
    }
  }

  /** Adds an ISO (type 5) or other (type 6) image file; an ISO is always read-only. */
  synchronized LocalDrive addImageFile(String path) {
    LocalDrive drive = find(path);
    if (drive == null) {
      File file = new File(path);
      boolean iso = path.toLowerCase().endsWith(".iso");
      drive = new LocalDrive(drives.size(), path, file.getName(), iso ? 5 : 6, iso || !file.canWrite());
      drives.add(drive);
    }
    return drive;
  }

  synchronized int getNumberLocalDrives() {
    return drives.size();
  }

  synchronized LocalDrive getLocalDriveByIndex(int index) {
    return index >= 0 && index < drives.size() ? (LocalDrive) drives.get(index) : null;
  }

  LocalDrive getLocalDrive(int index) {
    return getLocalDriveByIndex(index);
  }

  /** @return the local drive mapped to the remote drive, or null */
  synchronized LocalDrive getRemoteDriveToLocalDriveMapping(int remoteDrive) {
    for (int i = 0; i < drives.size(); i++) {
      LocalDrive drive = (LocalDrive) drives.get(i);
      if (drive.isMapped() && drive.getMapping() == remoteDrive) {
        return drive;
      }
    }
    return null;
  }

  /** Whether the appliance allows only read-only mappings. */
  boolean getReadOnly() {
    return readOnly;
  }

  void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  /** The ten-second re-scan: tells the window when the drives changed. */
  void findDriveChanges(abstractJFrameVM frame) {
    if (findDrives() && frame != null) {
      frame.refresh();
    }
  }
}
