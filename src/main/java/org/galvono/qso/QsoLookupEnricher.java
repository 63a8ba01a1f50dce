/*
 * Fills gaps in a QSO from callsign lookups at QRZ and/or HamQTH, limited to the fields in
 * options.lookupFields and run in the order that preferredLookup picks. A missing grid is first
 * derived from latitude and longitude. Each source is then consulted in turn, and flags and
 * emptiness checks keep values already present or found earlier. The returned request carries the
 * updated QSO plus any state and county the lookups supplied.
 */
package org.galvono.qso;

import java.util.Objects;

import org.galvono.jlog.Maidenhead;

/** Applies user-selected callsign lookup results to a QSO. */
public final class QsoLookupEnricher implements QsoLoggingService.Enrichment {
    public static final class Details {
        public final String name; public final String qth; public final String grid; public final String cq;
        public final String itu; public final String state; public final String county;
        /**
         * Null arguments become "" so enrich can test isEmpty and length without null checks.
         */
        public Details(String name, String qth, String grid, String cq, String itu, String state, String county) {
            this.name = Objects.toString(name, ""); this.qth = Objects.toString(qth, "");
            this.grid = Objects.toString(grid, ""); this.cq = Objects.toString(cq, "");
            this.itu = Objects.toString(itu, ""); this.state = Objects.toString(state, "");
            this.county = Objects.toString(county, ""); }
    }

    /**
     * A lookup may return null, which enrich treats as having no data for that source.
     */
    @FunctionalInterface public interface Lookup { Details lookup(String callsign); }
    private final Lookup qrz; private final Lookup hamQth;
    public QsoLookupEnricher(Lookup qrz, Lookup hamQth) {
        this.qrz = Objects.requireNonNull(qrz, "qrz"); this.hamQth = Objects.requireNonNull(hamQth, "hamQth"); }

    @Override public QsoRequest enrich(QsoRequest request, QsoLoggingService.CountryInfo country,
                                       QsoLoggingService.Options options) {
        QsoData qso = request.qso();
        // Converts only when grid is empty and both coordinates are present; parse or conversion
        // errors are swallowed, leaving grid empty.
        if (qso.grid.isEmpty() && !qso.lat.isEmpty() && !qso.lon.isEmpty()) try {
            qso.grid = Maidenhead.toMaidenhead(Float.parseFloat(qso.lat), Float.parseFloat(qso.lon));
        } catch (Exception ignored) { }
        // When keepGrid is set and the grid already has at least 4 characters, gridFound starts
        // true and no lookup can replace it.
        String originalName = qso.name; boolean gridFound = options.keepGrid && qso.grid.length() >= 4;
        boolean cqFound = false; boolean ituFound = false; String state = ""; String county = "";
        // "QRZ+HamQTH" gives qrz then hamQth, "QRZ" gives only qrz, "HamQTH+QRZ" gives hamQth then
        // qrz, "HamQTH" gives only hamQth, and anything else consults nothing.
        Lookup[] sources = options.preferredLookup.startsWith("QRZ")
                ? (options.preferredLookup.contains("HamQTH") ? new Lookup[] {qrz, hamQth} : new Lookup[] {qrz})
                : options.preferredLookup.contains("+QRZ") ? new Lookup[] {hamQth, qrz}
                : options.preferredLookup.contains("HamQTH") ? new Lookup[] {hamQth} : new Lookup[0];
        for (Lookup source : sources) {
            // With no lookup fields selected, the loop ends before any lookup is called.
            if (options.lookupFields.isEmpty()) break; Details details = source.lookup(qso.call); if (details == null) continue;
            if (options.lookupFields.contains(QsoLoggingService.LookupField.NAME) && qso.name.isEmpty() && !details.name.isEmpty()) qso.name = details.name;
            // QTH is copied while empty even if the lookup's value is empty, so a later source can
            // still fill it.
            if (options.lookupFields.contains(QsoLoggingService.LookupField.QTH) && qso.qth.isEmpty()) qso.qth = details.qth;
            // This only upgrades a short grid: "FN31" is replaced by "FN31pr", but a six-character
            // grid is kept. After one replacement, later sources are skipped.
            if (options.lookupFields.contains(QsoLoggingService.LookupField.GRID) && !gridFound && qso.grid.length() <= 4 && details.grid.length() > 4) { qso.grid = details.grid; gridFound = true; }
            if (options.lookupFields.contains(QsoLoggingService.LookupField.ZONES) && (!cqFound || !ituFound)) {
                // If both logged zones fall within the country's zone lists, they are kept and
                // marked found; otherwise each is overwritten by a non-empty lookup value.
                if (containsZone(country.cqZones, qso.cqz) && containsZone(country.ituZones, qso.ituz)) { cqFound = true; ituFound = true; }
                else {
                    if (!details.cq.isEmpty()) { qso.cqz = details.cq; cqFound = true; }
                    if (!details.itu.isEmpty()) { qso.ituz = details.itu; ituFound = true; } }
            }
                // State and county are taken only for country codes 291, 6 or 110; each keeps the
                // first non-empty value across sources.
                if (options.lookupFields.contains(QsoLoggingService.LookupField.SUBDIVISIONS)
                        && (country.code == 291 || country.code == 6 || country.code == 110)) {
                    if (state.isEmpty()) state = details.state; if (county.isEmpty()) county = details.county; }
        }
        return request.withQso(qso).withLookupSubdivisions(state, county);
    }

    /**
     * For zones "3-5/7", value "4" matches the range 3–5 and "7" matches the single entry, but "6"
     * gives false. A non-numeric value, an empty zone list or a malformed range also gives false.
     */
    private static boolean containsZone(String zones, String value) {
        try { int zone = Integer.parseInt(value); for (String part : zones.split("/")) {
            String[] range = part.trim().split("-"); int first = Integer.parseInt(range[0]);
            int last = range.length > 1 ? Integer.parseInt(range[1]) : first; if (zone >= first && zone <= last) return true; }
        } catch (NumberFormatException ignored) { }
        return false;
    }
}
