/*
 * Forwards each action event, unchanged, to spotCloseButton_actionPerformed on the frame captured
 * at construction.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrame$228 implements ActionListener {
    final MainLogFrame frame;

    MainLogFrame$228(final MainLogFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent e) {
        this.frame.spotCloseButton_actionPerformed(e);
    }
}
