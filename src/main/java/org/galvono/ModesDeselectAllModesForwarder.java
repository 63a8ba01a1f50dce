/*
 * Hands each action event, with the ModesDialog given at construction, to the static
 * ModesDialog.forwardDeselectAllModes.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModesDeselectAllModesForwarder implements ActionListener {
  private final ModesDialog target;

  ModesDeselectAllModesForwarder(ModesDialog target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    ModesDialog.forwardDeselectAllModes(target, e);
  }
}
