package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls selectionAction on the frame directly, not the static relaySelection route.
 */
class FrameSelectionListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSelectionListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuContestRecalc_actionPerformed(frame, evt); }
}
