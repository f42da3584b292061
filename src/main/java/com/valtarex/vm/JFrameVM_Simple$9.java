package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

class JFrameVM_Simple$9
    implements ActionListener
{
    
    private final JFrameVM_Simple frame;

    public void actionPerformed(ActionEvent actionevent)
    {
        int answer = JOptionPane.showConfirmDialog(frame, abstractJFrameVM.resources.getString(decode("")), abstractJFrameVM.resources.getString(decode("")), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if(answer == JOptionPane.YES_OPTION)
        {
            try
            {
                frame.session.cmdUsbReset((short)-1);
            }
            catch(IOException ioexception)
            {
                Trace.logError(decode(""), ioexception.getMessage(), ioexception);
                JOptionPane.showMessageDialog(frame, abstractJFrameVM.resources.getString(decode("")), abstractJFrameVM.resources.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    JFrameVM_Simple$9(JFrameVM_Simple jframevm_simple)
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
                l = 62;
                break;

            case 1:
                l = 51;
                break;

            case 2:
                l = 9;
                break;

            case 3:
                l = 116;
                break;

            default:
                l = 34;
            }
            chars[k] = (char) (c ^ l);
            i++;
        }
        return new String(chars);
    }
}
