/*
 * Keeps a fixed-capacity window of recent stations for a Swing table. Parallel arrays hold the
 * display strings for each row and a side array of per-row extras such as decode details and
 * station colours, and entries counts the live rows. addRow appends a row and, once capacity is
 * reached, first evicts the oldest row by shifting the others up. Insert, delete and update events
 * are fired so the view stays in step. Reads beyond entries give "" or null, and latestTime tracks
 * the largest decode time stored.
 */
package org.galvono.tracker;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

import org.galvono.wsjtx.transport.WsjtxEvent;

public class TrackerTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	
	String command="US"; //send US mesage
	int countryCode=291; //USA
	
	/**
	 * Read when each model allocates its arrays and again by addRow's full-table test.
	 */
	static int maxRows = 30; // max. number of rows to display in Table

	/** column names of Table. */
	static final String[] columnNames = { 	"Station","Modif","Sig ",
		"aWkd","eC","lC","eU","lU",	"Grid",	"Country ","Mlt","Comments"
	};

	/**
	 * Rows 0..entries-1 are live; slots beyond that keep whatever was last written there and are
	 * never returned by getValueAt.
	 */
	private String[][] data;

	/**
	 * Per-row extras indexed by the ixA_ constants; the ixA_StationColors slot holds a
	 * StationColors or null.
	 */
	private Object[][] additional;
	private int entries = 0;

	public static final int // index of columns
		ixStation = 0,
		ixModifier= 1,
		ixSignal  = 2,
		
		ixAllWorked       = 3,
		ixAllEqslConfirmed= 4,
		ixAllLotwConfirmed= 5,
		ixEqslUser        = 6,
		ixLotwUser        = 7,
		ixGrid            = 8,
		ixCountry         = 9,
		ixMult            =10,
		ixComments        =11;
	
	public static final int // index of additional information
		ixA_Time = 0, 
		ixA_Snr = 1,
		ixA_DT = 2,
		ixA_DF = 3,
		ixA_Mode = 4,
		ixA_Message = 5,
		ixA_Conf = 6,
		ixA_Decode = 7;
	/**
	 * Private slot after the public ones, which is why numAdditionals is one larger than the last
	 * public index.
	 */
	private static final int ixA_StationColors = 8;
	
	public static final int numAdditionals = 9;
	
	public TrackerTableModel()	{
		data = new String[maxRows][columnNames.length];
		additional = new Object[maxRows][numAdditionals];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		return entries;
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Rows at or past entries read as empty text, so a view that asks before an insert event
		// sees blanks rather than stale data.
		if (row < entries)
			return data[row][col];
		else
			return "";
	}

	@Override
	public Class getColumnClass(int col) {
		return new Object().getClass();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		System.out.println("row="+row+" col="+col);
		try {
			// Any write at or past entries makes row+1 the new count, e.g. row 3 with entries 3
			// gives 4 rows, and reports that last row as inserted; out-of-range indices or a null
			// value end in the catch and only print a message.
			data[row][col] = value.toString();
			if (row >= entries) {
				entries = row+1; // just inserted a new row
				fireTableRowsInserted(entries-1,entries-1);
			}
		}
		catch(Exception ex) {
			System.err.println("TTM: value='"+value+"' row="+row+" out of "+entries);
		}
	}

	public Object getAdditional(int row, int col) {
		if (row < entries)
			return additional[row][col];
		else
			return null;
	}

	// don't fire here, since same method will be called for each field
	public void setAdditional(Object value, int row, int col) {
		try {
			additional[row][col] = value;
			// Only the time slot updates latestTime, and the cast needs an Integer there; any
			// other type is stored first and then ends in the catch.
			if (col == ixA_Time && (int)value > latestTime)
				latestTime = (int)value;
		}
		catch(Exception ex) {
			System.err.println("TTM A:value='"+value+"' row="+row+" out of "+entries);
		}
	}
	
	public void clear() {
		for (int row = 0; row < entries; row++) {
			// All extras of the row are cleared, so a later row at this slot starts empty.
			Arrays.fill(additional[row], null);
		}
		entries = 0;
		fireTableDataChanged(); // rebuild complete table
	}
	
	/**
	 * Immutable colour pair kept in the ixA_StationColors slot; setStationColors shares one
	 * instance among all rows of the same station.
	 */
	static final class StationColors {
		final Color background;
		final Color foreground;
		
		StationColors(Color bg, Color fg) {
			background = bg;
			foreground = fg;
		}
	}
	
	/**
	 * Null for rows without colours or outside the live range.
	 */
	StationColors getStationColors(int row) {
		return (StationColors)getAdditional(row, ixA_StationColors);
	}
	
	/**
	 * Set station colors for all rows with specified station name.
	 * @param station Station call.
	 * @param bg Background color. Set to null to clear color for row.
	 * @param fg Foreground color. Makes no sense when bg is null.
	 */
	public void setStationColors(String station, Color bg, Color fg) {
		// One shared instance, or null to clear. The station must be non-null because equals is
		// called on it, and only the station cell of each matching row is reported as updated.
		StationColors colors = (bg == null ? null : new StationColors(bg, fg));
		for (int row = 0; row < entries; row++) {
			if (station.equals(data[row][TrackerTableModel.ixStation])) {
				additional[row][ixA_StationColors] = colors;
				fireTableCellUpdated(row, ixStation);
			}
		}
	}
	
	public void addRow(String station, String modifier, String signal,
		String allWorked,
		String eqslConfirmed,
		String lotwConfirmed,
		String eqslUser,
		String lotwUser,
		String grid,
		String country,
		String mult,
		String comments) {
		addRow(station, modifier,  signal,
			allWorked,
			eqslConfirmed,
			lotwConfirmed,
			eqslUser,
			lotwUser,
			grid,
			country,
			mult,
			comments, null);
	}
	
	/**
	 * Never reset by clear or deleteRow, so it keeps the largest time seen since construction.
	 */
	public int latestTime = 0;
			
	public void addRow(String station, String modifier, String signal,
		String allWorked,
		String eqslConfirmed,
		String lotwConfirmed,
		String eqslUser,
		String lotwUser,
		String grid,
		String country,
		String mult,
		String comments,
		WsjtxEvent.Decode decode) {
		// With maxRows 30, the 31st add sees entries 30 and drops row 0, which leaves entries at
		// 29, so the new row is written at index 29.
		if (entries > maxRows-1) { // Table full
			deleteRow(0); // delete first row
		}
		data[entries][ixStation]           = station;
		data[entries][ixModifier]          = modifier;
		data[entries][ixSignal]            = signal;
		data[entries][ixAllWorked]         = allWorked;
		data[entries][ixAllEqslConfirmed]  = eqslConfirmed;
		data[entries][ixAllLotwConfirmed]  = lotwConfirmed;
		data[entries][ixEqslUser]          = eqslUser;
		data[entries][ixLotwUser]          = lotwUser;
		data[entries][ixGrid]              = grid;
		data[entries][ixCountry]           = country;
		data[entries][ixMult]              = mult;
		data[entries][ixComments]          = comments;
		
		// Time, decode and colours are reset explicitly; the other extra slots are rewritten only
		// when a decode is present.
		additional[entries][ixA_Time] = "";
		additional[entries][ixA_Decode] = decode;
		additional[entries][ixA_StationColors] = null;

		if (decode != null) {
			// Written through setAdditional so that latestTime follows the decode time.
			setAdditional(decode.time, entries, ixA_Time);
			setAdditional(decode.snr, entries, ixA_Snr);
			setAdditional(decode.deltaTime(), entries, ixA_DT);
			setAdditional(decode.deltaFrequency, entries, ixA_DF);
			setAdditional(decode.mode, entries, ixA_Mode);
			setAdditional(decode.message, entries, ixA_Message);
			setAdditional(decode.lowConfidence, entries, ixA_Conf);
		}
		// The row is counted only after all its fields are set, and is then reported to listeners.
		entries++;
		fireTableRowsInserted(entries-1,entries-1);
	}
	
	private void deleteRow(int row) {
		if (entries > 0 && row >= 0) {
			if (row < entries-1) { // not last row
				// Each later row moves up by one, the strings cell by cell and the extras with
				// arraycopy; e.g. deleting row 0 of 3 moves rows 1 and 2 to 0 and 1.
				for (int r = row; r < entries-1; r++) {
					// shift down
					for (int i = 0; i <  columnNames.length; i++) {
						data[r][i] = data[r+1][i];
					}
					System.arraycopy(additional[r+1], 0, additional[r], 0, numAdditionals);
				}
			}
			entries--;
			// Clears the extras slot that is no longer in use; the data strings there stay but
			// fall outside entries.
			Arrays.fill(additional[entries], null); // simplify garbage collection
			fireTableRowsDeleted(row,row);
		}
	}
}
