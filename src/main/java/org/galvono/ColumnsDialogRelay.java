/*
 * Action listener that forwards every action event to onClearAll on the ColumnsDialog given at
 * construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnsDialogRelay implements ActionListener {

    private final ColumnsDialog target;

    ColumnsDialogRelay(ColumnsDialog target) {

        this.target = target;

    }

    public final void actionPerformed(ActionEvent e) {

        target.onClearAll(e);

    }

}
