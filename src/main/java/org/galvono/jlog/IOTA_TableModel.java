/*
 * Loads IOTA records (number, prefix, notes) from a file in the config path into a fixed-size
 * array and serves them to a Swing table. The constructor reads the file once, and entries counts
 * the filled rows. Cell edits can extend that count, sort reorders rows in place, and the lookup
 * methods scan linearly, matching the number column by prefix.
 */
package org.galvono.jlog;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

// Table model for IOTA data (mostly Island Numbers)
public class IOTA_TableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	static final String filename = JLog.confPath + "iota.1";

	/**
	 * Capacity of the array; lines past 1200 are silently ignored when reading.
	 */
	private static int maxIOTA_Entries = 1200;

	static final String[] columnNames = {
		"IOTA #",
		"Prefix",
		"Notes"
	};

	static int[] ColumnWidth = {
		40,
		80,
		200
	};

	private Object[][] data;

	private int entries = 0;

	public final static int ixNumber = 0;
	public final static int ixPrefix = 1;
	public final static int ixNotes  = 2;

	public IOTA_TableModel() {
		entries = 0;
		// Allocated once at full capacity; rows at or beyond entries stay null until set.
		data = new String[maxIOTA_Entries][columnNames.length];
		readFile(filename);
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

	public Class getColumnClass(int col) {
		// The class is taken from the value in row 0, so it depends on at least one row being
		// loaded.
		return getValueAt(0, col).getClass();
	}

	public boolean isCellEditable(int row, int col) {
		return true;
	}
	 
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;

		// Writing past the last row raises entries to row + 1, so any rows skipped in between
		// count as rows but stay null.
		if (row >= entries) entries = row + 1;
	}

	public int getColumnWidth(int col) {
		return ColumnWidth[col];
	}

	/**
	 * Read database file (IOTA numbers) into table model
	 * @param filename the path and name of the file
	 */
	private void readFile(final String filename) {
		String line = "";

		try {
			final InputStream ins = new FileInputStream(filename);
			final BufferedInputStream bis = new BufferedInputStream(ins, 2048);
			DataInput dinp = new DataInputStream(bis);

			// DataInput.readLine reads bytes up to a line end and widens each byte to a char.
			line = dinp.readLine();

			while (line != null && entries < maxIOTA_Entries) {
				// Splits each line with Tokenizer using '=' and ';', and takes three tokens in
				// order as number, prefix and notes.
				final Tokenizer tok = new Tokenizer(line, '=', ';');

				data[entries][0] = tok.getNextToken();
				data[entries][1] = tok.getNextToken();
				data[entries++][2] = tok.getNextToken();

				line = dinp.readLine();
			}

			dinp = null;
			bis.close();
			ins.close();

		} catch (Exception ex) {
			// Any failure shows a warning; rows read before the failure stay loaded and counted.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
				"Reading IOTA database failed","jLog Warning",JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Bubble sort on each cell's string form in column col, swapping whole rows so columns stay
	 * together. forward gives ascending order, so "B","A" becomes "A","B". Each pass ends one
	 * position earlier because the largest value has settled at the end.
	 */
	void sort(final int col, final boolean forward) {
		int j, k;
		int r1 = entries;

		for (int i = 0; i < entries; i++) {
			r1--;
			for (j = 0; j < r1; j++) {
				final int res = data[j][col].toString().compareTo(data[j + 1][col].toString());
				if ( (forward && res > 0) || (!forward && res < 0) ) {
					for (k = 0; k < columnNames.length; k++) {
						final Object t = data[j][k];
						data[j][k] = data[j + 1][k];
						data[j + 1][k] = t;
					}
				}
			}
		}
	}
	 
	/**
	 * Makes two identical passes, the first counting matches and the second filling, so the array
	 * is exactly the needed size. A row matches when its number starts with continent and, unless
	 * all is true, its prefix starts with prefix. Results look like "number (notes)".
	 */
	String[] getIOTA_Numbers(String continent, String prefix, final boolean all) {
		int i, ix, max;

		ix = max = 0;

		for (i = 0; i < entries; i++) {
			if (data[i][0].toString().startsWith(continent) &&
				(all || data[i][1].toString().startsWith(prefix))) {

				max++;
			}
		}

		final String[] arr = new String[max];

		for (i = 0; i < entries; i++) {
			if (data[i][0].toString().startsWith(continent) &&
				(all || data[i][1].toString().startsWith(prefix))) {

				arr[ix++] = data[i][0] + " (" + data[i][2] + ")";
			}
		}

		return arr;
	}

	String getExtendedInfo(final String number) {
		for (int i = 0; i < entries; i++) {

			// Returns the first row whose number starts with the argument, so a short argument
			// matches the earliest such row; with no match the argument itself is returned.
			if (data[i][0].toString().startsWith(number)) {
				return data[i][0] + " (" + data[i][2] + ")";
			}
		}

		return number;
	}

	public int getNumberIndex(final String number) {
		for (int i = 0; i < entries; i++) {

			if (data[i][0].toString().startsWith(number)) {
				return i;
			}
		}

		// -1 means no number starts with the given text.
		return -1;
	}

	public int size() {
		return entries;
	}
}
