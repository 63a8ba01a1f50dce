package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key-typed events to EntryPanel.accessMarkQslSentDirty, passing the panel given at construction.
 */
class QslSentKeyTypedForwarder extends KeyAdapter
{
  private final EntryPanel owner;

  QslSentKeyTypedForwarder(EntryPanel panel)
  {
    this.owner = panel;
  }

  public final void keyTyped(KeyEvent event)
  {
    EntryPanel.accessMarkQslSentDirty(owner, event);
  }
}
