package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * File - Export ADIF of the old program writes the logged QSO, and File - Import ADIF reads it
 * back into an empty log (AdifFile). Runs the old frame in a child JVM as Startup starts it; the
 * header dialogs are answered OK (export) or Continue (import), other questions Yes.
 */
class OldAdifRoundTripTest {

    public static void main(String[] args) throws Exception {
        Timer timer = new Timer(300, e -> {
            for (Window w : Window.getWindows()) {
                if (!(w instanceof JDialog) || !w.isShowing() || !((JDialog) w).isModal())
                    continue;
                if (w instanceof ExportHeaderDialog) {
                    ExportHeaderDialog h = (ExportHeaderDialog) w;
                    (h.okButton.getText().length() > 0 ? h.okButton : h.cancelButton).doClick();
                } else if (!press((Container) w, "Yes"))
                    w.dispose();
            }
        });
        SwingUtilities.invokeAndWait(timer::start);
        SwingUtilities.invokeAndWait(() -> {
            Startup.outFile = "test.jdb";
            new Startup(false).init();
            MainLogFrame frame = MainLogFrame.mainLogFrame;
            MainLogFrame.L(frame, null);
            EntryPanel panel = MainLogFrame.editEntryDlg;
            panel.callsignField.setText("DL1ABC");
            EntryPanel.accessOnCallsignFocusLost(panel, null);
            panel.sentRstField.setText("59");
            panel.recvRstField.setText("57");
            frame.D(null);
            new AdifFile().exportFile("export.adi");
            MainLogFrame.b.clear();
            System.out.println("CLEARED:" + MainLogFrame.b.getRowCount());
            new AdifFile().importFile("export.adi", 5000);
            int row = MainLogFrame.b.getRowCount() - 1;
            System.out.println("ROWS:" + MainLogFrame.b.getRowCount());
            System.out.println("CALL:" + MainLogFrame.b.getValueAt(row, 2));
        });
        System.out.flush();
        System.exit(0);
    }

    private static boolean press(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                ((AbstractButton) child).doClick();
                return true;
            }
            if (child instanceof Container && press((Container) child, text))
                return true;
        }
        return false;
    }

    @Test
    void exportedQsoIsReadBack(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("conf"));
        Files.copy(Paths.get("conf/prefix-1.db"), dir.resolve("conf/prefix-1.db"));
        Files.copy(Paths.get("conf/adif-1.db"), dir.resolve("conf/adif-1.db"));
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                OldAdifRoundTripTest.class.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), out);
        String adif = new String(Files.readAllBytes(dir.resolve("export.adi")), StandardCharsets.ISO_8859_1);
        assertTrue(adif.contains("<eoh>"), adif);
        assertTrue(adif.toLowerCase().contains("<call:6>dl1abc"), adif);
        assertTrue(out.contains("CLEARED:0"), out);
        assertTrue(out.contains("ROWS:1"), out);
        assertTrue(out.contains("CALL:DL1ABC"), out);
        assertEquals(0, p.exitValue(), out);
    }
}
