package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus loss, calls FunctionKeysDialog.saveKey11 with the owning dialog and
 * the event.
 */
class FunctionKeysDialogFocusAdapter extends FocusAdapter
{
  private final FunctionKeysDialog owner;

  FunctionKeysDialogFocusAdapter(FunctionKeysDialog dialog)
  {
    this.owner = dialog;
  }

  public final void focusLost(FocusEvent event)
  {
    FunctionKeysDialog.saveKey11(this.owner, event);
  }
}
