/*
 * Runs as a background thread that binds a UDP port, receives WSJT-X datagrams and dispatches on
 * the type byte at offset 11. Heartbeats are answered. Logged-contact ADIF records go to the
 * logger, and the logged call is highlighted as worked. Decodes pass through decodeMessage, which
 * parses each message into the shared fields station, parsedGrid and modifier, then looks up
 * country, confirmation, user, prefix and wanted-grid status to decide whether to add a tracker
 * row. setHighlight or setDigiContestHighlight then build a colour command in the decoder's
 * buffer, send it back to the last sender, and record the call so the colour can be removed later.
 * Lookup maps are built at class load from the log table model and profile, and the contest
 * multiplier maps grow as contacts are logged.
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
 * Listen for incoming network messages from WSJT-X.
 */
public class WsjtxListener extends Thread {

	/**
	 * Upper bound passed to confirmedPrefixesHash when the two prefix maps below are built at
	 * class load.
	 */
	public static int maxPrefixes = 300;

	/**
	 * Upper bound passed to workedGridsHash for each per-band multiplier map below.
	 */
	public static int MAX_MULTIPLIERS = 50;
	
	/**
	 * When true, the listener prints its highlight and filtering decisions to standard output;
	 * being static, it applies to every instance.
	 */
	static boolean isWsjtxTrace = false;
    
	String udpAddress;
    int udpPort;
    int trackerRow = 0;
    
    public static boolean isSendClear = false;
    
    /**
     * Counts every decode packet (type 2), including those dropped because tracking is disabled,
     * since the increment comes before that check.
     */
    public static int packetCounter = 0;

    /**
     * Static initializers run in source order, so this string must stay above wantedGridsHash2 and
     * wantedGridsHash4, which split it. Spaces are removed and doubled commas collapsed, e.g. "JO,
     * ,KP20" becomes "JO,,KP20" then "JO,KP20"; any empty entries left over are dropped by the
     * length filter in getWantedGridsHash.
     */
    static String wantedGrids =
		(Profile.wantedGrids1 + "," + Profile.wantedGrids2 + "," + Profile.wantedGrids3)
			.replaceAll(" ", "")
			.replaceAll(",,", ",");
    
    /**
     * Callsigns that have had a highlight sent to WSJT-X, with the callsign as both key and value;
     * decodeMessage sends a removal only for calls found here and then drops the entry.
     */
    Hashtable<String,String> highlighthash = new Hashtable<String,String>();

    // Confirmed prefixes, one for LoTW and another for eQSL
    public static HashMap<String, ?> prefixHashEqsl = 
    	MainLogFrame.mainTableModel.confirmedPrefixesHash(10, 44, maxPrefixes);
    /**
     * Both prefix maps are built once when the class loads, so MainLogFrame.mainTableModel must
     * already exist by then; only their keys are read, by decodeMessage and setHighlight, to test
     * whether a prefix is confirmed.
     */
    public static HashMap<String, ?> prefixHashLotw = 
        	MainLogFrame.mainTableModel.confirmedPrefixesHash(10, 48, maxPrefixes);
    
    // Wanted grids
    public static HashMap<String, ?> wantedGridsHash2 = getWantedGridsHash(2);
    /**
     * Two-character entries go into wantedGridsHash2 and four-character entries into
     * wantedGridsHash4; decodeMessage matches a decoded grid against both.
     */
    public static HashMap<String, ?> wantedGridsHash4 = getWantedGridsHash(4);
    
    // WW-Digi condition
    public static String ownGrid = "";
    /**
     * Set from the profile's own grid in run when the contest experiment is on; decodeMessage
     * measures distances from it, so it stays null outside that mode.
     */
    public static LatLonData ownLatLon = null;
    
    // WW-Digi new multiplier for each band
	public static HashMap<String, ?> gridHashMultiplier_1_8 = 
		MainLogFrame.mainTableModel.workedGridsHash("1.8", MAX_MULTIPLIERS, 2, true);
	/**
	 * Each per-band map holds the two-letter grid fields already worked on that band, with band
	 * keys such as "3.5" matching the values in bandToFrqBand. A field absent from the current
	 * band's map makes a decode a new multiplier, and run adds the field when a contact on that
	 * band is logged.
	 */
	public static HashMap<String, ?> gridHashMultiplier_3_5 = 
		MainLogFrame.mainTableModel.workedGridsHash("3.5", MAX_MULTIPLIERS, 2, true);
	public static HashMap<String, ?> gridHashMultiplier_7 = 
		MainLogFrame.mainTableModel.workedGridsHash("7", MAX_MULTIPLIERS, 2, true);
	public static HashMap<String, ?> gridHashMultiplier_14 = 
		MainLogFrame.mainTableModel.workedGridsHash("14", MAX_MULTIPLIERS, 2, true);
	public static HashMap<String, ?> gridHashMultiplier_21 = 
		MainLogFrame.mainTableModel.workedGridsHash("21", MAX_MULTIPLIERS, 2, true);
	public static HashMap<String, ?> gridHashMultiplier_28 = 
		MainLogFrame.mainTableModel.workedGridsHash("28", MAX_MULTIPLIERS, 2, true);
	
	/**
	 * Maps WSJT-X band names such as "20m" to the band strings used by the multiplier maps; it is
	 * filled in run before the receive loop and read only for logged contacts.
	 */
	static HashMap<String, String> bandToFrqBand = new HashMap<String, String>();
	
	/**
	 * Bound in run and shared with the send methods, so every reply leaves from the same port the
	 * listener receives on.
	 */
	DatagramSocket dsocket = null;
	/**
	 * Sender of the latest received packet. Heartbeat replies and highlight commands all go back
	 * to this address and port, which stay null and zero until the first packet arrives.
	 */
	String remoteAddress = null;
	int remotePort = 0;
	
	// Values for logging
	String EMPTY = "";
	String dateOn = EMPTY, timeOn = EMPTY, dateOff = EMPTY, timeOff = EMPTY;
	String call = EMPTY, sent = EMPTY, xrcvd = EMPTY, xpwr = EMPTY, multipl = EMPTY;
	String comment = EMPTY, name = EMPTY, band = EMPTY, cont = EMPTY, country = EMPTY;
	String dxcc = EMPTY, cqz = EMPTY, ituz = EMPTY, lat = EMPTY, lon = EMPTY;
	/**
	 * station, parsedGrid and modifier are overwritten by parseCQ_Message and parseMessage on each
	 * decode and then read by decodeMessage and isShowWithModifier, so a parse must come before
	 * those reads.
	 */
	String parsedGrid = EMPTY, station = EMPTY, modifier = EMPTY;
	String called = EMPTY, countryName = EMPTY, continent = EMPTY; 
	/**
	 * Stays -1 until the first decode. setHighlight reads this field rather than a parameter for
	 * its state and county branches, so it reflects the last station looked up by decodeMessage.
	 */
	int	dxccNumber = -1;
	String state = EMPTY, county = EMPTY;
	
    /**
     * Single decoder whose shared output buffer is filled by the create methods and read with
     * getBuffer right after, so each build-and-send pair must finish before the next build.
     */
    WsjtxDecoder decoder = new WsjtxDecoder();
    
    /**
     * Created lazily at the start of run; decodeMessage reads the user tables through
     * UsersConfirming.hash and hash2.
     */
    UsersConfirming uc = null;
    
    SubdivisionsConfirming subdivConf = new SubdivisionsConfirming();
    
    /**
     * DXCC numbers parsed from the profile in run; it stays null when the profile list is empty,
     * which decodeMessage treats as nothing ignored.
     */
    int ignoredCountries[] = null;
    
    boolean isFirstInNewPeriod = true;
    
	//-------------------------------------------------------------------------------------
	/**
	 * @param address - network address of Tracker UDP
	 * @param port - port number of Tracker
	 */
	public WsjtxListener(String address, int port) {
		// Only stores the settings; the socket is bound when the thread runs.
		udpAddress = address; udpPort = port;
	}
	
	//-------------------------------------------------------------------------------------
	void reportError (String msg) {
		// With a null parent the dialog is centred on the screen and blocks the calling thread
		// until dismissed.
		JOptionPane.showMessageDialog(null, msg, "jLog WSJT-X Listener", 
				JOptionPane.ERROR_MESSAGE);
	}
	
	//-------------------------------------------------------------------------------------
    public void run() {
    	
    	// Colours from the profile are applied first; if loading from file is enabled, the file's
    	// values are applied afterwards and replace them.
    	String colors = Profile.trackerColors;
    	if (colors.length() > 0) {
    		ColorsDialog.parseColorValuesAsRGB (colors);
    	}    	
    	if (Profile.isLoadColoursAtStartup) {
    		loadColorsFromFile (ColorsDialog.pathName);
    	}
    	
    	if (Profile.ignoredCountries.length() > 0) {
    		// Example: "12, 34" splits to "12" and " 34", which are trimmed and parsed to [12,
    		// 34]. A non-numeric entry throws NumberFormatException, which ends run before the
    		// socket is bound.
    		ignoredCountries = Arrays.stream(Profile.ignoredCountries.split(",")).map(String::trim).mapToInt(Integer::parseInt).toArray();    		
    	}
    	
    	if (uc == null)	{ 
    		uc = new UsersConfirming();
    	}
    	
    	try {
    		// A bind failure is reported and the thread ends, since nothing can be received.
    		dsocket = new DatagramSocket(udpPort);	// Bind to the socket
    	}
    	catch (SocketException ex) {
    		JOptionPane.showMessageDialog(null, ex.getMessage() + "\r\nWSJT-X Listener aborted",
    				"jLog WSJT-X Listener", JOptionPane.ERROR_MESSAGE);
    		return;						
    	}		

    	// One buffer and one packet are reused for every receive; packet.getLength tells how many
    	// bytes of the buffer belong to the latest message.
    	byte[] buffer = new byte[2048]; 
    	DatagramPacket packet = null;

    	try {
    		// The address and port set here are replaced by the sender's on each receive, and
    		// remoteAddress and remotePort capture those values.
    		packet = new DatagramPacket(buffer, buffer.length,
    				InetAddress.getByName(udpAddress), udpPort);
    	} catch (UnknownHostException u) {
    		System.err.println("ERROR DatagramPacket: " + u.getMessage());
    	}
    	
    	// Carried across decodes: decodeMessage takes the current value and returns the new one.
    	boolean isBlankLine = false;
				
		// Re-filled on each run; putting the same keys again only overwrites them.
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
			String str = Profile.configTableModel.getValueAt(Profile.currentConfig, 3).toString();
			// Keeps the four-character grid square, e.g. "JO65ab" becomes "JO65", so distances are
			// measured from that square.
			if (str.length() > 0 && str.length() > 4) str = str.substring(0, 4);
			ownGrid = str;  // Initialise own grid
			ownLatLon = MaidenheadConverter.maidenhead_to_latlon(ownGrid);
		}
		
    	// Indefinite loop
    	while  (true) {

    		// Checked on each pass so the tracker dialog exists before any decode or clear uses
    		// trackerDlg; if it was hidden at close, it is created without being shown.
    		if (Profile.isTracker && MainLogFrame.mainLogFrame.trackerDlg == null)	{	// Show tracker dialog
    			if (Profile.isTrackerVisible) {	// Was visible at close, reopen
    		    	MainLogFrame.mainLogFrame.menuToolsActivityTracker_actionPerformed(null);
        		}
    			else {
    				// Creates the dialog without showing it
    		    	MainLogFrame.mainLogFrame.trackerDlg = 
    		    		new TrackerDialog(null, "WSJT-X Tracker", false);
    			}
    		}
    		
    		if (Profile.isDigiContestExperiment) {
    			MainLogFrame.mainLogFrame.trackerDlg.setTitle("Experimental WW-DIGI Contest edition, V0.0");
    		}
    		
    		// Receive.
    		try {
    			// Blocks until a datagram arrives; on an IOException the loop carries on with the
    			// packet as it stood.
    			dsocket.receive(packet); // Note: will wait while no packets
    			remoteAddress = packet.getAddress().getHostAddress();
    			remotePort = packet.getPort();
    		} 
    		catch (IOException e) { 
    			System.err.println("ERROR socket receive: " + e.getMessage()); 
    		} 

    		// Byte 11 holds the message type tested below, so anything shorter is skipped.
    		if (packet.getLength() < 12) {	// Too short to hold a message type
    			continue;
    		}

    		if (buffer[11] == 0) {	// Heartbeat received
    			String id = decoder.parseHeartbeat(buffer, packet.getLength());
    			// Replies only when the heartbeat id starts with "WSJT-X"; a null id sends
    			// nothing.
    			if (id != null && id.startsWith("WSJT-X")) sendHeartbeat();
    		}

    		else if (buffer[11] == 12 && packet.getLength() > 27) { // ADIF log entry received
    			// The ADIF text is taken from byte 27 to the end of the datagram and handed to the
    			// logger, which returns the logged call.
    			String line = new String (buffer, 27, packet.getLength() - 27);
    			String loggedCall = WsjtxAdifLogger.logADIF(line);

    			// In contest mode the logged grid's two-letter field is added to the map for the
    			// logged band. For example, grid "FN42hn" on "20m" maps to band "14" and field
    			// "FN", so later decodes from FN on 14 are no longer new multipliers. Bands
    			// without a map, such as "10" or "18", and grids shorter than two characters
    			// change nothing.
    			if (Profile.isDigiContestExperiment && loggedCall.equals(WsjtxAdifLogger.getCall())) {
    				String bandMeters = WsjtxAdifLogger.getBand();
    				String band = bandToFrqBand.get(bandMeters);
    				String grid = WsjtxAdifLogger.getGrid();
    				if (grid.length() > 4) grid = grid.substring(0, 4); 
    				if (band != null && grid.length() >= 2) {
    					String mult = grid.substring(0, 2);
    					if 		(band.equals("7") && !gridHashMultiplier_7.containsKey(mult)) {
    						gridHashMultiplier_7.put(mult, null);
    					}
    					else if (band.equals("14") && !gridHashMultiplier_14.containsKey(mult)) {
    						gridHashMultiplier_14.put(mult, null);
    					}
    					else if (band.equals("21") && !gridHashMultiplier_21.containsKey(mult)) {
    						gridHashMultiplier_21.put(mult, null);
    					}
    					else if (band.equals("28") && !gridHashMultiplier_28.containsKey(mult)) {
    						gridHashMultiplier_28.put(mult, null);
    					}
    					else if (band.equals("3.5") && !gridHashMultiplier_3_5.containsKey(mult)) {
    						gridHashMultiplier_3_5.put(mult, null);
    					}
    					else if (band.equals("1.8") && !gridHashMultiplier_1_8.containsKey(mult)) {
    						gridHashMultiplier_1_8.put(mult, null);
    					}
    				}
    			}
    			
    			if (loggedCall.length() > 0) {
    				try {
    					if (isWsjtxTrace) {
    						System.out.println("Logged: " + loggedCall + " highlight Worked and StationWorked");
    					}
    					// Passing isStationWorked as true selects the worked-before colours in
    					// setHighlight, so the call just logged is recoloured in WSJT-X; an
    					// unresolvable remote address is ignored here.
    					setHighlight(loggedCall, false, true, true, false, false, false, false, false);
    				} catch (UnknownHostException e) {
    				}
    			}
    		}
    		
    		else if (buffer[11] == 2) {	// Decode received
    			packetCounter++;
    			
    			// Decode packets are still counted when tracking is off, but they are not parsed.
    			if (!Profile.isTracker)	{	// Tracking disabled
    				continue; // Skip to the next packet from WSJT-X
    			}
    			
    			// decode must run first, because time, SNR, DT, DF, mode and conf are read from
    			// the decoder's state left by this call.
    			String message = decoder.decode(buffer, packet.getLength());
    			isBlankLine = decodeMessage(message, decoder.getTime(), decoder.getSnr(), decoder.getDT(),
    					decoder.getDF(), decoder.getMode(), decoder.getConf(), isBlankLine); 
    		}

    		else if (buffer[11] == 3) {	// Clear received
    			// Empties the tracker table; nothing is sent back to WSJT-X.
    			MainLogFrame.mainLogFrame.trackerDlg.model.clear();		// Empty the table
    		}
    	}
	}

	//-------------------------------------------------------------------------------------
	public int getService() {
		// Service code from the profile's QSL source: "E" gives 4, "L" gives 8, and anything else
		// gives 2.
		if (Profile.qslSource.equals("E")) return 4;
		if (Profile.qslSource.equals("L")) return 8;
		return 2;  // Default
	}
	
	//-------------------------------------------------------------------------------------
	boolean decodeMessage(String message, int time, int snr,  byte dT[], int dF, String mode, 
			boolean conf, boolean isBlankLine) {
		
		// Used when parsing message to track details of latest received message in period
		parseCQ_Message (message);

		// Show only if CQ or end RR73/73
		// RR73 may include maidenhead
		if (message.startsWith("CQ") 
				|| (TrackerDialog.isCheckRR73 && message.endsWith("RR73"))
				|| (TrackerDialog.isCheck73 && message.endsWith(" 73"))) {

			// Reached only for CQ messages and, when enabled, RR73 or 73 endings; the method
			// returns false for every other message and otherwise returns isBlankLine, which is
			// cleared when a row is added.
			String eqslConf = "", lotwConf = "";
			boolean isEqslUser, isLotwUser;

			// Get country name and DXCC code
			MainLogFrame.mainLogFrame.trackerDlg.model.latestTime = time;
			// Country, continent and DXCC number are looked up from the station set by
			// parseCQ_Message, using today's date.
			int countryDbIndex = 
					MainLogFrame.countryDb.getIndex(station, LocalDate.now().toString());
			countryName = MainLogFrame.countryDb.getCountry(countryDbIndex);
			continent = MainLogFrame.countryDb.getContinent(countryDbIndex);
			dxccNumber = ADIF.getIndexWithLookup(countryName, false, station, LocalDate.now().toString());
			int myCountryCode = Profile.myCountryCode;
			String myContinent = ADIF.getContinent(myCountryCode);
			MainLogFrame.stModel.setCountry(countryName);
			
			// Get state and county, US only
			if (dxccNumber == 291) {	// USA
				SubdivisionsConfirming.lookupStateAndCounty(station);
			}
				
			// Invoke the methods to confirm country
			String worked = "", eqslUser = "", lotwUser = "";
			// Country-level flags come from the statistics model by country index; isWorked means
			// the country has been worked, not this station.
			int ix = MainLogFrame.stModel.getCountryIndex(countryName);
			boolean isWorked = MainLogFrame.stModel.getCountryWorkedStatus(ix);
			boolean isEqslConfirmed = MainLogFrame.stModel.getEqslCountryConfirmedStatus(ix);
			boolean isLotwConfirmed = MainLogFrame.stModel.getLotwCountryConfirmedStatus(ix);

			boolean isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore
					(LogTableModel.actualCallsign(station));
			isStationWorked = false;
			
			// In contest mode worked-before is checked per band, so a station worked on 7 still
			// counts as new on 14; on any band other than these four it stays false.
			if (Profile.isDigiContestExperiment) {
				this.band = getCurrentFrequencyBand();
				if (this.band.equals("7"))
					isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore7(LogTableModel.actualCallsign(station));
				else if (this.band.equals("14"))
					isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore14(LogTableModel.actualCallsign(station));
				else if (this.band.equals("21"))
					isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore21(LogTableModel.actualCallsign(station));
				else if (this.band.equals("28"))
					isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore28(LogTableModel.actualCallsign(station));
				
			}
			else {
				isStationWorked = MainLogFrame.mainTableModel.isWorkedBefore
					(LogTableModel.actualCallsign(station));
			}
			
			// Status codes shown in the tracker: "WB" means this station was worked and "w" means
			// only the country was. An upper-case C in "eC" or "lC" marks confirmation together
			// with a worked station; lower case marks confirmation of the country alone.
			if (isStationWorked) {
				worked = "WB";
			}
			else if (isWorked) {
				worked = "w";
			}
			if (isStationWorked && isEqslConfirmed) {
				eqslConf = "eC";
			}
			else if (isEqslConfirmed) {
				eqslConf = "ec";
			}
			if (isStationWorked && isLotwConfirmed) {
				lotwConf = "lC";
			}
			else if (isLotwConfirmed) {
				lotwConf = "lc";
			}
			
			// Invoke the methods to confirm u.s. states and counties	
			boolean isConfirmedState = false;
			// State and county confirmation is checked only for these three DXCC numbers; for all
			// others both flags stay false.
			if  (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) {
				isConfirmedState = SubdivisionsConfirming.isConfirmedState();
			}
			boolean isConfirmedCounty = false;
			if  (dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) {
				isConfirmedCounty = SubdivisionsConfirming.isConfirmedCounty();
			}
			
			// Invoke the method to confirm prefixes
			String pfx = LogTableModel.parsePrefix(station);
			// Per-service prefix confirmation is looked up in the maps built at class load; an
			// absent prefix counts as unconfirmed.
			boolean isPrefixConfirmedEqsl = prefixHashEqsl.containsKey(pfx);
			boolean isPrefixConfirmedLotw = prefixHashLotw.containsKey(pfx);

			// Invoke the method to check wanted grids
			boolean isWantedGrid = parsedGrid.length() > 2 ? 
					wantedGridsHash2.containsKey(parsedGrid.substring(0, 2)) || wantedGridsHash4.containsKey(parsedGrid) : 
					wantedGridsHash2.containsKey(parsedGrid);
			
			// Before this line, a grid such as "FN42" counts as wanted when "FN" is in
			// wantedGridsHash2 or "FN42" is in wantedGridsHash4; the band read here selects the
			// contest multiplier map below.
			String band = getCurrentFrequencyBand();

			// The multiplier is the two-letter field of a grid longer than two characters, e.g.
			// "FN42" gives "FN"; shorter grids leave it empty.
			String multiplier = ""; 
			if (parsedGrid.length() > 2) {
				multiplier = parsedGrid.substring(0, 2);
			}
			boolean isGridWorked = false;
			
			int extraPoints = 0;	// Distance in units of 3,000 km
			// Starts true and is cleared only when the current band's map already holds the field;
			// outside contest mode, or for a grid that is not four characters, it stays true.
			boolean isGridMultiplier = true;
			if (Profile.isDigiContestExperiment && parsedGrid.length() == 4) { // Multiplier check
				if 		(band.equals("7")) {
					if (gridHashMultiplier_7.containsKey(multiplier)) isGridMultiplier = false;
				}
				else if 	(band.equals("14")) {
					if (gridHashMultiplier_14.containsKey(multiplier)) isGridMultiplier = false;
				}
				else if (band.equals("21")) {
					if (gridHashMultiplier_21.containsKey(multiplier)) isGridMultiplier = false;
				}
				else if (band.equals("28")) {
					if (gridHashMultiplier_28.containsKey(multiplier)) isGridMultiplier = false;
				}
				else if (band.equals("3.5")) {
					if (gridHashMultiplier_3_5.containsKey(multiplier)) isGridMultiplier = false;
				}
				else if (band.equals("1.8")) {
					if (gridHashMultiplier_1_8.containsKey(multiplier)) isGridMultiplier = false;
				}							
			}
			
			// Membership of the exact station string in the two user tables decides whether it
			// counts as an eQSL or LoTW user.
			isEqslUser = UsersConfirming.hash.containsKey(station);
			isLotwUser = UsersConfirming.hash2.containsKey(station);
			
			if (isEqslUser) {
				eqslUser = "eqsl";
			}
			if (isLotwUser) {
				lotwUser = "LoTW";
			}
			// Decodes weaker than this SNR are neither listed nor highlighted.
			int strMinimum = TrackerDialog.minimumStrength;
			
			// Show if not currently fully confirmed
			boolean isShow = false;
			
			// Modify with following if (unconditionally) confirmed
			if (TrackerDialog.isConfirmed || !isEqslConfirmed || !isLotwConfirmed) {
				// Each of the following checks can only set isShow to true; only the ignore-list
				// check further down clears it.
				isShow = true;
			}
			
			// Conditionally if country worked but not this station
			if (TrackerDialog.isWorked && isWorked && !isStationWorked && 
					(!isEqslConfirmed || !isLotwConfirmed)) {
				isShow = true;
			}
			
			// Conditionally if required u.s. state or county not confirmed
			if ((dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110) 
					&& (!isConfirmedState || !isConfirmedCounty)) {
				isShow = true;
			}
			
			// Conditionally if yet-to-be-confirmed but user
			if (TrackerDialog.isPrefixesEqsl && !isPrefixConfirmedEqsl && isEqslUser) {
				isShow = true;
			}
			if (TrackerDialog.isPrefixesLotw && !isPrefixConfirmedLotw && isLotwUser) {
				isShow = true;
			}
			
			// Conditionally if wanted grid
			if (isWantedGrid) {
				isShow = true;
			}
			
			if (Profile.isDigiContestExperiment) {
				if (isGridWorked) {
					isShow = true;
				}	
				// Show all, the highlighting will be different
				multipl = EMPTY; comment = EMPTY;
				// Contest scoring: the distance from the caller's two-letter field to own grid
				// gives one extra point per full 3,000 km, e.g. 7,500 km gives 2. Fields under
				// 3,000 km away get 0 and show no multiplier or comment.
				if (parsedGrid.length() == 4 && multiplier.length() == 2) {
					LatLonData latLon = MaidenheadConverter.maidenhead_to_latlon(multiplier);
					double dist = Maidenhead.greatCircleDistance
							(latLon.latitude, latLon.longitude, ownLatLon.latitude, ownLatLon.longitude);
					extraPoints = (int) (dist / 3000.);
					
					if (extraPoints > 0) {
						multipl = multiplier;
						comment = String.valueOf(extraPoints);
					}
				}
			}
			
			// Condition: country must not be on our ignore list
			if (ignoredCountries != null && Arrays.stream(ignoredCountries).anyMatch(i -> i == dxccNumber)) {
				// Applied last, so it overrides every earlier reason to set isShow.
				isShow = false;
			}
			
			// Given the outer test, this branch runs only when the message starts with "CQ"
			// without a following space and no enabled 73 ending applies. It re-parses the message
			// in "<called> <station>" form and may highlight, but never adds a row.
			if (         !message.startsWith("CQ ") 
					&& !(TrackerDialog.isCheckRR73 && message.endsWith("RR73"))
					&& !(TrackerDialog.isCheck73 && message.endsWith(" 73"))) {
				called = EMPTY;
				station = EMPTY;
				parsedGrid = EMPTY;
				boolean isOk = parseMessage (message);
				
				// Here a grid longer than two characters is matched on its field only, and a
				// shorter one is looked up in the four-character map.
				boolean isWantedGrid2 = parsedGrid.length() > 2 ? 
						wantedGridsHash2.containsKey(parsedGrid.substring(0, 2)) : 
						wantedGridsHash4.containsKey(parsedGrid);
				
				// Highlighting here requires a parsed call, enough SNR, a user of either service,
				// an acceptable modifier, and a station not worked before.
				if (isOk && snr >= strMinimum 
						&& (!isWorked || isShow) 
						&& !isStationWorked 		// Never highlight station worked before
						&& (isEqslUser || isLotwUser)	// Highlight if either service user
						&& isShowWithModifier(continent, myContinent)) {
					try {
						setHighlight(station, false, isStationWorked, isWorked,	isEqslConfirmed, 
								isLotwConfirmed, isEqslUser, isLotwUser, isWantedGrid2);
					}
					catch (UnknownHostException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				if (isWsjtxTrace) {
					System.out.println("#1 " + station
							+ " iShow=" + isShow 
							+ " isUserOfEither=" + (isEqslUser || isLotwUser) 
							+ " isMod=" + isShowWithModifier(continent, myContinent) 
							+ " '" + modifier + "'"
							+ " snr=" + snr);
				}
				
				// Ensure you are not calling yourself aka Profile.myCallsign
				if (snr >= strMinimum 
					&& (!isWorked || isShow || isStationWorked)
					&& (isEqslUser || isLotwUser)
					&& isShowWithModifier(continent, myContinent)
					&& !message.startsWith(Profile.myCallsign)) {
					if (isWsjtxTrace) {
						System.out.println("#2 " + station 
								+ " isStnWkd=" + isStationWorked);
					}
					
					// A worked-before station is listed only when the tracker option to show
					// worked stations is on, but it is still highlighted below.
					if (!isStationWorked || TrackerDialog.isStationWorked) {
						MainLogFrame.mainLogFrame.trackerDlg.model.addRow (
								station, modifier, String.valueOf(snr), worked, 
								eqslConf, lotwConf, eqslUser, lotwUser, parsedGrid,
								countryName, isGridMultiplier ? multipl : "", comment);
						
						// Save the other values that can be seen at lower tracker dialog
						isFirstInNewPeriod = false;
						// rows - 1 is used as the index of the row just added, for the hidden
						// columns set below.
						int rows = MainLogFrame.mainLogFrame.trackerDlg.model.getRowCount();
						isBlankLine = false;
						
						// Set RR73 and 73 as modifiers if	no other modifiers
						if (modifier.length() == 0) {
							if (TrackerDialog.isCheckRR73 && message.endsWith("RR73")) modifier = "RR73";
							else if (TrackerDialog.isCheck73 && message.endsWith(" 73")) {
								modifier = "73";
								System.out.println("modifier = \"73\"");
							}
						}

						// Set hidden Tracker column data for addition info using row number
						// Column 0 is always time provided by decoder
						MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(time, rows - 1, 0);
						
						// Column 1 is SNR (signal-to-noise ratio)
						MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(snr, rows - 1, 1);
						
						// Column 2 is DT (delta time) 
						MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(dT, rows - 1, 2);
						
						// Column 3 is DF (delta frequency) 
						MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(dF, rows - 1, 3);
						
						// Column 4 is the mode
						MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(mode, rows - 1, 4);
						
						// Column 5 is the raw message that can be seen in Tracker dialog bottom line 
						MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(message, rows - 1, 5);
						
						// Column 6 is the conf value from the decoder
						MainLogFrame.mainLogFrame.trackerDlg.model.setAdditional(conf, rows - 1, 6);
						
						// Alerts when the station uses a service that has not confirmed its
						// country; the alert is suppressed in contest mode.
						if (!isEqslConfirmed && isEqslUser || !isLotwConfirmed && isLotwUser) {
							if (!Profile.isDigiContestExperiment) {
								MainLogFrame.mainLogFrame.trackerDlg.alertOperator();
							}
						}
					}
								
					// Highlighting runs whether or not a row was added, using the contest colour
					// scheme when that mode is on.
					try {
						if (Profile.isDigiContestExperiment) {
							setDigiContestHighlight(station, false, isStationWorked, isGridWorked, 
									isGridMultiplier, band, extraPoints);
						}
						else {
							setHighlight(station, false, isStationWorked, isWorked,	isEqslConfirmed, 
									isLotwConfirmed, isEqslUser, isLotwUser, isWantedGrid);
						}
					}
					catch (UnknownHostException e) {
						e.printStackTrace();
					}
				}
				else if 
					(!isStationWorked && highlighthash.containsKey(station))  {
					try {
						if (Profile.isDigiContestExperiment) {
							setDigiContestHighlight(station, true, isStationWorked, isGridWorked, 
									isGridMultiplier, band, extraPoints);
						}
						else {
							setHighlight(station, true, isStationWorked, isWorked,	isEqslConfirmed, 
									isLotwConfirmed, isEqslUser, isLotwUser, isWantedGrid);
						}
					}
					catch (UnknownHostException e) {
						e.printStackTrace();
					}
					highlighthash.remove(station);
				}
			}
		}
		else {
			// Messages that are neither CQ nor an enabled 73 ending reset isBlankLine to false.
			return false;
		}
		return isBlankLine;
	}

	//-------------------------------------------------------------------------------------
	void setHighlight (String station, boolean isRemove, boolean isStationWorked, 
			boolean isWorked, boolean isEqslConfirmed, boolean isLotwConfirmed,
			boolean isEqslUser, boolean isLotwUser, boolean isWantedGrid) 
			throws UnknownHostException {
		
		// The colour comes from the first matching rule: removal, worked station, wanted grid,
		// unconfirmed state and then county for users, and finally country confirmation. For
		// example, a LoTW-only user outside the three subdivision countries, with neither service
		// confirmed and no wanted grid, gets the country_User colours.
		Color bg =	Color.WHITE, 	fg = Color.BLACK;
		String pfx = LogTableModel.parsePrefix(station);
		
		if (isRemove) {
			if (isWsjtxTrace) { System.out.println("remove color for " + station); }
			bg = Color.WHITE;	fg = Color.BLACK;
		}
		
		else if (isStationWorked) {	// Station, regardless of mode
			if (isWsjtxTrace) { System.out.println("station worked color for " + station); }
			bg = ColorsDialog.stnWkdBefore_bg1;
			fg = ColorsDialog.stnWkdBefore_fg1;
		}
		else if (isWantedGrid) {
			bg = ColorsDialog.wantedGrid_bg9;
			fg = ColorsDialog.wantedGrid_fg9;
		}
		else if (TrackerDialog.isEqslPrimary && isEqslUser && 
				(dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
				&& !SubdivisionsConfirming.isConfirmedState()) {
			bg = ColorsDialog.state_user_bg7a;
			fg = ColorsDialog.state_user_fg7a;
		}
		else if (TrackerDialog.isLotwPrimary && isLotwUser && 
				(dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
				&& !SubdivisionsConfirming.isConfirmedState()) {
			bg = ColorsDialog.state_user_bg7b;
			fg = ColorsDialog.state_user_fg7b;
		}
		
		else if (TrackerDialog.isEqslSecondary && isEqslUser && 
				(dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
				&& !SubdivisionsConfirming.isConfirmedCounty()) {
			bg = ColorsDialog.county_user_bg8;
			fg = ColorsDialog.county_user_fg8;
		}
		else if (TrackerDialog.isLotwSecondary && isLotwUser && 
				(dxccNumber == 291 || dxccNumber == 6 || dxccNumber == 110)
				&& !SubdivisionsConfirming.isConfirmedCounty()) {
			bg = ColorsDialog.county_user_bg8;
			fg = ColorsDialog.county_user_fg8;
		}
		
		else if (!isEqslConfirmed && !isLotwConfirmed) {
			if (isEqslUser && isLotwUser) {
				bg = ColorsDialog.country_elUser_bg3;
				fg = ColorsDialog.country_elUser_fg3;
			}
			else if (!isEqslUser && !isLotwUser) {
				bg = ColorsDialog.missing_notUser_bg5;
				fg = ColorsDialog.missing_notUser_fg5;
			}
			else {
				bg = ColorsDialog.country_User_bg4;
				fg = ColorsDialog.country_User_fg4;
			}
		}
		else if (isEqslConfirmed && isLotwConfirmed) {
			// Both services confirmed: a user whose prefix is still unconfirmed on that service
			// gets prefix colours, with LoTW checked before eQSL.
			if (TrackerDialog.isPrefixesLotw && !prefixHashLotw.containsKey(pfx) && isLotwUser) {
				bg = ColorsDialog.prefix_user_bg6b;
				fg = ColorsDialog.prefix_user_fg6b;
			}
			else if (TrackerDialog.isPrefixesEqsl && isEqslUser && !prefixHashEqsl.containsKey(pfx)) {
				bg = ColorsDialog.prefix_user_bg6a;
				fg = ColorsDialog.prefix_user_fg6a;
			}
			else {
				bg = ColorsDialog.elConf_bg2;
				fg = ColorsDialog.elConf_fg2;
			}
		}
		else if (isEqslConfirmed || isLotwConfirmed) {
			// Exactly one service confirmed: user colours apply when the station uses the service
			// still missing; otherwise the not-user colours apply.
			if ((!isEqslConfirmed && isEqslUser) || (!isLotwConfirmed && isLotwUser)) {
				bg = ColorsDialog.country_User_bg4;
				fg = ColorsDialog.country_User_fg4;
			}
			else {
				bg = ColorsDialog.missing_notUser_bg5;
				fg = ColorsDialog.missing_notUser_fg5;
			}
		}
		
		// The decoder builds the highlight datagram into its buffer and returns its length; a
		// length of zero or less means nothing is sent.
		int length = decoder.createHighlightCallsign(station, bg, fg, isRemove);
		
		if (isWsjtxTrace) { 
			System.out.println("setHighlt: station=" + station + " bg=" + 
					convertCol(bg) + " fg=" + convertCol(fg)  + " isRemove=" + isRemove); }
		
		if (length > 0) {
			byte[] buffer = decoder.getBuffer();
			if (buffer != null) {
				// Sent to the last sender. Resolving remoteAddress may throw UnknownHostException,
				// which passes to the caller; a send failure is printed, but the station is still
				// recorded as highlighted.
				DatagramPacket pkt = new DatagramPacket(
						buffer, 0, length, InetAddress.getByName(remoteAddress), remotePort);
				
				try {
					dsocket.send(pkt);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				highlighthash.put(station, station);
			}
		}
		else {
			System.err.println("Tracker: Zero length buffer: " + length);
		}
	}
	
	//-------------------------------------------------------------------------------------
	String convertCol(Color col) {
		// Used only for trace output: names the standard colours tested here and otherwise falls
		// back to Color.toString.
		if (col.equals(Color.WHITE)) return "White";
		else if (col.equals(Color.BLACK)) return "Black";
		else if (col.equals(Color.BLUE)) return "Blue";
		else if (col.equals(Color.CYAN.darker())) return "Cyan+";
		else if (col.equals(Color.CYAN.brighter())) return "Cyan-";
		else if (col.equals(Color.CYAN)) return "Cyan";
		else if (col.equals(Color.GRAY.brighter())) return "Gray-";
		else if (col.equals(Color.GRAY)) return "Gray";
		else if (col.equals(Color.LIGHT_GRAY)) return "LgtGray";
		else if (col.equals(Color.GREEN.darker().darker().darker())) return "Green+++";
		else if (col.equals(Color.GREEN)) return "Green";
		else if (col.equals(Color.RED.darker())) return "Red+";
		else if (col.equals(Color.RED.brighter())) return "Red-";
		else if (col.equals(Color.RED)) return "Red";
		else if (col.equals(Color.YELLOW)) return "Yellow";
		else if (col.equals(Color.MAGENTA.darker())) return "Magenta+";
		else if (col.equals(Color.MAGENTA)) return "Magenta";
		else return col.toString();
	}
	
	//-------------------------------------------------------------------------------------
	void setDigiContestHighlight (String station, boolean isRemove, boolean isStationWorked, 
			boolean isGridWorked, boolean isGridMultiplier, String band, int extraPoints) throws UnknownHostException {
		
		// Colours are chosen in this order: worked station, new multiplier, then distance bands
		// from extraPoints. For example, 10,000 km gives 3 points, which matches extraPoints > 2
		// and gives white background with red text.
		Color bg = Color.WHITE, 	fg = Color.BLACK;
		
		if (isRemove) {
			bg = Color.WHITE;	fg = Color.BLACK;
		}
		
		else if (isStationWorked) {	// Station, regardless of mode
			bg = Color.GREEN.darker().darker().darker();
			fg = Color.WHITE;
		}
		else if (isGridMultiplier) {
			bg = Color.RED.darker();
			fg = Color.YELLOW;
		}
		else if (extraPoints > 4) { // 15000 km and more
			bg = Color.RED; // Exact red
			fg = Color.WHITE;
		}
		else if (extraPoints > 3) { // 12000 km
			bg = Color.WHITE;
			fg = Color.RED.darker();
		}
		else if (extraPoints > 2) { // 9000 km
			bg = Color.WHITE;
			fg = Color.RED; // Exact red
		}
		else if (extraPoints > 1) { // 6000 km
			bg = Color.WHITE;
			fg = Color.RED.brighter();
		}
		else { // < 6000 km
			bg = Color.WHITE;
			fg = Color.CYAN.darker();
		}

		// Same send-and-record path as setHighlight, so removals work for either colour scheme.
		int length = decoder.createHighlightCallsign(station, bg, fg, isRemove);
		
		if (length > 0) {
			byte[] buffer = decoder.getBuffer();
			if (buffer != null) {
				DatagramPacket pkt = new DatagramPacket(
						buffer, 0, length, InetAddress.getByName(remoteAddress), remotePort);
				
				try {
					dsocket.send(pkt);
				} 
				catch (IOException e) {
					e.printStackTrace();
				}
				
				highlighthash.put(station, station);
			}
		}
		else {
			System.err.println("Tracker: Zero length buffer: " + length);
		}
	}
	//-------------------------------------------------------------------------------------
	void sendHeartbeat() {	// Send back in response to a heartbeat
		// Builds the heartbeat reply in the decoder's buffer and sends it to the sender of the
		// heartbeat just received.
		int length = decoder.createHeartbeat();
		byte[] outBuffer = decoder.getBuffer();
		DatagramPacket pkt = null;
		try {
			pkt = new DatagramPacket(outBuffer, 0, length, InetAddress.getByName(remoteAddress),
					remotePort);
		} catch (UnknownHostException e2) {
			e2.printStackTrace();
		}
		try {
			dsocket.send(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//-------------------------------------------------------------------------------------
	void sendClear(int mode) {
		// Same path as sendHeartbeat, with a clear message built for the given mode.
		int length = decoder.createClear(mode);
		byte[] outBuffer = decoder.getBuffer();
		DatagramPacket pkt = null;
		try {
			pkt = new DatagramPacket(outBuffer, 0, length, InetAddress.getByName(remoteAddress),
					remotePort);
		} catch (UnknownHostException e2) {
			e2.printStackTrace();
		}
		try {
			dsocket.send(pkt);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
	//-------------------------------------------------------------------------------------
	boolean parseCQ_Message(String msg) {

		boolean isRR73 = false;
		boolean is73 = false;
		boolean isCQ = false;

		// Text from the first '?' or 'a' onward is cut off, but only when that character is found
		// after index 0; e.g. "CQ K1ABC FN42 a1" becomes "CQ K1ABC FN42".
		int i = msg.indexOf('?'), j = msg.indexOf('a');   
		if (i > 0 || j > 0) {
			msg = msg.substring(0, (i > 0) ? i : j);
			msg = msg.trim();
		}
		
		// Resets the shared fields so nothing from the previous decode leaks through.
		parsedGrid = EMPTY; station = EMPTY; modifier = EMPTY;

		int pos = msg.lastIndexOf(' ');
		// A final word of two capitals then two digits is taken as a grid and cut off, e.g. "CQ DX
		// K1ABC FN42" gives grid "FN42" and message "CQ DX K1ABC". "RR73" has the same shape, so
		// it sets the RR73 flag and clears the grid instead.
		if (pos == msg.length() - 5)	{
			if (msg.charAt(pos + 1) >= 'A' && msg.charAt(pos + 1) <= 'Z' &&
					msg.charAt(pos + 2) >= 'A' && msg.charAt(pos + 2) <= 'Z' &&
					msg.charAt(pos + 3) >= '0' && msg.charAt(pos + 3) <= '9' &&
					msg.charAt(pos + 4) >= '0' && msg.charAt(pos + 4) <= '9')	{
				parsedGrid = msg.substring(pos).trim();
				if (parsedGrid.equals("RR73")) {
					isRR73 = true;
					parsedGrid = EMPTY;
				}
				msg = msg.substring(0, pos);
			}
		}
		else if (pos == msg.length() - 3) {
			// A final two-character word "73" sets is73; the message is kept whole, so the 73 word
			// stays in it.
			if (msg.charAt(pos + 1) == '7' && msg.charAt(pos + 2) == '3')	{
				is73 = true;
			}
		}
		if (msg.startsWith("CQ ")) isCQ = true;

		// Non-CQ messages without a 73 ending leave station, grid and modifier empty.
		if (!isCQ && !isRR73 && !is73) return false;
		if (msg.startsWith("CQ ")) msg = msg.substring(3);

		int callPos = msg.lastIndexOf(' ');
		if (callPos < 0) {
			station = msg.trim();
		}
		else if (!isCQ && isRR73) {
			// The RR73 word has already been cut off, so "K1ABC W9XYZ" yields station "W9XYZ".
			station = msg.substring(callPos + 1);
			modifier = "RR73";
		}
		else if (!isCQ && is73) {
			try {
				// For "K1ABC W9XYZ 73" the station is the word between the first and last spaces,
				// "W9XYZ"; with only one space the substring throws and the station stays empty.
				station = msg.substring(msg.indexOf(' ') + 1, callPos);
				modifier = "73";
			} catch (Exception e) {
				if (!msg.startsWith("TNX")) 
					System.err.println("WSJT-X: unexpected syntax, msg=" + msg);
			}
		}
		else {
			// For a CQ, e.g. "DX K1ABC" after the "CQ " prefix is removed, the station is "K1ABC"
			// and the modifier is "DX".
			station = msg.substring(callPos + 1);
			modifier = msg.substring(0, callPos);
		}
		
		// The result is true only for RR73 or 73 endings; CQ messages return false even though
		// their fields were filled.
		if (!isRR73 && !is73) return false;	
		return true; 
	}
	
	//-------------------------------------------------------------------------------------
	boolean parseMessage(String msg) {
		// Expects "<called> <station> <rest>", e.g. "K1ABC W9XYZ -12" gives called "K1ABC" and
		// station "W9XYZ". Fewer than two spaces throw inside the try and return false, and a
		// leading '<' returns false at once.
		parsedGrid = EMPTY; station = EMPTY; modifier = EMPTY;
		if (msg.charAt(0) == '<') return false;

		// Message form: <called> <station> ...
		try {
			int pos = msg.indexOf(' ');
			called = msg.substring(0, pos);

			int pos2 = msg.indexOf(' ', pos + 1);
			station = msg.substring(pos + 1, pos2);
		} 
		catch (Exception e) {
			return false;
		}		
		return true; 
	}
	
	//-------------------------------------------------------------------------------------
	boolean isShowWithModifier(String continent, String myContinent) {
		// Checked in order, so with myContinent "EU" a modifier of "EU" passes at the second check
		// before the regional list rejects it; a "DX" call from the same continent falls through
		// to the final false.
		if (modifier.length() == 0) return true;
		if (modifier.equals(myContinent)) return true; 
		if (modifier.equals("LP")) return true;
		if (modifier.equals("WW")) return true;
		if (modifier.equals("DX") && !continent.equals(myContinent)) return true;
		if (modifier.equals("NA") || modifier.equals("SA") 
				|| modifier.equals("AS") || modifier.equals("AF")
				|| modifier.equals("EU") || modifier.equals("RU") || modifier.equals("VK") 
				|| modifier.equals("ZL") || modifier.equals("JP") || modifier.equals("JP") ) 
			return false;
		// The "RR73" and "73" modifiers set by parseCQ_Message pass; any other unknown modifier is
		// rejected.
		if (modifier.equals("RR73") || modifier.equals("73")) return true;
		return false;
	}
	
	//-------------------------------------------------------------------------------------
	void sendCommandToWsjtx(String station, int row) {
	}
	
	//-------------------------------------------------------------------------------------
	String getCurrentFrequencyBand() {
		// Spaces are removed and a decimal comma becomes a point before conversion, e.g. "7,074"
		// becomes "7.074"; callers compare the result with band strings such as "7" and "14".
		String freq = MainLogFrame.frequencyLabel.getText().replaceAll(" ","").replace(',', '.');
		return Util.convertFreqToFreqBand(
			MainLogFrame.frequencyLabel.getText().replaceAll(" ","").replace(',', '.'));
	}
	//-------------------------------------------------------------------------------------
	public static HashMap<String, ?> getWantedGridsHash(int length) {
		List<String> items;
		items = Arrays.asList(wantedGrids	.split(","));
		// Only keys matter, as values are null. For example, "JO,KP20,JO" gives {"JO"} for length
		// 2, with the duplicate collapsed, and {"KP20"} for length 4.
		HashMap <String, Object> hash = new HashMap<>(items.size(), (float)0.98);
		for (String item : items) {
			if (item.trim()	.length() == length) {
				hash.put(item.trim(), null);
			}
		}
		return hash;
	}

	//-------------------------------------------------------------------------------------
	void loadColorsFromFile(String pathName) {
		Scanner sc = null;
		try {
			sc = new Scanner(new FileInputStream(pathName));
		} catch (FileNotFoundException notFound) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "save/colours.1 file not found",
					"jLog Colours", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only the first line of the file is read; a missing file or an empty first line shows a
		// dialog and leaves the colours unchanged.
		String colors = sc.hasNextLine() ? sc.nextLine() : "";
		try	{
			if (colors.length() > 0) {
				ColorsDialog.parseColorValuesAsRGB (colors);
			}
			else {
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Empty file",
					"jLog Colours error", JOptionPane.ERROR_MESSAGE);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Failed reading colours file",
				"jLog Colours", JOptionPane.ERROR_MESSAGE);
		}
		finally {
			// Reached on success or failure once the file is open, closing the underlying stream.
			sc.close();
		}
	}
};
