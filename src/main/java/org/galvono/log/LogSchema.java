/*
 * Builds, once at class load, the field lists for the fixed, additional and reserved areas, each
 * ordered by legacy index, plus lookups by key and by legacy name. The static block rejects
 * duplicate keys, duplicate aliases across all fields, or an area whose offsets do not run exactly
 * from 0 to its size minus one. Such a failure throws during class initialisation, so every later
 * use of LogSchema fails as well.
 */
package org.galvono.log;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Ordered field definitions backing the fixed and additional log areas. */
public final class LogSchema {
    private LogSchema() {}

    /**
     * These lists are initialised in textual order before the static block, which reads FIXED and
     * ADDITIONAL.
     */
    private static final List<LogField> FIXED = area(LogField.Area.FIXED);
    private static final List<LogField> ADDITIONAL = area(LogField.Area.ADDITIONAL);
    /**
     * Reserved fields get no offset check.
     */
    private static final List<LogField> RESERVED = area(LogField.Area.RESERVED);
    private static final List<LogField> CSV_ADDITIONAL = ADDITIONAL.stream()
            .filter(field -> field.persistence() == LogField.Persistence.COLUMN)
            .collect(Collectors.toUnmodifiableList());
    private static final Map<String, LogField> BY_KEY;
    private static final Map<String, LogField> BY_LEGACY_NAME;

    static {
        Map<String, LogField> keys = new HashMap<>();
        Map<String, LogField> aliases = new HashMap<>();
        for (LogField field : LogField.values()) {
            if (keys.put(field.key(), field) != null)
                throw new IllegalStateException("Duplicate field key: " + field.key());
            for (String alias : field.legacyNames())
                if (aliases.put(alias, field) != null)
                    throw new IllegalStateException("Duplicate field alias: " + alias);
        }
        validateOffsets(FIXED, LogFields.numFixed);
        validateOffsets(ADDITIONAL, LogFields.numAdditional);
        BY_KEY = Collections.unmodifiableMap(keys);
        BY_LEGACY_NAME = Collections.unmodifiableMap(aliases);
    }

    private static List<LogField> area(LogField.Area area) {
        return Arrays.stream(LogField.values()).filter(field -> field.area() == area)
                .sorted(Comparator.comparingInt(LogField::legacyIndex))
                .collect(Collectors.toUnmodifiableList());
    }

    private static void validateOffsets(List<LogField> fields, int size) {
        if (fields.size() != size) throw new IllegalStateException("Incomplete field catalog");
        // Because the list is sorted, a duplicate or a gap shows up as a mismatch: indexes 0, 1,
        // 1, 3 fail at position 2.
        for (int index = 0; index < size; index++)
            if (fields.get(index).legacyIndex() != index)
                throw new IllegalStateException("Missing/duplicate storage offset: " + index);
    }

    public static List<LogField> fixedFields() { return FIXED; }
    public static List<LogField> additionalFields() { return ADDITIONAL; }
    public static List<LogField> reservedFields() { return RESERVED; }
    /** Additional fields with column persistence. */
    public static List<LogField> csvAdditionalFields() { return CSV_ADDITIONAL; }
    /**
     * Both index lookups throw IndexOutOfBoundsException outside 0 to 12 and 0 to 150
     * respectively.
     */
    public static LogField fixed(int index) { return FIXED.get(index); }
    public static LogField additional(int index) { return ADDITIONAL.get(index); }
    /**
     * Unknown keys or names yield null.
     */
    public static LogField forKey(String key) { return BY_KEY.get(key); }
    public static LogField forLegacyName(String name) { return BY_LEGACY_NAME.get(name); }
}
