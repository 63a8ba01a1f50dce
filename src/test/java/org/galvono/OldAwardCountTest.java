package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The old program's DXCC counting (CountryTableModel, shown by the country list): contacts are
 * counted per country, band and mode, a confirmation is kept when a later contact is not confirmed,
 * and maritime mobile calls are not counted. Runs in a child JVM from a working folder with the
 * country files, as the old frame's statics read them from there.
 */
class OldAwardCountTest {

    public static void main(String[] args) {
        MainLogFrame.adif = new CountryData("conf/adif-1.db");
        CountryTableModel st = new CountryTableModel();
        st.addEntry(0, "2005-12-31", "DL1ABC", "14", "CW", "Y", "DL1ABC");
        st.addEntry(0, "2005-12-31", "DL1ABC", "14", "CW", "N", "DL1ABC");
        st.addEntry(0, "2005-12-31", "DL2XYZ", "7", "SSB", "N", "DL2XYZ");
        st.addEntry(0, "2005-12-31", "K1ABC", "14", "SSB", "N", "K1ABC");
        st.addEntry(0, "2005-12-31", "DL3MM/MM", "14", "CW", "Y", "DL3MM/MM");
        System.out.println("COUNTRIES:" + st.entryCount());
        System.out.println("CONFIRMED:" + st.countWorked());
        System.out.println("CALLS:" + st.callsignTotal());
        int dl = st.getCountryOf(0).startsWith("FEDERAL") ? 0 : 1;
        int[][] flags = st.bandFlags(dl);
        System.out.println("DL20CW:" + flags[CountryTableModel.BAND_14][CountryTableModel.MODE_CW]);
        System.out.println("DL40SSB:" + flags[CountryTableModel.BAND_7][CountryTableModel.MODE_SSB]);
        System.out.println("K-CONFIRMED:" + st.hasWorkedBand(1 - dl));
        System.exit(0);
    }

    @Test
    void countsCountriesBandsAndConfirmations(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("conf"));
        Files.copy(Paths.get("conf/prefix-1.db"), dir.resolve("conf/prefix-1.db"));
        Files.copy(Paths.get("conf/adif-1.db"), dir.resolve("conf/adif-1.db"));
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                OldAwardCountTest.class.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(p.waitFor(120, TimeUnit.SECONDS), out);
        assertTrue(out.contains("COUNTRIES:2"), out);
        assertTrue(out.contains("CONFIRMED:1"), out);
        assertTrue(out.contains("CALLS:3"), out);
        assertTrue(out.contains("DL20CW:3"), out);
        assertTrue(out.contains("DL40SSB:1"), out);
        assertTrue(out.contains("K-CONFIRMED:false"), out);
        assertEquals(0, p.exitValue(), out);
    }
}
