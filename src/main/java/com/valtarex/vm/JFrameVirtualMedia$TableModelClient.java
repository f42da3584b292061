package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.awt.Cursor;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class JFrameVirtualMedia$TableModelClient extends AbstractTableModel
{
  private String[] columnNames = { decryptString(""), decryptString(""), decryptString("") };
  
  private Object[][] rows;
  private final JFrameVirtualMedia frame;
  
  public JFrameVirtualMedia$TableModelClient(JFrameVirtualMedia jframevirtualmedia)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    frame = jframevirtualmedia;
    int i = jframevirtualmedia.drives.getNumberLocalDrives();
    
    rows = new Object[i][5];
    for (int j = 0; j < i; j++)
    {
      LocalDrive localdrive = jframevirtualmedia.drives.getLocalDriveByIndex(j);
      
      int k = 0;
      String typeName = "";
      
      int m = localdrive.getType();
      
      if (!bool)
      {
        if (m == 2)
        {
          k = 1;
          typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
        else if (m == 1)
        {
          k = 0;
          typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
        else if (m == 3)
        {
          k = 2;
          typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
        else if (m == 5)
        {
          k = 1;
          typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
        else if (m == 6)
        {
          k = 0;
          typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
      }
      else if (m == 2)
      {
        k = 0;
        typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      Trace.logInfo(decryptString(""), decryptString("") + j + decryptString("") + localdrive.isMapped() + decryptString("") + localdrive.isReadOnly() + decryptString("") + localdrive.getName());
      
      rows[j][0] = new Boolean(localdrive.isMapped());
      rows[j][1] = new Boolean(localdrive.isReadOnly());
      
      rows[j][2] = new JLabel(localdrive.getName() + decryptString("") + typeName, Icons.getIcon(k), JLabel.LEFT);
      rows[j][4] = localdrive;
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
    boolean bool = JFrameVirtualMedia.H;
    
    if (!bool)
    {
      if (j == 0) {
        return true;
      }
      if (j == 1)
      {
        if ((!frame.drives.getLocalDriveByIndex(i).isReadOnly()) && (!((Boolean)rows[i][0]).booleanValue())) {
          return true;
        }
        // Explain to the user why the read-only flag cannot be changed
        SwingUtilities.invokeLater(new JFrameVirtualMedia$TableModelClient$1(this, i));
        return false;
      }
      return false;
    }
    return (j & 1) != 0;
  }
  
  public void setValueAt(Object object, int i, int j)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    rows[i][j] = object;
    Object value = this;
    if (!bool)
    {
      fireTableCellUpdated(i, j);
      if (j != 0) {
        return;
      }
      value = object;
    }
    if (((Boolean)value).booleanValue())
    {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      LocalDrive localdrive = frame.drives.getLocalDriveByIndex(i);
      
      if (localdrive != null)
      {
        int k = localdrive.getDriveNumber();
        
        Trace.logInfo(decryptString(""), decryptString("") + k + decryptString("") + localdrive.getName() + decryptString("") + localdrive.getDescription());
        if (frame.session.mapDrive(k, isDriveReadOnly(i))) {
          fireTableCellUpdated(i, j + 1);
        } else {
          uncheckMappedDrive(i);
        }
      }
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    Object[] arguments = { ((JLabel)rows[i][2]).getText() };
    
    String str = MessageFormat.format(JFrameVirtualMedia.resources.getString(decryptString("")), arguments);
    
    int m = JOptionPane.showConfirmDialog(frame, str, JFrameVirtualMedia.resources.getString(decryptString("")), JOptionPane.YES_NO_OPTION);
    if (m == JOptionPane.YES_OPTION)
    {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      frame.session.unmapDrive(i);
      fireTableCellUpdated(i, j + 1);
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    rows[i][j] = new Boolean(true);
    fireTableCellUpdated(i, j);
  }
  
  public void uncheckMappedDrive(int i)
  {
    Trace.logInfo(decryptString(""), decryptString("") + i);
    
    rows[i][0] = new Boolean(false);
    
    fireTableCellUpdated(i, 0);
  }
  
  public boolean isDriveReadOnly(int i)
  {
    return ((Boolean)rows[i][1]).booleanValue();
  }
  
  public LocalDrive getLocalDrive(int i)
  {
    return (LocalDrive)rows[i][4];
  }
  
  static JFrameVirtualMedia getFrame(JFrameVirtualMedia$TableModelClient tablemodelclient)
  {
    return tablemodelclient.frame;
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
      case 0:    i3 = 126;
        break;
      case 1:    i3 = 29;
        break;
      case 2:    i3 = 74;
        break;
      case 3:    i3 = 107;
        break;
      default:     i3 = 24;
      }
      
      c[i2] = ((char)(c[i2] ^ i3));
    }
    
    return new String(c);
  }
}
