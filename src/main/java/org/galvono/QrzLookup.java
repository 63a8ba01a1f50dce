package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class queries the QRZ.com browser interface to lookup the details for a
 * callsign. The results are kept in static Strings.
 * 
 */
public class QrzLookup {
    /**
     * All results are static, so every instance shares them and each lookup overwrites the last
     * one. A field left empty means no matching row was found.
     */
    static String callsign = "";
    static String name = "";
    static String addr1 = "";
    static String addr2 = "";
    static String country = "";
    static String state = "";
    static String county = "";
    static String previouslyCall = "";
    static String latitude = "";
    static String longitude = "";
    static String latitudeRaw = "";
    static String longitudeRaw = "";
    static String grid = "";
    static String email = "";
    static String homePage = "";
    static String qrzUpdated = "";

    /** Get one row of data from the QRZ.com details page */
    private final String readRow(DataInput dataInStream)
            throws java.io.IOException {
        // Returns the next table row whose opening tag begins with "<tr bgcolor=\"#", joined with
        // the following lines up to the one holding "</tr>". Returns null at end of stream. A row
        // cut off by end of stream is returned as far as it was read.
        String result = "";
        String lowResult = "";

        while (result != null) {
            result = dataInStream.readLine();
            if (result == null)
                break;
            lowResult = result.toLowerCase();

            // Skip leading blanks (if any)
            int i = 0;
            while (i < lowResult.length() && lowResult.charAt(i) == ' ') {
                i++;
            }
            if (lowResult.indexOf("<tr bgcolor=\"#", i) == i) {
                // The row is returned from its tag on, so the caller's test of its start holds
                // for an indented row too
                String totalResult = result.substring(i);
                // Lines are joined without separators. Only the newest line is tested for "</tr>",
                // so a row that starts and ends on one line is returned at once.
                while (result != null && lowResult.lastIndexOf("</tr>") < 0) {
                    result = dataInStream.readLine();
                    if (result == null)
                        break;
                    lowResult = result.toLowerCase();
                    totalResult += result;
                }
                return totalResult;
            }
        }
        return null;
    }

    /** Extract the information content from the HTML cell */
    private final String extractCell(String orRow, String lowRow) {
        // Strips the opening tags, the closing tags, blanks and trailing &nbsp; entities from one
        // cell. Both strings share the same indices, so they must be the same text at the same
        // length. The callers cut the text just after "<td" and just before "</td>", so the first
        // loop uses up the rest of the td tag. For example, " x><b>12&deg; N</b>&nbsp;" gives
        // "12&deg; N". A cell without the expected '<' or '>' runs out of range and throws.
        int a = 0;
        int b = orRow.length() - 1;

        // First index also points to '<' : Skip multiple attribs
        while (lowRow.charAt(a++) != '>')
            // Skip "<font ...>" block
            /* Loop */;

        // Skip further opening tags
        while (lowRow.charAt(a) == '<') {
            while (lowRow.charAt(a++) != '>')
                /* Loop */;
        }

        // Last index also points to '<' : Skip multiple attribs
        while (lowRow.charAt(b) == '>') {
            while (lowRow.charAt(b--) != '<')
                // Skip "<font ...>" block
                /* Loop */;
        }

        // Remove blanks
        while (orRow.charAt(b) == ' ')
            b--;

        // Skip closing tag, see above
        while (lowRow.charAt(b) == '>') {
            while (lowRow.charAt(b--) != '<')
                /* Loop */;
        }
        // Remove blanks
        while (orRow.charAt(b) == ' ')
            b--;
        // Skip trailing &nbsp; entities
        while (orRow.substring(b - 5, b + 1).equals("&nbsp;")) {
            // Each "&nbsp;" is 6 characters long.
            b = b - 6;
        }
        // Skip closing tag
        while (lowRow.charAt(b) == '>') {
            while (lowRow.charAt(b--) != '<')
                /* Loop */;
        }
        return lowRow.substring(a, b + 1);
    }

    /**
     * Gain access to QRZ.com operator webpage and pick-up details about station
     */
    final boolean fetchDetails(String target) {
        // Returns true when the page was read to its end. Returns false on any exception, such as
        // a label without a following '<'. Fields parsed before the failure keep their values.
        InputStream httpInStream = null;
        BufferedInputStream buffIn = null;
        DataInputStream dataInStream = null;

        // Forget the last query result
        callsign = "";
        name = "";
        addr1 = "";
        addr2 = "";
        country = "";
        state = "";
        county = "";
        previouslyCall = "";
        latitude = "";
        longitude = "";
        latitudeRaw = "";
        longitudeRaw = "";
        grid = "";
        email = "";
        homePage = "";
        qrzUpdated = "";

        // The 4-character "/QRP" suffix is removed case-insensitively, so "CALL/qrp" is looked up
        // as "CALL".
        if (target.toUpperCase().endsWith("/QRP"))
            target = target.substring(0, target.length() - 4);
        String workCall = BackupTableModel.encodeCallsign(target);
        try {
            URL URLStream = new URL("http://www.qrz.com/detail/" + workCall);
            URLConnection URLConn = URLStream.openConnection();
            URLConn.setDoInput(true);
            URLConn.setDoOutput(false);
            URLConn.setUseCaches(true);
            // DataInputStream is used for readLine, which turns each byte into one char, so
            // multi-byte text is not decoded.
            buffIn = new BufferedInputStream(URLConn.getInputStream(), 2048);
            dataInStream = new DataInputStream(buffIn);
            String rowdata = "";
            // Becomes 1 only after the "Lookups:" row. Until then, rows with a "#c" background are
            // ignored.
            int validData = 0;

            while (rowdata != null) {
                rowdata = readRow(dataInStream);
                if (rowdata == null)
                    break;
                String lowRow = rowdata.toLowerCase();
                if (lowRow.startsWith("<tr bgcolor=\"#f")) {

                    int index;
                    // Labels are matched case-sensitively, and only the first label found in a row
                    // is used. Each offset below is the label length without its trailing '<'.
                    // Here ">Callsign:" is 10 characters, so index lands on the '<' that follows
                    // it.
                    if ((index = rowdata.indexOf(">Callsign:<")) >= 0) {
                        index += 10; // Point to the '<' after the label
                        // Skips every tag after the label. The value is the text up to the next
                        // '<', e.g. "</b></td><td>X</td>" gives "X".
                        while (rowdata.charAt(index) == '<') {
                            // Just skip the part between '<' and '>'
                            while (rowdata.charAt(index++) != '>')
                                // Point to first character of desired string
                                /* Loop */;
                        }
                        callsign = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">Name:<")) >= 0) {
                        index = index + 6;
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        name = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">Addr1:<")) >= 0) {
                        index = index + 7; // Point to the '<' after the label
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        addr1 = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">Addr2:<")) >= 0) {
                        index = index + 7;
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        addr2 = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">Country:<")) >= 0) {
                        index = index + 9;
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        country = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">Lookups:<")) >= 0) {
                        validData = 1;
                    }
                } else if (validData != 0 && lowRow.startsWith("<tr bgcolor=\"#c")) {
                    int index;
                    // Coordinates come in two forms. Text containing "&deg;" fills latitude and
                    // longitude. Other text fills only the raw fields, so one pair always stays
                    // empty.
                    if (lowRow.indexOf("&deg;") >= 0
                            && (index = rowdata.indexOf(">Coordinates:<")) >= 0) {
                        // Finds the first "<td", skips past its "</td>" (5 characters), then finds
                        // the next "<td". Adding 3 steps past that "<td", so the second cell is
                        // passed on from inside its tag.
                        int coord = lowRow.indexOf("<td", lowRow.indexOf(
                                "</td>", lowRow.indexOf("<td") + 3) + 5) + 3;
                        int coordEnd = lowRow.indexOf("</td>", coord);
                        String convLine;
                        convLine = extractCell(lowRow.substring(coord, coordEnd),
                                rowdata.substring(coord, coordEnd));
                        // Latitude is the text before the first &nbsp; and longitude the text
                        // after the last one. A cell with no &nbsp; makes substring throw.
                        String latitudeWhole = convLine.substring(0,
                                convLine.indexOf("&nbsp;")).trim();
                        int nameLoc = latitudeWhole.indexOf("&deg;");
                        if (nameLoc >= 0) {
                            // "&deg;" is 5 characters, so "45.1&deg; N" becomes "45.1° N".
                            latitude = latitudeWhole.substring(0, nameLoc).trim()
                                    + "° " + latitudeWhole.substring(nameLoc + 5).trim();
                        }
                        String longitudeWhole = convLine.substring(convLine
                                .lastIndexOf("&nbsp;") + 6).trim();
                        nameLoc = longitudeWhole.indexOf("&deg;");
                        if (nameLoc >= 0) {
                            longitude = longitudeWhole.substring(0, nameLoc).trim()
                                    + "° " + longitudeWhole.substring(nameLoc + 5).trim();
                        }
                    } else if ((index = rowdata.indexOf(">Coordinates:<")) >= 0) {
                        int coord = lowRow.indexOf("<td", lowRow.indexOf(
                                "</td>", lowRow.indexOf("<td") + 3) + 5) + 3;
                        int coordEnd = lowRow.indexOf("</td>", coord);
                        String convLine = extractCell(lowRow.substring(coord, coordEnd),
                                rowdata.substring(coord, coordEnd));
                        latitudeRaw = convLine.substring(0,
                                convLine.indexOf("&nbsp;")).trim();
                        longitudeRaw = convLine.substring(convLine.lastIndexOf("&nbsp;") + 6).trim();
                    } else if ((index = rowdata.indexOf(">Previously:<")) >= 0) {
                        index = index + 12; // Point to the '<' after the label
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        previouslyCall = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">State:<")) >= 0) {
                        index = index + 7; // Point to the '<' after the label
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        state = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                        // Label = 'State' call=&nbsp;OREGON
                    } else if ((index = rowdata.indexOf(">County:<")) >= 0) {
                        index = index + 8; // Point to the '<' after the label
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        county = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                        // Label = County call=&nbsp;* UNKNOWN
                    } else if ((index = rowdata.indexOf(">Grid:<")) >= 0) {
                        index = index + 6; // Point to the '<' after the label
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        grid = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">Email:<")) >= 0) {
                        index = index + 7;
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        email = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">Home Page:<")) >= 0) {
                        index = index + 11;
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        homePage = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    } else if ((index = rowdata.indexOf(">QRZ Updated:<")) >= 0) {
                        index = index + 13; // Point to the '<' after the label
                        while (rowdata.charAt(index) == '<') {
                            while (rowdata.charAt(index++) != '>')
                                /* Loop */;
                        }
                        qrzUpdated = rowdata.substring(index,
                                rowdata.indexOf('<', index));
                    }
                }
            }
            // Closing the buffered stream also closes the connection stream it wraps.
            if (buffIn != null)
                buffIn.close();
            return true;
        } catch (java.lang.Exception e) {
            try {
                if (buffIn != null)
                    buffIn.close();
            } catch (java.io.IOException i) {
                /* Ignore */
            }
            e.printStackTrace();
            return false;
        }
    }
}
