/*
 * Relays each action event to the static MainLogFrame.dispatchAction, passing along the frame
 * stored at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogDispatchActionListener implements ActionListener {
    private final MainLogFrame frame;

    MainLogDispatchActionListener(MainLogFrame frame) {
        this.frame=frame;
    }

    public final void actionPerformed(ActionEvent e) {
        MainLogFrame.dispatchAction(frame, e);
    }
}
