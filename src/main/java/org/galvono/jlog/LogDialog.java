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
import java.awt.Frame;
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
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import java.io.File;
import java.text.SimpleDateFormat;
import javax.swing.SwingUtilities;
import org.galvono.adif.ADIF;
import org.galvono.adif.ADIF_ExportImport;
import org.galvono.common.Tokenizer;
import org.galvono.contest.ContestIdTableModel;
import org.galvono.log.LogText;
import org.galvono.subdiv.Subdivisions;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import javax.swing.text.JTextComponent;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import java.awt.event.WindowEvent;
import javax.swing.JOptionPane;
import java.util.Calendar;
import java.util.TimeZone;
import org.galvono.lookup.CallsignDetails;
import org.galvono.modes.ModesTreeModel;
import org.galvono.radio.RadioController;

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
    private BorderLayout entryLayout = new BorderLayout();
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
    private JLabel toLabel = new JLabel();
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
    private JPanel dateTimePanel = new JPanel();
    private JPanel frequencyPanel = new JPanel();
    private JPanel modePanel = new JPanel();
    private JPanel powerPanel = new JPanel();
    private JPanel callsignPanel = new JPanel();
    private JPanel sentPanel = new JPanel();
    private JPanel receivedPanel = new JPanel();
    private JPanel namePanel = new JPanel();
    private JPanel qthPanel = new JPanel();
    private JPanel remarksPanel = new JPanel();

    private FlowLayout mainLayout = new FlowLayout();
    private FlowLayout receivedLayout = new FlowLayout();
    private FlowLayout remarksLayout = new FlowLayout();
    private FlowLayout qthLayout = new FlowLayout();
    private FlowLayout nameLayout = new FlowLayout();
    private FlowLayout sentLayout = new FlowLayout();
    private FlowLayout callsignLayout = new FlowLayout();
    private FlowLayout powerLayout = new FlowLayout();
    private FlowLayout modeLayout = new FlowLayout();
    private FlowLayout frequencyLayout = new FlowLayout();
    private FlowLayout dateTimeLayout = new FlowLayout();
    private JPanel westSpacerPanel = new JPanel();
    private JPanel rxPwrPanel = new JPanel();
    private JPanel statePanel = new JPanel();
    private JLabel stateProvinceLabel = new JLabel();
    private FlowLayout stateLayout = new FlowLayout();
    private JLabel rxPwrLabel = new JLabel();
    JTextField rxPwrTextField = new JTextField();
    private FlowLayout rxPwrLayout = new FlowLayout();
    JComboBox<String> stateProvinceComboBox = new JComboBox<>();
    private JPanel countyPanel = new JPanel();
    private JLabel countyLabel = new JLabel();
    private FlowLayout countyLayout = new FlowLayout();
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
    private JLabel satModeLabel = new JLabel();
    JTextField satNameTextField = new JTextField();
    private JLabel satNameLabel = new JLabel();
    private JPanel miscTabPanel = new JPanel();
    JComboBox<String> iotaComboBox = new JComboBox<>();
    private JPanel dummyPanel = new JPanel();
    /**
     * JTextArea fields hold multi-line text, unlike the single-line JTextFields. The notes, QSL
     * message, rig and address areas each get one, so line breaks typed there are kept in their
     * text.
     */
    JTextArea notesTextArea = new JTextArea();
    private JPanel iotaPanel = new JPanel();
    private JLabel iotaLabel = new JLabel();
    JComboBox<String> propModeComboBox = new JComboBox<>();
    private FlowLayout iotaLayout = new FlowLayout();
    /**
     * No initializer, so it stays null until assigned, unlike qslMsgBorder below, which is built when
     * the instance is constructed.
     */
    private Border emptyBorder;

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
    private JLabel buroDirectLabel = new JLabel();
    private JLabel prefixLabel = new JLabel();
    JTextField prefixTextField = new JTextField();
    JTextField frequencyTextField = new JTextField();
    private JLabel dokLabel = new JLabel();
    JTextField dokTextField = new JTextField();
    private JLabel oblLabel = new JLabel();
    JTextField oblTextField = new JTextField();
    private JLabel jccLabel = new JLabel();
    JTextField jccTextField = new JTextField();
    private JLabel jcgLabel = new JLabel();
    JTextField jcgTextField = new JTextField();
    private FlowLayout buttonLayout = new FlowLayout();
    JCheckBox iotaAllCheckBox = new JCheckBox();
    private JLabel rxFreqLabel = new JLabel();
    /**
     * Like frqComboBox, it is typed for Object items, so its selection needs a cast or conversion
     * before use as text or a number.
     */
    JComboBox<Object> rxFrqComboBox = new JComboBox<>();
    JCheckBox qrpCheckBox = new JCheckBox();
    JCheckBox swlCheckBox = new JCheckBox();
    private JPanel swlSpacerPanel = new JPanel();
    private JLabel completeLabel = new JLabel();
    public JComboBox<String> completeComboBox = new JComboBox<>();
    private JCheckBox allStatesCheckBox = new JCheckBox();
    private JButton qrzLookupButton = new JButton();
    private JButton hamqthLookupButton = new JButton();
    private JButton refreshButton = new JButton();
    JCheckBox netCheckBox = new JCheckBox();
    private VerticalFlowLayout vfl_subdivTabPanel = new VerticalFlowLayout();
    private JLabel antAzimuthLabel = new JLabel();
    private JLabel antElevationLabel = new JLabel();
    private JLabel forceInitLabel = new JLabel();
    JTextField antennaAzimutTextField = new JTextField();
    JTextField antennaElevationTextField = new JTextField();
    private JLabel pingsLabel = new JLabel();
    private JLabel burstsLabel = new JLabel();
    private JLabel maxBurstsLabel = new JLabel();
    JTextField pingsTextField = new JTextField();
    JTextField burstsTextField = new JTextField();
    JTextField maxBurstsTextField = new JTextField();
    private JLabel propModeLabel = new JLabel();
    JTextField msShowerTextField = new JTextField();
    JCheckBox forceInitCheckBox = new JCheckBox();
    private JLabel msShowerLabel = new JLabel();
    private JLabel subdivisionsLabel = new JLabel();
    private JPanel subdivisionsPanel = new JPanel();
    private JLabel submodeNoteLabel = new JLabel();
    private FlowLayout fl_submodePanel = new FlowLayout();
    private JPanel sig1TabPanel = new JPanel();
    private JPanel qrzLogPanel = new JPanel();
    private VerticalFlowLayout vfl_sig1TabPanel = new VerticalFlowLayout();
    private FlowLayout qrzLogLayout = new FlowLayout();
    /**
     * Each eQSL and LoTW sent or received status is a check box paired with a text field. The flag
     * and its text are set independently and can disagree unless the code that fills them keeps
     * them in step.
     */
    JCheckBox eqslSentCheckBox = new JCheckBox();
    JTextField eqslSentTextField = new JTextField();
    JCheckBox lotwSentCheckBox = new JCheckBox();
    JTextField lotwSentTextField = new JTextField();
    private JLabel eqslAgLabel = new JLabel();
    private JLabel lotwLabel = new JLabel();
    JCheckBox eqslRcvdCheckBox = new JCheckBox();
    JTextField eqslRcvdTextField = new JTextField();
    JCheckBox lotwRcvdCheckBox = new JCheckBox();
    JTextField lotwRcvdTextField = new JTextField();
    private JLabel eDateLabel = new JLabel();
    private JLabel bDateLabel = new JLabel();
    private JLabel lDateLabel = new JLabel();
    private JLabel buroQslLabel = new JLabel();
    private JLabel eqslQslLabel = new JLabel();
    private JLabel lotwQslLabel = new JLabel();
    private JLabel qslMsgLabel = new JLabel();
    JTextArea rigTextArea = new JTextArea();
    private JPanel rigPosTabPanel = new JPanel();
    private JLabel latLabel = new JLabel();
    JTextField latTextField = new JTextField();
    JTextField lonTextField = new JTextField();
    private JLabel emailLabel = new JLabel();
    JTextField emailTextField = new JTextField();
    private JLabel viaLabel = new JLabel();
    JComboBox<String> qslSentViaComboBox = new JComboBox<>();
    JComboBox<String> qslRcvdViaComboBox = new JComboBox<>();
    private JLabel lonLabel = new JLabel();
    JCheckBox queueCheckBox = new JCheckBox();
    private JPanel latLonPanel = new JPanel();
    private FlowLayout latLonLayout = new FlowLayout();
    private JPanel emailPanel = new JPanel();
    private JPanel distancePanel = new JPanel();
    private VerticalFlowLayout vfl_rigPosTabPanel = new VerticalFlowLayout();
    private FlowLayout distanceLayout = new FlowLayout();
    private FlowLayout emailLayout = new FlowLayout();
    private JPanel qslHeaderPanel = new JPanel();
    private JPanel qslDatesPanel = new JPanel();
    private JPanel qslSentPanel = new JPanel();
    private JPanel qslReceivedPanel = new JPanel();
    private VerticalFlowLayout vfl_qslMiscTabPanel = new VerticalFlowLayout();
    private FlowLayout qslDatesLayout = new FlowLayout();
    private JLabel qslLabel10 = new JLabel();
    private FlowLayout qslReceivedLayout = new FlowLayout();
    private FlowLayout qslSentLayout = new FlowLayout();
    private FlowLayout qslHeaderLayout = new FlowLayout();
    private JLabel hdrLabel42 = new JLabel();
    private JPanel rxFreqPanel = new JPanel();
    private JPanel satModePanel = new JPanel();
    private JPanel satNamePanel = new JPanel();
    private JPanel propModePanel = new JPanel();
    private VerticalFlowLayout vfl_satTabPanel = new VerticalFlowLayout();
    private FlowLayout rxFreqLayout = new FlowLayout();
    private FlowLayout satModeLayout = new FlowLayout();
    private FlowLayout satNameLayout = new FlowLayout();
    private FlowLayout propModeLayout = new FlowLayout();
    private FlowLayout subdivisionsLayout = new FlowLayout();
    private VerticalFlowLayout vfl_miscTabPanel = new VerticalFlowLayout();
    private VerticalFlowLayout vfl_notesTabPanel = new VerticalFlowLayout();
    private JPanel qslMsgLabelPanel = new JPanel();
    /**
     * A lowered bevel with white highlights and two gray shadow tones, wrapped around an empty
     * border of 2 pixels at top and bottom and none at the sides. Each instance builds its own
     * copy at construction.
     */
    private Border qslMsgBorder = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white, new Color(124, 124, 124), new Color(178, 178, 178)), BorderFactory.createEmptyBorder(2, 0, 2, 0));
    JCheckBox onTopCheckBox = new JCheckBox();
    private JLabel dummyLabel = new JLabel();
    JTextField webTextField = new JTextField();

    // Definizioni per i campi UserDef
    private final JPanel userDefTabPanel = new JPanel();
    /**
     * final fixes only which component each field refers to. Their text and state can still change
     * at run time, and the labels beside them stay non-final and package-private.
     */
    private final JPanel userDef12Panel = new JPanel();
    JLabel userDefLabel1 = new JLabel();
    final JTextField userDefTextField1 = new JTextField();
    JLabel userDefLabel2 = new JLabel();
    final JTextField userDefTextField2 = new JTextField();
    private final JPanel userDef34Panel = new JPanel();
    JLabel userDefLabel3 = new JLabel();
    final JTextField userDefTextField3 = new JTextField();
    JLabel userDefLabel4 = new JLabel();
    final JTextField userDefTextField4 = new JTextField();
    private final JPanel userDef56Panel = new JPanel();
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
    private final JPanel sotaRefPanel = new JPanel();
    private final JPanel contestIdPanel = new JPanel();
    private final JLabel contestIdLabel = new JLabel();
    final JComboBox<String> contestIdComboBox = new JComboBox<>();
    private final JLabel tenTenLabel = new JLabel();
    final JTextField tenTenTextField = new JTextField();
    private final JPanel creditPanel = new JPanel();
    private final JLabel creditSubmittedLabel = new JLabel();
    final JTextField creditSubmittedTextField = new JTextField();
    private final JLabel creditGrantedLabel = new JLabel();
    final JTextField creditGrantedTextField = new JTextField();
    private final JPanel checkClassPanel = new JPanel();
    private final JLabel checkLabel = new JLabel();
    final JTextField checkTextField = new JTextField();
    private final JLabel classLabel = new JLabel();
    final JTextField classTextField = new JTextField();
    private final JPanel precedencePanel = new JPanel();
    private final JLabel precedenceLabel = new JLabel();
    final JTextField precedenceTextField = new JTextField();

    private final JPanel userDef78Panel = new JPanel();
    JLabel userDefLabel7 = new JLabel();
    final JTextField userDefTextField7 = new JTextField();
    JLabel userDefLabel8 = new JLabel();
    final JTextField userDefTextField8 = new JTextField();
    private final JPanel antPathPanel = new JPanel();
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
    private final JPanel netSpacerPanel = new JPanel();
    private final JPanel qrpSpacerPanel = new JPanel();
    private final JLabel antPathLabel = new JLabel();
    final JTextField sfiTextField = new JTextField();
    private final JLabel distanceLabel = new JLabel();
    /**
     * Public and final, so any class can write text into it. measurementUnitLabel is a separate
     * package-private label, so the number and its unit are set independently.
     */
    public final JTextField distanceTextField = new JTextField();
    JLabel measurementUnitLabel = new JLabel();
    private final JPanel contactedOpPanel = new JPanel();
    private final JLabel eqcallLabel = new JLabel();
    final JTextField eqCallTextField = new JTextField();
    /**
     * Built with JProgressBar defaults, which are horizontal with a range of 0 to 100, until
     * configured otherwise.
     */
    private final JProgressBar progressBar = new JProgressBar();
    private final JPanel usacaPanel = new JPanel();
    private JLabel usacaLabel = new JLabel();
    JComboBox<String> usacaComboBox = new JComboBox<>();
    private final JPanel arrlSectionPanel = new JPanel();
    private final JLabel arrlSectionLabel = new JLabel();
    JComboBox<String> arrlSectionComboBox = new JComboBox<>();
    /**
     * Unlike most labels here, this one and a few others get their caption in the constructor
     * call, so the text is fixed at construction rather than set later.
     */
    private final JLabel contactedOpLabel = new JLabel("Contacted op.");
    JTextField contactedOpTextField = new JTextField();
    private final JPanel skccFistsPanel = new JPanel();
    private final JLabel lblSkcc = new JLabel("SKCC");
    JTextField skccTextField = new JTextField();
    private final JLabel lblFists = new JLabel();
    JTextField fistsTextField = new JTextField();
    private final JPanel sigPanel = new JPanel();
    private final JLabel sigLabel = new JLabel();
    JTextField sigTextField = new JTextField();
    JTextField sigInfoTextField = new JTextField();
    private final JPanel rigRowPanel = new JPanel();
    private final JScrollPane rigScrollPane = new JScrollPane();
    private final JPanel rigPanel = new JPanel();
    private final JPanel rigLabelPanel = new JPanel();
    private final JLabel rigLabel = new JLabel("Rig");
    private final JPanel notesMainPanel = new JPanel();
    private final JPanel notesPanel = new JPanel();
    private final JPanel notesLabelPanel = new JPanel();
    private final JLabel notesLabel = new JLabel("Notes");
    private final JPanel qslMsgRecMainPanel = new JPanel();
    private final JPanel qslMsgMainPanel = new JPanel();
    private final JPanel addressMainPanel = new JPanel();
    private final JPanel addressPanel = new JPanel();
    private final JScrollPane addressScrollPane = new JScrollPane();
    JTextArea addressTextArea = new JTextArea();
    private final JPanel addressLabelPanel = new JPanel();
    private final JLabel addressLabel = new JLabel("Address");
    private final JLabel vuccGridsLabel = new JLabel("VUCC Grids");
    JTextField vuccTextField = new JTextField();
    JTextField fistsCcTextField = new JTextField();
    private final JLabel lblFistsCc = new JLabel();
    private final JLabel sotaRefLabel = new JLabel("SOTA Ref.");
    JTextField sotaRefTextField = new JTextField();
    private final JPanel clubLogPanel = new JPanel();
    private final JPanel hrdLogPanel = new JPanel();
    private final JPanel awardPanel = new JPanel();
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
    private final JLabel clubLogDateLabel = new JLabel("Upload date");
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

    /**
     * Builds the entry dialog over the main frame, not modal, for the given log. The contest flag
     * is static and read by jbInit and myInit, so it is set before they run. A failure while
     * building is printed and leaves the dialog partly built.
     */
    public LogDialog(Frame frame, LogTableModel model, boolean contestMode) {
        super(frame, "jLog Entry", false);
        mainTableModel = model;
        isContestMode = contestMode;
        try {
            jbInit();
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * A Swing dialog for editing a log entry that holds an EntryDraft, a FormSupport bundle of
     * helpers, and many labels, fields and panels for references, key data and upload or QSL statuses.
     * Its five navigation and confirmation buttons do nothing until bindActions attaches listeners.
     * Those listeners forward each click to whichever Actions object is currently bound, so the target
     * can be swapped later without registering the listeners again.
     */


	/**
	 * Returns the current draft as a plain Object, or null while no draft is held.
	 */
	Object lookupContext() {
		return entryDraft;
	}

	/**
	 * Immutable holder that lets the table models, rotor, callbacks and icon be passed around as
	 * one value; the constructor stores each reference as given, with no null checks.
	 */
	static final class FormSupport {
		final CountyTableModel counties;
		final IOTA_TableModel islands;
		final ARRL_SectionsTableModel sections;
		final Rotor rotor;
		/**
		 * Produces a String on demand each time get is called.
		 */
		final Supplier<String> rotorChanged;
		/**
		 * Computes a String from an Integer and a String.
		 */
		final BiFunction<Integer, String, String> continent;
		final ImageIcon activeImage;

		FormSupport(final CountyTableModel counties, final IOTA_TableModel islands,
				final ARRL_SectionsTableModel sections, final Rotor rotor, final Supplier<String> rotorChanged,
				final BiFunction<Integer, String, String> continent, final ImageIcon activeImage) {
			this.counties = counties;
			this.islands = islands;
			this.sections = sections;
			this.rotor = rotor;
			this.rotorChanged = rotorChanged;
			this.continent = continent;
			this.activeImage = activeImage;
		}
	}

	/**
	 * Every method defaults to a no-op, so an implementation overrides only the callbacks it
	 * needs.
	 */
	interface Actions {
		default void ok() {
		}

		default void apply() {
		}

		default void cancel() {
		}

		default void previous() {
		}

		default void next() {
		}

		default void lookupPrevious(final String callsign, final int country) {
		}

		/**
		 * By default the status passes through unchanged, for example 3 returns 3.
		 */
		default int previousNetStatus(final int currentStatus) {
			return currentStatus;
		}
	}
	private FormSupport formSupport;
	/**
	 * Starts as an empty implementation so that actions is never null, even before anything is
	 * bound.
	 */
	private Actions actions = new Actions() {
	};
	/**
	 * Set once listeners are attached; it keeps repeated binds from adding duplicate listeners,
	 * which would fire each callback more than once per click.
	 */
	private boolean actionsBound;
	private final JLabel altitudeLabel = new JLabel("Alt.");
	private final JTextField altitudeTextField = new JTextField();

	private final JPanel operationsPanel = new JPanel();
	private final JLabel potaRefLabel = new JLabel();
	private final JTextField potaRefTextField = new JTextField();
	private final JLabel wwffRefLabel = new JLabel();
	private final JTextField wwffRefTextField = new JTextField();

	// qsl msg received
	private final JPanel qslMsgRecPanel = new JPanel();
	private final JPanel qslMsgRecLabelPanel = new JPanel();
	private final JLabel jLabel40_1 = new JLabel();
	private final JScrollPane qslMsgRecScrollPane = new JScrollPane();
	private final JTextArea qslMsgReceivedTextArea = new JTextArea();
	private final JTree tree = new JTree();

	private final JPanel morseKeyRowPanel = new JPanel();
	private final JLabel morseKeyTypeLabel = new JLabel("Key type");
	private final JPanel morseKeyPanel = new JPanel();
	private final JTextField keyTypeTextField = new JTextField();
	private final JLabel morseKeyInfoLabel = new JLabel("Key info");
	private final JTextField keyInfoTextField = new JTextField();
	private final JCheckBox silentKeyCheckBox = new JCheckBox("S. Key");

	// for sig upload status in 2nd tab
	private final JPanel sig2TabPanel = new JPanel();
	private final JPanel hamLogEuPanel = new JPanel();
	private final JLabel hamLogEuUploadStatusLabel = new JLabel("HamlogEU upl.st.");
	private final JTextField hamLogEuUploadStatusTextField = new JTextField();
	private final JLabel hamLogEuUploadDateLabel = new JLabel("Upload date");
	private final JTextField hamLogEuUploadDateTextField = new JTextField();
	private final JPanel hamQthPanel = new JPanel();
	private final JLabel hamQthUploadStatusLabel = new JLabel("HamQTH upl. st.");
	private final JTextField hamQthUploadStatusTextField = new JTextField();
	private final JLabel hamQthUploadDateLabel = new JLabel("Upload date");
	private final JTextField hamQthUploadDateTextField = new JTextField();
	// DCL
	private final JPanel dclQslPanel = new JPanel();
	private final JLabel lblDclQsl = new JLabel();
	private final JTextField dclQslSentStatusTextField = new JTextField();
	private final JTextField dclQslSentDateTextField = new JTextField();
	private final JLabel lblDclQsl_1 = new JLabel();
	private final JTextField dclQslReceivedDateTextField = new JTextField();
	private final JTextField dclQslReceivedStatusTextField = new JTextField();
	// eQSL AG
	private final JTextField eqslAgTextField = new JTextField();
	private final JLabel regionLabel = new JLabel("Region");
	private final JComboBox<String> regionComboBox = new JComboBox<String>();
	private final JPanel qrzcomDownloadPanel = new JPanel();
	private final JLabel lblQrzUplSt = new JLabel("QRZCOM dl. st.");
	private final JTextField qrzcomDownloadStatusTextField = new JTextField();
	private final JLabel lblDownloadDate = new JLabel("Download date");
	private final JTextField qrzcomDownloadDateTextField = new JTextField();

	// UD obs tab
	private final JPanel udObsPanel = new JPanel();


	/**
	 * May be called any number of times: the first call attaches the listeners and every call
	 * replaces the target.
	 */
	void bindActions(final Actions actions) {
		// A null argument throws before any state changes, leaving the earlier target and the flag
		// as they were.
		this.actions = Objects.requireNonNull(actions);
		// listeners are added only once; later calls just replace the target
		if (actionsBound)
			return;
		actionsBound = true;
		// Each lambda reads this.actions when the click happens rather than capturing the
		// argument, which is why replacing the field on a later call redirects clicks that arrive
		// afterwards.
		okButton.addActionListener(event -> this.actions.ok());
		applyButton.addActionListener(event -> this.actions.apply());
		cancelButton.addActionListener(event -> this.actions.cancel());
		prevButton.addActionListener(event -> this.actions.previous());
		nextButton.addActionListener(event -> this.actions.next());
	}


    /*
     * Shows one logbook contact in a Swing dialog and fills every control from the contact's stored
     * data. loadDraft reads the record from draft.original(): fixed(i) holds the core columns and
     * additional(i) the rest. It copies each value into its text field, check box or combo box, and
     * rebuilds the lookup lists for states, counties, subdivisions, contest IDs, IOTA, ARRL sections
     * and several mode lists along the way. The newEntry, editing and automatic flags then decide
     * which controls stay usable. The filled form is captured back into the draft, which is returned
     * to the caller. isContestMode, isNet and netStatus are static, so their last value is shared by
     * every instance of the dialog.
     */




    /**
     * Loads the given draft into the form and returns the draft rebuilt from what the form then
     * shows. The three flags give three cases. A new entry is editable, with automatic deciding
     * the state of the auto check box and whether the time, band and mode controls are locked. An
     * edit keeps everything editable. Neither flag means view only, and nearly every control is
     * disabled. Must run on the Swing event thread. The caller should use the returned draft,
     * because it carries the captured form values.
     */
    EntryDraft loadDraft(EntryDraft draft,FormSupport support,
            boolean newEntry, boolean editing, boolean countryMode, boolean automatic) {
        // Swing components may only be touched on the event dispatch thread, so any other caller
        // fails at once with IllegalStateException and nothing is changed.
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Load entry form on EDT");
        }
        // The draft and support objects are stored first so they are in place before setMode and
        // the other helpers below run.
        entryDraft = draft;
        formSupport = support;
        setMode(newEntry,editing,countryMode);
        // View-only mode is exactly the case where the dialog is neither creating nor editing a
        // contact.
        boolean readOnly = (!newEntry && !editing);
        isNet = false;
        // These fields are later set only when the stored value is non-empty, so they are blanked
        // here first; otherwise a contact without serials would keep the previous contact's text.
        seqTxTextField.setText("");
        seqRxTextField.setText("");
        exchSentTextField.setText("");
        exchRecTextField.setText("");
        fistsTextField.setText("");
        fistsCcTextField.setText("");
        isStxString = false;
        isSrxString = false;
        isRebuild = false;
        // The QSL/misc tab is the default; the subdivision tab is chosen further down only for the
        // USA-type entities.
        mainTabbedPane.setSelectedComponent(qslMiscTabPanel);
        loadV7Fields(draft.original(),!readOnly);
        // load time data
        SimpleDateFormat sdf = new SimpleDateFormat(Util.getDatePattern2());
        String dtString;
        try {
            dtString = sdf.format(draft.original().fixed(0));
        } catch (Exception e) {
            dtString = "";
        }
        dateTextField.setText(dtString);
        timeTextField.setText((String)draft.original().fixed(1));
        // load contact data
        callsignTextField.setText((String)draft.original().fixed(2));
        // Converts the stored frequency text into its band label; the same frq string is compared
        // later with the band shortcut buttons.
        String frq = LogText.bandText(draft.original().fixed(3).toString());
        frqComboBox.setSelectedItem(frq);
        String mode = (String)draft.original().fixed(4);
        modeComboBox.setSelectedItem(mode);
        String pwr = (String)draft.original().fixed(5);
        pwrTextField.setText(pwr);
        opLocLabel.setText("Conf.");
        String conf = (String)draft.original().fixed(6);
        confComboBox.setSelectedItem(conf);
        sentTextField.setText((String)draft.original().fixed(7));
        // sent serial: numeric field first, string field as fallback
        String stx = draft.original().additional(3);
        if (stx != null && stx.length() >0) {
            seqTxTextField.setText(stx);
            // The flag tells which of the two source fields held the sent serial.
            isStxString = false;
        } else {
            stx = draft.original().additional(75);
            if (stx != null && stx.length() > 0) {
                seqTxTextField.setText(stx);
                isStxString = true;
            }
        }
        recvTextField.setText((String)draft.original().fixed(8));
        // received serial: numeric field first, string field as fallback
        String srx = draft.original().additional(4);
        if (srx != null && srx.length() > 0) {
            seqRxTextField.setText(srx);
            isSrxString = false;
        } else {
            srx = draft.original().additional(74);
            if (srx != null && srx.length() >0) {
                seqRxTextField.setText(srx);
                isSrxString = true;
            }
        }
        // The exchange fields are written only when a value exists; the blanking at the top covers
        // the empty case.
        String exchSent = draft.original().additional(130);
        if (exchSent != null && exchSent.length() > 0) {
            exchSentTextField.setText(exchSent);
        }
        String exchRec = draft.original().additional(131);
        if (exchRec != null && exchRec.length() >  0) {
            exchRecTextField.setText(exchRec);
        }          
        endTimeTextField.setText((String)draft.original().fixed(9));
        nameTextField.setText((String)draft.original().fixed(10));
        qthTextField.setText((String)draft.original().fixed(11));
        remarksTextField.setText((String)draft.original().fixed(12));
        rxPwrTextField.setText(draft.original().additional(13));
        qslViaTextField.setText(draft.original().additional(17));

        // load the stateProvinceComboBox
        int dxcc = -1;
        try {
            dxcc = Integer.valueOf(draft.original().additional(2));
        } catch (Exception e) { }
        setDXCC(dxcc);
        // set the prefix
        String prefix = draft.original().additional(10);
        prefixTextField.setText(prefix);
        String item = "";
        String[] items = null;

        // clear combo boxes
        stateProvinceComboBox.removeAllItems();
        countyComboBox.removeAllItems();
        usacaComboBox.removeAllItems();

        // The comment below names the four entities handled through the county data; every other
        // number, including -1, uses the subdivision files.
        if (dxcc==291 || dxcc==6 || dxcc==110 || dxcc==202) {
            // USA, Alaska, Hawaii, or Puerto Rico
            try {
                mainTabbedPane.setSelectedComponent(subdivTabPanel);
            } catch (Exception e) { }
            String st = "";
            st = draft.original().additional(14);
            // Turns the stored state abbreviation into the long name used as a list entry.
            item = support.counties.stateAbbToLong(st);
            int area = -1;
            // The state list is narrowed by call area only for entity 291 with a non-empty prefix.
            // For example, prefix "W6" gives area 6. A prefix ending in a letter fails the parse
            // and keeps -1.
            if (dxcc==291 && prefix.length()>0) {
                // call area from the last digit of the prefix
                try {
                    area = Integer.valueOf(prefix.substring(prefix.length()-1));
                } catch (Exception e) {
                    area = -1;
                }
            }
            items = support.counties.getStates(area);
            stateProvinceComboBox.addItem("");
            if (dxcc==291) {
                // The returned array may be padded, so copying stops at the first null element.
                for (int i=0;i<items.length;i++) {
                    if (items[i]==null) {
                        break;
                    } else {
                        stateProvinceComboBox.addItem(items[i]);
                    }
                }
            }
            if (item!=null && item.length()>0 && (dxcc==1||dxcc==291)) {
                stateProvinceComboBox.setSelectedItem(item);
                // A blank selection here means the saved state is not in the call-area list, for
                // example a station operating outside its home call area. It is then looked up in
                // the list for -1 and appended only if found there. A name found in neither list
                // stays unselected.
                if (stateProvinceComboBox.getSelectedIndex()==0) {
                    String[] states = support.counties.getStates(-1);
                    int i = 0;
                    for (i=0;i<states.length;i++)
                        if (states[i].equalsIgnoreCase(item)) break;
                    if (i<states.length) {
                        stateProvinceComboBox.addItem(item);
                        stateProvinceComboBox.setSelectedItem(item);
                    }
                }
            } else if (dxcc==6) {
                // For these entities the only state entry is fixed, so it is added and selected
                // directly after the blank.
                stateProvinceComboBox.addItem("Alaska (AK)");
                stateProvinceComboBox.setSelectedItem("Alaska (AK)");
            } else if (dxcc==110) {
                stateProvinceComboBox.addItem("Hawaii (HI)");
                stateProvinceComboBox.setSelectedItem("Hawaii (HI)");
            } else if (dxcc==202) {
                stateProvinceComboBox.addItem("Puerto Rico (PR)");
                stateProvinceComboBox.setSelectedItem("Puerto Rico (PR)");
            } else {
                stateProvinceComboBox.setSelectedIndex(0);
            }
            if (st != null && st.length() > 0 && dxcc != 1) 
            {
                // The county list is rebuilt for the stored state, and the same names fill
                // usacaComboBox, so both lists always offer identical choices.
                String county = draft.original().additional(16);
                items = support.counties.getCounties(st);
                countyComboBox.removeAllItems();
                usacaComboBox.removeAllItems();
                countyComboBox.addItem("");
                usacaComboBox.addItem("");
                if (items != null) {
                    for (String countyItem : items) {
                        countyComboBox.addItem(countyItem);
                        usacaComboBox.addItem(countyItem);
                    }
                }
                if (county != null && county.length() > 0) {
                    countyComboBox.setSelectedItem(county);
                } else {
                    countyComboBox.setSelectedIndex(0);
                }
                // The value is split with ',' and ':' as delimiters. The second token is taken as
                // the county. If it repeats the county already shown, the fourth token is used
                // instead, so usacaComboBox shows a different county where one exists.
                String counties = draft.original().additional(99);
                if (counties != null && counties.length()>0) {
                    Tokenizer tok = new Tokenizer(counties,',',':');
                    tok.getNextToken();
                    String cty = tok.getNextToken();
                    if (cty.equals(county)) {
                        tok.getNextToken();
                        cty = tok.getNextToken();
                    }
                    usacaComboBox.setSelectedItem(cty);
                } else {
                    usacaComboBox.setSelectedIndex(0);
                }
            }
        } else {
            // Uses a per-entity XML file named by the number. For example, entity 230 looks for
            // Subdivisions.subdivPath + "230.xml". When the file exists, the list offers its
            // division names.
            if (new File(Subdivisions.subdivPath + dxcc + ".xml").isFile()) {
                Subdivisions subs = new Subdivisions();
                Subdivisions.SubdivisionsData[] divisions = subs.readFile(dxcc,prefix);
                if (divisions != null && divisions.length > 0) {
                    stateProvinceComboBox.addItem("");
                    for (Subdivisions.SubdivisionsData division : divisions) {
                        stateProvinceComboBox.addItem(division.name);
                    }
                    String primary = draft.original().additional(14);
                    // The stored primary code is converted to its long name, and the selection is
                    // made only when that conversion gives a non-empty name.
                    if (primary.length()>0) {
                        item = subs.primaryToLong(primary);
                        if (item.length()>0) stateProvinceComboBox.setSelectedItem(item);
                    }
                }
            } else {
                // Without a subdivision file the stored primary and secondary values are shown as
                // the only entries after a blank one, so existing data still displays and can be
                // kept.
                String primary = draft.original().additional(14);
                if (primary.length()>0) {
                    stateProvinceComboBox.addItem("");
                    stateProvinceComboBox.addItem(primary);
                    stateProvinceComboBox.setSelectedItem(primary);
                }
                String secondary = draft.original().additional(16);
                if (secondary.length()>0) {
                    countyComboBox.addItem("");
                    countyComboBox.addItem(secondary);
                    countyComboBox.setSelectedItem(secondary);
                }
            }
        }
        String str = draft.original().additional(12);
        frequencyTextField.setText(str);
        str = draft.original().additional(18);
        ageTextField.setText(str);
        String grid = draft.original().additional(19);
        gridTextField.setText(grid);
        //
        str = draft.original().additional(9);
        // Offers the active short contest IDs. A stored ID not among them is trimmed, upper-cased
        // and appended so the contact still shows it. For example, a stored " abc" becomes "ABC".
        // A selected index of 0 or -1 both mean no match.
        contestIdComboBox.removeAllItems();
        contestIdComboBox.addItem("");
        String[] contestIDs = ContestIdTableModel.getActiveShortIDs();
        for (String entry : contestIDs) {
            contestIdComboBox.addItem(entry);
        }
        contestIdComboBox.setSelectedItem(str);
        if (str.length()>0 && contestIdComboBox.getSelectedIndex()<=0) {
            str = str.toUpperCase().trim();
            contestIdComboBox.addItem(str);
            contestIdComboBox.setSelectedItem(str);
        }
        str = draft.original().additional(25);
        qslMsgTextArea.setText(Util.addNl(str));
        // Sizing the text area to its line count makes it tall enough to show the whole QSL
        // message.
        int rc = qslMsgTextArea.getLineCount();
        qslMsgTextArea.setRows(rc);
        if (str.length()>0) {
            // Collapsing the selection to position 0 puts the caret at the start, so a long text
            // opens at its beginning.
            qslMsgTextArea.setSelectionStart(0);
            qslMsgTextArea.setSelectionEnd(0);
        }

        String value = draft.original().additional(0);
        // A flag counts as set for "Y", "R" or "true" in any letter case; anything else, including
        // an empty value, leaves the box unchecked. The same test is repeated for the eQSL, LoTW
        // and queue flags below.
        boolean isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        qslSentCheckBox.setSelected(isSet);
        value = draft.original().additional(1);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        qslReceivedCheckBox.setSelected(isSet);
        //
        value = draft.original().additional(43);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        eqslSentCheckBox.setSelected(isSet);
        value = draft.original().additional(44);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        eqslRcvdCheckBox.setSelected(isSet);
        value = draft.original().additional(47);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        lotwSentCheckBox.setSelected(isSet);
        value = draft.original().additional(48);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        lotwRcvdCheckBox.setSelected(isSet);
        value = draft.original().additional(70);
        isSet = value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || 
            value.equalsIgnoreCase("true");
        queueCheckBox.setSelected(isSet);
        //
        str = draft.original().additional(21);
        // The sent and received QSL dates are passed through ADIF_ExportImport.convertDate before
        // display, as are the eQSL and LoTW dates below.
        qslSentTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(20);
        qslReceivedTextField.setText(ADIF_ExportImport.convertDate(str));
        //
        str = draft.original().additional(45);
        eqslSentTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(46);
        eqslRcvdTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(49);
        lotwSentTextField.setText(ADIF_ExportImport.convertDate(str));
        str = draft.original().additional(50);
        lotwRcvdTextField.setText(ADIF_ExportImport.convertDate(str));

        // notes
        str = draft.original().additional(30);
        notesTextArea.setText(Util.addNl(str));
        if (str.length()>0) {
            notesTextArea.setSelectionStart(0);
            notesTextArea.setSelectionEnd(0);
        }
        // address
        str = draft.original().additional(29);
        addressTextArea.setText(Util.addNl(str));
        if (str.length()>0) {
            addressTextArea.setSelectionStart(0);
            addressTextArea.setSelectionEnd(0);
        }
        // rig
        str = draft.original().additional(51);
        rigTextArea.setText(Util.addNl(str));
        if (str.length()>0) {
            rigTextArea.setSelectionStart(0);
            rigTextArea.setSelectionEnd(0);
        }
        // satellite mode
        satModeComboBox.removeAllItems();
        satModeComboBox.addItem("");
        for (String satMode : satModeValues) {
            satModeComboBox.addItem(satMode);
        }
        str = draft.original().additional(26);
        satModeComboBox.setSelectedItem(str); 
        if (str.length()>0 && satModeComboBox.getSelectedIndex()<=0) {
            satModeComboBox.addItem(str);
            satModeComboBox.setSelectedItem(str);
        }
        // satellite name
        str = draft.original().additional(27);
        satNameTextField.setText(str);
        // SIG and SIG info
        str = draft.original().additional(63);
        sigTextField.setText(str);
        str = draft.original().additional(64);
        sigInfoTextField.setText(str);
        // coordinates        
        str = draft.original().additional(41);
        latTextField.setText(str);
        str = draft.original().additional(42);
        lonTextField.setText(str);
        // Runs after latitude and longitude are filled, because it depends on the contact's
        // coordinates being in place.
        refreshContactPosition();
        // email
        str = draft.original().additional(67);
        emailTextField.setText(str);
        // web
        str = draft.original().additional(73);
        webTextField.setText(str);
        // QSL sent via
        str = draft.original().additional(68);
        qslSentViaComboBox.setSelectedItem(str);
        // QSL rcvd via
        str = draft.original().additional(69);
        qslRcvdViaComboBox.setSelectedItem(str);
        // antenna azimut
        str = draft.original().additional(52);
        antennaAzimutTextField.setText(str);
        str = draft.original().additional(53);
        antennaElevationTextField.setText(str);
        // EQ call
        str = draft.original().additional(54);
        eqCallTextField.setText(str);
        // bursts
        str = draft.original().additional(58);
        burstsTextField.setText(str);
        // max bursts
        str = draft.original().additional(56);
        maxBurstsTextField.setText(str);
        // pings
        str = draft.original().additional(59);
        pingsTextField.setText(str);
        // shower
        str = draft.original().additional(57);
        msShowerTextField.setText(str);
        // force init
        str = draft.original().additional(55);
        // Only an exact upper-case "Y" checks this box, unlike the QSL flags above; the catch
        // swallows a null value.
        try { 
            forceInitCheckBox.setSelected(str.equals("Y"));
        } catch (Exception e) { }
        // IOTA
        str = draft.original().additional(23);
        iotaComboBox.removeAllItems();
        iotaComboBox.addItem("");
        // IOTA choices need a known entity, so for a missing or invalid number only the blank
        // entry is offered.
        if (dxcc > 0) {
            String call = (String)draft.original().fixed(2);
            // The list is built for the continent of this entity and call plus the entity's
            // prefix. It is first built with the last argument false. If the stored reference's
            // extended text is not in that list, the list is rebuilt with the argument true and
            // the selection is tried again.
            String[] iotas = support.islands.getIOTA_Numbers(
                    support.continent.apply(dxcc, call),ADIF.getPrefix(dxcc), false);
            for (String iota : iotas) {
                iotaComboBox.addItem(iota);
            }
            if (str.length()>0) {
                iotaComboBox.setSelectedItem(support.islands.getExtendedInfo(str));
                if (iotaComboBox.getSelectedIndex()==0) {
                    iotaComboBox.removeAllItems();
                    iotaComboBox.addItem("");
                    iotas = support.islands.getIOTA_Numbers(
                            support.continent.apply(dxcc, call),ADIF.getPrefix(dxcc), true);
                    for (String iota : iotas) {
                        iotaComboBox.addItem(iota);
                    }
                    iotaComboBox.setSelectedItem(support.islands.getExtendedInfo(str));
                }
            } else {
                iotaComboBox.setSelectedIndex(0);
            }
        }
        // user defined field names
        String ud = UserDefined.getUserFieldName(0);
        userDefLabel1.setText(((ud.length()>0) ? ud : "UD1"));
        ud = UserDefined.getUserFieldName(1);
        userDefLabel2.setText(((ud.length()>0) ? ud : "UD2"));
        ud = UserDefined.getUserFieldName(2);
        userDefLabel3.setText(((ud.length()>0) ? ud : "UD3"));
        ud = UserDefined.getUserFieldName(3);
        userDefLabel4.setText(((ud.length()>0) ? ud : "UD4"));
        ud = UserDefined.getUserFieldName(4);
        userDefLabel5.setText(((ud.length()>0) ? ud : "UD5"));
        ud = UserDefined.getUserFieldName(5);
        userDefLabel6.setText(((ud.length()>0) ? ud : "UD6"));
        ud = UserDefined.getUserFieldName(6);
        userDefLabel7.setText(((ud.length()>0) ? ud : "UD7"));
        ud = UserDefined.getUserFieldName(7);
        userDefLabel8.setText(((ud.length()>0) ? ud : "UD8"));
        // Ten-Ten number
        str = draft.original().additional(28);
        tenTenTextField.setText(str);
        // user defined values 1-8
        str = draft.original().additional(71);
        userDefTextField1.setText(str);
        str = draft.original().additional(72);
        userDefTextField2.setText(str);
        str = draft.original().additional(89);
        userDefTextField3.setText(str);
        str = draft.original().additional(90);
        userDefTextField4.setText(str);
        str = draft.original().additional(91);
        userDefTextField5.setText(str);
        str = draft.original().additional(92);
        userDefTextField6.setText(str);
        str = draft.original().additional(93);
        userDefTextField7.setText(str);
        str = draft.original().additional(94);
        userDefTextField8.setText(str);
        // credit submitted 
        str = draft.original().additional(82);
        creditSubmittedTextField.setText(str);
        // credit granted 
        str = draft.original().additional(83);
        creditGrantedTextField.setText(str);
        // check
        str = draft.original().additional(80);
        checkTextField.setText(str);
        // class
        str = draft.original().additional(81);
        classTextField.setText(str);
        // precedence
        str = draft.original().additional(87);
        precedenceTextField.setText(str);
        // a-index
        str = draft.original().additional(78);
        a_indexTextField.setText(str);
        // k-index
        str = draft.original().additional(86);
        k_indexTextField.setText(str);
        // sfi
        str = draft.original().additional(88);
        sfiTextField.setText(str);
        // distance
        str = draft.original().additional(84);
        // Any unit setting starting with "mi" shows miles. A stored 100 then displays as
        // 100/1.609344 = 62.137, formatted with no decimals to "62". Otherwise the stored value is
        // shown rounded, so "100.4" becomes "100". A blank value is shown as is, and the label
        // follows the same choice.
        boolean miles = Profile.measurementUnit.startsWith("mi");
        if (!str.isBlank()) {
            double distance = Double.parseDouble(str);
            str = String.format("%.0f", (miles) ? distance/1.609344 : distance);
        }
        distanceTextField.setText(str.strip());
        measurementUnitLabel.setText((miles) ? "miles" : "km");
        // contacted op
        str = draft.original().additional(96);
        contactedOpTextField.setText(str);
        // skcc
        str = draft.original().additional(97);
        skccTextField.setText(str);
        // sota ref
        str = draft.original().additional(101);
        sotaRefTextField.setText(str);
        // fists
        str = draft.original().additional(98);
        // The value holds two parts, which the Tokenizer splits with ':' for both delimiters. The
        // first goes to the number field and the second to fistsCcTextField. An empty value leaves
        // both blank from the reset at the top.
        if (str.length() > 0) {
            Tokenizer tok = new Tokenizer(str,':',':');
            fistsTextField.setText(tok.getNextToken());
            fistsCcTextField.setText(tok.getNextToken());
        }
        // vucc
        str = draft.original().additional(100);
        vuccTextField.setText(str);
        // antenna path
        str = draft.original().additional(79);
        antPathComboBox.removeAllItems();
        antPathComboBox.addItem("");
        for (String antPath : antPathValues) {
            antPathComboBox.addItem(antPath);
        }
        str = draft.original().additional(79);
        antPathComboBox.setSelectedItem(str); 
        if (str.length()>0 && antPathComboBox.getSelectedIndex()<=0) {
            antPathComboBox.addItem(str);
            antPathComboBox.setSelectedItem(str);
        }
        // ARRL section
        arrlSectionComboBox.removeAllItems();
        // The section list is rebuilt on every load, and the stored abbreviation is converted to
        // its full entry before selection.
        String[] sections = support.sections.getARRL_Sections();
        arrlSectionComboBox.addItem("");
        for (String section : sections) {
            arrlSectionComboBox.addItem(section);
        }           
        str = draft.original().additional(22);
        arrlSectionComboBox.setSelectedItem(support.sections.getFull(str)); 
        // propagation mode
        str = draft.original().additional(24);
        propModeComboBox.removeAllItems();
        propModeComboBox.addItem("");
        for (String propMode : propModeValues) {
            propModeComboBox.addItem(propMode);
        }
        str = draft.original().additional(24);
        propModeComboBox.setSelectedItem(str); 
        if (str.length()>0 && propModeComboBox.getSelectedIndex()<=0) {
            propModeComboBox.addItem(str);
            propModeComboBox.setSelectedItem(str);
        }
        // external status
        str = draft.original().additional(104);
        qrzStatusTextField.setText(str);
        str = draft.original().additional(150);
        qrzLogIndexTextField.setText(str);
        str = draft.original().additional(105);
        qrzDateTextField.setText(str);
        str = draft.original().additional(106);
        clublogStatusTextField.setText(str);
        str = draft.original().additional(107);
        clublogDateTextField.setText(str);
        str = draft.original().additional(108);
        hrdlogStatusTextField.setText(str);
        str = draft.original().additional(109);
        hrdlogDateTextField.setText(str);
        // award submissions
        str = draft.original().additional(102);
        awardSubmittedTextField.setText(str);
        str = draft.original().additional(103);
        awardGrantedTextField.setText(str);
        // DOK, OBL, JCC, JCG
        str = draft.original().additional(32);
        dokTextField.setText(str);
        str = draft.original().additional(33);
        oblTextField.setText(str);
        str = draft.original().additional(34);
        jccTextField.setText(str);
        str = draft.original().additional(35);
        jcgTextField.setText(str);
        // Rx Frequency
        str = draft.original().additional(36);
        rxFrqComboBox.setSelectedItem(str);
        // QRP
        str = draft.original().additional(37);
        // The stored value is a bitmask that defaults to 0 when it does not parse. Bit 4 checks
        // QRP, and bit 2 checks net and copies the low two bits into netStatus. For example, 6
        // gives QRP on, net on and netStatus 2, while 3 gives QRP off, net on and netStatus 3.
        int status = 0;
        try { 
            status = Integer.valueOf(str);
        } catch (Exception e) { }
        if ((status & 4) >0) {
            qrpCheckBox.setSelected(true);
        } else {
            qrpCheckBox.setSelected(false);
        }
        if ((status & 2)>0) {
            netCheckBox.setSelected(true);
            netStatus = status & 3;
        } else {
            netCheckBox.setSelected(false);
        }

        // SWL
        str = draft.original().additional(38);
        // SWL and scheduled are checked only for an exact "Y".
        if (str.equals("Y")) {
            swlCheckBox.setSelected(true);
        } else {
            swlCheckBox.setSelected(false);
        }
        // scheduled
        str = draft.original().additional(77);
        if (str.equals("Y")) {
            schedCheckBox.setSelected(true);
        } else {
            schedCheckBox.setSelected(false);
        }
        str = draft.original().additional(77);
        if (str.equals("Y")) {
            schedCheckBox.setSelected(true);
        } else {
            schedCheckBox.setSelected(false);
        }
        //
        // Completed
        str = draft.original().additional(39);
        completeComboBox.setSelectedItem(str);
        // The auto box is taken from the argument for a new entry. It is off while editing and on
        // when only viewing.
        if (newEntry) {
            autoCheckBox.setSelected(automatic);
        } else {
            if (editing) {
                autoCheckBox.setSelected(false);
            } else {
                autoCheckBox.setSelected(true);
            }
        }
        // The band radio buttons are matched by their visible label; when none matches, the
        // current selection is left alone.
        if (frq.equals(frqRadioButton1.getText())) {
            frqRadioButton1.setSelected(true);
        } else if (frq.equals(frqRadioButton2.getText())) {
            frqRadioButton2.setSelected(true);
        } else if (frq.equals(frqRadioButton3.getText())) {
            frqRadioButton3.setSelected(true);
        }
        if (pwr.equals(Profile.getLowPowerValue())) {
            lowPwrRadioButton.setSelected(true);
        } else if (pwr.equals(Profile.getHighPowerValue())) {
            highPwrRadioButton.setSelected(true);
        } 
        // Sideband modes fold into "SSB" and any "CW…" variant into "CW" before comparing with the
        // profile's four mode button labels. For example, "LSB" becomes "SSB" and selects
        // ssbRadioButton only if profile button 1 is labelled "SSB".
        if (mode != null) {
            String tempMode = mode;
            if (mode.startsWith("USB") || mode.startsWith("LSB")
                    || mode.equals("SSB")) {
                tempMode = "SSB";
            } else if (mode.startsWith("CW")) {
                tempMode = "CW";
            }
            if (tempMode.equals(Profile.getModeButton(1))) {
                ssbRadioButton.setSelected(true);
            } else if (tempMode.equals(Profile.getModeButton(2))) {
                cwRadioButton.setSelected(true);
            } else if (tempMode.equals(Profile.getModeButton(3))) {
                rttyRadioButton.setSelected(true);
            } else if (tempMode.equals(Profile.getModeButton(4))) {
                pktRadioButton.setSelected(true);
            }
        }
        // The && binds tighter, so this means readOnly or (automatic and not editing). A new
        // automatic entry therefore gets date, time, band and mode locked even though the rest of
        // the form stays editable.
        if (readOnly || automatic && !editing) {
            dateTextField.setEditable(false);
            timeTextField.setEnabled(false);
            frqComboBox.setEnabled(false);
            frqComboBox.setEditable(false);
            frqRadioButton1.setEnabled(false);
            frqRadioButton2.setEnabled(false);
            frqRadioButton3.setEnabled(false);
            modeComboBox.setEnabled(false);
            modeComboBox.setEditable(false);
            ssbRadioButton.setEnabled(false);
            cwRadioButton.setEnabled(false);
            rttyRadioButton.setEnabled(false);
            endTimeTextField.setEditable(false);
            confComboBox.setEnabled(false);
            startTimeButton.setEnabled(false);
        }
        // Serial and exchange fields are editable only when editing, or for a new entry while
        // contest mode is on; like the controls below, they follow this in both directions.
        boolean serialsEditable = !readOnly && (isContestMode || editing);
        seqTxTextField.setEditable(serialsEditable);
        seqRxTextField.setEditable(serialsEditable);
        exchSentTextField.setEditable(serialsEditable);
        exchRecTextField.setEditable(serialsEditable);
        // These controls follow readOnly in both directions; most others below are only ever
        // switched off here.
        sotaRefTextField.setEditable(!readOnly);
        eqCallTextField.setEditable(!readOnly);
        fistsCcTextField.setEditable(!readOnly);
        qrzStatusTextField.setEditable(!readOnly);
        qrzLogIndexTextField.setEditable(!readOnly);
        qrzDateTextField.setEditable(!readOnly);
        clublogStatusTextField.setEditable(!readOnly);
        clublogDateTextField.setEditable(!readOnly);
        hrdlogStatusTextField.setEditable(!readOnly);
        hrdlogDateTextField.setEditable(!readOnly);
        refreshButton.setEnabled(!readOnly);
        allStatesCheckBox.setEnabled(!readOnly);
        // View-only mode disables every remaining input, and hides Apply and Cancel so no change
        // can be submitted.
        if (readOnly) {
            pktRadioButton.setEnabled(false);
            pwrTextField.setEditable(false);
            lowPwrRadioButton.setEnabled(false);
            highPwrRadioButton.setEnabled(false);
            nameTextField.setEditable(false);
            qthTextField.setEditable(false);
            remarksTextField.setEditable(false);
            rxPwrTextField.setEditable(false);
            qslViaTextField.setEditable(false);
            stateProvinceComboBox.setEnabled(false);
            countyComboBox.setEnabled(false);
            frequencyTextField.setEditable(false);
            prefixTextField.setEditable(false);
            ageTextField.setEditable(false);
            gridTextField.setEditable(false);
            contestIdComboBox.setEnabled(false);
            qslMsgTextArea.setEditable(false);
            qslSentCheckBox.setEnabled(false);
            qslReceivedCheckBox.setEnabled(false);
            qslSentTextField.setEditable(false);
            qslReceivedTextField.setEditable(false);
            eqslSentCheckBox.setEnabled(false);
            eqslRcvdCheckBox.setEnabled(false);
            eqslSentTextField.setEditable(false);
            eqslRcvdTextField.setEditable(false);
            lotwSentCheckBox.setEnabled(false);
            lotwRcvdCheckBox.setEnabled(false);
            lotwSentTextField.setEditable(false);
            lotwRcvdTextField.setEditable(false);
            notesTextArea.setEditable(false);
            addressTextArea.setEditable(false);
            rxFrqComboBox.setEnabled(false);
            satModeComboBox.setEnabled(false);
            satNameTextField.setEditable(false);
            antennaAzimutTextField.setEditable(false);
            antennaElevationTextField.setEditable(false);
            burstsTextField.setEditable(false);
            maxBurstsTextField.setEditable(false);
            pingsTextField.setEditable(false);
            msShowerTextField.setEditable(false);
            sigTextField.setEditable(false);
            sigInfoTextField.setEditable(false);
            rigTextArea.setEditable(false);
            latTextField.setEditable(false);
            lonTextField.setEditable(false);
            emailTextField.setEditable(false);
            webTextField.setEditable(false);
            qslSentViaComboBox.setEditable(false);
            qslSentViaComboBox.setEnabled(false);
            qslRcvdViaComboBox.setEditable(false);
            qslRcvdViaComboBox.setEnabled(false);
            forceInitCheckBox.setEnabled(false);
            iotaComboBox.setEnabled(false);
            iotaAllCheckBox.setEnabled(false);
            tenTenTextField.setEditable(false);
            userDefTextField1.setEditable(false);
            userDefTextField2.setEditable(false);
            userDefTextField3.setEditable(false);
            userDefTextField4.setEditable(false);
            userDefTextField5.setEditable(false);
            userDefTextField6.setEditable(false);
            userDefTextField7.setEditable(false);
            userDefTextField8.setEditable(false);
            creditSubmittedTextField.setEditable(false);
            creditGrantedTextField.setEditable(false);
            checkTextField.setEditable(false);
            classTextField.setEditable(false);
            precedenceTextField.setEditable(false);
            a_indexTextField.setEditable(false);
            k_indexTextField.setEditable(false);
            sfiTextField.setEditable(false);
            contactedOpTextField.setEditable(false);
            skccTextField.setEditable(false);
            fistsTextField.setEditable(false);
            usacaComboBox.setEnabled(false);
            vuccTextField.setEditable(false);
            distanceTextField.setEditable(false);
            antPathComboBox.setEnabled(false);
            arrlSectionComboBox.setEnabled(false);
            propModeComboBox.setEnabled(false);
            endTimeButton.setEnabled(false);
            callsignTextField.setEditable(false);
            sentTextField.setEditable(false);
            recvTextField.setEditable(false);
            dokTextField.setEditable(false);
            oblTextField.setEditable(false);
            jccTextField.setEditable(false);
            jcgTextField.setEditable(false);
            qrpCheckBox.setEnabled(false);
            swlCheckBox.setEnabled(false);
            schedCheckBox.setEnabled(false);
            queueCheckBox.setEnabled(false);
            completeComboBox.setEnabled(false);
            netCheckBox.setEnabled(false);
            // 
            applyButton.setVisible(false);
            cancelButton.setVisible(false);
        }
        
        //
        // handle special cases where going to next or prev is impossible
        //
        
        if (newEntry || editing) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
        }

        autoCheckBox.setEnabled(!readOnly);

        // A new entry starts in the call sign field; otherwise focus goes to OK so Enter simply
        // closes the dialog.
        if (newEntry) {
            callsignTextField.requestFocus();
        } else {
            okButton.requestFocus();
        }

        setLights(support.activeImage);

        // The snapshot must be taken last, so it holds the final form values, including appended
        // list entries, converted dates and the rounded distance. The caller receives that draft
        // rather than the one passed in.
        entryDraft = draft.loaded(captureValues());
        return entryDraft;
    }


    /*
     * Holds the Swing controls of the log entry form and moves values between them and either a loaded
     * entry draft or the selected row of the main log table. Lookup results come in through
     * copyLookupText, copyLookupCoordinates and copyLookupSubdivisions, which write only while the
     * static isNewEntry or isEditing flag is set. A grid or coordinate change runs
     * refreshContactPosition, which keeps the rotor's target and the window title in step with the
     * contact. The comparison helpers take original values from entryDraft when it is set, and
     * otherwise from the main table's selected row. captureDraft must run on the event dispatch thread
     * with a draft already loaded.
     */


  /**
   * Builds a new immutable map on each call, pairing draft fields with their text controls.
   * Map.ofEntries throws IllegalArgumentException on a duplicate key, so a field listed twice
   * fails at the first call. A field left out here is neither loaded by loadV7Fields nor focused
   * by focusInvalid.
   */
  private Map<EntryDraft.Field, JTextComponent> v7TextControls() {
    return Map.ofEntries(Map.entry(EntryDraft.Field.ALTITUDE, altitudeTextField),
      Map.entry(EntryDraft.Field.WWFF_REF, wwffRefTextField), Map.entry(EntryDraft.Field.POTA_REF, potaRefTextField),
      Map.entry(EntryDraft.Field.EQSL_AG, eqslAgTextField), Map.entry(EntryDraft.Field.MORSE_KEY_INFO, keyInfoTextField),
      Map.entry(EntryDraft.Field.MORSE_KEY_TYPE, keyTypeTextField),
      Map.entry(EntryDraft.Field.QSLMSG_RCVD, qslMsgReceivedTextArea),
      Map.entry(EntryDraft.Field.HAMLOGEU_QSO_UPLOAD_STATUS, hamLogEuUploadStatusTextField),
      Map.entry(EntryDraft.Field.HAMLOGEU_QSO_UPLOAD_DATE, hamLogEuUploadDateTextField),
      Map.entry(EntryDraft.Field.HAMQTH_QSO_UPLOAD_STATUS, hamQthUploadStatusTextField),
      Map.entry(EntryDraft.Field.HAMQTH_QSO_UPLOAD_DATE, hamQthUploadDateTextField),
      Map.entry(EntryDraft.Field.DCL_QSLRDATE, dclQslReceivedDateTextField),
      Map.entry(EntryDraft.Field.DCL_QSLSDATE, dclQslSentDateTextField),
      Map.entry(EntryDraft.Field.DCL_QSL_SENT, dclQslSentStatusTextField),
      Map.entry(EntryDraft.Field.DCL_QSL_RCVD, dclQslReceivedStatusTextField),
      Map.entry(EntryDraft.Field.QRZCOM_QSO_DOWNLOAD_STATUS, qrzcomDownloadStatusTextField),
      Map.entry(EntryDraft.Field.QRZCOM_QSO_DOWNLOAD_DATE, qrzcomDownloadDateTextField));
  }

  private void loadV7Fields(org.galvono.log.LogRow row, boolean editable) {
    v7TextControls().forEach((field, control) -> {
      // The cast means a non-String value in that column throws ClassCastException.
      control.setText((String) row.get(field.column()));
      control.setEditable(editable);
    });
    // Stripping and upper-casing with Locale.ROOT keeps the result independent of the default
    // locale, so " ab " becomes "AB". An empty region is selected as a single space rather than as
    // an empty string.
    String region = row.additional(114).strip().toUpperCase(Locale.ROOT);
    regionComboBox.getModel().setSelectedItem(region.isEmpty() ? " " : region);
    regionComboBox.setEnabled(editable);
    String silent = row.additional(119);
    // The box is checked for "Y" or "y" and for "true" in any case. "N", "yes" and the empty
    // string all leave it unchecked.
    silentKeyCheckBox.setSelected(silent.equalsIgnoreCase("Y") || Boolean.parseBoolean(silent));
    silentKeyCheckBox.setEnabled(editable);
  }

  private static String selectedText(JComboBox<?> control) {
    // An editable combo returns the editor's current item, so typed text counts even before it is
    // committed. A null item becomes "".
    return Objects.toString(control.isEditable() ? control.getEditor().getItem() : control.getSelectedItem(), "");
  }

  /**
   * @param call The call sign
   */
  boolean matchesLookupCall(String call) {
    // A blank call never matches. Both sides are trimmed and compared without case, so " ab "
    // matches "AB".
    return !call.isBlank() && callsignTextField.getText().trim().equalsIgnoreCase(call.trim());
  }

  /**
   * @param field field receiving the lookup value
   * @param value Field value supplied by one lookup method
   */
  void copyLookupText(EntryDraft.Field field, String value) {
    // Lookups that arrive while the form is neither new nor being edited are dropped.
    if (!isNewEntry && !isEditing) {
      return;
    }
    switch (field) {
      case NAME -> nameTextField.setText(value);
      case QTH -> qthTextField.setText(value);
      case ADDRESS -> addressTextArea.setText(value);
      case GRID -> {
        gridTextField.setText(value);
        // A grid changes the contact position, so the rotor is refreshed at once. LAT and LON do
        // not refresh here, so that a pair of coordinates is refreshed only once by
        // copyLookupCoordinates.
        refreshContactPosition();
      }
      case LAT -> latTextField.setText(value);
      case LON -> lonTextField.setText(value);
      // Only the six listed fields are accepted. Any other field throws.
      default -> throw new IllegalArgumentException("Unsupported lookup field: " + field);
    }
  }

  void copyLookupCoordinates(String latitude, String longitude) {
    if (!isNewEntry && !isEditing) {
      return;
    }
    copyLookupText(EntryDraft.Field.LAT, latitude);
    copyLookupText(EntryDraft.Field.LON, longitude);
    // The refresh runs after both coordinates are set, so the position is never built from a new
    // latitude and an old longitude.
    refreshContactPosition();
  }

  private void refreshContactPosition() {
    // With no rotor from either source, the method returns before touching the title.
    Rotor rotor = formSupport == null ? rotorHandler : formSupport.rotor;
    if (rotor == null) {
      return;
    }
    LatLonData position = Rotor.contactPosition(latTextField.getText(), lonTextField.getText(),
      gridTextField.getText());
    // When the coordinates and grid yield no position, the country position for the call sign and
    // date is used instead.
    if (position == null) {
      position = Rotor.countryPosition(MainLogFrame.countryDb, callsignTextField.getText(),
        dateTextField.getText());
    }
    rotor.setOtherPosition(position);
    String summary = formSupport != null ? formSupport.rotorChanged.get()
      : MainLogFrame.mainLogFrame == null ? "" : MainLogFrame.mainLogFrame.updateRotorFields();
    // The summary is appended after three spaces only when it is non-empty. Null or "" leaves the
    // title as plain "jLog Entry".
    setTitle(summary != null && !summary.isEmpty() ? "jLog Entry   " + summary : "jLog Entry");
  }

  /**
   * Function to fill in the subdivisions
   * @param sub1 sub1 value returned by service
   * @param sub2 sub2 value returned by service
   * @param isSecondaryAlso true for 2nd subdiv also
   */
  void copyLookupSubdivisions(String sub1,String sub2,boolean isSecondaryAlso) {
    if (!isNewEntry && !isEditing) {
      return;
    }
    int i,cnt;

    String prefix = LogTableModel.parsePrefix(callsignTextField.getText());
    // These three DXCC values take their states and counties from countyModel. All other values go
    // through the per-entity XML file.
    if(dxcc == 291 || dxcc == 6 || dxcc == 110) {
				/* DXCC entities using the county table */
      String item,selItem = "";
      cnt = stateProvinceComboBox.getItemCount();
      for(i=0; i<cnt; i++) {
        item  = stateProvinceComboBox.getItemAt(i).toString();
        // A two-letter sub1 is turned into a long name before matching. After that first pass sub1
        // is long, so it is not converted again. With an empty combo, no conversion happens at
        // all.
        if(sub1.length() == 2) sub1 = countyModel.stateAbbToLong(sub1);
        // The match is a case-insensitive prefix match and the first hit wins, so a sub1 that
        // starts several names selects the earliest one in the list.
        if(item.toUpperCase().startsWith(sub1.toUpperCase())) {
          selItem = item;
          stateProvinceComboBox.setSelectedIndex(i);
          break;
        }
      }
      // The method stops when counties were not requested or no state matched. An empty or
      // one-character selItem counts as no match.
      if(!isSecondaryAlso || selItem.length() <= 1) return;
				/* Now fill in the county from sub2 */
      countyComboBox.removeAllItems();
      String[] items = countyModel.getCounties(selItem);
      // The leading blank entry is added even when getCounties returns null, which leaves only
      // that blank.
      countyComboBox.addItem("");
      for(i=0; items != null && i<items.length; i++) countyComboBox.addItem(items[i]);
      selItem = "";
      cnt = countyComboBox.getItemCount();
      for(i=0; i<cnt; i++) {
        item  = countyComboBox.getItemAt(i).toString();
        // An empty sub2 matches the blank first entry. selItem then stays "", so no county is
        // selected.
        if(item.toUpperCase().startsWith(sub2.toUpperCase())) {
          selItem = item;
          break;
        }
      }
      if(selItem.length() > 0) countyComboBox.setSelectedItem(selItem);
    } else {
				/* Rest of the world */
      if ((new File(Subdivisions.subdivPath + dxcc + ".xml")).isFile()) {
        String subCode;
        Subdivisions subs = new Subdivisions();
        Subdivisions.SubdivisionsData [] subList = subs.readFile(dxcc,prefix);
        if(subList == null || subList.length <= 0) return;
					/* So we got the data. Now show the states or provinces */
        stateProvinceComboBox.removeAllItems();
        stateProvinceComboBox.addItem("");
        for(i=0; i<subList.length; i++) stateProvinceComboBox.addItem(subList[i].name);
        subCode = subs.primaryConvert(sub1);
        // The code from primaryConvert is selected only when non-empty.
        if(subCode.length() > 0) stateProvinceComboBox.setSelectedItem(subCode);
      }
    }

  }

  /**
   * Check that both the frequency and the mode are filled in on the entry form
   * @return true if both are present
   */
  boolean hasFrequencyAndMode() {
    // Text that is typed but not yet committed counts. Whitespace alone counts as missing.
    return !selectedText(frqComboBox).isBlank() && !selectedText(modeComboBox).isBlank();
  }

  private int comparisonViewRow() {
    // -1 means no selection or no main table. With a draft, the row is always 0.
    return entryDraft != null ? 0 : MainLogFrame.mainTable == null ? -1 : MainLogFrame.mainTable.getSelectedRow();
  }

  private int comparisonModelRow(int viewRow) {
    // Negative view rows stay -1 instead of being converted.
    return entryDraft != null ? 0 : viewRow < 0 ? -1 : MainLogFrame.mainLogFrame.convertViewRowToModelRow(viewRow);
  }

  private int comparisonSorterRow(int viewRow) {
    return entryDraft != null ? 0 : viewRow < 0 ? -1 : MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(viewRow);
  }

  private Object originalCell(int row, int column) {
    // A negative row yields "" rather than reading the table.
    return entryDraft != null ? entryDraft.original().fixed(column) : row < 0 ? "" : mainTableModel.getValueAt(row, column);
  }

  private Object originalViewCell(int row, int column) {
    return entryDraft != null ? entryDraft.original().fixed(column)
      : row < 0 ? "" : MainLogFrame.mainTable.getValueAt(row, column);
  }

  private String originalAdditional(int row, int column) {
    return entryDraft != null ? entryDraft.original().additional(column) : mainTableModel.getAdditional(row, column);
  }


  EntryDraft captureDraft() {
    // Swing components may only be read on the event dispatch thread, so any other thread fails
    // fast.
    if (!SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("Capture entry form on EDT");
    // Throws NullPointerException when no draft is loaded. Otherwise it returns the draft's
    // captured copy holding the values read from the form.
    return Objects.requireNonNull(entryDraft, "No loaded entry draft").captured(captureValues());
  }

  /**
   * Reads every control of the form into a map of draft fields, as the form shows them: check
   * boxes as "Y" or "N", combo boxes by their selected or typed text.
   */
  private Map<EntryDraft.Field, String> captureValues() {
    Map<EntryDraft.Field, String> values = new EnumMap<>(EntryDraft.Field.class);
    Object[][] controls = {
      {EntryDraft.Field.A_INDEX, a_indexTextField}, {EntryDraft.Field.ADDRESS, addressTextArea},
      {EntryDraft.Field.AGE, ageTextField}, {EntryDraft.Field.ANT_PATH, antPathComboBox},
      {EntryDraft.Field.ANTENNA_AZIMUT, antennaAzimutTextField}, {EntryDraft.Field.ANTENNA_ELEVATION, antennaElevationTextField},
      {EntryDraft.Field.ARRL_SECTION, arrlSectionComboBox}, {EntryDraft.Field.AWARD_GRANTED, awardGrantedTextField},
      {EntryDraft.Field.AWARD_SUBMITTED, awardSubmittedTextField}, {EntryDraft.Field.BURSTS, burstsTextField},
      {EntryDraft.Field.CALLSIGN, callsignTextField}, {EntryDraft.Field.CHECK, checkTextField},
      {EntryDraft.Field.CLASS, classTextField}, {EntryDraft.Field.CLUBLOG_DATE, clublogDateTextField},
      {EntryDraft.Field.CLUBLOG_STATUS, clublogStatusTextField}, {EntryDraft.Field.COMPLETE, completeComboBox},
      {EntryDraft.Field.CONF, confComboBox}, {EntryDraft.Field.CONTACTED_OP, contactedOpTextField},
      {EntryDraft.Field.CONTEST_ID, contestIdComboBox}, {EntryDraft.Field.COUNTY, countyComboBox},
      {EntryDraft.Field.CREDIT_GRANTED, creditGrantedTextField}, {EntryDraft.Field.CREDIT_SUBMITTED, creditSubmittedTextField},
      {EntryDraft.Field.DATE, dateTextField}, {EntryDraft.Field.DISTANCE, distanceTextField},
      {EntryDraft.Field.DOK, dokTextField}, {EntryDraft.Field.EMAIL, emailTextField},
      {EntryDraft.Field.END_TIME, endTimeTextField}, {EntryDraft.Field.EQ_CALL, eqCallTextField},
      {EntryDraft.Field.EQSL_RCVD_CHECKED, eqslRcvdCheckBox}, {EntryDraft.Field.EQSL_RCVD_DATE, eqslRcvdTextField},
      {EntryDraft.Field.EQSL_SENT_CHECKED, eqslSentCheckBox}, {EntryDraft.Field.EQSL_SENT_DATE, eqslSentTextField},
      {EntryDraft.Field.EXCH_REC, exchRecTextField}, {EntryDraft.Field.EXCH_SENT, exchSentTextField},
      {EntryDraft.Field.FISTS_CC, fistsCcTextField}, {EntryDraft.Field.FISTS, fistsTextField},
      {EntryDraft.Field.FORCE_INIT_CHECKED, forceInitCheckBox}, {EntryDraft.Field.FREQUENCY, frequencyTextField},
      {EntryDraft.Field.FRQ, frqComboBox}, {EntryDraft.Field.GRID, gridTextField},
      {EntryDraft.Field.HRDLOG_DATE, hrdlogDateTextField}, {EntryDraft.Field.HRDLOG_STATUS, hrdlogStatusTextField},
      {EntryDraft.Field.IOTA, iotaComboBox}, {EntryDraft.Field.JCC, jccTextField},
      {EntryDraft.Field.JCG, jcgTextField}, {EntryDraft.Field.K_INDEX, k_indexTextField},
      {EntryDraft.Field.LAT, latTextField}, {EntryDraft.Field.LON, lonTextField},
      {EntryDraft.Field.LOTW_RCVD_CHECKED, lotwRcvdCheckBox}, {EntryDraft.Field.LOTW_RCVD_DATE, lotwRcvdTextField},
      {EntryDraft.Field.LOTW_SENT_CHECKED, lotwSentCheckBox}, {EntryDraft.Field.LOTW_SENT_DATE, lotwSentTextField},
      {EntryDraft.Field.MAX_BURSTS, maxBurstsTextField}, {EntryDraft.Field.MODE, modeComboBox},
      {EntryDraft.Field.MS_SHOWER, msShowerTextField}, {EntryDraft.Field.NAME, nameTextField},
      {EntryDraft.Field.NET_CHECKED, netCheckBox}, {EntryDraft.Field.NOTES, notesTextArea},
      {EntryDraft.Field.OBL, oblTextField}, {EntryDraft.Field.PINGS, pingsTextField},
      {EntryDraft.Field.PRECEDENCE, precedenceTextField}, {EntryDraft.Field.PREFIX, prefixTextField},
      {EntryDraft.Field.PROP_MODE, propModeComboBox}, {EntryDraft.Field.PWR, pwrTextField},
      {EntryDraft.Field.QRP_CHECKED, qrpCheckBox}, {EntryDraft.Field.QRZ_DATE, qrzDateTextField},
      {EntryDraft.Field.QRZ_LOG_INDEX, qrzLogIndexTextField}, {EntryDraft.Field.QRZ_STATUS, qrzStatusTextField},
      {EntryDraft.Field.QSL_MSG, qslMsgTextArea}, {EntryDraft.Field.QSL_RCVD_VIA, qslRcvdViaComboBox},
      {EntryDraft.Field.QSL_RECEIVED_CHECKED, qslReceivedCheckBox}, {EntryDraft.Field.QSL_RECEIVED_DATE, qslReceivedTextField},
      {EntryDraft.Field.QSL_SENT_CHECKED, qslSentCheckBox}, {EntryDraft.Field.QSL_SENT_DATE, qslSentTextField},
      {EntryDraft.Field.QSL_SENT_VIA, qslSentViaComboBox}, {EntryDraft.Field.QSL_VIA, qslViaTextField},
      {EntryDraft.Field.QTH, qthTextField}, {EntryDraft.Field.QUEUE_CHECKED, queueCheckBox},
      {EntryDraft.Field.RECV, recvTextField}, {EntryDraft.Field.REMARKS, remarksTextField},
      {EntryDraft.Field.RIG, rigTextArea}, {EntryDraft.Field.RX_FRQ, rxFrqComboBox},
      {EntryDraft.Field.RX_PWR, rxPwrTextField}, {EntryDraft.Field.SAT_MODE, satModeComboBox},
      {EntryDraft.Field.SAT_NAME, satNameTextField}, {EntryDraft.Field.SCHED_CHECKED, schedCheckBox},
      {EntryDraft.Field.SENT, sentTextField}, {EntryDraft.Field.SEQ_RX, seqRxTextField},
      {EntryDraft.Field.SEQ_TX, seqTxTextField}, {EntryDraft.Field.SFI, sfiTextField},
      {EntryDraft.Field.SIG_INFO, sigInfoTextField}, {EntryDraft.Field.SIG, sigTextField},
      {EntryDraft.Field.SKCC, skccTextField}, {EntryDraft.Field.SOTA_REF, sotaRefTextField},
      {EntryDraft.Field.STATE_PROVINCE, stateProvinceComboBox}, {EntryDraft.Field.SWL_CHECKED, swlCheckBox},
      {EntryDraft.Field.TEN_TEN, tenTenTextField}, {EntryDraft.Field.TIME, timeTextField},
      {EntryDraft.Field.USACA, usacaComboBox}, {EntryDraft.Field.USER_DEF_1, userDefTextField1},
      {EntryDraft.Field.USER_DEF_2, userDefTextField2}, {EntryDraft.Field.USER_DEF_3, userDefTextField3},
      {EntryDraft.Field.USER_DEF_4, userDefTextField4}, {EntryDraft.Field.USER_DEF_5, userDefTextField5},
      {EntryDraft.Field.USER_DEF_6, userDefTextField6}, {EntryDraft.Field.USER_DEF_7, userDefTextField7},
      {EntryDraft.Field.USER_DEF_8, userDefTextField8}, {EntryDraft.Field.VUCC, vuccTextField},
      {EntryDraft.Field.WEB, webTextField}, {EntryDraft.Field.REGION, regionComboBox},
      {EntryDraft.Field.SILENT_KEY, silentKeyCheckBox}
    };
    for (Object[] control : controls) {
      String text;
      if (control[1] instanceof JCheckBox)
        text = ((JCheckBox) control[1]).isSelected() ? "Y" : "";
      else if (control[1] instanceof JComboBox)
        text = selectedText((JComboBox<?>) control[1]).strip();
      else
        text = ((JTextComponent) control[1]).getText();
      values.put((EntryDraft.Field) control[0], text);
    }
    v7TextControls().forEach((field, control) -> values.put(field, control.getText()));
    values.put(EntryDraft.Field.STX_STRING, isStxString ? "Y" : "");
    values.put(EntryDraft.Field.SRX_STRING, isSrxString ? "Y" : "");
    values.put(EntryDraft.Field.REBUILD, isRebuild ? "Y" : "");
    return values;
  }


  /**
   * Request focus on the invalid control.
   *
   * @param field field whose invalid value was reported
   */
  void focusInvalid(EntryDraft.Field field) {
    // The dialog is focused first, then the core fields are focused directly. Other fields are
    // looked up in the v7 map, and a field found in neither returns silently.
    requestFocus();
    if (field == EntryDraft.Field.CALLSIGN) callsignTextField.requestFocus();
    else if (field == EntryDraft.Field.DATE) dateTextField.requestFocus();
    else if (field == EntryDraft.Field.TIME) timeTextField.requestFocus();
    else if (field == EntryDraft.Field.DISTANCE) distanceTextField.requestFocus();
    else if (field == EntryDraft.Field.FREQUENCY) frequencyTextField.requestFocus();
    else {
      JTextComponent control = v7TextControls().get(field);
      if (control == null) return;
      for (int tab = 0; tab < mainTabbedPane.getTabCount(); tab++) {
        // Selects the tab that contains the control so it is visible before it takes focus.
        if (SwingUtilities.isDescendingFrom(control, mainTabbedPane.getComponentAt(tab))) {
          mainTabbedPane.setSelectedIndex(tab);
          break;
        }
      }
      control.requestFocusInWindow();
    }
  }


    /*
     * Builds the Swing entry dialog in which one log record is typed, viewed and stepped through.
     * jbInit creates, sizes and places every label, field, combo box, check box and button into
     * fixed-width rows and a ten-tab pane. Little behaviour lives in jbInit itself: each input gets
     * anonymous listeners that forward its key, focus, action or change events to a handler named
     * after the component and the event. jbInit also sets an explicit Tab order between fields and
     * reads the static isContestMode flag while doing so. Its last step calls myInit, which therefore
     * sees the finished component tree with all listeners attached.
     */


    /**
     * Works in broad stages: configure each component (text, size, font, listeners, Tab
     * successor), attach components to their row panels and tabs, then call myInit. Settings made
     * on a layout object after a panel has taken it still apply, because the panel keeps a
     * reference to that same object and lays out only when validated. The method is declared to
     * throw Exception, so its caller must catch or propagate it.
     */
    private void jbInit() throws Exception {
        this.setTitle("jLog Entry");
        // Runs first so that emptyBorder is set before the QSL message scroll panes use it near the
        // end of jbInit.
        emptyBorder = BorderFactory.createEmptyBorder();
        entryPanel.setLayout(entryLayout);
        // setRequestFocusEnabled(false) is a hint that a mouse click should not move focus to the
        // component. It is applied to panels and labels throughout, and also to some radio
        // buttons, buttons and combo boxes, so clicking them leaves focus in the field being
        // edited while keyboard traversal can still reach them.
        buttonPanel.setRequestFocusEnabled(false);
        buttonPanel.setLayout(buttonLayout);
        // Only the height matters here. In the SOUTH region of entryPanel's BorderLayout the panel
        // is stretched to the full width. With the vertical gap of 3 that buttonLayout gets
        // further down, a row of 27-high buttons needs 3 + 27 + 3 = 33 pixels, which fits in the
        // 35 given.
        buttonPanel.setPreferredSize(new Dimension(20, 35));
        okButton.setText("OK");
        // Each KeyAdapter overrides only the events it forwards, and the rest stay empty. The OK
        // button forwards both press and release, so its handlers can act on either half of a
        // keystroke.
        okButton.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                okButton_keyReleased(e);
            }

            public void keyPressed(KeyEvent e) {
                okButton_keyPressed(e);
            }
        });
        // Focus gain on OK is forwarded too. Its handler therefore runs whenever OK becomes
        // focused, including by Tab from countyComboBox or from mainTabbedPane, since both name OK
        // as their successor.
        okButton.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                okButton_focusGained(e);
            }
        });
        okButton.setPreferredSize(new Dimension(90, 27));
        // setNextFocusableComponent builds the Tab chain by hand. The main chain runs callsign,
        // sent, received, name, QTH, remarks, RX power, the tab pane, OK, Cancel, Apply, Next,
        // Prev, grid, age and the Auto check box. A second chain runs date, time, end time, Start,
        // End, frequency, mode and power, then back to callsign. Changing one successor can cut
        // off every field after it in its chain.
        okButton.setNextFocusableComponent(cancelButton);
        mainPanel.setRequestFocusEnabled(false);
        mainPanel.setNextFocusableComponent(callsignTextField);
        cancelButton.setText("Cancel");
        // Cancel forwards key press and release, like OK, but no focus events. It hands Tab to
        // Apply.
        cancelButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                cancelButton_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
                cancelButton_keyReleased(e);
            }
        });
        cancelButton.setNextFocusableComponent(applyButton);
        cancelButton.setPreferredSize(new Dimension(90, 27));
        dateTimeLabel.setText("Date/Time");
        dateTimeLabel.setPreferredSize(new Dimension(91, 17));
        dateTimeLabel.setRequestFocusEnabled(false);
        frqLabel.setText("Frequency");
        frqLabel.setPreferredSize(new Dimension(91, 17));
        frqLabel.setRequestFocusEnabled(false);
        modeLabel.setText("Mode");
        modeLabel.setPreferredSize(new Dimension(91, 17));
        modeLabel.setRequestFocusEnabled(false);
        // The mode combo forwards typed, pressed and released keys to separate handlers. Typed
        // events carry the character, while pressed and released events carry the key code, so the
        // three handlers see different information about the same keystroke.
        modeComboBox.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                modeComboBox_keyTyped(e);
            }
            public void keyPressed(KeyEvent e) {
                modeComboBox_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
            	modeComboBox_keyReleased(e);
            }
        });

        // The time and date fields forward typed and released keys, and the date field also
        // forwards pressed keys. Their focus listeners are attached further down; all of them are
        // active once jbInit returns.
        timeTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                timeTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	timeTextField_keyReleased(e);
            }
        });
        dateTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                dateTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
                dateTextField_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
            	dateTextField_keyReleased(e);
            }
        });
        ssbRadioButton.setRequestFocusEnabled(false);
        ssbRadioButton.setPreferredSize(new Dimension(62, 23));
        // The caption comes from Profile slots 1 to 4, in the order of the ssb, cw, rtty and pkt
        // buttons. The text shown need not match the field name, but the handler tied to each
        // button follows the field, not the caption.
        ssbRadioButton.setText(Profile.getModeButton(1));
        // Util.smallerFont is shared by many small controls in this dialog, so changing that one
        // font resizes all of them at once.
        ssbRadioButton.setFont(Util.smallerFont);
        ssbRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ssbRadioButton_actionPerformed(e);
            }
        });
        cwRadioButton.setRequestFocusEnabled(false);
        cwRadioButton.setPreferredSize(new Dimension(62, 23));
        cwRadioButton.setText(Profile.getModeButton(2));
        cwRadioButton.setFont(Util.smallerFont);
        cwRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cwRadioButton_actionPerformed(e);
            }
        });
        rttyRadioButton.setRequestFocusEnabled(false);
        rttyRadioButton.setText(Profile.getModeButton(3));
        rttyRadioButton.setFont(Util.smallerFont);
        rttyRadioButton.setPreferredSize(new Dimension(64, 23));
        rttyRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rttyRadioButton_actionPerformed(e);
            }
        });
        pktRadioButton.setRequestFocusEnabled(false);
        pktRadioButton.setText(Profile.getModeButton(4));
        pktRadioButton.setFont(Util.smallerFont);
        pktRadioButton.setPreferredSize(new Dimension(60, 23));
        pktRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pktRadioButton_actionPerformed(e);
            }
        });

        endTimeTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
                endTimeTextField_keyTyped(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				endTimeTextField_keyReleased(e);
			}
        });
        powerLabel.setText("Power");
        powerLabel.setPreferredSize(new Dimension(91, 17));
        powerLabel.setRequestFocusEnabled(false);
        // Power closes the upper chain by sending Tab back to callsignTextField. A user starting
        // at the date field therefore reaches the callsign right after entering the power.
        pwrTextField.setNextFocusableComponent(callsignTextField);
        pwrTextField.setPreferredSize(new Dimension(59, 27));
        pwrTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                pwrTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
                pwrTextField_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
            	pwrTextField_keyReleased(e);
            }
        });
        toLabel.setText("to");
        toLabel.setPreferredSize(new Dimension(16, 15));
        toLabel.setRequestFocusEnabled(false);
        toLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The Low and High buttons carry fixed texts and forward clicks to their own handlers.
        // jbInit puts none of the radio buttons into a ButtonGroup, so any mutual exclusion
        // between them has to come from their handlers or from myInit.
        lowPwrRadioButton.setRequestFocusEnabled(false);
        lowPwrRadioButton.setPreferredSize(new Dimension(60, 23));
        lowPwrRadioButton.setText("Low");
        lowPwrRadioButton.setFont(Util.smallerFont);
        lowPwrRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                lowPwrRadioButton_actionPerformed(e);
            }
        });
        highPwrRadioButton.setRequestFocusEnabled(false);
        highPwrRadioButton.setPreferredSize(new Dimension(63, 23));
        highPwrRadioButton.setText("High");
        highPwrRadioButton.setFont(Util.smallerFont);
        highPwrRadioButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                highPwrRadioButton_actionPerformed(e);
            }
        });
        // Start and End forward both key presses and clicks. Because of
        // setRequestFocusEnabled(false), a mouse click fires the action without taking focus from
        // the field being edited, while Tab from endTimeTextField still lands on Start.
        startTimeButton.setText("Start");
        startTimeButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                startTimeButton_keyPressed(e);
            }
        });
        startTimeButton.setFont(Util.smallerFont);
        startTimeButton.setNextFocusableComponent(endTimeButton);
        startTimeButton.setPreferredSize(new Dimension(77, 27));
        startTimeButton.setRequestFocusEnabled(false);
        startTimeButton.setToolTipText("Set to current date/time");
        startTimeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startTimeButton_actionPerformed(e);
            }
        });
        endTimeButton.setText("End");
        endTimeButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                endTimeButton_keyPressed(e);
            }
        });
        endTimeButton.setFont(Util.smallerFont);
        // End hands Tab to frqComboBox, which links the time row to the frequency and mode rows of
        // the upper chain.
        endTimeButton.setNextFocusableComponent(frqComboBox);
        endTimeButton.setPreferredSize(new Dimension(77, 27));
        endTimeButton.setRequestFocusEnabled(false);
        endTimeButton.setToolTipText("Set to current time");
        // Right-aligned within its 56-pixel width, so the short caption sits against confComboBox,
        // which follows it in the power row.
        opLocLabel.setPreferredSize(new Dimension(56, 17));
        opLocLabel.setRequestFocusEnabled(false);
        opLocLabel.setToolTipText("Location/(Operator)");
        opLocLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        opLocLabel.setText("Loc.");
        // The End button's action listener is registered here, after opLocLabel is configured.
        // Order matters only among listeners on the same component, so where this call sits among
        // other components' setup changes nothing.
        endTimeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                endTimeButton_actionPerformed(e);
            }
        });
        // A horizontal gap of zero, and the zero vertical gap set further down, pack mainPanel's
        // row panels tightly together. Each row keeps its own inner gaps through its own layout.
        mainPanel.setLayout(mainLayout);
        mainLayout.setHgap(0);
        callsignLabel.setText("Callsign");
        callsignLabel.setPreferredSize(new Dimension(91, 17));
        callsignLabel.setRequestFocusEnabled(false);
        // Only the callsign field uses Util.largestFontBold, and it is 29 high instead of 27. With
        // a vertical gap of 1 above and below, its row callsignPanel needs 1 + 29 + 1 = 31 pixels,
        // inside the row's 32.
        callsignTextField.setFont(Util.largestFontBold);
        callsignTextField.setNextFocusableComponent(sentTextField);
        callsignTextField.setPreferredSize(new Dimension(165, 29));
        // Focus loss and gain on the callsign are both forwarded. Leaving the field by Tab or by a
        // click elsewhere runs its focusLost handler before the next component's focusGained
        // handler, since lost focus is delivered first.
        callsignTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                callsignTextField_focusLost(e);
            }

            public void focusGained(FocusEvent e) {
                callsignTextField_focusGained(e);
            }
        });
        // All three key events are forwarded, so the callsign handlers can act on each character
        // typed as well as on key codes at press and release.
        callsignTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                callsignTextField_keyTyped(e);
            }

            public void keyReleased(KeyEvent e) {
                callsignTextField_keyReleased(e);
            }

            public void keyPressed(KeyEvent e) {
                callsignTextField_keyPressed(e);
            }
        });

        // The sent and received labels are 103 wide, against 91 for the other main-row labels. The
        // report fields in sentPanel and receivedPanel therefore start a little further right than the
        // name and QTH fields.
        sentLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sentLabel.setText("Sent RS(T) / dB");
        sentLabel.setPreferredSize(new Dimension(103, 17));
        sentLabel.setRequestFocusEnabled(false);
        recvLabel.setHorizontalAlignment(SwingConstants.CENTER);
        recvLabel.setText("Rcvd RS(T) / dB");
        recvLabel.setPreferredSize(new Dimension(103, 17));
        recvLabel.setRequestFocusEnabled(false);
        nameLabel.setText("Name");
        nameLabel.setPreferredSize(new Dimension(91, 17));
        nameLabel.setRequestFocusEnabled(false);
        qthLabel.setText("QTH");
        qthLabel.setPreferredSize(new Dimension(91, 17));
        qthLabel.setRequestFocusEnabled(false);
        remarksLabel.setText("Remarks");
        remarksLabel.setPreferredSize(new Dimension(91, 17));
        remarksLabel.setRequestFocusEnabled(false);
        sentTextField.setNextFocusableComponent(recvTextField);
        sentTextField.setPreferredSize(new Dimension(100, 27));
        // Focus gain on the sent report is forwarded. Because callsign's Tab successor is
        // sentTextField, leaving the callsign by Tab runs the callsign focusLost handler and then
        // this one.
        sentTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                sentTextField_focusGained(e);
            }
        });
        sentTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	sentTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	sentTextField_keyReleased(e);
            }

            public void keyPressed(KeyEvent e) {
            	sentTextField_keyPressed(e);
            }
        });
        if (isContestMode) {
        	recvTextField.setNextFocusableComponent(seqRxTextField);
        } else {
            recvTextField.setNextFocusableComponent(nameTextField);
        }
        recvTextField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                recvTextField_focusGained(e);
            }
        });
        recvTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	recvTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	recvTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	recvTextField_keyPressed(e);
            }
        });
        // Name passes Tab to QTH, and QTH passes it to remarks, keeping the personal details in
        // reading order in the main chain.
        nameTextField.setNextFocusableComponent(qthTextField);
        nameTextField.setPreferredSize(new Dimension(165, 27));
        nameTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	nameTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	nameTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	nameTextField_keyPressed(e);
            }
        });
        qthTextField.setNextFocusableComponent(remarksTextField);
        qthTextField.setPreferredSize(new Dimension(165, 27));
        qthTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	qthTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	qthTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	qthTextField_keyPressed(e);
            }
        });
        // Remarks hands Tab to rxPwrTextField, which hands it to mainTabbedPane and then to OK.
        // The tab pane therefore sits between the typed fields and the buttons in the chain.
        remarksTextField.setNextFocusableComponent(rxPwrTextField);
        // At 428 wide this is the widest text field in the main rows. With the 91-wide label and
        // remarksPanel's gap of 3, the row needs 3 + 91 + 3 + 428 + 3 = 528 pixels, inside the row's
        // 533.
        remarksTextField.setPreferredSize(new Dimension(428, 27));
        remarksTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	remarksTextField_keyTyped(e);
            }
            public void keyReleased(KeyEvent e) {
            	remarksTextField_keyReleased(e);
            }
            public void keyPressed(KeyEvent e) {
            	remarksTextField_keyPressed(e);
            }
        });
        // Apply continues the button part of the chain to Next and Prev, then to gridTextField, so
        // after the buttons Tab cycles back into the record.
        applyButton.setNextFocusableComponent(nextButton);
        applyButton.setPreferredSize(new Dimension(90, 27));
        applyButton.setText("Apply");
        applyButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	applyButton_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	applyButton_keyReleased(e);
            }
        });
        // Unlike OK, Apply forwards both focus gain and focus loss, so its handlers can react both
        // when the button is entered and when it is left.
        applyButton.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
            	applyButton_focusGained(e);
            }

            public void focusLost(FocusEvent e) {
            	applyButton_focusLost(e);
            }
        });
        // The received and sent sequence fields forward all three key events, like the report
        // fields they sit beside.
        seqRxTextField.addKeyListener(new KeyAdapter() {
		public void keyTyped(KeyEvent e) {
		    	seqRxTextField_keyTyped(e);
		}

		public void keyReleased(KeyEvent e) {
		    	seqRxTextField_keyReleased(e);
		}

		public void keyPressed(KeyEvent e) {
		    	seqRxTextField_keyPressed(e);
		}
        });
        seqTxTextField.addKeyListener(new KeyAdapter() {
		public void keyTyped(KeyEvent e) {
		    	seqTxTextField_keyTyped(e);
		}

		public void keyReleased(KeyEvent e) {
		    	seqTxTextField_keyReleased(e);
		}

		public void keyPressed(KeyEvent e) {
		    	seqTxTextField_keyPressed(e);
		}
        });
        // seqTxTextField sends Tab on to recvTextField, and seqRxTextField sends it to Apply.
        // These fields join a chain only when some other field names them as its successor.
        seqTxTextField.setNextFocusableComponent(recvTextField);
        seqTxTextField.setPreferredSize(new Dimension(80, 27));
        seqRxTextField.setNextFocusableComponent(applyButton);
        seqRxTextField.setPreferredSize(new Dimension(80, 27));
        // 539 by 565 is the preferred size of the whole entry area. The WEST spacer westSpacerPanel takes
        // 3 of the 539 pixels, leaving 536 for mainPanel. That is why the row panels are 528 to
        // 535 wide and the tab pane is exactly 536.
        entryPanel.setNextFocusableComponent(callsignTextField);
        entryPanel.setPreferredSize(new Dimension(539, 565));
        entryPanel.setRequestFocusEnabled(false);
        // Each row panel has its own FlowLayout instance. If rows shared one instance, changing a
        // gap for one row would also move the others.
        dateTimePanel.setPreferredSize(new Dimension(528, 30));
        dateTimePanel.setRequestFocusEnabled(false);
        dateTimePanel.setLayout(dateTimeLayout);
        dateTimeLayout.setHgap(3);
        dateTimeLayout.setVgap(2);
        frequencyPanel.setPreferredSize(new Dimension(533, 29));
        frequencyPanel.setRequestFocusEnabled(false);
        frequencyPanel.setLayout(frequencyLayout);
        frequencyLayout.setHgap(2);
        frequencyLayout.setVgap(1);
        modePanel.setPreferredSize(new Dimension(535, 29));
        modePanel.setRequestFocusEnabled(false);
        modePanel.setLayout(modeLayout);
        modeLayout.setHgap(2);
        modeLayout.setVgap(1);
        powerPanel.setPreferredSize(new Dimension(533, 29));
        powerPanel.setRequestFocusEnabled(false);
        powerPanel.setLayout(powerLayout);
        powerLayout.setHgap(3);
        powerLayout.setVgap(1);
        callsignPanel.setNextFocusableComponent(callsignTextField);
        callsignPanel.setPreferredSize(new Dimension(533, 32));
        callsignPanel.setLayout(callsignLayout);
        callsignLayout.setHgap(3);
        callsignLayout.setVgap(1);
        sentPanel.setPreferredSize(new Dimension(533, 28));
        sentPanel.setRequestFocusEnabled(false);
        sentPanel.setLayout(sentLayout);
        sentLayout.setHgap(1);
        sentLayout.setVgap(1);
        receivedPanel.setPreferredSize(new Dimension(533, 28));
        receivedPanel.setRequestFocusEnabled(false);
        receivedPanel.setLayout(receivedLayout);
        receivedLayout.setHgap(1);
        receivedLayout.setVgap(1);
        namePanel.setPreferredSize(new Dimension(533, 28));
        namePanel.setRequestFocusEnabled(false);
        namePanel.setLayout(nameLayout);
        nameLayout.setHgap(3);
        nameLayout.setVgap(1);
        qthPanel.setPreferredSize(new Dimension(533, 28));
        qthPanel.setRequestFocusEnabled(false);
        qthPanel.setLayout(qthLayout);
        qthLayout.setHgap(3);
        qthLayout.setVgap(1);
        remarksPanel.setPreferredSize(new Dimension(533, 28));
        remarksPanel.setRequestFocusEnabled(false);
        remarksPanel.setLayout(remarksLayout);
        remarksLayout.setHgap(3);
        remarksLayout.setVgap(1);
        recvTextField.setNextFocusableComponent(nameTextField);
        recvTextField.setPreferredSize(new Dimension(100, 27));
        confComboBox.setPreferredSize(new Dimension(110, 27));
        modeComboBox.setAutoscrolls(true);
        modeComboBox.setNextFocusableComponent(pwrTextField);
        modeComboBox.setPreferredSize(new Dimension(122, 27));
        // 22 visible rows let a long mode list open without scrolling. The frequency list shows 15
        // rows, and the state and contest lists show 6.
        modeComboBox.setMaximumRowCount(22);
        // Choosing a mode fires this action in addition to the key listeners above, so a mode
        // change made with the mouse also reaches modeComboBox_actionPerformed.
        modeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                modeComboBox_actionPerformed(e);
            }
        });

        frqComboBox.setNextFocusableComponent(modeComboBox);
        frqComboBox.setPreferredSize(new Dimension(122, 27));
        frqComboBox.setToolTipText("Frequency (Band)");
        frqComboBox.setMaximumRowCount(15);
        // Two separate KeyAdapters are registered on frqComboBox. The first forwards press and
        // release, and the second forwards typed keys. Both stay attached and both receive every
        // key event, so together they cover all three kinds.
        frqComboBox.addKeyListener(new KeyAdapter() {
	        public void keyPressed(KeyEvent e) {
	            frqComboBox_keyPressed(e);
	        }
	        public void keyReleased(KeyEvent e) {
	        	frqComboBox_keyReleased(e);
	        }
        });
        frqComboBox.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                frqComboBox_keyTyped(e);
            }
        });
        // Action events from the frequency combo, fired whenever its selection changes, go to
        // frqComboBox_actionPerformed.
        frqComboBox.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    	frqComboBox_actionPerformed(e);
		}
        });
        // Date, time and end time start the upper chain. Focus gain and loss on all three are
        // forwarded, so their handlers run in turn as the user tabs along the row.
        dateTextField.setNextFocusableComponent(timeTextField);
        dateTextField.setPreferredSize(new Dimension(100, 27));
        dateTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				dateTextField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				dateTextField_focusLost(e);
			}
        });

        timeTextField.setNextFocusableComponent(endTimeTextField);
        timeTextField.setPreferredSize(new Dimension(73, 27));
        timeTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				timeTextField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				timeTextField_focusLost(e);
			}
        });
        // End time hands Tab to the Start button, which passes it to End and then to the frequency
        // combo.
        endTimeTextField.setNextFocusableComponent(startTimeButton);
        endTimeTextField.setPreferredSize(new Dimension(73, 27));
        endTimeTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				endTimeTextField_focusGained(e);
			}

			@Override
			public void focusLost(FocusEvent e) {
				endTimeTextField_focusLost(e);
			}
        });

        // All row layouts are switched to left alignment here, after the panels have taken them.
        // Rows whose components do not fill the width line up at the left edge instead of being
        // centred, which is FlowLayout's default.
        receivedLayout.setAlignment(FlowLayout.LEFT);
        remarksLayout.setAlignment(FlowLayout.LEFT);
        qthLayout.setAlignment(FlowLayout.LEFT);
        nameLayout.setAlignment(FlowLayout.LEFT);
        sentLayout.setAlignment(FlowLayout.LEFT);
        callsignLayout.setAlignment(FlowLayout.LEFT);
        powerLayout.setAlignment(FlowLayout.LEFT);
        modeLayout.setAlignment(FlowLayout.LEFT);
        frequencyLayout.setAlignment(FlowLayout.LEFT);
        dateTimeLayout.setAlignment(FlowLayout.LEFT);
        mainLayout.setAlignment(FlowLayout.LEFT);
        mainLayout.setVgap(0);
        rxPwrPanel.setPreferredSize(new Dimension(533, 28));
        rxPwrPanel.setRequestFocusEnabled(false);
        rxPwrPanel.setLayout(rxPwrLayout);
        qrpSpacerPanel.setPreferredSize(new Dimension(20, 10));

        rxPwrLayout.setHgap(3);
        rxPwrLayout.setVgap(1);
        statePanel.setPreferredSize(new Dimension(430, 29));
        statePanel.setRequestFocusEnabled(false);
        stateLayout.setVgap(1);
        statePanel.setLayout(stateLayout);
        // The subdivision labels carry the generic texts Primary and Secondary, and the tooltips
        // on the combos and panels give the examples.
        stateProvinceLabel.setPreferredSize(new Dimension(130, 17));
        stateProvinceLabel.setRequestFocusEnabled(false);
        stateProvinceLabel.setText("Primary");
        stateLayout.setAlignment(FlowLayout.LEFT);
        rxPwrLabel.setPreferredSize(new Dimension(91, 17));
        rxPwrLabel.setRequestFocusEnabled(false);
        rxPwrLabel.setText("RX Power");
        rxPwrLayout.setAlignment(FlowLayout.LEFT);
        rxPwrTextField.setNextFocusableComponent(mainTabbedPane);
        // A Font built from a family name the system lacks falls back to a default family, so the
        // tabs still render where Lucida Grande is absent. A style of 0 is Font.PLAIN.
        mainTabbedPane.setFont(new Font("Lucida Grande", 0, 12));
        // 1 is JTabbedPane.SCROLL_TAB_LAYOUT. The ten tabs therefore stay on one row with scroll
        // arrows instead of wrapping onto several rows and shrinking the content area.
        mainTabbedPane.setTabLayoutPolicy(1);
        mainTabbedPane.setPreferredSize(new Dimension(536, 212));

        rxPwrTextField.setPreferredSize(new Dimension(50, 27));
        // RX power forwards all three key events. It is the last text field in the main chain
        // before the tab pane.
        rxPwrTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
            	rxPwrTextField_keyReleased(e);
            }

            public void keyTyped(KeyEvent e) {
                rxPwrTextField_keyTyped(e);
            }

            public void keyPressed(KeyEvent e) {
            	rxPwrTextField_keyPressed(e);
            }
        });
        // The state combo hands Tab to the county combo, and the county combo hands it to OK.
        // Tabbing from qslViaTextField therefore runs through the two subdivision choices on the
        // Subd. tab and on to the buttons.
        stateProvinceComboBox.setNextFocusableComponent(countyComboBox);
        stateProvinceComboBox.setPreferredSize(new Dimension(250, 27));
        stateProvinceComboBox.setRequestFocusEnabled(false);
        stateProvinceComboBox.setToolTipText("US State, Canadian Province, etc.");
        stateProvinceComboBox.setMaximumRowCount(6);
        stateProvinceComboBox.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                stateProvinceComboBox_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	stateProvinceComboBox_keyReleased(e);
            }
        });
        // Choosing a state fires stateProvinceComboBox_actionPerformed, and the county combo below
        // has its own action handler. JComboBox also fires action events when the selection is set
        // from code, so filling or selecting these combos programmatically runs their handlers
        // too.
        stateProvinceComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stateProvinceComboBox_actionPerformed(e);
            }
        });
        countyPanel.setToolTipText("Secondary Administrative domain (e.g. US County)");
        countyPanel.setPreferredSize(new Dimension(430, 29));
        countyPanel.setRequestFocusEnabled(false);
        countyLayout.setVgap(1);
        countyPanel.setLayout(countyLayout);
        countyLabel.setPreferredSize(new Dimension(130, 17));
        countyLabel.setRequestFocusEnabled(false);
        countyLabel.setText("Secondary");
        countyLayout.setAlignment(FlowLayout.LEFT);
        // The county combo is the last subdivision stop before OK in the Tab chain.
        countyComboBox.setNextFocusableComponent(okButton);
        countyComboBox.setPreferredSize(new Dimension(315, 27));
        countyComboBox.setRequestFocusEnabled(false);
        countyComboBox.setToolTipText("Secondary Administrative domain (e.g. US County)");
        countyComboBox.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                countyComboBox_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	countyComboBox_keyReleased(e);
            }
        });
        countyComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                countyComboBox_actionPerformed(e);
            }
        });

        // Listeners for usacaComboBox are attached here, but the combo is sized and placed on
        // usacaPanel much later. Listeners do not depend on the component being inside a container,
        // so splitting the setup this way changes nothing at run time.
        usacaComboBox.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	usacaComboBox_keyPressed(e);
            }
            public void keyReleased(KeyEvent e) {
            	usacaComboBox_keyReleased(e);
            }
        });
        usacaComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                usacaComboBox_actionPerformed(e);
            }
        });
        // The three quick frequency buttons carry the fixed texts 14, 21 and 28, and each forwards
        // clicks to its own action handler.
        frqRadioButton1.setPreferredSize(new Dimension(62, 25));
        frqRadioButton1.setText("14");
        frqRadioButton1.setFont(Util.smallerFont);
        frqRadioButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frqRadioButton1_actionPerformed(e);
            }
        });
        frqRadioButton2.setPreferredSize(new Dimension(62, 25));
        frqRadioButton2.setText("21");
        frqRadioButton2.setFont(Util.smallerFont);
        frqRadioButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frqRadioButton2_actionPerformed(e);
            }
        });
        // frqRadioButton3 gets its preferred size later, next to the On Top setup, at 64 by 25.
        // That makes it two pixels wider than the other two frequency buttons.
        frqRadioButton3.setText("28");
        frqRadioButton3.setFont(Util.smallerFont);
        frqRadioButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frqRadioButton3_actionPerformed(e);
            }
        });
        // Next and Prev forward key presses to their handlers. Next hands Tab to Prev, and Prev
        // hands it to gridTextField.
        nextButton.setFont(Util.smallerFont);
        nextButton.setNextFocusableComponent(prevButton);
        nextButton.setPreferredSize(new Dimension(70, 27));
        nextButton.setToolTipText("Display the next entry");
        nextButton.setText("Next");
        nextButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                nextButton_keyPressed(e);
            }
        });
        prevButton.setFont(Util.smallerFont);
        prevButton.setNextFocusableComponent(gridTextField);
        prevButton.setPreferredSize(new Dimension(70, 27));
        prevButton.setToolTipText("Display the previous entry");
        prevButton.setText("Prev");
        prevButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                prevButton_keyPressed(e);
            }
        });
        ageLabel.setPreferredSize(new Dimension(51, 17));
        ageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        ageLabel.setText("Age");
        ageTextField.setPreferredSize(new Dimension(35, 27));
        ageTextField.addKeyListener(new KeyAdapter() {
	        public void keyTyped(KeyEvent e) {
                ageTextField_keyTyped(e);
            }
        });
        gridLabel.setPreferredSize(new Dimension(55, 23));
        gridLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        gridLabel.setText("Grid");
        gridTextField.setNextFocusableComponent(ageTextField);
        gridTextField.setPreferredSize(new Dimension(91, 27));
        // Grid forwards focus loss and typed keys. Leaving it by Tab moves focus to ageTextField,
        // whose successor is the Auto check box.
        gridTextField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				gridTextField_focusLost(e);
			}
        });
        gridTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				gridTextField_keyTyped(e);
			}

        });
        // A 3-wide spacer placed WEST of mainPanel. Its width is what leaves 536 of the 539-wide
        // entry panel for the rows.
        westSpacerPanel.setPreferredSize(new Dimension(3, 10));
        mainTabbedPane.setNextFocusableComponent(okButton);
        // The UD tab gets four rows, each with two label and field pairs, plus the titled
        // Non-standard fields group. The first three rows are built here, and the fourth row and
        // the group are built near the end of jbInit. Their add order decides the order in which
        // they appear.
        FlowLayout fl_userDefTabPanel = new FlowLayout();
        fl_userDefTabPanel.setAlignment(FlowLayout.LEFT);
        fl_userDefTabPanel.setVgap(0);
        userDefTabPanel.setToolTipText("User Defined");
        userDefTabPanel.setLayout(fl_userDefTabPanel);
        userDefTabPanel.add(userDef12Panel);
        FlowLayout userDef12Layout = new FlowLayout();
        userDef12Layout.setVgap(1);
        userDef12Layout.setAlignment(FlowLayout.LEFT);
        userDef12Panel.setLayout(userDef12Layout);
        userDef12Panel.setPreferredSize(new Dimension(505, 29));
        // FlowLayout ignores constraints, so adding with a null constraint is the same as a plain
        // add. The same form appears throughout jbInit.
        userDef12Panel.add(userDefLabel1, null);
        userDefLabel1.setPreferredSize(new Dimension(105, 17));
        userDefLabel1.setText("UserDef #1");
        userDef12Panel.add(userDefTextField1, null);
        userDefTextField1.setPreferredSize(new Dimension(147, 27));
        userDefTextField1.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField1_keyTyped(e);
			}

        });
        userDef12Panel.add(userDefLabel2, null);
        userDefLabel2.setPreferredSize(new Dimension(85, 17));
        // The second label in each user-defined row is right-aligned and narrower, 85 against 105,
        // so it sits close to the field it names.
        userDefLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel2.setText("UserDef #2");
        userDef12Panel.add(userDefTextField2, null);
        userDefTextField2.setPreferredSize(new Dimension(147, 27));
        userDefTextField2.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField2_keyTyped(e);
			}

        });
        userDefTabPanel.add(userDef34Panel);
        FlowLayout userDef34Layout = new FlowLayout();
        userDef34Layout.setVgap(1);
        userDef34Layout.setAlignment(FlowLayout.LEFT);
        userDef34Panel.setLayout(userDef34Layout);
        userDef34Panel.setPreferredSize(new Dimension(505, 29));
        userDef34Panel.add(userDefLabel3, null);
        userDefLabel3.setPreferredSize(new Dimension(105, 17));
        userDefLabel3.setText("UserDef #3");
        userDef34Panel.add(userDefTextField3, null);
        userDefTextField3.setPreferredSize(new Dimension(147, 27));
        userDefTextField3.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField3_keyTyped(e);
			}

        });
        userDef34Panel.add(userDefLabel4, null);
        userDefLabel4.setPreferredSize(new Dimension(85, 17));
        userDefLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel4.setText("UserDef #4");
        userDef34Panel.add(userDefTextField4, null);
        userDefTextField4.setPreferredSize(new Dimension(147, 27));
        userDefTextField4.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField4_keyTyped(e);
			}

        });
        userDefTabPanel.add(userDef56Panel);
        FlowLayout userDef56Layout = new FlowLayout();
        userDef56Layout.setVgap(1);
        userDef56Layout.setAlignment(FlowLayout.LEFT);
        userDef56Panel.setLayout(userDef56Layout);
        userDef56Panel.setPreferredSize(new Dimension(505, 29));
        userDef56Panel.add(userDefLabel5, null);
        userDefLabel5.setPreferredSize(new Dimension(105, 17));
        userDefLabel5.setText("UserDef #5");
        userDef56Panel.add(userDefTextField5, null);
        userDefTextField5.setPreferredSize(new Dimension(147, 27));
        userDefTextField5.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField5_keyTyped(e);
			}

        });
        userDef56Panel.add(userDefLabel6, null);
        userDefLabel6.setPreferredSize(new Dimension(85, 17));
        userDefLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel6.setText("UserDef #6");
        userDef56Panel.add(userDefTextField6, null);
        userDefTextField6.setPreferredSize(new Dimension(147, 27));
        userDefTextField6.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField6_keyTyped(e);
			}

        });
        // The contest tab takes rows contestIdPanel, creditPanel, checkClassPanel and precedencePanel in that add order.
        // Each row's own FlowLayout keeps a gap of 3 and left alignment.
        VerticalFlowLayout vfl_contestTabPanel = new VerticalFlowLayout();
        vfl_contestTabPanel.setVgap(1);
        contestTabPanel.setLayout(vfl_contestTabPanel);
        contestTabPanel.add(contestIdPanel);
        FlowLayout contestIdLayout = new FlowLayout();
        contestIdLayout.setHgap(3);
        contestIdLayout.setVgap(1);
        contestIdLayout.setAlignment(FlowLayout.LEFT);
        contestIdPanel.setLayout(contestIdLayout);
        contestIdPanel.add(contestIdLabel, null);
        contestIdLabel.setPreferredSize(new Dimension(121, 17));
        contestIdLabel.setText("Contest ID");
        contestIdPanel.add(contestIdComboBox, null);
        contestIdComboBox.setPreferredSize(new Dimension(150, 27));
        contestIdComboBox.setMaximumRowCount(6);
        // Choosing a contest ID fires contestIdComboBox_actionPerformed, and so does setting the
        // selection from code.
        contestIdComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                contestIdComboBox_actionPerformed(e);
            }
        });
        contestIdPanel.add(tenTenLabel, null);
        tenTenLabel.setPreferredSize(new Dimension(95, 17));
        tenTenLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        tenTenLabel.setText("10-10");
        contestIdPanel.add(tenTenTextField, null);
        tenTenTextField.setToolTipText("10-10 number");
        tenTenTextField.setPreferredSize(new Dimension(70, 27));
        tenTenTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				tenTenTextField_keyTyped(e);
			}

        });
        contestTabPanel.add(creditPanel);
        FlowLayout creditLayout = new FlowLayout();
        creditLayout.setHgap(3);
        creditLayout.setAlignment(FlowLayout.LEFT);
        creditLayout.setVgap(1);
        creditPanel.setLayout(creditLayout);
        creditPanel.add(creditSubmittedLabel);
        creditSubmittedLabel.setPreferredSize(new Dimension(121, 17));
        creditSubmittedLabel.setText("Credit Submitted");
        creditPanel.add(creditSubmittedTextField);
        creditSubmittedTextField.setPreferredSize(new Dimension(130, 27));
        creditSubmittedTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				creditSubmittedTextField_keyTyped(e);
			}

        });
        creditPanel.add(creditGrantedLabel);
        creditGrantedLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        creditGrantedLabel.setPreferredSize(new Dimension(115, 23));
        creditGrantedLabel.setText("Credit Granted");
        creditPanel.add(creditGrantedTextField);
        creditGrantedTextField.setPreferredSize(new Dimension(125, 27));
        creditGrantedTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				creditGrantedTextField_keyTyped(e);
			}

        });
        contestTabPanel.add(checkClassPanel);
        FlowLayout checkClassLayout = new FlowLayout();
        checkClassLayout.setHgap(3);
        checkClassLayout.setAlignment(FlowLayout.LEFT);
        checkClassLayout.setVgap(1);
        checkClassPanel.setLayout(checkClassLayout);
        checkClassPanel.add(checkLabel);
        checkLabel.setPreferredSize(new Dimension(121, 17));
        checkLabel.setText("Check");
        checkClassPanel.add(checkTextField);
        checkTextField.setPreferredSize(new Dimension(130, 27));
        checkTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				checkTextField_keyTyped(e);
			}

        });
        checkClassPanel.add(classLabel);
        classLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        classLabel.setPreferredSize(new Dimension(115, 17));
        classLabel.setText("Class");
        checkClassPanel.add(classTextField);
        classTextField.setPreferredSize(new Dimension(125, 27));
        classTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				classTextField_keyTyped(e);
			}

        });
        contestTabPanel.add(precedencePanel);
        FlowLayout precedenceLayout = new FlowLayout();
        precedenceLayout.setHgap(3);
        precedenceLayout.setAlignment(FlowLayout.LEFT);
        precedenceLayout.setVgap(1);
        precedencePanel.setLayout(precedenceLayout);
        precedencePanel.add(precedenceLabel);
        precedenceLabel.setPreferredSize(new Dimension(121, 17));
        precedenceLabel.setText("Precedence");
        precedencePanel.add(precedenceTextField);
        precedenceTextField.setPreferredSize(new Dimension(130, 27));
        precedenceTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				precedenceTextField_keyTyped(e);
			}

        });
        subdivTabPanel.setToolTipText("");
        subdivTabPanel.setLayout(vfl_subdivTabPanel);
        satModeComboBox.setMaximumRowCount(14);
        satModeComboBox.setPreferredSize(new Dimension(115, 27));
        satModeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                satModeComboBox_actionPerformed(e);
            }
        });
        satModeLabel.setPreferredSize(new Dimension(85, 17));
        satModeLabel.setText("SAT Mode");
        satNameTextField.setPreferredSize(new Dimension(115, 27));
        // Most tab fields, like the satellite name, forward only typed keys. Their handlers see
        // characters, not key codes or focus changes.
        satNameTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				satNameTextField_keyTyped(e);
			}

        });
        satNameLabel.setPreferredSize(new Dimension(85, 17));
        satNameLabel.setText("SAT Name");
        notesTabPanel.setToolTipText("");
        notesTabPanel.setPreferredSize(new Dimension(10, 10));
        notesTabPanel.setRequestFocusEnabled(false);
        vfl_notesTabPanel.setVgap(1);
        notesTabPanel.setLayout(vfl_notesTabPanel);
        propModeComboBox.setPreferredSize(new Dimension(115, 27));
        propModeComboBox.setToolTipText("Propagation mode");
        propModeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                propModeComboBox_actionPerformed(e);
            }
        });
        // QSL via hands Tab to the state combo on the Subd. tab. It forwards key press, release
        // and typed events, plus focus loss.
        qslViaTextField.setNextFocusableComponent(stateProvinceComboBox);
        qslViaTextField.setPreferredSize(new Dimension(91, 27));
        qslViaTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyPressed(KeyEvent e) {
				qslViaTextField_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				qslViaTextField_keyReleased(e);
			}

			@Override
			public void keyTyped(KeyEvent e) {
				qslViaTextField_keyTyped(e);
			}

        });
        qslViaTextField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				qslViaTextField_focusLost(e);
			}

        });
        // Right-aligned in 55 pixels, so the caption sits against qslViaTextField in the QTH row.
        qslViaLabel.setPreferredSize(new Dimension(55, 17));
        qslViaLabel.setRequestFocusEnabled(false);
        qslViaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        qslViaLabel.setText("QSL via");
        prefixLabel.setPreferredSize(new Dimension(50, 17));
        prefixLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        prefixLabel.setText("Prefix");
        prefixTextField.setPreferredSize(new Dimension(75, 27));
        prefixTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				prefixTextField_keyTyped(e);
			}

        });
        // A detailed frequency field beside the frequency combo. It forwards focus loss and typed
        // and pressed keys, so both editing the field and leaving it reach handlers.
        frequencyTextField.setFont(Util.smallerFont);
        frequencyTextField.setPreferredSize(new Dimension(108, 27));
        frequencyTextField.setToolTipText("Detailed frequency (MHz)");
        frequencyTextField.setEditable(true);
        frequencyTextField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				frequencyTextField_focusLost(e);
			}

        });
        frequencyTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				frequencyTextField_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				frequencyTextField_keyPressed(e);
			}

        });
        satTabPanel.setToolTipText("");
        satTabPanel.setLayout(vfl_satTabPanel);
        // Sets the vertical gap of buttonLayout, the layout buttonPanel took at the start of
        // jbInit. Because the panel keeps that same object, the gap applies there even though it
        // is set much later.
        buttonLayout.setVgap(3);
        rxFreqLabel.setPreferredSize(new Dimension(85, 17));
        rxFreqLabel.setText("RX Freq");
        rxFrqComboBox.setPreferredSize(new Dimension(115, 27));
        rxFrqComboBox.setToolTipText("Frequency (Band)");
        rxFrqComboBox.setMaximumRowCount(15);
        // The RX frequency combo on the SAT tab forwards selections to its own handler, separately
        // from the main frequency combo.
        rxFrqComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rxFrqComboBox_actionPerformed(e);
            }
        });
        // Zero margins let the QRP caption fit inside its 60-pixel width.
        qrpCheckBox.setPreferredSize(new Dimension(60, 25));
        qrpCheckBox.setMargin(new Insets(0, 0, 0, 0));
        qrpCheckBox.setText("QRP");
        qrpCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	qrpCheckBox_actionPerformed(e);
            }
        });
        swlCheckBox.setText("SWL");
        swlCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	swlCheckBox_actionPerformed(e);
            }
        });
        // The short caption Cpl. and its 29-pixel width keep the completion combo in the sent row,
        // whose components must fit in 533 pixels.
        completeLabel.setToolTipText("QSO Complete");
        completeLabel.setPreferredSize(new Dimension(29, 17));
        completeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        completeLabel.setText("Cpl.");
        completeComboBox.setPreferredSize(new Dimension(75, 27));
        completeComboBox.setToolTipText("QSO Complete? (Yes/No/Nil/?)");
        completeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                completeComboBox_actionPerformed(e);
            }
        });
        allStatesCheckBox.setToolTipText("Show all states");
        allStatesCheckBox.setText("All");
        allStatesCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                allStatesCheckBox_actionPerformed(e);
            }
        });
        // Both lookup buttons forward clicks and key presses, so they work by mouse or keyboard.
        // HamQTH uses Util.smallestFont so that its longer caption fits in 75 pixels.
        qrzLookupButton.setFont(Util.smallerFont);
        qrzLookupButton.setPreferredSize(new Dimension(71, 27));
        qrzLookupButton.setText("QRZ");
        qrzLookupButton.setToolTipText("QRZ");
        qrzLookupButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	qrzLookupButton_keyPressed(e);
            }
        });
        qrzLookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                qrzLookupButton_actionPerformed(e);
            }
        });
        hamqthLookupButton.setFont(Util.smallestFont);
        hamqthLookupButton.setPreferredSize(new Dimension(75, 27));
        hamqthLookupButton.setText("HamQTH");
        hamqthLookupButton.setToolTipText("HamQTH");
        hamqthLookupButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	hamqthLookupButton_keyPressed(e);
            }
        });
        hamqthLookupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                hamqthLookupButton_actionPerformed(e);
            }
        });
        refreshButton.setPreferredSize(new Dimension(58, 28));
        refreshButton.setText("Ref");
        refreshButton.setToolTipText("Refresh frequency and mode from Radio");
        refreshButton.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
            	refreshButton_keyPressed(e);
            }
        });
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshButton_actionPerformed(e);
            }
        });
        // Fixed-size empty panels used as spacers. dummyPanel pushes Prev and Next right in
        // rxPwrPanel, netSpacerPanel sits before the Net check box in the sent row, and swlSpacerPanel sits
        // before the SWL check box in the received row.
        dummyPanel.setPreferredSize(new Dimension(12, 10));
        netSpacerPanel.setPreferredSize(new Dimension(1, 10));
        netCheckBox.setText("Net");
        netCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                netCheckBox_actionPerformed(e);
            }
        });
        swlSpacerPanel.setPreferredSize(new Dimension(19, 10));
        vfl_subdivTabPanel.setVgap(2);
        antAzimuthLabel.setPreferredSize(new Dimension(85, 15));
        antAzimuthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        antAzimuthLabel.setText("Ant azimuth");
        antElevationLabel.setPreferredSize(new Dimension(85, 17));
        antElevationLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        antElevationLabel.setText("Ant Elev.");
        forceInitLabel.setPreferredSize(new Dimension(85, 17));
        forceInitLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        forceInitLabel.setText("Force init");
        antennaAzimutTextField.setPreferredSize(new Dimension(50, 27));
        antennaAzimutTextField.setToolTipText("Own Antenna Asimuth (degrees)");
        antennaAzimutTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				antennaAzimutTextField_keyTyped(e);
			}

        });
        antennaElevationTextField.setPreferredSize(new Dimension(50, 27));
        antennaElevationTextField.setToolTipText("Own Antenna Elevation (degrees)");
        antennaElevationTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				antennaElevationTextField_keyTyped(e);
			}

        });
        pingsLabel.setPreferredSize(new Dimension(85, 15));
        pingsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        pingsLabel.setText("Pings");
        burstsLabel.setPreferredSize(new Dimension(85, 17));
        burstsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        burstsLabel.setText("Bursts");
        maxBurstsLabel.setPreferredSize(new Dimension(85, 17));
        maxBurstsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        maxBurstsLabel.setText("Max. Bursts");
        pingsTextField.setPreferredSize(new Dimension(50, 27));
        pingsTextField.setToolTipText("Number of MS Pings heard");
        pingsTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				pingsTextField_keyTyped(e);
			}

        });
        burstsTextField.setPreferredSize(new Dimension(50, 27));
        burstsTextField.setToolTipText("Number of MS Bursts heard");
        burstsTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				burstsTextField_keyTyped(e);
			}

        });
        maxBurstsTextField.setPreferredSize(new Dimension(50, 27));
        maxBurstsTextField.setToolTipText("Max number of Bursts heard");
        maxBurstsTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				maxBurstsTextField_keyTyped(e);
			}

        });
        propModeLabel.setMaximumSize(new Dimension(75, 15));
        propModeLabel.setPreferredSize(new Dimension(85, 17));
        propModeLabel.setHorizontalAlignment(SwingConstants.LEADING);
        propModeLabel.setText("Prop Mode");
        msShowerTextField.setPreferredSize(new Dimension(50, 27));
        msShowerTextField.setToolTipText("Name of MS Shower in progress");
        msShowerTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				msShowerTextField_keyTyped(e);
			}

        });
        forceInitCheckBox.setToolTipText("New EME \"initial\"");
        msShowerLabel.setPreferredSize(new Dimension(85, 17));
        msShowerLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        msShowerLabel.setText("MS Shower");
        // A 410-wide header label that is the only content of subdivisionsPanel, the first row of the Subd.
        // tab.
        subdivisionsLabel.setPreferredSize(new Dimension(410, 17));
        subdivisionsLabel.setHorizontalAlignment(SwingConstants.LEADING);
        subdivisionsLabel.setText("Administrative subdivisions");
        submodeNoteLabel.setFont(Util.smallerFontBold);
        submodeNoteLabel.setPreferredSize(new Dimension(235, 15));
        submodeNoteLabel.setHorizontalAlignment(SwingConstants.LEFT);
        submodeNoteLabel.setText("Convert Submode to Mode and clear");
        fl_submodePanel.setVgap(3);
        fl_submodePanel.setAlignment(FlowLayout.LEFT);
        vfl_satTabPanel.setVgap(1);
        // The four SAT rows are 507 wide, narrower than the 536-wide tab pane, and use
        // rxFreqLayout to propModeLayout. The first row has a vertical gap of 2 and the others 1,
        // all with a horizontal gap of 2.
        rxFreqPanel.setPreferredSize(new Dimension(507, 28));
        rxFreqPanel.setLayout(rxFreqLayout);
        rxFreqLayout.setAlignment(FlowLayout.LEFT);
        rxFreqLayout.setAlignment(FlowLayout.LEFT);
        satModePanel.setPreferredSize(new Dimension(507, 28));
        satModePanel.setLayout(satModeLayout);
        satNamePanel.setPreferredSize(new Dimension(507, 28));
        satNamePanel.setLayout(satNameLayout);
        propModePanel.setPreferredSize(new Dimension(507, 28));
        propModePanel.setLayout(propModeLayout);
        rxFreqLayout.setAlignment(FlowLayout.LEFT);
        rxFreqLayout.setHgap(2);
        rxFreqLayout.setVgap(2);
        satModeLayout.setAlignment(FlowLayout.LEFT);
        satModeLayout.setHgap(2);
        satModeLayout.setVgap(1);
        satNameLayout.setAlignment(FlowLayout.LEFT);
        satNameLayout.setHgap(2);
        satNameLayout.setVgap(1);
        propModeLayout.setAlignment(FlowLayout.LEFT);
        propModeLayout.setHgap(2);
        propModeLayout.setVgap(1);
        subdivisionsLayout.setVgap(1);
        subdivisionsPanel.setLayout(subdivisionsLayout);
        subdivisionsLayout.setAlignment(FlowLayout.LEFT);
        onTopCheckBox.setPreferredSize(new Dimension(90, 23));
        onTopCheckBox.setToolTipText("Keep window On-Top (requires Java 5)");
        onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
        onTopCheckBox.setText("On Top");
        // The On Top check box forwards clicks to onTopCheckBox_actionPerformed. It is the last
        // control in buttonPanel.
        onTopCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onTopCheckBox_actionPerformed(e);
            }
        });

        // dummyLabel has no text and is 90 wide. Placed first in buttonPanel, it shifts OK, Cancel
        // and Apply right by about one button width.
        dummyLabel.setPreferredSize(new Dimension(90, 14));
        frqRadioButton3.setPreferredSize(new Dimension(64, 25));
        sfiLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        sfiLabel.setToolTipText("Solar Flux Index");
        sfiLabel.setPreferredSize(new Dimension(85, 17));
        sfiLabel.setText("SFI");
        sfiTextField.setPreferredSize(new Dimension(50, 27));
        sfiTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				sfiTextField_keyTyped(e);
			}

        });



        // Configuring individual components ends here and placing them begins. entryPanel goes
        // into the content pane, then each row and tab receives its children in the order they
        // should appear.
        this.getContentPane().add(entryPanel);

        // BorderLayout regions: the buttons along the bottom, the 3-wide spacer on the left, and
        // the stacked rows filling the centre.
        entryPanel.add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(dummyLabel);
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(applyButton, null);
        buttonPanel.add(onTopCheckBox);
        entryPanel.add(westSpacerPanel, BorderLayout.WEST);
        entryPanel.add(mainPanel, BorderLayout.CENTER);
        // mainPanel's rows in visual order are date and time, frequency, mode, power, callsign,
        // sent, received, name, QTH, remarks and RX power, with the tab pane last. FlowLayout puts
        // each row on its own line because, with 536 pixels available, no two rows of 528 or more
        // fit side by side.
        mainPanel.add(dateTimePanel, null);
        dateTimePanel.add(dateTimeLabel, null);
        dateTimePanel.add(dateTextField, null);
        dateTimePanel.add(timeTextField, null);
        dateTimePanel.add(toLabel, null);
        dateTimePanel.add(endTimeTextField, null);
        dateTimePanel.add(startTimeButton, null);
        dateTimePanel.add(endTimeButton, null);
        mainPanel.add(frequencyPanel, null);
        frequencyPanel.add(frqLabel, null);
        frequencyPanel.add(frqComboBox, null);
        frequencyPanel.add(frqRadioButton1, null);
        frequencyPanel.add(frqRadioButton2, null);
        frequencyPanel.add(frqRadioButton3, null);
        frequencyPanel.add(frequencyTextField, null);
        mainPanel.add(modePanel, null);
        modePanel.add(modeLabel, null);
        modePanel.add(modeComboBox, null);
        modePanel.add(ssbRadioButton, null);
        modePanel.add(cwRadioButton, null);
        modePanel.add(rttyRadioButton, null);
        modePanel.add(pktRadioButton, null);
        modePanel.add(refreshButton, null);
        mainPanel.add(powerPanel, null);
        powerPanel.add(powerLabel, null);
        powerPanel.add(pwrTextField, null);
        powerPanel.add(lowPwrRadioButton, null);
        powerPanel.add(highPwrRadioButton, null);
        powerPanel.add(opLocLabel, null);
        powerPanel.add(confComboBox, null);
        autoCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
        powerPanel.add(autoCheckBox);
        autoCheckBox.setRequestFocusEnabled(false);
        autoCheckBox.setPreferredSize(new Dimension(68, 25));
        autoCheckBox.setText("Auto");
        autoCheckBox.setToolTipText("Enable/disable manual editing of freq and mode");
        // A ChangeListener on a button fires on every model change, such as armed and pressed and,
        // where rollover is enabled, rollover, not only when the box is ticked.
        // autoCheckBox_stateChanged can therefore run several times for a single click.
        autoCheckBox.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				autoCheckBox_stateChanged(e);
			}
        });
        // The configuration combo and the age field both send Tab to the Auto check box, which is
        // where the main chain ends.
        confComboBox.setNextFocusableComponent(autoCheckBox);
        ageTextField.setNextFocusableComponent(autoCheckBox);
        ageTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                ageTextField_keyTyped(e);
            }
        });
        mainPanel.add(callsignPanel, null);
        callsignPanel.add(callsignLabel, null);
        callsignPanel.add(callsignTextField, null);
        callsignPanel.add(qrzLookupButton, null);
        callsignPanel.add(hamqthLookupButton, null);

        qSpacerPanel.setPreferredSize(new Dimension(46, 10));
        callsignPanel.add(qSpacerPanel);
        queueCheckBox.setToolTipText("Queue entry");
        callsignPanel.add(queueCheckBox);
        queueCheckBox.setText("Q");
        mainPanel.add(sentPanel, null);
        sentPanel.add(sentLabel, null);
        sentPanel.add(sentTextField, null);
        sentPanel.add(seqTxTextField, null);
        // The exchange fields are added to the sent and received rows right after the sequence
        // fields. Like the report fields, they forward all three key events.
        sentPanel.add(exchSentTextField);
        exchSentTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				exchSentTextField_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				exchSentTextField_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				exchSentTextField_keyReleased(e);
			}
        });
        exchSentTextField.setToolTipText("For contest exchange2");
        exchSentTextField.setPreferredSize(new Dimension(80, 27));
        sentPanel.add(completeLabel, null);
        sentPanel.add(completeComboBox, null);
        sentPanel.add(netSpacerPanel);
        sentPanel.add(netCheckBox, null);
        mainPanel.add(receivedPanel, null);
        receivedPanel.add(recvLabel, null);
        receivedPanel.add(recvTextField, null);
        receivedPanel.add(seqRxTextField, null);
        receivedPanel.add(exchRecTextField);
        exchRecTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				exchRecTextField_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				exchRecTextField_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				exchRecTextField_keyReleased(e);
			}
        });
        exchRecTextField.setToolTipText("For contest exchange2");
        exchRecTextField.setPreferredSize(new Dimension(80, 27));
        receivedPanel.add(ageLabel, null);
        receivedPanel.add(ageTextField, null);
        receivedPanel.add(swlSpacerPanel, null);
        receivedPanel.add(swlCheckBox, null);
        mainPanel.add(namePanel, null);
        namePanel.add(nameLabel, null);
        namePanel.add(nameTextField, null);
        namePanel.add(gridLabel, null);
        namePanel.add(gridTextField, null);
        schedCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
        schedCheckBox.setPreferredSize(new Dimension(110, 23));
        namePanel.add(schedCheckBox);
        schedCheckBox.setText("Sked");
        schedCheckBox.setToolTipText("Scheduled; i.e. not Random");
        schedCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	schedCheckBox_actionPerformed(e);
	        }
        });
        mainPanel.add(qthPanel, null);
        // The QTH row also holds QSL via and altitude, so its label, field and extras must fit
        // together in 533 pixels.
        qthPanel.add(qthLabel, null);
        qthPanel.add(qthTextField, null);
        qthPanel.add(qslViaLabel, null);
        qthPanel.add(qslViaTextField, null);

        altitudeLabel.setPreferredSize(new Dimension(47, 16));
        altitudeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        altitudeLabel.setToolTipText("Altitude (meters)");
        qthPanel.add(altitudeLabel);
        qthPanel.add(altitudeTextField);
        mainPanel.add(remarksPanel, null);
        remarksPanel.add(remarksLabel, null);
        remarksPanel.add(remarksTextField, null);
        mainPanel.add(rxPwrPanel, null);
        rxPwrPanel.add(rxPwrLabel, null);
        rxPwrPanel.add(rxPwrTextField, null);
        rxPwrPanel.add(qrpSpacerPanel);
        rxPwrPanel.add(qrpCheckBox, null);
        rxPwrPanel.add(prefixLabel, null);
        rxPwrPanel.add(prefixTextField, null);
        rxPwrPanel.add(dummyPanel, null);
        rxPwrPanel.add(prevButton, null);
        rxPwrPanel.add(nextButton, null);
        // The Subd. tab's rows in order are the header, the primary subdivision, the secondary
        // subdivision, and then usacaPanel and arrlSectionPanel, which are added after the tab itself is
        // registered.
        subdivTabPanel.add(subdivisionsPanel, null);
        subdivisionsPanel.add(subdivisionsLabel, null);
        subdivTabPanel.add(statePanel, null);
        statePanel.add(stateProvinceLabel, null);
        statePanel.add(stateProvinceComboBox, null);
        statePanel.add(allStatesCheckBox, null);
        subdivTabPanel.add(countyPanel, null);
        countyPanel.add(countyLabel, null);
        countyPanel.add(countyComboBox, null);

        // operations
        notesTabPanel.add(operationsPanel);
        // The operations row holds the POTA and WWFF reference fields and the silent-key check
        // box. It becomes the first row of the Note tab because it is added before notesMainPanel.
        FlowLayout fl_operationsPanel = new FlowLayout();
        fl_operationsPanel.setVgap(0);
        fl_operationsPanel.setHgap(3);
        fl_operationsPanel.setAlignment(FlowLayout.LEFT);
        operationsPanel.setLayout(fl_operationsPanel);
        potaRefLabel.setText("POTA Ref.");
        potaRefLabel.setPreferredSize(new Dimension(80, 17));
        operationsPanel.add(potaRefLabel);
        potaRefTextField.setPreferredSize(new Dimension(130, 27));
        operationsPanel.add(potaRefTextField);
        operationsPanel.add(wwffRefLabel);
        wwffRefLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        wwffRefLabel.setText("WWFF Ref.");
        wwffRefLabel.setPreferredSize(new Dimension(80, 17));
        operationsPanel.add(wwffRefTextField);
        wwffRefTextField.setPreferredSize(new Dimension(130, 27));
        silentKeyCheckBox.setToolTipText("Silent Key");
        operationsPanel.add(silentKeyCheckBox);

        // notes panel
        FlowLayout fl_notesMainPanel = (FlowLayout) notesMainPanel.getLayout();
        fl_notesMainPanel.setHgap(0);
        fl_notesMainPanel.setVgap(0);
        fl_notesMainPanel.setAlignment(FlowLayout.LEFT);
        notesTabPanel.add(notesMainPanel);
        notesPanel.setPreferredSize(new Dimension(505, 24));
        notesMainPanel.add(notesPanel);
        // notesPanel puts its label panel WEST and the scrolling notes area in the CENTER, so any
        // extra width goes to the text area.
        notesPanel.setLayout(new BorderLayout(0, 0));
        FlowLayout fl_notesLabelPanel = (FlowLayout) notesLabelPanel.getLayout();
        fl_notesLabelPanel.setAlignment(FlowLayout.LEFT);
        notesPanel.add(notesLabelPanel, BorderLayout.WEST);
        notesLabel.setPreferredSize(new Dimension(80, 16));
        notesLabelPanel.add(notesLabel);
        notesPanel.add(notesScrollPane, BorderLayout.CENTER);
        notesScrollPane.setAutoscrolls(true);
        notesScrollPane.setPreferredSize(new Dimension(330, 40));
        notesScrollPane.setRequestFocusEnabled(false);
        // The text area becomes the scroll pane's view. The scroll pane's preferred size of 330 by
        // 40, not the text area's, bounds how much of the text is visible.
        notesScrollPane.setViewportView(notesTextArea);
        notesTextArea.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	notesTextAreprefixTextField_keyTyped(e);
            }
        });
        // SAT tab rows: RX frequency, azimuth and pings; satellite mode, elevation and bursts;
        // satellite name, SFI and max bursts; propagation mode, MS shower and force init. antPathPanel,
        // with the antenna path and the A and K indices, is added after the tab is registered.
        satTabPanel.add(rxFreqPanel, null);
        rxFreqPanel.add(rxFreqLabel, null);
        rxFreqPanel.add(rxFrqComboBox, null);
        rxFreqPanel.add(antAzimuthLabel, null);
        rxFreqPanel.add(antennaAzimutTextField, null);
        rxFreqPanel.add(pingsLabel, null);
        rxFreqPanel.add(pingsTextField, null);
        satTabPanel.add(satModePanel, null);
        satModePanel.add(satModeLabel, null);
        satModePanel.add(satModeComboBox, null);
        satModePanel.add(antElevationLabel, null);
        satModePanel.add(antennaElevationTextField, null);
        satModePanel.add(burstsLabel, null);
        satModePanel.add(burstsTextField, null);
        satTabPanel.add(satNamePanel, null);
        satNamePanel.add(satNameLabel, null);
        satNamePanel.add(satNameTextField, null);
        satNamePanel.add(sfiLabel);
        satNamePanel.add(sfiTextField);
        satNamePanel.add(maxBurstsLabel, null);
        satNamePanel.add(maxBurstsTextField, null);
        satTabPanel.add(propModePanel, null);
        propModePanel.add(propModeLabel, null);
        propModePanel.add(propModeComboBox, null);
        propModePanel.add(msShowerLabel, null);
        propModePanel.add(msShowerTextField, null);
        propModePanel.add(forceInitLabel, null);
        propModePanel.add(forceInitCheckBox, null);

		// The tab pane is added last, below the RX power row. Its tabs are attached afterwards,
		// which still works because layout happens only when the dialog is validated.
		mainPanel.add(mainTabbedPane, null);

		// This tab gets index 0. The later setToolTipTextAt calls depend on the add order that
		// follows: QSL 1, R/P 2, Note 3, SAT 4, Cont 5, Misc 6, UD 7, S1 8 and S2 9.
		mainTabbedPane.addTab("Subd.", null, subdivTabPanel, "Subdivisions (e.g. US State, County)");

		usacaPanel.setToolTipText("Additional county for USA CA award");
		usacaPanel.setRequestFocusEnabled(false);
		usacaPanel.setPreferredSize(new Dimension(430, 29));
		subdivTabPanel.add(usacaPanel);
		FlowLayout usacaLayout = new FlowLayout();
		usacaLayout.setVgap(1);
		usacaLayout.setAlignment(FlowLayout.LEFT);
		usacaPanel.setLayout(usacaLayout);
		usacaLabel.setToolTipText("Additional county for USA CA award");
		usacaLabel.setText("Secondary add.");
        usacaLabel.setRequestFocusEnabled(false);
		usacaLabel.setPreferredSize(new Dimension(130, 17));
		usacaPanel.add(usacaLabel);
		usacaComboBox.setToolTipText("Additional county for USA CA award");
		usacaComboBox.setRequestFocusEnabled(false);
		usacaComboBox.setPreferredSize(new Dimension(315, 27));
		usacaPanel.add(usacaComboBox);

		arrlSectionPanel.setPreferredSize(new Dimension(430, 29));
		subdivTabPanel.add(arrlSectionPanel);
		FlowLayout arrlSectionLayout = new FlowLayout();
		arrlSectionLayout.setVgap(1);
		arrlSectionLayout.setAlignment(FlowLayout.LEFT);
		arrlSectionPanel.setLayout(arrlSectionLayout);

		arrlSectionLabel.setText("ARRL section");
		arrlSectionLabel.setPreferredSize(new Dimension(130, 17));
		arrlSectionPanel.add(arrlSectionLabel);
		arrlSectionComboBox.setToolTipText("ARRL Section (abbr.)");
		arrlSectionComboBox.setPreferredSize(new Dimension(315, 27));
		arrlSectionComboBox.setAutoscrolls(true);
		arrlSectionPanel.add(arrlSectionComboBox);

		// QSL tab rows: qslHeaderPanel column headers, qslDatesPanel sub-headers, qslSentPanel for sent, qslReceivedPanel
		// for received, and then dclQslPanel for DCL, which is added after the tab is registered.
		qslMiscTabPanel.setLayout(vfl_qslMiscTabPanel);
		qslReceivedTextField.setFont(Util.smallerFont);
		qslReceivedTextField.setPreferredSize(new Dimension(88, 27));
		// The yyyymmdd format appears only in the tooltip. jbInit enforces nothing, so any check
		// is left to the key handler or to the code that reads the field.
		qslReceivedTextField.setToolTipText("Received date (yyyymmdd)");
		qslReceivedTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				qslReceivedTextField_keyTyped(e);
			}
		});
		qslReceivedLabel.setPreferredSize(new Dimension(77, 17));
		qslReceivedLabel.setText("Received");
		qslSentTextField.setFont(Util.smallerFont);
		qslSentTextField.setPreferredSize(new Dimension(88, 27));
		qslSentTextField.setToolTipText("Sent date (yyyymmdd)");
		qslSentTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				qslSentTextField_keyTyped(e);
			}
		});
		qslSentLabel.setPreferredSize(new Dimension(77, 17));
		qslSentLabel.setText("Sent");
		buroDirectLabel.setPreferredSize(new Dimension(110, 15));
		buroDirectLabel.setHorizontalAlignment(SwingConstants.CENTER);
		buroDirectLabel.setText("Buro/Direct");
		qslSentCheckBox.setToolTipText("QSL has been sent via Buro or Direct");
		// Each of the six QSL check boxes, sent and received for card, eQSL and LoTW, forwards
		// clicks to its own handler.
		qslSentCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslSentCheckBox_actionPerformed(e);
			}
		});
		qslReceivedCheckBox.setToolTipText("QSL has been received via Buro or Direct");
		qslReceivedCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslReceivedCheckBox_actionPerformed(e);
			}
		});
		eqslSentCheckBox.setToolTipText("QSL has been sent via eQSL.cc");
		eqslSentCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eQslSentCheckBox_actionPerformed(e);
			}
		});
		eqslRcvdCheckBox.setToolTipText("QSL has been received via eQSL.cc");
		eqslRcvdCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eQslReceivedCheckBox_actionPerformed(e);
			}
		});
		lotwSentCheckBox.setToolTipText("QSL has been sent via LoTW");
		lotwSentCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lotwSentCheckBox_actionPerformed(e);
			}
		});
		lotwRcvdCheckBox.setToolTipText("QSL has been received via Buro or Direct");
		lotwRcvdCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lotwReceivedCheckBox_actionPerformed(e);
			}
		});
		qslMiscTabPanel.setPreferredSize(new Dimension(535, 112));
		qslMiscTabPanel.setToolTipText("");
		eqslSentTextField.setFont(Util.smallerFont);
		eqslSentTextField.setPreferredSize(new Dimension(88, 27));
		eqslSentTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				eqslSentTextField_keyTyped(e);
			}

        });
		lotwSentTextField.setFont(Util.smallerFont);
		lotwSentTextField.setPreferredSize(new Dimension(88, 27));
		lotwSentTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				lotwSentTextField_keyTyped(e);
			}

        });
		eqslAgLabel.setToolTipText("Authenticity Guarantied (Y, N or U)");
		eqslAgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		eqslAgLabel.setPreferredSize(new Dimension(85, 15));
		eqslAgLabel.setText("eQSL      AG");
		lotwLabel.setPreferredSize(new Dimension(115, 15));
		lotwLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lotwLabel.setText("LoTW");
		eDateLabel.setFont(Util.smallerFont);
		eDateLabel.setPreferredSize(new Dimension(83, 14));
		eDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		eDateLabel.setText("Date");
		bDateLabel.setFont(Util.smallerFont);
		bDateLabel.setPreferredSize(new Dimension(79, 14));
		bDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		bDateLabel.setText("Date");
		lDateLabel.setFont(Util.smallerFont);
		lDateLabel.setPreferredSize(new Dimension(73, 14));
		lDateLabel.setHorizontalAlignment(SwingConstants.LEFT);
		lDateLabel.setText("Date");
        buroQslLabel.setToolTipText("QSL Sent/Rcvd vis BUro or Direct");
		buroQslLabel.setFont(Util.smallerFont);
		buroQslLabel.setPreferredSize(new Dimension(35, 14));
		buroQslLabel.setHorizontalAlignment(SwingConstants.CENTER);
		buroQslLabel.setText("QSL");
		eqslQslLabel.setToolTipText("Checkboxes for QSL Sent/Rcvd via eQSL.cc");
		eqslQslLabel.setFont(Util.smallerFont);
		eqslQslLabel.setPreferredSize(new Dimension(35, 14));
		eqslQslLabel.setHorizontalAlignment(SwingConstants.CENTER);
		eqslQslLabel.setText("QSL");
		lotwQslLabel.setFont(Util.smallerFont);
		lotwQslLabel.setPreferredSize(new Dimension(35, 14));
		lotwQslLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lotwQslLabel.setText("QSL");
		eqslRcvdTextField.setFont(Util.smallerFont);
		eqslRcvdTextField.setPreferredSize(new Dimension(88, 27));
		eqslRcvdTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				eqslRcvdTextField_keyTyped(e);
			}

        });
		lotwRcvdTextField.setFont(Util.smallerFont);
		lotwRcvdTextField.setPreferredSize(new Dimension(88, 27));
		lotwRcvdTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				lotwRcvdTextField_keyTyped(e);
			}

        });
		viaLabel.setPreferredSize(new Dimension(50, 15));
		viaLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		viaLabel.setText("Via");
		qslSentViaComboBox.setPreferredSize(new Dimension(62, 27));
		qslSentViaComboBox.setToolTipText("QSL Sent via {Bureau, Direct, Electronic, Manager}");
		qslSentViaComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslSentViaComboBox_actionPerformed(e);
			}
		});
		qslRcvdViaComboBox.setPreferredSize(new Dimension(62, 27));
		qslRcvdViaComboBox.setToolTipText("QSL Received via {Bureau, Direct, Electronic, Manager}");
		qslRcvdViaComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				qslRcvdViaComboBox_actionPerformed(e);
			}
		});
		vfl_qslMiscTabPanel.setHgap(3);
		vfl_qslMiscTabPanel.setVgap(0);
		qslDatesPanel.setLayout(qslDatesLayout);
		qslDatesLayout.setAlignment(FlowLayout.LEFT);
		qslDatesLayout.setHgap(2);
		qslDatesLayout.setVgap(3);
		// qslLabel10 and hdrLabel42 set no visible text. Their preferred widths hold the first
		// column open so that the headers line up above the check boxes.
		qslLabel10.setPreferredSize(new Dimension(74, 15));
		qslLabel10.setText("");
		qslReceivedPanel.setLayout(qslReceivedLayout);
		qslReceivedPanel.setPreferredSize(new Dimension(533, 32));
		qslReceivedLayout.setAlignment(FlowLayout.LEFT);
		qslReceivedLayout.setHgap(2);
		qslReceivedLayout.setVgap(1);
		qslSentPanel.setLayout(qslSentLayout);
		qslSentPanel.setPreferredSize(new Dimension(533, 32));
		qslSentLayout.setAlignment(FlowLayout.LEFT);
		qslSentLayout.setHgap(2);
		qslSentLayout.setVgap(1);
		qslHeaderPanel.setPreferredSize(new Dimension(533, 28));
		qslHeaderLayout.setVgap(1);
		qslHeaderPanel.setLayout(qslHeaderLayout);
		qslHeaderLayout.setAlignment(FlowLayout.LEFT);
		qslDatesPanel.setPreferredSize(new Dimension(533, 21));
		hdrLabel42.setPreferredSize(new Dimension(68, 15));
		hdrLabel42.setText("");
		qslMiscTabPanel.add(qslHeaderPanel, null);
		qslHeaderPanel.add(hdrLabel42, null);
		qslHeaderPanel.add(buroDirectLabel, null);
		qslHeaderPanel.add(eqslAgLabel, null);
		qslHeaderPanel.add(eqslAgTextField);
		qslHeaderPanel.add(lotwLabel, null);
		qslHeaderPanel.add(viaLabel, null);
		qslMiscTabPanel.add(qslDatesPanel, null);
		qslDatesPanel.add(qslLabel10, null);
		qslDatesPanel.add(buroQslLabel, null);
		qslDatesPanel.add(bDateLabel, null);
		qslDatesPanel.add(eqslQslLabel, null);
		qslDatesPanel.add(eDateLabel, null);
		qslDatesPanel.add(lotwQslLabel, null);
		qslDatesPanel.add(lDateLabel, null);
		qslMiscTabPanel.add(qslSentPanel, null);
        qslSentPanel.add(qslSentLabel, null);
		qslSentPanel.add(qslSentCheckBox, null);
		qslSentPanel.add(qslSentTextField, null);
		qslSentPanel.add(eqslSentCheckBox, null);
		qslSentPanel.add(eqslSentTextField, null);
		qslSentPanel.add(lotwSentCheckBox, null);
		qslSentPanel.add(lotwSentTextField, null);
        qslSentPanel.add(qslSentViaComboBox, null);
		qslMiscTabPanel.add(qslReceivedPanel, null);
        qslReceivedPanel.add(qslReceivedLabel, null);
        qslReceivedPanel.add(qslReceivedCheckBox, null);
		qslReceivedPanel.add(qslReceivedTextField, null);
		qslReceivedPanel.add(eqslRcvdCheckBox, null);
		qslReceivedPanel.add(eqslRcvdTextField, null);
		qslReceivedPanel.add(lotwRcvdCheckBox, null);
		qslReceivedPanel.add(lotwRcvdTextField, null);
        qslReceivedPanel.add(qslRcvdViaComboBox, null);
        // JTabbedPane.add with a String constraint uses that string as the tab title, so this adds
        // the QSL tab at index 1 just as addTab would.
        mainTabbedPane.add(qslMiscTabPanel, "QSL");

        dclQslPanel.setPreferredSize(new Dimension(27, 28));
        qslMiscTabPanel.add(dclQslPanel);
        FlowLayout dclQslLayout = new FlowLayout();
        dclQslLayout.setVgap(1);
        dclQslLayout.setHgap(2);
        dclQslLayout.setAlignment(FlowLayout.LEFT);
        dclQslPanel.setLayout(dclQslLayout);

        lblDclQsl.setToolTipText("DARC Community Logbook");
        lblDclQsl.setText("DCL Sent");
        lblDclQsl.setPreferredSize(new Dimension(80, 15));
        dclQslPanel.add(lblDclQsl);
        dclQslPanel.add(dclQslSentStatusTextField);
        // Both setColumns and setPreferredSize are called. An explicit preferred size takes
        // precedence, so the field is 88 wide whatever the 10 columns would give.
        // dclQslReceivedStatusTextField has no preferred size, so its single column sets its
        // width.
        dclQslSentDateTextField.setColumns(10);
        dclQslSentDateTextField.setToolTipText("Sent date (yyyymmdd)");
        dclQslSentDateTextField.setPreferredSize(new Dimension(88, 27));
        dclQslSentDateTextField.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        dclQslPanel.add(dclQslSentDateTextField);
        lblDclQsl_1.setHorizontalAlignment(SwingConstants.TRAILING);
        lblDclQsl_1.setText("DCL Rcvd");
        lblDclQsl_1.setPreferredSize(new Dimension(103, 15));
        dclQslPanel.add(lblDclQsl_1);
        dclQslReceivedStatusTextField.setToolTipText("Received status (Y, N, R, Q, I)");

        dclQslReceivedStatusTextField.setColumns(1);
        dclQslPanel.add(dclQslReceivedStatusTextField);
        dclQslReceivedDateTextField.setColumns(10);
        dclQslReceivedDateTextField.setToolTipText("Received date (yyyymmdd)");
        dclQslReceivedDateTextField.setPreferredSize(new Dimension(88, 27));
        dclQslReceivedDateTextField.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        dclQslPanel.add(dclQslReceivedDateTextField);

		rigPosTabPanel.setToolTipText("");
		rigPosTabPanel.setLayout(vfl_rigPosTabPanel);
		vfl_rigPosTabPanel.setVgap(1);
		rigPosTabPanel.setPreferredSize(new Dimension(10, 10));
		// R/P becomes tab index 2. Its rows are added to rigPosTabPanel afterwards.
		mainTabbedPane.addTab("R/P", null, rigPosTabPanel, "Rig/Position");

		latLabel.setPreferredSize(new Dimension(76, 15));
		latLabel.setText("Latitude");
		latTextField.setPreferredSize(new Dimension(140, 27));
		latTextField.setToolTipText("Decimal Degrees");
		latTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				latTextField_keyTyped(e);
			}

        });
		lonTextField.setPreferredSize(new Dimension(193, 27));
		lonTextField.setToolTipText("Decimal Degrees");
		lonTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				lonTextField_keyTyped(e);
			}

        });

        FlowLayout rigRowLayout = (FlowLayout) rigRowPanel.getLayout();
        rigRowLayout.setAlignment(FlowLayout.LEFT);
        rigRowLayout.setHgap(0);
        rigRowLayout.setVgap(2);
        rigRowPanel.setPreferredSize(new Dimension(10, 28));
        rigPosTabPanel.add(rigRowPanel);

        rigPanel.setPreferredSize(new Dimension(502, 28));
        rigRowPanel.add(rigPanel);
        // rigPanel puts the label panel WEST and the rig text scroll pane in the CENTER. Adding a
        // component to a BorderLayout without a constraint places it in CENTER.
        rigPanel.setLayout(new BorderLayout(5, 1));

        FlowLayout rigLabelLayout = (FlowLayout) rigLabelPanel.getLayout();
        rigLabelLayout.setAlignment(FlowLayout.LEFT);
        rigLabelPanel.setPreferredSize(new Dimension(84, 17));
        rigPanel.add(rigLabelPanel, BorderLayout.WEST);

        rigLabel.setPreferredSize(new Dimension(65, 17));
        rigLabelPanel.add(rigLabel);
        rigPanel.add(rigScrollPane);
        rigScrollPane.setAutoscrolls(true);
        rigScrollPane.setPreferredSize(new Dimension(378, 10));
        rigScrollPane.setRequestFocusEnabled(false);
        rigScrollPane.setViewportView(rigTextArea);
        rigTextArea.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	rigTextArea_keyTyped(e);
            }
        });

        rigPosTabPanel.add(morseKeyRowPanel);
        // morseKeyRowPanel places morseKeyPanel, which holds the key type and key info fields, in its CENTER,
        // so the row stretches across the tab.
        morseKeyRowPanel.setLayout(new BorderLayout(0, 0));

        FlowLayout morseKeyLayout = (FlowLayout) morseKeyPanel.getLayout();
        morseKeyLayout.setVgap(1);
        morseKeyLayout.setAlignment(FlowLayout.LEADING);
        morseKeyRowPanel.add(morseKeyPanel, BorderLayout.CENTER);
        morseKeyPanel.add(morseKeyTypeLabel);

        morseKeyTypeLabel.setVerticalAlignment(SwingConstants.BOTTOM);
        morseKeyTypeLabel.setToolTipText("Morse Key Type");
        morseKeyTypeLabel.setPreferredSize(new Dimension(76, 16));
        keyTypeTextField.setPreferredSize(new Dimension(140, 26));
        morseKeyPanel.add(keyTypeTextField);
        morseKeyInfoLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        morseKeyInfoLabel.setPreferredSize(new Dimension(75, 16));
        morseKeyInfoLabel.setToolTipText("Morse Key Info");
        morseKeyPanel.add(morseKeyInfoLabel);
        keyInfoTextField.setPreferredSize(new Dimension(193, 26));
        morseKeyPanel.add(keyInfoTextField);


		lonLabel.setPreferredSize(new Dimension(75, 15));
		lonLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		lonLabel.setText("Longitude");
		latLonPanel.setLayout(latLonLayout);
		rigPosTabPanel.add(latLonPanel);
		latLonLayout.setAlignment(FlowLayout.LEFT);
		latLonLayout.setVgap(1);
		latLonPanel.setPreferredSize(new Dimension(507, 29));
		latLonPanel.add(latLabel, null);
		latLonPanel.add(latTextField, null);
		latLonPanel.add(lonLabel, null);
		latLonPanel.add(lonTextField, null);
		distancePanel.setLayout(distanceLayout);
		distanceLayout.setAlignment(FlowLayout.LEFT);
		distanceLayout.setVgap(1);
		distancePanel.setPreferredSize(new Dimension(507, 29));
		rigPosTabPanel.add(distancePanel, null);
		distancePanel.add(distanceLabel);
		distanceLabel.setPreferredSize(new Dimension(76, 15));
		distanceLabel.setText("Distance");
		distanceTextField.setToolTipText("!LogDialog.distanceTextField.toolTipText!");
		distancePanel.add(distanceTextField);
		distanceTextField.setPreferredSize(new Dimension(140, 27));
		distanceTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				distanceTextField_keyTyped(e);
			}

        });
		measurementUnitLabel.setPreferredSize(new Dimension(117, 15));
		distancePanel.add(measurementUnitLabel);
		measurementUnitLabel.setText("km");
		regionLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		regionLabel.setPreferredSize(new Dimension(45, 16));
		regionLabel.setToolTipText("WAE or CQ entity contained within a DXCC entity");
		distancePanel.add(regionLabel);
		// A fixed eight-entry model. A DefaultComboBoxModel built from an array selects its first
		// entry, the single space, so the combo starts on that blank-looking choice until code
		// selects another.
		regionComboBox.setModel(new DefaultComboBoxModel<>(new String[] {" ", "NONE", "IV", "AI", "SY", "BI", "KO", "ET"}));
		regionComboBox.setPreferredSize(new Dimension(102, 27));
		distancePanel.add(regionComboBox);
		emailLabel.setPreferredSize(new Dimension(76, 15));
		emailLabel.setText("E-mail/Web");
		emailTextField.setPreferredSize(new Dimension(140, 27));
		emailTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				emailTextField_keyTyped(e);
			}

        });
		emailPanel.setLayout(emailLayout);
		emailLayout.setAlignment(FlowLayout.LEFT);
		emailLayout.setVgap(1);
		emailPanel.setPreferredSize(new Dimension(507, 29));
		rigPosTabPanel.add(emailPanel, null);
		emailPanel.add(emailLabel, null);
		emailPanel.add(emailTextField, null);
		emailPanel.add(webTextField);
		webTextField.setPreferredSize(new Dimension(274, 27));
		webTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				webTextField_keyTyped(e);
			}

        });

		// Note is tab 3, which is why the next line addresses index 3. Inserting a tab before it
		// would move that tooltip onto the wrong tab.
		mainTabbedPane.addTab("Note", notesTabPanel);
		mainTabbedPane.setToolTipTextAt(3, "Notes, QSL Msg, Address, POTA/WWFF");

		notesTabPanel.add(qslMsgRecMainPanel);

		qslMsgRecMainPanel.setLayout(new BorderLayout(0, 0));
		qslMsgRecPanel.setPreferredSize(new Dimension(495, 24));
		qslMsgRecMainPanel.add(qslMsgRecPanel);

		qslMsgRecPanel.setLayout(new BorderLayout(0, 0));
		qslMsgRecScrollPane.setRequestFocusEnabled(false);
		// emptyBorder is the empty border created at the top of jbInit, so this scroll pane shows no
		// frame of its own.
		qslMsgRecScrollPane.setBorder(emptyBorder);
		qslMsgRecScrollPane.setAutoscrolls(true);
		qslMsgRecPanel.add(qslMsgRecScrollPane, BorderLayout.CENTER);

		qslMsgReceivedTextArea.setBorder(qslMsgBorder);
		qslMsgRecScrollPane.setViewportView(qslMsgReceivedTextArea);

		jLabel40_1.setToolTipText("QSL Message Received");
		jLabel40_1.setText("QSL M. Rec.");
		jLabel40_1.setPreferredSize(new Dimension(80, 16));
		qslMsgRecPanel.add(qslMsgRecLabelPanel, BorderLayout.WEST);
		qslMsgRecLabelPanel.add(jLabel40_1);

		notesTabPanel.add(qslMsgMainPanel);

		qslMsgMainPanel.setPreferredSize(new Dimension(475, 24));
		qslMsgMainPanel.setLayout(new BorderLayout(0, 0));

		qslMsgLabel.setToolTipText("QSL Message");
		qslMsgLabel.setPreferredSize(new Dimension(80, 16));
		qslMsgLabel.setText("QSL Msg");
        FlowLayout fl_qslMsgLabelPanel = (FlowLayout) qslMsgLabelPanel.getLayout();
		fl_qslMsgLabelPanel.setVgap(1);
		fl_qslMsgLabelPanel.setAlignment(FlowLayout.LEFT);

		qslMsgMainPanel.add(qslMsgLabelPanel, BorderLayout.WEST);
		qslMsgLabelPanel.add(qslMsgLabel);
		qslMsgMainPanel.add(qslMsgScrollPane);

		qslMsgScrollPane.setAutoscrolls(true);
		qslMsgScrollPane.setBorder(emptyBorder);
		qslMsgScrollPane.setRequestFocusEnabled(false);

		qslMsgTextArea.setBorder(qslMsgBorder);
		// Unlike the other notes areas, the QSL message area forwards typed, pressed and released
		// keys.
		qslMsgTextArea.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				qslMsgTextArea_keyTyped(e);
			}

			@Override
			public void keyPressed(KeyEvent e) {
				qslMsgTextArea_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				qslMsgTextArea_keyReleased(e);
			}
        });
		qslMsgScrollPane.setViewportView(qslMsgTextArea);

        // addressMainPanel's layout is fetched and cast, which relies on it still being a
        // FlowLayout. The address row then places its label panel WEST and the scroll pane in the
        // CENTER, like the notes row.
        FlowLayout fl_addressMainPanel = (FlowLayout) addressMainPanel.getLayout();
        fl_addressMainPanel.setHgap(0);
        fl_addressMainPanel.setAlignment(FlowLayout.LEFT);
        fl_addressMainPanel.setVgap(0);
        notesTabPanel.add(addressMainPanel);
        addressPanel.setPreferredSize(new Dimension(505, 43));
        addressMainPanel.add(addressPanel);
        addressPanel.setLayout(new BorderLayout(0, 0));
        addressScrollPane.setRequestFocusEnabled(false);
        addressScrollPane.setAutoscrolls(true);
        addressPanel.add(addressScrollPane);
        addressScrollPane.setViewportView(addressTextArea);
        FlowLayout fl_addressLabelPanel = (FlowLayout) addressLabelPanel.getLayout();
        fl_addressLabelPanel.setVgap(1);
        addressPanel.add(addressLabelPanel, BorderLayout.WEST);
        addressLabel.setPreferredSize(new Dimension(80, 16));
        addressLabelPanel.add(addressLabel);

        // SAT is tab 4, matching the index used on the next line.
        mainTabbedPane.add(satTabPanel, "SAT");
        mainTabbedPane.setToolTipTextAt(4, "Satellite Mode and Name");
        satTabPanel.add(antPathPanel);

        FlowLayout antPathLayout = new FlowLayout();
        antPathLayout.setHgap(2);
        antPathLayout.setVgap(1);
        antPathLayout.setAlignment(FlowLayout.LEFT);
        antPathPanel.setLayout(antPathLayout);
        antPathPanel.add(antPathLabel);
        antPathLabel.setPreferredSize(new Dimension(85, 17));
        antPathLabel.setText("Ant Path");
        antPathPanel.add(antPathComboBox);
        antPathComboBox.setPreferredSize(new Dimension(115, 27));
        antPathComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                antPathComboBox_actionPerformed(e);
            }
        });
        antPathPanel.add(a_indexLabel);
        a_indexLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        a_indexLabel.setPreferredSize(new Dimension(85, 17));
        a_indexLabel.setText("A_Index");
        antPathPanel.add(a_indexTextField);
        a_indexTextField.setPreferredSize(new Dimension(50, 27));
        a_indexTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	a_indexTextField_keyTyped(e);
            }

        });
        antPathPanel.add(k_indexLabel);
        k_indexLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        k_indexLabel.setPreferredSize(new Dimension(85, 17));
        k_indexLabel.setText("K_Index");
        antPathPanel.add(k_indexTextField);
        k_indexTextField.setPreferredSize(new Dimension(50, 27));
        k_indexTextField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
            	k_indexTextField_keyTyped(e);
            }

        });

        // Cont lands at index 5, so the Misc tab that follows is added with add and addressed as
        // index 6.
        mainTabbedPane.addTab("Cont", null, contestTabPanel, "Contest");
		miscTabPanel.setLayout(vfl_miscTabPanel);
		miscTabPanel.setPreferredSize(new Dimension(10, 10));
		miscTabPanel.setToolTipText("");
		vfl_miscTabPanel.setVgap(0);
		miscTabPanel.setLayout(vfl_miscTabPanel);
		miscTabPanel.setPreferredSize(new Dimension(10, 10));
		miscTabPanel.setToolTipText("Miscelleaneous");
		iotaComboBox.setPreferredSize(new Dimension(320, 27));
		iotaComboBox.setMaximumRowCount(7);
		iotaComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				iotaComboBox_actionPerformed(e);
			}
        });
		// Misc rows in order: contacted operator and owner callsign, SIG, IOTA, SOTA and VUCC,
		// then SKCC and FISTS in skccFistsPanel, which is added after the tab.
		miscTabPanel.add(contactedOpPanel);
		FlowLayout contactedOpLayout = new FlowLayout();
		contactedOpLayout.setVgap(1);
		contactedOpLayout.setAlignment(FlowLayout.LEFT);
		contactedOpPanel.setLayout(contactedOpLayout);
		contactedOpLabel.setToolTipText("Contacted Operator");
		contactedOpLabel.setPreferredSize(new Dimension(110, 16));
		contactedOpPanel.add(contactedOpLabel);
		contactedOpPanel.add(contactedOpTextField);
        eqcallLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		contactedOpPanel.add(eqcallLabel);
		eqcallLabel.setToolTipText("Station Owner's Callsign (if different from 'callsign')");
		eqcallLabel.setPreferredSize(new Dimension(165, 17));
		eqcallLabel.setText("Owner's Callsign");
		contactedOpPanel.add(eqCallTextField);
		eqCallTextField.setPreferredSize(new Dimension(100, 28));
		eqCallTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				eqCallTextField_keyTyped(e);
			}
		});
		miscTabPanel.add(sigPanel);
		FlowLayout sigLayout = new FlowLayout();
		sigLayout.setVgap(1);
		sigLayout.setAlignment(FlowLayout.LEFT);
		sigPanel.setLayout(sigLayout);
		sigLabel.setToolTipText("Special Interest Group");
		sigLabel.setText("SIG");
		sigLabel.setPreferredSize(new Dimension(110, 15));
        sigPanel.add(sigLabel);
		sigTextField.setToolTipText("Name of Special activity or interest group");
		sigTextField.setPreferredSize(new Dimension(100, 27));
		sigPanel.add(sigTextField);
		sigInfoTextField.setToolTipText("Additional information related to the SIG");
		sigInfoTextField.setPreferredSize(new Dimension(270, 27));
		sigPanel.add(sigInfoTextField);
		iotaPanel.setPreferredSize(new Dimension(430, 29));
		iotaPanel.setLayout(iotaLayout);
		iotaLabel.setPreferredSize(new Dimension(110, 17));
		iotaLabel.setText("IOTA");
		iotaLayout.setAlignment(FlowLayout.LEFT);
		iotaLayout.setVgap(1);
		miscTabPanel.add(iotaPanel, null);
        iotaPanel.add(iotaLabel, null);
        iotaPanel.add(iotaComboBox, null);
        iotaAllCheckBox.setPreferredSize(new Dimension(60, 25));
        iotaAllCheckBox.setText("All");
        iotaAllCheckBox.setToolTipText("Show all IOTA numbers for the continent");
        // The IOTA All box forwards clicks to iotaAllCheckBox_actionPerformed, separately from the
        // IOTA combo's own action handler.
        iotaAllCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                iotaAllCheckBox_actionPerformed(e);
            }
        });
        iotaPanel.add(iotaAllCheckBox, null);
        miscTabPanel.add(sotaRefPanel);
        sotaRefPanel.setPreferredSize(new Dimension(430, 29));
        FlowLayout sotaRefLayout = new FlowLayout();
        sotaRefLayout.setVgap(1);
        sotaRefLayout.setAlignment(FlowLayout.LEFT);
        sotaRefPanel.setLayout(sotaRefLayout);
        sotaRefLabel.setPreferredSize(new Dimension(110, 16));
        sotaRefPanel.add(sotaRefLabel);
        sotaRefPanel.add(sotaRefTextField);
        vuccGridsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        vuccGridsLabel.setToolTipText("VHF/UHF Century Club");
        vuccGridsLabel.setPreferredSize(new Dimension(110, 16));
        sotaRefPanel.add(vuccGridsLabel);
        sotaRefPanel.add(vuccTextField);
        vfl_miscTabPanel.setVgap(0);
        mainTabbedPane.add(miscTabPanel, "Misc");
        mainTabbedPane.setToolTipTextAt(6, "Miscelleaneous");
        miscTabPanel.add(skccFistsPanel);
        FlowLayout skccFistsLayout = new FlowLayout();
        skccFistsLayout.setVgap(1);
        skccFistsLayout.setAlignment(FlowLayout.LEFT);
        skccFistsPanel.setLayout(skccFistsLayout);
        lblSkcc.setToolTipText("Straight Key Century Club");
        lblSkcc.setPreferredSize(new Dimension(110, 16));
        skccFistsPanel.add(lblSkcc);
        skccTextField.setToolTipText("Straight Key Century Club");
        skccTextField.setText("");
        skccTextField.setPreferredSize(new Dimension(100, 28));
        skccTextField.addKeyListener(new KeyAdapter() {
        	public void keyTyped(KeyEvent e) {
        		skccTextField_keyTyped(e);
			}
        });
        skccFistsPanel.add(skccTextField);
        lblFists.setToolTipText("FISTS CW Club - The International Morse Preservation Society");
        lblFists.setText("FISTS");
        lblFists.setPreferredSize(new Dimension(60, 17));
        lblFists.setHorizontalAlignment(SwingConstants.RIGHT);
        skccFistsPanel.add(lblFists);
        fistsTextField.setToolTipText("FISTS CW Club number");
        fistsTextField.setPreferredSize(new Dimension(60, 28));
        fistsTextField.addKeyListener(new KeyAdapter() {
        	public void keyTyped(KeyEvent e) {
        		fistsTextField_keyTyped(e);
        	}
        });
        skccFistsPanel.add(fistsTextField);
        lblFistsCc.setToolTipText("FISTS Country Club");
        lblFistsCc.setText("FISTS CC");
        lblFistsCc.setPreferredSize(new Dimension(75, 17));
        lblFistsCc.setHorizontalAlignment(SwingConstants.RIGHT);
        skccFistsPanel.add(lblFistsCc);
        fistsCcTextField.setToolTipText("FISTS Country Club number");
        fistsCcTextField.setPreferredSize(new Dimension(60, 28));
        fistsCcTextField.addKeyListener(new KeyAdapter() {
        	public void keyTyped(KeyEvent e) {
        		fistsCcTextField_keyTyped(e);
        	}
        });
        skccFistsPanel.add(fistsCcTextField);
        // Preferred sizes set after these fields are already in their panels still count, because
        // the sizes are read only when the layout is computed.
        sotaRefTextField.setPreferredSize(new Dimension(100, 28));
        // The format of two or four comma-separated grid squares appears only in the tooltip;
        // nothing in jbInit checks it.
        vuccTextField.setToolTipText("Two or four comma separated gridsquares (each 4 chars)");
        vuccTextField.setPreferredSize(new Dimension(155, 28));
        contactedOpTextField.setPreferredSize(new Dimension(100, 28));

        // UD is tab 7. Its fourth row and the Non-standard fields group are appended here, after
        // the first three rows built near the top of jbInit.
        mainTabbedPane.addTab("UD", null, userDefTabPanel, "User Defined fields");
        userDefTabPanel.add(userDef78Panel);
        FlowLayout userDef78Layout = new FlowLayout();
        userDef78Layout.setVgap(1);
        userDef78Layout.setAlignment(FlowLayout.LEFT);
        userDef78Panel.setLayout(userDef78Layout);
        userDef78Panel.setPreferredSize(new Dimension(505, 29));

        userDef78Panel.add(userDefLabel7, null);
        userDefLabel7.setPreferredSize(new Dimension(105, 17));
        userDefLabel7.setText("UserDef #7");
        userDef78Panel.add(userDefTextField7, null);
        userDefTextField7.setPreferredSize(new Dimension(147, 27));
        userDefTextField7.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField7_keyTyped(e);
			}

        });
        userDef78Panel.add(userDefLabel8, null);
        userDefLabel8.setPreferredSize(new Dimension(85, 17));
        userDefLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        userDefLabel8.setText("UserDef #8");

        userDef78Panel.add(userDefTextField8, null);
        userDefTextField8.setPreferredSize(new Dimension(147, 27));

        // A TitledBorder given a null border uses the look and feel's default titled border, so
        // only the title text and its position are fixed here.
        udObsPanel.setBorder(new TitledBorder(null, "Non-standard fields", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        udObsPanel.setPreferredSize(new Dimension(505, 50));
        userDefTabPanel.add(udObsPanel);
        FlowLayout fl_udObsPanel = new FlowLayout();
        fl_udObsPanel.setVgap(0);
        fl_udObsPanel.setAlignment(FlowLayout.LEFT);
        udObsPanel.setLayout(fl_udObsPanel);

        userDefTextField8.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				userDefTextField8_keyTyped(e);
			}

        });
        sig1TabPanel.setToolTipText("");
		sig1TabPanel.setLayout(vfl_sig1TabPanel);
        qrzLogPanel.setPreferredSize(new Dimension(505, 29));

		qrzLogLayout.setHgap(0);
        qrzLogLayout.setVgap(0);
        qrzLogPanel.setLayout(qrzLogLayout);
        qrzLogLayout.setAlignment(FlowLayout.LEFT);
		sig1TabPanel.setPreferredSize(new Dimension(10, 10));

        sig1TabPanel.add(qrzLogPanel, null);
        qrzLogStatusLabel.setToolTipText("QRZ Log Upload Status");
        qrzLogStatusLabel.setPreferredSize(new Dimension(109, 17));
        qrzLogPanel.add(qrzLogStatusLabel);
        // The 145-wide preferred size overrides setColumns(1). Column counts set the width only
        // for fields without a preferred size, such as qrzLogIndexTextField with its 11 columns.
        qrzStatusTextField.setColumns(1);
        qrzStatusTextField.setPreferredSize(new Dimension(145, 27));
        qrzStatusTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				qrzStatusTextField_keyTyped(e);
			}

        });
        qrzLogPanel.add(qrzStatusTextField);
        qrzLogIndexLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        qrzLogIndexLabel.setPreferredSize(new Dimension(47, 17));
        qrzLogPanel.add(qrzLogIndexLabel);
        qrzLogIndexTextField.setToolTipText("QRZlog index");
        qrzLogIndexTextField.setColumns(11);
        qrzLogPanel.add(qrzLogIndexTextField);
        qrzLogDateLabel.setToolTipText("QRZlog Upload date");
        qrzLogDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        qrzLogDateLabel.setPreferredSize(new Dimension(60, 17));
        qrzLogPanel.add(qrzLogDateLabel);
        qrzDateTextField.setPreferredSize(new Dimension(125, 27));
        qrzDateTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				qrzDateTextField_keyTyped(e);
			}

        });
        qrzLogPanel.add(qrzDateTextField);
        // S1 is tab 8. Its QRZ row is already in place, and the Club Log, HRD log and award rows
        // follow.
        mainTabbedPane.addTab("S1", null, sig1TabPanel, "Submission/Upload 1");
        FlowLayout clubLogLayout = (FlowLayout) clubLogPanel.getLayout();
        clubLogLayout.setVgap(0);
        clubLogLayout.setHgap(0);
        clubLogLayout.setAlignment(FlowLayout.LEFT);
        clubLogPanel.setPreferredSize(new Dimension(505, 29));
        sig1TabPanel.add(clubLogPanel);
        clubLogStatusLabel.setToolTipText("Clublog upload status");
        clubLogStatusLabel.setPreferredSize(new Dimension(109, 17));
        clubLogPanel.add(clubLogStatusLabel);
        clublogStatusTextField.setPreferredSize(new Dimension(145, 27));
        clublogStatusTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				clubLogStatusTextField_keyTyped(e);
			}

        });
        clubLogPanel.add(clublogStatusTextField);
        clubLogDateLabel.setToolTipText("Clublog upload date");
        clubLogDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        clubLogDateLabel.setPreferredSize(new Dimension(109, 17));
        clubLogPanel.add(clubLogDateLabel);
        clublogDateTextField.setPreferredSize(new Dimension(140, 27));
        clublogDateTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				clubLogDateTextField_keyTyped(e);
			}

        });
        clubLogPanel.add(clublogDateTextField);
        FlowLayout hrdLogLayout = (FlowLayout) hrdLogPanel.getLayout();
        hrdLogLayout.setVgap(0);
        hrdLogLayout.setHgap(0);
        hrdLogLayout.setAlignment(FlowLayout.LEFT);
        hrdLogPanel.setPreferredSize(new Dimension(507, 29));
        sig1TabPanel.add(hrdLogPanel);
        hrdLogStatusLabel.setToolTipText("HRDlog upload status");
        hrdLogStatusLabel.setPreferredSize(new Dimension(108, 17));
        hrdLogPanel.add(hrdLogStatusLabel);
        hrdlogStatusTextField.setPreferredSize(new Dimension(145, 27));
        hrdlogStatusTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				hrdLogStatusTextField_keyTyped(e);
			}

        });
        hrdLogPanel.add(hrdlogStatusTextField);
        hrdLogDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        hrdLogDateLabel.setToolTipText("HRDLog upload date");
        hrdLogDateLabel.setPreferredSize(new Dimension(109, 17));
        hrdLogPanel.add(hrdLogDateLabel);
        hrdlogDateTextField.setPreferredSize(new Dimension(140, 27));
        hrdlogDateTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				hrdLogDateTextField_keyTyped(e);
			}

        });
        hrdLogPanel.add(hrdlogDateTextField);

        FlowLayout awardLayout = (FlowLayout) awardPanel.getLayout();
        awardLayout.setVgap(0);
        awardLayout.setHgap(0);
        awardLayout.setAlignment(FlowLayout.LEFT);
        awardPanel.setPreferredSize(new Dimension(505, 29));
        sig1TabPanel.add(awardPanel);
        awardSubmittedLabel.setToolTipText("Award submitted");
        awardSubmittedLabel.setText("Award Subm.");
        awardSubmittedLabel.setPreferredSize(new Dimension(109, 17));
        awardPanel.add(awardSubmittedLabel);
        // The award fields are both non-editable and disabled and get no listeners, so they only
        // display values that code puts there.
        awardSubmittedTextField.setEditable(false);
        awardSubmittedTextField.setEnabled(false);
        awardSubmittedTextField.setPreferredSize(new Dimension(145, 27));
        awardPanel.add(awardSubmittedTextField);
        awardGrantedLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        awardGrantedLabel.setText("Award Granted");
        awardGrantedLabel.setPreferredSize(new Dimension(109, 17));
        awardPanel.add(awardGrantedLabel);
        awardGrantedTextField.setEditable(false);
        awardGrantedTextField.setEnabled(false);
        awardGrantedTextField.setPreferredSize(new Dimension(140, 27));
        awardPanel.add(awardGrantedTextField);

        sig2TabPanel.setToolTipText("");
        sig2TabPanel.setPreferredSize(new Dimension(10, 10));
        // S2 is tab 9, the last. Its layout is set just after addTab, which works because layout
        // is computed later.
        mainTabbedPane.addTab("S2", null, sig2TabPanel, "Submission/Upload 2");
        sig2TabPanel.setLayout(new VerticalFlowLayout());

        FlowLayout fl_hamLogEuPanel = (FlowLayout) hamLogEuPanel.getLayout();
        fl_hamLogEuPanel.setVgap(1);
        fl_hamLogEuPanel.setHgap(2);
        fl_hamLogEuPanel.setAlignment(FlowLayout.LEADING);
        hamLogEuPanel.setPreferredSize(new Dimension(505, 29));
		sig2TabPanel.add(hamLogEuPanel);
        hamLogEuUploadStatusLabel.setToolTipText("HamLogEU upload status");
        hamLogEuUploadStatusLabel.setPreferredSize(new Dimension(115, 17));
        hamLogEuPanel.add(hamLogEuUploadStatusLabel);
        hamLogEuUploadStatusTextField.setColumns(1);
        hamLogEuUploadStatusTextField.setPreferredSize(new Dimension(145, 27));
        hamLogEuPanel.add(hamLogEuUploadStatusTextField);
        hamLogEuUploadDateLabel.setToolTipText("HamLogEU upload date");
        hamLogEuUploadDateLabel.setPreferredSize(new Dimension(100, 17));
        hamLogEuUploadDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        hamLogEuPanel.add(hamLogEuUploadDateLabel);
        hamLogEuUploadDateTextField.setColumns(20);
        hamLogEuUploadDateTextField.setPreferredSize(new Dimension(140, 27));
        hamLogEuPanel.add(hamLogEuUploadDateTextField);

        FlowLayout fl_hamQthPanel = (FlowLayout) hamQthPanel.getLayout();
        fl_hamQthPanel.setVgap(1);
        fl_hamQthPanel.setHgap(2);
        fl_hamQthPanel.setAlignment(FlowLayout.LEADING);
        hamQthPanel.setPreferredSize(new Dimension(507, 29));
        sig2TabPanel.add(hamQthPanel);
        hamQthUploadStatusLabel.setToolTipText("HamQTH upload status");
        hamQthUploadStatusLabel.setPreferredSize(new Dimension(115, 17));
        hamQthPanel.add(hamQthUploadStatusLabel);
        hamQthUploadStatusTextField.setColumns(1);
        hamQthUploadStatusTextField.setPreferredSize(new Dimension(145, 27));
        hamQthPanel.add(hamQthUploadStatusTextField);
        hamQthUploadDateLabel.setToolTipText("HamQTH upload date");
        hamQthUploadDateLabel.setPreferredSize(new Dimension(100, 17));
        hamQthUploadDateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        hamQthPanel.add(hamQthUploadDateLabel);
        hamQthUploadDateTextField.setColumns(20);
        hamQthUploadDateTextField.setPreferredSize(new Dimension(140, 27));
        hamQthPanel.add(hamQthUploadDateTextField);

        FlowLayout qrzcomDownloadLayout = (FlowLayout) qrzcomDownloadPanel.getLayout();
        qrzcomDownloadLayout.setVgap(1);
        qrzcomDownloadLayout.setHgap(2);
        qrzcomDownloadLayout.setAlignment(FlowLayout.LEADING);
        qrzcomDownloadPanel.setPreferredSize(new Dimension(507, 29));
        sig2TabPanel.add(qrzcomDownloadPanel);

        // qrzcomDownloadPanel holds the QRZCOM download status and date fields. It is the third row
        // of the S2 tab.
        lblQrzUplSt.setToolTipText("QRZCOM download status");
        lblQrzUplSt.setPreferredSize(new Dimension(115, 17));

        qrzcomDownloadPanel.add(lblQrzUplSt);
        qrzcomDownloadStatusTextField.setPreferredSize(new Dimension(145, 27));
        qrzcomDownloadStatusTextField.setColumns(1);
        qrzcomDownloadPanel.add(qrzcomDownloadStatusTextField);
        lblDownloadDate.setToolTipText("QRZCOM download date");
        lblDownloadDate.setPreferredSize(new Dimension(100, 17));
        lblDownloadDate.setHorizontalAlignment(SwingConstants.TRAILING);
        qrzcomDownloadPanel.add(lblDownloadDate);
        qrzcomDownloadDateTextField.setPreferredSize(new Dimension(140, 27));
        qrzcomDownloadDateTextField.setColumns(20);
        qrzcomDownloadPanel.add(qrzcomDownloadDateTextField);

        // The DOK, OBL, JCC and JCG fields are configured here and placed just below into the
        // Non-standard fields group of the UD tab.
        dokLabel.setPreferredSize(new Dimension(40, 17));
        dokLabel.setToolTipText("German DARC DOK");
        dokLabel.setText("DOK");
        dokTextField.setColumns(5);
        dokTextField.setPreferredSize(new Dimension(100, 27));
        dokTextField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				dokTextField_keyTyped(e);
			}

        });
        oblLabel.setPreferredSize(new Dimension(40, 17));
        oblLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        oblLabel.setToolTipText("Russian Oblast");
        oblLabel.setText("OBL");
        oblTextField.setPreferredSize(new Dimension(60, 27));
        oblTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				oblTextField_keyTyped(e);
			}
		});
        jccLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        jccLabel.setPreferredSize(new Dimension(40, 17));
        jccLabel.setText("JCC");
        jccTextField.setPreferredSize(new Dimension(60, 27));
        jccTextField.setToolTipText("Japanese JCC");
		jccTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				jccTextField_keyTyped(e);
			}
		});
        jcgLabel.setPreferredSize(new Dimension(40, 17));
        jcgLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        jcgLabel.setToolTipText("Japanese JCG");
        jcgLabel.setText("JCG");
        jcgTextField.setPreferredSize(new Dimension(60, 27));

		jcgTextField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				jcgTextField_keyTyped(e);
			}
		});
        // These label and field pairs fill udObsPanel in this order. Its FlowLayout wraps them
        // within the group's 505-pixel width.
        udObsPanel.add(dokLabel, null);
        udObsPanel.add(dokTextField, null);
        udObsPanel.add(oblLabel, null);
        udObsPanel.add(oblTextField, null);
        udObsPanel.add(jccLabel, null);
        udObsPanel.add(jccTextField, null);
        udObsPanel.add(jcgLabel, null);
        udObsPanel.add(jcgTextField, null);

        // Called last so that myInit finds every component created, sized, placed and wired.
        // Moving the call earlier would run it before the later rows, tabs or listeners exist.
        myInit();
    }


    /*
     * A contact-entry dialog that loads its choice lists and labels from the profile and frequency
     * lists, locks or unlocks fields for autofill, and marks tabs that hold data. myInit reads the
     * static isContestMode flag, so that flag must be set before it runs. setMode stores the
     * new-entry, editing and country flags that the autofill and mode-button handlers read later.
     * setLights scans each tab's fields and puts the given icon on tabs with any content. The four
     * mode radio buttons act as one exclusive group. When an existing entry is shown, they turn
     * modeComboBox red if the chosen mode differs from column 4 of the stored row.
     */


	// Sets the dialog look, fills field into combo boxes etc.
	private void myInit() {
		// Read here, before any other step of myInit, so the stored colour is the button's
		// background as it stood when myInit began.
		defaultBackground = applyButton.getBackground();
		utcKeeper = new TZ();

		// Create county list table
		countyModel = new CountyTableModel();

		// Contest Mode/Log Mode adjustments
		if (isContestMode) {
			// In contest mode, focus moves from the received report straight to the received
			// serial number.
			recvTextField.setNextFocusableComponent(seqRxTextField);

			// Focus chain adjustments
			String fmt = Profile.getExchangeFormatIndex();
			// parseInt throws NumberFormatException if the profile index is not a plain integer.
			// Only formats 3 and 4 extend the chain through the received exchange to the apply
			// button; any other index leaves seqRxTextField's next focus at its default.
			int fmtIx = Integer.parseInt(fmt);
			if (fmtIx == 3 || fmtIx == 4) {
				seqRxTextField.setNextFocusableComponent(exchRecTextField);
				exchRecTextField.setNextFocusableComponent(applyButton);
			}
		}

		// Get profile data
		profile = MainLogFrame.profile;

		// ********** Frequencies stuff **********
		// FrqComboBox
		frqComboBox.addItem(""); // Empty item at head (no frq)
		// A null result skips both loops, leaving frqComboBox with only its empty head item and
		// rxFrqComboBox empty.
		Object[] frqs = FrequenciesKeeper.getActiveFrequencies();
		if (frqs != null) {
			// Put frequencies to the main combobox
			for (Object frequency : frqs)
				frqComboBox.addItem(frequency);

			// Put frequencies to the Rx combobox
			rxFrqComboBox.addItem("");
			// Iterates the same array again, so both combos list the frequencies in one order,
			// each behind a leading empty item.
			for (Object frequency : frqs) {
				rxFrqComboBox.addItem(frequency);
			}
		}

		// Frequency radio buttons
		String str = Profile.getFrq1();
		// A label is replaced only when the profile gives non-empty text; null or "" keeps the
		// button's current text.
		if (str != null && str.length() > 0)
			frqRadioButton1.setText(str);
		str = Profile.getFrq2();
		if (str != null && str.length() > 0)
			frqRadioButton2.setText(str);
		str = Profile.getFrq3();
		if (str != null && str.length() > 0)
			frqRadioButton3.setText(str);

		// Power button values
		str = Profile.getLowPowerValue();
		// Null or empty profile values leave the defaults "10" and "100" in place.
		if (str != null && str.length() > 0)
			lowPwrValue = str;
		str = Profile.getHighPowerValue();
		if (str != null && str.length() > 0)
			highPwrValue = str;

		// QSL complete
		completeComboBox.removeAllItems();
		// The first choice is a single space rather than an empty string.
		completeComboBox.addItem(" ");
		completeComboBox.addItem("Y");
		completeComboBox.addItem("N");
		completeComboBox.addItem("Nil");
		completeComboBox.addItem("?");

		// Locations
		String[] stationIds = LegacyProfileValues.stationIds();
		// The row count is set to the number of station ids so the whole list drops down without
		// scrolling; for example, 8 ids give 8 visible rows.
		final int entries = stationIds.length;
		for (String id : stationIds)
			confComboBox.addItem(id);
		confComboBox.setMaximumRowCount(entries);
		// Swing's non-editable combo ignores setSelectedItem for a value that is not in its list,
		// so an unknown default location leaves the first id selected.
		confComboBox.setSelectedItem(Profile.getDefaultLocation());

		// QSL SENT and RECEIVED via
		qslSentViaComboBox.addItem(""); // Empty item at top
		// Index 0 is the empty choice; setLights counts any index above 0 as QSL data.
		qslSentViaComboBox.addItem("B");
		qslSentViaComboBox.addItem("D");
		qslSentViaComboBox.addItem("E");
		qslSentViaComboBox.addItem("M");
		qslRcvdViaComboBox.addItem(""); // Empty item at top
		qslRcvdViaComboBox.addItem("B");
		qslRcvdViaComboBox.addItem("D");
		qslRcvdViaComboBox.addItem("E");
		qslRcvdViaComboBox.addItem("M");

		// Create Rotor Manager
		rotorHandler = new Rotor("", "", false);
	}

	// Override this to handle the close button
	@Override
	protected void processWindowEvent(WindowEvent e) {
		// The superclass runs first so the dialog's normal close handling happens; cancel is then
		// called only for WINDOW_CLOSING, not for other window events.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
			actions.cancel();
	}

	// Starts mini-keyer
	void startMiniKeyer() {
		// Start Mini-Keyer, at first determine its position
		miniKeyerDlg = new MiniKeyerDialog(MainLogFrame.mainLogFrame, "jLog Mini-Keyer", false);
		// Example of the first placement: a 600x400 dialog at (100,50) and a keyer 300 wide give x
		// = (600-300)/2+100 = 250 and y = 400+50 = 450. That centres the keyer horizontally and
		// puts its top at the dialog's bottom edge.
		if (miniKeyerPosition == null) {
			// Default on first appearance is under the entry dialog, centered
			Dimension dlgSize = miniKeyerDlg.getPreferredSize();
			Dimension frmSize = getSize();
			Point loc = getLocation();
			miniKeyerDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height) + loc.y);
		} else {
			// After first appearance is sized and located as last time
			miniKeyerDlg.setLocation(miniKeyerPosition);
			// Position and size are both reused here, so a later opening restores the stored
			// geometry rather than the preferred size.
			miniKeyerDlg.setSize(miniKeyerDimension);
		}
		// The keyer is created non-modal, so showing it does not block this dialog.
		miniKeyerDlg.setVisible(true);
	}

	// Sets actual icons ON and OFF for Tabs
	void setLights(ImageIcon actImage) {
		// indexOfComponent returns -1 for a panel not in mainTabbedPane, and setIconAt then
		// throws, so every panel checked here must already be a tab. Passing null as the icon
		// clears it.
		int i = mainTabbedPane.indexOfComponent(subdivTabPanel);
		// Index 0 is treated as "nothing chosen", so only a later entry lights the tab.
		if (stateProvinceComboBox.getSelectedIndex() > 0 || countyComboBox.getSelectedIndex() > 0
				|| usacaComboBox.getSelectedIndex() > 0 || arrlSectionComboBox.getSelectedIndex() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(qslMiscTabPanel);
		// Length checks count whitespace-only text as content, while the isBlank checks ignore
		// whitespace; the two kinds are mixed within this test.
		if (qslSentCheckBox.isSelected() || qslReceivedCheckBox.isSelected() || eqslSentCheckBox.isSelected()
				|| eqslRcvdCheckBox.isSelected() || lotwSentCheckBox.isSelected() || lotwRcvdCheckBox.isSelected()
				|| qslSentTextField.getText().length() > 0 || qslReceivedTextField.getText().length() > 0
				|| eqslSentTextField.getText().length() > 0 || eqslRcvdTextField.getText().length() > 0
				|| lotwSentTextField.getText().length() > 0 || lotwRcvdTextField.getText().length() > 0
				|| qslSentViaComboBox.getSelectedIndex() > 0 || qslRcvdViaComboBox.getSelectedIndex() > 0
				|| !eqslAgTextField.getText().isBlank() || !dclQslSentStatusTextField.getText().isBlank()
				|| !dclQslSentDateTextField.getText().isBlank() || !dclQslReceivedStatusTextField.getText().isBlank()
				|| !dclQslReceivedDateTextField.getText().isBlank()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(miscTabPanel);
		// getSelectedItem().toString() requires iotaComboBox to have a selection; its empty-string
		// item counts as no data.
		if (contactedOpTextField.getText().length() > 0 || eqCallTextField.getText().length() > 0
				|| sigTextField.getText().length() > 0 || sigInfoTextField.getText().length() > 0
				|| iotaComboBox.getSelectedItem().toString().length() > 0 || sotaRefTextField.getText().length() > 0
				|| vuccTextField.getText().length() > 0 || skccTextField.getText().length() > 0
				|| fistsTextField.getText().length() > 0 || fistsCcTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(rigPosTabPanel);
		// regionComboBox is read through selectedText, and whitespace-only text leaves the tab
		// unlit.
		if (rigTextArea.getText().length() > 0 || latTextField.getText().length() > 0
				|| lonTextField.getText().length() > 0 || distanceTextField.getText().length() > 0
				|| emailTextField.getText().length() > 0 || webTextField.getText().length() > 0
				|| !keyInfoTextField.getText().isBlank() || !keyTypeTextField.getText().isBlank()
				|| !selectedText(regionComboBox).isBlank()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(notesTabPanel);
		// The silent-key checkbox alone is enough to light the notes tab.
		if (notesTextArea.getText().length() > 0 || qslMsgTextArea.getText().length() > 0
				|| addressTextArea.getText().length() > 0 || !qslMsgReceivedTextArea.getText().isBlank()
				|| !wwffRefTextField.getText().isBlank() || !potaRefTextField.getText().isBlank()
				|| silentKeyCheckBox.isSelected()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		i = mainTabbedPane.indexOfComponent(satTabPanel);
		// Each combo lights the tab when its selected item prints as non-empty text, so the empty
		// head item of rxFrqComboBox counts as "no RX frequency". All four combos here need a
		// selection.
		if ((rxFrqComboBox.getSelectedItem().toString().length() > 0)
				|| (satModeComboBox.getSelectedItem().toString().length() > 0)
				|| (satNameTextField.getText().length() > 0)
				|| (propModeComboBox.getSelectedItem().toString().length() > 0)
				|| (antPathComboBox.getSelectedItem().toString().length() > 0)
				|| (antennaAzimutTextField.getText().length() > 0)
				|| (antennaElevationTextField.getText().length() > 0) || (sfiTextField.getText().length() > 0)
				|| (msShowerTextField.getText().length() > 0) || (a_indexTextField.getText().length() > 0)
				|| (pingsTextField.getText().length() > 0) || (burstsTextField.getText().length() > 0)
				|| (maxBurstsTextField.getText().length() > 0) || (forceInitCheckBox.isSelected())
				|| (k_indexTextField.getText().length() > 0)) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		// Only the contest-tab fields listed here affect its icon; for example, exchRecTextField
		// is not tested.
		i = mainTabbedPane.indexOfComponent(contestTabPanel);
		if (contestIdComboBox.getSelectedItem().toString().length() > 0 || tenTenTextField.getText().length() > 0
				|| creditSubmittedTextField.getText().length() > 0 || creditGrantedTextField.getText().length() > 0
				|| checkTextField.getText().length() > 0 || classTextField.getText().length() > 0
				|| precedenceTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		// DOK, OBL, JCC and JCG fields are tested together with the eight user-defined fields, so
		// any one of them lights this tab.
		i = mainTabbedPane.indexOfComponent(userDefTabPanel);
		if (userDefTextField1.getText().length() > 0 || userDefTextField2.getText().length() > 0
				|| userDefTextField3.getText().length() > 0 || userDefTextField4.getText().length() > 0
				|| userDefTextField5.getText().length() > 0 || userDefTextField6.getText().length() > 0
				|| userDefTextField7.getText().length() > 0
				|| userDefTextField8.getText().length() > 0 || dokTextField.getText().length() > 0
				|| oblTextField.getText().length() > 0 || jccTextField.getText().length() > 0
				|| jcgTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}

		// Icon On/Off for SIG1
		i = mainTabbedPane.indexOfComponent(sig1TabPanel);
		// Status or date text for any of the three services lights the tab, even if the other
		// field is empty.
		if (qrzStatusTextField.getText().length() > 0 || qrzDateTextField.getText().length() > 0
				|| clublogStatusTextField.getText().length() > 0 || clublogDateTextField.getText().length() > 0
				|| hrdlogStatusTextField.getText().length() > 0 || hrdlogDateTextField.getText().length() > 0) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}
		// Light On/Off for Sig2
		i = mainTabbedPane.indexOfComponent(sig2TabPanel);
		// Uses isBlank throughout, so fields holding only spaces leave this tab unlit.
		if (!hamLogEuUploadStatusTextField.getText().isBlank() || !hamLogEuUploadDateTextField.getText().isBlank()
				|| !hamQthUploadStatusTextField.getText().isBlank() || !hamQthUploadDateTextField.getText().isBlank()
				|| !qrzcomDownloadStatusTextField.getText().isBlank()
				|| !qrzcomDownloadDateTextField.getText().isBlank()) {
			mainTabbedPane.setIconAt(i, actImage);
		} else {
			mainTabbedPane.setIconAt(i, null);
		}
	}

	// Set entry dialog modes. Possible modes are:
	// New contact entry mode, edit mode, country selection mode
	void setMode(boolean newEntry, boolean editing, boolean countryMode) {
		// isNewEntry is static and so affects every LogDialog instance, not just this one.
		isNewEntry = newEntry;
		isEditing = editing;
		isCountryMode = countryMode;
	}

	/**
	 * Only stores the code; nothing shown here reads dxcc.
	 */
	void setDXCC(int code) {
		dxcc = code;
	}

	// Disables/enables frame fields according to AUTOFILL check box
	private void autoCheckBox_stateChanged(ChangeEvent e) {
		// Checking autofill makes date, time, frequency and mode read-only or disabled; unchecking
		// re-enables them.
		if (autoCheckBox.isSelected()) {
			// Locks-out what is not needed
			dateTextField.setEditable(false);
			timeTextField.setEditable(false);
			frqComboBox.setEnabled(false);
			frqComboBox.setEditable(false);
			frequencyTextField.setEditable(false);
			frqRadioButton1.setEnabled(false);
			frqRadioButton2.setEnabled(false);
			frqRadioButton3.setEnabled(false);

			modeComboBox.setEnabled(false);
			modeComboBox.setEditable(false);
			ssbRadioButton.setEnabled(false);
			cwRadioButton.setEnabled(false);
			rttyRadioButton.setEnabled(false);
			// The PKT button keeps its enabled state only while modeComboBox shows exactly "SSB";
			// a null selection or any other mode disables it.
			String item = (String) modeComboBox.getSelectedItem();
			if (item == null || !item.equals("SSB"))
				pktRadioButton.setEnabled(false);
			// If not new entry also lock...
			if (!isNewEntry) {
				// For an existing entry, the end-time button, callsign and both reports are also
				// locked. In contest mode, the serial and exchange fields are locked as well.
				endTimeButton.setEnabled(false);
				callsignTextField.setEditable(false);
				sentTextField.setEditable(false);
				recvTextField.setEditable(false);
				if (isContestMode) {
					seqTxTextField.setEditable(false);
					seqRxTextField.setEditable(false);
					// Exchange
					exchSentTextField.setEditable(false);
					exchRecTextField.setEditable(false);
				}
			}
		} else {
			// Warns at most once: isWarned is set before the message shows, so later unchecks skip
			// it. The dialog leaves always-on-top so the message box is not hidden, then returns
			// to the profile's keep-on-top setting.
			if (!isEditing && !isNewEntry && !isWarned) {
				isWarned = true;
				setAlwaysOnTop(false);
				JOptionPane.showMessageDialog(this, "Not EDIT mode. Changes will be lost.", "jLog Warning",
						JOptionPane.WARNING_MESSAGE);
				setAlwaysOnTop(Profile.isKeepEntryOnTop);
			}
			// Unlocks fields
			dateTextField.setEditable(true);
			dateTextField.setEnabled(true);
			timeTextField.setEditable(true);
			timeTextField.setEnabled(true);
			frqComboBox.setEnabled(true);
			frqComboBox.setEditable(true);
			frequencyTextField.setEditable(true);
			frqRadioButton1.setEnabled(true);
			frqRadioButton2.setEnabled(true);
			frqRadioButton3.setEnabled(true);

			modeComboBox.setEnabled(true);
			modeComboBox.setEditable(true);
			ssbRadioButton.setEnabled(true);
			cwRadioButton.setEnabled(true);
			rttyRadioButton.setEnabled(true);
			pktRadioButton.setEnabled(true);
			endTimeTextField.setEditable(true);
			pwrTextField.setEditable(true);
			lowPwrRadioButton.setEnabled(true);
			highPwrRadioButton.setEnabled(true);
			confComboBox.setEnabled(true);
			startTimeButton.setEnabled(true);
			rxFrqComboBox.setEnabled(true);
			// As in the locking branch, fields tied to an existing contact are changed only when
			// it is not a new entry.
			if (!isNewEntry) {
				endTimeButton.setEnabled(true);
				callsignTextField.setEditable(true);
				sentTextField.setEditable(true);
				recvTextField.setEditable(true);
				// contest
				if (isContestMode) {
					seqTxTextField.setEditable(true);
					seqRxTextField.setEditable(true);
					// Exchange
					exchSentTextField.setEditable(true);
					exchRecTextField.setEditable(true);
				}
			}
		}
	}

	// Sets frame fields when mode is SSB
	void ssbRadioButton_actionPerformed(ActionEvent e) {
		// The handler clears the other three buttons itself, which makes the four an exclusive
		// group. It then selects the profile's mode for button 1 in modeComboBox.
		if (ssbRadioButton.isSelected()) {
			cwRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
			modeComboBox.setSelectedItem(Profile.getModeButton(1));
			if (!isNewEntry) {
				// For an existing entry, the new mode is compared with column 4 of the stored row.
				// For example, "CW" against a stored "SSB" turns the combo red and calls
				// rebuildStatus; a match leaves the colour as it was.
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}

	// Sets frame fields when mode is CW
	void cwRadioButton_actionPerformed(ActionEvent e) {
		if (cwRadioButton.isSelected()) {
			ssbRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
			// Button 2 takes the profile's second mode and otherwise follows the same
			// compare-and-mark steps as SSB.
			modeComboBox.setSelectedItem(Profile.getModeButton(2));
			if (!isNewEntry) {
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}

	// Sets frame fields when mode is RTTY
	void rttyRadioButton_actionPerformed(ActionEvent e) {
		if (rttyRadioButton.isSelected()) {
			cwRadioButton.setSelected(false);
			ssbRadioButton.setSelected(false);
			pktRadioButton.setSelected(false);
			// Button 3 takes the profile's third mode; equals is called on the selected item, so
			// the combo must hold a selection when this runs.
			modeComboBox.setSelectedItem(Profile.getModeButton(3));
			if (!isNewEntry) {
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}

	// Sets frame fields when mode is PKT
	void pktRadioButton_actionPerformed(ActionEvent e) {
		if (pktRadioButton.isSelected()) {
			cwRadioButton.setSelected(false);
			ssbRadioButton.setSelected(false);
			rttyRadioButton.setSelected(false);
			// Button 4 takes the profile's fourth mode and repeats the same steps.
			modeComboBox.setSelectedItem(Profile.getModeButton(4));
			if (!isNewEntry) {
				// The stored row is found through comparisonViewRow and comparisonModelRow, the
				// same lookup the other three handlers use.
				if (!modeComboBox.getSelectedItem().equals(originalCell(comparisonModelRow(comparisonViewRow()), 4))) {
					modeComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		}
	}


    /*
     * Dialog that creates or edits one log entry. When an existing entry is edited (isNewEntry false),
     * its key and button handlers turn changed fields red, and most of them also call rebuildStatus,
     * which sets isRebuild. Enter or Tab moves focus along a fixed chain of fields, and every other
     * key goes to MainLogFrame.keyer. lookupButton_actionPerformed resolves a new callsign through
     * MainLogFrame.countryDb, copies name and QTH from previous contacts, and fills the state, county,
     * subdivision and IOTA combos. It then runs a lookup and applies the result only if the lookup is
     * still current. The static flags isNewEntry, isContestMode, isEditing and isCountryMode are
     * shared by every instance.
     */


    /**
     * The two power buttons act as a radio group by hand: choosing one clears the other, and red
     * marks the change only on an editable field of an existing entry.
     */
    private void lowPwrRadioButton_actionPerformed(ActionEvent e) {
        if (lowPwrRadioButton.isSelected()) {
            pwrTextField.setText (lowPwrValue);
            if ((pwrTextField.isEditable ()) && (!isNewEntry))
                pwrTextField.setForeground (Color.red);
            highPwrRadioButton.setSelected (false);
        }
    }

    /**
     * Same as the low-power handler, but with highPwrValue.
     */
    private void highPwrRadioButton_actionPerformed(ActionEvent e) {
        if (highPwrRadioButton.isSelected()) {
            pwrTextField.setText (highPwrValue);
            if ((pwrTextField.isEditable ()) && (!isNewEntry))
                pwrTextField.setForeground (Color.red);
            lowPwrRadioButton.setSelected (false);
        }
    }

    /**
     * Stamps date and time with the current moment in the zone from utcKeeper; both fields turn
     * red only when the entry already exists and the button is enabled.
     */
    public void startTimeButton_actionPerformed(ActionEvent e) {
        Calendar cal = null;
        TimeZone tz = utcKeeper.getUTC_TZ ();
        cal = Calendar.getInstance (tz);
        dateTextField.setText (Util.formatDate (cal));
        timeTextField.setText (Util.formatTime (cal));
        if ((startTimeButton.isEnabled ()) && (!isNewEntry)) {
            dateTextField.setForeground (Color.red);
            timeTextField.setForeground (Color.red);
        }
    }

    /**
     * Stamps only the end time and leaves the date as it is.
     */
    public void endTimeButton_actionPerformed(ActionEvent e) {
        Calendar cal = null;
        TimeZone tz = utcKeeper.getUTC_TZ ();
        cal = Calendar.getInstance (tz);
        endTimeTextField.setText (Util.formatTime (cal));
        if ((endTimeButton.isEnabled ()) && (!isNewEntry)) {
            endTimeTextField.setForeground (Color.red);
        }
    }

    /**
     * A typed date also calls rebuildStatus, unlike typing in the time fields, which only
     * recolours.
     */
    private void dateTextField_keyTyped(KeyEvent e) {
        if ((dateTextField.isEditable ()) && (!isNewEntry)) {
            dateTextField.setForeground (Color.red);
            rebuildStatus ();
        }
    }

    private void dateTextField_focusGained(FocusEvent e) {
      // Selects from the start of the text up to the caret; with the caret at the end, the whole
      // date is selected, so typing replaces it.
      dateTextField.setSelectionStart (0);
    }

    private void timeTextField_keyTyped(KeyEvent e) {
        if ((timeTextField.isEditable ()) && (!isNewEntry))
            timeTextField.setForeground (Color.red);
    }

    /**
     * Runs after keyTyped, so the colour is already set; Enter or Tab moves to the next focusable
     * component, and any other key goes to the keyer.
     */
    private void timeTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            (timeTextField.getNextFocusableComponent()).requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void timeTextField_focusGained(FocusEvent e) {
      timeTextField.setSelectionStart (0);
    }

    private void endTimeTextField_keyTyped(KeyEvent e) {
        if ((endTimeTextField.isEditable ()) && (!isNewEntry))
            endTimeTextField.setForeground (Color.red);
    }


    /**
     * Enter or Tab goes straight to frqComboBox rather than the next focusable component.
     */
    private void endTimeTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            frqComboBox.requestFocus ();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void endTimeTextField_focusGained(FocusEvent e) {
        endTimeTextField.setSelectionStart (0);
    }

    /**
     * Clears all three preset buttons and then sets the first one whose Profile frequency equals
     * the chosen item, so at most one stays set. If none match, all stay clear.
     */
    private void frqComboBox_actionPerformed(ActionEvent e) {
        frqRadioButton1.setSelected (false);
        frqRadioButton2.setSelected (false);
        frqRadioButton3.setSelected (false);

        if (frqComboBox.getSelectedItem ().equals (Profile.getFrq1 ()))
            frqRadioButton1.setSelected (true);
        else if (frqComboBox.getSelectedItem ().equals (Profile.getFrq2 ()))
            frqRadioButton2.setSelected (true);
        else if (frqComboBox.getSelectedItem ().equals (Profile.getFrq3 ()))
            frqRadioButton3.setSelected (true);

        if (frqComboBox.isEditable ()) {
        }

        // The original row's column 3 is passed through MainLogFrame.getFrqString before it is
        // compared with the selected item; a difference on an existing entry turns the combo red
        // and sets isRebuild, and otherwise the colour goes back to black.
        Object frq = MainLogFrame.getFrqString (originalCell (comparisonModelRow (comparisonViewRow ()), 3));
        if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (frq))) {
            frqComboBox.setForeground (Color.red);
            rebuildStatus ();
        } else
            frqComboBox.setForeground (Color.black);
    }

    /**
     * Typing in the editable combo only sets the rebuild flag; the action handler decides the
     * colour.
     */
    void frqComboBox_keyTyped(KeyEvent e) {
        if ((frqComboBox.isEditable ()) && (!isNewEntry))
            rebuildStatus ();
    }

    /**
     * Enter or Tab moves on to modeComboBox.
     */
    private void frqComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            modeComboBox.requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void frequencyTextField_keyTyped(KeyEvent e) {
        if ((frequencyTextField.isEditable ()) && (!isNewEntry)) {
            frequencyTextField.setForeground (Color.red);
            rebuildStatus ();
        }
    }

    /**
     * Chooses preset 1, clears the other buttons and loads Profile.getFrq1 into the combo; here
     * the raw column 3 cell is compared, without getFrqString.
     */
    private void frqRadioButton1_actionPerformed(ActionEvent e) {
        if (frqRadioButton1.isSelected()) {
            frqRadioButton2.setSelected (false);
            frqRadioButton3.setSelected (false);
            frqComboBox.setSelectedItem (Profile.getFrq1 ());
            if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 3)))) {
                rebuildStatus ();
            }
        }
    }

    /**
     * Preset 2: as for preset 1, but a difference also turns the combo red.
     */
    private void frqRadioButton2_actionPerformed(ActionEvent e) {
        if (frqRadioButton2.isSelected()) {
            frqRadioButton1.setSelected (false);
            frqRadioButton3.setSelected (false);
            frqComboBox.setSelectedItem (Profile.getFrq2 ());
            if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 3)))) {
                frqComboBox.setForeground (Color.red);
                rebuildStatus ();
            }
        }
    }

    /**
     * Preset 3: as for preset 2, using Profile.getFrq3.
     */
    private void frqRadioButton3_actionPerformed(ActionEvent e) {
        if (frqRadioButton3.isSelected()) {
            frqRadioButton1.setSelected (false);
            frqRadioButton2.setSelected (false);
            frqComboBox.setSelectedItem (Profile.getFrq3 ());
            if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 3)))) {
                frqComboBox.setForeground (Color.red);
                rebuildStatus ();
            }
        }
    }

    /**
     * Any typing in an editable combo turns it red, but rebuildStatus runs only when the selected
     * mode differs from the original row's column 4.
     */
    private void modeComboBox_keyTyped(KeyEvent e) {
        if ((modeComboBox.isEditable ()) && (!isNewEntry))
            modeComboBox.setForeground (Color.red);
        if ((!isNewEntry) && (!modeComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 4))))
            rebuildStatus ();
    }

    private void pwrTextField_keyTyped(KeyEvent e) {
        if ((pwrTextField.isEditable ()) && (!isNewEntry))
            pwrTextField.setForeground (Color.red);
    }

    /**
     * Enter or Tab moves on to pwrTextField.
     */
    private void modeComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            pwrTextField.requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void callsignTextField_keyTyped(KeyEvent e) {
        if ((callsignTextField.isEditable()) && (!isNewEntry)) {
            callsignTextField.setForeground (Color.red);
            rebuildStatus ();        
        }
    }


    /**
     * Keys pressed with Ctrl go to handleControlKey instead of the keyer; all other presses reach
     * keyer.handleKeyPressed.
     */
    private void callsignTextField_keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if (e.isControlDown()) {
            handleControlKey(e);
        } else {
            MainLogFrame.keyer.handleKeyPressed (keyCode);        
        }
    }
  

    private void callsignTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            (callsignTextField.getNextFocusableComponent()).requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }

        // In contest mode, clearing the callsign removes the red duplicate marks that lookup set
        // on the callsign, frequency and mode.
        if ((isContestMode) && (callsignTextField.getText ().length () == 0)) {
            callsignTextField.setForeground (Color.black);
            frqComboBox.setForeground (Color.black);
            modeComboBox.setForeground (Color.black);
        }
    }

    private void callsignTextField_focusGained(FocusEvent e) {
      callsignTextField.setSelectionStart (0);
      // Focus also resets the callsign colour, so a red mark does not stay after the field is
      // entered again.
      callsignTextField.setForeground (Color.black);
    }

    private void callsignTextField_focusLost(FocusEvent e) {
        // In contest mode each new contact takes its time from the moment the callsign field is
        // left. The lookup then runs in every mode.
        if ((isContestMode) && (isNewEntry)) {
            Calendar cal = utcKeeper.getToday ();
            timeTextField.setText (Util.formatTime (cal));
        }
        lookupButton_actionPerformed (null);
    }

    /**
     * Ctrl+F5 asks the main frame to look up the typed call. Ctrl+F6 copies from
     * MainLogFrame.qrzDia only if it exists and canCopyToEditor accepts this dialog. Ctrl+U
     * selects the user tab only when Ctrl is the sole modifier, since getModifiers must equal
     * CTRL_MASK exactly.
     */
    void handleControlKey (KeyEvent e) {
        int keyCode = e.getKeyCode();

        if (keyCode == KeyEvent.VK_F5) {
            MainLogFrame.mainLogFrame.qrzLookup (callsignTextField.getText ());
        } else if (keyCode == KeyEvent.VK_F6 && (isNewEntry || isEditing)) {
            QRZ_Dialog qrz = MainLogFrame.qrzDia;
            if (qrz != null && qrz.canCopyToEditor (this)) {
                // A field is copied only when it is non-empty, so blanks never erase data. Address
                // lines are appended, not replaced, so pressing Ctrl+F6 twice repeats them, and
                // the second address line also becomes the QTH.
                if (qrz.nameTextField.getText ().length () > 0)
                    nameTextField.setText (qrz.nameTextField.getText ());
                if (qrz.addr1TextField.getText ().length () > 0)
                    addressTextArea.append (qrz.addr1TextField.getText ());
                if (qrz.addr2TextField.getText ().length () > 0) {
                    addressTextArea.append ("\n" + qrz.addr2TextField.getText ());
                    qthTextField.setText (qrz.addr2TextField.getText ());
                }
                if (qrz.countryTextField.getText ().length () > 0)
                    addressTextArea.append ("\n" + qrz.countryTextField.getText ());

                final String grid = qrz.gridTextField.getText ();
                if (!grid.isEmpty ())
                    gridTextField.setText (grid);

                final String latitude = qrz.coordinates2LatTextField.getText ();
                final String longitude= qrz.coordinates2LonTextField.getText ();

                // Coordinates are copied only as a pair; failing that, a grid alone triggers
                // refreshContactPosition.
                if (!latitude.isEmpty () && !longitude.isEmpty ()) {
                    copyLookupCoordinates (latitude, longitude);
                } else if (!grid.isEmpty ()) {
                    refreshContactPosition ();
                }
            }
        } else if (keyCode == KeyEvent.VK_U &&
                   e.getModifiers () == KeyEvent.CTRL_MASK) {
            mainTabbedPane.setSelectedComponent (userDefTabPanel);
        }
    }

    void rebuildStatus () {
        // Only sets the flag; nothing in this class clears it.
        isRebuild = true;
    }

    public void lookupButton_actionPerformed (ActionEvent e) {
        // Runs only for a new entry whose call is longer than two characters; the upper-cased call
        // is written back only when the country index is positive, so "dl1abc" becomes "DL1ABC".
        if (isNewEntry && callsignTextField.getText ().length () > 2) {
            String call = callsignTextField.getText ().toUpperCase ();
            String prefix = "";

            // The date field is passed in, so the entity found depends on the contact's date.
            int ix = MainLogFrame.countryDb.getIndex (call, dateTextField.getText ());
            if (ix > 0) {
                callsignTextField.setText (call);
                int previousDxcc = dxcc;
                dxcc = ADIF.getIndex (MainLogFrame.countryDb.getCountry (ix));                   
                try {
                    // Pseudo-calls and maritime mobile keep their country index but get dxcc -1,
                    // so the IOTA step below is skipped.
                    if (call.equals ("CQ") || call.endsWith ("/MM") || call.equals ("APRS") || call.equals ("TEST") || call.equals ("CLOSE"))
                        dxcc = -1;
                } catch (Exception exe) {}
                // A call of another country empties the state and county lists and takes the IOTA
                // list back to its blank entry, so the fills below build them for the new country.
                if (dxcc != previousDxcc) {
                    stateProvinceComboBox.removeAllItems ();
                    countyComboBox.removeAllItems ();
                    usacaComboBox.removeAllItems ();
                    iotaComboBox.removeAllItems ();
                    iotaComboBox.addItem ("");
                }

                actions.lookupPrevious (call, dxcc);

                int previousRows = MainLogFrame.previousTableModel.getRowCount ();
                if ((!isCountryMode) && (previousRows > 0)) {
                    for (int j = 0; j < previousRows; j++) {
                        // Compares column 2 of row j with the call, ignoring case; on a match,
                        // non-empty columns 10 and 11 give the name and QTH, and the loop stops.
                        String str = (String)MainLogFrame.previousTableModel.getValueAt (j, 2);
                        if (call.equalsIgnoreCase (str)) {
                            str = (String)MainLogFrame.previousTableModel.getValueAt (j, 10);
                            if (str != null && str.length () > 0)
                                nameTextField.setText (str);
                            str = (String)MainLogFrame.previousTableModel.getValueAt (j, 11);
                            if (str != null && str.length () > 0)
                                qthTextField.setText (str);
                            break;
                        }
                    }
                }

                // The parsed prefix is shown and, for the US, its last digit chooses the call
                // area.
                prefix = LogTableModel.parsePrefix (call);
                prefixTextField.setText (prefix);

                // In contest mode, a duplicate on the current frequency and mode turns the
                // callsign, frequency and mode red.
                if ((isContestMode) && 
                   (MainLogFrame.previousTableModel.checkIfDuplicate ((String)frqComboBox.getSelectedItem (),
                                                                      (String)modeComboBox.getSelectedItem ()))) {
                    callsignTextField.setForeground (Color.red);
                    frqComboBox.setForeground (Color.red);
                    modeComboBox.setForeground (Color.red);
                }
                
                // US entities (291, 6, 110, 202) use the county model
                if (dxcc == 291 || dxcc == 6 || dxcc == 110 || dxcc == 202) {
                    // Fills the states only while the combo holds at most one item, so a second
                    // lookup of the same country keeps the earlier list and selection. For 110, 6
                    // and 202 there is a single fixed entry; otherwise a prefix ending in 4 gives
                    // area 4, and a non-digit ending leaves -1.
                    if (stateProvinceComboBox.getItemCount () <= 1) {
                        stateProvinceComboBox.removeAllItems ();
                        stateProvinceComboBox.addItem ("");
                        stateProvinceComboBox.setSelectedIndex (0);

                        String[] items = null;
                        if (dxcc == 110)
                            items = new String[] { "Hawaii (HI)" };
                        else if (dxcc == 6)
                            items = new String[] { "Alaska (AK)" };
                        else if (dxcc == 202)
                            items = new String[] { "Puerto Rico (PR)" };
                        else {
                            int area = -1;
                            if (prefix.length () > 0) {
                                String dig = prefix.substring (prefix.length () - 1);
                                try { area = Integer.parseInt (dig); } catch (Exception ex) {}
                            }
                            items = countyModel.getStates (area);
                        }

                        for (String state : items) {
                            // A null entry ends the list, so the returned array may be padded with
                            // nulls.
                            if (state == null)
                                break;

                            stateProvinceComboBox.addItem (state);
                        }
                    }

                    String state = (String)stateProvinceComboBox.getSelectedItem ();
                    // Counties load only when a state longer than one character is selected and
                    // the county combo is not yet filled; the county and USACA combos get the same
                    // list, behind a selected blank entry.
                    if (state != null && state.length () > 1 && countyComboBox.getItemCount () <= 1) {
                        countyComboBox.removeAllItems ();
                        usacaComboBox.removeAllItems ();
                        String[] counties = countyModel.getCounties (state);

                        countyComboBox.addItem ("");
                        usacaComboBox.addItem ("");
                        countyComboBox.setSelectedIndex (0);
                        usacaComboBox.setSelectedIndex (0);

                        for (String county : counties) {
                            countyComboBox.addItem (county);
                            usacaComboBox.addItem (county);
                        }
                    }

                } else if (new File (Subdivisions.subdivPath + dxcc + ".xml").isFile ()) {
                    Subdivisions subs = new Subdivisions ();
                    Subdivisions.SubdivisionsData[] divisions = subs.readFile (dxcc, prefix);
                    // Filled only while empty, as the US states above, so a second lookup of the same
                    // country keeps the list.
                    if (divisions != null && divisions.length > 0 && stateProvinceComboBox.getItemCount () <= 1) {
                        stateProvinceComboBox.addItem (""); 
                        for (Subdivisions.SubdivisionsData division : divisions)
                            stateProvinceComboBox.addItem (division.name);
                    }
                } else {
                    // With no subdivision data, the county combo is reset to one blank item and
                    // the USACA combo is emptied.
                    countyComboBox.removeAllItems ();
                    usacaComboBox.removeAllItems ();                          
                    countyComboBox.addItem ("");
                    countyComboBox.setSelectedIndex (0);
                }

                if (qrz == null || !qrz.credentialsMatch (Profile.getQrzUser (), Profile.getQrzPassword ()))
                    qrz = new QRZ (Profile.getQrzUser (), Profile.getQrzPassword());
                final QRZ client = qrz;
                // Kept so that, after the lookup, a reference comparison can tell whether the
                // entry changed in the meantime.
                final Object draft = lookupContext ();
                final long request = ++lookupGeneration;
                final boolean autoName = true;
                final boolean force = true;
                final boolean autoQth = force || Profile.isQrzAutoQTH ();
                final boolean autoAddress = Profile.isQrzAutoAddress ();
                final boolean autoPos = Profile.isQrzAutoPos ();
                final boolean autoGrid = Profile.isQrzAutoGrid ();
                final String lookupCall = call;
                // LookupTask.run gets this dialog and the find call; the result is applied below
                // only if the checks that follow pass.
                final CallsignDetails details =
                        LookupTask.run (this, () -> client.find (lookupCall));

                // discard the result if a newer lookup started or the entry changed meanwhile
                if (request != lookupGeneration ||
                    draft != lookupContext () ||
                    !matchesLookupCall (lookupCall)) {
                    return;
                }

                if (details.found) {
                    if (autoName) {
                        if (force || nameTextField.getText ().length () == 0)
                            nameTextField.setText (details.getName ());
                        // Remarks get "Previously:" plus the text only when remarks are empty and
                        // that text is longer than two characters.
                        String previously = details.getPreviously ();
                        if (remarksTextField.getText ().length () == 0 && previously.length () > 2)
                            remarksTextField.setText ("Previously:" + details.getPreviously ());
                    }

                    if (autoQth) {
                        if (force || qthTextField.getText ().length () == 0)
                            qthTextField.setText (details.getQTH ().trim ());

                        // A two-letter state is first turned into its long name, as in
                        // copyLookupSubdivisions; it is then matched as a case-insensitive prefix
                        // of each combo item, and the first match wins. An empty state matches
                        // item 0, which leaves the index at 0 and skips the county reload.
                        String state = details.getState ();
                        if (state.length () == 2) state = countyModel.stateAbbToLong (state);
                        int count = stateProvinceComboBox.getItemCount ();
                        for (int i = 0; i < count; i++) {
                            String item = stateProvinceComboBox.getItemAt (i).toString ();
                            if (item.toUpperCase ().startsWith (state.toUpperCase ())) {
                                stateProvinceComboBox.setSelectedIndex (i);
                                break;
                            }
                        }

                        // Once a real state is selected, the county lists are rebuilt even if they
                        // were filled before, and the county is matched by the same prefix rule;
                        // an empty county is not matched.
                        if (stateProvinceComboBox.getSelectedIndex () > 0) {
                            String longState = stateProvinceComboBox.getSelectedItem ().toString ();
                            countyComboBox.removeAllItems ();
                            usacaComboBox.removeAllItems ();
                            String[] counties = countyModel.getCounties (longState);
                            countyComboBox.addItem ("");
                            usacaComboBox.addItem ("");
                            for (String county : counties) {
                                countyComboBox.addItem (county);
                                usacaComboBox.addItem (county);
                            }

                            String county = details.getCounty ();
                            if (county.length () > 0) {
                                count = countyComboBox.getItemCount ();
                                for (int i = 0; i < count; i++) {
                                    String item = countyComboBox.getItemAt (i).toString ();
                                    if (item.toUpperCase ().startsWith (county.toUpperCase ())) {
                                        countyComboBox.setSelectedIndex (i);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Address, coordinates and grid are filled only into empty fields.
                    if (autoAddress && addressTextArea.getText ().length () == 0)
                        addressTextArea.setText (details.getAddress ());
                    if (autoPos) {
                        if (latTextField.getText ().length () == 0)
                            latTextField.setText (details.getLatitude ());
                        if (lonTextField.getText ().length () == 0)
                            lonTextField.setText (details.getLongitude ());
                    }
                    if (autoGrid && gridTextField.getText ().length () == 0)
                        gridTextField.setText (details.getGrid ());
                }

                // Runs after every lookup that was not discarded, whether or not the call was
                // found.
                refreshContactPosition ();
            }

            if (dxcc > 0) {
                String cont = "", pfx = "";
                // for Italy (248) the IOTA prefix depends on the call
                if (dxcc == 248) {
                    // For Italy the continent comes from countryDb with today's date, not the
                    // entry's date; IH9G or IG9 calls give IG9, other IH9 calls give IH9, and all
                    // else gives I.
                    Calendar cal = utcKeeper.getToday ();
                    String date = Util.formatDate (cal);
                    int index = MainLogFrame.countryDb.getIndex (call, date);
                    cont = MainLogFrame.countryDb.getContinent (index);
                    if (call.startsWith ("IH9G") || call.startsWith ("IG9")) {
                        pfx = "IG9";
                    } else if (call.startsWith ("IH9")) {
                        pfx = "IH9";
                    } else {
                        pfx = "I";
                    }
                } else {
                    // For every other entity, the continent and prefix come from ADIF by dxcc.
                    cont = ADIF.getContinent (dxcc);
                    pfx = ADIF.getPrefix (dxcc);
                }
                // Each returned IOTA number is added to iotaComboBox while it holds only its blank entry.
                String[] iotas = MainLogFrame.iotaModel.getIOTA_Numbers (cont, pfx, false);
                if (iotaComboBox.getItemCount () <= 1) {
                    for (String iota : iotas) {
                        iotaComboBox.addItem (iota);
                    }
                }
            }

        } else if (isNewEntry && (callsignTextField.getText ().equalsIgnoreCase ("cq") ||
                                  callsignTextField.getText ().equalsIgnoreCase ("aprs") ||
                                  callsignTextField.getText ().equalsIgnoreCase ("test") ||
                                  callsignTextField.getText ().equalsIgnoreCase ("close"))) {
            // Reached when the first branch's length test fails, as for "cq", which is upper-cased
            // and gets dxcc -1 without a country lookup.
            callsignTextField.setText (callsignTextField.getText ().toUpperCase ());
            dxcc = -1;
        }
    }


    /*
     * Handles input events for a dialog that edits a single log entry. On an existing entry, every
     * editable field turns red once it is typed into, and this is how pending edits are shown. Key
     * presses and releases go to MainLogFrame.keyer, except Control combinations, which go to
     * handleControlKey, and Enter, which moves focus to the next field. The state/province list is
     * rebuilt either from countyModel, for a fixed set of dxcc codes, or from a Subdivisions XML file
     * for that code. Picking a state refills both county lists and colours the choice against a stored
     * row value. The static flags isNewEntry and isContestMode are shared by every instance.
     */


    /**
     * Rebuilds the state/province list, showing either every state or only those matching the
     * callsign, depending on allStatesCheckBox.
     */
    void allStatesCheckBox_actionPerformed(ActionEvent e) {
        // A disabled list is left exactly as it is, even if the check box changes.
        if (!stateProvinceComboBox.isEnabled())
            return;
        String[] items = null;
        // For these codes the states come from countyModel. An area of -1 asks for all states;
        // otherwise the area comes from Util.parseArea on the upper-cased callsign.
        if (dxcc == 291 || dxcc == 6 || dxcc == 110 || dxcc == 202) {
            stateProvinceComboBox.removeAllItems();
            stateProvinceComboBox.addItem("");
            stateProvinceComboBox.setSelectedIndex(0);
            int area = -1;
            if (!allStatesCheckBox.isSelected())
                area = Util.parseArea(callsignTextField.getText().toUpperCase());
            items = countyModel.getStates(area);
        } else {
            // The path is subdivPath with the code and ".xml" appended, e.g. code 100 gives
            // subdivPath + "100.xml". If there is no such file, items stays null and the list ends
            // up holding only the blank entry.
            File f = new File(Subdivisions.subdivPath + dxcc + ".xml");
            if (f.isFile()) {
                Subdivisions subs = new Subdivisions();
                subs.readFile(dxcc, "");
                if (allStatesCheckBox.isSelected())
                    items = subs.getStates("");
                else {
                    // An empty parsed prefix also leaves items null, so an unparseable callsign
                    // yields a list with just the blank entry rather than all states.
                    String prefix = LogTableModel.parsePrefix(callsignTextField.getText().toUpperCase());
                    if (prefix.length() > 0)
                        items = subs.getStates(prefix);
                }
            }
        }
        // The list is always rebuilt with a blank first entry, so index 0 means "no state" in
        // every branch.
        stateProvinceComboBox.removeAllItems();
        stateProvinceComboBox.addItem("");
        if (items != null) {
            for (String state : items) {
                // The returned array may be padded; the first null ends the list and anything
                // after it is ignored.
                if (state == null)
                    break;
                stateProvinceComboBox.addItem(state);
            }
        }
    }

    /**
     * Typing into an editable field of an existing entry turns it red to mark it as changed.
     * Non-editable fields and new entries are left alone.
     */
    private void sentTextField_keyTyped(KeyEvent e) {
        if (!sentTextField.isEditable())
            return;

        if (!isNewEntry)
            sentTextField.setForeground(Color.red);
    }

    /**
     * With Control held, the key goes only to handleControlKey and the keyer never sees it.
     */
    private void sentTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Enter is consumed here to advance focus and is not forwarded to the keyer. Every other
     * released key is forwarded.
     */
    private void sentTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            sentTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * In contest mode on a new entry, focus selects the character at index 1, so typing replaces
     * it. For example, "599" gets its first "9" selected; text shorter than two characters is left
     * unselected.
     */
    private void sentTextField_focusGained(FocusEvent e) {
        if (isContestMode && isNewEntry && sentTextField.getText().length() >= 2) {
            sentTextField.setSelectionStart(1);
            sentTextField.setSelectionEnd(2);
        }
    }

    /**
     * Same marking rule as the sent field, applied to the transmitted sequence number.
     */
    private void seqTxTextField_keyTyped(KeyEvent e) {
        if (!seqTxTextField.isEditable())
            return;

        if (!isNewEntry)
            seqTxTextField.setForeground(Color.red);
    }

    private void seqTxTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Enter advances focus in the form's focus order; other keys reach the keyer.
     */
    private void seqTxTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            seqTxTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The sent exchange follows the same change-marking rule.
     */
    private void exchSentTextField_keyTyped(KeyEvent e) {
        if (!exchSentTextField.isEditable())
            return;

        if (!isNewEntry)
            exchSentTextField.setForeground(Color.red);
    }

    private void exchSentTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void exchSentTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            exchSentTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The received report follows the same change-marking rule.
     */
    private void recvTextField_keyTyped(KeyEvent e) {
        if (!recvTextField.isEditable())
            return;

        if (!isNewEntry)
            recvTextField.setForeground(Color.red);
    }

    /**
     * Unlike its siblings, this handler is package-visible, but its routing is the same: Control
     * keys go to handleControlKey and others to the keyer.
     */
    void recvTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void recvTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            recvTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Same contest preselection as the sent field: with "579", the "7" is selected.
     */
    private void recvTextField_focusGained(FocusEvent e) {
        if (isContestMode && isNewEntry && recvTextField.getText().length() >= 2) {
            recvTextField.setSelectionStart(1);
            recvTextField.setSelectionEnd(2);
        }
    }

    /**
     * The received sequence number follows the same change-marking rule.
     */
    private void seqRxTextField_keyTyped(KeyEvent e) {
        if (!seqRxTextField.isEditable())
            return;

        if (!isNewEntry)
            seqRxTextField.setForeground(Color.red);
    }

    private void seqRxTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void seqRxTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            seqRxTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The received exchange follows the same change-marking rule.
     */
    private void exchRecTextField_keyTyped(KeyEvent e) {
        if (!exchRecTextField.isEditable())
            return;

        if (!isNewEntry)
            exchRecTextField.setForeground(Color.red);
    }

    private void exchRecTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void exchRecTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            exchRecTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The name field follows the same change-marking rule.
     */
    private void nameTextField_keyTyped(KeyEvent e) {
        if (!nameTextField.isEditable())
            return;

        if (!isNewEntry)
            nameTextField.setForeground(Color.red);
    }

    private void nameTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void nameTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            nameTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The QTH field follows the same change-marking rule.
     */
    private void qthTextField_keyTyped(KeyEvent e) {
        if (!qthTextField.isEditable())
            return;

        if (!isNewEntry)
            qthTextField.setForeground(Color.red);
    }

    private void qthTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void qthTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            qthTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The remarks field follows the same change-marking rule.
     */
    private void remarksTextField_keyTyped(KeyEvent e) {
        if (!remarksTextField.isEditable())
            return;

        if (!isNewEntry)
            remarksTextField.setForeground(Color.red);
    }

    private void remarksTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void remarksTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            remarksTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The received power field follows the same change-marking rule.
     */
    private void rxPwrTextField_keyTyped(KeyEvent e) {
        if (!rxPwrTextField.isEditable())
            return;

        if (!isNewEntry)
            rxPwrTextField.setForeground(Color.red);
    }

    private void rxPwrTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void rxPwrTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            rxPwrTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    private void qslViaTextField_keyTyped(KeyEvent e) {
        if (!qslViaTextField.isEditable())
            return;

        if (!isNewEntry)
            qslViaTextField.setForeground(Color.red);
    }

    /**
     * Marking also happens on press, so keys that fire no key-typed event, such as arrow keys,
     * still turn the field red on an existing entry.
     */
    private void qslViaTextField_keyPressed(KeyEvent e) {
        if (qslViaTextField.isEditable() && !isNewEntry)
            qslViaTextField.setForeground(Color.red);
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void qslViaTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            qslViaTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Upper-cases the QSL route when the field loses focus, e.g. "w1aw" becomes "W1AW". Read-only
     * fields are left untouched.
     */
    private void qslViaTextField_focusLost(FocusEvent e) {
        if (!qslViaTextField.isEditable())
            return;

        qslViaTextField.setText(qslViaTextField.getText().toUpperCase());
    }

    /**
     * Combo boxes skip the Control check, so every pressed key, Control combinations included,
     * goes to the keyer.
     */
    private void stateProvinceComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void stateProvinceComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            stateProvinceComboBox.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Refills the county lists for the listed codes and colours the state choice against the
     * stored value for the compared row.
     */
    private void stateProvinceComboBox_actionPerformed(ActionEvent e) {
        // A negative row skips the colouring step below, but the county refill still happens.
        int modelRow = comparisonModelRow(comparisonViewRow());
        // This local shadows the field. The field wins when it is non-negative; otherwise the row
        // value is parsed, and a failed parse leaves i at -1, which matches no listed code.
        String dxcc = originalAdditional(modelRow, 2);
        int i = -1;
        try {
            i = this.dxcc >= 0 ? this.dxcc : Integer.parseInt(dxcc);
        } catch (NumberFormatException ignored) {}
        int n = stateProvinceComboBox.getItemCount();
        // n > 1 means the list holds more than the blank entry.
        if (n > 1 && (i == 291 || i == 6 || i == 110 || i == 202)) {
            String state = (String) stateProvinceComboBox.getSelectedItem();
            // Skips the blank entry and any one-character selection.
            if (state != null && state.length() > 1) {
                // The current county is saved before clearing and reselected after the refill, so
                // it survives when the new state's list still contains it.
                String county = (String) countyComboBox.getSelectedItem();
                countyComboBox.removeAllItems();
                usacaComboBox.removeAllItems();
                String[] counties = countyModel.getCounties(state);
                // A null county list leaves both combo boxes completely empty, without even the
                // blank entry.
                if (counties != null) {
                    countyComboBox.addItem("");
                    usacaComboBox.addItem("");
                    for (String county2 : counties) {
                        countyComboBox.addItem(county2);
                        usacaComboBox.addItem(county2);
                    }
                    countyComboBox.setSelectedItem(county);
                }
            }
        }

        if (modelRow >= 0) {
            String val = (String) stateProvinceComboBox.getSelectedItem();
            // The stored value holds a short form, so the displayed name is converted first.
            // Listed codes use countyModel; others use the Subdivisions file, read with the prefix
            // from row column 10. With no file, the displayed name is compared as it is.
            if (i == 291 || i == 6 || i == 110 || i == 202)
                val = countyModel.getShortState(val);
            else {
                File f = new File(Subdivisions.subdivPath + i + ".xml");
                if (f.isFile()) {
                    Subdivisions subs = new Subdivisions();
                    String prefix = originalAdditional(modelRow, 10);
                    subs.readFile(i, prefix);
                    val = subs.primaryToShort(val);
                }
            }
            String old = originalAdditional(modelRow, 14);
            // The box goes black for a new entry, when disabled, when no short form resolved, or
            // when the value matches row column 14. Only a real difference on an existing entry
            // shows red.
            if (isNewEntry || !stateProvinceComboBox.isEnabled() || val == null || val.equals(old))
                stateProvinceComboBox.setForeground(Color.black);
            else
                stateProvinceComboBox.setForeground(Color.red);
        }
    }

    /**
     * Colours the county choice against row column 16, using the same black/red rules as the state
     * box.
     */
    private void countyComboBox_actionPerformed(ActionEvent e) {
        int modelRow = comparisonModelRow(comparisonViewRow());
        if (modelRow >= 0) {
            String val = (String) countyComboBox.getSelectedItem();
            String old = originalAdditional(modelRow, 16);
            // Stored values longer than two characters keep only the text after the first comma,
            // e.g. "MA,Middlesex" becomes "Middlesex". Without a comma, indexOf gives -1, so
            // substring(0) keeps the whole string.
            if (old != null && old.length() > 2)
                old = old.substring(old.indexOf(',') + 1);
            if (isNewEntry || !countyComboBox.isEnabled() || val == null || val.equals(old))
                countyComboBox.setForeground(Color.black);
            else
                countyComboBox.setForeground(Color.red);
        }
    }

    /**
     * Enter moves on from the county list; other keys reach the keyer.
     */
    private void countyComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            countyComboBox.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The USA-CA list moves focus on Enter in the same way.
     */
    private void usacaComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            usacaComboBox.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Every press goes to the keyer, with no Control handling.
     */
    private void countyComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void usacaComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Stops a new entry from reaching the OK button without a callsign by sending focus back. SWL
     * entries are exempt.
     */
    private void okButton_focusGained(FocusEvent e) {
        if (isNewEntry && callsignTextField.getText().length() == 0 && !swlCheckBox.isSelected())
            callsignTextField.requestFocus();
    }

    /**
     * The QSL message area follows the same change-marking rule.
     */
    private void qslMsgTextArea_keyTyped(KeyEvent e) {
        if (!qslMsgTextArea.isEditable())
            return;
        if (!isNewEntry)
            qslMsgTextArea.setForeground(Color.red);
    }

    private void qslSentTextField_keyTyped(KeyEvent e) {
        if (!qslSentTextField.isEditable())
            return;
        if (!isNewEntry)
            qslSentTextField.setForeground(Color.red);
    }

    private void qslReceivedTextField_keyTyped(KeyEvent e) {
        if (!qslReceivedTextField.isEditable())
            return;
        if (!isNewEntry)
            qslReceivedTextField.setForeground(Color.red);
    }

    /**
     * Despite its name, this handler marks notesTextArea.
     */
    private void notesTextAreprefixTextField_keyTyped(KeyEvent e) {
        if (!notesTextArea.isEditable())
            return;
        if (!isNewEntry)
            notesTextArea.setForeground(Color.red);
    }

    private void satNameTextField_keyTyped(KeyEvent e) {
        if (!satNameTextField.isEditable())
            return;
        if (!isNewEntry)
            satNameTextField.setForeground(Color.red);
    }

    /**
     * The message area is also marked on press and on release, so non-character keys count as
     * edits too.
     */
    private void qslMsgTextArea_keyPressed(KeyEvent e) {
        if (qslMsgTextArea.isEditable() && !isNewEntry)
            qslMsgTextArea.setForeground(Color.red);
    }

    private void qslMsgTextArea_keyReleased(KeyEvent e) {
        if (qslMsgTextArea.isEditable() && !isNewEntry)
            qslMsgTextArea.setForeground(Color.red);
    }

    private void ageTextField_keyTyped(KeyEvent e) {
        if (!ageTextField.isEditable())
            return;
        if (!isNewEntry)
            ageTextField.setForeground(Color.red);
    }

    /**
     * The grid field follows the same change-marking rule; distance, latitude and longitude below
     * are handled the same way.
     */
    private void gridTextField_keyTyped(KeyEvent e) {
        if (!gridTextField.isEditable())
            return;
        if (!isNewEntry)
            gridTextField.setForeground(Color.red);
    }

    private void latTextField_keyTyped(KeyEvent e) {
        if (!latTextField.isEditable())
            return;
        if (!isNewEntry)
            latTextField.setForeground(Color.red);
    }

    private void lonTextField_keyTyped(KeyEvent e) {
        if (!lonTextField.isEditable())
            return;
        if (!isNewEntry)
            lonTextField.setForeground(Color.red);
    }

    private void distanceTextField_keyTyped(KeyEvent e) {
        if (!distanceTextField.isEditable())
            return;
        if (!isNewEntry)
            distanceTextField.setForeground(Color.red);
    }

    private void emailTextField_keyTyped(KeyEvent e) {
        if (!emailTextField.isEditable())
            return;
        if (!isNewEntry)
            emailTextField.setForeground(Color.red);
    }

    private void webTextField_keyTyped(KeyEvent e) {
        if (!webTextField.isEditable())
            return;
        if (!isNewEntry)
            webTextField.setForeground(Color.red);
    }

    /**
     * The rig area follows the same change-marking rule.
     */
    private void rigTextArea_keyTyped(KeyEvent e) {
        if (!rigTextArea.isEditable())
            return;
        if (!isNewEntry)
            rigTextArea.setForeground(Color.red);
    }

    /**
     * The eQSL and LoTW date fields below follow the same change-marking rule.
     */
    private void eqslSentTextField_keyTyped(KeyEvent e) {
        if (!eqslSentTextField.isEditable())
            return;
        if (!isNewEntry)
            eqslSentTextField.setForeground(Color.red);
    }

    private void lotwSentTextField_keyTyped(KeyEvent e) {
        if (!lotwSentTextField.isEditable())
            return;
        if (!isNewEntry)
            lotwSentTextField.setForeground(Color.red);
    }

    private void eqslRcvdTextField_keyTyped(KeyEvent e) {
        if (!eqslRcvdTextField.isEditable())
            return;
        if (!isNewEntry)
            eqslRcvdTextField.setForeground(Color.red);
    }

    private void lotwRcvdTextField_keyTyped(KeyEvent e) {
        if (!lotwRcvdTextField.isEditable())
            return;
        if (!isNewEntry)
            lotwRcvdTextField.setForeground(Color.red);
    }

    /**
     * Checking stamps today's date from utcKeeper, formatted by Util.formatDate. Unchecking clears
     * it, and rechecking on a later day replaces the earlier date.
     */
    private void qslSentCheckBox_actionPerformed(ActionEvent e) {
        if (qslSentCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            qslSentTextField.setText(Util.formatDate(cal));
        } else
            qslSentTextField.setText("");
    }

    /**
     * Same date-stamping behaviour for the paper QSL received date.
     */
    private void qslReceivedCheckBox_actionPerformed(ActionEvent e) {
        if (qslReceivedCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            qslReceivedTextField.setText(Util.formatDate(cal));
        } else
            qslReceivedTextField.setText("");
    }

    /**
     * Same date-stamping behaviour for the eQSL sent date.
     */
    private void eQslSentCheckBox_actionPerformed(ActionEvent e) {
        if (eqslSentCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            eqslSentTextField.setText(Util.formatDate(cal));
        } else
            eqslSentTextField.setText("");
    }

    /**
     * Same date-stamping behaviour for the eQSL received date.
     */
    private void eQslReceivedCheckBox_actionPerformed(ActionEvent e) {
        if (eqslRcvdCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            eqslRcvdTextField.setText(Util.formatDate(cal));
        } else
            eqslRcvdTextField.setText("");
    }


    /*
     * Backs a log-entry dialog whose Swing widgets show one entry's attributes, with handlers that
     * colour edited fields red, keep the mode radio buttons in line with the mode combo box, stamp
     * today's date into the lotw fields and turn keys on the OK button into navigation. Three static
     * flags shared by every instance steer the handlers: isNewEntry turns off change marking,
     * isEditing turns off PgUp/PgDn navigation, and isContestMode turns on the apply button highlight.
     * Text fields turn red on any typed key. Combo boxes compare their selection with the value
     * returned by originalAdditional (or originalViewCell for the mode) for the row found through
     * comparisonViewRow, and switch between red and black. Previous, next and confirm calls go to the
     * actions object, and keys the dialog does not use go to MainLogFrame.keyer.
     */


    /**
     * Checking writes today's date from utcKeeper, formatted by Util.formatDate, into the sent
     * field; unchecking clears it, so after each click the field matches the checkbox.
     */
    private void lotwSentCheckBox_actionPerformed(ActionEvent e) {
        if (lotwSentCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            lotwSentTextField.setText(Util.formatDate(cal));             
        } else {
            lotwSentTextField.setText("");
        }
    }

    /**
     * Same rule for the received pair: checked writes today's formatted date, unchecked writes an
     * empty string.
     */
    private void lotwReceivedCheckBox_actionPerformed(ActionEvent e) {
        if (lotwRcvdCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            lotwRcvdTextField.setText(Util.formatDate(cal));
        } else {
            lotwRcvdTextField.setText("");
        }
    }

    /**
     * Forwards KEY_PRESSED event to keyer.
     * @param e KeyEvent
     */
    void okButton_keyPressed(KeyEvent e) {
        // Every press is forwarded, arrows, Enter and navigation keys included;
        // okButton_keyReleased forwards only the keys it does not use, so for those the keyer gets
        // a press with no matching release.
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Key released on the OK button. Left and right arrows cycle through the tabs,
     * Ctrl+U selects the user defined tab, PgUp/P and PgDn/N move to the previous
     * or next entry, Enter confirms; any other key is forwarded to the keyer.
     * @param e KeyEvent
     */
    private void okButton_keyReleased(KeyEvent e) {
       // Keys are tested in order and the first match wins; anything left unmatched, including U
       // without exactly Ctrl, goes to the keyer's release handler.
       int keyCode = e.getKeyCode();
       if (keyCode == KeyEvent.VK_LEFT) {
          int i = mainTabbedPane.getSelectedIndex();
          // Left wraps around: with five tabs, index 0 becomes 4, and any other index drops by
          // one.
          if (i > 0) {
             i--;
          } else {
             i = mainTabbedPane.getTabCount() - 1;
          }
          mainTabbedPane.setSelectedIndex(i);
       } else if (keyCode == KeyEvent.VK_RIGHT) {
          int i = mainTabbedPane.getSelectedIndex();
          // Right wraps the other way: with five tabs, index 4 becomes 0, and any other index
          // rises by one.
          if (i < mainTabbedPane.getTabCount() - 1) {
             i++;
          } else {
             i = 0;
          }
          mainTabbedPane.setSelectedIndex(i);
       } else if (keyCode == KeyEvent.VK_U && e.getModifiers() == KeyEvent.CTRL_MASK) {
          mainTabbedPane.setSelectedComponent(userDefTabPanel);
       } else if (( ! isEditing && keyCode == KeyEvent.VK_PAGE_UP) || keyCode == KeyEvent.VK_P) {
          actions.previous();
       } else if (( ! isEditing && keyCode == KeyEvent.VK_PAGE_DOWN) || keyCode == KeyEvent.VK_N) {
          actions.next();
       } else if (keyCode == KeyEvent.VK_ENTER) {
          actions.ok();
       } else {
          MainLogFrame.keyer.handleKeyReleased(keyCode);
       }
    }

    private void prefixTextField_keyTyped(KeyEvent e) {
        // Any typed key marks the field, even one that leaves the text unchanged; read-only fields
        // and new entries are skipped.
        if (prefixTextField.isEditable() && ! isNewEntry) {
            prefixTextField.setForeground(Color.red);
        }
    }

    /**
     * Gives the focused apply button a green highlight, only in contest mode.
     */
    private void applyButton_focusGained(FocusEvent e) {
        if (LogDialog.isContestMode) {
            applyButton.setBackground(Color.green);
        }
    }

    private void applyButton_focusLost(FocusEvent e) {
        if (LogDialog.isContestMode) {
            // Undoes the focus highlight under the same contest-mode test that focusGained uses.
            applyButton.setBackground(defaultBackground);
        }
    }

    /**
     * The qrz, clublog and hrdlog status and date fields follow the prefix field's rule: red after
     * a keystroke when editable and not a new entry.
     */
    private void qrzStatusTextField_keyTyped(KeyEvent e) {
        if (qrzStatusTextField.isEditable() && ! isNewEntry) {
            qrzStatusTextField.setForeground(Color.red);
        }
    }

    private void qrzDateTextField_keyTyped(KeyEvent e) {
        if (qrzDateTextField.isEditable() && ! isNewEntry) {
            qrzDateTextField.setForeground(Color.red);
        }
    }

    private void clubLogStatusTextField_keyTyped(KeyEvent e) {
        if (clublogStatusTextField.isEditable() && ! isNewEntry) {
            clublogStatusTextField.setForeground(Color.red);
        }
    }

    private void clubLogDateTextField_keyTyped(KeyEvent e) {
        if (clublogDateTextField.isEditable() && ! isNewEntry) {
            clublogDateTextField.setForeground(Color.red);
        }
    }

    private void hrdLogStatusTextField_keyTyped(KeyEvent e) {
        if (hrdlogStatusTextField.isEditable() && ! isNewEntry) {
            hrdlogStatusTextField.setForeground(Color.red);
        }
    }

    private void hrdLogDateTextField_keyTyped(KeyEvent e) {
        if (hrdlogDateTextField.isEditable() && ! isNewEntry) {
            hrdlogDateTextField.setForeground(Color.red);
        }
    }

    /**
     * Each remaining text field repeats this rule in its own handler, so a field only shows edits
     * when it has such a handler attached.
     */
    private void dokTextField_keyTyped(KeyEvent e) {
        if (dokTextField.isEditable() && ! isNewEntry) {
            dokTextField.setForeground(Color.red);
        }
    }

    private void oblTextField_keyTyped(KeyEvent e) {
        if (oblTextField.isEditable() && ! isNewEntry) {
            oblTextField.setForeground(Color.red);
        }
    }

    private void jccTextField_keyTyped(KeyEvent e) {
        if (jccTextField.isEditable() && ! isNewEntry) {
            jccTextField.setForeground(Color.red);
        }
    }

    private void jcgTextField_keyTyped(KeyEvent e) {
        if (jcgTextField.isEditable() && ! isNewEntry) {
            jcgTextField.setForeground(Color.red);
        }
    }

    private void creditSubmittedTextField_keyTyped(KeyEvent e) {
        if (creditSubmittedTextField.isEditable() && ! isNewEntry) {
            creditSubmittedTextField.setForeground(Color.red);
        }
    }

    private void creditGrantedTextField_keyTyped(KeyEvent e) {
        if (creditGrantedTextField.isEditable() && ! isNewEntry) {
            creditGrantedTextField.setForeground(Color.red);
        }
    }

    private void checkTextField_keyTyped(KeyEvent e) {
        if (checkTextField.isEditable() && ! isNewEntry) {
            checkTextField.setForeground(Color.red);
        }
    }

    private void classTextField_keyTyped(KeyEvent e) {
        if (classTextField.isEditable() && ! isNewEntry) {
            classTextField.setForeground(Color.red);
        }
    }

    private void precedenceTextField_keyTyped(KeyEvent e) {
        if (precedenceTextField.isEditable() && ! isNewEntry) {
            precedenceTextField.setForeground(Color.red);
        }
    }

    private void a_indexTextField_keyTyped(KeyEvent e) {
        if (a_indexTextField.isEditable() && ! isNewEntry) {
            a_indexTextField.setForeground(Color.red);
        }
    }

    private void k_indexTextField_keyTyped(KeyEvent e) {
        if (k_indexTextField.isEditable() && ! isNewEntry) {
            k_indexTextField.setForeground(Color.red);
        }
    }

    private void sfiTextField_keyTyped(KeyEvent e) {
        if (sfiTextField.isEditable() && ! isNewEntry) {
            sfiTextField.setForeground(Color.red);
        }
    }

    /**
     * Same keystroke rule for the club-number and reference fields; the colour stays red even if
     * the text is typed back to its old value.
     */
    private void skccTextField_keyTyped(KeyEvent e) {
        if (skccTextField.isEditable() && ! isNewEntry) {
            skccTextField.setForeground(Color.red);
        }
    }

    private void sotaRefTextField_keyTyped(KeyEvent e) {
        if (sotaRefTextField.isEditable() && ! isNewEntry) {
            sotaRefTextField.setForeground(Color.red);
        }
    }

    private void fistsTextField_keyTyped(KeyEvent e) {
        if (fistsTextField.isEditable() && ! isNewEntry) {
            fistsTextField.setForeground(Color.red);
        }
    }

    private void fistsCcTextField_keyTyped(KeyEvent e) {
        if (fistsCcTextField.isEditable() && ! isNewEntry) {
            fistsCcTextField.setForeground(Color.red);
        }
    }

    private void usacaComboBox_actionPerformed(ActionEvent e) {
        // The view row goes through comparisonModelRow here instead of comparisonSorterRow; a
        // negative result skips colouring and leaves the previous colour.
        int modelRow = comparisonModelRow(comparisonViewRow());
        if (modelRow >= 0) {
            // A null selection is not rejected here; it reaches the else branch and sets the box
            // black.
            String val = (String)usacaComboBox.getSelectedItem();
            String old = originalAdditional(modelRow, 99);
            // A stored value longer than two characters loses everything up to and including its
            // first comma, so "AB,CD" is compared as "CD"; with no comma indexOf gives -1,
            // substring(0) keeps the whole string, and shorter values are compared unchanged.
            if ((old != null) && old.length()>2) {
                // Compare only the part after the first comma
                old = old.substring(old.indexOf(',')+1);
            }
            // Red only for an enabled box on an existing entry whose selection differs from the
            // trimmed stored value; every other case turns the box black.
            if ( ! isNewEntry && usacaComboBox.isEnabled() 
                    && val != null && ! val.equals(old)) {
                usacaComboBox.setForeground(Color.red);
            } else {
                usacaComboBox.setForeground(Color.black);
            }
        }
    }

    private void vuccTextField_keyTyped(KeyEvent e) {
        if (vuccTextField.isEditable() && ! isNewEntry) {
            vuccTextField.setForeground(Color.red);
        }
    }

    private void contactedOpTextField_keyTyped(KeyEvent e) {
        if (contactedOpTextField.isEditable() && ! isNewEntry) {
            contactedOpTextField.setForeground(Color.red);
        }
    }

    private void userDefTextField1_keyTyped(KeyEvent e) {
        if (userDefTextField1.isEditable() && ! isNewEntry) {
            userDefTextField1.setForeground(Color.red);
        }
    }

    private void userDefTextField2_keyTyped(KeyEvent e) {
        if (userDefTextField2.isEditable() && ! isNewEntry) {
            userDefTextField2.setForeground(Color.red);
        }
    }

    private void userDefTextField3_keyTyped(KeyEvent e) {
        if (userDefTextField3.isEditable() && ! isNewEntry) {
            userDefTextField3.setForeground(Color.red);
        }
    }

    private void userDefTextField4_keyTyped(KeyEvent e) {
        if (userDefTextField4.isEditable() && ! isNewEntry) {
            userDefTextField4.setForeground(Color.red);
        }
    }

    private void userDefTextField5_keyTyped(KeyEvent e) {
        if (userDefTextField5.isEditable() && ! isNewEntry) {
            userDefTextField5.setForeground(Color.red);
        }
    }

    private void userDefTextField6_keyTyped(KeyEvent e) {
        if (userDefTextField6.isEditable() && ! isNewEntry) {
            userDefTextField6.setForeground(Color.red);
        }
    }

    private void userDefTextField7_keyTyped(KeyEvent e) {
        if (userDefTextField7.isEditable() && ! isNewEntry) {
            userDefTextField7.setForeground(Color.red);
        }
    }

    private void userDefTextField8_keyTyped(KeyEvent e) {
        if (userDefTextField8.isEditable() && ! isNewEntry) {
            userDefTextField8.setForeground(Color.red);
        }
    }

    private void antennaAzimutTextField_keyTyped(KeyEvent e) {
        if (antennaAzimutTextField.isEditable() && ! isNewEntry) {
            antennaAzimutTextField.setForeground(Color.red);
        }
    }

    private void antennaElevationTextField_keyTyped(KeyEvent e) {
        if (antennaElevationTextField.isEditable() && ! isNewEntry) {
            antennaElevationTextField.setForeground(Color.red);
        }
    }

    private void eqCallTextField_keyTyped(KeyEvent e) {
        if (eqCallTextField.isEditable() && ! isNewEntry) {
            eqCallTextField.setForeground(Color.red);
        }
    }

    private void pingsTextField_keyTyped(KeyEvent e) {
        if (pingsTextField.isEditable() && ! isNewEntry) {
            pingsTextField.setForeground(Color.red);
        }
    }

    private void burstsTextField_keyTyped(KeyEvent e) {
        if (burstsTextField.isEditable() && ! isNewEntry) {
            burstsTextField.setForeground(Color.red);
        }
    }

    private void maxBurstsTextField_keyTyped(KeyEvent e) {
        if (maxBurstsTextField.isEditable() && ! isNewEntry) {
            maxBurstsTextField.setForeground(Color.red);
        }
    }

    private void msShowerTextField_keyTyped(KeyEvent e) {
        if (msShowerTextField.isEditable() && ! isNewEntry) {
            msShowerTextField.setForeground(Color.red);
        }
    }

    private void tenTenTextField_keyTyped(KeyEvent e) {
        if (tenTenTextField.isEditable() && ! isNewEntry) {
            tenTenTextField.setForeground(Color.red);
        }
    }

    /**
     * Keeps the mode radio buttons in sync with the selected mode and
     * sets foreground color according to new value.
     * @param e
     */
    private void modeComboBox_actionPerformed(ActionEvent e) {
        // A null or empty selection returns before the buttons or colour are touched, so the radio
        // buttons keep their last state.
        String val = (String)modeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        
        Profile profile;
        profile = MainLogFrame.profile;
        // Radio buttons one to four are matched against Profile.getModeButton(1) to (4): a button
        // ends up selected exactly when the chosen mode equals its string, and setSelected is
        // called only when the state really changes.
        String md = Profile.getModeButton(1);
        if ( ! val.equals(md) && ssbRadioButton.isSelected()) {         
            ssbRadioButton.setSelected(false);
        } else if (val.equals(md) && ! ssbRadioButton.isSelected()) {
            ssbRadioButton.setSelected(true);
        }
        
        profile = MainLogFrame.profile;
        // The CW button gets the same rule with mode button 2, RTTY and PKT below with 3 and 4.
        md = Profile.getModeButton(2);
        if ( ! val.equals(md) && cwRadioButton.isSelected()) {
            cwRadioButton.setSelected(false);
        } else if (val.equals(md) && ! cwRadioButton.isSelected()) {
            cwRadioButton.setSelected(true);
        }
        
        profile = MainLogFrame.profile;
        md = Profile.getModeButton(3);
        if ( ! val.equals(md) && rttyRadioButton.isSelected()) {
            rttyRadioButton.setSelected(false);
        } else if (val.equals(md) && ! rttyRadioButton.isSelected()) {
            rttyRadioButton.setSelected(true);
        }
        
        profile = MainLogFrame.profile;
        md = Profile.getModeButton(4);
        if ( ! val.equals(md) && pktRadioButton.isSelected()) {
            pktRadioButton.setSelected(false);
        } else if (val.equals(md) && ! pktRadioButton.isSelected()) {
            pktRadioButton.setSelected(true);
        }

        // The stored mode comes from originalViewCell at column 4 of the view row, not from a
        // sorter-mapped row as in the other combo handlers.
        int row = comparisonViewRow();
        String old = originalViewCell(row, 4).toString();
        // Example: on an existing entry with the box enabled, picking a mode other than the stored
        // one turns it red, and picking the stored one again turns it back to black; the red case
        // also needs row >= 0.
        if ( ! isNewEntry && modeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            modeComboBox.setForeground(Color.red);
        } else {
            modeComboBox.setForeground(Color.black);
        }
    }

    private void completeComboBox_actionPerformed(ActionEvent e) {
        String val = (String)completeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        // The view row is mapped with comparisonSorterRow before originalAdditional is asked for
        // the stored value; the row >= 0 test below still uses the view row.
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 39);
        // If old is null, val.equals(old) is false, so any non-empty selection on an existing,
        // enabled entry counts as changed.
        if ( ! isNewEntry && completeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            completeComboBox.setForeground(Color.red);
        } else {
            completeComboBox.setForeground(Color.black);
        }
    }

    private void qslSentViaComboBox_actionPerformed(ActionEvent e) {
        String val = (String)qslSentViaComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        // Same as completeComboBox apart from the column index given to originalAdditional; the
        // received-via, rx frequency, sat mode, prop mode, ant path and contest id handlers follow
        // this pattern too.
        String old = originalAdditional(tableRow, 68);
        if ( ! isNewEntry && qslSentViaComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            qslSentViaComboBox.setForeground(Color.red);
        } else {
            qslSentViaComboBox.setForeground(Color.black);
        }
    }

    private void qslRcvdViaComboBox_actionPerformed(ActionEvent e) {
        String val = (String)qslRcvdViaComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 69);
        if ( ! isNewEntry && qslRcvdViaComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            qslRcvdViaComboBox.setForeground(Color.red);
        } else {
            qslRcvdViaComboBox.setForeground(Color.black);
        }
    }

    private void iotaComboBox_actionPerformed(ActionEvent e) {
        String val = (String)iotaComboBox.getSelectedItem();
        // Selections of five characters or fewer return at once and leave the colour as it was;
        // longer ones are cut, so "ABCDEFGH" is compared as "ABCDEF" and anything after the sixth
        // character never counts as a change.
        if ((val == null) || (val.length() <= 5)) {
            return;
        } 
        // Only the leading six characters are compared
        val = val.substring(0, 6);
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 23);
        if ( ! isNewEntry && iotaComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            iotaComboBox.setForeground(Color.red);
        } else {
            iotaComboBox.setForeground(Color.black);
        }
    }

    private void rxFrqComboBox_actionPerformed(ActionEvent e) {
        String val = (String)rxFrqComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 36);
        // Red needs all four conditions, and if any one fails the box goes black, so reopening the
        // stored value clears the mark.
        if ( ! isNewEntry && rxFrqComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            rxFrqComboBox.setForeground(Color.red);
        } else {
            rxFrqComboBox.setForeground(Color.black);
        }
    }

    private void satModeComboBox_actionPerformed(ActionEvent e) {
        String val = (String)satModeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 26);
        // Like the other combo handlers, the empty-selection return above leaves the colour
        // unchanged when the box is cleared.
        if ( ! isNewEntry && satModeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            satModeComboBox.setForeground(Color.red);
        } else {
            satModeComboBox.setForeground(Color.black);
        }
    }

    private void propModeComboBox_actionPerformed(ActionEvent e) {
        String val = (String)propModeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 24);
        if ( ! isNewEntry && propModeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            propModeComboBox.setForeground(Color.red);
        } else {
            propModeComboBox.setForeground(Color.black);
        }
    }

    /**
     * Set foreground color according to new value.
     * @param e
     */
    private void antPathComboBox_actionPerformed(ActionEvent e) {
        String val = (String)antPathComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 79);
        // Black is set whenever isNewEntry is true, so colours left from an earlier existing entry
        // are cleared on the next selection.
        if ( ! isNewEntry && antPathComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            antPathComboBox.setForeground(Color.red);
        } else {
            antPathComboBox.setForeground(Color.black);
        }
    }

    /**
     * Set foreground color according to new value.
     * @param e
     */
    private void contestIdComboBox_actionPerformed(ActionEvent e) {
        String val = (String)contestIdComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 9);
        // Example: on an existing entry, choosing a contest id that differs from the stored one
        // turns the box red, and choosing the stored one again turns it black.
        if ( ! isNewEntry && contestIdComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            contestIdComboBox.setForeground(Color.red);
        } else {
            contestIdComboBox.setForeground(Color.black);
        }
    }


    /*
     * Swing dialog for entering a new log contact or editing an existing one. Checkbox handlers
     * compare the current selection with the stored record value and turn the label red when an edit
     * changes it. Key handlers send Ctrl combinations to handleControlKey and pass other key codes to
     * the shared MainLogFrame.keyer. Focus-lost handlers normalize the date, times, frequency and
     * grid, and the refresh button copies frequency and mode from the active radio. The static flags
     * isNewEntry, isEditing, isNet and netStatus are shared by all instances and decide which of these
     * behaviours apply.
     */


  /* Uses the selected row and compares it against the current schedCheckBox selection. */
  private void schedCheckBox_actionPerformed(ActionEvent e) {
    // The label turns red only when the selection differs from the stored flag. The flag counts as
    // set only when it equals "Y", so an empty or other value means unset.
    boolean val = schedCheckBox.isSelected();
    // The view row is converted to a model row before the stored value is read, so a sorted table
    // still compares against the right record.
    int row = comparisonViewRow();
    int tableRow = comparisonSorterRow(row);
    String oldString = originalAdditional(tableRow, 77);
    boolean old = oldString.equals("Y");
    // Highlighting applies only in edit mode, only while the box is enabled and only when a row is
    // selected (row >= 0); otherwise the label is reset to black.
    if (!isNewEntry && schedCheckBox.isEnabled() && row >= 0 && (!val && old || val && !old)) {
      schedCheckBox.setForeground(Color.red);
    } else {
      schedCheckBox.setForeground(Color.black);
    }
  }

  /* Uses the selected row and compares it against the current qrpCheckBox selection. */
  private void qrpCheckBox_actionPerformed(ActionEvent e) {
    boolean val = qrpCheckBox.isSelected();
    int row = comparisonViewRow();
    // Here the stored value is a number used as a bit mask, read with the view row directly.
    String str = originalAdditional(row, 37);
    int status = 0;
    try
    {
      status = Integer.parseInt(str);
    }
    catch (Exception e1)
    {

    }
    boolean old = false;
    // Bit 4 is the QRP flag, e.g. "5" gives 5 & 4 = 4 (on) and "3" gives 0 (off).
    if ((status & 4) > 0) {
      old = true;
    }
    if (!isNewEntry && qrpCheckBox.isEnabled() && row >= 0 && (!val && old || val && !old)) {
      qrpCheckBox.setForeground(Color.red);
    } else {
      qrpCheckBox.setForeground(Color.black);
    }
  }

  /* Uses the selected row and compares it against the current swlCheckBox selection. */
  private void swlCheckBox_actionPerformed(ActionEvent e) {
    boolean val = swlCheckBox.isSelected();
    int row = comparisonViewRow();
    int tableRow = comparisonSorterRow(row);
    String oldString = originalAdditional(tableRow, 38);
    boolean old = oldString.equals("Y");
    if (!isNewEntry && swlCheckBox.isEnabled() && row >= 0 && (!val && old || val && !old)) {
      swlCheckBox.setForeground(Color.red);
    } else {
      swlCheckBox.setForeground(Color.black);
    }
  }

  void setMiniKeyerPosAndDim(Point pt, Dimension dim) {
    LogDialog.miniKeyerPosition = pt;
    LogDialog.miniKeyerDimension = dim;
  }

  /**
   * The cancel and apply buttons pass every key code to the keyer, with no Ctrl handling.
   */
  void cancelButton_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void cancelButton_keyReleased(KeyEvent e) {
    MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
  }

  void applyButton_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void applyButton_keyReleased(KeyEvent e) {
    MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
  }

  /**
   * Ctrl combinations go to handleControlKey; every other key goes to the keyer.
   */
  void dateTextField_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void dateTextField_keyReleased(KeyEvent e) {
    int keyCode = e.getKeyCode();
    // Enter or Tab only moves focus to the next component and is not passed to the keyer.
    if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
      dateTextField.getNextFocusableComponent().requestFocus();
    } else {
      MainLogFrame.keyer.handleKeyReleased(keyCode);
    }
  }

  void modeComboBox_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void pwrTextField_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void pwrTextField_keyReleased(KeyEvent e) {
    int keyCode = e.getKeyCode();
    // Enter or Tab in the power field sends focus back to the callsign field.
    if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
      callsignTextField.requestFocus();
    } else {
      MainLogFrame.keyer.handleKeyReleased(keyCode);
    }
  }

  void submodeComboBox_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void submodeComboBox_keyReleased(KeyEvent e) {
    MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
  }

  void iotaAllCheckBox_actionPerformed(ActionEvent e) {
    String call = callsignTextField.getText().toUpperCase();
    if (dxcc > 0) {
      String[] iotas = MainLogFrame.iotaModel.getIOTA_Numbers(MainLogFrame.getContinent(dxcc, call), ADIF.getPrefix(dxcc),
          iotaAllCheckBox.isSelected());
      // The list is cleared and refilled with an empty first entry, so no IOTA can be chosen. The
      // combo is editable only while the full list is shown.
      iotaComboBox.removeAllItems();
      iotaComboBox.addItem("");
      for (String iota : iotas) {
        iotaComboBox.addItem(iota);
      }
      iotaComboBox.setEditable(iotaAllCheckBox.isSelected());
    }
  }

  void frequencyTextField_focusLost(FocusEvent e) {
    String freq = frequencyTextField.getText();
    if (freq.length() > 0) {
      String fr = freq;
      int ix;
      // A decimal comma is turned into a point, e.g. "14,074" becomes "14.074" and "14," becomes
      // "14.". A comma at index 0 is left unchanged because ix must be > 0.
      if ((ix = freq.indexOf(",")) > 0) {
        fr = freq.substring(0, ix) + ".";
        if (freq.length() > ix + 1) {
          fr += freq.substring(ix + 1);
        }
      }
      String str = Util.convertFreqToFreqBand(fr);
      // When editing, the field turns red if the band derived from the frequency differs from the
      // selected band, and rebuildStatus runs only in that case.
      if (!isNewEntry) {
        if (str.equals(frqComboBox.getSelectedItem())) {
          frequencyTextField.setForeground(Color.BLACK);
        } else {
          frequencyTextField.setForeground(Color.RED);
          rebuildStatus();
        }
      } else if (!autoCheckBox.isSelected()) {
        int bandIndex = MainLogFrame.bandTableModel.getIndex(fr);
        if (bandIndex >= 0) {
          String val = MainLogFrame.bandTableModel.getFrequencyBand(bandIndex);
          if (val.length() > 0) {
            frqComboBox.setSelectedItem(str);
          }
          val = MainLogFrame.bandTableModel.getMode(bandIndex);
          if (val.length() > 0) {
            modeComboBox.setSelectedItem(val);
          }
        }
      }
    }
  }

  void qrzLookupButton_actionPerformed(ActionEvent e) {
    // Always-on-top is turned off during the lookup and then set from onTopCheckBox, not from its
    // state before the lookup.
    setAlwaysOnTop(false);
    MainLogFrame.mainLogFrame.qrzLookup(callsignTextField.getText());
    setAlwaysOnTop(onTopCheckBox.isSelected());
  }

  void hamqthLookupButton_actionPerformed(ActionEvent e) {
    setAlwaysOnTop(false);
    MainLogFrame.mainLogFrame.hamqthLookup(callsignTextField.getText());
    setAlwaysOnTop(onTopCheckBox.isSelected());
  }

  void gridTextField_focusLost(FocusEvent e) {
    if (!gridTextField.isEditable()) {
      return;
    }
    // Only editable fields are processed, and the text is stripped before checking.
    String grid = gridTextField.getText().strip();
    // fix case if this looks like a valid grid
    if (Rotor.isContactGrid(grid)) {
      gridTextField.setText(grid.substring(0, 2).toUpperCase(Locale.ROOT) + grid.substring(2).toLowerCase(Locale.ROOT));
    }
    refreshContactPosition();
  }

  void refreshButton_actionPerformed(ActionEvent e) {
    if (RadioController.getRadio(RadioController.activeRadio).isRadioOnline) {
      double frequencyHz = 0.0;
      // The frequency comes from whichever of radios 0 to 2 is active; any other index leaves 0.0.
      if (RadioController.activeRadio == 0) {
        frequencyHz = MainLogFrame.radio0frequency;
      } else if (RadioController.activeRadio == 1) {
        frequencyHz = MainLogFrame.radio1frequency;
      } else if (RadioController.activeRadio == 2) {
        frequencyHz = MainLogFrame.radio2frequency;
      }
      // Converts Hz to MHz with six decimals, e.g. 14074000.0 becomes "14.074000".
      String str = String.format("%.06f", frequencyHz/1e6);
      frequencyTextField.setText(str);
      String bandStr = Util.convertFreqToFreqBand(str);
      // Each combo is enabled before its value is set and disabled again when auto is selected, so
      // in auto mode it shows the radio value but stays read-only.
      frqComboBox.setEnabled(true);
      frqComboBox.setSelectedItem(bandStr);
      if (autoCheckBox.isSelected()) {
        frqComboBox.setEnabled(false);
      }
      String mode = MainLogFrame.logModeFromRadio(MainLogFrame.modeLabel.getText());
      modeComboBox.setEnabled(true);
      if (mode.equals("PKT")) { // map the radio's packet mode to the profile's digital mode
        mode = Profile.getDigModeButton();
      }
      modeComboBox.setSelectedItem(mode);
      if (autoCheckBox.isSelected()) {
        modeComboBox.setEnabled(false);
      }
      Object[] modes = ModesTreeModel.getActiveModes();
      int i;
      for (i = 0; i < modes.length; ++i) {
        if (modes[i].equals(mode)) {
          break;
        }
      }
    }
  }

  void refreshButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void qrzLookupButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void hamqthLookupButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void prevButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void nextButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void frequencyTextField_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void frqComboBox_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void startTimeButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void endTimeButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  public void netCheckBox_actionPerformed(ActionEvent e) {
    if (isNewEntry) {
      // Only the first switch-on while isNet is false sets netStatus from the previous status. Bit
      // 2 set with bit 1 gives 2, bit 2 set without bit 1 gives 3, and bit 2 clear leaves
      // netStatus unchanged. Unchecking the box does not clear isNet here.
      if (!LogDialog.isNet && netCheckBox.isSelected()) {
        LogDialog.isNet = true;
        int prevStatus = actions.previousNetStatus(netStatus);
        if ((prevStatus & 2) > 0) {
          if ((prevStatus & 1) > 0) {
            LogDialog.netStatus = 2;
          } else {
            LogDialog.netStatus = 3;
          }
        }
      }
      // The prev and next buttons follow the net checkbox, but only for new entries.
      if (netCheckBox.isSelected()) {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
      } else {
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
      }
    }
  }

  public void onTopCheckBox_actionPerformed(ActionEvent e) {
    setAlwaysOnTop(onTopCheckBox.isSelected());
  }

  /**
   * Normalizes the entered date when the field loses focus.
   */
  void dateTextField_focusLost(FocusEvent e) {
    if (isNewEntry || isEditing) {
      String dt = dateTextField.getText().trim();
      // Commas are treated as points. A 7-character entry with a separator at index 1 gets a
      // leading zero for the day. A 6- or 8-character d.m.y entry gets zeros before both day and
      // month, so d.m.yyyy becomes 0d.0m.yyyy. A 13-character entry's first six digits are read as
      // yymmdd and turned into 20yy-mm-dd.
      dt = dt.replace(',', '.');
      if (dt.length() == 7) {
        if (dt.charAt(1) == '.' || dt.charAt(1) == '/') {
          dt = "0" + dt;
        }
      } else if ((dt.length() == 6 || dt.length() == 8) && (dt.charAt(1) == '.' || dt.charAt(1) == '/')
          && (dt.charAt(3) == '.' || dt.charAt(3) == '/')) {
        dt = "0" + dt.substring(0, 2) + "0" + dt.substring(2);
      } else if (dt.length() == 13) {
        dt = "20" + dt.substring(0, 2) + "-" + dt.substring(2, 4) + "-" + dt.substring(4, 6);
      }
      // The result is always passed through LogTableModel.parseDate, even when none of the length
      // rules matched.
      dateTextField.setText(LogTableModel.parseDate(dt));
    }
  }

  /**
   * Normalizes the entered start time when the field loses focus.
   */
  void timeTextField_focusLost(FocusEvent e) {
    if (isNewEntry || isEditing) {
      String tm = timeTextField.getText().trim();
      // only short entries and 13-character timestamps are reparsed
      if (tm.length() < 7 || tm.length() == 13) {
        timeTextField.setText(Util.parseTime(tm));
      }
    }
  }

  /**
   * Normalizes the entered end time when the field loses focus.
   */
  void endTimeTextField_focusLost(FocusEvent e) {
    if (isNewEntry || isEditing) {
      String tm = endTimeTextField.getText().trim();
      // only short entries and 13-character timestamps are reparsed
      if (tm.length() < 7 || tm.length() == 13) {
        endTimeTextField.setText(Util.parseTime(tm));
      }
    }
  }
}
