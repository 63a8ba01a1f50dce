/*
 * Immutable list of configurations, copied at construction, with exact and case-insensitive lookup
 * by ID. When IDs repeat, the earliest entry wins.
 */
package org.galvono.settings;

import java.util.List;
import java.util.Optional;

/** Immutable in-memory list of station configurations. */
public final class StationConfigurations implements StationConfigurationLookup {
    private final List<StationConfiguration> values;

    public StationConfigurations(List<StationConfiguration> values) {
        this.values = List.copyOf(values);
    }

    @Override
    public Optional<StationConfiguration> find(String id) {
        // Uses exact comparison, so "k1" does not find "K1", and a null id matches nothing.
        return values.stream().filter(value -> value.id().equals(id)).findFirst();
    }

    public Optional<StationConfiguration> findIgnoringCase(String id) {
        // ElectronicQslSettings uses this form, so an eQSL lookup ignores the case of the ID.
        return values.stream().filter(value -> value.id().equalsIgnoreCase(id)).findFirst();
    }

    public List<StationConfiguration> values() {
        return values;
    }
}
