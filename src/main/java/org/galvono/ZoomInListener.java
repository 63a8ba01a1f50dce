/*
 * Forwards every action event it receives, unchanged, to zoomIn on the MainLogFrame given at
 * construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomInListener
implements ActionListener
{
    private final MainLogFrame target;

    ZoomInListener(final MainLogFrame target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.zoomIn(e);
    }
}
