package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls newButton_actionPerformed on the frame it was built with.
 */
class FrameRelayCommandListener implements ActionListener {
    private final MainLogFrame frame;
    FrameRelayCommandListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { frame.newButton_actionPerformed(evt); }
}
