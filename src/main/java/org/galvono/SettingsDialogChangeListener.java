/*
 * Relays each change event unchanged to onOffsetSliderChanged on the SettingsDialog given at
 * construction.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SettingsDialogChangeListener implements ChangeListener {
     private final SettingsDialog owner;

     SettingsDialogChangeListener(SettingsDialog settingsDialog) {
        owner = settingsDialog;
    }

     public final void stateChanged(ChangeEvent changeEvent) {
        owner.onOffsetSliderChanged(changeEvent);
    }
}
