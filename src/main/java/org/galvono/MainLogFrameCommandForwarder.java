package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event unchanged to the frame's menuToolsEqslImport_actionPerformed method.
 */
class MainLogFrameCommandForwarder implements ActionListener {
    private final MainLogFrame target;

    MainLogFrameCommandForwarder(MainLogFrame target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        target.menuToolsEqslImport_actionPerformed(e);
    }
}
