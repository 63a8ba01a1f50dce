/*
 * Feeds update XML to UpdateCheck from a string and checks the fields it fills. It then runs
 * CheckForUpdates against a local HTTP server to see how a declined release is remembered. The
 * second test shares a one-element array with the server handler, so it can change the offered
 * version between runs. A Swing timer answers every option dialog that appears and counts the
 * yes/no ones.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Reading updates6c.xml: the newer version, its message and warning, and what a bare or broken file gives; a declined release hides only itself. */
class UpdateCheckXmlTest {
    /**
     * The XML text is wrapped as UTF-8 bytes in a DataInputStream, which is the form UpdateCheck's
     * constructor takes.
     */
    static UpdateCheck read(String xml) throws Exception {
        return new UpdateCheck(new DataInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void readsVersionMessageAndWarning() throws Exception {
        // The version has spaces around it and the message sits in CDATA. The reader trims the
        // version, and the message keeps its inner markup as plain text.
        UpdateCheck update = read("<?xml version=\"1.0\"?><updates><current><version> 7.1 </version>"
                + "<message><![CDATA[Faster <b>start</b>]]></message></current>"
                + "<warning date=\"2026-12-01\">Back up your logs</warning></updates>");
        assertEquals("7.1", update.currentVersionString);
        assertEquals(Util.parseVersionString("7.1"), update.currentVersion);
        // The sample only stands for a newer release because its parsed version ranks above the
        // running Core.VERSION.
        assertTrue(update.currentVersion > Util.parseVersionString(Core.VERSION));
        assertEquals("Faster <b>start</b>", update.message);
        assertEquals("Back up your logs", update.warning);
        assertEquals("2026-12-01", update.warningDate);

        // Without message or warning elements, the three strings come back empty rather than null.
        UpdateCheck bare = read("<updates><current><version>7.0.1</version></current></updates>");
        assertEquals(Util.parseVersionString("7.0.1"), bare.currentVersion);
        assertEquals("", bare.message);
        assertEquals("", bare.warning);
        assertEquals("", bare.warningDate);
        // A file with no version element yields -1.
        assertEquals(-1, read("<updates/>").currentVersion);

        // A body that is not well-formed XML, such as an error page, makes the constructor throw.
        assertThrows(Exception.class, () -> read("<html><body>Not found"));
    }

    @Test
    void declinedReleaseDoesNotHideTheNextOne(@TempDir Path home) throws Exception {
        // prepare points user.home and the program folders at the temporary folder, so anything
        // the check saves lands there.
        TestHome.prepare(home);
        String[] offered = {"7.1"};
        // Port 0 lets the system choose a free loopback port; the real port is read back to build
        // webHome.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The body is built from offered[0] on every request, so changing that element changes
        // what the next check is offered.
        server.createContext("/updates6c.xml", x -> {
            byte[] body = ("<updates><current><version>" + offered[0] + "</version></current></updates>")
                    .getBytes(StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Profile.webHome = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // skipVersion 0 means no release has been declined yet.
        Profile.skipVersion = 0;
        // "No" to each new-release question; any other message is closed
        int[] asked = {0};
        Timer answer = new Timer(100, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Only the new-release question is a yes/no pane, so only it is counted and
                    // answered No; any other message is closed.
                    if (pane.getOptionType() == JOptionPane.YES_NO_OPTION) {
                        asked[0]++;
                        pane.setValue(JOptionPane.NO_OPTION);
                    } else
                        pane.setValue(JOptionPane.CLOSED_OPTION);
                }
        });
        // The timer starts on the event thread and fires every 100 ms. Its ticks still reach the
        // modal dialogs that CheckForUpdates opens, because a modal dialog runs its own event
        // loop.
        SwingUtilities.invokeAndWait(answer::start);
        try {
            SwingUtilities.invokeAndWait(() -> new CheckForUpdates(true, false));
            assertEquals(1, asked[0]);
            // Answering No stored the parsed 7.1 as skipVersion.
            assertEquals(Util.parseVersionString("7.1"), Profile.skipVersion);
            SwingUtilities.invokeAndWait(() -> new CheckForUpdates(true, false));
            assertEquals(1, asked[0], "the declined 7.1 is not offered again");
            offered[0] = "7.2";
            // 7.2 parses above the stored skipVersion, so it is asked about and the count reaches
            // 2.
            SwingUtilities.invokeAndWait(() -> new CheckForUpdates(true, false));
            assertEquals(2, asked[0], "a later release is offered again");
        } finally {
            // Stopping the timer and server in finally keeps them from outliving a failed
            // assertion.
            SwingUtilities.invokeAndWait(answer::stop);
            server.stop(0);
        }
    }
}
