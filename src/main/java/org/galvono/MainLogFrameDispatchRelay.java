package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the static MainLogFrame.importDlg_actionPerformed, passing its frame.
 */
class MainLogFrameDispatchRelay implements ActionListener {

    private final MainLogFrame frame;

    MainLogFrameDispatchRelay(MainLogFrame frame) {

        this.frame = frame;

    }

    public final void actionPerformed(ActionEvent e) {

        MainLogFrame.importDlg_actionPerformed(frame, e);

    }

}
