/*
 * Keeps one FilterDialog, fixed at construction, and hands each action event to its
 * onLocation2Selected method unchanged, with no filtering or state of its own.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the second location radio button to FilterDialog.onLocation2Selected.
 */
class Location2ActionForwarder implements ActionListener {
    private final FilterDialog target;

    Location2ActionForwarder(FilterDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        target.onLocation2Selected(e);
    }
}
