/*
 * Passes each action event unchanged to downSpotButton_actionPerformed of the SettingsDialog fixed
 * at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DownSpotButtonListener implements ActionListener {
   private final SettingsDialog settingsDialog;

   DownSpotButtonListener(final SettingsDialog dialog) {
      settingsDialog = dialog;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      settingsDialog.downSpotButton_actionPerformed(e);
   }
}
