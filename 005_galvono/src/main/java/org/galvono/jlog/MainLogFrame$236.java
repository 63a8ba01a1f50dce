/*
 * Forwards each action event, unchanged, to configDlg_okActionPerformed on the frame captured at
 * construction.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrame$236 implements ActionListener {
    final MainLogFrame frame;

    MainLogFrame$236(final MainLogFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent e) {
        this.frame.configDlg_okActionPerformed(e);
    }
}
