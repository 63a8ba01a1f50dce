/*
 * The two-column table (column name, width) of the columns dialog: a fixed number of rows, every
 * cell a String, empty until set. A row with an empty name is an unused row.
 */
package org.galvono.jlog;

import javax.swing.table.AbstractTableModel;

class ColumnTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	private final static String[] columnNames = {"Column", "Width"};
	private final Object[][] data;

	ColumnTableModel(int rows)
	{
		data = new Object[rows][columnNames.length];
		for (Object[] row : data)
			java.util.Arrays.fill(row, "");
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return data.length;
	}

	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public Object getValueAt(int row, int col)
	{
		return data[row][col];
	}

	public void setValueAt(Object value, int row, int col)
	{
		data[row][col] = value == null ? "" : value;
		fireTableCellUpdated(row, col);
	}

	public boolean isCellEditable(int row, int col)
	{
		// Only the width may be typed in, and only where a column is named.
		return col == 1 && data[row][0].toString().length() > 0;
	}
}
