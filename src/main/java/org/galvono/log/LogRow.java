/*
 * Keeps 164 columns (13 fixed plus 151 additional) in three 64-bit presence bitmaps and a dense
 * array of the present string values in column order. The date is kept apart as milliseconds,
 * marked by bit 0 of low.
 */
package org.galvono.log;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Immutable contact row; mutation returns a new value.  Column 0 holds the
 * date, the other columns are stored sparsely as strings, with three bitmaps
 * marking which columns are present.
 */
public final class LogRow implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final int COLUMN_COUNT = 13 + 151;
    /**
     * Shared starting row with no bits set, so every get on it returns "", the date included.
     */
    private static final LogRow EMPTY = new LogRow(0, 0, 0, 0, new String[0]);

    private final long low;
    private final long high;
    private final long upper;
    private final long dateMillis;
    private final String[] values;

    private LogRow(long low, long high, long upper, long dateMillis, String[] values) {
        this.low = low;
        this.high = high;
        this.upper = upper;
        this.dateMillis = dateMillis;
        this.values = values;
    }

    public static LogRow empty() { return EMPTY; }

    public Object get(LogField field) {
        return get(Objects.requireNonNull(field, "field").rowIndex());
    }

    public LogRow with(LogField field, Object value) {
        return with(Objects.requireNonNull(field, "field").rowIndex(), value);
    }

    public Object get(int column) {
        Objects.checkIndex(column, COLUMN_COUNT);
        // An absent column, the date included, reads as "" rather than null, and the date comes
        // back as a fresh Date on each call.
        if (!contains(column)) return "";
        return column == LogFields.ixDate ? new Date(dateMillis) : values[offset(column)];
    }

    public LogRow with(int column, Object value) {
        Objects.checkIndex(column, COLUMN_COUNT);
        if (column == LogFields.ixDate) {
            // The date must be a non-null Date and can be replaced but never cleared; its bit is
            // set and the string array is shared unchanged.
            long millis = ((Date) Objects.requireNonNull(value, "date")).getTime();
            return contains(column) && millis == dateMillis ? this
                    : new LogRow(low | 1, high, upper, millis, values);
        }
        // Other objects are stored through toString and null becomes "". An empty result removes
        // the column; for an absent column the offset below is the insertion point.
        String text = Objects.toString(value, "");
        boolean present = contains(column);
        int offset = offset(column);
        // Returns this when nothing would change, so an unchanged value allocates nothing.
        if (present ? values[offset].equals(text) : text.isEmpty()) return this;

        long bit = 1L << (column & 63);
        long bits = bitmap(column);
        long updated = text.isEmpty() ? bits & ~bit : bits | bit;
        String[] next;
        if (text.isEmpty()) {
            next = new String[values.length - 1];
            System.arraycopy(values, 0, next, 0, offset);
            System.arraycopy(values, offset + 1, next, offset,
                    values.length - offset - 1);
        } else if (present) {
            next = values.clone();
            next[offset] = text;
        } else {
            next = new String[values.length + 1];
            System.arraycopy(values, 0, next, 0, offset);
            System.arraycopy(values, offset, next, offset + 1, values.length - offset);
            next[offset] = text;
        }
        // Only the bitmap covering the column's range is replaced; the other two bitmaps and the
        // date carry over.
        return new LogRow(column < 64 ? updated : low,
                column >= 64 && column < 128 ? updated : high,
                column >= 128 ? updated : upper,
                dateMillis, next);
    }

    public Object fixed(int column) {
        Objects.checkIndex(column, LogFields.numFixed);
        return get(column);
    }

    public String additional(int column) {
        Objects.checkIndex(column, LogFields.numAdditional);
        // Additional offset 0 is row column 13. The cast holds because only column 0 ever yields a
        // Date.
        return (String) get(LogFields.numFixed + column);
    }

    private boolean contains(int column) {
        return (bitmap(column) & (1L << (column & 63))) != 0;
    }

    private long bitmap(int column) {
        return column < 64 ? low : column < 128 ? high : upper;
    }

    /** Position in values: number of present string columns before this one (the date bit is skipped). */
    private int offset(int column) {
        // Example: with bits 0, 2 and 5 set in low, offset(5) keeps bit 2 only and returns 1, the
        // second array slot. offset(70) adds bitCount(low without bit 0) = 2 to the count of high
        // bits below bit 6.
        long lowerBits = (1L << (column & 63)) - 1;
        int earlier = Long.bitCount(low & ~1L);
        if (column < 64) return Long.bitCount(low & ~1L & lowerBits);
        if (column < 128) return earlier + Long.bitCount(high & lowerBits);
        return earlier + Long.bitCount(high)
                + Long.bitCount(upper & lowerBits);
    }
}
