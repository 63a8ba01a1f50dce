/*
 * Collects values from static Profile fields and the configuration table into settings objects for
 * station data, subdivision lookup, HTTP logbook uploads and electronic QSL. Every read goes
 * through QsoSwing.call. The methods also nest: currentStation calls stations inside its own call,
 * and logbook reaches currentStation for the QRZ key.
 */
package org.galvono.jlog;

import java.util.List;
import java.util.Map;

import org.galvono.config.ConfigTableModel;
import org.galvono.qso.QsoLoggingService;
import org.galvono.settings.ElectronicQslSettings;
import org.galvono.settings.StationConfiguration;
import org.galvono.settings.StationConfigurations;
import org.galvono.subdiv.SubdivisionLookup;

public final class LegacyProfileValues {
    private LegacyProfileValues() {}
    /**
     * A null configuration table yields an empty station list instead of a capture.
     */
    public static StationConfigurations stations() {
        return QsoSwing.call(() -> new StationConfigurations(
                Profile.configTableModel == null
                        ? List.of()
                        : ConfigTableModel.capture(Profile.configTableModel)));
    }
    /**
     * An out-of-range current index, such as -1 or one equal to the station count, yields a
     * StationConfiguration with an empty map.
     */
    public static StationConfiguration currentStation() {
        return QsoSwing.call(() -> {
            List<StationConfiguration> stations = stations().values();
            int index = Profile.currentConfig;
            return index >= 0 && index < stations.size()
                    ? stations.get(index)
                    : new StationConfiguration(Map.of());
        });
    }
    /**
     * The ids follow the order of stations().values().
     */
    public static String[] stationIds() {
        return stations().values().stream().map(StationConfiguration::id).toArray(String[]::new);
    }
    public static SubdivisionLookup.Options lookup() {
        return QsoSwing.call(() -> new SubdivisionLookup.Options(
                Profile.wsjtxPreferredLookup,
                Profile.getQrzUser(),
                Profile.getQrzPassword(),
                Profile.getHamQTH_User(),
                Profile.getHamQTH_Password()));
    }
    static HttpLogbookSubmission.Settings logbook(QsoLoggingService.Destination destination, String explicitKey) {
        // Each destination becomes a field map plus that destination's popup flag. Map.of rejects
        // null values, so a null profile entry raises NullPointerException here.
        return QsoSwing.call(() -> switch (destination) {
            case CLUB_LOG -> new HttpLogbookSubmission.Settings(Map.of(
                    "email", Profile.clubLogEmail,
                    "password", Profile.clubLogPassword,
                    "callsign", Profile.myCallsign), Profile.isClubLogPopUp);
            case HRD_LOG -> new HttpLogbookSubmission.Settings(Map.of(
                    "key", explicitKey == null || explicitKey.isEmpty()
                            ? Profile.hrdLogKey
                            : explicitKey,
                    "callsign", Profile.myCallsign,
                    "app", "jLog V7.0"), Profile.isHrdLogPopUp);
            case QRZ_LOG -> {
                // Explicit key first, then the station's QRZ key, then the profile default
                String key = explicitKey;
                if (key == null || key.isEmpty()) {
                    // Example: with an empty explicit key and an empty station QRZ key, the
                    // profile's qrzLogKey is used. A non-empty explicit key skips both lookups.
                    key = currentStation().get(StationConfiguration.Field.QRZ_KEY);
                    if (key.isEmpty()) key = Profile.qrzLogKey;
                }
                yield new HttpLogbookSubmission.Settings(Map.of("key", key), Profile.isQrzLogPopUp);
            }
            // Destinations without HTTP settings are rejected with their enum name.
            default -> throw new IllegalArgumentException(destination.name());
        });
    }
    static ElectronicQslSettings electronicQsl() {
        // The three eQSL accounts are always listed in profile slot order 1, 2, 3, alongside the
        // captured stations and the eQSL, LoTW and TQSL paths.
        return QsoSwing.call(() -> new ElectronicQslSettings(
                stations(),
                List.of(
                        new ElectronicQslSettings.Account(
                                Profile.get_eQSL_Users(1), Profile.get_eQSL_Passwords(1)),
                        new ElectronicQslSettings.Account(
                                Profile.get_eQSL_Users(2), Profile.get_eQSL_Passwords(2)),
                        new ElectronicQslSettings.Account(
                                Profile.get_eQSL_Users(3), Profile.get_eQSL_Passwords(3))),
                Profile.get_eQslId(),
                Profile.get_eQSL_Path(),
                Profile.get_lotw_Path(),
                Profile.get_tqslPath()));
    }
}
