/*
 * Resizes a log table column while the header is dragged. It reads the drag state kept on
 * MainLogFrame, changes the resizing column's width, then sizes the table to the new total column
 * width. Mouse moves without a button held do nothing.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableColumn;

class ColumnResizeListener
	implements MouseMotionListener
{
	private final MainLogFrame frame;

	ColumnResizeListener(MainLogFrame obj)
	{
		frame = obj;
	}

	public final void mouseDragged(MouseEvent e)
	{
		if (frame.resizing)
		{
			int x, d;
			x = e.getX();
			// The width change is the offset from the drag start. For example, a start width of
			// 100 at x 50, dragged to x 70, gives d 20 and width 120.
			d = x - frame.resizeStartX;
			TableColumn tc =
				frame.tableHeader.getResizingColumn();
			tc.setWidth(frame.resizeStartWidth + d);

			tc.setPreferredWidth(frame.resizeStartWidth + d);
			// The table keeps its current height but takes the columns' summed width, so it grows
			// or shrinks with the dragged column.
			int totalWidth = MainLogFrame.logTable
				.getColumnModel().getTotalColumnWidth();

			Dimension dim = new Dimension
				(totalWidth,
					(int)MainLogFrame.logTable.getSize().getHeight());

			MainLogFrame.logTable.setSize(dim);
			MainLogFrame.logTable.setPreferredSize(dim);
		}
	}

	public final void mouseMoved(MouseEvent e)
	{
		return;
	}
}
