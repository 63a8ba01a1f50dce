/*
 * Bundles the eQSL and LoTW addresses, the tqsl path and exactly three eQSL accounts. It chooses
 * an account for a station by reading that station's configuration from the shared
 * StationConfigurations.
 */
package org.galvono.settings;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Electronic QSL service settings and accounts. */
public final class ElectronicQslSettings {
    public final String eqslUrl;
    public final String lotwUrl;
    public final String tqslPath;
    private final StationConfigurations stations;
    private final List<Account> accounts;
    private final int defaultAccount;

    public ElectronicQslSettings(StationConfigurations stations,
                                 List<Account> accounts, int defaultAccount,
                                 String eqslUrl, String lotwUrl, String tqslPath) {
        this.stations = Objects.requireNonNull(stations);
        this.accounts = List.copyOf(accounts);
        // The count is checked after List.copyOf, which already rejects null elements. Requiring
        // exactly three lets eqslAccount index 0 to 2 without bounds checks.
        if (accounts.size() != 3) throw new IllegalArgumentException("Three eQSL accounts required");
        this.defaultAccount = defaultAccount;
        this.eqslUrl = Objects.requireNonNull(eqslUrl);
        this.lotwUrl = Objects.requireNonNull(lotwUrl);
        this.tqslPath = Objects.requireNonNull(tqslPath);
    }

    public StationConfiguration station(String id) {
        // IDs are matched ignoring case. An unknown ID gives an empty configuration, whose fields
        // all read as empty.
        return stations.findIgnoringCase(id)
                .orElseGet(() -> new StationConfiguration(Map.of()));
    }

    public Account eqslAccount(String station) {
        int selected = defaultAccount;
        if (!station.isEmpty()) {
            try {
                selected = Integer.parseInt(
                        this.station(station).get(StationConfiguration.Field.EQSL_ID));
            } catch (NumberFormatException ignored) {
                selected = 0;
            }
        }
        // Stored numbers 1, 2 and 3 map to indexes 0, 1 and 2. Anything else, including the 0 set
        // after a failed parse, picks the first account. For example, a station whose eQSL ID is
        // "3" gets accounts.get(2), and an empty station name maps defaultAccount the same way.
        if (selected == 2) selected = 1;
        else if (selected == 3) selected = 2;
        else selected = 0;
        return accounts.get(selected);
    }

    public static final class Account {
        public final String user;
        public final String password;

        public Account(String user, String password) {
            this.user = Objects.requireNonNull(user);
            this.password = Objects.requireNonNull(password);
        }
    }
}
