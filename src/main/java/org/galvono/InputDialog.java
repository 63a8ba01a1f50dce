/*
 * Builds a dialog with a header label, one labelled text field and OK and Cancel buttons, taking
 * all its texts from the org.galvono.Res bundle. Cancel is the only button given a listener here:
 * a CommandActionListener holding this dialog. onCancel disposes the dialog without reading the
 * field.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputDialog extends JDialog {

	/**
	 * Loaded once per class. A key missing from org.galvono.Res makes getString throw inside
	 * initComponents, so the constructor's catch prints it and pack is skipped.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

	JPanel panel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel centerPanel = new JPanel();
	JLabel textLabel = new JLabel();
	JTextField textField = new JTextField();
	JLabel headerLabel = new JLabel();
	JPanel fieldPanel = new JPanel();
	FlowLayout fieldLayout = new FlowLayout();
	VerticalFlowLayout centerLayout = new VerticalFlowLayout();


	public InputDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			initComponents();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds an ownerless, untitled, modeless dialog.
	 */
	public InputDialog() {
		this(null, "", false);
	}

	private void initComponents() {
		panel.setLayout(borderLayout);
		// These next-focusable links make the tab order run from OK to Cancel to the text field
		// and back to OK.
		okButton.setNextFocusableComponent(cancelButton);
		okButton.setPreferredSize(new Dimension(85, 27));
		okButton.setText(bundle.getString("okButton_T"));
		cancelButton.setNextFocusableComponent(textField);
		cancelButton.setPreferredSize(new Dimension(85, 27));
		cancelButton.setText(bundle.getString("cancelButton_T"));
		cancelButton.addActionListener(new CommandActionListener(this));
		textLabel.setPreferredSize(new Dimension(50, 19));
		textLabel.setRequestFocusEnabled(false);
		textLabel.setText(bundle.getString("textLab_T"));
		textField.setNextFocusableComponent(okButton);
		textField.setPreferredSize(new Dimension(150, 21));
		// Reads the font from the static MainLogFrame.mainLogFrame. If that field is null, the
		// NullPointerException ends initComponents and pack is skipped.
		headerLabel.setFont(MainLogFrame.mainLogFrame.headerFont);
		headerLabel.setPreferredSize(new Dimension(230, 40));
		headerLabel.setRequestFocusEnabled(false);
		headerLabel.setText(bundle.getString("headerLabel_Text2"));
		centerPanel.setLayout(centerLayout);
		panel.setPreferredSize(new Dimension(250, 150));
		panel.setRequestFocusEnabled(false);
		buttonPanel.setRequestFocusEnabled(false);
		centerPanel.setPreferredSize(new Dimension(360, 60));
		centerPanel.setRequestFocusEnabled(false);
		fieldPanel.setPreferredSize(new Dimension(300, 30));
		fieldPanel.setLayout(fieldLayout);
		fieldLayout.setAlignment(FlowLayout.LEFT);
		centerLayout.setHgap(10);
		centerLayout.setVgap(10);
		// The content pane holds panel. Its centre holds the header and the field row, arranged by
		// centerLayout, and its south holds the two buttons.
		getContentPane().add(panel);
		panel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(headerLabel, null);
		centerPanel.add(fieldPanel, null);
		fieldPanel.add(textLabel,null);
		fieldPanel.add(textField,null);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		setInitialFocus();
	}

	private void setInitialFocus() {
		textField.requestFocus();
	}

	final void onCancel(ActionEvent ae) {
		dispose();
	}

}
