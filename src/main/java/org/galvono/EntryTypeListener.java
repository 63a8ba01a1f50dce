package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyAdapter that forwards typed keys to {@link EntryPanel}.
 *
 * @see EntryPanel#accessMarkNotesDirty(EntryPanel, KeyEvent)
 */
class EntryTypeListener
  extends KeyAdapter
{
  /** Event-forwarding target that receives the notification. */
  private final EntryPanel target;
/** Constructs a relay that forwards events to the given EntryPanel target. */
  EntryTypeListener(EntryPanel target)
  {
    this.target = target;
  }

  /**
     * Forwards the event to the target's accessMarkNotesDirty method.
     * @param e the triggering event
     */
      public final void keyTyped(KeyEvent e)
  {
    // Only keyTyped is overridden. Pressed and released events fall through to KeyAdapter's empty
    // defaults.
    EntryPanel.accessMarkNotesDirty(target, e);
  }
}
