package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes every mouse release straight to the search panel; keeps no state.
 */
class MouseReleaseForwarder extends MouseAdapter {
    private final ActionTargetDialog searchPanel;
    MouseReleaseForwarder(ActionTargetDialog searchPanel) { this.searchPanel = searchPanel; }
    public final void mouseReleased(final MouseEvent evt) { searchPanel.updateSelectionStatus(evt); }
}
