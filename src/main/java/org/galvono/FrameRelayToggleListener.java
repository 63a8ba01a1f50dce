package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuSaveView1_actionPerformed for the bound frame.
 */
class FrameRelayToggleListener implements ActionListener {
    private final MainLogFrame frame;
    FrameRelayToggleListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuSaveView1_actionPerformed(frame, evt); }
}
