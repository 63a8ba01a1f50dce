/*
 * Passes each action event, together with the MainLogFrame given at construction, to the static
 * MainLogFrame.handleAction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogHandleActionListener implements ActionListener {
    private final MainLogFrame frame;

     MainLogHandleActionListener(MainLogFrame aFrame) {
        frame = aFrame;
    }

     public final void actionPerformed(ActionEvent actionEvent) {
        MainLogFrame.handleAction(frame, actionEvent);
    }
}
