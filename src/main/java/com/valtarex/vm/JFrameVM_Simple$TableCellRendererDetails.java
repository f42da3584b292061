package com.valtarex.vm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JFrameVM_Simple$TableCellRendererDetails
    implements TableCellRenderer
{

    private final JFrameVM_Simple frame;

    public JFrameVM_Simple$TableCellRendererDetails(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if(!(value instanceof JLabel))
            return null;
        JLabel jlabel = (JLabel)value;
        jlabel.setOpaque(true);
        jlabel.setBackground(Color.white);
        jlabel.setForeground(Color.blue);
        return jlabel;
    }
}
