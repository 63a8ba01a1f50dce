package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls triggerAction on the frame directly, unlike the static relayTrigger route.
 */
class FrameTriggerListener implements ActionListener {
    private final MainLogFrame frame;
    FrameTriggerListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { MainLogFrame.menuRecent4_actionPerformed(frame, evt); }
}
