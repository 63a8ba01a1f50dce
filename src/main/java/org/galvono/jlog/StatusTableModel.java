/*
 * Keeps a worked/confirmed record for each DXCC country by band and mode, and shows one chosen
 * country as a three-row Swing table. QSOs come in through registerCountry or
 * registerKnownCountry, and both pass them to recordCountry. That method gives each new country
 * the next cTable slot, stores the slot plus one in ht, and ORs status bits into a band-by-mode
 * int grid. setCountry copies the CW, SSB and Dig columns of one country's grid into data, where
 * column j is also band index j. The count and status queries read the same grid, and reinit drops
 * every country and prefix before a fresh load.
 */
package org.galvono.jlog;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import org.galvono.adif.ADIF;

public class StatusTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	// Here we set the maximum number of countries and prefixes

	private static final int maxCountries = 535;
	private static final int maxPrefixes = 2000;
	/**
	 * One row per display mode: CW, SSB and Dig, labelled in column 0 by reinit.
	 */
	private static final int numDisplayRows = 3;

	/**
	 * Column 0 holds the mode label, and positions 1 to 11 line up with the band indices ix1800 to
	 * ix144000, so a band index doubles as a column index.
	 */
	private final String[] columnNames = { " ", "1.8", "3.5", "7", "10", "14",
			"18", "21", "24", "28", "50", "144" };
	private final int[] columnWidth = { 22, 19, 19, 10, 17, 17, 17, 18, 16, 18,
			16, 22 };
	/**
	 * Created as String[3][12]. reinit and clearDisplay fill only the columns before the last, so
	 * column 11 stays null, and getColumnCount keeps it out of view.
	 */
	private final Object[][] data;

	/**
	 * One registered country: the ADIF details looked up when it is first seen, plus countryStatus
	 * indexed [band index][mode index], each entry an OR of the ixWkd, ixConf, ixEqslConf and
	 * ixLotwConf bits.
	 */
	private static class CountryTable {
		String country;
		String prefix;
		String continent;
		String ituZone;
		String cqZone;
		// Status bits per band and mode
		int[][] countryStatus;
	}

	// Initialisation of the arrays
	private final CountryTable[] cTable = new CountryTable[maxCountries];
	/**
	 * Maps a country name to its cTable slot plus one; readers subtract one, and a missing key
	 * means the country has no slot.
	 */
	private Hashtable<String, Integer> ht = new Hashtable<String, Integer>(
			maxCountries);
	/**
	 * Maps each distinct prefix to the order in which it was first seen, starting at 0.
	 */
	private Hashtable<String, Integer> prefixes = new Hashtable<String, Integer>(
			maxPrefixes, (float) 0.98);
	/**
	 * Number of filled cTable slots; the next new country goes into slot countries.
	 */
	private int countries = 0;
	private int prefixIndex = 0;

	/**
	 * Bit flags ORed into countryStatus entries; for example, a QSO confirmed directly and via
	 * LoTW stores 1|2|8 = 11.
	 */
	public static final int ixWkd = 1;
	public static final int ixConf = 2;
	public static final int ixEqslConf = 4;
	public static final int ixLotwConf = 8;

	// Index definitions
	static final int ixHdr = 0;
	/**
	 * Band row indices. frqToInt never returns 0, and ixAnyFrq (12) collects QSOs with no band or
	 * an unmatched band.
	 */
	static final int ix1800 = 1;
	static final int ix3500 = 2;
	static final int ix7000 = 3;
	static final int ix10000 = 4;
	static final int ix14000 = 5;
	static final int ix18000 = 6;
	static final int ix21000 = 7;
	static final int ix24500 = 8;
	static final int ix28000 = 9;
	static final int ix50000 = 10;
	static final int ix144000 = 11;
	static final int ixAnyFrq = 12;
	static final int numFrqs = 13;

	/**
	 * Mode column indices for countryStatus; setCountry shows only ixCW, ixSSB and ixDig.
	 */
	static final int ixCW = 0;
	static final int ixSSB = 1;
	static final int ixDig = 2;
	static final int ixRTTY = 3;
	static final int ixFM = 4;
	static final int ixPKT = 5;
	static final int ixAM = 6;
	static final int ixTOR = 7;
	static final int ixPAC = 8;
	static final int ixAnyMode = 9;
	static final int numModes = 10;

	public StatusTableModel() {
		data = new String[numDisplayRows][columnNames.length];
		reinit();
	}

	/**
	 * Returns the number of columns to display
	 */
	@Override
	public int getColumnCount() {
		// Reports 11 of the 12 names, so the view shows the label column and the bands from 1.8
		// through 50.
		return columnNames.length - 1;
	}

	/**
	 * Returns the number of rows to display
	 */
	@Override
	public int getRowCount() {
		return numDisplayRows;
	}

	/**
	 * Returns the name for each column
	 */
	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	/**
	 * Returns the value for a specific row and column
	 */
	@Override
	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	/**
	 * Returns a class for each column
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		// Uses the value in row 0. After reinit every shown cell in row 0 is a String, so every
		// visible column reports String.
		return getValueAt(0, col).getClass();
	}

	/**
	 * Returns false as the cell is not editable
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Ignores writes, in line with isCellEditable.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {
	}

	public int getColumnWidth(int col) {
		return columnWidth[col];
	}

	/**
	 * Clears the display, restores the mode labels in column 0 and forgets all
	 * registered countries and prefixes
	 */
	void reinit() {
		// cols is 11, so the fill covers columns 0 to 10, and the labels are written into column 0
		// right after.
		int cols = columnNames.length - 1;
		for (Object[] row : this.data) {
			Arrays.fill(row, 0, cols, "");
		}
		this.data[0][0] = "CW";
		this.data[1][0] = "SSB";
		this.data[2][0] = "Dig";
		countries = 0;
		// cTable slots are not cleared, but they are unreachable through ht and get overwritten as
		// countries restarts at 0.
		this.ht = new Hashtable<String, Integer>(maxCountries);
		this.prefixes = new Hashtable<String, Integer>(maxPrefixes);
		this.prefixIndex = 0;
		clearDisplay();
	}

	/**
	 * Picks the confirmation bit mask from Profile.qslSource. L gives LoTW only, E gives eQSL
	 * only, LP is 0x0a = ixConf|ixLotwConf (2|8), and anything else gives direct confirmations
	 * only.
	 */
	private int getService() {
		switch (Profile.qslSource) {
		case "L":
			return ixLotwConf;
		case "E":
			return ixEqslConf;
		case "LP":
			return 0x0a;
		default:
			return ixConf;
		}
	}

	/**
	 * Shows one country's CW, SSB and Dig status for bands 1.8 to 50. A cell gets "wC" when the
	 * worked bit and any getService bit are set, "w" when only worked, and blank otherwise; e.g.
	 * status 3 (1|2) gives "wC" with the default service but "w" when the service is LoTW (8).
	 */
	public void setCountry(String country) {
		if (country == null || country.isEmpty()) {
			return;
		}
		int cols = columnNames.length - 1;
		Integer countryIndex = ht.get(country);
		// An unknown country returns here, so slots left over from before reinit are never read.
		if (countryIndex == null)
			return;
		int i = countryIndex - 1;
		if (this.cTable[i] == null
				|| !country.equals(this.cTable[i].country))
			return;
		// Fill col 1..n from the status of the country
		for (int j = 1; j < cols; j++) {
			// j is both the band row and the display column; modes 0, 1 and 2 feed the CW, SSB and
			// Dig rows.
			int curr = this.cTable[i].countryStatus[j][0];
			if ((curr & ixWkd) > 0
					&& ((curr & getService()) > 0)) {
				data[0][j] = "wC";
			} else if ((curr & ixWkd) > 0) {
				data[0][j] = "w";
			} else {
				data[0][j] = "";
			}
			curr = this.cTable[i].countryStatus[j][1];
			if ((curr & ixWkd) > 0
					&& ((curr & getService()) > 0)) {
				data[1][j] = "wC";
			} else if ((curr & ixWkd) > 0) {
				data[1][j] = "w";
			} else {
				data[1][j] = "";
			}
			curr = this.cTable[i].countryStatus[j][2];
			if ((curr & ixWkd) > 0
					&& ((curr & getService()) > 0)) {
				data[2][j] = "wC";
			} else if ((curr & ixWkd) > 0) {
				data[2][j] = "w";
			} else {
				data[2][j] = "";
			}
		}
	}

	/**
	 * Returns the cTable slot, or -1 when the country is not registered; the status getters treat
	 * a negative index as false or 0.
	 */
	public int getCountryIndex(String country) {
		Integer countryIndex = ht.get(country);
		return (countryIndex != null) ? countryIndex - 1 : -1;
	}

	/**
	 * Blanks the status cells but keeps the mode labels in column 0.
	 */
	void clearDisplay() {
		int cols = columnNames.length - 1;
		for (Object[] row: this.data) {
			Arrays.fill(row, 1, cols, "");
		}
	}

	/*
	 * Registers a QSO under the country taken from the DXCC code, or from the
	 * call when no DXCC code is given
	 */
	public void registerCountry(int dxccCode, String date, String call,
			String frq, String mode, String confirmed, String prefix, String eqslConfirmed,
			String lotwConfirmed) {
		// confirmed must be non-null, because equalsIgnoreCase is called on it.
		String country;
		if (confirmed.equalsIgnoreCase("true")) {
			confirmed = "Y";
		}
		if (dxccCode > 0) {
			// If ADIF.getCountry throws, country stays empty and the QSO is still recorded under
			// that empty name.
			country = "";
			try {
				country = ADIF.getCountry(dxccCode);
			} catch (Exception ex) {
				System.err.println("Warning: Could not convert country:" + call
						+ " @" + date + " dxcc=" + dxccCode);
			}
		} else {
			// Calls ending /MM and the listed placeholder words are skipped only on this lookup
			// path; a positive DXCC code records them anyway.
			if (call.toUpperCase().endsWith("/MM") || call.equalsIgnoreCase("CQ")
					|| call.equalsIgnoreCase("APRS") || call.equalsIgnoreCase("TEST")
					|| call.equalsIgnoreCase("CLOSE")) {
				return;
			}
			// countryDb resolves the call as of date, then gives the country name for that index.
			int ix = MainLogFrame.countryDb.getIndex(call, date);
			country = MainLogFrame.countryDb.getCountry(ix);
		}
		recordCountry(country, date, call, frq, mode, confirmed, prefix, eqslConfirmed, lotwConfirmed);
	}

	/**
	 * Takes the country name as given, but applies the same call filter whatever the country
	 * source.
	 */
	public void registerKnownCountry(String country, String date, String call,
			String frq, String mode, String confirmed, String prefix, String eqslConfirmed,
			String lotwConfirmed) {
		if (call.toUpperCase().endsWith("/MM") || call.equalsIgnoreCase("CQ")
				|| call.equalsIgnoreCase("APRS") || call.equalsIgnoreCase("TEST")
				|| call.equalsIgnoreCase("CLOSE")) {
			return;
		}
		confirmed = (confirmed.equalsIgnoreCase("true")) ? "Y" : confirmed;
		recordCountry(country, date, call, frq, mode, confirmed, prefix, eqslConfirmed, lotwConfirmed);
	}

	/**
	 * Any exception in the table update, such as a cTable past 535 slots, a null status string or
	 * a failure in the ADIF or band lookups, is printed and the QSO is left out of the country
	 * status; its prefix is still counted below.
	 */
	private void recordCountry(String country, String date, String call,
			String frq, String mode, String confirmed, String prefix, String eqslConfirmed,
			String lotwConfirmed) {

		// First we check if we already have this country in the table
		try {
			Integer countryIndex = ht.get(country);
			if (countryIndex != null) {
				int i = countryIndex - 1;
				int j = ixWkd;
				// Builds the bit set; e.g. confirmed "Y", eQSL "N" and LoTW "Y" give 1|2|8 = 11.
				// ORing keeps the bits from earlier QSOs in the same cell.
				j = ((confirmed.equalsIgnoreCase("Y")) ? (j | ixConf) : j);
				j = (eqslConfirmed.equalsIgnoreCase("Y") ? (j | ixEqslConf) : j);
				j = (lotwConfirmed.equalsIgnoreCase("Y") ? (j | ixLotwConf) : j);
				int f = frqToInt(Util.convertFreqToFreqBand(frq));
				int m = modeToInt(mode);
				this.cTable[i].countryStatus[f][m] |= j;
			} else {
				// We didn't so we add first it to the hashtable...
				this.cTable[countries] = new CountryTable();
				this.cTable[countries].country = country;
				int adifIndex = ADIF.getIndex(country);
				this.cTable[countries].prefix = ADIF.getPrefix(adifIndex);
				this.cTable[countries].continent = ADIF.getContinent(adifIndex);
				this.cTable[countries].ituZone = ADIF.getItuZone(adifIndex);
				this.cTable[countries].cqZone = ADIF.getCqZone(adifIndex);
				this.cTable[countries].countryStatus = new int[numFrqs][numModes];
				// updated first value using frqToInt and modeToInt
				int j = ixWkd;
				j = ((confirmed.equalsIgnoreCase("Y")) ? (j | ixConf) : j);
				j = (eqslConfirmed.equalsIgnoreCase("Y") ? (j | ixEqslConf) : j);
				j = (lotwConfirmed.equalsIgnoreCase("Y") ? (j | ixLotwConf) : j);
				int f = frqToInt(Util.convertFreqToFreqBand(frq));
				int m = modeToInt(mode);
				// Plain assignment is enough, since the grid is new.
				this.cTable[countries].countryStatus[f][m] = j;
				// countries and ht are updated last, so if anything above throws, the half-built
				// slot stays unreachable and the next new country overwrites it.
				countries++;
				ht.put(country, countries); // put index +1 to hash table
			}
		} catch (Exception ex) {
			System.out.println("STM: registerCountry could not handle: country="
							+ country + ", call=" + call + " @" + date
							+ " frq=" + frq + " mode=" + mode);
		}
		// add to prefixes
		if (null != prefix && !(prefix.isEmpty()) && !prefixes.containsKey(prefix)) {
			// A duplicate keeps its first index, and prefixIndex advances only on new prefixes, so
			// indices run 0, 1, 2 without gaps until reinit.
			prefixes.put(prefix, prefixIndex++);
		}
	}

	// maps index based on frequency per adif
	static int frqToInt(String frq) {
		// no frequency available for QSO:
		if (frq == null)
			return ixAnyFrq;

		// The null check above is needed, because a switch on a null String throws
		// NullPointerException.
		switch (frq) {
		case "1.8":
			return ix1800;
		case "3.5":
			return ix3500;
		case "7":
			return ix7000;
		case "10":
			return ix10000;
		case "14":
			return ix14000;
		case "18":
			return ix18000;
		case "21":
			return ix21000;
		case "24.5":
			return ix24500;
		case "28":
			return ix28000;
		// Unmatched strings are tested by prefix: "50..." gives ix50000, a three-character string
		// starting "14" such as "144" gives ix144000, and anything else, e.g. "430", gives
		// ixAnyFrq.
		default:
			// Find first part of band
			if (frq.startsWith("50")) {
				return ix50000;
			}
			if (frq.startsWith("14") && frq.length() == 3) {
				return ix144000;
			}
		}
		return ixAnyFrq;
	}

	// find mode index based on map of mode to this type
	static int modeToInt(String mode) {
		// mode must be non-null. Prefix tests run in order, and RTTY, PKT and the listed digital
		// families all return ixDig, so this method never returns ixRTTY or ixPKT; e.g. "JT65"
		// gives ixDig.
		if (mode.startsWith("CW"))
			return ixCW;
		if (mode.startsWith("SSB"))
			return ixSSB;
		if (mode.startsWith("FT8"))
			return ixDig;
		if (mode.startsWith("FT4"))
			return ixDig;
		if (mode.startsWith("PKT"))
			return ixDig;
		if (mode.startsWith("RTTY"))
			return ixDig;
		if (mode.startsWith("PSK"))
			return ixDig;
		if (mode.startsWith("WSPR"))
			return ixDig;
		if (mode.startsWith("OLIV"))
			return ixDig;
		if (mode.startsWith("JT"))
			return ixDig;
		if (mode.startsWith("JS"))
			return ixDig;
		if (mode.startsWith("MFSK"))
			return ixDig;
		if (mode.startsWith("FM"))
			return ixFM;
		if (mode.startsWith("PAC"))
			return ixPAC;
		if (mode.startsWith("TOR"))
			return ixTOR;
		if (mode.startsWith("AM"))
			return ixAM;
		// Note: will trap GMSK etc and file to any mode
		return ixAnyMode;
	}

	/**
	 * recordCountry always sets ixWkd for a registered country, so this is also the worked-country
	 * count.
	 */
	int getWorkedCount() {
		return countries;
	}

	/**
	 * Counts registered countries that have any bit of the current getService mask anywhere in
	 * their grid.
	 */
	int getConfirmedCount() {
		int confirmed = 0;
		for (int i = 0; i < this.countries; i++) {
			if (getCountryConfirmedStatus(i))
				++confirmed;
		}
		return confirmed;
	}

	// Returns the number of prefixes
	public int getPrefixCount() {
		return prefixes.size();
	}

	// Returns the prefixes in an enumeration
	public Enumeration<String> getPrefixes() {
		return prefixes.keys();
	}

	// Returns the index of a prefix (index is -2 when prefix does not
	// exist)
	public int getPrefixIndex(String prefix) {
		// Returns -2 for an unknown prefix, which differs from every real index, since those start
		// at 0.
		return prefixes.getOrDefault(prefix, -2);
	}

	// Returns the country for the index
	String getCountry(int ix) {
		// ix must be below getWorkedCount; slots past it are null or left over from before reinit.
		return this.cTable[ix].country;
	}

	// Returns the continent for the index
	String getContinent(int ix) {
		return this.cTable[ix].continent;
	}

	// Returns the ITU zone for the index
	String getItuZone(int ix) {
		return this.cTable[ix].ituZone;
	}

	// Returns the CQ zone for the index
	String getCqZone(int ix) {
		return this.cTable[ix].cqZone;
	}

	// Returns the prefix of a country
	String getPrefix(int ix) {
		return this.cTable[ix].prefix;
	}

	// Returns whether there is already a QSO for a certain country
	public boolean getCountryWorkedStatus(int ix) {
		// A negative ix, as getCountryIndex returns for unknown countries, gives false.
		if (ix < 0) {
			return false;
		}
		for (int[] band : this.cTable[ix].countryStatus) {
			for (int status : band) {
				if ((status & ixWkd) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// Returns whether any mode on any band is confirmed for a certain country
	public boolean getCountryConfirmedStatus(final int ix) {
		if (ix < 0) {
			return false;
		}
		for (int[] band : this.cTable[ix].countryStatus) {
			for (int status : band) {
				// Uses the same service mask as setCountry, so the answer changes with
				// Profile.qslSource.
				if ((status & getService()) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// Returns whether any mode on any band is eqsl confirmed for a certain country
	public boolean getEqslCountryConfirmedStatus(int ix) {
		if (ix < 0) {
			return false;
		}
		for (int[] band : this.cTable[ix].countryStatus) {
			for (int status : band) {
				if ((status & ixEqslConf) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// Returns whether any mode on any band is lotw confirmed for a certain country
	public boolean getLotwCountryConfirmedStatus(int ix) {
		if (ix < 0) {
			return false;
		}
		for (int[] band : this.cTable[ix].countryStatus) {
			for (int status : band) {
				if ((status & ixLotwConf) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// Returns whether there is already a QSO for a certain country on a certain
	// band
	// true = QSO already present
	boolean getCountryBandWorkedStatus(int ix, int frq) {
		// There is no guard for a negative index here; frq is a band index such as frqToInt
		// returns, and all modes on that band are checked.
		for (int status : this.cTable[ix].countryStatus[frq]) {
			if ((status & ixWkd) != 0) {
				return true;
			}
		}
		return false;
	}

	// Returns whether a QSO for a certain country on a certain band is
	// confirmed by one of the services in the mask
	boolean getCountryBandConfirmedStatus(int ix, int frq, int ixService) {
		// ixService is a bit mask, so e.g. 0x0a matches either a direct or a LoTW confirmation.
		for (int status : this.cTable[ix].countryStatus[frq]) {
			if ((status & ixService) != 0) {
				return true;
			}
		}
		return false;
	}

	// return details of a country
	int[][] getCountryDetails(int ix) {
		// Returns the stored grid itself, so changes the caller makes alter this country's status.
		return this.cTable[ix].countryStatus;
	}

	public int getCountryStatusesCwAcrossBands(final int ix) {
		if (ix < 0) {
			return 0;
		}
		int status = 0;
		// ORs the CW column of all 13 band rows, including ixAnyFrq; e.g. worked on 7 (1) and
		// confirmed on 14 (1|2) gives 3.
		for (int[] band : this.cTable[ix].countryStatus) {
			status |= band[ixCW];
		}
		return status;
	}
}
