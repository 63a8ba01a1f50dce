package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key-typed events to EntryPanel.accessMarkQslSentDirty, passing the panel given at construction.
 */
class KeyTypedForwarder2 extends KeyAdapter
{
  private final EntryPanel owner;

  KeyTypedForwarder2(EntryPanel panel)
  {
    this.owner = panel;
  }

  public final void keyTyped(KeyEvent event)
  {
    EntryPanel.accessMarkQslSentDirty(owner, event);
  }
}
