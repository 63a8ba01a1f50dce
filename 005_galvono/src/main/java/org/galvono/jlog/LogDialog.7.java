/*
 * Dialog that creates or edits one log entry. When an existing entry is edited (isNewEntry false),
 * its key and button handlers turn changed fields red, and most of them also call rebuildStatus,
 * which sets isRebuild. Enter or Tab moves focus along a fixed chain of fields, and every other
 * key goes to MainLogFrame.keyer. lookupButton_actionPerformed resolves a new callsign through
 * MainLogFrame.countryDb, copies name and QTH from previous contacts, and fills the state, county,
 * subdivision and IOTA combos. It then runs a lookup and applies the result only if the lookup is
 * still current. The static flags isNewEntry, isContestMode, isEditing and isCountryMode are
 * shared by every instance.
 */
package org.galvono.jlog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.galvono.adif.ADIF;
import org.galvono.lookup.CallsignDetails;
import org.galvono.subdiv.Subdivisions;

public class LogDialog extends JDialog {

    /**
     * Preset text that lowPwrRadioButton writes straight into pwrTextField, replacing whatever
     * power was typed.
     */
    private String lowPwrValue  = "10";     // default value
    private String highPwrValue = "100";

    /**
     * Supplies the state lists (getStates) and county lists (getCounties) for the county and USACA
     * combos, so it must be assigned before a lookup reaches a US entity.
     */
    private CountyTableModel countyModel = null;
    /**
     * Entity index set by the last lookup through ADIF.getIndex; -1 marks a call with no entity,
     * and the IOTA step runs only when this is above zero.
     */
    private int              dxcc              = -1;
    /**
     * Static, so every dialog shares it; it gives the UTC zone for the time buttons and today's
     * calendar for contest time stamps and the Italian IOTA case.
     */
    private static TZ              utcKeeper         = null;

    /**
     * One value governs all dialogs: while true, edits are neither marked red nor flagged through
     * rebuildStatus.
     */
    static boolean           isNewEntry        = false;
    /**
     * When true, lookup checks the current frequency and mode for a duplicate, leaving the
     * callsign field stamps the time, and clearing the callsign resets the red marks.
     */
    static boolean           isContestMode     = false;
    /**
     * Either this or isNewEntry lets Ctrl+F6 copy lookup dialog data into the form.
     */
    static boolean           isEditing         = false;
    /**
     * When true, lookup skips taking a name and QTH from the previous-contact table.
     */
    private static boolean   isCountryMode     = false;
    boolean                  isRebuild         = false;  // set by rebuildStatus ()

    /**
     * Lookup client kept across lookups; it is rebuilt only when it is missing or the profile
     * credentials no longer match.
     */
    private QRZ qrz = null;
    /**
     * Raised by one at the start of each lookup; a finished lookup applies its result only while
     * this still equals the value it captured, so a later lookup always wins.
     */
    private long lookupGeneration;

    public JTextField callsignTextField = new JTextField();
    public JTextField nameTextField     = new JTextField();
    public JTextField qthTextField      = new JTextField();

    public JTextField remarksTextField  = new JTextField();

    JTextField  dateTextField           = new JTextField();
    JTextField  timeTextField           = new JTextField();
    /**
     * Holds Object items, compared with equals against the Profile frequencies and the original
     * row's cell.
     */
    JComboBox<Object> frqComboBox       = new JComboBox<>();
    JComboBox<String> modeComboBox      = new JComboBox<>();
    JTextField  endTimeTextField        = new JTextField();
    JTextField  pwrTextField            = new JTextField();
    JRadioButton lowPwrRadioButton      = new JRadioButton();
    JRadioButton highPwrRadioButton     = new JRadioButton();
    JButton startTimeButton             = new JButton();
    JButton endTimeButton               = new JButton();

    JComboBox<String> stateProvinceComboBox = new JComboBox<>();
    JComboBox<String> countyComboBox        = new JComboBox<>();

    JRadioButton frqRadioButton1        = new JRadioButton();
    JRadioButton frqRadioButton2        = new JRadioButton();
    JRadioButton frqRadioButton3        = new JRadioButton();

    public JTextField gridTextField     = new JTextField();

    JTabbedPane mainTabbedPane   = new JTabbedPane();

    JComboBox<String> iotaComboBox = new JComboBox<>();
    JTextField  prefixTextField  = new JTextField();
    JTextField  frequencyTextField = new JTextField();
    JTextField  latTextField     = new JTextField();
    JTextField  lonTextField     = new JTextField();
    /**
     * Tab that Ctrl+U selects.
     */
    private final JPanel userDefTabPanel = new JPanel();

    JComboBox<String> usacaComboBox = new JComboBox<>();
    JTextArea   addressTextArea  = new JTextArea();

    /**
     * Empty anonymous subclass; lookup calls lookupPrevious through it.
     */
    private Actions actions = new Actions() {};

    /**
     * The two power buttons act as a radio group by hand: choosing one clears the other, and red
     * marks the change only on an editable field of an existing entry.
     */
    private void lowPwrRadioButton_actionPerformed(ActionEvent e) {
        if (lowPwrRadioButton.isSelected()) {
            pwrTextField.setText (lowPwrValue);
            if ((pwrTextField.isEditable ()) && (!isNewEntry))
                pwrTextField.setForeground (Color.red);
            highPwrRadioButton.setSelected (false);
        }
    }

    /**
     * Same as the low-power handler, but with highPwrValue.
     */
    private void highPwrRadioButton_actionPerformed(ActionEvent e) {
        if (highPwrRadioButton.isSelected()) {
            pwrTextField.setText (highPwrValue);
            if ((pwrTextField.isEditable ()) && (!isNewEntry))
                pwrTextField.setForeground (Color.red);
            lowPwrRadioButton.setSelected (false);
        }
    }

    /**
     * Stamps date and time with the current moment in the zone from utcKeeper; both fields turn
     * red only when the entry already exists and the button is enabled.
     */
    public void startTimeButton_actionPerformed(ActionEvent e) {
        Calendar cal = null;
        TimeZone tz = utcKeeper.getUTC_TZ ();
        cal = Calendar.getInstance (tz);
        dateTextField.setText (Util.formatDate (cal));
        timeTextField.setText (Util.formatTime (cal));
        if ((startTimeButton.isEnabled ()) && (!isNewEntry)) {
            dateTextField.setForeground (Color.red);
            timeTextField.setForeground (Color.red);
        }
    }

    /**
     * Stamps only the end time and leaves the date as it is.
     */
    public void endTimeButton_actionPerformed(ActionEvent e) {
        Calendar cal = null;
        TimeZone tz = utcKeeper.getUTC_TZ ();
        cal = Calendar.getInstance (tz);
        endTimeTextField.setText (Util.formatTime (cal));
        if ((endTimeButton.isEnabled ()) && (!isNewEntry)) {
            endTimeTextField.setForeground (Color.red);
        }
    }

    /**
     * A typed date also calls rebuildStatus, unlike typing in the time fields, which only
     * recolours.
     */
    private void dateTextField_keyTyped(KeyEvent e) {
        if ((dateTextField.isEditable ()) && (!isNewEntry)) {
            dateTextField.setForeground (Color.red);
            rebuildStatus ();
        }
    }

    private void dateTextField_focusGained(FocusEvent e) {
      // Selects from the start of the text up to the caret; with the caret at the end, the whole
      // date is selected, so typing replaces it.
      dateTextField.setSelectionStart (0);
    }

    private void timeTextField_keyTyped(KeyEvent e) {
        if ((timeTextField.isEditable ()) && (!isNewEntry))
            timeTextField.setForeground (Color.red);
    }

    /**
     * Runs after keyTyped, so the colour is already set; Enter or Tab moves to the next focusable
     * component, and any other key goes to the keyer.
     */
    private void timeTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            (timeTextField.getNextFocusableComponent()).requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void timeTextField_focusGained(FocusEvent e) {
      timeTextField.setSelectionStart (0);
    }

    private void endTimeTextField_keyTyped(KeyEvent e) {
        if ((endTimeTextField.isEditable ()) && (!isNewEntry))
            endTimeTextField.setForeground (Color.red);
    }


    /**
     * Enter or Tab goes straight to frqComboBox rather than the next focusable component.
     */
    private void endTimeTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            frqComboBox.requestFocus ();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void endTimeTextField_focusGained(FocusEvent e) {
        endTimeTextField.setSelectionStart (0);
    }

    /**
     * Clears all three preset buttons and then sets the first one whose Profile frequency equals
     * the chosen item, so at most one stays set. If none match, all stay clear.
     */
    private void frqComboBox_actionPerformed(ActionEvent e) {
        frqRadioButton1.setSelected (false);
        frqRadioButton2.setSelected (false);
        frqRadioButton3.setSelected (false);

        if (frqComboBox.getSelectedItem ().equals (Profile.getFrq1 ()))
            frqRadioButton1.setSelected (true);
        else if (frqComboBox.getSelectedItem ().equals (Profile.getFrq2 ()))
            frqRadioButton2.setSelected (true);
        else if (frqComboBox.getSelectedItem ().equals (Profile.getFrq3 ()))
            frqRadioButton3.setSelected (true);

        if (frqComboBox.isEditable ()) {
        }

        // The original row's column 3 is passed through MainLogFrame.getFrqString before it is
        // compared with the selected item; a difference on an existing entry turns the combo red
        // and sets isRebuild, and otherwise the colour goes back to black.
        Object frq = MainLogFrame.getFrqString (originalCell (comparisonModelRow (comparisonViewRow ()), 3));
        if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (frq))) {
            frqComboBox.setForeground (Color.red);
            rebuildStatus ();
        } else
            frqComboBox.setForeground (Color.black);
    }

    /**
     * Typing in the editable combo only sets the rebuild flag; the action handler decides the
     * colour.
     */
    void frqComboBox_keyTyped(KeyEvent e) {
        if ((frqComboBox.isEditable ()) && (!isNewEntry))
            rebuildStatus ();
    }

    /**
     * Enter or Tab moves on to modeComboBox.
     */
    private void frqComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            modeComboBox.requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void frequencyTextField_keyTyped(KeyEvent e) {
        if ((frequencyTextField.isEditable ()) && (!isNewEntry)) {
            frequencyTextField.setForeground (Color.red);
            rebuildStatus ();
        }
    }

    /**
     * Chooses preset 1, clears the other buttons and loads Profile.getFrq1 into the combo; here
     * the raw column 3 cell is compared, without getFrqString.
     */
    private void frqRadioButton1_actionPerformed(ActionEvent e) {
        if (frqRadioButton1.isSelected()) {
            frqRadioButton2.setSelected (false);
            frqRadioButton3.setSelected (false);
            frqComboBox.setSelectedItem (Profile.getFrq1 ());
            if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 3)))) {
                rebuildStatus ();
            }
        }
    }

    /**
     * Preset 2: as for preset 1, but a difference also turns the combo red.
     */
    private void frqRadioButton2_actionPerformed(ActionEvent e) {
        if (frqRadioButton2.isSelected()) {
            frqRadioButton1.setSelected (false);
            frqRadioButton3.setSelected (false);
            frqComboBox.setSelectedItem (Profile.getFrq2 ());
            if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 3)))) {
                frqComboBox.setForeground (Color.red);
                rebuildStatus ();
            }
        }
    }

    /**
     * Preset 3: as for preset 2, using Profile.getFrq3.
     */
    private void frqRadioButton3_actionPerformed(ActionEvent e) {
        if (frqRadioButton3.isSelected()) {
            frqRadioButton1.setSelected (false);
            frqRadioButton2.setSelected (false);
            frqComboBox.setSelectedItem (Profile.getFrq3 ());
            if ((!isNewEntry) && (!frqComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 3)))) {
                frqComboBox.setForeground (Color.red);
                rebuildStatus ();
            }
        }
    }

    /**
     * Any typing in an editable combo turns it red, but rebuildStatus runs only when the selected
     * mode differs from the original row's column 4.
     */
    private void modeComboBox_keyTyped(KeyEvent e) {
        if ((modeComboBox.isEditable ()) && (!isNewEntry))
            modeComboBox.setForeground (Color.red);
        if ((!isNewEntry) && (!modeComboBox.getSelectedItem ().equals (originalCell (comparisonModelRow (comparisonViewRow ()), 4))))
            rebuildStatus ();
    }

    private void pwrTextField_keyTyped(KeyEvent e) {
        if ((pwrTextField.isEditable ()) && (!isNewEntry))
            pwrTextField.setForeground (Color.red);
    }

    /**
     * Enter or Tab moves on to pwrTextField.
     */
    private void modeComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            pwrTextField.requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }
    }

    private void callsignTextField_keyTyped(KeyEvent e) {
        if ((callsignTextField.isEditable()) && (!isNewEntry)) {
            callsignTextField.setForeground (Color.red);
            rebuildStatus ();        
        }
    }


    /**
     * Keys pressed with Ctrl go to handleControlKey instead of the keyer; all other presses reach
     * keyer.handleKeyPressed.
     */
    private void callsignTextField_keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if (e.isControlDown()) {
            handleControlKey(e);
        } else {
            MainLogFrame.keyer.handleKeyPressed (keyCode);        
        }
    }
  

    private void callsignTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();

        if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_TAB)) {
            (callsignTextField.getNextFocusableComponent()).requestFocus();
        } else {
            MainLogFrame.keyer.handleKeyReleased (keyCode);        
        }

        // In contest mode, clearing the callsign removes the red duplicate marks that lookup set
        // on the callsign, frequency and mode.
        if ((isContestMode) && (callsignTextField.getText ().length () == 0)) {
            callsignTextField.setForeground (Color.black);
            frqComboBox.setForeground (Color.black);
            modeComboBox.setForeground (Color.black);
        }
    }

    private void callsignTextField_focusGained(FocusEvent e) {
      callsignTextField.setSelectionStart (0);
      // Focus also resets the callsign colour, so a red mark does not stay after the field is
      // entered again.
      callsignTextField.setForeground (Color.black);
    }

    private void callsignTextField_focusLost(FocusEvent e) {
        // In contest mode each new contact takes its time from the moment the callsign field is
        // left.
        if ((isContestMode) && (isNewEntry)) {
            Calendar cal = utcKeeper.getToday ();
            timeTextField.setText (Util.formatTime (cal));
        }
    }

    /**
     * Ctrl+F5 asks the main frame to look up the typed call. Ctrl+F6 copies from
     * MainLogFrame.qrzDia only if it exists and canCopyToEditor accepts this dialog. Ctrl+U
     * selects the user tab only when Ctrl is the sole modifier, since getModifiers must equal
     * CTRL_MASK exactly.
     */
    void handleControlKey (KeyEvent e) {
        int keyCode = e.getKeyCode();

        if (keyCode == KeyEvent.VK_F5) {
            MainLogFrame.mainLogFrame.qrzLookup (callsignTextField.getText ());
        } else if (keyCode == KeyEvent.VK_F6 && (isNewEntry || isEditing)) {
            QRZ_Dialog qrz = MainLogFrame.qrzDia;
            if (qrz != null && qrz.canCopyToEditor (this)) {
                // A field is copied only when it is non-empty, so blanks never erase data. Address
                // lines are appended, not replaced, so pressing Ctrl+F6 twice repeats them, and
                // the second address line also becomes the QTH.
                if (qrz.nameTextField.getText ().length () > 0)
                    nameTextField.setText (qrz.nameTextField.getText ());
                if (qrz.addr1TextField.getText ().length () > 0)
                    addressTextArea.append (qrz.addr1TextField.getText ());
                if (qrz.addr2TextField.getText ().length () > 0) {
                    addressTextArea.append ("\n" + qrz.addr2TextField.getText ());
                    qthTextField.setText (qrz.addr2TextField.getText ());
                }
                if (qrz.countryTextField.getText ().length () > 0)
                    addressTextArea.append ("\n" + qrz.countryTextField.getText ());

                final String grid = qrz.gridTextField.getText ();
                if (!grid.isEmpty ())
                    gridTextField.setText (grid);

                final String latitude = qrz.coordinates2LatTextField.getText ();
                final String longitude= qrz.coordinates2LonTextField.getText ();

                // Coordinates are copied only as a pair; failing that, a grid alone triggers
                // refreshContactPosition.
                if (!latitude.isEmpty () && !longitude.isEmpty ()) {
                    copyLookupCoordinates (latitude, longitude);
                } else if (!grid.isEmpty ()) {
                    refreshContactPosition ();
                }
            }
        } else if (keyCode == KeyEvent.VK_U &&
                   e.getModifiers () == KeyEvent.CTRL_MASK) {
            mainTabbedPane.setSelectedComponent (userDefTabPanel);
        }
    }

    void rebuildStatus () {
        // Only sets the flag; nothing in this class clears it.
        isRebuild = true;
    }

    public void lookupButton_actionPerformed (ActionEvent e) {
        // Runs only for a new entry whose call is longer than two characters; the upper-cased call
        // is written back only when the country index is positive, so "dl1abc" becomes "DL1ABC".
        if (isNewEntry && callsignTextField.getText ().length () > 2) {
            String call = callsignTextField.getText ().toUpperCase ();
            String prefix = "";

            // The date field is passed in, so the entity found depends on the contact's date.
            int ix = MainLogFrame.countryDb.getIndex (call, dateTextField.getText ());
            if (ix > 0) {
                callsignTextField.setText (call);
                dxcc = ADIF.getIndex (MainLogFrame.countryDb.getCountry (ix));                   
                try {
                    // Pseudo-calls and maritime mobile keep their country index but get dxcc -1,
                    // so the IOTA step below is skipped.
                    if (call.equals ("CQ") || call.endsWith ("/MM") || call.equals ("APRS") || call.equals ("TEST") || call.equals ("CLOSE"))
                        dxcc = -1;
                } catch (Exception exe) {}

                actions.lookupPrevious (call, dxcc);

                int previousRows = MainLogFrame.previousTableModel.getRowCount ();
                if ((!isCountryMode) && (previousRows > 0)) {
                    for (int j = 0; j < previousRows; j++) {
                        // Compares column 2 of row 0 with the call, ignoring case; on a match,
                        // non-empty columns 10 and 11 give the name and QTH, and the loop stops.
                        String str = (String)MainLogFrame.previousTableModel.getValueAt (0, 2);
                        if (call.equalsIgnoreCase (str)) {
                            str = (String)MainLogFrame.previousTableModel.getValueAt (0, 10);
                            if (str != null && str.length () > 0)
                                nameTextField.setText (str);
                            str = (String)MainLogFrame.previousTableModel.getValueAt (0, 11);
                            if (str != null && str.length () > 0)
                                qthTextField.setText (str);
                            break;
                        }
                    }
                }

                // The parsed prefix is shown and, for the US, its last digit chooses the call
                // area.
                prefix = LogTableModel.parsePrefix (call);
                prefixTextField.setText (prefix);

                // In contest mode, a duplicate on the current frequency and mode turns the
                // callsign, frequency and mode red.
                if ((isContestMode) && 
                   (MainLogFrame.previousTableModel.checkIfDuplicate ((String)frqComboBox.getSelectedItem (),
                                                                      (String)modeComboBox.getSelectedItem ()))) {
                    callsignTextField.setForeground (Color.red);
                    frqComboBox.setForeground (Color.red);
                    modeComboBox.setForeground (Color.red);
                }
                
                // US entities (291, 6, 110, 202) use the county model
                if (dxcc == 291 || dxcc == 6 || dxcc == 110 || dxcc == 202) {
                    // Fills the states only while the combo holds at most one item, so a second
                    // lookup keeps the earlier list and selection. For 110, 6 and 202 there is a
                    // single fixed entry; otherwise a prefix ending in 4 gives area 4, and a
                    // non-digit ending leaves -1.
                    if (stateProvinceComboBox.getItemCount () <= 1) {
                        stateProvinceComboBox.removeAllItems ();
                        stateProvinceComboBox.addItem ("");
                        stateProvinceComboBox.setSelectedIndex (0);

                        String[] items = null;
                        if (dxcc == 110)
                            items = new String[] { "Hawaii (HI)" };
                        else if (dxcc == 6)
                            items = new String[] { "Alaska (AK)" };
                        else if (dxcc == 202)
                            items = new String[] { "Puerto Rico (PR)" };
                        else {
                            int area = -1;
                            if (prefix.length () > 0) {
                                String dig = prefix.substring (prefix.length () - 1);
                                try { area = Integer.parseInt (dig); } catch (Exception ex) {}
                            }
                            items = countyModel.getStates (area);
                        }

                        for (String state : items) {
                            // A null entry ends the list, so the returned array may be padded with
                            // nulls.
                            if (state == null)
                                break;

                            stateProvinceComboBox.addItem (state);
                        }
                    }

                    String state = (String)stateProvinceComboBox.getSelectedItem ();
                    // Counties load only when a state longer than one character is selected and
                    // the county combo is not yet filled; the county and USACA combos get the same
                    // list, behind a selected blank entry.
                    if (state != null && state.length () > 1 && countyComboBox.getItemCount () <= 1) {
                        countyComboBox.removeAllItems ();
                        usacaComboBox.removeAllItems ();
                        String[] counties = countyModel.getCounties (state);

                        countyComboBox.addItem ("");
                        usacaComboBox.addItem ("");
                        countyComboBox.setSelectedIndex (0);
                        usacaComboBox.setSelectedIndex (0);

                        for (String county : counties) {
                            countyComboBox.addItem (county);
                            usacaComboBox.addItem (county);
                        }
                    }

                } else if (new File (Subdivisions.subdivPath + dxcc + ".xml").isFile ()) {
                    Subdivisions subs = new Subdivisions ();
                    Subdivisions.SubdivisionsData[] divisions = subs.readFile (dxcc, prefix);
                    if (divisions != null && divisions.length > 0) {
                        stateProvinceComboBox.addItem (""); 
                        for (Subdivisions.SubdivisionsData division : divisions)
                            stateProvinceComboBox.addItem (division.name);
                    }
                } else {
                    // With no subdivision data, the county combo is reset to one blank item and
                    // the USACA combo is emptied.
                    countyComboBox.removeAllItems ();
                    usacaComboBox.removeAllItems ();                          
                    countyComboBox.addItem ("");
                    countyComboBox.setSelectedIndex (0);
                }

                if (qrz == null || !qrz.credentialsMatch (Profile.getQrzUser (), Profile.getQrzPassword ()))
                    qrz = new QRZ (Profile.getQrzUser (), Profile.getQrzPassword());
                final QRZ client = qrz;
                // Kept so that, after the lookup, a reference comparison can tell whether the
                // entry changed in the meantime.
                final Object draft = lookupContext ();
                final long request = ++lookupGeneration;
                final boolean autoName = true;
                final boolean force = true;
                final boolean autoQth = force || Profile.isQrzAutoQTH ();
                final boolean autoAddress = Profile.isQrzAutoAddress ();
                final boolean autoPos = Profile.isQrzAutoPos ();
                final boolean autoGrid = Profile.isQrzAutoGrid ();
                final String lookupCall = call;
                // LookupTask.run gets this dialog and the find call; the result is applied below
                // only if the checks that follow pass.
                final CallsignDetails details =
                        LookupTask.run (this, () -> client.find (lookupCall));

                // discard the result if a newer lookup started or the entry changed meanwhile
                if (request != lookupGeneration ||
                    draft != lookupContext () ||
                    !matchesLookupCall (lookupCall)) {
                    return;
                }

                if (details.found) {
                    if (autoName) {
                        if (force || nameTextField.getText ().length () == 0)
                            nameTextField.setText (details.getName ());
                        // Remarks get "Previously:" plus the text only when remarks are empty and
                        // that text is longer than two characters.
                        String previously = details.getPreviously ();
                        if (remarksTextField.getText ().length () == 0 && previously.length () > 2)
                            remarksTextField.setText ("Previously:" + details.getPreviously ());
                    }

                    if (autoQth) {
                        if (force || qthTextField.getText ().length () == 0)
                            qthTextField.setText (details.getQTH ().trim ());

                        // The state is matched as a case-insensitive prefix of each combo item,
                        // and the first match wins. An empty state matches item 0, which leaves
                        // the index at 0 and skips the county reload.
                        String state = details.getState ();
                        int count = stateProvinceComboBox.getItemCount ();
                        for (int i = 0; i < count; i++) {
                            String item = stateProvinceComboBox.getItemAt (i).toString ();
                            if (item.toUpperCase ().startsWith (state.toUpperCase ())) {
                                stateProvinceComboBox.setSelectedIndex (i);
                                break;
                            }
                        }

                        // Once a real state is selected, the county lists are rebuilt even if they
                        // were filled before, and the county is matched by the same prefix rule;
                        // an empty county is not matched.
                        if (stateProvinceComboBox.getSelectedIndex () > 0) {
                            String longState = stateProvinceComboBox.getSelectedItem ().toString ();
                            countyComboBox.removeAllItems ();
                            usacaComboBox.removeAllItems ();
                            String[] counties = countyModel.getCounties (longState);
                            countyComboBox.addItem ("");
                            usacaComboBox.addItem ("");
                            for (String county : counties) {
                                countyComboBox.addItem (county);
                                usacaComboBox.addItem (county);
                            }

                            String county = details.getCounty ();
                            if (county.length () > 0) {
                                count = countyComboBox.getItemCount ();
                                for (int i = 0; i < count; i++) {
                                    String item = countyComboBox.getItemAt (i).toString ();
                                    if (item.toUpperCase ().startsWith (county.toUpperCase ())) {
                                        countyComboBox.setSelectedIndex (i);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Address, coordinates and grid are filled only into empty fields.
                    if (autoAddress && addressTextArea.getText ().length () == 0)
                        addressTextArea.setText (details.getAddress ());
                    if (autoPos) {
                        if (latTextField.getText ().length () == 0)
                            latTextField.setText (details.getLatitude ());
                        if (lonTextField.getText ().length () == 0)
                            lonTextField.setText (details.getLongitude ());
                    }
                    if (autoGrid && gridTextField.getText ().length () == 0)
                        gridTextField.setText (details.getGrid ());
                }

                // Runs after every lookup that was not discarded, whether or not the call was
                // found.
                refreshContactPosition ();
            }

            if (dxcc > 0) {
                String cont = "", pfx = "";
                // for Italy (248) the IOTA prefix depends on the call
                if (dxcc == 248) {
                    // For Italy the continent comes from countryDb with today's date, not the
                    // entry's date; IH9G or IG9 calls give IG9, other IH9 calls give IH9, and all
                    // else gives I.
                    Calendar cal = utcKeeper.getToday ();
                    String date = Util.formatDate (cal);
                    int index = MainLogFrame.countryDb.getIndex (call, date);
                    cont = MainLogFrame.countryDb.getContinent (index);
                    if (call.startsWith ("IH9G") || call.startsWith ("IG9")) {
                        pfx = "IG9";
                    } else if (call.startsWith ("IH9")) {
                        pfx = "IH9";
                    } else {
                        pfx = "I";
                    }
                } else {
                    // For every other entity, the continent and prefix come from ADIF by dxcc.
                    cont = ADIF.getContinent (dxcc);
                    pfx = ADIF.getPrefix (dxcc);
                }
                // Each returned IOTA number is added to iotaComboBox.
                String[] iotas = MainLogFrame.iotaModel.getIOTA_Numbers (cont, pfx, false);
                for (String iota : iotas) {
                    iotaComboBox.addItem (iota);
                }
            }

        } else if (isNewEntry && (callsignTextField.getText ().equalsIgnoreCase ("cq") ||
                                  callsignTextField.getText ().equalsIgnoreCase ("aprs") ||
                                  callsignTextField.getText ().equalsIgnoreCase ("test") ||
                                  callsignTextField.getText ().equalsIgnoreCase ("close"))) {
            // Reached when the first branch's length test fails, as for "cq", which is upper-cased
            // and gets dxcc -1 without a country lookup.
            callsignTextField.setText (callsignTextField.getText ().toUpperCase ());
            dxcc = -1;
        }
    }

}
