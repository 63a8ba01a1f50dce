package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link ColumnsDialog}.
 *
 * @see ColumnsDialog#handleOk(ColumnsDialog, ActionEvent)
 */
class ColumnsActionListener implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final ColumnsDialog target;
/** Constructs a relay that forwards events to the given ColumnsDialog target. */
ColumnsActionListener(ColumnsDialog target)
    {
        // The target is fixed here and later handed to a static ColumnsDialog method with each
        // event. The relay never dereferences it.
        this.target = target;
    }

  /**
     * Forwards the event to the target's handleOk method.
     * @param e the triggering event
     */
  public final void actionPerformed(ActionEvent e)
  {
    ColumnsDialog.handleOk(target, e);
  }
}
