package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuSaveView2_actionPerformed for the bound frame.
 */
class FrameRequestListener implements ActionListener {
    private final MainLogFrame frame;
    FrameRequestListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuSaveView2_actionPerformed(frame, evt); }
}
