package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action on the attached component calls the dialog's onClose.
 */
class LookupDialogRelay implements ActionListener {

    private final LookupDialog model;

    LookupDialogRelay(LookupDialog this_r2dialog) {

        model = this_r2dialog;

    }

    public final void actionPerformed(ActionEvent e) {

        model.onClose(e);

    }

}
