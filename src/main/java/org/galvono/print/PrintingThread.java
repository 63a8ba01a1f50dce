/*
 * Opens a "Logbook" print preview of the main log table when run.
 */
package org.galvono.print;

import org.galvono.jlog.MainLogFrame;

public class PrintingThread extends Thread {
  public void run() {
    PrintPreview pp = new PrintPreview("Logbook");
    pp.showPreview(MainLogFrame.mainTable);
  }
}
