/*
 * Tests two page scrapers without using the network. A URL stream handler factory, installed once
 * for the whole JVM, answers every http request with the static page text and records each
 * requested URL in asked. Each test sets page, runs a lookup, then checks both the URL that was
 * requested and the fields parsed from the text. Setting page to null makes the read fail with an
 * IOException, which drives the failure path. A repeating Swing timer closes modal dialogs that
 * class set-up may show.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The old program's lookup pages read by QrzLookup (QRZ detail page) and CallsignLookup (FCC
 * lookup page); http is answered from the page texts below instead of the network.
 */
class OldLookupPageTest {
    /**
     * Requested URLs in call order; tests read only the last entry, because earlier tests in the
     * same JVM leave theirs here too.
     */
    static final List<String> asked = new ArrayList<>();
    /**
     * Text served for every http read; null makes getInputStream throw instead.
     */
    static String page = "";

    @BeforeAll
    static void answerHttpFromPage() throws Exception {
        // the old frame's class set-up (CallsignLookup reads its Java version) shows the profile's
        // first-run message
        SwingUtilities.invokeAndWait(() -> new Timer(300, e -> {
            // A Swing Timer repeats by default, so this check runs every 300 ms for the rest of
            // the run and disposes any showing modal JDialog.
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
                    w.dispose();
        }).start());
        // Returning null for any protocol other than http leaves the JDK's default handler in
        // place for it, so file and jar URLs still work.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL u) {
                return new URLConnection(u) {
                    // Nothing to open; all data comes from getInputStream.
                    public void connect() {
                    }

                    public InputStream getInputStream() throws IOException {
                        // Recorded before the null check, so a refused read still appears in
                        // asked.
                        asked.add(u.toString());
                        if (page == null)
                            throw new IOException("Connection refused");
                        return new ByteArrayInputStream(page.getBytes(StandardCharsets.ISO_8859_1));
                    }
                };
            }
        });
    }

    @Test
    void qrzDetailPageFillsTheFieldsAfterTheLookupsRow() {
        // Rows with a light background come before a Lookups: row and gray rows after it; the
        // asserts show that the gray State: row placed before Lookups: is ignored.
        page = "<html><body><table>\n"
                + "<tr bgcolor=\"#c0c0c0\"><td>State:</td><td>XX</td></tr>\n"
                + "  <tr bgcolor=\"#f0f0f0\">\n<td><b>Callsign:</b></td><td>K1ABC</td>\n</tr>\n"
                + "<tr bgcolor=\"#f0f0f0\"><td><b>Name:</b></td><td>John Smith</td></tr>\n"
                + "<tr bgcolor=\"#f0f0f0\"><td><b>Addr2:</b></td><td><i>Boston, MA</i></td></tr>\n"
                + "<tr bgcolor=\"#f0f0f0\"><td><b>Lookups:</b></td><td>12</td></tr>\n"
                + "<tr bgcolor=\"#c0c0c0\"><td>Coordinates:</td><td><b>42.36&deg; N&nbsp;&nbsp;71.06&deg; W</b></td></tr>\n"
                + "<tr bgcolor=\"#c0c0c0\"><td>Coordinates:</td><td>42.36&nbsp;-71.06</td></tr>\n"
                + "<tr bgcolor=\"#c0c0c0\"><td>County:</td><td>Suffolk</td></tr>\n"
                + "<tr bgcolor=\"#c0c0c0\"><td>Grid:</td><td>FN42</td></tr>\n"
                + "</table></body></html>\n";
        // Lower-case call with a /qrp suffix: the requested URL ends in K1ABC, so the lookup
        // upper-cases the call and drops the suffix.
        assertTrue(new QrzLookup().fetchDetails("k1abc/qrp"));
        assertEquals("http://www.qrz.com/detail/K1ABC", asked.get(asked.size() - 1));
        assertEquals("K1ABC", QrzLookup.callsign);
        assertEquals("John Smith", QrzLookup.name);
        assertEquals("Boston, MA", QrzLookup.addr2);
        // the State row before "Lookups:" is not taken
        assertEquals("", QrzLookup.state);
        assertEquals("Suffolk", QrzLookup.county);
        assertEquals("FN42", QrzLookup.grid);
        // The first Coordinates row gives the degree forms, with &deg; turned into ° and
        // &nbsp;&nbsp; separating them; the second row gives the raw numbers.
        assertEquals("42.36° N", QrzLookup.latitude);
        assertEquals("71.06° W", QrzLookup.longitude);
        assertEquals("42.36", QrzLookup.latitudeRaw);
        assertEquals("-71.06", QrzLookup.longitudeRaw);

        // a page that cannot be read clears the last result
        page = null;
        // The null page makes the read throw, fetchDetails returns false, and the static callsign
        // left by the first lookup is emptied.
        assertFalse(new QrzLookup().fetchDetails("W1AW"));
        assertEquals("", QrzLookup.callsign);
    }

    @Test
    void fccPageKeepsTheLinesOfThePreBlock() {
        // The first pre block comes before the result heading and must not appear in the output.
        page = "<html><body>\n<pre>not this</pre>\n<h3>Result from callsign lookup of K1ABC</h3>\n"
                + "<pre>Callsign:  K1ABC\nName:      SMITH, JOHN\n</pre>\n</body></html>\n";
        CallsignLookup lookup = new CallsignLookup();
        lookup.lookup("K1ABC");
        assertEquals("http://callsign.ualr.edu/detail.php?call=K1ABC", asked.get(asked.size() - 1));
        // Each line of the kept pre block ends in <BR>, wrapped in a new html/head/body shell.
        assertEquals("<html><head></head><body>\nCallsign:  K1ABC<BR>\nName:      SMITH, JOHN<BR>\n</body></html>\n",
                lookup.getText());
    }
}
