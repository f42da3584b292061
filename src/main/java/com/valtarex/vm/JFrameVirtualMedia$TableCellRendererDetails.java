package com.valtarex.vm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JFrameVirtualMedia$TableCellRendererDetails implements TableCellRenderer
{
  private final JFrameVirtualMedia frame;
  
  public JFrameVirtualMedia$TableCellRendererDetails(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    if ((bool) || ((value instanceof JLabel)))
    {
      JLabel jlabel = (JLabel)value;
      
      jlabel.setOpaque(true);
      jlabel.setBackground(isSelected ? Color.blue : Color.white);
      jlabel.setForeground(isSelected ? Color.white : Color.blue);
      
      jlabel.setIconTextGap(5);
      
      return jlabel;
    }
    return null;
  }
}
