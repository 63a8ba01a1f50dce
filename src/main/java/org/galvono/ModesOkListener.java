package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action, whatever its source, triggers ModesDialog.forwardOk for the held dialog.
 */
class ModesOkListener implements ActionListener {
    private final ModesDialog dialog;

    ModesOkListener(ModesDialog dialog) {
        this.dialog=dialog;
    }

    public final void actionPerformed(final ActionEvent evt) {
        ModesDialog.forwardOk(dialog, evt);
    }

}
