package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Executes the onDateOpChanged handler of FilterDialog */
class EventRelay implements ActionListener {
  /**
   * Fixed at construction; each action event goes to this dialog's onDateOpChanged.
   */
  private final FilterDialog target;
  EventRelay(FilterDialog dialog) {
    target =  dialog;
  }
  /** Executes the event handler of FilterDialog */
  public final void actionPerformed(ActionEvent actionEvent) {
    target.onDateOpChanged (actionEvent);
  }
} // End EventRelay
