/*
 * One row of the activity log, held as a 128-bit presence mask plus a packed array of only the
 * non-empty string cells, with column 0's date kept as a long. get finds a cell through contains
 * and offset; with returns a new row, or the same instance when nothing changes, so rows can be
 * shared freely. offset ranks a column among the set bits below it, which keeps values sorted by
 * column index.
 */
package org.galvono.jlog;

import java.io.Serial;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Immutable sparse row for the 128-column activity log.
 *
 * <p>The instance stores only non-empty cells in the table-model column order.
 * A set bit in the 128-bit mask at column index {@code i} means: "column
 * {@code i} has a value". Column 0 is the Date; its bit marks a stored date,
 * which is kept in {@code dateMillis} rather than in the values array.
 */
final class LogRow implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;
    private static final int COLUMN_COUNT = 128;
    /**
     * Shared by every empty row; with never alters it.
     */
    private static final LogRow EMPTY = new LogRow(0L, 0L, 0L, new String[0]);

    /**
     * Bits for columns 0–63; bit 0 flags a stored date.
     */
    private final long low;
    /**
     * Bits for columns 64–127.
     */
    private final long high;
    private final long dateMillis;
    private final String[] values;

    private LogRow(
            final long low,
            final long high,
            final long dateMillis,
            final String[] values) {
        this.low = low;
        this.high = high;
        this.dateMillis = dateMillis;
        this.values = values;
    }

    static LogRow empty() { return EMPTY; }

    /**
     * An absent cell reads as an empty string, not null, so column 0 yields either a Date or a
     * string.
     */
    Object get(final int column) {
        Objects.checkIndex(column, COLUMN_COUNT);
        if (!contains(column)) {
            return "";
        }
        if (column == 0) {
            return new Date(dateMillis);
        }
        return values[offset(column)];
    }

    LogRow with(final int column, final Object value) {
        Objects.checkIndex(column, COLUMN_COUNT);
        // Column 0 needs a Date: null throws NullPointerException and another type throws
        // ClassCastException. The same time returns this; otherwise the new row shares the
        // unchanged values array.
        if (column == 0) {
            final long newDateMillis = ((Date) Objects.requireNonNull(value, "date")).getTime();
            return contains(column) && newDateMillis == dateMillis
                    ? this
                        : new LogRow(low | 1L, high, newDateMillis, values);
        }
        final String newValue = Objects.toString(value, "");
        final boolean present = contains(column);
        final int offset = offset(column);
        // No change when a present cell gets the same text or an absent cell gets empty; otherwise
        // the value is removed, replaced or inserted below.
        if (present ? values[offset].equals(newValue) : newValue.isEmpty()) {
            return this;
        }

        // column & 63 picks the bit within the half that holds the column, so column 70 uses bit 6
        // of high.
        final long bit = 1L << (column & 63);
        long newLow = low;
        long newHigh = high;
        if (column < 64) {
            newLow = newValue.isEmpty() ? low & ~bit : low | bit;
        } else {
            newHigh = newValue.isEmpty() ? high & ~bit : high | bit;
        }

        final String[] newValues;
        // Removal shrinks the array by one and closes the gap; offset was computed while the bit
        // was still set, so it points at the old slot.
        if (newValue.isEmpty()) {
            newValues = new String[values.length - 1];
            System.arraycopy(values, 0, newValues, 0, offset);
            System.arraycopy(values, offset + 1, newValues, offset,
                    values.length - offset - 1);
        } else if (present) {
            newValues = values.clone();
            newValues[offset] = newValue;
        } else {
            // Insertion opens a slot at offset, which counts the set columns below this one and so
            // keeps the array in column order.
            newValues = new String[values.length + 1];
            System.arraycopy(values, 0, newValues, 0, offset);
            System.arraycopy(values, offset, newValues, offset + 1,
                    values.length - offset);
            newValues[offset] = newValue;
        }
        return new LogRow(newLow, newHigh, dateMillis, newValues);
    }

    private boolean contains(final int column) {
        final long mask = column < 64 ? low : high;
        return (mask & (1L << (column & 63))) != 0L;
    }

    /**
     * Counts the set bits below the column, leaving out bit 0 because the date is not in values.
     * Example: with bits 0, 3 and 9 set in low, offset(9) is 1 and offset(3) is 0; for column 70
     * it is every bit of low except bit 0 plus bits 0–5 of high.
     */
    private int offset(final int column) {
        final long columnMask = (1L << (column & 63)) - 1L;
        if (column < 64) {
            return Long.bitCount(low & ~1L & columnMask);
        }
        return Long.bitCount(low & ~1L)
                + Long.bitCount(high & columnMask);
    }
}
