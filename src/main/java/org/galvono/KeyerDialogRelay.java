/*
 * Action listener that passes each event, together with its dialog, to the static
 * KeyerDialog.actionRelay.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyerDialogRelay implements ActionListener {

    private final KeyerDialog dialog;

    KeyerDialogRelay(KeyerDialog dialog) {

        this.dialog = dialog;

    }

    public final void actionPerformed(ActionEvent e) {

        KeyerDialog.actionRelay(dialog, e);

    }

}
