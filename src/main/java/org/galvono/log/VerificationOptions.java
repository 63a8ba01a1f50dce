/*
 * Immutable settings for a verification run: which kinds of checks run, whether hidden checks are
 * still tested, and the locale, time zone and date pattern used to format contact dates and
 * compare text.
 */
package org.galvono.log;

import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Log verification options.
 */
public final class VerificationOptions {
  private final boolean errors;
  private final boolean warnings;
  private final boolean allowEmptyReports;
  private final boolean testHidden;
  private final Locale locale;
  private final TimeZone timeZone;
  private final String datePattern;

  public VerificationOptions(
      boolean errors,
      boolean warnings,
      boolean allowEmptyReports,
      boolean testHidden,
      Locale locale,
      TimeZone timeZone,
      String datePattern) {
    this.errors = errors;
    this.warnings = warnings;
    this.allowEmptyReports = allowEmptyReports;
    this.testHidden = testHidden;
    this.locale = Objects.requireNonNull(locale);
    // The zone is cloned on the way in and again in timeZone(), so changes a caller makes to a
    // TimeZone never reach this object. A null zone fails here with a NullPointerException.
    this.timeZone = (TimeZone) timeZone.clone();
    this.datePattern = Objects.requireNonNull(datePattern);
  }

  public boolean errors() {
    return errors;
  }

  public boolean warnings() {
    return warnings;
  }

  public boolean allowEmptyReports() {
    return allowEmptyReports;
  }

  public boolean testHidden() {
    return testHidden;
  }

  public Locale locale() {
    return locale;
  }

  public TimeZone timeZone() {
    return (TimeZone) timeZone.clone();
  }

  public String datePattern() {
    return datePattern;
  }
}
