/*
 * Swing table model with three text columns and up to 1020 rows, filled once from conf/iota.1 at
 * construction. The first three tokens app.ui.Tokenizer yields for each line become number, prefix
 * and notes. The table methods, which may also edit and extend rows, and lookups that match the
 * start of the number column all share one fixed array. rowCount marks the rows in use and only
 * grows.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

// ---- IotaTable: IOTA designator database table ----

public class IotaTable extends AbstractTableModel {
    /**
     * Allocated as String[][], so any value stored through setValueAt must be a String at run time
     * or the store throws ArrayStoreException.
     */
    private Object[][] data;
    private int rowCount = 0;
    static final String IOTA_FILE = "conf/iota.1";

    public IotaTable() {
        rowCount = 0;
        // Created before loadData because loading writes straight into this array.
        data = new String[maxRows][tableColumns.length];
        loadData(IOTA_FILE);
    }

    static final String[] tableColumns = new String[] { "IOTA #", "Prefix", "Notes"};
    static int[] tableColumnWidths = new int[] { 40, 80, 200};
    private static int maxRows = 1020;

    public final int getColumnCount() {
        return tableColumns.length;
    }

    public final int getRowCount() {
        return rowCount;
    }

    public final String getColumnName(final int col) {
        return tableColumns[col];
    }

    public final Object getValueAt(final int row, final int col) {
        return data[row][col];
    }

    public final Class getColumnClass(final int col) {
        // Row 0 always exists in the fixed array, so with an empty table it reads null and the
        // column reports String.class.
        Object v = getValueAt(0, col);
        return v == null ? String.class : v.getClass();
    }

    public final boolean isCellEditable(final int row, final int col) {
        return true;
    }

    public final void setValueAt(final Object value, final int row, final int col) {
        data[row][col] = value;
        // Writing past the used rows extends the table: with rowCount 3, a write at row 5 makes
        // rowCount 6 and leaves rows 3 and 4 null; rows at or beyond 1020 throw.
        if (row >= rowCount) rowCount = row+1;
    }

    public final int getColumnWidth(final int col) {
        return tableColumnWidths[col];
    }

    public static final int ixNumber = 0;
    public static final int ixPrefix = 1;
    public static final int ixNotes = 2;

    private void loadData(final String dataFile) {
        String inLine = "";
        FileInputStream fis = null;
        BufferedInputStream bin = null;
        DataInput din = null;
        try {
            fis = new FileInputStream(dataFile);
            bin = new BufferedInputStream(fis, 2048);
            din = new DataInputStream(bin);
            inLine = din.readLine();
            while (inLine != null) {
                // Lines past the 1020th are dropped without any warning.
                if (rowCount >= maxRows) break;
                app.ui.Tokenizer st = new app.ui.Tokenizer(inLine, '=', ';');
                data[rowCount][ixNumber] = st.getNextToken();
                data[rowCount][ixPrefix] = st.getNextToken();
                // rowCount advances only after the third field, so each line fills exactly one
                // row.
                data[rowCount++][ixNotes] = st.getNextToken();
                inLine = din.readLine();
            }
        }
        catch (Exception e) {
            // Any failure, including a missing file, ends loading with this warning; rows read
            // before it stay in the table.
            JOptionPane.showMessageDialog(null, "Reading IOTA database failed", "jLog_Warning", JOptionPane.WARNING_MESSAGE);
        }
        finally {
            try { if (bin != null) bin.close(); } catch (Exception e) { }
            try { if (fis != null) fis.close(); } catch (Exception e) { }
        }
    }

    @SuppressWarnings("unused")
	private final void sortByColumn(int col, boolean ascending) {
        int value = rowCount;
        for (int i=0; i<rowCount; i++) {
            value--;
            for (int j=0; j<value; j++) {
                int ix = data[j][col].toString().compareTo(data[j+1][col].toString());
                if ((ascending && (ix > 0)) || (!ascending && (ix < 0))) {
                   for (int jx=0; jx<tableColumns.length; jx++) {
                       Object o = data[j][jx];
                       data[j][jx] = data[j+1][jx];
                       data[j+1][jx] = o;
                   }
                }
            }
        }
    }

    /**
     * The first pass counts matches so the result array is sized exactly, and the second fills it.
     * With bNumber true the prefix is ignored, and an empty number matches every row. A hit on
     * number EU-005 with notes X yields EU-005 (X).
     */
    final String[] findMatches(final String number, final String prefix, final boolean bNumber) {
        String[] rx;
        int values = 0;
        for (int i=0; i<rowCount; i++) {
            if (data[i][ixNumber].toString().startsWith(number)) {
                if (bNumber || (data[i][ixPrefix].toString().startsWith(prefix)))
                    values++;
            }
        }
        rx = new String[values];
        values = 0;
        for (int i=0; i<rowCount; i++) {
            if (data[i][ixNumber].toString().startsWith(number)) {
                if (bNumber || (data[i][ixPrefix].toString().startsWith(prefix)))
                    rx[values++] = new StringBuffer().append(data[i][ixNumber]).append(" (").append(data[i][ixNotes]).append(")").toString();
            }
        }
        return rx;
    }

    final String describeEntry(final String x) {
        // Returns the first row whose number starts with x, formatted as in findMatches, or x
        // itself when none does.
        for (int i=0; i<rowCount; i++) if (data[i][ixNumber].toString().startsWith(x)) return new StringBuffer().append(data[i][ixNumber]).append(" (").append(data[i][ixNotes]).append(")").toString();
        return x;
    }

    public final int indexOfPrefix(final String x) {
        // Index of the first row whose number starts with x, or -1 when none does.
        for (int i=0; i<rowCount; i++) if (data[i][ixNumber].toString().startsWith(x)) return i;
        return -1;
    }

    final int entryCount() {return rowCount;}
}
