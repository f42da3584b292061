package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JFrameVirtualMedia$17
  implements ActionListener
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$17(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void actionPerformed(ActionEvent actionevent)
  {
    JFrameVirtualMedia.addImage(frame);
  }
}
