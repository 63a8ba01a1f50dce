/*
 * Holds the contest ID definitions and their active flags in static arrays that every instance
 * shares. The first construction, while no rows are loaded, reads up to maxIDs lines from the
 * contests database file in the configuration path. It then marks as active each abbreviation
 * found in the profile's active-ID string. The dialog uses getSelections to pre-select rows and
 * hands the chosen rows back to saveSelections, which rewrites the flags and stores three
 * colon-joined strings in the profile.
 */
package org.galvono.contest;

import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;
import org.galvono.jlog.JLog;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;

/** 
 * Table model for selection of active contest IDs in the radio log.
 * It holds a list of contest names for different ham radio activities.
 * It reads the list of contest names from a file and manages the currently
 * selected contest IDs.
**/
public class ContestIdTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Sets the size of both the data and isActive arrays. File lines beyond this count are
	 * ignored.
	 */
	private static final int maxIDs = 270; // maximum number of contest IDs
    private String sectionsFile = JLog.confPath + "contests-2.db";

	private static final String[] columnNames = {"Abb.", "ContestIDs", "CabLen", "ExFmt" };
	private static int[] columnWidth = {135, 220, 10, 10};
	/**
	 * Static, so every instance shows the same rows. It is created as a String array of maxIDs
	 * rows by four columns.
	 */
	private static Object[][] data; // table of contest IDs
	private static boolean[] isActive;
	/**
	 * Also serves as the "already loaded" flag checked by the constructor.
	 */
	private static int entries = 0; // number of records in table data
    public static final int ixSectionAbb = 0;
    public static final int ixSection  = 1;
	public static final int ixCabrilloLength  = 2;
	public static final int ixExchFormat = 3;
	private static String[] arr = null;

	/**
	 * Constructor
	*/
	public ContestIdTableModel() {
		// Loads only while no rows exist. If the file produced no rows, a later construction tries
		// to read it again.
		if (entries == 0) {
			data = new String[maxIDs][columnNames.length];
			isActive = new boolean[maxIDs];
			readFile(sectionsFile);
			for (int i = 0; i < entries; i++) {
				isActive[i] = false; // Default
			}
			String idString = Profile.getActiveContestIds();
			if (idString == null) idString = "";
			String str;
			// Splits the active-ID string on ':', which is the separator saveSelections writes,
			// for example "A:D:".
			Tokenizer tok = new Tokenizer(idString, ':', ';');
			do {
				str = tok.getNextToken();
				for (int i = 0; i < entries; i++) {
					// Uses an exact, case-sensitive match against the abbreviation column. The
					// loop stops on the first empty token, so any later IDs in the string are not
					// read.
					if (str.equals(data[i][0])) isActive[i] = true;
				}
			} while (str.length() > 0);
		}
	}

	@Override
	public int getColumnCount() { return columnNames.length; }

	@Override
	public int getRowCount() { return entries; }

	@Override
	public String getColumnName(int col) { return columnNames[col]; }

	@Override
	public Object getValueAt(int row, int col) { return data[row][col]; }

	@Override
	public Class getColumnClass(int col) {
		return getValueAt(0, col).getClass();
	}

	@Override
	public boolean isCellEditable(int row, int col) { return true; }

	@Override
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		// Writing beyond the current row count extends it. The row must still be below maxIDs.
		if (row >= entries) entries = row + 1;
	}

	public int getColumnWidth(int col) { return columnWidth[col]; }

	/**
	 * Method to read a list of available contest ID definitions from a 
	 * disk file.
	 * 
	 * Each ID definition line must be of this format:<br>
	 * <tt>&lt;abbreviated contest ID>=&lt;long contest ID>=&lt;cabrillo length>=&lt;exchange format></tt><br>
	 * 
	 * @param filename Name of the file to read from.
	*/
	private static void readFile(String filename) {
        String line = "";
        try (InputStream inputStream = new FileInputStream(filename);
                BufferedReader readbuffer = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 1024)) {
        	line = readbuffer.readLine();
        	// Stops at end of file or once maxIDs rows are filled, whichever comes first.
        	while (line != null && entries < maxIDs) {
        		Tokenizer tok = new Tokenizer(line, '=', ';');
                isActive[entries] = false;
                data[entries][ixSectionAbb] = tok.getNextToken();
                data[entries][ixSection]   = tok.getNextToken();
                data[entries][ixCabrilloLength]   = tok.getNextToken();
                // The row count is incremented only with the last field, so a row is counted only
                // after all four columns are written.
                data[entries++][ixExchFormat]    = tok.getNextToken();
                line = readbuffer.readLine();
        	}
        } catch (Exception e) {
			// Rows read before the failure are kept. The warning appears only when a display is
			// available.
			if (! GraphicsEnvironment.isHeadless())
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Reading Contest ID database failed", "jLog_Warning", JOptionPane.WARNING_MESSAGE);
        }
	}

	
	/**
	 * Method returns the stored contest ID array. It is never filled,
	 * so the result is null.
	 * 
	 * @return String array with contest IDs
	 */
	public String[] getContestIDs() { return arr; }

	/**
	 * Method returns a String array holding all abbreviated contest IDs
	 * currently active.
	 * 
	 * @return String array with selected contest IDs
	*/
	public static String[] getActiveShortIDs() {
		// Two passes: the first counts the active rows so the result array has exactly that
		// length, and the second fills it in row order.
		int count = 0;
		for (int i = 0; i < entries; i++) {
			if (isActive[i]) count++;
		}
		String sel[] = new String[count];
		int ix = 0;
		for (int i = 0; i < entries; i++) {
			if (isActive[i]) sel[ix++] = data[i][ixSectionAbb].toString();
		}
		return sel;
	}

	/**
	 * Method checks whether a given contest ID (abbreviated)
	 * is in the list of known IDs, ignoring case.
	 * 
	 * @return true if the ID was found
	*/
	public boolean isValidActiveShortID(String shortID) {
		for (int i = 0; i < entries; i++) {
			// Matches any loaded abbreviation, whether or not it is active. A null argument gives
			// false.
			if (data[i][ixSectionAbb].toString().equalsIgnoreCase(shortID)) return true;
		}
		return false;
	}

	/** 
	 * Gets called when user hits the OK-button in the dialog box.
	 * 
	 * @param selections Indices of the rows selected by the user (and saved)
	*/
	void saveSelections(int[] selections) {
		StringBuilder sb = new StringBuilder();
		StringBuilder sbLengts = new StringBuilder();
		StringBuilder sbExFmt = new StringBuilder();
		// All flags are cleared first, so rows the user deselected become inactive.
		for (int i = 0; i < entries; i++) isActive[i] = false;
		for (int i : selections) {
			isActive[i] = true;
			// The three builders stay parallel and each entry ends with ':'. For example,
			// selecting rows with abbreviations A and D gives "A:D:" plus matching length and
			// format strings.
			sb.append(data[i][ixSectionAbb]).append(':');
			sbLengts.append(data[i][ixCabrilloLength]).append(':');
			sbExFmt.append(data[i][ixExchFormat]).append(':');
		}
		Profile.saveActiveContestIds(sb.toString());
		Profile.setActiveContestIdsCabrilloLength(sbLengts.toString());
		Profile.setActiveContestIdsExchFormat(sbExFmt.toString());
	}

	/** Creates a list of indices, matching the rows that are currently 
	 * 'selected'
	 * @return int array with list of selected indices
	*/
	int[] getSelections() {
		// Returns the active row indices in ascending order, sized exactly by the first counting
		// pass.
		int count = 0;
		for (int i = 0; i < entries; i++) {
			if (isActive[i]) count++;
		}
		int[] sel = new int[count];
		int ix = 0;
		for (int i = 0; i < entries; i++) {
			if (isActive[i]) sel[ix++] = i;
		}
		return sel;
	}

}
