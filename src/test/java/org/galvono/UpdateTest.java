/*
 * Runs the updater in a child JVM whose working directory is a conf folder beside a save folder,
 * then checks which jar files it renamed and which message it showed. The child starts at this
 * class's main, which puts a Swing timer on the event thread to read and close any message dialog,
 * and then calls Update.main. The parent reads everything the child printed and searches it for
 * the "MESSAGE:" line. Each test builds its own conf and save folders in a fresh temporary
 * directory.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs Update.main in a child JVM from a conf/ folder beside save/, as the installed program does,
 * and checks the jars it rotates and the message it shows.
 */
class UpdateTest {

    /** Child JVM entry: answers Update's message box and prints its text, then lets Update exit. */
    public static void main(String[] args) {
        // Fires every 200 ms on the event thread and keeps firing, so it also catches a dialog
        // that appears late. The cast takes the dialog's first content component to be a
        // JOptionPane.
        Timer timer = new Timer(200, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // The flush puts the line into the pipe before the dialog closes, so the
                    // parent still reads it if Update ends the JVM right after the dialog returns.
                    System.out.println("MESSAGE:" + pane.getMessage());
                    System.out.flush();
                    // Disposing the dialog is what lets the blocked Update.main go on and finish.
                    w.dispose();
                }
        });
        SwingUtilities.invokeLater(timer::start);
        Update.main(args);
    }

    private String runUpdate(Path conf) throws Exception {
        // Starts the same java binary with the test classpath so the child can load both
        // UpdateTest and Update. Setting the working directory to conf lets Update find its files
        // by relative paths. Merging stderr into stdout puts any stack trace into the returned
        // text, which every assertion prints when it fails.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), UpdateTest.class.getName())
                .directory(conf.toFile()).redirectErrorStream(true).start();
        // Fails the test instead of hanging if the dialog is never closed. The output is read only
        // after the child has exited.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS), "Update did not exit");
        return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    void activatesNewJarAndKeepsOldOne(@TempDir Path dir) throws Exception {
        // Before the update, conf holds the running jar ("old"), save/OLD-jlog.jar holds the
        // earlier one ("older") and save/NEW-jlog.jar holds the update ("new").
        Path conf = Files.createDirectories(dir.resolve("conf"));
        Path save = Files.createDirectories(dir.resolve("save"));
        Files.writeString(conf.resolve("jlog.jar"), "old");
        Files.writeString(save.resolve("OLD-jlog.jar"), "older");
        Files.writeString(save.resolve("NEW-jlog.jar"), "new");

        String out = runUpdate(conf);

        // The expected rotation: NEW moves into conf, the running jar becomes OLD, and the earlier
        // OLD becomes XOLD, so two earlier versions are kept.
        assertTrue(out.contains("MESSAGE:Update activated"), out);
        assertEquals("new", Files.readString(conf.resolve("jlog.jar")));
        assertEquals("old", Files.readString(save.resolve("OLD-jlog.jar")));
        assertEquals("older", Files.readString(save.resolve("XOLD-jlog.jar")));
        assertFalse(new File(save.toFile(), "NEW-jlog.jar").exists());
    }

    @Test
    void saysSoWhenThereIsNoUpdate(@TempDir Path dir) throws Exception {
        // The save folder exists but has no NEW-jlog.jar, so the running jar must stay as it is.
        Path conf = Files.createDirectories(dir.resolve("conf"));
        Files.createDirectories(dir.resolve("save"));
        Files.writeString(conf.resolve("jlog.jar"), "current");

        String out = runUpdate(conf);

        assertTrue(out.contains("MESSAGE:No Update found"), out);
        assertEquals("current", Files.readString(conf.resolve("jlog.jar")));
    }
}
