/*
 * Lookups that analyze consults. A null countryCode skips the country check, and a stateName that
 * returns its input marks an invalid state.
 */
package org.galvono.log;

import java.util.List;

/**
 * Reference data used by {@link Verification} to check log values.
 */
public interface VerificationReferences {
  Integer countryCode(String call, String date);

  List<String> frequencies();
  List<String> modes();
  boolean validContest(String id);
  boolean validConfiguration(String id);
  String stateName(String state);
  String[] counties(String state);
  String cqZone(int country);
  String ituZone(int country);
}
