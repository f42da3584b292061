package com.valtarex.vm;

import com.valtarex.lib.debug.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * The full virtual-media window: the local drives with their mapped and read-only check boxes, its
 * buttons, and the details of the remote drives.
 */
public class JFrameVirtualMedia extends abstractJFrameVM {
  static boolean H;
  static ResourceBundle g = abstractJFrameVM.a;
  static Class G;
  ApplianceSession h;
  LocalDrives i;
  JTable q = new JTable();
  JTable r = new JTable();
  JPanel x = new JPanel();
  JCheckBox C = new JCheckBox();
  JButton j = new JButton();
  JButton k = new JButton();
  JButton l = new JButton();
  JButton m = new JButton();
  JButton n = new JButton();

  public JFrameVirtualMedia(ApplianceSession session, LocalDrives drives) {
    h = session;
    i = drives;
    setTitle(g.getString(""));
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new JFrameVirtualMedia$10(this));
    addFocusListener(new JFrameVirtualMedia$9(this));

    q.setModel(new JFrameVirtualMedia$TableModelClient(this));
    for (int c = 0; c < q.getColumnCount(); c++) {
      TableColumn column = q.getColumnModel().getColumn(c);
      column.setCellRenderer(new JFrameVirtualMedia$TableCellRendererClient(this));
      column.setHeaderRenderer(new JFrameVirtualMedia$TableHeaderRendererClient(this));
      column.setPreferredWidth(c < 2 ? 60 : 330);
    }
    q.setRowHeight(20);
    q.addKeyListener(new JFrameVirtualMedia$2(this));

    r.setModel(new JFrameVirtualMedia$TableModelDetails(this));
    for (int c = 0; c < r.getColumnCount(); c++) {
      TableColumn column = r.getColumnModel().getColumn(c);
      column.setCellRenderer(new JFrameVirtualMedia$TableCellRendererDetails(this));
      column.setHeaderRenderer(new JFrameVirtualMedia$TableHeaderRendererDetails(this));
    }
    r.setRowHeight(20);
    r.addKeyListener(new JFrameVirtualMedia$1(this));

    JScrollPane clientPane = new JScrollPane(q);
    clientPane.setPreferredSize(new Dimension(450, 150));

    j.setText(g.getString(""));
    j.addActionListener(new JFrameVirtualMedia$17(this));
    j.addKeyListener(new JFrameVirtualMedia$4(this));
    k.setText(g.getString(""));
    k.addActionListener(new JFrameVirtualMedia$18(this));
    k.addKeyListener(new JFrameVirtualMedia$5(this));
    l.setText(g.getString(""));
    l.addActionListener(new JFrameVirtualMedia$19(this));
    l.addKeyListener(new JFrameVirtualMedia$6(this));
    m.setText(g.getString(""));
    m.addActionListener(new JFrameVirtualMedia$21(this));
    m.addKeyListener(new JFrameVirtualMedia$7(this));
    C.setText(g.getString(""));
    C.addActionListener(new JFrameVirtualMedia$20(this));
    C.addKeyListener(new JFrameVirtualMedia$8(this));
    n.setText(g.getString(""));
    n.addActionListener(new JFrameVirtualMedia$16(this));
    n.addKeyListener(new JFrameVirtualMedia$3(this));

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(j);
    buttons.add(k);
    buttons.add(l);
    buttons.add(m);
    buttons.add(C);
    buttons.add(n);

    JPanel top = new JPanel(new BorderLayout());
    top.add(clientPane, BorderLayout.CENTER);
    top.add(buttons, BorderLayout.SOUTH);
    layOut(top, x, r);
    setLocationRelativeTo(null);

    new JFrameVirtualMedia$ThreadUpdate(this, (JFrameVirtualMedia$1) null).start();
  }

  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      return JFrameVirtualMedia.class;
    }
  }

  /** Tab leaves the table instead of moving between its cells. */
  void this_DetailskeyPressed(KeyEvent e) {
    leaveTable(e);
  }

  void this_ClientkeyPressed(KeyEvent e) {
    leaveTable(e);
  }

  private void leaveTable(KeyEvent e) {
    if (e.getKeyCode() != KeyEvent.VK_TAB) {
      return;
    }
    e.consume();
    if (e.isShiftDown()) {
      e.getComponent().transferFocusBackward();
    } else {
      e.getComponent().transferFocus();
    }
  }

  /** Adds an ISO image as a drive. */
  static void _access$000(JFrameVirtualMedia f) {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileFilter(new JFrameVirtualMedia$FileFilterISO(f));
    if (chooser.showOpenDialog(f) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    f.i.addImageFile(chooser.getSelectedFile().getPath());
    new JFrameVirtualMedia$13(f).run();
  }

  /** Looks for the local drives again. */
  static void _access$100(JFrameVirtualMedia f) {
    f.i.findDriveChanges(f);
  }

  /** Resets the appliance's USB after the user agrees. */
  static void _access$200(JFrameVirtualMedia f) {
    if (JOptionPane.showConfirmDialog(f, g.getString(""), g.getString(""), 0, 2) != 0) {
      return;
    }
    try {
      f.h.cmdUsbReset((short) -1);
    } catch (IOException e) {
      Trace.logError(JFrameVirtualMedia.class.getName(), e.getMessage(), e);
      JOptionPane.showMessageDialog(f, g.getString(""), g.getString(""), 1);
    }
  }

  static void _access$300(JFrameVirtualMedia f) {
    JOptionPane.showMessageDialog(f, g.getString(""), g.getString(""), 1);
  }

  /** Shows or hides the details, as the check box says. */
  static void _access$400(JFrameVirtualMedia f) {
    SwingUtilities.invokeLater(new JFrameVirtualMedia$15(f, f.C.isSelected()));
  }

  /** Whether the window may close: with drives mapped, the user must agree. */
  static boolean _access$500(JFrameVirtualMedia f) {
    for (int d = 0; d < f.i.getNumberLocalDrives(); d++) {
      if (f.i.getLocalDriveByIndex(d).isMapped()) {
        return JOptionPane.showConfirmDialog(f, g.getString(""), g.getString(""), 0) == 0;
      }
    }
    return true;
  }

  /** A duration as h:mm:ss. */
  static String _access$800(JFrameVirtualMedia f, int seconds) {
    return seconds / 3600 + ":" + String.valueOf(seconds / 60 % 60 + 100).substring(1) + ":"
        + String.valueOf(seconds % 60 + 100).substring(1);
  }

  /** While the appliance locks the virtual media, the drives cannot be mapped or unmapped. */
  void setLockState(boolean locked) {
    q.setEnabled(!locked);
    j.setEnabled(!locked);
  }

  /** The full window has no reserve control. */
  void setReserveEnabled(boolean enabled) {}

  void refresh() {
    SwingUtilities.invokeLater(new JFrameVirtualMedia$14(this));
  }

  void showMapping(int remoteDrive, boolean mapped, int localDrive) {
    SwingUtilities.invokeLater(new JFrameVirtualMedia$11(this, remoteDrive, mapped, mapped ? -1 : localDrive));
  }
}
