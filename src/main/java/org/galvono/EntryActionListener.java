package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link EntryPanel}.
 *
 * @see EntryPanel#onSsbSelected(ActionEvent)
 */
class EntryActionListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final EntryPanel target;
/** Constructs a relay that forwards events to the given EntryPanel target. */
  EntryActionListener(EntryPanel target)
  {
    // The target is fixed here, and each event calls its onSsbSelected without a null check.
    this.target = target;
  }

  /**
     * Forwards the event to the target's onSsbSelected method.
     * @param e the triggering event
     */
      public final void actionPerformed(ActionEvent e)
  {
    target.onSsbSelected(e);
  }
}
