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
    
    int i = jframevirtualmedia.session.getNumberRemoteDrives();
    
    rows = new Object[i][5];
    
    for (int j = 0; j < i; j++)
    {
      setRow(j, false);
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
  
  public String getColumnName(int i)
  {
    return columnNames[i];
  }
  
  public Object getValueAt(int i, int j)
  {
    return rows[i][j];
  }
  
  public Class getColumnClass(int i)
  {
    return getValueAt(0, i).getClass();
  }
  
  public boolean isCellEditable(int i, int j)
  {
    return false;
  }
  
  public void setValueAt(Object object, int i, int j) {}
  
  public void setRow(int i, boolean flag)
  {
    boolean bool = JFrameVirtualMedia.H;
    int k = 0;
    String str = "";
    String str1 = "";
    
    int m = frame.session.getRemoteDriveType(i);
    if (!bool)
    {
      if (m == 2)
      {
        str = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else
      {
        m = frame.session.getRemoteDriveType(i);
        if (m == 1)
        {
          str = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
        else
        {
          m = frame.session.getRemoteDriveType(i);
          if (m == 4) {
            str = JFrameVirtualMedia.resources.getString(decryptString(""));
          }
        }
      }
    }
    else if (m == 2)
    {
      str = JFrameVirtualMedia.resources.getString(decryptString(""));
    }
    rows[i][0] = new JLabel(str);
    
    if ((!bool) && (flag))
    {
      LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(i);
      
      int n = localdrive.getType();
      if (n == 2)
      {
        k = 1;
        str1 = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else if (n == 1)
      {
        k = 0;
        str1 = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else if (n == 3)
      {
        k = 2;
        str1 = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      else if (n == 4)
      {
        k = 2;
        str1 = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      rows[i][1] = new JLabel(localdrive.getName() + decryptString("") + str1, Icons.getIcon(k), JLabel.LEFT);
      rows[i][2] = new JLabel("");
      rows[i][3] = new JLabel("");
      rows[i][4] = new JLabel(JFrameVirtualMedia.resources.getString(decryptString("")));
    }
    else
    {
      if (!bool)
      {
        rows[i][1] = new JLabel(JFrameVirtualMedia.resources.getString(decryptString("")));
        rows[i][2] = new JLabel("");
        rows[i][3] = new JLabel("");
      }
      rows[i][4] = new JLabel("");
    }
    fireTableCellUpdated(i, 1);
    fireTableCellUpdated(i, 2);
    fireTableCellUpdated(i, 3);
    fireTableCellUpdated(i, 4);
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
