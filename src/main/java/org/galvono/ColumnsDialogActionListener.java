/*
 * Forwards every action event it receives to onAddSelected on the ColumnsDialog passed to its
 * constructor.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnsDialogActionListener
  implements ActionListener
{
  private final ColumnsDialog owner;

  ColumnsDialogActionListener(ColumnsDialog dialog)
  {
    this.owner = dialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    this.owner.onAddSelected(event);
  }
}
