package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards the focus lost events of the city text field to its containing class.
 */
class CityFocusLostAdapter extends FocusAdapter
{
  private final SettingsDialog dialog;

  CityFocusLostAdapter(SettingsDialog receiver)
  {
    this.dialog = receiver;
  }

  public final void focusLost(FocusEvent e)
  {
    // Only focus loss is forwarded; focus gained keeps the empty FocusAdapter default.
    dialog.myCityTextField_focusLost(e);
  }

}
