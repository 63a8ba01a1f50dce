/*
 * Holds what an ADX or XML export needs from outside the log snapshot, captured once on the Swing
 * thread: creation time, date pattern of the log, grid length, submode-to-mode pairs, the own call,
 * the station configurations and the program version. The ADX/XML twin of log/AdifExport.
 */
package org.galvono.adx;

import java.util.Map;

import org.galvono.settings.StationConfigurationLookup;

public final class XmlExportOptions {
    public final long createdAt;
    public final String datePattern;
    public final int gridLength;
    public final Map<String, String> parentModes;
    public final String stationCall;
    public final StationConfigurationLookup stations;
    public final String version;

    public XmlExportOptions(long createdAt, String datePattern, int gridLength, Map<String, String> parentModes,
            String stationCall, StationConfigurationLookup stations, String version) {
        this.createdAt = createdAt;
        this.datePattern = datePattern;
        this.gridLength = gridLength;
        this.parentModes = Map.copyOf(parentModes);
        this.stationCall = stationCall == null ? "" : stationCall;
        this.stations = stations;
        this.version = version;
    }
}
