/*
 * Receives WSJT-X UDP packets on a configured port and acts on each by the last byte of its
 * message type. Heartbeats get a heartbeat reply, logged ADIF records go to WsjtxAdifLogger and
 * the contest multiplier sets, clear messages empty the tracker table, and decoded messages go
 * through decodeMessage. decodeMessage parses the text into the shared station, modifier and
 * parsedGrid fields, looks them up in the logbook, country and confirmation data, may add a
 * tracker row, and sends a colour highlight back through setHighlight or setDigiContestHighlight.
 * Every reply goes to the sender of the last received packet, so nothing can be sent before run
 * has received one. The static fields are filled at class load from Profile and
 * MainLogFrame.mainTableModel, so both must be ready before this class is first used.
 */
package org.galvono;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Scanner;

import javax.swing.JOptionPane;

/**
 * UDP listener for WSJT-X broadcast traffic: decodes the packets, fills the Tracker
 * and sends highlights back to WSJT-X.
 * Also experimental WW-DIGI contest support: callsigns are worked once per band,
 * the first two grid characters are multipliers per band, and extra points are
 * given as 1 point for each 3000 km between the grids.
 */
public class WsjtxListener extends Thread {
	// DXCC prefix parms
	public static int maxPrefixes = 300;
	// Multiplier grids
	public static int MAX_MULTIPLIERS = 50; 
    /**
     * When true, the show decision, the chosen colours and removals are printed to standard output
     * for each station.
     */
    static boolean isWsjtxTrace = false;

	/**
	 * Only goes into the receive packet; DatagramSocket.receive replaces a packet's address with
	 * the sender's.
	 */
	String udpAddress;
	/**
	 * Local port that run binds dsocket to; nothing is bound until the thread starts.
	 */
	int udpPort;
	int trackerRow = 0;
	public static boolean isSendClear = false;
	
	// Header 12 bytes: magic number, schema number and message type, 4 bytes each
	public static int packetCounter = 0;

	/**
	 * Joins the three profile lists, drops all spaces and merges each ",," into ","; e.g. "JO, KP"
	 * + "" + "FN31" gives "JO, KP,,FN31", then "JO,KP,FN31". It must stay declared above
	 * wantedGridsHash2/4, because static fields initialise in textual order and those call
	 * getWantedGridsHash, which reads it.
	 */
	static String wantedGrids = (Profile.wantedGrids1 + "," +
					 	  Profile.wantedGrids2 + "," +
					 	  Profile.wantedGrids3).
					 	  replaceAll(" ", "").
					 	  replaceAll(",,",",");
	/**
	 * Reset by each decodeMessage and set when the station is in the wanted list; setHighlight
	 * reads it to give the station a red foreground.
	 */
	boolean isWantedStation = false;

	/**
	 * Stations that have been sent a highlight; decodeMessage sends a removal only to stations
	 * found here, then drops them.
	 */
	Hashtable<String, String> highlighthash = new Hashtable<String, String>();
	
	/**
	 * Sets of prefixes confirmed by eQSL and by LoTW; only containsKey is used on them, in
	 * decodeMessage and setHighlight.
	 */
	public static HashMap<String, ?> prefixHashEqsl = MainLogFrame.mainTableModel.confirmedPrefixesHash(10, 44, WsjtxListener.maxPrefixes);
	public static HashMap<String, ?> prefixHashLotw = MainLogFrame.mainTableModel.confirmedPrefixesHash(10, 48, WsjtxListener.maxPrefixes);
	/**
	 * A two-character entry matches any grid in that field; a four-character entry matches only
	 * that exact square.
	 */
	public static HashMap<String,?> wantedGridsHash2 = getWantedGridsHash(2);  // two first chars of grid
	public static HashMap<String,?> wantedGridsHash4 = getWantedGridsHash(4);  // grid square
	
	// Digi contest
	public static String ownGrid = "";
	/**
	 * Set in run only when contest mode is on at start; the contest distance in decodeMessage
	 * reads it.
	 */
	public static LatLonData ownLatLon = null;
	// Grid multipliers
	public static HashMap<String, ?> gridHashMultiplier_1_8 = MainLogFrame.mainTableModel.workedGridsHash("1.8", MAX_MULTIPLIERS, 2, true); 
	public static HashMap<String, ?> gridHashMultiplier_3_5 = MainLogFrame.mainTableModel.workedGridsHash("3.5", MAX_MULTIPLIERS, 2, true); 
	public static HashMap<String, ?> gridHashMultiplier_7 = MainLogFrame.mainTableModel.workedGridsHash("7", MAX_MULTIPLIERS, 2, true); 
	public static HashMap<String, ?> gridHashMultiplier_14 = MainLogFrame.mainTableModel.workedGridsHash("14", MAX_MULTIPLIERS, 2, true); 
	public static HashMap<String, ?> gridHashMultiplier_21 = MainLogFrame.mainTableModel.workedGridsHash("21", MAX_MULTIPLIERS, 2, true); 
	public static HashMap<String, ?> gridHashMultiplier_28 = MainLogFrame.mainTableModel.workedGridsHash("28", MAX_MULTIPLIERS, 2, true); 
	/**
	 * Filled in run before the receive loop; maps ADIF band names such as "40m" to the MHz strings
	 * ("7") that the per-band sets are chosen by.
	 */
	static HashMap<String, String> bandToFrqBand = new HashMap<String, String>();
	
	
	/**
	 * Opened in run and used both to receive and to send every reply.
	 */
	DatagramSocket dsocket = null;
	
	/**
	 * Address and port of the most recent sender; null and 0 until the first packet arrives.
	 */
	String remoteAddress = null;
	int remotePort = 0;
	
	// WSJT-X parameters to Logger
	String EMPTY = "";
	String dateOn = EMPTY; 
	String timeOn = EMPTY; 
	String dateOff = EMPTY; 
	String timeOff = EMPTY; 
	String call = EMPTY;
	String sent = EMPTY;
	String xrcvd = EMPTY;
	String xpwr = EMPTY;
	/**
	 * Contest multiplier and extra-point text for the tracker row; decodeMessage rewrites both for
	 * each decode in contest mode.
	 */
	String multipl = EMPTY;
	String comment = EMPTY;
	String name = EMPTY;
	/**
	 * Band of the current frequency, set by decodeMessage; digiLogging also passes this field to
	 * addToHash.
	 */
	String band = EMPTY;
	String cont = EMPTY;
	String country = EMPTY;
	String dxcc = EMPTY;
	String cqz = EMPTY;
	String ituz = EMPTY;
	String lat = EMPTY;
	String lon = EMPTY;
	/**
	 * Four-character grid found by parseCQ_Message, or empty when the message had none.
	 */
	String parsedGrid = EMPTY;

	
	// from Tracker
	String station = EMPTY;
	/**
	 * Text between CQ and the call (such as EU or DX), or "RR73"/"73"; isShowWithModifier decides
	 * on it.
	 */
	String modifier = EMPTY; // RR73, 73, EU etc 
	String called = EMPTY;
	
	String countryName = EMPTY;
	String continent = EMPTY;
	/**
	 * Stays -1 until the first decode; setHighlight reads it, so its colour rules use the country
	 * of the latest decode.
	 */
	int dxccNumber = -1; 
	String state = EMPTY;
	String county = EMPTY;

	/**
	 * Each create call here returns a length, and getBuffer is read right after it for the send.
	 */
	WsjtxDecoder decoder = new WsjtxDecoder();
	UsersConfirming uc = null;
	
	SubdivisionsConfirming subdivConf = new SubdivisionsConfirming();
	
	/**
	 * constructor
	 * 
	 * @param address
	 * @param port
	 */
	public WsjtxListener(String address, int port) {
		// Only stores the settings; the socket and all lookups start in run.
		udpAddress = address;
		udpPort = port;
	}
	
	/**
	 * Shows a modal error dialog with the given text.
	 */
	void reportError(String msg) {
		JOptionPane.showMessageDialog(null, msg, "jLog WSJT-X Listener", JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Parsed once when run starts, unlike wantedStations, which is split again on every loop pass,
	 * so changes to the wanted list apply from the next packet.
	 */
	int[] ignoredCountries = null;
	String[] wantedStations = null;
	
	boolean isFirstInNewPeriod = true;
	
	/**
	 * Prepares colours, filters, socket and band table, then loops forever, receiving one packet
	 * per pass and handling it by type.
	 */
	@Override
	public void run()	{
		
		String colors = Profile.trackerColors;
		
		// Profile colours are applied first, so a colours file loaded at startup below overrides
		// them.
		if (colors.length() > 0)
			ColorsDialog.parseColorValuesAsRGB(colors);
		
		
		if (Profile.isLoadColoursAtStartup)
			loadColorsFromFile(ColorsDialog.pathName);
		
		// Each comma-separated entry, trimmed, must parse as a plain integer; other text makes
		// parseInt throw.
		if (Profile.ignoredCountries.length() > 0)
			ignoredCountries = Arrays.stream(Profile.ignoredCountries.split(",")).map(String::trim).mapToInt(Integer::parseInt).toArray();
		
		
		if (uc == null)
			uc = new UsersConfirming();

		// If the port cannot be bound, a dialog is shown and the thread ends without listening.
		try {
			dsocket = new DatagramSocket(udpPort);
		}
		catch (SocketException ex)	{
			JOptionPane.showMessageDialog(null, ex.getMessage() + "\r\nWSJT-X Listener aborted" , "jLog WSJT-X Listener", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// byte array to store the message
		byte[] buffer = new byte[2048];
	
		DatagramPacket packet = null;
	
		try {
			packet = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(udpAddress), udpPort);
		} catch (UnknownHostException e) {
			System.err.println("ERROR DatagramPacket: " + e.getMessage());
			// Without a resolvable address the packet is created without one; receive fills in the
			// sender anyway.
			packet = new DatagramPacket(buffer, buffer.length);
		}
		
		// Passed into decodeMessage and replaced by what it returns.
		boolean isBlankLine = false;
	
		// DIGI Contest needed: Table of Frequency band to band (in MHz)
		bandToFrqBand.put("160m", "1.8");
		bandToFrqBand.put("80m", "3.5");
		bandToFrqBand.put("40m", "7");
		bandToFrqBand.put("30m", "10");
		bandToFrqBand.put("20m", "14");
		bandToFrqBand.put("17m", "18");
		bandToFrqBand.put("15m", "21");
		bandToFrqBand.put("12m", "24.5");
		bandToFrqBand.put("10m", "28");
		bandToFrqBand.put("6m", "50");
		bandToFrqBand.put("4m", "70");
		bandToFrqBand.put("2m", "144");
		bandToFrqBand.put("70cm", "432");

		if (Profile.isDigiContestExperiment) {
			// Own grid from column 3 of the current configuration, cut to four characters; e.g.
			// "JO59jx" becomes "JO59", and its position feeds the distance points.
			String str = Profile.configTableModel.getValueAt(Profile.currentConfig, 3).toString(); 
			if (str.length() > 0 && str.length() > 4)
				str = str.substring(0, 4);
			ownGrid = str;
			
			ownLatLon = MaidenheadConverter.maidenhead_to_latlon(ownGrid);
		}

		while (true) {
			if (Profile.wantedStations.length() > 0)
				wantedStations = Profile.wantedStations.split(",");

			// create the Tracker if need be to run it regardless
			if (Profile.isTracker && MainLogFrame.mainLogFrame.trackerDlg == null) {
				if (Profile.isTrackerVisible)
					// open Tracker Dialog
					MainLogFrame.mainLogFrame.menuToolsActivityTracker_actionPerformed(null);
				else
					 MainLogFrame.mainLogFrame.trackerDlg = new TrackerDialog(null, "WSJT-X Tracker", false);
			}

			// Runs on every pass and needs trackerDlg to exist.
			if (Profile.isDigiContestExperiment)
				MainLogFrame.mainLogFrame.trackerDlg.setTitle("Experimental WW-DIGI Contest edition, V0.0");
			
			try {	
				// Blocks until a datagram arrives; the sender's address and port become the target
				// of all replies.
				dsocket.receive(packet);
				remoteAddress = packet.getAddress().getHostAddress();
				remotePort = packet.getPort();
			} 
			catch (IOException e) {
				// On failure the loop carries on with the packet as it stands.
				System.err.println("ERROR socket receive: " + e.getMessage());
			}
		
			// a message has at least the 12 byte header
			if (packet.getLength() < 12)
				continue;
		
			// Byte 11 is the last byte of the four-byte type field, which holds the whole type for
			// these small values.
			if (buffer[11] == 0) { // heartbeat
				String id = decoder.parseHeartbeat(buffer, packet.getLength());
				if (id != null) {
					// Only senders whose id starts with "WSJT-X" get a heartbeat back.
					if (id.startsWith("WSJT-X"))
						sendHeartbeat();		
				}
			}
			else if (buffer[11] == 12 && packet.getLength() >= 27) { // logged ADIF
				// The ADIF text is everything from byte 27 to the end of the packet, read with the
				// platform default charset.
				String line = new String(buffer, 27, packet.getLength()-27);
				String loggedCall = WsjtxAdifLogger.logADIF(line);

				if (Profile.isDigiContestExperiment) {
					// Runs before the empty check below, so it also runs when no call was logged.
					digiLogging(loggedCall);
				}
				
				if (loggedCall.length() > 0) {
					try {
						if (isWsjtxTrace)
							System.out.println("Logged: " + loggedCall + " highlight Worked and StationWorked");
						
						// isStationWorked is true, so setHighlight picks the worked-before colours
						// before any other rule.
						setHighlight(loggedCall, false, true, true, false, false, false, false, false);
					} catch (UnknownHostException e) {
					} // just set Worked, there may well be more than one station worked (but that will not erase the highlight)
				}	
			}
			else if (buffer[11] == 2) { // decoded message
				packetCounter++;
				
				String message;

				// With the tracker off, decode messages are only counted, never parsed.
				if (Profile.isTracker) {
					message = decoder.decode(buffer, packet.getLength());
					isBlankLine = decodeMessage(message, decoder.getTime(), decoder.getSnr(), 
							decoder.getDT(), decoder.getDF(), decoder.getMode(), 
							decoder.getConf(), isBlankLine);
				}
			}
			else if (buffer[11] == 3) { // clear
				// A clear from WSJT-X empties the tracker table, if one exists.
				if (MainLogFrame.mainLogFrame.trackerDlg != null)
					MainLogFrame.mainLogFrame.trackerDlg.model.clear();
			}
		}
	}
	
	/**
	 * Updates the per band grid multipliers with the logged call
	 */
	void digiLogging(String loggedCall) {
		// Acts only when the logged call equals the call WsjtxAdifLogger last parsed. E.g. band
		// "40m" maps to "7" and grid "JO59jx" becomes "JO59"; field "JO" is added to the 7 MHz set
		// if absent. Bands with no set (such as "30m") and grids shorter than two characters
		// change nothing.
		if (loggedCall.equals(WsjtxAdifLogger.getCall())) {
			String bandMeters = WsjtxAdifLogger.getBand();
			String band = bandToFrqBand.get(bandMeters);
			String grid = WsjtxAdifLogger.getGrid();
			if (grid.length() > 4)
				grid = grid.substring(0, 4);
			
			if (band != null && grid.length() >= 2) {
				String mult =  grid.substring(0, 2);
				if (band.equals("7") && ! gridHashMultiplier_7.containsKey(mult)) {
					gridHashMultiplier_7.put(mult, null);
				}
				else if (band.equals("14") && ! gridHashMultiplier_14.containsKey(mult)) {
					gridHashMultiplier_14.put(mult, null);
				}
				else if (band.equals("21") && ! gridHashMultiplier_21.containsKey(mult)) {
					gridHashMultiplier_21.put(mult, null);
				}
				else if (band.equals("28") && ! gridHashMultiplier_28.containsKey(mult)) {
					gridHashMultiplier_28.put(mult, null);
				}
				else if (band.equals("3.5") && ! gridHashMultiplier_3_5.containsKey(mult)) {
					gridHashMultiplier_3_5.put(mult, null);
				}
				else if (band.equals("1.8") && ! gridHashMultiplier_1_8.containsKey(mult)) {
					gridHashMultiplier_1_8.put(mult, null);
				}
			}
		}
		
		// Runs for every logged call; band here is the field from the latest decodeMessage, since
		// the local band exists only inside the block above.
		MainLogFrame.mainTableModel.addToHash(loggedCall, "", band); 
	}
	
	/**
	 * QSL service from the profile, else local
	 * 
	 * @return qslservice unless nothing: default to local
	 */
	public int getService() {
		// Maps the profile QSL source to a code: "E" gives 4, "L" gives 8 and any other value
		// gives 2.
		if (Profile.qslSource.equals("E"))
			return 4;	
		if (Profile.qslSource.equals("L"))
			return 8;	

		return 2;
	}

	/**
	 * Decodes a WSJT-X message, adds it to the tracker table and highlights the station in WSJT-X
	 */
	boolean decodeMessage(String message, int time, int snr, byte[] dT,
							int dF, String mode, boolean conf, boolean isBlankLine)	{
		// Must run first: it sets station, modifier and parsedGrid, which every lookup below
		// reads; its return value is not used.
		parseCQ_Message(message);  
		
		//------------- now let's display or omit ----------------------------
		
		// message from WSJTX must start with CQ or RR73
		if (! message.startsWith("CQ") && ! (TrackerDialog.isCheckRR73 && (message.endsWith("RR73") || message.endsWith(" RRR"))) && ! (TrackerDialog.isCheck73 && message.endsWith(" 73")) ) 
			return false;
		
		// latest decode time
		MainLogFrame.mainLogFrame.trackerDlg.model.latestTime = time;	
		
		// Country, continent and DXCC number are looked up for today's date, so prefix rules valid
		// today apply.
		int cq = MainLogFrame.countryDb.getIndex(station, LocalDate.now().toString());
		countryName = MainLogFrame.countryDb.getCountry(cq);
		
		continent = MainLogFrame.countryDb.getContinent(cq);
	    dxccNumber = ADIF.getIndexWithLookup(countryName, false, station, LocalDate.now().toString());
		
		int myCountryCode = Profile.myCountryCode;
		String myContinent = ADIF.getContinent(myCountryCode);
		
		MainLogFrame.stModel.setCountry(countryName);

		// Runs before the state and county checks below, which call SubdivisionsConfirming.
		if (dxccNumber == 291)
			SubdivisionsConfirming.lookupStateAndCounty(station);

		String eqslConf = "";
		String lotwConf = "";
		String worked = "";
		String eqslUser = "";
		String lotwUser = "";
		
		int ix = MainLogFrame.stModel.getCountryIndex(countryName);

		boolean isWorked = MainLogFrame.stModel.getCountryWorkedStatus(ix);
		boolean isEqslConfirmed = MainLogFrame.stModel.getEqslCountryConfirmedStatus(ix); //Cnf
		boolean isLotwConfirmed = MainLogFrame.stModel.getLotwCountryConfirmedStatus(ix); //Cnf
		
		boolean isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore(LogTableModel.actualCallsign(station));

		isWantedStation = false;
		
		// Special functiontality "WW-DIGI contest"
		// -----------------------------------------------------------------------------------------------
		isStationWorked = false;
		// In contest mode a station counts as worked only on the current band, and only 7, 14, 21
		// and 28 MHz are checked; on other bands it stays false. Otherwise the whole log is
		// checked.
		band = getCurrentFrequencyBand();
		if (Profile.isDigiContestExperiment) {
			if (band.equals("7")) {
				isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore7(LogTableModel.actualCallsign(station));
			}
			else if (band.equals("14")) {
				isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore14(LogTableModel.actualCallsign(station));
			}
			else if (band.equals("21")) {
				isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore21(LogTableModel.actualCallsign(station));
			}
			else if (band.equals("28")) {
				isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore28(LogTableModel.actualCallsign(station));
			}	
		}
		else
			isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore(LogTableModel.actualCallsign(station));
		//-------------------------------------------------------------------------------------------------
		
		// Display codes for worked and confirmations
		// | Worked | EQSL Cnf . LoTW Cnf | EQSL User | LoTW user
		if (isStationWorked)
			worked = "WB"; // Worked Before
		else if (isWorked)
			worked = "w"; // Worked
		
		// Worked before with confirmation
		if (isStationWorked && isEqslConfirmed) 
			eqslConf = "eC";
		else if (isEqslConfirmed) 
			eqslConf = "ec";
		
		if (isStationWorked && isLotwConfirmed)
			lotwConf = "lC";
		else if (isLotwConfirmed)
			lotwConf = "lc";
		
		boolean isConfirmedState = false;	//s = confirmed state
		if (dxccNumber == 291 || dxccNumber == 1 || dxccNumber == 150)
			isConfirmedState = SubdivisionsConfirming.isConfirmedState();
		
		boolean isConfirmedCounty = false;	//a = confirmed county
		if (dxccNumber == 291 || dxccNumber == 1 || dxccNumber == 150)
			isConfirmedCounty = SubdivisionsConfirming.isConfirmedCounty();
		
     	String pfx = LogTableModel.parsePrefix(station); 	
  		boolean isPrefixConfirmedEqsl = prefixHashEqsl.containsKey(pfx);	
  		boolean isPrefixConfirmedLotw = prefixHashLotw.containsKey(pfx);	
		
  		// A grid longer than two characters matches on its field or its full square; e.g. "FN31"
  		// with "FN" wanted is true. An empty grid never matches, as the four-character set only
  		// holds four-character entries.
  		boolean isWantedGrid = parsedGrid.length() > 2 ? (wantedGridsHash2.containsKey(parsedGrid.substring(0,2)) || wantedGridsHash4.containsKey(parsedGrid)) : wantedGridsHash4.containsKey(parsedGrid); 

  		// Shadows the band field for the rest of the method, with the same value.
  		String band = getCurrentFrequencyBand();

		String multiplier = "";
		
		if (parsedGrid.length() > 2)
			multiplier = parsedGrid.substring(0,2);
		
		boolean isGridWorked = false;
		// Starts true and is cleared only in contest mode with a four-character grid whose field
		// is already in the current band's set; on other bands it stays true.
		boolean isGridMultiplier = true;
		
		if (Profile.isDigiContestExperiment && parsedGrid.length() == 4) {
			// for multipliers only the first 2 chars of the grid count
			if (band.equals("7")) {
				if (gridHashMultiplier_7.containsKey(multiplier))
					isGridMultiplier = false;
			}
			else if (band.equals("14")) {
				if (gridHashMultiplier_14.containsKey(multiplier))
					isGridMultiplier = false;
			}	
			else if (band.equals("21")) {
				if (gridHashMultiplier_21.containsKey(multiplier))
					isGridMultiplier = false;
			}	
			else if (band.equals("28")) {
				if (gridHashMultiplier_28.containsKey(multiplier))
					isGridMultiplier = false;
			}	
			else if (band.equals("3.5")) {
				if (gridHashMultiplier_3_5.containsKey(multiplier))
					isGridMultiplier = false;
			}	
			else if (band.equals("1.8")) {
				if (gridHashMultiplier_1_8.containsKey(multiplier))
					isGridMultiplier = false;
			}	
		}			
		
  		// users
		boolean isEqslUser = UsersConfirming.hash.containsKey(station);
		boolean isLotwUser = UsersConfirming.hash2.containsKey(station);
				
		// display
		if (isEqslUser)
			eqslUser = "eqsl";
		if (isLotwUser)
			lotwUser = "LoTW";
			
		// limit on signal
		int limit = TrackerDialog.minimumStrength;
		
		boolean isShow = false;
		
		// tracker options
		// show all not confirmed in one or both
			if (TrackerDialog.isConfirmed || ! isEqslConfirmed || ! isLotwConfirmed)
				isShow = true;
		
		// or was worked before but one of confirmations are still missing
			if (TrackerDialog.isWorked && 
			   isWorked && ! isStationWorked && (! isEqslConfirmed || ! isLotwConfirmed))
				isShow = true;
				
		// state and county check
			 if ((dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) && (! isConfirmedState || ! isConfirmedCounty))
				 isShow = true;

		// or prefix is not yet confirmed	
			if (TrackerDialog.isPrefixesEqsl && ! isPrefixConfirmedEqsl && isEqslUser)
					isShow = true;
		
			if (TrackerDialog.isPrefixesLotw && ! isPrefixConfirmedLotw && isLotwUser)
				isShow = true;
			
		// or grid for two first string or full grid is wanted in that field
			if (isWantedGrid)
				isShow = true;
			
			// Exact match against the profile list; also marks the station so setHighlight gives
			// it the wanted colour.
			if (wantedStations != null) {
				if (Arrays.stream(wantedStations).anyMatch(stn -> stn.equals(station))) {
					isWantedStation = true;
					isShow = true;
				}
			}
			
		int extraPoints = 0;
		
		if (Profile.isDigiContestExperiment) {
			if (isGridWorked)
				isShow = true;
			
			// multipl and comment are cleared; only a square 3000 km or more away sets them.
			multipl = "";
			comment = "";
			// first check it is 4 character, else nothing
			if (parsedGrid.length() == 4 && multiplier.length() == 2) { 
				// Distance from the position of the two-letter field to the own grid position;
				// e.g. 7400 km gives (int)(7400/3000) = 2 points, shown as "2", while 2900 km
				// gives 0 and leaves both columns empty.
				LatLonData latLon = MaidenheadConverter.maidenhead_to_latlon(multiplier);

				double dist = Maidenhead.greatCircleDistance(latLon.latitude, latLon.longitude, ownLatLon.latitude, ownLatLon.longitude);
				
				extraPoints = (int) (dist / 3000); // 1 pnt/3000 km
				if (extraPoints > 0) { // if zero points not worth it
					multipl = multiplier; 
					comment = String.valueOf(extraPoints);
				}
			}
		}
		
		// filter on specific countries
			if (ignoredCountries != null) {
				// Checked after every show rule, so an ignored DXCC number always hides the
				// station.
				if (Arrays.stream(ignoredCountries).anyMatch(i -> i == dxccNumber))
					isShow = false;
			}	
		
		// CQ, RR73 or 73: show in the tracker table
		if (message.startsWith("CQ ")|| 
				(TrackerDialog.isCheckRR73 && (message.endsWith("RR73") || message.endsWith(" RRR"))) ||
				(TrackerDialog.isCheck73 && message.endsWith(" 73"))) {
	
			    if (isWsjtxTrace)
			    	System.out.println("#1 " + station + " iShow=" + isShow + " isUserOfEither=" + (isEqslUser || isLotwUser)  + " isMod=" + isShowWithModifier(continent, myContinent) + " '" + modifier + "' snr=" + snr);
			    
			// A row or highlight needs enough signal, an eQSL or LoTW user, a modifier aimed at us
			// and a message not starting with our own call; a worked station passes here even when
			// isShow is false.
			if (snr >= limit && (! isWorked || isShow || isStationWorked) &&  (isEqslUser || isLotwUser) && isShowWithModifier(continent, myContinent) && !message.startsWith(Profile.myCallsign)) {
				if (isWsjtxTrace)
					System.out.println("#2 " + station + " isStnWkd=" + isStationWorked);
				// Worked stations get a row only when the tracker option allows it, but the
				// highlight below is still sent.
				if (!isStationWorked || TrackerDialog.isStationWorked) {
					// The multiplier column shows the field only while it is still a new
					// multiplier on this band.
					MainLogFrame.mainLogFrame.trackerDlg.model.addRow(station, modifier, String.valueOf(snr), worked, eqslConf, lotwConf, eqslUser, lotwUser, parsedGrid, countryName, isGridMultiplier ? multipl : "", comment);
					isFirstInNewPeriod = false;
					
					// rows-1 is the row just added; indices 0 to 6 attach the raw decode values to
					// it.
					int rows = MainLogFrame.mainLogFrame.trackerDlg.model.getRowCount();
					
					isBlankLine = false;

					// Runs after the row was added, so the row keeps the modifier as parsed.
					if (modifier.length() == 0) {
						if (TrackerDialog.isCheckRR73 && (message.endsWith("RR73") || message.endsWith(" RRR"))) 
							modifier = "RR73";
						else if (TrackerDialog.isCheck73 && message.endsWith(" 73")) {
							modifier = "73";
							System.out.println("modifier = \"73\"");
						}
					}
					
					MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(time, rows-1, 0);
					MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(snr, rows-1, 1);
					MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(dT, rows-1, 2);
					MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(dF, rows-1, 3);
					MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(mode, rows-1, 4);
					MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(message, rows-1, 5);
					MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(conf, rows-1, 6); // last in message row
					
					// if one is missing alert the operator
					if  (((! isEqslConfirmed && isEqslUser) || (!isLotwConfirmed && isLotwUser)) && ! Profile.isDigiContestExperiment) // extra bip for WW-Digi contest mode not needed
						MainLogFrame.mainLogFrame.trackerDlg.alertOperator();
				} 
				try {
					if (Profile.isDigiContestExperiment) {
						setDigiContestHighlight(station, false, isStationWorked, isGridWorked, isGridMultiplier, band, extraPoints);
					}
					else {
						setHighlight(station, false, isStationWorked, isWorked, isEqslConfirmed, isLotwConfirmed, isEqslUser, isLotwUser, isWantedGrid);
					}
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
			// remove the highlight in wsjt-x
			else if (! isStationWorked && highlighthash.containsKey(station)) {
				try {
					if (Profile.isDigiContestExperiment) {
						setDigiContestHighlight(station, true, isStationWorked, isGridWorked, isGridMultiplier, band, extraPoints);
					} 
					else {
						setHighlight(station, true, isStationWorked, isWorked, isEqslConfirmed, isLotwConfirmed, isEqslUser, isLotwUser, isWantedGrid);
					}
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
				highlighthash.remove(station);
			}
		}
		else {
			// other traffic: parse the called and calling station
			called = "";
			station = "";
			parsedGrid = "";
			boolean isOk = parseMessage(message);
			boolean isWantedGrid2 = parsedGrid.length() > 2 ? wantedGridsHash2.containsKey(parsedGrid.substring(0,2)) : wantedGridsHash4.containsKey(parsedGrid);
			if (isOk && snr >= limit && (! isWorked || isShow) && ! isStationWorked && (isEqslUser || isLotwUser) && isShowWithModifier(continent, myContinent)) {
				try {
					setHighlight(station, false, isStationWorked, isWorked, isEqslConfirmed, isLotwConfirmed, isEqslUser, isLotwUser, isWantedGrid2);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
		}
	
		return isBlankLine;
	}

	/**
	 * Chooses the highlight colours for the station and sends them to WSJT-X
	 */
    void setHighlight(String station, boolean isRemove, boolean isStationWorked, boolean isWorked, boolean isEqslConfirmed, boolean isLotwConfirmed, boolean isEqslUser, boolean isLotwUser, boolean isWantedGrid) throws UnknownHostException {
		Color bg = java.awt.Color.WHITE;
		Color fg = java.awt.Color.BLACK;
		
		// Only the both-confirmed rule uses the prefix.
		String pfx = LogTableModel.parsePrefix(station); 
		
		if (isRemove) {
			if (isWsjtxTrace)
				System.out.println("remove color for " + station);
			bg = java.awt.Color.WHITE;
			fg = java.awt.Color.BLACK;
		}
		else 
			if (isStationWorked) {
				if (isWsjtxTrace)
					System.out.println("station worked color for " + station);
				bg = ColorsDialog.stnWkdBefore_bg1;
				fg = ColorsDialog.stnWkdBefore_fg1;
			}
			else if (isWantedStation) {
					bg = ColorsDialog.wantedGrid_bg9;
					fg = java.awt.Color.RED;
			}
			else if (isWantedGrid) {
					bg = ColorsDialog.wantedGrid_bg9;
					fg = ColorsDialog.wantedGrid_fg9;
			}
			else if (TrackerDialog.isEqslPrimary && isEqslUser && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) && ! SubdivisionsConfirming.isConfirmedState()) {
				bg = ColorsDialog.state_user_bg7a;
				fg = ColorsDialog.state_user_fg7a;
			}
			else if (TrackerDialog.isLotwPrimary && isLotwUser && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) && ! SubdivisionsConfirming.isConfirmedState()) {
				bg = ColorsDialog.state_user_bg7b;
				fg = ColorsDialog.state_user_fg7b;
			}
			else if (TrackerDialog.isEqslSecondary && isEqslUser && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) && ! SubdivisionsConfirming.isConfirmedCounty()) {
				bg = ColorsDialog.county_user_bg8; 
				fg = ColorsDialog.county_user_fg8;
			}
			else if (TrackerDialog.isLotwSecondary && isLotwUser && (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) && ! SubdivisionsConfirming.isConfirmedCounty()) {
				bg = ColorsDialog.county_user_bg8;
				fg = ColorsDialog.county_user_fg8;
			}
			else if (! isEqslConfirmed && ! isLotwConfirmed) {
				if (isEqslUser && isLotwUser) {
					bg = ColorsDialog.country_elUser_bg3;
					fg = ColorsDialog.country_elUser_fg3;
				}
				else if (! isEqslUser && ! isLotwUser) {
					bg = ColorsDialog.missing_notUser_bg5;
					fg = ColorsDialog.missing_notUser_fg5;
				}
				else {
					bg = ColorsDialog.country_User_bg4;
					fg = ColorsDialog.country_User_fg4;
				}
			}
			else if (isEqslConfirmed && isLotwConfirmed) {
				if (TrackerDialog.isPrefixesLotw && ! prefixHashLotw.containsKey(pfx) && isLotwUser) {
					bg = ColorsDialog.prefix_user_bg6b;
					fg = ColorsDialog.prefix_user_fg6b;
				}
				else if (TrackerDialog.isPrefixesEqsl && isEqslUser && ! prefixHashEqsl.containsKey(pfx)) {
					bg = ColorsDialog.prefix_user_bg6a;
					fg = ColorsDialog.prefix_user_fg6a;
				}
				else {
					bg = ColorsDialog.elConf_bg2;
					fg = ColorsDialog.elConf_fg2;
				}
			}
			else if (isEqslConfirmed || isLotwConfirmed) {
				if ((! isEqslConfirmed && isEqslUser) || (! isLotwConfirmed && isLotwUser)) {
					bg = ColorsDialog.country_User_bg4;
					fg = ColorsDialog.country_User_fg4;
				}
				else {
					bg = ColorsDialog.missing_notUser_bg5;
					fg = ColorsDialog.missing_notUser_fg5;
				}
			}
		
		// A removal still builds a packet, with white on black.
		int length = decoder.createHighlightCallsign(station, bg, fg, isRemove);

		if (isWsjtxTrace)
			System.out.println("setHighlt: station=" + station + " bg=" + convertCol(bg) + " fg=" + convertCol(fg) + " isRemove=" + isRemove);
		
			// The station is recorded even if the send fails; nothing is sent when the length is
			// zero or less.
			if (length > 0) {
				byte[] buffer = decoder.getBuffer();

				if (buffer != null) {
					DatagramPacket pkt = new DatagramPacket(buffer, 0, length, InetAddress.getByName(remoteAddress), remotePort);
					try {
						dsocket.send(pkt);
					} catch (IOException e) {
						e.printStackTrace();
					}
					highlighthash.put(station, station);  // key and value
				}
			}
			else
				System.err.println("Tracker: Zero length buffer: " + length);
	}

	/**
	 * Gives colour names for the trace output only; Color.equals compares RGB values, and colours
	 * not listed fall back to Color.toString.
	 */
	String convertCol(Color col) {
		if (col.equals(Color.WHITE))
			return "White";
		if (col.equals(Color.BLACK))
			return "Black";
		if (col.equals(Color.BLUE))
			return "Blue";
		if (col.equals(Color.CYAN.darker()))
			return "Cyan+";
		if (col.equals(Color.CYAN.brighter()))
			return "Cyan-";
		if (col.equals(Color.CYAN))
			return "Cyan";
		if (col.equals(Color.GRAY.brighter()))
			return "Gray-";
		if (col.equals(Color.GRAY))
			return "Gray";
		if (col.equals(Color.LIGHT_GRAY))
			return "LgtGray";
		if (col.equals(Color.GREEN.darker().darker().darker()))
			return "Green+++";
		if (col.equals(Color.GREEN))
			return "Green";
		if (col.equals(Color.RED.darker()))
			return "Red+";
		if (col.equals(Color.RED.brighter()))
			return "Red-";
		if (col.equals(Color.RED))
			return "Red";
		if (col.equals(Color.YELLOW))
			return "Yellow";
		if (col.equals(Color.MAGENTA.darker()))
			return "Magenta+";
		if (col.equals(Color.MAGENTA))
			return "Magenta";
		return col.toString();
	}
	
    /**
     * Contest colours, first match wins: removal, station worked on this band (dark green), new
     * multiplier (dark red on yellow), then by extra points: 5 or more red, 4 dark red text, 3 red
     * text, 2 light red text, and 0 or 1 dark cyan text. E.g. 3 points gives red text on white.
     */
    void setDigiContestHighlight(String station, boolean isRemove, boolean isStationWorked, boolean isGridWorked, boolean isGridMultiplier, String band, int extraPoints) throws UnknownHostException {
		Color bg = java.awt.Color.WHITE;
		Color fg = java.awt.Color.BLACK;
			
		if (isRemove) {
			bg = java.awt.Color.WHITE;
			fg = java.awt.Color.BLACK;
		}
		else if (isStationWorked) {
			bg = java.awt.Color.GREEN.darker().darker().darker();
			fg = java.awt.Color.WHITE;
		}
		else if (isGridMultiplier) {
			bg = java.awt.Color.RED.darker(); 
			fg = java.awt.Color.YELLOW;
		}
		// colour by extra points, in shades of red and cyan
		else if (extraPoints > 4) {
			bg = java.awt.Color.RED;
			fg = java.awt.Color.WHITE;
		}
		else if (extraPoints > 3) {
			bg = java.awt.Color.WHITE;
			fg = java.awt.Color.RED.darker();
		}
		else if (extraPoints > 2) {
			bg = java.awt.Color.WHITE;
			fg = java.awt.Color.RED;
		}
		else if (extraPoints > 1) {
			bg = java.awt.Color.WHITE;
			fg = java.awt.Color.RED.brighter();
		}
		else  {
			bg = java.awt.Color.WHITE;
			fg = java.awt.Color.CYAN.darker();
		}
		
		int length = decoder.createHighlightCallsign(station, bg, fg, isRemove);
	
		if (length > 0) {
			byte[] buffer = decoder.getBuffer();
			
			if (buffer != null) {
				DatagramPacket pkt = new DatagramPacket(buffer, 0, length, InetAddress.getByName(remoteAddress), remotePort);
				try {
					dsocket.send(pkt);
				} catch (IOException e) {
					e.printStackTrace();
				}
				highlighthash.put(station, station);  // key and value
			}
		}
		else
			System.err.println("Tracker: Zero length buffer: " + length);

	}
	
	/**
	 * Replies to the address and port of the last received packet.
	 */
	void sendHeartbeat() {
		int length = decoder.createHeartbeat();
		byte[] outBuffer = decoder.getBuffer();

		DatagramPacket pkt = null;
		try {
			pkt = new DatagramPacket(outBuffer, 0, length, InetAddress.getByName(remoteAddress), remotePort);
		} catch (UnknownHostException e2) {
			e2.printStackTrace();
		}
		try {
			dsocket.send(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a clear message for the given mode and sends it to the last sender.
	 */
	void sendClear(int mode) {
		int length = decoder.createClear(mode);
		byte[] outBuffer = decoder.getBuffer();

		DatagramPacket pkt = null;
		try {
			pkt = new DatagramPacket(outBuffer, 0, length, InetAddress.getByName(remoteAddress), remotePort);
		} catch (UnknownHostException e2) {
			e2.printStackTrace();
		}
		try {
			dsocket.send(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * CQ : CQ EU <4char grid>
	 * <station> RR73 [alert @end]
	 * <station> 73
	 * 
	 * @return true for RR73 and 73 messages
	 */
	boolean parseCQ_Message(String msg) {
		// Examples: "CQ EU DL1ABC JO62" gives grid "JO62", station "DL1ABC" and modifier "EU",
		// returning false; "K1XYZ DL1ABC RR73" gives station "DL1ABC" with modifier "RR73",
		// returning true, as "RR73" first passes the grid pattern and is then cleared.
		boolean isRR73 = false;
		boolean is73 = false;
		boolean isCQ = false;

		// The message is cut at the first '?' or, failing that, the first lowercase 'a' after
		// position 0, so the alert mark never reaches the parsing below.
		int i = msg.indexOf('?');
		int j = msg.indexOf('a');

		if (i > 0 || j > 0) { // "a" alert for 73
			msg = msg.substring(0, i > 0 ? i : j); 
			msg = msg.trim();
		}
		
		parsedGrid = "";
		station = "";
		modifier = "";
		// the modifier might be following an empty space
		int pos = msg.lastIndexOf(' ');
		// The last word is taken as a grid only if it has exactly two capital letters and then two
		// digits.
		if (pos == msg.length() - 5) { // a 4 char grid square
			if (msg.charAt(pos + 1) >= 'A' && msg.charAt(pos + 1) <= 'Z' &&
			    msg.charAt(pos + 2) >= 'A' && msg.charAt(pos + 2) <= 'Z' &&
			    msg.charAt(pos + 3) >= '0' && msg.charAt(pos + 3) <= '9' &&
			    msg.charAt(pos + 4) >= '0' && msg.charAt(pos + 4) <= '9') {
				parsedGrid = msg.substring(pos).trim(); 
				if (parsedGrid.equals("RR73")) {
					isRR73 = true;
					parsedGrid = "";
				}
				msg = msg.substring(0, pos);
			}
		}
		else if (pos == msg.length() - 3) {
			if (msg.charAt(pos + 1) == '7' && msg.charAt(pos + 2) == '3') {
				is73 = true;
			}
		}
		else if (pos == msg.length() - 4) {
			if (msg.charAt(pos + 1) == 'R' && msg.charAt(pos + 2) == 'R' && msg.charAt(pos + 3) == 'R') {
				isRR73 = true;
				msg = msg.substring(0, pos);
			}
		}
		
		if (msg.startsWith("CQ "))
			isCQ = true;
		
		// from here msg is <CQ> EU <?> or RR73 <?> <alert> only and not other traffic below
		if (! isCQ && ! isRR73 && ! is73)
			return false;
			
		if (msg.startsWith("CQ "))
			msg = msg.substring(3);

		// from here msg is EU or RR73&<alert> or 73
		pos = msg.lastIndexOf(' ');
		// One word left after CQ and the grid means a plain CQ with no modifier.
		if (pos < 0) { // there is no EU here
			station = msg.trim();
		}
		else if (! isCQ && isRR73) {
			station = msg.substring(pos+1);
			modifier = "RR73";
		}
		else if (! isCQ && is73) {
			try {
				// "DL1ABC K1XYZ 73" gives "K1XYZ"; with only two words the substring throws,
				// station stays empty, and an error is printed unless the text starts with TNX.
				station = msg.substring(msg.indexOf(' ')+1, pos);
				modifier = "73";
			}
			catch(Exception e) {
				if (! msg.startsWith("TNX"))
					System.err.println("WSJT-X: unexpected syntax, msg=" + msg);
			}
		}
		else {
			station = msg.substring(pos+1);		
			modifier = msg.substring(0, pos);
		}

		if (isRR73)
			return true;
		if (is73)
			return true;

		return false;
	}

	/**
	 * parse for called and calling station
	 * Example:
	 * <called> <station> <grid>
	 * 
	 * @param msg
	 * @return
	 */
	boolean parseMessage(String msg) {	
		
		parsedGrid = "";
		station = "";
		modifier = "";

		// Messages starting with '<' return false at once. "K1XYZ DL1ABC JO62" gives called
		// "K1XYZ" and station "DL1ABC"; with fewer than three words indexOf returns -1, substring
		// throws, and false is returned.
		if (msg.charAt(0) != '<') {
			try {
				int pos = msg.indexOf(' ');
				called = msg.substring(0, pos);                         // called 
				int pos2 = msg.indexOf(' ', pos + 1);
				station = msg.substring(pos + 1, pos2);          // station
				return true;
			}
			catch (Exception e) {
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * True for no modifier, our own continent, LP, WW, DX from another continent, and RR73/73/RRR.
	 * The listed area codes give false only when not our continent; e.g. with "EU" as ours, "EU"
	 * is true and "NA" is false. Unknown modifiers, and DX on our own continent, give false.
	 */
	boolean isShowWithModifier(String continent, String myContinent) {		
		if (modifier.length() == 0)
			return true;
		else if (modifier.equals(myContinent))
			return true;
		else if (modifier.equals("LP"))
			return true;
		else if (modifier.equals("WW"))
			return true;
		else if (modifier.equals("DX") && ! continent.equals( myContinent))
			return true;
		else if (modifier.equals("NA") || modifier.equals("SA") ||
				 modifier.equals("AS") || modifier.equals("AF") ||
				 modifier.equals("EU") || modifier.equals("RU") ||
				 modifier.equals("VK") || modifier.equals("ZL") ||
				 modifier.equals("JP") || modifier.equals("JP"))
			return false;
		else if (modifier.equals("RR73") || modifier.equals("73") || modifier.equals("RRR"))
			return true;
	
		return false;		
	}

	void sendCommandToWsjtx(String station, int row) {
	}
	
	/**
	 * Reads the shown frequency, drops spaces and turns a decimal comma into a dot, e.g. "7,074"
	 * becomes "7.074", before converting it to a band string.
	 */
	String getCurrentFrequencyBand() {
		MainLogFrame.frequencyLabel.getText().replaceAll(" ", "").replace(',','.');
		return Util.convertFreqToFreqBand(
				MainLogFrame.frequencyLabel.getText().replaceAll(" ", "").replace(',','.'));
	}
	
	
	/**
	 * Keeps only entries whose trimmed length equals the argument; e.g. "JO,FN31,KP2" gives {JO}
	 * for 2 and {FN31} for 4, and "KP2" is in neither. Only keys matter; values are null.
	 */
	public static HashMap<String,?> getWantedGridsHash(int length) {
		List<String> items = Arrays.asList(wantedGrids.split(","));
		HashMap<String,?> hash = new HashMap<String,Object>(items.size(), 0.98f);
		
		for (String item : items) {
			if (item.trim().length() == length) {
				hash.put(item.trim(), null);
			}
		}
			return hash;
	}
	
	/**
	 * Reads just the first line of the file; a missing file or an empty first line shows a dialog
	 * and leaves the colours unchanged, and a parse failure is caught and reported.
	 */
	void loadColorsFromFile(String pathName) { // jLog "save/colours.1"
		String colours;
		
		Scanner sc = null;
		
		try {
			sc = new Scanner(new FileInputStream(pathName));
		} catch (FileNotFoundException e1) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "save/colours.1 file not found", "jLog Colours", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		colours = sc.hasNextLine() ? sc.nextLine() : ""; 
		sc.close();
		
		try {
			if (colours.length() > 0)
				ColorsDialog.parseColorValuesAsRGB(colours);
			else 
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Empty file", "jLog Colours error", JOptionPane.ERROR_MESSAGE);
		}
		catch(Exception e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,"Failed reading colours file", "jLog Colours", JOptionPane.ERROR_MESSAGE);
		}	
	}
}
