package com.valtarex.vm;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

public class JFrameVirtualMedia$TableModelDetails extends AbstractTableModel
{
  private String[] columnNames = { decryptString(""), decryptString(""), decryptString(""), decryptString(""), decryptString("") };
  
  private Object[][] rows;
  private final JFrameVirtualMedia frame;
  
  public JFrameVirtualMedia$TableModelDetails(JFrameVirtualMedia jframevirtualmedia)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    frame = jframevirtualmedia;
    // Wait until the remote session reports its drives
    while (!jframevirtualmedia.session.hasSessionBeenInitialized())
    {
      try
      {
        Thread.sleep(50L);
      }
      catch (InterruptedException _ex)
      {
        if (bool) {
          break;
        }
      }
    }
    
    int count = jframevirtualmedia.session.getNumberRemoteDrives();
    
    rows = new Object[count][5];
    
    for (int row = 0; row < count; row++)
    {
      setRow(row, false);
      if (bool) {
        break;
      }
    }
  }
  
  public int getColumnCount()
  {
    return columnNames.length;
  }
  
  public int getRowCount()
  {
    return rows.length;
  }
  
  public String getColumnName(int column)
  {
    return columnNames[column];
  }
  
  public Object getValueAt(int row, int column)
  {
    return rows[row][column];
  }
  
  public Class getColumnClass(int column)
  {
    return getValueAt(0, column).getClass();
  }
  
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
  
  public void setValueAt(Object value, int row, int column) {}
  
  public void setRow(int row, boolean mapped)
  {
    boolean bool = JFrameVirtualMedia.H;
    int icon = 0;
    String remoteTypeName = "";
    String typeName = "";
    
    int remoteType = frame.session.getRemoteDriveType(row);
    if (!bool)
    {
      if (remoteType == 2)
      {
        remoteTypeName = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else
      {
        remoteType = frame.session.getRemoteDriveType(row);
        if (remoteType == 1)
        {
          remoteTypeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
        else
        {
          remoteType = frame.session.getRemoteDriveType(row);
          if (remoteType == 4) {
            remoteTypeName = JFrameVirtualMedia.resources.getString(decryptString(""));
          }
        }
      }
    }
    else if (remoteType == 2)
    {
      remoteTypeName = JFrameVirtualMedia.resources.getString(decryptString(""));
    }
    rows[row][0] = new JLabel(remoteTypeName);
    
    if ((!bool) && (mapped))
    {
      LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(row);
      
      int type = localdrive.getType();
      if (type == 2)
      {
        icon = 1;
        typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else if (type == 1)
      {
        icon = 0;
        typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else if (type == 3)
      {
        icon = 2;
        typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else if (type == 4)
      {
        icon = 2;
        typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      rows[row][1] = new JLabel(localdrive.getName() + decryptString("") + typeName, Icons.getIcon(icon), JLabel.LEFT);
      rows[row][2] = new JLabel("");
      rows[row][3] = new JLabel("");
      rows[row][4] = new JLabel(JFrameVirtualMedia.resources.getString(decryptString("")));
    }
    else
    {
      if (!bool)
      {
        rows[row][1] = new JLabel(JFrameVirtualMedia.resources.getString(decryptString("")));
        rows[row][2] = new JLabel("");
        rows[row][3] = new JLabel("");
      }
      rows[row][4] = new JLabel("");
    }
    fireTableCellUpdated(row, 1);
    fireTableCellUpdated(row, 2);
    fireTableCellUpdated(row, 3);
    fireTableCellUpdated(row, 4);
  }
  
  // Decodes the XOR-masked string constants of this class.
  private static String decryptString(String string)
  {
    char[] c = string.toCharArray();
    int i1 = c.length;
    
    for (int i2 = 0; i2 < i1; i2++)
    {
      int i3 = 0;
      
      switch (i2 % 5)
      {
      case 0:    i3 = 7;
        break;
      case 1:    i3 = 118;
        break;
      case 2:    i3 = 121;
        break;
      case 3:    i3 = 29;
        break;
      default:     i3 = 41;
      }
      
      c[i2] = ((char)(c[i2] ^ i3));
    }
    
    return new String(c);
  }
}
