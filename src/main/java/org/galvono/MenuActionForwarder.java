/*
 * Hands each action event, together with its frame, to the static MainLogFrame.forwardMenuAction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionForwarder
  implements ActionListener
{
  private final MainLogFrame owner;

  MenuActionForwarder(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void actionPerformed(ActionEvent event)
  {
    MainLogFrame.forwardMenuAction(this.owner, event);
  }
}
