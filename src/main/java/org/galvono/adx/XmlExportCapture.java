/*
 * Reads the settings an ADX or XML export needs from the profile and the station table into an
 * XmlExportOptions; called on the Swing thread together with the snapshot, like
 * adif/AdifExportCapture for ADIF.
 */
package org.galvono.adx;

import org.galvono.adif.AdifExportCapture;
import org.galvono.jlog.Core;
import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.Profile;
import org.galvono.jlog.Util;
import org.galvono.log.LogSnapshot;

public final class XmlExportCapture {
    private XmlExportCapture() {
    }

    public static XmlExportOptions capture(LogSnapshot snapshot) {
        return new XmlExportOptions(System.currentTimeMillis(), Util.getDatePattern2(), Profile.getUseGridLength(),
                AdifExportCapture.parentModes(snapshot), Profile.getCallsign(), LegacyProfileValues.stations(),
                Core.VERSION);
    }
}
