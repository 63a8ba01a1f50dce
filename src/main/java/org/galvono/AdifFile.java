/*
 * Converts between the in-memory log tables and ADIF text files. Export starts in exportFile,
 * which runs a log check and shows a header dialog. onHeaderConfirmed then writes the header and
 * one tagged record per chosen row through the write helpers, which all share the output field.
 * Import runs through importFile: it reads lines with readLine from the input field, walks tags
 * with TagReader and appends a table row per record. Own-station tags are gathered in the parsed
 * field for the configuration table, and problems go to a text log through the same output field.
 * Static helpers convert dates, times, frequencies and bands between display and ADIF forms.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * ADIF import and export functions
 */

public class AdifFile {
    /**
     * Localized strings for the messages importFile shows at the end of an import or when the row
     * limit is reached.
     */
    static ResourceBundle   bundle          = ResourceBundle.getBundle("org.galvono.Res");
    /**
     * Destination of every write helper. onHeaderConfirmed points it at the exported ADIF file,
     * and importFile points it at the import log, so it belongs to whichever of the two ran last.
     */
    private DataOutput          output;
    /**
     * Shared between exportFile, which builds and shows the dialog, and onHeaderConfirmed, which
     * reads every option from it and then disposes it.
     */
    private ExportHeaderDialog  headerDialog;
    /**
     * Target file chosen in exportFile; it is opened only in onHeaderConfirmed.
     */
    private String              adifPath;
    /**
     * Byte source for readLine; importFile sets it before the first readLine call.
     */
    private BufferedInputStream input;
    /**
     * Own-station values gathered from the my_ and related tags of the record being imported.
     * importFile replaces it with a fresh instance per record and clears it once the values are in
     * the configuration table.
     */
    private ParsedRecord        parsed;

    /**
     * English abbreviations; the array index plus one is the month number that monthToNumber
     * returns.
     */
    static String[] monthNames = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN",
            "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Alternative abbreviations, checked only after no English name matched; they follow the same
     * index-to-month rule.
     */
    static String[] monthNamesAlt = {"JAN", "FEV", "MAR", "AVR", "MAI", "JUN",
            "JUL", "AOU", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Convert a three letter month name (English or French) to a two digit month number
     */
    private static final String monthToNumber(String sMonth)
    {
        // Only three-character names are tried, ignoring case; any other length goes straight to
        // the failure path. For example "aou" misses every English name, matches index 7 of the
        // alternative list and yields "08", while "OCT" matches index 9 and yields "10" with no
        // padding.
        if (sMonth.length() == 3) {
            for (int i = 0; i < 12; i++) {
                if (sMonth.equalsIgnoreCase(monthNames[i])) {
                    // Indexes 0 to 8 give one-digit months, so the leading zero keeps the result
                    // two characters wide.
                    if (i < 9) {
                        return "0" + new Integer(i + 1).toString();
                    } else {
                        return new Integer(i + 1).toString();
                    }
                }
            }

            for (int i = 0; i < 12; i++) {
                if (sMonth.equalsIgnoreCase(monthNamesAlt[i])) {
                    if (i < 9) {
                        return "0" + new Integer(i + 1).toString();
                    } else {
                        return new Integer(i + 1).toString();
                    }
                }
            }
        }

        // With no match the name is printed to standard output and returned unchanged, so the
        // calling converter splices the raw letters into the date instead of digits.
        System.out.println("could not convert Month: " + sMonth);

        return sMonth;
    }

    // ---------------------------------------------------------------------------------
    // Two digit years above 20 are taken as 19xx, all others as 20xx ("20" becomes 2000).
    // Four digit years are returned unchanged, anything else becomes "????".
    // ---------------------------------------------------------------------------------
    private static final String normalizeYear(String sYear)
    {
    	if (sYear.equals("20")) {
    		sYear = "00";
    	}

        if (sYear.length() == 2) {
            // The pair is parsed as an integer, so "21" to "99" get the prefix 19 and "00" to "19"
            // get 20. A non-numeric pair makes new Integer throw NumberFormatException, which
            // passes to the caller.
            if (new Integer(sYear).intValue() > 20) {
                return "19" + sYear;
            } else {
                return "20" + sYear;
            }
        } else if (sYear.length() == 4) {
            return sYear;
        } else {
            // Every other length, such as an empty or three-digit year, becomes the four-character
            // placeholder, so the date keeps its width.
            return "????";
        }
    }

    /**
     * Brings a date into the display format selected in MainLogFrame.dateFormat. Each branch tests
     * a single separator position to decide whether the input already matches: in the dashed mode
     * any string with '-' at index 4 is returned as is, and anything else goes to the matching
     * converter. Null, strings shorter than eight characters and any unrecognized dateFormat pass
     * through unchanged. importFile uses it for qso_date, qslrdate and qslsdate values.
     */
    static final String formatDate(String sDate)
    {
        if ((sDate != null) && (sDate.length() >= 8)) {
            if (MainLogFrame.dateFormat == MainLogFrame.euDateFormat) {
                // Dotted date format
                if (sDate.charAt(2) == '.') {
                    // Format ok, return string untouched
                    return sDate;
                } else {
                    // Example: in the dotted mode "ABCDEFGH" has no '.' at index 2 and is handed
                    // to formatDateDotted, which reads it as YYYYMMDD.
                    return formatDateDotted(sDate);
                }
            } else if (MainLogFrame.dateFormat == MainLogFrame.intDateFormat) {
                // Dashed date format
                if (sDate.charAt(4) == '-') {
                    // Format ok, return string untouched
                    return sDate;
                } else {
                    return formatDateDashed(sDate);
                }
            } else if (MainLogFrame.dateFormat == MainLogFrame.usDateFormat) {
                // Slashed date format
                if (sDate.charAt(2) == '/') {
                    // Format ok, return string untouched
                    return sDate;
                } else {
                    return formatDateSlashed(sDate);
                }
            } else {
                // Unknown date format, return string untouched
                return sDate;
            }
        } else {
            return sDate;
        }
    }

    /**
    * Convert Date to DD.MM.YYYY format
    * Accepts MM/DD/YYYY, YYYY-MM-DD, YYYYMMDD, DD MMM YYYY or D MMM YYYY
    */
    static final String formatDateDotted(String sDate)
    {
        // Branches are tried in order, keyed on length plus separator positions. "AB/CD/EFGH"
        // swaps its first two pairs into "CD.AB.EFGH", and an eight-character string without
        // blanks such as "ABCDEFGH" is read as YYYYMMDD and becomes "GH.EF.ABCD". "7 OCT yy" has
        // length 8 with blanks at indexes 1 and 5, so the day gets a leading zero, the month comes
        // from monthToNumber and the year from normalizeYear, giving "07.10." followed by the
        // four-digit year.
        if ((sDate.length() == 10) && (sDate.charAt(2) == '/')) {
            // MM/DD/YYYY -> DD.MM.YYYY
            return sDate.substring(3, 5) + "." + sDate.substring(0, 2) + "." +
            sDate.substring(6);
        } else if ((sDate.length() == 10) && (sDate.charAt(4) == '-')) {
            // YYYY-MM-DD -> DD.MM.YYYY
            return sDate.substring(8) + "." + sDate.substring(5, 7) + "." +
            sDate.substring(0, 4);
        } else if ((sDate.length() == 8) && (sDate.indexOf(' ') < 0) &&
                (sDate.charAt(2) != '.')) {
            // YYYYMMDD -> DD.MM.YYYY
            return sDate.substring(6) + "." + sDate.substring(4, 6) + "." +
            sDate.substring(0, 4);
            // Check for DD MMM YYYY and D MMM YYYY
        } else if (((sDate.length() == 9) || (sDate.length() == 11)) &&
                (sDate.charAt(2) == ' ') && (sDate.charAt(6) == ' ')) {
            // DD MMM YYYY -> DD.MM.YYYY
            return sDate.substring(0, 2) + "." + monthToNumber(sDate.substring(3, 6)) +
            "." + normalizeYear(sDate.substring(7));
        } else if (((sDate.length() == 8) || (sDate.length() == 10)) &&
                (sDate.charAt(1) == ' ') && (sDate.charAt(5) == ' ')) {
            // D MMM YYYY -> DD.MM.YYYY
            return "0" + sDate.substring(0, 1) + "." +
            monthToNumber(sDate.substring(2, 5)) + "." + normalizeYear(sDate.substring(6));
        } else {
            // Unmatched input, an already dotted DD.MM.YYYY string among it, comes back unchanged.
            return sDate;
        }
    }

    /**
     * Convert Date to MM/DD/YYYY format
     * Accepts DD.MM.YYYY, YYYY-MM-DD, YYYYMMDD, DD MMM YYYY or D MMM YYYY
     */
    static final String formatDateSlashed(String sDate)
    {
        // Same dispatch as formatDateDotted with the slashed layout as target. "AB.CD.EFGH"
        // becomes "CD/AB/EFGH" and "ABCDEFGH" becomes "EF/GH/ABCD". The day-month-name forms put
        // the number from monthToNumber first. Eight characters without blanks count as YYYYMMDD
        // only when index 2 is not '/'.
        if ((sDate.length() == 10) && (sDate.charAt(2) == '.')) {
            // DD.MM.YYYY -> MM/DD/YYYY
            return sDate.substring(3, 5) + "/" + sDate.substring(0, 2) + "/" +
            sDate.substring(6);
        } else if ((sDate.length() == 10) && (sDate.charAt(4) == '-')) {
            // YYYY-MM-DD -> MM/DD/YYYY
            return sDate.substring(5, 7) + "/" + sDate.substring(8) + "/" +
            sDate.substring(0, 4);
        } else if ((sDate.length() == 8) && (sDate.indexOf(' ') < 0) &&
                (sDate.charAt(2) != '/')) {
            // YYYYMMDD -> MM/DD/YYYY
            return sDate.substring(4, 6) + "/" + sDate.substring(6) + "/" +
            sDate.substring(0, 4);
            // Check for DD MMM YYYY and D MMM YYYY
        } else if (((sDate.length() == 9) || (sDate.length() == 11)) &&
                (sDate.charAt(2) == ' ') && (sDate.charAt(6) == ' ')) {
            // DD MMM YYYY -> MM/DD/YYYY
            return monthToNumber(sDate.substring(3, 6)) + "/" + sDate.substring(0, 2) + "/" +
            normalizeYear(sDate.substring(7));
        } else if (((sDate.length() == 8) || (sDate.length() == 10)) &&
                (sDate.charAt(1) == ' ') && (sDate.charAt(5) == ' ')) {
            // D MMM YYYY -> MM/DD/YYYY
            return monthToNumber(sDate.substring(2, 5)) + "/" + "0" + sDate.substring(0, 1) +
            "/" + normalizeYear(sDate.substring(6));
        } else {
            // Unmatched input, including an already slashed MM/DD/YYYY, is returned as given.
            return sDate;
        }
    }

    // Convert to ADIF format (YYYYMMDD)
    static final String toAdifDate(String sDate)
    {
        // DD.MM.YYYY or MM/DD/YYYY
        if ((sDate.length() == 10) && (sDate.charAt(2) == '.')) {
            // Produces the eight-digit ADIF form by joining year, month and day with no separator.
            // "AB.CD.EFGH" gives "EFGHCDAB", while "AB/CD/EFGH" gives "EFGHABCD" because the
            // slashed form holds the month first. writeQsoDate relies on the result being eight
            // characters.
            return sDate.substring(6) + sDate.substring(3, 5) + sDate.substring(0, 2);
        } else if ((sDate.length() == 10) && (sDate.charAt(2) == '/')) {
            // Slashed input is month first, so the month is taken from indexes 0 to 1 and the day
            // from 3 to 4.
            return sDate.substring(6) + sDate.substring(0, 2) + sDate.substring(3, 5);
        } else if ((sDate.length() == 10) && (sDate.charAt(4) == '-')) {
            // YYYY-MM-DD ->
            return sDate.substring(0, 4) + sDate.substring(5, 7) + sDate.substring(8);
        } else if (((sDate.length() == 9) || (sDate.length() == 11)) &&
                (sDate.charAt(2) == ' ') && (sDate.charAt(6) == ' ')) {
            // DD MMM YYYY ->
            return normalizeYear(sDate.substring(7)) + monthToNumber(sDate.substring(3, 6)) +
            sDate.substring(0, 2);
        } else if (((sDate.length() == 8) || (sDate.length() == 10)) &&
                (sDate.charAt(1) == ' ') && (sDate.charAt(5) == ' ')) {
            // D MMM YYYY ->
            return normalizeYear(sDate.substring(6)) + monthToNumber(sDate.substring(2, 5)) +
            "0" + sDate.substring(0, 1);
        } else {
            // Compact YYYYMMDD input has no separator, matches no branch and is returned
            // unchanged, which is already the ADIF form.
            return sDate;
        }
    }

    /**
     * Convert date to YYYY-MM-DD format
     * Accepts DD.MM.YYYY, MM/DD/YYYY, YYYYMMDD, DD MMM YYYY or D MMM YYYY
     */
    static final String formatDateDashed(String sDate)
    {
        // "AB.CD.EFGH" becomes "EFGH-CD-AB", "AB/CD/EFGH" becomes "EFGH-AB-CD" and "ABCDEFGH"
        // becomes "ABCD-EF-GH". The day-month-name forms go through normalizeYear and
        // monthToNumber as in the other converters.
        if ((sDate.length() == 10) && (sDate.charAt(2) == '.')) {
            // DD.MM.YYYY -> YYYY-MM-DD
            return sDate.substring(6) + "-" + sDate.substring(3, 5) + "-" +
            sDate.substring(0, 2);
        } else if ((sDate.length() == 10) && (sDate.charAt(2) == '/')) {
            // MM/DD/YYYY -> YYYY-MM-DD
            return sDate.substring(6) + "-" + sDate.substring(0, 2) + "-" +
            sDate.substring(3, 5);
        } else if ((sDate.length() == 8) && (sDate.indexOf(' ') < 0) &&
                (sDate.charAt(4) != '-')) {
            // YYYYMMDD -> YYYY-MM-DD
            return sDate.substring(0, 4) + "-" + sDate.substring(4, 6) + "-" +
            sDate.substring(6);
        } else if (((sDate.length() == 9) || (sDate.length() == 11)) &&
                (sDate.charAt(2) == ' ') && (sDate.charAt(6) == ' ')) {
            // DD MMM YYYY -> YYYY-MM-DD
            return normalizeYear(sDate.substring(7)) + "-" +
            monthToNumber(sDate.substring(3, 6)) + "-" + sDate.substring(0, 2);
        } else if (((sDate.length() == 8) || (sDate.length() == 10)) &&
                (sDate.charAt(1) == ' ') && (sDate.charAt(5) == ' ')) {
            // D MMM YYYY -> YYYY-MM-DD
            return normalizeYear(sDate.substring(6)) + "-" +
            monthToNumber(sDate.substring(2, 5)) + "-" + "0" + sDate.substring(0, 1);
        } else {
            // Unmatched strings, an already dashed one among them, pass through.
            return sDate;
        }
    }

    /**
     * Writes a date tag as well as a blank to the log output
     */
    private void writeQsoDate(String sDate )
    throws IOException
    {
        // A null date writes nothing. The tag always declares length 8 and type d, so the
        // converted date has to be YYYYMMDD for the declared length to match the value.
        if (sDate != null) {
            output.writeBytes("<qso_date:8:d>" + toAdifDate(sDate) + " ");
        }
    }

    /**
     * Write a time tag like <time_on> and a trailing blank
     * HH:MM:SS time is transfered in form HHMMSS
     */
    private void writeTimeField(String type, String value)
    throws IOException
    {
        if (value == null) {
        	return;
        }

        // "12:34" becomes "1234" and is written as <time_on:4>1234 followed by a blank. A value of
        // any length other than 5 or 8 converts to an empty string and no tag is written.
        String sTime = toAdifTime(value);

        if (sTime.length() > 0) {
            output.writeBytes("<" + type + ":" + sTime.length() + ">" + sTime + " ");
        }
    }

    /**
     * Write an RST tag with trailing blank
     * A report ending in a blank followed by three digits is written as the RST
     * plus a separate stx/srx serial number field
     */
    private void writeRstField(String type, String value)
    throws IOException
    {
        if (value == null) {
        	return;
        }

        // Holds the full length; the serial check below indexes backwards from it.
        int nonDigit = value.length();

        // Requires more than five characters, a blank fourth from the end and three digits after
        // it. Example "599 012": length 7, blank at index 3, digits 0, 1 and 2, so the report part
        // "599" is written with length 3 and the serial follows as a field of its own.
        if ((nonDigit > 5) && (value.charAt(nonDigit - 4) == ' ') &&
                (value.charAt(nonDigit - 3) >= '0') && (value.charAt(nonDigit - 3) <= '9') &&
                (value.charAt(nonDigit - 2) >= '0') && (value.charAt(nonDigit - 2) <= '9') &&
                (value.charAt(nonDigit - 1) >= '0') && (value.charAt(nonDigit - 1) <= '9')) {
            // write the RST and a separate serial number field
            output.writeBytes("<" + type + ":" + (value.length() - 4) + ">" +
                    value.substring(0, nonDigit - 4));

            // Builds the serial from the three digits, so leading zeros vanish: "012" gives 12.
            // The length below is therefore recomputed from the number rather than taken as 3.
            int number = ((value.charAt(nonDigit - 3) - '0') * 100) +
            ((value.charAt(nonDigit - 2) - '0') * 10) + (value.charAt(nonDigit - 1) - '0');
            String extra = "";

            // rst_sent pairs with stx; any other type, which export only calls with rst_rcvd,
            // pairs with srx.
            if (type.equals("rst_sent")) {
                extra = "stx";
            } else {
                extra = "srx";
            }

            int len = 0;

            // Digit count of a number between 0 and 999: 12 gives 2, so the field becomes
            // <stx:2:n>12, and 0 gives 1.
            if (number >= 100) {
                len = 3;
            } else if (number >= 10) {
                len = 2;
            } else {
                len = 1;
            }

            output.writeBytes("<" + extra + ":" + len + ":n>" + number);
        } else {
            // Reports without a trailing three-digit serial are written whole, followed by a
            // blank.
            output.writeBytes("<" + type + ":" + value.length() + ">" + value + " ");
        }
    }

    /**
     * Write a field of the form <field:length>value and a trailing blank
     * Do nothing if <value> has length zero
     */
    private void writeField(String type, String value)
    throws IOException
    {
        // Null and empty values produce no tag, so empty columns leave nothing in the record.
        if ((value != null) && (value.length() > 0)) {
            output.writeBytes("<" + type + ":" + value.length() + ">" + value + " ");
        }
    }

    /**
     * Write a windows newline
     */
    private void writeNewline()
    throws IOException
    {
        output.writeBytes("\r\n");
    }

    /**
     * Write an end of record
     */
    private void writeEor()
    throws IOException
    {
        output.writeBytes("<eor>");
        // The line break after <eor> ends the record line; onHeaderConfirmed adds one more to
        // leave a blank line.
        writeNewline();
    }

    /**
     * Write an ADIF field (E.g. <field:length>value) for an additional field stored
     * in the model
     */
    private void writeAdifField(int cell, String value)
    throws IOException
    {
        // A tag is written only when the value is non-empty and not the placeholder "N" or "?",
        // and when the cell has a name other than "?" in adifFieldNames. Cell 77 lies past the end
        // of that 77-entry table and so never gets a tag. Because "N" is filtered here, boolean
        // cells exported as N produce no tag.
        if ((value != null) && (value.length() > 0) && !value.equals("N") && !value.equals("?") &&
                (cell < adifFieldNames.length) && !adifFieldNames[cell].equals("?")) {
            output.writeBytes("<" + adifFieldNames[cell] + ":" + value.length() + ">" + value +
                    " ");
        }

        // This blank is written even when no tag was, so every call adds one separator byte and a
        // written value is followed by two blanks.
        output.writeByte(' ');
    }

    private void writeModelField(int cell, String value)
    throws IOException
    {
        // The value is escaped through MainLogFrame first. The declared length is taken from the
        // escaped text, which is also what gets written, so length and value agree.
        String sValue = MainLogFrame.mainLogFrame.escapeField(value);

        if ((sValue != null) && (sValue.length() > 0) &&
                (cell < adifFieldNames.length)) {
            output.writeBytes("<" + adifFieldNames[cell] + ":" + sValue.length() + ">");
        }

        int i = 0;

        // Writes the escaped characters one by one; DataOutput.writeByte keeps only the low eight
        // bits of each char.
        for (int c = sValue.length(); i < c;) {
            output.writeByte(sValue.charAt(i++));
        }

        output.writeByte(' ');
    }

    /**
     * Convert NN.N frequency to ADIF band name
     */
    static final String frequencyToBandName(String sFreq)
    {
        int i = 0;

        // Linear search of bandFrequencies. With no match i ends at its length, 32, and bandNames
        // supplies its extra trailing "???" entry. "14" is index 5 and gives "20M", "1,8" is index
        // 15 and gives "160M", and "24000" stops at its first occurrence, index 25, giving
        // "1.25CM".
        for (; i < bandFrequencies.length; i++) {
            if (sFreq.equals(bandFrequencies[i])) {
                break;
            }
        }

        return bandNames[i];
    }

    /**
     * Convert HH:MM(:SS) to ADIF time 
     */
    static final String toAdifTime( String sTime )
    {
        // Positions 2 and 5 are taken to hold the separators and are dropped: "12:34" gives "1234"
        // and "12:34:56" gives "123456". Every other length gives an empty string, which
        // writeTimeField treats as no time.
        if (sTime.length() == 5) {
            return sTime.substring(0,2) + sTime.substring(3,5);
        } else if (sTime.length() == 8) {
            return sTime.substring(0,2) + sTime.substring(3,5) + sTime.substring(6);
        } else {
            return "";
        }
    }

    /**
     * Convert frequency to NN.N ADIF band name
     * @param freq frequency in MHz; values given in kHz are recognized for the HF bands
     * @return String formatted as #.#
     */
    static final String frequencyToBand(float freq)
    {
        // Inclusive ranges in MHz are tested first, from the lowest band upward; the kHz ranges
        // for the HF bands and 50 MHz come last. A value is matched by the first range that
        // contains it, so 14.074 returns "14" from the MHz block and 14074 returns "14" from the
        // kHz block. The results are values from bandFrequencies, so importFile can store them in
        // the band column directly.
        if ((freq >= 1.8f) && (freq <= 2.0f)) {
            return "1.8";
        } else if ((freq >= 3.5f) && (freq <= 4.0f)) {
            return "3.5";
        } else if ((freq >= 5.25f) && (freq <= 5.4f)) {
            return "5";
        } else if ((freq >= 7.0f) && (freq <= 7.3f)) {
            return "7";
        } else if ((freq >= 10.1f) && (freq <= 10.15f)) {
            return "10";
        } else if ((freq >= 14.0f) && (freq <= 14.35f)) {
            return "14";
        } else if ((freq >= 18.068f) && (freq <= 18.168f)) {
            return "18";
        } else if ((freq >= 21.0f) && (freq <= 21.45f)) {
            return "21";
        } else if ((freq >= 24.89f) && (freq <= 24.99f)) {
            return "24.5";
        } else if ((freq >= 28.0f) && (freq <= 29.7f)) {
            return "28";
        } else if ((freq >= 50.0f) && (freq <= 54.0f)) {
            return "50";
        } else if ((freq >= 70.0f) && (freq <= 80.0f)) {
            return "70";
        } else if ((freq >= 144.0f) && (freq <= 148.0f)) {
            return "144";
        } else if ((freq >= 220.0f) && (freq <= 225.0f)) {
            return "220";
        } else if ((freq >= 420.0f) && (freq <= 450.0f)) {
            return "432";
        } else if ((freq >= 902.0f) && (freq <= 928.0f)) {
            return "902";
        } else if ((freq >= 1240.0f) && (freq <= 1300.0f)) {
            return "1300";
        } else if ((freq >= 2300.0f) && (freq <= 2450.0f)) {
            return "2300";
        } else if ((freq >= 3300.0f) && (freq <= 3400.0f)) {
            return "3300";
        } else if ((freq >= 5650.0f) && (freq <= 5830.0f)) {
            return "5660";
        } else if ((freq >= 10000.0f) && (freq <= 10500.0f)) {
            return "10000";
        } else if ((freq >= 24000.0f) && (freq <= 24250.0f)) {
            return "24000";
        } else if ((freq >= 47000.0f) && (freq <= 47200.0f)) {
            return "47000";
        } else if ((freq >= 75500.0f) && (freq <= 76000.0f)) {
            return "75000";
        } else if ((freq >= 119980.0f) && (freq <= 120020.0f)) {
            return "120000";
        } else if ((freq >= 142000.0f) && (freq <= 149000.0f)) {
            return "142000";
        } else if ((freq >= 241000.0f) && (freq <= 250000.0f)) {
            return "241000";
            // Check frequencies given in kHz
        } else if ((freq >= 1800.0f) && (freq <= 2000.0f)) {
            return "1.8";
        } else if ((freq >= 3500.0f) && (freq <= 4000.0f)) {
            return "3.5";
        } else if ((freq >= 5250.0f) && (freq <= 5400.0f)) {
            return "5";
        } else if ((freq >= 7000.0f) && (freq <= 7300.0f)) {
            return "7";
        } else if ((freq >= 14000.0f) && (freq <= 14350.0f)) {
            return "14";
        } else if ((freq >= 18068.0f) && (freq <= 18168.0f)) {
            return "18";
        } else if ((freq >= 21000.0f) && (freq <= 21450.0f)) {
            return "21";
        } else if ((freq >= 24890.0f) && (freq <= 24990.0f)) {
            return "24.5";
        } else if ((freq >= 28000.0f) && (freq <= 29700.0f)) {
            return "28";
        } else if ((freq >= 50000.0f) && (freq <= 54000.0f)) {
            return "50";
        } else {
            // Zero, negative and out-of-range values give an empty string.
            return "";
        }
    }

    public final void exportFile(String path)
    {
        // Runs LogChecker with fixed arguments and asks the user only when it reports a non-zero
        // count. showConfirmDialog returns 0 for Yes, so No or closing the dialog returns before
        // anything is stored or written.
        int count = new LogChecker().collectLogIssues(false, true, true, false);

        if ((count > 0) && (JOptionPane.showConfirmDialog(
                        null,
                        "Automatic check (run Tools->Verify) resulted in " + new Integer(count).toString() +
                        " errors or warnings. \r\nContinue Export?", "jLog Warning",
                        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != 0)) {
            return;
        }

        // Stored for onHeaderConfirmed, which opens the file; nothing is written here.
        adifPath = path;

        // Default header text shown in the editable comment pane; whatever the user leaves there
        // becomes the start of the exported header.
        final String sTopMessage = new String("Exported by jLog (c)2006 XX9XX, V 4.0 according to ADIF <adif_ver:4>2.17\r\n<PROGRAMID:4>jLog\r\nFor jLog info:\r\n" +
        "  mailto:mail@logbook.example\r\n  http://logbook.example/\r\n");

        headerDialog = new ExportHeaderDialog(null, "Exported ADIF Header", true);

        Dimension dialogSize = headerDialog.getPreferredSize();
        Dimension frameSize = MainLogFrame.mainLogFrame.getSize();
        Point loc = MainLogFrame.mainLogFrame.getLocation();
        // Centres the dialog on the main frame. With a frame 800 wide at x 100 and a dialog 400
        // wide, x is (800 - 400) / 2 + 100 = 300.
        headerDialog.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x,
                (frameSize.height - dialogSize.height) / 2 + loc.y);
        // The OK listener receives this instance. The writing itself happens in onHeaderConfirmed,
        // which reads the dialog kept in headerDialog.
        headerDialog.okButton.addActionListener(new DelegatingActionListener(this));

        headerDialog.commentPane.setText(sTopMessage.toString());
        headerDialog.show();
    }

    /**
     * Performs the export. It reads every option from the header dialog before disposing of it,
     * writes the header ending in <eoh>, picks the view rows to export and writes one record per
     * row that passes the call filter. Any exception is printed and shown in a dialog, and the raw
     * stream is closed in the finally block whether writing succeeded or not.
     */
    final void onHeaderConfirmed(ActionEvent e)
    {
        String sHead = headerDialog.commentPane.getText();
        String sTail = headerDialog.headerText.getText();
        // The two extension boxes each add a notice line to the header. They also decide which
        // additional fields are written: ADIF1 gates cells 32 to 35, and ADIF2 gates cells 36 to
        // 39 and the boolean status cells 43, 44, 47, 48 and 70.
        boolean bProposedExtension = headerDialog.nonStdCheckBox.isSelected();
        boolean bProposedAdif2Extensions = headerDialog.adif2CheckBox.isSelected();
        boolean bComment = headerDialog.remarksCheckBox.isSelected();
        boolean bSelection = headerDialog.selectionCheckBox.isSelected();
        boolean bFilterQueue = headerDialog.queueCheckBox.isSelected();
        boolean bIncludeFreq = headerDialog.freqCheckBox.isSelected();
        // When this box is checked, records whose call is CQ, APRS or TEST, ignoring case, are
        // skipped.
        boolean bIncludeCq = headerDialog.ignoreCqCheckBox.isSelected();
        // When checked, a trailing /QRP in any letter case is cut from the exported call.
        boolean bStripQrp = headerDialog.stripQrpCheckBox.isSelected();
        headerDialog.headerText.setEditable(true);
        headerDialog.optionalLabel.setEnabled(true);

        // With both boxes checked this becomes the ADIF1 notice, a comma, the ADIF2 notice and one
        // CR LF; with neither it stays empty.
        String sProposed = "";

        if (bProposedExtension) {
            sProposed = "  Proposed ADIF1 Extensions may be included ";
        }

        if (bProposedAdif2Extensions) {
            if (sProposed.length() > 0) {
                sProposed += ",";
            }

            sProposed += "  Proposed ADIF2 Extensions may be included ";
        }

        if (sProposed.length() > 0) {
            sProposed += "\r\n";
        }

        // Disposed only after every value above has been read from its components.
        headerDialog.dispose();

        OutputStream          outputStream = null;

        try {
            // FileOutputStream creates or truncates the file. A path that cannot be opened throws
            // here and lands in the catch below before anything is written.
            outputStream = new FileOutputStream(adifPath);
            BufferedOutputStream  bufOutputStream = new BufferedOutputStream(outputStream, 2048);
            output = new DataOutputStream(bufOutputStream);

            // Comment-pane text, then the extension notice, then the optional header text, then
            // <eoh> and a blank line. DataOutput.writeBytes keeps only the low byte of each char
            // of the user text.
            output.writeBytes(sHead + sProposed + sTail + "<eoh>\r\n\r\n");

            // Rows are gathered as view indexes and turned into model indexes with toModelRow
            // before any cell is read.
            int x1 = MainLogFrame.logModel.getRowCount();
            int total = 0;
            int selection[] = null;

            if (bSelection) {
                // export selection
                selection = MainLogFrame.logTable.getSelectedRows();
                total = selection.length;
            } else if (bFilterQueue) {
                // export queued QSOs only
                selection = new int[x1];

                // Cell 70 is the queue flag that import fills from the queued tag. A row counts as
                // queued when it holds Y in any case or exactly "true".
                int cell = 70;
                total = 0;

                // selection is sized for every row, but only its first total entries are filled
                // and read.
                for (int row = 0; row < x1; row++) {
                    int model = MainLogFrame.mainLogFrame.toModelRow(row);
                    String s = MainLogFrame.logModel.getAdditional(model, cell);

                    if (s.equalsIgnoreCase("Y") || s.equals("true")) {
                        selection[total++] = row;
                    }
                }
            } else {
                selection = new int[x1];

                // With neither a selection nor the queue filter, every row is exported in view
                // order.
                for (int row = 0; row < x1; row++) {
                    selection[row] = row;
                }

                total = x1;
            }

            for (int sel = 0; sel < total; sel++) {
                int model = MainLogFrame.mainLogFrame.toModelRow(selection[sel]);

                // Model column 2 holds the call; the QRP strip and the call filter act on it
                // before anything is written.
                String tempString = (String) MainLogFrame.logModel.getValueAt(model, 2);

                if (bStripQrp) {
                    if (tempString.toUpperCase().endsWith("/QRP")) {
                        tempString = tempString.substring(0, tempString.length() - 4);
                    }
                }

                // Records rejected by the filter write nothing, not even <eor>, so they leave no
                // trace in the file.
                if (!bIncludeCq || (!tempString.equalsIgnoreCase("CQ") && !tempString.equalsIgnoreCase(
                                "APRS") && !tempString.equalsIgnoreCase("TEST"))) {
                    // Fixed columns come first: date and time on one line, then call, band, mode,
                    // power and operator, then the reports, time off, name and QTH. Each group
                    // ends with CR LF. Column 3 holds the band in bandFrequencies form, which
                    // frequencyToBandName turns into an ADIF band name.
                    writeQsoDate((String) MainLogFrame.logModel.getValueAt(model, 0));
                    writeTimeField("time_on", (String) MainLogFrame.logModel.getValueAt(model, 1));
                    writeNewline();
                    writeField("call", tempString);
                    writeField("band", frequencyToBandName((String) MainLogFrame.logModel.getValueAt(model, 3)));
                    writeField("mode", (String) MainLogFrame.logModel.getValueAt(model, 4));
                    writeField("tx_pwr", (String) MainLogFrame.logModel.getValueAt(model, 5));
                    writeField("operator", (String) MainLogFrame.logModel.getValueAt(model, 6));
                    writeNewline();
                    writeRstField("rst_sent", (String) MainLogFrame.logModel.getValueAt(model, 7));
                    writeRstField("rst_rcvd", (String) MainLogFrame.logModel.getValueAt(model, 8));
                    writeTimeField("time_off", (String) MainLogFrame.logModel.getValueAt(model, 9));
                    writeField("name", (String) MainLogFrame.logModel.getValueAt(model, 10));
                    writeField("qth", (String) MainLogFrame.logModel.getValueAt(model, 11));
                    writeNewline();

                    // The comment column is exported only when the remarks box is checked.
                    if (bComment) {
                        writeField("comment", (String) MainLogFrame.logModel.getValueAt(model, 12));
                        writeNewline();
                    }

                    // Walks additional cells 0 to 77 and dispatches on the cell number. Empty
                    // values are skipped except for the frequency. The multi-line cells 25, 29, 30
                    // and 51 go through writeModelField, the dates in cells 20 and 21 go through
                    // toAdifDate, and the rest are mapped or gated by the header options below.
                    for (int cell = 0; cell < 78; cell++) {
                        String sAddValue = MainLogFrame.logModel.getAdditional(model, cell);

                        if ((sAddValue == null) || (sAddValue.length() <= 0)) {
                            // Cell 12 is the frequency. When it is empty and the frequency box is
                            // checked, the band column is written under the freq tag instead, so a
                            // band value of "14" becomes <freq:2>14.
                            if (cell == 12) {
                                // no frequency stored, use the band value
                                String freq = (String) MainLogFrame.logModel.getValueAt(model, 3);

                                if (bIncludeFreq) {
                                    writeAdifField(cell, freq);
                                }
                            }
                        } else if ((cell != 29) && (cell != 30) &&
                                (cell != 25) && (cell != 51)) {
                            // The state is written as stored. It also feeds the county tag below,
                            // which is built as state,county, so "AB" and "Cty" give
                            // <cnty:6>AB,Cty.
                            if (cell == 14) {
                                writeAdifField(cell, sAddValue);
                            } else if (cell == 16) {
                                // county is written as "state,county"
                                String stateName = MainLogFrame.logModel.getAdditional(model, 14);
                                writeAdifField(cell, stateName + "," + sAddValue);
                            } else if ((cell != 21) && (cell != 20)) {
                                // Cells 0 and 1 hold either Y or a boolean string. Y, or anything
                                // Boolean parses as true, becomes Y and all else N, and
                                // writeAdifField then drops N, so only confirmed QSLs get a tag.
                                if ((cell == 0) || (cell == 1)) {
                                    String cChoice;

                                    if (sAddValue.equals("Y") || new Boolean(sAddValue)) {
                                        cChoice = "Y";
                                    } else {
                                        cChoice = "N";
                                    }

                                    writeAdifField(cell, cChoice);
                                } else if ((cell == 43) || (cell == 44) || (cell == 47) ||
                                            (cell == 48) || (cell == 70)) {
                                    // Boolean text is first turned into Y or N. The field is
                                    // written only with ADIF2 extensions enabled, and an N value
                                    // is still dropped by writeAdifField.
                                    if (sAddValue.equalsIgnoreCase("true")) {
                                        sAddValue = "Y";
                                    } else if (sAddValue.equalsIgnoreCase("false")) {
                                        sAddValue = "N";
                                    }

                                    if (bProposedAdif2Extensions) {
                                        writeAdifField(cell, sAddValue);
                                    }
                                } else if (cell == 36) {
                                    // Cell 36 is exported as band_rx through frequencyToBandName.
                                    // When the frequency box is also checked, the raw value is
                                    // repeated as freq_rx.
                                    if (bProposedAdif2Extensions) {
                                        writeAdifField(cell, frequencyToBandName(sAddValue));

                                        if (bIncludeFreq) {
                                            output.writeBytes("<freq_rx:" + sAddValue.length() + ">" + sAddValue +
                                                " ");
                                        }
                                    }
                                } else if ((cell == 39) || (cell == 38)) {
                                    if (bProposedAdif2Extensions) {
                                        writeAdifField(cell, sAddValue);
                                    }
                                } else if (cell == 41) {
                                    // The stored latitude is signed decimal degrees.
                                    // formatCoordinate turns it into a hemisphere letter,
                                    // three-digit degrees and minutes, and an empty result
                                    // suppresses the tag.
                                    String fixedLatitudeString = formatCoordinate(sAddValue, "N", "S");

                                    // formatCoordinate returns an empty string only for empty
                                    // input, so this guard skips cells that hold no coordinate.
                                    if (fixedLatitudeString.length() > 0) {
                                        writeAdifField(cell, fixedLatitudeString);
                                    }
                                } else if (cell == 42) {
                                    String fixedLongitudeString = formatCoordinate(sAddValue, "E", "W");

                                    if (fixedLongitudeString.length() > 0) {
                                        writeAdifField(cell, fixedLongitudeString);
                                    }
                                } else if (cell == 37) {
                                    // flag bits: 0x4 QRP, 0x2 net
                                    if (bProposedAdif2Extensions) {
                                        // Cell 37 holds integer flag bits. A value that does not
                                        // parse leaves bits at 0 and no tag is written. Bit 0x1,
                                        // which import can set, is not exported.
                                        String flags = MainLogFrame.logModel.getAdditional(model, 37);
                                        int bits = 0;

                                        try {
                                            bits = new Integer(flags).intValue();
                                        } catch (Exception E) {
                                        }

                                        if ((bits & 0x4) > 0) {
                                            // Each set bit becomes a Y tag of its own, written
                                            // directly with a trailing blank.
                                            output.writeBytes("<app_jlog_qrp:1>Y ");
                                        }

                                        if ((bits & 0x2) > 0) {
                                            output.writeBytes("<app_jlog_net:1>Y ");
                                        }
                                    }
                                } else if (((cell != 32) && (cell != 33) &&
                                        (cell != 34) && (cell != 35)) || bProposedExtension) {
                                    // Cells 32 to 35 are written only when proposed ADIF1
                                    // extensions are enabled; every other remaining cell goes out
                                    // unchanged under its name from adifFieldNames.
                                    writeAdifField(cell, sAddValue);
                                }
                            } else {
                                // Cells 20 and 21 hold display-format dates and are converted to
                                // YYYYMMDD here.
                                writeAdifField(cell, toAdifDate(sAddValue));
                            }
                        } else {
                            // multi-line fields
                            writeModelField(cell, sAddValue);
                            // Each multi-line field is followed by its own CR LF, so the next tag
                            // starts on a new line.
                            writeNewline();
                        }
                    }
                    // Every exported record ends with <eor>, CR LF and one more CR LF, which
                    // leaves a blank line between records.
                    writeEor();
                    writeNewline();
                }
            }

            // Pushes the last buffered bytes to the file before the streams are closed.
            bufOutputStream.flush();
            bufOutputStream.close();
            outputStream.close();
        } catch (Exception E) {
            // Any failure, including a file that cannot be created, is printed to the console
            // and reported to the user.
            System.out.println();
            E.printStackTrace();
            // The exception text is shown to the user; records written before the failure stay in
            // the file.
            JOptionPane.showMessageDialog(null, "I/O Error, file: " + E.getLocalizedMessage(), "Error",
                JOptionPane.ERROR_MESSAGE);
        } finally {
            // Closes the raw file stream on every path, including failures that happened before
            // the buffered wrapper existed.
            closeQuietly(outputStream);
        }
    }

    /**
     * Close a stream, ignoring errors
     */
    private static void closeQuietly(Closeable c)
    {
        // Accepts null, so a caller can pass a stream that was never opened. An IOException from
        // close is discarded.
        if (c != null) {
            try {
                c.close();
            } catch (IOException E) {
            }
        }
    }

    /**
     * Format a decimal degree value as ADIF location, e.g. N052 30.000
     */
    private static final String formatCoordinate(String s, String pos, String neg)
    {
        // An empty string returns empty, so the caller can skip the tag. Non-numeric text makes
        // new Double throw NumberFormatException, which passes to the caller.
        if (s.length() > 0) {
            double value = new Double(s).doubleValue();
            StringBuffer sb = new StringBuffer();

            // Zero counts as positive, so 0.0 gets the positive letter.
            if (value >= 0) {
                sb.append(pos);
            } else {
                sb.append(neg);
            }

            // The integer part is cut toward zero and made positive below: -52.5 gives -52, then
            // 52.
            int deg = new Double(s).intValue();

            if (deg < 0) {
                deg = -deg;
            }

            // Pads the degrees to three digits: 52 becomes 052 and 7 becomes 007.
            if (deg < 100) {
                sb.append('0');
            }

            if (deg < 10) {
                sb.append('0');
            }

            sb.append(deg);
            sb.append(' ');

            // Minutes come from the absolute fractional part times 60, plus 0.0005 so that cutting
            // the string below rounds at the third decimal. For 52.5: 0.5 * 60 = 30, plus 0.0005
            // gives 30.0005.
            double fraction = value >= 0 ? (value) : (-value);
            fraction -= deg;
            fraction *= 60;
            fraction += 0.0005d;

            // A whole-degree value leaves only 0.0005, which Double.toString would print in E
            // notation because it is below 10^-3. It is forced to 0 instead, which prints as 0.0.
            if (fraction < 0.001) {
                fraction = 0;
            }

            fraction = (fraction >= 0) ? (fraction) : (-fraction);

            // Whole minutes, used only to decide whether a leading zero is needed.
            int n = new Double(fraction).intValue();

            if (n < 0) {
                n = -n;
            }

            StringBuffer sb2 = new StringBuffer();

            if (n < 10) {
                sb2.append('0');
            }

            // Appends Double.toString of the minutes: "30.0005" in the example, or "0.0" after the
            // leading zero for a whole-degree value.
            sb2.append(fraction);

            // Pads short strings so that six characters exist to cut: "00.0" becomes "00.000", and
            // a five-character result gets one zero.
            if (sb2.length() == 4) {
                sb2.append("00");
            }

            if (sb2.length() == 5) {
                sb2.append('0');
            }

            // One more zero guarantees at least seven characters. The first six form MM.MMM, so
            // 30.0005 yields "30.000" and the whole coordinate "N052 30.000".
            sb2.append('0');
            sb.append(sb2.toString().substring(0, 6));

            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     *  The length of the value encoded at <name:length>value
     * returns an integer, defaults to zero if there is no length
     */
    static final int parseFieldLength(String line)
    {
        // Takes the text between the first colon and the next colon or the end of the token.
        // "call:5" gives 5, "qso_date:8:d" gives 8, and "eor", with no colon, gives 0. Text that
        // is not a number, an empty one included, makes new Integer throw NumberFormatException,
        // which propagates to the caller.
        if ((line != null) && (line.length() > 0)) {
            int len = line.length();
            int pos = 0;

            while ((pos < line.length()) && (line.charAt(pos) != ':')) {
                pos++;
            }

            if (pos == line.length()) {
                return 0;
            }

            pos++;

            int pos2 = pos;

            while ((pos2 < len) && (line.charAt(pos2) != ':')) {
                pos2++;
            }

            String number = line.substring(pos, pos2);
            new Integer(number);

            return Integer.parseInt(number);
        } else {
            return 0;
        }
    }

    /**
     * Get a field column number value by parsing an ADIF string for its field name
     */
    static final int findModelField(String name)
    {
        // Returns the first main-table column whose ADIF name is a prefix of the token: "call:6"
        // gives 2 and "comment:12" gives 12. The "?" placeholders never match a token that starts
        // with a letter, and -1 sends importFile on to its tag-by-tag checks.
        int cell = 0;

        while ((cell < modelFieldNames.length) && !name.startsWith(modelFieldNames[cell])) {
            cell++;
        }

        if (cell < modelFieldNames.length) {
            return cell;
        } else {
            return -1;
        }
    }

    static final String combineFlags(String a, String b)
    {
        // Merges two QSL route strings into the union of the letters B, D and E, always in that
        // order, so "DB" and "E" give "BDE". Other letters are dropped, and both arguments must be
        // non-null.
        StringBuffer sb = new StringBuffer();

        if ((a.indexOf("B") >= 0) || (b.indexOf("B") >= 0)) {
            sb.append("B");
        }

        if ((a.indexOf("D") >= 0) || (b.indexOf("D") >= 0)) {
            sb.append("D");
        }

        if ((a.indexOf("E") >= 0) || (b.indexOf("E") >= 0)) {
            sb.append("E");
        }

        return sb.toString();
    }

    /**
     * Read one line from the input, returns null at end of file
     */
    private final String readLine()
    {
        // CR and LF each end a line, so CRLF yields an extra empty line that callers skip. Each
        // byte becomes one char, and NUL bytes are dropped. A read error is printed and treated as
        // end of file.
        StringBuffer sb = new StringBuffer();

        try {
            int x = 0;
            char c = (char) 0;
            // x and c start at 0, so the loop runs at least once. It stops after reading -1, CR or
            // LF, and the terminator is not kept.
            while ( (x>=0) && (c != '\n') && (c != '\r')) {
                x = input.read();
                
                c = (char) x;

                // Requiring x > 0 also keeps the end-of-stream value -1 out of the buffer.
                if ((x > 0) && (c != '\n') && (c != '\r')) {
                    sb.append(c);
                }
            }

            // A last line without a terminator is still returned; null comes back only when the
            // stream ends before any character.
            if ((x < 0) && (sb.length() == 0)) {
                return null;
            }
        } catch (Exception E) {
            E.printStackTrace();
            return null;
        }

        return sb.toString();
    }

    /**
     * Appends the records of an ADIF file to the log model, starting at the current row count and
     * stopping at heapMax rows. It returns false for a null path or an I/O failure and true after
     * a completed import. Warnings and errors about single tags go to import-log.txt in the
     * working directory, which is recreated on every call.
     */
    public final boolean importFile(String sImport, int heapMax)
    {
        StringBuffer sb = new StringBuffer();

        if (sImport == null) {
            return false;
        }

        OutputStream          outputStream = null;
        InputStream           inputStream = null;

        try {
            outputStream = new FileOutputStream("import-log.txt");
            BufferedOutputStream  bufOutputStream = new BufferedOutputStream(outputStream, 2048);
            // output now targets the import log. The import only calls output.writeBytes and none
            // of the export write helpers.
            output = new DataOutputStream(bufOutputStream);

            // Input stream
            inputStream = new FileInputStream(sImport);
            BufferedInputStream  bufInputStream = new BufferedInputStream(inputStream, 2048);
            input = bufInputStream;

            // Read the header up to <eoh>
            boolean header = false;
            String tempLine = "";

            // Header lines are collected into sb until a line holding an eoh token is read. Empty
            // lines, including the ones readLine yields between CR and LF, are skipped and not
            // copied.
            while (!header) {
                tempLine = readLine();
                // a file without <eoh> ends the header at its end
                if (tempLine == null) break;

                if ((tempLine != null) && (tempLine.length() > 0)) {
                    TagReader tr = new TagReader(tempLine);
                    String sToken = tr.getNextToken();

                    // Tokens are read until the line is used up, which the reader signals with an
                    // empty token.
                    while (sToken.length() > 0) {
                        if (sToken.toLowerCase().startsWith("adif_ver")) {
                            // The adif_ver value is read only so that the reader moves past it.
                            String value = tr.getValue(parseFieldLength(sToken));
                        } else if (sToken.toLowerCase().startsWith("eoh")) {
                            // Text before <eoh> on the same line is kept only when the line ends
                            // with the tag.
                            if ((tempLine.length() > 5) && tempLine.endsWith("<eoh>")) {
                                // remove "<eoh>" tag
                                sb.append(tempLine.substring(0, tempLine.length() - 5));
                            }

                            header = true;

                            break;
                        }

                        sToken = tr.getNextToken();
                    }

                    // Lines without eoh, including one holding adif_ver, are copied into the
                    // header text followed by a newline.
                    if (!header) {
                        sb.append(tempLine);
                        sb.append("\n");
                    }
                }
            }

            // Shows the collected header in a second instance of the export dialog with the export
            // controls disabled. The OK button is emptied and shrunk to zero size and Cancel is
            // relabelled Continue, leaving the user only a way to acknowledge it.
            ExportHeaderDialog importHeaderDialog = new ExportHeaderDialog(null, "Imported ADIF Header", true);
            Dimension dialogSize = importHeaderDialog.getPreferredSize();
            Dimension frameSize = MainLogFrame.mainLogFrame.getSize();
            Point loc = MainLogFrame.mainLogFrame.getLocation();
            importHeaderDialog.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x,
                    (frameSize.height - dialogSize.height) / 2 + loc.y);
            importHeaderDialog.commentPane.setText(sb.toString());
            importHeaderDialog.headerText.setEditable(false);
            importHeaderDialog.optionalLabel.setEnabled(false);
            importHeaderDialog.nonStdCheckBox.setEnabled(false);
            importHeaderDialog.selectionCheckBox.setEnabled(false);
            importHeaderDialog.remarksCheckBox.setEnabled(false);
            importHeaderDialog.freqCheckBox.setEnabled(false);
            importHeaderDialog.okButton.setText("");
            importHeaderDialog.okButton.setPreferredSize(new Dimension(0, 0));
            importHeaderDialog.cancelButton.setText("Continue");
            importHeaderDialog.show();

            String fieldLengthToken = "";
            // Records are appended after the existing rows; row is both the model row being filled
            // and the count checked against heapMax.
            int row = MainLogFrame.logModel.getRowCount();
            // Boolean columns are switched to editable while records are stored; the end-of-file
            // path switches them back.
            MainLogFrame.logModel.setBooleansEditable(true);

            // Reader for the current line. It survives across records, because one line may hold
            // the end of one record and the start of the next.
            TagReader tr = null;

            // Read one QSO per iteration
            for (; row < heapMax; row++) {
                // Per-record values kept for the statistics entry and the country lookup after
                // <eor>: date, call, dxcc, band and mode.
                String tempDateString = "";
                String tempString = "";
                String dxccString = "";
                String tempBandString = "";
                String tempModeString = "";

                // A fresh ParsedRecord per record collects the own-station tags; it is written to
                // the configuration table after <eor> and then dropped.
                parsed = new ParsedRecord();

                // Aliases for the six own-station values that decide whether a configuration row
                // is written and form its key.
                String real = "";
                String lower = "";
                String prevous = "";
                String addrState = "";
                String region = "";
                String addrCountry = "";
                String addrCont = "";

                // A row is added before parsing and filled cell by cell as tags arrive; if the
                // file ends inside the record it is deleted again.
                MainLogFrame.logModel.addRow();

                // Set once <eor> is seen; until then lines are read and their tokens consumed.
                boolean missedEor = false;

                while (!missedEor) {
                    // Consumes the tokens of the current line. fieldLengthToken is the lowercased
                    // tag text, such as "call:5" or "qso_date:8:d", and an empty token means the
                    // line is used up.
                    while (fieldLengthToken.length() > 0) {
                        int fieldLength = parseFieldLength(fieldLengthToken);

                        int cell;

                        // Main-table columns are matched first, so call, mode, tx_pwr, rst_sent,
                        // rst_rcvd, name, qth and comment never reach the chain below. Its order
                        // matters because tags are matched by prefix: qsl_sent_via precedes
                        // qsl_sent, stx_string precedes stx, contest_id precedes cont, and
                        // sig_info precedes sig.
                        if ((cell = findModelField(fieldLengthToken)) >= 0) {
                            String value = "";

                            // Tolerate lengths that are off by one
                            try {
                                // Attempts run in the order declared length, one less, one more;
                                // after three failures the cell receives an empty string.
                                value = tr.getValue(fieldLength);
                            } catch (StringIndexOutOfBoundsException E) {
                                try {
                                    value = tr.getValue(fieldLength - 1);
                                } catch (StringIndexOutOfBoundsException E2) {
                                    try {
                                        value = tr.getValue(fieldLength + 1);
                                    } catch (StringIndexOutOfBoundsException E3) {
                                    }
                                }
                            }

                            // The call is kept for the country lookup and the statistics entry at
                            // the end of the record.
                            if (cell == 2) {
                                tempString = value;
                            } else if (cell == 4) {
                                value = value.toUpperCase();

                                // Mode aliases are folded into the stored names before validation,
                                // e.g. USB or J3E become SSB and A1 becomes CW.
                                if (value.equals("USB") || value.equals("LSB") || value.equals("A3J") ||
                                        value.equals("J3E")) {
                                    value = "SSB";
                                } else if (value.equals("A1")) {
                                    value = "CW";
                                } else if (value.equals("AMTOR")) {
                                    value = "TOR";
                                } else if (value.equals("ASCII")) {
                                    value = "ASCI";
                                } else if (value.equals("CLOVER")) {
                                    value = "CLO";
                                } else if (value.equals("PACTOR")) {
                                    value = "PAC";
                                }

                                // Only a mode known to ModeConfig reaches the statistics. An
                                // unknown one is logged and blanked there, but the cell still
                                // receives the upper-cased value.
                                if (ModeConfig.isMode(value)) {
                                    tempModeString = value;
                                } else {
                                    output.writeBytes("   ERR:  Illegal mode: " + value + "  " + tempLine +
                                        "\r\n");
                                    tempModeString = "";
                                }
                            }

                            // Every matched main-table column is stored here, after the call and
                            // mode handling above.
                            MainLogFrame.logModel.setValueAt(value, row, cell);
                        } else if (fieldLengthToken.startsWith("qso_date:")) {
                            String value = tr.getValue(fieldLength);

                            // Only eight-character dates are stored, converted to the display
                            // format. Any other non-zero length is logged and the cell keeps its
                            // earlier value.
                            if (fieldLength == 8) {
                                value = formatDate(value);
                                MainLogFrame.logModel.setValueAt(value, row, 0);
                                tempDateString = value;
                            } else if (fieldLength > 0) {
                                String outputString = "   WARN: Unexpected DATE length: " + value + "  " + tempLine +
                                    "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("time_on")) {
                            String temp = tr.getValue(fieldLength);
                            String value = "";

                            // "1234" becomes "12:34" and "123456" becomes "12:34:56".
                            if (fieldLength == 4) {
                                value = temp.substring(0, 2) + ":" + temp.substring(2, 4);
                            } else if (fieldLength == 6) {
                                value = temp.substring(0, 2) + ":" + temp.substring(2, 4) +
                                    ":" + temp.substring(4, 6);
                            }

                            // Column 1 receives an empty string for lengths other than 4 or 6.
                            MainLogFrame.logModel.setValueAt(value, row, 1);
                        } else if (fieldLengthToken.startsWith("time_off")) {
                            String temp = tr.getValue(fieldLength);
                            String value = "";

                            // All-zero off times count as absent and are stored empty.
                            if ((fieldLength == 4) && !temp.equals("0000")) {
                                value = temp.substring(0, 2) + ":" + temp.substring(2, 4);
                            } else if ((fieldLength == 6) && !temp.equals("000000")) {
                                value = temp.substring(0, 2) + ":" + temp.substring(2, 4) +
                                    ":" + temp.substring(4, 6);
                            }

                            // Column 9 holds the time off; it receives an empty string for zero
                            // values or unsupported lengths.
                            MainLogFrame.logModel.setValueAt(value, row, 9);
                        } else if (fieldLengthToken.startsWith("band:")) {
                            String value = tr.getValue(fieldLength).toUpperCase();

                            // plain numbers are taken as meters
                            if (!value.endsWith("M")) {
                                // A bare number gets the M suffix, so "20" becomes "20M"; values
                                // that do not parse as a float are left as they are.
                                try {
                                    new Float(value).floatValue();
                                    value = value + "M";
                                } catch (NumberFormatException E) {
                                }
                            }

                            // A decimal comma is turned into a point, so "1,25M" matches "1.25M".
                            if (value.indexOf(',') > 0) {
                                value = value.replace(',', '.');
                            }

                            int index = 0;

                            for (; index < bandNames.length; index++) {
                                if (value.equalsIgnoreCase(bandNames[index])) {
                                    break;
                                }
                            }

                            // The index must fall within bandFrequencies, so both the "???" entry
                            // at index 32 and the no-match index 33 lead to the logged error.
                            if (index < bandFrequencies.length) {
                                tempBandString = bandFrequencies[index];
                            } else {
                                output.writeBytes("   Error:  Illegal band value: " + value +
                                    "\r\n");
                            }

                            // Column 3 holds the bandFrequencies form, so "20M" is stored as "14".
                            MainLogFrame.logModel.setValueAt(tempBandString, row, 3);
                        } else if (fieldLengthToken.startsWith("qsl_sent_via")) {
                            // Routes from repeated tags accumulate: the letters already in cell 68
                            // are merged with the new value by combineFlags.
                            try {
                                String value = tr.getValue(fieldLength);
                                String previousValue = MainLogFrame.logModel.getAdditional(row, 68);
                                MainLogFrame.logModel.setAdditional(combineFlags(value, previousValue), row,
                                    68);
                            } catch (StringIndexOutOfBoundsException E) {
                                String outputString = "   ERR: Length: '" + fieldLengthToken + "', Line: " + tempLine +
                                    "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("qsl_rcvd_via")) {
                            try {
                                String value = tr.getValue(fieldLength);
                                String previousValue = MainLogFrame.logModel.getAdditional(row, 69);
                                MainLogFrame.logModel.setAdditional(combineFlags(value, previousValue), row,
                                    69);
                            } catch (StringIndexOutOfBoundsException E) {
                                String outputString = "   ERR: Length: '" + fieldLengthToken + "', Line: " + tempLine +
                                    "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("qsl_sent")) {
                            // only "Y" changes the previous setting
                            if (tr.getValue(1).equalsIgnoreCase("Y")) {
                                // Reads one character whatever the declared length. Anything other
                                // than Y leaves cell 0 as it was, so a later N cannot clear an
                                // earlier Y.
                                MainLogFrame.logModel.setAdditional("Y", row, 0);
                            }
                        } else if (fieldLengthToken.startsWith("qsl_rcvd")) {
                            if (tr.getValue(1).equalsIgnoreCase("Y")) {
                                MainLogFrame.logModel.setAdditional("Y", row, 1);
                            }
                        } else if (fieldLengthToken.startsWith("dxccprefix") || fieldLengthToken.startsWith("dxcc_submit")) {
                            // These tags are logged and their value is read, so the next token
                            // starts after it.
                            output.writeBytes("   Warning:  Illegal token ignored: " + fieldLengthToken + "\r\n");
                            tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("dxcc:")) {
                            // The raw text is remembered even when it does not parse, and a
                            // non-empty dxccString later bypasses the country lookup.
                            String fieldString = tr.getValue(fieldLength);
                            dxccString = fieldString;

                            Integer nr = new Integer(-1);

                            try {
                                nr = new Integer(dxccString);
                            } catch (Exception E) {
                            }

                            // A parse failure leaves -1, which passes the bound and is stored;
                            // values of 513 and above are only logged. Cell 77 receives the prefix
                            // that MainLogFrame.adif gives for the number.
                            if (nr.intValue() < 513) {
                                MainLogFrame.logModel.setAdditional(nr.toString(), row, 2);
                                MainLogFrame.logModel.setAdditional(MainLogFrame.adif.getPrefix(nr), row, 77);
                            } else {
                                String outputString = "   WARN: Illegal country code: '" + fieldString +
                                    "' will be attempted recreated.  " + tempLine + "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("stx_string")) {
                            // stx_string and srx_string values are read and discarded so that the
                            // reader moves past them.
                            String stx_string = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("srx_string")) {
                            String srx_string = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("stx")) {
                            String value = tr.getValue(fieldLength);
                            // stx and srx land in cells 3 and 4, which export writes back under
                            // the same names.
                            MainLogFrame.logModel.setAdditional(value, row, 3);
                        } else if (fieldLengthToken.startsWith("srx")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 4);
                        } else if (fieldLengthToken.startsWith("ituz")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 7);
                        } else if (fieldLengthToken.startsWith("cqz")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 8);
                        } else if (fieldLengthToken.startsWith("contest_id")) {
                            try {
                                String value = tr.getValue(fieldLength);
                                MainLogFrame.logModel.setAdditional(value, row, 9);
                            } catch (StringIndexOutOfBoundsException E) {
                                String outputString = "   ERR: Length: '" + fieldLengthToken + "', Line: " + tempLine +
                                    "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("pfx")) {
                            // Force uppercase here to avoid mismatches when comparing
                            String value = tr.getValue(fieldLength).toUpperCase();
                            MainLogFrame.logModel.setAdditional(value, row, 10);
                        } else if (fieldLengthToken.startsWith("cont")) {
                            // Reached only by tags starting with cont that are not contest_id,
                            // which is tested earlier.
                            String value = tr.getValue(fieldLength).toUpperCase();
                            MainLogFrame.logModel.setAdditional(value, row, 11);
                        } else if (fieldLengthToken.startsWith("freq:")) {
                            String value = tr.getValue(fieldLength);
                            // Cell 12 keeps the frequency text as given; the float parse below
                            // only checks it and logs a bad value, which stays stored.
                            MainLogFrame.logModel.setAdditional(value, row, 12);

                            try {
                                float ffreq = new Float(value).floatValue();
                            } catch (Exception E) {
                                String outputString = "   ERR: Value: '" + fieldLengthToken + "', Line: " + tempLine +
                                    "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("rx_pwr")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 13);
                        } else if (fieldLengthToken.startsWith("state")) {
                            String value = tr.getValue(fieldLength);

                            int dxcc = -1;

                            // The entity code comes from a dxcc tag read earlier in this record,
                            // or else from a lookup by call and date. The result therefore depends
                            // on the order of tags within the record.
                            if (dxccString.length() > 0) {
                                dxcc = new Integer(dxccString).intValue();
                            } else if ((tempString.length() > 0) && (tempDateString.length() > 0)) {
                                // missing dxcc, attempt recreate from date and callsign
                                int country = MainLogFrame.countryDb.findEntryIndex(tempString, tempDateString);
                                dxcc = MainLogFrame.adif.getIndexWithLookup(MainLogFrame.countryDb.getCountry(country), true, tempString,
                                        tempDateString);
                            }

                            // For these four entity codes the state is normalized to an upper-case
                            // two-letter code. Longer names go through countyModel.getShortState,
                            // the three-letter forms WIS and FLA are mapped, and any other length
                            // becomes "?", which export later drops.
                            if ((dxcc == 1) || (dxcc == 291) ||
                                    (dxcc == 6) || (dxcc == 110)) {
                                value = value.toUpperCase();

                                if (fieldLength != 2) {
                                    if (fieldLength > 3) {
                                        // full state name
                                        value = MainLogFrame.countyModel.getShortState(value);
                                    } else if (fieldLength == 3) {
                                        if (value.equalsIgnoreCase("WIS")) {
                                            value = "WI";
                                        } else if (value.equalsIgnoreCase("FLA")) {
                                            value = "FL";
                                        } else {
                                            value = "?";
                                        }
                                    } else {
                                        value = "?";
                                    }
                                }
                            }

                            MainLogFrame.logModel.setAdditional(value, row, 14);
                        } else if (fieldLengthToken.startsWith("ve_prov")) {
                            String value = tr.getValue(fieldLength).toUpperCase();

                            // map old province codes
                            if (value.equalsIgnoreCase("PQ")) {
                                value = "QC";
                            } else if (value.equalsIgnoreCase("NWT")) {
                                value = "NW";
                            } else if (value.equalsIgnoreCase("NT")) {
                                value = "NW";
                            } else if (value.equalsIgnoreCase("NF")) {
                                value = "NL";
                            } else if (value.equalsIgnoreCase("LAB")) {
                                value = "NL";
                            } else if (value.equalsIgnoreCase("YUK")) {
                                value = "YT";
                            } else if (value.equalsIgnoreCase("PEI")) {
                                value = "PE";
                            }

                            // The province shares cell 14 with the state, so whichever of the two
                            // tags comes later in the record wins.
                            MainLogFrame.logModel.setAdditional(value, row, 14);
                        } else if (fieldLengthToken.startsWith("cnty")) {
                            // format: state,county
                            try {
                                String value = tr.getValue(fieldLength);

                                // Splits state,county on the comma. The state part fills cell 14
                                // only when no state or province was stored before.
                                app.ui.Tokenizer inputCounty = new app.ui.Tokenizer(value, ',', '\t');

                                String state = inputCounty.getNextToken().toUpperCase();

                                if (MainLogFrame.logModel.getAdditional(row, 14).length() == 0) {
                                    MainLogFrame.logModel.setAdditional(state, row, 14);
                                }

                                // The county part goes through countyModel.convertCounty before it
                                // is stored in cell 16.
                                String county = MainLogFrame.countyModel.convertCounty(inputCounty.getNextToken());

                                MainLogFrame.logModel.setAdditional(county, row, 16);
                            } catch (StringIndexOutOfBoundsException E) {
                                String outputString = "   ERR: Length: '" + fieldLengthToken + "', Line: " + tempLine +
                                    "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("qsl_via")) {
                            try {
                                String value = tr.getValue(fieldLength);
                                MainLogFrame.logModel.setAdditional(value, row, 17);
                            } catch (StringIndexOutOfBoundsException E) {
                                String outputString = "   ERR: Length: '" + fieldLengthToken + "', Line: " + tempLine +
                                    "\r\n";
                                output.writeBytes(outputString);
                            }
                        } else if (fieldLengthToken.startsWith("address")) {
                            // Loop over following lines until we have the entire data
                            StringBuffer mainBuffer = new StringBuffer("");

                            // Reads the declared number of characters across lines. Each call
                            // takes what the current line offers, and every line break uses one
                            // unit per CR or LF byte: reading the next line appends one newline,
                            // and the empty line readLine yields for the LF after a CR appends
                            // another. A CR LF break thus consumes two units and adds two newline
                            // characters.
                            while (fieldLength > 0) {
                                String val = tr.getLongValue(fieldLength);
                                mainBuffer.append(val);
                                fieldLength -= val.length();

                                if (fieldLength > 0) {
                                    // Include newline
                                    mainBuffer.append("\n");
                                    fieldLength--;
                                }

                                if (fieldLength > 0) {
                                    tempLine = readLine();

                                    while ((tempLine != null) && (tempLine.length() == 0)) {
                                        mainBuffer.append("\n");
                                        fieldLength--;
                                        tempLine = readLine();
                                    }

                                    // End of file inside the value stops the loop and keeps what
                                    // was read so far.
                                    if (tempLine == null) {
                                        break;
                                    } else {
                                        tr = new TagReader(tempLine);
                                    }
                                }
                            }

                            // The collected text is unescaped by MainLogFrame and stored in cell
                            // 29, which export writes through writeModelField.
                            MainLogFrame.logModel.setAdditional(MainLogFrame.mainLogFrame.unescapeField(mainBuffer.toString()),
                                row, 29);
                        } else if (fieldLengthToken.startsWith("rig")) {
                            // Loop over following lines until we have the entire data
                            StringBuffer mainBuffer = new StringBuffer("");

                            // Same multi-line reading as for address; the result goes to cell 51.
                            while (fieldLength > 0) {
                                String val = tr.getLongValue(fieldLength);
                                mainBuffer.append(val);
                                fieldLength -= val.length();

                                if (fieldLength > 0) {
                                    // Include newline
                                    mainBuffer.append("\n");
                                    fieldLength--;
                                }

                                if (fieldLength > 0) {
                                    tempLine = readLine();

                                    while ((tempLine != null) && (tempLine.length() == 0)) {
                                        mainBuffer.append("\n");
                                        fieldLength--;
                                        tempLine = readLine();
                                    }

                                    if (tempLine == null) {
                                        break;
                                    } else {
                                        tr = new TagReader(tempLine);
                                    }
                                }
                            }

                            MainLogFrame.logModel.setAdditional(MainLogFrame.mainLogFrame.unescapeField(mainBuffer.toString()),
                                    row, 51);

                        } else if (fieldLengthToken.startsWith("age")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 18);
                        } else if (fieldLengthToken.startsWith("arrl_sect")) {
                            String value = tr.getValue(fieldLength).toUpperCase();
                            MainLogFrame.logModel.setAdditional(value, row, 22);
                        } else if (fieldLengthToken.startsWith("gridsquare")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 19);
                        } else if (fieldLengthToken.startsWith("iota")) {
                            String value = tr.getValue(fieldLength).toUpperCase();
                            MainLogFrame.logModel.setAdditional(value, row, 23);
                        } else if (fieldLengthToken.startsWith("notes")) {
                            // Loop over following lines until we have the entire data
                            StringBuffer mainBuffer = new StringBuffer("");

                            // Same multi-line reading as for address; the result goes to cell 30.
                            while (fieldLength > 0) {
                                String value = tr.getLongValue(fieldLength);
                                mainBuffer.append(value);
                                fieldLength -= value.length();

                                if (fieldLength > 0) {
                                    // Include newline
                                    mainBuffer.append("\n");
                                    fieldLength--;
                                }

                                if (fieldLength > 0) {
                                    tempLine = readLine();

                                    while ((tempLine != null) && (tempLine.length() == 0)) {
                                        mainBuffer.append("\n");
                                        fieldLength--;
                                        tempLine = readLine();
                                    }

                                    if (tempLine == null) {
                                        break;
                                    } else {
                                        tr = new TagReader(tempLine);
                                    }
                                }
                            }

                            MainLogFrame.logModel.setAdditional(MainLogFrame.mainLogFrame.unescapeField(mainBuffer.toString()), row, 30);
                        } else if (fieldLengthToken.startsWith("prop_mode")) {
                            String value = tr.getValue(fieldLength).toUpperCase();
                            MainLogFrame.logModel.setAdditional(value, row, 24);
                        } else if (fieldLengthToken.startsWith("qslmsg")) {
                            // Loop over following lines until we have the entire data
                            StringBuffer mainBuffer = new StringBuffer("");

                            // Same multi-line reading as for address; the result goes to cell 25.
                            while (fieldLength > 0) {
                                String value = tr.getLongValue(fieldLength);
                                mainBuffer.append(value);
                                fieldLength -= value.length();

                                if (fieldLength > 0) {
                                    // Include newline
                                    mainBuffer.append("\n");
                                    fieldLength--;
                                }

                                if (fieldLength > 0) {
                                    tempLine = readLine();

                                    while ((tempLine != null) && (tempLine.length() == 0)) {
                                        mainBuffer.append("\n");
                                        fieldLength--;
                                        tempLine = readLine();
                                    }

                                    if (tempLine == null) {
                                        break;
                                    } else {
                                        tr = new TagReader(tempLine);
                                    }
                                }
                            }

                            MainLogFrame.logModel.setAdditional(MainLogFrame.mainLogFrame.unescapeField(mainBuffer.toString()), row, 25);
                        } else if (fieldLengthToken.startsWith("qslrdate")) {
                            // Received and sent QSL dates are converted to the display format as
                            // qso_date is, but without a length check.
                            String date = tr.getValue(fieldLength);
                            date = formatDate(date);
                            MainLogFrame.logModel.setAdditional(date, row, 20);
                        } else if (fieldLengthToken.startsWith("qslsdate")) {
                            String date = tr.getValue(fieldLength);
                            date = formatDate(date);
                            MainLogFrame.logModel.setAdditional(date, row, 21);
                        } else if (fieldLengthToken.startsWith("sat_mode")) {
                            String value = tr.getValue(fieldLength).toUpperCase();

                            // A one- or two-letter mode such as "B" is stored as "SAT B". Longer
                            // values that do not start with "SAT " are kept but logged for review.
                            if ((value.length() == 1) || (value.length() == 2)) {
                                value = "SAT " + value;
                            }

                            if (!value.startsWith("SAT ")) {
                                output.writeBytes("   WARN: Non-standard SAT Mode field should be inspected/edited: " +
                                    value + "  " + tempLine + "\r\n");
                            }

                            MainLogFrame.logModel.setAdditional(value, row, 26);
                        } else if (fieldLengthToken.startsWith("sat_name")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 27);
                        } else if (fieldLengthToken.startsWith("ten_ten")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 28);
                        } else if (fieldLengthToken.startsWith("submode")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 31);
                        } else if (fieldLengthToken.startsWith("dok")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 32);
                        } else if (fieldLengthToken.startsWith("obl")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 33);
                        } else if (fieldLengthToken.startsWith("jcc")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 34);
                        } else if (fieldLengthToken.startsWith("jcg")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 35);
                        } else if (fieldLengthToken.startsWith("band_rx")) {
                            String value = tr.getValue(fieldLength);
                            int index = 0;

                            // Same name-to-value lookup as for band, without the M suffix or comma
                            // handling; an unknown name stores nothing. A found value also
                            // replaces tempBandString, the band passed to the statistics.
                            for (; index < bandNames.length; index++) {
                                if (value.equalsIgnoreCase(bandNames[index])) {
                                    break;
                                }
                            }

                            if (index < bandFrequencies.length) {
                                tempBandString = bandFrequencies[index];
                                MainLogFrame.logModel.setAdditional(tempBandString, row, 36);
                            }
                        } else if (fieldLengthToken.startsWith("freq_rx")) {
                            String value = tr.getValue(fieldLength);
                            String previousFrequency = MainLogFrame.logModel.getAdditional(row, 36);

                            // Stored in cell 36 only when band_rx or an earlier freq_rx left it
                            // empty; a non-numeric value is logged and not stored.
                            try {
                                int nFreq = (new Float( value)).intValue();

                                if (previousFrequency.length() == 0) {
                                    MainLogFrame.logModel.setAdditional( value, row, 36);
                                } else {
                                    // don't overwrite
                                    output.writeBytes("   WARN: FREQ_RX: " + value + " ignored\r\n");
                                }
                            } catch (Exception E) {
                                output.writeBytes("   ERR: Value: '" + fieldLengthToken + "', Line: " + tempLine +
                                    "\r\n");
                            }
                        } else if (fieldLengthToken.startsWith("ant_az")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional( value, row, 52);
                        } else if (fieldLengthToken.startsWith("ant_el")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional( value, row, 53);
                        } else if (fieldLengthToken.startsWith("eq_call")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional( value, row, 54);
                        } else if (fieldLengthToken.startsWith("force_init")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 55);
                        } else if (fieldLengthToken.startsWith("lat")) {
                            // format: XDDD MM.MMM
                            String value = tr.getValue(fieldLength);
                            boolean parseError = false;

                            // Example "N052 30.000": degrees "052" give 52, and minutes " 30.000"
                            // parse to 30 because Double parsing trims the blank, adding 0.5 for
                            // 52.5. An S prefix negates it. The value is stored even when the
                            // hemisphere letter is unknown, with the error logged.
                            if (value.length() == 11) {
                                double latitudeValue = 0.0;
                                double s = 0.0;

                                try {
                                    latitudeValue = new Double(value.substring(1, 4));
                                    s = new Double(value.substring(4));
                                    latitudeValue += (s / 60.0d);
                                } catch (Exception _e) {
                                    parseError = true;
                                }

                                char c = value.charAt(0);

                                if ((c == 'S') || (c == 's')) {
                                    latitudeValue = -latitudeValue;
                                } else if ((c == 'N') || (c == 'n')) {
                                } else {
                                    parseError = true;
                                }

                                MainLogFrame.logModel.setAdditional(new Double(latitudeValue).toString(), row, 41);
                            } else {
                                parseError = true;
                            }

                            if (parseError) {
                                output.writeBytes("   ERR:  Illegal Latitude value: " + value + "  " + tempLine + "\r\n");
                            }
                        } else if (fieldLengthToken.startsWith("lon")) {
                            String value = tr.getValue(fieldLength);
                            boolean parseError = false;

                            // Same decoding as for lat, with W negating and E positive; the result
                            // goes to cell 42.
                            if (value.length() == 11) {
                                double longitudeValue = 0.0;
                                double s = 0.0;

                                try {
                                    longitudeValue = new Double(value.substring(1, 4));
                                    s = new Double(value.substring(4));
                                    longitudeValue += (s / 60.0d);
                                } catch (Exception _e) {
                                    parseError = true;
                                }

                                char c = value.charAt(0);

                                if ((c == 'W') || (c == 'w')) {
                                    longitudeValue = -longitudeValue;
                                } else if ((c == 'E') || (c == 'e')) {
                                } else {
                                    parseError = true;
                                }

                                MainLogFrame.logModel.setAdditional(new Double(longitudeValue).toString(), row, 42);
                            } else {
                                parseError = true;
                            }

                            if (parseError) {
                                output.writeBytes("   ERR:  Illegal Longitude value: " + value + "  " + tempLine + "\r\n");
                            }
                        } else if (fieldLengthToken.startsWith("max_bursts")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional( value, row, 56);
                        } else if (fieldLengthToken.startsWith("ms_shower")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 57);
                        } else if (fieldLengthToken.startsWith("nr_bursts")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 58);
                        } else if (fieldLengthToken.startsWith("nr_pings")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 59);
                        } else if (fieldLengthToken.startsWith("operator")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 60);
                        } else if (fieldLengthToken.startsWith("station_callsign")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 61);
                        } else if (fieldLengthToken.startsWith("owner_callsign")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 62);
                        } else if (fieldLengthToken.startsWith("public_key")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 65);
                        } else if (fieldLengthToken.startsWith("qso_random")) {
                            // The value is read and discarded so that the reader moves past it.
                            String value = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("rig")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 51);
                        } else if (fieldLengthToken.startsWith("sig_info")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 64);
                        } else if (fieldLengthToken.startsWith("sig")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 63);
                        } else if (fieldLengthToken.startsWith("tx_power")) {
                            String value = tr.getValue(fieldLength);
                            // tx_power is accepted into column 5, the tx_pwr column, and noted as
                            // a warning.
                            MainLogFrame.logModel.setValueAt(value, row, 5);
                            output.writeBytes("   WARN:  Accepted illegal token: 'tx_power' as 'tx_pwr'\r\n");
                        } else if (fieldLengthToken.startsWith("my_city")) {
                            // own station data
                            parsed.city = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_cnty")) {
                            parsed.county = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_country")) {
                            parsed.country = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_cq_zone")) {
                            parsed.cqZone = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_gridsquare")) {
                            parsed.gridsquare = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_iota:")) {
                            parsed.iota = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_itu_zone")) {
                            parsed.ituZone = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_name")) {
                            parsed.name = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_postal_code")) {
                            parsed.postalCode = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_rig")) {
                            parsed.rig = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_state")) {
                            parsed.state = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_street")) {
                            parsed.street = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("app_jlog_my_email") ||
                                fieldLengthToken.startsWith("app_dxkeeper_my_email")) {
                            parsed.email = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("my_lat")) {
                            // split into hemisphere, degrees and minutes
                            String value = tr.getValue(fieldLength);

                            // Own-station coordinates are kept as text split into hemisphere
                            // letter, three-digit degrees and minutes, matching the separate
                            // columns of the configuration table.
                            if (value.length() == 11) {
                                parsed.latHemisphere = value.substring(0, 1);
                                parsed.latDegrees = value.substring(1, 4);
                                parsed.latMinutes = value.substring(4);
                            } else {
                                output.writeBytes("   ERR:  Illegal Latitude value: " + value + "  " + tempLine + "\r\n");
                            }
                        } else if (fieldLengthToken.startsWith("my_lon")) {
                            String value = tr.getValue(fieldLength);

                            if (value.length() == 11) {
                                parsed.lonHemisphere = value.substring(0, 1);
                                parsed.lonDegrees = value.substring(1, 4);
                                parsed.lonMinutes = value.substring(4);
                            } else {
                                output.writeBytes("   ERR:  Illegal Longitude value: " + value + "  " + tempLine +
                                    "\r\n");
                            }
                        } else if (fieldLengthToken.startsWith("app_jlog_my_config") ||
                                fieldLengthToken.startsWith("app_dxkeeper_my_qthid")) {
                            parsed.configId = tr.getValue(fieldLength);
                        } else if (fieldLengthToken.startsWith("app_jlog_qso_number")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 40);
                        } else if (fieldLengthToken.startsWith("app_jlog_queued")) {
                            // flag for QSOs queued for export
                            String value = tr.getValue(fieldLength);

                            // Y, R or exactly "true" marks the record queued by writing Y to cell
                            // 70; any other value leaves the cell as it was.
                            if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true")) {
                                MainLogFrame.logModel.setAdditional("Y", row, 70);
                            }
                        } else if (fieldLengthToken.startsWith("qrp") || fieldLengthToken.startsWith("app_jlog_qrp")) {
                            String value = tr.getValue(fieldLength);

                            int nBits = 0;
                            // The flag bits already in cell 37 are read back, so a net flag from
                            // an earlier tag survives; a blank or non-numeric cell counts as 0.
                            String existingFlags = MainLogFrame.logModel.getAdditional(row, 37);

                            try {
                                nBits = new Integer( existingFlags).intValue();
                            } catch (Exception E) {
                            }

                            // Y sets 0x4; any other value leaves the bits as read, and the cell
                            // still receives their decimal text.
                            if (value.equalsIgnoreCase("Y")) {
                                nBits |= 0x4;
                            }

                            MainLogFrame.logModel.setAdditional(new Integer(nBits).toString(), row, 37);
                        } else if (fieldLengthToken.startsWith("app_jlog_eqsl_qsl_sent") ||
                                fieldLengthToken.startsWith("app_dxkeeper_eqsl_qsl_sent")) {
                            String value = tr.getValue(fieldLength);

                            // Each of the four sent and received status tags, under either
                            // application prefix, stores Y in cells 43, 44, 47 and 48 when the
                            // value is Y, R or exactly "true".
                            if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true")) {
                                MainLogFrame.logModel.setAdditional("Y", row, 43);
                            }
                        } else if (fieldLengthToken.startsWith("app_jlog_eqsl_qsl_rcvd") ||
                                fieldLengthToken.startsWith("app_dxkeeper_eqsl_qsl_rcvd")) {
                            String value = tr.getValue(fieldLength);

                            if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true")) {
                                MainLogFrame.logModel.setAdditional("Y", row, 44);
                            }
                        } else if (fieldLengthToken.startsWith("app_jlog_lotw_qsl_sent") ||
                                fieldLengthToken.startsWith("app_dxkeeper_lotw_qsl_sent")) {
                            String value = tr.getValue(fieldLength);

                            if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true")) {
                                MainLogFrame.logModel.setAdditional("Y", row, 47);
                            }
                        } else if (fieldLengthToken.startsWith("app_jlog_lotw_qsl_rcvd") ||
                                fieldLengthToken.startsWith("app_dxkeeper_lotw_qsl_rcvd")) {
                            String value = tr.getValue(fieldLength);

                            if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R") || value.equals("true")) {
                                MainLogFrame.logModel.setAdditional("Y", row, 48);
                            }
                        } else if (fieldLengthToken.startsWith("app_jlog_eqsl_qslsdate") ||
                                fieldLengthToken.startsWith("app_dxkeeper_eqsl_qslsdate")) {
                            String value = tr.getValue(fieldLength);

                            // These four dates are stored as given, without formatDate, unlike
                            // qslrdate and qslsdate.
                            MainLogFrame.logModel.setAdditional(value, row, 45);
                        } else if (fieldLengthToken.startsWith("app_jlog_eqsl_qslrdate") ||
                                fieldLengthToken.startsWith("app_dxkeeper_eqsl_qslrdate")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 46);
                        } else if (fieldLengthToken.startsWith("app_jlog_lotw_qslsdate") ||
                                fieldLengthToken.startsWith("app_dxkeeper_lotw_qslsdate")) {
                            String value = tr.getValue(fieldLength);

                            MainLogFrame.logModel.setAdditional(value, row, 49);
                        } else if (fieldLengthToken.startsWith("app_jlog_lotw_qslrdate") ||
                                fieldLengthToken.startsWith("app_dxkeeper_lotw_qslrdate")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 50);
                        } else if (fieldLengthToken.startsWith("app_jlog_email")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 67);
                        } else if (fieldLengthToken.startsWith("app_jlog_userdefined1")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 71);
                        } else if (fieldLengthToken.startsWith("app_jlog_userdefined2")) {
                            String value = tr.getValue(fieldLength);
                            MainLogFrame.logModel.setAdditional(value, row, 72);
                        } else if (fieldLengthToken.startsWith("app_jlog_net")) {
                            String value = tr.getValue(fieldLength);

                            int nBits = 0;
                            String nNewQso = MainLogFrame.logModel.getAdditional(row, 37);

                            try {
                                nBits = new Integer(nNewQso).intValue();
                            } catch (Exception E) {
                            }

                            // Y sets 0x2. Bit 0x1 alternates along runs of net QSOs: it is set
                            // when the previous row has 0x2 without 0x1, so consecutive net rows
                            // carry 2, 3, 2, 3. Row 0 has no predecessor and never gets 0x1.
                            if (value.equalsIgnoreCase("Y")) {
                                nBits |= 0x2;

                                if (row > 0) {
                                    nNewQso = MainLogFrame.logModel.getAdditional(row - 1, 37);

                                    int nPrevious = 0;

                                    try {
                                        nPrevious = new Integer( nNewQso).intValue();
                                    } catch (Exception E) {
                                    }

                                    // bit 0x1 is set when the previous QSO is a net QSO without it
                                    if (((nPrevious & 0x2) > 0) && ((nPrevious & 0x1) == 0)) {
                                        nBits |= 0x1;
                                    }
                                }
                            }

                            MainLogFrame.logModel.setAdditional(new Integer(nBits).toString(), row, 37);
                        } else if (fieldLengthToken.startsWith("swl")) {
                            String value = tr.getValue(fieldLength).toUpperCase();
                            MainLogFrame.logModel.setAdditional(value, row, 38);
                        } else if (fieldLengthToken.startsWith("qso_complete") || fieldLengthToken.startsWith("qsocomplete")) {
                            String value = tr.getValue(fieldLength).toUpperCase();
                            MainLogFrame.logModel.setAdditional(value, row, 39);
                        } else if (fieldLengthToken.equals("eor")) {
                            // eor carries no length, so the whole token is compared rather than a
                            // prefix.
                            missedEor = true;
                        } else if (fieldLengthToken.startsWith("app_")) {
                            // Unknown application tags are a warning and other unknown tags an
                            // error; both read their value so the next token is found after it.
                            String outputString = "   WARN:  Unknown token: " + fieldLengthToken + "  " + tempLine + "\r\n";
                            output.writeBytes(outputString);

                            if (fieldLength > 0) {
                                String junk = tr.getValue(fieldLength);
                            }
                        } else {
                            String outputString = "   ERR:  Illegal token: " + fieldLengthToken + "  " + tempLine + "\r\n";
                            output.writeBytes(outputString);

                            if (fieldLength > 0) {
                                String junk = tr.getValue(fieldLength);
                            }
                        }

                        if (!missedEor) {
                            // Tokens are lowercased so that every prefix test above can use
                            // lower-case names.
                            fieldLengthToken = tr.getNextToken().toLowerCase();
                        } else {
                            // After <eor> the rest of the line stays in tr for the next record,
                            // and this line's token loop ends.
                            fieldLengthToken = "";
                        }
                    }

                    // The line was used up without <eor>, so the next non-empty line and its first
                    // token are fetched.
                    if (!missedEor && (fieldLengthToken.length() == 0)) {
                        // skip empty lines
                        do {
                            tempLine = readLine();
                        } while ((tempLine != null) && (tempLine.length() == 0));

                        if (tempLine != null) {
                            tr = new TagReader(tempLine);
                            fieldLengthToken = tr.getNextToken().toLowerCase();
                        } else {
                            // End of file: remove the row added for this record
                            row = heapMax;
                            // Setting row to heapMax makes the update below skip this record. The
                            // for step then takes row past heapMax, so the loop ends without the
                            // limit message.
                            MainLogFrame.logModel.deleteLastRow();
                            MainLogFrame.logModel.setBooleansEditable(false);
                            break;
                        }
                    }
                }

                // Store the own station data in the configuration table
                real = parsed.rig;
                // Six own-station values decide whether this record carries station data at all;
                // they also form the key of its configuration row.
                lower = parsed.gridsquare;
                prevous = parsed.city;
                addrState = parsed.state;
                region = parsed.county;
                addrCont = parsed.iota;
                if (((real != null) && (real.length() > 0)) || ((lower != null) && (lower.length() > 0)) ||
                        ((prevous != null) && (prevous.length() > 0)) || ((addrState != null) && (addrState.length() > 0)) ||
                        ((region != null) && (region.length() > 0)) || ((addrCont != null) && (addrCont.length() > 0))) {
                    // Keys map to empty strings. Hashtable.hashCode sums each key's hash XOR the
                    // value's hash, which is 0 for "", so the result depends only on the set of
                    // distinct strings, not on which field held them.
                    Hashtable<String, String> keyTable = new Hashtable<>();

                    if (real != null) {
                        keyTable.put(real, "");
                    }

                    if (lower != null) {
                        keyTable.put(lower, "");
                    }

                    if (prevous != null) {
                        keyTable.put(prevous, "");
                    }

                    if (addrState != null) {
                        keyTable.put(addrState, "");
                    }

                    if (region != null) {
                        keyTable.put(region, "");
                    }

                    if (addrCont != null) {
                        keyTable.put(addrCont, "");
                    }

                    // That hash, as decimal text, identifies the station: records with the same
                    // set of values reuse one configuration row.
                    String keyString = (new Integer(keyTable.hashCode())).toString();

                    int config = Profile.configTable.getRowCount();
                    int configRow = -1;

                    // Linear search of additional column 16 for the key; the first match wins.
                    for (int n = 0; n < config; n++) {
                        if (Profile.configTable.getAdditional(n, 16).equals(keyString)) {
                            configRow = n;
                            break;
                        }
                    }

                    // No match appends a row; a negative index from addRow is treated as a full
                    // table.
                    if (configRow < 0) {
                        // create configuration entry
                        configRow = Profile.configTable.addRow();
                    }

                    if (configRow >= 0) {
                        // Every parsed field is written, including those this record left at their
                        // initial ParsedRecord values, so a reused row takes the latest record's
                        // values.
                        Profile.configTable.setValueAt(parsed.city, configRow, 4);
                        Profile.configTable.setValueAt(parsed.county, configRow, 6);
                        Profile.configTable.setAdditional(parsed.cqZone, configRow, 3);
                        Profile.configTable.setValueAt(parsed.gridsquare, configRow, 3);
                        Profile.configTable.setAdditional(keyString, configRow, 16);
                        Profile.configTable.setValueAt(parsed.iota, configRow, 7);
                        Profile.configTable.setAdditional(parsed.ituZone, configRow, 4);
                        Profile.configTable.setAdditional(parsed.name, configRow, 0);
                        Profile.configTable.setAdditional(parsed.postalCode, configRow, 2);
                        Profile.configTable.setAdditional(parsed.country, configRow, 13);
                        Profile.configTable.setAdditional(parsed.email, configRow, 14);
                        Profile.configTable.setValueAt(parsed.rig, configRow, 2);
                        Profile.configTable.setValueAt(parsed.state, configRow, 5);
                        Profile.configTable.setAdditional(parsed.street, configRow, 1);
                        Profile.configTable.setAdditional(parsed.latHemisphere, configRow, 5);
                        Profile.configTable.setAdditional(parsed.latDegrees, configRow, 6);
                        Profile.configTable.setAdditional(parsed.latMinutes, configRow, 7);
                        Profile.configTable.setAdditional(parsed.latSeconds, configRow, 8);
                        Profile.configTable.setAdditional(parsed.lonHemisphere, configRow, 9);
                        Profile.configTable.setAdditional(parsed.lonDegrees, configRow, 10);
                        Profile.configTable.setAdditional(parsed.lonMinutes, configRow, 11);
                        Profile.configTable.setAdditional(parsed.lonSeconds, configRow, 12);
                        Profile.configTable.setValueAt(parsed.description, configRow, 8);
                        // The key also becomes value column 0 of the row.
                        Profile.configTable.setValueAt(keyString, configRow, 0);
                    } else {
                        JOptionPane.showMessageDialog(null,
                                "Configuration table full. Data lost.", "jLog Error",
                                JOptionPane.ERROR_MESSAGE);
                    }
                }

                // Cleared so that no own-station data carries into the next record, which creates
                // its own instance.
                parsed = null;

                // Update QSO table
                if (row < heapMax) {
                    // If no band was imported from tokens, extract it from the frequency
                    if (tempBandString.length() == 0) {
                        // Without a band tag the band is derived from cell 12, so "14.074" gives
                        // "14". An unparsable or non-positive frequency leaves the band column
                        // unchanged.
                        String freq = MainLogFrame.logModel.getAdditional(row, 12);
            		
                        if (freq.length() > 0) {
                            float f = 0.0f;

                            try {
                                f = (new Float(freq)).floatValue();
                            } catch (NumberFormatException E) {
                            }

                            if (f > 0.0f) {
                                MainLogFrame.logModel.setValueAt(frequencyToBand(f), row, 3);
                            }
                        }
                	}

                    int dxcc;

                    // Without a dxcc tag the entity is looked up from the call and date, using
                    // today's date as formatted by MainLogFrame when the record had none, and the
                    // result is stored in cell 2.
                    if (dxccString.length() == 0) {
                        if (tempDateString.length() == 0) {
                            tempDateString = MainLogFrame.formatDate(MainLogFrame.utcClock.getToday());
                        }

                        int country = MainLogFrame.countryDb.findEntryIndex(tempString, tempDateString);
                        dxcc = MainLogFrame.adif.getIndexWithLookup(MainLogFrame.countryDb.getCountry(country), true, tempString,
                            tempDateString);

                        Integer nr = new Integer(dxcc);
                        MainLogFrame.logModel.setAdditional(nr.toString(), row, 2);
                    } else {
                        // A dxcc text that does not parse yields -1.
                        Integer nr = new Integer(-1);

                        try {
                            nr = new Integer(dxccString);
                        } catch (Exception E) {
                        }

                        dxcc = nr.intValue();
                    }

                    String prefix = MainLogFrame.logModel.getAdditional(row, 10);

                    // Without a pfx tag the prefix is derived from the call in column 2 by
                    // logModel.parsePrefix.
                    if ((prefix == null) || (prefix.length() == 0)) {
                        String callsign = (String) MainLogFrame.logModel.getValueAt(row, 2);
                        prefix = MainLogFrame.logModel.parsePrefix(callsign);
                        MainLogFrame.logModel.setAdditional(prefix, row, 10);
                    }

	            // Each stored record is reported once to stModel with its entity, date, call,
	            // band, mode and qsl_rcvd cell.
	            MainLogFrame.stModel.addEntry(dxcc, tempDateString, tempString, tempBandString, tempModeString, MainLogFrame.logModel.getAdditional(row,
	                    1), prefix);
            	}

                // continue after the <eor> of the current line
                if (tr != null) {
                    // Parsing continues with whatever follows <eor> on the same line; tr is still
                    // null only when no record line has been read yet.
                    fieldLengthToken = tr.getNextToken().toLowerCase();
                }
            }

            // True only when the for condition stopped the loop at the limit, because the
            // end-of-file path leaves row at heapMax + 1.
            if (row == heapMax) {
                JOptionPane.showMessageDialog(null,
                    bundle.getString("the_max_count_1") + row +
                    bundle.getString("_reached_rem_skip_"), bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
            }

            // input wraps inputStream; the import log is flushed before its file is closed.
            input.close();
            inputStream.close();

            bufOutputStream.flush();
            outputStream.close();

            // One table-changed event after all rows, so views refresh once.
            MainLogFrame.logModel.fireTableDataChanged();

            JOptionPane.showMessageDialog(null, bundle.getString("Import_cpl") + " " + bundle.getString("Check_log"),
                "jLog Import", JOptionPane.INFORMATION_MESSAGE);

            return true;
        } catch (FileNotFoundException E) {
            // Raised when either the source file or the import log cannot be opened.
            JOptionPane.showMessageDialog(null, "I/O Error (#2), file: " + E.getLocalizedMessage(), "Error",
                JOptionPane.ERROR_MESSAGE);

            return false;
        } catch (IOException E) {
            JOptionPane.showMessageDialog(null, "I/O Error (#3), file: " + E.getLocalizedMessage(), "Error",
                JOptionPane.ERROR_MESSAGE);

            return false;
        } finally {
            // Closes both raw streams on every path, including early failures.
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    // Band values as stored in the log; entries match bandNames by index
    static String[] bandFrequencies = {
        "1.8", "3.5", "5", "7", "10", "14", "18", "21", "24.5", "28", "50",
        "70", "144", "220", "432", "1,8", "3,5", "24,5", "17", "902", "1300",
        "2300", "3300", "5660", "10000", "24000", "24000", "47000", "75000",
        "120000", "142000", "241000"
    };

    // ADIF band names
    static String[] bandNames = {
        "160M", "80M", "60M", "40M", "30M", "20M", "17M", "15M", "12M", "10M",
        "6M", "4M", "2M", "1.25M", "70CM", "160M", "80M", "12M", "17M",
        "33CM", "23CM", "13CM", "9CM", "6CM", "3CM", "1.25CM", "1,25CM", "6MM", "4MM", "2.5MM",
        "2MM", "1MM", "???"
    };

    // Export tag for each additional field; "?" is not exported
    private String[] adifFieldNames = {
        "qsl_sent", "qsl_rcvd", "dxcc", "stx", "srx", "?", "?", "ituz", "cqz",
        "contest_id", "pfx", "cont", "freq", "rx_pwr", "state", "ve_prov", "cnty",
        "qsl_via", "age", "gridsquare", "qslrdate", "qslsdate", "arrl_sect", "iota",
        "prop_mode", "qslmsg", "sat_mode", "sat_name", "ten_ten", "address", "notes",
        "submode", "dok", "obl", "jcc", "jcg",
        "band_rx", "?", "swl", "qsoComplete", "app_jlog_qso_number",
        "lat", "lon",
        "app_jlog_eqsl_qsl_sent", "app_jlog_eqsl_qsl_rcvd", "app_jlog_eqsl_qslsdate", "app_jlog_eqsl_qslrdate",
        "app_jlog_lotw_qsl_sent", "app_jlog_lotw_qsl_rcvd", "app_jlog_lotw_qslsdate", "app_jlog_lotw_qslrdate",
        "rig", "ant_az", "ant_el",
        "eq_call",
        "force_init",
        "max_bursts",
        "ms_shower",
        "nr_bursts", "nr_pings",
        "operator", "station_callsign", "owner_callsign", "sig", "sig_info", "public_key", "app_jlog_my_config",
        "app_jlog_email", "qsl_sent_via", "qsl_rcvd_via",
        "app_jlog_queued", "app_jlog_userdefined1", "app_jlog_userdefined2",
        "app_jlog_spare4", "app_jlog_spare3", "app_jlog_spare2", "app_jlog_spare1"
    };

    // ADIF field names of the main table columns; "?" columns are handled separately
    static String[] modelFieldNames = {
        "?", "?", "call", "?", "mode", "tx_pwr", "?", "rst_sent", "rst_rcvd",
        "?", "name", "qth", "comment"
    };
}
