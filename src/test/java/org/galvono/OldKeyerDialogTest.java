package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The old keyer dialog's pause button: moving the mouse over it leaves the keyer sending, and a
 * click pauses the keyer with the button shown pressed. Runs in a child JVM from a working folder.
 */
class OldKeyerDialogTest {

    public static void main(String[] args) throws Exception {
        OldFrameChild.closeMessageBoxes();
        SwingUtilities.invokeAndWait(() -> {
            MainLogFrame.keyer = new CwSendBuffer();
            KeyerDialog d = new KeyerDialog(null, "", false);
            d.pauseToggle.getModel().setRollover(true);
            System.out.println("HOVER:" + CwSendBuffer.isPausedGlobal());
            d.pauseToggle.doClick();
            System.out.println("CLICK:" + CwSendBuffer.isPausedGlobal() + "/" + d.pauseToggle.isSelected());
        });
        System.out.flush();
        System.exit(0);
    }

    @Test
    void pauseButtonPausesOnTheClickAlone(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldKeyerDialogTest.class, dir);
        assertTrue(out.contains("HOVER:false") && out.contains("CLICK:true/true"), out);
    }
}
