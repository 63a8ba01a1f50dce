package org.galvono;

import com.sun.net.ssl.internal.ssl.Provider;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.Security;
import java.util.Calendar;
import java.util.ResourceBundle;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import net.roydesign.mac.MRJAdapter;
import app.ui.FileChooserDialog;
import app.ui.HelpDialog;
import app.ui.Tokenizer;
import org.galvono.award.AwardListDialog;
import org.galvono.award.AwardTableModel;
import org.galvono.contest.ContestIdTableModel;
import org.galvono.jlog.CountyTableModel;
import org.galvono.jlog.LogTableModel;
import org.galvono.radio.radioComm.Ports;

/**
 * Main window. Much of its state is static and therefore shared by every instance, while the
 * components are instance fields created for each frame.
 */
@SuppressWarnings({"deprecation", "rawtypes", "serial"})
public class MainLogFrame
	extends JFrame
{
	public static final String version = "4.3.3";
	
	static int debugLevel = 0;
	static int maxEntries = 2500;
	
	/**
	 * These are compile-time constants and get inlined into the classes that use them. After
	 * changing a value, recompile those classes too.
	 */
	static final int maxPreviousEntries  = 1000;
	static final int maxPrefixEntries = 1800;

	/**
	 * Static fields are initialized in textual order, so this bundle must stay declared above
	 * every field that calls getString on it. If the bundle or any requested key is missing,
	 * getBundle or getString throws, the class fails to initialize, and no frame can be built.
	 */
	static ResourceBundle bundle = 
	ResourceBundle.getBundle ("org.galvono.Res");
  
	public static CountryDatabase countryDb = 
	new CountryDatabase ("conf/prefix-1.db", maxPrefixEntries, true);

	/**
	 * This is the default log file name. A non-null fileName passed to the two-argument constructor
	 * replaces it.
	 */
	public  String inputFile     =  "Logbook.jdb";
	/**
	 * Keep this above the static fields that copy it (contestId, installDir, osName, lastMode, javaVersion),
	 * because static fields are set in textual order. Strings are immutable, so reassigning one of
	 * those copies leaves the others unchanged.
	 */
	private static String emptyText = "";

	static String fontName = "Dialog";
	
	// Warning text about the COMM modules, joined from three resource entries.
	static String commWarningText = new StringBuffer().append (bundle.getString ("The_COMM_modules_are"))
	.append (bundle.getString ("If_you_do_not_intend"))
	.append (bundle.getString ("Do_you_want_to_clear")).toString();
	
	public static Profile profile = new Profile();
	public static CountryTableModel stModel = new CountryTableModel();
	
	/**
	 * This is static and starts null, so code that reads it before it is assigned gets null.
	 */
	public static MainLogFrame mainLogFrame = null;
	public static Container     mainApp     = null;
	
	// No initializer: the Profile built above already sets adif while this class initializes, and an
	// "= null" here would run after it and clear it again.
	public static CountryData  adif;
	public static AdifFile  adifExpImp = null;
	public static XmlExporter xmlExpImp  = null;
	public static AdifHtmlExporter htmlExpImp = null;
	public static CabrilloHeaderDialog cabExp     = null;
	
	// set by the profile built above when it starts the radio, so no initializer may reset it
	public static RadioLink radioFrame;
	
	/**
	 * These flags are set once at class load and shared by all frames. Building another frame does
	 * not reset them.
	 */
	public static boolean isNewEntry    = true;
	public static boolean isEditing     = false;
	public static boolean savedEditMode = false;
	public static boolean isContestMode = false;
	
	public        boolean clockOn = false;
	public        boolean keyerOn = false;

	/**
	 * The count starts at 1, not 0, and like the flags above it is not reset when a new frame is
	 * built.
	 */
	public static int  seqNo        = 1;
	/**
	 * This starts as an empty string, not null.
	 */
	public static String contestId  = emptyText;
	
	public static CwSendBuffer           keyer;
	public static EntryPanel           editEntryDlg = null;
	public static KeyerDialog           keyerDlg     = null;

	public static int countMargins                = 0;
	public static CountyTableModel  countyModel                 = null;
	public static SectionTableModel   sectionsTableModel          = null;
	public static ContestIdTableModel  contestIdTableModel         = null;
	public static TableDialog  multDlg;
	public static IotaTable  iotaModel                   = null;
  
	static GreatCircleCalculator greatCircle = null;
	private static QslDatabase qslDb        = null;
	private static QrzLookup qrzLookup = null;
	static LogDialog qrzDlg = null;
	private static CallsignLookup fccLookup          = null;
	private static CallsignLookupDialog fccDlg   = null;

	private static String[] activeContestIds;
	
	// Satellite modes.
	private static final String [] satModes =
	{
		"SAT A",
		"SAT B",
		"SAT J",
		"SAT JL",
		"SAT K",
		"SAT KT",
		"SAT L",
		"SAT R",
		"SAT RA",
		"SAT RK",
		"SAT RT",
		"SAT S",
		"SAT T"
	};
	
	// Propagation modes.
	private static final String [] propModes =
	{
		"AUR", "AUE", "BS", "ECH", "EME", "ES", "FAI", "F2", "ION", 
		"IRL", "MS", "RS", "SAT", "TEP", "TR"
	};
	
	/**
	 * Each lookup runs once at class load with the locale current at that moment. A later change
	 * of locale does not update these strings.
	 */
	private static String addEntryText = bundle.getString ("Add_Log_entry");
	private static String setDefaultsText            = bundle.getString ("Set_the_default");
	
	private static String clockText = bundle.getString ("Clock_on_off");
	private static String exitText                     = bundle.getString ("Leave_jLog");
	private static String recalcText    = bundle.getString ("Recalculate");
	private static String saveText               = bundle.getString ("Save_to_current_file");

	private static String keyerText    = bundle.getString ("Keyer_on_off");
	
	private static String backupText        = bundle.getString ("Save_copies_to_a");
	private static String miniKeyerText   = bundle.getString ("mini_Keyer");
	private static String shortPathDirectionText  = bundle.getString ("Direction_Short_path_");
	private static String shortPathDistanceText     = bundle.getString ("Distance_Short_path_");
	private static String longPathDirectionText        = bundle.getString ("Direction_Long_path_");
	private static String longPathDistanceText         = bundle.getString ("Distance_Long_path_");
	
	private static String setCountryText = bundle.getString ("Set_Country");
	private static String continentText          = bundle.getString ("Continent");

	/**
	 * This uses the same key as prevStationText below, so both strings hold the same text.
	 */
	private static String prevCountryText  = bundle.getString ("Select_all_previous");
	private static String prevStationText      = bundle.getString ("Select_all_previous");
	private static String advancedSearchText    = bundle.getString ("Setup_advanced_search");
	
	private static String workedConfirmedText = 
	bundle.getString ("worked_Confirmed");
	
	static UtcClock utcClock = null;
	static ModeConfig modeConfig = null;
	static BandTableModel bandPlan = null;
	private static String adifImportFile = null;

	/**
	 * Both start at -1 rather than 0.
	 */
	private static int lastLogClickRow = -1;
	private static int lastPreviousClickRow     = -1;
	
	private static long lastLogClickTime = 0L;
	private static long lastPreviousClickTime    = 0L;
     
	private static boolean editRsOn        = false;
	private static boolean prevCountryMode = false;
	private static int     viewNumber  = 0;
	private static boolean deleteRows    = false;
	
	private static ProfileKeyCheck keyCheck = null;
	
	private boolean shiftDown  = false; 
	private boolean altDown = false;
	
	private static Point     entryDlgLocation                = null;
	private static Dimension entryDlgSize              = null;
	private static Point     clockDlgLocation  = null;
	private static Dimension clockDlgSize                = null;
	private static Point     keyerDlgLocation      = null;
	private static Dimension keyerDlgSize                   = null;
	private static Point     entryKeyerLocation                  = null;
	private static Dimension entryKeyerSize                  = null;
	private static Point     telnetDlgLocation            = null;
	private static Dimension telnetDlgSize           = null;
	
	ProgressDialog progressDlg = null;
	
	public static String installDir = emptyText;
	static String osName = emptyText;

	/**
	 * contestType is mutable and starts at 0. The five constants after it take the values 1
	 * to 5 and, being compile-time constants, can serve as switch case labels.
	 */
	static int contestType = 0;
	static final int 
	wasAward               = 1, 
	wazAward                 = 2, 
	wacAward                  = 3,
	wpxAward      = 4,
	iotaAward = 5;

	private static String lastMode = emptyText;
	int unusedValue = 295;
	
	private String recentFile = emptyText;
	private RecentFiles recentFiles = null;
	private boolean unusedFlag = false;
	OptionsDialog optionsDlg = null;
	private FileChooserDialog openDlg;
	private FileChooserDialog saveAsDlg;
	private FileChooserDialog exportDlg;
	private FileChooserDialog importDlg;
	private StatusDialog clockDlg;
	private SelectCountryDialog selectCountryDlg;
	private ColumnSortDialog sortDlg;
	private FilterDialog  filterDlg;
	private InputDialog findDlg;
	private static TelnetDialog telnetDlg;
	private String searchText = emptyText;
	private String exportDir = null;
	private SelectionDialog setConfigDlg;
		
	/**
	 * dateFormat is mutable and starts at 0, the same value as intDateFormat. The constants below run from 0
	 * to 3.
	 */
	static int dateFormat = 0;
	static final int intDateFormat     = 0;
	static final int euDateFormat      = 1;
	static final int usDateFormat = 2;
	static final int compactDateFormat       = 3;
	
	static String javaVersion = emptyText;
	
	/**
	 * The header starts null, the two ints at -1 and the flag false. header, startWidth, startX and
	 * columnResizing below start out the same way.
	 */
	JTableHeader tableHeader = null;
	int          resizeStartWidth = -1;
	int          resizeStartX = -1;
	boolean      resizing = false;
    
	JTableHeader header = null;
	int          startWidth = -1;
	int          startX = -1;
	boolean      columnResizing = false;
	// true while updateCountryFields fills the zone combos; their handlers then store nothing
	boolean      fillingZones = false;
    
	FileDownloadThread           downloadThread;
	boolean      defaultSorted = false;
	LogTablePrinter           tablePrinter = null;
	static boolean disposeOnExit = false;
	String serialVersion = "";
	/**
	 * These fonts are not initialized here, so they are null until assigned.
	 */
	Font baseFont, fieldFont, headerFont, callsignFont, titleFont, boldFont, labelFont, smallFont, buttonFont, hintFont;
	
	/**
	 * These icons are likewise null until assigned.
	 */
	ImageIcon 
	newIcon, saveIcon, exitIcon,
	recalcIcon, keyerIcon, clockIcon, activeIcon,
	backupIcon, presetIcon, profileIcon;
	  
	/**
	 * Instance initializers run after the JFrame constructor and before the constructor body, so
	 * every component below exists before jbInit() is called. Building a frame creates all of them,
	 * so construct it on the event dispatch thread like any other Swing component.
	 */
	BorderLayout contentPaneLayout = new BorderLayout ();
	JMenuBar menuBar = new JMenuBar ();
	JMenu menuFile = new JMenu ();

	static LogTableModel logModel = null;
  
	JMenu menuEntry = new JMenu ();

	JMenuItem menuEntryOpen = new JMenuItem ();
	JMenuItem menuEntryNew = new JMenuItem ();
	JMenuItem menuFileExit = new JMenuItem ();

	static LogTableModel checkTable = new TextLogTableModel ();
  
	JMenuItem menuEntryDelete = new JMenuItem ();
	JMenuItem menuEntryInsert = new JMenuItem ();
	BorderLayout unusedLayout = new BorderLayout ();
	JToolBar toolBar = new JToolBar ();
	JButton newButton = new JButton ();
	JMenu menuHelp = new JMenu ();
	JMenuItem menuHelpAbout = new JMenuItem ();
	JMenuItem menuFileOpen = new JMenuItem ();
	JMenuItem menuFileClose = new JMenuItem ();
	JMenuItem menuFileSave = new JMenuItem ();
	JMenuItem menuFileSaveAs = new JMenuItem ();
	JMenuItem menuFileProperties = new JMenuItem ();
	JMenuItem menuEntryPreset = new JMenuItem ();
	JCheckBoxMenuItem editRsCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JButton exitButton = new JButton ();
	JButton recalcButton = new JButton ();
	JButton saveButton = new JButton ();
	JMenu menuReport = new JMenu ();
	JMenuItem menuReportDXCC = new JMenuItem ();
	JButton presetButton = new JButton ();
	JMenu menuTools = new JMenu ();
	JCheckBoxMenuItem clockCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JToggleButton clockToggleButton = new JToggleButton ();
	JMenu menuContest = new JMenu ();
	JCheckBoxMenuItem contestCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem sacCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem arrlDxCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem cqWpxCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem waeCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JMenuItem menuFileImport = new JMenuItem ();
	JMenuItem menuFileExport = new JMenuItem ();
	JMenuItem menuSort = new JMenuItem ();
	JMenuItem menuEntryGoto = new JMenuItem ();
	JMenuItem menuContestSetup = new JMenuItem ();
	JMenu menuView = new JMenu ();
	JToggleButton keyerToggleButton = new JToggleButton ();
	JCheckBoxMenuItem keyerCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JMenuItem menuViewSavePosition = new JMenuItem ();
	JRadioButtonMenuItem menuViewRadioButton1 = new JRadioButtonMenuItem ();
	JRadioButtonMenuItem menuViewRadioButton2 = new JRadioButtonMenuItem ();
	JRadioButtonMenuItem menuViewRadioButton3 = new JRadioButtonMenuItem ();
	JMenu menuSaveView = new JMenu ();
	JMenuItem menuSaveView1 = new JMenuItem ();
	JMenuItem menuSaveView2 = new JMenuItem ();
	JMenuItem menuSaveView3 = new JMenuItem ();
	JMenuItem menuContestRecalc = new JMenuItem ();
	JMenuItem menuToolsProfile = new JMenuItem ();
	JMenu menuRecent = new JMenu ();
	JMenuItem menuRecent1 = new JMenuItem ();
	JMenuItem menuRecent2 = new JMenuItem ();
	JMenuItem menuRecent3 = new JMenuItem ();
	JMenuItem menuRecent4 = new JMenuItem ();
	JMenu registrationMenu = new JMenu ();
	JCheckBoxMenuItem editCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JMenuItem menuHelpOnJLog = new JMenuItem ();
	JCheckBoxMenuItem autoCheckBoxMenuItem = new JCheckBoxMenuItem ();
	JSplitPane splitPane = new JSplitPane ();
	JLabel qslSourceLabel = new JLabel ();
	JRadioButton prevCountryRadioButton = new JRadioButton ();
	JTextField searchTextField = new JTextField ();
	JButton setCountryButton = new JButton ();
	JComboBox cqZoneCombo = new JComboBox<> ();
	JLabel cqLabel = new JLabel ();
	JComboBox ituZoneCombo = new JComboBox<> ();
	JButton goButton = new JButton ();
	JLabel continentLabel = new JLabel ();
	JScrollPane countryScrollPane = new JScrollPane ();
	JScrollPane previousScrollPane = new JScrollPane ();
	JLabel cwLabel = new JLabel ();
	FlowLayout pathPanelLayout = new FlowLayout ();
	FlowLayout searchPanelLayout = new FlowLayout ();
	FlowLayout searchLabelPanelLayout = new FlowLayout ();
	FlowLayout zonePanelLayout = new FlowLayout ();
	JLabel countryLabel = new JLabel ();
	FlowLayout countryNamePanelLayout = new FlowLayout ();
	JRadioButton prevStationRadioButton = new JRadioButton ();
	JLabel ssbLabel = new JLabel ();
	JLabel ituLabel = new JLabel ();
	/**
	 * The table belongs to each frame, but its model is the static stModel, so every frame's table
	 * shows and edits the same data.
	 */
	JTable countryTable = new JTable (stModel);
	JTextField continentField = new JTextField ();
	JPanel pathPanel = new JPanel ();
	JPanel infoCenterPanel = new JPanel ();
	JPanel infoPanel = new JPanel ();
	JPanel lowerPanel = new JPanel ();
	JLabel previousLabel = new JLabel ();
	JTextField countryField = new JTextField ();
	JPanel infoSpacerPanel = new JPanel ();
	JLabel searchLabel = new JLabel ();
	BorderLayout modeLabelPanelLayout = new BorderLayout ();
	BorderLayout countryStatusPanelLayout = new BorderLayout ();
	BorderLayout infoCenterPanelLayout = new BorderLayout ();
	BorderLayout countryInfoPanelLayout = new BorderLayout ();
	BorderLayout infoPanelLayout = new BorderLayout ();

	/**
	 * checkTable is static and built at class load, so it already exists here. Each frame gets its own TableSorter
	 * wrapping that one shared checkTable.
	 */
	TableSorter previousSorter = new TableSorter (checkTable);

	/**
	 * This must stay below previousSorter. Instance initializers run in declaration order, and the
	 * compiler rejects a forward reference.
	 */
	JTable previousTable = new JTable (previousSorter);
	TableSorter logSorter;
	BorderLayout lowerPanelLayout = new BorderLayout ();
	JPanel countryStatusSpacerPanel = new JPanel ();
	JPanel searchLabelPanel = new JPanel ();
	JPanel modeLabelPanel = new JPanel ();
	JPanel countryNamePanel = new JPanel ();
	JPanel zonePanel = new JPanel ();
	JPanel countryStatusPanel = new JPanel ();
	JPanel searchPanel = new JPanel ();
	JPanel countryInfoPanel = new JPanel ();
	JScrollPane logScrollPane = new JScrollPane ();
	/**
	 * This one table is shared by all instances and created at class load. A Swing component has
	 * only one parent, so adding it to a second container removes it from the first.
	 */
	static JTable logTable = new JTable ();
	JPanel logPanel = new JPanel ();
	BorderLayout logPanelLayout = new BorderLayout ();
	JRadioButtonMenuItem menuViewRadioButtonAll = new JRadioButtonMenuItem ();
	JPanel statusPanel = new JPanel ();
	JLabel fileNameLabel = new JLabel ();
	FlowLayout statusPanelLayout = new FlowLayout ();
	JLabel frequencyLabel = new JLabel ();
	JLabel modeLabel = new JLabel ();
	JMenuItem menuContestHeader = new JMenuItem ();
	JMenuItem menuFileBackup = new JMenuItem ();
	JButton backupButton = new JButton ();
	JMenu menuSpacer = new JMenu ();
	JButton miniKeyerButton = new JButton ();
	JMenuItem menuHelpRegister = new JMenuItem ();
	RemarkDialog remarkDlg = null;
	JButton advButton = new JButton ();
	JMenuItem menuViewSearch = new JMenuItem ();
	JMenuItem menuEntryAddRemark = new JMenuItem ();
	JMenuItem menuViewModes = new JMenuItem ();
	JMenuItem menuViewContestId = new JMenuItem ();
	JMenu menuFileLAF = new JMenu ();
	JMenuItem menuFilePrint = new JMenuItem ();
	JMenuItem menuToolsVerify = new JMenuItem ();
	JMenuItem menuToolsDuplicates = new JMenuItem ();
	JMenuItem menuReportWAZ = new JMenuItem ();
	JMenuItem menuReportWAC = new JMenuItem ();
	JPopupMenu mainPopup = new JPopupMenu ();
	JMenuItem mainPopupOpen = new JMenuItem ();
	JMenuItem mainPopupNew = new JMenuItem ();
	JMenuItem mainPopupInsert = new JMenuItem ();
	JMenuItem mainPopupDelete = new JMenuItem ();
	JMenuItem mainPopupAddRemark = new JMenuItem ();
	JMenuItem mainPopupSetConf = new JMenuItem ();
	JCheckBoxMenuItem mainPopupAuto = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem mainPopupEdit = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem mainPopupEditSr = new JCheckBoxMenuItem ();
	JMenuItem menuFileSetup = new JMenuItem ();
	JMenuItem menuReportWPX = new JMenuItem ();
	JMenuItem menuReportUSCA = new JMenuItem ();
	JMenuItem menuReportIOTA = new JMenuItem ();
	JMenuItem menuViewColumns = new JMenuItem ();
	JMenuItem menuReportVUCC = new JMenuItem ();
	JMenuItem mainPopupSubmit = new JMenuItem ();
	JMenuItem menuEntrySubmit = new JMenuItem ();
	JButton profileButton = new JButton ();
	JMenuItem menuViewFind = new JMenuItem ();
	JMenuItem menuViewFindNext = new JMenuItem ();
	JMenuItem menuSystemInfo = new JMenuItem ();
  
	private JMenuItem menuCheckUpdate = new JMenuItem ();
	JLabel statusSpacerLabel = new JLabel ();
	JMenu menuSpots = new JMenu ();
	JMenuItem menuSpotLog = new JMenuItem ();
	JMenuItem menuSpotVisit = new JMenuItem ();
	JMenuItem menuSpotReconn = new JMenuItem ();
	JMenuItem menuSpotDisc = new JMenuItem ();
	JPanel spotPanel = new JPanel ();
	JLabel spotCallLabel = new JLabel ();
	JLabel spotFreqLabel = new JLabel ();
	FlowLayout spotPanelLayout = new FlowLayout ();

	Border spotPanelBorder;

	JCheckBox dxcConnectedCheck = new JCheckBox ();
	JPanel radioPanel = new JPanel ();

	Border radioPanelBorder;

	FlowLayout radioPanelLayout = new FlowLayout ();
	JLabel shortPathDirectionLabel = new JLabel ();
	JPanel pathSpacerPanel = new JPanel ();
	JLabel shortPathDistanceLabel = new JLabel ();
	JPanel pathSpacerPanel2 = new JPanel ();
	JLabel longPathDirectionLabel = new JLabel ();
	JLabel longPathDistanceLabel = new JLabel ();
	JMenuItem menuEntryQslMgr = new JMenuItem ();
	JMenuItem menuToolsQslMgr = new JMenuItem ();
	JMenuItem mainPopupQslMgr = new JMenuItem ();
	JMenuItem menuEntryQrz = new JMenuItem ();
	JMenuItem mainPopupQrz = new JMenuItem ();
	JMenuItem menuEntryFcc = new JMenuItem ();
	JMenuItem mainPopupFcc = new JMenuItem ();
	JMenuItem menuFileReplace = new JMenuItem ();
	JMenuItem menuViewBands = new JMenuItem ();
	JMenuItem menuToolsQsoNumber = new JMenuItem ();
	JMenuItem menuToolsGeoCalc = new JMenuItem ();
	JMenuItem menuToolsEqslSync = new JMenuItem ();
	JMenuItem menuToolsLotwSync = new JMenuItem ();
	ButtonGroup viewButtonGroup = new ButtonGroup ();
	JMenuItem menuEntrySetConf = new JMenuItem ();

	JMenu menuReportWAS = new JMenu ();

	JMenuItem menuWasUS = new JMenuItem ();
	JMenuItem menuWasCA = new JMenuItem ();
	JMenuItem menuWasFR = new JMenuItem ();
	JMenuItem menuWasBE = new JMenuItem ();
	JMenuItem menuWasDK = new JMenuItem ();
	JMenuItem menuWasDE = new JMenuItem ();
	JMenuItem menuWasNL = new JMenuItem ();
	JMenuItem menuWasPT = new JMenuItem ();
	JMenuItem menuWasCH = new JMenuItem ();
	JMenuItem menuToolsQrz = new JMenuItem ();
	JMenuItem menuToolsCountyLookup = new JMenuItem ();
	JMenuItem menuWasMX = new JMenuItem ();
	JMenuItem menuWasAR = new JMenuItem ();
	JMenuItem menuWasCL = new JMenuItem ();
	JMenuItem menuWasPY = new JMenuItem ();
	JMenuItem menuWasUY = new JMenuItem ();
	JMenuItem menuWasAU = new JMenuItem ();
	JMenuItem menuWasNZ = new JMenuItem ();
	JMenuItem menuWasPL = new JMenuItem ();
	JMenuItem menuWasRO = new JMenuItem ();
	JMenuItem menuWasES = new JMenuItem ();
	JMenuItem menuWasSE = new JMenuItem ();
	JMenuItem menuWasJP = new JMenuItem ();
	JMenuItem menuWasBR = new JMenuItem ();
	JMenuItem menuWasKR = new JMenuItem ();
	JMenuItem menuWasAT = new JMenuItem ();
	JMenuItem menuWasBG = new JMenuItem ();
	JMenuItem menuWasFI = new JMenuItem ();
	JMenuItem menuWasITs = new JMenuItem ();
	JMenuItem menuWasHU = new JMenuItem ();
	JMenuItem menuWasIT = new JMenuItem ();
	JMenuItem menuWasNO = new JMenuItem ();
	JMenuItem menuWasPH = new JMenuItem ();
	JMenuItem menuWasCZ = new JMenuItem ();
	JMenuItem menuWasSK = new JMenuItem ();
	JMenuItem mainPopupSubmitLotw = new JMenuItem ();
	JMenuItem menuEntrySubmitLotw = new JMenuItem ();
	JMenuItem menuToolsEqslImport = new JMenuItem ();
  
	static Class mainLogFrameClass;

/**
 * This constructor keeps inputFile at "Logbook.jdb" and leaves the static disposeOnExit at
 * whatever it last held. Unlike the two-argument constructor, it does not enable window events.
 */
public MainLogFrame ()
{
	try
	{
		// Any exception from jbInit() is printed and swallowed, so the constructor returns normally
		// even when the frame is only partly set up. The "err1" tag tells this path apart from
		// "err2".
		jbInit();
	}
	catch (Exception E)
	{
		System.err.println ("err1");
		E.printStackTrace();
	}
}

/**
 * A null fileName keeps the default inputFile. disposeOnly goes into a static field, so it
 * affects every frame and stays set for frames built later, including ones made with the
 * no-argument constructor.
 */
public MainLogFrame (String fileName, boolean disposeOnly)
{
	// This is assigned before jbInit() is called, so anything jbInit() reads sees the value passed in
	// here.
	disposeOnExit = disposeOnly;
	
	if (fileName != null)
	{
		inputFile = fileName;
	}

	// With this mask set, window events reach processWindowEvent even when no WindowListener is
	// registered. It is enabled before jbInit() runs.
	enableEvents (AWTEvent.WINDOW_EVENT_MASK);
	
	try
	{
		jbInit();
	}
	catch (Exception E)
	{
		System.err.println ("err2");
		E.printStackTrace();
	}
}
    
    /**
     * Builds the whole frame in a fixed order. The model comes first, then fonts, icons and
     * borders, then properties and listeners, then the component tree. Each later step reads
     * values set by an earlier one: fonts and icons must exist before setFont and setIcon use
     * them, and the borders before setBorder.
     */
    private void jbInit() {
    	// The old profile has no setting for the alternative log reader (DbLogTableModel, written
    	// for an older log model), so the log model is always a LogTableModel.
    		logModel = new TextLogTableModel();
    	

		// logSorter is built from logModel, so logModel must be made before this line. The table model set later with
		// logTable.setModel(logSorter) wraps it.
		logSorter = new TableSorter(logModel);
		
			 // javaVersion is replaced with the running version string. "1.1.8" takes the logical-name
			 // branches below. "1.8.0_292" and "11.0.2" do not, because "11.0.2" has '1' rather
			 // than '.' at index 1.
			 javaVersion = System.getProperty("java.version");
		// The base font is read from cqLabel before cqLabel.setFont runs further down. So the sizes
		// below derive from cqLabel's default font. If that setFont call is moved above this line,
		// every derived font shrinks by 2 points on each creation of the frame.
		baseFont = cqLabel.getFont();
		
		
			// Java 1.1 runtimes use the logical font name
			if (javaVersion.startsWith("1.1"))
				fieldFont = new Font(baseFont.getName(), Font.PLAIN, baseFont.getSize()+2);
			else
				fieldFont = new Font(baseFont.getFontName(),
            	         Font.PLAIN, baseFont.getSize()+2);
			
			if(javaVersion.startsWith("1.1"))
				headerFont = new Font(baseFont.getName(), Font.BOLD, baseFont.getSize()+2);
				else
			headerFont = new Font(baseFont.getFontName(),
	                 Font.BOLD, baseFont.getSize()+2);
			
			if(javaVersion.startsWith("1.1"))
				callsignFont = new Font(baseFont.getName(), Font.PLAIN, baseFont.getSize()+4);
				else
			
			callsignFont = new Font(baseFont.getFontName(),
	                   Font.PLAIN, baseFont.getSize()+4);
			// Size steps from the base font: plain and bold at +2, +4, 0, -2 and -4. With a
			// 12-point base, U is 14, V is 16, W is 12, X is 10 and i is 8. A base of 4 or less
			// gives i and z a size of 0 or below.
			if(javaVersion.startsWith("1.1"))
			titleFont = new Font(baseFont.getName(), Font.BOLD, baseFont.getSize()+4);
			else
				titleFont = new Font(baseFont.getFontName(),
		                   Font.BOLD, baseFont.getSize()+4);
			
			if(javaVersion.startsWith("1.1"))
				boldFont = new Font(baseFont.getName(), Font.BOLD, baseFont.getSize());
			else
			boldFont = new Font(baseFont.getFontName(),
                   Font.BOLD, baseFont.getSize());
			
			if(javaVersion.startsWith("1.1"))
				labelFont = new Font(baseFont.getName(), Font.PLAIN, baseFont.getSize()-2);
			else
			labelFont = new Font(baseFont.getFontName(),
                   Font.PLAIN, baseFont.getSize()-2);
			
			if(javaVersion.startsWith("1.1"))
			smallFont = new Font(baseFont.getName(), Font.BOLD, baseFont.getSize()-2);
			else
			smallFont = new Font(baseFont.getFontName(),
                   Font.BOLD, baseFont.getSize()-2);
			
			if(javaVersion.startsWith("1.1"))
				buttonFont = new Font(baseFont.getName(), Font.PLAIN, baseFont.getSize()-4);
			else
			buttonFont = new Font(baseFont.getFontName(),
                   Font.PLAIN, baseFont.getSize()-4);
			
			if(javaVersion.startsWith("1.1"))
				hintFont = new Font(baseFont.getName(), Font.BOLD, baseFont.getSize()-4);
			else
			hintFont = new Font(baseFont.getFontName(),
                	Font.BOLD, baseFont.getSize()-4);
			
		// Only the action command is set here. The text and the FH listener are attached near the
		// end of jbInit().
		menuToolsEqslSync.setActionCommand("eQSL_Sync");

		// mainLogFrameClass is filled on the first lookup and reused by the nine lookups that follow. A missing
		// image yields a null URL. The matching icon field then stays null, and setIcon(null)
		// later leaves that button with text only.
		URL newImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/new.gif");
		if (newImageURL != null)
			newIcon = new ImageIcon(newImageURL);

		URL saveImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/save.gif");
		if (saveImageURL != null)
			saveIcon = new ImageIcon(saveImageURL);

		URL exitImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/exit.gif");
		if (exitImageURL != null)
			exitIcon = new ImageIcon(exitImageURL);

		URL recalcImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/recalc.gif");
		if (recalcImageURL != null)
			recalcIcon = new ImageIcon(recalcImageURL);

		URL keyerImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/keyer.gif");
		if (keyerImageURL != null)
			keyerIcon = new ImageIcon(keyerImageURL);

		URL clockImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/clock.gif");
		if (clockImageURL != null)
			clockIcon = new ImageIcon(clockImageURL);

		URL activeImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/active.gif");
		if (activeImageURL != null)
			activeIcon = new ImageIcon(activeImageURL);

		URL backupImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/backup.gif");
		if (backupImageURL != null)
			backupIcon = new ImageIcon(backupImageURL);

		URL presetImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/preset.gif");
		if (presetImageURL != null)
			presetIcon = new ImageIcon(presetImageURL);

		URL profileImageURL = (mainLogFrameClass==null?mainLogFrameClass=classForName("org.galvono.MainLogFrame"):mainLogFrameClass).getResource("images/profile.gif");
		if (profileImageURL != null)
			profileIcon = new ImageIcon(profileImageURL);

		
		// Both borders use the same colours but are separate objects. One goes to spotPanel and
		// one to radioPanel.
		spotPanelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,new Color(105, 105, 114),new Color(151, 151, 163));
		radioPanelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,new Color(105, 105, 114),new Color(151, 151, 163));
		getContentPane().setLayout(contentPaneLayout);
		setSize(new Dimension(850, 545));
	
		setTitle("jLog");
		menuEntry.setText(bundle.getString("Entry"));
		menuEntryOpen.setToolTipText(bundle.getString("menuEntryOpen_TT"));
		menuEntryOpen.setText(bundle.getString("menuEntryOpen_T"));
		menuEntryNew.setToolTipText(bundle.getString("menuEntryNew_TT"));
		menuEntryNew.setText(bundle.getString("menuEntryNew_T"));
		menuEntryDelete.setToolTipText(bundle.getString("Delete_TT"));
		menuEntryDelete.setText(bundle.getString("Delete_T"));
		menuEntryInsert.setToolTipText(bundle.getString("Insert_TT"));
		menuEntryInsert.setText(bundle.getString("Insert_T"));
		toolBar.setPreferredSize(new Dimension(18, 25));
		toolBar.setRequestFocusEnabled(false);
		newButton.setIcon(newIcon);
		// JToolBar lays out with a BoxLayout, which honours maximum size. Fixing 75x20 as both
		// maximum and preferred keeps every toolbar button the same width, and the 40 minimum lets
		// them shrink when the frame is narrow.
		newButton.setMaximumSize(new Dimension(75, 20));
		newButton.setText(bundle.getString("newButton_T"));
		newButton.setMargin(new Insets(0, 0, 0, 0));
		newButton.setPreferredSize(new Dimension(75, 20));
		newButton.setRequestFocusEnabled(false);
		newButton.setToolTipText(bundle.getString("newButton_TT"));
		newButton.setMinimumSize(new Dimension(40, 20));
		// Tab from this button moves focus straight to the log table logTable.
		newButton.setNextFocusableComponent(logTable);
		newButton.setOpaque(false);
		menuHelp.setText(bundle.getString("menuHelp_T"));
		menuHelpAbout.setText(bundle.getString("menuHelpAbout_T"));
		menuFileOpen.setToolTipText(bundle.getString("menuFileOpen_TT"));
		// Set explicitly because a menu item's action command otherwise defaults to its label. The
		// label here comes from the bundle and changes with the locale, while "Open" does not.
		menuFileOpen.setActionCommand("Open");
		menuFileOpen.setText(bundle.getString("menuFileOpen_T"));
		menuFileOpen.addActionListener(new MenuFileOpenActionRelay(this));
		menuFileClose.setToolTipText(bundle.getString("menuFileClose_TT"));
		menuFileClose.setText(bundle.getString("menuFileClose_T"));
		menuFileClose.addActionListener(new FrameMenuRelay(this));
		menuFileSave.setToolTipText(bundle.getString("menuFileSave_TT"));
		menuFileSave.setText(bundle.getString("menuFileSave_T"));
		menuFileSave.addActionListener(new MainFrameSaveListener(this));
		menuFileSaveAs.setToolTipText(bundle.getString("menuFileSaveAs_TT"));
		menuFileSaveAs.setActionCommand("Save As");
		menuFileSaveAs.setText(bundle.getString("menuFileSaveAs_T"));
		menuFileSaveAs.addActionListener(new MenuFileSaveAsActionRelay(this));
		menuFileProperties.setText(bundle.getString("menuFileProperties_T"));
		menuFileProperties.setToolTipText(bundle.getString("menuFileProperties_TT"));
		menuEntryPreset.setToolTipText(bundle.getString("menuEntryPreset_TT"));
		menuEntryPreset.setText(bundle.getString("menuEntryPreset_T"));
		menuReport.setText(bundle.getString("menuReport_T"));
		menuReportDXCC.setToolTipText(bundle.getString("menuReportDXCC_TT"));
		menuReportDXCC.setText("DXCC");
		presetButton.setText(bundle.getString("presetButton_T"));
		presetButton.setIcon(presetIcon);
		presetButton.setMargin(new Insets(0, 0, 0, 0));
		presetButton.setPreferredSize(new Dimension(75, 20));
		presetButton.setRequestFocusEnabled(false);
		presetButton.setToolTipText(bundle.getString("presetButton_TT"));
		presetButton.setMaximumSize(new Dimension(75, 20));
		presetButton.setMinimumSize(new Dimension(40, 20));
		menuTools.setText(bundle.getString("menuTools_T"));
		clockCheckBoxMenuItem.setText(bundle.getString("clockCheckBoxMenuItem_T"));
		// ChangeListeners on buttons and menu items fire on every model change: armed, pressed,
		// rollover and selected. Handlers attached this way run several times per click and must
		// tolerate repeats.
		clockCheckBoxMenuItem.addChangeListener(new FrameChangeHandler(this));
		clockToggleButton.setIcon(clockIcon);
		clockToggleButton.setMaximumSize(new Dimension(75, 20));
		clockToggleButton.setText(bundle.getString("clockToggleButton_T"));
		clockToggleButton.setMargin(new Insets(0, 0, 0, 0));
		clockToggleButton.setRequestFocusEnabled(false);
		clockToggleButton.setToolTipText(bundle.getString("clockToggleButton_TT"));
		clockToggleButton.setPreferredSize(new Dimension(75, 20));
		clockToggleButton.setMinimumSize(new Dimension(40, 20));
		menuContest.setText(bundle.getString("menuContest_T"));
		contestCheckBoxMenuItem.setText(bundle.getString("contestCheckBoxMenuItem_T"));
		// contestCheckBoxMenuItem has both kinds of listener. SM runs once per activation, and QM on every model
		// change as well.
		contestCheckBoxMenuItem.addActionListener(new CommandForwarder(this));
		contestCheckBoxMenuItem.addChangeListener(new FrameChangeRelay(this));
		sacCheckBoxMenuItem.setText("SAC");
		sacCheckBoxMenuItem.addChangeListener(new SacCheckBoxMenuItemChangeRelay(this));
		arrlDxCheckBoxMenuItem.setText("ARRL-DX");
		cqWpxCheckBoxMenuItem.setText("CQ-WPX");
		cqWpxCheckBoxMenuItem.addChangeListener(new FrameStateChangeListener(this));
		// Disabled, yet OE is still attached below. It only fires once the item is enabled.
		waeCheckBoxMenuItem.setEnabled(false);
		waeCheckBoxMenuItem.setText("WAE");
		menuFileImport.setToolTipText(bundle.getString("menuFileImport_TT"));
		menuFileImport.setText(bundle.getString("menuFileImport_T"));
		menuFileImport.addActionListener(new CommandInvokedListener(this));
		menuFileExport.setToolTipText(bundle.getString("menuFileExport_TT"));
		menuFileExport.setText(bundle.getString("menuFileExport_T"));
		menuFileExport.addActionListener(new FrameActionForwarder(this));
		waeCheckBoxMenuItem.addChangeListener(new FrameStateListener(this));
		arrlDxCheckBoxMenuItem.addChangeListener(new ArrlDxCheckBoxMenuItemChangeRelay(this));
		clockToggleButton.addChangeListener(new FrameChangeListener(this));
		presetButton.addActionListener(new PresetButtonActionRelay(this));
		menuReportDXCC.addActionListener(new MenuReportDXCCActionRelay(this));

		editRsCheckBoxMenuItem.setRequestFocusEnabled(true);
		editRsCheckBoxMenuItem.setText(bundle.getString("editRsCheckBoxMenuItem_T"));
		editRsCheckBoxMenuItem.setToolTipText(bundle.getString("editRsCheckBoxMenuItem_TT"));
		editRsCheckBoxMenuItem.addChangeListener(new EditRsCheckBoxMenuItemChangeRelay(this));
		exitButton.setIcon(exitIcon);
		exitButton.setMaximumSize(new Dimension(75, 20));
		exitButton.setMinimumSize(new Dimension(40, 20));
		exitButton.setMargin(new Insets(0, 0, 0, 0));
		exitButton.setText(bundle.getString("exitButton_T"));
		exitButton.setPreferredSize(new Dimension(75, 20));
		exitButton.setRequestFocusEnabled(false);
		exitButton.setToolTipText(bundle.getString("exitButton_TT"));
		exitButton.addActionListener(new ToolbarButtonListener(this));
		recalcButton.setIcon(recalcIcon);
		recalcButton.setMaximumSize(new Dimension(75, 20));
		recalcButton.setMinimumSize(new Dimension(40, 20));
		recalcButton.setText(bundle.getString("recalcButton_T"));
		recalcButton.setToolTipText(bundle.getString("recalcButton_TT"));
		recalcButton.setMargin(new Insets(0, 0, 0, 0));
		recalcButton.setPreferredSize(new Dimension(75, 20));
		recalcButton.setRequestFocusEnabled(false);
		saveButton.setIcon(saveIcon);
		saveButton.setMaximumSize(new Dimension(75, 20));
		saveButton.setText(bundle.getString("saveButton_T"));
		saveButton.setMargin(new Insets(0, 0, 0, 0));
		saveButton.setPreferredSize(new Dimension(75, 20));
		saveButton.setRequestFocusEnabled(false);
		// A null tooltip means the save button shows none, unlike its neighbours.
		saveButton.setToolTipText(null);
		saveButton.setMinimumSize(new Dimension(40, 20));
		saveButton.setOpaque(false);
		saveButton.addActionListener(new AltToolbarButtonListener(this));
		recalcButton.addActionListener(new RecalcButtonActionRelay(this));
		menuEntryPreset.addActionListener(new FrameButtonListener(this));
		menuFileProperties.addActionListener(new FrameButtonRelay(this));
		menuHelpAbout.addActionListener(new MenuHelpAboutActionRelay(this));
		newButton.addActionListener(new NewButtonActionRelay(this));
		menuEntryDelete.addActionListener(new MainFrameDeleteListener(this));
		menuEntryInsert.addActionListener(new FrameActionHandler(this));
		menuEntryNew.addActionListener(new MenuEntryNewActionRelay(this));
		menuFileExit.setText(bundle.getString("menuFileExit_T"));
		menuFileExit.addActionListener(new MenuFileExitActionRelay(this));
		menuEntryOpen.addActionListener(new MenuEntryOpenActionRelay(this));
		menuFile.setText(bundle.getString("menuFile_T"));
		menuSort.setToolTipText(bundle.getString("menuSort_TT"));
		menuSort.setActionCommand("Sort...");
		menuSort.setText(bundle.getString("menuSort_T"));
		menuSort.addActionListener(new FrameCommandActionListener(this));
		menuEntryGoto.setToolTipText(bundle.getString("menuEntryGoto_TT"));
		menuEntryGoto.setText(bundle.getString("menuEntryGoto_T"));
		menuEntryGoto.addActionListener(new FrameGotoListener(this));
		menuContestSetup.setText(bundle.getString("menuContestSetup_T"));
		menuContestSetup.addActionListener(new FrameEditRelay(this));
		menuView.setText(bundle.getString("menuView_T"));
		keyerToggleButton.setIcon(keyerIcon);
		keyerToggleButton.setMargin(new Insets(0, 0, 0, 0));
		keyerToggleButton.setRequestFocusEnabled(false);
		keyerToggleButton.setToolTipText(bundle.getString("keyerToggleButton_TT"));
		keyerToggleButton.setPreferredSize(new Dimension(75, 20));
		keyerToggleButton.setMaximumSize(new Dimension(75, 20));
		keyerToggleButton.setMinimumSize(new Dimension(40, 20));
		keyerToggleButton.setText(bundle.getString("keyerToggleButton_T"));
		keyerToggleButton.addChangeListener(new FrameStateRelay(this));
		keyerCheckBoxMenuItem.setText(bundle.getString("keyerCheckBoxMenuItem_T"));
		keyerCheckBoxMenuItem.addChangeListener(new MainFrameChangeListener(this));
		menuViewSavePosition.setToolTipText(bundle.getString("menuViewSavePosition_TT"));
		menuViewSavePosition.setText(bundle.getString("menuViewSavePosition_T"));
		menuViewSavePosition.addActionListener(new FrameRelayChoiceListener(this));
		menuViewRadioButton1.setText(bundle.getString("menuViewRadioButton1_T"));
		menuViewRadioButton1.addChangeListener(new MainFrameStateForwarder(this));
		menuViewRadioButton2.setText(bundle.getString("menuViewRadioButton2_T"));
		menuViewRadioButton2.addChangeListener(new MainFrameStateListener(this));
		menuViewRadioButton3.setText(bundle.getString("menuViewRadioButton3_T"));
		menuViewRadioButton3.addChangeListener(new MenuViewRadioButton3ChangeRelay(this));
		menuSaveView.setToolTipText(bundle.getString("menuSaveView_TT"));
		menuSaveView.setText(bundle.getString("menuSaveView_T"));
		menuSaveView1.setText("1");
		menuSaveView1.setArmed(true);
		menuSaveView1.addActionListener(new FrameRelayToggleListener(this));
		menuSaveView2.setText("2");
		menuSaveView2.addActionListener(new FrameRequestListener(this));
		menuSaveView3.setText("3");
		menuSaveView3.addActionListener(new FrameSecondListener(this));
		menuContestRecalc.setText(bundle.getString("menuContestRecalc_T"));
		menuContestRecalc.addActionListener(new FrameSelectionListener(this));
		menuToolsProfile.setText(bundle.getString("menuToolsProfile_T"));
		menuToolsProfile.addActionListener(new MainLogProcessListener(this));
		menuRecent.setToolTipText(bundle.getString("menuRecent_TT"));
		menuRecent.setText(bundle.getString("menuRecent_T"));
		// Each of the four entries asks for 550 pixels, so the submenu keeps one width whatever
		// text replaces "1" to "4".
		menuRecent1.setPreferredSize(new Dimension(550, 21));
		menuRecent1.setText("1");
		menuRecent1.addActionListener(new FrameSharedAltListener(this));
		menuRecent2.setPreferredSize(new Dimension(550, 21));
		menuRecent2.setText("2");
		menuRecent2.addActionListener(new FrameSharedListener(this));
		menuRecent3.setPreferredSize(new Dimension(550, 21));
		menuRecent3.setText("3");
		menuRecent3.addActionListener(new FrameToolbarRelay(this));
		menuRecent4.setPreferredSize(new Dimension(550, 21));
		menuRecent4.setText("4");
		menuRecent4.addActionListener(new FrameTriggerListener(this));
		editCheckBoxMenuItem.setText(bundle.getString("editCheckBoxMenuItem_T"));
		editCheckBoxMenuItem.setToolTipText(bundle.getString("editCheckBoxMenuItem_TT"));
		editCheckBoxMenuItem.addChangeListener(new MainLogFrameChangeListener(this));
		menuHelpOnJLog.setText(bundle.getString("menuHelpOn_jLog_T"));
		menuHelpOnJLog.addActionListener(new KeyInputListener(this));
		autoCheckBoxMenuItem.setText(bundle.getString("autoCheckBoxMenuItem_T"));
		autoCheckBoxMenuItem.setToolTipText(bundle.getString("autoCheckBoxMenuItem_TT"));
		qslSourceLabel.setFont(boldFont);
		qslSourceLabel.setPreferredSize(new Dimension(3, 21));
		qslSourceLabel.setRequestFocusEnabled(false);
		qslSourceLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The leading space is part of the label text.
		qslSourceLabel.setText(" P");
		prevCountryRadioButton.setToolTipText(prevCountryText);
		prevCountryRadioButton.setRequestFocusEnabled(false);
		prevCountryRadioButton.setPreferredSize(new Dimension(80, 18));
		prevCountryRadioButton.setText(bundle.getString("countryNameLab_T"));
		prevCountryRadioButton.addChangeListener(new MainLogFrameTabChangeListener(this));
		searchTextField.setPreferredSize(new Dimension(70, 21));
		searchTextField.setToolTipText(bundle.getString("searchTextField_TT"));
		searchTextField.addFocusListener(new MainFrameFocusListener(this));
		searchTextField.addActionListener(new ListItemListener(this));
		setCountryButton.setFont(buttonFont);
		setCountryButton.setPreferredSize(new Dimension(41, 19));
		setCountryButton.setRequestFocusEnabled(false);
		setCountryButton.setToolTipText(setCountryText);
		setCountryButton.setMargin(new Insets(0, 0, 0, 0));
		setCountryButton.setText(bundle.getString("setBackupDirButton_T"));
		setCountryButton.addActionListener(new MainFrameActionForwarder(this));
		cqZoneCombo.setPreferredSize(new Dimension(150, 20));
		cqZoneCombo.setRequestFocusEnabled(false);
		cqZoneCombo.setEditable(false);
		// The combo lists 15 rows before it scrolls. ituZoneCombo below lists 14.
		cqZoneCombo.setMaximumRowCount(15);
		cqZoneCombo.addActionListener(new CqZoneComboActionRelay(this));
		cqLabel.setText("CQ");
		cqLabel.setFont(labelFont);
		cqLabel.setPreferredSize(new Dimension(50, 17));
		cqLabel.setRequestFocusEnabled(false);
		cqLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		ituZoneCombo.setPreferredSize(new Dimension(118, 19));
		ituZoneCombo.setRequestFocusEnabled(false);
		ituZoneCombo.setEditable(false);
		ituZoneCombo.setMaximumRowCount(14);
		ituZoneCombo.addActionListener(new MainFrameActionListener(this));
		goButton.setFont(labelFont);
		goButton.setPreferredSize(new Dimension(45, 25));
		goButton.setRequestFocusEnabled(false);
		goButton.setMargin(new Insets(0, 0, 0, 0));
		goButton.setText(bundle.getString("goButton_T"));
		goButton.setToolTipText(bundle.getString("goButton_TT"));
		goButton.addActionListener(new GoButtonActionRelay(this));
		continentLabel.setFont(labelFont);
		continentLabel.setPreferredSize(new Dimension(40, 15));
		continentLabel.setRequestFocusEnabled(false);
		continentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		continentLabel.setText(bundle.getString("continentLab_T"));
		// countryScrollPane never shows scrollbars, so the 200x40 table inside is clipped to the 460x75 panel.
		countryScrollPane.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		countryScrollPane.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		countryScrollPane.setRequestFocusEnabled(false);
		countryScrollPane.setPreferredSize(new Dimension(460, 75));
		countryScrollPane.setAutoscrolls(true);
		countryScrollPane.setFont(buttonFont);
		previousScrollPane.setRequestFocusEnabled(false);
		previousScrollPane.setPreferredSize(new Dimension(453, 51));
		previousScrollPane.setAutoscrolls(true);
		previousScrollPane.setBorder(null);
		previousScrollPane.setMinimumSize(new Dimension(22, 34));
		previousScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		previousScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		cwLabel.setText("CW");
		cwLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		cwLabel.setFont(labelFont);
		cwLabel.setPreferredSize(new Dimension(25, 16));
		cwLabel.setRequestFocusEnabled(false);
		pathPanelLayout.setHgap(7);
		pathPanelLayout.setVgap(0);
		searchPanelLayout.setHgap(0);
		searchPanelLayout.setVgap(0);
		searchLabelPanelLayout.setVgap(2);
		zonePanelLayout.setAlignment(FlowLayout.LEFT);
		zonePanelLayout.setHgap(2);
		countryLabel.setText(bundle.getString("countryNameLab_T"));
		countryLabel.setFont(labelFont);
		countryLabel.setPreferredSize(new Dimension(50, 17));
		countryLabel.setRequestFocusEnabled(false);
		countryLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		countryNamePanelLayout.setAlignment(FlowLayout.LEFT);
		countryNamePanelLayout.setHgap(2);
		prevStationRadioButton.setToolTipText(prevStationText);
		prevStationRadioButton.setRequestFocusEnabled(false);
		prevStationRadioButton.setPreferredSize(new Dimension(75, 18));
		prevStationRadioButton.setSelected(true);
		prevStationRadioButton.setText(bundle.getString("prevStationRadioButton_T"));
		prevStationRadioButton.addChangeListener(new MainLogStateChangeListener(this));
		ssbLabel.setText("SSB");
		ssbLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		ssbLabel.setFont(labelFont);
		ssbLabel.setPreferredSize(new Dimension(25, 15));
		ssbLabel.setRequestFocusEnabled(false);
		ituLabel.setText("ITU");
		ituLabel.setFont(labelFont);
		ituLabel.setPreferredSize(new Dimension(27, 17));
		ituLabel.setRequestFocusEnabled(false);
		ituLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// A 12-pixel row height matches the 10-point Dialog font set below. A larger font would be
		// cut off unless this grows too.
		countryTable.setRowHeight(12);
		countryTable.setRowSelectionAllowed(false);
		countryTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		countryTable.setRequestFocusEnabled(false);
		countryTable.setToolTipText(workedConfirmedText);
		countryTable.setPreferredSize(new Dimension(200, 40));
		countryTable.setFont(new Font(fontName, Font.PLAIN, 10));
		continentField.setPreferredSize(new Dimension(33, 19));
		continentField.setRequestFocusEnabled(false);
		continentField.setToolTipText(continentText);
		continentField.setEditable(false);
		pathPanel.setPreferredSize(new Dimension(125, 25));
		pathPanel.setRequestFocusEnabled(false);
		pathPanel.setLayout(pathPanelLayout);
		infoCenterPanel.setRequestFocusEnabled(false);
		infoCenterPanel.setLayout(infoCenterPanelLayout);
		infoPanel.setRequestFocusEnabled(false);
		// 2147483647 is Integer.MAX_VALUE, i.e. no upper limit for layouts that honour maximum
		// sizes.
		infoPanel.setMaximumSize(new Dimension(2147483647, 2147483647));
		infoPanel.setMinimumSize(new Dimension(393, 85));
		infoPanel.setPreferredSize(new Dimension(10, 83));
		infoPanel.setLayout(infoPanelLayout);
		lowerPanel.setRequestFocusEnabled(false);
		
		lowerPanel.setMinimumSize(new Dimension(393, 137));
		lowerPanel.setPreferredSize(new Dimension(20, 140));
		lowerPanel.setLayout(lowerPanelLayout);
		previousLabel.setAlignmentY(0.0F);
		previousLabel.setMaximumSize(new Dimension(210, 35));
		previousLabel.setMinimumSize(new Dimension(183, 25));
		previousLabel.setPreferredSize(new Dimension(220, 25));
		previousLabel.setRequestFocusEnabled(false);
		previousLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		previousLabel.setText(bundle.getString("previousLab_T"));
		countryField.setPreferredSize(new Dimension(180, 19));
		countryField.setRequestFocusEnabled(false);
		countryField.setEditable(false);
		infoSpacerPanel.setPreferredSize(new Dimension(10, 7));
		infoSpacerPanel.setRequestFocusEnabled(false);
		searchLabel.setFont(labelFont);
		searchLabel.setPreferredSize(new Dimension(140, 15));
		searchLabel.setRequestFocusEnabled(false);
		searchLabel.setHorizontalAlignment(
			SwingConstants.CENTER);
		searchLabel.setText(bundle.getString("Callsign_search"));
		// previousTable asks for 0x0 so it never widens previousScrollPane. Its always-on horizontal scrollbar
		// shows what does not fit, and the 500 height cap bounds it.
		previousTable.setPreferredScrollableViewportSize(new Dimension(0, 0));
		previousTable.addMouseListener(new FrameMouseHandler(this));
		previousTable.addKeyListener(new MainLogFrameKeyHandler(this));
		previousTable.setPreferredSize(new Dimension(0, 0));
		previousTable.setMaximumSize(new Dimension(Integer.MAX_VALUE, 500));
		previousTable.setMinimumSize(new Dimension(0, 0));
		countryStatusSpacerPanel.setPreferredSize(new Dimension(10, 6));
		countryStatusSpacerPanel.setRequestFocusEnabled(false);
		searchLabelPanel.setPreferredSize(new Dimension(157, 16));
		searchLabelPanel.setRequestFocusEnabled(false);
		searchLabelPanel.setLayout(searchLabelPanelLayout);
		modeLabelPanel.setLayout(modeLabelPanelLayout);
		modeLabelPanel.setPreferredSize(new Dimension(27, 72));
		modeLabelPanel.setRequestFocusEnabled(false);
		countryNamePanel.setPreferredSize(new Dimension(146, 24));
		countryNamePanel.setRequestFocusEnabled(false);
		countryNamePanel.setLayout(countryNamePanelLayout);
		zonePanel.setMinimumSize(new Dimension(250, 34));
		zonePanel.setPreferredSize(new Dimension(156, 34));
		zonePanel.setRequestFocusEnabled(false);
		zonePanel.setLayout(zonePanelLayout);
		countryStatusPanel.setMinimumSize(new Dimension(29, 43));
		countryStatusPanel.setPreferredSize(new Dimension(330, 78));
		countryStatusPanel.setRequestFocusEnabled(false);
		countryStatusPanel.setLayout(countryStatusPanelLayout);
		searchPanel.setPreferredSize(new Dimension(109, 31));
		searchPanel.setRequestFocusEnabled(false);
		searchPanel.setLayout(searchPanelLayout);
		countryInfoPanel.setPreferredSize(new Dimension(356, 75));
		countryInfoPanel.setRequestFocusEnabled(false);
		countryInfoPanel.setLayout(countryInfoPanelLayout);
		logScrollPane.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		logScrollPane.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		// A zero preferred size leaves the split pane's divider to be placed by minimum sizes and
		// the frame size.
		logScrollPane.setPreferredSize(new Dimension(0, 0));
		logScrollPane.setAutoscrolls(true);
		logScrollPane.setBorder(null);
		logScrollPane.setMinimumSize(new Dimension(22, 260));
		logScrollPane.setNextFocusableComponent(logTable);
		logTable.addMouseListener(new MainFrameMouseAdapter(this));
		logTable.addKeyListener(new MainFrameKeyListener(this));
		// Row height 18 and model logSorter. The model must be set after logSorter exists, which the order in
		// jbInit() ensures.
		logTable.setRowHeight(18);
		logTable.setModel(logSorter);
		logTable.setMinimumSize(new Dimension(240, 300));
		logPanel.setAutoscrolls(true);
		logPanel.setDoubleBuffered(false);
		logPanel.setNextFocusableComponent(logTable);
		// The 2180-pixel preferred height lets logPanel hold a long table inside the scroll pane.
		logPanel.setPreferredSize(new Dimension(495, 2180));
		logPanel.setLayout(logPanelLayout);
		splitPane.setOrientation(
				JSplitPane.VERTICAL_SPLIT);
		splitPane.setBorder(null);
		splitPane.setMinimumSize(new Dimension(395, 410));
		splitPane.setNextFocusableComponent(logTable);
		splitPane.setDividerSize(6);
		// A JSplitPane created with the no-argument constructor holds two placeholder buttons.
		// Clearing both sides removes them, so the later add calls with JSplitPane.LEFT and RIGHT
		// fill empty slots.
		splitPane.setLeftComponent(null);
		// Shows arrow buttons on the divider to collapse either pane in one click.
		splitPane.setOneTouchExpandable(true);
		splitPane.setRightComponent(null);
		menuViewRadioButtonAll.setText(bundle.getString("menuViewRadioButtonAll_T"));
		menuViewRadioButtonAll.addChangeListener(new SelectionChangeListener(this));
		fileNameLabel.setRequestFocusEnabled(false);
		fileNameLabel.setFont(labelFont);
		fileNameLabel.setMinimumSize(new Dimension(10, 0));

		fileNameLabel.setOpaque(false);
		fileNameLabel.setPreferredSize(new Dimension(400, 14));
		statusPanel.setLayout(statusPanelLayout);
		statusPanelLayout.setAlignment(FlowLayout.LEFT);
		statusPanelLayout.setVgap(0);
		statusPanel.setPreferredSize(new Dimension(20, 18));
		frequencyLabel.setPreferredSize(new Dimension(80, 14));
		frequencyLabel.setToolTipText(bundle.getString("Frequency"));
		frequencyLabel.addMouseListener(new MainFrameClickAdapter(this));
		modeLabel.setPreferredSize(new Dimension(35, 14));
		modeLabel.setToolTipText(bundle.getString("Mode"));
		modeLabel.addMouseListener(new ModeLabelMouseRelay(this));
		menuContestHeader.setText(bundle.getString("menuContestHeader_T"));
		menuContestHeader.addActionListener(new MainFrameAltForwarder(this));
		menuFileBackup.setToolTipText(bundle.getString("menuFileBackup_TT"));
		menuFileBackup.setText(bundle.getString("Backup"));
		menuFileBackup.addActionListener(new MainFrameButtonForwarder(this));
		backupButton.setMaximumSize(new Dimension(80, 20));
		backupButton.setMinimumSize(new Dimension(40, 20));
		backupButton.setOpaque(false);
		backupButton.setPreferredSize(new Dimension(80, 20));
		backupButton.setRequestFocusEnabled(false);
		backupButton.setMargin(new Insets(0, 0, 0, 0));
		backupButton.setText(bundle.getString("Backup"));
		backupButton.setIcon(backupIcon);
		backupButton.setToolTipText(bundle.getString("backupButton_TT"));
		backupButton.addActionListener(new MainFrameClickForwarder(this));
		menuSpacer.setPreferredSize(new Dimension(40, 5));
		menuSpacer.setEnabled(false);
		miniKeyerButton.setMaximumSize(new Dimension(75, 20));
		miniKeyerButton.setMinimumSize(new Dimension(40, 20));
		miniKeyerButton.setPreferredSize(new Dimension(75, 20));
		miniKeyerButton.setRequestFocusEnabled(false);
		miniKeyerButton.setToolTipText(bundle.getString("miniKeyerButton_TT"));
		// Unlike the fixed commands elsewhere, this action command comes from the bundle. A
		// listener comparing it must read the same key, or it breaks when the translation changes.
		miniKeyerButton.setActionCommand(bundle.getString("miniKeyerButton_ActionCommand"));
		miniKeyerButton.setMargin(new Insets(0, 0, 0, 0));
		miniKeyerButton.setText(bundle.getString("miniKeyerButton_T"));
		miniKeyerButton.addActionListener(new MainFrameCommandForwarder(this));
		menuHelpRegister.setText(bundle.getString("menuHelpRegister_T"));
		menuHelpRegister.addActionListener(new AltMenuItemListener(this));
		menuEntryAddRemark.setToolTipText(bundle.getString("AddRemark_TT"));
		menuEntryAddRemark.setText(bundle.getString("AddRemark_T"));
		menuEntryAddRemark.addActionListener(new ButtonListener(this));
		advButton.addActionListener(new FrameRelayTriggerListener(this));
		advButton.setText(bundle.getString("advButton_T"));
		advButton.setMargin(new Insets(0, 0, 0, 0));
		advButton.setFont(buttonFont);
		advButton.setPreferredSize(new Dimension(30, 25));
		advButton.setRequestFocusEnabled(false);
		advButton.setToolTipText(advancedSearchText);
	
		menuViewSearch.setToolTipText(bundle.getString("menuViewSearch_TT"));
		menuViewSearch.setText(bundle.getString("menuViewSearch_T"));
		menuViewSearch.addActionListener(new MenuViewSearchActionRelay(this));
		menuViewModes.setText(bundle.getString("menuViewModes_T"));
		menuViewModes.addActionListener(new FrameEventListener(this));
		menuViewContestId.setText(bundle.getString("menuViewContestId_T"));
		menuViewContestId.addActionListener(new MenuViewContestIdActionRelay(this));
		menuFileLAF.setText(bundle.getString("menuFileLAF_T"));
		menuFilePrint.setText(bundle.getString("menuFilePrint_T"));
		menuFilePrint.addActionListener(new MenuFilePrintActionRelay(this));
		menuToolsVerify.setText(bundle.getString("menuToolsVerify_T"));
		menuToolsVerify.addActionListener(new MainLogFrameWindowActionListener(this));
		menuToolsDuplicates.setText(bundle.getString("menuToolsDuplicates_T"));
		menuToolsDuplicates.addActionListener(new MainFrameEventForwarder(this));
		menuReportWAZ.setText("WAZ");
		menuReportWAZ.addActionListener(new MenuReportWAZActionRelay(this));
		menuReportWAC.setText("WAC");

		menuReportWAC.addActionListener(new MenuReportWACActionRelay(this));
		mainPopupOpen.setToolTipText(bundle.getString("mainPopupOpen_TT"));
		mainPopupOpen.setText(bundle.getString("mainPopupOpen_T"));
		mainPopupOpen.addActionListener(new MainPopupOpenActionRelay(this));
		mainPopupNew.setToolTipText(bundle.getString("mainPopupNew_TT"));
		mainPopupNew.setText(bundle.getString("mainPopupNew_T"));
		mainPopupNew.addActionListener(new FrameRelayCommandListener(this));
		mainPopupInsert.setToolTipText(bundle.getString("Insert_TT"));
		mainPopupInsert.setText(bundle.getString("Insert_T"));
		mainPopupInsert.addActionListener(new MainPopupInsertActionRelay(this));

		mainPopupDelete.setToolTipText(bundle.getString("Delete_TT"));
		mainPopupDelete.setText(bundle.getString("Delete_T"));
		mainPopupDelete.addActionListener(new MainPopupDeleteActionRelay(this));
		mainPopupAddRemark.setToolTipText(bundle.getString("AddRemark_TT"));
		mainPopupAddRemark.setText(bundle.getString("AddRemark_T"));
		mainPopupAddRemark.addActionListener(new MainLogFrameStaticActionListener(this));
		mainPopupSetConf.setToolTipText(bundle.getString("SetConf_TT"));
		mainPopupSetConf.setText(bundle.getString("SetConf_T"));
		mainPopupSetConf.addActionListener(new MainPopupSetConfActionRelay(this));
		mainPopupAuto.setText(bundle.getString("mainPopupAuto_T"));
		mainPopupAuto.addActionListener(new ActionRequestedListener(this));
		mainPopupEdit.setToolTipText(bundle.getString("mainPopupEdit_TT"));
		mainPopupEdit.setText(bundle.getString("mainPopupEdit_T"));
		mainPopupEdit.addActionListener(new MainPopupEditActionRelay(this));
		mainPopupEditSr.setToolTipText(bundle.getString("mainPopupEditSr_TT"));
		mainPopupEditSr.setText(bundle.getString("mainPopupEditSr_T"));
		mainPopupEditSr.addActionListener(new MainFrameHandleActionListener(this));
		menuFileSetup.setText(bundle.getString("menuFileSetup_T"));
		menuFileSetup.addActionListener(new FrameSharedExtraListener(this));
		menuReportWPX.setText("WPX");
		menuReportWPX.addActionListener(new MainLogActionListener(this));
		menuReportUSCA.setText("USCA");
		menuReportUSCA.addActionListener(new FrameActionDispatchListener(this));
		menuReportIOTA.setText("IOTA");

		menuReportIOTA.addActionListener(new MainFrameItemActionForwarder(this));
		menuViewColumns.setText(bundle.getString("menuViewColumns_T"));

		menuViewColumns.addActionListener(new MenuViewColumnsActionRelay(this));
		menuReportVUCC.setText("VUCC");
		menuReportVUCC.addActionListener(new MainLogFrameToolListener(this));
		mainPopupSubmit.setToolTipText(bundle.getString("mainPopupSubmit_TT"));
		// Both eQSL items carry the same action command. A shared handler cannot tell the popup
		// entry from the Entry-menu entry by command alone.
		mainPopupSubmit.setActionCommand("Submit_to_eQSL");

		mainPopupSubmit.setText(bundle.getString("eQSL_Submission"));
		mainPopupSubmit.addActionListener(new FrameCommandListener(this));
		menuEntrySubmit.setText(bundle.getString("eQSL_Submission") );

		menuEntrySubmit.setToolTipText(bundle.getString("menuEntrySubmit_TT"));
		menuEntrySubmit.setActionCommand("Submit_to_eQSL");
		menuEntrySubmit.addActionListener(new MenuEntrySubmitActionRelay(this));
		profileButton.setMaximumSize(new Dimension(75, 20));
		profileButton.setMinimumSize(new Dimension(40, 20));
		profileButton.setOpaque(false);
		profileButton.setPreferredSize(new Dimension(75, 20));
		profileButton.setRequestFocusEnabled(false);
		profileButton.setMargin(new Insets(0, 0, 0, 0));
		profileButton.setText(bundle.getString("profileButton_T"));
		profileButton.setIcon(profileIcon);
		profileButton.addActionListener(new MainFrameListActionForwarder(this));
		menuViewFind.setText(bundle.getString("menuViewFind_T"));
		menuViewFind.setToolTipText(bundle.getString("menuViewFind_TT"));
		menuViewFind.addActionListener(new MainFrameQueryListener(this));
		menuViewFindNext.setText(bundle.getString("menuViewFindNext_T"));
		menuViewFindNext.setToolTipText(bundle.getString("menuViewFindNext_TT"));
		menuViewFindNext.addActionListener(new FrameZoomListener(this));
		menuSystemInfo.setText(bundle.getString("menuSystemInfo_T"));
		menuSystemInfo.addActionListener(new CommandSelectionListener(this));

		menuCheckUpdate.setToolTipText(bundle.getString("menuCheckUpd_TT"));
		menuCheckUpdate.setText(bundle.getString("menuCheckUpdate_T"));
		menuCheckUpdate.addActionListener(new MainFrameGotoListener(this));
		statusSpacerLabel.setPreferredSize(new Dimension(20, 15));
		menuSpots.setActionCommand("Spot");
		menuSpots.setText(bundle.getString("menuSpots_T"));
		menuSpotLog.setText(bundle.getString("menuSpotLogMenuItem_T"));
		menuSpotLog.addActionListener(new MainFrameBackupListener(this));
		menuSpotVisit.setText(bundle.getString("menuSpotVisit_MI_T"));
		menuSpotVisit.addActionListener(new ButtonPressedListener(this));
		menuSpotReconn.setText(bundle.getString("menuSpotReconn_MI_T"));
		menuSpotReconn.addActionListener(new FrameRelayRequestListener(this));
		menuSpotDisc.setText(bundle.getString("menuSpotDisc_MI_T"));
		menuSpotDisc.addActionListener(new MainLogFrameMenuListener(this));

		spotCallLabel.setPreferredSize(new Dimension(65, 13));
		spotCallLabel.setToolTipText(bundle.getString("spotCallLabel_TT"));
		// The text aligns to the reading-order start.
		spotCallLabel.setHorizontalAlignment(SwingConstants.LEADING);

		spotFreqLabel.setPreferredSize(new Dimension(65, 13));
		spotFreqLabel.setToolTipText(bundle.getString("spotFreqLabel_TT"));
		spotFreqLabel.addMouseListener(new MainLogClickListener(this));
		spotPanel.setBorder(spotPanelBorder);
		spotPanel.setPreferredSize(new Dimension(170, 17));
		spotPanel.setLayout(spotPanelLayout);
		spotPanelLayout.setAlignment(FlowLayout.LEFT);
		spotPanelLayout.setHgap(3);
		spotPanelLayout.setVgap(0);
		dxcConnectedCheck.setAlignmentX(0.0F);
		dxcConnectedCheck.setPreferredSize(new Dimension(23, 8));
		dxcConnectedCheck.setToolTipText(bundle.getString("dxcConnected_TT"));
		dxcConnectedCheck.addActionListener(new DxcConnectedCheckActionRelay(this));
		radioPanel.setBorder(radioPanelBorder);
		radioPanel.setPreferredSize(new Dimension(135, 17));
		radioPanel.setLayout(radioPanelLayout);
		radioPanelLayout.setHgap(3);
		radioPanelLayout.setVgap(0);
		shortPathDirectionLabel.setPreferredSize(new Dimension(45, 20));
		shortPathDirectionLabel.setToolTipText(shortPathDirectionText);
		shortPathDistanceLabel.setPreferredSize(new Dimension(75, 20));
		shortPathDistanceLabel.setToolTipText(shortPathDistanceText);
		shortPathDistanceLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		shortPathDistanceLabel.setIconTextGap(0);
		pathSpacerPanel2.setPreferredSize(new Dimension(25, 10));
		longPathDirectionLabel.setPreferredSize(new Dimension(45, 20));
		longPathDirectionLabel.setToolTipText(longPathDirectionText);
		longPathDistanceLabel.setPreferredSize(new Dimension(85, 20));
		longPathDistanceLabel.setToolTipText(longPathDistanceText);
		longPathDistanceLabel.setHorizontalAlignment(SwingConstants.LEADING);
		longPathDistanceLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		longPathDistanceLabel.setIconTextGap(0);
		pathSpacerPanel.setPreferredSize(new Dimension(10, 10));
		menuEntryQslMgr.setText(bundle.getString("QslMgr_T"));
		menuEntryQslMgr.addActionListener(new MainFrameRefreshListener(this));
		menuToolsQslMgr.setText(bundle.getString("QslMgr_T"));
		menuToolsQslMgr.addActionListener(new FrameActionRelay(this));
		mainPopupQslMgr.setText(bundle.getString("QslMgr_T"));
		mainPopupQslMgr.addActionListener(new MainFrameStaticForwarder(this));
		// From here to the end of the method, lookupQrzText is this local String, the QRZ lookup tooltip.
		String lookupQrzText = bundle.getString("Lookup_QRZ_");
		menuEntryQrz.setText("QRZ");
		menuEntryQrz.setToolTipText(lookupQrzText);
		menuEntryQrz.addActionListener(new MainFrameToolActionForwarder(this));
		mainPopupQrz.setText("QRZ");
		mainPopupQrz.setToolTipText(lookupQrzText);
		mainPopupQrz.addActionListener(new MainFrameUpdateListener(this));
		String lookupFccText = bundle.getString("Lookup_FCC_");
		menuEntryFcc.setToolTipText(lookupFccText);
		menuEntryFcc.setText("FCC");
		menuEntryFcc.addActionListener(new MenuEntryFccActionRelay(this));
		mainPopupFcc.setToolTipText(lookupFccText);
		mainPopupFcc.setText("FCC");
		mainPopupFcc.addActionListener(new MainPopupFccActionRelay(this));
		menuFileReplace.setToolTipText(bundle.getString("menuFileReplace_TT"));
		menuFileReplace.setText(bundle.getString("menuFileReplace_T"));
		menuFileReplace.addActionListener(new MenuFileReplaceActionRelay(this));
		menuViewBands.setText(bundle.getString("menuViewBands_T"));
		menuViewBands.addActionListener(new MainLogFrameActionRelay(this));
		menuToolsQsoNumber.setText(bundle.getString("menuToolsQsoNumber_T"));
		menuToolsQsoNumber.addActionListener(new QsoNumberMenuListener(this));
		menuToolsGeoCalc.setText("GeoCalc");
		menuToolsGeoCalc.addActionListener(new MainLogFrameActionRelayAlt(this));
		menuToolsEqslSync.setText("eQSL Sync (Inbox)");
		menuEntrySetConf.setToolTipText(bundle.getString("SetConf_TT"));
		menuEntrySetConf.setText(bundle.getString("SetConf_T"));
		menuEntrySetConf.addActionListener(new MenuEntrySetConfActionRelay(this));
		menuToolsLotwSync.setText("LoTW Sync");
		menuReportWAS.setText("WAS");
		menuWasUS.setText("US");
		menuWasUS.addActionListener(new MainLogFrameCommandRelay(this));
		menuWasCA.setText("CA");
		menuWasCA.addActionListener(new MenuItemSelectedListener(this));
		menuWasFR.setText("FR");
		menuWasFR.addActionListener(new MenuItemSelectedListener(this));
		menuWasBE.setText("BE");
		menuWasBE.addActionListener(new MenuItemSelectedListener(this));
		menuWasDK.setText("DK");
		menuWasDK.addActionListener(new MenuItemSelectedListener(this));
		menuWasDE.setText("DE");
		menuWasDE.addActionListener(new MenuItemSelectedListener(this));
		menuWasNL.setText("NL");
		menuWasNL.addActionListener(new MenuItemSelectedListener(this));
		menuWasPT.setText("PT");
		menuWasPT.addActionListener(new MenuItemSelectedListener(this));
		menuWasCH.setText("CH");
		menuWasCH.addActionListener(new MenuItemSelectedListener(this));
		menuToolsQrz.setText("QRZ");
		menuToolsQrz.addActionListener(new MainLogForwardActionListener(this));
		menuToolsCountyLookup.setText("US State/County QRZ Web-lookup");
		menuToolsCountyLookup.addActionListener(new MainLogFrameButtonListener(this));
		menuWasMX.setText("MX");
		menuWasMX.addActionListener(new MenuItemSelectedListener(this));
		menuWasAR.setText("AR");
		menuWasAR.addActionListener(new MenuItemSelectedListener(this));
		menuWasCL.setText("CL");
		menuWasCL.addActionListener(new MenuItemSelectedListener(this));
		menuWasPY.setText("PY");
		menuWasPY.addActionListener(new MenuItemSelectedListener(this));
		menuWasUY.setText("UY");
		menuWasUY.addActionListener(new MenuItemSelectedListener(this));
		menuWasAU.setText("AU");
		menuWasAU.addActionListener(new MenuItemSelectedListener(this));
		menuWasNZ.setText("NZ");
		menuWasNZ.addActionListener(new MenuItemSelectedListener(this));
		menuWasPL.setText("PL");
		menuWasPL.addActionListener(new MenuItemSelectedListener(this));
		menuWasRO.setText("RO");
		menuWasRO.addActionListener(new MenuItemSelectedListener(this));
		menuWasES.setText("ES");
		menuWasES.addActionListener(new MenuItemSelectedListener(this));
		menuWasSE.setText("SE");
		menuWasSE.addActionListener(new MenuItemSelectedListener(this));
		menuWasJP.setText("JP");
		menuWasJP.addActionListener(new MenuItemSelectedListener(this));
		menuWasBR.setText("BR");
		menuWasBR.addActionListener(new MenuItemSelectedListener(this));
		menuWasKR.setText("KR");
		menuWasKR.addActionListener(new MenuItemSelectedListener(this));
		menuWasAT.setText("AT");
		menuWasAT.addActionListener(new MenuItemSelectedListener(this));
		menuWasBG.setText("BG");
		menuWasBG.addActionListener(new MenuItemSelectedListener(this));
		menuWasFI.setText("FI");
		menuWasFI.addActionListener(new MenuItemSelectedListener(this));
		menuWasITs.setText("ITs");
		menuWasITs.addActionListener(new MenuItemSelectedListener(this));
		menuWasHU.setText("HU");
		menuWasHU.addActionListener(new MenuItemSelectedListener(this));
		menuWasIT.setText("IT");
		menuWasIT.addActionListener(new MenuItemSelectedListener(this));
		menuWasNO.setText("NO");
		menuWasNO.addActionListener(new MenuItemSelectedListener(this));
		menuWasPH.setText("PH");
		menuWasPH.addActionListener(new MenuItemSelectedListener(this));
		menuWasCZ.setText("CZ");
		menuWasCZ.addActionListener(new MenuItemSelectedListener(this));
		menuWasSK.setText("SK");
		menuWasSK.addActionListener(new MenuItemSelectedListener(this));
		mainPopupSubmitLotw.setToolTipText(bundle.getString("mainPopupSubmit_TT"));
		// mainPopupSubmitLotw and menuEntrySubmitLotw share "Submit_to_LoTW" in the same way.
		mainPopupSubmitLotw.setActionCommand("Submit_to_LoTW");
		mainPopupSubmitLotw.setText(bundle.getString("lotw_Submission"));
		mainPopupSubmitLotw.addActionListener(new FrameCommandDispatchListener(this));
		menuEntrySubmitLotw.setActionCommand("Submit_to_LoTW");
		menuEntrySubmitLotw.setText(bundle.getString("lotw_Submission"));
		menuEntrySubmitLotw.addActionListener(new FrameCommandDispatchListener(this));
		menuToolsEqslImport.setActionCommand("eQSL_Import");
		menuToolsEqslImport.setText("eQSL Import (Outbox)");
		menuToolsEqslImport.addActionListener(new MainLogFrameCommandForwarder(this));
		// Items appear in the File menu in the order of these add calls. Separators fall where
		// addSeparator is called.
		menuFile.add(menuFileBackup);
		menuFile.add(menuFileOpen);
		menuFile.add(menuFileSave);
		menuFile.add(menuFileSaveAs);
		menuFile.add(menuFileClose);

		menuFile.add(menuFileReplace);
		menuFile.add(menuRecent);
		menuFile.add(menuSort);
		menuFile.addSeparator();
		menuFile.add(menuFileSetup);
		menuFile.add(menuFilePrint);

		menuFile.add(menuFileExport);
		menuFile.add(menuFileImport);
		menuFile.addSeparator();
		menuFile.add(menuFileProperties);
		menuFile.add(menuFileLAF);
		menuFile.addSeparator();
		menuFile.add(menuFileExit);
		// Menu order on the bar, left to right, follows these calls.
		menuBar.add(menuFile);
		menuBar.add(menuView);
		menuBar.add(menuEntry);
		menuBar.add(menuReport);
		menuBar.add(menuContest);
		menuBar.add(menuSpots);
		menuBar.add(menuTools);
		menuBar.add(menuHelp);
		menuBar.add(menuSpacer);
		menuBar.add(registrationMenu);
		// The bar is installed before the Entry, Help and other menus are filled, which Swing permits.
		setJMenuBar(menuBar);
		setEnabled(true);
		menuEntry.add(menuEntryOpen);
		menuEntry.add(menuEntryNew);
		menuEntry.add(menuEntrySubmit);
		menuEntry.add(menuEntrySubmitLotw);
		menuEntry.add(menuEntryAddRemark);
		menuEntry.add(menuEntrySetConf);
		menuEntry.add(menuEntryGoto);

		menuEntry.add(menuEntryInsert);
		menuEntry.add(menuEntryDelete);
		menuEntry.addSeparator();
		menuEntry.add(menuEntryQrz);
		menuEntry.add(menuEntryFcc);
		menuEntry.add(menuEntryQslMgr);
		menuEntry.addSeparator();
		menuEntry.add(menuEntryPreset);
		menuEntry.addSeparator();
		menuEntry.add(autoCheckBoxMenuItem);
		menuEntry.add(editCheckBoxMenuItem);
		menuEntry.add(editRsCheckBoxMenuItem);
		// The toolbar takes the NORTH slot, so only its preferred height of 25 is used and its
		// width stretches with the frame.
		getContentPane().add(toolBar, BorderLayout.NORTH);
		// Toolbar buttons run left to right in the order added below.
		toolBar.add(newButton, null);
		toolBar.add(saveButton, null);
		toolBar.add(backupButton, null);
		toolBar.add(presetButton, null);
		toolBar.add(keyerToggleButton, null);
		toolBar.add(miniKeyerButton, null);
		toolBar.add(clockToggleButton, null);
		toolBar.add(recalcButton, null);
		toolBar.add(profileButton, null);
		toolBar.add(exitButton, null);
		menuHelp.add(menuHelpOnJLog);
		
		menuHelp.add(menuHelpRegister);
		menuHelp.add(menuSystemInfo);
		menuHelp.add(menuCheckUpdate);
		menuHelp.add(menuHelpAbout);
		menuReport.add(menuReportDXCC);
		
		menuReport.add(menuReportWAC);
		menuReport.add(menuReportWAS);
		menuReport.add(menuReportWAZ);
		menuReport.add(menuReportWPX);
		menuReport.add(menuReportUSCA);
		menuReport.add(menuReportIOTA);
		menuReport.add(menuReportVUCC);
		menuTools.add(clockCheckBoxMenuItem);
		menuTools.add(keyerCheckBoxMenuItem);
		menuTools.addSeparator();
		menuTools.add(menuToolsEqslSync);
		menuTools.add(menuToolsEqslImport);
		menuTools.add(menuToolsLotwSync);
		menuTools.add(menuToolsCountyLookup);
		menuTools.addSeparator();
		menuTools.add(menuToolsVerify);
		menuTools.add(menuToolsQsoNumber);
		menuTools.add(menuToolsDuplicates);
		menuTools.addSeparator();
		menuTools.add(menuToolsGeoCalc);
		menuTools.add(menuToolsQrz);
		menuTools.add(menuToolsQslMgr);
		menuTools.add(menuToolsProfile);
		menuContest.add(menuContestRecalc);
		menuContest.addSeparator();
		menuContest.add(contestCheckBoxMenuItem);
		menuContest.addSeparator();
		menuContest.add(sacCheckBoxMenuItem);
		menuContest.add(arrlDxCheckBoxMenuItem);
		menuContest.add(cqWpxCheckBoxMenuItem);
		menuContest.add(waeCheckBoxMenuItem);
		menuContest.addSeparator();
		menuContest.add(menuContestSetup);
		menuContest.add(menuContestHeader);
		menuView.add(menuViewFind);
		menuView.add(menuViewFindNext);
		menuView.add(menuViewSearch);
		menuView.addSeparator();
		menuView.add(menuViewBands);
		menuView.add(menuViewColumns);
		menuView.add(menuViewModes);
		menuView.add(menuViewContestId);
		menuView.addSeparator();
		menuView.add(menuViewRadioButton1);
		menuView.add(menuViewRadioButton2);
		menuView.add(menuViewRadioButton3);
		menuView.add(menuViewRadioButtonAll);
		menuView.add(menuSaveView);
		menuView.addSeparator();
		menuView.add(menuViewSavePosition);
		menuSaveView.add(menuSaveView1);
		menuSaveView.add(menuSaveView2);
		menuSaveView.add(menuSaveView3);
		menuRecent.add(menuRecent1);
		menuRecent.add(menuRecent2);
		menuRecent.add(menuRecent3);
		menuRecent.add(menuRecent4);
		// In a vertical split, RIGHT is the bottom pane and LEFT the top pane. So lowerPanel
		// sits below the log table's container.
		splitPane.add(lowerPanel, JSplitPane.RIGHT);
	
		// The panel's layout is set to lowerPanelLayout further up. These constraint names
		// assume that layout is a BorderLayout.
		lowerPanel.add(previousScrollPane, BorderLayout.CENTER);
		lowerPanel.add(infoPanel, BorderLayout.NORTH);
		infoPanel.add(infoCenterPanel, BorderLayout.CENTER);
		infoCenterPanel.add(countryInfoPanel, BorderLayout.WEST);
		countryInfoPanel.add(countryNamePanel, BorderLayout.NORTH);
		countryNamePanel.add(countryLabel, null);
		countryNamePanel.add(countryField, null);

		countryNamePanel.add(setCountryButton, null);
		countryNamePanel.add(continentLabel, null);
		countryNamePanel.add(continentField, null);
		countryInfoPanel.add(zonePanel, BorderLayout.CENTER);
		zonePanel.add(cqLabel, null);
		zonePanel.add(cqZoneCombo, null);
		zonePanel.add(ituLabel, null);
		zonePanel.add(ituZoneCombo, null);
		infoCenterPanel.add(countryStatusPanel, BorderLayout.EAST);
		countryStatusPanel.add(modeLabelPanel, BorderLayout.WEST);
		modeLabelPanel.add(cwLabel, BorderLayout.WEST);
		
		modeLabelPanel.add(ssbLabel, BorderLayout.SOUTH);
		modeLabelPanel.add(qslSourceLabel, BorderLayout.NORTH);
		countryStatusPanel.add(countryScrollPane, BorderLayout.CENTER);
		countryStatusPanel.add(countryStatusSpacerPanel, BorderLayout.NORTH);
		infoCenterPanel.add(searchPanel, BorderLayout.CENTER);
		searchPanel.add(searchLabelPanel, null);
		searchLabelPanel.add(searchLabel, null);
		searchPanel.add(searchTextField, null);
		searchPanel.add(goButton, null);
		searchPanel.add(advButton, null);
		infoPanel.add(pathPanel, BorderLayout.SOUTH);
		pathPanel.add(shortPathDirectionLabel, null);
		pathPanel.add(shortPathDistanceLabel, null);
		pathPanel.add(pathSpacerPanel, null);
		pathPanel.add(previousLabel, null);
		pathPanel.add(prevStationRadioButton, null);
		pathPanel.add(prevCountryRadioButton, null);
		pathPanel.add(pathSpacerPanel2, null);
		pathPanel.add(longPathDirectionLabel, null);
		pathPanel.add(longPathDistanceLabel, null);
		infoPanel.add(infoSpacerPanel, BorderLayout.NORTH);
		lowerPanel.add(statusPanel, BorderLayout.SOUTH);
		statusPanel.add(fileNameLabel, null);
		statusPanel.add(spotPanel, null);
		spotPanel.add(dxcConnectedCheck, null);
		spotPanel.add(spotCallLabel, null);
		spotPanel.add(spotFreqLabel, null);
		statusPanel.add(radioPanel, null);
		radioPanel.add(frequencyLabel, null);
		radioPanel.add(modeLabel, null);
		// logPanel becomes the top pane. Its 22x260 minimum via logScrollPane and the 410
		// minimum height of splitPane limit how far the divider can move.
		splitPane.add(logPanel, JSplitPane.LEFT);
		logPanel.add(logScrollPane, BorderLayout.CENTER);
		// The table goes into the viewport, not the scroll pane itself, so its header and
		// scrolling come from logScrollPane.
		logScrollPane.getViewport().add(logTable, null);
		countryScrollPane.getViewport().add(countryTable, null);
		previousScrollPane.getViewport().add(previousTable, null);
        getContentPane().add(splitPane, BorderLayout.CENTER);
        // The popup entries appear in this order, split into four groups by the separators.
        mainPopup.add(mainPopupOpen);
		mainPopup.add(mainPopupNew);
		mainPopup.add(mainPopupInsert);
		mainPopup.add(mainPopupDelete);
		mainPopup.add(mainPopupAddRemark);
		mainPopup.add(mainPopupSetConf);
		mainPopup.addSeparator();
		mainPopup.add(mainPopupQrz);
		mainPopup.add(mainPopupFcc);
		mainPopup.add(mainPopupQslMgr);
		mainPopup.addSeparator();
		mainPopup.add(mainPopupSubmit);
		mainPopup.add(mainPopupSubmitLotw);

		mainPopup.addSeparator();
		mainPopup.add(mainPopupAuto);
		mainPopup.add(mainPopupEdit);
		mainPopup.add(mainPopupEditSr);

		statusPanel.add(statusSpacerLabel, null);
		menuSpots.add(menuSpotLog);
		menuSpots.add(menuSpotVisit);
		menuSpots.add(menuSpotReconn);
		menuSpots.add(menuSpotDisc);
		// Entries are added to h in this order, which differs from the order their labels were set
		// above.
		menuReportWAS.add(menuWasAR);
		menuReportWAS.add(menuWasAT);
		menuReportWAS.add(menuWasAU);
		menuReportWAS.add(menuWasBE);
		menuReportWAS.add(menuWasBG);
		menuReportWAS.add(menuWasBR);
		menuReportWAS.add(menuWasCA);
		menuReportWAS.add(menuWasCH);
		menuReportWAS.add(menuWasCL);
		menuReportWAS.add(menuWasCZ);
		menuReportWAS.add(menuWasDE);

		menuReportWAS.add(menuWasDK);
		menuReportWAS.add(menuWasES);
		menuReportWAS.add(menuWasFI);
		menuReportWAS.add(menuWasFR);
		menuReportWAS.add(menuWasHU);
		menuReportWAS.add(menuWasIT);
		menuReportWAS.add(menuWasITs);
		menuReportWAS.add(menuWasJP);
		menuReportWAS.add(menuWasKR);
		menuReportWAS.add(menuWasMX);
		menuReportWAS.add(menuWasNL);
		menuReportWAS.add(menuWasNO);
		menuReportWAS.add(menuWasNZ);
		menuReportWAS.add(menuWasPH);
		menuReportWAS.add(menuWasPL);
		menuReportWAS.add(menuWasPT);
		menuReportWAS.add(menuWasPY);
		menuReportWAS.add(menuWasRO);
		menuReportWAS.add(menuWasSE);
		menuReportWAS.add(menuWasSK);

		menuReportWAS.add(menuWasUS);
		menuReportWAS.add(menuWasUY);
		// Set after all other setup. Columns of logTable keep their own widths, and the always-visible
		// horizontal scrollbar of logScrollPane takes up overflow. countryTable keeps
		// AUTO_RESIZE_ALL_COLUMNS from earlier.
		logTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		previousTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		menuToolsEqslSync.addActionListener(new MainLogFrameButtonRelay(this));
		menuToolsLotwSync.addActionListener(new MainLogFrameCommandListener(this));
		// Runs only once every component exists and is attached, so it can reach any of them.
		myInit();
	}

	
        /**
         * Shows the current entry capacity, which is the value set at startup rather than the
         * initial 2500. Message type 1 is JOptionPane.INFORMATION_MESSAGE.
         */
        final void menuHelpAbout_actionPerformed( ActionEvent e )
	{
		JOptionPane.showMessageDialog( this, "\njLog   V 4.3.3" + bundle.getString("Max_") + maxEntries + bundle.getString("_entries") + " \n\n(c) 2006  A. Author \n" + "http://logbook.example/ \n" + "mail@logbook.example \n\n" + bundle.getString("Includes_") + " KBTablePrinter (c) 2004  Jane Doe \n\n" + bundle.getString("Using_JRE_V") + javaVersion + "\n" + "Serial driver version: " + serialVersion + "\n " , bundle.getString("About"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Checks that the RXTX jar and native library exist under java.home, using Windows path
	 * separators. Both checks always run, so each missing file gives its own warning when
	 * showWarnings is true. The result is true only if both are present.
	 */
	private final boolean checkSerialLibraries( String osName, boolean showWarnings )
	{
		boolean result = true;

		String javaHome;

		javaHome = System.getProperty("java.home");
		if (!new File(javaHome+"\\lib\\ext\\RXTXcomm.jar").isFile())
		{
			if (showWarnings) JOptionPane.showMessageDialog(null,javaHome+"\\lib\\ext\\RXTXcomm.jar"+" is not properly installed","jLog Warning",JOptionPane.WARNING_MESSAGE);
			result = false;
		}
		javaHome = System.getProperty("java.home");
		if (!new File(javaHome+"\\bin\\rxtxSerial.dll").isFile())
		{
			if (showWarnings) JOptionPane.showMessageDialog(null,javaHome+"\\bin\\rxtxSerial.dll"+" is not properly installed","jLog Warning",JOptionPane.WARNING_MESSAGE);
			result = false;
		}
		return result;
	}

	private void myInit()
	{
          if (debugLevel>2) System.out.println( "myInit()" );

          viewButtonGroup.add( menuViewRadioButton1 );
          viewButtonGroup.add( menuViewRadioButton2 );
          viewButtonGroup.add( menuViewRadioButton3 );
          viewButtonGroup.add( menuViewRadioButtonAll );
          
          previousSorter.addMouseListenerToHeaderInTable( previousTable );
          this.logSorter.addMouseListenerToHeaderInTable( logTable );

          osName = System.getProperty( "os.name" );
			
          boolean isWindows = false;

          if ( osName.startsWith( "Windows" ) ) isWindows = true;

          // The serial library files are checked, with warnings, only on Windows and only when
          // profile.Q is set.
          if ( isWindows && profile.radioPresent )
          {
            checkSerialLibraries( osName, true );
          }
        
          try
          {
                       installDir = System.getProperty( "user.dir" );
          } 
          catch( Exception e )
          {
                        System.out.println( "'user.dir' not found" );
          }

          fillLookAndFeelMenu();
        
          mainLogFrame = this; //Copy reference to this frame

          mainApp = this.getParent(); //Copy reference to Containing
        
          modeConfig = new ModeConfig();

	  // utcClock must exist before the position fallback and the backup check below call utcClock.getToday().
	  utcClock = new UtcClock();

          bandPlan = new BandTableModel();

          // "EU" maps to 1, "INT" to 0 and "US" to 2. Any other value leaves dateFormat unchanged, 0 at
          // start.
          if ( profile.dateFormat.equals( "EU" ) )
          {
            dateFormat = euDateFormat;
          }
          else
            if ( profile.dateFormat.equals( "INT" ) )
            {
              dateFormat = intDateFormat;
            }
            else
              if ( profile.dateFormat.equals( "US" ) )
                dateFormat = usDateFormat;

          keyCheck = new ProfileKeyCheck( this );

          // The entry capacity is replaced here. This must come before any logModel.init(maxEntries, ...) call,
          // because those calls size the logbook with it.
          maxEntries = keyCheck.getCheckCode();

	  // These calls need the MRJAdapter classes at run time. If the classes are missing,
	  // NoClassDefFoundError is swallowed and startup goes on without the Mac menu hooks.
	  try
	  {
	    MRJAdapter.addAboutListener( new MacAboutActionRelay(this) );

	    MRJAdapter.addPreferencesListener( new MainLogFrameSelectionListener(this) );

	    MRJAdapter.setPreferencesEnabled( true );

	    MRJAdapter.addQuitApplicationListener( new MainLogHandleActionForwarder(this) );
	  }
	  catch ( NoClassDefFoundError e )
	  {
	  }

          recentFiles = new RecentFiles();

          updateRecentFilesMenu();

          countyModel = new CountyTableModel();

          // A ".adi" file, in any case, starts an empty logbook and imports the ADIF file into it.
          // inputFile becomes null, and adifImportFile keeps the name for the title label.
          if ( this.inputFile.toLowerCase().endsWith( ".adi" ) )
          {
                    adifImportFile = this.inputFile;
                    
                    this.inputFile = null;
            
                    logModel.init( maxEntries, null);
                    
                    if ( adifExpImp == null ) adifExpImp = new AdifFile();
                    
                    adifExpImp.importFile( adifImportFile, maxEntries);
          }
          else
          {
                    // If the default logbook cannot be opened, the first name from recentFiles.getRecent(0) is
                    // tried instead.
                    if (!logModel.init(maxEntries, inputFile)) // by default we use "Logbook.jdb" as logbook db
                    {
                       this.inputFile = recentFiles.getRecent(0);
                       logModel.init(maxEntries, inputFile);
                    }
                    
           }
                    
          checkTable.init(MainLogFrame.maxPreviousEntries, null);

          // The profile is read now: the user columns take its names, and both tables' columns
          // carry them before a view is laid out.
          new UserFieldDefs();
          logTable.createDefaultColumnsFromModel();
          previousTable.createDefaultColumnsFromModel();

	  String licence = keyCheck.getSignature();

	  // The licence text must be read before keyCheck is dropped. An empty licence shows the
	  // unregistered label.
	  keyCheck = null;

	  if ( licence.length() == 0 )
	  {
		  this.registrationMenu.setText( "            Unregistered copy " );
	  }
	  else
	  {
		  this.registrationMenu.setText( "Registered to: " + licence );
	  }

	  if ( javaVersion != null && ( javaVersion.startsWith( "1.1" ) || javaVersion.startsWith( "1.2" ) ) )
	  {
		  MainLogFrame.countMargins = 1;
	  }

	  int activeLogSize=logModel.getRowCount();

	  // An empty log clears inputFile and leaves a single space as the title, whichever file was
	  // opened.
	  if ( activeLogSize==0 )
	  {
		  this.inputFile=null;
		  this.fileNameLabel.setText(" ");
	  }
	  else
		  if (( this.inputFile == null ) && (adifImportFile != null))
		  {
			  fileNameLabel.setText(adifImportFile);
		  }
		  else
		  {
			  fileNameLabel.setText(this.inputFile);
		  }

	  if ( debugLevel > 2 ) System.out.println( "menuViewRadioButton1.setSelected(true)" );

	  menuViewRadioButton1.setSelected(true);

	  // Row height counts the row margin only when countMargins is 1. With height 16 and margin 1
	  // a row is 17 px, so 100 rows give 1700 px, or 1600 px when countMargins is 0.
	  int rowHeight = logTable.getRowHeight() + MainLogFrame.countMargins * logTable.getRowMargin();

	  int optimalHeight = activeLogSize * rowHeight;

	  TableColumnModel columnModel = logTable.getColumnModel();

	  if ( columnModel != null )
	  {
		  int optimalWidth = columnModel.getTotalColumnWidth();

		  Dimension optimalSize = new Dimension(optimalWidth, optimalHeight);

		  logTable.setPreferredSize(optimalSize);

		  logTable.setSize(optimalSize);
	  }

          checkBackupFile();


	  // When profile.isShowLast() is true the view scrolls to the end and the last row is selected;
	  // otherwise the first row is selected. Selection happens only for a non-empty log.
	  if ( profile != null && profile.isShowLast() )
	  {
		  // Starts one row above the bottom so the last row comes into view. With 100 rows of 16
		  // px the rectangle starts at y = 1584.
		  Rectangle rect = new Rectangle( 0, optimalHeight - logTable.getRowHeight(), 200, optimalHeight);

		  logTable.scrollRectToVisible(rect);

		  logTable.repaint();

		  if ( activeLogSize > 0 )
		  {
			  logTable.addRowSelectionInterval( activeLogSize - 1, activeLogSize - 1 ); // preselect last row
		  }
	  }
	  else if ( activeLogSize > 0 )
	  {
			  logTable.addRowSelectionInterval( 0, 0 ); // preselect first row
	  }

	  registrationMenu.setFont( new Font( fontName, Font.BOLD, 14 ) );
	  registrationMenu.setHorizontalAlignment( SwingConstants.RIGHT );
	  registrationMenu.setEnabled( false );

	  keyer = new CwSendBuffer();

	  sectionsTableModel = new SectionTableModel();

          contestIdTableModel = new ContestIdTableModel();

	  if ( profile != null ) autoCheckBoxMenuItem.setSelected( profile.isAuto() );

	  iotaModel = new IotaTable();
	  // the shared award reports count from this frame's models
	  AwardTableModel.oldStModel = stModel;
	  AwardTableModel.oldIotaModel = iotaModel;
	  org.galvono.jlog.MainLogFrame.countyModel = countyModel;

	  addTableHeaderListeners();

	  JTableHeader countryTableHeader = countryTable.getTableHeader();

	  TableColumnModel countryColumnModel = countryTableHeader.getColumnModel();

	  int size = stModel.getColumnCount();

	  // The header's column model must hold at least stModel.getColumnCount() columns, or
	  // getColumn(i) throws.
	  for ( int i = 0; i < size; ++i )
	  {
		  int columnWidth = stModel.getColumnWidth( i );

		  TableColumn tableColumn = countryColumnModel.getColumn( i );

		  tableColumn.setPreferredWidth( columnWidth );

		  tableColumn.setWidth( columnWidth );
	  }

	  Font font = countryTableHeader.getFont();

	  int fontSize = countryTableHeader.getFont().getSize();

	  // The header font is shrunk by two points, e.g. 12 to 10.
	  countryTableHeader.setFont( new Font( font.getName(), font.getStyle(), fontSize - 2 ) );

	  menuHelpOnJLog.setEnabled( true );
	  
          telnetDlg = new TelnetDialog( this, bundle.getString("jLog_Spot_Log"), false);
          
	  String latitude = MainLogFrame.emptyText;
	  
          String longitude = MainLogFrame.emptyText;
	  
          try
	  {
		  latitude = profile.getLatitude();
		  
                  longitude = profile.getLongitude();

		  String stationCallSign = profile.getMyCallsign();
		  
                  // fall back to the position of the station's country
                  if ( latitude.length() == 0 || longitude.length() == 0 )
		  {
			  // The station's country position is looked up from the prefix db by callsign and
			  // today's date. Only an empty coordinate is filled in. Any exception leaves whatever
			  // values were set up to that point.
			  String todayDate = formatDate( utcClock.getToday() );

                          int index = countryDb.findEntryIndex( stationCallSign, todayDate );
			  
                          if ( latitude.length() == 0 ) latitude = countryDb.getPos1(index);
			  if ( longitude.length() == 0 ) longitude = countryDb.getPos2(index);

                  }
	  }
	  catch ( Exception e )
	  {
	  }

	  greatCircle = new GreatCircleCalculator( latitude, longitude, false );

          qslDb = new QslDatabase();

          if ( profile != null )
	  {
                    if ( profile.getUpdateIntervalSeconds() > 0 )
                    {
                              new ProfileCheckThread( this, null ).start();
                    }
          }

	  convertOpLocToConfig();

	  long timeBckpFirstDue = profile.getBackupLast();

	  long backupIntervalSecs = profile.getBackupIntervalSeconds();

	  // The backup is overdue when the first-due time plus the interval has passed. For example,
	  // an interval of 3600 s adds 3,600,000 ms to timeBckpFirstDue. An interval of 0 or less
	  // never triggers it.
	  if (	backupIntervalSecs > 0 && ( timeBckpFirstDue + ( backupIntervalSecs * 1000L ) ) <= utcClock.getToday().getTime().getTime() )
	  {
		menuCheckUpdate_actionPerformed( null );
	  }
	  
          qslSourceLabel.setText( profile.getQslSource() );

	  try
	  {
		  // Any linkage or runtime failure while loading the serial driver leaves serialVersion as
		  // it was. The About dialog shows that value.
		  serialVersion = Ports.getSerialVersion();
	  }
	  catch ( NoClassDefFoundError e )
	  {
	  }
	  catch ( Exception e )
	  {
	  }
	  catch ( NoSuchMethodError e )
	  {
	  }
	  catch ( UnsatisfiedLinkError e )
	  {
	  }

	  if ( debugLevel > 2 ) System.out.println( "myInit() finished" );
	}

	/**
	 * Installs mouse and motion listeners on the headers of both tables logTable and previousTable.
	 */
	private final void addTableHeaderListeners()
	{
		tableHeader = logTable.getTableHeader();

		tableHeader.addMouseListener( new LogTableColumnResizeMouseListener(this) );

		tableHeader.addMouseMotionListener( new ColumnResizeListener(this) );

		header = previousTable.getTableHeader();

		header.addMouseListener( new ColumnResizeMouseListener(this) );

		header.addMouseMotionListener( new ColumnResizeDragListener(this) );
	}

        /**
         * Makes sure each of the two configured call/description pairs has a row in profile.t. In
         * "Loc" mode the call is matched in column 0, in "Oper" mode in column 8, and failing that
         * the description is matched in column 1. The last matching row wins. A row is appended
         * only when neither matches. Pairs with an empty call or description are skipped.
         */
        private static final void convertOpLocToConfig()
	{
          if ( debugLevel > 2 ) System.out.println( "convertOpLocToConfig()" );

          try // possible NullPointerException
          {
            boolean hasChanged = false;

            int rows = profile.configTable.getRowCount();
			
            if ( profile.getOperator().equalsIgnoreCase( "Loc" ) )
            {
              for ( int i = 0; i < 2; i++ )
              {
                String playName = "";

                String desc = "";

                String locationId;
				
                String locationValue;
                
                if ( i == 0 )
                {
                    locationId = profile.getLoc1Id();
                    locationValue = profile.getLoc1Val();
                }
                else
                {
                    locationId = profile.getLoc2Id();
                    locationValue = profile.getLoc2Val();
                }
                int idx = -1;

                if ( ( locationValue.length() > 0 ) && ( locationId.length() > 0) )
                {
                  for ( int j = 0; j < rows; ++j )
                  {
                    if ( profile.configTable.getValueAt( j, 0 ).toString().equalsIgnoreCase( locationId ) )
                    {
                      idx = j;
                    }
                  }

                  if (idx < 0)
                  {
                    for (int j = 0; j < rows; ++j)
                    {
                      if ( profile.configTable.getValueAt( j, 1 ).toString().equalsIgnoreCase( locationValue ) )
                      {
                        idx = j;
                      }
                    }
                  }

                  if (idx < 0)
                  {
                    int newRow = profile.configTable.addRow();
                    profile.configTable.setValueAt( locationId, newRow, 0 );
                    profile.configTable.setValueAt( locationValue, newRow, 1 );
                    hasChanged = true;
                  }
                }
              }
            }
            else
              if ( profile.getOperator().equalsIgnoreCase( "Oper" ) )
              {
                for ( int i = 0; i < 2; i++ )
                {
                  String str1 = "";

                  String playName = "";

                  String locationId;

                  String locationValue;

                  if ( i == 0 )
                  {
                    locationId = profile.getLoc1Id();
                    locationValue = profile.getLoc1Val();
                  }
                  else
                  {
                    locationId = profile.getLoc2Id();
                    locationValue = profile.getLoc2Val();
                  }
      
                  int idx = -1;

                  if ( ( locationValue.length() > 0 ) && ( locationId.length() > 0) )
                  {
                    for ( int j = 0; j < rows; ++j )
                    {
                      if ( profile.configTable.getValueAt( j, 8 ).toString().equalsIgnoreCase( locationId ) )
                      {
                        idx = j;
                      }
                    }

                    if (idx < 0)
                    {
                      for (int j = 0; j < rows; ++j)
                      {
                        if ( profile.configTable.getValueAt( j, 1 ).toString().equalsIgnoreCase( locationValue ) )
                        {
                          idx = j;
                        }
                      }
                    }
			  
                    if (idx < 0)
                    {
                      int newRow = profile.configTable.addRow();
                      profile.configTable.setValueAt( locationId, newRow, 8 );
                      profile.configTable.setValueAt( locationValue, newRow, 1 );
                      hasChanged = true;
                    }
                  }
                }
              }
            // profile.t.C() runs only if a row was appended. Any exception ends the method first,
            // so it is not called then.
            if ( hasChanged ) profile.configTable.saveProfile();
          }
          catch (NoClassDefFoundError e)
          {
          }
          catch (Exception e)
          {
          }
        }

	/**
	 * Applies a column layout such as "CALL=80;DATE=60" to both tables: CALL is moved to position
	 * 0 at width 80, DATE to position 1 at width 60, and every column of logModel not named with a width
	 * is then removed from both. A name given without "=width" keeps logModel's width for that slot but
	 * is not kept visible.
	 */
	final void updateColumnView( String columnLayout )
	{
		if ( debugLevel>2 ) System.out.println( "updateColumnView("+columnLayout+")" );

		Dimension dimension = logTable.getSize();

		// Both tables get a fixed width of 2000 while columns are added and moved. The real total
		// column width replaces it at the end.
		Dimension newDimension = new Dimension( 2000, dimension.height );

		logTable.setPreferredSize( newDimension );

		logTable.setSize( newDimension );

		previousTable.setPreferredSize( newDimension );

		previousTable.setSize( newDimension );

		int size = logModel.getColumnCount();

		TableColumnModel columnModel = logTable.getTableHeader().getColumnModel();

		TableColumnModel previousColumnModel = previousTable.getTableHeader().getColumnModel();

		Tokenizer strTokenizer = new Tokenizer( columnLayout, '=', ';' );

		String[] fieldNames = new String[size];

		int visibleCount = 0;

		TableColumn tableColumn = null;
		
                // Runs at most once per column of logModel. A bad entry, such as a non-numeric width or
                // too few tokens, skips only that slot because its exception is caught inside the
                // loop.
                for ( int i = 0; i < size; ++i )
		{	
                  try
		  {
		    String columnName = strTokenizer.getNextToken(); // Col. name

		    if ( columnName.length() > 0 )
		    {
		      int width = 0;

		      if ( strTokenizer.getSeparator() == '=' )
		      {
			width = new Integer(strTokenizer.getNextToken()); //Col. width
			
                        int index = 0;

			// getColumnIndex throws when no column has that header. A name the model does not
			// have is passed over and its slot goes to the next name; for any other a column with
			// this header is appended and the model is told its structure changed, so the move
			// below has an index.
			try
			{
			  index = columnModel.getColumnIndex(columnName);
			}
			catch (Exception e)
		      {
					if (logModel.findColumn(columnName) < 0) { --i; continue; }
					TableColumn newColumn = new TableColumn();

					newColumn.setHeaderValue(columnName);
					columnModel.addColumn(newColumn);
					logModel.fireTableStructureChanged();
					index = columnModel.getColumnIndex(columnName);
			  }

			  if ( index != i )
			  {
			    columnModel.moveColumn( index, i );
			  }

			  int previousIndex = 0;
			  try
			  {
				previousIndex = previousColumnModel.getColumnIndex(columnName);
			  }
			  catch ( Exception e )
			  {
				tableColumn = new TableColumn();

				tableColumn.setHeaderValue(columnName);
				previousColumnModel.addColumn(tableColumn);
				checkTable.fireTableStructureChanged();
				previousIndex = previousColumnModel.getColumnIndex(columnName);
			  }

			  if ( previousIndex != i )
			  {
				previousColumnModel.moveColumn( previousIndex, i );
			  }
              
			  fieldNames[(visibleCount++)] = columnName;
		      }
		      else
		      {
				width = logModel.getColumnWidth(i);

			  }

			  tableColumn = columnModel.getColumn(i);

			  tableColumn.setPreferredWidth(width);

			  tableColumn.setWidth(width);

			  TableColumn previousColumn = previousColumnModel.getColumn(i);

			  previousColumn.setPreferredWidth(width);

			  previousColumn.setWidth(width);
				}
			}
			catch ( Exception e )
			{
			}
		}

		int removedIndex = -1;

		// remove the columns that are not listed
		for ( int index = 0; index < size; ++index )
		{
			String columnName = logModel.getColumnName( index );

			int fieldIndex = 0;

			// A null column name from logModel never matches, so such a column counts as not listed.
			while ( ( fieldIndex < visibleCount ) && ( ( columnName == null ) || ( !columnName.equals( fieldNames[fieldIndex] ) ) ) )
			{
				++fieldIndex;
			}
			if ( fieldIndex >= visibleCount )
			{
				try
				{
					columnModel.removeColumn( columnModel.getColumn( removedIndex = columnModel.getColumnIndex(columnName) ) );

					previousColumnModel.removeColumn( previousColumnModel.getColumn( removedIndex = previousColumnModel.getColumnIndex(columnName) ) );
				}
				catch ( Exception e )
				{
				}
			}
		}

		int newWidth = logTable.getTableHeader().getColumnModel().getTotalColumnWidth();

		Dimension logTableSize = logTable.getSize();

		newDimension = new Dimension( newWidth, logTableSize.height );

		logTable.setPreferredSize(newDimension);

		logTable.setSize(newDimension);

		newWidth = previousTable.getTableHeader().getColumnModel().getTotalColumnWidth();

		Dimension previousTableSize = previousTable.getSize();

		newDimension = new Dimension( newWidth, previousTableSize.height );

		previousTable.setPreferredSize( newDimension );

		previousTable.setSize( newDimension );
		
                logTable.repaint();

		previousTable.repaint();
		}

		final void refreshColumnView()
	{
  }

	/**
	 * recentFiles.getRecentItems() must return at least four entries; one label is filled from each of the first four.
	 */
	private final void updateRecentFilesMenu()
	{
		String[] stringArray = recentFiles.getRecentItems();

		this.menuRecent1.setText(stringArray[0].toString());

		this.menuRecent2.setText(stringArray[1].toString());

		this.menuRecent3.setText(stringArray[2].toString());

		this.menuRecent4.setText(stringArray[3].toString());
	}

  /**
   * Show the recovery dialog if the backup file holds a previous entry.
   */
  private void checkBackupFile()
  {
    try
    {
      InputStream is = new FileInputStream("save/BACKUP.txt");
      String line = new DataInputStream(is).readLine();
      is.close();
      // A missing line (empty file) or one of 30 characters or fewer counts as no saved entry.
      if (line != null && line.length() > 30)
      {
        RecoveryDialog recoveryDlg = new RecoveryDialog(this, bundle.getString("jLog_Recovery"), false);
        Dimension popSize = recoveryDlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        // Centers the dialog on the frame. For example, a frame 800 wide at x=100 with a dialog
        // 400 wide gives x=300.
        recoveryDlg.setLocation((frmSize.width - popSize.width) / 2 + loc.x, (frmSize.height - popSize.height) / 2 + loc.y);
        recoveryDlg.show();
      }
    }
    catch (Exception e)
    {
      // Any failure lands here, including a missing backup file.
      JOptionPane.showMessageDialog(this, bundle.getString("Reading_Backup_file"), bundle.getString("Information"), JOptionPane.INFORMATION_MESSAGE);
    }
  }

  
  /**
   * Read the first line of the view file with the given number.
   * @return the string read, or an empty string if the file can't be read.
   */
  private String readViewFile(int number)
  {
    if (debugLevel > 2) System.out.println("readViewFile(" + number + ")");
    String line = null;
    String viewfile = "conf/jLog-view" + String.valueOf(number);
    try
    {
      line = new DataInputStream(new FileInputStream(viewfile)).readLine();
    }
    catch (Exception e)
    {
      System.out.println(bundle.getString("_jLog_view_file_not"));
      // Only a missing first view file calls applyCurrentColumnWidths().
      if (number == 1) applyCurrentColumnWidths();
      line = emptyText;
    }
    return line;
  }

  

  /**
   * Process window close event.
   *
   * @param e ActionEvent.
   */
  final void exitButton_actionPerformed(ActionEvent e)
  {
    if (editEntryDlg != null)
    {
      if (isNewEntry)
        editEntryCancelButton_actionPerformed((ActionEvent) null);
    }

    boolean ok = true;

    keyer.reset();

    // The default of YES lets a clean table go straight on to exit.
    int answer = JOptionPane.YES_OPTION;

    // If the file is dirty and has not been saved, ask if we should save.
    if (logModel.isTableDirty() == true && inputFile != null)
    {
      answer = JOptionPane.showConfirmDialog(this, bundle.getString("Update_file_") + inputFile + " ?", bundle.getString("File_Save"), JOptionPane.YES_NO_CANCEL_OPTION);
      if (answer == JOptionPane.YES_OPTION)
      {
        // A failed save leaves ok false, which skips the exit and keeps the backup file.
        ok = logModel.saveFile(inputFile, false);
      }
    }
    else if (logModel.isTableDirty() == true)
    {
      answer = JOptionPane.showConfirmDialog(this, bundle.getString("Save_changes_"), bundle.getString("File_Save"), JOptionPane.YES_NO_CANCEL_OPTION);
      if (answer == JOptionPane.YES_OPTION)
      {
        menuFileSaveAs_actionPerformed((ActionEvent) null);
      }
    }

    // Just a general tidy-up before exit
    if (answer != JOptionPane.CANCEL_OPTION && ok)
    {
      try
      { // Use this to empty a file.
        // Opening without append truncates the backup to zero length, so the next startup reads
        // null and shows no recovery dialog. This only runs when the user did not cancel and any
        // save succeeded.
        new FileOutputStream("save/BACKUP.txt", false).close();
      }
      catch (Exception ee)
      {
      }
      recentFiles.saveRecent(inputFile);
      try
      {
        // When the flag is set, only the frame is disposed and the JVM keeps running. If exit
        // throws, the frame is disposed instead.
        if (disposeOnExit) dispose();
        else System.exit(0);
      }
      catch (Exception ee)
      {
        dispose();
      }
    }
  }

  /**
   * Process window events. It's only the window closing event we're interested in,
   * we want to ask if the changes have been saved.
   *
   * @param e WindowEvent
   */
  protected final void processWindowEvent(WindowEvent e)
  {
    // Other window events are not forwarded to the superclass, so closing only happens through
    // exitButton_actionPerformed.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) exitButton_actionPerformed((ActionEvent) null);
  }

  /**
   * Replace each two char sequence "\n" (backslash, n) with an actual newline
   * character and each sequence of a backslash followed by '\u00a4' with ';'.
   * @param s the string to be analyzed
   * @return the converted string, or an empty string for null.
   */
  final String unescapeField(String s)
  {
    if (s == null) return emptyText;

    StringBuffer newString = new StringBuffer();
    int i = 0;
    int len = s.length();
    while (i < len)
    {
      // The i + 1 < len check copies a trailing backslash unchanged. Other pairs such as "\t" also
      // stay as two characters.
      if (s.charAt(i) == '\\' && i + 1 < len && s.charAt(i + 1) == 'n')
      {
        newString.append("\n");
        i += 2;
      }
      else if (s.charAt(i) == '\\' && i + 1 < len && s.charAt(i + 1) == '\u00a4')
      {
        newString.append(";");
        i += 2;
      }
      else
      {
        newString.append(s.charAt(i++));
      }
    }
    return newString.toString();
  }

  // Fills the edit entry dialog from the selected log row and shows it.
  private void showEditEntryDialog() {
    // A negative index means no row maps to the selection, and the dialog is left as it was.
    int row = this.logSorter.modelIndex(logTable.getSelectedRow());
    if (row < 0) {
      return;
    }
    int phoneMode = 0;
    // The dialog is built once and reused for every row. Listeners, the mode list and the start
    // position are therefore set up only here; doing this on every call would add another listener
    // each time the dialog opens.
    if (MainLogFrame.editEntryDlg == null) {
      MainLogFrame.editEntryDlg = new EntryPanel(isContestMode);
      // The tC toggle is enabled and synced with HP.R only when javaVersion starts with "1.5" or "1.6"; for
      // any other value it is disabled.
      if (!javaVersion.startsWith("1.5") && !javaVersion.startsWith("1.6")) {
        MainLogFrame.editEntryDlg.onTopCheck.setEnabled(false);
      } else {
        MainLogFrame.editEntryDlg.setAlwaysOnTop(Profile.entryOnTop);
        MainLogFrame.editEntryDlg.onTopCheck.setSelected(Profile.entryOnTop);
      }
      // first time: center the dialog over the main frame
      if (entryDlgLocation == null) {
        Dimension preferredSize = MainLogFrame.editEntryDlg.getPreferredSize();
        Dimension size = getSize();
        Point location = getLocation();
        // For example, an 800x600 frame at (100, 50) with a 400x300 dialog gives (300, 200). The
        // point is static and is kept for later calls, even after the frame moves.
        entryDlgLocation = new Point((size.width - preferredSize.width) / 2 + location.x,
            (size.height - preferredSize.height) / 2 + location.y);
      }
      MainLogFrame.editEntryDlg.setLocation(entryDlgLocation);
      MainLogFrame.editEntryDlg.setKeyerBounds(entryKeyerLocation, entryKeyerSize);
      MainLogFrame.editEntryDlg.okButton.addActionListener(new EditEntryOkButtonActionRelay(this));
      MainLogFrame.editEntryDlg.applyButton.addActionListener(new ButtonActionForwarder(this));
      MainLogFrame.editEntryDlg.cancelButton.addActionListener(new EditEntryCancelButtonActionRelay(this));
      MainLogFrame.editEntryDlg.prevButton.addActionListener(new EditEntryPrevButtonActionRelay(this));
      MainLogFrame.editEntryDlg.nextButton.addActionListener(new EditEntryNextButtonActionRelay(this));
      MainLogFrame.editEntryDlg.modeCombo.removeAllItems();
      // Every item is cast to String, so a non-String item throws ClassCastException. JP.B()
      // further down is used the same way.
      Object[] modeItems = ModeConfig.getActiveModes();
      for (int index = 0; index < modeItems.length; index++) {
        MainLogFrame.editEntryDlg.modeCombo.addItem((String) modeItems[index]);
      }
    }
    // The two flags give three states: new entry, editing, and viewing (neither flag set). Viewing
    // locks almost every field further down.
    MainLogFrame.editEntryDlg.setModes(isNewEntry, isEditing, prevCountryMode);
    EntryPanel.netCheckStarted = false;
    MainLogFrame.editEntryDlg.tabs.setSelectedIndex(1);
    // Columns 0 to 12 are cast to String, so each must hold a String or null.
    MainLogFrame.editEntryDlg.startDateField.setText((String) logModel.getValueAt(row, 0));
    MainLogFrame.editEntryDlg.startTimeField.setText((String) logModel.getValueAt(row, 1));
    MainLogFrame.editEntryDlg.callsignField.setText((String) logModel.getValueAt(row, 2));
    String frequency = (String) logModel.getValueAt(row, 3);
    MainLogFrame.editEntryDlg.frequencyCombo.setSelectedItem(frequency);
    String mode = (String) logModel.getValueAt(row, 4);
    MainLogFrame.editEntryDlg.modeCombo.setSelectedItem(mode);
    String power = (String) logModel.getValueAt(row, 5);
    MainLogFrame.editEntryDlg.powerField.setText(power);
    MainLogFrame.editEntryDlg.opLocLabel.setText(bundle.getString("Conf_"));
    MainLogFrame.editEntryDlg.operatorCombo.setSelectedItem((String) logModel.getValueAt(row, 6));
    MainLogFrame.editEntryDlg.sentRstField.setText((String) logModel.getValueAt(row, 7));
    MainLogFrame.editEntryDlg.dupSentField.setText(logModel.getAdditional(row, 3));
    MainLogFrame.editEntryDlg.recvRstField.setText((String) logModel.getValueAt(row, 8));
    MainLogFrame.editEntryDlg.dupRecvField.setText(logModel.getAdditional(row, 4));
    MainLogFrame.editEntryDlg.endTimeField.setText((String) logModel.getValueAt(row, 9));
    MainLogFrame.editEntryDlg.nameField.setText((String) logModel.getValueAt(row, 10));
    MainLogFrame.editEntryDlg.qthField.setText((String) logModel.getValueAt(row, 11));
    MainLogFrame.editEntryDlg.remarksField.setText((String) logModel.getValueAt(row, 12));
    MainLogFrame.editEntryDlg.rxPowerField.setText(logModel.getAdditional(row, 13));
    MainLogFrame.editEntryDlg.viaField.setText(logModel.getAdditional(row, 17));
    int entity = -1;
    try {
      // A missing or non-numeric value leaves entity at -1. That takes the subdivision branch, and
      // the island list below is skipped because it needs entity > 0.
      entity = new Integer(logModel.getAdditional(row, 2));
    } catch (Exception ex) {}
    MainLogFrame.editEntryDlg.setCountryCode(entity);
    String prefix = logModel.getAdditional(row, 10);
    MainLogFrame.editEntryDlg.prefixField.setText(prefix);
    String emptyText = MainLogFrame.emptyText;
    Object unusedItem = null;
    MainLogFrame.editEntryDlg.stateCombo.removeAllItems();
    MainLogFrame.editEntryDlg.countyCombo.removeAllItems();
    // Only entities 291, 6 and 110 use the state and county lists. Every other entity takes its
    // subdivisions from a per-entity file.
    if (entity != 291 && entity != 6 && entity != 110) {
      // subdivisions come from conf/subdiv/<entity>.xml when that file exists
      if (new File(new StringBuffer().append("conf/subdiv/").append(entity).append(".xml").toString()).isFile()) {
        SubdivisionLoader subdivisions = new SubdivisionLoader();
        ExportFieldSet[] subdivisionList = subdivisions.loadSubdivisions(entity, prefix);
        // A null or empty result leaves the combo with no entries at all, not even the
        // placeholder.
        if (subdivisionList != null && subdivisionList.length > 0) {
          MainLogFrame.editEntryDlg.stateCombo.addItem(MainLogFrame.emptyText);
          for (int index = 0; index < subdivisionList.length; index++) {
            MainLogFrame.editEntryDlg.stateCombo.addItem(subdivisionList[index].nameField);
          }
          String subdivisionCode = logModel.getAdditional(row, 14);
          // A code that maps to an empty name leaves the placeholder selected.
          if (subdivisionCode.length() > 0) {
            String subdivisionName = subdivisions.codeToName(subdivisionCode);
            if (subdivisionName.length() > 0) {
              MainLogFrame.editEntryDlg.stateCombo.setSelectedItem(subdivisionName);
            }
          }
        }
      }
    } else {
      try {
        // Any failure here leaves tab index 1, chosen above, selected.
        MainLogFrame.editEntryDlg.tabs.setSelectedIndex(MainLogFrame.editEntryDlg.tabs.indexOfComponent(MainLogFrame.editEntryDlg.subdivPanel));
      } catch (Exception ex) {}
      String emptyText1 = MainLogFrame.emptyText;
      String stateCode = logModel.getAdditional(row, 14);
      String stateName = countyModel.stateAbbToLong(stateCode);
      int callArea = -1;
      if (prefix.length() > 0) {
        // The digit is the last character of prefix. For example, a value ending in "7" gives 7,
        // while a non-digit last character leaves -1.
        String lastChar = prefix.substring(prefix.length() - 1);
        try {
          callArea = new Integer(lastChar);
        } catch (Exception ex) {}
      }
      String[] states = countyModel.getStates(callArea);
      MainLogFrame.editEntryDlg.stateCombo.addItem(MainLogFrame.emptyText);
      if (entity == 291) {
        // The loop stops at the first null, so the array may be padded with nulls. Only entity 291
        // gets this list; the other two keep just the placeholder.
        for (int index = 0; index < states.length && states[index] != null; index++) {
          MainLogFrame.editEntryDlg.stateCombo.addItem(states[index]);
        }
      }
      if (stateName != null && stateName.length() > 0 && (entity == 1 || entity == 291)) {
        MainLogFrame.editEntryDlg.stateCombo.setSelectedItem(stateName);
        // state not in the call area list: add it when it is a known state
        if (MainLogFrame.editEntryDlg.stateCombo.getSelectedIndex() == 0) {
          String[] allStates = countyModel.getStates(-1);
          int unusedCount = 0;
          int index;
          for (index = 0; index < allStates.length && !allStates[index].equalsIgnoreCase(stateName); index++) {}
          if (index < allStates.length) {
            MainLogFrame.editEntryDlg.stateCombo.addItem(stateName);
            MainLogFrame.editEntryDlg.stateCombo.setSelectedItem(stateName);
          }
        }
      } else if (entity == 6) {
        // For entities 6 and 110 the stored state is ignored and this single fixed entry is shown.
        MainLogFrame.editEntryDlg.stateCombo.addItem("Alaska (AK)");
        MainLogFrame.editEntryDlg.stateCombo.setSelectedItem("Alaska (AK)");
      } else if (entity == 110) {
        MainLogFrame.editEntryDlg.stateCombo.addItem("Hawaii (HI)");
        MainLogFrame.editEntryDlg.stateCombo.setSelectedItem("Hawaii (HI)");
      } else {
        // Reached for entity 291 when no state name was found.
        MainLogFrame.editEntryDlg.stateCombo.setSelectedIndex(0);
      }
      // Without a state code the county combo stays empty, without even the placeholder. A null
      // county list gives only the placeholder.
      if (stateCode != null && stateCode.length() > 0 && entity != 1) {
        String county = logModel.getAdditional(row, 16);
        String[] counties = countyModel.getCounties(stateCode);
        MainLogFrame.editEntryDlg.countyCombo.addItem(MainLogFrame.emptyText);
        if (counties != null) {
          for (int index = 0; index < counties.length; index++) {
            MainLogFrame.editEntryDlg.countyCombo.addItem(counties[index]);
          }
        }
        if (county != null && county.length() > 0) {
          MainLogFrame.editEntryDlg.countyCombo.setSelectedItem(county);
        } else {
          MainLogFrame.editEntryDlg.countyCombo.setSelectedIndex(0);
        }
      }
    }
    MainLogFrame.editEntryDlg.detailFreqField.setText(logModel.getAdditional(row, 12));
    MainLogFrame.editEntryDlg.ageField.setText(logModel.getAdditional(row, 18));
    String grid = logModel.getAdditional(row, 19);
    MainLogFrame.editEntryDlg.gridField.setText(grid);
    if (grid.length() == 4 || grid.length() == 6) {
      // Only lengths 4 and 6 are passed to greatCircle. Other values, including empty, leave it unchanged.
      greatCircle.setGridSquare(grid);
      greatCircle.computeRoute(greatCircle.getLatitude(), greatCircle.getLongitude());
    }
    updateBearingLabels();
    String storedContestId = logModel.getAdditional(row, 9);
    MainLogFrame.editEntryDlg.contestCombo.removeAllItems();
    MainLogFrame.editEntryDlg.contestCombo.addItem(MainLogFrame.emptyText);
    // The static array is overwritten with the active contest ids on every call.
    activeContestIds = ContestIdTableModel.getActiveShortIDs();
    for (int index = 0; index < activeContestIds.length; index++) {
      MainLogFrame.editEntryDlg.contestCombo.addItem(activeContestIds[index]);
    }
    MainLogFrame.editEntryDlg.contestCombo.setSelectedItem(storedContestId);
    // When the stored id is not listed, setSelectedItem leaves the combo on the placeholder at
    // index 0 or at -1. The id is then added upper-cased and trimmed, so the stored value still
    // shows.
    if (storedContestId.length() > 0 && MainLogFrame.editEntryDlg.contestCombo.getSelectedIndex() <= 0) {
      String contestId = storedContestId.toUpperCase().trim();
      MainLogFrame.editEntryDlg.contestCombo.addItem(contestId);
      MainLogFrame.editEntryDlg.contestCombo.setSelectedItem(contestId);
    }
    String qslMessage = logModel.getAdditional(row, 25);
    MainLogFrame.editEntryDlg.qslMsgArea.setText(unescapeField(qslMessage));
    int lineCount = MainLogFrame.editEntryDlg.qslMsgArea.getLineCount();
    // Rows are set to the line count so the whole text shows without scrolling.
    MainLogFrame.editEntryDlg.qslMsgArea.setRows(lineCount);
    if (qslMessage.length() > 0) {
      // Resetting the selection to 0 puts the caret at the start, so the text opens at its top
      // rather than where setText left the caret. The two text areas below do the same.
      MainLogFrame.editEntryDlg.qslMsgArea.setSelectionStart(0);
      MainLogFrame.editEntryDlg.qslMsgArea.setSelectionEnd(0);
    }
    String qslSentFlag = logModel.getAdditional(row, 0);
    // "Y", "R" or "true" in any case checks the box; anything else, including an empty value,
    // clears it. The six flags that follow use the same rule.
    boolean qslSent = qslSentFlag.equalsIgnoreCase("Y") || qslSentFlag.equalsIgnoreCase("R")
        || qslSentFlag.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.sentDateCheck.setSelected(qslSent);
    String qslRcvdFlag = logModel.getAdditional(row, 1);
    boolean qslRcvd = qslRcvdFlag.equalsIgnoreCase("Y") || qslRcvdFlag.equalsIgnoreCase("R")
        || qslRcvdFlag.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.rcvdDateCheck.setSelected(qslRcvd);
    String eqslSentFlag = logModel.getAdditional(row, 43);
    boolean eqslSent = eqslSentFlag.equalsIgnoreCase("Y") || eqslSentFlag.equalsIgnoreCase("R")
        || eqslSentFlag.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.eqslCheck.setSelected(eqslSent);
    String eqslRcvdFlag = logModel.getAdditional(row, 44);
    boolean eqslRcvd = eqslRcvdFlag.equalsIgnoreCase("Y") || eqslRcvdFlag.equalsIgnoreCase("R")
        || eqslRcvdFlag.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.eqslRcvdCheck.setSelected(eqslRcvd);
    String lotwSentFlag = logModel.getAdditional(row, 47);
    boolean lotwSent = lotwSentFlag.equalsIgnoreCase("Y") || lotwSentFlag.equalsIgnoreCase("R")
        || lotwSentFlag.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.lotwCheck.setSelected(lotwSent);
    String lotwRcvdFlag = logModel.getAdditional(row, 48);
    boolean lotwRcvd = lotwRcvdFlag.equalsIgnoreCase("Y") || lotwRcvdFlag.equalsIgnoreCase("R")
        || lotwRcvdFlag.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.lotwRcvdCheck.setSelected(lotwRcvd);
    String queueFlag = logModel.getAdditional(row, 70);
    boolean queued = queueFlag.equalsIgnoreCase("Y") || queueFlag.equalsIgnoreCase("R")
        || queueFlag.equalsIgnoreCase("true");
    MainLogFrame.editEntryDlg.queueCheck.setSelected(queued);
    MainLogFrame.editEntryDlg.qslSentField.setText(AdifFile.formatDate(logModel.getAdditional(row, 21)));
    MainLogFrame.editEntryDlg.qslRcvdField.setText(AdifFile.formatDate(logModel.getAdditional(row, 20)));
    MainLogFrame.editEntryDlg.eqslSentField.setText(AdifFile.formatDate(logModel.getAdditional(row, 45)));
    MainLogFrame.editEntryDlg.eqslRcvdField.setText(AdifFile.formatDate(logModel.getAdditional(row, 46)));
    MainLogFrame.editEntryDlg.lotwSentField.setText(AdifFile.formatDate(logModel.getAdditional(row, 49)));
    MainLogFrame.editEntryDlg.lotwRcvdField.setText(AdifFile.formatDate(logModel.getAdditional(row, 50)));
    String notes = logModel.getAdditional(row, 30);
    MainLogFrame.editEntryDlg.notesArea.setText(unescapeField(notes));
    if (notes.length() > 0) {
      MainLogFrame.editEntryDlg.notesArea.setSelectionStart(0);
      MainLogFrame.editEntryDlg.notesArea.setSelectionEnd(0);
    }
    String address = logModel.getAdditional(row, 29);
    MainLogFrame.editEntryDlg.addressArea.setText(unescapeField(address));
    if (address.length() > 0) {
      MainLogFrame.editEntryDlg.addressArea.setSelectionStart(0);
      MainLogFrame.editEntryDlg.addressArea.setSelectionEnd(0);
    }
    String rig = logModel.getAdditional(row, 51);
    MainLogFrame.editEntryDlg.rigArea.setText(unescapeField(rig));
    if (rig.length() > 0) {
      MainLogFrame.editEntryDlg.rigArea.setSelectionStart(0);
      MainLogFrame.editEntryDlg.rigArea.setSelectionEnd(0);
    }
    MainLogFrame.editEntryDlg.satModeCombo.removeAllItems();
    MainLogFrame.editEntryDlg.satModeCombo.addItem(MainLogFrame.emptyText);
    for (int index = 0; index < satModes.length; index++) {
      MainLogFrame.editEntryDlg.satModeCombo.addItem(satModes[index]);
    }
    String satMode = logModel.getAdditional(row, 26);
    MainLogFrame.editEntryDlg.satModeCombo.setSelectedItem(satMode);
    // Same rule as for contest ids: a stored value that is not listed is appended as stored and
    // then selected.
    if (satMode.length() > 0 && MainLogFrame.editEntryDlg.satModeCombo.getSelectedIndex() <= 0) {
      MainLogFrame.editEntryDlg.satModeCombo.addItem(satMode);
      MainLogFrame.editEntryDlg.satModeCombo.setSelectedItem(satMode);
    }
    MainLogFrame.editEntryDlg.satNameField.setText(logModel.getAdditional(row, 27));
    MainLogFrame.editEntryDlg.sigField.setText(logModel.getAdditional(row, 63));
    MainLogFrame.editEntryDlg.sigInfoField.setText(logModel.getAdditional(row, 64));
    MainLogFrame.editEntryDlg.latField.setText(logModel.getAdditional(row, 41));
    MainLogFrame.editEntryDlg.lonField.setText(logModel.getAdditional(row, 42));
    MainLogFrame.editEntryDlg.operatorField.setText(logModel.getAdditional(row, 60));
    MainLogFrame.editEntryDlg.stationCallField.setText(logModel.getAdditional(row, 61));
    MainLogFrame.editEntryDlg.ownerCallField.setText(logModel.getAdditional(row, 62));
    MainLogFrame.editEntryDlg.emailField.setText(logModel.getAdditional(row, 67));
    MainLogFrame.editEntryDlg.viaSentField.setText(logModel.getAdditional(row, 68));
    MainLogFrame.editEntryDlg.viaRcvdField.setText(logModel.getAdditional(row, 69));
    MainLogFrame.editEntryDlg.ownAntAzField.setText(logModel.getAdditional(row, 52));
    MainLogFrame.editEntryDlg.ownAntElField.setText(logModel.getAdditional(row, 53));
    MainLogFrame.editEntryDlg.burstsHeardField.setText(logModel.getAdditional(row, 58));
    MainLogFrame.editEntryDlg.maxBurstsHeardField.setText(logModel.getAdditional(row, 56));
    MainLogFrame.editEntryDlg.pingsHeardField.setText(logModel.getAdditional(row, 59));
    MainLogFrame.editEntryDlg.msShowerNameField.setText(logModel.getAdditional(row, 57));
    String newEme = logModel.getAdditional(row, 55);
    try {
      // Unlike the flags above, only an exact upper-case "Y" selects this box. The same holds for
      // field 38 below.
      MainLogFrame.editEntryDlg.newEmeCheck.setSelected(newEme.equals("Y"));
    } catch (Exception ex) {}
    String iota = logModel.getAdditional(row, 23);
    MainLogFrame.editEntryDlg.iotaCombo.removeAllItems();
    MainLogFrame.editEntryDlg.iotaCombo.addItem(MainLogFrame.emptyText);
    // With no positive entity, the island combo holds only the placeholder.
    if (entity > 0) {
      String callsign = (String) logModel.getValueAt(row, 2);
      String[] islands = iotaModel.findMatches(lookupContinent(entity, callsign), adif.getPrefix(entity), false);
      for (int index = 0; index < islands.length; index++) {
        MainLogFrame.editEntryDlg.iotaCombo.addItem(islands[index]);
      }
      if (iota.length() > 0) {
        MainLogFrame.editEntryDlg.iotaCombo.setSelectedItem(iotaModel.describeEntry(iota));
        // not in the short list: reload with the full list and select again
        if (MainLogFrame.editEntryDlg.iotaCombo.getSelectedIndex() == 0) {
          MainLogFrame.editEntryDlg.iotaCombo.removeAllItems();
          MainLogFrame.editEntryDlg.iotaCombo.addItem(MainLogFrame.emptyText);
          String[] allIslands = iotaModel.findMatches(lookupContinent(entity, callsign), adif.getPrefix(entity), true);
          for (int index = 0; index < allIslands.length; index++) {
            MainLogFrame.editEntryDlg.iotaCombo.addItem(allIslands[index]);
          }
          // If the value is missing from the full list too, the placeholder stays selected.
          MainLogFrame.editEntryDlg.iotaCombo.setSelectedItem(iotaModel.describeEntry(iota));
        }
      } else {
        MainLogFrame.editEntryDlg.iotaCombo.setSelectedIndex(0);
      }
    }
    MainLogFrame.editEntryDlg.tenTenField.setText(logModel.getAdditional(row, 28));
    MainLogFrame.editEntryDlg.userD1Field.setText(logModel.getAdditional(row, 71));
    MainLogFrame.editEntryDlg.userD2Field.setText(logModel.getAdditional(row, 72));
    MainLogFrame.editEntryDlg.sectionCombo.removeAllItems();
    String[] arrlSections = sectionsTableModel.getARRL_Sections();
    MainLogFrame.editEntryDlg.sectionCombo.addItem(MainLogFrame.emptyText);
    for (int index = 0; index < arrlSections.length; index++) {
      MainLogFrame.editEntryDlg.sectionCombo.addItem(arrlSections[index]);
    }
    String section = logModel.getAdditional(row, 22);
    // The stored value is converted by sectionsTableModel.findSectionLabel before it is matched against the
    // section names.
    MainLogFrame.editEntryDlg.sectionCombo.setSelectedItem(sectionsTableModel.findSectionLabel(section));
    logModel.getAdditional(row, 24);
    MainLogFrame.editEntryDlg.propModeCombo.removeAllItems();
    MainLogFrame.editEntryDlg.propModeCombo.addItem(MainLogFrame.emptyText);
    for (int index = 0; index < propModes.length; index++) {
      MainLogFrame.editEntryDlg.propModeCombo.addItem(propModes[index]);
    }
    String propMode = logModel.getAdditional(row, 24);
    MainLogFrame.editEntryDlg.propModeCombo.setSelectedItem(propMode);
    // A stored value outside the fixed list is appended as stored and then selected.
    if (propMode.length() > 0 && MainLogFrame.editEntryDlg.propModeCombo.getSelectedIndex() <= 0) {
      MainLogFrame.editEntryDlg.propModeCombo.addItem(propMode);
      MainLogFrame.editEntryDlg.propModeCombo.setSelectedItem(propMode);
    }
    MainLogFrame.editEntryDlg.submodeCombo.removeAllItems();
    Object[] items = ModeConfig.getActiveDigitalModes();
    for (int index = 0; index < items.length; index++) {
      MainLogFrame.editEntryDlg.submodeCombo.addItem((String) items[index]);
    }
    MainLogFrame.editEntryDlg.submodeCombo.setSelectedItem(logModel.getAdditional(row, 31));
    MainLogFrame.editEntryDlg.dokField.setText(logModel.getAdditional(row, 32));
    MainLogFrame.editEntryDlg.oblField.setText(logModel.getAdditional(row, 33));
    MainLogFrame.editEntryDlg.jccField.setText(logModel.getAdditional(row, 34));
    MainLogFrame.editEntryDlg.jcgField.setText(logModel.getAdditional(row, 35));
    MainLogFrame.editEntryDlg.rxFreqCombo.setSelectedItem(logModel.getAdditional(row, 36));
    String flagsText = logModel.getAdditional(row, 37);
    int flags = 0;
    try {
      // A missing or non-numeric value leaves flags at 0, which clears both checkboxes below. Bit
      // 4 drives WI and bit 2 drives sI. For example, 6 sets both and makes OA.B 2, while 4 sets
      // only WI.
      flags = new Integer(flagsText);
    } catch (Exception ex) {}
    if ((flags & 4) > 0) {
      MainLogFrame.editEntryDlg.qrpCheck.setSelected(true);
    } else {
      MainLogFrame.editEntryDlg.qrpCheck.setSelected(false);
    }
    if ((flags & 2) > 0) {
      MainLogFrame.editEntryDlg.netCheck.setSelected(true);
      // OA.B keeps only the low two bits, so it becomes 2 or 3 here. When bit 2 is clear, this
      // static value is left as it was.
      EntryPanel.netState = flags & 3;
    } else {
      MainLogFrame.editEntryDlg.netCheck.setSelected(false);
    }
    if (logModel.getAdditional(row, 38).equals("Y")) {
      MainLogFrame.editEntryDlg.swlCheck.setSelected(true);
    } else {
      MainLogFrame.editEntryDlg.swlCheck.setSelected(false);
    }
    MainLogFrame.editEntryDlg.completeCombo.setSelectedItem(logModel.getAdditional(row, 39));
    if (isNewEntry) {
      // O starts as isAutoMode() for a new entry, off while editing, and on when only viewing.
      MainLogFrame.editEntryDlg.autoCheck.setSelected(isAutoMode());
    } else if (isEditing) {
      MainLogFrame.editEntryDlg.autoCheck.setSelected(false);
    } else {
      MainLogFrame.editEntryDlg.autoCheck.setSelected(true);
    }
    // The radio button is picked by comparing column 3 with the button labels. A value that
    // matches none of them changes none of them.
    if (frequency.equals(MainLogFrame.editEntryDlg.radio14.getText())) {
      MainLogFrame.editEntryDlg.radio14.setSelected(true);
    } else if (frequency.equals(MainLogFrame.editEntryDlg.radio21.getText())) {
      MainLogFrame.editEntryDlg.radio21.setSelected(true);
    } else if (frequency.equals(MainLogFrame.editEntryDlg.radio28.getText())) {
      MainLogFrame.editEntryDlg.radio28.setSelected(true);
    }
    if (power.equals(MainLogFrame.profile.getLowPwr())) {
      MainLogFrame.editEntryDlg.lowPowerRadio.setSelected(true);
    } else if (power.equals(MainLogFrame.profile.getHighPwr())) {
      MainLogFrame.editEntryDlg.highPowerRadio.setSelected(true);
    }
    if (mode != null) {
      // A USB or LSB prefix, or exactly "SSB", counts as phone and sets phoneMode. CW and RTTY
      // match by prefix, PKT only exactly, and any other mode selects no button.
      if (!mode.startsWith("USB") && !mode.startsWith("LSB") && !mode.equals("SSB")) {
        if (mode.startsWith("CW")) {
          MainLogFrame.editEntryDlg.cwRadio.setSelected(true);
        } else if (mode.startsWith("RTTY")) {
          MainLogFrame.editEntryDlg.rttyRadio.setSelected(true);
        } else if (mode.equals("PKT")) {
          MainLogFrame.editEntryDlg.pktRadio.setSelected(true);
        }
      } else {
        MainLogFrame.editEntryDlg.ssbRadio.setSelected(true);
        phoneMode = 1;
      }
    }
    // Under isAutoMode(), the fields copied from the row are locked unless editing. pktRadio stays usable only
    // when the mode is phone.
    if (isAutoMode() && !isEditing) {
      MainLogFrame.editEntryDlg.startDateField.setEditable(false);
      MainLogFrame.editEntryDlg.startTimeField.setEnabled(false);
      MainLogFrame.editEntryDlg.frequencyCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.frequencyCombo.setEditable(false);
      MainLogFrame.editEntryDlg.radio14.setEnabled(false);
      MainLogFrame.editEntryDlg.radio21.setEnabled(false);
      MainLogFrame.editEntryDlg.radio28.setEnabled(false);
      MainLogFrame.editEntryDlg.modeCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.modeCombo.setEditable(false);
      MainLogFrame.editEntryDlg.ssbRadio.setEnabled(false);
      MainLogFrame.editEntryDlg.cwRadio.setEnabled(false);
      MainLogFrame.editEntryDlg.rttyRadio.setEnabled(false);
      if (phoneMode == 0) {
        MainLogFrame.editEntryDlg.pktRadio.setEnabled(false);
      }
      MainLogFrame.editEntryDlg.endTimeField.setEditable(false);
      MainLogFrame.editEntryDlg.operatorCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.endButton.setEnabled(false);
    }
    // dupSentField and dupRecvField are editable only in contest mode or while editing.
    if (!isContestMode && !isEditing) {
      MainLogFrame.editEntryDlg.dupSentField.setEditable(false);
      MainLogFrame.editEntryDlg.dupRecvField.setEditable(false);
    }
    // viewing an existing entry: everything is read-only
    if (!isNewEntry && !isEditing) {
      MainLogFrame.editEntryDlg.powerField.setEditable(false);
      MainLogFrame.editEntryDlg.lowPowerRadio.setEnabled(false);
      MainLogFrame.editEntryDlg.highPowerRadio.setEnabled(false);
      MainLogFrame.editEntryDlg.nameField.setEditable(false);
      MainLogFrame.editEntryDlg.qthField.setEditable(false);
      MainLogFrame.editEntryDlg.remarksField.setEditable(false);
      MainLogFrame.editEntryDlg.rxPowerField.setEditable(false);
      MainLogFrame.editEntryDlg.viaField.setEditable(false);
      MainLogFrame.editEntryDlg.stateCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.countyCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.detailFreqField.setEditable(false);
      MainLogFrame.editEntryDlg.prefixField.setEditable(false);
      MainLogFrame.editEntryDlg.ageField.setEditable(false);
      MainLogFrame.editEntryDlg.gridField.setEditable(false);
      MainLogFrame.editEntryDlg.contestCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.qslMsgArea.setEditable(false);
      MainLogFrame.editEntryDlg.sentDateCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.rcvdDateCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.qslSentField.setEditable(false);
      MainLogFrame.editEntryDlg.qslRcvdField.setEditable(false);
      MainLogFrame.editEntryDlg.eqslCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.eqslRcvdCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.eqslSentField.setEditable(false);
      MainLogFrame.editEntryDlg.eqslRcvdField.setEditable(false);
      MainLogFrame.editEntryDlg.lotwCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.lotwRcvdCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.lotwSentField.setEditable(false);
      MainLogFrame.editEntryDlg.lotwRcvdField.setEditable(false);
      MainLogFrame.editEntryDlg.notesArea.setEditable(false);
      MainLogFrame.editEntryDlg.addressArea.setEditable(false);
      MainLogFrame.editEntryDlg.rxFreqCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.satModeCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.satNameField.setEditable(false);
      MainLogFrame.editEntryDlg.ownAntAzField.setEditable(false);
      MainLogFrame.editEntryDlg.ownAntElField.setEditable(false);
      MainLogFrame.editEntryDlg.burstsHeardField.setEditable(false);
      MainLogFrame.editEntryDlg.maxBurstsHeardField.setEditable(false);
      MainLogFrame.editEntryDlg.pingsHeardField.setEditable(false);
      MainLogFrame.editEntryDlg.msShowerNameField.setEditable(false);
      MainLogFrame.editEntryDlg.sigField.setEditable(false);
      MainLogFrame.editEntryDlg.sigInfoField.setEditable(false);
      MainLogFrame.editEntryDlg.rigArea.setEditable(false);
      MainLogFrame.editEntryDlg.latField.setEditable(false);
      MainLogFrame.editEntryDlg.lonField.setEditable(false);
      MainLogFrame.editEntryDlg.operatorField.setEditable(false);
      MainLogFrame.editEntryDlg.stationCallField.setEditable(false);
      MainLogFrame.editEntryDlg.ownerCallField.setEditable(false);
      MainLogFrame.editEntryDlg.emailField.setEditable(false);
      MainLogFrame.editEntryDlg.viaSentField.setEditable(false);
      MainLogFrame.editEntryDlg.viaRcvdField.setEditable(false);
      MainLogFrame.editEntryDlg.newEmeCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.iotaCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.iotaAllCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.tenTenField.setEditable(false);
      MainLogFrame.editEntryDlg.userD1Field.setEditable(false);
      MainLogFrame.editEntryDlg.userD2Field.setEditable(false);
      MainLogFrame.editEntryDlg.sectionCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.propModeCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.qrzButton.setEnabled(false);
      MainLogFrame.editEntryDlg.callsignField.setEditable(false);
      MainLogFrame.editEntryDlg.sentRstField.setEditable(false);
      MainLogFrame.editEntryDlg.recvRstField.setEditable(false);
      MainLogFrame.editEntryDlg.submodeCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.submodeCombo.setEditable(false);
      MainLogFrame.editEntryDlg.dokField.setEditable(false);
      MainLogFrame.editEntryDlg.oblField.setEditable(false);
      MainLogFrame.editEntryDlg.jccField.setEditable(false);
      MainLogFrame.editEntryDlg.jcgField.setEditable(false);
      MainLogFrame.editEntryDlg.qrpCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.swlCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.queueCheck.setEnabled(false);
      MainLogFrame.editEntryDlg.completeCombo.setEnabled(false);
      MainLogFrame.editEntryDlg.netCheck.setEnabled(false);
    }
    if (isNewEntry || isEditing) {
      // k and l stay enabled only when viewing an existing entry.
      MainLogFrame.editEntryDlg.prevButton.setEnabled(false);
      MainLogFrame.editEntryDlg.nextButton.setEnabled(false);
    }
    if (!isNewEntry && !isEditing) {
      MainLogFrame.editEntryDlg.autoCheck.setEnabled(false);
    } else {
      MainLogFrame.editEntryDlg.autoCheck.setEnabled(true);
    }
    if (isNewEntry) {
      MainLogFrame.editEntryDlg.callsignField.requestFocus();
    } else {
      MainLogFrame.editEntryDlg.okButton.requestFocus();
    }
    MainLogFrame.editEntryDlg.updateTabIcons(activeIcon);
    clearToolTips();
    // new entries take frequency and mode from the radio when it is online
    if (isNewEntry && MainLogFrame.radioFrame != null) {
      if (RadioLink.isRadioOnline) {
        try {
          showFrequency(RadioLink.getCurrentFrequency());
          String currentMode = RadioLink.getCurrentMode();
          // USB and LSB from the radio are turned into SSB, which the mode check above counts as
          // phone. The catch also covers a class that cannot be found, so the dialog still opens
          // without radio data.
          if (currentMode.equals("USB") || currentMode.equals("LSB")) {
            currentMode = "SSB";
          }
          showMode(currentMode);
        } catch (Exception | NoClassDefFoundError ex) {}
      }
    }
    MainLogFrame.editEntryDlg.show();
    if (isNewEntry) {
      // Focus requests made before a window is visible may not take effect, so the request made
      // before show is repeated after it. New entries focus F; all others focus D.
      MainLogFrame.editEntryDlg.callsignField.requestFocus();
    } else {
      MainLogFrame.editEntryDlg.okButton.requestFocus();
    }
    MainLogFrame.editEntryDlg.toFront();
  }

  private void menuEntryOpen_actionPerformed(ActionEvent e) {

    isNewEntry = false;

    showEditEntryDialog();
  }

  private int nextNumber(Tokenizer tk) {

    // Yields 0 for a missing, empty or non-numeric token. Callers treat 0 as the end of the list.
    int res = 0;

    String token = tk.getNextToken();

    if ((token != null) && (token.length() > 0)) {
      Integer number = null;

      try { number = new Integer(token); }
      catch (Exception e) {}

      if (number != null)
        res = number.intValue();
    }

    return res;
  }

  // Expands a zone list such as "3/5-7" into single zone numbers.
  private final int[] expandZoneList(String zoneList) {
    int rangeStart = 0;
    int zone = 0;
    // Holds at most 15 zone numbers. Unused slots stay 0, and callers skip them.
    int[] res = new int[15];
    int n = 0;
    int j = 0;
    char sep;

    Tokenizer tk = new Tokenizer(zoneList, '/', '-');

    while (true) {

      zone = nextNumber(tk);

      if (zone <= 0) break;

      sep = tk.getSeparator();
      if ((sep == '/') || (sep == '\n'))
        res[n++] = zone;
      else {
        // A '-' makes the next token the inclusive upper bound, so "5-7" adds 5, 6 and 7.
        if (tk.getSeparator() == '-') {
          rangeStart = zone;
          zone = nextNumber(tk);

          for (j = rangeStart; j <= zone; j++)
            res[n++] = j;
          }
      }
    }

    return res;
  }

  final String lookupContinent(int idx, String callsign) {

    int pos = 0;
    String res = "";

    // For index 248 the continent comes from countryDb, matched on the call sign and today's date.
    // Any other index reads it from adif.
    if (idx == 248) {

      String today = formatDate(utcClock
          .getToday());
      pos = countryDb.findEntryIndex(callsign, today);

      res = countryDb.getContinent(pos);
    }
    else
      res = adif.getContinent(idx);

    return res;
  }

  public final synchronized void updateCountryFields(
      int idx, boolean validOnly, String callSign) {

    int pos = 0;
    fillingZones = true;

    // A non-positive index clears the country, zone and bearing fields instead.
    if (idx > 0) {
      String country = adif.getCountry(idx);
      countryField.setText(country);
      continentField.setText(lookupContinent(idx, callSign));

      if (ituZoneCombo.getItemCount() > 0)
        ituZoneCombo.removeAllItems();

      String zone = adif.getItuZone(idx);
      String storedZone;
      Integer zoneNumber = null;

      // With no stored ITU zone, the list offers "?" plus every zone 1 to 40.
      if (zone.length() == 0) {
        ituZoneCombo.addItem("?");

        for (pos = 1; pos <= 40; pos++) {
          zoneNumber = new Integer(pos);
          ituZoneCombo.addItem(zoneNumber.toString());
        }
      }
      else
        ituZoneCombo.addItem(zone);

      // A zone string longer than two characters is a list. The raw string stays as the first
      // item, followed by each expanded number.
      if (zone.length() > 2) {
        int[] zones = expandZoneList(zone);
        for (int z = 0; z < zones.length; z++) {
          if (zones[z] != 0) {
            zoneNumber = new Integer(zones[z]);
            ituZoneCombo.addItem(zoneNumber.toString());
          }
        }
      }

      // Only when editing an existing row is the zone stored in additional column 7 preselected.
      // Nothing is preselected if logSorter.modelIndex returns a negative row.
      if (validOnly) {
        int row = logTable.getSelectionModel().getLeadSelectionIndex();
        if (logTable.isRowSelected(row)) {
          row = logSorter.modelIndex(row);
          if (row >= 0) {
            storedZone = logModel.getAdditional(row, 7);
            if ((storedZone != null) && (storedZone.length() > 0))
              ituZoneCombo.setSelectedItem(storedZone);
          }
        }
      }

      if (cqZoneCombo.getItemCount() > 0)
        cqZoneCombo.removeAllItems();

      zone = adif.getCqZone(idx);
      zoneNumber = null;

      // CQ zones work the same way as ITU zones, but the fallback list runs 1 to 90 and the stored
      // value is in additional column 8.
      if (zone.length() == 0) {
        cqZoneCombo.addItem("?");

        for (pos = 1; pos <= 90; pos++) {
          zoneNumber = new Integer(pos);
          cqZoneCombo.addItem(zoneNumber.toString());
        }
      }
      else
        cqZoneCombo.addItem(zone);

      if (zone.length() > 2) {
        int[] zones = expandZoneList(zone);
        for (int z = 0; z < zones.length; z++) {
          if (zones[z] != 0) {
            zoneNumber = new Integer(zones[z]);
            cqZoneCombo.addItem(zoneNumber.toString());
          }
        }
      }

      if (validOnly && logTable.isRowSelected(logTable.getSelectionModel().getLeadSelectionIndex())) {
        int row = logTable.getSelectionModel().getLeadSelectionIndex();
        row = logSorter.modelIndex(row);
        if (row >= 0) {
          storedZone = logModel.getAdditional(row, 8);
          if ((storedZone != null) && (storedZone.length() > 0))
            cqZoneCombo.setSelectedItem(storedZone);
        }
      }

      stModel.fillRows(country);
      countryTable.repaint();

      pos = countryDb.getCountryIndex(country);
      // When the country is unknown to countryDb, the four bearing and distance labels are blanked
      // rather than left stale.
      if (pos >= 0) {
        greatCircle.computeRoute(countryDb.getPos1(pos),
                     countryDb.getPos2(pos));

        updateBearingLabels();
      }
      else {
        shortPathDirectionLabel.setText(emptyText);
        shortPathDistanceLabel.setText(emptyText);
        longPathDirectionLabel.setText(emptyText);
        longPathDistanceLabel.setText(emptyText);
      }
    }
    else {
      countryField.setText(emptyText);
      continentField.setText(emptyText);

      ituZoneCombo.removeAllItems();
      cqZoneCombo.removeAllItems();

      stModel.clearRows();
      countryTable.repaint();
    }
    fillingZones = false;
  }

  final String updateBearingLabels() {

    String res = "";
    String bearing, reverseBearing;
    String distance, complementDistance;

    bearing = "" + greatCircle.getBearing() + "\u00b0";
    shortPathDirectionLabel.setText(bearing);

    reverseBearing = "" + greatCircle.getReverseBearing() + "\u00b0";
    longPathDirectionLabel.setText("" + greatCircle.getReverseBearing() + "\u00b0");
    // Only a "km" unit (in any case) shows kilometres. Every other setting converts to miles.
    if (profile.getUnit().equalsIgnoreCase("km")) {
      distance = "" + greatCircle.getDistanceKm() + " km";
      shortPathDistanceLabel.setText(distance);
      complementDistance = "" + greatCircle.getComplementDistanceKm() + " km";
      longPathDistanceLabel.setText(complementDistance);
    }
    else {
      Integer kmValue = new Integer(greatCircle.getDistanceKm());
      int km = kmValue.intValue();
      kmValue = new Integer(greatCircle.getComplementDistanceKm());
      int complementKm = kmValue.intValue();

      // Integer division truncates, e.g. 1000 km * 10000 / 16093 = 621 miles.
      distance = "" + (km * 10000 / 16093) + bundle.getString("miles");

      complementDistance = "" + (complementKm * 10000 / 16093) + bundle.getString("miles");

      shortPathDistanceLabel.setText(distance);
      longPathDistanceLabel.setText(complementDistance);
    }

    res = bearing + "  " + distance + "         " +
        reverseBearing + "  " +
        complementDistance;

    return res;
  }

  final synchronized void resizeCheckTable(int rowCount) {

    // Height covers row margins only when countMargins is non-zero. Example: row height 16, margin
    // 1, countMargins 1, 5 rows gives 85.
    int h = (previousTable.getRowHeight() +
             countMargins * previousTable.getRowMargin()) * rowCount;

    Dimension size = previousTable.getSize();
    size.setSize(size.width, h);
    previousTable.setSize(size);
    previousTable.setPreferredSize(size);
    previousTable.repaint();
  }

  final void findMatchingEntries(int row, String callSign,
                                  String dateOp, String fromDate, String toDate,
                                  String bandOp, String fromBand, String toBand,
                                  String mode, String location) {

    int fromDateValue = -1;
    int toDateValue = -1;
    int fromBandIndex = -1;
    int toBandIndex = -1;

    boolean endsWithAsterisk = false;

    Integer countryIndex;

    int[] result;
    int searchColCount;
    int rowCt = 0;
    int maxRows = -1;

    int entryIndex = 0;
    String searchCall = "";
    String text = "";
    String entryMode = "";
    int entryBand, entryDate;

    String entryLocation, entryCall;
    Object value;


    // The result table is emptied first, so an empty call sign leaves it empty.
    checkTable.clear();

    // A negative row means a search from the dialog fields. Otherwise the call sign of that log
    // row is used.
    if (row < 0) {
      searchCall = callSign;
      if (mode == null) mode = emptyText;
      if (location == null) location = emptyText;
      fromDateValue = countryDb.convLogDate(fromDate);
      toDateValue = countryDb.convLogDate(toDate);
      fromBandIndex = CountryTableModel.bandIndex(fromBand);
      toBandIndex = CountryTableModel.bandIndex(toBand);
    }
    else {
      value = logModel.getValueAt(row, 2);
      searchCall = (String) value;

      // "CQ", "APRS" and "TEST" are not real stations, so no matching entries are searched for
      // them.
      if (searchCall.length() == 2) {
        if (searchCall.equalsIgnoreCase("CQ"))
          searchCall = emptyText;
      }
      else if (searchCall.length() == 4) {
        if (searchCall.equalsIgnoreCase("APRS") ||
            searchCall.equalsIgnoreCase("TEST"))
          searchCall = emptyText;
      }
    }

    if (searchCall.length() > 0) {

      searchColCount = logModel.getColumnCount();
      rowCt = 0;
      maxRows = logTable.getRowCount();
      checkTable.setBooleansEditable(true);

      // A trailing '*' switches to a prefix search limited to the current table row count.
      if (searchCall.endsWith("*")) {
        endsWithAsterisk = true;
        searchCall = searchCall.substring(0, searchCall.length() - 1);
        result = logModel.findEntries(
            searchCall, true, true, maxRows);
      }
      else {
        if (prevCountryMode && (row >= 0)) {
          countryIndex = new Integer(logModel.getAdditional(
              row, 2));
          result = logModel.findCountryEntries(countryIndex);
        }
        else {
          result = logModel.findEntries(
              searchCall, false, (row < 0), 1000);
        }
      }

      // The result array ends at -1, and at most 1000 rows are copied.
      for (int pos = 0; ((result[pos] != -1) && (rowCt < 1000));
      pos++) {

        entryIndex = result[pos];
        entryCall = (String) logModel.getValueAt(entryIndex, 2);

        if (prevCountryMode ||
            (((!endsWithAsterisk) &&
                  (LogTableModel.actualCallsign(entryCall).startsWith(LogTableModel.actualCallsign(searchCall)))) ||
                 (endsWithAsterisk) &&
                     (entryCall.startsWith(LogTableModel.actualCallsign(searchCall)))))
        {

          // The row being edited is never listed as its own match.
          if (entryIndex != row) {

            value = logModel.getValueAt(entryIndex, 0);
            text = (String) value;
            entryDate = countryDb.convLogDate(text);

            // Filter operators: empty means no filter, "=", ">=" and "<=" compare with the first
            // bound, and "><" is an inclusive range between both bounds. Frequency uses the same
            // operators.
            if ((dateOp.length() == 0) ||
                (dateOp.equals("=") &&
                     entryDate == fromDateValue) ||
                (dateOp.equals(">=") &&
                     entryDate >= fromDateValue) ||
                (dateOp.equals("<=") &&
                     entryDate <= fromDateValue) ||
                ((dateOp.equals("><") &&
                      (entryDate >= fromDateValue) &&
                      (entryDate <= toDateValue)))) {

              value = logModel.getValueAt(entryIndex, 3);
              entryBand = CountryTableModel.bandIndex( (String) value);

              value = logModel.getValueAt(entryIndex, 4);
              entryMode = (String) value;

              value = logModel.getValueAt(entryIndex, 6);
              entryLocation = (String) value;

              if (((bandOp.length() == 0) ||
                       (bandOp.equals("=") &&
                            entryBand == fromBandIndex) ||
                       (bandOp.equals(">=") &&
                            entryBand >= fromBandIndex) ||
                       (bandOp.equals("<=") &&
                            entryBand <= fromBandIndex) ||
                       ((bandOp.equals("><") &&
                             (entryBand >= fromBandIndex) &&
                             (entryBand <= toBandIndex))))) {

                // Columns 4 and 6 match case-insensitively, and an empty filter accepts any value.
                if ((mode.length() == 0) ||
                    (mode.equalsIgnoreCase(entryMode))) {

                  if ((location.length() == 0) ||
                      (location.equalsIgnoreCase(entryLocation))) {

                    checkTable.addRow();
                    for (int col = 0; col < searchColCount; col++) {
                      checkTable.setValueAt(logModel.getValueAt(
                          entryIndex, col), rowCt, col);
                    }

                    rowCt++;
                  }
                }
              }
            }
          }
        }
      }

      // Rows are made read-only again once filling is finished. The table is then resized to the
      // number of rows found.
      checkTable.setBooleansEditable(false);
      resizeCheckTable(rowCt);
    }

    countryIndex = 0;

    if (row >= 0) {
      // A missing or non-numeric stored country index becomes -1, which clears the country fields.
      try {
        countryIndex = new Integer(logModel.getAdditional(
            row, 2));
      }
      catch (Exception e) {
        countryIndex = -1;
      }
    }
    else {
      entryIndex = countryDb.findEntryIndex(searchCall, formatDate(
          utcClock.getToday()));

      text = countryDb.getCountry(entryIndex);
      countryIndex = adif.getIndex(text);
    }

    if (row < 0)
      updateCountryFields(countryIndex.intValue(), false, searchCall);
    else {
      updateCountryFields(countryIndex.intValue(), true, searchCall);

      text = logModel.getAdditional(row,
                                         19).toString();
      // A 4- or 6-character locator in additional column 19 replaces the country-based bearing and
      // distance.
      if ((text.length() == 4) || (text.length() == 6)) {
          greatCircle.setGridSquare(text);
          greatCircle.computeRoute(greatCircle.getLatitude(),
                       greatCircle.getLongitude());
          updateBearingLabels();
      }
    }
  }

  private final String capitalize(String str) {

    String result = "";

    // Only the first character is upper-cased, and an empty string is returned unchanged.
    if (str.length() > 0) {
      result = str.substring(0, 1).toUpperCase();
      if (str.length() > 1)
        result = result + str.substring(1);
    }
    else
      result = str;

    return result;
  }

  private void editEntryApplyButton_actionPerformed(ActionEvent e) {

    // OA.C is reset in both branches. newEntry runs only when saveEntry(true)
    // reports true.
    if (saveEntry(true)) {
      EntryPanel.netFlag = false;
      newEntry(false);
    }
    else
      EntryPanel.netFlag = false;
  }

  final void editEntryPrevButton_actionPerformed(ActionEvent evt) {

    int row = 0;
    int viewRow = 0;
    String text = "";
    int countryIndex = 0;
    int flags = 0;

    // OA.C stays true while the selection moves, and D resets it.
    EntryPanel.netFlag = true;

    viewRow = logTable.getSelectedRow();
    row = logSorter.modelIndex(viewRow);

    if (editEntryDlg.netCheck.isSelected() &&
        (isNewEntry || isEditing)) {

      // The top row has no previous entry.
      if (viewRow > 0) {
        viewRow--;

        row = logSorter.modelIndex(viewRow);
        text = logModel.getAdditional(row,
            37).toString();
        try {
          flags = new Integer(text).intValue();
        }
        catch (Exception e) {
        }
        // The previous row is taken only if bit 2 of its column 37 flags is set and bit 1 equals
        // bit 1 of OA.B. An unparseable value leaves flags at 0, so nothing moves.
        if ((flags & 2) > 0)
          if ((flags & 1) ==
              (EntryPanel.netState & 1)) {

            saveEntry(true);
            logTable.clearSelection();
            logTable.addRowSelectionInterval(viewRow, viewRow);
            showEditEntryDialog();

            editEntryDlg.netCheck.setSelected(true);
            editEntryDlg.nextButton.setEnabled(true);
            editEntryDlg.prevButton.setEnabled(true);
          }
      }
    }
    else {
      if (viewRow > 0) {
        viewRow--;

        row = logSorter.modelIndex(viewRow);

        logTable.clearSelection();
        logTable.addRowSelectionInterval(viewRow, viewRow);

        countryIndex = new Integer(logModel.getAdditional(
            row, 2)).intValue();

        text = logModel.getValueAt(row, 2).toString();

        updateCountryFields(countryIndex, true, text);

        showEditEntryDialog();
      }
    }

    editEntryDlg.toFront();
  }

  final void editEntryNextButton_actionPerformed(ActionEvent evt) {

    boolean onTop = false;

    int row = 0;
    int viewRow = 0;

    String text = "";
    int countryIndex = 0;
    int flags = 0;

    EntryPanel.netFlag = true;

    viewRow = logTable.getSelectedRow();
    row = logSorter.modelIndex(viewRow);

    int rowCount = logModel.getRowCount();

    if (editEntryDlg.netCheck.isSelected() &&
        (isNewEntry || isEditing)) {

      saveEntry(true);

      // Unlike the plain navigation branch, this bound lets viewRow reach rowCount.
      if (viewRow <= rowCount - 1) {
        viewRow++;

        row = logSorter.modelIndex(viewRow);
        text = logModel.getAdditional(row,
            37).toString();
        try {
          flags = new Integer(text).intValue();
        }
        catch (Exception e) {
        }
        // Only rows flagged with bit 2 are stepped into. Otherwise the user is asked whether to
        // create a new entry.
        if ((flags & 2) > 0) {
          logTable.clearSelection();
          logTable.addRowSelectionInterval(viewRow, viewRow);

          showEditEntryDialog();

          editEntryDlg.netCheck.setSelected(true);
          editEntryDlg.nextButton.setEnabled(true);
          editEntryDlg.prevButton.setEnabled(true);
        }

        else {
          // Always-on-top is turned off so the dialog cannot cover the confirmation, then restored
          // whatever the answer.
          onTop = editEntryDlg.isAlwaysOnTop();
          editEntryDlg.setAlwaysOnTop(false);

          int choice = JOptionPane.showConfirmDialog(null,
              bundle.getString("Create_new_Net_entry_"),
              bundle.getString("Add_Entry"),
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE);

          if (choice == JOptionPane.YES_OPTION) {
            editEntryDlg.setAlwaysOnTop(onTop);
            newEntry(false);
            editEntryDlg.netCheck.setSelected(true);
            editEntryDlg.nextButton.setEnabled(true);
            editEntryDlg.prevButton.setEnabled(true);
          }
          else
            editEntryDlg.setAlwaysOnTop(onTop);
        }
      }
    }
    else {
      if (viewRow < rowCount - 1) {
        viewRow++;

        row = logSorter.modelIndex(viewRow);

        logTable.clearSelection();
        logTable.addRowSelectionInterval(viewRow, viewRow);

        countryIndex = new Integer(logModel.getAdditional(
            row, 2)).intValue();

        text = logModel.getValueAt(row, 2).toString();

        updateCountryFields(countryIndex, true, text);

        showEditEntryDialog();
      }
    }

    editEntryDlg.toFront();
  }

  final void editEntryOkButton_actionPerformed(ActionEvent e) {

    // Editing restores the saved edit mode, and a new entry is discarded. Only otherwise is the
    // dialog closed.
    if (isEditing) {
      isEditing = savedEditMode;
      saveEntry(false);
    }
    else if (isNewEntry)
      saveEntry(false);
    else {
      if (editEntryDlg.keyerDialog != null)
        editEntryDlg.keyerDialog.dispose();

      closeEntryKeyer();

      // The dialog position is kept in entryDlgLocation before it is disposed and the reference set to null.
      entryDlgLocation = editEntryDlg.getLocation();

      editEntryDlg.dispose();
      editEntryDlg = null;

      if (qrzDlg != null)
        qrzDlg.dispose();

      logTable.requestFocus();
    }

    EntryPanel.netFlag = false;
    restoreToolTips();
  }

  // Escapes line breaks and semicolons of a field value.
  final String escapeField(String in) {

    int i = 0;
    int len = 0;
    String res = "";

    if (in == null)
      res = emptyText;
    else {
      StringBuffer sb = new StringBuffer();

      len = in.length();
      i = 0;
      while (i < len) {
        if (in.charAt(i) == '\n') {
          sb.append("\\n");
          i++;
        }
        else if (in.charAt(i) == ';') {
          sb.append("\\\u00a4");
          i++;
        }
        else
          sb.append(in.charAt(i++));
      }

      res = sb.toString();
    }

    return res;
  }

  // Maps a frequency to its band name, or an empty string outside the known bands.
  final static String bandFromMhz(String frqStr) {

    String band = emptyText;
    float mhz = 0F;

    if ((frqStr == null) || (frqStr.length() == 0))
      return emptyText;

    try {
      mhz = new Float(frqStr).floatValue();
    }
    catch (Exception fe) {}

    if ((mhz >= 1.8F) && (mhz <= 2.0F))
      band = "1.8";
    else if ((mhz >= 3.5F) && (mhz <= 4.0F))
      band = "3.5";
    else if ((mhz >= 5.1F) && (mhz <= 5.7F))
      band = "5";
    else if ((mhz >= 7.0F) && (mhz <= 7.3F))
      band = "7";
    else if ((mhz >= 10.0F) && (mhz <= 10.15F))
      band = "10";
    else if ((mhz >= 14.0F) && (mhz <= 14.35F))
      band = "14";
    else if ((mhz >= 18.0F) && (mhz <= 18.168F))
      band = "18";
    else if ((mhz >= 21.0F) && (mhz <= 21.45F))
      band = "21";
    else if ((mhz >= 24.0F) && (mhz <= 24.99F))
      band = "24";
    else if ((mhz >= 28.0F) && (mhz <= 29.7F))
      band = "28";
    else if ((mhz >= 50.0F) && (mhz <= 54.0F))
      band = "50";
    else if ((mhz >= 70.0F) && (mhz <= 71.0F))
      band = "70";
    else if ((mhz >= 144.0F) && (mhz <= 148.0F))
      band = "144";
    else if ((mhz >= 222.0F) && (mhz <= 225.0F))
      band = "220";
    else if ((mhz >= 420.0F) && (mhz <= 450.0F))
      band = "432";
    else if ((mhz >= 902.0F) && (mhz <= 928.0F))
      band = "902";
    else if ((mhz >= 1240.0F) && (mhz <= 1300.0F))
      band = "1300";
    else if ((mhz >= 2300.0F) && (mhz <= 2450.0F))
      band = "2400";

    return band;
  }

  //~ Methods ------------------------------------------------------------------

  /**
   * saves the contents of the Edit Entry dialog window into the selected log
   * row and, unless 'keepOpen' is set, closes the Edit Entry window
   *
   * @param keepOpen whether to leave the Edit Entry dialog open
   * @return false if the callsign failed verification, true once the entry is 'saved'
   */
  private boolean saveEntry(boolean keepOpen)
    {
    // the callsign
    String call = editEntryDlg.callsignField.getText().toUpperCase();

    // the received RST
    String rstRcvd = editEntryDlg.recvRstField.getText().toUpperCase();

    // size and 'bundled' input checks
    if (!call.equals("CQ") && call.length() < 3 && !editEntryDlg.swlCheck.isSelected())
      {
        JOptionPane.showMessageDialog(this,
                                      bundle.getString("Invalid_Callsign_"),
                                      bundle.getString("ERROR"),
                                      JOptionPane.ERROR_MESSAGE);
        // The dialog is focused before its callsign field, so the field takes focus inside it.
        editEntryDlg.requestFocus();
        editEntryDlg.callsignField.requestFocus();
        return false;
    }

    int row = logSorter.modelIndex(logTable.getSelectedRow());

    // Must run before column 2 is overwritten below, because the check compares the new callsign
    // with the value still stored in the row.
    if (isEditing && !call.equals(logModel.getValueAt(row, 2)
                         .toString()))
      {
        logModel.rebuildHash();
    }

    // date
    String date = LogTableModel.parseDate(editEntryDlg.startDateField.getText());
    logModel.setValueAt(date, row, 0);

    // time
    String time = LogTableModel.convertTime(editEntryDlg.startTimeField.getText());
    logModel.setValueAt(time, row, 1);

    // callsign
    logModel.setValueAt(call.toUpperCase(), row, 2);

    // band
    String band = (String) editEntryDlg.frequencyCombo.getSelectedItem();
    logModel.setValueAt(band, row, 3);

    // mode
    String mode = (String) editEntryDlg.modeCombo.getSelectedItem();

    boolean isCW = false;

    if (mode.equals("CW"))
      {
        isCW = true;
    }

    logModel.setValueAt(mode, row, 4);

    logModel.setValueAt(editEntryDlg.powerField.getText(), row, 5);

    logModel.setValueAt(editEntryDlg.operatorCombo.getSelectedItem(), row, 6);

    // RST sent
    String rstSent = editEntryDlg.sentRstField.getText();

    // The defaults apply only to new entries, and never to the CQ, APRS or TEST placeholder calls.
    if (isNewEntry && !call.equalsIgnoreCase("CQ") &&
        !call.equalsIgnoreCase("APRS") && !call.equalsIgnoreCase("TEST"))
      {
        if (rstSent.length() == 0)
          {
            rstSent = profile.getSValue();
        }

        // A one-digit report is widened: "7" becomes "579" for CW and "57" for other modes. An
        // empty field first takes the profile default, which is widened the same way if it is one
        // character.
        if (rstSent.length() == 1)
          {
            if (isCW)
              {
                rstSent = '5' + rstSent + '9';
            }
            else
              {
                rstSent = '5' + rstSent;
            }
        }
    }

    logModel.setValueAt(rstSent, row, 7);

    // Keeps the sent report after the defaulting above, so the ADIF record carries the same value
    // as column 7.
    String rstForAdif = rstSent;

    // RST rcvd

    if (isNewEntry && !call.equalsIgnoreCase("CQ") &&
        !call.equalsIgnoreCase("APRS") && !call.equalsIgnoreCase("TEST"))
      {
        if (rstRcvd.length() == 0)
          {
            rstRcvd = profile.getSValue();
        }

        if (rstRcvd.length() == 1)
          {
            if (isCW)
              {
                rstRcvd = '5' + rstRcvd + '9';
            }
            else
              {
                rstRcvd = '5' + rstRcvd;
            }
        }
    }

    logModel.setValueAt(rstRcvd, row, 8);

    // serial no.
    String serialNo = editEntryDlg.dupSentField.getText();
    logModel.setAdditional(serialNo, row, 3);

    // In these modes the serial field must hold an integer, or the conversion throws after the
    // earlier columns are already written. Mode 3 counts up without limit, and the other two wrap
    // at 1000, so a serial of 999 makes the next one 0.
    if (contestType == 1 || contestType == 3 || contestType == 4)
      {
        seqNo = new Integer(serialNo).intValue();

        if (contestType == 3)
          {
            seqNo++;
        }
        else
          {
            seqNo = ++seqNo % 1000;
          }
    }

    logModel.setAdditional(editEntryDlg.dupRecvField.getText(), row, 4);

    // net status flags
    int net_status = 0;

    if (editEntryDlg.qrpCheck.isSelected())
      {
        net_status = net_status | 4;
      }

    if (editEntryDlg.netCheck.isSelected())
      {
        net_status = net_status | (EntryPanel.netState & 1) | 2;
      }

    logModel.setAdditional(new Integer(net_status).toString(), row, 37);

    // end time
    String endTime = editEntryDlg.endTimeField.getText();

    if (editEntryDlg.netCheck.isSelected())
      {
        logModel.setValueAt(endTime, row, 9);

        String statusText = logModel.getAdditional(row, 37);
        int trk_status = 0;

        try
         {
          trk_status = (new Integer(statusText)).intValue();
         }
        catch(Exception ex)
          {}

        int first;

        //look for beginning of this net trk
        for (first = row-1; first >= 0;  first--)
          {

          statusText = logModel.getAdditional(first, 37);
          int cur_status = 0;

          try
            {
             cur_status = (new Integer(statusText)).intValue();
            }
           catch(Exception ex)
             {}

          if ((cur_status & 3) != (trk_status & 3))
            break;

          }

        first++;

        int size = logModel.getRowCount();
        int last = row;

        //look for end of this net trk
        if (row < size-1)
          {
          for (last = row+1;  last < size;  last++)
            {

            statusText = logModel.getAdditional(last, 37);
            int cur_status = 0;

            try
              {
                cur_status = (new Integer(statusText)).intValue();
               }
             catch(Exception ex)
               {}

            if ((cur_status & 3) != (trk_status & 3))
              break;

            }

          last--;
          }

        int answer = -1;

        //set consistency and compress End time
        for (int k = first; k <= last;  k++)
          {
           String netEnd = null;

           try
             {
              netEnd = logModel.getValueAt(k, 9).toString();
              }
           catch(Exception ex)
             {
              System.err.println("Net status err: row=" + row + ", k=" + k + ", i=" + first +", j=" + last + " : " + ex.getLocalizedMessage());
             }

           if (netEnd != null)
            {
           if (netEnd.length() == 0 && editEntryDlg.netCheck.isSelected())
          {
            int endTimeMode = profile.getEndTimeMode();

            // Only a Yes is remembered: answer stays 0 and later empty rows in the run are filled
            // without asking again, while a No leaves 1 and the question is asked again for the
            // next empty row. A profile value of 1 never fills the time, and 2 fills it without
            // asking.
            if (endTimeMode != 1 && (endTimeMode == 2 || answer == 0 ||
                (answer = JOptionPane.showConfirmDialog(this,
                                                 bundle.getString("Enter_current_time_as"),
                                                                  bundle.getString("jLog_Set_empty_End"),
                                             JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION))
            {
              netEnd = formatTime(utcClock.getToday());
            }
          }

           // A non-empty time is always normalized. An empty one is normalized too unless OA.C is
           // set.
           if (netEnd.length() > 0 || !EntryPanel.netFlag) netEnd = LogTableModel.convertTime(netEnd);

          logModel.setValueAt(netEnd, k, 9);
          }

          }


    } // end if NET CONTACT

    else

    {

      // Outside a net contact, the prompt applies only to new entries with an empty End time, and
      // only while OA.C is false.
      if (endTime.length() == 0 && isNewEntry && !EntryPanel.netFlag)
      {
        int endTimeMode = profile.getEndTimeMode();

        if (endTimeMode != 1 && (endTimeMode == 2 || JOptionPane.showConfirmDialog(this,
                                              bundle.getString("Enter_current_time_as"),
                                                                  bundle.getString("jLog_Set_empty_End"),
                                             JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION))
          {
              endTime = formatTime(Calendar.getInstance(utcClock.getUTC_TZ()));
            }

        }

         if (endTime.length() > 0 || !EntryPanel.netFlag)
           {
            endTime = LogTableModel.convertTime(endTime);
          }

        logModel.setValueAt(endTime, row, 9);
     }

    logModel.setValueAt(capitalize(editEntryDlg.nameField.getText()), row, 10);

    logModel.setValueAt(capitalize(editEntryDlg.qthField.getText()), row, 11);

    logModel.setValueAt(editEntryDlg.remarksField.getText(), row, 12);

    logModel.setAdditional(editEntryDlg.rxPowerField.getText(), row, 13);

    logModel.setAdditional(editEntryDlg.viaField.getText(), row, 17);

    // QSO frequency; stored only if it falls in the selected band
    String freqText = editEntryDlg.detailFreqField.getText();

    if (freqText.length() > 0)
      {
        String freq = freqText;
        int dotIndex = freq.lastIndexOf('.');

        // drop the last of several decimal points
        if (freq.indexOf('.') != dotIndex)
          {
            if (freq.length() > dotIndex + 1)
              {
                freq = freq.substring(0, dotIndex) + freq.substring(dotIndex + 1);
            }
            else if (freq.length() == dotIndex + 1)
              {
                freq = freq.substring(0, dotIndex);
            }
        }

        // a decimal comma becomes a point
        dotIndex = freqText.indexOf(",");

        if (dotIndex > 0)
          {
            freq = freqText.substring(0, dotIndex) + ".";

            if (freqText.length() > dotIndex + 1)
              {
                freq += freqText.substring(dotIndex + 1);
            }
        }

        // The frequency is written to column 12 only when B maps it to the band chosen in the
        // dialog, and a trailing separator is removed first ("14." gives "14").
        if (bandFromMhz(freq).equals(band))
          {
            if (freq.length() > 0 &&
                (freq.endsWith(".") || freq.endsWith(",")))
              {
                freq = freq.substring(0, freq.length() - 1);
            }

            logModel.setAdditional(freq, row, 12);
        }
    }

    String remarks = editEntryDlg.prefixField.getText();
    logModel.setAdditional(remarks, row, 10);

    logModel.setAdditional(editEntryDlg.ageField.getText(), row, 18);

    logModel.setAdditional(editEntryDlg.gridField.getText(), row, 19);

    String flag = editEntryDlg.contestCombo.getSelectedItem().toString().trim().toUpperCase();
    logModel.setAdditional( flag, row, 9);

    // flags (booleans)
    logModel.setBooleansEditable(true); // set editability to force edit
    logModel.setDatesEditable(false);

    flag = "";

    if (editEntryDlg.sentDateCheck.isSelected())
      {
        flag = "Y";
    }

    logModel.setAdditional(flag, row, 0);

    flag = "";

    if (editEntryDlg.rcvdDateCheck.isSelected())
      {
        flag = "Y";
    }

    logModel.setAdditional(flag, row, 1);

    flag = "";

    if (editEntryDlg.eqslCheck.isSelected())
      {
        flag = "Y";
    }

    logModel.setAdditional(flag, row, 43);

    flag = "";

    if (editEntryDlg.eqslRcvdCheck.isSelected())
      {
        flag = "Y";
    }

    logModel.setAdditional(flag, row, 44);

    flag = "";

    if (editEntryDlg.lotwCheck.isSelected())
      {
        flag = "Y";
    }

    logModel.setAdditional(flag, row, 47);

    flag = "";

    if (editEntryDlg.lotwRcvdCheck.isSelected())
      {
        flag = "Y";
    }

    logModel.setAdditional(flag, row, 48);

    flag = "";
    if (editEntryDlg.queueCheck.isSelected())
      {
        flag = "Y";
    }
    logModel.setAdditional(flag, row, 70);

    // Direct cell editing stays allowed only while editRsOn is set, and date editing is re-enabled
    // only in that case.
    if (!editRsOn)
      {
        logModel.setBooleansEditable(false); // invalidate any direct cell editing
    }

    if (editRsOn)
      {
        logModel.setDatesEditable(true);
    }

    // QSL message
    String qslMessage = escapeField(editEntryDlg.qslMsgArea.getText());

    logModel.setAdditional(qslMessage, row, 25);

    logModel.setAdditional(editEntryDlg.qslSentField.getText(), row, 21);

    logModel.setAdditional(editEntryDlg.qslRcvdField.getText(), row, 20);

    logModel.setAdditional(editEntryDlg.eqslSentField.getText(), row, 45);

    logModel.setAdditional(editEntryDlg.eqslRcvdField.getText(), row, 46);

    logModel.setAdditional(editEntryDlg.lotwSentField.getText(), row, 49);

    logModel.setAdditional(editEntryDlg.lotwRcvdField.getText(), row, 50);

    logModel.setAdditional(escapeField(editEntryDlg.notesArea.getText()), row, 30);

    logModel.setAdditional(escapeField(editEntryDlg.addressArea.getText()), row, 29);

    logModel.setAdditional(escapeField(editEntryDlg.rigArea.getText()), row, 51);

    logModel.setAdditional((String) editEntryDlg.satModeCombo.getSelectedItem(), row, 26);

    logModel.setAdditional(editEntryDlg.satNameField.getText(), row, 27);

    logModel.setAdditional(editEntryDlg.sigField.getText(), row, 63);

    logModel.setAdditional(editEntryDlg.sigInfoField.getText(), row, 64);

    logModel.setAdditional(editEntryDlg.latField.getText(), row, 41);

    logModel.setAdditional(editEntryDlg.lonField.getText(), row, 42);

    logModel.setAdditional(editEntryDlg.operatorField.getText(), row, 60);

    logModel.setAdditional(editEntryDlg.stationCallField.getText(), row, 61);

    logModel.setAdditional(editEntryDlg.ownerCallField.getText(), row, 62);

    logModel.setAdditional(editEntryDlg.emailField.getText(), row, 67);

    logModel.setAdditional(editEntryDlg.ownAntAzField.getText(), row, 52);
    logModel.setAdditional(editEntryDlg.ownAntElField.getText(), row, 53);
    logModel.setAdditional(editEntryDlg.burstsHeardField.getText(), row, 58);
    logModel.setAdditional(editEntryDlg.maxBurstsHeardField.getText(), row, 56);
    logModel.setAdditional(editEntryDlg.pingsHeardField.getText(), row, 59);
    logModel.setAdditional(editEntryDlg.msShowerNameField.getText(), row, 57);
    logModel.setAdditional(editEntryDlg.newEmeCheck.isSelected()?"Y":"", row, 55);

    // longer entries are cut to 6 characters
    String selected = ((String) editEntryDlg.iotaCombo.getSelectedItem());
    // Only values of six characters or fewer are upper-cased; longer ones keep their case.
    if (selected.length() > 6)
    {
      logModel.setAdditional(selected.substring(0, 6), row, 23);
    }
    else
      logModel.setAdditional(selected.toUpperCase(), row, 23);

    logModel.setAdditional(editEntryDlg.tenTenField.getText(), row, 28);

    logModel.setAdditional(editEntryDlg.userD1Field.getText(), row, 71);

    logModel.setAdditional(editEntryDlg.userD2Field.getText(), row, 72);

    selected = ((String) editEntryDlg.sectionCombo.getSelectedItem());
    logModel.setAdditional(sectionsTableModel.extractAbbreviation(selected), row,
                           22);

    logModel.setAdditional((String) editEntryDlg.propModeCombo.getSelectedItem(), row, 24);

    logModel.setAdditional((String) editEntryDlg.submodeCombo.getSelectedItem(), row, 31);

    logModel.setAdditional(editEntryDlg.dokField.getText(), row, 32);

    logModel.setAdditional(editEntryDlg.oblField.getText(), row, 33);

    logModel.setAdditional(editEntryDlg.jccField.getText(), row, 34);

    logModel.setAdditional(editEntryDlg.jcgField.getText(), row, 35);

    logModel.setAdditional((String) editEntryDlg.rxFreqCombo.getSelectedItem(), row, 36);

    if (editEntryDlg.swlCheck.isSelected())
      {
        logModel.setAdditional("Y", row, 38);
    }
    else
      {
        logModel.setAdditional(emptyText, row, 38);
    }

    logModel.setAdditional((String) editEntryDlg.completeCombo.getSelectedItem(), row, 39);

    // DXCC
    Integer dxcc = new Integer(-1);

    // Calls saved as entity 0 skip the country lookup, and column 11 is left as it was. The call
    // is already upper case here, so equals matches the case-insensitive tests elsewhere.
    if (call.equals("CQ") || call.equals("APRS") || call.equals("TEST") || call.endsWith("/MM"))
      {
        dxcc = new Integer(0);
    }
    else
      // valid DXCC entity
      {
        int countryIndex = countryDb.findEntryIndex(call, date);
        countryIndex = adif.getIndex(countryDb.getCountry(countryIndex));
        dxcc = new Integer(countryIndex);
        logModel.setAdditional(lookupContinent(countryIndex, call), row, 11);
    }

    logModel.setAdditional(dxcc.toString(), row, 2);

    // State
    String state = (String) editEntryDlg.stateCombo.getSelectedItem();

    if (state != null)
      {
        // Only these three entity numbers take the state abbreviation from the county model and
        // record a county.
        if (dxcc.intValue() == 291 || dxcc.intValue() == 6 ||
            dxcc.intValue() == 110)
          {
            logModel.setAdditional(countyModel.stateToShort(state), row, 14);
        }
        else

        // other entities: subdivision file, if any
        {
          // Other entities look for conf/subdiv/<entity>.xml; for example, entity 100 reads
          // conf/subdiv/100.xml. An empty code leaves column 14 unchanged.
          File subdivisionFile = new File("conf/subdiv/" + dxcc.intValue() + ".xml");

          if (subdivisionFile.isFile())
            {
              SubdivisionLoader subdivisions = new SubdivisionLoader();
              subdivisions.loadSubdivisions(dxcc.intValue(), remarks);

              String stateCode = subdivisions.nameToCode(state);

              if (stateCode.length() > 0)
                {
                  logModel.setAdditional(stateCode, row, 14);
              }
          }
      }
    } // end STATE stuff

    // County
    if (dxcc.intValue() == 291 || dxcc.intValue() == 6 ||
        dxcc.intValue() == 110)
      {
        String county = (String) editEntryDlg.countyCombo.getSelectedItem();

        // A single space is the no-county choice and is not stored.
        if (county != null && !county.equals(" "))
          {
            logModel.setAdditional(county, row, 16);
        }
    }

    logModel.updateUserDefinedRow(row);

    // close the Edit Entry dialog
    if (!keepOpen)
      {
        if (editEntryDlg.keyerDialog != null)
          {
            editEntryDlg.keyerDialog.dispose();
        }

        closeEntryKeyer();

        // The dialog position is read before dispose and before the field is cleared, so it can be
        // kept in entryDlgLocation.
        entryDlgLocation = editEntryDlg.getLocation();
        editEntryDlg.dispose();
        editEntryDlg = null;

        if (qrzDlg != null)
          {
            qrzDlg.dispose();
        }
    }

    // save all new and edited log entries to the backup
    if (isEditing || isNewEntry)
      {
        logModel.backupEntry(row);
    }

    String confirmed = "N";

    // the dialog may already be closed here
    try
      {
        if (editEntryDlg.rcvdDateCheck.isSelected())
          {
            confirmed = "Y";
        }
    }
    catch (Exception iex)
      {
    }

    if (isNewEntry)
      {
        stModel.addEntry(-1, date, call, band, mode,
                           confirmed, remarks);
    }

    findMatchingEntries(row, emptyText, emptyText, emptyText, emptyText,
      emptyText, emptyText, emptyText, emptyText,
      emptyText);

    // a new entry stores the zones shown for its country
    if (isNewEntry)
      {
        ituZoneCombo_actionPerformed(null);
        cqZoneCombo_actionPerformed(null);
    }

    logTable.repaint();
    logTable.requestFocus();

    // ADIF record of the new contact
    if (isNewEntry && profile.isEqslRt()&& !call.equalsIgnoreCase("CQ") &&
                     !call.equalsIgnoreCase("APRS") && !call.equalsIgnoreCase("TEST"))
      {
    // Strips the 4-character suffix, so "W1AW/QRP" is exported as "W1AW"; the stored log row keeps
    // the full call.
    if (call.toUpperCase().endsWith("/QRP"))
            {
              call = call.substring(0, call.length() - 4);
    }

    String adifBand = AdifFile.frequencyToBandName(band);

    String adifReadyTime = AdifFile.toAdifTime(time);

    // ADIF fields are written as <NAME:length>value, and the length must be the character count of
    // the value, e.g. "<CALL:4>W1AW". QSO_DATE has a fixed length of 8 and type d.
    String recordADIF =
                             "<QSO_DATE:8:d>" + AdifFile.toAdifDate(date) + " <TIME_ON:" +
                             adifReadyTime.length() + ">" + adifReadyTime +
                             " <CALL:" + call.length() + ">" + call +
                             " <BAND:" + adifBand.length() + ">" + adifBand +
                             " <MODE:" + mode.length() + ">" +
                             mode + " <RST_SENT:" +
                             rstForAdif.length() + ">" + rstForAdif;

    if (qslMessage.length() > 0)
      {
        recordADIF += " <QSLMSG:" + qslMessage.length() + ">" + qslMessage;
    }

    // Ends the ADIF record; the optional QSL message goes before this tag.
    recordADIF += "<EOR>";

    submitToEqsl(row, recordADIF);
    }

    return true;

    }

///////////////////////////////////////////////////////////////////////////////////////////////////
// eQSL.CC SUBMISSION
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void submitToEqsl(int row, String adifData) {
  DataOutputStream dataOutputStream = null;
  DataInputStream inputStream = null;
  StringBuffer message = new StringBuffer();

  try {  // HTTP POST AS FORM
    URLConnection urlC = new URL(profile.getEqslPath()).openConnection();
    urlC.setDoInput(true);
    urlC.setDoOutput(true);
    urlC.setUseCaches(false);

    urlC.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    dataOutputStream =
        new DataOutputStream(urlC.getOutputStream());
    dataOutputStream.writeBytes(
       "EQSL_USER=" + profile.getEqslUser() + "&EQSL_PSWD=" + profile.getEqslPassword()
      +"&ADIFDATA=Submit <PROGRAMID:4>jLog <ADIF_VER:4>1.00<EOH>" + adifData);
      dataOutputStream.flush();
      dataOutputStream.close();
      inputStream = new DataInputStream(urlC.getInputStream());
      String inputLine = null;
      boolean inBody = false;
      while ((inputLine = inputStream.readLine()) != null) {
        String tok = inputLine.trim();
        // Only lines between <BODY> and </BODY> become the message. Blank lines and </CENTER>
        // lines are dropped.
        if (tok.startsWith("<BODY>")) {
             inBody = true;
        } else if (tok.startsWith("</BODY>")) {
             inBody = false;        
        } else if (tok.startsWith("</CENTER>")) {
          // skip        
        } else if (inBody && tok.length() > 0) {
          // A trailing "<BR>" is four characters and is replaced by a newline.
          if (tok.endsWith("<BR>")) {
             message.append(tok.substring(0,tok.length()-4) + "\n");
          } else {
             message.append(tok + "\n");
          }
        }
      }
      inputStream.close();
  } catch (IOException e) {
    JOptionPane.showMessageDialog(
          null,
          e.getMessage() + bundle.getString("Submission_aborted_"),
          bundle.getString("eQSL_Submission"),
          JOptionPane.ERROR_MESSAGE);
     // The dialog is shown and the method returns before any row is marked, so a failed connection
     // leaves the entry unsent.
     return;
  }
  String response = message.toString();
  if (response.startsWith(bundle.getString("Error"))) {
     JOptionPane.showMessageDialog(
        null,
        response,
        bundle.getString("eQSL_Submission"),
        JOptionPane.ERROR_MESSAGE);
  } else if ( response.startsWith(bundle.getString("jLog_Warning"))) {
     JOptionPane.showMessageDialog(
             null,
             response,
             bundle.getString("eQSL_Submission"),
             JOptionPane.WARNING_MESSAGE);
  } else if (response.startsWith(
                 bundle.getString("Result_1_out_of_1"))) {
     // The value returned is put back afterwards, so column 43 can be written here without leaving
     // the editable flag changed.
     boolean original = logModel.setBooleansEditable(true);
     logModel.setAdditional("Y", row, 43); // Yes, it was uploaded
     logModel.setBooleansEditable(original);
     String date = formatDate(utcClock.getToday());
     logModel.setAdditional(date, row, 45); // upload date for eQSL       
     logModel.updateUserDefinedRow(row);
     try {
       // This opens in append mode, so each successful upload adds one line to the log. Write
       // failures are ignored and do not undo the row update.
       OutputStream os = new FileOutputStream("save/eqsl-log.txt", true);
       BufferedOutputStream buffer = new BufferedOutputStream(os, 1024);
       DataOutputStream dos = new DataOutputStream(buffer);
       dos.writeBytes(adifData + "\r\n");
       buffer.flush();
       buffer.close();
       dataOutputStream.close();
     } catch (Exception ee) { /*IGNORE*/ }
  } else {
     JOptionPane.showMessageDialog(
              null,
              response,
              bundle.getString("eQSL_Submission"),
              JOptionPane.INFORMATION_MESSAGE);
  }
}

///////////////////////////////////////////////////////////////////////////////////////////////////
// LOTW SUBMISSION
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void submitToLotw(String theAdif, String calLocation, int[] rows) {

    try {
        String adiDir = profile.getHomePath();
        // Write adif to a temp file named after the log file
        String logFileNameCanon = new File(inputFile).getCanonicalFile().getName();
        // Only a .jdb suffix is stripped, in any letter case, so "Logbook.jdb" gives the prefix
        // "Logbook-". An empty name falls back to "temp".
        if (logFileNameCanon.toLowerCase().endsWith(".jdb")) {
            logFileNameCanon = logFileNameCanon.substring(0, logFileNameCanon.length() - 4);
        } else if (logFileNameCanon.length() == 0) {
            logFileNameCanon = "temp";
        }
        // An empty directory setting places the temp file in the working directory.
        if (adiDir.length() == 0) {
            adiDir = ".";
        }
        // File.createTempFile rejects prefixes shorter than three characters. A one-letter log
        // name such as a.jdb gives "a-", and the resulting IllegalArgumentException lands in the
        // outer catch.
        File adiFile = File.createTempFile(logFileNameCanon + "-", ".adi", new File(adiDir));
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        // write to a temp adi file
        try {
            OutputStream os = new FileOutputStream(adiFile);
            BufferedOutputStream buffer = new BufferedOutputStream(os, 2048);
            DataOutputStream dos = new DataOutputStream(buffer);
            dos.writeBytes(theAdif);
            buffer.flush();
            buffer.close();
            os.flush();
            os.close();
        } catch (Exception ee) {
            System.err.println(ee.getLocalizedMessage());
        }
        // map to a TQSL location
        String tqLocation = profile.findAdditional(calLocation);
        if (tqLocation.length() == 0) {
            JOptionPane.showMessageDialog(this, "Configuration has no mapping to TQSL Location", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Enclose the location in quotes, then build the exec string to sign, then execute
        Process tqslProcess = Runtime.getRuntime().exec(profile.getTqslPath() + " -l \""
                + tqLocation + "\" -d \"" + adiFile + "\" -x");
        // wait until the TQSL signing is complete
        tqslProcess.waitFor();
        // The signed file TQSL writes sits beside the input with its .adi suffix swapped for .tq8,
        // so Logbook-123.adi becomes Logbook-123.tq8. The upload below reads that name.
        String signedFileName = (adiFile.toString()).replaceFirst("\\.adi$", ".tq8");
        adiFile.deleteOnExit();

        // Build the URL connection
        URL url = null;
        // send the file
        HttpURLConnection urlC = null;
        try {
            // Because of the first test, the provider is registered whenever javaVersion does not start with
            // "1.5"; the second test adds no case.
            if (!javaVersion.startsWith("1.5")
              || javaVersion.startsWith("1.6")) {
               // register the legacy SSL provider unless running on Java 1.5
               System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
               Security.addProvider(new Provider());
            }
            url = new URL(profile.getLotwPath());
            urlC = (HttpURLConnection) url.openConnection();
            urlC.setDoInput(true);
            urlC.setDoOutput(true);
            urlC.setUseCaches(false);
            urlC.setRequestMethod("POST");
            HttpURLConnection.setFollowRedirects(true);
            urlC.setInstanceFollowRedirects(true);
            urlC.setRequestProperty("Connection", "Keep-Alive");
            // The boundary declared here must match the delimiter lines written to the body below,
            // or the server cannot split the form parts.
            urlC.setRequestProperty("Content-Type", "multipart/form-data; boundary=09041952");
            DataOutputStream dos = new DataOutputStream(urlC.getOutputStream());
            File signedFile = new File(signedFileName);
            FileInputStream inFStream = new FileInputStream(signedFile);
            dos.writeBytes("--09041952\r\n");
            dos.writeBytes("Content-Disposition: form-data; name=\"upfile\"; filename=\""
                    + URLEncoder.encode(signedFileName)
                    + "\"\r\nContent-Type: " + "application/octet-stream" + "\r\n\r\n");
            int bytesRead = 0;
            byte[] inbuff;
            inbuff = new byte[1000];
            // Full 1000-byte reads are copied inside the loop. The first shorter read ends it, and
            // that read's bytes, if any, are written just after. A read of -1 at end of file
            // writes nothing.
            while ((bytesRead = inFStream.read(inbuff)) == inbuff.length) {
                dos.write(inbuff, 0, bytesRead);
            }
            if (bytesRead > 0) {
                dos.write(inbuff, 0, bytesRead);
            }
            dos.writeBytes("\r\n--09041952\r\n");
            dos.flush();
            dos.close();
            inFStream.close();
            signedFile.deleteOnExit();
            // Here the system waits until the site responds.
            DataInputStream inputStream = new DataInputStream(urlC.getInputStream());
            String inputLine;
            String uploadStatus = "";
            String uploadMessage = "";
            // The lines with the text in the response from the server have the focus
            while ((inputLine = inputStream.readLine()) != null) {
                // These are the lines that are looked for...
                if (inputLine.startsWith("<!-- .UPL. ")) {
                    // The server reports its status inside HTML comments of the form "<!-- .UPL.
                    // status -->". Stripping the markers leaves only the status word.
                    uploadStatus = inputLine.replaceFirst("<!-- .UPL. ", "").replaceFirst(" -->", "").trim();
                } else if (inputLine.startsWith("<!-- .UPLMESSAGE. ")) {
                    uploadMessage = inputLine.replaceFirst("<!-- .UPLMESSAGE. ", "").replaceFirst(" -->", "").trim();
                }
            }
            inputStream.close();
            int messageType = JOptionPane.INFORMATION_MESSAGE;
            // Only the exact status "accepted" stamps the upload date. Each selected view row is
            // mapped through logSorter.modelIndex before being written to column 49.
            if (uploadStatus.equals("accepted")) {
                for (int i = 0; i < rows.length; i++) { // update date field for lotw
                    int row = logSorter.modelIndex(rows[i]);
                    String date = formatDate(utcClock.getToday());
                    logModel.setAdditional(date, row, 49); // upload date for lotw
                    logModel.updateUserDefinedRow(row);
                }
            } else {
                messageType = JOptionPane.ERROR_MESSAGE;
            }
            // An empty status means no status comment arrived, so the dialog shows "FAILED!"
            // instead.
            if (uploadStatus.length() == 0) {
                uploadStatus = "FAILED!";
            }
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(null,
                    new StringBuffer().append("Response from ARRL:\nSubmission ").append(uploadStatus).append("\n").append(uploadMessage).toString(),
                    bundle.getString("lotw_Submission"),
                    messageType);
        } catch (IOException e) {
            setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
            JOptionPane.showMessageDialog(null,
                    e.getMessage() + bundle.getString("Submission_aborted_"),
                    bundle.getString("lotw_Submission"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
    } catch (Exception ee) {

        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        System.err.println(ee.getLocalizedMessage());
    }
}

///////////////////////////////////////////////////////////////////////////////////////////////////
// EQSL RETRIEVAL
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void retrieveFromEqsl() {
  DataOutputStream dataOutputStream = null;
  DataInputStream inputStream = null;

  try {  // HTTP POST AS FORM
    URL url = new URL("http://www.eqsl.cc/qslcard/DownloadInbox.cfm");
    URLConnection urlC = url.openConnection();
    urlC.setDoInput(true);
    urlC.setDoOutput(true);
    urlC.setUseCaches(false);
    urlC.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    dataOutputStream =
      new DataOutputStream(urlC.getOutputStream());
    dataOutputStream.writeBytes("&Username=" + profile.getEqslUser() + "&Password=" + profile.getEqslPassword());
    dataOutputStream.flush();
    dataOutputStream.close();
    inputStream = new DataInputStream(urlC.getInputStream());
    String inputLine;
    while ((inputLine = inputStream.readLine()) != null) {
      // The response is read in two passes. The first skips everything up to the "built" heading,
      // and the second continues from there to the line holding the download link.
      if (inputLine.indexOf("<H3>Your ADIF log file has been built</H3>") >= 0) {
         break;
      }
    }
    // find file link
    while ((inputLine = inputStream.readLine()) != null) {
      if (inputLine.indexOf("downloadedfiles/") >= 0) {
         break;
      }
    }
    // extract link
    String file = "";
    if (inputLine.indexOf("downloadedfiles/") > 0) {
      int pos = inputLine.indexOf("downloadedfiles/");
      // The link runs from "downloadedfiles/" up to the closing quote before ".ADI ", which gives
      // a path relative to the qslcard directory.
      int pos2 = inputLine.indexOf("\">.ADI ");
      if (pos > 0 && pos2 > 0) {
         file = inputLine.substring(pos, pos2);
      }
    }
    // The rest of the page is read to the end before the stream is closed.
    while ((inputLine = inputStream.readLine()) != null) {
      //pass
    }
    inputStream.close();

    // Spaces in the file name are escaped so the URL can be opened.
    url = new URL("http://www.eqsl.cc/qslcard/" + file.replaceAll(" " ,"%20"));
    urlC = url.openConnection();
    urlC.setDoInput(true);
    urlC.setDoOutput(false);
    urlC.setUseCaches(true);
    urlC.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    inputStream = new DataInputStream(urlC.getInputStream());
    ResourceCsvImporter adi = new ResourceCsvImporter();
    adi.importFile(new DataInputStream(inputStream), maxEntries, url.toString(), false, false);
    inputStream.close();
  } catch (IOException e) {
    JOptionPane.showMessageDialog(
        null,
        e.getMessage() + bundle.getString("Retrieval_aborted_"),
        bundle.getString("eQSL_Retrieval"),
        JOptionPane.ERROR_MESSAGE);
    return;
  }
}

///////////////////////////////////////////////////////////////////////////////////////////////////
// LOTW RETRIEVAL
///////////////////////////////////////////////////////////////////////////////////////////////////
private final void retrieveFromLotw() {
    DataInputStream inputStream = null;
    try {
        // HTTPS request
        if (!javaVersion.startsWith("1.5")
              || javaVersion.startsWith("1.6")) {
         // register the legacy SSL provider unless running on Java 1.5
         System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");
         Security.addProvider(new Provider());
         }
        URL url = new URL("https://www.arrl.org/lotwuser/lotwreport.adi?login="
                + profile.getLotwUser() + "&password=" + profile.getLotwPassword() + "&qso_query=1&qso_qsl=no");
        URLConnection urlC = url.openConnection();
        urlC.setDoOutput(true);
        urlC.setUseCaches(false);
        inputStream = new DataInputStream(urlC.getInputStream());
        String inputLine = inputStream.readLine();
        // Nothing is imported unless the first line is the status report header.
        if (inputLine.startsWith("ARRL Logbook of the World Status Report")) {
            while (inputLine != null) {
                // The line carrying the program id is consumed here, so the import reads from the
                // line after it. If no such line appears, nothing is imported.
                if (inputLine.indexOf("<PROGRAMID:4>LoTW") >= 0) {
                    break;
                }
                inputLine = inputStream.readLine();
            }
            if( inputLine != null){
            ResourceCsvImporter adi = new ResourceCsvImporter();
            adi.importFile(new DataInputStream(inputStream), maxEntries, url.toString(), true, false);
            inputStream.close();
            }
        }
    } catch (IOException e) {
        JOptionPane.showMessageDialog(null,
                e.getMessage() + bundle.getString("Retrieval_aborted_"),
                bundle.getString("eQSL_Retrieval"),
                JOptionPane.ERROR_MESSAGE);
        return;
    }
}

///////////////////////////////////////////////////////////////////////////////////////////////////
// EDIT DIALOG
///////////////////////////////////////////////////////////////////////////////////////////////////
final void editEntryCancelButton_actionPerformed(ActionEvent e) {
  if (editEntryDlg.keyerDialog != null) {
    editEntryDlg.keyerDialog.dispose();
  }
  editEntryDlg.keyerDialog = null;
  entryDlgLocation = editEntryDlg.getLocation();
  editEntryDlg.dispose();
  editEntryDlg = null;
  if ( qrzDlg != null) {
    qrzDlg.dispose();
  }
  if (isNewEntry) {
    menuEntryDelete_actionPerformed((ActionEvent) null);
    // In contest mode with contestType at 1, 3 or 4, a new entry that was abandoned gives
    // back its sequence number.
    if (isContestMode &&
        (contestType == 1 || contestType == 3 || contestType == 4)) {
       seqNo--;
    }
    int row = logSorter.modelIndex(logTable.getSelectedRow());
    // No selection yields a negative row, and then the cells are left alone.
    if (row >= 0) {
      findMatchingEntries(row, emptyText, emptyText, emptyText, emptyText,
          emptyText, emptyText, emptyText, emptyText,
          emptyText);
    }
  } else if (isEditing) {
      // Leaving an edit restores the edit mode that was saved before it began.
      isEditing = savedEditMode;
      int row = logSorter.modelIndex(logTable.getSelectedRow());
      if (row >= 0) {
        findMatchingEntries(row, emptyText, emptyText, emptyText, emptyText,
            emptyText, emptyText, emptyText, emptyText,
            emptyText);
      }
  }
  restoreToolTips();
  logTable.requestFocus();
}

//////////////////////////////////////////////////////////////////////////////////////////////////
// FORMAT DATE, TIME
///////////////////////////////////////////////////////////////////////////////////////////////////
static final synchronized String formatDate(Calendar calendar) {
  StringBuffer out = new StringBuffer();
  int day = calendar.get(Calendar.DAY_OF_MONTH);
  // Calendar months count from zero, so one is added. March comes back as 2 and is printed as
  // "03".
  int month = calendar.get(Calendar.MONTH) + 1;
  int year = calendar.get(Calendar.YEAR);

  if (dateFormat == euDateFormat) {                             //DD.MM.YYYY
     if (day < 10) {
         out.append('0');
     }
     out.append(String.valueOf(day));
     out.append('.');
     if (month < 10) {
         out.append('0');
     }
     out.append(String.valueOf(month));
     out.append('.');
     if (year < 10) {
          out.append('0');
     }
     out.append(String.valueOf(year));

  } else if (dateFormat == usDateFormat) {                      //MM/DD/YYYY
     if (month < 10) {
        out.append('0');
     }
     out.append(String.valueOf(month));
     out.append('/');
     if (day < 10) {
         out.append('0');
     }
     out.append(String.valueOf(day));
     out.append('/');
     if (year < 10) {
        out.append('0');
     }
     out.append(String.valueOf(year));

  } else if (dateFormat == intDateFormat) {                       //YYYY-MM-DD
     if (year < 10) {
         out.append('0');
     }
     out.append(String.valueOf(year));
     out.append('-');
     if (month < 10) {
         out.append('0');
     }
     out.append(String.valueOf(month));
     out.append('-');
     if (day < 10) {
        out.append('0');
     }
     out.append(String.valueOf(day));

  } else if (dateFormat == compactDateFormat) {                      //YYYYMMDD
     if (year < 10) {
        out.append('0');
     }
     out.append(String.valueOf(year));
     if (month < 10) {
         out.append('0');
     }
     out.append(String.valueOf(month));
     if (day < 10) {
         out.append('0');
     }
     out.append(String.valueOf(day));
  }
  return out.toString();
}

///////////////////////////////////////////////////////////////////////////////////////////////////
static final synchronized String formatTime(Calendar calendar) {
  StringBuffer out = new StringBuffer();
  int hour = calendar.get(Calendar.HOUR_OF_DAY);
  if (hour < 10) {
    out.append('0');
  }
  out.append(String.valueOf(hour));
  out.append(':');
  int minute = calendar.get(Calendar.MINUTE);
  if (minute < 10) {
    out.append('0');
  }
  out.append(String.valueOf(minute));
  return out.toString();
}

/**
 * Builds at least three digits, with a fourth only from 1000 upward: 7 gives "007", 42 gives "042"
 * and 1234 gives "1234".
 */
private static final synchronized String formatSerial(int value) {
  StringBuffer out = new StringBuffer();
  if (value >= 1000) {
    out.append((char) ('0' + value/1000));
  }
  out.append( (char) ('0' + value%1000/100));
  out.append( (char) ('0' + value%100/10));
  out.append( (char) ('0' + value%10));
  return out.toString();
}

// formats a frequency as millions with six decimals
private static final String formatMhz(int frequency) {
  StringBuffer out = new StringBuffer();
  out.append(frequency / 1000000);
  out.append('.');
  // Adding one million before dropping the leading digit keeps the zeros. 14074000 gives remainder
  // 74000, then 1074000, then "074000", so the result is "14.074000".
  int fraction = (frequency % 1000000) + 1000000;
  out.append(new Integer(fraction).toString().substring(1));
  return out.toString();
}

// maps a frequency to its band name in MHz
private static final String bandFromHz(int frequency) {
    // The band is the whole number of millions, with four exceptions: 29 becomes 28, 24 becomes
    // 24.5, 3 becomes 3.5 and 1 becomes 1.8. So 3573000 gives "3.5" and 7074000 gives "7".
    String name = new Integer(frequency / 1000000).toString();
    if (name.equals("29")) {
         name = "28";
    } else if (name.equals("24")) {
        name = "24.5";
    } else if (name.equals("3")) {
        name = "3.5";
    } else if (name.equals("1")) {
        name = "1.8";
    }
      return name;
}

    /**
     * Adds a new entry at the end of the log, or inserts one at the
     * selected row, and fills in its default values.
     */
    private void newEntry(boolean insert)
    {
        String exchange = MainLogFrame.emptyText;
        int selIdx = logSorter.modelIndex(logTable.getSelectedRow());
        // Operator precedence makes this (insert && insertRow) || (!insert && addRow), so only one
        // of the two calls runs, and nothing below happens unless that call returns true.
        if (insert && logModel.insertRow(selIdx) || !insert &&
            logModel.addRow())
        {
            isNewEntry = true;
            int rowCount = logTable.getRowCount();
            if (!insert) selIdx = rowCount - 1;

            int rowHeight = logTable.getRowHeight();
            // Table height is (row height + countMargins × row margin) × rows. For example, with
            // height 16, margin 1, countMargins 1 and 10 rows, it is 170. When countMargins is 0,
            // margins are ignored.
            int newSize = (rowHeight + countMargins * logTable.getRowMargin()) * rowCount;

            Dimension size = logTable.getSize();
            size.setSize(size.width, newSize);
            logTable.setSize(size);
            logTable.setPreferredSize(size);
            // The rectangle starts one row above the bottom, which scrolls the last row into view.
            Rectangle rec = new Rectangle(0,newSize - rowHeight,200,newSize);
            logTable.scrollRectToVisible(rec);
            Calendar today = utcClock.getToday();
            logModel.setValueAt(formatDate(today), selIdx, 0);
            logModel.setValueAt(formatTime(today), selIdx, 1);

            String  currentMode;
            if (MainLogFrame.radioFrame != null && RadioLink.isRadioOnline)
            {
                Integer currentFreq = new Integer(RadioLink.getCurrentFrequency());
                logModel.setAdditional(formatMhz(currentFreq), selIdx, 12);
                logModel.setValueAt(bandFromHz(currentFreq), selIdx, 3);
                currentMode = RadioLink.getCurrentMode();
                // Sideband modes are stored as SSB. The mode kept here also decides below whether
                // the contest report gets a third digit.
                if (currentMode.equals("USB") || currentMode.equals("LSB"))
                    currentMode = "SSB";
                logModel.setValueAt(currentMode, selIdx, 4);
            }
            else
            {
                logModel.setValueAt(profile.getFreq(), selIdx, 3);
                currentMode = profile.getMode();
                logModel.setValueAt(currentMode, selIdx, 4);
            }

            logModel.setValueAt(profile.getPwr(), selIdx, 5);
            logModel.setValueAt(profile.getLoc(), selIdx, 6);
            if (isContestMode)
            {
                String defaultRst;
                // For example, if profile.getSValue() returns "9", CW gets "599" and every other mode gets
                // "59". The same value is used for sent and received.
                if (currentMode.equals("CW"))
                    defaultRst = "5" + profile.getSValue() + "9";
                else
                    defaultRst = "5" + profile.getSValue();
                logModel.setValueAt(defaultRst, selIdx, 7);
                logModel.setValueAt(defaultRst, selIdx, 8);
                // Values 1, 3 and 4 take the exchange from seqNo, and 2 takes it from profile.getPwr().
                // Any other value leaves the exchange empty.
                if( contestType == 1 || contestType == 3 || contestType == 4)
                  exchange = formatSerial(seqNo);
                else if( contestType == 2)
                  exchange = profile.getPwr();
                logModel.setAdditional(exchange, selIdx, 3);
                if (contestId != null && contestId.length() > 0)
                {
                    logModel.setAdditional(contestId, selIdx, 9);
                }
            }
            // logTable_mouseClicked later parses additional column 2 as an integer and passes it to
            // stModel.addEntry, so it must hold a number. New entries start at -1.
            logModel.setAdditional("-1", selIdx, 2);
            logModel.setAdditional("Y", selIdx, 39);
            // selected once written, where the sorted view shows it
            logTable.clearSelection();
            logTable.addRowSelectionInterval(logSorter.viewIndex(selIdx), logSorter.viewIndex(selIdx));
            showEditEntryDialog();
        }
    }

    private void menuEntryNew_actionPerformed(ActionEvent e)
    {
        if (editEntryDlg == null) newEntry(false);
        else editEntryDlg.toFront();
    }

    /**
     * Deletes the selected entries; the last entry alone is deleted
     * without confirmation.
     */
    final void menuEntryDelete_actionPerformed(ActionEvent e)
    {
        int totalRows = logTable.getRowCount();
        int newRow = -1;
        int selectedCount = logTable.getSelectedRowCount();
        // The view row is mapped through logSorter.modelIndex to a model row. A single selected row that is the
        // last model row is deleted without asking.
        if ( selectedCount == 1 &&
            (logSorter.modelIndex(logTable.getSelectedRow()) == totalRows-1) )
        {
            logModel.deleteLastRow();
            // Pre-decrement: totalRows first drops to the new count, and the selection goes to the
            // new last row. For example, 10 rows leaves 9, and row 8 is selected. Deleting the
            // only row gives -1, which the guard below skips.
            newRow = --totalRows-1;
        }
        else if (selectedCount >= 1) {
            // View indices are converted to model indices before the dialog, so the sort order of
            // the view cannot affect which rows get deleted.
            int[] modelRows = new int[selectedCount];
            int[] viewRows = logTable.getSelectedRows();
            for (int k=0; k<selectedCount; k++)
            {
                modelRows[k] = logSorter.modelIndex(viewRows[k]);
            }
            int answer = JOptionPane.showConfirmDialog(this,
                bundle.getString("Do_you_really_want_to"),
                bundle.getString("Confirmation"), JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION)
            {
                logModel.deleteRows(modelRows);
                totalRows -= selectedCount;
            }

           // This runs whether or not the user confirmed. The row above the first selected one is
           // selected, or row 0 if the first selected row was row 0.
           newRow = viewRows[0];
           if (newRow > 0) newRow--;
        }

        int rowHeight = logTable.getRowHeight() + countMargins * logTable.getRowMargin();
        int newSize = totalRows*rowHeight;
        Dimension size = logTable.getSize();
        size.setSize(size.width, newSize);
        logTable.setSize(size);
        logTable.setPreferredSize(size);
        logTable.clearSelection();
        // addRowSelectionInterval throws for negative indices, so there is no reselection when the
        // table is empty or no target row is known.
        if (totalRows > 0 && newRow >= 0) {
            logTable.addRowSelectionInterval(newRow, newRow);
            findMatchingEntries(logSorter.modelIndex(newRow), emptyText, emptyText, emptyText,
              emptyText, emptyText, emptyText, emptyText,
              emptyText, emptyText);
        }
        logTable.repaint();
        logTable.requestFocus();
    }

    private void menuEntryInsert_actionPerformed(ActionEvent e)
    {
        int viewIndex = logTable.getSelectedRow();
        int row = logSorter.modelIndex(viewIndex);
        if (logTable.getSelectedRowCount() == 1)
        {
            int answer = JOptionPane.showConfirmDialog(null,
                "Insert entry?","jLog Insert",
                JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION) newEntry(true);
        }
        int totalRows = logTable.getRowCount();

        int rowHeight = logTable.getRowHeight() + countMargins * logTable.getRowMargin();
        int newSize = totalRows*rowHeight;
        Dimension size = logTable.getSize();
        size.setSize(size.width, newSize);
        logTable.setSize(size);
        logTable.setPreferredSize(size);

        logTable.clearSelection();
        if (viewIndex >= 0) logTable.addRowSelectionInterval(logSorter.viewIndex(row), logSorter.viewIndex(row));
        logTable.repaint();
        logTable.requestFocus();
    }

    /**
     * Maps a QSL or queue column name to its model column, or -1.
     */
    private int qslColumn( String columnName)
    {
        int col = -1;
        if (columnName.equals("S"))
        {
            col = 0;
        }
        else if (columnName.equals("R"))
        {
            col = 1;
        }
        else if (columnName.equals("eS"))
        {
            col = 43;
        }
        else if (columnName.equals("eR"))
        {
            col = 44;
        }
        else if (columnName.equals("loS"))
        {
            col = 47;
        }
        else if (columnName.equals("loR"))
        {
            col = 48;
        }
        else if (columnName.equals("Q"))
        {
            col = 70;
        }
        return col;
    }

    private void logTable_mouseClicked(MouseEvent e)
    {
        previousTable.clearSelection();

        int viewCol = logTable.columnAtPoint(e.getPoint());
        int row     = logTable.rowAtPoint(e.getPoint());
        // The column is looked up by header name rather than by position, so toggling still hits
        // the right model column after the user reorders the view columns. Any other name gives
        // -1, and nothing is toggled.
        int col     = qslColumn(logTable.getColumnName(viewCol));

        try
        {
           int    selectedCount     = logTable.getSelectedRowCount();
           if (col >= 0)
           {
              if (editRsOn && selectedCount > 0)
              {
                 int[]  selectedRows = logTable.getSelectedRows();
                 for (int k=0; k<selectedCount; k++) {
                     int x = logSorter.modelIndex(selectedRows[k]);
                     String qsl = logModel.getAdditional(x, col);
                     // "Y" in any case, or "true", counts as set and becomes "N". Every other
                     // value, including empty, becomes "Y".
                     boolean wasSet = qsl.equalsIgnoreCase("Y") || qsl.equals("true");
                     logModel.setAdditional(wasSet ? "N" : "Y", x, col);
                     logModel.updateUserDefinedRow(x);
                     int sourceColumn = getQslSourceColumn();
                     // The statistics model is updated only when the toggled column is the one
                     // getQslSourceColumn() reports.
                     if (col == sourceColumn) {
                        // new Integer throws NumberFormatException on a non-numeric column 2. The
                        // outer catch then ends the loop, and the remaining selected rows are left
                        // untoggled.
                        Integer dxcc = new Integer(logModel.getAdditional(x, 2));
                        int countryIndex = -1;
                        try
                        {
                            if (dxcc != null) countryIndex = dxcc.intValue();
                        }
                        catch (Exception _e)
                        {
                        }
                        stModel.addEntry( countryIndex,
                                                (String)logModel.getValueAt(x, 0),
                                                (String) logModel.getValueAt(x, 2),
                                                (String) logModel.getValueAt(x, 3),
                                                (String) logModel.getValueAt(x,4),
                                                logModel.getAdditional(x, sourceColumn),
                                                logModel.getAdditional(x, 10));
                     }
                 }
                 logTable.clearSelection();
                 // After a toggle, the selection narrows to the clicked row.
                 logTable.setRowSelectionInterval(row, row);
              }
              else if (selectedCount > 0)
              {
                  JOptionPane.showMessageDialog(null,
                     "QSL & Queue columns are currently Write Protected",
                     "jLog Warning",
                     JOptionPane.WARNING_MESSAGE);
              }
          }

          // Fills the entry fields from the clicked row, with empty strings for the other
          // arguments.
          findMatchingEntries(logSorter.modelIndex(row), emptyText, emptyText, emptyText,
            emptyText, emptyText, emptyText, emptyText,
            emptyText, emptyText);

          // A second click on the same row within 300 ms starts editing
           if (row >= 0)
           {
              // lastLogClickRow and lastLogClickTime are static, so the double-click state is shared
              // by every instance of the frame.
              if (row == lastLogClickRow)
              {
                 long t = e.getWhen();
                 // For example, a first click at t=1000 ms and a second at 1250 ms counts as a
                 // double click. A second click at 1400 ms instead restarts the timing from 1400.
                 if (t - lastLogClickTime < 300)
                 {
                    menuEntryOpen_actionPerformed((ActionEvent)null);
                    // Resetting both fields makes a third quick click start a new pair rather than
                    // open the editor again.
                    lastLogClickTime = 0;
                    lastLogClickRow = -1;
                 }
                 else
                 {
                    lastLogClickTime = t;
                 }
              }
              else
              {
                 lastLogClickRow = row;
                 lastLogClickTime = e.getWhen();
              }
           }
        }
        catch (Exception x)
        {
           x.printStackTrace();
        }
    }

    final void logTable_mousePressed(MouseEvent e)
    {
        // Shows the popup menu; on the Mac control+click opens it as well.
        if( e.isMetaDown() || (osName.startsWith("Mac") && e.isControlDown()))
        {
          // The popup's check items are synced from the matching menu-bar items every time before
          // it is shown.
          logTable.add(mainPopup);
          mainPopupAuto.setSelected(autoCheckBoxMenuItem.isSelected());
          mainPopupEdit.setSelected(editCheckBoxMenuItem.isSelected());
          mainPopupEditSr.setSelected(editRsCheckBoxMenuItem.isSelected());
          mainPopup.show(logTable, e.getX(), e.getY());
        }
    }

    // Keyboard shortcuts of the log table: space opens the selected entry,
    // e edits it, n adds a new one, p or z moves the focus to the other table.
    private void logTable_keyTyped(KeyEvent e)
    {
      char ch = e.getKeyChar();
      if(ch == ' ')
      {
        // Opening only when editEntryDlg is null prevents a second edit dialog.
        if (editEntryDlg == null)
          menuEntryOpen_actionPerformed((ActionEvent)null);
      }
      else if (ch == 'e' || ch == bundle.getString("Dir_E").charAt(0) )
      {
        if (editEntryDlg == null)
        {
          // isEditing is set before the call, so it is already true while
          // menuEntryOpen_actionPerformed runs.
          isEditing = true;
          menuEntryOpen_actionPerformed((ActionEvent)null);
        }
      }
      else if (ch == bundle.getString("Key_n").charAt(0) ||
               ch == bundle.getString("Key_N").charAt(0) )
      {
       // A quick insert
        if (editEntryDlg == null)
          menuEntryNew_actionPerformed((ActionEvent)null);
      }
      else if ( ch == bundle.getString("Key_p").charAt(0) ||
                ch == bundle.getString("Key_P").charAt(0) ||
                ch == bundle.getString("Key_z").charAt(0) ||
                ch == bundle.getString("Key_Z").charAt(0) )
      {
        previousTable.requestFocus();
      }

    }

    private void logTable_keyReleased(KeyEvent e)
    {
        int code = e.getKeyCode();
        // Up, down and enter change the selected row, so refresh the entry fields.
        if (code == KeyEvent.VK_UP ||
            code == KeyEvent.VK_DOWN ||
            code == KeyEvent.VK_ENTER)
        {
            findMatchingEntries(logSorter.modelIndex(logTable.getSelectionModel().getLeadSelectionIndex()),
             emptyText, emptyText, emptyText,
             emptyText, emptyText, emptyText,
             emptyText, emptyText, emptyText);
        }
        else if (!keyerOn && code == KeyEvent.VK_F3 && searchText.length() > 0)
        {
            menuViewFindNext_actionPerformed(null);
        }
        else
        {
            // keyer is static and is never set in this class, so it must be assigned before any
            // key reaches this line.
            keyer.keyReleased(code);
        }
    }

    private void newEntry_actionPerformed(ActionEvent e)
    {
        menuEntryNew_actionPerformed(null);
    }

    private void menuFileOpen_actionPerformed(ActionEvent e)
    {
        if (logModel.isTableDirty() && inputFile != null)
        {
            int answer = JOptionPane.showConfirmDialog(this,
                bundle.getString("Save_current_file_"),
                bundle.getString("File_Close"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.YES_OPTION)
                logModel.saveFile(inputFile, false);
            else if (answer == JOptionPane.CANCEL_OPTION)
                return;
        }
        else if (logModel.isTableDirty())
        {
            showSaveAsDialog(new MainLogDispatchListener(this));
            return;
        }
        clearAndOpenLog();
    }

    private void saveAsBeforeOpen_actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
        {
            setCursor(Cursor.WAIT_CURSOR);
            String path = saveAsDlg.fileChooser.getSelectedFile().getAbsolutePath();
            // The check is case-sensitive. For example, "log" becomes "log.jdb", while "log.JDB"
            // becomes "log.JDB.jdb".
            if (!path.endsWith(".jdb")) path += ".jdb";
            saveAsDlg.dispose();
            logModel.saveFile(path, false);
            setCursor(Cursor.DEFAULT_CURSOR);
        }
        else
        {
            saveAsDlg.dispose();
        }
        // Reached on both approve and cancel, so the log is cleared even when the save is
        // cancelled.
        clearAndOpenLog();
    }

    /**
     * Clears the log and opens the pending file, or asks for a file to open.
     */
    private void clearAndOpenLog()
    {
        // The name is cleared first, so if no file gets opened, neither inputFile nor the label
        // keeps the old name.
        inputFile = null;
        fileNameLabel.setText(" ");
        if (logModel.getRowCount() > 0)
        {
            logModel.clear();
            Dimension size = logTable.getSize();
            size.setSize(size.width, 0);
            logTable.setSize(size);
            logTable.setPreferredSize(size);
            logTable.repaint();
        }
        stModel.reset();
        countryTable.repaint();
        // A pending file name in recentFile is used once and then reset, so the next call shows the
        // open dialog instead.
        if (recentFile.length() > 0)
        {
            inputFile = recentFile;
            recentFile = emptyText;
            fileNameLabel.setText(inputFile);
            openLog(inputFile);
            return;
        }
        openDlg = new FileChooserDialog(this,
            bundle.getString("jLog_Open"), false);

        Dimension dlgSize = openDlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // Centres the dialog on the frame. For example, a frame 800 wide at x=100 with a dialog
        // 400 wide gives x=300.
        openDlg.setLocation(
        (frmSize.width - dlgSize.width) / 2 + loc.x,
        (frmSize.height - dlgSize.height) / 2 + loc.y);

        openDlg.fileChooser.addActionListener(new MainFrameInvokeActionListener(this));
        openDlg.fileChooser.setCurrentDirectory(new File(profile.getHomePath()));
        openDlg.fileChooser.addChoosableFileFilter(openDlg.jlogFilter);
        openDlg.fileChooser.setFileFilter(openDlg.jlogFilter);
        openDlg.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        openDlg.show();
    }

    private void openDlg_actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
        {
            inputFile = openDlg.fileChooser.getSelectedFile().getAbsolutePath();
            fileNameLabel.setText(inputFile);
            openDlg.dispose();
            openLog(inputFile);
        }
        else
        {
            openDlg.dispose();
        }
    }

    /**
     * Loads the given file; the log model reads it in the background while events go on.
     */
    private final boolean readLog(String file)
    {
        new TableResizeTask(this, file).run();
        return logModel.isSuccessfulReading;
    }

    private void openLog(String file)
    {
        if (!readLog(file))
        {
            inputFile = null;
            fileNameLabel.setText(" ");
        }
    }

    private void menuFileSave_actionPerformed(ActionEvent e)
    {
        // With a file name, the file is overwritten only after confirmation. Without one, Save As
        // is offered only when there are unsaved changes, and a clean unnamed log is left alone.
        if (inputFile != null)
        {
            int answer = JOptionPane.showConfirmDialog(this,
                bundle.getString("Update_file_") + inputFile + " ?",
                bundle.getString("File_Save"),
                JOptionPane.YES_NO_OPTION);
            if (answer == JOptionPane.YES_OPTION)
                logModel.saveFile(inputFile, false);
        }
        else if (logModel.isTableDirty())
        {
            menuFileSaveAs_actionPerformed(null);
        }
    }

    /**
     * Shows the "Save As" dialog, centered on the frame.
     */
    private void showSaveAsDialog(ActionListener listener)
    {
        saveAsDlg = new FileChooserDialog(this, bundle.getString("jLog_Save_As"), true);

        Dimension dlgSize = saveAsDlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        saveAsDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
        (frmSize.height - dlgSize.height) / 2 + loc.y);

        saveAsDlg.fileChooser.addActionListener(listener);
        saveAsDlg.fileChooser.setCurrentDirectory(new File(profile.getHomePath()));
        saveAsDlg.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        saveAsDlg.fileChooser.setFileFilter(saveAsDlg.jlogFilter);
        saveAsDlg.show();
    }

    private void menuFileSaveAs_actionPerformed(ActionEvent e)
    {
        showSaveAsDialog(new MainFrameInvokeCommandListener(this));
    }

    private String saveAsDlg_actionPerformed(ActionEvent e)
    {
        String command = e.getActionCommand();
        if (command.equals(JFileChooser.APPROVE_SELECTION))
        {
            setCursor(Cursor.WAIT_CURSOR);
            String path = saveAsDlg.fileChooser.getSelectedFile().getAbsolutePath();
            saveAsDlg.dispose();
            // The extension is added after the dialog is disposed, so the chooser never shows the
            // adjusted name.
            if (!path.endsWith(".jdb")) path += ".jdb";
            logModel.saveFile(path, false);
            inputFile = path;
            fileNameLabel.setText(path);
            recentFiles.saveRecent(inputFile);
            updateRecentFilesMenu();
            setCursor(Cursor.DEFAULT_CURSOR);
        }
        else
        {
            saveAsDlg.dispose();
        }
        // The action command is returned so the caller can tell an approved save from a cancel.
        return command;
    }

    private void menuFileClose_actionPerformed(ActionEvent e)
    {
        if (logModel.isTableDirty())
        {
            int answer = JOptionPane.showConfirmDialog(this,
                bundle.getString("Save_current_file_"),
                bundle.getString("File_Close"),
                JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.YES_OPTION)
            {
                // Without a file name, the Save As dialog is opened and this method carries on
                // below without waiting for it.
                if (inputFile != null)
                {
                    logModel.saveFile(inputFile, false);
                }
                else
                {
                    showSaveAsDialog(new MainLogFrameRelayedActionListener(this));
                }
            }
            else if (answer == JOptionPane.CANCEL_OPTION)
                return;
        }
        recentFiles.saveRecent(inputFile);
        updateRecentFilesMenu();
        clearLog();
    }

    private void saveAsBeforeClose_actionPerformed (ActionEvent e) {

        // Aktion aus dem Dateidialog: OK speichert das Logbuch unter dem
        // gewählten Namen (Endung .jdb wird ergänzt), Abbrechen schliesst
        // nur den Dialog

      String command = e.getActionCommand();
      String newFile= null;

      // Only cancel returns early. Approve and any other command fall through: the dialog is
      // closed and clearLog clears the view, which also sets inputFile back to null.
      if (command.equals("ApproveSelection")) {

          newFile=
                saveAsDlg.fileChooser.getSelectedFile().getAbsolutePath();

          // A name that already ends in .jdb is kept. For example, log becomes log.jdb.
          if (!newFile.endsWith(".jdb"))
            newFile=newFile+".jdb";

          logModel.saveFile(newFile, false);

            // neuen Dateinamen setzen

          inputFile= newFile;
          fileNameLabel.setText(newFile);

          recentFiles.saveRecent(inputFile);
          updateRecentFilesMenu();

      } else if (command.equals("CancelSelection")) {

          saveAsDlg.dispose();
          return;
      }

      saveAsDlg.dispose();
      clearLog();
    }

    private void clearLog() {

      inputFile= null;
      fileNameLabel.setText(" ");

      logModel.clear();
      Dimension size= logTable.getSize();
      // Height and preferred height are set to zero, so the emptied table takes no vertical space
      // until it is filled again.
      size.setSize(size.width, 0);
      logTable.setSize(size);
      logTable.setPreferredSize(size);
      logTable.repaint();

      checkTable.clear();

      size= previousTable.getSize();
      size.setSize(size.width, 0);
      previousTable.setSize(size);
      previousTable.setPreferredSize(size);
      previousTable.repaint();

      // The station table is reset too, so logModel, d and stModel all start empty.
      stModel.reset();
      countryTable.repaint();
    }

  private void menuFileProperties_actionPerformed(ActionEvent e) {
        InputFileDialog
              dlg= new InputFileDialog(this, bundle.getString("jLog_Properties"), false);
        Dimension dlgSize= dlg.getPreferredSize();
        Dimension frmSize= this.getSize();
        Point loc= this.getLocation();
        // This centres the dialog on the frame. For example, a frame of 800x600 at (100,50) and a
        // dialog of 400x300 give the position (300,200).
        dlg.setLocation((frmSize.width-dlgSize.width)/2+loc.x,
                        (frmSize.height-dlgSize.height)/2+loc.y);
        dlg.show();

    }

  private void menuEntryPreset_actionPerformed(ActionEvent e) {

    // The presets dialog is built once and reused. Later calls only reset it with I().
    if (optionsDlg==null) {
      optionsDlg=
        new OptionsDialog(this,
                                  bundle.getString("Presets"),
                                  true);
    } else {
      optionsDlg.refreshControls();
    }

    Dimension dlgSize= optionsDlg.getPreferredSize();
    Dimension frmSize= this.getSize();
    Point     loc=     this.getLocation();

    optionsDlg.setLocation(
      (frmSize.width-dlgSize.width)/2+loc.x,
      (frmSize.height-dlgSize.height)/2+loc.y);

    // Its D checkbox is synced to f every time before the dialog is shown.
    optionsDlg.autoCheckBox.setSelected(autoCheckBoxMenuItem.isSelected());
    optionsDlg.show();
  }

  // Sucht nach dem eingegebenen Rufzeichen und wählt den ersten Treffer aus

  private void searchTextField_actionPerformed(ActionEvent e) {
    String st=searchTextField.getText();
    // An empty field does nothing. The search text is uppercased, and every other criterion gets
    // emptyText.
    if (st.length()>0) {
      findMatchingEntries(-1, st.toUpperCase(),
                                  emptyText,emptyText,emptyText,
                                  emptyText,emptyText,emptyText,
                                  emptyText,emptyText);
      logTable.clearSelection();
      if (previousTable.getRowCount()>0) {
        previousTable.clearSelection();
        // The first hit in previousTable is selected and focused, while the selection in a is dropped.
        previousTable.addRowSelectionInterval(0,0);
        previousTable.requestFocus();
      }
    }
  }

    // Logbuchzeile auswählen und in den sichtbaren Bereich scrollen

  final void selectAndScrollToRow(int row) {

    logTable.clearSelection();

    int nRows= logTable.getRowCount();
    // A row out of range only clears the selection and repaints.
    if (row>=0 && row<nRows) {

        // zuerst an den Anfang scrollen

          logTable.addRowSelectionInterval(0,0);

          Rectangle rect= new Rectangle(0, 0,200, 20);
          logTable.scrollRectToVisible(rect);

        // Nun die gewünschte Zeile auswählen

          logTable.clearSelection();
          logTable.addRowSelectionInterval(row,row);

          // Position der Zeile aus Zeilenhöhe und Zeilenabstand bestimmen

          int rowHeight= logTable.getRowHeight();

          // With countMargins at 0, the row margin is ignored.
          int dist= rowHeight + countMargins*
            logTable.getRowMargin();

          // Example: a row height of 16, a margin of 1 and countMargins 1 give dist 17. For row 9,
          // rowBottom is 170, so the rectangle starts at y 79 with a height of 245, leaving about 75
          // pixels of context above the row.
          int rowBottom= dist*(row+1);
          rect= new Rectangle(0,
                            rowBottom-rowHeight-75,
                            200,rowBottom+75);

          logTable.scrollRectToVisible(rect);
      }

      logTable.repaint();
    }

  // Mausklick in der Anzeigeliste: Doppelklick startet das Editieren,
  // im Editiermodus werden die Spalten S und R umgeschaltet

  private void previousTable_mouseClicked(MouseEvent e) {

    // Konversion des angeklickten Felds in Tabellenpositionen

    int selectedRow= previousTable.rowAtPoint(e.getPoint());
    // The row of previousTable is mapped through previousSorter to a row of d. Columns 0 to 4 of that row are
    // the key logModel.findEntry uses to find the logbook entry.
    int logRow= previousSorter.modelIndex(selectedRow);
    int selectedColumn= previousTable.columnAtPoint(e.getPoint());

    String qsoDate;
    String call;
    String callSign;
    String otime;
    String frequency;
    String mode;

    // Any exception in this handler, such as a failed cast of a cell value, is printed and
    // swallowed, so the click does not break the event handling.
    try {
      if (selectedRow>=0) {
        if (selectedRow==lastPreviousClickRow) {

          long clickTime= e.getWhen();
          // A second click on the same row within 300 ms of the stored click time counts as a
          // double click. A slower second click only restarts the timer, so a following quick
          // click can still trigger it.
          if (clickTime-lastPreviousClickTime<300) {

            if ((previousSorter.modelIndex(previousTable.getSelectedRow()))<0)
              previousTable.addRowSelectionInterval(selectedRow,selectedRow);

            qsoDate=(String)checkTable.getValueAt(logRow, 0);
            otime=(String)checkTable.getValueAt(logRow, 1);
            call=(String)checkTable.getValueAt(logRow, 2);
            frequency=(String)checkTable.getValueAt(logRow, 3);
            mode=(String)checkTable.getValueAt(logRow, 4);
            int row= logModel.findEntry(qsoDate, otime,
                                                      call, frequency, mode);
            int actRow= toViewRow(row);

            // Only a result above zero is selected and scrolled to in logTable.
            if (actRow>0)
              logTable.addRowSelectionInterval(actRow,actRow);

            // Länderfelder aus der gefundenen Zeile aktualisieren

            call=logModel.getAdditional(row, 2);
            try {
                // new Integer throws NumberFormatException for a null or non-numeric value, which
                // only skips the country field update.
                Integer countryIndex=new Integer(call);
                callSign=logModel.getValueAt(row, 2).toString();
                updateCountryFields(countryIndex, true, callSign);
            } catch ( NumberFormatException exc) {}

            // Editieren

            if (actRow>0)
                selectAndScrollToRow(actRow);
            menuEntryOpen_actionPerformed((ActionEvent) null);
            // Resetting both the time and the row makes the next click a fresh first click, so a
            // triple click does not open the editor twice.
            lastPreviousClickTime=0;
            lastPreviousClickRow=-1;
          } else {
            lastPreviousClickTime=clickTime;
          }
        } else {

          // erster Klick auf eine neue Zeile

          lastPreviousClickRow= selectedRow;
          lastPreviousClickTime= e.getWhen();

          if ((previousSorter.modelIndex(previousTable.getSelectedRow()))<0)
             previousTable.addRowSelectionInterval(selectedRow,selectedRow);

          qsoDate=(String)checkTable.getValueAt(logRow, 0);
          otime=(String)checkTable.getValueAt(logRow, 1);
          call=(String)checkTable.getValueAt(logRow, 2);
          frequency=(String)checkTable.getValueAt(logRow, 3);
          mode=(String)checkTable.getValueAt(logRow, 4);
          int row= logModel.findEntry(qsoDate, otime,
                                                      call, frequency, mode);
          int actRow= toViewRow(row);

          if (actRow>0)
            logTable.addRowSelectionInterval(actRow,actRow);

          // Länderfelder aus der gefundenen Zeile aktualisieren

          call=logModel.getAdditional(row, 2);
          try {
              Integer countryIndex=new Integer(call);
              callSign=logModel.getValueAt(row, 2).toString();
              updateCountryFields(countryIndex, true, callSign);
          } catch ( NumberFormatException exc) {}

          if (actRow>0)
            selectAndScrollToRow(actRow);

          previousTable.requestFocus();
        }

        String header = previousTable.getColumnName(selectedColumn);

        // Toggling works only while edit mode is on (editRsOn, taken from editRsCheckBoxMenuItem) and only for
        // columns headed S or R.
        if (editRsOn && (header.equals("S") || header.equals("R"))) {

            // Wert der angeklickten Spalte umschalten

            int modelColumn= logTable.convertColumnIndexToModel(selectedColumn);

            // The booleans of d are made editable just for this write and locked again right
            // after.
            checkTable.setBooleansEditable(true);
            Boolean oldValue
                 = (Boolean)checkTable.getValueAt(logRow, modelColumn);
            checkTable.setValueAt(new Boolean(!oldValue.booleanValue()),logRow, modelColumn);
            checkTable.setBooleansEditable(false);

            // Eintrag im Logbuch ändern und Backup schreiben

            qsoDate=(String)checkTable.getValueAt(logRow, 0);
            otime=(String)checkTable.getValueAt(logRow, 1);
            call=(String)checkTable.getValueAt(logRow, 2);
            frequency=(String)checkTable.getValueAt(logRow, 3);
            mode=(String)checkTable.getValueAt(logRow, 4);
            int row= logModel.findEntry(qsoDate, otime,
                                                      call, frequency, mode);

            // The same flipped value goes into logModel at the entry found by key, and that entry is then
            // written to the backup.
            logModel.setValueAt(new Boolean(!oldValue.booleanValue()), row, modelColumn);

            logModel.backupEntry(row);

            // Stationstabelle aktualisieren

            if (isActiveQslColumn(previousTable.getColumnName(selectedColumn))) {

                // The station table only gains an entry when the column goes from false to true.
                // Clearing the column does not remove an entry.
                if (!oldValue.booleanValue()) {

                    Integer dxcc=new Integer(logModel.getAdditional(row, 2));
                    int idx= -1;

                    if (dxcc!=null)
                        idx= dxcc.intValue();

                    stModel.addEntry(idx ,
                                                (String)logModel.getValueAt(row, 0),
                                                (String)logModel.getValueAt(row, 2),
                                                (String)logModel.getValueAt(row, 3),
                                                (String)logModel.getValueAt(row, 4),
                                                logModel.getAdditional(row, getQslSourceColumn()),
                                                logModel.getAdditional(row, 10));
                    stModel.fireTableDataChanged();
                }
            }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

    // Schlüssel aus der Profileinstellung: 1, 44 (E) oder 48 (L)

   static final int getQslSourceColumn () {
    // Any value other than E or L, in either case, yields 1.
    String source=  profile.getQslSource();
    int value= 1;
    if (source.equalsIgnoreCase("E"))
      value=44;
    if (source.equalsIgnoreCase("L"))
      value=48;

    return value;
  }

    // Prüft, ob die Spalte zum Schlüssel aus getQslSourceColumn() gehört

  private final boolean isActiveQslColumn (String columnName) {

    int key= getQslSourceColumn();

    // Each key matches exactly one column name, ignoring case: 1 with R, 44 with eR, 48 with loR.
    if (key==1 && columnName.equalsIgnoreCase("R"))
      return true;
    if (key==44 && columnName.equalsIgnoreCase("eR"))
      return true;
    if (key==48 && columnName.equalsIgnoreCase("loR"))
      return true;

    return false;
  }

  // Tastatureingabe in der Anzeigeliste

  private void previousTable_keyTyped(KeyEvent e) {
    char c=e.getKeyChar();

    int selectedRow= previousSorter.modelIndex(previousTable.getSelectedRow());

    if (c==' ') {

        if (selectedRow>=0) {
          String qsoDate=(String)checkTable.getValueAt(selectedRow, 0);
          String otime=(String)checkTable.getValueAt(selectedRow, 1);
          String callSign=(String)checkTable.getValueAt(selectedRow, 2);
          String frequency=(String)checkTable.getValueAt(selectedRow, 3);
          String mode=(String)checkTable.getValueAt(selectedRow, 4);
          int iEntry= logModel.findEntry(qsoDate, otime,
                                                      callSign, frequency, mode);

          qsoDate=logModel.getAdditional(iEntry, 2);
          logTable.addRowSelectionInterval(iEntry,iEntry);

          // Unlike the mouse handler, this does not catch NumberFormatException. A non-numeric
          // column 2 value ends the key handling with an exception.
          updateCountryFields(new Integer(qsoDate), true, logModel.getValueAt(iEntry, 2).toString());

          selectAndScrollToRow(iEntry);
          menuEntryOpen_actionPerformed((ActionEvent) null);
        }
    } else if (c=='m' || c=='M' || c=='z' || c=='Z') {
        logTable.requestFocus();
    } else if (c=='e' || c=='E') {

        if (selectedRow>=0) {
          String qsoDate=(String)checkTable.getValueAt(selectedRow, 0);
          String otime=(String)checkTable.getValueAt(selectedRow, 1);
          String callSign=(String)checkTable.getValueAt(selectedRow, 2);
          String frequency=(String)checkTable.getValueAt(selectedRow, 3);
          String mode=(String)checkTable.getValueAt(selectedRow, 4);
          int iEntry= logModel.findEntry(qsoDate, otime,
                                                      callSign, frequency, mode);
          qsoDate=logModel.getAdditional(iEntry, 2);
          updateCountryFields(new Integer(qsoDate), true, logModel.getValueAt(iEntry, 2).toString());
          selectAndScrollToRow(iEntry);
        }
        logTable.requestFocus();
        // E sets isEditing and opens the editor even when no row is selected. Only the row lookup
        // is skipped in that case.
        isEditing=true;
        menuEntryOpen_actionPerformed((ActionEvent) null);
    }
  }

    // Auswertung der Statusänderung des Editiermodus

  private void editRsCheckBoxMenuItem_stateChanged(ChangeEvent e) {

    boolean sel= editRsCheckBoxMenuItem.isSelected();

    // The menu item also fires change events for arming and pressing. Only a real change of the
    // selection state is acted on.
    if (sel!=editRsOn) {
        editRsOn= sel;
        logModel.setBooleansEditable(sel);
        if (sel) {
          // Dates become editable when edit mode turns on, but they are not locked again here when
          // it turns off.
          logModel.setDatesEditable(true);
        }
    }
  }

  private void menuFileExit_actionPerformed(ActionEvent e) {
    exitButton_actionPerformed((ActionEvent) null);
  }

  private void saveButton_actionPerformed(ActionEvent e) {
    menuFileSave_actionPerformed(null);
  }

    // Länderliste zeigen

  private void menuReportDXCC_actionPerformed(ActionEvent e) {
        ActionTargetDialog dlg= new ActionTargetDialog(this,
                                   bundle.getString("jLog_Country_List"), false);
        Dimension dlgSize= dlg.getPreferredSize();
        Dimension frmSize= this.getSize();
        Point loc= this.getLocation();
        dlg.setLocation((frmSize.width-dlgSize.width)/2+loc.x,
                        (frmSize.height-dlgSize.height)/2+loc.y);
        dlg.show();
  }

    // Presets-Dialog starten
  private void presetButton_actionPerformed(ActionEvent e) {
    menuEntryPreset_actionPerformed(null);
  }

    // Uhr einschalten

  private synchronized void startClock() {

    // Both clock methods are synchronized so that clockOn and clockDlg change together.
    clockOn=true;
    clockDlg=
      new StatusDialog(this,
                                  bundle.getString("jLog_UTC_Clock"), false);

    // Without a stored position, the clock is centred horizontally over the frame and placed at y
    // 0, the top edge of the screen.
    if (clockDlgLocation==null) {
        Dimension dlgSize= clockDlg.getPreferredSize();
        Dimension frmSize= this.getSize();
        Point loc= this.getLocation();
        clockDlg.setLocation((frmSize.width-dlgSize.width)/2+loc.x,
                                0);
    } else {
      clockDlg.setLocation(clockDlgLocation);
    }
    clockDlg.show();
  }

    // Uhr ausschalten

  private synchronized void stopClock() {
    clockOn=false;
    clockDlg.dispose();
    // clockDlg stays null until startClock creates a new clock. Nothing may use it while clockOn
    // is false.
    clockDlg=null;
  }

    // Abgleich Uhr zwischen Taste und Menü

  private void clockCheckBoxMenuItem_stateChanged(ChangeEvent e) {
    if (clockCheckBoxMenuItem.isSelected()) {
        if (!clockOn) {
          // The clockOn guard stops the two listeners from calling each other endlessly. Setting
          // the toggle button fires its listener, which then finds the clock already on.
          startClock();
          clockToggleButton.setSelected(true);
          requestFocus();
        }
    } else {
      if (clockOn) {
        stopClock();
        clockToggleButton.setSelected(false);
      }
    }
  }

  private void clockToggleButton_stateChanged(ChangeEvent e) {
    if (clockToggleButton.isSelected()) {
      if (!clockOn) {
        startClock();
        clockCheckBoxMenuItem.setSelected(true);
        requestFocus();
      }
    } else {
      if (clockOn) {
        stopClock();
        clockCheckBoxMenuItem.setSelected(false);
      }
    }
  }

    // Contest an- oder abschalten

  private void contestCheckBoxMenuItem_stateChanged(ChangeEvent e) {
    if (contestCheckBoxMenuItem.isSelected()) {
        isContestMode= true;
    } else {
      isContestMode= false;
      // The contest is dropped too: a contest left selected ticks contest mode on again as soon
      // as the pointer passes over it, and its serial numbers would still be read.
      contestType= 0;
      sacCheckBoxMenuItem.setSelected(false);
      arrlDxCheckBoxMenuItem.setSelected(false);
      cqWpxCheckBoxMenuItem.setSelected(false);
      waeCheckBoxMenuItem.setSelected(false);
    }
  }

    // SAC-Contest gewählt (nur einer darf aktiv sein)

  private void sacCheckBoxMenuItem_stateChanged(ChangeEvent e) {
    if (sacCheckBoxMenuItem.isSelected()) {
      // The other three contest items are cleared, so at most one contest stays selected.
      contestType= 1;
      arrlDxCheckBoxMenuItem.setSelected(false);
      cqWpxCheckBoxMenuItem.setSelected(false);
      waeCheckBoxMenuItem.setSelected(false);
      contestId= "SAC";
      // Ticking the contest item lets its listener set isContestMode. Deselecting a contest
      // changes nothing here, so contestType and contestId keep the last choice.
      contestCheckBoxMenuItem.setSelected(true);
    }
  }

    // ARRL-DX gewählt (nur einer darf aktiv sein)

  private void arrlDxCheckBoxMenuItem_stateChanged(ChangeEvent e) {
    if (arrlDxCheckBoxMenuItem.isSelected()) {
      contestType= 2;
      sacCheckBoxMenuItem.setSelected(false);
      cqWpxCheckBoxMenuItem.setSelected(false);
      waeCheckBoxMenuItem.setSelected(false);
      contestId= "ARRL-DX";
      contestCheckBoxMenuItem.setSelected(true);
    }
  }

    // CQ-WPX gewählt (nur einer darf aktiv sein)

  private void cqWpxCheckBoxMenuItem_stateChanged(ChangeEvent e) {
    if (cqWpxCheckBoxMenuItem.isSelected()) {
      contestType= 3;
      sacCheckBoxMenuItem.setSelected(false);
      arrlDxCheckBoxMenuItem.setSelected(false);
      waeCheckBoxMenuItem.setSelected(false);
      contestId= "CQ-WPX";
      contestCheckBoxMenuItem.setSelected(true);
    }
  }

    // WAE gewählt (nur einer darf aktiv sein)

  private void waeCheckBoxMenuItem_stateChanged(ChangeEvent e) {
    if (waeCheckBoxMenuItem.isSelected()) {
      contestType= 4;
      sacCheckBoxMenuItem.setSelected(false);
      arrlDxCheckBoxMenuItem.setSelected(false);
      cqWpxCheckBoxMenuItem.setSelected(false);
      contestId= "WAE";
      contestCheckBoxMenuItem.setSelected(true);
    }
  }

  /**
   * Builds and shows the export dialog centred on this frame; for example, a 800x600 frame at
   * (100,50) and a 400x300 dialog give (300,200). Contest mode preselects the Cabrillo filter,
   * otherwise ADIF.
   */
  private void showExportDialog(ActionListener listener)
  {
    exportDlg = new FileChooserDialog(this, bundle.getString("jLog_Export"), true);
    Dimension dlgSize = exportDlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    exportDlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x,
			 (frmSize.height - dlgSize.height)/2 + loc.y);
    exportDlg.fileChooser.addActionListener(listener);
    exportDlg.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
    exportDlg.fileChooser.addChoosableFileFilter(exportDlg.adifFilter);
    exportDlg.fileChooser.addChoosableFileFilter(exportDlg.cbrFilter);
    exportDlg.fileChooser.addChoosableFileFilter(exportDlg.htmFilter);
    exportDlg.fileChooser.addChoosableFileFilter(exportDlg.xmlFilter);
    exportDlg.fileChooser.addChoosableFileFilter(exportDlg.browserXmlFilter);
    if (isContestMode)
      exportDlg.fileChooser.setFileFilter(exportDlg.cbrFilter);
    else
      exportDlg.fileChooser.setFileFilter(exportDlg.adifFilter);
    // The export directory is taken from the profile only the first time; every approved export
    // stores the chosen file's parent here, so the next export starts there.
    if (exportDir == null)
      exportDir = profile.getHomePath();
    exportDlg.fileChooser.setCurrentDirectory(new File(exportDir));
    exportDlg.show();
  }

  private void menuFileExport_actionPerformed(ActionEvent e)
  {
    showExportDialog(new MainLogFrameMenuSelectionRelay(this));
  }

  private void menuFileImport_actionPerformed(ActionEvent e)
  {
    // Importing into a log that has rows or unsaved changes merges into it; answering No aborts
    // the import and asks the user to close the log first.
    if (logModel.isTableDirty() || (logModel.getRowCount() > 0))
    {
      if (JOptionPane.showConfirmDialog(this,
        bundle.getString("Do_you_want_to_add_to"),
        bundle.getString("jLog_Import"), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION)
      {
        JOptionPane.showMessageDialog(this,
	  bundle.getString("Please_close_the_log"),
          bundle.getString("jLog_Import"), JOptionPane.WARNING_MESSAGE);
        return;
      }
    }

    importDlg = new FileChooserDialog(this,
      bundle.getString("jLog_Import_ADIF"), false);
    Dimension dlgSize = importDlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    importDlg.setLocation(
      (frmSize.width - dlgSize.width)/2 + loc.x, (frmSize.height - dlgSize.height)/2 + loc.y);

    importDlg.fileChooser.addActionListener(new MainLogFrameDispatchRelay(this));
    importDlg.fileChooser.addChoosableFileFilter(importDlg.adifFilter);
    importDlg.fileChooser.addChoosableFileFilter(importDlg.jlogFilter);
    // Import always starts in the profile directory, not in the last export directory.
    importDlg.fileChooser.setCurrentDirectory(new File(profile.getHomePath()));
    importDlg.fileChooser.setFileFilter(importDlg.adifFilter);
    importDlg.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    importDlg.show();
  }

  /**
   * Sorts in two passes, column 1 first and column 0 last, so column 0 decides the final order. A
   * non-zero dateFormat is cleared and logModel.convertLogDates() run before sorting, then dateFormat is restored and it is
   * run again; with dateFormat at 0 neither call happens.
   */
  final static void sortDefault(boolean ascending)
  {
    int oldState = dateFormat;
    if (dateFormat != intDateFormat)
    {
      dateFormat = intDateFormat;
      logModel.convertLogDates();
    }
    mainLogFrame.logSorter.sortByColumn(1, ascending);
    mainLogFrame.logSorter.sortByColumn(0, ascending);
    if (oldState != intDateFormat)
    {
      dateFormat = oldState;
      logModel.convertLogDates();
    }
  }

  private void importDlg_actionPerformed(ActionEvent e)
  {
    if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION))
    {
      String path = importDlg.fileChooser.getSelectedFile().getAbsolutePath();
      importDlg.dispose();
      adifImportFile = path;
      setCursor(Cursor.WAIT_CURSOR);
      // Only the ADIF filter goes to the ADIF importer; any other filter is loaded as a native log
      // and marks the table dirty.
      if (importDlg.fileChooser.getFileFilter().equals(importDlg.adifFilter))
      {
        if (adifExpImp == null)
          adifExpImp = new AdifFile();
        adifExpImp.importFile(adifImportFile, maxEntries);
      }
      else
      {
        fileNameLabel.setText(adifImportFile);
        openLog(adifImportFile);
        logModel.setTableDirty(true);
      }
      setCursor(Cursor.WAIT_CURSOR);
      sortDefault(true);
      defaultSorted = true;
      // The table is resized to fit every row; for example, 100 rows of height 16 with
      // countMargins 0 give 1600, and with countMargins 1 and a row margin of 1 give 1700.
      int rowCount = logTable.getRowCount();
      int tableHeight = (logTable.getRowHeight() +
        (countMargins * logTable.getRowMargin())) * rowCount;
      Dimension tableSize = logTable.getSize();
      tableSize.setSize(tableSize.width, tableHeight);
      logTable.setSize(tableSize);
      logTable.setPreferredSize(tableSize);
      setCursor(Cursor.DEFAULT_CURSOR);
      logTable.repaint();
    }
    else
      importDlg.dispose();
  }

  private String exportDlg_actionPerformed(ActionEvent e)
  {
    String ext;
    String path;
    // Every approved branch disposes the chooser before the export runs under the wait cursor;
    // cancel only disposes it.
    FileFilter filter = exportDlg.fileChooser.getFileFilter();
    String command = e.getActionCommand();

    if (command.equals(JFileChooser.APPROVE_SELECTION))
    {
      if (filter.equals(exportDlg.adifFilter))
      {
        if (adifExpImp == null)
          adifExpImp = new AdifFile();
        ext = ".adi";

        // append correct file extension if user did not type it
        path = exportDlg.fileChooser.getSelectedFile().getAbsolutePath();
        // The check is case sensitive, so "log.ADI" is saved as "log.ADI.adi".
        if (!path.endsWith(ext))
          path += ext;
        exportDir = exportDlg.fileChooser.getSelectedFile().getParent();

        exportDlg.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        adifExpImp.exportFile(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (filter.equals(exportDlg.xmlFilter))
      {
        if (xmlExpImp == null)
          xmlExpImp = new XmlExporter();
        ext = ".xml";

        // append correct file extension if user did not type it
        path = exportDlg.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        exportDir = exportDlg.fileChooser.getSelectedFile().getParent();

        exportDlg.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        xmlExpImp.exportFile(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (filter.equals(exportDlg.browserXmlFilter))
      {
        // Both XML filters write ".xml" files but call different exporters.
        if (xmlExpImp == null)
          xmlExpImp = new XmlExporter();
        ext = ".xml";

        // append correct file extension if user did not type it
        path = exportDlg.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        exportDir = exportDlg.fileChooser.getSelectedFile().getParent();

        exportDlg.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        xmlExpImp.exportForBrowser(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (filter.equals(exportDlg.htmFilter))
      {
        if (htmlExpImp == null)
          htmlExpImp = new AdifHtmlExporter();
        ext = ".htm";

        // append correct file extension if user did not type it
        path = exportDlg.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        exportDir = exportDlg.fileChooser.getSelectedFile().getParent();

        exportDlg.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        htmlExpImp.exportHtml(path);
        setCursor(Cursor.DEFAULT_CURSOR);
      }
      else if (filter.equals(exportDlg.cbrFilter))
      {
        // The Cabrillo exporter is a dialog of its own; it is given the path, centred on the main
        // frame and shown after the cursor is reset.
        if (cabExp == null)
          cabExp = new CabrilloHeaderDialog();
        ext = ".cbr";

        // append correct file extension if user did not type it
        path = exportDlg.fileChooser.getSelectedFile().getAbsolutePath();
        if (!path.endsWith(ext))
          path += ext;
        exportDir = exportDlg.fileChooser.getSelectedFile().getParent();

        exportDlg.dispose();
        setCursor(Cursor.WAIT_CURSOR);
        cabExp.setExportFile(path);
        Dimension dlgSize = cabExp.getPreferredSize();
        Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
        Point loc = MainLogFrame.mainLogFrame.getLocation();
        cabExp.setLocation(
          (frmSize.width - dlgSize.width) / 2 + loc.x,
          (frmSize.height - dlgSize.height) / 2 + loc.y );
        setCursor(Cursor.DEFAULT_CURSOR);
        cabExp.show();
      }
    }
    else
      exportDlg.dispose();
    // The chooser's action command is returned so the caller can tell approve from cancel.
    return command;
  }

  private void menuSort_actionPerformed(ActionEvent e)
  {
    String columnName = "jLog";
    sortDlg = new ColumnSortDialog(null, columnName, true);
    Dimension dlgSize = sortDlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    sortDlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x,
			 (frmSize.height - dlgSize.height)/2 + loc.y);
    // The sort dialog lists every model column; selecting index 0 afterwards expects at least one
    // column.
    int columnCount = logModel.getColumnCount();
    for (int i = 0; i < columnCount; i++)
    {
      columnName = logModel.getColumnName(i);
      sortDlg.columnCombo.addItem(columnName);
    }
    sortDlg.columnCombo.setSelectedIndex(0);
    sortDlg.columnCombo.setMaximumRowCount(columnCount);
    sortDlg.okButton.addActionListener(new MainLogFrameForwardedActionListener(this));
    sortDlg.show();
  }

  private void sortDlg_okActionPerformed(ActionEvent e)
  {
    int column = sortDlg.columnCombo.getSelectedIndex();
    // Ascending when the first order entry is chosen or nothing is selected (-1).
    boolean asc = (sortDlg.directionCombo.getSelectedIndex() <= 0);
    sortDlg.dispose();
    setCursor(Cursor.WAIT_CURSOR);

    // Column 0 restores the default two-pass sort and defaultSorted records that the table is in default
    // order; any other column clears defaultSorted.
    if (column == 0)
    {
      // back to default sort
      sortDefault(asc);
      defaultSorted = true;
    }
    else
    {
      logModel.sortLog(column, asc);
      defaultSorted = false;
    }

    setCursor(Cursor.DEFAULT_CURSOR);
    logTable.repaint();
  }

  private void menuEntryGoto_actionPerformed(ActionEvent e)
  {
    GotoDialog dlg = new GotoDialog(this, bundle.getString("jLog_Goto"), true);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x,
      (frmSize.height - dlgSize.height)/2 + loc.y);
    dlg.show();
  }

  private void menuContestSetup_actionPerformed(ActionEvent e)
  {
    ContestSetupDialog dlg = new ContestSetupDialog(this,
      bundle.getString("jLog_Contest_Setup"), true);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    dlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x,
			 (frmSize.height - dlgSize.height)/2 + loc.y);
    dlg.show();
  }

  private void setCountryButton_actionPerformed(ActionEvent e)
  {
    selectCountryDlg = new SelectCountryDialog(this,
		    bundle.getString("Set_Country"), true);

    Dimension dlgSize = selectCountryDlg.getPreferredSize();
    Dimension frmSize = getSize();
    Point loc = getLocation();
    selectCountryDlg.setLocation((frmSize.width - dlgSize.width)/2 + loc.x,
			 (frmSize.height - dlgSize.height)/2 + loc.y);
    selectCountryDlg.okButton.addActionListener(new MainLogFrameListener(this));
    selectCountryDlg.infoLabel.setText(emptyText);
    selectCountryDlg.countryList.setListData(adif.country);
    selectCountryDlg.countryList.setSelectedValue(countryField.getText(), true);
    selectCountryDlg.countryList.ensureIndexIsVisible(selectCountryDlg.countryList.getSelectedIndex());

    // View rows are mapped to model rows before reading additional data; -1 means no selection and
    // leaves the checkbox unchanged.
    int row = logSorter.modelIndex(logTable.getSelectedRow());
    if (row >= 0)
    {
      // additional column 2 holds the country index
      String countryIndex = logModel.getAdditional(row, 2);
      if (countryIndex.equals("0"))
        selectCountryDlg.noDxccCheckBox.setSelected(true);
      else
        selectCountryDlg.noDxccCheckBox.setSelected(false);
    }

    selectCountryDlg.show();
  }

  private void selectCountryDlgOkButton_actionPerformed(ActionEvent e)
  {
    int row = logSorter.modelIndex(logTable.getSelectedRow());
    String countryValue = (String)selectCountryDlg.countryList.getSelectedValue();
    int countryIndex;
    // A country picked in the list wins; with none picked the checkbox gives index 0, and
    // otherwise -1 is stored.
    if (countryValue != null)
      countryIndex = adif.getIndex(countryValue);
    else
    {
      if (selectCountryDlg.noDxccCheckBox.isSelected())
	countryIndex = 0;
      else
	countryIndex = -1;
    }
    selectCountryDlg.dispose();

    // store the country index
    Integer intTemp = new Integer(countryIndex);
    // The index is stored as text in additional column 2, so -1 is kept as "-1".
    logModel.setAdditional(intTemp.toString(), row, 2);

    // store ITU and CQ zones
    String zone = emptyText;
    // Zones are looked up only for an index above 0; a zone with a separator after its first
    // character, such as "3/9" or "27-29", is blanked because no single zone applies.
    if (countryIndex > 0)
    {
      zone = adif.getItuZone(countryIndex);
      // check for zone variations such as "3/9" or "27-29"
      if ((zone.indexOf('/') > 0) || (zone.indexOf('-') > 0))
        zone = emptyText;
    }
    logModel.setAdditional(zone, row, 7);

    // The CQ zone is always rewritten, blank when the index is 0 or less.
    if (countryIndex > 0)
    {
      zone = adif.getCqZone(countryIndex);
      // check for zone variations such as "3/9" or "27-29"
      if ((zone.indexOf('/') > 0) || (zone.indexOf('-') > 0))
        zone = emptyText;
    }
    else
      zone = emptyText;
    logModel.setAdditional(zone, row, 8);

    // update the country fields
    updateCountryFields(countryIndex, true, logModel.getValueAt(row, 2).toString());
    logModel.updateUserDefinedRow(row);
  }

  private void ituZoneCombo_actionPerformed(ActionEvent e)
  {
    int row = logTable.getSelectionModel().getLeadSelectionIndex();
    int modelRow;
    if (logTable.isRowSelected(row) && !fillingZones)
    {
      modelRow = logSorter.modelIndex(row);
      if (modelRow >= 0)
      {
        // additional column 7 holds the ITU zone
        String zone = (String)ituZoneCombo.getSelectedItem();
        String oldZone = logModel.getAdditional(modelRow, 7);
        // Nothing happens when the zone is unchanged; a zone range is not stored, but the row is
        // still updated.
        if ((zone != null) && !zone.equals(oldZone))
        {
          // check for zone variations such as "3/9" or "27-29"
          if ((zone.indexOf('/') < 0) && (zone.indexOf('-') < 0))
          {
            logModel.setAdditional(zone, modelRow, 7);
          }

          logModel.updateUserDefinedRow(modelRow);
        }
        // Focus returns to the table only while no entry dialog exists, so an open entry form
        // keeps focus.
        if (editEntryDlg == null)
          logTable.requestFocus();
      }
    }
  }

  private void cqZoneCombo_actionPerformed(ActionEvent e)
  {
    int row = logTable.getSelectionModel().getLeadSelectionIndex();
    int modelRow;
    if (logTable.isRowSelected(row) && !fillingZones)
    {
      modelRow = logSorter.modelIndex(row);
      if (modelRow >= 0)
      {
        // additional column 8 holds the CQ zone
        String zone = (String)cqZoneCombo.getSelectedItem();
        String oldZone = logModel.getAdditional(modelRow, 8);
        if ((zone != null) && !zone.equals(oldZone))
        {
          // check for zone variations such as "3/9" or "27-29"
          if ((zone.indexOf('/') < 0) && (zone.indexOf('-') < 0))
            logModel.setAdditional(zone, modelRow, 8);

          logModel.updateUserDefinedRow(modelRow);
        }
        if (editEntryDlg == null)
          logTable.requestFocus();
      }
    }
  }

  private void writeViewFile(ActionEvent e)
  {
    // One view file per view number, for example "conf/jLog-view0", written as one line such as
    // "Date=80;Call=95;\r\n".
    String fileName = "conf/jLog-view" + String.valueOf(viewNumber);

    try
    {
      OutputStream file = new FileOutputStream(fileName);
      DataOutput output = new DataOutputStream(file);

      int columnCount = logModel.getColumnCount();
      TableColumnModel colModel = logTable.getColumnModel();
      for (int i = 0; i < columnCount; i++)
      {
        // A column that cannot be read is skipped, so the line may hold fewer entries than the
        // model has columns.
        try
        {
          TableColumn column = colModel.getColumn(i);
          Integer width = new Integer(column.getWidth());
          String fieldName = logTable.getColumnName(i);
          // writeBytes keeps only the low byte of each character of the column name.
          output.writeBytes(fieldName + "=" + width.toString() + ";");
        }
        catch (Exception xe) {}
      }

      output.writeBytes("\r\n");
      file.close();
    }
    catch (Exception ie)
    {
      ie.printStackTrace();
    }
  }

  private void menuViewSavePosition_actionPerformed(ActionEvent e)
  {
    try
    {
      OutputStream file = new FileOutputStream("conf/jLog.pos");
      try
      {
        DataOutput output = new DataOutputStream(file);

        Point loc = MainLogFrame.this.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        Dimension size = MainLogFrame.this.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());
        output.writeInt(splitPane.getDividerLocation());

        // The warning only tells the user some positions cannot be saved; what was written so far
        // is kept.
        if ((editEntryDlg == null) || (clockDlg == null) || (keyerDlg == null) ||
          (editEntryDlg.keyerDialog == null))
        {
          JOptionPane.showMessageDialog(MainLogFrame.this,
            bundle.getString("The_Log_entry_form"),
            bundle.getString("jLog_Warning"), JOptionPane.WARNING_MESSAGE);
        }

        if (editEntryDlg == null)
          return;

        loc = editEntryDlg.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = editEntryDlg.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());

        if (clockDlg == null)
          return;

        loc = clockDlg.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = clockDlg.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());

        if (MainLogFrame.keyerDlg == null)
          return;

        loc = MainLogFrame.keyerDlg.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = MainLogFrame.keyerDlg.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());

        if ((editEntryDlg == null) || (editEntryDlg.keyerDialog == null))
          return;

        loc = editEntryDlg.keyerDialog.getLocation();
        output.writeInt((int)loc.getX());
        output.writeInt((int)loc.getY());
        size = editEntryDlg.keyerDialog.getSize();
        output.writeInt((int)size.getWidth());
        output.writeInt((int)size.getHeight());
      }
      finally
      {
        // The early returns above still close the file here.
        file.close();
      }
    }
    catch (Exception ie)
    {
      ie.printStackTrace();
    }
  }

  private void prevStationRadioButton_stateChanged(ChangeEvent e)
  {
    // prevStationRadioButton and prevCountryRadioButton act as a pair; prevCountryMode records which one is active. The
    // flag test keeps this from running again on the further ChangeEvents a button fires on
    // rollover and press, not just on selection.
    if (prevStationRadioButton.isSelected() && prevCountryMode)
    {
      prevCountryRadioButton.setSelected(false);
      prevCountryMode = false;
      int modelRow = logSorter.modelIndex(logTable.getSelectedRow());
      findMatchingEntries(modelRow, emptyText, emptyText,
              emptyText, emptyText, emptyText,
              emptyText, emptyText, emptyText,
              emptyText);
      if (editEntryDlg == null)
        logTable.requestFocus();
    }
  }

  private void prevCountryRadioButton_stateChanged(ChangeEvent e)
  {
    // Mirror of the handler above: it switches to prevCountryRadioButton once and clears prevStationRadioButton before
    // passing the selected model row to I.
    if (prevCountryRadioButton.isSelected() && !prevCountryMode)
    {
      prevStationRadioButton.setSelected(false);
      prevCountryMode = true;
      int modelRow = logSorter.modelIndex(logTable.getSelectedRow());
      findMatchingEntries(modelRow, emptyText, emptyText,
              emptyText, emptyText, emptyText,
              emptyText, emptyText, emptyText,
              emptyText);
      if (editEntryDlg == null)
        logTable.requestFocus();
    }
  }

    /**
     * Opens the keyer dialog. keyerOn is set before the dialog is built, and keyerDialogClosed clears
     * both the flag and keyerDlg, so the pair must stay in step; both are synchronized on the
     * frame.
     */
    private synchronized void showKeyerDialog() {
       keyerOn = true;
       keyerDlg = new KeyerDialog(this, bundle.getString("jLog_Keyer"), false);
       //place left of the frame unless a location was saved
       if (keyerDlgLocation == null) {
         Dimension dlgSize = keyerDlg.getPreferredSize();
         Dimension mySize = getSize();
         Point myLocation = getLocation(); 
		 // With no saved location, the dialog sits just left of the frame and is centred
		 // vertically. For a frame at x=300, y=100 and 600 high, and a dialog 200 wide and 400
		 // high, it lands at (100, 200).
		 try {
				keyerDlg.setLocation(-(int)dlgSize.getWidth()+myLocation.x, (mySize.height-dlgSize.height)/2+myLocation.y);
			}
			catch (NoSuchMethodError e) {
		 }
       }
       else {
         // The saved location is the one last stored by setKeyerDlgBounds.
         keyerDlg.setLocation(keyerDlgLocation);
       }
       keyerDlg.show();
       keyerDlg.inputField.requestFocus();
    }

    /**
     * Expects an open keyer dialog. Nulling keyerDlg makes the next showKeyerDialog build a fresh one.
     */
    synchronized void keyerDialogClosed() {
       keyerOn = false;
       keyerDlg.dispose();
       keyerDlg = null;
    }

    /**
     * The menu check item and the toggle button mirror each other. The keyerOn checks mean a
     * change that reaches this handler with the keyer already in the wanted state does nothing, so
     * a mirrored update never opens or closes twice.
     */
    private void keyerCheckBoxMenuItem_stateChanged(ChangeEvent e) {
       if (keyerCheckBoxMenuItem.isSelected()) {
         if (!keyerOn)  {
           showKeyerDialog();
           keyerToggleButton.setSelected(true);
         }
       }
       else if (keyerOn) {
         keyerDialogClosed();
         keyerToggleButton.setSelected(false);
       }
    }

    private void keyerToggleButton_stateChanged(ChangeEvent e) {
       if (keyerToggleButton.isSelected()) {
         if (!keyerOn) {
           showKeyerDialog();
           keyerCheckBoxMenuItem.setSelected(true);
         }
       } 
       else if (keyerOn) {
         keyerDialogClosed();
         keyerCheckBoxMenuItem.setSelected(false);
       }
    }

    private void goButton_actionPerformed(ActionEvent e) {
       searchTextField_actionPerformed(null);
    }

    /**
     * The viewNumber check skips repeated change events from the same radio item, since a
     * selected item also reports arm and rollover changes. The mode number is stored even when
     * readViewFile returns null or an empty string, and in that case the column layout is left
     * unchanged.
     */
    private void menuViewRadioButton1_stateChanged(ChangeEvent e) {
       if (viewNumber != 1) {
         if (menuViewRadioButton1.isSelected()) {
            viewNumber = 1;
            String text = readViewFile(viewNumber);
            if (text != null && text.length() > 0) {
               updateColumnView(text);
               refreshColumnView();
               updateColumnView(text);
               logModel.updateUserDefined();
            }
         }
       }
    }

    private void menuViewRadioButton2_stateChanged(ChangeEvent e) {
       if (viewNumber != 2) {
         if (menuViewRadioButton2.isSelected()) {
            viewNumber = 2;
            String text = readViewFile(viewNumber);
            if (text != null && text.length() > 0) {
               updateColumnView(text);
               refreshColumnView();
               updateColumnView(text);
               logModel.updateUserDefined();
            }
         }
       }
    }

    private void menuViewRadioButton3_stateChanged(ChangeEvent e) {
       if (viewNumber != 3) {
         if (menuViewRadioButton3.isSelected()) {
            viewNumber = 3;
            String text = readViewFile(viewNumber);
            if (text != null && text.length() > 0) {
               updateColumnView(text);
               refreshColumnView();
               updateColumnView(text);
               logModel.updateUserDefined();
            }
         }
       }
    }

    // builds "name=width;" pairs for all columns, the last 10 being user fields
    final void applyCurrentColumnWidths() {
		StringBuffer buf = new StringBuffer();
		final int limit = logModel.getColumnCount()-10;
		int index;
		
		for (int n = 0; n < limit; n++) {
		  index = n;
		  buf.append(logModel.getColumnName(index));
		  buf.append('=');
		  buf.append(logModel.getColumnWidth(index));
		  buf.append(';');
		}
		// user fields
		final int fields = 10;
		String fieldName;
		for (int n = 0; n < fields; n++) {
		 fieldName = LogTableModel.userDefinedHandler.getFlexColName(n);
		// Only if named...
		  if (fieldName != null && fieldName.length() > 0) {
		   buf.append(fieldName);
		   buf.append('=');
		   index = n+limit;
		   buf.append(logModel.getColumnWidth(index));
		   buf.append(';');
		  }
		}
		final String update = buf.toString();
		// This is the same apply sequence the layout modes use after readViewFile.
		updateColumnView(update);
		refreshColumnView();
		updateColumnView(update);
		logModel.updateUserDefined();
    }

    /**
     * Mode 0 is rebuilt from the current column widths rather than taken from readViewFile.
     */
    private void menuViewRadioButtonAll_stateChanged(ChangeEvent e) {
      
       if (viewNumber != 0) {
         if (menuViewRadioButtonAll.isSelected()) {
		   viewNumber = 0;
		   applyCurrentColumnWidths();
         }
       }
    }

    private void menuSaveView1_actionPerformed(ActionEvent e) {
        // Setting the mode here also makes the next selection of the matching radio item skip its
        // handler, because its guard sees the same number.
        viewNumber = 1;
        writeViewFile(null);
    }

    private void menuSaveView2_actionPerformed(ActionEvent e) {
        viewNumber = 2;
        writeViewFile(null);
    }

    private void menuSaveView3_actionPerformed(ActionEvent e) {
        viewNumber = 3;
        writeViewFile(null);
    }

    private void contestCheckBoxMenuItem_actionPerformed(ActionEvent e) {}

    final void menuToolsProfile_actionPerformed(ActionEvent e) {
	  
	  SettingsDialog profileDlg = new SettingsDialog(this,bundle.getString("jLog_Profile"), true);
      //center on the frame
      Dimension dlgSize = profileDlg.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      // Centres the dialog on the frame. For a frame at (100, 50) sized 800x600 and a dialog of
      // 400x300, it lands at (300, 200). The other dialogs use the same arithmetic.
      profileDlg.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
        (mySize.height - dlgSize.height)/2+myLocation.y);
      profileDlg.show();
    }

    
    final void profileButton_actionPerformed(ActionEvent e) {
	 menuToolsProfile_actionPerformed(e);
    }

    private void menuContestRecalc_actionPerformed(ActionEvent event) {
	   multDlg = new TableDialog(null, bundle.getString("Contest_score"), false);
	   // Runs before the per-band getters are read for the score dialog. The scoring takes the
	   // station's country and call from the new program's profile, so this profile's go there.
	   org.galvono.jlog.Profile.myCountryCode = Profile.myCountryCode;
	   org.galvono.jlog.Profile.myCallsign = Profile.myCallsign;
	   logModel.recalc(contestType);
       multDlg.tableModel.setData(logModel.getQSOsPerBand(), logModel.getMultipliersPerBand(), logModel.getPointsPerBand());
       //center on the frame
       Dimension dlgSize = multDlg.getPreferredSize();
       Dimension mySize = getSize();
       Point myLocation = getLocation();
       multDlg.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
       (mySize.height - dlgSize.height)/2+myLocation.y);
       multDlg.show();
    }

    
    private void recalcButton_actionPerformed(ActionEvent e) {
       menuContestRecalc_actionPerformed(null);
    }

    
    // recent file items carry a two character prefix before the file name
    private void menuRecent1_actionPerformed(ActionEvent e) {
       if (menuRecent1.getText().length() > 2) {
         // For the menu text "1 Logbook.jdb" this gives "Logbook.jdb". Texts of two characters or
         // fewer are ignored.
         recentFile = menuRecent1.getText().substring(2);
         menuFileOpen_actionPerformed(null);
       }
    }

    private void menuRecent2_actionPerformed(ActionEvent e) {
       if (menuRecent2.getText().length() > 2) {
         recentFile = menuRecent2.getText().substring(2);
         menuFileOpen_actionPerformed(null);
       }
    }

    private void menuRecent3_actionPerformed(ActionEvent e) {
       if (menuRecent3.getText().length() > 2) {
         recentFile = menuRecent3.getText().substring(2);
         menuFileOpen_actionPerformed(null);
       }
    }

    private void menuRecent4_actionPerformed(ActionEvent e) {
       if (menuRecent4.getText().length() > 2) {
         recentFile = menuRecent4.getText().substring(2);
         menuFileOpen_actionPerformed(null);
       }
    }

    /**
     * isEditing and savedEditMode always follow the check item together.
     */
    private void editCheckBoxMenuItem_stateChanged(ChangeEvent e) {
        if (editCheckBoxMenuItem.isSelected()) {
         isEditing = true;
         savedEditMode = true;
       }
       else {
         isEditing = false;
         savedEditMode = false;
       }
    }

    private void menuReportWAZ_actionPerformed(ActionEvent e) {
      AwardListDialog award = new AwardListDialog(2, this, bundle.getString("jLog_WAZ_St"), false, emptyText, logModel);
      //center on the frame
      Dimension dlgSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
        (mySize.height - dlgSize.height)/2+myLocation.y);
      award.show();
    }

    
    final void menuReportWAC_actionPerformed(ActionEvent e) {
      
      AwardListDialog award = new AwardListDialog(3, this, bundle.getString("jLog_WAC_St"), false, emptyText, logModel);
      //center on the frame
      Dimension dlgSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
        (mySize.height - dlgSize.height)/2+myLocation.y);
      award.show();
    }

    final void menuReportWPX_actionPerformed(ActionEvent e) {
      
      AwardListDialog award = new AwardListDialog(4, this, bundle.getString("jLog_WPX_St"), false, emptyText, logModel);
      //center on the frame
      Dimension dlgSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
        (mySize.height - dlgSize.height)/2+myLocation.y);
      award.show();
    }

    final void menuReportUSCA_actionPerformed(ActionEvent e) {
      
      // The wait cursor covers only the dialog's construction and is reset before it is shown.
      setCursor(Cursor.WAIT_CURSOR);
      AwardListDialog award = new AwardListDialog(6, this, bundle.getString("jLog_USCA_St"), false, emptyText, logModel);
      setCursor(Cursor.DEFAULT_CURSOR);
      //center on the frame
      Dimension dlgSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
        (mySize.height - dlgSize.height)/2+myLocation.y);
      award.show();
    }

    final void menuReportIOTA_actionPerformed(ActionEvent e) {
      
      setCursor(Cursor.WAIT_CURSOR);
      AwardListDialog award = new AwardListDialog(5, this, bundle.getString("jLog_IOTA_St"), false, emptyText, logModel);
      setCursor(Cursor.DEFAULT_CURSOR);
      //center on the frame
      Dimension dlgSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
        (mySize.height - dlgSize.height)/2+myLocation.y);
      award.show();
    }

    final void menuReportVUCC_actionPerformed(ActionEvent e) {
      
      setCursor(Cursor.WAIT_CURSOR);
      AwardListDialog award = new AwardListDialog(7, this, bundle.getString("jLog_VUCC_St"), false, emptyText, logModel);
      setCursor(Cursor.DEFAULT_CURSOR);
      //center on the frame
      Dimension dlgSize = award.getPreferredSize();
      Dimension mySize = getSize();
      Point myLocation = getLocation();
      award.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
        (mySize.height - dlgSize.height)/2+myLocation.y);
      award.show();
    }

    private void menuHelpOnJLog_actionPerformed(ActionEvent event) {
       HelpDialog helpDlg = null;
       
       try {
         helpDlg = new HelpDialog(this, bundle.getString("jLog_Help"), false,
         new URL("file:///"+installDir+"/jLog-help.htm"));
       }
       catch (MalformedURLException m)  {
       }
       //center on the frame
       Dimension dlgSize = helpDlg.getPreferredSize();
       Dimension mySize = getSize();
       Point myLocation = getLocation();
       helpDlg.setLocation((mySize.width - dlgSize.width)/2+myLocation.x,
         (mySize.height - dlgSize.height)/2+myLocation.y);
       helpDlg.show();
       helpDlg.homeButton_actionPerformed(null);
    }

    private void searchTextField_focusGained(FocusEvent e) {
       // Moves the selection start to the beginning when the field gains focus.
       searchTextField.setSelectionStart(0);
    }

    final void setSplitDividerLocation(int pixel) {
        splitPane.setDividerLocation(pixel);
    }

    final void showFrequency(int frequency) {
		// A frequency of 0 or less shows an empty band label.
		String band = emptyText;
		if (frequency > 0)  {
			band = formatMhz(frequency);
		}
		frequencyLabel.setText(band);                
		// The dialog is updated only for a new entry, never while an existing one is being edited.
		if (editEntryDlg != null && isNewEntry) {
			//and update the dialog
			editEntryDlg.detailFreqField.setText(band);                
			// The combo is enabled before the band is selected, then disabled again whenever O is
			// selected.
			editEntryDlg.frequencyCombo.setEnabled(true);
			editEntryDlg.frequencyCombo.setSelectedItem(bandFromHz(frequency));
			if (editEntryDlg.autoCheck.isSelected()) {
				editEntryDlg.frequencyCombo.setEnabled(false);
			}
		}	    
    }

    final void showMode(String mode) {
		Object[] modes = ModeConfig.getActiveModes();    
		modeLabel.setText(mode);
		if (editEntryDlg != null && isNewEntry) {
			// LSB and USB are both shown as SSB in the dialog, though the label keeps the original
			// text.
			if (mode.equals("LSB")) 
				mode = "SSB";
			else if (mode.equals("USB")) 
				mode = "SSB";
			//only for the basic modes
			String basic = editEntryDlg.modeCombo.getSelectedItem().toString();
			// Only a basic mode already selected is replaced. Any other selection is left as the
			// user chose it.
			if (basic.equals("CW") || basic.equals("SSB") || basic.equals("FM") || basic.equals("AM") || basic.equals("RTTY")) {
				editEntryDlg.modeCombo.setEnabled(true);
				editEntryDlg.modeCombo.setSelectedItem(mode);
				if (editEntryDlg.autoCheck.isSelected())  {
					editEntryDlg.modeCombo.setEnabled(false);
				}
				int k = 0;
				for (; k < modes.length; k++) {
					if (modes[k].equals(mode)) {
						break;
					}
				}
				// unknown mode: fall back to the first entry
				if (k == modes.length && mode != lastMode) {
					editEntryDlg.modeCombo.setSelectedIndex(0);
				}
				// Remembers the last mode applied to the dialog.
				lastMode = mode;
			}
		}
    }

    private void menuContestHeader_actionPerformed(ActionEvent e)  {
		CabrilloHeaderDialog cabrillo = new CabrilloHeaderDialog(this, bundle.getString("jLog_Cabrillo_V2"), true);
		//center on the frame
		Dimension dlgSize = cabrillo.getPreferredSize();
		Dimension mySize = getSize();
		Point myLocation = getLocation();
		cabrillo.setLocation((mySize.width - dlgSize.width)/2 + myLocation.x,
				(mySize.height - dlgSize.height)/2+myLocation.y);
		cabrillo.cancelButton.setText(bundle.getString(".cancelButton_T"));
		cabrillo.cancelButton.setToolTipText(bundle.getString(".cancel_TT"));
		cabrillo.okButton.setEnabled(false);
		cabrillo.show();
    }

    private boolean menuFileBackup_actionPerformed(ActionEvent e)  {
		String sourceFile = inputFile;
		// With no input file name, the backup name falls back to the bundle text.
		if (sourceFile == null || sourceFile.length() == 0) {
			sourceFile = bundle.getString("new_entry");
		}
		String backupDir = profile.getBackupPath();
		int answer = JOptionPane.YES_OPTION;

		//no backup path: ask to use the working directory
		if (backupDir.length() <= 1) {
			backupDir = System.getProperty("user.dir");
			answer = JOptionPane.showConfirmDialog(this,
					bundle.getString("No_Backup_path_found")+backupDir+bundle.getString("_this_time_"),
					bundle.getString("jLog_Warning"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);
		} 
		if (answer  == JOptionPane.YES_OPTION)  {
			try {
				// Only the file name is kept. For ".../Field.jdb" the prefix becomes "Field-", and
				// createTempFile with a null suffix adds a unique number and ".tmp".
				sourceFile = new File(sourceFile).getCanonicalFile().getName();
				// clip ".jdb"
				if (sourceFile.endsWith(".jdb")) {
					sourceFile = sourceFile.substring(0, sourceFile.length()-4);
				}
				File backupFile = File.createTempFile(sourceFile+"-", null, new File(backupDir));
				setCursor(Cursor.WAIT_CURSOR);
				logModel.saveFile(backupFile.getAbsolutePath(), true);
				setCursor(Cursor.DEFAULT_CURSOR);
				profile.resetBackupLast();
				// Returns true only when the backup was written. On an I/O error the cursor is
				// reset before the message is shown.
				return true;
			} 
			catch (IOException ex) {
				setCursor(Cursor.DEFAULT_CURSOR);
				JOptionPane.showMessageDialog(this, ex.getMessage(),
				bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return false;
    }

    
    private void backupButton_actionPerformed(ActionEvent e) {
       menuFileBackup_actionPerformed(e);
    }

    private void logTable_keyPressed(KeyEvent e) {
       int keyCode = e.getKeyCode();
       if (keyCode == KeyEvent.VK_SHIFT)  {
         shiftDown = false;
       }
       else if (keyCode == KeyEvent.VK_ALT)  {
         altDown = false;
       }
       // Every key code reaches the keyer, modifiers included.
       keyer.keyPressed(keyCode);
    }

    private void previousTable_keyReleased(KeyEvent e) {
       int keyCode = e.getKeyCode();
       if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN ||
          keyCode == KeyEvent.VK_ENTER) {
          int row = previousTable.getSelectedRow();
          if (row >= 0) {
              // The selected row is mapped through previousSorter before its first five values are
              // used to find the log entry.
              int index = previousSorter.modelIndex(row);
              if (previousSorter.modelIndex(previousTable.getSelectedRow()) < 0) {previousTable.addRowSelectionInterval(row, row);
              }
             index = logModel.findEntry(
             (String)checkTable.getValueAt(index, 0),
             (String)checkTable.getValueAt(index, 1),
             (String)checkTable.getValueAt(index, 2),
             (String)checkTable.getValueAt(index, 3),
             (String)checkTable.getValueAt(index, 4));
             int entryIndex = toViewRow(index);
             if (entryIndex > 0) {
                logTable.addRowSelectionInterval(entryIndex, entryIndex);
             }
              updateCountryFields(new Integer(logModel.getAdditional(index, 2)), false, logModel.getValueAt(index, 2).toString());
              if (entryIndex > 0) {
                 selectAndScrollToRow(entryIndex);
              }
			  previousTable.requestFocus();
          				
          }
       }
       else if (keyCode == KeyEvent.VK_SHIFT) {
          shiftDown = false;
       } 
       else if (keyCode == KeyEvent.VK_ALT) {
          altDown = false;
       }
       keyer.keyReleased(keyCode);
    }

    final void setEntryDlgBounds(Point location, Dimension size) {
       entryDlgLocation = location;
       entryDlgSize = size;
    }

    
    final void setClockDlgBounds(Point location, Dimension size) {
       clockDlgLocation = location;
       clockDlgSize = size;
    }

    /**
     * Stores the keyer dialog location that showKeyerDialog reuses when opening it again.
     */
    final void setKeyerDlgBounds(Point location, Dimension size) {
       keyerDlgLocation = location;
       keyerDlgSize = size;
    }

    final void setEntryKeyerBounds(Point location, Dimension size) {
       entryKeyerLocation = location;
       entryKeyerSize = size;
    }

    private void miniKeyerButton_actionPerformed(ActionEvent e) {
       showEntryKeyer();
    }

    /**
     * Creates the edit dialog on demand. The second null check is needed because the creation call
     * can leave the dialog unset.
     */
    final void showEntryKeyer() {
        //if the dialog doesn't exist ask it to create
        if (editEntryDlg == null) {
            newEntry(false);
        }	    
        if (editEntryDlg != null)  {
            if (editEntryDlg.keyerDialog != null) {
                editEntryDlg.keyerDialog.requestFocus();
             }
            else {
                editEntryDlg.showKeyer();
            }
            editEntryDlg.keyerDialog.inputField.requestFocus();
        }
    }

    final void closeEntryKeyer() {
        if (editEntryDlg != null && editEntryDlg.keyerDialog != null) {
            editEntryDlg.keyerDialog.dispose();
            editEntryDlg.keyerDialog = null;
        }
    }

    // Actions of menu items.
    final void menuHelpRegister_actionPerformed(
        ActionEvent event)
    {
        RegistrationDialog dialog = new RegistrationDialog(this,            // parent frame
            bundle.getString("jLog_Registration"), // title
            true);                    // modal status

        Dimension dlgSize = dialog.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        // The dialog is centred over the frame. A frame of 800x600 at (100,50) with a 400x300
        // dialog gives (300,200). A dialog larger than the frame lands above and left of the
        // frame's corner.
        dialog.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        // Focus is requested before show, because show on a modal dialog blocks until it closes.
        dialog.codeField.requestFocus();
        dialog.show();
    }

    final void menuEntryAddRemark_actionPerformed(
        ActionEvent event)
    {
        int rows = logTable.getSelectedRowCount();

        // Without a selected row nothing is shown.
        if(rows > 0)
        {
            // Set up modeless dialog.
            if(remarkDlg == null)
            {
                // The remark dialog is created once and reused on later calls.
                remarkDlg = new RemarkDialog(this,
                    bundle.getString("jLog_Add_Remark"), // title
                    false);                    // modal status
            }

            Dimension dlgSize = remarkDlg.getPreferredSize();
            Dimension frmSize = getSize();
            Point location = getLocation();

            remarkDlg.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                          (frmSize.height - dlgSize.height) / 2 + location.y);

            remarkDlg.okButton.addActionListener(new RemarkDlgOkButtonActionRelay(this));

            remarkDlg.show();
        }
    }

    final void remarkDlgOkButton_actionPerformed(
        ActionEvent event)
    {
        // The dialog values are read before dispose; after that only the local copies are used.
        String newRemark = remarkDlg.configField.getText().trim();
        boolean appendAfter = remarkDlg.appendButton.isSelected();
        remarkDlg.dispose();

        int selectedCount = logTable.getSelectedRowCount();

        if(selectedCount > 0)
        {
            // The indices are captured before clearSelection, which would otherwise leave
            // getSelectedRows empty.
            int[] selectedRows = logTable.getSelectedRows();
            logTable.clearSelection();

            for(int srow = 0; srow < selectedCount; srow++)
            {
                // Selected indices are view rows and are turned into model rows with logSorter.modelIndex before logModel
                // is read.
                int row = logSorter.modelIndex(selectedRows[srow]);
                String remarks = 
                    (String)logModel.getValueAt(row, 12);

                // Column 12 holds the remarks. An empty cell gets the new remark alone. Otherwise
                // the two are joined with ", ", so "QSL sent" plus "via buro" with appendAfter
                // becomes "QSL sent, via buro".
                if(remarks.length() == 0)
                {
                    logModel.setValueAt(newRemark, row, 12);
                }
                else
                {
                    // If there are already remarks, then let the user choose
                    // whether to put the new remark behind or in front of old
                    // remarks.
                    if(appendAfter)
                    {
                        logModel.setValueAt(remarks + ", " +
                            newRemark, row, 12);
                    }
                    else
                    {
                        logModel.setValueAt(newRemark + ", " +
                            remarks, row, 12);
                    }
                }
            }
        }
    }

    final void menuViewSearch_actionPerformed(
        ActionEvent event)
    {
        // Reset quick access text field content.
        searchTextField.setText(emptyText);

        // Set up modeless dialog.
        filterDlg = new FilterDialog(this,
            bundle.getString("jLog_Advanced_Search"), // title
            false);                    // modal status

        Dimension dlgSize = filterDlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        filterDlg.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        filterDlg.okButton.addActionListener(new FilterDlgOkButtonActionRelay(this));

        filterDlg.show();
    }

    final void filterDlgOkButton_actionPerformed(
        ActionEvent event)
    {
        String callText = filterDlg.callsignField.getText();

        // An empty call field is searched as "*", so the search always runs.
        if(callText.length() == 0)
        {
            callText = "*";
        }

        String dateOp = (String)filterDlg.dateOpCombo.getSelectedItem();
        String fromDate = LogTableModel.parseDate(
            filterDlg.dateField1.getText());
        String toDate = LogTableModel.parseDate(
            filterDlg.dateField2.getText());
        String bandOp = (String)filterDlg.frequencyOpCombo.getSelectedItem();
        String fromBand = (String)filterDlg.frequencyCombo.getSelectedItem();
        String toBand = (String)filterDlg.frequencyCombo2.getSelectedItem();
        String mode = (String)filterDlg.modeCombo.getSelectedItem();
        String location = emptyText;

        if(filterDlg.locationField.getText().length() > 0)
        {
            location = filterDlg.locationField.getText();
        }

        // Destroy dialog.
        filterDlg.dispose();

        if(callText.length() > 0)
        {
            findMatchingEntries(-1, callText.toUpperCase(),
                dateOp, fromDate, toDate,
                bandOp, fromBand,
                toBand, mode, location);

            logTable.clearSelection();

            // The first result row is selected and focused, so the keyboard works in the result
            // table at once.
            if(previousTable.getRowCount() > 0)
            {
                previousTable.clearSelection();
                previousTable.addRowSelectionInterval(0, 0);
                previousTable.requestFocus();
            }
        }
    }

    final void advButton_actionPerformed(
        ActionEvent event)
    {
        menuViewSearch_actionPerformed(null);
    }

    final void menuViewModes_actionPerformed(
        ActionEvent event)
    {
        ModesDialog dialog = new ModesDialog(this, // parent frame
            bundle.getString("jLog_Modes"), // title
            false);                             // modal status

        Dimension dlgSize = dialog.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        dialog.setLocation((frmSize.width - dlgSize.width) / 2  + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        dialog.show();
    }

    final void menuViewContestId_actionPerformed(
        ActionEvent event)
    {
        ContestIdDialog dialog = new ContestIdDialog(this,
                        bundle.getString("jLog_ContestId"),
                        false);

        Dimension dlgSize = dialog.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        dialog.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        dialog.show();
    }

    // Fills the look and feel menu; GTK is offered on Linux with Java 1.4.2 or later.
    private final void fillLookAndFeelMenu()
    {
        UIManager.LookAndFeelInfo[] infos = UIManager.
                                              getInstalledLookAndFeels();

        int count = infos.length;

        // The same test is repeated at 391, so the array has exactly one spare slot, at index
        // infos.length, for the GTK item. The version check is a string comparison.
        if(osName.startsWith("Linux") && javaVersion.compareTo("1.4.2") >= 0)
        {
            count++;
        }

        JMenuItem[] lafMenuItems = new JMenuItem[count];
        int i;

        for(i = 0; i < infos.length; i++)
        {
            String laf = infos[i].getName();

            // Metal is shown as "Java", and lookAndFeelItem_actionPerformed maps it back before looking up the installed entry.
            if(laf.equals("Metal"))
            {
                laf = "Java";
            }

            lafMenuItems[i] = new JMenuItem();
            menuFileLAF.add(lafMenuItems[i]);

            lafMenuItems[i].setText(laf);
            lafMenuItems[i].setActionCommand(laf);
            lafMenuItems[i].addActionListener(new MenuItemListener(this));

        }

        if(osName.startsWith("Linux") && javaVersion.compareTo("1.4.2") >= 0)
        {
            String gtkName = "GTK";

            lafMenuItems[i] = new JMenuItem();
            menuFileLAF.add(lafMenuItems[i]);

            lafMenuItems[i].setText(gtkName);
            lafMenuItems[i].setActionCommand(gtkName);
            lafMenuItems[i].addActionListener(new OptionListener(this));
        }

    }

    final void lookAndFeelItem_actionPerformed(
        ActionEvent event)
    {
        String cmd = event.getActionCommand();

        if(cmd.equals("Java"))
        {
            cmd = "Metal";
        }

        UIManager.LookAndFeelInfo[] infos = UIManager.
                                              getInstalledLookAndFeels();
        boolean found = false;

        for(int i = 0; i < infos.length; i++)
        {
            // Matching uses startsWith on the installed name, so a command that merely begins with
            // a name also selects it.
            if(cmd.startsWith(infos[i].getName()))
            {
                found = true;

                try
                {
                    UIManager.setLookAndFeel(infos[i].getClassName());
                    saveLookAndFeel(infos[i].getClassName());
                }
                catch(Exception e)
                {
                    JOptionPane.showMessageDialog(this,
                        e.getLocalizedMessage(),
                        bundle.getString("Error"), JOptionPane.
                                                       ERROR_MESSAGE);
                }
            }
        }

        // GTK is set by class name only when no installed look and feel matched the command.
        if(!found && cmd.equals("GTK") && javaVersion.compareTo("1.4.2") >= 0)
        {
            try
            {
                String laf =
                    "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";

                UIManager.setLookAndFeel(laf);
                saveLookAndFeel(laf);
            }
            catch(Exception e)
            {
                JOptionPane.showMessageDialog(this,
                    e.getLocalizedMessage(),
                    bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
            }
        }

        // The whole component tree of the main frame is refreshed, so already built windows pick
        // up the new look and feel.
        SwingUtilities.updateComponentTreeUI(mainLogFrame);

        addTableHeaderListeners();
    }

    // Stores the class name of the chosen look and feel.
    private void saveLookAndFeel(
        String laf)
    {
        try
        {
            // The path is relative to the working directory, and each call replaces the file's
            // content.
            OutputStream out =
                new FileOutputStream("conf/LAF.1");

            DataOutputStream fieldOut =
                new DataOutputStream(out);

            // writeBytes keeps only the low 8 bits of each char and adds no length or line end, so
            // the file holds just the class name.
            fieldOut.writeBytes(laf);

            fieldOut = null;
            out.close();
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(this, bundle.getString("IO_Error_file_ (#11)") +
                e.getLocalizedMessage(),
                bundle.getString("jLog_Warning"),
                JOptionPane.WARNING_MESSAGE);
        }
    }

    final void menuToolsVerify_actionPerformed(
        ActionEvent event)
    {
        VerifyLogDialog dialog = new VerifyLogDialog(this,                       // parent frame
            bundle.getString("jLog_Verify"),        // title
            true);						   // modal status

        Dimension dlgSize = dialog.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        dialog.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        dialog.show();
    }

    final void mainPopupOpen_actionPerformed(
        ActionEvent event)
    {
        menuEntryOpen_actionPerformed((ActionEvent)null);
    }

    final void newButton_actionPerformed(
        ActionEvent event)
    {
        menuEntryNew_actionPerformed(null);
    }

    final void mainPopupInsert_actionPerformed(
        ActionEvent event)
    {
        menuEntryInsert_actionPerformed(null);
    }

    final void mainPopupDelete_actionPerformed(
        ActionEvent event)
    {
        menuEntryDelete_actionPerformed((ActionEvent)null);
    }

    final void mainPopupAddRemark_actionPerformed(
        ActionEvent event)
    {
        menuEntryAddRemark_actionPerformed(null);
    }

    final void menuEntrySetConf_actionPerformed(
        ActionEvent event)
    {
        mainPopupSetConf_actionPerformed(null);
    }

    final void mainPopupAuto_actionPerformed(
        ActionEvent event)
    {
        // These three handlers keep each pair of check box items in the same state.
        autoCheckBoxMenuItem.setSelected(mainPopupAuto.isSelected());
    }

    final void mainPopupEdit_actionPerformed(
        ActionEvent event)
    {
        editCheckBoxMenuItem.setSelected(mainPopupEdit.isSelected());
    }

    final void mainPopupEditSr_actionPerformed(
        ActionEvent event)
    {
        editRsCheckBoxMenuItem.setSelected(mainPopupEditSr.isSelected());
    }

    final void menuViewColumns_actionPerformed(
        ActionEvent event)
    {
        ColumnsDialog dlg = new ColumnsDialog(this, bundle.getString("jLog_Setup_Fields"), false);

        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        dlg.show();
    }

    final void menuFileSetup_actionPerformed(
        ActionEvent event)
    {
        ColumnSetupDialog dlg = new ColumnSetupDialog(this, bundle.getString("jLog_Column_Setup"),
            false);

        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        dlg.show();
    }

    // Submits the selected QSOs to eQSL.cc or LoTW.
    final void submitSelectedEntries(
        ActionEvent event)
    {
        boolean lotw = true;

        // LoTW is the default. Only an action command containing "eqsl" in any letter case selects
        // eQSL, so the eQSL and LoTW items choose the service purely through their command text.
        if(event.getActionCommand().toLowerCase().indexOf("eqsl") >= 0)
        {
            lotw = false;
        }

        // Abort unless the profile allows the chosen service.
        if(lotw == false && !profile.isEqslMan())
        {
            return;
        }

        if(lotw == true && !profile.isLotwMan())
        {
            return;
        }

        int[] selectedRows = logTable.getSelectedRows();
        String config = emptyText;

        StringBuffer qsos = null;

        if(lotw == true)
        {
            qsos = new StringBuffer(); 
        }

        for(int i = 0; i < selectedRows.length; i++)
        {
            // Calculate model row index.
            int mRow = logSorter.modelIndex(selectedRows[i]);
            String newConfig = 
                (String)logModel.getValueAt(mRow, 6);

            // The first selected row fixes the config (column 6). LoTW requires every later row to
            // carry the same value, and eQSL does not check it.
            if(config.length() == 0)
            {
                config = newConfig;
            }

            if(lotw == true && config.equals(newConfig) == false)
            {
                JOptionPane.showMessageDialog(this,
                   bundle.getString("Sel_diff_conf_"),
                   bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
                return;
            }

            String date = (String)logModel.getValueAt(mRow, 0);

            String frequency = 
                (String)logModel.getValueAt(mRow, 3);
            String band = AdifFile.frequencyToBandName(frequency);

            String currentTime = 
                (String)logModel.getValueAt(mRow, 1);

            currentTime = AdifFile.toAdifTime(currentTime);

            String call = 
                (String)logModel.getValueAt(mRow, 2);

            String trMode = 
                (String)logModel.getValueAt(mRow, 4);

            String rstSent = 
                (String)logModel.getValueAt(mRow, 7);

            // An RST over 8 characters aborts the whole run. The two checks differ only in the
            // dialog title.
            if(rstSent.length() > 8 && lotw)
            {
                JOptionPane.showMessageDialog(this,
                    bundle.getString("Illegal_RST_field"),
                    bundle.getString("lotw_Submission"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }

            if(rstSent.length() > 8 && lotw == false)
            {
                JOptionPane.showMessageDialog(this,
                    bundle.getString("Illegal_RST_field"),
                    bundle.getString("eQSL_Submission"),
                    JOptionPane.ERROR_MESSAGE);
                return;
            }

            String remark = logModel.getAdditional(mRow, 25);
            StringBuffer message = new StringBuffer();
            // messageLength starts at the stored length and is the value written into the QSLMSG tag. The
            // percent escapes below make message longer but never change messageLength.
            int messageLength = remark.length();

            for(int p = 0; p < remark.length(); p++)
            {
                char c = remark.charAt(p);

                // ";" in the message is stored as a backslash followed by
                // the currency sign.
                if(c == '\\' && remark.charAt(p + 1) == '\u00A4')
                {
                    // The stored pair becomes one escaped semicolon: p skips the currency sign and
                    // messageLength drops by one. The QSLMSG length therefore counts message characters,
                    // not encoded ones. For example, a remark "a\¤b" has length 4, so messageLength is 3
                    // and message is "a%3Bb".
                    message.append("%3B");
                    p++;
                    messageLength--;
                }
                // Keep any other backslash as is.
                else
                {
                    if(c == '\\' && remark.charAt(p + 1) != '\u00A4')
                    {
                        message.append('\\');
                    }
                    // URL encoding for the <QSLMSG> comment.
                    else
                    {
                        // These four ranges cover every printable ASCII character except letters
                        // and digits, from '!' up to 127. Each becomes "%" plus two lowercase hex
                        // digits, so ',' (0x2C) becomes "%2c". The space itself and characters at
                        // or above 128 are appended unchanged.
                        if(c > ' ' && c < '0')
                        {
                            message.append("%" + Integer.
                                toHexString(c));
                        }
                        else if(c > '9' && c < 'A')
                        {
                            message.append("%" + Integer.
                                toHexString(c));
                        }
                        else if(c > 'Z' && c < 'a')
                        {
                            message.append("%" + Integer.
                                toHexString(c));
                        }
                        else if(c > 'z' && c < 128)
                        {
                            message.append("%" + Integer.
                                toHexString(c));
                        }
                        else
                        {
                            message.append(c);
                        }
                    }
                }
            }

            // Frequency for the <FREQ> field.
            String freq =
                logModel.getAdditional(mRow, 12);

            // Fall back to the band column if no frequency is stored.
            if(freq.length() == 0)
            {
                // The fallback uses the raw band column, while BAND uses the value converted by
                // B.J.
                freq = frequency;
            }

            // eQSL gets a fresh buffer per QSO, because each record is sent on its own. For LoTW
            // the single buffer made at 620 collects every selected record.
            if(lotw == false)
            {
                qsos = new StringBuffer();
            }

            // The tag declares a date of exactly 8 characters, so B.D(date) must yield 8
            // characters or the record is malformed.
            qsos.append("<QSO_DATE:8:d>" + AdifFile.toAdifDate(date));
            // Every field is written as <NAME:length>value, with length taken from
            // String.length(), so the value must not be padded or trimmed afterwards.
            qsos.append(" <TIME_ON:" + currentTime.length() + ">" +
                currentTime);
            qsos.append(" <CALL:" + call.length() + ">" +
                call);		
            qsos.append(" <BAND:" + band.length() + ">" +
                band);
            qsos.append(" <MODE:" + trMode.length() + ">" +
                trMode);
            qsos.append(" <RST_SENT:" + rstSent.length() + ">" +
                rstSent);
            qsos.append(" <FREQ:" + freq.length() + ">" +
                freq);

            if((remark.length() > 0))
            {
                // QSLMSG starts on a new line and appears only for a non-empty remark.
                qsos.append("\r\n <QSLMSG:" + messageLength + ">" +
                    message);
            }

            // EOR closes each record, and the CRLF separates records in the LoTW buffer.
            qsos.append(" <EOR>\r\n");

            // For eQSL each record is handed to submitToEqsl as soon as it is built. If a later row
            // fails the RST check, the earlier rows have already been submitted.
            if(!lotw)
            {
                submitToEqsl(mRow, qsos.toString());
            }
        }

        // LoTW gets one call with all records, the shared config and the selected rows. An error
        // return inside the loop means nothing reaches this call.
        if(lotw)
        {
            submitToLotw(qsos.toString(), config,
                selectedRows);		
        }
    }

    final void menuEntrySubmit_actionPerformed(
        ActionEvent event)
    {
        submitSelectedEntries(event);
    }

    final void submitLotw_actionPerformed(
        ActionEvent event)
    {
        submitSelectedEntries(event);
    }

    static final void setDateFormat(
        int format)
    {
        dateFormat = format;
    }

    private static final int getDateFormat()
    {
        return dateFormat;
    }

    final void menuViewFind_actionPerformed(
        ActionEvent event)
    {
        findDlg = new InputDialog(this, bundle.getString("jLog_Find"), true);

        Dimension dlgSize = findDlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        findDlg.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        findDlg.okButton.addActionListener(new MainLogFrameMenuForwarder(this));
        findDlg.textField.addActionListener(new MainLogFrameMenuItemRelay(this));

        // The previous search text is preselected, so typing replaces it.
        if(searchText.length() > 0)
        {
            findDlg.textField.setText(searchText);
            findDlg.textField.setSelectionStart(0);
            findDlg.textField.setSelectionEnd(searchText.length());
        }

        findDlg.show();
    }

    final void findDlgOkButton_actionPerformed(
        ActionEvent event)
    {
        // The text is kept in the field so a later find-next call reuses it.
        searchText = findDlg.textField.getText();
        findDlg.dispose();
        menuViewFindNext_actionPerformed(event);
    }

    final void menuViewFindNext_actionPerformed(
        ActionEvent event)
    {
        int rows = logTable.getRowCount();
        int foundRow = -1;

        // The rows are searched as the view shows them, from the row after the selection (from
        // the top with none) to the end of the table; each is looked up at its model row.
        for(int row = logTable.getSelectedRow() + 1; (row < rows) && (foundRow < 0); row++)
        {
            int modelRow = logSorter.modelIndex(row);
            if(logModel.findText(modelRow, modelRow + 1, searchText) == modelRow)
            {
                foundRow = row;
            }
        }

        // A negative result leaves the selection and scroll position unchanged.
        if(foundRow >= 0)
        {
            logTable.setRowSelectionInterval(foundRow, foundRow);
            findMatchingEntries(logSorter.modelIndex(foundRow), emptyText, emptyText, emptyText,
              emptyText, emptyText, emptyText, emptyText,
              emptyText, emptyText);

            int height = logTable.getRowHeight();
            int offset = height * foundRow;
            Rectangle visibleRect = new Rectangle(foundRow,
                                                  offset - height,
                                                  200, offset);
            logTable.scrollRectToVisible(visibleRect);
        }
    }

    // System details.
    final void menuSystemInfo_actionPerformed(
        ActionEvent event)
    {
        SystemInfoDialog dlg = new SystemInfoDialog(this,
            bundle.getString("jLog_System"),
            true);

        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point location = getLocation();

        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + location.x,
                      (frmSize.height - dlgSize.height) / 2 + location.y);

        dlg.show();
    }

    private final void getMultipliersPerBand(
        ActionEvent event)
    {
    }

    // Converts a dotted version string into a comparable number, -1 if it cannot be parsed.
    static final long parseVersion(String version)
    {
        if (version.indexOf('.') < 0) return -1;
        Tokenizer tokenizer = new Tokenizer(version, '.', '\r');
        String token = tokenizer.getNextToken();
        try
        {
            long number = new Long(token).longValue() * 100000000L;
            token = tokenizer.getNextToken();
            if (token.length() > 0)
            {
                if (token.length() == 1) token = "0".concat(token);
                number += (new Long(token).intValue() * 1000000);
            }
            token = tokenizer.getNextToken();
            if (token.length() > 0)
            {
                if (token.length() == 1) token = "0".concat(token);
                number += (new Long(token).intValue() * 10000);
            }
            token = tokenizer.getNextToken();
            if (token.length() > 0)
            {
                if (token.length() == 1) token = "0".concat(token);
                number += (new Long(token).intValue() * 100);
            }
            token = tokenizer.getNextToken();
            if (token.length() > 0)
            {
                if (token.length() == 1) token = "0".concat(token);
                number += (new Long(token).intValue());
            }
            return number;
        }
        catch (NumberFormatException fme)
        {
            return -1;
        }
    }

    final boolean menuCheckUpdate_actionPerformed(ActionEvent e)
    {
        LogEntry[] updateFiles;
        long currentVersion, versionDiff;
        String fileName, url, baseDir;
        int datasize, showConfirm;
        URLConnection connection;
        DataInputStream input;
        currentVersion = parseVersion("4.3.3");

        if (profile.isWarnInternet() && JOptionPane.showConfirmDialog(null, bundle.getString("Make_sure_that_you"), bundle.getString("jLog_Check_for_Update"), JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return true;
        try
        {
            url = profile.getWebHome();
            if (!url.endsWith("/")) url = url + "/";
            connection = new URL(url + "updates.xml").openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setUseCaches(false);

            input = new DataInputStream(connection.getInputStream());
            VersionXmlParser updateFile = new VersionXmlParser(input);
            updateFiles = updateFile.readFiles();
            String messageString = emptyText;
            String newVersion = updateFile.version;
            versionDiff = updateFile.baseNumber;
            versionDiff -= currentVersion;
            if (currentVersion < updateFile.versionNumber)
            {
                showConfirm = JOptionPane.showConfirmDialog(this, new StringBuffer().append(bundle.getString("Anew_major_release_V")).append(updateFile.base).append(bundle.getString("_is_available_for")).toString(), bundle.getString("jLog_Check_for_Update"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                if (showConfirm != JOptionPane.YES_OPTION) return false;
                messageString = emptyText;
            }
            if (versionDiff == 0L)
            {
                // Check result: no newer version
                messageString = bundle.getString("The_current_version");
            }
            else
            {
                if (versionDiff > 0L)
                {
                    showConfirm = JOptionPane.showConfirmDialog(this, new StringBuffer().append(bundle.getString("Start_downloading_an")).append(newVersion).append(")?\n").append(updateFile.description.replaceAll("#xA", "\n")).append("\n").toString(), bundle.getString("jLog_Update_available"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (showConfirm == JOptionPane.OK_OPTION)
                    {
                        for (int i = 0; i < updateFiles.length; i++)
                        {
                            URLConnection updateConnection;
                            String fileNameBak;
                            fileName = updateFiles[i].name;
                            baseDir = updateFiles[i].callsign;
                            if (!baseDir.endsWith("/")) baseDir = baseDir + "/";
                            datasize = updateFiles[i].count;
                            // Only files newer than the installed version are offered
                            if ((double) updateFiles[i].timestamp > currentVersion)
                            {
                                try
                                {
                                    updateConnection = new URL(url + "updates4/" + fileName).openConnection();
                                    updateConnection.setDoInput(true);
                                    updateConnection.setDoOutput(false);
                                    updateConnection.setUseCaches(true);

                                    showConfirm = JOptionPane.showConfirmDialog(this, new StringBuffer().append(bundle.getString("Download_file_")).append(fileName).append(" (").append(datasize).append(bundle.getString("bytes_")).append("\n").append(updateFiles[i].comment.replaceAll("#xA", "\n")).toString());
                                    if (showConfirm == JOptionPane.YES_OPTION)
                                    {
                                        if (datasize > 0)
                                        {
                                            if (progressDlg == null)
                                            {
                                                progressDlg = new ProgressDialog(null, bundle.getString("jLog_Download_update"), true);
                                            }
                                            Dimension dlgSize = progressDlg.getPreferredSize();
                                            Dimension frmSize = this.getSize();
                                            Point p = this.getLocation();
                                            progressDlg.setLocation((frmSize.width - dlgSize.width) / 2 + p.x, (frmSize.height - dlgSize.height) / 2 + p.y);
                                            progressDlg.progressBar.setStringPainted(true);
                                            progressDlg.detailLabel.setText(new StringBuffer().append(datasize).append(bundle.getString("bytes")).toString());
                                            progressDlg.statusLabel.setText(new StringBuffer().append(bundle.getString("Downloading_")).append(fileName).append("'").toString());
                                            downloadThread = new FileDownloadThread(this, updateConnection, fileName, datasize);
                                            downloadThread.start();
                                            progressDlg.show();

                                            File fNewFile = new File("save/NEW-" + fileName);
                                            File fXooldFile = new File("save/" + "XOLD-" + fileName);
                                            File fOldFile = new File(baseDir + fileName);
                                            fileNameBak = "save/" + "OLD-" + fileName;
                                            File fBakFile = new File(fileNameBak);
                                            // Keep the previous backup as XOLD-
                                            if (fBakFile.isFile())
                                            {
                                                fXooldFile.delete();
                                                long lastModified = fBakFile.lastModified();
                                                fBakFile.renameTo(fXooldFile);
                                                fXooldFile.setLastModified(lastModified);
                                            }

                                            File fOo2File = new File("save/OLD-" + fileName);
                                            long lastModified = fOldFile.lastModified();
                                            fOldFile.renameTo(fOo2File);
                                            fOo2File.setLastModified(lastModified);
                                            fNewFile.renameTo(new File(baseDir + fileName));
                                        }
                                    }
                                    if (showConfirm == JOptionPane.CANCEL_OPTION)
                                    {
                                        setCursor(Cursor.DEFAULT_CURSOR);
                                        messageString = bundle.getString("Download_aborted");
                                        break;
                                    }
                                }
                                catch (Exception pe)
                                {
                                    JOptionPane.showMessageDialog(this, pe.getLocalizedMessage(), bundle.getString("jLog_Check_for_Update"), JOptionPane.INFORMATION_MESSAGE);
                                }
                                setCursor(Cursor.DEFAULT_CURSOR);
                                messageString = bundle.getString("Download_complete");
                            }
                        }
                    }
                }
                else
                {
                    messageString = "V " + newVersion + bundle.getString("is_available_but_a") + "4.3.3" + bundle.getString("_is_already_installed");
                }
            }
            if (messageString.length() > 0) JOptionPane.showMessageDialog(this, messageString, bundle.getString("jLog_Check_for_Update"), JOptionPane.INFORMATION_MESSAGE);
            input.close();
            profile.resetUpdateLast();
            profile.save();
        }
        catch (IOException ioe)
        {
            JOptionPane.showMessageDialog(null, ioe.getMessage(), bundle.getString("jLog_Version_Check"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        catch (NoSuchMethodError nsme)
        {
            System.out.println("Upd: Method not found: " + nsme.getLocalizedMessage());
            return false;
        }
        return true;
    }

    final boolean isAutoMode()
    {
        return autoCheckBoxMenuItem.isSelected();
    }

    final void setAutoMode(boolean state)
    {
        autoCheckBoxMenuItem.setSelected(state);
    }

    final void menuSpotLog_actionPerformed(ActionEvent e)
    {
        if (telnetDlg == null || !TelnetDialog.connected)
        {
            telnetDlg = new TelnetDialog(this, bundle.getString("jLog_Spot_Log"), false);
        }
        if (telnetDlgSize == null)
        {
            telnetDlgSize = telnetDlg.getPreferredSize();
        }
        if (telnetDlgLocation == null)
        {
            Dimension frmSize = this.getSize();
            Point p = this.getLocation();
            telnetDlgLocation = new Point((frmSize.width - telnetDlgSize.width) / 2 + p.x, (frmSize.height - telnetDlgSize.height) / 2 + p.y);
        }
        telnetDlg.setLocation(telnetDlgLocation);
        telnetDlg.setSize(telnetDlgSize);
        telnetDlg.visitButton.addActionListener(new TelnetDlgVisitButtonActionRelay(this));
        telnetDlg.show();
    }

    final void telnetDlgVisitButton_actionPerformed(ActionEvent e)
    {
        telnetDlgLocation = telnetDlg.getLocation();
        telnetDlgSize = telnetDlg.getSize();
        telnetDlg.dispose();
    }

    final void tuneRadio(String freqText)
    {
        if (freqText.length() > 0)
        {
            // Frequency in kHz; a decimal point means the entry is in MHz
            double factor = 1.;
            if (freqText.indexOf('.') > 0) factor = 1000.;
            double frequency = new Double(freqText) * factor;

            if (freqText.length() > 0 && radioFrame != null)
            {
                RadioLink.setFrequency(new Integer((int) frequency));
                showFrequency(RadioLink.getCurrentFrequency());
            }
            else
            {
                JOptionPane.showMessageDialog(null, bundle.getString("No_entry_selected"), bundle.getString("jLog_Spot_Log"), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    final void menuSpotVisit_actionPerformed(ActionEvent e)
    {
        tuneRadio(telnetDlg.getSelectedValue());
    }

    final void menuSpotReconn_actionPerformed(ActionEvent e)
    {
        telnetDlg.connect();
    }

    final void menuSpotDisc_actionPerformed(ActionEvent e)
    {
        telnetDlg.onQuit(e);
    }

    static final void setDxcConnected(boolean state)
    {
        mainLogFrame.dxcConnectedCheck.setSelected(state);
    }

    final void dxcConnectedCheck_actionPerformed(ActionEvent e)
    {
        if (!dxcConnectedCheck.isSelected()) telnetDlg.disconnect();
        else if (!telnetDlg.connect()) dxcConnectedCheck.setSelected(false);
    }

    final void menuEntryQslMgr_actionPerformed(ActionEvent e)
    {
        int row = logSorter.modelIndex(logTable.getSelectedRow());
        String callsign = logModel.getValueAt(row, 2).toString();
        String[] qsl = qslDb.lookupCallsigns(callsign);
        LookupDialog dlg = new LookupDialog(this, bundle.getString("jLog_AA0AA_QSL"), true);
        dlg.searchField.setText(callsign);
        for (int i = 0; i < qsl.length && qsl[i] != null; i++)
        {
            dlg.resultModel.incrementRowCount();
            dlg.resultModel.setValueAt(qsl[i], i, 0);
        }
        int h = dlg.resultModel.getRowCount();
        Dimension tableSize = new Dimension(450, h * dlg.resultTable.getRowHeight());
        dlg.resultTable.setSize(tableSize);
        dlg.resultTable.setPreferredSize(tableSize);

        h = (h < 3) ? 3 : h;
        Dimension dlgSize = dlg.getPreferredSize();
        dlg.setSize(new Dimension(450, h * dlg.resultTable.getRowHeight() + 148));
        Dimension frmSize = this.getSize();
        Point p = this.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + p.x, (frmSize.height - dlgSize.height) / 2 + p.y);
        dlg.show();
    }

    final void mainPopupQslMgr_actionPerformed(ActionEvent e)
    {
        LookupDialog dlg = new LookupDialog();
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point p = this.getLocation();
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + p.x, (frmSize.height - dlgSize.height) / 2 + p.y);
        dlg.show();
    }

    final void menuToolsQslMgr_actionPerformed(ActionEvent e)
    {
        menuEntryQslMgr_actionPerformed(null);
    }

    final void lookupQrz(String call)
    {
        if (qrzLookup == null) qrzLookup = new QrzLookup();
        if (call.length() > 2)
        {
            try
            {
                // Send a query string to QRZ
                qrzLookup.fetchDetails(call);
            }
            catch (Exception ex)
            {
                System.out.println("Unknown host");
            }

            if (qrzDlg == null)
            {
                qrzDlg = new LogDialog(this, bundle.getString("jLog_QRZ_lookup"), false);
                qrzDlg.getPreferredSize();
                Dimension frmSize = this.getSize();
                Point p = this.getLocation();
                qrzDlg.setLocation((frmSize.width + p.x) - 75 + 20, p.y);
            }
            qrzDlg.lookupCallField.setText(call);
            qrzDlg.callsignField.setText(QrzLookup.callsign);
            qrzDlg.prevField.setText(QrzLookup.previouslyCall);
            qrzDlg.nameField.setText(QrzLookup.name);
            qrzDlg.addr1Field.setText(QrzLookup.addr1);
            qrzDlg.addr2Field.setText(QrzLookup.addr2);
            qrzDlg.countyField.setText(QrzLookup.county);
            qrzDlg.stateField.setText(QrzLookup.state);
            qrzDlg.countryField.setText(QrzLookup.country);
            qrzDlg.latField.setText(QrzLookup.latitude);
            qrzDlg.latLonField.setText(QrzLookup.longitude);
            qrzDlg.lonField.setText(QrzLookup.latitudeRaw);
            qrzDlg.lonFieldAlt.setText(QrzLookup.longitudeRaw);
            qrzDlg.gridField.setText(QrzLookup.grid);
            qrzDlg.webField.setText(QrzLookup.homePage);
            qrzDlg.updatedField.setText(QrzLookup.qrzUpdated);
            if (javaVersion.startsWith("1.5") || javaVersion.startsWith("1.6"))
            {
                qrzDlg.setAlwaysOnTop(Profile.entryOnTop);
                qrzDlg.onTopCheckBox.setSelected(Profile.entryOnTop);
            }
            qrzDlg.setVisible(true);
        }
        if (editEntryDlg != null) editEntryDlg.requestFocus();
    }

    final void menuEntryQrz_actionPerformed(ActionEvent e)
    {
        int row = logSorter.modelIndex(logTable.getSelectedRow());
        String callsign = logModel.getValueAt(row, 2).toString();
        if (callsign.length() > 2)
        {
            lookupQrz(callsign);
        }
    }

    final void mainPopupQrz_actionPerformed(ActionEvent e)
    {
        menuEntryQrz_actionPerformed(null);
    }

    private final void clearToolTips()
    {
        newButton.setToolTipText(null);
        saveButton.setToolTipText(null);
        backupButton.setToolTipText(null);
        presetButton.setToolTipText(null);
        keyerToggleButton.setToolTipText(null);
        miniKeyerButton.setToolTipText(null);
        clockToggleButton.setToolTipText(null);
        recalcButton.setToolTipText(null);
        exitButton.setToolTipText(null);
        shortPathDirectionLabel.setToolTipText(null);
        shortPathDistanceLabel.setToolTipText(null);
        longPathDirectionLabel.setToolTipText(null);
        longPathDistanceLabel.setToolTipText(null);
        setCountryButton.setToolTipText(null);
        continentField.setToolTipText(null);
        prevCountryRadioButton.setToolTipText(null);
        prevStationRadioButton.setToolTipText(null);
        advButton.setToolTipText(null);
        countryTable.setToolTipText(null);
    }

    private final void restoreToolTips()
    {
        newButton.setToolTipText(addEntryText);
        saveButton.setToolTipText(saveText);
        backupButton.setToolTipText(backupText);
        presetButton.setToolTipText(setDefaultsText);
        keyerToggleButton.setToolTipText(keyerText);
        miniKeyerButton.setToolTipText(miniKeyerText);
        clockToggleButton.setToolTipText(clockText);
        recalcButton.setToolTipText(recalcText);
        exitButton.setToolTipText(exitText);
        shortPathDirectionLabel.setToolTipText(shortPathDirectionText);
        shortPathDistanceLabel.setToolTipText(shortPathDistanceText);
        longPathDirectionLabel.setToolTipText(longPathDirectionText);
        longPathDistanceLabel.setToolTipText(longPathDistanceText);
        setCountryButton.setToolTipText(setCountryText);
        continentField.setToolTipText(continentText);
        prevCountryRadioButton.setToolTipText(prevCountryText);
        prevStationRadioButton.setToolTipText(prevStationText);
        advButton.setToolTipText(advancedSearchText);
        countryTable.setToolTipText(workedConfirmedText);
    }

/** Looks up the given call and shows the result in the lookup window, creating it on first use. */
  final void lookupFcc(String call) {
    // The shared XC is created once and reused for every lookup.
    if (fccLookup == null) fccLookup = new CallsignLookup();
    // Calls of two characters or fewer are not looked up, but focus still returns to the edit
    // dialog.
    if (call.length() > 2) {
      fccLookup.lookup(call);

      // The lookup window is built and placed only once; later calls reuse it and keep wherever
      // the user moved it.
      if (fccDlg == null) { // if not already created
        fccDlg = new CallsignLookupDialog(this, bundle.getString("jLog_UALR_FCC"), false);
        fccDlg.getPreferredSize();
        Dimension lookupWindowSize = this.getSize();
        Point lookupWindowLocation = this.getLocation();
        // The window is placed to the right of this frame, overlapping it by 55 pixels: a frame at
        // x=100 with width 800 puts the window at x=845.
        fccDlg.setLocation(lookupWindowSize.width + lookupWindowLocation.x - 55, lookupWindowLocation.y);
      }

      fccDlg.resultPane.setText(fccLookup.getText());
      fccDlg.resultPane.setSelectionStart(0);
      fccDlg.resultPane.setSelectionEnd(0);  // show the start of the text
      // setAlwaysOnTop is applied only when javaVersion starts with "1.5" or "1.6"; other values leave the
      // window's setting unchanged.
      if (javaVersion.startsWith("1.5") || javaVersion.startsWith("1.6")) {
        fccDlg.setAlwaysOnTop(Profile.entryOnTop);
        fccDlg.onTopCheckBox.setSelected(Profile.entryOnTop);
      }
      fccDlg.setVisible(true);
    }
    // Focus goes back to the open edit dialog even when no lookup was made.
    if (editEntryDlg != null) editEntryDlg.requestFocus();
  }

  final void menuEntryFcc_actionPerformed(ActionEvent e) {
    int callIdx = 2;
    // Column 2 of the model holds the call; logSorter.modelIndex turns the selected table row into its model row.
    String call = logModel.getValueAt(logSorter.modelIndex(logTable.getSelectedRow()), callIdx).toString();
    if (call.length() > 2) lookupFcc(call);
  }

  final void mainPopupFcc_actionPerformed(ActionEvent e) {
    menuEntryFcc_actionPerformed(null); // query callsign
  }

  final void menuFileReplace_actionPerformed(ActionEvent e) {
    ReplaceDialog dlg = new ReplaceDialog(this, bundle.getString("jLog_Replace_in"), true);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension mySize = this.getSize();
    Point myLocation = this.getLocation();

    // Centers the dialog over this frame: a frame of 800x600 at (100,50) and a dialog of 300x200
    // give (350,250).
    dlg.setLocation( (mySize.width - dlgSize.width) / 2 + myLocation.x,
                   (mySize.height - dlgSize.height) / 2 + myLocation.y);

    dlg.show();
  }

  /**
   * Frequencies below 1000 are passed on as 0. This sets the frequency before the mode.
   */
  final void frequencyLabel_mouseClicked(MouseEvent e) {
    if (radioFrame != null) {
      if (RadioLink.isRadioOnline) {
        int frequency = RadioLink.getCurrentFrequency();
        if (frequency < 1000) {
          frequency = 0;
        }
        mainLogFrame.showFrequency(frequency);
        mainLogFrame.showMode(RadioLink.getCurrentMode());
      }
    }
  }

  /**
   * Same as frequencyLabel_mouseClicked, but sets the mode before the frequency.
   */
  final void modeLabel_mouseClicked(MouseEvent e) {
    if (radioFrame != null) {
      if (RadioLink.isRadioOnline) {
        mainLogFrame.showMode(RadioLink.getCurrentMode());
        int frequency = RadioLink.getCurrentFrequency();
        if (frequency < 1000) {
          frequency = 0;
        }
        mainLogFrame.showFrequency(frequency);
      }
    }
  }

  final void spotFreqLabel_mouseClicked(MouseEvent e) {
    if (telnetDlg != null) {
      tuneRadio(spotFreqLabel.getText());
    }
  }

  // table row showing the given model row, or the row count if there is none
  private final int toViewRow(int modelRow) {
    int rowCount = logTable.getRowCount();
    int viewRow = 0;

    // Linear search over all table rows. If no row maps to modelRow, the result equals the row count,
    // e.g. 3 for a 3-row table, so callers must check it before use.
    for( ; viewRow < rowCount && modelRow != logSorter.modelIndex(viewRow); viewRow++) {
    }

    return viewRow;
  }

  // model row for the given table row
  final int toModelRow(int row) {
    return logSorter.modelIndex(row);
  }

  public final void menuViewBands_actionPerformed(ActionEvent e) {
    BandTableDialog dlg = new BandTableDialog(this, bundle.getString("jLog_Bands_overview"), true);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension mySize = this.getSize();
    Point myLocation = this.getLocation();
    dlg.setLocation( (mySize.width - dlgSize.width) / 2 + myLocation.x,
                   (mySize.height - dlgSize.height) / 2 + myLocation.y);
    dlg.show();
  }

  public final void menuToolsQsoNumber_actionPerformed(ActionEvent e) {
    ReNumberDialog dlg = new ReNumberDialog(this, bundle.getString("jLog_set_qso_no"), true);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension mySize = this.getSize();
    Point myLocation = this.getLocation();
    dlg.setLocation( (mySize.width - dlgSize.width) / 2 + myLocation.x,
                   (mySize.height - dlgSize.height) / 2 + myLocation.y);
    dlg.show();
  }

  final void menuFilePrint_actionPerformed(ActionEvent e) {
    int rows = logTable.getRowCount();
    // javaVersion is compared as text, character by character, so "1.4.2" is not less than "1.3".
    if (javaVersion.compareTo("1.3") < 0) {
      JOptionPane.showMessageDialog(this, bundle.getString("Only_1_3_"), bundle.getString("jLog_Error"), JOptionPane.ERROR_MESSAGE);
    }
    else {
      // A new GP is created and started on every call; with an empty table nothing happens.
      if (rows > 0) {
        tablePrinter = new LogTablePrinter();
        tablePrinter.start();
      }
    }
  }

  final void menuToolsGeoCalc_actionPerformed(ActionEvent e) {
    ProfileDialog dlg = new ProfileDialog(this, bundle.getString("GeoCalc"), true);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension mySize = this.getSize();
    Point myLocation = this.getLocation();
    dlg.setLocation( (mySize.width - dlgSize.width) / 2 + myLocation.x,
                   (mySize.height - dlgSize.height) / 2 + myLocation.y);
    dlg.show();
  }

  private final String getPoint(String adifField) {
    return emptyText;
  }

  final void menuToolsEqslSync_actionPerformed(ActionEvent e) {
    int answer = JOptionPane.showConfirmDialog(this, bundle.getString("Sync_with_eQSL") + profile.getEqslUser() + "'?\r\n" + bundle.getString("Please_backup_"), "jLog eQSL Inbox Sync", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // Ready to continue
    if (answer == 0) { // yes try to continue
      // Both profile.getEqslUser() and profile.getEqslPassword() must be non-empty; otherwise only an error message is
      // shown.
      if ( (profile.getEqslUser().length() > 0) && profile.getEqslPassword().length() > 0) {
        retrieveFromEqsl();
      }
      else {
        JOptionPane.showMessageDialog(this, bundle.getString("miss_nm_pw_"), bundle.getString("jLog_Error"), JOptionPane.QUESTION_MESSAGE);
      }
    }
  }

/** Open dialog to import eQSL 'outbox' ADIF file */
  final void menuToolsEqslImport_actionPerformed(ActionEvent e) {
    int answer = JOptionPane.showConfirmDialog(this, bundle.getString("Imp_eQSL_") + profile.getEqslUser() + "'?\r\n" + bundle.getString("Please_backup_"), "jLog eQSL Outbox Import eQSL status", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // Ready to continue
    if (answer == 0) { // yes try to continue
      // A new dialog is built on each call. importDlgFileChooser_actionPerformed reads importDlg, so this assignment must
      // happen before the chooser can fire.
      importDlg = new FileChooserDialog(this, bundle.getString("jLog_Import_ADIF"), false);

      Dimension size = importDlg.getPreferredSize();
      Dimension parent_size = this.getSize();
      Point parent_loc = this.getLocation();

      importDlg.setLocation( (parent_size.width - size.width) / 2 + parent_loc.x,
                             (parent_size.height - size.height) / 2 + parent_loc.y);

      importDlg.fileChooser.addActionListener( new MainLogFrameFieldListener(this));
      importDlg.fileChooser.addChoosableFileFilter( importDlg.adifFilter);
      importDlg.fileChooser.setCurrentDirectory( new File(profile.getHomePath()));
      // The ADIF filter is added to the list and also selected, so ADIF files are shown first.
      importDlg.fileChooser.setFileFilter( importDlg.adifFilter);
      importDlg.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
      importDlg.show();
    }
  }

/** listener for Import eQSL 'outbox' ADIF file JFileChooser */
  final void importDlgFileChooser_actionPerformed(ActionEvent e) {
    // Only the approve action runs the import; any other action command is ignored.
    if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
      String filename = importDlg.fileChooser.getSelectedFile().getAbsolutePath();
      // The chooser dialog is closed before the import starts, so it is gone while the file is
      // read.
      importDlg.dispose();
      InputStream is = null;
      try {
        setCursor(Frame.WAIT_CURSOR);
        is = new FileInputStream(filename);
        new ResourceCsvImporter().importFile(new DataInputStream(is), maxEntries, filename, false, true);
        is.close();
        setCursor(Frame.DEFAULT_CURSOR);
      }
      catch (Exception x) {
      }
    }
  }

/** Sync with LoTW when the LoTW user name and password are set. */
  final void menuToolsLotwSync_actionPerformed(ActionEvent e) {
    int answer = JOptionPane.showConfirmDialog(this, bundle.getString("Sync_with_LoTW") + profile.getLotwUser() + "'?\r\n" + bundle.getString("Please_backup_"), "jLog LoTW Inbox Sync", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); // Ready to continue
    if (answer == 0) { // yes try to continue
      // Both profile.getLotwUser() and profile.getLotwPassword() must be non-empty; otherwise only an error message is
      // shown.
      if ( (profile.getLotwUser().length() > 0) && profile.getLotwPassword().length() > 0) {
        retrieveFromLotw();
      }
      else {
        JOptionPane.showMessageDialog(this, bundle.getString("miss_nm_pw_"), bundle.getString("jLog_Error"), JOptionPane.QUESTION_MESSAGE);
      }
    }
  }

  final void mainPopupSetConf_actionPerformed(ActionEvent e) {
    setConfigDlg = new SelectionDialog(this, bundle.getString("Set_Config_"), true);
    Dimension dlgSize = setConfigDlg.getPreferredSize();
    Dimension mySize = this.getSize();
    Point myLocation = this.getLocation();
    setConfigDlg.setLocation( (mySize.width - dlgSize.width) / 2 + myLocation.x,
                             (mySize.height - dlgSize.height) / 2 + myLocation.y);
    // setConfigDlgOkButton_actionPerformed reads setConfigDlg, so the dialog must be created here before its listener can fire.
    setConfigDlg.okButton.addActionListener(new SetConfigDlgOkButtonActionRelay(this));
    setConfigDlg.show();
  }

/** Writes the chosen value into column 6 of all selected rows. */
  final void setConfigDlgOkButton_actionPerformed(ActionEvent e) {
    String config = setConfigDlg.bandCombo.getSelectedItem().toString();
    setConfigDlg.dispose();

    int[] rows = logTable.getSelectedRows();
    for (int i = 0; i < rows.length; i++) {
      logModel.setValueAt(config, logSorter.modelIndex(rows[i]), 6);
    }
  }

  final void menuWasUS_actionPerformed(ActionEvent e) {
    // This and menuWasPrimary_actionPerformed differ only in the title; both pass wasAward and the triggering action command
    // to the award list.
    AwardListDialog dlg = new AwardListDialog(wasAward, this, bundle.getString("jLog_WAS_St"), false, e.getActionCommand(), logModel);
    Dimension dlgSize = dlg.getPreferredSize();
    Dimension mySize = this.getSize();
    Point myLocation = this.getLocation();
    dlg.setLocation( (mySize.width - dlgSize.width) / 2 + myLocation.x,
                   (mySize.height - dlgSize.height) / 2 + myLocation.y);
    dlg.show();
  }

  final void menuWasPrimary_actionPerformed(ActionEvent e) {
    AwardListDialog dlg = new AwardListDialog(wasAward, this, bundle.getString("jLog_WAPrimary"), false, e.getActionCommand(), logModel);

    Dimension dlgSize = dlg.getPreferredSize();
    Dimension mySize = this.getSize();
    Point myLocation = this.getLocation();
    dlg.setLocation( (mySize.width - dlgSize.width) / 2 + myLocation.x,
                   (mySize.height - dlgSize.height) / 2 + myLocation.y);
    dlg.show();
  }

  final void menuToolsQrz_actionPerformed(ActionEvent e) {
    menuEntryQrz_actionPerformed(e);
  }

/** For the selected entries with DXCC entity 291, 6 or 110 and an empty field 14 or 16, looks the call up
 *  and fills these fields in; what was done is written to import-log.txt. */
  final void menuToolsCountyLookup_actionPerformed(ActionEvent e) {
    if (JOptionPane.showConfirmDialog(this, bundle.getString("Lookup_QRZ_Web"), "jLog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
      OutputStream fos = null;
      try {
        // The log is written to the working directory and replaced on every run.
        fos = new FileOutputStream("import-log.txt");
      }
      catch (FileNotFoundException ef) {}
      BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
      java.io.DataOutput out = new DataOutputStream(bos);
      // A single DT is created on first use and reused by later runs.
      if (MainLogFrame.qrzLookup == null) {
        MainLogFrame.qrzLookup = new QrzLookup();
      }

      int[] rows = logTable.getSelectedRows(); // with a single row, ask before going on
      if (rows.length > 1 || JOptionPane.showConfirmDialog(this, bundle.getString("sgl_row"), "jLog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        for (int i = 0; i < rows.length; i++) {
          int row = logSorter.modelIndex(rows[i]);
          String dxccText = logModel.getAdditional(row, 2);
          int dxcc = -1;
          try {
            // A DXCC entry that is not a number becomes -1 and the entry is skipped.
            dxcc = (new Integer(dxccText)).intValue();
          }
          catch (NumberFormatException x) {
            dxcc = -1;
          }
          if (dxcc == 291 || dxcc == 6 || dxcc == 110) {
            String qrzCounty = "";
            String stateCode = logModel.getAdditional(row, 14);
            String county = logModel.getAdditional(row, 16);
            // Only entries still missing field 14 or field 16 are looked up; a value already in
            // either field is never replaced.
            if (stateCode.length() == 0 || county.length() == 0) {
              String call = logModel.getValueAt(row, 2).toString();
              String qsoDate = logModel.getValueAt(row, 0).toString();
              String qsoTime = logModel.getValueAt(row, 1).toString();
              // On a successful lookup, the state and county values are read from QrzLookup's static
              // fields.
              if (MainLogFrame.qrzLookup.fetchDetails(call)) { // call found
                boolean good = true;
                if (stateCode.length() == 0) {
                  String state = QrzLookup.state;
                  // With an empty state or no countyModel, good stays true, field 14 is left empty
                  // and the DXCC step still runs.
                  if (state.length() > 0 && countyModel != null) {
                    String[] states = countyModel.getStates(123);
                    // The state counts as valid if any item from getStates(123) starts with it;
                    // the loop does not stop early, so every item is checked.
                    good = false;
                    for (int item = 0; item < states.length; item++) {
                      if (states[item].startsWith(state)) {
                        good = true;
                      }
                    }
                    if (good) {
                      stateCode = countyModel.stateToShort(state);
                      // Field 14 is written only when stateToShort gives a non-empty result, but the
                      // conversion is logged either way.
                      if (stateCode.length() > 0) {
                        logModel.setAdditional(stateCode, row, 14);
                      }
                      try {
                        out.writeBytes(qsoDate + " " + qsoTime + "  " + call + " : '" + state + bundle.getString("_is_conv_to_") + stateCode + "'\r\n");
                      }
                      catch (IOException x) {}
                    }
                    else {
                      try {
                        out.writeBytes(qsoDate + " " + qsoTime + "  " + call + " : '" + state + bundle.getString("_wrong_area_ign_"));
                      }
                      catch (IOException x) {}
                    }
                  }

                }

                // The county field is filled only if the state step did not reject the state.
                if (good && county.length() == 0) {
                  qrzCounty = QrzLookup.county;
                  if (qrzCounty.length() > 0) {
                    String countyCode = countyModel.convertCounty(qrzCounty);
                    if (countyCode.length() > 0) {
                      // The field stores qrzCounty itself; countyCode only decides whether it is stored and
                      // is written to the log.
                      logModel.setAdditional(qrzCounty, row, 16);
                    }
                    try {
                      out.writeBytes(qsoDate + " " + qsoTime + "  " + call + " : '" + qrzCounty + bundle.getString("_stored_as:_") + countyCode + "'\r\n");
                    }
                    catch (IOException x) {}
                  }
                }
              }
              else {
                try {
                  out.writeBytes(qsoDate + " " + qsoTime + "  " + call + bundle.getString("_not_qrz_db"));
                }
                catch (IOException x) {}
              }
            }
          }
        }
        // Flushing bos first pushes any buffered bytes into fos; closing fos by itself would drop
        // up to 1024 buffered bytes.
        try {
          bos.flush();
          fos.close();
        }
        catch (IOException xflush) {}
        // This message appears only when the selected entries were processed, not when the
        // single-row question was declined.
        JOptionPane.showMessageDialog(this, bundle.getString("Check_log"), "jLog", JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

/** Finds all duplicates; the user chooses whether they are also removed. */
  final void menuToolsDuplicates_actionPerformed(ActionEvent e) {
    int value =
        JOptionPane.showConfirmDialog(this,"Find all duplicates.\nDo you also want to automatically remove the duplicates?","jLog Duplicates",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
    boolean removeDuplicates = false;
    // A dialog closed without a choice returns CLOSED_OPTION, which is neither YES nor CANCEL, so
    // the search still runs, without removal.
    if(value == JOptionPane.YES_OPTION) removeDuplicates=true;
    if(value == JOptionPane.CANCEL_OPTION) return;

    // Creating the VC does the search; with removeDuplicates true it also removes what it finds.
    new DuplicateFinder(removeDuplicates);
  }

  static final void menuFileOpen_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileOpen_actionPerformed(event);
  }

  static final void menuFileClose_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileClose_actionPerformed(event);
  }

  static final void menuFileExport_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileExport_actionPerformed(event);
  }

  static final void waeCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.waeCheckBoxMenuItem_stateChanged(event);
  }

  static final void arrlDxCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.arrlDxCheckBoxMenuItem_stateChanged(event);
  }

  static final void clockToggleButton_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.clockToggleButton_stateChanged(event);
  }

  static final void presetButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.presetButton_actionPerformed(event);
  }

  static final void menuReportDXCC_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuReportDXCC_actionPerformed(event);
  }

  static final void editRsCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.editRsCheckBoxMenuItem_stateChanged(event);
  }

  static final void menuFileExit_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileExit_actionPerformed(event);
  }

  static final void saveButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.saveButton_actionPerformed(event);
  }

  static final void menuContestRecalc_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuContestRecalc_actionPerformed(event);
  }

  static final void menuFileSave_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileSave_actionPerformed(event);
  }

  static final void menuEntryPreset_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuEntryPreset_actionPerformed(event);
  }

  static final void menuFileProperties_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileProperties_actionPerformed(event);
  }

  static final void newEntry_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.newEntry_actionPerformed(event);
  }

  static final void menuEntryInsert_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuEntryInsert_actionPerformed(event);
  }

  static final void menuEntryNew_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuEntryNew_actionPerformed(event);
  }

  static final void menuEntryOpen_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuEntryOpen_actionPerformed(event);
  }

  static final void menuSort_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuSort_actionPerformed(event);
  }

  /* Static entry points forwarding events to the frame's private handlers. */

  static final void menuEntryGoto_actionPerformed(MainLogFrame frame, ActionEvent event) {
    // Each forwarder only hands the event to the given frame's handler. A null frame throws
    // NullPointerException before any handler runs.
    frame.menuEntryGoto_actionPerformed(event);
  }

  static final void menuContestSetup_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuContestSetup_actionPerformed(event);
  }

  static final void keyerToggleButton_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.keyerToggleButton_stateChanged(event);
  }

  static final void menuFileSaveAs_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileSaveAs_actionPerformed(event);
  }

  static final void keyerCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.keyerCheckBoxMenuItem_stateChanged(event);
  }

  static final void menuViewSavePosition_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuViewSavePosition_actionPerformed(event);
  }

  static final void menuViewRadioButton1_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.menuViewRadioButton1_stateChanged(event);
  }

  static final void menuViewRadioButton2_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.menuViewRadioButton2_stateChanged(event);
  }

  static final void menuViewRadioButton3_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.menuViewRadioButton3_stateChanged(event);
  }

  static final void menuSaveView1_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuSaveView1_actionPerformed(event);
  }

  static final void menuSaveView2_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuSaveView2_actionPerformed(event);
  }

  static final void menuSaveView3_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuSaveView3_actionPerformed(event);
  }

  static final void recalcButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.recalcButton_actionPerformed(event);
  }

  static final void menuRecent1_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuRecent1_actionPerformed(event);
  }

  static final void clockCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.clockCheckBoxMenuItem_stateChanged(event);
  }

  static final void menuRecent2_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuRecent2_actionPerformed(event);
  }

  static final void menuRecent3_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuRecent3_actionPerformed(event);
  }

  static final void menuRecent4_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuRecent4_actionPerformed(event);
  }

  static final void editCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.editCheckBoxMenuItem_stateChanged(event);
  }

  static final void menuHelpOnJLog_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuHelpOnJLog_actionPerformed(event);
  }

  static final void prevCountryRadioButton_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.prevCountryRadioButton_stateChanged(event);
  }

  static final void searchTextField_focusGained(MainLogFrame frame, FocusEvent event) {
    frame.searchTextField_focusGained(event);
  }

  static final void searchTextField_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.searchTextField_actionPerformed(event);
  }

  static final void setCountryButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.setCountryButton_actionPerformed(event);
  }

  static final void cqZoneCombo_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.cqZoneCombo_actionPerformed(event);
  }

  static final void contestCheckBoxMenuItem_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.contestCheckBoxMenuItem_actionPerformed(event);
  }

  static final void ituZoneCombo_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.ituZoneCombo_actionPerformed(event);
  }

  static final void goButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.goButton_actionPerformed(event);
  }

  static final void prevStationRadioButton_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.prevStationRadioButton_stateChanged(event);
  }

  static final void previousTable_mouseClicked(MainLogFrame frame, MouseEvent event) {
    frame.previousTable_mouseClicked(event);
  }

  static final void previousTable_keyTyped(MainLogFrame frame, KeyEvent event) {
    frame.previousTable_keyTyped(event);
  }

  static final void previousTable_keyReleased(MainLogFrame frame, KeyEvent event) {
    frame.previousTable_keyReleased(event);
  }

  static final void logTable_mouseClicked(MainLogFrame frame, MouseEvent event) {
    frame.logTable_mouseClicked(event);
  }

  static final void logTable_keyTyped(MainLogFrame frame, KeyEvent event) {
    frame.logTable_keyTyped(event);
  }

  static final void logTable_keyPressed(MainLogFrame frame, KeyEvent event) {
    frame.logTable_keyPressed(event);
  }

  static final void logTable_keyReleased(MainLogFrame frame, KeyEvent event) {
    frame.logTable_keyReleased(event);
  }

  static final void contestCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.contestCheckBoxMenuItem_stateChanged(event);
  }

  static final void menuViewRadioButtonAll_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.menuViewRadioButtonAll_stateChanged(event);
  }

  static final void menuContestHeader_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuContestHeader_actionPerformed(event);
  }

  /**
   * This and the two String forwarders are the only ones that pass a handler's result back to the caller.
   */
  static final boolean menuFileBackup_actionPerformed(MainLogFrame frame, ActionEvent event) {
    return frame.menuFileBackup_actionPerformed(event);
  }

  static final void backupButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.backupButton_actionPerformed(event);
  }

  static final void miniKeyerButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.miniKeyerButton_actionPerformed(event);
  }

  static final void menuReportWAZ_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuReportWAZ_actionPerformed(event);
  }

  /**
   * Gives package code read access to the private field's current value.
   */
  static final String getEmptyText() {
    return emptyText;
  }

  static final void editEntryApplyButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.editEntryApplyButton_actionPerformed(event);
  }

  static final void saveAsBeforeOpen_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.saveAsBeforeOpen_actionPerformed(event);
  }

  static final void sacCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.sacCheckBoxMenuItem_stateChanged(event);
  }

  static final void openDlg_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.openDlg_actionPerformed(event);
  }

  static final String saveAsDlg_actionPerformed(MainLogFrame frame, ActionEvent event) {
    return frame.saveAsDlg_actionPerformed(event);
  }

  static final void saveAsBeforeClose_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.saveAsBeforeClose_actionPerformed(event);
  }

  static final String exportDlg_actionPerformed(MainLogFrame frame, ActionEvent event) {
    return frame.exportDlg_actionPerformed(event);
  }

  static final void importDlg_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.importDlg_actionPerformed(event);
  }

  static final void sortDlg_okActionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.sortDlg_okActionPerformed(event);
  }

  static final void selectCountryDlgOkButton_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.selectCountryDlgOkButton_actionPerformed(event);
  }

  static final void cqWpxCheckBoxMenuItem_stateChanged(MainLogFrame frame, ChangeEvent event) {
    frame.cqWpxCheckBoxMenuItem_stateChanged(event);
  }

  static final void menuFileImport_actionPerformed(MainLogFrame frame, ActionEvent event) {
    frame.menuFileImport_actionPerformed(event);
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked Error, so callers need neither
   * catch nor throws.
   */
  private static final Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message is carried over, and the original exception is not attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

} // MainLogFrame.
