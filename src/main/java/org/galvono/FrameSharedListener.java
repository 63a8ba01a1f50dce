package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuRecent2_actionPerformed for the bound frame.
 */
class FrameSharedListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSharedListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuRecent2_actionPerformed(frame, evt); }
}
