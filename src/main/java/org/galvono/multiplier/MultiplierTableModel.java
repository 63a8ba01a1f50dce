package org.galvono.multiplier;

import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

/**
 * Holds the score summary as strings. It has six band rows (0 to 5), a "Sum" row 6, a blank row 7
 * and an "ALL" row 8. setData fills the numeric cells and tells the listening table to redraw.
 */
public class MultiplierTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;
	final String[] columnNames = {"Band", "QSOs", "Points", "Multipliers", "Score"};
	int[] columnWidth = { 35, 125, 10, 10, 10 };

    private Object[][] data;
    private int entries = 0;

    public static final int ixBand = 0;
    public static final int ixQSOs = 1;
    public static final int ixPoints = 2;
    public static final int ixMult  = 3;
    public static final int ixScore = 4;

    public MultiplierTableModel(int size)
    {
        // The backing array is String[][], so any value stored later must be a String or Java
        // throws ArrayStoreException. A size below 9 fails on the fixed row labels.
        data = new String[size][columnNames.length];

        data[0][0] = "1.8";
        data[1][0] = "3.5";
        data[2][0] = "7";
        data[3][0] = "14";
        data[4][0] = "21";
        data[5][0] = "28";
        data[6][0] = "Sum";
        data[7][0] = "";

    		data[8][0] = "ALL";
           
        for (Object[] row : data)
		Arrays.fill(row, 1, columnNames.length, "");

	entries = 9;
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

    public Class<?> getColumnClass(int c) {
        // Always reports the class of cell (0,0), which is String for every column.
        return getValueAt(0,0).getClass();
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    public void setValueAt(Object value, int row, int col) {
        data[row][col] = value;
		// Grows the reported row count when a write lands past it, but never beyond the fixed
		// array length.
		if (row >= entries)
	        entries = row + 1;
    }

	public int getColumnWidth(int col)
	{
		return columnWidth[col];
	}

	public void setData(int[] qsos, int[] mult, int[] pts)
	{
		int sumQSOs = 0;
		int sumMult = 0;
		int sumPoints = 0;
		int sumScore = 0;

		// The arrays must hold at least six bands. Row 6's score is the sum of the per-band
		// products, for example mult {2,3} and pts {10,20} give 2*10+3*20 = 80.
		for (int b = 0; b < 6; b++)
		{
			data[b][ixQSOs] = String.valueOf(qsos[b]);
			data[b][ixMult] = String.valueOf(mult[b]);
			data[b][ixPoints] = String.valueOf(pts[b]);
			data[b][ixScore] = String.valueOf(mult[b] * pts[b]);

			sumQSOs += qsos[b];
			sumMult += mult[b];
			sumPoints += pts[b];

			sumScore += mult[b] * pts[b];
		}

		data[8][ixQSOs] = String.valueOf(sumQSOs);
		data[8][ixMult] = String.valueOf(sumMult);
		data[8][ixPoints] = String.valueOf(sumPoints);
		data[6][ixScore] = String.valueOf(sumScore);
		// Row 8's score multiplies the totals instead, so the same example gives (2+3)*(10+20) =
		// 150, not 80.
		data[8][ixScore] = String.valueOf(sumMult * sumPoints);

		fireTableDataChanged();
	}
}
