/*
 * Draws a line through a list of map positions in the order given, e.g. the outline of a grid
 * square whose four corners are listed with the first repeated at the end.
 */
package org.galvono.jlog;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.painter.Painter;
import org.jxmapviewer.viewer.GeoPosition;

public class RoutePainter implements Painter<JXMapViewer>
{
	private Color color = Color.RED;
	private int stroke = 2;
	private final List<GeoPosition> track;

	public RoutePainter(List<GeoPosition> track)
	{
		this.track = new ArrayList<GeoPosition>(track);
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public void setStroke(int stroke)
	{
		this.stroke = stroke;
	}

	@Override
	public void paint(Graphics2D g, JXMapViewer map, int w, int h)
	{
		g = (Graphics2D) g.create();
		// world pixels to component pixels
		Rectangle rect = map.getViewportBounds();
		g.translate(-rect.x, -rect.y);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(color);
		g.setStroke(new BasicStroke(stroke));

		Point2D last = null;
		for (GeoPosition gp : track)
		{
			Point2D pt = map.getTileFactory().geoToPixel(gp, map.getZoom());
			if (last != null)
				g.drawLine((int) last.getX(), (int) last.getY(), (int) pt.getX(), (int) pt.getY());
			last = pt;
		}
		g.dispose();
	}
}
