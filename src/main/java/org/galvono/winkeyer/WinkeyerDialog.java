/*
 * Presents a Swing dialog for operating a Winkeyer from the keyboard and for filling in a short
 * QSO entry form. Key events in the input field go through handleKeyPressed, handleKeyReleased and
 * handleKeyTyped, which turn them into Winkeyer calls such as enqueue, putstr, halt, cont, flush
 * and setSpeed. The six macro rows mirror function keys 5 to 10 of the FunctionKeyHandler, and
 * their buttons use the same F5–F10 path as the keyboard. The QSO buttons pass the trimmed form
 * fields to WinkeyerEntryActions, and showStatus and appendEcho let other code update the status
 * dots and the transmitted-text area. The constructor runs jbInit, then pack, then
 * restoreGeometry, and dispose saves the geometry before release runs its one-time cleanup.
 */
package org.galvono.winkeyer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.FunctionKeyHandler;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.ScreenManager;
import org.galvono.keyer.KeyerBindings;

/**
 * Owns the keyer, key bindings and entry callbacks handed to the constructor. Every Swing
 * component is created by a field initializer, placed by jbInit and then filled by myInit, so the
 * component fields exist before any of that code runs.
 */
public class WinkeyerDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	
    /**
     * Every use of this field checks for null. If it is null, the macro fields stay empty, the
     * Save button does nothing, focus loss stores nothing and F5–F12 send nothing.
     */
    private FunctionKeyHandler functionKeyHandler;
    /**
     * Holds the pause toggle's selected state as last acted on. The change listener compares
     * against it so that only a real flip of the toggle sends a pause command.
     */
    private boolean isPause = false;
	/**
	 * Set when Alt is pressed and cleared when Alt is released. While it is set, Alt+L and Alt+M
	 * change focus and handleKeyTyped drops every typed character except [ \ ] and |.
	 */
	private boolean isAltKeyActive = false;
	private final LogTableModel mainTableModel;
	private Winkeyer keyer;
	private KeyerBindings bindings = new KeyerBindings() {};
	private WinkeyerEntryActions entryActions = new WinkeyerEntryActions() {};
	private Runnable setup = () -> {};
	private Runnable onClose = () -> {};
	/**
	 * Makes release run once. dispose can be called both by the close operation and by other code,
	 * and onClose must not fire twice.
	 */
	private boolean released;
	/**
	 * Points to the most recently opened WordsWorth dialog. After that dialog is disposed the
	 * field stays non-null, so callers check isDisplayable or call methods that tolerate a closed
	 * dialog.
	 */
	private WordsWorthDialog practiceDialog;

	/**
	 * Builds a dialog with no function-key handler, no-op callbacks and default bindings. The
	 * keyer gets default settings, a no-op listener and a second argument that always throws
	 * IOException, so any keyer action that goes through that argument fails with that message.
	 */
	public WinkeyerDialog (Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		this(frame, title, modal, mainTableModel, 
			 new Winkeyer(WinkeyerSettings.defaults(), p -> { throw new IOException("No WinKeyer port configured"); }, new Winkeyer.Listener() {}),
			 new KeyerBindings() {}, null,
			 new WinkeyerEntryActions() {}, () -> {}, () -> {});
	}

	/**
	 * Every argument except functionKeyHandler goes through Objects.requireNonNull, so passing
	 * null for any of them throws NullPointerException before the UI is built.
	 */
	public WinkeyerDialog (Frame frame, String title, boolean modal, LogTableModel mainTableModel,
			Winkeyer keyer, KeyerBindings bindings, FunctionKeyHandler functionKeyHandler,
			WinkeyerEntryActions entryActions, Runnable setup, Runnable onClose) {
		super(frame, title, modal);
		this.mainTableModel = Objects.requireNonNull(mainTableModel, "mainTableModel");
		this.keyer = Objects.requireNonNull(keyer);
		this.bindings = Objects.requireNonNull(bindings);
		this.functionKeyHandler = functionKeyHandler;
		this.entryActions = Objects.requireNonNull(entryActions);
		this.setup = Objects.requireNonNull(setup);
		this.onClose = Objects.requireNonNull(onClose);
		// With DISPOSE_ON_CLOSE, closing the window calls the overridden dispose, which saves the
		// geometry and runs release.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		nameTextField.setToolTipText("Name");
		nameTextField.setFont(new java.awt.Font("Lucida Grande", 0, 11));
		nameTextField.setColumns(10);
		remarksTextField.setFont(new java.awt.Font("Lucida Grande", 0, 11));
		remarksTextField.setToolTipText("Remarks");
		remarksTextField.setColumns(24);
		rstSentTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				rstSentTextField_focusGained(e);
			}
		});
		rstSentTextField.setColumns(3);
		// A right-click in the station field replaces its text with the clipboard string (see
		// stationTextField_mousePressed).
		stationTextField.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				stationTextField_mousePressed(e);
			}
		});
		stationTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				stationTextField_focusLost(e);
			}
		});
		stationTextField.setColumns(9);
		// Attaches the station document listener before layout. The listener stays attached to the
		// field's document for the life of the dialog.
		bindStationEntry();
		// Order matters here. pack gives a preferred size first, then restoreGeometry replaces it
		// with the saved size and location if they are valid. Any exception from the layout code
		// is only printed, so the dialog is still constructed and may be incomplete.
		try {
			jbInit();
			pack();
			restoreGeometry();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Component fields like these are initialized before the constructor body runs, which is why
	 * the constructor can configure nameTextField and the other fields declared further down.
	 */
	JPanel keyerPanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel centerPanel = new JPanel();
	JPanel speedPanel = new JPanel();
	JLabel speedLabel = new JLabel();
	JButton increaseSpeedButton = new JButton();
	JButton decreaseSpeedButton = new JButton();
	JTextField speedTextField = new JTextField();
	/**
	 * Key events here drive the keyer. keyTyped consumes each character, so typing never changes
	 * the visible text, which changes only through setSendingText.
	 */
	public JTextField inputTextField = new JTextField();
	JButton m5Button = new JButton();
	JButton m6Button = new JButton();
	JButton m1Button = new JButton();
	JButton m2Button = new JButton();
	JButton m3Button = new JButton();
	JButton m4Button = new JButton();
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JTextField m1TextField = new JTextField();
	JTextField m2TextField = new JTextField();
	JTextField m3TextField = new JTextField();
	JTextField m4TextField = new JTextField();
	JTextField m5TextField = new JTextField();
	JTextField m6TextField = new JTextField();
	JToggleButton pauseToggleButton = new JToggleButton();
	FlowLayout flowLayout3 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	FlowLayout flowLayout4 = new FlowLayout();
	JLabel jLabel1 = new JLabel();
	JPanel infoPanel = new JPanel();
	JLabel replaceLabel = new JLabel();
	FlowLayout fl_infoPanel = new FlowLayout();
	JLabel ssnLabel = new JLabel();
	JLabel reportLabel = new JLabel();
	JLabel otherLabel = new JLabel();
	JLabel asLabel = new JLabel();
	JLabel knLabel = new JLabel();
	JLabel jLabel8 = new JLabel();
	JLabel arLabel = new JLabel();
	JLabel ownCallLabel = new JLabel();
	private final JLabel halfDitPadLabel = new JLabel();
	JPanel m1Panel = new JPanel();
	JPanel m2Panel = new JPanel();
	JPanel m3Panel = new JPanel();
	JPanel m4Panel = new JPanel();
	JPanel m5Panel = new JPanel();
	JPanel m6Panel = new JPanel();
	VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
	JPanel trackPanel = new JPanel();
	JButton saveF_KeysButton = new JButton();
	FlowLayout fl_trackPanel = new FlowLayout();
	private final JPanel inputPanel = new JPanel();
	private final JButton clearTransmittedButton = new JButton("Clear");
	private final JButton setupButton;
	{
		setupButton = new JButton("Setup");
	}

	/**
	 * The fonts are derived from speedLabel's default font at field-initialization time.
	 * speedLabel is declared above, so it already exists. For a 13-point default, smallerFont is
	 * 11 points and smallestFont and smallestFontBold are 9 points.
	 */
	Font normalFont = speedLabel.getFont();
	String name = normalFont.getFontName();
	int size = normalFont.getSize();
	Font smallerFont = new Font(name, Font.PLAIN, size - 2);
	Font smallestFont = new Font(name, Font.PLAIN, size - 4);
	Font smallestFontBold = new Font(name, Font.BOLD, size - 4);
	private final JCheckBox speedPotTrackCheckBox = new JCheckBox("Track speed pot.    ");
	final JPanel statusPanel = new JPanel();
	/**
	 * Each bullet is recolored by showStatus from one bit of the status value, from bit 0 for
	 * xoffLabel up to bit 4 for waitLabel.
	 */
	final JLabel xoffLabel  = new JLabel("\u2022");
	final JLabel breakinLabel = new JLabel("\u2022");
	final JLabel busyLabel = new JLabel("\u2022");
	final JLabel keydownLabel = new JLabel("\u2022");
	final JLabel waitLabel = new JLabel("\u2022");
	private final JPanel stationPanel = new JPanel();
	private final JTextField stationTextField = new JTextField();
	private final JLabel stationLabel = new JLabel("Station");
	private final JPanel rstPanel = new JPanel();
	private final JLabel rstLabel = new JLabel("RST S");
	private final JTextField rstSentTextField = new JTextField();
	private final JTextField rstRcvdTextField = new JTextField();
	private final JPanel remarksPanel = new JPanel();
	private final JTextField remarksTextField = new JTextField();
	private final JPanel logPanel = new JPanel();
	private final JButton setTimeButton = new JButton("Start");
	private final JPanel nameAndQthPanel = new JPanel();
	private final JTextField nameTextField = new JTextField();
	private final JTextField qthTextField = new JTextField();
	private final JPanel confPanel = new JPanel();
	private final JLabel statusLabelLabel = new JLabel("QSL status: ");
	private final JLabel confStatusLabel = new JLabel();
	private final JPanel logButtonsPanel = new JPanel();
	private final JButton endTimeButton = new JButton("Set end");
	private final JButton clearFieldsButton = new JButton("Clear QSO");
	private final JButton applyButton = new JButton("Apply");
	private final JLabel rstRcvdLabel = new JLabel("RST R");
	private final JPanel receivedPanel = new JPanel();
	
	/**
	 * Configures and places every component in one vertical column, jPanel6, and wires all
	 * listeners. It ends with myInit, which needs the finished components.
	 */
	private void jbInit () throws Exception	{
		keyerPanel.setLayout(borderLayout1);
		// Hovering over the central area puts focus on the keyboard input, so keystrokes go to the
		// keyer without a click.
		centerPanel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				inputTextField.requestFocus();
			}
		});
		centerPanel.setLayout(borderLayout2);
		// Panels and buttons are set not to take focus on click, so pressing a macro or speed
		// button leaves focus on the input field.
		keyerPanel.setRequestFocusEnabled(false);
		m1Button.setText("1");
		// The macro buttons 1 to 6 are bound to the F5 to F10 handlers, which feed
		// handleKeyReleased the same way a function-key press does.
		m1Button.addActionListener(this::f5Button_actionPerformed);
		m1Button.setMargin(new Insets(0, 2, 0, 2));
		m1Button.setFont(smallestFontBold);
		m1Button.setPreferredSize(new Dimension(40, 23));
		m1Button.setRequestFocusEnabled(false);
		m2Button.setText("2");
		m2Button.addActionListener(this::f6Button_actionPerformed);
		m2Button.setMargin(new Insets(0, 2, 0, 2));
		m2Button.setFont(smallestFontBold);
		m2Button.setPreferredSize(new Dimension(40, 23));
		m2Button.setRequestFocusEnabled(false);
		m3Button.setText("3");
		m3Button.addActionListener(this::f7Button_actionPerformed);
		m3Button.setMargin(new Insets(0, 2, 0, 2));
		m3Button.setFont(smallestFontBold);
		m3Button.setPreferredSize(new Dimension(40, 23));
		m3Button.setRequestFocusEnabled(false);
		m4Button.setText("4");
		m4Button.addActionListener(this::f8Button_actionPerformed);
		m4Button.setMargin(new Insets(0, 2, 0, 2));
		m4Button.setFont(smallestFontBold);
		m4Button.setPreferredSize(new Dimension(40, 23));
		m4Button.setRequestFocusEnabled(false);
		m5Button.setFont(smallestFontBold);
		m5Button.addActionListener(this::f9Button_actionPerformed);
		m5Button.setPreferredSize(new Dimension(40, 23));
		m5Button.setRequestFocusEnabled(false);
		m5Button.setMargin(new Insets(0, 2, 0, 2));
		m5Button.setText("5");
		m6Button.setFont(smallestFontBold);
		m6Button.setMinimumSize(new Dimension(25, 19));
		m6Button.setPreferredSize(new Dimension(40, 23));
		m6Button.addActionListener(this::f10Button_actionPerformed);
		m6Button.setRequestFocusEnabled(false);
		m6Button.setMargin(new Insets(0, 0, 0, 0));
		m6Button.setText("6");
		jPanel6.setBorder(BorderFactory.createEtchedBorder());
		jPanel6.setPreferredSize(new Dimension(275, 721));
		jPanel6.setRequestFocusEnabled(false);
		jPanel6.setLayout(verticalFlowLayout3);
		centerPanel.setRequestFocusEnabled(false);
		m1TextField.setFont(smallerFont);
		m1TextField.setPreferredSize(new Dimension(161, 25));
		m2TextField.setFont(smallerFont);
		m2TextField.setPreferredSize(new Dimension(161, 25));
		m3TextField.setFont(smallerFont);
		m3TextField.setPreferredSize(new Dimension(161, 25));
		m4TextField.setFont(smallerFont);
		m4TextField.setPreferredSize(new Dimension(161, 25));
		m5TextField.setFont(smallerFont);
		m5TextField.setPreferredSize(new Dimension(161, 25));
		m6TextField.setFont(smallerFont);
		m6TextField.setPreferredSize(new Dimension(161, 25));
		jLabel1.setPreferredSize(new Dimension(145, 25));
		infoPanel.setPreferredSize(new Dimension(160, 23));
		infoPanel.setRequestFocusEnabled(true);
		infoPanel.setLayout(fl_infoPanel);
		replaceLabel.setFont(smallerFont);
		replaceLabel.setPreferredSize(new Dimension(48, 23));
		replaceLabel.setToolTipText("Replace with ...");
		replaceLabel.setText("Replace");
		fl_infoPanel.setAlignment(FlowLayout.LEFT);
		fl_infoPanel.setHgap(5);
		fl_infoPanel.setVgap(0);
		// These labels form a legend for characters that handleKeyTyped passes to putstr rather
		// than put: *, #, & and %. Their tooltips describe what each one is replaced with.
		ssnLabel.setToolTipText("<Send Serial Number>");
		ssnLabel.setText("#");
		reportLabel.setToolTipText("<RS(T)>");
		reportLabel.setText("&");
		otherLabel.setToolTipText("Other station's <Callsign>");
		otherLabel.setText("%");
		asLabel.setToolTipText("<AS>");
		asLabel.setText("[ ");
		knLabel.setToolTipText("<KN> or use \'(\'");
		knLabel.setText("] ");
		halfDitPadLabel.setToolTipText("Half-dit pause");
		halfDitPadLabel.setText("| ");
		jLabel8.setText(" ");
		arLabel.setToolTipText("<AR>");
		arLabel.setText("+");
		setTitle("jLog Winkeyer");
		ownCallLabel.setToolTipText("Own Callsign");
		ownCallLabel.setText("*");
		verticalFlowLayout3.setHgap(3);
		verticalFlowLayout3.setVgap(3);
		saveF_KeysButton.setFont(smallerFont);
		saveF_KeysButton.setPreferredSize(new Dimension(75, 23));
		saveF_KeysButton.setToolTipText("Save Function Key values");
		saveF_KeysButton.setText("Save");
		saveF_KeysButton.addActionListener(this::saveF_KeysButton_actionPerformed);
		trackPanel.setPreferredSize(new Dimension(165, 28));
		trackPanel.setLayout(fl_trackPanel);
		fl_trackPanel.setAlignment(FlowLayout.CENTER);
		fl_trackPanel.setVgap(2);
		getContentPane().add(keyerPanel);
		keyerPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(jPanel6, BorderLayout.NORTH);
		FlowLayout fl_statusPanel = (FlowLayout) statusPanel.getLayout();
		fl_statusPanel.setHgap(10);
		fl_statusPanel.setVgap(0);
		jPanel6.add(statusPanel);
		waitLabel.setToolTipText("WAIT");
		waitLabel.setFont(new java.awt.Font("Lucida Grande", 0, 20));
		statusPanel.add(waitLabel);
		keydownLabel.setToolTipText("KEYDOWN");
		keydownLabel.setFont(new java.awt.Font("Lucida Grande", 0, 20));
		statusPanel.add(keydownLabel);
		busyLabel.setToolTipText("BUSY");
		busyLabel.setFont(new java.awt.Font("Lucida Grande", 0, 20));
		statusPanel.add(busyLabel);
		breakinLabel.setToolTipText("BREAKIN");
		breakinLabel.setFont(new java.awt.Font("Lucida Grande", 0, 20));
		statusPanel.add(breakinLabel);
		xoffLabel.setToolTipText("XOFF");
		xoffLabel.setFont(new java.awt.Font("Lucida Grande", 0, 20));
		statusPanel.add(xoffLabel);
		
		jPanel6.add(m1Panel, null);
		m1Panel.setLayout(new BorderLayout(0, 0));
		m1Panel.add(m1Button, BorderLayout.WEST);
		m1Panel.add(m1TextField);
		jPanel6.add(m2Panel, null);
		m2Panel.setLayout(new BorderLayout(0, 0));
		m2Panel.add(m2Button, BorderLayout.WEST);
		m2Panel.add(m2TextField);
		jPanel6.add(m3Panel, null);
		m3Panel.setLayout(new BorderLayout(0, 0));
		m3Panel.add(m3Button, BorderLayout.WEST);
		m3Panel.add(m3TextField);
		jPanel6.add(m4Panel, null);
		m4Panel.setLayout(new BorderLayout(0, 0));
		m4Panel.add(m4Button, BorderLayout.WEST);
		m4Panel.add(m4TextField);
		jPanel6.add(m5Panel, null);
		m5Panel.setLayout(new BorderLayout(0, 0));
		m5Panel.add(m5Button, BorderLayout.WEST);
		m5Panel.add(m5TextField);
		jPanel6.add(m6Panel, null);
		m6Panel.setLayout(new BorderLayout(0, 0));
		m6Panel.add(m6Button, BorderLayout.WEST);
		m6Panel.add(m6TextField);
		
		jPanel6.add(infoPanel, null);
		infoPanel.add(replaceLabel, null);
		infoPanel.add(ownCallLabel, null);
		infoPanel.add(ssnLabel, null);
		infoPanel.add(reportLabel, null);
		infoPanel.add(otherLabel, null);
		infoPanel.add(jLabel8, null);
		infoPanel.add(asLabel, null);
		infoPanel.add(knLabel, null);
		infoPanel.add(halfDitPadLabel, null);
		infoPanel.add(arLabel, null);
		jPanel6.add(trackPanel, null);
		speedPotTrackCheckBox.addActionListener(this::speedPotTrackCheckBox_actionPerformed);
		speedPotTrackCheckBox.setToolTipText("Use the speed potensiometer to control the speed");
		// The checkbox starts from the keyer's current speed-pot tracking state rather than from a
		// stored preference.
		speedPotTrackCheckBox.setSelected(keyer.isTrackSpeedPot());
		trackPanel.add(speedPotTrackCheckBox);
		trackPanel.add(saveF_KeysButton, null);
		speedLabel.setPreferredSize(new Dimension(60, 17));
		speedLabel.setRequestFocusEnabled(false);
		speedLabel.setHorizontalAlignment(SwingConstants.LEFT);
		speedLabel.setText("Speed");
		increaseSpeedButton.setFont(smallestFont);
		increaseSpeedButton.setPreferredSize(new Dimension(50, 15));
		increaseSpeedButton.setRequestFocusEnabled(false);
		increaseSpeedButton.setMargin(new Insets(0, 0, 0, 0));
		increaseSpeedButton.setText("+");
		increaseSpeedButton.addActionListener(this::increaseSpeedButton_actionPerformed);
		decreaseSpeedButton.setFont(smallestFont);
		decreaseSpeedButton.setPreferredSize(new Dimension(50, 15));
		decreaseSpeedButton.setRequestFocusEnabled(false);
		decreaseSpeedButton.setMargin(new Insets(0, 0, 0, 0));
		decreaseSpeedButton.setText("-");
		decreaseSpeedButton.addActionListener(this::decreaseSpeedButton_actionPerformed);
		speedTextField.setPreferredSize(new Dimension(55, 25));
		speedTextField.setRequestFocusEnabled(false);
		speedTextField.setToolTipText("WPM");
		speedTextField.setEditable(false);
		jPanel6.add(speedPanel);
		speedPanel.setPreferredSize(new Dimension(145, 37));
		speedPanel.setLayout(flowLayout3);
		jPanel8.setLayout(flowLayout4);
		jPanel8.setPreferredSize(new Dimension(15, 28));
		flowLayout4.setVgap(0);
		speedPanel.add(speedLabel, null);
		speedPanel.add(speedTextField, null);
		speedPanel.add(jPanel8, null);
		jPanel8.add(increaseSpeedButton, null);
		jPanel8.add(decreaseSpeedButton, null);
		setupButton.setToolTipText("Winkeyer Setup");
		
		setupButton.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		setupButton.addActionListener(this::setupButton_actionPerformed);
		speedPanel.add(setupButton);

		FlowLayout fl_inputPanel = (FlowLayout) inputPanel.getLayout();
		fl_inputPanel.setVgap(1);
		fl_inputPanel.setAlignment(FlowLayout.LEFT);
		fl_inputPanel.setHgap(0);
		inputTextField.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				inputTextField.requestFocus();
			}
		});
		FlowLayout flowLayout_1 = (FlowLayout) receivedPanel.getLayout();
		flowLayout_1.setHgap(3);
		flowLayout_1.setAlignment(FlowLayout.RIGHT);
		flowLayout_1.setVgap(1);
		
		// The text area inside this panel is filled only through appendEcho and is emptied by the
		// Clear button.
		receivedPanel.setBorder(new TitledBorder(null, "Transmitted text", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		receivedPanel.setPreferredSize(new Dimension(1, 121));
		jPanel6.add(receivedPanel);
		
		receivedScrollPane.setAutoscrolls(true);
		receivedScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		receivedScrollPane.setPreferredSize(new Dimension(247, 68));
		receivedPanel.add(receivedScrollPane);
		
		receivedTextArea.setWrapStyleWord(true);
		receivedTextArea.setLineWrap(true);
		receivedTextArea.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		receivedScrollPane.setViewportView(receivedTextArea);
		debugButton.setToolTipText("Debug button");
		
		debugButton.addActionListener(e -> debugButton_actionPerformed(e));
		debugButton.setPreferredSize(new Dimension(25, 29));
		receivedPanel.add(debugButton);
		
		wordsWorthButton.addActionListener(this::wordsWorthButton_actionPerformed);
		wordsWorthButton.setToolTipText("WordsWorth: Send text from file with additional Word Spacing");
		wordsWorthButton.setPreferredSize(new Dimension(70, 29));
		wordsWorthButton.setFont(new Font("Lucida Grande", Font.PLAIN, 9));
		receivedPanel.add(wordsWorthButton);
		receivedPanel.add(pauseToggleButton);
		pauseToggleButton.setFont(smallestFontBold);
		pauseToggleButton.setToolTipText("Pause output");
		pauseToggleButton.setText("Pause");
		// A ChangeListener fires on rollover, arm and press as well as on selection.
		// pauseToggleButton_stateChanged therefore filters on isPause.
		pauseToggleButton.addChangeListener(this::pauseToggleButton_stateChanged);
		clearTransmittedButton.setToolTipText("Clear buffer");
		receivedPanel.add(clearTransmittedButton);
		clearTransmittedButton.setPreferredSize(new Dimension(70, 29));
		clearTransmittedButton.addActionListener(this::clearTransmittedButton_actionPerformed);
		clearTransmittedButton.setFont(smallestFont);
		inputTextField.setFont(smallerFont);
		
		inputPanel.setBorder(new TitledBorder(null, "Keyboard input", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		inputPanel.setPreferredSize(new Dimension(1, 51));
		jPanel6.add(inputPanel);
		inputPanel.add(inputTextField);
		inputTextField.setPreferredSize(new Dimension(256, 24));
		inputTextField.setToolTipText("Type characters here...");
		
		scratchTextArea.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		jPanel6.add(scratchTextArea);
		scratchTextArea.setToolTipText("Scratch area (temporary text)");
		scratchTextArea.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		scratchTextArea.setLineWrap(true);
		scratchTextArea.setWrapStyleWord(true);
		scratchTextArea.setColumns(20);
		scratchTextArea.setRows(2);
		
		FlowLayout flowLayout_2 = (FlowLayout) logPanel.getLayout();
		flowLayout_2.setAlignment(FlowLayout.LEFT);
		flowLayout_2.setVgap(2);
		flowLayout_2.setHgap(1);
		logPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null), "Enter new QSO", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		logPanel.setPreferredSize(new Dimension(1, 172));
		jPanel6.add(logPanel);
		FlowLayout fl_stationPanel = (FlowLayout) stationPanel.getLayout();
		fl_stationPanel.setHgap(2);
		fl_stationPanel.setAlignment(FlowLayout.LEFT);
		fl_stationPanel.setVgap(1);
		
		stationLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		stationLabel.setPreferredSize(new Dimension(52, 16));
		logPanel.add(stationPanel);
		
		setTimeButton.setToolTipText("Set start time in the active New entry window");
		setTimeButton.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		setTimeButton.addActionListener(this::setTimeButton_actionPerformed);
		stationPanel.add(setTimeButton);
		setTimeButton.setToolTipText("Set start time");
		stationPanel.add(stationLabel);
		stationPanel.add(stationTextField);
		
		FlowLayout fl_rstPanel = (FlowLayout) rstPanel.getLayout();
		fl_rstPanel.setHgap(3);
		fl_rstPanel.setAlignment(FlowLayout.LEFT);
		fl_rstPanel.setVgap(1);
		
		rstLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		rstLabel.setPreferredSize(new Dimension(52, 16));
		logPanel.add(rstPanel);
		lookupButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				lookupButton_actionPerformed(e);
			}
		});
		lookupButton.setToolTipText("Lookup callsign");
		lookupButton.setPreferredSize(new Dimension(39, 29));
		rstPanel.add(lookupButton);
		rstPanel.add(rstLabel);
		rstPanel.add(rstSentTextField);
		rstRcvdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		rstRcvdLabel.setPreferredSize(new Dimension(52, 16));
		rstPanel.add(rstRcvdLabel);
		rstRcvdTextField.setColumns(3);
		rstPanel.add(rstRcvdTextField);
		
		FlowLayout flowLayout = (FlowLayout) nameAndQthPanel.getLayout();
		flowLayout.setVgap(1);
		flowLayout.setHgap(1);
		logPanel.add(nameAndQthPanel);
		nameAndQthPanel.add(nameTextField);
		nameAndQthPanel.add(qthTextField);
		qthTextField.setToolTipText("QTH");
		qthTextField.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		qthTextField.setColumns(13);
		
		FlowLayout flowLayout_3 = (FlowLayout) remarksPanel.getLayout();
		flowLayout_3.setVgap(1);
		flowLayout_3.setHgap(1);
		logPanel.add(remarksPanel);
		remarksPanel.add(remarksTextField);
		
		FlowLayout flowLayout_4 = (FlowLayout) logButtonsPanel.getLayout();
		flowLayout_4.setVgap(1);
		flowLayout_4.setHgap(1);
		logPanel.add(logButtonsPanel);
		
		endTimeButton.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		endTimeButton.addActionListener(this::endTimeButton_actionPerformed);
		endTimeButton.setToolTipText("Copy fields to the new Entry form and set end time");
		logButtonsPanel.add(endTimeButton);
		
		applyButton.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
		applyButton.setToolTipText("Apply the QSO in the Entry window and clear these fields");
		applyButton.addActionListener(this::applyButton_actionPerformed);
		logButtonsPanel.add(applyButton);
		clearFieldsButton.setFont(new Font("Lucida Grande", Font.PLAIN, 9));
		clearFieldsButton.addActionListener(this::clearFieldsButton_actionPerformed);
		clearFieldsButton.setToolTipText("Clear log fields, also in Entry window");
		logButtonsPanel.add(clearFieldsButton);
		FlowLayout fl_confPanel = (FlowLayout) confPanel.getLayout();
		fl_confPanel.setHgap(3);
		fl_confPanel.setAlignment(FlowLayout.LEFT);
		jPanel6.add(confPanel);
		confPanel.add(statusLabelLabel);
		confPanel.add(confStatusLabel);
		// The input field turns green while it has focus, which shows whether keystrokes will
		// reach the keyer.
		inputTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				inputTextField_focusGained(e);
			}
			
			@Override
			public void focusLost(FocusEvent e) {
				inputTextField_focusLost(e);
			}
		});
		// Raw key codes from press and release handle Alt, Escape, Pause and the function keys,
		// and the typed character handles the text that is sent.
		inputTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				inputTextField_keyReleased(e);
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
				inputTextField_keyPressed(e);
			}
			
			@Override
			public void keyTyped(KeyEvent e) {
				inputTextField_keyTyped(e);
			}		
		});
		// When a macro field loses focus its text is written back as function key 5 to 10, so an
		// edit takes effect without pressing Save.
		m1TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				m1TextField_focusLost(e);
			}
		});
		m2TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				m2TextField_focusLost(e);
			}
		});
		m3TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				m3TextField_focusLost(e);
			}
		});
		m4TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				m4TextField_focusLost(e);
			}
		});
		m5TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				m5TextField_focusLost(e);
			}
		});
		m6TextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				m6TextField_focusLost(e);
			}
		});
		
		// Runs last, after every component is built and added.
		myInit();
	}

	/**
	 * Copies function keys 5 to 10 into the six macro fields and tooltips, moves focus to the
	 * input field and shows the keyer's current speed.
	 */
	private void myInit () {
		if (functionKeyHandler != null) {
			String str = functionKeyHandler.getFunctionKey(5);
			m1TextField.setText(str);
			m1TextField.setToolTipText(str);
			str = functionKeyHandler.getFunctionKey(6);
			m2TextField.setText(str);
			m2TextField.setToolTipText(str);
			str = functionKeyHandler.getFunctionKey(7);
			m3TextField.setText(str);
			m3TextField.setToolTipText(str);
			str = functionKeyHandler.getFunctionKey(8);
			m4TextField.setText(str);
			m4TextField.setToolTipText(str);
			str = functionKeyHandler.getFunctionKey(9);
			m5TextField.setText(str);
			m5TextField.setToolTipText(str);
			str = functionKeyHandler.getFunctionKey(10);
			m6TextField.setText(str);
			m6TextField.setToolTipText(str);
			str = functionKeyHandler.getFunctionKey(11);
		}
		
        // requestFocusInWindow is called first, and then requestFocus, which may also bring the
        // window forward.
        inputTextField.requestFocusInWindow();
		inputTextField.requestFocus();
		// The speed shown comes from the keyer, so it matches whatever the keyer was created with.
		speedTextField.setText(String.valueOf(keyer.speed()));
		speedTextField.setEditable(false);
	}

	/**
	 * Button steps stop at the upper limit of 99 WPM. At 99 this returns early and leaves both the
	 * keyer and the display as they are.
	 */
	private void increaseSpeedButton_actionPerformed(ActionEvent e) {
		int sp = keyer.speed() + 1;
		if (sp > 99) return;
        keyer.setSpeed(sp);
		speedTextField.setText(String.valueOf(sp));
		inputTextField.requestFocus();
	}

	/**
	 * The lower limit is 5 WPM. At 5, sp becomes 4 and the method returns without calling
	 * setSpeed.
	 */
	private void decreaseSpeedButton_actionPerformed(ActionEvent e) {
		int sp = keyer.speed() - 1;
		if (sp < 5) return;
        keyer.setSpeed(sp);
		speedTextField.setText(String.valueOf(sp));
		inputTextField.requestFocus();
	}

	/**
	 * Puts the caret at the end of the new text. text must not be null because text.length() is
	 * called on it.
	 */
	void setSendingText (String text) {
		inputTextField.setText(text);
		inputTextField.setCaretPosition(text.length());
	}
	
	private void inputTextField_keyPressed (KeyEvent e) {
		int keyCode = e.getKeyCode();
        handleKeyPressed(keyCode);
	}

	private void inputTextField_keyReleased (KeyEvent e) {
		int keyCode = e.getKeyCode();
        handleKeyReleased(keyCode);
	}

	/**
	 * Consuming the event stops the JTextField from inserting the character. Each character goes
	 * only to handleKeyTyped.
	 */
	private void inputTextField_keyTyped (KeyEvent e) {
		handleKeyTyped(e.getKeyChar());
		e.consume();
	}

	/**
	 * Uses the same route as releasing F5 on the keyboard, which sends function key 5 through
	 * putstr. The F6 to F10 handlers below do the same for keys 6 to 10.
	 */
	private void f5Button_actionPerformed (ActionEvent e) {
		handleKeyReleased(KeyEvent.VK_F5);
		inputTextField.requestFocus();
	}

	private void f6Button_actionPerformed (ActionEvent e) {
		handleKeyReleased(KeyEvent.VK_F6);
		inputTextField.requestFocus();
	}

	private void f7Button_actionPerformed (ActionEvent e) {
		handleKeyReleased(KeyEvent.VK_F7);
		inputTextField.requestFocus();
	}

	private void f8Button_actionPerformed (ActionEvent e) {
		handleKeyReleased(KeyEvent.VK_F8);
		inputTextField.requestFocus();
	}

	private void f9Button_actionPerformed (ActionEvent e) {
		handleKeyReleased(KeyEvent.VK_F9);
		inputTextField.requestFocus();
	}

	private void f10Button_actionPerformed (ActionEvent e) {
		handleKeyReleased(KeyEvent.VK_F10);
		inputTextField.requestFocus();
	}

	/**
	 * The toggle is active only when the selected state and isPause disagree. In that case isPause
	 * is flipped and VK_PAUSE is sent once, which halts or continues the keyer according to
	 * keyer.isHalted.
	 */
	private void pauseToggleButton_stateChanged (ChangeEvent e) {
		if ((!isPause && pauseToggleButton.isSelected()) || (isPause && !pauseToggleButton.isSelected())) {
            isPause = !isPause;
			handleKeyReleased(KeyEvent.VK_PAUSE);
		}
		inputTextField.requestFocus();
	}

	/**
	 * Clears the echo display, cancels any WordsWorth reading in progress and then flushes the
	 * keyer. flush below does the same thing apart from clearing the text.
	 */
	private void clearTransmittedButton_actionPerformed (ActionEvent e) {
		receivedTextArea.setText("");
		inputTextField.requestFocus();
		
		if (practiceDialog != null) {
			practiceDialog.cancelReading();
		}
		keyer.flush();
	}

	/**
	 * Saving is done only after a Yes answer and only when a handler exists. It runs on a
	 * SwingWorker thread so that the dialog stays responsive during the save.
	 */
	private void saveF_KeysButton_actionPerformed (ActionEvent e) {
		int result = JOptionPane.showConfirmDialog(this,
			"Replace saved values?",
			"Function keys",
			JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION && functionKeyHandler != null) {
			new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground () {
					functionKeyHandler.SaveFunctionKeys();
					return null;
				}
			}.execute();
		}
		inputTextField.requestFocus();
	}

	/**
	 * Passes the checkbox state straight to the keyer and does not store a copy here.
	 */
	void speedPotTrackCheckBox_actionPerformed (ActionEvent e) {
        keyer.trackSpeedPot(speedPotTrackCheckBox.isSelected());
	}

	/**
	 * Stores m1TextField as function key 5 and returns focus to the input. The handlers below
	 * store m2 to m6 as keys 6 to 10.
	 */
	private void m1TextField_focusLost (FocusEvent e) {
		if (functionKeyHandler != null) {
			functionKeyHandler.updateFunctionKey(5, m1TextField.getText());
		}
		inputTextField.requestFocus();
	}

	private void m2TextField_focusLost (FocusEvent e) {
		if (functionKeyHandler != null) {
			functionKeyHandler.updateFunctionKey(6, m2TextField.getText());
		}
		inputTextField.requestFocus();
	}

	private void m3TextField_focusLost (FocusEvent e) {
		if (functionKeyHandler != null) {
			functionKeyHandler.updateFunctionKey(7, m3TextField.getText());
		}
		inputTextField.requestFocus();
	}

	private void m4TextField_focusLost (FocusEvent e) {
		if (functionKeyHandler != null) {
			functionKeyHandler.updateFunctionKey(8, m4TextField.getText());
		}
		inputTextField.requestFocus();
	}

	void m5TextField_focusLost (FocusEvent e) {
		if (functionKeyHandler != null) {
			functionKeyHandler.updateFunctionKey(9, m5TextField.getText());
		}
		inputTextField.requestFocus();
	}

	private void m6TextField_focusLost (FocusEvent e) {
		if (functionKeyHandler != null) {
			functionKeyHandler.updateFunctionKey(10, m6TextField.getText());
		}
		inputTextField.requestFocus();
	}

	/**
	 * The background color is the only visual cue for keyboard capture. focusLost sets it back to
	 * white.
	 */
	void inputTextField_focusGained (FocusEvent e) {
		inputTextField.setBackground(Color.green);
	}

	void inputTextField_focusLost (FocusEvent e) {
		inputTextField.setBackground(Color.white);
		isAltKeyActive = false;
	}
	
	/**
	 * Runs the setup callback supplied to the constructor. With the short constructor this does
	 * nothing.
	 */
	void setupButton_actionPerformed (ActionEvent e) {
		setup.run();
	}
	
	/**
	 * A saved size is used only if both sides are positive. A null location, or the value (-1,
	 * -1), means no location is saved, and then the dialog is centered on its owner.
	 */
	void restoreGeometry () {
		Point location = ScreenManager.getWinkeyerDlgLocation();
		Dimension size = ScreenManager.getWinkeyerDlgSize();
		if (size != null && (size.width > 0 && size.height > 0)) {
			setSize(size);
		}
		if (location != null && !location.equals(new Point(-1, -1))) {
			setLocation(location);
		} else {
			setLocationRelativeTo(getOwner());
		}
	}
    
    /**
     * Writes the current bounds so that the next restoreGeometry can reuse them.
     */
    void saveGeometry () {
    	ScreenManager.setWinkeyerDlgLocation(getLocation());
    	ScreenManager.setWinkeyerDlgSize(getSize());
	}

    /**
     * The geometry is saved before super.dispose. release runs last and is guarded, so it has no
     * effect on a second call.
     */
    @Override
    public void dispose() {
		saveGeometry();
		super.dispose();
        release();
    }

    /**
     * Closes any WordsWorth dialog and then runs the onClose callback, at most once per instance.
     */
    void release() {
        if (released) {
            return;
        }
        released = true;
        if (practiceDialog != null) {
            practiceDialog.dispose();
        }
        onClose.run();
    }

	/**
	 * Sends one character unchanged, wrapped as a one-character string.
	 */
	void put (char chr) {
		keyer.enqueue(String.valueOf(chr));
	}

	/**
	 * Sends the text together with the bindings' macro context, which is what lets substitution
	 * characters such as * and # be handled differently from plain characters.
	 */
	void putstr (String s) {
		keyer.putstr(s, bindings.macroContext());
	}
	
	/**
	 * Stops the WordsWorth reader before flushing, so that the flushed keyer does not keep getting
	 * text from that dialog.
	 */
	synchronized void flush () {
		if (practiceDialog != null) {
			practiceDialog.cancelReading();
		}
		keyer.flush();
	}

    /**
     * Only Alt is tracked on press. All other keys act on release in handleKeyReleased.
     */
    void handleKeyPressed (int keyCode) {
		if (keyCode == KeyEvent.VK_ALT) {
			isAltKeyActive = true;
		}
    }

    /**
     * The branches are checked in order, and only one runs per key. Alt release clears the
     * modifier, Alt+L and Alt+M move focus, Escape halts, Pause switches between halt and
     * continue, and F2 flushes. F5 to F12 send macros, and F3 or Page Up and F4 or Page Down
     * change the speed.
     */
    void handleKeyReleased (int keyCode) {
		if (keyCode == KeyEvent.VK_ALT) {
			isAltKeyActive = false;
        } else if (isAltKeyActive && keyCode == KeyEvent.VK_L) {
            bindings.focus(KeyerBindings.Focus.LOG);
        } else if (isAltKeyActive && keyCode == KeyEvent.VK_M) {
            bindings.focus(KeyerBindings.Focus.MAIN);
		} else if (keyCode == KeyEvent.VK_ESCAPE) {
			keyer.halt();
		} else if (keyCode == KeyEvent.VK_PAUSE) {
			if (keyer.isHalted()) {
				keyer.cont();
			} else {
				keyer.halt();
			}
		} else if (keyCode == KeyEvent.VK_F2) {
			flush();
        } else if (keyCode >= KeyEvent.VK_F5 && keyCode <= KeyEvent.VK_F12) {
            // The macro number is keyCode − VK_F1 + 1. F5 gives 5 and F12 gives 12, which matches
            // the numbers the m1 to m6 rows use for F5 to F10. A null macro is skipped.
            String str = functionKeyHandler == null ? null : functionKeyHandler.getFunctionKey(keyCode - KeyEvent.VK_F1 + 1);
            if (str != null) {
                putstr(str);
            }
        } else if (keyCode == KeyEvent.VK_F3 || keyCode == KeyEvent.VK_PAGE_UP) {
            // Keyboard speed changes are clamped to the range 5 to 99 instead of being refused
            // like the button steps. For example, at 99 WPM F3 leaves the speed at 99.
            keyer.setSpeed(Math.min(99, keyer.speed() + 1));
        } else if (keyCode == KeyEvent.VK_F4 || keyCode == KeyEvent.VK_PAGE_DOWN) {
            keyer.setSpeed(Math.max(5, keyer.speed() - 1));
        }
    }

    /**
     * Sorts each typed character into a send path. Anything that matches no branch, such as '`',
     * '{' or '~', is dropped.
     */
    void handleKeyTyped (char ch) {
		// The range '[' to ']' covers '[', '\' and ']'. Together with '|', these are sent before
		// the Alt check, so they still go out while Alt is held.
		if ((ch >= '[' && ch <= ']') || ch == '|') {
            put(ch);
		} else if (isAltKeyActive) {
			return;
		} else if (ch == KeyEvent.VK_BACK_SPACE) {
			keyer.backspace();
		} else if (ch == '*' || ch == '%' || ch == '&' || ch == '#') {
			putstr(String.valueOf(ch));
		} else if (ch >= ' ' && ch <= '_' || ch >= 'a' && ch <= 'z') {
			put(ch);
		}
	}

	/**
	 * Inserts, removals and attribute changes in the station text all call
	 * stationTextField_changed.
	 */
	void bindStationEntry() {
		stationTextField.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				stationTextField_changed();
			}
			
			@Override
			public void removeUpdate(DocumentEvent e) {
				stationTextField_changed();
			}
			
			@Override
			public void changedUpdate(DocumentEvent e) {
				stationTextField_changed();
			}
		});
	}

	private void stationTextField_changed() {
	}

	void stationTextField_focusLost (FocusEvent e) {
	}

	/**
	 * Upper-cases and trims the call before the lookup, and does nothing for an empty field. The
	 * results come back through the callback given to entryActions.lookup.
	 */
	void lookupButton_actionPerformed(ActionEvent e) {
		String station = stationTextField.getText().toUpperCase(Locale.ROOT).trim();
		if (station.isEmpty()) {
			return;
		}
		entryActions.lookup(station, details -> {
			// The result is applied only if the dialog is still displayable and the station field
			// still holds the same call, compared without case. A reply for a call the user has
			// since changed is discarded.
			if (isDisplayable() && station.equalsIgnoreCase(stationTextField.getText().trim())) {
				nameTextField.setText(details.name);
				qthTextField.setText(details.qth);
				confStatusLabel.setText(details.status);
			}
		});
	}

	void rstSentTextField_focusGained(FocusEvent e) {
	}

	/**
	 * Only the right mouse button (BUTTON3) reads the clipboard. If the read fails, data stays
	 * empty and the field is not changed.
	 */
	void stationTextField_mousePressed(MouseEvent e) {
		String data = "";
		if (e.getButton() == MouseEvent.BUTTON3) {
			try {
				data = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			} catch (IOException | UnsupportedFlavorException | HeadlessException e1) {
				e1.printStackTrace();
			}
		}
		// An empty clipboard string also leaves the current text in place.
		if (data.length() > 0) {
			stationTextField.setText(data);
		}
	}
	
	/**
	 * Upper-cases the first character and lower-cases the rest in the default locale, so "sMITH"
	 * becomes "Smith". The string must not be empty, because substring(0, 1) throws on an empty
	 * string.
	 */
	static String toProperCase (String s) {
		return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}

	/**
	 * After the start action, focus moves to the station field so the call can be typed next.
	 */
	void setTimeButton_actionPerformed(ActionEvent e) {
		entryActions.start();
		stationTextField.requestFocusInWindow();
	}

	/**
	 * Passes the six trimmed fields to the entry actions and leaves them unchanged here, unlike
	 * Apply.
	 */
	void endTimeButton_actionPerformed (ActionEvent e) {
		entryActions.end(stationTextField.getText().trim(),
				rstSentTextField.getText().trim(),
				rstRcvdTextField.getText().trim(),
				nameTextField.getText().trim(),
				qthTextField.getText().trim(),
				remarksTextField.getText().trim());
	}
	
	/**
	 * The local fields are cleared only when apply returns true. On false they keep their values
	 * so the user can correct them.
	 */
	void applyButton_actionPerformed (ActionEvent e) {
		if (entryActions.apply(stationTextField.getText().trim(),
				rstSentTextField.getText().trim(),
				rstRcvdTextField.getText().trim(),
				nameTextField.getText().trim(),
				qthTextField.getText().trim(),
				remarksTextField.getText().trim())) {
			clearLocalFields();
			stationTextField.requestFocusInWindow();
		}
	}

	/**
	 * Also clears the QSL status from the last lookup, so it cannot be mistaken for the status of
	 * the next station.
	 */
	private void clearLocalFields() {
		stationTextField.setText("");
		rstSentTextField.setText("");
		rstRcvdTextField.setText("");
		nameTextField.setText("");
		qthTextField.setText("");
		remarksTextField.setText("");
		confStatusLabel.setText("");
	}
	
	/**
	 * Clears this form first and then asks the entry actions to clear their side.
	 */
	void clearFieldsButton_actionPerformed(ActionEvent e) {
		clearLocalFields();
		entryActions.clear();
	}

	/**
	 * These fields are declared after the methods but are still initialized with the other field
	 * initializers, before jbInit uses them.
	 */
	private final JScrollPane receivedScrollPane = new JScrollPane();
	final JTextArea receivedTextArea = new JTextArea();
	private final JTextArea scratchTextArea = new JTextArea();
	private final JButton wordsWorthButton = new JButton("WW");

	/**
	 * Only one WordsWorth dialog is shown at a time. A displayable one is brought to the front,
	 * and otherwise a new one is created for the same keyer and becomes practiceDialog.
	 */
	void wordsWorthButton_actionPerformed(ActionEvent e) {
		if (practiceDialog != null && practiceDialog.isDisplayable()) {
			practiceDialog.toFront();
			return;
		}
		WordsWorthDialog	wwDlg = new WordsWorthDialog(keyer);
        practiceDialog = wwDlg;
		wwDlg.setDefaultCloseOperation(WordsWorthDialog.DISPOSE_ON_CLOSE);
		// Uses the stored size if there is one, otherwise the new dialog's preferred size.
		Dimension dimension = ScreenManager.wordsworthDlgSize;
		if (dimension == null) {
			dimension = wwDlg.getPreferredSize();
		}
		Point position = ScreenManager.wordsworthDlgLocation;
		if (position == null) {
			Dimension frmSize = getSize();
			Point loc = getLocation();
			// With no stored location, the dialog is centered over this one. For this dialog at
			// (100, 50) with size 300×800 and a 200×400 WordsWorth dialog, the position is
			// ((300−200)/2+100, (800−400)/2+50) = (150, 250).
			position = new Point(
				(frmSize.width  - dimension.width)  / 2 + loc.x,
				(frmSize.height - dimension.height) / 2 + loc.y);
		}
		// Any exception from placing or sizing the dialog is ignored, and the dialog is still
		// shown with whatever bounds it has.
		try {
			wwDlg.setLocation(position);
			wwDlg.setSize(dimension);
		} catch (Exception e1) {
            // ignore
		}
		wwDlg.setVisible(true);
	}

	private final JButton debugButton = new JButton("D");
		
	/**
	 * Shows the keyer's queued count and current speed in a message box.
	 */
	void debugButton_actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(this, "Queued: " + keyer.queuedCount() + ", speed: " + keyer.speed() + " WPM");
	}

	/** Show the WinKeyer status byte. */
	void showStatus(int status) {
        // Bit i of status sets the color of labels[i], red when set and gray when clear. For
        // status 6 (binary 00110), breakinLabel and busyLabel turn red and the other three turn
        // gray.
        JLabel[] labels = {xoffLabel, breakinLabel, busyLabel, keydownLabel, waitLabel};
        for (int i = 0; i < labels.length; i++) {
			labels[i].setForeground((status & (1 << i)) != 0 ? Color.RED : Color.GRAY);
        }
	}
	
	/** Append echoed characters to the transmitted-text area. */
	void appendEcho(String text) {
		receivedTextArea.append(text);
		// The document is limited to 65536 characters by removing the oldest text. For example, at
		// a length of 65600, excess is 64 and the first 64 characters are removed.
		int excess = receivedTextArea.getDocument().getLength() - 65536;
		if (excess > 0) {
			try {
				receivedTextArea.getDocument().remove(0, excess);
			} catch (BadLocationException ignored) {
			}
		}
		// Moving the caret to the end makes the scroll pane follow the newest echoed text.
		receivedTextArea.setCaretPosition(receivedTextArea.getDocument().getLength());
	}

	/**
	 * Runs lookupButton_actionPerformed through the listener added in jbInit.
	 */
	private final JButton lookupButton = new JButton("L");
}
