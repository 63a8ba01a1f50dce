/*
 * Routes desktop quit requests to MainLogFrame's handleQuit.
 */
package org.galvono.jlog;

import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;

//---------------------------------------------------------------------
public class MyQuitHandler implements QuitHandler {

  MyQuitHandler() {
  }//----

  public void handleQuit(QuitEvent qe) {
    MainLogFrame.mainLogFrame.handleQuit(null);
  }//----

  @Override
  public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
    // The platform quit is cancelled first, so the application's own handleQuit decides whether
    // and how to exit.
    response.cancelQuit();
    MainLogFrame.mainLogFrame.handleQuit(null);
  }//----
}
