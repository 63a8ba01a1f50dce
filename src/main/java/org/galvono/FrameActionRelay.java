package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the main log frame.
 */
class FrameActionRelay implements ActionListener {

  private final MainLogFrame frame ;

  FrameActionRelay(MainLogFrame frame) {
     this.frame = frame ;
  }

  /**
   * Passes every action event on to the frame unchanged.
   */
  public final void actionPerformed(final ActionEvent evt) {
      frame.menuToolsQslMgr_actionPerformed(evt);
  }
}
