package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JFrameVM_Simple$3
    implements ActionListener
{
    
    private final JFrameVM_Simple frame;

    public void actionPerformed(ActionEvent actionevent)
    {
        JFrameVM_Simple.browseImage(frame, actionevent);
    }

    JFrameVM_Simple$3(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }
}
