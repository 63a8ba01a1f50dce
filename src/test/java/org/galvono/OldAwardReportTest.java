package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.galvono.award.AwardListDialog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The old frame's Report - WPX, IOTA and USCA open the shared award table over the old frame's own
 * prefix table, IOTA list and county list. Runs the frame in a child JVM from a working folder
 * with the conf/ files it reads.
 */
class OldAwardReportTest {

    public static void main(String[] args) throws Exception {
        Timer timer = new Timer(300, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
                    w.dispose();
        });
        SwingUtilities.invokeAndWait(timer::start);
        try {
            SwingUtilities.invokeAndWait(() -> {
                Startup.outFile = "test.jdb";
                new Startup(false).init();
                MainLogFrame frame = MainLogFrame.mainLogFrame;
                MainLogFrame.stModel.addEntry(230, "2026-12-01", "DL1ABC", "14", "CW", "N", "DL1");
                frame.G((ActionEvent) null);
                frame.K((ActionEvent) null);
                frame.H((ActionEvent) null);
                for (Window w : Window.getWindows())
                    if (w instanceof AwardListDialog && w.isShowing())
                        System.out.println(((JDialog) w).getTitle() + " ROWS:" + table(w).getModel().getRowCount());
            });
        } finally {
            System.exit(0);
        }
    }

    static JTable table(Container c) {
        for (Component d : c.getComponents()) {
            JTable t = d instanceof JTable ? (JTable) d : d instanceof Container ? table((Container) d) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    @Test
    void reportsCountFromTheOldFramesModels(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("conf"));
        for (String name : new String[] {"prefix-1.db", "adif-1.db", "iota.1", "counties.2"})
            Files.copy(Paths.get("conf", name), dir.resolve("conf").resolve(name));
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                OldAwardReportTest.class.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), out);
        assertTrue(out.contains("WPX Status ROWS:1"), out);
        assertTrue(out.contains("IOTA Status ROWS:10"), out);
        assertTrue(out.contains("USCA Status ROWS:109"), out);
        assertEquals(0, p.exitValue(), out);
    }
}
