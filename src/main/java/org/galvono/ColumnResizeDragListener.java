package org.galvono;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.table.TableColumn;

/**
 * A listener which resizes the dragged column of the table and
 * adapts the size of the table to the new total column width.
 */
class ColumnResizeDragListener implements MouseMotionListener  {

    private final MainLogFrame frame ;

    ColumnResizeDragListener(MainLogFrame frame) {
            this.frame = frame ;
    }

    public final void mouseDragged(MouseEvent evt) {
        // The new width is frame.startWidth plus the pointer distance from frame.startX, so
        // repeated drag events do not add up.
        if (frame.columnResizing == true) {
            final int dist = evt.getX() - frame.startX ;
            // We have to work from the column being dragged not the column in front of it !
            final TableColumn col2 = frame.header.getResizingColumn();
            col2.setWidth(frame.startWidth + dist) ;
            col2.setPreferredWidth(frame.startWidth + dist) ;
            // The table is resized to the new total column width; its height is kept.
            final int width = frame.previousTable.getColumnModel().getTotalColumnWidth();
            final Dimension tableSize = new Dimension(width, (int)frame.previousTable.getSize().getHeight());
            frame.previousTable.setSize(tableSize);
            frame.previousTable.setPreferredSize(tableSize);
        }
    }

    public final void mouseMoved(MouseEvent evt) {
    }
}
