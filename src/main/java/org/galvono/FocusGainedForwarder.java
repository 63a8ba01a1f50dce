package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gain to static EntryPanel.accessSelectTimeOnFocus with the bound panel.
 */
class FocusGainedForwarder extends FocusAdapter {
    private final EntryPanel entryPanel;
    FocusGainedForwarder(EntryPanel entryPanel) { this.entryPanel = entryPanel; }
    public final void focusGained(final FocusEvent evt) { EntryPanel.accessSelectTimeOnFocus(entryPanel, evt);}
}
