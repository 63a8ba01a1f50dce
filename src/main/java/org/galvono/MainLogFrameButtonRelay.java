package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the frame's menuToolsEqslSync_actionPerformed method.
 */
class MainLogFrameButtonRelay implements ActionListener {

    private final MainLogFrame handler;

    MainLogFrameButtonRelay(MainLogFrame handler) {

        this.handler = handler;

    }

    public final void actionPerformed(ActionEvent e) {

        handler.menuToolsEqslSync_actionPerformed(e);

    }

}
