/*
 * Builds a dialog with a configuration text field, an Insert/Append pair of radio buttons, and OK
 * and Cancel buttons, taking all of their text from the org.galvono.Res resource bundle. The
 * constructor lays out the components and then packs the window. Cancel gets an
 * ActionDelegateListener that is built with this dialog, and onCancel disposes the dialog. The
 * field, the radio buttons and OK are package-visible, so code in the same package can read them
 * and attach its own handlers.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class RemarkDialog extends JDialog
{
	/**
	 * The bundle is shared by every instance and loaded when the class initialises, so a missing
	 * Res bundle makes class loading fail, not just a single dialog.
	 */
	static ResourceBundle bundle=
		ResourceBundle.getBundle("org.galvono.Res"); 

	JPanel contentPanel=new JPanel();
	BorderLayout borderLayout=new BorderLayout();
	JPanel buttonPanel=new JPanel();
	JButton okButton=new JButton();
	JButton cancelButton=new JButton();
	JPanel westPanel=new JPanel();
	JPanel eastPanel=new JPanel();
	JPanel northPanel=new JPanel();
	JPanel centerPanel=new JPanel();
	JPanel configPanel=new JPanel();
	JLabel configLabel=new JLabel();
	JTextField configField=new JTextField();
	ButtonGroup radioGroup=new ButtonGroup();
	JRadioButton insertButton=new JRadioButton();
	JRadioButton appendButton=new JRadioButton();
	JPanel radioPanel=new JPanel();
	JLabel positionLabel=new JLabel();
	FlowLayout configFlow=new FlowLayout();
	FlowLayout radioFlow=new FlowLayout();
	VerticalFlowLayout verticalLayout=new
		VerticalFlowLayout();


	public RemarkDialog(Frame owner, 
		String title, boolean modal)
	{
		super(owner, title, modal);
		// Any exception during layout is only printed, for example a bundle key that getString
		// cannot find. The dialog then still exists, but it is partly built and pack() is skipped.
		try
		{
			buildLayout(); 
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public RemarkDialog()
	{
		// This form has no owner frame and an empty title, and it is not modal.
		this(null, "", false);
	}

	private final void buildLayout()
	{
		//
		// content pane settings
		//
		contentPanel.setLayout(borderLayout);
	
		//
		// okButton settings
		//
		okButton.setPreferredSize
			(new Dimension(75, 27));
		okButton.setText
			(bundle.getString("okButton_T"));
	
		//
		// cancelButton settings
		//
		cancelButton.setPreferredSize
			(new Dimension(75, 27));
		cancelButton.setText
			(bundle.getString("cancelButton_T"));
		// Of the two buttons, only Cancel gets a listener in this method.
		cancelButton.addActionListener
			(new ActionDelegateListener(this));

		//
		// configLabel settings
		//
		configLabel.setPreferredSize
			(new Dimension(80, 17));
		configLabel.setText
			(bundle.getString("Configuration"));

		//
		// configField settings
		//
		configField.setPreferredSize
			(new Dimension(250, 25));

		//
		// insertButton settings
		//
		insertButton.setPreferredSize
			(new Dimension(80, 25));
		insertButton.setText
			(bundle.getString("Insert"));
		insertButton.setToolTipText
			(bundle.getString("R_insert_TT"));

		//
		// appendButton settings
		//
		appendButton.setPreferredSize
			(new Dimension(80, 25));	
		// Append starts selected. Once both buttons share radioGroup, choosing Insert clears
		// Append.
		appendButton.setSelected(true);
		appendButton.setText
			(bundle.getString("Append"));
		appendButton.setToolTipText
			(bundle.getString("R_append_TT"));

		//
		// positionLabel settings
		//
		positionLabel.setPreferredSize
			(new Dimension(80, 17));
		positionLabel.setToolTipText(
			bundle.getString("position_TT"));
		positionLabel.setText
			(bundle.getString("Position"));

		
		//
		// configPanel settings
		//
		configPanel.setPreferredSize
			(new Dimension(350, 31));
		configPanel.setLayout(configFlow);
		
		//
		// radioPanel settings
		//
		radioPanel.setPreferredSize
			(new Dimension(350, 35));
		radioPanel.setLayout(radioFlow);


		// Left alignment keeps the label and field, and the label and radios, flush left in their
		// fixed 350-pixel-wide rows.
		configFlow.setAlignment(FlowLayout.LEFT);
		radioFlow.setAlignment(FlowLayout.LEFT);
		
		northPanel.setPreferredSize
			(new Dimension(10, 25));
		buttonPanel.setPreferredSize
			(new Dimension(165, 40));
		// pack() sizes the window from this 400 by 150 preferred size, together with the border
		// regions around it.
		contentPanel.setPreferredSize
			(new Dimension(400, 150));
		centerPanel.setLayout(verticalLayout);


		//
		// Set up the component tree
		//
		getContentPane().add(contentPanel);
		// Buttons go to the south region. The west, east and north panels hold nothing and act as
		// margins, and the north one is 25 pixels high. The two rows go in the center.
		contentPanel.add(buttonPanel, 
			BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		contentPanel.add(westPanel, BorderLayout.WEST);
		contentPanel.add(eastPanel, BorderLayout.EAST);
		contentPanel.add(northPanel, BorderLayout.NORTH);
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(configPanel, null);

		configPanel.add(configLabel, null);
		configPanel.add(configField, null);
		centerPanel.add(radioPanel, null);
		radioPanel.add(positionLabel, null);
		radioPanel.add(insertButton, null);
		radioPanel.add(appendButton, null);

		// Both buttons must be in the group for the one-of-two selection to hold.
		groupRadioButtons();
	}

	private final void groupRadioButtons()
	{
		radioGroup.add(insertButton);
		radioGroup.add(appendButton);
	}
	
	/**
	 * Disposing releases the window. Nothing entered in the field or chosen in the radio buttons
	 * is read here.
	 */
	final void onCancel(ActionEvent e)
	{
		dispose();
	}
}
