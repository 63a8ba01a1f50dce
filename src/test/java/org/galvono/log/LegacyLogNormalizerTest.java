/*
 * Builds one legacy export line with its fixed leading columns and an empty cell for each
 * additional field, except the field whose legacy index is 84. It normalizes the line with stub
 * reference data and checks how that field's text comes out.
 */
package org.galvono.log;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** One line of an older log export turned into a row. */
class LegacyLogNormalizerTest {
    /**
     * Every lookup returns one fixed value whatever the call, so the result depends only on the
     * line's own text.
     */
    static final LegacyLogNormalizer.ReferenceData REFERENCES = new LegacyLogNormalizer.ReferenceData() {
        public int resolveCountry(String call, String kontinent) { return 230; }
        public String shortState(String state) { return state; }
        public String ituZone(int country) { return "28"; }
        public String cqZone(int country) { return "14"; }
        public String continent(int country) { return "EU"; }
        public String countryLabel(int country) { return "Germany"; }
    };

    static LogRow normalize(String distance) {
        StringBuilder line = new StringBuilder("2024-03-01;12:00:00;DL1ABC;14;CW;100;;599;599;12:05:00;;;;");
        for (LogField field : LogSchema.csvAdditionalFields())
            line.append(field.legacyIndex() == 84 ? distance : "").append(';');
        return new LegacyLogNormalizer(REFERENCES, Locale.ROOT, TimeZone.getTimeZone("UTC"), false, false)
                .normalize(line.toString(), 7.0, 1, "", new ArrayList<>());
    }

    @Test
    void badDistanceIsClearedAndTheLineKept() {
        // "12.6" is rounded to 13 and padded to five digits. A comma decimal or a word gives
        // "00000", and the row is still built with its call.
        assertEquals("00013", normalize("12.6").additional(84));
        assertEquals("00000", normalize("12,6").additional(84));
        assertEquals("DL1ABC", normalize("far").fixed(2));
    }
}
