package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key typed events to the entry panel.
 */
class KeyTypedForwarder3 extends KeyAdapter
{
  private final EntryPanel entryPanel;

  KeyTypedForwarder3(EntryPanel entryPanel)
  {
    this.entryPanel = entryPanel;
  }

  /**
   * Passes the panel this listener was built with to EntryPanel's static handler.
   */
  public final void keyTyped(KeyEvent event)
  {
    EntryPanel.onKeyTyped(entryPanel, event);
  }
}
