/*
 * Saves and restores the layout of the activity-log JTable as comma-separated name:width pairs.
 * capture writes the current columns in view order; parse and parseStoredWidths read such text
 * back. rebuild replaces the column model outright from a parsed view, while apply reaches the
 * same order by hiding and showing columns through a TableColumnManager and then moving them.
 * Column names tie the saved text to the table model, so a renamed column drops out of a saved
 * view.
 */
package org.galvono.jlog;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.galvono.common.Tokenizer;

/**
 * Helpers for parsing and applying persisted activity-log column views.
 */
final class LogColumnViews {

    private LogColumnViews() {
    }

    /**
     * Makes allowedColumnCount attempts to read a name and then a width from the tokenizer; a name
     * is kept only when it is non-empty and getSeparator reports a colon. A RuntimeException in
     * one attempt, such as a width Integer.parseInt rejects, drops that pair without stopping the
     * loop; the result is unmodifiable.
     */
    static List<ViewColumn> parse(final String saved, final int allowedColumnCount) {
        final var tokenizer = new Tokenizer(saved, ':', ',');
        final var columns = new ArrayList<ViewColumn>();
        for (int i = 0; i < allowedColumnCount; i++) {
            try {
                final var name = tokenizer.getNextToken();
                if (!name.isEmpty() && tokenizer.getSeparator() == ':') {
                    columns.add(new ViewColumn(name, Integer.parseInt(tokenizer.getNextToken())));
                }
            } catch (final RuntimeException ignored) {
                // The persisted value is user data and may be incomplete or corrupt.
            }
        }
        return List.copyOf(columns);
    }

    /**
     * Unlike parse, this splits on commas directly and keeps the last width for a repeated name.
     * Entries without a colon or starting with one are skipped, but a non-numeric width throws
     * NumberFormatException out of the method. Example: Date:80,Dist:60 maps Date to 80 and Dist
     * to 60.
     */
    static Map<String, Integer> parseStoredWidths(final String saved) {
        final var widths = new HashMap<String, Integer>();
        for (final var entry : saved.split(",")) {
            final int separator = entry.indexOf(':');
            if (separator > 0) {
                widths.put(entry.substring(0, separator),
                        Integer.valueOf(entry.substring(separator + 1)));
            }
        }
        return widths;
    }

    static void rebuild(final JTable table, final List<ViewColumn> view,
            final Consumer<TableColumn> configureColumn) {
        final TableModel model = table.getModel();
        final var modelIndexesByName = new HashMap<String, Integer>();
        for (int column = 0; column < model.getColumnCount(); column++) {
            // putIfAbsent keeps the first model index when two model columns share a name.
            modelIndexesByName.putIfAbsent(model.getColumnName(column), Integer.valueOf(column));
        }

        final var columnModel = table.getColumnModel();
        while (columnModel.getColumnCount() > 0) {
            // Always removing index 0 empties the model without index shifts.
            columnModel.removeColumn(columnModel.getColumn(0));
        }

        for (final var description : view) {
            // remove rather than get, so a name repeated in the view is added only once; names the
            // model lacks are skipped.
            final var modelIndex = modelIndexesByName.remove(description.name);
            if (modelIndex == null) {
                continue;
            }
            final var column = new TableColumn(modelIndex.intValue(), description.width);
            column.setHeaderValue(description.name);
            column.setIdentifier(description.name);
            // The caller's configureColumn runs before the width is applied, so the saved
            // preferred width wins over any width it sets.
            configureColumn.accept(column);
            column.setPreferredWidth(description.width);
            columnModel.addColumn(column);
        }

        // The table is sized to the sum of the column widths; its preferred size is left to the
        // table so the height follows the row count.
        table.setPreferredSize(null);
        final var size = new Dimension(
                columnModel.getTotalColumnWidth(),
                table.getPreferredSize().height);
        table.setSize(size);
        table.revalidate();
        table.repaint();
    }

    /**
     * Works in three passes on the live column model: hide columns whose header is not requested,
     * show requested columns that are missing, then move each requested column into order and set
     * its width. A repeated name keeps its first entry. With ignoreManagerFailures true, a manager
     * exception is swallowed and a column that is still missing is skipped while reordering.
     */
    static void apply(final JTable table, final TableColumnManager columnManager,
            final List<ViewColumn> view, final boolean ignoreManagerFailures) {
        final var columnModel = table.getColumnModel();
        final var requested = new LinkedHashMap<String, ViewColumn>();
        for (final var description : view) {
            requested.putIfAbsent(description.name, description);
        }

        // The columns are copied first because hiding them changes the model being walked.
        final var existing = new ArrayList<TableColumn>();
        for (int index = 0; index < columnModel.getColumnCount(); index++) {
            existing.add(columnModel.getColumn(index));
        }
        for (final var column : existing) {
            final var title = column.getHeaderValue();
            if (title != null && !requested.containsKey(title.toString())) {
                changeVisibility(columnManager, title.toString(), false, ignoreManagerFailures);
            }
        }

        for (final var description : requested.values()) {
            if (findColumn(columnModel, description.name) < 0) {
                changeVisibility(columnManager, description.name, true, ignoreManagerFailures);
            }
        }

        int targetIndex = 0;
        for (final var description : requested.values()) {
            final int currentIndex = findColumn(columnModel, description.name);
            if (currentIndex < 0) {
                continue;
            }
            final var column = columnModel.getColumn(currentIndex);
            // targetIndex advances only for columns that were found, so skipped names leave no
            // gaps.
            if (currentIndex != targetIndex) {
                columnModel.moveColumn(currentIndex, targetIndex);
            }
            column.setPreferredWidth(description.width);
            targetIndex++;
        }
        table.repaint();
    }

    /**
     * getColumnIndex matches on the column identifier and throws when none matches, which is
     * turned into -1 here.
     */
    private static int findColumn(final TableColumnModel columnModel, final String name) {
        try {
            return columnModel.getColumnIndex(name);
        } catch (final IllegalArgumentException missing) {
            return -1;
        }
    }

    private static void changeVisibility(final TableColumnManager columnManager,
            final String name, final boolean visible, final boolean ignoreFailures) {
        try {
            if (visible) {
                columnManager.showColumn(name);
            } else {
                columnManager.hideColumn(name);
            }
        } catch (final RuntimeException failure) {
            if (!ignoreFailures) {
                throw failure;
            }
        }
    }

    /**
     * Writes the columns in current view order with their actual widths, the form
     * parseStoredWidths reads.
     */
    static String capture(final JTable table) {
        final var saved = new StringBuilder();
        for (int column = 0; column < table.getColumnCount(); column++) {
            if (column > 0) {
                saved.append(',');
            }
            saved.append(table.getColumnName(column))
                    .append(':')
                    .append(table.getColumnModel().getColumn(column).getWidth());
        }
        return saved.toString();
    }
}
