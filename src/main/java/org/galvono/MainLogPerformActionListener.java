/*
 * Forwards each action event unchanged to performAction on the MainLogFrame given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogPerformActionListener implements ActionListener {
    private final MainLogFrame frame;


    MainLogPerformActionListener(MainLogFrame aFrame) {
        frame = aFrame;
    }

     public final void actionPerformed(ActionEvent actionEvent) {
        frame.performAction(actionEvent);
    }
}
