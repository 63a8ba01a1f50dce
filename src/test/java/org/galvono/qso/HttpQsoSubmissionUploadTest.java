/*
 * Runs HttpQsoSubmission with a stub transport that keeps the built HttpRequest and answers with a
 * fixed status and body, plus a clock fixed at one instant. Each upload names a destination, the
 * ADIF record, a credentials map and a record key. The tests read back the URI, method and form
 * body that were built, and the result or exception the answer turned into. A last test runs
 * QsoLookupEnricher with two stub lookups to see which answer fills the QSO.
 */
package org.galvono.qso;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.http.HttpRequest;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Flow;

import org.junit.jupiter.api.Test;

/**
 * The form each online logbook upload sends, and how each service's answer is read; and what a
 * callsign lookup fills in before the QSO is logged.
 */
class HttpQsoSubmissionUploadTest {
    static final String ADIF = "<call:5>K1ABC<qso_date:8>20261201<time_on:4>1405<band:3>20m<mode:2>CW<eor>";
    /**
     * The fixed clock makes the result date predictable: the first upload reports the UTC day of
     * this instant.
     */
    final Clock clock = Clock.fixed(Instant.parse("2026-12-17T03:00:00Z"), ZoneOffset.UTC);
    /**
     * The stub overwrites this on each upload, so after a call it holds the request that call
     * built.
     */
    HttpRequest sent;

    HttpQsoSubmission service(int status, String answer) {
        // The stub ignores what the request contains and always returns the given status and body.
        return new HttpQsoSubmission(request -> { sent = request; return new HttpQsoSubmission.Response(status, answer); }, clock);
    }

    /**
     * Reads the body back by subscribing to its BodyPublisher and requesting every item at once.
     * The bytes are then split on "&" and the first "=", and each value is URL-decoded, so a value
     * holding "&" or "=" only survives if the form escaped it.
     */
    static Map<String, String> form(HttpRequest request) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        request.bodyPublisher().orElseThrow().subscribe(new Flow.Subscriber<ByteBuffer>() {
            public void onSubscribe(Flow.Subscription s) { s.request(Long.MAX_VALUE); }
            public void onNext(ByteBuffer b) { byte[] a = new byte[b.remaining()]; b.get(a); out.write(a, 0, a.length); }
            public void onError(Throwable t) { }
            public void onComplete() { }
        });
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : out.toString(StandardCharsets.US_ASCII).split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    @Test
    void eachLogbookGetsItsFormAndItsAnswerIsRead() throws Exception {
        HttpQsoSubmission.UploadResult r = service(200, "OK").upload(new HttpQsoSubmission.Request(QsoLoggingService.Destination.CLUB_LOG,
                ADIF, Map.of("email", "a@b.example", "password", "p&w=1", "callsign", "N0CALL"), ""));
        assertEquals("https://clublog.org/realtime.php", sent.uri().toString());
        assertEquals("POST", sent.method());
        assertEquals("application/x-www-form-urlencoded", sent.headers().firstValue("Content-Type").orElse(""));
        // The sent form keeps the given credential keys and adds the api key and the ADIF record.
        assertEquals(Map.of("email", "a@b.example", "password", "p&w=1", "callsign", "N0CALL", "api", "YOUR_CLUBLOG_API_KEY", "adif", ADIF), form(sent));
        assertEquals("2026-12-17", r.date);

        r = service(200, "<NewEntry><insert>1</insert><id>77</id></NewEntry>").upload(new HttpQsoSubmission.Request(
                QsoLoggingService.Destination.HRD_LOG, ADIF, Map.of("callsign", "N0CALL", "app", "jLog V7.0", "key", "CODE"), "K1"));
        assertEquals("http://robot.hrdlog.net/newentry.aspx", sent.uri().toString());
        // Here the credential keys go out capitalised, with Cmd UPDATE added and the record key K1
        // sent as ADIFKey. The logId comes from the id element of the XML answer.
        assertEquals(Map.of("Callsign", "N0CALL", "App", "jLog V7.0", "Code", "CODE", "Cmd", "UPDATE", "ADIFKey", "K1", "ADIFData", ADIF), form(sent));
        assertEquals("77", r.logId);

        r = service(200, "RESULT=OK&LOGID=123456&COUNT=1").upload(new HttpQsoSubmission.Request(
                QsoLoggingService.Destination.QRZ_LOG, ADIF, Map.of("key", "KEY-1"), ""));
        assertEquals("http://logbook.qrz.com/api", sent.uri().toString());
        // The key goes out as KEY with an INSERT action and a REPLACE option. The logId is read
        // from LOGID in the "&"-separated answer.
        assertEquals(Map.of("KEY", "KEY-1", "ACTION", "INSERT", "OPTION", "REPLACE", "ADIF", ADIF), form(sent));
        assertEquals("123456", r.logId);
    }

    @Test
    void duplicatesPassAndRejectionsCarryTheServiceMessage() throws Exception {
        Map<String, String> club = Map.of("email", "e", "password", "p", "callsign", "N0CALL");
        // A "Dupe" body, and an XML answer with insert 0 and a duplicate error, both count as
        // duplicates rather than failures.
        assertTrue(service(200, "Dupe").upload(new HttpQsoSubmission.Request(QsoLoggingService.Destination.CLUB_LOG, ADIF, club, "")).duplicate);
        assertTrue(service(200, "<NewEntry><error>Duplicate entry</error><insert>0</insert></NewEntry>").upload(new HttpQsoSubmission.Request(
                QsoLoggingService.Destination.HRD_LOG, ADIF, Map.of("callsign", "N0CALL", "app", "jLog", "key", "C"), "")).duplicate);

        // A RESULT other than OK raises an IOException carrying the REASON text. An error element
        // in the XML answer raises one carrying its text.
        IOException e = assertThrows(IOException.class, () -> service(200, "RESULT=AUTH&REASON=invalid api key").upload(
                new HttpQsoSubmission.Request(QsoLoggingService.Destination.QRZ_LOG, ADIF, Map.of("key", "bad"), "")));
        assertEquals("QRZ upload rejected: invalid api key", e.getMessage());
        e = assertThrows(IOException.class, () -> service(200, "<NewEntry><error>Unknown user</error></NewEntry>").upload(
                new HttpQsoSubmission.Request(QsoLoggingService.Destination.HRD_LOG, ADIF, Map.of("callsign", "N0CALL", "app", "jLog", "key", "C"), "")));
        assertEquals("HRDLog upload rejected: Unknown user", e.getMessage());
        // A status other than 200 fails with just the status code, whatever the body says.
        e = assertThrows(IOException.class, () -> service(403, "Invalid login").upload(
                new HttpQsoSubmission.Request(QsoLoggingService.Destination.CLUB_LOG, ADIF, club, "")));
        assertEquals("Upload HTTP status 403", e.getMessage());
        // A credentials map without password and callsign ends in a NullPointerException.
        assertThrows(NullPointerException.class, () -> service(200, "OK").upload(
                new HttpQsoSubmission.Request(QsoLoggingService.Destination.CLUB_LOG, ADIF, Map.of("email", "e"), "")));
    }

    @Test
    void lookupKeepsThePreferredNameAndFillsTheStateWithoutZones() {
        // The first stub answers with Anne plus a state and county, and the second only with Bob.
        // Only NAME and SUBDIVISIONS are requested, so the country info's zones do not come into
        // play.
        QsoLookupEnricher enricher = new QsoLookupEnricher(
                call -> new QsoLookupEnricher.Details("Anne", "", "", "", "", "CT", "Hartford"),
                call -> new QsoLookupEnricher.Details("Bob", "", "", "", "", "", ""));
        QsoData qso = new QsoData();
        qso.call = "K1ABC";
        QsoRequest request = enricher.enrich(new QsoRequest(new Date(), qso, false),
                new QsoLoggingService.CountryInfo(291, "NA", "K", "3-5", "6-8"),
                new QsoLoggingService.Options(false, EnumSet.noneOf(QsoLoggingService.Destination.class),
                        EnumSet.of(QsoLoggingService.LookupField.NAME, QsoLoggingService.LookupField.SUBDIVISIONS),
                        "QRZ+HamQTH", false, Map.of()));
        assertEquals("Anne", request.qso().name);
        // The looked-up state and county are carried on the returned request.
        assertEquals("CT", request.lookupState());
        assertEquals("Hartford", request.lookupCounty());
    }
}
