package com.valtarex.vm;

/**
 * A drive or image file of this machine that can be mapped to a remote drive. Types: 1 floppy,
 * 2 CD/DVD, 3 hard or USB disk, 4 removable disk, 5 ISO image, 6 IMG image.
 */
class LocalDrive {
  private int driveNumber;
  private final String name;
  private final String description;
  private final int type;
  private boolean mapped;
  private boolean readOnly;
  private int mapping = -1;

  LocalDrive(int driveNumber, String name, String description, int type, boolean readOnly) {
    this.driveNumber = driveNumber;
    this.name = name;
    this.description = description;
    this.type = type;
    this.readOnly = readOnly;
  }

  int getDriveNumber() {
    return driveNumber;
  }

  void setDriveNumber(int driveNumber) {
    this.driveNumber = driveNumber;
  }

  String getName() {
    return name;
  }

  String getDescription() {
    return description;
  }

  int getType() {
    return type;
  }

  boolean isMapped() {
    return mapped;
  }

  void setMapped(boolean mapped) {
    this.mapped = mapped;
  }

  boolean isReadOnly() {
    return readOnly;
  }

  void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
  }

  boolean isImgOrIsoFile() {
    return type == 5 || type == 6;
  }

  /** The remote drive this drive is mapped to. */
  int getMapping() {
    return mapping;
  }

  void setMapping(int mapping) {
    this.mapping = mapping;
  }
}
