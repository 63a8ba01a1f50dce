/*
 * Forwards every action event to saveAdditional on its LogDialog; the target field is
 * package-visible and not final, so other package code can replace it.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAdditionalListener
implements ActionListener {
    LogDialog target;

    SaveAdditionalListener(final LogDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.saveAdditional(e);
    }
}
