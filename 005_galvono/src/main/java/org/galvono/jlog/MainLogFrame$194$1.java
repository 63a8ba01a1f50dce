/*
 * Switches both the main and previous log tables to auto-resize mode 0 (off), so the widths that
 * resizeColumnWidth then sets for each table are not rescaled to fill the view.
 */
package org.galvono.jlog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainLogFrame$194$1 implements ActionListener {
    MainLogFrame$194$1(final MainLogFrame$194 this$1) {
    }

    public void actionPerformed(final ActionEvent ae) {
        MainLogFrame.mainTable.setAutoResizeMode(0);
        MainLogFrame.previousTable.setAutoResizeMode(0);
        MainLogFrame.resizeColumnWidth(MainLogFrame.mainTable);
        MainLogFrame.resizeColumnWidth(MainLogFrame.previousTable);
    }
}
