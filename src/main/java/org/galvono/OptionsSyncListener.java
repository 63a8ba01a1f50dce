/*
 * Forwards each action event unchanged to onSyncRequested on the OptionsDialog it was constructed
 * with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsSyncListener implements ActionListener {
  private final OptionsDialog target;

  OptionsSyncListener(OptionsDialog dialog) {
    this.target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    this.target.onSyncRequested(event);
  }
}
