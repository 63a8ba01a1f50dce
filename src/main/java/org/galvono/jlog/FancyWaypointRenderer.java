/*
 * Draws a MyWaypoint on the map as a pin in the waypoint's colour, with its label beside it.
 * The pin's point is the waypoint's position, so a click within 10 pixels of it hits the marker.
 */
package org.galvono.jlog;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.viewer.WaypointRenderer;

public class FancyWaypointRenderer implements WaypointRenderer<MyWaypoint>
{
	@Override
	public void paintWaypoint(Graphics2D g, JXMapViewer viewer, MyWaypoint w)
	{
		g = (Graphics2D) g.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		Point2D point = viewer.getTileFactory().geoToPixel(w.getPosition(), viewer.getZoom());
		int x = (int) point.getX();
		int y = (int) point.getY();

		// a round head above the point and a line down to it
		g.setColor(w.getColor() != null ? w.getColor() : Color.BLUE);
		g.setStroke(new BasicStroke(2));
		g.drawLine(x, y, x, y - 10);
		g.fillOval(x - 6, y - 22, 12, 12);
		g.setColor(Color.WHITE);
		g.fillOval(x - 2, y - 18, 4, 4);

		String label = w.getLabel();
		if (label != null && label.length() > 0)
		{
			g.setColor(Color.BLACK);
			g.drawString(label, x + 8, y - 12);
		}
		g.dispose();
	}
}
