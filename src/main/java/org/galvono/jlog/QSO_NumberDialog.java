/*
 * Lets the user set the next QSO number kept in mainTableModel.qsoNumber, or re-number the log's
 * QSO number field for every row or only the selected rows. The constructor builds the layout in
 * jbInit, which ends by calling myInit to fill the text field from the model and group the radio
 * buttons. OK stores the typed number and closes the dialog. Re-number writes sequential formatted
 * numbers into additional field 40 through the main frame's row sorter, then offers to save, close
 * and reopen the file. Both actions show an error dialog for text that Integer.valueOf cannot
 * parse.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

import org.galvono.spots.SpotLogTableModel;

public class QSO_NumberDialog extends JDialog
	{
	private static final long serialVersionUID = 1L;
	static final String titleString = "jLog QSO Number";
	/**
	 * Model whose qsoNumber is read by myInit and written by OK and Re-number; it is required to
	 * be non-null.
	 */
	private final LogTableModel mainTableModel;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	SpotLogTableModel spotLogTableModel = new SpotLogTableModel();
	JButton renumberButton = new JButton();
	FlowLayout flowLayout2 = new FlowLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JButton okButton = new JButton();
	org.galvono.common.VerticalFlowLayout verticalFlowLayout1 = new org.galvono.common.VerticalFlowLayout();
	JPanel jPanel7 = new JPanel();
	JLabel nextNumberLabel = new JLabel();
	JTextField numberTextField = new JTextField();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton cancelButton = new JButton();
	JButton resetButton = new JButton();
	JPanel jPanel9 = new JPanel();
	JRadioButton allRadioButton = new JRadioButton();
	JRadioButton selectionRadioButton = new JRadioButton();
	FlowLayout flowLayout4 = new FlowLayout();
	/**
	 * Makes All and Selection mutually exclusive; myInit adds both buttons to it.
	 */
	ButtonGroup buttonGroup1 = new ButtonGroup();

public QSO_NumberDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel)
	{
	super(frame, title, modal);
	// The null check runs before jbInit because myInit, called at the end of jbInit, reads this
	// model.
	this.mainTableModel = Objects.requireNonNull(mainTableModel,"mainTableModel");
	// A layout failure is only printed and pack is skipped, so the dialog may be left partly
	// built.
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
private void jbInit() throws Exception
	{
	panel1.setLayout(borderLayout1);
	panel1.setPreferredSize(new Dimension(510, 150));
	renumberButton.setPreferredSize(new Dimension(115, 30));
	renumberButton.setToolTipText("");
	renumberButton.setText("Re-number");
	renumberButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e)
			{
			renumberButton_actionPerformed(e);
			}
		});
	jPanel2.setLayout(flowLayout3);
	jPanel2.setPreferredSize(new Dimension(145, 35));
	jPanel4.setPreferredSize(new Dimension(100, 40));
	jPanel4.setLayout(flowLayout2);
	flowLayout2.setVgap(5);
	okButton.setPreferredSize(new Dimension(95, 25));
	okButton.setText("OK");
	okButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e)
			{
			okButton_actionPerformed(e);
			}
		});
	jPanel5.setLayout(verticalFlowLayout1);
	nextNumberLabel.setPreferredSize(new Dimension(135, 15));
	nextNumberLabel.setText("Next QSO Number");
	numberTextField.setPreferredSize(new Dimension(70, 27));
	jPanel7.setLayout(flowLayout1);
	flowLayout1.setAlignment(FlowLayout.LEFT);
	flowLayout1.setHgap(20);
	flowLayout3.setVgap(30);
	cancelButton.setPreferredSize(new Dimension(95, 25));
	cancelButton.setToolTipText("");
	cancelButton.setText("Cancel");
	cancelButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e)
			{
			cancelButton_actionPerformed(e);
			}
		});
	resetButton.setFont(Util.smallerFont);
	resetButton.setPreferredSize(new Dimension(73, 25));
	resetButton.setText("Reset");
	resetButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e)
			{
			resetButton_actionPerformed(e);
			}
		});
	jPanel7.setPreferredSize(new Dimension(318, 35));
	jPanel5.setPreferredSize(new Dimension(308, 110));
	allRadioButton.setPreferredSize(new Dimension(100, 23));
	allRadioButton.setText("All");
	selectionRadioButton.setPreferredSize(new Dimension(100, 23));
	selectionRadioButton.setText("Selection");
	jPanel9.setLayout(flowLayout4);
	flowLayout4.setAlignment(FlowLayout.LEFT);
	flowLayout4.setHgap(20);
	verticalFlowLayout1.setVgap(0);
	jPanel8.setPreferredSize(new Dimension(10, 15));
	panel1.add(jPanel4,  BorderLayout.SOUTH);
	jPanel4.add(okButton);
	jPanel4.add(cancelButton);
	getContentPane().add(panel1);
	panel1.add(jPanel2,  BorderLayout.EAST);
	panel1.add(jPanel5,  BorderLayout.CENTER);
	jPanel5.add(jPanel7);
	jPanel5.add(jPanel9);
	jPanel9.add(allRadioButton);
	jPanel9.add(selectionRadioButton);
	jPanel7.add(nextNumberLabel);
	jPanel7.add(numberTextField);
	jPanel7.add(resetButton, null);
	panel1.add(jPanel3,  BorderLayout.WEST);
	panel1.add(jPanel8, BorderLayout.NORTH);
	jPanel2.add(renumberButton, null);
	// myInit runs last, after every component has been added.
	myInit();
	}

	void myInit()
		{
		// Any exception here is swallowed and the field keeps its initial text.
		try { numberTextField.setText(Integer.valueOf(mainTableModel.qsoNumber).toString());}
		catch(Exception e){}
		// All is the default scope each time the dialog opens.
		allRadioButton.setSelected(true);
		buttonGroup1.add(allRadioButton);
		buttonGroup1.add(selectionRadioButton);
		}

public void okButton_actionPerformed(ActionEvent e)
	{
	String numberString = numberTextField.getText();
	try
		{
		// Text such as "12a" or " 5" throws NumberFormatException, so an error is shown and the
		// dialog stays open.
		int qsoNumber = Integer.valueOf(numberString);
		mainTableModel.qsoNumber = qsoNumber;
		dispose();
		}
	catch(Exception ex)
		{
		JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Illegal number", "jLog Error", JOptionPane.ERROR_MESSAGE);
		}
	}

public void cancelButton_actionPerformed(ActionEvent e)
	{
	dispose();
	}

public void renumberButton_actionPerformed(ActionEvent e)
	{
	// Stays null in All mode; it is only read in the selection branch, which runs only when
	// Selection is chosen.
	int[] selectedEntries = null;
	String numberString = numberTextField.getText();
	try
		{
		int qsoNumber = Integer.valueOf(numberString);
		// The typed number is stored now; after numbering it is replaced by the number that
		// follows the last one written.
		mainTableModel.qsoNumber = qsoNumber;
		// Remembers the user's date format so that All mode can restore it after switching to
		// format 0.
		int tempDateFormat = Util.getDateFormat();
		if(selectionRadioButton.isSelected())
			{
			selectedEntries=MainLogFrame.mainTable.getSelectedRows();
			// With zero or one row selected, answering No returns with nothing numbered, though
			// qsoNumber has already been stored.
			if(selectedEntries.length <= 1)
				{
				int result =
				JOptionPane.showConfirmDialog(this, "A single row (or none) is selected. Do you want to continue?", titleString,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
				if(result != JOptionPane.YES_OPTION) return;
				}
			}
		else
			{
			// All mode switches to date format 0 and converts the log's dates before sorting on
			// column 0; the earlier format is restored after numbering.
			if(Util.getDateFormat() != 0)
				{
				Util.setDateFormat(0);
				mainTableModel.convertLogDates();
				}
			// Up to two sort keys are allowed, but only one is set: column 0, ascending.
			MainLogFrame.mainLogFrame.mainTableSorter.setMaxSortKeys(2);
			ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<>();
			sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
			MainLogFrame.mainLogFrame.mainTableSorter.setSortKeys(sortKeys);	       // re-sort by date/time
			}

		NumberFormat nf = NumberFormat.getNumberInstance();
		// The cast requires the default locale's number instance to be a DecimalFormat; the
		// model's current pattern then shapes every written number.
		DecimalFormat df = (DecimalFormat) nf;
		df.applyPattern(mainTableModel.getCurrentPattern());

		if(allRadioButton.isSelected()) 					   // All rows
			{
			// Rows are walked in view order and mapped to model rows, so numbers follow the date
			// sort. With 5 typed, view row 0 gets 5 and view row 1 gets 6.
			int entries = mainTableModel.getRowCount();
			for(int i = 0; i < entries; i++)
				{
				int modelRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(i);
				// The post-increment makes the first row get the typed value itself.
				mainTableModel.setAdditional(df.format(qsoNumber++), modelRow, 40);
				};
			// Clearing the sort keys drops the temporary date sort before the model is sorted by
			// its own QSO numbers.
			MainLogFrame.mainLogFrame.mainTableSorter.setSortKeys(null);
			if(tempDateFormat != 0)
				{
				Util.setDateFormat(tempDateFormat);
				mainTableModel.convertLogDates();
				}
			try
				{
				// A failure here is only printed; the numbers already written stay in place.
				mainTableModel.sortByQSO_Number(); 		   // sort by QSO number
				}
			catch(Exception e1)
				{
				e1.printStackTrace();
				};
			}
		else 							   // only selected rows
			{
			// Selected rows are numbered in the order getSelectedRows returns them. With 50 typed
			// and view rows 3, 7 and 9 selected, they get 50, 51 and 52, and the next number
			// becomes 53.
			for(int i = 0; i < selectedEntries.length; i++)
				{
				int modelRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selectedEntries[i]);
				mainTableModel.setAdditional (df.format(qsoNumber++), modelRow, 40);
				}
			}
		mainTableModel.qsoNumber = qsoNumber;
		mainTableModel.updateUserDefined();
		numberTextField.setText(Integer.valueOf(qsoNumber).toString());
		int result =
				JOptionPane.showConfirmDialog(this, "File re-numbered and should be saved to preserve current sorting!!!.\n" +
						"Save the current file and close it?", titleString,
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
		// No only closes the dialog; the re-numbered data stays in memory unsaved.
		if(result != JOptionPane.YES_OPTION)
			{
			dispose();
			return;
				}
			// The path is saved before the file is closed and is then put back into inputFile, so
			// performOpen reloads the same file.
			String recentFile = MainLogFrame.mainLogFrame.inputFile;
			MainLogFrame.mainLogFrame.saveFileFromView(recentFile);
			MainLogFrame.mainLogFrame.menuFileClose_actionPerformed(null);
			MainLogFrame.mainLogFrame.inputFile = recentFile;
			MainLogFrame.mainLogFrame.performOpen();
		dispose();
		}
		catch(Exception ex)
		{
		// Any exception in the whole sequence, not only a parse failure, is reported as "Illegal
		// number".
		JOptionPane.showMessageDialog(this, "Illegal number", "jLog Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	void resetButton_actionPerformed(ActionEvent e) {

		// Only the field changes; nothing is stored until OK or Re-number is pressed.
		numberTextField.setText("1");
	}
}
