package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards Entry Preset menu events to {@link MainLogFrame}.
 *
 * @see MainLogFrame#menuEntryPreset_actionPerformed(MainLogFrame, ActionEvent)
 */
class FrameButtonListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final MainLogFrame target;
/** Constructs a relay that forwards events to the given MainLogFrame target. */
FrameButtonListener(MainLogFrame target)
  {
    // The target is not validated. A null value surfaces as a NullPointerException on the first
    // menu event, not at construction.
    this.target = target;
  }

  /**
     * Forwards the event to the static MainLogFrame.menuEntryPreset_actionPerformed.
     * @param e the triggering event
     */
      public final void actionPerformed(ActionEvent e)
  {
    MainLogFrame.menuEntryPreset_actionPerformed(target, e);
  }
}
