package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link FunctionKeysDialog}.
 *
 * @see FunctionKeysDialog#confirmSave(FunctionKeysDialog, ActionEvent)
 */
class FunctionKeysConfirmSaveListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final FunctionKeysDialog target;
/** Constructs a relay that forwards events to the given FunctionKeysDialog target. */
  FunctionKeysConfirmSaveListener(FunctionKeysDialog target)
  {
    // The target is passed unchanged to a static FunctionKeysDialog method on every event. This
    // relay never checks it for null itself.
    this.target = target;
  }

  /**
   * Forwards the event to the target's confirmSave method.
   * @param e the triggering event
   */
  public final void actionPerformed(ActionEvent e)
  {
    FunctionKeysDialog.confirmSave(target, e);
  }
}
