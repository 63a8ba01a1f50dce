/*
 * Forwards each action event to findDlg_okActionPerformed on the frame captured at construction,
 * the same target as MainLogFrame$227.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrame$226 implements ActionListener {
    final MainLogFrame frame;

    MainLogFrame$226(final MainLogFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent e) {
        this.frame.findDlg_okActionPerformed(e);
    }
}
