/*
 * Builds and runs a non-modal keyer control dialog for Morse sending. The dialog shows speed,
 * weight and timing-correction controls, a transmit display, an input field, F1–F12 buttons and
 * editable texts for F5–F12. Most actions go to the shared MainLogFrame.keyer: typed keys and
 * button clicks become keyPressed/keyReleased/sendChar calls, and the +/- buttons step keyer
 * values and show the returned numbers. Each button and field gets a listener object built with
 * this dialog, and the static bridges at the end give such objects a way to reach the private
 * handlers. Function-key texts come from a FunctionKeyStore that loadValues creates, the saveKey
 * handlers update it, and confirmSave writes it out after a yes/no prompt.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

class FunctionKeysDialog extends JDialog {
  /**
   * Loaded once when the class initializes and shared by every instance. Each getString in
   * buildLayout and confirmSave throws MissingResourceException if its key is absent. In
   * buildLayout that exception is caught by the constructor.
   */
  static ResourceBundle resourceBundle = ResourceBundle.getBundle("org.galvono.Res");
  /**
   * These flags are static, so every dialog shares them. handleKeyPressed sets them and
   * handleKeyReleased clears them for key code 16 (KeyEvent.VK_SHIFT) and 18 (KeyEvent.VK_ALT).
   */
  private static boolean shiftDown = false;
  private static boolean altDown = false;
  private static String [] functionKeyLabels = new String[12];
  /**
   * Static and replaced by loadValues each time a dialog is built, so the most recently built
   * dialog decides which store every saveKey handler and confirmSave use.
   */
  private static FunctionKeyStore functionKeyStore;
    
  /**
   * Tracks whether the pause toggle is selected, kept static so the state carries over to a newly
   * built dialog. buildLayout copies it into pauseToggle, and toggleKeyer flips it.
   */
  private static boolean keyerOn=false;
  /**
   * Root panel placed in the content pane. It holds mainPanel in its centre and gives the dialog a
   * width of about 177 and a height of 505 for pack().
   */
  JPanel contentPanel = new JPanel();
  BorderLayout contentLayout = new BorderLayout();
  /**
   * Uses centerLayout, a BorderLayout, with functionKeysPanel on the north side and keyPanel in
   * the centre. The layout's name does not match the panel it serves.
   */
  JPanel mainPanel = new JPanel();
  JPanel speedPanel = new JPanel();
  JLabel speedLabel = new JLabel();
  JButton speedUpButton = new JButton();
  JButton speedDownButton = new JButton();
  JTextField speedField = new JTextField();
  JTextField inputField = new JTextField();
  JLabel inputLabel = new JLabel();
  JTextArea transmitArea = new JTextArea();
  JButton f9Button = new JButton();
  JButton f10Button = new JButton();
  JButton f11Button = new JButton();
  JButton f12Button = new JButton();
  JButton f5Button = new JButton();
  JButton f6Button = new JButton();
  JButton f7Button = new JButton();
  JButton f8Button = new JButton();
  JPanel functionKeysPanel = new JPanel();
  BorderLayout centerLayout = new BorderLayout();
  /**
   * Holds the narrow westPanel spacer on the left and centerPanel, which stacks the speed, weight
   * and correction rows, the transmit area and the input row from top to bottom.
   */
  JPanel keyPanel = new JPanel();
  JPanel westPanel = new JPanel();
  BorderLayout keyPanelLayout = new BorderLayout();
  JPanel centerPanel = new JPanel();
  JTextField f5Field = new JTextField();
  JTextField f6Field = new JTextField();
  JTextField f7Field = new JTextField();
  JTextField f8Field = new JTextField();
  JTextField f9Field = new JTextField();
  JTextField f10Field = new JTextField();
  JTextField f11Field = new JTextField();
  JTextField f12Field = new JTextField();
  JLabel transmissionLabel = new JLabel();
  JToggleButton pauseToggle = new JToggleButton();
  JPanel inputPanel = new JPanel();
  BorderLayout inputLayout = new BorderLayout();
  FlowLayout speedLayout = new FlowLayout();
  JPanel pausePanel = new JPanel();
  JPanel speedButtonsPanel = new JPanel();
  FlowLayout speedButtonLayout = new FlowLayout();
  JLabel weightLabel = new JLabel();
  JTextField weightField = new JTextField();
  FlowLayout weightLayout = new FlowLayout();
  JPanel weightPanel = new JPanel();
  JButton weightMinusButton = new JButton();
  JButton weightPlusButton = new JButton();
  JButton autoCalButton = new JButton();
  JPanel autoPanel = new JPanel();
  FlowLayout autoLayout = new FlowLayout();
  FlowLayout correctionLayout = new FlowLayout();
  FlowLayout correctionButtonLayout = new FlowLayout();
  JButton decCorrButton = new JButton();
  JButton incCorrButton = new JButton();
  JPanel correctionButtonPanel = new JPanel();
  JTextField correctionField = new JTextField();
  JLabel correctionLabel = new JLabel();
  JPanel correctionPanel = new JPanel();
  JLabel separatorLabel = new JLabel();
  JPanel replacePanel = new JPanel();
  JLabel replaceLabel = new JLabel();
  FlowLayout replaceLayout = new FlowLayout();
  JLabel ssnLabel = new JLabel();
  JLabel rsLabel = new JLabel();
  JLabel ownCallLabel = new JLabel();
  JLabel asLabel = new JLabel();
  JLabel knLabel = new JLabel();
  JLabel spaceLabel = new JLabel();
  JLabel arLabel = new JLabel();
  JButton f1Button = new JButton();
  JButton f2Button = new JButton();
  JButton f3Button = new JButton();
  JButton f4Button = new JButton();
  JLabel spacerLabel = new JLabel();
  JLabel starLabel = new JLabel();
  /**
   * Stacks centerPanel's rows vertically with a 2-pixel gap, set later in buildLayout.
   */
  VerticalFlowLayout mainLayout = new VerticalFlowLayout();
  JPanel functionKeyPanel1 = new JPanel();
  FlowLayout functionKeyLayout1 = new FlowLayout();
  JPanel functionKeyPanel2 = new JPanel();
  FlowLayout functionKeyLayout2 = new FlowLayout();
  JPanel functionKeyPanel3 = new JPanel();
  FlowLayout functionKeyLayout3 = new FlowLayout();
  JPanel functionKeyPanel4 = new JPanel();
  FlowLayout functionKeyLayout4 = new FlowLayout();
  JPanel functionKeyPanel5 = new JPanel();
  FlowLayout functionKeyLayout5 = new FlowLayout();
  JPanel functionKeyPanel6 = new JPanel();
  FlowLayout functionKeyLayout6 = new FlowLayout();
  JPanel functionKeyPanel7 = new JPanel();
  FlowLayout functionKeyLayout7 = new FlowLayout();
  JPanel functionKeyPanel8 = new JPanel();
  FlowLayout functionKeyLayout8 = new FlowLayout();
  JPanel functionKeyPanel9 = new JPanel();
  FlowLayout functionKeyLayout9 = new FlowLayout();
  /**
   * Stacks functionKeysPanel's rows vertically: the F1–F4 row, the F5–F12 button-and-field rows,
   * the legend row and the save row.
   */
  VerticalFlowLayout setAlignmentLayout = new VerticalFlowLayout();
  JLabel separatorLine = new JLabel();
  JPanel saveButtonPanel = new JPanel();
  JButton saveButton = new JButton();
  FlowLayout saveLayout = new FlowLayout();

  /**
   * Builds every component and then sizes the dialog. Any exception from buildLayout or loadValues
   * is printed and ignored. In that case pack() is skipped and the dialog keeps whatever parts
   * were already built. MainLogFrame.mainLogFrame supplies the fonts and MainLogFrame.keyer the
   * initial values, so both must be set before construction or the resulting NullPointerException
   * ends the build here. The title s is replaced later by setTitle in buildLayout.
   */
  FunctionKeysDialog(Frame frame, String s, boolean flag) {
    super(frame, s, flag);
    try {
      buildLayout();
      pack();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Creates a dialog with no owner frame and the modal flag false. The empty title is overwritten
   * by the bundle title during buildLayout.
   */
  FunctionKeysDialog() {
    this(null, "", false);
  }

  /**
   * Runs in three stages: it configures every component, then adds them to their panels, then
   * attaches focus listeners to the F5–F12 fields and calls loadValues. loadValues must come last
   * because it writes into fields that must already exist.
   */
  private void buildLayout() {
    contentPanel.setLayout(contentLayout);
    // The 50-pixel label width is shared by the speed, weight and correction labels. This lines up
    // their value fields in one column.
    speedLabel.setPreferredSize(new Dimension(50, 17));
    speedLabel.setRequestFocusEnabled(false);
    speedLabel.setHorizontalAlignment(SwingConstants.LEFT);
    speedLabel.setText(resourceBundle.getString("speedLab_T"));
    speedUpButton.setFont(MainLogFrame.mainLogFrame.smallFont);
    // The 13×13 size and zero margin let the "+" and "-" buttons stack inside a 15-pixel-wide
    // panel (see speedButtonsPanel below).
    speedUpButton.setPreferredSize(new Dimension(13, 13));
    speedUpButton.setRequestFocusEnabled(false);
    speedUpButton.setMargin(new Insets(0, 0, 0, 0));
    speedUpButton.setText("+");
    // Each listener object is built with this dialog. The static bridges below are the class's
    // route from such objects to the private handlers.
    speedUpButton.addActionListener(new FunctionKeysIncreaseSpeedRelay(this));
    speedDownButton.setFont(MainLogFrame.mainLogFrame.smallFont);
    speedDownButton.setPreferredSize(new Dimension(13, 13));
    speedDownButton.setRequestFocusEnabled(false);
    speedDownButton.setMargin(new Insets(0, 0, 0, 0));
    speedDownButton.setText("-");
    speedDownButton.addActionListener(new FunctionKeysActionRelay(this));
    speedField.setPreferredSize(new Dimension(35, 21));
    speedField.setRequestFocusEnabled(false);
    speedField.setToolTipText(resourceBundle.getString("speedTextField_TT"));
    // Not editable, so its text changes only through loadValues and the speed handlers.
    speedField.setEditable(false);
    mainPanel.setLayout(centerLayout);
    inputLabel.setPreferredSize(new Dimension(100, 17));
    inputLabel.setRequestFocusEnabled(false);
    inputLabel.setText(resourceBundle.getString("inputLab_T"));
    contentPanel.setMinimumSize(new Dimension(170, 505));
    // The preferred height of 505 matches mainPanel's, so pack() gives the stacked function-key
    // panel and key panel the full height.
    contentPanel.setPreferredSize(new Dimension(177, 505));
    contentPanel.setRequestFocusEnabled(false);
    transmitArea.setRequestFocusEnabled(false);
    // Line wrap with 3 rows lets long transmit text wrap inside the fixed 140-pixel width instead
    // of scrolling sideways. The area is read-only, and showTransmitText replaces its text.
    transmitArea.setLineWrap(true);
    transmitArea.setPreferredSize(new Dimension(140, 51));
    transmitArea.setRows(3);
    transmitArea.setToolTipText(resourceBundle.getString("transm_TT"));
    transmitArea.setBorder(BorderFactory.createLoweredBevelBorder());
    transmitArea.setEditable(false);
    f5Button.setText("F5");
    f5Button.addActionListener(new FunctionKeysActionForwarder(this));
    f5Button.setMargin(new Insets(0, 2, 0, 2));
    f5Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f5Button.setPreferredSize(new Dimension(44, 21));
    // With request-focus disabled, a mouse click on the button does not take focus away from
    // inputField, so typing into the keyer continues after a click. The same setting is used on
    // the other buttons in this dialog.
    f5Button.setRequestFocusEnabled(false);
    f6Button.setText("F6");
    f6Button.addActionListener(new FunctionKeysF6Listener(this));
    f6Button.setMargin(new Insets(0, 2, 0, 2));
    f6Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f6Button.setPreferredSize(new Dimension(44, 21));
    f6Button.setRequestFocusEnabled(false);
    f7Button.setText("F7");
    f7Button.addActionListener(new FunctionKeysF7Relay(this));
    f7Button.setMargin(new Insets(0, 2, 0, 2));
    f7Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f7Button.setPreferredSize(new Dimension(44, 21));
    f7Button.setRequestFocusEnabled(false);
    f8Button.setText("F8");
    f8Button.addActionListener(new FunctionKeysF8Relay(this));
    f8Button.setMargin(new Insets(0, 2, 0, 2));
    f8Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f8Button.setPreferredSize(new Dimension(44, 21));
    f8Button.setRequestFocusEnabled(false);
    f9Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f9Button.addActionListener(new FunctionKeysF9Relay(this));
    f9Button.setPreferredSize(new Dimension(44, 21));
    f9Button.setRequestFocusEnabled(false);
    f9Button.setMargin(new Insets(0, 2, 0, 2));
    f9Button.setText("F9");
    f10Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    // FlowLayout sizes components by preferred size, so this minimum size has no effect while the
    // button sits in functionKeyPanel7.
    f10Button.setMinimumSize(new Dimension(25, 19));
    f10Button.setPreferredSize(new Dimension(44, 21));
    f10Button.addActionListener(new InputActionListener(this));
    f10Button.setRequestFocusEnabled(false);
    // F10–F12 use zero side margins, unlike F5–F9 with margin 2, so the three-character labels fit
    // in the same 44-pixel width.
    f10Button.setMargin(new Insets(0, 0, 0, 0));
    f10Button.setText("F10");
    f11Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f11Button.setPreferredSize(new Dimension(44, 21));
    f11Button.addActionListener(new FunctionKeysGreenListener(this));
    f11Button.setRequestFocusEnabled(false);
    f11Button.setMargin(new Insets(0, 0, 0, 0));
    f11Button.setText("F11");
    f12Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f12Button.setPreferredSize(new Dimension(44, 21));
    f12Button.addActionListener(new FunctionKeysF12Relay(this));
    f12Button.setRequestFocusEnabled(false);
    f12Button.setMargin(new Insets(0, 0, 0, 0));
    f12Button.setText("F12");
    functionKeysPanel.setBorder(BorderFactory.createEtchedBorder());
    // The etched border frames the whole function-key block. The height of 272 is room for nine
    // button rows plus the separator, legend and save rows.
    functionKeysPanel.setPreferredSize(new Dimension(168, 272));
    functionKeysPanel.setRequestFocusEnabled(false);
    functionKeysPanel.setLayout(setAlignmentLayout);
    mainPanel.setPreferredSize(new Dimension(168, 505));
    mainPanel.setRequestFocusEnabled(false);
    keyPanel.setPreferredSize(new Dimension(10, 95));
    keyPanel.setLayout(keyPanelLayout);
    inputField.setFont(MainLogFrame.mainLogFrame.fieldFont);
    inputField.setMinimumSize(new Dimension(4, 17));
    inputField.setPreferredSize(new Dimension(100, 17));
    inputField.setToolTipText(resourceBundle.getString("inputTextField_TT"));
    // inputField is where the user types text for the keyer. The key listener feeds
    // handleKeyPressed, handleKeyTyped and handleKeyReleased through the bridges, and the focus
    // listener is built with this dialog.
    inputField.addFocusListener(new FunctionKeysInputFocusRelay(this));
    inputField.addKeyListener(new InputKeyHandler(this));
    westPanel.setPreferredSize(new Dimension(5, 10));
    centerPanel.setLayout(mainLayout);
    centerPanel.setPreferredSize(new Dimension(224, 195));
    transmissionLabel.setPreferredSize(new Dimension(150, 17));
    transmissionLabel.setText(resourceBundle.getString("transmissionLab_T"));
    pauseToggle.setFont(MainLogFrame.mainLogFrame.buttonFont);
    pauseToggle.setPreferredSize(new Dimension(65, 27));
    pauseToggle.setToolTipText(resourceBundle.getString("pause_TT"));
    pauseToggle.setText(resourceBundle.getString("pauseToggleButton_T"));
    // The toggle takes the shared keyerOn state before its change listener is attached, so
    // building the dialog does not call toggleKeyer. toggleKeyer's comparison would also ignore
    // this call because the two states already match.
    pauseToggle.setSelected(keyerOn);
    pauseToggle.addChangeListener(new FunctionKeysKeyerToggleListener(this));
    inputPanel.setLayout(inputLayout);
    speedPanel.setPreferredSize(new Dimension(145, 31));
    speedPanel.setLayout(speedLayout);
    f5Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    f5Field.setPreferredSize(new Dimension(115, 21));
    f6Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    f6Field.setPreferredSize(new Dimension(115, 21));
    f7Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    // F7–F12 set a minimum width of 200 above their preferred 115. FlowLayout lays out by
    // preferred size, so the 115 width is what appears.
    f7Field.setMinimumSize(new Dimension(200, 21));
    f7Field.setPreferredSize(new Dimension(115, 21));
    f8Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    f8Field.setMinimumSize(new Dimension(200, 21));
    f8Field.setPreferredSize(new Dimension(115, 21));
    f9Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    f9Field.setMinimumSize(new Dimension(200, 21));
    f9Field.setPreferredSize(new Dimension(115, 21));
    f10Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    f10Field.setMinimumSize(new Dimension(200, 21));
    f10Field.setPreferredSize(new Dimension(115, 21));
    f11Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    f11Field.setMinimumSize(new Dimension(200, 21));
    f11Field.setPreferredSize(new Dimension(115, 21));
    f12Field.setFont(MainLogFrame.mainLogFrame.fieldFont);
    f12Field.setMinimumSize(new Dimension(200, 21));
    f12Field.setPreferredSize(new Dimension(115, 21));
    speedLayout.setAlignment(FlowLayout.LEFT);
    speedLayout.setHgap(1);
    inputPanel.setPreferredSize(new Dimension(140, 50));
    speedButtonsPanel.setLayout(speedButtonLayout);
    // The panel is 15 wide while FlowLayout's default horizontal gap of 5 leaves only 15 − 2×5 = 5
    // pixels per row. The second 13-pixel button therefore wraps below the first. With the
    // vertical gap at 0 the pair is 13 + 13 = 26 tall, which fits in 28. With the default vertical
    // gap of 5 it would need 5+13+5+13+5 = 41 and be clipped.
    speedButtonsPanel.setPreferredSize(new Dimension(15, 28));
    speedButtonLayout.setVgap(0);
    weightLabel.setPreferredSize(new Dimension(50, 17));
    weightLabel.setText(resourceBundle.getString("weightLab_T"));
    weightField.setPreferredSize(new Dimension(35, 21));
    weightField.setToolTipText(resourceBundle.getString("weight_TT"));
    // Read-only, so the value shown always comes from a keyer call in loadValues, increaseWeight
    // or decreaseWeight.
    weightField.setEditable(false);
    weightLayout.setVgap(0);
    // Same 15×28 narrow panel as speedButtonsPanel, so the weight "+" and "-" stack vertically.
    weightPanel.setPreferredSize(new Dimension(15, 28));
    weightPanel.setLayout(weightLayout);
    weightMinusButton.setFont(MainLogFrame.mainLogFrame.smallFont);
    weightMinusButton.setPreferredSize(new Dimension(13, 13));
    weightMinusButton.setRequestFocusEnabled(false);
    weightMinusButton.setMargin(new Insets(0, 0, 0, 0));
    weightMinusButton.setText("-");
    weightMinusButton.addActionListener(new FunctionKeysStackTraceListener(this));
    weightPlusButton.setFont(MainLogFrame.mainLogFrame.smallFont);
    weightPlusButton.setPreferredSize(new Dimension(13, 13));
    weightPlusButton.setRequestFocusEnabled(false);
    weightPlusButton.setMargin(new Insets(0, 0, 0, 0));
    weightPlusButton.setText("+");
    weightPlusButton.addActionListener(new FunctionKeysIncreaseWeightListener(this));
    autoCalButton.setFont(MainLogFrame.mainLogFrame.smallFont);
    // The maximum size is smaller than the preferred size. FlowLayout uses the preferred 56×25, so
    // the maximum is not applied in correctionPanel.
    autoCalButton.setMaximumSize(new Dimension(47, 19));
    autoCalButton.setPreferredSize(new Dimension(56, 25));
    autoCalButton.setToolTipText(resourceBundle.getString("auto_cal_TT"));
    autoCalButton.setText(resourceBundle.getString("autoCheckBoxMenuItem_T"));
    autoCalButton.addActionListener(new RequestDefaultFocusListener(this));
    // Despite its name this panel holds the weight row: label, value and the stacked +/- buttons.
    // autoCalButton sits in correctionPanel instead.
    autoPanel.setPreferredSize(new Dimension(145, 31));
    autoPanel.setLayout(autoLayout);
    autoLayout.setAlignment(FlowLayout.LEFT);
    autoLayout.setHgap(1);
    inputLayout.setHgap(10);
    correctionLayout.setHgap(1);
    correctionLayout.setAlignment(FlowLayout.LEFT);
    correctionButtonLayout.setVgap(0);
    decCorrButton.addActionListener(new FunctionKeysAlignmentListener(this));
    decCorrButton.setText("-");
    decCorrButton.setMargin(new Insets(0, 0, 0, 0));
    decCorrButton.setRequestFocusEnabled(false);
    decCorrButton.setToolTipText(resourceBundle.getString("dec_corr_TT"));
    decCorrButton.setPreferredSize(new Dimension(13, 13));
    decCorrButton.setFont(MainLogFrame.mainLogFrame.smallFont);
    incCorrButton.addActionListener(new FunctionKeysIncreaseCorrectionListener(this));
    incCorrButton.setText("+");
    incCorrButton.setMargin(new Insets(0, 0, 0, 0));
    incCorrButton.setRequestFocusEnabled(false);
    incCorrButton.setToolTipText(resourceBundle.getString("inc_corr_TT"));
    incCorrButton.setPreferredSize(new Dimension(13, 13));
    incCorrButton.setFont(MainLogFrame.mainLogFrame.smallFont);
    correctionButtonPanel.setLayout(correctionButtonLayout);
    // Same narrow stacking panel as speedButtonsPanel, with "+" placed above "-".
    correctionButtonPanel.setPreferredSize(new Dimension(15, 28));
    correctionField.setPreferredSize(new Dimension(35, 21));
    // Not editable, so the decimal parse in the correction handlers only sees text written by
    // loadValues or by those handlers.
    correctionField.setEditable(false);
    correctionLabel.setPreferredSize(new Dimension(50, 17));
    correctionLabel.setToolTipText(resourceBundle.getString("corr_label_TT"));
    correctionLabel.setText(resourceBundle.getString("correctionLab_T"));
    // At 151 pixels wide this row holds the label, value, stacked buttons and autoCalButton. With
    // FlowLayout that is slightly more than the speed row's 145.
    correctionPanel.setPreferredSize(new Dimension(151, 31));
    correctionPanel.setLayout(correctionLayout);
    // An empty label that acts as a 2-pixel spacer between the correction row and the transmission
    // label.
    separatorLabel.setPreferredSize(new Dimension(145, 2));
    replacePanel.setMinimumSize(new Dimension(148, 25));
    replacePanel.setPreferredSize(new Dimension(160, 23));
    // Unlike the buttons and other panels this one keeps request-focus enabled.
    replacePanel.setRequestFocusEnabled(true);
    replacePanel.setLayout(replaceLayout);
    replaceLabel.setFont(MainLogFrame.mainLogFrame.fieldFont);
    replaceLabel.setPreferredSize(new Dimension(48, 23));
    replaceLabel.setToolTipText(resourceBundle.getString("Replace_with"));
    replaceLabel.setText(resourceBundle.getString("Replace"));
    replaceLayout.setAlignment(FlowLayout.LEFT);
    replaceLayout.setHgap(5);
    replaceLayout.setVgap(0);
    // This row holds legend labels only: each symbol shows its meaning in a tooltip, and no
    // listener is attached. starLabel and ownCallLabel use the same own_call_TT tooltip.
    ssnLabel.setToolTipText(resourceBundle.getString("ssn_TT"));
    ssnLabel.setText("#");
    rsLabel.setToolTipText("<RS(T)>");
    rsLabel.setText("§");
    ownCallLabel.setToolTipText(resourceBundle.getString("own_call_TT"));
    ownCallLabel.setText("@");
    asLabel.setToolTipText("'AS'");
    asLabel.setText("%");
    knLabel.setToolTipText("'KN'");
    knLabel.setText("&");
    spaceLabel.setText(" ");
    arLabel.setToolTipText("'AR'");
    arLabel.setText("+");
    // This replaces any title passed to the constructor.
    setTitle(resourceBundle.getString("jLog_Keyer"));
    f1Button.setRequestFocusEnabled(false);
    f1Button.setPreferredSize(new Dimension(39, 21));
    // A disabled button fires no ActionEvent, so clicking F1 never reaches its listener or
    // handleF1. F1 can still reach the keyer as a key release typed into inputField.
    f1Button.setEnabled(false);
    f1Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f1Button.setMargin(new Insets(0, 2, 0, 2));
    f1Button.addActionListener(new FunctionKeysActionListener(this));
    f1Button.setText("F1");
    f2Button.setText("F2");
    // F2–F4 have tooltips from the bundle but no text fields, so loadValues and the saveKey
    // handlers only deal with keys 5–12.
    f2Button.addActionListener(new FunctionKeysDialogForwarder(this));
    f2Button.setMargin(new Insets(0, 2, 0, 2));
    f2Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f2Button.setPreferredSize(new Dimension(39, 21));
    f2Button.setRequestFocusEnabled(false);
    f2Button.setToolTipText(resourceBundle.getString("f2Button_TT"));
    f3Button.setText("F3");
    f3Button.addActionListener(new QsoEntryFloatListener(this));
    f3Button.setMargin(new Insets(0, 2, 0, 2));
    f3Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f3Button.setPreferredSize(new Dimension(39, 21));
    f3Button.setRequestFocusEnabled(false);
    f3Button.setToolTipText(resourceBundle.getString("f3Button_TT"));
    f4Button.setText("F4");
    f4Button.addActionListener(new FunctionKeysEventListener(this));
    f4Button.setMargin(new Insets(0, 2, 0, 2));
    f4Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    f4Button.setPreferredSize(new Dimension(39, 21));
    f4Button.setRequestFocusEnabled(false);
    f4Button.setToolTipText(resourceBundle.getString("f4Button_TT"));
    spacerLabel.setPreferredSize(new Dimension(4, 17));
    starLabel.setText("*");
    starLabel.setToolTipText(resourceBundle.getString("own_call_TT"));
    // Vertical gap of 2 between the rows stacked in centerPanel.
    mainLayout.setVgap(2);
    functionKeyPanel1.setLayout(functionKeyLayout1);
    functionKeyLayout1.setAlignment(FlowLayout.LEFT);
    // The first row uses a gap of 1 and a vertical gap of 3. The F5–F12 rows use gap 3 and
    // vertical gap 0 so the button-and-field rows sit close together.
    functionKeyLayout1.setHgap(1);
    functionKeyLayout1.setVgap(3);
    functionKeyPanel2.setLayout(functionKeyLayout2);
    functionKeyLayout2.setAlignment(FlowLayout.LEFT);
    functionKeyLayout2.setHgap(3);
    functionKeyLayout2.setVgap(0);
    functionKeyPanel3.setLayout(functionKeyLayout3);
    functionKeyLayout3.setAlignment(FlowLayout.LEFT);
    functionKeyLayout3.setHgap(3);
    functionKeyLayout3.setVgap(0);
    functionKeyPanel4.setLayout(functionKeyLayout4);
    functionKeyLayout4.setAlignment(FlowLayout.LEFT);
    functionKeyLayout4.setHgap(3);
    functionKeyLayout4.setVgap(0);
    functionKeyPanel5.setLayout(functionKeyLayout5);
    functionKeyLayout5.setAlignment(FlowLayout.LEFT);
    functionKeyLayout5.setHgap(3);
    functionKeyLayout5.setVgap(0);
    functionKeyPanel6.setLayout(functionKeyLayout6);
    functionKeyLayout6.setAlignment(FlowLayout.LEFT);
    functionKeyLayout6.setHgap(3);
    functionKeyLayout6.setVgap(0);
    functionKeyPanel7.setLayout(functionKeyLayout7);
    functionKeyLayout7.setAlignment(FlowLayout.LEFT);
    functionKeyLayout7.setHgap(3);
    functionKeyLayout7.setVgap(0);
    functionKeyPanel8.setLayout(functionKeyLayout8);
    functionKeyLayout8.setAlignment(FlowLayout.LEFT);
    functionKeyLayout8.setHgap(3);
    functionKeyLayout8.setVgap(0);
    functionKeyPanel9.setLayout(functionKeyLayout9);
    functionKeyLayout9.setAlignment(FlowLayout.LEFT);
    functionKeyLayout9.setHgap(3);
    functionKeyLayout9.setVgap(0);
    setAlignmentLayout.setHgap(3);
    setAlignmentLayout.setVgap(2);
    functionKeyPanel1.setPreferredSize(new Dimension(160, 25));
    // An empty 1-pixel-high label that spaces the F5–F8 rows from the F9–F12 rows.
    separatorLine.setPreferredSize(new Dimension(165, 1));
    separatorLine.setText("");
    saveButton.setFont(MainLogFrame.mainLogFrame.fieldFont);
    saveButton.setPreferredSize(new Dimension(60, 23));
    saveButton.setToolTipText(resourceBundle.getString("saveF_Keys_TT"));
    saveButton.setText(resourceBundle.getString("menuFileSave_T"));
    // The listener is built with this dialog. confirmSave, reached through its bridge, asks before
    // writing the store.
    saveButton.addActionListener(new FunctionKeysConfirmSaveListener(this));
    saveButtonPanel.setMinimumSize(new Dimension(41, 22));
    saveButtonPanel.setPreferredSize(new Dimension(165, 24));
    saveButtonPanel.setLayout(saveLayout);
    saveLayout.setAlignment(FlowLayout.CENTER);
    saveLayout.setVgap(0);
    pausePanel.setPreferredSize(new Dimension(10, 7));
    // Assembly begins only after every component is configured. Adding parts to the panels sets
    // only the tree, and pack() in the constructor turns it into sizes.
    getContentPane().add(contentPanel);
    contentPanel.add(mainPanel, "Center");
    // BorderLayout position strings such as "Center" and "North" pick the region. Adding two
    // components to one region would make the second replace the first.
    mainPanel.add(keyPanel, "Center");
    keyPanel.add(westPanel, "West");
    keyPanel.add(centerPanel, "Center");
    centerPanel.add(speedPanel, null);
    speedPanel.add(speedLabel, null);
    speedPanel.add(speedField, null);
    speedPanel.add(speedButtonsPanel, null);
    speedButtonsPanel.add(speedUpButton, null);
    speedButtonsPanel.add(speedDownButton, null);
    // The weight row is placed in autoPanel, second in the vertical stack after the speed row.
    centerPanel.add(autoPanel, null);
    autoPanel.add(weightLabel, null);
    autoPanel.add(weightField, null);
    autoPanel.add(weightPanel, null);
    weightPanel.add(weightPlusButton, null);
    weightPanel.add(weightMinusButton, null);
    centerPanel.add(correctionPanel, null);
    correctionPanel.add(correctionLabel, null);
    correctionPanel.add(correctionField, null);
    correctionPanel.add(correctionButtonPanel, null);
    correctionButtonPanel.add(incCorrButton, null);
    correctionButtonPanel.add(decCorrButton, null);
    // The calibration button is added last in the correction row, after the stacked correction +/-
    // buttons.
    correctionPanel.add(autoCalButton, null);
    centerPanel.add(separatorLabel, null);
    centerPanel.add(transmissionLabel, null);
    centerPanel.add(transmitArea, null);
    centerPanel.add(inputPanel, null);
    inputPanel.add(inputLabel, "North");
    inputPanel.add(inputField, "Center");
    // The input field takes the centre and stretches, the pause toggle sits on the right, and the
    // 7-pixel-high pausePanel adds space below.
    inputPanel.add(pauseToggle, "East");
    inputPanel.add(pausePanel, "South");
    mainPanel.add(functionKeysPanel, "North");
    functionKeysPanel.add(functionKeyPanel1, null);
    // A 4-pixel label that shifts the F1–F4 buttons slightly right of the left edge.
    functionKeyPanel1.add(spacerLabel, null);
    functionKeyPanel1.add(f1Button, null);
    functionKeyPanel1.add(f2Button, null);
    functionKeyPanel1.add(f3Button, null);
    functionKeyPanel1.add(f4Button, null);
    functionKeysPanel.add(functionKeyPanel2, null);
    functionKeyPanel2.add(f5Button, null);
    functionKeyPanel2.add(f5Field, null);
    functionKeysPanel.add(functionKeyPanel3, null);
    functionKeyPanel3.add(f6Button, null);
    functionKeyPanel3.add(f6Field, null);
    functionKeysPanel.add(functionKeyPanel4, null);
    functionKeyPanel4.add(f7Button, null);
    functionKeyPanel4.add(f7Field, null);
    functionKeysPanel.add(functionKeyPanel5, null);
    functionKeyPanel5.add(f8Button, null);
    functionKeyPanel5.add(f8Field, null);
    // The separator splits the F5–F8 group from the F9–F12 group.
    functionKeysPanel.add(separatorLine, null);
    functionKeysPanel.add(functionKeyPanel6, null);
    functionKeyPanel6.add(f9Button, null);
    functionKeyPanel6.add(f9Field, null);
    functionKeysPanel.add(functionKeyPanel7, null);
    functionKeyPanel7.add(f10Button, null);
    functionKeyPanel7.add(f10Field, null);
    functionKeysPanel.add(functionKeyPanel8, null);
    functionKeyPanel8.add(f11Button, null);
    functionKeyPanel8.add(f11Field, null);
    functionKeysPanel.add(functionKeyPanel9, null);
    functionKeyPanel9.add(f12Button, null);
    functionKeyPanel9.add(f12Field, null);
    // The legend row and save row come last, below F12.
    functionKeysPanel.add(replacePanel, null);
    replacePanel.add(replaceLabel, null);
    replacePanel.add(starLabel, null);
    replacePanel.add(ssnLabel, null);
    replacePanel.add(rsLabel, null);
    replacePanel.add(ownCallLabel, null);
    replacePanel.add(spaceLabel, null);
    replacePanel.add(asLabel, null);
    replacePanel.add(knLabel, null);
    replacePanel.add(arLabel, null);
    functionKeysPanel.add(saveButtonPanel, null);
    saveButtonPanel.add(saveButton, null);
    // Each F5–F12 field gets its own focus listener built with this dialog. The saveKey handlers,
    // which take a FocusEvent, copy one field's text into functionKeyStore by key number.
    f5Field.addFocusListener(new FunctionKeysFocusRelay(this));
    f6Field.addFocusListener(new FocusLostForwarder(this));
    f7Field.addFocusListener(new FieldFocusLostListener(this));
    f8Field.addFocusListener(new FunctionKey8FocusListener(this));
    f9Field.addFocusListener(new FunctionKeysFocusLostForwarder(this));
    f10Field.addFocusListener(new F10FieldFocusListener(this));
    f11Field.addFocusListener(new FunctionKeysDialogFocusAdapter(this));
    f12Field.addFocusListener(new FunctionKeysDialogFocusLostForwarder(this));
    
    // Runs last so that every field and the keyer-facing displays already exist.
    loadValues();
  }

  /**
   * Fills the displays from the keyer and the function-key texts from a new store, then asks for
   * focus on the input field.
   */
  private void loadValues() {
    // This replaces the static store, so an older open dialog's saveKey handlers now write into
    // this new store.
    functionKeyStore = new FunctionKeyStore();
    // The field shows the int that keyer.setWpm(0) returns.
    speedField.setText(new Integer(MainLogFrame.keyer.setWpm(0)).toString());
    // The weight field shows keyer.getDitMillis() as a whole number.
    weightField.setText(new Long(MainLogFrame.keyer.getDitMillis()).toString());
    // The correction display always starts at 1.0. No scaleTiming call is made here, so the keyer
    // is not told about this value until a correction button is pressed.
    correctionField.setText("1.0");    
    // Each key's text is used both as the field content and as its tooltip. A tooltip is set only
    // here, so a later edit in the field leaves the tooltip showing the loaded text.
    String functionKeyLabel = functionKeyStore.getFunctionKey(5);
    f5Field.setText(functionKeyLabel);
    f5Field.setToolTipText(functionKeyLabel);
    functionKeyLabel = functionKeyStore.getFunctionKey(6);
    f6Field.setText(functionKeyLabel);
    f6Field.setToolTipText(functionKeyLabel);
    functionKeyLabel = functionKeyStore.getFunctionKey(7);
    f7Field.setText(functionKeyLabel);
    f7Field.setToolTipText(functionKeyLabel);
    functionKeyLabel= functionKeyStore.getFunctionKey(8);
    f8Field.setText(functionKeyLabel);
    f8Field.setToolTipText(functionKeyLabel);
    functionKeyLabel= functionKeyStore.getFunctionKey(9);
    f9Field.setText(functionKeyLabel);
    f9Field.setToolTipText(functionKeyLabel);
    functionKeyLabel= functionKeyStore.getFunctionKey(10);
    f10Field.setText(functionKeyLabel);
    f10Field.setToolTipText(functionKeyLabel);
    functionKeyLabel= functionKeyStore.getFunctionKey(11);
    f11Field.setText(functionKeyLabel);
    f11Field.setToolTipText(functionKeyLabel);
    functionKeyLabel= functionKeyStore.getFunctionKey(12);
    f12Field.setText(functionKeyLabel);
    f12Field.setToolTipText(functionKeyLabel);
    // Asks for default focus inside inputField so keystrokes go to the keyer path. The call runs
    // during construction, before the dialog is shown.
    inputField.requestDefaultFocus();

  }
  
  /**
   * The field shows the wpm value that the keyer returns after its own step up, so the display
   * follows whatever limits the keyer applies.
   */
  private void increaseSpeed(ActionEvent actionevent) {
    speedField.setText(new Integer(MainLogFrame.keyer.adjustWpm(true)).toString());
  }

  /**
   * The mirror of increaseSpeed: it steps down and shows the value the keyer returns.
   */
  private void decreaseSpeed(ActionEvent actionevent) {
    speedField.setText(new Integer(MainLogFrame.keyer.adjustWpm(false)).toString());
  }

  /**
   * Replaces the whole transmit text instead of appending. The method is package-private, so other
   * classes in the package can update the display.
   */
  final void showTransmitText(String s) {
    transmitArea.setText(s);
  }

  /**
   * Records the Shift and Alt state, then passes every key code, including those two, to
   * keyer.keyPressed unchanged.
   */
  private void handleKeyPressed(KeyEvent keyevent) {
    int i = keyevent.getKeyCode();
    if (i == 16) {
      shiftDown = true;
    } else if (i == 18) {
      altDown = true;
    }
    // Called for every key press, with no filtering of modifier keys.
    MainLogFrame.keyer.keyPressed(i);
  }

  /**
   * Order: clear the input field, update the modifier flags, then report the release to the keyer.
   */
  private void handleKeyReleased(KeyEvent keyevent) {
    int i = keyevent.getKeyCode();
    // Clearing on every release means inputField holds at most the characters typed since the last
    // key release.
    inputField.setText("");
    if (i == 16) {
      shiftDown = false;
    } else if (i == 18) {
      altDown = false;
    }
    MainLogFrame.keyer.keyReleased(i);
  }

  /**
   * Key-typed events carry characters, not key codes, so this path sends text while the pressed
   * and released handlers send raw codes.
   */
  private void handleKeyTyped(KeyEvent keyevent) {
    MainLogFrame.keyer.sendChar(keyevent.getKeyChar());
  }

  /**
   * Code 112 is KeyEvent.VK_F1. Button clicks reuse the keyer's key-release path, so clicking F1
   * acts like releasing the F1 key in inputField.
   */
  private void handleF1(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(112);
  }

  /**
   * Package-private final, unlike its neighbours. It sends 113 (KeyEvent.VK_F2).
   */
  final void handleF2(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(113);
  }

  private void handleF3(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(114);
  }

  private void handleF4(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(115);
  }

  /**
   * F5–F8 send codes 116–119, which are KeyEvent.VK_F5 to VK_F8.
   */
  private void handleF5(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(116);
  }

  private void handleF6(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(117);
  }

  private void handleF7(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(118);
  }

  private void handleF8(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(119);
  }

  /**
   * F9–F12 send codes 120–123, which are KeyEvent.VK_F9 to VK_F12.
   */
  private void handleF9(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(120);
  }

  private void handleF10(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(121);
  }

  private void handleF11(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(122);
  }

  private void handleF12(ActionEvent actionevent) {
    MainLogFrame.keyer.keyReleased(123);
  }

  /**
   * A ChangeListener on a toggle button fires for any button-model change, such as rollover or
   * press, not only selection. This filters those events out.
   */
  private void toggleKeyer(ChangeEvent changeevent) {
    // True only when keyerOn and the toggle's selection differ. For example, keyerOn=false with
    // the toggle just selected flips keyerOn to true. A rollover with both still false does
    // nothing.
    if (!keyerOn && pauseToggle.isSelected() || keyerOn && !pauseToggle.isSelected()) {
      keyerOn = !keyerOn;
      // Code 19 is KeyEvent.VK_PAUSE. The keyer gets it as a key release, the same way it gets a
      // real Pause key.
      MainLogFrame.keyer.keyReleased(19);
    }
  }
  
  /**
   * With a null parent the prompt is not tied to this dialog's window. Choosing No or closing the
   * prompt skips the save, and field texts already copied into the store stay there.
   */
  private void confirmSave(ActionEvent actionevent) {   
    int result = JOptionPane.showConfirmDialog(null, resourceBundle.getString("Replace_saved_values_"), 
        resourceBundle.getString("Function_keys"), JOptionPane.YES_NO_OPTION);
    if (result == JOptionPane.YES_OPTION) {
      // Writes the store created by the most recent loadValues.
      functionKeyStore.SaveFunctionKeys();
    }
  }

  /**
   * The field shows the long that adjustDitMillis(true) returns.
   */
  private void increaseWeight(ActionEvent actionevent) {
    weightField.setText(new Long(MainLogFrame.keyer.adjustDitMillis(true)).toString());
  }

  /**
   * Same as increaseWeight with false. The result is shown as returned.
   */
  private void decreaseWeight(ActionEvent actionevent) {
    weightField.setText(new Long(MainLogFrame.keyer.adjustDitMillis(false)).toString());
  }

  // sends the PARIS calibration text at 20 wpm
  private void resetSpeedDefault(ActionEvent actionevent) {
    // The speed is set and the field is updated to match before timing is turned on, so the text
    // is sent at 20 wpm with the timing flag already set.
    MainLogFrame.keyer.setWpm(20);
    speedField.setText("20");
    MainLogFrame.keyer.setTimingActive(true);
    // The text is ten repetitions followed by two spaces, sent as one string.
    MainLogFrame.keyer.sendText("paris paris paris paris paris paris paris paris paris paris  ");
  }

  // rounds the current value to two decimals, then steps it by 0.01
  private void decreaseCorrection(ActionEvent actionevent) {
    // Adds 0.005 before truncating to hundredths, which rounds the shown value half-up. For
    // example, "1.0" becomes 1.005 × 100 = 100.5, truncated to 100, giving 1.0.
    double d = (double) ((int) (((new Double(correctionField.getText())).floatValue() +
                                0.005) * 100)) / 100;
    // Steps down by 0.01 and rounds again: 1.0 − 0.01 + 0.005 = 0.995, times 100 is 99.5,
    // truncated to 99, giving 0.99.
    d = (double) ((int) ((d - 0.01 + 0.005) * 100)) / 100;
    correctionField.setText((new Double(d)).toString());
    // The keyer gets the same rounded value that the field shows.
    MainLogFrame.keyer.scaleTiming(d);
  }

  private void increaseCorrection(ActionEvent actionevent) {
    // Same half-up rounding to hundredths as decreaseCorrection before stepping.
    double d = (double) ((int) (((new Double(correctionField.getText())).floatValue() +
                                0.005) * 100)) / 100;
    // Steps up by 0.01: 1.0 + 0.01 + 0.005 = 1.015, times 100 is 101.5, truncated to 101, giving
    // 1.01.
    d = (double) ((int) ((d + 0.01 + 0.005) * 100)) / 100;
    correctionField.setText((new Double(d)).toString());
    MainLogFrame.keyer.scaleTiming(d);
  }
  /**
   * Key numbers here match the ones loadValues read, so field 5 writes slot 5.
   */
  private void saveKey5(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(5, f5Field.getText());
  }
  
  private void saveKey6(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(6, f6Field.getText());
  }
  
  private void saveKey7(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(7, f7Field.getText());
  }
  
  private void saveKey8(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(8, f8Field.getText());
  }
  
  /**
   * Writes key 9 from f9Field, following the same pattern as the saveKey handlers.
   */
  final void saveMarginKey(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(9, f9Field.getText());
  }
  
  private void saveKey10(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(10, f10Field.getText());
  }
  
  private void saveKey11(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(11, f11Field.getText());
  }

  private void saveKey12(FocusEvent actionevent) {
    functionKeyStore.updateFunctionKey(12, f12Field.getText());
  }

  /**
   * Changes only the background colour of inputField.
   */
  final void markInputGreen(FocusEvent focusEvent) {
    inputField.setBackground(Color.green);
  }
  
  /**
   * Sets inputField back to a white background.
   */
  final void markInputWhite(FocusEvent focusEvent) {
    inputField.setBackground(Color.white);
  }
  
  /**
   * Static bridges that let code outside this class reach the private handlers. Each has the name
   * of the handler it calls.
   */
  static final void increaseSpeed(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.increaseSpeed(ae);
  }
  
  static final void decreaseSpeed(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.decreaseSpeed(ae);
  }
  
  static final void handleKeyReleased(FunctionKeysDialog functionKeysDialog, KeyEvent ae) {
    functionKeysDialog.handleKeyReleased(ae);
  }
  
  static final void handleKeyPressed(FunctionKeysDialog functionKeysDialog, KeyEvent ae) {
    functionKeysDialog.handleKeyPressed(ae);
  }
  
  static final void handleKeyTyped(FunctionKeysDialog functionKeysDialog, KeyEvent ae) {
    functionKeysDialog.handleKeyTyped(ae);
  }
  
  /**
   * Passes the ChangeEvent through to toggleKeyer, which ignores it and reads the toggle's state.
   */
  static final void toggleKeyer(FunctionKeysDialog functionKeysDialog, ChangeEvent ce) {
    functionKeysDialog.toggleKeyer(ce);
  }
  
  static final void decreaseWeight(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.decreaseWeight(ae);
  }
  
  static final void increaseWeight(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.increaseWeight(ae);
  }
  
  static final void resetSpeedDefault(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.resetSpeedDefault(ae);
  }
  
  static final void decreaseCorrection(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.decreaseCorrection(ae);
  }
  
  static final void increaseCorrection(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.increaseCorrection(ae);
  }  

  /**
   * Reaches handleF1, which sends 112.
   */
  static final void handleF1(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF1(ae);
  }

  static final void handleF5(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF5(ae);
  }

  static final void handleF3(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF3(ae);
  }

  static final void handleF4(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF4(ae);
  }

  static final void confirmSave(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.confirmSave(ae);
  }

  /**
   * The save bridges pass the FocusEvent through. Each target handler reads its own field and does
   * not look at the event.
   */
  static final void saveKey5(FunctionKeysDialog functionKeysDialog, FocusEvent fe) {
    functionKeysDialog.saveKey5(fe);
  }

  static final void saveKey6(FunctionKeysDialog functionKeysDialog, FocusEvent fe) {
    functionKeysDialog.saveKey6(fe);
  }

  static final void saveKey7(FunctionKeysDialog functionKeysDialog, FocusEvent fe) {
    functionKeysDialog.saveKey7(fe);
  }
  static final void saveKey8(FunctionKeysDialog functionKeysDialog, FocusEvent fe) {
    functionKeysDialog.saveKey8(fe);
  }

  static final void saveKey10(FunctionKeysDialog functionKeysDialog, FocusEvent fe) {
    functionKeysDialog.saveKey10(fe);
  }

  static final void saveKey11(FunctionKeysDialog functionKeysDialog, FocusEvent fe) {
    functionKeysDialog.saveKey11(fe);
  }

  static final void saveKey12(FunctionKeysDialog functionKeysDialog, FocusEvent fe) {
    functionKeysDialog.saveKey12(fe);
  }

  static final void handleF6(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF6(ae);
  }

  static final void handleF7(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF7(ae);
  }

  static final void handleF8(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF8(ae);
  }

  static final void handleF9(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF9(ae);
  }

  static final void handleF10(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF10(ae);
  }

  static final void handleF11(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF11(ae);
  }

  /**
   * Reaches handleF12, which sends code 123 (KeyEvent.VK_F12) as a key release.
   */
  static final void handleF12(FunctionKeysDialog functionKeysDialog, ActionEvent ae) {
    functionKeysDialog.handleF12(ae);
  }  
}
