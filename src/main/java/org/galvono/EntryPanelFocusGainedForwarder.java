package org.galvono;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to EntryPanel's static accessSelectRecvOnFocus handler with the target.
 */
class EntryPanelFocusGainedForwarder extends FocusAdapter {
  private final EntryPanel target;

  EntryPanelFocusGainedForwarder(EntryPanel target) {
    this.target = target;
  }

  public final void focusGained(FocusEvent e) {
    EntryPanel.accessSelectRecvOnFocus(target, e);
  }
}
