package com.valtarex.vm;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class JFrameVirtualMedia$ThreadUpdate
  extends Thread
{
  private final JFrameVirtualMedia frame;
  
  private JFrameVirtualMedia$ThreadUpdate(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  // Refreshes the transfer statistics every 100 ms while the session is running.
  public void run()
  {
    boolean bool = JFrameVirtualMedia.H;
    
    while (frame.session.isSessionRunning())
    {
      for (int j = 10; frame.session.isSessionRunning(); j--)
      {
        if ((bool) || (j <= 0)) {
          break;
        }
        try
        {
          Thread.sleep(100L);
        }
        catch (InterruptedException _ex) {}
        JFrameVirtualMedia$TableModelDetails tablemodeldetails = (JFrameVirtualMedia$TableModelDetails)frame.detailsTable.getModel();
        SwingUtilities.invokeLater(() -> {
          for (int i = 0; i < frame.session.getNumberRemoteDrives(); i++)
          {
            LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(i);
            if (localdrive != null)
            {
              int k = frame.session.getDuration(i);
            
              long l = frame.session.getBytesRead(i);
              long l1 = frame.session.getBytesWritten(i);
            
              JLabel jlabel = (JLabel)tablemodeldetails.getValueAt(i, 2);
              if (l >= 1000000L)
              {
                // thousandths, padded to three digits
                jlabel.setText("" + l / 1000000L + "." + String.valueOf(l % 1000000L / 1000L + 1000L).substring(1) + "");
              }
              else
              {
                jlabel.setText("" + l);
              }
            
              tablemodeldetails.fireTableCellUpdated(i, 2);
            
              jlabel = (JLabel)tablemodeldetails.getValueAt(i, 3);
              if (l1 >= 1000000L)
              {
                jlabel.setText("" + l1 / 1000000L + "." + String.valueOf(l1 % 1000000L / 1000L + 1000L).substring(1) + "");
              }
              else
              {
                jlabel.setText("" + l1);
              }
            
              tablemodeldetails.fireTableCellUpdated(i, 3);
            
              jlabel = (JLabel)tablemodeldetails.getValueAt(i, 4);
              jlabel.setText(JFrameVirtualMedia.formatDuration(frame, k));
              tablemodeldetails.fireTableCellUpdated(i, 4);
            }
          }
        });
      }
    }
  }
  
  JFrameVirtualMedia$ThreadUpdate(JFrameVirtualMedia jframevirtualmedia, JFrameVirtualMedia$1 unused)
  {
    this(jframevirtualmedia);
  }
}
