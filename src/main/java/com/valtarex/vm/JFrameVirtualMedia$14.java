package com.valtarex.vm;

class JFrameVirtualMedia$14
  implements Runnable
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$14(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void run()
  {
    frame.clientTable.setAutoCreateColumnsFromModel(false);
    frame.clientTable.setModel(new JFrameVirtualMedia$TableModelClient(frame));
  }
}
