/*
 * lookup() builds a SubdivisionLookup whose fetcher is played by the test. The fetcher counts
 * every request in reads and throws while offline is set. Otherwise it answers with canned XML: a
 * session key for a URI with username=, else a record whose state and county depend on whether the
 * call is K1ABC. The reads count tells a network query from a cache hit, and a fresh lookup costs
 * two reads. The cache is reached through static SubdivisionsConfirming methods, so it outlives
 * each lookup instance.
 */
package org.galvono.subdiv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.galvono.jlog.JLog;
import org.galvono.jlog.SaveReadHash;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The tracker's state/county lookups: kept in memory, stored in save/savedhash.txt, looked up again after 180 days. */
class SubdivisionCacheTest {
    @TempDir
    Path home;
    int reads = 0;
    boolean offline = false;

    SubdivisionLookup lookup() {
        return new SubdivisionLookup(new SubdivisionDirectory(uri -> {
            reads++;
            if (offline) throw new IOException("offline");
            // The call is whatever follows "callsign=" in the URI.
            String call = uri.toString().replaceAll(".*callsign=", "");
            String xml = uri.toString().contains("username=") ? "<QRZDatabase><Session><Key>k</Key></Session></QRZDatabase>"
                    : "<QRZDatabase><Callsign><call>" + call + "</call><state>" + (call.equals("K1ABC") ? "MA" : "CT")
                            + "</state><county>" + (call.equals("K1ABC") ? "Suffolk" : "Hartford") + "</county></Callsign></QRZDatabase>";
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        }));
    }

    @Test
    void lookupsAreCachedStoredAndRenewed() throws Exception {
        Files.createDirectories(home.resolve("save"));
        // Points the static home path at the temp directory, whose save folder receives
        // savedhash.txt.
        JLog.jlogUserHomePath = home.toString();
        SubdivisionLookup.Options qrz = new SubdivisionLookup.Options("QRZ", "N0CALL", "pw", "", "");

        SubdivisionLookup first = lookup();
        assertEquals("Suffolk", first.lookup("K1ABC", qrz).county);
        assertEquals(2, reads);
        assertEquals("MA", first.lookup("K1ABC", qrz).state);
        assertEquals(2, reads, "second lookup from memory");

        SubdivisionsConfirming.saveLookedUpHash();
        String file = home.resolve("save/savedhash.txt").toString();
        HashMap<String, String> stored = new HashMap<>();
        for (var e : SaveReadHash.readFile(file).entrySet())
            stored.put(e.getKey(), (String) e.getValue());
        // Each stored entry holds the state, the county and the lookup date, separated by commas.
        assertEquals("MA,Suffolk," + LocalDate.now(), stored.get("K1ABC"));

        // W1AW is dated 181 days back, one day past the 180-day limit.
        stored.put("W1AW", "XX,Old County," + LocalDate.now().minusDays(181));
        SaveReadHash.saveFile(stored, file);
        SubdivisionsConfirming.readLookupCache();
        SubdivisionLookup second = lookup();
        assertEquals("MA", second.lookup("K1ABC", qrz).state);
        assertEquals(2, reads, "stored lookup younger than 180 days");
        assertEquals("Hartford", second.lookup("W1AW", qrz).county);
        // Renewing W1AW costs another session request and callsign request, so 2 + 2 = 4.
        assertEquals(4, reads, "a stored lookup older than 180 days is asked again");
        assertEquals("CT,Hartford," + LocalDate.now(), SubdivisionsConfirming.cachedLookup("W1AW"));
    }

    @Test
    void aFailedLookupIsNeitherKeptNorStored() {
        JLog.jlogUserHomePath = home.toString();
        SubdivisionLookup.Options qrz = new SubdivisionLookup.Options("QRZ", "N0CALL", "pw", "", "");
        SubdivisionLookup lookup = lookup();
        offline = true;
        assertEquals("", lookup.lookup("N1XYZ", qrz).state);
        // A failed query leaves the state empty and nothing cached. So once online, the next
        // lookup for the call goes to the network again.
        assertNull(SubdivisionsConfirming.cachedLookup("N1XYZ"), "a failed query is not stored for 180 days");
        offline = false;
        assertEquals("Hartford", lookup.lookup("N1XYZ", qrz).county);
    }
}
