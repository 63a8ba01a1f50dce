package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the main log frame.
 */
class MenuFileReplaceActionRelay implements ActionListener
{
  private final MainLogFrame frame;

  MenuFileReplaceActionRelay(MainLogFrame frame)
  {
    this.frame = frame;
  }

  /**
   * Invoked when an action occurs.
   */
  public final void actionPerformed(ActionEvent e)
  {
    // Calls the frame's handler directly rather than through a static forwarder.
    frame.menuFileReplace_actionPerformed(e);
  }
}
