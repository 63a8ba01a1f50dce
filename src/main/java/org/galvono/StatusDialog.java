package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
* Class StatusDialog 
* Creates a dialog box with a large read-only value field
* that is updated by a ClockThread
*/
public class StatusDialog extends JDialog 
{
	/**
	 * Fills the content pane; the north, west and east panels below act only as thin margins
	 * around the value field.
	 */
	JPanel contentPanel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JTextField valueField = new JTextField();
	JPanel southPanel = new JPanel();
	JLabel statusLabel = new JLabel();
	FlowLayout flowLayout = new FlowLayout();
	JPanel northPanel = new JPanel();
	JPanel westPanel = new JPanel();
	JPanel eastPanel = new JPanel();
	
	/**
	 * Constructor calls layoutComponents()
	 * @param owner Frame
	 * @param title String
	 * @param modal boolean
	 */
    public StatusDialog(Frame owner, String title, boolean modal) 
    {
        // Layout must run before pack(), because pack() sizes the dialog from the preferred sizes
        // set in layoutComponents().
        super(owner, title, modal);
        try {
			layoutComponents();
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
    }
    /**
     * No argument constructor
     */
    public StatusDialog()
    {
    	// A null owner gives a non-modal dialog with an empty title.
    	this(null, "", false);
    	
    }
	/**
	* Method layoutComponents() lays out the components
	* in the dialog box and starts the clock thread
	*@return void
	*/
   private final void layoutComponents()
	{
		contentPanel.setLayout(borderLayout);
		contentPanel.setPreferredSize(new Dimension(160, 60));
		contentPanel.setMinimumSize(new Dimension(225, 60));
		// BorderLayout stretches the CENTER width, so only the 65 pixel height counts here.
		valueField.setPreferredSize(new Dimension(4, 65));
		valueField.setHorizontalAlignment(SwingConstants.CENTER);
		valueField.setRequestFocusEnabled(false);
		// Style 1 is Font.BOLD; 40 point text fills the 65 pixel field.
		valueField.setFont(new java.awt.Font("Dialog", 1, 40));
		valueField.setMinimumSize(new Dimension(4, 65));
		valueField.setEditable(false);
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		statusLabel.setPreferredSize(new Dimension(80, 17));
		southPanel.setPreferredSize(new Dimension(81, 15));
		southPanel.setLayout(flowLayout);
		flowLayout.setHgap(20);
		flowLayout.setVgap(0);
		northPanel.setPreferredSize(new Dimension(10, 5));
		westPanel.setPreferredSize(new Dimension(5, 10));
		eastPanel.setPreferredSize(new Dimension(5, 10));
		
		this.getContentPane().add(contentPanel);
		contentPanel.add(valueField, BorderLayout.CENTER);
		contentPanel.add(southPanel, BorderLayout.SOUTH);
		southPanel.add(statusLabel, null);
		contentPanel.add(northPanel, BorderLayout.NORTH);
		contentPanel.add(westPanel, BorderLayout.WEST);
		contentPanel.add(eastPanel, BorderLayout.EAST);
		
		// Every StatusDialog constructed starts its own ClockThread, here with this dialog.
		ClockThread clockThread;
		clockThread = new ClockThread(this);
		
		clockThread.start();


	}
   
}
