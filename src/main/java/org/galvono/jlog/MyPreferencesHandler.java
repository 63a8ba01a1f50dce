/*
 * Forwards the desktop Preferences request to MainLogFrame's menuToolsProfile_actionPerformed,
 * passing a null event.
 */
package org.galvono.jlog;

import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;

//---------------------------------------------------------------------
public class MyPreferencesHandler implements PreferencesHandler {

  MyPreferencesHandler() {
  }//----

  @Override
  public void handlePreferences(PreferencesEvent arg0) {
    MainLogFrame.mainLogFrame.menuToolsProfile_actionPerformed(null);
  }//----
}
