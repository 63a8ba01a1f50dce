package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action to BandTableDialog.forwardSave for the dialog it was built with.
 */
class BandTableSaveListener implements ActionListener {
    private final BandTableDialog dialog;

    BandTableSaveListener(BandTableDialog dialog) {
        this.dialog=dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        BandTableDialog.forwardSave(dialog, e);
    }
}
