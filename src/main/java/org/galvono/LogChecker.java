/*
 * Runs a set of field checks over every row of the main log model and returns how many checks
 * failed. Each row goes through all checks in turn, so one entry can fail several times and yield
 * several result rows. Two flags select which checks run: checkWarnings gates the syntax checks,
 * checkCountry the country, prefix, RST and configuration checks. When addToTable is set, each
 * failure copies the entry into the shared check table with a message in column 12, and the table
 * is resized at the end.
 */
package org.galvono;

/**
* A checker tests different parameters for validity (boundaries, allowed content etc.).<P>
*<P>
* When checking, the error count is always returned. When parameter "addToTable" is true and the number of already
* inserted entries is less than (defined) 1000, the entries with the erroneous fields are added to the central table.
*/
public class LogChecker {
  /**
   * Constructs a new LogChecker.
   */
  public LogChecker() {
  }
  
  /**
   * Extensive log checker. Checks callsign, time, frequency, mode RST, prefix, country and more.<br>
   * For each entry where one of the check fails we compute the resulting log message. If the user wants
   * to see the list of entries (addToTable == true) then we show up to 1000 of these entries in a table.
   */
  final int  collectLogIssues (boolean addToTable, boolean checkWarnings, boolean checkCountry, boolean showDuplicates)
  {
    // Counts every failed check. While addToTable is set and fewer than 1000 rows were added, this
    // equals the rows added so far, which is why it doubles as the row index for the next added
    // row.
    int       entries_with_errors = 0;
    int       entries_added_to_table = 0;

    // Clearing first means the row indices used below start at 0.
    if (addToTable) {                   // start with an empty result table
      MainLogFrame.checkTable.clear();
    }
    // A row count of zero skips the loop and returns 0, leaving an empty (cleared) table.
    int             n = MainLogFrame.logModel.getRowCount();
    Integer         lastqsono;

    for (int i = 0; i < n; i++) {
      // Reset each pass so a failed parse never reuses the previous entry's country number.
      lastqsono = null;
      try {
        // Additional field 2 holds the entry's country number; an unparseable value is reported on
        // the console and leaves null.
        lastqsono = new Integer (MainLogFrame.logModel.getAdditional (i, 2));
      }
      catch (NumberFormatException e) {
        System.out.println ("check: Nbr conv err");
      }

      String  callsign = (String) MainLogFrame.logModel.getValueAt (i, 2);
      int     cty;
      try {
        // A null from a failed parse throws here and is caught, so missing and unparseable numbers
        // both end up as 0.
        cty = lastqsono.intValue ();
      }
      catch (Exception e) {
        cty = 0;
      }

      // Zero counts as "no country", except for callsigns ending in /MM and the CQ, APRS and TEST
      // callsigns, which are exempt.
      if (cty == 0) {
        if (checkWarnings && !callsign.endsWith ("/MM") && !callsign.equalsIgnoreCase ("CQ") && !callsign.equalsIgnoreCase ("APRS") && !callsign.equalsIgnoreCase ("TEST")) {  // no country?
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            // The loop stops at column 12 or at the end of the column list, whichever comes first,
            // so at most columns 0 to 11 are copied and column 12 is then set to the message.
            // Every added row below repeats this copy.
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("WARN: CNTRY=NO-DXCC", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          entries_with_errors++;
        }
      }
      else if (cty < 0) {  // not found in lookup table
        // A negative number is reported only when checkCountry is set, both in the table and in
        // the count.
        if (checkCountry && addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("ERR: CNTRY Not set", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;
        }
        if (checkCountry) {
          entries_with_errors++;
        }
      }
      else {
        // The text of column 0 goes with the callsign into the country lookup.
        String  s = MainLogFrame.logModel.getValueAt (i, 0).toString ();
        // A negative index means the lookup found nothing, and then no country comparison is made.
        int     l = MainLogFrame.countryDb.findEntryIndex(callsign, s);     // find country by call
        int     lcty = 0;           // country index (from lookup)
        if (l >= 0) {
          String h = MainLogFrame.countryDb.getCountry (l);        // get country name
          // Converts the looked-up country name into the same numbering as the stored cty, so the
          // two can be compared.
          lcty = MainLogFrame.adif.getIndexWithLookup (h, false, callsign, s);
        }
        // For example a stored cty of 5 against a lookup result of 7 is flagged; a failed lookup
        // (l < 0) never is.
        if (l >= 0 && cty != lcty) {  // (only if data found in lookup table)
          if (checkCountry && addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            // The message names the country the lookup suggests, taken from lcty.
            s = "WARN: CHECK COUNTRY (" + MainLogFrame.adif.getCountry (lcty) + "?)";
            MainLogFrame.checkTable.setValueAt (s, entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          if (checkCountry) {
            entries_with_errors++;
          }
        }
      }

      // Column 1 holds the time text.
      String  h = (String) MainLogFrame.logModel.getValueAt (i, 1); // get time
      // Flags lengths below 5, lengths 6 and 7, a 5-character value without ':' at index 2, and an
      // 8-character value without ':' at indices 2 and 5. For example "1234" and "12345" fail,
      // while "12:34" and "12:34:56" pass; lengths above 8 are not flagged.
      if (checkWarnings && (h.length () == 5 && h.charAt (2) != ':'
          || h.length () == 8 && (h.charAt (2) != ':' || h.charAt (5) != ':')
          || h.length () < 5 || h.length () == 6 || h.length () == 7)) {
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("ERR: TIME (Ill. value)", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;
        }
        entries_with_errors++;
      }

      // Column 3 must equal one of the known band frequencies exactly (by equals); otherwise j
      // runs off the end of the list.
      if (checkWarnings) {
        int j = 0;
        for (j = 0; j < AdifFile.bandFrequencies.length; j++) {
          if (MainLogFrame.logModel.getValueAt (i, 3).equals (AdifFile.bandFrequencies[j])) {
            break;
          }
        }
        if (j >= AdifFile.bandFrequencies.length) {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("ERR: FREQUENCY", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;

          }
          entries_with_errors++;
        }
      } // check freq

      String  modename = "";
      int     modeIndex;
      // The same search against the configured mode names; a match keeps modeIndex and leaves
      // modename set for the SSB check below.
      for (modeIndex = 0; modeIndex < ModeConfig.modeNames.length; modeIndex++) {
        if (MainLogFrame.logModel.getValueAt (i, 4).equals (ModeConfig.modeNames[modeIndex])) {
          break;
        }
      }
      // An unknown mode is counted only with checkWarnings, and modename then stays empty.
      if (modeIndex >= ModeConfig.modeNames.length) {
        if (checkWarnings) {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("ERR: MODE", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;

          }
          entries_with_errors++;
        }
      }
      else {
        modename = ModeConfig.modeNames[modeIndex];
      }

      // Column 7 holds the RST text used by the next two checks.
      String  hs = (String) MainLogFrame.logModel.getValueAt (i, 7);  // get RST (1)

      // A length outside 2 to 8 is flagged, unless the callsign is CQ, APRS or TEST.
      if (checkCountry && (hs.length () > 8 || hs.length () < 2) && // check RST length
          (!callsign.equalsIgnoreCase ("CQ")) &&
          (!callsign.equalsIgnoreCase ("APRS")) && (!callsign.equalsIgnoreCase ("TEST"))) {
        // This check is reported only when showDuplicates is false.
        if (!showDuplicates) {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("WARN: RST(S) (Length)", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          entries_with_errors++;
        }
      }
      
      // Check SSB with a numeric third RST digit
      if (checkCountry && (modename == "SSB")) { // check SSB/RST
        // Only values of three or more characters have a third character to test.
        if (hs.length () > 2) {
          // Column 12 is read so that any entry whose text contains "SPLIT" in any case is let
          // through. With no such text, "599" is flagged because its third character is a digit,
          // while "59" and "59+" are not.
          String s = MainLogFrame.logModel.getValueAt (i, 12).toString ();
          // RST=59+ in phone mode, might be wrong
          if ((hs.charAt (2) >= '0') && (hs.charAt (2) <= '9') && s.toUpperCase ().indexOf ("SPLIT") < 0) { // allow with Split
            if (addToTable && entries_added_to_table < 1000) {
              MainLogFrame.checkTable.addRow ();
              for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
                MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
              }
              MainLogFrame.checkTable.setValueAt ("WARN: RST(S) (Illegal)", entries_with_errors, 12);
              MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
              entries_added_to_table++;
            }
            entries_with_errors++;
          }
        }
      }

      // Additional field 10 holds the stored prefix; it is reused by both prefix checks.
      String s = MainLogFrame.logModel.getAdditional (i, 10);  // get prefix
      // An empty prefix is an error except for the CQ, APRS and TEST callsigns.
      if (checkWarnings && s.length () == 0 &&   // check for empty prefix
          !callsign.equalsIgnoreCase ("CQ") && !callsign.equalsIgnoreCase ("APRS") && !callsign.equalsIgnoreCase ("TEST")) {
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("ERR: NO PREFIX", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;

        }
        entries_with_errors++;
      }

      // The stored prefix must equal the one parsed from the callsign. With both flags set, an
      // empty prefix can be reported twice, once here and once above.
      if (checkCountry && !s.equals (MainLogFrame.logModel.parsePrefix (callsign))) {
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("WARN: CHECK PREFIX", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;
        }
        entries_with_errors++;
      }

      // Additional field 23 is shared by both IOTA checks below.
      s = MainLogFrame.logModel.getAdditional (i, 23);  // get IOTA
      // A non-empty value must be exactly 6 characters long; empty or null values pass.
      if (checkWarnings && s != null && s.length () > 0 && s.length () != 6) {  // check for IOTA length/syntax
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("ERR: IOTA (Length/Syntax)", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;

        }
        entries_with_errors++;
      }

      // A 6-character value ending in "001" is counted as a separate warning under checkCountry.
      if (checkCountry && s != null && s.length () == 6 && s.endsWith ("001")) {  // no IOTA sub. group?
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("WARN: IOTA (Should be checked)", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;

        }
        entries_with_errors++;
      }

      // Additional field 21: a non-empty date must be exactly 10 characters long; the content
      // itself is not parsed.
      s = MainLogFrame.logModel.getAdditional (i, 21);  // get QSL sent date
      if (checkWarnings && s != null && s.length () > 0 && s.length () != 10) {  // check for date length/syntax
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("ERR: QSL S-Date (Length/Syntax)", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;

        }
        entries_with_errors++;
      }

      // Additional field 20, with the same length-only rule as the sent date.
      hs = MainLogFrame.logModel.getAdditional (i, 20); // get QSL rcvd date
      if (checkWarnings && hs != null && hs.length () > 0 && hs.length () != 10) {  // check for date length/syntax
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("ERR: QSL R-Date (Length/Syntax)", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;

        }
        entries_with_errors++;
      }

      // Additional field 18: any non-empty value must parse as an integer of at least 0.
      hs = MainLogFrame.logModel.getAdditional (i, 18); // get AGE value
      if (checkWarnings && hs != null && hs.length () > 0) {
        int   ageval = -1;
        try {
          // A parse failure is swallowed and leaves -1, so syntax errors and negative numbers both
          // fail the test below.
          ageval = (new Integer (hs)).intValue ();
        }
        catch (Exception e) {
        }
        if (ageval < 0) {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("ERR: Age (Syntax)", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          entries_with_errors++;
        }
      }

      // Additional field 32 must be three characters: a letter A to Z (either case) followed by a
      // non-negative number.
      hs = MainLogFrame.logModel.getAdditional (i, 32); // get DOK
      if (checkWarnings && hs != null && hs.length () > 0) { // check for DOK syntax
        int   ageval = -1;
        try {
          // The number after the letter is parsed only when there is more than one character. For
          // example "B12" gives 12, while "B-1" gives -1 and fails.
          if (hs.length () > 1) {
            ageval = (new Integer (hs.substring (1))).intValue ();
          }
        }
        catch (Exception e) {
        }
        char  sym = hs.toUpperCase ().charAt (0);
        // For example "B1" fails on length and "712" fails because '7' is not a letter.
        if (hs.length () != 3 || ageval < 0 || sym < 'A' || sym > 'Z') {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("ERR: DOK (Syntax)", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          entries_with_errors++;
        }
      }

      // Additional field 34 must be exactly 4 characters forming a non-negative integer, e.g.
      // "0101".
      hs = MainLogFrame.logModel.getAdditional (i, 34); // get JCC-code
      if (checkWarnings && hs != null && hs.length () > 0) {
        int   ageval = -1;
        try {
          ageval = (new Integer (hs)).intValue ();
        }
        catch (Exception e) {
        }
        char  sym = hs.toUpperCase ().charAt (0);
        // The leading character read above plays no part in this test.
        if (hs.length () != 4 || ageval < 0) {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("ERR: JCC (Syntax)", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          entries_with_errors++;
        }
      }

      // Additional field 35 follows the same rule with exactly 5 characters.
      hs = MainLogFrame.logModel.getAdditional (i, 35); // get JCG-code
      if (checkWarnings && hs != null && hs.length () > 0) {
        int   ageval = -1;
        try {
          ageval = (new Integer (hs)).intValue ();
        }
        catch (Exception e) {
        }
        char  sym = hs.toUpperCase ().charAt (0);
        if (hs.length () != 5 || ageval < 0) {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("ERR: JCG (Syntax)", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          entries_with_errors++;
        }
      }

      // Additional field 33 is accepted in two forms, chosen by length.
      hs = MainLogFrame.logModel.getAdditional (i, 33); // get OBL-code
      if (checkWarnings && hs != null && hs.length () > 0) {
        int   ageval = -1;
        try {
          // Longer than 3 characters: two letters, a '-' and a non-negative number, e.g. "AB-12"
          // gives 12. A plain "1234" fails, because its first character '1' is not a letter.
          if (hs.length () > 3) {
            ageval = (new Integer (hs.substring (3))).intValue ();  // skip HB-, OE-, DL-
            char  s1 = hs.toUpperCase ().charAt (0);
            char  s2 = hs.toUpperCase ().charAt (1);
            char  s3 = hs.charAt (2);
            if (s1 < 'A' || s1 > 'Z' || s2 < 'A' || s2 > 'Z' || s3 != '-') {
              ageval = -1;
            }
          }
          else {
            // Up to 3 characters: the whole value must be a non-negative integer, e.g. "12".
            ageval = (new Integer (hs)).intValue ();  // also accept without prefix nn...
          }
        }
        catch (Exception e) {
        }
        // Any parse failure or failed form check leaves -1 here.
        if (ageval < 0) {
          if (addToTable && entries_added_to_table < 1000) {
            MainLogFrame.checkTable.addRow ();
            for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
              MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
            }
            MainLogFrame.checkTable.setValueAt ("ERR: OBL (Syntax)", entries_with_errors, 12);
            MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
            entries_added_to_table++;
          }
          entries_with_errors++;
        }
      }

      // Any non-empty value in additional field 31 is counted as a warning, whatever it contains.
      hs = MainLogFrame.logModel.getAdditional (i, 31); // get submode
      if (checkWarnings && hs != null && hs.length () > 0) {
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("WARN: Conv. 'Submode' to 'Mode'!", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;
        }
        entries_with_errors++;
      }

      // Column 6 holds the configuration name.
      s = MainLogFrame.logModel.getValueAt (i, 6).toString ();    // get configuration name
      // An empty name, or one not found among the profile's configuration rows, is flagged.
      if (checkCountry &&        // must be a known configuration of the profile
          (s.length () == 0 || ! (MainLogFrame.profile.configTable.findRowById (s) >= 0))) {
        if (addToTable && entries_added_to_table < 1000) {
          MainLogFrame.checkTable.addRow ();
          for (int j = 0; j < BackupTableModel.columns.length && j != 12; j++) {
            MainLogFrame.checkTable.setValueAt (MainLogFrame.logModel.getValueAt (i, j), entries_with_errors, j);
          }
          MainLogFrame.checkTable.setValueAt ("WARN: CHECK CONFIG", entries_with_errors, 12);
          MainLogFrame.checkTable.setAdditional (MainLogFrame.logModel.getAdditional (i, 2), entries_with_errors, 2);
          entries_added_to_table++;
        }
        entries_with_errors++;
      }
    }

    // The table is sized to the rows actually added, which is at most 1000.
    if (addToTable) {
      MainLogFrame.mainLogFrame.resizeCheckTable (entries_added_to_table);
    }

    return entries_with_errors;  // number of errors found (can be more than table entries)
  } // end check log

}
