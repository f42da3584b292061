package com.valtarex.vm;

// SKELETON: to be replaced by the real packet
public class PacketAVMP {
  public PacketAVMP(DSData data) {}
  public void setMessageType(int type, int length) {}
  public DSData getData() { return null; }
}
