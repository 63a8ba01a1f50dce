package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning <code>MainLogFrame</code>.
 */

class FilterDlgOkButtonActionRelay implements ActionListener {

    private final MainLogFrame adaptee;

    FilterDlgOkButtonActionRelay(MainLogFrame a) {
        this.adaptee = a;
    }

    /**
     * Every event, whatever its source, goes to filterDlgOkButton_actionPerformed on the frame given at
     * construction.
     */
    public final void actionPerformed(ActionEvent e) {
        adaptee.filterDlgOkButton_actionPerformed(e);
    }

}
