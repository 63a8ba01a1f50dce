package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link MainLogFrame}.
 *
 * @see MainLogFrame#menuViewModes_actionPerformed(ActionEvent)
 */
class FrameEventListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final MainLogFrame target;
/** Constructs a relay that forwards events to the given MainLogFrame target. */
FrameEventListener(MainLogFrame target)
  {
    // There is no null check here. A null target fails with a NullPointerException only when the
    // first action event is delivered.
    this.target = target;
  }

  /**
     * Forwards the event to the target's menuViewModes_actionPerformed method.
     * @param e the triggering event
     */
      public final void actionPerformed(ActionEvent e)
  {
    target.menuViewModes_actionPerformed(e);
  }
}
