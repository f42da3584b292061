package com.valtarex.vm;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JFrameVirtualMedia$8
  extends KeyAdapter
{
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$8(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public void keyPressed(KeyEvent keyevent)
  {
    boolean bool = JFrameVirtualMedia.H;
    int keyChar = keyevent.getKeyChar();
    
    if (!bool)
    {
      if (keyChar != '\n') {
        return;
      }
      keyevent.consume();
      keyChar = frame.detailsCheckBox.isSelected() ? 1 : 0;
    }
    // Enter toggles the check box
    if (keyChar != 0)
    {
      frame.detailsCheckBox.setSelected(false);
      if (bool) {
        frame.detailsCheckBox.setSelected(true);
      }
    }
    else
    {
      frame.detailsCheckBox.setSelected(true);
    }
    JFrameVirtualMedia.showDetails(frame);
  }
}
