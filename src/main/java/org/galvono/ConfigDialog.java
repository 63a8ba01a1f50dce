/*
 * Builds a Swing dialog whose fields hold all of its components, layouts and borders, created by
 * field initializers in declaration order each time an instance is made. Two pieces of state are
 * static and so shared by every instance: the resource bundle that supplies localized titles, and
 * a FontHandler. The constructor first lets JDialog set the owner, title and modality, then copies
 * the shared profile from MainLogFrame into an instance field, calls initComponents, and finally
 * packs the dialog to its preferred size. A second, no-argument constructor delegates with no
 * owner, an empty title and modeless behaviour.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import app.ui.FileChooserDialog;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ResourceBundle;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Every component field is package-private or private and is created eagerly, so a new instance
 * always holds a full, fresh set of widgets; only the layout wiring and the profile field depend
 * on the constructor.
 */
public class ConfigDialog extends JDialog {

	/**
	 * Passed to the ClusterTableModel constructor when clusterModel is initialized, so it takes
	 * effect once per dialog instance at construction time and cannot be changed afterwards.
	 */
	static final int MAX_CONFIGS = 200;
	/**
	 * Loaded once when the class is initialized, before any instance field runs.
	 * ResourceBundle.getBundle throws MissingResourceException when no bundle of that name is
	 * found, and that failure happens during class initialization, outside the reach of the
	 * constructor's catch block.
	 */
	static ResourceBundle resources = ResourceBundle.getBundle(
		"org.galvono.Res");
    

	/**
	 * These three private file-chooser fields start as null and are not assigned anywhere in this
	 * class body, so code that reads them must handle the null case.
	 */
	private FileChooserDialog add = null;
	private FileChooserDialog addActionListener = null;
	private FileChooserDialog addChangeListener = null;
	/**
	 * Static and initially null, so it is shared by all instances; whichever instance assigns it
	 * changes the value every other instance sees.
	 */
	static String [] addFocusListener = null;
	/**
	 * A static, mutable array of seven strings, "8" through "14" in ascending order, shared by
	 * every dialog instance. Writing into an element changes it for all of them.
	 */
	static String[] addItem = { "8", "9", "10", "11", "12", "13", "14" };
	/**
	 * Set from MainLogFrame.profile in the constructor before initComponents runs, so it already
	 * holds that reference during that call; it stays null if the dialog is built some other way.
	 */
	Profile addItemListener = null;
	int addKeyListener = 0;
	/**
	 * Private flag that starts false; nothing in the shown class body sets it.
	 */
	private boolean addMouseListener = false;
	int addRowSelectionInterval = 0;
	boolean adif = false;
	boolean append = false;
	/**
	 * A single static FontHandler created when the class initializes and shared by every dialog
	 * instance rather than created per dialog.
	 */
	static FontHandler charAt = new FontHandler();
	JPanel clearSelection = new JPanel();
	JPanel controlText = new JPanel();
	JButton convertLogDates = new JButton();
	BorderLayout convertModes = new BorderLayout();
	JPanel countryDb = new JPanel();
	JPanel countyModel = new JPanel();
	JPanel createBevelBorder = new JPanel();
	JButton createEtchedBorder = new JButton();
	JTabbedPane createLineBorder = new JTabbedPane();
	JButton currentConfig = new JButton();
	JComboBox dispose = new JComboBox();
	FlowLayout dxcAuto = new FlowLayout();
	JPanel dxcHost = new JPanel();
	JPanel dxcPort = new JPanel();
	JTextField equals = new JTextField();
	JLabel equalsIgnoreCase = new JLabel();
	JPanel fileChooser = new JPanel();
	JPanel floatValue = new JPanel();
	JPanel getAdditional = new JPanel();
	FlowLayout getAvailableFontFamilyNames = new FlowLayout();
	JRadioButton getBundle = new JRadioButton();
	JLabel getColumn = new JLabel();
	JRadioButton getColumnCount = new JRadioButton();
	JPanel getColumnModel = new JPanel();
	FlowLayout getColumnWidth = new FlowLayout();
	JTextField getContentPane = new JTextField();
	JTextField getContinent = new JTextField();
	JLabel getCounties = new JLabel();
	JPanel getCountry = new JPanel();
	FlowLayout getCqZone = new FlowLayout();
	JLabel getCurrentDirectory = new JLabel();
	JTextField getDialogFontName = new JTextField();
	JTextField getDialogFontSize = new JTextField();
	JPanel getDirectory = new JPanel();
	JPanel getFile = new JPanel();
	FlowLayout getFontSizeModifier = new FlowLayout();
	JTextField getIndex = new JTextField();
	JLabel getItemCount = new JLabel();
	JTextField getItuZone = new JTextField();
	JPanel getKeyCode = new JPanel();
	FlowLayout getLocalGraphicsEnvironment = new FlowLayout();
	JComboBox getLocation = new JComboBox();
	JComboBox getMainPrefix = new JComboBox();
	JComboBox getMenuFontName = new JComboBox();
	JLabel getMenuFontSize = new JLabel();
	JPanel getMonoFontName = new JPanel();
	JPanel getMonoFontSize = new JPanel();
	JPanel getName = new JPanel();
	JComboBox getNextToken = new JComboBox();
	JLabel getParent = new JLabel();
	FlowLayout getParentFile = new FlowLayout();
	JPanel getPath = new JPanel();
	/**
	 * Border and TitledBorder fields declared without an initializer, such as this one and
	 * getPos2, getPreferredSize and getPrefix, stay null until something assigns them, unlike the
	 * borders built inline further down.
	 */
	Border getPos1;
	TitledBorder getPos2;
	Border getPreferredSize;
	TitledBorder getPrefix;
	JPanel getProperty = new JPanel();
	JPanel getRowCount = new JPanel();
	JLabel getRowHeight = new JLabel();
	JTextField getScrollableUnitIncrement = new JTextField();
	JPanel getSelectedFile = new JPanel();
	JLabel getSelectedIndex = new JLabel();
	JPasswordField getSelectedItem = new JPasswordField();
	FlowLayout getSelectedRow = new FlowLayout();
	FlowLayout getSelectedRowCount = new FlowLayout();
	JPanel getSelectedRows = new JPanel();
	JPanel getSerialPortList = new JPanel();
	JCheckBox getSize = new JCheckBox();
	FlowLayout getStates = new FlowLayout();
	JPanel getString = new JPanel();
	JRadioButton getTableHeader = new JRadioButton();
	JRadioButton getText = new JRadioButton();
	JRadioButton getTextAreaFontName = new JRadioButton();
	TitledBorder getTextAreaFontSize;
	/**
	 * A ButtonGroup keeps at most one of its member buttons selected; it holds no buttons until
	 * they are added, so the radio buttons declared here act independently until grouped.
	 */
	ButtonGroup getToday = new ButtonGroup();
	FlowLayout getValue = new FlowLayout();
	JCheckBox getValueAt = new JCheckBox();
	JPanel getViewport = new JPanel();
	JPanel indexOf = new JPanel();
	JCheckBox intValue = new JCheckBox();
	JPanel iotaModel = new JPanel();
	FlowLayout isFile = new FlowLayout();
	JPanel isSelected = new JPanel();
	JCheckBox latitudeDeg = new JCheckBox();
	FlowLayout latitudeDir = new FlowLayout();
	JPanel latitudeMin = new JPanel();
	JPanel latitudeSec = new JPanel();
	JLabel length = new JLabel();
	JTextField longitudeDeg = new JTextField();
	FlowLayout longitudeDir = new FlowLayout();
	JPanel longitudeMin = new JPanel();
	JPanel longitudeSec = new JPanel();
	JTextField mainLogFrame = new JTextField();
	JLabel myCallsign = new JLabel();
	Border myCountry;
	TitledBorder myCountryCode;
	FlowLayout myName = new FlowLayout();
	Border pack;
	TitledBorder parseInt;
	ButtonGroup parsePrefix = new ButtonGroup();
	JPanel printStackTrace = new JPanel();
	JPanel profile = new JPanel();
	JRadioButton radioFrame = new JRadioButton();
	JRadioButton removeAllItems = new JRadioButton();
	JRadioButton saveFonts = new JRadioButton();
	Border saveSpotButton_actionPerformed;
	TitledBorder scrollRectToVisible;
	ButtonGroup setAdditional = new ButtonGroup();
	VerticalFlowLayout setAlignment = new VerticalFlowLayout();
	FlowLayout setAlwaysOnTop = new FlowLayout();
	VerticalFlowLayout setApproveButtonText = new VerticalFlowLayout();
	VerticalFlowLayout setApproveButtonToolTipText = new VerticalFlowLayout();
	VerticalFlowLayout setAutoscrolls = new VerticalFlowLayout();
	VerticalFlowLayout setBorder = new VerticalFlowLayout();
	VerticalFlowLayout setCellSelectionEnabled = new VerticalFlowLayout();
	VerticalFlowLayout setColumnSelectionAllowed = new VerticalFlowLayout();
	VerticalFlowLayout setCurrentDirectory = new VerticalFlowLayout();
	FlowLayout setDialogFontName = new FlowLayout();
	FlowLayout setDialogFontSize = new FlowLayout();
	JLabel setDialogType = new JLabel();
	JLabel setDirectory = new JLabel();
	JPanel setEditable = new JPanel();
	FlowLayout setEnabled = new FlowLayout();
	JComboBox setExtent = new JComboBox();
	JLabel setFileSelectionMode = new JLabel();
	JLabel setFont = new JLabel();
	FlowLayout setFontSizeModifier = new FlowLayout();
	JPanel setHgap = new JPanel();
	JCheckBox setHorizontalAlignment = new JCheckBox();
	JComboBox setIconTextGap = new JComboBox();
	JLabel setLayout = new JLabel();
	FlowLayout setLocation = new FlowLayout();
	JPanel setMajorTickSpacing = new JPanel();
	JPanel setMargin = new JPanel();
	/**
	 * The no-argument JSlider constructor gives a horizontal slider with range 0 to 100 and
	 * initial value 50, which holds until its model is changed.
	 */
	JSlider setMaximum = new JSlider();
	FlowLayout setMaximumRowCount = new FlowLayout();
	JLabel setMaximumSize = new JLabel();
	JComboBox setMenuFontName = new JComboBox();
	JCheckBox setMenuFontSize = new JCheckBox();
	JLabel setMinimum = new JLabel();
	/**
	 * A separate table model instance is made for every dialog, so edits through one dialog's
	 * model do not reach another dialog's model.
	 */
	RigTableModel setMinimumSize = new RigTableModel();
	JPanel setMinorTickSpacing = new JPanel();
	JCheckBox setModel = new JCheckBox();
	FlowLayout setMonoFontName = new FlowLayout();
	JPanel setMonoFontSize = new JPanel();
	JTabbedPane setOpaque = new JTabbedPane();
	BorderLayout setPaintLabels = new BorderLayout();
	JLabel setPaintTicks = new JLabel();
	JPanel setPreferredSize = new JPanel();
	JCheckBox setPreferredWidth = new JCheckBox();
	FlowLayout setRequestFocusEnabled = new FlowLayout();
	JPanel setRowSelectionAllowed = new JPanel();
	JLabel setRowSelectionInterval = new JLabel();
	FlowLayout setScrollOffset = new FlowLayout();
	JLabel setSelected = new JLabel();
	JPasswordField setSelectedComponent = new JPasswordField();
	JPanel setSelectedFile = new JPanel();
	JLabel setSelectedIndex = new JLabel();
	JTextField setSelectedItem = new JTextField();
	FlowLayout setSnapToTicks = new FlowLayout();
	/**
	 * An etched border with white highlight and a fixed RGB shadow colour. It must stay declared
	 * above setTextAreaFontName, because Java runs field initializers in textual order and the
	 * titled border below reads this field.
	 */
	Border setText = BorderFactory.createEtchedBorder(Color.white, new Color(
		177, 166, 130));
	/**
	 * The title comes from the resource bundle key "Folders"; getString throws
	 * MissingResourceException if the key is absent. Instance initializers run after super()
	 * returns but before the constructor body's try block, so that exception is not caught there
	 * and construction fails.
	 */
	Border setTextAreaFontName = new TitledBorder(setText, resources
		.getString("Folders"));
	JLabel setTextAreaFontSize = new JLabel();
	JPanel setToolTipText = new JPanel();
	JPanel setValue = new JPanel();
	JTextField setValueAt = new JTextField();
	VerticalFlowLayout setVerticalFill = new VerticalFlowLayout();
	JLabel setVgap = new JLabel();
	BorderLayout setVisible = new BorderLayout();
	BorderLayout setWidth = new BorderLayout();
	JButton show = new JButton();
	JPanel showConfirmDialog = new JPanel();
	JLabel showMessageDialog = new JLabel();
	FlowLayout ssid = new FlowLayout();
	JComboBox startsWith = new JComboBox();
	JPanel substring = new JPanel();
	JRadioButton telnetHostName = new JRadioButton();
	JRadioButton toHexString = new JRadioButton();
	JRadioButton toString = new JRadioButton();
	JRadioButton toUpperCase = new JRadioButton();
	JLabel tqslSetPathMac = new JLabel();
	FlowLayout trim = new FlowLayout();
	JRadioButton utcOffset = new JRadioButton();
	ButtonGroup white = new ButtonGroup();
    JCheckBox autoUpdateButton = new JCheckBox();
    JLabel statusLabel = new JLabel();
    JLabel callsignHintLabel = new JLabel();
    FlowLayout flowLayout = new FlowLayout();
    JRadioButton milesRadio = new JRadioButton();
    JPanel mainPanel = new JPanel();
    JRadioButton kmRadio = new JRadioButton();
    JPanel configTab = new JPanel();
    JComboBox callsignField = new JComboBox();
    JLabel callsignLabel = new JLabel();
    VerticalFlowLayout flowLayout2Vertical = new VerticalFlowLayout();
    JLabel cqLabel = new JLabel();
    JLabel ituLabel = new JLabel();
    JTextField postalCodeField = new JTextField();
    JPanel configPanel = new JPanel();
    JLabel postalCodeLabel = new JLabel();
    JPanel mainTabPanel = new JPanel();
    /**
     * Created with its no-argument constructor, so each dialog owns its own list panel instance.
     */
    ConfigListPanel configListPanel =new ConfigListPanel();
    JTextField stationField = new JTextField();
    JTextField ituField = new JTextField();
    JLabel rigLabel = new JLabel();
    JTextField callsignField2 = new JTextField();
    JTextField nameField = new JTextField();
    JLabel countyLabel = new JLabel();
    JLabel myNameLabel = new JLabel();
    JComboBox iotaCombo = new JComboBox();
    JLabel countryNameLabel = new JLabel();
    JLabel stateLabel = new JLabel();
    JLabel cityLabel = new JLabel();
    JTextField cityTextField = new JTextField();
    JComboBox continentCombo = new JComboBox();
    BorderLayout configGridLayout = new BorderLayout();
    JLabel cqLabel2 = new JLabel();
    JComboBox countryCombo = new JComboBox();
    JLabel regionLabel = new JLabel();
    JTextField regionField = new JTextField();
    JPanel regionPanel = new JPanel();
    JComboBox regionCombo = new JComboBox();
    BorderLayout configLayout = new BorderLayout();
    Border border;
    TitledBorder configurationsBorder;
    JPanel addressPanel = new JPanel();
    BorderLayout fontGridLayout = new BorderLayout();
    Border fontBorderHolder;
    TitledBorder fontBorderHolderTitle;
    JPanel addRemoveHolder = new JPanel();
    JButton addButton = new JButton();
    JButton removeButton = new JButton();
    JButton updateButton = new JButton();
    JScrollPane clusterScrollPane = new JScrollPane();
    JTable logTable = new JTable();
    JTextField callField = new JTextField();
    JLabel bandLabel = new JLabel();
    JTextField abbrevIdField = new JTextField();
    JLabel abbrevLabel = new JLabel();
    JTextField emailTextField = new JTextField();
    JLabel emailLabel = new JLabel();
    JPanel emailPanel = new JPanel();
    JCheckBox clusterCheck = new JCheckBox();
    JCheckBox fontsCheck = new JCheckBox();
    FlowLayout emailFlow = new FlowLayout();
    Border emailBorder;
    TitledBorder emailTitledBorder;
    VerticalFlowLayout abbrevVertLayout = new VerticalFlowLayout();
    Border abbrevBorder;
    Border abbrevTitledBorder;
    TitledBorder optionBorder;
    TitledBorder optionTitledBorder;
    JLabel dxLabel = new JLabel();
    JTextField gridField = new JTextField();
    JPanel gridPanel = new JPanel();
    JLabel gridLabel = new JLabel();
    FlowLayout gridFlow = new FlowLayout();
    JPanel latLonPanel = new JPanel();
    JPanel logPanel = new JPanel();
    JPanel zonePanel = new JPanel();
    JPanel callsignPanel2 = new JPanel();
    JPanel dxPanel = new JPanel();
    JPanel prefixPanel = new JPanel();
    JPanel stateAbbrevPanel = new JPanel();
    JPanel wwPanel = new JPanel();
    JPanel ituPanel = new JPanel();
    JPanel sectionPanel = new JPanel();
    VerticalFlowLayout countryLayout = new VerticalFlowLayout();
    FlowLayout cityFlow = new FlowLayout();
    FlowLayout cityFlow2 = new FlowLayout();
    FlowLayout stateFlow = new FlowLayout();
    FlowLayout zoneFlow = new FlowLayout();
    FlowLayout ituFlow = new FlowLayout();
    FlowLayout countyFlow = new FlowLayout();
    FlowLayout stateFlow2 = new FlowLayout();
    FlowLayout countryFlow = new FlowLayout();
    FlowLayout zoneFlow2 = new FlowLayout();
    FlowLayout prefixFlow = new FlowLayout();
    VerticalFlowLayout configVertLayout = new VerticalFlowLayout();
    JPanel contestPanel = new JPanel();
    JLabel contestLabel = new JLabel();
    FlowLayout contestFlow = new FlowLayout();
    Border contestBorder = BorderFactory.createEtchedBorder();
    /**
     * Wraps contestBorder, which must be initialized first because of textual field order; its
     * title is a literal string rather than a bundle lookup.
     */
    Border contestTitledBorder = new TitledBorder(contestBorder,
	    "QSL Status tracking souce");
    JRadioButton defaultModeRadio = new JRadioButton();
    JRadioButton eModeRadio = new JRadioButton();
    JRadioButton lModeRadio = new JRadioButton();
    JLabel modeLabel = new JLabel();
    ButtonGroup modeGroup = new ButtonGroup();
    JPanel modePanel = new JPanel();
    JPanel formatPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JLabel timeLabel = new JLabel();
    JTextField userNameField = new JTextField();
    JPanel fieldPanel = new JPanel();
    JLabel passwordLabel = new JLabel();
    JPasswordField passwordField = new JPasswordField();
    JPanel checkPanel = new JPanel();
    JCheckBox firstOptionCheckBox = new JCheckBox();
    JPanel flagPanel = new JPanel();
    JCheckBox secondOptionCheckBox = new JCheckBox();
    JPanel flagPanel2 = new JPanel();
    JLabel fieldLabel = new JLabel();
    JTextField settingField = new JTextField();
    VerticalFlowLayout loginVerticalLayout = new VerticalFlowLayout();
    VerticalFlowLayout optionsVerticalLayout = new VerticalFlowLayout();
    FlowLayout userFlow = new FlowLayout();
    FlowLayout passwordFlow = new FlowLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    FlowLayout checkBoxFlow = new FlowLayout();
    FlowLayout settingFlow = new FlowLayout();
    JButton browseButton = new JButton();
    JPanel browsePanel = new JPanel();
    JLabel cityLabel2 = new JLabel();
    JTextField pathField = new JTextField();
    FlowLayout browseFlow = new FlowLayout();
    JLabel additionalLabel = new JLabel();
    JComboBox additionalBox = new JComboBox();
    JPanel additionalPanel = new JPanel();
    JLabel intervalLabel = new JLabel();
    FlowLayout intervalFlow = new FlowLayout();
    JRadioButton dailyRadio = new JRadioButton();
    JRadioButton formatRadioB = new JRadioButton();
    JRadioButton formatRadioC = new JRadioButton();
    JRadioButton formatRadioD = new JRadioButton();
    ButtonGroup formatGroup = new ButtonGroup();
    Border autoUpdateBorder = BorderFactory.createEtchedBorder();
    /**
     * Reads the static bundle with the key "Auto_check_Upd_". The static field is always set
     * before instance initializers run, but a missing key still throws during construction,
     * outside the constructor's catch.
     */
    Border autoUpdateTitledBorder = new TitledBorder(autoUpdateBorder,
	    resources.getString("Auto_check_Upd_"));
    JPanel autoUpdatePanel = new JPanel();
    JCheckBox convertModesCheckBox = new JCheckBox();
    FlowLayout autoUpdateFlow = new FlowLayout();
    JCheckBox allStatesCheck = new JCheckBox();
    JPanel hourPanel = new JPanel();
    JLabel hourLabel = new JLabel();
    FlowLayout hourFlow = new FlowLayout();
    JComboBox hourCombo = new JComboBox();
    JLabel hourUnitLabel = new JLabel();
    JLabel noteLabel = new JLabel();
    JLabel callsignLabel2 = new JLabel();
    JPanel clusterPanel = new JPanel();
    JPanel clusterButtonPanel = new JPanel();
    JButton clusterAddButton = new JButton();
    JButton clusterEditButton = new JButton();
    JButton clusterDeleteButton = new JButton();
    JScrollPane clusterTableScrollPane = new JScrollPane();
    /**
     * Built with MAX_CONFIGS, 200, as its constructor argument. It must precede clusterTable:
     * moving it below would make the JTable initializer read a still-null field and hand null to
     * the JTable constructor.
     */
    ClusterTableModel clusterModel = new ClusterTableModel( MAX_CONFIGS );
    /**
     * The table is bound to clusterModel at creation, so it displays whatever that model reports
     * without further wiring.
     */
    JTable clusterTable = new JTable( clusterModel );
    BorderLayout clusterLayout = new BorderLayout();
    FlowLayout clusterButtonFlow = new FlowLayout();
    Border dxBorder = BorderFactory.createEtchedBorder();
    /**
     * Depends on dxBorder above; the same declare-before-use rule holds for listTitledBorder and
     * for each etched-plus-titled pair that follows.
     */
    Border dxTitledBorder =
	new TitledBorder(dxBorder, "DX Cluster list editor");
    JButton listAddButton = new JButton();
    JButton listRemoveButton = new JButton();
    JButton listEditButton = new JButton();
    JPanel listPanel = new JPanel();
    JPanel listButtonPanel = new JPanel();
    BorderLayout listLayout = new BorderLayout();
    Border listBorder = BorderFactory.createEtchedBorder();
    Border listTitledBorder = new TitledBorder(listBorder, "xxx");
    JPanel actionPanel = new JPanel();
    FlowLayout actionFlow = new FlowLayout();
    JButton actionButton = new JButton();
    JPanel setPanel = new JPanel();
    FlowLayout setFlow = new FlowLayout();
    JButton setButton = new JButton();
    JPanel optionPanel = new JPanel();
    JCheckBox optionCheck = new JCheckBox();
    FlowLayout optionFlow = new FlowLayout();
    JPanel fontPanel = new JPanel();
    JPanel sliderPanel = new JPanel();
    /**
     * Default JSlider settings apply here too: horizontal, 0 to 100, starting at 50, until
     * something adjusts its model or range.
     */
    JSlider fontSizeSlider = new JSlider();
    VerticalFlowLayout fontVerticalLayout = new VerticalFlowLayout();
    JPanel sliderLabelPanel = new JPanel();
    JLabel sliderLabel = new JLabel();
    FlowLayout sliderFlow = new FlowLayout();
    JPanel menuFontPanel = new JPanel();
    JPanel dialogFontPanel = new JPanel();
    JPanel textFontPanel = new JPanel();
    FlowLayout menuFontFlow = new FlowLayout();
    FlowLayout dialogFontFlow = new FlowLayout();
    FlowLayout textFontFlow = new FlowLayout();
    FlowLayout monoFontFlow = new FlowLayout();
    JLabel menuFontLabel = new JLabel();
    JLabel dialogFontLabel = new JLabel();
    JLabel textFontLabel = new JLabel();
    JLabel monoFontLabel = new JLabel();
    JComboBox fontNameComboBox1 = new JComboBox();
    JComboBox dialogFontCombo = new JComboBox();
    JComboBox fontNameComboBox3 = new JComboBox();
    JComboBox fontNameComboBox4 = new JComboBox();
    /**
     * The four size combo boxes, like the four name combo boxes above them, start empty;
     * JComboBox() has no items until some are added.
     */
    JComboBox fontSizeComboBox1 = new JComboBox();
    JComboBox dialogSizeCombo = new JComboBox();
    JComboBox fontSizeComboBox3 = new JComboBox();
    JComboBox fontSizeComboBox4 = new JComboBox();
    JPanel fontSetPanel = new JPanel();
    VerticalFlowLayout fontSetLayout = new VerticalFlowLayout();
    /**
     * Both font border pairs build their etched border from the same white highlight and a fixed
     * RGB shadow, each pair creating separate Border objects rather than sharing one.
     */
    Border fontBorder = BorderFactory.createEtchedBorder(Color.white, new
	    Color(164, 164, 159));
    Border fontTitledBorder =
	new TitledBorder(fontBorder, "Define your own set of fonts to be used");
    Border fontBorder2 = BorderFactory.createEtchedBorder(Color.white, new
	    Color(164, 164, 159));
    Border fontTitledBorder2 =
	new TitledBorder(fontBorder2, "Resize the default fonts");
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JButton applyButton = new JButton();
    JButton helpButton = new JButton();

    /**
     * The owner frame, title and modal flag pass straight to JDialog. Any Exception from the
     * profile lookup, initComponents or pack is caught and only printed, so the caller still
     * receives a dialog that may be only partly built or unpacked; nothing is rethrown.
     */
    public ConfigDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			// Read before initComponents so the field is already populated while that call runs;
			// if MainLogFrame.profile is null at this moment, the field simply holds null.
			addItemListener = MainLogFrame.profile;
			// Runs after every field initializer has finished, so all components, layouts and
			// borders declared above already exist when it executes.
			initComponents();
			// JDialog.pack sizes the window to its contents' preferred sizes. Calling it last
			// means it measures the dialog after initComponents has finished; called earlier, it
			// would size a dialog that is not yet filled.
			pack();
		} catch (Exception exception) {
			// The stack trace goes to standard error, and construction then completes normally
			// without signalling the failure to the caller.
			exception.printStackTrace();
		}
	}

	/**
	 * Gives a dialog with no owner frame, an empty title and modeless behaviour; Swing supplies a
	 * shared hidden owner frame when the owner passed is null.
	 */
	public ConfigDialog()
	{
		// Delegating keeps a single construction path, so the profile copy, initComponents and
		// pack run the same way for both constructors.
		this(null, "", false);
	}
}
