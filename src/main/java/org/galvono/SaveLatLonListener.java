/*
 * Forwards every action event to saveLatLon on its LogDialog; the target field is package-visible
 * and not final.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveLatLonListener
implements ActionListener {
    LogDialog target;

    SaveLatLonListener(final LogDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.saveLatLon(e);
    }
}
