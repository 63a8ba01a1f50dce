package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Manages the edit of the band table.
 */
public class BandTableDialog extends JDialog
{
  // for internationalization
   static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

  /**
   * Holds the edit dialog most recently opened, so the OK callbacks can read the fields of the
   * dialog that fired them.
   */
  private BandEditDialog bandDialog = null;
  JPanel mainPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JPanel centerPanel = new JPanel();
  BorderLayout mainLayout = new BorderLayout();
  JPanel westPanel = new JPanel();
  JPanel northPanel = new JPanel();
  JScrollPane tableScroll = new JScrollPane();
  JPanel tablePanel = new JPanel();
  BorderLayout tableLayout = new BorderLayout();
  JLabel titleLabel = new JLabel();
  FlowLayout northLayout = new FlowLayout();
  JButton cancelButton = new JButton();
  JButton addButton = new JButton();
  JButton deleteButton = new JButton();
  JButton verifyButton = new JButton();
  
  /**
   * The table displays the sorter, not the model. A row index taken from bandTable is a view index
   * and must go through sorter.modelIndex before it is used on bandTableModel.
   */
  BandTableModel bandTableModel = new BandTableModel();
  TableSorter sorter = new TableSorter(bandTableModel);

  JTable bandTable = new JTable(sorter);
  JPanel eastPanel = new JPanel();
  BorderLayout centerLayout = new BorderLayout();
  JButton editButton = new JButton();
  FlowLayout eastLayout = new FlowLayout();
  FlowLayout buttonLayout = new FlowLayout();

  /**
   * Lays out the components and packs the dialog.
   */
  public BandTableDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    // Layout reads fonts from MainLogFrame.mainLogFrame, so that frame must exist first. Any
    // exception is only printed, and the dialog is then left unpacked.
    try
    {
      // lay out the components
      layoutComponents();
      //  Pack() causes layout and relative components placement
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public BandTableDialog()
  {
    this(null, "", false);
  }

  /**
   * initialize the components of the dialog.
   */
  private void layoutComponents()
  {
    mainPanel.setLayout(mainLayout);
    okButton.setPreferredSize(new Dimension(85, 27));
    okButton.setText(bundle.getString("okButton_T"));
    okButton.addActionListener(new BandTableSaveListener(this));
    centerPanel.setLayout(centerLayout);
    mainPanel.setMinimumSize(new Dimension(275, 175));
    mainPanel.setPreferredSize(new Dimension(350, 520));
    tableScroll.setPreferredSize(new Dimension(250, 300));
    tablePanel.setLayout(tableLayout);
    titleLabel.setFont(
       MainLogFrame.mainLogFrame.titleFont);
    titleLabel.setText(bundle.getString("band_all_table"));
    northPanel.setLayout(northLayout);
    // The title sits at the left edge.
    northLayout.setAlignment(FlowLayout.LEFT);
    northLayout.setHgap(20);
    northLayout.setVgap(15);
    buttonPanel.setPreferredSize(new Dimension(61, 45));
    buttonPanel.setLayout(buttonLayout);
    cancelButton.setPreferredSize(new Dimension(85, 27));
    cancelButton.setActionCommand(bundle.getString("cancelButton_T"));
    cancelButton.setText(bundle.getString("cancelButton_T"));
    cancelButton.addActionListener(new BandTableActionForwarder(this));

    // internationalize the Add button in the Band Table Dialog
    addButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
    addButton.setPreferredSize(new Dimension(70, 27));
    addButton.setToolTipText(bundle.getString("addButton_TT"));
    addButton.setActionCommand(bundle.getString("addButton_ActionCommand"));
    addButton.setText(bundle.getString("addButton_T"));
    addButton.addActionListener(new BandTableAddForwarder(this));

    // internationalize the Delete button in the Band Table Dialog
    deleteButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
    deleteButton.setPreferredSize(new Dimension(70, 27));
    deleteButton.setToolTipText(bundle.getString("DeleteButton_TT"));
    deleteButton.setActionCommand("");
    deleteButton.setText(bundle.getString("Delete_T"));
    deleteButton.addActionListener(new DeleteButtonForwarder(this));

    verifyButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
    verifyButton.setPreferredSize(new Dimension(75, 27));
    verifyButton.setText(bundle.getString("menuToolsVerify_T"));
    verifyButton.addActionListener(new VerifyButtonListener(this));
    // Verify is disabled, so its handler cannot be reached from this button.
    verifyButton.setEnabled(false);
    northPanel.setPreferredSize(new Dimension(248, 45));
    centerPanel.setPreferredSize(new Dimension(330, 570));
    editButton.addActionListener(new EditButtonListener(this));
    editButton.setText(bundle.getString("editCheckBoxMenuItem_T"));
    // internationalize the Edit button in the Band Table Dialog
    editButton.setToolTipText(bundle.getString("editButton_TT"));
    editButton.setFont(MainLogFrame.mainLogFrame.buttonFont);
    editButton.setPreferredSize(new Dimension(75, 27));
    eastPanel.setLayout(eastLayout);
    eastLayout.setHgap(10);
    eastLayout.setVgap(40);
    eastPanel.setPreferredSize(new Dimension(90, 140));
    buttonLayout.setVgap(10);
    this.getContentPane().add(mainPanel);
    mainPanel.add(centerPanel, BorderLayout.CENTER);
    centerPanel.add(tablePanel, BorderLayout.CENTER);
    tablePanel.add(tableScroll, BorderLayout.CENTER);
    eastPanel.add(addButton, null);
    eastPanel.add(editButton, null);
    eastPanel.add(deleteButton, null);
    eastPanel.add(verifyButton, null);
    tableScroll.getViewport().add(bandTable, null);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    mainPanel.add(westPanel, BorderLayout.WEST);
    mainPanel.add(northPanel, BorderLayout.NORTH);
    northPanel.add(titleLabel, null);
    centerPanel.add(eastPanel, BorderLayout.EAST);

    sizeColumns();
  }

  /**
  *  sets the column widths from the table model
  */
  private void sizeColumns()
  {
    // install the sort listener on the table header
    sorter.addMouseListenerToHeaderInTable(bandTable);
    // take the pointer to the Columns model
    TableColumnModel colmod = bandTable.getTableHeader().getColumnModel();
    // The count comes from the model. The header's column model must hold at least as many
    // columns, or getColumn throws.
    int columnCount = bandTableModel.getColumnCount();
    // for all the columns
    for (int i = 0; i < columnCount; i++)
    {
      // take the pointer to the i-th column
      TableColumn column = colmod.getColumn(i);
      // take the dimension of the column
      int width = bandTableModel.getColumnWidth(i);
      // set the preferred width
      column.setPreferredWidth(width);
      column.setWidth(width);
    }
  }

  /**
   * sorts the table by the first column, writes its rows
   * to the conf/bands.1 file and closes the dialog.
   */
  private void onSave(ActionEvent evt)
  {
    // Rows are then read in view order, so the file is written sorted by column 0.
    sorter.sortByColumn(0);
    int iRows = bandTable.getRowCount();
    try
    {
      // The path is relative, so it resolves against the working directory. The file is
      // overwritten on every save.
      FileOutputStream fv = new FileOutputStream("conf/bands.1");
      DataOutput ds = new DataOutputStream(fv);
      for (int j = 0; j < iRows; j++)
      {
        // One line per row: four fields joined by ';' and ended by CR LF. For example, cells 7000,
        // 7100, 40 and CW give "7000;7100;40;CW\r\n". Fields are not escaped, and writeBytes keeps
        // only the low byte of each char.
        ds.writeBytes(bandTable.getValueAt(j, 0).toString() + ";"
           + bandTable.getValueAt(j, 1).toString() + ";"
           + bandTable.getValueAt(j, 2).toString() + ";"
           + bandTable.getValueAt(j, 3).toString() + "\r\n");
      }
      fv.close();
    }
    catch (Exception e)
    {
      // A failed write is printed and shown; the dialog stays open so the edits are kept.
      e.printStackTrace();
      JOptionPane.showMessageDialog(this
         , e.toString()
         , bundle.getString("jLog_Warning")
         , JOptionPane.ERROR_MESSAGE);
      return;
    }
    this.dispose();
  }

  /**
   * handles the cancel button and closes the dialog.
   */
  private void onClear(ActionEvent event)
  {
    // Cancel empties the model and writes nothing, so the file keeps its last saved contents.
    bandTableModel.clearRows();
    this.dispose();
  }

  /**
   * shows a modal 'not yet implemented' warning.
   */
  private final void showNotYetImplemented()
  {
    JOptionPane.showMessageDialog(null
       , bundle.getString("Not_yet_implemented")
       , bundle.getString("jLog_Warning")
       , JOptionPane.WARNING_MESSAGE);
  }

  /**
  *  Add button presser and forwarder implementation
   *@param event
   */
  public final void addButton_actionPerformed(ActionEvent event)
  {
    bandDialog = new BandEditDialog(null
       , bundle.getString("jLog_Add_Band_entry"), true);
    // use dialog.getPreferredSize() to find you dialog preferred size
    // if this dialog has a pack() then the size is set
    // by the layout manager.
    Dimension dlgSize = bandDialog.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    // Centers the child over this dialog. A 350x520 dialog at (100,50) and a 200x100 child give
    // (175,260). A child larger than this dialog is placed above or left of it.
    bandDialog.setLocation(
       (frmSize.width - dlgSize.width) / 2 + loc.x
       , (frmSize.height - dlgSize.height) / 2 + loc.y);
    // The listener must be attached before show(), which blocks until a modal dialog closes.
    bandDialog.okButton.addActionListener(new BandAddDialogOkListener(this));
    bandDialog.show();

  }

  /**
  *  OK Button presser and forwarder implementation
   *@param e
   */
  public final void bandAddDlg_okActionPerformed(ActionEvent e)
  {
    // The row count is one past the last row, so writing there relies on the model adding a new
    // row.
    int rowCount = bandTableModel.getRowCount();
    bandTableModel.setValueAt(bandDialog.lowFrequencyField.getText(), rowCount, 0);
    bandTableModel.setValueAt(bandDialog.highFrequencyField.getText(), rowCount, 1);
    // A combo with no selection gives null here, and toString then throws.
    String value = bandDialog.bandCombo.getSelectedItem().toString();
    bandTableModel.setValueAt(value, rowCount, 2);
    value = bandDialog.modeCombo.getSelectedItem().toString();
    bandTableModel.setValueAt(value, rowCount, 3);
    bandDialog.dispose();
  }

  /**
   * callback for band edit button
  */
  public final void editButton_actionPerformed(ActionEvent event)
  {
    bandDialog = new BandEditDialog(null
       , bundle.getString("jLog_Edit_Band_entry"), true);
    Dimension dlgSize = bandDialog.getPreferredSize();
    Dimension frmSize = this.getSize();
    Point loc = this.getLocation();
    bandDialog.setLocation(
       (frmSize.width - dlgSize.width) / 2 + loc.x
       , (frmSize.height - dlgSize.height) / 2 + loc.y);
    bandDialog.okButton.addActionListener(new BandEditDialogOkListener(this));
    // With no selection the row is -1, and the dialog is built but never shown.
    int row = bandTable.getSelectedRow();
    if (row >= 0)
    {
      row = sorter.modelIndex(row);
      // reads the low frequency edited in the table
      String value = bandTableModel.getValueAt(row, 0).toString();
      bandDialog.lowFrequencyField.setText(value);
      // reads the higher frequency edited in the table
      value = bandTableModel.getValueAt(row, 1).toString();
      bandDialog.highFrequencyField.setText(value);
      // reads the name of the band edited in the table
      value = bandTableModel.getValueAt(row, 2).toString();
      // Strips a trailing ".0", so a value stored as "40.0" matches the combo entry "40". A value
      // shorter than two chars gives a negative offset, and regionMatches then returns false.
      if (value.regionMatches(value.length() - 2, ".0", 0, 2))
      {
        value = value.substring(0, value.length() - 2);
      }
      bandDialog.bandCombo.setSelectedItem(value);
      // reads the name of the mode edited in the table
      value = bandTableModel.getValueAt(row, 3).toString();
      bandDialog.modeCombo.setSelectedItem(value);
      bandDialog.show();
    }
  }

  /**
   * OK Button presser and forwarder implementation.
   */
  public final void bandEditDlg_okActionPerformed(ActionEvent e)
  {
    // reads the low frequency edited in the table
    int row = bandTable.getSelectedRow();
    // The edit dialog is modal, so this is still the selection read when it opened; it is mapped
    // to its model row.
    row = sorter.modelIndex(row);
    bandTableModel.setValueAt(bandDialog.lowFrequencyField.getText(), row, 0);
    // reads the higher frequency edited in the table
    bandTableModel.setValueAt(bandDialog.highFrequencyField.getText(), row, 1);
    // reads the name of the band edited in the table
    String value = bandDialog.bandCombo.getSelectedItem().toString();
    bandTableModel.setValueAt(value, row, 2);
    // reads the name of the mode edited in the table
    value = bandDialog.modeCombo.getSelectedItem().toString();
    bandTableModel.setValueAt(value, row, 3);
    bandDialog.dispose();
  }

  /**
   * Delete button handler implementation.
   */
  public final void deleteButton_actionPerformed(ActionEvent event)
  {
    int row = bandTable.getSelectedRow();
    if (row < 0)
    {
      return;
    }
    int modelRow = sorter.modelIndex(row);
    bandTableModel.removeRow(modelRow);
    // If the last view row was deleted, the row above is selected. With 5 rows, deleting row 4
    // leaves 4 rows, so row 4 becomes 3. An emptied table gives -1, and nothing is selected.
    if (row == bandTable.getRowCount())
    {
      row--;
    }
    if (row >= 0)
    {
      bandTable.setRowSelectionInterval(row, row);
    }
  }

  /**
   * Verify button handler implementation.
   */
  public final void verifyButton_actionPerformed(ActionEvent e)
  {
    showNotYetImplemented();
  }

  /**
   * Static forwarders let the listener classes in this package reach the private handlers.
   */
  static final void forwardSave(BandTableDialog dialog, ActionEvent event)
  {
    dialog.onSave(event);
  }

  static final void forwardClear(BandTableDialog dialog, ActionEvent event)
  {
    dialog.onClear(event);
  }

}
