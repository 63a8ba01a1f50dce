/*
 * Holds a fixed two-column grid of editable cells, with headings read from the resource bundle,
 * for a Swing table to read and write through the AbstractTableModel calls; the row count is set
 * once by the constructor and never changes.
 */
package org.galvono;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class ColumnWidthTableModel extends AbstractTableModel
{
 
    /**
     * Loaded once per class, so the headings follow the default locale at the time the class
     * loads.
     */
    static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");
													
    static final String columnNames[] = 
    	{ resources.getString("Column"), resources.getString("Width") };

	//	Column widths
    static int columnWidths[] = { 75, 35 };
    private int rowCount;

	//	Cell Array
	private Object cells[][];

    public ColumnWidthTableModel(int rc)
    {
        super();
        // The backing array is a String array, so setValueAt accepts only strings; storing another
        // type throws ArrayStoreException.
        cells = new String[rc][columnNames.length];

        //  Initialise contents of each cell to blank
        
        for (int r = 0; r < rc; r++)
            for (int c = 0; c < columnNames.length; c++)
            	cells[r][c] = new String("");

        rowCount = rc;
    }

    public final int getColumnCount()
    {
        return columnNames.length;
    }

	//	Report current number of rows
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
	
	//	Return the class of the first cell's value
    public final Class getColumnClass(int column)
    {
        // Every column reports the class of cell (0,0), a String, so at least one row must exist
        // before a table asks.
        return getValueAt(0, 0).getClass();
    }

    public final boolean isCellEditable(int row, int col)
    {
        return true;
    }

    public final void setValueAt(Object value, int row, int col)
    {
        cells[row][col] = value;
        // Tells listeners so the one edited cell is repainted.
        fireTableCellUpdated(row, col);
    }

	/*	=====================================
	 * 	Return the fixed width of a column
     * */
    private final int columnWidth(int column)
    {
        return columnWidths[column];
    }

}
