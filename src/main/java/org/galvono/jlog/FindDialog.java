/*
 * Builds a small dialog with a text field for the search text and OK and Cancel buttons, laid out
 * vertically under a header.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.galvono.common.VerticalFlowLayout;

public class FindDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel rootPanel = new JPanel();
	private BorderLayout rootLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	/**
	 * OK gets no action listener in this class; it and findTextField are package-private, so other
	 * code in the package can reach them.
	 */
	JButton okButton = new JButton();
	private JButton cancelButton = new JButton();
	private JPanel mainPanel = new JPanel();
	private JLabel textLabel = new JLabel();
	JTextField findTextField = new JTextField();
	private JLabel headerLabel = new JLabel();
	private JPanel findTextPanel = new JPanel();
	private FlowLayout findTextLayout = new FlowLayout();
	private VerticalFlowLayout mainLayout = new VerticalFlowLayout();

	/**
	 * An exception while building the layout is printed, and the partly built dialog is still
	 * returned.
	 */
	public FindDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * No owner frame, an empty title, and not modal.
	 */
	public FindDialog() {
		this(null, "", false);
	}

	private void jbInit() throws Exception {
		rootPanel.setLayout(rootLayout);
		// Focus goes from the text field to OK, then Cancel, then back to the text field.
		okButton.setNextFocusableComponent(cancelButton);
		okButton.setPreferredSize(new Dimension(100, 27));
		okButton.setText("OK");
		cancelButton.setNextFocusableComponent(findTextField);
		cancelButton.setPreferredSize(new Dimension(100, 27));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		textLabel.setPreferredSize(new Dimension(50, 19));
		textLabel.setRequestFocusEnabled(false);
		textLabel.setText("Text");
		findTextField.setNextFocusableComponent(okButton);
		findTextField.setPreferredSize(new Dimension(150, 27));
		headerLabel.setFont(Util.largerFont);
		headerLabel.setPreferredSize(new Dimension(230, 35));
		headerLabel.setRequestFocusEnabled(false);
		headerLabel.setText("Find text in any entry");
		mainPanel.setLayout(mainLayout);
		rootPanel.setPreferredSize(new Dimension(250, 160));
		rootPanel.setRequestFocusEnabled(false);
		buttonPanel.setPreferredSize(new Dimension(215, 40));
		buttonPanel.setRequestFocusEnabled(false);
		mainPanel.setPreferredSize(new Dimension(360, 60));
		mainPanel.setRequestFocusEnabled(false);
		findTextPanel.setPreferredSize(new Dimension(300, 30));
		findTextPanel.setLayout(findTextLayout);
		findTextLayout.setAlignment(FlowLayout.LEFT);
		mainLayout.setHgap(10);
		mainLayout.setVgap(10);
		getContentPane().add(rootPanel);
		rootPanel.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(headerLabel, null);
		mainPanel.add(findTextPanel, null);
		findTextPanel.add(textLabel, null);
		findTextPanel.add(findTextField, null);
		rootPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);

		myInit();
	}

	private void myInit() {
		findTextField.requestFocus();
	}

	private void cancelButton_actionPerformed(ActionEvent e) {
		// Cancel only disposes of the dialog; nothing is searched.
		dispose();
	}
}
