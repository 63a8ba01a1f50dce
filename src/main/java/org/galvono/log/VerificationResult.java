/*
 * Holds the findings of one analyze run as an unmodifiable list. hideChanges turns them into row
 * updates that add each finding's check bit to its record's hide value, so those checks are
 * skipped on later runs unless testHidden is set.
 */
package org.galvono.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Immutable verification findings; persistence happens through {@link LogChanges}.
 */
public final class VerificationResult {
  public static final class Finding {
    private final LogRecord source;
    private final String message;
    private final int flag;

    public Finding(LogRecord source, String message, int flag) {
      this.source = Objects.requireNonNull(source);
      this.message = Objects.requireNonNull(message);
      this.flag = flag;
    }

    public LogRecord source() { return source; }
    public String message() { return message; }
    public int flag() { return flag; }
  }

  private final List<Finding> findings;

  public VerificationResult(List<Finding> findings) {
    this.findings = List.copyOf(findings);
  }

  public List<Finding> findings() { return findings; }

  /**
   * Converts findings into changed rows whose hide flags include the found checks.
   */
  public LogChanges hideChanges() {
    Map<Long, LogRecord> references = new LinkedHashMap<>();
    Map<Long, Integer> flags = new HashMap<>();
    for (Finding finding : findings) {
      // Records are keyed by id in first-seen order. A second finding with the same id must carry
      // the same contact and the very same row instance, otherwise the findings are rejected.
      LogRecord previous = references.putIfAbsent(finding.source.id(), finding.source);
      if (previous != null && (!previous.sameContact(finding.source) || previous.row() != finding.source.row())) {
        throw new IllegalArgumentException("Findings from different snapshots");
      }
      // Flags for one id are ORed together. For example findings with 0x8 and 0x20 give 0x28.
      // Every id in references has an entry, so the get below never misses.
      flags.merge(finding.source.id(), finding.flag, (a, b) -> a | b);
    }
    List<LogChanges.Change> changes = new ArrayList<>();
    for (LogRecord source : references.values()) {
      int old;
      try {
        old = Integer.parseInt(source.row().additional(95));
      } catch (NumberFormatException e) {
        old = 0;
      }
      // The old value is ORed with the new bits. For example an old value of 3 and new bits 0x28
      // give "43". A non-numeric old value counts as 0.
      changes.add(new LogChanges.Change(source, source.row().with(108, String.valueOf(old | flags.get(source.id())))));
    }
    return new LogChanges(new ArrayList<>(references.values()), changes);
  }
}
