/*
 * Shows a modal-or-modeless options dialog for checking the log held in a LogTableModel, and on OK
 * runs a Verify pass and displays its findings. The OK handler reads the four check boxes, closes
 * this dialog, passes the flags to Verify.analyze, and hands the result to one VerifyResults
 * window kept in a static field and reused across every dialog instance. That window's size and
 * position come from ScreenManager, or are derived when none is stored. A nested renderer formats
 * the first Date column, and a second button clears a per-row value in the main table model.
 */
package org.galvono.verify;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.ScreenManager;
import org.galvono.jlog.Util;
import org.galvono.log.VerificationResult;

public class VerifyDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	static final int initialSize = 20;

	/**
	 * One results window shared by all instances; created lazily on the first OK and reused
	 * afterwards, so its table and placement persist between verifications.
	 */
	public static VerifyResults resultsDlg = null;

	JPanel panel1 = new JPanel();

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel buttonPanel = new JPanel();

	JButton okButton = new JButton();

	JButton cancelButton = new JButton();

	JPanel mainPanel = new JPanel();

	ButtonGroup buttonGroup = new ButtonGroup();

	JPanel jPanel1 = new JPanel();

	JLabel verifyLabel = new JLabel();

	JPanel jPanel2 = new JPanel();

	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	JCheckBox errorsCheckBox = new JCheckBox();

	JCheckBox warningsCheckBox = new JCheckBox();

	FlowLayout flowLayout1 = new FlowLayout();

	FlowLayout flowLayout2 = new FlowLayout();

	JCheckBox allowEmptyReportsCheckBox = new JCheckBox();

	JLabel jLabel1 = new JLabel();

	JPanel jPanel3 = new JPanel();

	FlowLayout flowLayout3 = new FlowLayout();
	private final JPanel panel = new JPanel();
	private final JButton restoreHiddenButton = new JButton();
	private final JPanel panel_1 = new JPanel();

	private final JCheckBox testHiddenCheckBox = new JCheckBox();

	/**
	 * The log being verified, also handed to Verify and VerifyResults and modified by the restore
	 * button.
	 */
	private final LogTableModel mainTableModel;
	private final JButton helpButton = new JButton();

	/**
	 * Any exception from building the components is only printed, so the dialog is still returned,
	 * possibly incomplete and unpacked.
	 */
	public VerifyDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		super(frame, title, modal);

		this.mainTableModel = mainTableModel;

		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the layout: a vertical stack of label, check boxes and restore button in the centre,
	 * with Cancel, OK and Help along the bottom; preferred sizes set here drive the later pack().
	 */
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		okButton.setNextFocusableComponent(cancelButton);
		cancelButton.setPreferredSize(new Dimension(95, 30));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		buttonPanel.add(cancelButton, null);
		okButton.setPreferredSize(new Dimension(95, 30));
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		mainPanel.setLayout(verticalFlowLayout1);
		panel1.setPreferredSize(new Dimension(350, 300));
		panel1.setRequestFocusEnabled(false);
		buttonPanel.setPreferredSize(new Dimension(153, 40));
		buttonPanel.setRequestFocusEnabled(false);
		mainPanel.setRequestFocusEnabled(false);
		verifyLabel.setFont(Util.largerFont);
		verifyLabel.setPreferredSize(new Dimension(230, 40));
		verifyLabel.setRequestFocusEnabled(false);
		verifyLabel.setText("Verify Log");
		jPanel2.setPreferredSize(new Dimension(230, 30));
		jPanel2.setLayout(flowLayout2);
		jPanel1.setPreferredSize(new Dimension(230, 31));
		jPanel1.setLayout(flowLayout1);
		verticalFlowLayout1.setHgap(15);
		verticalFlowLayout1.setVgap(7);
		// Errors and warnings start selected, while the empty-RST and hidden-entry options start
		// cleared.
		errorsCheckBox.setSelected(true);
		errorsCheckBox.setText("Errors");
		warningsCheckBox.setSelected(true);
		warningsCheckBox.setText("Warnings");
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(15);
		flowLayout1.setVgap(5);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(15);
		allowEmptyReportsCheckBox.setText("Ignore empty RST");
		jLabel1.setPreferredSize(new Dimension(30, 15));
		jLabel1.setToolTipText("");
		jPanel3.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		getContentPane().add(panel1);
		panel1.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(verifyLabel, null);
		mainPanel.add(jPanel1, null);
		jPanel1.add(errorsCheckBox, null);
		mainPanel.add(jPanel2, null);
		mainPanel.add(jPanel3);
		jPanel3.add(jLabel1);
		jPanel3.add(allowEmptyReportsCheckBox);
		jPanel2.add(warningsCheckBox, null);
		mainPanel.add(panel_1);
		panel_1.setName("Ignore Hidden");
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setHgap(15);
		flowLayout.setAlignment(FlowLayout.LEFT);
		panel_1.setLayout(flowLayout);
		panel_1.add(testHiddenCheckBox);
		testHiddenCheckBox.setText("Test hidden entries");
		mainPanel.add(panel);
		panel.add(restoreHiddenButton);
		restoreHiddenButton.setToolTipText("Restore all 'hidden' entries to include tehm in future verifications");
		restoreHiddenButton.setText("Restore All Hidden");
		restoreHiddenButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				restoreHiddenButton_actionPerformed(e);
			}
		});
		panel1.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(helpButton);
		helpButton.setPreferredSize(new Dimension(95, 30));
		helpButton.setText("Help");
		helpButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});

		// Runs last, after every component is in place.
		myInit();
	}

	void myInit() {	}
	
	/**
	 * Shows Date cell values with Util's second date pattern; any value that is null or not a Date
	 * is shown as empty text, because the superclass always receives strValue.
	 */
	class VerifyDateCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		 
		public VerifyDateCellRenderer() {
			super();
		}

		/**********************************************************************************
		 * Overrides super.setValue
		 **********************************************************************************/
		public void setValue(Object value) {
			SimpleDateFormat sdf = new SimpleDateFormat(Util.getDatePattern2());
			String strValue="";
			if (value != null && value instanceof Date) {
				strValue = sdf.format((Date)value);
				value = strValue;
			}
			super.setValue(strValue);
		}
		
	}
	
	/**
	 * The check-box states are read first, then this dialog is disposed before the analysis runs,
	 * so a long verification happens with the options dialog already gone.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		boolean checkErrors = errorsCheckBox.isSelected();
		boolean checkWarnings = warningsCheckBox.isSelected();
		boolean allowEmptyReports = allowEmptyReportsCheckBox.isSelected();
		boolean isTestHidden = testHiddenCheckBox.isSelected();
		Dimension resultsDimension;
		Point resultsPosition;
		VerificationResult result;

		dispose();
		
		Verify verifier = new Verify(mainTableModel);
		result = verifier.analyze(checkErrors, checkWarnings, allowEmptyReports, isTestHidden);

		// The results window has no owner frame and is not modal, so it can stay open beside the
		// main window.
		if (resultsDlg == null) {
			resultsDlg = new VerifyResults(null, "jLog Verify results", false, mainTableModel);
		}
		resultsDimension = ScreenManager.getVerifyResultsDlgSize();
		if (resultsDimension == null) {
			resultsDimension = resultsDlg.getPreferredSize();
		}
		resultsPosition = ScreenManager.getVerifyResultsDlgLocation();
		// With no stored position the window is centred over the main frame: a 1000x800 frame at
		// (100,50) and a 600x400 window give (300,250).
		if (resultsPosition == null) {
			Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
			Point loc = MainLogFrame.mainLogFrame.getLocation();
			resultsPosition = new Point((frmSize.width - resultsDimension.width) / 2 + loc.x, (frmSize.height - resultsDimension.height) / 2 + loc.y);
		}
		// Failures while placing or sizing the window are ignored, leaving whatever placement it
		// already had.
		try {
			resultsDlg.setLocation(resultsPosition);
			resultsDlg.setSize(resultsDimension);
		}
		catch (Exception ignoreException) {
		}
			
		// The result is shown before the findings are counted, so the table is filled even when
		// the window is then disposed for an empty result.
		resultsDlg.showResult(mainTableModel, result);
		
		int count = result.findings().size();
		
		if (count > 0) {

			resultsDlg.verifyTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			TableColumnModel tcModelStatus = resultsDlg.verifyTable.getTableHeader().getColumnModel();
			// The widths and move are applied only while Remarks is not already the first column,
			// so a reused window whose Remarks column was moved on an earlier run is not
			// rearranged again.
			if (tcModelStatus.getColumnIndex("Remarks") > 0) {
				int stCols = resultsDlg.verifyTableModel.getColumnCount();
				for (int i = 0; i < stCols; i++) {
					int width = resultsDlg.verifyTableModel.getColumnWidth(i);
					// Column 12 gets double its model width, for example 80 becomes 160, and is
					// then moved to position 0.
					if (i == 12)
						width *= 2; 
					TableColumn tcStatus = tcModelStatus.getColumn(i);
					tcStatus.setPreferredWidth(width);
					tcStatus.setWidth(width);
				}
				tcModelStatus.moveColumn(12, 0);
			}

			// Find the first column whose name starts with "Date" and give it a date renderer
			int stCols = resultsDlg.verifyTable.getColumnCount();
			int i;
			for (i = 0; i < stCols; i++) {
				String columnName = resultsDlg.verifyTable.getColumnName(i);
				if (columnName.startsWith("Date"))
					break;
			}
			if (i < stCols) {
				TableColumnModel tcModelVerify = resultsDlg.verifyTable.getTableHeader().getColumnModel();
				JLabel cellRenderer = new VerifyDateCellRenderer();
				TableColumn dateColumn = tcModelVerify.getColumn(i);
				dateColumn.setCellRenderer((TableCellRenderer) cellRenderer);
			}
			
			resultsDlg.setVisible(true);
		}
		
		else {
			// With no findings the window is disposed rather than shown, and a plain message
			// replaces it.
			resultsDlg.dispose();
			
			JOptionPane.showMessageDialog(null, "No errors found.", "jLog Verify complete", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Closes the dialog without running any verification.
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Takes effect immediately on the main table model, independent of OK or Cancel, and does
	 * nothing when the model has no rows.
	 */
	void restoreHiddenButton_actionPerformed(ActionEvent e) {
		int mainRows = mainTableModel.getRowCount();
		
		// Clear the additional value 95 of every row
		for (int ix = 0; ix < mainRows; ix++) {
			mainTableModel.setAdditional("", ix,  95);
		}
	}

	/**
	 * Shown with this dialog as parent, so it centres on the options dialog rather than the
	 * results window.
	 */
	void helpButton_actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(this, "Remarks column contains errors or warnings.\nRight-click to Hide (ignore) an error for future verifications.", "jLog Verify Help", JOptionPane.INFORMATION_MESSAGE);
	}
}
