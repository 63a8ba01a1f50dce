/*
 * Provides a Swing dialog that runs a per-row job over the main log table, and subclasses turn it
 * into a concrete tool by overriding setup, processrow and finish. The user chooses all lines or
 * the lines selected in the main table, and whether existing values are overwritten or only empty
 * ones filled. The action button walks the chosen rows, maps each view index to a model index
 * through the main frame's sorter, passes it to processrow, then calls finish and closes the
 * dialog.
 */
package org.galvono.tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.spots.SpotLogTableModel;

public class ToolsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	static final String titleString = "jLog Prefix rebuilder";

	protected LogTableModel mainTableModel;

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	SpotLogTableModel spotLogTableModel = new SpotLogTableModel();

	JButton recalcButton = new JButton();
	FlowLayout flowLayout2 = new FlowLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JButton okButton = new JButton();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	JPanel jPanel7 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	FlowLayout flowLayout3 = new FlowLayout();
	JButton cancelButton = new JButton();
	JPanel jPanel9 = new JPanel();
	
	JRadioButton allLinesRadioButton = new JRadioButton();
	JRadioButton selectedLinesRadioButton = new JRadioButton();
	FlowLayout flowLayout4 = new FlowLayout();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton emptyValuesRadioButton = new JRadioButton("Empty values only");
	JRadioButton overwriteValuesRadioButton = new JRadioButton();
	ButtonGroup buttonGroup2 = new ButtonGroup();

	/**
	 * Builds and packs the dialog. A failure inside jbInit is only printed, so the caller still
	 * gets a dialog that may be partly built. Subclass overrides of setup run from here, before
	 * the subclass's own field initializers and constructor body.
	 */
	public ToolsDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		super(frame, title, modal);
		this.mainTableModel = mainTableModel;
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		this.setTitle(titleString);
		panel1.setLayout(borderLayout1);
		panel1.setPreferredSize(new Dimension(510, 150));
		recalcButton.setPreferredSize(new Dimension(115, 30));
		recalcButton.setToolTipText("");
		recalcButton.setText("Re-calc");
		recalcButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				recalcButton_actionPerformed(e);
			}
		});
		jPanel2.setLayout(flowLayout3);
		jPanel2.setPreferredSize(new Dimension(145, 35));
		jPanel4.setPreferredSize(new Dimension(100, 40));
		jPanel4.setLayout(flowLayout2);
		flowLayout2.setVgap(5);
		okButton.setPreferredSize(new Dimension(95, 25));
		okButton.setText("Close");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		jPanel5.setLayout(verticalFlowLayout1);
		jPanel7.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(20);
		flowLayout3.setVgap(30);
		cancelButton.setPreferredSize(new Dimension(95, 25));
		cancelButton.setToolTipText("");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		jPanel7.setPreferredSize(new Dimension(318, 35));
		jPanel5.setPreferredSize(new Dimension(308, 110));
		verticalFlowLayout1.setVgap(0);
		jPanel8.setPreferredSize(new Dimension(10, 15));
		// Close sits at the bottom, the action button on the right and the two radio rows stacked
		// in the centre, while the west and north panels only add spacing.
		panel1.add(jPanel4, java.awt.BorderLayout.SOUTH);
		jPanel4.add(okButton, null);
		getContentPane().add(panel1);
		panel1.add(jPanel2, java.awt.BorderLayout.EAST);
		panel1.add(jPanel5, java.awt.BorderLayout.CENTER);
		allLinesRadioButton.setPreferredSize(new Dimension(130, 23));
		allLinesRadioButton.setText("All lines");
		selectedLinesRadioButton.setText("Selected lines");
		jPanel9.setLayout(flowLayout4);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		flowLayout4.setHgap(20);
		jPanel5.add(jPanel9);
		jPanel9.add(allLinesRadioButton, null);
		jPanel9.add(selectedLinesRadioButton, null);
		allLinesRadioButton.setSelected(true);
		jPanel5.add(jPanel7);
		overwriteValuesRadioButton.setText("Overwrite old");
		overwriteValuesRadioButton.setSelected(true);
		overwriteValuesRadioButton.setPreferredSize(new Dimension(130, 23));
		jPanel7.add(overwriteValuesRadioButton, null);
		jPanel7.add(emptyValuesRadioButton);
		panel1.add(jPanel3, java.awt.BorderLayout.WEST);
		panel1.add(jPanel8, java.awt.BorderLayout.NORTH);
		jPanel2.add(recalcButton, null);
		// Must run last, because it groups the buttons configured above and may change the default
		// scope.
		myInit();
	}

	void myInit() {
		buttonGroup1.add(allLinesRadioButton);
		buttonGroup1.add(selectedLinesRadioButton);
		buttonGroup2.add(overwriteValuesRadioButton);
		buttonGroup2.add(emptyValuesRadioButton);
		// Selected lines is preselected only when two or more rows are highlighted, which matches
		// the warning the action handler gives for one row or none.
		if (MainLogFrame.mainTable.getSelectedRowCount() > 1)
			selectedLinesRadioButton.setSelected(true);
		setup();
	}

	public void okButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	public void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

	/**
	 * Runs the tool over the chosen rows. An exception from processrow or finish stops the loop at
	 * that row, shows its message and leaves the dialog open, and rows already processed keep
	 * their new values.
	 */
	public void recalcButton_actionPerformed(ActionEvent e) {
		int[] selectedEntries = null;
		try {
			if (selectedLinesRadioButton.isSelected()) {
				selectedEntries = MainLogFrame.mainTable.getSelectedRows();
				// With one selected row or none, the user must confirm. No, or closing the prompt,
				// returns before any row is touched, while Yes with nothing selected runs an empty
				// loop but still calls finish.
				if (selectedEntries.length <= 1) {
					int result = JOptionPane.showConfirmDialog(this, "A single row (or none) is selected. Do you want to continue?",
							"jLog Prefix rebuilder", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (result != JOptionPane.YES_OPTION)
						return;
				}
			}
			if (allLinesRadioButton.isSelected()) {
				int modelRow;
				int i;
				// The model row count serves as the number of view rows, and each view index is
				// converted so that processrow always receives model coordinates.
				int entries = mainTableModel.getRowCount();
				for (i = 0; i < entries; i++) {
					modelRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(i);
					processrow(modelRow, false, emptyValuesRadioButton.isSelected());
				}
			} else {
				for (int viewRow:selectedEntries) {
					int modelRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(viewRow);
					processrow(modelRow, true, emptyValuesRadioButton.isSelected());
				}
			}
			// finish runs once after all rows and before dispose, so it can still use this dialog
			// as the parent of its messages.
			finish();
			dispose();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Hook for subclasses that myInit calls during construction, so an override cannot rely on
	 * fields its own class sets.
	 */
	void setup() {

	}

	/**
	 * Handles one model row, and the base version does nothing. isSelectedOnly is true for a
	 * Selected lines run, and isEmptyValuesOnly is true when existing values should be kept.
	 */
	void processrow(int modelRow, boolean isSelectedOnly, boolean isEmptyValuesOnly) {

	}

	void finish() {
		JOptionPane.showMessageDialog(this, "The file must be saved to preserve the updated values." , "jLog Prefix rebuilder", JOptionPane.INFORMATION_MESSAGE);
	}
}
