package com.valtarex.vm;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

class JFrameVirtualMedia$3
  extends KeyAdapter
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$3(JFrameVirtualMedia jframevirtualmedia)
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
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
  }
}
