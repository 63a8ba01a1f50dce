package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static EntryPanel.relaySecondaryAction, passing the EntryPanel supplied
 * at construction.
 */
class SettingsSecondaryActionListener implements ActionListener {
    private final EntryPanel settingsPanel;
    SettingsSecondaryActionListener(EntryPanel settingsPanel) { this.settingsPanel = settingsPanel; }
    public final void actionPerformed(final ActionEvent evt) { settingsPanel.refreshStates(evt);}
}
