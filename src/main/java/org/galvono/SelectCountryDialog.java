/*
 * Builds a dialog for picking one country. A bold centred title sits at the top, a hint and an
 * info label sit above a scrolling single-selection list, and at the bottom a No-DXCC check box
 * with a Clear button sits above OK and Cancel. The list and both labels are created empty here.
 * Clear empties the selection, and ticking No-DXCC does the same. onOkPressed disposes the dialog,
 * and Cancel is handled by SelectCountryActionListener.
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
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Dialog in which the user selects a country from a list.
 */
public class SelectCountryDialog extends JDialog {
  /**
   * Shared by all instances; a missing key makes getString throw, and the constructor's catch
   * prints that and stops building.
   */
  static ResourceBundle bundle =
      ResourceBundle.getBundle( "org.galvono.Res" );
  JPanel contentPanel = new JPanel();
  BorderLayout mainLayout = new BorderLayout();
  JPanel westPanel = new JPanel();
  JPanel southPanel = new JPanel();
  JButton okButton = new JButton();
  JPanel northPanel = new JPanel();
  JButton cancelButton = new JButton();
  JLabel titleLabel = new JLabel();
  FlowLayout northLayout = new FlowLayout();
  JPanel eastPanel = new JPanel();
  JPanel centerPanel = new JPanel();
  JLabel hintLabel = new JLabel();
  BorderLayout centerLayout = new BorderLayout();
  JScrollPane listScroll = new JScrollPane();
  JList countryList = new JList();
  JPanel labelPanel = new JPanel();
  JLabel infoLabel = new JLabel();
  FlowLayout labelLayout = new FlowLayout();
  JButton clearButton = new JButton();
  JPanel buttonPanel = new JPanel();
  JPanel checkPanel = new JPanel();
  VerticalFlowLayout southLayout = new VerticalFlowLayout();
  FlowLayout buttonLayout = new FlowLayout();
  FlowLayout checkLayout = new FlowLayout();
  JCheckBox noDxccCheckBox = new JCheckBox();

  public SelectCountryDialog(Frame parent_, String title_, boolean modal_) {
    super( parent_, title_, modal_ );
    // An exception is printed and swallowed, which leaves the dialog partly built and never
    // packed.
    try {
      initComponents();
      pack();
    }
    catch( Exception ex ) {
      ex.printStackTrace();
    }
  }
  /**
   * Creates an ownerless, modeless dialog with an empty title.
   */
  public SelectCountryDialog() {
    this(null, "", false);
  }
  private void initComponents() {
    contentPanel.setLayout( mainLayout );
    okButton.setText( bundle.getString("okButton_T"));
    
    if( !UIManager.getLookAndFeel().getName().startsWith("Mac") ) {
      okButton.setPreferredSize( new Dimension( 73, 27 ) );
      cancelButton.setPreferredSize( new Dimension( 73, 27 ) );
    }
    
    okButton.setPreferredSize( new Dimension( 75, 30 ) );
    okButton.setToolTipText( bundle.getString("use_selected"));
    cancelButton.setText( bundle.getString("cancelButton_T"));
    cancelButton.setPreferredSize( new Dimension( 75, 30 ) );
    cancelButton.setToolTipText( bundle.getString("sel_later"));
    cancelButton.addActionListener( new SelectCountryActionListener( this ) );
    titleLabel.setText( bundle.getString("sel_ctry") );
    titleLabel.setHorizontalAlignment( SwingConstants.CENTER );
    titleLabel.setPreferredSize( new Dimension( 220, 35 ) );
    titleLabel.setFont( new java.awt.Font( "Dialog", 1, 16 ) );
    // The empty east and west panels act only as 20-pixel margins beside the list.
    eastPanel.setPreferredSize( new Dimension( 20, 10 ) );
    centerPanel.setLayout( centerLayout );
    hintLabel.setPreferredSize( new Dimension( 250, 20 ) );
    listScroll.setAutoscrolls( true );
    listScroll.setPreferredSize( new Dimension( 259, 300 ) );
    contentPanel.setPreferredSize( new Dimension( 300, 400 ) );
    contentPanel.setMinimumSize( new Dimension( 300, 300 ) );
    westPanel.setPreferredSize( new Dimension( 20, 10 ) );
    southPanel.setPreferredSize( new Dimension( 161, 85 ) );
    southPanel.setLayout( southLayout );
    northPanel.setPreferredSize( new Dimension( 10, 40 ) );
    northPanel.setLayout( northLayout );
    labelPanel.setMinimumSize( new Dimension( 10, 50 ) );
    labelPanel.setPreferredSize( new Dimension( 250, 55 ) );
    labelPanel.setLayout( labelLayout );
    infoLabel.setMaximumSize( new Dimension( 250, 17 ) );
    infoLabel.setMinimumSize( new Dimension( 250, 17 ) );
    infoLabel.setPreferredSize( new Dimension( 250, 17 ) );
    labelLayout.setAlignment( FlowLayout.LEFT );
    countryList.setDoubleBuffered( true );
    // With single selection, at most one country can be selected, so the result is one entry or
    // none.
    countryList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    clearButton.setPreferredSize( new Dimension( 100, 27 ) );
    clearButton.setToolTipText( bundle.getString("Clr_ctry_sel_") );
    clearButton.setText( bundle.getString("Clear") );
    clearButton.addActionListener( new SelectCountryClearRelay( this ) );
    checkPanel.setPreferredSize( new Dimension( 83, 35 ) );
    checkPanel.setLayout( checkLayout );
    buttonPanel.setPreferredSize( new Dimension( 161, 40 ) );
    buttonPanel.setLayout( buttonLayout );
    noDxccCheckBox.setPreferredSize( new Dimension( 100, 23 ) );
    noDxccCheckBox.setHorizontalAlignment( SwingConstants.CENTER );
    noDxccCheckBox.setText( bundle.getString("NO-DXCC_T") );
    noDxccCheckBox.addActionListener(
        new DxccCheckBoxListener( this ) );
    noDxccCheckBox.setToolTipText( bundle.getString("NO-DXCC_TT") );
    checkLayout.setHgap( 15 );
    // Everything goes into contentPanel, whose BorderLayout places the title north, the labels and
    // list in the centre, the margins east and west, and the controls south.
    getContentPane().add( contentPanel );
    contentPanel.add( westPanel, BorderLayout.WEST );
    contentPanel.add( southPanel, BorderLayout.SOUTH );
    // southPanel holds two rows: checkPanel with No-DXCC and Clear, added first, then buttonPanel
    // with OK and Cancel.
    southPanel.add( checkPanel );
    checkPanel.add( noDxccCheckBox );
    checkPanel.add( clearButton );
    southPanel.add( buttonPanel );
    buttonPanel.add( okButton );
    buttonPanel.add( cancelButton );
    contentPanel.add( northPanel, BorderLayout.NORTH );
    northPanel.add( titleLabel, null );
    contentPanel.add( eastPanel, BorderLayout.EAST );
    contentPanel.add( centerPanel, BorderLayout.CENTER );
    centerPanel.add( listScroll, BorderLayout.CENTER );
    // labelPanel sits above the list, with its two labels left-aligned in a flow.
    centerPanel.add( labelPanel, BorderLayout.NORTH );
    labelPanel.add( hintLabel, null );
    labelPanel.add( infoLabel, null );
    // The list is shown through the scroll pane's viewport, so a long list scrolls inside the
    // 259x300 area.
    listScroll.getViewport().add( countryList, null );
  }

  /**
   * Only closes and releases the dialog; the selection itself is left in countryList.
   */
  final void onOkPressed( ActionEvent actionEvent_ ) {
    dispose();
  }

  public final void clearButton_actionPerformed(
      ActionEvent actionEvent_ ) {
    // Leaves the No-DXCC check box as it is, so the box may stay ticked after the list is cleared.
    countryList.clearSelection();
  }

  public final void noDxccCheckBox_actionPerformed(
      ActionEvent actionEvent_ ) {
    // Ticking the box clears any list selection; unticking it leaves the list untouched.
    if( noDxccCheckBox.isSelected() )
      countryList.clearSelection();
  }
}
