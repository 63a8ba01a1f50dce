/*
 * Holds one logging profile's settings as public mutable fields that get their defaults at
 * construction. It also provides copy() and a set of indexed getters and setters over groups of
 * parallel fields. Settings kept per radio come in three fields, and the radio accessors choose
 * one by a 0-to-2 index. The eQSL and LoTW account accessors use 1 to 3 instead, and the mode
 * buttons use 1 to 4. Many on/off settings are strings holding "T"/"F" or "Y"/"N" rather than
 * booleans, so callers must compare them as text. Callers may write fields directly or through the
 * accessors, and copy() gives a snapshot whose arrays are not shared with the source.
 */
package org.galvono.settings;

import java.util.StringTokenizer;

/**
 * Declared final, so no subclass can add fields that copy() would miss, since copy() always builds
 * a plain ProfileSettings.
 */
public final class ProfileSettings {

	/**
	 * Seeds webHome below, which reads this value while the instance is being initialised.
	 */
	public String jlogHome = "http://logbook.example/";

	/**
	 * The dxcDefault*, defaultSSID and telnetDefaultHostName values seed dxcHost, dxcPort, ssid
	 * and telnetHostName further down. The port is kept as text, not as an int.
	 */
	public String dxcDefaultHost = "http://localhost";
	public String dxcDefaultPort = "7300";
	public String defaultSSID = "";
	public String telnetDefaultHostName = "";
	public String eQSL_Path = "http://www.eqsl.cc/qslcard/importADIF.cfm";
	public String lotw_Path = "https://lotw.arrl.org/lotw/upload";
	public String wsjtxPreferredLookup = "QRZ+HamQTH";
	public String tqslPath = "";
	public String tqslLocations = "";
	/**
	 * Three parallel paths, one for each of the three slots used across this class.
	 */
	public String wsjtxLogPath = "";
	public String wsjtxLogPath2 = "";
	public String wsjtxLogPath3 = "";

	/**
	 * Entry defaults are kept as strings, so a caller that needs numbers must parse them. For
	 * example, defaultFrequency "14" and defaultPower "10" are text, not numbers.
	 */
	public String defaultFrequency = "14";
	public String defaultMode = "CW";
	public String defaultPower = "10";
	public String defaultLocation = "";
	/**
	 * Text flag that uses "T"/"F", like showLast, dxcAuto and the qrz* settings below.
	 */
	public String defaultAuto = "F";
	public String lowPowerValue = "10";
	public String highPowerValue = "100";
	public String frq1value = "14";
	public String frq2value = "21";
	public String frq3value = "28";
	public String strengthValue = "9";
	public String operatorValue = "Oper";
	public String loc1 = "Op1";
	public String loc1val = "";
	public String loc2 = "Op2";
	public String loc2val = "";
	public String backupPath = "";
	public String qslSource = "P";

	/**
	 * From here on, most radio settings come in three fields: the unsuffixed one, then 2 and 3.
	 * Index 0 maps to the unsuffixed field, 1 to the "2" field and 2 to the "3" field. For
	 * example, setComPort(1, x) writes comPort2.
	 */
	public boolean isRadioPresent = false;
	public boolean isKeepEntryOnTop = true;
	public String comPort = "";
	public String comPort2 = "";
	public String comPort3 = "";
	/**
	 * Every slot starts at 1200 baud. setBaudRate changes one slot at a time and ignores indexes
	 * other than 0, 1 and 2.
	 */
	public int baudRate = 1200;
	public int baudRate2 = 1200;
	public int baudRate3 = 1200;
	public String radioModel = "";
	public String radioModel2 = "";
	public String radioModel3 = "";
	public String radioManufacturer = "";
	public String radioManufacturer2 = "";
	public String radioManufacturer3 = "";

	/**
	 * Per-slot auto-refresh switches and rates, written through setAutoRefresh and
	 * setAutoRefreshRate with the same 0-to-2 indexing.
	 */
	public boolean isAutoRefresh = false;
	public boolean isAutoRefresh2 = false;
	public boolean isAutoRefresh3 = false;
	public int autoRefreshRate = 5;
	public int autoRefreshRate2 = 5;
	public int autoRefreshRate3 = 5;
	public boolean isDebug = false;
	public boolean isDebug2 = false;
	public boolean isDebug3 = false;
	/**
	 * setAutoUpdates uses the same 0-to-2 mapping. An out-of-range index leaves all three fields
	 * unchanged.
	 */
	public boolean isAutoUpdates = false;
	public boolean isAutoUpdates2 = false;
	public boolean isAutoUpdates3 = false;

	public boolean isAssumeElectronicSentQsl = false;
	public boolean isAssumeElectronicReceivedQsl = false;

	public String reg1 = "";
	public String reg2 = "";
	public int utcOffset = 255;
	public String myCallsign = "";
	public String myName = "";
	public String myCountry = "";
	public int myCountryCode = 0;
	public boolean isWarned = false;

	/**
	 * Account slots are numbered 1 to 3, not 0 to 2. set_eQslUsers(1, x) writes eQSL_User, and
	 * set_eQslUsers(2, x) writes eQSL_User2.
	 */
	public String eQSL_User = "";
	public String eQSL_User2 = "";
	public String eQSL_User3 = "";
	public String eQSL_Password = "";
	public String eQSL_Password2 = "";
	public String eQSL_Password3 = "";
	/**
	 * Both default account ids start at 1, the first slot under the 1-based account numbering.
	 */
	public int default_eQslId = 1;
	public int defaultLotwId = 1;
	/**
	 * These flags use "N", so the expected text value differs from the "T"/"F" flags elsewhere.
	 */
	public String eQSL_Auto = "N";
	public String eQSL_Manual = "N";

	/**
	 * LoTW account fields follow the same 1-to-3 numbering as the eQSL ones, through setLoTW_Users
	 * and setLoTW_Passwords.
	 */
	public String lotw_User = "";
	public String lotw_User2 = "";
	public String lotw_User3 = "";
	public String lotw_Password = "";
	public String lotw_Password2 = "";
	public String lotw_Password3 = "";
	public String lotw_Auto = "N";
	public String lotw_Manual = "N";

	public String telnetPassword = "";

	public String showLast = "T";
	public String dateFormat = "INT";
	public String exportDateFormat = "ADIF";
	/**
	 * Java runs field initialisers in textual order, and a forward reference here would not
	 * compile. So jlogHome must stay declared above this line. Later changes to jlogHome do not
	 * flow into webHome, because the value is copied once.
	 */
	public String webHome = jlogHome;
	public String warnInternet = "F";
	/**
	 * Like webHome, these four take the default fields' values once at construction. After that
	 * they change independently of their defaults.
	 */
	public String telnetHostName = telnetDefaultHostName;
	public String dxcHost = dxcDefaultHost;
	public String dxcPort = dxcDefaultPort;
	public String ssid = defaultSSID;
	public String dxcAuto = "F";
	public String spotLogAuto = "F";
	public String convertModes = "F";
	/**
	 * Coordinates are held as separate text parts: direction, degrees, minutes and seconds.
	 * Nothing in this class checks them.
	 */
	public String latitudeDir = "";
	public String latitudeDeg = "";
	public String latitudeMin = "";
	public String latitudeSec = "";

	public String longitudeDir = "";
	public String longitudeDeg = "";
	public String longitudeMin = "";
	public String longitudeSec = "";

	public String measurementUnit = "km";
	public String endTimeMode = "empty";

	public String backupFrequency = "manual";
	public long lastBackup = 1134217521437L;

	public String updatesFrequency = "weekly";
	public long lastUpdate = 1134217521437L;

	/**
	 * Starts as 25 null elements. copy() clones the array, so the copy gets its own 25 slots
	 * holding the same element references.
	 */
	public String[] flexColumns = new String[25];

	public int currentConfig = 0;
	public String altIo = "F";
	public String activeContestIds = "";
	public String activeContestIdsCabrilloLength = "";
	public String activeContestIdsExchFormat = "";
	public String activeContestId = "";
	public String exchangeFormatIndex = "1";
	public String cabrilloLength = "81";
	public String activeFreqs = "";
	public String spotsColumnWidths = "";
	/**
	 * DTR and flowControlMode each come in three per-slot fields, following the same
	 * unsuffixed/2/3 naming as comPort.
	 */
	public String DTR = "T";
	public String DTR2 = "T";
	public String DTR3 = "T";

	public String flowControlMode = "KEYER";
	public String flowControlMode2 = "KEYER";
	public String flowControlMode3 = "KEYER";

	/**
	 * Each qrzAuto* field has a matching qrzMan* field, and all ten start as "F".
	 */
	public String qrzAutoName = "F";
	public String qrzAutoQTH = "F";
	public String qrzAutoAddress = "F";
	public String qrzAutoPos = "F";
	public String qrzAutoGrid = "F";
	public String qrzManName = "F";
	public String qrzManQTH = "F";
	public String qrzManAddress = "F";
	public String qrzManPos = "F";
	public String qrzManGrid = "F";

	public String qrzUser = "";
	public String qrzPassword = "";

	public String hamQTH_User = "";
	public String hamQTH_Password = "";

	public String filenameInTitle = "F";
	/**
	 * Three entries, cloned in copy() so that edits to one profile's array do not show up in
	 * another.
	 */
	public String[] viewColumns = {"", "", ""};
	public String activeModes = "";
	public String[] printSetupValues = {"", "", ""};
	public String Xmx = "256m";

	public long skipVersion = 0L;
	/**
	 * Holds two column-name sets reached as set 1 and set 2. udActiveSet is stored zero-based,
	 * while getActiveUserDefColumnSet and setActiveUserDefColumnSet work one-based.
	 */
	public String[] udSet = {"", ""};
	public int udActiveSet = 0;
	public boolean isAddAutoUserDef = false;
	public String updatesString = "updates6b";
	public String radioSyncDelay = "0";
	public String lotwDateLimit = "last 6 months";

	public String modeButton1 = "SSB";
	public String modeButton2 = "CW";
	public String modeButton3 = "RTTY";
	public String modeButton4 = "PKT";
	public String digModeButton = "RTTY";

	public String winkeyerPort = "";

	/**
	 * The isTcpIpPort, isFlrigPort and isHamlibPort triples are per-slot switches. Their setters
	 * take the 0-to-2 radio index.
	 */
	public boolean isTcpIpPort = false;
	public boolean isTcpIpPort2 = false;
	public boolean isTcpIpPort3 = false;

	public boolean isFlrigPort = false;
	public boolean isFlrigPort2 = false;
	public boolean isFlrigPort3 = false;

	public boolean isHamlibPort = false;
	public boolean isHamlibPort2 = false;
	public boolean isHamlibPort3 = false;

	public String tcpIpAddress = "";
	public String tcpIpAddress2 = "";
	public String tcpIpAddress3 = "";

	public String tcpIpPort = "";
	public String tcpIpPort2 = "";
	public String tcpIpPort3 = "";

	/**
	 * Holds several nicknames as one comma-separated string. get_eqslNicknames splits it into an
	 * array on demand.
	 */
	public String eQslNicknames = "";
	public String eQslSelectedNickname = "";

	public String loggingAddress = "";
	public String loggingAddress2 = "";
	public String loggingAddress3 = "";

	/**
	 * Only the first slot has a default port. Slots 2 and 3 start empty.
	 */
	public String loggingPort = "2237";
	public String loggingPort2 = "";
	public String loggingPort3 = "";

	public boolean isS_meter = false;
	public boolean isS_meter2 = false;
	public boolean isS_meter3 = false;

	/**
	 * A signed int default, unlike strengthValue above, which is kept as text.
	 */
	public int minimumStrength = -18;

	public boolean isTracker = false;
	public boolean isTrackerVisible = true;
	public boolean isTrackerSound = true;
	public boolean isWorked = true;
	public boolean isStationWorked = false;
	public boolean isConfirmed = false;
	public boolean isPrefixesEqsl = false;
	public boolean isPrefixesLotw = false;
	public boolean isEqslPrimary = false;
	public boolean isLotwPrimary = false;
	public boolean isEqslSecondary = false;
	public boolean isLotwSecondary = false;
	public boolean isCheckRR73 = false;
	public boolean isCheck73 = false;

	public String qrzLogKey = "";
	public boolean isQrzLogAuto = false;
	public boolean isQrzLogPopUp = true;

	public String hrdLogKey = "";
	public boolean isHrdLogAuto = false;
	public boolean isHrdLogPopUp = true;

	public String clubLogEmail = "";
	public String clubLogPassword = "";
	public boolean isClubLogAuto = false;
	public boolean isClubLogPopUp = true;

	public boolean isAutoFileSave = false;
	public int activeRadio = 0;
	public boolean isActiveRadioOnly = false;
	/**
	 * This field and isLotwIgnoreSyncWarning have no initialiser, so Java starts them as false.
	 */
	public boolean isEqslIgnoreSyncWarning;
	public boolean isLotwIgnoreSyncWarning;
	public String ignoredCountries = "";
	public int useGridLength = 6;
	public boolean isWsjtxKeepGrid = true;
	public boolean isQuietSave = false;
	/**
	 * These triples are suffixed "", 1 and 2, not "", 2 and 3 like the radio fields above. Take
	 * care when matching them to a slot. The default server ports differ per slot, so the three
	 * servers do not share a port.
	 */
	public String txOnCatCommand = "";
	public String txOnCatCommand1 = "";
	public String txOnCatCommand2 = "";
	public String txOffCatCommand = "";
	public String txOffCatCommand1 = "";
	public String txOffCatCommand2 = "";
	public String catServerAddress = "127.0.0.1";
	public String catServerAddress1 = "127.0.0.1";
	public String catServerAddress2 = "127.0.0.1";
	public String catServerPort = "5005";
	public String catServerPort1 = "5006";
	public String catServerPort2 = "5007";
	public boolean isCatServerActive = false;
	public boolean isCatServerActive1 = false;
	public boolean isCatServerActive2 = false;
	public boolean isDigiContestExperiment = false;
	/**
	 * A java.util.Formatter pattern for a fixed-point number with three fractional digits.
	 */
	public String freqFormat = "%.03f";
	/**
	 * Both values are kept as strings, not as a date type, so any comparison depends on the
	 * caller's parsing.
	 */
	public String lastWarningDate = "2024-12-01";
	public String dateWarningsChecked = "2024-12-01";
	public boolean isThemeSwitching = true;
	public boolean isFollowSystemTheme = true;
	public boolean isDarkTheme = false;
	public String preferredLightTheme = "Light Flat";
	public String preferredDarkTheme = "Hiberbee Dark";
	public boolean autoSubmissionAllowed = true;
	public boolean flexradioIsLocal = true;
	public String flexradioRemote = "";
	public String flexradioLocal = "";
	public String eqslRefreshUsersFreq = "30";
	public String lotwRefreshUsersFreq = "30";
	public String maxColumnWidth = "120";
	public boolean isHideSeconds = false;
	public String wantedGrids1 = "";
	public String wantedGrids2 = "";
	public String wantedGrids3 = "";
	public boolean isAutoResizeCols = true;
	/**
	 * One comma-separated string of signed integers, kept whole rather than as an array.
	 */
	public String trackerColors = "-13395456,-1,-16724992,-3355444,-256,-5111808,-1,-65536,-65536,-4144960,-65281,-16711681,-16777216,-16711681,-1,-46337,-16777216,-46337,-1,-16750849,-16777216,-256";
	public boolean isLoadColoursAtStartup = false;
	public String wantedStations = "";
	public String labelPrinter = "";
	public int extraColumnWidth = 0;
	public String n1mmAddress = "127.0.0.1";
	public String n1mmPort = "12060";
	public String n1mmMap1 = "SentExchange";
	public String n1mmMap2 = "exchange1";
	public String n1mmMap3 = "";
	public String n1mmMap4 = "";
	public String n1mmMap5 = "state";
	public String n1mmMap6 = "";
	public String memoryDefaults = "";
	public String cwFlexProfile = "";
	public String ft8FlexProfile = "";
	public String ssbFlexProfile = "";
	public boolean isKeyer = true;
	public boolean isWinkeyer = false;
	public boolean isFlexradio = false;
	public boolean isMemories = false;
	public String gridsquareExt = "";
	/**
	 * No initialiser, so Java starts it as false.
	 */
	public boolean dateFormatChanged;
	public String homePath = "";
	public String applicationVersion = "";
	public String javaVersion = "";


	/**
	 * Builds a fresh instance and then overwrites its listed fields with this instance's values.
	 * Strings and primitives are assigned directly, which is enough because strings are immutable.
	 * The four arrays are cloned so the copy can edit them on its own. A new field must be added
	 * here as well, or the copy keeps that field's construction default.
	 */
	public ProfileSettings copy() {
		ProfileSettings copy = new ProfileSettings();


		// The construction defaults of new ProfileSettings() are replaced field by field. Fields
		// seeded from others, such as webHome, get this instance's current value, not jlogHome's.
		copy.jlogHome = jlogHome ;
		copy.dxcDefaultHost = dxcDefaultHost ;
		copy.dxcDefaultPort = dxcDefaultPort ;
		copy.defaultSSID = defaultSSID ;
		copy.telnetDefaultHostName = telnetDefaultHostName ;
		copy.eQSL_Path = eQSL_Path ;
		copy.lotw_Path = lotw_Path ;
		copy.wsjtxPreferredLookup = wsjtxPreferredLookup ;
		copy.tqslPath = tqslPath ;
		copy.tqslLocations = tqslLocations ;
		copy.wsjtxLogPath = wsjtxLogPath ;
		copy.wsjtxLogPath2 = wsjtxLogPath2 ;
		copy.wsjtxLogPath3 = wsjtxLogPath3 ;
		copy.defaultFrequency = defaultFrequency ;
		copy.defaultMode = defaultMode ;
		copy.defaultPower = defaultPower ;
		copy.defaultLocation = defaultLocation ;
		copy.defaultAuto = defaultAuto ;
		copy.lowPowerValue = lowPowerValue ;
		copy.highPowerValue = highPowerValue ;
		copy.frq1value = frq1value ;
		copy.frq2value = frq2value ;
		copy.frq3value = frq3value ;
		copy.strengthValue = strengthValue ;
		copy.operatorValue = operatorValue ;
		copy.loc1 = loc1 ;
		copy.loc1val = loc1val ;
		copy.loc2 = loc2 ;
		copy.loc2val = loc2val ;
		copy.backupPath = backupPath ;
		copy.qslSource = qslSource ;
		copy.isRadioPresent = isRadioPresent ;
		copy.isKeepEntryOnTop = isKeepEntryOnTop ;
		copy.comPort = comPort ;
		copy.comPort2 = comPort2 ;
		copy.comPort3 = comPort3 ;
		copy.baudRate = baudRate ;
		copy.baudRate2 = baudRate2 ;
		copy.baudRate3 = baudRate3 ;
		copy.radioModel = radioModel ;
		copy.radioModel2 = radioModel2 ;
		copy.radioModel3 = radioModel3 ;
		copy.radioManufacturer = radioManufacturer ;
		copy.radioManufacturer2 = radioManufacturer2 ;
		copy.radioManufacturer3 = radioManufacturer3 ;
		copy.isAutoRefresh = isAutoRefresh ;
		copy.isAutoRefresh2 = isAutoRefresh2 ;
		copy.isAutoRefresh3 = isAutoRefresh3 ;
		copy.autoRefreshRate = autoRefreshRate ;
		copy.autoRefreshRate2 = autoRefreshRate2 ;
		copy.autoRefreshRate3 = autoRefreshRate3 ;
		copy.isDebug = isDebug ;
		copy.isDebug2 = isDebug2 ;
		copy.isDebug3 = isDebug3 ;
		copy.isAutoUpdates = isAutoUpdates ;
		copy.isAutoUpdates2 = isAutoUpdates2 ;
		copy.isAutoUpdates3 = isAutoUpdates3 ;
		copy.isAssumeElectronicSentQsl = isAssumeElectronicSentQsl ;
		copy.isAssumeElectronicReceivedQsl = isAssumeElectronicReceivedQsl ;
		copy.reg1 = reg1 ;
		copy.reg2 = reg2 ;
		copy.utcOffset = utcOffset ;
		copy.myCallsign = myCallsign ;
		copy.myName = myName ;
		copy.myCountry = myCountry ;
		copy.myCountryCode = myCountryCode ;
		copy.isWarned = isWarned ;
		copy.eQSL_User = eQSL_User ;
		copy.eQSL_User2 = eQSL_User2 ;
		copy.eQSL_User3 = eQSL_User3 ;
		copy.eQSL_Password = eQSL_Password ;
		copy.eQSL_Password2 = eQSL_Password2 ;
		copy.eQSL_Password3 = eQSL_Password3 ;
		copy.default_eQslId = default_eQslId ;
		copy.defaultLotwId = defaultLotwId ;
		copy.eQSL_Auto = eQSL_Auto ;
		copy.eQSL_Manual = eQSL_Manual ;
		copy.lotw_User = lotw_User ;
		copy.lotw_User2 = lotw_User2 ;
		copy.lotw_User3 = lotw_User3 ;
		copy.lotw_Password = lotw_Password ;
		copy.lotw_Password2 = lotw_Password2 ;
		copy.lotw_Password3 = lotw_Password3 ;
		copy.lotw_Auto = lotw_Auto ;
		copy.lotw_Manual = lotw_Manual ;
		copy.telnetPassword = telnetPassword ;
		copy.showLast = showLast ;
		copy.dateFormat = dateFormat ;
		copy.exportDateFormat = exportDateFormat ;
		copy.webHome = webHome ;
		copy.warnInternet = warnInternet ;
		copy.telnetHostName = telnetHostName ;
		copy.dxcHost = dxcHost ;
		copy.dxcPort = dxcPort ;
		copy.ssid = ssid ;
		copy.dxcAuto = dxcAuto ;
		copy.spotLogAuto = spotLogAuto ;
		copy.convertModes = convertModes ;
		copy.latitudeDir = latitudeDir ;
		copy.latitudeDeg = latitudeDeg ;
		copy.latitudeMin = latitudeMin ;
		copy.latitudeSec = latitudeSec ;
		copy.longitudeDir = longitudeDir ;
		copy.longitudeDeg = longitudeDeg ;
		copy.longitudeMin = longitudeMin ;
		copy.longitudeSec = longitudeSec ;
		copy.measurementUnit = measurementUnit ;
		copy.endTimeMode = endTimeMode ;
		copy.backupFrequency = backupFrequency ;
		copy.lastBackup = lastBackup ;
		copy.updatesFrequency = updatesFrequency ;
		copy.lastUpdate = lastUpdate ;
		// The null check keeps copy() from throwing if a caller has set the array to null. The
		// clone is shallow, but the elements are strings, so sharing them is harmless.
		copy.flexColumns = flexColumns == null ? null : flexColumns.clone() ;
		copy.currentConfig = currentConfig ;
		copy.altIo = altIo ;
		copy.activeContestIds = activeContestIds ;
		copy.activeContestIdsCabrilloLength = activeContestIdsCabrilloLength ;
		copy.activeContestIdsExchFormat = activeContestIdsExchFormat ;
		copy.activeContestId = activeContestId ;
		copy.exchangeFormatIndex = exchangeFormatIndex ;
		copy.cabrilloLength = cabrilloLength ;
		copy.activeFreqs = activeFreqs ;
		copy.spotsColumnWidths = spotsColumnWidths ;
		copy.DTR = DTR ;
		copy.DTR2 = DTR2 ;
		copy.DTR3 = DTR3 ;
		copy.flowControlMode = flowControlMode ;
		copy.flowControlMode2 = flowControlMode2 ;
		copy.flowControlMode3 = flowControlMode3 ;
		copy.qrzAutoName = qrzAutoName ;
		copy.qrzAutoQTH = qrzAutoQTH ;
		copy.qrzAutoAddress = qrzAutoAddress ;
		copy.qrzAutoPos = qrzAutoPos ;
		copy.qrzAutoGrid = qrzAutoGrid ;
		copy.qrzManName = qrzManName ;
		copy.qrzManQTH = qrzManQTH ;
		copy.qrzManAddress = qrzManAddress ;
		copy.qrzManPos = qrzManPos ;
		copy.qrzManGrid = qrzManGrid ;
		copy.qrzUser = qrzUser ;
		copy.qrzPassword = qrzPassword ;
		copy.hamQTH_User = hamQTH_User ;
		copy.hamQTH_Password = hamQTH_Password ;
		copy.filenameInTitle = filenameInTitle ;
		// viewColumns, printSetupValues and udSet get the same null-guarded clone, so each copy
		// owns its arrays.
		copy.viewColumns = viewColumns == null ? null : viewColumns.clone();
		copy.activeModes = activeModes ;
		copy.printSetupValues = printSetupValues == null ? null : printSetupValues.clone() ;
		copy.Xmx = Xmx ;
		copy.skipVersion = skipVersion ;
		copy.udSet = udSet == null ? null : udSet.clone() ;
		copy.udActiveSet = udActiveSet ;
		copy.isAddAutoUserDef = isAddAutoUserDef ;
		copy.updatesString = updatesString ;
		copy.radioSyncDelay = radioSyncDelay ;
		copy.lotwDateLimit = lotwDateLimit ;
		copy.modeButton1 = modeButton1 ;
		copy.modeButton2 = modeButton2 ;
		copy.modeButton3 = modeButton3 ;
		copy.modeButton4 = modeButton4 ;
		copy.digModeButton = digModeButton ;
		copy.winkeyerPort = winkeyerPort ;
		copy.isTcpIpPort = isTcpIpPort ;
		copy.isTcpIpPort2 = isTcpIpPort2 ;
		copy.isTcpIpPort3 = isTcpIpPort3 ;
		copy.isFlrigPort = isFlrigPort ;
		copy.isFlrigPort2 = isFlrigPort2 ;
		copy.isFlrigPort3 = isFlrigPort3 ;
		copy.isHamlibPort = isHamlibPort ;
		copy.isHamlibPort2 = isHamlibPort2 ;
		copy.isHamlibPort3 = isHamlibPort3 ;
		copy.tcpIpAddress = tcpIpAddress ;
		copy.tcpIpAddress2 = tcpIpAddress2 ;
		copy.tcpIpAddress3 = tcpIpAddress3 ;
		copy.tcpIpPort = tcpIpPort ;
		copy.tcpIpPort2 = tcpIpPort2 ;
		copy.tcpIpPort3 = tcpIpPort3 ;
		copy.eQslNicknames = eQslNicknames ;
		copy.eQslSelectedNickname = eQslSelectedNickname ;
		copy.loggingAddress = loggingAddress ;
		copy.loggingAddress2 = loggingAddress2 ;
		copy.loggingAddress3 = loggingAddress3 ;
		copy.loggingPort = loggingPort ;
		copy.loggingPort2 = loggingPort2 ;
		copy.loggingPort3 = loggingPort3 ;
		copy.isS_meter = isS_meter ;
		copy.isS_meter2 = isS_meter2 ;
		copy.isS_meter3 = isS_meter3 ;
		copy.minimumStrength = minimumStrength ;
		copy.isTracker = isTracker ;
		copy.isTrackerVisible = isTrackerVisible ;
		copy.isTrackerSound = isTrackerSound ;
		copy.isWorked = isWorked ;
		copy.isStationWorked = isStationWorked ;
		copy.isConfirmed = isConfirmed ;
		copy.isPrefixesEqsl = isPrefixesEqsl ;
		copy.isPrefixesLotw = isPrefixesLotw ;
		copy.isEqslPrimary = isEqslPrimary ;
		copy.isLotwPrimary = isLotwPrimary ;
		copy.isEqslSecondary = isEqslSecondary ;
		copy.isLotwSecondary = isLotwSecondary ;
		copy.isCheckRR73 = isCheckRR73 ;
		copy.isCheck73 = isCheck73 ;
		copy.qrzLogKey = qrzLogKey ;
		copy.isQrzLogAuto = isQrzLogAuto ;
		copy.isQrzLogPopUp = isQrzLogPopUp ;
		copy.hrdLogKey = hrdLogKey ;
		copy.isHrdLogAuto = isHrdLogAuto ;
		copy.isHrdLogPopUp = isHrdLogPopUp ;
		copy.clubLogEmail = clubLogEmail ;
		copy.clubLogPassword = clubLogPassword ;
		copy.isClubLogAuto = isClubLogAuto ;
		copy.isClubLogPopUp = isClubLogPopUp ;
		copy.isAutoFileSave = isAutoFileSave ;
		copy.activeRadio = activeRadio ;
		copy.isActiveRadioOnly = isActiveRadioOnly ;
		copy.isEqslIgnoreSyncWarning = isEqslIgnoreSyncWarning ;
		copy.isLotwIgnoreSyncWarning = isLotwIgnoreSyncWarning ;
		copy.ignoredCountries = ignoredCountries ;
		copy.useGridLength = useGridLength ;
		copy.isWsjtxKeepGrid = isWsjtxKeepGrid ;
		copy.isQuietSave = isQuietSave ;
		copy.txOnCatCommand = txOnCatCommand ;
		copy.txOnCatCommand1 = txOnCatCommand1 ;
		copy.txOnCatCommand2 = txOnCatCommand2 ;
		copy.txOffCatCommand = txOffCatCommand ;
		copy.txOffCatCommand1 = txOffCatCommand1 ;
		copy.txOffCatCommand2 = txOffCatCommand2 ;
		copy.catServerAddress = catServerAddress ;
		copy.catServerAddress1 = catServerAddress1 ;
		copy.catServerAddress2 = catServerAddress2 ;
		copy.catServerPort = catServerPort ;
		copy.catServerPort1 = catServerPort1 ;
		copy.catServerPort2 = catServerPort2 ;
		copy.isCatServerActive = isCatServerActive ;
		copy.isCatServerActive1 = isCatServerActive1 ;
		copy.isCatServerActive2 = isCatServerActive2 ;
		copy.isDigiContestExperiment = isDigiContestExperiment ;
		copy.freqFormat = freqFormat ;
		copy.lastWarningDate = lastWarningDate ;
		copy.dateWarningsChecked = dateWarningsChecked ;
		copy.isThemeSwitching = isThemeSwitching ;
		copy.isFollowSystemTheme = isFollowSystemTheme ;
		copy.isDarkTheme = isDarkTheme ;
		copy.preferredLightTheme = preferredLightTheme ;
		copy.preferredDarkTheme = preferredDarkTheme ;
		copy.autoSubmissionAllowed = autoSubmissionAllowed ;
		copy.flexradioIsLocal = flexradioIsLocal ;
		copy.flexradioRemote = flexradioRemote ;
		copy.flexradioLocal = flexradioLocal ;
		copy.eqslRefreshUsersFreq = eqslRefreshUsersFreq ;
		copy.lotwRefreshUsersFreq = lotwRefreshUsersFreq ;
		copy.maxColumnWidth = maxColumnWidth ;
		copy.isHideSeconds = isHideSeconds ;
		copy.wantedGrids1 = wantedGrids1 ;
		copy.wantedGrids2 = wantedGrids2 ;
		copy.wantedGrids3 = wantedGrids3 ;
		copy.isAutoResizeCols = isAutoResizeCols ;
		copy.trackerColors = trackerColors ;
		copy.isLoadColoursAtStartup = isLoadColoursAtStartup ;
		copy.wantedStations = wantedStations ;
		copy.labelPrinter = labelPrinter ;
		copy.extraColumnWidth = extraColumnWidth ;
		copy.n1mmAddress = n1mmAddress ;
		copy.n1mmPort = n1mmPort ;
		copy.n1mmMap1 = n1mmMap1 ;
		copy.n1mmMap2 = n1mmMap2 ;
		copy.n1mmMap3 = n1mmMap3 ;
		copy.n1mmMap4 = n1mmMap4 ;
		copy.n1mmMap5 = n1mmMap5 ;
		copy.n1mmMap6 = n1mmMap6 ;
		copy.memoryDefaults = memoryDefaults ;
		copy.cwFlexProfile = cwFlexProfile ;
		copy.ft8FlexProfile = ft8FlexProfile ;
		copy.ssbFlexProfile = ssbFlexProfile ;
		copy.isKeyer = isKeyer ;
		copy.isWinkeyer = isWinkeyer ;
		copy.isFlexradio = isFlexradio ;
		copy.isMemories = isMemories ;
		copy.gridsquareExt = gridsquareExt ;
		copy.dateFormatChanged = dateFormatChanged ;
		copy.homePath =  homePath ;
		copy.applicationVersion = applicationVersion ;
		copy.javaVersion = javaVersion ;



		return copy;
	}

	public void setIsAddAutoUserDef(boolean isAuto) {
		isAddAutoUserDef = isAuto;
	}

	/**
	 * Maps set 1 to udSet[0] and set 2 to udSet[1]. Any other number returns an empty string
	 * instead of indexing the array.
	 */
	public String getUserDefColumnNames(int set) {
		if (set < 1 || set >2)
			return "";
		return udSet[set - 1];
	}

	public	String getDigModeButton() {  return digModeButton;	}

	/**
	 * A 1-based account id. Id 0 or anything above 3 changes nothing and reports nothing.
	 */
	public void set_eQslUsers(int id, String usr)
	{	if (id == 1)
			eQSL_User = usr;
		else if (id == 2)
			eQSL_User2 = usr;
		else if (id == 3)
			eQSL_User3 = usr;
	}

	public void setDigModeButton(String val) {  digModeButton = val; }

	/**
	 * 0-based radio index, unlike the 1-based account setters such as set_eQslUsers.
	 */
	public void setAutoUpdates(int p, boolean au)
	{	if (p == 0)
			isAutoUpdates = au;
		else if (p == 1)
			isAutoUpdates2 = au;
		else if (p == 2)
			isAutoUpdates3 = au;
	}

	/**
	 * Same 0-to-2 mapping as setComPort. An unknown id is ignored silently.
	 */
	public void setIsS_meter(int id, boolean value)
	{	if (id == 0)
			isS_meter = value;
		else if (id == 1)
			isS_meter2 = value;
		else if (id == 2)
			isS_meter3 = value;
	}

	public void setComPort(int p, String cp)
	{	if (p == 0)
		comPort = cp;
		else if (p == 1)
			comPort2 = cp;
		else if (p == 2)
			comPort3 = cp;
	}

	/**
	 * Buttons are numbered 1 to 4. Any other number gives an empty string rather than null.
	 */
	public String getModeButton(int btn) {
		if (btn == 1)
			return modeButton1;
		if (btn == 2)
			return modeButton2;
		if (btn == 3)
			return modeButton3;
		if (btn == 4)
			return modeButton4;
		return "";
	}

	public void set_eQslId(int id)
	{	default_eQslId = id;
	}

	public void setRadioModel(int p, String model)
	{	if (p == 0)
			radioModel = model;
		else if (p == 1)
			radioModel2 = model;
		else if (p == 2)
			radioModel3 = model;
	}

	/**
	 * Stores the one-based set number as zero-based. For example, active 2 stores 1, and
	 * getActiveUserDefColumnSet then returns 2 again. The value is stored without a range check.
	 */
	public void setActiveUserDefColumnSet(int active)
	{	udActiveSet = active - 1;	}

	public void setBaudRate(int p, int br)
	{	if (p == 0)
			baudRate = br;
		else if (p == 1)
		baudRate2 = br;
		else if (p == 2)
		baudRate3 = br;
	}

	public String getQrzUser(){  return qrzUser; }

	/**
	 * Index 0 writes autoRefreshRate, 1 writes autoRefreshRate2 and 2 writes autoRefreshRate3.
	 * Other indexes are ignored.
	 */
	public void setAutoRefreshRate(int ix, int val)
	{	if (ix == 0)
		autoRefreshRate = val;
		else if (ix == 1)
			autoRefreshRate2 = val;
		else if (ix == 2)
			autoRefreshRate3 = val;
	}

	/**
	 * Only sets 1 and 2 are stored. Other numbers return early, so udSet keeps its previous
	 * contents.
	 */
	public void setUserDefColumnNames(int set, String value)
	{	if (set < 1 || set > 2)
			return;
		udSet[set - 1] = value;
	}

	public void setAutoRefresh(int p, boolean ar)
	{	if (p == 0)
			isAutoRefresh = ar;
		else if (p == 1)
			isAutoRefresh2 = ar;
		else if (p == 2)
			isAutoRefresh3 = ar;
	}

	/**
	 * Ids 2 and 3 select their own slots, and every other id, including 0 and 1, falls through to
	 * eQSL_Password. So get_eQSL_Passwords(0) returns the primary password, while
	 * set_eQslPasswords(0, x) writes nothing.
	 */
	public String get_eQSL_Passwords(int id)
	{	if (id == 2)
			return eQSL_Password2;
		if (id == 3)
			return eQSL_Password3;
		else
			return eQSL_Password;
	}

	public boolean isAssumeElectronicReceivedQsl()
	{	return isAssumeElectronicReceivedQsl;	}

	/**
	 * Turns the zero-based field back into a set number. With the default udActiveSet of 0, this
	 * returns 1.
	 */
	public int getActiveUserDefColumnSet() {  return udActiveSet + 1; }


	public void setLoTW_Passwords(int id, String pw)
	{	if (id == 1)
			lotw_Password = pw;
		else if (id == 2)
			lotw_Password2 = pw;
		else if (id == 3)
			lotw_Password3 = pw;
	}

	public void setLotwDateLimit(String dt)
	{	lotwDateLimit = dt;	}

	/**
	 * 0-based slot, like the other TCP/IP setters. Ids outside 0 to 2 leave all three addresses
	 * unchanged.
	 */
	public void setTcpIpAddress(int id, String address)
	{
		if (id == 0)
			tcpIpAddress = address;
		else if (id == 1)
			tcpIpAddress2 = address;
		else if (id == 2)
			tcpIpAddress3 = address;
	}


	/**
	 * Same fall-through as get_eQSL_Passwords. Any id except 2 or 3 returns the primary eQSL_User.
	 */
	public String get_eQSL_Users(int id)
	{	if (id == 2)
			return eQSL_User2;
		if (id == 3)
			return eQSL_User3;
		else
			return eQSL_User;
	}

	public void setAssumeElectronicSentQsl(boolean isSelected)
	{	isAssumeElectronicSentQsl = isSelected;	}


	public void setRadioManufacturer(int p, String man)
	{
		if (p == 0)
			radioManufacturer = man;
		else if (p == 1)
			radioManufacturer2 = man;
		else if (p == 2)
			radioManufacturer3 = man;
	}

	public String getQrzPassword() {  return qrzPassword; }

	public int get_eQslId() { return default_eQslId;	}

	/**
	 * 1-based like set_eQslUsers. Id 1 writes lotw_User, and ids outside 1 to 3 are ignored.
	 */
	public void setLoTW_Users(int id, String usr)
	{	if (id == 1)
			lotw_User = usr;
		else if (id == 2)
			lotw_User2 = usr;
		else if (id == 3)
			lotw_User3 = usr;
	}

	public void setLoTW_Id(int id) { defaultLotwId = id; }

	public boolean isAssumeElectronicSentQsl()
	{	return isAssumeElectronicSentQsl;	}

	/**
	 * Mirrors getModeButton's 1-to-4 numbering. Other numbers leave all four buttons unchanged.
	 */
	public void setModeButton(int btn, String val) {
		if (btn == 1)
			modeButton1 = val;
		else if (btn == 2)
			modeButton2 = val;
		else if (btn == 3)
			modeButton3 = val;
		else if (btn == 4)
			modeButton4 = val;
	}

	public String getSelectedNickname() {	return eQslSelectedNickname; }

	public void setIsFlrigPort(int id, boolean value)
	{	if (id == 0)
			isFlrigPort = value;
		else if (id == 1)
			isFlrigPort2 = value;
		else if (id == 2)
			isFlrigPort3 = value;
	}

	public String getLotwDateLimit()
	{	return lotwDateLimit;	}

	public void set_eQslPasswords(int id, String pw)
	{	if (id == 1)
			eQSL_Password = pw;
		else if (id == 2)
			eQSL_Password2 = pw;
		else if (id == 3)
			eQSL_Password3 = pw;
	}


	public void setIsTcpIpPort(int id, boolean value)
	{	if (id == 0)
			isTcpIpPort = value;
		else if (id == 1)
			isTcpIpPort2 = value;
		else if (id == 2)
			isTcpIpPort3 = value;
	}

	public String getHamQTH_User()
	{	return hamQTH_User;	}

	public void set_eQslSelectedNickname(String nn)
	{
		eQslSelectedNickname = nn;
	}

	public void setAssumeElectronicReceivedQsl(boolean isSelected)
	{
		isAssumeElectronicReceivedQsl = isSelected;
	}

	public int getUseGridLength()
	{
		return useGridLength;
	}

	public int getLoTW_Id() { return defaultLotwId; }



	/**
	 * Splits the stored comma list with stringToArray. A new array is built on each call, and an
	 * empty field gives a zero-length array.
	 */
	public String[] get_eqslNicknames() {
		return stringToArray(eQslNicknames, ",");
	}

	/**
	 * Returns an empty string for any index other than 0, 1 or 2, the same as getRadioModel and
	 * getComPort.
	 */
	public String getRadioManufacturer(int m) {
		if (m == 0)
			return radioManufacturer;
		if (m == 1)
			return radioManufacturer2;
		if (m == 2)
			return radioManufacturer3;
return "";
		}

	public	void setIsDebug(int ix, boolean val)
	{	if (ix == 0)
		isDebug = val;
		else if (ix == 1)
			isDebug2 = val;
		else if (ix == 2)
			isDebug3 = val;
	}


	public String	getQslSource()
	{	return qslSource;	}

	/**
	 * Same comma split as get_eqslNicknames, so " A , B" comes back as ["A", "B"].
	 */
	public String[] get_tqslLocations()
	{	return stringToArray(tqslLocations, ",");
	}

/**
 * 0-based radio index. An out-of-range index returns "" so callers can test for emptiness instead
 * of null.
 */
public String getComPort(int p)
{	if (p == 0)
	return comPort;
	else if (p == 1)
		return comPort2;
	else if (p == 2)
		return comPort3;
	return "";
}

public String getHamQTH_Password()
{	return hamQTH_Password;	}

	public String getRadioModel(int m)
	{	if (m == 0)
			return radioModel;
		if (m == 1)
			return radioModel2;
		if (m == 2)
			return radioModel3;
		return "";
	}

	public String get_tqslPath()
{return tqslPath;	}

	public	void setTcpIpPort(int id, String port)
	{	if (id == 0)
			tcpIpPort = port;
		else if (id == 1)
			tcpIpPort2 = port;
		else if (id == 2)
			tcpIpPort3 = port;
	}

	public String	getCallsign()
	{
		return myCallsign;
	}

	/**
	 * True only for the exact text "T". Values such as "t" or "true" give false, and a null field
	 * would throw NullPointerException from equals.
	 */
	public boolean	isShowFilenameInTitle()
	{
		if (filenameInTitle.equals("T"))
			return true;
		else
			return false;
	}

	public void setUseGridLength(int len)
	{
		useGridLength = len;
	}

	/**
	 * The delimiter argument is a set of single characters, not a multi-character separator. So a
	 * delim of ",;" splits on either character.
	 */
	public String[] stringToArray(String str, String delim) {
		StringTokenizer	tok = new StringTokenizer(str, delim, false);	// 'false' means the delimiters are not returned as tokens
		// countTokens counts ahead without consuming anything. This sizes the array exactly, and
		// the loop below then fills every slot.
		String[] arr = new String[tok.countTokens()];
		int ix = 0;
		while (tok.hasMoreTokens())
			arr[ix++] = tok.nextToken().trim();
		return arr;
	}
}
