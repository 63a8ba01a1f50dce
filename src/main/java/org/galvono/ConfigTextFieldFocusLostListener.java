/*
 * Relays each focus-lost event to the SettingsDialog given at construction by calling its
 * configTextField_focusLost with the same event.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ConfigTextFieldFocusLostListener extends FocusAdapter {
    private final SettingsDialog owner;

      ConfigTextFieldFocusLostListener(SettingsDialog settingsDialog) {
        owner = settingsDialog;
    }

      public final void focusLost(FocusEvent focusEvent) {
        owner.configTextField_focusLost(focusEvent);
    }
}
