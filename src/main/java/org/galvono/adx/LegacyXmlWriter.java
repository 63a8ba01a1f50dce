/*
 * Writes a log snapshot as hand-assembled ADX-style XML text, building every tag by string
 * concatenation. write stores the target Writer in a field, emits the header with eight user-field
 * declarations, then calls doExport. doExport writes one RECORD per snapshot row: fixed columns
 * first, then indexed additional fields dispatched by index, then profile fields from the station
 * configuration whose ID matches the row. All helpers write through the shared out field, so write
 * must run before any of them; values pass through escape, and empty values are mostly skipped.
 */
package org.galvono.adx;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.galvono.adif.AdifTags;
import org.galvono.log.AdifFieldMapping;
import org.galvono.log.AdifText;
import org.galvono.log.LogField;
import org.galvono.log.LogRow;
import org.galvono.log.LogSnapshot;
import org.galvono.log.LogText;
import org.galvono.settings.StationConfiguration;

public final class LegacyXmlWriter {
    /**
     * Set only by write; until then it is null and every helper would fail on it.
     */
    private Writer out;
    private final LogSnapshot snapshot;
    private final XmlExportOptions options;

    public LegacyXmlWriter(LogSnapshot snapshot, XmlExportOptions options) {
        this.snapshot = snapshot;
        this.options = options;
    }

    /**
     * The header text goes into an XML comment, which may not contain two hyphens in a row, so
     * each "--" becomes "- -".
     */
    public void write(Writer output, String header) throws java.io.IOException {
        out = output;
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<ADX>\r\n <HEADER>\r\n  ");
        writeEntry("ADIF_VER", "3.0.4");
        out.write("\r\n  ");
        writeEntry("PROGRAMID", "jLog");
        out.write("\r\n  ");
        writeEntry("PROGRAMVERSION", options.version + " (log format 7)");
        out.write("\r\n  ");
        out.write("<!-- XML Export from jLog -->\r\n  ");
        out.write("<!-- Contacts: mailto:contact@logbook.example   http://logbook.example/ -->\r\n");
        out.write("  <!-- " + header.replaceAll("-(?=-)", "- ") + " -->\r\n");
        // Always declares eight user fields, so userFieldNames must hold at least eight entries. A
        // blank name falls back to UD1 through UD8, the same fallback writeUserDefined_Field uses.
        for (int i = 0; i < 8; i++) {
            String name = snapshot.userFieldNames().get(i);
            if (name.isEmpty()) {
                name = "UD" + (i + 1);
            }
            out.write("  <USERDEF FIELDID=\"" + (i + 1) + "\" TYPE=\"S\">" + escape(name) + "</USERDEF>\r\n");
        }
        out.write(" </HEADER>\r\n <RECORDS>\r\n");
        // Passing true lets the loop in doExport also write the additional fields at indices 33,
        // 34 and 35.
        doExport(true);
        out.write(" </RECORDS>\r\n</ADX>\r\n");
    }

    /**
     * The ampersand is replaced first so the ampersands added by the other entities are not
     * escaped twice. Apostrophes are not replaced; attribute values in this output use double
     * quotes.
     */
    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Builds a new formatter on each call, set to the snapshot's locale and time zone, so dates
     * follow the log's settings rather than the JVM defaults.
     */
    private SimpleDateFormat dateFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, snapshot.locale());
        format.setTimeZone(snapshot.timeZone());
        return format;
    }

    /**
     * Drops a trailing ".0" from the value's string form before the band lookup, e.g. 14.0 becomes
     * "14" while 14.074 is unchanged.
     */
    private String frequency(Object value) {
        String text = String.valueOf(value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    private void writeDate(String val) throws java.io.IOException {
        // A null date writes nothing; otherwise the formatted date is converted by
        // AdifText.dateToADIF.
        if (val != null) {
            out.write("   <QSO_DATE>" + AdifText.dateToADIF(val) + "</QSO_DATE>");
        }
    }

    private void writeTime(String name, String val) throws java.io.IOException {
        if (val == null) {
            return;
        }
        // Colons are removed by position: "12:34" becomes "1234" and "12:34:56" becomes "123456".
        // A four-character value is written as is, and any other length writes nothing.
        if (val.length() == 5) {
            String compact = val.substring(0, 2) + val.substring(3);
            out.write("<" + name + ">" + escape(compact) + "</" + name + ">");
        } else if (val.length() == 8) {
            String compact = val.substring(0, 2) + val.substring(3, 5) + val.substring(6);
            out.write("<" + name + ">" + escape(compact) + "</" + name + ">");
        } else if (val.length() == 4) {
            out.write("<" + name + ">" + escape(val) + "</" + name + ">");
        }
    }

    private void writeRst(String name, String val) throws java.io.IOException {
        if (val == null) {
            return;
        }
        int len = val.length();
        // An RST followed by a space and three digits carries a contest serial number
        if (len > 5 && val.charAt(len - 4) == ' '
                && val.charAt(len - 3) >= '0' && val.charAt(len - 3) <= '9'
                && val.charAt(len - 2) >= '0' && val.charAt(len - 2) <= '9'
                && val.charAt(len - 1) >= '0' && val.charAt(len - 1) <= '9') {
            // For "599 001" (length 7) the tag gets "599", and the number 1 is built digit by
            // digit, so leading zeros vanish. The number goes to STX for the sent report and to
            // SRX otherwise.
            out.write("<" + name + ">" + escape(val.substring(0, len - 4)) + "</" + name + ">");
            int nbr = (val.charAt(len - 3) - '0') * 100
                    + (val.charAt(len - 2) - '0') * 10
                    + (val.charAt(len - 1) - '0');
            String tag;
            if (name.equals("RST_SENT")) {
                tag = "STX";
            } else {
                tag = "SRX";
            }
            out.write("<" + tag + ">" + nbr + "</" + tag + ">");
        } else {
            // Anything else, including a serial of two or four digits, is written whole under the
            // original tag.
            out.write("<" + name + ">" + escape(val) + "</" + name + ">");
        }
    }

    private void writeEntry(String name, String val) throws java.io.IOException {
        // Null and empty values write nothing, so callers can pass missing fields straight
        // through.
        if (val != null && val.length() > 0) {
            out.write("<" + name + ">" + escape(val) + "</" + name + ">");
        }
    }

    private void writeSeparator() throws java.io.IOException {
        out.write("\r\n   ");
    }

    private void writeEor() throws java.io.IOException {
        out.write("\r\n  </RECORD>\r\n");
    }

    /**
     * Maps an additional-field index to its element name. "?" means the index has no tag here, and
     * every writer below skips it. Indices 130, 131 and 150 therefore never leave the loop in
     * doExport and are written separately after it.
     */
    private String additionalName(int index) {
        if (index == 148 || index == 150) {
            return "?";
        }
        if (index == 149) {
            return "COUNTRY";
        }
        if (index == 111) {
            return "PUBLIC_KEY";
        }
        if (index >= 112) {
            return "?";
        }
        // Other indices take their tag from AdifFieldMapping, upper-cased with Locale.ROOT so the
        // default locale cannot change it. A leading nine-character APP_JLOG_ prefix is then
        // removed.
        String tag = AdifFieldMapping.tag(index);
        if (tag == null) {
            return "?";
        }
        String name = tag.toUpperCase(Locale.ROOT);
        if (name.startsWith("APP_JLOG_")) {
            name = name.substring(9);
        }
        // These three indices get an _INTL suffix; doExport sends the same three indices through
        // writeConvertedAdditional.
        if (index == 29 || index == 30 || index == 25) {
            name = name + "_INTL";
        }
        if (index == 32) {
            name = "DOK";
        }
        if (index == 36) {
            name = "BAND_RX";
        }
        return name;
    }

    private void writeAdditional(int index, String val) throws java.io.IOException {
        // Skips unmapped indices, empty values and the literal "?". additionalName is evaluated
        // again for each tag, so the opening and closing tags always match.
        if (!additionalName(index).equals("?")
                && val != null && val.length() > 0 && !val.equals("?") && index < 151) {
            out.write("<" + additionalName(index) + ">" + escape(val)
                    + "</" + additionalName(index) + ">");

        }
    }

    /**
     * Applies the same checks as writeAdditional, but puts the value into a JLOG APP element of
     * type I, with the mapped name as FIELDNAME.
     */
    private void writeJLOG_Field(int index, String val) throws java.io.IOException {
        if (!additionalName(index).equals("?")
                && val != null && val.length() > 0 && !val.equals("?") && index < 151) {
            out.write("<APP PROGRAMID=\"JLOG\" FIELDNAME=\""
                    + additionalName(index) + "\" TYPE=\"I\">" + escape(val)
                    + "</APP>");

        }
    }

    /**
     * Has no null check, so callers must pass a non-null value; an empty value writes nothing.
     */
    private void writeJLOG_AddField(String fieldName, String val) throws java.io.IOException {
        if (val.length() > 0) {
            out.write("<APP PROGRAMID=\"JLOG\" FIELDNAME=\"" + escape(fieldName)
                    + "\" TYPE=\"I\">" + escape(val)
                    + "</APP>");
        }
    }

    private void writeUserDefined_Field(int index, String val) throws java.io.IOException {
        if (!additionalName(index).equals("?")
                && val != null && val.length() > 0 && !val.equals("?") && index < 151) {
            int user;
            // Turns the index into a slot in userFieldNames: 71 and 72 give slots 0 and 1, and 89
            // to 94 give slots 2 to 7. These slots line up with the eight USERDEF declarations in
            // the header.
            if (index >= 89) {
                user = index - 89 + 2;
            } else {
                user = index - 71;
            }
            String name = snapshot.userFieldNames().get(user);
            if (name.isEmpty()) {
                name = "UD" + (user + 1);
            }
            out.write("<USERDEF FIELDNAME=\""
                    + escape(name) + "\">" + escape(val)
                    + "</USERDEF>");

        }
    }

    /**
     * Works like writeJLOG_AddField but is typed S, and is used for station profile values.
     */
    private void writeJLOG_ProfileField(String fieldName, String val) throws java.io.IOException {
        if (val.length() > 0) {
            out.write("<APP PROGRAMID=\"JLOG\" FIELDNAME=\"" + escape(fieldName)
                    + "\" TYPE=\"S\">" + escape(val)
                    + "</APP>");
        }
    }

    private void writeConvertedAdditional(int index, String text) throws java.io.IOException {
        // The text passes through LogText.addNl first, and the tag pair is written only when the
        // result is non-empty.
        String val = LogText.addNl(text);
        if (val != null && val.length() > 0 && index < 151) {
            out.write("<" + additionalName(index) + ">");
        }
        int i = 0;
        val.length();
        out.write(escape(val));
        if (val != null && val.length() > 0 && index < 151) {
            out.write("</" + additionalName(index) + ">");

        }
    }

    /**
     * Searches the AdifTags frequency list linearly for an exact string match and returns the band
     * at the same position. When nothing matches it returns an empty string, which writeEntry then
     * skips.
     */
    public static String frqToBand(String frequency) {
        int j;
        for (j = 0; (j < AdifTags.frequencyCount()) && !frequency.equals(AdifTags.frequency(j)); j++) { };
        if (j < AdifTags.frequencyCount()) {
          return AdifTags.band(j);
        }
        return "";
    }

    void doExport(boolean includeNonStd) throws java.io.IOException {
        String deg;
        int rows = snapshot.rows().size();
        try {
            for (int i = 0; i < rows; i++) {
                out.write("  <RECORD>\r\n");
                SimpleDateFormat sdf = dateFormat(options.datePattern);
                // Column 0 is formatted with the configured date pattern before the ADIF date
                // conversion. Columns 1 to 12 are cast to String, so a non-String value there ends
                // in the catch below.
                writeDate(sdf.format(snapshot.rows().get(i).fixed(0)));
                writeTime("TIME_ON", (String)snapshot.rows().get(i).fixed(1));
                writeEntry("CALL", (String)snapshot.rows().get(i).fixed(2));
                writeSeparator();
                String text = frequency(snapshot.rows().get(i).fixed(3));
                writeEntry("BAND", frqToBand(text));
                writeEntry("MODE", (String)snapshot.rows().get(i).fixed(4));
                writeEntry("TX_PWR", (String)snapshot.rows().get(i).fixed(5));
                // CONFIG_ID is written even when empty, unlike the fields around it. The same
                // column selects the station profile further down.
                out.write("<APP PROGRAMID=\"JLOG\" FIELDNAME=\"CONFIG_ID\" TYPE=\"S\">"
                        + escape(snapshot.rows().get(i).fixed(6).toString()) + "</APP>");
                writeSeparator();
                writeRst("RST_SENT", (String)snapshot.rows().get(i).fixed(7));
                writeRst("RST_RCVD", (String)snapshot.rows().get(i).fixed(8));
                writeTime("TIME_OFF", (String)snapshot.rows().get(i).fixed(9));
                writeSeparator();
                writeEntry("NAME_INTL", (String)snapshot.rows().get(i).fixed(10));
                writeEntry("QTH_INTL", (String)snapshot.rows().get(i).fixed(11));
                writeEntry("COMMENT_INTL", (String)snapshot.rows().get(i).fixed(12));
                writeSeparator();
                writeEntry("STX", snapshot.rows().get(i).additional(3));
                writeEntry("SRX", snapshot.rows().get(i).additional(4));
       // count tracks the fields written in this row and only decides where writeSeparator inserts
       // line breaks.
       int count = 0;
       // Indices run from 0 to 150, the same bound the writers check with index < 151.
       for (int k = 0; k < 151; k++) {
        String add = snapshot.rows().get(i).additional(k);
        if (add != null && add.length() > 0) {
            boolean isWritten = false;
            if (k == 29 || k == 30 || k == 25) {
                  writeConvertedAdditional(k, add);
                  isWritten = true;
              } else if (k == 16) {

                  String state = snapshot.rows().get(i).additional(14);
                  // The value is prefixed with the text at index 14 and a comma, e.g. "XX" and
                  // "YYY" give "XX,YYY".
                  writeAdditional(k, state + "," + add);
                  isWritten = true;
              } else if (k == 21 || k == 20 || k == 45 || k == 46 || k == 49 || k == 50) {
                  // These indices hold dates and are converted with AdifText.dateToADIF before
                  // writing.
                  writeAdditional(k, AdifText.dateToADIF(add));
                  isWritten = true;
              } else if (k == 39) {

                  String comp = snapshot.rows().get(i).additional(39);
                  // A single space is treated as empty, so writeAdditional then writes nothing.
                  if (comp.equals(" ")) {
                    comp = "";
                  }
                  writeAdditional(k, comp);
                  isWritten = true;
              } else if (k == 41) {
                  String lat = snapshot.rows().get(i).additional(41);
                  // Latitude uses N and S as hemisphere letters, and the longitude branch below
                  // uses E and W.
                  writeAdditional(k, AdifText.toAdifPos(lat, "N", "S"));
                  isWritten = true;
              } else if (k == 42) {
                  String lon = snapshot.rows().get(i).additional(42);
                  writeAdditional(k, AdifText.toAdifPos(lon, "E", "W"));
                  isWritten = true;
              } else if (k == 40 || k == 66 || k == 70 || k == 95) {
                  writeJLOG_Field(k, add);
                  isWritten = true;
              } else if (k == 37){
                  String st = snapshot.rows().get(i).additional(37);
                  // The value is read as a bit mask. Bit value 4 writes a QRP entry and 2 writes a
                  // Net entry, both carrying the raw value. So "6" writes both, while "1" writes
                  // neither and is not counted.
                  int status = 0;
                  try {
                    status = Integer.valueOf(st);
                  } catch (Exception e) {
                    // a non-numeric status counts as no flags set
                  }
                  if ((status & 4) > 0) {
                    writeJLOG_AddField("QRP", add);
                    isWritten = true;
                  }
                  if ((status & 2) > 0) {
                    writeJLOG_AddField("Net", add);
                    isWritten = true;
                  }
              } else if (k == 71 || k == 72 || k == 89 || k == 90 || k == 91 || k == 92 || k == 93 || k == 94) {
                writeUserDefined_Field(k, add);
                isWritten = true;
              } else if (((k != 33 && k != 34 && k != 35) || includeNonStd)) {
                writeAdditional(k, add);
                isWritten = true;
              }

              if (isWritten) {
                count++;
              }
              // Runs for every non-empty value, so a separator is added each time count is a
              // multiple of three at that point.
              if (count % 3 == 0) {
                writeSeparator();
              }
          }
        }
                writeSeparator();
                LogRow row = snapshot.rows().get(i);
                // REGION comes from the named LogField accessor rather than an index, and is
                // converted with toString.
                writeEntry("REGION", row.get(LogField.REGION).toString());
                writeJLOG_AddField("EXCH_SENT", row.additional(130));
                writeJLOG_AddField("EXCH_RCVD", row.additional(131));
                // Index 150 maps to "?" in additionalName, so this is the only place it is
                // written, as QRZLOGID.
                String qrzId = snapshot.rows().get(i).additional(150);
                if (!qrzId.isEmpty()) {
                  writeJLOG_AddField("QRZLOGID", qrzId);
                }
                // The station profile is looked up by the row's configuration ID. When none
                // matches, an empty configuration built from Map.of() takes its place.
                StationConfiguration station = options.stations.find(snapshot.rows().get(i).fixed(6).toString()).orElse(new StationConfiguration(Map.of()));
                text = station.get(StationConfiguration.Field.NAME);
                if (text.length() > 0) {
                    writeEntry("MY_NAME_INTL", text);
                }
                text = station.get(StationConfiguration.Field.STREET);
                if (text.length() > 0) {
                    writeEntry("MY_STREET_INTL", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.CITY);
                if (text.length() > 0) {
                    writeEntry("MY_CITY_INTL", text);
                }
                text = station.get(StationConfiguration.Field.POSTAL_CODE);
                if (text.length() > 0) {
                    writeEntry("MY_POSTAL_CODE_INTL", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.STATE);
                if (text.length() > 0) {
                    // State and county are written twice: an ASCII form here as standard tags, and
                    // the original text later as JLOG profile fields.
                    writeEntry("MY_STATE", AdifText.toAscii(text, true));
                }
                text = station.get(StationConfiguration.Field.COUNTY);
                if (text.length() > 0) {
                    writeEntry("MY_CNTY", AdifText.toAscii(text, true));
                }
                text = station.get(StationConfiguration.Field.CQ_ZONE);
                if (text.length() > 0) {
                    writeEntry("MY_CQ_ZONE", text);
                }
                text = station.get(StationConfiguration.Field.ITU_ZONE);
                if (text.length() > 0) {
                    writeEntry("MY_ITU_ZONE", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.IOTA);
                // IOTA is cut to its first six characters.
                if (text.length() > 6) {
                    text = text.substring(0, 6);
                }
                if (text.length() > 0) {
                    writeEntry("MY_IOTA", text);
                }
                text = station.get(StationConfiguration.Field.GRID);
                if (text.length() > 0) {
                    // The grid is cut to options.gridLength characters, e.g. with 4 the value
                    // "AB12cd" becomes "AB12".
                    int use = options.gridLength;
                    if (text.length() > use) {
                          text = text.substring(0, use);
                    }
                    writeEntry("MY_GRIDSQUARE", text);
                }
                String hem = station.get(StationConfiguration.Field.LAT_HEMISPHERE);
                deg = station.get(StationConfiguration.Field.LAT_DEGREES);
                String min = station.get(StationConfiguration.Field.LAT_MINUTES);
                String sec = station.get(StationConfiguration.Field.LAT_SECONDS);
                // Hemisphere, degrees, minutes and seconds are combined by AdifText into one ADIF
                // position, and an empty result writes nothing.
                text = AdifText.convertHemDegMinSecToAdif(hem, deg, min, sec, "N", "S");
                if (text.length() > 0) {
                    writeEntry("MY_LAT", text);
                }
                hem = station.get(StationConfiguration.Field.LON_HEMISPHERE);
                deg = station.get(StationConfiguration.Field.LON_DEGREES);
                min = station.get(StationConfiguration.Field.LON_MINUTES);
                sec = station.get(StationConfiguration.Field.LON_SECONDS);
                text = AdifText.convertHemDegMinSecToAdif(hem, deg, min, sec, "E", "W");
                if (text.length() > 0) {
                    writeEntry("MY_LON", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.RIG);
                if (text.length() > 0) {
                    writeEntry("MY_RIG_INTL", text);
                }
                text = station.get(StationConfiguration.Field.COUNTRY);
                if (text.length() > 0) {
                    writeEntry("MY_COUNTRY_INTL", text);
                }
                text = station.get(StationConfiguration.Field.CALLSIGN);
                if (text.length() > 0) {
                    writeEntry("STATION_CALLSIGN", text);
                }
                text = station.get(StationConfiguration.Field.OPERATOR);
                if (text.length() > 0) {
                    writeEntry("OPERATOR", text);
                }
                text = station.get(StationConfiguration.Field.OWNER);
                if (text.length() > 0) {
                    writeEntry("OWNER_CALLSIGN", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.DESCRIPTION);
                text = station.get(StationConfiguration.Field.IOTA_ID);
                if (text.length() > 0) {
                    writeEntry("MY_IOTA_ISLAND_ID", text);
                }
                text = station.get(StationConfiguration.Field.SIG);
                if (text.length() > 0) {
                    writeEntry("MY_SIG_INTL", text);
                }
                text = station.get(StationConfiguration.Field.SIG_INFO);
                if (text.length() > 0) {
                    writeEntry("MY_SIG_INFO_INTL", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.DXCC);
                if (text.length() > 0) {
                    writeEntry("MY_DXCC", text);
                }
                text = station.get(StationConfiguration.Field.FISTS);
                if (text.length() > 0) {
                    writeEntry("MY_FISTS", text);
                }
                text = station.get(StationConfiguration.Field.SOTA_REF);
                if (text.length() > 0) {
                    writeEntry("MY_SOTA_REF", text);
                }
                text = station.get(StationConfiguration.Field.USACA_COUNTIES);
                if (text.length() > 0) {
                    writeEntry("MY_USACA_COUNTIES", text);
                }
                text = station.get(StationConfiguration.Field.VUCC_GRIDS);
                if (text.length() > 0) {
                    writeEntry("MY_VUCC_GRIDS", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.EMAIL);
                if (text.length() > 0) {
                    writeJLOG_ProfileField("MY_EMAIL", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.STATE);
                if (text.length() > 0) {
                    writeJLOG_ProfileField("MY_STATE_INTL", text);
                }
                text = station.get(StationConfiguration.Field.COUNTY);
                if (text.length() > 0) {
                    writeJLOG_ProfileField("MY_CNTY_INTL", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.TQSL_LOCATION);
                if (text.length() > 0) {
                    writeJLOG_ProfileField("MY_TQSL_LOC", text);
                }
                text = station.get(StationConfiguration.Field.EQSL_NICKNAME);
                if (text.length() > 0) {
                    writeJLOG_ProfileField("MY_EQSL_NICKNAME", text);
                }
                text = station.get(StationConfiguration.Field.EQSL_ID);
                if (text.length() > 0) {
                    writeJLOG_ProfileField("MY_EQSL_ID", text);
                }
                writeSeparator();
                text = station.get(StationConfiguration.Field.ID);
                // The profile's own ID is written again as MY_CONFIG_ID, beside the row's
                // CONFIG_ID.
                if (text.length() > 0) {
                    writeJLOG_ProfileField("MY_CONFIG_ID", text);
                }
                writeEor();
          }
        } catch (Exception ex) {
            // An IOException from the Writer passes through unchanged. Anything else, such as a
            // failed cast of a column value, is wrapped so that callers only handle IOException.
            if (ex instanceof java.io.IOException) { throw (java.io.IOException) ex; }
            throw new java.io.IOException("Unable to encode legacy XML", ex);
        }
    }
}
