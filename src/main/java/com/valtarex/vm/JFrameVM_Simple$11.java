package com.valtarex.vm;

import javax.swing.JOptionPane;

class JFrameVM_Simple$11
    implements Runnable
{

    private final LocalDrive drive;
    private final JFrameVM_Simple frame;

    public void run()
    {
        int type = drive.getType();
        String message;
        if(type == 2 || type == 5)
        {
            message = abstractJFrameVM.resources.getString(decode(""));
            JOptionPane.showMessageDialog(frame, message, abstractJFrameVM.resources.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if(type == 6)
        {
            message = abstractJFrameVM.resources.getString(decode(""));
            JOptionPane.showMessageDialog(frame, message, abstractJFrameVM.resources.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if(drive.isMapped())
            message = abstractJFrameVM.resources.getString(decode(""));
        else
            message = abstractJFrameVM.resources.getString(decode(""));
        JOptionPane.showMessageDialog(frame, message, abstractJFrameVM.resources.getString(decode("")), JOptionPane.INFORMATION_MESSAGE);
    }

    JFrameVM_Simple$11(JFrameVM_Simple jframevm_simple, LocalDrive localdrive)
    {
        
        this.frame = jframevm_simple;
        drive = localdrive;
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
                l = 111;
                break;

            case 1:
                l = 55;
                break;

            case 2:
                l = 106;
                break;

            case 3:
                l = 19;
                break;

            default:
                l = 119;
            }
            chars[k] = (char) (c ^ l);
            i++;
        }
        return new String(chars);
    }
}
