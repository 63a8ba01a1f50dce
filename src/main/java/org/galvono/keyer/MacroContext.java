/*
 * Immutable holder of the strings and flags that putstr substitutes for macro characters. Values
 * are stored exactly as given, including null.
 */
package org.galvono.keyer;

/**
 * Contains the values the keyer macros expand to.
 */
public final class MacroContext {
    /** The callsign of this station. */
    public final String ownCallsign;
    /** The callsign of the station in QSO. */
    public final String callsign;
    /** The report to transmit. */
    public final String report;
    /** The contest sequence to transmit. */
    public final String sequence;
    /** Flags that a new log entry is being made. */
    public final boolean newEntry;
    /** Flags contest operation; the sequence is only sent then. */
    public final boolean contest;

    /**
     * Sets up the full context for all macros.
     */
    public MacroContext(
            String ownCallsign, String callsign, String report, String sequence,
            boolean isNewEntry, boolean isContest) {
        this.ownCallsign = ownCallsign;
        this.callsign = callsign;
        this.report = report;
        this.sequence = sequence;
        this.newEntry = isNewEntry;
        this.contest = isContest;
    }

    /**
     * Creates a context with empty values.
     */
    public static MacroContext empty() {
        // newEntry is false here, so '@', '$' and '#' stop expansion instead of adding empty text.
        return new MacroContext("", "", "", "", false, false);
    }

    /**
     * Replaces '0' with 't' and '9' with 'n'.
     */
    public static String abbreviate(String sequenced) {
        // For example, "590" becomes "5nt" and "009" becomes "ttn"; a null argument throws
        // NullPointerException.
        return sequenced.replace('0', 't').replace('9', 'n');
    }
}
