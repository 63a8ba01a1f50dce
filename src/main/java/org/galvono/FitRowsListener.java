/*
 * Forwards each action event to onFitRows on the TelnetDialog supplied when the listener was
 * built.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FitRowsListener implements ActionListener {
  private final TelnetDialog target;

  FitRowsListener(TelnetDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    this.target.onFitRows(event);
  }
}
