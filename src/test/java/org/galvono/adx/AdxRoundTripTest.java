/*
 * Writes log rows as ADX XML with AdxWriter and reads the result back through AdxReader.load and
 * AdxReader.read, comparing the fixed columns and one additional column. The writer and the reader
 * each validate against their own schema, so a document that breaks the schema already fails in
 * load. A further test checks how a received exchange made only of a sign is written.
 */
package org.galvono.adx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;

import jakarta.xml.bind.JAXBException;

import org.galvono.adif.LogImportResult;
import org.galvono.log.LogRow;
import org.galvono.log.LogSnapshot;
import org.junit.jupiter.api.Test;

/** ADX export (AdxWriter, validated against adx318.xsd) read back by AdxReader (adx318generic.xsd). */
class AdxRoundTripTest {
    /**
     * UTC on both sides keeps the date and time columns equal after the round trip.
     */
    static final TimeZone UTC = TimeZone.getTimeZone("UTC");
    static final List<String> NAMES = Collections.nCopies(8, "");

    @Test
    void exportedRecordsImportAsTheSameRows() throws Exception {
        // The first row also sets additional column 8 to "14", which must come back through ADX.
        // The second row's band "3.5" must be written as 80M.
        List<LogRow> rows = List.of(
                LogRow.empty().with(0, new Date(1699999980000L)).with(1, "22:13").with(2, "DL1ABC").with(3, "14")
                        .with(4, "CW").with(7, "599").with(8, "579").with(13 + 8, "14"),
                LogRow.empty().with(0, new Date(1700100000000L)).with(1, "02:00").with(2, "K1XYZ").with(3, "3.5")
                        .with(4, "SSB").with(7, "59").with(8, "57"));
        // The id lookup returns no value for any id.
        XmlExportOptions options = new XmlExportOptions(1700200000000L, "yyyyMMdd", 6, Map.of(), "N0CALL",
                id -> Optional.empty(), "7.0");
        StringWriter out = new StringWriter();
        new AdxWriter(new LogSnapshot(rows, NAMES, Locale.ROOT, UTC), options).write(out);
        String adx = out.toString();
        assertTrue(adx.contains("<CALL>DL1ABC</CALL>") && adx.contains("<BAND>80M</BAND>"), adx);

        // load parses the XML against the generic schema, and read turns the records into log rows
        // using the same user column names and UTC.
        LogImportResult result = AdxReader.read(AdxReader.load(
                new ByteArrayInputStream(adx.getBytes(StandardCharsets.UTF_8))), new ArrayList<>(), 100, NAMES, 0, UTC);
        assertEquals(2, result.rows().size(), result.diagnostics());
        for (int i = 0; i < 2; i++) {
            for (int column : new int[] {0, 1, 2, 3, 4, 7, 8}) {
                assertEquals(rows.get(i).fixed(column), result.rows().get(i).fixed(column), "column " + column);
            }
        }
        assertEquals("14", result.rows().get(0).additional(8));
    }

    @Test
    void documentOutsideTheSchemaIsRejected() {
        // AGE holds text where the schema needs a number, so load must throw a JAXBException.
        String adx = "<?xml version=\"1.0\"?><ADX><HEADER/><RECORDS><RECORD><AGE>old</AGE></RECORD></RECORDS></ADX>";
        assertThrows(JAXBException.class, () -> AdxReader.load(new ByteArrayInputStream(adx.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void receivedExchangeOfOnlyASignIsExportedAsText() throws Exception {
        // Additional column 4 holds only "-". It must be written into SRX_STRING as text.
        List<LogRow> rows = List.of(LogRow.empty().with(0, new Date(1699999980000L)).with(1, "22:13").with(2, "DL1ABC")
                .with(3, "14").with(4, "CW").with(13 + 4, "-"));
        XmlExportOptions options = new XmlExportOptions(1700200000000L, "yyyyMMdd", 6, Map.of(), "N0CALL",
                id -> Optional.empty(), "7.0");
        StringWriter out = new StringWriter();
        new AdxWriter(new LogSnapshot(rows, NAMES, Locale.ROOT, UTC), options).write(out);
        assertTrue(out.toString().contains("<SRX_STRING>-</SRX_STRING>"), out.toString());
    }
}
