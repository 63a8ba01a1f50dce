/*
 * Action listener that hands every action event unchanged to handleF2 on the FunctionKeysDialog
 * given at construction, whatever the event's source.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FunctionKeysDialogForwarder implements ActionListener {
    private final FunctionKeysDialog target;

    FunctionKeysDialogForwarder(final FunctionKeysDialog target) {
        this.target = target;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        target.handleF2(event);
    }
}
