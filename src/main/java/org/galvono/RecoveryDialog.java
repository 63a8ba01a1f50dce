package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 *RecoveryDialog provides a dialog to recover a failed session using the
 *data in the BACKUP.txt file. It allows the backed up entries to be
 *imported back into JLog. 
**/
public class RecoveryDialog extends JDialog
{
   static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");

   /**
    * The row limit for loading the backup file.
    */
   private final int maxRows = 500;	//row capacity passed to backupModel.init
   private String useOfMergeText = resources.getString("Use_of_Merge_is");

   JPanel mainPanel = new JPanel();
   BorderLayout mainLayout = new BorderLayout();
   JPanel headerPanel = new JPanel();
   JPanel westPanel = new JPanel();
   JPanel eastPanel = new JPanel();
   JPanel buttonPanel = new JPanel();
   JScrollPane tableScroll = new JScrollPane();
   JButton discardButton = new JButton();
   BackupTableModel backupModel = new BackupTableModel();
   JTable backupTable = new JTable(backupModel);
   JLabel headingLabel = new JLabel();
   JButton appendButton = new JButton();
   TitledBorder titledBorder;
   JButton mergeButton = new JButton();
   JButton helpButton = new JButton();

   /**
    * Building the dialog loads save/BACKUP.txt into the table straight away. Layout errors are
    * printed, and the dialog is still created.
    */
   public RecoveryDialog (Frame owner, String title, boolean modal)
   {
   	super (owner, title, modal);
   	try
   	{
   		layoutComponents();
   		pack();
   	}
   	catch(Exception ex)
   	{
   		ex.printStackTrace();
   	}
   }
/**
 * no argument constructor
 */
   public RecoveryDialog ()
   {
   	this(null, "", false);
   }
   /**
    * layoutComponents lays out the components on the RecoveryDialog
    * @return void
    */
   private void layoutComponents()
   {
   	titledBorder = new TitledBorder("");
   	mainPanel.setLayout(mainLayout);
   	mainPanel.setRequestFocusEnabled(false);
   	mainPanel.setPreferredSize(new Dimension(850, 300));
   	mainPanel.setAutoscrolls(true);
   	mainPanel.setMinimumSize(new Dimension(565, 600));
   	headerPanel.setPreferredSize(new Dimension(10, 35));
    // Always showing the scrollbar keeps the table width the same whether or not the rows
    // overflow.
    tableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    discardButton.setText(resources.getString("discardButton_T"));
    discardButton.setMargin(new Insets(0, 0, 0, 0));
    discardButton.setPreferredSize(new Dimension(82, 25));
    discardButton.setToolTipText(resources.getString("discardButton_TT"));
    discardButton.addActionListener(new org.galvono.RecoveryActionForwarder(this));
    backupTable.setPreferredSize(new Dimension(550, 270));
    backupTable.setGridColor(Color.lightGray);
    backupTable.setRowSelectionAllowed(false);
    backupTable.setBorder(BorderFactory.createEtchedBorder());
    backupTable.setMinimumSize(new Dimension(80, 100));
    headingLabel.setText(resources.getString("headingLab_T")); 
    headingLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    headingLabel.setPreferredSize(new Dimension(800, 27));
    headingLabel.setHorizontalAlignment(SwingConstants.CENTER);
    headingLabel.setFont(new java.awt.Font("Dialog", 1, 16));
    appendButton.setText(resources.getString("Append"));
    appendButton.setMargin(new Insets(0, 0, 0, 0));
    appendButton.setPreferredSize(new Dimension(82, 25));
    appendButton.setToolTipText(resources.getString("appendButton_TT"));
    appendButton.addActionListener(new org.galvono.RecoveryActionListener(this));
    mergeButton.setPreferredSize(new Dimension(82, 25));
    mergeButton.setText(resources.getString("mergeButton_T"));
    mergeButton.addActionListener(new org.galvono.RecoveryDialogRelay(this));
    helpButton.setPreferredSize(new Dimension(82, 25));
    helpButton.setText(resources.getString("menuHelp_T"));
    helpButton.addActionListener(new org.galvono.ExportDialogListener(this));
   	this.getContentPane().add(mainPanel);
   	mainPanel.add(headerPanel, BorderLayout.NORTH);
   	headerPanel.add(headingLabel, null);
   	
   	mainPanel.add(westPanel, BorderLayout.WEST);
   	mainPanel.add(eastPanel, BorderLayout.EAST);
   	
   	buttonPanel.add(discardButton, null);
   	buttonPanel.add(appendButton, null);
  	buttonPanel.add(mergeButton, null);
  	buttonPanel.add(helpButton, null);
   	
   	mainPanel.add(tableScroll, BorderLayout.CENTER);
   	tableScroll.getViewport().add(backupTable, null);
   	
   	this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
   	
   	// The backup table must be filled after it is placed in the scroll pane, because its size is
   	// set from the loaded row count.
   	loadBackupTable();
   }
   /**
    * loadBackupTable loads the backupDataModel and the table
    * with the data
    * @return void
    */
   private void loadBackupTable()
   {
   		// The widths read below come from the loaded model, so init must come first.
   		backupModel.init(maxRows, "save/BACKUP.txt");
   		int columns = backupModel.getColumnCount();
   		for (int column = 0; column < columns; column++)
   		{
   			TableColumn col = backupTable.getTableHeader().getColumnModel().getColumn(column);
			col.setPreferredWidth(backupModel.getColumnWidth(column));
			// A zero minimum lets the user shrink any column fully.
			col.setMinWidth(0);
   		}
   		int rows = backupModel.getRowCount();
		// The table is sized to fit every row so the scroll pane can scroll all of them. For
		// example, a row height of 16, a margin of 1 counted twice and 10 rows give (16 + 2) * 10
		// = 180.
		int height = (backupTable.getRowHeight() + (MainLogFrame.countMargins * backupTable.getRowMargin())) * rows;
		Dimension dimension = backupTable.getSize();
		dimension.setSize(dimension.width, height);
		backupTable.setSize(dimension);
		backupTable.setPreferredSize(dimension);
		backupTable.repaint();
   }
   /**
    * recoverBackup is called from the discard button and after a merge;
    * on confirmation it writes the backed up data to a file in the user
    * specified directory, then empties the backup file
    * @param event ActionEvent
    * @return void
    */
   private void recoverBackup(ActionEvent event)
   {
   		// On any answer but Yes no copy is written, yet the backup file
   		// is still emptied below.
   		if (JOptionPane.showConfirmDialog(null, resources.getString("Backup_rec_"),
   			resources.getString("Backup"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
   			== JOptionPane.YES_OPTION)
		{
			String directoryName = MainLogFrame.profile.getBackupPath();
			// A directory name of one character or less falls back to the working directory.
			if (directoryName.length() <= 1)
				directoryName = System.getProperty("user.dir");
			if (directoryName.length() > 1)
			{
				try
			   	{
			   		// createTempFile picks a unique name, so earlier recovered files are never
			   		// overwritten. A null suffix gives ".tmp".
			   		File outFile = File.createTempFile("recovered_entries-", null, new File(directoryName));
			   		MainLogFrame.mainLogFrame.setCursor(Cursor.WAIT_CURSOR);
			   		if (!backupModel.saveFile(outFile.getAbsolutePath(), true))
			   			throw new IOException("File save failed: " + outFile.getAbsolutePath());
					JOptionPane.showMessageDialog(null, "Saved entries to: " + outFile.getAbsolutePath(), 
					resources.getString("Backup"), JOptionPane.INFORMATION_MESSAGE);
			    }
				catch (IOException ex)
				{
					MainLogFrame.mainLogFrame.setCursor(Cursor.DEFAULT_CURSOR);
					JOptionPane.showMessageDialog(null, ex.getMessage(),
					resources.getString("Backup"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Resets the wait cursor after the copy has been saved.
				MainLogFrame.mainLogFrame.setCursor(Cursor.DEFAULT_CURSOR);
			}
		}
		dispose();
		// Opening without append cuts BACKUP.txt to zero length. This runs whether or not the copy
		// was confirmed, but not when saving the copy failed.
		try{new FileOutputStream("save/BACKUP.txt", false).close();}catch(Exception ex){}
   }
   /**
    * resizeMainTable resizes the main table to accomodate the new entries
    * @return void
    */
   private final void resizeMainTable()
   {
   	    // The table has to learn about the new rows before the row count below is used to size it.
   	    MainLogFrame.logModel.fireTableDataChanged();
		int rows = MainLogFrame.logModel.getRowCount();
		int height = (MainLogFrame.logTable.getRowHeight() + (MainLogFrame.countMargins * 
			MainLogFrame.logTable.getRowMargin())) * rows;
		
		Dimension dimension = MainLogFrame.logTable.getSize();
		dimension.setSize(dimension.width, height);
		MainLogFrame.logTable.setSize(dimension);
		MainLogFrame.logTable.setPreferredSize(dimension);
		if (JOptionPane.showConfirmDialog(this, resources.getString("Empty_Backup_file_"),
		resources.getString("Recovery"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
		{
			// The event argument is not read, so null is passed.
			recoverBackup(null);
		}
   }
   /**
    * mergeAll appends the recovered data to the end of the mainTable dataModel
    * without regard to the entries precidence
    * @param event ActionEvent
    * @return void
    */
   final void mergeAll(ActionEvent event)
   {
   		// The dialog closes before the copy, so it is not left on screen during the merge.
   		dispose();
		int rows = backupModel.getRowCount();
		int columns = backupModel.getColumnCount();
		// Additional values are copied from slots 0 to 77 of each backup row.
		int additionalColumns = 78;
		// New rows start after the existing last row of the main model.
		int drow = MainLogFrame.logModel.getRowCount();
		for (int row = 0; row < rows; row++)
		{
			MainLogFrame.logModel.addRow();
			for (int col = 0; col < columns; col++)
			{
				MainLogFrame.logModel.setValueAt(backupModel.getValueAt(row, col), drow, col);
			}
			for (int i = 0; i < additionalColumns; i++)
			{
				String value = backupModel.getAdditional(row, i);
				// Null or empty additional values are skipped, and those slots on the new row stay
				// unset.
				if (value != null && value.length() > 0)
					MainLogFrame.logModel.setAdditional(value, drow, i);
			}
			drow++;
		}
		resizeMainTable();
   }
   /**
    * mergeSorted places the backupModel data into the mainModel in the correct order
    * by calling the dataModel getDateIndex(String dateTime). An identical entry
    * in the main model is overwritten. Data model comparisons are made using a String
    * comparison.
    * *********************************************
    * The method used for compairison follows the
    * following sequence of rules:
    * First the data/time element is compared,
    * if the strings are identical the
    * second columns are compared and last,
    * if again the strings are identical the
    * third columns are compared  
    * ***********************************************
    * @param event ActionEvent
    * @return void
    */

   final void mergeSorted(ActionEvent event)
   {
		dispose();
		// Rows are compared as strings on column 0, then column 1, then column 2.
		int edrow = 0; //elememnet position destination in main data model
		int drow = 0; //data model destination row
		int row = 0;	//source row in recovery data model from recovery data model
		int rows = backupModel.getRowCount();
		int columns = backupModel.getColumnCount();
		int additionalColumns = 78;
		drow = MainLogFrame.logModel.getRowCount();
		for (; row < rows; row++)
		{
			// The backup holds the date itself and the log shows it as text in the profile's format,
			// so the backup date is compared in that form. getDateIndex gives the row where the scan
			// for this date starts.
			String backupDate = TextLogTableModel.dateFormat().format(backupModel.getValueAt(row, 0));
			edrow = MainLogFrame.logModel.getDateIndex(backupDate);
			boolean match = false;
			// A break leaves edrow on the row that stopped the scan, because the increment is
			// skipped. Running to the end leaves edrow equal to drow.
			for (; edrow < drow && !match; edrow++) //stop at the insertion point or at an identical entry
			{
				if (backupDate.compareTo(MainLogFrame.logModel.getValueAt(edrow, 0).toString()) == 0)//1st element matches
				{
					if ((backupModel.getValueAt(row, 1).toString()).compareTo(MainLogFrame.logModel.getValueAt(edrow, 1).toString()) 
					== 0)//2nd element matches
					{
						if ((backupModel.getValueAt(row, 2).toString()).compareTo(MainLogFrame.logModel.getValueAt(edrow, 2).toString()) 
						== 0)//3rd element matches
						{
							match = true;
							break;
						}
						else if ((backupModel.getValueAt(row, 2).toString()).compareTo(MainLogFrame.logModel.getValueAt(edrow, 2).toString()) 
						< 0)
							break;
					}
					else if ((backupModel.getValueAt(row, 1).toString()).compareTo(MainLogFrame.logModel.getValueAt(edrow, 1).toString()) 
					< 0)
						break;
				}
				else if (backupDate.compareTo(MainLogFrame.logModel.getValueAt(edrow, 0).toString())
				< 0)
					break;
			}
			// The scan reached the end of the model, so a row is added and the count is refreshed.
			if (edrow == drow)
			{
		  			MainLogFrame.logModel.addRow();//make room in model for new row
		  			drow = MainLogFrame.logModel.getRowCount();
			}
			else if (!match)
			{
		  			// The scan stopped before a later, different entry, so a row is inserted there.
		  			MainLogFrame.logModel.insertRow(edrow);//make room in model for new row
		  			drow = MainLogFrame.logModel.getRowCount();
			}
			// Boolean columns are made editable for the copy, and the earlier setting is put back
			// once the values are written.
			boolean origEditable = MainLogFrame.logModel.setBooleansEditable(true);
			for (int col = 0; col < columns; col++)
			{
					// Writes the backup row over row edrow of the main model.
					MainLogFrame.logModel.setValueAt(backupModel.getValueAt(row, col), edrow, col);
			}
			MainLogFrame.logModel.setBooleansEditable(origEditable);
			for (int i = 0; i < additionalColumns; i++)
			{
					String value = backupModel.getAdditional(row, i);
					if (value != null && value.length() > 0)
						MainLogFrame.logModel.setAdditional(value, edrow, i);
			}
			edrow++;
		}
		resizeMainTable();
    }
   /**
    * showHelp shows the help text in a modal message dialog
    * @param event ActionEvent
    * @return void
    */
   final void showHelp(ActionEvent event)
   {
	   	JOptionPane.showMessageDialog(this, useOfMergeText,
	   	resources.getString("Log_Recovery_Help"), JOptionPane.INFORMATION_MESSAGE);
   }
   
   /**
    * Lets listener classes in the package call the private recoverBackup.
    */
   static final void recoverBackupAction(RecoveryDialog con, ActionEvent e)
   {
	   con.recoverBackup(e);
   }
}
