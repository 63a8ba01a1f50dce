/*
 * Maps table rows from view order to model order, for all rows shown or only for the selection.
 */
package org.galvono.jlog;

import java.util.Arrays;
import java.util.stream.IntStream;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** Converts view-ordered table rows to model rows on the EDT. */
public final class LogViewRows {
    private LogViewRows() {}

    /** @return model rows in view order, either of the selection or of all rows shown */
    public static int[] capture(JTable table, boolean selectionOnly) {
        // The table's sorting and filtering state is read here, so calls from other threads are
        // refused.
        if (!SwingUtilities.isEventDispatchThread()) throw new IllegalStateException("Capture view rows on the EDT");
        int[] viewRows = selectionOnly ? table.getSelectedRows() : IntStream.range(0, table.getRowCount()).toArray();
        // If sorting puts model row 7 first, the result starts with 7. An empty selection gives an
        // empty array.
        return Arrays.stream(viewRows).map(table::convertRowIndexToModel).toArray();
    }
}
