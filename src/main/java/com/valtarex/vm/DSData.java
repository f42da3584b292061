package com.valtarex.vm;

import java.util.Arrays;

class DSData {
  private byte data[] = new byte[8220];
  private int usedLength = 0;
  private int header = 0;
  private int commandSize;
  private int packetStart;

  public DSData( int commandSize, int packetStart) {
    this.commandSize = commandSize;
    this.packetStart = packetStart;
  }

  public DSData( int header, int commandSize, int packetStart ) {
    this.header = header;
    this.commandSize = commandSize;
    this.packetStart = packetStart;
  }

  public void setUsedLength(int len) {
    usedLength = len;
  }

  public int getUsedLength() {
    return usedLength;
  }

  public byte[] getData() {
    return data;
  }
  
  public void setData(byte[] data) {
	    this.data = data;
	  }


  public void setData(byte position, byte data) {
    this.data[position] = data;
  }

  public int getPacketLength() {
    int packetLength = (data[packetStart] << 24) | 
    (data[packetStart + 1] << 16 & 0x00ff0000) | 
    (data[packetStart + 2] << 8 & 0x0000ff00) |
    (data[packetStart + 3] & 0x000000ff);
    return packetLength;
  }
  
	/**
	 * Set the header and command bytes to zero
	 */
	public void clearHeaderAndCommand() {

		
		for (int i = 0; i < commandSize + 8; i++ ) {
			data[i] = 0;
		    if(JFrameVirtualMedia.H)
		    {
		    	break;
		    }
		}

	}

  public int getSize() {
    return data.length;
  }

  private void clearAll() {
    Arrays.fill(data, (byte) 0x00);
  }

  public byte getInfo(final int position) {
    return data[position];
  }
}
