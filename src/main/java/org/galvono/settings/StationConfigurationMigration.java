/*
 * Rewrites freshly loaded configurations. It fills a blank callsign from the current one, sets the
 * name to the current operator and recomputes the stored hash, returning a new immutable list in
 * the same order.
 */
package org.galvono.settings;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.galvono.settings.StationConfiguration.Field;

/** Applies the legacy migration to loaded configurations. */
public final class StationConfigurationMigration {
    private StationConfigurationMigration() {
    }

    public static List<StationConfiguration> apply(
            List<StationConfiguration> stored, String currentCallsign, String currentOperator) {
        List<StationConfiguration> result = new ArrayList<>();
        for (StationConfiguration original : stored) {
            StationConfiguration item = original;
            if (item.callsign().isEmpty()) {
                item = item.with(Field.CALLSIGN, currentCallsign);
                // Only the first configuration sees an empty result, so only it is marked
                // licensed, and only when its callsign was blank.
                if (result.isEmpty()) item = item.with(Field.LICENSED, "true");
            }
            item = item.with(Field.NAME, currentOperator);
            Hashtable<String, String> hash = new Hashtable<>();
            // Keys are the field texts and all values are the same, so equal texts count once. A
            // field is taken only when the original had it, except the callsign, which is always
            // taken.
            for (Field field : List.of(Field.RIG, Field.GRID, Field.CITY,
                    Field.STATE, Field.COUNTY, Field.IOTA, Field.OPERATOR, Field.CALLSIGN)) {
                if (original.values().containsKey(field) || field == Field.CALLSIGN) {
                    hash.put(item.get(field), "");
                }
            }
            result.add(item.with(Field.HASH, Integer.toString(hash.hashCode())));
        }
        return List.copyOf(result);
    }
}
