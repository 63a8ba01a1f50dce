/*
 * Passes every action event straight to handleAction on the MainLogFrame given at construction,
 * without any filtering.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogHandleActionListener implements ActionListener {
    private final MainLogFrame frame;

    MainLogHandleActionListener(MainLogFrame frame) {
        this.frame=frame;
    }

    public final void actionPerformed(ActionEvent evt) {
        frame.handleAction(evt);
    }

}
