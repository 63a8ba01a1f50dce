/*
 * Calls onOffsetToggled on the SettingsDialog given at construction for every action event it
 * receives, and holds no other state.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the settings dialog.
 */
class SettingsOffsetToggleRelay implements ActionListener {

  private final SettingsDialog dialog ;

  SettingsOffsetToggleRelay(SettingsDialog dialog) {
     this.dialog = dialog ;
  }

  public final void actionPerformed(final ActionEvent evt) {
       dialog.onOffsetToggled(evt);
  	 }
}
