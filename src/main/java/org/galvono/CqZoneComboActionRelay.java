package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This inner class acts as the CQ zone combo box's action listener and forwards the event calls to
 * the top-level event handler.
 * 
 */
class CqZoneComboActionRelay implements ActionListener {
    private final MainLogFrame frame;
    
    CqZoneComboActionRelay(MainLogFrame frame) {
        this.frame = frame;
    }

    /**
     * Every action of the combo box reaches cqZoneCombo_actionPerformed, with the frame.
     */
    public final void actionPerformed(ActionEvent ev) {
        MainLogFrame.cqZoneCombo_actionPerformed(frame, ev);
    }
}
