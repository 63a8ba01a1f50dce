/*
 * Shows a small keyer window whose input field turns every key press, release and typed character
 * into a call on the shared MainLogFrame.keyer, while the keyer reports back through
 * setSendingText and the public speedTextField. The constructor builds the layout in jbInit, which
 * ends with myInit, so the first speed read from the keyer is shown only after every component
 * exists. The pause button sends a pause key release to the same keyer, and closing the window
 * asks the main frame to stop the mini keyer. The input field changes colour with focus so the
 * user can see when typing reaches the keyer.
 */
package org.galvono.keyer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

import org.galvono.jlog.MainLogFrame;

public class MiniKeyerDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	JPanel keyerPanel = new JPanel();
	/**
	 * Public so other classes can reach it; all keyer input comes from this field's key events.
	 */
	public JTextField inputTextField = new JTextField();
	/**
	 * Read-only display of the text the keyer has queued; it is filled only through
	 * setSendingText.
	 */
	JTextArea transmissionTextArea = new JTextArea();
	BorderLayout keyerLayout = new BorderLayout();
	JPanel speedPanel = new JPanel();
	JToggleButton pauseToggleButton = new JToggleButton();
	/**
	 * Public because keyer callbacks write the current speed into it from outside this class.
	 */
	public JTextField speedTextField = new JTextField();
	FlowLayout speedLayout = new FlowLayout();

	public MiniKeyerDialog( Frame owner, String title, boolean modal )
	{
		super( owner, title, modal );

		// If layout fails, the exception is only printed and the dialog is still returned,
		// unpacked and possibly without all its components.
		try
		{
			jbInit();
			pack();
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		keyerPanel.setLayout( keyerLayout );
		keyerPanel.setMinimumSize( new Dimension( 156, 32 ) );
		keyerPanel.setPreferredSize( new Dimension( 490, 32 ) );
		// Turning off request-focus on the panel, text area and pause button keeps a mouse click
		// on them from taking focus away from the input field, which would stop keystrokes
		// reaching the keyer.
		keyerPanel.setRequestFocusEnabled( false );
		transmissionTextArea.setRequestFocusEnabled( false );
		transmissionTextArea.setFont( new java.awt.Font( "Dialog", 0, 12 ) );
		transmissionTextArea.setPreferredSize( new Dimension( 200, 19 ) );
		transmissionTextArea.setRows( 1 );
		transmissionTextArea.setToolTipText( "Characters ready for transmission" );
		transmissionTextArea.setBorder( BorderFactory.createLoweredBevelBorder() );
		transmissionTextArea.setMinimumSize( new Dimension( 100, 19 ) );
		transmissionTextArea.setEditable( false );
		inputTextField.setMinimumSize( new Dimension( 4, 19 ) );
		inputTextField.setPreferredSize( new Dimension( 20, 19 ) );
		inputTextField.addFocusListener( new FocusAdapter()
		{
			public void focusGained( FocusEvent e )
			{
				inputTextField_focusGained( e );
			}

			public void focusLost( FocusEvent e )
			{
				inputTextField_focusLost( e );
			}
		} );
		inputTextField.addKeyListener( new KeyAdapter()
		{
			public void keyPressed( KeyEvent e )
			{
				inputTextField_keyPressed( e );
			}

			public void keyReleased( KeyEvent e )
			{
				inputTextField_keyReleased( e );
			}

			public void keyTyped( KeyEvent e )
			{
				inputTextField_keyTyped( e );
			}
		} );
		pauseToggleButton.setMargin( new Insets( 0, 0, 0, 0 ) );
		pauseToggleButton.setRequestFocusEnabled( false );
		pauseToggleButton.setPreferredSize( new Dimension( 70, 19 ) );
		pauseToggleButton.setMinimumSize( new Dimension( 33, 17 ) );
		pauseToggleButton.setText( "Pause" );
		pauseToggleButton.setFont( new java.awt.Font( "Dialog", 0, 10 ) );
		pauseToggleButton.addActionListener( new java.awt.event.ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				pauseToggleButton_actionPerformed( e );
			}
		} );
		pauseToggleButton.addChangeListener( new javax.swing.event.ChangeListener()
		{
			public void stateChanged( ChangeEvent e )
			{
				pauseToggleButton_stateChanged( e );
			}
		} );
		speedTextField.setPreferredSize( new Dimension( 32, 19 ) );
		speedTextField.setToolTipText( "Speed" );
		speedPanel.setMinimumSize( new Dimension( 52, 19 ) );
		speedPanel.setPreferredSize( new Dimension( 120, 21 ) );
		speedPanel.setLayout( speedLayout );
		speedLayout.setAlignment( FlowLayout.RIGHT );
		speedLayout.setVgap( 7 );
		getContentPane().add( keyerPanel, BorderLayout.NORTH );
		keyerPanel.add( inputTextField, BorderLayout.WEST );
		keyerPanel.add( transmissionTextArea, BorderLayout.CENTER );
		keyerPanel.add( speedPanel, BorderLayout.EAST );
		speedPanel.add( pauseToggleButton, null );
		speedPanel.add( speedTextField, null );
		myInit();
	}

	private void myInit()
	{
		// setSpeed is called with 0, and whatever it returns is shown as the starting speed; the
		// text is not read back here.
		inputTextField.requestDefaultFocus();
		speedTextField.setText( Integer.toString( MainLogFrame.keyer.setSpeed( 0 ) ) );
		MainLogFrame.keyer.putstr( "" );
	}

	/**
	 * Stops the mini keyer when this dialog is closing.
	 *
	 * @param e WindowEvent
	 */
	protected void processWindowEvent( WindowEvent e )
	{
		// The default handling runs first; only WINDOW_CLOSING adds the call that stops the mini
		// keyer, and other window events change nothing else.
		super.processWindowEvent( e );
		if ( e.getID() == WindowEvent.WINDOW_CLOSING )
			MainLogFrame.mainLogFrame.stopMiniKeyer();
	}

	public void setSendingText( String sendingString )
	{
		transmissionTextArea.setText( sendingString );
	}

	private void inputTextField_keyPressed( KeyEvent e )
	{
		// Press and release pass key codes while keyTyped passes the character, so a printable key
		// reaches the keyer three times: press, typed character, then release.
		MainLogFrame.keyer.handleKeyPressed( e.getKeyCode() );
	}

	private void inputTextField_keyReleased( KeyEvent e )
	{
		final int keyCode = e.getKeyCode();
		// Erase the text field; the keyer works from the key codes alone.
		inputTextField.setText( "" );
		MainLogFrame.keyer.handleKeyReleased( keyCode );
	}

	private void inputTextField_keyTyped( KeyEvent e )
	{
		MainLogFrame.keyer.handleKeyTyped( e.getKeyChar() );
	}

	/**
	 * A ChangeListener on a toggle button is notified on every model change, such as rollover,
	 * arming and selection, so the pause is sent on the click alone.
	 */
	final void pauseToggleButton_stateChanged( ChangeEvent e )
	{
	}

	final void pauseToggleButton_actionPerformed( ActionEvent e )
	{
		MainLogFrame.keyer.handleKeyReleased( KeyEvent.VK_PAUSE );
	}

	private void inputTextField_focusGained( FocusEvent e )
	{
		// Green marks that keystrokes now go to the keyer; focusLost sets the field back to white.
		inputTextField.setBackground( Color.green );
	}

	private void inputTextField_focusLost( FocusEvent e )
	{
		inputTextField.setBackground( Color.white );
		MainLogFrame.keyer.handleKeyReleased( KeyEvent.VK_ALT );
	}
}
