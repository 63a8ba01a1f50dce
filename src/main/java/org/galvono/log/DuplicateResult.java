/*
 * Pairs the detected matches with the planned LogChanges so a caller can show the matches before
 * applying the changes.
 */
package org.galvono.log;

import java.util.List;

/** User-reviewable duplicate matches and planned row changes. */
public final class DuplicateResult {
    /**
     * source is the later record and target the earlier one with the same key. The indices are
     * positions in the list given to DuplicateAnalysis.analyze and are visible only within the
     * package.
     */
    public static final class Match {
        private final LogRecord source;
        private final LogRecord target;
        private final int sourceIndex;
        private final int targetIndex;

        Match(LogRecord source, LogRecord target, int sourceIndex, int targetIndex) {
            this.source = source;
            this.target = target;
            this.sourceIndex = sourceIndex;
            this.targetIndex = targetIndex;
        }

        public LogRecord source() {
            return source;
        }

        public LogRecord target() {
            return target;
        }

        int sourceIndex() {
            return sourceIndex;
        }

        int targetIndex() {
            return targetIndex;
        }
    }

    private final List<Match> matches;
    private final LogChanges changes;

    DuplicateResult(List<Match> matches, LogChanges changes) {
        this.matches = List.copyOf(matches);
        this.changes = changes;
    }

    public List<Match> matches() {
        return matches;
    }

    public LogChanges changes() {
        return changes;
    }
}
