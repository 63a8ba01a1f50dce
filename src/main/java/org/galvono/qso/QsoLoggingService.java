/*
 * Runs the workflow for logging one QSO through injected collaborators: resolve the country, read
 * the station configuration, enrich the request, append it through the LogWriter, submit it to
 * each chosen destination, and optionally save the log. Errors from submission and saving are
 * collected as Failure entries in the Result instead of being thrown. Errors from country lookup,
 * enrichment or appending are not caught and propagate to the caller. Options, CountryInfo and the
 * other small value types carry settings and data between these steps.
 */
package org.galvono.qso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** QSO logging and upload workflow. */
public final class QsoLoggingService {

    public enum LookupField { NAME, QTH, GRID, ZONES, SUBDIVISIONS }
    /**
     * CLUB_LOG, HRD_LOG and QRZ_LOG are the destinations HttpQsoSubmission can send.
     */
    public enum Destination { EQSL, LOTW, CLUB_LOG, HRD_LOG, QRZ_LOG }
    public static final class FieldMapping { public final String tag; public final int additionalIndex;
        public FieldMapping(String tag, int additionalIndex) { this.tag = Objects.requireNonNull(tag, "tag"); this.additionalIndex = additionalIndex; }
    }
    public static final class Options { public final boolean saveFile; public final Set<Destination> submissions;
        public final Set<LookupField> lookupFields; public final String preferredLookup; public final boolean keepGrid;
        public final List<FieldMapping> remapping;
        /**
         * Converts the map's entries into FieldMapping objects in the map's own iteration order.
         */
        public Options(boolean saveFile, Set<Destination> submissions, Set<LookupField> lookupFields, String preferredLookup,
                       boolean keepGrid, Map<String, Integer> remapping) {
            this(saveFile, submissions, lookupFields, preferredLookup, keepGrid, mappings(remapping)); }
        public Options(boolean saveFile, Set<Destination> submissions, Set<LookupField> lookupFields, String preferredLookup,
                       boolean keepGrid, List<FieldMapping> remapping) {
            this.saveFile = saveFile;
            // EnumSet.copyOf throws on an empty collection that is not an EnumSet, hence the
            // noneOf branch. The copy also iterates in declaration order, so submissions run EQSL,
            // LOTW, CLUB_LOG, HRD_LOG, QRZ_LOG whatever order the caller used.
            this.submissions = Collections.unmodifiableSet(submissions.isEmpty() ? EnumSet.noneOf(Destination.class) : EnumSet.copyOf(submissions));
            this.lookupFields = Collections.unmodifiableSet(lookupFields.isEmpty() ? EnumSet.noneOf(LookupField.class) : EnumSet.copyOf(lookupFields));
            this.preferredLookup = Objects.requireNonNull(preferredLookup, "preferredLookup"); this.keepGrid = keepGrid;
            this.remapping = Collections.unmodifiableList(new ArrayList<>(remapping)); }
        private static List<FieldMapping> mappings(Map<String, Integer> values) {
            List<FieldMapping> result = new ArrayList<>();
            values.forEach((tag, index) -> result.add(new FieldMapping(tag, index))); return result; }
    }
    public static final class CountryInfo { public final int code; public final String name; public final String continent;
        public final String prefix; public final String cqZones; public final String ituZones;
        public CountryInfo(int code, String continent, String prefix, String cqZones, String ituZones) {
            this(code, "", continent, prefix, cqZones, ituZones); }
        /**
         * Nulls become "" so consumers such as QsoLookupEnricher can split zone strings without
         * null checks; the five-argument constructor leaves name empty.
         */
        public CountryInfo(int code, String name, String continent, String prefix, String cqZones, String ituZones) { this.code = code;
            this.name = Objects.toString(name, ""); this.continent = Objects.toString(continent, ""); this.prefix = Objects.toString(prefix, "");
            this.cqZones = Objects.toString(cqZones, ""); this.ituZones = Objects.toString(ituZones, ""); }
    }
    /**
     * Opaque handle that passes from LogWriter.appendQso to Submission.submitQso.
     */
    public interface LoggedQso {}
    public interface LogWriter { LoggedQso appendQso(QsoRequest request, CountryInfo country,
                                                     String configuration, Options options); void saveLog() throws Exception; }
    @FunctionalInterface public interface CountryLookup { CountryInfo resolveCountry(QsoRequest request); }
    @FunctionalInterface public interface Enrichment { QsoRequest enrich(QsoRequest request, CountryInfo country, Options options); }
    @FunctionalInterface public interface Submission { void submitQso(Destination destination, LoggedQso logged) throws Exception; }
    @FunctionalInterface public interface StationConfiguration { String currentConfiguration(); }
    /**
     * operation holds the destination's enum name, or "SAVE" for a failed save.
     */
    public static final class Failure { public final String operation; public final Exception cause;
        private Failure(String operation, Exception cause) { this.operation = operation; this.cause = cause; } }
    public static final class Result { public final LoggedQso qso; public final List<Failure> failures;
        private Result(LoggedQso qso, List<Failure> failures) { this.qso = qso;
            // Failures are copied into an unmodifiable list, so the caller cannot alter the
            // result.
            this.failures = Collections.unmodifiableList(new ArrayList<>(failures)); } }

    private final LogWriter writer; private final CountryLookup countries; private final StationConfiguration station;
    private final Enrichment enrichment; private final Submission submission;
    public QsoLoggingService(LogWriter writer, CountryLookup countries, StationConfiguration station,
                             Enrichment enrichment, Submission submission) {
        this.writer = Objects.requireNonNull(writer, "writer"); this.countries = Objects.requireNonNull(countries, "countries");
        this.station = Objects.requireNonNull(station, "station"); this.enrichment = Objects.requireNonNull(enrichment, "enrichment");
        this.submission = Objects.requireNonNull(submission, "submission"); }

    public Result logQso(QsoRequest request, Options options) {
        Objects.requireNonNull(request, "request"); Objects.requireNonNull(options, "options");
        // A comment starting with "-A" in any case, such as "-a portable", skips every submission
        // but still logs and saves; it is read from the request before enrichment.
        boolean suppress = request.qso().comment.toUpperCase(Locale.ROOT).startsWith("-A");
        // The country is resolved once, then used both by enrichment and by the writer, so both
        // see the same CountryInfo.
        CountryInfo country = countries.resolveCountry(request); String configuration = station.currentConfiguration();
        QsoRequest enriched = enrichment.enrich(request, country, options);
        // The writer receives the enriched request, so lookup results are part of the logged QSO
        // that later goes to each destination.
        LoggedQso logged = writer.appendQso(enriched, country, configuration, options);
        List<Failure> failures = new ArrayList<>();
        // Each destination is tried on its own; if CLUB_LOG throws, HRD_LOG is still attempted and
        // a Failure named "CLUB_LOG" is recorded.
        if (!suppress) for (Destination destination : options.submissions) {
            try { submission.submitQso(destination, logged); } catch (Exception error) { failures.add(new Failure(destination.name(), error)); }
        }
        // Saving needs both the request's saveRequested flag and options.saveFile; a thrown
        // exception becomes a "SAVE" failure.
        if (request.saveRequested() && options.saveFile) try { writer.saveLog(); } catch (Exception error) { failures.add(new Failure("SAVE", error)); }
        return new Result(logged, failures);
    }
}
