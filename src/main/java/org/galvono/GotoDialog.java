/*
 * Moves the main log table's selection to an entry picked by date or by line number. The
 * constructor builds the widgets in jbInit, where two grouped radio buttons choose how the text
 * field is read. confirm looks the row up through the static MainLogFrame state, selects and
 * scrolls to it, then refreshes the matching entries for the new lead selection. Construction
 * needs MainLogFrame.mainLogFrame to exist already, because jbInit reads its label font.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class GotoDialog extends JDialog
{
  static ResourceBundle resourceBundle = ResourceBundle.getBundle("org.galvono.Res");
  JPanel mainPanel = new JPanel();
  BorderLayout mainLayout = new BorderLayout();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JPanel centerPanel = new JPanel();
  ButtonGroup group = new ButtonGroup();
  JPanel linePanel = new JPanel();
  JTextField lineTextField = new JTextField();
  JLabel iLabel = new JLabel();
  JLabel jLabel = new JLabel();
  JPanel radioPanel = new JPanel();
  JRadioButton dateRadio = new JRadioButton();
  JRadioButton lineRadio = new JRadioButton();

  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

  /**
   * Any exception while building the layout is printed and swallowed, so the dialog can still be
   * shown partly built.
   */
  public GotoDialog(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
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
   * Delegates with no owner frame, an empty title and a non-modal dialog.
   */
  public GotoDialog()
  {
    this(null, "", false);
  }


  private void jbInit()
  {
    mainPanel.setLayout(mainLayout);
    okButton.setNextFocusableComponent(cancelButton);
    okButton.setPreferredSize(new Dimension(73, 27));
    okButton.setText(resourceBundle.getString("okButton_T")); //$NON-NLS-1$
    okButton.addActionListener(new GotoActionListener(this));
    cancelButton.setText(resourceBundle.getString("cancelButton_T")); //$NON-NLS-1$
    cancelButton.addActionListener(new GotoEventListener(this));
    centerPanel.setLayout(verticalFlowLayout1);
    mainPanel.setPreferredSize(new Dimension(250, 185));
    mainPanel.setRequestFocusEnabled(false);
    buttonPanel.setRequestFocusEnabled(false);
    centerPanel.setRequestFocusEnabled(false);
    iLabel.setPreferredSize(new Dimension(60, 15));
    iLabel.setRequestFocusEnabled(false);
    iLabel.setText(resourceBundle.getString("dateLab_T")); //$NON-NLS-1$
    // A null static main frame makes this line throw, and the constructor's catch only prints that
    // exception.
    jLabel.setFont(MainLogFrame.mainLogFrame.labelFont);
    jLabel.setPreferredSize(new Dimension(230, 40));
    jLabel.setRequestFocusEnabled(false);
    jLabel.setText(resourceBundle.getString("gotoLab_T")); //$NON-NLS-1$
    lineTextField.setPreferredSize(new Dimension(100, 21));
    radioPanel.setPreferredSize(new Dimension(230, 30));
    linePanel.setPreferredSize(new Dimension(230, 31));
    dateRadio.setPreferredSize(new Dimension(80, 23));
    // Date mode is the default, and configureRadioGroup later puts both buttons in one ButtonGroup
    // so only one stays selected.
    dateRadio.setSelected(true);
    dateRadio.setText(resourceBundle.getString("dateRadioButton_T")); //$NON-NLS-1$
    lineRadio.setPreferredSize(new Dimension(80, 23));
    lineRadio.setText(resourceBundle.getString("lineRadioButton_T")); //$NON-NLS-1$
    verticalFlowLayout1.setVgap(7);
    getContentPane().add(mainPanel);
    mainPanel.add(centerPanel, BorderLayout.CENTER);
    centerPanel.add(jLabel, null);
    centerPanel.add(linePanel, null);
    linePanel.add(iLabel, null);
    linePanel.add(lineTextField, null);
    centerPanel.add(radioPanel, null);
    radioPanel.add(dateRadio, null);
    radioPanel.add(lineRadio, null);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    lineTextField.requestFocus();
    configureRadioGroup();
  }

  private void configureRadioGroup()
  {
    lineTextField.requestFocus();
    group.add(dateRadio);
    group.add(lineRadio);
  }

  /**
   * The event argument is never read, which is why confirmDefault can pass null.
   */
  void confirm(ActionEvent e)
  {
    if (dateRadio.isSelected())
    {
      String p =
        BackupTableModel.parseDate(lineTextField.getText());
      // Only a parsed date of exactly ten characters is used; any other length skips the jump, and
      // the dialog still closes below.
      if (p.length() == 10)
      {
        int i = MainLogFrame.logModel.getDateIndex(p);
        // getDateIndex gives a model row, so it is mapped through logSorter.viewIndex before
        // selecting, and the lead selection is mapped back with modelIndex for
        // findMatchingEntries.
        MainLogFrame.mainLogFrame.selectAndScrollToRow(MainLogFrame.mainLogFrame.logSorter.viewIndex(i));
        MainLogFrame.mainLogFrame.findMatchingEntries(MainLogFrame.mainLogFrame.logSorter.modelIndex(
          MainLogFrame.logTable.getSelectionModel().getLeadSelectionIndex()), "", "", "", "", "", "", "", "", "");
      }
    }
    else
    {
      int nf;
      try
      {
        // Non-numeric text throws here, and the catch below shows the illegal-line-number message
        // instead of moving the selection.
        nf = new Integer(lineTextField.getText()).intValue();
        // Unlike the date path, the typed number is passed to selectAndScrollToRow as it is,
        // without any conversion through the sorter.
        MainLogFrame.mainLogFrame.selectAndScrollToRow(nf);
        MainLogFrame.mainLogFrame.findMatchingEntries(MainLogFrame.mainLogFrame.logSorter.modelIndex(
          MainLogFrame.logTable.getSelectionModel().getLeadSelectionIndex()), "", "", "", "", "", "", "", "", "");
      }
      catch(Exception ex)
      {
        JOptionPane.showMessageDialog(this, resourceBundle.getString("Illegal_line_number"),
                                      resourceBundle.getString("Error"),
                                      JOptionPane.ERROR_MESSAGE);
      }
    }

    // This runs after either branch, including after the error message, so the dialog closes
    // whether or not a row was found.
    this.dispose();
  }

  void cancel(ActionEvent e)
  {
    this.dispose();
  }

  private final void confirmDefault(ActionEvent e)
  {
    this.confirm(null);
  }
}
