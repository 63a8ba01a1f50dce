package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes every mouse release straight to the dialog's updateSelectionStatus; keeps no state.
 */
class MouseReleaseForwarder extends MouseAdapter {
    private final ActionTargetDialog dialog;
    MouseReleaseForwarder(ActionTargetDialog dialog) { this.dialog = dialog; }
    public final void mouseReleased(final MouseEvent evt) { dialog.updateSelectionStatus(evt); }
}
