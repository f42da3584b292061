package com.valtarex.vm;

import java.io.File;
import java.text.MessageFormat;

import javax.swing.filechooser.FileFilter;

public class JFrameVM_Simple$FileFilterImage extends FileFilter
{

    private String extension;
    private final JFrameVM_Simple frame;

    public JFrameVM_Simple$FileFilterImage(JFrameVM_Simple jframevm_simple, String extension)
    {
        
        frame = jframevm_simple;
        this.extension = extension;
    }

    public boolean accept(File file)
    {
        if(file.isHidden())
            return false;
        if(file.isDirectory())
            return true;
        String name = file.getName().toLowerCase();
        return name.endsWith(extension);
    }

    public String getDescription()
    {
        return MessageFormat.format(abstractJFrameVM.resources.getString(decode("")), extension);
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
                l = 38;
                break;

            case 1:
                l = 30;
                break;

            case 2:
                l = 12;
                break;

            case 3:
                l = 84;
                break;

            default:
                l = 124;
            }
            chars[k] = (char) (c ^ l);
            i++;
        }
        return new String(chars);
    }
}
