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
            for(int ticks = 10; frame.session.isSessionRunning() && ticks > 0; ticks--)
            {
                try
                {
                    Thread.sleep(100L);
                }
                catch(InterruptedException interruptedexception) { }
                JFrameVM_Simple$TableModelDetails tablemodel = (JFrameVM_Simple$TableModelDetails)frame.detailsTable.getModel();
                SwingUtilities.invokeLater(() -> {
                    for(int remote = 0; remote < frame.session.getNumberRemoteDrives(); remote++)
                    {
                        LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(remote);
                        if(localdrive == null)
                            continue;
                        long read = frame.session.getBytesRead(remote);
                        ((JLabel)tablemodel.getValueAt(remote, 2)).setText("" + read);
                        tablemodel.fireTableCellUpdated(remote, 2);
                        if(JFrameVM_Simple.showsBytesWritten())
                        {
                            long written = frame.session.getBytesWritten(remote);
                            ((JLabel)tablemodel.getValueAt(remote, 3)).setText("" + written);
                            tablemodel.fireTableCellUpdated(remote, 3);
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
