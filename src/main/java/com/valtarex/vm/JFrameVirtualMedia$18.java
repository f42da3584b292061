package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JFrameVirtualMedia$18
  implements ActionListener
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$18(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void actionPerformed(ActionEvent actionevent)
  {
    JFrameVirtualMedia.refreshDrives(frame);
  }
}
