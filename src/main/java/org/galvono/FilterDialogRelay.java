/*
 * Action listener that forwards every action event to onCancel on the FilterDialog it was built
 * with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterDialogRelay implements ActionListener {

    private final FilterDialog dialog;

    FilterDialogRelay(FilterDialog dialog) {

        this.dialog = dialog;

    }

    public final void actionPerformed(ActionEvent e) {

        dialog.onCancel(e);

    }

}
