package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the static OptionsDialog.dispatchPower10Selected with this dialog.
 */
class OptionsStateListener implements ChangeListener {
  private final OptionsDialog target;

  OptionsStateListener(OptionsDialog dialog) {
    this.target = dialog;
  }

  public final void stateChanged(ChangeEvent event) {
    OptionsDialog.dispatchPower10Selected(this.target, event);
  }
}
