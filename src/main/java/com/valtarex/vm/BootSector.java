package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.OS;

import java.util.ArrayList;

public class BootSector {
  protected int driveHandle; // the handle to the boot device
  protected ArrayList partitions = new ArrayList(); // a list of the partitions
  protected String bootType; // the way in which an MBR was found
  protected int mode; // the drive access mode
  protected byte[] sectorData; // the boot sector
 
  public BootSector(int driveHandle, int mode) throws Exception {
    Trace.logInfo(unscramble(""), unscramble("") + driveHandle + unscramble("") + mode);
    this.driveHandle = driveHandle;
    this.mode = mode;
  }

  /**
   * Indicates whether a MBR was found
   * @return true when a MBR is present on the device
   */
  boolean hasMBR() {
    return bootType.compareTo(unscramble("")) == 0;
  }

  /**
   * Read in the first sector of the device
   * @param sector the sector reported when the read fails
   * @return the actual data from the sector
   * @throws Exception when the sector cannot be read
   */
  
  protected byte[] readSector(int sector) throws Exception {
    byte[] data = new byte[512];
    int bytes;
    if ((this.mode != 1) && 
        (this.mode != 6) && OS.isWindows()) {
      Trace.logInfo(unscramble(""), unscramble(""));
      bytes = LocalDrives.getNativeLibrary().readDrive(this.driveHandle, 0, 512, data);
    } else {
      Trace.logInfo(unscramble(""), unscramble(""));
      LocalDrives.getNativeLibrary().seekDrive(this.driveHandle, 0L);
      bytes = LocalDrives.getNativeLibrary().readDrive(this.driveHandle, data);
    }
    if (bytes != 512) 
      throw new Exception(unscramble("") + sector + "");
    Trace.logInfo(unscramble(""), unscramble(""));
    return data;
  }

  /**
   * Load the boot sector
   * @throws Exception when the boot sector cannot be read
   */
  void load() throws Exception {
    partitions.clear();
    sectorData = readSector(0);
    int count = sectorData[0] & 0xff;
    int[] offsets;
    if (count == 0xEB) { // check for a jump code (EB)
      Trace.logInfo(unscramble(""), unscramble(""));
      bootType = unscramble("");
      return;
    }
    Trace.logInfo(unscramble(""), unscramble(""));
    bootType = unscramble("");
    count = 4;
    offsets = new int[count];
    offsets[0] = 0x01BE;
    offsets[1] = 0x01CE;
    offsets[2] = 0x01DE;
    offsets[3] = 0x01EE;
    for (int i = 0; i < count; i++) {
      PartitionInfo entry = new PartitionInfo(sectorData, offsets[i]);
      if (entry.getLBAStart() > 0) partitions.add(entry);
    }
    Trace.logInfo(unscramble(""), unscramble("") + partitions.size() + unscramble(""));
  }

  //----------------------- WORKER FUNCTIONS --------------------------

  /**
   * Return the number of partitions found on the device
   * @return the number of partitions found
   */
  public int getPartitionCount() {
    return partitions.size();
  }

  /**
   * Return the partition information at the specified index
   * @param index the partition to look at
   * @return the information for a partition
   */
  public PartitionInfo getPartitionAt(int index) {
    return (PartitionInfo) partitions.get(index);
  }

  /**
   * Calculate the CHS size and geometry of this boot sector
   * @param lba the LBA size of the media
   * @param chs an array of 3 integers to receive the cylinders, heads, and sectors
   */
  public void getCHS(int lba, int[] chs) {
    if (!this.hasMBR()) {
      int heads = ((sectorData[0x001B] & 0xFF) << 8) | (sectorData[0x001A] & 0xFF);
      int sectors = ((sectorData[0x0019] & 0xFF) << 8) | (sectorData[0x0018] & 0xFF);
      chs[0] = heads * sectors == 0 ? 0 : lba / (heads * sectors);
      chs[1] = heads;
      chs[2] = sectors;
    } else if (partitions.size() > 0)
      ((PartitionInfo) partitions.get(0)).calculateDeviceCHS(chs);
  }

  //----------------------------- TEST ROUTINES --------------------

  /**
   * Test the functionality of this class
   */
  public static void main(String[] argv) {
    try {
      String drive = unscramble("");
      int handle = LocalDrives.getNativeLibrary().openDrive(drive, false, true);
      if (handle < 0) 
        throw new Exception(unscramble(""));
      BootSector boots = new BootSector(handle, 3);
      boots.load();
      if (boots.hasMBR() && boots.getPartitionCount() > 0) {
        System.out.println(unscramble("") + boots.getPartitionCount());
        PartitionInfo partition = boots.getPartitionAt(0);
        System.out.println(unscramble(""));
        System.out.println(unscramble("") + partition.getStartCylinder() + "" + partition.getStartHeads()
            + "" + partition.getStartSector());
        System.out.println(unscramble("") + partition.getEndCylinder() + "" + partition.getEndHeads()
            + "" + partition.getEndSector());
        System.out.println(unscramble("") + partition.getLBAStart() + unscramble("") + partition.getSize());
        System.out.println(" ");
      }
      int[] size = new int[2];
      size[0] = 0;
      size[1] = 0;
      LocalDrives.getNativeLibrary().getFloppyCapacity(drive, size);
      int[] geom = new int[3];
      geom[0] = 0;
      geom[1] = 0;
      boots.getCHS(size[0], geom);
      System.out.println(unscramble("") + ((boots.hasMBR()) ? unscramble("") : unscramble("")));
      System.out.println(unscramble("") + size[0]);
      System.out.println(unscramble("") + 
          geom[0] + "" + geom[1] + "" + geom[2]);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static String unscramble(String name) {
    char[] buffer = name.toCharArray();
    int bufferSize = buffer.length;
    int constant;
      
    for (int offset = 0; offset < bufferSize; offset++) {
      switch (offset%5) {
        case 0: {
          constant = 68;
          break;
        }
        case 1: {
          constant = 73;
          break;
        }
        case 2: {
          constant = 101;
          break;
        }
        case 3: {
          constant = 122;
          break;
        }
        default: {
          constant = 100;
          break;
        }
      }
      char c = buffer[offset];
      buffer[offset] = (char) (c ^ constant);
    }
    return new String(buffer);
  }
}
