package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Executes the fillFieldsFromRow handler of the dialog */
class ActionForwarder implements ActionListener {
  /**
   * Set once; every action event calls fillFieldsFromRow on this dialog.
   */
  private final SettingsDialog target;

  ActionForwarder(SettingsDialog target_) {
    target = target_;
  }

  /** Executes the event handler of the dialog */
  public final void actionPerformed ( ActionEvent actionEvent ) {
    target.fillFieldsFromRow (actionEvent);
  }
}
