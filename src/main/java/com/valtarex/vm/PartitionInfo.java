package com.valtarex.vm;

/**
 * One 16-byte partition entry of a master boot record.
 */
public class PartitionInfo {
  private final int startHeads;
  private final int startSector;
  private final int startCylinder;
  private final int endHeads;
  private final int endSector;
  private final int endCylinder;
  private final long lbaStart;
  private final long size;

  public PartitionInfo(byte[] sector, int offset) {
    startHeads = sector[offset + 1] & 0xFF;
    startSector = sector[offset + 2] & 0x3F;
    startCylinder = ((sector[offset + 2] & 0xC0) << 2) | (sector[offset + 3] & 0xFF);
    endHeads = sector[offset + 5] & 0xFF;
    endSector = sector[offset + 6] & 0x3F;
    endCylinder = ((sector[offset + 6] & 0xC0) << 2) | (sector[offset + 7] & 0xFF);
    lbaStart = readLong(sector, offset + 8);
    size = readLong(sector, offset + 12);
  }

  private static long readLong(byte[] data, int offset) {
    return (data[offset] & 0xFFL) | (data[offset + 1] & 0xFFL) << 8
        | (data[offset + 2] & 0xFFL) << 16 | (data[offset + 3] & 0xFFL) << 24;
  }

  public int getStartCylinder() { return startCylinder; }
  public int getStartHeads() { return startHeads; }
  public int getStartSector() { return startSector; }
  public int getEndCylinder() { return endCylinder; }
  public int getEndHeads() { return endHeads; }
  public int getEndSector() { return endSector; }
  public long getLBAStart() { return lbaStart; }
  public long getSize() { return size; }

  /**
   * The geometry of the device, taken from the end of this partition
   * @param chs an array of 3 integers to receive the cylinders, heads, and sectors
   */
  public void calculateDeviceCHS(int[] chs) {
    int heads = endHeads + 1;
    int sectors = endSector;
    chs[0] = sectors == 0 ? 0 : (int) ((lbaStart + size) / (heads * sectors));
    chs[1] = heads;
    chs[2] = sectors;
  }
}
