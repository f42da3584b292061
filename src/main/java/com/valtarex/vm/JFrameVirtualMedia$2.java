package com.valtarex.vm;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JFrameVirtualMedia$2
  extends KeyAdapter
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$2(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void keyPressed(KeyEvent keyevent)
  {
    frame.this_ClientkeyPressed(keyevent);
  }
}
