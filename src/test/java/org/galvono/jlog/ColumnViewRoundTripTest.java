/*
 * Checks that named column views, given as "name:width" lists, can be applied to a JTable and
 * captured back unchanged, including after another view has hidden columns. Also checks how an
 * unknown column name is handled, and that the user column named "Country" shows the row's
 * country.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.galvono.log.LogRow;
import org.junit.jupiter.api.Test;

class ColumnViewRoundTripTest {

    private static JTable table() {
        // Six named columns and three empty rows.
        JTable table = new JTable(new DefaultTableModel(
                new Object[] {"Date", "Time", "Station", "Frq", "Mode", "Power"}, 3));
        // With auto-resize off, each column keeps the width the view gave it, so the captured
        // widths can match the view text.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        return table;
    }

    private static String captured(JTable table) {
        // Sizing and laying out the table first means the widths are captured after layout.
        table.setSize(table.getPreferredSize());
        table.doLayout();
        return LogColumnViews.capture(table);
    }

    @Test
    void savedViewComesBackAfterAnotherViewHidColumns() {
        JTable table = table();
        TableColumnManager manager = new TableColumnManager(table);
        // Shows three columns in a new order and hides Time, Frq and Power.
        String view2 = "Station:90,Date:70,Mode:40";

        LogColumnViews.apply(table, manager, LogColumnViews.parse(view2, 38), false);
        assertEquals(view2, captured(table));

        String view1 = "Date:80,Time:50,Station:100,Frq:45,Mode:45,Power:30";
        // Every hidden column must come back with its given width and position.
        LogColumnViews.apply(table, manager, LogColumnViews.parse(view1, 38), false);
        assertEquals(view1, captured(table));

        // Applying the captured text gives the same view, and switching to view2 afterwards still
        // hides and reorders the same way.
        LogColumnViews.apply(table, manager, LogColumnViews.parse(captured(table), 38), false);
        LogColumnViews.apply(table, manager, LogColumnViews.parse(view2, 38), false);
        assertEquals(view2, captured(table));
    }

    @Test
    void unknownColumnIsRefusedUnlessFailuresAreIgnored() {
        JTable table = table();
        TableColumnManager manager = new TableColumnManager(table);
        // With failures not ignored, the unknown "Gone" stops the view with an
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> LogColumnViews.apply(table, manager,
                LogColumnViews.parse("Date:80,Gone:40", 38), false));
        // With failures ignored, "Gone" is skipped and the other entries are applied in order.
        // Columns not listed are hidden.
        LogColumnViews.apply(table, manager, LogColumnViews.parse("Gone:40,Time:60,Date:80", 38), true);
        assertEquals("Time:60,Date:80", captured(table));
    }

    /** The user column "Country" shows the row's country, not another field. */
    @Test
    void countryUserColumnShowsTheCountry() throws Exception {
        // A static setting: user column 24 gets the name "Country".
        UserDefined.setFlexColName(24, "Country");
        LogTableModel log = new LogTableModel();
        // The row holds both a WWFF reference and a country, so the check shows which of the two
        // the Country column takes.
        SwingUtilities.invokeAndWait(() -> log.displayRows(List.of(LogRow.empty()
                .with(13 + LogTableModel.ixA_WWFF_Ref, "DLFF-0001").with(13 + LogTableModel.ixA_Country, "DL"))));
        assertEquals("DL", log.getValueAt(0, 13 + 24));
    }
}
