/*
 * Looks up callsign details from one of two XML lookup services and keeps one login session key
 * for reuse across lookups. find normalizes the requested call and returns the cached result when
 * the call matches the last found one. Otherwise it calls login, which does nothing while a key is
 * held, builds the provider-specific query URL, reads the XML through the injected source, and
 * maps provider tags to common field names in parse. The key and the one-entry cache are shared
 * mutable state, so both public methods are synchronized.
 */
package org.galvono.lookup;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.galvono.log.LogText;
import org.w3c.dom.Document;

/** Provider session client returning complete call retrieval detail. */
public class CallsignClient {
    public enum Provider { QRZ, HAMQTH }
    private final Provider provider;
    private final String user, password;
    private final LookupXml.Source source;
    /**
     * An empty key means no session is held. cachedCall and cached remember only the most recent
     * lookup whose result was found.
     */
    private String key = "", cachedCall = "";
    private CallsignDetails cached = CallsignDetails.empty();

    public CallsignClient(Provider provider, String user, String password, LookupXml.Source source) {
        this.provider = Objects.requireNonNull(provider);
        this.user = Objects.requireNonNull(user);
        this.password = Objects.requireNonNull(password);
        this.source = Objects.requireNonNull(source);
    }

    /**
     * equals is called on the stored values, so null arguments simply yield false rather than
     * throwing.
     */
    public final boolean credentialsMatch(String user, String password) {
        return this.user.equals(user) && this.password.equals(password);
    }

    /**
     * Returns "" on success, or when a key is already held, and an error message otherwise. It
     * never throws: any exception becomes a message naming only the exception class.
     */
    public synchronized String login() {
        if (!key.isEmpty()) return "";
        if (user.isEmpty()) return "Empty lookup username";
        try {
            // Credentials are URL-encoded. The QRZ form separates parameters with semicolons,
            // while the other form uses ampersands.
            String url = provider == Provider.QRZ
                    ? "https://xml.qrz.com/xml?username=" + encode(user) + ";password=" + encode(password) + ";agent=jLog"
                    : "https://www.hamqth.com/xml.php?u=" + encode(user) + "&p=" + encode(password);
            Document doc = source.read(URI.create(url));
            // The error tag name differs in case between providers, and a non-empty value is
            // returned as the login message.
            String error = LookupXml.value(doc, provider == Provider.QRZ ? "Error" : "error");
            if (!error.isEmpty()) return error;
            key = LookupXml.value(doc, provider == Provider.QRZ ? "Key" : "session_id");
            // A reply with neither an error nor a key still counts as failure, and because key
            // stays empty, the next call tries to log in again.
            return key.isEmpty() ? "No session returned by provider" : "";
        } catch (Exception ex) { return "Lookup login failed: " + ex.getClass().getSimpleName(); }
    }

    public synchronized CallsignDetails find(String requestedCall) {
        // Example: " k1abc/qrp " becomes "K1ABC/QRP", then "K1ABC" before LogText.actualCallsign
        // is applied.
        String call = requestedCall.trim().toUpperCase(Locale.ROOT);
        if (call.endsWith("/QRP")) call = call.substring(0, call.length() - 4);
        call = LogText.actualCallsign(call);
        if (call.isEmpty()) return CallsignDetails.empty();
        // Only found results are served from the cache, so not-found answers and failures are
        // always fetched again.
        if (call.equals(cachedCall) && cached.found) return cached;

        // An expired session is retried once with a fresh login
        for (int attempt = 0; attempt < 2; attempt++) {
            String loginError = login();
            // Login failures are returned at once and are not retried by the loop.
            if (!loginError.isEmpty()) return CallsignDetails.failure(loginError);
            // Any exception from reading or parsing becomes a failure result immediately, without
            // a second attempt.
            try {
                String url = provider == Provider.QRZ
                        ? "https://xml.qrz.com/xml/1.33?s=" + encode(key) + ";callsign=" + encode(call)
                        : "https://www.hamqth.com/xml.php?id=" + encode(key) + "&callsign=" + encode(call) + "&prg=jLog";
                Document doc = source.read(URI.create(url));
                String error = LookupXml.value(doc, provider == Provider.QRZ ? "Error" : "error");
                // This is a case-insensitive substring test. Clearing key makes the next pass's
                // login fetch a new session. Two session errors in a row end the loop and give the
                // expired-session failure.
                if (error.toLowerCase(Locale.ROOT).contains("session")) { key = ""; continue; }
                if (!error.isEmpty()) return CallsignDetails.failure(error);
                CallsignDetails result = parse(doc);
                // found is true exactly when parse read a non-empty callsign tag.
                if (result.found) { cachedCall = call; cached = result; }
                return result;
            } catch (Exception ex) { return CallsignDetails.failure("Lookup failed: " + ex.getClass().getSimpleName()); }
        }
        return CallsignDetails.failure("Lookup session expired");
    }

    /**
     * fields and xml are matched by index, so both lists must keep the same count (21) and order.
     * For QRZ, index 2 reads the provider's "name" tag into sname.
     */
    private CallsignDetails parse(Document doc) {
        Map<String, String> values = new HashMap<>();
        String[] fields = "callsign fname sname name addr1 addr2 country state county previously coordinates2Lat coordinates2Lon grid email web updated zip cq itu eqsl lotw".split(" ");
        // An empty tag (double space) marks a field the provider does not supply
        String[] xml = provider == Provider.QRZ
                ? "call fname name  addr1 addr2 country state county p_call lat lon grid email url moddate zip cqzone ituzone eqsl lotw".split(" ")
                : "callsign nick  adr_name adr_street1 adr_city adr_country us_state us_county  latitude longitude grid email web  adr_zip cq itu eqsl lotw".split(" ");
        // Entries left empty by a double space yield "" without reading the document.
        for (int i = 0; i < fields.length; i++)
            values.put(fields[i], xml[i].isEmpty() ? "" : LookupXml.value(doc, xml[i]));
        // For QRZ, the name is built from first and last name. trim removes the stray space when
        // either part is missing.
        if (provider == Provider.QRZ) values.put("name", (values.get("fname") + " " + values.get("sname")).trim());
        // Example: addr2 "Boston", state "MA", zip "02101" gives "Boston, MA 02101". With an empty
        // zip, trim drops the trailing space. Nothing changes unless both addr2 and state are
        // present.
        if (!values.get("addr2").isEmpty() && !values.get("state").isEmpty())
            values.put("addr2", (values.get("addr2") + ", " + values.get("state") + " " + values.get("zip")).trim());
        for (String boolField : new String[]{"eqsl", "lotw"}) {
            String value = values.get(boolField);
            // "1" or "Y" become "Yes", "0" or "N" become "No", and any other value, including "",
            // is kept unchanged.
            values.put(boolField, value.equals("1") || value.equals("Y") ? "Yes" : value.equals("0") || value.equals("N") ? "No" : value);
        }
        values.put("callsign", values.get("callsign").toUpperCase(Locale.ROOT));
        return new CallsignDetails(!values.get("callsign").isEmpty(), "", values);
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes '+'.
     */
    private static String encode(String value) { return URLEncoder.encode(value, StandardCharsets.UTF_8); }
}
