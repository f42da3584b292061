package com.valtarex.vm;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JFrameVirtualMedia$4
  extends KeyAdapter
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$4(JFrameVirtualMedia jframevirtualmedia)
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
    JFrameVirtualMedia.addImage(frame);
  }
}
