/*
 * Loads a table of callsign prefixes with country name, zones, continent and validity dates, and
 * maps a callsign plus log date to a row index. The constructor reads at most size lines through
 * readFile, in either a delimited or a fixed-column layout. For each first prefix character it
 * also records the earliest row that starts with it. getIndex rewrites portable calls, jumps to
 * that row and scans forward for the first matching prefix whose date range holds the log date,
 * falling back to the last row; the index getters then read single fields of that row.
 */
package org.galvono.jlog;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galvono.common.Tokenizer;

public class Country {
    /**
     * Parsed rows in file order occupy slots 0 to entries-1; slots beyond entries stay null when
     * the file has fewer lines than size.
     */
    private final CountryDb[] db;
    /**
     * Maps a prefix's first character to the lowest row whose prefix starts with it; the map is
     * made unmodifiable once built.
     */
    private final Map<Character, Integer> firstPrefixIndex;
    private final int entries;

    private static final class CountryDb {
        private final String prefix;
        private final String main;
        private final String name;
        private final String cqZone;
        private final String ituZone;
        private final String continent;
        private final String pos1;
        private final String pos2;
        /**
         * No reader fills this field, so getPos3 returns null for every row.
         */
        private final String pos3 = null;
        private final boolean deleted;
        /**
         * startValid and endValid form an inclusive yyyymmdd range; rows without dates span 0 to
         * Integer.MAX_VALUE, so every valid log date falls inside.
         */
        private final int startValid;
        private final int endValid;

        private CountryDb(String prefix, String main, String name, String cqZone, String ituZone, String continent,
                         String pos1, String pos2, boolean deleted, int startValid, int endValid) {
            this.prefix = prefix;
            this.main = main;
            // Deleted entries carry " (D)" in their name, so a getCountryIndex lookup must include
            // that suffix to find them.
            this.name = deleted ? name + " (D)" : name;
            this.cqZone = cqZone;
            this.ituZone = ituZone;
            this.continent = continent;
            this.pos1 = pos1;
            this.pos2 = pos2;
            this.deleted = deleted;
            this.startValid = startValid;
            this.endValid = endValid;
        }
    }

    public Country(String filename, int size, boolean newFormat) {
        db = new CountryDb[size];
        List<CountryDb> rows = readFile(filename, size, newFormat);
        entries = rows.size();
        Map<Character, Integer> index = new HashMap<>();
        for (int i = 0; i < entries; i++) {
            CountryDb row = rows.get(i);
            db[i] = row;
            if (!row.prefix.isEmpty()) {
                // putIfAbsent keeps the first occurrence, so the search starts at the earliest row
                // for that character; rows with an empty prefix never enter the index.
                index.putIfAbsent(row.prefix.charAt(0), i);
            }
        }
        firstPrefixIndex = Map.copyOf(index);
    }
    
    /**
     * Up to three trailing question marks in a prefix stand for any characters, but only when the
     * call has exactly the prefix's length; then only the part before them is compared. Example:
     * prefix "AB??" against "ABCD" compares "AB" and matches, while against "ABCDE" the lengths
     * differ and the plain startsWith test fails. A prefix made only of question marks also falls
     * through to startsWith.
     */
    private static boolean matchesPrefix(String call, String prefix) {
        if (prefix.endsWith("?") && call.length() == prefix.length()) {
            int wildcards = prefix.endsWith("???") ? 3 : prefix.endsWith("??") ? 2 : 1;
            if (prefix.length() > wildcards) {
                return call.regionMatches(0, prefix, 0, prefix.length() - wildcards);
            }
        }
        return call.startsWith(prefix);
    }
    
    /**
     * Picks a layout from the length and separator position and packs the date as
     * year*10000+month*100+day. Ten characters can be dd.mm.yyyy, mm/dd/yyyy or yyyy-mm-dd. Eight
     * can be mm-dd-yy, dd.mm.yy, or otherwise yyyymmdd. Any other length, or a ten-character
     * string without a recognised separator, gives -1.
     */
    public static int convLogDate(String date) {
        if (date.length() == 10) {
            if (date.charAt(2) == '.') {
                return dateValue(date, 6, 4, 3, 0);
            } else if (date.charAt(2) == '/') {
                return dateValue(date, 6, 4, 0, 3);
            } else if (date.charAt(4) == '-') {
                return dateValue(date, 0, 4, 5, 8);
            }
        } else if (date.length() == 8) {
            return switch (date.charAt(2)) {
                case '-' -> dateValue(date, 6, 2, 0, 3);
                case '.' -> dateValue(date, 6, 2, 3, 0);
                default -> dateValue(date, 0, 4, 4, 6);
            };
        }
        return -1;
    }
    
    private static int dateValue(String date, int yearOffset, int yearLength, int monthOffset, int dayOffset) {
        int year = dateComponent(date, yearOffset, yearLength);
        // Two-digit years of 40 or more get 1900 added, lower ones get 2000.
        if (yearLength == 2) {
            year += year >= 40 ? 1900 : 2000;
        }
        return year * 10000 + dateComponent(date, monthOffset, 2) * 100 + dateComponent(date, dayOffset, 2);
    }
    
    private static int dateComponent(String date, int offset, int length) {
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            // Builds the number one decimal digit at a time from character codes, with no check
            // that the characters are digits.
            value = value * 10 + date.charAt(i) - '0';
        }
        return value;
    }
    
    /**
     * Eight or more characters are parsed as a yyyymmdd integer; a shorter string, including an
     * empty one, leaves that end open: 0 for a start, Integer.MAX_VALUE for an end. A long
     * non-numeric string throws NumberFormatException, which readFile catches.
     */
    private static int convDbDate(String date, boolean isStart) {
        return date.length() >= 8
                ? Integer.parseInt(date)
                : isStart ? 0 : Integer.MAX_VALUE;
    }
    
    public int getIndex(String call, String date) {
        if (call.isEmpty()) {
            return entries - 1;
        }
        String callsign = operatingCallsign(call);
        // Every matching prefix begins with the callsign's first character, because the wildcard
        // branch always compares at least one leading character. Starting at the first row with
        // that character therefore loses no match; an unknown character starts at 0 and finds
        // nothing.
        int start = firstPrefixIndex.getOrDefault(callsign.charAt(0), 0);
        int logDate = 0;
        boolean dateConverted = false;
        for (int i = start; i < entries; i++) {
            CountryDb row = db[i];
            if (matchesPrefix(callsign, row.prefix)) {
                // The log date is converted lazily, only once, and only after some prefix has
                // matched.
                if (!dateConverted) {
                    logDate = convLogDate(date);
                    dateConverted = true;
                }
                // A log date of -1 rejects every match, sending the call to the last row. A match
                // whose range excludes the date is skipped, so a later row with the same prefix
                // and another range can win.
                if (logDate >= 0 && !row.prefix.isEmpty() && logDate >= row.startValid && logDate <= row.endValid) {
                    return i;
                }
            }
        }
        return entries - 1;
    }

    /**
     * Turns "home/foreign" into "foreign/home" so the part after the slash decides the country.
     * The slash must lie past index 1 and in the second half, with at least two characters after
     * it, and the suffix must not be a home marker. Example: "ABC/XYZ" has its slash at 3, length
     * 7, 4 > 2 and 3 >= 3, so it becomes "XYZ/ABC"; a one-letter suffix such as "/P" is left
     * alone.
     */
    private static String operatingCallsign(String call) {
        int slash = call.lastIndexOf('/');
        if (slash > 1 && call.length() - slash > 2 && slash >= call.length() / 2) {
            String suffix = call.substring(slash + 1);
            if (!isHomeSuffix(suffix)) {
                return suffix + "/" + call.substring(0, slash);
            }
        }
        return call;
    }

    /**
     * MM, QRP, P plus one digit and any positive integer keep the home country; zero, negative
     * numbers and all other text count as a foreign prefix.
     */
    private static boolean isHomeSuffix(String suffix) {
        if (suffix.equals("MM") || suffix.equals("QRP")
                || suffix.length() == 2 && suffix.charAt(0) == 'P' && suffix.charAt(1) >= '0' && suffix.charAt(1) <= '9') {
            return true;
        }
        try {
            return Integer.parseInt(suffix) > 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
    
    /**
     * A null filename, a missing file, or any read or parse error (bad number, short legacy line)
     * abandons the whole file. In those cases it returns one placeholder row, so entries becomes 1
     * and every lookup yields index 0.
     */
    private static List<CountryDb> readFile(String filename, int size, boolean newFormat) {
        try {
            if (filename != null) {
                try (BufferedReader reader = Files.newBufferedReader(Path.of(filename), StandardCharsets.ISO_8859_1)) {
                    List<CountryDb> rows = new ArrayList<>();
                    String line;
                    // The size check runs first, so no line beyond the capacity of db is read.
                    while (rows.size() < size && (line = reader.readLine()) != null) {
                        rows.add(newFormat ? readDelimitedRow(line) : readLegacyRow(line));
                    }
                    return List.copyOf(rows);
                }
            }
        } catch (NoSuchFileException ex) {
            System.out.println("country-file not found, filename=" + filename);
        } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException ex) {
            System.out.println("country-file not accessible");
        }
        return List.of(new CountryDb("", "", "Database not available", "", "", "", "", "", false, 0, 0));
    }

    /**
     * Tokens are taken in a fixed order. The ninth is read and dropped, the tenth marks deletion
     * only when it is exactly "D", and the last two are the validity dates.
     */
    private static CountryDb readDelimitedRow(String line) {
        Tokenizer tokens = new Tokenizer(line, ';', '\t');
        String prefix = tokens.getNextToken();
        String main = tokens.getNextToken();
        String name = tokens.getNextToken();
        String cqZone = tokens.getNextToken();
        String ituZone = tokens.getNextToken();
        String continent = tokens.getNextToken();
        String pos1 = tokens.getNextToken();
        String pos2 = tokens.getNextToken();
        tokens.getNextToken();
        boolean deleted = tokens.getNextToken().equals("D");
        int startValid = convDbDate(tokens.getNextToken(), true);
        int endValid = convDbDate(tokens.getNextToken(), false);
        return new CountryDb(prefix, main, name, cqZone, ituZone, continent, pos1, pos2, deleted, startValid, endValid);
    }

    /**
     * Prefix, main prefix and name sit in columns 0-12, 12-20 and 20-44. "DELETED" at 58 switches
     * the layout: 44-58 becomes the CQ zone, ITU zone and continent stay empty, and dates come
     * from 68-76 and 77-85. Otherwise 44-58 is the ITU zone, 58-69 the CQ zone and 72-75 the
     * continent, with an unbounded date range. pos1 and pos2 are always null here.
     */
    private static CountryDb readLegacyRow(String line) {
        String prefix = line.substring(0, 12).trim();
        String main = line.substring(12, 20).trim();
        String name = line.substring(20, 44).trim();
        if (line.substring(58, 65).equals("DELETED")) {
            return new CountryDb(prefix, main, name, line.substring(44, 58).trim(), "", "", null, null,
                    true, convDbDate(line.substring(68, 76).trim(), true), convDbDate(line.substring(77, 85).trim(), false));
        }
        return new CountryDb(prefix, main, name, line.substring(58, 69).trim(), line.substring(44, 58).trim(),
                line.substring(72, 75).trim(), null, null, false, 0, Integer.MAX_VALUE);
    }
    
    public int getCountryIndex(String country) {
        // The search starts at row 1, so row 0 is never returned; the first exact name match wins,
        // otherwise -1.
        for (int i = 1; i < entries; i++) {
            if (db[i].name.equals(country)) {
                return i;
            }
        }
        return -1;
    }
    
    public int getCount() {
        return entries;
    }

    public String getCountry(int index) {
        return db[index].name;
    }

    public String getPrefix(int index) {
        return db[index].prefix;
    }

    public String getMainPrefix(int index) {
        return db[index].main;
    }
    
    private static String knownValue(String value) {
        // "?" in a zone or continent field means unknown and comes back as an empty string.
        return value.equals("?") ? "" : value;
    }

    public String getContinent(int index) {
        return knownValue(db[index].continent);
    }

    public String getCqZone(int index) {
        return knownValue(db[index].cqZone);
    }

    public String getItuZone(int index) {
        return knownValue(db[index].ituZone);
    }
    
    public String getName(int index) {
        return db[index].name;
    }

    public String getPos1(int index) {
        return db[index].pos1;
    }

    public String getPos2(int index) {
        return db[index].pos2;
    }

    public String getPos3(int index) {
        return db[index].pos3;
    }
    
    public boolean getDeletedStatus(int index) {
        return db[index].deleted;
    }
    
    public String getValidStart(int index) {
        // Open range ends come out as "0" and as the digits of Integer.MAX_VALUE.
        return Integer.toString(db[index].startValid);
    }
    
    public String getValidEnd(int index) {
        return Integer.toString(db[index].endValid);
    }
    
    public int getValidStartRaw(int index) {
        return db[index].startValid;
    }
    
    public int getValidEndRaw(int index) {
        return db[index].endValid;
    }
}
