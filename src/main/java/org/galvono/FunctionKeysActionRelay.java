/*
 * Connects an action source to decreaseSpeed, a static FunctionKeysDialog method that takes the
 * dialog as its first argument.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the function keys dialog.
 */
class FunctionKeysActionRelay implements ActionListener {

  private final FunctionKeysDialog dialog ;

  FunctionKeysActionRelay(FunctionKeysDialog dialog) {
     this.dialog = dialog ;
  }

  /**
   * Each event is forwarded unchanged; its source and command are not checked here.
   */
  public final void actionPerformed(final ActionEvent evt) {
      FunctionKeysDialog.decreaseSpeed(dialog, evt) ;
	 }
}
