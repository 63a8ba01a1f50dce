package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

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
        OldFrameChild.closeMessageBoxes();
        try {
            SwingUtilities.invokeAndWait(() -> {
                OldFrameChild.startFrame();
                MainLogFrame frame = MainLogFrame.mainLogFrame;
                MainLogFrame.stModel.addEntry(230, "2026-12-01", "DL1ABC", "14", "CW", "N", "DL1");
                frame.menuReportWPX_actionPerformed((ActionEvent) null);
                frame.menuReportIOTA_actionPerformed((ActionEvent) null);
                frame.menuReportUSCA_actionPerformed((ActionEvent) null);
                for (Window w : Window.getWindows())
                    if (w instanceof AwardListDialog && w.isShowing())
                        System.out.println(((JDialog) w).getTitle() + " ROWS:" + ((JTable) OldFrameChild.find(w, d -> d instanceof JTable)).getModel().getRowCount());
            });
        } finally {
            System.exit(0);
        }
    }

    @Test
    void reportsCountFromTheOldFramesModels(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldAwardReportTest.class, dir, "prefix-1.db", "adif-1.db", "iota.1", "counties.2");
        assertTrue(out.contains("WPX Status ROWS:1"), out);
        assertTrue(out.contains("IOTA Status ROWS:10"), out);
        assertTrue(out.contains("USCA Status ROWS:109"), out);
    }
}
