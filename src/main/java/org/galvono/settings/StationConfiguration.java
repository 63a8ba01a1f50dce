/*
 * Holds one station's details as a map from the fixed Field set to non-empty strings, and each
 * Field also carries the XML element name used by the station file. Instances never change: with
 * builds a new one. Equality depends only on the non-empty values.
 */
package org.galvono.settings;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** One typed station configuration. Absent fields are legal and read as empty. */
public final class StationConfiguration {
    /**
     * Declaration order matters, because the station file writes each config's elements in this
     * order.
     */
    public enum Field {
        ID("my_id"),
        CALLSIGN("my_call"),
        RIG("my_rig"),
        GRID("my_gridsquare"),
        CITY("my_city"),
        STATE("my_state"),
        COUNTY("my_cnty"),
        IOTA("my_iota"),
        OPERATOR("operator"),
        NAME("my_name"),
        STREET("my_street"),
        POSTAL_CODE("my_postal_code"),
        CQ_ZONE("my_cq_zone"),
        ITU_ZONE("my_itu_zone"),
        LAT_HEMISPHERE("my_lat_hem"),
        LAT_DEGREES("my_lat_deg"),
        LAT_MINUTES("my_lat_min"),
        LAT_SECONDS("my_lat_sec"),
        LON_HEMISPHERE("my_lon_hem"),
        LON_DEGREES("my_lon_deg"),
        LON_MINUTES("my_lon_min"),
        LON_SECONDS("my_lon_sec"),
        COUNTRY("my_country"),
        EMAIL("my_email"),
        TQSL_LOCATION("my_tqsl_loc"),
        EQSL_ID("my_eqsl_id"),
        LOTW_ID("my_lotw_id"),
        HASH("my_hash"),
        DESCRIPTION("my_config"),
        LICENSED("is_licensed"),
        OWNER("owner"),
        IOTA_ID("my_Iota_Id"),
        SIG("my_Sig"),
        SIG_INFO("my_Sig_Info"),
        DXCC("my_Dxcc"),
        FISTS("my_Fists"),
        SOTA_REF("my_Sota_Ref"),
        USACA_COUNTIES("my_Usaca_Counties"),
        VUCC_GRIDS("my_Vucc_Grids"),
        EQSL_NICKNAME("my_eqsl_nickname"),
        QRZ_KEY("my_qrz_key"),
        ARRL_SECT("my_arrl_sect"),
        WWFF_REF("my_wwff_ref"),
        POTA_REF("my_pota_ref"),
        ALTITUDE("my_altitude"),
        ANTENNA("my_antenna"),
        DARC_DOC("my_darc_doc"),
        MORSE_KEY_INFO("my_morse_key_info"),
        MORSE_KEY_TYPE("my_morse_key_type");

        /**
         * This is the element name in the station XML. XML tag matching is case-sensitive, so the
         * mixed-case tags must be kept exactly as written.
         */
        private final String tag;

        Field(String tag) {
            this.tag = tag;
        }

        public String tag() {
            return tag;
        }
    }

    private final Map<Field, String> values;

    /**
     * Copying into an EnumMap drops null and empty values, so an absent field and an empty one are
     * the same state.
     */
    public StationConfiguration(Map<Field, String> values) {
        EnumMap<Field, String> copy = new EnumMap<>(Field.class);
        values.forEach((field, value) -> {
            if (value != null && !value.isEmpty()) copy.put(field, value);
        });
        this.values = Collections.unmodifiableMap(copy);
    }

    public String get(Field field) {
        return values.getOrDefault(field, "");
    }

    @Override
    public boolean equals(Object other) {
        // Two configurations with the same non-empty values are equal, even if one was built with
        // extra empty fields.
        return other instanceof StationConfiguration
                && values.equals(((StationConfiguration) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public String id() {
        return get(Field.ID);
    }

    public String callsign() {
        return get(Field.CALLSIGN);
    }

    public String grid() {
        return get(Field.GRID);
    }

    public String operator() {
        return get(Field.OPERATOR);
    }

    /** Returns an immutable view containing only non-empty fields. */
    public Map<Field, String> values() {
        return values;
    }

    /** Returns a copy with one field added, replaced or removed. Empty removes it. */
    public StationConfiguration with(Field field, String value) {
        EnumMap<Field, String> copy = new EnumMap<>(Field.class);
        copy.putAll(values);
        // A null or empty value is stored as "" here and then dropped by the constructor, which is
        // how removal works. The source map is never changed.
        copy.put(field, value == null ? "" : value);
        return new StationConfiguration(copy);
    }
}
