package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each button action to downSpotButton_actionPerformed of the settings dialog given at
 * construction.
 */
class DownSpotButtonListener implements ActionListener {
   private final SettingsDialog downSpotButton_actionPerformed;

   DownSpotButtonListener(final SettingsDialog dialog) {
      downSpotButton_actionPerformed = dialog;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      downSpotButton_actionPerformed.downSpotButton_actionPerformed(e);
   }
}
