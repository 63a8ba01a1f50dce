/*
 * Connects an EntryPanel instance method to components that accept an ActionListener, holding no
 * state beyond the panel.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through EntryPanel.onLookupSetting, passing the bound panel.
 */
class SettingsTertiaryListener implements ActionListener {
    private final EntryPanel entryPanel;
    SettingsTertiaryListener(EntryPanel entryPanel) { this.entryPanel = entryPanel; }
    /**
     * The event is forwarded unchanged.
     */
    public final void actionPerformed(final ActionEvent evt) { entryPanel.onLookupSetting(evt);}
}
