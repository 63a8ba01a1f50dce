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

	private JPanel panel1 = new JPanel();
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	public JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JPanel mainPanel = new JPanel();
	private ButtonGroup buttonGroup = new ButtonGroup();
	private JPanel jPanel1 = new JPanel();
	public JTextField dateTextField = new JTextField();
	private JLabel dateLabel = new JLabel();
	private JLabel gotoLabel = new JLabel();
	private JPanel jPanel2 = new JPanel();
	public JRadioButton dateRadioButton = new JRadioButton();
	private JRadioButton lineRadioButton = new JRadioButton();
	private VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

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
		panel1.setLayout(borderLayout1);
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
		mainPanel.setLayout(verticalFlowLayout1);
		panel1.setPreferredSize(new Dimension(250, 185));
		panel1.setRequestFocusEnabled(false);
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
		jPanel2.setPreferredSize(new Dimension(57, 33));
		jPanel1.setPreferredSize(new Dimension(230, 33));
		dateRadioButton.setPreferredSize(new Dimension(80, 23));
		// Date starts selected. Once both buttons join buttonGroup in myInit, selecting Line
		// clears Date.
		dateRadioButton.setSelected(true);
		dateRadioButton.setText("Date");
		lineRadioButton.setPreferredSize(new Dimension(80, 23));
		lineRadioButton.setText("Line");
		verticalFlowLayout1.setVgap(7);
		getContentPane().add(panel1);
		panel1.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(gotoLabel, null);
		mainPanel.add(jPanel1, null);
		jPanel1.add(dateLabel, null);
		jPanel1.add(dateTextField, null);
		mainPanel.add(jPanel2, null);
		jPanel2.add(dateRadioButton, null);
		jPanel2.add(lineRadioButton, null);
		panel1.add(buttonPanel, BorderLayout.SOUTH);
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
