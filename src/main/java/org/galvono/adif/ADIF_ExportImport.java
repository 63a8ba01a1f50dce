/*
 * Moves QSO records between the main log table and ADIF files, and wraps static date, frequency,
 * position and tag conversions that delegate to AdifText and AdifTags. Export begins in
 * exportFile, which verifies the log and opens a header dialog. The dialog's OK handler builds the
 * header and calls quietAdifExport, which captures a snapshot and options on the EDT and writes
 * the file on a background task. Import begins in importFile, which starts a Loader SwingWorker
 * whose background thread counts records and calls importFileActual, then importOperation.
 * importOperation parses records into a snapshot model, queues station proposals and publishes
 * everything on the EDT. The scanner, doutp, import* fields and stationProposals belong to a
 * single import run and are reset in that run's finally block.
 */
package org.galvono.adif;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.stream.IntStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;

import org.galvono.config.ConfigData;
import org.galvono.config.ConfigTableModel;
import org.galvono.jlog.Country;
import org.galvono.jlog.CountyTableModel;
import org.galvono.jlog.JLog;
import org.galvono.jlog.LegacyProfileValues;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.SwingFileTask;
import org.galvono.jlog.UserDefined;
import org.galvono.jlog.Util;
import org.galvono.log.AdifExport;
import org.galvono.log.AdifLogWriter;
import org.galvono.log.AdifText;
import org.galvono.log.ImportRowAccess;
import org.galvono.log.LogFiles;
import org.galvono.log.LogSnapshot;
import org.galvono.modes.ModesTreeModel;
import org.galvono.settings.StationConfiguration;
import org.galvono.settings.StationConfigurationLookup;
import org.galvono.verify.Verify;

/**
 * Import/Export of ADIF files.
 *
 */
public class ADIF_ExportImport {
	/**
	 * Created by exportFile and read back by headerDlg_okActionPerformed, so the OK handler only
	 * works after exportFile has built the dialog.
	 */
	private ADIFdisplay headerDlg;

	/**
	 * Version of ADIF that this class implements.
	 */
	private static String adifVersion = "3.1.8";

	/**
	 * The name of the destination file for ADIF output
	 */
	public String exportFile;

	/**
	 * Station configuration returned by reader.lastStation() after an import through the
	 * non-snapshot reader path.
	 */
	private ConfigData tempConfig;

	/**
	 * Charset to use for ADIF 3 files
	 */
	private static String charset = "UTF-8";

	/**
	 * Flag to indicate whether non-ASCII characters such as umlauts or accents should 
	 * be converted to their ASCII equivalents or not
	 */
	private static boolean isForceASCII = false;

	/**
	 * Output for messages regarding records with invalid or non-standard fields
	 */
	private BufferedWriter doutp;
	
	/**
	 * Flag to ensure that warning about too many records is only displayed once
	 */
	private static boolean isWarnedTableFull = false;
	
	/**
	 *Provides a mechanism to switch on or off ADIF2 compatibility mode
	 */
	private static boolean isIncludeADIF2 = true;
	
	/**
	 * Flag to indicate support for importing PSKReporter QSO details
	 */
	private boolean isPskReporter = false;
	
	/**
	 * Current background import worker; importFile will not start another while this one is not
	 * done, and its "NewChunk" property events drive the progress bar.
	 */
	private Loader loader = null;
	
	/**
	 * Flag indicating entries from LOTW in rcv_
	 */
	boolean isQslToLoTW = false;
	
        /**
         * Flag indicating entries from eQSL should be imported in qslsdate/sent instead of qsl_rdate/rcvd
         */
	boolean isQslTo_eQSL = false;

	/**
	 * Keeps track of unsupported fields in the DXbase input format
	 */
	int ignoredDxbTags = 0;

	/**
	 * Keeps track of unsupported fields in the DXKeeper input format
	 */
	int ignoredDxkeeperTags = 0;

	/**
	 * Keeps track of unsupported fields in the N1MM input format
	 */
	int ignoredN1mmTags = 0;

	/**
	 * Keeps track of unsupported fields in all other input formats
	 */
	int ignoredOtherCount = 0;
    /**
     * Volatile because done() writes it on the EDT while other threads may poll it; it is false
     * from the start of importFile until done() finishes, whatever the outcome.
     */
    volatile boolean isAdifImportComplete = false;

    /**
     * Open only inside importOperation; readLine and the recordLines adapter read from it, and the
     * finally block closes it and sets it back to null.
     */
    private Scanner scanner = null;

	/**
	 * The log that export reads and import appends to; importOperation refuses to publish if this
	 * reference changed while parsing ran.
	 */
	private LogTableModel mainTableModel;

	public ADIF_ExportImport(LogTableModel model) {
		mainTableModel = model;
	}

	//i=0:JAN, 1:FEB, 2:MAR, 3:APR, 4:MAY, 5:JUN, 6:JUL, 7:AUG, 8:SEP, 9:OCT, 10:NOV, 11:DEC
	static String[] months = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
	/**
	 * French abbreviations in the same month order as months; they are only tried after the
	 * English table fails, so shared spellings such as "MAR" resolve through the English table to
	 * the same number.
	 */
	static String[] monthsFR = { "JAN", "FEV", "MAR", "AVR", "MAI", "JUN", "JUL", "AOU", "SEP", "OCT", "NOV", "DEC" };

	/**
	 * Maps a three-letter English or French month abbreviation, in any letter case, to a two-digit
	 * month: "oct" matches months[9] and gives "10", while "FEV" misses the English table, matches
	 * monthsFR[1] and gives "02". Input of any other length, or an unknown abbreviation, is
	 * returned unchanged; a null argument throws at dt.length().
	 */
	static String toNumericMonth(final String dt) {
		if (dt.length() == 3) {
			for (int i = 0; i < 12; i++) {
				if (dt.equalsIgnoreCase(months[i])) {
					// Indexes 0 to 8 are months 1 to 9, which are padded with a leading zero so
					// the result is always two characters.
					if (i < 9)
						return "0" + (Integer.valueOf(i + 1)).toString();
					return (Integer.valueOf(i + 1)).toString();
				}
			}
			for (int i = 0; i < 12; i++) {
				if (dt.equalsIgnoreCase(monthsFR[i])) {
					if (i < 9)
						return "0" + (Integer.valueOf(i + 1)).toString();
					return (Integer.valueOf(i + 1)).toString();
				}
			}
			return dt;
		} else
			return dt;
	}

	/**
	 * Pivots two-digit years at 25: "87" parses to 87, which is above 25, so it gives "1987",
	 * while "03" gives "2003". Four-digit years pass through unchanged, and any other length
	 * yields "????". Non-digit two-character input makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	static String toLongYear(String yr) {
		if (yr.length() == 2) {
			int i = Integer.valueOf(yr);
			if (i > 25) return "19" + yr;
			return "20" + yr;
		} else if (yr.length() == 4) {
			return yr;
		} else
			return "????";
	}

	/**
	 * Converts a date string from ADIF format (YYYYMMDD) to the format required by the log table,
	 * leaving dates that already have that format unchanged
	 *
	 * @param date the ADIF formatted date string
	 * @return the formatted date string
	 */
	public static String convertDate(final String date) {
		// Null values and strings shorter than eight characters are returned as they are, which
		// also keeps the charAt(2) and charAt(4) checks below within range.
		if (date == null || date.length() < 8) return date;

		// Style 1 is the European dotted form, 0 the ISO dashed form and 2 the US slashed form.
		// Each branch checks the separator position first so an already converted date is not
		// converted twice; any other style returns the date unchanged.
		final int df = Util.getDateFormat();
		if (df == 1) {
			if (date.charAt(2) == '.')
				return date; // correct format already, European
			return dateToEuro(date);
		} else if (df == 0) {
			if (date.charAt(4) == '-')
				return date; // correct format already, ISO
			return dateToInt(date);
		} else if (df == 2) {
			if (date.charAt(2) == '/')
				return date; // correct format already, US
			return dateToUS(date);
		}

		return date;
	}

	/**
	 * These four conversions are thin static entry points; all formatting is done by the matching
	 * AdifText methods.
	 */
	public static String dateToEuro(final String date) {
		return AdifText.dateToEuro(date);
	}

	public static String dateToUS(final String date) {
		return AdifText.dateToUS(date);
	}

	public static String dateToADIF(final String date) {
		return AdifText.dateToADIF(date);
	}

	public static String dateToInt(final String date) {
		return AdifText.dateToInt(date);
	}

	/**
	 * Replaces UTF-8 characters with their US-ASCII equivalents.
	 *
	 * @param inp the UTF-8 string to be converted
	 * @param isForce A flag to force conversion of non US-ASCII characters
	 * @return the string with characters converted to US-ASCII
	 */
	public static String toAscii(String inp, boolean isForce) {
		return AdifText.toAscii(inp, isForce);
	}

	//Frequencies (MHz) and band names
	public static String[] frqs =
		{ "0.136", "0.472", "0.501", "1.8", "3.5", "5", "7", "10", "14", "18", "21", "24.5", "28", "50", "70", "144", "220", "432", "1,8", "3,5", "24,5", "17", "902", "1300", "2300", "3300", "5660", "10000", "24000", "24000", "47000", "75000", "120000", "142000", "241000" };

	public static String[] bands =
		{ "2190M", "630M", "560M", "160M", "80M", "60M", "40M", "30M", "20M", "17M", "15M", "12M", "10M", "6M", "4M", "2M", "1.25M", "70CM", "160M", "80M", "12M", "17M", "33CM", "23CM", "13CM", "9CM", "6CM", "3CM", "1.25CM", "1,25CM", "6MM", "4MM", "2.5MM", "2MM", "1MM", "???" };

	/**
	 * User-field names in effect during one import, seeded from the current names and then
	 * replaced by those found in the file header; null outside an import.
	 */
	private List<String> importNames;
	/**
	 * Cached lookup tables built on the EDT so the reader can validate modes and prefixes from the
	 * worker thread; null outside an import.
	 */
	private AdifReader.References importReferences;
	/**
	 * True during importOperation, so that station records found by the reader are queued as
	 * proposals instead of being published at once.
	 */
	private boolean deferStations;
	/**
	 * Reader options captured once per import after the header dialogs; when null, recordImporter
	 * builds its own options.
	 */
	private AdifReader.Options importOptions;

	/**
	 * Conversion happens entirely in AdifText; the frqs and bands arrays above are not read by
	 * this method.
	 */
	public static String frqToBand(final String str) {
		return AdifText.frqToBand(str);
	}

	/**
	 * Converts a time string into a time string in ADIF format
	 *
	 * @param time the string to be converted
	 * @return the converted string in ADIF format
	 */
	public static String timeToADIF(String time) {
		return AdifText.timeToADIF(time);
	}

	/**
	 * Normalizes a frequency value to a string
	 *
	 * @param fl the frequency to be converted
	 * @return the normalized frequency string
	 */
	public static String normalizeFrequency(float fl) {
		return AdifText.normalizeFrequency(fl);
	}

	/**
	 * Merges a position given as hemisphere, degrees, minutes and seconds into ADIF format
	 *
	 * @param hem the Hemisphere (e.g. N, E)
	 * @param deg the degrees
	 * @param min the minutes
	 * @param sec the seconds
	 * @param posValue the hemisphere indicator if positive
	 * @param negValue the hemisphere indicator if negative
	 * @return the combined string in ADIF format
	 */
	public static String convertHemDegMinSecToAdif(String hem, String deg, String min, String sec, final String posValue, final String negValue) {
		return AdifText.convertHemDegMinSecToAdif(hem, deg, min, sec, posValue, negValue);
	}

	/**
	 * Checks to see if a string contains any extended (non-ASCII) characters
	 *
	 * @param str the string to be tested
	 * @return true if extended characters are present; otherwise false
	 */
	public static boolean isExtendedCharacters(final String str) {
		// Any char past US-ASCII makes the result true; an empty string gives false.
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) > 127)
				return true;
		}
		return false;
	}

	/**
	 * Writes a file standard ADIF
	 *
	 * @param filename the name of the adi file to be created
	 */
	public void exportFile(final String filename) {
		//Do an automatic check unconditionally
		final Verify verifier = new Verify(mainTableModel);
		// The verification runs before every export. Any nonzero count of errors or warnings
		// prompts the user, and any answer other than Yes cancels before the filename is stored.
		final int errors = verifier.check(false, true, true, false, true); 
		if (errors > 0) {
			final int result = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
					"Automatic check (run Tools->Verify) resulted in" + Integer.valueOf(errors).toString() + " errors or warnings. \r\nContinue Export?", "jLog Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (result != JOptionPane.YES_OPTION) return;
		}
		// Stored in the field because the OK handler, not this method, performs the write via
		// quietAdifExport.
		exportFile = filename;
		final String formatVersion = "7.0 (log format 7)";
		// ADIF fields carry their value length after the colon: adifVersion "3.1.8" gives
		// "<adif_ver:5>", and formatVersion "7.0 (log format 7)" is 18 characters, giving
		// "<PROGRAMVERSION:18>".
		final String header = new String("Exported by jLog (c)2001-2026 N0CALL, V 7.0 according to ADIF <adif_ver:"
							+ adifVersion.length()+">"+ adifVersion +"\r\n<PROGRAMID:4>jLog"
							+ "\r\n<PROGRAMVERSION:"+formatVersion.length()+">"+ formatVersion
							+ "\r\nFor jLog info:\r\n  mailto:mail@logbook.example\r\n  http://logbook.example/\r\n");
		headerDlg = new ADIFdisplay(MainLogFrame.mainLogFrame, "Exported ADIF Header", true);
		final Dimension dlgSize = headerDlg.getPreferredSize();
		final Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
		final Point loc = MainLogFrame.mainLogFrame.getLocation();
		// Centres the dialog on the main frame: half the width and height difference, offset by
		// the frame's screen location.
		headerDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		
		// The modal setVisible below blocks until the dialog closes, and the export itself runs
		// inside this listener.
		headerDlg.okButton.addActionListener(this::headerDlg_okActionPerformed);
		
		headerDlg.topTextPane.setEnabled(true);
		headerDlg.topTextPane.setEditable(true);
		headerDlg.topTextPane.setPreferredSize(new Dimension(200, 65));
		headerDlg.topTextPane.setText(header.toString());
		headerDlg.topTextPane.setCaretPosition(0);
		// After the text is filled in, the header pane is left read-only so the user edits only
		// the optional pane.
		headerDlg.topTextPane.setEditable(false);
		// The QSL routing buttons only matter when importing, so they are disabled for export.
		headerDlg.paperRadioButton.setEnabled(false);
		headerDlg.eqslRadioButton.setEnabled(false);
		headerDlg.lotwRadioButton.setEnabled(false);
		headerDlg.setVisible(true);
	}

	/**
	 * Reads every dialog option, picks the output charset, builds a descriptive extension line,
	 * closes the dialog and then runs the export synchronously from this event.
	 */
	void headerDlg_okActionPerformed(ActionEvent e) {
		
		final String header = headerDlg.topTextPane.getText();
		
		final String optHeader = headerDlg.optionalEditorPane.getText();
		
		// These two flags are static, so the user's choices persist and are also captured later by
		// captureUploadPolicy.
		isForceASCII = headerDlg.forceAsciiCheckBox.isSelected();
		isIncludeADIF2 = headerDlg.adif2CheckBox.isSelected();
		final boolean includeRemarks = headerDlg.remarksCheckBox.isSelected();
		final boolean selectionOnly = headerDlg.selectionCheckBox.isSelected();
		final boolean queueOnly = headerDlg.queueCheckBox.isSelected();
		final boolean isModeToFreq = headerDlg.freqCheckBox.isSelected();
		final boolean ignoreCq = headerDlg.ignoreCqCheckBox.isSelected();
		final boolean stripQrp = headerDlg.stripQrpCheckBox.isSelected();

		
		String extensionsHeader ="";
		// Forced ASCII writes US-ASCII with no note. Otherwise UTF-8 is used with a note: ASCII
		// off with ADIF2 on gives "Non US-ASCII characters may be included, ADIF2/3 is used \r\n",
		// and ASCII on with ADIF2 off adds nothing, not even a line break.
		if (isForceASCII) {charset = "US-ASCII";}
		else {charset = "UTF-8"; extensionsHeader = "Non US-ASCII characters may be included";}
		if (isIncludeADIF2) {
			if (extensionsHeader.length()>0) extensionsHeader = extensionsHeader + ", ";
			extensionsHeader = extensionsHeader + "ADIF2/3 is used ";
		}
		if (extensionsHeader.length()>0) extensionsHeader = extensionsHeader + "\r\n";
		
		headerDlg.optionalEditorPane.setEditable(true);
		
		headerDlg.optionalLabel.setEnabled(true);
		headerDlg.dispose();

		// Final header order is the fixed header, then the extension line, then the user's
		// optional text, then a closing CRLF.
		boolean isOk = quietAdifExport(header + extensionsHeader + optHeader + "\r\n",
				includeRemarks, selectionOnly, queueOnly, isModeToFreq, ignoreCq, stripQrp);
		if (isOk) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Exported.", "jLog ADIF Export", JOptionPane.INFORMATION_MESSAGE);
		}
	}  
	
	/**
	 * Exports an ADIF file to the current export file
	 * @param header the jLog generated ADIF header
	 * @return true if the export succeeded; otherwise false
	 */
	public boolean quietAdifExport(final String header, final boolean includeRemarks, final boolean selectionOnly,
			final boolean queueOnly, final boolean isModeToFreq, final boolean ignoreCq, final boolean stripQrp) {
		// A null row list means the rows are chosen from the table selection, filter and queue
		// flags.
		return quietAdifExport(header, includeRemarks, selectionOnly, queueOnly, isModeToFreq, ignoreCq, stripQrp,
				null);
	}

	public boolean quietAdifExport(final String header, final boolean includeRemarks, final boolean selectionOnly,
			final boolean queueOnly, final boolean isModeToFreq, final boolean ignoreCq, final boolean stripQrp,
			final int[] modelRows) {
		try {
			// All table and Swing state is read on the EDT and frozen into a LogSnapshot, so the
			// background writer never touches the live model.
			final ExportInput input = onEdt(() -> {
				final int rows = mainTableModel.getRowCount();
				int[] selected;
				if (modelRows != null) {
					// Explicit model rows are cloned so later changes to the caller's array cannot
					// alter the export.
					selected = modelRows.clone();
				} else {
					// View rows are either the selected ones, or every visible row when filtering,
					// or every model row otherwise; each is then mapped to a model index. For
					// example, a filtered view showing 3 rows yields view rows 0, 1 and 2, which
					// are converted to wherever those rows sit in the model.
					final int[] viewRows = selectionOnly
							? MainLogFrame.mainTable.getSelectedRows()
							: IntStream.range(0, MainLogFrame.isFiltering
									? MainLogFrame.mainTable.getRowCount()
									: rows).toArray();
					selected = Arrays.stream(viewRows)
							.map(MainLogFrame.mainLogFrame::convertViewRowToModelRow)
							.toArray();
					// The queue filter applies only when exporting without a selection, keeping
					// rows whose additional column 70 holds "Y" in any case or exactly "true".
					if (!selectionOnly && queueOnly) {
						selected = Arrays.stream(selected)
								.filter(row -> {
									final String value = mainTableModel.getAdditional(row, 70);
									return value.equalsIgnoreCase("Y") || value.equals("true");
								})
								.toArray();
					}
				}
				final LogSnapshot snapshot = mainTableModel.exportSnapshot(selected);
				// Captures the charset and the static flags as they are at this moment, plus the
				// parent modes and station fields derived from the snapshot.
				final AdifExport options = new AdifExport(header, Charset.forName(charset),
						isIncludeADIF2, isForceASCII, includeRemarks, isModeToFreq,
						ignoreCq, stripQrp, AdifExportCapture.parentModes(snapshot),
						AdifExportCapture.stationFields(snapshot, isIncludeADIF2,
								isForceASCII));
				return new ExportInput(exportFile, snapshot, options);
			});
			// The file is written through LogFiles using the captured charset. The method returns
			// true once SwingFileTask.run returns; any exception prints "qAE" with its message and
			// yields false.
			SwingFileTask.run(null, "Exporting ADIF", () -> {
				LogFiles.write(Path.of(input.filename),
						input.options.charset(),
						output -> new AdifLogWriter(output, input.records,
								input.options).write());
				return null;
			});
			return true;
		} catch (Exception e) {
			System.err.println("qAE" + e.getMessage());
		}
		return false;
	}

	/**
	 * Provides the ability to match multiple strings in a single pass
	 *
	 */
	private static class SearchTracker {
		/**
		 * One located match: the pattern, its replacement and the index in the text where it
		 * starts.
		 */
		private static class MatchInfo {
			private final String pattern;
			private final String replacement;
			private final int textIndex;

			private MatchInfo(final String pattern, final String replacement, final int textIndex) {
				super();
				this.pattern = pattern;
				this.replacement = replacement;
				this.textIndex = textIndex;
			}
		}

		private final String text;
		private final Map<String, String> patternToReplacement = new HashMap<>();
		/**
		 * Patterns that may still occur in the text; patterns not found from a given start are
		 * removed and never searched again.
		 */
		private final Set<String> pendingPatterns = new HashSet<>();
		private MatchInfo matchInfo = null;

		/**
		 * Constructor
		 *
		 * @param text the text to be searched
		 * @param searchList the list of search strings
		 * @param replacementList the list of replacement strings
		 */
		private SearchTracker(final String text, final String[] searchList, final String[] replacementList) {
			this.text = text;
			for (int i = 0; i < searchList.length; i++) {
				final String pattern = searchList[i];
				patternToReplacement.put(pattern, replacementList[i]);
				pendingPatterns.add(pattern);
			}
		}

		/**
		 * Checks to see if there are any further matches in the text
		 *
		 * @param start the index of the starting position of the search
		 * @return true if there are further matches; otherwise false
		 */
		boolean hasNextMatch(final int start) {
			// Searches every pending pattern from start and keeps the earliest hit. For the text
			// "a-b_c" with patterns "-" and "_" and a start of 0, "-" wins at index 1. Removing
			// patterns that are not found assumes later calls never pass a smaller start. Equal
			// indexes go to whichever pattern the HashSet yields first. A false result leaves the
			// previous matchInfo in place.
			int textIndex = -1;
			String nextPattern = null;
			// Iterates over a copy because removing from the HashSet while iterating it directly
			// would throw ConcurrentModificationException.
			for (final String pattern : new ArrayList<>(pendingPatterns)) {
				final int matchIndex = text.indexOf(pattern, start);
				if (matchIndex == -1) {
					pendingPatterns.remove(pattern);
				} else if (textIndex == -1 || matchIndex < textIndex) {
					textIndex = matchIndex;
					nextPattern = pattern;
				}
			}
			if (nextPattern != null) {
				matchInfo = new MatchInfo(nextPattern, patternToReplacement.get(nextPattern), textIndex);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Must run on the EDT because it reads profile state and the static export flags; the captured
	 * policy is applied to the snapshot at once.
	 */
	public static AdifExport captureUploadOptions(final LogSnapshot snapshot,
			final boolean includeRemarks) {
		if (!SwingUtilities.isEventDispatchThread()) {
			throw new IllegalStateException("Capture upload options on the EDT");
		}
		return captureUploadPolicy(includeRemarks, LegacyProfileValues.stations(),
				Profile.getUseGridLength()).apply(snapshot);
	}

	/**
	 * Reads the charset and flags now, on the EDT, and returns a function that can later build
	 * options off the EDT. By the AdifExport argument order used in quietAdifExport, upload
	 * options have an empty header, no mode-to-frequency conversion, ignoreCq on and stripQrp off.
	 */
	public static Function<LogSnapshot, AdifExport> captureUploadPolicy(
			final boolean includeRemarks, final StationConfigurationLookup stations,
			final int gridLength) {
		if (!SwingUtilities.isEventDispatchThread()) {
			throw new IllegalStateException("Capture upload policy on the EDT");
		}
		final Charset encoding = Charset.forName(charset);
		final boolean includeStation = isIncludeADIF2;
		final boolean ascii = isForceASCII;
		return snapshot -> new AdifExport("", encoding, includeStation, ascii, includeRemarks,
				false, true, false, AdifExportCapture.parentModes(snapshot),
				AdifExportCapture.stationFields(snapshot, includeStation, ascii, stations,
						gridLength));
	}

	/**
	 * Carries the values captured on the EDT into the background write task.
	 */
	private static final class ExportInput {
		final String filename;
		final LogSnapshot records;
		final AdifExport options;

		ExportInput(String filename, LogSnapshot records, AdifExport options) {
			this.filename = filename;
			this.records = records;
			this.options = options;
		}
	}

	/**
	 * Convert degrees, minutes and seconds to ADIF format
	 *
	 * @param val the value to be converted
	 * @param posHemVal The Hemisphere indicator if positive
	 * @param negHemVal The Hemisphere indicator if negative
	 * @return the converted string
	 */
	public static String toAdifPos(final String val, final String posHemVal, final String negHemVal) {
		return AdifText.toAdifPos(val, posHemVal, negHemVal);
	}

	/**
	 * Identifies and returns the numeric code corresponding to an alphanumeric
	 * ADIF tag
	 *
	 * @param token the alphanumeric tag
	 * @return the numeric code corresponding to the tag
	 */
	public static int parseToken(final String token) {
		return AdifTags.parseToken(token);
	}
	
	/**
	 * Identifies and returns the numeric specifier corresponding to a function table
	 * name
	 *
	 * @param token the function table name
	 * @return the numeric code corresponding to the function table
	 */
	public static int lookupType(final String token) {
		return AdifTags.lookupType(token);
	}

	/**
	 * Merges Via fields in a single line
	 *
	 * @param oldValue the old value for the Via field
	 * @param viaValue the new value to be added to the Via field
	 * @return the merged value
	 */
	public static String mergeViaFields(final String oldValue, final String viaValue) {
		return AdifTags.mergeViaFields(oldValue, viaValue);
	}

	/**
	 * Returns null at end of input, where nextLine throws NoSuchElementException. Any other
	 * exception is printed, and null is returned as well because buf is never assigned.
	 */
	String readLine() {
		String buf = null;
		try {
			buf = scanner.nextLine();
		} catch (final NoSuchElementException ex) {
			return null;
		} catch (final Exception ex) {
			System.err.println("ADIF_EI readLine: " + ex.getMessage());
		}
		return buf;
	}

	/**
	 * Filled during parsing, possibly off the EDT, and consumed on the EDT when the import is
	 * published; cleared at the start and end of every import.
	 */
	private final List<StationProposal> stationProposals = new ArrayList<>();
	/**
	 * Ensures only one importFileActual runs at a time per instance.
	 */
	private final AtomicBoolean importing = new AtomicBoolean();

	/**
	 * A station configuration found in the file, together with the row index in the import
	 * snapshot it belongs to.
	 */
	private static final class StationProposal {
		final int row;
		final StationConfiguration station;

		StationProposal(final int row, final StationConfiguration station) {
			this.row = row;
			this.station = station;
		}
	}

	/**
	 * Always returns eight entries, turning null names into "" through Objects.toString, so the
	 * list can be compared with equals to detect renames.
	 */
	private List<String> captureUserNames() {
		final List<String> result = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			result.add(Objects.toString(UserDefined.getUserFieldName(i), ""));
		}
		return result;
	}

	/**
	 * Lookups backed by the live country and county tables. resolveCountry finds the country name
	 * on the calling thread, then moves to the EDT for ADIF.getIndexWithLookup.
	 */
	private AdifReader.References references() {
		final Country countries = MainLogFrame.countryDb;
		final CountyTableModel counties = MainLogFrame.countyModel;
		return new AdifReader.References() {
			@Override
			public boolean validMode(final String mode) {
				return ModesTreeModel.checkModeOrSubmodeValid(mode);
			}

			@Override
			public int maxDxcc() {
				// Upper bound used by importOperation to fill its prefix cache for codes 0 through
				// this value inclusive.
				return 525;
			}

			@Override
			public String countryPrefix(final int dxcc) {
				return ADIF.getPrefix(dxcc);
			}

			@Override
			public int resolveCountry(final String call, final String date) {
				final int index = countries.getIndex(call, date);
				final String country = countries.getCountry(index);
				return onEdt(() -> ADIF.getIndexWithLookup(country, true, call, date));
			}

			@Override
			public String longState(final String state) {
				return counties.getLongState(state);
			}

			@Override
			public String county(final String county) {
				return counties.convertCounty(county);
			}
		};
	}

	/**
	 * Adapts the shared scanner to the reader's line interface; next must be called before
	 * lineBreak, and the last line must not be null.
	 */
	private AdifReader.Lines recordLines() {
		return new AdifReader.Lines() {
			private String line;

			@Override
			public String next() {
				line = ADIF_ExportImport.this.readLine();
				return line;
			}

			@Override
			public String lineBreak() {
				// After nextLine, the scanner's last match spans the line plus its terminator, so
				// the text past the line's length is the actual break, such as "\r\n" or "\n".
				return ADIF_ExportImport.this.scanner.match().group().substring(line.length());
			}
		};
	}

	/**
	 * Imports ADIF entries
	 *
	 * @param model the table model receiving the records
	 * @param tableSize the maximum number of rows
	 * @param line the last line read from the header
	 */
	void recordImporter(final LogTableModel model, final int tableSize, final String line) throws IOException {
		// Options prepared by importOperation take precedence; otherwise they are built from the
		// current flags and user names.
		AdifReader.Options options = importOptions != null ? importOptions
				: new AdifReader.Options(isQslToLoTW, isQslTo_eQSL, isPskReporter,
						Util.getDateFormat(), importNames == null ? captureUserNames() : importNames,
						TimeZone.getDefault());
		// Snapshot models are parsed in one pass into staged rows, while other models are filled
		// row by row through LegacyImportRows.
		if (model.isImportSnapshot()) {
			// The capacity is the smaller of the caller's table size and the model's own limit;
			// each progress count is forwarded to the Loader as a "NewChunk" event.
			final LogImportResult result = AdifReader.read(recordLines(), model.importSeedRows(),
					Math.min(tableSize, model.importCapacity()), options, importReferences,
					count -> {
						if (loader != null) loader.firePropertyChange("NewChunk", null, count);
					});
			doutp.write(result.diagnostics());
			model.stageImportRows(result.rows());
			// Stations are sorted by row, so proposals, and later the publication of each distinct
			// station, follow the order in which rows appear in the file.
			result.stations().entrySet().stream().sorted(Map.Entry.comparingByKey())
					.forEach(entry -> stationProposals.add(
							new StationProposal(entry.getKey().intValue(), entry.getValue())));
			if (result.capacityReached()) {
				reportImportCapacity(model.getRowCount());
			}
			return;
		}
		// The station callback either queues a proposal and returns an empty id, or publishes at
		// once on the EDT and returns the resulting configuration id.
		AdifReader reader = new AdifReader(recordLines(), doutp, options,
				importReferences == null ? references() : importReferences, (row, station) -> {
					if (deferStations) {
						stationProposals.add(new StationProposal(row.intValue(), station));
						return "";
					}
					return onEdt(() -> postProcess(ConfigData.fromConfiguration(station),
							station.callsign()));
				}, count -> {
					if (loader != null) loader.firePropertyChange("NewChunk", null, count);
				});
		ImportRowAccess access = new LegacyImportRows(model);
		reader.readRecords(access, tableSize, line);
		// Copies the reader's results back into fields that importOperation uses for diagnostics.
		tempConfig = reader.lastStation();
		isPskReporter = reader.isPskReporter;
		ignoredDxbTags = reader.ignoredDxbTags;
		ignoredDxkeeperTags = reader.ignoredDxkeeperTags;
		ignoredN1mmTags = reader.ignoredN1mmTags;
		ignoredOtherCount = reader.ignoredOtherCount;
		if (reader.capacityReached) {
			reportImportCapacity(access.getRowCount());
		}
	}

	/**
	 * Shows the skip warning on the EDT, whichever thread reached the limit.
	 */
	private void reportImportCapacity(final int count) {
		runOnEdt(() -> JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
				"The maximum line count (" + count + ") is reached.\r\nAny remaining entries are skipped!",
				"ERROR", JOptionPane.ERROR_MESSAGE));
	}

	public boolean importFileActual(final String filename, final int tableSize) {
		// Returns false for a null filename or while another import is running; the flag is
		// cleared in finally even when importOperation throws.
		if (filename == null || !importing.compareAndSet(false, true)) return false;
		try {
			return importOperation(filename, tableSize);
		} finally {
			importing.set(false);
		}
	}

	/**
	 * Built on the EDT so the target, its snapshot, its generation and the settings are captured
	 * together; importOperation later compares against them to detect changes made during the
	 * import.
	 */
	private final class ImportInput {
		final LogTableModel target;
		final LogTableModel snapshot;
		final long generation;
		final ConfigTableModel configurations;
		final List<String> names;
		final int dateStyle;
		final TimeZone zone;
		final String home;

		ImportInput(LogTableModel target) {
			this.target = target;
			snapshot = target.createImportSnapshot();
			generation = target.importGeneration();
			configurations = Profile.configTableModel;
			names = captureUserNames();
			dateStyle = Util.getDateFormat();
			zone = TimeZone.getDefault();
			home = JLog.jlogUserHomePath;
		}
	}

	private boolean importOperation(final String filename, final int tableSize) {
		//Init
		isQslToLoTW = false;
		isQslTo_eQSL = false;
		isPskReporter = false;  // This is set if PSKReporter entries are encountered
		ignoredDxbTags = 0;
		ignoredDxkeeperTags = 0;
		ignoredN1mmTags = 0;
		ignoredOtherCount = 0;
		final ImportInput input = onEdt(() -> new ImportInput(mainTableModel));
		final LogTableModel target = input.target;
		final LogTableModel imported = input.snapshot;
		// The snapshot may already contain the log's existing rows, so only rows from this index
		// onward are new. If it starts with 120 rows and ends with 150, then 30 rows are
		// published.
		final int firstImportedRow = imported.getRowCount();
		final long generation = input.generation;
		final ConfigTableModel configurations = input.configurations;
		final List<String> originalNames = input.names;
		importNames = new ArrayList<>(originalNames);
		// Cache mode and prefix lookups so the reader can use them off the EDT
		importReferences = onEdt(() -> {
			final AdifReader.References lookup = references();
			final Set<String> modes = new HashSet<>();
			for (final String group : ModesTreeModel.modesAndSubmodes) {
				for (final String mode : group.split(",")) {
					modes.add(mode);
				}
			}
			final Map<Integer, String> prefixes = new HashMap<>();
			// Covers codes 0 through maxDxcc inclusive, so any code in that range is answered from
			// the map.
			for (int code = 0; code <= lookup.maxDxcc(); code++) {
				prefixes.put(code, lookup.countryPrefix(code));
			}
			return new AdifReader.References() {
				@Override
				public boolean validMode(final String mode) { return modes.contains(mode); }
				@Override
				public int maxDxcc() { return lookup.maxDxcc(); }
				@Override
				public String countryPrefix(final int code) { return prefixes.get(code); }
				@Override
				public int resolveCountry(final String call, final String date) {
					return lookup.resolveCountry(call, date);
				}
				@Override
				public String longState(final String state) { return lookup.longState(state); }
				@Override
				public String county(final String county) { return lookup.county(county); }
			};
		});
		// From here on, station records are queued as proposals and published only after all
		// checks have passed.
		deferStations = true;
		stationProposals.clear();

		String buf = null; // To hold latest input data
		try {
			String path = input.home;
			// A "/" is appended only when the home path is non-empty and lacks one; an empty home
			// puts "import-log.txt" in the working directory.
			if (path.length() > 0 && !path.endsWith("/")) path += "/";
			final Path diagnosticPath = Path.of(path + "import-log.txt");
			// Diagnostics are buffered in memory and written to disk in one step after all records
			// have been read.
			final StringWriter diagnostic = new StringWriter();
			doutp = new BufferedWriter(diagnostic);
			scanner = new Scanner(new FileInputStream(filename), "UTF-8");

			// The header is consumed line by line, with the current user-field names as defaults.
			// lastLine is the first line after the header and is passed on to the record parser.
			final AdifHeader inputHeader = AdifHeader.read(this::readLine, importNames);
			importNames = new ArrayList<>(inputHeader.userNames());
			buf = inputHeader.lastLine();
			if (inputHeader.fromLotw()) {
				isQslToLoTW = Integer.valueOf(onEdt(() -> JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
						"Import QSL S/R into LoTW columns?", "jLog Import",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))).intValue() == JOptionPane.YES_OPTION;
			}
			// The header dialog is modal and may set the eQSL or LoTW flags, so it must close
			// before importOptions captures those flags on the next line.
			runOnEdt(() -> showImportHeader(inputHeader.text()));
			importOptions = onEdt(() -> new AdifReader.Options(isQslToLoTW, isQslTo_eQSL, false,
					input.dateStyle, importNames, input.zone, inputHeader.hasV6UserFields()));

			// Boolean columns are made editable only while rows are being filled, then switched
			// back.
			imported.setBooleansEditable(true);
			recordImporter(imported, tableSize, buf);
			// Only the DXbase and "other" counts are reported here; the DXKeeper and N1MM counts
			// are collected but not written.
			if (ignoredDxbTags > 0) doutp.write(ignoredDxbTags + " illegal DXbase tags ignored!" + '\n');
			if (ignoredOtherCount > 0) doutp.write("Ignored " + ignoredOtherCount+ " fields starting with 'other'\r\n");
			doutp.flush();
			// A failure writing the diagnostic file raises IOException, which shows the error
			// dialog, returns false and publishes nothing.
			LogFiles.write(diagnosticPath, StandardCharsets.UTF_8,
					output -> output.write(diagnostic.toString()));
			imported.setBooleansEditable(false);
			// Publication runs on the EDT. Any IllegalStateException thrown here propagates
			// unchanged through onEdt out of importOperation, so the import is abandoned before
			// any rows are appended.
			runOnEdt(() -> {
				if (mainTableModel != target) {
					throw new IllegalStateException("The active log changed during import");
				}
				// Checks the count of new rows against the generation captured at start, so
				// changes made to the log during parsing are detected before publishing.
				target.checkImportPublication(
						imported.getRowCount() - firstImportedRow, generation);
				if (Profile.configTableModel != configurations) {
					throw new IllegalStateException("Station configurations changed during import");
				}
				if (!captureUserNames().equals(originalNames)) {
					throw new IllegalStateException("User-field names changed during import");
				}
				final StationImportPublisher publisher = new StationImportPublisher(
						configurations, MainLogFrame.mainLogFrame);
				final Map<StationConfiguration, String> stationIds = new HashMap<>();
				// Each distinct station is published once through computeIfAbsent. A row is
				// updated only when the id is non-empty and differs from the value in its column
				// 6.
				for (final StationProposal proposal : stationProposals) {
					final String id = stationIds.computeIfAbsent(proposal.station,
							station -> publisher.publish(
									ConfigData.fromConfiguration(station), station.callsign()));
					if (!id.isEmpty() && !id.equals(imported.getValueAt(proposal.row, 6))) {
						imported.setImportLocation(proposal.row, id);
					}
				}
				// When the header carries V6 user fields, names 5 to 7 are cleared only if the
				// target log is still empty. Otherwise any name the header changed is applied.
				for(int index = 0; index < 8;index++) {
					if (inputHeader.hasV6UserFields() && index >= 5) {
						if (target.getRowCount() == 0) {
							UserDefined.setUserFieldName(index, "");
						}
					} else if (!importNames.get(index).equals(originalNames.get(index))) {
						UserDefined.setUserFieldName(index, importNames.get(index));
					}
				}
				imported.updateUserDefined();
				// Rows are appended before the configurations are saved and warnings shown, so the
				// refreshed table shows the new rows together with their stations.
				target.appendImportedRows(imported, firstImportedRow);
				configurations.saveFile();
				publisher.reportWarnings();
				MainLogFrame.mainLogFrame.refreshMainTable();
			});
		} catch (final FileNotFoundException ex) {
			runOnEdt(() -> JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					"I/O Error (#2), file:" + ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE));
			return false;
		} catch (final IOException ex) {
			runOnEdt(() -> JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					"I/O Error (#3), file:" + ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE));
			return false;
		} finally {
			deferStations = false;
			importNames = null;
			importOptions = null;
			importReferences = null;
			stationProposals.clear();
			if (scanner != null) {
				scanner.close();
				scanner = null;
			}
			if (doutp != null) {
				try {
					doutp.close();
				} catch (final IOException ex) {
					ex.printStackTrace();
				}
				doutp = null;
			}
		}
		return true;
	}

	/**
	 * Reuses the export dialog as a read-only viewer: the OK button is hidden by an empty label
	 * and zero size, and Cancel becomes "Continue". The radio buttons are read after the modal
	 * call returns and can only turn the QSL flags on, never off.
	 */
	void showImportHeader(String header) {
		ADIFdisplay headerDlg = new ADIFdisplay(MainLogFrame.mainLogFrame, "Imported ADIF Header", true);
		final Dimension dlgSize = headerDlg.getPreferredSize();
		final Dimension frmSize = MainLogFrame.mainLogFrame.getSize();
		final Point loc = MainLogFrame.mainLogFrame.getLocation();
		headerDlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height- dlgSize.height) / 2 + loc.y);
		headerDlg.topTextPane.setEditable(true);
		headerDlg.topTextPane.setEnabled(true);

		headerDlg.topTextPane.setEditable(true);
		headerDlg.topTextPane.setPreferredSize(new Dimension(380, 110));
		headerDlg.topTextPane.setText(header);
		headerDlg.topTextPane.setCaretPosition(0);
		headerDlg.topTextPane.setEditable(false);
		headerDlg.optionalEditorPane.setEditable(false);
		headerDlg.optionalLabel.setEnabled(false);
		headerDlg.forceAsciiCheckBox.setEnabled(false);
		headerDlg.selectionCheckBox.setEnabled(false);
		headerDlg.remarksCheckBox.setEnabled(false);
		headerDlg.freqCheckBox.setEnabled(false);
		headerDlg.okButton.setText("");
		headerDlg.okButton.setPreferredSize(new Dimension(0,0));
		headerDlg.cancelButton.setText("Continue");
		headerDlg.setVisible(true);

		if (headerDlg.eqslRadioButton.isSelected()) isQslTo_eQSL=true;
		if (headerDlg.lotwRadioButton.isSelected()) isQslToLoTW=true;

		headerDlg.dispose();
	}

	/**
	 * Publishes one station immediately. The static isWarnedTableFull is passed into each new
	 * publisher and copied back out, so the table-full warning appears only once across calls.
	 */
	public static String postProcess(final ConfigData config, final String stationCallsign) {
		final StationImportPublisher publisher = new StationImportPublisher(Profile.configTableModel,
				MainLogFrame.mainLogFrame);
		publisher.isWarnedTableFull = isWarnedTableFull;
		final String id = publisher.publish(config, stationCallsign);
		isWarnedTableFull = publisher.isWarnedTableFull;
		publisher.reportWarnings();
		return id;
	}

	/**
	 * Counts the lines containing an end-of-record tag, used to scale the progress bar
	 *
	 * @param pathname the ADIF file
	 * @return the number of records found
	 */
	int getAdifRecordCount(final String pathname) throws IOException {
		int records = 0;
		try (FileInputStream in = new FileInputStream(pathname);
				Scanner sc = new Scanner(in, "UTF-8")) {
			while (sc.hasNextLine()) {
				final String line = sc.nextLine();
				if (line.indexOf("eor") > 0 || line.indexOf("EOR") > 0) {
					records++;
				}
			}
			if (sc.ioException() != null) {
				throw sc.ioException();
			}
		}
		return records;
	}

	/**
	 * Runs the action directly when already on the EDT, avoiding a self-wait deadlock; otherwise
	 * it queues the action and blocks for the result. Runtime exceptions and errors are rethrown
	 * unchanged, and checked ones are wrapped in IllegalStateException.
	 */
	private static <T> T onEdt(final Callable<T> action) {
		final FutureTask<T> task = new FutureTask<>(action);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
		} else {
			SwingUtilities.invokeLater(task);
		}
		try {
			return task.get();
		} catch (final InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted during ADIF import", ex);
		} catch (final ExecutionException ex) {
			final Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException("Unable to update ADIF import UI", cause);
		}
	}

	/**
	 * Blocking variant for actions without a result, so callers still see exceptions thrown on the
	 * EDT.
	 */
	private static void runOnEdt(final Runnable action) {
		onEdt(() -> {
			action.run();
			return null;
		});
	}

	/**
	 * Imports the ADI file in the background while showing a progress dialog
	 * 
	 * @param filename name of file to import
	 * @param tableSize lines of the Maintable
	 */
	public void importFile(final String filename, final int tableSize) {
	    runOnEdt(() -> {
	        if (loader != null && !loader.isDone()) return;
	        isAdifImportComplete = false;
	        loader = new Loader(MainLogFrame.mainLogFrame, filename, tableSize);
	        loader.execute();
	        final Loader current = loader;
	        SwingUtilities.invokeLater(() -> {
	            if (!current.isDone()) current.dialog.setVisible(true);
	        });
	    });
	}
	
	/**
	 * Background worker that counts records for the progress bar, runs the import off the EDT and
	 * reports the result in done().
	 */
	public class Loader extends SwingWorker<Boolean, Void> {
        private final ProgressPane progressPane;
        private final JDialog dialog;
        private final String filename;
        private final int tableSize;
        /**
         * Written on the worker thread and read by the listener on the EDT, hence volatile.
         */
        private volatile int recordCount;
        
		public Loader(final Frame owner, final String fileName, final int tablesize) {
            filename = fileName;
            tableSize = tablesize;
            progressPane = new ProgressPane();
            progressPane.setBorder(new EmptyBorder(5, 5, 5, 5));
            dialog = new JDialog(owner, "Progress", true);
            dialog.add(progressPane);
            dialog.pack();
            dialog.setLocationRelativeTo(owner); // Set position relative to owner frame
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE); // To prevent modal dialog from being closed
            // SwingWorker delivers property changes to listeners on the EDT. The percentage uses
            // long arithmetic and is capped at 100: 250 of 1000 records gives 25. A count of 0
            // disables updates, avoiding division by zero.
            addPropertyChangeListener(evt -> {
				if ("NewChunk".equals(evt.getPropertyName()) && recordCount > 0) {
					final int count = (Integer) evt.getNewValue();
					progressPane.pb
							.setValue((int) Math.min(100, (long) count * 100 / recordCount));
				}
            });
		}
                
		@Override
		protected Boolean doInBackground() throws Exception {
            try {
                recordCount = getAdifRecordCount(filename);
            } catch (IOException ex) {
                recordCount = 0;
            }

			return importFileActual(filename, tableSize);
		}
		
                @Override
		protected void done() {
			try
			{
				if (get().booleanValue())
					MainLogFrame.mainLogFrame.showImportLog();
			}
			catch (InterruptedException ex) {Thread.currentThread().interrupt();}
			catch (ExecutionException ex) 
			{
				ex.getCause().printStackTrace();
				JOptionPane.showMessageDialog(dialog,
		        		"Unable to import ADIF file: " + ex.getCause().getMessage(),
		        		"jLog ADIF Error", JOptionPane.ERROR_MESSAGE);
			}
			finally 
			{
				isAdifImportComplete = true;
				dialog.dispose();
			}
		}
	}

	/**
	 * Progress dialog content; pb is package-visible so the Loader's listener can update it.
	 */
	public class ProgressPane extends JPanel {

		private static final long serialVersionUID = 1L;
		private JLabel message = new JLabel("Importing records...");
        JProgressBar pb = new JProgressBar();

        
        public ProgressPane() {
            pb.setIndeterminate(false);
            pb.setValue(0);
            setLayout(new GridBagLayout());
            final GridBagConstraints gbc = new GridBagConstraints();
            // REMAINDER places the label and the bar on separate rows, both stretched
            // horizontally.
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 2;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(2, 0, 2, 0);
            add(message, gbc);
            add(pb, gbc);
        }
    }
}
