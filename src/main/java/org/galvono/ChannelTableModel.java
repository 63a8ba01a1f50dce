/*
 * Backs a Swing table with a fixed-size grid of three columns, a Boolean flag and two strings.
 * Rows are appended by addRow, and every cell can be edited in place.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

public class ChannelTableModel extends AbstractTableModel
{
    /**
     * Row storage is sized once to this count and never grown, so addRow may be called at most
     * this many times before indexing past the array.
     */
    static final int rowCapacity = AdifExportInfo.fields.length;
    static final String columnNames[] = {
        "Active", "Name", "Tag"
    };
    static int columnWidths[] = {
        10, 40, 20
    };
    private Object cells[][];
    private int rowCount;
    public static final int ixActive = 0;
    public static final int ixName = 1;
    public static final int ixTag = 2;

    public ChannelTableModel()
    {
        rowCount = 0;
        cells = new Object[rowCapacity][columnNames.length];
    }

    public final int getColumnCount()
    {
        return columnNames.length;
    }

    public final int getRowCount()
    {
        return rowCount;
    }

    public final String getColumnName(int i)
    {
        return columnNames[i];
    }

    public final Object getValueAt(int i, int j)
    {
        return cells[i][j];
    }

    /**
     * Takes the class from the value in row 0, so at least one row must exist first. Column 0
     * yields Boolean, which JTable renders as a check box.
     */
    public final Class getColumnClass(int i)
    {
        return getValueAt(0, i).getClass();
    }

    public final boolean isCellEditable(int i, int j)
    {
        return true;
    }

    public final void setValueAt(Object obj, int i, int j)
    {
        cells[i][j] = obj;
        fireTableCellUpdated(i, j);
    }

    public final int getColumnWidth(int i)
    {
        return columnWidths[i];
    }

    final void addRow()
    {
        cells[rowCount][0] = new Boolean(false);
        cells[rowCount][1] = new String("");
        cells[rowCount][2] = new String("");
        rowCount++;
    }
}
