package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * State-change listener that forwards change events to {@link MainLogFrame}.
 *
 * @see MainLogFrame#editRsCheckBoxMenuItem_stateChanged(MainLogFrame, ChangeEvent)
 */
class EditRsCheckBoxMenuItemChangeRelay
  implements ChangeListener
{
  /** Event-forwarding target that receives the notification. */
  private final MainLogFrame target;
/** Constructs a relay that forwards events to the given MainLogFrame target. */
EditRsCheckBoxMenuItemChangeRelay(MainLogFrame target)
  {
    // The target is kept unchecked. Each change event passes it to a static MainLogFrame method,
    // which receives whatever was given here.
    this.target = target;
  }

  /**
     * Forwards the event to the static MainLogFrame.editRsCheckBoxMenuItem_stateChanged.
     * @param e the triggering event
     */
      public final void stateChanged(ChangeEvent e)
  {
    MainLogFrame.editRsCheckBoxMenuItem_stateChanged(target, e);
  }
}
