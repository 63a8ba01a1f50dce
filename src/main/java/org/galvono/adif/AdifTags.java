/*
 * Holds static ADIF lookup tables and small parsers: band and frequency strings read by index, a
 * length parser for name:length tokens, a prefix lookup of a few tag names, and a merge of via
 * flags.
 */
package org.galvono.adif;

public final class AdifTags {
   private AdifTags() {
   }

   /**
    * frqs has 35 entries and bands has 36, ending with "???". Both include comma-decimal
    * spellings, so loops must bound each array with its own count method.
    */
   private static final String[] frqs = { "0.136", "0.472", "0.501", "1.8", "3.5", "5", "7", "10", "14", "18", "21",
         "24.5", "28", "50", "70", "144", "220", "432", "1,8", "3,5", "24,5",
         "17", "902", "1300", "2300", "3300", "5660", "10000", "24000", "24000", "47000", "75000", "120000", "142000", "241000" };

   private static final String[] bands = { "2190M", "630M", "560M", "160M", "80M", "60M", "40M", "30M", "20M", "17M", "15M", "12M", "10M",
         "6M", "4M", "2M", "1.25M", "70CM", "160M", "80M", "12M", "17M", "33CM", "23CM", "13CM", "9CM", "6CM", "3CM",
         "1.25CM", "1,25CM", "6MM", "4MM", "2.5MM", "2MM", "1MM", "???" };

   /** Takes a token of type &lt;name:number&gt; and returns the number. */
   public static int parseToken( String token ) {
      if ( token == null || token.length() <= 0 ) {
         return 0;
      }
      int val = 0;
      int len = token.length();
      int i, j;

      for ( i = 0; i < token.length(); i++ ) {
         if ( token.charAt( i ) == ':' ) {
            break;
         }
      }

      if ( i == token.length() ) {
         return 0;
      }

      // Reads up to a second colon or the end. "call:5" gives 5 and "qso_date:8:d" gives 8; a
      // token with no colon or a non-numeric length gives 0.
      for ( j = ++i; j < len; j++ ) {
         if ( token.charAt( j ) == ':' ) {
            break;
         }
      }

      String str = token.substring( i, j );
      try {
         val = Integer.parseInt( str );
      }
      catch ( NumberFormatException e ) {
         // not a number: the length stays 0
      }
      return val;
   }

   private static final String[] nameToIndexTable = {
         "?",
         "?",
         "call",
         "?",
         "mode",
         "tx_pwr",
         "?",
         "rst_sent",
         "rst_rcvd",
         "?",
         "name",
         "qth",
         "comment"
   };

   /** Returns index into nameToIndexTable, or -1 if not found. */
   public static int lookupType( String token ) {
      // Uses a case-sensitive prefix match where the first hit wins, so "comment:7" gives 12 and
      // "CALL:5" gives -1. The "?" entries match only tokens that start with "?".
      int i = 0;
      for ( ; i < nameToIndexTable.length; i++ ) {
         if ( token.startsWith( nameToIndexTable[ i ] ) ) {
            break;
         }
      }
      if ( i < nameToIndexTable.length ) {
         return i;
      }
      return -1;
   }

   /**
    * Keeps only B, D, E and M from either argument, once each and in that order, so "MB" and "E"
    * merge to "BEM". A null argument throws NullPointerException.
    */
   public static String mergeViaFields( String val1, String val2 ) {
      StringBuilder buf = new StringBuilder();
      if ( val1.indexOf( 'B' ) >= 0 || val2.indexOf( 'B' ) >= 0 ) {
         buf.append( 'B' );
      }
      if ( val1.indexOf( 'D' ) >= 0 || val2.indexOf( 'D' ) >= 0 ) {
         buf.append( 'D' );
      }
      if ( val1.indexOf( 'E' ) >= 0 || val2.indexOf( 'E' ) >= 0 ) {
         buf.append( 'E' );
      }
      if ( val1.indexOf( 'M' ) >= 0 || val2.indexOf( 'M' ) >= 0 ) {
         buf.append( 'M' );
      }
      return buf.toString();
   }

   public static int bandCount() {
      return bands.length;
   }

   public static int frequencyCount() {
      return frqs.length;
   }

   /**
    * An index outside 0 to count minus one throws ArrayIndexOutOfBoundsException.
    */
   public static String band( int index ) {
      return bands[ index ];
   }

   public static String frequency( int index ) {
      return frqs[ index ];
   }
}
