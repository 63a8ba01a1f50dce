/*
 * Extends MouseAdapter, so only clicks are handled; the other mouse callbacks keep the adapter's
 * empty defaults.
 */
package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks to the settings dialog.
 */
class SettingsClickRelay extends MouseAdapter {

  private final SettingsDialog dialog ;

  SettingsClickRelay(SettingsDialog dialog) {
     this.dialog = dialog ;
  }
  
  /**
   * The whole MouseEvent is passed on to onTableMouseSelect.
   */
  public final void mouseClicked(final MouseEvent e) {
      dialog.onTableMouseSelect(e) ;
    }  
}
