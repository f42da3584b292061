package com.valtarex.vm;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JFrameVirtualMedia$5
  extends KeyAdapter
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$5(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void keyPressed(KeyEvent keyevent)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    if ((!bool) && 
      (keyevent.getKeyChar() != '\n')) {
      return;
    }
    keyevent.consume();
    JFrameVirtualMedia.refreshDrives(frame);
  }
}
