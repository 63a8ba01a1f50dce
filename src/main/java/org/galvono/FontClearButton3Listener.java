/*
 * Forwards every action event it receives, unchanged, to fontClearButton3_actionPerformed on the
 * SettingsDialog given at construction, doing nothing else itself.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontClearButton3Listener
implements ActionListener
{
    private final SettingsDialog target;

    FontClearButton3Listener(final SettingsDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.fontClearButton3_actionPerformed(e);
    }
}
