/*
 * Checks the band allocation dialog and its table model. One test clicks OK and checks the catalog
 * handed to the save callback and the one reloaded from the saved file. The other inserts blank
 * rows and renders every cell of them. Each test gets a fresh temporary save folder, which is also
 * where the model writes its files.
 */
package org.galvono.bands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.galvono.OldFrameChild;
import org.galvono.jlog.JLog;
import org.galvono.reference.BandCatalog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The band allocation table: its model, and OK saving the rows. */
class BandDialogTest {
    /**
     * A new temporary folder for each test, used for the bands files and as the program's save
     * path.
     */
    @TempDir
    Path save;

    @Test
    void okSavesTheRowsByLowFrequency() throws Exception {
        // savePath is a static string that ends with a slash, so file names can be appended to it
        // directly.
        JLog.savePath = save + "/";
        // Each row holds four values: a low and a high frequency, a number and a mode. The 3 is
        // the number of rows in use.
        BandCatalog catalog = new BandCatalog(new Object[][] {{1.8, 2.0, 160.0, "CW"}, {3.5, 3.8, 80.0, "CW"},
                {7.0, 7.3, 40.0, "CW"}}, 3);
        AtomicReference<BandCatalog> saved = new AtomicReference<>();
        // Runs on the event thread: builds the dialog, finds its OK button among the dialog's
        // children and clicks it. The saved catalog comes back through the callback.
        SwingUtilities.invokeAndWait(() -> ((JButton) OldFrameChild.find(new BandDialog(null, "Bands", true,
                new BandTableModel(catalog, save.resolve("bands.1"), save.resolve("bands-1.db")), saved::set),
                c -> c instanceof JButton b && "OK".equals(b.getText()))).doClick());
        // The tests expect -1 from verify both for the saved rows and for the rows read back from
        // the file.
        assertEquals(-1, BandCatalog.verify(saved.get().rows(), 3));
        // The second path does not exist, so the rows can only come from the bands file that OK
        // wrote.
        BandCatalog read = BandCatalog.load(save.resolve("bands.1"), save.resolve("none"));
        assertEquals(1.8, read.rows()[0][0]);
        assertEquals(-1, BandCatalog.verify(read.rows(), read.size()));
    }

    @Test
    void insertedRowCanBePainted() {
        BandTableModel model = new BandTableModel(new BandCatalog(new Object[][] {{7.0, 7.3, 40.0, "CW"}}, 1),
                save.resolve("bands.1"), save.resolve("bands-1.db"));
        // Inserts one row before the existing one and one at the end (-1), which leaves the
        // existing row in the middle.
        model.insertRow(0);
        model.insertRow(-1);
        JTable table = new JTable(model);
        // Renders every cell of rows 0 and 2, the two inserted rows. prepareRenderer would throw
        // if the blank values of a new row could not be painted.
        for (int row = 0; row < 3; row += 2)
            for (int col = 0; col < 4; col++)
                table.prepareRenderer(table.getCellRenderer(row, col), row, col);
        assertEquals(7.0, model.getValueAt(1, 0));
    }
}
