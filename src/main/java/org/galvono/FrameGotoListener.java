package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link MainLogFrame}.
 *
 * @see MainLogFrame#menuEntryGoto_actionPerformed(MainLogFrame, ActionEvent)
 */
class FrameGotoListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final MainLogFrame target;
/** Constructs a relay that forwards events to the given MainLogFrame target. */
FrameGotoListener(MainLogFrame target)
  {
    // The target is fixed here and later passed as an argument to a static MainLogFrame method.
    // The relay never dereferences it.
    this.target = target;
  }

  /**
     * Forwards the event to the static MainLogFrame.menuEntryGoto_actionPerformed.
     * @param e the triggering event
     */
      public final void actionPerformed(ActionEvent e)
  {
    MainLogFrame.menuEntryGoto_actionPerformed(target, e);
  }
}
