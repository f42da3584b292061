package com.valtarex.vm;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class JFrameVirtualMedia$9
  implements FocusListener
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$9(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void focusGained(FocusEvent focusevent)
  {
    frame.toFront();
    frame.show();
  }
  
  public void focusLost(FocusEvent focusevent) {}
}
