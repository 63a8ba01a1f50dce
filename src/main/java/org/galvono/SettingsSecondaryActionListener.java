package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through EntryPanel.refreshStates, passing the EntryPanel supplied
 * at construction.
 */
class SettingsSecondaryActionListener implements ActionListener {
    private final EntryPanel entryPanel;
    SettingsSecondaryActionListener(EntryPanel entryPanel) { this.entryPanel = entryPanel; }
    public final void actionPerformed(final ActionEvent evt) { entryPanel.refreshStates(evt);}
}
