/*
 * Round-trip tests of the settings layer, each working in a fresh JUnit temporary directory.
 * ProfileRepository saves a ProfileSettings, and a new repository on the same path loads it back.
 * load takes the defaults to fall back on and reports in its LoadResult whether the file was
 * loaded, missing or refused. ProfileDraftValidator returns its complaints as a list of messages,
 * and StationConfigurationRepository stores station configurations as XML.
 */
package org.galvono.settings;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfileRepositoryRoundTripTest {
    @TempDir
    Path dir;

    @Test
    void savedProfileLoadsBackWithEveryKindOfField() throws Exception {
        Path file = dir.resolve("profile.7");
        ProfileSettings settings = new ProfileSettings();
        settings.myCallsign = "DL1ABC";
        // A name with ü checks that non-ASCII text survives the save and load.
        settings.myName = "Hans Müller";
        settings.utcOffset = 2;
        settings.lastBackup = 42L;
        settings.isRadioPresent = true;
        // Array slots and a long also round-trip. flexColumns is compared whole, so the untouched
        // slots must match too.
        settings.flexColumns[3] = "Power";
        settings.viewColumns[1] = "Date:80,Time:60,";
        settings.reg1 = "30012";
        new ProfileRepository(file).save(settings);

        // A new repository reads the file, so nothing can come from state kept by the one that
        // saved it.
        ProfileRepository.LoadResult result = new ProfileRepository(file).load(new ProfileSettings());
        assertTrue(result.loaded());
        assertEquals(List.of(), result.diagnostics());
        ProfileSettings read = result.settings();
        assertEquals("DL1ABC", read.myCallsign);
        assertEquals("Hans Müller", read.myName);
        assertEquals(2, read.utcOffset);
        assertEquals(42L, read.lastBackup);
        assertTrue(read.isRadioPresent);
        assertArrayEquals(settings.flexColumns, read.flexColumns);
        assertEquals("Date:80,Time:60,", read.viewColumns[1]);
        assertEquals("30012", read.reg1);
        // Saving must leave no file ending in .tmp in the directory.
        assertFalse(Files.list(dir).anyMatch(p -> p.getFileName().toString().endsWith(".tmp")));
    }

    @Test
    void missingFileKeepsDefaultsAndForeignFileIsRefused() throws Exception {
        ProfileSettings defaults = new ProfileSettings();
        defaults.myCallsign = "K1XX";
        // A path with no file gives missing() true and the values of the defaults passed in.
        ProfileRepository.LoadResult missing = new ProfileRepository(dir.resolve("none.7")).load(defaults);
        assertTrue(missing.missing());
        assertEquals("K1XX", missing.settings().myCallsign);

        Path foreign = dir.resolve("profile.7");
        // writeUTF writes a two-byte length and then the text, which load must refuse. The result
        // is neither loaded nor missing, and the defaults are kept.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(foreign.toFile()))) {
            out.writeUTF("call=K2YY;");
        }
        ProfileRepository.LoadResult bad = new ProfileRepository(foreign).load(defaults);
        assertFalse(bad.loaded());
        assertFalse(bad.missing());
        assertEquals("K1XX", bad.settings().myCallsign);
    }

    @Test
    void validatorRefusesBlankOrRepeatedIdsAndMissingSelection() {
        StationConfiguration a = new StationConfiguration(Map.of(StationConfiguration.Field.ID, "home"));
        // " HOME " must collide with "home", so IDs are compared trimmed and ignoring case, and a
        // configuration without an ID counts as blank. The three-entry list yields the same
        // message twice.
        StationConfiguration b = new StationConfiguration(Map.of(StationConfiguration.Field.ID, " HOME "));
        StationConfiguration blank = new StationConfiguration(Map.of());
        ProfileSettings settings = new ProfileSettings();
        assertEquals(List.of(), ProfileDraftValidator.validate(settings, List.of(a)));
        assertEquals(List.of("Station configuration IDs must be nonempty and unique.",
                        "Station configuration IDs must be nonempty and unique."),
                ProfileDraftValidator.validate(settings, List.of(a, b, blank)));
        // With one configuration, currentConfig 1 and activeRadio 3 bring back both messages, in
        // this order.
        settings.currentConfig = 1;
        settings.activeRadio = 3;
        assertEquals(List.of("Select a station configuration before saving.",
                        "Active radio must be 1, 2 or 3."),
                ProfileDraftValidator.validate(settings, List.of(a)));
    }

    @Test
    void stationConfigurationsRoundTripAndDoctypeIsRefused() throws Exception {
        Path file = dir.resolve("profile-7.xml");
        StationConfiguration home = new StationConfiguration(Map.of(StationConfiguration.Field.ID, "home",
                StationConfiguration.Field.CALLSIGN, "DL1ABC", StationConfiguration.Field.GRID, "JO40ga",
                StationConfiguration.Field.CITY, "Müllheim"));
        StationConfiguration club = new StationConfiguration(Map.of(StationConfiguration.Field.ID, "club",
                StationConfiguration.Field.CALLSIGN, "DL0XYZ"));
        new StationConfigurationRepository(file).save(List.of(home, club));
        StationConfigurationRepository.LoadResult loaded = new StationConfigurationRepository(file).load();
        assertTrue(loaded.successful());
        // The loaded configurations must equal the saved ones and keep their order.
        assertEquals(List.of(home, club), loaded.configurations());

        // This document has a DOCTYPE declaring an internal entity. load must refuse the file and
        // give no configurations, rather than expand &x; into the ID.
        Files.writeString(file, "<?xml version=\"1.0\"?><!DOCTYPE jlog [<!ENTITY x \"DL9ZZZ\">]>"
                + "<jlog><config><my_id>&x;</my_id></config></jlog>");
        StationConfigurationRepository.LoadResult refused = new StationConfigurationRepository(file).load();
        assertFalse(refused.successful());
        assertEquals(List.of(), refused.configurations());
    }
}
