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
  
  public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
  {
    boolean bool = JFrameVirtualMedia.H;
    boolean matches = obj instanceof JLabel;
    
    if (!bool)
    {
      if (matches)
      {
        JLabel jlabel = (JLabel)obj;
        
        jlabel.setOpaque(true);
        jlabel.setBackground(flag ? Color.blue : Color.white);
        jlabel.setForeground(flag ? Color.white : Color.blue);
        
        jlabel.setIconTextGap(5);
        
        return jlabel;
      }
      matches = obj instanceof Boolean;
    }
    if (!matches) {
      return null;
    }
    Boolean boolean1 = (Boolean)obj;
    
    return new JFrameVirtualMedia$CheckBoxSpecial(frame, i, j, boolean1, flag);
  }
}
