package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the old main window in a child JVM from a working folder with the prefix and ADIF country
 * lists in conf/, the way Startup does, logs a QSO through Entry - New and the entry panel's OK,
 * and saves the log; the entry's backup line goes to save/BACKUP.txt.
 */
class OldFrameTest {

    /** Child JVM entry: closes message boxes, builds the frame as Startup does and logs one QSO. */
    public static void main(String[] args) throws Exception {
        OldFrameChild.closeMessageBoxes();
        SwingUtilities.invokeAndWait(() -> {
            OldFrameChild.startFrame();
            MainLogFrame frame = MainLogFrame.mainLogFrame;
            // Entry - New
            MainLogFrame.L(frame, (ActionEvent) null);
            EntryPanel panel = MainLogFrame.editEntryDlg;
            panel.callsignField.setText("DL1ABC");
            EntryPanel.accessOnCallsignFocusLost(panel, null);
            panel.sentRstField.setText("59");
            panel.recvRstField.setText("57");
            // OK stores the entry and closes the panel
            frame.D((ActionEvent) null);
            int row = MainLogFrame.b.getRowCount() - 1;
            System.out.println("ROWS:" + MainLogFrame.b.getRowCount());
            System.out.println("CALL:" + MainLogFrame.b.getValueAt(row, 2));
            int country = Integer.parseInt(MainLogFrame.b.getAdditional(row, 2));
            System.out.println("COUNTRY:" + MainLogFrame.adif.getCountry(country));
            try {
                System.out.println("BACKUP:" + Files.readAllLines(Paths.get("save/BACKUP.txt"), StandardCharsets.UTF_8));
            } catch (java.io.IOException ex) {
                System.out.println("BACKUP:" + ex);
            }
            System.out.println("SAVED:" + MainLogFrame.b.saveFile("test.jdb", false));
        });
        System.out.flush();
        System.exit(0);
    }

    @Test
    void logsAQsoThroughTheOldFrame(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldFrameTest.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("ROWS:1"), out);
        assertTrue(out.contains("CALL:DL1ABC"), out);
        assertTrue(out.contains("COUNTRY:FEDERAL REPUBLIC OF GERMANY"), out);
        assertTrue(out.contains("SAVED:true"), out);
        File log = dir.resolve("test.jdb").toFile();
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("DL1ABC"));
        // the entry's backup lies where the recovery dialog reads it (until the save empties it)
        assertTrue(out.matches("(?s).*BACKUP:[^\n]*DL1ABC.*"), out);
    }
}
