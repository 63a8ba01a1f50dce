/*
 * Forwards every action event it receives, unchanged, to handleFrameAction on the MainLogFrame
 * given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameActionListener
implements ActionListener
{
    private final MainLogFrame target;

    FrameActionListener(final MainLogFrame target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.handleFrameAction(e);
    }
}
