/*
 * Builds the modal Swing dialog that collects header settings before an ADIF XML export. The
 * constructor lays out a fixed, read-only header pane, a free-text comment area, two rows of
 * option checkboxes and OK and Cancel buttons, then packs the dialog. The dialog puts no listener
 * on OK. AdifExporter.exportFile adds one, fills commentPane and shows the dialog. Its
 * onExportConfirm then reads headerText and nonStdCheckBox and disposes the dialog. Cancel gets a
 * CancelActionListener built with this dialog.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class ExportHeaderDialog extends JDialog {
  /**
   * Loaded once for the class; every localized label and tooltip below comes from it, and a
   * missing key throws from getString inside buildUi.
   */
  static ResourceBundle resourceBundle=ResourceBundle.getBundle("org.galvono.Res");
  JPanel mainPanel = new JPanel();
  /**
   * Free text typed by the user; the exporter writes it, escaped, as the comments element of the
   * XML header.
   */
  JEditorPane headerText = new JEditorPane();
  JScrollPane headerScroll = new JScrollPane();
  BorderLayout mainLayout = new BorderLayout();
  JPanel southPanel = new JPanel();
  /**
   * Left without a listener here, so a caller must attach the action that starts the export.
   */
  JButton okButton = new JButton();
  JPanel westPanel = new JPanel();
  JPanel eastPanel = new JPanel();
  JPanel topPanel = new JPanel();
  JPanel middlePanel = new JPanel();
  JLabel optionalLabel = new JLabel();
  JLabel fixedHeaderLabel = new JLabel();
  BorderLayout topLayout = new BorderLayout();
  JScrollPane commentScroll = new JScrollPane();
  /**
   * Shows the fixed header text; it is made read-only in buildUi, so the caller sets its content
   * with setText.
   */
  JTextPane commentPane = new JTextPane();
  BorderLayout middleLayout = new BorderLayout();
  JPanel middleWestPanel = new JPanel();
  JPanel middleEastPanel = new JPanel();
  /**
   * When selected, the exporter also writes the obl, jcc and jcg fields for each QSO.
   */
  JCheckBox nonStdCheckBox=new JCheckBox();
  JCheckBox remarksCheckBox=new JCheckBox();
  JButton cancelButton = new JButton();
  JCheckBox selectionCheckBox=new JCheckBox();

	JPanel checkboxPanel=new JPanel();
	JPanel buttonPanel=new JPanel();
	BorderLayout southLayout=new BorderLayout();
      JPanel spacerPanel=new JPanel();
    FlowLayout checkboxLayout=new FlowLayout();
    JCheckBox freqCheckBox=new JCheckBox();
  JCheckBox adif2CheckBox=new JCheckBox();
  JCheckBox queueCheckBox=new JCheckBox();
  JPanel flagsPanel = new JPanel();
  JCheckBox ignoreCqCheckBox = new JCheckBox();
  JCheckBox stripQrpCheckBox = new JCheckBox();
  FlowLayout flagsLayout = new FlowLayout();



  /**
   * An exception thrown while building, such as a missing resource key, is printed, and pack is
   * then skipped, so the dialog is left partly built and unsized.
   */
  public ExportHeaderDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      buildUi();
      pack();
    }

    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

 /**
  * Creates a modal dialog with no owner frame and an empty title.
  */
 public ExportHeaderDialog() {
    this(null, "", true);
  }


  private void buildUi() {
    // Sets modality again, so the dialog is modal even when false was passed to the constructor.
    setModal(true);
    // A zero preferred size stops the editor's text from driving the layout; the 380 by 100 size
    // of headerScroll decides the visible area instead.
    headerText.setPreferredSize(new Dimension(0, 0));
    headerText.setMinimumSize(new Dimension(0, 0));
    mainPanel.setLayout(mainLayout);
    // The height of 115 has to hold three rows stacked in this panel: flags at the top, checkboxes
    // in the middle and buttons at the bottom.
    southPanel.setPreferredSize(new Dimension(277, 115));
    southPanel.setLayout(southLayout);
    okButton.setPreferredSize(new Dimension(70, 27));
    okButton.setMargin(new Insets(0, 0, 0, 0));
    okButton.setText(resourceBundle.getString("okButton_T"));
    mainPanel.setMinimumSize(new Dimension(400, 98));
    mainPanel.setOpaque(false);
    mainPanel.setPreferredSize(new Dimension(570, 340));
    mainPanel.setRequestFocusEnabled(false);
    headerScroll.setAutoscrolls(true);
    headerScroll.setMinimumSize(new Dimension(380, 100));
    headerScroll.setPreferredSize(new Dimension(380, 100));

    optionalLabel.setPreferredSize(new Dimension(90, 30));
    optionalLabel.setHorizontalAlignment(SwingConstants.CENTER);
    optionalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    optionalLabel.setText(resourceBundle.getString("optionalLab_T"));
    topPanel.setPreferredSize(new Dimension(450, 175));

    topPanel.setLayout(topLayout);
    middlePanel.setPreferredSize(new Dimension(300, 95));
    middlePanel.setLayout(middleLayout);
    fixedHeaderLabel.setPreferredSize(new Dimension(75, 17));
    fixedHeaderLabel.setHorizontalAlignment(SwingConstants.CENTER);
    fixedHeaderLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    fixedHeaderLabel.setText(resourceBundle.getString("Fixed_header"));
    topLayout.setHgap(10);
    // Same zero-size approach as headerText, so commentScroll's 380 by 100 preferred size sets the
    // area.
    commentPane.setPreferredSize(new Dimension(0, 0));
    commentPane.setBorder(BorderFactory.createEtchedBorder());
    commentPane.setEditable(false);
    commentPane.setMinimumSize(new Dimension(0, 0));
    commentScroll.setPreferredSize(new Dimension(380, 100));
    nonStdCheckBox.setText(resourceBundle.getString("nonStdCheckBox_T"));
    nonStdCheckBox.setPreferredSize(new Dimension(85, 25));
    nonStdCheckBox.setToolTipText(resourceBundle.getString("nonStdCheckBox_TT"));
    nonStdCheckBox.setMargin(new Insets(0, 0, 0, 0));
    remarksCheckBox.setPreferredSize(new Dimension(85, 25));
    remarksCheckBox.setToolTipText(resourceBundle.getString("remarksCheckBox_TT"));
    remarksCheckBox.setMargin(new Insets(0, 0, 0, 0));
    remarksCheckBox.setSelected(true);
    remarksCheckBox.setText(resourceBundle.getString("remarksCheckBox_T"));
    cancelButton.setPreferredSize(new Dimension(70, 27));
    cancelButton.setMargin(new Insets(0, 0, 0, 0));

    cancelButton.setText(resourceBundle.getString("cancelButton_T"));
    // Cancel is the only button this dialog wires itself.
    cancelButton.addActionListener(new CancelActionListener(this));
    selectionCheckBox.setPreferredSize(new Dimension(75, 23));
    selectionCheckBox.setToolTipText(resourceBundle.getString("selectionCheckBox_TT"));
    selectionCheckBox.setMargin(new Insets(0, 0, 0, 0));
    selectionCheckBox.setText(resourceBundle.getString("selectionCheckBox_T"));
    checkboxPanel.setMinimumSize(new Dimension(468, 45));
    // southPanel has a fixed preferred size, so the height of this CENTER panel comes from the
    // space left between the flags row and the button row, not from this value.
    checkboxPanel.setPreferredSize(new Dimension(276, 1));
    checkboxPanel.setLayout(checkboxLayout);
    spacerPanel.setPreferredSize(new Dimension(30, 10));
    buttonPanel.setPreferredSize(new Dimension(155, 40));
    checkboxLayout.setHgap(5);
    checkboxLayout.setVgap(8);
    freqCheckBox.setPreferredSize(new Dimension(120, 23));
    freqCheckBox.setToolTipText(resourceBundle.getString("freqCheckBox_TT"));
    freqCheckBox.setMargin(new Insets(0, 0, 0, 0));
    freqCheckBox.setSelected(true);
    freqCheckBox.setText(resourceBundle.getString("freqCheckBox_T"));
    adif2CheckBox.setPreferredSize(new Dimension(85, 23));
    adif2CheckBox.setToolTipText(resourceBundle.getString("adif2CheckBox_TT"));
    adif2CheckBox.setMargin(new Insets(0, 0, 0, 0));
    adif2CheckBox.setSelected(true);
    adif2CheckBox.setText(resourceBundle.getString("adif2CheckBox_T"));
    queueCheckBox.setPreferredSize(new Dimension(75, 23));
    queueCheckBox.setText("Queue");
    flagsPanel.setPreferredSize(new Dimension(10, 40));
    flagsPanel.setLayout(flagsLayout);
    ignoreCqCheckBox.setSelected(true);
    ignoreCqCheckBox.setText("Ignore CQ/APRS/TEST");
    stripQrpCheckBox.setSelected(true);
    stripQrpCheckBox.setText("Strip /QRP");
    flagsLayout.setAlignment(FlowLayout.LEFT);
    flagsLayout.setHgap(7);
    flagsLayout.setVgap(10);
    // From here on the dialog is assembled. Adding a component to a BorderLayout region that is
    // already filled would replace what is there, so each region gets exactly one component.
    southPanel.add(checkboxPanel, BorderLayout.CENTER);

    checkboxPanel.add(selectionCheckBox, null);
    checkboxPanel.add(queueCheckBox, null);
    checkboxPanel.add(remarksCheckBox, null);
    checkboxPanel.add(adif2CheckBox, null);
    checkboxPanel.add(nonStdCheckBox, null);
    checkboxPanel.add(freqCheckBox, null);
    this.getContentPane().add(mainPanel, BorderLayout.CENTER);

    mainPanel.add(headerScroll, BorderLayout.CENTER);
    mainPanel.add(westPanel, BorderLayout.WEST);
    mainPanel.add(eastPanel, BorderLayout.EAST);
    mainPanel.add(topPanel, BorderLayout.NORTH);
    topPanel.add(fixedHeaderLabel, BorderLayout.NORTH);
    topPanel.add(middlePanel, BorderLayout.CENTER);
    middlePanel.add(commentScroll, BorderLayout.CENTER);
    middlePanel.add(middleWestPanel, BorderLayout.WEST);
    middlePanel.add(middleEastPanel, BorderLayout.EAST);
    // Makes commentPane the scrolled view. Adding it directly to the panel would leave it without
    // scrolling.
    commentScroll.getViewport().add(commentPane, null);
    topPanel.add(optionalLabel, BorderLayout.SOUTH);
    mainPanel.add(southPanel, BorderLayout.SOUTH);
    headerScroll.getViewport().add(headerText, null);

    southPanel.add(buttonPanel, BorderLayout.SOUTH);
   buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    southPanel.add(flagsPanel,  BorderLayout.NORTH);
    flagsPanel.add(ignoreCqCheckBox, null);
    flagsPanel.add(stripQrpCheckBox, null);
    // The spacer is added after freqCheckBox, so it trails the checkbox row and pads its right
    // end.
    checkboxPanel.add(spacerPanel,null);
    // Runs once, after every component is placed.
    afterBuild();
  }

  /**
   * Empty; nothing happens after the layout is built.
   */
  private final void afterBuild() {}

  /**
   * Closes the dialog without exporting, because the OK handler the caller attached never runs.
   */
  final void onCancel(ActionEvent e) {
    this.dispose();
  }

 }
