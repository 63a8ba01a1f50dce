package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the static MainLogFrame.menuViewRadioButtonAll_stateChanged with this frame.
 */
class SelectionChangeListener implements ChangeListener {
  private final MainLogFrame target;

  SelectionChangeListener(MainLogFrame frame) {
    this.target = frame;
  }

  public final void stateChanged(ChangeEvent event) {
    MainLogFrame.menuViewRadioButtonAll_stateChanged(this.target, event);
  }
}
