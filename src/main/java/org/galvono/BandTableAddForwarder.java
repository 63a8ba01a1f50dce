package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Add button of the band table to BandTableDialog.addButton_actionPerformed.
 */
class BandTableAddForwarder implements ActionListener {
    private final BandTableDialog target;

    BandTableAddForwarder(BandTableDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        target.addButton_actionPerformed(e);
    }
}
