/*
 * Binds any action source to resetNumber on one ReNumberDialog, which is held in a final field
 * from construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the renumber dialog.
 */
class ReNumberActionRelay implements ActionListener {

  private final ReNumberDialog dialog ;

  ReNumberActionRelay(ReNumberDialog dialog) {
     this.dialog = dialog ;
  }

  /**
   * The event is passed through unchanged, without checking its source.
   */
  public final void actionPerformed(final ActionEvent evt) {
      dialog.resetNumber(evt) ;
	 }
}
