/*
 * Forwards each action event unchanged to processAction on the MainLogFrame given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogProcessActionListener implements ActionListener {
    private final MainLogFrame frame;


    MainLogProcessActionListener(MainLogFrame aFrame) {
        frame = aFrame;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        frame.processAction(actionEvent);
    }
}
