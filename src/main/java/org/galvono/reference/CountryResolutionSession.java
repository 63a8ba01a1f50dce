/*
 * Turns a country name into a DXCC code. When the catalog does not know the name, it asks a
 * caller-supplied Decision and remembers the answer, keyed by the normalized name, for the rest of
 * the session.
 */
package org.galvono.reference;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class CountryResolutionSession {
    public static final class Request {
        public final String country, callsign, date;
        Request(String country, String callsign, String date) { this.country = country; this.callsign = callsign; this.date = date; }
    }
    @FunctionalInterface public interface Decision { String choose(Request request); }
    private final DxccCatalog catalog;
    private final Decision decision;
    private final Map<String, Integer> answers = new HashMap<>();

    public CountryResolutionSession(DxccCatalog catalog, Decision decision) { this.catalog = Objects.requireNonNull(catalog); this.decision = Objects.requireNonNull(decision); }

    public int resolve(String country, boolean manual, String callsign, String date) {
        DxccCatalog.Lookup lookup = catalog.lookup(country);
        if (lookup.resolved()) return lookup.code;
        // Answers are keyed by the upper-cased name without " (D)", so spellings that normalize to
        // the same text share one answer.
        Integer cached = answers.get(lookup.country);
        // A cached 0 counts as no answer, so the Decision may be asked again; a cached -1 is
        // returned at once.
        if (cached != null && cached != 0) return cached;
        // Without manual mode, unknown names resolve to 0 and nothing is cached.
        if (!manual) return 0;
        String chosen = decision.choose(new Request(country, callsign, date));
        // A null choice is stored as -1. A chosen name the catalog does not know yields 0, so it
        // will be asked about again.
        int code = chosen == null ? -1 : catalog.index(chosen);
        answers.put(lookup.country, code);
        return code;
    }
}
