/*
 * Stand-in for a DX cluster node (telnet, DX Spider style), for trying the spot window of jLog on
 * this machine. Start: java stubs/DxClusterServer.java PORT [PASSWORD]
 *
 * Each client is asked "Please enter your call: " (and "Password: " when a password was given; a
 * wrong one ends the session). Afterwards:
 *   DX <freq kHz> <call> [comment]   spots a station: every connected client gets the spot line
 *   SH/DX                            lists the last spots
 *   BYE                              ends the session
 * A line typed on this program's standard input, "<freq kHz> <call> [comment]", is spotted by the
 * node itself. Spot lines have the usual columns:
 *   DX de W1XYZ:     14025.0  K1ABC        CW 599                         1405Z FN42
 * (frequency ending at column 24, call at 26, comment 39-69, time at 70, the spotter's locator at 76).
 */

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DxClusterServer {
    static final List<PrintWriter> clients = new CopyOnWriteArrayList<>();
    static final List<String> lastSpots = new ArrayList<>();
    static String password = null;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7300;
        if (args.length > 1)
            password = args[1];
        ServerSocket server = new ServerSocket(port);
        System.out.println("DX cluster stand-in on port " + port + (password == null ? "" : " (password required)"));

        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] p = line.trim().split("\\s+", 3);
                    if (p.length >= 2)
                        spot("STANDIN", "", p[0], p[1], p.length > 2 ? p[2] : "");
                }
            } catch (IOException e) {
                System.out.println("console: " + e.getMessage());
            }
        });
        console.setDaemon(true);
        console.start();

        while (true) {
            Socket s = server.accept();
            new Thread(() -> session(s)).start();
        }
    }

    static void session(Socket s) {
        String call = "";
        PrintWriter out = null;
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.ISO_8859_1);
            out.print("Welcome to the DX cluster stand-in\r\n\r\nPlease enter your call: ");
            out.flush();
            call = in.readLine();
            if (call == null)
                return;
            call = call.trim().toUpperCase();
            System.out.println("login: " + call + " from " + s.getRemoteSocketAddress());
            if (password != null) {
                out.print("Password: ");
                out.flush();
                String pw = in.readLine();
                if (pw == null || !pw.trim().equals(password)) {
                    out.print("Sorry, wrong password\r\n");
                    out.flush();
                    System.out.println("wrong password from " + call);
                    return;
                }
            }
            out.print("Hello " + call + ", this is STANDIN-1\r\n" + call + " de STANDIN-1 >\r\n");
            out.flush();
            clients.add(out);
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                System.out.println(call + ": " + line);
                String upper = line.toUpperCase();
                if (upper.equals("BYE") || upper.equals("QUIT")) {
                    out.print("73 " + call + "\r\n");
                    out.flush();
                    break;
                } else if (upper.startsWith("DX ")) {
                    String[] p = line.substring(3).trim().split("\\s+", 3);
                    if (p.length < 2) {
                        out.print("usage: DX <freq> <call> [comment]\r\n");
                    } else {
                        spot(call, "", p[0], p[1], p.length > 2 ? p[2] : "");
                    }
                } else if (upper.startsWith("SH/DX") || upper.startsWith("SHOW/DX")) {
                    // Here SH/DX replays the stored broadcast lines, newest first, and keeps at
                    // most the last 20. DX Spider's show/dx prints a separate listing instead,
                    // with the frequency first and the spotter in angle brackets.
                    synchronized (lastSpots) {
                        for (int i = lastSpots.size() - 1; i >= 0; i--)
                            out.print(lastSpots.get(i) + "\r\n");
                    }
                } else if (line.length() > 0) {
                    out.print("command not known here: " + line + "\r\n");
                }
                out.print(call + " de STANDIN-1 >\r\n");
                out.flush();
            }
        } catch (IOException e) {
            System.out.println("session " + call + ": " + e.getMessage());
        } finally {
            if (out != null)
                clients.remove(out);
            System.out.println("closed: " + call);
        }
    }

    static void spot(String spotter, String locator, String freq, String dxCall, String comment) {
        double khz;
        try {
            khz = Double.parseDouble(freq);
        } catch (NumberFormatException e) {
            System.out.println("not a frequency: " + freq);
            return;
        }
        String time = ZonedDateTime.now(ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("HHmm")) + "Z";
        if (comment.length() > 30)
            comment = comment.substring(0, 30);
        String line = String.format("DX de %-10s%8.1f  %-13s%-30s %s %s", spotter + ":", khz, dxCall.toUpperCase(), comment, time, locator)
                .stripTrailing();
        synchronized (lastSpots) {
            lastSpots.add(line);
            if (lastSpots.size() > 20)
                lastSpots.remove(0);
        }
        System.out.println(line);
        for (PrintWriter c : clients) {
            c.print(line + "\r\n");
            c.flush();
        }
    }
}
