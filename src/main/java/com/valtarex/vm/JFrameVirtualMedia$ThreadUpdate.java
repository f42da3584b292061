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
      for (int ticks = 10; frame.session.isSessionRunning(); ticks--)
      {
        if ((bool) || (ticks <= 0)) {
          break;
        }
        try
        {
          Thread.sleep(100L);
        }
        catch (InterruptedException _ex) {}
        JFrameVirtualMedia$TableModelDetails tablemodeldetails = (JFrameVirtualMedia$TableModelDetails)frame.detailsTable.getModel();
        SwingUtilities.invokeLater(() -> {
          for (int remote = 0; remote < frame.session.getNumberRemoteDrives(); remote++)
          {
            LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(remote);
            if (localdrive != null)
            {
              int duration = frame.session.getDuration(remote);
            
              long read = frame.session.getBytesRead(remote);
              long written = frame.session.getBytesWritten(remote);
            
              JLabel jlabel = (JLabel)tablemodeldetails.getValueAt(remote, 2);
              if (read >= 1000000L)
              {
                // thousandths, padded to three digits
                jlabel.setText("" + read / 1000000L + "." + String.valueOf(read % 1000000L / 1000L + 1000L).substring(1));
              }
              else
              {
                jlabel.setText("" + read);
              }
            
              tablemodeldetails.fireTableCellUpdated(remote, 2);
            
              jlabel = (JLabel)tablemodeldetails.getValueAt(remote, 3);
              if (written >= 1000000L)
              {
                jlabel.setText("" + written / 1000000L + "." + String.valueOf(written % 1000000L / 1000L + 1000L).substring(1));
              }
              else
              {
                jlabel.setText("" + written);
              }
            
              tablemodeldetails.fireTableCellUpdated(remote, 3);
            
              jlabel = (JLabel)tablemodeldetails.getValueAt(remote, 4);
              jlabel.setText(JFrameVirtualMedia.formatDuration(frame, duration));
              tablemodeldetails.fireTableCellUpdated(remote, 4);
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
