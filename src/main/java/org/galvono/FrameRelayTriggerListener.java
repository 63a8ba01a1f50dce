package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls advButton_actionPerformed on the frame it was built with.
 */
class FrameRelayTriggerListener implements ActionListener {
    private final MainLogFrame frame;
    FrameRelayTriggerListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { frame.advButton_actionPerformed(evt); }
}
