/*
 * Holds the user's logging settings as mostly static fields, loads them from profile.1 in the data
 * directory and writes them back in the same key=value form. The constructor runs the startup
 * sequence in a fixed order: cluster list, clock, country data, profile file, radio link, backup
 * timer, then the configuration table. Each of those steps sits in its own try block, so one
 * failing step does not stop the others. The configuration table is filled from ConfigRowSource
 * records, and the current row (currentConfig) feeds the latitude and longitude getters. The
 * getters turn stored "T"/"Y"/"F" strings and frequency names into booleans and second counts.
 */
package org.galvono;

import app.ui.Tokenizer;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import org.galvono.radio.radioComm.CommOutputStream;
import org.galvono.radio.radioComm.RadioPort;

/* Profile keeps the user's settings, read from and written to profile.1,
 * together with the configuration table model.
 */
public class Profile {
	/**
	 * Supplies the localized texts for the warning and information dialogs shown while reading the
	 * profile and the cluster list.
	 */
	static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");
	static String defaultWebHome = "http://logbook.example/";
	static String defaultDxcHost = "http://localhost";
	static String defaultDxcPort = "7300";
	static String defaultSsid = "";
	static String defaultTelnetHost = "";
	static String eqslPath = "http://www.eqsl.org/qslcard/importADIF.cfm";
	static String lotwPath = "https://p1k.arrl.org/lotw/upload";
	static String tqslPath = "";
	static String tqslLocs = "";
	static boolean ignoreCase =true;
	/**
	 * Stops the missing-class dialog in startRadio from being offered again once the user has
	 * answered yes to it.
	 */
	static boolean radioErrorShown = false;
	static UtcClock clock;
	static String freq = "14";
	static String mode = "CW";
	static String pwr = "10";
	static String loc = "";
	static String auto = "F";
	static String lowPwr = "10";
	static String highPwr = "100";
	static String freq1 = "14";
	static String freq2 = "21";
	static String freq3 = "28";
	static String sValue = "9";
	static String operator = "Oper";
	static String loc1Id = "Op1";
	static String loc1Val = "";
	static String loc2Id = "Op2";
	static String loc2Val = "";
	static String backupPath = "";
	static String homePath = "";
	static String qslSource = "P";
	/**
	 * Set by startRadio to the port's output stream and handed to the RadioLink; it stays null
	 * until a radio link is built.
	 */
	CommOutputStream commOutput = null;
	static boolean radioPresent = false;
	static boolean entryOnTop = true;
	static String comPort = "";

	/**
	 * A baud of 0 turns the radio off: the constructor calls startRadio only when baud is above
	 * zero, and startRadio itself also returns on 0.
	 */
	static int baud = 1200;
	static String model = "";
	static String manufacturer = "";
	static boolean autoRefresh = false;
	static int refreshRate = 5;
	static boolean debug = false;
	static boolean autoUpdates = false;
	private static boolean assumeElSent = false;
	private static boolean assumeElRcvd = false;
	/**
	 * Registration values derived by setRegCode and stored as keys reg1 and reg2 on the first
	 * profile line.
	 */
	static String reg1 = "", reg2 = "";
	static String eqslUser = "", eqslPassword = "", eqslRt = "N", eqslMan = "N";
	static String lotwUser = "", lotwPassword = "", lotwRt = "N", lotwMan = "N";
	static String telnetPassword = "";
	static String showLast = "T";
	static String dateFormat = "INT";
	/**
	 * Marks unsaved edits; the constructor clears it after setup and the change handlers set it
	 * again.
	 */
	static boolean changed = false;
	static String unit = "km";
	/**
	 * Only "auto" and "ask", in any letter case, have a meaning in getEndTimeMode; this initial
	 * value and any other text select END_TIME_DEFAULT.
	 */
	static String endTime = "empty";
	// end time modes returned by getEndTimeMode()
	static final int END_TIME_DEFAULT = 1;
	static final int END_TIME_AUTO = 2;
	static final int END_TIME_ASK = 3;

	/* Scheduled backup frequency: hourly, 3hourly, daily, weekly or manual.
	 * Default is to make backups only manually.
	 */
	static String backupFrequency = "manual";
	/**
	 * Milliseconds value that backup scheduling compares against; the constructor replaces it with
	 * the current time only when it is negative.
	 */
	static long backupLast = 1134217521437L;
	// Scheduled update marker:
	static String updateFrequency = "weekly";
	static long updateLast = 1134217521437L;

	/**
	 * Number of filled entries in clusterLines; loadClusterList adds to it and stops at
	 * clusterMax, so at most 100 lines are kept.
	 */
	static int clusterCount = 0;
	static int clusterMax = 100;
	static String[] clusterLines = new String[clusterMax];


	/**
	 * Allocated with ten entries by the constructor before readProfile runs, so userDef parsing
	 * and the column getters need a constructed Profile.
	 */
	private static String[] userColumns;
	
	/**
	 * Row index into configTable that getLatitude and getLongitude read their coordinates from.
	 */
	public static int currentConfig = 0;

	/**
	 * Built and filled at the end of the constructor; refreshConfigTable, the coordinate getters,
	 * findAdditional and saveProfile all use it.
	 */
	static ProfileTableModel configTable = null;

	static UserFieldDefs userFieldDefs = new UserFieldDefs();

	// Directory holding profile.1, taken from conf/profile.txt if present.
	static String dataDir = readDataDir();

	public static String webHome = defaultWebHome;

	static String warnInternet = "T";

	public static String telnetHostName = defaultTelnetHost;

	public static String dxcHost = defaultDxcHost;

	public static String dxcPort = defaultDxcPort;
	public static String ssid = defaultSsid;
	public static String dxcAuto = "F";
	public static String convertModes = "F";

	public static String latitudeDir = "";
	public static String latitudeDeg = "";
	public static String latitudeMin = "";
	public static String latitudeSec = "";
	public static String longitudeDir = "";
	public static String longitudeDeg = "";
	public static String longitudeMin = "";
	public static String longitudeSec = "";

	// 255 means no offset set
	public static int utcOffset = 255;

	public static String myCallsign = "";
	public static String myName = "";
	public static String myCountry = "";
	public static int myCountryCode = 0;
	public static String myCq = "";

	static boolean rowCountFlag = false;

	static boolean noProfileWarned = false;

	/**
	 * Runs the startup steps in order: the clock must exist before resetBackupLast can read the
	 * time, and the country data must be loaded before readProfile resolves the "co" key to a
	 * country index.
	 */
	public Profile() {
		if (MainLogFrame.debugLevel > 1) {
			System.out.println("Profile()");
		}
		userColumns = new String[10];
		// Set before readProfile, so a tqslPath saved in the profile replaces this Windows
		// default.
		if (System.getProperty("os.name").startsWith("Windows")) {
			tqslPath = "C:\\Program Files\\TrustedQSL\\tqsl.exe";
		}
		// Each step below catches its own exception and prints it, so for example a missing
		// cluster file or a broken profile still lets the radio and table steps run.
		try {
			loadClusterList();
		} catch (Exception e) {
			System.out.println("Profile: RC: " + e.getLocalizedMessage()); 
		}
		try {
			clock = new UtcClock();
		} catch (Exception e) {
			System.out.println("Profile: TZ: " + e.getLocalizedMessage());
		}
		// Cleared here so that nothing done during setup counts as a user edit.
		changed = false;
		try {
			if (MainLogFrame.adif == null) {
				MainLogFrame.adif = new CountryData("conf/adif-1.db");
			}
		} catch (Exception e) {
			System.out.println("Profile: ADIF: " + e.getLocalizedMessage());
		}
		// Overwrites the static defaults with the saved values; any key missing from the file
		// keeps its default.
		try {
			readProfile();
		} catch (Exception e) {
			System.out.println("Profile: read: " + e.getLocalizedMessage());
		}
		try {
			// Uses the model, port and baud just read from the profile, and skips the call when a
			// radio link already exists.
			if (MainLogFrame.radioFrame == null && baud > 0) {
				startRadio(model, comPort, baud);
			}
		} catch (Exception e) {
			System.out.println("startRadio failed...");
		}

		// Make sure the backup timer is set:
		if (backupLast < 0L) {
			resetBackupLast();
		}
		if (MainLogFrame.debugLevel > 1) {
			System.out.println("Profile: new ConfigTableModel()");
		}
		
		// Created after readProfile so that refreshConfigTable can copy the loaded myName into
		// every row.
		configTable = new ProfileTableModel();
		
		refreshConfigTable();
	}

	/**
	 * Rebuilds the configuration table from the records returned by ConfigRowSource: visible
	 * columns 0 to 8 take identifiers and place values, and the additional columns take address,
	 * zones, coordinates, email, TQSL location and a derived key.
	 */
	final void refreshConfigTable() {
		if (MainLogFrame.debugLevel > 1) {
			System.out.println("Profile: configTableModel.reinit()");
		}
		// Clears the table first, so a refresh never mixes old rows with new ones; if no records
		// come back the table stays empty.
		configTable.clearRows();
		
		ParsedRecord[] records = (new ConfigRowSource()).readRecords();
		
		if (records == null) {
			return;
		}
		
		for (int i = 0; i < records.length; i++) {
			String rig = records[i].rig;
			configTable.setValueAt(rig, i, 2);
			String gridsquare = records[i].gridsquare;
			configTable.setValueAt(gridsquare, i, 3);
			String city = records[i].city;
			configTable.setValueAt(city, i, 4);
			String state = records[i].state;
			configTable.setValueAt(state, i, 5);
			String county = records[i].county;
			configTable.setValueAt(county, i, 6);
			String iota = records[i].iota;
			configTable.setValueAt(iota, i, 7);
			String description = records[i].description;
			// Reads description straight from the record; the local copy above is kept for the key
			// derivation below.
			configTable.setValueAt(records[i].description, i, 8);
			configTable.setAdditional(records[i].cqZone, i, 3);
			configTable.setAdditional(records[i].ituZone, i, 4);
			configTable.setAdditional(records[i].latHemisphere, i, 5);
			configTable.setAdditional(records[i].latDegrees, i, 6);
			configTable.setAdditional(records[i].latMinutes, i, 7);
			configTable.setAdditional(records[i].latSeconds, i, 8);
			configTable.setAdditional(records[i].lonHemisphere, i, 9);
			configTable.setAdditional(records[i].lonDegrees, i, 10);
			configTable.setAdditional(records[i].lonMinutes, i, 11);
			configTable.setAdditional(records[i].lonSeconds, i, 12);
			// Every row gets the same operator name from the profile, not a value from its own
			// record.
			configTable.setAdditional(myName, i, 0);
			configTable.setAdditional(records[i].street, i, 1);
			configTable.setAdditional(records[i].postalCode, i, 2);
			configTable.setAdditional(records[i].email, i, 14);
			configTable.setAdditional(records[i].tqslLocation, i, 15);
			String configKey = records[i].configKey;
			// Rows without a configKey get one made from the hash of a Hashtable keyed by their
			// non-null visible values, so rows with the same set of distinct values get the same
			// key whatever column each value came from.
			if (configKey == null || configKey.length() == 0) {
				// no id yet: derive one from the row's values
				Hashtable hashtable = new Hashtable();
				if (rig != null) {
					hashtable.put(rig, "");
				}
				if (gridsquare != null) {
					hashtable.put(gridsquare, "");
				}
				if (city != null) {
					hashtable.put(city, "");
				}
				if (state != null) {
					hashtable.put(state, "");
				}
				if (county != null) {
					hashtable.put(county, "");
				}
				if (iota != null) {
					hashtable.put(iota, "");
				}
				if (description != null) {
					hashtable.put(description, "");
				}
				// Stored as the decimal text of the hash in additional column 16; a record that
				// already has a configKey leaves column 16 unset here.
				configTable.setAdditional(new Integer(hashtable.hashCode())
						.toString(), i, 16);
			}
			// The configuration id and myId go into visible columns 0 and 1; findAdditional later
			// matches rows on column 1.
			configTable.setValueAt(records[i].configId, i, 0);
			configTable.setValueAt(records[i].myId, i, 1);
		}
	}

	/**
	 * Reads only the first line of conf/profile.txt and appends a slash, for example "data" gives
	 * "data/"; a missing or unreadable file, or an empty one, gives "conf/".
	 */
	private final static String readDataDir() {
		try {
			InputStream inputstream = new FileInputStream("conf/profile.txt");
			DataInput datainputstream = new DataInputStream(inputstream);
			String s = ((DataInputStream) datainputstream).readLine();
			inputstream.close();
			if (s == null) {
				return "conf/";
			}
			return s.trim() + "/";
		} catch (FileNotFoundException filenotfoundexception) {
		} catch (IOException ioexception) {
		}
		return "conf/";
	}

	/**
	 * Reads profile.1 line by line; each line is split into key=value pairs with '=' and ';', and
	 * each known key overwrites its static field.
	 */
	private final void readProfile() {
		if (MainLogFrame.debugLevel > 1) {
			System.out.println("Profile: read()");
		}
		String line = "";
		try {
			// Prints the file location only when the data directory was taken from
			// conf/profile.txt.
			if (!dataDir.startsWith("conf/")) {
				System.out.println("Profile loc=" + dataDir + "profile.1");
			}
			InputStream inputstream = new FileInputStream(dataDir
					+ "profile.1");
			DataInput datainputstream = new DataInputStream(inputstream);
			line = ((DataInputStream) datainputstream).readLine();
			Tokenizer tokenizer = null;
			// An empty file leaves the tokenizer null and the loop below never runs.
			if (line != null) {
				tokenizer = new Tokenizer(line, '=', ';');
			}
			// Moves to the next line only when the tokenizer yields an empty key, so the loop
			// depends on the tokenizer returning an empty token once a line is used up; keys it
			// does not know are skipped.
			while (line != null) {
				String key = tokenizer.getNextToken();
				try {
					if (key.equals("call")) {
						myCallsign = tokenizer.getNextToken().toUpperCase();
					} else if (key.equals("op")) {
						myName = tokenizer.getNextToken();
					} else if (key.equals("co")) {
						myCountry = tokenizer.getNextToken().toUpperCase();
						// Needs MainLogFrame.adif, which the constructor loads before reading the
						// profile.
						myCountryCode = MainLogFrame.adif
								.getIndex(myCountry);
					} else if (key.equals("off")) {
						String myUtcOffset = tokenizer.getNextToken();
						// An empty "off" value restores the 255 marker for no offset, matching
						// saveProfile, which leaves the key out in that case.
						if (myUtcOffset.length() > 0) {
							utcOffset = new Integer(myUtcOffset).intValue();
						} else {
							utcOffset = 255;
						}
					} else if (key.equals("freq")) {
						freq = tokenizer.getNextToken();
					} else if (key.equals("mode")) {
						mode = tokenizer.getNextToken();
					} else if (key.equals("pwr")) {
						pwr = tokenizer.getNextToken();
					} else if (key.equals("auto")) {
						auto = tokenizer.getNextToken();
					} else if (key.equals("loc")) {
						loc = tokenizer.getNextToken();
					} else if (key.equals("loc1id")) {
						loc1Id = tokenizer.getNextToken();
					} else if (key.equals("loc1val")) {
						loc1Val = tokenizer.getNextToken();
					} else if (key.equals("loc2id")) {
						loc2Id = tokenizer.getNextToken();
					} else if (key.equals("loc2val")) {
						loc2Val = tokenizer.getNextToken();
					} else if (key.equals("lowPwr")) {
						lowPwr = tokenizer.getNextToken();
					} else if (key.equals("highPwr")) {
						highPwr = tokenizer.getNextToken();
					} else if (key.equals("frq1")) {
						freq1 = tokenizer.getNextToken();
					} else if (key.equals("frq2")) {
						freq2 = tokenizer.getNextToken();
					} else if (key.equals("frq3")) {
						freq3 = tokenizer.getNextToken();
					} else if (key.equals("sValue")) {
						sValue = tokenizer.getNextToken();
					} else if (key.equals("operator")) {
						operator = tokenizer.getNextToken();
					} else if (key.equals("bckPath")) {
						backupPath = tokenizer.getNextToken();
					} else if (key.equals("homePath")) {
						homePath = tokenizer.getNextToken();
					} else if (key.equals("qslSource")) {
						qslSource = tokenizer.getNextToken();
					} else if (key.equals("entryOnTop")) {
						// Boolean parsing gives true only for "true" in any letter case; any other
						// text gives false.
						entryOnTop = (new Boolean(tokenizer.getNextToken()))
								.booleanValue();
					} else if (key.equals("radioPresent")) {
						radioPresent = (new Boolean(tokenizer.getNextToken()))
								.booleanValue();
					} else if (key.equals("port")) {
						comPort = tokenizer.getNextToken();
					} else if (key.equals("baud")) {
						// A non-numeric baud throws NumberFormatException, which the inner catch
						// swallows, so the previous baud stays and the loop goes on with the next
						// key.
						baud = (new Integer(tokenizer.getNextToken()))
								.intValue();
					} else if (key.equals("manufacturer")) {
						manufacturer = tokenizer.getNextToken();
					} else if (key.equals("model")) {
						model = tokenizer.getNextToken();
					} else if (key.equals("autoRefresh")) {
						autoRefresh = (new Boolean(tokenizer.getNextToken()))
								.booleanValue();
					} else if (key.equals("refreshRate")) {
						refreshRate = (new Integer(tokenizer.getNextToken()))
								.intValue();
					} else if (key.equals("debug")) {
						debug = (new Boolean(tokenizer.getNextToken()))
								.booleanValue();
					} else if (key.equals("autoUpdates")) {
						autoUpdates = (new Boolean(tokenizer.getNextToken()))
								.booleanValue();
					} else if (key.equals("assumeElSent")) {
						assumeElSent = (new Boolean(tokenizer.getNextToken()))
								.booleanValue();
					} else if (key.equals("assumeElRcvd")) {
						assumeElRcvd = (new Boolean(tokenizer.getNextToken()))
								.booleanValue();
					} else if (key.equals("reg1")) {
						reg1 = tokenizer.getNextToken();
					} else if (key.equals("reg2")) {
						reg2 = tokenizer.getNextToken();
					} else if (key.equals("eQSL_User")) {
						eqslUser = tokenizer.getNextToken();
					} else if (key.equals("eQSL_PSWD")) {
						// four hex digits per character, shifted by three times its position
						String temp = tokenizer.getNextToken();
						StringBuffer buf = new StringBuffer();
						// Reverses saveProfile's encoding: each four hex digits give a code, and
						// the character's position times three is subtracted, for example "0044"
						// at position 1 gives 68 - 3 = 65, which is 'A'.
						for (int i = 0; i < temp.length(); i += 4) {
							int ch = Integer
									.parseInt(temp.substring(i, i + 4), 16)
									- 2 * (i / 4) - i / 4;
							buf.append(new Character((char) ch).toString());
						}
						eqslPassword = buf.toString();
					} else if (key.equals("lotw_User")) {
						lotwUser = tokenizer.getNextToken();
					} else if (key.equals("lotw_PSWD")) {
						String temp = tokenizer.getNextToken();
						StringBuffer buf = new StringBuffer();
						for (int i = 0; i < temp.length(); i += 4) {
							int ch = Integer
									.parseInt(temp.substring(i, i + 4), 16)
									- 2 * (i / 4) - (i / 4);
							buf.append(new Character((char) ch).toString());
						}
						lotwPassword = buf.toString();
					} else if (key.equals("telnetPSWD")) {
						String temp = tokenizer.getNextToken();
						StringBuffer buf = new StringBuffer();
						for (int i = 0; i < temp.length(); i += 4) {
							int ch = Integer
									.parseInt(temp.substring(i, i + 4), 16)
									- 2 * (i / 4) - (i / 4);
							buf.append(new Character((char) ch).toString());
						}
						telnetPassword = buf.toString();
					} else if (key.equals("eQSL_RT")) {
						eqslRt = tokenizer.getNextToken();
					} else if (key.equals("eQSL_MAN")) {
						eqslMan = tokenizer.getNextToken();
					} else if (key.equals("eQSL_PW")) {
						// Accepts the password in plain text as well; when both password keys
						// appear, the one read later in the file wins, and saveProfile writes only
						// the encoded key.
						eqslPassword = tokenizer.getNextToken();
					} else if (key.equals("eqslPath") || key.equals("eQSL_Path")) {
						eqslPath = tokenizer.getNextToken();
					} else if (key.equals("lotw_RT")) {
						lotwRt = tokenizer.getNextToken();
					} else if (key.equals("lotw_MAN")) {
						lotwMan = tokenizer.getNextToken();
					} else if (key.equals("lotw_PW")) {
						lotwPassword = tokenizer.getNextToken();
					} else if (key.equals("lotwPath")) {
						lotwPath = tokenizer.getNextToken();
					} else if (key.equals("tqslPath")) {
						tqslPath = tokenizer.getNextToken();
					} else if (key.equals("tqslLocs")) {
						tqslLocs = tokenizer.getNextToken();
					} else if (key.equals("dtFmt")) {
						dateFormat = tokenizer.getNextToken();
					} else if (key.equals("showLast")) {
						showLast = tokenizer.getNextToken();
					} else if (key.equals("convModes")) {
						convertModes = tokenizer.getNextToken();
					} else if (key.equals("warnInternet")) {
						warnInternet = tokenizer.getNextToken();
					} else if (key.equals("jlogHome")) {
						webHome = tokenizer.getNextToken();
						// A saved address with this prefix is replaced by defaultWebHome, so the
						// next save writes the default.
						if (webHome.toLowerCase().startsWith(
								"http://home.no.net")) {
							webHome = defaultWebHome;
						}
					} else if (key.equals("dxcHost")) {
						dxcHost = tokenizer.getNextToken();
					} else if (key.equals("dxcPort")) {
						dxcPort = tokenizer.getNextToken(); 
					} else if (key.equals("ssid")) {
						ssid = tokenizer.getNextToken();
					} else if (key.equals("dxcAuto")) {
						dxcAuto = tokenizer.getNextToken();
					} else if (key.equals("telnetHost")) {
						// Strips quotes, then keeps only the text before the first comma, and only
						// when that comma is not the first character.
						telnetHostName = ClusterTableModel
								.unquote(tokenizer.getNextToken());
						int i = telnetHostName.indexOf(',');
						if (i > 0) {
							telnetHostName = telnetHostName.substring(0, i);
						}
					} else if (key.equals("latitudeDir1")) {
						latitudeDir = tokenizer.getNextToken();
					} else if (key.equals("latitudeDeg1")) {
						latitudeDeg = tokenizer.getNextToken();
					} else if (key.equals("latitudeMin1")) {
						latitudeMin = tokenizer.getNextToken();
					} else if (key.equals("latitudeSec1")) {
						latitudeSec = tokenizer.getNextToken();
					} else if (key.equals("longitudeDir1")) {
						longitudeDir = tokenizer.getNextToken();
					} else if (key.equals("longitudeDeg1")) {
						longitudeDeg = tokenizer.getNextToken();
					} else if (key.equals("longitudeMin1")) {
						longitudeMin = tokenizer.getNextToken();
					} else if (key.equals("longitudeSec1")) {
						longitudeSec = tokenizer.getNextToken();
					} else if (key.equals("unit")) {
						unit = tokenizer.getNextToken();
					} else if (key.equals("endTime")) {
						endTime = tokenizer.getNextToken();
					} else if (key.equals("bckFrq")) {
						backupFrequency = tokenizer.getNextToken();
						// accept the misspelled value as well
						if (backupFrequency.equals("dayly")) {
							backupFrequency = "daily";
						}
					} else if (key.equals("updFrq")) {
						updateFrequency = tokenizer.getNextToken();
					} else if (key.equals("bckLast")) {
						// An unparsable timestamp keeps the previous value; the exception is
						// caught here, not by the outer catch.
						try {
							backupLast = (new Long(tokenizer.getNextToken()))
									.longValue();
						} catch (Exception e) {
						}
					} else if (key.equals("updLast")) {
						try {
							updateLast = (new Long(tokenizer.getNextToken()))
									.longValue();
						} catch (Exception e) {
						}
					} else if (key.equals("userDef")) {
						// Switches the tokenizer to the comma-separated definition and fills all
						// ten user columns; the line's own tokenizer is dropped, so any pairs
						// after userDef on the same line are not read.
						String def = tokenizer.getNextToken();
						tokenizer = new Tokenizer(def, ',', ':');
						for (int i = 0; i < userColumns.length; i++) {
							userColumns[i] = tokenizer.getNextToken();
						}
					} else if (key.length() == 0) {
						// end of line reached: continue with the next one
						line = ((DataInputStream) datainputstream)
								.readLine();
						// When no further line exists, line becomes null and the loop ends;
						// otherwise parsing restarts with a fresh tokenizer on the new line.
						if (line != null) {
							tokenizer = new Tokenizer(line, '=', ';');
						}
					}
				} catch (NumberFormatException numberformatexception) {
				}
			}
			line = null;
			inputstream.close();
		} catch (FileNotFoundException filenotfoundexception) {
			// The missing-profile message is shown once per run; later reads skip it.
			if (!noProfileWarned) {
				JOptionPane.showMessageDialog(null, resources
						.getString("No_profile_found"), "",
						JOptionPane.INFORMATION_MESSAGE);
			}
			noProfileWarned = true;
		} catch (IOException ioexception) {
			// Other read errors show a warning each time, and the fields keep whatever was read
			// before the failure.
			JOptionPane.showMessageDialog(null,
					resources.getString("Rd_Prof"),
					resources.getString("jLog_Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Pads a code to four uppercase hex digits by setting bit 16 and dropping the leading digit,
	 * for example 68 gives 0x10044, then "10044", then "0044".
	 */
	private final String encodeChar(int c) { 
		String temp = Integer.toHexString(0x10000 | c).substring(1)
				.toUpperCase();
		return temp;
	}

	/**
	 * saves user data in the profile file,
	 * then calls ProfileTableModel.saveProfile()
	 */

	final void saveProfile() {
		// Replaces the whole file. Pairs on a line are joined by ';' and lines end in CRLF, the
		// layout readProfile splits on, and the last pair on a line needs no ';'.
		try {
			OutputStream outputstream = new FileOutputStream(dataDir
					+ "profile.1");
			DataOutput dataoutputstream = new DataOutputStream(outputstream);
			dataoutputstream.writeBytes("call=" + myCallsign + ";");
			dataoutputstream.writeBytes("op=" + myName + ";");
			dataoutputstream.writeBytes("co=" + myCountry + ";");
			// Leaves the offset out while it holds the 255 marker; readProfile then keeps the
			// default.
			if (utcOffset != 255) {
				dataoutputstream.writeBytes("off="
						+ (new Integer(utcOffset)).toString() + ";");
			}
			dataoutputstream.writeBytes("reg1=" + reg1 + ";");
			dataoutputstream.writeBytes("reg2=" + reg2);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("freq=" + freq + ";");
			dataoutputstream.writeBytes("mode=" + mode + ";");
			dataoutputstream.writeBytes("pwr=" + pwr + ";");
			dataoutputstream.writeBytes("loc=" + loc + ";");
			dataoutputstream.writeBytes("auto=" + auto + ";");
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("operator=" + operator + ";");
			dataoutputstream.writeBytes("loc1id=" + loc1Id + ";");
			dataoutputstream.writeBytes("loc1val=" + loc1Val + ";");
			dataoutputstream.writeBytes("loc2id=" + loc2Id + ";");
			dataoutputstream.writeBytes("loc2val=" + loc2Val + ";");
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("lowPwr=" + lowPwr + ";");
			dataoutputstream.writeBytes("highPwr=" + highPwr);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("frq1=" + freq1 + ";");
			dataoutputstream.writeBytes("frq2=" + freq2 + ";");
			dataoutputstream.writeBytes("frq3=" + freq3 + ";");
			dataoutputstream.writeBytes("sValue=" + sValue);
			dataoutputstream.writeBytes("\r\n");
			// Backup and update timing info:
			dataoutputstream.writeBytes("bckFrq=" + backupFrequency + ';');
			dataoutputstream.writeBytes("bckLast=" + backupLast + ';');
			dataoutputstream.writeBytes("updFrq=" + updateFrequency + ';');
			dataoutputstream.writeBytes("updLast=" + updateLast + ';');
			dataoutputstream.writeBytes("qslSource=" + qslSource + "\r\n");
			dataoutputstream.writeBytes("bckPath=" + backupPath);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("homePath=" + homePath);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("entryOnTop=" + entryOnTop + ";");
			dataoutputstream.writeBytes("radioPresent=" + radioPresent
					+ ";");
			dataoutputstream.writeBytes("port=" + comPort + ";");
			dataoutputstream.writeBytes("baud=" + baud + ";");
			dataoutputstream.writeBytes("manufacturer=" + manufacturer
					+ ";");
			dataoutputstream.writeBytes("model=" + model + "\r\n");
			dataoutputstream.writeBytes("autoRefresh=" + autoRefresh
					+ ";");
			dataoutputstream.writeBytes("refreshRate=" + refreshRate + ";");
			dataoutputstream.writeBytes("autoUpdates=" + autoUpdates + ";");
			dataoutputstream.writeBytes("assumeElSent=" + assumeElSent
					+ ";");
			dataoutputstream.writeBytes("assumeElRcvd=" + assumeElRcvd
					+ ";");
			dataoutputstream.writeBytes("debug=" + debug);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("eQSL_User=" + eqslUser + ";");
			StringBuffer buf = new StringBuffer();
			// Each password character is shifted up by three times its position and written as
			// four hex digits, for example "AB" becomes 65 and 66 + 3 = 69, giving "00410045".
			for (int i = 0; i < eqslPassword.length(); i++) {
				int code = eqslPassword.charAt(i) + 2 * i + i;
				buf.append(this.encodeChar(code));
			}
			dataoutputstream.writeBytes("eQSL_PSWD=" + buf.toString() + ";");
			dataoutputstream.writeBytes("eQSL_RT=" + eqslRt + ";");
			dataoutputstream.writeBytes("eQSL_MAN=" + eqslMan);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("eQSL_Path=" + eqslPath);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("lotw_User=" + lotwUser + ";");
			StringBuffer buf1 = new StringBuffer();
			for (int i = 0; i < lotwPassword.length(); i++) {
				int code = lotwPassword.charAt(i) + 2 * i + i;
				buf1.append(this.encodeChar(code));
			}
			dataoutputstream.writeBytes("lotw_PSWD=" + buf1.toString() + ";");
			dataoutputstream.writeBytes("lotw_RT=" + lotwRt + ";");
			dataoutputstream.writeBytes("lotw_MAN=" + lotwMan);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("lotwPath=" + lotwPath);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("tqslPath=" + tqslPath);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("tqslLocs=" + tqslLocs);
			dataoutputstream.writeBytes("\r\n");
			StringBuffer buf2 = new StringBuffer();
			for (int i = 0; i < telnetPassword.length(); i++) {
				int code = telnetPassword.charAt(i) + 2 * i + i;
				buf2.append(this.encodeChar(code));
			}
			dataoutputstream.writeBytes("telnetPSWD=" + buf2.toString());
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("dtFmt=" + dateFormat);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("showLast=" + showLast + ";");
			dataoutputstream.writeBytes("convModes=" + convertModes);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("warnInternet=" + warnInternet
					+ ";");
			dataoutputstream.writeBytes("jlogHome=" + webHome);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("dxcHost=" + dxcHost + ";");
			dataoutputstream.writeBytes("dxcPort=" + dxcPort + ";");
			dataoutputstream.writeBytes("ssid=" + ssid + ";");
			dataoutputstream.writeBytes("telnetHost=" + telnetHostName
					+ ";");
			dataoutputstream.writeBytes("dxcAuto=" + dxcAuto);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("latitudeDir1=" + latitudeDir
					+ ";");
			dataoutputstream.writeBytes("latitudeDeg1=" + latitudeDeg
					+ ";");
			dataoutputstream.writeBytes("latitudeMin1=" + latitudeMin
					+ ";");
			dataoutputstream.writeBytes("latitudeSec1=" + latitudeSec);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("longitudeDir1=" + longitudeDir
					+ ";");
			dataoutputstream.writeBytes("longitudeDeg1=" + longitudeDeg
					+ ";");
			dataoutputstream.writeBytes("longitudeMin1=" + longitudeMin
					+ ";");
			dataoutputstream.writeBytes("longitudeSec1=" + longitudeSec
					+ ";");
			dataoutputstream.writeBytes("unit=" + unit);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("endTime=" + endTime);
			dataoutputstream.writeBytes("\r\n");
			dataoutputstream.writeBytes("userDef=");
			// Always writes nine commas for the ten columns, with null entries left empty, so
			// readProfile finds each column in the same place.
			for (int i = 0; i < userColumns.length; i++) {
				if (userColumns[i] != null) {
					dataoutputstream.writeBytes(userColumns[i]);
				}
				if (i < userColumns.length - 1) {
					dataoutputstream.writeByte(',');
				}
			}
			dataoutputstream.writeBytes("\r\n");
			// readProfile has no branch for ver or javaVer, so this line is written but skipped
			// when read back.
			dataoutputstream.writeBytes("ver=4.0;javaVer="
					+ MainLogFrame.javaVersion + "\r\n");
			outputstream.close();
			outputstream = null;
			// The table's own data is saved only after profile.1 has been closed; if the table
			// save fails, the same warning dialog appears.
			configTable.saveProfile();
		} catch (Exception ioexception) {
			// Any exception, not only I/O errors, ends the save and shows a warning, and the file
			// may then be left partly written.
			JOptionPane.showMessageDialog(null, "I/O Error (#8), file: "
					+ ioexception.getLocalizedMessage(), "jLog_Warning",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	final String getFreq() {
		return freq;
	}

	final String getMode() {
		return mode;
	}

	final String getPwr() {
		return pwr;
	}

	final String getLoc() {
		return loc;
	}

	final void setFreq(String value) {
		freq = value;
	}

	final void setMode(String value) {
		mode = value;
	}

	final void setPwr(String value) {
		pwr = value;
	}

	final void setLoc(String value) {
		loc = value;
	}

	final String getQslSource() {
		return qslSource;
	}

	/** Setter for the QSL source, saved in the profile.1 file.
	@param aQslSource the new QSL source
	 */
	private final void setQslSource(String aQslSource) {
		this.qslSource = aQslSource;
		return;
	}

	/** Saves the profile to disk.
	 */
	final void save() {
		saveProfile();
		return;
	}

	final String getLowPwr() {
		return lowPwr;
	}

	final String getHighPwr() {
		return highPwr;
	}

	private final String getMyCq() {
		return myCq;
	}

	private final int getUtcOffset() {
		return utcOffset;
	}

	final String getLoc1Id() {
		return loc1Id;
	}

	final String getLoc2Id() {
		return loc2Id;
	}

	final String getLoc1Val() {
		return loc1Val;
	}

	final String getLoc2Val() {
		return loc2Val;
	}

	final String getFreq1() {
		return freq1;
	}

	final String getFreq2() {
		return freq2;
	}

	final String getFreq3() {
		return freq3;
	}

	final String getSValue() {
		return sValue;
	}

	final String getMyCallsign() {
		return myCallsign;
	}

	final String getMyName() {
		return myName;
	}

	final String getOperator() {
		return operator;
	}

	public final String getComPort() {
		return comPort;
	}

	private final int getBaud() {
		return baud;
	}

	private final String getModel() {
		return model;
	}

	private final boolean isDebug() {
		return debug;
	}

	/**
	 * Returns both registration values joined as "reg1;reg2".
	 */
	final String getRegisters() {
		return reg1 + ";" + reg2;
	}

	// Turns a dash separated registration code into the two stored keys.
	final void setRegCode(String filedata) {
		// Splits the code on dashes into four numbers; parsing stops at the first bad part, and
		// the parts after it keep their defaults of 0, 1, 0 and 0.
		Tokenizer ft = new Tokenizer(filedata, '-', ';');
		int second = 0, third = 1, fourth = 0, fifth = 0;
		try {
			second = new Integer(ft.getNextToken());
			third = new Integer(ft.getNextToken());
			fourth = new Integer(ft.getNextToken());
			fifth = new Integer(ft.getNextToken());
		} catch (Exception e) {} // silent catch
		// Example: "12-19-3-4" gives v1 = 12*10000 + 18/9 = 120002 and v2 = (4*10000 + 3)*3 +
		// 120002 = 240011; both are saved at once.
		int v1 = second * 10000 + ((third - 1) / 9);
		int v2 = ((fifth * 10000) + fourth) * 3 + v1;
		reg1 = new Integer(v1).toString();
		reg2 = new Integer(v2).toString();
		saveProfile();
	}

	final String getBackupPath() {
		return backupPath;
	}

	final boolean isAuto() {

		// Only "T" counts as on; setAuto writes "T" or "F".
		return auto.equals("T");
	}

	final void setAuto(boolean flag) {
		if (flag) {
			auto = "T";
		} else {
			auto = "F";
		}
	}

	private final void setModel(String value) {
		model = value;
	}

	final String getEqslUser() {
		return eqslUser;
	}

	final String getEqslPassword() {
		return eqslPassword;
	}

	final boolean isEqslRt() {

		return eqslRt.equals("Y");
	}

	final boolean isEqslMan() {

		return eqslMan.equals("Y");
	}

	final String getLotwUser() {
		return lotwUser;
	}

	final String getLotwPassword() {
		return lotwPassword;
	}

	private final boolean isLotwRt() {

		return lotwRt.equals("Y");
	}

	final boolean isLotwMan() {

		return lotwMan.equals("Y");
	}

	private final void onDxcPortChanged(java.awt.event.ActionEvent e) {
		changed = true;
	}

	private final void onLotwPathChanged(java.awt.event.ActionEvent e) {
		changed = true;
	}

	private final void onEqslPathChanged(java.awt.event.ActionEvent e) {
		changed = true;
	}

	final boolean isWarnInternet() {

		// Both "T" and "Y" count as on, while setWarnInternet writes only "T" or "F".
		return warnInternet.equals("T") || warnInternet.equals("Y");
	}

	final void setWarnInternet(boolean set) {
		if (set) {
			warnInternet = "T";
		} else {
			warnInternet = "F";
		}
	}

	final boolean isAssumeElSent() {
		return assumeElSent;
	}

	final boolean isAssumeElRcvd() {
		return assumeElRcvd;
	}

	final void setAssumeElSent(boolean set) {
		assumeElSent = set;
	}

	final void setAssumeElRcvd(boolean set) {
		assumeElRcvd = set;
	}

	final String getWebHome() {
		return webHome;
	}

	/**
	 * Joins host and port as "host:port" without checking that the port is a number.
	 */
	final String getDxcAddress() {
		return dxcHost + ":" + dxcPort;
	}

	final String getSsid() {
		return ssid; 
	}

	final boolean isDxcAuto() {
		return (dxcAuto.equals("T"));
	}

	final boolean isShowLast() {
		return (showLast.equals("T"));
	}

	final boolean isConvertModes() {
		return (convertModes.equals("T"));
	}

	/**
	 * Reads degrees, minutes and seconds from additional columns 6 to 8 of the current row, for
	 * example 45, 30 and 36 give 45 + 0.5 + 0.01 = 45.51.
	 */
	final String getLatitude() {
		String latit = "";
		try {
			configTable.getAdditional(currentConfig, 6);
			double valLatituda = new Double(configTable.getAdditional(
					currentConfig, 6)).doubleValue()
					+ new Double(configTable.getAdditional(currentConfig,
							7)).doubleValue()
							/ 60d
							+ new Double(configTable.getAdditional(currentConfig,
									8)).doubleValue()
									/ 3600d;
			// Southern hemisphere makes the value negative, so the example becomes -45.51.
			if (configTable.getAdditional(currentConfig, 5).equals("S")) {
				valLatituda = -valLatituda;
			}
			latit = (new Double(valLatituda)).toString();
		} catch (Exception e) {} // no action
		// Returns an empty string when any part is missing or not a number.
		return latit;
	}

	/**
	 * Same as getLatitude but reads additional columns 10 to 12 and negates the value for
	 * hemisphere "W" in column 9; an empty string means the value could not be built.
	 */
	final String getLongitude() {
		String longit = "";
		try {
			double valLongii = new Double(configTable.getAdditional(
					currentConfig, 10)).doubleValue()
					+ new Double(configTable.getAdditional(currentConfig,
							11)).doubleValue()
							/ 60d
							+ new Double(configTable.getAdditional(currentConfig,
									12)).doubleValue()
									/ 3600d;
			if (configTable.getAdditional(currentConfig, 9).equals("W")) {
				valLongii = -valLongii;
			}
			longit = (new Double(valLongii)).toString();
		} catch (Exception e) {} // no action
		return longit;
	}

	final String getUnit() {
		return unit;
	}

	/**
	 * Maps the endTime text to one of the three END_TIME constants, ignoring letter case.
	 */
	final int getEndTimeMode() {
		if (endTime.equalsIgnoreCase("auto"))
			return END_TIME_AUTO;
		if (endTime.equalsIgnoreCase("ask"))
			return END_TIME_ASK;
		return END_TIME_DEFAULT;
	}

	/**
	 * Opens the serial link only when a radio is marked present, the port is not empty, the baud
	 * is not zero and no RadioLink exists yet.
	 */
	final void startRadio(String model, String comPort, int baud) {
		if (!radioPresent) {
			return;
		}
		if (comPort != null && comPort.length() == 0) {
			return;
		}
		if (baud == 0) {
			return;
		}

		if (MainLogFrame.radioFrame != null)
		{
			return;
		}

		System.out.println("startRadio, '" + comPort + "', "
				+ baud + " baud, ignore="
				+ (MainLogFrame.radioFrame!=null));

		try {

			// Opens the port, then passes its input and output streams to a new RadioLink stored
			// in MainLogFrame.radioFrame; other exceptions are dropped silently and leave
			// radioFrame unset.
			RadioPort radioPort1 = new RadioPort(0, comPort, baud);
			// getting streams for communications
			InputStream radioInput = radioPort1.getInputStream();
			// creating link to radio
			commOutput = radioPort1.getCommOutputStream();
			(MainLogFrame.radioFrame) = new RadioLink(radioInput,
					commOutput, model, true, debug);
			if (autoRefresh) {
				// The stored rate is in tenths of a second, for example refreshRate 5 gives a poll
				// interval of 0.5.
				float rate = new Float(refreshRate / 10f);
				(MainLogFrame.radioFrame).setPollInterval(rate);
			}
		} catch (Exception ex) {}
		catch (NoClassDefFoundError ncdfe) {
			// When a class the radio port needs cannot be loaded, the user is asked; answering yes
			// marks the radio absent and saves, so later starts skip the radio.
			if (!radioErrorShown && (JOptionPane.showConfirmDialog(null, MainLogFrame.commWarningText, "Error",
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)) {
				radioErrorShown = true;
				radioPresent = false;
				save();
			}
		}
	}

	final String getEqslPath() {
		return eqslPath;
	}

	final String getLotwPath() {
		return lotwPath;
	}

	final String getTqslPath() {
		return tqslPath;
	}

	/**
	 * Splits on any of the given delimiter characters and trims each piece; runs of delimiters
	 * give no empty entries, for example "a, b,,c" gives "a", "b" and "c".
	 */
	public static final String[] stringToArray(String source, String tokens) {
		StringTokenizer st = new StringTokenizer(source, tokens, false);
		String[] ret = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			ret[i++] = (st.nextToken()).trim();
		}
		return ret;
	}

	/** Splits the comma separated TQSL locations.
	 */
	final String[] getTqslLocations() {
		return stringToArray(tqslLocs, ",");
	}

	/**
	 * Returns additional column 15 of the first row whose column 1 equals the argument, or an
	 * empty string when no row matches.
	 */
	final String findAdditional(String country) {
		int size = configTable.getRowCount();
		for (int i = 0; i < size; i++) {
			if (configTable.getValueAt(i,1).equals(country)==false) {continue;}
			return configTable.getAdditional(i,15);
		}
		return "";
	}

	final String getTelnetPassword() {
		return telnetPassword;
	}

	final String getDxcHost() {
		return dxcHost;
	}

	/**
	 * Throws NumberFormatException when the stored port is not numeric.
	 */
	final int getDxcPortNumber() {
		return Integer.parseInt(dxcPort);
	}

	/**
	 * Opens conf/cluster.dat; if it cannot be opened, it writes a default list with two entries,
	 * warns the user, and reads that new file instead.
	 */
	private final boolean loadClusterList() {
		String s = "";
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream("conf/cluster.dat");
		} catch (IOException ioexception) {
			// no list yet: write a default one and read that
			try { 
				OutputStream outputStream = new FileOutputStream(
						"conf/cluster.dat");
				DataOutput dataoutputstream = new DataOutputStream(
						outputStream);
				dataoutputstream
						.writeBytes("DXC,localhost,7373\nN0CALL,\"203.0.113.10\",23");
				outputStream.close();
				outputStream = null;
				inputStream = new FileInputStream("conf/cluster.dat");
				JOptionPane.showMessageDialog(null, resources
						.getString("No_conf_cluster_dat"), resources
						.getString("jLog_Warning"),
						JOptionPane.WARNING_MESSAGE);
			} catch (Exception dummydataoutputstream) {}
		}
		try {
			BufferedInputStream bufferedinputstream = new BufferedInputStream(
					inputStream, 1024);
			DataInput datainputstream = new DataInputStream(inputStream);
			// Appends non-empty lines after any entries already held, since clusterCount is
			// static, and stops once clusterMax entries are stored.
			while (s != null && (clusterCount < clusterMax)) {
				s = ((DataInputStream) datainputstream).readLine();

				if (s != null) {
					if (s.length() > 0) {
						Tokenizer tz = new Tokenizer(s, ',', '\t');
						String s1 = tz.getNextToken();
						if (s1.length() > 2 && s1.charAt(0) == '"') {
							s1 = s1.substring(1, s1.length() - 1);
						}
						// Stores the whole raw line; the unquoted first field is not kept.
						clusterLines[clusterCount] = s;
						clusterCount++;
					}
				}
			}
			s = null;
			bufferedinputstream.close();
			bufferedinputstream = null;
			inputStream.close();
			inputStream = null;
		} catch (Exception ioexception) {
			ioexception.printStackTrace();
			JOptionPane.showMessageDialog(null, resources.getString("Rd_Cl_list"),
					resources.getString("jLog_Warning"),
					JOptionPane.WARNING_MESSAGE);
			// Any read failure prints the stack trace, warns the user and returns false; the
			// entries read before the failure stay in clusterLines.
			return false;
		}
		return true;
	}

	/**
	 * @return Home path, or empty string default.
	 */
	final String getHomePath() {
		return homePath;
	}

	/**
	 * @return Backup interval in seconds, or -1 when no scheduled backup
	 * is set.
	 */
	final int getBackupIntervalSeconds() {
		// Matches the frequency name ignoring letter case: hourly gives 3600, 3hourly 10800, daily
		// 86400 and weekly 604800; "manual" or any other text gives -1.
		if (backupFrequency.equalsIgnoreCase("hourly")) {
			return 3600;
		} else if (backupFrequency.equalsIgnoreCase("3hourly")) {
			return 3*60*60;
		} else if (backupFrequency.equalsIgnoreCase("daily")) {
			return 60*60*24;
		} else if (backupFrequency.equalsIgnoreCase("weekly")) {
			return 60*60*24*7;
		}
		return -1;
	}

	/** Long value indicating last backup.
	 * @return   the backupLast
	 */
	final long getBackupLast() {
		return backupLast;
	}

	/** Resetting the backup timer.
	 */
	final void resetBackupLast() {
		try {
			// Uses the clock's current date in milliseconds; if the clock is missing or fails, the
			// error is printed and the old value stays.
			backupLast = clock.getToday().getTime().getTime();
		} catch (Exception ex) {
			System.err.println("jLog Profile (slb): "
					+ ex.getLocalizedMessage());
		}
	}

	/**
	 * Provides the time interval as commanded in updateFrequency.
	 * @return Interval in seconds, or -1 when no scheduled update is set.
	 */
	final long getUpdateIntervalSeconds() {
		// Daily gives 86400, weekly 604800 and monthly a fixed 30 days, 2592000; anything else
		// gives -1.
		if (updateFrequency.equalsIgnoreCase("daily")) {
			return 60*60*24;
		} else if (updateFrequency.equalsIgnoreCase("weekly")) {
			return 60*60*24*7;
		} else if (updateFrequency.equalsIgnoreCase("monthly")) {
			return 60*60*24*30;
		}
		return -1L;
	}

	/** Stored as: updLast=xyz.
	 * @return   the updateLast (system milliseconds)
	 */
	final long getUpdateLast() {
		return updateLast;
	}

	/* Resetting the update timer.
	 */
	final void resetUpdateLast() {
		try {
			// Same as resetBackupLast but for the update timestamp; a failure is printed and the
			// old value stays.
			updateLast = clock.getToday().getTime().getTime();
		} catch (Exception ex) {
			System.err.println("jLog Profile (slu): "
					+ ex.getLocalizedMessage());
		}
	}

	/**
	 * Returns the user defined column entry at the given index.
	 *
	 * @param col
	 *            a <code>int</code> index into the user defined columns
	 * @return a <code>String</code> value, empty if out of range
	 */
	final String getUserColumn(int col) {
		if (MainLogFrame.debugLevel > 2 && col % 9 == 0) {
			System.out.println("Profile: getUserDefinedColumn(" + col + ")="
					+ userColumns[col]);
		}
		// Indexes outside the ten columns give an empty string instead of an exception.
		if(col >= 0 && col < userColumns.length)
		{
			return userColumns[col];
		}
		else
		{
			return "";
		}
	}

	/**
	 * Sets the user defined column entry at the given index.
	 *
	 * @param col
	 *            a <code>int</code> index into the user defined columns
	 * @param id
	 *            a <code>String</code> value
	 */
	final void setUserColumn(int col, String id) {
		if (MainLogFrame.debugLevel > 2 && col % 9 == 0) {
			System.out.println("Profile: setUserDefinedColumn(" + col + ", "
					+ id + ")");
		}
		// Indexes outside the ten columns are ignored without any error.
		if (col >= 0 && col < userColumns.length) {
			userColumns[col] = id;
		}
	}

	/**
	 * @return Profile.myCountryCode
	 */
	final int getCountryCode() {
		return myCountryCode;
	}

}
