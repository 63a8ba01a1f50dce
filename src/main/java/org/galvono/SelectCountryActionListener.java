package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that forwards action events to {@link SelectCountryDialog}.
 *
 * @see SelectCountryDialog#onOkPressed(ActionEvent)
 */
class SelectCountryActionListener
  implements ActionListener
{
  /** Event-forwarding target that receives the notification. */
  private final SelectCountryDialog target;
/** Constructs a relay that forwards events to the given SelectCountryDialog target. */
SelectCountryActionListener(SelectCountryDialog target)
  {
    // The target is not validated. A null value surfaces as a NullPointerException on the first
    // action event.
    this.target = target;
  }

  /**
     * Forwards the event to the target's onOkPressed method.
     * @param e the triggering event
     */
      public final void actionPerformed(ActionEvent e)
  {
    target.onOkPressed(e);
  }
}
