/*
 * Extends FocusAdapter, so only focus gain is handled; focus loss keeps the adapter's empty
 * default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the entry panel.
 */
class EntryPanelFocusRelay extends FocusAdapter {

    private final EntryPanel panel ;

    EntryPanelFocusRelay(EntryPanel panel) {
       this.panel = panel ;
    }

    /**
     * Passes the panel and the event to a static accessor on EntryPanel instead of calling an
     * instance method.
     */
    public final void focusGained(final FocusEvent fe) {
        EntryPanel.accessSelectDateOnFocus(panel, fe);
    }
}
