/*
 * One-method lookup that returns an empty Optional when no configuration matches.
 */
package org.galvono.settings;

import java.util.Optional;

/** Finds a station configuration by its ID. */
@FunctionalInterface
public interface StationConfigurationLookup {
    Optional<StationConfiguration> find(String id);
}
