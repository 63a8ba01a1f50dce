package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through EntryPanel.refreshIotaList, with the panel given at
 * construction.
 */
class SettingsPrimaryListener implements ActionListener {
    private final EntryPanel entryPanel;
    SettingsPrimaryListener(EntryPanel entryPanel) { this.entryPanel = entryPanel; }
    public final void actionPerformed(final ActionEvent evt) { entryPanel.refreshIotaList(evt);}
}
