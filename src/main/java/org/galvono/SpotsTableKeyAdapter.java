/*
 * Sends only key-release events to the settings dialog's spotsTable_keyReleased. Pressed and typed
 * events keep KeyAdapter's empty defaults.
 */
package org.galvono;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwarder of "Spots" table key released events.
 */
class SpotsTableKeyAdapter extends KeyAdapter
{
  private final SettingsDialog dialog;

  SpotsTableKeyAdapter(SettingsDialog receiver)
  {
    this.dialog = receiver;
  }

  public final void keyReleased(KeyEvent e)
  {
    dialog.spotsTable_keyReleased(e);
  } 
}
