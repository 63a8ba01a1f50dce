package org.galvono;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that forwards item events to {@link SettingsDialog}.
 *
 * @see SettingsDialog#dispatchOperatorSelected(SettingsDialog, ItemEvent)
 */
class SettingsItemListener
  implements ItemListener
{
  /** Event-forwarding target that receives the notification. */
  private final SettingsDialog target;
/** Constructs a relay that forwards events to the given SettingsDialog target. */
  SettingsItemListener(SettingsDialog target)
  {
    this.target = target;
  }

  /**
   * Forwards the event to the target's dispatchOperatorSelected method.
   * @param e the triggering event
   */
  public final void itemStateChanged(ItemEvent e)
  {
    // ItemListener fires on both selection and deselection. This relay forwards both without
    // looking at getStateChange().
    SettingsDialog.dispatchOperatorSelected(target, e);
  }
}
