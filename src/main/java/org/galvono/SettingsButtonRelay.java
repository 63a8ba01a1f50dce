package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button events to the settings dialog.
 */
class SettingsButtonRelay implements ActionListener {

  private final SettingsDialog dialog ;

  SettingsButtonRelay(SettingsDialog dialog) {
     this.dialog = dialog ;
  }

  /**
   * Every action event on this relay goes to the dialog's firstDateOption_actionPerformed.
   */
  public final void actionPerformed(final ActionEvent evt) {
      dialog.firstDateOption_actionPerformed(evt);
  	} 
}
