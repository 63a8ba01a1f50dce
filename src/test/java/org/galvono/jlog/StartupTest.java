package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.galvono.log.CsvLogReader;
import org.galvono.reference.DxccCatalog;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the new program's classes as JLog.main and Startup join them, with no profile, and opens
 * a small .jdb log given at the start; then the question that guards a changed log.
 */
class StartupTest {

    @TempDir
    static Path home;

    static Path log;

    /** Starts as JLog.main would with a log on the command line: no profile, no network. */
    @BeforeAll
    static void start() throws Exception {
        Path save = TestHome.prepare(home);
        // function keys saved before: no first-run warning
        Files.writeString(save.resolve("funckeys.txt"), "");
        log = home.resolve("test.jdb");
        Files.write(log, List.of(CsvLogReader.V7_HEADER,
                "2024-03-01;12:00:00;DL1ABC;14;SSB;100;;59;59;12:05:00;Hans;Berlin;",
                "2024-03-02;18:30:00;KH6XYZ;21;CW;100;;599;599;18:31:00;Joe;Honolulu;",
                "2024-03-03;07:15:00;K1ABC;7;FT8;50;;-10;-12;07:16:00;Bob;Boston;"), StandardCharsets.ISO_8859_1);

        Startup.inpFile = log.toString();
        new Startup().init();
    }

    @AfterAll
    static void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> MainLogFrame.mainLogFrame.dispose());
    }

    @Test
    void startWithoutProfileListsTheLogGivenOnTheCommandLine() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame frame = MainLogFrame.mainLogFrame;
            assertTrue(frame.isVisible());
            assertEquals(3, MainLogFrame.mainTableModel.getRowCount());
            assertEquals("KH6XYZ", MainLogFrame.mainTableModel.getValueAt(1, 2));
            // no registration in the profile: the unregistered limit stays
            assertEquals(MainLogFrame.minimumEntries, MainLogFrame.maxEntries);
            assertEquals(log.toString(), frame.inputFile);
            // Report -> WAS offers the countries the award dialog handles, each sending "1:<code>"
            JMenuItem jp = ((JMenu) frame.menuReportAwards[0]).getItem(18);
            assertEquals("JP 1:JP", jp.getText() + " " + jp.getActionCommand());
        });
    }

    /** Leaving a changed log (Exit, Open, Close) asks first: Cancel keeps it, Yes saves it. */
    @Test
    void changedLogIsSavedOnlyWhenTheUserSaysYes() throws Exception {
        byte[] before = Files.readAllBytes(log);
        boolean[] leave = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame frame = MainLogFrame.mainLogFrame;
            MainLogFrame.mainTableModel.setTableDirty(true);
            leave[0] = answering(JOptionPane.CANCEL_OPTION, frame::askSaveChanges);
            leave[1] = answering(JOptionPane.YES_OPTION, frame::askSaveChanges);
        });
        assertFalse(leave[0]);
        assertTrue(leave[1]);
        assertFalse(Arrays.equals(before, Files.readAllBytes(log)));
        assertTrue(Files.readString(log, StandardCharsets.ISO_8859_1).contains("KH6XYZ"));
    }

    /** Runs the question on the event thread while a timer gives the answer in its dialog. */
    static boolean answering(int option, BooleanSupplier question) {
        Timer timer = new Timer(100, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
                    ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).setValue(option);
        });
        timer.start();
        try {
            return question.getAsBoolean();
        } finally {
            timer.stop();
        }
    }

    /** The shipped country file resolves calls to the DXCC entities of the shipped ADIF table. */
    @Test
    void shippedCountryFilesResolveCommonPrefixes() throws Exception {
        DxccCatalog catalog;
        try (InputStream in = Files.newInputStream(Path.of("conf/adif-1.db"))) {
            catalog = DxccCatalog.read(in);
        }
        Country countries = new Country("conf/prefix-1.db", 4000, true);
        String[][] calls = { { "K1ABC", "291" }, { "W6XYZ", "291" }, { "AA7B", "291" }, { "KH6XYZ", "110" },
                { "KL7AB", "6" }, { "NP4A", "202" }, { "G4ABC", "223" }, { "GM3XYZ", "279" }, { "2E0ABC", "223" },
                { "DL1ABC", "230" }, { "F5ABC", "227" }, { "JA1ABC", "339" }, { "VK2ABC", "150" },
                { "I2ABC", "248" }, { "IS0ABC", "225" }, { "EA3ABC", "281" }, { "EA8ABC", "29" },
                { "UA3ABC", "54" }, { "UA9ABC", "15" }, { "OH0A", "5" }, { "OH2ABC", "224" } };
        for (String[] call : calls) {
            int index = countries.getIndex(call[0], "2024-03-01");
            assertEquals(Integer.parseInt(call[1]), catalog.lookup(countries.getCountry(index)).code, call[0]);
        }
        assertEquals("NOT FOUND", countries.getCountry(countries.getIndex("QQ1ABC", "2024-03-01")));
    }
}
