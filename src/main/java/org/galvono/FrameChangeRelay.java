/*
 * Turns each ChangeEvent into a call to a static MainLogFrame handler, passing the frame stored at
 * construction.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FrameChangeRelay implements ChangeListener {
  
  private final MainLogFrame frame ;
  
  FrameChangeRelay(MainLogFrame frame) {
     this.frame = frame ;
  }

  /**
   * Nothing is filtered here, so every change notification reaches the handler.
   */
  public final void stateChanged(final ChangeEvent ce) { 
    MainLogFrame.contestCheckBoxMenuItem_stateChanged(frame, ce);
  }
}
