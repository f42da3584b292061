package com.valtarex.vm;

import javax.swing.JOptionPane;

class JFrameVirtualMedia$TableModelClient$1
  implements Runnable
{
  private final int row;
  private final JFrameVirtualMedia$TableModelClient tableModel;
  
  JFrameVirtualMedia$TableModelClient$1(JFrameVirtualMedia$TableModelClient tablemodelclient, int row)
  {
    tableModel = tablemodelclient;this.row = row;
  }
  
  public void run()
  {
    boolean bool = JFrameVirtualMedia.H;
    
    LocalDrive localdrive = JFrameVirtualMedia$TableModelClient.getFrame(tableModel).drives.getLocalDriveByIndex(row);
    
    int type = localdrive.getType();
    String message = "";
    int mapped;
    if (!bool)
    {
      if ((type == 2) || (type == 5))
      {
        message = JFrameVirtualMedia.resources.getString(decryptString(""));
        JOptionPane.showMessageDialog(JFrameVirtualMedia$TableModelClient.getFrame(tableModel), message, JFrameVirtualMedia.resources.getString(decryptString("")), JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      if (type == 6)
      {
        message = JFrameVirtualMedia.resources.getString(decryptString(""));
        JOptionPane.showMessageDialog(JFrameVirtualMedia$TableModelClient.getFrame(tableModel), message, JFrameVirtualMedia.resources.getString(decryptString("")), JOptionPane.INFORMATION_MESSAGE);
        return;
      }
      mapped = localdrive.isMapped() ? 1 : 0;
    }
    else
    {
      mapped = type;
    }
    if (mapped != 0)
    {
      message = JFrameVirtualMedia.resources.getString(decryptString(""));
      if (bool) {
        message = JFrameVirtualMedia.resources.getString(decryptString(""));
      }
    }
    else
    {
      message = JFrameVirtualMedia.resources.getString(decryptString(""));
    }
    JOptionPane.showMessageDialog(JFrameVirtualMedia$TableModelClient.getFrame(tableModel), message, JFrameVirtualMedia.resources.getString(decryptString("")), JOptionPane.INFORMATION_MESSAGE);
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
      case 0:    i3 = 6;
        break;
      case 1:    i3 = 59;
        break;
      case 2:    i3 = 54;
        break;
      case 3:    i3 = 19;
        break;
      default:     i3 = 127;
      }
      
      c[i2] = ((char)(c[i2] ^ i3));
    }
    
    return new String(c);
  }
}
