/*
 * Builds a log model from hand-made rows on the event thread, wraps it in an AwardTableModel for
 * the WAZ or WAS award, and reads the table after scanLog. Cells hold "w" for worked and "wC" for
 * worked and confirmed, or are empty. Which QSL column counts as a confirmation depends on the
 * model's qslSource field, and the argument to scanLog limits the QSOs by mode. WAS rows come from
 * the county model for the US and from a subdivision list for France.
 */
package org.galvono.award;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.galvono.jlog.CountyTableModel;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.log.LogRow;
import org.junit.jupiter.api.Test;

/** WAZ table of AwardTableModel over a log model, per QSL source. */
class AwardCountTest {
    /**
     * Additional columns as these tests use them: 1 the paper QSL flag, 8 the zone, 48 the LoTW
     * flag. Every row gets the same date and time.
     */
    static LogRow qso(String call, String band, String mode, String zone, String paperQsl, String lotwQsl) {
        return LogRow.empty().with(0, new Date(1700000000000L)).with(1, "12:00").with(2, call).with(3, band)
                .with(4, mode).with(13 + 1, paperQsl).with(13 + 8, zone).with(13 + 48, lotwQsl);
    }

    @Test
    void zonesAreWorkedAndConfirmedPerModeBandAndQslSource() throws Exception {
        LogTableModel log = new LogTableModel();
        // Zone 14 is worked twice: once on 14 in CW with a paper QSL, and once on 7 in SSB with no
        // QSL. Zone 5 is worked on 3.5 in CW with a LoTW QSL.
        SwingUtilities.invokeAndWait(() -> log.displayRows(List.of(
                qso("DL1ABC", "14", "CW", "14", "Y", ""),
                qso("F5XYZ", "7", "SSB", "14", "", ""),
                qso("K1XYZ", "3.5", "CW", "5", "", "Y"))));
        AwardTableModel waz = new AwardTableModel(AwardListDialog.WAZ_Award, "", log);

        waz.scanLog(0);
        // WAZ table rows are the zone minus one, so row 13 is zone 14 and row 4 is zone 5. With
        // the model's starting QSL source, the paper flag confirms zone 14 in the Mixed, CW and 14
        // columns, and the SSB QSO on 7 is only worked.
        assertEquals("wC", waz.getValueAt(13, AwardTableModel.ixMixed));
        assertEquals("wC", waz.getValueAt(13, AwardTableModel.ixCW));
        assertEquals("w", waz.getValueAt(13, AwardTableModel.ixSSB));
        assertEquals("wC", waz.getValueAt(13, AwardTableModel.ix14));
        assertEquals("w", waz.getValueAt(13, AwardTableModel.ix7));
        assertEquals("w", waz.getValueAt(4, AwardTableModel.ix3_5));
        assertEquals("", waz.getValueAt(0, AwardTableModel.ixMixed));

        waz.qslSource = 48; // LoTW
        waz.scanLog(0);
        // With LoTW as the QSL source, the paper QSL no longer confirms zone 14, while zone 5's
        // LoTW flag confirms it.
        assertEquals("w", waz.getValueAt(13, AwardTableModel.ixMixed));
        assertEquals("wC", waz.getValueAt(4, AwardTableModel.ixMixed));

        waz.scanLog(2); // SSB: bands only from SSB QSOs
        // Zone 14's only QSO on 14 was in CW, so when only SSB QSOs are scanned that band cell is
        // empty.
        assertEquals("", waz.getValueAt(13, AwardTableModel.ix14));
        assertEquals("w", waz.getValueAt(13, AwardTableModel.ix7));
    }

    /** WAS over conf/counties.2: the 50 rows hold the 50 states, Hawaii's QSO counts on its row. */
    @Test
    void wasCountsHawaii() throws Exception {
        // The WAS rows come from this shared static county model, so it is set before the award
        // model is built.
        MainLogFrame.countyModel = new CountyTableModel();
        LogTableModel log = new LogTableModel();
        SwingUtilities.invokeAndWait(() -> log.displayRows(List.of(
                qso("KH6ABC", "14", "CW", "31", "", "").with(13 + 2, "110").with(13 + 14, "HI"))));
        AwardTableModel was = new AwardTableModel(AwardListDialog.WAS_Award, "US", log);

        was.scanLog(0);
        // Hawaii is on the last of the 50 rows, index 49, and column 1 shows its abbreviation.
        assertEquals("HI", was.getValueAt(49, 1));
        assertEquals("w", was.getValueAt(49, AwardTableModel.ixMixed));
    }

    /** WAS FR over conf/subdiv/227.xml: department 93, past the old 92 rows, is counted. */
    @Test
    void wasFrCountsSeineSaintDenis() throws Exception {
        LogTableModel log = new LogTableModel();
        SwingUtilities.invokeAndWait(() -> log.displayRows(List.of(
                qso("F6XYZ", "14", "CW", "14", "", "").with(13 + 2, "227").with(13 + 14, "93"))));
        AwardTableModel was = new AwardTableModel(AwardListDialog.WAS_Award, "FR", log);

        was.scanLog(0);
        // Department 93 is counted on row index 93 of the French table.
        assertEquals("w", was.getValueAt(93, AwardTableModel.ixMixed));
    }
}
