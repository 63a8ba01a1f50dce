package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to an {@link ActionTargetDialog}.
 *
 * @see ActionTargetDialog#showSaveAsDialog(ActionEvent)
 */
class ViewActionListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final ActionTargetDialog target;
/** Constructs a relay that forwards events to the given ActionTargetDialog target. */
ViewActionListener(ActionTargetDialog target)
  {
    // There is no null check here. A null target only shows up as a NullPointerException when the
    // first action event is delivered.
    this.target = target;
  }

  /**
     * Forwards the event to the target's showSaveAsDialog method.
     * @param e the triggering event
     */
    public final void actionPerformed(ActionEvent e)
  {
    target.showSaveAsDialog(e);
  }
}
