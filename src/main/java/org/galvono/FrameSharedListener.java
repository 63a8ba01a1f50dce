package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls sharedAction, the same handler FrameSharedAltListener and FrameSharedExtraListener use.
 */
class FrameSharedListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSharedListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuRecent2_actionPerformed(frame, evt); }
}
