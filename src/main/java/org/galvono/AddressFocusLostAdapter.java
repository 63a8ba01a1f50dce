package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only focus loss; focus gained keeps FocusAdapter's empty default.
 */
class AddressFocusLostAdapter extends FocusAdapter {
  private final SettingsDialog dialog;

  AddressFocusLostAdapter (SettingsDialog dialog_) {
    dialog = dialog_;
  }
  /** Executes the focus lost handler defined in the SettingsDialog */
  public final void focusLost( FocusEvent e ) {
    dialog.addressTextField_focusLost (e);
  }
}
