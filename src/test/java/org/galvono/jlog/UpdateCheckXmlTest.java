package org.galvono.jlog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Reading updates6c.xml: the newer version, its message and warning, and what a bare or broken file gives. */
class UpdateCheckXmlTest {
    static UpdateCheck read(String xml) throws Exception {
        return new UpdateCheck(new DataInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    void readsVersionMessageAndWarning() throws Exception {
        UpdateCheck update = read("<?xml version=\"1.0\"?><updates><current><version> 7.1 </version>"
                + "<message><![CDATA[Faster <b>start</b>]]></message></current>"
                + "<warning date=\"2026-12-01\">Back up your logs</warning></updates>");
        assertEquals("7.1", update.currentVersionString);
        assertEquals(Util.parseVersionString("7.1"), update.currentVersion);
        assertTrue(update.currentVersion > Util.parseVersionString(Core.VERSION));
        assertEquals("Faster <b>start</b>", update.message);
        assertEquals("Back up your logs", update.warning);
        assertEquals("2026-12-01", update.warningDate);

        UpdateCheck bare = read("<updates><current><version>7.0.1</version></current></updates>");
        assertEquals(Util.parseVersionString("7.0.1"), bare.currentVersion);
        assertEquals("", bare.message);
        assertEquals("", bare.warning);
        assertEquals("", bare.warningDate);
        assertEquals(-1, read("<updates/>").currentVersion);

        assertThrows(Exception.class, () -> read("<html><body>Not found"));
    }
}
