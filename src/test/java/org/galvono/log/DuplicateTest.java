/*
 * Builds small LogStores of rows from qso and runs DuplicateAnalysis over their records with
 * options that choose which fields must match. The analysis returns the matches found and the
 * changes to make. The store changes only when those changes are applied.
 */
package org.galvono.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** DuplicateAnalysis on a log store: the matching fields decide, and removal drops the copy. */
class DuplicateTest {
    static LogRow qso(String call, String time, String band) {
        // Every row shares one fixed date, mode CW and reports, so only call, time and band vary.
        return LogRow.empty().with(0, new Date(1700000000000L)).with(1, time).with(2, call).with(3, band)
                .with(4, "CW").with(7, "599").with(8, "579");
    }

    static DuplicateOptions options(boolean time) {
        // The boolean array selects the compared fields. Its second entry is the time, switched by
        // the argument.
        return new DuplicateOptions(true, false, new boolean[] {true, time, true, true, true, false, false, false},
                Locale.ROOT, TimeZone.getTimeZone("UTC"));
    }

    @Test
    void identicalQsosAreFoundAndOneIsRemoved() {
        LogStore store = new LogStore(10);
        store.append(qso("DL1ABC", "12:00", "14"));
        store.append(qso("K1XYZ", "12:05", "14"));
        // This row repeats the first exactly, while the next one differs only in time, so with
        // time compared there is one match.
        store.append(qso("DL1ABC", "12:00", "14"));
        store.append(qso("DL1ABC", "12:30", "14"));

        DuplicateResult result = DuplicateAnalysis.analyze(store.records(), options(true));
        assertEquals(1, result.matches().size());
        assertEquals("DL1ABC", result.matches().get(0).source().row().fixed(2));
        assertTrue(store.apply(result.changes()));
        // Four rows minus the removed copy leave three.
        assertEquals(3, store.size());

        // Without the time, the 12:30 QSO on the same day and band is a duplicate as well.
        assertEquals(1, DuplicateAnalysis.analyze(store.records(), options(false)).matches().size());
    }

    @Test
    void mergeGoesOnWithoutCountryNumbers() {
        LogStore store = new LogStore(10);
        store.append(qso("DL1ABC", "12:00", "14"));
        // The second copy carries a name in column 10. With the second option set, applying the
        // changes leaves one row that keeps that name.
        store.append(qso("DL1ABC", "12:00", "14").with(10, "Hans"));
        DuplicateResult result = DuplicateAnalysis.analyze(store.records(), new DuplicateOptions(true, true,
                new boolean[] {true, true, true, true, true, false, false, false}, Locale.ROOT, TimeZone.getTimeZone("UTC")));
        assertTrue(store.apply(result.changes()));
        assertEquals(1, store.size());
        assertEquals("Hans", store.get(0).fixed(10));
    }
}
