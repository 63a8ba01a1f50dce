/*
 * Binds one EntryPanel at construction and, because the target method is static, passes that panel
 * explicitly with every action event.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to EntryPanel.accessOnSentDateSync, together with the panel.
 */
class SettingsActionListener implements ActionListener
{
    /**
     * Set once in the constructor and never reassigned, so every event goes to the same panel.
     */
    private final EntryPanel target;

    SettingsActionListener(EntryPanel entryPanel)
    {
        target = entryPanel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        EntryPanel.accessOnSentDateSync(target, event);
    }
}
