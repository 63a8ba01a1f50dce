/*
 * Connects a Swing action source to one MainLogFrame fixed at construction, adding no logic of its
 * own.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the frame's menuSystemInfo_actionPerformed.
 */
class CommandSelectionListener implements ActionListener {
  private final MainLogFrame target;

  CommandSelectionListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void actionPerformed(ActionEvent event) {
    // A null frame surfaces here as NullPointerException, not at construction.
    this.target.menuSystemInfo_actionPerformed(event);
  }
}
