package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Third listener onto frame.sharedAction, alongside FrameSharedListener and
 * FrameSharedAltListener.
 */
class FrameSharedExtraListener implements ActionListener {
    private final MainLogFrame frame;
    FrameSharedExtraListener(MainLogFrame frame) { this.frame = frame; }
    public final void actionPerformed(final ActionEvent evt) { frame.menuFileSetup_actionPerformed(evt); }
}
