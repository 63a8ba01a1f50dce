/*
 * Maps log fields to the tag names used when writing ADIF, and maps lowercase tags back to fields
 * when reading. A static initializer fills an EnumMap from a fixed table, then derives tags for a
 * range of additional fields from their enum names and records those tags in a reverse lookup.
 * Both maps are frozen before any method can use them. Export callers pick a tag with v7ExportTag
 * and reformat the value with v7ExportValue, while import callers resolve tags with v7Field.
 */
package org.galvono.log;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** ADIF tag names for log fields. */
public final class AdifFieldMapping {
    /**
     * Read-only view over the EnumMap built below, so iteration follows enum declaration order
     * rather than insertion order.
     */
    private static final Map<LogField, String> TAGS;
    /**
     * Reverse lookup keyed by lowercase tag, holding only the fields derived in the loop below and
     * none of the fixed table entries.
     */
    private static final Map<String, LogField> V7_FIELDS;

    static {
        // EnumMap.put replaces an earlier entry, so a field given a tag here that also falls in
        // the derived range ends up with the derived tag.
        Map<LogField, String> tags = new EnumMap<>(LogField.class);
        tags.put(LogField.S_QSL, "qsl_sent");
        tags.put(LogField.R_QSL, "qsl_rcvd");
        tags.put(LogField.DXCC, "dxcc");
        tags.put(LogField.S_SEQ, "stx");
        tags.put(LogField.R_SEQ, "srx");
        tags.put(LogField.MULT, "?");
        tags.put(LogField.PTS, "?");
        tags.put(LogField.ITU_ZONE, "ituz");
        tags.put(LogField.CQ_ZONE, "cqz");
        tags.put(LogField.CONTEST_ID, "contest_id");
        tags.put(LogField.PREFIX, "pfx");
        tags.put(LogField.CONT, "cont");
        tags.put(LogField.FREQ, "freq");
        tags.put(LogField.RX_PWR, "rx_pwr");
        tags.put(LogField.STATE, "state");
        tags.put(LogField.VE_PROV, "ve_prov");
        tags.put(LogField.US_COUNTY, "cnty");
        tags.put(LogField.QSL_VIA, "qsl_via");
        tags.put(LogField.AGE, "age");
        tags.put(LogField.GRIDSQUARE, "gridsquare");
        tags.put(LogField.QSL_RDATE, "qslrdate");
        tags.put(LogField.QSL_SDATE, "qslsdate");
        tags.put(LogField.ARRL_SECT, "arrl_sect");
        tags.put(LogField.IOTA, "iota");
        tags.put(LogField.PROP_MODE, "prop_mode");
        tags.put(LogField.QSL_MSG, "qslmsg");
        tags.put(LogField.SAT_MODE, "sat_mode");
        tags.put(LogField.SAT_NAME, "sat_name");
        tags.put(LogField.TEN_TEN, "ten_ten");
        tags.put(LogField.ADDRESS, "address");
        tags.put(LogField.NOTES, "notes");
        tags.put(LogField.SUBMODE, "submode");
        tags.put(LogField.DOK, "darc_dok");
        tags.put(LogField.OBL, "app_jlog_obl");
        tags.put(LogField.JCC, "app_jlog_jcc");
        tags.put(LogField.JCG, "app_jlog_jcg");
        tags.put(LogField.BAND_RX, "band_rx");
        tags.put(LogField.STATUS, "?");
        tags.put(LogField.SWL, "swl");
        tags.put(LogField.COMPLETE, "qso_complete");
        tags.put(LogField.QSO_NO, "app_jlog_qso_number");
        tags.put(LogField.LAT, "lat");
        tags.put(LogField.LON, "lon");
        tags.put(LogField.EQSL_S, "eqsl_qsl_sent");
        tags.put(LogField.EQSL_R, "eqsl_qsl_rcvd");
        tags.put(LogField.EQSL_S_DATE, "eqsl_qslsdate");
        tags.put(LogField.EQSL_R_DATE, "eqsl_qslrdate");
        tags.put(LogField.LOTW_S, "lotw_qsl_sent");
        tags.put(LogField.LOTW_R, "lotw_qsl_rcvd");
        tags.put(LogField.LOTW_S_DATE, "lotw_qslsdate");
        tags.put(LogField.LOTW_R_DATE, "lotw_qslrdate");
        tags.put(LogField.RIG, "rig");
        tags.put(LogField.AZ, "ant_az");
        tags.put(LogField.EL, "ant_el");
        tags.put(LogField.EQ, "eq_call");
        tags.put(LogField.FI, "force_init");
        tags.put(LogField.MB, "max_bursts");
        tags.put(LogField.MS_SH, "ms_shower");
        tags.put(LogField.BURSTS, "nr_bursts");
        tags.put(LogField.PINGS, "nr_pings");
        tags.put(LogField.OP, "operator");
        tags.put(LogField.QRZ_UPLOAD, "station_callsign");
        tags.put(LogField.CLUBLOG_UPLOAD, "owner_callsign");
        tags.put(LogField.SIG, "sig");
        tags.put(LogField.SIG_INF, "sig_info");
        tags.put(LogField.KEY, "public_key");
        tags.put(LogField.CONFIG_ID, "app_jlog_my_config");
        tags.put(LogField.EMAIL, "email");
        tags.put(LogField.QSL_SENT_VIA, "qsl_sent_via");
        tags.put(LogField.QSL_RCVD_VIA, "qsl_rcvd_via");
        tags.put(LogField.QUEUE, "app_jlog_queued");
        tags.put(LogField.USER_DEF1, "UD1");
        tags.put(LogField.USER_DEF2, "UD2");
        tags.put(LogField.WEB, "web");
        tags.put(LogField.SRX_STRING, "srx_string");
        tags.put(LogField.STX_STRING, "stx_string");
        tags.put(LogField.FREQ_RX, "freq_rx");
        tags.put(LogField.QSO_RANDOM, "qso_random");
        tags.put(LogField.A_INDEX, "a_index");
        tags.put(LogField.ANT_PATH, "ant_path");
        tags.put(LogField.CHECK, "check");
        tags.put(LogField.CLASS, "class");
        tags.put(LogField.CREDIT_SUBMITTED, "credit_submitted");
        tags.put(LogField.CREDIT_GRANTED, "credit_granted");
        tags.put(LogField.DISTANCE, "distance");
        tags.put(LogField.IOTA_ISLAND_ID, "iota_island_id");
        tags.put(LogField.K_INDEX, "k_index");
        tags.put(LogField.PRECEDENCE, "precedence");
        tags.put(LogField.SFI, "sfi");
        tags.put(LogField.USER_DEF3, "UD3");
        tags.put(LogField.USER_DEF4, "UD4");
        tags.put(LogField.USER_DEF5, "UD5");
        tags.put(LogField.USER_DEF6, "UD6");
        tags.put(LogField.USER_DEF7, "UD7");
        tags.put(LogField.USER_DEF8, "UD8");
        tags.put(LogField.VERIFY_STATUS, "app_jlog_verify_status");
        tags.put(LogField.CONTACTED_OP, "contacted_op");
        tags.put(LogField.SKCC, "skcc");
        tags.put(LogField.FISTS, "?");
        tags.put(LogField.USACA, "usaca_counties");
        tags.put(LogField.VUCC, "vucc_grids");
        tags.put(LogField.SOTA_REF, "sota_ref");
        tags.put(LogField.AWARD_SUBMITTED, "award_submitted");
        tags.put(LogField.AWARD_GRANTED, "award_granted");
        tags.put(LogField.QRZCOM_QSO_UPLOAD_STATUS, "qrzcom_qso_upload_status");
        tags.put(LogField.QRZCOM_QSO_UPLOAD_DATE, "qrzcom_qso_upload_date");
        tags.put(LogField.CLUBLOG_QSO_UPLOAD_STATUS, "clublog_qso_upload_status");
        tags.put(LogField.CLUBLOG_QSO_UPLOAD_DATE, "clublog_qso_upload_date");
        tags.put(LogField.HRDLOG_QSO_UPLOAD_STATUS, "hrdlog_qso_upload_status");
        tags.put(LogField.HRDLOG_QSO_UPLOAD_DATE, "hrdlog_qso_upload_date");
        tags.put(LogField.UKSMG, "uksmg");

        // Fields with legacy indexes 112..132 use their lowercased enum name as tag
        Map<String, LogField> v7 = new HashMap<>();
        // Runs after the fixed table so its names take precedence; the bounds are inclusive, so
        // legacy indexes 112 and 132 are taken while 111 and 133 are skipped.
        for (LogField f : LogSchema.csvAdditionalFields()) {
            if (f.legacyIndex() < 112 || f.legacyIndex() > 132) continue;
            String allCaps = f.name().toLowerCase(Locale.ROOT);
            // EXCH_SENT becomes app_jlog_exch_sent, while any other field keeps only its lowercase
            // name, so a field named DCL_QSL_SENT would become dcl_qsl_sent.
            if (f == LogField.EXCH_SENT || f == LogField.EXCH_RCVD) allCaps = "app_jlog_" + allCaps;
            tags.put(f, allCaps);
            v7.put(allCaps, f);
            // Status fields are also registered under the app_jlog_ prefixed tag, since
            // v7ExportTag writes non-standard values there, so both spellings read back to the
            // same field.
            if (!standardStatuses(f).isEmpty()) v7.put("app_jlog_" + allCaps, f);
        }
        // Map.copyOf yields an immutable copy, whereas TAGS only wraps the local map; because that
        // local map is not kept anywhere else, it cannot change after this block.
        V7_FIELDS = Map.copyOf(v7);
        TAGS = Collections.unmodifiableMap(tags);
    }

    private AdifFieldMapping() {}
    public static Map<LogField, String> tags() { return TAGS; }
    /**
     * Returns null for indices outside 0 through 150 without consulting LogSchema.additional, and
     * also null when the field found there has no entry in TAGS.
     */
    public static String tag(int additionalIndex) {
        if (additionalIndex < 0 || additionalIndex >= 151) return null;
        return TAGS.get(LogSchema.additional(additionalIndex));
    }

    /**
     * Exact HashMap lookup, so the caller must lowercase the tag first because an uppercase
     * spelling finds nothing; unknown tags give null.
     */
    public static LogField v7Field(String lowerCaseTag) {
        return V7_FIELDS.get(lowerCaseTag);
    }

    /** Single-letter status values the standard tag accepts; empty if the field has none. */
    private static String standardStatuses(LogField field) {
        // Letters are stored uppercase, and v7ExportTag uppercases the value's first character
        // before searching, so the status match ignores case.
        return switch (field) {
            case HAMLOGEU_QSO_UPLOAD_STATUS, HAMQTH_QSO_UPLOAD_STATUS -> "YNM";
            case DCL_QSL_SENT -> "YNRQI";
            case DCL_QSL_RCVD -> "YNRI";
            case QRZCOM_QSO_DOWNLOAD_STATUS -> "YNI";
            default -> "";
        };
    }

    /**
     * Keeps the plain tag for fields without standard statuses, for an empty value, and for a
     * single letter found in the status set; anything else gets the app_jlog_ prefix. With the set
     * YNRI, "i" stays on the plain tag, while "Q" or "YES" moves to the prefixed one. The value
     * must be non-null when the field has statuses, because isEmpty is then called on it.
     */
    public static String v7ExportTag(LogField field, String value) {
        String tag = TAGS.get(field);
        String standard = standardStatuses(field);
        // Non-standard status values are written under the application-specific tag
        return !standard.isEmpty() && !value.isEmpty() && (value.length()!=1 || standard.indexOf(Character.toUpperCase(value.charAt(0)))<0) ? "app_jlog_"+tag : tag;
    }

    /**
     * Dates go through AdifText.dateToADIF, and SILENT_KEY text equal to true or false in any case
     * becomes Y or N; every other value, including other SILENT_KEY text, is returned unchanged.
     */
    public static String v7ExportValue(LogField field, String value) {
        if (field.valueKind() == LogField.ValueKind.DATE) return AdifText.dateToADIF(value);
        // toPlainString drops exponent notation, so "1.2E+3" is written as "1200"; an empty or
        // non-numeric altitude is returned as its text.
        if (field == LogField.ALTITUDE) {
            try {
                return new BigDecimal(value).toPlainString();
            } catch (NumberFormatException e) {
                return value;
            }
        }
        if (field == LogField.SILENT_KEY) {
            if (value.equalsIgnoreCase("true")) return "Y";
            if (value.equalsIgnoreCase("false")) return "N";
        }
        return value;
    }
}
