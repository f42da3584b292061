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
        int count = frame.session.getNumberRemoteDrives();
        rows = new Object[count][columnNames.length];
        for(int row = 0; row < count; row++)
            setRow(row, false);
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

    public String getColumnName(int column)
    {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column)
    {
        if(rows == null)
            return null;
        return rows[row][column];
    }

    public Class getColumnClass(int column)
    {
        return getValueAt(0, column).getClass();
    }

    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    public void setValueAt(Object value, int row, int column)
    {
    }

    public void setRow(int row, boolean mapped)
    {
        int icon = 0;
        String remoteTypeName = "";
        String typeName = "";
        if(frame.session.getRemoteDriveType(row) == 2)
            remoteTypeName = abstractJFrameVM.resources.getString(decode(""));
        else if(frame.session.getRemoteDriveType(row) == 1)
            remoteTypeName = abstractJFrameVM.resources.getString(decode(""));
        rows[row][0] = new JLabel(remoteTypeName);
        if(mapped)
        {
            LocalDrive localdrive = frame.drives.getRemoteDriveToLocalDriveMapping(row);
            if(localdrive.getType() == 2)
            {
                icon = 1;
                typeName = abstractJFrameVM.resources.getString(decode(""));
            } else if(localdrive.getType() == 1)
            {
                icon = 0;
                typeName = abstractJFrameVM.resources.getString(decode(""));
            } else if(localdrive.getType() == 3)
            {
                icon = 2;
                typeName = abstractJFrameVM.resources.getString(decode(""));
            } else if(localdrive.getType() == 4)
            {
                icon = 2;
                typeName = abstractJFrameVM.resources.getString(decode(""));
            }
            rows[row][1] = new JLabel(localdrive.getName() + decode("") + typeName, Icons.getIcon(icon), JLabel.LEFT);
            rows[row][2] = new JLabel("");
            if(columnNames.length == 4)
                rows[row][3] = new JLabel("");
        } else
        {
            rows[row][1] = new JLabel(abstractJFrameVM.resources.getString(decode("")));
            rows[row][2] = new JLabel(abstractJFrameVM.resources.getString(decode("")));
            if(columnNames.length == 4)
                rows[row][3] = new JLabel(abstractJFrameVM.resources.getString(decode("")));
        }
        fireTableCellUpdated(row, 1);
        fireTableCellUpdated(row, 2);
        if(columnNames.length == 4)
            fireTableCellUpdated(row, 3);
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
