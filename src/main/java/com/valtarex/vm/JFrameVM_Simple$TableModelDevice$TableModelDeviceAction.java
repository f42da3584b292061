package com.valtarex.vm;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class JFrameVM_Simple$TableModelDevice$TableModelDeviceAction extends AbstractAction
{
 
    private int lastRow;
    private int extra;
    private final JFrameVM_Simple$TableModelDevice device;

    public JFrameVM_Simple$TableModelDevice$TableModelDeviceAction(JFrameVM_Simple$TableModelDevice tablemodeldevice, int i, int j)
    {
        
        this.device = tablemodeldevice;
        lastRow = i;
        extra = j;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        device.fireTableRowsUpdated(0, lastRow);
    }
}
