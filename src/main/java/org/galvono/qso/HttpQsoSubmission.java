/*
 * Builds a URL-encoded form POST for Club Log, HRDLog or QRZ from a Request's ADIF text and
 * credentials, sends it through a Transport and turns the service's reply into an UploadResult.
 * upload picks the URL and the ordered fields for the destination, encodes them and sends them
 * with a 20-second timeout. It rejects a missing or non-2xx response, then parses the body in the
 * service's own format: keywords for Club Log, XML-like tags for HRDLog, and key=value pairs for
 * QRZ. The Transport seam lets callers substitute canned responses, and the Clock fixes the date
 * stamped on each result.
 */
package org.galvono.qso;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Formats and submits uploads through an injectable HTTP transport. */
public final class HttpQsoSubmission {

    private static final String CLUB_API = "YOUR_CLUBLOG_API_KEY";

    /**
     * Single sending seam; the HttpClient constructor adapts HttpClient.send with a string body
     * handler into this shape.
     */
    @FunctionalInterface public interface Transport { Response send(HttpRequest request) throws IOException, InterruptedException; }
    public static final class Response { public final int status; public final String body;
        /**
         * The body must be non-null because upload calls contains and split on it without further
         * checks.
         */
        public Response(int status, String body) { this.status = status; this.body = Objects.requireNonNull(body); } }

    public static final class Request { public final QsoLoggingService.Destination destination; public final String adif;
        public final Map<String, String> credentials; public final String updateKey;
        public Request(QsoLoggingService.Destination destination, String adif, Map<String, String> credentials, String updateKey) {
            this.destination = Objects.requireNonNull(destination); this.adif = Objects.requireNonNull(adif);
            // Map.copyOf isolates the request from later changes to the caller's map and rejects
            // null keys or values; an empty updateKey means a plain insert for HRDLog.
            this.credentials = Map.copyOf(credentials); this.updateKey = Objects.requireNonNull(updateKey); } }

    public static final class UploadResult { public final boolean duplicate; public final String logId; public final String date;
        /**
         * logId is empty when the service returns none; date is the UTC calendar date in ISO
         * yyyy-MM-dd form.
         */
        private UploadResult(boolean duplicate, String logId, String date) {
            this.duplicate = duplicate; this.logId = logId; this.date = date; } }

    private final Transport transport; private final Clock clock;
    public HttpQsoSubmission(HttpClient client) {
        this(request -> { var response = client.send(request, HttpResponse.BodyHandlers.ofString());
            return new Response(response.statusCode(), response.body()); }, Clock.systemUTC());
        Objects.requireNonNull(client, "client"); }
    public HttpQsoSubmission(Transport transport, Clock clock) {
        this.transport = Objects.requireNonNull(transport); this.clock = Objects.requireNonNull(clock); }

    public UploadResult upload(Request input) throws IOException, InterruptedException {
        // LinkedHashMap keeps insertion order, so the form fields go out in the order they are put
        // below.
        String url; Map<String, String> fields = new LinkedHashMap<>();
        switch (input.destination) {
            case CLUB_LOG -> {
                url = "https://clublog.org/realtime.php";
                fields.put("email", credential(input, "email")); fields.put("password", credential(input, "password"));
                fields.put("callsign", credential(input, "callsign")); fields.put("api", CLUB_API);
                fields.put("adif", input.adif); }
            case HRD_LOG -> {
                url = "http://robot.hrdlog.net/newentry.aspx";
                fields.put("Callsign", credential(input, "callsign")); fields.put("App", credential(input, "app")); fields.put("Code", credential(input, "key"));
                // A non-empty updateKey turns the HRDLog call into an update carrying Cmd=UPDATE
                // and ADIFKey; with an empty key only Callsign, App, Code and ADIFData are sent.
                if (!input.updateKey.isEmpty()) { fields.put("Cmd", "UPDATE"); fields.put("ADIFKey", input.updateKey); }
                fields.put("ADIFData", input.adif); }
            case QRZ_LOG -> {
                url = "http://logbook.qrz.com/api";
                fields.put("KEY", credential(input, "key")); fields.put("ACTION", "INSERT");
                fields.put("OPTION", "REPLACE"); fields.put("ADIF", input.adif); }
            // EQSL and LOTW land here, so this class only serves the three form-based services.
            default -> throw new IllegalArgumentException("Unsupported HTTP destination: " + input.destination); }
        // Each name and value is UTF-8 form-encoded, and '&' is added only before the second and
        // later pairs; for example, callsign "K1 AB" becomes "Callsign=K1+AB".
        StringBuilder form = new StringBuilder(); fields.forEach((name, value) -> {
            if (form.length() > 0) form.append('&'); form.append(URLEncoder.encode(name, StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8)); });
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(20))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
        final Response response;
        // The interrupt flag is restored before rethrowing so code further up still sees that the
        // thread was interrupted.
        try { response = transport.send(request); } catch (InterruptedException interrupted) { Thread.currentThread().interrupt(); throw interrupted; }
        if (response == null) throw new IOException("No response from upload service");
        // Any status outside 200–299, such as 302 or 500, fails here before the body is examined.
        if (response.status < 200 || response.status >= 300) throw new IOException("Upload HTTP status " + response.status);
        String body = response.body; boolean duplicate = false; String logId = "";
        switch (input.destination) {
            case CLUB_LOG -> {
                // A Club Log body containing "Updated" or "Dupe" counts as a duplicate and is
                // accepted even without "OK"; any other body lacking "OK" is rejected, and the
                // whole body goes into the message.
                duplicate = body.contains("Updated") || body.contains("Dupe");
                if (!body.contains("OK") && !duplicate) throw new IOException("Club Log upload rejected: " + body); }
            case HRD_LOG -> {
                // For example, "<NewEntry><insert>0</insert></NewEntry>" gives an empty error and
                // insert "0", so duplicate is true, accepted is false, the upload passes, and
                // logId is "" because there is no id tag.
                String error = tag(body, "error"); duplicate = error.startsWith("Dup") || (error.isEmpty() && tag(body, "insert").equals("0"));
                boolean accepted = positive(tag(body, "insert")) || positive(tag(body, "update"));
                // The reply is rejected if the NewEntry element is absent, if it is neither
                // accepted nor a duplicate, or if it carries an error that does not start with
                // "Dup".
                if (!body.contains("<NewEntry>") || (!accepted && !duplicate) || (!error.isEmpty() && !duplicate))
                    throw new IOException("HRDLog upload rejected: " + (error.isEmpty() ? "Invalid response" : error));
                logId = tag(body, "id"); }
            case QRZ_LOG -> {
                Map<String, String> values = new LinkedHashMap<>();
                // Pairs without '=' are dropped, and the limit of 2 keeps any further '=' inside
                // the value; values are used as they arrive, without URL-decoding.
                for (String pair : body.split("&")) { String[] parts = pair.split("=", 2); if (parts.length == 2) values.put(parts[0], parts[1]); }
                String result = values.getOrDefault("RESULT", "");
                // Only RESULT OK or REPLACE passes; for QRZ, duplicate always stays false.
                if (!result.equals("OK") && !result.equals("REPLACE")) throw new IOException("QRZ upload rejected: " + values.getOrDefault("REASON", "Invalid response"));
                logId = values.getOrDefault("LOGID", ""); }
            default -> throw new IllegalArgumentException(input.destination.name()); }
        // The date comes from the injected clock, viewed in UTC, so a fixed clock gives a
        // predictable result.
        return new UploadResult(duplicate, logId, LocalDate.now(clock.withZone(ZoneOffset.UTC)).toString());
    }

    private static String credential(Request input, String name) {
        // A missing key raises NullPointerException naming the credential, before any request is
        // built.
        return Objects.requireNonNull(input.credentials.get(name), "Missing upload credential: " + name); }
    private static boolean positive(String value) {
        // Empty or non-numeric text counts as not positive; "0", "" and "x" all give false.
        try { return Integer.parseInt(value) > 0; } catch (NumberFormatException invalid) { return false; } }
    private static String tag(String body, String name) {
        // Matches the first occurrence non-greedily across line breaks, trims it, and returns ""
        // when absent; name is placed into the regex as is, and callers pass only plain letter tag
        // names.
        Matcher match = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return match.find() ? match.group(1).trim() : ""; }
}
