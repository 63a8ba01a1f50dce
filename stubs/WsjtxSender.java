/*
 * Stand-in for WSJT-X's UDP messages (the QDataStream protocol: magic 0xADBCCBDA, schema 2, id
 * "WSJT-X"), for trying jLog's activity tracker and auto-logging on this machine.
 * Start: java stubs/WsjtxSender.java PORT [HOST]   (jLog's logging port, default 2237 on 127.0.0.1)
 *
 * Sends a Heartbeat and a Status (dial 14.074 MHz FT8) at start and a Heartbeat every 15 s. Commands
 * on standard input:
 *   decode <message>            a new Decode, e.g. "decode CQ K1ABC FN42" (snr -10, df 1200 Hz)
 *   log <call> <MHz> <mode> [grid] [rst_sent] [rst_rcvd]   a Logged ADIF of that QSO, now (UTC)
 *   status <MHz> <mode>         a Status
 *   clear                       a Clear
 *   badmagic                    a Decode datagram with a wrong magic number
 * Everything jLog sends back (Heartbeat, Reply, Clear, Replay, Highlight Callsign, ...) is printed.
 */

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Plays the WSJT-X side of its UDP protocol from the console. Datagrams are built in the
 * QDataStream layout, with big-endian numbers and UTF-8 strings behind a 32-bit length, and sent
 * to one host and port. Whatever comes back is decoded and printed. Unlike WSJT-X, nothing here
 * acts on what jLog sends: a Reply, Replay, Halt Tx or Highlight Callsign changes no state and
 * sends no further datagram.
 */
public class WsjtxSender {
    static final int MAGIC = 0xADBCCBDA;
    static DatagramSocket socket;
    static InetAddress host;
    static int port;

    public static void main(String[] args) throws Exception {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 2237;
        host = InetAddress.getByName(args.length > 1 ? args[1] : "127.0.0.1");
        socket = new DatagramSocket();
        System.out.println("WSJT-X stand-in sending to " + host.getHostAddress() + ":" + port + " from port " + socket.getLocalPort());

        Thread receiver = new Thread(WsjtxSender::receive);
        receiver.setDaemon(true);
        receiver.start();

        send(heartbeat());
        send(status(14074000L, "FT8"));
        Thread beat = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(15000);
                    send(heartbeat());
                } catch (Exception e) {
                    return;
                }
            }
        });
        beat.setDaemon(true);
        beat.start();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            String[] p = line.split("\\s+");
            try {
                switch (p[0].toLowerCase()) {
                    case "decode" -> send(decode(line.substring(6).trim(), MAGIC));
                    // WSJT-X always writes its own magic number, so it never sends a datagram like
                    // this one; it is sent here only to see how jLog handles a wrong magic number.
                    case "badmagic" -> send(decode("CQ BAD1MAGIC", 0x12345678));
                    case "log" -> send(loggedAdif(p));
                    case "status" -> send(status(Math.round(Double.parseDouble(p[1]) * 1e6), p[2]));
                    case "clear" -> send(header(3).toByteArray());
                    case "" -> { }
                    default -> System.out.println("commands: decode <msg> | log <call> <MHz> <mode> [grid] [sent] [rcvd] | status <MHz> <mode> | clear | badmagic");
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        Thread.sleep(2000);
    }

    static void send(byte[] b) throws IOException {
        socket.send(new DatagramPacket(b, b.length, host, port));
    }

    static class Out extends DataOutputStream {
        Out() {
            super(new ByteArrayOutputStream());
        }

        void utf8(String s) throws IOException {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            writeInt(b.length);
            write(b);
        }

        byte[] toByteArray() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    static Out header(int type) throws IOException {
        return header(type, MAGIC);
    }

    static Out header(int type, int magic) throws IOException {
        Out o = new Out();
        o.writeInt(magic);
        o.writeInt(2);
        o.writeInt(type);
        o.utf8("WSJT-X");
        return o;
    }

    static byte[] heartbeat() throws IOException {
        Out o = header(0);
        o.writeInt(3);
        o.utf8("2.6.1");
        o.utf8("stand-in");
        return o.toByteArray();
    }

    static byte[] status(long dialHz, String mode) throws IOException {
        Out o = header(1);
        o.writeLong(dialHz);
        o.utf8(mode);
        o.utf8("");        // DX call
        o.utf8("-10");     // report
        o.utf8(mode);      // tx mode
        o.writeBoolean(false);
        o.writeBoolean(false);
        o.writeBoolean(true);
        o.writeInt(1200);
        o.writeInt(1200);
        o.utf8("N0CALL");
        o.utf8("FN31");
        o.utf8("");
        o.writeBoolean(false);
        o.utf8("");
        o.writeBoolean(false);
        // Status ends after the special-operation byte, while WSJT-X's Status goes on with
        // frequency tolerance, T/R period, configuration name and Tx message, so those fields are
        // absent from this datagram.
        o.writeByte(0);
        return o.toByteArray();
    }

    static byte[] decode(String message, int magic) throws IOException {
        Out o = header(2, magic);
        o.writeBoolean(true);
        o.writeInt(LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 15 * 15 * 1000);
        o.writeInt(-10);
        o.writeDouble(0.2);
        o.writeInt(1200);
        o.utf8("~");
        o.utf8(message);
        o.writeBoolean(false);
        o.writeBoolean(false);
        return o.toByteArray();
    }

    static byte[] loggedAdif(String[] p) throws IOException {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        StringBuilder adif = new StringBuilder("WSJT-X ADIF Export<eoh>\n");
        field(adif, "call", p[1].toUpperCase());
        field(adif, "gridsquare", p.length > 4 ? p[4] : "");
        field(adif, "mode", p[3].toUpperCase());
        field(adif, "rst_sent", p.length > 5 ? p[5] : "-10");
        field(adif, "rst_rcvd", p.length > 6 ? p[6] : "-12");
        field(adif, "qso_date", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        field(adif, "time_on", now.minusMinutes(1).format(DateTimeFormatter.ofPattern("HHmmss")));
        field(adif, "qso_date_off", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        field(adif, "time_off", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        field(adif, "band", band(Double.parseDouble(p[2])));
        field(adif, "freq", p[2]);
        field(adif, "station_callsign", "N0CALL");
        field(adif, "my_gridsquare", "FN31");
        adif.append("<eor>");
        Out o = header(12);
        o.utf8(adif.toString());
        System.out.println(adif);
        return o.toByteArray();
    }

    static void field(StringBuilder b, String name, String value) {
        if (!value.isEmpty())
            b.append('<').append(name).append(':').append(value.length()).append('>').append(value).append(' ');
    }

    static String band(double mhz) {
        double[][] edges = {{1.8, 2, 160}, {3.5, 4, 80}, {7, 7.3, 40}, {10.1, 10.15, 30}, {14, 14.35, 20},
                {18.068, 18.168, 17}, {21, 21.45, 15}, {24.89, 24.99, 12}, {28, 29.7, 10}, {50, 54, 6}};
        for (double[] e : edges)
            if (mhz >= e[0] && mhz <= e[1])
                return (int) e[2] + "m";
        return "";
    }

    static void receive() {
        byte[] buf = new byte[4096];
        while (true) {
            try {
                DatagramPacket pk = new DatagramPacket(buf, buf.length);
                socket.receive(pk);
                System.out.println("<< " + describe(ByteBuffer.wrap(buf, 0, pk.getLength())));
            } catch (Exception e) {
                System.out.println("<< unreadable datagram: " + e);
            }
        }
    }

    static String str(ByteBuffer b) {
        int n = b.getInt();
        if (n == -1)
            return "";
        byte[] s = new byte[n];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    static String color(ByteBuffer b) {
        int spec = b.get();
        int alpha = b.getShort() & 0xffff, r = b.getShort() >> 8 & 0xff, g = b.getShort() >> 8 & 0xff, bl = b.getShort() >> 8 & 0xff;
        b.getShort();
        return spec == 0 ? "invalid(clear)" : String.format("#%02x%02x%02x/a%d", r, g, bl, alpha >> 8);
    }

    static String describe(ByteBuffer b) {
        int magic = b.getInt();
        if (magic != MAGIC)
            return String.format("wrong magic %08x", magic);
        int schema = b.getInt();
        int type = b.getInt();
        String id = str(b);
        String head = "schema " + schema + " from " + id + ": ";
        return head + switch (type) {
            case 0 -> "Heartbeat max schema " + b.getInt() + " version " + str(b) + " " + str(b);
            case 3 -> "Clear" + (b.hasRemaining() ? " window " + b.get() : "");
            case 4 -> {
                int time = b.getInt(), snr = b.getInt();
                double dt = b.getDouble();
                int df = b.getInt();
                String mode = str(b), msg = str(b);
                yield "Reply to \"" + msg + "\" (time " + time + " snr " + snr + " dt " + dt + " df " + df + " mode " + mode + ")";
            }
            case 7 -> "Replay";
            case 8 -> "Halt Tx";
            case 9 -> "Free Text \"" + str(b) + "\"";
            case 13 -> {
                String call = str(b);
                yield "Highlight Callsign " + call + " background " + color(b) + " foreground " + color(b)
                        + (b.hasRemaining() ? " last-only " + (b.get() != 0) : "");
            }
            default -> "type " + type;
        };
    }
}
