package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This inner class receives mouse callbacks and directly calls the corresponding
 * mouse event handler.
 * 
 */
class ColumnsDialogClickForwarder extends MouseAdapter {
    private final ColumnsDialog panel;

    ColumnsDialogClickForwarder(ColumnsDialog panel) {
        this.panel = panel;
    }

    /**
     * Every click, whatever its count or button, is passed to the dialog's row-click handler.
     */
    public final void mouseClicked(MouseEvent ev) {
        panel.onRowClick(ev);
    }
}
