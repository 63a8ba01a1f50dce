/*
 * Tracks the start of a column-resize drag on the table header of a MainLogFrame by writing shared
 * fields on that frame. A press during a resize stores the column's width and the press x position
 * and sets resizing, and any release clears resizing.
 */
package org.galvono;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class LogTableColumnResizeMouseListener implements MouseListener{

    private final MainLogFrame frame;

    LogTableColumnResizeMouseListener( MainLogFrame f){
        frame=f;
        }
        public final void  mouseClicked(MouseEvent e){
        }
        public final void mousePressed(MouseEvent e) {
            if (frame.tableHeader.getResizingColumn() != null) {
                frame.resizing = true;
                frame.resizeStartWidth = frame.tableHeader.getResizingColumn().getWidth();
                frame.resizeStartX = e.getPoint().x;
            }
        }
        public final void mouseReleased(MouseEvent e) {
             frame.resizing = false;
        }
        public final void mouseEntered(MouseEvent e) {
        }
        public final void mouseExited(MouseEvent e) {
        }
    }
