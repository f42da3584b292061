package com.valtarex.vm;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JFrameVM_Simple$TableHeaderRendererDetails extends JLabel
    implements TableCellRenderer
{

    private final JFrameVM_Simple frame;

    public JFrameVM_Simple$TableHeaderRendererDetails(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        setHorizontalAlignment(CENTER);
        setBorder(BorderFactory.createRaisedBevelBorder());
        if(column == 0)
            setText(abstractJFrameVM.resources.getString(decode("")));
        else if(column == 1)
            setText(abstractJFrameVM.resources.getString(decode("")));
        else if(column == 2)
            setText(abstractJFrameVM.resources.getString(decode("")));
        else if(column == 3)
            setText(abstractJFrameVM.resources.getString(decode("")));
        return this;
    }

    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        int j = chars.length;

        while (i < j) {
            int k = i;
            char c = chars[k];
            int l = 0;

            switch (i % 5) {
            case 0:
                l = 17;
                break;

            case 1:
                l = 93;
                break;

            case 2:
                l = 6;
                break;

            case 3:
                l = 106;
                break;

            default:
                l = 8;
            }
            chars[k] = (char) (c ^ l);
            i++;
        }
        return new String(chars);
    }
}
