package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JFrameVirtualMedia$19
  implements ActionListener
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$19(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void actionPerformed(ActionEvent actionevent)
  {
    JFrameVirtualMedia.usbReset(frame);
  }
}
