/*
 * Finds the state and county for a callsign, trying in turn an in-memory cache, a stored result no
 * older than 180 days, and then online queries through SubdivisionDirectory in the order the
 * preference string asks for. Later services only fill fields that are still empty. Unless a query
 * failed, the result, even when empty, is cached in memory and handed to SubdivisionsConfirming to store.
 */
package org.galvono.subdiv;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.galvono.jlog.LogTableModel;

public final class SubdivisionLookup {
  /**
   * Empty strings stand for an unknown state or county.
   */
  public static final class Location {
    public final String state;
    public final String county;

    public Location(String state, String county) {
      this.state = state;
      this.county = county;
    }
  }

  /**
   * The preference text chooses the services; the user names must not be null, since lookup calls
   * isEmpty on them.
   */
  public static final class Options {
    final String preference;
    final String qrzUser;
    final String qrzPassword;
    final String hamUser;
    final String hamPassword;

    public Options(String preference, String qrzUser, String qrzPassword, String hamUser, String hamPassword) {
      this.preference = preference;
      this.qrzUser = qrzUser;
      this.qrzPassword = qrzPassword;
      this.hamUser = hamUser;
      this.hamPassword = hamPassword;
    }
  }

  private final SubdivisionDirectory directory;

  public SubdivisionLookup() {
    this(new SubdivisionDirectory());
  }

  public SubdivisionLookup(SubdivisionDirectory directory) {
    this.directory = Objects.requireNonNull(directory);
  }
  private final Map<String, Location> cache = new HashMap<>();
  private static final Location FAILED = new Location("", "");

  public Location lookup(String call, Options options) {
    if (cache.containsKey(call)) {
      return cache.get(call);
    }
    // Stored lookups stay valid for 180 days
    String cached = SubdivisionsConfirming.cachedLookup(call);
    if (cached != null) {
      // The limit -1 keeps empty trailing fields, so a stored entry with no county still has three
      // parts: state, county, date. A stored hit is returned without entering the memory cache,
      // and an unreadable date falls through to an online query.
      String[] fields = cached.split(",", -1);
      if (fields.length == 3) {
        try {
          if (ChronoUnit.DAYS.between(LocalDate.parse(fields[2]), LocalDate.now()) <= 180) {
            return new Location(fields[0], fields[1]);
          }
        } catch (Exception fresh) {
        }
      }
    }
    String state = "";
    String county = "";
    boolean failed = false;
    // Example: preference "HamQTH+QRZ" skips this step, asks HamQTH, then lets QRZ fill whatever
    // is still empty.
    if (options.preference.startsWith("QRZ") && !options.qrzUser.isEmpty()) {
      Location found = query(() -> directory.qrz(LogTableModel.actualCallsign(call), options.qrzUser, options.qrzPassword));
      failed |= found == FAILED;
      state = found.state;
      county = found.county;
    }
    if ((state.isEmpty() || county.isEmpty()) && options.preference.contains("HamQTH") && !options.hamUser.isEmpty()) {
      Location found = query(() -> directory.hamQth(LogTableModel.actualCallsign(call), options.hamUser, options.hamPassword));
      failed |= found == FAILED;
      if (state.isEmpty()) state = found.state;
      if (county.isEmpty()) county = found.county;
    }
    if ((state.isEmpty() || county.isEmpty()) && options.preference.contains("+QRZ") && !options.qrzUser.isEmpty()) {
      Location found = query(() -> directory.qrz(LogTableModel.actualCallsign(call), options.qrzUser, options.qrzPassword));
      failed |= found == FAILED;
      if (state.isEmpty()) state = found.state;
      if (county.isEmpty()) county = found.county;
    }
    Location result = new Location(state, county);
    if (!failed) {
      cache.put(call, result);
      SubdivisionsConfirming.rememberLookup(call, state, county);
    }
    return result;
  }

  private Location query(Callable<Location> request) {
    try {
      return request.call();
    } catch (Exception ex) {
      System.err.println("Tracker subdivision lookup failed: " + ex.getClass().getSimpleName());
      return FAILED;
    }
  }
}
