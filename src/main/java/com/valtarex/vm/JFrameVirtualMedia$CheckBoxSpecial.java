package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

class JFrameVirtualMedia$CheckBoxSpecial
  extends JCheckBox
{
  private final JFrameVirtualMedia frame;
  
  public JFrameVirtualMedia$CheckBoxSpecial(JFrameVirtualMedia jframevirtualmedia, int row, int column, Boolean checked, boolean isSelected)
  {
    boolean bool = JFrameVirtualMedia.H;
    
    frame = jframevirtualmedia;
    setHorizontalAlignment(CENTER);
    setBackground(isSelected ? Color.blue : Color.white);
    setForeground(isSelected ? Color.white : Color.blue);
    try
    {
      LocalDrive localdrive = jframevirtualmedia.drives.getLocalDriveByIndex(row);
      
      if ((!bool) && (localdrive == null)) {
        return;
      }
      int type = localdrive.getType();
      
      setIcon(new ImageIcon((JFrameVirtualMedia.iconClass == null ? (JFrameVirtualMedia.iconClass = JFrameVirtualMedia.classForName(decryptString(""))) : JFrameVirtualMedia.iconClass).getResource(decryptString(""))));
      
      setSelectedIcon(new ImageIcon((JFrameVirtualMedia.iconClass == null ? (JFrameVirtualMedia.iconClass = JFrameVirtualMedia.classForName(decryptString(""))) : JFrameVirtualMedia.iconClass).getResource(decryptString(""))));
      
      setDisabledIcon(new ImageIcon((JFrameVirtualMedia.iconClass == null ? (JFrameVirtualMedia.iconClass = JFrameVirtualMedia.classForName(decryptString(""))) : JFrameVirtualMedia.iconClass).getResource(decryptString(""))));
      
      setDisabledSelectedIcon(new ImageIcon((JFrameVirtualMedia.iconClass == null ? (JFrameVirtualMedia.iconClass = JFrameVirtualMedia.classForName(decryptString(""))) : JFrameVirtualMedia.iconClass).getResource(decryptString(""))));
      if (!bool)
      {
        // The read-only column can only be changed for unmapped, writable drives of suitable type
        if (column == 1)
        {
          boolean enabled = !((jframevirtualmedia.drives.getReadOnly()) || (localdrive.isMapped()) || (type == 2) || (type == 5) || (type == 6));
          
          setEnabled(enabled);
          if (enabled) {
            setToolTipText("");
          } else if ((type == 2) || (type == 5)) {
            setToolTipText(JFrameVirtualMedia.resources.getString(decryptString("")));
          } else if (type == 6) {
            setToolTipText(JFrameVirtualMedia.resources.getString(decryptString("")));
          } else if (localdrive.isMapped()) {
            setToolTipText(JFrameVirtualMedia.resources.getString(decryptString("")));
          } else if (jframevirtualmedia.drives.getReadOnly()) {
            setToolTipText(JFrameVirtualMedia.resources.getString(decryptString("")));
          }
        }
      }
      else
      {
        setEnabled(column != 2);
        if (localdrive.isMapped()) {
          setToolTipText(JFrameVirtualMedia.resources.getString(decryptString("")));
        }
      }
      setSelected(checked.booleanValue());
    }
    catch (Exception exception)
    {
      Trace.logError(decryptString(""), exception.getMessage(), exception);
    }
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
      case 0:    i3 = 4;
        break;
      case 1:    i3 = 118;
        break;
      case 2:    i3 = 111;
        break;
      case 3:    i3 = 48;
        break;
      default:     i3 = 90;
      }
      
      c[i2] = ((char)(c[i2] ^ i3));
    }
    
    return new String(c);
  }
}
