package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyAdapter that forwards key events to {@link EntryPanel}.
 *
 * @see EntryPanel#entryKeyReleased(EntryPanel, KeyEvent)
 * @see EntryPanel#entryKeyTyped(EntryPanel, KeyEvent)
 * @see EntryPanel#entryKeyPressed(EntryPanel, KeyEvent)
 */
class EntryRecvRstKeyListener
  extends KeyAdapter
{
  /** Event-forwarding target that receives the notification. */
  private final EntryPanel target;
/** Constructs a relay that forwards events to the given EntryPanel target. */
  EntryRecvRstKeyListener(EntryPanel target)
  {
    // All three key callbacks share this target. Each callback passes it, with the event, to a
    // static EntryPanel method.
    this.target = target;
  }

  /**
     * Forwards the event to the target's entryKeyReleased method.
     * @param e the triggering event
     */
      public final void keyReleased(KeyEvent e)
  {
    // For a character key, AWT delivers keyPressed, then keyTyped, then keyReleased, so the panel
    // sees these relays in that order.
    EntryPanel.accessOnRecvKeyNav(target, e);
  }

  /**
     * Forwards the event to the target's entryKeyTyped method.
     * @param e the triggering event
     */
      public final void keyTyped(KeyEvent e)
  {
    EntryPanel.accessMarkRecvDirty(target, e);
  }

  /**
     * Forwards the event to the target's entryKeyPressed method.
     * @param e the triggering event
     */
      public final void keyPressed(KeyEvent e)
  {
    target.onRecvRstKeyPress(e);
  }
}
