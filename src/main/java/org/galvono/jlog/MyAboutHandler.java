/*
 * Forwards the desktop About request to MainLogFrame's menuHelpAbout_actionPerformed with a null
 * event; the received event is only stored.
 */
package org.galvono.jlog;

import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;

//---------------------------------------------------------------------
public class MyAboutHandler implements AboutHandler {
  private AboutEvent ae;

  MyAboutHandler() {
  }//----

  @Override
  public void handleAbout(AboutEvent ae) {
    this.ae=ae;
    MainLogFrame.mainLogFrame.menuHelpAbout_actionPerformed(null);
  }//----
}
