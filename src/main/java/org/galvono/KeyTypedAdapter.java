package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key-typed events to EntryPanel.accessMarkSectionDirty along with the owning panel.
 */
class KeyTypedAdapter
  extends KeyAdapter
{
  private final EntryPanel owner;

  KeyTypedAdapter(EntryPanel ownerPanel)
  {
    this.owner = ownerPanel;
  }

  public final void keyTyped(KeyEvent e)
  {
    EntryPanel.accessMarkSectionDirty(owner, e);
  }
}
