package com.valtarex.vm;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JFrameVM_Simple$4 extends WindowAdapter
{
    
    private final JFrameVM_Simple frame;
    
    public void windowClosing(WindowEvent windowevent)
    {
        frame.closeWindow();
    }

    JFrameVM_Simple$4(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }
}
