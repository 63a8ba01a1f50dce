/*
 * Hands each typed-key event, together with its EntryPanel, to the static
 * EntryPanel.invokeSettingsKeyTyped. Other key events do nothing.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SettingsKeyTypedListener extends KeyAdapter
{
    private final EntryPanel target;

    SettingsKeyTypedListener(EntryPanel entryPanel)
    {
        target = entryPanel;
    }

    public final void keyTyped(KeyEvent event)
    {
      EntryPanel.invokeSettingsKeyTyped(target,event);
    }
}
