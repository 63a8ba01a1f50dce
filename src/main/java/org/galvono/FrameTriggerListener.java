package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuRecent4_actionPerformed for the bound frame.
 */
class FrameTriggerListener implements ActionListener {
    private final MainLogFrame frame;
    FrameTriggerListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuRecent4_actionPerformed(frame, evt); }
}
