package com.valtarex.vm;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JFrameVirtualMedia$FileFilterISO extends FileFilter
{
  private final JFrameVirtualMedia frame;
  
  public JFrameVirtualMedia$FileFilterISO(JFrameVirtualMedia jframevirtualmedia)
  {
    frame = jframevirtualmedia;
  }
  
  public boolean accept(File file)
  {
    boolean bool = JFrameVirtualMedia.H;
    boolean flag = file.isHidden();
    
    if (!bool)
    {
      if (flag) {
        return false;
      }
      flag = file.isDirectory();
    }
    if (flag) {
      return true;
    }
    String name = file.getName().toLowerCase();
    boolean matches = name.endsWith(JFrameVirtualMedia.resources.getString(decryptString("")));
    if (!bool) {
      matches = (matches) || (name.endsWith(JFrameVirtualMedia.resources.getString(decryptString(""))));
    }
    return matches;
  }
  
  public String getDescription()
  {
    return JFrameVirtualMedia.resources.getString(decryptString(""));
  }
  
  // Decodes the XOR-masked string constants of this class.
  private static String decryptString(String string)
  {
    char[] c = string.toCharArray();
    int i1 = c.length;
    
    for (int i2 = 0; i2 < i1; i2++)
    {
      int i3 = 0;
      
      switch (i2 % 5)
      {
      case 0:    i3 = 101;
        break;
      case 1:    i3 = 107;
        break;
      case 2:    i3 = 71;
        break;
      case 3:    i3 = 123;
        break;
      default:     i3 = 114;
      }
      
      c[i2] = ((char)(c[i2] ^ i3));
    }
    
    return new String(c);
  }
}
