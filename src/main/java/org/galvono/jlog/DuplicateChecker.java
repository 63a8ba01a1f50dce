/*
 * Runs a duplicate analysis over the main log's records, lists each matched source row in the
 * "previous" table and applies the analysis's changes to the main model. If applyChanges reports
 * that the log changed since the records were fetched, the user is asked to rerun and the table is
 * left unsized. On success the main table is resized to its row count, the last row is selected
 * and a summary is shown. Any exception ends in an error dialog.
 */
package org.galvono.jlog;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.galvono.log.DuplicateAnalysis;
import org.galvono.log.DuplicateOptions;
import org.galvono.log.DuplicateResult;
import org.galvono.log.LogRecord;
import org.galvono.log.LogRow;

public final class DuplicateChecker {
    private final LogTableModel model;
    private final LogTableModel previous;
    private final JTable table;
    private final MainLogFrame frame;

    public DuplicateChecker(LogTableModel model, LogTableModel previous, JTable table, MainLogFrame frame) {
        this.model = model;
        this.previous = previous;
        this.table = table;
        this.frame = frame;
    }

    public void run(DuplicateOptions options) {
        // Records are fetched once, before the task starts, so the analysis works on that list.
        List<LogRecord> input = model.records();
        try {
            DuplicateResult result = SwingFileTask.run(frame, "Checking duplicates",
                    () -> DuplicateAnalysis.analyze(input, options));
            List<LogRow> listed = new ArrayList<>();
            for (DuplicateResult.Match match : result.matches())
                listed.add(displayRow(match.source().row()));
            // The listing is shown even when the changes are rejected below.
            previous.displayRows(listed);
            frame.previousTableRepaint(listed.size());
            if (!model.applyChanges(result.changes())) {
                JOptionPane.showMessageDialog(frame,
                        "The log changed during duplicate checking. Run the check again before merging or deleting.",
                        "jLog Duplicates",
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            int rows = table.getRowCount();
            Dimension size = table.getSize();
            // Height is rows times the row height plus countMargins row margins; for example 10
            // rows of height 16 with margin 1 and countMargins 2 give 180.
            size.setSize(size.width, (table.getRowHeight() + MainLogFrame.countMargins * table.getRowMargin()) * rows);
            table.setSize(size);
            table.setPreferredSize(size);
            table.clearSelection();
            // Only a non-empty table gets a selection, since an interval of -1 would throw.
            if (rows > 0)
                table.setRowSelectionInterval(rows - 1, rows - 1);
            table.repaint();
            table.requestFocus();
            // Selecting a row lists that station's entries in the same table, so the duplicates
            // are listed again after it.
            previous.displayRows(listed);
            frame.previousTableRepaint(listed.size());
            JOptionPane.showMessageDialog(frame,
                    "Operation completed. " + listed.size() + " row(s)"
                            + (options.remove() ? " deleted" : "") + ". Listed below (only most important columns filled in).",
                    "Information",
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception failed) {
            JOptionPane.showMessageDialog(frame,
                    "Duplicate checking failed: " + failed.getMessage(),
                    "jLog Duplicates",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Fixed fields 0-4 and 7-12 keep their column, and additional field f goes to column 13+f, so
     * 14 lands in 27 and 43 in 56. Fixed fields 5 and 6 keep LogRow.empty()'s values.
     */
    private static LogRow displayRow(LogRow source) {
        LogRow row = LogRow.empty();
        // fixed columns shown in the duplicate list
        for (int field : new int[] {0, 1, 2, 3, 4, 7, 8, 9, 10, 11, 12}) {
            row = row.with(field, source.fixed(field));
        }
        // additional fields follow the 13 fixed columns
        for (int field : new int[] {14, 16, 0, 1, 43, 44, 47, 48}) {
            row = row.with(13 + field, source.additional(field));
        }
        return row;
    }

}
