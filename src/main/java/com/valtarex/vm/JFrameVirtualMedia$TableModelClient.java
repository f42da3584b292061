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
    int count = jframevirtualmedia.drives.getNumberLocalDrives();
    
    rows = new Object[count][5];
    for (int row = 0; row < count; row++)
    {
      LocalDrive localdrive = jframevirtualmedia.drives.getLocalDriveByIndex(row);
      
      int icon = 0;
      String typeName = "";
      
      int type = localdrive.getType();
      
      if (!bool)
      {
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
        else if (type == 5)
        {
          icon = 1;
          typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
        else if (type == 6)
        {
          icon = 0;
          typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
        }
      }
      else if (type == 2)
      {
        icon = 0;
        typeName = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
      Trace.logInfo(decryptString(""), decryptString("") + row + decryptString("") + localdrive.isMapped() + decryptString("") + localdrive.isReadOnly() + decryptString("") + localdrive.getName());
      
      rows[row][0] = new Boolean(localdrive.isMapped());
      rows[row][1] = new Boolean(localdrive.isReadOnly());
      
      rows[row][2] = new JLabel(localdrive.getName() + decryptString("") + typeName, Icons.getIcon(icon), JLabel.LEFT);
      rows[row][4] = localdrive;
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
    boolean bool = JFrameVirtualMedia.H;
    
    if (!bool)
    {
      if (column == 0) {
        return true;
      }
      if (column == 1)
      {
        if ((!frame.drives.getLocalDriveByIndex(row).isReadOnly()) && (!((Boolean)rows[row][0]).booleanValue())) {
          return true;
        }
        // Explain to the user why the read-only flag cannot be changed
        SwingUtilities.invokeLater(new JFrameVirtualMedia$TableModelClient$1(this, row));
        return false;
      }
      return false;
    }
    return (column & 1) != 0;
  }
  
  public void setValueAt(Object object, int row, int column)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    rows[row][column] = object;
    Object value = this;
    if (!bool)
    {
      fireTableCellUpdated(row, column);
      if (column != 0) {
        return;
      }
      value = object;
    }
    if (((Boolean)value).booleanValue())
    {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      LocalDrive localdrive = frame.drives.getLocalDriveByIndex(row);
      
      if (localdrive != null)
      {
        int driveNumber = localdrive.getDriveNumber();
        
        Trace.logInfo(decryptString(""), decryptString("") + driveNumber + decryptString("") + localdrive.getName() + decryptString("") + localdrive.getDescription());
        if (frame.session.mapDrive(driveNumber, isDriveReadOnly(row))) {
          fireTableCellUpdated(row, column + 1);
        } else {
          uncheckMappedDrive(row);
        }
      }
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    String message = MessageFormat.format(JFrameVirtualMedia.resources.getString(decryptString("")), ((JLabel)rows[row][2]).getText());
    
    int answer = JOptionPane.showConfirmDialog(frame, message, JFrameVirtualMedia.resources.getString(decryptString("")), JOptionPane.YES_NO_OPTION);
    if (answer == JOptionPane.YES_OPTION)
    {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      frame.session.unmapDrive(row);
      fireTableCellUpdated(row, column + 1);
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      return;
    }
    rows[row][column] = new Boolean(true);
    fireTableCellUpdated(row, column);
  }
  
  public void uncheckMappedDrive(int row)
  {
    Trace.logInfo(decryptString(""), decryptString("") + row);
    
    rows[row][0] = new Boolean(false);
    
    fireTableCellUpdated(row, 0);
  }
  
  public boolean isDriveReadOnly(int row)
  {
    return ((Boolean)rows[row][1]).booleanValue();
  }
  
  public LocalDrive getLocalDrive(int row)
  {
    return (LocalDrive)rows[row][4];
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
