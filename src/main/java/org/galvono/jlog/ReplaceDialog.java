/*
 * Lets the user pick one of five log columns and replace every cell whose whole displayed text
 * equals a find string, case sensitively. The new text is written into the given LogTableModel,
 * and the number of changed cells is reported. The combo box index is mapped to a model column
 * through cols; Close only disposes the dialog.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Replaces matching values in a selected log column.
 */
public class ReplaceDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/** Top level panel. */
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	/** Panel on left. */
	JPanel jPanel2 = new JPanel();
	/** Panel that holds close button. */
	JPanel jPanel1 = new JPanel();
	/** Close button. */
	JButton closeButton = new JButton();
	/** Empty panel on top. */
	JPanel jPanel3 = new JPanel();
	/** Empty panel on right. */
	JPanel jPanel4 = new JPanel();
	/** Layout panel for panels. */
	JPanel jPanel5 = new JPanel();
	/** Label for input column. */
	JLabel columnLabel = new JLabel();
	/** Replace column. */
	JComboBox<String> columnComboBox = new JComboBox<>();
	/** Panel that holds column stuff. */
	JPanel jPanel6 = new JPanel();
	/** Panel that holds find string. */
	JPanel jPanel7 = new JPanel();
	/** <strong>Find</strong> this. */
	JTextField findTextField = new JTextField();
	/** <strong>Replace</strong> with this. */
	JTextField replaceTextField = new JTextField();
	/** Panel that holds replacement. */
	JPanel jPanel8 = new JPanel();
	/** Label for find string. */
	JLabel replaceLabel = new JLabel();
	/** Label for replacement. */
	JLabel withLabel = new JLabel();
	/** Panel that holds replace all button. */
	JPanel jPanel9 = new JPanel();
	/** Replacer. */
	JButton replaceAllButton = new JButton();
	/** Layout for input column. */
	FlowLayout flowLayout1 = new FlowLayout();
	/** Layout for find string. */
	FlowLayout flowLayout2 = new FlowLayout();
	/** Layout for replacement. */
	FlowLayout flowLayout3 = new FlowLayout();
	/** Layout for panel that holds replace all button. */
	FlowLayout flowLayout4 = new FlowLayout();
	/** Layout of panels in panel 5. */
	org.galvono.common.VerticalFlowLayout verticalFlowLayout1 = new org.galvono.common.VerticalFlowLayout();

	private LogTableModel mainTableModel;

	/**
	 * The model is stored before jbInit so it is available to the handlers. A failure during setup
	 * is printed, and the dialog is returned as far as it got.
	 */
	public ReplaceDialog(Frame frame, String title, boolean modal, LogTableModel model) {
		super(frame, title, modal);
		mainTableModel = model;
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Initialize.
	 * @throws Exception Various exceptions may happen here.
	 */
	private void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);

		closeButton.setPreferredSize(new Dimension(90, 27));
		closeButton.setText("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeButton_actionPerformed(e);
			}
		});
		panel1.setPreferredSize(new Dimension(350, 260));
	
		columnLabel.setPreferredSize(new Dimension(90, 15));
		columnLabel.setText("Column");
		jPanel6.setPreferredSize(new Dimension(300, 35));
		jPanel6.setLayout(flowLayout1);
		columnComboBox.setPreferredSize(new Dimension(150, 25));
		columnComboBox.setPopupVisible(false);
		jPanel7.setPreferredSize(new Dimension(300, 35));
		jPanel7.setLayout(flowLayout2);
		findTextField.setPreferredSize(new Dimension(150, 27));
		findTextField.setText("");
		replaceTextField.setPreferredSize(new Dimension(150, 27));
		replaceTextField.setText("");
		jPanel8.setPreferredSize(new Dimension(300, 35));
		jPanel8.setLayout(flowLayout3);
		replaceLabel.setPreferredSize(new Dimension(90, 15));
		replaceLabel.setText("Replace");
		withLabel.setPreferredSize(new Dimension(90, 15));
		withLabel.setText("With");
		jPanel9.setPreferredSize(new Dimension(320, 40));
		jPanel9.setLayout(flowLayout4);

		// The maximum size is smaller than the preferred size, but FlowLayout sizes by preferred
		// size, so the button still shows at 120 by 30.
		replaceAllButton.setMaximumSize(new Dimension(47, 25));
		replaceAllButton.setPreferredSize(new Dimension(120, 30));
		replaceAllButton.setText("Replace All");
		replaceAllButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				replaceAllButton_actionPerformed(e);
			}
		});
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		jPanel1.setPreferredSize(new Dimension(71, 40));
		jPanel5.setLayout(verticalFlowLayout1);
		flowLayout4.setAlignment(FlowLayout.CENTER);
		// warningLabel and jPanel10 are declared further down, but all field initializers run
		// before the constructor body, so both exist by the time jbInit uses them.
		warningLabel.setText("NOTE: Case sensitive!");
		this.getContentPane().add(panel1);
		panel1.add(jPanel2, BorderLayout.WEST);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(closeButton, null);
		panel1.add(jPanel3, BorderLayout.NORTH);
		panel1.add(jPanel4, BorderLayout.EAST);
		panel1.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jPanel6, null);
		jPanel6.add(columnLabel, null);
		jPanel6.add(columnComboBox, null);
		jPanel5.add(jPanel7, null);
		jPanel7.add(replaceLabel, null);
		jPanel7.add(findTextField, null);
		jPanel5.add(jPanel8, null);
		jPanel8.add(withLabel, null);
		jPanel8.add(replaceTextField, null);
		jPanel5.add(jPanel10, null);
		jPanel10.add(warningLabel, null);
		jPanel5.add(jPanel9, null);
		jPanel9.add(replaceAllButton, null);

		myInit();
	}

	/** Set initial state for combo box. */
	void myInit() {
		// The order of these items must match cols: index 0 Station maps to column 2, Frq to 3,
		// Mode to 4, Sent to 7 and Rcv to 8. An item added here without extending cols makes the
		// replace do nothing for it.
		columnComboBox.addItem("Station");
		columnComboBox.addItem("Frq");
		columnComboBox.addItem("Mode");
		columnComboBox.addItem("Sent");
		columnComboBox.addItem("Rcv");
	}

	/** Columns to be replaced. */
	int[] cols = {
			2, 3, 4, 7, 8};

	/** Panel that holds the warning label. */
	JPanel jPanel10 = new JPanel();
	/** Case sensitivity warning. */
	JLabel warningLabel = new JLabel();

	/** Exit this panel. */
	void closeButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Replaces whole-cell matches only, so a cell reading "14025" is not touched when find is
	 * "140". An empty find string returns without doing anything, while an empty replacement is
	 * accepted and blanks every matching cell.
	 */
	void replaceAllButton_actionPerformed(ActionEvent e) {
		String find = findTextField.getText();
		if (find.length() == 0)
			return;

		int count = 0;
		// The rows shown in MainLogFrame.mainTable, as model rows of mainTableModel.
		int[] rows = LogViewRows.capture(MainLogFrame.mainTable, false);

		String replace = replaceTextField.getText();
		// No selection gives index -1, and any index outside cols leaves col at -1, so the method
		// returns before touching the model.
		int colIndex = columnComboBox.getSelectedIndex();
		int col = -1;
		if (colIndex >= 0 && colIndex < cols.length)
			col = cols[colIndex];
		if (col < 0)
			return;

		for (int i : rows) {

			// Each cell is compared after conversion by MainLogFrame.getFrqString, so the find
			// text must equal that string form exactly, including case.
			if ((MainLogFrame.getFrqString(mainTableModel.getValueAt(i, col))).equals(find)) {
				mainTableModel.setValueAt(replace, i, col);
				count++;
			}

		}
		// The count is shown even when it is zero, so the user always gets a completion message.
		JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, count + " substitutions.", "jLog Replace completed",
				JOptionPane.INFORMATION_MESSAGE);

	} // end replaceAllButton_actionPerformed



} // end ReplaceDialog
