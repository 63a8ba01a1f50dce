package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuContestRecalc_actionPerformed for the bound frame.
 */
class FrameSelectionListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSelectionListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuContestRecalc_actionPerformed(frame, evt); }
}
