package com.valtarex.vm;

class JFrameVirtualMedia$12
  implements Runnable
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$12(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void run()
  {
    frame.clientTable.setAutoCreateColumnsFromModel(false);
    frame.clientTable.setModel(new JFrameVirtualMedia$TableModelClient(frame));
  }
}
