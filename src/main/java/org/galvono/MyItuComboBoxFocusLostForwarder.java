/*
 * Passes focus-lost events to myItuComboBox_focusLost on the SettingsDialog given at construction;
 * other focus events fall to FocusAdapter's empty defaults.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class MyItuComboBoxFocusLostForwarder extends FocusAdapter {
  private final SettingsDialog settingsDialog;

  MyItuComboBoxFocusLostForwarder(SettingsDialog settingsDialog) {
    this.settingsDialog = settingsDialog;
  }

  public final void focusLost(FocusEvent e) {
    settingsDialog.myItuComboBox_focusLost(e);
  }
}
