package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event, with the frame, to the static MainLogFrame.searchTextField_actionPerformed.
 */
class ListItemListener implements ActionListener {
  private final MainLogFrame target;

  ListItemListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    MainLogFrame.searchTextField_actionPerformed(this.target, event);
  }
}
