/*
 * Builds the log filter dialog, with rows for date, callsign, frequency, modes, configuration,
 * gridsquare, sent and received QSL, and remarks. The constructor runs jbInit, which lays out the
 * rows and attaches the listeners, and jbInit ends by calling myInit, which fills the choice lists
 * and restores the last filter from static fields of MainLogFrame. The date and frequency operator
 * boxes decide which operand fields are enabled, and Clear sets every field back to its blank
 * entry. The static QSL column indexes and availability flag are shared by all instances and are
 * written again each time a dialog is built.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.modes.ModesTreeModel;

/**
 * This class implemenats the Log Filtering feature
 */
public class AdvancedSearchDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel panel1 = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  private JButton cancelButton = new JButton();
  private JPanel mainPanel = new JPanel();
  private JPanel jPanel1 = new JPanel();
  JTextField callsignTextField = new JTextField();
  private JLabel gotoLabel = new JLabel();
  private JPanel jPanel2 = new JPanel();
  private JLabel frequencyLabel = new JLabel();
  private FlowLayout flowLayout2 = new FlowLayout();
  private FlowLayout flowLayout3 = new FlowLayout();
  JComboBox<String> frqOpComboBox = new JComboBox<String>();
  JComboBox<Object> frqLowComboBox = new JComboBox<Object>();
  private JPanel jPanel3 = new JPanel();
  private JLabel modeLabel = new JLabel();
  JComboBox<String> modeComboBox = new JComboBox<String>();
  private JPanel jPanel4 = new JPanel();
  private JLabel configLabel = new JLabel();
  private FlowLayout flowLayout5 = new FlowLayout();
  private FlowLayout flowLayout6 = new FlowLayout();
  JComboBox<Object> frqHighComboBox = new JComboBox<Object>();
  private JPanel jPanel5 = new JPanel();
  private JPanel jPanel6 = new JPanel();
  private JLabel dateLabel = new JLabel();
  private FlowLayout flowLayout4 = new FlowLayout();
  JTextField dateLowTextField = new JTextField();
  JComboBox<String> dateOpComboBox = new JComboBox<String>();
  JTextField dateHighTextField = new JTextField();
  private JLabel jLabel9 = new JLabel();
  private JPanel jPanel7 = new JPanel();
  /**
   * Stacks the row panels from top to bottom in the order they are added to mainPanel, with 2
   * pixels between rows.
   */
  private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  private JLabel jLabel10 = new JLabel();
  private final JLabel label = new JLabel();
  final JComboBox<String> mode2ComboBox = new JComboBox<String>();
  private final JPanel panel = new JPanel();
  private final JLabel jLabel9_1 = new JLabel();
  final JComboBox<String> configComboBox = new JComboBox<String>();
  final JButton clearButton = new JButton();
  private final JPanel panel5 = new JPanel();
  private final JLabel lblGridsquare = new JLabel("Gridsquare");
  JTextField gridTextField = new JTextField();
  private final JPanel sQslPanel = new JPanel();
  private final JPanel rQslPanel = new JPanel();
  private final JLabel sQslLabel = new JLabel("Sent QSL");
  private final JLabel rQslLabel = new JLabel("Received QSL");
  final JComboBox<String> qslSentComboBox = new JComboBox<String>();
  final JComboBox<String> qslReceivedComboBox = new JComboBox<String>();
  private final JPanel remarksPanel = new JPanel();
  private final JLabel remarksLabel = new JLabel("Remarks");
  final JTextField remarksTextField = new JTextField();

  /** Model index value for Sent QSL column. Negative means invalid. */
  static int modelIndexQslSent = -1;
  /** Model index value for Received QSL column. Negative means invalid. */
  static int modelIndexQslRcvd = -1;
  
  /**
   * Keeps track of availability of sQsl and rQSL columns in the table. When the
   * columns cannot be looked up, these filters are grayed out.
   */
  static boolean isQslAvailable = true;
  
  /**
   * Builds the component tree, then sizes the dialog to its preferred sizes with pack. Any
   * exception from jbInit is only printed, so the dialog is still returned, possibly only partly
   * built and not packed.
   */
  public AdvancedSearchDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Owned by MainLogFrame.mainLogFrame, with an empty title, and not modal, so the owner window
   * can still be used while the dialog is open.
   */
  public AdvancedSearchDialog() { this(MainLogFrame.mainLogFrame, "", false); }
  
  /**
   * Sets sizes, texts and layouts, adds each row to mainPanel and attaches the listeners. The row
   * order on screen follows the mainPanel.add calls, not the order of the field declarations.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    // Makes Tab from OK go to Cancel.
    okButton.setNextFocusableComponent(cancelButton);
    okButton.setPreferredSize(new Dimension(95, 29));
    okButton.setText("OK");
    cancelButton.setPreferredSize(new Dimension(95, 29));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed(e);
      }
    });
    mainPanel.setLayout(verticalFlowLayout1);
      
    panel1.setRequestFocusEnabled(false);
    buttonPanel.setRequestFocusEnabled(false);
    mainPanel.setRequestFocusEnabled(false);
    gotoLabel.setPreferredSize(new Dimension(100, 21));
    gotoLabel.setRequestFocusEnabled(false);
    gotoLabel.setText("Callsign");
    callsignTextField.setColumns(12);
    callsignTextField.setToolTipText("Enter exact or wildcard callsign (trailing '*')");
    // Starts as '*', the same value Clear restores; myInit then replaces it with the saved
    // callsign filter.
    callsignTextField.setText("*");
    callsignTextField.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent e) {
        callsignTextField_focusGained(e);
      }
    });
    jPanel2.setLayout(flowLayout3);
    frequencyLabel.setPreferredSize(new Dimension(85, 17));
    frequencyLabel.setText("Frequency");
    jPanel1.setLayout(flowLayout2);
    frqOpComboBox.setPreferredSize(new Dimension(85, 25));
    // Registered before myInit fills the box, so adding the blank item and restoring the saved
    // operator both run this handler and set the operand fields to match.
    frqOpComboBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        frqOpComboBox_actionPerformed(e);
      }
    });
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(10);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setHgap(10);
    frqLowComboBox.setPreferredSize(new Dimension(100, 25));
    modeLabel.setPreferredSize(new Dimension(85, 17));
    modeLabel.setText("Mode(s)");
    jPanel3.add(modeLabel, null);
    jPanel3.add(label);
    label.setPreferredSize(new Dimension(85, 10));
    jPanel4.setLayout(flowLayout5);
    jPanel3.setLayout(flowLayout6);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    flowLayout5.setHgap(10);
    flowLayout6.setAlignment(FlowLayout.LEFT);
    flowLayout6.setHgap(10);
    modeComboBox.setPreferredSize(new Dimension(100, 25));
    // Starts disabled because only the "><" operator uses a high frequency.
    frqHighComboBox.setEnabled(false);
    frqHighComboBox.setPreferredSize(new Dimension(100, 25));
    jPanel5.setLayout(flowLayout4);
    configLabel.setPreferredSize(new Dimension(180, 17));
    configLabel.setText("Configuration");
    jPanel4.add(configLabel, null);
    jPanel6.setPreferredSize(new Dimension(330, 2));
    dateLabel.setPreferredSize(new Dimension(85, 17));
    dateLabel.setText("Date");
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setHgap(10);
    dateLowTextField.setPreferredSize(new Dimension(100, 27));
    dateOpComboBox.setPreferredSize(new Dimension(85, 25));
    dateOpComboBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dateOpComboBox_actionPerformed(e);
      }
    });
    // Starts disabled because only the "><" operator uses a high date.
    dateHighTextField.setEnabled(false);
    dateHighTextField.setPreferredSize(new Dimension(100, 27));
    jLabel9.setPreferredSize(new Dimension(10, 17));
    jPanel7.setMinimumSize(new Dimension(45, 17));
    jPanel7.setPreferredSize(new Dimension(70, 17));
    verticalFlowLayout1.setHgap(10);
    verticalFlowLayout1.setVgap(2);
    jLabel10.setPreferredSize(new Dimension(10, 17));
    // Rows from the top: the thin jPanel6 strip, then date, callsign, frequency, modes,
    // configuration, gridsquare, sent QSL, received QSL, remarks and the Clear row.
    mainPanel.add(jPanel6, null);
    mainPanel.add(jPanel5, null);
    jPanel5.add(dateLabel, null);
    jPanel5.add(dateOpComboBox, null);
    jPanel5.add(dateLowTextField, null);
    jPanel5.add(jLabel10, null);
    getContentPane().add(panel1);
    panel1.add(mainPanel, BorderLayout.CENTER);
    mainPanel.add(jPanel1, null);
    jPanel1.add(gotoLabel, null);
    jPanel1.add(jPanel7, null);
    jPanel1.add(callsignTextField, null);
    mainPanel.add(jPanel2, null);
    jPanel2.add(frequencyLabel, null);
    jPanel2.add(frqOpComboBox, null);
    jPanel2.add(frqLowComboBox, null);
    jPanel2.add(jLabel9, null);
    jPanel2.add(frqHighComboBox, null);
    mainPanel.add(jPanel3, null);
    jPanel3.add(modeComboBox, null);
    jPanel3.add(jLabel9_1);
    jLabel9_1.setPreferredSize(new Dimension(10, 17));
    jPanel3.add(mode2ComboBox);
    mode2ComboBox.setPreferredSize(new Dimension(100, 25));
    mainPanel.add(jPanel4, null);
    jPanel4.add(configComboBox);
    configComboBox.setPreferredSize(new Dimension(100, 25));
    panel1.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    // Added after the jLabel10 spacer, so the date row reads label, operator, low date, gap, high
    // date.
    jPanel5.add(dateHighTextField, null);
    // The cast works because a JPanel built with no arguments uses a FlowLayout; sQslPanel,
    // rQslPanel and remarksPanel rely on the same default.
    FlowLayout flowLayout_1 = (FlowLayout) panel5.getLayout();
    flowLayout_1.setHgap(10);
    flowLayout_1.setAlignment(FlowLayout.LEFT);
    mainPanel.add(panel5);
    lblGridsquare.setPreferredSize(new Dimension(180, 17));
    panel5.add(lblGridsquare);
    gridTextField.setPreferredSize(new Dimension(100, 27));
    panel5.add(gridTextField);
    FlowLayout flowLayout_2 = (FlowLayout) sQslPanel.getLayout();
    flowLayout_2.setHgap(10);
    flowLayout_2.setAlignment(FlowLayout.LEFT);
    mainPanel.add(sQslPanel);
    sQslLabel.setPreferredSize(new Dimension(180, 17));
    sQslPanel.add(sQslLabel);
    // Index 0 is the blank (no filter), 1 is "No" and 2 is "Yes"; myInit and Clear select by these
    // indexes.
    qslSentComboBox.setModel(new DefaultComboBoxModel <String>(new String[] {"", "No", "Yes"}));
    sQslPanel.add(qslSentComboBox);
    FlowLayout flowLayout_3 = (FlowLayout) rQslPanel.getLayout();
    flowLayout_3.setHgap(10);
    flowLayout_3.setAlignment(FlowLayout.LEFT);
    mainPanel.add(rQslPanel);
    rQslLabel.setPreferredSize(new Dimension(180, 17));
    rQslPanel.add(rQslLabel);
    qslReceivedComboBox.setModel(new DefaultComboBoxModel <String>(new String[] {"", "No", "Yes"}));
    rQslPanel.add(qslReceivedComboBox);
    FlowLayout flowLayout_4 = (FlowLayout) remarksPanel.getLayout();
    flowLayout_4.setHgap(10);
    flowLayout_4.setAlignment(FlowLayout.LEFT);
    mainPanel.add(remarksPanel);
    remarksLabel.setPreferredSize(new Dimension(180, 17));
    remarksPanel.add(remarksLabel);
    remarksTextField.setPreferredSize(new Dimension(100, 27));
    remarksPanel.add(remarksTextField);
    mainPanel.add(panel);
    // A new FlowLayout keeps its default centre alignment, so the Clear button is centred, unlike
    // the left-aligned rows above it.
    FlowLayout flowLayout = new FlowLayout();
    flowLayout.setHgap(10);
    panel.setLayout(flowLayout);
    panel.add(clearButton);
    clearButton.setText("Clear");
    clearButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        clearButton_actionPerformed(e);
      }
    });


    // Runs last, after every listener is attached, so filling and restoring the boxes triggers
    // their handlers.
    myInit();
  }


  /**
   * Fills the operator, frequency, mode and configuration lists, each starting with a blank entry,
   * then selects the values saved in MainLogFrame. It then looks up the QSL columns and disables
   * both QSL boxes if either one is missing.
   */
  private void myInit() {
    // The blank item at index 0 means "no filter"; Clear relies on it by selecting index 0.
    String opItems[] = {"", "=", ">=", "<=", "><"};
    int i;
    for(i=0; i<opItems.length; i++) {
      dateOpComboBox.addItem(opItems[i]);
      frqOpComboBox.addItem(opItems[i]);
    }
    // A blank first entry goes into each frequency box, so index 0 means "no frequency", matching
    // the operator boxes.
    frqLowComboBox.addItem("");
    frqHighComboBox.addItem("");
    Object[] frqs = FrequenciesKeeper.getActiveFrequencies();
    for(i=0; i<frqs.length; i++) {
      frqLowComboBox.addItem(frqs[i]);
    }
    for(i=0; i<frqs.length; i++) {
      frqHighComboBox.addItem(frqs[i]);
    }
    // One row for each frequency plus the blank one, so the list never scrolls; with 10 active
    // frequencies each popup shows 11 rows.
    frqLowComboBox.setMaximumRowCount(frqs.length + 1);
    frqHighComboBox.setMaximumRowCount(frqs.length + 1);

    // setSelectedItem fires the action event, so the operator handler runs again and enables the
    // matching operand fields. On these non-editable boxes, a saved value that is not in the list
    // is ignored and the blank selection stays.
    dateOpComboBox.setSelectedItem(MainLogFrame.filterDateOp);
    dateLowTextField.setText(MainLogFrame.filterDateLow);
    dateHighTextField.setText(MainLogFrame.filterDateHigh);
    frqOpComboBox.setSelectedItem(MainLogFrame.filterFrqOp);
    frqLowComboBox.setSelectedItem(MainLogFrame.filterFrqLow);
    frqHighComboBox.setSelectedItem(MainLogFrame.filterFrqHigh);
    
    // Both mode boxes get the same list with a leading blank, so a blank second mode means only
    // one mode is chosen.
    Object modes[] = ModesTreeModel.getActiveModes();
    modeComboBox.addItem("");
    for(i=0; i<modes.length; i++) modeComboBox.addItem((String) modes[i]);
    mode2ComboBox.addItem("");
    for(i=0; i<modes.length; i++) mode2ComboBox.addItem((String) modes[i]);
    modeComboBox.setSelectedItem(MainLogFrame.filterMode);
    mode2ComboBox.setSelectedItem(MainLogFrame.filterMode2);

    // Configurations are the station ids from LegacyProfileValues, after a blank entry for "any
    // configuration".
    String configs[] = LegacyProfileValues.stationIds();
    configComboBox.addItem("");
    for(i=0; i<configs.length; i++) configComboBox.addItem(configs[i]);
    configComboBox.setSelectedItem(MainLogFrame.filterConfig);
    
    callsignTextField.setText(MainLogFrame.filterCall);
    // Focus on this field runs callsignTextField_focusGained, which selects the callsign restored
    // on the line above.
    callsignTextField.requestFocus();
    
    // The saved values are used as indexes into {"", "No", "Yes"}, so they must be 0 to 2, or -1
    // for no selection; any other value makes setSelectedIndex throw.
    qslSentComboBox.setSelectedIndex(MainLogFrame.filterSent);
    qslReceivedComboBox.setSelectedIndex(MainLogFrame.filterReceived);

    /*
     * Look up the QSL columns of the table. If the lookup fails, the columns are not
     * available: remember that in isQslAvailable and disable the respective filters.
     */
    
    try {
      // The column identifiers "S" and "R" are matched against the table's columns. Any exception
      // from the lookup, such as no column with that identifier, goes to the catch block.
      modelIndexQslSent = MainLogFrame.mainTable.getColumn("S").getModelIndex();
      modelIndexQslRcvd = MainLogFrame.mainTable.getColumn("R").getModelIndex();
    } catch(Exception e) {
      // Only this path sets the flag to false; both indexes go back to -1 so the check below
      // disables the QSL filters.
      isQslAvailable = false;
      modelIndexQslSent = -1;
      modelIndexQslRcvd = -1;
    }
    
    // Covers both a failed lookup and a negative model index; if either column is missing, both
    // QSL boxes are disabled together.
    if(modelIndexQslSent < 0 || modelIndexQslRcvd < 0) {
      // Disable both components
      String tt = "Disabled because column is not available";
      qslSentComboBox.setEnabled(false);
      qslSentComboBox.setToolTipText(tt);
      qslReceivedComboBox.setEnabled(false);
      qslReceivedComboBox.setToolTipText(tt);
    }
  }

  /**
   * Closes the dialog without copying any field back to MainLogFrame.
   */
  private void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Maps the chosen operator to the operand fields: "=", ">=" and "<=" enable only the low date,
   * "><" enables both low and high, and the blank disables both. Its tooltip names the operator.
   * Any other value changes nothing.
   */
  private void dateOpComboBox_actionPerformed(ActionEvent e) {
    if(dateOpComboBox.getSelectedItem().equals("=")) {
      dateOpComboBox.setToolTipText("Equal to");
      dateLowTextField.setEnabled(true);
      dateHighTextField.setEnabled(false);
    }
    else if(dateOpComboBox.getSelectedItem().equals("")) {
      dateOpComboBox.setToolTipText("Please select operator");
      dateLowTextField.setEnabled(false);
      dateHighTextField.setEnabled(false);
    }
    else if(dateOpComboBox.getSelectedItem().equals("><")) {
      dateOpComboBox.setToolTipText("Between");
      dateLowTextField.setEnabled(true);
      dateHighTextField.setEnabled(true);
    }
    else if(dateOpComboBox.getSelectedItem().equals(">=")) {
      dateOpComboBox.setToolTipText("Greater than or Equal to");
      dateLowTextField.setEnabled(true);
      dateHighTextField.setEnabled(false);
    }
    else if(dateOpComboBox.getSelectedItem().equals("<=")) {
       dateOpComboBox.setToolTipText("Less than or Equal to");
      dateLowTextField.setEnabled(true);
      dateHighTextField.setEnabled(false);
    }
  }

  /**
   * Same mapping as the date operator, applied to the low and high frequency boxes: "><" enables
   * both, the single-value operators enable only the low box, and the blank disables both.
   */
  void frqOpComboBox_actionPerformed(ActionEvent e) {
    if(frqOpComboBox.getSelectedItem().equals("=")) {
      frqOpComboBox.setToolTipText("Equal to");
      frqLowComboBox.setEnabled(true);
      frqHighComboBox.setEnabled(false);
    }
    else if(frqOpComboBox.getSelectedItem().equals("")) {
      frqOpComboBox.setToolTipText("Please select operator");
      frqLowComboBox.setEnabled(false);
      frqHighComboBox.setEnabled(false);
    }
    else if(frqOpComboBox.getSelectedItem().equals("><")) {
      frqOpComboBox.setToolTipText("Between");
      frqLowComboBox.setEnabled(true);
      frqHighComboBox.setEnabled(true);
    }
    else if(frqOpComboBox.getSelectedItem().equals(">=")) {
      frqOpComboBox.setToolTipText("Greater than or Equal to");
      frqLowComboBox.setEnabled(true);
      frqHighComboBox.setEnabled(false);
    }
    else if(frqOpComboBox.getSelectedItem().equals("<=")) {
      frqOpComboBox.setToolTipText("Less than or Equal to");
      frqLowComboBox.setEnabled(true);
      frqHighComboBox.setEnabled(false);
    }
  }


  /**
   * Selects the whole text so that typing replaces it; for the default "*" the length is 1, so
   * characters 0 to 1 are selected. An empty field is left as it is.
   */
  void callsignTextField_focusGained(FocusEvent e) {
    int len = callsignTextField.getText().length();
    if(len > 0) {
      callsignTextField.setSelectionStart(0);
      callsignTextField.setSelectionEnd(len);
    }
  }

  /**
   * Selecting index 0 picks the blank entry in every box; on the two operator boxes this runs
   * their handlers, which disable the low and high fields again. The QSL boxes are reset even when
   * they are disabled.
   */
  void clearButton_actionPerformed(ActionEvent e) {
    dateOpComboBox.setSelectedIndex(0);
    dateLowTextField.setText("");
    dateHighTextField.setText("");
    callsignTextField.setText("*");
    frqOpComboBox.setSelectedIndex(0);
    frqLowComboBox.setSelectedIndex(0);
    frqHighComboBox.setSelectedIndex(0);
    modeComboBox.setSelectedIndex(0);
    mode2ComboBox.setSelectedIndex(0);
    configComboBox.setSelectedIndex(0);
    gridTextField.setText("");
    qslSentComboBox.setSelectedIndex(0);
    qslReceivedComboBox.setSelectedIndex(0);
    remarksTextField.setText("");
  }
}
