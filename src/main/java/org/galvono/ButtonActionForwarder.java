package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its frame, to the static MainLogFrame.editEntryApplyButton_actionPerformed.
 */
class ButtonActionForwarder
  implements ActionListener
{
  private final MainLogFrame owner;

  ButtonActionForwarder(MainLogFrame frame)
  {
    this.owner = frame;
  }

  public final void actionPerformed(ActionEvent event)
  {
    MainLogFrame.editEntryApplyButton_actionPerformed(this.owner, event);
  }
}
