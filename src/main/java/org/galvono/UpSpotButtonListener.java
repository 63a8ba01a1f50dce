/*
 * Forwards each action event to upSpotButton_actionPerformed on the SettingsDialog given to its
 * constructor, which it keeps for its lifetime.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpSpotButtonListener
  implements ActionListener
{
  private final SettingsDialog settingsDialog;

  UpSpotButtonListener(SettingsDialog settingsDialog)
  {
    this.settingsDialog = settingsDialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    settingsDialog.upSpotButton_actionPerformed(event);
  }
}
