/*
 * Backs a log-entry dialog whose Swing widgets show one entry's attributes, with handlers that
 * colour edited fields red, keep the mode radio buttons in line with the mode combo box, stamp
 * today's date into the lotw fields and turn keys on the OK button into navigation. Three static
 * flags shared by every instance steer the handlers: isNewEntry turns off change marking,
 * isEditing turns off PgUp/PgDn navigation, and isContestMode turns on the apply button highlight.
 * Text fields turn red on any typed key. Combo boxes compare their selection with the value
 * returned by originalAdditional (or originalViewCell for the mode) for the row found through
 * comparisonViewRow, and switch between red and black. Previous, next and confirm calls go to the
 * actions object, and keys the dialog does not use go to MainLogFrame.keyer.
 */
package org.galvono.jlog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The handlers below follow two patterns: a text field turns red on a keystroke and nothing here
 * turns it back, while a combo box is checked again on every action event and returns to black
 * once its selection matches the stored value.
 */
public class LogDialog extends JDialog {
   
    /**
     * Supplies today's date to both lotw checkbox handlers; being static, all dialogs share it.
     */
    private static TZ utcKeeper;
    
    /**
     * Static and package-visible, so one setting covers every LogDialog; while true, text fields
     * keep their colour on typing and combo boxes are always set black.
     */
    static boolean isNewEntry = false;      // True if creating new log slot.
    /**
     * Read only by the apply button focus handlers; while false, focus changes leave the button's
     * background as it is.
     */
    static boolean isContestMode = false;
    /**
     * While true, PgUp and PgDn fall through to the Enter test and then to the keyer, but P and N
     * still navigate because they are tested outside the isEditing condition.
     */
    static boolean isEditing = false;      // True if editing attributes.
    
    /**
     * Background set on the apply button when it loses focus in contest mode; while it is null,
     * Swing gives the button its parent's background.
     */
    private static Color defaultBackground = null;

    /**
     * All widgets are created when the dialog is constructed, so the handlers use them without
     * null checks; most fields below have a matching keyTyped or actionPerformed handler that
     * marks changes.
     */
    JComboBox<String> modeComboBox = new JComboBox<String>();
    JRadioButton ssbRadioButton = new JRadioButton();
    JRadioButton cwRadioButton = new JRadioButton();
    JRadioButton rttyRadioButton = new JRadioButton();
    JRadioButton pktRadioButton = new JRadioButton();
    JButton applyButton = new JButton();
    JTabbedPane mainTabbedPane = new JTabbedPane();
    JComboBox<String> satModeComboBox = new JComboBox<String>();
    JComboBox<String> iotaComboBox = new JComboBox<String>();
    JComboBox<String> propModeComboBox = new JComboBox<String>();
    JTextField prefixTextField = new JTextField();
    JTextField dokTextField = new JTextField();
    JTextField oblTextField = new JTextField();
    JTextField jccTextField = new JTextField();
    JTextField jcgTextField = new JTextField();
    JComboBox<Object> rxFrqComboBox = new JComboBox<Object>();
    public JComboBox<String> completeComboBox = new JComboBox<String>();
    JTextField antennaAzimutTextField = new JTextField();
    JTextField antennaElevationTextField = new JTextField();
    JTextField pingsTextField = new JTextField();
    JTextField burstsTextField = new JTextField();
    JTextField maxBurstsTextField = new JTextField();
    JTextField msShowerTextField = new JTextField();
    JCheckBox lotwSentCheckBox = new JCheckBox();
    JTextField lotwSentTextField = new JTextField();
    JCheckBox lotwRcvdCheckBox = new JCheckBox();
    JTextField lotwRcvdTextField = new JTextField();
    JComboBox<String> qslSentViaComboBox = new JComboBox<String>();
    JComboBox<String> qslRcvdViaComboBox = new JComboBox<String>();
    /**
     * Target of Ctrl+U in okButton_keyReleased; setSelectedComponent only accepts a component that
     * is already a tab of mainTabbedPane, so this panel must be added there for the shortcut to
     * work.
     */
    private final JPanel userDefTabPanel = new JPanel();
    final JTextField userDefTextField1 = new javax.swing.JTextField();
    final JTextField userDefTextField2 = new javax.swing.JTextField();
    final JTextField userDefTextField3 = new javax.swing.JTextField();
    final JTextField userDefTextField4 = new javax.swing.JTextField();
    final JTextField userDefTextField5 = new javax.swing.JTextField();
    final JTextField userDefTextField6 = new javax.swing.JTextField();
    final JComboBox<String> contestIdComboBox = new JComboBox<String>();
    final JTextField tenTenTextField = new JTextField();
    final JTextField creditSubmittedTextField = new JTextField();
    final JTextField creditGrantedTextField = new JTextField();
    final JTextField checkTextField = new JTextField();
    final JTextField classTextField = new JTextField();
    final JTextField precedenceTextField = new JTextField();
    final JTextField userDefTextField7 = new javax.swing.JTextField();
    final JTextField userDefTextField8 = new javax.swing.JTextField();
    final JTextField a_indexTextField = new JTextField();
    final JComboBox<String> antPathComboBox = new JComboBox<String>();
    final JTextField k_indexTextField = new JTextField();
    final JTextField sfiTextField = new JTextField();
    final JTextField eqCallTextField = new JTextField();
    JComboBox<String> usacaComboBox = new JComboBox<String>();
    JTextField contactedOpTextField = new JTextField();
    JTextField skccTextField = new JTextField();
    JTextField fistsTextField = new JTextField();
    JTextField vuccTextField = new JTextField();
    JTextField fistsCcTextField = new JTextField();
    JTextField sotaRefTextField = new JTextField();
    final JTextField qrzStatusTextField = new JTextField();
    final JTextField clublogStatusTextField = new JTextField();
    final JTextField hrdlogStatusTextField = new JTextField();
    final JTextField qrzDateTextField = new JTextField();
    final JTextField clublogDateTextField = new JTextField();
    final JTextField hrdlogDateTextField = new JTextField();

    /**
     * Receives previous, next and ok from okButton_keyReleased; the anonymous subclass has an
     * empty body, so those calls run Actions' own methods.
     */
    private Actions actions = new Actions() {
    };

    /**
     * Checking writes today's date from utcKeeper, formatted by Util.formatDate, into the sent
     * field; unchecking clears it, so after each click the field matches the checkbox.
     */
    private void lotwSentCheckBox_actionPerformed(ActionEvent e) {
        if (lotwSentCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            lotwSentTextField.setText(Util.formatDate(cal));             
        } else {
            lotwSentTextField.setText("");
        }
    }

    /**
     * Same rule for the received pair: checked writes today's formatted date, unchecked writes an
     * empty string.
     */
    private void lotwReceivedCheckBox_actionPerformed(ActionEvent e) {
        if (lotwRcvdCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            lotwRcvdTextField.setText(Util.formatDate(cal));
        } else {
            lotwRcvdTextField.setText("");
        }
    }

    /**
     * Forwards KEY_PRESSED event to keyer.
     * @param e KeyEvent
     */
    void okButton_keyPressed(KeyEvent e) {
        // Every press is forwarded, arrows, Enter and navigation keys included;
        // okButton_keyReleased forwards only the keys it does not use, so for those the keyer gets
        // a press with no matching release.
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Key released on the OK button. Left and right arrows cycle through the tabs,
     * Ctrl+U selects the user defined tab, PgUp/P and PgDn/N move to the previous
     * or next entry, Enter confirms; any other key is forwarded to the keyer.
     * @param e KeyEvent
     */
    private void okButton_keyReleased(KeyEvent e) {
       // Keys are tested in order and the first match wins; anything left unmatched, including U
       // without exactly Ctrl, goes to the keyer's release handler.
       int keyCode = e.getKeyCode();
       if (keyCode == KeyEvent.VK_LEFT) {
          int i = mainTabbedPane.getSelectedIndex();
          // Left wraps around: with five tabs, index 0 becomes 4, and any other index drops by
          // one.
          if (i > 0) {
             i--;
          } else {
             i = mainTabbedPane.getTabCount() - 1;
          }
          mainTabbedPane.setSelectedIndex(i);
       } else if (keyCode == KeyEvent.VK_RIGHT) {
          int i = mainTabbedPane.getSelectedIndex();
          // Right wraps the other way: with five tabs, index 4 becomes 0, and any other index
          // rises by one.
          if (i < mainTabbedPane.getTabCount() - 1) {
             i++;
          } else {
             i = 0;
          }
          mainTabbedPane.setSelectedIndex(i);
       } else if (keyCode == KeyEvent.VK_U && e.getModifiers() == KeyEvent.CTRL_MASK) {
          mainTabbedPane.setSelectedComponent(userDefTabPanel);
       } else if (( ! isEditing && keyCode == KeyEvent.VK_PAGE_UP) || keyCode == KeyEvent.VK_P) {
          actions.previous();
       } else if (( ! isEditing && keyCode == KeyEvent.VK_PAGE_DOWN) || keyCode == KeyEvent.VK_N) {
          actions.next();
       } else if (keyCode == KeyEvent.VK_ENTER) {
          actions.ok();
       } else {
          MainLogFrame.keyer.handleKeyReleased(keyCode);
       }
    }

    private void prefixTextField_keyTyped(KeyEvent e) {
        // Any typed key marks the field, even one that leaves the text unchanged; read-only fields
        // and new entries are skipped.
        if (prefixTextField.isEditable() && ! isNewEntry) {
            prefixTextField.setForeground(Color.red);
        }
    }

    /**
     * Gives the focused apply button a green highlight, only in contest mode.
     */
    private void applyButton_focusGained(FocusEvent e) {
        if (LogDialog.isContestMode) {
            applyButton.setBackground(Color.green);
        }
    }

    private void applyButton_focusLost(FocusEvent e) {
        if (LogDialog.isContestMode) {
            // Undoes the focus highlight under the same contest-mode test that focusGained uses.
            applyButton.setBackground(defaultBackground);
        }
    }

    /**
     * The qrz, clublog and hrdlog status and date fields follow the prefix field's rule: red after
     * a keystroke when editable and not a new entry.
     */
    private void qrzStatusTextField_keyTyped(KeyEvent e) {
        if (qrzStatusTextField.isEditable() && ! isNewEntry) {
            qrzStatusTextField.setForeground(Color.red);
        }
    }

    private void qrzDateTextField_keyTyped(KeyEvent e) {
        if (qrzDateTextField.isEditable() && ! isNewEntry) {
            qrzDateTextField.setForeground(Color.red);
        }
    }

    private void clubLogStatusTextField_keyTyped(KeyEvent e) {
        if (clublogStatusTextField.isEditable() && ! isNewEntry) {
            clublogStatusTextField.setForeground(Color.red);
        }
    }

    private void clubLogDateTextField_keyTyped(KeyEvent e) {
        if (clublogDateTextField.isEditable() && ! isNewEntry) {
            clublogDateTextField.setForeground(Color.red);
        }
    }

    private void hrdLogStatusTextField_keyTyped(KeyEvent e) {
        if (hrdlogStatusTextField.isEditable() && ! isNewEntry) {
            hrdlogStatusTextField.setForeground(Color.red);
        }
    }

    private void hrdLogDateTextField_keyTyped(KeyEvent e) {
        if (hrdlogDateTextField.isEditable() && ! isNewEntry) {
            hrdlogDateTextField.setForeground(Color.red);
        }
    }

    /**
     * Each remaining text field repeats this rule in its own handler, so a field only shows edits
     * when it has such a handler attached.
     */
    private void dokTextField_keyTyped(KeyEvent e) {
        if (dokTextField.isEditable() && ! isNewEntry) {
            dokTextField.setForeground(Color.red);
        }
    }

    private void oblTextField_keyTyped(KeyEvent e) {
        if (oblTextField.isEditable() && ! isNewEntry) {
            oblTextField.setForeground(Color.red);
        }
    }

    private void jccTextField_keyTyped(KeyEvent e) {
        if (jccTextField.isEditable() && ! isNewEntry) {
            jccTextField.setForeground(Color.red);
        }
    }

    private void jcgTextField_keyTyped(KeyEvent e) {
        if (jcgTextField.isEditable() && ! isNewEntry) {
            jcgTextField.setForeground(Color.red);
        }
    }

    private void creditSubmittedTextField_keyTyped(KeyEvent e) {
        if (creditSubmittedTextField.isEditable() && ! isNewEntry) {
            creditSubmittedTextField.setForeground(Color.red);
        }
    }

    private void creditGrantedTextField_keyTyped(KeyEvent e) {
        if (creditGrantedTextField.isEditable() && ! isNewEntry) {
            creditGrantedTextField.setForeground(Color.red);
        }
    }

    private void checkTextField_keyTyped(KeyEvent e) {
        if (checkTextField.isEditable() && ! isNewEntry) {
            checkTextField.setForeground(Color.red);
        }
    }

    private void classTextField_keyTyped(KeyEvent e) {
        if (classTextField.isEditable() && ! isNewEntry) {
            classTextField.setForeground(Color.red);
        }
    }

    private void precedenceTextField_keyTyped(KeyEvent e) {
        if (precedenceTextField.isEditable() && ! isNewEntry) {
            precedenceTextField.setForeground(Color.red);
        }
    }

    private void a_indexTextField_keyTyped(KeyEvent e) {
        if (a_indexTextField.isEditable() && ! isNewEntry) {
            a_indexTextField.setForeground(Color.red);
        }
    }

    private void k_indexTextField_keyTyped(KeyEvent e) {
        if (k_indexTextField.isEditable() && ! isNewEntry) {
            k_indexTextField.setForeground(Color.red);
        }
    }

    private void sfiTextField_keyTyped(KeyEvent e) {
        if (sfiTextField.isEditable() && ! isNewEntry) {
            sfiTextField.setForeground(Color.red);
        }
    }

    /**
     * Same keystroke rule for the club-number and reference fields; the colour stays red even if
     * the text is typed back to its old value.
     */
    private void skccTextField_keyTyped(KeyEvent e) {
        if (skccTextField.isEditable() && ! isNewEntry) {
            skccTextField.setForeground(Color.red);
        }
    }

    private void sotaRefTextField_keyTyped(KeyEvent e) {
        if (sotaRefTextField.isEditable() && ! isNewEntry) {
            sotaRefTextField.setForeground(Color.red);
        }
    }

    private void fistsTextField_keyTyped(KeyEvent e) {
        if (fistsTextField.isEditable() && ! isNewEntry) {
            fistsTextField.setForeground(Color.red);
        }
    }

    private void fistsCcTextField_keyTyped(KeyEvent e) {
        if (fistsCcTextField.isEditable() && ! isNewEntry) {
            fistsCcTextField.setForeground(Color.red);
        }
    }

    private void usacaComboBox_actionPerformed(ActionEvent e) {
        // The view row goes through comparisonModelRow here instead of comparisonSorterRow; a
        // negative result skips colouring and leaves the previous colour.
        int modelRow = comparisonModelRow(comparisonViewRow());
        if (modelRow >= 0) {
            // A null selection is not rejected here; it reaches the else branch and sets the box
            // black.
            String val = (String)usacaComboBox.getSelectedItem();
            String old = originalAdditional(modelRow, 99);
            // A stored value longer than two characters loses everything up to and including its
            // first comma, so "AB,CD" is compared as "CD"; with no comma indexOf gives -1,
            // substring(0) keeps the whole string, and shorter values are compared unchanged.
            if ((old != null) && old.length()>2) {
                // Compare only the part after the first comma
                old = old.substring(old.indexOf(',')+1);
            }
            // Red only for an enabled box on an existing entry whose selection differs from the
            // trimmed stored value; every other case turns the box black.
            if ( ! isNewEntry && usacaComboBox.isEnabled() 
                    && val != null && ! val.equals(old)) {
                usacaComboBox.setForeground(Color.red);
            } else {
                usacaComboBox.setForeground(Color.black);
            }
        }
    }

    private void vuccTextField_keyTyped(KeyEvent e) {
        if (vuccTextField.isEditable() && ! isNewEntry) {
            vuccTextField.setForeground(Color.red);
        }
    }

    private void contactedOpTextField_keyTyped(KeyEvent e) {
        if (contactedOpTextField.isEditable() && ! isNewEntry) {
            contactedOpTextField.setForeground(Color.red);
        }
    }

    private void userDefTextField1_keyTyped(KeyEvent e) {
        if (userDefTextField1.isEditable() && ! isNewEntry) {
            userDefTextField1.setForeground(Color.red);
        }
    }

    private void userDefTextField2_keyTyped(KeyEvent e) {
        if (userDefTextField2.isEditable() && ! isNewEntry) {
            userDefTextField2.setForeground(Color.red);
        }
    }

    private void userDefTextField3_keyTyped(KeyEvent e) {
        if (userDefTextField3.isEditable() && ! isNewEntry) {
            userDefTextField3.setForeground(Color.red);
        }
    }

    private void userDefTextField4_keyTyped(KeyEvent e) {
        if (userDefTextField4.isEditable() && ! isNewEntry) {
            userDefTextField4.setForeground(Color.red);
        }
    }

    private void userDefTextField5_keyTyped(KeyEvent e) {
        if (userDefTextField5.isEditable() && ! isNewEntry) {
            userDefTextField5.setForeground(Color.red);
        }
    }

    private void userDefTextField6_keyTyped(KeyEvent e) {
        if (userDefTextField6.isEditable() && ! isNewEntry) {
            userDefTextField6.setForeground(Color.red);
        }
    }

    private void userDefTextField7_keyTyped(KeyEvent e) {
        if (userDefTextField7.isEditable() && ! isNewEntry) {
            userDefTextField7.setForeground(Color.red);
        }
    }

    private void userDefTextField8_keyTyped(KeyEvent e) {
        if (userDefTextField8.isEditable() && ! isNewEntry) {
            userDefTextField8.setForeground(Color.red);
        }
    }

    private void antennaAzimutTextField_keyTyped(KeyEvent e) {
        if (antennaAzimutTextField.isEditable() && ! isNewEntry) {
            antennaAzimutTextField.setForeground(Color.red);
        }
    }

    private void antennaElevationTextField_keyTyped(KeyEvent e) {
        if (antennaElevationTextField.isEditable() && ! isNewEntry) {
            antennaElevationTextField.setForeground(Color.red);
        }
    }

    private void eqCallTextField_keyTyped(KeyEvent e) {
        if (eqCallTextField.isEditable() && ! isNewEntry) {
            eqCallTextField.setForeground(Color.red);
        }
    }

    private void pingsTextField_keyTyped(KeyEvent e) {
        if (pingsTextField.isEditable() && ! isNewEntry) {
            pingsTextField.setForeground(Color.red);
        }
    }

    private void burstsTextField_keyTyped(KeyEvent e) {
        if (burstsTextField.isEditable() && ! isNewEntry) {
            burstsTextField.setForeground(Color.red);
        }
    }

    private void maxBurstsTextField_keyTyped(KeyEvent e) {
        if (maxBurstsTextField.isEditable() && ! isNewEntry) {
            maxBurstsTextField.setForeground(Color.red);
        }
    }

    private void msShowerTextField_keyTyped(KeyEvent e) {
        if (msShowerTextField.isEditable() && ! isNewEntry) {
            msShowerTextField.setForeground(Color.red);
        }
    }

    private void tenTenTextField_keyTyped(KeyEvent e) {
        if (tenTenTextField.isEditable() && ! isNewEntry) {
            tenTenTextField.setForeground(Color.red);
        }
    }

    /**
     * Keeps the mode radio buttons in sync with the selected mode and
     * sets foreground color according to new value.
     * @param e
     */
    private void modeComboBox_actionPerformed(ActionEvent e) {
        // A null or empty selection returns before the buttons or colour are touched, so the radio
        // buttons keep their last state.
        String val = (String)modeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        
        Profile profile;
        profile = MainLogFrame.profile;
        // Radio buttons one to four are matched against Profile.getModeButton(1) to (4): a button
        // ends up selected exactly when the chosen mode equals its string, and setSelected is
        // called only when the state really changes.
        String md = Profile.getModeButton(1);
        if ( ! val.equals(md) && ssbRadioButton.isSelected()) {         
            ssbRadioButton.setSelected(false);
        } else if (val.equals(md) && ! ssbRadioButton.isSelected()) {
            ssbRadioButton.setSelected(true);
        }
        
        profile = MainLogFrame.profile;
        // The CW button gets the same rule with mode button 2, RTTY and PKT below with 3 and 4.
        md = Profile.getModeButton(2);
        if ( ! val.equals(md) && cwRadioButton.isSelected()) {
            cwRadioButton.setSelected(false);
        } else if (val.equals(md) && ! cwRadioButton.isSelected()) {
            cwRadioButton.setSelected(true);
        }
        
        profile = MainLogFrame.profile;
        md = Profile.getModeButton(3);
        if ( ! val.equals(md) && rttyRadioButton.isSelected()) {
            rttyRadioButton.setSelected(false);
        } else if (val.equals(md) && ! rttyRadioButton.isSelected()) {
            rttyRadioButton.setSelected(true);
        }
        
        profile = MainLogFrame.profile;
        md = Profile.getModeButton(4);
        if ( ! val.equals(md) && pktRadioButton.isSelected()) {
            pktRadioButton.setSelected(false);
        } else if (val.equals(md) && ! pktRadioButton.isSelected()) {
            pktRadioButton.setSelected(true);
        }

        // The stored mode comes from originalViewCell at column 4 of the view row, not from a
        // sorter-mapped row as in the other combo handlers.
        int row = comparisonViewRow();
        String old = originalViewCell(row, 4).toString();
        // Example: on an existing entry with the box enabled, picking a mode other than the stored
        // one turns it red, and picking the stored one again turns it back to black; the red case
        // also needs row >= 0.
        if ( ! isNewEntry && modeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            modeComboBox.setForeground(Color.red);
        } else {
            modeComboBox.setForeground(Color.black);
        }
    }

    private void completeComboBox_actionPerformed(ActionEvent e) {
        String val = (String)completeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        // The view row is mapped with comparisonSorterRow before originalAdditional is asked for
        // the stored value; the row >= 0 test below still uses the view row.
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 39);
        // If old is null, val.equals(old) is false, so any non-empty selection on an existing,
        // enabled entry counts as changed.
        if ( ! isNewEntry && completeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            completeComboBox.setForeground(Color.red);
        } else {
            completeComboBox.setForeground(Color.black);
        }
    }

    private void qslSentViaComboBox_actionPerformed(ActionEvent e) {
        String val = (String)qslSentViaComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        // Same as completeComboBox apart from the column index given to originalAdditional; the
        // received-via, rx frequency, sat mode, prop mode, ant path and contest id handlers follow
        // this pattern too.
        String old = originalAdditional(tableRow, 68);
        if ( ! isNewEntry && qslSentViaComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            qslSentViaComboBox.setForeground(Color.red);
        } else {
            qslSentViaComboBox.setForeground(Color.black);
        }
    }

    private void qslRcvdViaComboBox_actionPerformed(ActionEvent e) {
        String val = (String)qslRcvdViaComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 69);
        if ( ! isNewEntry && qslRcvdViaComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            qslRcvdViaComboBox.setForeground(Color.red);
        } else {
            qslRcvdViaComboBox.setForeground(Color.black);
        }
    }

    private void iotaComboBox_actionPerformed(ActionEvent e) {
        String val = (String)iotaComboBox.getSelectedItem();
        // Selections of five characters or fewer return at once and leave the colour as it was;
        // longer ones are cut, so "ABCDEFGH" is compared as "ABCDEF" and anything after the sixth
        // character never counts as a change.
        if ((val == null) || (val.length() <= 5)) {
            return;
        } 
        // Only the leading six characters are compared
        val = val.substring(0, 6);
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 23);
        if ( ! isNewEntry && iotaComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            iotaComboBox.setForeground(Color.red);
        } else {
            iotaComboBox.setForeground(Color.black);
        }
    }

    private void rxFrqComboBox_actionPerformed(ActionEvent e) {
        String val = (String)rxFrqComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 36);
        // Red needs all four conditions, and if any one fails the box goes black, so reopening the
        // stored value clears the mark.
        if ( ! isNewEntry && rxFrqComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            rxFrqComboBox.setForeground(Color.red);
        } else {
            rxFrqComboBox.setForeground(Color.black);
        }
    }

    private void satModeComboBox_actionPerformed(ActionEvent e) {
        String val = (String)satModeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 26);
        // Like the other combo handlers, the empty-selection return above leaves the colour
        // unchanged when the box is cleared.
        if ( ! isNewEntry && satModeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            satModeComboBox.setForeground(Color.red);
        } else {
            satModeComboBox.setForeground(Color.black);
        }
    }

    private void propModeComboBox_actionPerformed(ActionEvent e) {
        String val = (String)propModeComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 24);
        if ( ! isNewEntry && propModeComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            propModeComboBox.setForeground(Color.red);
        } else {
            propModeComboBox.setForeground(Color.black);
        }
    }

    /**
     * Set foreground color according to new value.
     * @param e
     */
    private void antPathComboBox_actionPerformed(ActionEvent e) {
        String val = (String)antPathComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 79);
        // Black is set whenever isNewEntry is true, so colours left from an earlier existing entry
        // are cleared on the next selection.
        if ( ! isNewEntry && antPathComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            antPathComboBox.setForeground(Color.red);
        } else {
            antPathComboBox.setForeground(Color.black);
        }
    }

    /**
     * Set foreground color according to new value.
     * @param e
     */
    private void contestIdComboBox_actionPerformed(ActionEvent e) {
        String val = (String)contestIdComboBox.getSelectedItem();
        if ((val == null) || (val.length() <= 0)) {
            return;
        } 
        int row = comparisonViewRow();
        int tableRow = comparisonSorterRow(row);
        String old = originalAdditional(tableRow, 9);
        // Example: on an existing entry, choosing a contest id that differs from the stored one
        // turns the box red, and choosing the stored one again turns it black.
        if ( ! isNewEntry && contestIdComboBox.isEnabled() && row >=0 && ! val.equals(old)) {
            contestIdComboBox.setForeground(Color.red);
        } else {
            contestIdComboBox.setForeground(Color.black);
        }
    }
}
