package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

class JFrameVirtualMedia$11
  implements Runnable
{
  private final int row;
  private final boolean selected;
  private final int driveIndex;
  private final JFrameVirtualMedia frame;
  
  JFrameVirtualMedia$11(JFrameVirtualMedia jframevirtualmedia, int row, boolean selected, int driveIndex)
  {
    frame = jframevirtualmedia;this.row = row;this.selected = selected;this.driveIndex = driveIndex;
  }
  
  public void run()
  {
    boolean bool = JFrameVirtualMedia.H;
    JFrameVirtualMedia$TableModelDetails tablemodeldetails = (JFrameVirtualMedia$TableModelDetails)frame.detailsTable.getModel();
    
    Trace.logInfo(decryptString(""), decryptString("") + row + decryptString("") + selected);
    
    tablemodeldetails.setRow(row, selected);
    if ((!bool) && (driveIndex < 0)) {
      return;
    }
    ((JFrameVirtualMedia$TableModelClient)frame.clientTable.getModel()).uncheckMappedDrive(driveIndex);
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
      case 0:    i3 = 60;
        break;
      case 1:    i3 = 66;
        break;
      case 2:    i3 = 22;
        break;
      case 3:    i3 = 113;
        break;
      default:     i3 = 1;
      }
      
      c[i2] = ((char)(c[i2] ^ i3));
    }
    
    return new String(c);
  }
}
