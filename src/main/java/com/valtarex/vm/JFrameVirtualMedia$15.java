package com.valtarex.vm;

class JFrameVirtualMedia$15
  implements Runnable
{
  private final boolean visible;
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$15(JFrameVirtualMedia jframevirtualmedia, boolean visible)
  {
    frame = jframevirtualmedia;this.visible = visible;
  }
  
  public void run()
  {
    frame.detailsPanel.setVisible(visible);
    frame.pack();
  }
}
