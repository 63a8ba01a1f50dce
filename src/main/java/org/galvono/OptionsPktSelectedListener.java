/*
 * Hands each change event, with the dialog given at construction, to the static
 * OptionsDialog.dispatchPktSelected.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the options dialog.
 */
class OptionsPktSelectedListener implements ChangeListener
{
  private final OptionsDialog target;

  OptionsPktSelectedListener(OptionsDialog target)
  {
    this.target = target;
  }

  public final void stateChanged(ChangeEvent e)
  {
    // The handler is static, so the dialog is passed explicitly.
    OptionsDialog.dispatchPktSelected(target, e);
  }
}
