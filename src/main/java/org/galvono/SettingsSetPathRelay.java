/*
 * Action listener that forwards every action event to tqslSetPathButton_actionPerformed on the
 * SettingsDialog it was built with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsSetPathRelay implements ActionListener {

    private final SettingsDialog handler;

    SettingsSetPathRelay(SettingsDialog handler) {

        this.handler = handler;

    }

    public final void actionPerformed(ActionEvent e) {

        handler.tqslSetPathButton_actionPerformed(e);

    }

}
