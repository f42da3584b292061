package com.valtarex.vm;

class JFrameVM_Simple$14
    implements Runnable
{
    
    private final JFrameVM_Simple frame;

    public void run()
    {
        frame.refresh();
    }

    JFrameVM_Simple$14(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }
}
