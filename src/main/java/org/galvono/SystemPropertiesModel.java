/*
 * Builds a two-column table of property names and their values, read once in the constructor
 * through System.getProperty, so later property changes do not show. Rows follow propertyKeys, and
 * each blank key gives a blank separator row.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model listing selected Java system properties.
 * Empty keys produce blank separator rows.
 *
 */

public class SystemPropertiesModel extends AbstractTableModel {
    static final String[] columnNames = {"ID", "Value"};
    /**
     * Pixel width for each column, returned by getColumnWidth.
     */
    static int[] columnWidths = {130, 570};
    private Object[][] data;
    private final String[] propertyKeys = {"java.vendor", "java.version", "java.runtime.name",
            "java.runtime.version", "java.vm.vendor", "java.vm.name", "", "os.name", "os.version",
            "os.arch", "", "user.name", "user.language", "user.region", "user.timezone",
            "user.home", "user.dir", "", "file.separator", "path.separator", "line.separator",
            "", "java.home", "", "java.library.path", "", "java.class.path", "", "java.io.tmpdir"};

    public SystemPropertiesModel() {
        data = new String[propertyKeys.length][columnNames.length];

        for (int i = 0; i < propertyKeys.length; i++) {
            data[i][0] = propertyKeys[i];

            // Blank keys are not looked up and get an empty value.
            if (propertyKeys[i].length() > 0) {
                // A key that has no system property stores null in the value cell.
                data[i][1] = System.getProperty(propertyKeys[i]);
            } else {
                data[i][1] = "";
            }
        }

        this.fireTableDataChanged();
    }

    public final int getColumnCount() {
        return columnNames.length;
    }

    public final int getRowCount() {
        return propertyKeys.length;
    }

    public final String getColumnName(int column) {
        return columnNames[column];
    }

    public final Object getValueAt(int row, int column) {
        return data[row][column];
    }

    public final Class getColumnClass(int column) {
        // The class is taken from row 0, so the value column's class needs java.vendor to have a
        // value; a null there throws NullPointerException.
        return getValueAt(0, column).getClass();
    }

    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Writes are ignored, consistent with isCellEditable returning false.
     */
    public final void setValueAt(Object value, int row, int column) {
    }

    final int getColumnWidth(int column) {
        return columnWidths[column];
    }
}
