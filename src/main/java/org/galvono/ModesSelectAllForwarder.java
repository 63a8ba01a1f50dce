/*
 * Adapts a ModesDialog to ActionListener: it keeps the dialog and passes it, with each event, to a
 * static method of ModesDialog.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the select-all-modes button to ModesDialog.forwardSelectAllModes.
 */
class ModesSelectAllForwarder implements ActionListener {
    private final ModesDialog target;

    ModesSelectAllForwarder(ModesDialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        // The dialog goes in as an argument because the target method is static.
        ModesDialog.forwardSelectAllModes(target, e);
    }
}
