package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its frame, to the static MainLogFrame.contestCheckBoxMenuItem_actionPerformed.
 */
class CommandForwarder
  implements ActionListener
{
  private final MainLogFrame owner;

  CommandForwarder(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void actionPerformed(ActionEvent event)
  {
    MainLogFrame.contestCheckBoxMenuItem_actionPerformed(this.owner, event);
  }
}
