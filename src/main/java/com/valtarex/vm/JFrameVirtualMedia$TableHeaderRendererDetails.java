package com.valtarex.vm;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JFrameVirtualMedia$TableHeaderRendererDetails extends JLabel implements TableCellRenderer
{
  private final JFrameVirtualMedia frame;
  
  public JFrameVirtualMedia$TableHeaderRendererDetails(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    boolean bool = JFrameVirtualMedia.H;
    int lastColumn = 1;
    
    if (!bool)
    {
      if (column == 0)
      {
        setText(JFrameVirtualMedia.resources.getString(decryptString("")));
        
        setBorder(BorderFactory.createRaisedBevelBorder());
        return this;
      }
      if (column == 1)
      {
        setText(JFrameVirtualMedia.resources.getString(decryptString("")));
        
        setBorder(BorderFactory.createRaisedBevelBorder());
        return this;
      }
      if (column == 2)
      {
        setText(JFrameVirtualMedia.resources.getString(decryptString("")));
        
        setBorder(BorderFactory.createRaisedBevelBorder());
        return this;
      }
      if (column == 3)
      {
        setText(JFrameVirtualMedia.resources.getString(decryptString("")));
        
        setBorder(BorderFactory.createRaisedBevelBorder());
        return this;
      }
      lastColumn = 4;
    }
    if (column == lastColumn)
    {
      setText(JFrameVirtualMedia.resources.getString(decryptString("")));
      
      setBorder(BorderFactory.createRaisedBevelBorder());
    }
    return this;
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
      case 0:    i3 = 80;
        break;
      case 1:    i3 = 68;
        break;
      case 2:    i3 = 17;
        break;
      case 3:    i3 = 37;
        break;
      default:     i3 = 81;
      }
      
      c[i2] = ((char)(c[i2] ^ i3));
    }
    
    return new String(c);
  }
}
