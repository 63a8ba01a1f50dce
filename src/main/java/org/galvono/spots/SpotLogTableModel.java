/*
 * Holds a newest-first log of at most 200 received spots, six text columns each, for a JTable.
 * addRow pushes a blank row in at the top, shifts older rows down and drops the oldest once full;
 * adjustRowIndex tells callers where a row they hold has moved to. The row array and count are
 * static, so all instances share them and each new instance empties the log.
 */
package org.galvono.spots;

import java.util.Locale;

import javax.swing.table.DefaultTableModel;

/**
 * Maintain the table displaying a log of received spots
 * 
 * 
 */
public class SpotLogTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	static final int maxLogEntries = 200;
    
	static final String[] columnNames = { "Call", "Freq", "Notes", "Time", "Grid", "By Call" };
	
	static int[] ColumnWidth = { 60, 50, 165, 35, 35, 45 };
    private static String[][] data;
	private static int entries = 0;
	
	 public static final int ixCall = 0;
	 public static final int ixFreq = 1;
	 public static final int ixNotes = 2;
	 public static final int ixTime = 3;
	 public static final int ixGrid = 4;
	 public static final int ixByCall = 5;


	public SpotLogTableModel() 
	{	
		entries = 0;
		data = new String[maxLogEntries][columnNames.length];
	}

	public int getColumnCount() 
	{
		return columnNames.length;
	}

	public int getRowCount() 
	{
		return entries;
	}

	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) 
	{
		if (col == 1)			// Format frequency
		{
			String frqFormatted;
			double frq = 0.0;
			
			// Frequency is kept as text, and text that does not parse shows as 0.0. Formatting and
			// parsing back rounds to one decimal, so "14025.37" is returned as 14025.4.
			try {
				frq = Double.valueOf (data[row][col]).doubleValue();
			}
			catch (NumberFormatException ex) {}
			
			frqFormatted = String.format (Locale.ROOT, "%6.1f", frq); //$NON-NLS-1$ 
			return Double.valueOf (frqFormatted);
		}
		else
			return data[row][col];
	}

	/*
	 * JTable uses this method to determine the default renderer/ editor for each cell.
	 */
	@SuppressWarnings({"unchecked"})
	public Class getColumnClass(int col) 
	{
		if (col == 1)
			return Double.class;
		else
			return String.class;
	}

	/*
	 * Don't need to implement this method unless your table's editable.
	 */
	public boolean isCellEditable(int row, int col) 
	{
		return true;
	}

	/*
	 * Don't need to implement this method unless your table's data can change.
	 */
	public void setValueAt(Object value, int row, int col) 
	{
		// Every value is stored as its toString text, so a Double written to the frequency column
		// is kept as a string and reformatted by getValueAt.
		data[row][col] = value.toString();
		fireTableCellUpdated(row, col);
	}
	
	public int getColumnWidth (int col)
	{
		return ColumnWidth[col];
	}

	
	/*
	 * New row is inserted at start of table
	 */
	int addRow()
	{	int i, j;
	
		// While not full, rows 0..entries-1 move to 1..entries, which stays inside the array
		// because entries is below 200.
		if (entries > 0 && entries < maxLogEntries)
		{
			for (i = entries; i > 0; i--)
			{
				for (j = 0; j < ColumnWidth.length; j++)
					data[i][j] = data[i-1][j];
			}
		}
		else
		if (entries == maxLogEntries)
		{
			// When full, row 199 is overwritten by row 198, so the oldest spot drops out and the
			// count stays at 200.
			for (i = maxLogEntries-1; i > 0; i--)
			{
				for (j = 0; j < ColumnWidth.length; j++)
					data[i][j] = data[i-1][j];
			}
		}
		
		for (j = 0; j < ColumnWidth.length; j++)
			data[0][j] = ""; //$NON-NLS-1$
		 if (entries < maxLogEntries)
		 {
			 entries++;
			 fireTableRowsInserted(0,0);
		 }
		 fireTableDataChanged();		// Required for last row in table if max entries reached 
		 return entries;
	}
	
	/**
	 * Adjust passed row number to match new position of table row after
	 * table insertions and deletions
	 * 
	 * @param ix Current row
	 * @return Adjusted row
	 */
	int adjustRowIndex (int ix)
	{
		// Each addRow moves existing rows down one, so row 5 becomes 6; row 199 has dropped out
		// and gives -1.
		if (ix < maxLogEntries-1)
			return ix+1;
		return -1;
	}

	void refresh ()
	{
		fireTableDataChanged();
	}
	
	void clear ()
	{
		// Only the count is reset; the old strings stay in the array, hidden, until addRow blanks
		// or overwrites those rows.
		entries = 0;
	}
}
