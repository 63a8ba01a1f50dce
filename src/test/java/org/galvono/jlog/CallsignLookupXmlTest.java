/*
 * Runs the QRZ and HamQTH clients against canned XML answers through a LookupXml.Source that
 * records every URI it is asked for. Each answer is chosen by looking for text in the URI, so the
 * tests can tell logins from queries. The recorded list shows how many requests the clients make,
 * which proves that a session is kept, that an expired one is renewed, and that found calls are
 * cached.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.galvono.lookup.CallsignDetails;
import org.galvono.lookup.LookupXml;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/** QRZ and HamQTH XML answers read through LookupXml: fields, the service's errors, a new session. */
class CallsignLookupXmlTest {
    /**
     * Every URI requested, in order. Counting them shows how many logins and queries took place.
     */
    final List<String> asked = new ArrayList<>();

    /**
     * Records the URI and parses the chosen answer into a DOM document, in place of a network
     * request.
     */
    LookupXml.Source answering(Function<String, String> answer) {
        return uri -> {
            asked.add(uri.toString());
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(answer.apply(uri.toString()).getBytes(StandardCharsets.UTF_8)));
        };
    }

    static String qrz(String body) {
        return "<?xml version=\"1.0\"?><QRZDatabase version=\"1.33\">" + body + "</QRZDatabase>";
    }

    @Test
    void qrzFillsTheFieldsAndReportsItsErrors() {
        // Login URIs contain "username=" and get the session key k1. A query for K1ABC gets a full
        // record, and any other query gets a not-found error.
        QRZ client = new QRZ("N0CALL", "pw", answering(uri -> uri.contains("username=")
                ? qrz("<Session><Key>k1</Key></Session>")
                : uri.contains("callsign=K1ABC") ? qrz("<Callsign><call>k1abc</call><fname>John</fname><name>Smith</name>"
                        + "<addr2>Boston</addr2><state>MA</state><zip>02101</zip><county>Suffolk</county><grid>FN42ab</grid>"
                        + "<lat>42.36</lat><lon>-71.06</lon><eqsl>1</eqsl><lotw>0</lotw></Callsign><Session><Key>k1</Key></Session>")
                : qrz("<Session><Error>Not found: ZZ9ZZ</Error><Key>k1</Key></Session>")));
        // The call is asked for in upper case and without its "/qrp" suffix, as the second
        // recorded URI shows.
        assertTrue(client.lookup("k1abc/qrp"));
        // The name joins the first name and the last name, and the QTH joins the city, the state
        // and the zip.
        assertEquals("John Smith", client.getName());
        assertEquals("Boston, MA 02101", client.getQTH());
        assertEquals("FN42ab", client.getGrid());
        assertEquals("MA", client.getState());
        assertEquals("Suffolk", client.getCounty());
        assertEquals("42.36", client.getLatitude());
        assertEquals(URI.create("https://xml.qrz.com/xml?username=N0CALL;password=pw;agent=jLog").toString(), asked.get(0));
        // The query carries the session key from the login and the protocol version in its path.
        assertEquals("https://xml.qrz.com/xml/1.33?s=k1;callsign=K1ABC", asked.get(1));

        CallsignDetails unknown = client.find("ZZ9ZZ");
        assertFalse(unknown.found);
        assertEquals("Not found: ZZ9ZZ", unknown.error);
        // Three requests in all: one login and two queries, because the first session is reused.
        assertEquals(3, asked.size(), "the session is kept, no second login");

        QRZ wrong = new QRZ("N0CALL", "bad", answering(uri -> qrz("<Session><Error>Username/password incorrect</Error></Session>")));
        // Every request returns the credentials error, so lookup fails and find returns that text
        // as its error.
        assertFalse(wrong.lookup("K1ABC"));
        assertEquals("Username/password incorrect", wrong.find("K1ABC").error);
    }

    @Test
    void hamQthLogsInAgainWhenTheSessionExpired() {
        int[] logins = {0};
        HamQTH client = new HamQTH("N0CALL", "pw", answering(uri -> {
            // Login URIs contain "?u=". Each login returns a new session id: s1 first, then s2.
            if (uri.contains("?u=")) {
                logins[0]++;
                return "<HamQTH><session><session_id>s" + logins[0] + "</session_id></session></HamQTH>";
            }
            // Queries with s1 get the expired-session error, so the client must log in again and
            // repeat the query with s2.
            return uri.contains("id=s1") ? "<HamQTH><session><error>Session does not exist or expired</error></session></HamQTH>"
                    : "<HamQTH><search><callsign>w1aw</callsign><nick>Hiram</nick><adr_city>Newington</adr_city>"
                            + "<us_state>CT</us_state><us_county>Hartford</us_county><grid>FN31</grid><lotw>Y</lotw></search></HamQTH>";
        }));
        assertTrue(client.lookup("W1AW"));
        // The requests were: login, query with s1, login again, query with s2.
        assertEquals(2, logins[0]);
        assertEquals("W1AW", client.find("W1AW").callsign);
        assertEquals("Newington, CT", client.getQTH());
        assertEquals("CT", client.getState());
        assertEquals("Hartford", client.getCounty());
        // The answer's "Y" in lotw is returned as "Yes", and the callsign is returned in upper
        // case.
        assertEquals("Yes", client.find("W1AW").lotw);
        // The two calls to find after lookup make no new request, so the count stays at four.
        assertEquals(4, asked.size(), "a found call is served from the cache");
    }
}
