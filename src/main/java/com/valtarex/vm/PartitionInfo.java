package com.valtarex.vm;

// SKELETON: to be replaced by the real partition entry
public class PartitionInfo {
  public PartitionInfo(byte[] sector, int offset) {}
  public int getStartCylinder() { return 0; }
  public int getStartHeads() { return 0; }
  public int getStartSector() { return 0; }
  public int getEndCylinder() { return 0; }
  public int getEndHeads() { return 0; }
  public int getEndSector() { return 0; }
  public long getLBAStart() { return 0; }
  public long getSize() { return 0; }
  public void calculateDeviceCHS(int[] chs) {}
}
