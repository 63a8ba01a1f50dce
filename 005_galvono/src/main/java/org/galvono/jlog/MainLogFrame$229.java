/*
 * Forwards each action event, unchanged, to okButton_okActionPerformed on the frame captured at
 * construction.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrame$229 implements ActionListener {
    final MainLogFrame frame;

    MainLogFrame$229(final MainLogFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(final ActionEvent e) {
        this.frame.okButton_okActionPerformed(e);
    }
}
