package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to myItuComboBox_focusLost on the SettingsDialog held in the field.
 */
class SettingsFocusLostForwarder2 extends FocusAdapter {
  private final SettingsDialog myItuComboBox_focusLost;

  SettingsFocusLostForwarder2(SettingsDialog myItuComboBox_focusLost) {
    this.myItuComboBox_focusLost = myItuComboBox_focusLost;
  }

  public final void focusLost(FocusEvent e) {
    myItuComboBox_focusLost.myItuComboBox_focusLost(e);
  }
}
