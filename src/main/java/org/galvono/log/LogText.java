/*
 * Static, stateless helpers for log fields. They reduce call signs to a base call, district digit
 * or prefix, format band and time values, pick date and time patterns, check county lists, and
 * escape newlines and semicolons. actualCallsign is the function LogStore uses to key its indexes.
 */
package org.galvono.log;

/**
 * Callsign, band, time and text helpers for log records.
 */
public final class LogText {
    // "a,b:c,d" county lists: every entry needs exactly one comma with non-blank parts, otherwise "" is returned
    public static String clearIncompleteUsacaCounties(String counties) {
        if (counties == null || counties.isBlank()) {
            return "";
        }
        // The -1 limit keeps empty entries, so a trailing ':' as in "A,B:" fails the check and
        // gives "".
        for (String county : counties.split(":", -1)) {
            int comma = county.indexOf(',');
            if (comma < 0 || comma != county.lastIndexOf(',')
                    || county.substring(0, comma).isBlank() || county.substring(comma + 1).isBlank()) {
                return "";
            }
        }
        return counties;
    }

    // Normalized band field: unparseable input (including empty) degrades to 0 and is stored as such
    public static String bandText(String value) {
        float band;
        try {
            // Going through float and then string concatenation gives Float's text, so "14.000"
            // becomes "14.0" and then "14", while "1.8" stays "1.8".
            band = (float) Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
            band = 0;
        }
        String text = band + "";
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    private LogText() {
    }

    // Returns the actual call sign by removing '/' and '-' parts
    public static String actualCallsign(String callsign) {
        String call = callsign;
        // Only a '/' after the first character triggers the split, so a leading '/' is left in
        // place.
        if (call.indexOf('/') > 0) {
            String[] elements = call.split("/");
            int elementLength = 0;
            call = elements[0];
            // Use longest part as callsign
            for (String element : elements) {
                if (element.length() > elementLength) {
                    elementLength = element.length();
                    call = element;
                }
            }
        }
        // Delete '-' and following characters
        if (call.indexOf('-') > 0) {
            // Find separator position
            call = call.substring(0, call.indexOf('-'));
        }
        return call;
    }

    // Returns the district number, -1 if it cannot be determined.
    public static int parseDistrict(String call) {
        int len = call.length();
        if (len == 0) {
            return -1;
        }
        // Scanning from the end, the first '/' past index 1, not last, whose suffix ends in a
        // digit decides; e.g. "K1ABC/4" gives 4.
        for (int i = len - 1; i > 1; i--) {
            if (call.charAt(i) == '/' && i < len - 1) {
                String suffix = call.substring(i + 1, len);
                char last = suffix.charAt(suffix.length() - 1);
                if (last >= '0' && last <= '9') {
                    return last - '0';
                }
            }
        }
        // Otherwise the first digit after index 0 is used, so "K1ABC" gives 1 and "1ABC" gives -1.
        for (int i = 1; i < len; i++) {
            char c = call.charAt(i);
            if (c >= '0' && c <= '9') {
                return c - '0';
            }
        }
        return -1;
    }

    // Returns the prefix of a call sign. Case is preserved.
    public static String parsePrefix(String call) {
        String prefix = "";
        String sign = call;

        // If a long suffix (a foreign prefix) follows '/', move it to the front
        int len = call.length();
        // The loop stops at i > 1, so a '/' at index 0 or 1 is never considered for the swap.
        int i = len - 1;
        while (i > 1) {
            if (call.charAt(i) != '/') {
                i--;
                continue;
            }
            // Short suffixes and slashes in the first half of the call are not swapped
            if ((len - i) <= 2 || i < (len / 2)) {
                break;
            }
            // Make sure that QRP/MM is not misinterpreted
            String suffix = call.substring(i + 1, len);
            int dummy = -1;
            try {
                dummy = Integer.parseInt(suffix);
            } catch (Exception ignored) { // NOSONAR
            }
            // A positive numeric suffix is left for the trailing-digit step below, and "MM", "QRP"
            // and "LGT" stay suffixes.
            if (dummy > 0 || suffix.equals("MM") || suffix.equals("QRP") || suffix.equals("LGT")) {
                break;
            }
            // E.g. "K1ABC/DL" becomes a sign starting with "DL/", whose prefix the next loop
            // reports as "DL0".
            sign = suffix + "/" + call.substring(0, i - 1);
            break;
        }

        len = sign.length();

        // Take everything up to and including the district digits
        for (i = 0; i < sign.length(); i++) {
            if (sign.charAt(i) >= '0' && sign.charAt(i) <= '9') { // found a number
                // Up to four further digits are consumed, so i ends on the last digit of the run.
                if (i < sign.length() - 1 && sign.charAt(i + 1) >= '0' && sign.charAt(i + 1) <= '9') {
                    i++; // second digit
                }
                if (i < sign.length() - 1 && sign.charAt(i + 1) >= '0' && sign.charAt(i + 1) <= '9') {
                    i++; // third digit
                }
                if (i < sign.length() - 1 && sign.charAt(i + 1) >= '0' && sign.charAt(i + 1) <= '9') {
                    i++; // fourth digit
                }
                if (i < sign.length() - 1 && sign.charAt(i + 1) >= '0' && sign.charAt(i + 1) <= '9') {
                    i++; // fifth digit
                }

                // A lone digit at index 0 cannot end a prefix, so the scan resumes; e.g. "2E0ABC"
                // gives "2E0".
                if (i <= 0) {
                    continue; // This was only for the case where the first character of the string is the number
                }
                if (i + 1 < sign.length()) {  // there might be a callsign digit after the prefix number
                    prefix = sign.substring(0, i + 1);
                    break;
                } else { // otherwise (i.e. if the prefix number is the last character in the string)
                    // When the digit run ends the string, the whole sign is the prefix.
                    prefix = sign;
                    break; // return also the complete callsign
                }
            } else if (sign.charAt(i) == '/') { // no number found, e.g. a portable call without district indication
                prefix = sign.substring(0, i) + '0'; // assume the district number to be 0
                break;
            }
        }

        // A trailing "/digit" replaces the district digit of the prefix
        if (len > 2 && sign.charAt(len - 2) == '/' && sign.charAt(len - 1) >= '0' && sign.charAt(len - 1) <= '9'
                && prefix.length() > 1
                && (prefix.charAt(prefix.length() - 1) >= '0' && prefix.charAt(prefix.length() - 1) <= '9')) {
            // E.g. for "K1ABC/4" the swap loop breaks on the one-character suffix, the prefix is
            // "K1", and the trailing digit turns it into "K4".
            return prefix.substring(0, prefix.length() - 1) + sign.charAt(len - 1);
        }
        // Empty when the sign has neither a '/' nor a digit after index 0.
        return prefix;
    }

    // Converts a time field into the format hh:mm
    public static String convertTime(String time) {
        // E.g. "930" gives "09:30" and "7" gives "00:07"; a 5-character value without ':' at index
        // 2, or any other length, comes back unchanged.
        int len = time.length();
        if (len == 5) { // hh:mm
            if (time.charAt(2) == ':') { // hh:mm
                return time;
            }
        } else if (len == 4) {
            if (time.charAt(1) == ':') { // h:mm
                return "0" + time;
            } else { // hhmm
                return "" + time.charAt(0) + time.charAt(1) + ":" + time.charAt(2) + time.charAt(3);
            }
        } else if (len == 3) { // hmm
            return "0" + time.charAt(0) + ":" + time.charAt(1) + time.charAt(2);
        } else if (len == 2) { // mm
            return "00:" + time.charAt(0) + time.charAt(1);
        } else if (len == 1) { // m
            return "00:0" + time.charAt(0);
        }
        return time;
    }

    // Returns the SimpleDateFormat pattern for a given date and time string pair
    public static String getPattern(String dateString, String timeString) {
        String datePattern = "yyyy-MM-dd";

        // A 10-character date without '.' or '/' at indexes 2 and 5 keeps the default; any other
        // length gives an empty date pattern.
        if (dateString.length() == 10) {
            if (dateString.charAt(2) == '.' && dateString.charAt(5) == '.') {
                datePattern = "dd.MM.yyyy";
            } else if (dateString.charAt(2) == '/' && dateString.charAt(5) == '/') {
                datePattern = "MM/dd/yyyy";
            }
        } else {
            datePattern = "";
        }

        String timePattern;
        if (timeString.length() == 5) { // hh:mm
            timePattern = "HH:mm";
        } else if (timeString.length() > 5) { // hh:mm:ss
            timePattern = "HH:mm:ss";
        } else {
            timePattern = "";
        }

        // The space is added only with a time pattern, so an empty date with "12:34" yields "
        // HH:mm" with a leading space, and two unknown lengths yield "".
        return (datePattern + (timePattern.length() > 0 ? " " : "") + timePattern);
    }

    // Returns a (ADIF) string with converted "\n" sequences into newlines
    public static String addNl(String val) {
        if (val == null) {
            return "";
        }

        StringBuilder buf = new StringBuilder();
        int i = 0;
        int len = val.length();

        while (i < len) {
            // Each escape is two characters replaced by one, so i advances by two; a backslash at
            // the end or before any other character is copied as is.
            if (val.charAt(i) == '\\' && i + 1 < len && val.charAt(i + 1) == 'n') {
                buf.append("\n");
                i++;
                i++;
            } else if (val.charAt(i) == '\\' && i + 1 < len && val.charAt(i + 1) == '§') {
                buf.append(";");
                i++;
                i++;
            } else {
                buf.append(val.charAt(i++));
            }
        }

        return buf.toString();
    }

    // Returns a (ADIF) string with converted NLs into "\n" doublets
    public static String removeNl(String val) {
        if (val == null) {
            return "";
        }

        StringBuilder buf = new StringBuilder();
        int i = 0;
        int len = val.length();

        while (i < len) {
            // The reverse of addNl: each newline and each ';' becomes a two-character escape, and
            // everything else is copied one character at a time.
            if (val.charAt(i) == '\n') {
                buf.append("\\n");
                i++;
            } else if (val.charAt(i) == ';') {
                buf.append("\\§");
                i++;
            } else {
                buf.append(val.charAt(i++));
            }
        }
        return buf.toString();
    }
}
