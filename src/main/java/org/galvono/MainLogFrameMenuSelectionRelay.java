package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with the frame, to the static MainLogFrame.exportDlg_actionPerformed.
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
