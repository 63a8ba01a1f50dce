/*
 * Checks on the Swing thread that the frequencies dialog's Default button replaces a narrower
 * saved selection with the full built-in list of nine values. Both controls are found by walking
 * the dialog's components with OldFrameChild.find.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.galvono.OldFrameChild;
import org.junit.jupiter.api.Test;

/** Frequencies dialog: Default selects the built-in frequency set. */
class FrequenciesDialogTest {
    @Test
    void defaultSelectsTheBuiltInFrequencies() throws Exception {
        // A saved set holding only 7 and 14 makes the full selection after Default clearly
        // different from the starting state.
        Profile.activeFreqs = "7:14;";
        new FrequenciesKeeper();
        SwingUtilities.invokeAndWait(() -> {
            FrequenciesDialog d = new FrequenciesDialog();
            ((AbstractButton) OldFrameChild.find(d.getContentPane(), c -> c instanceof AbstractButton b && "Default".equals(b.getText()))).doClick();
            JList<?> list = (JList<?>) OldFrameChild.find(d.getContentPane(), c -> c instanceof JList);
            assertEquals(List.of("3.5", "5", "7", "10", "14", "18", "21", "24.5", "28"), list.getSelectedValuesList());
            d.dispose();
        });
    }
}
