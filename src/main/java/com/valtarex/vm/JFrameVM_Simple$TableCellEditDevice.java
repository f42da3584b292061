package com.valtarex.vm;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class JFrameVM_Simple$TableCellEditDevice extends AbstractCellEditor
    implements TableCellEditor
{

    private final JFrameVM_Simple frame;

    public JFrameVM_Simple$TableCellEditDevice(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        if(value instanceof JButton)
            return (JButton)value;
        if(value instanceof JRadioButton)
            return (JRadioButton)value;
        return null;
    }

    public Object getCellEditorValue()
    {
        return null;
    }
}
