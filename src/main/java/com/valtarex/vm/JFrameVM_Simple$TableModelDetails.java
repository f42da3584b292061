package com.valtarex.vm;

import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;

public class JFrameVM_Simple$TableModelDetails extends AbstractTableModel
{

    private String columnNames[];
    private Object rows[][];
    private final JFrameVM_Simple frame;

    public JFrameVM_Simple$TableModelDetails(JFrameVM_Simple jframevm_simple)
    {
        
        frame = jframevm_simple;
        if(JFrameVM_Simple.showsBytesWritten())
        {
            columnNames = (new String[] {
                decode(""), decode(""), decode(""), decode("")
            });
        } else
        {
            columnNames = (new String[] {
                decode(""), decode(""), decode("")
            });
        }
    }

    public void init()
    {
        while(!frame.session.hasSessionBeenInitialized())
        {
            try
            {
                Thread.sleep(50L);
            }
            catch(InterruptedException interruptedexception)
            {
                // keep waiting for the session
            }
        }
        int i = frame.session.getNumberRemoteDrives();
        rows = new Object[i][columnNames.length];
        for(int j = 0; j < i; j++)
            setRow(j, false);
        fireTableDataChanged();
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        if(rows == null)
            return 0;
        return rows.length;
    }

    public String getColumnName(int i)
    {
        return columnNames[i];
    }

    public Object getValueAt(int i, int j)
    {
        if(rows == null)
            return null;
        return rows[i][j];
    }

    public Class getColumnClass(int i)
    {
        return getValueAt(0, i).getClass();
    }

    public boolean isCellEditable(int i, int j)
    {
        return false;
    }

    public void setValueAt(Object obj, int i, int j)
    {
    }

    public void setRow(int i, boolean flag)
    {
        int i1 = 0;
        String s = "";
        String s1 = "";
        if(frame.session.getRemoteDriveType(i) == 2)
            s = abstractJFrameVM.resources.getString(decode(""));
        else if(frame.session.getRemoteDriveType(i) == 1)
            s = abstractJFrameVM.resources.getString(decode(""));
        rows[i][0] = new JLabel(s);
        if(flag)
        {
            LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(i);
            if(localdrive.getType() == 2)
            {
                i1 = 1;
                s1 = abstractJFrameVM.resources.getString(decode(""));
            } else if(localdrive.getType() == 1)
            {
                i1 = 0;
                s1 = abstractJFrameVM.resources.getString(decode(""));
            } else if(localdrive.getType() == 3)
            {
                i1 = 2;
                s1 = abstractJFrameVM.resources.getString(decode(""));
            } else if(localdrive.getType() == 4)
            {
                i1 = 2;
                s1 = abstractJFrameVM.resources.getString(decode(""));
            }
            rows[i][1] = new JLabel((new StringBuilder()).append(localdrive.getName()).append(decode("")).append(s1).toString(), Icons.getIcon(i1), JLabel.LEFT);
            rows[i][2] = new JLabel("");
            if(columnNames.length == 4)
                rows[i][3] = new JLabel("");
        } else
        {
            rows[i][1] = new JLabel(abstractJFrameVM.resources.getString(decode("")));
            rows[i][2] = new JLabel(abstractJFrameVM.resources.getString(decode("")));
            if(columnNames.length == 4)
                rows[i][3] = new JLabel(abstractJFrameVM.resources.getString(decode("")));
        }
        fireTableCellUpdated(i, 1);
        fireTableCellUpdated(i, 2);
        if(columnNames.length == 4)
            fireTableCellUpdated(i, 3);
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
                l = 9;
                break;

            case 1:
                l = 12;
                break;

            case 2:
                l = 119;
                break;

            case 3:
                l = 53;
                break;

            default:
                l = 112;
            }
            chars[k] = (char) (c ^ l);
            i++;
        }
        return new String(chars);
    }
}
