package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is forwarded, to the panel's onDetailFreqFocusLost; gaining focus is ignored.
 */
class EntryDetailFreqFocusListener extends FocusAdapter {
    private final EntryPanel entryPanel;

    EntryDetailFreqFocusListener(EntryPanel entryPanel){
        this.entryPanel=entryPanel;
    }

    public final void focusLost(FocusEvent e) {
        entryPanel.onDetailFreqFocusLost(e);
    }
}
