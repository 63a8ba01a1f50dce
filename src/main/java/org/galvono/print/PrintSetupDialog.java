/*
 * Swing dialog for choosing print orientation, paper size (A4 or Letter) and page margins, which
 * loads its starting values from the static fields of PrintingDefaults and writes them back
 * through it. The constructor builds the widgets in init, and init ends by calling myInit, which
 * copies the stored orientation and paper size, fills the margin fields through reloadMargins and
 * lists the installed print services. Choosing an orientation reloads that orientation's stored
 * margins. OK copies the widget values into the dialog's fields and then into PrintingDefaults,
 * which saves them to the profile; Cancel only closes the dialog.
 */
package org.galvono.print;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.galvono.jlog.Profile;

/**
 * Margins are kept in millimetres and shown in centimetres or inches, so every value passes
 * through a divide when shown and a multiply when read back.
 */
public class PrintSetupDialog extends JDialog {

  private static final long serialVersionUID = 1L;
  private final JPanel contentPanel = new JPanel();
  private JTextField leftMarginTextField;
  private JTextField rightMarginTextField;
  private JTextField topMarginTextField;
  private JTextField bottomMarginTextField;
  private JComboBox<String> printServiceNameComboBox;
  private JComboBox<String> mediaSizeComboBox;
  private JComboBox<Object> mediaSourceComboBox;
  private JRadioButton portraitRadioButton;
  private JRadioButton landscapeRadioButton;
  private JRadioButton reverseLandscapeRadioButton;
  private JTextField copiesTextField;
  private JTextField pagesFromTextField;
  private JTextField pagesToTextField;
  private JRadioButton allPagesRadioButton;
  private JRadioButton selectedPagesRadioButton;
  /**
   * Points per millimetre: 72 points per inch divided by 25.4 mm per inch, about 2.835.
   */
  static final double convTo = 72.0 / 25.4; // points per millimetre
  static final double convTo_mm = 0.35277777777777775;
  static final double convTo_cm = 0.035277777777777776;
  static final double convTo_Inch = 1.0 / 72.0;

  /**
   * Working copies of the settings: orientation holds a PageFormat constant and the four margins
   * are in millimetres; PrintingDefaults only receives them in saveToProfile.
   */
  private int orientation;
  private boolean isA4;
  private double leftMargin;
  private double rightMargin;
  private double topMargin;
  private double bottomMargin;

  /**
   * Created in myInit, and needed by saveToProfile to write the profile line.
   */
  PrintingDefaults defaults;

  /**
   * Create the dialog.
   */
  public PrintSetupDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    // If building the dialog throws, the stack trace is printed and the dialog stays in whatever
    // partly built state it reached.
    try {
      init();
      pack();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the General and Page Setup tabs and the OK/Cancel row; myInit runs last because it
   * fills widgets that must already exist.
   */
  private void init() throws Exception {
    setTitle("jLog Print Setup");
    setBounds(100, 100, 510, 391);
    getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    contentPanel.setLayout(new BorderLayout(0, 0));

    JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
    tabbedPane.setPreferredSize(new Dimension(500, 325));
    tabbedPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
    contentPanel.add(tabbedPane);

    JPanel generalTabPanel = new JPanel();
    tabbedPane.addTab("General", null, generalTabPanel, null);
    generalTabPanel.setLayout(new BorderLayout(0, 0));

    JPanel printServicePanel = new JPanel();
    printServicePanel.setBorder(new TitledBorder(null, "Print Service",
	      TitledBorder.LEADING, TitledBorder.TOP, null, null));
    printServicePanel.setPreferredSize(new Dimension(10, 145));
    generalTabPanel.add(printServicePanel, BorderLayout.NORTH);
    // A null layout means each child is placed only by its setBounds call; resizing the dialog
    // will not move the children.
    printServicePanel.setLayout(null);

    JLabel nameLabel = new JLabel("Name");
    nameLabel.setBounds(39, 22, 36, 22);
    nameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    printServicePanel.add(nameLabel);

    printServiceNameComboBox = new JComboBox<String>();
    printServiceNameComboBox.setBounds(87, 23, 258, 22);
    printServicePanel.add(printServiceNameComboBox);

    JLabel statusLabel = new JLabel("Status");
    statusLabel.setBounds(14, 44, 61, 29);
    statusLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    printServicePanel.add(statusLabel);

    JLabel typeLabel = new JLabel("Type");
    typeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    typeLabel.setBounds(14, 73, 61, 29);
    printServicePanel.add(typeLabel);

    JLabel infoLabel = new JLabel("Info");
    infoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
    infoLabel.setBounds(14, 102, 61, 29);
    printServicePanel.add(infoLabel);

    // Shown but disabled, so the user cannot press it.
    JButton printServicePropertiesButton = new JButton("Properties");
    printServicePropertiesButton.setEnabled(false);
    printServicePropertiesButton.setBounds(350, 20, 117, 29);
    printServicePanel.add(printServicePropertiesButton);

    JPanel printRangePanel = new JPanel();
    printRangePanel.setLayout(null);
    printRangePanel.setBorder(new TitledBorder(null, "Print Range",
                                               TitledBorder.LEADING, TitledBorder.TOP, null, null));
    printRangePanel.setPreferredSize(new Dimension(250, 10));
    generalTabPanel.add(printRangePanel, BorderLayout.WEST);

    allPagesRadioButton = new JRadioButton("All");
    // The page range, copies and media source controls are all created disabled, so they keep
    // their initial values "All", "1" and "1".
    allPagesRadioButton.setEnabled(false);
    allPagesRadioButton.setBounds(24, 34, 83, 23);
    printRangePanel.add(allPagesRadioButton);

    selectedPagesRadioButton = new JRadioButton("Pages");
    selectedPagesRadioButton.setEnabled(false);
    selectedPagesRadioButton.setBounds(24, 76, 83, 23);
    printRangePanel.add(selectedPagesRadioButton);

    // The group makes All and Pages mutually exclusive.
    ButtonGroup pagesButtonGroup = new ButtonGroup();
    pagesButtonGroup.add(allPagesRadioButton);
    pagesButtonGroup.add(selectedPagesRadioButton);

    allPagesRadioButton.setSelected(true);

    pagesFromTextField = new JTextField();
    pagesFromTextField.setEnabled(false);
    pagesFromTextField.setBounds(108, 74, 45, 28);
    printRangePanel.add(pagesFromTextField);
    pagesFromTextField.setColumns(10);
    pagesFromTextField.setText("1");

    JLabel lblTo = new JLabel("To");
    lblTo.setBounds(159, 80, 25, 16);
    printRangePanel.add(lblTo);

    pagesToTextField = new JTextField();
    pagesToTextField.setEnabled(false);
    pagesToTextField.setBounds(186, 74, 45, 28);
    printRangePanel.add(pagesToTextField);
    pagesToTextField.setColumns(10);
    pagesToTextField.setText("1");

    JPanel copiesPanel = new JPanel();
    copiesPanel.setBorder(new TitledBorder(null, "Copies",
                                           TitledBorder.LEADING, TitledBorder.TOP, null, null));
    copiesPanel.setPreferredSize(new Dimension(210, 10));
    generalTabPanel.add(copiesPanel, BorderLayout.EAST);
    copiesPanel.setLayout(null);

    JLabel lblNumberOfCopies = new JLabel("Number of copies:");
    lblNumberOfCopies.setBounds(16, 43, 129, 16);
    copiesPanel.add(lblNumberOfCopies);

    copiesTextField = new JTextField();
    copiesTextField.setEnabled(false);
    copiesTextField.setBounds(147, 37, 35, 28);
    copiesPanel.add(copiesTextField);
    copiesTextField.setColumns(10);
    copiesTextField.setText("1");

    JPanel pageSetupTabPanel = new JPanel();
    tabbedPane.addTab("Page Setup", null, pageSetupTabPanel, null);
    pageSetupTabPanel.setLayout(new BorderLayout(10, 10));

    JPanel mediaPanel = new JPanel();
    pageSetupTabPanel.add(mediaPanel, BorderLayout.NORTH);
    mediaPanel.setBorder(new TitledBorder(null, "Media",
                                          TitledBorder.LEADING, TitledBorder.TOP, null, null));
    mediaPanel.setPreferredSize(new Dimension(10, 100));
    mediaPanel.setLayout(null);

    JLabel sizeLabel = new JLabel("Size:");
    sizeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    sizeLabel.setBounds(20, 27, 61, 16);
    mediaPanel.add(sizeLabel);

    JLabel sourceLabel = new JLabel("Source:");
    sourceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    sourceLabel.setBounds(20, 67, 61, 16);
    mediaPanel.add(sourceLabel);

    mediaSizeComboBox = new JComboBox<String>();
    mediaSizeComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        mediaSizeComboBox_actionPerformed(arg0);
      }
    });
    mediaSizeComboBox.setBounds(93, 23, 322, 27);
    mediaPanel.add(mediaSizeComboBox);

    mediaSourceComboBox = new JComboBox<Object>();
    mediaSourceComboBox.setEnabled(false);
    mediaSourceComboBox.setBounds(93, 63, 322, 27);
    mediaPanel.add(mediaSourceComboBox);

    JPanel orientationPanel = new JPanel();
    orientationPanel.setLayout(null);
    orientationPanel.setBorder(new TitledBorder(null, "Orientation",
                               TitledBorder.LEADING, TitledBorder.TOP, null, null));
    orientationPanel.setPreferredSize(new Dimension(260, 10));
    pageSetupTabPanel.add(orientationPanel, BorderLayout.WEST);

    portraitRadioButton = new JRadioButton("Portrait");
    portraitRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        portraitRadioButton_actionPerformed(arg0);
      }
    });
    portraitRadioButton.setBounds(90, 26, 151, 23);
    orientationPanel.add(portraitRadioButton);

    landscapeRadioButton = new JRadioButton("Landscape");
    landscapeRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        landscapeRadioButton_actionPerformed(e);
      }
    });
    landscapeRadioButton.setBounds(90, 71, 151, 23);
    orientationPanel.add(landscapeRadioButton);

    reverseLandscapeRadioButton = new JRadioButton("Reverse landscape");
    reverseLandscapeRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        reverseLandscapeRadioButton_actionPerformed(e);
      }
    });
    reverseLandscapeRadioButton.setBounds(90, 116, 151, 23);
    orientationPanel.add(reverseLandscapeRadioButton);

    // Grouping the three buttons lets only one orientation be selected at a time, which
    // okButton_actionPerformed relies on when it reads them in turn.
    ButtonGroup orientationButtonGroup = new ButtonGroup();
    orientationButtonGroup.add(portraitRadioButton);
    orientationButtonGroup.add(landscapeRadioButton);
    orientationButtonGroup.add(reverseLandscapeRadioButton);

    portraitRadioButton.setSelected(true);

    JPanel marginsPanel = new JPanel();
    // Only the unit "km" gives centimetres; any other profile unit, including an empty one, labels
    // the margins in inches.
    boolean isMetric = Profile.measurementUnit.equals("km");
    marginsPanel.setBorder(new TitledBorder(null,
                                            isMetric ? "Margins (cm)" : "Margins (inch)",
                                            TitledBorder.LEADING, TitledBorder.TOP, null, null));
    marginsPanel.setPreferredSize(new Dimension(180, 10));
    pageSetupTabPanel.add(marginsPanel, BorderLayout.EAST);
    marginsPanel.setLayout(null);

    leftMarginTextField = new JTextField();
    leftMarginTextField.setBounds(18, 51, 60, 28);
    marginsPanel.add(leftMarginTextField);
    leftMarginTextField.setColumns(10);

    rightMarginTextField = new JTextField();
    rightMarginTextField.setColumns(10);
    rightMarginTextField.setBounds(95, 51, 60, 28);
    marginsPanel.add(rightMarginTextField);

    topMarginTextField = new JTextField();
    topMarginTextField.setColumns(10);
    topMarginTextField.setBounds(18, 112, 60, 28);
    marginsPanel.add(topMarginTextField);

    bottomMarginTextField = new JTextField();
    bottomMarginTextField.setColumns(10);
    bottomMarginTextField.setBounds(95, 112, 60, 28);
    marginsPanel.add(bottomMarginTextField);

    JLabel lblLeft = new JLabel("Left");
    lblLeft.setBounds(18, 35, 61, 16);
    marginsPanel.add(lblLeft);

    JLabel labelRight = new JLabel("Right");
    labelRight.setBounds(95, 35, 61, 16);
    marginsPanel.add(labelRight);

    JLabel labelTop = new JLabel("Top");
    labelTop.setBounds(18, 96, 61, 16);
    marginsPanel.add(labelTop);

    JLabel labelBottom = new JLabel("Bottom");
    labelBottom.setBounds(95, 96, 61, 16);
    marginsPanel.add(labelBottom);

    JPanel previewPanel = new JPanel();
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new FlowLayout(FlowLayout.TRAILING));
    getContentPane().add(buttonPane, BorderLayout.SOUTH);
    JButton printButton = new JButton("OK");
    printButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    printButton.setPreferredSize(new Dimension(110, 29));
    printButton.setActionCommand("OK");
    buttonPane.add(printButton);
    // Pressing Enter in the dialog triggers OK and saves the settings.
    getRootPane().setDefaultButton(printButton);

    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed(e);
      }
    });
    cancelButton.setPreferredSize(new Dimension(110, 29));
    cancelButton.setActionCommand("Cancel");
    buttonPane.add(cancelButton);
    myInit();
  }

  /**
   * Rounds half up to two decimals for display, for example 15 mm shown in inches: 15 / 25.4 =
   * 0.5905, then 59.05 rounds to 59, giving 0.59.
   */
  static double round(double d) {
    return Math.round(d * 100) / 100.0;
  }

  /**
   * Creating PrintingDefaults the first time reads the default paper size and the stored settings
   * into its static fields, which are copied here.
   */
  void myInit() {
    defaults = new PrintingDefaults();
    isA4 = PrintingDefaults.isA4;
    orientation = PrintingDefaults.orientation;

    // setSelected does not fire the radio buttons' action listeners, so this only sets the visible
    // choice and does not trigger a margin reload.
    if (orientation == PageFormat.PORTRAIT) {
      portraitRadioButton.setSelected(true);
    } else if (orientation == PageFormat.LANDSCAPE) {
      landscapeRadioButton.setSelected(true);
    } else if (orientation == PageFormat.REVERSE_LANDSCAPE) {
      reverseLandscapeRadioButton.setSelected(true);
    }
    reloadMargins();
    // The first item added to the empty combo box becomes selected, so A4 is shown unless the
    // stored setting says Letter.
    mediaSizeComboBox.addItem("A4");
    mediaSizeComboBox.addItem("Letter");
    if (!isA4)
      mediaSizeComboBox.setSelectedItem("Letter");

    // Only the service names are listed, in the order the lookup returns them; with no services
    // the combo box stays empty.
    PrintService[] services = PrinterJob.lookupPrintServices();
    if (services != null) {
      if (services.length > 0) {
        for (PrintService service : services) {
          printServiceNameComboBox.addItem(service.getName());
        }
      }
    }
    if (orientation == PageFormat.PORTRAIT) {
      portraitRadioButton.setSelected(true);
    } else if (orientation == PageFormat.LANDSCAPE) {
      landscapeRadioButton.setSelected(true);
    } else if (orientation == PageFormat.REVERSE_LANDSCAPE) {
      reverseLandscapeRadioButton.setSelected(true);
    }

  } // myInit

  /**
   * Reloads the stored margins for the current orientation and shows them in the current unit; for
   * example a 20 mm left margin shows as 2.0 in centimetres or 0.79 in inches.
   */
  void reloadMargins() {
    // This overwrites the static margins in PrintingDefaults even if the dialog is later
    // cancelled.
    PrintingDefaults.readFromProfile(orientation);
    // Dividing by 10 turns millimetres into centimetres; dividing by 25.4 turns them into inches.
    boolean isMetric = Profile.measurementUnit.equals("km");
    leftMargin = PrintingDefaults.leftMargin;
    leftMarginTextField.setText(Double.toString(round(leftMargin /
                                (isMetric ? 10 : 25.4))));
    rightMargin = PrintingDefaults.rightMargin;
    rightMarginTextField.setText(Double.toString(round(rightMargin /
                                 (isMetric ? 10 : 25.4))));
    topMargin = PrintingDefaults.topMargin;
    topMarginTextField.setText(Double.toString(round(topMargin /
                               (isMetric ? 10 : 25.4))));
    bottomMargin = PrintingDefaults.bottomMargin;
    bottomMarginTextField.setText(Double.toString(
            round(bottomMargin / (isMetric ? 10 : 25.4))));
  }

  /**
   * Switching orientation replaces whatever the user typed in the margin fields with that
   * orientation's stored margins.
   */
  private void portraitRadioButton_actionPerformed(ActionEvent e) {
    orientation = PageFormat.PORTRAIT;
    PrintingDefaults.readFromProfile(orientation);
    reloadMargins();
  }

  private void landscapeRadioButton_actionPerformed(ActionEvent e) {
    orientation = PageFormat.LANDSCAPE;
    PrintingDefaults.readFromProfile(orientation);
    reloadMargins();
  }

  private void reverseLandscapeRadioButton_actionPerformed(ActionEvent e) {
    orientation = PageFormat.REVERSE_LANDSCAPE;
    PrintingDefaults.readFromProfile(orientation);
    reloadMargins();
  }

  private void mediaSizeComboBox_actionPerformed(ActionEvent e) {
  }

  /**
   * Reads every widget back into the fields, converts the margins to millimetres, saves, and
   * closes.
   */
  private void okButton_actionPerformed(ActionEvent e) {

    if (portraitRadioButton.isSelected()) {
      orientation = PageFormat.PORTRAIT;
    } else if (landscapeRadioButton.isSelected()) {
      orientation = PageFormat.LANDSCAPE;
    } else if (reverseLandscapeRadioButton.isSelected()) {
      orientation = PageFormat.REVERSE_LANDSCAPE;
    }

    // The combo box always holds A4 and Letter, so getSelectedItem is not null here; any name
    // without "letter" or "a4" counts as Letter.
    String mSize = mediaSizeComboBox.getSelectedItem().toString().toLowerCase();
    if (mSize.indexOf("letter") >= 0) {
      isA4 = false;
    } else if (mSize.indexOf("a4") >= 0) {
      isA4 = true;
    } else {
      isA4 = false;
    }

    // The unit is read again, so a change to Profile.measurementUnit while the dialog is open
    // changes how the typed numbers are scaled.
    boolean isMetric = Profile.measurementUnit.equals("km");

    // Text that is not a number leaves the margin at the value loaded by reloadMargins. A round
    // trip in inches can shift the value slightly: 15 mm shows as 0.59, and 0.59 × 25.4 is saved
    // as 14.986 mm.
    try {
      leftMargin = Double.parseDouble(leftMarginTextField.getText()) *
              (isMetric ? 10 : 25.4);
    } catch (NumberFormatException k) {
    }
    try {
      rightMargin = Double.parseDouble(rightMarginTextField.getText()) *
              (isMetric ? 10 : 25.4);
    } catch (NumberFormatException k) {
    }
    try {
      topMargin = Double.parseDouble(topMarginTextField.getText()) *
              (isMetric ? 10 : 25.4);
    } catch (NumberFormatException k) {
    }
    try {
      bottomMargin = Double.parseDouble(bottomMarginTextField.getText()) *
              (isMetric ? 10 : 25.4);
    } catch (NumberFormatException k) {
    }

    saveToProfile();
    this.dispose();
  } // ok

  /**
   * Closes without saving, but an orientation change made in the dialog has already updated
   * PrintingDefaults through readFromProfile.
   */
  private void cancelButton_actionPerformed(ActionEvent e) {
    this.dispose();
  } // cancel

  void getProfileValues() {
  }

  /**
   * The static orientation is set first because PrintingDefaults.saveToProfile uses it to pick
   * which stored line to write.
   */
  void saveToProfile() {
    PrintingDefaults.orientation = orientation;
    PrintingDefaults.isA4 = isA4;
    PrintingDefaults.leftMargin = leftMargin;
    PrintingDefaults.rightMargin = rightMargin;
    PrintingDefaults.topMargin = topMargin;
    PrintingDefaults.bottomMargin = bottomMargin;
    defaults.saveToProfile();
  }
} // class PrintSetupDialog
