/*
 * Writes log rows as ADIF text with AdifLogWriter and reads that text back with AdifReader. The
 * reader gets a line supplier over the CRLF-split text and a stub References that accepts every
 * mode and returns fixed answers. Because of that stub, the result depends only on the record
 * text. Other tests feed the reader hand-written ADIF with a broken date, a DXCC that is not a
 * number, or station fields, and check its rows, diagnostics and station configurations.
 */
package org.galvono.adif;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.galvono.log.AdifExport;
import org.galvono.log.AdifLogWriter;
import org.galvono.log.LogRow;
import org.galvono.log.LogSnapshot;
import org.galvono.settings.StationConfiguration;
import org.junit.jupiter.api.Test;

/** ADIF export (AdifLogWriter) read back by the importer's reader (AdifReader). */
class AdifRoundTripTest {
    /**
     * Both the export snapshot and the reader options use UTC, so the date and time written are
     * the ones read back.
     */
    static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    /**
     * Eight empty user column names, shared by the export snapshot and the import options.
     */
    static final List<String> NAMES = Collections.nCopies(8, "");

    /**
     * Fixed columns, as these tests use them: 0 date, 1 time, 2 call, 3 band, 4 mode, 7 and 8 the
     * two reports, 10 name. Every row gets the reports "599" and "579".
     */
    static LogRow qso(long millis, String time, String call, String band, String mode, String name) {
        return LogRow.empty().with(0, new Date(millis)).with(1, time).with(2, call).with(3, band)
                .with(4, mode).with(7, "599").with(8, "579").with(10, name);
    }

    static AdifReader.References references() {
        // Stub: every mode is valid, every call resolves to DXCC 0, there is no country prefix, a
        // state is returned unchanged and every county is empty.
        return new AdifReader.References() {
            public boolean validMode(String mode) { return true; }
            public int maxDxcc() { return 600; }
            public String countryPrefix(int dxcc) { return ""; }
            public int resolveCountry(String call, String date) { return 0; }
            public String longState(String state) { return state; }
            public String county(String county) { return ""; }
        };
    }

    /**
     * Splits on CRLF, which is how the writer ends its lines. The supplier returns the lines in
     * order and then null to mark the end of input. The progress callback ignores its argument.
     */
    static LogImportResult read(String text) throws Exception {
        String[] lines = text.split("\r\n");
        int[] next = {0};
        return AdifReader.read(() -> next[0] < lines.length ? lines[next[0]++] : null, new ArrayList<>(), 100,
                new AdifReader.Options(false, false, false, 0, NAMES, UTC), references(), n -> { });
    }

    @Test
    void exportedRecordsImportAsTheSameRowsAndCqIsLeftOut() throws Exception {
        // The middle row has the call "CQ". It must not come back from the import, so imported
        // rows 0 and 1 are compared with original rows 0 and 2.
        List<LogRow> rows = List.of(qso(1699999980000L, "22:13", "DL1ABC", "14", "CW", "Jörg"),
                qso(1700100000000L, "02:00", "CQ", "3.5", "SSB", ""),
                qso(1700100000000L, "02:00", "K1XYZ", "3.5", "SSB", "Bob"));
        StringWriter out = new StringWriter();
        new AdifLogWriter(out, new LogSnapshot(rows, NAMES, Locale.ROOT, UTC),
                new AdifExport("jLog test\r\n", StandardCharsets.UTF_8, true, false, true, false, true, false,
                        Map.of(), Map.of())).write();
        String adi = out.toString();
        assertTrue(adi.contains("<call:6>DL1ABC"), adi);
        // Bands are stored as numbers and exported as band names: "14" becomes 20M and "3.5"
        // becomes 80M.
        assertTrue(adi.contains("<band:3>20M") && adi.contains("<band:3>80M"), adi);
        assertTrue(adi.contains("<qso_date:8:d>20231114"), adi);
        // The plain name field gets the name without its umlaut, and the name_intl field keeps it.
        // Both declare a length of 4.
        assertTrue(adi.contains("<name:4>Jorg") && adi.contains("<name_intl:4>Jörg"), adi);

        LogImportResult result = read(adi);
        assertEquals(2, result.rows().size(), result.diagnostics());
        for (int i = 0; i < 2; i++) {
            LogRow in = result.rows().get(i), orig = rows.get(2 * i);
            // The name column 10 is left out of the comparison, so only these seven fixed columns
            // must survive the round trip.
            for (int column : new int[] {0, 1, 2, 3, 4, 7, 8}) {
                assertEquals(orig.fixed(column), in.fixed(column), "column " + column);
            }
        }
    }

    @Test
    void qualityNumbersDeclareTheirFullLength() throws Exception {
        // The reports carry a serial number after a space. The asserts below show the number
        // written without leading zeros and its declared length counting only the digits written:
        // "010" gives length 2 and value 10, "100" gives length 3.
        LogRow row = qso(1699999980000L, "22:13", "DL1ABC", "14", "CW", "").with(7, "599 010").with(8, "579 100");
        StringWriter out = new StringWriter();
        new AdifLogWriter(out, new LogSnapshot(List.of(row), NAMES, Locale.ROOT, UTC),
                new AdifExport("jLog test\r\n", StandardCharsets.UTF_8, true, false, true, false, true, false,
                        Map.of(), Map.of())).write();
        String adi = out.toString();
        assertTrue(adi.contains("<stx:2:n>10") && adi.contains("<srx:3:n>100"), adi);
    }

    @Test
    void brokenRecordIsReportedAndSkipped() throws Exception {
        // The first record declares eight characters of qso_date but holds seven digits, so the
        // field also takes the following "<", which spoils the date. The import must report this
        // in the diagnostics and still read the next record.
        LogImportResult result = read("<eoh>\r\n<call:6>DL1ABC<qso_date:8>2023111<time_on:4>2213<band:3>20M<mode:2>CW<eor>\r\n"
                + "<call:5>K1XYZ<qso_date:8>20231116<time_on:4>0102<band:3>80M<mode:3>SSB<eor>\r\n");
        assertTrue(result.diagnostics().length() > 0);
        assertEquals("K1XYZ", result.rows().get(result.rows().size() - 1).fixed(2));
    }

    @Test
    void stateAfterAnUnreadableDxccIsImported() throws Exception {
        // The dxcc value "DL" is not a number. The state after it and the whole next record must
        // still be imported, in the order given.
        LogImportResult result = read("<eoh>\r\n<call:6>DL1ABC<qso_date:8>20231115<time_on:4>2213<band:3>20M<mode:2>CW"
                + "<dxcc:2>DL<state:2>BY<eor>\r\n<call:5>K1XYZ<qso_date:8>20231116<time_on:4>0102<band:3>80M<mode:3>SSB<eor>\r\n");
        assertEquals(List.of("DL1ABC", "K1XYZ"), result.rows().stream().map(r -> r.fixed(2)).toList(), result.diagnostics());
    }

    @Test
    void stationSigInfoAndIotaIslandIdGoToTheirOwnFields() throws Exception {
        // The my_sig, my_sig_info, my_iota and my_iota_island_id fields must fill four separate
        // fields of the first station configuration and not overwrite one another.
        LogImportResult result = read("<eoh>\r\n<call:6>DL1ABC<qso_date:8>20231115<time_on:4>2213<band:3>20M<mode:2>CW"
                + "<station_callsign:5>N0CAL<my_sig:4>POTA<my_sig_info:6>K-0001<my_iota:6>NA-001<my_iota_island_id:3>123<eor>\r\n");
        StationConfiguration station = result.stations().get(0);
        assertEquals(List.of("POTA", "K-0001", "NA-001", "123"), List.of(station.get(StationConfiguration.Field.SIG),
                station.get(StationConfiguration.Field.SIG_INFO), station.get(StationConfiguration.Field.IOTA),
                station.get(StationConfiguration.Field.IOTA_ID)));
    }
}
