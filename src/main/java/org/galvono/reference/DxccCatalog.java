/*
 * Holds DXCC entity data read from a text stream whose first line is a header and whose fields are
 * separated by tabs or semicolons. Each entity's fields go into parallel arrays indexed by an
 * internal slot. Codes up to 10000 use their own value as the slot, and codes above 10000 map to
 * slots from 525 upward. countries keeps the names in file order, and codes maps each name back to
 * its external code.
 */
package org.galvono.reference;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DxccCatalog {
    public static final int CAPACITY = 530;
    public static final int PRIVATE_OFFSET = 525;
    private final String[] countries, names, continents, itu, cq, prefixes;
    private final boolean[] deleted;
    private final Map<String, Integer> codes;
    private final int count;

    private DxccCatalog(String[] countries, String[] names, String[] continents, String[] itu, String[] cq, String[] prefixes, boolean[] deleted, Map<String, Integer> codes, int count) {
        this.countries = countries;
        this.names = names;
        this.continents = continents;
        this.itu = itu;
        this.cq = cq;
        this.prefixes = prefixes;
        this.deleted = deleted;
        // Map.copyOf yields an unmodifiable map. Duplicate names have already collapsed by this
        // point, because put keeps the last row for each name.
        this.codes = Map.copyOf(codes);
        this.count = count;
    }

    public static DxccCatalog empty() {
        String[] countries = new String[CAPACITY];
        // Slot 0 holds a single space; read overwrites it with the first row's name.
        countries[0] = " ";
        return new DxccCatalog(countries, new String[CAPACITY], new String[CAPACITY], new String[CAPACITY], new String[CAPACITY], new String[CAPACITY], new boolean[CAPACITY], Map.of(), 0);
    }

    public static DxccCatalog read(InputStream input) throws IOException {
        String[] countries = new String[CAPACITY], names = new String[CAPACITY], continents = new String[CAPACITY], itu = new String[CAPACITY], cq = new String[CAPACITY], prefixes = new String[CAPACITY];
        boolean[] deleted = new boolean[CAPACITY];
        Map<String, Integer> codes = new HashMap<>();
        countries[0] = " ";

        int count = 0;
        String line;
        DataInputStream reader = new DataInputStream(new BufferedInputStream(input));
        // Discards the header line.
        reader.readLine();
        while (count < CAPACITY && (line = reader.readLine()) != null) {
            String[] fields = line.split("[\t;]", -1);
            try {
                int external = Integer.parseInt(fields[0]);
                // For example, external 10003 maps to 10003 - 10001 + 525 = 527, while 291 stays
                // 291. Results outside 0..529 are rejected on the next line.
                int code = internal(external);
                if (code < 0 || code >= CAPACITY) throw new IllegalArgumentException("Invalid DXCC code");
                String name = fields.length > 1 ? fields[1] : "";
                names[code] = name;
                // Names are placed by file position rather than by code, so countries and names
                // use different indexes.
                countries[count] = name;
                // Stores the code converted back to external form; for example, slot 527 gives
                // 10003.
                codes.put(name, external(code));
                deleted[code] = field(fields, 2).equals("Y");
                continents[code] = field(fields, 3);
                itu[code] = field(fields, 4);
                cq[code] = field(fields, 5);
                prefixes[code] = field(fields, 6);
                count++;
            } catch (RuntimeException invalid) {
                // Any parse or range failure aborts the whole read. The reported row number counts
                // the header, so the first data row is row 2.
                throw new IOException("Invalid DXCC database row " + (count + 2), invalid);
            }
        }
        return new DxccCatalog(countries, names, continents, itu, cq, prefixes, deleted, codes, count);
    }

    private static String field(String[] fields, int index) { return index < fields.length ? fields[index] : ""; }
    /**
     * internal and external invert each other for codes below 525 and above 10000; for example,
     * 10001 maps to slot 525 and back.
     */
    private static int internal(int code) { return code > 10000 ? code - 10001 + PRIVATE_OFFSET : code; }
    private static int external(int index) { return index >= PRIVATE_OFFSET ? index + 10001 - PRIVATE_OFFSET : index; }

    /**
     * The lookup is exact and case-sensitive, and unknown names give 0, which Lookup treats as
     * unresolved.
     */
    public int index(String name) { return codes.getOrDefault(withoutDeletedSuffix(name), 0); }

    /**
     * For example, "X (D)" becomes "X"; other names are returned unchanged.
     */
    public static String withoutDeletedSuffix(String name) { return name.endsWith(" (D)") ? name.substring(0, name.length() - 4) : name; }
    public static final class Lookup { public final String country; public final int code; private Lookup(String country, int code) { this.country = country; this.code = code; } public boolean resolved() { return code != 0; } }
    /**
     * Upper-cases after stripping the suffix, so the stored names must be upper-case for a match.
     */
    public Lookup lookup(String country) { String normalized = withoutDeletedSuffix(country).toUpperCase(Locale.ROOT); return new Lookup(normalized, index(normalized)); }
    /**
     * country, itu, prefix and deleted index the arrays directly, so a negative code or one past
     * the capacity throws. continent and cq return "" for negative codes.
     */
    public String country(int code) { return names[internal(code)]; }
    public String continent(int code) { return code < 0 ? "" : continents[internal(code)]; }
    public String itu(int code) { return itu[internal(code)]; }
    public String cq(int code) { return code < 0 ? "" : cq[internal(code)]; }
    public String prefix(int code) { return prefixes[internal(code)]; }
    public boolean deleted(int code) { return deleted[internal(code)]; }

    public String[] countries() { return countries.clone(); }
    /**
     * Indexes the file-order list rather than the code-indexed arrays; sortedIndex gives -1 for a
     * name that is absent.
     */
    public String sortedCountry(int index) { return countries[index]; }
    public int sortedIndex(String name) { return Arrays.asList(countries).indexOf(name); }
    public int size() { return count; }
}
