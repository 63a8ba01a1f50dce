/*
 * Plans, but does not apply, the removal and merging of duplicate contacts. Each record's key is
 * built from the fixed fields chosen in the options. When a key repeats, the later record (source)
 * is paired with the most recent earlier record with that key (target). Merges and removals are
 * then applied to a working array of rows, newest pair first. Every slot whose row object differs
 * from the original becomes a Change. Every record in a pair is listed as a dependency of the
 * returned LogChanges.
 */
package org.galvono.log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plans duplicate deletion and merging and returns the resulting changes. */
public final class DuplicateAnalysis {
    private DuplicateAnalysis() {}

    public static DuplicateResult analyze(List<LogRecord> records, DuplicateOptions options) {
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd", options.locale());
        dates.setTimeZone(options.timeZone());
        // Maps each key to the index of the last record seen with it. For three records A, B, C
        // with the same key this yields the pairs B to A and C to B, not two pairs ending at A.
        Map<String, Integer> last = new HashMap<>();
        List<DuplicateResult.Match> matches = new ArrayList<>();
        // Slots start as the very same row objects as the records, so the identity test when
        // changes are collected counts a slot as changed only if it was replaced by a new row or
        // set to null.
        LogRow[] planned = records.stream().map(LogRecord::row).toArray(LogRow[]::new);

        for (int index = 0; index < records.size(); index++) {
            String key = key(records.get(index).row(), options, dates);
            Integer previous = last.put(key, index);
            if (previous != null) {
                matches.add(new DuplicateResult.Match(
                        records.get(index), records.get(previous), index, previous));
            }
        }
        // Process newest duplicates first.
        for (int m = matches.size() - 1; m >= 0; m--) {
            DuplicateResult.Match match = matches.get(m);
            // Merging and removal are independent. Merge alone enriches targets and keeps sources.
            // Remove alone nulls sources and leaves targets as they were.
            if (options.merge()) {
                planned[match.targetIndex()] = merge(planned[match.sourceIndex()], planned[match.targetIndex()], dates);
            }
            if (options.remove()) {
                planned[match.sourceIndex()] = null;
            }
        }

        List<LogChanges.Change> changes = new ArrayList<>();
        List<LogRecord> dependencies = new ArrayList<>();
        // A record in the middle of a chain is both a source and a target, so it appears here more
        // than once.
        for (DuplicateResult.Match match : matches) {
            dependencies.add(match.source());
            dependencies.add(match.target());
        }
        for (int index = 0; index < records.size(); index++) {
            // A null slot becomes a Change with a null row, meaning the record is to be deleted.
            if (planned[index] != records.get(index).row()) {
                changes.add(new LogChanges.Change(records.get(index), planned[index]));
            }
        }
        return new DuplicateResult(matches, new LogChanges(dependencies, changes));
    }

    /**
     * Values are concatenated with no separator. The date is formatted to the day and the
     * frequency reduced to its band text, so contacts on different frequencies within one band
     * match. With no fields selected every key is empty, so each record after the first pairs with
     * its predecessor.
     */
    private static String key(LogRow row, DuplicateOptions options, SimpleDateFormat dates) {
        StringBuilder key = new StringBuilder();
        for (int field : options.fields()) {
            if (field == 0) {
                key.append(dates.format(row.fixed(field)));
            } else if (field == 3) {
                key.append(LogText.bandText(row.fixed(3).toString()));
            } else {
                key.append(row.fixed(field));
            }
        }
        return key.toString();
    }

    /**
     * Fields 0 to 4 are compared whatever the key fields were. If any differs, target is returned
     * as is, so a pair can be reported without being merged.
     */
    private static LogRow merge(LogRow source, LogRow target, SimpleDateFormat dates) {
        // Merge only when date, time, station, band and mode agree.
        for (int field : new int[] {0, 1, 2, 3, 4}) {
            String sourceValue = field == 0 ? dates.format(source.fixed(field))
                    : field == 3 ? LogText.bandText(source.fixed(3).toString())
                    : source.fixed(field).toString();
            String targetValue = field == 0 ? dates.format(target.fixed(field))
                    : field == 3 ? LogText.bandText(target.fixed(3).toString())
                    : target.fixed(field).toString();
            if (!sourceValue.equals(targetValue)) {
                return target;
            }
        }

        // Each fill tests the original target's field, not the growing result, and copies the
        // source value only when the target's field is empty and the source's is not. Each call
        // passes the same index three times.
        LogRow result = target;
        result = fill(result, target, source, 7, 7, 7);
        result = fill(result, target, source, 8, 8, 8);
        result = fill(result, target, source, 9, 9, 9);
        result = fill(result, target, source, 10, 10, 10);
        result = fill(result, target, source, 11, 11, 11);
        // The longer locator wins.
        if (source.additional(19).length() > target.additional(19).length()) {
            result = result.with(32, source.additional(19));
        }
        result = fill(result, target, source, 12, 12, 12);
        result = fill(result, target, source, 27, 27, 27);
        result = fill(result, target, source, 29, 29, 29);
        result = fill(result, target, source, 14, 14, 14);
        result = fill(result, target, source, 13, 13, 13);
        result = fill(result, target, source, 56, 56, 56);
        result = fill(result, target, source, 57, 57, 57);
        result = fill(result, target, source, 60, 60, 60);
        result = fill(result, target, source, 61, 61, 61);
        // Both values must parse as integers; empty or non-numeric text leaves the number as it
        // is. The source number is used only when the target's is zero or
        // negative and the source's is positive.
        try {
            int targetNumber = Integer.parseInt(target.additional(2));
            int sourceNumber = Integer.parseInt(source.additional(2));
            if (targetNumber <= 0 && sourceNumber > 0) {
                result = result.with(15, String.valueOf(sourceNumber));
            }
        } catch (NumberFormatException e) {
            // Not a number, so the number copy is skipped.
        }
        result = fill(result, target, source, 5, 5, 5);
        result = fill(result, target, source, 6, 6, 6);
        result = fill(result, target, source, 162, 162, 162);
        result = fill(result, target, source, 16, 16, 16);
        result = fill(result, target, source, 17, 17, 17);
        result = fill(result, target, source, 18, 18, 18);
        result = fill(result, target, source, 19, 19, 19);
        result = fill(result, target, source, 20, 20, 20);
        result = fill(result, target, source, 21, 21, 21);
        result = fill(result, target, source, 22, 22, 22);
        result = fill(result, target, source, 23, 23, 23);
        result = fill(result, target, source, 24, 24, 24);
        result = fill(result, target, source, 25, 25, 25);
        result = fill(result, target, source, 26, 26, 26);
        result = fill(result, target, source, 28, 28, 28);
        result = fill(result, target, source, 30, 30, 30);
        result = fill(result, target, source, 31, 31, 31);
        result = fill(result, target, source, 33, 33, 33);
        result = fill(result, target, source, 34, 34, 34);
        result = fill(result, target, source, 35, 35, 35);
        result = fill(result, target, source, 36, 36, 36);
        result = fill(result, target, source, 37, 37, 37);
        result = fill(result, target, source, 38, 38, 38);
        result = fill(result, target, source, 39, 39, 39);
        result = fill(result, target, source, 40, 40, 40);
        result = fill(result, target, source, 41, 41, 41);
        result = fill(result, target, source, 42, 42, 42);
        result = fill(result, target, source, 43, 43, 43);
        result = fill(result, target, source, 44, 44, 44);
        result = fill(result, target, source, 45, 45, 45);
        result = fill(result, target, source, 46, 46, 46);
        result = fill(result, target, source, 47, 47, 47);
        result = fill(result, target, source, 48, 48, 48);
        result = fill(result, target, source, 49, 49, 49);
        result = fill(result, target, source, 51, 51, 51);
        result = fill(result, target, source, 52, 52, 52);
        result = fill(result, target, source, 53, 53, 53);
        result = fill(result, target, source, 54, 54, 54);
        result = fill(result, target, source, 55, 55, 55);
        result = fill(result, target, source, 58, 58, 58);
        result = fill(result, target, source, 59, 59, 59);
        result = fill(result, target, source, 62, 62, 62);
        result = fill(result, target, source, 63, 63, 63);
        result = fill(result, target, source, 64, 64, 64);
        result = fill(result, target, source, 65, 65, 65);
        result = fill(result, target, source, 66, 66, 66);
        result = fill(result, target, source, 67, 67, 67);
        result = fill(result, target, source, 68, 68, 68);
        result = fill(result, target, source, 69, 69, 69);
        result = fill(result, target, source, 70, 70, 70);
        result = fill(result, target, source, 71, 71, 71);
        result = fill(result, target, source, 72, 72, 72);
        result = fill(result, target, source, 73, 73, 73);
        result = fill(result, target, source, 74, 74, 74);
        result = fill(result, target, source, 75, 75, 75);
        result = fill(result, target, source, 76, 76, 76);
        result = fill(result, target, source, 77, 77, 77);
        result = fill(result, target, source, 78, 78, 78);
        result = fill(result, target, source, 79, 79, 79);
        result = fill(result, target, source, 80, 80, 80);
        result = fill(result, target, source, 81, 81, 81);
        result = fill(result, target, source, 82, 82, 82);
        result = fill(result, target, source, 83, 83, 83);
        result = fill(result, target, source, 84, 84, 84);
        result = fill(result, target, source, 85, 85, 85);
        result = fill(result, target, source, 86, 86, 86);
        result = fill(result, target, source, 87, 87, 87);
        result = fill(result, target, source, 88, 88, 88);
        result = fill(result, target, source, 89, 89, 89);
        result = fill(result, target, source, 90, 90, 90);
        result = fill(result, target, source, 91, 91, 91);
        result = fill(result, target, source, 92, 92, 92);
        result = fill(result, target, source, 93, 93, 93);
        result = fill(result, target, source, 94, 94, 94);
        result = fill(result, target, source, 95, 95, 95);
        result = fill(result, target, source, 96, 96, 96);
        result = fill(result, target, source, 97, 97, 97);
        result = fill(result, target, source, 98, 98, 98);
        result = fill(result, target, source, 99, 99, 99);
        result = fill(result, target, source, 100, 100, 100);
        result = fill(result, target, source, 101, 101, 101);
        result = fill(result, target, source, 102, 102, 102);
        result = fill(result, target, source, 103, 103, 103);
        result = fill(result, target, source, 104, 104, 104);
        result = fill(result, target, source, 105, 105, 105);
        result = fill(result, target, source, 106, 106, 106);
        result = fill(result, target, source, 107, 107, 107);
        result = fill(result, target, source, 127, 127, 127);
        result = fill(result, target, source, 143, 143, 143);
        result = fill(result, target, source, 144, 144, 144);
        result = fill(result, target, source, 108, 108, 108);
        result = fill(result, target, source, 109, 109, 109);
        result = fill(result, target, source, 110, 110, 110);
        result = fill(result, target, source, 111, 111, 111);
        result = fill(result, target, source, 112, 112, 112);
        result = fill(result, target, source, 113, 113, 113);
        result = fill(result, target, source, 114, 114, 114);
        result = fill(result, target, source, 115, 115, 115);
        result = fill(result, target, source, 116, 116, 116);
        result = fill(result, target, source, 117, 117, 117);
        result = fill(result, target, source, 118, 118, 118);
        result = fill(result, target, source, 119, 119, 119);
        result = fill(result, target, source, 120, 120, 120);
        result = fill(result, target, source, 121, 121, 121);
        result = fill(result, target, source, 122, 122, 122);
        result = fill(result, target, source, 123, 123, 123);
        result = fill(result, target, source, 124, 124, 124);
        // Keep the combined confirmation flag in step with the two received flags.
        if (!result.additional(1).equals(target.additional(1))
                || !result.additional(48).equals(target.additional(48))) {
            result = result.with(161,
                    "Y".equalsIgnoreCase(result.additional(1))
                    || "Y".equalsIgnoreCase(result.additional(48)) ? "Y" : "N");
        }
        return result;
    }

    /**
     * Returns result unchanged unless the target's check field is empty and the source's from
     * field is not. Semicolons are turned into commas for destinations below 13, for example "a;b"
     * becomes "a,b". A null value in either row throws NullPointerException.
     */
    private static LogRow fill(LogRow result, LogRow target, LogRow source, int destination, int from, int check) {
        String value = source.get(from).toString();
        if (target.get(check).toString().isEmpty() && !value.isEmpty()) {
            return result.with(destination, destination < 13
                    ? value.replace(';', ',') : value);
        }
        return result;
    }
}
