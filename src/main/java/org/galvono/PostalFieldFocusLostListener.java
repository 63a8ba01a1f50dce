/*
 * On focus loss, calls myPostalTextField_focusLost on its SettingsDialog; focus gain keeps
 * FocusAdapter's empty default.
 */
package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PostalFieldFocusLostListener extends FocusAdapter
{
  private final SettingsDialog settingsDialog;

  PostalFieldFocusLostListener(SettingsDialog settingsDialog)
  {
    this.settingsDialog = settingsDialog;
  }

  public final void focusLost(FocusEvent event)
  {
    settingsDialog.myPostalTextField_focusLost(event);
  }
}
