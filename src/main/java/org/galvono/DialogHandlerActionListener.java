package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates each action event to onHelp on the ActionTargetDialog it was built with.
 */
class DialogHandlerActionListener
  implements ActionListener
{
  private final ActionTargetDialog owner;

  DialogHandlerActionListener(ActionTargetDialog handler)
  {
    this.owner = handler;
  }

  public final void actionPerformed(ActionEvent event)
  {
    this.owner.onHelp(event);
  }
}
