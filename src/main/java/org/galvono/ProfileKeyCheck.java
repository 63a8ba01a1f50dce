/*
 * All checking runs once, in the constructor; getCheckCode and getSignature only report its
 * outcome. A matching key leaves checkCode at a hundred times the base code and sets the signature
 * to the profile name followed by the callsign in parentheses. A failed match, or a version of
 * zero or less, resets checkCode to 200 and keeps the signature from getEmptyText.
 */
package org.galvono;

//-----------------------------------------------------------------------------
// Reads the registration key from the profile and checks it against the
// profile's name and callsign. The first number of the key gives the check
// version and the base code; together with the second number it gives the
// expected checksum.
//-----------------------------------------------------------------------------
class ProfileKeyCheck {
   private String signature;
   private int checkCode;
   private final MainLogFrame mainLogFrame;

   ProfileKeyCheck(final MainLogFrame mainLogFrame) {
      this.mainLogFrame = mainLogFrame;
      // Defaults are set before any parsing, so a failure in the first steps leaves checkCode at
      // 200.
      checkCode = 200;
      signature = MainLogFrame.getEmptyText();
      try {
         String testRegKey = MainLogFrame.getEmptyText();
         if (MainLogFrame.profile != null) {
            testRegKey = MainLogFrame.profile.getRegisters();
         }
         final app.ui.Tokenizer tok = new app.ui.Tokenizer(testRegKey, ';', '-');
         final String key1Str = tok.getNextToken();
         final String key2Str = tok.getNextToken();
         int key1 = 0;
         int key2 = 0;
         try {
            key1 = (new Integer(key1Str)).intValue();
            // key2 is the second number minus the first, divided by three with truncation; tokens
            // 10005 and 10017 give key2 4. A parse failure leaves the values not yet assigned at
            // 0.
            key2 = ((new Integer(key2Str)).intValue() - key1) / 3;
         } catch (final Exception favoriteException) {
            // registration key not valid
         }

         // For example, key1 10005 gives version 1 and knownKey 5, so checkCode becomes 500.
         final int version = key1 / 10000;
         final int knownKey = key1 % 10000;
         checkCode = knownKey * 100;
         String knownSignature = MainLogFrame.profile.getMyName().toLowerCase();
         knownSignature = knownSignature + " (" + MainLogFrame.profile.getMyCallsign() + ") ";
         final int len = knownSignature.length();
         int cipher = checkCode;
         // Each character code is added into cipher, weighted by its 1-based position. Version 1
         // uses the code squared and version 2 the plain code, while any other version leaves
         // cipher at checkCode. The sum is taken modulo 100000000 after each step.
         for (int i = 0; i < len; i++) {
            if (version == 1) {
               cipher = (cipher
                     + ((int) knownSignature.charAt(i) * (int) knownSignature.charAt(i)
                           * (checkCode + 1)) * (i + 1) + (int) knownSignature.charAt(i)
                     * (checkCode - 1)) % 100000000;
            } else if (version == 2) {
               cipher = (cipher + ((int) knownSignature.charAt(i) * (checkCode + 1) * (i + 1)
                     + ((int) knownSignature.charAt(i) * (checkCode - 1))))
                     % 100000000;
            }
         }
         // A version of zero or less, as from a key below 10000 or a failed parse, is rejected
         // even when the sums agree.
         if ((version <= 0) || (cipher != key2)) {
            checkCode = 200;
            return;
         }
         // The signature keeps the name's original case, while the checksum was computed over the
         // lower-cased name.
         signature = MainLogFrame.profile.getMyName() + " (" + MainLogFrame.profile.getMyCallsign()
               + ") ";
      } catch (final Exception favoriteException) {
      }
   }

   final int getCheckCode() {
      return checkCode;
   }

   final String getSignature() {
      return signature;
   }
}
