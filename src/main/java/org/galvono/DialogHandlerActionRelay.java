/*
 * Adapts ActionListener callbacks to a single handler method, so every component using this relay
 * triggers the same call.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the dialog handler.
 */
class DialogHandlerActionRelay implements ActionListener {

  private final ActionTargetDialog handler ;

  DialogHandlerActionRelay(ActionTargetDialog handler) {
     this.handler = handler ;
  }

  /**
   * The event's source and command are not checked here; it goes straight to showSaveAsDialog.
   */
  public final void actionPerformed(final ActionEvent evt) {
      handler.showSaveAsDialog(evt) ;
	 }
}
