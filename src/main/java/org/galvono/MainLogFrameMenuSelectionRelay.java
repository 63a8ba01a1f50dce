package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the frame's handleMenuSelection method.
 */
class MainLogFrameMenuSelectionRelay implements ActionListener {

    private final MainLogFrame handler;

    MainLogFrameMenuSelectionRelay(MainLogFrame handler) {

        this.handler = handler;

    }

    public final void actionPerformed(ActionEvent e) {

        MainLogFrame.exportDlg_actionPerformed(handler, e);

    }

}
