/*
 * Exports the main log as Cabrillo through CabrilloDialog after a real program start with a
 * profile that holds a contest setup, and checks the header, the QSO lines and the end marker. The
 * start happens once per JVM, guarded by the static mainLogFrame, and the temporary home folder is
 * static so that both tests use the same start. Each test replaces the rows of the main table
 * model and exports them into its own file. The export clicks the dialog's OK, waits until the
 * file is complete, and then closes every open dialog, including the message box that OK shows.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.galvono.contest.CabrilloDialog;
import org.galvono.contest.ContestIdTableModel;
import org.galvono.log.CsvLogReader;
import org.galvono.log.LogRow;
import org.galvono.settings.ProfileRepository;
import org.galvono.settings.ProfileSettings;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Cabrillo export of the main log through CabrilloDialog, as Contest → Header opens it, right after
 * a start with a profile that holds a contest setup.
 */
class CabrilloTest {
    /**
     * Static so that it outlives a single test, as the program state started in it does.
     */
    @TempDir
    static Path home;

    /**
     * Fixed columns 0 to 4 and the two reports in 7 and 8. The frequency goes to additional column
     * 12.
     */
    static LogRow qso(long millis, String time, String call, String band, String mode, String freq, String sent,
            String rcvd) {
        return LogRow.empty().with(0, new Date(millis)).with(1, time).with(2, call).with(3, band).with(4, mode)
                .with(7, sent).with(8, rcvd).with(13 + 12, freq);
    }

    @Test
    void exportAfterStartWritesTheHeaderWholeQsoLinesAndTheEnd() throws Exception {
        // Startup runs only once per JVM, and later runs reuse the started frame.
        if (MainLogFrame.mainLogFrame == null) {
            Path save = TestHome.prepare(home);
            // the contest setup saved in the profile: View -> Contest IDs and Contest -> Setup
            ProfileSettings saved = new ProfileSettings();
            saved.homePath = home.resolve("jLog").toString();
            saved.activeContestIds = "CQ-WPX-CW:";
            saved.activeContestIdsCabrilloLength = "81:";
            saved.activeContestId = "CQ-WPX-CW";
            // Writes the profile into the save folder that prepare returned, so Startup finds the
            // contest IDs and the active contest there.
            new ProfileRepository(save.resolve("profile.7")).save(saved);
            Path log = home.resolve("contest.jdb");
            // The log file holds only the header line, so the start begins with an empty log and
            // the rows are set afterwards.
            Files.write(log, List.of(CsvLogReader.V7_HEADER));
            Startup.inpFile = log.toString();
            new Startup().init();
        }
        SwingUtilities.invokeAndWait(() -> MainLogFrame.mainTableModel.displayRows(List.of(
                qso(1709294400000L, "12:00", "DL1ABC", "14", "CW", "14.025", "599", "579"),
                qso(1709384400000L, "13:00", "K1XYZ", "7", "SSB", "", "59", "57"))));
        assertArrayEquals(new String[] {"CQ-WPX-CW"}, ContestIdTableModel.getActiveShortIDs());

        List<String> lines = export("contest.cbr");
        assertEquals("START-OF-LOG: 3.0", lines.get(0));
        assertTrue(lines.contains("CATEGORY-OPERATOR: SINGLE-OP"), lines.toString());
        List<String> qsos = lines.stream().filter(l -> l.startsWith("QSO:")).toList();
        // The frequency "14.025" is written as 14025. The second QSO has no frequency, so its band
        // 7 gives 7000. SSB is written as PH, and the time loses its colon.
        assertEquals(List.of(
                "QSO: 14025 CW 2024-03-01 1200               599        DL1ABC        579        0 ",
                "QSO:  7000 PH 2024-03-02 1300               59         K1XYZ         57         0 "), qsos);
        assertEquals("END-OF-LOG:", lines.get(lines.size() - 1));
    }

    @Test
    void vhfQsoLineKeepsItsFrequencyColumn() throws Exception {
        // Test order is not fixed, so this test performs the start itself when it runs first.
        if (MainLogFrame.mainLogFrame == null)
            exportAfterStartWritesTheHeaderWholeQsoLinesAndTheEnd(); // the same start
        SwingUtilities.invokeAndWait(() -> MainLogFrame.mainTableModel.displayRows(List.of(
                qso(1709294400000L, "12:00", "DL1ABC", "144", "SSB", "144.300", "59", "57"))));
        List<String> lines = export("vhf.cbr");
        // The 144 band is written as 144, right-aligned in the same five-character field as the
        // lower bands.
        assertTrue(lines.contains("QSO:   144 PH 2024-03-01 1200               59         DL1ABC        57         0 "),
                lines.toString());
    }

    /** Exports the log through the Cabrillo dialog's OK into the named file and returns its lines. */
    private List<String> export(String name) throws Exception {
        Path cbr = home.resolve(name);
        // The click is queued with invokeLater so that this invokeAndWait returns before OK opens
        // its modal message and blocks the event thread.
        SwingUtilities.invokeAndWait(() -> {
            CabrilloDialog dlg = new CabrilloDialog(MainLogFrame.mainLogFrame, "Cabrillo", false,
                    MainLogFrame.mainTableModel);
            dlg.setExportFile(cbr.toString());
            // OK writes the file, then shows a modal message, closed below
            SwingUtilities.invokeLater(dlg.okButton::doClick);
        });
        // Waits at most 100 × 100 ms, that is 10 seconds, for the end marker, which shows that the
        // writer has finished.
        for (int i = 0; i < 100 && !(Files.exists(cbr) && Files.readString(cbr).contains("END-OF-LOG:")); i++) {
            Thread.sleep(100);
        }
        // Runs while the modal message is still open, because a modal dialog keeps dispatching
        // events. Disposing every JDialog closes both the message and the Cabrillo dialog.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog)
                    w.dispose();
        });
        return Files.readAllLines(cbr);
    }
}
