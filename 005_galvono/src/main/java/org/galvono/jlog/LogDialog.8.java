/*
 * Handles input events for a dialog that edits a single log entry. On an existing entry, every
 * editable field turns red once it is typed into, and this is how pending edits are shown. Key
 * presses and releases go to MainLogFrame.keyer, except Control combinations, which go to
 * handleControlKey, and Enter, which moves focus to the next field. The state/province list is
 * rebuilt either from countyModel, for a fixed set of dxcc codes, or from a Subdivisions XML file
 * for that code. Picking a state refills both county lists and colours the choice against a stored
 * row value. The static flags isNewEntry and isContestMode are shared by every instance.
 */
package org.galvono.jlog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.galvono.subdiv.Subdivisions;

public class LogDialog extends JDialog {

    /**
     * Starts null and is dereferenced without a check whenever dxcc is one of the listed codes, so
     * it must be assigned before the state or all-states handlers run for those codes.
     */
    private CountyTableModel countyModel = null;
    /**
     * -1 is not one of the listed codes, so allStatesCheckBox_actionPerformed takes the
     * Subdivisions branch. In stateProvinceComboBox_actionPerformed, any negative value makes the
     * code fall back to the value stored in the row.
     */
    private int dxcc = -1;
    /**
     * Static and never assigned here, so it must be set before any QSL or eQSL check box is
     * clicked, because those handlers call getToday on it.
     */
    private static TZ utcKeeper;
    /**
     * When true, typing never turns fields red, since there is no stored value to differ from.
     * Being static, it affects every open dialog at once.
     */
    static boolean isNewEntry = false;
    /**
     * Only read by the focus-gained handlers, and only together with isNewEntry, to preselect part
     * of an exchange.
     */
    static boolean isContestMode = false;

    public JTextField callsignTextField = new JTextField();
    public JTextField sentTextField = new JTextField();
    public JTextField recvTextField = new JTextField();
    public JTextField nameTextField = new JTextField();
    public JTextField qthTextField = new JTextField();
    public JTextField remarksTextField = new JTextField();
    JTextField seqRxTextField = new JTextField();
    public JTextField seqTxTextField = new JTextField();
    JTextField rxPwrTextField = new JTextField();
    JComboBox<String> stateProvinceComboBox = new JComboBox<String>();
    JComboBox<String> countyComboBox = new JComboBox<String>();
    JTextField ageTextField = new JTextField();
    public JTextField gridTextField = new JTextField();
    JTextField satNameTextField = new JTextField();
    JTextArea notesTextArea = new JTextArea();
    JTextField qslViaTextField = new JTextField();
    JTextArea qslMsgTextArea = new JTextArea();
    JTextField qslReceivedTextField = new JTextField();
    JCheckBox qslReceivedCheckBox = new JCheckBox();
    JTextField qslSentTextField = new JTextField();
    JCheckBox qslSentCheckBox = new JCheckBox();
    JCheckBox swlCheckBox = new JCheckBox();
    private JCheckBox allStatesCheckBox = new JCheckBox();
    JCheckBox eqslSentCheckBox = new JCheckBox();
    JTextField eqslSentTextField = new JTextField();
    JTextField lotwSentTextField = new JTextField();
    JCheckBox eqslRcvdCheckBox = new JCheckBox();
    JTextField eqslRcvdTextField = new JTextField();
    JTextField lotwRcvdTextField = new JTextField();
    JTextArea rigTextArea = new JTextArea();
    JTextField latTextField = new JTextField();
    JTextField lonTextField = new JTextField();
    JTextField emailTextField = new JTextField();
    JTextField webTextField = new JTextField();
    public final JTextField distanceTextField = new JTextField();
    /**
     * Kept in step with countyComboBox: both are cleared and refilled with the same blank-first
     * list whenever a state is chosen.
     */
    JComboBox<String> usacaComboBox = new JComboBox<String>();
    final JTextField exchRecTextField = new JTextField();
    final JTextField exchSentTextField = new JTextField();

    /**
     * Rebuilds the state/province list, showing either every state or only those matching the
     * callsign, depending on allStatesCheckBox.
     */
    void allStatesCheckBox_actionPerformed(ActionEvent e) {
        // A disabled list is left exactly as it is, even if the check box changes.
        if (!stateProvinceComboBox.isEnabled())
            return;
        String[] items = null;
        // For these codes the states come from countyModel. An area of -1 asks for all states;
        // otherwise the area comes from Util.parseArea on the upper-cased callsign.
        if (dxcc == 291 || dxcc == 1 || dxcc == 6 || dxcc == 110 || dxcc == 202) {
            stateProvinceComboBox.removeAllItems();
            stateProvinceComboBox.addItem("");
            stateProvinceComboBox.setSelectedIndex(0);
            int area = -1;
            if (!allStatesCheckBox.isSelected())
                area = Util.parseArea(callsignTextField.getText().toUpperCase());
            items = countyModel.getStates(area);
        } else {
            // The path is subdivPath with the code and ".xml" appended, e.g. code 100 gives
            // subdivPath + "100.xml". If there is no such file, items stays null and the list ends
            // up holding only the blank entry.
            File f = new File(Subdivisions.subdivPath + dxcc + ".xml");
            if (f.isFile()) {
                Subdivisions subs = new Subdivisions();
                subs.readFile(dxcc, "");
                if (allStatesCheckBox.isSelected())
                    items = subs.getStates("");
                else {
                    // An empty parsed prefix also leaves items null, so an unparseable callsign
                    // yields a list with just the blank entry rather than all states.
                    String prefix = LogTableModel.parsePrefix(callsignTextField.getText().toUpperCase());
                    if (prefix.length() > 0)
                        items = subs.getStates(prefix);
                }
            }
        }
        // The list is always rebuilt with a blank first entry, so index 0 means "no state" in
        // every branch.
        stateProvinceComboBox.removeAllItems();
        stateProvinceComboBox.addItem("");
        if (items != null) {
            for (String state : items) {
                // The returned array may be padded; the first null ends the list and anything
                // after it is ignored.
                if (state == null)
                    break;
                stateProvinceComboBox.addItem(state);
            }
        }
    }

    /**
     * Typing into an editable field of an existing entry turns it red to mark it as changed.
     * Non-editable fields and new entries are left alone.
     */
    private void sentTextField_keyTyped(KeyEvent e) {
        if (!sentTextField.isEditable())
            return;

        if (!isNewEntry)
            sentTextField.setForeground(Color.red);
    }

    /**
     * With Control held, the key goes only to handleControlKey and the keyer never sees it.
     */
    private void sentTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Enter is consumed here to advance focus and is not forwarded to the keyer. Every other
     * released key is forwarded.
     */
    private void sentTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            sentTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * In contest mode on a new entry, focus selects the character at index 1, so typing replaces
     * it. For example, "599" gets its first "9" selected; text shorter than two characters is left
     * unselected.
     */
    private void sentTextField_focusGained(FocusEvent e) {
        if (isContestMode && isNewEntry && sentTextField.getText().length() >= 2) {
            sentTextField.setSelectionStart(1);
            sentTextField.setSelectionEnd(2);
        }
    }

    /**
     * Same marking rule as the sent field, applied to the transmitted sequence number.
     */
    private void seqTxTextField_keyTyped(KeyEvent e) {
        if (!seqTxTextField.isEditable())
            return;

        if (!isNewEntry)
            seqTxTextField.setForeground(Color.red);
    }

    private void seqTxTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Enter advances focus in the form's focus order; other keys reach the keyer.
     */
    private void seqTxTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            seqTxTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The sent exchange follows the same change-marking rule.
     */
    private void exchSentTextField_keyTyped(KeyEvent e) {
        if (!exchSentTextField.isEditable())
            return;

        if (!isNewEntry)
            exchSentTextField.setForeground(Color.red);
    }

    private void exchSentTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void exchSentTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            exchSentTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The received report follows the same change-marking rule.
     */
    private void recvTextField_keyTyped(KeyEvent e) {
        if (!recvTextField.isEditable())
            return;

        if (!isNewEntry)
            recvTextField.setForeground(Color.red);
    }

    /**
     * Unlike its siblings, this handler is package-visible, but its routing is the same: Control
     * keys go to handleControlKey and others to the keyer.
     */
    void recvTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void recvTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            recvTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Same contest preselection as the sent field: with "579", the "7" is selected.
     */
    private void recvTextField_focusGained(FocusEvent e) {
        if (isContestMode && isNewEntry && recvTextField.getText().length() >= 2) {
            recvTextField.setSelectionStart(1);
            recvTextField.setSelectionEnd(2);
        }
    }

    /**
     * The received sequence number follows the same change-marking rule.
     */
    private void seqRxTextField_keyTyped(KeyEvent e) {
        if (!seqRxTextField.isEditable())
            return;

        if (!isNewEntry)
            seqRxTextField.setForeground(Color.red);
    }

    private void seqRxTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void seqRxTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            seqRxTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The received exchange follows the same change-marking rule.
     */
    private void exchRecTextField_keyTyped(KeyEvent e) {
        if (!exchRecTextField.isEditable())
            return;

        if (!isNewEntry)
            exchRecTextField.setForeground(Color.red);
    }

    private void exchRecTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void exchRecTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            exchRecTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The name field follows the same change-marking rule.
     */
    private void nameTextField_keyTyped(KeyEvent e) {
        if (!nameTextField.isEditable())
            return;

        if (!isNewEntry)
            nameTextField.setForeground(Color.red);
    }

    private void nameTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void nameTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            nameTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The QTH field follows the same change-marking rule.
     */
    private void qthTextField_keyTyped(KeyEvent e) {
        if (!qthTextField.isEditable())
            return;

        if (!isNewEntry)
            qthTextField.setForeground(Color.red);
    }

    private void qthTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void qthTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            qthTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The remarks field follows the same change-marking rule.
     */
    private void remarksTextField_keyTyped(KeyEvent e) {
        if (!remarksTextField.isEditable())
            return;

        if (!isNewEntry)
            remarksTextField.setForeground(Color.red);
    }

    private void remarksTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void remarksTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            remarksTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The received power field follows the same change-marking rule.
     */
    private void rxPwrTextField_keyTyped(KeyEvent e) {
        if (!rxPwrTextField.isEditable())
            return;

        if (!isNewEntry)
            rxPwrTextField.setForeground(Color.red);
    }

    private void rxPwrTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void rxPwrTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            rxPwrTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    private void qslViaTextField_keyTyped(KeyEvent e) {
        if (!qslViaTextField.isEditable())
            return;

        if (!isNewEntry)
            qslViaTextField.setForeground(Color.red);
    }

    /**
     * Marking also happens on press, so keys that fire no key-typed event, such as arrow keys,
     * still turn the field red on an existing entry.
     */
    private void qslViaTextField_keyPressed(KeyEvent e) {
        if (qslViaTextField.isEditable() && !isNewEntry)
            qslViaTextField.setForeground(Color.red);
        if (e.isControlDown())
            handleControlKey(e);
        else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void qslViaTextField_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            qslViaTextField.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Upper-cases the QSL route when the field loses focus, e.g. "w1aw" becomes "W1AW". Read-only
     * fields are left untouched.
     */
    private void qslViaTextField_focusLost(FocusEvent e) {
        if (!qslViaTextField.isEditable())
            return;

        qslViaTextField.setText(qslViaTextField.getText().toUpperCase());
    }

    /**
     * Combo boxes skip the Control check, so every pressed key, Control combinations included,
     * goes to the keyer.
     */
    private void stateProvinceComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void stateProvinceComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            stateProvinceComboBox.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Refills the county lists for the listed codes and colours the state choice against the
     * stored value for the compared row.
     */
    private void stateProvinceComboBox_actionPerformed(ActionEvent e) {
        // A negative row skips the colouring step below, but the county refill still happens.
        int modelRow = comparisonModelRow(comparisonViewRow());
        // This local shadows the field. The field wins when it is non-negative; otherwise the row
        // value is parsed, and a failed parse leaves i at -1, which matches no listed code.
        String dxcc = originalAdditional(modelRow, 2);
        int i = -1;
        try {
            i = this.dxcc >= 0 ? this.dxcc : Integer.parseInt(dxcc);
        } catch (NumberFormatException ignored) {}
        int n = stateProvinceComboBox.getItemCount();
        // n > 1 means the list holds more than the blank entry. Note that code 1 is not in this
        // set, although it is in allStatesCheckBox_actionPerformed.
        if (n > 1 && (i == 291 || i == 6 || i == 110 || i == 202)) {
            String state = (String) stateProvinceComboBox.getSelectedItem();
            // Skips the blank entry and any one-character selection.
            if (state != null && state.length() > 1) {
                // The current county is saved before clearing and reselected after the refill, so
                // it survives when the new state's list still contains it.
                String county = (String) countyComboBox.getSelectedItem();
                countyComboBox.removeAllItems();
                usacaComboBox.removeAllItems();
                String[] counties = countyModel.getCounties(state);
                // A null county list leaves both combo boxes completely empty, without even the
                // blank entry.
                if (counties != null) {
                    countyComboBox.addItem("");
                    usacaComboBox.addItem("");
                    for (String county2 : counties) {
                        countyComboBox.addItem(county2);
                        usacaComboBox.addItem(county2);
                    }
                    countyComboBox.setSelectedItem(county);
                }
            }
        }

        if (modelRow >= 0) {
            String val = (String) stateProvinceComboBox.getSelectedItem();
            // The stored value holds a short form, so the displayed name is converted first.
            // Listed codes use countyModel; others use the Subdivisions file, read with the prefix
            // from row column 10. With no file, the displayed name is compared as it is.
            if (i == 291 || i == 6 || i == 110 || i == 202)
                val = countyModel.getShortState(val);
            else {
                File f = new File(Subdivisions.subdivPath + i + ".xml");
                if (f.isFile()) {
                    Subdivisions subs = new Subdivisions();
                    String prefix = originalAdditional(modelRow, 10);
                    subs.readFile(i, prefix);
                    val = subs.primaryToShort(val);
                }
            }
            String old = originalAdditional(modelRow, 14);
            // The box goes black for a new entry, when disabled, when no short form resolved, or
            // when the value matches row column 14. Only a real difference on an existing entry
            // shows red.
            if (isNewEntry || !stateProvinceComboBox.isEnabled() || val == null || val.equals(old))
                stateProvinceComboBox.setForeground(Color.black);
            else
                stateProvinceComboBox.setForeground(Color.red);
        }
    }

    /**
     * Colours the county choice against row column 16, using the same black/red rules as the state
     * box.
     */
    private void countyComboBox_actionPerformed(ActionEvent e) {
        int modelRow = comparisonModelRow(comparisonViewRow());
        if (modelRow >= 0) {
            String val = (String) countyComboBox.getSelectedItem();
            String old = originalAdditional(modelRow, 16);
            // Stored values longer than two characters keep only the text after the first comma,
            // e.g. "MA,Middlesex" becomes "Middlesex". Without a comma, indexOf gives -1, so
            // substring(0) keeps the whole string.
            if (old != null && old.length() > 2)
                old = old.substring(old.indexOf(',') + 1);
            if (isNewEntry || !countyComboBox.isEnabled() || val == null || val.equals(old))
                countyComboBox.setForeground(Color.black);
            else
                countyComboBox.setForeground(Color.red);
        }
    }

    /**
     * Enter moves on from the county list; other keys reach the keyer.
     */
    private void countyComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            countyComboBox.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * The USA-CA list moves focus on Enter in the same way.
     */
    private void usacaComboBox_keyReleased(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER)
            usacaComboBox.getNextFocusableComponent().requestFocus();
        else
            MainLogFrame.keyer.handleKeyReleased(keyCode);
    }

    /**
     * Every press goes to the keyer, with no Control handling.
     */
    private void countyComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    private void usacaComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Stops a new entry from reaching the OK button without a callsign by sending focus back. SWL
     * entries are exempt.
     */
    private void okButton_focusGained(FocusEvent e) {
        if (isNewEntry && callsignTextField.getText().length() == 0 && !swlCheckBox.isSelected())
            callsignTextField.requestFocus();
    }

    /**
     * The QSL message area follows the same change-marking rule.
     */
    private void qslMsgTextArea_keyTyped(KeyEvent e) {
        if (!qslMsgTextArea.isEditable())
            return;
        if (!isNewEntry)
            qslMsgTextArea.setForeground(Color.red);
    }

    private void qslSentTextField_keyTyped(KeyEvent e) {
        if (!qslSentTextField.isEditable())
            return;
        if (!isNewEntry)
            qslSentTextField.setForeground(Color.red);
    }

    private void qslReceivedTextField_keyTyped(KeyEvent e) {
        if (!qslReceivedTextField.isEditable())
            return;
        if (!isNewEntry)
            qslReceivedTextField.setForeground(Color.red);
    }

    /**
     * Despite its name, this handler marks notesTextArea.
     */
    private void notesTextAreprefixTextField_keyTyped(KeyEvent e) {
        if (!notesTextArea.isEditable())
            return;
        if (!isNewEntry)
            notesTextArea.setForeground(Color.red);
    }

    private void satNameTextField_keyTyped(KeyEvent e) {
        if (!satNameTextField.isEditable())
            return;
        if (!isNewEntry)
            satNameTextField.setForeground(Color.red);
    }

    /**
     * The message area is also marked on press and on release, so non-character keys count as
     * edits too.
     */
    private void qslMsgTextArea_keyPressed(KeyEvent e) {
        if (qslMsgTextArea.isEditable() && !isNewEntry)
            qslMsgTextArea.setForeground(Color.red);
    }

    private void qslMsgTextArea_keyReleased(KeyEvent e) {
        if (qslMsgTextArea.isEditable() && !isNewEntry)
            qslMsgTextArea.setForeground(Color.red);
    }

    private void ageTextField_keyTyped(KeyEvent e) {
        if (!ageTextField.isEditable())
            return;
        if (!isNewEntry)
            ageTextField.setForeground(Color.red);
    }

    /**
     * The grid field follows the same change-marking rule; distance, latitude and longitude below
     * are handled the same way.
     */
    private void gridTextField_keyTyped(KeyEvent e) {
        if (!gridTextField.isEditable())
            return;
        if (!isNewEntry)
            gridTextField.setForeground(Color.red);
    }

    private void latTextField_keyTyped(KeyEvent e) {
        if (!latTextField.isEditable())
            return;
        if (!isNewEntry)
            latTextField.setForeground(Color.red);
    }

    private void lonTextField_keyTyped(KeyEvent e) {
        if (!lonTextField.isEditable())
            return;
        if (!isNewEntry)
            lonTextField.setForeground(Color.red);
    }

    private void distanceTextField_keyTyped(KeyEvent e) {
        if (!distanceTextField.isEditable())
            return;
        if (!isNewEntry)
            distanceTextField.setForeground(Color.red);
    }

    private void emailTextField_keyTyped(KeyEvent e) {
        if (!emailTextField.isEditable())
            return;
        if (!isNewEntry)
            emailTextField.setForeground(Color.red);
    }

    private void webTextField_keyTyped(KeyEvent e) {
        if (!webTextField.isEditable())
            return;
        if (!isNewEntry)
            webTextField.setForeground(Color.red);
    }

    /**
     * The rig area follows the same change-marking rule.
     */
    private void rigTextArea_keyTyped(KeyEvent e) {
        if (!rigTextArea.isEditable())
            return;
        if (!isNewEntry)
            rigTextArea.setForeground(Color.red);
    }

    /**
     * The eQSL and LoTW date fields below follow the same change-marking rule.
     */
    private void eqslSentTextField_keyTyped(KeyEvent e) {
        if (!eqslSentTextField.isEditable())
            return;
        if (!isNewEntry)
            eqslSentTextField.setForeground(Color.red);
    }

    private void lotwSentTextField_keyTyped(KeyEvent e) {
        if (!lotwSentTextField.isEditable())
            return;
        if (!isNewEntry)
            lotwSentTextField.setForeground(Color.red);
    }

    private void eqslRcvdTextField_keyTyped(KeyEvent e) {
        if (!eqslRcvdTextField.isEditable())
            return;
        if (!isNewEntry)
            eqslRcvdTextField.setForeground(Color.red);
    }

    private void lotwRcvdTextField_keyTyped(KeyEvent e) {
        if (!lotwRcvdTextField.isEditable())
            return;
        if (!isNewEntry)
            lotwRcvdTextField.setForeground(Color.red);
    }

    /**
     * Checking stamps today's date from utcKeeper, formatted by Util.formatDate. Unchecking clears
     * it, and rechecking on a later day replaces the earlier date.
     */
    private void qslSentCheckBox_actionPerformed(ActionEvent e) {
        if (qslSentCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            qslSentTextField.setText(Util.formatDate(cal));
        } else
            qslSentTextField.setText("");
    }

    /**
     * Same date-stamping behaviour for the paper QSL received date.
     */
    private void qslReceivedCheckBox_actionPerformed(ActionEvent e) {
        if (qslReceivedCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            qslReceivedTextField.setText(Util.formatDate(cal));
        } else
            qslReceivedTextField.setText("");
    }

    /**
     * Same date-stamping behaviour for the eQSL sent date.
     */
    private void eQslSentCheckBox_actionPerformed(ActionEvent e) {
        if (eqslSentCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            eqslSentTextField.setText(Util.formatDate(cal));
        } else
            eqslSentTextField.setText("");
    }

    /**
     * Same date-stamping behaviour for the eQSL received date.
     */
    private void eQslReceivedCheckBox_actionPerformed(ActionEvent e) {
        if (eqslRcvdCheckBox.isSelected()) {
            Calendar cal = utcKeeper.getToday();
            eqslRcvdTextField.setText(Util.formatDate(cal));
        } else
            eqslRcvdTextField.setText("");
    }
}
