/*
 * Builds a dialog that gathers Cabrillo header fields, keeps them in one fixed header file, and
 * exports the main log table as a Cabrillo file. The constructor lays out the form and fills it
 * from the profile. Save and Load write and parse the header text at filename. Export writes that
 * header and then one fixed-width QSO line for each logged contact. Export needs setExportFile to
 * have been called first, and it shares the doutp stream with the private write helpers, which
 * each append one padded column plus a trailing space. Column widths and alignments are read from
 * Contest.selectedElementLengths, indexed by the same ix constants that index the rows of eLen.
 */
package org.galvono.contest;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import org.galvono.adif.ADIF;
import org.galvono.adif.ADIF_ExportImport;
import org.galvono.common.Tokenizer;
import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.JLog;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;

/**
 * The dialog is also the holder of the static column-layout tables used for QSO lines. An instance
 * is tied to one LogTableModel, and that model is the only source of exported rows.
 */
public class CabrilloDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * This is a single fixed path, so every Save overwrites the same header and every Load reads
	 * it back. It does not depend on which log or contest is open.
	 */
	private static final String filename = JLog.savePath + "cab-hdr.cbr";

	// Indices of the elements within an element length row (see eLen).
	public static final int ixOwn = 0;
	/**
	 * Every ix constant from ixOwn to ixTx is a column position inside one eLen row. The
	 * *_alignment slots hold a character code rather than a width.
	 */
	public static final int ixSent = 1;
	public static final int ixS_ex1 = 2;
	public static final int ixS_ex1_alignment = 3;
	public static final int ixS_ex2 = 4;
	public static final int ixS_ex2_alignment = 5;
	public static final int ixOther = 6;
	public static final int ixRcvd = 7;
	public static final int ixR_ex1 = 8;
	public static final int ixR_ex1_alignment = 9;
	public static final int ixR_ex2 = 10;
	public static final int ixR_ex2_alignment = 11;
	public static final int ixTx = 12;
	
	/**
	 * This equals the length of every eLen row and is one more than the highest ix column
	 * constant, ixTx = 12.
	 */
	public static final int numElementIndices = 13;

	/**
	 * These are row indices into eLen. getCabrillolengthIndex returns ix79 for a line length of
	 * 79, ix89 for 89, and so on. The a and b variants are other rows for the same length, chosen
	 * by the contest ID prefix.
	 */
	static final int ix79 = 0;
	static final int ix80 = 1;
	static final int ix81 = 2;
	static final int ix81a = 3;
	static final int ix81b = 4;
	static final int ix89 = 5;
	static final int ix91 = 6;
	static final int ix91a = 7;
	static final int ix91b = 8;	
	static final int ix93 = 9;

	//                             own, sent, s_ex1, al., s_ex2, al., other, rcvd, r_ex1, al., r_ex2, al., TX-#
	// Alignment: 76 ('L') = left adjusted, 82 ('R') = right adjusted.
	public static final int[][] eLen = {
			{13, 3, 6, 76, 0, 76, 13, 3, 6, 76, 0, 76, 0},
			{13, 0, 8, 76, 0, 76, 13, 0, 11, 76, 0, 76, 1},
			{13, 3, 6, 76, 0, 76, 13, 3, 6, 76, 0, 76, 1},
			{13, 3, 6, 82, 0, 76, 13, 3, 6, 82, 0, 76, 1},
			{13, 3, 6, 76, 0, 76, 13, 3, 6, 76, 0, 76, 1},
			{13, 3, 4, 76, 6, 76, 13, 3, 4, 76, 6, 76, 0},
			{13, 3, 4, 76, 6, 76, 13, 3, 4, 76, 6, 76, 1},
			{13, 3, 4, 76, 6, 82, 13, 3, 4, 76, 6, 82, 1},
			{13, 3, 4, 82, 6, 76, 13, 3, 4, 82, 6, 76, 1},
			{15, 0, 10, 76, 3, 76, 15, 0, 10, 76, 3, 76, 1},
	};
	/**
	 * This holds one row per plain line length and leaves out the contest-specific a and b
	 * variants. It therefore has six entries, while eLen has ten rows.
	 */
	static final int[] eLenDefIndices = { ix79, ix80, ix81, ix89, ix91, ix93 };
	
	/**
	 * This is the model whose rows are exported. The constructors reject null, so export code
	 * never checks it again.
	 */
	private final LogTableModel mainTableModel;
	/**
	 * This stream is set only by okButton_actionPerformed. writeDate, writeTime, writeFrq,
	 * writeFreq, writeMode and writeEntry all write to it, so they must not be called before an
	 * export has opened it.
	 */
	private DataOutput doutp;
	/**
	 * This is set from outside through setExportFile. Export opens a FileOutputStream on it
	 * without checking it first.
	 */
	private String exportFile;
	private JPanel panel1 = new JPanel();
	private JPanel jPanel1 = new JPanel();
	public JButton okButton = new JButton();
	private JPanel jPanel2 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel leftPanel = new JPanel();
	private JPanel rightPanel = new JPanel();
	private JPanel topPanel = new JPanel();
	private JPanel overlayPanel = new JPanel();
	private JLabel overlayLabel = new JLabel();
	private JPanel clubPanel = new JPanel();
	private JLabel clubLabel = new JLabel();
	private JPanel contestNamePanel = new JPanel();
	private JLabel contestNameLabel = new JLabel();
	private FlowLayout fl_topPanel = new FlowLayout();
	private FlowLayout fl_overlayPanel = new FlowLayout();
	private FlowLayout fl_clubPanel = new FlowLayout();
	private FlowLayout fl_contestNamePanel = new FlowLayout();
	private JComboBox<String> overlayComboBox1 = new JComboBox<>();
	private JTextField clubTextField = new JTextField();
	private JComboBox<String> contestComboBox = new JComboBox<>();
	private JPanel namePanel = new JPanel(); // Name
	private JLabel nameLabel = new JLabel();
	private JTextField nameTextField = new JTextField();
	private JPanel addressPanel = new JPanel(); // 2 address lines
	private JLabel addressLabel = new JLabel();
	private FlowLayout fl_addressPanel = new FlowLayout();
	private FlowLayout fl_namePanel = new FlowLayout();
	private JPanel operatorsPanel = new JPanel(); // Callsigns (use a blank as separator)
	private JLabel operatorsLabel = new JLabel();
	private JTextField operatorsTextField = new JTextField();
	private FlowLayout fl_operatorsPanel = new FlowLayout();
	private JPanel soapboxPanel = new JPanel();
	private JLabel soapboxLabel = new JLabel();
	private FlowLayout fl_soapboxPanel = new FlowLayout();
	private JComboBox<String> bandCategoryComboBox = new JComboBox<>();
	private JComboBox<String> powerCategoryComboBox = new JComboBox<>();
	private JComboBox<String> modeCategoryComboBox = new JComboBox<>();
	private JPanel callsignPanel = new JPanel();
	private JLabel callsignLabel = new JLabel();
	private JTextField callsignTextField = new JTextField();
	private FlowLayout fl_callsignPanel = new FlowLayout();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextPane commentTextPane = new JTextPane();
	private JPanel jPanel16 = new JPanel();
	private JTextField addressCityTextField = new JTextField();
	private JTextField addressTextField1 = new JTextField();
	private JTextField addressTextField2 = new JTextField();
	public JButton cancelButton = new JButton();
	public JButton loadButton = new JButton();
	public JButton saveButton = new JButton();
	private JPanel claimedScorePanel = new JPanel();
	private JLabel claimedScoreLabel = new JLabel();
	private JTextField scoreTextField = new JTextField();
	private FlowLayout fl_claimedScorePanel = new FlowLayout();
	private JComboBox<String> locationComboBox = new JComboBox<>();
	private FlowLayout fl_locationPanel = new FlowLayout();
	private JPanel locationPanel = new JPanel(); // ARRL Section.
	private JLabel locationLabel = new JLabel();
	private JComboBox<String> overlayComboBox2 = new JComboBox<>();
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	private VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	private JComboBox<String> operatorCategoryComboBox = new JComboBox<>();

	private final JPanel bandPanel = new JPanel();
	private final JLabel bandLabel = new JLabel();
	private final JPanel modePanel = new JPanel();
	private final JLabel modeLabel = new JLabel();
	private final JPanel operatorPanel = new JPanel();
	private final JLabel operatorLabel = new JLabel();
	private final JPanel powerPanel = new JPanel();
	private final JLabel powerLabel = new JLabel();
	private final JPanel stationPanel = new JPanel();
	private final JLabel stationLabel = new JLabel();
	private final JComboBox<String> stationCategoryComboBox = new JComboBox<>();
	private final JPanel transmitterPanel = new JPanel();
	private final JLabel lblCategorytransmitter = new JLabel();
	private final JComboBox<String> transmitterCategoryComboBox = new JComboBox<>();
	private final JPanel emailPanel = new JPanel();
	private final JLabel emailLabel = new JLabel();
	private final JTextField emailTextField = new JTextField();
	private final JPanel addressCityPanel = new JPanel();
	private final JLabel lblAddress = new JLabel();
	private final JPanel addressStPrPanel = new JPanel();
	private final JLabel lblAddress_1 = new JLabel();
	private final JTextField addressStateProvinceTextField = new JTextField();
	private final JPanel addressPostalCodePanel = new JPanel();
	private final JLabel lblAddresspostalCode = new JLabel();
	private final JTextField addressPostalCodeTextField = new JTextField();
	private final JPanel addressCountryPanel = new JPanel();
	private final JLabel lblAddresscountry = new JLabel();
	private final JTextField addressCountryTextField = new JTextField();
	private final JPanel assistedPanel = new JPanel();
	private final JLabel categoryassistedLabel = new JLabel();
	private final JComboBox<String> assistedCategoryComboBox = new JComboBox<>();
	/**
	 * This fixed hint line sits above the form and has no listener.
	 */
	private final JLabel topLabel = new JLabel("Note: Specific contest rules define the use of these fields.");
	/**
	 * A mouse listener added in jbInit makes this label clickable. The text shown and the address
	 * it opens are two separate literals, so both must be changed together.
	 */
	private final JLabel seeAlsoLabel = new JLabel("See also: https://wwrof.org/cabrillo/cabrillo-v3-header/");
	private final JLabel lblNewLabel_1 = new JLabel(" ");
	private final JPanel clubPanel_1 = new JPanel(); // Holds the selection check box
	/**
	 * When this is checked, Export writes only the rows selected in the main table. When it is
	 * unchecked, Export writes every row of the model.
	 */
	private final JCheckBox selectionCheckBox = new JCheckBox("Selected lines only");

	/**
	 * Any exception from building the layout is only printed. In that case the dialog is still
	 * constructed, but it may be only partly laid out and not packed.
	 */
	public CabrilloDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		super(frame, title, modal);
		this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public CabrilloDialog(LogTableModel mainTableModel) {
		// This creates a dialog with no owner, an empty title and non-modal behaviour. All other
		// setup is the same as in the full constructor.
		this(null, "", false, mainTableModel);
	}

	/**
	 * This builds the whole form. Each field is a left-aligned FlowLayout row with a 140-pixel
	 * label, and the rows are stacked vertically in jPanel2. The order of the jPanel2.add calls is
	 * the top-to-bottom order on screen. myInit must run last, because it fills combo boxes and
	 * text fields created here.
	 */
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		okButton.setPreferredSize(new Dimension(85, 27));
		okButton.setToolTipText("Save header and export log in Cabrillo format");
		okButton.setText("Export");
		// Export is wired to okButton_actionPerformed. That method disposes the dialog before it
		// writes anything.
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		jPanel2.setLayout(verticalFlowLayout1);
		panel1.setMinimumSize(new Dimension(290, 175));
		panel1.setPreferredSize(new Dimension(410, 870));
		topPanel.setLayout(fl_topPanel);
		overlayPanel.setPreferredSize(new Dimension(375, 30));
		fl_overlayPanel.setVgap(3);
		overlayPanel.setLayout(fl_overlayPanel);
		overlayLabel.setPreferredSize(new Dimension(140, 17));
		overlayLabel.setText("Category overlay");
		clubPanel.setPreferredSize(new Dimension(375, 30));
		fl_clubPanel.setVgap(3);
		clubPanel.setLayout(fl_clubPanel);
		clubLabel.setPreferredSize(new Dimension(140, 17));
		clubLabel.setText("Club");
		contestNamePanel.setPreferredSize(new Dimension(375, 30));
		fl_contestNamePanel.setVgap(3);
		contestNamePanel.setLayout(fl_contestNamePanel);
		contestNameLabel.setPreferredSize(new Dimension(140, 17));
		contestNameLabel.setText("Contest name");
		fl_topPanel.setAlignment(FlowLayout.LEFT);
		fl_topPanel.setHgap(3);
		fl_topPanel.setVgap(3);
		fl_overlayPanel.setAlignment(FlowLayout.LEFT);
		fl_clubPanel.setAlignment(FlowLayout.LEFT);
		fl_contestNamePanel.setAlignment(FlowLayout.LEFT);
		overlayComboBox1.setModel(new DefaultComboBoxModel<>(new String[] { "", "CLASSIC", "ROOKIE", "TB-WIRES", "YOUTH", "NOVICE-TECH",
				"OVER-50" }));
		overlayComboBox1.setAutoscrolls(true);
		overlayComboBox1.setPreferredSize(new Dimension(112, 25));
		clubTextField.setPreferredSize(new Dimension(225, 27));
		// Each action on the contest box rebuilds its item list from the active contest IDs and
		// keeps the current text. Because the box is editable, a typed name survives the rebuild.
		contestComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				contestComboBox_actionPerformed(e);
			}
		});
		contestComboBox.setToolTipText("Use View->Contests to select entries to be displayed here. Pls. override naming with care!");
		contestComboBox.setAutoscrolls(true);
		contestComboBox.setPreferredSize(new Dimension(225, 25));
		// The box is editable so that a contest name outside the active list can be typed. That
		// text goes into the CONTEST header line exactly as typed.
		contestComboBox.setEditable(true);
		namePanel.setPreferredSize(new Dimension(375, 30));
		fl_namePanel.setVgap(3);
		namePanel.setLayout(fl_namePanel);
		nameLabel.setPreferredSize(new Dimension(140, 17));
		nameLabel.setText("Name");
		nameTextField.setPreferredSize(new Dimension(225, 27));
		addressPanel.setPreferredSize(new Dimension(375, 67));
		addressPanel.setLayout(fl_addressPanel);
		addressLabel.setPreferredSize(new Dimension(140, 55));
		addressLabel.setText("Address");
		addressLabel.setVerticalAlignment(SwingConstants.TOP);
		fl_addressPanel.setAlignment(FlowLayout.LEFT);
		fl_addressPanel.setVgap(3);
		fl_namePanel.setAlignment(FlowLayout.LEFT);
		soapboxPanel.setPreferredSize(new Dimension(375, 55));
		fl_soapboxPanel.setVgap(3);
		soapboxPanel.setLayout(fl_soapboxPanel);
		soapboxLabel.setPreferredSize(new Dimension(140, 45));
		soapboxLabel.setText("Soapbox");
		soapboxLabel.setVerticalAlignment(SwingConstants.TOP);
		fl_soapboxPanel.setAlignment(FlowLayout.LEFT);
		topPanel.setPreferredSize(new Dimension(40, 5));
		FlowLayout fl_leftPanel = (FlowLayout) leftPanel.getLayout();
		fl_leftPanel.setVgap(3);
		fl_leftPanel.setHgap(3);
		leftPanel.setPreferredSize(new Dimension(5, 10));
		jScrollPane1.setAutoscrolls(true);
		jScrollPane1.setPreferredSize(new Dimension(225, 45));
		commentTextPane.setPreferredSize(new Dimension(0, 0));
		commentTextPane.setToolTipText("Comments");
		commentTextPane.setMinimumSize(new Dimension(0, 0));
		addressTextField1.setPreferredSize(new Dimension(230, 27));
		addressTextField2.setPreferredSize(new Dimension(230, 27));
		jPanel16.setLayout(verticalFlowLayout2);
		jPanel16.setPreferredSize(new Dimension(235, 58));
		cancelButton.setPreferredSize(new Dimension(95, 27));
		cancelButton.setToolTipText("Cancel operation (don't save)");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		loadButton.setPreferredSize(new Dimension(85, 27));
		loadButton.setToolTipText("Load previously saved header");
		loadButton.setText("Load");
		loadButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				loadButton_actionPerformed(e);
			}
		});
		saveButton.setPreferredSize(new Dimension(85, 27));
		saveButton.setToolTipText("Save header");
		saveButton.setText("Save");
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				saveButton_actionPerformed(e);
			}
		});
		jPanel1.setPreferredSize(new Dimension(323, 38));
		claimedScorePanel.setPreferredSize(new Dimension(375, 30));
		fl_claimedScorePanel.setVgap(3);
		claimedScorePanel.setLayout(fl_claimedScorePanel);
		claimedScoreLabel.setPreferredSize(new Dimension(140, 17));
		claimedScoreLabel.setText("Claimed score");
		scoreTextField.setPreferredSize(new Dimension(225, 27));
		fl_claimedScorePanel.setAlignment(FlowLayout.LEFT);
		// The box is editable, so values outside the ARRL section list, such as an IOTA name, can
		// be typed. saveHeader still passes such text through sectionsTableModel.getShort.
		locationComboBox.setEditable(true);
		locationComboBox.setToolTipText("When applicable: e.g. ARRL Section, IOTA name");
		locationComboBox.setAutoscrolls(true);
		locationComboBox.setPreferredSize(new Dimension(230, 25));
		fl_locationPanel.setVgap(3);
		fl_locationPanel.setAlignment(FlowLayout.LEFT);
		locationPanel.setPreferredSize(new Dimension(375, 30));
		locationPanel.setLayout(fl_locationPanel);
		locationLabel.setPreferredSize(new Dimension(140, 17));
		locationLabel.setText("Location");
		jPanel2.setPreferredSize(new Dimension(3910, 80));
		overlayComboBox2.setModel(new DefaultComboBoxModel<>(new String[] { "", "CLASSIC", "ROOKIE", "TB-WIRES", "YOUTH", "NOVICE-TECH",
				"OVER-50" }));
		overlayComboBox2.setAutoscrolls(true);
		overlayComboBox2.setPreferredSize(new Dimension(110, 25));
		verticalFlowLayout1.setVgap(1);
		verticalFlowLayout2.setVgap(0);
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(saveButton, null);
		jPanel1.add(loadButton, null);
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		panel1.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(topLabel);
		// This opens the system browser when the label is clicked. IOException and
		// URISyntaxException are swallowed, so a failed open does nothing visible.
		seeAlsoLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					Desktop.getDesktop().browse(new URI("https://wwrof.org/cabrillo/cabrillo-v3-header/"));
				} catch (IOException | URISyntaxException e1) {
				}
			}
		});
		jPanel2.add(seeAlsoLabel);
		jPanel2.add(lblNewLabel_1);
		lblNewLabel_1.setPreferredSize(new Dimension(100, 9));
		callsignPanel.setPreferredSize(new Dimension(375, 30));
		fl_callsignPanel.setVgap(3);
		callsignPanel.setLayout(fl_callsignPanel);
		callsignLabel.setPreferredSize(new Dimension(140, 17));
		callsignLabel.setText("Callsign");
		callsignTextField.setPreferredSize(new Dimension(225, 27));
		fl_callsignPanel.setAlignment(FlowLayout.LEFT);
		jPanel2.add(callsignPanel, null);
		callsignPanel.add(callsignLabel, null);
		callsignPanel.add(callsignTextField, null);
		jPanel2.add(contestNamePanel, null);
		contestNamePanel.add(contestNameLabel, null);
		contestNamePanel.add(contestComboBox, null);
		bandPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(bandPanel);
		FlowLayout fl_bandPanel = new FlowLayout();
		fl_bandPanel.setVgap(3);
		fl_bandPanel.setAlignment(FlowLayout.LEFT);
		bandPanel.setLayout(fl_bandPanel);
		bandLabel.setText("Category-Band");
		bandLabel.setPreferredSize(new Dimension(140, 17));
		bandPanel.add(bandLabel);
		// A row count of 28 equals the number of band entries set just below, so the whole list
		// shows without scrolling.
		bandCategoryComboBox.setMaximumRowCount(28);
		bandPanel.add(bandCategoryComboBox);
		bandCategoryComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "", "ALL", "160M", "80M", "40M", "20M", "15M",
				"10M", "6M", "4M", "2M", "222", "432", "902", "1.2G", "2.3G", "3.4G", "5.7G", "10G", "24G", "47G", "75G",
				"122G", "134G", "241G", "Light", "VHF-3-BAND", "VHF-FM-ONLY" }));
		bandCategoryComboBox.setAutoscrolls(true);
		bandCategoryComboBox.setPreferredSize(new Dimension(230, 25));
		modePanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(modePanel);
		FlowLayout fl_modePanel = new FlowLayout();
		fl_modePanel.setVgap(3);
		fl_modePanel.setAlignment(FlowLayout.LEFT);
		modePanel.setLayout(fl_modePanel);
		modeLabel.setText("Category-Mode");
		modeLabel.setPreferredSize(new Dimension(140, 17));
		modePanel.add(modeLabel);
		modeCategoryComboBox.setMaximumRowCount(7);
		// The first entry is blank, so an empty CATEGORY-MODE line is written unless a mode is
		// chosen.
		modeCategoryComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "", "CW", "DIGI", "FM", "RTTY", "SSB", "MIXED" }));
		modePanel.add(modeCategoryComboBox);
		modeCategoryComboBox.setAutoscrolls(true);
		modeCategoryComboBox.setPreferredSize(new Dimension(230, 23));
		modeCategoryComboBox.setToolTipText("Used in multi-mode contests only");
		operatorPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(operatorPanel);
		FlowLayout fl_operatorPanel = new FlowLayout();
		fl_operatorPanel.setVgap(3);
		fl_operatorPanel.setAlignment(FlowLayout.LEFT);
		operatorPanel.setLayout(fl_operatorPanel);
		operatorLabel.setText("Category-Operator");
		operatorLabel.setPreferredSize(new Dimension(140, 17));
		operatorPanel.add(operatorLabel);
		operatorCategoryComboBox.setMaximumRowCount(3);
		// This list has no blank entry and the box is not editable, so CATEGORY-OPERATOR always
		// carries one of these three values.
		operatorCategoryComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "SINGLE-OP", "MULTI-OP", "CHECKLOG" }));
		operatorPanel.add(operatorCategoryComboBox);
		operatorCategoryComboBox.setPreferredSize(new Dimension(230, 25));
		assistedPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(assistedPanel);
		FlowLayout fl_assistedPanel = new FlowLayout();
		fl_assistedPanel.setVgap(3);
		fl_assistedPanel.setAlignment(FlowLayout.LEFT);
		assistedPanel.setLayout(fl_assistedPanel);
		categoryassistedLabel.setText("Category-Assisted");
		categoryassistedLabel.setPreferredSize(new Dimension(140, 17));
		assistedPanel.add(categoryassistedLabel);
		assistedCategoryComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "", "NON-ASSISTED", "ASSISTED" }));
		assistedCategoryComboBox.setPreferredSize(new Dimension(230, 25));
		assistedCategoryComboBox.setMaximumRowCount(3);
		assistedPanel.add(assistedCategoryComboBox);
		powerPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(powerPanel);
		FlowLayout fl_powerPanel = new FlowLayout();
		fl_powerPanel.setVgap(3);
		fl_powerPanel.setAlignment(FlowLayout.LEFT);
		powerPanel.setLayout(fl_powerPanel);
		powerLabel.setText("Category-Power");
		powerLabel.setPreferredSize(new Dimension(140, 17));
		powerPanel.add(powerLabel);
		// The box is editable, so a power value outside HIGH, LOW and QRP can be typed and is
		// written unchanged.
		powerCategoryComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "HIGH", "LOW", "QRP" }));
		powerCategoryComboBox.setMaximumRowCount(3);
		powerPanel.add(powerCategoryComboBox);
		powerCategoryComboBox.setAutoscrolls(true);
		powerCategoryComboBox.setPreferredSize(new Dimension(230, 25));
		powerCategoryComboBox.setEditable(true);
		stationPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(stationPanel);
		FlowLayout fl_stationPanel = new FlowLayout();
		fl_stationPanel.setVgap(3);
		fl_stationPanel.setAlignment(FlowLayout.LEFT);
		stationPanel.setLayout(fl_stationPanel);
		stationLabel.setText("Category-Station");
		stationLabel.setPreferredSize(new Dimension(140, 17));
		stationPanel.add(stationLabel);
		stationCategoryComboBox.setMaximumRowCount(4);
		stationCategoryComboBox.setModel(new DefaultComboBoxModel<>(
				new String[] { "FIXED", "MOBILE", "PORTABLE", "EXPEDITION", "DISTRIBUTED", "ROVER", "ROVER-LIMITED", "ROVER-UNLIMITED", "HQ", "SCHOOL", "EXPLORER" }));
		stationCategoryComboBox.setPreferredSize(new Dimension(230, 25));
		stationCategoryComboBox.setAutoscrolls(true);
		stationPanel.add(stationCategoryComboBox);
		transmitterPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(transmitterPanel);
		FlowLayout fl_transmitterPanel = new FlowLayout();
		fl_transmitterPanel.setVgap(3);
		fl_transmitterPanel.setAlignment(FlowLayout.LEFT);
		transmitterPanel.setLayout(fl_transmitterPanel);
		lblCategorytransmitter.setToolTipText("Category-Transmitter");
		lblCategorytransmitter.setText("Category-Transmitter");
		lblCategorytransmitter.setPreferredSize(new Dimension(140, 17));
		transmitterPanel.add(lblCategorytransmitter);
		transmitterCategoryComboBox.setMaximumRowCount(5);
		// The box is editable, like the power box, so a typed value is written unchanged to
		// CATEGORY-TRANSMITTER.
		transmitterCategoryComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "ONE", "TWO", "LIMITED", "UNLIMITED", "SWL" }));
		transmitterCategoryComboBox.setPreferredSize(new Dimension(230, 25));
		transmitterCategoryComboBox.setEditable(true);
		transmitterCategoryComboBox.setAutoscrolls(true);
		transmitterPanel.add(transmitterCategoryComboBox);
		// Two overlay boxes share one row. saveHeader merges them into a single CATEGORY-OVERLAY
		// line.
		jPanel2.add(overlayPanel, null);
		overlayPanel.add(overlayLabel, null);
		overlayPanel.add(overlayComboBox1, null);
		overlayPanel.add(overlayComboBox2, null);
		jPanel2.add(claimedScorePanel, null);
		claimedScorePanel.add(claimedScoreLabel, null);
		claimedScorePanel.add(scoreTextField, null);
		jPanel2.add(clubPanel, null);
		clubPanel.add(clubLabel, null);
		clubPanel.add(clubTextField, null);
		emailPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(emailPanel);
		FlowLayout fl_emailPanel = new FlowLayout();
		fl_emailPanel.setVgap(3);
		fl_emailPanel.setAlignment(FlowLayout.LEFT);
		emailPanel.setLayout(fl_emailPanel);
		emailLabel.setText("E-Mail");
		emailLabel.setPreferredSize(new Dimension(140, 17));
		emailPanel.add(emailLabel);
		emailTextField.setPreferredSize(new Dimension(225, 27));
		emailPanel.add(emailTextField);
		jPanel2.add(namePanel, null);
		namePanel.add(nameLabel, null);
		namePanel.add(nameTextField, null);
		jPanel2.add(addressPanel, null);
		addressPanel.add(addressLabel, null);
		addressPanel.add(jPanel16, null);
		jPanel16.add(addressTextField1, null);
		jPanel16.add(addressTextField2, null);
		addressCityPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(addressCityPanel);
		FlowLayout fl_addressCityPanel = new FlowLayout();
		fl_addressCityPanel.setVgap(3);
		fl_addressCityPanel.setAlignment(FlowLayout.LEFT);
		addressCityPanel.setLayout(fl_addressCityPanel);
		lblAddress.setText("City");
		lblAddress.setPreferredSize(new Dimension(140, 17));
		addressCityPanel.add(lblAddress);
		addressCityPanel.add(addressCityTextField);
		addressCityTextField.setPreferredSize(new Dimension(230, 27));
		addressPostalCodePanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(addressPostalCodePanel);
		FlowLayout fl_addressPostalCodePanel = new FlowLayout();
		fl_addressPostalCodePanel.setVgap(3);
		fl_addressPostalCodePanel.setAlignment(FlowLayout.LEFT);
		addressPostalCodePanel.setLayout(fl_addressPostalCodePanel);
		lblAddresspostalCode.setText("Postal Code");
		lblAddresspostalCode.setPreferredSize(new Dimension(140, 17));
		addressPostalCodePanel.add(lblAddresspostalCode);
		addressPostalCodeTextField.setPreferredSize(new Dimension(225, 27));
		addressPostalCodePanel.add(addressPostalCodeTextField);
		addressStPrPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(addressStPrPanel);
		FlowLayout fl_addressStPrPanel = new FlowLayout();
		fl_addressStPrPanel.setVgap(3);
		fl_addressStPrPanel.setAlignment(FlowLayout.LEFT);
		addressStPrPanel.setLayout(fl_addressStPrPanel);
		lblAddress_1.setText("State-Province");
		lblAddress_1.setPreferredSize(new Dimension(140, 17));
		addressStPrPanel.add(lblAddress_1);
		addressStateProvinceTextField.setPreferredSize(new Dimension(225, 27));
		addressStPrPanel.add(addressStateProvinceTextField);
		addressCountryPanel.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(addressCountryPanel);
		FlowLayout fl_addressCountryPanel = new FlowLayout();
		fl_addressCountryPanel.setVgap(3);
		fl_addressCountryPanel.setAlignment(FlowLayout.LEFT);
		addressCountryPanel.setLayout(fl_addressCountryPanel);
		lblAddresscountry.setText("Country");
		lblAddresscountry.setPreferredSize(new Dimension(140, 17));
		addressCountryPanel.add(lblAddresscountry);
		addressCountryTextField.setPreferredSize(new Dimension(225, 27));
		addressCountryPanel.add(addressCountryTextField);
		operatorsPanel.setPreferredSize(new Dimension(375, 30));
		fl_operatorsPanel.setVgap(3);
		operatorsPanel.setLayout(fl_operatorsPanel);
		operatorsLabel.setPreferredSize(new Dimension(140, 17));
		operatorsLabel.setText("Operator(s)");
		operatorsTextField.setPreferredSize(new Dimension(225, 27));
		operatorsTextField.setToolTipText("Callsigns (use a blank as separator)");
		fl_operatorsPanel.setAlignment(FlowLayout.LEFT);
		jPanel2.add(operatorsPanel, null);
		operatorsPanel.add(operatorsLabel, null);
		operatorsPanel.add(operatorsTextField, null);
		jPanel2.add(locationPanel, null);
		locationPanel.add(locationLabel, null);
		locationPanel.add(locationComboBox, null);
		jPanel2.add(soapboxPanel, null);
		soapboxPanel.add(soapboxLabel, null);
		soapboxPanel.add(jScrollPane1, null);
		// The text pane sits inside the scroll pane, and its preferred and minimum sizes are zero.
		// The 225×45 scroll pane therefore sets the visible size of the soapbox field.
		jScrollPane1.setViewportView(commentTextPane);

		clubPanel_1.setPreferredSize(new Dimension(375, 30));
		jPanel2.add(clubPanel_1);
		FlowLayout fl_clubPanel_1 = new FlowLayout();
		fl_clubPanel_1.setVgap(3);
		fl_clubPanel_1.setAlignment(FlowLayout.LEFT);
		clubPanel_1.setLayout(fl_clubPanel_1);
		// This row holds only the check box that limits Export to the selected table rows.
		clubPanel_1.add(selectionCheckBox);
		panel1.add(leftPanel, BorderLayout.WEST);
		FlowLayout flowLayout = (FlowLayout) rightPanel.getLayout();
		flowLayout.setHgap(3);
		flowLayout.setVgap(3);
		panel1.add(rightPanel, BorderLayout.EAST);
		panel1.add(topPanel, BorderLayout.NORTH);

		// This runs after every component exists, because it fills combo boxes and text fields
		// that jbInit has just created.
		myInit();
	}

	/**
	 * This fills the contest and location boxes, each starting with a blank entry at index 0, and
	 * prefills the station data from Profile. The callsign goes into both the Callsign and the
	 * Operator(s) fields. Loading a saved header later overwrites any of these values.
	 */
	private void myInit() {
		String[] contests = ContestIdTableModel.getActiveShortIDs();
		contestComboBox.addItem("");
		for (String contest : contests)
			contestComboBox.addItem(contest);
		// locationComboBox is filled with the ARRL sections.
		String[] sections = MainLogFrame.sectionsTableModel.getARRL_Sections();
		locationComboBox.addItem("");
		for (String section : sections)
			locationComboBox.addItem(section);
		String call = Profile.getCallsign();
		callsignTextField.setText(call);
		operatorsTextField.setText(call);
		nameTextField.setText(Profile.getUserName());
		int cc = Profile.getCountryCode();
		// The country name comes from the profile's numeric country code through ADIF.getCountry,
		// not from any stored text.
		addressCountryTextField.setText(ADIF.getCountry(cc));
		emailTextField.setText(Profile.getCurrentConfigEmail());
		addressTextField1.setText(Profile.getCurrentConfigStreet());
		addressCityTextField.setText(Profile.getCurrentConfigCity());
		addressPostalCodeTextField.setText(Profile.getCurrentConfigPostalCode());
		addressStateProvinceTextField.setText(Profile.getCurrentConfigPrimary());
	}

	/**
	 * This writes the converted date followed by one space. A null date writes nothing at all, not
	 * even the separator, so the following columns shift left by one field.
	 */
	private void writeDate(String date) throws IOException {
		if (date != null)
			doutp.writeBytes(ADIF_ExportImport.dateToInt(date) + " ");
	}

	/**
	 * This reduces the time to four HHMM digits and a space. For example, "12:34:56" (length 8) is
	 * cut to "12:34", the colon is dropped and "1234 " is written. "123456" (length 6) is cut to
	 * "1234". Any other length writes only the space, and a null value writes nothing.
	 */
	private void writeTime(String val) throws IOException {
		if (val == null)
			return;
		if (val.length() == 8)
			val = val.substring(0, 5);
		else if (val.length() == 6)
			val = val.substring(0, 4);
		if (val.length() == 5) {
			String timeText = val.substring(0, 2) + val.substring(3, 5);
			doutp.writeBytes(timeText);
		} else if (val.length() == 4) {
			doutp.writeBytes(val);
		}
		doutp.writeBytes(" ");
	}

	/**
	 * This turns a band label into a frequency in kHz, right-aligned in five characters plus a
	 * space. "14" gives 14000, written as "14000 ". "144" gives 144000, which is above 30000, so
	 * it is divided back to 144 and written as "  144 ". Decimal-comma and decimal-point forms are
	 * handled only for 1.8, 3.5 and 24.5. Any other non-integer text throws NumberFormatException,
	 * which ends the export in the caller's catch.
	 */
	private void writeFrq(String frq) throws IOException {
		String frqText = "";
		if (frq.equals("1,8") || frq.equalsIgnoreCase("1.8"))
			frqText = "1800";
		else if (frq.equals("3,5") || frq.equalsIgnoreCase("3.5"))
			frqText = "3500";
		else if (frq.equals("24,5") || frq.equalsIgnoreCase("24.5"))
			frqText = "24500";
		else if (frq.length() > 0) {
			// Multiplying by 1000 treats the value as MHz. Results above 30000 kHz are taken to
			// have been MHz figures for VHF and up, so the multiplication is undone. Those bands
			// are then written in their plain numeric form.
			long freqKhz = Long.valueOf(frq) * 1000;
			if (freqKhz > 30000)
				freqKhz = freqKhz / 1000;
			frqText = String.valueOf(freqKhz);
		}
		// A result of length 1 or of more than 5 characters, and an empty result from an empty
		// input, writes no column at all and only prints an error.
		if (frqText.length() == 5)
			doutp.writeBytes(frqText + " ");
		else if (frqText.length() == 4)
			doutp.writeBytes(" " + frqText + " ");
		else if (frqText.length() == 3)
			doutp.writeBytes("  " + frqText + " ");
		else if (frqText.length() == 2)
			doutp.writeBytes("   " + frqText + " ");
		else
			System.err.println("Illegal frequency entry: " + frq);
	}

	/**
	 * This converts a frequency in MHz to rounded kHz and writes it right-aligned in five
	 * characters plus a space. "14.025" gives 14025, written as "14025 ". "7.0" gives 7000,
	 * written as " 7000 ". "144.3" gives 144300, which is six digits, so the whole MHz figure 144
	 * is written through writeFrq instead. The caller uses this only when the stored frequency is
	 * above 0.1.
	 */
	private void writeFreq(String freqString) throws IOException {
		Float freqFl = Float.valueOf(freqString) * 1000;
		int freq = Math.round(freqFl);
		String freqText = String.valueOf(freq);
		if (freqText.length() == 5)
			doutp.writeBytes(freqText + " ");
		else if (freqText.length() == 4)
			doutp.writeBytes(" " + freqText + " ");
		else if (freqText.length() > 5)
			writeFrq(String.valueOf(freq / 1000));
		else
			System.err.println("Illegal frequency entry: " + freq);
	}
	
	/**
	 * This maps the logged mode to a two-letter Cabrillo code plus a space. SSB, USB and LSB map
	 * to PH, RTTY maps to RY, and any mode starting with "FT" or equal to PKT maps to DG. An
	 * unknown mode still writes three spaces so the following columns keep their positions. A null
	 * mode throws, because equals is called on it.
	 */
	private void writeMode(String mode) throws IOException {
		String modeText = "   ";
		if (mode.equals("SSB"))
			modeText = "PH ";
		else if (mode.equals("USB"))
			modeText = "PH ";
		else if (mode.equals("LSB"))
			modeText = "PH ";
		else if (mode.equals("CW"))
			modeText = "CW ";
		else if (mode.equals("FM"))
			modeText = "FM ";
		else if (mode.equals("RTTY"))
			modeText = "RY ";
		else if (mode.startsWith("FT"))
			modeText = "DG ";
		else if (mode.equals("PKT"))
			modeText = "DG ";
		else
			System.err.println("Illegal mode entry: " + mode);
		doutp.writeBytes(modeText);
	}

	/**
	 * This writes the header lines in a fixed order, each ending in CR LF. It is shared by Save,
	 * which adds END-OF-LOG itself, and by Export, which follows it with QSO lines. writeBytes
	 * keeps only the low eight bits of each char, so text beyond Latin-1 is altered in the file.
	 */
	private void saveHeader(DataOutput dout) throws Exception {
		dout.writeBytes("START-OF-LOG: 3.0\r\n");
		dout.writeBytes("CREATED-BY: jLog V 7.0\r\n");
		dout.writeBytes("CALLSIGN: " + callsignTextField.getText() + "\r\n");
		dout.writeBytes("CONTEST: " + contestComboBox.getSelectedItem() + "\r\n");
		dout.writeBytes("CATEGORY-BAND: " + bandCategoryComboBox.getSelectedItem() + "\r\n");
		dout.writeBytes("CATEGORY-MODE: " + modeCategoryComboBox.getSelectedItem() + "\r\n");
		dout.writeBytes("CATEGORY-OPERATOR: " + operatorCategoryComboBox.getSelectedItem() + "\r\n");
		dout.writeBytes("CATEGORY-ASSISTED: " + assistedCategoryComboBox.getSelectedItem() + "\r\n");
		dout.writeBytes("CATEGORY-POWER: " + powerCategoryComboBox.getSelectedItem() + "\r\n");
		dout.writeBytes("CATEGORY-STATION: " + stationCategoryComboBox.getSelectedItem() + "\r\n");
		dout.writeBytes("CATEGORY-TRANSMITTER: " + transmitterCategoryComboBox.getSelectedItem() + "\r\n");
		// Index 0 of both overlay boxes is the blank entry, so the line is written only when at
		// least one real overlay is chosen. For example, CLASSIC in both boxes gives
		// "CATEGORY-OVERLAY: CLASSIC", because the duplicate in the second box is skipped.
		if (overlayComboBox1.getSelectedIndex() > 0 || overlayComboBox2.getSelectedIndex() > 0) {
			int overlays = 0;
			dout.writeBytes("CATEGORY-OVERLAY: ");
			if (overlayComboBox1.getSelectedIndex() > 0) {
				dout.writeBytes((String) overlayComboBox1.getSelectedItem());
				overlays++;
			}
			if (overlayComboBox2.getSelectedIndex() > 0 && (!overlayComboBox2.getSelectedItem().equals(overlayComboBox1.getSelectedItem()))) {
				// The counter only decides whether a separating blank is needed before the second
				// overlay. It is never written itself.
				if (overlays > 0)
					dout.writeBytes(" ");
				dout.writeBytes((String) overlayComboBox2.getSelectedItem());
			}
			dout.writeBytes("\r\n");
		}
		dout.writeBytes("CLAIMED-SCORE: " + scoreTextField.getText().trim() + "\r\n");
		// The emptiness test runs before trim, so a field holding only blanks still writes a
		// "CLUB: " line with an empty value. The same holds for the address and soapbox lines
		// below.
		if (clubTextField.getText().length() > 0)
			dout.writeBytes("CLUB: " + clubTextField.getText().trim() + "\r\n");
		dout.writeBytes("EMAIL: " + emailTextField.getText().trim() + "\r\n");
		dout.writeBytes("NAME: " + nameTextField.getText() + "\r\n");
		if (addressTextField1.getText().length() > 0)
			dout.writeBytes("ADDRESS: " + addressTextField1.getText().trim() + "\r\n");
		if (addressTextField2.getText().length() > 0)
			dout.writeBytes("ADDRESS: " + addressTextField2.getText().trim() + "\r\n");
		if (addressCityTextField.getText().length() > 0)
			dout.writeBytes("ADDRESS-CITY: " + addressCityTextField.getText().trim() + "\r\n");
		if (addressPostalCodeTextField.getText().length() > 0)
			dout.writeBytes("ADDRESS-POSTALCODE: " + addressPostalCodeTextField.getText().trim() + "\r\n");
		if (addressStateProvinceTextField.getText().length() > 0)
			dout.writeBytes("ADDRESS-STATE-PROVINCE: " + addressStateProvinceTextField.getText().trim() + "\r\n");
		if (addressCountryTextField.getText().length() > 0)
			dout.writeBytes("ADDRESS-COUNTRY: " + addressCountryTextField.getText().trim() + "\r\n");
		dout.writeBytes("OPERATORS: " + operatorsTextField.getText() + "\r\n");
		String section = (String) locationComboBox.getSelectedItem();
		// The combo text is turned into its short form for the file. loadHeader reverses this with
		// getFull, so the pair must stay consistent for a round trip.
		dout.writeBytes("LOCATION: " + MainLogFrame.sectionsTableModel.getShort(section) + "\r\n");
		if (commentTextPane.getText().length() > 0)
			dout.writeBytes("SOAPBOX: " + commentTextPane.getText().trim().replaceAll("\\r?\\n", "\r\nSOAPBOX: ") + "\r\n");
	}

	/**
	 * This writes one column padded to len characters, plus one trailing space, so every column
	 * takes len + 1 characters. A null value or a width of zero or less writes nothing, which is
	 * how an eLen width of 0 drops a field. For example, len 13 with "DL1ABC" left-aligned gives
	 * "DL1ABC" and 8 spaces. Len 6 with "599" right-aligned gives 3 spaces, "599" and one space.
	 */
	private void writeEntry(int len, String val, boolean isAdjustedLeft) throws IOException {
		if (val == null || len <= 0)
			return;
		// Longer values are cut rather than allowed to widen the line, so the fixed column
		// positions hold.
		if (val.length() > len) {
			val = val.substring(0, len); // Cut off overrun characters.
		}
		int add;
		if (isAdjustedLeft) {
			doutp.writeBytes(val);
			// The +1 adds the separating space in the same loop as the padding. An empty value
			// with len 3 therefore writes 4 spaces.
			add = len - val.length() + 1;
			while (add > 0) {
				doutp.writeBytes(" ");
				add--;
			}
		} else {
			// Adjusted right.
			add = len - val.length();
			while (add > 0) {
				doutp.writeBytes(" ");
				add--;
			}
			doutp.writeBytes(val);
			doutp.writeBytes(" ");
		}
	}

	/**
	 * This picks an eLen row from the QSO line length and the contest ID prefix. A length of 80
	 * gives a row only for IDs starting with "WW-DIGI". Lengths 81 and 91 choose a variant by
	 * prefix, and any unlisted length or other 80-length contest returns -1. Callers must handle
	 * -1 before using the result as a row index. contestId must not be null when the length is 80,
	 * 81 or 91.
	 */
	public static int getCabrillolengthIndex(int format, int cabrilloLength, String contestId) {
		if (cabrilloLength == 80) {
			if (contestId.startsWith("WW-DIGI")) {
				format = 0;
				return ix80;
			}
		} else if (cabrilloLength == 81) {
			if (contestId.startsWith("CQ-WW")) {
				return ix81b;
			} else if (contestId.startsWith("SAC-")) {
				return ix81a;
			} else
				return ix81;
		} else if (cabrilloLength == 79) {
			return ix79;
		} else if (cabrilloLength == 89) {
			return ix89;
		} else if (cabrilloLength == 91) {
			if (contestId.startsWith("RSGB-IOTA")) {
				return ix91a;
			} else if (contestId.startsWith("NRAU-BALTIC")) {
				return ix91b;
			} else
				return ix91;
		} else if (cabrilloLength == 93) {
			return ix93;
		}
		return -1;
	}

	/**
	 * This disposes the dialog first and then writes the export file: the header, one QSO line per
	 * row with a non-empty column 2, and END-OF-LOG. Any exception is only printed. In that case
	 * the success message is not shown and the partly written file stays behind.
	 */
	private void okButton_actionPerformed(ActionEvent e) { // Handles QSO-Line and JLog to Cabrillo format conversion.
		dispose();
		// The profile's exchange-format index decides which columns appear in each QSO line.
		// Indices 0 to 4 are handled, and any other value writes only the frequency, mode, date,
		// time and own call.
		int format = Integer.valueOf(Profile.getExchangeFormatIndex());
		try (OutputStream outs = new FileOutputStream(exportFile)) {
			doutp = new DataOutputStream(outs);
			saveHeader(doutp);
			int rowCount = 0;
			int[] rows = null;
			// Both branches fill rows with view indices. The unselected case uses 0 to n-1 in view
			// order, and each entry is converted to a model row in the loop below. This keeps
			// sorting in the main table from picking the wrong rows.
			if (!selectionCheckBox.isSelected()) {
				rowCount = mainTableModel.getRowCount();
				rows = new int[rowCount];
				for (int j = 0; j < rowCount; j++) {
					rows[j] = j;
				}
			} else {
				rowCount = MainLogFrame.mainTable.getSelectedRowCount();
				rows = MainLogFrame.mainTable.getSelectedRows();
			}
			for (int i = 0; i < rowCount; i++) {
				int tableRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(rows[i]);
				// Rows whose column 2 is empty are skipped entirely, so no partial QSO line is
				// written for them.
				if (mainTableModel.getValueAt(tableRow, 2).toString().length() > 0) {
					doutp.writeBytes("QSO: ");
					String freqString = mainTableModel.getAdditional(tableRow, 12);
					// A missing stored frequency becomes "0.0", which fails the 0.1 test and falls
					// back to the band in column 3 through writeFrq.
					if (freqString == null || freqString.length() == 0)
						freqString = "0.0";
					float f = Float.valueOf(freqString);
					if (f > 0.1f)
						writeFreq(freqString);
					else
						writeFrq(MainLogFrame.getFrqString(mainTableModel.getValueAt(tableRow, 3)));
					writeMode((String) mainTableModel.getValueAt(tableRow, 4));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					writeDate(sdf.format(mainTableModel.getValueAt(tableRow, 0)));
					writeTime((String) mainTableModel.getValueAt(tableRow, 1));
					// This change persists for the rest of the loop, not only for the current row.
					// Once it happens, every later row is written in format 0.
					if (format == 1 && Profile.activeContestId.equals("WW-DIGI")) {
						format = 0;
					}
					// Widths are read from the shared Contest.selectedElementLengths with the ix
					// constants, and an alignment slot equal to 76 ('L') means left-aligned. A
					// width of 0 at any index drops that column through writeEntry.
					int[] lengths = Contest.selectedElementLengths;
					writeEntry(lengths[ixOwn], callsignTextField.getText(), true);
					// Format 0 writes own call, sent exchange 1, the other station's call,
					// received exchange 1 and the transmitter number. It writes no RST columns,
					// and every column is left-aligned whatever the alignment slots say.
					if (format == 0) {
						writeEntry(lengths[ixS_ex1], mainTableModel.getAdditional(tableRow, 3), true);
						writeEntry(lengths[ixOther], (String) mainTableModel.getValueAt(tableRow, 2), true);
						writeEntry(lengths[ixR_ex1], mainTableModel.getAdditional(tableRow, 4), true);
						writeEntry(lengths[ixTx], "0", true);
					} else if (format == 1) {
						writeEntry(lengths[ixSent], (String) mainTableModel.getValueAt(tableRow, 7), true);
						writeEntry(lengths[ixS_ex1], mainTableModel.getAdditional(tableRow, 3), lengths[ixS_ex1_alignment] == 76);
						writeEntry(lengths[ixOther], (String) mainTableModel.getValueAt(tableRow, 2), true);
						writeEntry(lengths[ixRcvd], (String) mainTableModel.getValueAt(tableRow, 8), true);
						writeEntry(lengths[ixR_ex1], mainTableModel.getAdditional(tableRow, 4), lengths[ixR_ex1_alignment] == 76);
						writeEntry(lengths[ixTx], "0", true);
					} else if (format == 2) {
						writeEntry(lengths[ixSent], (String) mainTableModel.getValueAt(tableRow, 7), true);
						writeEntry(lengths[ixS_ex1], mainTableModel.getAdditional(tableRow, 3), lengths[ixS_ex1_alignment] == 76);
						writeEntry(lengths[ixOther], (String) mainTableModel.getValueAt(tableRow, 2), true);
						writeEntry(lengths[ixRcvd], (String) mainTableModel.getValueAt(tableRow, 8), true);
						writeEntry(lengths[ixR_ex1], mainTableModel.getAdditional(tableRow, 4), lengths[ixR_ex1_alignment] == 76);
						writeEntry(lengths[ixTx], "0", true);
					} else if (format == 3) {
						writeEntry(lengths[ixSent], (String) mainTableModel.getValueAt(tableRow, 7), true);
						writeEntry(lengths[ixS_ex1], mainTableModel.getAdditional(tableRow, 3), lengths[ixS_ex1_alignment] == 76);
						writeEntry(lengths[ixS_ex2], mainTableModel.getAdditional(tableRow, 130), lengths[ixS_ex2_alignment] == 76);
						writeEntry(lengths[ixOther], (String) mainTableModel.getValueAt(tableRow, 2), true);
						writeEntry(lengths[ixRcvd], (String) mainTableModel.getValueAt(tableRow, 8), true);
						writeEntry(lengths[ixR_ex1], mainTableModel.getAdditional(tableRow, 4), lengths[ixR_ex1_alignment] == 76);
						writeEntry(lengths[ixR_ex2], mainTableModel.getAdditional(tableRow, 131), lengths[ixR_ex2_alignment] == 76);
						writeEntry(lengths[ixTx], "0", true);
					} else if (format == 4) {
						writeEntry(lengths[ixSent], (String) mainTableModel.getValueAt(tableRow, 7), true);
						writeEntry(lengths[ixS_ex1], mainTableModel.getAdditional(tableRow, 3), lengths[ixS_ex1_alignment] == 76);
						writeEntry(lengths[ixS_ex2], mainTableModel.getAdditional(tableRow, 130), lengths[ixS_ex2_alignment] == 76);
						writeEntry(lengths[ixOther], (String) mainTableModel.getValueAt(tableRow, 2), true);
						writeEntry(lengths[ixRcvd], (String) mainTableModel.getValueAt(tableRow, 8), true);
						writeEntry(lengths[ixR_ex1], mainTableModel.getAdditional(tableRow, 4), lengths[ixR_ex1_alignment] == 76);
						writeEntry(lengths[ixR_ex2], mainTableModel.getAdditional(tableRow, 131), lengths[ixR_ex2_alignment] == 76);
						writeEntry(lengths[ixTx], "0", true);
					}
					doutp.writeBytes("\r\n");
				}
			}
			// The closing marker is written only after every row has succeeded. The stream is
			// also closed when a row fails.
			doutp.writeBytes("END-OF-LOG:\r\n");
			outs.close();
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Export completed", "jLog Cabrillo export",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * This parses header text into the form fields. The Tokenizer splits each line on ':', and the
	 * loop pulls tokens one by one. A keyword token makes the next token its value, and an empty
	 * token is taken as the end of the line, which triggers reading the next line. Parsing stops
	 * at END-OF-LOG or end of input. Errors, including an empty file where the tokenizer stays
	 * null, are reported in a message dialog.
	 */
	private void loadHeader(DataInput dinp) {
		try {
			boolean isFinished = false;
			String line = dinp.readLine();
			Tokenizer tok = null;
			if (line != null)
				tok = new Tokenizer(line, ':', ':');

			int addressIndex = 0;
			int soapboxLines = 0;
			while (!isFinished && line != null) {
				String token = tok.getNextToken();
				// Only the keyword is consumed here. Its version value comes back as the next
				// token, matches no keyword and is passed over.
				if (token.equalsIgnoreCase("START-OF-LOG"))
					continue;
				if (token.equalsIgnoreCase("END-OF-LOG")) {
					isFinished = true;
					continue;
				}
				if (token.equalsIgnoreCase("CALLSIGN")) {
					callsignTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CONTEST")) {
					contestComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CREATED-BY")) {
					tok.getNextToken();
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-BAND")) { // Selection of appropriate contest band(s).
					bandCategoryComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-MODE")) {
					modeCategoryComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-OPERATOR")) {
					operatorCategoryComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-ASSISTED")) {
					assistedCategoryComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-POWER")) {
					powerCategoryComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-STATION")) {
					stationCategoryComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-TRANSMITTER")) {
					transmitterCategoryComboBox.setSelectedItem(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CATEGORY-OVERLAY")) {
					// The overlay value is split again on blanks. The first word goes into box 1,
					// and a non-empty second word goes into box 2, which is the form saveHeader
					// writes.
					Tokenizer subTok = new Tokenizer(tok.getNextToken().trim(), ' ', ' ');
					overlayComboBox1.setSelectedItem(subTok.getNextToken().trim());
					String overlayText = subTok.getNextToken().trim();
					if (overlayText.length() > 0)
						overlayComboBox2.setSelectedItem(overlayText);
					continue;
				}
				if (token.equalsIgnoreCase("CLAIMED-SCORE")) {
					scoreTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("CLUB")) {
					clubTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("EMAIL")) {
					emailTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("NAME")) {
					nameTextField.setText(tok.getNextToken().trim());
					continue;
				}
				// The first ADDRESS line fills field 1 and the second fills field 2. From the
				// third on, the value is not consumed, so it matches nothing and is dropped.
				if (token.equalsIgnoreCase("ADDRESS")) {
					if (addressIndex == 0)
						addressTextField1.setText(tok.getNextToken().trim());
					else if (addressIndex == 1)
						addressTextField2.setText(tok.getNextToken().trim());
					addressIndex++;
					continue;
				}
				if (token.equalsIgnoreCase("ADDRESS-CITY")) {
					addressCityTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("ADDRESS-STATE-PROVINCE")) {
					addressStateProvinceTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("ADDRESS-POSTALCODE")) {
					addressPostalCodeTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("ADDRESS-COUNTRY")) {
					addressCountryTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("OPERATORS")) {
					operatorsTextField.setText(tok.getNextToken().trim());
					continue;
				}
				if (token.equalsIgnoreCase("LOCATION")) {
					String section = tok.getNextToken().trim();
					// The file holds the short section form. getFull maps it back to the combo
					// entry, and a value with no match leaves the selection to setSelectedItem's
					// handling.
					locationComboBox.setSelectedItem(MainLogFrame.sectionsTableModel.getFull(section));
					continue;
				}
				if (token.equalsIgnoreCase("SOAPBOX")) {
					String soapbox = tok.getNextToken().trim();
					if (soapboxLines++ > 0)
						soapbox = commentTextPane.getText() + "\n" + soapbox;
					commentTextPane.setText(soapbox);
					continue;
				}
				// Tokens that match no keyword fall through without consuming anything. Only an
				// empty token advances to the next line, so unknown header lines are skipped
				// without error.
				if (token.length() == 0) {
					line = dinp.readLine();
					if (line != null)
						tok = new Tokenizer(line, ':', ':');
					continue;
				}
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "I/O Error, file: " + ex.getLocalizedMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This closes the dialog without writing anything. Fields already edited are not kept
	 * anywhere.
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * A missing or unreadable header file is ignored silently, and the form keeps its current
	 * values.
	 */
	private void loadButton_actionPerformed(ActionEvent e) {
		try (DataInputStream din = new DataInputStream(new FileInputStream(filename));) {
			loadHeader(din);
		} catch (Exception ex) {
		}
	}

	/**
	 * The existence of the file is tested by opening it. If it opens, the user is asked before
	 * overwriting. If it does not exist, the IOException skips the prompt. Only OK overwrites an
	 * existing file, and write errors are reported in a message dialog.
	 */
	private void saveButton_actionPerformed(ActionEvent e) {
		try {
			InputStream ins = new FileInputStream(filename);
			ins.close();
			int result = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, "Overwrite existing header?", "Confirm",
					JOptionPane.OK_CANCEL_OPTION);
			if (result != JOptionPane.OK_OPTION)
				return;
		} catch (IOException ex) {
		}
		try (DataOutputStream dout = new DataOutputStream(new FileOutputStream(filename));) {
			saveHeader(dout);
			// END-OF-LOG is appended so that loadHeader stops at the end of the saved header.
			dout.writeBytes("END-OF-LOG:\r\n");
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Header not saved: " + e1.getLocalizedMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * This rebuilds the contest list from the currently active IDs each time the box fires, so
	 * changes made elsewhere show up. The selection or typed text taken before removeAllItems is
	 * restored afterwards, even when it is not in the new list.
	 */
	private void contestComboBox_actionPerformed(ActionEvent e) {
		String sel = contestComboBox.getSelectedItem().toString();
		contestComboBox.removeAllItems();
		String[] contests = ContestIdTableModel.getActiveShortIDs();
		contestComboBox.addItem("");
		for (String contest : contests)
			contestComboBox.addItem(contest);
		contestComboBox.setSelectedItem(sel);
	}

	/**
	 * This must be called before Export is pressed, because okButton_actionPerformed opens this
	 * path directly.
	 */
	public void setExportFile(String file) {
		exportFile = file;
	}

}
