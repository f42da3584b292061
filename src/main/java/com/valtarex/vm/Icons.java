package com.valtarex.vm;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The drive icons (0 floppy, 1 CD/DVD, 2 disk): blank placeholders.
 */
class Icons {
  private static final Icon BLANK = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

  static Icon getIcon(int kind) {
    return BLANK;
  }
}
