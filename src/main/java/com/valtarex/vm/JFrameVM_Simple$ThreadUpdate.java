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
        while(frame.c.isSessionRunning())
        {
            for(int i = 10; frame.c.isSessionRunning() && i > 0; i--)
            {
                try
                {
                    Thread.sleep(100L);
                }
                catch(InterruptedException interruptedexception) { }
                JFrameVM_Simple$TableModelDetails tablemodel = (JFrameVM_Simple$TableModelDetails)frame.k.getModel();
                SwingUtilities.invokeLater(() -> {
                    for(int j = 0; j < frame.c.getNumberRemoteDrives(); j++)
                    {
                        LocalDrive localdrive = frame.d.getRemoteDriveToLocalDriveMapping(j);
                        if(localdrive == null)
                            continue;
                        long l = frame.c.getBytesRead(j);
                        ((JLabel)tablemodel.getValueAt(j, 2)).setText((new StringBuilder()).append("").append(l).toString());
                        tablemodel.fireTableCellUpdated(j, 2);
                        if(JFrameVM_Simple._access$300())
                        {
                            long l1 = frame.c.getBytesWritten(j);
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
