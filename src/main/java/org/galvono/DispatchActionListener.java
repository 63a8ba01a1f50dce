/*
 * Passes each action event, together with the frame it holds, to the static
 * MainLogFrame.dispatchAction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DispatchActionListener implements ActionListener {
  private final MainLogFrame target;

  DispatchActionListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    MainLogFrame.dispatchAction(this.target, event);
  }
}
