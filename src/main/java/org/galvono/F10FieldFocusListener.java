package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Stores the F10 field when it loses the focus, through FunctionKeysDialog.saveKey10.
 */
class F10FieldFocusListener extends FocusAdapter {
  private final FunctionKeysDialog target;

  F10FieldFocusListener(FunctionKeysDialog target) {
    this.target = target;
  }

  public final void focusLost(FocusEvent e) {
    FunctionKeysDialog.saveKey10(target, e);
  }
}
