/*
 * Ties one MainLogFrame, set at construction, to an action source, and each event reaches the
 * frame's instance handler unchanged.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes actions to the frame's menuReportUSCA_actionPerformed.
 */
class FrameActionDispatchListener
implements ActionListener
{
    private final MainLogFrame target;

    FrameActionDispatchListener(final MainLogFrame target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.menuReportUSCA_actionPerformed(e);
    }
}
