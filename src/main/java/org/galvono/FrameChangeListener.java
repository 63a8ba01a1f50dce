package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * State-change listener that forwards change events to {@link MainLogFrame}.
 *
 * @see MainLogFrame#clockToggleButton_stateChanged(MainLogFrame, ChangeEvent)
 */
class FrameChangeListener
  implements ChangeListener
{
  /** Event-forwarding target that receives the notification. */
  private final MainLogFrame target;
/** Constructs a relay that forwards events to the given MainLogFrame target. */
FrameChangeListener(MainLogFrame target)
  {
    this.target = target;
  }

  /**
     * Forwards the event to the static MainLogFrame.clockToggleButton_stateChanged.
     * @param e the triggering event
     */
      public final void stateChanged(ChangeEvent e)
  {
    // This is a static call that takes the target as an argument, so this relay adds no null check
    // and never dereferences the target itself.
    MainLogFrame.clockToggleButton_stateChanged(target, e);
  }
}
