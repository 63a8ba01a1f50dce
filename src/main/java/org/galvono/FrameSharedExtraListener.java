package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls menuFileSetup_actionPerformed on the frame it was built with.
 */
class FrameSharedExtraListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSharedExtraListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { frame.menuFileSetup_actionPerformed(evt); }
}
