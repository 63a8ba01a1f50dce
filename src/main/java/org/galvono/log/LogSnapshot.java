/*
 * Captures the rows, the eight user-field names, the locale and the time zone as one unchangeable
 * value handed to writers such as CsvLogWriter.
 */
package org.galvono.log;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/** Immutable copy of the logbook rows together with user-field names, locale and time zone. */
public final class LogSnapshot {
    private final List<LogRow> rows;
    private final List<String> userFieldNames;
    private final Locale locale;
    private final TimeZone timeZone;

    public LogSnapshot(List<LogRow> rows, List<String> userFieldNames, Locale locale,
                       TimeZone timeZone) {
        // List.copyOf detaches the snapshot from later changes to the caller's lists and rejects
        // null elements.
        this.rows = List.copyOf(rows);
        this.userFieldNames = List.copyOf(userFieldNames);
        if (this.userFieldNames.size() != 8)
            throw new IllegalArgumentException("Eight user-field names required");
        this.locale = Objects.requireNonNull(locale, "locale");
        // TimeZone is mutable, so it is cloned on entry and again on every read.
        this.timeZone = (TimeZone) Objects.requireNonNull(timeZone, "timeZone").clone();
    }

    public List<LogRow> rows() { return rows; }
    public List<String> userFieldNames() { return userFieldNames; }
    public Locale locale() { return locale; }
    public TimeZone timeZone() { return (TimeZone) timeZone.clone(); }
}
