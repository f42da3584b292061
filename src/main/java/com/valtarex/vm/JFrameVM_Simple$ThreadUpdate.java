package com.valtarex.vm;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class JFrameVM_Simple$ThreadUpdate extends Thread
{

    private final JFrameVM_Simple frame;

    private JFrameVM_Simple$ThreadUpdate(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }

    public void run()
    {
        while(frame.session.isSessionRunning())
        {
            for(int i = 10; frame.session.isSessionRunning() && i > 0; i--)
            {
                try
                {
                    Thread.sleep(100L);
                }
                catch(InterruptedException interruptedexception) { }
                JFrameVM_Simple$TableModelDetails tablemodel = (JFrameVM_Simple$TableModelDetails)frame.detailsTable.getModel();
                SwingUtilities.invokeLater(() -> {
                    for(int j = 0; j < frame.session.getNumberRemoteDrives(); j++)
                    {
                        LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(j);
                        if(localdrive == null)
                            continue;
                        long l = frame.session.getBytesRead(j);
                        ((JLabel)tablemodel.getValueAt(j, 2)).setText((new StringBuilder()).append("").append(l).toString());
                        tablemodel.fireTableCellUpdated(j, 2);
                        if(JFrameVM_Simple.showsBytesWritten())
                        {
                            long l1 = frame.session.getBytesWritten(j);
                            ((JLabel)tablemodel.getValueAt(j, 3)).setText((new StringBuilder()).append("").append(l1).toString());
                            tablemodel.fireTableCellUpdated(j, 3);
                        }
                    }
                });
            }
        }
    }

    JFrameVM_Simple$ThreadUpdate(JFrameVM_Simple jframevm_simple, JFrameVM_Simple$1 ignored)
    {
        this(jframevm_simple);
    }
}
