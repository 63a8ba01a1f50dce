/*
 * Keeps the user's list of active mode names, seeded from a stored string or from a built-in
 * default list. A version counter rises only when the list actually changes. add keeps the list in
 * catalog order, while replace and defaults swap it wholesale.
 */
package org.galvono.reference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public final class ModePreferences {
    private static final List<String> DEFAULTS = List.of("CW","SSB","FT8","FT4","PKT","RTTY","FM");
    private final ModeCatalog catalog;
    private List<String> active; private long version;

    public ModePreferences(String stored) { this(ModeCatalog.standard(), stored); }
    public ModePreferences(ModeCatalog catalog, String stored) {
        this.catalog = Objects.requireNonNull(catalog);
        // Missing or empty storage selects the default list.
        if (stored == null || stored.isEmpty()) { active = DEFAULTS; return; }
        // Only the text before the first ";", CR or LF counts. Its comma-separated names are
        // upper-cased but not checked against the catalog.
        String firstLine = stored.split("[;\r\n]", -1)[0];
        active = new ArrayList<>();
        // Stops adding once the list is as long as the catalog's name list.
        for (String name : firstLine.split(",")) if (active.size() != catalog.names().size()) active.add(name.toUpperCase(Locale.ROOT));
        if (active.isEmpty()) active = List.of("");
    }

    private ModePreferences(ModeCatalog catalog, List<String> active) { this.catalog = catalog; this.active = List.copyOf(active); }
    /**
     * The copy carries the same version, so it compares equal to the original until one of them
     * changes.
     */
    public ModePreferences copy() { ModePreferences copy = new ModePreferences(catalog, active); copy.version = version; return copy; }
    public long version() { return version; }
    public ModeCatalog catalog() { return catalog; }
    public String[] active() { return active.toArray(new String[0]); }
    /**
     * Comparing before assigning means that replacing the list with an equal one leaves version
     * unchanged.
     */
    public void replace(Collection<String> names) { List<String> next = List.copyOf(names); if (!active.equals(next)) { active = next; version++; } }
    public void defaults() { replace(DEFAULTS); }
    public void add(String name) {
        if (!catalog.valid(name)) return;
        Set<String> selected = new HashSet<>(active);
        selected.add(name);
        // Rebuilding from catalog.names() drops duplicates and unknown names and sorts into
        // catalog order; for example, active FT8,CW plus SSB becomes CW,SSB,FT8.
        replace(catalog.names().stream().filter(selected::contains).collect(Collectors.toList()));
    }
}
