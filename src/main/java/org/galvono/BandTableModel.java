/*
 * Serves a static list of up to 100 rows as an editable Swing table model; each row holds a low
 * and a high number, a band number and a mode. All instances share these rows, and the rows are
 * read from a file only while the row count is zero. findBand picks the row whose range holds a
 * value, and getFrequencyBand and getMode read that row back as text.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

import app.ui.Tokenizer;

public class BandTableModel extends AbstractTableModel {

	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

	public static final int maxBands = 100;
	static String bandsFile = "conf/bands.1";

  static final String[] columnNames = {bundle.getString("Low"),
                                    	 bundle.getString("High"),
                                    	 bundle.getString("Fr_Band"),
                                    	 bundle.getString("Mode")};

  int[] columnWidths = {70, 70, 65, 50};

  private static Object[][] data;

  private static int rowCount = 0;

  public static final int ixLow = 0;
  public static final int ixHigh = 1;
  public static final int ixFrequencyBand = 2;
  public static final int ixMode = 3;

  /**
   * A later instance reuses the rows already loaded. Only after clearRows does construction
   * allocate a new array and read the file again.
   */
  public BandTableModel() {
  	if (rowCount == 0) {
  		data = new Object[maxBands][columnNames.length];
			loadBands(bandsFile);
			// no saved plan yet: the shipped one
			if (rowCount == 0) loadBands("conf/bands-1.db");
  	}
  }

  public final int getColumnCount() { return columnNames.length; }

  public final int getRowCount() { return rowCount; }

  public final String getColumnName(int col) { return columnNames[col]; }

  public final Object getValueAt(int row, int col) { return data[row][col]; }

  public final Class getColumnClass(int col) {
    return getValueAt(0, col).getClass();
  }

  public final boolean isCellEditable(int row, int col) { return true; }

  /**
   * Columns 0 to 2 must parse as Double, or NumberFormatException reaches the caller. A write at
   * or past rowCount grows the count: with 3 rows, writing row 3 makes 4 rows and reports row 3 as
   * inserted.
   */
  public final void setValueAt(Object value, int row, int col) {
		if (col == 0) data[row][0] = new Double(value.toString());
		else if (col == 1) data[row][1] = new Double(value.toString());
		else if (col == 2) data[row][2] = new Double(value.toString());
		else if (col == 3) data[row][3] = value.toString();
		fireTableCellUpdated(row, col);
		if (row >= rowCount) {
			rowCount = (row + 1);
			fireTableRowsInserted(row, row);
		}
	}

	/**
	 * With 4 rows, removing row 1 copies rows 2 and 3 up to positions 1 and 2 and leaves 3 rows.
	 */
	final void removeRow(int x) {
		if (rowCount > 0 && x >= 0) {
			if (x < (rowCount - 1)) {
				for (int i = x; i < rowCount - 1; i++) {
					for (int j = 0; j < columnNames.length; j++) {
						data[i][j] = data[i + 1][j];
					}
				}
			}
			--rowCount;
			fireTableRowsDeleted(x, x);
		}
	}

	public final int getColumnWidth(int col)
  {
    return columnWidths[col];
  }

  // Each line holds low, high, band and mode, parsed by the tokenizer.
  private static final void loadBands(String listName) {
    String str1 = "";
    String str2 = "";
    String str3 = "";
    String str4 = "";
    String str5 = "";
    InputStream in = null;
    BufferedInputStream bin = null;

    // A missing file, a bad number or a line past maxBands ends the load in the empty catch and
    // keeps the rows counted so far. A row counts only once all three of its numbers parse.
    try {
      in = new FileInputStream(listName);
      bin = new BufferedInputStream(in, 1024);
      DataInput dis = new DataInputStream(bin);
      str1 = dis.readLine();
      while (str1 != null) {
        Tokenizer st = new Tokenizer(str1, '=', ';');
        str2 = st.getNextToken();
        str3 = st.getNextToken();
        str4 = st.getNextToken();
        str5 = st.getNextToken();
				data[rowCount][0] = new Double(str2.trim());
				data[rowCount][1] = new Double(str3.trim());
				data[rowCount][2] = new Double(str4.trim());
				data[rowCount++][3] = str5;
        str1 = dis.readLine();
      }
      dis = null;
      bin.close();
      in.close();
    }
    catch (Exception e2) {}
    finally {
      try { if (in != null) in.close(); } catch (Exception e3) {}
    }
  }

	/**
	 * The low bound is included, the high bound is excluded, and the first match wins: with a row
	 * from 7.0 to 7.3, 7.0 matches and 7.3 does not. Text that does not parse is caught for each
	 * row, which gives -1.
	 */
	final int findBand(String freq) {
		int result = -1;
		for (int i = 0; i < rowCount; i++) {
			try {
				if (new Double(freq).compareTo(new Double(data[i][0].toString())) >= 0 &&
						new Double(freq).compareTo(new Double(data[i][1].toString())) < 0) {
					return(i);
				}
			}
			catch (Exception e) {}
		}
		return(result);
	}

	/**
	 * Out-of-range indexes, including -1 from findBand, give empty text.
	 */
	final String getFrequencyBand(int x) {
		if (x < 0 || x >= rowCount) return("");
		return(data[x][2].toString());
	}

	final String getMode(int x) {
		if (x < 0 || x >= rowCount) return("");
		return(data[x][3].toString());
	}

	final void clearRows() {
		rowCount = 0;
	}

}
