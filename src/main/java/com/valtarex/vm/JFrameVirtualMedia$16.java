package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

class JFrameVirtualMedia$16
  implements ActionListener
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$16(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void actionPerformed(ActionEvent actionevent)
  {
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
  }
}
