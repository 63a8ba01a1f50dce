/*
 * Forwards every action event it receives, unchanged, to fontClearButton2_actionPerformed on the
 * SettingsDialog given at construction, doing nothing else itself.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FontClearButton2Listener
implements ActionListener
{
    private final SettingsDialog target;

    FontClearButton2Listener(final SettingsDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.fontClearButton2_actionPerformed(e);
    }
}
