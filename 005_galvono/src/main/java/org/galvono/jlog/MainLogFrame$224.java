/*
 * Forwards each action event, unchanged, to viewFilter_okActionPerformed on the frame captured at
 * construction.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrame$224 implements ActionListener {
    final MainLogFrame frame;

    MainLogFrame$224(final MainLogFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent e) {
        this.frame.viewFilter_okActionPerformed(e);
    }
}
