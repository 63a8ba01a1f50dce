/*
 * Stand-in for N1MM Logger+'s contact broadcasts (UDP, one XML <contactinfo> message per contact),
 * for trying jLog's N1MM import on this machine.
 * Start: java stubs/N1mmSender.java PORT [HOST]   (jLog's N1MM port, default 12060 on 127.0.0.1)
 *
 * Each line on standard input sends one contact:
 *   <call> <kHz> <mode> [tag=value ...]
 * e.g.  K1ABC 14025.5 CW sntnr=12 rcvnr=345 exchange1=MA section=EMA timestamp=2026-12-17_14:05:09
 * Any other contactinfo tag may be given as tag=value ("_" stands for a space); the timestamp is now
 * (UTC) unless given. Frequencies go out in N1MM's units of 10 Hz.
 */

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

public class N1mmSender {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 12060;
        InetAddress host = InetAddress.getByName(args.length > 1 ? args[1] : "127.0.0.1");
        System.out.println("N1MM stand-in sending to " + host.getHostAddress() + ":" + port);
        try (DatagramSocket socket = new DatagramSocket()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                String[] p = line.trim().split("\\s+");
                if (p.length < 3) {
                    if (!line.isBlank())
                        System.out.println("usage: <call> <kHz> <mode> [tag=value ...]");
                    continue;
                }
                long tens = Math.round(Double.parseDouble(p[1]) * 100);
                Map<String, String> f = new LinkedHashMap<>();
                f.put("app", "N1MM");
                f.put("contestname", "DX");
                f.put("contestnr", "1");
                f.put("timestamp", ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                // The station call, contest name and contest number are fixed here, whereas N1MM
                // Logger+ fills them from the log that is open.
                f.put("mycall", "N0CALL");
                f.put("band", band(tens / 100000.0));
                f.put("rxfreq", Long.toString(tens));
                f.put("txfreq", Long.toString(tens));
                f.put("operator", "");
                f.put("mode", p[2].toUpperCase());
                f.put("call", p[0].toUpperCase());
                f.put("snt", p[2].equalsIgnoreCase("CW") ? "599" : "59");
                f.put("sntnr", "0");
                f.put("rcv", p[2].equalsIgnoreCase("CW") ? "599" : "59");
                f.put("rcvnr", "0");
                for (String tag : new String[]{"gridsquare", "exchange1", "section", "comment", "qth", "name", "power",
                        "misctext", "SentExchange"})
                    f.put(tag, "");
                // Every contact scores 1 point here, while N1MM Logger+ scores each contact by the
                // contest's rules.
                f.put("points", "1");
                f.put("radionr", "1");
                f.put("IsOriginal", "True");
                f.put("ID", Long.toHexString(System.nanoTime()));
                for (int i = 3; i < p.length; i++) {
                    int eq = p[i].indexOf('=');
                    if (eq > 0)
                        f.put(p[i].substring(0, eq), p[i].substring(eq + 1).replace('_', ' '));
                }
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<contactinfo>\r\n");
                f.forEach((k, v) -> xml.append("  <").append(k).append('>').append(escape(v)).append("</").append(k).append(">\r\n"));
                xml.append("</contactinfo>\r\n");
                byte[] b = xml.toString().getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(b, b.length, host, port));
                System.out.println(xml);
            }
        }
    }

    /**
     * Only 160 m to 6 m are known here. Any other frequency, such as one on 2 m, gets an empty
     * band, where N1MM Logger+ would name the band.
     */
    static String band(double mhz) {
        double[][] edges = {{1.8, 2, 1.8}, {3.5, 4, 3.5}, {7, 7.3, 7}, {10.1, 10.15, 10}, {14, 14.35, 14},
                {18.068, 18.168, 18}, {21, 21.45, 21}, {24.89, 24.99, 24}, {28, 29.7, 28}, {50, 54, 50}};
        for (double[] e : edges)
            if (mhz >= e[0] && mhz <= e[1])
                return e[2] == Math.floor(e[2]) ? Integer.toString((int) e[2]) : Double.toString(e[2]);
        return "";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
