/*
 * Passes each key-pressed event to handleKeyPressed on its EntryPanel; other key events use
 * KeyAdapter's empty defaults.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntryPanelKeyPressedAdapter extends KeyAdapter
{
  private final EntryPanel owner;

  EntryPanelKeyPressedAdapter(EntryPanel panel)
  {
    this.owner = panel;
  }

  public final void keyPressed(KeyEvent event)
  {
    this.owner.handleKeyPressed(event);
  }
}
