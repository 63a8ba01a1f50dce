/*
 * Holds up to QslDatabase.MAX_RESULTS rows of one read-only column; callers store values, move
 * rowCount with incrementRowCount or resetRowCount, then call notifyChanged so the view rereads.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

public class QslInfoTableModel extends AbstractTableModel
{

    static final String columnNames[] = { "QSL Manager information" };
    static int columnWidths[] = {450};
    private Object cells[][];
    int rowCount = 0;

    public QslInfoTableModel()
    {
        super();
        cells = new String[QslDatabase.MAX_RESULTS][columnNames.length];
        // The loop runs once per column, so only row 0 is set to an empty string and the other
        // cells start null.
        for (int j = 0; j < columnNames.length; j++)
        cells[j][0] = "";
        fireTableDataChanged();
    }

    public final int getColumnCount() { return columnNames.length; }
    public final int getRowCount() { return rowCount; }
    public final String getColumnName(int i) { return columnNames[i]; }
    public final Object getValueAt(int i, int j) { return cells[i][j]; }
    /**
     * Reads row 0, so it depends on that cell not being null; the constructor fills it with a
     * string.
     */
    public final Class getColumnClass(int i) { return getValueAt(0, i).getClass(); }
    public final boolean isCellEditable(int i, int j) { return false; }

    public final void setValueAt(Object obj, int i, int j)
    {
        cells[i][j] = obj;
        fireTableCellUpdated(i, j);
    }

     private final int columnWidth(int i) { return columnWidths[i]; }
     final void incrementRowCount() { rowCount++; }
     /**
      * Only hides rows: the stored cells keep their values until they are written again.
      */
     final void resetRowCount() { rowCount = 0; }
     final void notifyChanged() { fireTableDataChanged(); }
}
