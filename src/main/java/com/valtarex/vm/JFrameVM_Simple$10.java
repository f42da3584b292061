package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class JFrameVM_Simple$10
    implements ActionListener
{
    
    private final JFrameVM_Simple frame;

    public void actionPerformed(ActionEvent actionevent)
    {
        try
        {
            frame.session.cmdReserveKVM(frame.reserveCheckBox.isSelected());
        }
        catch(Exception exception)
        {
            Trace.logError(decode(""), exception.getMessage(), exception);
            JOptionPane.showMessageDialog(frame, abstractJFrameVM.resources.getString(decode("")), abstractJFrameVM.resources.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    JFrameVM_Simple$10(JFrameVM_Simple jframevm_simple)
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
                l = 5;
                break;

            case 1:
                l = 87;
                break;

            case 2:
                l = 116;
                break;

            case 3:
                l = 8;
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
