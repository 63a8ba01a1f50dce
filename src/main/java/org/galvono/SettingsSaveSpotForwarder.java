/*
 * Sends each action event on to saveSpotButton_actionPerformed of the SettingsDialog given at
 * construction, which does all the handling.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsSaveSpotForwarder implements ActionListener {
  private final SettingsDialog settingsDialog;

  SettingsSaveSpotForwarder(SettingsDialog settingsDialog) {
    this.settingsDialog = settingsDialog;
  }

  public final void actionPerformed(ActionEvent e) {
    settingsDialog.saveSpotButton_actionPerformed(e);
  }
}
