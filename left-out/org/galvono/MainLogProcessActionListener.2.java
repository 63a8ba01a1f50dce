/*
 * Forwards each action event unchanged to processAction of the MainLogFrame supplied when the
 * listener was built.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogProcessActionListener implements ActionListener {
    private final MainLogFrame frame;

    MainLogProcessActionListener(MainLogFrame frame) {
        this.frame=frame;
    }

    public final void actionPerformed(ActionEvent evt) {
        frame.processAction(evt);
    }

}
