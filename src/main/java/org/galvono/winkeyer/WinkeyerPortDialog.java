/*
 * Shows a Swing dialog listing serial port names from Ports in a combo box, with OK and Cancel
 * buttons. Cancel hides and disposes the dialog itself, while OK is only made the default button.
 * okButton and portComboBox are public, so the code that shows the dialog attaches the OK action
 * and reads the selection.
 */
package org.galvono.winkeyer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.galvono.radio.radioComm.Ports;

public class WinkeyerPortDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JPanel contentPanel = new JPanel();
	public JButton okButton;
	public JComboBox<String> portComboBox;

	public WinkeyerPortDialog() {
		setBounds(100,100,450,150);
		getContentPane().setLayout(new BorderLayout());
		var fl_contentPanel = new FlowLayout();
		fl_contentPanel.setVgap(12);
		contentPanel.setLayout(fl_contentPanel);
		contentPanel.setBorder(new EmptyBorder(5,5,5,5));
		getContentPane().add(contentPanel,BorderLayout.CENTER);
			var setPortLabel = new JLabel("Select Winkeyer port");
			setPortLabel.setPreferredSize(new Dimension(350,16));
			contentPanel.add(setPortLabel);
			portComboBox = new JComboBox<>();
			portComboBox.setPreferredSize(new Dimension(350,27));
			portComboBox.setMaximumRowCount(12);
			contentPanel.add(portComboBox);
			var ports = new Ports(true);
			var names = ports.getSerialPortList();
			// A missing or empty list, or one whose first entry is null, leaves the combo box
			// empty and only prints a note to standard error.
			if (names==null || names.length==0 || names[0]==null) {
				System.err.println("WKP: No ports");
			} else {
				// Names are added up to the first null entry, so anything after a null is ignored.
				for (var ii=0; ii<names.length && names[ii]!=null; ii++) {
					portComboBox.addItem(names[ii]);
				}
			}
		var buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
		getContentPane().add(buttonPane,BorderLayout.SOUTH);
			okButton = new JButton("OK");
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			getRootPane().setDefaultButton(okButton);
			var cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
			cancelButton.setActionCommand("Cancel");
			buttonPane.add(cancelButton);
	}
}
