package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link SettingsDialog}.
 *
 * @see SettingsDialog#dispatchBackupDirChosen(SettingsDialog, ActionEvent)
 */
class SettingsFilterListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final SettingsDialog target;
/** Constructs a relay that forwards events to the given SettingsDialog target. */
  SettingsFilterListener(SettingsDialog target)
  {
    // The target is kept unchecked and is passed as an argument to a static SettingsDialog method
    // with each action event.
    this.target = target;
  }

  /**
   * Forwards the event to the target's dispatchBackupDirChosen method.
   * @param e the triggering event
   */
  public final void actionPerformed(ActionEvent e)
  {
    SettingsDialog.dispatchBackupDirChosen(target, e);
  }
}
