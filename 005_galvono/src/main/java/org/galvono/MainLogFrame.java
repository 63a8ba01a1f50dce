package org.galvono;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.util.ResourceBundle;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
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
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;

/**
 * Main window. Much of its state is static and therefore shared by every instance, while the
 * components are instance fields created for each frame.
 */
public class MainLogFrame
	extends JFrame
{
	public static final String version = "4.3.3";
	
	static int I = 0;
	static int add = 2500;
	
	/**
	 * These are compile-time constants and get inlined into the classes that use them. After
	 * changing a value, recompile those classes too.
	 */
	static final int addAboutListener  = 1000;
	static final int addActionListener = 1800;

	/**
	 * Static fields are initialized in textual order, so this bundle must stay declared above
	 * every field that calls getString on it. If the bundle or any requested key is missing,
	 * getBundle or getString throws, the class fails to initialize, and no frame can be built.
	 */
	static ResourceBundle addChangeListener = 
	ResourceBundle.getBundle ("org.galvono.Res");
  
	public static GC countryDb = 
	new GC ("conf/prefix-1.db", 1800, true);

	/**
	 * This is the default log file name. A non-null label passed to the two-argument constructor
	 * replaces it.
	 */
	public  String inputFile     =  "Logbook.jdb";
	/**
	 * Keep this above the static fields that copy it (contestId, installDir, E, floatValue, H),
	 * because static fields are set in textual order. Strings are immutable, so reassigning one of
	 * those copies leaves the others unchanged.
	 */
	private static String addChoosableFileFilter = "";

	static String Z = "Dialog";
	
	// Warning text about the COMM modules, joined from three resource entries.
	static String C = new StringBuffer().append (addChangeListener.getString ("The_COMM_modules_are"))
	.append (addChangeListener.getString ("If_you_do_not_intend"))
	.append (addChangeListener.getString ("Do_you_want_to_clear")).toString();
	
	public static HP profile = new HP();
	public static VV stModel = new VV();
	
	/**
	 * This is static and starts null, so code that reads it before it is assigned gets null.
	 */
	public static MainLogFrame mainLogFrame = null;
	public static Container     mainApp     = null;
	
	public static Z  adif       = null;
	public static B  adifExpImp = null;
	public static NW xmlExpImp  = null;
	public static PB htmlExpImp = null;
	public static ZZ cabExp     = null;
	
	public static AU radioFrame = null;
	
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
	public static String contestId  = addChoosableFileFilter;
	
	public static ID           keyer;
	public static OA           editEntryDlg = null;
	public static JF           keyerDlg     = null;

	public static int countMargins                = 0;
	public static TC  countyModel                 = null;
	public static S   sectionsTableModel          = null;
	public static SC  contestIdTableModel         = null;
	public static AP  multDlg;
	public static QB  iotaModel                   = null;
  
	static RU B_2 = null;
	private static TT addColumn        = null;
	private static DT addFocusListener = null;
	static JT D = null;
	private static XC addItem          = null;
	private static IB addKeyListener   = null;

	private static String[] addMouseListener;
	
	// Satellite modes.
	private static final String [] addMouseListenerToHeaderInTable =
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
	private static final String [] addMouseMotionListener =
	{
		"AUR", "AUE", "BS", "ECH", "EME", "ES", "FAI", "F2", "ION", 
		"IRL", "MS", "RS", "SAT", "TEP", "TR"
	};
	
	/**
	 * Each lookup runs once at class load with the locale current at that moment. A later change
	 * of locale does not update these strings.
	 */
	private static String addPreferencesListener = addChangeListener.getString ("Add_Log_entry");
	private static String addProvider            = addChangeListener.getString ("Set_the_default");
	
	private static String addQuitApplicationListener = addChangeListener.getString ("Clock_on_off");
	private static String addRow                     = addChangeListener.getString ("Leave_jLog");
	private static String addRowSelectionInterval    = addChangeListener.getString ("Recalculate");
	private static String addSeparator               = addChangeListener.getString ("Save_to_current_file");

	private static String adifFilter    = addChangeListener.getString ("Keyer_on_off");
	
	private static String append        = addChangeListener.getString ("Save_copies_to_a");
	private static String backupEntry   = addChangeListener.getString ("mini_Keyer");
	private static String booleanValue  = addChangeListener.getString ("Direction_Short_path_");
	private static String cbrFilter     = addChangeListener.getString ("Distance_Short_path_");
	private static String charAt        = addChangeListener.getString ("Direction_Long_path_");
	private static String clear         = addChangeListener.getString ("Distance_Long_path_");
	
	private static String clearSelection = addChangeListener.getString ("Set_Country");
	private static String close          = addChangeListener.getString ("Continent");

	/**
	 * This uses the same key as compareTo below, so both strings hold the same text.
	 */
	private static String columnAtPoint  = addChangeListener.getString ("Select_all_previous");
	private static String compareTo      = addChangeListener.getString ("Select_all_previous");
	private static String convLogDate    = addChangeListener.getString ("Setup_advanced_search");
	
	private static String convertColumnIndexToModel = 
	addChangeListener.getString ("worked_Confirmed");
	
	static YV F = null;
	static JP J = null;
	static VI S = null;
	private static String convertLogDates = null;

	/**
	 * Both start at -1 rather than 0.
	 */
	private static int convertTime = -1;
	private static int country     = -1;
	
	private static long createBevelBorder = 0L;
	private static long createTempFile    = 0L;
     
	private static boolean delete        = false;
	private static boolean deleteLastRow = false;
	private static int     deleteOnExit  = 0;
	private static boolean deleteRows    = false;
	
	private static ZO dispose = null;
	
	private boolean doubleValue  = false; 
	private boolean enableEvents = false;
	
	private static Point     encode                = null;
	private static Dimension endsWith              = null;
	private static Point     ensureIndexIsVisible  = null;
	private static Dimension equals                = null;
	private static Point     equalsIgnoreCase      = null;
	private static Dimension err                   = null;
	private static Point     exec                  = null;
	private static Dimension exit                  = null;
	private static Point     exportFile            = null;
	private static Dimension fileChooser           = null;
	
	ZT A = null;
	
	public static String installDir = addChoosableFileFilter;
	static String E = addChoosableFileFilter;

	/**
	 * findCountryEntries is mutable and starts at 0. The five constants after it take the values 1
	 * to 5 and, being compile-time constants, can serve as switch case labels.
	 */
	static int findCountryEntries = 0;
	static final int 
	findEntries               = 1, 
	findEntry                 = 2, 
	findText                  = 3,
	fireTableDataChanged      = 4,
	fireTableStructureChanged = 5;

	private static String floatValue = addChoosableFileFilter;
	int flush = 295;
	
	private String forName = addChoosableFileFilter;
	private EU get = null;
	private boolean getARRL_Sections = false;
	OO getAbsolutePath = null;
	private I.S getActionCommand;
	private I.S getAdditional;
	private I.S getBundle;
	private I.S getCanonicalFile;
	private FZ getClassName;
	private YU getColumn;
	private EV getColumnCount;
	private M  getColumnIndex;
	private FB getColumnModel;
	private static PV getColumnName;
	private String getColumnWidth = addChoosableFileFilter;
	private String getContentPane = null;
	private UU getContinent;
		
	/**
	 * G is mutable and starts at 0, the same value as getCounties. The constants below run from 0
	 * to 3.
	 */
	static int G = 0;
	static final int getCounties     = 0;
	static final int getCountry      = 1;
	static final int getCountryIndex = 2;
	static final int getCqZone       = 3;
	
	static String H = addChoosableFileFilter;
	
	/**
	 * The header starts null, the two ints at -1 and the flag false. O, P, Q and R below start out
	 * the same way.
	 */
	JTableHeader K = null;
	int          L = -1;
	int          M = -1;
	boolean      N = false;
    
	JTableHeader O = null;
	int          P = -1;
	int          Q = -1;
	boolean      R = false;
    
	YN           getCurrentFrequency;
	boolean      T = false;
	GP           getCurrentMode = null;
	static boolean getDividerLocation = false;
	String getFileFilter = "";
	/**
	 * These fonts are not initialized here, so they are null until assigned.
	 */
	Font getFont, U, getFontName, getHeight, V, W, X, Y, i, z;
	
	/**
	 * These icons are likewise null until assigned.
	 */
	ImageIcon 
	getID, getIndex, getInputStream,
	getInstalledLookAndFeels, getInstance, getItemCount, c,
	getItuZone, getKeyChar, getKeyCode;
	  
	/**
	 * Instance initializers run after the JFrame constructor and before the constructor body, so
	 * every component below exists before add() is called. Building a frame creates all of them,
	 * so construct it on the event dispatch thread like any other Swing component.
	 */
	BorderLayout getLineCount = new BorderLayout ();
	JMenuBar getLocalizedMessage = new JMenuBar ();
	JMenu getLocation = new JMenu ();

	static PA b = null;
  
	JMenu getMessage = new JMenu ();

	JMenuItem getMultipliersPerBand = new JMenuItem ();
	JMenuItem getName = new JMenuItem ();
	JMenuItem getNextToken = new JMenuItem ();

	static PA d = new PA ();
  
	JMenuItem getOutputStream = new JMenuItem ();
	JMenuItem getParent = new JMenuItem ();
	BorderLayout getPoint = new BorderLayout ();
	JToolBar getPointsPerBand = new JToolBar ();
	JButton getPos1 = new JButton ();
	JMenu getPos2 = new JMenu ();
	JMenuItem getPreferredSize = new JMenuItem ();
	JMenuItem getPrefix = new JMenuItem ();
	JMenuItem getProperty = new JMenuItem ();
	JMenuItem getQSOsPerBand = new JMenuItem ();
	JMenuItem getResource = new JMenuItem ();
	JMenuItem getRowCount = new JMenuItem ();
	JMenuItem getRowHeight = new JMenuItem ();
	JCheckBoxMenuItem getRowMargin = new JCheckBoxMenuItem ();
	JButton getRuntime = new JButton ();
	JButton getSelectedFile = new JButton ();
	JButton getSelectedIndex = new JButton ();
	JMenu getSelectedItem = new JMenu ();
	JMenuItem getSelectedRow = new JMenuItem ();
	JButton getSelectedRowCount = new JButton ();
	JMenu getSelectedRows = new JMenu ();
	JCheckBoxMenuItem getSelectedValue = new JCheckBoxMenuItem ();
	JToggleButton getSeparator = new JToggleButton ();
	JMenu getSerialVersion = new JMenu ();
	JCheckBoxMenuItem getSize = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem getStates = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem getString = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem getStyle = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem getTableHeader = new JCheckBoxMenuItem ();
	JMenuItem getText = new JMenuItem ();
	JMenuItem getTime = new JMenuItem ();
	JMenuItem getToday = new JMenuItem ();
	JMenuItem getTotalColumnWidth = new JMenuItem ();
	JMenuItem getUTC_TZ = new JMenuItem ();
	JMenu getValueAt = new JMenu ();
	JToggleButton getViewport = new JToggleButton ();
	JCheckBoxMenuItem getWhen = new JCheckBoxMenuItem ();
	JMenuItem getWidth = new JMenuItem ();
	JRadioButtonMenuItem getX = new JRadioButtonMenuItem ();
	JRadioButtonMenuItem getY = new JRadioButtonMenuItem ();
	JRadioButtonMenuItem homeButton_actionPerformed = new JRadioButtonMenuItem ();
	JMenu htmFilter = new JMenu ();
	JMenuItem importFile = new JMenuItem ();
	JMenuItem indexOf = new JMenuItem ();
	JMenuItem indexOfComponent = new JMenuItem ();
	JMenuItem init = new JMenuItem ();
	JMenuItem insertRow = new JMenuItem ();
	JMenu intValue = new JMenu ();
	JMenuItem isAlwaysOnTop = new JMenuItem ();
	JMenuItem isControlDown = new JMenuItem ();
	JMenuItem isFile = new JMenuItem ();
	JMenuItem isMetaDown = new JMenuItem ();
	JMenu isRadioOnline = new JMenu ();
	JCheckBoxMenuItem isSelected = new JCheckBoxMenuItem ();
	JMenuItem isTableDirty = new JMenuItem ();
	JCheckBoxMenuItem f = new JCheckBoxMenuItem ();
	JSplitPane jlogFilter = new JSplitPane ();
	JLabel lastIndexOf = new JLabel ();
	JRadioButton lastModified = new JRadioButton ();
	JTextField length = new JTextField ();
	JButton moveColumn = new JButton ();
	JComboBox openConnection = new JComboBox<> ();
	JLabel out = new JLabel ();
	JComboBox parseDate = new JComboBox<> ();
	JButton printStackTrace = new JButton ();
	JLabel println = new JLabel ();
	JScrollPane read = new JScrollPane ();
	JScrollPane readLine = new JScrollPane ();
	JLabel removeAllItems = new JLabel ();
	FlowLayout removeColumn = new FlowLayout ();
	FlowLayout renameTo = new FlowLayout ();
	FlowLayout repaint = new FlowLayout ();
	FlowLayout replaceAll = new FlowLayout ();
	JLabel replaceFirst = new JLabel ();
	FlowLayout requestFocus = new FlowLayout ();
	JRadioButton rowAtPoint = new JRadioButton ();
	JLabel saveFile = new JLabel ();
	JLabel scrollRectToVisible = new JLabel ();
	/**
	 * The table belongs to each frame, but its model is the static stModel, so every frame's table
	 * shows and edits the same data.
	 */
	JTable setActionCommand = new JTable (stModel);
	JTextField setAdditional = new JTextField ();
	JPanel setAlignment = new JPanel ();
	JPanel setAlignmentX = new JPanel ();
	JPanel setAlignmentY = new JPanel ();
	JPanel setAlwaysOnTop = new JPanel ();
	JLabel setArmed = new JLabel ();
	JTextField setAutoResizeMode = new JTextField ();
	JPanel setAutoscrolls = new JPanel ();
	JLabel setBooleansEditable = new JLabel ();
	BorderLayout setBorder = new BorderLayout ();
	BorderLayout setCurrentDirectory = new BorderLayout ();
	BorderLayout setCursor = new BorderLayout ();
	BorderLayout setData = new BorderLayout ();
	BorderLayout setDatesEditable = new BorderLayout ();

	/**
	 * d is static and built at class load, so it already exists here. Each frame gets its own CW
	 * wrapping that one shared d.
	 */
	CW setDialogType = new CW (d);

	/**
	 * This must stay below setDialogType. Instance initializers run in declaration order, and the
	 * compiler rejects a forward reference.
	 */
	JTable j = new JTable (setDialogType);
	CW s;
	BorderLayout setDividerLocation = new BorderLayout ();
	JPanel setDividerSize = new JPanel ();
	JPanel setDoInput = new JPanel ();
	JPanel setDoOutput = new JPanel ();
	JPanel setDoubleBuffered = new JPanel ();
	JPanel setEditable = new JPanel ();
	JPanel setEnabled = new JPanel ();
	JPanel setExportFile = new JPanel ();
	JPanel setFileFilter = new JPanel ();
	JScrollPane setFollowRedirects = new JScrollPane ();
	/**
	 * This one table is shared by all instances and created at class load. A Swing component has
	 * only one parent, so adding it to a second container removes it from the first.
	 */
	static JTable a = new JTable ();
	JPanel setFont = new JPanel ();
	BorderLayout setFrequency = new BorderLayout ();
	JRadioButtonMenuItem setHeaderValue = new JRadioButtonMenuItem ();
	JPanel setHgap = new JPanel ();
	JLabel setHorizontalAlignment = new JLabel ();
	FlowLayout setHorizontalScrollBarPolicy = new FlowLayout ();
	JLabel setHorizontalTextPosition = new JLabel ();
	JLabel setIcon = new JLabel ();
	JMenuItem setIconTextGap = new JMenuItem ();
	JMenuItem setInstanceFollowRedirects = new JMenuItem ();
	JButton setJMenuBar = new JButton ();
	JMenu setLastModified = new JMenu ();
	JButton setLayout = new JButton ();
	JMenuItem setLeftComponent = new JMenuItem ();
	MU setListData = null;
	JButton setLocation = new JButton ();
	JMenuItem setLookAndFeel = new JMenuItem ();
	Buckmaster setMargin = null;
	JMenuItem setMaximumRowCount = new JMenuItem ();
	JMenuItem setMaximumSize = new JMenuItem ();
	JMenuItem setMinimumSize = new JMenuItem ();
	JMenu setModel = new JMenu ();
	JMenuItem setNextFocusableComponent = new JMenuItem ();
	JMenuItem setOneTouchExpandable = new JMenuItem ();
	JMenuItem setOpaque = new JMenuItem ();
	JMenuItem setOrientation = new JMenuItem ();
	JMenuItem setPreferencesEnabled = new JMenuItem ();
	JPopupMenu setPreferredScrollableViewportSize = new JPopupMenu ();
	JMenuItem setPreferredSize = new JMenuItem ();
	JMenuItem setPreferredWidth = new JMenuItem ();
	JMenuItem setProperty = new JMenuItem ();
	JMenuItem setRequestFocusEnabled = new JMenuItem ();
	JMenuItem setRequestMethod = new JMenuItem ();
	JMenuItem setRequestProperty = new JMenuItem ();
	JCheckBoxMenuItem setRightComponent = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem setRowHeight = new JCheckBoxMenuItem ();
	JCheckBoxMenuItem setRowSelectionAllowed = new JCheckBoxMenuItem ();
	JMenuItem setRowSelectionInterval = new JMenuItem ();
	JMenuItem setRows = new JMenuItem ();
	JMenuItem setSelected = new JMenuItem ();
	JMenuItem setSelectedIndex = new JMenuItem ();
	JMenuItem setSelectedItem = new JMenuItem ();
	JMenuItem setSelectedValue = new JMenuItem ();
	JMenuItem setSelectionEnd = new JMenuItem ();
	JMenuItem setSelectionStart = new JMenuItem ();
	JButton setSize = new JButton ();
	JMenuItem setStringPainted = new JMenuItem ();
	JMenuItem setTableDirty = new JMenuItem ();
	JMenuItem setText = new JMenuItem ();
  
	private JMenuItem setTitle = new JMenuItem ();
	JLabel setToolTipText = new JLabel ();
	JMenu setUseCaches = new JMenu ();
	JMenuItem setValueAt = new JMenuItem ();
	JMenuItem setVerticalScrollBarPolicy = new JMenuItem ();
	JMenuItem setVerticalTextPosition = new JMenuItem ();
	JMenuItem setVgap = new JMenuItem ();
	JPanel setVisible = new JPanel ();
	JLabel e = new JLabel ();
	JLabel g = new JLabel ();
	FlowLayout setWidth = new FlowLayout ();

	Border show;

	JCheckBox showConfirmDialog = new JCheckBox ();
	JPanel showMessageDialog = new JPanel ();

	Border sortByColumn;

	FlowLayout sortLog = new FlowLayout ();
	JLabel start = new JLabel ();
	JPanel startsWith = new JPanel ();
	JLabel stateToLong = new JLabel ();
	JPanel stateToShort = new JPanel ();
	JLabel substring = new JLabel ();
	JLabel toFront = new JLabel ();
	JMenuItem toHexString = new JMenuItem ();
	JMenuItem toLowerCase = new JMenuItem ();
	JMenuItem toString = new JMenuItem ();
	JMenuItem toUpperCase = new JMenuItem ();
	JMenuItem trim = new JMenuItem ();
	JMenuItem updateComponentTreeUI = new JMenuItem ();
	JMenuItem updateCountryFields = new JMenuItem ();
	JMenuItem valueOf = new JMenuItem ();
	JMenuItem waitFor = new JMenuItem ();
	JMenuItem white = new JMenuItem ();
	JMenuItem write = new JMenuItem ();
	JMenuItem writeBytes = new JMenuItem ();
	JMenuItem writeInt = new JMenuItem ();
	ButtonGroup xmlFilter = new ButtonGroup ();
	JMenuItem xmlFilter1 = new JMenuItem ();

	JMenu h = new JMenu ();

	JMenuItem k = new JMenuItem ();
	JMenuItem l = new JMenuItem ();
	JMenuItem m = new JMenuItem ();
	JMenuItem n = new JMenuItem ();
	JMenuItem o = new JMenuItem ();
	JMenuItem p = new JMenuItem ();
	JMenuItem q = new JMenuItem ();
	JMenuItem r = new JMenuItem ();
	JMenuItem t = new JMenuItem ();
	JMenuItem u = new JMenuItem ();
	JMenuItem v = new JMenuItem ();
	JMenuItem w = new JMenuItem ();
	JMenuItem II = new JMenuItem ();
	JMenuItem ZI = new JMenuItem ();
	JMenuItem CI = new JMenuItem ();
	JMenuItem BI = new JMenuItem ();
	JMenuItem DI = new JMenuItem ();
	JMenuItem FI = new JMenuItem ();
	JMenuItem JI = new JMenuItem ();
	JMenuItem SI = new JMenuItem ();
	JMenuItem AI = new JMenuItem ();
	JMenuItem EI = new JMenuItem ();
	JMenuItem GI = new JMenuItem ();
	JMenuItem HI = new JMenuItem ();
	JMenuItem KI = new JMenuItem ();
	JMenuItem LI = new JMenuItem ();
	JMenuItem MI = new JMenuItem ();
	JMenuItem NI = new JMenuItem ();
	JMenuItem OI = new JMenuItem ();
	JMenuItem PI = new JMenuItem ();
	JMenuItem QI = new JMenuItem ();
	JMenuItem RI = new JMenuItem ();
	JMenuItem TI = new JMenuItem ();
	JMenuItem UI = new JMenuItem ();
	JMenuItem VI = new JMenuItem ();
	JMenuItem WI = new JMenuItem ();
	JMenuItem XI = new JMenuItem ();
	JMenuItem YI = new JMenuItem ();
  
	static Class iI;

/**
 * This constructor keeps inputFile at "Logbook.jdb" and leaves the static getDividerLocation at
 * whatever it last held. Unlike the two-argument constructor, it does not enable window events.
 */
public MainLogFrame ()
{
	try
	{
		// Any exception from add() is printed and swallowed, so the constructor returns normally
		// even when the frame is only partly set up. The "err1" tag tells this path apart from
		// "err2".
		add();
	}
	catch (Exception E)
	{
		System.err.println ("err1");
		E.printStackTrace();
	}
}

/**
 * A null label keeps the default inputFile. dividerLocation goes into a static field, so it
 * affects every frame and stays set for frames built later, including ones made with the
 * no-argument constructor.
 */
public MainLogFrame (String label, boolean dividerLocation)
{
	// This is assigned before add() is called, so anything add() reads sees the value passed in
	// here.
	getDividerLocation = dividerLocation;
	
	if (label != null)
	{
		inputFile = label;
	}

	// With this mask set, window events reach processWindowEvent even when no WindowListener is
	// registered. It is enabled before add() runs.
	enableEvents (AWTEvent.WINDOW_EVENT_MASK);
	
	try
	{
		add();
	}
	catch (Exception E)
	{
		System.err.println ("err2");
		E.printStackTrace();
	}
}

} // MainLogFrame.
