package com.valtarex.vm;

class JFrameVM_Simple$5
    implements Runnable
{

    private final boolean bTemp;
    private final JFrameVM_Simple frame;

    public void run()
    {
        if(JFrameVM_Simple.showsBytesWritten())
            frame.detailsPanel.setVisible(bTemp);
        frame.pack();
    }

    JFrameVM_Simple$5(JFrameVM_Simple jframevm_simple, boolean flag)
    {
        
        this.frame = jframevm_simple;
        bTemp = flag;
    }
}
