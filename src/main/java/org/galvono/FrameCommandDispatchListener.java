/*
 * Binds an action source to one MainLogFrame fixed at construction, and each event reaches the
 * frame's instance handler unchanged with no filtering or extra state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes actions to the frame's submitLotw_actionPerformed.
 */
class FrameCommandDispatchListener
implements ActionListener
{
    private final MainLogFrame target;

    FrameCommandDispatchListener(final MainLogFrame target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.submitLotw_actionPerformed(e);
    }
}
