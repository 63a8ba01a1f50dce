package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link MainLogFrame}.
 *
 * @see MainLogFrame#menuViewFindNext_actionPerformed(ActionEvent)
 */
class FrameZoomListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final MainLogFrame target;
/** Constructs a relay that forwards events to the given MainLogFrame target. */
FrameZoomListener(MainLogFrame target)
  {
    // The target is stored as given and its handler is called with each event,
    // without any null check here.
    this.target = target;
  }

  /**
     * Forwards the event to the target's menuViewFindNext_actionPerformed method.
     * @param e the triggering event
     */
      public final void actionPerformed(ActionEvent e)
  {
    target.menuViewFindNext_actionPerformed(e);
  }
}
