package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relays change events through static KeyerDialog.changeRelay with the bound dialog.
 */
class TabChangeListener implements ChangeListener {
    private final KeyerDialog tabPanel;
    TabChangeListener(KeyerDialog tabPanel) { this.tabPanel = tabPanel; }
    public final void stateChanged(final ChangeEvent evt) { KeyerDialog.changeRelay(tabPanel, evt); }
}
