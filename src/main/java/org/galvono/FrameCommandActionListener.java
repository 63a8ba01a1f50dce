package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuSort_actionPerformed for the bound frame.
 */
class FrameCommandActionListener implements ActionListener {
    private final MainLogFrame frame;
    FrameCommandActionListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuSort_actionPerformed(frame, evt); }
}
