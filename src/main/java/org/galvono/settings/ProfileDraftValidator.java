/*
 * Checks a profile draft and its station list together. It returns every problem found as an
 * immutable list of messages, which is empty when the draft may be saved.
 */
package org.galvono.settings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Non-UI validation for a station-profile draft before it is saved. */
public final class ProfileDraftValidator {
    private ProfileDraftValidator() {
    }

    public static List<String> validate(ProfileSettings settings,
                                        List<StationConfiguration> configurations) {
        List<String> errors = new ArrayList<>();
        Set<String> keys = new HashSet<>();
        for (StationConfiguration configuration : configurations) {
            String id = configuration.id().trim();
            // IDs are compared trimmed and upper-cased, so " k1 " and "K1" collide. Each blank or
            // repeated entry adds its own copy of the message.
            if (id.isEmpty() || !keys.add(id.toUpperCase(Locale.ROOT))) {
                errors.add("Station configuration IDs must be nonempty and unique.");
            }
        }
        if (settings.currentConfig < 0 || settings.currentConfig >= configurations.size()) {
            errors.add("Select a station configuration before saving.");
        }
        // Accepts 0 to 2 inclusive.
        if (settings.activeRadio < 0 || settings.activeRadio > 2) {
            errors.add("Active radio must be 1, 2 or 3.");
        }
        return List.copyOf(errors);
    }
}
