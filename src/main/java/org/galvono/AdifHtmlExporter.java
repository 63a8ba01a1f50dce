/*
 * Writes the log table as an HTML page whose name is the given file name with its last four
 * characters replaced by ".htm". exportHtml opens the shared out stream and writes the page head
 * and a header row of the chosen column titles. It then writes one table row per log row, each
 * cell through a helper that formats dates, times, signal reports with serials, escaped text or
 * additional fields. Values come from the static MainLogFrame models, and the column choice comes
 * from AdifExportInfo. A failure inside the rows shows an error dialog, and the table and page are
 * still closed.
 */
package org.galvono;

import java.awt.Window;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JOptionPane;

public class AdifHtmlExporter {

    /**
     * Opened by exportHtml before any helper runs; every append method writes through it, so they
     * can only be used during an export.
     */
    private DataOutput out;

    /**
     * Holds 78 names indexed by additional field number, the same range as the loop in exportHtml.
     * Index 14 is state, 16 cnty, 20 and 21 the QSL dates, and 25, 29 and 30 the message, address
     * and notes fields that exportHtml treats specially. The name is passed on as the field
     * argument of appendEscapedCell.
     */
    static String[] adifFieldNames =
        {
            "qsl_sent",
            "qsl_rcvd",
            "dxcc",
            "stx",
            "srx",
            "?",
            "?",
            "ituz",
            "cqz",
            "contest-id",
            "pfx",
            "cont",
            "freq",
            "rx-pwr",
            "state",
            "ve-prov",
            "cnty",
            "qsl-via",
            "age",
            "gridsquare",
            "qsl-rdate",
            "qsl-sdate",
            "arrl-sect",
            "iota",
            "prop-mode",
            "qsl-msg",
            "sat-mode",
            "sat-name",
            "ten-ten",
            "address",
            "notes",
            "submode",
            "dok",
            "obl",
            "jcc",
            "jcg",
            "frq-rx",
            "?",
            "swl",
            "qso-complete",
            "qso-no",
            "Lat",
            "Lon",
            "eqsl-s",
            "eqsl-r",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "rig",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "Oper",
            "Stn",
            "Owner",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?",
            "?"};

    /**
     * Converts the value with AdifFile.toAdifDate before writing it. A null value writes no cell
     * at all.
     */
    private void appendCell(String sKey) throws IOException {

        if (sKey != null) {

            out.writeBytes("  <td>" + AdifFile.toAdifDate(sKey) + "</td>");

        }

    }

    /**
     * Drops the separator positions from a time without checking which characters they hold:
     * "12:34" (length 5) becomes "1234" and "12:34:56" (length 8) becomes "123456". Any other
     * length is written unchanged, and null writes nothing.
     */
    private void appendTimeCell(String sField, String sValue) throws IOException {

        if (sValue == null) {

            return;

        }

        if (sValue.length() == 5) {

            sValue = sValue.substring(0, 2) + sValue.substring(3);

            out.writeBytes("<td>" + sValue + "</td>");

        } else if (sValue.length() == 8) {

            sValue =
                sValue.substring(0, 2) + sValue.substring(3, 5) + sValue.substring(6);

            out.writeBytes("<td>" + sValue + "</td>");

        } else {

            out.writeBytes("<td>" + sValue + "</td>");

        }

    }

    /**
     * A report ending in a space and three digits is split into two cells: the text before the
     * space, then the digits as an int. Anything else is written as one cell, and null writes
     * nothing.
     */
    private void appendRstCell(String sField, String sValue) throws IOException {

        if (sValue == null) {

            return;

        }

        int len = sValue.length();

        // Needs at least six characters, so "59 001" is the shortest value that splits. For
        // example, "599 012" has length 7, a space at index 3 and digits after it, so it writes
        // "599" and then 12, with the leading zero dropped by the int.
        if ((len <= 5)
            || ((sValue.charAt(len - 4) != ' ')
                || (sValue.charAt(len - 3) < '0')
                || (sValue.charAt(len - 3) > '9'))
            || ((sValue.charAt(len - 2) < '0') || (sValue.charAt(len - 2) > '9'))
            || ((sValue.charAt(len - 1) < '0') || (sValue.charAt(len - 1) > '9'))) {

            out.writeBytes("<td>" + sValue + "</td>");

        } else {

            out.writeBytes(
                "<td>"
                    + sValue.substring(0, len - 4)
                    + "</td>");

            // trailing three digits form the serial number
            int serial =
                (((sValue.charAt(len - 3) - '0') * 100)
                    + ((sValue.charAt(len - 2) - '0') * 10)
                    + (sValue.charAt(len - 1) - '0'));

            String s;

            if (sField.equals("rst-sent")) {

                s = "stx";

            } else {

                s = "srx";

            }

            out.writeBytes("<td>" + serial + "</td>");

        }

    }

    /**
     * Escapes & and < so that log text cannot open tags or entities, e.g. "a<b" becomes "a&lt;b".
     * A buffer is built only when the first scan finds one of them. Null writes nothing.
     */
    private void appendEscapedCell(String sField, String sKey) throws IOException {

        if (sKey != null) {

            boolean flag = false;

            for (int i = 0; i < sKey.length(); i++) {

                if ((sKey.charAt(i) == '<') || (sKey.charAt(i) == '&')) {

                    flag = true;

                }

            }

            if (flag) {

                StringBuffer buffer = new StringBuffer();

                for (int j = 0; j < sKey.length(); j++) {

                    if (sKey.charAt(j) == '&') {

                        buffer.append("&amp;");

                    } else if (sKey.charAt(j) == '<') {

                        buffer.append("&lt;");

                    } else {

                        buffer.append(sKey.charAt(j));

                    }

                }

                out.writeBytes("<td>" + buffer + "</td>");

            } else {

                out.writeBytes("<td>" + sKey + "</td>");

            }

        }

    }

    /**
     * Adds only a line break and indent to the HTML source between groups of cells; it adds no
     * cell.
     */
    private void appendIndent() throws IOException {

        out.writeBytes("\r\n  ");

    }

    private void endRow() throws IOException {

        out.writeBytes("</tr>\r\n");

    }

    /**
     * Skips null, the literal "?" and indexes past the name table. An empty string is still
     * written as an empty cell, which exportHtml relies on for empty additional values.
     */
    private void appendAdditionalCell(int i, String sKey) throws IOException {

        if ((sKey != null) && (!sKey.equals("?")) && (i < adifFieldNames.length)) {

            appendEscapedCell(adifFieldNames[i], sKey);

        }

    }

    /**
     * Writes the formatMultiline result as a cell escaped by appendEscapedCell. writeBytes keeps
     * only the low eight bits of each char.
     */
    private void appendRawCell(int i, String sKey) throws IOException {

        appendEscapedCell(null, MainLogFrame.mainLogFrame.unescapeField(sKey));

    }

    /**
     * The file name must have at least four characters, because the substring that builds the .htm
     * path runs before the try and is not caught there. For example, "log.adi" gives "log.htm".
     */
    final void exportHtml(String fileName) {

        Window exportWindow = new AdifExportInfo();

        String title = AdifExportInfo.getTitle();

        String htmlPath = fileName.substring(0, fileName.length() - 4) + ".htm";

        try {

            OutputStream outputstream = new FileOutputStream(htmlPath);

            out = new DataOutputStream(outputstream);

            out.writeBytes(
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"DTD/xhtml1-strict.dtd\">\r\n");

            out.writeBytes(
                "<html>\r\n<head><title>" + title + "</title></head>\r\n");

            // Refers to the source file in an xml element that the table's datasrc attribute names
            // as "#adif".
            out.writeBytes(
                "<body>\r\n<xml id=\"adif\" src=\"" + fileName + "\"></xml>\r\n");

            out.writeBytes("<h2><div align=\"center\">" + title + "</div></h2>\r\n");

            out.writeBytes("<table border=\"0\" color=\"#C0C0C0\" datasrc=\"#adif\">\r\n");

            // Indexes 0 to 12 choose the fixed columns. Later indexes choose additional fields and
            // are reached through AdifExportInfo.additionalColumns plus an offset of 13.
            boolean selectedColumns[] = AdifExportInfo.getSelectedColumns();

            out.writeBytes("<thead><tr>");

            for (int i = 0; i < selectedColumns.length; i++) {

                if (selectedColumns[i]) {

                    out.writeBytes("<th>" + AdifExportInfo.columnHeaders[i] + "</th>");

                }

            }

            out.writeBytes("</tr></thead>\r\n");

            // The footer cell always spans 5 columns, whatever number of columns is selected.
            out.writeBytes("<tfoot><tr><th colspan=\"5\"><font size=-2>Exported from jLog V ");

            out.writeBytes("4.0 (c) 2003 LA3HM</font></th></tr></tfoot>\r\n");

            out.writeBytes("<tbody>\r\n");

            int j = 0;

            int rowCount = MainLogFrame.logModel.getRowCount();

            // An exception in any row ends the loop here, so later rows are not written, but the
            // closing tags below still run.
            try {

                for (int row = 0; row < rowCount; row++) {

                    out.writeBytes("<tr>\r\n");

                    if (selectedColumns[0]) {

                        appendCell((String) MainLogFrame.logModel.getValueAt(row, 0));

                    }

                    if (selectedColumns[1]) {

                        appendTimeCell(
                            "time-on",
                            (String) MainLogFrame.logModel.getValueAt(row, 1));

                    }

                    if (selectedColumns[2]) {

                        appendEscapedCell(
                            "call",
                            (String) MainLogFrame.logModel.getValueAt(row, 2));

                    }

                    appendIndent();

                    // The band column holds a string that is looked up in
                    // AdifFile.bandFrequencies. The index it matches picks the label from
                    // AdifFile.bandNames. This lookup runs even when the band column is not
                    // selected.
                    String band =
                        (String) MainLogFrame.logModel.getValueAt(row, 3);

                    int bandIndex = 0;

                    while (bandIndex < AdifFile.bandFrequencies.length
                        && !band.equals(AdifFile.bandFrequencies[bandIndex])) {

                        bandIndex++;

                    }

                    if (selectedColumns[3]) {

                        appendEscapedCell("band", AdifFile.bandNames[bandIndex]);

                    }

                    if (selectedColumns[4]) {

                        appendEscapedCell(
                            "mode",
                            (String) MainLogFrame.logModel.getValueAt(row, 4));

                    }

                    if (selectedColumns[5]) {

                        appendEscapedCell(
                            "tx-pwr",
                            (String) MainLogFrame.logModel.getValueAt(row, 5));

                    }

                    if (selectedColumns[6]) {

                        appendEscapedCell(
                            "operator",
                            (String) MainLogFrame.logModel.getValueAt(row, 6));

                    }

                    appendIndent();

                    if (selectedColumns[7]) {

                        appendRstCell(
                            "rst-sent",
                            (String) MainLogFrame.logModel.getValueAt(row, 7));

                    }

                    if (selectedColumns[8]) {

                        appendRstCell(
                            "rst-rcvd",
                            (String) MainLogFrame.logModel.getValueAt(row, 8));

                    }

                    if (selectedColumns[9]) {

                        appendTimeCell(
                            "time-off",
                            (String) MainLogFrame.logModel.getValueAt(row, 9));

                    }

                    appendIndent();

                    if (selectedColumns[10]) {

                        appendEscapedCell(
                            "name",
                            (String) MainLogFrame.logModel.getValueAt(row, 10));

                    }

                    if (selectedColumns[11]) {

                        appendEscapedCell(
                            "qth",
                            (String) MainLogFrame.logModel.getValueAt(row, 11));

                    }

                    appendIndent();

                    if (selectedColumns[12]) {

                        appendEscapedCell(
                            "comment",
                            (String) MainLogFrame.logModel.getValueAt(row, 12));

                    }

                    appendIndent();

                    // Runs over all 78 additional fields. A negative additionalColumns entry means
                    // the field has no column. Otherwise the entry plus 13 is its slot in
                    // selectedColumns: an entry of 2 for field 14 makes selectedColumns[15] decide
                    // whether state is written.
                    for (int field = 0; field < 78; field++) {

                        if ((AdifExportInfo.additionalColumns[field] < 0)
                            || !selectedColumns[13 + AdifExportInfo.additionalColumns[field]]) {

                            continue;

                        }

                        String value =
                            MainLogFrame.logModel.getAdditional(row, field);

                        // Writes an empty cell instead of skipping, so a missing value still takes
                        // up its column.
                        if ((value == null) || (value.length() <= 0)) {

                            appendAdditionalCell(field, "");

                            continue;

                        }

                        // Fields 25, 29 and 30 go through unescapeField and then through escaping.
                        if ((field == 29) || (field == 30) || (field == 25)) {

                            appendRawCell(field, value);

                        } else if (field == 14) {

                            // Field 14 is written with the shortened state from
                            // countyModel.stateToShort.
                            value = MainLogFrame.countyModel.stateToShort(value);

                            appendAdditionalCell(field, value);

                        } else if (field == 16) {

                            // County is written as "state,county" with the shortened state.
                            // A null or empty state gives the county alone.
                            String state =
                                MainLogFrame.logModel.getAdditional(row, 14);

                            state = (state == null || state.length() <= 0 ? "" : MainLogFrame.countyModel.stateToShort(state) + ",") + value;

                            appendAdditionalCell(field, state);

                        } else if ((field == 21) || (field == 20)) {

                            // Fields 20 and 21 are converted with AdifFile.toAdifDate, like the
                            // date in column 0.
                            appendAdditionalCell(field, AdifFile.toAdifDate(value));

                        } else {

                            appendAdditionalCell(field, value);

                        }

                    }

                    endRow();

                }

            } catch (Exception exception) {

                // The error is printed and shown to the user, as the rows after it are missing.
                System.out.println();

                exception.printStackTrace();

                JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                    MainLogFrame.bundle.getString("IO_Error_file_") + htmlPath + "\n" + exception.getLocalizedMessage(),
                    MainLogFrame.bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);

            }

            // Runs after the row loop whether it finished or failed, so the written rows are
            // always followed by the closing table and page tags.
            out.writeBytes("</tbody>\r\n</table>\r\n");

            out.writeBytes("</body>\r\n</html>\r\n");

            exportWindow.dispose();

            outputstream.close();

        } catch (Exception ex) {

            // A failure outside the row loop, such as the file not opening, is only printed. No
            // dialog is shown, and the steps after the failing write are skipped.
            System.out.println();

            ex.printStackTrace();

        }

    }

}
