/*
 * Builds and drives a large Swing form for one QSO record. The main panel stacks rows for date and
 * time, band, mode, power, callsign, reports, name, QTH, remarks and options, with ten detail tabs
 * below them; initComponents builds all of it and loadDefaults seeds the combos from the profile.
 * Most handlers are small: key handlers send key codes to MainLogFrame.keyer, or to
 * handleFunctionKey when Ctrl is held, and "dirty" handlers turn a field red outside log mode.
 * lookupCallsign is the main data path: it resolves the call in the country database, writes it
 * back to the log model, copies name and QTH from earlier QSOs, builds the state, county or
 * subdivision list and the IOTA list, and puts the great-circle distance in the title. Mode flags,
 * keyer bounds, net state, the clock and the calculator are static and shared by all instances,
 * and static access methods let listener classes reach the private handlers.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import org.galvono.jlog.CountyTableModel;

/**
 * Dialog for entering and editing the details of a QSO.
 */
public class EntryPanel extends JDialog {

    /**
     * Loaded once when the class initialises; every label and message here comes from it.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

    /**
     * Null until the first showKeyer call. It is package-private, so other classes in the package
     * can reach the open keyer dialog through it.
     */
    KeyerDialog keyerDialog = null;
    /**
     * The text the Low radio writes into the power field. loadDefaults replaces it with the
     * profile's low power value when that value is non-empty, so the radio's label and the value
     * it inserts can differ.
     */
    private String lowPowerText = new String("10");
    /**
     * The text the High radio writes into the power field. It is replaced from the profile in the
     * same way as the low value.
     */
    private String highPowerText = new String("100");
    /**
     * Created fresh in loadDefaults for each dialog. It supplies state lists by call-area zone and
     * county lists by state name to lookupCallsign, refreshStates and onStateSelected.
     */
    private CountyTableModel countyModel = null;
    /**
     * Copied from MainLogFrame.profile in loadDefaults. Its three frequencies drive the band
     * radios and syncFreqRadios, and its power values seed the power texts.
     */
    private Profile profile = null;
    /**
     * Static, so the keyer's position outlives this dialog and applies to the next one.
     */
    private static Point keyerLocation = null;
    /**
     * Written together with keyerLocation by setKeyerBounds. showKeyer reads it only when
     * keyerLocation is non-null, and then applies both to the new keyer.
     */
    private static Dimension keyerSize = null;
    /**
     * -1 means no country. The IOTA list is built only for values above 0.
     */
    private int countryCode = -1;
    /**
     * Latched to true by updateEditMode when the warning is first shown. No code in this class
     * sets it back to false.
     */
    private boolean editWarningShown = false;
    /**
     * Replaced by a new clock whenever any dialog runs loadDefaults. It supplies the UTC time zone
     * and today's date for the Start and End buttons, the QSL date boxes, the duplicate-check time
     * reset and the IOTA lookup for code 248.
     */
    private static UtcClock utcClock;
    /**
     * logMode and the other mode flags are static, so setModes and the constructor change them for
     * every EntryPanel at once. Outside log mode a red foreground marks a field the user has
     * changed; in log mode no handler turns anything red.
     */
    private static boolean logMode = false;
    /**
     * Set by the constructor before initComponents runs. It decides the received report's focus
     * target, whether the duplicate fields are locked with the others, the partial report
     * selection, the green Apply highlight and the duplicate test in lookupCallsign.
     */
    private static boolean duplicateCheck = false;
    /**
     * Read only by updateEditMode. There, false together with log mode off makes unlocking the
     * fields show the not-in-edit-mode warning once.
     */
    private static boolean editable = false;
    /**
     * When true, lookupCallsign skips the scan of earlier QSOs for name and QTH and leaves those
     * two fields as they are.
     */
    private static boolean skipTableLookup = false;
    /**
     * Static net-mode state shared by all dialogs; netCheckBox_actionPerformed sets it.
     */
    static boolean netCheckStarted = false;
    static boolean netFlag = false;
    /**
     * Net state shared by every dialog. netCheckBox_actionPerformed may set it to 2 or 3, and on
     * the first table row it also serves as its own input.
     */
    static int netState = 0;
    /**
     * Static, so the last dialog built decides the colour.
     */
    private static Color defaultButtonColor = null;
    /**
     * A separate calculator from MainLogFrame.greatCircle. handleFunctionKey sends imported
     * coordinates to the main frame's calculator rather than to this one.
     */
    private static GreatCircleCalculator greatCircle = null;
    private static String dialogTitle = "Dialog";
    ImageIcon icon;
    JPanel contentPanel = new JPanel();
    BorderLayout contentLayout = new BorderLayout();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JPanel mainPanel = new JPanel();
    JLabel callsignLabel = new JLabel();
    /**
     * Its text feeds lookupCallsign, the QRZ and FCC lookups, F5 and refreshStates. In log mode an
     * empty value pulls focus back through keepCallsignFocus.
     */
    JTextField callsignField = new JTextField();
    JLabel sentLabel = new JLabel();
    JLabel recvLabel = new JLabel();
    JLabel nameLabel = new JLabel();
    JLabel qthLabel = new JLabel();
    JLabel remarksLabel = new JLabel();
    JTextField sentRstField = new JTextField();
    JTextField recvRstField = new JTextField();
    JTextField nameField = new JTextField();
    JTextField qthField = new JTextField();
    JTextField remarksField = new JTextField();
    JButton cancelButton = new JButton();
    JLabel dateTimeLabel = new JLabel();
    JLabel frequencyLabel = new JLabel();
    JLabel modeLabel = new JLabel();
    JTextField startDateField = new JTextField();
    JTextField startTimeField = new JTextField();
    /**
     * The band selector. Index 0 is the blank entry added in loadDefaults, and the other items
     * come from SettingsDialog.frqs in order.
     */
    JComboBox frequencyCombo = new JComboBox();
    JComboBox modeCombo = new JComboBox();
    /**
     * While ticked, updateEditMode locks the time, band, mode and operator controls. It sits at
     * the end of the callsign row.
     */
    JCheckBox autoCheck = new JCheckBox();
    JRadioButton ssbRadio = new JRadioButton();
    JRadioButton cwRadio = new JRadioButton();
    JRadioButton rttyRadio = new JRadioButton();
    JRadioButton pktRadio = new JRadioButton();
    JTextField endTimeField = new JTextField();
    JLabel powerLabel = new JLabel();
    JTextField powerField = new JTextField();
    JLabel toLabel = new JLabel();
    JRadioButton lowPowerRadio = new JRadioButton();
    JRadioButton highPowerRadio = new JRadioButton();
    JButton startButton = new JButton();
    JButton endButton = new JButton();
    JLabel opLocLabel = new JLabel();
    JComboBox operatorCombo = new JComboBox();
    JButton applyButton = new JButton();
    /**
     * Second received-report field, paired with recvRstField in the received row. In
     * duplicate-check mode it takes focus after the received report and passes it on to Apply.
     */
    JTextField dupRecvField = new JTextField();
    /**
     * Second sent-report field, placed in the sent-report row. Its focus successor is the received
     * report field.
     */
    JTextField dupSentField = new JTextField();
    JPanel startRow = new JPanel();
    JPanel frequencyRow = new JPanel();
    JPanel modeRow = new JPanel();
    JPanel powerRow = new JPanel();
    JPanel callsignRow = new JPanel();
    JPanel rstRow = new JPanel();
    JPanel recvRow = new JPanel();
    JPanel nameRow = new JPanel();
    JPanel qthRow = new JPanel();
    JPanel remarksRow = new JPanel();
    FlowLayout mainLayout = new FlowLayout();
    FlowLayout recvRowLayout = new FlowLayout();
    FlowLayout remarksRowLayout = new FlowLayout();
    FlowLayout qthRowLayout = new FlowLayout();
    FlowLayout nameRowLayout = new FlowLayout();
    FlowLayout rstRowLayout = new FlowLayout();
    FlowLayout callsignRowLayout = new FlowLayout();
    FlowLayout powerRowLayout = new FlowLayout();
    FlowLayout modeRowLayout = new FlowLayout();
    FlowLayout frequencyRowLayout = new FlowLayout();
    FlowLayout startRowLayout = new FlowLayout();
    JPanel westPanel = new JPanel();
    JPanel optionsRow = new JPanel();
    JPanel stateRow = new JPanel();
    JLabel stateLabel = new JLabel();
    FlowLayout stateRowLayout = new FlowLayout();
    JLabel rxPowerLabel = new JLabel();
    JTextField rxPowerField = new JTextField();
    FlowLayout optionsRowLayout = new FlowLayout();
    JComboBox stateCombo = new JComboBox();
    JPanel countyRow = new JPanel();
    JLabel countyLabel = new JLabel();
    FlowLayout countyRowLayout = new FlowLayout();
    JComboBox countyCombo = new JComboBox();
    /**
     * Labelled 14 by default. loadDefaults may relabel it with the profile's first frequency,
     * which is also the value it selects in the band combo.
     */
    JRadioButton radio14 = new JRadioButton();
    JRadioButton radio21 = new JRadioButton();
    JRadioButton radio28 = new JRadioButton();
    JButton nextButton = new JButton();
    JButton prevButton = new JButton();
    JPanel keyerPanel = new JPanel();
    JLabel ageLabel = new JLabel();
    JTextField ageField = new JTextField();
    JPanel nameSpacer = new JPanel();
    JLabel gridLabel = new JLabel();
    JTextField gridField = new JTextField();
    JPanel freqSpacer = new JPanel();
    JPanel modeSpacer = new JPanel();
    JPanel powerSpacer = new JPanel();
    JTabbedPane tabs = new JTabbedPane();
    JPanel subdivPanel = new JPanel();
    JPanel radioQslPanel = new JPanel();
    JPanel notesPanel = new JPanel();
    JScrollPane notesScroll = new JScrollPane();
    JPanel addressPanel = new JPanel();
    JScrollPane addressScroll = new JScrollPane();
    /**
     * handleFunctionKey appends imported address lines here without clearing the existing text.
     */
    JTextArea addressArea = new JTextArea();
    JPanel satPanel = new JPanel();
    JPanel separatorPanel = new JPanel();
    JComboBox satModeCombo = new JComboBox();
    JLabel satModeLabel = new JLabel();
    JTextField satNameField = new JTextField();
    JLabel satNameLabel = new JLabel();
    JPanel miscPanel = new JPanel();
    /**
     * Holds a blank first entry followed by IOTA references for the current country.
     * refreshIotaList makes it editable only while the all-references box is ticked.
     */
    JComboBox iotaCombo = new JComboBox();
    JPanel spacerPanel = new JPanel();
    JTextArea notesArea = new JTextArea();
    JPanel iotaRow = new JPanel();
    JLabel iotaLabel = new JLabel();
    JTextField tenTenField = new JTextField();
    JLabel tenTenLabel = new JLabel();
    JComboBox propModeCombo = new JComboBox();
    JComboBox sectionCombo = new JComboBox();
    JLabel sectionLabel = new JLabel();
    FlowLayout iotaRowLayout = new FlowLayout();
    TitledBorder titledBorder;
    Border emptyBorder;
    JPanel qslPanel = new JPanel();
    JTextField viaField = new JTextField();
    JLabel viaLabel = new JLabel();
    JScrollPane qslMsgScroll = new JScrollPane();
    JTextArea qslMsgArea = new JTextArea();
    JPanel contestPanel = new JPanel();
    JComboBox contestCombo = new JComboBox();
    JLabel contestLabel = new JLabel();
    FlowLayout contestLayout = new FlowLayout();
    JTextField qslRcvdField = new JTextField();
    JLabel qslRcvdLabel = new JLabel();
    /**
     * Ticking it writes today's UTC date into qslRcvdField, and unticking it clears that field.
     */
    JCheckBox rcvdDateCheck = new JCheckBox();
    JTextField qslSentField = new JTextField();
    JCheckBox sentDateCheck = new JCheckBox();
    JLabel qslSentLabel = new JLabel();
    JLabel buroLabel = new JLabel();
    JLabel prefixLabel = new JLabel();
    JTextField prefixField = new JTextField();
    JTextField detailFreqField = new JTextField();
    JPanel frequencyFillPanel = new JPanel();
    JPanel callsignSpacer = new JPanel();
    JPanel optionsSpacer = new JPanel();
    JPanel topSpacer = new JPanel();
    FlowLayout topSpacerLayout = new FlowLayout();
    JPanel obsoletedPanel = new JPanel();
    JPanel dokPanel = new JPanel();
    JLabel dokLabel = new JLabel();
    JTextField dokField = new JTextField();
    JLabel oblLabel = new JLabel();
    JTextField oblField = new JTextField();
    JPanel dokSpacer = new JPanel();
    JPanel jccPanel = new JPanel();
    JLabel jccLabel = new JLabel();
    JTextField jccField = new JTextField();
    JLabel jcgLabel = new JLabel();
    JTextField jcgField = new JTextField();
    JPanel jcgSpacer = new JPanel();
    FlowLayout dokLayout = new FlowLayout();
    FlowLayout jccLayout = new FlowLayout();
    FlowLayout buttonLayout = new FlowLayout();
    JComboBox submodeCombo = new JComboBox();
    JLabel submodeLabel = new JLabel();
    JPanel startSpacer = new JPanel();
    JPanel sectionRow = new JPanel();
    FlowLayout sectionRowLayout = new FlowLayout();
    ButtonGroup modeGroup = new ButtonGroup();
    ButtonGroup satGroup = new ButtonGroup();
    /**
     * Passed as the third argument of iotaModel.findMatches in refreshIotaList. It also decides
     * whether the IOTA combo accepts typed text.
     */
    JCheckBox iotaAllCheck = new JCheckBox();
    JLabel rxFreqLabel = new JLabel();
    JComboBox rxFreqCombo = new JComboBox();
    JCheckBox qrpCheck = new JCheckBox();
    JCheckBox swlCheck = new JCheckBox();
    JPanel swlSpacer = new JPanel();
    JPanel completeSpacer = new JPanel();
    JLabel completeLabel = new JLabel();
    JComboBox completeCombo = new JComboBox();
    /**
     * When ticked, refreshStates asks for the full list: zone -1 from the county model, or the
     * loader's states for an empty prefix.
     */
    private JCheckBox allStatesCheck = new JCheckBox();
    JButton qrzButton = new JButton();
    JButton fccButton = new JButton();
    JButton refreshButton = new JButton();
    /**
     * Affects the Prev and Next buttons only in log mode. The first tick in log mode also runs the
     * one-time net-state set-up.
     */
    JCheckBox netCheck = new JCheckBox();
    VerticalFlowLayout subdivLayout = new VerticalFlowLayout();
    JLabel antAzLabel = new JLabel();
    JLabel antElevLabel = new JLabel();
    JLabel forceInitLabel = new JLabel();
    JTextField ownAntAzField = new JTextField();
    JTextField ownAntElField = new JTextField();
    JLabel pingsLabel = new JLabel();
    JLabel burstsLabel = new JLabel();
    JLabel maxBurstsLabel = new JLabel();
    JTextField pingsHeardField = new JTextField();
    JTextField burstsHeardField = new JTextField();
    JTextField maxBurstsHeardField = new JTextField();
    JLabel propModeLabel = new JLabel();
    JTextField msShowerNameField = new JTextField();
    JCheckBox newEmeCheck = new JCheckBox();
    JLabel msShowerLabel = new JLabel();
    JPanel submodeRow = new JPanel();
    JLabel admSubdivLabel = new JLabel();
    JPanel admSubdivPanel = new JPanel();
    JLabel convSubmodeLabel = new JLabel();
    VerticalFlowLayout obsoletedLayout = new VerticalFlowLayout();
    FlowLayout submodeRowLayout = new FlowLayout();
    JPanel sigTabPanel = new JPanel();
    JPanel sigRow = new JPanel();
    JPanel sigInfoRow = new JPanel();
    VerticalFlowLayout sigLayout = new VerticalFlowLayout();
    JLabel sigLabel = new JLabel();
    JLabel sigInfoLabel = new JLabel();
    JTextField sigField = new JTextField();
    JTextField sigInfoField = new JTextField();
    FlowLayout sigRowLayout = new FlowLayout();
    FlowLayout sigInfoRowLayout = new FlowLayout();
    JCheckBox eqslCheck = new JCheckBox();
    JTextField eqslSentField = new JTextField();
    JCheckBox lotwCheck = new JCheckBox();
    JTextField lotwSentField = new JTextField();
    JLabel eqslLabel = new JLabel();
    JLabel lotwLabel = new JLabel();
    JCheckBox eqslRcvdCheck = new JCheckBox();
    JTextField eqslRcvdField = new JTextField();
    JCheckBox lotwRcvdCheck = new JCheckBox();
    JTextField lotwRcvdField = new JTextField();
    JLabel eqslDateLabel = new JLabel();
    JLabel cardDateLabel = new JLabel();
    JLabel lotwDateLabel = new JLabel();
    JLabel cardQslLabel = new JLabel();
    JLabel eqslQslLabel = new JLabel();
    JLabel lotwQslLabel = new JLabel();
    JLabel qslMsgLabel = new JLabel();
    JPanel qslMsgRow = new JPanel();
    JPanel rigRow = new JPanel();
    JLabel rigLabel = new JLabel();
    JScrollPane rigScroll = new JScrollPane();
    JTextArea rigArea = new JTextArea();
    Border rigBorder;
    JPanel positionPanel = new JPanel();
    JLabel latLabel = new JLabel();
    JTextField latField = new JTextField();
    JTextField lonField = new JTextField();
    JLabel stationLabel = new JLabel();
    JTextField stationCallField = new JTextField();
    JTextField ownerCallField = new JTextField();
    JLabel ownerLabel = new JLabel();
    JLabel emailLabel = new JLabel();
    JTextField emailField = new JTextField();
    JLabel viaHeaderLabel = new JLabel();
    JTextField viaSentField = new JTextField();
    JTextField viaRcvdField = new JTextField();
    JLabel lonLabel = new JLabel();
    JCheckBox queueCheck = new JCheckBox();
    JPanel userDefPanel = new JPanel();
    JLabel userD1Label = new JLabel();
    JTextField userD1Field = new JTextField();
    JLabel userD2Label = new JLabel();
    JTextField userD2Field = new JTextField();
    FlowLayout userDefLayout = new FlowLayout();
    JPanel stationRow = new JPanel();
    FlowLayout stationRowLayout = new FlowLayout();
    JPanel latLonRow = new JPanel();
    FlowLayout latLonRowLayout = new FlowLayout();
    JPanel emailRow = new JPanel();
    JPanel operatorRow = new JPanel();
    VerticalFlowLayout positionLayout = new VerticalFlowLayout();
    FlowLayout operatorRowLayout = new FlowLayout();
    FlowLayout emailRowLayout = new FlowLayout();
    JPanel qslTitleRow = new JPanel();
    JPanel qslHeaderRow = new JPanel();
    JPanel qslSentRow = new JPanel();
    JPanel qslRcvdRow = new JPanel();
    VerticalFlowLayout qslLayout = new VerticalFlowLayout();
    FlowLayout qslHeaderLayout = new FlowLayout();
    JLabel headerBlankLabel = new JLabel();
    FlowLayout qslRcvdLayout = new FlowLayout();
    FlowLayout qslSentLayout = new FlowLayout();
    FlowLayout qslTitleLayout = new FlowLayout();
    JLabel titleBlankLabel = new JLabel();
    JPanel satRxRow = new JPanel();
    JPanel satModeRow = new JPanel();
    JPanel satNameRow = new JPanel();
    JPanel satPropRow = new JPanel();
    VerticalFlowLayout satLayout = new VerticalFlowLayout();
    FlowLayout satRxRowLayout = new FlowLayout();
    FlowLayout satModeRowLayout = new FlowLayout();
    FlowLayout satNameRowLayout = new FlowLayout();
    FlowLayout satPropRowLayout = new FlowLayout();
    JLabel satNameBlankLabel = new JLabel();
    FlowLayout admSubdivLayout = new FlowLayout();
    VerticalFlowLayout miscLayout = new VerticalFlowLayout();
    VerticalFlowLayout addressLayout = new VerticalFlowLayout();
    VerticalFlowLayout notesLayout = new VerticalFlowLayout();
    BorderLayout rigRowLayout = new BorderLayout();
    BorderLayout qslMsgRowLayout = new BorderLayout();
    JPanel qslMsgLabelPanel = new JPanel();
    JPanel rigLabelPanel = new JPanel();
    /**
     * A lowered bevel with white highlights and two grey shadow tones, with 2 pixels of padding
     * above and below. rigBorder in initComponents is built the same way for the rig area.
     */
    Border qslMsgBorder = BorderFactory.createCompoundBorder(
            BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                    Color.white, Color.white, new Color(124, 124, 124),
                    new Color(178, 178, 178)),
                    BorderFactory.createEmptyBorder(2, 0, 2, 0));
    VerticalFlowLayout radioLayout = new VerticalFlowLayout();
    JCheckBox onTopCheck = new JCheckBox();
    JLabel buttonSpacerLabel = new JLabel();
    JLabel operatorLabel = new JLabel();
    JTextField operatorField = new JTextField();

    /**
     * Any exception while building the dialog is printed and swallowed. If initComponents throws,
     * pack is skipped and the dialog stays partly built. MainLogFrame.mainLogFrame and
     * MainLogFrame.profile must be set before construction, because fonts and defaults are read
     * from them.
     */
    EntryPanel(Frame frame, String title, boolean modal, boolean duplicateCheck) {
        // The owner frame may be null, as in the no-frame constructor. The title given here only
        // lasts until initComponents sets the bundle title.
        super(frame, title, modal);
        try {
            // Set before initComponents, which reads the flag to wire the focus chain. Being
            // static, the value also applies to every other EntryPanel.
            EntryPanel.duplicateCheck = duplicateCheck;
            // Builds the whole component tree and fills the combos through loadDefaults. pack
            // below depends on the preferred sizes set here.
            initComponents();
            // Sizes the window from the preferred sizes set in initComponents, chiefly the 510 by
            // 545 content panel with the button bar and the narrow west margin inside it.
            pack();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No owner frame and not modal. The empty title is replaced in initComponents.
     */
    EntryPanel(boolean duplicateCheck) {
        this(null, "", false, duplicateCheck);
    }

    /**
     * Works in three phases. It first sets each component's size, text, font, focus successor and
     * listeners, then adds components to rows, rows to panels and panels to tabs, and finally
     * calls loadDefaults. The add order decides where items appear inside each FlowLayout row.
     */
    private void initComponents() {
        stationLabel.setMinimumSize(new Dimension(60, 15));
        stationLabel.setPreferredSize(new Dimension(70, 15));
        emailLabel.setMinimumSize(new Dimension(60, 15));
        emailLabel.setPreferredSize(new Dimension(70, 15));
        // Must be built before rigArea.setBorder further down. The same bevel and padding are used
        // as for qslMsgBorder.
        rigBorder = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white,
                Color.white, new Color(124, 124, 124), new Color(178,
                        178, 178)), BorderFactory.createEmptyBorder(2, 0, 2, 0));
        // This replaces the title passed to the constructor.
        setTitle(bundle.getString("entry_title"));
        titledBorder = new TitledBorder("");
        // A shared empty border, used on the QSL message scroll pane so that only the text area's
        // own bevel shows.
        emptyBorder = BorderFactory.createEmptyBorder();
        contentPanel.setLayout(contentLayout);
        // setRequestFocusEnabled(false) is used throughout on panels, labels, radios and some
        // buttons. It stops mouse clicks on them from taking focus away from the text fields.
        this.buttonPanel.setRequestFocusEnabled(false);
        this.buttonPanel.setLayout(this.buttonLayout);
        // BorderLayout stretches a SOUTH component across the full width, so only the height of 36
        // takes effect.
        this.buttonPanel.setPreferredSize(new Dimension(20, 36));
        okButton.setText(bundle.getString("okButton_T"));
        okButton.addKeyListener(new EntryFieldKeyListener(this));
        okButton.addFocusListener(new EntryPanelFocusGainForwarder(this));
        okButton.setPreferredSize(new Dimension(85, 27));
        okButton.setNextFocusableComponent(cancelButton);
        mainPanel.setRequestFocusEnabled(false);
        this.mainPanel.setPreferredSize(new Dimension(420, 435));
        mainPanel.setMinimumSize(new Dimension(400, 450));
        // mainPanel and contentPanel both name callsignField as their focus successor, so focus
        // that passes through a container lands on the callsign.
        mainPanel.setNextFocusableComponent(callsignField);
        cancelButton.setText(bundle.getString("cancelButton_T"));
        cancelButton.addKeyListener(new EntryKeyPressedAdapter(this));
        cancelButton.setNextFocusableComponent(applyButton);
        cancelButton.setPreferredSize(new Dimension(85, 27));
        dateTimeLabel.setText(bundle.getString("dateTimeLabel"));
        dateTimeLabel.setPreferredSize(new Dimension(90, 17));
        dateTimeLabel.setRequestFocusEnabled(false);
        frequencyLabel.setText(bundle.getString("Frequency"));
        frequencyLabel.setPreferredSize(new Dimension(90, 17));
        frequencyLabel.setRequestFocusEnabled(false);
        modeLabel.setText(bundle.getString("Mode"));
        modeLabel.setPreferredSize(new Dimension(90, 17));
        modeLabel.setRequestFocusEnabled(false);
        modeCombo.addKeyListener(new EntryCharKeyListener(this));
        startTimeField.addKeyListener(new EntryKeyTypedAdapter(this));
        startDateField.addKeyListener(new EntryKeyTypedStartDateAdapter(this));
        autoCheck.setHorizontalAlignment(SwingConstants.RIGHT);
        autoCheck.setRequestFocusEnabled(false);
        autoCheck.setPreferredSize(new Dimension(65, 25));
        autoCheck.setNextFocusableComponent(submodeCombo);
        autoCheck.setText(bundle.getString("autoCheckBoxMenuItem_T"));
        autoCheck.setToolTipText(bundle.getString("autoCheckBox_TT"));
        ssbRadio.setRequestFocusEnabled(false);
        // The radio labels SSB, CW, RTTY and PKT are the same strings that the mode handlers put
        // into modeCombo and that syncModeRadios compares against. Changing one without the others
        // breaks the link between radios and combo.
        ssbRadio.setText("SSB");
        ssbRadio.setFont(MainLogFrame.mainLogFrame.smallFont);
        ssbRadio.addActionListener(new EntryActionListener(this));
        cwRadio.setRequestFocusEnabled(false);
        cwRadio.setPreferredSize(new Dimension(46, 23));
        cwRadio.setText("CW");
        cwRadio.setFont(MainLogFrame.mainLogFrame.smallFont);
        cwRadio.addActionListener(new EntryCwSelectedListener(this));
        rttyRadio.setRequestFocusEnabled(false);
        rttyRadio.setText("RTTY");
        rttyRadio.setFont(MainLogFrame.mainLogFrame.smallFont);
        rttyRadio.setPreferredSize(new Dimension(58, 23));
        rttyRadio.addActionListener(new EntryRttySelectedListener(this));
        pktRadio.setRequestFocusEnabled(false);
        pktRadio.setText("PKT");
        pktRadio.setFont(MainLogFrame.mainLogFrame.smallFont);
        pktRadio.setPreferredSize(new Dimension(60, 23));
        pktRadio.addActionListener(new EntryPktSelectedListener(this));
        endTimeField.addKeyListener(new EntryKeyTypedEndTimeAdapter(this));
        powerLabel.setText(bundle.getString("Power"));
        powerLabel.setPreferredSize(new Dimension(90, 17));
        powerLabel.setRequestFocusEnabled(false);
        // From power, focus jumps to the callsign field. This joins the top-row chain to the main
        // chain.
        powerField.setNextFocusableComponent(callsignField);
        powerField.setPreferredSize(new Dimension(75,21));
        powerField.addKeyListener(new EntryPanelKeyTypedAdapter(this));
        toLabel.setText(bundle.getString("to"));
        toLabel.setPreferredSize(new Dimension(16, 15));
        toLabel.setRequestFocusEnabled(false);
        toLabel.setHorizontalAlignment(SwingConstants.CENTER);
        lowPowerRadio.setRequestFocusEnabled(false);
        // The Low and High labels come from the bundle. The values they write into the power field
        // come from lowPowerText and highPowerText.
        lowPowerRadio.setText(bundle.getString("Low"));
        lowPowerRadio.setFont(MainLogFrame.mainLogFrame.smallFont);
        lowPowerRadio.addActionListener(new EntryCommandListener(this));
        highPowerRadio.setRequestFocusEnabled(false);
        highPowerRadio.setPreferredSize(new Dimension(58, 23));
        highPowerRadio.setText(bundle.getString("High"));
        highPowerRadio.setFont(MainLogFrame.mainLogFrame.smallFont);
        highPowerRadio.addActionListener(new EntryDispatchListener(this));
        startButton.setText(bundle.getString("Start"));
        startButton.addKeyListener(new EntryKeyListener(this));
        startButton.setFont(MainLogFrame.mainLogFrame.smallFont);
        startButton.setMinimumSize(new Dimension(55, 23));
        startButton.setNextFocusableComponent(endButton);
        startButton.setPreferredSize(new Dimension(63, 27));
        startButton.setRequestFocusEnabled(false);
        startButton.setToolTipText(bundle.getString("startTime_TT"));
        startButton.addActionListener(new EntryEventListener(this));
        endButton.setText(bundle.getString("End"));
        endButton.addKeyListener(new EntryEndButtonKeyListener(this));
        endButton.setFont(MainLogFrame.mainLogFrame.smallFont);
        // A second focus chain runs start date, start time, end time, Start, End, frequency, mode
        // and power, and then joins the main chain at the callsign field.
        endButton.setNextFocusableComponent(frequencyCombo);
        endButton.setPreferredSize(new Dimension(58, 27));
        endButton.setRequestFocusEnabled(false);
        endButton.setToolTipText(bundle.getString("endTime_TT"));
        opLocLabel.setMinimumSize(new Dimension(55, 17));
        opLocLabel.setPreferredSize(new Dimension(60, 17));
        opLocLabel.setRequestFocusEnabled(false);
        opLocLabel.setToolTipText(bundle.getString("opLocLabel_TT"));
        opLocLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        opLocLabel.setText(bundle.getString("opLocLab_T"));
        endButton.addActionListener(new EntryPanelActionForwarder(this));
        autoCheck.addChangeListener(new EntryPanelChangeRelay(this));
        mainPanel.setLayout(this.mainLayout);
        callsignLabel.setText(bundle.getString("callsignLab_T"));
        callsignLabel.setPreferredSize(new Dimension(90, 17));
        callsignLabel.setRequestFocusEnabled(false);
        callsignField.setFont(MainLogFrame.mainLogFrame.callsignFont);
        // The main focus chain runs callsign, sent RST, received RST, then name (or the duplicate
        // received field in duplicate-check mode). It continues with QTH, remarks, RX power, tabs,
        // OK, Cancel, Apply, Next, Prev, grid, age, auto and submode, then back to callsign.
        callsignField.setNextFocusableComponent(sentRstField);
        callsignField.setPreferredSize(new Dimension(165, 26));
        callsignField.addFocusListener(new EntryFocusListener(this));
        callsignField.setMinimumSize(new Dimension(100, 19));
        callsignField.addKeyListener(new EntryInputKeyListener(this));
        sentLabel.setText(bundle.getString("sentLab_T"));
        sentLabel.setPreferredSize(new Dimension(90, 17));
        sentLabel.setRequestFocusEnabled(false);
        recvLabel.setText(bundle.getString("recvLab_T"));
        recvLabel.setPreferredSize(new Dimension(90, 17));
        recvLabel.setRequestFocusEnabled(false);
        nameLabel.setText(bundle.getString("Name"));
        nameLabel.setPreferredSize(new Dimension(90, 17));
        nameLabel.setRequestFocusEnabled(false);
        qthLabel.setText("QTH");
        qthLabel.setPreferredSize(new Dimension(90, 17));
        qthLabel.setRequestFocusEnabled(false);
        remarksLabel.setText(bundle.getString("remarksCheckBox_T"));
        remarksLabel.setPreferredSize(new Dimension(90, 17));
        remarksLabel.setRequestFocusEnabled(false);
        sentRstField.setNextFocusableComponent(recvRstField);
        sentRstField.setPreferredSize(new Dimension(110, 21));
        sentRstField.addFocusListener(new EntryPanelSentRstFocusForwarder(this));
        sentRstField.addKeyListener(new EntryKeyAdapter(this));
        // A later unconditional assignment sets nameField again. loadDefaults restores
        // dupRecvField in duplicate-check mode, so that call has to stay after the one below.
        if (duplicateCheck)
            recvRstField.setNextFocusableComponent(dupRecvField);
        else
            recvRstField.setNextFocusableComponent(nameField);
        recvRstField.addFocusListener(new EntryPanelFocusGainedForwarder(this));
        recvRstField.addKeyListener(new EntryRecvRstKeyListener(this));
        nameField.setNextFocusableComponent(qthField);
        nameField.setPreferredSize(new Dimension(165, 21));
        nameField.addKeyListener(new EntryNameKeyListener(this));
        qthField.setNextFocusableComponent(remarksField);
        qthField.setPreferredSize(new Dimension(165, 21));
        qthField.addKeyListener(new EntryPanelKeyAdapter(this));
        remarksField.setNextFocusableComponent(rxPowerField);
        // 373 pixels after the 90-pixel label leaves remarks as the only field on the 485-pixel
        // remarks row.
        remarksField.setPreferredSize(new Dimension(373, 21));
        remarksField.addKeyListener(new EntryPanelRemarksKeyForwarder(this));
        applyButton.setNextFocusableComponent(nextButton);
        applyButton.setPreferredSize(new Dimension(85, 27));
        applyButton.setText(bundle.getString("Apply"));
        applyButton.addKeyListener(new EntryPanelKeyRelay(this));
        applyButton.addFocusListener(new FieldFocusListener(this));
        dupRecvField.addKeyListener(new EntryPanelKeyListener(this));
        dupSentField.addKeyListener(new EntryPanelDupSentKeyListener(this));
        dupSentField.setNextFocusableComponent(recvRstField);
        dupSentField.setPreferredSize(new Dimension(50, 21));
        // In duplicate-check mode the short path is received report, duplicate received field,
        // then Apply, which skips name, QTH and remarks.
        dupRecvField.setNextFocusableComponent(applyButton);
        dupRecvField.setPreferredSize(new Dimension(50, 21));
        contentPanel.setMinimumSize(new Dimension(430, 490));
        contentPanel.setNextFocusableComponent(callsignField);
        // The content panel's preferred size, together with the main panel's 420 by 435, sets the
        // size that pack gives the dialog.
        contentPanel.setPreferredSize(new Dimension(510, 545));
        contentPanel.setRequestFocusEnabled(false);
        startRow.setMinimumSize(new Dimension(90, 31));
        startRow.setPreferredSize(new Dimension(488, 32));
        startRow.setRequestFocusEnabled(false);
        startRow.setLayout(this.startRowLayout);
        frequencyRow.setPreferredSize(new Dimension(485, 31));
        frequencyRow.setRequestFocusEnabled(false);
        frequencyRow.setLayout(frequencyRowLayout);
        modeRow.setPreferredSize(new Dimension(485, 32));
        modeRow.setRequestFocusEnabled(false);
        modeRow.setLayout(modeRowLayout);
        powerRow.setPreferredSize(new Dimension(485, 31));
        powerRow.setRequestFocusEnabled(false);
        powerRow.setLayout(powerRowLayout);
        callsignRow.setNextFocusableComponent(callsignField);
        callsignRow.setPreferredSize(new Dimension(485, 32));
        callsignRow.setLayout(callsignRowLayout);
        rstRow.setPreferredSize(new Dimension(485, 28));
        rstRow.setRequestFocusEnabled(false);
        rstRow.setLayout(rstRowLayout);
        recvRow.setPreferredSize(new Dimension(485, 29));
        recvRow.setRequestFocusEnabled(false);
        recvRow.setLayout(recvRowLayout);
        nameRow.setPreferredSize(new Dimension(485, 28));
        nameRow.setRequestFocusEnabled(false);
        nameRow.setLayout(nameRowLayout);
        qthRow.setPreferredSize(new Dimension(485, 28));
        qthRow.setRequestFocusEnabled(false);
        qthRow.setLayout(qthRowLayout);
        remarksRow.setPreferredSize(new Dimension(485, 28));
        remarksRow.setRequestFocusEnabled(false);
        remarksRow.setLayout(remarksRowLayout);
        // Overrides the duplicate-check choice made above; loadDefaults puts it back when
        // duplicate checking is on.
        recvRstField.setNextFocusableComponent(nameField);
        recvRstField.setPreferredSize(new Dimension(110, 21));
        operatorCombo.setNextFocusableComponent(autoCheck);
        operatorCombo.setPreferredSize(new Dimension(115, 21));
        operatorCombo.addKeyListener(new EntryPanelKeyTypedForwarder(this));
        modeCombo.setAutoscrolls(true);
        modeCombo.setNextFocusableComponent(powerField);
        modeCombo.setPreferredSize(new Dimension(75, 23));
        modeCombo.setMaximumRowCount(22);
        modeCombo.addActionListener(new EntryPanelSyncModeRadiosForwarder(this));
        frequencyCombo.setNextFocusableComponent(modeCombo);
        frequencyCombo.setPreferredSize(new Dimension(75, 23));
        frequencyCombo.setToolTipText(bundle.getString("frqComboBox_TT"));
        frequencyCombo.setMaximumRowCount(15);
        frequencyCombo.addKeyListener(new EntryPanelFrequencyKeyTypedForwarder(this));
        frequencyCombo.addKeyListener(new EntryPanelFrequencyKeyRelay(this));
        frequencyCombo.addActionListener(new EntryPanelActionListener(this));
        startDateField.setNextFocusableComponent(startTimeField);
        startDateField.setPreferredSize(new Dimension(87, 21));
        startDateField.addFocusListener(new EntryPanelFocusRelay(this));
        startTimeField.setNextFocusableComponent(endTimeField);
        startTimeField.setPreferredSize(new Dimension(65, 21));
        startTimeField.addFocusListener(new FocusGainedForwarder(this));
        endTimeField.setNextFocusableComponent(startButton);
        endTimeField.setPreferredSize(new Dimension(65, 21));
        // Anonymous adapters such as this one call private handlers directly, so they need no
        // static access method.
        endTimeField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                selectEndTimeOnFocus(e);
            }
        });
        recvRowLayout.setAlignment(FlowLayout.LEFT);
        remarksRowLayout.setAlignment(FlowLayout.LEFT);
        qthRowLayout.setAlignment(FlowLayout.LEFT);
        nameRowLayout.setAlignment(FlowLayout.LEFT);
        rstRowLayout.setAlignment(FlowLayout.LEFT);
        callsignRowLayout.setAlignment(FlowLayout.LEFT);
        powerRowLayout.setAlignment(FlowLayout.LEFT);
        modeRowLayout.setAlignment(FlowLayout.LEFT);
        frequencyRowLayout.setAlignment(FlowLayout.LEFT);
        startRowLayout.setAlignment(FlowLayout.LEFT);
        // Rows are left-aligned. At the packed width each 485-pixel row fills a line by itself.
        mainLayout.setAlignment(FlowLayout.LEFT);
        // Zero vertical gap stacks the rows tightly. Each row's own FlowLayout keeps its default
        // 5-pixel gaps.
        mainLayout.setVgap(0);
        optionsRow.setPreferredSize(new Dimension(485, 32));
        optionsRow.setRequestFocusEnabled(false);
        optionsRow.setLayout(optionsRowLayout);
        stateRow.setPreferredSize(new Dimension(430, 29));
        stateRow.setRequestFocusEnabled(false);
        stateRow.setLayout(stateRowLayout);
        stateLabel.setPreferredSize(new Dimension(110, 17));
        stateLabel.setRequestFocusEnabled(false);
        stateLabel.setText(bundle.getString("stateProvinceLabel"));
        stateRowLayout.setAlignment(FlowLayout.LEFT);
        rxPowerLabel.setPreferredSize(new Dimension(90, 17));
        rxPowerLabel.setRequestFocusEnabled(false);
        rxPowerLabel.setText(bundle.getString("rxPwrLabel"));
        optionsRowLayout.setAlignment(FlowLayout.LEFT);
        // From the RX power field, focus goes to the tab pane and from there to OK.
        rxPowerField.setNextFocusableComponent(tabs);
        rxPowerField.setPreferredSize(new Dimension(40, 21));
        rxPowerField.addKeyListener(new EntryPanelRxPowerKeyRelay(this));
        stateCombo.setMinimumSize(new Dimension(190, 26));
        // The subdivision focus chain runs from the QSL-via field to the state combo, then the
        // county combo, then OK.
        stateCombo.setNextFocusableComponent(countyCombo);
        stateCombo.setPreferredSize(new Dimension(250, 23));
        stateCombo.setRequestFocusEnabled(false);
        stateCombo.setToolTipText(bundle.getString("stateProvince_TT"));
        stateCombo.setMaximumRowCount(6);
        stateCombo.addKeyListener(new InputKeyListener(this));
        stateCombo.addActionListener(new EntryPanelStateSelectedListener(this));
        countyRow.setPreferredSize(new Dimension(430, 29));
        countyRow.setRequestFocusEnabled(false);
        countyRow.setLayout(countyRowLayout);
        countyLabel.setPreferredSize(new Dimension(110, 17));
        countyLabel.setRequestFocusEnabled(false);
        countyLabel.setText(bundle.getString("countyLab_T"));
        countyRowLayout.setAlignment(FlowLayout.LEFT);
        countyCombo.setNextFocusableComponent(okButton);
        countyCombo.setPreferredSize(new Dimension(250, 23));
        countyCombo.setRequestFocusEnabled(false);
        countyCombo.setToolTipText(bundle.getString("county_TT"));
        countyCombo.setMaximumRowCount(4);
        countyCombo.addKeyListener(new EntryPanelCountyKeyRelay(this));
        radio14.setPreferredSize(new Dimension(47, 25));
        radio14.setText("14");
        radio14.setFont(MainLogFrame.mainLogFrame.smallFont);
        radio14.addActionListener(new EntryPanelRadio14Listener(this));
        radio21.setPreferredSize(new Dimension(46, 25));
        radio21.setText("21");
        radio21.setFont(MainLogFrame.mainLogFrame.smallFont);
        radio21.addActionListener(new EntryPanelActionRelay(this));
        radio28.setText("28");
        radio28.setFont(MainLogFrame.mainLogFrame.smallFont);
        radio28.addActionListener(new EntryPanelRadio28Relay(this));
        nextButton.setFont(MainLogFrame.mainLogFrame.smallFont);
        nextButton.setNextFocusableComponent(prevButton);
        nextButton.setPreferredSize(new Dimension(60, 27));
        nextButton.setToolTipText(bundle.getString("next_TT"));
        nextButton.setText(bundle.getString("nextButton_T"));
        nextButton.addKeyListener(new EntryPanelButtonKeyRelay(this));
        prevButton.setFont(MainLogFrame.mainLogFrame.smallFont);
        prevButton.setNextFocusableComponent(gridField);
        prevButton.setPreferredSize(new Dimension(60, 27));
        prevButton.setToolTipText(bundle.getString("prev_TT"));
        prevButton.setText(bundle.getString("prevButton_T"));
        prevButton.addKeyListener(new SettingsKeyListener(this));
        keyerPanel.setMinimumSize(new Dimension(20, 10));
        keyerPanel.setPreferredSize(new Dimension(40, 20));
        ageLabel.setPreferredSize(new Dimension(35, 17));
        ageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ageLabel.setText(bundle.getString("Age"));
        ageField.setNextFocusableComponent(autoCheck);
        ageField.setPreferredSize(new Dimension(35, 21));
        ageField.addKeyListener(new EntryPanelKeyTypedListener(this));
        nameSpacer.setMinimumSize(new Dimension(20, 10));
        nameSpacer.setPreferredSize(new Dimension(40, 20));
        gridLabel.setPreferredSize(new Dimension(35, 20));
        gridLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        gridLabel.setText(bundle.getString("Grid"));
        gridField.setNextFocusableComponent(ageField);
        gridField.setPreferredSize(new Dimension(63, 21));
        // Leaving the grid field recomputes the route when the locator has 4 or 6 characters, and
        // always refreshes the distance in the title.
        gridField.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                onGridFocusLost(e);
            }
        });
        gridField.addKeyListener(new EntryPanelKeyTypedRelay(this));
        // In the WEST slot only the width counts, giving a 4-pixel left margin.
        westPanel.setPreferredSize(new Dimension(4, 10));
        // After the tabs, focus goes to OK. The chain then runs Cancel, Apply, Next and Prev back
        // into the grid field.
        tabs.setNextFocusableComponent(okButton);
        addressArea.setMinimumSize(new Dimension(0, 17));
        addressArea.addKeyListener(new EntryPanelKeyTypedRelayAlt(this));
        // A 3-pixel strip placed between the options row and the tabs. Its 490-pixel width keeps
        // it on a line of its own in the main flow.
        separatorPanel.setPreferredSize(new Dimension(490, 3));
        subdivPanel.setToolTipText(bundle.getString("subDiv_TT"));
        subdivPanel.setLayout(subdivLayout);
        satModeCombo.setMaximumRowCount(14);
        satModeCombo.setMinimumSize(new Dimension(75, 20));
        satModeCombo.setPreferredSize(new Dimension(75, 21));
        satModeCombo.addKeyListener(new EntryPanelTypedKeyAdapter(this));
        satModeLabel.setMinimumSize(new Dimension(70, 15));
        satModeLabel.setPreferredSize(new Dimension(85, 17));
        satModeLabel.setText(bundle.getString("sat_mode"));
        satNameField.setMinimumSize(new Dimension(75, 20));
        satNameField.setPreferredSize(new Dimension(75, 20));
        satNameField.addKeyListener(new EntryTextKeyListener(this));
        satNameLabel.setMinimumSize(new Dimension(70, 15));
        satNameLabel.setPreferredSize(new Dimension(85, 17));
        satNameLabel.setText(bundle.getString("sat_name"));
        miscPanel.setLayout(miscLayout);
        iotaCombo.setPreferredSize(new Dimension(315, 23));
        iotaCombo.setMaximumRowCount(7);
        iotaCombo.addKeyListener(new EntryTypeKeyListener(this));
        notesScroll.setAutoscrolls(true);
        notesScroll.setPreferredSize(new Dimension(400, 90));
        notesScroll.setRequestFocusEnabled(false);
        addressScroll.setAutoscrolls(true);
        addressScroll.setPreferredSize(new Dimension(10, 90));
        addressScroll.setRequestFocusEnabled(false);
        notesPanel.setPreferredSize(new Dimension(10, 10));
        notesPanel.setRequestFocusEnabled(false);
        notesPanel.setLayout(notesLayout);
        addressPanel.setPreferredSize(new Dimension(10, 10));
        addressPanel.setRequestFocusEnabled(false);
        addressPanel.setLayout(addressLayout);
        notesArea.addKeyListener(new EntryTypeListener(this));
        iotaRow.setMinimumSize(new Dimension(400, 29));
        iotaRow.setPreferredSize(new Dimension(430, 28));
        iotaRow.setLayout(iotaRowLayout);
        iotaLabel.setPreferredSize(new Dimension(50, 17));
        iotaLabel.setText("IOTA");
        tenTenLabel.setPreferredSize(new Dimension(85, 17));
        tenTenLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        tenTenLabel.setText("10-10");
        tenTenField.setPreferredSize(new Dimension(70, 21));
        tenTenField.setToolTipText(bundle.getString("tenTen_TT"));
        tenTenField.addKeyListener(new FieldKeyListener(this));
        propModeCombo.setMinimumSize(new Dimension(75, 20));
        propModeCombo.setPreferredSize(new Dimension(75, 21));
        propModeCombo.setToolTipText(bundle.getString("propMode_TT"));
        propModeCombo.addKeyListener(new PropModeFieldKeyListener(this));
        sectionCombo.setAutoscrolls(true);
        sectionCombo.setPreferredSize(new Dimension(315, 23));
        sectionCombo.setToolTipText(bundle.getString("arrlSection_TT"));
        sectionCombo.addKeyListener(new KeyTypedAdapter(this));
        sectionLabel.setPreferredSize(new Dimension(105, 17));
        sectionLabel.setText(bundle.getString("arrl_sect"));
        iotaRowLayout.setAlignment(FlowLayout.LEFT);
        iotaRowLayout.setVgap(3);
        radioQslPanel.setToolTipText(bundle.getString("qslMsgPanel_TT"));
        radioQslPanel.setLayout(radioLayout);
        qslPanel.setLayout(qslLayout);
        viaField.setMinimumSize(new Dimension(80, 20));
        viaField.setNextFocusableComponent(stateCombo);
        viaField.setPreferredSize(new Dimension(118, 20));
        // Each key phase of the via field has its own handler. A typed key marks it red; a press
        // marks it and goes to the keyer or the Ctrl handler; a release moves focus on Enter and
        // otherwise goes to the keyer.
        viaField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markViaDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onViaKeyPress(e);
            }
            public void keyReleased(KeyEvent e)
            {
                onViaKeyNav(e);
            }
        });
        viaLabel.setMinimumSize(new Dimension(70, 15));
        viaLabel.setPreferredSize(new Dimension(80, 17));
        viaLabel.setRequestFocusEnabled(false);
        viaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        viaLabel.setText(bundle.getString("qslViaLab_T"));
        qslMsgScroll.setAutoscrolls(true);
        qslMsgScroll.setBorder(emptyBorder);
        qslMsgScroll.setPreferredSize(new Dimension(380, 40));
        qslMsgScroll.setRequestFocusEnabled(false);
        qslMsgArea.setBorder(qslMsgBorder);
        qslMsgArea.setMinimumSize(new Dimension(0, 21));
        qslMsgArea.addKeyListener(new QslMsgKeyTypedAdapter(this));
        contestPanel.setMinimumSize(new Dimension(137, 29));
        contestPanel.setPreferredSize(new Dimension(430, 28));
        contestPanel.setLayout(contestLayout);
        contestLabel.setPreferredSize(new Dimension(105, 17));
        contestLabel.setText(bundle.getString("Contest_ID"));
        contestLayout.setAlignment(FlowLayout.LEFT);
        contestLayout.setVgap(3);
        contestCombo.setPreferredSize(new Dimension(150, 23));
        // Editable so contest IDs that are not in the list can be typed.
        contestCombo.setEditable(true);
        contestCombo.setMaximumRowCount(6);
        contestCombo.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markContestDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onContestKeyPress(e);
            }
        });
        qslRcvdField.setFont(MainLogFrame.mainLogFrame.smallFont);
        qslRcvdField.setMinimumSize(new Dimension(80, 20));
        qslRcvdField.setPreferredSize(new Dimension(80, 20));
        qslRcvdField.setToolTipText(bundle.getString("qslReceivedTextField_TT"));
        qslRcvdField.addKeyListener(new KeyTypedForwarder(this));
        qslRcvdLabel.setMinimumSize(new Dimension(70, 15));
        qslRcvdLabel.setPreferredSize(new Dimension(85, 17));
        qslRcvdLabel.setText(bundle.getString("Received"));
        qslSentField.setFont(MainLogFrame.mainLogFrame.smallFont);
        qslSentField.setMinimumSize(new Dimension(80, 20));
        qslSentField.setPreferredSize(new Dimension(80, 20));
        qslSentField.setToolTipText(bundle.getString("qslSentTextField_TT"));
        qslSentField.addKeyListener(new QslSentKeyTypedForwarder(this));
        qslSentLabel.setMinimumSize(new Dimension(70, 15));
        qslSentLabel.setPreferredSize(new Dimension(85, 17));
        qslSentLabel.setText(bundle.getString("Sent"));
        buroLabel.setPreferredSize(new Dimension(100, 15));
        buroLabel.setHorizontalAlignment(SwingConstants.CENTER);
        buroLabel.setText(bundle.getString("buro_dir"));
        prefixLabel.setPreferredSize(new Dimension(45, 17));
        prefixLabel.setText(bundle.getString("Prefix"));
        prefixField.setPreferredSize(new Dimension(50, 21));
        prefixField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markPrefixDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onPrefixKeyPress(e);
            }
        });
        sentDateCheck.addActionListener(new SettingsActionListener(this));
        rcvdDateCheck.addActionListener(new SettingsKeyActionListener(this));
        detailFreqField.setFont(MainLogFrame.mainLogFrame.smallFont);
        detailFreqField.setPreferredSize(new Dimension(118, 23));
        detailFreqField.setToolTipText(bundle.getString("det_freq_TT"));
        detailFreqField.setEditable(true);
        detailFreqField.addFocusListener(new EntryDetailFreqFocusListener(this));
        // This field also sends key releases to the keyer through onDetailFreqKeyRelease, pairing
        // the presses from onDetailFreqKeyPress.
        detailFreqField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markDetailFreqDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onDetailFreqKeyPress(e);
            }
            public void keyReleased(KeyEvent e)
            {
                onDetailFreqKeyRelease(e);
            }
        });
        callsignSpacer.setPreferredSize(new Dimension(1, 10));
        optionsSpacer.setPreferredSize(new Dimension(6, 10));
        // A 6-pixel-high empty row that gives a small top margin above the start row.
        topSpacer.setPreferredSize(new Dimension(488, 6));
        topSpacer.setRequestFocusEnabled(false);
        topSpacer.setLayout(topSpacerLayout);
        topSpacerLayout.setVgap(10);
        obsoletedPanel.setPreferredSize(new Dimension(10, 10));
        obsoletedPanel.setToolTipText(bundle.getString("obsoleted_TT"));
        obsoletedPanel.setLayout(obsoletedLayout);
        qslPanel.setPreferredSize(new Dimension(10, 10));
        qslPanel.setToolTipText(bundle.getString("qslMisc_TT"));
        satPanel.setToolTipText(bundle.getString("satPanel_TT"));
        satPanel.setLayout(satLayout);
        miscPanel.setPreferredSize(new Dimension(10, 10));
        miscPanel.setToolTipText(bundle.getString("miscPanel_TT"));
        dokLabel.setPreferredSize(new Dimension(70, 17));
        dokLabel.setToolTipText(bundle.getString("ge_dok_TT"));
        dokLabel.setText("DOK");
        dokField.setPreferredSize(new Dimension(60, 21));
        dokField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markDokDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onDokKeyPress(e);
            }
        });
        oblLabel.setPreferredSize(new Dimension(100, 17));
        oblLabel.setToolTipText(bundle.getString("obl_TT"));
        oblLabel.setText("OBL");
        oblField.setPreferredSize(new Dimension(60, 21));
        oblField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markOblDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onOblKeyPress(e);
            }
        });
        dokSpacer.setPreferredSize(new Dimension(70, 10));
        jccLabel.setPreferredSize(new Dimension(70, 17));
        jccLabel.setText("JCC");
        jccField.setPreferredSize(new Dimension(60, 21));
        jccField.setToolTipText(bundle.getString("Jap_JCC_TT"));
        jccField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markJccDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onJccKeyPress(e);
            }
        });
        jcgLabel.setPreferredSize(new Dimension(100, 17));
        jcgLabel.setToolTipText(bundle.getString("Jap_JCG_TT"));
        jcgLabel.setText("JCG");
        jcgField.setPreferredSize(new Dimension(60, 21));
        jcgField.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markJcgDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onJcgKeyPress(e);
            }
        });
        jcgSpacer.setPreferredSize(new Dimension(70, 10));
        dokPanel.setPreferredSize(new Dimension(10, 31));
        dokPanel.setLayout(dokLayout);
        jccPanel.setPreferredSize(new Dimension(10, 31));
        jccPanel.setLayout(jccLayout);
        dokLayout.setAlignment(FlowLayout.LEFT);
        jccLayout.setAlignment(FlowLayout.LEFT);
        // A 2-pixel vertical gap keeps the buttons inside the button bar's fixed 36-pixel height.
        buttonLayout.setVgap(2);
        freqSpacer.setPreferredSize(new Dimension(1, 10));
        modeSpacer.setPreferredSize(new Dimension(1, 10));
        powerSpacer.setPreferredSize(new Dimension(1, 10));
        submodeCombo.setAutoscrolls(true);
        // Submode returns focus to the callsign field, which closes the main focus loop that
        // starts there.
        submodeCombo.setNextFocusableComponent(callsignField);
        submodeCombo.setPreferredSize(new Dimension(115, 23));
        submodeCombo.setMaximumRowCount(19);
        submodeCombo.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markSubmodeDirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onSubmodeKeyPress(e);
            }
        });
        submodeLabel.setPreferredSize(new Dimension(70, 17));
        submodeLabel.setHorizontalAlignment(SwingConstants.LEADING);
        submodeLabel.setText(bundle.getString("Submode"));
        startSpacer.setPreferredSize(new Dimension(0, 10));
        sectionRow.setMinimumSize(new Dimension(105, 29));
        sectionRow.setPreferredSize(new Dimension(430, 28));
        sectionRow.setLayout(sectionRowLayout);
        sectionRowLayout.setAlignment(FlowLayout.LEFT);
        sectionRowLayout.setVgap(3);
        iotaAllCheck.setPreferredSize(new Dimension(50, 25));
        iotaAllCheck.setText(bundle.getString("addButton_ActionCommand"));
        iotaAllCheck.setToolTipText(bundle.getString("iotaAll_TT"));
        iotaAllCheck.addActionListener(new SettingsPrimaryListener(this));
        rxFreqLabel.setMinimumSize(new Dimension(70, 15));
        rxFreqLabel.setPreferredSize(new Dimension(85, 17));
        rxFreqLabel.setText(bundle.getString("RX_Freq"));
        rxFreqCombo.setMinimumSize(new Dimension(75, 20));
        rxFreqCombo.setPreferredSize(new Dimension(75, 21));
        rxFreqCombo.setToolTipText(bundle.getString("frqComboBox_TT"));
        rxFreqCombo.setMaximumRowCount(15);
        qrpCheck.setPreferredSize(new Dimension(55, 25));
        qrpCheck.setMargin(new Insets(0, 0, 0, 0));
        qrpCheck.setText("QRP");
        swlCheck.setPreferredSize(new Dimension(57, 25));
        swlCheck.setText(bundle.getString("swlCheckBox_T"));
        completeSpacer.setPreferredSize(new Dimension(11, 20));
        completeLabel.setPreferredSize(new Dimension(65, 17));
        completeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        completeLabel.setText(bundle.getString("Complete"));
        completeCombo.setPreferredSize(new Dimension(62, 23));
        completeCombo.setToolTipText(bundle.getString("completeComboBox_TT"));
        allStatesCheck.setToolTipText(bundle.getString("allStatesCheckBox_TT"));
        allStatesCheck.setText(bundle.getString("addButton_ActionCommand"));
        allStatesCheck.addActionListener(new SettingsSecondaryActionListener(this));
        qrzButton.setFont(MainLogFrame.mainLogFrame.smallFont);
        qrzButton.setPreferredSize(new Dimension(60, 27));
        qrzButton.setText("QRZ");
        qrzButton.setToolTipText("QRZ");
        // QRZ, FCC and Refresh share the same press and release handlers, so keys pressed while
        // one of them has focus still reach the keyer.
        qrzButton.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                onButtonKeyPress(e);
            }
            public void keyReleased(KeyEvent e)
            {
                onButtonKeyRelease(e);
            }
        });
        qrzButton.addActionListener(new SettingsTertiaryListener(this));
        fccButton.setFont(MainLogFrame.mainLogFrame.smallFont);
        fccButton.setPreferredSize(new Dimension(60, 27));
        fccButton.setText("FCC");
        fccButton.setToolTipText("FCC");
        fccButton.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                onButtonKeyPress(e);
            }
            public void keyReleased(KeyEvent e)
            {
                onButtonKeyRelease(e);
            }
        });
        // FCC starts the main frame's FCC lookup on the callsign text exactly as typed, with no
        // upper-casing.
        fccButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                searchCallsignAlt(e);
            }
        });
        refreshButton.setFont(MainLogFrame.mainLogFrame.smallFont);
        refreshButton.setPreferredSize(new Dimension(65, 27));
        refreshButton.setToolTipText(bundle.getString("refreshButton_TT"));
        refreshButton.setText(bundle.getString("refreshButton_T"));
        refreshButton.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                onButtonKeyPress(e);
            }
            public void keyReleased(KeyEvent e)
            {
                onButtonKeyRelease(e);
            }
        });
        // Refresh takes the current frequency and mode from the radio, but only while RadioLink
        // reports it online.
        refreshButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                syncRadioOnline(e);
            }
        });
        spacerPanel.setPreferredSize(new Dimension(30, 10));
        netCheck.setPreferredSize(new Dimension(60, 23));
        netCheck.setText(bundle.getString("netCheckBox_T"));
        netCheck.addActionListener(new NetCheckBoxActionListener(this));
        swlSpacer.setPreferredSize(new Dimension(23, 10));
        subdivLayout.setVgap(3);
        antAzLabel.setMinimumSize(new Dimension(60, 15));
        antAzLabel.setPreferredSize(new Dimension(85, 15));
        antAzLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        antAzLabel.setText(bundle.getString("Ant_azimuth"));
        antElevLabel.setMinimumSize(new Dimension(60, 15));
        antElevLabel.setPreferredSize(new Dimension(85, 17));
        antElevLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        antElevLabel.setText(bundle.getString("Ant_Elev."));
        forceInitLabel.setMinimumSize(new Dimension(50, 15));
        forceInitLabel.setPreferredSize(new Dimension(85, 17));
        forceInitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        forceInitLabel.setText(bundle.getString("Force_init"));
        ownAntAzField.setMinimumSize(new Dimension(50, 20));
        ownAntAzField.setPreferredSize(new Dimension(50, 20));
        ownAntAzField.setToolTipText(bundle.getString("Own_Ant_Asim_"));
        ownAntElField.setMinimumSize(new Dimension(50, 20));
        ownAntElField.setPreferredSize(new Dimension(50, 20));
        ownAntElField.setToolTipText(bundle.getString("Own_Ant_Elev_"));
        pingsLabel.setMinimumSize(new Dimension(60, 15));
        pingsLabel.setPreferredSize(new Dimension(85, 15));
        pingsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        pingsLabel.setText(bundle.getString("Pings"));
        burstsLabel.setMinimumSize(new Dimension(60, 15));
        burstsLabel.setPreferredSize(new Dimension(85, 17));
        burstsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        burstsLabel.setText(bundle.getString("Bursts"));
        maxBurstsLabel.setMinimumSize(new Dimension(60, 15));
        maxBurstsLabel.setPreferredSize(new Dimension(85, 17));
        maxBurstsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        maxBurstsLabel.setText(bundle.getString("Max_Bursts"));
        pingsHeardField.setMinimumSize(new Dimension(50, 20));
        pingsHeardField.setPreferredSize(new Dimension(50, 20));
        pingsHeardField.setToolTipText(bundle.getString("N_Pings_heard"));
        burstsHeardField.setMinimumSize(new Dimension(50, 20));
        burstsHeardField.setPreferredSize(new Dimension(50, 20));
        burstsHeardField.setToolTipText(bundle.getString("N_Bursts_heard"));
        maxBurstsHeardField.setMinimumSize(new Dimension(50, 20));
        maxBurstsHeardField.setPreferredSize(new Dimension(50, 20));
        maxBurstsHeardField.setToolTipText(bundle.getString("Max_n_Bursts_heard"));
        propModeLabel.setMaximumSize(new Dimension(75, 15));
        propModeLabel.setMinimumSize(new Dimension(70, 15));
        propModeLabel.setPreferredSize(new Dimension(85, 17));
        propModeLabel.setHorizontalAlignment(SwingConstants.LEADING);
        propModeLabel.setText(bundle.getString("Prop_Mode"));
        msShowerNameField.setMinimumSize(new Dimension(50, 20));
        msShowerNameField.setPreferredSize(new Dimension(50, 20));
        msShowerNameField.setToolTipText(bundle.getString("Name_MS_Shower_"));
        newEmeCheck.setToolTipText(bundle.getString("New_EME_"));
        msShowerLabel.setPreferredSize(new Dimension(85, 17));
        msShowerLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        msShowerLabel.setText(bundle.getString("MS_Shower"));
        admSubdivLabel.setPreferredSize(new Dimension(410, 15));
        admSubdivLabel.setHorizontalAlignment(SwingConstants.LEADING);
        admSubdivLabel.setText(bundle.getString("adm_subdiv_"));
        convSubmodeLabel.setFont(MainLogFrame.mainLogFrame.hintFont);
        convSubmodeLabel.setPreferredSize(new Dimension(235, 15));
        convSubmodeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        convSubmodeLabel.setText(bundle.getString("conv_Submode_and_clr"));
        submodeRow.setLayout(submodeRowLayout);
        submodeRowLayout.setAlignment(FlowLayout.LEFT);
        obsoletedLayout.setVgap(2);
        sigTabPanel.setLayout(sigLayout);
        sigLabel.setPreferredSize(new Dimension(70, 15));
        sigLabel.setToolTipText(bundle.getString("Sp_Int_Gr_"));
        sigLabel.setText("SIG");
        sigInfoLabel.setPreferredSize(new Dimension(70, 15));
        sigInfoLabel.setText(bundle.getString("SIG_Info"));
        sigField.setPreferredSize(new Dimension(100, 21));
        sigField.setToolTipText(bundle.getString("Name_of_SA_SIG"));
        sigInfoField.setPreferredSize(new Dimension(350, 21));
        sigInfoField.setToolTipText(bundle.getString("Add_info_rel_SIG"));
        sigRow.setLayout(sigRowLayout);
        sigInfoRow.setLayout(sigInfoRowLayout);
        sigRowLayout.setAlignment(FlowLayout.LEFT);
        sigInfoRowLayout.setAlignment(FlowLayout.LEFT);
        eqslSentField.setFont(MainLogFrame.mainLogFrame.smallFont);
        eqslSentField.setMinimumSize(new Dimension(80, 20));
        eqslSentField.setPreferredSize(new Dimension(80, 20));
        lotwSentField.setFont(MainLogFrame.mainLogFrame.smallFont);
        lotwSentField.setMinimumSize(new Dimension(80, 20));
        lotwSentField.setPreferredSize(new Dimension(80, 20));
        eqslLabel.setPreferredSize(new Dimension(100, 15));
        eqslLabel.setHorizontalAlignment(SwingConstants.CENTER);
        eqslLabel.setText("eQSL");
        lotwLabel.setPreferredSize(new Dimension(95, 15));
        lotwLabel.setHorizontalAlignment(SwingConstants.CENTER);
        lotwLabel.setText("LoTW");
        eqslDateLabel.setFont(MainLogFrame.mainLogFrame.smallFont);
        eqslDateLabel.setPreferredSize(new Dimension(65, 14));
        eqslDateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        eqslDateLabel.setText(bundle.getString("Date"));
        cardDateLabel.setFont(MainLogFrame.mainLogFrame.smallFont);
        cardDateLabel.setPreferredSize(new Dimension(65, 14));
        cardDateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        cardDateLabel.setText(bundle.getString("Date"));
        lotwDateLabel.setFont(MainLogFrame.mainLogFrame.smallFont);
        lotwDateLabel.setPreferredSize(new Dimension(65, 14));
        lotwDateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        lotwDateLabel.setText(bundle.getString("Date"));
        cardQslLabel.setFont(MainLogFrame.mainLogFrame.smallFont);
        cardQslLabel.setPreferredSize(new Dimension(35, 14));
        cardQslLabel.setHorizontalAlignment(SwingConstants.CENTER);
        cardQslLabel.setText("QSL");
        eqslQslLabel.setFont(MainLogFrame.mainLogFrame.smallFont);
        eqslQslLabel.setPreferredSize(new Dimension(35, 14));
        eqslQslLabel.setHorizontalAlignment(SwingConstants.CENTER);
        eqslQslLabel.setText("QSL");
        lotwQslLabel.setFont(MainLogFrame.mainLogFrame.smallFont);
        lotwQslLabel.setPreferredSize(new Dimension(35, 14));
        lotwQslLabel.setHorizontalAlignment(SwingConstants.CENTER);
        lotwQslLabel.setText("QSL");
        qslMsgLabel.setPreferredSize(new Dimension(75, 15));
        qslMsgLabel.setText(bundle.getString("QSL_Msg"));
        rigLabel.setPreferredSize(new Dimension(75, 15));
        rigLabel.setText(bundle.getString("Rig"));
        rigArea.setBorder(rigBorder);
        rigArea.setMinimumSize(new Dimension(0, 21));
        rigArea.setPreferredSize(new Dimension(0, 35));
        rigScroll.setPreferredSize(new Dimension(380, 40));
        rigRow.setLayout(rigRowLayout);
        qslMsgRow.setLayout(qslMsgRowLayout);
        latLabel.setMinimumSize(new Dimension(70, 15));
        latLabel.setPreferredSize(new Dimension(70, 15));
        latLabel.setText(bundle.getString("Latitude"));
        latField.setMinimumSize(new Dimension(80, 20));
        latField.setPreferredSize(new Dimension(145, 20));
        latField.setToolTipText(bundle.getString("Decimal_Deg"));
        lonField.setMinimumSize(new Dimension(80, 20));
        lonField.setPreferredSize(new Dimension(145, 20));
        lonField.setToolTipText(bundle.getString("Decimal_Deg"));
        stationLabel.setText(bundle.getString("Station"));
        stationCallField.setMinimumSize(new Dimension(80, 20));
        stationCallField.setPreferredSize(new Dimension(145, 20));
        stationCallField.setToolTipText(bundle.getString("Station_call_"));
        ownerCallField.setMinimumSize(new Dimension(80, 20));
        ownerCallField.setPreferredSize(new Dimension(145, 20));
        ownerCallField.setToolTipText(bundle.getString("Owner_call_"));
        ownerLabel.setMinimumSize(new Dimension(70, 15));
        ownerLabel.setPreferredSize(new Dimension(70, 15));
        ownerLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        ownerLabel.setText(bundle.getString("Owner"));
        emailLabel.setText(bundle.getString("E-mail"));
        emailField.setMinimumSize(new Dimension(270, 20));
        emailField.setPreferredSize(new Dimension(370, 20));
        eqslRcvdField.setFont(MainLogFrame.mainLogFrame.smallFont);
        eqslRcvdField.setMinimumSize(new Dimension(80, 20));
        eqslRcvdField.setPreferredSize(new Dimension(80, 20));
        lotwRcvdField.setFont(MainLogFrame.mainLogFrame.smallFont);
        lotwRcvdField.setMinimumSize(new Dimension(80, 20));
        lotwRcvdField.setPreferredSize(new Dimension(80, 20));
        viaHeaderLabel.setPreferredSize(new Dimension(40, 15));
        viaHeaderLabel.setHorizontalAlignment(SwingConstants.LEFT);
        viaHeaderLabel.setText(bundle.getString("Via_hdr"));
        viaSentField.setMinimumSize(new Dimension(35, 20));
        viaSentField.setPreferredSize(new Dimension(35, 20));
        viaSentField.setToolTipText(bundle.getString("QSL_Sent_via_BDE"));
        viaRcvdField.setMinimumSize(new Dimension(35, 20));
        viaRcvdField.setPreferredSize(new Dimension(35, 20));
        viaRcvdField.setToolTipText(bundle.getString("QSL_Rec_via_BDE"));
        positionPanel.setLayout(positionLayout);
        lonLabel.setMinimumSize(new Dimension(70, 15));
        lonLabel.setPreferredSize(new Dimension(70, 15));
        lonLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lonLabel.setText(bundle.getString("Longitude"));
        queueCheck.setToolTipText(bundle.getString("Queue_entry"));
        queueCheck.setText(bundle.getString("Q_hdr"));
        userD1Label.setPreferredSize(new Dimension(105, 17));
        userD1Label.setText(bundle.getString("UserD_1"));
        userD1Field.setPreferredSize(new Dimension(110, 21));
        userD1Field.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markUserD1Dirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onUserD1KeyPress(e);
            }
        });
        userD2Label.setPreferredSize(new Dimension(85, 17));
        userD2Label.setHorizontalAlignment(SwingConstants.TRAILING);
        userD2Label.setText(bundle.getString("UserD_2"));
        userD2Field.setPreferredSize(new Dimension(110, 21));
        userD2Field.addKeyListener(new KeyAdapter()
        {
            public void keyTyped(KeyEvent e)
            {
                markUserD2Dirty(e);
            }
            public void keyPressed(KeyEvent e)
            {
                onUserD2KeyPress(e);
            }
        });
        userDefPanel.setPreferredSize(new Dimension(430, 28));
        userDefPanel.setLayout(userDefLayout);
        userDefLayout.setAlignment(FlowLayout.LEFT);
        userDefLayout.setVgap(3);
        qslMsgRow.setPreferredSize(new Dimension(462, 45));
        qslMsgArea.setPreferredSize(new Dimension(10, 35));
        stationRow.setLayout(stationRowLayout);
        stationRowLayout.setAlignment(FlowLayout.LEFT);
        stationRowLayout.setVgap(2);
        stationRow.setPreferredSize(new Dimension(462, 25));
        latLonRow.setLayout(latLonRowLayout);
        latLonRowLayout.setAlignment(FlowLayout.LEFT);
        latLonRowLayout.setVgap(2);
        operatorRow.setLayout(operatorRowLayout);
        emailRow.setLayout(emailRowLayout);
        emailRowLayout.setAlignment(FlowLayout.LEFT);
        emailRowLayout.setVgap(2);
        operatorRowLayout.setAlignment(FlowLayout.LEFT);
        operatorRowLayout.setVgap(2);
        positionLayout.setVgap(0);
        latLonRow.setPreferredSize(new Dimension(462, 25));
        emailRow.setPreferredSize(new Dimension(462, 25));
        operatorRow.setPreferredSize(new Dimension(462, 25));
        qslLayout.setHgap(10);
        qslLayout.setVgap(0);
        qslHeaderRow.setLayout(qslHeaderLayout);
        qslHeaderLayout.setAlignment(FlowLayout.LEFT);
        qslHeaderLayout.setHgap(2);
        qslHeaderLayout.setVgap(2);
        headerBlankLabel.setPreferredSize(new Dimension(80, 15));
        headerBlankLabel.setText("");
        qslRcvdRow.setLayout(qslRcvdLayout);
        qslRcvdLayout.setAlignment(FlowLayout.LEFT);
        qslRcvdLayout.setHgap(2);
        qslRcvdLayout.setVgap(2);
        qslSentRow.setLayout(qslSentLayout);
        qslSentLayout.setAlignment(FlowLayout.LEFT);
        qslSentLayout.setHgap(2);
        qslSentLayout.setVgap(2);
        qslTitleRow.setPreferredSize(new Dimension(452, 28));
        qslTitleRow.setLayout(qslTitleLayout);
        qslTitleLayout.setAlignment(FlowLayout.LEFT);
        qslTitleLayout.setVgap(6);
        qslHeaderRow.setPreferredSize(new Dimension(452, 20));
        titleBlankLabel.setPreferredSize(new Dimension(90, 15));
        titleBlankLabel.setText("");
        satLayout.setVgap(0);
        satRxRow.setPreferredSize(new Dimension(452, 25));
        satRxRow.setLayout(satRxRowLayout);
        satModeRow.setPreferredSize(new Dimension(452, 25));
        satModeRow.setLayout(satModeRowLayout);
        satNameRow.setPreferredSize(new Dimension(452, 25));
        satNameRow.setLayout(satNameRowLayout);
        satPropRow.setPreferredSize(new Dimension(452, 25));
        satPropRow.setLayout(satPropRowLayout);
        satRxRowLayout.setAlignment(FlowLayout.LEFT);
        satRxRowLayout.setHgap(2);
        satRxRowLayout.setVgap(2);
        satModeRowLayout.setAlignment(FlowLayout.LEFT);
        satModeRowLayout.setHgap(2);
        satModeRowLayout.setVgap(2);
        satNameRowLayout.setAlignment(FlowLayout.LEFT);
        satNameRowLayout.setHgap(2);
        satNameRowLayout.setVgap(2);
        satPropRowLayout.setAlignment(FlowLayout.LEFT);
        satPropRowLayout.setHgap(2);
        satPropRowLayout.setVgap(2);
        // 137 pixels equals the 85-pixel antenna label plus the 2-pixel gap plus the 50-pixel
        // antenna field in the two rows above. This keeps Max Bursts lined up under Pings and
        // Bursts.
        satNameBlankLabel.setPreferredSize(new Dimension(137, 15));
        satNameBlankLabel.setText("");
        admSubdivPanel.setLayout(admSubdivLayout);
        admSubdivLayout.setAlignment(FlowLayout.LEFT);
        miscLayout.setVgap(0);
        positionPanel.setPreferredSize(new Dimension(10, 10));
        sigTabPanel.setPreferredSize(new Dimension(10, 10));
        submodeRow.setPreferredSize(new Dimension(10, 31));
        rigRow.setPreferredSize(new Dimension(10, 45));
        rigRowLayout.setVgap(3);
        qslMsgRowLayout.setVgap(3);
        qslMsgLabelPanel.setOpaque(false);
        onTopCheck.setPreferredSize(new Dimension(90, 23));
        onTopCheck.setToolTipText(bundle.getString("_on_top_TT"));
        onTopCheck.setHorizontalAlignment(SwingConstants.TRAILING);
        onTopCheck.setText(bundle.getString("_on_top_T"));
        onTopCheck.addActionListener(new OnTopCheckBoxListener(this));
        buttonSpacerLabel.setPreferredSize(new Dimension(90, 14));
        radio28.setPreferredSize(new Dimension(56, 25));
        operatorLabel.setPreferredSize(new Dimension(70, 15));
        operatorLabel.setText("Operator");
        operatorField.setPreferredSize(new Dimension(145, 20));
        // Placement starts here. Within each FlowLayout row the add order is the left-to-right
        // order on screen.
        getContentPane().add(contentPanel);
        contentPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);
        // The button row uses the default centred FlowLayout. The 90-pixel blank label at its
        // start balances the 90-pixel on-top box at its end, so OK, Cancel and Apply sit in the
        // middle.
        this.buttonPanel.add(this.buttonSpacerLabel);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        this.buttonPanel.add(applyButton, null);
        this.buttonPanel.add(onTopCheck);
        contentPanel.add(westPanel, java.awt.BorderLayout.WEST);
        contentPanel.add(mainPanel, java.awt.BorderLayout.CENTER);
        mainPanel.add(this.topSpacer, null);
        mainPanel.add(startRow, null);
        startRow.add(dateTimeLabel, null);
        startRow.add(startDateField, null);
        startRow.add(startTimeField, null);
        startRow.add(toLabel, null);
        startRow.add(this.endTimeField, null);
        startRow.add(startSpacer, null);
        startRow.add(startButton, null);
        startRow.add(endButton, null);
        mainPanel.add(frequencyRow, null);
        frequencyRow.add(frequencyLabel, null);
        frequencyRow.add(frequencyCombo, null);
        frequencyRow.add(freqSpacer, null);
        frequencyRow.add(radio14, null);
        frequencyRow.add(radio21, null);
        frequencyRow.add(radio28, null);
        // An unsized panel. With its default empty FlowLayout it takes about 10 by 10 pixels,
        // which separates the band radios from the detailed frequency field.
        frequencyRow.add(this.frequencyFillPanel, null);
        frequencyRow.add(detailFreqField, null);
        mainPanel.add(modeRow, null);
        modeRow.add(modeLabel, null);
        modeRow.add(modeCombo, null);
        modeRow.add(modeSpacer, null);
        modeRow.add(ssbRadio, null);
        modeRow.add(cwRadio, null);
        modeRow.add(rttyRadio, null);
        modeRow.add(pktRadio, null);
        mainPanel.add(powerRow, null);
        powerRow.add(powerLabel, null);
        powerRow.add(powerField, null);
        powerRow.add(powerSpacer, null);
        powerRow.add(lowPowerRadio, null);
        powerRow.add(highPowerRadio, null);
        powerRow.add(opLocLabel, null);
        powerRow.add(operatorCombo, null);
        mainPanel.add(callsignRow, null);
        callsignRow.add(callsignLabel, null);
        callsignRow.add(callsignField, null);
        callsignRow.add(callsignSpacer, null);
        callsignRow.add(qrzButton, null);
        callsignRow.add(fccButton, null);
        callsignRow.add(autoCheck, null);
        mainPanel.add(rstRow, null);
        rstRow.add(sentLabel, null);
        rstRow.add(sentRstField, null);
        // Both duplicate fields are added in every mode. Within this class, duplicateCheck affects
        // only their focus order and locking.
        rstRow.add(dupSentField, null);
        rstRow.add(completeSpacer, null);
        rstRow.add(completeLabel, null);
        rstRow.add(completeCombo, null);
        rstRow.add(netCheck, null);
        mainPanel.add(recvRow, null);
        recvRow.add(recvLabel, null);
        recvRow.add(recvRstField, null);
        recvRow.add(dupRecvField, null);
        recvRow.add(keyerPanel, null);
        recvRow.add(ageLabel, null);
        recvRow.add(ageField, null);
        recvRow.add(swlSpacer, null);
        recvRow.add(swlCheck, null);
        mainPanel.add(nameRow, null);
        nameRow.add(nameLabel, null);
        nameRow.add(nameField, null);
        nameRow.add(nameSpacer, null);
        nameRow.add(gridLabel, null);
        nameRow.add(gridField, null);
        nameRow.add(this.queueCheck, null);
        mainPanel.add(qthRow, null);
        qthRow.add(qthLabel, null);
        qthRow.add(qthField, null);
        qthRow.add(viaLabel, null);
        qthRow.add(viaField, null);
        mainPanel.add(remarksRow, null);
        remarksRow.add(remarksLabel, null);
        remarksRow.add(remarksField, null);
        mainPanel.add(optionsRow, null);
        // Added right after optionsRow, so it sits below that row. Filling the options row
        // afterwards does not change the order.
        mainPanel.add(separatorPanel, null);
        optionsRow.add(rxPowerLabel, null);
        optionsRow.add(rxPowerField, null);
        optionsRow.add(qrpCheck, null);
        optionsRow.add(optionsSpacer, null);
        optionsRow.add(prefixLabel, null);
        optionsRow.add(prefixField, null);
        optionsRow.add(spacerPanel, null);
        optionsRow.add(prevButton, null);
        optionsRow.add(nextButton, null);
        subdivPanel.add(admSubdivPanel, null);
        admSubdivPanel.add(admSubdivLabel, null);
        subdivPanel.add(stateRow, null);
        stateRow.add(stateLabel, null);
        stateRow.add(stateCombo, null);
        stateRow.add(allStatesCheck, null);
        subdivPanel.add(countyRow, null);
        countyRow.add(countyLabel, null);
        countyRow.add(countyCombo, null);
        qslPanel.add(qslTitleRow, null);
        qslTitleRow.add(titleBlankLabel, null);
        qslTitleRow.add(buroLabel, null);
        qslTitleRow.add(eqslLabel, null);
        qslTitleRow.add(lotwLabel, null);
        qslTitleRow.add(viaHeaderLabel, null);
        qslPanel.add(qslHeaderRow, null);
        qslHeaderRow.add(headerBlankLabel, null);
        qslHeaderRow.add(cardQslLabel, null);
        qslHeaderRow.add(cardDateLabel, null);
        qslHeaderRow.add(eqslQslLabel, null);
        qslHeaderRow.add(eqslDateLabel, null);
        qslHeaderRow.add(lotwQslLabel, null);
        qslHeaderRow.add(lotwDateLabel, null);
        qslPanel.add(qslSentRow, null);
        qslSentRow.add(qslSentLabel, null);
        qslSentRow.add(sentDateCheck, null);
        qslSentRow.add(qslSentField, null);
        qslSentRow.add(eqslCheck, null);
        qslSentRow.add(eqslSentField, null);
        qslSentRow.add(lotwCheck, null);
        qslSentRow.add(lotwSentField, null);
        qslSentRow.add(viaSentField, null);
        qslPanel.add(qslRcvdRow, null);
        qslRcvdRow.add(qslRcvdLabel, null);
        qslRcvdRow.add(rcvdDateCheck, null);
        qslRcvdRow.add(qslRcvdField, null);
        qslRcvdRow.add(eqslRcvdCheck, null);
        qslRcvdRow.add(eqslRcvdField, null);
        qslRcvdRow.add(lotwRcvdCheck, null);
        qslRcvdRow.add(lotwRcvdField, null);
        qslRcvdRow.add(viaRcvdField, null);
        notesPanel.add(notesScroll, null);
        // Placing the area in the scroll pane's viewport lets long notes scroll inside the 400 by
        // 90 box.
        notesScroll.getViewport().add(notesArea, null);
        addressPanel.add(addressScroll, null);
        satPanel.add(satRxRow, null);
        satRxRow.add(rxFreqLabel, null);
        satRxRow.add(rxFreqCombo, null);
        satRxRow.add(antAzLabel, null);
        satRxRow.add(ownAntAzField, null);
        satRxRow.add(pingsLabel, null);
        satRxRow.add(pingsHeardField, null);
        satPanel.add(satModeRow, null);
        satModeRow.add(satModeLabel, null);
        satModeRow.add(satModeCombo, null);
        satModeRow.add(antElevLabel, null);
        satModeRow.add(ownAntElField, null);
        satModeRow.add(burstsLabel, null);
        satModeRow.add(burstsHeardField, null);
        satPanel.add(satNameRow, null);
        satNameRow.add(satNameLabel, null);
        satNameRow.add(satNameField, null);
        satNameRow.add(satNameBlankLabel, null);
        satNameRow.add(maxBurstsLabel, null);
        satNameRow.add(maxBurstsHeardField, null);
        satPanel.add(satPropRow, null);
        satPropRow.add(propModeLabel, null);
        satPropRow.add(propModeCombo, null);
        satPropRow.add(msShowerLabel, null);
        satPropRow.add(msShowerNameField, null);
        satPropRow.add(forceInitLabel, null);
        satPropRow.add(newEmeCheck, null);
        miscPanel.add(iotaRow, null);
        miscPanel.add(sectionRow, null);
        miscPanel.add(contestPanel, null);
        iotaRow.add(iotaLabel, null);
        iotaRow.add(iotaAllCheck, null);
        iotaRow.add(iotaCombo, null);
        sectionRow.add(sectionLabel, null);
        sectionRow.add(sectionCombo, null);
        obsoletedPanel.add(submodeRow, null);
        this.submodeRow.add(submodeLabel, null);
        this.submodeRow.add(submodeCombo, null);
        submodeRow.add(convSubmodeLabel, null);
        obsoletedPanel.add(dokPanel, null);
        dokPanel.add(dokLabel, null);
        dokPanel.add(dokField, null);
        dokPanel.add(dokSpacer, null);
        dokPanel.add(oblLabel, null);
        dokPanel.add(oblField, null);
        obsoletedPanel.add(jccPanel, null);
        jccPanel.add(jccLabel, null);
        jccPanel.add(jccField, null);
        jccPanel.add(jcgSpacer, null);
        jccPanel.add(jcgLabel, null);
        jccPanel.add(jcgField, null);
        positionPanel.add(operatorRow, null);
        operatorRow.add(operatorLabel);
        operatorRow.add(operatorField);
        positionPanel.add(stationRow, null);
        positionPanel.add(latLonRow, null);
        stationRow.add(stationLabel, null);
        stationRow.add(stationCallField, null);
        stationRow.add(ownerLabel, null);
        stationRow.add(ownerCallField, null);
        latLonRow.add(latLabel, null);
        latLonRow.add(latField, null);
        latLonRow.add(lonLabel, null);
        latLonRow.add(lonField, null);
        positionPanel.add(emailRow, null);
        emailRow.add(emailLabel, null);
        emailRow.add(emailField, null);
        sigTabPanel.add(sigRow, null);
        sigRow.add(sigLabel, null);
        sigRow.add(sigField, null);
        sigTabPanel.add(sigInfoRow, null);
        sigInfoRow.add(sigInfoLabel, null);
        sigInfoRow.add(sigInfoField, null);
        contestPanel.add(contestLabel, null);
        contestPanel.add(contestCombo, null);
        contestPanel.add(tenTenLabel, null);
        contestPanel.add(tenTenField, null);
        miscPanel.add(userDefPanel, null);
        userDefPanel.add(userD1Label, null);
        userDefPanel.add(userD1Field, null);
        userDefPanel.add(userD2Label, null);
        userDefPanel.add(userD2Field, null);
        addressScroll.getViewport().add(addressArea, null);
        // Added after the separator, so the tabs sit below the main rows.
        mainPanel.add(tabs, null);
        // Appended last, so it ends the mode row after the PKT radio.
        modeRow.add(refreshButton, null);
        // BorderLayout gives the scrolled rig area the width left over after the label panel in
        // WEST. The QSL message row is built the same way.
        rigRow.add(rigScroll, java.awt.BorderLayout.CENTER);
        rigRow.add(rigLabelPanel, java.awt.BorderLayout.WEST);
        rigLabelPanel.add(rigLabel);
        rigScroll.getViewport().add(rigArea, null);
        qslMsgRow.add(qslMsgScroll, java.awt.BorderLayout.CENTER);
        qslMsgRow.add(qslMsgLabelPanel, java.awt.BorderLayout.WEST);
        qslMsgLabelPanel.add(qslMsgLabel);
        qslMsgScroll.getViewport().add(qslMsgArea, null);
        radioQslPanel.add(rigRow, null);
        radioQslPanel.add(qslMsgRow, null);
        // The order here sets the indices that onTabKey steps through. updateTabIcons finds tabs
        // by component, so reordering does not affect the icons.
        tabs.add(subdivPanel, bundle.getString("Subdiv_pane"));
        tabs.add(qslPanel, "QSL");
        tabs.add(miscPanel, bundle.getString("Misc_pane"));
        tabs.add(positionPanel, bundle.getString("Pos_Misc_pane"));
        tabs.add(radioQslPanel, bundle.getString("Rig_QSL_Msg_pane"));
        tabs.add(notesPanel, bundle.getString("Notes_pane"));
        tabs.add(addressPanel, bundle.getString("Address_pane"));
        tabs.add(satPanel, "SAT");
        tabs.add(this.sigTabPanel, "SIG");
        tabs.add(obsoletedPanel, bundle.getString("Obsoleted_pane"));

        // Must run after the components exist, because it reads the Apply button's background and
        // fills the combos.
        loadDefaults();
    }

    /**
     * Needs MainLogFrame.profile, SettingsDialog.frqs and Profile.configTable to be loaded. In
     * duplicate-check mode it also points the received RST field's focus at the duplicate field,
     * undoing the later assignment in initComponents.
     */
    private void loadDefaults() {
        // Remember the apply button's default colour.
        defaultButtonColor = applyButton.getBackground();

        // Initialize UTC clock
        utcClock = new UtcClock();

        // The county model serves both the state list and the county list, so any state name it
        // returns must also be valid for getCounties.
        countyModel = new CountyTableModel();

        // Build combos and load defaults
        if (duplicateCheck)
            recvRstField.setNextFocusableComponent(dupRecvField);

        // Must not be null. The getters below are called on it without a check, and each must
        // return a non-null string, because length() is called on the result.
        profile = MainLogFrame.profile;
        // The blank first item stands for no band. updateTabIcons treats a zero-length selection
        // as empty.
        frequencyCombo.addItem("");
        // The same band list feeds both the main band combo and the satellite RX frequency combo,
        // each after its own blank entry.
        for (int i=0; i<SettingsDialog.frqs.length; i++)
            frequencyCombo.addItem(SettingsDialog.frqs[i]);
        rxFreqCombo.addItem("");
        for (int i=0; i<SettingsDialog.frqs.length; i++)
            rxFreqCombo.addItem(SettingsDialog.frqs[i]);
        // An empty profile value keeps the default label 14, 21 or 28. syncFreqRadios compares the
        // combo with the profile values, not with these labels.
        String s = profile.getFreq1();
        if (s.length() > 0)
            radio14.setText(s);
        s = profile.getFreq2();
        if (s.length() > 0)
            radio21.setText(s);
        s = profile.getFreq3();
        if (s.length() > 0)
            radio28.setText(s);
        // Empty profile values keep the defaults of 10 and 100.
        s = profile.getLowPwr();
        if (s.length() > 0)
            lowPowerText = s;
        s = profile.getHighPwr();
        if (s.length() > 0)
            highPowerText = s;

        // Clearing first means the five choices appear once. The single space is the first item,
        // and therefore the default.
        completeCombo.removeAllItems();
        completeCombo.addItem(" ");
        completeCombo.addItem("Y");
        completeCombo.addItem("N");
        completeCombo.addItem("Nil");
        completeCombo.addItem("?");

        // Column 1 of each config row becomes an operator entry, and the drop-down shows all of
        // them without scrolling.
        int cnt = Profile.configTable.getRowCount();
        for(int i = 0; i < cnt; i++)
        {
            // getValueAt returns an Object. The combo shows its toString, and setSelectedItem
            // below matches it by equals against profile.getLoc().
            operatorCombo.addItem(Profile.configTable.getValueAt(i, 1));
        }
        operatorCombo.setMaximumRowCount(cnt);
        // JComboBox ignores a value that is not in the list of a non-editable combo, so an unknown
        // location leaves the current selection.
        operatorCombo.setSelectedItem(profile.getLoc());
        // The field is static, so every dialog shares this calculator. lookupCallsign and
        // onGridFocusLost feed it.
        greatCircle = new GreatCircleCalculator("", "", false);
    }

    /**
     * Final, so no subclass can change this close handling. The main frame's cancel handler
     * receives a null event and must not depend on it.
     */
    protected final void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // The main frame is told only after the default closing handling has run.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            MainLogFrame.mainLogFrame.editEntryCancelButton_actionPerformed((ActionEvent)null);
        }
    }


    /**
     * A new keyer dialog is created on every call, and keyerDialog refers only to the latest one.
     */
    final void showKeyer() {
        // The keyer has no owner frame and is not modal, so this dialog keeps taking input while
        // the keyer is open.
        keyerDialog = new KeyerDialog(null,
                bundle.getString("jLog_Mini_Keyer"), false);
        // Without saved bounds the keyer is centred under this dialog. A 510-wide dialog at x 100
        // with a 300-wide keyer gives x = (510 - 300) / 2 + 100 = 205, and y is the dialog's
        // bottom edge.
        if (keyerLocation == null) {
            // Place the keyer centred below this dialog.
            Dimension keyerDims = keyerDialog.getPreferredSize();
            Dimension dialogSize = this.getSize();
            Point dialogLocation = this.getLocation();
            keyerDialog.setLocation(
                    (dialogSize.width - keyerDims.width) / 2 +
                    dialogLocation.x, dialogSize.height + dialogLocation.y);
        } else {
            // Saved bounds are static, so every dialog opens the keyer where setKeyerBounds last
            // recorded it. Location and size are stored together.
            keyerDialog.setLocation(keyerLocation);
            keyerDialog.setSize(keyerSize);
        }
        // Because the keyer is not modal, show returns at once rather than blocking until the
        // keyer closes.
        keyerDialog.show();
    }

    /**
     * Marks every tab that holds data with the given icon.
     *
     * @param icon the icon shown on tabs with content
     */
    final void updateTabIcons(ImageIcon icon) {
        // For the state and county combos, index 0 is the blank entry, so only a later index
        // counts as content.
        int index = tabs.indexOfComponent(subdivPanel);
        // Every call sets each tab either to the icon or to null, so a tab that has been emptied
        // loses its mark. Passing null as the icon clears every tab.
        if (stateCombo.getSelectedIndex() > 0 ||
                countyCombo.getSelectedIndex() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
        // The QSL tab counts as filled when any of the six check boxes is ticked or any of the
        // eight date and via fields has text.
        index = tabs.indexOfComponent(qslPanel);
        if (sentDateCheck.isSelected() || rcvdDateCheck.isSelected() ||
                eqslCheck.isSelected() || eqslRcvdCheck.isSelected() ||
                lotwCheck.isSelected() || lotwRcvdCheck.isSelected() ||
                qslSentField.getText().length() > 0 ||
                qslRcvdField.getText().length() > 0 ||
                eqslSentField.getText().length() > 0 ||
                eqslRcvdField.getText().length() > 0 ||
                lotwSentField.getText().length() > 0 ||
                lotwRcvdField.getText().length() > 0 ||
                viaSentField.getText().length() > 0 ||
                viaRcvdField.getText().length() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
        // Any text in the six fields on the position tab, including the operator field, marks that
        // tab.
        index = tabs.indexOfComponent(positionPanel);
        if (stationCallField.getText().length() > 0 ||
                ownerCallField.getText().length() > 0 ||
                latField.getText().length() > 0 ||
                lonField.getText().length() > 0 ||
                emailField.getText().length() > 0 ||
                operatorField.getText().length() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
        // The IOTA combo counts by the text of its selection, while section and contest count by
        // an index above 0, following the blank-first rule.
        index = tabs.indexOfComponent(miscPanel);
        // Every combo read through getSelectedItem().toString() must hold a selection when this
        // runs.
        if (iotaCombo.getSelectedItem().toString().length() > 0 ||
                tenTenField.getText().length() > 0 ||
                sectionCombo.getSelectedIndex() > 0 ||
                contestCombo.getSelectedIndex() > 0 ||
                userD1Field.getText().length() > 0 ||
                userD2Field.getText().length() > 0) {
            tabs.setIconAt(index, icon);
        } else
            tabs.setIconAt(index, null);
        index = tabs.indexOfComponent(radioQslPanel);
        if (rigArea.getText().length() > 0 ||
                qslMsgArea.getText().length() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
        index = tabs.indexOfComponent(notesPanel);
        if (notesArea.getText().length() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
        index = tabs.indexOfComponent(addressPanel);
        if (addressArea.getText().length() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
        // Ten entries, combos and fields together, or the EME box mark the satellite tab. For the
        // three combos only the text of the selected item is checked.
        index = tabs.indexOfComponent(satPanel);
        if (rxFreqCombo.getSelectedItem().toString().length() > 0 ||
                satModeCombo.getSelectedItem().toString().length() > 0 ||
                satNameField.getText().length() > 0 ||
                propModeCombo.getSelectedItem().toString().length() > 0 ||
                ownAntAzField.getText().length() > 0 ||
                ownAntElField.getText().length() > 0 ||
                msShowerNameField.getText().length() > 0 ||
                pingsHeardField.getText().length() > 0 ||
                burstsHeardField.getText().length() > 0 ||
                maxBurstsHeardField.getText().length() > 0 ||
                newEmeCheck.isSelected()) {

            tabs.setIconAt(index, icon);
        } else
            tabs.setIconAt(index, null);
        index = tabs.indexOfComponent(sigTabPanel);
        if (sigField.getText().length() > 0 ||
                sigInfoField.getText().length() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
        // A non-empty submode selection marks the obsoleted tab, as does any of the DOK, OBL, JCC
        // or JCG fields.
        index = tabs.indexOfComponent(obsoletedPanel);
        if (dokField.getText().length() > 0 ||
                oblField.getText().length() > 0  ||
                jccField.getText().length() > 0 ||
                jcgField.getText().length() > 0 ||
                submodeCombo.getSelectedItem().toString().length() > 0)
            tabs.setIconAt(index, icon);
        else
            tabs.setIconAt(index, null);
    }

    /**
     * Writes static fields, so the modes change for every EntryPanel at once.
     */
    final void setModes(boolean logMode, boolean editable,
            boolean skipTableLookup) {
        // Handlers read these flags on each event, so a change applies from the next event onward
        // in every open dialog.
        EntryPanel.logMode = logMode;
        EntryPanel.editable = editable;
        EntryPanel.skipTableLookup = skipTableLookup;
    }

    final void setCountryCode(int countryCode) {
        // Only this setter and lookupCallsign change the code. refreshStates, refreshIotaList and
        // the IOTA block in lookupCallsign read it.
        this.countryCode = countryCode;
    }

    /**
     * Locks or unlocks the QSO fields depending on the auto check box.
     *
     * @param chev the change event (ignored)
     */
    private void updateEditMode(ChangeEvent chev) {
        // With auto ticked, the time, frequency, mode and operator controls are locked. The
        // callsign, RST and duplicate fields are locked as well, but only outside log mode.
        if (autoCheck.isSelected()) {
            startDateField.setEditable(false);
            startTimeField.setEditable(false);
            frequencyCombo.setEnabled(false);
            frequencyCombo.setEditable(false);
            detailFreqField.setEditable(false);
            radio14.setEnabled(false);
            radio21.setEnabled(false);
            radio28.setEnabled(false);
            modeCombo.setEnabled(false);
            modeCombo.setEditable(false);
            ssbRadio.setEnabled(false);
            cwRadio.setEnabled(false);
            rttyRadio.setEnabled(false);
            String s = (String)modeCombo.getSelectedItem();
            // PKT stays usable while the selected mode is SSB.
            if (s == null || !s.equals("SSB"))
                pktRadio.setEnabled(false);
            endTimeField.setEditable(false);
            operatorCombo.setEnabled(false);
            if (!logMode) {
                endButton.setEnabled(false);
                callsignField.setEditable(false);
                sentRstField.setEditable(false);
                recvRstField.setEditable(false);
                if (duplicateCheck) {
                    dupSentField.setEditable(false);
                    dupRecvField.setEditable(false);
                }
            }
        } else {
            // The warning appears once per dialog, the first time the lock is lifted while neither
            // editing nor logging.
            if (!editable && !logMode && !editWarningShown) {
                editWarningShown = true;
                JOptionPane.showMessageDialog(this,
                        bundle.getString("Not_EDIT_mode_Changes"),
                        bundle.getString("jLog_Warning"),
                        JOptionPane.WARNING_MESSAGE);
            }
            // Unlocking also enables controls that the lock branch never disables: the submode
            // combo, the power field and radios, Start and the RX frequency combo.
            startDateField.setEditable(true);
            startTimeField.setEditable(true);
            frequencyCombo.setEnabled(true);
            frequencyCombo.setEditable(true);
            detailFreqField.setEditable(true);
            radio14.setEnabled(true);
            radio21.setEnabled(true);
            radio28.setEnabled(true);
            modeCombo.setEnabled(true);
            modeCombo.setEditable(true);
            submodeCombo.setEnabled(true);
            submodeCombo.setEditable(true);
            ssbRadio.setEnabled(true);
            cwRadio.setEnabled(true);
            rttyRadio.setEnabled(true);
            pktRadio.setEnabled(true);
            endTimeField.setEditable(true);
            powerField.setEditable(true);
            lowPowerRadio.setEnabled(true);
            highPowerRadio.setEnabled(true);
            operatorCombo.setEnabled(true);
            startButton.setEnabled(true);
            rxFreqCombo.setEnabled(true);
            if (!logMode) {
                endButton.setEnabled(true);
                callsignField.setEditable(true);
                sentRstField.setEditable(true);
                recvRstField.setEditable(true);
                if (duplicateCheck) {
                    dupSentField.setEditable(true);
                    dupRecvField.setEditable(true);
                }
            }
        }
    }

    /**
     * Acts only when the radio ends up selected. Unticking it does nothing, and the combo keeps
     * its value.
     */
    final void onSsbSelected(ActionEvent aev) {
        // The four mode radios are kept exclusive by hand: selecting one clears the other three.
        // Setting the combo fires its action listener, which runs syncModeRadios.
        if (ssbRadio.isSelected()) {
            cwRadio.setSelected(false);
            rttyRadio.setSelected(false);
            pktRadio.setSelected(false);
            // Once the combo shows SSB, syncModeRadios finds SSB already ticked and the other
            // three cleared, so it changes nothing.
            modeCombo.setSelectedItem("SSB");
            // Outside log mode, a mode that differs from column 4 of the selected log row turns
            // red. A row must be selected then, since the index comes from
            // logTable.getSelectedRow().
            if (!logMode && !modeCombo.getSelectedItem().equals(
                    MainLogFrame.logModel.getValueAt(MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow()),
                    4)))
                modeCombo.setForeground(Color.red);
        }
    }

    /**
     * Same scheme as onSsbSelected, putting CW into the combo and clearing SSB, RTTY and PKT.
     */
    final void onCwSelected(ActionEvent aev) {
        if (cwRadio.isSelected()) {
            ssbRadio.setSelected(false);
            rttyRadio.setSelected(false);
            pktRadio.setSelected(false);
            modeCombo.setSelectedItem("CW");
            if (!logMode && !modeCombo.getSelectedItem().equals(MainLogFrame.logModel.getValueAt(
                    MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow()),
                    4)))
                modeCombo.setForeground(Color.red);
        }
    }

    /**
     * Same scheme with RTTY, clearing CW, SSB and PKT.
     */
    final void onRttySelected(ActionEvent aev) {
        if (rttyRadio.isSelected()) {
            cwRadio.setSelected(false);
            ssbRadio.setSelected(false);
            pktRadio.setSelected(false);
            modeCombo.setSelectedItem("RTTY");
            if (!logMode && !modeCombo.getSelectedItem().equals(MainLogFrame.logModel.getValueAt(
                    MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow()),
                    4)))
                modeCombo.setForeground(Color.red);
        }
    }

    /**
     * Same scheme with PKT, clearing CW, SSB and RTTY.
     */
    final void onPktSelected(ActionEvent aev) {
        if (pktRadio.isSelected()) {
            cwRadio.setSelected(false);
            ssbRadio.setSelected(false);
            rttyRadio.setSelected(false);
            modeCombo.setSelectedItem("PKT");
            if (!logMode && !modeCombo.getSelectedItem().equals(MainLogFrame.logModel.getValueAt(
                    MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow()),
                    4)))
                modeCombo.setForeground(Color.red);
        }
    }

    /**
     * With no profile value, ticking Low writes 10 into the power field, marks it red while it is
     * editable outside log mode, and unticks High.
     */
    private void onLowPower(ActionEvent aev) {
        if (lowPowerRadio.isSelected()) {
            powerField.setText(lowPowerText);
            // The power radios clear each other by hand. Red is shown only while the power field
            // is editable and outside log mode.
            if (powerField.isEditable() && !logMode)
                powerField.setForeground(Color.red);
            highPowerRadio.setSelected(false);
        }
    }

    /**
     * The mirror of onLowPower. With no profile value it writes 100 and unticks Low.
     */
    private void onHighPower(ActionEvent aev) {
        if (highPowerRadio.isSelected()) {
            powerField.setText(highPowerText);
            if (powerField.isEditable() && !logMode)
                powerField.setForeground(Color.red);
            lowPowerRadio.setSelected(false);
        }
    }

    /**
     * Date and time come from one Calendar instance, so both fields describe the same moment.
     */
    private void setNowStart(ActionEvent aev) {
        Calendar now = null;

        // Both times come from a calendar in the clock's UTC time zone, formatted by the main
        // frame.
        now = Calendar.getInstance(utcClock.getUTC_TZ());
        startDateField.setText(MainLogFrame.formatDate(now));
        startTimeField.setText(MainLogFrame.formatTime(now));
        // The red mark depends on whether the Start button is enabled, not on whether the two
        // fields are editable.
        if (startButton.isEnabled() && !logMode) {
            startDateField.setForeground(Color.red);
            startTimeField.setForeground(Color.red);
        }
    }

    /**
     * Only the end time is written. The date field keeps the start date.
     */
    private void setNowEnd(ActionEvent aev) {
        Calendar now = null;

        now = Calendar.getInstance(utcClock.getUTC_TZ());
        endTimeField.setText(MainLogFrame.formatTime(now));
        if (endButton.isEnabled() && !logMode)
            endTimeField.setForeground(Color.red);
    }

    /**
     * Called for typed keys. This method never turns the colour back to black.
     */
    private void markStartDateDirty(KeyEvent ke) {
        if (startDateField.isEditable() && !logMode)
            startDateField.setForeground(Color.red);
    }

    private void selectDateOnFocus(FocusEvent fev) {
        // Moves the selection start to 0 while the end stays at the caret, so the text before the
        // caret is selected.
        startDateField.setSelectionStart(0);
    }

    private void markStartTimeDirty(KeyEvent ke) {
        if (startTimeField.isEditable() && !logMode)
            startTimeField.setForeground(Color.red);
    }

    /**
     * Same partial selection as the start date field. The text before the caret is selected, so
     * typing replaces it.
     */
    private void selectTimeOnFocus(FocusEvent fev) {
        startTimeField.setSelectionStart(0);
    }

    private void markEndTimeDirty(KeyEvent ke) {
        if (endTimeField.isEditable() && !logMode)
            endTimeField.setForeground(Color.red);
    }

    private void selectEndTimeOnFocus(FocusEvent fev) {
        endTimeField.setSelectionStart(0);
    }

    /**
     * If the profile's first frequency is "20m" and the combo selects "20m", only radio14 is
     * ticked. The blank first item matches none of the three, unless a profile frequency is itself
     * blank.
     */
    private void syncFreqRadios(ActionEvent aev) {
        radio14.setSelected(false);
        radio21.setSelected(false);
        radio28.setSelected(false);
        // The combo must hold a selection here, and the blank first item counts as one. A value
        // that matches none of the three profile frequencies leaves all three radios cleared.
        if (frequencyCombo.getSelectedItem().equals(profile.getFreq1()))
            radio14.setSelected(true);
        else if (frequencyCombo.getSelectedItem().equals(profile.getFreq2()))
            radio21.setSelected(true);
        else if (frequencyCombo.getSelectedItem().equals(profile.getFreq3()))
            radio28.setSelected(true);
        // The red mark follows any selection change made while the combo is editable, including
        // selections made by code such as the band radios or the band plan.
        if (frequencyCombo.isEditable() && !logMode)
            frequencyCombo.setForeground(Color.red);
    }

    /**
     * Marks the frequency combo as changed.
     *
     * @param ke the key event
     */
    final void markFrequencyDirty(KeyEvent ke) {
        // Package-private, so callers elsewhere in the package can mark the band combo as changed.
        if (frequencyCombo.isEditable() && !logMode)
            frequencyCombo.setForeground(Color.red);
    }

    private void markDetailFreqDirty(KeyEvent ke) {
        if (detailFreqField.isEditable() && !logMode)
            detailFreqField.setForeground(Color.red);
    }

    private void onRadio14Selected(ActionEvent aev) {
        // Same scheme as the mode radios, compared against column 3 of the selected log row. A row
        // must be selected outside log mode.
        if (radio14.isSelected()) {
            radio21.setSelected(false);
            radio28.setSelected(false);
            frequencyCombo.setSelectedItem(profile.getFreq1());
            if (!logMode && !frequencyCombo.getSelectedItem().equals(
                    MainLogFrame.logModel.getValueAt(
                    MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow()),
                    3)))
                frequencyCombo.setForeground(Color.red);
        }
    }

    private void onRadio21Selected(ActionEvent aev) {
        if (radio21.isSelected()) {
            radio14.setSelected(false);
            radio28.setSelected(false);
            // Selects the profile's second frequency, whatever label radio21 now shows.
            frequencyCombo.setSelectedItem(profile.getFreq2());
            if (!logMode && !frequencyCombo.getSelectedItem().equals(
                    MainLogFrame.logModel.getValueAt(
                    MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow()),
                    3)))
                frequencyCombo.setForeground(Color.red);
        }
    }

    private void onRadio28Selected(ActionEvent aev) {
        if (radio28.isSelected()) {
            radio14.setSelected(false);
            radio21.setSelected(false);
            // Selects the profile's third frequency. The comparison below reads column 3 of the
            // selected log row, as the other band radios do.
            frequencyCombo.setSelectedItem(profile.getFreq3());
            if (!logMode && !frequencyCombo.getSelectedItem().equals(
                    MainLogFrame.logModel.getValueAt(
                    MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow()),
                    3)))
                frequencyCombo.setForeground(Color.red);
        }
    }

    private void markModeDirty(KeyEvent ke) {
        if (modeCombo.isEditable() && !logMode)
            modeCombo.setForeground(Color.red);
    }

    private void markPowerDirty(KeyEvent ke) {
        if (powerField.isEditable() && !logMode)
            powerField.setForeground(Color.red);
    }

    private void markOperatorDirty(KeyEvent ke) {
        if (operatorCombo.isEditable() && !logMode)
            operatorCombo.setForeground(Color.red);
    }

    /**
     * Mark a callsign field change.
     *
     * @param ke event generating the change.
     */
    private void markCallsignDirty(KeyEvent ke) {
        if (callsignField.isEditable() && !logMode)
            callsignField.setForeground(Color.red);
    }

    private void onCallsignKeyPress(KeyEvent ke) {
        // Ctrl chords go to handleFunctionKey, so F5 and F6 act only with Ctrl held. All other
        // keys drive the keyer.
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Moves on with Enter or Tab, otherwise passes the key to the keyer.
     *
     * @param ke the key event.
     */
    private void onCallsignTab(KeyEvent ke) {
        // Enter and Tab are handled on key release here, and the move uses the focus successor set
        // in initComponents.
        int keyCode = ke.getKeyCode();

        // Enter and Tab move focus along the chain set in initComponents. Every other key goes to
        // the keyer as a release, pairing the press sent from onCallsignKeyPress.
        if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB)
            callsignField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
        // In duplicate-check mode, clearing the callsign also clears the red duplicate marking
        // that lookupCallsign puts on callsign, frequency and mode.
        if (duplicateCheck && callsignField.getText().length() == 0) {
            // Black is set unconditionally, so any red change marking on these three controls is
            // also cleared, not only the duplicate marking.
            callsignField.setForeground(Color.black);
            frequencyCombo.setForeground(Color.black);
            modeCombo.setForeground(Color.black);
        }
    }

    private void selectCallsignOnFocus(FocusEvent fev) {
        callsignField.setSelectionStart(0);
    }

    /**
     * Resets the start time field in duplicate-check mode and looks up the callsign.
     *
     * @param fev the focus event
     */
    private void onCallsignFocusLost(FocusEvent fev) {
        // In duplicate-check mode the start time is reset to the current UTC time each time the
        // callsign loses focus. The lookup then runs in every mode.
        if (duplicateCheck) {
            // The new time is taken from the clock's current date and time when focus leaves, and
            // it replaces whatever was typed.
            startTimeField.setText(MainLogFrame.formatTime(utcClock.getToday()));
        }
        lookupCallsign((ActionEvent)null);
    }

    /**
     * Handles F5 (callsign lookup) and F6 (import the lookup result).
     *
     * @param ke the function key event.
     */
    private final void handleFunctionKey(KeyEvent ke) {

        // The Ctrl test is made by the caller. Only the key code is checked here.
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_F5) {
            // F5 sends the callsign text as typed, with no upper-casing, just as the QRZ button
            // does.
            MainLogFrame.mainLogFrame.lookupQrz(callsignField.getText());
            return;
        }
        // Ctrl with any key other than F5 or F6 does nothing. F6 also needs the log dialog to
        // exist; without it the key is ignored.
        if (keyCode != KeyEvent.VK_F6)
            return;
        // The lookup dialog is reached through a static field on the main frame. Its public fields
        // are the source for everything F6 imports.
        LogDialog pr = MainLogFrame.qrzDlg;
        if (pr == null)
            return;
        // The name is replaced only by a non-empty imported name. The address lines are appended,
        // so pressing F6 again adds them to the address area a second time.
        if (pr.nameField.getText().length() > 0)
            nameField.setText(pr.nameField.getText());
        // Each part is copied only when non-empty. The first address line is appended with no
        // leading newline, while the second line and the country each start a new line.
        if (pr.addr1Field.getText().length() > 0)
            addressArea.append(pr.addr1Field.getText());
        // When the second address line is missing, the QTH is left unchanged.
        if (pr.addr2Field.getText().length() > 0) {
            addressArea.append("\n" + pr.addr2Field.getText());
            // The second address line also replaces the QTH.
            qthField.setText(pr.addr2Field.getText());
        }
        if (pr.countryField.getText().length() > 0)
            addressArea.append("\n" + pr.countryField.getText());
        // Latitude and longitude must both be present. The route is computed on the main frame's
        // calculator, not on this dialog's own.
        if (pr.latField.getText().length() > 0 &&
                pr.lonField.getText().length() > 0) {
            MainLogFrame.greatCircle.computeRoute(pr.latField.getText(), pr.lonField.getText());
            MainLogFrame.mainLogFrame.updateBearingLabels();
        }
        // Copying the grid does not recompute this dialog's route. That happens when the grid
        // field next loses focus or on the next lookup.
        if (pr.gridField.getText().length() > 0)
            gridField.setText(pr.gridField.getText());
    }

    /**
     * Looks up the callsign, fills in the country dependent fields and
     * loads the IOTA list.
     *
     * @param ae the action event
     */
    private void lookupCallsign(ActionEvent ae) {
        // Runs only in log mode and only for calls of three or more characters. Shorter text in
        // log mode falls to the CQ branch at the end, and nothing happens outside log mode.
        if (logMode && callsignField.getText().length() > 2) {
            // The upper-cased call is also written back into the field and the log below, so a
            // lower-case entry is normalised by the lookup.
            String call = callsignField.getText().toUpperCase();
            String s = "";
            // The start date text is passed along with the call, so the index found can depend on
            // the QSO date.
            int idx =
                    MainLogFrame.countryDb.findEntryIndex(call,
                    startDateField.getText());

            // Index 0 is treated like a miss. When the lookup misses, countryCode keeps its
            // earlier value and the IOTA block below still uses it.
            if (idx > 0) {
                // The selected log row is the record being edited. The writes below go to it, so a
                // table row must be selected in log mode.
                int row =
                        MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow());

                callsignField.setText(call);
                // The upper-cased call goes into column 2 of the log row at once, not when the
                // dialog is confirmed.
                MainLogFrame.logModel.setValueAt(call, row, 2);
                // Remember the ADIF country index of the call, and the one it replaces.
                int oldCode = countryCode;
                countryCode =
                        MainLogFrame.adif.getIndex(MainLogFrame.countryDb.getCountry(idx));
                try {
                    // These special calls get no country: countryCode becomes -1 and no additional
                    // value is stored, so the IOTA list below is skipped. Exceptions while storing
                    // the value are dropped.
                    if (call.equalsIgnoreCase("CQ") || call.endsWith("/MM") ||
                            call.equalsIgnoreCase("APRS") ||
                            call.equalsIgnoreCase("TEST"))
                        countryCode = -1;
                    else
                        MainLogFrame.logModel.setAdditional((new Integer(countryCode)).toString(),
                                row, 2);
                } catch (Exception e) {
                }

                // Clear data fields
                MainLogFrame.mainLogFrame.findMatchingEntries(row, "", "", "", "", "", "", "", "", "");

                // Name and QTH from an earlier QSO with the same call
                int rowCount = MainLogFrame.logModel.getRowCount();
                // Name and QTH come from the first QSO in qsoModel order whose column 2 matches
                // the call, ignoring case. Column 10 gives the name and column 11 the QTH, and
                // null or empty values there leave the fields as they are. skipTableLookup turns
                // this off.
                if (!skipTableLookup && rowCount > 0) {
                    // Rows are scanned from 0. The row being edited already holds the call in
                    // column 2, so it matches too; if it comes first, its own name and QTH are
                    // used, and empty values there leave the fields unchanged.
                    for (int i=0; i<rowCount; i++) {
                        if (call.equalsIgnoreCase((String)MainLogFrame.logModel.getValueAt(i, 2))) {
                            String ss = (String)MainLogFrame.logModel.getValueAt(i, 10);
                            if (ss != null && ss.length() > 0)
                                nameField.setText(ss);
                            ss = (String)MainLogFrame.logModel.getValueAt(i, 11);
                            if (ss != null && ss.length() > 0)
                                qthField.setText(ss);
                            break;
                        }
                    }
                }

                // The parsed prefix is used later as the source of the call-area zone and as the
                // filter for subdivisions.
                s = MainLogFrame.logModel.parsePrefix(call);
                prefixField.setText(s);
                // The duplicate test receives only the selected band and mode as strings. Both
                // combos must hold string items for the casts.
                if (duplicateCheck &&
                        MainLogFrame.logModel.
                        checkIfDuplicate((String)frequencyCombo.getSelectedItem(),
                        (String)modeCombo.getSelectedItem())) {
                    callsignField.setForeground(Color.red);
                    frequencyCombo.setForeground(Color.red);
                    modeCombo.setForeground(Color.red);
                }
                // A call of another country empties the state and county lists and takes the IOTA
                // list back to its blank entry, so they are built for the new country below.
                if (countryCode != oldCode) {
                    stateCombo.removeAllItems();
                    countyCombo.removeAllItems();
                    iotaCombo.removeAllItems();
                    iotaCombo.addItem("");
                }
                // These three codes use the state and county tables. Any other code looks for a
                // subdivision file.
                if (countryCode == 291 || countryCode == 6 ||
                        countryCode == 110) {
                    // Need to build state/county combos.
                    if (stateCombo.getItemCount() <= 1) {
                        // Reached only while the list holds the blank entry or nothing, so a state
                        // list built by an earlier lookup of the same country is kept.
                        stateCombo.removeAllItems();
                        stateCombo.addItem("");
                        stateCombo.setSelectedIndex(0);
                        int zone = -1;
                        // The zone is the last character of the parsed prefix. A prefix ending in
                        // a digit, such as "W6", gives zone 6; one ending in a letter leaves -1.
                        if (s.length() > 0) {
                            String p = s.substring(s.length() - 1);
                            try {
                                zone = (new Integer(p)).intValue();
                            } catch (Exception ee) {
                                // Default to "can't parse", i.e. -1
                            }
                        }
                        String states[] = countyModel.getStates(zone);
                        // The array may be padded with nulls, and the first null ends the list.
                        for (int j=0; j<states.length && states[j] != null; j++)
                            stateCombo.addItem(states[j]);
                    }

                    // Inside this branch the code is 291, 6 or 110, so this test is always true
                    // and the county step is always considered.
                    if (countryCode != 1) {
                        String ss = (String)stateCombo.getSelectedItem();
                        // Counties load only when a state longer than one character is already
                        // selected and the county list is empty. Right after the state list is
                        // rebuilt the blank entry is selected, so that same pass loads no
                        // counties.
                        if (ss != null && ss.length() > 1 &&
                                countyCombo.getItemCount() <= 1) {
                            // The county list is rebuilt from the state already selected, with a
                            // blank entry first, just as onStateSelected builds it.
                            countyCombo.removeAllItems();
                            String counties[] = countyModel.getCounties(ss);
                            countyCombo.addItem("");
                            countyCombo.setSelectedIndex(0);
                            for (int j=0; j<counties.length; j++)
                                countyCombo.addItem(counties[j]);
                        }
                    }
                } else {
                    // The path is relative to the working directory; code 42, for instance, reads
                    // conf/subdiv/42.xml. A list already built for the same country is kept, and
                    // without such a file nothing is added.
                    File subdivFile =
                            new File("conf/subdiv/" + countryCode + ".xml");
                    if (subdivFile.isFile() && stateCombo.getItemCount() <= 1) {
                        ExportFieldSet[] subdivisions =
                                new SubdivisionLoader().loadSubdivisions(countryCode, s);
                        // Only a non-empty result adds items: a blank entry, then each subdivision
                        // name.
                        if (subdivisions != null && subdivisions.length > 0) {
                            stateCombo.addItem("");
                            for (int i=0; i<subdivisions.length; i++)
                                stateCombo.addItem(subdivisions[i].nameField);
                        }
                    }
                }

                String grid = gridField.getText();
                // Only a 4 or 6 character grid square sets the path end point. Any other length,
                // including an empty field, uses the position stored for the country entry.
                if (grid.length() == 4 || grid.length() == 6) {
                    // setGridSquare derives a latitude and longitude from the locator, and the
                    // route is then computed to that point.
                    greatCircle.setGridSquare(grid);
                    greatCircle.computeRoute(greatCircle.getLatitude(),
                            greatCircle.getLongitude());
                } else {
                    greatCircle.computeRoute(
                            MainLogFrame.countryDb.getPos1(idx),
                            MainLogFrame.countryDb.getPos2(idx));
                }
                String z = MainLogFrame.mainLogFrame.updateBearingLabels();

                // The title becomes the entry title followed by the distance text from the main
                // frame.
                setTitle(bundle.getString("jLog_Entry") + z);

            }
            if (countryCode > 0) { // QSO with valid ADIF record - load IOTA list
                // Both values start empty and are set in each branch below before the IOTA model
                // is asked for matches.
                String continent = "", prefix = "";
                // For this one code the continent comes from the country table for today's UTC
                // date, and the prefix from the start of the call, instead of from the ADIF
                // tables.
                if (countryCode == 248) {
                    Calendar today = utcClock.getToday();
                    String tds = MainLogFrame.formatDate(today);
                    int todayIdx =
                            MainLogFrame.countryDb.findEntryIndex(call,
                            tds);
                    continent =
                            MainLogFrame.countryDb.getContinent(todayIdx);
                    // IH9G must be tested before IH9, or calls starting with IH9G would get the
                    // prefix IH9. Every other call under this code gets the one-letter prefix I.
                    if (call.startsWith("IH9G") || call.startsWith("IG9"))
                        prefix = "IG9";
                    else if (call.startsWith("IH9"))
                        prefix = "IH9";
                    else
                        prefix = "I";
                } else {
                    continent = MainLogFrame.adif.getContinent(countryCode);
                    // For every other code the continent and prefix come from the ADIF tables,
                    // keyed by the country code.
                    prefix = MainLogFrame.adif.getPrefix(countryCode);
                }
                // Items are added only while the combo holds no more than its blank entry, so a
                // list and selection already loaded stay as they are.
                String iotas[] =
                        MainLogFrame.iotaModel.findMatches(continent, prefix, false);
                if (iotaCombo.getItemCount() <= 1)
                    for (int i=0; i<iotas.length; i++)
                        iotaCombo.addItem(iotas[i]);
            }
        }  else if (logMode && (callsignField.getText().equalsIgnoreCase("cq") ||
                callsignField.getText().equalsIgnoreCase("aprs") ||
                callsignField.getText().equalsIgnoreCase("test"))) {
            // This branch is reached only when the call has at most two characters, since longer
            // text takes the branch above. Of the three words only CQ can match here; APRS and
            // TEST are caught by the special-call test in the lookup branch.
            callsignField.setText(callsignField.getText().toUpperCase());
            // Setting -1 means later calls to refreshIotaList leave the IOTA list untouched for
            // this QSO.
            countryCode = -1;
        }
    }

    /**
     * Rebuilds the state list from scratch. Unlike lookupCallsign, it does not wait for the list
     * to be short before filling it.
     */
    final void refreshStates(ActionEvent aev) {
        String states[] = null;
        // The three state and county codes use countyModel. Any other code, including -1, looks
        // for a file named conf/subdiv/<code>.xml.
        if (countryCode == 291 || countryCode == 6 ||
                countryCode == 110) {
            // This clear and blank entry are repeated after the branches, so only the final
            // rebuild decides the contents.
            stateCombo.removeAllItems();
            stateCombo.addItem("");
            stateCombo.setSelectedIndex(0);

            if (allStatesCheck.isSelected())    // Show all
                states = countyModel.getStates(-1);
            else {
                int zone = -1;
                String s =
                        MainLogFrame.logModel.parsePrefix(callsignField.getText().toUpperCase());
                // As in lookupCallsign, a prefix without a trailing digit passes -1, the same
                // value used for the full list.
                if (s.length() > 0) {
                    String p = s.substring(s.length() - 1);
                    try {
                        zone = (new Integer(p)).intValue();
                    } catch (Exception ee) {
                        // Default to "can't parse", i.e. -1
                    }
                }
                states = countyModel.getStates(zone);
            }
        } else {
            File f = new File("conf/subdiv/" + countryCode + ".xml");
            if (f.isFile()) {
                SubdivisionLoader subdivLoader = new SubdivisionLoader();
                // The loader is filled first, and getStates then reads from what it loaded, either
                // with the parsed prefix or with an empty string when all states are wanted.
                subdivLoader.loadSubdivisions(countryCode, "");
                if (allStatesCheck.isSelected())
                    states = subdivLoader.getStates("");
                else {
                    String s =
                            MainLogFrame.logModel.parsePrefix(callsignField.getText().toUpperCase());
                    // A call of "W6ABC" is upper-cased and parsed to its prefix, and that prefix
                    // limits the subdivisions returned.
                    states = subdivLoader.getStates(s);
                }
            }
        }
        // The list is rebuilt in every branch. When states is null, for example with no
        // subdivision file, only the blank entry remains.
        stateCombo.removeAllItems();
        stateCombo.addItem("");
        if (states != null)
            for (int i=0; i<states.length && states[i] != null; i++)
                stateCombo.addItem(states[i]);
    }

    private void markSentRstDirty(KeyEvent ke) {
        if (sentRstField.isEditable() && !logMode)
            sentRstField.setForeground(Color.red);
    }

    private void onSentRstKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Only Enter moves focus here. Tab gets no special handling, unlike in the callsign field, and
     * goes to the keyer as a release.
     */
    private void onSentRstKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            sentRstField.getNextFocusableComponent().requestFocus();
        else {
            MainLogFrame.keyer.keyReleased(keyCode);
        }
    }

    private void selectSentRstOnFocus(FocusEvent fev) {
        // In duplicate-check log mode, with at least two characters, only the second character is
        // selected. For "59" that is the "9", so typing replaces just that digit.
        if (duplicateCheck && logMode &&
                sentRstField.getText().length() >= 2) {
            sentRstField.setSelectionStart(1);
            sentRstField.setSelectionEnd(2);
        }
    }

    private void markDupSentDirty(KeyEvent ke) {
        if (dupSentField.isEditable() && !logMode)
            dupSentField.setForeground(Color.red);
    }

    private void onDupSentKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the received report field.
     */
    private void onDupSentKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            dupSentField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    private void markRecvDirty(KeyEvent ke) {
        if (recvRstField.isEditable() && !logMode)
            recvRstField.setForeground(Color.red);
    }

    final void onRecvRstKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves to the name field, or to the duplicate received field when duplicate-check mode
     * has set that target.
     */
    private void onRecvKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            recvRstField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    private void selectRecvOnFocus(FocusEvent fev) {
        // Same rule as the sent RST: for "57" only the "7" is selected.
        if (duplicateCheck && logMode &&
                recvRstField.getText().length() >= 2) {
            recvRstField.setSelectionStart(1);
            recvRstField.setSelectionEnd(2);
        }
    }

    private void markDupRecvDirty(KeyEvent ke) {
        if (dupRecvField.isEditable() && !logMode)
            dupRecvField.setForeground(Color.red);
    }

    private void onDupRecvKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the Apply button, where duplicate-check mode shows the green highlight.
     */
    private void onDupRecvKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            dupRecvField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);

    }

    private void markNameDirty(KeyEvent ke) {
        if (nameField.isEditable() && !logMode)
            nameField.setForeground(Color.red);
    }

    private void onNameKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the QTH field.
     */
    private void onNameKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            nameField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    private void markQthDirty(KeyEvent ke) {
        if (qthField.isEditable() && !logMode)
            qthField.setForeground(Color.red);
    }

    private void onQthKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the remarks field.
     */
    private void onQthKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            qthField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    /**
     * Mark a remarks field change.
     *
     * @param ke event generating the change.
     */
    private void markRemarksDirty(KeyEvent ke) {
        if (remarksField.isEditable() && !logMode)
            remarksField.setForeground(Color.red);
    }

    private void onRemarksKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the RX power field.
     */
    private void onRemarksKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            remarksField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    private void markRxPowerDirty(KeyEvent ke) {
        if (rxPowerField.isEditable() && !logMode)
            rxPowerField.setForeground(Color.red);
    }

    private void onRxPowerKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the tab pane.
     */
    private void onRxPowerKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            rxPowerField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    private void markViaDirty(KeyEvent ke) {
        if (viaField.isEditable() && !logMode)
            viaField.setForeground(Color.red);
    }

    /**
     * Unlike the other press handlers, this one also applies the red mark before passing the key
     * on.
     */
    private void onViaKeyPress(KeyEvent ke) {
        if (viaField.isEditable() && !logMode)
            viaField.setForeground(Color.red);
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the state combo.
     */
    private void onViaKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            viaField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    /**
     * Keys in the state combo never reach handleFunctionKey, so Ctrl chords go to the keyer like
     * any other key.
     */
    private void onStateKeyPress(KeyEvent ke) {
        MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to the county combo.
     */
    private void onStateKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            stateCombo.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    /**
     * Reloads the county list for the selected state.
     *
     * @param ae the action event
     */
    private void onStateSelected(ActionEvent ae) {
        int row = MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow());
        String s = MainLogFrame.logModel.getAdditional(row, 2);
        int intVal = -1;
        try {
            intVal = (new Integer(s)).intValue();
        } catch (NumberFormatException nfe) {
        }
        // The country comes from the value lookupCallsign stores with column 2. A missing or
        // non-numeric value leaves -1 and nothing is reloaded. Only the three state and county
        // codes are handled here.
        if (stateCombo.getItemCount() > 1 &&
                (intVal == 291 || intVal == 6 || intVal == 110)) {
            s = (String)stateCombo.getSelectedItem();
            // The blank entry, or no selection, leaves the county list untouched.
            if (s == null || s.length() <= 1)
                return;
            // The county choice is saved before clearing and chosen again if the new list contains
            // it. A null result leaves the county list empty.
            String ss = (String)countyCombo.getSelectedItem();
            countyCombo.removeAllItems();
            String counties[] = countyModel.getCounties(s);
            if (counties != null) {
                // Adding the first item to the emptied combo selects it, so the blank entry stays
                // selected unless setSelectedItem finds the saved county.
                countyCombo.addItem("");
                for (int j=0; j<counties.length; j++)
                    countyCombo.addItem(counties[j]);
                countyCombo.setSelectedItem(ss);
            }
        }
    }

    private void onCountyKeyPress(KeyEvent ke) {
        MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Enter moves focus to OK.
     */
    private void onCountyKeyNav(KeyEvent ke) {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_ENTER)
            countyCombo.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    /**
     * Ticking SWL lets focus leave an empty callsign in log mode. Outside log mode focus is never
     * pulled back.
     */
    private void keepCallsignFocus(FocusEvent fe) {
        // In log mode an empty callsign pulls focus back, unless SWL is ticked.
        if (logMode && callsignField.getText().length() == 0 &&
                !swlCheck.isSelected())
            callsignField.requestFocus();
    }

    private void markQslMsgDirty(KeyEvent ke) {
        if (qslMsgArea.isEditable() && !logMode)
            qslMsgArea.setForeground(Color.red);
    }

    private void markQslSentDirty(KeyEvent ke) {
        if (qslSentField.isEditable() && !logMode)
            qslSentField.setForeground(Color.red);
    }

    private void markQslRcvdDirty(KeyEvent ke) {
        if (qslRcvdField.isEditable() && !logMode)
            qslRcvdField.setForeground(Color.red);
    }

    private void markNotesDirty(KeyEvent ke) {
        if (notesArea.isEditable() && !logMode)
            notesArea.setForeground(Color.red);
    }

    private void markAddressDirty(KeyEvent ke) {
        if (addressArea.isEditable() && !logMode)
            addressArea.setForeground(Color.red);
    }

    private void markSatModeDirty(KeyEvent ke) {
        if (satModeCombo.isEditable() && !logMode)
            satModeCombo.setForeground(Color.red);
    }

    private void markSatNameDirty(KeyEvent ke) {
        if (satNameField.isEditable() && !logMode)
            satNameField.setForeground(Color.red);
    }

    private void markIotaDirty(KeyEvent ke) {
        if (iotaCombo.isEditable() && !logMode)
            iotaCombo.setForeground(Color.red);
    }

    private void markPropModeDirty(KeyEvent ke) {
        if (propModeCombo.isEditable() && !logMode)
            propModeCombo.setForeground(Color.red);
    }

    private void markTenTenDirty(KeyEvent ke) {
        if (tenTenField.isEditable() && !logMode)
            tenTenField.setForeground(Color.red);
    }

    private void markUserD1Dirty(KeyEvent ke) {
        if (userD1Field.isEditable() && !logMode)
            userD1Field.setForeground(Color.red);
    }

    private void markUserD2Dirty(KeyEvent ke) {
        if (userD2Field.isEditable() && !logMode)
            userD2Field.setForeground(Color.red);
    }

    private void markSectionDirty(KeyEvent ke) {
        if (sectionCombo.isEditable() && !logMode)
            sectionCombo.setForeground(Color.red);
    }

    /**
     * Applies the same editable test and red colour to the QSL message area as markQslMsgDirty.
     */
    private void markQslMsgDirtyAlt(KeyEvent ke) {
        if (qslMsgArea.isEditable() && !logMode)
            qslMsgArea.setForeground(Color.red);
    }

    private void markQslMsgDirtyAlt2(KeyEvent ke) {
        if (qslMsgArea.isEditable() && !logMode)
            qslMsgArea.setForeground(Color.red);
    }

    private void markAgeDirty(KeyEvent ke) {
        if (ageField.isEditable() && !logMode)
            ageField.setForeground(Color.red);
    }

    private void markGridDirty(KeyEvent ke) {
        if (gridField.isEditable() && !logMode)
            gridField.setForeground(Color.red);
    }

    private void markContestDirty(KeyEvent ke) {
        if (contestCombo.isEditable() && !logMode)
            contestCombo.setForeground(Color.red);
    }

    private void onSentDateSync(ActionEvent ae) {
        // Ticking fills in today's UTC date. Unticking clears the field, including a date typed by
        // hand.
        if (sentDateCheck.isSelected()) {
            Calendar today = utcClock.getToday();
            qslSentField.setText(MainLogFrame.formatDate(today));
        } else
            qslSentField.setText("");
    }

    /**
     * Same rule as onSentDateSync, applied to the received date field.
     */
    private void onRcvdDateSync(ActionEvent ae) {
        if (rcvdDateCheck.isSelected()) {
            qslRcvdField.setText(MainLogFrame.formatDate(utcClock.getToday()));
        } else
            qslRcvdField.setText("");
    }

    /**
     * Cancel sends key presses to the keyer with no Ctrl handling.
     */
    final void onCancelKeyPress(KeyEvent ke) {
        MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Handle various keypresses in the tab panel.
     *
     * @param ke the keypressed event
     */
    private void onTabKey(KeyEvent ke) {
        // Left and Right wrap around: with ten tabs, Left on the first selects the last, and Right
        // on the last selects the first. P, N, Page Up, Page Down and Enter are used here for
        // navigation and accept, so they never reach the keyer.
        int keyCode = ke.getKeyCode();
        if (keyCode == KeyEvent.VK_LEFT) {
            int tabIdx = tabs.getSelectedIndex();
            if (tabIdx > 0)
                tabIdx--;
            else
                tabIdx = tabs.getTabCount() - 1;
            tabs.setSelectedIndex(tabIdx);
        } else if (keyCode == KeyEvent.VK_RIGHT) {
            int tabIdx = tabs.getSelectedIndex();
            if (tabIdx < tabs.getTabCount() - 1)
                tabIdx++;
            else
                tabIdx = 0;
            tabs.setSelectedIndex(tabIdx);
        } else if (keyCode == KeyEvent.VK_P || keyCode == KeyEvent.VK_PAGE_UP)
            MainLogFrame.mainLogFrame.editEntryPrevButton_actionPerformed((ActionEvent)null);
        else if (keyCode == KeyEvent.VK_N || keyCode == KeyEvent.VK_PAGE_DOWN)
            MainLogFrame.mainLogFrame.editEntryNextButton_actionPerformed((ActionEvent)null);
        else if (keyCode == KeyEvent.VK_ENTER)
            MainLogFrame.mainLogFrame.editEntryOkButton_actionPerformed((ActionEvent)null);
        else
            MainLogFrame.keyer.keyReleased(keyCode);
    }

    private void markPrefixDirty(KeyEvent ke) {
        if (prefixField.isEditable() && !logMode)
            prefixField.setForeground(Color.red);
    }

    private void highlightApplyGreen(FocusEvent fe) {
        // The green highlight and its reset happen only in duplicate-check mode. The reset colour
        // is the one read in loadDefaults and held in a static field.
        if (duplicateCheck) {
            applyButton.setBackground(Color.green);
        }
    }

    /**
     * Restores the colour saved in loadDefaults by the most recently built dialog.
     */
    private void restoreApplyColor(FocusEvent fe) {
        if (duplicateCheck) {
            applyButton.setBackground(defaultButtonColor);
        }
    }

    private void markDokDirty(KeyEvent ke) {
        if (dokField.isEditable() && !logMode)
            dokField.setForeground(Color.red);
    }

    private void markOblDirty(KeyEvent ke) {
        if (oblField.isEditable() && !logMode)
            oblField.setForeground(Color.red);
    }

    private void markJccDirty(KeyEvent ke) {
        if (jccField.isEditable() && !logMode)
            jccField.setForeground(Color.red);
    }

    private void markJcgDirty(KeyEvent ke) {
        if (jcgField.isEditable() && !logMode)
            jcgField.setForeground(Color.red);
    }

    private void markSubmodeDirty(KeyEvent ke) {
        if (submodeCombo.isEditable() && !logMode)
            submodeCombo.setForeground(Color.red);
    }

    /**
     * Keeps the mode radio buttons in line with the mode combo.
     *
     * @param aev the action event
     */
    private void syncModeRadios(ActionEvent aev) {
        // A null selection leaves the radios unchanged. Any mode other than the four clears all of
        // them.
        String s = (String)modeCombo.getSelectedItem();
        // With the combo set to CW while SSB is ticked, SSB is cleared and CW ticked, and RTTY and
        // PKT stay clear. Each radio is changed only when its state differs.
        if (s != null) {
            if (!s.equals("SSB") && ssbRadio.isSelected())
                ssbRadio.setSelected(false);
            else if (s.equals("SSB") && !ssbRadio.isSelected())
                ssbRadio.setSelected(true);

            if (!s.equals("CW") && cwRadio.isSelected())
                cwRadio.setSelected(false);
            else if (s.equals("CW") && !cwRadio.isSelected())
                cwRadio.setSelected(true);

            if (!s.equals("RTTY") && rttyRadio.isSelected())
                rttyRadio.setSelected(false);
            else if (s.equals("RTTY") && !rttyRadio.isSelected())
                rttyRadio.setSelected(true);

            if (!s.equals("PKT") && pktRadio.isSelected())
                pktRadio.setSelected(false);
            else if (s.equals("PKT") && !pktRadio.isSelected())
                pktRadio.setSelected(true);
        }
    }

    /**
     * Stored for showKeyer, which applies them the next time any dialog opens the keyer.
     */
    final void setKeyerBounds(Point location, Dimension size) {
        keyerLocation = location;
        keyerSize = size;
    }

    /**
     * Start-button keys go straight to the keyer, with no Ctrl handling.
     */
    final void onStartKeyPress(KeyEvent ke) {
        MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onStartKeyRelease(KeyEvent ke) {
        MainLogFrame.keyer.keyReleased(ke.getKeyCode());
    }

    final void onEndKeyPress(KeyEvent ke) {
        MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onEndKeyRelease(KeyEvent ke) {
        MainLogFrame.keyer.keyReleased(ke.getKeyCode());
    }

    /**
     * The band combo also honours Ctrl with F5 and F6, like the main text fields.
     */
    final void onFrequencyKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onFrequencyKeyRelease(KeyEvent ke) {
        MainLogFrame.keyer.keyReleased(ke.getKeyCode());
    }

    final void onApplyKeyPress(KeyEvent ke) {
        MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onApplyKeyRelease(KeyEvent ke) {
        MainLogFrame.keyer.keyReleased(ke.getKeyCode());
    }

    final void onDetailFreqKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onDetailFreqKeyRelease(KeyEvent ke) {
        MainLogFrame.keyer.keyReleased(ke.getKeyCode());
    }

    final void onButtonKeyPress(KeyEvent ke) {
        MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onButtonKeyRelease(KeyEvent ke) {
        MainLogFrame.keyer.keyReleased(ke.getKeyCode());
    }

    /**
     * Reloads the IOTA list, with all references if requested.
     *
     * @param ae the trigger event
     */
    final void refreshIotaList(ActionEvent ae) {
        // Unlike the IOTA block in lookupCallsign, the continent here always comes from the main
        // frame's lookupContinent, using the call, for every country code.
        String call = callsignField.getText().toUpperCase();
        // With no valid country (zero or -1) the list is left untouched.
        if (countryCode > 0) {
            String iotas[] = MainLogFrame.iotaModel.findMatches(
                    MainLogFrame.mainLogFrame.lookupContinent(countryCode, call),
                    MainLogFrame.adif.getPrefix(countryCode),
                    iotaAllCheck.isSelected());
            // The list is always cleared and rebuilt here, so an earlier IOTA selection is lost.
            iotaCombo.removeAllItems();
            iotaCombo.addItem("");
            for (int i=0; i<iotas.length; i++)
                iotaCombo.addItem(iotas[i]);
            // Free typing in the IOTA combo is allowed only while every reference is listed.
            iotaCombo.setEditable(iotaAllCheck.isSelected());
        }
    }

    /**
     * Checks the detailed frequency against the band and, in log mode,
     * takes band and mode from the band plan.
     *
     * @param fev the trigger event
     */
    final void onDetailFreqFocusLost(FocusEvent fev) {
        String text = detailFreqField.getText();
        if (text.length() > 0) {
            // s holds the text with a decimal comma turned into a point. It is what gets parsed
            // and passed to the band plan.
            String s = text;
            int comma = text.indexOf(",");
            // Only the first comma becomes a point, and only when it is not the first character.
            // "14,025" becomes "14.025", "14," becomes "14.", and ",5" stays as typed.
            if (comma > 0) {
                // Accept a decimal comma
                s = text.substring(0, comma) + ".";
                if (text.length() > comma + 1)
                    s = s + text.substring(comma + 1);
            }
            String band;
            try {
                // "14.025" parses to 14.025 and gives a band string to compare below. "14,"
                // becomes "14." and parses as 14.0, while ",5" or any other non-number returns
                // with no change.
                band = AdifFile.frequencyToBand(Float.parseFloat(s));
            } catch (NumberFormatException nfe) {
                return;
            }
            // Outside log mode the field only reports whether it agrees with the band combo. It
            // turns black when the derived band equals the selected band, which also clears an
            // earlier red, and red otherwise.
            if (!logMode) {
                if (band.equals(frequencyCombo.getSelectedItem()))
                    detailFreqField.setForeground(Color.BLACK);
                else
                    detailFreqField.setForeground(Color.RED);
            } else if (!autoCheck.isSelected()) {
                // In log mode with auto off, a band plan match sets band and mode. A frequency
                // outside the plan changes nothing.
                int planIdx = MainLogFrame.bandPlan.findBand(s);
                if (planIdx >= 0) {
                    // The plan's band is only tested for being non-empty. The value put into the
                    // combo is the band derived from the text above.
                    if (MainLogFrame.bandPlan.getFrequencyBand(planIdx).length() > 0)
                        frequencyCombo.setSelectedItem(band);
                    String mode = MainLogFrame.bandPlan.getMode(planIdx);
                    if (mode.length() > 0)
                        modeCombo.setSelectedItem(mode);
                }
            }
        }
    }

    /**
     * Trigger a callsign lookup.
     *
     * @param ae the trigger event
     */
    final void onLookupSetting(ActionEvent ae) {
        // F5 in handleFunctionKey makes the same lookup call.
        MainLogFrame.mainLogFrame.lookupQrz(callsignField.getText());
    }

    /**
     * Trigger an FCC callsign lookup.
     *
     * @param ae the trigger event
     */
    final void searchCallsignAlt(ActionEvent ae) {
        MainLogFrame.mainLogFrame.lookupFcc(callsignField.getText());
    }

    /**
     * Trigger a distance calculation.
     *
     * @param fev the trigger event
     */
    final void onGridFocusLost(FocusEvent fev) {
        // "FN31" has 4 characters and recomputes the route. "FN3" keeps the previous route, but
        // the title is still refreshed.
        String g = gridField.getText();
        // Only a 4 or 6 character grid recomputes the route. The title is refreshed either way
        // with whatever distance text the main frame returns.
        if (g.length() == 4 || g.length() == 6) {
            greatCircle.setGridSquare(g);
            greatCircle.computeRoute(greatCircle.getLatitude(),
                    greatCircle.getLongitude());
        }
        g = MainLogFrame.mainLogFrame.updateBearingLabels();
        setTitle(bundle.getString("jLog_Entry") + g);
    }

    /**
     * Takes frequency and mode from the radio, if it is online.
     *
     * @param ae event
     */
    final void syncRadioOnline(ActionEvent ae) {
        // Reads a static flag on RadioLink. When the radio is offline the band and mode stay as
        // they are.
        if (RadioLink.isRadioOnline) {
            MainLogFrame.mainLogFrame.showFrequency(RadioLink.getCurrentFrequency());
            String s = RadioLink.getCurrentMode();
            // USB and LSB are logged as SSB, and any other mode name from the radio is passed on
            // unchanged. Nothing happens while the radio is offline.
            if (s.equals("USB") || s.equals("LSB"))
                s = "SSB";
            MainLogFrame.mainLogFrame.showMode(s);
        }
    }

    /**
     * User field 1 gets the same split as the main text fields: Ctrl goes to handleFunctionKey,
     * every other key to the keyer.
     */
    final void onUserD1KeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onUserD2KeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onDokKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onOblKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onJccKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onJcgKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onSubmodeKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onPrefixKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    final void onContestKeyPress(KeyEvent ke) {
        if (ke.isControlDown())
            handleFunctionKey(ke);
        else
            MainLogFrame.keyer.keyPressed(ke.getKeyCode());
    }

    /**
     * Switches net mode and enables the next/prev buttons accordingly.
     *
     * @param ae the action event
     */
    public final void netCheckBox_actionPerformed(ActionEvent ae) {
        if (logMode) {
            // This set-up runs only on the first tick in the program's run, because
            // netCheckStarted is static and nothing here resets it. Later ticks only switch the
            // Prev and Next buttons.
            if (!netCheckStarted && netCheck.isSelected()) {
                netCheckStarted = true;
                // This reads the selected index as the table returns it and passes row - 1 to the
                // model without converting it first.
                int row = MainLogFrame.logTable.getSelectedRow();
                int netVal = 0;
                // Row 0 has no row above to read, and an unselected table gives -1, so both fall
                // back to the current netState. Column 37 of the row above is parsed as an
                // integer, and an unparsable value leaves 0.
                if (row > 0) {
                    String s = MainLogFrame.logModel.getAdditional(row - 1, 37);
                    try {
                        netVal = (new Integer(s)).intValue();
                    } catch (Exception e) {
                        // defaults = 0 (OK)
                    }
                } else
                    netVal = netState;
                // Only bit 2 decides whether the state changes, and bit 1 then picks the new
                // value. 3 gives state 2, 2 gives state 3, and 0 or 1 leave netState as it was. On
                // the first row netVal is netState itself, so a state of 2 becomes 3 and a state
                // of 3 becomes 2.
                if ((netVal & 2) > 0)
                    if ((netVal & 1) > 0)
                        netState = 2;
                    else
                        netState = 3;
            }
            // Ticked enables Prev and Next, and unticked disables them. Outside log mode this
            // method changes nothing.
            if (netCheck.isSelected()) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            } else {
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
            }
        }
    }

    public final void onTopCheckBox_actionPerformed(ActionEvent aev) {
        // Keeps this dialog above other windows while the box is ticked.
        setAlwaysOnTop(onTopCheck.isSelected());
    }

    // Entry points for the listener classes.

    static final void accessOnTabKey(EntryPanel dialog, KeyEvent event) {
        // Each access method takes the dialog as an argument and calls one private handler on it.
        // Being static and package-private, they let classes in the package reach handlers that
        // are private.
        dialog.onTabKey(event);
    }

    static final void accessKeepCallsignFocus(EntryPanel dialog, FocusEvent event) {
        dialog.keepCallsignFocus(event);
    }

    static final void accessSetNowEnd(EntryPanel dialog, ActionEvent event) {
        dialog.setNowEnd(event);
    }

    /**
     * The route by which an outside listener reaches the edit lock driven by the auto box.
     */
    static final void accessUpdateEditMode(EntryPanel dialog, ChangeEvent event) {
        dialog.updateEditMode(event);
    }

    /**
     * Runs the duplicate-check time reset and then the full callsign lookup.
     */
    static final void accessOnCallsignFocusLost(EntryPanel dialog, FocusEvent event) {
        dialog.onCallsignFocusLost(event);
    }

    static final void accessSelectCallsignOnFocus(EntryPanel dialog, FocusEvent event) {
        dialog.selectCallsignOnFocus(event);
    }

    static final void accessMarkCallsignDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markCallsignDirty(event);
    }

    static final void accessOnCallsignTab(EntryPanel dialog, KeyEvent event) {
        dialog.onCallsignTab(event);
    }

    static final void accessOnCallsignKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onCallsignKeyPress(event);
    }

    static final void accessSelectSentRstOnFocus(EntryPanel dialog, FocusEvent event) {
        dialog.selectSentRstOnFocus(event);
    }

    static final void accessMarkSentRstDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markSentRstDirty(event);
    }

    static final void accessOnSentRstKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onSentRstKeyNav(event);
    }

    static final void accessMarkModeDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markModeDirty(event);
    }

    static final void accessOnSentRstKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onSentRstKeyPress(event);
    }

    static final void accessSelectRecvOnFocus(EntryPanel dialog, FocusEvent event) {
        dialog.selectRecvOnFocus(event);
    }

    static final void accessMarkRecvDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markRecvDirty(event);
    }

    static final void accessOnRecvKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onRecvKeyNav(event);
    }

    static final void accessMarkNameDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markNameDirty(event);
    }

    static final void accessOnNameKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onNameKeyNav(event);
    }

    static final void accessOnNameKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onNameKeyPress(event);
    }

    static final void accessMarkQthDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markQthDirty(event);
    }

    static final void accessOnQthKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onQthKeyNav(event);
    }

    static final void accessOnQthKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onQthKeyPress(event);
    }

    static final void accessMarkStartTimeDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markStartTimeDirty(event);
    }

    static final void accessMarkRemarksDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markRemarksDirty(event);
    }

    static final void accessOnRemarksKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onRemarksKeyNav(event);
    }

    static final void accessOnRemarksKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onRemarksKeyPress(event);
    }

    static final void accessHighlightApplyGreen(EntryPanel dialog, FocusEvent event) {
        dialog.highlightApplyGreen(event);
    }

    static final void accessRestoreApplyColor(EntryPanel dialog, FocusEvent event) {
        dialog.restoreApplyColor(event);
    }

    static final void accessMarkDupRecvDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markDupRecvDirty(event);
    }

    static final void accessOnDupRecvKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onDupRecvKeyNav(event);
    }

    static final void accessOnDupRecvKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onDupRecvKeyPress(event);
    }

    static final void accessMarkDupSentDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markDupSentDirty(event);
    }

    static final void accessOnDupSentKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onDupSentKeyNav(event);
    }

    static final void accessMarkStartDateDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markStartDateDirty(event);
    }

    static final void accessOnDupSentKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onDupSentKeyPress(event);
    }

    static final void accessMarkOperatorDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markOperatorDirty(event);
    }

    static final void accessSyncModeRadios(EntryPanel dialog, ActionEvent event) {
        dialog.syncModeRadios(event);
    }

    static final void accessSyncFreqRadios(EntryPanel dialog, ActionEvent event) {
        dialog.syncFreqRadios(event);
    }

    static final void accessSelectDateOnFocus(EntryPanel dialog, FocusEvent event) {
        dialog.selectDateOnFocus(event);
    }

    static final void accessSelectTimeOnFocus(EntryPanel dialog, FocusEvent event) {
        dialog.selectTimeOnFocus(event);
    }

    static final void accessSelectEndTimeOnFocus(EntryPanel dialog, FocusEvent event) {
        dialog.selectEndTimeOnFocus(event);
    }

    static final void accessOnRxPowerKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onRxPowerKeyNav(event);
    }

    static final void accessMarkRxPowerDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markRxPowerDirty(event);
    }

    static final void accessOnRxPowerKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onRxPowerKeyPress(event);
    }

    static final void accessMarkEndTimeDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markEndTimeDirty(event);
    }

    static final void accessOnStateKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onStateKeyPress(event);
    }

    static final void accessOnStateKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onStateKeyNav(event);
    }

    static final void accessOnStateSelected(EntryPanel dialog, ActionEvent event) {
        dialog.onStateSelected(event);
    }

    static final void accessOnCountyKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onCountyKeyPress(event);
    }

    static final void accessOnCountyKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onCountyKeyNav(event);
    }

    static final void accessOnRadio14Selected(EntryPanel dialog, ActionEvent event) {
        dialog.onRadio14Selected(event);
    }

    static final void accessOnRadio21Selected(EntryPanel dialog, ActionEvent event) {
        dialog.onRadio21Selected(event);
    }

    static final void accessOnRadio28Selected(EntryPanel dialog, ActionEvent event) {
        dialog.onRadio28Selected(event);
    }

    static final void accessMarkAgeDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markAgeDirty(event);
    }

    static final void accessMarkGridDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markGridDirty(event);
    }

    static final void accessMarkPowerDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markPowerDirty(event);
    }

    static final void accessMarkAddressDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markAddressDirty(event);
    }

    static final void accessMarkSatModeDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markSatModeDirty(event);
    }

    static final void accessMarkSatNameDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markSatNameDirty(event);
    }

    static final void accessMarkIotaDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markIotaDirty(event);
    }

    static final void accessMarkNotesDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markNotesDirty(event);
    }

    static final void accessMarkTenTenDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markTenTenDirty(event);
    }

    static final void accessMarkPropModeDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markPropModeDirty(event);
    }

    static final void accessMarkSectionDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markSectionDirty(event);
    }

    static final void accessOnViaKeyPress(EntryPanel dialog, KeyEvent event) {
        dialog.onViaKeyPress(event);
    }

    static final void accessOnViaKeyNav(EntryPanel dialog, KeyEvent event) {
        dialog.onViaKeyNav(event);
    }

    static final void accessOnLowPower(EntryPanel dialog, ActionEvent event) {
        dialog.onLowPower(event);
    }

    static final void accessMarkViaDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markViaDirty(event);
    }

    static final void accessMarkQslMsgDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markQslMsgDirty(event);
    }

    static final void accessMarkQslMsgDirtyAlt(EntryPanel dialog, KeyEvent event) {
        dialog.markQslMsgDirtyAlt(event);
    }

    static final void accessMarkQslMsgDirtyAlt2(EntryPanel dialog, KeyEvent event) {
        dialog.markQslMsgDirtyAlt2(event);
    }

    static final void accessMarkContestDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markContestDirty(event);
    }

    static final void accessMarkQslRcvdDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markQslRcvdDirty(event);
    }

    static final void accessMarkQslSentDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markQslSentDirty(event);
    }

    static final void accessMarkPrefixDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markPrefixDirty(event);
    }

    static final void accessOnSentDateSync(EntryPanel dialog, ActionEvent event) {
        dialog.onSentDateSync(event);
    }

    static final void accessOnRcvdDateSync(EntryPanel dialog, ActionEvent event) {
        dialog.onRcvdDateSync(event);
    }

    static final void accessOnHighPower(EntryPanel dialog, ActionEvent event) {
        dialog.onHighPower(event);
    }

    static final void accessMarkDetailFreqDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markDetailFreqDirty(event);
    }

    static final void accessMarkDokDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markDokDirty(event);
    }

    static final void accessMarkOblDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markOblDirty(event);
    }

    static final void accessMarkJccDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markJccDirty(event);
    }

    static final void accessMarkJcgDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markJcgDirty(event);
    }

    static final void accessMarkSubmodeDirty(EntryPanel dialog, KeyEvent event) {
        dialog.markSubmodeDirty(event);
    }

    static final void accessMarkUserD1Dirty(EntryPanel dialog, KeyEvent event) {
        dialog.markUserD1Dirty(event);
    }

    static final void accessMarkUserD2Dirty(EntryPanel dialog, KeyEvent event) {
        dialog.markUserD2Dirty(event);
    }

    /**
     * The Start-button counterpart of accessSetNowEnd. It writes both the date and the time.
     */
    static final void accessSetNowStart(EntryPanel dialog, ActionEvent event) {
        dialog.setNowStart(event);
    }

}
