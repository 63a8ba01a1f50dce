/*
 * Builds a single-row keying dialog: a text field on the left for typing, a read-only area in the
 * middle showing transmitted text, and on the right a pause toggle, a speed field and a read-only
 * calibration field. Key, focus, action and change events from the field and the toggle are
 * handled by separate listener classes. The static relay methods at the end take the dialog as an
 * argument and call its private handlers, which pass key codes and characters to the shared
 * MainLogFrame.keyer. Closing the window notifies MainLogFrame.mainLogFrame, and setOutputText
 * lets other code replace the transmitted text.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;

/**
 * Dialog for typing text to the keyer, showing the transmitted text and
 * the keyer speed.
 */
class KeyerDialog extends JDialog {
  /**
   * Loaded once when the class is initialised and shared by all instances; getString throws
   * MissingResourceException for an absent key, and inside initComponents the constructor catches
   * that.
   */
  static ResourceBundle bundle =
      ResourceBundle.getBundle( "org.galvono.Res" );
  JPanel topPanel = new JPanel();
  JTextField inputField = new JTextField();
  JTextArea outputArea = new JTextArea();
  BorderLayout borderLayout = new BorderLayout();
  JPanel speedPanel = new JPanel();
  JToggleButton pauseToggle = new JToggleButton();
  JTextField speedField = new JTextField();
  JTextField calibrationField = new JTextField();
  FlowLayout flowLayout = new FlowLayout();

  KeyerDialog( Frame parent_, String title_, boolean modal_ ) {
    super( parent_, title_, modal_ );
    // Any exception while building is printed and swallowed, so a failure leaves a partly built
    // dialog that pack never sized.
    try {
      initComponents();
      pack();
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }


  private void initComponents() {
    topPanel.setLayout( borderLayout );
    topPanel.setMinimumSize( new Dimension( 156, 32 ) );
    topPanel.setPreferredSize( new Dimension( 460, 32 ) );
    // Clicks on the panel, the output area and the pause toggle do not request focus, so typing
    // stays in inputField.
    topPanel.setRequestFocusEnabled( false );
    outputArea.setRequestFocusEnabled( false );
    outputArea.setFont( new java.awt.Font( "Dialog", 0, 12 ) );
    outputArea.setPreferredSize( new Dimension( 200, 19 ) );
    outputArea.setRows( 1 );
    outputArea.setToolTipText( bundle.getString("transm_TT"));
    outputArea.setBorder( BorderFactory.createLoweredBevelBorder() );
    outputArea.setMinimumSize( new Dimension( 100, 19 ) );
    outputArea.setEditable( false );
    inputField.setMinimumSize( new Dimension( 4, 19 ) );
    inputField.setPreferredSize( new Dimension( 20, 19 ) );
    inputField.addFocusListener(
        new KeyerFocusForwarder( this ) );
    inputField.addKeyListener(
        new KeyerKeyListener( this ) );
    pauseToggle.setMargin( new Insets( 0, 0, 0, 0 ) );
    pauseToggle.setRequestFocusEnabled( false );
    pauseToggle.setPreferredSize( new Dimension( 45, 17 ) );
    pauseToggle.setMinimumSize( new Dimension( 33, 17 ) );
    pauseToggle.setText( bundle.getString("pauseToggleButton_T") );
    pauseToggle.setFont( new java.awt.Font( "Dialog", 0, 10 ) );
    pauseToggle.addActionListener(
        new KeyerDialogRelay( this ) );
    pauseToggle.addChangeListener(
        new TabChangeListener( this ) );
    speedField.setPreferredSize( new Dimension( 25, 17 ) );
    speedField.setToolTipText( bundle.getString("speedLab_T") );
    // the timing calibration factor the keyer measured last
    calibrationField.setPreferredSize( new Dimension( 60, 17 ) );
    calibrationField.setEditable( false );
    speedPanel.setMinimumSize( new Dimension( 52, 19 ) );
    speedPanel.setPreferredSize( new Dimension( 85, 19 ) );
    speedPanel.setLayout( flowLayout );
    // Right alignment keeps the three controls against the dialog's right edge, and the vertical
    // gap of 7 sits above and below them inside the 19-pixel-high panel.
    flowLayout.setAlignment( java.awt.FlowLayout.RIGHT );
    flowLayout.setVgap( 7 );
    getContentPane().add( topPanel, BorderLayout.NORTH );
    topPanel.add( inputField, BorderLayout.WEST );
    topPanel.add( outputArea, BorderLayout.CENTER );
    topPanel.add( speedPanel, BorderLayout.EAST );
    speedPanel.add( pauseToggle, null );
    speedPanel.add( speedField, null );
    speedPanel.add( calibrationField, null );
    // Runs last, after every component is in place, so the focus request and the speed text apply
    // to the finished dialog.
    initKeyerState();
  }

  private void initKeyerState() {
    inputField.requestDefaultFocus();
    // speedField shows whatever setWpm(0) returns, as a decimal string.
    speedField.setText( new Integer(MainLogFrame.keyer.setWpm(0))
                        .toString() );
    MainLogFrame.keyer.sendText("");
  }


  protected final void processWindowEvent( WindowEvent e_ ) {
    // The superclass runs first so normal closing still happens; only WINDOW_CLOSING then notifies
    // the main frame, and other window events do not.
    super.processWindowEvent( e_ );
    if( e_.getID() == WindowEvent.WINDOW_CLOSING )
      MainLogFrame.mainLogFrame.keyerDialogClosed();
  }

  /**
   * Replaces the whole contents of the one-row output area rather than appending to it.
   */
  final void setOutputText( String s_ ) {
    outputArea.setText( s_ );
  }

  /**
   * Forwards the raw key code, not the typed character, to the keyer's keyPressed.
   */
  private void sendKeyCode( KeyEvent e_ ) { // keyListener
    MainLogFrame.keyer.keyPressed(e_.getKeyCode());
  }

  /**
   * The field is cleared before keyReleased runs, so it is already empty when the keyer handles the
   * code.
   */
  private void clearInputAndSend( KeyEvent e_ ) { // keyListener
    int code_ = e_.getKeyCode();
    inputField.setText("");
    MainLogFrame.keyer.keyReleased(code_);
  }

  private void sendKeyChar( KeyEvent e_ ) {
    MainLogFrame.keyer.sendChar(e_.getKeyChar());
  }

  /**
   * A change listener fires on every button model change (rollover, armed, pressed, selected), so
   * the Pause key is sent on the click alone.
   */
  private void sendPauseKey( ChangeEvent e_  ) {
  }

  /**
   * Runs on each click of the toggle, whether it becomes selected or deselected, and both times
   * sends the same release of code 19 to the keyer.
   */
  private void onPauseAction( ActionEvent actionEvent ) {
    // 19 is the key code of the Pause key
    MainLogFrame.keyer.keyReleased(19);
  }

  /**
   * The field is green while it has focus and white after it loses focus, showing whether
   * keystrokes are going to the keyer.
   */
  private void onInputFocusGained( FocusEvent focusEvent ) {
    inputField.setBackground(Color.green);
  }

  private void onInputFocusLost( FocusEvent focusEvent ) {
    inputField.setBackground(Color.white);
  }

  /**
   * The static relays take the dialog explicitly and call its private handlers, which listener
   * classes in the package cannot call directly; FieldFocusActionListener, for example, uses
   * actionRelay to reach onPauseAction.
   */
  static final void focusGainedRelay( KeyerDialog dialog_, FocusEvent e_ ) {
    dialog_.onInputFocusGained( e_ );
  }

  static final void focusLostRelay( KeyerDialog dialog_, FocusEvent e_ ) {
    dialog_.onInputFocusLost( e_ );
  }

  static final void keyPressedRelay( KeyerDialog dialog_, KeyEvent e_ ) {
    dialog_.sendKeyCode( e_ );
  }

  static final void keyCommitRelay( KeyerDialog dialog_, KeyEvent e_ ) {
    dialog_.clearInputAndSend( e_ );
  }

  static final void keyTypedRelay( KeyerDialog dialog_, KeyEvent e_ ) {
    dialog_.sendKeyChar( e_ );
  }

  static final void actionRelay( KeyerDialog dialog_, ActionEvent e_ ) {
    dialog_.onPauseAction( e_ );
  }

  static final void changeRelay( KeyerDialog dialog_, ChangeEvent e_ ) {
    dialog_.sendPauseKey( e_ );
  }
}
