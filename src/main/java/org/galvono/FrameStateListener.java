package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Relays change events through static MainLogFrame.waeCheckBoxMenuItem_stateChanged for its frame.
 */
class FrameStateListener implements ChangeListener {
    private final MainLogFrame frame;
    FrameStateListener(final MainLogFrame frame) { this.frame = frame; }
    public final void stateChanged(final ChangeEvent e) { MainLogFrame.waeCheckBoxMenuItem_stateChanged(frame, e); }
}
