/*
 * Adapts one MainLogFrame, fixed at construction, to the ChangeListener interface, and forwards
 * each ChangeEvent unchanged without filtering by its source.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Routes change events through MainLogFrame's static cqWpxCheckBoxMenuItem_stateChanged, passing the frame.
 */
class FrameStateChangeListener
implements ChangeListener
{
    private final MainLogFrame target;

    FrameStateChangeListener(final MainLogFrame target) {
        super();
        this.target = target;
    }

    public final void stateChanged(final ChangeEvent e) {
        MainLogFrame.cqWpxCheckBoxMenuItem_stateChanged(this.target, e);
    }
}
