/*
 * datagram builds a WSJT-X UDP message the way DataOutputStream writes it, big-endian. It holds
 * the magic, schema 2 and the message type, then the id and the payload, each as a 32-bit byte
 * count followed by UTF-8 bytes. The first test reads a type 12 message and hands its ADIF to
 * WsjtxAdifLogger. The logger passes each record it accepts to the consumer given, as a
 * QsoRequest, and returns the call. The second test builds the main window in a temporary home and
 * drives WsjtxTrackerController with a decode.
 */
package org.galvono.wsjtx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.galvono.jlog.TestHome;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.UsersConfirming;
import org.galvono.qso.QsoData;
import org.galvono.qso.QsoRequest;
import org.galvono.wsjtx.transport.WsjtxEvent;
import org.galvono.wsjtx.transport.WsjtxPacketReader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A WSJT-X Logged ADIF datagram read and handed to the logger as a QSO; a wrong magic number is refused. */
class WsjtxLoggedPacketTest {
    static byte[] datagram(int magic, int type, String payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(magic);
        out.writeInt(2);
        out.writeInt(type);
        byte[] id = "WSJT-X".getBytes(StandardCharsets.UTF_8);
        out.writeInt(id.length);
        out.write(id);
        byte[] text = payload.getBytes(StandardCharsets.UTF_8);
        out.writeInt(text.length);
        out.write(text);
        return bytes.toByteArray();
    }

    @Test
    void loggedAdifDatagramBecomesQso() throws Exception {
        String adif = "WSJT-X ADIF Export<eoh>\n<call:6>JA1ABC <gridsquare:4>PM95 <mode:3>FT8 <rst_sent:3>-10 <rst_rcvd:3>-12 "
                + "<qso_date:8>20261217 <time_on:6>024438 <time_off:6>024538 <band:3>20m <freq:9>14.075123 <eor>";
        // 0xADBCCBDA is the WSJT-X magic number, and type 12 must read back as LoggedAdif.
        byte[] packet = datagram(0xADBCCBDA, 12, adif);
        WsjtxEvent event = new WsjtxPacketReader().read(packet, 0, packet.length);
        assertTrue(event instanceof WsjtxEvent.LoggedAdif);

        List<QsoRequest> logged = new ArrayList<>();
        String call = new WsjtxAdifLogger(logged::add).logADIF(((WsjtxEvent.LoggedAdif) event).adif);
        assertEquals("JA1ABC", call);
        QsoData qso = logged.get(0).qso();
        // The frequency stays the MHz text from the record, and the date and time keep their ADIF
        // digits.
        assertEquals("14.075123", qso.freq);
        assertEquals("FT8", qso.mode);
        assertEquals("PM95", qso.grid);
        assertEquals("-10", qso.sent);
        assertEquals("-12", qso.rcvd);
        assertEquals("20261217", qso.dateOn);
        assertEquals("024438", qso.timeOn);
        assertTrue(logged.get(0).saveRequested());

        // A record with no date, time or frequency returns "" and never reaches the consumer, so
        // the list still holds one entry.
        assertEquals("", new WsjtxAdifLogger(logged::add).logADIF("<call:4>W1AW <mode:2>CW <eor>"));
        assertEquals(1, logged.size(), "a record without date, time or frequency is not logged");

        byte[] wrong = datagram(0x12345678, 12, adif);
        // Only the magic differs here, and that alone makes read throw.
        assertThrows(IllegalArgumentException.class, () -> new WsjtxPacketReader().read(wrong, 0, wrong.length));
    }

    /** The log changes, the tracker table is cleared and WSJT-X's replayed decodes fill it again. */
    @Test
    void replayedDecodeRebuildsTrackerTable(@TempDir Path home) throws Exception {
        TestHome.prepare(home);
        // The frame is built on the event thread, and the test then reaches it through static
        // fields.
        SwingUtilities.invokeAndWait(() -> new MainLogFrame(""));
        Profile.isTracker = true;
        Profile.isTrackerVisible = false;
        Profile.myCallsign = "DL1ABC";
        UsersConfirming.hash.put("JA1XYZ", "JA1XYZ");
        WsjtxTrackerController tracker = new WsjtxTrackerController("127.0.0.1", 2237, MainLogFrame.mainTableModel,
                request -> { throw new IllegalStateException("nothing is logged"); });
        tracker.setCommandSender(packet -> { });
        tracker.logChanged(true);
        tracker.onEvent(new WsjtxEvent.Decode(2, "WSJT-X", false, 3600000, -5, new byte[8], 1200, "~",
                "CQ JA1XYZ PM95", false, null));
        // Waits up to 100 × 100 ms for the tracker dialog to exist and hold a row. The empty
        // invokeAndWait then lets pending event-thread updates finish before the table is read.
        for (int i = 0; i < 100 && (MainLogFrame.mainLogFrame.trackerDlg == null
                || MainLogFrame.mainLogFrame.trackerDlg.model.getRowCount() == 0); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("JA1XYZ", MainLogFrame.mainLogFrame.trackerDlg.model.getValueAt(0, 0));
        tracker.close();
    }
}
