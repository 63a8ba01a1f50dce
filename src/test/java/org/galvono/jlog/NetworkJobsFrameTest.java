/*
 * Runs the main window's network jobs against local endpoints. These are confirmation records
 * matched against a four-row log, an eQSL download parsed into Entry events, DX cluster sessions
 * over a loopback ServerSocket, N1MM contacts sent as UDP datagrams, and a LoTW upload to a local
 * HttpServer. One frame opens a log file in a fresh temporary home, and a Swing timer disposes any
 * option pane that shows, so no test blocks on a modal message. The edt and waitFor helpers run
 * work on the event dispatch thread and poll for results that background threads deliver. Tests
 * share the frame, its static model and Profile fields, so changes made by one test carry over to
 * the ones after it.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.table.TableModel;

import com.sun.net.httpserver.HttpServer;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.config.ConfigTableModel;
import org.galvono.log.CsvLogReader;
import org.galvono.n1mm.N1mmLogger;
import org.galvono.settings.ProfileSettings;
import org.galvono.spots.SpotLogDialog;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main window's network jobs on a small log: confirmations matched to rows (checkEntry), a DX
 * cluster spot line read into the spot list, and an N1MM contact logged with its mapped fields.
 */
class NetworkJobsFrameTest {
    /** Not a @TempDir: the user-list paths stay fixed for the JVM once read, and later tests read them. */
    static Path home;
    static MainLogFrame frame;
    /**
     * Runs for the whole class and is stopped in stop. It is started before the frame so that
     * messages raised during construction are closed too.
     */
    static Timer closer;

    @BeforeAll
    static void start() throws Exception {
        home = Files.createTempDirectory("jlog-net");
        TestHome.prepare(home);
        Path log = home.resolve("net.jdb");
        // Rows 0 and 3 share call, band, mode and day but are 25 minutes apart, so confirmations
        // must choose between them by time. Rows keep file order, 0 to 3.
        Files.write(log, List.of(CsvLogReader.V7_HEADER,
                "2026-12-01;14:05:00;K1ABC;14;CW;100;;599;599;14:06:00;John;Boston;",
                "2026-12-02;20:10:00;W1AW;7;SSB;100;;59;59;20:12:00;Hiram;Newington;",
                "2026-12-03;09:00:00;DL1XYZ;21;SSB;100;;59;59;09:01:00;Hans;Berlin;",
                "2026-12-01;14:30:00;K1ABC;14;CW;100;;599;599;14:31:00;John;Boston;"), StandardCharsets.ISO_8859_1);
        SwingUtilities.invokeAndWait(() -> {
            // the start's own messages (no profile, ...) are answered
            closer = new Timer(200, e -> {
                // Only showing JDialogs whose first content component is a JOptionPane are
                // disposed, so other dialogs such as the spot list stay open.
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                        w.dispose();
            });
            closer.start();
            frame = new MainLogFrame(log.toString());
        });
    }

    @AfterAll
    static void stop() throws Exception {
        // Both the timer and the frame belong to the Swing thread, so they are stopped there.
        SwingUtilities.invokeAndWait(() -> {
            closer.stop();
            frame.dispose();
        });
    }

    /**
     * Runs the action on the event dispatch thread and hands its result back. One-element arrays
     * carry the result and any exception out of the lambda, and the exception is rethrown on the
     * calling thread so the test fails with it instead of losing it inside invokeAndWait.
     */
    static <T> T edt(Callable<T> action) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = action.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        // Unchecked: the cast relies on the caller's T matching what the Callable returned.
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /**
     * Checks the condition on the Swing thread up to 100 times, sleeping 100 ms after each miss,
     * about 10 seconds in all. It returns quietly on timeout, so callers follow with their own
     * assertion.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !edt(condition); i++)
            Thread.sleep(100);
    }

    @Test
    void confirmationsMarkTheMatchingRow() throws Exception {
        LogTableModel m = MainLogFrame.mainTableModel;
        // convertDate turns ADIF's eight-digit dates into the form compared against the stored
        // rows.
        String dec1 = ADIF_ExportImport.convertDate("20261201");
        String viewer = edt(() -> {
            // A fresh LogViewer gathers the report lines that checkEntry writes, and its text is
            // returned for the assertions.
            MainLogFrame.logViewer = new LogViewer(frame, "eQSL", false);
            // eQSL inbox: the nearer of two K1ABC QSOs that day
            frame.checkEntry(dec1, "14:07", "K1ABC", "14", "CW", "Y", "", dec1, "", "E", "", true, false);
            // LoTW counts USB as the log's SSB
            frame.checkEntry(ADIF_ExportImport.convertDate("20261202"), "20:10:00", "W1AW", "7", "USB", "Y", "Y",
                    ADIF_ExportImport.convertDate("20261205"), "", "", "", false, true);
            // other band, time 40 minutes off, not confirmed: nothing changes
            frame.checkEntry(ADIF_ExportImport.convertDate("20261203"), "09:00", "DL1XYZ", "14", "SSB", "Y", "", "", "", "", "", true, false);
            frame.checkEntry(ADIF_ExportImport.convertDate("20261203"), "09:40", "DL1XYZ", "21", "SSB", "Y", "", "", "", "", "", true, false);
            // The later K1ABC contact arrives with N, so it must be reported as not confirmed and
            // left unmarked.
            frame.checkEntry(dec1, "14:30", "K1ABC", "14", "CW", "N", "", "", "", "", "", true, false);
            return MainLogFrame.logViewer.textArea.getText();
        });
        assertEquals("Y", m.getAdditional(0, 44));
        assertEquals(dec1, m.getAdditional(0, 46));
        assertTrue(m.getAdditional(0, 69).contains("E"));
        // Row 3 at 14:30 is 23 minutes from 14:07, while row 0 at 14:05 is 2 minutes away, so only
        // row 0 may take the eQSL mark.
        assertTrue(!"Y".equals(m.getAdditional(3, 44)), viewer);
        // W1AW on row 1 gets its LoTW marks in columns 47, 48 and 50, not in the eQSL columns 44
        // and 46.
        assertEquals("Y", m.getAdditional(1, 48));
        assertEquals(ADIF_ExportImport.convertDate("20261205"), m.getAdditional(1, 50));
        assertEquals("Y", m.getAdditional(1, 47));
        assertTrue(!"Y".equals(m.getAdditional(2, 44)));
        // split yields one more piece than there are matches, so subtracting 1 counts the two
        // DL1XYZ reports.
        assertEquals(2, viewer.split("Not in the log").length - 1, viewer);
        assertTrue(viewer.contains("Not confirmed: K1ABC"), viewer);
    }

    /** An eQSL download whose last record ends the file without a line end: that record is taken too. */
    @Test
    void lastDownloadRecordWithoutLineEndIsImported() throws Exception {
        List<Entry> entries = new ArrayList<>();
        // The worker does nothing itself; it serves as the object whose NewEntry property changes
        // the listener collects.
        MainLogFrame.worker = new SwingWorker<Boolean, Entry>() {
            @Override
            protected Boolean doInBackground() {
                return true;
            }
        };
        MainLogFrame.worker.addPropertyChangeListener(e -> {
            if ("NewEntry".equals(e.getPropertyName()))
                entries.add((Entry) e.getNewValue());
        });
        // The last record stops right after its EOR tag with no CRLF, which is the case under
        // test.
        String adif = "eQSL.cc DownloadInBox\r\n<EOH>\r\n"
                + "<CALL:5>K1ABC<QSO_DATE:8>20261201<TIME_ON:4>1407<MODE:2>CW<QSL_SENT:1>Y<EOR>\r\n"
                + "<CALL:4>W1AW<QSO_DATE:8>20261202<TIME_ON:4>2010<MODE:3>SSB<QSL_SENT:1>Y<EOR>";
        assertTrue(new EQSL_LoTW_Sync().importFile(new BufferedReader(new StringReader(adif)), 4, "", false, false));
        // Events may arrive after importFile returns, so the count is polled before it is
        // asserted.
        waitFor(() -> entries.size() == 2);
        assertEquals(2, entries.size());
        assertEquals("W1AW", entries.get(1).station);
    }

    @Test
    void clusterSpotLineFillsTheSpotList() throws Exception {
        // Port 0 lets the system pick a free port, which is then written into Profile for the spot
        // dialog to dial.
        try (ServerSocket node = new ServerSocket(0)) {
            Profile.dxcHost = "127.0.0.1";
            Profile.dxcPort = Integer.toString(node.getLocalPort());
            Profile.myCallsign = "N0CALL";
            SpotLogDialog dlg = edt(() -> new SpotLogDialog(frame, "Spots", false));
            dlg.restartDxcHandler();
            try (Socket client = node.accept()) {
                OutputStream out = client.getOutputStream();
                // The login prompt is sent without a line end, and the handler must answer it with
                // the profile call, read back as one line.
                out.write("Welcome\r\nPlease enter your call: ".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                assertEquals("N0CALL", new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
                // The spot follows the fixed-column DX de layout: spotter, frequency, call,
                // comment, time and locator.
                out.write("DX de W3LPL:     14025.0  K1ABC        CW 599 tnx                     1405Z FN20\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // The spot model is a private field, so it is read by reflection; renaming that
                // field breaks this test.
                java.lang.reflect.Field f = SpotLogDialog.class.getDeclaredField("spotLogTableModel");
                f.setAccessible(true);
                TableModel spots = (TableModel) f.get(dlg);
                // the reader fills the new row cell by cell, the spotter last
                waitFor(() -> spots.getRowCount() > 0 && "W3LPL".equals(spots.getValueAt(0, 5)));
                // The main window's spot labels follow the latest spot's call and frequency.
                assertEquals("K1ABC", frame.spotCallLabel.getText());
                assertEquals("14025.0", frame.spotFreqLabel.getText());
                assertEquals("K1ABC", spots.getValueAt(0, 0));
                // Frequency and time are trimmed because their cells may carry padding.
                assertEquals("14025.0", spots.getValueAt(0, 1).toString().trim());
                assertEquals("CW 599 tnx", spots.getValueAt(0, 2));
                assertEquals("1405Z", spots.getValueAt(0, 3).toString().trim());
                assertEquals("FN20", spots.getValueAt(0, 4));
                assertEquals("W3LPL", spots.getValueAt(0, 5));
            }
            edt(() -> {
                dlg.dispose();
                return null;
            });
        }
    }

    /**
     * A German desktop (the program keeps the country: en_DE, decimal comma) reads the spot's
     * frequency back into a row added on the Swing thread, and a node that ends the session ends
     * the reader, shown as disconnected.
     */
    @Test
    void clusterSessionUnderCommaLocaleEndsWhenTheNodeCloses() throws Exception {
        Locale before = Locale.getDefault();
        // The default locale is JVM-wide, so it is switched to one with a decimal comma and
        // restored in finally.
        Locale.setDefault(new Locale("en", "DE"));
        try (ServerSocket node = new ServerSocket(0)) {
            Profile.dxcHost = "127.0.0.1";
            Profile.dxcPort = Integer.toString(node.getLocalPort());
            SpotLogDialog dlg = edt(() -> new SpotLogDialog(frame, "Spots", false));
            java.lang.reflect.Field f = SpotLogDialog.class.getDeclaredField("spotLogTableModel");
            f.setAccessible(true);
            TableModel spots = (TableModel) f.get(dlg);
            List<Boolean> onEdt = new ArrayList<>();
            // Records, for each model change, whether it ran on the event dispatch thread; every
            // entry must be true.
            spots.addTableModelListener(e -> onEdt.add(SwingUtilities.isEventDispatchThread()));
            dlg.restartDxcHandler();
            try (Socket client = node.accept()) {
                // No prompt is sent this time; the spot line is written straight after the
                // connection is accepted.
                client.getOutputStream().write("DX de DL1XX:      7012.5  JA1ABC       up 2                           1410Z\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                waitFor(() -> spots.getRowCount() > 0 && "DL1XX".equals(spots.getValueAt(0, 5)));
                assertEquals("JA1ABC", spots.getValueAt(0, 0));
                // Compared as the Double 7012.5, so the point in the spot line must have been
                // parsed despite the comma locale.
                assertEquals(7012.5, spots.getValueAt(0, 1));
                assertTrue(!onEdt.isEmpty() && !onEdt.contains(false), onEdt.toString());
            }
            // Leaving the try closes the client socket; the cluster label turning gray shows the
            // reader has ended.
            waitFor(() -> Color.GRAY.equals(MainLogFrame.dxcLabel.getForeground()));
            assertEquals(Color.GRAY, MainLogFrame.dxcLabel.getForeground());
            edt(() -> {
                dlg.dispose();
                return null;
            });
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    void n1mmContactIsLoggedWithItsMappedFields() throws Exception {
        int port;
        // The port is only reserved briefly and then released, so N1mmLogger can bind the same
        // number.
        try (DatagramSocket free = new DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        // Each pair names an XML element and the additional column it fills, as the checks on
        // columns 75, 74 and 14 show.
        N1mmLogger.remapTable = new String[][] {{"SentExchange", "75"}, {"exchange1", "74"}, {"", "93"}, {"", "94"}, {"state", "14"}, {"", "28"}};
        // The window covers a single calendar day, so the first datagram, one minute before it
        // opens, must be skipped.
        N1mmLogger.beginDate = "2026-12-17 00:00";
        N1mmLogger.endDate = "2026-12-17 23:59";
        try (N1mmLogger n1mm = new N1mmLogger("127.0.0.1", port, edt(() -> frame.externalQsoLogger(true)));
                DatagramSocket sender = new DatagramSocket()) {
            n1mm.start();
            // Gives the listener time to bind before datagrams are sent, since UDP packets sent
            // earlier are simply lost.
            Thread.sleep(300);
            int rows = edt(() -> MainLogFrame.mainTableModel.getRowCount());
            for (String ts : new String[] {"2026-12-16 23:59:00", "2026-12-17 10:15:00"}) {
                byte[] xml = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><contactinfo><timestamp>" + ts + "</timestamp>"
                        + "<band>14</band><txfreq>1402550</txfreq><mode>CW</mode><call>W1AW</call><snt>599</snt><rcv>599</rcv>"
                        + "<sntnr>12</sntnr><rcvnr>7</rcvnr><exchange1>CT</exchange1><state>CT</state>"
                        + "<SentExchange>599 12</SentExchange></contactinfo>").getBytes(StandardCharsets.UTF_8);
                sender.send(new DatagramPacket(xml, xml.length, InetAddress.getLoopbackAddress(), port));
            }
            waitFor(() -> MainLogFrame.mainTableModel.getRowCount() > rows);
            // After the first new row appears, the extra wait lets a wrongly accepted second
            // contact arrive before the rows are counted.
            Thread.sleep(500);
            LogTableModel m = MainLogFrame.mainTableModel;
            assertEquals(rows + 1, edt(() -> m.getRowCount()), "the contact before the window is not logged");
            int row = rows;
            assertEquals("W1AW", edt(() -> m.getValueAt(row, 2)));
            assertEquals("599 12", m.getAdditional(row, 75));
            assertEquals("CT", m.getAdditional(row, 74));
            assertEquals("CT", m.getAdditional(row, 14));
        } finally {
            // The window is cleared so contacts from later tests are not filtered by it.
            N1mmLogger.beginDate = "";
            N1mmLogger.endDate = "";
        }
    }

    /**
     * Entry -> LoTW Submission of the selected DL1XYZ row, signed by stubs/TqslStandIn and accepted:
     * the previous-QSO table below the log shows it sent (loS), as the log does.
     */
    @Test
    void acceptedLotwUploadShowsInThePreviousQsos() throws Exception {
        HttpServer lotw = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler drains the request body and answers 200 with a short fixed page.
        lotw.createContext("/lotw/upload", x -> {
            x.getRequestBody().readAllBytes();
            byte[] page = "<!-- .UPL. accepted -->\n".getBytes(StandardCharsets.US_ASCII);
            x.sendResponseHeaders(200, page.length);
            x.getResponseBody().write(page);
            x.close();
        });
        lotw.start();
        try {
            int[] rows = edt(() -> {
                ProfileSettings v = Profile.settingsSnapshot();
                v.lotw_Path = "http://127.0.0.1:" + lotw.getAddress().getPort() + "/lotw/upload";
                // The signing tool path points at the executable under stubs, resolved against the
                // working directory.
                v.tqslPath = Path.of("stubs/TqslStandIn").toAbsolutePath().toString();
                Profile.applySettings(v);
                Profile.configTableModel = new ConfigTableModel(home + "/config.xml");
                // A configuration row with id D and TQSL location Home is created, and log row 2,
                // DL1XYZ, is given D in column 6 so that the two match.
                Profile.configTableModel.setValueAt("D", 0, ConfigTableModel.ixId);
                Profile.configTableModel.setAdditional("Home", 0, ConfigTableModel.ixA_TqslLoc);
                MainLogFrame.mainTableModel.setValueAt("D", 2, 6);
                MainLogFrame.mainTable.setRowSelectionInterval(2, 2);
                return frame.selectedModelRows();
            });
            // lotwSubmit is called from the test thread, and its result is checked as soon as it
            // returns.
            frame.lotwSubmit(rows);
            assertEquals("Y", MainLogFrame.mainTableModel.getAdditional(2, 47));
            TableModel previous = MainLogFrame.previousTableModel;
            // The loS model index is looked up by column name, so reordering the previous-QSO
            // columns does not break the check.
            int loS = edt(() -> MainLogFrame.previousTable.getColumn("loS").getModelIndex());
            assertEquals("DL1XYZ", edt(() -> previous.getValueAt(0, 2)));
            assertEquals(true, edt(() -> previous.getValueAt(0, loS)));
        } finally {
            lotw.stop(0);
        }
    }
}
