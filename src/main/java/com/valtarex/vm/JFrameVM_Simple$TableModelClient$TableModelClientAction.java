package com.valtarex.vm;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class JFrameVM_Simple$TableModelClient$TableModelClientAction extends AbstractAction
{

    private int lastRow;
    private int extra;
    private int row;
    private final JFrameVM_Simple$TableModelClient model;

    public JFrameVM_Simple$TableModelClient$TableModelClientAction(JFrameVM_Simple$TableModelClient client, int lastRow, int extra, int row)
    {
        
        this.model = client;
        this.lastRow = lastRow;
        this.extra = extra;
        this.row = row;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        int driveIndex = ((Integer)JFrameVM_Simple$TableModelClient.getRows(model)[row][3]).intValue();
        if(JFrameVM_Simple.showsBytesWritten())
        {
            if(driveIndex >= 0)
            {
                LocalDrive localdrive = JFrameVM_Simple$TableModelClient.getFrame(model).drives.getLocalDriveByIndex(driveIndex);
                JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox.setSelected(localdrive.isReadOnly() || localdrive.isImgOrIsoFile());
                // only an unmapped, writable, non-image drive may change its read-only state
                JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox.setEnabled(!localdrive.isMapped() && !localdrive.isReadOnly() && !localdrive.isImgOrIsoFile());
            } else
            {
                JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox.setSelected(false);
                JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox.setEnabled(false);
            }
        }
        model.fireTableRowsUpdated(0, lastRow);
    }
}
