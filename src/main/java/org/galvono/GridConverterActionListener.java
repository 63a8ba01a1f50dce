/*
 * Passes every action event straight to gridToLatLon on the GridConverterPanel given to the
 * constructor, adding no logic of its own.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridConverterActionListener implements ActionListener
{
    private final GridConverterPanel target;

    GridConverterActionListener(GridConverterPanel gridConverter)
    {
        target = gridConverter;
    }

    public final void actionPerformed(ActionEvent event)
    {
        target.gridToLatLon(event);
    }
}
