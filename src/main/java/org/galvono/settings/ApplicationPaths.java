/*
 * Holds the five locations the settings code needs as one immutable value. Every location is
 * required, so a null fails at construction with a NullPointerException rather than later, when
 * the location is used.
 */
package org.galvono.settings;

import java.nio.file.Path;
import java.util.Objects;

/** Fixed locations for the profile, station files, home directory and WSJT-X log. */
public final class ApplicationPaths {
    public final Path profileFile;
    public final Path stationReadFile;
    public final Path stationWriteFile;
    public final Path defaultHome;
    /**
     * Kept as a string, unlike the other four locations, so no Path is built from it here.
     */
    public final String wsjtxLog;

    public ApplicationPaths(Path profileFile, Path stationReadFile, Path stationWriteFile,
                            Path defaultHome, String wsjtxLog) {
        this.profileFile = Objects.requireNonNull(profileFile);
        this.stationReadFile = Objects.requireNonNull(stationReadFile);
        this.stationWriteFile = Objects.requireNonNull(stationWriteFile);
        this.defaultHome = Objects.requireNonNull(defaultHome);
        this.wsjtxLog = Objects.requireNonNull(wsjtxLog);
    }
}
