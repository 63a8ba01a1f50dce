/*
 * Setup of the HTML export: the page heading and which fields become columns. The choices are
 * kept in static fields, so HTML_ExportImport reads them through getHeader, getActive, fields and
 * additionalFieldIndices. fields holds the thirteen fixed fields followed by the additional fields
 * named in additionalFieldIndices, in the order HTML_ExportImport writes them.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SetupDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/** Additional fields offered as columns: QSL S/R, DXCC, ITU, CQ, prefix, continent, frequency,
	 * state, county, grid, QSL received and sent dates, IOTA. */
	static final int[] additionalFieldIndices = {0, 1, 2, 7, 8, 10, 11, 12, 14, 16, 19, 20, 21, 23};

	static final String[] fields = {"Date", "Time", "Call", "Band", "Mode", "Pwr", "Conf", "Sent", "Rcvd",
		"End", "Name", "QTH", "Remarks", "QSL S", "QSL R", "DXCC", "ITU", "CQ", "Prefix", "Cont", "Freq",
		"State", "County", "Grid", "QSL R Date", "QSL S Date", "IOTA"};

	private static boolean[] active = {true, true, true, true, true, false, false, true, true,
		false, true, true, true, false, false, false, false, false, false, false, false,
		false, false, false, false, false, false};

	private static String header = "";

	private JPanel mainPanel = new JPanel();
	private JPanel fieldsPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private JLabel headerLabel = new JLabel();
	private JTextField headerTextField = new JTextField();
	private JCheckBox[] fieldCheckBoxes = new JCheckBox[fields.length];
	private JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	/** True once the dialog was closed with OK. */
	boolean isOK;

	/**
	 * A dialog that is not shown; its static values are read.
	 */
	public SetupDialog() {
		this(null, "HTML Export Setup", false);
	}

	public SetupDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		mainPanel.setLayout(new BorderLayout());
		headerLabel.setText("Heading:");
		headerTextField.setColumns(30);
		headerTextField.setText(getHeader());
		JPanel headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		headerPanel.add(headerLabel, null);
		headerPanel.add(headerTextField, null);
		fieldsPanel.setLayout(new GridBagLayout());
		fieldsPanel.setBorder(BorderFactory.createTitledBorder("Columns"));
		for (int i = 0; i < fields.length; i++) {
			fieldCheckBoxes[i] = new JCheckBox(fields[i], active[i]);
			fieldsPanel.add(fieldCheckBoxes[i], new GridBagConstraints(i % 4, i / 4, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 4), 0, 0));
		}
		okButton.setText("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		mainPanel.add(headerPanel, BorderLayout.NORTH);
		mainPanel.add(fieldsPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		getRootPane().setDefaultButton(okButton);
	}

	void okButton_actionPerformed(ActionEvent e) {
		header = headerTextField.getText();
		for (int i = 0; i < fields.length; i++) {
			active[i] = fieldCheckBoxes[i].isSelected();
		}
		isOK = true;
		dispose();
	}

	/**
	 * The page heading; until one is set, "jLog Logbook" with the own call.
	 */
	static String getHeader() {
		if (header.length() == 0) {
			return ("jLog Logbook " + Profile.getCallsign()).trim();
		}
		return header;
	}

	static boolean[] getActive() {
		return active.clone();
	}
}
