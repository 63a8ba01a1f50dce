/*
 * Matches a call sign against a fixed prefix table to get a country code, that code's position in
 * a shorter list of current codes, a prefix and a zone digit. It also maps state codes to list
 * positions and back. checkScandinavian must run first: it leaves the rewritten call and the
 * matched prefix in static fields that getCurrentPrefix and getCurrentCallZone read, so every
 * instance shares that state and each check overwrites it.
 */
package org.galvono;

import java.util.Hashtable;

public class CountryPrefixTable {
   public int numCountries = currentCountryCodes.length;
   public int numStateCodes = stateCodes.length;
   private static String matchedPrefix = "";
   private static String currentCall = "";
   private Hashtable stateIndexes = new Hashtable(stateCodes.length);
   /**
    * Parallel to countryCodes, entry for entry. Order matters because the first match wins, so
    * each longer prefix such as OHØ sits before its shorter form OH.
    */
   private static final String[] countryPrefixes = new String[]{"5P", "7S", "8S", "JW", "JX", "LA", "LB", "LG", "LJ", "OFØ", "OF", "OGØ", "OG", "OHØ", "OH", "OI", "OJ0", "OX", "OY", "OZ", "SI", "SJ", "SK", "SL", "SM", "TF"};
   private static final int[] countryCodes = new int[]{221, 284, 284, 259, 118, 266, 266, 266, 266, 5, 224, 5, 224, 5, 224, 224, 167, 237, 222, 221, 284, 284, 284, 284, 284, 242};
   /**
    * Distinct codes, in the positions getCountryIndex reports; numCountries is this length, 11.
    */
   private static final int[] currentCountryCodes = new int[]{284, 224, 221, 266, 118, 259, 5, 167, 242, 222, 237};
   private static final String[] stateCodes = new String[]{"AL", "AR", "AZ", "CA", "CO", "CT", "DE", "FL", "GA", "IA", "ID", "IL", "IN", "KS", "KY", "LA", "MA", "MD", "ME", "MI", "MN", "MO", "MS", "MT", "NC", "ND", "NE", "NH", "NJ", "NM", "NV", "NY", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT", "VA", "VT", "WA", "WI", "WV", "WY", "DC", "NB", "NS", "PEI", "PQ", "ON", "MB", "SK", "AB", "BC", "NWT", "YUK", "NF", "LAB"};

   public CountryPrefixTable() {
      for(int i = 0; i < stateCodes.length; ++i) {
         // Each of the 62 state codes maps to its own position, so getStateIndex undoes
         // getStateCode.
         this.stateIndexes.put(stateCodes[i], new Integer(i));
      }

   }

   public final int checkScandinavian(String call) {
      currentCall = call;

      // a trailing prefix (CALL/PX) is moved to the front before matching
      int i;
      int length;
      // Scans from the right for the last slash at position 2 or later; only that one slash is
      // considered. The call is rewritten when at least two characters follow the slash and the
      // slash lies past the middle: "OH2ABC/OJ0" (length 10, slash at 6) becomes "OJ0/OH2ABC",
      // which then matches OJ0.
      for(length = call.length(), i = length - 1; i > 1; --i) {
         if (call.charAt(i) == '/') {
            if (length - i > 2 && i > length / 2) {
               String suffix = call.substring(i + 1, length);
               suffix.charAt(suffix.length() - 1);
               currentCall = suffix + "/" + call.substring(0, i);
            }
            break;
         }
      }

      for(i = 0; i < countryPrefixes.length; ++i) {
         // Each prefix is compared with the same number of leading call characters, clipped to the
         // call's length, so a call shorter than a prefix cannot match it.
         length = countryPrefixes[i].length();
         if (length > currentCall.length()) {
            length = currentCall.length();
         }

         if (currentCall.length() >= length) {
            matchedPrefix = currentCall.substring(0, length);
         } else {
            matchedPrefix = currentCall.substring(0, length - 1);
         }

         if (matchedPrefix.compareTo(countryPrefixes[i]) == 0) {
            return i;
         }
      }

      matchedPrefix = "";
      return -1;
   }

   public final int getCountryCode(int prefixIndex) {
      return countryCodes[prefixIndex];
   }

   public final int getCountryIndex(int prefixIndex) {
      int countryCode = this.getCountryCode(prefixIndex);

      // Example: prefix index 0 gives code 221, found at position 2 here; a code not in
      // currentCountryCodes gives -1.
      for(int i = 0; i < currentCountryCodes.length; ++i) {
         if (currentCountryCodes[i] == countryCode) {
            return i;
         }
      }

      return -1;
   }

   public final int getCurrentCallZone() {
      String prefix = this.getCurrentPrefix();
      // The last prefix character minus '0' is the zone, with Ø counted as 0: "OH2ABC" gives
      // prefix "OH2" and zone 2.
      return (prefix.charAt(prefix.length() - 1) == '\u00D8' ? '0' : prefix.charAt(prefix.length() - 1)) - 48;
   }

   /**
    * A prefix that ends in a digit is returned as is; before a slash or at the end of the call, "0"
    * is appended, so "OH/..."
    * gives "OH0"; otherwise one more call character is taken, so "OH2ABC" gives "OH2".
    */
   public final String getCurrentPrefix() {
      // Needs a successful last checkScandinavian call; after a -1 result the prefix is empty,
      // last is -1, and charAt(-1) throws StringIndexOutOfBoundsException.
      int last = matchedPrefix.length() - 1;
      if (matchedPrefix.charAt(last) >= '0' && matchedPrefix.charAt(last) <= '9' || matchedPrefix.charAt(last) == '\u00D8') {
         return matchedPrefix;
      } else {
         return last + 1 >= currentCall.length() || currentCall.charAt(last + 1) == '/' ? matchedPrefix + "0" : currentCall.substring(0, last + 2);
      }
   }

   public final int getStateIndex(String stateCode) {
      // Hashtable rejects null keys, so a null code throws NullPointerException, while an unknown
      // code gives -1.
      Integer index = (Integer)this.stateIndexes.get(stateCode);
      return index != null ? index.intValue() : -1;
   }

   public final String getStateCode(int index) {
      return stateCodes[index];
   }
}
