package com.valtarex.vm;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

public class JFrameVM_Simple$TableModelClient$TableModelClientAction extends AbstractAction
{

    private int lastRow;
    private int extra;
    private int row;
    private final JFrameVM_Simple$TableModelClient model;

    public JFrameVM_Simple$TableModelClient$TableModelClientAction(JFrameVM_Simple$TableModelClient client, int i, int j, int k)
    {
        
        this.model = client;
        lastRow = i;
        extra = j;
        row = k;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        int k = ((Integer)JFrameVM_Simple$TableModelClient.getRows(model)[row][3]).intValue();
        if(JFrameVM_Simple.showsBytesWritten())
        {
            if(k >= 0)
            {
                LocalDrive localdrive = JFrameVM_Simple$TableModelClient.getFrame(model).drives.getLocalDriveByIndex(k);
                JCheckBox jcheckbox = JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox;
                jcheckbox.setSelected(localdrive.isReadOnly() || localdrive.isImgOrIsoFile());
                JCheckBox jcheckbox1 = JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox;
                // only an unmapped, writable, non-image drive may change its read-only state
                jcheckbox1.setEnabled(!localdrive.isMapped() && !localdrive.isReadOnly() && !localdrive.isImgOrIsoFile());
            } else
            {
                JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox.setSelected(false);
                JFrameVM_Simple$TableModelClient.getFrame(model).readOnlyCheckBox.setEnabled(false);
            }
        }
        model.fireTableRowsUpdated(0, lastRow);
    }
}
