package com.valtarex.vm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JFrameVirtualMedia$TableCellRendererClient implements TableCellRenderer
{
  private final JFrameVirtualMedia frame;
  
  public JFrameVirtualMedia$TableCellRendererClient(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    boolean bool = JFrameVirtualMedia.H;
    boolean matches = value instanceof JLabel;
    
    if (!bool)
    {
      if (matches)
      {
        JLabel jlabel = (JLabel)value;
        
        jlabel.setOpaque(true);
        jlabel.setBackground(isSelected ? Color.blue : Color.white);
        jlabel.setForeground(isSelected ? Color.white : Color.blue);
        
        jlabel.setIconTextGap(5);
        
        return jlabel;
      }
      matches = value instanceof Boolean;
    }
    if (!matches) {
      return null;
    }
    Boolean checked = (Boolean)value;
    
    return new JFrameVirtualMedia$CheckBoxSpecial(frame, row, column, checked, isSelected);
  }
}
