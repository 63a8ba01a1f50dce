/*
 * Action listener that forwards every action event to latLonToGrid on the GridConverterPanel it
 * was built with.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridConverterRelay implements ActionListener {

    private final GridConverterPanel panel;

    GridConverterRelay(GridConverterPanel panel) {

        this.panel = panel;

    }

    public final void actionPerformed(ActionEvent e) {

        panel.latLonToGrid(e);

    }

}
