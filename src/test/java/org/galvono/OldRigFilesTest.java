package org.galvono;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Reads the shipped conf/rigs files through the old rig table, as RadioLink does for the profile's
 * manufacturer and model: each model is found and a rig's CW code (3) gives the mode CW.
 */
class OldRigFilesTest {

    @Test
    void shippedRigFilesGiveEachModelAndCw() {
        RigTableModel rigs = new RigTableModel();
        String[][] files = {{"Icom", "IC-7300"}, {"Other", "KENWOOD TS-2000", "KENWOOD TS-590", "KENWOOD TS-480"}};
        for (String[] file : files) {
            String[] models = Arrays.copyOfRange(rigs.loadRigs(file[0], false), 0, file.length - 1);
            assertArrayEquals(Arrays.copyOfRange(file, 1, file.length), models);
            for (String model : models)
                assertEquals("CW", rigs.getModeName(rigs.findRowIndex(model), 3));
        }
    }
}
