/*
 * Holds a band-by-band score summary for a Swing table as a grid of string cells. Column 0 labels
 * six band rows, a Sum row, a blank row and an ALL row. The constructor writes those labels and
 * blank cells, and setData later rewrites the numeric columns and tells listeners the whole table
 * changed.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

public class BandScoreTableModel extends AbstractTableModel {
	final String[] columnNames = {
	    "Band",
	    "QSOs",
	    "Points",
	    "Multipliers",
	    "Score"};
	
	/**
	 * Preferred widths, one per column in columnNames order, read through getColumnWidth.
	 */
	int columnWidths[] = { 35, 125, 10, 10, 10};
	
	private Object[][] data;
	private int rowCount = 0;
	
	// column indexes
	public static final int ixBand = 0;
	public static final int ixQSOs = 1;
	public static final int ixPoints = 2;
	public static final int ixMult = 3;
	public static final int ixScore = 4;
	
	/**
	 * rows must be at least 9, since labels go straight into rows 0 to 8, and only those nine rows
	 * are shown at first.
	 */
	public BandScoreTableModel(int rows) {
		data = new String[rows][columnNames.length];
		data[0][0] = new String("1.8");
		data[1][0] = new String("3.5");
		data[2][0] = new String("7");
		data[3][0] = new String("14");
		data[4][0] = new String("21");
		data[5][0] = new String("28");
		data[6][0] = new String("Sum");
		data[7][0] = new String("");
		data[8][0] = new String("ALL");
		for (int i = 0; i < rows; i++) {
			for (int j = 1; j < columnNames.length; j++) {
				data[i][j] = new String("");
			}
		}
		rowCount = 9;
	}
	
   public final int getColumnCount() { return columnNames.length; }
   public final int getRowCount() { return rowCount; }
   public final String getColumnName(int col) { return columnNames[col]; }
   
   public final Object getValueAt(int row, int col) { 
   	return data[row][col];
   }
   
   public final Class getColumnClass(int c) {
	   return getValueAt(0, 0).getClass();
	}  
   
   public final boolean isCellEditable(int row, int col) {
      return true;
   }   
   
   public final void setValueAt(Object value, int row, int col) {
   	data[row][col] = value;
   	if (row >= rowCount) rowCount = row+1;
   }
   
   public final int getColumnWidth(int col) {
   	return columnWidths[col];
   }
   
   /**
    * Each array needs at least six entries, one per band row. A band's score is multipliers times
    * points. Row 6 holds the sum of the band scores, while row 8 holds total multipliers times
    * total points. For example, m={2,3} and p={10,5} on the first two bands give band scores 20
    * and 15, a Sum of 35 and an ALL score of 5×15=75.
    */
   public final void setData(int[] q, int[] m, int[] p) {
   	int tq=0, tm=0, tp=0, ts=0;
   	for (int i=0; i<6; i++) {
   	   data[i][ixQSOs] = new Integer(q[i]).toString();
   	   data[i][ixMult] = new Integer(m[i]).toString();
   	   data[i][ixPoints] = new Integer(p[i]).toString();
   	   data[i][ixScore] = new Integer(m[i]*p[i]).toString();
   	   tq += q[i]; tm += m[i]; tp += p[i]; ts += m[i]*p[i];
   	}
   	data[8][ixQSOs] = new Integer(tq).toString();
   	data[8][ixMult] = new Integer(tm).toString();
   	data[8][ixPoints] = new Integer(tp).toString();
   	data[6][ixScore] = new Integer(ts).toString();
   	data[8][ixScore] = new Integer(tm*tp).toString();
   	fireTableDataChanged();
   }
}
