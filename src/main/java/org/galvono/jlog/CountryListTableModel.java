/*
 * Keeps a fixed-capacity grid of strings for a read-only country table with prefix, name, mode and
 * band columns plus continent and zones. A row becomes visible when setValueAt first writes to it,
 * and that write fires an insert event. reInit blanks the grid for reuse without notifying anyone,
 * and refresh tells listeners that structure and data have changed.
 */
package org.galvono.jlog;

import javax.swing.table.AbstractTableModel;

public class CountryListTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	final String[] columnNames = {"Prefix", "Country",  "All",  "CW",  "SSB",  "Dig",  "1.8",  "3.5",  "7",  "10",  "14",  "18",  "21",  "24",  "28",  "50",  "144",  "432",  "Other",  "Cont",  "ITU Z",  "CQ Z"};
	/**
	 * Preferred widths, one per entry of columnNames, handed out by getColumnWidth.
	 */
	int[] columnWidth = {30, 152, 17, 22, 25, 25, 17, 17, 7, 9, 10, 10, 10, 10, 10, 10, 20, 21, 29, 26, 58, 30};
	private Object[][] data;
	private int entries = 0;
	/**
	 * Column positions in columnNames; ixStatus is the "All" column and ixFT8 the "Dig" column.
	 */
	public static final int ixPrefix=0;
	public static final int ixCountry=1;
	public static final int ixStatus=2;
	public static final int ixCW=3;
	public static final int ixSSB=4;
	public static final int ixFT8=5;
	public static final int ix1_8=6;
	public static final int ix3_5=7;
	public static final int ix7=8;
	public static final int ix10=9;
	public static final int ix14=10;
	public static final int ix18=11;
	public static final int ix21=12;
	public static final int ix24=13;
	public static final int ix28=14;
	public static final int ix50=15;
	public static final int ix144=16;
	public static final int ix432=17;
	public static final int ixOther=18;
	public static final int ixContinent=19;
	public static final int ixItuZone=20;
	public static final int ixCqZone=21;
	
	public CountryListTableModel(int size){
		// Capacity is fixed at size rows, so writing a row at or past it throws.
		data = new String[size][columnNames.length];
	}
	
	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {	
		return entries;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	public Class<?> getColumnClass(int col){
		return String.class;
	}
	
	public boolean isCellEditable(int row, int col){
		return false;
	}

	public void setValueAt(Object value, int row, int col){
		// Writing past the current end raises the row count to row+1, so rows are expected to be
		// filled in increasing order; a skipped row becomes visible with whatever it already
		// holds.
		if(row >= entries) {
			entries = row + 1;
			fireTableRowsInserted(row, row);
		}
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	public int getColumnWidth(int col){
		return columnWidth[col];
	}
	
	void refresh(){		
		fireTableStructureChanged();
		fireTableDataChanged();
	}
		
	/**
	 * Blanks the first size rows to "" and resets the count; size must not exceed the
	 * constructor's capacity, and no events fire until refresh is called.
	 */
	void reInit(int size){
		int cols = columnNames.length;
		for(int i = 0; i < cols; i++){
			for(int j = 0; j < size; j++){
				data[j][i] = "";
			}
		}
		entries = 0;
	}
}
