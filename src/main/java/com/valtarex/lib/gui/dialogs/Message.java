package com.valtarex.lib.gui.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Shows a message to the user over its parent window.
 */
public class Message {
  public static void show(Component parent, String message) {
    JOptionPane.showMessageDialog(parent, message);
  }
}
