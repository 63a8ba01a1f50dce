/*
 * Holds the band table as a two-dimensional array of rows with columns Low, High, Freq Band and
 * Mode, plus a count of used rows, and serves it to a JTable. Whole contents arrive from a
 * BandCatalog through replaceCatalog, and snapshot hands the current rows back as a catalog. Every
 * change bumps revision and fires a table event; readFile uses revision to refuse a loaded catalog
 * if the table was edited while loading ran. Lookups by frequency and validation are delegated to
 * BandCatalog.
 */
package org.galvono.bands;

import java.nio.file.Path;

import javax.swing.table.AbstractTableModel;

import org.galvono.jlog.SwingFileTask;
import org.galvono.reference.BandCatalog;

public class BandTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    public static final int maxBands = 100;
    String bandsFile = "";
    String bandsFileInitial = "";
    final static String[] columnNames = { "Low", "High", "Freq Band", "Mode" };
    int[] columnWidth = { 70, 70, 65, 50 };
    /**
     * Starts with room for maxBands rows, but replaceCatalog swaps in the catalog's own array, so
     * capacity afterwards depends on the catalog.
     */
    private Object data[][] = new Object[maxBands][columnNames.length];
    private int entries = 0;
    private long revision;
    public static final int ixLow = 0;
    public static final int ixHigh = 1;
    public static final int ixFrequencyBand = 2;
    public static final int ixMode = 3;

    public BandTableModel() {
    }

    public BandTableModel(BandCatalog catalog, Path savedFile, Path initialFile) {
        bandsFile = savedFile.toString();
        bandsFileInitial = initialFile.toString();
        replaceCatalog(catalog);
    }

    public BandCatalog snapshot() {
        return new BandCatalog(data, entries);
    }

    public void replaceCatalog(BandCatalog catalog) {
        data = catalog.rows();
        entries = catalog.size();
        revision++;
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return entries;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /**
     * Mode is text; the other three columns are reported as Double, and rows added by insertRow
     * hold null there until edited.
     */
    public Class getColumnClass(int col) {
        if (col >= 0 && col < columnNames.length)
            if (col == 3)
                return String.class;
            else
                return Double.class;
        else
            throw new ArrayIndexOutOfBoundsException(col);
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    /**
     * Text that does not parse as a number is dropped by the empty catch: the cell keeps its old
     * value and no event fires. Typing 14.0 stores Double 14.0, typing abc changes nothing.
     */
    public void setValueAt(Object value, int row, int col) {
        try {
            if (col == 0)
                data[row][0] = Double.valueOf(value.toString());
            else if (col == 1)
                data[row][1] = Double.valueOf(value.toString());
            else if (col == 2)
                data[row][2] = Double.valueOf(value.toString());
            else if (col == 3)
                data[row][3] = value.toString();
            revision++;
            fireTableCellUpdated(row, col);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Shifts each row after index up by one and lowers the count; deleting the last used row
     * (index entries-1) needs no shifting and only drops the count.
     */
    void deleteRow(int index) {
        if (entries > 0 && index >= 0) {
            if (index < entries - 1)
                for (int i = index; i < entries - 1; i++)
                    for (int j = 0; j < columnNames.length; j++)
                        data[i][j] = data[i + 1][j];
            entries--;
            revision++;
            fireTableRowsDeleted(index, index);
        }
    }

    /**
     * A non-negative index inserts a blank row there: with three rows, insertRow(1) copies row 2
     * to 3 and row 1 to 2, blanks row 1 and sets the count to 4. A negative index appends the
     * blank row at the end instead.
     */
    void insertRow(int index) {
        if (index >= 0) {
            for (int i = entries; i > index; i--)
                for (int j = 0; j < columnNames.length; j++)
                    data[i][j] = data[i - 1][j];
            for (int j = 0; j < columnNames.length; j++)
                data[index][j] = j == ixMode ? "" : null;
            entries++;
            revision++;
            fireTableRowsInserted(index, index);
        } else {
            entries++;
            for (int j = 0; j < columnNames.length; j++)
                data[entries - 1][j] = j == ixMode ? "" : null;
            revision++;
            fireTableRowsInserted(entries - 1, entries - 1);
        }

    }

    public int getColumnWidth(int col) {
        return columnWidth[col];
    }

    /**
     * Loads through SwingFileTask, passing the bandsFileInitial path as fallback alongside the
     * requested file; any load failure is rethrown as IllegalStateException.
     */
    private void readFile(String file) {
        long expectedRevision = revision;
        Path primary = Path.of(file);
        Path fallback = Path.of(bandsFileInitial);
        BandCatalog loaded;
        try {
            loaded = SwingFileTask.run(null, "Loading band catalog", () -> BandCatalog.load(primary, fallback));
        } catch (Exception e) {
            throw new IllegalStateException("Unable to load bands", e);
        }
        // revision changes only through this model's mutators, so a difference means the table was
        // edited during the load, and the loaded catalog is discarded rather than overwriting
        // those edits.
        if (revision != expectedRevision) {
            throw new IllegalStateException("Band settings changed during loading. Retry the operation.");
        }
        replaceCatalog(loaded);
    }

    /**
     * Both lookups pass only the used rows to BandCatalog.index and differ only in its last flag.
     */
    public int getIndex(String freq) {
        return BandCatalog.index(data, entries, freq, false);
    }

    public int getNewIndex(String freq) {
        return BandCatalog.index(data, entries, freq, true);
    }

    /**
     * Out-of-range row numbers give an empty string instead of an exception.
     */
    public String getFrequencyBand(int recno) {
        if (recno >= 0 && recno < entries) {
            return data[recno][ixFrequencyBand].toString();
        } else
            return "";
    }

    public String getMode(int recno) {
        if (recno >= 0 && recno < entries) {
            return data[recno][ixMode].toString();
        } else
            return "";
    }

    /**
     * clear reloads the saved file and initialize reloads the initial file; both replace every
     * row.
     */
    void clear() {
        readFile(bandsFile);
    }

    int verify() {
        return BandCatalog.verify(data, entries);
    }

    void initialize() {
        readFile(bandsFileInitial);
    }
} // class BandTableModel
