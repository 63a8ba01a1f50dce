/*
 * A map waypoint that carries a label, a colour and a log-table row index alongside the position
 * held by DefaultWaypoint; all three are fixed at construction.
 */
package org.galvono.jlog;

import java.awt.Color;

import org.jxmapviewer.viewer.DefaultWaypoint;
import org.jxmapviewer.viewer.GeoPosition;

//---------------------------------------------------------------------
public class MyWaypoint extends DefaultWaypoint {
    private final String label;
    private final Color color;
    /**
     * The row index is kept as given and is not updated when the table changes later.
     */
    private final int row;

    public MyWaypoint(String label, Color color, GeoPosition coord, int row) {
        super(coord);
        this.label=label;
        this.color=color;
        this.row=row;
    }//----

    public String getLabel() {
        return label;
    }

    public Color getColor() {
        return color;
    }

    public int getRow() {
        return row;
    }
}//----
