package com.valtarex.vm;

class JFrameVM_Simple$5
    implements Runnable
{

    private final boolean visible;
    private final JFrameVM_Simple frame;

    public void run()
    {
        if(JFrameVM_Simple.showsBytesWritten())
            frame.detailsPanel.setVisible(visible);
        frame.pack();
    }

    JFrameVM_Simple$5(JFrameVM_Simple jframevm_simple, boolean visible)
    {
        
        this.frame = jframevm_simple;
        this.visible = visible;
    }
}
