package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action to EntryPanel.accessSyncFreqRadios, along with the held panel.
 */
class EntryPanelActionListener implements ActionListener {
    private final EntryPanel entryPanel;

    EntryPanelActionListener(EntryPanel entryPanel){
        this.entryPanel=entryPanel;
    }

    public final void actionPerformed(ActionEvent evt) {
        EntryPanel.accessSyncFreqRadios(entryPanel, evt);
    }
}
