/*
 * Shows a properties dialog with a bold title, the main frame's input file name and four numeric
 * rows filled from the static log and statistics models. The constructor runs jbInit, which sets
 * captions from the Res bundle, sizes and nests the panels, adds the rows and then calls
 * updateCounts. pack then sizes the window. Counts are read once at build time, so a dialog left
 * open does not follow later log changes. The OK button's listener is built with this dialog, and
 * onOk disposes it.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InputFileDialog extends JDialog
{
  /**
   * Loaded once when the class initializes and shared by every instance. A missing key makes
   * getString throw inside jbInit.
   */
  static ResourceBundle res = ResourceBundle.getBundle("org.galvono.Res");
  JPanel mainPanel = new JPanel();
  BorderLayout mainLayout = new BorderLayout();
  JPanel northPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JPanel countriesWorkedRow = new JPanel();
  JPanel prefixesWorkedRow = new JPanel();
  JButton okButton = new JButton();
  JLabel titleLabel = new JLabel();
  /**
   * An empty panel with the default FlowLayout prefers 10x10, which gives the rows a 10-pixel left
   * margin.
   */
  JPanel westPanel = new JPanel();
  JLabel prefixesWorkedValueLabel = new JLabel();
  JPanel fileNameRow = new JPanel();
  JLabel fileNameValueLabel = new JLabel();
  JPanel rowsPanel = new JPanel();
  JPanel entriesRow = new JPanel();
  JLabel entriesLabel = new JLabel();
  JLabel countriesConfirmedLabel = new JLabel();
  JLabel prefixesWorkedLabel = new JLabel();
  JLabel countriesWorkedLabel = new JLabel();
  JPanel countriesConfirmedRow = new JPanel();
  JLabel entriesValueLabel = new JLabel();
  JPanel jPanel11 = new JPanel();
  JLabel spacerLabel = new JLabel();
  JLabel fileNameLabel = new JLabel();
  BorderLayout countriesWorkedRowLayout = new BorderLayout();
  BorderLayout entriesRowLayout = new BorderLayout();
  BorderLayout countriesConfirmedRowLayout = new BorderLayout();
  BorderLayout prefixesWorkedRowLayout = new BorderLayout();
  JPanel jPanel12 = new JPanel();
  JLabel countriesWorkedValueLabel = new JLabel();
  JLabel countriesConfirmedValueLabel = new JLabel();
  BorderLayout fileNameRowLayout = new BorderLayout();
  VerticalFlowLayout rowsLayout = new VerticalFlowLayout();

  /**
   * Any exception from jbInit, such as a null main frame or a missing bundle key, is printed and
   * swallowed. pack is then skipped and the dialog is left partly built.
   */
  public InputFileDialog(Frame frame, String title, boolean Modal)
  {
    super(frame, title, Modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Builds a non-modal dialog with no owner frame and an empty title.
   */
  public InputFileDialog()
  {
    this(null, "", false);
  }

  private void jbInit()
  {
    mainPanel.setLayout(mainLayout);
    rowsPanel.setPreferredSize(new Dimension(300, 250));
    rowsPanel.setMinimumSize(new Dimension(400, 83));
    okButton.setText(res.getString("okButton_T"));
    okButton.addActionListener(new InputFileDialogOkListener(this));
    rowsPanel.setLayout(rowsLayout);
    titleLabel.setText(res.getString("menuFileProperties_T"));
    titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));
    // BorderLayout uses only the height of the empty north panel, so it becomes a 25-pixel top
    // margin.
    northPanel.setPreferredSize(new Dimension(10, 25));
    countriesWorkedLabel.setText(res.getString("cntr_wkd"));
    countriesWorkedLabel.setMaximumSize(new Dimension(1000, 15));
    countriesWorkedLabel.setPreferredSize(new Dimension(170, 17));
    countriesWorkedLabel.setMinimumSize(new Dimension(120, 15));
    countriesConfirmedLabel.setText(res.getString("cntr_cnf"));
    countriesConfirmedLabel.setMaximumSize(new Dimension(1000, 15));
    countriesConfirmedLabel.setPreferredSize(new Dimension(170, 17));
    countriesConfirmedLabel.setMinimumSize(new Dimension(120, 15));
    entriesRow.setLayout(entriesRowLayout);
    entriesLabel.setPreferredSize(new Dimension(170, 17));
    entriesLabel.setText(res.getString("ent_in_log"));
    countriesWorkedRow.setLayout(countriesWorkedRowLayout);
    countriesConfirmedRow.setLayout(countriesConfirmedRowLayout);
    // spacerLabel has no text; its 10-pixel height leaves a gap below the title.
    spacerLabel.setPreferredSize(new Dimension(380, 10));
    prefixesWorkedLabel.setPreferredSize(new Dimension(170, 17));
    prefixesWorkedLabel.setText(res.getString("pref_wkd"));
    prefixesWorkedRow.setLayout(prefixesWorkedRowLayout);
    entriesValueLabel.setPreferredSize(new Dimension(500, 22));
    countriesWorkedValueLabel.setPreferredSize(new Dimension(500, 22));
    countriesConfirmedValueLabel.setPreferredSize(new Dimension(500, 22));
    prefixesWorkedValueLabel.setEnabled(true);
    prefixesWorkedValueLabel.setPreferredSize(new Dimension(500, 22));
    // mainPanel is the content pane's only child, so this size largely decides what pack gives the
    // window.
    mainPanel.setPreferredSize(new Dimension(450, 325));
    countriesWorkedRow.setPreferredSize(new Dimension(500, 32));
    entriesRow.setPreferredSize(new Dimension(500, 32));
    countriesConfirmedRow.setPreferredSize(new Dimension(500, 32));
    prefixesWorkedRow.setPreferredSize(new Dimension(500, 32));
    fileNameLabel.setPreferredSize(new Dimension(170, 17));
    fileNameLabel.setText(res.getString("filename_colon"));
    // Needs MainLogFrame.mainLogFrame to be set, and reads its inputFile once. The same text goes
    // in the tooltip, so a long path cut off by the label width can still be read.
    fileNameValueLabel.setText(MainLogFrame.mainLogFrame.inputFile);
    fileNameValueLabel.setMaximumSize(new Dimension(1975, 17));
    fileNameValueLabel.setMinimumSize(new Dimension(1975, 17));
    fileNameValueLabel.setPreferredSize(new Dimension(500, 22));
    fileNameValueLabel.setToolTipText(MainLogFrame.mainLogFrame.inputFile);
    fileNameRow.setLayout(fileNameRowLayout);
    fileNameRow.setPreferredSize(new Dimension(5000, 32));
    this.getContentPane().add(mainPanel);
    mainPanel.add(northPanel, BorderLayout.NORTH);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    // buttonPanel keeps JPanel's default FlowLayout, so the OK button sits centred in the south
    // strip.
    buttonPanel.add(okButton, null);
    mainPanel.add(westPanel, BorderLayout.WEST);
    mainPanel.add(rowsPanel, BorderLayout.CENTER);
    // Each row panel holds its caption at WEST and its value at CENTER. Rows join rowsPanel in add
    // order, so moving an add call moves its row.
    rowsPanel.add(titleLabel, null);
    rowsPanel.add(spacerLabel, null);
    rowsPanel.add(fileNameRow, null);
    fileNameRow.add(fileNameLabel, BorderLayout.WEST);
    fileNameRow.add(fileNameValueLabel, BorderLayout.CENTER);
    rowsPanel.add(entriesRow, null);
    entriesRow.add(entriesLabel, BorderLayout.WEST);
    entriesRow.add(entriesValueLabel, BorderLayout.CENTER);
    rowsPanel.add(countriesWorkedRow, null);
    rowsPanel.add(countriesConfirmedRow, null);
    countriesConfirmedRow.add(countriesConfirmedLabel, BorderLayout.WEST);
    // Within a row, add order does not matter, because BorderLayout places each child by its
    // constraint and not by sequence.
    countriesWorkedRow.add(countriesWorkedValueLabel, BorderLayout.CENTER);
    countriesWorkedRow.add(countriesWorkedLabel, BorderLayout.WEST);
    countriesConfirmedRow.add(countriesConfirmedValueLabel, BorderLayout.CENTER);
    rowsPanel.add(prefixesWorkedRow, null);
    prefixesWorkedRow.add(prefixesWorkedLabel, BorderLayout.WEST);
    prefixesWorkedRow.add(prefixesWorkedValueLabel, BorderLayout.CENTER);

    // Must run after the value labels are placed, because the four value labels
    // get their numbers only here.
    updateCounts();
  }

  /**
   * Needs MainLogFrame.stModel and MainLogFrame.logModel to be set. The entry count is the log
   * table's row count at this moment.
   */
  private void updateCounts()
  {
    // Each count is boxed only to call toString; Integer.toString on the int would give the same
    // text.
    Integer inew = new Integer(MainLogFrame.stModel.entryCount());

    countriesWorkedValueLabel.setText(inew.toString());

    inew = new Integer(MainLogFrame.stModel.countWorked());

    countriesConfirmedValueLabel.setText(inew.toString());

    inew = new Integer(MainLogFrame.logModel.getRowCount());

    entriesValueLabel.setText(inew.toString());

    inew = new Integer(MainLogFrame.stModel.countWorkedPrefixes());

    prefixesWorkedValueLabel.setText(inew.toString());

  }

  /**
   * Disposes the dialog. The values are read again only when a new dialog is built.
   */
  final void onOk(ActionEvent actionEvent)
  {
    dispose();
  }
}
