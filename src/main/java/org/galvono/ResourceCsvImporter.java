/*
 * Reads an ADIF export from a stream and copies its QSL status into log entries that already
 * exist. importFile sets the shared reader and log fields, and readLine then pulls lines from
 * reader. Header lines are gathered up to the eoh tag, after which tags are parsed record by
 * record until eor. For each record with a call, MainLogFrame.findMatchingEntries fills
 * MainLogFrame.checkTable, the rows are narrowed by start time, and a single hit is located with
 * logModel.findEntry, updated through setAdditional and backed up. Updates and problems go to the
 * import log, and a dialog reports the outcome.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * Imports QSL information from ADIF files into existing log entries.
 */
public class ResourceCsvImporter {
  /**
   * Loaded once when the class is initialised; if the bundle cannot be found, initialisation fails
   * with MissingResourceException.
   */
  static ResourceBundle bundle = ResourceBundle.getBundle("org.galvono.Res"); // $NON-NLS-1$

  /**
   * Import log that every message goes to, each ending in "\r\n"; importFile assigns it before the
   * first write.
   */
  private DataOutput log;
  /**
   * Source that readLine reads from; importFile must set it before the first readLine call.
   */
  private BufferedInputStream reader;

  /**
   * Reads one line byte by byte, casting each byte to a char, so multi-byte characters are not
   * decoded. For example, the bytes "ab\r\n" give "ab", and an empty line gives "" rather than
   * null.
   */
  private final String readLine() {
    StringBuffer sb = new StringBuffer();

    try {
      char c = 0;
      int x = 0;
      // c starts at 0 so the loop runs at least once; it stops after a line feed or at end of
      // stream (x == -1).
      while (x >= 0 && c != '\n') {
        x = reader.read();
        c = (char) x;
        // x > 0 keeps both NUL bytes and the end-of-stream marker out of the line, and CR and LF
        // are dropped.
        if (x > 0 && c != '\n' && c != '\r') {
          sb.append(c);
        }
      }

      // End of stream with no characters gathered gives null, so a last line with no line feed is
      // still returned.
      if (x < 0 && sb.length() == 0) {
        return null;
      }
    }
    catch (Exception ex) {
      // A failing read is printed and treated as end of stream.
      ex.printStackTrace();
      return null;
    }

    // A blank line reaches here as "", which callers use to tell it apart from the null of end of
    // stream.
    return sb.toString();
  }

  /**
   * Imports a file in ADIF format from the specified stream and updates the
   * matching log entries. Errors are written to "import-log.txt" and updated
   * entries are appended to "save/BACKUP.txt".
   * 
   * @param in
   *          a data input stream representing the file
   * @param eqsl
   *          true if the entries should be marked as sent/received EQSL cards,
   *          otherwise false.
   * @return true if the import completed, otherwise false.
   */
  public final boolean importFile(DataInputStream in, int numEntries, String alternateLocator, boolean eqsl,
      boolean lotw) {
    // Collects every header line before the eoh tag, each followed by "\n"; marker lines and blank
    // lines are left out.
    StringBuffer modelHeader = new StringBuffer();
    // Set when the header carries one of the two eQSL markers; inBox later decides whether column
    // 44 is set outside eqsl mode.
    boolean adifContent = false;
    boolean inBox = false;
    int recordCounter = 0;
    // Declared outside the try so the error path after the catches can close whatever was opened.
    OutputStream backupFile = null;
    BufferedOutputStream bos = null;
    OutputStream fout = null;

    try {
      // Opened in append mode, so earlier backup content is kept.
      backupFile = new FileOutputStream("save/BACKUP.txt", true); //$NON-NLS-1$
      bos = new BufferedOutputStream(backupFile, 1024);
      DataOutputStream backup = new DataOutputStream(bos);

      // Open import log
      fout = new FileOutputStream("import-log.txt"); //$NON-NLS-1$
      BufferedOutputStream bou = new BufferedOutputStream(fout, 1024);
      log = new DataOutputStream(bou);

      // readLine reads through this wrapper, so the caller's stream must not be read elsewhere
      // while the import runs.
      reader = new BufferedInputStream(in, 2048);

      // Read header and check for "eQSL.cc DownloadInBox"
      boolean headerFound = false;
      String line = ""; //$NON-NLS-1$
      // Runs until a line carries an eoh token or the stream ends; at end of stream the record
      // loop below starts with no TagReader and ends at once.
      while (!headerFound) {
        line = readLine();
        if (line == null) {
          break;
        }
        if (line != null && line.length() > 0) {
          // indexOf > 0 requires the marker to sit after at least one character; a line that
          // starts with it is not treated as a marker.
          if (line.indexOf("eQSL.cc DownloadADIF") > 0) { //$NON-NLS-1$
            adifContent = true;
            continue;
          }
          else
            if (line.indexOf("eQSL.cc DownloadInBox") > 0) { //$NON-NLS-1$
              inBox = true;
              continue;
            }

          // Scans the line's tokens for one beginning with "eoh" in any case.
          TagReader tr = new TagReader(line);
          String token = tr.getNextToken();
          while (token.length() > 0) {
            if (token.toLowerCase().startsWith("eoh")) { //$NON-NLS-1$
              // Only a line ending in lowercase "<eoh>" gives the text before the tag to the
              // header. For example, "Made by X<eoh>" adds "Made by X" with no line feed.
              if (line.length() > 5 && line.endsWith("<eoh>")) { //$NON-NLS-1$
                modelHeader.append(line.substring(0, line.length() - 5));
              }
              headerFound = true;
              break;
            }
            else {
              token = tr.getNextToken();
            }
          }

          if (!headerFound) {
            modelHeader.append(line);
            modelHeader.append("\n"); //$NON-NLS-1$
          }
        }
      }

      // Enable import of the booleans.
      MainLogFrame.logModel.setBooleansEditable(true);

      // Becomes true only when readLine returns null, which ends all record processing.
      boolean eofReached = false;
      // tr stays null and token empty until the first record line is read, so the first pass goes
      // straight to reading a line.
      TagReader tr = null;
      String token = ""; //$NON-NLS-1$
      // Read entries
      while (!eofReached) {
        // All field values are reset for each record so nothing carries over from the previous
        // one.
        String qsoDate = ""; //$NON-NLS-1$
        String timeOn = ""; //$NON-NLS-1$
        String call = ""; //$NON-NLS-1$
        String band = ""; //$NON-NLS-1$
        String mode = ""; //$NON-NLS-1$
        String qslSent = ""; //$NON-NLS-1$
        String qslRcvd = ""; //$NON-NLS-1$
        String qslSentVia = ""; //$NON-NLS-1$
        String qslRcvdDate = ""; //$NON-NLS-1$
        // Ends the current record on eor, app_lotw_eof or end of stream.
        boolean lastToken = false;

        // Inner loop: handle the tokens left on the current line, then fetch the next non-blank
        // line when they run out.
        while (!lastToken) {
          while (token.length() > 0) {
            // The length parsed from the tag tells getValue how many characters of value follow
            // the tag.
            int tokenLength = AdifFile.parseFieldLength(token);
            int p;

            // Check for model field
            p = AdifFile.findModelField(token);
            if (p >= 0) {
              String value = ""; //$NON-NLS-1$
              // A declared length that runs past the line's end throws
              // StringIndexOutOfBoundsException here, and the value stays "".
              try {
                value = tr.getValue(tokenLength);
              }
              catch (StringIndexOutOfBoundsException ex) {
                // ignore
              }

              if (p == 2) {
                call = value;
              }
              else
                if (p == 4) {
                  // Mode is upper-cased before the ModeConfig check; an unknown mode is logged and
                  // blanked, so matching then searches with an empty mode.
                  value = value.toUpperCase();
                  if (ModeConfig.isMode(value)) {
                    mode = value;
                  }
                  else {
                    log.writeBytes("   ERR:  Illegal mode: " + value + "  " + line + "\r\n"); //$NON-NLS-1$
                    mode = ""; //$NON-NLS-1$
                  }
                }
                else {
                  // ignore value
                }
            }
            // Check for remaining interesting fields
            else
              if (token.startsWith("qso_date:")) { // QSO's date //$NON-NLS-1$
                String value = tr.getValue(tokenLength);
                // Only an 8-character value is converted by formatDate; any other non-zero length
                // is logged as a warning and qsoDate stays "".
                if (tokenLength == 8) {
                  qsoDate = AdifFile.formatDate(value);
                }
                else {
                  if (tokenLength > 0) {
                    log.writeBytes("   WARN: Unexpected DATE length: " + value + "  " + line + "\r\n"); //$NON-NLS-1$
                  }
                }
              }
              else
                if (token.startsWith("time_on")) { // QSO's UTC start-time //$NON-NLS-1$
                  String value = tr.getValue(tokenLength);
                  // "1234" becomes "12:34" and "123456" becomes "12:34:56"; any other length
                  // leaves timeOn as "".
                  if (tokenLength == 4) {
                    timeOn = value.substring(0, 2) + ":" + value.substring(2, 4); //$NON-NLS-1$
                  }
                  else
                    if (tokenLength == 6) {
                      timeOn = value.substring(0, 2) + ":" + value.substring(2, 4) + ":" + value.substring(4, 6); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                else
                  if (token.startsWith("band:")) { // QSO's frequency band //$NON-NLS-1$
                    // The value is upper-cased, given a trailing M and has commas turned into
                    // points, so "20m" becomes "20M". The index of the matching name in bandNames
                    // then picks the entry at the same position in bandFrequencies, which makes
                    // the two arrays parallel.
                    String value = tr.getValue(tokenLength).toUpperCase();
                    if (!value.endsWith("M")) { //$NON-NLS-1$
                      value += "M"; //$NON-NLS-1$
                    }
                    if (value.indexOf(',') > 0) {
                      value = value.replace(',', '.');
                    }

                    int i = 0;
                    while ((i < AdifFile.bandNames.length) && (!value.equalsIgnoreCase(AdifFile.bandNames[i]))) {
                      i++;
                    }
                    if (i < AdifFile.bandFrequencies.length) {
                      band = AdifFile.bandFrequencies[i];
                    }
                    else {
                      log.writeBytes("   Error:  Illegal band value: " + token + "\r\n"); //$NON-NLS-1$
                    }
                  }
                  else
                    if (token.startsWith("qsl_sent_via")) { // QSL sent VIA //$NON-NLS-1$
                      try {
                        qslSentVia = tr.getValue(tokenLength);
                      }
                      catch (StringIndexOutOfBoundsException ex) {
                        // ignore
                      }
                    }
                    else
                      if (token.startsWith("qsl_sent")) { // QSL sent DIRECT //$NON-NLS-1$
                        // Reads a single character as the flag, such as "Y", whatever length the
                        // tag declares.
                        qslSent = tr.getValue(1);
                      }
                      else
                        if (token.startsWith("qsl_rcvd")) { // QSL received DIRECT
                          qslRcvd = tr.getValue(1);
                        }
                        else
                          if (token.startsWith("qslmsg")) { // QSL message //$NON-NLS-1$
                            // A message may span several lines. Each pass takes what the current
                            // line holds and subtracts its length, and one more is taken off for
                            // the line break. For example, length 11 with "hello" then "world"
                            // goes 11 → 6 → 5 → 0. Blank lines in between each add "\n" and count
                            // one character.
                            StringBuffer msg = new StringBuffer(""); //$NON-NLS-1$
                            while (tokenLength > 0) {
                              String s = tr.getLongValue(tokenLength);
                              msg.append(s);
                              tokenLength -= s.length();
                              if (tokenLength > 0) {
                                // Remember the line feed
                                msg.append("\n"); //$NON-NLS-1$
                                tokenLength--;
                              }

                              // Next line
                              if (tokenLength > 0) {
                                // Consume empty lines if any
                                line = readLine();
                                while (line != null && line.length() == 0) {
                                  msg.append("\n"); //$NON-NLS-1$
                                  tokenLength--;
                                  line = readLine();
                                }

                                if (line != null) {
                                  tr = new TagReader(line);
                                }
                                else {
                                  // End of stream in the middle of a message leaves the loop with
                                  // tr still on the last line read.
                                  break;
                                }
                              }
                            }
                          }
                          else
                            if (token.startsWith("qslrdate")) { // QSL received date //$NON-NLS-1$
                              String value = tr.getValue(tokenLength);
                              qslRcvdDate = AdifFile.formatDate(value);
                            }
                            else
                              // Ignored LoTW tokens
                              if (token.startsWith("app_lotw_owncall")) { // Callsign used //$NON-NLS-1$
                                tr.getValue(tokenLength);
                              }
                              else
                                if (token.startsWith("dxcc")) { // DXCC identification //$NON-NLS-1$
                                  tr.getValue(tokenLength);
                                }
                                else
                                  if (token.startsWith("cont")) { // continent //$NON-NLS-1$
                                    tr.getValue(tokenLength);
                                  }
                                  else
                                    if (token.startsWith("cqz")) { // CQ zone //$NON-NLS-1$
                                      tr.getValue(tokenLength);
                                    }
                                    else
                                      if (token.startsWith("ituz")) { // ITU zone //$NON-NLS-1$
                                        tr.getValue(tokenLength);
                                      }
                                      else
                                        if (token.startsWith("iota")) { // IOTA identification //$NON-NLS-1$
                                          tr.getValue(tokenLength);
                                        }
                                        else
                                          if (token.startsWith("gridsquare")) { //$NON-NLS-1$
                                            tr.getValue(tokenLength);
                                          }
                                          else
                                            if (token.startsWith("state")) { // State //$NON-NLS-1$
                                              tr.getValue(tokenLength);
                                            }
                                            else
                                              if (token.startsWith("cnty")) { // County name //$NON-NLS-1$
                                                tr.getValue(tokenLength);
                                              }
                                              else
                                                if (token.startsWith("app_lotw_eof")) {
                                                  lastToken = true;
                                                  log.writeBytes("Reached End-of-file\r\n"); //$NON-NLS-1$
                                                }
                                                // End of record?
                                                else
                                                  if (token.equals("eor")) { //$NON-NLS-1$
                                                    lastToken = true;

                                                    // Any valid record to process?
                                                    if (call.length() > 0) {
                                                      // Fills MainLogFrame.checkTable with the candidate
                                                      // rows, which the time check below reads, so this
                                                      // call has to come first.
                                                      MainLogFrame.mainLogFrame.findMatchingEntries(-1, call.toUpperCase(), "=", //$NON-NLS-1$
                                                          qsoDate, "", "=", band, "", mode, ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

                                                      // Check for duplicate
                                                      int found = 0;
                                                      int rows = MainLogFrame.checkTable.getRowCount();
                                                      // -2 stays unless exactly one time match is found
                                                      // and findEntry is called.
                                                      int dupeRow = -2;
                                                      String dupeTime = ""; //$NON-NLS-1$

                                                      // Only the time of day is compared against each
                                                      // row's column 1. Every row inside the window is
                                                      // counted.
                                                      for (int row = 0; row < rows; row++) {
                                                        // Get existing time
                                                        String time = MainLogFrame.checkTable.getValueAt(row, 1)
                                                            .toString();

                                                        // Allow a time difference of up to 0.08 hours to detect duplicates
                                                        float t1 = toHours(convertTimeWithSeconds(timeOn));
                                                        // Example: timeOn "12:34" gives 12.5667 and a row
                                                        // time of "12:38:00" gives 12.6333. The difference
                                                        // of 0.0667 is within 0.08 hours (4.8 minutes), so
                                                        // the row counts. The window does not wrap past
                                                        // midnight, so 23:58 and 00:01 do not match.
                                                        float t2 = toHours(convertTimeWithSeconds(time));
                                                        // The two branches together accept an absolute
                                                        // difference of up to 0.08 hours, whichever time is
                                                        // later.
                                                        if (t1 >= t2 && t1 - t2 <= 0.08) {
                                                          dupeTime = time;
                                                          found++;
                                                        }
                                                        else
                                                          if (t1 < t2 && t2 - t1 <= 0.08) {
                                                            dupeTime = time;
                                                            found++;
                                                          }
                                                      }

                                                      // A duplicate was found?
                                                      if (found == 1) {
                                                        // Find original entry
                                                        dupeRow = MainLogFrame.logModel.findEntry(qsoDate, dupeTime,
                                                            call, band, mode);

                                                        // findEntry may still return no row. Nothing is then
                                                        // updated or backed up, but the search results are
                                                        // still cleared.
                                                        if (dupeRow >= 0) {
                                                          // Only this branch changes entries, so the log's
                                                          // "Updated" lines list exactly the rows touched.
                                                          log.writeBytes("Updated: " + call + ",  row=" + dupeRow //$NON-NLS-1$ //$NON-NLS-2$
                                                          + "\r\n"); //$NON-NLS-1$

                                                          // With eqsl, column 47 always gets "Y", column 48
                                                          // gets it only when qsl_rcvd was Y, and column 50
                                                          // takes the formatted qslrdate when there is one.
                                                          if (eqsl) {
                                                            MainLogFrame.logModel.setAdditional("Y", dupeRow, //$NON-NLS-1$
                                                                47);
                                                            if (qslRcvd.equalsIgnoreCase("Y")) { //$NON-NLS-1$
                                                              MainLogFrame.logModel.setAdditional("Y", dupeRow, //$NON-NLS-1$
                                                                  48);
                                                            }
                                                            if (qslRcvdDate.length() > 0) {
                                                              // Update QSL received date
                                                              MainLogFrame.logModel.setAdditional(qslRcvdDate,
                                                                  dupeRow, 50);
                                                            }
                                                          }
                                                          else {
                                                            // Outside eqsl mode, column 44 is set only for files
                                                            // marked as an InBox download, and column 43 only
                                                            // when qsl_sent was Y.
                                                            if (inBox) {
                                                              MainLogFrame.logModel.setAdditional("Y", dupeRow, //$NON-NLS-1$
                                                                  44);
                                                            }
                                                            if (qslSent.equalsIgnoreCase("Y")) { //$NON-NLS-1$
                                                              MainLogFrame.logModel.setAdditional("Y", dupeRow, //$NON-NLS-1$
                                                                  43);
                                                            }
                                                          }

                                                          // Update QSL sent VIA flags
                                                          if (qslSentVia.length() > 0) {
                                                            // The record's via flags are merged with those
                                                            // already in column 68 by combineFlags, not written
                                                            // over them.
                                                            String s = MainLogFrame.logModel.getAdditional(dupeRow,
                                                                68);
                                                            s = AdifFile.combineFlags(qslSentVia, s);
                                                            MainLogFrame.logModel.setAdditional(s, dupeRow,
                                                                68);
                                                          }

                                                          try {
                                                            // A failed backup is logged, and the import goes on
                                                            // with the next record.
                                                            MainLogFrame.logModel.backupEntry(dupeRow);
                                                          }
                                                          catch (Exception ex) {
                                                            log.writeBytes("   ERR:  Unsuccessful backup of entry for: " //$NON-NLS-1$
                                                            + call + ", row=" + dupeRow + ", " + ex.getLocalizedMessage()
                                                            + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                                                          }
                                                        }

                                                        // Only this branch clears checkTable; with zero or
                                                        // several matches it is left as the search filled
                                                        // it.
                                                        MainLogFrame.checkTable.clear();
                                                      }
                                                      else
                                                        if (found > 1) {
                                                          // The message gives the number of rows the search
                                                          // returned, together with the record's call, date,
                                                          // time, band and mode.
                                                          log.writeBytes("   ERR:  Cannot uniquely identify entry (" //$NON-NLS-1$
                                                          + rows + " rows matches) for: " + call + " @ " + qsoDate + "  " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                                          + timeOn + " " + band + " MHz " + mode + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                                                        }
                                                        else
                                                          if (found < 1) {
                                                            log.writeBytes("   ERR:  Cannot identify any entry for: " //$NON-NLS-1$
                                                            + call + " @ " + qsoDate + "  " + timeOn + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                                            + band + " MHz " + mode + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
                                                          }
                                                    }
                                                  }
                                                  else {
                                                    // Any tag not tested above is logged along with the
                                                    // line it came from.
                                                    log.writeBytes("   ERR:  Illegal token: " + token + "  " + line //$NON-NLS-1$ //$NON-NLS-2$
                                                    + "\r\n"); //$NON-NLS-1$
                                                  }

            // Tokens are lower-cased so that the prefix tests above match tags in any case; once
            // the record ends, an empty token stops the token loop.
            if (!lastToken) {
              token = tr.getNextToken().toLowerCase();
            }
            else {
              token = ""; //$NON-NLS-1$
            }
          }

          // The loop goes back to its check while tokens remain on the line, and it exits when the
          // record has ended.
          if (lastToken || (token.length() != 0)) {
            continue;
          }

          // Get more tokens
          do {
            // Blank lines are skipped, so a record may be spread over several lines with gaps
            // between them.
            line = readLine();
          }
          while (line != null && line.length() == 0);

          // At end of stream the booleans are made read-only again and both loops end.
          if (line == null) {
            MainLogFrame.logModel.setBooleansEditable(false);
            lastToken = true;
            eofReached = true;
            break;
          }
          else {
            // The new line's first token is handled in the next pass of the token loop.
            tr = new TagReader(line);
            token = tr.getNextToken().toLowerCase();
          }
        }

        if (tr != null) {
          // After a record ends, reading continues on the same line, so several records can share
          // one line; tr is null only if no line was ever read.
          token = tr.getNextToken().toLowerCase();
        }
      }

      // Notifies the table once, after every update has been made.
      MainLogFrame.logModel.fireTableDataChanged();

      reader.close();
      in.close();

      // The final log entry has no line terminator.
      log.writeBytes("Import complete"); //$NON-NLS-1$
      // The buffered log has to be flushed before the file is closed beneath it, or its last bytes
      // would be lost.
      bou.flush();
      fout.close();

      // The same applies to the backup buffer: flush before closing the file.
      bos.flush();
      backupFile.close();

      // Shown with no parent, so it is centred on the screen and blocks until dismissed.
      JOptionPane.showMessageDialog(null, "Import complete. Check the log file (\"import-log.txt\") for any errors", //$NON-NLS-1$
          "jLog Import", JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$

      return true;
    }
    catch (FileNotFoundException ex) {
      // Must precede the IOException catch because it is a subclass; Java rejects the reverse
      // order. It is raised when one of the files cannot be opened.
      JOptionPane.showMessageDialog(null, "I/O Error (#5), file: " + ex.getLocalizedMessage(), "Error", //$NON-NLS-1$ //$NON-NLS-2$
          JOptionPane.ERROR_MESSAGE);
    }
    catch (IOException ex) {
      JOptionPane.showMessageDialog(null, "I/O Error (#6), file: " + ex.getLocalizedMessage(), "Error", //$NON-NLS-1$ //$NON-NLS-2$
          JOptionPane.ERROR_MESSAGE);
    }

    // Closes the import log and the backup file on the error path. Errors while closing are ignored.
    try {
      // Error path: whichever streams were opened are closed, and the backup buffer is flushed
      // first.
      if (fout != null) {
        fout.close();
      }
      if (bos != null) {
        bos.flush();
      }
      if (backupFile != null) {
        backupFile.close();
      }
    }
    catch (Exception ex) {
    }

    // Only the two caught I/O exceptions lead here; any other exception thrown in the try
    // propagates to the caller.
    return false;
  }

  /**
   * Converts a time in the format hh:mm, hh:mm:ss or hhmmss to the format
   * hh:mm:ss.
   * 
   * @param timeIn the time to convert
   * @return the converted time or "99:99:99" if the format is not recognised.
   */
  public final static String convertTimeWithSeconds(String timeIn) {
    // Examples: "12:34" → "12:34:00", "12:34:56" unchanged, "123456" → "12:34:56"; "1234" or ""
    // gives "99:99:99". Only the colon positions are checked, not the digits, and a null input
    // throws NullPointerException.
    String ret = "99:99:99"; //$NON-NLS-1$
    int length = timeIn.length();
    if (length == 5) {
      if (timeIn.charAt(2) == ':') {
        ret = timeIn + ":00"; //$NON-NLS-1$
      }
    }
    else
      if (length == 8) {
        if ((timeIn.charAt(2) == ':') && (timeIn.charAt(5) == ':')) {
          ret = timeIn;
        }
      }
      else
        if (length == 6) {
          // A 6-character input with a colon at index 2 is rejected and keeps the default.
          if (timeIn.charAt(2) != ':') {
            ret = new String("" + timeIn.charAt(0) + timeIn.charAt(1) + ":" + timeIn.charAt(2) + timeIn.charAt(3) + ":" //$NON-NLS-1$ //$NON-NLS-2$
                + timeIn.charAt(4) + timeIn.charAt(5));
          }
        }
    return ret;
  }

  /**
   * Converts a time at format hh:mm or hh:mm:ss to a float number representing
   * the time as fraction of hours.
   * 
   * @param time the time to convert
   * @return the time as fraction of hours
   */
  private final float toHours(String time) {
    // Example: "12:34:00" gives 12 + 34/60 + 0/3600 ≈ 12.5667, and "99:99:99" gives about 100.68.
    // Any other length gives 0, and non-numeric parts throw NumberFormatException.
    float f = 0.0f;
    if (time.length() == 5) {
      f = new Float(time.substring(0, 2)).floatValue() + (new Float(time.substring(3)).floatValue() / 60);
    }
    else
      if (time.length() == 8) {
        f = new Float(time.substring(0, 2)).floatValue() + (new Float(time.substring(3, 5)).floatValue() / 60)
            + (new Float(time.substring(6)).floatValue() / 3600);
      }
    return f;
  }

}
