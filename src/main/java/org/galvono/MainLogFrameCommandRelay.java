package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the frame's menuWasUS_actionPerformed method.
 */
class MainLogFrameCommandRelay implements ActionListener {

    private final MainLogFrame handler;

    MainLogFrameCommandRelay(MainLogFrame handler) {

        this.handler = handler;

    }

    public final void actionPerformed(ActionEvent e) {

        handler.menuWasUS_actionPerformed(e);

    }

}
