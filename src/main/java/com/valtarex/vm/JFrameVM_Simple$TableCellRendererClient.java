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

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        if(j == 0)
        {
            if(!(obj instanceof JRadioButton))
                return null;
            return (JRadioButton)obj;
        }
        if(j == 1)
        {
            if(!(obj instanceof JLabel))
                return null;
            JLabel jlabel = (JLabel)obj;
            jlabel.setOpaque(true);
            jlabel.setBackground(Color.white);
            return jlabel;
        }
        if(j != 2)
            return null;
        if(!(obj instanceof JButton))
            return null;
        return (JButton)obj;
    }
}
