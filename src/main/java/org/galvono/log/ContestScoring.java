/*
 * Scores a contest log under one of three rule sets. recalculate walks the rows in order, finds
 * duplicate callsigns on each band, works out each row's multiplier and points from the reference
 * data and the operator's own country and callsign, and writes them into additional fields 5 and 6
 * only when they differ. It then returns total(), which sums the stored fields per band. Because
 * the first occurrence wins, row order decides which contact counts and which is the duplicate.
 * Rows abstracts the storage, and rows() adapts a LogStore to it.
 */
package org.galvono.log;

import java.util.Hashtable;
import java.util.Objects;

/**
 * Calculates contest points and multipliers from the log rows and the reference data, using the
 * callsign and country of the operator.
 */
public final class ContestScoring
    {
    /**
     * Band indexes from LogStore.bandIndex are used directly as array slots from 1 to NUM_BANDS;
     * an index of 0 or less means a band that is not scored.
     */
    private static final int NUM_BANDS = 6;
    /**
     * SAC gives non-European operators extra points on these two band indexes.
     */
    private static final int ixFrq3_5 = 2;
    private static final int ixFrq7 = 3;
    /**
     * WPX treats band indexes at or above this value as the lower-scoring group.
     */
    private static final int ixFrq14 = 4;

    /**
     * A null mode matches no branch, so recalculate then only returns the stored totals.
     */
    public enum Mode
        {SAC, ARRL, WPX}

    /**
     * Country codes index workedCountry, so they must lie between 0 and maxCountryCount.
     * stateIndex returns a negative value for an unknown state, and scandinavian() must return a
     * country below scandinavianCountryCount and a zone from 0 to 9.
     */
    public interface ReferenceData
        {
        int maxCountryCount();

        int scandinavianCountryCount();

        int stateCount();

        String continent(int countryCode);

        String stateCode(int stateIndex);

        String countryPrefix(int countryCode);

        boolean isScandinavian(String callsign);

        Scandinavian scandinavian(String callsign);

        int stateIndex(String state);
        }

    /**
     * Indexes are row positions; fixed takes a column number, additional takes an additional-field
     * number, and setAdditional takes the value first.
     */
    public interface Rows
        {
        int size();

        Object fixed(int index, int column);

        String additional(int index, int additional);

        void setAdditional(String value, int index, int additional);
        }

    /**
     * Reads go through store.get on every call, so they always see the store's current row.
     */
    public static Rows rows(final LogStore store)
        {
        Objects.requireNonNull(store);
        return new Rows()
            {
            @Override
            public int size()
                {
                return store.size();
                }

            @Override
            public Object fixed(final int index, final int column)
                {
                return store.get(index).fixed(column);
                }

            @Override
            public String additional(final int index, final int additional)
                {
                return store.get(index).additional(additional);
                }

            // Rows are replaced rather than edited: with() returns the changed row, which is
            // stored back at the same index; for example additional field 5 lands in position 18.
            @Override
            public void setAdditional(final String value, final int index, final int additional)
                {
                // additional fields follow the 13 fixed fields
                store.set(index, store.get(index).with(13 + additional, value));
                }
            };
        }

    /**
     * The country and zone index the SAC worked table, and the prefix becomes the multiplier text.
     */
    public static final class Scandinavian
        {
        public final int country;
        public final int zone;
        public final String prefix;

        public Scandinavian(final int country, final int zone, final String prefix)
            {
            this.country = country;
            this.zone = zone;
            this.prefix = prefix;
            }
        }

    /**
     * Each array has one slot per scored band, holding band index minus one; the getters return
     * clones, so callers cannot change the stored totals.
     */
    public static final class Score
        {
        private final int[] qsos;
        private final int[] multipliers;
        private final int[] points;

        /**
         * Stores the arrays without copying them; total() always passes freshly built arrays.
         */
        Score(final int[] qsos, final int[] multipliers, final int[] points)
            {
            this.qsos = qsos;
            this.multipliers = multipliers;
            this.points = points;
            }

        public int[] qsos()
            {
            return qsos.clone();
            }

        public int[] multipliers()
            {
            return multipliers.clone();
            }

        public int[] points()
            {
            return points.clone();
            }
        }

    private final Rows rows;
    private final ReferenceData references;

    public ContestScoring(final Rows rows, final ReferenceData references)
        {
        this.rows = Objects.requireNonNull(rows);
        // references may be null here; recalculate rejects null, while total() never uses it.
        this.references = references;
        }

    public Score recalculate(final Mode contestMode, final int myCountryCode, final String myCallsign)
        {
        Objects.requireNonNull(references, "reference data");
        // One extra slot lets band indexes 1 to 6 be used directly; slot 0 stays unused.
        final int numFrqs = NUM_BANDS + 1;
        int ix, frq;
        // Only the presence of a key in the duplicate tables matters, so every entry shares this
        // value.
        final String dummy = "1";
        boolean duplicate;
        String points, multiplier, station;
        String myContinent = references.continent(myCountryCode);
        // Sized one larger so that a country code equal to maxCountryCount still fits.
        final int _ixNoMults = references.maxCountryCount();
        // workedCountry[country prefix no][band]
        final boolean[][] workedCountry = new boolean[_ixNoMults + 1][numFrqs];

        // ------------------------------------------------------------------------
        // Scandinavian Activity Contest
        if (contestMode == Mode.SAC)
            {
            final boolean[][][] workedScandinavian = new boolean[references
                .scandinavianCountryCount()][10][numFrqs];

            // One duplicate table per band, keyed by the callsign object from column 2 with
            // equals(), so the same call on another band is not a duplicate.
            final Hashtable[] hashed = new Hashtable[numFrqs];
            for (ix = 1; ix < numFrqs; ix++)
                hashed[ix] = new Hashtable<Object, Object>(this.rows.size());

            boolean isScandinavian = false;
            if (references.isScandinavian(myCallsign))
                isScandinavian = true;

            boolean isEuropean = false;
            if (myContinent.equals("EU"))
                isEuropean = true;

            // Iterate over the list
            for (ix = 0; ix < this.rows.size(); ix++)
                {
                duplicate = false;
                points = "";
                multiplier = "";
                frq = LogStore.bandIndex(this.rows.fixed(ix, 3).toString());
                if (frq <= 0)
                    continue;
                if (hashed[frq].containsKey(this.rows.fixed(ix, 2)))
                    duplicate = true;
                else
                    hashed[frq].put(this.rows.fixed(ix, 2), dummy);

                // Additional field 2 holds the country code; a non-numeric value throws
                // NumberFormatException out of recalculate, and rows already processed keep their
                // new values.
                final int countryCode = Integer.parseInt(this.rows.additional(ix, 2));
                station = this.rows.fixed(ix, 2).toString();
                final boolean scandinavian = references.isScandinavian(station);

                // own station is Scandinavian: countries are the multipliers
                if (isScandinavian)
                    {
                    // A Scandinavian operator earns one multiplier per country and band, named by
                    // the country prefix. Contacts with other Scandinavians score 0, European
                    // contacts 2, and all others 3.
                    if (!workedCountry[countryCode][frq])
                        {
                        workedCountry[countryCode][frq] = true;
                        multiplier = references.countryPrefix(countryCode);
                        }
                    else
                        multiplier = "";
                    // no points for Scandinavian contacts or duplicates
                    if (scandinavian || duplicate)
                        points = "0";
                    else
                        {
                        // get continent
                        if (references.continent(countryCode).equals("EU"))
                            points = "2";
                        else
                            // not in EU
                            points = "3";
                        }
                    }
                // own station is not Scandinavian: only Scandinavian contacts count
                else if (!scandinavian)
                    points = "0";
                else
                    {
                    // check if this call (zone and country) worked on this band
                    final Scandinavian match = references.scandinavian(station);
                    // A non-Scandinavian operator earns one multiplier per Scandinavian country,
                    // call zone and band.
                    final int callZone = match.zone;
                    final int countryIndex = match.country;

                    if (!workedScandinavian[countryIndex][callZone][frq])
                        {
                        workedScandinavian[countryIndex][callZone][frq] = true;
                        multiplier = match.prefix;
                        }
                    // Each valid contact scores 1, and a non-European operator gets 3 on band
                    // index 2 or 3; for example index 3 scores 3 and index 4 scores 1.
                    points = "1";
                    if (!isEuropean)
                        {
                        // not EU
                        if ((frq == ixFrq3_5) || (frq == ixFrq7))
                            points = "3";
                        }
                    else
                        points = "1";
                    if (duplicate)
                        points = "0";
                    }
                // No multiplier for duplicates or contacts without points
                if (duplicate || points.equals("0"))
                    multiplier = "";
                // Only store multiplier and points if they have changed
                if (!multiplier.equals(this.rows.additional(ix, 5)))
                    this.rows.setAdditional(multiplier, ix, 5);
                // total() parses field 6 as a decimal points value and counts field 5 whenever it
                // is non-empty, so both must stay in that form.
                if (!points.equals(this.rows.additional(ix, 6)))
                    this.rows.setAdditional(points, ix, 6);
                }
            }

        // -----------------------------------------------------------------------------------------
        // ARRL Contest
        else if (contestMode == Mode.ARRL)
            {
            // Sized one larger so that every index stateIndex can return fits.
            final int _ixStates = references.stateCount();
            // workedStates[state #][band]
            final boolean[][] workedStates = new boolean[_ixStates + 1][numFrqs];
            // one hash table for each band
            final Hashtable[] hashed = new Hashtable[numFrqs];
            for (ix = 1; ix < numFrqs; ix++)
                hashed[ix] = new Hashtable<Object, Object>(this.rows.size());

            String st;
            int stateNo;
            // Iterate over the list
            for (ix = 0; ix < this.rows.size(); ix++)
                {
                duplicate = false;
                points = "";
                multiplier = "";
                frq = LogStore.bandIndex(this.rows.fixed(ix, 3).toString());
                if (frq <= 0)
                    continue;

                // Duplicates per band
                if (hashed[frq].containsKey(this.rows.fixed(ix, 2)))
                    duplicate = true;
                else
                    hashed[frq].put(this.rows.fixed(ix, 2), dummy);

                // Own country outside the listed ones: states are the multipliers
                if ((myCountryCode != 291) && (myCountryCode != 6) && (myCountryCode != 110)
                    && (myCountryCode != 1))
                    {
                    // The state comes from additional field 4 in upper case. Values longer than
                    // two characters are cut to two, with "TE" remapped; for example "TENN"
                    // becomes "TE", then "TN". Two-character values are used as they stand.
                    st = this.rows.additional(ix, 4).toUpperCase();
                    if (st.length() > 2)
                        {
                        st = st.substring(0, 2);
                        if (st.equals("TE"))
                            st = "TN";
                        }
                    // An unknown state scores 0 and gives no multiplier.
                    stateNo = references.stateIndex(st);

                    if (stateNo >= 0)
                        {
                        // the state has been found
                        // check if in log before
                        if (!workedStates[stateNo][frq])
                            {
                            workedStates[stateNo][frq] = true;
                            multiplier = references.stateCode(stateNo);
                            }
                        else
                            multiplier = "";

                        if (duplicate)
                            points = "0";
                        else
                            points = "3";
                        }
                    else
                        points = "0";
                    }

                // Own country is one of the listed ones: countries are the multipliers
                else
                    {
                    // For operators in one of the four listed countries, contacts with those same
                    // countries score 0; other contacts score 3, and each new country per band
                    // gives its prefix as a multiplier.
                    final int countryCode = Integer.parseInt(this.rows.additional(ix, 2));

                    // contacts with the listed countries don't count
                    if ((countryCode == 291) || (countryCode == 6) || (countryCode == 110)
                        || (countryCode == 1))
                        points = "0";
                    else
                        {
                        if (!workedCountry[countryCode][frq])
                            {
                            workedCountry[countryCode][frq] = true;
                            multiplier = references.countryPrefix(countryCode);
                            }
                        else
                            multiplier = "";

                        if (duplicate)
                            points = "0";
                        else
                            points = "3";
                        }
                    }

                // No multiplier for duplicates or contacts without points
                if (duplicate || points.equals("0"))
                    multiplier = "";
                // Only store multiplier and points if they have changed
                if (!multiplier.equals(this.rows.additional(ix, 5)))
                    this.rows.setAdditional(multiplier, ix, 5);
                if (!points.equals(this.rows.additional(ix, 6)))
                    this.rows.setAdditional(points, ix, 6);
                }

            }

        // -----------------------------------------------------------------------------------------
        // WPX CONTEST
        else if (contestMode == Mode.WPX)
            {
            // Unlike SAC and ARRL, WPX does not skip band index 0: such a row is marked as a
            // duplicate and scores 0.
            final Hashtable[] hashed = new Hashtable[numFrqs];
            for (ix = 1; ix < numFrqs; ix++)
                hashed[ix] = new Hashtable<Object, Object>(this.rows.size());
            // One table spans all bands, so each prefix gives a multiplier only once in the whole
            // log. A prefix is claimed on its first row even if that row later loses its
            // multiplier.
            final Hashtable<String, String> hashedPrefix = new Hashtable<String, String>(300);
            for (ix = 0; ix < this.rows.size(); ix++)
                {
                points = "";
                multiplier = "";
                frq = LogStore.bandIndex(this.rows.fixed(ix, 3).toString());
                // Duplicates
                if ((frq == 0) || hashed[frq].containsKey(this.rows.fixed(ix, 2)))
                    duplicate = true;
                else
                    {
                    hashed[frq].put(this.rows.fixed(ix, 2), dummy);
                    duplicate = false;
                    }

                // one multiplier per prefix, not per band
                station = LogText.parsePrefix((String) this.rows.fixed(ix, 2));
                if (!hashedPrefix.containsKey(station))
                    {
                    hashedPrefix.put(station, dummy);
                    multiplier = station;
                    }

                final int countryCode = Integer.parseInt(this.rows.additional(ix, 2));

                // Duplicates score 0 and the operator's own country scores 1. The same continent
                // scores 1 at or above ixFrq14 and 3 below it; other continents score 3 and 6. For
                // example, another continent on band index 2 scores 6.
                if (duplicate)
                    points = "0";
                // home country, score = 1point
                else if (countryCode == myCountryCode)
                    points = "1";
                else
                    {
                    // check if station is on same continent as logging station
                    if (references.continent(countryCode).equals(myContinent))
                        {
                        // points depend on the band
                        if (frq >= ixFrq14)
                            points = "1";
                        else if (frq > 0)
                            points = "3";
                        }
                    else if (frq >= ixFrq14)
                        points = "3";
                    else if (frq > 0)
                        points = "6";
                    }

                // No multiplier for duplicates or contacts without points
                if (duplicate || points.equals("0"))
                    multiplier = "";

                // Only store multiplier and points if they have changed
                if (!multiplier.equals(this.rows.additional(ix, 5)))
                    this.rows.setAdditional(multiplier, ix, 5);
                if (!points.equals(this.rows.additional(ix, 6)))
                    this.rows.setAdditional(points, ix, 6);
                }
            }
        // Totals are re-read from the stored fields, so the result reflects what was just written.
        return total();
        }

    /**
     * Rows whose band index is 0 or less are left out. Empty points count as 0, and non-numeric
     * points throw NumberFormatException. A QSO counts only if its points are above zero, while
     * any non-empty multiplier counts. For example, two rows on band index 4 with points "3" and
     * "0" and multipliers "DL" and "" give 1 QSO, 1 multiplier and 3 points in slot 3.
     */
    public Score total()
        {
        // Find the number of QSOs, multipliers and points per band
        final int[] qsosPerBand = new int[NUM_BANDS];
        final int[] multipliersPerBand = new int[NUM_BANDS];
        final int[] pointsPerBand = new int[NUM_BANDS];
        for (int ix = 0; ix < this.rows.size(); ix++)
            {
            int val = 0;
            if (this.rows.additional(ix, 6).length() > 0)
                val = Integer.valueOf(this.rows.additional(ix, 6));
            final int band = LogStore.bandIndex(this.rows.fixed(ix, 3).toString()) - 1;
            if (band < 0)
                continue;
            if (val > 0)
                qsosPerBand[band] += 1;
            if (!this.rows.additional(ix, 5).isEmpty())
                multipliersPerBand[band] += 1;
            pointsPerBand[band] += val;
            }

        return new Score(qsosPerBand, multipliersPerBand, pointsPerBand);
        }
    }
