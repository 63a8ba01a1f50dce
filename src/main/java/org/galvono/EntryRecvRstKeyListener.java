package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyAdapter that forwards key events to {@link EntryPanel}.
 *
 * @see EntryPanel#accessOnRecvKeyNav(EntryPanel, KeyEvent)
 * @see EntryPanel#accessMarkRecvDirty(EntryPanel, KeyEvent)
 * @see EntryPanel#onRecvRstKeyPress(KeyEvent)
 */
class EntryRecvRstKeyListener
  extends KeyAdapter
{
  /** Event-forwarding target that receives the notification. */
  private final EntryPanel target;
/** Constructs a relay that forwards events to the given EntryPanel target. */
  EntryRecvRstKeyListener(EntryPanel target)
  {
    // All three key callbacks share this target. Releases and typed keys pass it, with the event,
    // to a static EntryPanel method; presses call its onRecvRstKeyPress.
    this.target = target;
  }

  /**
     * Forwards the event to the target's accessOnRecvKeyNav method.
     * @param e the triggering event
     */
      public final void keyReleased(KeyEvent e)
  {
    // For a character key, AWT delivers keyPressed, then keyTyped, then keyReleased, so the panel
    // sees these relays in that order.
    EntryPanel.accessOnRecvKeyNav(target, e);
  }

  /**
     * Forwards the event to the target's accessMarkRecvDirty method.
     * @param e the triggering event
     */
      public final void keyTyped(KeyEvent e)
  {
    EntryPanel.accessMarkRecvDirty(target, e);
  }

  /**
     * Forwards the event to the target's onRecvRstKeyPress method.
     * @param e the triggering event
     */
      public final void keyPressed(KeyEvent e)
  {
    target.onRecvRstKeyPress(e);
  }
}
