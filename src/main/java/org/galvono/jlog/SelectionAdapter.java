/*
 * Lets the user drag a rectangle on the map with the right mouse button; SelectionPainter draws
 * it. The rectangle stays until the next right-button press.
 */
package org.galvono.jlog;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jxmapviewer.JXMapViewer;

public class SelectionAdapter extends MouseAdapter
{
	private boolean dragging;
	private JXMapViewer viewer;
	private Point startPos = new Point();
	private Point endPos = new Point();

	public SelectionAdapter(JXMapViewer viewer)
	{
		this.viewer = viewer;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (!SwingUtilities.isRightMouseButton(e))
			return;
		startPos.setLocation(e.getX(), e.getY());
		endPos.setLocation(e.getX(), e.getY());
		dragging = true;
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		if (!dragging)
			return;
		endPos.setLocation(e.getX(), e.getY());
		viewer.repaint();
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		if (!dragging)
			return;
		dragging = false;
		viewer.repaint();
	}

	/** The dragged rectangle in component pixels, or null while none is drawn. */
	public Rectangle getRectangle()
	{
		if (startPos.equals(endPos))
			return null;
		int x1 = Math.min(startPos.x, endPos.x);
		int y1 = Math.min(startPos.y, endPos.y);
		return new Rectangle(x1, y1, Math.abs(endPos.x - startPos.x), Math.abs(endPos.y - startPos.y));
	}
}
