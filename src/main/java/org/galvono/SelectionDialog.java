/*
 * Builds a dialog that offers a configuration choice in a combo box filled from the profile's
 * configuration table, with OK and Cancel buttons beneath it. The constructor lays out the panels
 * and fills the combo before packing, so the packed size follows the preferred sizes set here.
 * onOk closes the dialog by disposing it.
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelectionDialog extends JDialog
{
	JPanel		mainPanel		= new JPanel();
	BorderLayout borderLayout	= new BorderLayout();
	JPanel		buttonPanel		= new JPanel();
	JButton		okButton		= new JButton();
	JButton		cancelButton	= new JButton();
	JPanel 		westPanel 		= new JPanel();
	JPanel 		eastPanel 		= new JPanel();
	JPanel 		northPanel 		= new JPanel();
	JPanel 		centerPanel 	= new JPanel();
	JPanel 		bandPanel 		= new JPanel();
	JLabel 		configLabel 	= new JLabel();
	FlowLayout 	flowLayout 		= new FlowLayout();
	VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
    JComboBox<Object> bandCombo		= new JComboBox<>();
    FlowLayout buttonLayout = new FlowLayout();
    static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");

	public SelectionDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		// Layout failures are printed and swallowed, so a dialog is still returned, possibly only
		// partly built.
		try
		{	layoutComponents();	pack();
		}
		catch (Exception exception)
		{	exception.printStackTrace();
		}
	}

	public SelectionDialog()
	{
		this(null, "", false);
	}

	private void layoutComponents()
	{
		mainPanel.setLayout(borderLayout);
		okButton.setPreferredSize(new Dimension(85, 28));
		okButton.setText(resources.getString("okButton_T"));
		cancelButton.setPreferredSize(new Dimension(85, 28));
		cancelButton.setText(resources.getString("cancelButton_T"));
		// Only the Cancel button gets a listener here, and that listener is bound to this dialog.
		cancelButton.addActionListener(new SelectionOkListener((this)));
		configLabel.setPreferredSize(new Dimension(90, 17));
		configLabel.setText(resources.getString("Configuration"));
		bandPanel.setPreferredSize(new Dimension(350, 33));
		bandPanel.setLayout(flowLayout);
		// The label and combo sit flush left.
		flowLayout.setAlignment(FlowLayout.LEFT);
		northPanel.setPreferredSize(new Dimension(10, 25));
		buttonPanel.setPreferredSize(new Dimension(165, 40));
		buttonPanel.setLayout(buttonLayout);
		mainPanel.setPreferredSize(new Dimension(275, 175));
		centerPanel.setLayout(verticalLayout);
		bandCombo.setPreferredSize(new Dimension(100, 27));
        buttonLayout.setHgap(10);
        // The button panel goes to the south and the band row to the centre; the empty west, east
        // and north panels only pad the edges.
        getContentPane().add(mainPanel);
        mainPanel.add(buttonPanel, "South");
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        mainPanel.add(westPanel, "West");
        mainPanel.add(eastPanel, "East");
        mainPanel.add(northPanel, "North");
        mainPanel.add(centerPanel, "Center");
        centerPanel.add(bandPanel, null);
        bandPanel.add(configLabel, null);
        bandPanel.add(bandCombo, null);
        populateBands();
	}

	/**
	 * Fills the combo with a leading blank item, then column 1 of each configuration row; with no
	 * rows the combo holds just the blank.
	 */
	private void populateBands()
	{
		Profile profile = MainLogFrame.profile;
		ProfileTableModel configTable = Profile.configTable;
		bandCombo.addItem("");	//	blank entry
		// The count is read once, so rows added to the table later appear only in a newly built
		// dialog.
		int rc = configTable.getRowCount();
		for (int i = 0; i<rc; i++)
			bandCombo.addItem(configTable.getValueAt(i, 1));
		// The visible row limit takes every item, the blank entry included.
		bandCombo.setMaximumRowCount(rc + 1);
	}

	/**
	 * Disposes the dialog, releasing its window resources; the event argument is not read.
	 */
	final void onOk(ActionEvent obj)
	{
	/**
	 *	Close this dialog
	 */
		dispose();
	}


}
