/*
 * Forwards every action event it receives, unchanged, to loadFile on the CabrilloHeaderDialog
 * given at construction, doing nothing else.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CabrilloLoadFileListener
implements ActionListener
{
    private final CabrilloHeaderDialog target;

    CabrilloLoadFileListener(final CabrilloHeaderDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.loadFile(e);
    }
}
