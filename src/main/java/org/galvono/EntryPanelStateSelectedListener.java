package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the entry panel.
 */
class EntryPanelStateSelectedListener implements ActionListener
{
  private final EntryPanel entryPanel;

  EntryPanelStateSelectedListener(EntryPanel entryPanel)
  {
    this.entryPanel = entryPanel;
  }

  /**
   * Invoked when an action occurs.
   */
  public final void actionPerformed(ActionEvent e)
  {
    // The event is passed on unchanged, so the panel's handler sees its source and command.
    EntryPanel.accessOnStateSelected(entryPanel, e);
  }
}
