/*
 * Lists the drive operations a platform's native library provides. It covers finding drives,
 * checking them, reading capacity and a CD's table of contents, locking, unlocking and ejecting
 * CDs, and handle-based access. openDrive returns the handle used by the seek, read, write and
 * close calls. Every call may throw ExceptionRequestFailed.
 */
package com.valtarex.vm;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

/**
 * The drive access that each operating system's native library gives.
 */
public interface InterfaceNativeLibrary {
  void initLib() throws ExceptionRequestFailed;

  int findDrives(String[] drivePaths, String[] driveNames) throws ExceptionRequestFailed;

  boolean storageCheckVerify(String drive) throws ExceptionRequestFailed;

  boolean hasAccessRights(String drive) throws ExceptionRequestFailed;

  /**
   * ApplianceSession reads capacity[0] as the block count and capacity[1] as the block size, and
   * treats a negative result as failure. getFloppyCapacity is used in the same way.
   */
  int getCdCapacity(String drive, int[] capacity) throws ExceptionRequestFailed;

  int getCdToc(String drive, byte[] toc) throws ExceptionRequestFailed;

  int getFloppyCapacity(String drive, int[] capacity) throws ExceptionRequestFailed;

  int lockCd(String drive) throws ExceptionRequestFailed;

  int unlockCd(String drive) throws ExceptionRequestFailed;

  int ejectCd(String drive) throws ExceptionRequestFailed;

  /**
   * The returned int is the handle that the seek, read, write and close calls take.
   */
  int openDrive(String drive, boolean access, boolean exclusive) throws ExceptionRequestFailed;

  void closeDrive(int handle) throws ExceptionRequestFailed;

  void seekDrive(int handle, long offset) throws ExceptionRequestFailed;

  int readDrive(int handle, byte[] buffer) throws ExceptionRequestFailed;

  int readDrive(int handle, int length, byte[] buffer) throws ExceptionRequestFailed;

  int readDrive(int handle, int sector, int count, byte[] buffer) throws ExceptionRequestFailed;

  int readCDDevice(int handle, int sector, byte[] buffer) throws ExceptionRequestFailed;

  int writeDrive(int handle, byte[] buffer) throws ExceptionRequestFailed;

  int writeSectors(int handle, int sector, int size, int count, byte[] buffer) throws ExceptionRequestFailed;
}
