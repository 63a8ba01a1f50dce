/*
 * Passes only key-release events to onTableKeyNavigate on its SettingsDialog. Presses and typed
 * keys keep KeyAdapter's empty defaults.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RecordKeyListener extends KeyAdapter
{
    private final SettingsDialog target;

    RecordKeyListener(SettingsDialog settingsDialog)
    {
        target = settingsDialog;
    }

    public final void keyReleased(KeyEvent event)
    {
        target.onTableKeyNavigate(event);
    }
}
