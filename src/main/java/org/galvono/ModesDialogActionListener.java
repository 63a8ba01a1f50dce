package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to ModesDialog.forwardResetModes along with its dialog.
 */
class ModesDialogActionListener
  implements ActionListener
{
  private final ModesDialog owner;

  ModesDialogActionListener(ModesDialog dialog)
  {
    this.owner = dialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    ModesDialog.forwardResetModes(this.owner, event);
  }
}
