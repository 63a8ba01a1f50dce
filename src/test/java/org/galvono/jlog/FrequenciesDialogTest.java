package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Frequencies dialog: Default selects the built-in frequency set. */
class FrequenciesDialogTest {
    static Component find(Container c, String buttonText, Class<?> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (buttonText == null || buttonText.equals(((AbstractButton) child).getText())))
                return child;
            Component found = child instanceof Container ? find((Container) child, buttonText, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    void defaultSelectsTheBuiltInFrequencies() throws Exception {
        Profile.activeFreqs = "7:14;";
        new FrequenciesKeeper();
        SwingUtilities.invokeAndWait(() -> {
            FrequenciesDialog d = new FrequenciesDialog();
            ((AbstractButton) find(d.getContentPane(), "Default", AbstractButton.class)).doClick();
            JList<?> list = (JList<?>) find(d.getContentPane(), null, JList.class);
            assertEquals(List.of("3.5", "5", "7", "10", "14", "18", "21", "24.5", "28"), list.getSelectedValuesList());
            d.dispose();
        });
    }
}
