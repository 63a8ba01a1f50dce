package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tools - LoTW Sync of the old program: the report's QSL for a logged QSO marks that log row as
 * LoTW-confirmed (ResourceCsvImporter as the frame calls it, matching through the log model's
 * findEntry). Runs the old frame in a child JVM as Startup starts it; its dialogs are closed.
 */
class OldQslSyncTest {

    public static void main(String[] args) throws Exception {
        OldFrameChild.closeMessageBoxes();
        SwingUtilities.invokeAndWait(() -> importW1awAndReport(
            "<APP_LoTW_NUMREC:1>1\n\n<eoh>\n\n<CALL:4>W1AW\n<BAND:3>40M\n<MODE:3>SSB\n"
                + "<QSO_DATE:8>20261202\n<TIME_ON:6>201000\n<QSL_RCVD:1>Y\n<QSLRDATE:8>20261210\n<eor>\n"));
        System.out.flush();
        System.exit(0);
    }

    /** Starts the frame, imports a W1AW entry, then the LoTW report, and prints the entry's LoTW received flag. */
    static void importW1awAndReport(String report) {
        OldFrameChild.startFrame();
        try {
            Files.write(Paths.get("import.adi"), ("jLog test\r\n<adif_ver:4>2.17 <eoh>\r\n"
                + "<call:4>W1AW <qso_date:8>20261202 <time_on:4>2010 <band:3>40m <mode:3>SSB <eor>\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        new AdifFile().importFile("import.adi", 5000);
        new ResourceCsvImporter().importFile(new DataInputStream(new ByteArrayInputStream(
            report.getBytes(StandardCharsets.ISO_8859_1))), 5000, "lotwreport.adi", true, false);
        System.out.println("LOTW_R:" + MainLogFrame.logModel.getAdditional(0, 48));
    }

    @Test
    void lotwReportConfirmsLoggedQso(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldQslSyncTest.class, dir, "prefix-1.db", "adif-1.db");
        String log = new String(Files.readAllBytes(dir.resolve("import-log.txt")), StandardCharsets.ISO_8859_1);
        assertTrue(log.contains("Updated: W1AW"), log);
        assertTrue(out.contains("LOTW_R:Y"), out);
    }

    /**
     * Child JVM of reportWithoutFinalLineEndAndFileWithoutEohAreRead: the report's last line has no line end; then a
     * file without an eoh tag is imported and the import returns.
     */
    static class LastLine {
        public static void main(String[] args) throws Exception {
            OldFrameChild.closeMessageBoxes();
            SwingUtilities.invokeAndWait(() -> importW1awAndReport(
                "<eoh>\n<CALL:4>W1AW <BAND:3>40M <MODE:3>SSB <QSO_DATE:8>20261202 <TIME_ON:6>201000"
                    + " <QSL_RCVD:1>Y <eor>"));
            Thread noEoh = new Thread(() -> {
                new ResourceCsvImporter().importFile(new DataInputStream(new ByteArrayInputStream(
                    "<CALL:4>W1AW <eor>\n".getBytes(StandardCharsets.ISO_8859_1))), 5000, "noheader.adi", true, false);
                System.out.println("NO_EOH:done");
            });
            noEoh.setDaemon(true);
            noEoh.start();
            noEoh.join(30000);
            System.out.flush();
            System.exit(0);
        }
    }

    @Test
    void reportWithoutFinalLineEndAndFileWithoutEohAreRead(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(LastLine.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("LOTW_R:Y"), out);
        assertTrue(out.contains("NO_EOH:done"), out);
    }
}
