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
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * What the old-program tests share: their child JVM, its message-box closer and the frame's start;
 * the new program's dialog tests find their components with find.
 */
public class OldFrameChild {

    /** Closes the showing modal dialogs every 300 ms, as a user closes the first-run messages. */
    static void closeMessageBoxes() throws Exception {
        Timer timer = new Timer(300, e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal())
                    w.dispose();
        });
        SwingUtilities.invokeAndWait(timer::start);
    }

    /** The first component under c, depth first, that test accepts; null when none does. */
    public static Component find(Container c, Predicate<Component> test) {
        for (Component d : c.getComponents()) {
            Component f = test.test(d) ? d : d instanceof Container ? find((Container) d, test) : null;
            if (f != null)
                return f;
        }
        return null;
    }

    /** Builds the old frame as Startup does, with the log test.jdb (on the event thread). */
    static void startFrame() {
        Startup.outFile = "test.jdb";
        new Startup(false).init();
    }

    /** Runs test's main in a child JVM from dir with the named conf/ files; its output once it ended with 0. */
    static String run(Class<?> test, Path dir, String... conf) throws Exception {
        for (String name : conf) {
            Files.createDirectories(dir.resolve("conf").resolve(name).getParent());
            Files.copy(Paths.get("conf", name), dir.resolve("conf").resolve(name));
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), test.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), out);
        assertEquals(0, p.exitValue(), out);
        return out;
    }
}
