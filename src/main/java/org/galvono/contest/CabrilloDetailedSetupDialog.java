/*
 * Shows the thirteen shared slots of Contest.selectedElementLengths as nine width fields and four
 * L/R alignment boxes, and writes them back when OK is pressed. The constructor places every
 * control at fixed pixel positions and then loads the current slot values into them. Init
 * overwrites only the width fields from CabrilloDialog.eLen, picking the row through
 * CabrilloDialog.eLenDefIndices and the length index given to the constructor. OK stores the
 * dialog's location and size through ScreenManager before copying values back, while Cancel just
 * disposes, so the slots keep what they held.
 */
package org.galvono.contest;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.galvono.jlog.ScreenManager;

public class CabrilloDetailedSetupDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	/**
	 * One-based index of the chosen Cabrillo length, set once by the constructor; 0 means none was
	 * chosen, and then Init only shows a warning.
	 */
	private int defCabrilloLengthIndex = 0;
	
	/**
	 * Gets a null layout further down, so every child needs explicit bounds from setBounds or it
	 * has no size and does not show.
	 */
	private final JPanel contentPanel = new JPanel();
	private JTextField ownTextField;
	private JTextField sentTextField;
	private JTextField sentExch1TextField;
	private JTextField sentExch2TextField;
	private JTextField otherStationTextField;
	private JTextField receivedTextField;
	private JTextField receivedExch1TextField;
	private JTextField receivedExch2TextField;
	private JTextField transmitterTextField;
	private JComboBox<String> sentExch1AlignmentComboBox;
	private JComboBox<String> sentExch2AlignmentComboBox;
	private JComboBox<String> receivedExch1AlignmentComboBox;
	private JComboBox<String> receivedExch2AlignmentComboBox;

	/**
	 * Create the dialog.
	 */
	public CabrilloDetailedSetupDialog(int defaultCabrilloLength) {
		
		// Kept as given; Init subtracts one before indexing CabrilloDialog.eLenDefIndices, so a
		// value of 3 reads eLenDefIndices[2].
		this.defCabrilloLengthIndex = defaultCabrilloLength;

		setTitle("jLog Cabrillo Details Setup");
		setBounds(100, 100, 300, 500);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		
		// Rows sit on a 28-pixel pitch (labels at y=55, 83, 111, and so on), with labels at x=11
		// and inputs at x=210, 72 pixels wide; inputs start 5 pixels higher than their label so
		// the two line up.
		JLabel ownLabel = new JLabel("Own callsign");
		ownLabel.setBounds(11, 55, 187, 16);
		
		ownTextField = new JTextField();
		ownTextField.setBounds(210, 50, 72, 26);
		ownTextField.setColumns(10);
		
		JLabel sentLabel = new JLabel("Sent");
		sentLabel.setBounds(11, 83, 187, 16);
		
		sentTextField = new JTextField();
		sentTextField.setBounds(210, 78, 72, 26);
		sentTextField.setColumns(10);
		
		JLabel sentExch1Label = new JLabel("Sent exch. 1");
		sentExch1Label.setBounds(11, 111, 187, 16);
		
		sentExch1TextField = new JTextField();
		sentExch1TextField.setBounds(210, 106, 72, 26);
		sentExch1TextField.setColumns(10);
		
		JLabel sentExch1AlignmentLabel = new JLabel("Sent exch. 1 alignment");
		sentExch1AlignmentLabel.setBounds(11, 139, 187, 16);
		
		JLabel sentExch2Label = new JLabel("Sent exch. 2");
		sentExch2Label.setBounds(11, 167, 187, 16);
		
		sentExch2TextField = new JTextField();
		sentExch2TextField.setBounds(210, 162, 72, 26);
		sentExch2TextField.setColumns(10);
		
		JLabel sentExch2AlignmentLabel = new JLabel("Sent exch. 2 alignment");
		sentExch2AlignmentLabel.setBounds(11, 195, 187, 16);
		
		JLabel otherLabel = new JLabel("Other callsign");
		otherLabel.setBounds(11, 223, 187, 16);
		
		otherStationTextField = new JTextField();
		otherStationTextField.setBounds(210, 218, 72, 26);
		otherStationTextField.setColumns(10);
		
		JLabel receivedLabel = new JLabel("Received");
		receivedLabel.setBounds(11, 251, 187, 16);
		
		receivedTextField = new JTextField();
		receivedTextField.setBounds(210, 246, 72, 26);
		receivedTextField.setColumns(10);
		
		JLabel receivedExch1Label = new JLabel("Received exch. 1");
		receivedExch1Label.setBounds(11, 279, 187, 16);
		
		receivedExch1TextField = new JTextField();
		receivedExch1TextField.setBounds(210, 274, 72, 26);
		receivedExch1TextField.setColumns(10);
		// From here placement comes only from each component's bounds, so the order of the add
		// calls below has no effect on where anything appears.
		contentPanel.setLayout(null);
		contentPanel.add(receivedLabel);
		contentPanel.add(receivedTextField);
		contentPanel.add(receivedExch1Label);
		contentPanel.add(receivedExch1TextField);
		contentPanel.add(otherLabel);
		contentPanel.add(otherStationTextField);
		contentPanel.add(ownLabel);
		contentPanel.add(sentExch2AlignmentLabel);
		contentPanel.add(sentExch2Label);
		contentPanel.add(sentExch1AlignmentLabel);
		contentPanel.add(sentLabel);
		contentPanel.add(sentExch1Label);
		contentPanel.add(sentTextField);
		contentPanel.add(ownTextField);
		contentPanel.add(sentExch1TextField);
		contentPanel.add(sentExch2TextField);
		
		JLabel receivedExch1AlignmentLabel = new JLabel("Received exch. 1 alignment");
		receivedExch1AlignmentLabel.setBounds(11, 307, 187, 16);
		contentPanel.add(receivedExch1AlignmentLabel);
		
		JLabel receivedExch2Label = new JLabel("Received exch. 2");
		receivedExch2Label.setBounds(11, 335, 187, 16);
		contentPanel.add(receivedExch2Label);
		
		receivedExch2TextField = new JTextField();
		receivedExch2TextField.setColumns(10);
		receivedExch2TextField.setBounds(210, 330, 72, 26);
		contentPanel.add(receivedExch2TextField);
		
		JLabel receivedExch2AlignmentLabel = new JLabel("Received exch. 2 alignment");
		receivedExch2AlignmentLabel.setBounds(11, 363, 187, 16);
		contentPanel.add(receivedExch2AlignmentLabel);
		
		JLabel topLabel = new JLabel("Set variable fields' width and spacing");
		topLabel.setFont(new Font("Lucida Grande", Font.PLAIN, 15));
		topLabel.setBounds(12, 20, 270, 16);
		contentPanel.add(topLabel);
		
		JLabel transmitterLabel = new JLabel("Transmitter no.");
		transmitterLabel.setBounds(11, 391, 187, 16);
		contentPanel.add(transmitterLabel);
		
		transmitterTextField = new JTextField();
		transmitterTextField.setBounds(210, 386, 72, 26);
		contentPanel.add(transmitterTextField);
		transmitterTextField.setColumns(10);
		
		{
			// Added to the SOUTH of the content pane, so the buttons stay below the absolutely
			// placed rows whatever the dialog size.
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						okButton_actionPerformed(e);
					}
				});
				{
					// Created inside OK's block but added to the pane before OK, so the row reads
					// Init, OK, Cancel.
					JButton initButton = new JButton("Init");
					initButton.setToolTipText("Initialize with typical values for the chosen Cabrillo length");
					initButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							initButton_actionPerformed(e);
						}
					});
					buttonPane.add(initButton);
				}
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Makes Enter in any field act as OK, which commits every value at once.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cancelButton_actionPerformed(e);
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		
		// Slot map: 0 own call, 1 sent, 2 sent exch. 1, 3 its alignment, 4 sent exch. 2, 5 its
		// alignment, 6 other call, 7 received, 8 received exch. 1, 9 its alignment, 10 received
		// exch. 2, 11 its alignment, 12 transmitter number; the alignment slots 3, 5, 9 and 11 go
		// to the combo boxes below instead of text fields.
		ownTextField.setText(String.valueOf(Contest.selectedElementLengths[0]));
		sentTextField.setText(String.valueOf(Contest.selectedElementLengths[1]));
		sentExch1TextField.setText(String.valueOf(Contest.selectedElementLengths[2]));
		sentExch2TextField.setText(String.valueOf(Contest.selectedElementLengths[4]));
		otherStationTextField.setText(String.valueOf(Contest.selectedElementLengths[6]));
		receivedTextField.setText(String.valueOf(Contest.selectedElementLengths[7]));
		receivedExch1TextField.setText(String.valueOf(Contest.selectedElementLengths[8]));
		receivedExch2TextField.setText(String.valueOf(Contest.selectedElementLengths[10]));
		transmitterTextField.setText(String.valueOf(Contest.selectedElementLengths[12]));
		
		// alignment entries hold the character code of 'L' or 'R'
		sentExch1AlignmentComboBox = new JComboBox<String>();
		// The model holds only "L" and "R"; a slot value that is neither character code, such as 0
		// in an untouched array, is not in the list, so the non-editable box ignores it and keeps
		// showing its first entry "L".
		sentExch1AlignmentComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"L", "R"}));
		sentExch1AlignmentComboBox.setBounds(210, 135, 72, 27);
		contentPanel.add(sentExch1AlignmentComboBox);
		// The cast turns the stored code back into a one-letter string, so 82 becomes "R" and
		// selects the second entry.
		sentExch1AlignmentComboBox.setSelectedItem(String.valueOf((char) Contest.selectedElementLengths[3]));
		
		sentExch2AlignmentComboBox = new JComboBox<String>();
		sentExch2AlignmentComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"L", "R"}));
		sentExch2AlignmentComboBox.setBounds(210, 191, 72, 27);
		contentPanel.add(sentExch2AlignmentComboBox);
		sentExch2AlignmentComboBox.setSelectedItem(String.valueOf((char) Contest.selectedElementLengths[5]));
		
		receivedExch1AlignmentComboBox = new JComboBox<String>();
		receivedExch1AlignmentComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"L", "R"}));
		receivedExch1AlignmentComboBox.setBounds(210, 303, 72, 27);
		contentPanel.add(receivedExch1AlignmentComboBox);
		receivedExch1AlignmentComboBox.setSelectedItem(String.valueOf((char) Contest.selectedElementLengths[9]));
		
		receivedExch2AlignmentComboBox = new JComboBox<String>();
		receivedExch2AlignmentComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"L", "R"}));
		receivedExch2AlignmentComboBox.setBounds(210, 359, 72, 27);
		contentPanel.add(receivedExch2AlignmentComboBox);
		receivedExch2AlignmentComboBox.setSelectedItem(String.valueOf((char) Contest.selectedElementLengths[11]));

	}
	
	/**
	 * Runs on OK or Enter; window geometry is saved first, then each slot is parsed in index
	 * order.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		
		ScreenManager.setCabrilloDetailsDlgLocation(getLocation());
		ScreenManager.setCabrilloDetailsDlgSize(getSize());
		// Runs before any parsing, so the position and size are written even if a later conversion
		// fails.
		ScreenManager.savePosFile();
		
		// Integer.valueOf throws NumberFormatException for blank or non-numeric text; the slots
		// are then restored to their previous values, a warning is shown and dispose is not
		// reached, so the dialog stays open.
		int[] previousLengths = Contest.selectedElementLengths.clone();
		try {
		Contest.selectedElementLengths[0] = Integer.valueOf(ownTextField.getText());
		Contest.selectedElementLengths[1] = Integer.valueOf(sentTextField.getText());
		Contest.selectedElementLengths[2] = Integer.valueOf(sentExch1TextField.getText());
		// charAt(0) yields 'L' or 'R', which widens to int and is stored as 76 or 82; the
		// constructor casts it back with (char).
		Contest.selectedElementLengths[3] = Integer.valueOf(sentExch1AlignmentComboBox.getSelectedItem().toString().charAt(0));
		Contest.selectedElementLengths[4] = Integer.valueOf(sentExch2TextField.getText());
		Contest.selectedElementLengths[5] = Integer.valueOf(sentExch2AlignmentComboBox.getSelectedItem().toString().charAt(0));
		Contest.selectedElementLengths[6] = Integer.valueOf(otherStationTextField.getText());
		Contest.selectedElementLengths[7] = Integer.valueOf(receivedTextField.getText());
		Contest.selectedElementLengths[8] = Integer.valueOf(receivedExch1TextField.getText());
		Contest.selectedElementLengths[9] = Integer.valueOf(receivedExch1AlignmentComboBox.getSelectedItem().toString().charAt(0));
		Contest.selectedElementLengths[10] = Integer.valueOf(receivedExch2TextField.getText());
		Contest.selectedElementLengths[11] = Integer.valueOf(receivedExch2AlignmentComboBox.getSelectedItem().toString().charAt(0));
		Contest.selectedElementLengths[12] = Integer.valueOf(transmitterTextField.getText());
		} catch (NumberFormatException ex) {
			System.arraycopy(previousLengths, 0, Contest.selectedElementLengths, 0, previousLengths.length);
			JOptionPane.showMessageDialog(this, "Every width must be a whole number", "jLog Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		dispose();
	}
	
	/**
	 * Resets only the nine text fields; the four alignment boxes keep their choice, and nothing
	 * reaches Contest until OK is pressed.
	 */
	void initButton_actionPerformed(ActionEvent e) {
		if (defCabrilloLengthIndex > 0) {
			// For example, index 2 reads eLenDefIndices[1] as the eLen row; its columns are read
			// at the same positions as the matching slots, so columns 3, 5, 9 and 11 are never
			// used.
			int ix = CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1];
			ownTextField.setText(String.valueOf(CabrilloDialog.eLen[ix][0]));
			sentTextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][1]));
			sentExch1TextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][2]));
			sentExch2TextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][4]));
			otherStationTextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][6]));
			receivedTextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][7]));
			receivedExch1TextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][8]));
			receivedExch2TextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][10]));
			transmitterTextField.setText(String.valueOf(CabrilloDialog.eLen[CabrilloDialog.eLenDefIndices[defCabrilloLengthIndex - 1]][12]));
		}
		else {
			// A zero or negative index leaves every field as it was.
			JOptionPane.showMessageDialog(this, "Cabrillo length not set", "jLog Warning", JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Closes without saving geometry or values, so the slots keep what they held before the dialog
	 * opened.
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		dispose();
	}

}
