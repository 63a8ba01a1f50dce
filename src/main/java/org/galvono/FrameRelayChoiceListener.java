/*
 * Lets a component's action events reach a static MainLogFrame handler, which takes the frame as
 * an explicit argument.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays actions through static MainLogFrame.menuViewSavePosition_actionPerformed for the bound frame.
 */
class FrameRelayChoiceListener implements ActionListener {
    private final MainLogFrame frame;
    FrameRelayChoiceListener(MainLogFrame frame) { this.frame = frame; }
    /**
     * Passes the event on unchanged.
     */
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuViewSavePosition_actionPerformed(frame, evt); }
}
