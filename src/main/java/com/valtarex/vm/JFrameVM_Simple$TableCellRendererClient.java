package com.valtarex.vm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JFrameVM_Simple$TableCellRendererClient
    implements TableCellRenderer
{

    private final JFrameVM_Simple frame;

    public JFrameVM_Simple$TableCellRendererClient(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if(column == 0)
        {
            if(!(value instanceof JRadioButton))
                return null;
            return (JRadioButton)value;
        }
        if(column == 1)
        {
            if(!(value instanceof JLabel))
                return null;
            JLabel jlabel = (JLabel)value;
            jlabel.setOpaque(true);
            jlabel.setBackground(Color.white);
            return jlabel;
        }
        if(column != 2)
            return null;
        if(!(value instanceof JButton))
            return null;
        return (JButton)value;
    }
}
