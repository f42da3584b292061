package com.valtarex.vm;

class JFrameVirtualMedia$15
  implements Runnable
{
  private final boolean visible;
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$15(JFrameVirtualMedia jframevirtualmedia, boolean flag)
  {
    frame = jframevirtualmedia;visible = flag;
  }
  
  public void run()
  {
    frame.detailsPanel.setVisible(visible);
    frame.pack();
  }
}
