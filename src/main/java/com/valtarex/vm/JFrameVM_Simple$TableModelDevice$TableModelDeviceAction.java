package com.valtarex.vm;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class JFrameVM_Simple$TableModelDevice$TableModelDeviceAction extends AbstractAction
{
 
    private int lastRow;
    private int extra;
    private final JFrameVM_Simple$TableModelDevice device;

    public JFrameVM_Simple$TableModelDevice$TableModelDeviceAction(JFrameVM_Simple$TableModelDevice tablemodeldevice, int lastRow, int extra)
    {
        
        this.device = tablemodeldevice;
        this.lastRow = lastRow;
        this.extra = extra;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        device.fireTableRowsUpdated(0, lastRow);
    }
}
