package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuSaveView3_actionPerformed for the bound frame.
 */
class FrameSecondListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSecondListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuSaveView3_actionPerformed(frame, evt); }
}
