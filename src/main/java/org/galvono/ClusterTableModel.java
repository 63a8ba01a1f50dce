/*
 * Keeps a fixed-capacity grid of string cells for a Swing table of cluster entries, each row
 * holding host, address, port and password. The constructor allocates the grid and fills it from
 * conf/myclusters.dat. appendClusterFile adds rows read from conf/cluster.dat, and saveFile writes
 * the used rows back to conf/myclusters.dat as quoted, comma-separated lines. rowCount marks how
 * many leading rows of cells are in use. addRow, removeRow, setValueAt and appendClusterFile fire
 * the matching table-model events so an attached table refreshes.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class ClusterTableModel extends AbstractTableModel {

    static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res");

    static final String[] columnNames = {
            bundle.getString("Host"),
            bundle.getString("Address"),
            bundle.getString("Port"),
            bundle.getString("Password")};

    /**
     * Widths indexed by the column constants below; they are read only through columnWidth.
     */
    static int columnWidths[] = {45, 65, 20, 35};
    /**
     * Allocated once with the capacity passed to the constructor; rows at or beyond rowCount are
     * spare slots.
     */
    private Object[][] cells;
    private int rowCount;


    static final int HOST_COLUMN = 0;
    static final int ADDRESS_COLUMN = 1;
    static final int PORT_COLUMN = 2;
    static final int PASSWORD_COLUMN = 3;

    public ClusterTableModel(int rows) {
        int i, j;

        // loadFile does not check this capacity. If a file has more lines than free rows, the
        // write into cells[rowCount] raises an index exception. loadFile then shows its warning
        // and keeps the rows it had already read.
        cells = new String[rows][columnNames.length];

        for (i = 0; i < rows; i++)
            for (j = 0; j < columnNames.length; j++)
                cells[i][j] = new String("");

        rowCount = 0;

        loadFile("conf/myclusters.dat");
    }

    public final int getColumnCount() {
        return columnNames.length;
    }


    public final int getRowCount() {
        return rowCount;
    }

    public final String getColumnName(int column) {
        return columnNames[column];
    }

    public final Object getValueAt(int row, int column) {

        return cells[row][column];
    }

    /**
     * Every column reports the class of cell (0,0), which the constructor fills with a String, so
     * every column is treated as text; this needs at least one allocated row.
     */
    public final Class getColumnClass(int column) {
        return getValueAt(0, 0).getClass();
    }

    public final boolean isCellEditable(int row, int column) {
        return true;
    }

    public final void setValueAt(Object value, int row, int column) {
        cells[row][column] = value;
        fireTableCellUpdated(row, column);
    }

    private final int columnWidth(int column) {
        return columnWidths[column];
    }

    final int addRow() {

        // Callers get -1 once 199 rows are in use. Otherwise they get the index of the new row,
        // with every cell set to "".
        if (rowCount < 199) {
            for (int i = 0; i < columnNames.length; i++)
                cells[rowCount][i] = "";

            rowCount++;
            fireTableRowsInserted(rowCount - 1, rowCount - 1);// JTable is notified
            return rowCount - 1;
        }

        return -1;   // no more rows can be added
    }


    final void removeRow(int row) {
        int columnCount = columnNames.length;

        // Shifts later rows up by one. A negative row or an empty table is ignored.
        if (rowCount > 0 && row >= 0) {
            // Removing the last row shifts nothing. For example, with rowCount 3 and row 0, rows 1
            // and 2 move to slots 0 and 1 and rowCount drops to 2. Slot 2 keeps a stale copy until
            // it is overwritten.
            if (row < rowCount - 1) {
                for (int i = row; i < rowCount - 1; i++) {
                    for (int j = 0; j < columnCount; j++) {
                        cells[i][j] = cells[i + 1][j];
                    }
                }
            }
            rowCount--;
            fireTableRowsDeleted(row, row);       // JTable is notified.
        }
    }

    final int appendClusterFile() {
        // Remembers the first new slot so the insertion event covers exactly the rows loadFile
        // appended. The return value is how many rows were added, which is 0 when the file is
        // missing.
        int i_first = rowCount;

        loadFile("conf/cluster.dat");

        // JTable is notified.
        if (rowCount > i_first)
            fireTableRowsInserted(i_first, rowCount - 1);

        return rowCount - i_first;
    }

    /**
     * Drops the first and last character whenever the string starts with a quote, so "\"abc\""
     * becomes abc. The last character is dropped without checking that it is a quote.
     */
    static final String unquote(String s) {
        if (s.startsWith("\"")) {
            s = s.substring(1, s.length() - 1);
        }

        return s;
    }

    /**
     * Builds an app.ui.Tokenizer over each line with ',' and '\t' and stores the first four
     * tokens, unquoted, in the next free row. rowCount grows by one per line. A missing file is
     * silently ignored. Any other failure shows a warning dialog and prints the message, keeping
     * the rows read so far. No table events are fired here.
     */
    private final void loadFile(String filename) {
        String line = "";
        app.ui.Tokenizer delimitedTokenizer;
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream;
        DataInput dataInput;
        try {
            inputStream = new FileInputStream(filename);
            bufferedInputStream = new BufferedInputStream(inputStream, 1024);
            dataInput = new DataInputStream(bufferedInputStream);

            // DataInputStream.readLine treats each byte as one character, so the file is read as
            // single-byte text; it returns null at end of file, which ends the loop.
            line = dataInput.readLine();

            while (line != null) {
                delimitedTokenizer = new app.ui.Tokenizer(line, ',', '\t');

                cells[rowCount][HOST_COLUMN] = unquote(delimitedTokenizer.getNextToken());
                cells[rowCount][ADDRESS_COLUMN] = unquote(delimitedTokenizer.getNextToken());
                cells[rowCount][PORT_COLUMN] = unquote(delimitedTokenizer.getNextToken());
                // rowCount advances only with the fourth cell, so a row counts as used once all
                // its columns are written.
                cells[rowCount++][PASSWORD_COLUMN] = unquote(delimitedTokenizer.getNextToken());

                line = dataInput.readLine();
            }

            dataInput = null;
            bufferedInputStream.close();
            inputStream.close();


        } catch (FileNotFoundException fileNotFoundException) {
        } catch (Exception exception) {
            JOptionPane.showMessageDialog(null, "Reading DX Cluster table database failed",
                    "jLog_Warning", JOptionPane.WARNING_MESSAGE);
            System.out.println("Cluster: " + exception.getLocalizedMessage());
        } finally {
            // Runs on every path so the stream is released even after a failure; closing an
            // already closed FileInputStream has no effect.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception closeException) {
                }
            }
        }

    }

    /**
     * Overwrites conf/myclusters.dat with rows 0 to rowCount-1 in the quoted form that loadFile
     * and unquote read back. For example, a row with host A, address b.c, port 23 and an empty
     * password becomes "A","b.c","23","". writeBytes keeps only the low byte of each character.
     * Errors are only printed.
     */
    final void saveFile() {

        OutputStream outputStream;
        DataOutput dataOutput;
        String temp;
        try {
            outputStream = new FileOutputStream("conf/myclusters.dat");
            dataOutput = new DataOutputStream(outputStream);

            int columnCount = columnNames.length;

            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    temp = "\"" + cells[i][j] + "\"";
                    dataOutput.writeBytes(temp);
                    if (j < columnCount - 1) dataOutput.writeBytes(",");
                }
                dataOutput.writeBytes("\n");
            }

            dataOutput = null;
            outputStream.close();
        } catch (Exception exception) { exception.printStackTrace(); }
    }


}
