/*
 * Bridges Swing action events to a static EntryPanel method; since that method is static, the
 * listener holds the panel and passes it as the first argument.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to EntryPanel.accessOnRcvdDateSync, together with the panel.
 */
class SettingsKeyActionListener implements ActionListener
{
    private final EntryPanel target;

    SettingsKeyActionListener(EntryPanel entryPanel)
    {
        target = entryPanel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        EntryPanel.accessOnRcvdDateSync(target, event);
    }
}
