package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

class JFrameVM_Simple$7
    implements ActionListener
{
    
    private final JFrameVM_Simple frame;

    public void actionPerformed(ActionEvent actionevent)
    {
        frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    }

    JFrameVM_Simple$7(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }
}
