/*
 * Exercises MainLogFrame.searchRowFilter, which builds a RowFilter from static filter fields on
 * MainLogFrame plus the numeric date and frequency bounds passed as arguments. Each test sets
 * those fields, builds a filter and feeds it hand-made rows. Because the fields are shared
 * statics, every test starts from blanks. Afterwards they are blanked again and the QSL switch is
 * turned back on.
 */
package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;

import javax.swing.RowFilter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SearchFilterRulesTest {

    /** A log row as the filter sees it: date, time, call, band, mode, -, configuration. */
    private static RowFilter.Entry<Object, Object> row(String date, String call, String frq, String mode,
            String config) throws Exception {
        // Column 0 holds a parsed Date rather than text, and the time is the same for every row;
        // column 5 is left empty.
        Object[] values = {new SimpleDateFormat("yyyy-MM-dd").parse(date), "1200", call, frq, mode, "", config};
        // A bare Entry lets the filter run without any table model: getModel returns null and the
        // identifier is always 0.
        return new RowFilter.Entry<Object, Object>() {
            @Override public Object getModel() { return null; }
            @Override public int getValueCount() { return values.length; }
            @Override public Object getValue(int index) { return values[index]; }
            @Override public Object getIdentifier() { return 0; }
        };
    }

    @BeforeEach
    void clearFilter() {
        // The QSL switch is off for every test here and is set back to true in restore.
        AdvancedSearchDialog.isQslAvailable = false;
        MainLogFrame.filterCall = "";
        MainLogFrame.filterDateOp = "";
        MainLogFrame.filterDateLow = "";
        MainLogFrame.filterDateHigh = "";
        MainLogFrame.filterFrqOp = "";
        MainLogFrame.filterFrqLow = "";
        MainLogFrame.filterFrqHigh = "";
        MainLogFrame.filterMode = "";
        MainLogFrame.filterMode2 = "";
        MainLogFrame.filterConfig = "";
    }

    @AfterEach
    void restore() {
        clearFilter();
        AdvancedSearchDialog.isQslAvailable = true;
    }

    @Test
    void everyCriterionMustHoldAndBlankOnesAcceptAll() throws Exception {
        // With every field blank and all four bounds 0, the filter accepts any row.
        RowFilter<Object, Object> all = MainLogFrame.searchRowFilter(0, 0, 0, 0);
        assertTrue(all.include(row("2024-01-05", "DL1ABC", "14", "CW", "home")));

        MainLogFrame.filterCall = "dl1";
        MainLogFrame.filterMode = "SSB";
        // Two mode fields are given, and a row passes if it matches either one, regardless of
        // case. "CW" matches "cw" and "SSB" matches "SSB", but "RTTY" matches neither. In the same
        // way "dl1" selects DL1ABC and not K1ABC, and "HOME" matches "home".
        MainLogFrame.filterMode2 = "cw";
        MainLogFrame.filterConfig = "HOME";
        RowFilter<Object, Object> filter = MainLogFrame.searchRowFilter(0, 0, 0, 0);
        assertTrue(filter.include(row("2024-01-05", "DL1ABC", "14", "CW", "home")));
        assertFalse(filter.include(row("2024-01-05", "K1ABC", "14", "CW", "home")));
        assertFalse(filter.include(row("2024-01-05", "DL1ABC", "14", "RTTY", "home")));
        // This row passes on the call and on SSB and fails only on the configuration, which shows
        // that each criterion must hold.
        assertFalse(filter.include(row("2024-01-05", "DL1ABC", "14", "SSB", "club")));
    }

    @Test
    void dateRangeIsInclusiveAndBandsWithDecimalsMatch() throws Exception {
        // "><" asks for a range between the low and high dates. Rows on both end days are kept,
        // and the day after the upper bound is dropped.
        MainLogFrame.filterDateOp = "><";
        MainLogFrame.filterDateLow = "2024-01-01";
        MainLogFrame.filterDateHigh = "2024-01-31";
        MainLogFrame.filterFrqOp = "=";
        MainLogFrame.filterFrqLow = "3.5";
        // The bounds are also passed as numbers: convLogDate turns each date text into the value
        // the filter compares, and 3500 is the 3.5 of the band field times 1000.
        RowFilter<Object, Object> filter = MainLogFrame.searchRowFilter(Country.convLogDate("2024-01-01"),
                Country.convLogDate("2024-01-31"), 3500, 0);
        assertTrue(filter.include(row("2024-01-01", "DL1ABC", "3.5", "CW", "")));
        assertTrue(filter.include(row("2024-01-31", "DL1ABC", "3.5", "CW", "")));
        assertFalse(filter.include(row("2024-02-01", "DL1ABC", "3.5", "CW", "")));
        // Band 7 fails the "=" test against 3.5 even though its date lies inside the range.
        assertFalse(filter.include(row("2024-01-10", "DL1ABC", "7", "CW", "")));
    }

    @Test
    void wildcardCallFilterHoldsForEveryRowAndIsKept() throws Exception {
        // "DL*" matches any call that starts with DL, including ones with a slash.
        MainLogFrame.filterCall = "DL*";
        RowFilter<Object, Object> filter = MainLogFrame.searchRowFilter(0, 0, 0, 0);
        assertTrue(filter.include(row("2024-01-05", "DL/K1ABC", "14", "CW", "")));
        assertTrue(filter.include(row("2024-01-05", "DL/W2XYZ", "14", "CW", "")));
        assertFalse(filter.include(row("2024-01-05", "K1ABC", "14", "CW", "")));
        // Building the filter leaves the typed text unchanged, star included.
        assertEquals("DL*", MainLogFrame.filterCall);
    }
}
