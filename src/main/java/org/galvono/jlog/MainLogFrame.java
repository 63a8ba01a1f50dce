/*
 * The main window of jLog: the log table with the previous-QSO table and the status table below it,
 * the menu bar that opens every job, and the shared models and dialogs the other classes reach
 * through the static mainLogFrame. The constructor sets mainLogFrame first, because LookAndFeel,
 * the profile controller and the models read it while the frame is being built.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.galvono.adif.ADIF;
import org.galvono.adif.ADIF_ExportImport;
import org.galvono.adif.AdifReferenceAdapter;
import org.galvono.adx.ADX_Export;
import org.galvono.adxin.ADX_Import;
import org.galvono.award.XXX_AwardListDialog;
import org.galvono.log.AdifLogWriter;
import org.galvono.log.LogSnapshot;
import org.galvono.lookup.CallsignClient;
import org.galvono.lookup.CallsignDetails;
import org.galvono.n1mm.N1mmDialog;
import org.galvono.n1mm.N1mmLogger;
import org.galvono.qso.QsoLogger;
import org.galvono.qso.QsoLoggingService;
import org.galvono.settings.ElectronicQslSettings;
import org.galvono.settings.StationConfiguration;
import org.galvono.wsjtx.WsjtxListener;
import org.galvono.bands.BandTableModel;
import org.galvono.contest.CabrilloDialog;
import org.galvono.contest.Contest;
import org.galvono.contest.ContestDialog;
import org.galvono.contest.ContestIdTableModel;
import org.galvono.flexradio.FlexradioDialog;
import org.galvono.flexradio.SwingFlexradioController;
import org.galvono.keyer.Keyer;
import org.galvono.keyer.KeyerDialog;
import org.galvono.log.DuplicateOptions;
import org.galvono.keyer.SwingKeyerBindings;
import org.galvono.log.LogRow;
import org.galvono.print.PrintSetupDialog;
import org.galvono.print.PrintingThread;
import org.galvono.qsl.QSL_InfoDialog;
import org.galvono.radio.Radio;
import org.galvono.radio.RadioController;
import org.galvono.radio.RadioEvent;
import org.galvono.radio.RadiosDialog;
import org.galvono.reference.CountryResolutionSession;
import org.galvono.reference.ModePreferences;
import org.galvono.settings.ProfileSettings;
import org.galvono.spots.SpotLogDialog;
import org.galvono.subdiv.SubdivisionsConfirming;
import org.galvono.tracker.TrackerDialog;
import org.galvono.verify.VerifyDialog;
import org.galvono.wsjtx.WsjtxAdifExporter;
import org.galvono.wsjtx.WsjtxImporter;
import org.galvono.winkeyer.SerialWinkeyerTransport;
import org.galvono.winkeyer.SwingWinkeyerController;
import org.galvono.winkeyer.WinkeyerSettingsRepository;
import org.galvono.winkeyer.WinkeyerTransport;
import org.galvono.wsjtx.WsjtxTrackerController;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.nio.file.Paths;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import org.galvono.bands.BandDialog;
import org.galvono.contest.ContestIdDialog;
import org.galvono.modes.ModesDialog;
import org.galvono.multiplier.MultiplierDialog;
import org.galvono.tools.ToolsCompareFiles;
import org.galvono.tools.ToolsDistancesDialog;
import org.galvono.tools.ToolsGridsDialog;
import org.galvono.tools.ToolsMapDialog;
import org.galvono.tools.ToolsMemoriesDialog;
import org.galvono.tools.ToolsPrefixesDialog;
import java.awt.event.InputEvent;
import org.galvono.log.EntryCommit;
import org.galvono.log.EntryDraft;
import org.galvono.modes.ModesTreeModel;
import org.galvono.subdiv.Subdivisions;
import org.galvono.reference.CountryResolutionSession;
import org.galvono.adif.AdifReferenceAdapter;
import org.galvono.reference.BandCatalog;
import java.nio.file.Path;

/**
 * Instance field initialisers run before the constructor body, so jbInit can add menu items that
 * are declared far below it, such as menuFileSaveAs or the network items, and they already exist.
 * Most state is static so that other classes reach it through this class or mainLogFrame, while
 * the menus, dialogs and file state belong to the one instance.
 */
public class MainLogFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * This stays null until the constructor's first statement, so code that runs before the frame
	 * exists must not assume it is set.
	 */
	public static MainLogFrame mainLogFrame = null;

	/**
	 * A shared empty string; the downloads pass it on as their date when a period text matches
	 * none of the known phrases.
	 */
	public static final String EMPTY = "";
	public static final String javaVersion = JLog.javaVersion;
	/**
	 * Entries a log may hold without registration; RegistrationVerifier raises the limit only for
	 * a registration that matches the profile's name and callsign.
	 */
	static final int minimumEntries = 200;
	/**
	 * Starts at the unregistered limit and is replaced by the registration's limit in the
	 * constructor and in applyProfileChanges. The reads, imports and downloads in this class pass
	 * it on as their cap, so a change takes effect from the next file operation.
	 */
	public static int maxEntries = minimumEntries;
	/** Rows of the previous-QSO table. */
	static final int maxPreviousEntries = 5000;
	public static int countMargins = 1;
	/**
	 * Counts the NewEntry events of the running download or import. Each start resets it to 0, so
	 * the first event of a run, and only that one, can print the start message.
	 */
	public static int entryCounter = 0;
	public static String radioWarning = "The radio port could not be opened. Continue without the radio?";

	// shared models
	public static Country countryDb;
	public static CountyTableModel countyModel;
	public static IOTA_TableModel iotaModel;
	public static BandTableModel bandTableModel;
	public static ContestIdTableModel contestIdTableModel;
	public static ARRL_SectionsTableModel sectionsTableModel;
	public static StatusTableModel stModel;
	public static LogTableModel mainTableModel;
	public static LogTableModel previousTableModel;
	public static JTable mainTable;
	public static JTable previousTable;
	public TableRowSorter<LogTableModel> mainTableSorter;
	public TableColumnManager tcManager;
	public JTable statusTable;
	public JLabel dateCellRenderer = new LogCellRenderers.MyDateCellRenderer();

	// radio and spot display
	public static JLabel frequencyLabel = new JLabel(" ");
	public static JLabel modeLabel = new JLabel(" ");
	static JLabel signalLabel = new JLabel(" ");
	/**
	 * Holds the last positive frequency in Hz reported by slot 0; its two siblings do the same for
	 * slots 1 and 2. radioEvent_display writes them only for events that pass the display filter,
	 * so with Active Radio only the other slots' values stop changing.
	 */
	public static double radio0frequency = 0.0;
	public static double radio1frequency = 0.0;
	public static double radio2frequency = 0.0;
	public JLabel sourceLabel = new JLabel(" ");
	public JLabel spotCallLabel = new JLabel(" ");
	public JLabel spotFreqLabel = new JLabel(" ");
	static JLabel dxcLabel = new JLabel("DXC");
	RadioDisplayAdapter radioDisplay;

	// flags
	public static boolean isContestMode = false;
	public static boolean isEditableRS = false;
	/**
	 * Together with isNewEntry this forms a pair: (true, false) is a new contact, (false, true) an
	 * edited row and (false, false) a row shown view only. newEntry,
	 * menuEntryOpen_actionPerformed, entryDlg_stepActionPerformed and closeEntry set the pair, and
	 * entryDlg_okActionPerformed commits only when either flag is true.
	 */
	public static boolean isEditing = false;
	/**
	 * True while the search filter restricts the rows; viewFilter_okActionPerformed sets it
	 * together with the title's shown-of-total count.
	 */
	public static boolean isFiltering = false;
	public static boolean isNewEntry = false;
	public static boolean isWarnDateMoved = true;
	/**
	 * Set to true when the clock dialog opens. menuToolsClock_actionPerformed reads it to choose
	 * between closing the dialog and opening a new one, and mirrors it in the check box.
	 */
	public boolean clockOn = false;
	public boolean altKeyActive = false;
	public boolean shiftKeyActive = false;

	// advanced search filter, read by the row filter
	public static String filterCall = "";
	public static String filterDateOp = "=";
	public static String filterDateLow = "";
	public static String filterDateHigh = "";
	public static String filterFrqOp = "=";
	public static String filterFrqLow = "";
	public static String filterFrqHigh = "";
	public static String filterMode = "";
	public static String filterMode2 = "";
	public static String filterConfig = "";
	/**
	 * Taken from the QSL combo boxes' selected index and clamped, so that no selection (-1)
	 * becomes 0.
	 */
	public static int filterSent = 0;
	public static int filterReceived = 0;

	// dialogs and helpers held by the frame
	public static LogDialog editEntryDlg = null;
	public static KeyerDialog keyerDlg = null;
	public static SpotLogDialog spotLogDlg = null;
	public static QRZ_Dialog qrzDia = null;
	public static LogViewer logViewer = null;
	public static Keyer keyer;
	public static Misc_AutoLookup miscAutoLookup = null;
	public static QRZ qrz = null;
	public static HamQTH hamQTH = null;
	/**
	 * Replaced in applyProfileChanges. externalQsoLogger reads it through a supplier, so the
	 * logging pipeline always uses the rotor held here at the time of each QSO.
	 */
	public static Rotor rotorHandler;
	/**
	 * Supplies the UTC time zone for a new entry's date and time, and today's date for the QSL
	 * marks written by submissions and downloads.
	 */
	public static TZ utcKeeper = new TZ();
	/**
	 * The download or import started last. eQSL_Get and lotwGet report their progress by firing
	 * Info events on this field, so they must run inside the worker that is stored here.
	 */
	public static SwingWorker<Boolean, Entry> worker;
	public static Profile profile;
	public TrackerDialog trackerDlg = null;
	public MapDialog mapDlg = null;
	public RadiosDialog radiosDlg = null;
	public QSL_InfoDialog qslInfoDlg = null;
	public WsjtxTrackerController trackerController = null;
	FindDialog findDlg = null;
	AdvancedSearchDialog searchDlg = null;
	GotoDialog gotoDlg = null;
	SetConfigDialog configDlg = null;
	DuplicatesDialog duplicatesDlg = null;
	private ModePreferences modePreferences = null;
	ProfileApplicationController profileController;
	RecentHandler recentHandler;
	FontHandler fontHandler;
	/**
	 * Rebuilt from the profile at start and after every committed profile. Its limit feeds
	 * maxEntries and its name the About box.
	 */
	RegistrationVerifier registration;

	// file state
	public String inputFile = "";
	public String recentFile = "";
	/**
	 * One-based number of the active column view, 1 to 3; settingsInit and
	 * menuViewView_actionPerformed index menuViewViews with this value minus one.
	 */
	private int viewSelector = 1;

	// menus
	JMenuBar menuBar = new JMenuBar();
	JMenu menuFile = new JMenu("File");
	JMenuItem menuFileOpen = new JMenuItem("Open ...");
	JMenu menuRecent = new JMenu("Recent");
	JMenuItem menuFileClose = new JMenuItem("Close");
	JMenuItem menuFileSave = new JMenuItem("Save");
	static JMenu menuFileLAF = new JMenu("Look and Feel");
	JMenuItem menuFileExit = new JMenuItem("Exit");
	JMenu menuEntry = new JMenu("Entry");
	JMenuItem menuEntryGoto = new JMenuItem("Goto...");
	JMenuItem menuEntrySetConfig = new JMenuItem("Set Configuration...");
	/**
	 * Its state goes to the editor with every draft, through isAuto().
	 */
	public JCheckBoxMenuItem autoCheckBoxMenuItem = new JCheckBoxMenuItem("Auto");
	JMenu menuView = new JMenu("View");
	JMenuItem menuViewFind = new JMenuItem("Find...");
	JMenuItem menuViewSearch = new JMenuItem("Search...");
	JMenu menuReport = new JMenu("Report");
	JMenuItem menuReportDuplicates = new JMenuItem("Duplicates...");
	JMenu menuContest = new JMenu("Contest");
	JMenu menuSpots = new JMenu("Spot");
	JMenuItem menuSpotLogMenuItem = new JMenuItem("Log");
	JMenu menuTools = new JMenu("Tools");
	JMenuItem menuToolsProfile = new JMenuItem("Profile");
	JMenu menuToolsEqsl = new JMenu("eQSL Download");
	JMenu menuToolsLotw = new JMenu("LoTW Download");
	JMenuItem menuToolsImportLog = new JMenuItem("Import Log");
	public JRadioButtonMenuItem menuToolsRadio1 = new JRadioButtonMenuItem("Radio 1");
	public JRadioButtonMenuItem menuToolsRadio2 = new JRadioButtonMenuItem("Radio 2");
	public JRadioButtonMenuItem menuToolsRadio3 = new JRadioButtonMenuItem("Radio 3");
	public JRadioButtonMenuItem menuToolsAllRadios = new JRadioButtonMenuItem("All Radios");
	public JRadioButtonMenuItem menuToolsActiveRadioOnly = new JRadioButtonMenuItem("Active Radio only");
	JMenu menuHelp = new JMenu("Help");
	JMenuItem menuHelpAbout = new JMenuItem("About");
	public JPopupMenu mainPopupMenu = new JPopupMenu();
	public static JPopupMenu searchPopupMenu = new JPopupMenu();
	public JTextField searchTextField = new JTextField(10);

	/**
	 * The main table sits on top, with the previous-QSO and status tables below it; handleQuit
	 * stores the divider position.
	 */
	JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

	/**
	 * The order matters. jbInit builds the models and tables, and the profile controller loads the
	 * profile and starts the radios. Only then are the profile-dependent parts built from it:
	 * rotor, registration limit, radio display, flexible columns, keyers and CAT servers. The
	 * first log is read last, under the registration's limit.
	 */
	public MainLogFrame(String startupFile) {
		mainLogFrame = this;
		new ScreenManager();
		fontHandler = new FontHandler();
		profile = new Profile();
		// An exception from jbInit is only printed and construction continues; any model that
		// jbInit had not yet created stays null.
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		LookAndFeel.menuFileLookAndFeel_setup();
		LookAndFeel.initLAF();

		// loads the profile (a missing one is reported by the controller) and starts the radios
		profileController = ProfileApplicationController.forLegacyApplication();
		// A failure of start or of the Cabrillo length setup is only printed. The frame still
		// opens, and the later steps read whatever the Profile statics then hold.
		try {
			profileController.start();
			// This runs after start() because the exchange format, Cabrillo length and active
			// contest come from the profile just loaded; the index computed from them sets
			// ContestDialog's element lengths.
			ContestDialog.setSelectedElementLengths(CabrilloDialog.getCabrillolengthIndex(Integer.valueOf(Profile.getExchangeFormatIndex()),
					Integer.valueOf(Profile.getCabrilloLength()), Profile.getActiveContestId()));
		}
		catch (Exception ex) {
			System.err.println("MainLogFrame: profile: " + ex.getMessage());
		}
		// reads the active contest IDs of the profile just loaded
		contestIdTableModel = new ContestIdTableModel();
		// Rotor needs the station's latitude and longitude. If that throws, a rotor with a blank
		// position and the false flag takes its place, so rotorHandler is not left null after
		// construction.
		try {
			rotorHandler = new Rotor(Profile.getLatitude(), Profile.getLongitude(), true);
		}
		catch (Exception ex) {
			rotorHandler = new Rotor("", "", false);
		}
		// The recent-file handler must exist before menuRecent_setup, which reads its list.
		recentHandler = new RecentHandler();
		menuRecent_setup();
		// The limit is set before any log is read, so both the startup file and an empty log are
		// created under the registration's limit.
		registration = RegistrationVerifier.fromProfile(minimumEntries);
		maxEntries = registration.getLimit();
		// The profile controller has started the radios by now, so the display listeners, flexible
		// columns and keyer tools can attach to them.
		startRadioDisplay();
		settingsStart();
		startRadioTools();

		// A startup file is read through performOpen, with its recent-file and title handling.
		// Otherwise the main model starts empty with the current limit.
		if (startupFile != null && startupFile.length() > 0) {
			inputFile = startupFile;
			performOpen();
		}
		else {
			mainTableModel.init(maxEntries, null);
		}
	}

	/**
	 * Builds the shared models first, then the tables that show them. After that come the menus
	 * and their handlers, then the status bar and the split layout. settingsInit and formatsInit
	 * wire the items declared in the later blocks of the class.
	 */
	private void jbInit() throws Exception {
		// The country file comes from the configuration folder; the two further arguments are
		// passed on to Country unchanged.
		countryDb = new Country(JLog.confPath + "prefix-1.db", 4000, true);
		countyModel = new CountyTableModel();
		iotaModel = new IOTA_TableModel();
		// The band catalog is loaded from the saved file, with the configuration file beside it.
		// The model keeps both paths, so BandDialog can later hand it an edited catalog through
		// replaceCatalog.
		bandTableModel = new BandTableModel(BandCatalog.load(Path.of(JLog.savePath, "bands.1"),
				Path.of(JLog.confPath, "bands-1.db")), Path.of(JLog.savePath, "bands.1"), Path.of(JLog.confPath, "bands-1.db"));
		sectionsTableModel = new ARRL_SectionsTableModel();
		stModel = new StatusTableModel();
		mainTableModel = new LogTableModel();
		previousTableModel = new LogTableModel();

		mainTable = new JTable(mainTableModel);
		// With a sorter attached, view rows and model rows differ as soon as the user sorts or
		// filters. Every handler below therefore converts a selected view row with
		// convertViewRowToModelRow before it touches the model.
		mainTableSorter = new TableRowSorter<LogTableModel>(mainTableModel);
		mainTable.setRowSorter(mainTableSorter);
		// Recovery fixes the table's height to its rows; a later change lets the table size itself again
		mainTableModel.addTableModelListener(e -> mainTable.setPreferredSize(null));
		// Built after mainTable, because the column manager takes the table's current columns.
		tcManager = new TableColumnManager(mainTable);
		previousTable = new JTable(previousTableModel);
		statusTable = new JTable(stModel);
		// Right after construction the column model is still in model order, so view columns 0, 1
		// and 3 are the date, time and frequency columns that get their renderers.
		// updateColumnView sets them again whenever the previous table's columns are rebuilt.
		for (JTable table : new JTable[] { mainTable, previousTable }) {
			// With auto-resize off, the widths that resizeColumnWidth sets are kept, and the
			// tables scroll sideways instead of squeezing every column into the view.
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.getColumnModel().getColumn(0).setCellRenderer(new LogCellRenderers.MyDateCellRenderer());
			table.getColumnModel().getColumn(1).setCellRenderer(new LogCellRenderers.MyTimeCellRenderer());
			table.getColumnModel().getColumn(3).setCellRenderer(new LogCellRenderers.MyFreqCellRenderer());
		}
		// Adjusting events are skipped, so a mouse drag over several rows refreshes the
		// previous-QSO and status tables once, when the selection settles.
		mainTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					mainTable_selectionChanged();
				}
			}
		});
		addHeaderListeners();

		setTitle("jLog");
		// DO_NOTHING_ON_CLOSE leaves the decision to handleQuit, which keeps the window open when
		// the user cancels the save question. With the default close operation the window would
		// close regardless.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				handleQuit(null);
			}
		});

		// File
		menuFileOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileOpen_actionPerformed(e);
			}
		});
		menuFileClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileClose_actionPerformed(e);
			}
		});
		menuFileSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileSave_actionPerformed(e);
			}
		});
		menuFileExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileExit_actionPerformed(e);
			}
		});
		menuFileSaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileSaveAs_actionPerformed(e);
			}
		});
		menuFileRecovery.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuFileRecovery_actionPerformed(e);
			}
		});
		menuFile.add(menuFileOpen);
		menuFile.add(menuRecent);
		menuFile.add(menuFileClose);
		menuFile.add(menuFileSave);
		menuFile.add(menuFileSaveAs);
		menuFile.add(menuFileRecovery);
		menuFile.addSeparator();
		menuFile.add(menuFileImport);
		menuFile.add(menuFileExport);
		menuFile.add(menuFilePrintSetup);
		menuFile.add(menuFilePrint);
		menuFile.addSeparator();
		menuFile.add(menuFileReplace);
		menuFile.add(menuFileProperties);
		menuFile.addSeparator();
		menuFile.add(menuFileLAF);
		menuFile.add(menuFileColors);
		menuFile.add(menuFileFonts);
		menuFile.addSeparator();
		menuFile.add(menuFileExit);

		// Entry
		menuEntryGoto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryGoto_actionPerformed(e);
			}
		});
		menuEntrySetConfig.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntrySetConfig_actionPerformed(e);
			}
		});
		// setAuto writes the check box's own state back; isAuto reads it when an entry is shown.
		autoCheckBoxMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setAuto(autoCheckBoxMenuItem.isSelected());
			}
		});
		menuEntryNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryNew_actionPerformed(e);
			}
		});
		menuEntryOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryOpen_actionPerformed(e);
			}
		});
		menuEntryDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryDelete_actionPerformed(e);
			}
		});
		menuEntryInsert.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryInsert_actionPerformed(e);
			}
		});
		menuEntryPreset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryPreset_actionPerformed(e);
			}
		});
		menuEntryRemark.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryRemark_actionPerformed(e);
			}
		});
		menuEntryContestId.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryContestId_actionPerformed(e);
			}
		});
		menuEntryCountry.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryCountry_actionPerformed(e);
			}
		});
		// Ctrl+N and Ctrl+O open a new entry or the selected entry straight from the main window.
		menuEntryNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
		menuEntryOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		menuEntry.add(menuEntryNew);
		menuEntry.add(menuEntryOpen);
		menuEntry.add(menuEntryDelete);
		menuEntry.add(menuEntryInsert);
		menuEntry.addSeparator();
		menuEntry.add(menuEntryGoto);
		menuEntry.add(menuEntryPreset);
		menuEntry.add(autoCheckBoxMenuItem);
		menuEntry.addSeparator();
		menuEntry.add(menuEntryRemark);
		menuEntry.add(menuEntrySetConfig);
		menuEntry.add(menuEntryContestId);
		menuEntry.add(menuEntryCountry);
		menuEntry.addSeparator();
		menuEntryQrz.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryQrz_actionPerformed(e);
			}
		});
		menuEntry.add(menuEntryQrz);
		menuEntryHamQTH.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryHamQTH_actionPerformed(e);
			}
		});
		menuEntry.add(menuEntryHamQTH);
		menuEntryEqsl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryEqsl_actionPerformed(e);
			}
		});
		menuEntry.add(menuEntryEqsl);
		menuEntryLotw.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryLotw_actionPerformed(e);
			}
		});
		menuEntry.add(menuEntryLotw);
		menuEntryClubLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryClubLog_actionPerformed(e);
			}
		});
		menuEntry.add(menuEntryClubLog);
		menuEntryHrdLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryHrdLog_actionPerformed(e);
			}
		});
		menuEntry.add(menuEntryHrdLog);
		menuEntryQrzLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuEntryQrzLog_actionPerformed(e);
			}
		});
		menuEntry.add(menuEntryQrzLog);

		// View
		menuViewFind.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuViewFind_actionPerformed(e);
			}
		});
		menuViewSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuViewSearch_actionPerformed(e);
			}
		});
		menuView.add(menuViewFind);
		menuView.add(menuViewFindNext);
		menuView.add(menuViewSearch);
		menuView.add(menuViewSort);
		menuView.addSeparator();
		menuView.add(menuViewColumns);
		// The three view radio items are grouped and wired in settingsInit; here they are only
		// placed in the menu.
		for (JRadioButtonMenuItem item : menuViewViews)
			menuView.add(item);
		menuView.addSeparator();
		menuView.add(menuViewModes);
		menuView.add(menuViewBands);
		menuView.add(menuViewContestIds);
		menuView.add(menuViewFrequencies);
		menuView.addSeparator();
		menuView.add(menuViewTheme);

		// Report
		menuReportDuplicates.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuReportDuplicates_actionPerformed(e);
			}
		});
		menuReport.add(menuReportDxcc);
		for (JMenuItem item : menuReportAwards)
			menuReport.add(item);
		menuReport.addSeparator();
		menuReport.add(menuReportDuplicates);
		menuReport.add(menuReportMultipliers);

		// Contest
		menuContest.add(menuContestMode);
		menuContest.add(menuContestSetup);
		menuContest.add(menuContestCabrillo);
		menuContest.add(menuContestRecalc);

		// Spot
		menuSpotLogMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuSpotLog_actionPerformed(e);
			}
		});
		menuSpots.add(menuSpotLogMenuItem);
		menuSpotDisconnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuSpotDisconnect_actionPerformed(e);
			}
		});
		menuSpots.add(menuSpotDisconnect);
		menuSpotReconnect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuSpotReconnect_actionPerformed(e);
			}
		});
		menuSpots.add(menuSpotReconnect);
		menuSpotVisit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuSpotVisit_actionPerformed(e);
			}
		});
		menuSpots.add(menuSpotVisit);

		// Tools
		menuToolsProfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsProfile_actionPerformed(e);
			}
		});
		menuTools.add(menuToolsProfile);
		menuTools.addSeparator();
		menuTools.add(menuToolsDistances);
		menuTools.add(menuToolsGrids);
		menuTools.add(menuToolsPrefixes);
		menuTools.add(menuToolsMap);
		menuTools.add(menuToolsMemories);
		menuTools.add(menuToolsCompare);
		menuTools.add(menuToolsGeoCalc);
		menuTools.add(menuToolsClock);
		menuTools.addSeparator();
		// A menu item with no explicit action command reports its text. The download handlers
		// therefore recognise the period by these exact texts, and renaming one makes its handler
		// fall through to EMPTY as the date.
		String[] periods = { "last year", "last 6 months", "last 3 months", "last month", "last week", "last 3 days", "All..." };
		for (String period : periods) {
			// Each period gets one item in the eQSL menu and one in the LoTW menu; the two carry
			// the same text and differ only in their handler.
			JMenuItem eqslItem = new JMenuItem(period);
			eqslItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					menuToolsEqslGet_actionPerformed(e);
				}
			});
			menuToolsEqsl.add(eqslItem);
			JMenuItem lotwItem = new JMenuItem(period);
			lotwItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					menuToolsLotwGet_actionPerformed(e);
				}
			});
			menuToolsLotw.add(lotwItem);
		}
		menuTools.add(menuToolsEqsl);
		menuTools.add(menuToolsLotw);
		menuToolsImportLog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showImportLog();
			}
		});
		menuTools.add(menuToolsImportLog);
		menuTools.add(menuToolsVerify);
		menuTools.add(menuToolsQsoNumbers);
		menuToolsActivityTracker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsActivityTracker_actionPerformed(e);
			}
		});
		menuTools.add(menuToolsActivityTracker);
		menuToolsN1mm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsN1mm_actionPerformed(e);
			}
		});
		menuTools.add(menuToolsN1mm);
		menuToolsQslInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsQSL_Info_actionPerformed(e, true);
			}
		});
		menuTools.add(menuToolsQslInfo);
		menuToolsQslCards.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsQslCards_actionPerformed(e);
			}
		});
		menuTools.add(menuToolsQslCards);
		menuToolsEqslImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsEqslImport_actionPerformed(e);
			}
		});
		menuTools.add(menuToolsEqslImport);
		menuTools.addSeparator();
		ButtonGroup radioGroup = new ButtonGroup();
		// The loop index becomes the radio slot, 0 to 2, which is given to
		// RadioController.setActiveRadio when the item is chosen.
		JRadioButtonMenuItem[] radioItems = { menuToolsRadio1, menuToolsRadio2, menuToolsRadio3 };
		for (int i = 0; i < radioItems.length; i++) {
			final int slot = i;
			radioGroup.add(radioItems[i]);
			radioItems[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					menuToolsRadio_actionPerformed(slot);
				}
			});
			menuTools.add(radioItems[i]);
		}
		// setSelected does not fire the action listener, so this only marks the item and does not
		// change RadioController's active radio.
		menuToolsRadio1.setSelected(true);
		ButtonGroup displayGroup = new ButtonGroup();
		displayGroup.add(menuToolsAllRadios);
		displayGroup.add(menuToolsActiveRadioOnly);
		menuToolsAllRadios.setSelected(true);
		// The two display items only flip RadioController.isDisplayFromAll, which
		// radioEvent_display reads for every event.
		menuToolsAllRadios.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RadioController.isDisplayFromAll = true;
			}
		});
		menuToolsActiveRadioOnly.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				RadioController.isDisplayFromAll = false;
			}
		});
		menuTools.add(menuToolsAllRadios);
		menuTools.add(menuToolsActiveRadioOnly);
		// Appends the radio, keyer, WinKeyer and FlexRadio items after the display choices.
		radioToolsMenu_init();

		// Help
		menuHelpAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuHelpAbout_actionPerformed(e);
			}
		});
		menuHelpCheckForUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuHelpCheckForUpdate_actionPerformed(e);
			}
		});
		menuHelp.add(menuHelpCheckForUpdate);
		menuHelpSoftwareUpdate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuHelpSoftwareUpdate_actionPerformed(e);
			}
		});
		menuHelp.add(menuHelpSoftwareUpdate);
		menuHelp.add(menuHelpAbout);

		menuBar.add(menuFile);
		menuBar.add(menuEntry);
		menuBar.add(menuView);
		menuBar.add(menuReport);
		menuBar.add(menuContest);
		menuBar.add(menuSpots);
		menuBar.add(menuTools);
		menuBar.add(menuHelp);
		setJMenuBar(menuBar);
		// Called once the menus are on the bar. formatsInit fills the Import, Export and WAS
		// submenus that jbInit has already placed.
		settingsInit();
		formatsInit();

		// Enter in the search field lists the previous QSOs with the typed call.
		searchTextField.setToolTipText("Search callsign");
		searchTextField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				searchTextField_actionPerformed(e);
			}
		});
		dxcLabel.setToolTipText("Telnet or DXC connected");
		dxcLabel.setForeground(Color.GRAY);
		spotCallLabel.setToolTipText("Spot callsign");
		spotFreqLabel.setToolTipText("Spot frequency (Click to visit)");
		// A click visits the spot only while a spot call is shown; visitSpot itself ignores a
		// frequency text that is not a number.
		spotFreqLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (spotCallLabel.getText().trim().length() > 0) {
					visitSpot(spotFreqLabel.getText(), spotCallLabel.getText());
				}
			}
		});
		statusPanel.add(searchTextField);
		statusPanel.add(frequencyLabel);
		statusPanel.add(modeLabel);
		statusPanel.add(signalLabel);
		statusPanel.add(sourceLabel);
		statusPanel.add(dxcLabel);
		statusPanel.add(spotCallLabel);
		statusPanel.add(spotFreqLabel);

		JScrollPane mainScrollPane = new JScrollPane(mainTable);
		mainScrollPane.setPreferredSize(new Dimension(1000, 400));
		JScrollPane previousScrollPane = new JScrollPane(previousTable);
		previousScrollPane.setPreferredSize(new Dimension(1000, 150));
		JScrollPane statusScrollPane = new JScrollPane(statusTable);
		statusScrollPane.setPreferredSize(new Dimension(1000, 75));
		JPanel lowerPanel = new JPanel(new BorderLayout());
		lowerPanel.add(previousScrollPane, BorderLayout.CENTER);
		lowerPanel.add(statusScrollPane, BorderLayout.SOUTH);
		splitPane.setTopComponent(mainScrollPane);
		splitPane.setBottomComponent(lowerPanel);
		// A resize weight of 0.7 gives the log table 70 % of any extra height and the lower panel
		// 30 %.
		splitPane.setResizeWeight(0.7);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(statusPanel, BorderLayout.SOUTH);
		pack();
	}

	// ------------------------------------------------------------------ start

	/** Windows opened once the main window is visible. */
	public void showStartupWindows() {
		// Runs once the frame is visible. startTracker opens the tracker's listener, and
		// quietUpdateCheck may start a background check.
		startTracker();
		quietUpdateCheck();
		// an automatic WinKeyer connection needs the function keys; without their file it waits
		// for Tools > WinKeyer, which reports the missing file
		if (new File(JLog.savePath + "funckeys.txt").exists()) {
			// complete has no effect once the future is done, so whichever of this line and the
			// WinKeyer menu item runs first supplies the function keys.
			winkeyerKeys.complete(new FunctionKeyHandler(JLog.savePath + "funckeys.txt"));
		}
	}

	/** Opens a log handed over after the start, e.g. by the desktop's open-file event. */
	public void openDocument(String filename) {
		// A cancelled save question keeps the current log and drops the handed-over file.
		if (!askSaveChanges()) {
			return;
		}
		inputFile = filename;
		performOpen();
	}

	public void setDividerLocation(int location) {
		splitPane.setDividerLocation(location);
	}

	/**
	 * Feeds the radio display from every started radio; RadioDisplayAdapter drops events from a
	 * session the slot has since left.
	 */
	private void startRadioDisplay() {
		// The adapter is given a session lookup per slot (-1 for an empty slot), the frame's
		// displayability and the display method. Only radios present now get the listener, so
		// refreshSupportingTools calls this again after restarting them.
		radioDisplay = new RadioDisplayAdapter(slot -> {
			Radio radio = RadioController.getRadio(slot);
			return radio == null ? -1 : radio.sessionId();
		}, this::isDisplayable, this::radioEvent_display);
		for (int slot = 0; slot < Core.MAXRADIOS; slot++) {
			Radio radio = RadioController.getRadio(slot);
			if (radio != null) {
				radio.addListener(radioDisplay::onEvent);
			}
		}
	}

	void radioEvent_display(RadioEvent event) {
		// Only the active radio is shown unless the display follows all radios.
		if (!RadioController.isDisplayFromAll && event.slot != RadioController.activeRadio) {
			return;
		}
		switch (event.kind) {
		case FREQUENCY:
			double hz = 0.0;
			// A value that is not a number is ignored, and the labels keep their text.
			try {
				hz = Double.parseDouble(event.value.trim());
			}
			catch (NumberFormatException ex) {
				return;
			}
			// a radio that does not answer reports 0 or -1: the display stays empty
			if (hz <= 0) {
				frequencyLabel.setText(" ");
				return;
			}
			// Slots beyond 2 are shown but not stored.
			if (event.slot == 0) {
				radio0frequency = hz;
			} else if (event.slot == 1) {
				radio1frequency = hz;
			} else if (event.slot == 2) {
				radio2frequency = hz;
			}
			// Hz become MHz with six decimals, so 14074000 is shown as 14.074000.
			frequencyLabel.setText(String.format("%.06f", hz / 1e6));
			break;
		case MODE:
			modeLabel.setText(event.value.trim());
			break;
		case SIGNAL:
			signalLabel.setText(event.value.trim());
			break;
		}
	}

	// ------------------------------------------------------------------ radios, CAT servers and keyers

	JMenuItem menuToolsRadios = new JMenuItem("Radios...");
	JMenuItem menuToolsActiveRadio = new JMenuItem("Active Radio...");
	JMenuItem menuToolsKeyer = new JMenuItem("Keyer");
	JMenuItem menuToolsMiniKeyer = new JMenuItem("Mini Keyer");
	JMenuItem menuToolsWinkeyer = new JMenuItem("WinKeyer");
	JMenuItem menuToolsFlexradio = new JMenuItem("FlexRadio");
	/** One CAT server per radio whose profile enables it. */
	static CatServer[] catServers = new CatServer[Core.MAXRADIOS];
	static SwingKeyerBindings keyerBindings;
	/** Opens the WinKeyer's port; a stand-in may take the device's place here before the start. */
	public static WinkeyerTransport.Factory winkeyerTransport = SerialWinkeyerTransport::open;
	SwingWinkeyerController winkeyerController;
	/** The WinKeyer's function keys, given once the main window is up or WinKeyer is opened. */
	CompletableFuture<FunctionKeyHandler> winkeyerKeys = new CompletableFuture<FunctionKeyHandler>();
	public static SwingFlexradioController flexradioController;

	void radioToolsMenu_init() {
		menuToolsRadios.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsRadios_actionPerformed(e);
			}
		});
		menuToolsActiveRadio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showCentered(new org.galvono.radio.RadioPopUp());
			}
		});
		menuToolsKeyer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuToolsKeyer_actionPerformed(e);
			}
		});
		menuToolsMiniKeyer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectOrStartMiniKeyer();
			}
		});
		menuToolsWinkeyer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The first WinKeyer use completes the future if startup did not, even when the
				// keys file is missing, before the controller is toggled.
				if (!winkeyerKeys.isDone()) {
					winkeyerKeys.complete(new FunctionKeyHandler(JLog.savePath + "funckeys.txt"));
				}
				winkeyerController.toggle();
			}
		});
		menuToolsFlexradio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// flexradioController is built in startRadioTools after jbInit, so it exists by
				// the time any menu can be used.
				flexradioController.toggle();
			}
		});
		menuTools.add(menuToolsActiveRadio);
		menuTools.add(menuToolsRadios);
		menuTools.addSeparator();
		menuTools.add(menuToolsKeyer);
		menuTools.add(menuToolsMiniKeyer);
		menuTools.add(menuToolsWinkeyer);
		menuTools.add(menuToolsFlexradio);
	}

	/**
	 * After the radios have started: the keyer on the active radio's RTS line, the CAT servers,
	 * WinKeyer and FlexRadio as the profile says.
	 */
	void startRadioTools() {
		// the function keys are read on first use: a missing file is reported with a dialog
		keyerBindings = new SwingKeyerBindings(RadioController.keyerOutput(),
				n -> new FunctionKeyHandler(JLog.savePath + "funckeys.txt").getFunctionKey(n));
		// The keyer sends through the same bindings that WinKeyer gets. The bindings' function-key
		// lookup builds a new FunctionKeyHandler on every request, so funckeys.txt is read again
		// each time.
		keyer = new Keyer(keyerBindings);
		startCatServers();
		// The WinKeyer controller gets the log model, the keyer bindings and
		// LegacyWinkeyerEntryActions, whose suppliers read editEntryDlg and isNewEntry at each
		// call. With a new entry open, a successful Apply sets isNewEntry to false and the commit
		// action answers true; a refused commit leaves the flag true and the answer false.
		winkeyerController = new SwingWinkeyerController(this, mainTableModel, keyerBindings,
				new LegacyWinkeyerEntryActions(mainTableModel, () -> editEntryDlg, () -> editEntryDlg != null && isNewEntry,
						countryDb, stModel, () -> menuEntryNew_actionPerformed(null), () -> {
							// a committed entry is no longer new
							entryDlg_applyActionPerformed();
							return !isNewEntry;
						}),
				new WinkeyerSettingsRepository(Paths.get(JLog.jlogUserHomePath, "winkeyer.properties"), Profile.getWinkeyerPort()),
				Paths.get(JLog.javaUserHome, "winkeyer-prefs.xml"), winkeyerKeys,
				winkeyerTransport);
		// The settings repository reads winkeyer.properties under the jLog home, with the
		// profile's port, and the preferences file lies under the Java user home.
		winkeyerController.startup();
		// Takes the local or the remote address, as the profile chooses. A blank address still
		// builds the controller but does not start it, so the menu's toggle always has an object
		// to call.
		String flexHost = Profile.flexradioIsLocal ? Profile.flexradioLocal : Profile.flexradioRemote;
		// The dialog factory maps the three mode names to the profile's FlexRadio profiles; errors
		// are shown in a dialog titled for FlexRadio.
		flexradioController = new SwingFlexradioController(flexHost,
				load -> new FlexradioDialog(this, Map.of("FT8", Profile.ft8FlexProfile, "CW", Profile.cwFlexProfile,
						"SSB", Profile.ssbFlexProfile), load::accept),
				message -> JOptionPane.showMessageDialog(this, message, "jLog FlexRadio", JOptionPane.ERROR_MESSAGE));
		// with a FlexRadio address the keyer's text goes out as CWX
		Core.IS_CWX = flexHost.trim().length() > 0;
		if (flexHost.trim().length() > 0) {
			flexradioController.startup();
		}
	}

	/**
	 * A server starts only for slots whose profile enables it and that have a radio. A port text
	 * that is not a number prints a line, with the slot counted from 1, and leaves the slot empty.
	 */
	void startCatServers() {
		for (int slot = 0; slot < catServers.length; slot++) {
			if (Profile.getIsCatServerActive(slot) && RadioController.getRadio(slot) != null) {
				try {
					catServers[slot] = new CatServer(slot, Integer.parseInt(Profile.getCatServerPort(slot)));
					catServers[slot].start();
				}
				catch (NumberFormatException ex) {
					System.err.println("CAT Server" + (slot + 1) + ": no port");
				}
			}
		}
	}

	/**
	 * The slots are cleared so that startCatServers can fill them again after a restart.
	 */
	void stopCatServers() {
		for (int slot = 0; slot < catServers.length; slot++) {
			if (catServers[slot] != null) {
				catServers[slot].stopServer();
				catServers[slot] = null;
			}
		}
	}

	/**
	 * Keyer, WinKeyer and FlexRadio are closed only here, on quit; refreshSupportingTools restarts
	 * just the CAT servers and the radio display.
	 */
	void stopRadioTools() {
		stopCatServers();
		if (keyer != null) {
			keyer.close();
		}
		if (winkeyerController != null) {
			winkeyerController.close();
		}
		if (flexradioController != null) {
			flexradioController.close();
		}
	}

	void menuToolsRadios_actionPerformed(ActionEvent e) {
		radiosDlg = new RadiosDialog(this, "jLog Radios", true);
		showCentered(radiosDlg);
	}

	/** Called by RadiosDialog after the radio settings were saved: restarts the radios from them. */
	public void refreshSupportingTools() {
		// The order is stop, restart, attach. The CAT servers and the display adapter belong to
		// the radios started before, so they are stopped first and created again once startRadios
		// has built the radios from the new settings.
		stopCatServers();
		if (radioDisplay != null) {
			radioDisplay.close();
		}
		profileController.startRadios(Profile.settingsSnapshot());
		startRadioDisplay();
		startCatServers();
	}

	void menuToolsKeyer_actionPerformed(ActionEvent e) {
		// Only one keyer dialog exists at a time; a displayable one is brought to the front
		// instead of opening a second.
		if (keyerDlg != null && keyerDlg.isDisplayable()) {
			keyerDlg.toFront();
			return;
		}
		keyerDlg = new KeyerDialog(this, "jLog Keyer", false);
		keyerDlg.setLocationRelativeTo(this);
		keyerDlg.setVisible(true);
	}

	/** Brings up the open entry's mini keyer, starting it if needed. */
	public void selectOrStartMiniKeyer() {
		// Without an entry editor there is no mini keyer to show or start.
		if (editEntryDlg == null) {
			return;
		}
		if (editEntryDlg.miniKeyerDlg != null && editEntryDlg.miniKeyerDlg.isDisplayable()) {
			editEntryDlg.miniKeyerDlg.toFront();
			editEntryDlg.miniKeyerDlg.requestFocus();
		} else {
			editEntryDlg.startMiniKeyer();
		}
	}

	public void stopMiniKeyer() {
		if (editEntryDlg != null && editEntryDlg.miniKeyerDlg != null) {
			editEntryDlg.miniKeyerDlg.dispose();
			editEntryDlg.miniKeyerDlg = null;
		}
	}

	// ------------------------------------------------------------------ File menu

	void menuFileOpen_actionPerformed(ActionEvent e) {
		if (!askSaveChanges()) {
			return;
		}
		// The chooser starts in the jLog home folder and shows only .jdb files.
		JFileChooser chooser = new JFileChooser(JLog.jlogUserHomePath);
		chooser.setFileFilter(new FileNameExtensionFilter("jLog files (*.jdb)", "jdb"));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			inputFile = chooser.getSelectedFile().getPath();
			performOpen();
		}
	}

	/**
	 * Each item's action command is its index in the handler's list, not its position in the menu.
	 * Skipping blank entries therefore keeps every click pointing at the right file.
	 */
	void menuRecent_setup() {
		menuRecent.removeAll();
		String[] recents = recentHandler.getRecents();
		for (int i = 0; i < recents.length; i++) {
			if (recentHandler.getRecent(i) == null || recentHandler.getRecent(i).length() == 0) {
				continue;
			}
			JMenuItem item = new JMenuItem(recents[i]);
			item.setActionCommand(String.valueOf(i));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					menuRecent_actionPerformed(e);
				}
			});
			menuRecent.add(item);
		}
	}

	void menuRecent_actionPerformed(ActionEvent e) {
		if (!askSaveChanges()) {
			return;
		}
		inputFile = recentHandler.getRecent(Integer.parseInt(e.getActionCommand()));
		performOpen();
	}

	/** Reads inputFile into the main table, at most maxEntries entries. */
	public void performOpen() {
		// An empty path does nothing. A missing file is reported and the path forgotten, so a
		// later Save goes through Save As.
		if (inputFile == null || inputFile.length() == 0) {
			return;
		}
		if (!new File(inputFile).exists()) {
			JOptionPane.showMessageDialog(this, "File not found: " + inputFile, "jLog", JOptionPane.ERROR_MESSAGE);
			inputFile = "";
			return;
		}
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// The status table is emptied before the model reads the file.
		stModel.reinit();
		// init answers whether the file was read. Only a successful read becomes the recent file,
		// but the title and the tables are refreshed either way.
		boolean isRead = mainTableModel.init(maxEntries, inputFile);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (isRead) {
			recentFile = inputFile;
			recentHandler.saveRecent(inputFile);
			menuRecent_setup();
		}
		setTitle("jLog - " + inputFile);
		stModel.fireTableDataChanged();
		refreshMainTable();
		// the tracker's worked and confirmed indexes follow the log, and WSJT-X replays its decodes
		if (trackerController != null) {
			trackerController.logChanged(true);
		}
	}

	public void menuFileClose_actionPerformed(ActionEvent e) {
		if (!askSaveChanges()) {
			return;
		}
		// The title goes back to plain jLog and inputFile to empty, so the next Save asks for a
		// name.
		mainTableModel.clear();
		stModel.reinit();
		stModel.fireTableDataChanged();
		inputFile = "";
		setTitle("jLog");
	}

	public void saveFileFromView(String filename) {
		mainTableModel.saveFile(filename, false);
	}

	/**
	 * Offers to save a changed log; false means the user cancelled and the current log stays.
	 */
	boolean askSaveChanges() {
		// If the log is unchanged, or not yet built, the answer is true at once. Cancel or closing
		// the question answers false, and No answers true without saving. Yes saves, first asking
		// for a name when there is no file, and answers what saveFile returns, so a failed save
		// also keeps the current log.
		if (mainTableModel == null || !mainTableModel.isTableDirty()) {
			return true;
		}
		int answer = JOptionPane.showConfirmDialog(this, "Save changes to " + inputFile + "?", "jLog",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
			return false;
		}
		if (answer == JOptionPane.YES_OPTION) {
			if (inputFile == null || inputFile.length() == 0) {
				JFileChooser chooser = new JFileChooser(JLog.jlogUserHomePath);
				chooser.setFileFilter(new FileNameExtensionFilter("jLog files (*.jdb)", "jdb"));
				if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
					return false;
				}
				inputFile = chooser.getSelectedFile().getPath();
			}
			return mainTableModel.saveFile(inputFile, false);
		}
		return true;
	}

	void menuFileExit_actionPerformed(ActionEvent e) {
		handleQuit(null);
	}

	/** Exit from the menu, the window's close box or the desktop's quit request. */
	public void handleQuit(Object e) {
		if (!askSaveChanges()) {
			return;
		}
		// Nothing is shut down when the save question is cancelled. Window position, size and
		// divider go into ScreenManager's position file before any component is disposed.
		ScreenManager.setMainLogFrameLocation(getLocation());
		ScreenManager.setMainLogFrameSize(getSize());
		ScreenManager.setDividerLocation(splitPane.getDividerLocation());
		ScreenManager.savePosFile();
		// The radio display is detached first. Then the keyers and CAT servers, the radios and the
		// network listeners are stopped, before System.exit ends the process.
		if (radioDisplay != null) {
			radioDisplay.close();
		}
		stopRadioTools();
		RadioController.closeAll();
		closeNetworkJobs();
		dispose();
		System.exit(0);
	}

	// ------------------------------------------------------------------ Entry menu

	private EntryEditorController entryEditor = null;
	private LogDialog.FormSupport entryFormSupport = null;
	private RemarkDialog remarkDlg = null;
	private SetCountryDialog countryDlg = null;
	JMenuItem menuEntryNew = new JMenuItem("New");
	JMenuItem menuEntryOpen = new JMenuItem("Open");
	JMenuItem menuEntryDelete = new JMenuItem("Delete");
	JMenuItem menuEntryInsert = new JMenuItem("Insert");
	JMenuItem menuEntryPreset = new JMenuItem("Preset...");
	JMenuItem menuEntryRemark = new JMenuItem("Add Remark...");
	JMenuItem menuEntryContestId = new JMenuItem("Set Contest ID...");
	JMenuItem menuEntryCountry = new JMenuItem("Set Country...");
	JMenuItem menuFileSaveAs = new JMenuItem("Save As...");
	JMenuItem menuFileRecovery = new JMenuItem("Recovery...");

	void menuEntryNew_actionPerformed(ActionEvent e) {
		newEntry(false);
	}

	void menuEntryInsert_actionPerformed(ActionEvent e) {
		newEntry(true);
	}

	/**
	 * Opens the editor on a new contact, appended or inserted before the selected row. A full log
	 * (the registration limit) is refused with the editor controller's message.
	 */
	private void newEntry(boolean insert) {
		// The selected view row becomes the insert position in model terms; -1 means no selection.
		int viewRow = mainTable.getSelectedRow();
		EntryDraft draft;
		try {
			// create throws IllegalStateException when the log is full; the message is shown and
			// no editor opens.
			draft = entryEditor().create(newEntryRow(), insert, viewRow < 0 ? -1 : convertViewRowToModelRow(viewRow));
		} catch (IllegalStateException ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), "jLog Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		isNewEntry = true;
		isEditing = false;
		showEntry(draft);
	}

	/**
	 * The row a new contact starts from: now (UTC) and the preset frequency, mode, power and
	 * configuration; in contest mode also the next sent serial (Contest -> Setup's series).
	 */
	private LogRow newEntryRow() {
		Calendar now = Calendar.getInstance(utcKeeper.getUTC_TZ());
		// One UTC calendar supplies both the date object and its formatted time, so the two always
		// describe the same instant.
		return LogRow.empty().with(0, now.getTime()).with(1, Util.formatTime(now))
				.with(3, Profile.getDefaultFrequency()).with(4, Profile.getDefaultMode())
				.with(5, Profile.getDefaultPower()).with(6, Profile.getDefaultLocation())
				.with(13 + 3, isContestMode ? Util.formatSeqNo(Contest.seqNo) : "");
	}

	public void menuEntryOpen_actionPerformed(ActionEvent e) {
		isNewEntry = false;
		isEditing = true;
		enterDialog();
	}

	/**
	 * Shows the selected row in the editor, editable or view only as isEditing says.
	 */
	public void enterDialog() {
		int viewRow = mainTable.getSelectedRow();
		// With no selection, nothing opens.
		if (viewRow < 0)
			return;
		showEntry(entryEditor().edit(convertViewRowToModelRow(viewRow)));
	}

	EntryEditorController entryEditor() {
		// The controller works on mainTableModel and commits through EntryReferences, the look-ups
		// defined below.
		if (entryEditor == null)
			entryEditor = new EntryEditorController(mainTableModel, new EntryCommit(new EntryReferences()));
		return entryEditor;
	}

	private LogDialog.FormSupport entryFormSupport() {
		if (entryFormSupport == null) {
			if (FrequenciesKeeper.getActiveFrequenciesCount() == 0)
				new FrequenciesKeeper();
			// Built once and cached; later entries reuse it together with the rotor handler it was
			// given.
			entryFormSupport = new LogDialog.FormSupport(countyModel, iotaModel, sectionsTableModel, rotorHandler,
					this::updateRotorFields, MainLogFrame::getContinent, null);
		}
		return entryFormSupport;
	}

	/**
	 * Builds the editor on first use, centred over the frame, with its buttons bound to the handlers
	 * below, then loads the draft in the current contest mode and shows it.
	 */
	private void showEntry(EntryDraft draft) {
		LogDialog.FormSupport support = entryFormSupport();
		// The editor is built and wired only once; later calls only reload it.
		if (editEntryDlg == null) {
			editEntryDlg = new LogDialog(this, mainTableModel, isContestMode);
			editEntryDlg.bindActions(new LogDialog.Actions() {
				public void ok() {
					entryDlg_okActionPerformed();
				}

				public void apply() {
					entryDlg_applyActionPerformed();
				}

				public void cancel() {
					entryDlg_cancelActionPerformed();
				}

				public void previous() {
					entryDlg_stepActionPerformed(-1);
				}

				public void next() {
					entryDlg_stepActionPerformed(1);
				}

				// entryEditor is already set here, because every caller of showEntry has gone
				// through entryEditor() first.
				public int previousNetStatus(int currentStatus) {
					return entryEditor.previousNetStatus(currentStatus);
				}

				public void lookupPrevious(String callsign, int country) {
					showPreviousEntries(callsign);
				}
			});
			// The mode list is filled once, at creation; ModesDialog refills it after a change.
			enterModes();
			Dimension ds = editEntryDlg.getPreferredSize();
			Dimension ws = getSize();
			Point loc = getLocation();
			// Centred the same way as showCentered, and clamped so the dialog never starts beyond
			// the top or left edge.
			editEntryDlg.setLocation(Math.max(0, (ws.width - ds.width) / 2 + loc.x),
					Math.max(0, (ws.height - ds.height) / 2 + loc.y));
		}
		// Copied into LogDialog on every call, so a contest-mode change made since the last entry
		// applies to this one.
		LogDialog.isContestMode = isContestMode;
		// The draft is loaded with the current flags and the Auto state, and what loadDraft
		// returns is handed back to the controller through loaded.
		entryEditor.loaded(editEntryDlg.loadDraft(draft, support, isNewEntry, isEditing, false, isAuto()));
		editEntryDlg.setVisible(true);
	}

	/**
	 * Fills the editor's mode list with the active modes; ModesDialog calls it after a change.
	 */
	public void enterModes() {
		if (editEntryDlg == null)
			return;
		editEntryDlg.modeComboBox.removeAllItems();
		for (Object mode : ModesTreeModel.getActiveModes())
			editEntryDlg.modeComboBox.addItem(mode.toString());
	}

	void entryDlg_okActionPerformed() {
		// A view-only entry closes without committing. A refused commit keeps the editor open,
		// with its message.
		if ((isNewEntry || isEditing) && !commitEntry())
			return;
		closeEntry();
	}

	void entryDlg_applyActionPerformed() {
		// After a successful Apply the editor switches to editing the stored row, which
		// commitEntry has put into the controller, and shows it again.
		if (!commitEntry())
			return;
		isNewEntry = false;
		isEditing = true;
		showEntry(entryEditor.draft());
	}

	void entryDlg_cancelActionPerformed() {
		// The controller discards the draft before the dialog is hidden.
		entryEditor().cancel();
		closeEntry();
	}

	/**
	 * Previous and Next show the row above or below the selected one, view only.
	 */
	void entryDlg_stepActionPerformed(int step) {
		// Steps in view order, so Previous and Next follow the current sort and filter; at the
		// first or last row the step does nothing.
		int viewRow = mainTable.getSelectedRow() + step;
		if (viewRow < 0 || viewRow >= mainTable.getRowCount())
			return;
		mainTable.setRowSelectionInterval(viewRow, viewRow);
		mainTable.scrollRectToVisible(mainTable.getCellRect(viewRow, 0, true));
		isNewEntry = false;
		isEditing = false;
		enterDialog();
	}

	private void closeEntry() {
		// The dialog is hidden, not disposed, so that showEntry can reuse it.
		editEntryDlg.setVisible(false);
		isNewEntry = false;
		isEditing = false;
	}

	/**
	 * Stores the editor's contact through the commit path. A new contact is also appended to
	 * BACKUP.txt and gets its zones from the country file; the editor goes on with the row as stored,
	 * so OK after Apply finds it. A refused entry (for example an empty
	 * call) shows the reason and puts the focus on the field at fault.
	 */
	private boolean commitEntry() {
		try {
			// The controller validates and stores the captured draft, using entryOptions, the net
			// state and a clock for the current UTC time. Its result carries the stored record,
			// the command taken and the next serial.
			EntryEditorController.Committed done = entryEditor.commit(editEntryDlg.captureDraft(), entryOptions(),
					LogDialog.isNetStillActive, () -> Util.formatTime(Calendar.getInstance(utcKeeper.getUTC_TZ())));
			// The serial moves on whatever the command was: entryOptions hands the old value in,
			// and the result hands the next one back.
			Contest.seqNo = done.nextSequence;
			// The stored record's model row is looked up again, because sorting or insertion can
			// put it anywhere.
			int row = mainTableModel.findRecord(done.record, true);
			// Any command other than EDIT stored a new contact. Its zones are filled from the
			// country file and the row is appended to the backup. The controller is then put on
			// that row, so a following OK or Apply edits it instead of storing it again.
			if (done.command != EntryEditorController.Command.EDIT) {
				getZones(row, mainTableModel.getValueAt(row, 2).toString());
				mainTableModel.backupEntry(row);
				entryEditor.edit(row);
			}
			// The view row is -1 when the filter hides the stored row, and then the selection
			// stays where it is.
			int viewRow = convertModelRowToViewRow(row);
			if (viewRow >= 0)
				repositionAndRepaint(viewRow);
			return true;
		} catch (EntryCommit.InvalidEntry ex) {
			JOptionPane.showMessageDialog(editEntryDlg, ex.getMessage(), "jLog Warning", JOptionPane.WARNING_MESSAGE);
			editEntryDlg.focusInvalid(ex.field);
		} catch (IllegalStateException ex) {
			JOptionPane.showMessageDialog(editEntryDlg, ex.getMessage(), "jLog Warning", JOptionPane.WARNING_MESSAGE);
		}
		return false;
	}

	EntryCommit.Options entryOptions() {
		// Exchange formats "3" and "4" switch one option on, and measurement units starting with
		// "mi" select miles. The serial applies only to a new contact in contest mode.
		String exchange = Profile.getExchangeFormatIndex();
		return new EntryCommit.Options(isNewEntry, isEditing, Profile.measurementUnit.startsWith("mi"),
				exchange.equals("3") || exchange.equals("4"), isContestMode && isNewEntry, false, Contest.seqNo, LogDialog.netStatus,
				Profile.getStrengthValue(), "", Util.getDatePattern2(), Locale.getDefault(), utcKeeper.getUTC_TZ());
	}

	/**
	 * The look-ups the commit path needs: country and continent from the country file, state codes
	 * from the county table or the subdivision files, section abbreviations, band names and the
	 * country's prefix as its label.
	 */
	final class EntryReferences implements EntryCommit.References {
		public String state(int country, String prefix, String enteredValue) {
			// Empty input gives empty. For country codes 291, 6 and 110 the county table shortens
			// the state. Any other country needs its own subdivision file, named by its code, and
			// gives empty without one; the file is read again on each call.
			if (enteredValue.isEmpty())
				return "";
			if (country == 291 || country == 6 || country == 110)
				return CountyTableModel.stateToShort(enteredValue);
			if (!new File(Subdivisions.subdivPath + country + ".xml").isFile())
				return "";
			Subdivisions subs = new Subdivisions();
			subs.readFile(country, prefix);
			return subs.primaryToShort(enteredValue);
		}

		public String section(String number) {
			// A blank section number gives blank; anything else gets the sections table's short
			// form.
			return number.isEmpty() ? "" : sectionsTableModel.getShort(number);
		}

		public String band(String frequency) {
			return Util.convertFreqToFreqBand(frequency);
		}

		public EntryCommit.Country country(String call, String date) {
			// An unknown call gives country code -1 and no continent. A known call has its country
			// file name converted to an ADIF code.
			int index = countryDb.getIndex(call, date);
			int code = index < 0 ? -1 : ADIF.getIndex(countryDb.getCountry(index));
			return new EntryCommit.Country(code, index < 0 ? "" : countryDb.getContinent(index));
		}

		public String countryLabel(int code) {
			// Codes 0 and below have no prefix label.
			return code > 0 ? ADIF.getPrefix(code) : "";
		}
	}

	void menuEntryDelete_actionPerformed(ActionEvent e) {
		// The confirmation counts the selected rows, so three rows ask "Delete 3 entries?".
		int[] viewRows = mainTable.getSelectedRows();
		if (viewRows.length == 0)
			return;
		int answer = JOptionPane.showConfirmDialog(this, "Delete " + viewRows.length + " entries?", "jLog Delete",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (answer != JOptionPane.YES_OPTION)
			return;
		// All view rows are converted before anything is deleted, so every index still refers to
		// the model as it stood when the user chose.
		int[] rows = new int[viewRows.length];
		for (int i = 0; i < viewRows.length; i++)
			rows[i] = convertViewRowToModelRow(viewRows[i]);
		mainTableModel.deleteRows(rows);
	}

	void menuEntryGoto_actionPerformed(ActionEvent e) {
		// A new dialog with its own OK listener is built on every call.
		gotoDlg = new GotoDialog(this, "Goto", false);
		gotoDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				okButton_okActionPerformed(e);
			}
		});
		gotoDlg.setLocationRelativeTo(this);
		gotoDlg.setVisible(true);
	}

	/**
	 * Goto OK: a date moves to the first entry on or after it, a line number to that line.
	 */
	void okButton_okActionPerformed(ActionEvent e) {
		// A date goes through getDateIndex. A line number is one-based, so 25 selects model row
		// 24. An unreadable number shows an error and leaves the dialog open, because the dialog
		// is disposed only after parsing. The row is shown only if it exists and the filter does
		// not hide it.
		String text = gotoDlg.dateTextField.getText().trim();
		int row;
		if (gotoDlg.dateRadioButton.isSelected()) {
			row = mainTableModel.getDateIndex(text);
		} else {
			try {
				row = Integer.parseInt(text) - 1;
			} catch (NumberFormatException ex) {
				JOptionPane.showMessageDialog(gotoDlg, "Illegal line number", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
		gotoDlg.dispose();
		if (row >= 0 && row < mainTableModel.getRowCount() && convertModelRowToViewRow(row) >= 0) {
			mainTable.clearSelection();
			repositionAndRepaint(convertModelRowToViewRow(row));
		}
	}

	void menuEntryPreset_actionPerformed(ActionEvent e) {
		ManualDialog dlg = new ManualDialog(this, "Presets", true);
		showCentered(dlg);
	}

	void menuEntryRemark_actionPerformed(ActionEvent e) {
		// Nothing happens without a selection. The dialog and its OK listener are created once and
		// reused.
		if (mainTable.getSelectedRowCount() == 0)
			return;
		if (remarkDlg == null) {
			remarkDlg = new RemarkDialog(this, "jLog Add Remark", false);
			remarkDlg.okButton.addActionListener(ev -> remarkDlg_okActionPerformed(ev));
		}
		showCentered(remarkDlg);
	}

	/**
	 * Puts the remark before or after the remarks of every selected row, joined with ", ".
	 */
	void remarkDlg_okActionPerformed(ActionEvent e) {
		// The remark goes into column 12 of each selected row. Empty remarks take the text as it
		// is; otherwise Append gives "old, new" and Prepend "new, old". For example, "via bureau"
		// plus "direct" gives "via bureau, direct" or "direct, via bureau".
		String remark = remarkDlg.remarkTextField.getText().trim();
		boolean append = remarkDlg.appendRadioButton.isSelected();
		remarkDlg.dispose();
		for (int viewRow : mainTable.getSelectedRows()) {
			int row = convertViewRowToModelRow(viewRow);
			String remarks = (String) mainTableModel.getValueAt(row, 12);
			if (remarks.length() == 0)
				mainTableModel.setValueAt(remark, row, 12);
			else
				mainTableModel.setValueAt(append ? remarks + ", " + remark : remark + ", " + remarks, row, 12);
		}
	}

	void menuEntrySetConfig_actionPerformed(ActionEvent e) {
		configDlg = new SetConfigDialog(this, "Set Configuration", false);
		configDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				configDlg_okActionPerformed(e);
			}
		});
		configDlg.setLocationRelativeTo(this);
		configDlg.setVisible(true);
	}

	/**
	 * Writes the chosen configuration into column 6 of every selected row.
	 */
	void configDlg_okActionPerformed(ActionEvent e) {
		// The chosen configuration is written as text, converting the rows from view to model one
		// by one.
		String config = configDlg.configComboBox.getSelectedItem().toString();
		configDlg.dispose();
		for (int viewRow : mainTable.getSelectedRows())
			mainTableModel.setValueAt(config, convertViewRowToModelRow(viewRow), 6);
	}

	void menuEntryContestId_actionPerformed(ActionEvent e) {
		SetContestIdDialog dlg = new SetContestIdDialog(this, "Set Contest ID", true, mainTableModel);
		showCentered(dlg);
	}

	void menuEntryCountry_actionPerformed(ActionEvent e) {
		// Only the first selected row fills the dialog, but OK applies the choice to every
		// selected row.
		int viewRow = mainTable.getSelectedRow();
		if (viewRow < 0)
			return;
		int row = convertViewRowToModelRow(viewRow);
		countryDlg = new SetCountryDialog(this, "Set Country", true);
		countryDlg.countryList.setListData(ADIF.countries());
		countryDlg.messageLabel.setText("for:  " + mainTableModel.getValueAt(row, 2));
		// The stored code sits in additional column 2. A value that is not a number reads as -1,
		// which selects nothing and leaves NO-DXCC clear, while 0 ticks NO-DXCC.
		int code = EntryCommit.integer(mainTableModel.getAdditional(row, 2), -1);
		if (code > 0)
			countryDlg.countryList.setSelectedValue(ADIF.getCountry(code), true);
		countryDlg.noDxccCheckBox.setSelected(code == 0);
		countryDlg.okButton.addActionListener(ev -> countryDlg_okActionPerformed(ev));
		showCentered(countryDlg);
	}

	/**
	 * Stores the chosen country (0 for NO-DXCC), its continent, zones and prefix in every selected
	 * row.
	 */
	void countryDlg_okActionPerformed(ActionEvent e) {
		Object selected = countryDlg.countryList.getSelectedValue();
		// NO-DXCC or no selection stores 0; otherwise the chosen name's ADIF code is stored.
		int code = countryDlg.noDxccCheckBox.isSelected() || selected == null ? 0 : ADIF.getIndex(selected.toString());
		countryDlg.dispose();
		for (int viewRow : mainTable.getSelectedRows()) {
			int row = convertViewRowToModelRow(viewRow);
			// A zone written with '/' or '-' after its first character is stored blank, so "37/38"
			// stores empty and "14" stores 14. The continent goes to additional column 11 and the
			// zones to 7 and 8, then the row's flexible columns are recomputed.
			String itu = code > 0 ? ADIF.getItuZone(code) : "";
			String cq = code > 0 ? ADIF.getCqZone(code) : "";
			mainTableModel.setAdditional(Integer.toString(code), row, 2);
			mainTableModel.setAdditional(code > 0 ? ADIF.getContinent(code) : "", row, 11);
			mainTableModel.setAdditional(itu.indexOf('/') > 0 || itu.indexOf('-') > 0 ? "" : itu, row, 7);
			mainTableModel.setAdditional(cq.indexOf('/') > 0 || cq.indexOf('-') > 0 ? "" : cq, row, 8);
			mainTableModel.updateUserDefinedRow(row);
		}
	}

	void menuFileSave_actionPerformed(ActionEvent e) {
		// Without a file name, Save behaves as Save As.
		if (inputFile == null || inputFile.length() == 0)
			menuFileSaveAs_actionPerformed(e);
		else
			mainTableModel.saveFile(inputFile, false);
	}

	void menuFileSaveAs_actionPerformed(ActionEvent e) {
		// The chooser opens in the current file's folder, or in the default folder when there is
		// no file. ".jdb" is appended unless the name already ends with it in any case, so "field"
		// becomes "field.jdb" and "Field.JDB" stays. inputFile and the title change only after a
		// successful save.
		JFileChooser chooser = new JFileChooser(inputFile == null || inputFile.length() == 0 ? null : new File(inputFile).getParentFile());
		chooser.setFileFilter(new FileNameExtensionFilter("jLog files (*.jdb)", "jdb"));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		String name = chooser.getSelectedFile().getPath();
		if (!name.toLowerCase().endsWith(".jdb"))
			name = name + ".jdb";
		if (mainTableModel.saveFile(name, false)) {
			inputFile = name;
			setTitle("jLog - " + inputFile);
		}
	}

	void menuFileRecovery_actionPerformed(ActionEvent e) {
		BackupList dlg = new BackupList(this, "jLog Recovery", true, mainTableModel);
		showCentered(dlg);
	}


	public boolean isAuto() {
		return autoCheckBoxMenuItem.isSelected();
	}

	public void setAuto(boolean auto) {
		autoCheckBoxMenuItem.setSelected(auto);
	}

	public void updateCountryFields(int dxcc, boolean isManual, String call) {
	}

	/**
	 * A country name the DXCC list does not know: asked once per name, when manual, in the country
	 * dialog; the answer holds for the rest of the session.
	 */
	public int resolveAdifCountry(String name, boolean manual, String call, String date) {
		// The session is built on first use, with the ADIF catalog and a chooser dialog owned by
		// this frame, and is kept for the frame's life.
		if (countrySession == null)
			countrySession = new CountryResolutionSession(ADIF.catalog(),
					request -> AdifReferenceAdapter.choose(this, ADIF.catalog(), request));
		return countrySession.resolve(name, manual, call, date);
	}

	// ------------------------------------------------------------------ View menu

	void menuViewFind_actionPerformed(ActionEvent e) {
		// findString is shared with Find Next, so a later Find Next continues from the row after
		// the match.
		findDlg = new FindDialog(this, "Find", false);
		findDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				findDlg_okActionPerformed(e);
			}
		});
		findDlg.findTextField.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				findDlg_okActionPerformed(e);
			}
		});
		findDlg.setLocationRelativeTo(this);
		findDlg.setVisible(true);
	}

	void findDlg_okActionPerformed(ActionEvent e) {
		findString = findDlg.findTextField.getText().trim();
		findDlg.dispose();
		findNext();
	}

	/**
	 * Looks for the find text in the rows below the selected one (all rows with no selection), in
	 * the order shown, ignoring case; the first row holding it in any column is selected.
	 */
	void findNext() {
		// An empty search does nothing. The scan starts at the row after the selection, row 0 when
		// getSelectedRow is -1, and does not wrap round. A miss shows a notice that closes after 3
		// seconds.
		if (findString.length() == 0)
			return;
		String text = findString.toUpperCase();
		int rows = mainTable.getRowCount();
		for (int row = mainTable.getSelectedRow() + 1; row < rows; row++) {
			for (int col = 0; col < mainTable.getColumnCount(); col++) {
				Object value = mainTable.getValueAt(row, col);
				// Each cell goes through getFrqString, so numbers are compared in their log form
				// (14.0 as "14") and other values by toString. A Date cell is therefore matched by
				// Date.toString, not by the table's date format.
				if (value != null && getFrqString(value).toUpperCase().contains(text)) {
					repositionAndRepaint(row);
					return;
				}
			}
		}
		showMessageWithTimeout("'" + findString + "' not found", "jLog Find", 3, null);
	}

	void menuViewSearch_actionPerformed(ActionEvent e) {
		searchDlg = new AdvancedSearchDialog(this, "Search", false);
		searchDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				viewFilter_okActionPerformed(e);
			}
		});
		searchDlg.setLocationRelativeTo(this);
		searchDlg.setVisible(true);
	}

	/**
	 * Copies the search dialog's fields into the filter fields and shows only the rows the
	 * MainLogFrame$225 filter accepts; with every field blank all rows are shown again.
	 */
	void viewFilter_okActionPerformed(ActionEvent e) {
		// The dialog's fields are copied first. A blank date or frequency operator clears the low
		// value, and the high values are kept only for the '><' range operator.
		filterCall = searchDlg.callsignTextField.getText().trim();
		filterDateOp = String.valueOf(searchDlg.dateOpComboBox.getSelectedItem());
		filterDateLow = filterDateOp.isEmpty() ? "" : searchDlg.dateLowTextField.getText().trim();
		filterDateHigh = filterDateOp.equals("><") ? searchDlg.dateHighTextField.getText().trim() : "";
		filterFrqOp = String.valueOf(searchDlg.frqOpComboBox.getSelectedItem());
		filterFrqLow = filterFrqOp.isEmpty() ? "" : String.valueOf(searchDlg.frqLowComboBox.getSelectedItem());
		filterFrqHigh = filterFrqOp.equals("><") ? String.valueOf(searchDlg.frqHighComboBox.getSelectedItem()) : "";
		filterMode = String.valueOf(searchDlg.modeComboBox.getSelectedItem());
		filterMode2 = String.valueOf(searchDlg.mode2ComboBox.getSelectedItem());
		filterConfig = String.valueOf(searchDlg.configComboBox.getSelectedItem());
		// -1 from a combo box with no selection becomes 0, which means any.
		filterSent = Math.max(0, searchDlg.qslSentComboBox.getSelectedIndex());
		filterReceived = Math.max(0, searchDlg.qslReceivedComboBox.getSelectedIndex());
		searchDlg.dispose();

		// Dates go through Country.convLogDate, whose negative answer marks text it cannot read.
		// In that case a warning appears and the previous row filter stays in place.
		int dateLow = filterDateLow.isEmpty() ? 0 : Country.convLogDate(filterDateLow);
		int dateHigh = filterDateHigh.isEmpty() ? 0 : Country.convLogDate(filterDateHigh);
		if (dateLow < 0 || dateHigh < 0) {
			JOptionPane.showMessageDialog(this, "Please enter dates as yyyy-mm-dd", "jLog Search",
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		// Frequencies are the MHz text times 1000, rounded, so "14.074" gives 14074. Text that is
		// not a number leaves its bound at 0, just as the row filter treats such rows.
		int frqLow = 0;
		int frqHigh = 0;
		try {
			frqLow = filterFrqLow.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(filterFrqLow) * 1000);
			frqHigh = filterFrqHigh.isEmpty() ? 0 : (int) Math.round(Double.parseDouble(filterFrqHigh) * 1000);
		} catch (NumberFormatException ex) {
		}
		// Stars alone count as no callsign, so a filter of "*" does not switch filtering on.
		isFiltering = filterCall.replace('*', ' ').trim().length() > 0 || !filterDateLow.isEmpty()
				|| !filterFrqLow.isEmpty() || !filterMode.isEmpty() || !filterMode2.isEmpty()
				|| !filterConfig.isEmpty() || filterSent > 0 || filterReceived > 0;
		// A null filter shows every row again.
		mainTableSorter.setRowFilter(isFiltering ? searchRowFilter(dateLow, dateHigh, frqLow, frqHigh) : null);
		// With a filter on, the title shows the view and model counts, for example "12 of 340
		// entries shown".
		setTitle("jLog - " + inputFile + (isFiltering ? "  (" + mainTable.getRowCount() + " of "
				+ mainTableModel.getRowCount() + " entries shown)" : ""));
		// After filtering, the last visible row is selected, which also refreshes the previous-QSO
		// table.
		selectAndScrollToLastLine();
	}

	/**
	 * Decides row by row whether a log table entry passes the current filter held in the static
	 * filter fields. Date, callsign, frequency, mode, configuration and, optionally, the S/R QSL
	 * flags are read from fixed model columns. Every criterion must hold, and an empty or zero
	 * criterion accepts any row. Date bounds use the integer form that Country.convLogDate
	 * returns; frequency bounds are compared with the row frequency after it is multiplied by
	 * 1000. dateHigh and frqHigh are read only by the '><' range operator.
	 */
	static RowFilter<Object, Object> searchRowFilter(final int dateLow, final int dateHigh, final int frqLow,
			final int frqHigh) {
		return new RowFilter<Object, Object>() {
			@Override
			public boolean include(final Entry<?, ?> entry) {
				// These stay -1 unless the QSL check is on and both headers are found.
				int sQslColumn = -1;
				int rQslColumn = -1;
				final String call = (String) entry.getValue(2);
				final Date date = (Date) entry.getValue(0);
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// The row date is formatted and then converted with the same convLogDate, so its
				// value compares directly with dateLow and dateHigh, which came through the same
				// conversion.
				final String dt = sdf.format(date);
				final int iDt = Country.convLogDate(dt);
				final String frq = MainLogFrame.getFrqString(entry.getValue(3));
				long temp = 0L;
				// Text that is not a number leaves temp at 0, so the row compares as 0. Text 14 becomes
				// 14000 and 3.5 becomes 3500.
				try {
					temp = Math.round(Double.parseDouble(frq) * 1000);
				} catch (final NumberFormatException ex) {
				}
				final int iFrq = (int) temp;
				final String md = (String) entry.getValue(4);
				final String conf = (String) entry.getValue(6);
				boolean sQsl = false;
				boolean rQsl = false;
				// The QSL columns are found by header S and R. If either is missing, getColumn throws
				// before any flag is read, so both flags stay false.
				if (AdvancedSearchDialog.isQslAvailable) {
					try {
						sQslColumn = MainLogFrame.mainTable.getColumn("S").getModelIndex();
						rQslColumn = MainLogFrame.mainTable.getColumn("R").getModelIndex();
						sQsl = (boolean) entry.getValue(sQslColumn);
						rQsl = (boolean) entry.getValue(rQslColumn);
					} catch (final IllegalArgumentException ex2) {
					}
				}
				// A '*' (char 42) anywhere in the filter selects a prefix test on the raw callsign.
				// Otherwise both sides go through LogTableModel.actualCallsign first. The stars are
				// stripped from an upper-cased copy; the shared filter field keeps them for every row.
				final boolean isAmbigious = MainLogFrame.filterCall.indexOf(42) >= 0;
				final String filterCall = MainLogFrame.filterCall.replace('*', ' ').trim().toUpperCase();
				// Operators: '=' means exact, '>=' and '<=' compare with the low bound, and '><' is
				// inclusive between low and high. Mode matches filterMode or filterMode2, ignoring case.
				// filterSent and filterReceived use 0 for any, 1 for not set and 2 for set.
				final boolean res = (filterCall.isEmpty() || !isAmbigious
						&& LogTableModel.actualCallsign(call).startsWith(LogTableModel.actualCallsign(filterCall))
						|| isAmbigious && call.startsWith(LogTableModel.actualCallsign(filterCall)))
						&& (MainLogFrame.filterDateLow.isEmpty() || (MainLogFrame.filterDateOp.equals("=") && iDt == dateLow)
								|| (MainLogFrame.filterDateOp.equals(">=") && iDt >= dateLow)
								|| (MainLogFrame.filterDateOp.equals("<=") && iDt <= dateLow)
								|| (MainLogFrame.filterDateOp.equals("><") && iDt >= dateLow && iDt <= dateHigh))
						&& (MainLogFrame.filterFrqLow.isEmpty() || (MainLogFrame.filterFrqOp.equals("=") && iFrq == frqLow)
								|| (MainLogFrame.filterFrqOp.equals(">=") && iFrq >= frqLow)
								|| (MainLogFrame.filterFrqOp.equals("<=") && iFrq <= frqLow)
								|| (MainLogFrame.filterFrqOp.equals("><") && iFrq >= frqLow && iFrq <= frqHigh))
						&& ((MainLogFrame.filterMode.isEmpty() && MainLogFrame.filterMode2.isEmpty())
								|| md.equalsIgnoreCase(MainLogFrame.filterMode) || md.equalsIgnoreCase(MainLogFrame.filterMode2))
						&& (MainLogFrame.filterConfig.isEmpty() || conf.equalsIgnoreCase(MainLogFrame.filterConfig))
						&& (MainLogFrame.filterSent == 0
								|| (MainLogFrame.filterSent == 1 && !sQsl)
								|| (MainLogFrame.filterSent == 2 && sQsl))
						&& (MainLogFrame.filterReceived == 0 || (MainLogFrame.filterReceived == 1 && !rQsl)
								|| (MainLogFrame.filterReceived == 2 && rQsl));
				return res;
			}
		};
	}

	/** Shows the previous QSOs with the station typed into the search field. */
	public void searchTextField_actionPerformed(ActionEvent e) {
		// The text is trimmed and upper-cased; empty input does nothing.
		String call = searchTextField.getText().trim().toUpperCase();
		if (call.length() == 0) {
			return;
		}
		showPreviousEntries(call);
	}

	void mainTable_selectionChanged() {
		// Refreshes the previous-QSO table for the selected row's call and puts that call's
		// country into the status table. The country is looked up with today's date, not with the
		// QSO's date.
		int viewRow = mainTable.getSelectedRow();
		if (viewRow < 0) {
			return;
		}
		int modelRow = convertViewRowToModelRow(viewRow);
		String call = mainTableModel.getValueAt(modelRow, 2).toString();
		showPreviousEntries(call);
		int ix = countryDb.getIndex(call, LocalDate.now().toString());
		stModel.clearDisplay();
		stModel.setCountry(countryDb.getCountry(ix));
		stModel.fireTableDataChanged();
	}

	/** Lists the log's QSOs with this station in the previous-QSO table. */
	void showPreviousEntries(String call) {
		// findEntries answers at most maxPreviousEntries model rows, and the list ends early at
		// the first -1. Each match is copied into a LogRow for the second model, which is why the
		// submissions refresh this table after marking rows.
		int[] matches = mainTableModel.findEntries(call, false, false, maxPreviousEntries);
		ArrayList<LogRow> rows = new ArrayList<>();
		for (int k = 0; k < matches.length && matches[k] != -1; k++) {
			rows.add(mainTableModel.record(matches[k]).row());
		}
		previousTableModel.displayRows(rows);
		previousTableRepaint(rows.size());
	}

	public int getViewSelector() {
		return viewSelector;
	}

	public void setViewSelector(int view) {
		viewSelector = view;
	}

	/** Shows the stored columns of the view again, after the flexible columns changed. */
	public void resetViews2(int view) {
		// A view with no stored columns leaves both tables as they are.
		String line = Profile.getViewColumn(view);
		if (!line.isEmpty())
			applyColumnViewToTables(line);
	}

	public void applyColumnViewToTables(String line) {
		// The main table goes through the column manager, while the previous table is rebuilt.
		// Then the radio item of the current view is selected; view 2, for example, selects
		// menuViewViews[1].
		updateColumnView(mainTable, line, true);
		updateColumnView(previousTable, line, false);
		for (int i = 0; i < menuViewViews.length; i++)
			menuViewViews[i].setSelected(i + 1 == getViewSelector());
	}

	/** The columns of the selected view, or of the main table as it stands when none is stored. */
	public String rebuildView2() {
		String line = Profile.getViewColumn(getViewSelector());
		// When the view has nothing stored, the main table's present layout is captured instead.
		return line.isEmpty() ? LogColumnViews.capture(mainTable) : line;
	}

	public void updateColumnView(JTable table, String line, boolean isMain) {
		// parse reads the stored line for a model with this many columns.
		List<ViewColumn> view = LogColumnViews.parse(line, table.getModel().getColumnCount());
		if (isMain)
			LogColumnViews.apply(table, tcManager, view, true);
		else
			LogColumnViews.rebuild(table, view, column -> {
				// the renderers jbInit gives date, time and frequency
				if (column.getModelIndex() == 0)
					column.setCellRenderer(new LogCellRenderers.MyDateCellRenderer());
				else if (column.getModelIndex() == 1)
					column.setCellRenderer(new LogCellRenderers.MyTimeCellRenderer());
				else if (column.getModelIndex() == 3)
					column.setCellRenderer(new LogCellRenderers.MyFreqCellRenderer());
			});
	}

	/** A double click on a table header fits the columns of both tables to their contents. */
	public void addHeaderListeners() {
		// One listener serves both headers, so a double click on either header resizes both
		// tables.
		MouseAdapter headerListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// Switches both the main and previous log tables to auto-resize mode 0 (off), so
					// the widths that resizeColumnWidth then sets for each table are not rescaled to
					// fill the view.
					Timer timer = new Timer(50, new ActionListener() {
						public void actionPerformed(final ActionEvent ae) {
							MainLogFrame.mainTable.setAutoResizeMode(0);
							MainLogFrame.previousTable.setAutoResizeMode(0);
							MainLogFrame.resizeColumnWidth(MainLogFrame.mainTable);
							MainLogFrame.resizeColumnWidth(MainLogFrame.previousTable);
						}
					});
					// The timer fires once, 50 ms after the double click, on the Swing thread.
					timer.setRepeats(false);
					timer.start();
				}
			}
		};
		mainTable.getTableHeader().addMouseListener(headerListener);
		previousTable.getTableHeader().addMouseListener(headerListener);
	}

	public void selectAndScrollToLastLine() {
		// An empty view selects nothing.
		int rows = mainTable.getRowCount();
		if (rows > 0) {
			mainTable.setRowSelectionInterval(rows - 1, rows - 1);
			mainTable.scrollRectToVisible(mainTable.getCellRect(rows - 1, 0, true));
		}
	}

	public void positionView() {
		selectAndScrollToLastLine();
	}

	public void refreshMainTable() {
		// The data comes first, then the widths from the new content, and finally the last row is
		// selected and scrolled into view.
		mainTableModel.fireTableDataChanged();
		resizeColumnWidth(mainTable);
		selectAndScrollToLastLine();
	}

	public int convertViewRowToModelRow(int viewRow) {
		// Every caller in this class passes a row taken from the table's selection or a
		// bounds-checked one.
		return mainTable.convertRowIndexToModel(viewRow);
	}

	public int convertModelRowToViewRow(int modelRow) {
		// Answers -1 for a model row that the filter hides; commitEntry and the Goto handler test
		// for that before selecting.
		return mainTable.convertRowIndexToView(modelRow);
	}

	public static void repositionAndRepaint(int viewRow) {
		// Static so that code outside the instance can select a view row. The selection change
		// also runs mainTable_selectionChanged, which refreshes the lower tables.
		mainTable.setRowSelectionInterval(viewRow, viewRow);
		mainTable.scrollRectToVisible(mainTable.getCellRect(viewRow, 0, true));
		mainTable.repaint();
	}

	public void previousTableRepaint(int rows) {
		resizeColumnWidth(previousTable);
		previousTable.repaint();
	}

	/** Sets each column to the width of its widest cell or header, at most 300 pixels. */
	public static void resizeColumnWidth(JTable table) {
		// Each column starts from its header's width plus 4, or 15 without a header, grows to its
		// widest cell plus 4 and is capped at 300. A header of 40 and a widest cell of 120 give
		// 124; a 400-pixel remark gives 300. Every row is rendered, so the time taken grows with
		// the log's length.
		TableColumnModel columnModel = table.getColumnModel();
		for (int column = 0; column < table.getColumnCount(); column++) {
			int width = table.getTableHeader() == null ? 15 : table.getTableHeader().getDefaultRenderer()
					.getTableCellRendererComponent(table, table.getColumnName(column), false, false, -1, column)
					.getPreferredSize().width + 4;
			for (int row = 0; row < table.getRowCount(); row++) {
				Component comp = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
				width = Math.max(comp.getPreferredSize().width + 4, width);
			}
			columnModel.getColumn(column).setPreferredWidth(Math.min(width, 300));
		}
	}

	/** True for the R column while paper QSLs (additional column 1) confirm countries. */
	public boolean isActiveQslColumn(String columnName) {
		return columnName.equals("R") && getQslSourceColumn() == 1;
	}

	/**
	 * Additional column the status table counts as confirmed: eQSL for source "E", LoTW for "L",
	 * otherwise the paper QSL received column.
	 */
	public static int getQslSourceColumn() {
		// Any other source, including none, gives 1; "E", for example, gives 44.
		String source = Profile.getQslSource();
		if ("E".equals(source)) {
			return 44;
		}
		if ("L".equals(source)) {
			return 48;
		}
		return 1;
	}

	/** Shows import-log.txt of the last import in the log viewer. */
	public void showImportLog() {
		// The static logViewer is replaced, so messages written through it afterwards go to this
		// window.
		logViewer = new LogViewer(this, "Import Log", false);
		logViewer.setVisible(true);
		new SwingWorker<Boolean, Entry>() {
			@Override
			public Boolean doInBackground() {
				// A missing or unreadable file is ignored without a message, and the worker still returns
				// true, so Task completed appears unless get throws.
				try {
					final InputStream ins = new FileInputStream(JLog.jlogUserHomePath + "/import-log.txt");
					final DataInput dinp = new DataInputStream(ins);
					// readLine returns null at end of file, which ends the loop. Each line gets CRLF
					// appended before display.
					for (String line = dinp.readLine(); line != null; line = dinp.readLine()) {
						MainLogFrame.logViewer.updateTextArea(String.valueOf(new StringBuilder(String.valueOf(line)).append("\r\n")));
					}
					ins.close();
				} catch (final FileNotFoundException fnfe) {
				} catch (final Exception ex) {
				}
				return true;
			}

			@Override
			public void done() {
				try {
					boolean res = false;
					res = (boolean) this.get();
					if (res) {
						MainLogFrame.logViewer.updateTextArea("Task completed.\r\n");
					}
				} catch (final InterruptedException ex) {
					ex.printStackTrace();
				} catch (final Exception ex2) {
					ex2.printStackTrace();
				}
			}
		}.execute();
	}

	public void showMessageWithTimeout(String message, String title, int seconds, Object icon) {
		// The dialog is not modal, so the caller goes on at once. The timer disposes the dialog
		// after the given seconds; 12, for example, gives 12000 ms.
		JOptionPane pane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE);
		final javax.swing.JDialog dialog = pane.createDialog(this, title);
		dialog.setModal(false);
		Timer timer = new Timer(seconds * 1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		timer.setRepeats(false);
		timer.start();
		dialog.setVisible(true);
	}

	// ------------------------------------------------------------------ Report menu

	void menuReportDuplicates_actionPerformed(ActionEvent e) {
		duplicatesDlg = new DuplicatesDialog(this, "Duplicates", false);
		duplicatesDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				duplicatesDlg_okActionPerformed(e);
			}
		});
		duplicatesDlg.setLocationRelativeTo(this);
		duplicatesDlg.setVisible(true);
	}

	/** Matches on the fields ticked in the dialog, then merges or deletes through DuplicateChecker. */
	void duplicatesDlg_okActionPerformed(ActionEvent e) {
		// Eight flags in the dialog's order (date, time, station, frequency, mode, sent, received,
		// end) say which fields the matching uses.
		boolean[] keys = {duplicatesDlg.dateCheckBox.isSelected(), duplicatesDlg.timeCheckBox.isSelected(),
				duplicatesDlg.stationCheckBox.isSelected(), duplicatesDlg.frequencyCheckBox.isSelected(),
				duplicatesDlg.modeCheckBox.isSelected(), duplicatesDlg.sentCheckBox.isSelected(),
				duplicatesDlg.rcvdCheckBox.isSelected(), duplicatesDlg.endCheckBox.isSelected()};
		DuplicateOptions options = new DuplicateOptions(duplicatesDlg.autoDeleteCheckBox.isSelected(),
				duplicatesDlg.mergeCheckBox.isSelected(), keys, Locale.getDefault(Locale.Category.FORMAT),
				TimeZone.getDefault());
		duplicatesDlg.dispose();
		// DuplicateChecker gets both models and the main table, together with the default format
		// locale and time zone.
		new DuplicateChecker(mainTableModel, previousTableModel, mainTable, this).run(options);
	}

	/** Recounts the status table from every entry of the main table. */
	public static void rebuildStatus() {
		// Each row is registered with several values. These are its country code from additional
		// column 2 (-1 when not a number) and its date as yyyy-MM-dd (blank when the cell is not a
		// Date). Then come call, frequency and mode, the confirmation column picked by
		// getQslSourceColumn, and additional columns 10, 44 and 48.
		stModel.reinit();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (int row = 0; row < mainTableModel.getRowCount(); row++) {
			Object date = mainTableModel.getValueAt(row, 0);
			int dxcc = -1;
			try {
				dxcc = Integer.parseInt(mainTableModel.getAdditional(row, 2));
			}
			catch (NumberFormatException ex) {
			}
			stModel.registerCountry(dxcc, date instanceof Date ? sdf.format((Date) date) : "",
					mainTableModel.getValueAt(row, 2).toString(), mainTableModel.getValueAt(row, 3).toString(),
					mainTableModel.getValueAt(row, 4).toString(), mainTableModel.getAdditional(row, getQslSourceColumn()),
					mainTableModel.getAdditional(row, 10), mainTableModel.getAdditional(row, 44),
					mainTableModel.getAdditional(row, 48));
		}
		stModel.fireTableDataChanged();
	}

	/** The station's continent: the country file's where it names the same DXCC entity, else ADIF's. */
	public static String getContinent(int dxcc, String call) {
		// Today's date picks the prefix rule. If that rule's country is a different entity from
		// dxcc, ADIF's continent for dxcc is used instead.
		int ix = countryDb.getIndex(call, LocalDate.now().toString());
		if (ADIF.getIndex(countryDb.getCountry(ix)) == dxcc) {
			return countryDb.getContinent(ix);
		}
		return ADIF.getContinent(dxcc);
	}

	/**
	 * Writes the ITU and CQ zones of the row's station from the country file; false when the file
	 * has none for it.
	 */
	public boolean getZones(int row, String call) {
		// The call is looked up for today. If either zone is blank nothing is written and the
		// answer is false, so any existing zones stay.
		int ix = countryDb.getIndex(call, LocalDate.now().toString());
		String itu = countryDb.getItuZone(ix);
		String cq = countryDb.getCqZone(ix);
		if (itu.length() == 0 || cq.length() == 0) {
			return false;
		}
		mainTableModel.setAdditional(itu, row, 7);
		mainTableModel.setAdditional(cq, row, 8);
		return true;
	}

	// ------------------------------------------------------------------ Contest menu

	// ------------------------------------------------------------------ Spot menu

	void menuSpotLog_actionPerformed(ActionEvent e) {
		// The dialog is reused while it is displayable. A new one connects by itself when
		// auto-connect is on, and is connected here otherwise.
		if (spotLogDlg == null || !spotLogDlg.isDisplayable()) {
			spotLogDlg = new SpotLogDialog(this, "Spots", false);
			spotLogDlg.closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					spotCloseButton_actionPerformed(e);
				}
			});
			// with auto-connect the dialog has connected itself
			if (!Profile.isDxcAuto()) {
				spotLogDlg.restartDxcHandler();
			}
		}
		spotLogDlg.setVisible(true);
	}

	void spotCloseButton_actionPerformed(ActionEvent e) {
		spotLogDlg.setVisible(false);
	}

	public static void setDxcConnected(boolean connected) {
		// Dark green while connected, gray otherwise.
		dxcLabel.setForeground(connected ? new Color(0, 128, 0) : Color.GRAY);
	}

	// ------------------------------------------------------------------ Tools menu

	public void menuToolsProfile_actionPerformed(ActionEvent e) {
		showCentered(new ProfileDialog(this, "jLog Profile", true));
	}

	void menuToolsRadio_actionPerformed(int slot) {
		RadioController.setActiveRadio(slot);
	}

	/**
	 * Takes over a committed profile: its registration sets the entry limit, its station position
	 * the rotor's own position.
	 */
	public void applyProfileChanges(ProfileSettings oldSettings, ProfileSettings newSettings) {
		// The registration and the rotor are rebuilt from the committed profile. A rotor that
		// cannot be built only prints a line, and the previous rotor stays in use.
		registration = RegistrationVerifier.fromProfile(minimumEntries);
		maxEntries = registration.getLimit();
		try {
			rotorHandler = new Rotor(Profile.getLatitude(), Profile.getLongitude(), true);
		}
		catch (Exception ex) {
			System.err.println("MainLogFrame: rotor: " + ex.getMessage());
		}
	}

	public ModePreferences activeModePreferences() {
		return modePreferences;
	}

	public String updateRotorFields() {
		return "";
	}

	/** Starts the eQSL download for the period named by the menu item. */
	void menuToolsEqslGet_actionPerformed(final ActionEvent event) {
		// The counter is reset and a fresh log viewer shown before the worker starts, since both
		// are used by the worker's events.
		entryCounter = 0;
		logViewer = new LogViewer(this, "eQSL", false);
		logViewer.setVisible(true);
		// The anonymous worker and its listener call back into this frame through frame.
		final MainLogFrame frame = this;
		worker = new SwingWorker<Boolean, Entry>() {
			@Override
			public Boolean doInBackground() {
				// Each phrase maps to today minus that span, in yyyyMMdd form. 'All...' sends 19000101,
				// and an unrecognised command passes MainLogFrame.EMPTY on.
				String date = MainLogFrame.EMPTY;
				final String pattern = "yyyyMMdd";
				if (event.getActionCommand().contains("last year")) {
					date = LocalDate.now().minusMonths(12L).format(DateTimeFormatter.ofPattern(pattern));
				} else if (event.getActionCommand().contains("last 6 months")) {
					date = LocalDate.now().minusMonths(6L).format(DateTimeFormatter.ofPattern(pattern));
				} else if (event.getActionCommand().contains("last 3 months")) {
					date = LocalDate.now().minusMonths(3L).format(DateTimeFormatter.ofPattern(pattern));
				} else if (event.getActionCommand().contains("last month")) {
					date = LocalDate.now().minusMonths(1L).format(DateTimeFormatter.ofPattern(pattern));
				} else if (event.getActionCommand().contains("last week")) {
					date = LocalDate.now().minusWeeks(1L).format(DateTimeFormatter.ofPattern(pattern));
				} else if (event.getActionCommand().contains("last 3 days")) {
					date = LocalDate.now().minusDays(3L).format(DateTimeFormatter.ofPattern(pattern));
				} else if (event.getActionCommand().contains("All...")) {
					date = "19000101";
				}
				// The boolean that eQSL_Get returns becomes the worker's result and decides which message
				// done prints.
				return frame.eQSL_Get(date, true);
			}

			@Override
			public void done() {
				// done runs on the event dispatch thread. If get fails or is interrupted, the cause is not
				// shown and the result counts as false, so Import failed appears. updateUserDefined runs
				// either way.
				try {
					boolean res = false;
					try {
						res = (boolean) this.get();
					} catch (final Exception ex) {
						System.err.println("done: empty");
					}
					if (res) {
						MainLogFrame.logViewer.updateTextArea("Import complete.\r\n");
					} else {
						MainLogFrame.logViewer.updateTextArea("Import failed.\r\n");
					}
					MainLogFrame.mainTableModel.updateUserDefined();
				} catch (final Exception ex2) {
					ex2.printStackTrace();
				}
			}
		};
		// SwingWorker delivers property changes on the Swing thread. checkEntry and the viewer are
		// therefore updated there, although the events are fired from the background.
		worker.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent e) {
				if ("NewEntry".equals(e.getPropertyName())) {
					final Entry entry = (Entry) e.getNewValue();
					// entryCounter is shared static state. The start message appears only when it reaches
					// 1, so it must be 0 when a transfer begins.
					MainLogFrame.entryCounter++;
					if (MainLogFrame.entryCounter == 1) {
						MainLogFrame.logViewer.updateTextArea("eQSL will now transfer the records.\r\n");
					}
					frame.checkEntry(entry.date, entry.time, entry.station, entry.frq, entry.mode, entry.qslReceived,
							entry.qslSent, entry.qslReceivedDate, entry.qslSentDate, entry.qslReceivedVia, entry.qslSentVia,
							entry.isInbox, entry.isLoTW);
				} else if ("Info".equals(e.getPropertyName())) {
					MainLogFrame.logViewer.updateTextArea((String) e.getNewValue());
				}
			}
		});
		worker.execute();
	}

	/** Starts the LoTW download for the period named by the menu item. */
	void menuToolsLotwGet_actionPerformed(final ActionEvent event) {
		// Works like the eQSL download, apart from the date format and the result, which comes
		// from lotwGetFailed once lotwGet returns.
		entryCounter = 0;
		logViewer = new LogViewer(this, "LoTW", false);
		logViewer.setVisible(true);
		final MainLogFrame frame = this;
		worker = new SwingWorker<Boolean, Entry>() {
			@Override
			public Boolean doInBackground() {
				// This uses the same phrases as the eQSL download, but dates are yyyy-MM-dd and 'All...'
				// gives 1900-01-01. An unrecognised command passes MainLogFrame.EMPTY to lotwGet.
				String date = MainLogFrame.EMPTY;
				if (event.getActionCommand().contains("last year")) {
					date = LocalDate.now().minusMonths(12L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
				} else if (event.getActionCommand().contains("last 6 months")) {
					date = LocalDate.now().minusMonths(6L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
				} else if (event.getActionCommand().contains("last 3 months")) {
					date = LocalDate.now().minusMonths(3L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
				} else if (event.getActionCommand().contains("last month")) {
					date = LocalDate.now().minusMonths(1L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
				} else if (event.getActionCommand().contains("last week")) {
					date = LocalDate.now().minusWeeks(1L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
				} else if (event.getActionCommand().contains("last 3 days")) {
					date = LocalDate.now().minusDays(3L).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
				} else if (event.getActionCommand().contains("All...")) {
					date = "1900-01-01";
				}
				// A failed download makes the result false, so done shows Import failed.
				frame.lotwGet(date);
				return !frame.lotwGetFailed;
			}

			@Override
			public void done() {
				// On interruption, only the message goes to standard error; other failures print their
				// stack trace. In both cases updateUserDefined is skipped.
				try {
					boolean res = false;
					res = (boolean) this.get();
					if (res) {
						MainLogFrame.logViewer.updateTextArea("Import complete.\r\n");
					} else {
						MainLogFrame.logViewer.updateTextArea("Import failed.\r\n");
					}
					MainLogFrame.mainTableModel.updateUserDefined();
				} catch (final InterruptedException ex) {
					System.err.println("MLF mT_lS_aC: " + ex.getMessage());
				} catch (final Exception ex2) {
					ex2.printStackTrace();
				}
			}
		};
		worker.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent e) {
				if ("NewEntry".equals(e.getPropertyName())) {
					final Entry entry = (Entry) e.getNewValue();
					// totalCount is read from the first entry only. Later entries go straight to
					// checkEntry.
					MainLogFrame.entryCounter++;
					if (MainLogFrame.entryCounter == 1) {
						MainLogFrame.logViewer.updateTextArea("LoTW will now transfer " + entry.totalCount + " records.\r\n");
					}
					frame.checkEntry(entry.date, entry.time, entry.station, entry.frq, entry.mode, entry.qslReceived,
							entry.qslSent, entry.qslReceivedDate, entry.qslSentDate, entry.qslReceivedVia, entry.qslSentVia,
							entry.isInbox, entry.isLoTW);
				} else if ("Info".equals(e.getPropertyName())) {
					MainLogFrame.logViewer.updateTextArea((String) e.getNewValue());
				}
			}
		});
		worker.execute();
	}

	/**
	 * Reads eQSL or LoTW confirmations from the given stream with EQSL_LoTW_Sync.importFile,
	 * capped at maxEntries, in a background thread so the UI stays responsive.
	 */
	void importConfirmations(final InputStream stream, final String name) {
		// Uses the same NewEntry and Info events as the downloads. The stream is read in the
		// background, and name is passed on as the source's name.
		entryCounter = 0;
		logViewer = new LogViewer(this, "Import", false);
		logViewer.setVisible(true);
		final MainLogFrame frame = this;
		worker = new SwingWorker<Boolean, Entry>() {
			@Override
			public Boolean doInBackground() {
				final EQSL_LoTW_Sync imp = new EQSL_LoTW_Sync();
				// The result is always true, so done shows Import complete unless get throws. In that case
				// the stack trace is printed, and neither a message nor updateUserDefined follows.
				imp.importFile(new DataInputStream(stream), MainLogFrame.maxEntries, name, false, true);
				return true;
			}

			@Override
			public void done() {
				try {
					boolean res = false;
					res = (boolean) this.get();
					if (res) {
						MainLogFrame.logViewer.updateTextArea("Import complete.\r\n");
					} else {
						MainLogFrame.logViewer.updateTextArea("Import failed.\r\n");
					}
					MainLogFrame.mainTableModel.updateUserDefined();
				} catch (final InterruptedException ex) {
					ex.printStackTrace();
				} catch (final Exception ex2) {
					ex2.printStackTrace();
				}
			}
		};
		worker.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(final PropertyChangeEvent e) {
				if ("NewEntry".equals(e.getPropertyName())) {
					final Entry entry = (Entry) e.getNewValue();
					MainLogFrame.entryCounter++;
					// The record count is announced only if the first entry counted has isLoTW set. Once
					// the counter passes 1 without that, no announcement follows for this run.
					if (entry.isLoTW && MainLogFrame.entryCounter == 1) {
						MainLogFrame.logViewer.updateTextArea("LoTW will now transfer " + entry.totalCount + " records.\r\n");
					}
					frame.checkEntry(entry.date, entry.time, entry.station, entry.frq, entry.mode, entry.qslReceived,
							entry.qslSent, entry.qslReceivedDate, entry.qslSentDate, entry.qslReceivedVia, entry.qslSentVia,
							entry.isInbox, entry.isLoTW);
				} else if ("Info".equals(e.getPropertyName())) {
					MainLogFrame.logViewer.updateTextArea((String) e.getNewValue());
				}
			}
		});
		worker.execute();
	}

	/** The band of a log frequency cell as the log writes it: 14.0 gives "14", 3.5 gives "3.5". */
	public static String getFrqString(Object frq) {
		// null gives empty, and text that is not a number comes back unchanged. A Number or
		// numeric text goes through float, so 14.074 gives "14.074" and 7 gives "7".
		if (frq == null) {
			return "";
		}
		float f;
		try {
			f = frq instanceof Number ? ((Number) frq).floatValue() : Float.parseFloat(frq.toString().trim());
		}
		catch (NumberFormatException ex) {
			return frq.toString();
		}
		// A whole value loses its ".0".
		return f == (int) f ? Integer.toString((int) f) : Float.toString(f);
	}

	/** The log's mode for the mode the radio reports. */
	public static String logModeFromRadio(String mode) {
		// "usb" gives SSB, "CW-R" gives CW, "FSK" gives RTTY and "DATA-U" gives PKT. Anything
		// else, such as "FM", comes back trimmed and upper-cased.
		String md = mode.trim().toUpperCase();
		if (md.equals("USB") || md.equals("LSB")) {
			return "SSB";
		}
		if (md.startsWith("CW")) {
			return "CW";
		}
		if (md.startsWith("RTTY") || md.equals("FSK")) {
			return "RTTY";
		}
		if (md.startsWith("PKT") || md.startsWith("DATA") || md.equals("DIG")) {
			return "PKT";
		}
		return md;
	}

	// ------------------------------------------------------------------ Help menu

	public void menuHelpAbout_actionPerformed(ActionEvent e) {
		// Without a registration name the line is left out; the entry limit shown is maxEntries.
		String registered = registration == null ? "" : registration.getRegToName();
		JOptionPane.showMessageDialog(this,
				"jLog " + Core.VERSION + "\n" + "(c) " + Core.COPYRIGHT_YEARS + "\n"
						+ "Using JRE V " + javaVersion + "\n"
						+ (registered.length() > 0 ? "Registered to: " + registered + "\n" : "")
						+ "Max. " + maxEntries + " entries",
				"About", JOptionPane.INFORMATION_MESSAGE);
	}

	// ------------------------------------------------------------------ settings, views, search and tools
	// Profile, look and feel, colours, fonts, find, search filter, sort, replace, properties,
	// column views, modes, bands, contest IDs, frequencies, multipliers, tools, clock and map.

	private String findString = "";
	SortByDialog sortDlg = null;
	ClockDialog clockDlg = null;

	JMenuItem menuFileColors = new JMenuItem("Colours...");
	JMenuItem menuFileFonts = new JMenuItem("Fonts...");
	JMenuItem menuFileReplace = new JMenuItem("Replace...");
	JMenuItem menuFileProperties = new JMenuItem("Properties...");
	JMenuItem menuViewFindNext = new JMenuItem("Find Next");
	JMenuItem menuViewSort = new JMenuItem("Sort...");
	JMenuItem menuViewColumns = new JMenuItem("Columns...");
	/**
	 * Index i stands for view i + 1.
	 */
	JRadioButtonMenuItem[] menuViewViews = {new JRadioButtonMenuItem("View 1"), new JRadioButtonMenuItem("View 2"),
			new JRadioButtonMenuItem("View 3")};
	JMenuItem menuViewModes = new JMenuItem("Modes...");
	JMenuItem menuViewBands = new JMenuItem("Bands...");
	JMenuItem menuViewContestIds = new JMenuItem("Contest IDs...");
	JMenuItem menuViewFrequencies = new JMenuItem("Frequencies...");
	JMenuItem menuViewTheme = new JMenuItem("Theme");
	JMenuItem menuReportMultipliers = new JMenuItem("Multipliers");
	JMenuItem menuToolsDistances = new JMenuItem("Distances...");
	JMenuItem menuToolsGrids = new JMenuItem("Grids...");
	JMenuItem menuToolsPrefixes = new JMenuItem("Prefixes...");
	JMenuItem menuToolsMemories = new JMenuItem("Memories...");
	JMenuItem menuToolsCompare = new JMenuItem("Compare Logs");
	JMenuItem menuToolsGeoCalc = new JMenuItem("GeoCalc...");
	JCheckBoxMenuItem menuToolsClock = new JCheckBoxMenuItem("Clock");
	JMenuItem menuToolsMap = new JMenuItem("Map...");

	/**
	 * Wires this block's menu items and builds the column manager of the main table; jbInit calls
	 * it once the tables exist. The menus take the items where jbInit builds them.
	 */
	void settingsInit() {
		// The fonts saved in fonts.1 are put into the look and feel before the remaining items are
		// wired.
		applyFonts(fontHandler);
		// The menu shortcut mask is Ctrl on most systems and Command on macOS, so Find is Ctrl+F
		// or Command+F, and Find Next uses G in the same way.
		int menuKey = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
		menuViewFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, menuKey));
		menuViewFindNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, menuKey));
		menuFileColors.addActionListener(e -> menuFileColors_actionPerformed(e));
		menuFileFonts.addActionListener(e -> menuFileFonts_actionPerformed(e));
		menuFileReplace.addActionListener(e -> menuFileReplace_actionPerformed(e));
		menuFileProperties.addActionListener(e -> menuFileProperties_actionPerformed(e));
		menuViewFindNext.addActionListener(e -> findNext());
		menuViewSort.addActionListener(e -> menuViewSort_actionPerformed(e));
		menuViewColumns.addActionListener(e -> menuViewColumns_actionPerformed(e));
		ButtonGroup viewGroup = new ButtonGroup();
		// Each view item carries its one-based view number.
		for (int i = 0; i < menuViewViews.length; i++) {
			final int view = i + 1;
			viewGroup.add(menuViewViews[i]);
			menuViewViews[i].addActionListener(e -> menuViewView_actionPerformed(view));
		}
		// Selects the item of the active view, which at this point is view 1.
		menuViewViews[getViewSelector() - 1].setSelected(true);
		menuViewModes.addActionListener(e -> menuViewModes_actionPerformed(e));
		// BandDialog edits a copy built from a snapshot of the shared model, with the same file
		// paths. replaceCatalog is handed over to put an edited catalog into the shared model.
		menuViewBands.addActionListener(e -> showCentered(new BandDialog(this, "jLog Bands overview", true,
				new BandTableModel(bandTableModel.snapshot(), Path.of(JLog.savePath, "bands.1"),
						Path.of(JLog.confPath, "bands-1.db")), bandTableModel::replaceCatalog)));
		menuViewContestIds.addActionListener(e -> showCentered(new ContestIdDialog(this, "jLog Contest IDs", true)));
		menuViewFrequencies.addActionListener(e -> showCentered(new FrequenciesDialog(this, "jLog Frequencies", true)));
		menuViewTheme.addActionListener(e -> LookAndFeel.menuViewTheme_actionPerformed(e));
		menuReportMultipliers.addActionListener(e -> menuReportMultipliers_actionPerformed(e));
		menuToolsDistances.addActionListener(e -> showCentered(new ToolsDistancesDialog(this, "jLog Distances", true, mainTableModel)));
		menuToolsGrids.addActionListener(e -> showCentered(new ToolsGridsDialog(this, "jLog Grids", true, mainTableModel)));
		menuToolsPrefixes.addActionListener(e -> showCentered(new ToolsPrefixesDialog(this, "jLog Prefixes", true, mainTableModel)));
		menuToolsMemories.addActionListener(e -> new ToolsMemoriesDialog(this, "jLog Memories", false).setVisible(true));
		menuToolsCompare.addActionListener(e -> ToolsCompareFiles.CompareJdbFiles());
		menuToolsGeoCalc.addActionListener(e -> menuToolsGeoCalc_actionPerformed(e));
		menuToolsClock.addActionListener(e -> menuToolsClock_actionPerformed(e));
		menuToolsMap.addActionListener(e -> showCentered(new ToolsMapDialog(this, "jLog Show on Map", true, mainTableModel)));
	}

	/**
	 * After the profile is read: the active frequencies, the flexible columns the profile names
	 * (the default ones when it names none) and the stored columns of the view.
	 */
	void settingsStart() {
		// The active frequencies are reloaded, and the flexible-column handler is created once and
		// then reinitialised from the profile.
		new FrequenciesKeeper();
		if (LogTableModel.userDefinedHandler == null)
			LogTableModel.userDefinedHandler = new UserDefined();
		UserDefined.reInit();
		boolean isNamed = false;
		// isNamed turns true as soon as one flexible column has a name.
		for (int i = 0; i < UserDefined.flexColNames.length; i++)
			isNamed |= UserDefined.flexColNames[i].length() > 0;
		// Defaults are assigned only when no column is named. Each default candidate goes to the
		// next slot in order, so defaults at candidates 2 and 5 fill slots 0 and 1. Both models
		// then rebuild their flexible columns, both column managers reset, and the stored view is
		// applied.
		for (int j = 0, ix = 0; !isNamed && j < UserDefined.candidateUserFieldNames.length; j++)
			if (UserDefined.defaults[j])
				UserDefined.setFlexColName(ix++, UserDefined.candidateUserFieldNames[j]);
		mainTableModel.updateUserDefined();
		previousTableModel.updateUserDefined();
		tcManager.reset();
		new TableColumnManager(previousTable).reset();
		resetViews2(getViewSelector());
	}

	/** Centres a dialog on the frame and shows it. */
	private void showCentered(Window dlg) {
		// The dialog is centred on the frame and clamped at the top-left. A 600x400 dialog over a
		// 1000x600 frame at (100, 50) goes to (300, 150), while a dialog larger than a frame at
		// the origin goes to (0, 0). It is shown only after positioning, so a modal dialog blocks
		// here until it is closed.
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = getSize();
		Point loc = getLocation();
		dlg.setLocation(Math.max(0, (frmSize.width - dlgSize.width) / 2 + loc.x),
				Math.max(0, (frmSize.height - dlgSize.height) / 2 + loc.y));
		dlg.setVisible(true);
	}

	void menuFileColors_actionPerformed(ActionEvent e) {
		ColorsDialog colorsDlg = new ColorsDialog();
		colorsDlg.setLocationRelativeTo(this);
		colorsDlg.setVisible(true);
	}

	/**
	 * Lets the user choose the menu, dialog and text area fonts; they are kept in fonts.1 and
	 * applied now and at every start.
	 */
	void menuFileFonts_actionPerformed(ActionEvent e) {
		// The saved fonts are read into a new handler. Where none is saved, the current label
		// font's family and size are offered, and sizes run from 6 to 40.
		FontHandler fonts = new FontHandler();
		String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		JComboBox<String> menuFontBox = new JComboBox<String>(names);
		JComboBox<String> dialogFontBox = new JComboBox<String>(names);
		JComboBox<String> textAreaFontBox = new JComboBox<String>(names);
		Font current = UIManager.getFont("Label.font");
		menuFontBox.setSelectedItem(fonts.getMenuFontName() != null ? fonts.getMenuFontName() : current.getFamily());
		dialogFontBox.setSelectedItem(fonts.getDialogFontName() != null ? fonts.getDialogFontName() : current.getFamily());
		textAreaFontBox.setSelectedItem(fonts.getTextAreaFontName() != null ? fonts.getTextAreaFontName() : current.getFamily());
		JSpinner menuSize = new JSpinner(new SpinnerNumberModel(fonts.getMenuFontSize() > 0 ? fonts.getMenuFontSize() : current.getSize(), 6, 40, 1));
		JSpinner dialogSize = new JSpinner(new SpinnerNumberModel(fonts.getDialogFontSize() > 0 ? fonts.getDialogFontSize() : current.getSize(), 6, 40, 1));
		JSpinner textAreaSize = new JSpinner(new SpinnerNumberModel(fonts.getTextAreaFontSize() > 0 ? fonts.getTextAreaFontSize() : current.getSize(), 6, 40, 1));
		JPanel panel = new JPanel(new GridBagLayout());
		Object[][] rows = {{"Menus", menuFontBox, menuSize}, {"Dialogs and tables", dialogFontBox, dialogSize},
				{"Text areas", textAreaFontBox, textAreaSize}};
		for (int i = 0; i < rows.length; i++) {
			panel.add(new JLabel((String) rows[i][0]), new GridBagConstraints(0, i, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 4, 4, 10), 0, 0));
			panel.add((Component) rows[i][1], new GridBagConstraints(1, i, 1, 1, 1.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 10), 0, 0));
			panel.add((Component) rows[i][2], new GridBagConstraints(2, i, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(4, 0, 4, 4), 0, 0));
		}
		// Cancel keeps everything. OK saves all three fonts, puts them into the defaults and
		// redraws this frame's component tree with them.
		if (JOptionPane.showConfirmDialog(this, panel, "jLog Fonts", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;
		fonts.setMenuFontName((String) menuFontBox.getSelectedItem());
		fonts.setMenuFontSize((Integer) menuSize.getValue());
		fonts.setDialogFontName((String) dialogFontBox.getSelectedItem());
		fonts.setDialogFontSize((Integer) dialogSize.getValue());
		fonts.setTextAreaFontName((String) textAreaFontBox.getSelectedItem());
		fonts.setTextAreaFontSize((Integer) textAreaSize.getValue());
		fonts.saveFonts();
		applyFonts(fonts);
		SwingUtilities.updateComponentTreeUI(this);
	}

	/** Puts the fonts kept in fonts.1 into the look and feel's defaults. */
	private static void applyFonts(FontHandler fonts) {
		// The menu keys take the menu font, the dialog keys the dialog font and text areas their
		// own; the shared size modifier is added to each.
		String[] menuKeys = {"Menu.font", "MenuItem.font", "MenuBar.font", "CheckBoxMenuItem.font",
				"RadioButtonMenuItem.font", "PopupMenu.font"};
		String[] dialogKeys = {"defaultFont", "Label.font", "Button.font", "TextField.font", "ComboBox.font", "CheckBox.font",
				"RadioButton.font", "Table.font", "TableHeader.font", "TabbedPane.font", "List.font", "Tree.font"};
		applyFont(menuKeys, fonts.getMenuFontName(), fonts.getMenuFontSize(), fonts.getFontSizeModifier());
		applyFont(dialogKeys, fonts.getDialogFontName(), fonts.getDialogFontSize(), fonts.getFontSizeModifier());
		applyFont(new String[] {"TextArea.font"}, fonts.getTextAreaFontName(), fonts.getTextAreaFontSize(),
				fonts.getFontSizeModifier());
	}

	private static void applyFont(String[] keys, String name, int size, int modifier) {
		// Nothing changes when there is no name (null or the text "null"), no size and no
		// modifier. Otherwise each key that has a font gets the saved family or its own, its own
		// style, and the saved size or its own plus the modifier. A saved size of 0, a modifier of
		// 2 and a current size of 12 give 14.
		if ((name == null || name.equals("null")) && size <= 0 && modifier == 0)
			return;
		for (String key : keys) {
			Font font = UIManager.getFont(key);
			if (font == null)
				continue;
			UIManager.put(key, new FontUIResource(name == null || name.equals("null") ? font.getFamily() : name,
					font.getStyle(), (size > 0 ? size : font.getSize()) + modifier));
		}
	}

	void menuFileReplace_actionPerformed(ActionEvent e) {
		showCentered(new ReplaceDialog(this, "jLog Replace", true, mainTableModel));
	}

	void menuFileProperties_actionPerformed(ActionEvent e) {
		showCentered(new PropertiesDialog(this, "jLog Properties", true, mainTableModel));
	}

	void menuViewSort_actionPerformed(ActionEvent e) {
		// The column list holds the view's column names in view order, so the chosen index is a
		// view column.
		sortDlg = new SortByDialog(this, "jLog Sort", true);
		for (int col = 0; col < mainTable.getColumnCount(); col++)
			sortDlg.columnComboBox.addItem(mainTable.getColumnName(col));
		sortDlg.okButton.addActionListener(ev -> sortDlg_okActionPerformed(ev));
		showCentered(sortDlg);
	}

	void sortDlg_okActionPerformed(ActionEvent e) {
		int col = sortDlg.columnComboBox.getSelectedIndex();
		boolean isAscending = sortDlg.directionComboBox.getSelectedIndex() == 0;
		sortDlg.dispose();
		// -1 means that no column was chosen.
		if (col < 0)
			return;
		// Converted to the model column because sort keys use model indexes; the new key replaces
		// any earlier sorting.
		int modelCol = mainTable.convertColumnIndexToModel(col);
		mainTableSorter.setSortKeys(List.of(new RowSorter.SortKey(modelCol,
				isAscending ? SortOrder.ASCENDING : SortOrder.DESCENDING)));
		mainTableSorter.sort();
		selectAndScrollToLastLine();
	}

	void menuViewColumns_actionPerformed(ActionEvent e) {
		showCentered(new ColumnsDialog(this, "jLog Column Setup", true, mainTableModel));
	}

	/** View 1 to 3: shows the columns stored for the view, when one is stored. */
	void menuViewView_actionPerformed(int view) {
		// An unset view tells how to set it up and puts the radio selection back on the view that
		// is still active.
		String line = Profile.getViewColumn(view);
		if (line.isEmpty()) {
			JOptionPane.showMessageDialog(this, "View " + view + " is not set up yet: use View -> Columns.",
					"jLog Views", JOptionPane.INFORMATION_MESSAGE);
			menuViewViews[getViewSelector() - 1].setSelected(true);
			return;
		}
		setViewSelector(view);
		applyColumnViewToTables(line);
		// After switching, the widths follow the new columns' contents.
		resizeColumnWidth(mainTable);
		selectAndScrollToLastLine();
	}

	void menuViewModes_actionPerformed(ActionEvent e) {
		showCentered(new ModesDialog(this, "jLog Modes", true));
	}

	void menuReportMultipliers_actionPerformed(ActionEvent e) {
		// The dialog shows per-band QSOs, multipliers and points from the main model as they stand
		// now.
		MultiplierDialog multDlg = new MultiplierDialog(this, "Contest score", false);
		multDlg.multModel.setData(mainTableModel.getQSOsPerBand(), mainTableModel.getMultipliersPerBand(),
				mainTableModel.getPointsPerBand());
		showCentered(multDlg);
	}

	void menuToolsGeoCalc_actionPerformed(ActionEvent e) {
		JDialog geoDlg = new JDialog(this, "jLog GeoCalc", false);
		geoDlg.getContentPane().add(new GeoPanel(6));
		geoDlg.pack();
		showCentered(geoDlg);
	}

	void menuToolsClock_actionPerformed(ActionEvent e) {
		// When no clock is open, a new dialog is built and clockOn set; either way the check box
		// then mirrors clockOn.
		if (clockOn && clockDlg != null) {
			// closed the way its window is closed, so its clock thread ends too
			clockDlg.dispatchEvent(new WindowEvent(clockDlg, WindowEvent.WINDOW_CLOSING));
		} else {
			clockDlg = new ClockDialog(this, "UTC", false);
			clockOn = true;
			clockDlg.setVisible(true);
		}
		menuToolsClock.setSelected(clockOn);
	}

	// ------------------------------------------------------------------ Import, export, print, awards, contest, verify
	// File import and export (ADIF, ADX, XML, HTML, WSJT-X), printing, the DXCC list and award
	// reports, contest setup, Cabrillo export and scoring, verification, duplicates and QSO numbers.

	/** Answers for country names the DXCC list does not know, asked once per session. */
	private CountryResolutionSession countrySession;
	JMenu menuFileImport = new JMenu("Import");
	JMenuItem menuFileImportAdif = new JMenuItem("ADIF...");
	JMenuItem menuFileImportAdx = new JMenuItem("ADX...");
	JMenuItem menuFileImportWsjtx = new JMenuItem("WSJT-X log...");
	JMenu menuFileExport = new JMenu("Export");
	JMenuItem menuFileExportAdif = new JMenuItem("ADIF...");
	JMenuItem menuFileExportAdx = new JMenuItem("ADX...");
	JMenuItem menuFileExportXml = new JMenuItem("XML...");
	JMenuItem menuFileExportHtml = new JMenuItem("HTML...");
	JMenuItem menuFileExportWsjtx = new JMenuItem("WSJT-X ADIF");
	JMenuItem menuFilePrintSetup = new JMenuItem("Print Setup...");
	JMenuItem menuFilePrint = new JMenuItem("Print...");
	JMenuItem menuReportDxcc = new JMenuItem("DXCC List");
	JMenu menuReportWas = new JMenu("WAS");
	/**
	 * One item per award, WAS a menu of its countries; the action command is the award number, ':'
	 * and the WAS country.
	 */
	JMenuItem[] menuReportAwards = {menuReportWas, new JMenuItem("WAZ"), new JMenuItem("WAC"),
			new JMenuItem("WPX"), new JMenuItem("IOTA"), new JMenuItem("US Counties"), new JMenuItem("VUCC")};
	JCheckBoxMenuItem menuContestMode = new JCheckBoxMenuItem("Contest Mode");
	JMenuItem menuContestSetup = new JMenuItem("Setup...");
	JMenuItem menuContestCabrillo = new JMenuItem("Header / Cabrillo Export...");
	JMenuItem menuContestRecalc = new JMenuItem("Recalc Score");
	JMenuItem menuToolsVerify = new JMenuItem("Verify...");
	JMenuItem menuToolsQsoNumbers = new JMenuItem("QSO Numbers...");

	/**
	 * Wires this block's menu items; jbInit calls it after building the menus that hold them.
	 */
	void formatsInit() {
		menuFileImport.add(menuFileImportAdif);
		menuFileImport.add(menuFileImportAdx);
		menuFileImport.add(menuFileImportWsjtx);
		menuFileExport.add(menuFileExportAdif);
		menuFileExport.add(menuFileExportAdx);
		menuFileExport.add(menuFileExportXml);
		menuFileExport.add(menuFileExportHtml);
		menuFileExport.add(menuFileExportWsjtx);
		menuFileImportAdif.addActionListener(e -> menuFileImportAdif_actionPerformed(e));
		menuFileImportAdx.addActionListener(e -> menuFileImportAdx_actionPerformed(e));
		menuFileImportWsjtx.addActionListener(e -> menuFileImportWsjtx_actionPerformed(e));
		menuFileExportAdif.addActionListener(e -> menuFileExportAdif_actionPerformed(e));
		menuFileExportAdx.addActionListener(e -> menuFileExportAdx_actionPerformed(e));
		menuFileExportXml.addActionListener(e -> menuFileExportXml_actionPerformed(e));
		menuFileExportHtml.addActionListener(e -> menuFileExportHtml_actionPerformed(e));
		menuFileExportWsjtx.addActionListener(e -> new WsjtxAdifExporter(mainTableModel));
		menuFilePrintSetup.addActionListener(e -> showCentered(new PrintSetupDialog(this, "jLog Print Setup", true)));
		// Printing is queued on the Swing thread with invokeLater and runs after the menu event
		// has finished.
		menuFilePrint.addActionListener(e -> SwingUtilities.invokeLater(new PrintingThread()));
		menuReportDxcc.addActionListener(e -> menuReportDxcc_actionPerformed(e));
		String[] awardCommands = {"1:", "2:", "3:", "4:", "5:", "6:", "7:"};
		// Starts at 1 because item 0 is the WAS submenu, whose countries get their commands below.
		// The award numbers follow the table's positions, so WAZ gets "2:".
		for (int i = 1; i < menuReportAwards.length; i++) {
			menuReportAwards[i].setActionCommand(awardCommands[i]);
			menuReportAwards[i].addActionListener(e -> menuReportAward_actionPerformed(e));
		}
		// Each WAS item's command is "1:" plus the country code, for example "1:DE".
		for (String country : "AR AT AU BE BG BR CA CH CL CZ DE DK ES FI FR HU IT ITs JP KR MX NL NO NZ PH PL PT PY RO SE SK US UY".split(" ")) {
			JMenuItem item = menuReportWas.add(country);
			item.setActionCommand(awardCommands[0] + country);
			item.addActionListener(e -> menuReportAward_actionPerformed(e));
		}
		menuContestMode.addActionListener(e -> isContestMode = menuContestMode.isSelected());
		menuContestSetup.addActionListener(e -> showCentered(new ContestDialog(this, "jLog Contest Setup", true)));
		menuContestCabrillo.addActionListener(e -> menuContestCabrillo_actionPerformed(e));
		menuContestRecalc.addActionListener(e -> menuContestRecalc_actionPerformed(e));
		menuToolsVerify.addActionListener(e -> showCentered(new VerifyDialog(this, "jLog Verify", true, mainTableModel)));
		menuToolsQsoNumbers.addActionListener(e -> showCentered(new QSO_NumberDialog(this, "jLog QSO Numbers", true, mainTableModel)));
	}

	/**
	 * Asks for a file to read or write; a name saved without extension gets one. Returns null when
	 * the user cancels.
	 */
	private String chooseFile(String title, String extension, boolean save) {
		// An extension is added only on save, and only when the file name has no dot after the
		// last separator: "field" becomes "field.adi", while "field.txt" stays.
		JFileChooser chooser = new JFileChooser(JLog.jlogUserHomePath);
		chooser.setDialogTitle(title);
		chooser.setFileFilter(new FileNameExtensionFilter(extension.toUpperCase() + " (*." + extension + ")", extension));
		int answer = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		if (answer != JFileChooser.APPROVE_OPTION)
			return null;
		String file = chooser.getSelectedFile().getAbsolutePath();
		if (save && file.indexOf('.', file.lastIndexOf(File.separatorChar) + 1) < 0)
			file = file + "." + extension;
		return file;
	}

	void menuFileImportAdif_actionPerformed(ActionEvent e) {
		String file = chooseFile("Import ADIF", "adi", false);
		// The ADIF import is capped at the registration limit.
		if (file != null)
			new ADIF_ExportImport(mainTableModel).importFile(file, maxEntries);
	}

	void menuFileImportAdx_actionPerformed(ActionEvent e) {
		String file = chooseFile("Import ADX", "adx", false);
		if (file != null) {
			// After the ADX import, the import log of the same jLog home folder is shown.
			new ADX_Import(JLog.jlogUserHomePath, this, mainTableModel).importFile(file, maxEntries);
			showImportLog();
		}
	}

	void menuFileImportWsjtx_actionPerformed(ActionEvent e) {
		ImportWsjtxDialog dlg = new ImportWsjtxDialog(this, "Import WSJT-X log", true);
		dlg.setLocationRelativeTo(this);
		// refreshMainTable is passed in so it can run after the import.
		dlg.showImport(new WsjtxImporter(mainTableModel), this::refreshMainTable);
	}

	void menuFileExportAdif_actionPerformed(ActionEvent e) {
		String file = chooseFile("Export ADIF", "adi", true);
		if (file != null)
			new ADIF_ExportImport(mainTableModel).exportFile(file);
	}

	void menuFileExportAdx_actionPerformed(ActionEvent e) {
		String file = chooseFile("Export ADX", "adx", true);
		if (file != null)
			new ADX_Export(mainTableModel).exportFile(file);
	}

	void menuFileExportXml_actionPerformed(ActionEvent e) {
		String file = chooseFile("Export XML", "xml", true);
		if (file != null)
			new XML_ExportImport(mainTableModel).exportFile(file);
	}

	void menuFileExportHtml_actionPerformed(ActionEvent e) {
		// The setup dialog is modal, so isOK is known once showCentered returns; only then is a
		// file asked for.
		SetupDialog dlg = new SetupDialog(this, "jLog HTML Export", true);
		showCentered(dlg);
		String file = dlg.isOK ? chooseFile("Export HTML", "htm", true) : null;
		if (file != null)
			new HTML_ExportImport(mainTableModel).saveHTML_File(file);
	}

	/**
	 * The DXCC list reads the status table, which is recounted from the log first.
	 */
	void menuReportDxcc_actionPerformed(ActionEvent e) {
		rebuildStatus();
		showCentered(new CountryListDialog(this, "jLog DXCC List", false, mainTableModel));
	}

	void menuReportAward_actionPerformed(ActionEvent e) {
		// The number before ':' is the award and the rest its argument: "1:DE" gives award 1 with
		// DE, and "3:" gives award 3 with an empty argument. Award 1's title is prefixed with WAS.
		String command = e.getActionCommand();
		int award = Integer.parseInt(command.substring(0, command.indexOf(':')));
		showCentered(new XXX_AwardListDialog(award, this, "jLog " + (award == 1 ? "WAS " : "")
				+ ((JMenuItem) e.getSource()).getText(), false,
				command.substring(command.indexOf(':') + 1), mainTableModel));
	}

	void menuContestCabrillo_actionPerformed(ActionEvent e) {
		// The export file is chosen first and handed to the header dialog.
		String file = chooseFile("Export Cabrillo", "cbr", true);
		if (file == null)
			return;
		CabrilloDialog dlg = new CabrilloDialog(this, "jLog Cabrillo Header", true, mainTableModel);
		dlg.setExportFile(file);
		showCentered(dlg);
	}

	/**
	 * Scores the log by the active contest (SAC, ARRL DX, CQ WPX or WW-DIGI) into the points and
	 * multiplier columns, then shows the score per band.
	 */
	void menuContestRecalc_actionPerformed(ActionEvent e) {
		// The scoring mode is chosen by how the contest ID starts: SAC gives 1, ARRL-DX 2 and
		// CQ-WPX 3, and exactly WW-DIGI gives 5; "CQ-WPX-CW", for example, gives 3. Any other ID
		// only shows a notice. After scoring, the table refreshes and the score per band opens.
		String id = Profile.activeContestId;
		int mode = id.startsWith("SAC") ? 1 : id.startsWith("ARRL-DX") ? 2 : id.startsWith("CQ-WPX") ? 3
				: id.equals("WW-DIGI") ? 5 : 0;
		if (mode == 0) {
			JOptionPane.showMessageDialog(this, "No scoring for the contest '" + id
					+ "'.\r\nChoose SAC, ARRL-DX, CQ-WPX or WW-DIGI in Contest Setup.", "jLog Contest score",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		mainTableModel.recalc(mode);
		refreshMainTable();
		menuReportMultipliers_actionPerformed(e);
	}

	// ------------------------------------------------------------------ network jobs
	// WSJT-X tracker and N1MM import, DX cluster spots, callsign lookups, QSL info and cards,
	// eQSL/LoTW downloads and uploads, online logbooks and the update check.

	// menu items of the network jobs
	JMenuItem menuEntryQrz = new JMenuItem("QRZ Lookup");
	JMenuItem menuEntryHamQTH = new JMenuItem("HamQTH Lookup");
	JMenuItem menuEntryEqsl = new JMenuItem("eQSL Submission");
	JMenuItem menuEntryLotw = new JMenuItem("LoTW Submission");
	JMenuItem menuEntryClubLog = new JMenuItem("Club Log Upload");
	JMenuItem menuEntryHrdLog = new JMenuItem("HRDLog Upload");
	JMenuItem menuEntryQrzLog = new JMenuItem("QRZ Logbook Upload");
	JMenuItem menuSpotDisconnect = new JMenuItem("Disconnect");
	JMenuItem menuSpotReconnect = new JMenuItem("Reconnect");
	JMenuItem menuSpotVisit = new JMenuItem("Visit");
	JMenuItem menuToolsActivityTracker = new JMenuItem("Activity Tracker");
	JMenuItem menuToolsN1mm = new JMenuItem("N1MM Import...");
	JMenuItem menuToolsQslInfo = new JMenuItem("QSL Info");
	JMenuItem menuToolsQslCards = new JMenuItem("QSL Cards");
	JMenuItem menuToolsEqslImport = new JMenuItem("eQSL Import (Outbox file)...");
	JMenuItem menuHelpCheckForUpdate = new JMenuItem("Check for Update");
	JMenuItem menuHelpSoftwareUpdate = new JMenuItem("Software Update...");
	WsjtxListener wsjtxListener = null;
	/**
	 * Null until the N1MM menu item first runs; it is started once and closed on quit.
	 */
	N1mmLogger n1mmLogger = null;
	/** Lookup sessions of the QSOs that WSJT-X and N1MM log; reused while the credentials stay. */
	private final QsoLookupAdapters.Sessions lookupSessions = new QsoLookupAdapters.Sessions();
	/** Set when the last LoTW download did not reach the importer. */
	private volatile boolean lotwGetFailed = false;

	/**
	 * Starts the WSJT-X listener on the profile's logging address and port (default 2237): the
	 * tracker lists decodes while the profile's tracker is on, and a Logged ADIF datagram logs the
	 * QSO through the logging pipeline.
	 */
	void startTracker() {
		String address = Profile.loggingAddress.trim().length() > 0 ? Profile.loggingAddress.trim() : "127.0.0.1";
		int port = 2237;
		try {
			port = Integer.parseInt(Profile.loggingPort.trim());
		}
		catch (NumberFormatException ex) {
		}
		// The controller is initialised and attached to the listener before the listener starts,
		// so the first datagram already finds it in place.
		trackerController = new WsjtxTrackerController(address, port, mainTableModel, externalQsoLogger(false));
		trackerController.initialize();
		wsjtxListener = new WsjtxListener(address, port, trackerController);
		trackerController.attach(wsjtxListener);
		wsjtxListener.start();
	}

	/**
	 * The logging pipeline of QSOs other programs report: country and zones from the country file,
	 * lookups as the profile says, the row appended to the log, then the uploads the profile asks
	 * for. Failures are shown once the QSO is logged.
	 */
	QsoLogger externalQsoLogger(final boolean isN1mm) {
		// The writer appends each QSO to the main model. After each append, the new last row is
		// backed up and the view positioned, and the save callback saves only when the log has a
		// file. The lookup step reads the QRZ and HamQTH credentials on every request, so a
		// profile change applies to the next QSO, while unchanged credentials reuse the sessions.
		QsoLoggingService service = new QsoLoggingService(
				new LogTableQsoWriter(mainTableModel, stModel, () -> rotorHandler, () -> updateRotorFields(),
						() -> {
							mainTableModel.backupEntry(mainTableModel.getRowCount() - 1);
							positionView();
						}, () -> {
							if (inputFile.length() > 0)
								mainTableModel.saveFile(inputFile, false);
						}),
				request -> QsoLookupAdapters.resolveCountry(countryDb, request),
				() -> LegacyProfileValues.currentStation().id(),
				(request, country, options) -> lookupSessions.capture(Profile.getQrzUser(), Profile.getQrzPassword(),
						Profile.getHamQTH_User(), Profile.getHamQTH_Password()).enrich(request, country, options),
				this::submitQso);
		// Each failure collected while logging gets its own message, and a failure of the logging
		// itself gets one more.
		return new SwingQsoLoggingController(service, () -> externalLoggingOptions(isN1mm), result -> {
			for (QsoLoggingService.Failure failure : result.failures) {
				JOptionPane.showMessageDialog(this, failure.cause.getMessage(), "jLog " + failure.operation,
						JOptionPane.ERROR_MESSAGE);
			}
		}, failure -> JOptionPane.showMessageDialog(this, failure.getMessage(), "jLog QSO logging",
				JOptionPane.ERROR_MESSAGE));
	}

	QsoLoggingService.Options externalLoggingOptions(boolean isN1mm) {
		// Each automatic upload the profile switches on becomes a destination, and each QRZ auto
		// field a lookup field. N1MM QSOs also get N1mmLogger's field remapping; the others get an
		// empty list.
		EnumSet<QsoLoggingService.Destination> submissions = EnumSet.noneOf(QsoLoggingService.Destination.class);
		if (Profile.is_eQSL_Auto())
			submissions.add(QsoLoggingService.Destination.EQSL);
		if (Profile.is_lotw_Auto())
			submissions.add(QsoLoggingService.Destination.LOTW);
		if (Profile.isClubLogAuto)
			submissions.add(QsoLoggingService.Destination.CLUB_LOG);
		if (Profile.isHrdLogAuto)
			submissions.add(QsoLoggingService.Destination.HRD_LOG);
		if (Profile.isQrzLogAuto)
			submissions.add(QsoLoggingService.Destination.QRZ_LOG);
		EnumSet<QsoLoggingService.LookupField> fields = EnumSet.noneOf(QsoLoggingService.LookupField.class);
		if (Profile.isQrzAutoName())
			fields.add(QsoLoggingService.LookupField.NAME);
		if (Profile.isQrzAutoQTH())
			fields.add(QsoLoggingService.LookupField.QTH);
		if (Profile.isQrzAutoGrid())
			fields.add(QsoLoggingService.LookupField.GRID);
		if (Profile.isQrzAutoPos())
			fields.add(QsoLoggingService.LookupField.ZONES);
		if (Profile.isQrzAutoAddress())
			fields.add(QsoLoggingService.LookupField.SUBDIVISIONS);
		return new QsoLoggingService.Options(Profile.isAutoFileSave, submissions, fields, Profile.wsjtxPreferredLookup,
				Profile.isWsjtxKeepGrid, isN1mm ? N1mmLogger.remapping() : new ArrayList<QsoLoggingService.FieldMapping>());
	}

	/** Sends a logged QSO to one service; called by the logging pipeline off the Swing thread. */
	void submitQso(QsoLoggingService.Destination destination, QsoLoggingService.LoggedQso logged) throws Exception {
		// eQSL and LoTW reuse the menu's upload code with a one-row array; every other destination
		// goes through LegacyHttpSubmissions.
		LoggedTableQso qso = (LoggedTableQso) logged;
		if (destination == QsoLoggingService.Destination.EQSL) {
			eqslSubmit(new int[] { qso.modelRow });
		} else if (destination == QsoLoggingService.Destination.LOTW) {
			lotwSubmit(new int[] { qso.modelRow });
		} else {
			LegacyHttpSubmissions.create(mainTableModel, destination, () -> EMPTY).submitQso(qso);
		}
	}

	public void menuToolsActivityTracker_actionPerformed(ActionEvent e) {
		// The tracker dialog is reused while it is displayable.
		if (trackerDlg == null || !trackerDlg.isDisplayable()) {
			trackerDlg = new TrackerDialog(this, "WSJT-X Tracker", false, mainTableModel);
		}
		trackerDlg.setVisible(true);
	}

	/**
	 * Starts the N1MM receiver (address and port from the profile) if it is not running, and opens
	 * its setup: field mapping, date window, trace.
	 */
	void menuToolsN1mm_actionPerformed(ActionEvent e) {
		// The receiver starts on first use only, with port 12060 when the profile's port is not a
		// number. Later uses only reopen the setup dialog.
		if (n1mmLogger == null) {
			int port = 12060;
			try {
				port = Integer.parseInt(Profile.n1mmPort.trim());
			}
			catch (NumberFormatException ex) {
			}
			n1mmLogger = new N1mmLogger(Profile.n1mmAddress.trim(), port, externalQsoLogger(true));
			n1mmLogger.start();
		}
		N1mmDialog dlg = new N1mmDialog();
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}

	void menuSpotDisconnect_actionPerformed(ActionEvent e) {
		// Nothing happens while no spot dialog exists.
		if (spotLogDlg != null) {
			spotLogDlg.disconnectButton_actionPerformed(e);
		}
	}

	void menuSpotReconnect_actionPerformed(ActionEvent e) {
		// Opens the spot dialog first if needed, then restarts its connection.
		if (spotLogDlg == null || !spotLogDlg.isDisplayable()) {
			menuSpotLog_actionPerformed(e);
		}
		spotLogDlg.restartDxcHandler();
	}

	/** Visits the spot selected in the spot window, else the last spot shown in the status bar. */
	void menuSpotVisit_actionPerformed(ActionEvent e) {
		// A call selected in the spot window decides the spot; without one, the status bar's spot
		// is used.
		if (spotLogDlg != null && spotLogDlg.getSelectedCall().length() > 0) {
			visitSpot(spotLogDlg.getSelectedFrequency(), spotLogDlg.getSelectedCall());
		} else if (spotCallLabel.getText().trim().length() > 0) {
			visitSpot(spotFreqLabel.getText(), spotCallLabel.getText());
		}
	}

	/**
	 * Tunes the active radio to the spot (frequency in kHz) when it is online, and opens a new
	 * entry with the spotted call and frequency.
	 */
	public void visitSpot(String frequency, String call) {
		// The frequency is in kHz; text that is not a number does nothing. "14074.0" tunes the
		// radio to 14074000 Hz.
		double khz;
		try {
			khz = Double.parseDouble(frequency.trim());
		}
		catch (NumberFormatException ex) {
			return;
		}
		Radio radio = RadioController.getRadio(RadioController.activeRadio);
		if (radio != null && radio.isRadioOnline) {
			final int hz = (int) Math.round(khz * 1000.0);
			// Tuning runs on its own thread, off the Swing thread, and only when the active radio
			// is online; the new entry opens either way.
			new Thread(() -> radio.setFrequency(hz), "jLog visit spot").start();
		}
		menuEntryNew_actionPerformed(null);
		if (editEntryDlg != null) {
			editEntryDlg.callsignTextField.setText(call.trim());
			// The entry takes MHz with four decimals in the root locale, so the decimal point is
			// always '.': 14074.0 kHz gives "14.0740".
			editEntryDlg.frequencyTextField.setText(String.format(java.util.Locale.ROOT, "%.4f", khz / 1000.0));
			// the band follows the frequency as when it is typed
			editEntryDlg.frequencyTextField_focusLost(null);
		}
	}

	/** The call of the open entry, else of the selected row. */
	String selectedCall() {
		// A visible editor takes precedence over the table. With neither a visible editor nor a
		// selected row the answer is empty.
		if (editEntryDlg != null && editEntryDlg.isVisible()) {
			return editEntryDlg.callsignTextField.getText().trim();
		}
		int row = mainTable.getSelectedRow();
		return row < 0 ? EMPTY : mainTableModel.getValueAt(mainTable.convertRowIndexToModel(row), 2).toString();
	}

	/** The QSL services a call uses; with isQuery the call of the open entry or selected row is looked up. */
	public void menuToolsQSL_Info_actionPerformed(ActionEvent e, boolean isQuery) {
		// One dialog is kept; the lookup is skipped when there is no call.
		if (qslInfoDlg == null) {
			qslInfoDlg = new QSL_InfoDialog(this, "jLog QSL Info", false);
			qslInfoDlg.setLocationRelativeTo(this);
		}
		if (isQuery && selectedCall().length() > 0) {
			qslInfoDlg.lookup(selectedCall());
		}
		qslInfoDlg.setVisible(true);
	}

	void menuEntryQrz_actionPerformed(ActionEvent e) {
		qrzLookup(selectedCall());
	}

	void menuEntryHamQTH_actionPerformed(ActionEvent e) {
		hamqthLookup(selectedCall());
	}

	public void qrzLookup(String call) {
		lookupCall(call, true);
	}

	public void hamqthLookup(String call) {
		lookupCall(call, false);
	}

	/**
	 * Looks the call up with the profile's QRZ or HamQTH account and shows the result in the
	 * lookup window, from where its fields go to the open entry or the selected row.
	 */
	void lookupCall(String call, boolean useQrz) {
		// An empty call does nothing. Each client is rebuilt only when it is missing or when the
		// profile's credentials differ from those it was made with.
		final String lookupCall = call.trim();
		if (lookupCall.length() == 0) {
			return;
		}
		String user = useQrz ? Profile.getQrzUser() : Profile.getHamQTH_User();
		String password = useQrz ? Profile.getQrzPassword() : Profile.getHamQTH_Password();
		if (useQrz && (qrz == null || !qrz.credentialsMatch(user, password))) {
			qrz = new QRZ(user, password);
		}
		if (!useQrz && (hamQTH == null || !hamQTH.credentialsMatch(user, password))) {
			hamQTH = new HamQTH(user, password);
		}
		final CallsignClient client = useQrz ? qrz : hamQTH;
		// The target is captured from the model before the lookup runs, and is handed to the
		// lookup window together with the result.
		LookupTarget target = LookupTarget.capture(mainTableModel);
		CallsignDetails result = LookupTask.run(this, () -> client.find(lookupCall));
		// An error is shown, yet the window still opens with whatever result came back.
		if (!result.error.isEmpty()) {
			JOptionPane.showMessageDialog(this, result.error, "jLog Lookup Error", JOptionPane.ERROR_MESSAGE);
		}
		if (qrzDia == null) {
			qrzDia = new QRZ_Dialog(this, "jLog Callsign Lookup", false, mainTableModel);
		}
		qrzDia.present(lookupCall, result, useQrz, target);
		qrzDia.setVisible(true);
	}

	/** Shows the eQSL cards of the selected rows. */
	void menuToolsQslCards_actionPerformed(ActionEvent e) {
		QslCardController.showSelected(mainTable);
	}

	/** Reads an eQSL outbox file (ADIF) and marks the QSOs it lists as sent to eQSL. */
	void menuToolsEqslImport_actionPerformed(ActionEvent e) {
		// The chosen file is opened here and read by importConfirmations in the background. A file
		// that cannot be opened is reported at once.
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("ADIF files", "adi", "adif"));
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			importConfirmations(new FileInputStream(chooser.getSelectedFile()), chooser.getSelectedFile().getName());
		}
		catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(this, "I/O Error (#5), file:" + ex.getLocalizedMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	int[] selectedModelRows() {
		// getSelectedRows returns a new array, so it can be converted in place.
		int[] rows = mainTable.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			rows[i] = mainTable.convertRowIndexToModel(rows[i]);
		}
		return rows;
	}

	void menuEntryEqsl_actionPerformed(ActionEvent e) {
		// The rows are taken on the Swing thread before the task starts, so later selection
		// changes do not affect it. An exception from the upload skips the remaining rows and is
		// shown with its message.
		final int[] rows = selectedModelRows();
		try {
			SwingFileTask.run(this, "eQSL Submission", () -> {
				eqslSubmit(rows);
				return null;
			});
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage() + "\nSubmission aborted.", "eQSL Submission",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	void menuEntryLotw_actionPerformed(ActionEvent e) {
		// Works like the eQSL handler: the rows are fixed first, and an exception ends the
		// submission with its message.
		final int[] rows = selectedModelRows();
		try {
			SwingFileTask.run(this, "LoTW Submission", () -> {
				lotwSubmit(rows);
				return null;
			});
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage() + "\nSubmission aborted.", "LoTW Submission",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	void menuEntryClubLog_actionPerformed(ActionEvent e) {
		LegacyHttpSubmissions.create(mainTableModel, QsoLoggingService.Destination.CLUB_LOG, () -> EMPTY).submitSelection(EMPTY);
	}

	void menuEntryHrdLog_actionPerformed(ActionEvent e) {
		new HRD_Logbook(Profile.hrdLogKey, mainTableModel).uploadEntry();
	}

	void menuEntryQrzLog_actionPerformed(ActionEvent e) {
		new QRZ_Logbook(Profile.qrzLogKey, mainTableModel).uploadEntry();
	}

	/** The ADIF record of one row as the uploads send it (no header, one line). */
	String adifRecord(int modelRow) throws Exception {
		// The model is read inside QsoSwing.call. The row is written as a one-record log, and
		// everything up to and including "<eoh>" (5 characters) is dropped. With the line breaks
		// removed, the bare record remains.
		return QsoSwing.call(() -> {
			LogSnapshot records = new LoggedTableQso(mainTableModel, modelRow).snapshot.exportSnapshot(new int[1]);
			StringWriter output = new StringWriter();
			new AdifLogWriter(output, records, ADIF_ExportImport.captureUploadOptions(records, false)).write();
			String document = output.toString();
			return document.substring(document.indexOf("<eoh>") + 5).replace("\r\n", EMPTY);
		});
	}

	/** Posts a form and returns the answer's text. */
	static String httpPost(String address, String contentType, byte[] body) throws IOException {
		// Posts with 20 s allowed to connect and 60 s to read, and the body is written and closed
		// before the answer is read. The answer is decoded as ISO-8859-1, one character per byte,
		// so any byte survives. An HTTP error status makes getInputStream throw IOException.
		HttpURLConnection urlC = (HttpURLConnection) URI.create(address).toURL().openConnection();
		urlC.setDoInput(true);
		urlC.setDoOutput(true);
		urlC.setUseCaches(false);
		urlC.setConnectTimeout(20000);
		urlC.setReadTimeout(60000);
		urlC.setRequestMethod("POST");
		urlC.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = urlC.getOutputStream()) {
			out.write(body);
		}
		try (InputStream in = urlC.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	static String formValue(String value) {
		// Uses UTF-8 form encoding, so a space becomes '+' and '&' becomes %26.
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	/**
	 * Uploads each row to eQSL with the account of its station configuration. An accepted row is
	 * marked as sent to eQSL today; the service's error or warning is shown.
	 */
	void eqslSubmit(int[] modelRows) throws Exception {
		// Sends one request per row, signed in with the eQSL account of that row's configuration
		// in column 6. The record gets a minimal header in front, so the service receives a
		// one-record ADIF file.
		ElectronicQslSettings settings = LegacyProfileValues.electronicQsl();
		for (final int row : modelRows) {
			String record = adifRecord(row);
			String station = QsoSwing.call(() -> mainTableModel.getValueAt(row, 6).toString());
			ElectronicQslSettings.Account account = settings.eqslAccount(station);
			String form = "EQSL_USER=" + formValue(account.user) + "&EQSL_PSWD=" + formValue(account.password)
					+ "&ADIFDATA=" + formValue("Submit <PROGRAMID:4>jLog <ADIF_VER:4>1.00<EOH>" + record);
			String page = httpPost(settings.eqslUrl, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.US_ASCII));
			// The answer's text stands between <BODY> and </BODY>, one message per line.
			StringBuilder message = new StringBuilder();
			boolean inBody = false;
			// Lines are trimmed, and the body's lines are collected without closing center tags
			// and without a trailing <BR>, so "Result: 1 out of 1 records added<BR>" gives that
			// text alone.
			for (String line : page.split("\r?\n")) {
				String tok = line.trim();
				if (tok.toUpperCase().startsWith("<BODY")) {
					inBody = true;
				} else if (tok.toUpperCase().startsWith("</BODY>")) {
					inBody = false;
				} else if (inBody && tok.length() > 0 && !tok.toUpperCase().startsWith("</CENTER>")) {
					message.append(tok.replaceAll("(?i)<BR>$", EMPTY)).append("\n");
				}
			}
			final String text = message.toString();
			// The answer's first word decides: Error and Warning are shown as such. Only the exact
			// one-record success text marks the row, with Y in additional column 43 and today's
			// date in 45; the row is then backed up, the previous-QSO table refreshed and a notice
			// shown for 12 seconds. Anything else is shown as information and leaves the row
			// unmarked.
			if (text.startsWith("Error")) {
				QsoSwing.showMessageDialog(this, text, "eQSL Submission", JOptionPane.ERROR_MESSAGE);
			} else if (text.startsWith("Warning")) {
				QsoSwing.showMessageDialog(this, text, "eQSL Submission", JOptionPane.WARNING_MESSAGE);
			} else if (text.contains("Result: 1 out of 1 records added")) {
				QsoSwing.run(() -> {
					mainTableModel.setAdditional("Y", row, 43);
					mainTableModel.setAdditional(Util.formatDate(utcKeeper.getToday()), row, 45);
					mainTableModel.backupEntry(row);
					mainTable_selectionChanged(); // the previous-QSO table shows copies of the rows
					showMessageWithTimeout(text, "eQSL Submission", 12, null);
				});
			} else {
				QsoSwing.showMessageDialog(this, text, "eQSL Submission", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	/**
	 * Signs the rows with TQSL (the program and the station locations named in the profile) and
	 * uploads the signed log to LoTW; accepted rows are marked as sent to LoTW today.
	 */
	void lotwSubmit(int[] modelRows) throws Exception {
		ElectronicQslSettings settings = LegacyProfileValues.electronicQsl();
		// Without an executable signing program at tqslPath, nothing is uploaded.
		if (settings.tqslPath.isEmpty() || !new File(settings.tqslPath).canExecute()) {
			QsoSwing.showMessageDialog(this, "TQSL was not found" + (settings.tqslPath.isEmpty() ? "" : " at " + settings.tqslPath)
					+ ".\nSet the path to the TQSL program in Tools > Profile.", "LoTW Submission", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// One signed file per TQSL station location
		java.util.Map<String, List<Integer>> byLocation = new java.util.LinkedHashMap<String, List<Integer>>();
		// Rows are grouped by their configuration's TQSL location in first-seen order. A single
		// row without a location stops the whole submission before any file is signed.
		for (final int row : modelRows) {
			String station = QsoSwing.call(() -> mainTableModel.getValueAt(row, 6).toString());
			String location = settings.station(station).get(StationConfiguration.Field.TQSL_LOCATION);
			if (location.isEmpty()) {
				QsoSwing.showMessageDialog(this, "Configuration has no mapping to TQSL Location", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}
			byLocation.computeIfAbsent(location, k -> new ArrayList<Integer>()).add(row);
		}
		for (java.util.Map.Entry<String, List<Integer>> group : byLocation.entrySet()) {
			// The unsigned and the signed file share a temporary name in the save folder and are
			// removed when the program exits.
			File adi = File.createTempFile("lotw-", ".adi", new File(JLog.savePath));
			File signed = new File(adi.getPath().replaceFirst("\\.adi$", ".tq8"));
			adi.deleteOnExit();
			signed.deleteOnExit();
			// Each location gets one file holding the header and its records, one record per line,
			// in UTF-8.
			StringBuilder adif = new StringBuilder("<PROGRAMID:4>jLog<ADIF_VER:5>3.1.4<EOH>\r\n");
			for (int row : group.getValue()) {
				adif.append(adifRecord(row)).append("\r\n");
			}
			Files.write(adi.toPath(), adif.toString().getBytes(StandardCharsets.UTF_8));
			// The signing program's output is merged into one stream and read to the end before
			// waitFor, so a full pipe cannot stall the process. A non-zero exit or a missing
			// signed file stops the submission with that output, and groups still to come are not
			// sent.
			Process pr = new ProcessBuilder(settings.tqslPath, "-x", "-d", "-l", group.getKey(), "-o", signed.getPath(),
					adi.getPath()).redirectErrorStream(true).start();
			String tqslOutput = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (pr.waitFor() != 0 || !signed.exists()) {
				QsoSwing.showMessageDialog(this, "TQSL could not sign the log:\n" + tqslOutput, "LoTW Submission", JOptionPane.ERROR_MESSAGE);
				return;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// A single multipart part named upfile carries the signed file, between the boundary
			// lines that the Content-Type names.
			body.write(("--09041952\r\nContent-Disposition: form-data; name=\"upfile\"; filename=\"" + signed.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			body.write(Files.readAllBytes(signed.toPath()));
			body.write("\r\n--09041952--\r\n".getBytes(StandardCharsets.US_ASCII));
			String page = httpPost(settings.lotwUrl, "multipart/form-data; boundary=09041952", body.toByteArray());
			// The service reports in comments: <!-- .UPL. accepted --> and <!-- .UPLMESSAGE. text -->
			String status = EMPTY, statusLine = EMPTY;
			for (String line : page.split("\r?\n")) {
				if (line.startsWith("<!-- .UPL. ")) {
					status = line.replaceFirst("<!-- .UPL. ", EMPTY).replaceFirst(" -->", EMPTY).trim();
				} else if (line.startsWith("<!-- .UPLMESSAGE. ")) {
					statusLine = line.replaceFirst("<!-- .UPLMESSAGE. ", EMPTY).replaceFirst(" -->", EMPTY).trim();
				}
			}
			// A missing status reads FAILED!. Only the status accepted marks the group's rows,
			// with Y in additional column 47 and today's date in 49.
			final String message = "Response from ARRL:\nSubmission " + (status.isEmpty() ? "FAILED!" : status) + "\n" + statusLine;
			if (status.equals("accepted")) {
				QsoSwing.run(() -> {
					for (int row : group.getValue()) {
						mainTableModel.setAdditional("Y", row, 47);
						mainTableModel.setAdditional(Util.formatDate(utcKeeper.getToday()), row, 49);
						mainTableModel.backupEntry(row);
					}
					mainTable_selectionChanged(); // the previous-QSO table shows copies of the rows
				});
				QsoSwing.showMessageDialog(this, message, "LoTW Submission", JOptionPane.INFORMATION_MESSAGE);
			} else {
				QsoSwing.showMessageDialog(this, message, "LoTW Submission", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Downloads the eQSL inbox (isInbox) or outbox entries since the date (yyyyMMdd) and hands
	 * them to the importer, whose NewEntry events reach checkEntry. The service builds the file
	 * first and answers with a page that links it.
	 */
	public boolean eQSL_Get(String date, boolean isInbox) {
		// The download page lies beside the upload address: everything up to and including its
		// last '/' is kept, and DownloadInBox.cfm is appended. The account is the one asked for
		// with no configuration, and the QTH nickname is sent only when the profile has one.
		ElectronicQslSettings settings = LegacyProfileValues.electronicQsl();
		ElectronicQslSettings.Account account = settings.eqslAccount(EMPTY);
		String base = settings.eqslUrl.substring(0, settings.eqslUrl.lastIndexOf('/') + 1);
		try {
			String form = "UserName=" + formValue(account.user) + "&Password=" + formValue(account.password)
					+ "&RcvdSince=" + date + (Profile.eQslSelectedNickname.length() > 0 ? "&QTHNickname="
							+ formValue(Profile.eQslSelectedNickname) : EMPTY);
			String page = httpPost(base + "DownloadInBox.cfm",
					"application/x-www-form-urlencoded", form.getBytes(StandardCharsets.US_ASCII));
			// The first link ending in .adi, ignoring case, is the prepared file. Its spaces
			// become %20 before it is resolved against the same base.
			Matcher link = Pattern.compile("(?i)HREF=\"([^\"]*\\.adi)\"").matcher(page);
			if (!link.find()) {
				// No file: the page's text says why (wrong password, nothing new, ...)
				worker.firePropertyChange("Info", null, page.replaceAll("<[^>]*>", EMPTY).trim() + "\r\n");
				return false;
			}
			URI file = URI.create(base).resolve(link.group(1).replace(" ", "%20"));
			URLConnection urlC = file.toURL().openConnection();
			urlC.setConnectTimeout(20000);
			urlC.setReadTimeout(60000);
			try (DataInputStream ins = new DataInputStream(urlC.getInputStream())) {
				// The importer gets false and !isInbox as its last two arguments, so an outbox
				// download passes the same pair as the outbox file import in menuToolsEqslImport.
				// The importer's result is the method's answer, and any exception is reported
				// through the worker as an Info line.
				return new EQSL_LoTW_Sync().importFile(ins, maxEntries, file.toString(), false, !isInbox);
			}
		}
		catch (Exception ex) {
			worker.firePropertyChange("Info", null, ex.getMessage() + " Retrieval aborted.\r\n");
			return false;
		}
	}

	/**
	 * Downloads the LoTW confirmations since the date (yyyy-MM-dd) with the profile's LoTW account
	 * and hands them to the importer; the report is found beside the upload address.
	 */
	public void lotwGet(String date) {
		// The flag is cleared first, so the worker reads only this run's outcome.
		lotwGetFailed = false;
		ElectronicQslSettings settings = LegacyProfileValues.electronicQsl();
		try {
			// A path that begins with '/' replaces the whole path of lotwUrl while keeping its
			// scheme and host. The credentials and the date are sent form-encoded as query
			// parameters.
			URI report = URI.create(settings.lotwUrl).resolve("/lotwuser/lotwreport.adi?login=" + formValue(Profile.getLoTW_User())
					+ "&password=" + formValue(Profile.getLoTW_Password()) + "&qso_query=1&qso_qsl=yes&qso_qsldetail=yes&qso_qslsince=" + date);
			URLConnection urlC = report.toURL().openConnection();
			urlC.setConnectTimeout(20000);
			urlC.setReadTimeout(120000);
			try (BufferedReader in = new BufferedReader(new InputStreamReader(urlC.getInputStream(), StandardCharsets.ISO_8859_1))) {
				// A real report starts with the status report title on its first line. Anything
				// else is gathered into one line, stripped of tags and reported as the reason, and
				// the failure flag is set.
				String first = in.readLine();
				if (first == null || !first.startsWith("ARRL Logbook of the World Status Report")) {
					// Not a report: the page's text says why
					StringBuilder page = new StringBuilder(first == null ? EMPTY : first);
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						page.append(' ').append(line);
					}
					worker.firePropertyChange("Info", null, "LoTW: " + page.toString().replaceAll("<[^>]*>", EMPTY).trim() + "\r\n");
					lotwGetFailed = true;
					return;
				}
				// The password's value is replaced by "..." in the address that is given to the
				// importer as the source name.
				String url = report.toString().replaceAll("password=[^&]*", "password=...");
				// The importer continues from the reader after the title line, with the LoTW flag
				// set.
				new EQSL_LoTW_Sync().importFile(in, maxEntries, url, true, false);
			}
		}
		catch (Exception ex) {
			worker.firePropertyChange("Info", null, ex.getMessage() + " Retrieval aborted.\r\n");
			lotwGetFailed = true;
		}
	}

	/**
	 * Finds the log row a confirmation belongs to (same call, date and band, mode of the same
	 * group, time within 30 minutes; the nearest time wins) and marks it: eQSL inbox as received,
	 * eQSL outbox as sent, LoTW as received and sent. What matches no row is listed in the log
	 * window.
	 */
	public void checkEntry(String date, String time, String station, String frq, String mode, String qslReceived,
			String qslSent, String qslReceivedDate, String qslSentDate, String qslReceivedVia, String qslSentVia,
			boolean isInbox, boolean isLoTW) {
		// A row qualifies when it has the same call (ignoring case), the same frequency text as
		// getFrqString writes it, the same mode group and the same date. Among these rows the
		// nearest time within half an hour wins, and because of <= a later row wins a tie. A
		// confirmation at 12:30 against rows at 12:15 and 12:50 picks 12:15.
		String what = station + " @ " + date + " " + time + " " + frq + " MHz " + mode;
		float hours = EQSL_LoTW_Sync.timeToFloat(EQSL_LoTW_Sync.convertTimeWithSeconds(time));
		int found = -1;
		float nearest = 0.5f;
		Calendar cal = Calendar.getInstance();
		for (int row = 0; row < mainTableModel.getRowCount(); row++) {
			if (!mainTableModel.getValueAt(row, 2).toString().equalsIgnoreCase(station)
					|| !getFrqString(mainTableModel.getValueAt(row, 3)).equals(frq)
					|| !modeGroup(mainTableModel.getValueAt(row, 4).toString()).equals(modeGroup(mode))) {
				continue;
			}
			Object rowDate = mainTableModel.getValueAt(row, 0);
			if (!(rowDate instanceof Date)) {
				continue;
			}
			cal.setTime((Date) rowDate);
			if (!Util.formatDate(cal).equals(date)) {
				continue;
			}
			float diff;
			try {
				// A row time that cannot be read skips the row.
				diff = Math.abs(EQSL_LoTW_Sync.timeToFloat(EQSL_LoTW_Sync.convertTimeWithSeconds(mainTableModel.getValueAt(row, 1).toString())) - hours);
			}
			catch (NumberFormatException ex) {
				continue;
			}
			if (diff <= nearest) {
				nearest = diff;
				found = row;
			}
		}
		// A confirmation that matches no row is listed and changes nothing.
		if (found < 0) {
			logViewer.updateTextArea("   Not in the log: " + what + "\r\n");
			return;
		}
		String today = Util.formatDate(utcKeeper.getToday());
		// For LoTW, received is marked (48, date 50) when the record says Y. Sent is marked (47,
		// date 49) only when the row is not yet marked, so an earlier sent date is kept. A missing
		// date takes today's.
		if (isLoTW) {
			if (qslReceived.equalsIgnoreCase("Y")) {
				mainTableModel.setAdditional("Y", found, 48);
				mainTableModel.setAdditional(qslReceivedDate.isEmpty() ? today : qslReceivedDate, found, 50);
			}
			if (qslSent.equalsIgnoreCase("Y") && !mainTableModel.getAdditional(found, 47).equalsIgnoreCase("Y")) {
				mainTableModel.setAdditional("Y", found, 47);
				mainTableModel.setAdditional(qslSentDate.isEmpty() ? today : qslSentDate, found, 49);
			}
		} else if (isInbox) {
			// An eQSL inbox record that is not confirmed is listed and changes nothing. Otherwise
			// additional columns 44 and 46 are set and the received-via text is merged into 69.
			if (!qslReceived.equalsIgnoreCase("Y")) {
				logViewer.updateTextArea("   Not confirmed: " + what + "\r\n");
				return;
			}
			mainTableModel.setAdditional("Y", found, 44);
			mainTableModel.setAdditional(qslReceivedDate.isEmpty() ? today : qslReceivedDate, found, 46);
			if (qslReceivedVia.length() > 0) {
				mainTableModel.setAdditional(ADIF_ExportImport.mergeViaFields(mainTableModel.getAdditional(found, 69), qslReceivedVia), found, 69);
			}
		} else {
			// An outbox record marks sent in 43 and 45 when it says Y, and merges its sent-via
			// text into 68 even when it does not.
			if (qslSent.equalsIgnoreCase("Y")) {
				mainTableModel.setAdditional("Y", found, 43);
				mainTableModel.setAdditional(qslSentDate.isEmpty() ? today : qslSentDate, found, 45);
			}
			if (qslSentVia.length() > 0) {
				mainTableModel.setAdditional(ADIF_ExportImport.mergeViaFields(mainTableModel.getAdditional(found, 68), qslSentVia), found, 68);
			}
		}
		// The row is backed up and reported with its one-based number.
		mainTableModel.backupEntry(found);
		logViewer.updateTextArea("Updated: " + what + ", row " + (found + 1) + "\r\n");
	}

	/** Phone modes count as one, as the services match them; every other mode stands for itself. */
	static String modeGroup(String mode) {
		// SSB, USB, LSB, AM, FM and PHONE all give PHONE, so an SSB row matches a confirmation
		// reported as USB, while FT8 stays FT8.
		String md = mode.trim().toUpperCase();
		if (md.equals("SSB") || md.equals("USB") || md.equals("LSB") || md.equals("AM") || md.equals("FM") || md.equals("PHONE")) {
			return "PHONE";
		}
		return md;
	}

	void menuHelpCheckForUpdate_actionPerformed(ActionEvent e) {
		// Runs on the Swing thread under a wait cursor.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		new CheckForUpdates(false, false);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Shows the release notes of a newer version in the update dialog, or that the current version
	 * is up to date.
	 */
	void menuHelpSoftwareUpdate_actionPerformed(ActionEvent e) {
		String webHome = Profile.getWebHome();
		// The update file is read from the profile's web home, with one '/' inserted before the
		// file name when it is missing. A newer version number opens the update dialog, and a
		// failed connection or read shows the exception's text.
		try (DataInputStream ins = new DataInputStream(URI.create(webHome + (webHome.endsWith("/") ? "" : "/")
				+ "updates6c.xml").toURL().openStream())) {
			UpdateCheck update = new UpdateCheck(ins);
			if (update.currentVersion > Util.parseVersionString(Core.VERSION)) {
				SoftwareUpdateDialog dlg = new SoftwareUpdateDialog(this, "jLog Software Update", true, Core.VERSION,
						update.currentVersionString);
				dlg.setLocationRelativeTo(this);
				dlg.setVisible(true);
			} else {
				JOptionPane.showMessageDialog(this, "The current version is up to date.", "jLog Software Update",
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		catch (Exception ex) {
			JOptionPane.showMessageDialog(this, ex.getLocalizedMessage() + " connect failed", "jLog Software Update",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Stops the WSJT-X and N1MM listeners and keeps the subdivision lookups for the next start. */
	void closeNetworkJobs() {
		if (trackerController != null) {
			trackerController.close();
		}
		if (n1mmLogger != null) {
			n1mmLogger.close();
		}
		SubdivisionsConfirming.saveLookedUpHash();
	}

	/** The quiet update check at start, when the profile's interval has passed since the last one. */
	void quietUpdateCheck() {
		long interval = Profile.getUpdatesFrequency();
		// The interval is in seconds and the last check in milliseconds, so 86400 means at most
		// one check a day. A zero or negative interval turns the check off; the check runs on its
		// own thread.
		if (interval > 0 && System.currentTimeMillis() - Profile.getLastUpdate() > interval * 1000L) {
			new Thread(() -> new CheckForUpdates(true, false), "jLog update check").start();
		}
	}
}
