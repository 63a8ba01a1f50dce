package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link SettingsDialog}.
 *
 * @see SettingsDialog#onPortCheckToggled(ActionEvent)
 */
class SettingsPortCheckListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final SettingsDialog target;
/** Constructs a relay that forwards events to the given SettingsDialog target. */
SettingsPortCheckListener(SettingsDialog target)
  {
    // There is no null check here. A null target throws a NullPointerException only once an action
    // event arrives.
    this.target = target;
  }

  /**
     * Forwards the event to the target's onPortCheckToggled method.
     * @param e the triggering event
     */
      public final void actionPerformed(ActionEvent e)
  {
    target.onPortCheckToggled(e);
  }
}
