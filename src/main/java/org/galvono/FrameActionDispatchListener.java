package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes actions through MainLogFrame's static dispatchFrameAction, passing the frame.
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
