package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the old main window in a child JVM and lets the spot window read a cluster session from
 * test.txt (its own test mode): the login prompt is answered with the station's call and SSID, and
 * each "DX de" line becomes a table row, newest first, added on the Swing thread.
 */
class OldSpotParsingTest {

    /** Child JVM entry: builds the frame as Startup does, reads the session and prints the rows. */
    public static void main(String[] args) throws Exception {
        OldFrameChild.closeMessageBoxes();
        TelnetDialog[] dlg = new TelnetDialog[1];
        boolean[] offEdt = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            OldFrameChild.startFrame();
            Profile.myCallsign = "N0CALL";
            Profile.ssid = "2";
            dlg[0] = new TelnetDialog(MainLogFrame.mainLogFrame, "", false);
            dlg[0].model.addTableModelListener(e -> offEdt[0] |= !SwingUtilities.isEventDispatchThread());
        });
        TelnetDialog.pending = true;
        dlg[0].connect();
        dlg[0].connectThread.join(20000);
        SwingUtilities.invokeAndWait(() -> {
            for (int row = 0; row < dlg[0].model.getRowCount(); row++) {
                StringBuffer line = new StringBuffer("ROW:");
                for (int col = 0; col < 6; col++)
                    line.append(dlg[0].model.getValueAt(row, col).toString().trim()).append('|');
                System.out.println(line);
            }
            System.out.println("LAST:" + MainLogFrame.mainLogFrame.spotCallLabel.getText() + "|" + MainLogFrame.mainLogFrame.spotFreqLabel.getText());
            System.out.println("CONNECTED:" + TelnetDialog.connected);
            System.out.println("OFFEDT:" + offEdt[0]);
        });
        System.out.flush();
        System.exit(0);
    }

    @Test
    void spotLinesBecomeRowsAndTheLoginIsAnswered(@TempDir Path dir) throws Exception {
        Files.write(dir.resolve("test.txt"), ("Welcome to the node\r\nPlease enter your call: "
                + "Hello N0CALL-2\r\n"
                + "DX de W1XYZ:     14025.0  K1ABC        CW 599                         1405Z FN42\r\n"
                + "DX de DL1XX-#:    7012.5  JA1ABC       up 2                           1410Z\r\n"
                + "N0CALL de DXC 17-Dec-2026 1411Z >\r\n").getBytes(StandardCharsets.ISO_8859_1));
        String out = OldFrameChild.run(OldSpotParsingTest.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("ROW:JA1ABC|7012.5|up 2|1410Z||DL1XX-#|\nROW:K1ABC|14025.0|CW 599|1405Z|FN42|W1XYZ|\n"), out);
        assertTrue(out.contains("LAST:JA1ABC|7012.5"), out);
        assertTrue(out.contains("CONNECTED:false"), out);
        assertTrue(out.contains("OFFEDT:false"), out);
        assertEquals("N0CALL-2\n", new String(Files.readAllBytes(dir.resolve("test-out.txt")), StandardCharsets.ISO_8859_1));
    }
}
