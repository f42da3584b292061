package com.valtarex.vm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class JFrameVM_Simple$8
    implements ActionListener
{
    
    private final JFrameVM_Simple frame;

    public void actionPerformed(ActionEvent actionevent)
    {
        JOptionPane.showMessageDialog(frame, abstractJFrameVM.resources.getString(decode("")), abstractJFrameVM.resources.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
    }

    JFrameVM_Simple$8(JFrameVM_Simple jframevm_simple)
    {
        
        this.frame = jframevm_simple;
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
                l = 14;
                break;

            case 1:
                l = 114;
                break;

            case 2:
                l = 115;
                break;

            case 3:
                l = 106;
                break;

            default:
                l = 52;
            }
            chars[k] = (char) (c ^ l);
            i++;
        }
        return new String(chars);
    }
}
