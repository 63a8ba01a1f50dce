/*
 * Turns one semicolon-separated line of an older log export into a LogRow. The first 13 tokens
 * fill the fixed columns, and the remaining tokens fill the additional columns in the order
 * LogSchema.csvAdditionalFields gives. A series of passes then cleans flags, country, zones,
 * frequency, QSL data and counters. Values holds the row being built and Tokens hands out the
 * fields in order, so every read uses up one field. Country, zone, continent and label lookups
 * come from the injected ReferenceData, and dates are parsed with the configured locale and time
 * zone.
 */
package org.galvono.log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class LegacyLogNormalizer {
	/**
	 * Country numbers returned by resolveCountry are the keys later passed to the zone, continent
	 * and label lookups.
	 */
	public interface ReferenceData {
		int resolveCountry(String call, String kontinent);
		String shortState(String state);
		String ituZone(int country);
		String cqZone(int country);
		String continent(int country);
		String countryLabel(int country);
	}
	/**
	 * Selects which AdifText conversion convertDate applies to a date that is not already in that
	 * style.
	 */
	public enum DateStyle { INTERNATIONAL, EUROPEAN, US }
	private final ReferenceData references;
	private final Locale locale;
	private final DateStyle dateStyle;
	private final TimeZone timeZone;
	private final boolean assumeElectronicSent;
	private final boolean assumeElectronicReceived;
	public LegacyLogNormalizer(ReferenceData references, Locale locale, TimeZone timeZone, boolean assumeElectronicSent, boolean assumeElectronicReceived) {
		// Uses DateStyle.INTERNATIONAL as the default.
		this(references, locale, timeZone, assumeElectronicSent, assumeElectronicReceived, DateStyle.INTERNATIONAL);
	}
	public LegacyLogNormalizer(ReferenceData references, Locale locale, TimeZone timeZone, boolean assumeElectronicSent, boolean assumeElectronicReceived, DateStyle dateStyle) {
		this.dateStyle = java.util.Objects.requireNonNull(dateStyle);
		this.references = java.util.Objects.requireNonNull(references);
		this.locale = java.util.Objects.requireNonNull(locale);
		// TimeZone is mutable, so a clone keeps later changes to the caller's instance from
		// affecting parsing here.
		this.timeZone = (TimeZone) java.util.Objects.requireNonNull(timeZone).clone();
		this.assumeElectronicSent = assumeElectronicSent;
		this.assumeElectronicReceived = assumeElectronicReceived;
	}
	/**
	 * Each setter replaces row with the LogRow returned by row.with, so a read after a write sees
	 * the new value; additional index n is stored at row column 13 + n.
	 */
	private static final class Values {
		private LogRow row;
		Values() {
			row = LogRow.empty();
		}
		Object fixed(int column) {
			return row.fixed(column);
		}
		String additional(int column) {
			return row.additional(column);
		}
		void fixed(int column, Object value) {
			row = row.with(column, value);
		}
		// additional columns follow the 13 fixed columns
		void additional(int column, String value) {
			row = row.with(13 + column, value);
		}
	}
	private static final class Tokens {
		private final String line;
		private int offset;
		Tokens(String line) {
			this.line = line;
		}
		/**
		 * Returns the text up to the next ';' and moves past it; after the last field, offset
		 * passes the length and every further call returns "". Example: "a;;b" gives "a", "", "b",
		 * then "" on each later call.
		 */
		String next() {
			if (offset > line.length())
				return "";
			int end = line.indexOf(';', offset);
			if (end < 0)
				end = line.length();
			String token = line.substring(offset, end);
			offset = end + 1;
			return token;
		}
	}
	public LogRow normalize(String line, double headerVersion,
			int qsoNumber, String numberPattern, List<String> diagnostics) {
		// Delegates with withoutAltitude false, so the altitude field is read from the line like
		// any other.
		return normalize(line, headerVersion, qsoNumber, numberPattern, diagnostics, false);
	}
	/* Normalise Datenfelder auf Feldwerte mit korrekten Datentyp */
	LogRow normalize(String line, double headerVersion, int qsoNumber, String numberPattern, List<String> diagnostics, boolean withoutAltitude)
	{
		// countryCode starts at -1, meaning not yet known; mode and dateString are kept for later
		// steps.
		Values value = new Values();
		Tokens tok = new Tokens(line);
		String mode = "";
		int countryCode = -1;
		String dateString = "";
		// Column 0 is only held as text here and is replaced by a parsed Date once the start time
		// in column 1 is known.
		for (int j = 0; j < 13; j++)
		{
			if (j == 0) {
				dateString = tok.next();
				// An 11-character date loses its first character, leaving 10 characters for the
				// pattern lookup.
				if (dateString.length() == 11) {
					dateString = dateString.substring(1);
				}
			}
			else if (j != 1 && j != 9) {
				if (j == 4) { // MODE
					mode = tok.next().toUpperCase(locale);
					value.fixed(j, mode);
				}
				else if (j == 3)
				{
					try
					{
						// accept a decimal comma as well as a decimal point
						value.fixed(j, Float.valueOf(tok.next().replace(',', '.')));
					}
					catch(NumberFormatException nfe)
					{
						// An unparsable value is stored as 0 instead of rejecting the line.
						value.fixed(j, Float.valueOf(0));
					}
				}
				else {
					value.fixed(j, tok.next());
				}
			}
			else // TIME STARTING OR ENDING
			{
				String time = LogText.convertTime(tok.next());
				if (j == 9) // TIME ENDING 24:00:00?
				{
					// Only the end time is changed: "24:00:00" becomes "00" + ":00:00" =
					// "00:00:00".
					if (time.matches("24:[0-5][0-9](:[0-5][0-9])?"))
					{
						time = "00"+time.substring(2);
					}
				}
				value.fixed(j, time);
				if (j == 1) // TIME STARTING
				{
					// DATE AND TIME
					String date_time = dateString + " " + value.fixed(1);
					// The pattern is derived from both strings so that date and time parse as one
					// value; column 0 receives a Date only if parsing succeeds.
					String pattern = LogText.getPattern(dateString, value.fixed(1).toString());
					SimpleDateFormat sdf = dateFormat(pattern);
					try
					{
						value.fixed(0, sdf.parse(date_time));
					}
					catch (Exception e)
					{
						diagnostics.add("Date parsing error: " + date_time);
					}
				}
			}
		}

		// Additional Fields
		int column, storedCode;
		// Each schema field uses exactly one token, except altitude when withoutAltitude is set:
		// that field is skipped without reading a token.
		for (LogField field : LogSchema.csvAdditionalFields()) {
			column = field.legacyIndex();
			if (withoutAltitude && column == 132) // altitude
				continue;
			String stored = tok.next();
			// Once a column of 112 or higher is reached, header versions from 4 up to below 7 end
			// the loop, so the remaining fields stay empty. "%25" is decoded last, so "%253B"
			// becomes "%3B" and not ";".
			if (column >= 112) { // escaped columns; logs of header version 4 to 6 end before them
				if (headerVersion >= 4 && headerVersion < 7.0)
					break;
				stored = stored.replace("%3B", ";")
					.replace("%0D", "\r")
					.replace("%0A", "\n")
					.replace("%25", "%");
			}
			value.additional(column, stored);
			switch(column) {
			// A negative code keeps countryCode at -1 so that it is resolved from the call later;
			// non-numeric text is also cleared.
			case 2: // country code
				try {
					storedCode = Integer.parseInt(value.additional(2));
					countryCode = (storedCode >= 0) ? storedCode : -1;
				}
				catch(NumberFormatException nfe) {
					countryCode = -1;
					value.additional(column, "");
				}
				break;
			// "Y", "true" or "1" in any case become "Y"; anything else, including empty, becomes
			// "N".
			case 43:
			case 44:
			case 47:
			case 48:
			case 70:
				if(!value.additional(column).equalsIgnoreCase("Y") && !value.additional(column).equalsIgnoreCase("true") && !value.additional(column).equalsIgnoreCase("1")) {
					value.additional(column, "N");
				}
				else {
					value.additional(column, "Y");
				}
				break;
			// Here "X" also counts as yes, but "1" does not.
			case 0:
			case 1:
				if(!value.additional(column).equalsIgnoreCase("Y") && !value.additional(column).equalsIgnoreCase("X") && !value.additional(column).equalsIgnoreCase("true")) {
					value.additional(column, "N");
				}
				else {
					value.additional(column, "Y");
				}
				break;
			// Only "Y" or "true" count as yes.
			case 55:
				if(!value.additional(column).equalsIgnoreCase("Y") && !value.additional(column).equalsIgnoreCase("true")) {
					value.additional(column, "N");
				}
				else {
					value.additional(column, "Y");
				}
				break;
			case 15:
				// For country code 1 the value moves to column 14 with current abbreviations
				if (countryCode == 1 && value.additional(15).length() > 0 && value.additional(14).length() == 0) {
					String val = value.additional(15);
					if (val.equalsIgnoreCase("PQ"))
						val = "QC";
					else if (val.equalsIgnoreCase("NWT"))
						val = "NT";
					else if (val.equalsIgnoreCase("NT"))
						val = "NT";
					else if (val.equalsIgnoreCase("NF"))
						val = "NL";
					else if (val.equalsIgnoreCase("LAB"))
						val = "NL";
					else if (val.equalsIgnoreCase("YUK"))
						val = "YT";
					else if (val.equalsIgnoreCase("PEI"))
						val = "PE";
					value.additional(14, val);
					value.additional(15, "");
				}
				break;
			case 104:
				// The part after '%' goes to column 150
				String values = value.additional(column);
				// Only the first '%' splits: "abc%d%e" keeps "abc" and puts "d%e" in column 150.
				int separator = values.indexOf('%');
				if (separator >= 0) {
					value.additional(column, values.substring(0, separator));
					value.additional(150, values.substring(separator + 1));
				}
				break;
			default:
				break;
			}
		}

		value.additional(68, normalizeQslRoute(value.additional(68)));
		value.additional(69, normalizeQslRoute(value.additional(69)));
		value.additional(23, value.additional(23).trim());

		if (value.additional(39).isBlank()) {
			value.additional(39, "");
		}

		// Column 99 is run through LogText.clearIncompleteUsacaCounties.
		value.additional(99, LogText.clearIncompleteUsacaCounties(value.additional(99)));

		// An empty prefix is derived from the call in fixed column 2.
		if (value.additional(10).length() == 0)
			value.additional(10, LogText.parsePrefix((String)value.fixed(2)));

		float dis = 0.0f;
		try {
			if(value.additional(84).toString().length() > 0)
				dis = Float.parseFloat(value.additional(84));
		}
		catch(NumberFormatException nfe) {
			// non-numeric text is cleared like an empty field
		}
		// Rounds by adding just under 0.5 and truncating, then pads to five digits: 12.6 gives
		// "00013", 12.4 gives "00012", and an empty or non-numeric field gives "00000".
		int dist = (int)(dis + 0.4999f);
		value.additional(84, String.format(locale, "%05d", dist));
		if (value.fixed(2).toString().toUpperCase(locale).indexOf('Ø') >= 0) {
			// Only the first Ø is replaced; a lowercase ø is also found because the search runs on
			// the upper-cased call, e.g. "DLØXX" becomes "DL0XX".
			int ix = value.fixed(2).toString().toUpperCase(locale).indexOf('Ø');
			if (value.fixed(2).toString().length() > ix) {
				value.fixed(2, value.fixed(2).toString().substring(0, ix) + "0" +
						value.fixed(2).toString().substring(ix+1)); // Replace character 'Ø' by '0'
			}
		}
		// COUNTRY
		if (value.fixed(2).equals("CLOSE")) {
			// Code 0 is not above zero, so the zone and continent lookups below are skipped.
			countryCode = 0;
			value.additional(2, "");
		}
		/* Maritime mobile and the special entries "CQ", "APRS", "TEST" and "CLOSE" are not resolved to a country */
		if (countryCode < 0 &&
			!(((String)value.fixed(2)).toUpperCase(locale).endsWith("/MM") ||
					((String)value.fixed(2)).equalsIgnoreCase("CQ") ||
					((String)value.fixed(2)).equalsIgnoreCase("APRS") ||
					((String)value.fixed(2)).equalsIgnoreCase("TEST") ||
					((String)value.fixed(2)).equalsIgnoreCase("CLOSE"))) {
			// The resolved code is written back even when resolveCountry returns a negative value.
			countryCode = references.resolveCountry(value.fixed(2).toString(), "");
			value.additional(2, String.valueOf(countryCode));
		}
		if (countryCode == 291 || countryCode == 6 || countryCode == 110) {
			/*
			 * If the state is given with a suffix in parentheses,
			 * reduce it to its short form.
			 */
			String state = value.additional(14);
			// Only states longer than two characters that end in ')' are passed to shortState.
			if (state != null && state.length() > 2) {
				if (state.endsWith(")"))
					value.additional(14, references.shortState(state));
			}
			if (countryCode == 291) {
				// Matching is done on the lower-cased text, but "E. "/"W. " keep the rest as
				// typed: "East Baton Rouge" becomes "E. Baton Rouge".
				String county = value.additional(16).toLowerCase(locale);
				/* Fix some common spellings of county names */
				if (county.startsWith("east ")) {
					value.additional(16, "E. " + value.additional(16).substring(5));
				}
				else if (county.startsWith("west ")) {
					value.additional(16, "W. " + value.additional(16).substring(5));
				}
				else if (county.equals("de kalb")) {
					value.additional(16, "DeKalb");
				}
				else if (county.equals("de soto")) {
					value.additional(16, "DeSoto");
				}
				else if (county.equals("du page")) {
					value.additional(16, "DuPage");
				}
				else if (county.equals("la moure")) {
					value.additional(16, "LaMoure");
				}
				else if (county.equals("de witt")) {
					value.additional(16, "DeWitt");
				}
				else if (county.equals("prince georges")) {
					value.additional(16, "Prince George's");
				}
				else if (county.equals("queen annes")) {
					value.additional(16, "Queen Anne's");
				}
				else if (county.equals("st. marys")) {
					value.additional(16, "St. Mary's");
				}
				else if (county.equals("lewis and clark")) {
					value.additional(16, "Lewis & Clark");
				}
				else if (county.equals("st.john the bpt")) {
					value.additional(16, "St. John the Baptist");
				}
				else if (county.equals("hillsboro")) {
					value.additional(16, "Hillsborough");
				}
				else if (county.equals("chittendon")) {
					value.additional(16, "Chittenden");
				}
				else if (county.equals("itasa")) {
					value.additional(16, "Itasca");
				}
			}
		}
		if (countryCode > 0) {
			// CQ ZONE
			if (value.additional(8).length() == 0) {
				String str = references.cqZone(countryCode);
				// A zone containing '/' or '-' is not taken, so the column stays empty for the
				// district step below.
				if (str.indexOf('/') < 0 && str.indexOf('-') < 0) {
					value.additional(8, str);
				}
			}
			// ITU ZONE
			if (value.additional(7).length() == 0) {
				String str = references.ituZone(countryCode);
				if (str.indexOf('/') < 0 && str.indexOf('-') < 0) {
					value.additional(7, str);
				}
			}
		}
		// Missing zones are taken from the call area digit
		if (countryCode == 291 || countryCode == 1 || countryCode == 150) {
			String cq = value.additional(8);
			String itu = value.additional(7);
			if ((cq != null && cq.length() == 0) || (itu != null && itu.length() == 0)) {
				// For code 291 digits 0–9 index the tables directly; for codes 1 and 150 digits
				// 1–8 index at digit - 1. Example: code 291 with district 6 gives cqUS[6] = "3"
				// and ituUS[6] = "6". Empty table entries leave the column empty.
				int district = LogText.parseDistrict((String)value.fixed(2));
				if (countryCode == 291 && district >= 0 && district < 10) {
					if (cq.length() == 0) {
						value.additional(8, cqUS[district]);
					}
					if (itu.length() == 0) {
						value.additional(7, ituUS[district]);
					}
				}
				else if (countryCode == 1 && district > 0 && district < 9) {
					if (cq.length() == 0) {
						value.additional(8, cqVE[district-1]);
					}
					if (itu.length() == 0) {
						value.additional(7, ituVE[district-1]);
					}
				}
				else if (countryCode == 150 && district > 0 && district < 9) {
					if (cq.length() == 0) {
						value.additional(8, cqVK[district-1]);
					}
					if (itu.length() == 0) {
						value.additional(7, ituVK[district-1]);
					}
				}
			}
		}
		// CONTINENT
		if (value.additional(11).length() == 0 && countryCode > 0) {
			// The continent is filled only when it is still empty and the code is above zero.
			value.additional(11, references.continent(countryCode));
		}
		// A value of only spaces becomes empty
		if(value.additional(29).toString().length() > 0) {
			int ln = value.additional(29).toString().length();
			int k;
			// Only ' ' counts here, so a value that contains a tab is kept.
			for(k = 0; k < ln; k++) {
				if(value.additional(29).toString().charAt(k) != ' ')
					break;
			}
			if(k == ln) {
				value.additional(29, "");
			}
		}
		/* Frequencies given in kHz within the amateur bands are converted to MHz */
		if(value.additional(12).toString().length() >= 0) {
			boolean isKhz = false;
			double val = 0;
			try {
				val = Double.parseDouble(value.additional(12));
			}
			catch(NumberFormatException nfe) {
				// ignore
			}
			// A number inside one of these ranges is read as kHz and divided by 1000, so 14025
			// becomes "14.025". Text that does not parse counts as 0 and is left unchanged.
			if(val >= 1800 && val <= 2000)
				isKhz = true;
			else if(val >= 3500 && val <= 4000)
				isKhz = true;
			else if(val >= 5060 && val <= 5450)
				isKhz = true;
			else if(val >= 7000 && val <= 7300)
				isKhz = true;
			else if(val >= 10100 && val <= 10150)
				isKhz = true;
			else if(val >= 14000 && val <= 14350)
				isKhz = true;
			else if(val >= 18068 && val <= 18168)
				isKhz = true;
			else if(val >= 21000 && val <= 21450)
				isKhz = true;
			else if(val >= 24890 && val <= 24990)
				isKhz = true;
			else if(val >= 28000 && val <= 29700)
				isKhz = true;
			else if(val >= 40000 && val <= 45000)
				isKhz = true;
			else if(val >= 50000 && val <= 69900)
				isKhz = true;
			else if(val >= 70000 && val <= 71000)
				isKhz = true;
			try {
				if (isKhz)
					value.additional(12, String.valueOf(val / 1000.0));
			}
			catch(NumberFormatException nfe) {
				value.additional(12, "");
			}
		}
		/* Fill fixed column 3 from the frequency only if it is empty */
		if(Float.parseFloat(value.fixed(3).toString()) == 0f && value.additional(12).toString().length() > 0) {
			String fr = value.additional(12);
			/* With more than one '.', the last one is removed */
			int ixLast = fr.lastIndexOf('.');
			// Removes only the last dot: "14.025.5" becomes "14.0255", and a trailing dot as in
			// "14.025." is dropped, giving "14.025".
			if (fr.indexOf('.') != ixLast) {
				if (fr.length() > ixLast+1) {
					fr = fr.substring(0, ixLast) + fr.substring(ixLast+1);
				}
				else if (fr.length() == ixLast+1) {
					fr = fr.substring(0, ixLast);
				}
				value.additional(12, fr);
			}
			if (fr.length() > 0) {
				try {
					float frequency = Float.parseFloat(fr);
					fr = AdifText.normalizeFrequency(frequency);
				}
				catch(NumberFormatException nfe) {
					fr = "";
				}
			}
			if (fr.length() > 0) {
				value.fixed(3, fr);
			}
		}
		// eQSL IN AND OUT
		if(value.additional(17).toString().length() > 0) {
			String str = value.additional(17);
			// Sent flag 0 with date 21 moves to 43/45, and received flag 1 with date 20 moves to
			// 44/46, but only when the conversion applies and the paper flag is "Y" or "true". The
			// paper flag then becomes "N" and its date is cleared.
			if(str.startsWith("eQSL")) {
				boolean isConvertSent = false;
				boolean isConvertReceived = false;
				String date = (value.fixed(0) instanceof Date) ? dateFormat("yyyy-MM-dd").format(value.fixed(0)) : null;
				String qslReceivedDate = convertDate(value.additional(20));
				// The contact date is yyyy-MM-dd text and is brought to the same style as the
				// received date before they are compared.
				if (qslReceivedDate.equals(convertDate(date))) { // If received Date and Datum of the Qso is the same, we assume that received and sent is done
					isConvertSent = true;
					isConvertReceived = true;
				}
				// A received flag without a sent flag is taken as received electronically.
				if ((value.additional(0).length() == 0 || value.additional(0).equals("N")) &&
					(value.additional(1).equals("Y") || value.additional(1).equals("true"))) {
					isConvertReceived = true;
				}
				// Allow the assumption that electronic data have been sent / received even in cases when this is not explicitly set
				if (assumeElectronicSent)
					isConvertSent = true;
				if (assumeElectronicReceived)
					isConvertReceived = true;
				if (isConvertSent) {
					if (value.additional(0).equals("Y") || value.additional(0).equals("true")) {
						value.additional(43, "Y");
						value.additional(0, "N");
						value.additional(45, value.additional(21));
						value.additional(21, "");
					}
				}
				if (isConvertReceived) {
					if (value.additional(1).equals("Y") || value.additional(1).equals("true")) {
						value.additional(44, "Y");
						value.additional(1, "N");
						value.additional(46, value.additional(20));
						value.additional(20, "");
					}
				}

				// This runs after normalizeQslRoute, so the "E" set here is not stripped again.
				str = value.additional(68);
				if (str.isEmpty()) {
					value.additional(68, "E");
				}
			}
		}
		// Abkuerzungen vereinheitlichen
		if(value.additional(22).length() > 0) {
			if(value.additional(22).equalsIgnoreCase("PQ")) {
				value.additional(22, "QC"); // Neue Kuerzel fuer Provinz Quebec
			}
			else if(value.additional(22).equalsIgnoreCase("NWT")) {
				value.additional(22, "NT"); // Neues Kuerzel im NW-Territorium
			}
		}
		// SAC und WAE um die Betriebsart ergaenzen
		if(value.additional(9).length() > 0) {
			if(value.additional(9).equalsIgnoreCase("SAC")) {
				if (mode.equals("CW"))
					value.additional(9, "SAC-CW");
				else if (mode.equals("SSB"))
					value.additional(9, "SAC-SSB");
			}
			else if(value.additional(9).equalsIgnoreCase("WAE")) {
				if (mode.equals("CW"))
					value.additional(9, "DARC-WAEDC-CW");
				else if (mode.equals("SSB"))
					value.additional(9, "DARC-WAEDC-SSB");
			}
		}
		// QSO NUMMER
		if(value.additional(40).length() == 0) {
			// The number is formatted with the pattern and the locale's symbols, e.g. pattern
			// "00000" and 42 give "00042".
			value.additional(40, new DecimalFormat(numberPattern, DecimalFormatSymbols.getInstance(locale)).format(qsoNumber));
		}
		/* Vor Version 4 war der Status ein Text; er wird in eine Bitmaske umgewandelt */
		String str = value.additional(37);
		if (headerVersion < 4.0 && str.length() > 0) {
			int status = 0;
			// Flags combine by OR: "Y#1" gives 4 | 3 = 7.
			if (str.indexOf('Y') >= 0) status |= 4;
			if (str.indexOf("#0") >= 0) status |= 2;
			if (str.indexOf("#1") >= 0) status |= 3;
			value.additional(37, String.valueOf(status));
		}
		// "Y" if column 1 or column 48 is "Y"
		value.additional(148, ("Y".equalsIgnoreCase(value.additional(1)) || "Y".equalsIgnoreCase(value.additional(48))) ? "Y" : "N");
		// Generate the country label for export data
		try
		{
			// A negative or non-numeric code leaves column 149 unchanged.
			int countryID = Integer.parseInt(value.additional(2));
			if (countryID >= 0)
				value.additional(149, references.countryLabel(countryID));
		} catch (NumberFormatException nfe) {
			// ignore
		}
		return value.row;
	}
	private static String normalizeQslRoute(String stored) {
		// Values of zero or one character are returned as they are. Longer values lose every E/e,
		// and if both D and B remain, in either case, the B's are dropped too: "EDB" becomes "D"
		// and "BE" becomes "B".
		if (stored.length() <= 1)
			return stored;
		String route = stored.replace("E", "").replace("e", "");
		if ((route.indexOf('D') >= 0 || route.indexOf('d') >= 0) &&
			(route.indexOf('B') >= 0 || route.indexOf('b') >= 0)) {
			route = route.replace("B", "").replace("b", "");
		}
		return route;
	}
	private String convertDate(String date) {
		// Null or shorter input is returned unchanged; a date that already has the style's
		// separator at position 2 or 4 is kept as it is.
		if (date == null || date.length() < 8)
			return date;
		if (dateStyle == DateStyle.EUROPEAN)
			return date.charAt(2) == '.' ? date : AdifText.dateToEuro(date);
		if (dateStyle == DateStyle.US)
			return date.charAt(2) == '/' ? date : AdifText.dateToUS(date);
		return date.charAt(4) == '-' ? date : AdifText.dateToInt(date);
	}
	private SimpleDateFormat dateFormat(String pattern) {
		// A new instance on each call avoids sharing a SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
		format.setTimeZone(timeZone);
		return format;
	}
	/**
	 * These tables are indexed by the district digit as described in normalize.
	 */
	private static final String[] cqUS = {"4","5","5","5","","4","3","","","4"};
	private static final String[] ituUS = {"7","8","8","8","8","7","6","6","8","8"};
	private static final String[] cqVE = {"5","","4","4","4","4","3",""};
	private static final String[] ituVE = {"9","","4","3","3","2","2",""};
	private static final String[] cqVK = {"30","30","30","30","30","29","30","29"};
	private static final String[] ituVK = {"59","59","59","55","59","58","59","55"};
}
