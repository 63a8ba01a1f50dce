/*
 * Sets the whole JVM's default time zone to UTC the first time an instance is built, and keeps a
 * UTC TimeZone in static fields shared by all instances.
 */
package org.galvono.jlog;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Set-up of time-zone. Sets everything to UTC-time.
 */
public class TZ {
	private static TimeZone utcTz = null;
	private static Calendar cal = null;

	public TZ() {
		// Only the first construction calls init; later ones reuse the static utcTz.
		if (utcTz == null) {
			init();
		}
	}

	private void init() {
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utcTz = cal.getTimeZone();
	}

	public TimeZone getUTC_TZ () {
		return utcTz;
	}

	public Calendar getToday() {
		// Each call returns a new Calendar set to the current time in UTC.
		return Calendar.getInstance(utcTz);
	}
}
