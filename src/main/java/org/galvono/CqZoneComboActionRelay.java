package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class acts as a menu action listener and forwards the event calls to
 * the top-level event handler.
 * 
 */
class CqZoneComboActionRelay implements ActionListener {
    private final MainLogFrame frame;
    
    CqZoneComboActionRelay(MainLogFrame frame) {
        this.frame = frame;
    }

    /**
     * Every menu item using this listener reaches handleMenuAction, which tells them apart by the
     * event.
     */
    public final void actionPerformed(ActionEvent ev) {
        MainLogFrame.cqZoneCombo_actionPerformed(frame, ev);
    }
}
