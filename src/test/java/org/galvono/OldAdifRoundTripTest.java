/*
 * Each test copies the named conf files into a temporary folder, runs a child main there through
 * OldFrameChild.run, and asserts on the lines the child prints and on the files it writes. Every
 * child first starts a Swing Timer that clicks or disposes the showing modal dialogs. It then
 * builds the frame on the event thread, does its import or export there, and ends with
 * System.exit(0), which run requires. This class's own main is the child for both ADIF round-trip
 * tests.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * File - Import ADIF of the old program reads a QSO into the log, File - Export ADIF writes it,
 * and the written file reads back into an empty log (AdifFile). Runs the old frame in a child JVM
 * as Startup starts it; the header dialogs are answered OK (export) or Continue (import), other
 * questions Yes.
 */
class OldAdifRoundTripTest {

    public static void main(String[] args) throws Exception {
        // A modal dialog shown on the event thread keeps pumping events, so this timer still fires
        // every 300 ms while the import or export waits on it.
        Timer timer = new Timer(300, e -> {
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing() || !((JDialog) w).isModal())
                    continue;
                // Header dialogs get OK unless the OK button's text is empty, then Cancel. Any
                // other modal dialog gets its Yes button, or is disposed when it has none.
                if (w instanceof ExportHeaderDialog) {
                    ExportHeaderDialog h = (ExportHeaderDialog) w;
                    (h.okButton.getText().length() > 0 ? h.okButton : h.cancelButton).doClick();
                } else if (!press((Container) w, "Yes"))
                    w.dispose();
            }
        });
        // Started before the frame is built, so the dialogs raised during startup are already
        // answered.
        SwingUtilities.invokeAndWait(timer::start);
        try {
        SwingUtilities.invokeAndWait(() -> {
            OldFrameChild.startFrame();
            try {
                // The record is written only when the test has not put its own import.adi in the
                // folder, so lastRecordKeepsItsDateAndBand keeps its file.
                if (!Files.exists(Paths.get("import.adi")))
                    Files.write(Paths.get("import.adi"), ("jLog test\r\n<adif_ver:4>2.17 <eoh>\r\n"
                        + "<call:6>DL1ABC <qso_date:8>20240501 <time_on:4>1230 <band:3>20m <freq:6>14.025 "
                        + "<mode:2>CW <rst_sent:3>599 <rst_rcvd:3>579 <eor>\r\n").getBytes(StandardCharsets.ISO_8859_1));
            } catch (Exception ex) {
                // The Runnable cannot throw checked exceptions, so the failure is wrapped. The
                // finally block still exits with 0, and the printed lines decide the outcome.
                throw new RuntimeException(ex);
            }
            new AdifFile().importFile("import.adi", 5000);
            System.out.println("IMPORTED:" + MainLogFrame.logModel.getRowCount());
            new AdifFile().exportFile("export.adi");
            // Clearing before the second import makes ROWS count only what came back from
            // export.adi: IMPORTED:1, CLEARED:0, ROWS:1.
            MainLogFrame.logModel.clear();
            System.out.println("CLEARED:" + MainLogFrame.logModel.getRowCount());
            new AdifFile().importFile("export.adi", 5000);
            int row = MainLogFrame.logModel.getRowCount() - 1;
            System.out.println("ROWS:" + MainLogFrame.logModel.getRowCount());
            System.out.println("CALL:" + MainLogFrame.logModel.getValueAt(row, 2));
        });
        } finally {
        System.out.flush();
        System.exit(0);
        }
    }

    /**
     * Clicks the first button, depth first, whose text equals text exactly, and reports whether
     * one was found.
     */
    private static boolean press(Container c, String text) {
        AbstractButton b = (AbstractButton) OldFrameChild.find(c,
            d -> d instanceof AbstractButton && text.equals(((AbstractButton) d).getText()));
        if (b != null)
            b.doClick();
        return b != null;
    }

    @Test
    void exportedQsoIsReadBack(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldAdifRoundTripTest.class, dir, "prefix-1.db", "adif-1.db");
        String adif = new String(Files.readAllBytes(dir.resolve("export.adi")), StandardCharsets.ISO_8859_1);
        assertTrue(adif.contains("<eoh>"), adif);
        // Lower-cased so the match holds however the exporter cases the tag or the call.
        assertTrue(adif.toLowerCase().contains("<call:6>dl1abc"), adif);
        assertTrue(out.contains("IMPORTED:1"), out);
        assertTrue(out.contains("CLEARED:0"), out);
        assertTrue(out.contains("ROWS:1"), out);
        assertTrue(out.contains("CALL:DL1ABC"), out);
    }

    /** A last record without a line break is read, its off date keeps the QSO date, 24.9 MHz is 12M. */
    @Test
    void lastRecordKeepsItsDateAndBand(@TempDir Path dir) throws Exception {
        // The last record has no line break after <eor>. It starts at 2330 and ends on the next
        // day.
        Files.write(dir.resolve("import.adi"), ("jLog test\r\n<adif_ver:4>2.17 <eoh>\r\n"
            + "<call:6>DL1ABC <qso_date:8>20240501 <time_on:4>2330 <qso_date_off:8>20240502 <freq:6>24.900 "
            + "<mode:2>CW <eor>").getBytes(StandardCharsets.ISO_8859_1));
        String out = OldFrameChild.run(OldAdifRoundTripTest.class, dir, "prefix-1.db", "adif-1.db");
        String adif = new String(Files.readAllBytes(dir.resolve("export.adi")), StandardCharsets.ISO_8859_1);
        assertTrue(out.contains("IMPORTED:1"), out);
        // The exported file must still carry 20240501 as a field value, followed by a space.
        assertTrue(adif.toLowerCase().contains(">20240501 "), adif);
        assertTrue(adif.toLowerCase().contains("<band:3>12m"), adif);
    }

    /** Child JVM of the export tests: a QSO whose QSL date has no numeric year is exported. */
    static class ExportChild {
        /**
         * Incremented by the timer and printed inside invokeAndWait, both on the event thread. The
         * count is cumulative across both exports.
         */
        static int errors;

        public static void main(String[] args) throws Exception {
            Timer timer = new Timer(300, e -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                        // Only JOptionPane dialogs of the error type are counted. Each modal
                        // dialog is disposed either way.
                        if (((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane pane
                                && pane.getMessageType() == JOptionPane.ERROR_MESSAGE)
                            errors++;
                        w.dispose();
                    }
            });
            SwingUtilities.invokeAndWait(timer::start);
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                MainLogFrame.logModel.addRow();
                MainLogFrame.logModel.setValueAt("DL1ABC", 0, 2);
                // The date text has no numeric year, so writing this row fails.
                MainLogFrame.logModel.setAdditional("01 Jan 2x", 0, 20);
                AdifExportInfo.selected[13 + 20] = true;
                new AdifHtmlExporter().exportHtml("log.xml");
                System.out.println("HTML ERRORS:" + errors);
                new AdifExporter().exportAdif("log.xml");
                // Because errors is not reset, the XML export adding its own error shows as 2.
                System.out.println("XML ERRORS:" + errors);
            });
            System.out.flush();
            System.exit(0);
        }
    }

    /** A row that cannot be written stops the HTML and the XML export, and the user is told. */
    @Test
    void failedRowIsReported(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(ExportChild.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("HTML ERRORS:1"), out);
        assertTrue(out.contains("XML ERRORS:2"), out);
    }

    /** Child JVM of the own-station test: two QSOs from the same station are imported. */
    static class StationChild {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                // Taken before the import, so last + 1 - rows is the number of configuration rows
                // the import added. Two QSOs with the same own station give 1.
                int rows = Profile.configTable.getRowCount();
                new AdifFile().importFile("import.adi", 5000);
                int last = Profile.configTable.getRowCount() - 1;
                System.out.println("NEW CONFIGS:" + (last + 1 - rows) + " GRID:" + Profile.configTable.getValueAt(last, 3));
            });
            System.out.flush();
            System.exit(0);
        }
    }

    /** The own station of imported QSOs is kept once in the configuration table. */
    @Test
    void ownStationIsStored(@TempDir Path dir) throws Exception {
        String qso = "<call:6>DL1ABC <qso_date:8>20240501 <time_on:4>1230 <band:3>20m <mode:2>CW "
            + "<my_gridsquare:4>JO40 <my_city:9>Frankfurt <eor>\r\n";
        // The second QSO differs from the first only in its time, 1240.
        Files.write(dir.resolve("import.adi"), ("jLog test\r\n<adif_ver:4>2.17 <eoh>\r\n" + qso + qso.replace("1230", "1240"))
            .getBytes(StandardCharsets.ISO_8859_1));
        String out = OldFrameChild.run(StationChild.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("NEW CONFIGS:1 GRID:JO40"), out);
    }
}
