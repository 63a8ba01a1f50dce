/*
 * Holds up to 100 band rows of four cells: a lower bound, an upper bound, a third number and a
 * label. It loads them from a saved file, or from a defaults file, and writes them back as
 * semicolon-separated lines. index finds the row that contains a frequency, newIndex finds the gap
 * after a row, and verify checks that the rows are in order. Bounds are parsed through toString on
 * every lookup, because cells may be Strings or Doubles.
 */
package org.galvono.reference;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;

public final class BandCatalog {
    public static final int CAPACITY = 100;

    private final Object[][] rows;
    private final int size;

    public BandCatalog(Object[][] rows, int size) {
        // A size outside 0..100 is rejected before anything is copied. The passed array needs only
        // size rows of four entries, since later rows are never read.
        if (size < 0 || size > CAPACITY) throw new IllegalArgumentException("Invalid band count");

        this.rows = new Object[CAPACITY][4];
        this.size = size;

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < 4; j++) {
                Object value = rows[i][j];
                // After this step every stored cell is null, a String or a Double.
                this.rows[i][j] = value == null || value instanceof String || value instanceof Double ? value : value.toString();
            }
        }
    }

    public static BandCatalog empty() {
        return new BandCatalog(new Object[0][4], 0);
    }

    public Object[][] rows() {
        // Returns a full 100-row copy in which rows past size are empty four-element arrays;
        // changing the copy leaves this catalog unchanged.
        Object[][] copy = new Object[CAPACITY][4];
        for (int i = 0; i < size; i++) {
            System.arraycopy(rows[i], 0, copy[i], 0, 4);
        }
        return copy;
    }

    public void write(OutputStream output) throws IOException {
        DataOutputStream writer = new DataOutputStream(output);
        for (int i = 0; i < size; i++) {
            // Each row becomes one CRLF-terminated line; for example, Doubles 7.0 and 7.3 print as
            // "7.0;7.3;…". A null cell prints as "null", and writeBytes keeps only the low byte of
            // each char.
            writer.writeBytes(rows[i][0] + ";" + rows[i][1] + ";" + rows[i][2] + ";" + rows[i][3] + "\r\n");
        }
        writer.flush();
    }

    public int size() {
        return size;
    }

    /**
     * Falls back to the defaults file only when the saved file cannot be opened, and to an empty
     * catalog when neither can be opened.
     */
    public static BandCatalog load(Path saved, Path defaults) {
        InputStream input;
        try {
            input = new FileInputStream(saved.toFile());
        } catch (FileNotFoundException missing) {
            try {
                input = new FileInputStream(defaults.toFile());
            } catch (FileNotFoundException absent) {
                return empty();
            }
        }
        Object[][] rows = new Object[CAPACITY][4];
        int count = 0;

        try (DataInputStream reader = new DataInputStream(new BufferedInputStream(input))) {
            String line;
            // Reading stops after 100 rows. A malformed line ends reading at that point, and the
            // rows already parsed are kept.
            while (count < CAPACITY && (line = reader.readLine()) != null) {
                // Fields are separated by "=" or ";", and the -1 limit keeps trailing empty
                // fields. For example, "7.0=7.3;1.0;40m" gives 7.0, 7.3, 1.0 and "40m"; without a
                // fourth field the label is "".
                String[] values = line.split("[=;]", -1);
                Object[] row = {Double.valueOf(values[0].trim()), Double.valueOf(values[1].trim()), Double.valueOf(values[2].trim()), values.length > 3 ? values[3] : ""};
                rows[count++] = row;
            }
        } catch (Exception ignored) {
        }

        return new BandCatalog(rows, count);
    }

    public int index(String frequency) {
        return index(rows, size, frequency, false);
    }

    public int newIndex(String frequency) {
        return index(rows, size, frequency, true);
    }

    public static int index(Object[][] rows, int size, String frequency, boolean insertion) {
        for (int i = 0; i < size; i++) {
            try {
                double value = Double.valueOf(frequency);
                // A match needs lower <= f < upper, so for a row 7.0–7.3 the value "7.3" does not
                // match.
                if (!insertion && Double.compare(value, Double.valueOf(rows[i][0].toString())) >= 0 && Double.compare(value, Double.valueOf(rows[i][1].toString())) < 0) return i;
                // Row i matches when f lies between its upper bound and the next row's lower
                // bound, both inclusive; for example, rows 7.0–7.3 and 10.1–10.15 give 0 for
                // "8.0". The last row never matches, and a frequency that cannot be parsed gives
                // -1.
                if (insertion && i + 1 < size && Double.compare(value, Double.valueOf(rows[i][1].toString())) >= 0 && Double.compare(value, Double.valueOf(rows[i + 1][0].toString())) <= 0) return i;
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    public static int verify(Object[][] rows, int size) {
        for (int i = 0; i + 1 < size; i++) {
            // Returns the first row i whose lower bound is not below its upper bound, whose upper
            // bound is above the next row's lower bound, or whose lower bound is not below the
            // next row's lower bound. -1 means every adjacent pair passed. Cells that are not
            // numeric throw NumberFormatException.
            if (Double.valueOf(rows[i][0].toString()).compareTo(Double.valueOf(rows[i][1].toString())) >= 0 || Double.valueOf(rows[i][1].toString()).compareTo(Double.valueOf(rows[i + 1][0].toString())) > 0 || Double.valueOf(rows[i][0].toString()).compareTo(Double.valueOf(rows[i + 1][0].toString())) >= 0) return i;
        }
        return -1;
    }
}
