/*
 * Caches the UTC zone in static fields on first construction, then hands out that shared zone or a
 * new UTC calendar set to the current time.
 */
package org.galvono;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Provides the UTC time zone and calendars in UTC.
 */
public class UtcClock {
  private static TimeZone utcZone = null;
  private static Calendar utcCalendar = null;
  public UtcClock() {
    // Only the first instance builds the zone; later instances reuse it.
    if( utcZone == null )
      initZone();
  }
  private void initZone() {
    utcCalendar = Calendar.getInstance( TimeZone.getTimeZone("UTC") );
    utcZone = utcCalendar.getTimeZone();
  }
  public final TimeZone getUTC_TZ() {
    return utcZone;
  }
  public final Calendar getToday() {
    return Calendar.getInstance( utcZone );
  }
}
