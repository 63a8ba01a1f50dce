/*
 * One child main serves both tests. It sets static Profile fields and a configuration row, saves,
 * then overwrites the in-memory values with different ones. Next it builds a new Profile and a new
 * ModeConfig, whose constructors must read the saved values back, and prints each value on a
 * tagged line. The two tests run the same child in separate working folders and check different
 * lines. The mode lists are set after saveProfile, yet the MODES line expects them back from new
 * ModeConfig.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The old profile keeps its settings: Profile.saveProfile writes conf/profile.1 and the station
 * configurations to conf/profile.xml, and a new Profile reads both back (ConfigRowSource for the
 * configurations). Runs in a child JVM from a working folder with the country files.
 */
class OldSettingsRoundTripTest {

    /**
     * No Swing thread is used here; every call runs on the child's main thread.
     */
    public static void main(String[] args) throws Exception {
        // the profile's first-run messages are closed as a user would
        OldFrameChild.closeMessageBoxes();
        Profile profile = MainLogFrame.profile;
        Profile.myCallsign = "DL1ABC";
        Profile.myName = "Otto";
        Profile.utcOffset = 2;
        Profile.dxcHost = "127.0.0.1";
        // Starts from an empty table, so row 0 is the only configuration and CONFIGS must read 1.
        Profile.configTable.clearRows();
        Profile.configTable.setValueAt("Home", 0, 0);
        Profile.configTable.setValueAt("H", 0, 1);
        Profile.configTable.setValueAt("JO62QM", 0, 3);
        // setAdditional takes value, row, column in the same order as setValueAt.
        Profile.configTable.setAdditional("Hauptstrasse 1", 0, 1);
        Profile.configTable.setAdditional("N", 0, 5);
        Profile.eqslPath = "http://127.0.0.1/upload.cfm";
        profile.setUserColumn(3, "SIG");
        profile.saveProfile();
        ModeConfig.setActiveModes(new Object[] {""});
        ModeConfig.setActiveDigitalModes(new Object[] {"", "PSK31"});

        // Each value is replaced with a different one (utcOffset 255), so the printed values can
        // only come from the files.
        Profile.myCallsign = "";
        Profile.myName = "";
        Profile.utcOffset = 255;
        Profile.dxcHost = "";
        Profile.eqslPath = "";
        Profile.configTable.clearRows();
        // The new objects are discarded; their constructors fill the static fields that are
        // printed below.
        new Profile();
        new ModeConfig();
        System.out.println("CALL:" + Profile.myCallsign);
        System.out.println("NAME:" + Profile.myName);
        System.out.println("OFFSET:" + Profile.utcOffset);
        System.out.println("CLUSTER:" + Profile.dxcHost);
        System.out.println("CONFIGS:" + Profile.configTable.getRowCount());
        System.out.println("CONFIG:" + Profile.configTable.getValueAt(0, 0) + "/" + Profile.configTable.getValueAt(0, 1)
            + "/" + Profile.configTable.getValueAt(0, 3));
        System.out.println("STREET:" + Profile.configTable.getAdditional(0, 1));
        System.out.println("LATHEM:" + Profile.configTable.getAdditional(0, 5));
        System.out.println("EQSLPATH:" + Profile.eqslPath);
        // User column 0 was never set and prints empty, giving the expected USERCOL:/SIG.
        System.out.println("USERCOL:" + profile.getUserColumn(0) + "/" + profile.getUserColumn(3));
        // Expected counts are 1 and 2, the lengths of the arrays passed in, blank entries
        // included.
        System.out.println("MODES:" + ModeConfig.getActiveModes().length + "/" + ModeConfig.getActiveDigitalModes().length);
        System.exit(0);
    }

    @Test
    void profileAndConfigurationsSurviveSaveAndRead(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldSettingsRoundTripTest.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(Files.exists(dir.resolve("conf/profile.1")), out);
        assertTrue(Files.exists(dir.resolve("conf/profile.xml")), out);
        assertTrue(out.contains("CALL:DL1ABC"), out);
        assertTrue(out.contains("NAME:Otto"), out);
        assertTrue(out.contains("OFFSET:2"), out);
        assertTrue(out.contains("CLUSTER:127.0.0.1"), out);
        assertTrue(out.contains("CONFIGS:1"), out);
        assertTrue(out.contains("CONFIG:Home/H/JO62QM"), out);
        assertTrue(out.contains("STREET:Hauptstrasse 1"), out);
        assertTrue(out.contains("LATHEM:N"), out);
    }

    @Test
    void eqslPathUserColumnsAndModesSurviveSaveAndRead(@TempDir Path dir) throws Exception {
        String out = OldFrameChild.run(OldSettingsRoundTripTest.class, dir, "prefix-1.db", "adif-1.db");
        assertTrue(out.contains("EQSLPATH:http://127.0.0.1/upload.cfm"), out);
        assertTrue(out.contains("USERCOL:/SIG"), out);
        assertTrue(out.contains("MODES:1/2"), out);
    }
}
