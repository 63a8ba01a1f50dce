/*
 * Validates an edited or new log entry draft and turns it into the log row to store, leaving
 * storage to the caller. prepare first rejects an unusable callsign, frequency or mode, then walks
 * every draft field and writes only the new or changed ones into a copy of the original row,
 * normalizing each by field type. It then fills in the derived columns: exchange serials, status
 * bits, FISTS, country and continent, state, US counties and confirmation, using the References
 * lookups. Failures are raised as InvalidEntry naming the field, and the result also carries the
 * next serial to offer.
 */
package org.galvono.log;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/** Validates an entry draft and builds the log row to store. */
public final class EntryCommit {
    /** Lookups the row preparation depends on. */
    public interface References {
        /** Returns state text for a resolved country, or empty when none applies. */
        String state(int country, String prefix, String enteredValue);

        /** Returns the ARRL section value to store. */
        String section(String number);

        /** Returns the band name for a frequency. */
        String band(String frequency);

        /** Resolves country code and continent for a call on a date. */
        Country country(String call, String date);

        /** Returns the display label for a numeric country code. */
        String countryLabel(int code);
    }

    /** Settings used while preparing an entry. */
    public static final class Options {
        /**
         * Flags are copied as given; newEntry makes every field count as changed, while editing
         * only limits when a looked-up country code may overwrite the stored one.
         */
        public final boolean newEntry, editing, miles, twoExchanges, advanceSequence, unlimitedSequence;
        public final int sequence, netStatus;
        public final String strength, rotorDistance, datePattern;
        public final Locale locale;
        private final TimeZone timeZone;

        /**
         * All object arguments must be non-null, and the time zone is cloned because TimeZone is
         * mutable.
         */
        public Options(boolean newEntry, boolean editing, boolean miles, boolean twoExchanges,
                boolean advanceSequence, boolean unlimitedSequence, int sequence, int netStatus,
                String strength, String rotorDistance, String datePattern, Locale locale, TimeZone timeZone) {
            this.newEntry = newEntry;
            this.editing = editing;
            this.miles = miles;
            this.twoExchanges = twoExchanges;
            this.advanceSequence = advanceSequence;
            this.unlimitedSequence = unlimitedSequence;
            this.sequence = sequence;
            this.netStatus = netStatus;
            this.strength = Objects.requireNonNull(strength);
            this.rotorDistance = Objects.requireNonNull(rotorDistance);
            this.datePattern = Objects.requireNonNull(datePattern);
            this.locale = Objects.requireNonNull(locale);
            this.timeZone = (TimeZone) Objects.requireNonNull(timeZone).clone();
        }

        /**
         * Returns a fresh clone each time, so callers that change the zone on a formatter cannot
         * alter these options.
         */
        public TimeZone timeZone() { return (TimeZone) timeZone.clone(); }
    }

    /** The prepared row and the next sequence number. */
    public static final class Result {
        public final LogRow row;
        public final int nextSequence;

        Result(LogRow row, int nextSequence) {
            this.row = row;
            this.nextSequence = nextSequence;
        }
    }

    /** Country code and continent. */
    public static final class Country {
        public final int code;
        public final String continent;

        public Country(int code, String continent) {
            this.code = code;
            this.continent = Objects.requireNonNull(continent);
        }
    }

    /** Validation failure tied to the offending field. */
    public static final class InvalidEntry extends IllegalArgumentException {
        private static final long serialVersionUID = 1L;
        /**
         * Identifies which draft input failed, so one exception type can report any field.
         */
        public final EntryDraft.Field field;

        InvalidEntry(EntryDraft.Field field, String message) {
            super(message);
            this.field = field;
        }
    }

    private final References references;

    public EntryCommit(References references) {
        this.references = Objects.requireNonNull(references);
    }

    /** Validates the draft and builds the row to store; storing it is left to the caller. */
    public Result prepare(EntryDraft draft, Options options) {
        // The callsign is upper-cased once here and reused for the CALLSIGN column, the signal
        // report rule and the country lookup.
        String call = draft.text(EntryDraft.Field.CALLSIGN).toUpperCase(options.locale);
        // A blank call, or any call other than CQ under three characters, is rejected unless the
        // SWL box is checked; the nested if has no braces, so the throw belongs to the inner test.
        if (call.isBlank() || (!call.equals("CQ") && call.length() < 3))
            if (!draft.checked(EntryDraft.Field.SWL_CHECKED))
                throw new InvalidEntry(EntryDraft.Field.CALLSIGN,"Invalid Callsign!");
        // Only one field is reported; when both are blank the frequency is named.
        if (draft.text(EntryDraft.Field.FRQ).isBlank() || draft.text(EntryDraft.Field.MODE).isBlank())
            throw new InvalidEntry(draft.text(EntryDraft.Field.FRQ).isBlank()
                    ? EntryDraft.Field.FRQ : EntryDraft.Field.MODE,"Please correct empty Frequency or Mode");

        // Every write below goes through row.with and reassigns row, so untouched columns keep
        // their stored values.
        LogRow row = draft.original();
        boolean coordinateChanged = draft.changed(EntryDraft.Field.GRID)
                || draft.changed(EntryDraft.Field.LAT)
                || draft.changed(EntryDraft.Field.LON);
        for (EntryDraft.Field field : EntryDraft.Field.values()) {
            // When grid or coordinates changed but the user left distance alone, distance is
            // rewritten anyway so it tracks the new position.
            boolean derivedDistance = field == EntryDraft.Field.DISTANCE
                    && coordinateChanged && !draft.changed(EntryDraft.Field.DISTANCE);
            // Fields with a negative column have no direct column and are handled after the loop;
            // on an edit only changed fields are written.
            if (field.column() < 0 || !(options.newEntry || draft.changed(field) || derivedDistance))
                continue;
            String value = draft.text(field);
            switch (field) {
            case CALLSIGN: value = call; break;
            // The date is stored as a Date and skips the semicolon replacement at the end of the
            // loop, hence continue instead of break.
            case DATE: row = row.with(0, parseDate(value, options)); continue;
            case TIME: value = time(value, false); break;
            case END_TIME: value = time(value, true); break;
            case FRQ: break;
            case FREQUENCY:
                value = frequency(value);
                // The normalized frequency must map to the band chosen in FRQ; an empty frequency
                // skips the check.
                if (!value.isEmpty() && !references.band(value)
                        .equals(draft.text(EntryDraft.Field.FRQ)))
                    throw new InvalidEntry(EntryDraft.Field.FREQUENCY,
                            "Frequency does not match the selected band");
                break;
            case DISTANCE:
                // A derived or blank distance counts as zero and falls back to the rotor distance,
                // which is taken as kilometres and never converted; a typed value in miles is
                // scaled, so 10 becomes 16.09344 and is stored rounded as 16.
                double km = !derivedDistance && !value.isBlank() ? number(value, field) : 0D;
                if (km == 0D) km = number(options.rotorDistance.isBlank() ? "0" : options.rotorDistance,
                        EntryDraft.Field.DISTANCE);
                else if (options.miles) km *= 1.609344D;
                value = String.format(Locale.ROOT, "%.0f", km);
                break;
            case ALTITUDE:
                // Accepts a signed decimal with comma or dot; BigDecimal normalizes the text, so
                // .5 becomes 0.5 and 12. becomes 12.
                value = value.strip().replace(',', '.');
                if (!value.isEmpty()) {
                    if (!value.matches("[+-]?(?:\\d+(?:\\.\\d*)?|\\.\\d+)"))
                        throw new InvalidEntry(field, "Enter altitude in meters as a number");
                    value = new BigDecimal(value).toPlainString();
                }
                break;
            case ARRL_SECTION: value = references.section(value); break;
            case CONTEST_ID: value = value.trim().toUpperCase(options.locale); break;
            // Multi-line text is escaped so newlines and semicolons do not survive raw in the
            // stored column.
            case ADDRESS: case NOTES: case QSL_MSG: case RIG: value = encodeMultiline(value); break;
            case NAME: case QTH:
                if (!value.isEmpty())
                    value = value.substring(0, 1).toUpperCase(options.locale) + value.substring(1);
                break;
            case QSL_VIA: value = value.toUpperCase(options.locale); break;
            case RECV: case SENT:
                if (field == EntryDraft.Field.RECV) value = value.toUpperCase(options.locale);
                if (!specialCall(call)) {
                    // A new entry with no report gets the configured default, which is then
                    // expanded like typed input.
                    if (options.newEntry && value.isEmpty()) value = options.strength;
                    // A single digit is the signal strength; readability 5 and, for CW, tone 9 are added
                    if (value.length() == 1)
                        value = "5" + value + (draft.text(EntryDraft.Field.MODE).equals("CW") ? "9" : "");
                }
                break;
            case IOTA:
                // IOTA is cut to its first six characters before upper-casing.
                value = (value.length() > 6 ? value.substring(0, 6) : value).toUpperCase(options.locale);
                break;
            case EQSL_AG:
                value = status(value, field, "YNU"); break;
            case DCL_QSL_SENT: case DCL_QSL_RCVD: case QRZCOM_QSO_DOWNLOAD_STATUS:
                value = status(value, field, "YNRQI"); break;
            case HAMLOGEU_QSO_UPLOAD_STATUS: case HAMQTH_QSO_UPLOAD_STATUS:
                value = status(value, field, "YNRQIM"); break;
            case DCL_QSLRDATE: case DCL_QSLSDATE:
            case QRZCOM_QSO_DOWNLOAD_DATE:
            case HAMLOGEU_QSO_UPLOAD_DATE: case HAMQTH_QSO_UPLOAD_DATE:
                value = optionalDate(value, field); break;
            case AWARD_SUBMITTED: case AWARD_GRANTED:
            case QRZ_LOG_INDEX: case QRZ_DATE: case QRZ_STATUS:
            case CLUBLOG_STATUS: case CLUBLOG_DATE:
            case HRDLOG_STATUS: case HRDLOG_DATE:
                value = value.trim(); break;
            default: break;
            }
            // Columns below 13 get semicolons replaced with commas.
            if (field.column() < 13) value = value.replace(';', ',');
            row = row.with(field.column(), value);
        }

        if (options.newEntry || draft.changed(EntryDraft.Field.SEQ_TX)
                || draft.changed(EntryDraft.Field.STX_STRING)) {
            // The serial goes into one of two columns depending on the STX_STRING checkbox, 13
            // plus 75 or 13 plus 3.
            int index = draft.checked(EntryDraft.Field.STX_STRING) ? 75 : 3;
            row = row.with(13 + index, draft.text(EntryDraft.Field.SEQ_TX));
            // Toggling the checkbox clears the other column so the serial is never stored twice.
            if (draft.changed(EntryDraft.Field.STX_STRING))
                row = row.with(13 + (index == 3 ? 75 : 3), "");
        }
        if (options.newEntry || draft.changed(EntryDraft.Field.SEQ_RX)
                || draft.changed(EntryDraft.Field.SRX_STRING)) {
            // Same scheme as the sent serial, choosing between 13 plus 74 and 13 plus 4.
            int index = draft.checked(EntryDraft.Field.SRX_STRING) ? 74 : 4;
            row = row.with(13 + index, draft.text(EntryDraft.Field.SEQ_RX));
            if (draft.changed(EntryDraft.Field.SRX_STRING))
                row = row.with(13 + (index == 4 ? 74 : 4), "");
        }
        // Contest exchanges are written only when the two-exchange layout is enabled; otherwise
        // their columns keep the stored values.
        if (options.twoExchanges) {
            if (options.newEntry || draft.changed(EntryDraft.Field.EXCH_SENT))
                row = row.with(LogField.EXCH_SENT, draft.text(EntryDraft.Field.EXCH_SENT));
            if (options.newEntry || draft.changed(EntryDraft.Field.EXCH_REC))
                row = row.with(LogField.EXCH_RCVD, draft.text(EntryDraft.Field.EXCH_REC));
        }
        if (options.newEntry || draft.changed(EntryDraft.Field.QRP_CHECKED)
                || draft.changed(EntryDraft.Field.NET_CHECKED)) {
            // The low three status bits hold the QRP and net flags
            int status = integer(row.additional(37),0) & ~7;
            if (draft.checked(EntryDraft.Field.QRP_CHECKED)) status |= 4;
            if (draft.checked(EntryDraft.Field.NET_CHECKED)) status |= 2 | options.netStatus & 1;
            row = row.with(50, String.valueOf(status));
        }
        // Stores number and class as "number:class", or empty when both are blank; a lone number
        // gives a trailing colon.
        if (options.newEntry || draft.changed(EntryDraft.Field.FISTS)
                || draft.changed(EntryDraft.Field.FISTS_CC))
            row = row.with(111, draft.text(EntryDraft.Field.FISTS).isEmpty()
                    && draft.text(EntryDraft.Field.FISTS_CC).isEmpty() ? ""
                    : draft.text(EntryDraft.Field.FISTS) + ":" + draft.text(EntryDraft.Field.FISTS_CC));

        // A lookup also runs when the stored country code is missing or not numeric, which repairs
        // such rows.
        boolean lookup = options.newEntry || draft.changed(EntryDraft.Field.CALLSIGN)
                || draft.changed(EntryDraft.Field.DATE) || integer(row.additional(2),-1) < 0;
        // Special calls and maritime mobile calls ending in /MM get code 0 and an empty continent;
        // the lookup date comes from the row, which already holds any new date from the loop.
        Country country = lookup
                ? specialCall(call) || call.endsWith("/MM") ? new Country(0,"")
                        : references.country(call, date(row, options))
                : new Country(integer(row.additional(2),-1), row.additional(11));
        if (lookup) {
            // While editing, a stored valid code is kept unless the callsign changed, so a
            // date-only edit refreshes the continent but not the code.
            if (!options.editing || integer(row.additional(2),-1) < 0
                    || draft.changed(EntryDraft.Field.CALLSIGN))
                row = row.with(15, String.valueOf(country.code));
            row = row.with(24, country.continent);
        }
        // Reads the stored code back, so a code kept during editing wins over the lookup result; a
        // non-numeric value falls back to the looked-up code.
        int effectiveCountry = integer(row.additional(2), country.code);
        if (options.newEntry || draft.changed(EntryDraft.Field.STATE_PROVINCE)) {
            String state = references.state(effectiveCountry, draft.text(EntryDraft.Field.PREFIX),
                    draft.text(EntryDraft.Field.STATE_PROVINCE));
            // An empty lookup result is stored only when the user changed the state, which lets a
            // state be cleared without wiping it on every new entry.
            if (!state.isEmpty() || draft.changed(EntryDraft.Field.STATE_PROVINCE))
                row = row.with(27, state);
        }
        if (isUs(effectiveCountry)) {
            if (options.newEntry || draft.changed(EntryDraft.Field.COUNTY))
                row = row.with(29, draft.text(EntryDraft.Field.COUNTY));
            if (options.newEntry || draft.changed(EntryDraft.Field.COUNTY)
                    || draft.changed(EntryDraft.Field.USACA)
                    || draft.changed(EntryDraft.Field.STATE_PROVINCE)) {
                String state = row.additional(14);
                // Builds "state,county:state,usaca" with the stored state text before passing it
                // to LogText.
                String counties = state + "," + draft.text(EntryDraft.Field.COUNTY) + ":" + state
                        + "," + draft.text(EntryDraft.Field.USACA);
                row = row.with(112, LogText.clearIncompleteUsacaCounties(counties));
            }
        }
        if (lookup) row = row.with(162, references.countryLabel(effectiveCountry));
        if (options.newEntry || draft.changed(EntryDraft.Field.QSL_RECEIVED_CHECKED)
                || draft.changed(EntryDraft.Field.LOTW_RCVD_CHECKED))
            row = row.with(161, confirmed(row.additional(1)) || confirmed(row.additional(48)) ? "Y" : "N");

        int nextSequence = options.sequence;
        if (options.advanceSequence) {
            // The next serial follows the draft's sent serial, or options.sequence when that is
            // not numeric; without the unlimited option 999 becomes 1000 and wraps to 0.
            nextSequence = integer(draft.text(EntryDraft.Field.SEQ_TX), nextSequence) + 1;
            if (!options.unlimitedSequence) nextSequence %= 1000;
        }
        return new Result(row, nextSequence);
    }

    /** Formats the row date with the configured pattern, locale and time zone. */
    public static String date(LogRow row, Options options) {
        SimpleDateFormat format = new SimpleDateFormat(options.datePattern, options.locale);
        format.setTimeZone(options.timeZone());
        // Formats with the same pattern, locale and zone that parseDate uses, so the country
        // lookup sees the date as entered.
        return format.format(row.fixed(0));
    }

    private static String status(String text, EntryDraft.Field field, String allowed) {
        String value = text.strip().toUpperCase(Locale.ROOT);
        // Accepts blank or exactly one allowed letter after trimming and upper-casing; the error
        // lists the letters comma-separated.
        if (!value.isEmpty() && (value.length() != 1 || allowed.indexOf(value.charAt(0)) < 0))
            throw new InvalidEntry(field, "Enter a blank status or one of " + String.join(", ",allowed.split("")));
        return value;
    }

    private static String optionalDate(String text, EntryDraft.Field field) {
        if (text.isBlank()) return "";
        try {
            // The converted text must be eight digits and a real calendar date, which
            // BASIC_ISO_DATE checks strictly, so a 31st in a 30-day month is rejected; any other
            // outcome falls through to the throw.
            String value = AdifText.dateToADIF(text.strip());
            if (value.matches("[0-9]{8}")) {
                LocalDate.parse(value, DateTimeFormatter.BASIC_ISO_DATE);
                return value;
            }
        } catch (DateTimeParseException | NumberFormatException ignored) {}
        throw new InvalidEntry(field, "Enter a valid date (YYYYMMDD)");
    }

    private static Date parseDate(String input, Options options) {
        String text = input.trim(), pattern = options.datePattern;
        // Anything from the first underscore onward is dropped before parsing.
        if (text.contains("_")) text = text.substring(0,text.indexOf('_'));
        // A bare two- or four-digit year means the first of January of that year.
        if (text.matches("\\d{2}|\\d{4}")) {
            text = year(text)+"-01-01";
            pattern = "yyyy-MM-dd";
        } else if (text.contains(".")) pattern = "d.M.yyyy";
        else if (text.contains("/")) pattern = "M/d/yyyy";
        else if (text.contains("-")) pattern = "yyyy-M-d";
        else if (text.matches("\\d{5,8}")) {
            // Five or seven digits are assumed to have lost a leading zero. A six-digit string
            // then has its two-digit year expanded at the front or back, and the field order
            // follows the configured pattern.
            if (text.length()==5 || text.length()==7) text = "0"+text;
            boolean yearFirst = pattern.startsWith("yyyy"), monthFirst = pattern.startsWith("MM");
            if (text.length() == 6) text = yearFirst ? year(text.substring(0,2))+text.substring(2)
                    : text.substring(0,4)+year(text.substring(4));
            pattern = yearFirst ? "yyyyMMdd" : monthFirst ? "MMddyyyy" : "ddMMyyyy";
        }
        // A trailing two-digit year after a dot or slash is expanded, so 1.2.24 is parsed as
        // 1.2.2024.
        if ((pattern.startsWith("d.") || pattern.startsWith("M/")) && text.matches(".*[./]\\d{2}"))
            text = text.substring(0,text.length()-2)+year(text.substring(text.length()-2));
        SimpleDateFormat format = new SimpleDateFormat(pattern, options.locale);
        format.setTimeZone(options.timeZone());
        // Strict parsing plus the full-consumption check rejects impossible dates and trailing
        // text.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        if (date != null && position.getIndex() == text.length()) return date;
        throw new InvalidEntry(EntryDraft.Field.DATE, "Invalid Date");
    }

    /** Expands a two-digit year: above 25 means the 1900s, otherwise the 2000s. */
    private static String year(String value) {
        // Compares text, which for two digits orders like numbers: 26 gives 1926 and 25 gives
        // 2025.
        return value.length() == 2 ? (value.compareTo("25") > 0 ? "19" : "20") + value : value;
    }

    public static String time(String input, boolean optional) {
        String value = LogText.convertTime(input);
        // An optional end time may stay empty; a required time must be HH:mm or HH:mm:ss from
        // 00:00 to 23:59:59.
        if (optional && value.isEmpty()) return value;
        if (!value.matches("(?:[01]\\d|2[0-3]):[0-5]\\d(?::[0-5]\\d)?"))
            throw new InvalidEntry(optional ? EntryDraft.Field.END_TIME : EntryDraft.Field.TIME, "Invalid Time");
        return value;
    }

    private static String frequency(String input) {
        String value = input.replace(',', '.');
        int dot = value.lastIndexOf('.');
        // With several dots only the last one is removed, so 7.074.000 becomes 7.074000; a
        // trailing dot is dropped, and the result must parse as a non-negative number.
        if (value.indexOf('.') != dot) value = value.substring(0, dot) + value.substring(dot + 1);
        if (value.endsWith(".")) value = value.substring(0, value.length() - 1);
        if (!value.isEmpty()) number(value, EntryDraft.Field.FREQUENCY);
        return value;
    }

    private static double number(String input, EntryDraft.Field field) {
        try {
            double value = Double.parseDouble(input.replace(',', '.'));
            // Rejects NaN, infinities and negatives, so zero is the smallest accepted value.
            if (Double.isFinite(value) && value >= 0D) return value;
        } catch (NumberFormatException ignored) {}
        // The message names Distance for the distance field and Frequency for every other field.
        throw new InvalidEntry(field, "Invalid " + (field == EntryDraft.Field.DISTANCE ? "Distance" : "Frequency"));
    }

    private static String encodeMultiline(String input) {
        return input.replace("\n", "\\n").replace(";", "\\\u00a7");
    }

    private static boolean confirmed(String value) {
        return value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("R")
                || value.equalsIgnoreCase("true");
    }

    public static boolean specialCall(String call) {
        // These calls skip report defaults and country lookup.
        return call.equals("CQ") || call.equals("APRS")
                || call.equals("TEST") || call.equals("CLOSE");
    }

    public static boolean isUs(int country) {
        return country == 291 || country == 6 || country == 110 || country == 202;
    }

    /**
     * Returns fallback for any text Integer.parseInt rejects, including null and blank, so missing
     * columns read as the fallback.
     */
    public static int integer(String value, int fallback) {
        try { return Integer.parseInt(value); }
        catch (NumberFormatException ignored) { return fallback; }
    }
}
