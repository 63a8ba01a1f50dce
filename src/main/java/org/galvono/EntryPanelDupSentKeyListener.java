package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Routes typed and released keys to static EntryPanel handlers and pressed keys to the owner's
 * instance method, all for the same panel.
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
