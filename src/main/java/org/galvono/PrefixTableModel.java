/*
 * Backs a read-only table of 21 string columns whose names, widths and index constants line up by
 * position. No row is visible at first: the row count grows as setValueAt writes past it, up to
 * the capacity given to the constructor. refresh makes listeners rebuild their columns and reread
 * all data.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

public class PrefixTableModel extends AbstractTableModel
{
    final String columnNames[] = {
    	"Prefix",			//	String
		"Country",
		"All",				//	String
    	"CW",
		"SSB",				//	String
        "1.8",
        "3.5",
        "7",
        "10",
        "14",
        "18",
        "21",
        "24",
        "28",
        "50",
        "144",
        "432",
        "Other",			//	String
        "Cont",				//	String
        "ITU Z",
        "CQ Z"
    };

    /**
     * One width per column, in the same order as columnNames; getColumnWidth reads them by index.
     */
    int columnWidths[] = {30, 102, 17, 22, 25, 17, 17, 7, 9, 10,
    						10, 10, 10, 10, 10, 20, 21, 29, 26, 58, 30};

    private Object cells[][];
    private int rowCount =0;
	/**
	 * Each constant is a position in columnNames, so, for example, ixCountry picks the "Country"
	 * column and ixCqZone the last one.
	 */
	public static final int ixPrefix = 0;
	public static final int ixCountry = 1;
	public static final int ixStatus = 2;
	public static final int ixCW = 3;
	public static final int ixSSB = 4;
	public static final int ix1_8 = 5;
	public static final int ix3_5 = 6;
	public static final int ix7 = 7;
	public static final int ix10 = 8;
	public static final int ix14 = 9;
	public static final int ix18 = 10;
	public static final int ix21 = 11;
	public static final int ix24 = 12;
	public static final int ix28 = 13;
	public static final int ix50 = 14;
	public static final int ix144 = 15;
	public static final int ix432 = 16;
	public static final int ixOther = 17;
	public static final int ixContinent = 18;
	public static final int ixItuZone = 19;
	public static final int ixCqZone = 20;

    public PrefixTableModel(int r)
    {
        super();
        // Capacity r is fixed here; rowCount stays 0 until cells are written, and the String
        // backing array rejects non-string values with ArrayStoreException.
        cells = new String[r][columnNames.length];
    }

    public final int getColumnCount()
    {
        return columnNames.length;
    }

	public final int getRowCount()
	{
		return rowCount;
	}

    public final String getColumnName(int column)
    {
        return columnNames[column];
    }

    public final Object getValueAt(int row, int col)
    {
        return cells[row][col];
    }

    public final Class getColumnClass(int column)
    {
        return new String("").getClass();
    }

    public final boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public final void setValueAt(Object value, int row, int col)
    {
        // Writing row 4 when rowCount is 4 makes rowCount 5 and reports that one row as inserted
        // before the cell is stored.
        if (row >= rowCount)
        {
        	rowCount = row + 1;
            fireTableRowsInserted(row, row);
        }
        cells[row][col] = value;
        fireTableRowsUpdated(row, row);
    }

    public final int getColumnWidth(int column) {
        return columnWidths[column];
    }
    
    final void refresh()
    {
        // A structure change makes a JTable that creates its columns from the model rebuild them,
        // so widths set on the view must be applied again.
        fireTableStructureChanged();
        fireTableDataChanged();
    }
}
