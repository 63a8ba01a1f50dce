/*
 * Static text conversions between the log's own forms and ADIF: dates, times, bands, positions
 * and ASCII folding. The ADIF, ADX and XML readers and writers all call these.
 */
package org.galvono.log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.Normalizer;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.adx.LegacyXmlWriter;
import org.galvono.jlog.Util;

/**
 * ADIF text helpers shared by the import and export classes.
 */
public final class AdifText {
    private AdifText() {
    }

    /**
     * Converts a date to DD.MM.YYYY; accepts MM/DD/YYYY, YYYY-MM-DD and YYYYMMDD.
     */
    public static String dateToEuro(String date) {
        if (date == null) return date;
        String adif = dateToADIF(date);
        if (adif.length() != 8) return date;
        return adif.substring(6) + "." + adif.substring(4, 6) + "." + adif.substring(0, 4);
    }

    /**
     * Converts a date to MM/DD/YYYY; accepts DD.MM.YYYY, YYYY-MM-DD and YYYYMMDD.
     */
    public static String dateToUS(String date) {
        if (date == null) return date;
        String adif = dateToADIF(date);
        if (adif.length() != 8) return date;
        return adif.substring(4, 6) + "/" + adif.substring(6) + "/" + adif.substring(0, 4);
    }

    /**
     * Converts a date to YYYY-MM-DD; accepts DD.MM.YYYY, MM/DD/YYYY and YYYYMMDD.
     */
    public static String dateToInt(String date) {
        if (date == null) return date;
        String adif = dateToADIF(date);
        if (adif.length() != 8) return date;
        return adif.substring(0, 4) + "-" + adif.substring(4, 6) + "-" + adif.substring(6);
    }

    /**
     * Converts DD.MM.YYYY, MM/DD/YYYY or YYYY-MM-DD to ADIF YYYYMMDD; other strings, ADIF dates
     * included, come back unchanged.
     */
    public static String dateToADIF(String date) {
        if (date == null) return "";
        date = date.trim();
        if ((date.length() == 10) && (date.charAt(2) == '.')) {
            return date.substring(6) + date.substring(3, 5) + date.substring(0, 2);
        } else if ((date.length() == 10) && (date.charAt(2) == '/')) {
            return date.substring(6) + date.substring(0, 2) + date.substring(3, 5);
        } else if ((date.length() == 10) && (date.charAt(4) == '-')) {
            return date.substring(0, 4) + date.substring(5, 7) + date.substring(8);
        }
        return date;
    }

    /**
     * Converts an ADIF date to the given style (0 ISO dashed, 1 European dotted, 2 US slashed);
     * a date already in that style, a short one and any other style are returned unchanged.
     */
    public static String convertDate(String date, int dateStyle) {
        if (date == null || date.length() < 8) return date;
        if (dateStyle == 1)
            return date.charAt(2) == '.' ? date : dateToEuro(date);
        if (dateStyle == 0)
            return date.charAt(4) == '-' ? date : dateToInt(date);
        if (dateStyle == 2)
            return date.charAt(2) == '/' ? date : dateToUS(date);
        return date;
    }

    /**
     * HH:MM gives HHMM and HH:MM:SS gives HHMMSS; a time of four or six digits is already ADIF;
     * anything else gives an empty string.
     */
    public static String timeToADIF(String time) {
        if (time == null) return "";
        time = time.trim();
        if (time.length() == 5 && time.charAt(2) == ':') {
            return time.substring(0, 2) + time.substring(3, 5);
        } else if (time.length() == 8 && time.charAt(2) == ':') {
            return time.substring(0, 2) + time.substring(3, 5) + time.substring(6);
        } else if ((time.length() == 4 || time.length() == 6) && time.chars().allMatch(Character::isDigit)) {
            return time;
        }
        return "";
    }

    /** "1432" gives "14:32", "143205" gives "14:32:05"; any other length gives "". */
    public static String formatTime(String val) {
        return org.galvono.adx.ADX_Import.formatTime(val);
    }

    /**
     * The 11-character form ("E013 24.600") as unsigned decimal degrees; -100000.0 when it can't
     * be read.
     */
    public static Double convertDegrees(String value) {
        return org.galvono.adx.ADX_Import.convertDegrees(value);
    }

    /**
     * The log's band value (e.g. "14", "3.5") as ADIF band name (e.g. "20M"); "" if unknown.
     */
    public static String frqToBand(String frequency) {
        return LegacyXmlWriter.frqToBand(frequency);
    }

    /**
     * A frequency in MHz as the log's band value, e.g. 14.074 gives "14"; "" outside the bands.
     */
    public static String normalizeFrequency(float fl) {
        return Util.convertFreqToFreqBand(Float.toString(fl));
    }

    /**
     * Decimal degrees as ADIF location, e.g. "52.5" gives "N052 30.000"; "" for an empty or
     * unparsable value.
     */
    public static String toAdifPos(String val, String posHemVal, String negHemVal) {
        if (val == null || val.trim().length() == 0) return "";
        double value;
        try {
            value = Double.parseDouble(val.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return "";
        }
        return formatPos(value < 0 ? negHemVal : posHemVal, Math.abs(value));
    }

    /**
     * A position kept as hemisphere letter, degrees, minutes and seconds as ADIF location, e.g.
     * N, 52, 30, 30 gives "N052 30.500". The letter is negValue when hem names it, else posValue.
     * An empty or unparsable degree value gives "".
     */
    public static String convertHemDegMinSecToAdif(String hem, String deg, String min, String sec,
            String posValue, String negValue) {
        if (deg == null || deg.trim().length() == 0) return "";
        double value;
        try {
            value = Double.parseDouble(deg.trim())
                    + number(min) / 60.0 + number(sec) / 3600.0;
        } catch (NumberFormatException e) {
            return "";
        }
        String letter = (hem != null && hem.trim().equalsIgnoreCase(negValue)) ? negValue : posValue;
        return formatPos(letter, Math.abs(value));
    }

    private static double number(String s) {
        if (s == null || s.trim().length() == 0) return 0;
        return Double.parseDouble(s.trim().replace(',', '.'));
    }

    // "X" + three degree digits + blank + minutes with three decimals, 11 characters in all
    private static String formatPos(String letter, double value) {
        int deg = (int) value;
        double minutes = (value - deg) * 60.0;
        String min = new BigDecimal(minutes).setScale(3, RoundingMode.HALF_UP).toPlainString();
        if (min.startsWith("60")) {
            deg++;
            min = "0.000";
        }
        if (min.indexOf('.') == 1) min = "0" + min;
        return letter + String.format("%03d", deg) + " " + min;
    }

    /**
     * Replaces characters outside US-ASCII by their plain letters (accents dropped, ß as ss,
     * Æ as AE, ...) and anything left by '?'. Without isForce the text is returned unchanged.
     */
    public static String toAscii(String inp, boolean isForce) {
        if (inp == null || !isForce) return inp;
        StringBuilder buf = new StringBuilder();
        String decomposed = Normalizer.normalize(inp, Normalizer.Form.NFD);
        for (int i = 0; i < decomposed.length(); i++) {
            char c = decomposed.charAt(i);
            if (c < 128) {
                buf.append(c);
            } else if (Character.getType(c) == Character.NON_SPACING_MARK) {
                // accent of the letter before it
            } else if (c == 'ß') {
                buf.append("ss");
            } else if (c == 'Æ') {
                buf.append("AE");
            } else if (c == 'æ') {
                buf.append("ae");
            } else if (c == 'Ø') {
                buf.append('O');
            } else if (c == 'ø') {
                buf.append('o');
            } else if (c == 'Ł') {
                buf.append('L');
            } else if (c == 'ł') {
                buf.append('l');
            } else {
                buf.append('?');
            }
        }
        return buf.toString();
    }

    /**
     * True if the string holds characters outside US-ASCII.
     */
    public static boolean isExtendedCharacters(String str) {
        return ADIF_ExportImport.isExtendedCharacters(str);
    }

    // Returns a (ADIF) string with converted "\n" sequences into newlines
    public static String addNl(String val) {
        return LogText.addNl(val);
    }
}
