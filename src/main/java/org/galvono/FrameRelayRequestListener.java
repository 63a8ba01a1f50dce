package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls menuSpotReconn_actionPerformed on the frame it was built with.
 */
class FrameRelayRequestListener implements ActionListener {
    private final MainLogFrame frame;
    FrameRelayRequestListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { frame.menuSpotReconn_actionPerformed(evt); }
}
