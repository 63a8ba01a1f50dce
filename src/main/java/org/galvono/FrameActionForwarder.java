package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the static MainLogFrame.menuFileExport_actionPerformed with the given main frame.
 */
class FrameActionForwarder implements ActionListener {
  private final MainLogFrame target;

  FrameActionForwarder(MainLogFrame target) {
    this.target = target;
  }

  public final void actionPerformed(ActionEvent e) {
    MainLogFrame.menuFileExport_actionPerformed(target, e);
  }
}
