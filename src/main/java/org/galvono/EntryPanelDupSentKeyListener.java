package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Routes typed, released and pressed keys to static EntryPanel handlers, all for the same panel.
 */
class EntryPanelDupSentKeyListener extends KeyAdapter
{
  private final EntryPanel owner;

  EntryPanelDupSentKeyListener(EntryPanel panel)
  {
    this.owner = panel;
  }

  public final void keyTyped(KeyEvent event)
  {
    EntryPanel.accessMarkDupSentDirty(owner, event);
  }

  public final void keyReleased(KeyEvent event)
  {
    EntryPanel.accessOnDupSentKeyNav(owner, event);
  }

  public final void keyPressed(KeyEvent event)
  {
    EntryPanel.accessOnDupSentKeyPress(owner, event);
  }
}
