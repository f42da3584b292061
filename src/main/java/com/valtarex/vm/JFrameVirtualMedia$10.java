package com.valtarex.vm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JFrameVirtualMedia$10
  extends WindowAdapter
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$10(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void windowClosing(WindowEvent windowevent)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    if (!bool)
    {
      if (!JFrameVirtualMedia.mayClose(frame)) {
        return;
      }
      frame.session.terminate();
      frame.setVisible(false);
    }
    frame.dispose();
  }
}
