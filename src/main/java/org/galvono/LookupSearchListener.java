package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link LookupDialog}.
 *
 * @see LookupDialog#onSearch(ActionEvent)
 */
class LookupSearchListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final LookupDialog target;
/** Constructs a relay that forwards events to the given LookupDialog target. */
LookupSearchListener(LookupDialog target)
  {
    // There is no null check. A null target throws a NullPointerException only when an action
    // event is delivered.
    this.target = target;
  }

  /**
   * Forwards the event to the target's onSearch method.
   * @param e the triggering event
   */
  public final void actionPerformed(ActionEvent e)
  {
    target.onSearch(e);
  }
}
