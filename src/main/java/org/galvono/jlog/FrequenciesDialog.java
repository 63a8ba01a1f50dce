/*
 * Builds a dialog that lists every frequency known to FrequenciesKeeper in a multi-selection list
 * and preselects the currently active ones. On OK it hands the selection back to
 * FrequenciesKeeper, which makes it the new active set and saves it. Cancel closes without storing
 * anything, and All, None and Default change only the list selection. The constructor runs jbInit,
 * which lays out the panels and ends by calling myInit to fill the list, and only then calls pack,
 * so the sizing sees the filled list.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Pops up when freq button is selected.
 * It allows a user to select which freqs are enabled in the frequency buttons.
 */

public class FrequenciesDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Root panel under a BorderLayout: the title panel sits north, the list and its selection
	 * buttons center, and Cancel/OK/Help south. Two empty 20-pixel-wide panels sit west and east
	 * as margins.
	 */
	private JPanel panel1    = new JPanel();
  private JPanel jPanel1   = new JPanel();
  private JButton okButton = new JButton();
  private JButton helpButton = new JButton();
  private JPanel jPanel2   = new JPanel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanel3   = new JPanel();
  private JPanel jPanel4   = new JPanel();
  private JPanel jPanel5   = new JPanel();
  private JScrollPane jScrollPane1=new JScrollPane();
  private JPanel jPanel6   = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JPanel jPanel7   = new JPanel();
  private JLabel headerLabel   = new JLabel();
  private JLabel hintLabel   = new JLabel();
  private FlowLayout flowLayout2 = new FlowLayout();
  private JButton cancelButton = new JButton();
  private JList frequenciesList = new JList();
  private JButton allFrequenciesButton = new JButton();
  private JButton noneFrequenciesButton = new JButton();
  private JButton defaultFrequenciesButton = new JButton();
  private JPanel jPanel9   = new JPanel();
  private BorderLayout borderLayout3 = new BorderLayout();
  private JPanel jPanel10  = new JPanel();
  private BorderLayout borderLayout4 = new BorderLayout();
  private FlowLayout flowLayout1 = new FlowLayout();

  /**
   * If building the layout throws, the stack trace is printed and pack is skipped, but the dialog
   * is still constructed.
   */
  public FrequenciesDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public FrequenciesDialog() {
    this(null, "", false);
  }

  /**
   * First sets sizes, fonts and listeners on each component, then nests the panels; each listener
   * only forwards to the matching private handler below.
   */
  private void jbInit() throws Exception {
    panel1.setLayout(borderLayout1);
    okButton.setPreferredSize(new Dimension(100, 27));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        okButton_actionPerformed(e);
      }
    });
    helpButton.setPreferredSize(new Dimension(100,27));
    helpButton.setText("Help");
    helpButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        helpButton_actionPerformed(e);
      }
    });
    jPanel2.setLayout(borderLayout3);
    panel1.setMinimumSize(new Dimension(275, 175));
    panel1.setPreferredSize(new Dimension(330, 460));
    jScrollPane1.setPreferredSize(new Dimension(150,404));
    jPanel6.setLayout(borderLayout2);
    headerLabel.setFont(Util.largerFont);
    headerLabel.setText("Active Frequencies");
    hintLabel.setText("Select frequencies to be used");
    jPanel5.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(10);
    jPanel1.setPreferredSize(new Dimension(61, 40));
    cancelButton.setPreferredSize(new Dimension(100,27));
    cancelButton.setActionCommand("Cancel");
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancelButton_actionPerformed(e);
      }
    });
    allFrequenciesButton.setFont(Util.smallerFont);
    allFrequenciesButton.setPreferredSize(new Dimension(75, 23));
    allFrequenciesButton.setActionCommand("All");
    allFrequenciesButton.setText("All");
    allFrequenciesButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        allFrequenciesButton_actionPerformed(e);
      }
    });
    noneFrequenciesButton.setFont(Util.smallerFont);
    noneFrequenciesButton.setPreferredSize(new Dimension(75, 23));
    noneFrequenciesButton.setActionCommand("");
    noneFrequenciesButton.setText("None");
    noneFrequenciesButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        noneFrequenciesButton_actionPerformed(e);
      }
    });
    defaultFrequenciesButton.setFont(Util.smallerFont);
    defaultFrequenciesButton.setPreferredSize(new Dimension(90, 23));
    defaultFrequenciesButton.setText("Default");
    defaultFrequenciesButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        defaultFrequenciesButton_actionPerformed(e);
      }
    });
    jPanel5.setPreferredSize(new Dimension(248, 35));
    jPanel10.setPreferredSize(new Dimension(10, 100));
    jPanel10.setLayout(borderLayout4);
    jPanel9.setPreferredSize(new Dimension(385, 33));
    jPanel9.setLayout(flowLayout1);
    flowLayout1.setVgap(8);
    // Inside each FlowLayout panel the add order is the on-screen left-to-right order, so Cancel
    // appears before OK and Help.
    getContentPane().add(panel1);
    panel1.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel6, BorderLayout.CENTER);
    jPanel6.add(jPanel7, BorderLayout.NORTH);
    jPanel7.add(hintLabel, null);
    jPanel6.add(jPanel10, BorderLayout.CENTER);
    jPanel10.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.setViewportView(frequenciesList);
    jPanel2.add(jPanel9, BorderLayout.SOUTH);
    jPanel9.add(allFrequenciesButton, null);
    jPanel9.add(noneFrequenciesButton, null);
    jPanel9.add(defaultFrequenciesButton, null);

    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cancelButton, null);
    jPanel1.add(okButton, null);
    jPanel1.add(helpButton, null);
    jPanel3.setPreferredSize(new Dimension(20, 10));
    panel1.add(jPanel3, BorderLayout.WEST);
    jPanel4.setPreferredSize(new Dimension(20, 10));


    panel1.add(jPanel4, BorderLayout.EAST);
    panel1.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(headerLabel, null);

    // Filling the list last, inside jbInit, means the data is present before the constructor calls
    // pack.
    myInit();
  }

  /* Initialize what must be initialized */
  private void myInit() {
    // The list shows the keeper's shared frequency array, and the selection is set by index, so an
    // active frequency that is missing from that array is simply left unselected.
    frequenciesList.setListData(FrequenciesKeeper.getFrequencies());
    frequenciesList.setSelectedIndices(FrequenciesKeeper.getActiveFrequencyIndices());
  }
  
  private void okButton_actionPerformed(ActionEvent e) {
    
    // getSelectedValues returns the chosen strings in list order. For example, selecting rows 6
    // and 8 passes {"7", "14"}, which becomes the active set and is written to the profile.
    FrequenciesKeeper.saveActiveFrequencies(frequenciesList.getSelectedValues());
    dispose();  // always get rid of this window, never keep it around

  }

  private void helpButton_actionPerformed(ActionEvent e) {
    // Uses the main log frame as parent so the hint is centered on it rather than on this dialog.
    JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
    "CTRL-Click (Mac: CMD-Click) to select/deselect rows\r\n"
    +"Click area first row, SHIFT-Click to select area last row",
    "jLog Help",JOptionPane.WARNING_MESSAGE);
  }

  private void cancelButton_actionPerformed(ActionEvent e) {
    dispose();
  }
  
  private void allFrequenciesButton_actionPerformed(ActionEvent e) {
    // Selects every row; with the 32 known frequencies this is the interval 0 to 31.
    frequenciesList.setSelectionInterval(0,FrequenciesKeeper.getFrequencies().length-1);
  }
  
  private void noneFrequenciesButton_actionPerformed(ActionEvent e) {
    frequenciesList.removeSelectionInterval(0,FrequenciesKeeper.getFrequencies().length-1);
  }

  private void defaultFrequenciesButton_actionPerformed(ActionEvent e) {
    // Selects the keeper's built-in defaults, 3.5 to 28, which are rows 4 to 12 of the list.
    frequenciesList.setSelectionInterval(4, 12);
  }

}
