/*
 * Builds a dialog that asks for remark text and whether it goes before or after the existing text,
 * with Insert or Append and Append preselected. Components are package-private fields, so code in
 * the package can read remarkTextField and the radio buttons and attach its own handling. Only
 * Cancel is wired here, and it disposes the dialog.
 */
package org.galvono.jlog;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class RemarkDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel6 = new JPanel();
	JLabel addTextLabel = new JLabel();
	JTextField remarkTextField = new JTextField();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton insertRadioButton = new JRadioButton();
	JRadioButton appendRadioButton = new JRadioButton();
	JPanel jPanel7 = new JPanel();
	JLabel positionLabel = new JLabel();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	/**
	 * jbInit runs before pack so the preferred sizes and child components exist when the dialog is
	 * sized. An exception during setup is printed, and the dialog is still returned, possibly only
	 * partly built.
	 */
	public RemarkDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Gives a non-modal dialog with no owner frame and an empty title.
	 */
	public RemarkDialog() {
		this(null, "", false);
	}

	/**
	 * Lays out a BorderLayout panel with spacer panels on three sides and OK and Cancel along the
	 * bottom. The centre holds a vertical stack of two left-aligned rows: the text field row and
	 * the position row.
	 */
	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		okButton.setPreferredSize(new Dimension(90, 30));
		okButton.setText("OK");
		cancelButton.setPreferredSize(new Dimension(90, 30));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		addTextLabel.setPreferredSize(new Dimension(100, 17));
		addTextLabel.setText("Add text");
		remarkTextField.setPreferredSize(new Dimension(250, 27));
		insertRadioButton.setPreferredSize(new Dimension(80, 25));
		insertRadioButton.setText("Insert");
		insertRadioButton.setToolTipText("Start of field");
		appendRadioButton.setPreferredSize(new Dimension(80, 25));
		appendRadioButton.setSelected(true);
		appendRadioButton.setText("Append");
		appendRadioButton.setToolTipText("End of field");
		positionLabel.setPreferredSize(new Dimension(100, 17));
		positionLabel.setToolTipText("Position relative to existing text");
		positionLabel.setText("Position");
		jPanel6.setPreferredSize(new Dimension(350, 33));
		jPanel6.setLayout(flowLayout1);
		jPanel7.setPreferredSize(new Dimension(350, 35));
		jPanel7.setLayout(flowLayout2);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		jPanel4.setPreferredSize(new Dimension(10, 25));
		jPanel1.setPreferredSize(new Dimension(165, 40));
		panel1.setPreferredSize(new Dimension(400, 150));
		jPanel5.setLayout(verticalFlowLayout1);
		this.getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(okButton, null);
		jPanel1.add(cancelButton, null);
		panel1.add(jPanel2, BorderLayout.WEST);
		panel1.add(jPanel3, BorderLayout.EAST);
		panel1.add(jPanel4, BorderLayout.NORTH);
		panel1.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jPanel6, null);
		jPanel6.add(addTextLabel, null);
		jPanel6.add(remarkTextField, null);
		jPanel5.add(jPanel7, null);
		jPanel7.add(positionLabel, null);
		jPanel7.add(insertRadioButton, null);
		jPanel7.add(appendRadioButton, null);

		myInit();
	}

	void myInit() {
		// Grouping the two radio buttons makes them mutually exclusive; without it both could be
		// selected at once.
		buttonGroup1.add(insertRadioButton);
		buttonGroup1.add(appendRadioButton);
	}

	void cancelButton_actionPerformed(ActionEvent e) {
		// Closes the dialog without reading the remark field or the radio buttons.
		dispose();
	}

} // end class RemarkDialog
