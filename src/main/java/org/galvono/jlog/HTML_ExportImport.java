/*
 * Writes the rows of the main log table as an HTML page with one table row per QSO and one heading
 * cell per active field from SetupDialog. saveHTML_File drives the whole export. It opens the
 * file, keeps the stream in the shared doutp field, writes the page head, and asks whether to
 * export only the selected rows. It then walks each row, calling the small write helpers in a
 * fixed field order. That order must match the indices of SetupDialog's active array, because a
 * single column counter steps through active as each field is handled. The helpers write straight
 * to doutp, so they only work while saveHTML_File has it open.
 */
package org.galvono.jlog;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF_ExportImport;

public class HTML_ExportImport {

	/**
	 * Assigned only inside saveHTML_File and used by every write helper; a helper called outside
	 * an export finds it null or pointing at a closed stream.
	 */
	private DataOutput doutp;
	private final LogTableModel mainTableModel;


	public HTML_ExportImport(final LogTableModel mainTableModel) {
		this.mainTableModel = mainTableModel;
	}


	/**
	 * Chooses the converter by Profile.exportDateFormat, compared without regard to case, so "eu"
	 * and "EU" behave the same; any other setting falls back to the ADIF form. A null val writes
	 * no cell.
	 */
	private void writeDate(final String val) throws IOException {
		final String date;

		if (Profile.exportDateFormat.equalsIgnoreCase("EU")) {
			date = ADIF_ExportImport.dateToEuro(val);
		} else if (Profile.exportDateFormat.equalsIgnoreCase("US")) {
			date = ADIF_ExportImport.dateToUS(val);
		} else if (Profile.exportDateFormat.equalsIgnoreCase("INT")) {
			date = ADIF_ExportImport.dateToInt(val);
		} else { // should be default
			date = ADIF_ExportImport.dateToADIF(val);
		}

		if (val != null) {
			doutp.writeBytes("  <td>" + date + "</td>");
		}
	}

	/**
	 * Drops the separators from clock times: a 5-character "12:34" becomes "1234" by joining
	 * characters 0–1 and 3–4, and an 8-character "12:34:56" becomes "123456". Other lengths are
	 * copied unchanged, and null writes nothing.
	 */
	private void writeTime(final String name, final String val) throws IOException {
		String str;

		if (val == null) return;

		if (val.length() == 5) {
			str = val.substring(0, 2) + val.substring(3);
			doutp.writeBytes("<td>" + str + "</td>");
			
		} else if (val.length() == 8) {
			str = val.substring(0, 2) + val.substring(3, 5) + val.substring(6);
			doutp.writeBytes("<td>" + str + "</td>");
			
		} else {
			doutp.writeBytes("<td>" + val + "</td>");
		}
	}

	/**
	 * Splits a report that ends in a space plus three digits. For "59 005", len is 6, the
	 * character at index 2 is a space and the last three are digits. The code writes one cell
	 * holding "59" followed by 0*100 + 0*10 + 5 = 5, so leading zeros disappear. Any other
	 * value goes into one cell as is.
	 */
	private void writeRst(final String name, final String val) throws IOException {
		int  len, nbr;

		if (val == null) return;

		len = val.length();

		if (len > 5 && val.charAt(len - 4) == ' ' &&
			val.charAt(len - 3) >= '0' && val.charAt(len - 3) <= '9' &&
			val.charAt(len - 2) >= '0' && val.charAt(len - 2) <= '9' &&
			val.charAt(len - 1) >= '0' && val.charAt(len - 1) <= '9') {
			
			doutp.writeBytes("<td>" + val.substring(0, len - 4) +
				" ");
				
			nbr = (val.charAt(len - 3) - '0')*100 + (val.charAt(len - 2) - '0')*10
				+ (val.charAt(len - 1) - '0');
			doutp.writeBytes(nbr + "</td>");
			
		} else {
			doutp.writeBytes("<td>" + val + "</td>");
		}
	}

	/**
	 * The first pass only looks for '<' or '&', so most values are written without building a
	 * buffer. When either appears, '&' becomes "&amp;" and '<' becomes "&lt;", so "A&B" is written
	 * as "A&amp;B"; '>' and quotes pass through. A null value writes nothing.
	 */
	private void writeEntry(final String name, final String val) throws IOException {
		boolean convert = false;
		int  i;

		if (val != null) {
			for (i = 0; i < val.length(); i++) {
				if (val.charAt(i) == '<' || val.charAt(i) == '&') {
					convert = true;
					break;
				}
			}

			if (convert) {
				final StringBuffer valBuffer = new StringBuffer();

				for (i = 0; i < val.length(); i++) {
					if (val.charAt(i) == '&') {
						valBuffer.append("&amp;");
					} else if (val.charAt(i) == '<') {
						valBuffer.append("&lt;");
					} else {
						valBuffer.append(val.charAt(i));
					}
				}

				doutp.writeBytes("<td>" + valBuffer + "</td>");
				
			} else {
				doutp.writeBytes("<td>" + val + "</td>");
			}
		}
	}

	/**
	 * Adds only a line break and indent between groups of cells to make the file easier to read;
	 * it does not create a table cell.
	 */
	private void writeSeparator() throws IOException {
		doutp.writeBytes("\r\n  ");
	}

	private void writeEor() throws IOException {
		doutp.writeBytes("</tr>\r\n<tr>\r\n");
	}

	/**
	 * Writes nothing for null or "?", but an empty string still produces "<td></td>", which the
	 * caller relies on to keep columns aligned.
	 */
	private void writeAdditional(final String val) throws IOException {
		if (val == null || val.equals("?")) {
			return;
		}

		doutp.writeBytes("<td>" + val + "</td>");
	}

	/**
	 * Runs the text through Util.addNl and then writes it one char at a time with writeByte, which
	 * keeps only the low 8 bits of each char; no escaping is applied here, unlike writeEntry.
	 */
	private void writeConvertedAdditional(final String text) throws IOException {
		final String val = Util.addNl(text);
		int i = 0;
		final int len = val.length();

		doutp.writeBytes("<td>");

		while (i < len) {
			doutp.writeByte(val.charAt(i++));
		}

		doutp.writeBytes("</td>");
	}

	
	/*
	 * Save the current log contents to HTML file
	 */
	void saveHTML_File(final String exportFile) {
		int i;
		int j;
		int column;
		int row;
		OutputStream outs = null;
		int[] selectedEntries = null;
		String date;
		String time;
		String call;
		String str;
		String state;
		String add;

		boolean[] active;
		// Created only so the header can be read from the setup dialog, and disposed after the
		// page is written.
		final SetupDialog fields = new SetupDialog(); // to get header from setup dialog

		final String header = SetupDialog.getHeader();
		// Turns a doubled extension such as "log.html.htm" into "log.htm" for the file actually
		// written; the xml element below still refers to exportFile as passed in.
		final String file = exportFile.replaceAll(".html.htm", ".htm");

		try {
			outs = new FileOutputStream(file);
			doutp = new DataOutputStream(outs);

			doutp.writeBytes("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" " +
				"\"DTD/xhtml1-strict.dtd\">\r\n");

			doutp.writeBytes("<html>\r\n<head><title>" + header + "</title></head>\r\n");
			
			doutp.writeBytes("<body>\r\n<xml id=\"adif\" src=\"" + exportFile + "\"></xml>\r\n");

			doutp.writeBytes("<h2><div align=\"center\">" + header + "</div></h2>\r\n");
			
			doutp.writeBytes("<table border=\"0\" color=\"#C0C0C0\" datasrc=\"#adif\">\r\n");

			// Each index of active matches SetupDialog.fields; the heading loop below and the
			// per-row column counter both walk it in this same order.
			active = SetupDialog.getActive();

			doutp.writeBytes("<thead><tr>");
			// row is reused here as a field index into active before it later holds the row count.
			for (row = 0; row < active.length; row++) {
				if (active[row]) {
					doutp.writeBytes("<th>" + SetupDialog.fields[row] + "</th>");
				}
			}
			doutp.writeBytes("</tr></thead>\r\n");

			doutp.writeBytes("<tbody>\r\n<tr>\r\n");

			row = mainTableModel.getRowCount();

			// If nothing is selected, no dialog appears and every row is exported.
			i = MainLogFrame.mainTable.getSelectedRowCount();

			if (i >= 0) {
				int answer = i == 0 ? JOptionPane.NO_OPTION : JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, 
					"Export selected entries only?", "jLog HTML Export", JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE);
				switch (answer) {
				// "No" means export everything: the view indices 0 to row-1, which are converted
				// to model rows in the loop below like a real selection.
				case JOptionPane.NO_OPTION :
					selectedEntries = new int[row];
					for (i = 0; i < row; i++) {
						selectedEntries[i] = i;
					}
					break;
				case JOptionPane.YES_OPTION :
					selectedEntries = MainLogFrame.mainTable.getSelectedRows();					
					break;
				// Cancel or closing the dialog returns at once, so no rows, footer or completion
				// message are written.
				default :
					return;
				}
			}

			try {
				if (selectedEntries != null) {
					for (int k = 0; k < selectedEntries.length; k++) {
						// Selected indices refer to the table view, which may be sorted
						// differently, so each one is mapped to its model row before any value is
						// read.
						row = MainLogFrame.mainLogFrame.convertViewRowToModelRow((selectedEntries[k]));

						column = 0;

						// Column 0 holds a date object; it is first formatted as yyyy-MM-dd, and
						// writeDate then converts that to the export format.
						final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						date = sdf.format(mainTableModel.getValueAt(row, 0)); // Date

						// column is advanced even when the field is inactive, so after N fields it
						// always points at active[N] whatever was written.
						if (active[column++]) writeDate(date);

						time = (String) mainTableModel.getValueAt(row, 1);  // Time

						if (active[column++]) writeTime("time-on", time);

						call = (String) mainTableModel.getValueAt(row, 2); // Call

						if (active[column++]) writeEntry("call", call);

						writeSeparator();

						str = MainLogFrame.getFrqString(mainTableModel.getValueAt(row, 3)); // Frequency

						// Leaves j at the first entry of frqs that equals the formatted frequency,
						// or at frqs.length when none matches; bands is indexed in parallel with
						// frqs.
						for (j = 0; j < ADIF_ExportImport.frqs.length; j++) {
							if (str.equals(ADIF_ExportImport.frqs[j])) break;
						}

						if (active[column++]) {
							writeEntry("band", ADIF_ExportImport.bands[j]);  // Band
						}


						if (active[column++]) {
							writeEntry("mode", (String) mainTableModel.getValueAt(row, 4)); // Mode
						}

						if (active[column++]) {
							writeEntry("tx-pwr", (String) mainTableModel.getValueAt(row, 5)); // TX-PWR
						}

						if (active[column++]) {
							writeEntry("operator", (String) mainTableModel.getValueAt(row, 6)); // OP
						}

						writeSeparator();

						if (active[column++]) {
							writeRst("rst-sent", (String) mainTableModel.getValueAt(row, 7)); // RS Sent
						}

						if (active[column++]) {
							writeRst("rst-rcvd", (String) mainTableModel.getValueAt(row, 8)); // RS Rcvd
						}

						time = (String) mainTableModel.getValueAt(row, 9);  // Time off

						if (active[column++]) writeTime("time-off", time);

						writeSeparator();

						if (active[column++]) {
							writeEntry("name", (String) mainTableModel.getValueAt(row, 10)); // Name
						}

						if (active[column++]) {
							writeEntry("qth", (String) mainTableModel.getValueAt(row, 11)); // QTH
						}
 
						writeSeparator();
 
						if (active[column++]) {
							writeEntry("comment", (String) mainTableModel.getValueAt(row, 12)); // Remarks
						}

						writeSeparator();

						// Additional fields come after the thirteen fixed ones, and the same
						// column counter keeps walking active for them in the order of
						// additionalFieldIndices.
						for (final int additionalField : SetupDialog.additionalFieldIndices) {
							if (active[column++]) {
								add = mainTableModel.getAdditional(row, additionalField);
								// A null or empty value still writes an empty cell, so later cells
								// in the row stay under their headings.
								if (add == null || add.isEmpty()) {
									writeAdditional("");
								} else {
									// Field 25 is written byte by byte through
									// writeConvertedAdditional instead of as a plain cell.
									if (additionalField == 25) {
										writeConvertedAdditional(add);
									} else if (additionalField == 14) {
										// State
										add = CountyTableModel.stateToShort(add);
										writeAdditional(add);
									} else if (additionalField == 16) {
										// County, prefixed with the state
										state = mainTableModel.getAdditional(row, 14);
										// The county cell is the raw state field 14 joined by a
										// comma, for example "state,county", instead of the
										// shortened state used in the state column.
										writeAdditional(state + "," + add);
									} else if (additionalField == 21 || additionalField == 20) { // Date
										// Fields 20 and 21 hold dates and are converted with
										// dateToADIF, whatever the export date format is set to.
										add = ADIF_ExportImport.dateToADIF(add);

										writeAdditional(add);
									} else {
										writeAdditional(add);
									}
								}
							}
						}
						writeEor();
					}
				}
			} catch (Exception ex) {
				// Any exception while writing a row stops the remaining rows and is passed on,
				// so no completion message is shown.
				System.out.println();
				ex.printStackTrace();
				throw ex;
			}

			doutp.writeBytes("</tr>\r\n</tbody>\r\n");

			doutp.writeBytes("<tfoot><tr><th colspan=\"5\"><font size=-2>" +
				"Exported from jLog V&nbsp;");
			doutp.writeBytes("7.0&nbsp;&nbsp;&nbsp;" +
				"(c)&nbsp;2001-2026 N0CALL</font></th></tr></tfoot>\r\n");

			doutp.writeBytes("</table>\r\n");

			doutp.writeBytes("</body>\r\n</html>\r\n");

			// Disposes the helper dialog, then closes the file stream that doutp wraps.
			fields.dispose();
			outs.close();
			
			// Shown only when no exception reached the outer catch.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Export complete",
				"jLog HTML Export", JOptionPane.INFORMATION_MESSAGE);
				
		} catch (Exception ex) {
			// Failures opening or writing the file are printed to the console and reported to
			// the user.
			System.out.println();
			ex.printStackTrace();
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Export failed",
				"jLog HTML Export", JOptionPane.ERROR_MESSAGE);
		} finally {
			fields.dispose();
			if (outs != null) {
				try {
					outs.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
