/*
 * Stand-in for the web services jLog talks to, for trying its network jobs on this machine. One
 * program answers HTTP and HTTPS for these host names (point them at 127.0.0.1 in /etc/hosts):
 *   xml.qrz.com       QRZ XML login and callsign lookup (Key / Callsign / Error elements)
 *   www.hamqth.com    HamQTH XML login and callsign lookup (session_id / search / error)
 *   www.eqsl.cc       eQSL (www.eqsl.org too: the old program's upload address): ADIF upload (importADIF.cfm), inbox download (DownloadInBox.cfm and the
 *                     built .adi file), AG member list, QSL card page (GeteQSL.cfm) and card image
 *   lotw.arrl.org     LoTW: report download (lotwuser/lotwreport.adi), signed-log upload (lotw/upload;
 *                     p1k.arrl.org too: the old program's upload address),
 *                     user activity CSV (www.arrl.org: the same, for the old program's report download)
 *   clublog.org       Club Log real-time upload (realtime.php)
 *   robot.hrdlog.net  HRDLog upload (newentry.aspx)
 *   logbook.qrz.com   QRZ logbook API (api)
 *   logbook.example, updates.example   jLog's update file updates6c.xml and the release notes; the old
 *                     program's updates.xml and the files it lists (updates4/<name>)
 *   www.qrz.com       the old program's QRZ detail page (detail/<CALL>, HTML table rows)
 *   callsign.ualr.edu the old program's FCC lookup page (detail.php?call=<CALL>, text in a pre block)
 *
 * Start: java stubs/WebServices.java HTTP_PORT HTTPS_PORT DATA_FILE [BIND_ADDRESS]   (normally 80 443;
 * with a bind address, e.g. 127.0.0.2, the host names above point there and port 80 can be shared
 * with another stand-in bound to 127.0.0.1)
 * The HTTPS certificate (all names above) is made with keytool at the first start; the program
 * prints the trust store a client must be started with (-Djavax.net.ssl.trustStore=...).
 *
 * DATA_FILE lines (# starts a comment):
 *   account <user> <password>        login for QRZ, HamQTH, eQSL, LoTW and Club Log (e-mail = user)
 *   key <service> <key>              hrdlog upload code / qrzlog API key
 *   call <CALL>|<first>|<last>|<street>|<city>|<state>|<county>|<country>|<grid>|<lat>|<lon>|<eqsl Y/N>|<lotw Y/N>|<email>
 *   state <abbreviation> <name>      a US state's name, shown as "<name> (<abbreviation>)" on the QRZ detail page
 *   confirm <eqsl|lotw> <CALL> <yyyyMMdd> <HHmm> <band e.g. 20M> <mode>
 *   release <version> <release notes text>
 *   warning <yyyy-MM-dd> <warning text>
 *   oldrelease <version> <base version> <description>        the old program's updates.xml <current>
 *   oldfile <name> <folder> <version> <local file> <description>   a file it lists and serves
 * Uploaded QSOs are printed and kept; an uploaded QSO with a station whose table row says it uses
 * eQSL (or LoTW) is confirmed in the eQSL inbox (or the LoTW report) from then on.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebServices {
    static final String HOSTS = "xml.qrz.com,www.hamqth.com,www.eqsl.cc,eqsl.cc,lotw.arrl.org,clublog.org,"
            + "robot.hrdlog.net,logbook.qrz.com,logbook.example,updates.example,www.qrz.com,callsign.ualr.edu,www.arrl.org,www.eqsl.org,p1k.arrl.org";
    /**
     * One account serves QRZ, HamQTH, eQSL, LoTW and Club Log here, while each real service keeps
     * its own accounts. The user stays empty until the data file has an account line, and until
     * then login() always fails.
     */
    static String user = "", password = "";
    static final Map<String, String> keys = new LinkedHashMap<>();
    static final Map<String, String[]> calls = new LinkedHashMap<>();
    static final Map<String, String> states = new LinkedHashMap<>();
    /** service, call, yyyyMMdd, HHmm, band, mode */
    static final List<String[]> confirmations = new CopyOnWriteArrayList<>();
    static final Map<String, String> releases = new LinkedHashMap<>();
    static String warningDate = "", warning = "";
    static String[] oldRelease = null;
    /** name, folder, version, local file, description */
    static final List<String[]> oldFiles = new CopyOnWriteArrayList<>();
    /**
     * Session keys are kept for as long as the program runs and never expire, unlike QRZ and
     * HamQTH sessions, which time out. A key only counts for the service that issued it, so a QRZ
     * key is refused by the HamQTH lookup.
     */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    static final Map<String, String> builtInboxes = new ConcurrentHashMap<>();
    static final List<String> uploads = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.out.println("usage: java stubs/WebServices.java HTTP_PORT HTTPS_PORT DATA_FILE [BIND_ADDRESS]");
            return;
        }
        readData(Path.of(args[2]));
        String bind = args.length > 3 ? args[3] : "0.0.0.0";
        HttpServer http = HttpServer.create(new InetSocketAddress(bind, Integer.parseInt(args[0])), 0);
        http.createContext("/", WebServices::handle);
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, Integer.parseInt(args[1])), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", WebServices::handle);
        https.start();
        System.out.println("web services stand-in: http " + args[0] + ", https " + args[1] + "; "
                + calls.size() + " calls, " + confirmations.size() + " confirmations, releases " + releases.keySet());
    }

    static void readData(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] p = line.split("\\s+", 2);
            String rest = p.length > 1 ? p[1] : "";
            switch (p[0]) {
                case "account" -> { String[] a = rest.split("\\s+"); user = a[0]; password = a.length > 1 ? a[1] : ""; }
                case "key" -> { String[] a = rest.split("\\s+"); keys.put(a[0].toLowerCase(Locale.ROOT), a[1]); }
                case "call" -> { String[] c = rest.split("\\|", -1); calls.put(c[0].toUpperCase(Locale.ROOT), c); }
                case "state" -> { String[] a = rest.split("\\s+", 2); states.put(a[0], a[1] + " (" + a[0] + ")"); }
                case "confirm" -> confirmations.add(rest.toUpperCase(Locale.ROOT).split("\\s+"));
                case "release" -> { String[] a = rest.split("\\s+", 2); releases.put(a[0], a.length > 1 ? a[1] : ""); }
                case "warning" -> { String[] a = rest.split("\\s+", 2); warningDate = a[0]; warning = a.length > 1 ? a[1] : ""; }
                case "oldrelease" -> oldRelease = rest.split("\\s+", 3);
                case "oldfile" -> oldFiles.add(rest.split("\\s+", 5));
                default -> System.out.println("data file: unknown line " + line);
            }
        }
    }

    /** A key store with one self-signed certificate for every host name, and a trust store holding it. */
    static SSLContext sslContext() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "jlog-web-standin");
        File keys = new File(dir, "server.p12"), trust = new File(dir, "trust.p12"), cert = new File(dir, "server.cer");
        File names = new File(dir, "hosts.txt");
        if (!keys.exists() || !names.exists() || !Files.readString(names.toPath()).equals(HOSTS)) {
            dir.mkdirs();
            keys.delete();
            trust.delete();
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1,ip:127.0.0.2");
            for (String h : HOSTS.split(","))
                san.append(",dns:").append(h);
            run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=jLog web services stand-in", "-ext", san.toString(), "-keystore", keys.getPath(),
                    "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit");
            run(keytool, "-exportcert", "-rfc", "-alias", "standin", "-keystore", keys.getPath(), "-storepass", "changeit", "-file", cert.getPath());
            run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-keystore", trust.getPath(),
                    "-storetype", "PKCS12", "-storepass", "changeit");
            Files.writeString(names.toPath(), HOSTS);
        }
        System.out.println("clients: -Djavax.net.ssl.trustStore=" + trust.getPath() + " -Djavax.net.ssl.trustStorePassword=changeit");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0)
            throw new IOException("failed: " + String.join(" ", cmd));
    }

    // ------------------------------------------------------------------ dispatch

    static void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                q.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
            System.out.println(LocalDateTime.now().withNano(0) + " " + ex.getRequestMethod() + " " + host + path
                    + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery().replaceAll("(?i)(password|pswd|p)=[^&;]*", "$1=***")));
            switch (host) {
                case "xml.qrz.com" -> qrzXml(ex, path, q);
                case "www.hamqth.com" -> hamQth(ex, q);
                case "www.eqsl.cc", "eqsl.cc", "www.eqsl.org" -> eqsl(ex, path, q);
                case "lotw.arrl.org", "www.arrl.org", "p1k.arrl.org" -> lotw(ex, path, q, type, body);
                case "clublog.org" -> clubLog(ex, q);
                case "robot.hrdlog.net" -> hrdLog(ex, q);
                case "logbook.qrz.com" -> qrzLogbook(ex, q);
                case "logbook.example", "updates.example" -> updates(ex, path);
                case "www.qrz.com" -> qrzPage(ex, path);
                case "callsign.ualr.edu" -> fccPage(ex, q);
                default -> reply(ex, 404, "text/plain", "unknown host " + host);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", e.toString());
        }
    }

    /** Query or form fields; QRZ separates them with ';'. Names are kept as sent. */
    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null)
            return m;
        for (String pair : raw.split("[&;]")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).trim(),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String get(Map<String, String> q, String name) {
        for (Map.Entry<String, String> e : q.entrySet())
            if (e.getKey().equalsIgnoreCase(name))
                return e.getValue();
        return "";
    }

    static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        reply(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static boolean login(Map<String, String> q, String userField, String passwordField) {
        return !user.isEmpty() && get(q, userField).equalsIgnoreCase(user) && get(q, passwordField).equals(password);
    }

    static String newSession(String service) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, service);
        return key;
    }

    // ------------------------------------------------------------------ lookups

    static void qrzXml(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<QRZDatabase version=\"1.33\">\n");
        if (!get(q, "username").isEmpty()) {
            if (login(q, "username", "password"))
                x.append("<Session><Key>").append(newSession("qrz")).append("</Key><Count>1</Count></Session>\n");
            else
                x.append("<Session><Error>Username/password incorrect</Error></Session>\n");
        } else if (!"qrz".equals(sessions.get(get(q, "s")))) {
            x.append("<Session><Error>Session Timeout</Error></Session>\n");
        } else {
            String call = get(q, "callsign").toUpperCase(Locale.ROOT);
            String[] c = calls.get(call);
            if (c == null) {
                x.append("<Session><Error>Not found: ").append(xml(call)).append("</Error><Key>").append(get(q, "s")).append("</Key></Session>\n");
            } else {
                // Only the fields held in the call line are returned. Real QRZ has many more
                // fields and gives the full record only to subscribers.
                x.append("<Callsign>\n");
                String[][] f = {{"call", c[0]}, {"fname", c[1]}, {"name", c[2]}, {"addr1", c[3]}, {"addr2", c[4]},
                        {"state", c[5]}, {"county", c[6]}, {"country", c[7]}, {"grid", c[8]}, {"lat", c[9]}, {"lon", c[10]},
                        {"eqsl", c[11].equals("Y") ? "1" : "0"}, {"lotw", c[12].equals("Y") ? "1" : "0"}, {"email", c.length > 13 ? c[13] : ""}};
                for (String[] kv : f)
                    if (!kv[1].isEmpty())
                        x.append("<").append(kv[0]).append(">").append(xml(kv[1])).append("</").append(kv[0]).append(">\n");
                x.append("</Callsign>\n<Session><Key>").append(get(q, "s")).append("</Key></Session>\n");
            }
        }
        reply(ex, 200, "text/xml", x.append("</QRZDatabase>\n").toString());
    }

    static void hamQth(HttpExchange ex, Map<String, String> q) throws IOException {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\"?>\n<HamQTH version=\"2.8\" xmlns=\"https://www.hamqth.com\">\n");
        if (!get(q, "u").isEmpty()) {
            if (login(q, "u", "p"))
                x.append("<session><session_id>").append(newSession("hamqth")).append("</session_id></session>\n");
            else
                x.append("<session><error>Wrong user name or password</error></session>\n");
        } else if (!"hamqth".equals(sessions.get(get(q, "id")))) {
            x.append("<session><error>Session does not exist or expired</error></session>\n");
        } else {
            String call = get(q, "callsign").toUpperCase(Locale.ROOT);
            String[] c = calls.get(call);
            if (c == null) {
                x.append("<session><error>Callsign not found</error></session>\n");
            } else {
                x.append("<search>\n");
                String[][] f = {{"callsign", c[0]}, {"nick", c[1]}, {"qth", c[4]}, {"adr_name", c[1] + " " + c[2]},
                        {"adr_street1", c[3]}, {"adr_city", c[4]}, {"adr_country", c[7]}, {"us_state", c[5]}, {"us_county", c[6]},
                        {"grid", c[8]}, {"latitude", c[9]}, {"longitude", c[10]}, {"eqsl", c[11]}, {"lotw", c[12]},
                        {"email", c.length > 13 ? c[13] : ""}};
                for (String[] kv : f)
                    if (!kv[1].isBlank())
                        x.append("<").append(kv[0]).append(">").append(xml(kv[1].trim())).append("</").append(kv[0]).append(">\n");
                x.append("</search>\n");
            }
        }
        reply(ex, 200, "text/xml", x.append("</HamQTH>\n").toString());
    }

    /** The QRZ detail page: one table row per field that has a value, "#f..." rows up to "Lookups:", "#c..." rows after it. */
    static void qrzPage(HttpExchange ex, String path) throws IOException {
        String call = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8).toUpperCase(Locale.ROOT);
        String[] c = calls.get(call);
        StringBuilder h = new StringBuilder("<html>\n<head><title>QRZ.COM - ").append(xml(call)).append("</title></head>\n<body>\n<table>\n");
        if (c == null) {
            h.append("<tr><td>No data for ").append(xml(call)).append("</td></tr>\n");
        } else {
            String[][] top = {{"Callsign", c[0]}, {"Name", (c[1] + " " + c[2]).trim()}, {"Addr1", c[3]},
                    {"Addr2", (c[4] + (c[5].isEmpty() ? "" : ", " + c[5])).trim()}, {"Country", c[7]}, {"Lookups", "1"}};
            for (String[] kv : top)
                if (!kv[1].isEmpty()) h.append("  <tr bgcolor=\"#f0f0f0\"><td align=\"right\"><b>").append(kv[0]).append(":</b></td><td>")
                        .append(xml(kv[1])).append("</td></tr>\n");
            double lat = c[9].isEmpty() ? 0 : Double.parseDouble(c[9]), lon = c[10].isEmpty() ? 0 : Double.parseDouble(c[10]);
            String degrees = String.format(Locale.ROOT, "%.2f&deg; %s&nbsp;&nbsp;%.2f&deg; %s", Math.abs(lat), lat < 0 ? "S" : "N",
                    Math.abs(lon), lon < 0 ? "W" : "E");
            String[][] rest = {{"Coordinates", c[9].isEmpty() ? "" : "<b>" + degrees + "</b>"}, {"Coordinates", c[9].isEmpty() ? "" : c[9] + "&nbsp;" + c[10]},
                    {"State", xml(states.getOrDefault(c[5], c[5]))}, {"County", xml(c[6])}, {"Grid", xml(c[8])}, {"Email", xml(c.length > 13 ? c[13] : "")},
                    {"QRZ Updated", LocalDate.now().toString()}};
            for (String[] kv : rest)
                if (!kv[1].isEmpty()) h.append("  <tr bgcolor=\"#c0c0c0\"><td align=\"right\">").append(kv[0]).append(":</td><td>").append(kv[1])
                        .append("</td></tr>\n");
        }
        reply(ex, 200, "text/html; charset=ISO-8859-1", h.append("</table>\n</body>\n</html>\n").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The FCC lookup page: the licence record as text lines in a pre block after the result heading. */
    static void fccPage(HttpExchange ex, Map<String, String> q) throws IOException {
        String call = get(q, "call").trim().toUpperCase(Locale.ROOT);
        String[] c = calls.get(call);
        StringBuilder h = new StringBuilder("<html><head><title>Callsign lookup</title></head>\n<body>\n<h3>Result from callsign lookup of ")
                .append(xml(call)).append("</h3>\n<pre>\n");
        if (c == null || !c[7].equals("United States"))
            h.append("No FCC record found for ").append(xml(call)).append("\n");
        else
            h.append("Callsign:  ").append(c[0]).append("\nName:      ").append(xml((c[2] + ", " + c[1]).toUpperCase(Locale.ROOT)))
                    .append("\nStreet:    ").append(xml(c[3])).append("\nCity:      ").append(xml(c[4])).append(", ").append(c[5])
                    .append("\nCounty:    ").append(xml(c[6])).append("\nGrid:      ").append(c[8]).append("\n");
        reply(ex, 200, "text/html; charset=ISO-8859-1", h.append("</pre>\n</body></html>\n").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    // ------------------------------------------------------------------ ADIF helpers

    static final Pattern FIELD = Pattern.compile("<([A-Za-z0-9_]+):(\\d+)(?::[A-Za-z])?>", Pattern.CASE_INSENSITIVE);

    /** The records of an ADIF text (header skipped), each as lower-case field name -> value. */
    static List<Map<String, String>> records(String adif) {
        List<Map<String, String>> list = new ArrayList<>();
        int eoh = adif.toLowerCase(Locale.ROOT).indexOf("<eoh>");
        String text = eoh >= 0 ? adif.substring(eoh + 5) : adif;
        Map<String, String> rec = new LinkedHashMap<>();
        Matcher m = FIELD.matcher(text);
        int pos = 0;
        while (true) {
            int eor = text.toLowerCase(Locale.ROOT).indexOf("<eor>", pos);
            boolean found = m.find(pos);
            if (eor >= 0 && (!found || eor < m.start())) {
                if (!rec.isEmpty())
                    list.add(rec);
                rec = new LinkedHashMap<>();
                pos = eor + 5;
                continue;
            }
            if (!found)
                break;
            int len = Integer.parseInt(m.group(2));
            int end = Math.min(text.length(), m.end() + len);
            rec.put(m.group(1).toLowerCase(Locale.ROOT), text.substring(m.end(), end));
            pos = end;
        }
        return list;
    }

    static String f(String name, String value) {
        return "<" + name + ":" + value.length() + ">" + value;
    }

    /** Keeps an uploaded QSO and confirms it where the other station uses the service. */
    static void keepUpload(String service, Map<String, String> r) {
        String call = r.getOrDefault("call", "").toUpperCase(Locale.ROOT);
        uploads.add(service + " " + r);
        System.out.println("  " + service + " QSO: " + r);
        String[] c = calls.get(call);
        int flag = service.equals("eqsl") ? 11 : 12;
        if (c != null && (service.equals("eqsl") || service.equals("lotw")) && c[flag].equalsIgnoreCase("Y")) {
            String time = r.getOrDefault("time_on", "0000");
            confirmations.add(new String[]{service.toUpperCase(Locale.ROOT), call, r.getOrDefault("qso_date", ""),
                    time.length() >= 4 ? time.substring(0, 4) : time, r.getOrDefault("band", "").toUpperCase(Locale.ROOT),
                    r.getOrDefault("mode", "").toUpperCase(Locale.ROOT)});
            System.out.println("  " + call + " uses " + service + ": confirmed");
        }
    }

    // ------------------------------------------------------------------ eQSL

    static void eqsl(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith("/importadif.cfm")) {
            StringBuilder h = new StringBuilder("<HTML>\n<HEAD><TITLE>eQSL ImportADIF</TITLE></HEAD>\n<BODY>\n");
            if (!login(q, "EQSL_USER", "EQSL_PSWD")) {
                h.append("Error: No match on eQSL_User/eQSL_Pswd<BR>\n");
            } else {
                List<Map<String, String>> recs = records(get(q, "ADIFDATA"));
                int added = 0;
                for (Map<String, String> r : recs) {
                    if (r.getOrDefault("call", "").isEmpty() || r.getOrDefault("qso_date", "").length() != 8) {
                        h.append("Warning: Bad record skipped: ").append(xml(r.toString())).append("<BR>\n");
                        continue;
                    }
                    keepUpload("eqsl", r);
                    added++;
                }
                h.append("Result: ").append(added).append(" out of ").append(recs.size()).append(" records added<BR>\n");
            }
            reply(ex, 200, "text/html", h.append("</BODY>\n</HTML>\n").toString());
        } else if (p.endsWith("/downloadinbox.cfm")) {
            // RcvdSince is compared with the QSO date here, while eQSL filters on the date each
            // eQSL was received. A value that is not 8 characters long turns the filter off.
            String since = get(q, "RcvdSince");
            if (!login(q, "UserName", "Password")) {
                reply(ex, 200, "text/html", "<HTML><BODY>\nError: No such Username/Password found\n</BODY></HTML>\n");
                return;
            }
            StringBuilder a = new StringBuilder("ADIF 2 Export from eQSL.cc\r\nReceived eQSLs for " + user.toUpperCase(Locale.ROOT)
                    + "\r\nGenerated on " + LocalDateTime.now().withNano(0) + "\r\n<PROGRAMID:21>eQSL.cc DownloadInBox\r\n<ADIF_Ver:1>2\r\n<EOH>\r\n");
            int n = 0;
            for (String[] c : confirmations) {
                if (!c[0].equals("EQSL") || (since.length() == 8 && c[2].compareTo(since) < 0))
                    continue;
                a.append(f("CALL", c[1])).append(f("QSO_DATE", c[2])).append(f("TIME_ON", c[3])).append(f("BAND", c[4]))
                        .append(f("MODE", c[5])).append(f("QSL_SENT", "Y")).append(f("QSL_SENT_VIA", "E"))
                        .append(f("QSLMSG", "TNX QSO 73")).append("<EOR>\r\n");
                n++;
            }
            String name = "downloadedfiles/" + UUID.randomUUID().toString().substring(0, 8) + ".adi";
            builtInboxes.put(name.toLowerCase(Locale.ROOT), a.toString());
            System.out.println("  inbox since " + since + ": " + n + " eQSLs in " + name);
            reply(ex, 200, "text/html", "<HTML><BODY>\n<H3>Your ADIF log file has been built</H3>\n" + n
                    + " records<BR>\n<A HREF=\"" + name + "\">.ADI file</A>\n</BODY></HTML>\n");
        } else if (p.contains("/downloadedfiles/agmemberlist.txt")) {
            // Every call whose eQSL flag is Y is listed, so here any eQSL user counts as
            // Authenticity Guaranteed. On eQSL, AG members are only a subset of its users.
            StringBuilder b = new StringBuilder("List of AG members, " + LocalDate.now() + "\r\n");
            for (String[] c : calls.values())
                if (c[11].equalsIgnoreCase("Y"))
                    b.append(c[0]).append("\r\n");
            reply(ex, 200, "text/plain", b.toString());
        } else if (p.contains("/downloadedfiles/")) {
            String a = builtInboxes.get(p.substring(p.indexOf("downloadedfiles/")));
            reply(ex, a == null ? 404 : 200, "text/plain", a == null ? "no such file" : a);
        } else if (p.endsWith("/geteqsl.cfm")) {
            if (!login(q, "Username", "Password")) {
                reply(ex, 200, "text/html", "<HTML><BODY>\nError: No such Username/Password found\n</BODY></HTML>\n");
                return;
            }
            String call = get(q, "CallsignFrom").toUpperCase(Locale.ROOT);
            String date = get(q, "QSOYear") + get(q, "QSOMonth") + get(q, "QSODay");
            boolean known = false;
            for (String[] c : confirmations)
                known |= c[0].equals("EQSL") && c[1].equals(call) && c[2].equals(date);
            if (!known) {
                reply(ex, 200, "text/html", "<HTML><BODY>\nError - Result: QSO not on file\n</BODY></HTML>\n");
                return;
            }
            String img = "/CFFileServlet/_cf_image/card_" + call.replace('/', '_') + "_" + date + "_" + get(q, "QSOHour")
                    + get(q, "QSOMinute") + "_" + get(q, "QSOBand") + "_" + get(q, "QSOMode") + ".png";
            reply(ex, 200, "text/html", "<HTML><BODY>\n<CENTER>\n<img src=\"" + img + "\" alt=\"eQSL card\">\n</CENTER>\n</BODY></HTML>\n");
        } else if (p.startsWith("/cffileservlet/_cf_image/card_")) {
            String[] part = path.substring(path.indexOf("card_") + 5, path.length() - 4).split("_");
            reply(ex, 200, "image/png", card(part));
        } else {
            reply(ex, 404, "text/plain", "not found");
        }
    }

    /** A QSL card drawn from the contact it confirms: call, date, time, band, mode. */
    static byte[] card(String[] part) throws IOException {
        BufferedImage img = new BufferedImage(500, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(240, 236, 210));
        g.fillRect(0, 0, 500, 320);
        g.setColor(new Color(30, 60, 120));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 56));
        g.drawString(part[0].replace('_', '/'), 30, 90);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
        g.drawString("To Radio " + user.toUpperCase(Locale.ROOT) + "  -  confirming our QSO", 30, 150);
        g.drawString("Date " + part[1] + "   UTC " + part[2] + "   Band " + part[3] + "   Mode " + part[4], 30, 190);
        g.drawString("TNX QSO 73", 30, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ LoTW

    static void lotw(HttpExchange ex, String path, Map<String, String> q, String type, byte[] body) throws IOException {
        // Every LoTW user gets the current time as their last upload, whereas LoTW lists the time
        // of each user's actual last upload.
        if (path.endsWith("/lotw-user-activity.csv")) {
            StringBuilder b = new StringBuilder();
            String now = LocalDateTime.now().withNano(0).toString().replace('T', ',');
            for (String[] c : calls.values())
                if (c[12].equalsIgnoreCase("Y"))
                    b.append(c[0]).append(',').append(now).append("\n");
            reply(ex, 200, "text/csv", b.toString());
        } else if (path.endsWith("/lotwreport.adi")) {
            if (!login(q, "login", "password")) {
                reply(ex, 200, "text/html", "<HTML><BODY>\n<I>Username/password incorrect</I>\n</BODY></HTML>\n");
                return;
            }
            // qso_qslsince is compared with the QSO date here, while LoTW filters on the date each
            // QSL was recorded. Other query options, such as qso_qsl and qso_query, are ignored,
            // and every LoTW confirmation that passes the date test is listed.
            String since = get(q, "qso_qslsince").replace("-", "");
            List<String[]> list = new ArrayList<>();
            for (String[] c : confirmations)
                if (c[0].equals("LOTW") && (since.length() != 8 || c[2].compareTo(since) >= 0))
                    list.add(c);
            StringBuilder a = new StringBuilder("ARRL Logbook of the World Status Report\n<PROGRAMID:4>LoTW\n");
            a.append("<APP_LoTW_NUMREC:").append(Integer.toString(list.size()).length()).append(">").append(list.size()).append("\n\n<eoh>\n");
            // Every record gets today as its QSL received date, where LoTW gives the date each QSL
            // was made.
            String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
            for (String[] c : list)
                a.append("\n").append(f("CALL", c[1])).append("\n").append(f("BAND", c[4])).append("\n").append(f("MODE", c[5]))
                        .append("\n").append(f("QSO_DATE", c[2])).append("\n").append(f("TIME_ON", c[3] + "00")).append("\n")
                        .append(f("QSL_RCVD", "Y")).append("\n").append(f("QSLRDATE", today)).append("\n<eor>\n");
            System.out.println("  report since " + since + ": " + list.size() + " QSLs");
            reply(ex, 200, "text/plain", a.toString());
        } else if (path.endsWith("/lotw/upload")) {
            // LoTW checks an upload's signature and certificate; nothing is checked here. The file
            // is ungzipped when it is gzip data and read with the ADIF field pattern, and every
            // record found is kept and counted as queued.
            byte[] file = multipartFile(type, body);
            String message;
            boolean ok = file != null && file.length > 0;
            if (ok) {
                String text = new String(gunzip(file), StandardCharsets.ISO_8859_1);
                List<Map<String, String>> recs = records(text);
                for (Map<String, String> r : recs)
                    keepUpload("lotw", r);
                message = "Log file received: " + recs.size() + " QSO records queued for processing";
            } else {
                message = "No file was uploaded";
            }
            reply(ex, 200, "text/html", "<HTML><BODY>\n<!-- .UPL. " + (ok ? "accepted" : "rejected") + " -->\n<!-- .UPLMESSAGE. "
                    + message + " -->\n" + message + "\n</BODY></HTML>\n");
        } else {
            reply(ex, 404, "text/plain", "not found");
        }
    }

    static byte[] multipartFile(String type, byte[] body) {
        if (type == null || !type.contains("boundary="))
            return null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("filename=");
        if (start < 0)
            return null;
        start = s.indexOf("\r\n\r\n", start) + 4;
        int end = s.indexOf("\r\n" + boundary, start);
        if (end < 0)
            end = s.length();
        return s.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    static byte[] gunzip(byte[] b) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
            return in.readAllBytes();
        } catch (IOException notGzip) {
            return b;
        }
    }

    // ------------------------------------------------------------------ online logbooks

    static void clubLog(HttpExchange ex, Map<String, String> q) throws IOException {
        // Only the email and password are checked. The API key that Club Log requires with each
        // upload is not checked.
        if (!get(q, "email").equalsIgnoreCase(user) || !get(q, "password").equals(password)) {
            System.out.println("  Club Log: invalid login");
            reply(ex, 403, "text/plain", "Invalid login");
            return;
        }
        for (Map<String, String> r : records(get(q, "adif"))) {
            String sig = r.getOrDefault("call", "") + r.getOrDefault("qso_date", "") + r.getOrDefault("time_on", "");
            boolean dupe = uploads.stream().anyMatch(u -> u.startsWith("clublog " + sig));
            uploads.add("clublog " + sig);
            System.out.println("  Club Log QSO" + (dupe ? " (dupe)" : "") + ": " + r);
            reply(ex, 200, "text/plain", dupe ? "Dupe" : "OK");
            return;
        }
        reply(ex, 400, "text/plain", "No QSO in adif");
    }

    static void hrdLog(HttpExchange ex, Map<String, String> q) throws IOException {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<NewEntry>\n");
        if (keys.get("hrdlog") == null || !get(q, "Code").equals(keys.get("hrdlog"))) {
            x.append("<error>Unknown user or wrong upload code</error>\n");
        } else {
            int n = 0;
            for (Map<String, String> r : records(get(q, "ADIFData"))) {
                keepUpload("hrdlog", r);
                n++;
            }
            if (get(q, "Cmd").equals("UPDATE"))
                x.append("<update>").append(n).append("</update>\n");
            else
                x.append("<insert>").append(n).append("</insert>\n");
            x.append("<id>").append(uploads.size()).append("</id>\n");
        }
        reply(ex, 200, "text/xml", x.append("</NewEntry>\n").toString());
    }

    static void qrzLogbook(HttpExchange ex, Map<String, String> q) throws IOException {
        if (keys.get("qrzlog") == null || !get(q, "KEY").equals(keys.get("qrzlog"))) {
            reply(ex, 200, "text/plain", "RESULT=AUTH&REASON=invalid api key&EXTENDED=");
            return;
        }
        // Only INSERT is served here. The QRZ Logbook API's other actions, such as DELETE, STATUS
        // and FETCH, get RESULT=FAIL.
        if (!get(q, "ACTION").equals("INSERT")) {
            reply(ex, 200, "text/plain", "RESULT=FAIL&REASON=unsupported action " + get(q, "ACTION"));
            return;
        }
        List<Map<String, String>> recs = records(get(q, "ADIF"));
        if (recs.isEmpty()) {
            reply(ex, 200, "text/plain", "RESULT=FAIL&REASON=no QSO in ADIF&COUNT=0");
            return;
        }
        keepUpload("qrzlog", recs.get(0));
        reply(ex, 200, "text/plain", "RESULT=OK&LOGID=" + (100000 + uploads.size()) + "&COUNT=1");
    }

    // ------------------------------------------------------------------ updates

    static void updates(HttpExchange ex, String path) throws IOException {
        String newest = releases.keySet().stream().max(Comparator.comparing(WebServices::versionNumber)).orElse("");
        if (path.endsWith("/updates6c.xml")) {
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<updates>\n  <current>\n");
            x.append("    <version>").append(newest).append("</version>\n");
            if (!newest.isEmpty() && !releases.get(newest).isEmpty())
                x.append("    <message><![CDATA[").append(releases.get(newest)).append("]]></message>\n");
            x.append("  </current>\n");
            if (!warning.isEmpty())
                x.append("  <warning date=\"").append(warningDate).append("\"><![CDATA[").append(warning).append("]]></warning>\n");
            reply(ex, 200, "text/xml", x.append("</updates>\n").toString());
        } else if (path.endsWith("/updates.xml") && oldRelease != null) {
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<updates>\n  <current>\n");
            x.append("    <version>").append(oldRelease[0]).append("</version>\n    <base>").append(oldRelease[1])
                    .append("</base>\n    <description>").append(xml(oldRelease.length > 2 ? oldRelease[2] : "")).append("</description>\n  </current>\n");
            for (String[] f : oldFiles)
                x.append("  <file>\n    <folder>").append(f[1]).append("</folder>\n    <name>").append(f[0]).append("</name>\n    <size>")
                        .append(new File(f[3]).length()).append("</size>\n    <version>").append(f[2]).append("</version>\n    <description>")
                        .append(xml(f.length > 4 ? f[4] : "")).append("</description>\n  </file>\n");
            reply(ex, 200, "text/xml", x.append("</updates>\n").toString());
        } else if (path.contains("/updates4/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            for (String[] f : oldFiles)
                if (f[0].equals(name)) {
                    reply(ex, 200, "application/octet-stream", Files.readAllBytes(Path.of(f[3])));
                    return;
                }
            reply(ex, 404, "text/plain", "not found");
        } else if (path.endsWith("/releases/")) {
            StringBuilder h = new StringBuilder("<HTML><BODY><H1>Index of /releases</H1><PRE>\n");
            for (String v : releases.keySet())
                h.append("<IMG SRC=\"/icons/text.gif\" ALT=\"[TXT]\"> <A HREF=\"readme-").append(v).append(".html\">readme-")
                        .append(v).append(".html</A>\n");
            reply(ex, 200, "text/html", h.append("</PRE></BODY></HTML>\n").toString());
        } else if (path.matches(".*/releases/readme-.*\\.html")) {
            String v = path.substring(path.lastIndexOf("readme-") + 7, path.length() - 5);
            String notes = releases.get(v);
            reply(ex, notes == null ? 404 : 200, "text/html", notes == null ? "not found"
                    : "<html><body><h2>jLog V" + xml(v) + "</h2><p>" + xml(notes) + "</p></body></html>\n");
        } else {
            reply(ex, 404, "text/plain", "not found");
        }
    }

    static long versionNumber(String v) {
        long n = 0;
        String[] p = v.split("\\.");
        for (int i = 0; i < 5; i++)
            n = n * 100 + (i < p.length && p[i].matches("\\d+") ? Long.parseLong(p[i]) : 0);
        return n;
    }
}
