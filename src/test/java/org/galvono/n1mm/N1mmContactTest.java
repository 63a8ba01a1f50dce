/*
 * Feeds contact XML to N1mmLogger.contact and checks the QsoRequest it returns, or null when the
 * message is dropped. The begin and end bounds are static fields on N1mmLogger that limit which
 * contacts are accepted, so they are cleared after each test. remapping reads the static
 * remapTable to build the field mappings handed to the log.
 */
package org.galvono.n1mm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.galvono.qso.QsoData;
import org.galvono.qso.QsoLoggingService;
import org.galvono.qso.QsoRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** An N1MM contact broadcast read into a QSO, the date window, and the field mapping handed to the log. */
class N1mmContactTest {
    /**
     * The frequency 1402550 divided by 100000 gives the 14.0255 expected below. The extra argument
     * goes in just before the closing tag.
     */
    static String contact(String call, String mode, String timestamp, String extra) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<contactinfo><app>N1MM</app><timestamp>" + timestamp
                + "</timestamp><band>14</band><rxfreq>1402550</rxfreq><txfreq>1402550</txfreq><mode>" + mode
                + "</mode><call>" + call + "</call><snt>599</snt><sntnr>12</sntnr><rcv>579</rcv><rcvnr>345</rcvnr>"
                + "<exchange1>MA</exchange1><section>EMA</section><name>Bob</name>" + extra + "</contactinfo>";
    }

    @AfterEach
    void reset() {
        N1mmLogger.beginDate = "";
        N1mmLogger.endDate = "";
    }

    @Test
    void contactBecomesQsoInsideTheDateWindow() {
        // The lowercase call comes back uppercased, and the timestamp splits into date and time
        // without separators. USB is logged as SSB.
        QsoRequest request = N1mmLogger.contact(contact("k1abc", "USB", "2026-12-17 14:05:09", "<SentExchange>599 12</SentExchange>"));
        QsoData qso = request.qso();
        assertEquals("K1ABC", qso.call);
        assertEquals("20261217", qso.dateOn);
        assertEquals("140509", qso.timeOn);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // request.date() holds the same moment as the timestamp read as UTC.
        assertEquals("2026-12-17 14:05:09", utc.format(request.date()));
        assertEquals("14.0255", qso.freq);
        assertEquals("SSB", qso.mode);
        assertEquals("599", qso.sent);
        assertEquals("579", qso.rcvd);
        assertEquals("12", qso.sntnr);
        assertEquals("345", qso.rcvnr);
        assertEquals("MA", qso.exchange1);
        assertEquals("EMA", qso.section);
        assertEquals("599 12", qso.sentexchange);

        N1mmLogger.beginDate = "2026-12-17 14:00";
        N1mmLogger.endDate = "2026-12-17 14:05";
        // The end bound takes in its whole minute: 59 seconds past the end minute is inside, but
        // the next full minute is not, and one second before the begin minute is outside.
        assertEquals("K1ABC", N1mmLogger.contact(contact("K1ABC", "CW", "2026-12-17 14:05:59", "")).qso().call);
        assertNull(N1mmLogger.contact(contact("K1ABC", "CW", "2026-12-17 14:06:00", "")));
        assertNull(N1mmLogger.contact(contact("K1ABC", "CW", "2026-12-17 13:59:59", "")));

        // A contactdelete message, a truncated message and a contact with no call all give null
        // instead of a request.
        assertNull(N1mmLogger.contact("<?xml version=\"1.0\"?><contactdelete><call>K1ABC</call></contactdelete>"));
        assertNull(N1mmLogger.contact("<contactinfo><call>K1ABC</call>"));
        assertNull(N1mmLogger.contact(contact("", "CW", "2026-12-17 14:05:09", "")));
    }

    @Test
    void mappingSkipsUnusedRows() {
        // Rows with an empty tag are dropped, leaving three mappings in table order, each index
        // parsed from the second column.
        N1mmLogger.remapTable = new String[][] {{"SentExchange", "75"}, {"exchange1", "74"}, {"", "93"}, {"", "94"}, {"state", "14"}, {"", "28"}};
        List<QsoLoggingService.FieldMapping> list = N1mmLogger.remapping();
        assertEquals(3, list.size());
        assertEquals("exchange1", list.get(1).tag);
        assertEquals(74, list.get(1).additionalIndex);
        assertEquals(14, list.get(2).additionalIndex);
    }
}
