/*
 * Runs Verification.analyze over small LogStores with stub references that accept any contest and
 * configuration and list fixed bands and modes. messages turns each finding into "call message",
 * so tests compare plain strings. A test can then change a row with store.set and run the analysis
 * again.
 */
package org.galvono.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/** Verification findings over a log store, and the hide flag that silences one. */
class VerificationTest {
    static LogRow qso(String call, String band, String mode) {
        // The country and prefix columns agree with the stub's country, so a well-formed row gives
        // no finding, as the DL1ABC row shows.
        return LogRow.empty().with(0, new Date(1700000000000L)).with(1, "12:00").with(2, call).with(3, band)
                .with(4, mode).with(7, "599").with(8, "579").with(13 + 2, "230").with(13 + 10, "DL");
    }

    static final VerificationReferences REFERENCES = new VerificationReferences() {
        public Integer countryCode(String call, String date) { return 230; }
        // Band "13" is missing from this list, which is what makes the second row wrong.
        public List<String> frequencies() { return List.of("1.8", "3.5", "7", "14", "21", "28"); }
        public List<String> modes() { return List.of("CW", "SSB"); }
        public boolean validContest(String id) { return true; }
        public boolean validConfiguration(String id) { return true; }
        public String stateName(String state) { return state; }
        public String[] counties(String state) { return new String[0]; }
        public String cqZone(int country) { return "14"; }
        public String ituZone(int country) { return "28"; }
    };

    static List<String> messages(LogStore store) {
        VerificationResult result = Verification.analyze(store.records(), new VerificationOptions(true, false, false,
                false, Locale.ROOT, TimeZone.getTimeZone("UTC"), "yyyy-MM-dd"), REFERENCES);
        return result.findings().stream().map(f -> f.source().row().fixed(2) + " " + f.message()).toList();
    }

    @Test
    void wrongBandIsReportedUntilHidden() {
        LogStore store = new LogStore(10);
        store.append(qso("DL1ABC", "14", "CW"));
        store.append(qso("DL2XYZ", "13", "CW"));
        List<String> found = messages(store);
        assertTrue(found.contains("DL2XYZ ERR: FREQUENCY"), found.toString());
        assertTrue(found.stream().noneMatch(m -> m.startsWith("DL1ABC")), found.toString());

        // Writing ixV_Frequency into that row's column 13 + 95 hides its frequency finding, and
        // the store then reports nothing.
        store.set(1, store.get(1).with(13 + 95, String.valueOf(VerificationFlags.ixV_Frequency)));
        assertEquals(List.of(), messages(store));
    }

    @Test
    void timeWithOneWrongSeparatorIsReported() {
        LogStore store = new LogStore(10);
        // "12:34.56" has a dot as its second separator and is reported, while "12:34:56" passes.
        store.append(qso("DL1ABC", "14", "CW").with(1, "12:34.56"));
        store.append(qso("DL2XYZ", "14", "CW").with(1, "12:34:56"));
        assertEquals(List.of("DL1ABC ERR: TIME (Ill. value)"), messages(store));
    }
}
