/*
 * Routes each action event through a static accessor on EntryPanel, passing along the panel stored
 * at construction.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the entry panel.
 */
class EntryPanelActionRelay implements ActionListener {

  private final EntryPanel panel ;

  EntryPanelActionRelay(EntryPanel panel) {
     this.panel = panel ;
  }

  /**
   * The event's source and command are not checked here; the accessor receives them unchanged.
   */
  public final void actionPerformed(final ActionEvent evt) {
      EntryPanel.accessOnRadio21Selected(panel, evt);
	 }
}
