package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event unchanged to the frame's findDlgOkButton_actionPerformed method.
 */
class MainLogFrameMenuForwarder implements ActionListener {
    private final MainLogFrame target;

    MainLogFrameMenuForwarder(MainLogFrame target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        target.findDlgOkButton_actionPerformed(e);
    }
}
