package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link RecoveryDialog}.
 *
 * @see RecoveryDialog#mergeAll(ActionEvent)
 */
class RecoveryActionListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final RecoveryDialog target;
/** Constructs a relay that forwards events to the given RecoveryDialog target. */
  RecoveryActionListener(RecoveryDialog target)
  {
    // There is no null check. A null target throws a NullPointerException only once an action
    // event is delivered.
    this.target = target;
  }

  /**
   * Forwards the event to the target's mergeAll method.
   * @param e the triggering event
   */
  public final void actionPerformed(ActionEvent e)
  {
    target.mergeAll(e);
  }
}
