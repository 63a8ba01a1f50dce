package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the frame's menuViewBands_actionPerformed method.
 */
class MainLogFrameActionRelay implements ActionListener {

    private final MainLogFrame handler;

    MainLogFrameActionRelay(MainLogFrame handler) {

        this.handler = handler;

    }

    public final void actionPerformed(ActionEvent e) {

        handler.menuViewBands_actionPerformed(e);

    }

}
