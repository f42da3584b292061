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

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        if(!(obj instanceof JLabel))
            return null;
        JLabel jlabel = (JLabel)obj;
        jlabel.setOpaque(true);
        jlabel.setBackground(Color.white);
        jlabel.setForeground(Color.blue);
        return jlabel;
    }
}
