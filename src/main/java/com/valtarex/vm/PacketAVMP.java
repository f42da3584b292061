package com.valtarex.vm;

import java.nio.ByteBuffer;

/**
 * A packet between the program and the appliance: a 10-byte header (bytes 4..7 the whole length,
 * big-endian, bytes 8..9 the message type) and a body. The fields of each type follow in the order
 * the comments give.
 */
public class PacketAVMP {
  public static final int HEADER_LENGTH = 10;

  /** Program to appliance: int device id. */
  public static final int CONNECT = 1;
  /** Appliance to program: byte count of remote drives, then a byte type each (1 floppy, 2 CD, 4 disk). */
  public static final int SESSION_INIT = 2;
  /** Program to appliance: short remote drive, byte read-only, long blocks, int block size, int cylinders, heads, sectors. */
  public static final int MAP = 3;
  /** Program to appliance: short remote drive. */
  public static final int UNMAP = 4;
  /** Appliance to program: short remote drive, long first block, int block count. */
  public static final int READ = 5;
  /** Program to appliance: short remote drive, long first block, int block count, the bytes read. */
  public static final int READ_REPLY = 6;
  /** Appliance to program: short remote drive, long first block, the bytes to write. */
  public static final int WRITE = 7;
  /** Program to appliance: short remote drive, int bytes written (-1 refused or failed). */
  public static final int WRITE_REPLY = 8;
  /** Appliance to program: int action, short remote drive. */
  public static final int UNMAP_NOTICE = 9;
  /** Appliance to program: short remote drive. */
  public static final int EJECT = 10;
  /** Appliance to program: byte locked. */
  public static final int LOCK_STATE = 11;
  /** Appliance to program: byte reserve enabled. */
  public static final int RESERVE_ENABLED = 12;
  /** Appliance to program: no body. */
  public static final int WARNING = 13;
  /** Appliance to program: byte kind. */
  public static final int SESSION_END = 14;
  /** Program to appliance: byte reserve. */
  public static final int RESERVE_KVM = 15;
  /** Program to appliance: short device. */
  public static final int USB_RESET = 16;
  /** Program to appliance: int level, then the message as modified UTF-8 (short length, bytes). */
  public static final int LOG_EVENT = 17;
  /** Program to appliance, after ten seconds with nothing sent: no body. */
  public static final int HEARTBEAT = 1024;

  private DSData data;
  private final ByteBuffer buffer;

  PacketAVMP(DSData data) {
    this(data.getData());
    this.data = data;
    data.clearHeaderAndCommand();
  }

  public PacketAVMP(byte[] bytes) {
    buffer = ByteBuffer.wrap(bytes);
    buffer.position(HEADER_LENGTH);
  }

  public void setMessageType(int type, int length) {
    buffer.putInt(4, length);
    buffer.putShort(8, (short) type);
    if (data != null) {
      data.setUsedLength(length);
    }
  }

  public int getMessageType() {
    return buffer.getShort(8) & 0xffff;
  }

  public int getLength() {
    return buffer.getInt(4);
  }

  /** The packet's bytes, positioned at the next body field. */
  public ByteBuffer getBuffer() {
    return buffer;
  }

  DSData getData() {
    return data;
  }
}
