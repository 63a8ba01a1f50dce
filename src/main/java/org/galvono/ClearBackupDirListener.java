/*
 * Hands every action event to clearBackupDirButton_actionPerformed on the SettingsDialog it was
 * built with and adds nothing of its own.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearBackupDirListener implements ActionListener {
  private final SettingsDialog target;

  ClearBackupDirListener(SettingsDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    this.target.clearBackupDirButton_actionPerformed(event);
  }
}
