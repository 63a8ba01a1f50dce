/*
 * Recalculates five contest columns for every row, in row order. The sent exchange is forced to
 * the operator's grid and the received exchange to the first four characters of the contact's
 * locator. A per-band set of stations already worked marks duplicates. The caller's
 * prefixMultipliers maps record which two-letter grid fields have already counted on each band.
 * Because both of these persist across the loop and the caller's maps are mutated, the results
 * depend on row order and on what the maps held on entry.
 */
package org.galvono.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;

/** Recalculates the exchange, point and multiplier fields for digital contest scoring. */
public final class DigitalContestScoring {
    private DigitalContestScoring() {}

    /**
     * prefixMultipliers must contain maps under "1.8", "3.5", "7", "14", "21" and "28" for any
     * band that yields a new multiplier, and those maps must accept null values. The meters
     * function is only consulted for rows that are neither duplicates nor missing a four-character
     * grid.
     */
    public static void recalculate(ContestScoring.Rows rows, String ownGrid, ToDoubleFunction<String> meters, Map<String, ? extends Map<String, ?>> prefixMultipliers) {
        // Seven station sets, indexed by LogStore.bandIndex; an index outside 0 to 6 throws
        // IndexOutOfBoundsException at the lookup below.
        List<Map<Object, String>> stations = new ArrayList<>();
        for (int band = 0; band < 7; band++) {
            stations.add(new HashMap<>());
        }
        String dummy = "1";

        for (int i = 0; i < rows.size(); i++) {
            // Drops a trailing ".0" so the frequency text compares equal to the map keys below, for
            // example "14.0" becomes "14" while "3.5" stays "3.5".
            String band = rows.fixed(i, 3).toString().replaceAll("\\.0$", "");
            String mult = "";
            // The locator is cut to four characters and its first two characters become the
            // candidate multiplier, for example "JO62qm" gives grid "JO62" and mult "JO". Locators
            // of two characters or fewer give no multiplier.
            String grid = rows.additional(i, 19);
            if (grid.length() > 4) {
                grid = grid.substring(0, 4);
            }
            if (grid.length() > 2) {
                mult = grid.substring(0, 2);
            }
            String contestScore = "0";
            String fr = rows.fixed(i, 3).toString().replaceAll("\\.0$", "");
            int frIndex = LogStore.bandIndex(fr);

            String station = rows.fixed(i, 2).toString();

            // Column 3 is overwritten with ownGrid whenever it differs, so the sent exchange
            // always ends up as the operator's grid.
            String exchSent = rows.additional(i, 3).toString();
            if (!exchSent.equals(ownGrid)) {
                rows.setAdditional(ownGrid, i, 3);
            }

            String exchRcvd = rows.additional(i, 4).toString();
            String otherGrid = rows.additional(i, 19);
            if (otherGrid.length() > 4) {
                otherGrid = otherGrid.substring(0, 4);
            }
            if (!exchRcvd.equals(otherGrid)) {
                rows.setAdditional(otherGrid, i, 4);
            }

            boolean duplicated = false;
            // Band index 0 always counts as a duplicate. On other bands the first row for a
            // station claims it, and every later row for that station on that band is a duplicate.
            if (frIndex == 0 || stations.get(frIndex).containsKey(station)) {
                duplicated = true;
            } else {
                stations.get(frIndex).put(station, dummy);
            }

            // One point per contact plus a bonus for distance
            int preContestScore = 0;
            // The bonus is the whole number of 3000-unit steps in the distance, truncated; 7500
            // gives 2, so that row scores "3". Rows without a full four-character grid score 1.
            if (!duplicated && grid.length() == 4 && mult.length() == 2) {
                double distance = meters.applyAsDouble(grid);
                int score = (int) (distance / 3000);
                preContestScore = score;
            }

            if (duplicated) {
                contestScore = "0";
            } else {
                contestScore = String.valueOf(1 + preContestScore);
            }
            // Each grid field counts as a multiplier once per band
            if (duplicated || contestScore.equals("0")) {
                mult = "";
            }
            // On the six listed bands only the first row with a given grid field keeps it as a
            // multiplier, and later rows get an empty one. Rows on any other band keep their
            // multiplier every time.
            if (mult.length() > 0) {
                if (band.equals("1.8")) {
                    if (prefixMultipliers.get("1.8").containsKey(mult)) {
                        mult = "";
                    } else {
                        prefixMultipliers.get("1.8").put(mult, null);
                    }
                } else if (band.equals("3.5")) {
                    if (prefixMultipliers.get("3.5").containsKey(mult)) {
                        mult = "";
                    } else {
                        prefixMultipliers.get("3.5").put(mult, null);
                    }
                } else if (band.equals("7")) {
                    if (prefixMultipliers.get("7").containsKey(mult)) {
                        mult = "";
                    } else {
                        prefixMultipliers.get("7").put(mult, null);
                    }
                } else if (band.equals("14")) {
                    if (prefixMultipliers.get("14").containsKey(mult)) {
                        mult = "";
                    } else {
                        prefixMultipliers.get("14").put(mult, null);
                    }
                } else if (band.equals("21")) {
                    if (prefixMultipliers.get("21").containsKey(mult)) {
                        mult = "";
                    } else {
                        prefixMultipliers.get("21").put(mult, null);
                    }
                } else if (band.equals("28")) {
                    if (prefixMultipliers.get("28").containsKey(mult)) {
                        mult = "";
                    } else {
                        prefixMultipliers.get("28").put(mult, null);
                    }
                }
            }
            // Columns are written only when the value changed, so rows that already hold the right
            // values are not touched.
            if (!mult.equals(rows.additional(i, 5))) {
                rows.setAdditional(mult, i, 5);
            }
            if (!contestScore.equals(rows.additional(i, 6))) {
                rows.setAdditional(contestScore, i, 6);
            }
        }
    }

}
