/*
 * Forwards every action event it receives, unchanged, to onSaveConfig on the SettingsDialog given
 * at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveConfigListener
implements ActionListener
{
    private final SettingsDialog target;

    SaveConfigListener(final SettingsDialog target) {
        super();
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.target.onSaveConfig(e);
    }
}
