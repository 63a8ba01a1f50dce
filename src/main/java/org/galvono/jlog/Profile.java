/*
 * Keeps the logger's user profile in static fields shared across the program and moves them to and
 * from a ProfileSettings object that ProfileRepository reads and writes as profile.7 in the
 * profile folder. read() loads the file and applies it through applySettings, while save()
 * captures the fields through settingsSnapshot, writes them, then saves the station table. Most
 * other members are accessors indexed by radio slot 0 to 2 or account id 1 to 3, or turn "T"/"F"
 * and "Y"/"N" strings into booleans. Station values such as position come from configTableModel at
 * row currentConfig, so that model must be set first.
 */
package org.galvono.jlog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF;
import org.galvono.common.Tokenizer;
import org.galvono.config.ConfigTableModel;
import org.galvono.radio.LegacyRadioBackend;
import org.galvono.radio.RadioController;
import org.galvono.radio.radioComm.RadioPort;
import org.galvono.settings.ProfileRepository;
import org.galvono.settings.ProfileSettings;
import org.galvono.settings.RadioLifecycle;
import org.galvono.settings.RadioSettings;

public class Profile {
    /**
     * Built-in defaults for web, cluster and upload endpoints. They are private and change only
     * when applySettings copies a loaded profile over them, and they are written back through
     * settingsSnapshot like every other persisted field.
     */
    private static String jlogHome = "http://logbook.example/";
    private static String dxcDefaultHost = "http://localhost";
    private static String dxcDefaultPort = "7300";
    private static String defaultSSID = "";
    private static String telnetDefaultHostName = "";
    private static String eQSL_Path = "http://www.eqsl.cc/qslcard/importADIF.cfm";
    private static String lotw_Path = "https://lotw.arrl.org/lotw/upload";
    /**
     * Public fields like this one can be read or assigned directly by any class, which bypasses
     * the accessors below; a direct assignment still reaches the profile file on the next save,
     * because settingsSnapshot copies the field as it stands.
     */
    public static String wsjtxPreferredLookup = "QRZ+HamQTH";
    public static String tqslPath = "";
    public static String tqslLocations = "";
    public static String wsjtxLogPath = "";
    public static String wsjtxLogPath2 = "";
    public static String wsjtxLogPath3 = "";
    /**
     * Not copied by settingsSnapshot or applySettings, so its value lives only for the current run
     * and is never written to the profile file.
     */
    public static boolean isAnsweredComm = false;
    /**
     * Clock used by setLastBackup and setLastUpdate. It stays null until initializeClock runs, and
     * until then those two setters only print an error and leave their timestamps unchanged.
     */
    private static TZ utcKeeper;
    /**
     * Wrapped in a new LegacyRadioBackend every time restartRadios runs, so the restart always
     * uses whatever controller is assigned at that moment; it is null until something assigns it.
     */
    public static RadioController radioController = null;
    /**
     * Defaults for new contacts. Their getters and setters below only change memory, so a new
     * value is lost unless save runs afterwards.
     */
    private static String defaultFrequency = "14";
    private static String defaultMode = "CW";
    private static String defaultPower = "10";
    static String defaultLocation = "";
    private static String defaultAuto = "F";
    static String lowPowerValue = "10";
    static String highPowerValue = "100";
    /**
     * The three quick-pick frequencies, returned by getFrq1 to getFrq3 as text rather than
     * numbers.
     */
    static String frq1value = "14";
    static String frq2value = "21";
    static String frq3value = "28";
    static String strengthValue = "9";
    static String operatorValue = "Oper";
    /**
     * Two label/value pairs, loc1 with loc1val and loc2 with loc2val, exposed read-only through
     * getLoc1, getLoc1val, getLoc2 and getLoc2val.
     */
    static String loc1 = "Op1";
    static String loc1val = "";
    static String loc2 = "Op2";
    static String loc2val = "";
    static String backupPath = "";
    public static String qslSource = "P";
    /**
     * Instance fields, unlike nearly everything else in this class; settingsSnapshot does not copy
     * them, so they are never persisted.
     */
    RadioPort radioPort = null;
    InputStream iStream = null;
    public static boolean isRadioPresent = false;
    static boolean isKeepEntryOnTop = true;
    /**
     * Radio slot 0 uses the unsuffixed field and slots 1 and 2 use the fields ending in 2 and 3.
     * The slot-indexed accessors below map a slot number onto the right field and return "", -1 or
     * false for any other number.
     */
    private static String comPort = "";
    private static String comPort2 = "";
    private static String comPort3 = "";
    private static int baudRate = 1200;
    private static int baudRate2 = 1200;
    private static int baudRate3 = 1200;
    private static String radioModel = "";
    private static String radioModel2 = "";
    private static String radioModel3 = "";
    private static String radioManufacturer = "";
    private static String radioManufacturer2 = "";
    private static String radioManufacturer3 = "";
    private static boolean isAutoRefresh = false;
    private static boolean isAutoRefresh2 = false;
    private static boolean isAutoRefresh3 = false;
    /**
     * Per-slot refresh rates. getAutoRefreshRate returns -1 for a slot outside 0 to 2, so callers
     * can tell a bad slot from a stored value.
     */
    private static int autoRefreshRate = 5;
    private static int autoRefreshRate2 = 5;
    private static int autoRefreshRate3 = 5;
    private static boolean isDebug = false;
    private static boolean isDebug2 = false;
    private static boolean isDebug3 = false;
    private static boolean isAutoUpdates = false;
    private static boolean isAutoUpdates2 = false;
    private static boolean isAutoUpdates3 = false;
    private static boolean isAssumeElectronicSentQsl = false;
    private static boolean isAssumeElectronicReceivedQsl = false;
    /**
     * Pair derived by setReg from a registration id and joined with ";" by getReg; both are
     * persisted as plain decimal text.
     */
    static String reg1 = "";
    static String reg2 = "";
    public static int utcOffset = 255;
    public static String myCallsign = "";
    public static String myName = "";
    public static String myCountry = "";
    /**
     * Overwritten by read() after a successful load with ADIF.getIndex(myCountry), so the code
     * that was saved counts only if that lookup fails.
     */
    public static int myCountryCode = 0;
    /**
     * Returned by getMyZone but copied by neither settingsSnapshot nor applySettings, so it keeps
     * whatever is assigned during the run and is never saved.
     */
    public static String myCq = "";
    static boolean autoValue = false;
    /**
     * Makes the missing-profile notice in read() appear at most once. Because it is also
     * persisted, read() tests the value that applySettings has just copied in.
     */
    static boolean isWarned = false;
    /**
     * Three eQSL accounts: id 1 uses the unsuffixed fields and ids 2 and 3 the suffixed ones.
     * default_eQslId selects which account the id-free getters and setters use.
     */
    private static String eQSL_User = "";
    private static String eQSL_User2 = "";
    private static String eQSL_User3 = "";
    private static String eQSL_Password = "";
    private static String eQSL_Password2 = "";
    private static String eQSL_Password3 = "";
    /**
     * Active account ids, meant to be 1 to 3. The getters fall back to the first account for any
     * other id, while the setters ignore such an id and store nothing.
     */
    static int default_eQslId = 1;
    static int defaultLotwId = 1;
    /**
     * Switches compared as exact "Y"; any other text, including "y", counts as off.
     */
    static String eQSL_Auto = "N";
    static String eQSL_Manual = "N";
    static String lotw_User = "";
    static String lotw_User2 = "";
    static String lotw_User3 = "";
    static String lotw_Password = "";
    static String lotw_Password2 = "";
    static String lotw_Password3 = "";
    static String lotw_Auto = "N";
    static String lotw_Manual = "N";
    static String telnetPassword = "";
    /**
     * Compared as exact "T" by isShowLast; lower case counts as off.
     */
    static String showLast = "T";
    static String dateFormat = "INT";
    static String exportDateFormat = "ADIF";
    /**
     * Raised by the three date-format radio-button handlers; nothing in this class clears it, but
     * it is saved and restored with the other fields.
     */
    static boolean dateFormatChanged = false;
    /**
     * Initialised from the private defaults when the class loads. applySettings later sets these
     * fields and the defaults separately, so changing a default does not carry over to them.
     */
    public static String webHome = jlogHome;
    private static String warnInternet = "F";
    public static String telnetHostName = telnetDefaultHostName;
    public static String dxcHost = dxcDefaultHost;
    public static String dxcPort = dxcDefaultPort;
    public static String ssid = defaultSSID;
    public static String dxcAuto = "F";
    public static String spotLogAuto = "F";
    public static String convertModes = "F";
    public static String latitudeDir = "";
    public static String latitudeDeg = "";
    public static String latitudeMin = "";
    public static String latitudeSec = "";
    public static String longitudeDir = "";
    public static String longitudeDeg = "";
    public static String longitudeMin = "";
    public static String longitudeSec = "";
    public static String measurementUnit = "km";
    /**
     * Text that getEndTimeMode turns into one of the three constants below; the comparison ignores
     * case.
     */
    static String endTimeMode = "empty";
    /**
     * Values returned by getEndTimeMode: "auto" gives AUTO (2), "ask" gives ASK (3), and any other
     * text, including the default "empty", gives EMPTY (1).
     */
    static final int EMPTY = 1;
    static final int AUTO = 2;
    static final int ASK = 3;
    /**
     * "manual" is not one of the words getBackupFrequency recognises, so the default interval is
     * -1.
     */
    static String backupFrequency = "manual";
    static long lastBackup = 1134217521437L;
    static String updatesFrequency = "weekly";
    static long lastUpdate = 1134217521437L;
    /**
     * Number of filled slots in clusterTable. Nothing in this class resets it, so a second
     * readClusters call appends after the earlier lines until the table holds maxClusterEntries.
     */
    static int clusterEntries = 0;
    static int maxClusterEntries = 100;
    /**
     * Sized once, when the class loads, from maxClusterEntries. readClusters bounds its loop by
     * that field and not by the array length, so the two must stay equal.
     */
    static String[] clusterTable = new String[maxClusterEntries];
    /**
     * Null until applySettings installs an array from the loaded settings; getFlexColumn,
     * setFlexColumn and clearFlexColumns all dereference it.
     */
    private static String[] flexColumns;
    /**
     * Row of configTableModel that the station accessors read: latitude, longitude, nickname,
     * e-mail, QRZ log key, street, city, postal code and primary. setDefaultLocation moves it.
     */
    public static int currentConfig = 0;
    public static ConfigTableModel configTableModel = null;
    public static UserDefined userDefinedHandler = new UserDefined();
    public static String altIo = "F";
    /**
     * Contest lists kept as single strings. Their setters below save the whole profile at once,
     * unlike most other setters here.
     */
    static String activeContestIds = "";
    private static String activeContestIdsCabrilloLength = "";
    private static String activeContestIdsExchFormat = "";
    public static String activeContestId = "";
    private static String exchangeFormatIndex = "1";
    private static String cabrilloLength = "81";
    static String activeFreqs = "";
    static String spotsColumnWidths = "";
    /**
     * Per-slot DTR switches stored as "T"/"F". isDTR ignores case and setDTR writes upper case.
     */
    static String DTR = "T";
    static String DTR2 = "T";
    static String DTR3 = "T";
    static String flowControlMode = "KEYER";
    static String flowControlMode2 = "KEYER";
    static String flowControlMode3 = "KEYER";
    /**
     * QRZ lookup switches as "T"/"F" strings: the Auto group drives isQrzAutoLookup and its
     * per-field getters, the Man group the manual getters.
     */
    static String qrzAutoName = "F";
    static String qrzAutoQTH = "F";
    static String qrzAutoAddress = "F";
    static String qrzAutoPos = "F";
    static String qrzAutoGrid = "F";
    static String qrzManName = "F";
    static String qrzManQTH = "F";
    static String qrzManAddress = "F";
    static String qrzManPos = "F";
    static String qrzManGrid = "F";
    public static String qrzUser = "";
    public static String qrzPassword = "";
    public static String hamQTH_User = "";
    public static String hamQTH_Password = "";
    static String filenameInTitle = "F";
    /**
     * Three view lines addressed 1 to 3 by getViewColumn and setViewColumn, which subtract one
     * before indexing.
     */
    static String[] viewColumns = { "", "", "" };
    static String activeModes = "";
    /**
     * Addressed 0 to 2 directly by getPrintSetupValues and setPrintSetupValues, which do no range
     * check.
     */
    static String[] printSetupValues = { "", "", "" };
    static String Xmx = "256m";
    static long skipVersion = 0L;
    /**
     * Two sets of user-defined column names addressed as 1 and 2. udActiveSet below stores the
     * active set zero-based and its accessors add or subtract one.
     */
    static String[] udSet = { "", "" };
    static int udActiveSet = 0;
    static boolean isAddAutoUserDef = false;
    static String updatesString = "updates6b";
    static String radioSyncDelay = "0";
    static String lotwDateLimit = "last 6 months";
    static String modeButton1 = "SSB";
    static String modeButton2 = "CW";
    static String modeButton3 = "RTTY";
    static String modeButton4 = "PKT";
    static String digModeButton = "RTTY";
    /**
     * Per-slot results of the last restartRadios call. They are not copied by settingsSnapshot, so
     * every run starts with false.
     */
    static boolean isOkRadio = false;
    static boolean isOkRadio2 = false;
    static boolean isOkRadio3 = false;
    static String winkeyerPort = "";
    /**
     * Per-slot connection types and TCP endpoints, using the same 0/2/3 suffix scheme as the
     * serial settings above.
     */
    public static boolean isTcpIpPort = false;
    public static boolean isTcpIpPort2 = false;
    public static boolean isTcpIpPort3 = false;
    public static boolean isFlrigPort = false;
    public static boolean isFlrigPort2 = false;
    public static boolean isFlrigPort3 = false;
    public static boolean isHamlibPort = false;
    public static boolean isHamlibPort2 = false;
    public static boolean isHamlibPort3 = false;
    public static String tcpIpAddress = "";
    public static String tcpIpAddress2 = "";
    public static String tcpIpAddress3 = "";
    public static String tcpIpPort = "";
    public static String tcpIpPort2 = "";
    public static String tcpIpPort3 = "";
    public static String eQslNicknames = "";
    public static String eQslSelectedNickname = "";
    public static String loggingAddress = "";
    public static String loggingAddress2 = "";
    public static String loggingAddress3 = "";
    public static String loggingPort = "2237";
    public static String loggingPort2 = "";
    public static String loggingPort3 = "";
    public static boolean isS_meter = false;
    public static boolean isS_meter2 = false;
    public static boolean isS_meter3 = false;
    public static int minimumStrength = -18;
    public static boolean isTracker = false;
    public static boolean isTrackerVisible = true;
    public static boolean isTrackerSound = true;
    public static boolean isWorked = true;
    public static boolean isStationWorked = false;
    public static boolean isConfirmed = false;
    public static boolean isPrefixesEqsl = false;
    public static boolean isPrefixesLotw = false;
    public static boolean isEqslPrimary = false;
    public static boolean isLotwPrimary = false;
    public static boolean isEqslSecondary = false;
    public static boolean isLotwSecondary = false;
    public static boolean isCheckRR73 = false;
    public static boolean isCheck73 = false;
    static boolean isCheckOther = false;
    public static String qrzLogKey = "";
    public static boolean isQrzLogAuto = false;
    static boolean isQrzLogPopUp = true;
    public static String hrdLogKey = "";
    public static boolean isHrdLogAuto = false;
    static boolean isHrdLogPopUp = true;
    static String clubLogEmail = "";
    static String clubLogPassword = "";
    public static boolean isClubLogAuto = false;
    static boolean isClubLogPopUp = true;
    public static boolean isAutoFileSave = false;
    /**
     * Active radio slot. setActiveRadio accepts only 0 to 2, but a value restored by applySettings
     * is taken as it is.
     */
    public static int activeRadio = 0;
    static boolean isActiveRadioOnly = false;
    static boolean isEqslIgnoreSyncWarning;
    static boolean isLotwIgnoreSyncWarning;
    public static String ignoredCountries = "";
    public static int useGridLength = 6;
    public static boolean isWsjtxKeepGrid = true;
    public static boolean isQuietSave = false;
    /**
     * CAT command and CAT server fields use the suffixes 1 and 2 for slots 1 and 2, unlike the
     * radio fields above, which use 2 and 3. Each slot gets its own default server port.
     */
    static String txOnCatCommand = "";
    static String txOnCatCommand1 = "";
    static String txOnCatCommand2 = "";
    static String txOffCatCommand = "";
    static String txOffCatCommand1 = "";
    static String txOffCatCommand2 = "";
    static String catServerAddress = "127.0.0.1";
    static String catServerAddress1 = "127.0.0.1";
    static String catServerAddress2 = "127.0.0.1";
    static String catServerPort = "5005";
    static String catServerPort1 = "5006";
    static String catServerPort2 = "5007";
    static boolean isCatServerActive = false;
    static boolean isCatServerActive1 = false;
    static boolean isCatServerActive2 = false;
    public static boolean isDigiContestExperiment = false;
    public static String freqFormat = "%.03f";
    static String lastWarningDate = "2024-12-01";
    static String dateWarningsChecked = "2024-12-01";
    static boolean isThemeSwitching = true;
    static boolean isFollowSystemTheme = true;
    static boolean isDarkTheme = false;
    static String preferredLightTheme = "Light Flat";
    static String preferredDarkTheme = "Hiberbee Dark";
    public static boolean autoSubmissionAllowed = true;
    public static boolean flexradioIsLocal = true;
    public static String flexradioRemote = "";
    public static String flexradioLocal = "";
    static String eqslRefreshUsersFreq = "30";
    static String lotwRefreshUsersFreq = "30";
    static String maxColumnWidth = "120";
    static boolean isHideSeconds = false;
    public static String wantedGrids1 = "";
    public static String wantedGrids2 = "";
    public static String wantedGrids3 = "";
    static boolean isAutoResizeCols = true;
    /**
     * Tracker colours kept as one comma-separated string of signed integers; it is saved and
     * restored as plain text.
     */
    public static String trackerColors = "-13395456,-1,-16724992,-3355444,-256,-5111808,-1,-65536,-65536,-4144960,-65281,-16711681,-16777216,-16711681,-1,-46337,-16777216,-46337,-1,-16750849,-16777216,-256";
    public static boolean isLoadColoursAtStartup = false;
    public static String wantedStations = "";
    static String labelPrinter = "";
    static int extraColumnWidth = 0;
    public static String n1mmAddress = "127.0.0.1";
    public static String n1mmPort = "12060";
    public static String n1mmMap1 = "SentExchange";
    public static String n1mmMap2 = "exchange1";
    public static String n1mmMap3 = "";
    public static String n1mmMap4 = "";
    public static String n1mmMap5 = "state";
    public static String n1mmMap6 = "";
    static String memoryDefaults = "";
    public static String cwFlexProfile = "";
    public static String ft8FlexProfile = "";
    public static String ssbFlexProfile = "";
    public static boolean isKeyer = true;
    public static boolean isWinkeyer = false;
    public static boolean isFlexradio = false;
    public static boolean isMemories = false;
    public static String gridsquareExt = "";
    
    /**
     * Restarts all three slots in a single background task. restartRadio1 to restartRadio3 restart
     * one slot each, the slot number being one less than the method suffix.
     */
    public static void restartRadios() {
        restartRadios(0, 1, 2);
    }

    public static void restartRadio1() {
        restartRadios(0);
    }

    public static void restartRadio2() {
        restartRadios(1);
    }

    public static void restartRadio3() {
        restartRadios(2);
    }

    /**
     * Each slot's RadioSettings is built from one snapshot before the task starts, so changes made
     * while the restart runs do not affect it. Result j in the returned array belongs to slots[j].
     */
    private static void restartRadios(int... slots) {
        ProfileSettings snapshot = settingsSnapshot();
        RadioSettings[] connections = new RadioSettings[slots.length];
        for (int i = 0; i < slots.length; i++) {
            connections[i] = RadioSettings.from(snapshot, slots[i]);
        }
        // One lifecycle, wrapping the controller current at this moment, serves every slot in this
        // call.
        RadioLifecycle lifecycle = new RadioLifecycle(new LegacyRadioBackend(radioController));
        try {
            // The loop runs through SwingFileTask.run under the given caption, and its return
            // value becomes the per-slot results. An exception from any slot stops the remaining
            // slots and goes to the catch below.
            boolean[] running = SwingFileTask.run(MainLogFrame.mainLogFrame, "Restarting radios", () -> {
                boolean[] result = new boolean[slots.length];
                for (int j = 0; j < slots.length; j++) {
                    result[j] = lifecycle.restart(slots[j], connections[j]);
                }
                return result;
            });
            // Flags are assigned through QsoSwing.run. Slot 0 maps to isOkRadio, slot 1 to
            // isOkRadio2 and any other number to isOkRadio3; for example, slots {1} with result
            // {true} changes only isOkRadio2.
            QsoSwing.run(() -> {
                for (int j = 0; j < slots.length; j++) {
                    if (slots[j] == 0) {
                        isOkRadio = running[j];
                    } else if (slots[j] == 1) {
                        isOkRadio2 = running[j];
                    } else {
                        isOkRadio3 = running[j];
                    }
                }
            });
        } catch (Exception ex) {
            // On failure no isOkRadio flag is touched, so they keep the values from the previous
            // restart, and only this warning reports the error.
            QsoSwing.showMessageDialog(MainLogFrame.mainLogFrame,
                    "Restarting radios failed: " + ex.getLocalizedMessage(),
                    "jLog Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Must run before setLastBackup or setLastUpdate, which read the time from this clock.
     */
    static void initializeClock() {
        utcKeeper = new TZ();
    }

    /**
     * Hands the current field values to the application controller to reload the stations; it is
     * an instance method but uses only static state.
     */
    void reInit() {
        ProfileApplicationController.forLegacyApplication().reloadStations(settingsSnapshot());
    }
    
    /**
     * Reverses savePassword. The token is read in groups of four hex digits, and group k (i = 4k)
     * has 2*i/4 + i/4 = 3k subtracted. For example "00610065" gives 0x61 and 0x65 - 3 = 0x62, that
     * is "ab". A short trailing group or a non-hex group is dropped without error.
     */
    static String readPassword(Tokenizer tok) {
        StringBuilder buf = new StringBuilder();
        String str = tok.getNextToken();
        for (int i = 0; i < str.length(); i += 4) {
            try {
                int bt = Integer.parseInt(str.substring(i, i + 4), 16);
                int ch = bt - 2 * i / 4 - i / 4;
                buf.append((char)ch);
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            }
        }
        return buf.toString();
    }

    /**
     * Loads profile.7 with the current field values as the starting settings and applies the
     * result in every case, then branches on whether the file was loaded, missing, or present but
     * unreadable.
     */
    static void read() {
        ProfileRepository.LoadResult result = new ProfileRepository(JLog.profileReadFile(Path.of(JLog.profileFolderPath + "profile.7")))
                .load(settingsSnapshot());
        // applySettings also sets JLog.jlogUserHomePath, so the Mac adjustment below has to run
        // after it to take effect.
        applySettings(result.settings());
        if (result.loaded()) {
            try {
                // Recomputes the country code from the stored country name. A NoSuchFieldError and
                // any other exception are reported under different dialog titles, and in both
                // cases the loaded code is kept.
                myCountryCode = ADIF.getIndex(myCountry);
            } catch (NoSuchFieldError error) {
                JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Error=" + error.getMessage(), "jLog Profile ERROR1", JOptionPane.WARNING_MESSAGE);
            } catch (Exception error) {
                JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Error=" + error.getMessage(), "jLog Profile ERROR2", JOptionPane.WARNING_MESSAGE);
            }
            // On a Mac whose profile was relocated and whose home path changed, the parent of the
            // profile folder becomes the home path and the save folder follows it; for example,
            // profile folder "/data/jlog/prof/" gives home "/data/jlog" and save folder
            // "/data/jlog/save/".
            if (JLog.isMac && JLog.isProfileRelocated && JLog.isChangedHomePath) {
                String parent = new File(JLog.profileFolderPath).getParent();
                if (!parent.equals(JLog.jlogUserHomePath)) {
                    JLog.jlogUserHomePath = parent;
                    JLog.savePath = parent + "/save/";
                }
            }
        } else if (result.missing()) {
            if (JLog.isRunning && !isWarned) {
                JOptionPane.showMessageDialog(null, "No Profile found.\r\nPlease fill in Callsign and Full Name in \"Tools->Profile\".", "", JOptionPane.INFORMATION_MESSAGE);
            }
            isWarned = true;
        } else {
            // Reached when the file exists but could not be read; the settings applied above are
            // then whatever the repository returned from the starting values.
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Reading Profile failed!", "jLog Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Copies every persisted field into a new ProfileSettings, which save and restartRadios then
     * use instead of the live fields. A field left out here is never written, so a new setting
     * must be added both here and in applySettings.
     */
    static ProfileSettings settingsSnapshot() {
        ProfileSettings v = new ProfileSettings();
        v.jlogHome = jlogHome;
        v.dxcDefaultHost = dxcDefaultHost;
        v.dxcDefaultPort = dxcDefaultPort;
        v.defaultSSID = defaultSSID;
        v.telnetDefaultHostName = telnetDefaultHostName;
        v.eQSL_Path = eQSL_Path;
        v.lotw_Path = lotw_Path;
        v.wsjtxPreferredLookup = wsjtxPreferredLookup;
        v.tqslPath = tqslPath;
        v.tqslLocations = tqslLocations;
        v.wsjtxLogPath = wsjtxLogPath;
        v.wsjtxLogPath2 = wsjtxLogPath2;
        v.wsjtxLogPath3 = wsjtxLogPath3;
        v.defaultFrequency = defaultFrequency;
        v.defaultMode = defaultMode;
        v.defaultPower = defaultPower;
        v.defaultLocation = defaultLocation;
        v.defaultAuto = defaultAuto;
        v.lowPowerValue = lowPowerValue;
        v.highPowerValue = highPowerValue;
        v.frq1value = frq1value;
        v.frq2value = frq2value;
        v.frq3value = frq3value;
        v.strengthValue = strengthValue;
        v.operatorValue = operatorValue;
        v.loc1 = loc1;
        v.loc1val = loc1val;
        v.loc2 = loc2;
        v.loc2val = loc2val;
        v.backupPath = backupPath;
        v.qslSource = qslSource;
        v.isRadioPresent = isRadioPresent;
        v.isKeepEntryOnTop = isKeepEntryOnTop;
        v.comPort = comPort;
        v.comPort2 = comPort2;
        v.comPort3 = comPort3;
        v.baudRate = baudRate;
        v.baudRate2 = baudRate2;
        v.baudRate3 = baudRate3;
        v.radioModel = radioModel;
        v.radioModel2 = radioModel2;
        v.radioModel3 = radioModel3;
        v.radioManufacturer = radioManufacturer;
        v.radioManufacturer2 = radioManufacturer2;
        v.radioManufacturer3 = radioManufacturer3;
        v.isAutoRefresh = isAutoRefresh;
        v.isAutoRefresh2 = isAutoRefresh2;
        v.isAutoRefresh3 = isAutoRefresh3;
        v.autoRefreshRate = autoRefreshRate;
        v.autoRefreshRate2 = autoRefreshRate2;
        v.autoRefreshRate3 = autoRefreshRate3;
        v.isDebug = isDebug;
        v.isDebug2 = isDebug2;
        v.isDebug3 = isDebug3;
        v.isAutoUpdates = isAutoUpdates;
        v.isAutoUpdates2 = isAutoUpdates2;
        v.isAutoUpdates3 = isAutoUpdates3;
        v.isAssumeElectronicSentQsl = isAssumeElectronicSentQsl;
        v.isAssumeElectronicReceivedQsl = isAssumeElectronicReceivedQsl;
        v.reg1 = reg1;
        v.reg2 = reg2;
        v.utcOffset = utcOffset;
        v.myCallsign = myCallsign;
        v.myName = myName;
        v.myCountry = myCountry;
        v.myCountryCode = myCountryCode;
        v.isWarned = isWarned;
        v.eQSL_User = eQSL_User;
        v.eQSL_User2 = eQSL_User2;
        v.eQSL_User3 = eQSL_User3;
        v.eQSL_Password = eQSL_Password;
        v.eQSL_Password2 = eQSL_Password2;
        v.eQSL_Password3 = eQSL_Password3;
        v.default_eQslId = default_eQslId;
        v.defaultLotwId = defaultLotwId;
        v.eQSL_Auto = eQSL_Auto;
        v.eQSL_Manual = eQSL_Manual;
        v.lotw_User = lotw_User;
        v.lotw_User2 = lotw_User2;
        v.lotw_User3 = lotw_User3;
        v.lotw_Password = lotw_Password;
        v.lotw_Password2 = lotw_Password2;
        v.lotw_Password3 = lotw_Password3;
        v.lotw_Auto = lotw_Auto;
        v.lotw_Manual = lotw_Manual;
        v.telnetPassword = telnetPassword;
        v.showLast = showLast;
        v.dateFormat = dateFormat;
        v.exportDateFormat = exportDateFormat;
        v.webHome = webHome;
        v.warnInternet = warnInternet;
        v.telnetHostName = telnetHostName;
        v.dxcHost = dxcHost;
        v.dxcPort = dxcPort;
        v.ssid = ssid;
        v.dxcAuto = dxcAuto;
        v.spotLogAuto = spotLogAuto;
        v.convertModes = convertModes;
        v.latitudeDir = latitudeDir;
        v.latitudeDeg = latitudeDeg;
        v.latitudeMin = latitudeMin;
        v.latitudeSec = latitudeSec;
        v.longitudeDir = longitudeDir;
        v.longitudeDeg = longitudeDeg;
        v.longitudeMin = longitudeMin;
        v.longitudeSec = longitudeSec;
        v.measurementUnit = measurementUnit;
        v.endTimeMode = endTimeMode;
        v.backupFrequency = backupFrequency;
        v.lastBackup = lastBackup;
        v.updatesFrequency = updatesFrequency;
        v.lastUpdate = lastUpdate;
        // Arrays are cloned, with null kept as null, so the snapshot stays stable while the fields
        // are edited during a background save.
        v.flexColumns = flexColumns == null ? null : flexColumns.clone();
        v.currentConfig = currentConfig;
        v.altIo = altIo;
        v.activeContestIds = activeContestIds;
        v.activeContestIdsCabrilloLength = activeContestIdsCabrilloLength;
        v.activeContestIdsExchFormat = activeContestIdsExchFormat;
        v.activeContestId = activeContestId;
        v.exchangeFormatIndex = exchangeFormatIndex;
        v.cabrilloLength = cabrilloLength;
        v.activeFreqs = activeFreqs;
        v.spotsColumnWidths = spotsColumnWidths;
        v.DTR = DTR;
        v.DTR2 = DTR2;
        v.DTR3 = DTR3;
        v.flowControlMode = flowControlMode;
        v.flowControlMode2 = flowControlMode2;
        v.flowControlMode3 = flowControlMode3;
        v.qrzAutoName = qrzAutoName;
        v.qrzAutoQTH = qrzAutoQTH;
        v.qrzAutoAddress = qrzAutoAddress;
        v.qrzAutoPos = qrzAutoPos;
        v.qrzAutoGrid = qrzAutoGrid;
        v.qrzManName = qrzManName;
        v.qrzManQTH = qrzManQTH;
        v.qrzManAddress = qrzManAddress;
        v.qrzManPos = qrzManPos;
        v.qrzManGrid = qrzManGrid;
        v.qrzUser = qrzUser;
        v.qrzPassword = qrzPassword;
        v.hamQTH_User = hamQTH_User;
        v.hamQTH_Password = hamQTH_Password;
        v.filenameInTitle = filenameInTitle;
        v.viewColumns = viewColumns == null ? null : viewColumns.clone();
        v.activeModes = activeModes;
        v.printSetupValues = printSetupValues == null ? null : printSetupValues.clone();
        v.Xmx = Xmx;
        v.skipVersion = skipVersion;
        v.udSet = udSet == null ? null : udSet.clone();
        v.udActiveSet = udActiveSet;
        v.isAddAutoUserDef = isAddAutoUserDef;
        v.updatesString = updatesString;
        v.radioSyncDelay = radioSyncDelay;
        v.lotwDateLimit = lotwDateLimit;
        v.modeButton1 = modeButton1;
        v.modeButton2 = modeButton2;
        v.modeButton3 = modeButton3;
        v.modeButton4 = modeButton4;
        v.digModeButton = digModeButton;
        v.winkeyerPort = winkeyerPort;
        v.isTcpIpPort = isTcpIpPort;
        v.isTcpIpPort2 = isTcpIpPort2;
        v.isTcpIpPort3 = isTcpIpPort3;
        v.isFlrigPort = isFlrigPort;
        v.isFlrigPort2 = isFlrigPort2;
        v.isFlrigPort3 = isFlrigPort3;
        v.isHamlibPort = isHamlibPort;
        v.isHamlibPort2 = isHamlibPort2;
        v.isHamlibPort3 = isHamlibPort3;
        v.tcpIpAddress = tcpIpAddress;
        v.tcpIpAddress2 = tcpIpAddress2;
        v.tcpIpAddress3 = tcpIpAddress3;
        v.tcpIpPort = tcpIpPort;
        v.tcpIpPort2 = tcpIpPort2;
        v.tcpIpPort3 = tcpIpPort3;
        v.eQslNicknames = eQslNicknames;
        v.eQslSelectedNickname = eQslSelectedNickname;
        v.loggingAddress = loggingAddress;
        v.loggingAddress2 = loggingAddress2;
        v.loggingAddress3 = loggingAddress3;
        v.loggingPort = loggingPort;
        v.loggingPort2 = loggingPort2;
        v.loggingPort3 = loggingPort3;
        v.isS_meter = isS_meter;
        v.isS_meter2 = isS_meter2;
        v.isS_meter3 = isS_meter3;
        v.minimumStrength = minimumStrength;
        v.isTracker = isTracker;
        v.isTrackerVisible = isTrackerVisible;
        v.isTrackerSound = isTrackerSound;
        v.isWorked = isWorked;
        v.isStationWorked = isStationWorked;
        v.isConfirmed = isConfirmed;
        v.isPrefixesEqsl = isPrefixesEqsl;
        v.isPrefixesLotw = isPrefixesLotw;
        v.isEqslPrimary = isEqslPrimary;
        v.isLotwPrimary = isLotwPrimary;
        v.isEqslSecondary = isEqslSecondary;
        v.isLotwSecondary = isLotwSecondary;
        v.isCheckRR73 = isCheckRR73;
        v.isCheck73 = isCheck73;
        v.qrzLogKey = qrzLogKey;
        v.isQrzLogAuto = isQrzLogAuto;
        v.isQrzLogPopUp = isQrzLogPopUp;
        v.hrdLogKey = hrdLogKey;
        v.isHrdLogAuto = isHrdLogAuto;
        v.isHrdLogPopUp = isHrdLogPopUp;
        v.clubLogEmail = clubLogEmail;
        v.clubLogPassword = clubLogPassword;
        v.isClubLogAuto = isClubLogAuto;
        v.isClubLogPopUp = isClubLogPopUp;
        v.isAutoFileSave = isAutoFileSave;
        v.activeRadio = activeRadio;
        v.isActiveRadioOnly = isActiveRadioOnly;
        v.isEqslIgnoreSyncWarning = isEqslIgnoreSyncWarning;
        v.isLotwIgnoreSyncWarning = isLotwIgnoreSyncWarning;
        v.ignoredCountries = ignoredCountries;
        v.useGridLength = useGridLength;
        v.isWsjtxKeepGrid = isWsjtxKeepGrid;
        v.isQuietSave = isQuietSave;
        v.txOnCatCommand = txOnCatCommand;
        v.txOnCatCommand1 = txOnCatCommand1;
        v.txOnCatCommand2 = txOnCatCommand2;
        v.txOffCatCommand = txOffCatCommand;
        v.txOffCatCommand1 = txOffCatCommand1;
        v.txOffCatCommand2 = txOffCatCommand2;
        v.catServerAddress = catServerAddress;
        v.catServerAddress1 = catServerAddress1;
        v.catServerAddress2 = catServerAddress2;
        v.catServerPort = catServerPort;
        v.catServerPort1 = catServerPort1;
        v.catServerPort2 = catServerPort2;
        v.isCatServerActive = isCatServerActive;
        v.isCatServerActive1 = isCatServerActive1;
        v.isCatServerActive2 = isCatServerActive2;
        v.isDigiContestExperiment = isDigiContestExperiment;
        v.freqFormat = freqFormat;
        v.lastWarningDate = lastWarningDate;
        v.dateWarningsChecked = dateWarningsChecked;
        v.isThemeSwitching = isThemeSwitching;
        v.isFollowSystemTheme = isFollowSystemTheme;
        v.isDarkTheme = isDarkTheme;
        v.preferredLightTheme = preferredLightTheme;
        v.preferredDarkTheme = preferredDarkTheme;
        v.autoSubmissionAllowed = autoSubmissionAllowed;
        v.flexradioIsLocal = flexradioIsLocal;
        v.flexradioRemote = flexradioRemote;
        v.flexradioLocal = flexradioLocal;
        v.eqslRefreshUsersFreq = eqslRefreshUsersFreq;
        v.lotwRefreshUsersFreq = lotwRefreshUsersFreq;
        v.maxColumnWidth = maxColumnWidth;
        v.isHideSeconds = isHideSeconds;
        v.wantedGrids1 = wantedGrids1;
        v.wantedGrids2 = wantedGrids2;
        v.wantedGrids3 = wantedGrids3;
        v.isAutoResizeCols = isAutoResizeCols;
        v.trackerColors = trackerColors;
        v.isLoadColoursAtStartup = isLoadColoursAtStartup;
        v.wantedStations = wantedStations;
        v.labelPrinter = labelPrinter;
        v.extraColumnWidth = extraColumnWidth;
        v.n1mmAddress = n1mmAddress;
        v.n1mmPort = n1mmPort;
        v.n1mmMap1 = n1mmMap1;
        v.n1mmMap2 = n1mmMap2;
        v.n1mmMap3 = n1mmMap3;
        v.n1mmMap4 = n1mmMap4;
        v.n1mmMap5 = n1mmMap5;
        v.n1mmMap6 = n1mmMap6;
        v.memoryDefaults = memoryDefaults;
        v.cwFlexProfile = cwFlexProfile;
        v.ft8FlexProfile = ft8FlexProfile;
        v.ssbFlexProfile = ssbFlexProfile;
        v.isKeyer = isKeyer;
        v.isWinkeyer = isWinkeyer;
        v.isFlexradio = isFlexradio;
        v.isMemories = isMemories;
        v.gridsquareExt = gridsquareExt;
        v.dateFormatChanged = dateFormatChanged;
        // The home path, the fixed application version "7.0" and the Java version go into the
        // snapshot as well; applySettings restores only the home path and ignores the two version
        // values.
        v.homePath = JLog.jlogUserHomePath;
        v.applicationVersion = "7.0";
        v.javaVersion = MainLogFrame.javaVersion;
        return v;
    }

    /**
     * Mirror of settingsSnapshot: overwrites every persisted field, including the private
     * defaults, from v. Arrays are cloned, so later edits to v do not reach the fields.
     */
    static void applySettings(ProfileSettings v) {
        jlogHome = v.jlogHome;
        dxcDefaultHost = v.dxcDefaultHost;
        dxcDefaultPort = v.dxcDefaultPort;
        defaultSSID = v.defaultSSID;
        telnetDefaultHostName = v.telnetDefaultHostName;
        eQSL_Path = v.eQSL_Path;
        lotw_Path = v.lotw_Path;
        wsjtxPreferredLookup = v.wsjtxPreferredLookup;
        tqslPath = v.tqslPath;
        tqslLocations = v.tqslLocations;
        wsjtxLogPath = v.wsjtxLogPath;
        wsjtxLogPath2 = v.wsjtxLogPath2;
        wsjtxLogPath3 = v.wsjtxLogPath3;
        defaultFrequency = v.defaultFrequency;
        defaultMode = v.defaultMode;
        defaultPower = v.defaultPower;
        defaultLocation = v.defaultLocation;
        defaultAuto = v.defaultAuto;
        lowPowerValue = v.lowPowerValue;
        highPowerValue = v.highPowerValue;
        frq1value = v.frq1value;
        frq2value = v.frq2value;
        frq3value = v.frq3value;
        strengthValue = v.strengthValue;
        operatorValue = v.operatorValue;
        loc1 = v.loc1;
        loc1val = v.loc1val;
        loc2 = v.loc2;
        loc2val = v.loc2val;
        backupPath = v.backupPath;
        qslSource = v.qslSource;
        isRadioPresent = v.isRadioPresent;
        isKeepEntryOnTop = v.isKeepEntryOnTop;
        comPort = v.comPort;
        comPort2 = v.comPort2;
        comPort3 = v.comPort3;
        baudRate = v.baudRate;
        baudRate2 = v.baudRate2;
        baudRate3 = v.baudRate3;
        radioModel = v.radioModel;
        radioModel2 = v.radioModel2;
        radioModel3 = v.radioModel3;
        radioManufacturer = v.radioManufacturer;
        radioManufacturer2 = v.radioManufacturer2;
        radioManufacturer3 = v.radioManufacturer3;
        isAutoRefresh = v.isAutoRefresh;
        isAutoRefresh2 = v.isAutoRefresh2;
        isAutoRefresh3 = v.isAutoRefresh3;
        autoRefreshRate = v.autoRefreshRate;
        autoRefreshRate2 = v.autoRefreshRate2;
        autoRefreshRate3 = v.autoRefreshRate3;
        isDebug = v.isDebug;
        isDebug2 = v.isDebug2;
        isDebug3 = v.isDebug3;
        isAutoUpdates = v.isAutoUpdates;
        isAutoUpdates2 = v.isAutoUpdates2;
        isAutoUpdates3 = v.isAutoUpdates3;
        isAssumeElectronicSentQsl = v.isAssumeElectronicSentQsl;
        isAssumeElectronicReceivedQsl = v.isAssumeElectronicReceivedQsl;
        reg1 = v.reg1;
        reg2 = v.reg2;
        utcOffset = v.utcOffset;
        myCallsign = v.myCallsign;
        myName = v.myName;
        myCountry = v.myCountry;
        myCountryCode = v.myCountryCode;
        isWarned = v.isWarned;
        eQSL_User = v.eQSL_User;
        eQSL_User2 = v.eQSL_User2;
        eQSL_User3 = v.eQSL_User3;
        eQSL_Password = v.eQSL_Password;
        eQSL_Password2 = v.eQSL_Password2;
        eQSL_Password3 = v.eQSL_Password3;
        default_eQslId = v.default_eQslId;
        defaultLotwId = v.defaultLotwId;
        eQSL_Auto = v.eQSL_Auto;
        eQSL_Manual = v.eQSL_Manual;
        lotw_User = v.lotw_User;
        lotw_User2 = v.lotw_User2;
        lotw_User3 = v.lotw_User3;
        lotw_Password = v.lotw_Password;
        lotw_Password2 = v.lotw_Password2;
        lotw_Password3 = v.lotw_Password3;
        lotw_Auto = v.lotw_Auto;
        lotw_Manual = v.lotw_Manual;
        telnetPassword = v.telnetPassword;
        showLast = v.showLast;
        dateFormat = v.dateFormat;
        exportDateFormat = v.exportDateFormat;
        webHome = v.webHome;
        warnInternet = v.warnInternet;
        telnetHostName = v.telnetHostName;
        dxcHost = v.dxcHost;
        dxcPort = v.dxcPort;
        ssid = v.ssid;
        dxcAuto = v.dxcAuto;
        spotLogAuto = v.spotLogAuto;
        convertModes = v.convertModes;
        latitudeDir = v.latitudeDir;
        latitudeDeg = v.latitudeDeg;
        latitudeMin = v.latitudeMin;
        latitudeSec = v.latitudeSec;
        longitudeDir = v.longitudeDir;
        longitudeDeg = v.longitudeDeg;
        longitudeMin = v.longitudeMin;
        longitudeSec = v.longitudeSec;
        measurementUnit = v.measurementUnit;
        endTimeMode = v.endTimeMode;
        backupFrequency = v.backupFrequency;
        lastBackup = v.lastBackup;
        updatesFrequency = v.updatesFrequency;
        lastUpdate = v.lastUpdate;
        flexColumns = v.flexColumns == null ? null : v.flexColumns.clone();
        currentConfig = v.currentConfig;
        altIo = v.altIo;
        activeContestIds = v.activeContestIds;
        activeContestIdsCabrilloLength = v.activeContestIdsCabrilloLength;
        activeContestIdsExchFormat = v.activeContestIdsExchFormat;
        activeContestId = v.activeContestId;
        exchangeFormatIndex = v.exchangeFormatIndex;
        cabrilloLength = v.cabrilloLength;
        activeFreqs = v.activeFreqs;
        spotsColumnWidths = v.spotsColumnWidths;
        DTR = v.DTR;
        DTR2 = v.DTR2;
        DTR3 = v.DTR3;
        flowControlMode = v.flowControlMode;
        flowControlMode2 = v.flowControlMode2;
        flowControlMode3 = v.flowControlMode3;
        qrzAutoName = v.qrzAutoName;
        qrzAutoQTH = v.qrzAutoQTH;
        qrzAutoAddress = v.qrzAutoAddress;
        qrzAutoPos = v.qrzAutoPos;
        qrzAutoGrid = v.qrzAutoGrid;
        qrzManName = v.qrzManName;
        qrzManQTH = v.qrzManQTH;
        qrzManAddress = v.qrzManAddress;
        qrzManPos = v.qrzManPos;
        qrzManGrid = v.qrzManGrid;
        qrzUser = v.qrzUser;
        qrzPassword = v.qrzPassword;
        hamQTH_User = v.hamQTH_User;
        hamQTH_Password = v.hamQTH_Password;
        filenameInTitle = v.filenameInTitle;
        viewColumns = v.viewColumns == null ? null : v.viewColumns.clone();
        activeModes = v.activeModes;
        printSetupValues = v.printSetupValues == null ? null : v.printSetupValues.clone();
        Xmx = v.Xmx;
        skipVersion = v.skipVersion;
        udSet = v.udSet == null ? null : v.udSet.clone();
        udActiveSet = v.udActiveSet;
        isAddAutoUserDef = v.isAddAutoUserDef;
        updatesString = v.updatesString;
        radioSyncDelay = v.radioSyncDelay;
        lotwDateLimit = v.lotwDateLimit;
        modeButton1 = v.modeButton1;
        modeButton2 = v.modeButton2;
        modeButton3 = v.modeButton3;
        modeButton4 = v.modeButton4;
        digModeButton = v.digModeButton;
        winkeyerPort = v.winkeyerPort;
        isTcpIpPort = v.isTcpIpPort;
        isTcpIpPort2 = v.isTcpIpPort2;
        isTcpIpPort3 = v.isTcpIpPort3;
        isFlrigPort = v.isFlrigPort;
        isFlrigPort2 = v.isFlrigPort2;
        isFlrigPort3 = v.isFlrigPort3;
        isHamlibPort = v.isHamlibPort;
        isHamlibPort2 = v.isHamlibPort2;
        isHamlibPort3 = v.isHamlibPort3;
        tcpIpAddress = v.tcpIpAddress;
        tcpIpAddress2 = v.tcpIpAddress2;
        tcpIpAddress3 = v.tcpIpAddress3;
        tcpIpPort = v.tcpIpPort;
        tcpIpPort2 = v.tcpIpPort2;
        tcpIpPort3 = v.tcpIpPort3;
        eQslNicknames = v.eQslNicknames;
        eQslSelectedNickname = v.eQslSelectedNickname;
        loggingAddress = v.loggingAddress;
        loggingAddress2 = v.loggingAddress2;
        loggingAddress3 = v.loggingAddress3;
        loggingPort = v.loggingPort;
        loggingPort2 = v.loggingPort2;
        loggingPort3 = v.loggingPort3;
        isS_meter = v.isS_meter;
        isS_meter2 = v.isS_meter2;
        isS_meter3 = v.isS_meter3;
        minimumStrength = v.minimumStrength;
        isTracker = v.isTracker;
        isTrackerVisible = v.isTrackerVisible;
        isTrackerSound = v.isTrackerSound;
        isWorked = v.isWorked;
        isStationWorked = v.isStationWorked;
        isConfirmed = v.isConfirmed;
        isPrefixesEqsl = v.isPrefixesEqsl;
        isPrefixesLotw = v.isPrefixesLotw;
        isEqslPrimary = v.isEqslPrimary;
        isLotwPrimary = v.isLotwPrimary;
        isEqslSecondary = v.isEqslSecondary;
        isLotwSecondary = v.isLotwSecondary;
        isCheckRR73 = v.isCheckRR73;
        isCheck73 = v.isCheck73;
        qrzLogKey = v.qrzLogKey;
        isQrzLogAuto = v.isQrzLogAuto;
        isQrzLogPopUp = v.isQrzLogPopUp;
        hrdLogKey = v.hrdLogKey;
        isHrdLogAuto = v.isHrdLogAuto;
        isHrdLogPopUp = v.isHrdLogPopUp;
        clubLogEmail = v.clubLogEmail;
        clubLogPassword = v.clubLogPassword;
        isClubLogAuto = v.isClubLogAuto;
        isClubLogPopUp = v.isClubLogPopUp;
        isAutoFileSave = v.isAutoFileSave;
        activeRadio = v.activeRadio;
        isActiveRadioOnly = v.isActiveRadioOnly;
        isEqslIgnoreSyncWarning = v.isEqslIgnoreSyncWarning;
        isLotwIgnoreSyncWarning = v.isLotwIgnoreSyncWarning;
        ignoredCountries = v.ignoredCountries;
        useGridLength = v.useGridLength;
        isWsjtxKeepGrid = v.isWsjtxKeepGrid;
        isQuietSave = v.isQuietSave;
        txOnCatCommand = v.txOnCatCommand;
        txOnCatCommand1 = v.txOnCatCommand1;
        txOnCatCommand2 = v.txOnCatCommand2;
        txOffCatCommand = v.txOffCatCommand;
        txOffCatCommand1 = v.txOffCatCommand1;
        txOffCatCommand2 = v.txOffCatCommand2;
        catServerAddress = v.catServerAddress;
        catServerAddress1 = v.catServerAddress1;
        catServerAddress2 = v.catServerAddress2;
        catServerPort = v.catServerPort;
        catServerPort1 = v.catServerPort1;
        catServerPort2 = v.catServerPort2;
        isCatServerActive = v.isCatServerActive;
        isCatServerActive1 = v.isCatServerActive1;
        isCatServerActive2 = v.isCatServerActive2;
        isDigiContestExperiment = v.isDigiContestExperiment;
        freqFormat = v.freqFormat;
        lastWarningDate = v.lastWarningDate;
        dateWarningsChecked = v.dateWarningsChecked;
        isThemeSwitching = v.isThemeSwitching;
        isFollowSystemTheme = v.isFollowSystemTheme;
        isDarkTheme = v.isDarkTheme;
        preferredLightTheme = v.preferredLightTheme;
        preferredDarkTheme = v.preferredDarkTheme;
        autoSubmissionAllowed = v.autoSubmissionAllowed;
        flexradioIsLocal = v.flexradioIsLocal;
        flexradioRemote = v.flexradioRemote;
        flexradioLocal = v.flexradioLocal;
        eqslRefreshUsersFreq = v.eqslRefreshUsersFreq;
        lotwRefreshUsersFreq = v.lotwRefreshUsersFreq;
        maxColumnWidth = v.maxColumnWidth;
        isHideSeconds = v.isHideSeconds;
        wantedGrids1 = v.wantedGrids1;
        wantedGrids2 = v.wantedGrids2;
        wantedGrids3 = v.wantedGrids3;
        isAutoResizeCols = v.isAutoResizeCols;
        trackerColors = v.trackerColors;
        isLoadColoursAtStartup = v.isLoadColoursAtStartup;
        wantedStations = v.wantedStations;
        labelPrinter = v.labelPrinter;
        extraColumnWidth = v.extraColumnWidth;
        n1mmAddress = v.n1mmAddress;
        n1mmPort = v.n1mmPort;
        n1mmMap1 = v.n1mmMap1;
        n1mmMap2 = v.n1mmMap2;
        n1mmMap3 = v.n1mmMap3;
        n1mmMap4 = v.n1mmMap4;
        n1mmMap5 = v.n1mmMap5;
        n1mmMap6 = v.n1mmMap6;
        memoryDefaults = v.memoryDefaults;
        cwFlexProfile = v.cwFlexProfile;
        ft8FlexProfile = v.ft8FlexProfile;
        ssbFlexProfile = v.ssbFlexProfile;
        isKeyer = v.isKeyer;
        isWinkeyer = v.isWinkeyer;
        isFlexradio = v.isFlexradio;
        isMemories = v.isMemories;
        gridsquareExt = v.gridsquareExt;
        dateFormatChanged = v.dateFormatChanged;
        // Also replaces the program-wide home path, so anything that reads JLog.jlogUserHomePath
        // afterwards sees the loaded value.
        JLog.jlogUserHomePath = v.homePath;
    }
    
    /**
     * Formats a value as exactly four upper-case hex digits by setting bit 16 and dropping the
     * leading 1; for example 0x61 becomes "0061". This holds for values from 0 to 0xFFFF.
     */
    private static String toHex(int i) {
        return Integer.toHexString(0x10000 | i).substring(1).toUpperCase();
    }

    /**
     * Inverse of readPassword: character k is raised by 3k and written as four hex digits, so "ab"
     * becomes "0061" followed by "0065".
     */
    private static String savePassword(String pw) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < pw.length(); i++) {
            int ii = pw.charAt(i) + 2 * i + i;
            buf.append(toHex(ii));
        }
        return buf.toString();
    }

    /**
     * Writes the profile, then saves the station table through configTableModel.saveFile, with the
     * main frame as the owner of any dialog.
     */
    public static void save() { save(MainLogFrame.mainLogFrame, () -> configTableModel.saveFile()); }

    /**
     * Same as save(), except that the station table is saved through
     * ProfileApplicationController.saveStations with the given owner.
     */
    static void save(Component owner) {
        save(owner, () -> ProfileApplicationController.saveStations(configTableModel, owner));
    }

    /**
     * The profile is written first; if that throws, the station step does not run. Any exception
     * from either step ends in the "I/O Error (#8)" dialog and is not rethrown, so callers cannot
     * tell that the save failed.
     */
    private static void save(Component owner, Runnable saveStations) {
        try {
            writeProfile(owner);
            saveStations.run();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(owner, "I/O Error (#8), file:" + ex.getLocalizedMessage(), "jLog Warning", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Takes the snapshot on the calling thread before the task starts, so the background write
     * sees the values as they were at call time. Every failure leaves as an IOException: an
     * IOException as it is, any other exception wrapped.
     */
    private static void writeProfile(Component owner) throws IOException {
        ProfileSettings snapshot = settingsSnapshot();
        ProfileRepository repository = new ProfileRepository(Path.of(JLog.profileFolderPath + "profile.7"));
        try {
            // The lambda returns null because SwingFileTask.run takes a task that returns a value,
            // as restartRadios also relies on.
            SwingFileTask.run(owner, "Saving profile", () -> { repository.save(snapshot); return null; });
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * These default getters and setters only change memory; saveDefaults or save must run for a
     * change to reach the file.
     */
    static String getDefaultFrequency() {
        return defaultFrequency;
    }

    static String getDefaultMode() {
        return defaultMode;
    }

    static String getDefaultPower() { return defaultPower; }

    static String getDefaultLocation() { return defaultLocation; }

    static void setDefaultFrequency(String frequency) {
        defaultFrequency = frequency;
    }

    static void setDefaultMode(String mode) {
        defaultMode = mode;
    }

    static void setDefaultPower(String power) { defaultPower = power; }

    /**
     * Besides storing the location, scans every station row for a first column equal to it and
     * makes the last matching row current. With no match currentConfig keeps its old row, and
     * configTableModel must already be set.
     */
    static void setDefaultLocation(String location) {
        defaultLocation = location;
        int rows = configTableModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            if (configTableModel.getValueAt(i, 0).equals(location)) {
                currentConfig = i;
            }
        }
    }

    static String getQslSource() { return qslSource; }

    static void setQslSource(String source) { qslSource = source; }

    /**
     * Same as save(): the whole profile and the station table are written, not only the defaults.
     */
    public static void saveDefaults() { save(); }

    static String getLowPowerValue() { return lowPowerValue; }

    static String getHighPowerValue() { return highPowerValue; }

    /**
     * Returns myCq, which is never persisted.
     */
    static String getMyZone() { return myCq; }

    int getUTC_Offset() { return utcOffset; }

    static String getLoc1() { return loc1; }

    static String getLoc2() { return loc2; }

    static String getLoc1val() { return loc1val; }

    static String getLoc2val() { return loc2val; }

    static String getFrq1() { return frq1value; }

    static String getFrq2() { return frq2value; }

    static String getFrq3() { return frq3value; }

    static String getStrengthValue() { return strengthValue; }

    /**
     * Returns column 1 of the first station row whose extra field 20 is exactly "true". If no row
     * is marked, it falls back to myCallsign.
     */
    static String getMainCallsign() {
        int rows = configTableModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            if (configTableModel.getAdditional(i, 20).equals("true")) {
                return configTableModel.getValueAt(i, 1).toString();
            }
        }
        return myCallsign;
    }

    public static String getCallsign() { return myCallsign; }

    public static String getUserName() { return myName; }

    public static String getOperator() { return operatorValue; }

    public static String getComPort() { return comPort; }

    int getBaudRate() { return baudRate; }

    /**
     * Slot-to-field lookup used by the radio code; any slot other than 0 to 2 yields "", so a bad
     * slot looks like an unconfigured port.
     */
    public static String getComPort(int p) {
        if (p == 0) {
            return comPort;
        }
        if (p == 1) {
            return comPort2;
        }
        if (p == 2) {
            return comPort3;
        }
        return "";
    }

    /**
     * Returns -1 for an unknown slot, which is never a valid stored rate.
     */
    public static int getBaudRate(int p) {
        if (p == 0) {
            return baudRate;
        }
        if (p == 1) {
            return baudRate2;
        }
        if (p == 2) {
            return baudRate3;
        }
        return -1;
    }

    public static String getRadioManufacturer(int m) {
        if (m == 0) {
            return radioManufacturer;
        }
        if (m == 1) {
            return radioManufacturer2;
        }
        if (m == 2) {
            return radioManufacturer3;
        }
        return "";
    }

    public String getRadioModel() { return radioModel; }

    public static String getRadioModel(int m) {
        if (m == 0) {
            return radioModel;
        }
        if (m == 1) {
            return radioModel2;
        }
        if (m == 2) {
            return radioModel3;
        }
        return "";
    }

    public static boolean isAutoRefresh(int p) {
        if (p == 0) {
            return isAutoRefresh;
        }
        if (p == 1) {
            return isAutoRefresh2;
        }
        if (p == 2) {
            return isAutoRefresh3;
        }
        return false;
    }

    public static int getAutoRefreshRate(int p) {
        if (p == 0) {
            return autoRefreshRate;
        }
        if (p == 1) {
            return autoRefreshRate2;
        }
        if (p == 2) {
            return autoRefreshRate3;
        }
        return -1;
    }

    public static boolean isDebug(int p) {
        if (p == 0) {
            return isDebug;
        }
        if (p == 1) {
            return isDebug2;
        }
        if (p == 2) {
            return isDebug3;
        }
        return false;
    }

    public static boolean isAutoUpdates(int p) {
        if (p == 0) {
            return isAutoUpdates;
        }
        if (p == 1) {
            return isAutoUpdates2;
        }
        if (p == 2) {
            return isAutoUpdates3;
        }
        return false;
    }

    public static void setComPort(int p, String cp) {
        if (p == 0) {
            comPort = cp;
        }
        else if (p == 1) {
            comPort2 = cp;
        }
        else if (p == 2) {
            comPort3 = cp;
        }
    }

    /**
     * Reports only slot 0; use isDebug(int) for the other slots.
     */
    public static boolean getIsDebug() {
        return isDebug;
    }

    /**
     * Joins the two registration values with ";"; for example "20002;50017" after the setReg
     * example below.
     */
    static String getReg() { return reg1 + ";" + reg2; }

    /**
     * Reads up to four integers from the id; any parse failure stops reading, and the remaining
     * values keep their defaults v=0, i=1, l=0, h=0.
     */
    static void setReg(String id) {
        Tokenizer tok = new Tokenizer(id, '-', ';');
        int v = 0;
        int i = 1;
        int l = 0;
        int h = 0;
        try {
            v = Integer.valueOf(tok.getNextToken());
            i = Integer.valueOf(tok.getNextToken());
            l = Integer.valueOf(tok.getNextToken());
            h = Integer.valueOf(tok.getNextToken());
        } catch (Exception exception) {
        }
        // For example, tokens 2, 19, 5 and 1 give r1 = 2*10000 + (19-1)/9 = 20002 and reg2 =
        // (1*10000 + 5)*3 + 20002 = 50017. With no readable token both values are 0.
        int r1 = v * 10000 + (i - 1) / 9;
        reg1 = Integer.valueOf(r1).toString();
        reg2 = Integer.valueOf((h * 10000 + l) * 3 + r1).toString();
        // The result is saved at once, together with the station table.
        save();
    }

    static String getBackupPath() { return backupPath; }

    /**
     * True only for exact "T"; setDefaultAutoValue below writes only "T" or "F".
     */
    static boolean getAutoValue() {
        if (defaultAuto.equals("T")) {
            return true;
        }
        return false;
    }

    static void setDefaultAutoValue(boolean value) {
        if (value) {
            defaultAuto = "T";
        } else {
            defaultAuto = "F";
        }
    }

    static void setRadioModel(String model) { radioModel = model; }

    /**
     * Returns the user of the active eQSL account; an active id other than 2 or 3 selects the
     * first account.
     */
    static String get_eQSL_User() {
        if (default_eQslId == 2) {
            return eQSL_User2;
        }
        if (default_eQslId == 3) {
            return eQSL_User3;
        }
        return eQSL_User;
    }

    /**
     * Same mapping for an explicit id: 2 and 3 select those accounts and every other id, 0
     * included, selects the first.
     */
    static String get_eQSL_Users(int id) {
        if (id == 2) {
            return eQSL_User2;
        }
        if (id == 3) {
            return eQSL_User3;
        }
        return eQSL_User;
    }

    static String get_eQSL_Password() {
        if (default_eQslId == 2) {
            return eQSL_Password2;
        }
        if (default_eQslId == 3) {
            return eQSL_Password3;
        }
        return eQSL_Password;
    }

    static String get_eQSL_Passwords(int id) {
        if (id == 2) {
            return eQSL_Password2;
        }
        if (id == 3) {
            return eQSL_Password3;
        }
        return eQSL_Password;
    }

    /**
     * On only for exact "Y".
     */
    public static boolean is_eQSL_Auto() {
        if (eQSL_Auto.equals("Y")) {
            return true;
        }
        return false;
    }

    public static boolean is_eQSL_Manual() {
        if (eQSL_Manual.equals("Y")) {
            return true;
        }
        return false;
    }

    /**
     * Same id mapping as the eQSL getters, driven by defaultLotwId.
     */
    public static String getLoTW_User() {
        if (defaultLotwId == 2) {
            return lotw_User2;
        }
        if (defaultLotwId == 3) {
            return lotw_User3;
        }
        return lotw_User;
    }

    public static String getLoTW_Users(int id) {
        if (id == 2) {
            return lotw_User2;
        }
        if (id == 3) {
            return lotw_User3;
        }
        return lotw_User;
    }

    public static String getLoTW_Password() {
        if (defaultLotwId == 2) {
            return lotw_Password2;
        }
        if (defaultLotwId == 3) {
            return lotw_Password3;
        }
        return lotw_Password;
    }

    static String getLoTW_Passwords(int id) {
        if (id == 2) {
            return lotw_Password2;
        }
        if (id == 3) {
            return lotw_Password3;
        }
        return lotw_Password;
    }

    public static boolean is_lotw_Auto() {
        if (lotw_Auto.equals("Y")) {
            return true;
        }
        return false;
    }

    static boolean is_lotw_Manual() {
        if (lotw_Manual.equals("Y")) {
            return true;
        }
        return false;
    }

    /**
     * The three handlers ignore the event and only mark the date format as changed; the chosen
     * format itself is not stored here.
     */
    static void intDateRadioButton_actionPerformed(ActionEvent e) { dateFormatChanged = true; }

    static void euroDateRadioButton_actionPerformed(ActionEvent e) { dateFormatChanged = true; }

    static void usDateRadioButton_actionPerformed(ActionEvent e) { dateFormatChanged = true; }

    static boolean isAssumeElectronicSentQsl() { return isAssumeElectronicSentQsl; }

    static boolean isAssumeElectronicReceivedQsl() { return isAssumeElectronicReceivedQsl; }

    static void setAssumeElectronicSentQsl(boolean isSelected) { isAssumeElectronicSentQsl = isSelected; }

    static void setAssumeElectronicReceivedQsl(boolean isSelected) { isAssumeElectronicReceivedQsl = isSelected; }

    static String getWebHome() { return webHome; }

    /**
     * Host and port joined with ":"; since dxcHost may carry a scheme prefix, callers get the
     * stored text as it is.
     */
    public static String getDxcSpec() { return dxcHost + ":" + dxcPort; }

    public static String getSSID() { return ssid; }

    /**
     * These string switches are on only for exact upper-case "T".
     */
    public static boolean isDxcAuto() {
        if (dxcAuto.equals("T")) {
            return true;
        }
        return false;
    }

    static boolean isSpotLogAuto() {
        if (spotLogAuto.equals("T")) {
            return true;
        }
        return false;
    }

    static boolean isShowLast() {
        if (showLast.equals("T")) {
            return true;
        }
        return false;
    }

    static boolean isConvertModes() {
        if (convertModes.equals("T")) {
            return true;
        }
        return false;
    }

    /**
     * Builds signed decimal degrees from the current station's extra fields 6 to 8, negated when
     * field 5 is "S"; for example 51, 30 and 36 give 51 + 0.5 + 0.01 = 51.51, or -51.51 in the
     * south. Any missing or non-numeric part gives "".
     */
    static String getLatitude() {
        String curr = "";
        try {
            configTableModel.getAdditional(currentConfig, 6);
            double lat_d = Double.valueOf(configTableModel.getAdditional(currentConfig, 6));
            double lat_m = Double.valueOf(configTableModel.getAdditional(currentConfig, 7));
            double lat_s = Double.valueOf(configTableModel.getAdditional(currentConfig, 8));
            double lat = lat_d + lat_m / 60.0 + lat_s / 3600.0;
            if (configTableModel.getAdditional(currentConfig, 5).equals("S")) {
                lat = -lat;
            }
            curr = Double.valueOf(lat).toString();
        } catch (Exception e) {
        }
        return curr;
    }

    /**
     * Same conversion from fields 10 to 12, negated when field 9 is "W"; for example 0, 7 and 30
     * give 0.125, or -0.125 to the west. Failures give "".
     */
    static String getLongitude() {
        String curr = "";
        try {
            double lon_d = Double.valueOf(configTableModel.getAdditional(currentConfig, 10));
            double lon_m = Double.valueOf(configTableModel.getAdditional(currentConfig, 11));
            double lon_s = Double.valueOf(configTableModel.getAdditional(currentConfig, 12));
            double lon = lon_d + lon_m / 60.0 + lon_s / 3600.0;
            if (configTableModel.getAdditional(currentConfig, 9).equals("W")) {
                lon = -lon;
            }
            curr = Double.valueOf(lon).toString();
        } catch (Exception exception) {
        }
        return curr;
    }

    public static String getUnit() { return measurementUnit; }

    /**
     * Maps the stored text onto EMPTY, AUTO or ASK, ignoring case; for example "Ask" gives 3 and
     * "manual" gives 1.
     */
    static int getEndTimeMode() {
        if (endTimeMode.equalsIgnoreCase("auto")) {
            return 2;
        }
        if (endTimeMode.equalsIgnoreCase("ask")) {
            return 3;
        }
        return 1;
    }

    static String get_eQSL_Path() { return eQSL_Path; }

    static String get_lotw_Path() { return lotw_Path; }

    static String get_tqslPath() { return tqslPath; }
    
    /**
     * Splits on any of the delimiter characters and trims each piece. Consecutive delimiters
     * produce no empty token, so "a,,b" gives two entries, while "a, ,b" gives three with an empty
     * middle one; an empty input gives an empty array.
     */
    public static String[] stringToArray(String str, String delim) {
        StringTokenizer tok = new StringTokenizer(str, delim, false);
        String[] arr = new String[tok.countTokens()];
        int ix = 0;
        while (tok.hasMoreTokens()) {
            arr[ix++] = tok.nextToken().trim();
        }
        return arr;
    }
    
    /**
     * Comma-separated list stored as one string and split on each call, so changes to
     * tqslLocations show up at once.
     */
    static String[] get_tqslLocations() {
        return stringToArray(tqslLocations, ",");
    }

    public static boolean getIsS_meter(int id) {
        if (id == 0) {
            return isS_meter;
        }
        if (id == 1) {
            return isS_meter2;
        }
        if (id == 2) {
            return isS_meter3;
        }
        return false;
    }
    
    static String[] get_eqslNicknames() {
        return stringToArray(eQslNicknames, ",");
    }

    /**
     * Nickname kept in extra field 30 of the current station row.
     */
    static String getCurrectNickname() {
        return configTableModel.getAdditional(currentConfig, 30);
    }

    static String getSelectedNickname() { return eQslSelectedNickname; }

    /**
     * Returns extra field 15 of the first row whose name matches; unlike setDefaultLocation, which
     * takes the last match, this stops at the first. No match gives "".
     */
    static String getTqslLocation(String config) {
        int rows = configTableModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            if (configTableModel.getValueAt(i, 0).equals(config)) {
                return configTableModel.getAdditional(i, 15);
            }
        }
        return "";
    }

    public static String getTelnetPassword() { return telnetPassword; }

    public static String getTelnetHost() { return dxcHost; }

    /**
     * Parses dxcPort each time; a non-numeric port throws NumberFormatException to the caller.
     */
    public static int getTelnetPort() {
        return Integer.parseInt(dxcPort);
    }

    /**
     * Loads cluster lines from cluster.dat in the conf folder into clusterTable and returns
     * whether reading completed.
     */
    static boolean readClusters() {
        boolean isOk = false;
        String line = "";
        InputStream ins = null;
        try {
            ins = new FileInputStream(JLog.confPath + "cluster.dat");
        } catch (IOException ex) {
            try {
                // When the file cannot be opened, a two-line default is written and reopened and a
                // warning is shown; if that fails too the method returns false without any
                // message.
                try (DataOutputStream doutp = new DataOutputStream(new FileOutputStream(JLog.confPath + "cluster.dat"))) {
                    doutp.writeBytes("DXC,localhost,7373\nN0CALL,\"203.0.113.10\",23");
                }
                ins = new FileInputStream(JLog.confPath + "cluster.dat");
                JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "No 'conf/cluster.dat'. Added \"dummy\" file.", "jLog Warning", JOptionPane.WARNING_MESSAGE);
            } catch (Exception exception) {
                return false;
            }
        }
        try {
            try (DataInputStream dinp = new DataInputStream(ins)) {
                // Stops at end of file or when the table is full, so a longer file is cut after
                // maxClusterEntries lines in total, counting lines already held.
                while (line != null && clusterEntries < maxClusterEntries) {
                    line = dinp.readLine();
                    // Empty lines are skipped and take no slot.
                    if (line != null && line.length() > 0) {
                        Tokenizer tok = new Tokenizer(line, ',', '\t');
                        String token = tok.getNextToken();
                        if (token.length() > 2 && token.charAt(0) == '\"') {
                            token = token.substring(1, token.length() - 1);
                        }
                        // The whole raw line is stored; the first token is only examined and is
                        // not kept on its own.
                        clusterTable[clusterEntries] = line;
                        ++clusterEntries;
                    }
                }
                // Set only when the loop ends without an exception; the try-with-resources block
                // closes the stream either way.
                isOk = true;
            }
        } catch (Exception exception) {
        }
        return isOk;
    }

    /**
     * Backup interval in seconds: hourly 3600, 3hourly 10800, daily 86400, weekly 604800 (7 x
     * 86400), ignoring case; any other text, the default "manual" included, gives -1.
     */
    static int getBackupFrequency() {
        if (backupFrequency.equalsIgnoreCase("hourly")) {
            return 3600;
        }
        if (backupFrequency.equalsIgnoreCase("3hourly")) {
            return 10800;
        }
        if (backupFrequency.equalsIgnoreCase("daily")) {
            return 86400;
        }
        if (backupFrequency.equalsIgnoreCase("weekly")) {
            return 604800;
        }
        return -1;
    }

    static long getLastBackup() { return lastBackup; }

    /**
     * Updates the timestamp in memory only; unlike setLastUpdate, it does not save.
     */
    static void setLastBackup() {
        try {
            lastBackup = utcKeeper.getToday().getTime().getTime();
        } catch (Exception ex) {
            System.err.println("jLog Profile (slb): " + ex.getLocalizedMessage());
        }
    }

    /**
     * Update-check interval in seconds, where "monthly" means 30 days (30 x 86400 = 2592000);
     * unrecognised text gives -1.
     */
    static long getUpdatesFrequency() {
        if (updatesFrequency.equalsIgnoreCase("daily")) {
            return 86400L;
        }
        if (updatesFrequency.equalsIgnoreCase("weekly")) {
            return 604800L;
        }
        if (updatesFrequency.equalsIgnoreCase("monthly")) {
            return 2592000L;
        }
        return -1L;
    }

    static long getLastUpdate() { return lastUpdate; }

    /**
     * Stores the time and saves at once; if the clock is missing the exception is printed and
     * nothing is saved.
     */
    static void setLastUpdate() {
        try {
            lastUpdate = utcKeeper.getToday().getTime().getTime();
            Profile.save();
        } catch (Exception ex) {
            System.err.println("jLog Profile (slu): " + ex.getLocalizedMessage());
        }
    }

    /**
     * Returns "" for an index outside the array instead of throwing.
     */
    static String getFlexColumn(int ix) {
        if (Core.trace > 2 && ix % 9 == 0 && ix >= 0 && ix < flexColumns.length) {
            System.out.println("Profile: getFlexColumn(" + ix + ")=" + flexColumns[ix]);
        }
        if (ix >= 0 && ix < flexColumns.length) {
            return flexColumns[ix];
        }
        return "";
    }

    /**
     * Out-of-range indexes are ignored; the change is kept in memory until the next save.
     */
    static void setFlexColumn(int ix, String name) {
        if (Core.trace > 2 && ix % 9 == 0) {
            System.out.println("Profile: setFlexColumn(" + ix + ", " + name + ")");
        }
        if (ix >= 0 && ix < flexColumns.length) {
            flexColumns[ix] = name;
        }
    }

    /**
     * Blanks every entry but keeps the array length; it needs flexColumns to be non-null.
     */
    static void clearFlexColumns() { Arrays.fill(flexColumns, ""); }

    public static int getCountryCode() { return myCountryCode; }

    /**
     * Unlike most switches here, this one accepts "t" as well as "T".
     */
    static boolean isAlternativeIo() {
        if (altIo.equalsIgnoreCase("T")) {
            return true;
        }
        return false;
    }

    public static String getActiveContestIds() { return activeContestIds; }

    /**
     * Each contest and column-width setter below saves the whole profile and the station table
     * right away, so every call costs a full write.
     */
    public static void saveActiveContestIds(String str) {
        activeContestIds = str;
        Profile.save();
    }

    public static String getActiveContestIdsCabrilloLength() { return activeContestIdsCabrilloLength; }

    public static void setActiveContestIdsCabrilloLength(String str) {
        activeContestIdsCabrilloLength = str;
        Profile.save();
    }

    public static String getActiveContestIdsExchFormat() { return activeContestIdsExchFormat; }

    public static void setActiveContestIdsExchFormat(String str) {
        activeContestIdsExchFormat = str;
        Profile.save();
    }

    public static String getActiveContestId() { return activeContestId; }

    public static void setActiveContestId(String str) {
        activeContestId = str;
        Profile.save();
    }

    public static String getExchangeFormatIndex() { return exchangeFormatIndex; }

    public static void setExchangeFormatIndex(String fmtIx) {
        exchangeFormatIndex = fmtIx;
        save();
    }

    public static String getCabrilloLength() { return cabrilloLength; }

    public static void setCabrilloLength(String len) {
        cabrilloLength = len;
        save();
    }

    static String getActiveFreqs() { return activeFreqs; }

    static void saveActiveFreqs(String str) {
        activeFreqs = str;
        Profile.save();
    }

    public static String getSpotsColumnWidths() { return spotsColumnWidths; }

    public static void setSpotsColumnWidths(String str) {
        spotsColumnWidths = str;
        Profile.save();
    }

    /**
     * Each slot is compared to "T" ignoring case; an unknown slot is false.
     */
    public static boolean isDTR(int p) {
        if (p == 0) {
            if (DTR.equalsIgnoreCase("T")) {
                return true;
            }
        } else if (p == 1) {
            if (DTR2.equalsIgnoreCase("T")) {
                return true;
            }
        } else if (p == 2) {
            if (DTR3.equalsIgnoreCase("T")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the flag for the slot and then pushes it to RadioController; exceptions and missing
     * classes or methods are swallowed, so the stored setting survives when no radio library is
     * present.
     */
    public static void setDTR(int p, boolean isDTR) {
        try {
            if (p == 0) {
                if (isDTR) {
                    DTR = "T";
                } else {
                    DTR = "F";
                }
            } else if (p == 1) {
                if (isDTR) {
                    DTR2 = "T";
                } else {
                    DTR2 = "F";
                }
            } else if (p == 2) {
                if (isDTR) {
                    DTR3 = "T";
                } else {
                    DTR3 = "F";
                }
            }
            RadioController.setDTR(p, isDTR);
        } catch (Exception | NoClassDefFoundError | NoSuchMethodError exception) {
        }
    }

    public static String getFlowControlMode(int p) {
        if (p == 0) {
            return flowControlMode;
        }
        if (p == 1) {
            return flowControlMode2;
        }
        if (p == 2) {
            return flowControlMode3;
        }
        return "";
    }

    /**
     * Stores the mode and then forwards it to RadioController; any exception or linkage error is
     * swallowed, so the mode is kept for the next save and restart.
     */
    public static void setFlowControlMode(int p, String mode) {
        if (p == 0) {
            flowControlMode = mode;
        } else if (p == 1) {
            flowControlMode2 = mode;
        } else if (p == 2) {
            flowControlMode3 = mode;
        }
        try {
            RadioController.configureFlowControl(p, mode);
        }
        catch (Exception | LinkageError exception) {
        }
    }

    /**
     * These per-slot setters ignore an unknown slot and do not save.
     */
    public static void setAutoRefreshRate(int ix, int val) {
        if (ix == 0) {
            autoRefreshRate = val;
        } else if (ix == 1) {
            autoRefreshRate2 = val;
        } else if (ix == 2) {
            autoRefreshRate3 = val;
        }
    }

    public static void setIsDebug(int ix, boolean val) {
        if (ix == 0) {
            isDebug = val;
        } else if (ix == 1) {
            isDebug2 = val;
        } else if (ix == 2) {
            isDebug3 = val;
        }
    }

    static int get_eQslId() { return default_eQslId; }
    
    static void set_eQslId(int id) { default_eQslId = id; }
    
    /**
     * Writes to the account chosen by default_eQslId; when that id is outside 1 to 3 the value is
     * dropped, although get_eQSL_User would then read the first account.
     */
    static void set_eQslUser(String usr) {
        if (default_eQslId == 1) {
            eQSL_User = usr;
        } else if (default_eQslId == 2) {
            eQSL_User2 = usr;
        } else if (default_eQslId == 3) {
            eQSL_User3 = usr;
        }
    }

    /**
     * Explicit-id variant: ids 1 to 3 only, and any other id is ignored.
     */
    static void set_eQslUsers(int id, String usr) {
        if (id == 1) {
            eQSL_User = usr;
        } else if (id == 2) {
            eQSL_User2 = usr;
        } else if (id == 3) {
            eQSL_User3 = usr;
        }
    }
    
    static void set_eQslPasswords(int id, String pw) {
        if (id == 1) {
            eQSL_Password = pw;
        } else if (id == 2) {
            eQSL_Password2 = pw;
        } else if (id == 3) {
            eQSL_Password3 = pw;
        }
    }

    static void set_eQslSelectedNickname(String nn) {
        eQslSelectedNickname = nn;
    }

    static int getLoTW_Id() { return defaultLotwId; }

    static void setLoTW_Id(int id) { defaultLotwId = id; }

    /**
     * LoTW counterparts of the eQSL setters above, with the same handling of ids 1 to 3.
     */
    static void setLoTW_User(String usr) {
        if (defaultLotwId == 1) {
            lotw_User = usr;
        } else if (defaultLotwId == 2) {
            lotw_User2 = usr;
        } else if (defaultLotwId == 3) {
            lotw_User3 = usr;
        }
    }

    static void setLoTW_Users(int id, String usr) {
        if (id == 1) {
            lotw_User = usr;
        } else if (id == 2) {
            lotw_User2 = usr;
        } else if (id == 3) {
            lotw_User3 = usr;
        }
    }

    static void setLoTW_Passwords(int id, String pw) {
        if (id == 1) {
            lotw_Password = pw;
        } else if (id == 2) {
            lotw_Password2 = pw;
        } else if (id == 3) {
            lotw_Password3 = pw;
        }
    }    
    
    /**
     * True when any automatic QRZ field is switched on; the manual switches play no part.
     */
    public static boolean isQrzAutoLookup() {
        if (qrzAutoGrid.equals("T") || qrzAutoQTH.equals("T") || qrzAutoAddress.equals("T") || qrzAutoPos.equals("T") || qrzAutoName.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzAutoName() {
        if (qrzAutoName.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzAutoQTH() {
        if (qrzAutoQTH.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzAutoAddress() {
        if (qrzAutoAddress.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzAutoPos() {
        if (qrzAutoPos.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzAutoGrid() {
        if (qrzAutoGrid.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzManualName() {
        if (qrzManName.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzManualQTH() {
        if (qrzManQTH.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzManualAddress() {
        if (qrzManAddress.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzManualPos() {
        if (qrzManPos.equals("T")) {
            return true;
        }
        return false;
    }

    public static boolean isQrzManualGrid() {
        if (qrzManGrid.equals("T")) {
            return true;
        }
        return false;
    }

    public static String getQrzUser() { return qrzUser; }

    public static String getQrzPassword() { return qrzPassword; }

    static String getWinkeyerPort() { return winkeyerPort; }

    /**
     * Connection-type lookups per slot; an unknown slot reports false for TCP/IP, flrig and hamlib
     * alike.
     */
    public static boolean isTcpIpPort(int id) {
        if (id == 0) {
            return isTcpIpPort;
        }
        if (id == 1) {
            return isTcpIpPort2;
        }
        if (id == 2) {
            return isTcpIpPort3;
        }
        return false;
    }

    public static boolean isFlrigPort(int id) {
        if (id == 0) {
            return isFlrigPort;
        }
        if (id == 1) {
            return isFlrigPort2;
        }
        if (id == 2) {
            return isFlrigPort3;
        }
        return false;
    }

    public static boolean isHamlibPort(int id) {
        if (id == 0) {
            return isHamlibPort;
        }
        if (id == 1) {
            return isHamlibPort2;
        }
        if (id == 2) {
            return isHamlibPort3;
        }
        return false;
    }

    /**
     * Endpoint lookups per slot return "" for an unknown slot, the same as an unset value.
     */
    public static String getTcpIpAddress(int id) {
        if (id == 0) {
            return tcpIpAddress;
        }
        if (id == 1) {
            return tcpIpAddress2;
        }
        if (id == 2) {
            return tcpIpAddress3;
        }
        return "";
    }

    public static String getTcpIpPort(int id) {
        if (id == 0) {
            return tcpIpPort;
        }
        if (id == 1) {
            return tcpIpPort2;
        }
        if (id == 2) {
            return tcpIpPort3;
        }
        return "";
    }

    public static String getLoggingAddress(int id) {
        if (id == 0) {
            return loggingAddress;
        }
        if (id == 1) {
            return loggingAddress2;
        }
        if (id == 2) {
            return loggingAddress3;
        }
        return "";
    }

    public static String getLoggingPort(int id) {
        if (id == 0) {
            return loggingPort;
        }
        if (id == 1) {
            return loggingPort2;
        }
        if (id == 2) {
            return loggingPort3;
        }
        return "";
    }

    /**
     * Credential setters only change memory; save must run for them to persist.
     */
    public static void setQrzUser(String user) { qrzUser = user; }

    public static void setQrzPassword(String password) { qrzPassword = password; }

    public static String getHamQTH_User() { return hamQTH_User; }

    public static String getHamQTH_Password() { return hamQTH_Password; }

    public static void setHamQTH_User(String user) { hamQTH_User = user; }

    public static void setHamQTH_Password(String password) { hamQTH_Password = password; }

    static boolean isShowFilenameInTitle() {
        if (filenameInTitle.equals("T")) {
            return true;
        }
        return false;
    }

    /**
     * One-based: ix 1 reads viewColumns[0]; 0 or anything past the length gives "".
     */
    static String getViewColumn(int ix) {
        if (ix > 0 && ix <= viewColumns.length) {
            return viewColumns[ix - 1];
        }
        return "";
    }

    /**
     * Saves even when the index is out of range and nothing was stored.
     */
    static void setViewColumn(int ix, String line) {
        if (ix > 0 && ix <= viewColumns.length) {
            viewColumns[ix - 1] = line;
        }
        save();
    }

    public static String getModes() { return activeModes; }

    public static void setModes(String line) {
        activeModes = line;
        save();
    }

    /**
     * Zero-based with no range check, so an id outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException; the setter saves after storing.
     */
    public static String getPrintSetupValues(int id) { return printSetupValues[id]; }

    public static void setPrintSetupValues(int id, String line) {
        printSetupValues[id] = line;
        save();
    }

    static String getXmx() { return Xmx; }

    static void setXmx(String val) { Xmx = val; }

    static String getUpdatesString() { return updatesString; }

    static String getLotwDateLimit() { return lotwDateLimit; }

    static void setLotwDateLimit(String dt) { lotwDateLimit = dt; }

    static String getRadioSyncDelay() { return radioSyncDelay; }

    static void setRadioSyncDelay(String dly) { radioSyncDelay = dly; }

    /**
     * Buttons are numbered 1 to 4; any other number reads "" and is ignored by the setter.
     */
    static String getModeButton(int btn) {
        if (btn == 1) {
            return modeButton1;
        }
        if (btn == 2) {
            return modeButton2;
        }
        if (btn == 3) {
            return modeButton3;
        }
        if (btn == 4) {
            return modeButton4;
        }
        return "";
    }

    static void setModeButton(int btn, String val) {
        if (btn == 1) {
            modeButton1 = val;
        } else if (btn == 2) {
            modeButton2 = val;
        } else if (btn == 3) {
            modeButton3 = val;
        } else if (btn == 4) {
            modeButton4 = val;
        }
    }

    static String getDigModeButton() { return digModeButton; }

    static void setDigModeButton(String val) { digModeButton = val; }

    static long getSkipVersion() { return skipVersion; }

    /**
     * Saves the profile at once.
     */
    static void setSkipVersion(long version) {
        skipVersion = version;
        save();
    }

    /**
     * Sets are numbered 1 and 2; any other number reads "" and the setter ignores it.
     */
    public static String getUserDefColumnNames(int set) {
        if (set >= 1 && set <= 2) {
            return udSet[set - 1];
        }
        return "";
    }

    public static void setUserDefColumnNames(int set, String value) {
        if (set >= 1 && set <= 2) {
            udSet[set - 1] = value;
        }
    }

    /**
     * Converts between the zero-based stored index and the one-based set number:
     * setActiveUserDefColumnSet(2) stores 1 and the getter returns 2 again. The setter does no
     * range check.
     */
    public static int getActiveUserDefColumnSet() { return udActiveSet + 1; }

    public static void setActiveUserDefColumnSet(int active) { udActiveSet = active - 1; }

    boolean isAddAutoUserDef() { return isAddAutoUserDef; }

    static void setIsAddAutoUserDef(boolean isAuto) { isAddAutoUserDef = isAuto; }

    public static void setBaudRate(int p, int br) {
        if (p == 0) {
            baudRate = br;
        } else if (p == 1) {
            baudRate2 = br;
        } else if (p == 2) {
            baudRate3 = br;
        }
    }

    public static void setRadioManufacturer(int p, String man) {
        if (p == 0) {
            radioManufacturer = man;
        } else if (p == 1) {
            radioManufacturer2 = man;
        } else if (p == 2) {
            radioManufacturer3 = man;
        }
    }

    public static void setRadioModel(int p, String model) {
        if (p == 0) {
            radioModel = model;
        } else if (p == 1) {
            radioModel2 = model;
        } else if (p == 2) {
            radioModel3 = model;
        }
    }

    /**
     * Same effect as the static setAutoUpdates, but needs an instance.
     */
    public void setAutoUpdatesMode(int ix, boolean isAutoMode) {
        if (ix == 0) {
            isAutoUpdates = isAutoMode;
        } else if (ix == 1) {
            isAutoUpdates2 = isAutoMode;
        } else if (ix == 2) {
            isAutoUpdates3 = isAutoMode;
        }
    }
    public static void setAutoRefresh(int p, boolean ar) {
        if (p == 0) {
            isAutoRefresh = ar;
        }
        else if (p == 1) {
            isAutoRefresh2 = ar;
        }
        else if (p == 2) {
            isAutoRefresh3 = ar;
        }
    }

    public static void setAutoUpdates(int p, boolean au) {
        if (p == 0) {
            isAutoUpdates = au;
        }
        else if (p == 1) {
            isAutoUpdates2 = au;
        }
        else if (p == 2) {
            isAutoUpdates3 = au;
        }
    }

    /**
     * Per-slot log paths using the 0/2/3 suffix scheme; an unknown slot is ignored.
     */
    static void setWsjtxLogPath(int p, String path) {
        if (p == 0) {
            wsjtxLogPath = path;
        }
        else if (p == 1) {
            wsjtxLogPath2 = path;
        }
        else if (p == 2) {
            wsjtxLogPath3 = path;
        }
    }

    static void setWinkeyerPort(String path) { winkeyerPort = path; }

    public static void setIsTcpIpPort(int id, boolean value) {
        if (id == 0) {
            isTcpIpPort = value;
        }
        else if (id == 1) {
            isTcpIpPort2 = value;
        }
        else if (id == 2) {
            isTcpIpPort3 = value;
        }
    }

    public static void setIsFlrigPort(int id, boolean value) {
        if (id == 0) {
            isFlrigPort = value;
        }
        else if (id == 1) {
            isFlrigPort2 = value;
        }
        else if (id == 2) {
            isFlrigPort3 = value;
        }
    }

    public static void setIsHamlibPort(int id, boolean value) {
        if (id == 0) {
            isHamlibPort = value;
        }
        else if (id == 1) {
            isHamlibPort2 = value;
        }
        else if (id == 2) {
            isHamlibPort3 = value;
        }
    }

    public static void setTcpIpAddress(int id, String address) {
        if (id == 0) {
            tcpIpAddress = address;
        }
        else if (id == 1) {
            tcpIpAddress2 = address;
        }
        else if (id == 2) {
            tcpIpAddress3 = address;
        }
    }

    public static void setTcpIpPort(int id, String port) {
        if (id == 0) {
            tcpIpPort = port;
        }
        else if (id == 1) {
            tcpIpPort2 = port;
        }
        else if (id == 2) {
            tcpIpPort3 = port;
        }
    }

    public static void setLoggingAddress(int id, String address) {
        if (id == 0) {
            loggingAddress = address;
        }
        else if (id == 1) {
            loggingAddress2 = address;
        }
        else if (id == 2) {
            loggingAddress3 = address;
        }
    }

    public static void setLoggingPort(int id, String port) {
        if (id == 0) {
            loggingPort = port;
        }
        else if (id == 1) {
            loggingPort2 = port;
        }
        else if (id == 2) {
            loggingPort3 = port;
        }
    }

    public static void setIsS_meter(int id, boolean value) {
        if (id == 0) {
            isS_meter = value;
        }
        else if (id == 1) {
            isS_meter2 = value;
        }
        else if (id == 2) {
            isS_meter3 = value;
        }
    }

    public static boolean getIsActiveRadioOnly() { return isActiveRadioOnly; }

    public static int getActiveRadio() { return activeRadio; }

    static void setIsActiveRadioOnly(boolean val) { isActiveRadioOnly = val; }

    /**
     * Values outside 0 to 2 are ignored and the current radio stays active.
     */
    public static void setActiveRadio(int val) { if (val >= 0 && val < 3) activeRadio = val; }

    /**
     * Station fields of the current row: e-mail, QRZ log key, street and postal code come from
     * extra fields 14, 31, 1 and 2; city and primary from table columns 4 and 5.
     */
    public static String getCurrentConfigEmail() {
        return configTableModel.getAdditional(currentConfig, 14);
    }

    public static String getCurrentConfigQRZLogKey() {
        return configTableModel.getAdditional(currentConfig, 31);
    }

    public static String getCurrentConfigStreet() {
        return configTableModel.getAdditional(currentConfig, 1);
    }

    public static String getCurrentConfigCity() {
        return configTableModel.getValueAt(currentConfig, 4).toString();
    }

    public static String getCurrentConfigPostalCode() {
        return configTableModel.getAdditional(currentConfig, 2);
    }

    public static String getCurrentConfigPrimary() {
        return configTableModel.getValueAt(currentConfig, 5).toString();
    }

    /**
     * CAT command lookups use the 0/1/2 suffix scheme; an unknown id gives "".
     */
    public static String getTxOnCatCommand(int id) {
        if (id == 0) {
            return txOnCatCommand;
        }
        if (id == 1) {
            return txOnCatCommand1;
        }
        if (id == 2) {
            return txOnCatCommand2;
        }
        return "";
    }

    public static String getTxOffCatCommand(int id) {
        if (id == 0) {
            return txOffCatCommand;
        }
        if (id == 1) {
            return txOffCatCommand1;
        }
        if (id == 2) {
            return txOffCatCommand2;
        }
        return "";
    }

    public static void setTxOnCatCommand(int id, String cmd) {
        if (id == 0) {
            txOnCatCommand = cmd;
        }
        else if (id == 1) {
            txOnCatCommand1 = cmd;
        }
        else if (id == 2) {
            txOnCatCommand2 = cmd;
        }
    }

    public static void setTxOffCatCommand(int id, String cmd) {
        if (id == 0) {
            txOffCatCommand = cmd;
        }
        else if (id == 1) {
            txOffCatCommand1 = cmd;
        }
        else if (id == 2) {
            txOffCatCommand2 = cmd;
        }
    }

    /**
     * CAT server lookups per slot; an unknown id gives "" or false.
     */
    public static String getCatServerAddress(int id) {
        if (id == 0) {
            return catServerAddress;
        }
        if (id == 1) {
            return catServerAddress1;
        }
        if (id == 2) {
            return catServerAddress2;
        }
        return "";
    }

    public static String getCatServerPort(int id) {
        if (id == 0) {
            return catServerPort;
        }
        if (id == 1) {
            return catServerPort1;
        }
        if (id == 2) {
            return catServerPort2;
        }
        return "";
    }

    public static boolean getIsCatServerActive(int id) {
        if (id == 0) {
            return isCatServerActive;
        }
        if (id == 1) {
            return isCatServerActive1;
        }
        if (id == 2) {
            return isCatServerActive2;
        }
        return false;
    }

    public static void setCatServerAddress(int id, String address) {
        if (id == 0) {
            catServerAddress = address;
        }
        else if (id == 1) {
            catServerAddress1 = address;
        }
        else if (id == 2) {
            catServerAddress2 = address;
        }
    }

    public static void setCatServerPort(int id, String port) {
        if (id == 0) {
            catServerPort = port;
        }
        else if (id == 1) {
            catServerPort1 = port;
        }
        else if (id == 2) {
            catServerPort2 = port;
        }
    }

    public static void setIsCatServerActive(int id, boolean value) {
        if (id == 0) {
            isCatServerActive = value;
        }
        else if (id == 1) {
            isCatServerActive1 = value;
        }
        else if (id == 2) {
            isCatServerActive2 = value;
        }
    }

    public static int getUseGridLength() {
        return useGridLength;
    }

    public static void setUseGridLength(int len) {
        useGridLength = len;
    }

    public static boolean getIsLoadColoursAtStartup() { return isLoadColoursAtStartup; }

    /**
     * Unlike most boolean setters here, this one saves right away.
     */
    public static void setIsLoadColoursAtStartup(boolean isSet) { isLoadColoursAtStartup = isSet; save(); }
}
