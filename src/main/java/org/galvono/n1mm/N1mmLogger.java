/*
 * Receives the contact broadcasts of N1MM Logger on a UDP address and port (Profile.n1mmAddress,
 * n1mmPort) and logs each contact through the QSO logging pipeline. A broadcast is one XML
 * <contactinfo> message; other messages (contactreplace, contactdelete, radio and spot info) are
 * left alone. A contact outside the date window beginDate..endDate ("yyyy-MM-dd HH:mm", both ends
 * inclusive, empty for no limit) is dropped. remapTable pairs an N1MM field name with the
 * additional column it fills (N1mmDialog sets it; remapping() hands it to the logging options).
 * With isN1mmTrace set, every datagram is appended to n1mmTraceFilePath.
 */
package org.galvono.n1mm;

import java.io.ByteArrayInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.galvono.jlog.Profile;
import org.galvono.qso.QsoData;
import org.galvono.qso.QsoLogger;
import org.galvono.qso.QsoLoggingService;
import org.galvono.qso.QsoRequest;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class N1mmLogger extends Thread implements AutoCloseable {

    /**
     * N1MM field name -> jLog additional column, as N1mmDialog builds it; until the dialog's OK it
     * follows the profile's six mappings.
     */
    public static String[][] remapTable = {
            {Profile.n1mmMap1, "75"}, {Profile.n1mmMap2, "74"}, {Profile.n1mmMap3, "93"},
            {Profile.n1mmMap4, "94"}, {Profile.n1mmMap5, "14"}, {Profile.n1mmMap6, "28"}};
    public static String beginDate = "";
    public static String endDate = "";
    public static boolean isN1mmTrace = false;
    public static String n1mmTraceFilePath = System.getProperty("user.home") + "/jLog/n1mm-trace.txt";

    private final String address;
    private final int port;
    private final QsoLogger logger;
    private volatile DatagramSocket socket;
    private volatile boolean closed;

    public N1mmLogger(String address, int port, QsoLogger logger) {
        super("jLog N1MM UDP");
        this.address = Objects.requireNonNull(address, "address");
        this.port = port;
        this.logger = Objects.requireNonNull(logger, "logger");
        setDaemon(true);
    }

    /**
     * The remap table as the logging options take it; rows whose N1MM field is empty are left out.
     */
    public static List<QsoLoggingService.FieldMapping> remapping() {
        List<QsoLoggingService.FieldMapping> list = new ArrayList<>();
        for (String[] row : remapTable) {
            if (!row[0].isEmpty())
                list.add(new QsoLoggingService.FieldMapping(row[0], Integer.parseInt(row[1])));
        }
        return list;
    }

    @Override
    public void run() {
        try (DatagramSocket opened = new DatagramSocket(new InetSocketAddress(address, port))) {
            socket = opened;
            byte[] buffer = new byte[65507];
            while (!closed) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                opened.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (isN1mmTrace)
                    trace(text);
                QsoRequest request = contact(text);
                if (request != null)
                    logger.logQso(request);
            }
        } catch (SocketException ex) {
            if (!closed)
                System.err.println("N1MM Logger: " + address + ":" + port + ": " + ex.getMessage());
        } catch (Exception ex) {
            System.err.println("N1MM Logger: " + ex);
        }
    }

    /**
     * Reads one datagram: a <contactinfo> message inside the date window gives the QSO to log;
     * anything else gives null.
     */
    static QsoRequest contact(String xml) {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            System.err.println("N1MM Logger: not XML: " + ex.getMessage());
            return null;
        }
        Element root = doc.getDocumentElement();
        if (!root.getTagName().equals("contactinfo"))
            return null;

        // "2026-12-17 14:05:09", UTC
        String timestamp = value(root, "timestamp");
        if (timestamp.length() < 16)
            return null;
        String minute = timestamp.substring(0, 16);
        if ((beginDate.length() > 0 && minute.compareTo(beginDate) < 0)
                || (endDate.length() > 0 && minute.compareTo(endDate) > 0))
            return null;
        Date date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(timestamp.length() >= 19 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.parse(timestamp);
        } catch (Exception ex) {
            return null;
        }

        QsoData qso = new QsoData();
        qso.call = value(root, "call").toUpperCase(Locale.ROOT);
        if (qso.call.isEmpty())
            return null;
        qso.dateOn = timestamp.substring(0, 10).replace("-", "");
        qso.timeOn = (timestamp.substring(11) + ":00").substring(0, 8).replace(":", "");
        // Frequencies come in units of 10 Hz: 1402500 is 14.025 MHz
        String frq = value(root, "txfreq");
        if (frq.isEmpty() || frq.equals("0"))
            frq = value(root, "rxfreq");
        try {
            qso.freq = Double.toString(Long.parseLong(frq) / 100000.0);
        } catch (NumberFormatException ex) {
            qso.freq = "";
        }
        qso.band = value(root, "band");
        qso.mode = value(root, "mode");
        if (qso.mode.equals("USB") || qso.mode.equals("LSB"))
            qso.mode = "SSB";
        qso.sent = value(root, "snt");
        qso.rcvd = value(root, "rcv");
        qso.name = value(root, "name");
        qso.qth = value(root, "qth");
        qso.comment = value(root, "comment");
        qso.grid = value(root, "gridsquare");
        qso.pwr = value(root, "power");
        qso.cont = value(root, "continent");
        qso.pts = value(root, "points");
        qso.sntnr = value(root, "sntnr");
        qso.rcvnr = value(root, "rcvnr");
        qso.exchange1 = value(root, "exchange1");
        qso.section = value(root, "section");
        qso.state = value(root, "state");
        qso.sentexchange = value(root, "SentExchange");
        qso.misctext = value(root, "misctext");
        return new QsoRequest(date, qso, true);
    }

    private static String value(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static void trace(String text) {
        try (FileWriter out = new FileWriter(n1mmTraceFilePath, StandardCharsets.UTF_8, true)) {
            out.write(text);
            out.write("\r\n");
        } catch (IOException ex) {
            System.err.println("N1MM Logger trace: " + ex.getMessage());
        }
    }

    @Override
    public void close() {
        closed = true;
        DatagramSocket s = socket;
        if (s != null)
            s.close();
    }
}
