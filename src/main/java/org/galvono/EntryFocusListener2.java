package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Only focus loss is forwarded, to the panel's onFocusLost; gaining focus is ignored.
 */
class EntryFocusListener2 extends FocusAdapter {
    private final EntryPanel entryPanel;

    EntryFocusListener2(EntryPanel entryPanel){
        this.entryPanel=entryPanel;
    }

    public final void focusLost(FocusEvent e) {
        entryPanel.onDetailFreqFocusLost(e);
    }
}
