/*
 * Forwards every action event it receives, unchanged, to allStatesCheckBox_actionPerformed on the
 * SettingsDialog given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** executes allStatesCheckBox_actionPerformed handler */

class AllStatesActionListener implements ActionListener {
  /**
   * Set once by the constructor; the listener keeps no other state.
   */
  private final SettingsDialog dialog;
  AllStatesActionListener (SettingsDialog dialog_) {
    dialog = dialog_;
  }

  /** Executes the handler */
  public final void actionPerformed(ActionEvent actionEvent) {
    dialog.allStatesCheckBox_actionPerformed (actionEvent);
  }
} // end AllStatesActionListener
