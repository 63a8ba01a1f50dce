/*
 * Builds a small dialog for choosing a sort column and direction. The constructor runs jbInit,
 * which stacks a header and two label-plus-combo rows with VerticalFlowLayout above an OK/Cancel
 * bar, and jbInit ends with myInit, which fills the direction choices. The fields are
 * package-private, so other classes in the package can fill and read the combos. Cancel disposes
 * the dialog.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.galvono.common.VerticalFlowLayout;

public class SortByDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel rootPanel = new JPanel();
	BorderLayout rootLayout = new BorderLayout();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel mainPanel = new JPanel();
	JLabel columnLabel = new JLabel();
	JLabel headerLabel = new JLabel();
	JComboBox<String> columnComboBox = new JComboBox<String>();
	JLabel directionLabel = new JLabel();
	JComboBox<String> directionComboBox = new JComboBox<String>();
	JPanel columnPanel = new JPanel();
	JPanel directionPanel = new JPanel();
	BorderLayout columnLayout = new BorderLayout();
	BorderLayout directionLayout = new BorderLayout();
	VerticalFlowLayout mainLayout = new VerticalFlowLayout();

	/**
	 * Exceptions from building the layout are printed and swallowed, which can leave an unpacked
	 * dialog.
	 */
	public SortByDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Variant with no owner, an empty title and no modality.
	 */
	public SortByDialog() {
		this(null, "", false);
	}

	/**
	 * Each row panel uses BorderLayout with the 85-pixel-wide label on the WEST side and the combo
	 * filling the CENTER, so the two combos line up.
	 */
	private void jbInit() throws Exception {
		rootPanel.setLayout(rootLayout);
		okButton.setNextFocusableComponent(cancelButton);
		okButton.setPreferredSize(new Dimension(73, 27));
		okButton.setText("OK");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		columnLabel.setPreferredSize(new Dimension(85, 17));
		columnLabel.setRequestFocusEnabled(false);
		columnLabel.setLabelFor(columnComboBox);
		columnLabel.setText("Column");
		headerLabel.setFont(new Font("Dialog", Font.BOLD, 16));
		headerLabel.setPreferredSize(new Dimension(250, 40));
		headerLabel.setRequestFocusEnabled(false);
		headerLabel.setText("Sort by");
		mainPanel.setLayout(mainLayout);
		rootPanel.setPreferredSize(new Dimension(250, 225));
		rootPanel.setRequestFocusEnabled(false);
		buttonPanel.setRequestFocusEnabled(false);
		mainPanel.setRequestFocusEnabled(false);
		columnComboBox.setAutoscrolls(true);
		columnComboBox
				.setMaximumSize(new Dimension(130, 26));
		columnComboBox
				.setMinimumSize(new Dimension(130, 26));
		directionLabel.setMaximumSize(new Dimension(45, 17));
		directionLabel.setMinimumSize(new Dimension(45, 17));
		directionLabel.setPreferredSize(new Dimension(85, 17));
		directionLabel.setLabelFor(directionComboBox);
		directionLabel.setText("Direction");
		// Two visible rows match the two items myInit adds, so the popup shows both without a
		// scroll bar.
		directionComboBox.setMaximumRowCount(2);
		directionPanel.setPreferredSize(new Dimension(220, 25));
		directionPanel.setLayout(directionLayout);
		columnPanel.setPreferredSize(new Dimension(220, 25));
		columnPanel.setLayout(columnLayout);
		// Puts 10 pixels between the stacked header and rows.
		mainLayout.setHgap(10);
		mainLayout.setVgap(10);
		getContentPane().add(rootPanel);
		rootPanel.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(headerLabel, null);
		mainPanel.add(columnPanel, null);
		columnPanel.add(columnLabel, BorderLayout.WEST);
		columnPanel.add(columnComboBox, BorderLayout.CENTER);
		mainPanel.add(directionPanel, null);
		directionPanel.add(directionLabel, BorderLayout.WEST);
		directionPanel.add(directionComboBox, BorderLayout.CENTER);
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		myInit();
	}

	/**
	 * Called at the end of jbInit, before the dialog is packed or shown. It adds Ascending at
	 * index 0 and Descending at index 1.
	 */
	private void myInit() {
		columnComboBox.requestFocus();
		directionComboBox.addItem("Ascending");
		directionComboBox.addItem("Descending");
	}

	/**
	 * Closes the dialog without changing anything.
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

}
