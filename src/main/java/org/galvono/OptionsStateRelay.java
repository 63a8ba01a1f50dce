/*
 * Maps ChangeListener callbacks onto a static dispatch method of OptionsDialog, passing along the
 * stored dialog.
 */
package org.galvono;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the options dialog.
 */
class OptionsStateRelay implements ChangeListener {

  private final OptionsDialog dialog ;

  OptionsStateRelay(OptionsDialog dialog) {
     this.dialog = dialog ;
  }

  /**
   * Every change notification is forwarded; nothing is read from the event here.
   */
  public final void stateChanged(final ChangeEvent ce) {
      OptionsDialog.dispatchPower14Selected(dialog, ce) ;
  	} 
}
