/*
 * Passes each action event to popupItemSelected on the MainLogFrame given at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupItemListener implements ActionListener {
  private final MainLogFrame target;

  PopupItemListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    this.target.popupItemSelected(event);
  }
}
