/*
 * Swing dialog for entering a new log contact or editing an existing one. Checkbox handlers
 * compare the current selection with the stored record value and turn the label red when an edit
 * changes it. Key handlers send Ctrl combinations to handleControlKey and pass other key codes to
 * the shared MainLogFrame.keyer. Focus-lost handlers normalize the date, times, frequency and
 * grid, and the refresh button copies frequency and mode from the active radio. The static flags
 * isNewEntry, isEditing, isNet and netStatus are shared by all instances and decide which of these
 * behaviours apply.
 */
package org.galvono.jlog;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Locale;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.galvono.adif.ADIF;
import org.galvono.modes.ModesTreeModel;
import org.galvono.radio.RadioController;

public class LogDialog extends JDialog {
  /**
   * Static, so the position and size set through setMiniKeyerPosAndDim are shared by every
   * LogDialog instance.
   */
  private static Point miniKeyerPosition = null;
  private static Dimension miniKeyerDimension = null;
  /**
   * Stays -1 until set to a known entity; iotaAllCheckBox_actionPerformed rebuilds the IOTA list
   * only when this is positive.
   */
  private int dxcc = -1;
  /**
   * Static mode flags: isNewEntry turns off the changed-value highlighting, and either isNewEntry
   * or isEditing turns on date and time normalization.
   */
  static boolean isNewEntry = false;
  static boolean isEditing = false;
  static boolean isNet = false;
  /**
   * Read as a bit set by netCheckBox_actionPerformed, which writes 2 or 3 into it.
   */
  static int netStatus = 0;

  public JTextField callsignTextField = new JTextField();
  JTextField dateTextField = new JTextField();
  JTextField timeTextField = new JTextField();
  JComboBox<Object> frqComboBox = new JComboBox<Object>();
  JComboBox<String> modeComboBox = new JComboBox<String>();
  JCheckBox autoCheckBox = new JCheckBox();
  JTextField endTimeTextField = new JTextField();
  JButton nextButton = new JButton();
  JButton prevButton = new JButton();
  public JTextField gridTextField = new JTextField();
  JComboBox<String> iotaComboBox = new JComboBox<String>();
  JTextField frequencyTextField = new JTextField();
  JCheckBox iotaAllCheckBox = new JCheckBox();
  JCheckBox qrpCheckBox = new JCheckBox();
  JCheckBox swlCheckBox = new JCheckBox();
  JCheckBox netCheckBox = new JCheckBox();
  JCheckBox onTopCheckBox = new JCheckBox();
  final JCheckBox schedCheckBox = new JCheckBox();

  private Actions actions = new Actions() {};

  /* Uses the selected row and compares it against the current schedCheckBox selection. */
  private void schedCheckBox_actionPerformed(ActionEvent e) {
    // The label turns red only when the selection differs from the stored flag. The flag counts as
    // set only when it equals "Y", so an empty or other value means unset.
    boolean val = schedCheckBox.isSelected();
    // The view row is converted to a model row before the stored value is read, so a sorted table
    // still compares against the right record.
    int row = comparisonViewRow();
    int tableRow = comparisonSorterRow(row);
    String oldString = originalAdditional(tableRow, 77);
    boolean old = oldString.equals("Y");
    // Highlighting applies only in edit mode, only while the box is enabled and only when a row is
    // selected (row >= 0); otherwise the label is reset to black.
    if (!isNewEntry && schedCheckBox.isEnabled() && row >= 0 && (!val && old || val && !old)) {
      schedCheckBox.setForeground(Color.red);
    } else {
      schedCheckBox.setForeground(Color.black);
    }
  }

  /* Uses the selected row and compares it against the current qrpCheckBox selection. */
  private void qrpCheckBox_actionPerformed(ActionEvent e) {
    boolean val = qrpCheckBox.isSelected();
    int row = comparisonViewRow();
    // Here the stored value is a number used as a bit mask, read with the view row directly.
    String str = originalAdditional(row, 37);
    int status = 0;
    try
    {
      status = Integer.parseInt(str);
    }
    catch (Exception e1)
    {

    }
    boolean old = false;
    // Bit 4 is the QRP flag, e.g. "5" gives 5 & 4 = 4 (on) and "3" gives 0 (off).
    if ((status & 4) > 0) {
      old = true;
    }
    if (!isNewEntry && qrpCheckBox.isEnabled() && row >= 0 && (!val && old || val && !old)) {
      qrpCheckBox.setForeground(Color.red);
    } else {
      qrpCheckBox.setForeground(Color.black);
    }
  }

  /* Uses the selected row and compares it against the current swlCheckBox selection. */
  private void swlCheckBox_actionPerformed(ActionEvent e) {
    boolean val = swlCheckBox.isSelected();
    int row = comparisonViewRow();
    int tableRow = comparisonSorterRow(row);
    String oldString = originalAdditional(tableRow, 38);
    boolean old = oldString.equals("Y");
    if (!isNewEntry && swlCheckBox.isEnabled() && row >= 0 && (!val && old || val && !old)) {
      swlCheckBox.setForeground(Color.red);
    } else {
      swlCheckBox.setForeground(Color.black);
    }
  }

  void setMiniKeyerPosAndDim(Point pt, Dimension dim) {
    LogDialog.miniKeyerPosition = pt;
    LogDialog.miniKeyerDimension = dim;
  }

  /**
   * The cancel and apply buttons pass every key code to the keyer, with no Ctrl handling.
   */
  void cancelButton_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void cancelButton_keyReleased(KeyEvent e) {
    MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
  }

  void applyButton_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void applyButton_keyReleased(KeyEvent e) {
    MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
  }

  /**
   * Ctrl combinations go to handleControlKey; every other key goes to the keyer.
   */
  void dateTextField_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void dateTextField_keyReleased(KeyEvent e) {
    int keyCode = e.getKeyCode();
    // Enter or Tab only moves focus to the next component and is not passed to the keyer.
    if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
      dateTextField.getNextFocusableComponent().requestFocus();
    } else {
      MainLogFrame.keyer.handleKeyReleased(keyCode);
    }
  }

  void modeComboBox_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void pwrTextField_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void pwrTextField_keyReleased(KeyEvent e) {
    int keyCode = e.getKeyCode();
    // Enter or Tab in the power field sends focus back to the callsign field.
    if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
      callsignTextField.requestFocus();
    } else {
      MainLogFrame.keyer.handleKeyReleased(keyCode);
    }
    MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
  }

  void submodeComboBox_keyPressed(KeyEvent e) {
    MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
  }

  void submodeComboBox_keyReleased(KeyEvent e) {
    MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
  }

  void iotaAllCheckBox_actionPerformed(ActionEvent e) {
    String call = callsignTextField.getText().toUpperCase();
    if (dxcc > 0) {
      String[] iotas = MainLogFrame.iotaModel.getIOTA_Numbers(MainLogFrame.getContinent(dxcc, call), ADIF.getPrefix(dxcc),
          iotaAllCheckBox.isSelected());
      // The list is cleared and refilled with an empty first entry, so no IOTA can be chosen. The
      // combo is editable only while the full list is shown.
      iotaComboBox.removeAllItems();
      iotaComboBox.addItem("");
      for (String iota : iotas) {
        iotaComboBox.addItem(iota);
      }
      iotaComboBox.setEditable(iotaAllCheckBox.isSelected());
    }
  }

  void frequencyTextField_focusLost(FocusEvent e) {
    String freq = frequencyTextField.getText();
    if (freq.length() > 0) {
      String fr = freq;
      int ix;
      // A decimal comma is turned into a point, e.g. "14,074" becomes "14.074" and "14," becomes
      // "14.". A comma at index 0 is left unchanged because ix must be > 0.
      if ((ix = freq.indexOf(",")) > 0) {
        fr = freq.substring(0, ix) + ".";
        if (freq.length() > ix + 1) {
          fr += freq.substring(ix + 1);
        }
      }
      String str = Util.convertFreqToFreqBand(fr);
      // When editing, the field turns red if the band derived from the frequency differs from the
      // selected band, and rebuildStatus runs only in that case.
      if (!isNewEntry) {
        if (str.equals(frqComboBox.getSelectedItem())) {
          frequencyTextField.setForeground(Color.BLACK);
        } else {
          frequencyTextField.setForeground(Color.RED);
          rebuildStatus();
        }
      } else if (!autoCheckBox.isSelected()) {
        int bandIndex = MainLogFrame.bandTableModel.getIndex(fr);
        if (bandIndex >= 0) {
          String val = MainLogFrame.bandTableModel.getFrequencyBand(bandIndex);
          if (val.length() > 0) {
            frqComboBox.setSelectedItem(str);
          }
          val = MainLogFrame.bandTableModel.getMode(bandIndex);
          if (val.length() > 0) {
            modeComboBox.setSelectedItem(val);
          }
        }
      }
    }
  }

  void qrzLookupButton_actionPerformed(ActionEvent e) {
    // Always-on-top is turned off during the lookup and then set from onTopCheckBox, not from its
    // state before the lookup.
    setAlwaysOnTop(false);
    MainLogFrame.mainLogFrame.qrzLookup(callsignTextField.getText());
    setAlwaysOnTop(onTopCheckBox.isSelected());
  }

  void hamqthLookupButton_actionPerformed(ActionEvent e) {
    setAlwaysOnTop(false);
    MainLogFrame.mainLogFrame.hamqthLookup(callsignTextField.getText());
    setAlwaysOnTop(onTopCheckBox.isSelected());
  }

  void gridTextField_focusLost(FocusEvent e) {
    if (!gridTextField.isEditable()) {
      return;
    }
    // Only editable fields are processed, and the text is stripped before checking.
    String grid = gridTextField.getText().strip();
    // fix case if this looks like a valid grid
    if (Rotor.isContactGrid(grid)) {
      gridTextField.setText(grid.substring(0, 2).toUpperCase(Locale.ROOT) + grid.substring(2).toLowerCase(Locale.ROOT));
    }
    refreshContactPosition();
  }

  void refreshButton_actionPerformed(ActionEvent e) {
    if (RadioController.getRadio(RadioController.activeRadio).isRadioOnline) {
      double frequencyHz = 0.0;
      // The frequency comes from whichever of radios 0 to 2 is active; any other index leaves 0.0.
      if (RadioController.activeRadio == 0) {
        frequencyHz = MainLogFrame.radio0frequency;
      } else if (RadioController.activeRadio == 1) {
        frequencyHz = MainLogFrame.radio1frequency;
      } else if (RadioController.activeRadio == 2) {
        frequencyHz = MainLogFrame.radio2frequency;
      }
      // Converts Hz to MHz with six decimals, e.g. 14074000.0 becomes "14.074000".
      String str = String.format("%.06f", frequencyHz/1e6);
      frequencyTextField.setText(str);
      String bandStr = Util.convertFreqToFreqBand(str);
      // Each combo is enabled before its value is set and disabled again when auto is selected, so
      // in auto mode it shows the radio value but stays read-only.
      frqComboBox.setEnabled(true);
      frqComboBox.setSelectedItem(bandStr);
      if (autoCheckBox.isSelected()) {
        frqComboBox.setEnabled(false);
      }
      String mode = MainLogFrame.logModeFromRadio(MainLogFrame.modeLabel.getText());
      modeComboBox.setEnabled(true);
      if (mode.equals("PKT")) { // map the radio's packet mode to the profile's digital mode
        mode = Profile.getDigModeButton();
      }
      modeComboBox.setSelectedItem(mode);
      if (autoCheckBox.isSelected()) {
        modeComboBox.setEnabled(false);
      }
      Object[] modes = ModesTreeModel.getActiveModes();
      int i;
      for (i = 0; i < modes.length; ++i) {
        if (modes[i].equals(mode)) {
          break;
        }
      }
    }
  }

  void refreshButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void qrzLookupButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void hamqthLookupButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void prevButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void nextButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void frequencyTextField_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void frqComboBox_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void startTimeButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  void endTimeButton_keyPressed(KeyEvent e) {
    if (e.isControlDown()) {
      handleControlKey(e);
    } else {
      MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }
  }

  public void netCheckBox_actionPerformed(ActionEvent e) {
    if (isNewEntry) {
      // Only the first switch-on while isNet is false sets netStatus from the previous status. Bit
      // 2 set with bit 1 gives 2, bit 2 set without bit 1 gives 3, and bit 2 clear leaves
      // netStatus unchanged. Unchecking the box does not clear isNet here.
      if (!LogDialog.isNet && netCheckBox.isSelected()) {
        LogDialog.isNet = true;
        int prevStatus = actions.previousNetStatus(netStatus);
        if ((prevStatus & 2) > 0) {
          if ((prevStatus & 1) > 0) {
            LogDialog.netStatus = 2;
          } else {
            LogDialog.netStatus = 3;
          }
        }
      }
      // The prev and next buttons follow the net checkbox, but only for new entries.
      if (netCheckBox.isSelected()) {
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
      } else {
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
      }
    }
  }

  public void onTopCheckBox_actionPerformed(ActionEvent e) {
    setAlwaysOnTop(onTopCheckBox.isSelected());
  }

  /**
   * Normalizes the entered date when the field loses focus.
   */
  void dateTextField_focusLost(FocusEvent e) {
    if (isNewEntry || isEditing) {
      String dt = dateTextField.getText().trim();
      // Commas are treated as points. A 7-character entry with a separator at index 1 gets a
      // leading zero for the day. A 6- or 8-character d.m.y entry gets zeros before both day and
      // month, so d.m.yyyy becomes 0d.0m.yyyy. A 13-character entry's first six digits are read as
      // yymmdd and turned into 20yy-mm-dd.
      dt = dt.replace(',', '.');
      if (dt.length() == 7) {
        if (dt.charAt(1) == '.' || dt.charAt(1) == '/') {
          dt = "0" + dt;
        }
      } else if ((dt.length() == 6 || dt.length() == 8) && (dt.charAt(1) == '.' || dt.charAt(1) == '/')
          && (dt.charAt(3) == '.' || dt.charAt(3) == '/')) {
        dt = "0" + dt.substring(0, 2) + "0" + dt.substring(2);
      } else if (dt.length() == 13) {
        dt = "20" + dt.substring(0, 2) + "-" + dt.substring(2, 4) + "-" + dt.substring(4, 6);
      }
      // The result is always passed through LogTableModel.parseDate, even when none of the length
      // rules matched.
      dateTextField.setText(LogTableModel.parseDate(dt));
    }
  }

  /**
   * Normalizes the entered start time when the field loses focus.
   */
  void timeTextField_focusLost(FocusEvent e) {
    if (isNewEntry || isEditing) {
      String tm = timeTextField.getText().trim();
      // only short entries and 13-character timestamps are reparsed
      if (tm.length() < 7 || tm.length() == 13) {
        timeTextField.setText(Util.parseTime(tm));
      }
    }
  }

  /**
   * Normalizes the entered end time when the field loses focus.
   */
  void endTimeTextField_focusLost(FocusEvent e) {
    if (isNewEntry || isEditing) {
      String tm = endTimeTextField.getText().trim();
      // only short entries and 13-character timestamps are reparsed
      if (tm.length() < 7 || tm.length() == 13) {
        endTimeTextField.setText(Util.parseTime(tm));
      }
    }
  }
}
