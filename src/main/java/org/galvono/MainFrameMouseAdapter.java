package org.galvono;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse clicks to the static MainLogFrame.logTable_mouseClicked with the frame, and mouse
 * presses to that frame's logTable_mousePressed. Other mouse events do nothing.
 */
class MainFrameMouseAdapter extends MouseAdapter {
  private final MainLogFrame target;

  MainFrameMouseAdapter(MainLogFrame frame) {
    this.target = frame;
  }

  public final void mouseClicked(MouseEvent event) {
    MainLogFrame.logTable_mouseClicked(this.target, event);
  }

  public final void mousePressed(MouseEvent event) {
    this.target.logTable_mousePressed(event);
  }
}
