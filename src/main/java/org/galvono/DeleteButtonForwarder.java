/*
 * Passes every action event it receives straight to deleteButton_actionPerformed on the
 * BandTableDialog given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteButtonForwarder implements ActionListener {
  private final BandTableDialog dialog;

  DeleteButtonForwarder(BandTableDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent e) {
    dialog.deleteButton_actionPerformed(e);
  }
}
