package org.galvono.adif;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The ADIF export dialog: the fixed header pane gets room to show its text. */
class ADIFdisplayTest {
    @Test
    void fixedHeaderPaneIsLaidOutWithAHeight() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ADIFdisplay d = new ADIFdisplay(null, "", true);
            d.topTextPane.setText("jLog ADIF export");
            assertTrue(d.topTextPane.getHeight() > 0);
            d.dispose();
        });
    }
}
