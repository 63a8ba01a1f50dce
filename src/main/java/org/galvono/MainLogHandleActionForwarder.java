package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event goes straight to frame.exitButton_actionPerformed, with no filtering.
 */
class MainLogHandleActionForwarder implements ActionListener {
    private final MainLogFrame frame;

    MainLogHandleActionForwarder(MainLogFrame frame) {
        this.frame=frame;
    }

    public final void actionPerformed(ActionEvent evt) {
        frame.exitButton_actionPerformed(evt);
    }

}
