package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands each action to menuToolsQrz_actionPerformed of the frame given at construction.
 */
class MainLogForwardActionListener implements ActionListener {
    private final MainLogFrame frame;

    MainLogForwardActionListener(MainLogFrame frame) {
        this.frame=frame;
    }

    public final void actionPerformed(final ActionEvent evt) {
        frame.menuToolsQrz_actionPerformed(evt);
    }

}
