/*
 * Action listener that passes every action event unchanged to handleAction on the MainLogFrame
 * supplied at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrameActionForwarder implements ActionListener {
    private final MainLogFrame target;

    MainLogFrameActionForwarder(MainLogFrame target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        target.handleAction(e);
    }
}
