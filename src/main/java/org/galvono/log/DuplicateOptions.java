/*
 * Immutable settings for duplicate analysis: whether sources are removed, whether they are merged
 * into targets, which fixed fields form the match key, and the locale and zone used to format
 * dates for matching.
 */
package org.galvono.log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/** Duplicate handling modes and the fixed fields used to match contacts. */
public final class DuplicateOptions {
    /**
     * Position i of the constructor's flag array selects KEYS[i]; flags true, false, true and then
     * all false select fields 0 and 3.
     */
    private static final int[] KEYS = {
            0, 1, 2, 3, 4, 7, 8, 9
    };

    private final boolean remove;
    private final boolean merge;
    private final List<Integer> fields;
    private final Locale locale;
    private final TimeZone timeZone;

    public DuplicateOptions(boolean remove, boolean merge, boolean[] fixedFields, Locale locale, TimeZone timeZone) {
        if (fixedFields.length != KEYS.length) {
            throw new IllegalArgumentException("Eight matching options required");
        }
        this.remove = remove;
        this.merge = merge;
        List<Integer> fields = new ArrayList<>();
        for (int i = 0; i < fixedFields.length; i++) {
            if (fixedFields[i]) {
                fields.add(KEYS[i]);
            }
        }
        this.fields = List.copyOf(fields);
        this.locale = Objects.requireNonNull(locale);
        // TimeZone is mutable, so it is cloned on the way in and again in timeZone(), which keeps
        // later changes by a caller from reaching these options. A null zone throws
        // NullPointerException.
        this.timeZone = (TimeZone) timeZone.clone();
    }

    public boolean remove() {
        return remove;
    }

    public boolean merge() {
        return merge;
    }

    public List<Integer> fields() {
        return fields;
    }

    public Locale locale() {
        return locale;
    }

    public TimeZone timeZone() {
        return (TimeZone) timeZone.clone();
    }
}
