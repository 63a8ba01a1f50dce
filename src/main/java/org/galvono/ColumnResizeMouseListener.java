/*
 * Records the start of a column resize on a MainLogFrame. A press while the header reports a
 * resizing column sets columnResizing and stores that column's width and the pointer's x position
 * on the frame. Any release clears the flag. Clicks, enters and exits do nothing.
 */
package org.galvono;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class ColumnResizeMouseListener implements MouseListener
{
    private final MainLogFrame target;

    ColumnResizeMouseListener(MainLogFrame mainLogFrame)
    {
        target = mainLogFrame;
    }

    public final void mouseClicked(MouseEvent mouseevent)
    {
    }

    public final void mousePressed(MouseEvent mouseevent)
    {
        if(target.header.getResizingColumn() != null)
        {
            target.columnResizing = true;
            target.startWidth = target.header.getResizingColumn().getWidth();
            target.startX = mouseevent.getPoint().x;
        }
    }

    public final void mouseReleased(MouseEvent mouseevent)
    {
        target.columnResizing = false;
    }

    public final void mouseEntered(MouseEvent mouseevent)
    {
    }

    public final void mouseExited(MouseEvent mouseevent)
    {
    }
}
