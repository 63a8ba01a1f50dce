/*
 * Streams a log snapshot to a Writer as ADIF text. write() first emits the caller's header and,
 * when ADIF 2 output is on, USERDEF tags for the eight user field names, then closes the header
 * with <eoh>, then emits one record per row ending in <eor> and a blank line. Every tag goes
 * through writeTag and appendTag, which pack tags into a shared line buffer up to 80 characters
 * and push each full line to the writer with CRLF. flushLine must run before any raw text is
 * written, so that buffered tags come out first. The writer is neither flushed nor closed here.
 */
package org.galvono.log;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Writes a view of the log data in the ADIF format.
 */
public final class AdifLogWriter
    {
    /**
     * Soft limit for the packed tag line: a single tag longer than this is still written whole, on
     * a line of its own.
     */
    private static final int LINE_WIDTH = 80;

    /**
     * Pending tags for the current output line, separated by single spaces; writeEor empties it,
     * so every record starts on a fresh line.
     */
    private final StringBuilder line = new StringBuilder(LINE_WIDTH);
    private final Writer doutp;
    private final LogSnapshot snapshot;
    private final AdifExport options;
    private final boolean isIncludeADIF2;
    private final boolean isForceASCII;

    public AdifLogWriter(final Writer output, final LogSnapshot snapshot, final AdifExport options)
        {
        this.doutp = output;
        this.snapshot = snapshot;
        this.options = options;
        // These two flags are captured once at construction, while write() reads the remaining
        // options each time it runs.
        this.isIncludeADIF2 = options.includeAdif2();
        this.isForceASCII = options.forceAscii();
        }

    public void write() throws IOException
        {
        final boolean isInclRemarks;
        final boolean isModeToFreq;
        final boolean isIgnoreCQ;
        final boolean isStripQRP;

        final SimpleDateFormat dates;

        final String header = options.header();
        isInclRemarks = options.includeRemarks();
        isModeToFreq = options.bandToFrequency();
        isIgnoreCQ = options.ignoreCq();
        isStripQRP = options.stripQrp();

        // Column 0 holds a date object; formatting it in the snapshot's locale and time zone gives
        // yyyyMMdd for that zone, which writeDate then passes through dateToADIF.
        dates = new SimpleDateFormat("yyyyMMdd", snapshot.locale());
        dates.setTimeZone(snapshot.timeZone());

        doutp.write(header);
        String val = "";

        if (isIncludeADIF2)
            {
            // Assumes userFieldNames has at least eight entries; slot inx is written as
            // USERDEF(inx + 1), so a blank name leaves a gap in the numbering instead of shifting
            // later names down.
            for (int inx = 0; inx < 8; inx++)
                {
                final String name = snapshot.userFieldNames().get(inx);
                if (!name.isEmpty())
                    writeTag("USERDEF" + (inx + 1), name, ":S");
                }
            }
        // The USERDEF tags are still in the line buffer, so they must be flushed before <eoh> is
        // written directly to the writer.
        flushLine();
        doutp.write("<eoh>\r\n\r\n");

        // Iterate over the rows
        for (final LogRow row : snapshot.rows())
            {
            // Column 2 holds the callsign as a String; the QRP suffix is removed before the CQ
            // check, so "CQ/QRP" is also skipped when both options are on.
            String station = (String) row.fixed(2);
            if (isStripQRP && station.toUpperCase().endsWith("/QRP"))
                {
                // Removes the last four characters, which the case-insensitive check above showed
                // to be "/QRP"; for example "dl1abc/qrp" becomes "dl1abc".
                station = station.substring(0, station.length() - 4);
                }
            // Skip CQ, APRS, TEST and CLOSE entries if requested
            if (!isIgnoreCQ || (!station.equalsIgnoreCase("CQ")
                && !station.equalsIgnoreCase("APRS") && !station.equalsIgnoreCase("TEST")
                && !station.equalsIgnoreCase("CLOSE")))
                {
                // Time on comes from column 1 and time off from column 9; both go through
                // timeToADIF and are left out when that yields an empty string.
                writeDate(dates.format(row.fixed(0)));
                writeTime("time_on", (String) row.fixed(1));
                writeEntry("call", station);
                // bandNumber turns column 3 into a frequency string, or "0" if it does not parse;
                // frqToBand maps that to an ADIF band, and writeEntry drops an empty result.
                String text = bandNumber(row);
                writeEntry("band", AdifText.frqToBand(text));
                final String strVal = row.fixed(4).toString();
                // An empty mode column writes neither mode nor submode.
                if (strVal.length() > 0)
                    {
                    // map submodes to their parent mode
                    if (options.parentModes().containsKey(strVal))
                        {
                        // A value listed in parentModes is treated as a submode: it goes out as
                        // submode, and the mapped parent goes out as mode.
                        writeEntry("submode", strVal);
                        writeEntry("mode", options.parentModes().get(strVal));
                        }
                    else
                        writeEntry("mode", strVal);
                    }
                // Columns 5 to 8 are written as they stand, except that the RST columns may split
                // into two tags in writeRst.
                writeEntry("tx_pwr", (String) row.fixed(5));
                writeEntry("app_jlog_config_id", (String) row.fixed(6));
                writeRst("rst_sent", (String) row.fixed(7));
                writeRst("rst_rcvd", (String) row.fixed(8));
                writeTime("time_off", (String) row.fixed(9));
                // write "contact name"
                val = row.fixed(10).toString();
                // The plain tag always gets the ASCII form; the original text is added as
                // name_intl only when ADIF 2 is on, ASCII is not forced, and the value actually
                // had extended characters.
                boolean isExtended = AdifText.isExtendedCharacters(val);
                writeEntry("name", isExtended ? AdifText.toAscii(val, true) : val);
                if (isIncludeADIF2 && !isForceASCII && isExtended)
                    writeEntry("name_intl", val);
                // write "QTH"
                val = row.fixed(11).toString();
                // QTH uses the same plain and _intl pairing as the name.
                isExtended = AdifText.isExtendedCharacters(val);
                writeEntry("qth", isExtended ? AdifText.toAscii(val, true) : val);
                if (isIncludeADIF2 && !isForceASCII && isExtended)
                    writeEntry("qth_intl", val);
                // write "remarks"
                if (isInclRemarks)
                    {
                    // Remarks follow the same pairing, under comment and comment_intl.
                    val = row.fixed(12).toString();
                    isExtended = AdifText.isExtendedCharacters(val);
                    writeEntry("comment", isExtended ? AdifText.toAscii(val, true) : val);
                    if (isIncludeADIF2 && !isForceASCII && isExtended)
                        writeEntry("comment_intl", val);
                    }
                // Write additionals
                for (int index = 0; index < 151; index++)
                    {
                    // For each additional field, only the first matching branch below runs, so a
                    // field listed in two conditions is handled by whichever comes first.
                    final String add = row.additional(index);
                    if (add != null && add.length() > 0)
                        {
                        // Fields 112 to 132 are written from their schema LogField through the v7
                        // mapping; the tag is chosen from the field and the exported value
                        // together, and the value is converted to ASCII only when ASCII is forced.
                        if (index >= 112 && index <= 132)
                            {
                            final LogField field = LogSchema.additional(index);
                            String value = AdifFieldMapping.v7ExportValue(field, add);
                            // For example "a\rb\nc\r\nd" becomes "a\r\nb\r\nc\r\nd"; because the
                            // value then contains line breaks, appendTag places this tag on lines
                            // of its own.
                            if (field == LogField.QSLMSG_RCVD)
                                {
                                // normalise line breaks to CRLF
                                value = value.replace("\r\n", "\n").replace('\r', '\n')
                                    .replace("\n", "\r\n");
                                }
                            writeEntry(AdifFieldMapping.v7ExportTag(field, value),
                                AdifText.toAscii(value, isForceASCII));
                            }
                        else if (index == 3)
                            {
                            // A non-integer value in field 3 is written under field 75's tag
                            // instead, and an integer keeps field 3's tag; field 4 does the same
                            // with 74.
                            if (!isInteger(add))
                                writeAdditional(75, add);
                            else
                                writeAdditional(index, add);
                            }
                        else if (index == 4)
                            {
                            if (!isInteger(add))
                                writeAdditional(74, add);
                            else
                                writeAdditional(index, add);
                            }
                        else if ((index == 29) || (index == 30) || (index == 25) || (index == 51))
                            writeConvertedAdditional(index, AdifText.toAscii(add, isForceASCII));
                        else if (index == 14)
                            writeAdditional(index, add);
                        else if (index == 16)
                            {
                            // Field 16 is written as field 14's value, a comma, then its own
                            // value; for example 14 = "NY" and 16 = "Kings" gives "NY,Kings".
                            final String state = row.additional(14);
                            writeAdditional(index, state + "," + add);
                            }
                        else if (index == 21 || index == 20)
                            writeAdditional(index, AdifText.dateToADIF(add));
                        else if (index == 45 || index == 46)
                            writeAdditional(index, AdifText.dateToADIF(add));
                        else if (index == 49 || index == 50)
                            writeAdditional(index, AdifText.dateToADIF(add));
                        else if (index == 0 || index == 1)
                            {
                            // "Y" or any case of "true" becomes "Y", and everything else becomes
                            // "N"; writeAdditional drops "N", so a false flag produces no tag at
                            // all.
                            if (add.equals("Y") || Boolean.valueOf(add))
                                writeAdditional(index, "Y");
                            else
                                writeAdditional(index, "N");
                            }
                        else if (index == 43 || index == 44 || index == 47 || index == 48
                            || index == 70)
                            {
                            // exported for ADIF 2 only
                            if (isIncludeADIF2)
                                {
                                // Any case of "true" or "false" maps to Y or N, and other values
                                // pass through unchanged; as above, the N form is never written.
                                if (add.equalsIgnoreCase("true"))
                                    writeAdditional(index, "Y");
                                else if (add.equalsIgnoreCase("false"))
                                    writeAdditional(index, "N");
                                else
                                    writeAdditional(index, add);
                                }
                            }
                        else if (index == 36)
                            {
                            // exported for ADIF 2 only
                            if (isIncludeADIF2)
                                {
                                // Field 36 is written as a band. With the band-to-frequency option
                                // on, the raw value is also written as freq_rx, but only when
                                // field 76 is empty, so an explicit receive frequency is never
                                // duplicated.
                                writeAdditional(index, AdifText.frqToBand(add));
                                if (isModeToFreq)
                                    {
                                    final String freqRx_ = row.additional(76);
                                    if (freqRx_ == null || freqRx_.length() == 0)
                                        writeTag("freq_rx", add, "");
                                    }
                                }
                            }
                        else if (index == 38 || index == 39)
                            {
                            // jlog fields export for adif 2 only
                            if (isIncludeADIF2)
                                writeAdditional(index, add);
                            }
                        else if (index == 41)
                            {
                            // toAdifPos formats the position using the given hemisphere letters;
                            // an empty result means nothing is written.
                            text = AdifText.toAdifPos(add, "N", "S");
                            if (text.length() > 0)
                                writeAdditional(index, text);
                            }
                        else if (index == 42)
                            {
                            text = AdifText.toAdifPos(add, "E", "W");
                            if (text.length() > 0)
                                writeAdditional(index, text);
                            }
                        else if (index == 98)
                            {
                            // fists number and optional code, separated by ':'
                            text = row.additional(index);
                            if (text.length() > 0)
                                {
                                // The limit of -1 keeps trailing empty parts: "1234:56" gives
                                // fists 1234 and fists_cc 56, "1234:" gives an empty fists_cc, and
                                // "1234" leaves fists_cc empty. writeTag writes that empty value
                                // as a zero-length tag.
                                final String fists[] = text.split(":", -1);
                                text = fists[0];
                                writeTag("fists", text, "");
                                text = fists.length > 1 ? fists[1] : "";
                                writeTag("fists_cc", text, "");
                                }
                            }
                        else if (index == 51 || index == 63 || index == 64 || index == 149)
                            {
                            if (add.length() > 0)
                                writeAdditional(index, AdifText.toAscii(add, isForceASCII));
                            }
                        else if (index == 37) // jlog status bits; exported for ADIF 2 only
                            {
                            // produce tags for the various bits
                            if (isIncludeADIF2)
                                {
                                // A missing or non-numeric status is caught and leaves status at
                                // 0, which writes no tags.
                                final String st = row.additional(37);
                                int status = 0;
                                try
                                    {
                                    status = Integer.valueOf(st);
                                    }
                                catch (final Exception e)
                                    {
                                    }
                                // Bit 0x04 marks QRP, and the low two bits carry a net QSO value
                                // from 1 to 3; for example status 6 writes app_jlog_qrp Y and
                                // app_jlog_net_qso 2.
                                if ((status & 0x04) > 0)
                                    writeTag("app_jlog_qrp", "Y", "");
                                if ((status & 0x03) > 0)
                                    writeTag("app_jlog_net_qso", Integer.toString(status & 0x03),
                                        "");
                                }
                            }
                        // user-defined fields
                        else if (isIncludeADIF2
                            && (index == 103 || index == 102 || index == 107 || index == 106
                                || index == 109 || index == 108 || index == 105 || index == 104))
                            writeUserDefined(index, add);
                        else if (index == 71 || index == 72 || index == 89 || index == 90
                            || index == 91 || index == 92 || index == 93 || index == 94)
                            writeUserDefined(index, add);
                        else
                            {
                            // Every remaining field is written under its mapped tag, including
                            // fields 102 to 109 when ADIF 2 is off.
                            writeAdditional(index, add);
                            }
                        }
                    else if (index == 12) // band
                        {
                        // band field left empty: derive it from the frequency
                        text = bandNumber(row);
                        // For an empty band field, the frequency string from column 3 is written
                        // under field 12's tag, but only with the band-to-frequency option; an
                        // unparsable frequency writes "0".
                        if (isModeToFreq)
                            writeAdditional(index, text);
                        }
                    }
                // Field 150 is also reached in the loop above; here it is written again under its
                // own fixed tag.
                text = row.additional(150);
                writeEntry("app_qrzlog_logid", text);
                if (isIncludeADIF2)
                    {
                    // Station tags are looked up by the configuration id in column 6 and appended
                    // after the row's own fields; an unknown id adds nothing.
                    final List<AdifExport.Tag> stationFields = options.stationFields()
                        .get(row.fixed(6).toString());
                    if (stationFields != null)
                        for (final AdifExport.Tag tag : stationFields)
                            writeEntry(tag.name(), tag.value());
                    }
                writeEor();
                writeSeparator();
                }
            }
        }

    /*
     * Write the date field
     */
    private void writeDate(final String val) throws IOException
        {
        // The date is formatted as yyyyMMdd, converted by dateToADIF, and typed with ":d".
        if (val != null)
            writeTag("qso_date", AdifText.dateToADIF(val), ":d");
        }

    /*
     * Write the time field
     */
    private void writeTime(final String name, final String val) throws IOException
        {
        if (val == null)
            return;
        final String time = AdifText.timeToADIF(val);
        if (time.length() > 0)
            writeTag(name, time, "");
        }

    /*
     * Write the RST field. We split off a trailing " nnn" signal quality field and
     * write this as a separate field.
     */
    private void writeRst(final String name, final String val) throws IOException
        {
        if (val == null)
            return;
        // The quality suffix must be a space followed by three digits, with at least two
        // characters before it; for example "599 123" writes rst "599", then nbr = 123 and level
        // 3, giving "<stx:3:n>123".
        final int len = val.length();
        // Not got quality factor
        if (!(len > 5 && val.charAt(len - 4) == ' ' && val.charAt(len - 3) >= '0'
            && val.charAt(len - 3) <= '9' && val.charAt(len - 2) >= '0'
            && val.charAt(len - 2) <= '9' && val.charAt(len - 1) >= '0'
            && val.charAt(len - 1) <= '9'))
            {
            writeTag(name, val, "");
            return;
            }
        // Only the part before the space goes into the RST tag itself.
        writeTag(name, val.substring(0, len - 4), "");

        // Got quality factor
        final int nbr = (10 * 10 * (val.charAt(len - 3) - '0')) + (10 * (val.charAt(len - 2) - '0'))
            + (val.charAt(len - 1) - '0');

        // Write the quality factor
        String prefix;
        // A sent report's quality becomes stx; every other name, in practice rst_rcvd, becomes
        // srx.
        if (name.equals("rst_sent"))
            prefix = "stx";
        else
            prefix = "srx";

        int level;
        // The level is used as the declared tag length: values of 100 or more get 3, values of 10
        // or more get 2, and the rest get 1; for example "59 012" yields nbr 12 and "<srx:2:n>12".
        if (nbr >= 100)
            level = 3;
        else if (nbr >= 10)
            level = 2;
        else
            level = 1;

        // Calls appendTag directly because the tag carries an explicit length and the ":n" type
        // that writeTag would otherwise compute.
        appendTag("<" + prefix + ":" + level + ":n>" + nbr);
        }

    /*
     * Write the field. If it's length = 0 or null, we do not write it.
     */
    private void writeEntry(final String name, final String val) throws IOException
        {
        // Null or empty values produce no tag, so optional columns need no checks at the call
        // sites.
        if (val == null || val.length() <= 0)
            return;
        writeTag(name, val, "");
        }

    /*
     * Write the separator between QSOs
     */
    private void writeSeparator() throws IOException
        {
        // Writes a blank line directly after the <eor> line, separating records.
        doutp.write("\r\n");
        }

    /*
     * Write the EOR tag
     */
    private void writeEor() throws IOException
        {
        // Flushing first puts all of the record's buffered tags before <eor>, and leaves the
        // buffer empty for the next record.
        flushLine();
        doutp.write("<eor>\r\n");
        }

    private void writeTag(final String name, final String value, final String type)
        throws IOException
        {
        // The declared length is the Java character count of the value, followed by the type
        // suffix; for example call "DL1ABC" becomes "<call:6>DL1ABC".
        appendTag("<" + name + ":" + value.length() + type + ">" + value);
        }

    private void appendTag(final String tag) throws IOException
        {
        // A tag that holds CR or LF is isolated: the pending line is flushed, then the tag is
        // written and flushed alone, so wrapping never splits it.
        if (tag.indexOf('\n') >= 0 || tag.indexOf('\r') >= 0)
            {
            flushLine();
            line.append(tag);
            flushLine();
            return;
            }
        // Wraps when adding a space plus this tag would pass 80 characters; on an empty line the
        // tag is taken whatever its length.
        if (line.length() > 0 && line.length() + 1 + tag.length() > LINE_WIDTH)
            flushLine();
        if (line.length() > 0)
            line.append(' ');
        line.append(tag);
        }

    private void flushLine() throws IOException
        {
        // An empty buffer writes nothing, so consecutive flushes produce no blank lines.
        if (line.length() == 0)
            return;
        doutp.write(line.toString());
        doutp.write("\r\n");
        line.setLength(0);
        }

    /*
     * Write an additional field. If it's length = 0 or null, we do not write it.
     */
    private void writeAdditional(final int index, final String val) throws IOException
        {
        // Skip empty and placeholder values and fields without an ADIF tag
        if (val == null || val.length() <= 0
            || val.equals("N")
            || val.equals("?") || AdifFieldMapping.tag(index) == null
            || AdifFieldMapping.tag(index).equals("?"))
            return;
        // Values "N" and "?" were rejected above, so a field whose real value is one of them
        // cannot be exported through this method.
        String tag = AdifFieldMapping.tag(index);
        if (isIncludeADIF2)
            {
            // With ADIF 2 on, these free-text tags are renamed to their _intl forms, for example
            // "comment" becomes "comment_intl"; the value itself is written unchanged.
            if (tag.equals("address"))
                tag = "address_intl";
            else if (tag.equals("comment"))
                tag = "comment_intl";
            else if (tag.equals("country"))
                tag = "country_intl";
            else if (tag.equals("notes"))
                tag = "notes_intl";
            else if (tag.equals("qslmsg"))
                tag = "qslmsg_intl";
            else if (tag.equals("rig"))
                tag = "rig_intl";
            else if (tag.equals("sig"))
                tag = "sig_intl";
            else if (tag.equals("sig_info"))
                tag = "sig_info_intl";
            }
        writeTag(tag, val, "");
        }

    /*
     * Write a field whose value must have the CRLF's converted. If it's length = 0 or null, we do
     * not write it.
     */
    private void writeConvertedAdditional(final int index, final String str) throws IOException
        {
        // addNl is applied before the empty check, so the check sees the converted text; fields
        // with no mapped tag are skipped.
        final String val = AdifText.addNl(str);
        if ((val == null) || (val.length() <= 0))
            return;
        if (AdifFieldMapping.tag(index) == null)
            return;
        writeTag(AdifFieldMapping.tag(index), val, "");
        }

    /*
     * Write the user defined fields - index indexes the datafield; val is the value of that field
     * (it should have non-zero length)
     */
    private void writeUserDefined(final int index, final String val) throws IOException
        {
        // A mapped tag of the form UDn is replaced by the matching user field name; for example
        // "UD3" reads userFieldNames entry 2.
        String fieldName = AdifFieldMapping.tag(index);
        if (val == null || val.length() <= 0)
            return;
        if (fieldName.startsWith("UD"))
            {
            // The third character is the one-based user defined field index
            final int ix = fieldName.charAt(2) - '0';
            // Get the user defined field name
            final String longName = snapshot.userFieldNames().get(ix - 1);
            // The long name is used only if it is non-empty and, in lower case, matches neither a
            // v7 field nor a legacy exchange field; otherwise the UDn tag stays.
            final String tag = longName.toLowerCase(Locale.ROOT);
            if (!longName.isEmpty() && AdifFieldMapping.v7Field(tag) == null
                && LegacyUserFields.exchangeField(tag) == null)
                fieldName = longName;
            }
        writeTag(fieldName, val, "");
        }

    /*
     * Return the band number
     */
    private static String bandNumber(final LogRow row)
        {
        try
            {
            // Column 3 is parsed as a float and formatted by CsvLogWriter.frequency; a non-numeric
            // value gives "0".
            return CsvLogWriter.frequency(Float.parseFloat(row.fixed(3).toString()));
            }
        catch (final NumberFormatException invalid)
            {
            return "0";
            }
        }

    private static boolean isInteger(final String value)
        {
        try
            {
            // parseInt accepts an optional sign and rejects decimals, blanks and values outside
            // the int range; for example "12" gives true, and both "1.5" and "" give false.
            Integer.parseInt(value);
            return true;
            }
        catch (final NumberFormatException invalid)
            {
            return false;
            }
        }
    }
