/*
 * Forwards every action event it receives, unchanged, to onConfirm on the ProfileDialog given at
 * construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfileConfirmListener
implements ActionListener {
    private final ProfileDialog target;

    ProfileConfirmListener(final ProfileDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.onConfirm(e);
    }
}
