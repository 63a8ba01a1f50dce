package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuRecent1_actionPerformed for the bound frame.
 */
class FrameSharedAltListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSharedAltListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuRecent1_actionPerformed(frame, evt); }
}
