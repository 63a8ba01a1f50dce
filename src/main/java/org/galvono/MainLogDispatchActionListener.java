/*
 * Passes each action event, together with the MainLogFrame given at construction, to the static
 * MainLogFrame.dispatchAction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogDispatchActionListener implements ActionListener {
    private final MainLogFrame frame;


     MainLogDispatchActionListener(MainLogFrame aFrame) {
        frame = aFrame;
    }

     public final void actionPerformed(ActionEvent actionEvent) {
        MainLogFrame.dispatchAction(frame, actionEvent);
    }
}
