/*
 * Shows the details that QrzLookup returns for a typed callsign and writes chosen values back into
 * the log table and the open edit dialog. lookupCallsign fills the text fields from static fields
 * of QrzLookup. Each save method then reads those fields, takes the model row behind the table's
 * current selection and stores into it through MainLogFrame.logModel. All save methods except
 * saveAdditional write only when column 2 of that row matches the lookup field. The dialog shares
 * state with MainLogFrame through its static logModel, logTable, editEntryDlg, isEditing and
 * greatCircle, so that frame must be set up before this dialog is built or used.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class LogDialog extends JDialog {
  /**
   * Loaded once when the class initializes, and every label and button text below is looked up
   * here by key. A missing key makes getString throw, and the constructor catches and prints that
   * exception.
   */
  static ResourceBundle messages = ResourceBundle.getBundle("org.galvono.Res");
  /**
   * Stays null until the first lookup, then is reused for every later lookup from this dialog.
   */
  QrzLookup lookup = null;
  JPanel contentPanel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JPanel southPanel = new JPanel();
  JButton closeButton = new JButton();
  JPanel northSpacer = new JPanel();
  JPanel centerPanel = new JPanel();
  JPanel countryRow = new JPanel();
  JLabel countryLabel = new JLabel();
  JTextField countryField = new JTextField();
  JPanel latRow = new JPanel();
  JLabel latLabel = new JLabel();
  JTextField latField = new JTextField();
  FlowLayout countryFlow = new FlowLayout();
  FlowLayout latFlow = new FlowLayout();
  JLabel lonLabel = new JLabel();
  /**
   * First numeric field of lonRow. lookupCallsign fills it with QrzLookup.latitudeRaw, and
   * saveLatLon reads it as the latitude it stores in column 41.
   */
  JTextField lonField = new JTextField();
  FlowLayout lonFlow = new FlowLayout();
  JPanel lonRow = new JPanel();
  JLabel gridLabel = new JLabel();
  JTextField gridField = new JTextField();
  FlowLayout gridFlow = new FlowLayout();
  JPanel gridRow = new JPanel();
  JLabel webLabel = new JLabel();
  JTextField webField = new JTextField();
  FlowLayout webFlow = new FlowLayout();
  JPanel webRow = new JPanel();
  JLabel updatedLabel = new JLabel();
  JTextField updatedField = new JTextField();
  FlowLayout updatedFlow = new FlowLayout();
  JPanel updatedRow = new JPanel();
  FlowLayout centerFlow = new FlowLayout();
  JPanel addr2Row = new JPanel();
  FlowLayout addr2Flow = new FlowLayout();
  JTextField addr2Field = new JTextField();
  JLabel addr2Label = new JLabel();
  JPanel addr1Row = new JPanel();
  FlowLayout addr1Flow = new FlowLayout();
  JTextField addr1Field = new JTextField();
  JLabel addr1Label = new JLabel();
  JPanel nameRow = new JPanel();
  FlowLayout nameFlow = new FlowLayout();
  JTextField nameField = new JTextField();
  JLabel nameLabel = new JLabel();
  JPanel callsignRow = new JPanel();
  FlowLayout callsignFlow = new FlowLayout();
  JTextField callsignField = new JTextField();
  JLabel callsignLabel = new JLabel();
  /**
   * Second field of latRow, beside latField. lookupCallsign fills it with QrzLookup.longitude, and
   * none of the save methods read it.
   */
  JTextField latLonField = new JTextField();
  /**
   * Second numeric field of lonRow. lookupCallsign fills it with QrzLookup.longitudeRaw, and
   * saveLatLon reads it as the longitude it stores in column 42.
   */
  JTextField lonFieldAlt = new JTextField();
  JButton gridButton = new JButton();
  JLabel gridSpacer = new JLabel();
  JPanel lookupRow = new JPanel();
  JLabel lookupLabel = new JLabel();
  /**
   * Holds the callsign the user typed for the lookup. The save methods compare the selected row
   * against this text, not against callsignField, which shows what the lookup returned.
   */
  JTextField lookupCallField = new JTextField();
  JButton lookupButton = new JButton();
  FlowLayout lookupFlow = new FlowLayout();
  JLabel lookupSpacer = new JLabel();
  JPanel qrzRow = new JPanel();
  JLabel qrzLabel = new JLabel();
  FlowLayout qrzFlow = new FlowLayout();
  JButton updateButton = new JButton();
  JButton addr1Button = new JButton();
  JButton addr2Button = new JButton();
  JButton nameButton = new JButton();
  JPanel prevRow = new JPanel();
  JPanel stateRow = new JPanel();
  JPanel countyRow = new JPanel();
  JLabel prevLabel = new JLabel();
  JTextField prevField = new JTextField();
  FlowLayout prevFlow = new FlowLayout();
  JLabel stateLabel = new JLabel();
  JTextField stateField = new JTextField();
  JLabel countyLabel = new JLabel();
  JTextField countyField = new JTextField();
  FlowLayout stateFlow = new FlowLayout();
  FlowLayout countyFlow = new FlowLayout();
  JCheckBox onTopCheckBox = new JCheckBox();
  JLabel spacerLabel = new JLabel();
  
  /**
   * If initComponents throws, for example because a resource key is missing or
   * MainLogFrame.mainLogFrame is still null, the stack trace is printed and pack is skipped. The
   * caller then gets a partly built dialog instead of an exception.
   */
  public LogDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try
    {
      initComponents();
      // pack runs only after every component has been added, because it sizes the window from
      // their preferred sizes.
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The owner is null, the title is empty and the dialog is non-modal, so it does not block input
   * to other windows.
   */
  public LogDialog() { this(null, "", false); }

  /**
   * Sets sizes, texts, fonts and listeners on every component first, then nests them. The rows go
   * into centerPanel, which sits in the center of contentPanel between a 10-pixel north spacer and
   * a south panel holding the close button and the on-top check box. Rows appear top to bottom in
   * the order they are added to centerPanel. To move a row, move its add call, not its setup
   * lines.
   */
  private void initComponents()
  {
    this.contentPanel.setLayout(this.borderLayout);
    this.closeButton.setText(messages.getString("menuFileClose_T"));
    this.closeButton.addActionListener(new LogDialogActionForwarder(this));
    this.closeButton.addActionListener(new LogDialogActionForwarder(this));
    // Labels get fixed widths of 70 or 47 pixels, so fields in left-aligned rows with the same
    // label width start at the same x position.
    this.countryLabel.setPreferredSize(new Dimension(70, 15));
    this.countryLabel.setText(messages.getString("countryNameLab_T"));
    this.countryField.setPreferredSize(new Dimension(185, 21));
    this.countryField.setText("");
    this.latLabel.setPreferredSize(new Dimension(70, 15));
    this.latLabel.setText(messages.getString("coord_dot"));
    this.latField.setPreferredSize(new Dimension(90, 21));
    this.latField.setText("");
    this.countryRow.setPreferredSize(new Dimension(265, 25));
    this.countryRow.setLayout(this.countryFlow);
    this.latRow.setPreferredSize(new Dimension(265, 25));
    this.latRow.setLayout(this.latFlow);
    // Every row is left-aligned, so labels line up at the left edge.
    this.countryFlow.setAlignment(FlowLayout.LEFT);
    this.latFlow.setAlignment(FlowLayout.LEFT);
    this.lonLabel.setText(messages.getString("coord_dot"));
    this.lonLabel.setPreferredSize(new Dimension(47, 15));
    this.lonField.setText("");
    this.lonField.setPreferredSize(new Dimension(90, 21));
    this.lonFlow.setAlignment(FlowLayout.LEFT);
    this.lonRow.setLayout(this.lonFlow);
    this.lonRow.setPreferredSize(new Dimension(265, 25));
    this.gridLabel.setText(messages.getString("Grid"));
    this.gridLabel.setOpaque(false);
    this.gridLabel.setPreferredSize(new Dimension(47, 15));
    this.gridLabel.setRequestFocusEnabled(true);
    this.gridField.setText("");
    // The fonts come from MainLogFrame.mainLogFrame. If that reference is null, this line throws a
    // NullPointerException that the constructor catches, and every component after this point
    // stays unconfigured.
    this.gridField.setFont(MainLogFrame.mainLogFrame.fieldFont);
    this.gridField.setPreferredSize(new Dimension(90, 21));
    this.gridFlow.setAlignment(FlowLayout.LEFT);
    this.gridRow.setLayout(this.gridFlow);
    this.gridRow.setPreferredSize(new Dimension(265, 25));
    this.webLabel.setText(messages.getString("web_page"));
    this.webLabel.setPreferredSize(new Dimension(70, 15));
    this.webField.setText("");
    this.webField.setPreferredSize(new Dimension(185, 21));
    this.webFlow.setAlignment(FlowLayout.LEFT);
    this.webRow.setLayout(this.webFlow);
    this.webRow.setPreferredSize(new Dimension(265, 25));
    this.webRow.setRequestFocusEnabled(true);
    this.updatedLabel.setText(messages.getString("Updated"));
    this.updatedLabel.setVerticalTextPosition(SwingConstants.CENTER);
    this.updatedLabel.setPreferredSize(new Dimension(70, 15));
    this.updatedField.setText("");
    this.updatedField.setPreferredSize(new Dimension(185, 21));
    this.updatedFlow.setAlignment(FlowLayout.LEFT);
    this.updatedRow.setLayout(this.updatedFlow);
    this.updatedRow.setPreferredSize(new Dimension(265, 25));
    this.centerPanel.setLayout(this.centerFlow);
    // With vgap 0 and a 285-pixel content panel, FlowLayout can use 285 minus two 5-pixel gaps,
    // which is 275. One 265-wide row fits in that width, but two (530) do not, so every row wraps
    // onto its own line.
    this.centerFlow.setVgap(0);
    this.addr2Row.setPreferredSize(new Dimension(265, 25));
    this.addr2Row.setLayout(this.addr2Flow);
    this.addr2Flow.setAlignment(FlowLayout.LEFT);
    this.addr2Field.setText("");
    this.addr2Field.setPreferredSize(new Dimension(185, 21));
    this.addr2Label.setText(messages.getString("Addr2"));
    this.addr2Label.setPreferredSize(new Dimension(47, 15));
    this.addr1Row.setPreferredSize(new Dimension(265, 25));
    this.addr1Row.setLayout(this.addr1Flow);
    this.addr1Flow.setAlignment(FlowLayout.LEFT);
    this.addr1Field.setText("");
    this.addr1Field.setPreferredSize(new Dimension(185, 21));
    this.addr1Label.setText(messages.getString("Addr1"));
    this.addr1Label.setPreferredSize(new Dimension(47, 15));
    this.nameRow.setPreferredSize(new Dimension(265, 25));
    this.nameRow.setLayout(this.nameFlow);
    this.nameFlow.setAlignment(FlowLayout.LEFT);
    this.nameField.setText("");
    this.nameField.setPreferredSize(new Dimension(185, 21));
    this.nameLabel.setText(messages.getString("Name"));
    this.nameLabel.setPreferredSize(new Dimension(47, 15));
    this.callsignRow.setPreferredSize(new Dimension(265, 25));
    this.callsignRow.setLayout(this.callsignFlow);
    this.callsignFlow.setAlignment(FlowLayout.LEFT);
    this.callsignField.setText("");
    this.callsignField.setFont(MainLogFrame.mainLogFrame.fieldFont);
    this.callsignField.setPreferredSize(new Dimension(185, 21));
    this.callsignLabel.setText(messages.getString("callsignLab_T"));
    this.callsignLabel.setPreferredSize(new Dimension(70, 15));
    this.callsignLabel.setToolTipText("7");
    // pack sizes the dialog from this fixed preferred size, not from the rows inside it. A new row
    // therefore needs this height raised, or FlowLayout places it below the visible area.
    this.contentPanel.setPreferredSize(new Dimension(285, 440));
    this.contentPanel.setRequestFocusEnabled(true);
    this.latLonField.setPreferredSize(new Dimension(90, 21));
    this.latLonField.setText("");
    this.lonFieldAlt.setPreferredSize(new Dimension(90, 21));
    this.lonFieldAlt.setText("");


    this.northSpacer.setPreferredSize(new Dimension(5, 10));
    this.gridButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
    this.gridButton.setMinimumSize(new Dimension(40, 19));
    // Zero margins and an 18 by 18 preferred size keep the abbreviated button small enough to fit
    // between a 47-pixel label and its field. FlowLayout uses the preferred size, not the minimum
    // size set just above.
    this.gridButton.setPreferredSize(new Dimension(18, 18));
    this.gridButton.setMargin(new Insets(0, 0, 0, 0));
    this.gridButton.setText(messages.getString("enter_abbr"));
    this.gridButton.addActionListener(new SaveAdditionalListener(this));
    this.gridSpacer.setPreferredSize(new Dimension(20, 15));
    this.gridSpacer.setRequestFocusEnabled(true);
    this.gridSpacer.setText("");
    this.lookupLabel.setPreferredSize(new Dimension(70, 15));
    this.lookupLabel.setIconTextGap(0);
    this.lookupLabel.setText(messages.getString("callsignLab_T"));
    this.lookupCallField.setPreferredSize(new Dimension(90, 21));
    this.lookupCallField.setText("");
    // A JTextField fires its action listeners when Enter is pressed in it, so this relay can be
    // reached from the keyboard. lookupButton gets its own listener below.
    this.lookupCallField.addActionListener(new LogDialogLookupActionRelay(this));
    this.lookupButton.setPreferredSize(new Dimension(65, 25));
    this.lookupButton.setMargin(new Insets(0, 0, 0, 0));
    this.lookupButton.setText(messages.getString("lookupButton_T"));
    this.lookupButton.addActionListener(new LogDialogLookupCallsignListener(this));
    // This row is 35 pixels high instead of 25, with a 5-pixel vertical gap above the 25-pixel
    // lookup button: 5 + 25 + 5 = 35.
    this.lookupRow.setPreferredSize(new Dimension(265, 35));
    this.lookupRow.setLayout(this.lookupFlow);
    this.lookupFlow.setAlignment(FlowLayout.LEFT);
    this.lookupFlow.setVgap(5);
    this.lookupSpacer.setPreferredSize(new Dimension(5, 15));
    this.lookupSpacer.setText("");

    this.qrzLabel.setFont(MainLogFrame.mainLogFrame.labelFont);
    this.qrzLabel.setText(messages.getString("o_from_qrz"));
    this.qrzRow.setPreferredSize(new Dimension(265, 25));
    this.qrzRow.setLayout(this.qrzFlow);
    this.qrzFlow.setAlignment(FlowLayout.LEFT);

  

    this.updateButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
    this.updateButton.setPreferredSize(new Dimension(18, 18));
    this.updateButton.setMargin(new Insets(0, 0, 0, 0));
    this.updateButton.setText(messages.getString("update_abbr"));
    this.updateButton.addActionListener(new SaveLatLonListener(this));
    this.addr1Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    this.addr1Button.setMinimumSize(new Dimension(73, 25));
    this.addr1Button.setPreferredSize(new Dimension(18, 18));
    this.addr1Button.setMargin(new Insets(0, 0, 0, 0));
    this.addr1Button.setText(messages.getString("enter_abbr"));
    this.addr1Button.addActionListener(new LogDialogSaveAddressRelay(this));
    this.addr2Button.setFont(MainLogFrame.mainLogFrame.buttonFont);
    this.addr2Button.setPreferredSize(new Dimension(18, 18));
    this.addr2Button.setToolTipText(messages.getString("enterAddr2_TT"));
    this.addr2Button.setMargin(new Insets(0, 0, 0, 0));
    this.addr2Button.setText(messages.getString("enter_abbr"));
    this.addr2Button.addActionListener(new PanelActionListener(this));
    this.nameButton.setPreferredSize(new Dimension(18, 18));
    // The tooltip is built from two resource strings joined with no separator, so any space
    // between them must come from the bundle.
    this.nameButton.setToolTipText(messages.getString("Enter_complete") + messages.getString("field"));
    this.nameButton.setMargin(new Insets(0, 0, 0, 0));
    this.nameButton.setText(messages.getString("enter_abbr"));
    this.nameButton.addActionListener(new SaveNameListener(this));

    this.prevRow.setPreferredSize(new Dimension(265, 25));
    this.prevRow.setLayout(this.prevFlow);              
    this.stateRow.setPreferredSize(new Dimension(265, 25));
    this.stateRow.setLayout(this.stateFlow);
    this.countyRow.setPreferredSize(new Dimension(265, 25));
    this.countyRow.setLayout(this.countyFlow);
    this.prevLabel.setPreferredSize(new Dimension(70, 15));
    this.prevLabel.setText(messages.getString("Previously"));
    this.prevField.setPreferredSize(new Dimension(185, 21));
    this.prevField.setText("");
    this.prevFlow.setAlignment(FlowLayout.LEFT);
    this.stateLabel.setOpaque(false);
    this.stateLabel.setPreferredSize(new Dimension(70, 15));
    this.stateLabel.setText(messages.getString("State"));
    this.stateField.setPreferredSize(new Dimension(185, 21));
    this.stateField.setText("");
    this.countyLabel.setPreferredSize(new Dimension(70, 15));
    this.countyLabel.setText(messages.getString("County"));
    this.countyField.setPreferredSize(new Dimension(185, 21));
    this.countyField.setText("");
    this.stateFlow.setAlignment(FlowLayout.LEFT);
    this.countyFlow.setAlignment(FlowLayout.LEFT);
    this.onTopCheckBox.setPreferredSize(new Dimension(90, 23));
    this.onTopCheckBox.setToolTipText(messages.getString("_on_top_TT"));
    this.onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
    this.onTopCheckBox.setText(messages.getString("_on_top_T"));
    this.onTopCheckBox.addActionListener(new LogDialogOnTopListener(this));
    // The spacer on the left has the same 90-pixel width as the check box on the right. The south
    // panel uses the default centered FlowLayout, so this keeps the close button near the middle.
    this.spacerLabel.setPreferredSize(new Dimension(90, 14));

    // Within each row, FlowLayout places components left to right in the order they are added.
    this.lookupRow.add(this.lookupLabel, null);
    this.lookupRow.add(this.lookupCallField, null);
    this.lookupRow.add(this.lookupSpacer, null);
    this.lookupRow.add(this.lookupButton, null);

    this.centerPanel.add(this.lookupRow, null);
    this.centerPanel.add(this.qrzRow, null);
    this.qrzRow.add(this.qrzLabel, null);

    // contentPanel is the only child of the content pane, so pack uses its preferred size.
    getContentPane().add(this.contentPanel);
    this.contentPanel.add(this.southPanel, "South");
    this.southPanel.add(this.spacerLabel);
    this.southPanel.add(this.closeButton, null);
    this.southPanel.add(this.onTopCheckBox);
    this.contentPanel.add(this.northSpacer, "North");
    this.contentPanel.add(this.centerPanel, "Center");
  
    // lonRow holds the label, the update button and the two numeric fields: 47 + 18 + 90 + 90 =
    // 245 pixels before gaps.
    this.lonRow.add(this.lonLabel, null);
    this.lonRow.add(this.updateButton, null);
    this.lonRow.add(this.lonField, null);
    this.lonRow.add(this.lonFieldAlt, null);
    // From here on, centerPanel receives the remaining thirteen rows, from callsign down to the
    // updated date, below the lookup row and the heading row.
    this.centerPanel.add(this.callsignRow, null);
    this.centerPanel.add(this.prevRow, null);
    this.centerPanel.add(this.nameRow, null);
    this.centerPanel.add(this.addr1Row, null);
    this.centerPanel.add(this.addr2Row, null);
    this.centerPanel.add(this.countryRow, null);
    this.centerPanel.add(this.stateRow, null);
    this.centerPanel.add(this.countyRow, null);
    this.centerPanel.add(this.latRow, null);
    this.centerPanel.add(this.lonRow, null);
    this.centerPanel.add(this.gridRow, null);
    this.centerPanel.add(this.webRow, null);
    this.centerPanel.add(this.updatedRow, null);
    // The grid row follows the same label, button, field pattern, with a 20-pixel spacer at the
    // end.
    this.gridRow.add(this.gridLabel, null);
    this.gridRow.add(this.gridButton, null);
    this.gridRow.add(this.gridField, null);

    this.gridRow.add(this.gridSpacer, null);
    this.webRow.add(this.webLabel, null);

    this.webRow.add(this.webField, null);
    this.updatedRow.add(this.updatedLabel, null);
    this.updatedRow.add(this.updatedField, null);
    this.addr2Row.add(this.addr2Label, null);
    this.addr2Row.add(this.addr2Button, null);

    this.addr2Row.add(this.addr2Field, null);
    this.addr1Row.add(this.addr1Label, null);
    this.addr1Row.add(this.nameButton, null);
    this.addr1Row.add(this.addr1Field, null);
    this.nameRow.add(this.nameLabel, null);
    this.nameRow.add(this.addr1Button, null);

    this.nameRow.add(this.nameField, null);
    this.callsignRow.add(this.callsignLabel, null);
    this.callsignRow.add(this.callsignField, null);
    this.prevRow.add(this.prevLabel, null);
    this.prevRow.add(this.prevField, null);
    this.countryRow.add(this.countryLabel, null);
    this.countryRow.add(this.countryField, null);
    this.stateRow.add(this.stateLabel, null);
    this.stateRow.add(this.stateField, null);
    this.countyRow.add(this.countyLabel, null);
    this.countyRow.add(this.countyField, null);
    this.latRow.add(this.latLabel, null);
    this.latRow.add(this.latField, null);
    this.latRow.add(this.latLonField, null);

  }

  /**
   * dispose releases the dialog's window. Focus then goes back to the edit dialog if one exists.
   */
  final void closeDialog(ActionEvent event)
  {
    dispose();
    if (MainLogFrame.editEntryDlg != null) {
      MainLogFrame.editEntryDlg.requestFocus();
    }
  }

  /**
   * Stores the grid text into column 19 of the selected row and mirrors it into the edit dialog.
   * Unlike the other save methods, it does not compare the row's callsign with the lookup field,
   * so it writes to whatever row is selected.
   */
  final void saveAdditional(ActionEvent ae)
  {
    String gridInput = this.gridField.getText();
    int rowSelected = MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow());
    MainLogFrame.logModel.setAdditional(gridInput, rowSelected, 19);
    MainLogFrame.logModel.fireTableDataChanged();
    // fireTableDataChanged tells the JTable that every row may have changed, which clears its
    // selection. That is why the row is selected again right after.
    MainLogFrame.logTable.setRowSelectionInterval(rowSelected, rowSelected);
    if (MainLogFrame.editEntryDlg != null)
    {
      MainLogFrame.editEntryDlg.gridField.setText(gridInput);
      MainLogFrame.editEntryDlg.requestFocus();
    }
  }

  /**
   * Trims the typed callsign, so surrounding blanks are dropped before the fetch. It then copies
   * each result from static fields of QrzLookup into a text field, so the dialog shows whatever
   * the last fetchDetails left in them. The ActionEvent is never read, so callers may pass null.
   */
  final void lookupCallsign(ActionEvent ae)
  {
    String callsign;

    if ((this.lookup == null))
    {
      this.lookup = new QrzLookup();
    }
    callsign = this.lookupCallField.getText().trim();
    this.lookup.fetchDetails(callsign);
    this.callsignField.setText(QrzLookup.callsign);
    this.prevField.setText(QrzLookup.previouslyCall);
    this.nameField.setText(QrzLookup.name);
    this.addr1Field.setText(QrzLookup.addr1);
    this.addr2Field.setText(QrzLookup.addr2);
    this.countryField.setText(QrzLookup.country);
    this.stateField.setText(QrzLookup.state);
    this.countyField.setText(QrzLookup.county);
    this.latField.setText(QrzLookup.latitude);
    this.latLonField.setText(QrzLookup.longitude);
    // The raw latitude and longitude go into lonRow, where saveLatLon later parses and stores
    // them.
    this.lonField.setText(QrzLookup.latitudeRaw);
    this.lonFieldAlt.setText(QrzLookup.longitudeRaw);
    this.gridField.setText(QrzLookup.grid);
    this.webField.setText(QrzLookup.homePage);
    this.updatedField.setText(QrzLookup.qrzUpdated);

  }

  /**
   * Passes null because lookupCallsign never reads its event.
   */
  final void onLookupAction(ActionEvent ae)
  {
    lookupCallsign(null);
  }

  
/**
 * Shared by the four save methods that require the selected row's callsign to match the lookup
 * field. A null parent makes JOptionPane use its default frame.
 */
private void showCallMismatch() {
JOptionPane.showMessageDialog(null,
                                        messages.getString("Call_not_match_"),
                                        messages.getString("_QRZ_Warn_"),
                                        JOptionPane.WARNING_MESSAGE);
  }

  /**
   * Saves the decimal latitude and longitude into columns 41 and 42 of the selected row, updates
   * MainLogFrame.greatCircle and copies both values to the editor. Column 2 of the row must equal the
   * lookup callsign, ignoring case; otherwise a warning is shown and nothing changes.
   */
  final void saveLatLon(ActionEvent ae)
  {
    int nativeRow = MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow());
    // The comparison ignores case but not blanks. A row holding "abc" matches a lookup field of
    // "ABC" but not "ABC ", even though lookupCallsign trims that same field before fetching.
    if ((MainLogFrame.logModel.getValueAt(nativeRow, 2).toString().equalsIgnoreCase(this.lookupCallField.getText())))
    {
      String latStrDec = this.lonField.getText();
      String lonStrDec = this.lonFieldAlt.getText();
      // only checks that both values parse as numbers
      try
      {
        new Float(latStrDec);
        new Float(lonStrDec);
      } catch (NumberFormatException e) {
       JOptionPane.showMessageDialog(null,
                                      messages.getString("Ill_Lat_Lon_"),
                                      messages.getString("_QRZ_Warn_"),
                                      JOptionPane.WARNING_MESSAGE);
       return;
      }
      // The route is computed before the table is written, so an exception from computeRoute or
      // updateBearingLabels leaves columns 41 and 42 unchanged.
      MainLogFrame.greatCircle.computeRoute(this.lonField.getText(), this.lonFieldAlt.getText());
      MainLogFrame.mainLogFrame.updateBearingLabels();
      // These two writes go through setAdditional and do not depend on isEditing, unlike the name
      // and second-address writes.
      MainLogFrame.logModel.setAdditional(latStrDec, nativeRow, 41);
      MainLogFrame.logModel.setAdditional(lonStrDec, nativeRow, 42);
      if (MainLogFrame.editEntryDlg != null)
      {
        MainLogFrame.editEntryDlg.latField.setText(latStrDec);
        MainLogFrame.editEntryDlg.lonField.setText(lonStrDec);
        MainLogFrame.editEntryDlg.requestFocus();
      }
    }
    else {
      showCallMismatch();
    }
  }

  /**
   * Writes the name into column 10 and into the edit dialog, but only after the callsign check.
   * While an edit dialog exists and isEditing is true, the table is skipped and only the dialog's
   * nameField is filled. With no edit dialog, only the table is written.
   */
  final void saveName(ActionEvent e)
  {
    String nameStr = this.nameField.getText();
    int rowSelected = MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow());
    if (
      (MainLogFrame.logModel.getValueAt(rowSelected, 2)
      .toString()
      .equalsIgnoreCase(this.lookupCallField.getText())))
    {
      // isEditing is read on each call, so the same dialog can write the table on one call and
      // only the editor on the next.
      if ((MainLogFrame.editEntryDlg == null) || (!MainLogFrame.isEditing))
      {
        MainLogFrame.logModel.setValueAt(nameStr, rowSelected, 10);
        MainLogFrame.logModel.fireTableDataChanged();
        MainLogFrame.logTable.setRowSelectionInterval(rowSelected, rowSelected);
      }
      if (MainLogFrame.editEntryDlg != null)
      {
        MainLogFrame.editEntryDlg.nameField.setText(nameStr);
        MainLogFrame.editEntryDlg.requestFocus();
      }
    }
    else { showCallMismatch();
   }
  }

  /**
   * Follows the same pattern as saveName, using column 11 and the edit dialog's qthField. For
   * example, with an edit dialog open and isEditing false, both the table and qthField receive the
   * text.
   */
  final void saveAddr2(ActionEvent ae) {
    String addr2Str = this.addr2Field.getText();
    int rowSelected = MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow());
    if (
      (MainLogFrame.logModel.getValueAt(rowSelected, 2).toString().equalsIgnoreCase(this.lookupCallField.getText())))
    {
      if ((MainLogFrame.editEntryDlg == null) || (!MainLogFrame.isEditing))
      {
        MainLogFrame.logModel.setValueAt(addr2Str, rowSelected, 11);
        MainLogFrame.logModel.fireTableDataChanged();
        MainLogFrame.logTable.setRowSelectionInterval(rowSelected, rowSelected);
      }
      if (MainLogFrame.editEntryDlg != null)
      {
        MainLogFrame.editEntryDlg.qthField.setText(addr2Str);
        MainLogFrame.editEntryDlg.requestFocus();
      }
    }
    else { 
        showCallMismatch();
    }
  }

  /**
   * Joins the name, the first and second address lines and the country into one block. The table
   * and the edit dialog each get their own line-break form. Both can be written in one call when
   * an edit dialog exists but isEditing is false.
   */
  final void saveAddress(ActionEvent ae)
  {
    String addrStr;
    int neighborRow = MainLogFrame.mainLogFrame.toModelRow(MainLogFrame.logTable.getSelectedRow());
    if (
      (MainLogFrame.logModel.getValueAt(neighborRow, 2).toString().equalsIgnoreCase(this.lookupCallField.getText())))
    {
      if ((MainLogFrame.editEntryDlg == null) || (!MainLogFrame.isEditing))
      {
        // the table stores line breaks as the two characters '\' and 'n'
        addrStr = this.nameField.getText() + "\\n"
          + this.addr1Field.getText() + "\\n"
          + this.addr2Field.getText() + "\\n"
          + this.countryField.getText();
        // Column 29 is written through setAdditional, as the grid and coordinates are, while the
        // name and second address line use setValueAt.
        MainLogFrame.logModel.setAdditional(addrStr, neighborRow, 29);
        MainLogFrame.logModel.fireTableDataChanged();
        MainLogFrame.logTable.setRowSelectionInterval(neighborRow, neighborRow);
      }
      if (MainLogFrame.editEntryDlg != null)
      {
        // Here real newlines are used for the text area. Name "A", lines "B" and "C" and country
        // "D" give four lines, while the table above gets A\nB\nC\nD as one line with literal
        // backslashes.
        addrStr = this.nameField.getText() + "\n"
          + this.addr1Field.getText() + "\n"
          + this.addr2Field.getText() + "\n"
          + this.countryField.getText();
        MainLogFrame.editEntryDlg.addressArea.setText(addrStr);
        MainLogFrame.editEntryDlg.requestFocus();
      }
    }
    else {
      showCallMismatch();
    }
  }

  
  /**
   * A selected box keeps the dialog above other windows; clearing the box returns normal window
   * stacking.
   */
  public final void onTopCheckBox_actionPerformed(ActionEvent e)
  {
    setAlwaysOnTop(this.onTopCheckBox.isSelected());
  }

}
