package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the frame's findDlgOkButton_actionPerformed method.
 */
class MainLogFrameMenuItemRelay implements ActionListener {

    private final MainLogFrame handler;

    MainLogFrameMenuItemRelay(MainLogFrame handler) {

        this.handler = handler;

    }

    public final void actionPerformed(ActionEvent e) {

        handler.findDlgOkButton_actionPerformed(e);

    }

}
