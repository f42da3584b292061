package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JFrameVM_Simple$6
    implements ActionListener
{
    
    private final JFrameVM_Simple frame;

    public void actionPerformed(ActionEvent actionevent)
    {
        frame.readOnlyAction(actionevent);
    }

    JFrameVM_Simple$6(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }
}
