/*
 * Turns Swing action callbacks into an instance method call on the SettingsDialog bound at
 * construction; the event object is passed through as is.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the SettingsDialog's secondDateOption_actionPerformed.
 */
class RecordActionListener implements ActionListener
{
    private final SettingsDialog target;

    RecordActionListener(SettingsDialog settingsDialog)
    {
        target = settingsDialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.secondDateOption_actionPerformed(event);
    }
}
