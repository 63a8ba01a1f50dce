/*
 * Forwards each action event, unchanged, to duplicatesDlg_okActionPerformed on the frame captured
 * at construction.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrame$238 implements ActionListener {
    final MainLogFrame frame;

    MainLogFrame$238(final MainLogFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent e) {
        this.frame.duplicatesDlg_okActionPerformed(e);
    }
}
