package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyAdapter that forwards key events to {@link KeyerDialog}.
 *
 * @see KeyerDialog#keyPressedRelay(KeyerDialog, KeyEvent)
 * @see KeyerDialog#keyCommitRelay(KeyerDialog, KeyEvent)
 * @see KeyerDialog#keyTypedRelay(KeyerDialog, KeyEvent)
 */
class KeyerKeyListener
  extends KeyAdapter
{
  /** Event-forwarding target that receives the notification. */
  private final KeyerDialog target;
/** Constructs a relay that forwards events to the given KeyerDialog target. */
  KeyerKeyListener(KeyerDialog target)
  {
    // All three key callbacks share this target. Each callback passes it to a static KeyerDialog
    // method together with the event.
    this.target = target;
  }

  /**
     * Forwards the event to the target's keyPressedRelay method.
     * @param e the triggering event
     */
      public final void keyPressed(KeyEvent e)
  {
    KeyerDialog.keyPressedRelay(target, e);
  }

  /**
     * Forwards the event to the target's keyCommitRelay method.
     * @param e the triggering event
     */
      public final void keyReleased(KeyEvent e)
  {
    // The release, not the press, is routed to keyCommitRelay. For a typed key, AWT sends the
    // release last, after keyPressed and keyTyped.
    KeyerDialog.keyCommitRelay(target, e);
  }

  /**
     * Forwards the event to the target's keyTypedRelay method.
     * @param e the triggering event
     */
      public final void keyTyped(KeyEvent e)
  {
    KeyerDialog.keyTypedRelay(target, e);
  }
}
