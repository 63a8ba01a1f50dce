/*
 * Action listener that forwards every action event to onClose on the LookupDialog it was built
 * with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LookupDialogRelay implements ActionListener {

    private final LookupDialog dialog;

    LookupDialogRelay(LookupDialog dialog) {

        this.dialog = dialog;

    }

    public final void actionPerformed(ActionEvent e) {

        dialog.onClose(e);

    }

}
