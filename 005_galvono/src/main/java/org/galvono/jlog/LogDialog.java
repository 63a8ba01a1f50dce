/*
 * Declares the state of a Swing dialog: its input controls, labels, panels and layouts, a set of
 * mode flags, a few helper references and three fixed lists of string codes. Every component is a
 * field built by its own initializer, so all of them exist before the rest of any constructor body
 * runs. Controls are grouped by the tabs and panels they sit in. Inputs that other classes read or
 * fill are public or package-private, while labels and layout holders are private. The mode flags,
 * the keyer window's saved position and size, and a few helpers are static, so every instance of
 * the dialog shares them.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import org.galvono.keyer.MiniKeyerDialog;
import org.galvono.log.EntryDraft;

/**
 * Extends JDialog, so an instance is a top-level window that can be shown modal or modeless over
 * an owner. The field initializers below run after the JDialog constructor returns, in the order
 * they are declared, so a later initializer can use an earlier field but not the reverse.
 */
public class LogDialog extends JDialog
{
    /**
     * Sets the serialization version that JDialog's Serializable contract uses. Changing the
     * number makes streams written under the old value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Public and starting null, so any class can read or replace it, and every use must check for
     * null before touching the keyer dialog.
     */
    public MiniKeyerDialog miniKeyerDlg = null;

    /**
     * Low and high power presets are kept as text, starting at 10 and 100. Code that compares or
     * adds them must parse them first, and a non-numeric value would fail at that step.
     */
    private String lowPwrValue = "10";
    private String highPwrValue = "100";

    /**
     * Per-instance helpers with no initializer here, so each stays null until something assigns
     * it.
     */
    private CountyTableModel countyModel = null;
    private Profile profile = null;
    /**
     * Static, so the keyer window's last position and size are shared by all instances and outlive
     * a disposed dialog. Both are null until first stored, and readers must treat null as no saved
     * placement.
     */
    private static Point miniKeyerPosition = null;
    private static Dimension miniKeyerDimension = null;
    private int dxcc = -1;
    /**
     * A per-instance flag, so each newly constructed dialog starts with it false regardless of
     * what an earlier dialog did.
     */
    private boolean isWarned = false;
    /**
     * Static and uninitialized, so it is null until assigned, and after that one instance is
     * shared by every dialog.
     */
    private static TZ utcKeeper;
    /**
     * Static package-private flags. Every instance and any class in org.galvono.jlog see and change
     * the same values, so setting one for one dialog affects all others. They also keep their
     * values after a dialog is closed.
     */
    static boolean isNewEntry = false;
    static boolean isContestMode = false;
    static boolean isEditing = false;
    /**
     * Unlike the flags around it, this static flag is private, so only this class can change it,
     * though the change still reaches every instance.
     */
    private static boolean isCountryMode = false;
    /**
     * Instance flags, false for each new dialog, unlike the static flags above that carry over
     * between dialogs.
     */
    boolean isStxString = false;
    boolean isSrxString = false;
    boolean isRebuild = false;
    /**
     * These three are static, so this state survives from one dialog instance to the next. It
     * returns to false and 0 only when code clears it or the class is loaded again.
     */
    static boolean isNet = false;
    static boolean isNetStillActive = false;
    static int netStatus = 0;

    /**
     * Static with no initializer, so both stay null until assigned and are then shared by all
     * dialog instances.
     */
    private static Color defaultBackground = null;
    private static Rotor rotorHandler = null;
    private QRZ qrz = null;
    private long lookupGeneration;
    /**
     * Per-instance reference with no initializer, null until assigned, so it must not be read
     * before that happens.
     */
    private LogTableModel mainTableModel;

    /**
     * The components from here on are created eagerly, most with default settings and no text.
     * Every control therefore exists as soon as the instance is constructed, and code can reach
     * any of them without a null check.
     */
    private JPanel entryPanel = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    /**
     * Package-private controls such as okButton can be reached only from classes in the same
     * package. The public text fields, such as callsignTextField, can be read or filled from any
     * class.
     */
    JButton okButton = new JButton();
    private JPanel mainPanel = new JPanel();
    private JLabel callsignLabel = new JLabel();
    public JTextField callsignTextField = new JTextField();
    private JLabel sentLabel = new JLabel();
    private JLabel recvLabel = new JLabel();
    private JLabel nameLabel = new JLabel();
    private JLabel qthLabel = new JLabel();
    private JLabel remarksLabel = new JLabel();
    public JTextField sentTextField = new JTextField();
    public JTextField recvTextField = new JTextField();
    public JTextField nameTextField = new JTextField();
    public JTextField qthTextField = new JTextField();
    public JTextField remarksTextField = new JTextField();
    JButton cancelButton = new JButton();
    private JLabel dateTimeLabel = new JLabel();
    private JLabel frqLabel = new JLabel();
    private JLabel modeLabel = new JLabel();
    JTextField dateTextField = new JTextField();
    JTextField timeTextField = new JTextField();
    /**
     * Typed JComboBox<Object>, unlike the string combo boxes, so it can hold items that are not
     * strings. Code reading its selection gets an Object and must cast or convert it.
     */
    JComboBox<Object> frqComboBox = new JComboBox<>();
    JComboBox<String> modeComboBox = new JComboBox<>();
    JCheckBox autoCheckBox = new JCheckBox();
    /**
     * Radio buttons act independently unless they are put into a ButtonGroup, so exclusivity among
     * these mode buttons depends on that grouping.
     */
    JRadioButton ssbRadioButton = new JRadioButton();
    JRadioButton cwRadioButton = new JRadioButton();
    JRadioButton rttyRadioButton = new JRadioButton();
    JRadioButton pktRadioButton = new JRadioButton();
    JTextField endTimeTextField = new JTextField();
    private JLabel powerLabel = new JLabel();
    JTextField pwrTextField = new JTextField();
    private JLabel jLabel2 = new JLabel();
    /**
     * The low and high power buttons likewise exclude each other only when grouped; on their own,
     * both could be selected at once.
     */
    JRadioButton lowPwrRadioButton = new JRadioButton();
    JRadioButton highPwrRadioButton = new JRadioButton();
    JButton startTimeButton = new JButton();
    JButton endTimeButton = new JButton();
    JLabel opLocLabel = new JLabel();
    JComboBox<String> confComboBox = new JComboBox<>();
    JButton applyButton = new JButton();
    JTextField seqRxTextField = new JTextField();
    public JTextField seqTxTextField = new JTextField();

    /**
     * The numbered panels and FlowLayouts only arrange the visible controls and carry no entry
     * data, so renaming or regrouping them changes layout only.
     */
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JPanel modePanel = new JPanel();
    private JPanel jPanel4 = new JPanel();
    private JPanel jPanel6 = new JPanel();
    private JPanel jPanel7 = new JPanel();
    private JPanel jPanel8 = new JPanel();
    private JPanel jPanel9 = new JPanel();
    private JPanel jPanel10 = new JPanel();
    private JPanel jPanel11 = new JPanel();

    private FlowLayout flowLayout1 = new FlowLayout();
    private FlowLayout flowLayout2 = new FlowLayout();
    private FlowLayout flowLayout3 = new FlowLayout();
    private FlowLayout flowLayout4 = new FlowLayout();
    private FlowLayout flowLayout5 = new FlowLayout();
    private FlowLayout flowLayout6 = new FlowLayout();
    private FlowLayout flowLayout7 = new FlowLayout();
    private FlowLayout flowLayout9 = new FlowLayout();
    private FlowLayout flowLayout10 = new FlowLayout();
    private FlowLayout flowLayout11 = new FlowLayout();
    private FlowLayout flowLayout12 = new FlowLayout();
    private JPanel jPanel14 = new JPanel();
    private JPanel jPanel15 = new JPanel();
    private JPanel statePanel = new JPanel();
    private JLabel stateProvinceLabel = new JLabel();
    private FlowLayout flowLayout13 = new FlowLayout();
    private JLabel rxPwrLabel = new JLabel();
    JTextField rxPwrTextField = new JTextField();
    private FlowLayout flowLayout14 = new FlowLayout();
    JComboBox<String> stateProvinceComboBox = new JComboBox<>();
    private JPanel countyPanel = new JPanel();
    private JLabel countyLabel = new JLabel();
    private FlowLayout flowLayout15 = new FlowLayout();
    JComboBox<String> countyComboBox = new JComboBox<>();
    JRadioButton frqRadioButton1 = new JRadioButton();
    JRadioButton frqRadioButton2 = new JRadioButton();
    JRadioButton frqRadioButton3 = new JRadioButton();
    JButton nextButton = new JButton();
    JButton prevButton = new JButton();
    private JLabel ageLabel = new JLabel();
    JTextField ageTextField = new JTextField();
    private JLabel gridLabel = new JLabel();
    public JTextField gridTextField = new JTextField();
    /**
     * Package-private, so other classes in the package can switch or inspect tabs, and
     * subdivTabPanel is exposed the same way.
     */
    JTabbedPane mainTabbedPane = new JTabbedPane();
    JPanel subdivTabPanel = new JPanel();
    private JPanel notesTabPanel = new JPanel();
    private JScrollPane notesScrollPane = new JScrollPane();
    private JPanel satTabPanel = new JPanel();
    JComboBox<String> satModeComboBox = new JComboBox<>();
    private JLabel jLabel5 = new JLabel();
    JTextField satNameTextField = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JPanel miscTabPanel = new JPanel();
    JComboBox<String> iotaComboBox = new JComboBox<>();
    private JPanel dummyPanel = new JPanel();
    /**
     * JTextArea fields hold multi-line text, unlike the single-line JTextFields. The notes, QSL
     * message, rig and address areas each get one, so line breaks typed there are kept in their
     * text.
     */
    JTextArea notesTextArea = new JTextArea();
    private JPanel jPanel29 = new JPanel();
    private JLabel jLabel9 = new JLabel();
    JComboBox<String> propModeComboBox = new JComboBox<>();
    private FlowLayout flowLayout22 = new FlowLayout();
    /**
     * No initializer, so it stays null until assigned, unlike border3 below, which is built when
     * the instance is constructed.
     */
    private Border border1;

    private JPanel qslMiscTabPanel = new JPanel();
    JTextField qslViaTextField = new JTextField();
    private JLabel qslViaLabel = new JLabel();
    private JScrollPane qslMsgScrollPane = new JScrollPane();
    JTextArea qslMsgTextArea = new JTextArea();
    JTextField qslReceivedTextField = new JTextField();
    private JLabel qslReceivedLabel = new JLabel();
    JCheckBox qslReceivedCheckBox = new JCheckBox();
    JTextField qslSentTextField = new JTextField();
    JCheckBox qslSentCheckBox = new JCheckBox();
    private JLabel qslSentLabel = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel15 = new JLabel();
    JTextField prefixTextField = new JTextField();
    JTextField frequencyTextField = new JTextField();
    private JLabel jLabel3 = new JLabel();
    JTextField dokTextField = new JTextField();
    private JLabel jLabel16 = new JLabel();
    JTextField oblTextField = new JTextField();
    private JLabel jLabel17 = new JLabel();
    JTextField jccTextField = new JTextField();
    private JLabel jLabel18 = new JLabel();
    JTextField jcgTextField = new JTextField();
    private FlowLayout flowLayout29 = new FlowLayout();
    JCheckBox iotaAllCheckBox = new JCheckBox();
    private JLabel jLabel20 = new JLabel();
    /**
     * Like frqComboBox, it is typed for Object items, so its selection needs a cast or conversion
     * before use as text or a number.
     */
    JComboBox<Object> rxFrqComboBox = new JComboBox<>();
    JCheckBox qrpCheckBox = new JCheckBox();
    JCheckBox swlCheckBox = new JCheckBox();
    private JPanel jPanel43 = new JPanel();
    private JLabel completeLabel = new JLabel();
    public JComboBox<String> completeComboBox = new JComboBox<>();
    private JCheckBox allStatesCheckBox = new JCheckBox();
    private JButton qrzLookupButton = new JButton();
    private JButton hamqthLookupButton = new JButton();
    private JButton refreshButton = new JButton();
    JCheckBox netCheckBox = new JCheckBox();
    private VerticalFlowLayout vfl_subdivTabPanel = new VerticalFlowLayout();
    private JLabel jLabel22 = new JLabel();
    private JLabel jLabel23 = new JLabel();
    private JLabel jLabel24 = new JLabel();
    JTextField antennaAzimutTextField = new JTextField();
    JTextField antennaElevationTextField = new JTextField();
    private JLabel jLabel25 = new JLabel();
    private JLabel jLabel26 = new JLabel();
    private JLabel jLabel27 = new JLabel();
    JTextField pingsTextField = new JTextField();
    JTextField burstsTextField = new JTextField();
    JTextField maxBurstsTextField = new JTextField();
    private JLabel jLabel28 = new JLabel();
    JTextField msShowerTextField = new JTextField();
    JCheckBox forceInitCheckBox = new JCheckBox();
    private JLabel jLabel29 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    private JPanel jPanel26 = new JPanel();
    private JLabel submodeNoteLabel = new JLabel();
    private FlowLayout fl_submodePanel = new FlowLayout();
    private JPanel sig1TabPanel = new JPanel();
    private JPanel jPanel45 = new JPanel();
    private VerticalFlowLayout vfl_sig1TabPanel = new VerticalFlowLayout();
    private FlowLayout flowLayout21 = new FlowLayout();
    /**
     * Each eQSL and LoTW sent or received status is a check box paired with a text field. The flag
     * and its text are set independently and can disagree unless the code that fills them keeps
     * them in step.
     */
    JCheckBox eqslSentCheckBox = new JCheckBox();
    JTextField eqslSentTextField = new JTextField();
    JCheckBox lotwSentCheckBox = new JCheckBox();
    JTextField lotwSentTextField = new JTextField();
    private JLabel jLabel13 = new JLabel();
    private JLabel jLabel33 = new JLabel();
    JCheckBox eqslRcvdCheckBox = new JCheckBox();
    JTextField eqslRcvdTextField = new JTextField();
    JCheckBox lotwRcvdCheckBox = new JCheckBox();
    JTextField lotwRcvdTextField = new JTextField();
    private JLabel eDateLabel = new JLabel();
    private JLabel bDateLabel = new JLabel();
    private JLabel lDateLabel = new JLabel();
    private JLabel jLabel37 = new JLabel();
    private JLabel jLabel38 = new JLabel();
    private JLabel jLabel39 = new JLabel();
    private JLabel qslMsgLabel = new JLabel();
    JTextArea rigTextArea = new JTextArea();
    private JPanel rigPosTabPanel = new JPanel();
    private JLabel latLabel = new JLabel();
    JTextField latTextField = new JTextField();
    JTextField lonTextField = new JTextField();
    private JLabel emailLabel = new JLabel();
    JTextField emailTextField = new JTextField();
    private JLabel jLabel47 = new JLabel();
    JComboBox<String> qslSentViaComboBox = new JComboBox<>();
    JComboBox<String> qslRcvdViaComboBox = new JComboBox<>();
    private JLabel lonLabel = new JLabel();
    JCheckBox queueCheckBox = new JCheckBox();
    private JPanel jPanel27 = new JPanel();
    private FlowLayout flowLayout26 = new FlowLayout();
    private JPanel jPanel30 = new JPanel();
    private JPanel jPanel31 = new JPanel();
    private VerticalFlowLayout vfl_rigPosTabPanel = new VerticalFlowLayout();
    private FlowLayout flowLayout31 = new FlowLayout();
    private FlowLayout flowLayout32 = new FlowLayout();
    private JPanel jPanel33 = new JPanel();
    private JPanel jPanel46 = new JPanel();
    private JPanel jPanel47 = new JPanel();
    private JPanel jPanel48 = new JPanel();
    private VerticalFlowLayout vfl_qslMiscTabPanel = new VerticalFlowLayout();
    private FlowLayout flowLayout33 = new FlowLayout();
    private JLabel qslLabel10 = new JLabel();
    private FlowLayout flowLayout34 = new FlowLayout();
    private FlowLayout flowLayout35 = new FlowLayout();
    private FlowLayout flowLayout36 = new FlowLayout();
    private JLabel hdrLabel42 = new JLabel();
    private JPanel jPanel49 = new JPanel();
    private JPanel jPanel50 = new JPanel();
    private JPanel jPanel51 = new JPanel();
    private JPanel jPanel52 = new JPanel();
    private VerticalFlowLayout vfl_satTabPanel = new VerticalFlowLayout();
    private FlowLayout flowLayout37 = new FlowLayout();
    private FlowLayout flowLayout38 = new FlowLayout();
    private FlowLayout flowLayout39 = new FlowLayout();
    private FlowLayout flowLayout40 = new FlowLayout();
    private FlowLayout flowLayout41 = new FlowLayout();
    private VerticalFlowLayout vfl_miscTabPanel = new VerticalFlowLayout();
    private VerticalFlowLayout vfl_notesTabPanel = new VerticalFlowLayout();
    private JPanel qslMsgLabelPanel = new JPanel();
    /**
     * A lowered bevel with white highlights and two gray shadow tones, wrapped around an empty
     * border of 2 pixels at top and bottom and none at the sides. Each instance builds its own
     * copy at construction.
     */
    private Border border3 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(124, 124, 124), new Color(178, 178, 178)), BorderFactory.createEmptyBorder(2, 0, 2, 0));
    JCheckBox onTopCheckBox = new JCheckBox();
    private JLabel dummyLabel = new JLabel();
    JTextField webTextField = new JTextField();

    // Definizioni per i campi UserDef
    private final JPanel userDefTabPanel = new JPanel();
    /**
     * final fixes only which component each field refers to. Their text and state can still change
     * at run time, and the labels beside them stay non-final and package-private.
     */
    private final JPanel jPanel17 = new JPanel();
    JLabel userDefLabel1 = new JLabel();
    final JTextField userDefTextField1 = new JTextField();
    JLabel userDefLabel2 = new JLabel();
    final JTextField userDefTextField2 = new JTextField();
    private final JPanel jPanel17_1 = new JPanel();
    JLabel userDefLabel3 = new JLabel();
    final JTextField userDefTextField3 = new JTextField();
    JLabel userDefLabel4 = new JLabel();
    final JTextField userDefTextField4 = new JTextField();
    private final JPanel jPanel17_2 = new JPanel();
    JLabel userDefLabel5 = new JLabel();
    final JTextField userDefTextField5 = new JTextField();
    JLabel userDefLabel6 = new JLabel();
    final JTextField userDefTextField6 = new JTextField();

    // Definizioni per il TAB del Contest
    private final JPanel contestTabPanel = new JPanel();
    /**
     * The contest tab components are final like the user-defined ones, so they cannot be swapped
     * for new objects after construction, only updated in place.
     */
    private final JPanel panel_2 = new JPanel();
    private final JPanel jPanel18 = new JPanel();
    private final JLabel contestIdLabel = new JLabel();
    final JComboBox<String> contestIdComboBox = new JComboBox<>();
    private final JLabel tenTenLabel = new JLabel();
    final JTextField tenTenTextField = new JTextField();
    private final JPanel panel_3 = new JPanel();
    private final JLabel creditSubmittedLabel = new JLabel();
    final JTextField creditSubmittedTextField = new JTextField();
    private final JLabel creditGrantedLabel = new JLabel();
    final JTextField creditGrantedTextField = new JTextField();
    private final JPanel panel_4 = new JPanel();
    private final JLabel checkLabel = new JLabel();
    final JTextField checkTextField = new JTextField();
    private final JLabel classLabel = new JLabel();
    final JTextField classTextField = new JTextField();
    private final JPanel panel_5 = new JPanel();
    private final JLabel precedenceLabel = new JLabel();
    final JTextField precedenceTextField = new JTextField();

    private final JPanel jPanel17_3 = new JPanel();
    JLabel userDefLabel7 = new JLabel();
    final JTextField userDefTextField7 = new JTextField();
    JLabel userDefLabel8 = new JLabel();
    final JTextField userDefTextField8 = new JTextField();
    private final JPanel panel_6 = new JPanel();
    private final JLabel a_indexLabel = new JLabel();
    final JTextField a_indexTextField = new JTextField();
    private final JLabel k_indexLabel = new JLabel();
    private final JLabel sfiLabel = new JLabel();
    /**
     * Declaration order here does not follow screen order. antPathComboBox and k_indexTextField
     * sit among unrelated labels, so placement is decided where components are added to panels,
     * not by where they are declared.
     */
    final JComboBox<String> antPathComboBox = new JComboBox<>();
    final JTextField k_indexTextField = new JTextField();
    final JCheckBox schedCheckBox = new JCheckBox();
    private final JPanel panel_9 = new JPanel();
    private final JPanel panel_8 = new JPanel();
    private final JLabel antPathLabel = new JLabel();
    final JTextField sfiTextField = new JTextField();
    private final JLabel distanceLabel = new JLabel();
    /**
     * Public and final, so any class can write text into it. measurementUnitLabel is a separate
     * package-private label, so the number and its unit are set independently.
     */
    public final JTextField distanceTextField = new JTextField();
    JLabel measurementUnitLabel = new JLabel();
    private final JPanel panel_1 = new JPanel();
    private final JLabel eqcallLabel = new JLabel();
    final JTextField eqCallTextField = new JTextField();
    /**
     * Built with JProgressBar defaults, which are horizontal with a range of 0 to 100, until
     * configured otherwise.
     */
    private final JProgressBar progressBar = new JProgressBar();
    private final JPanel panel_7 = new JPanel();
    private JLabel usacaLabel = new JLabel();
    JComboBox<String> usacaComboBox = new JComboBox<>();
    private final JPanel panel_10 = new JPanel();
    private final JLabel label_1 = new JLabel();
    JComboBox<String> arrlSectionComboBox = new JComboBox<>();
    /**
     * Unlike most labels here, this one and a few others get their caption in the constructor
     * call, so the text is fixed at construction rather than set later.
     */
    private final JLabel lblNewLabel = new JLabel("Contacted op.");
    JTextField contactedOpTextField = new JTextField();
    private final JPanel panel_11 = new JPanel();
    private final JLabel lblSkcc = new JLabel("SKCC");
    JTextField skccTextField = new JTextField();
    private final JLabel lblFists = new JLabel();
    JTextField fistsTextField = new JTextField();
    private final JPanel panel_12 = new JPanel();
    private final JLabel label_2 = new JLabel();
    JTextField sigTextField = new JTextField();
    JTextField sigInfoTextField = new JTextField();
    private final JPanel panel = new JPanel();
    private final JScrollPane scrollPane = new JScrollPane();
    private final JPanel panel_13 = new JPanel();
    private final JPanel panel_14 = new JPanel();
    private final JLabel lblNewLabel_1 = new JLabel("Rig");
    private final JPanel notesMainPanel = new JPanel();
    private final JPanel notesPanel = new JPanel();
    private final JPanel notesLabelPanel = new JPanel();
    private final JLabel notesLabel = new JLabel("Notes");
    private final JPanel qslMsgRecMainPanel = new JPanel();
    private final JPanel qslMsgMainPanel = new JPanel();
    private final JPanel AddressMainPanel = new JPanel();
    private final JPanel addressPanel = new JPanel();
    private final JScrollPane addressScrollPane = new JScrollPane();
    JTextArea addressTextArea = new JTextArea();
    private final JPanel addressLabelPanel = new JPanel();
    private final JLabel addressLabel = new JLabel("Address");
    private final JLabel lblNewLabel_4 = new JLabel("VUCC Grids");
    JTextField vuccTextField = new JTextField();
    JTextField fistsCcTextField = new JTextField();
    private final JLabel lblFistsCc = new JLabel();
    private final JLabel lblNewLabel_5 = new JLabel("SOTA Ref.");
    JTextField sotaRefTextField = new JTextField();
    private final JPanel panel_23 = new JPanel();
    private final JPanel panel_24 = new JPanel();
    private final JPanel panel_25 = new JPanel();
    /**
     * Upload status rows each pair a fixed caption with a status field and a date field declared
     * below. Keeping the three lists in the same order keeps each row's parts matched.
     */
    private final JLabel qrzLogStatusLabel = new JLabel("QRZlog upl. st. ");
    private final JLabel clubLogStatusLabel = new JLabel("Clublog upl. st.");
    private final JLabel hrdLogStatusLabel = new JLabel("HRDlog upl. st.");
    private final JLabel awardSubmittedLabel = new JLabel();
    final JTextField qrzStatusTextField = new JTextField();
    final JTextField clublogStatusTextField = new JTextField();
    final JTextField hrdlogStatusTextField = new JTextField();
    final JTextField awardSubmittedTextField = new JTextField();
    private final JLabel qrzLogDateLabel = new JLabel("Date");
    private final JLabel ClubLogDateLabel = new JLabel("Upload date");
    private final JLabel hrdLogDateLabel = new JLabel("Upload date");
    private final JLabel awardGrantedLabel = new JLabel();
    final JTextField qrzDateTextField = new JTextField();
    final JTextField clublogDateTextField = new JTextField();
    final JTextField hrdlogDateTextField = new JTextField();
    final JTextField awardGrantedTextField = new JTextField();
    /**
     * The QRZ row has an extra index field that the other upload rows lack, so its row has one
     * more column.
     */
    final JTextField qrzLogIndexTextField = new JTextField();
    private final JLabel qrzLogIndexLabel = new JLabel("Index");
    /**
     * Received and sent exchange fields are separate from sentTextField and recvTextField above,
     * so the two pairs can hold different text.
     */
    final JTextField exchRecTextField = new JTextField();
    final JTextField exchSentTextField = new JTextField();
    private final JPanel qSpacerPanel = new JPanel();

    /**
     * A single shared constant, so every use refers to the same String instance.
     */
    private static final String EMPTY = "";

    /**
     * Static and final, so one array is shared by all dialogs and the reference cannot be
     * replaced. Code in this class could still reassign its elements. It holds 13 entries, each a
     * mode name prefixed with SAT and a space.
     */
    private static final String[] satModeValues = new String[]
    {
        "SAT A", "SAT B", "SAT J", "SAT JL", "SAT K", "SAT KT", "SAT L",
        "SAT R", "SAT RA", "SAT RK", "SAT RT", "SAT S", "SAT T"
    };
    
    /**
     * Nineteen propagation mode codes, shared and fixed the same way. A combo box filled from the
     * array in order shows them in exactly this order.
     */
    private static final String[] propModeValues = new String[]
    {
        "AUR", "AUE", "BS", "ECH", "EME", "ES", "FAI",
        "F2", "GWAVE", "LOS", "INTERNET", "ION", "IRL",
        "MS", "RPT", "RS", "SAT", "TEP", "TR"
    };

    /**
     * Four single-letter codes for the antenna path choice, shared by all instances like the
     * arrays above.
     */
    private static final String[] antPathValues = new String[] {"G", "O", "S", "L"};

    /**
     * Per-instance and null until assigned, so code must not read it before it is set.
     */
    private EntryDraft entryDraft;
}
