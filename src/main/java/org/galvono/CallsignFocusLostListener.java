/*
 * Relays each focus-lost event to the SettingsDialog given at construction by calling its
 * onCallsignFocusLost with the same event.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CallsignFocusLostListener extends FocusAdapter {

     private final SettingsDialog owner;

    
    CallsignFocusLostListener(SettingsDialog settingsDialog) {
        owner = settingsDialog;
    }

     public final void focusLost(FocusEvent focusEvent) {
        owner.onCallsignFocusLost(focusEvent);
    }
}
