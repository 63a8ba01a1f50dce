/*
 * Sends action events to a static SettingsDialog handler, passing the dialog fixed at construction
 * together with the unchanged event.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SettingsDialog.dispatchOpenBackupDirChooser with this dialog.
 */
class SettingsDispatchListener implements ActionListener {
  private final SettingsDialog target;

  SettingsDispatchListener(SettingsDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    // No instance method is invoked, so the target reference is only passed on here.
    SettingsDialog.dispatchOpenBackupDirChooser(this.target, event);
  }
}
