/*
 * A small modal or modeless dialog that asks for a log position, taken as one text value plus an
 * exclusive Date/Line choice. Cancel disposes of the dialog. No listener is attached to OK here.
 * okButton, dateTextField and dateRadioButton are public fields, and this class never reads them
 * itself.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.galvono.common.VerticalFlowLayout;

public class GotoDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel rootPanel = new JPanel();
	private BorderLayout rootLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	public JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JPanel mainPanel = new JPanel();
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JPanel datePanel = new JPanel();
	public JTextField dateTextField = new JTextField();
	private JLabel dateLabel = new JLabel();
	private JLabel gotoLabel = new JLabel();
	private JPanel radioPanel = new JPanel();
	public JRadioButton dateRadioButton = new JRadioButton();
	private JRadioButton lineRadioButton = new JRadioButton();
	private VerticalFlowLayout mainLayout = new VerticalFlowLayout();

	/**
	 * pack() runs only after jbInit has built the content, so the dialog takes its size from the
	 * preferred sizes set there. A failure is printed and the dialog is left partly built.
	 */
	public GotoDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public GotoDialog() {
		// Delegates with no owner frame, an empty title and modal set to false.
		this(null, "", false);
	}

	private void jbInit() throws Exception {
		rootPanel.setLayout(rootLayout);
		okButton.setNextFocusableComponent(cancelButton);
		cancelButton.setPreferredSize(new Dimension(90, 30));
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setText("OK");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		mainPanel.setLayout(mainLayout);
		rootPanel.setPreferredSize(new Dimension(250, 185));
		rootPanel.setRequestFocusEnabled(false);
		buttonPanel.setRequestFocusEnabled(false);
		mainPanel.setRequestFocusEnabled(false);
		dateLabel.setPreferredSize(new Dimension(60, 17));
		dateLabel.setRequestFocusEnabled(false);
		dateLabel.setText("Goto");
		gotoLabel.setFont(Util.largerFont);
		gotoLabel.setPreferredSize(new Dimension(230, 40));
		gotoLabel.setRequestFocusEnabled(false);
		gotoLabel.setText("Change Log position");
		dateTextField.setPreferredSize(new Dimension(130, 27));
		radioPanel.setPreferredSize(new Dimension(57, 33));
		datePanel.setPreferredSize(new Dimension(230, 33));
		dateRadioButton.setPreferredSize(new Dimension(80, 23));
		// Date starts selected. Once both buttons join buttonGroup in myInit, selecting Line
		// clears Date.
		dateRadioButton.setSelected(true);
		dateRadioButton.setText("Date");
		lineRadioButton.setPreferredSize(new Dimension(80, 23));
		lineRadioButton.setText("Line");
		mainLayout.setVgap(7);
		getContentPane().add(rootPanel);
		rootPanel.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(gotoLabel, null);
		mainPanel.add(datePanel, null);
		datePanel.add(dateLabel, null);
		datePanel.add(dateTextField, null);
		mainPanel.add(radioPanel, null);
		radioPanel.add(dateRadioButton, null);
		radioPanel.add(lineRadioButton, null);
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		dateTextField.requestFocus();
		// Runs last in jbInit, after every component has been added.
		myInit();
	}

	private void myInit() {
		dateTextField.requestFocus();
		buttonGroup.add(dateRadioButton);
		buttonGroup.add(lineRadioButton);
	}

	/**
	 * Only disposes of the dialog, and never touches the entered text or the radio choice.
	 */
	private void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

}
