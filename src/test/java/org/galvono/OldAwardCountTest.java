package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The old program's DXCC counting (CountryTableModel, shown by the country list): contacts are
 * counted per country, band and mode, a confirmation is kept when a later contact is not confirmed,
 * and maritime mobile calls are not counted. Runs in a child JVM from a working folder with the
 * country files, as the old frame's statics read them from there.
 */
class OldAwardCountTest {

    public static void main(String[] args) throws Exception {
        // the profile's first-run messages are closed as a user would
        OldFrameChild.closeMessageBoxes();
        MainLogFrame.adif = new CountryData("conf/adif-1.db");
        CountryTableModel st = new CountryTableModel();
        st.addEntry(0, "2005-12-31", "G4ABC", "14", "CW", "Y", "G4ABC");
        st.addEntry(0, "2005-12-31", "G4ABC", "14", "CW", "N", "G4ABC");
        st.addEntry(0, "2005-12-31", "G3XYZ", "7", "SSB", "N", "G3XYZ");
        st.addEntry(0, "2005-12-31", "K1ABC", "14", "SSB", "N", "K1ABC");
        st.addEntry(0, "2005-12-31", "G4MM/MM", "14", "CW", "Y", "G4MM/MM");
        st.addEntry(0, "2005-12-31", "K1ABC", "14.025", "CW", "N", "K1ABC");
        System.out.println("COUNTRIES:" + st.entryCount());
        System.out.println("CONFIRMED:" + st.countWorked());
        System.out.println("CALLS:" + st.callsignTotal());
        int g = st.getCountryOf(0).equals("ENGLAND") ? 0 : 1;
        int[][] flags = st.bandFlags(g);
        System.out.println("G20CW:" + flags[CountryTableModel.BAND_14][CountryTableModel.MODE_CW]);
        System.out.println("G40SSB:" + flags[CountryTableModel.BAND_7][CountryTableModel.MODE_SSB]);
        System.out.println("K-CONFIRMED:" + st.hasWorkedBand(1 - g));
        System.out.println("K20CW:" + st.bandFlags(1 - g)[CountryTableModel.BAND_14][CountryTableModel.MODE_CW]);
        System.exit(0);
    }

    @Test
    void countsCountriesBandsAndConfirmations(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldAwardCountTest.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("COUNTRIES:2"), out);
        assertTrue(out.contains("CONFIRMED:1"), out);
        assertTrue(out.contains("CALLS:3"), out);
        assertTrue(out.contains("G20CW:3"), out);
        assertTrue(out.contains("G40SSB:1"), out);
        assertTrue(out.contains("K-CONFIRMED:false"), out);
    }

    @Test
    void countsA20mFrequencyOnTheBand(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldAwardCountTest.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("K20CW:1"), out);
    }
}
