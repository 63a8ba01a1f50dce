/*
 * Sends every action event to saveName on the LogDialog held in its package-visible target field.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveNameListener implements ActionListener {
  LogDialog target;

  SaveNameListener(LogDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    this.target.saveName(event);
  }
}
