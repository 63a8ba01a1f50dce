/*
 * Binds an XML document with root element ADX to Java objects through JAXB, with one HEADER child
 * followed by one RECORDS child. Field access is declared throughout, so JAXB reads and writes the
 * fields directly and never goes through the getters and setters. HEADER and each RECORD keep
 * their children in ordered lists of JAXBElement wrappers instead of one field per element. This
 * keeps document order and repeats, and the wrapper's element name tells a reader which field an
 * entry is. Every list is created on the first get, and callers fill or edit the document by
 * changing that live list.
 */
package org.galvono.adx;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementRefs;
import jakarta.xml.bind.annotation.XmlMixed;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.XmlValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The empty type name makes this an anonymous type tied to the ADX root element, and propOrder
 * makes marshalling always write HEADER before RECORDS.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "records"
})
@XmlRootElement(name = "ADX")
public class ADX {

    // The required flag describes the schema only, so unless the unmarshaller has a schema set,
    // input without HEADER still unmarshals and leaves this field null.
    @XmlElement(name = "HEADER", required = true)
    protected HEADER header;
    // Same as header: a missing RECORDS element leaves this null rather than failing, so readers
    // must check before walking the records.
    @XmlElement(name = "RECORDS", required = true)
    protected RECORDS records;

    // Returns the bound object itself, not a copy, so changes made through it show up when the
    // document is marshalled again.
    public HEADER getHEADER() {
        return header;
    }

    // Setting null makes JAXB leave the HEADER element out on marshalling, because a null
    // non-nillable element field is skipped.
    public void setHEADER(HEADER value) {
        this.header = value;
    }

    // Returns the live RECORDS object, or null when the element was absent or never set.
    public RECORDS getRECORDS() {
        return records;
    }

    // Replaces the whole record container; any RECORD list held by a caller from the old object no
    // longer belongs to this document.
    public void setRECORDS(RECORDS value) {
        this.records = value;
    }


    // Header metadata, where any of the five referenced elements may appear, repeat, or come in
    // any order, all collected into one list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "adifverOrCREATEDTIMESTAMPOrPROGRAMID"
    })
    public static class HEADER {

        // Each incoming child is matched by element name to one of these references and stored as
        // a JAXBElement, so the list holds every header entry in document order. The field name
        // mentions only three of the names, but USERDEF and PROGRAMVERSION entries land in the
        // same list.
        @XmlElementRefs({
            @XmlElementRef(name = "ADIF_VER", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "CREATED_TIMESTAMP", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "PROGRAMID", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "PROGRAMVERSION", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "USERDEF", type = JAXBElement.class, required = false)
        })
        protected List<JAXBElement<?>> adifverOrCREATEDTIMESTAMPOrPROGRAMID;

        // There is no setter, so this is the only way to fill the header: add JAXBElement entries
        // to the returned list. It never returns null. Calling it on an empty header creates an
        // empty list, and that list marshals to no child elements.
        public List<JAXBElement<?>> getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID() {
            if (adifverOrCREATEDTIMESTAMPOrPROGRAMID == null) {
                adifverOrCREATEDTIMESTAMPOrPROGRAMID = new ArrayList<>();
            }
            return this.adifverOrCREATEDTIMESTAMPOrPROGRAMID;
        }


        // A header user field definition, which carries its text as element content and describes
        // the field through attributes; this is a different class from RECORD.USERDEF, which has
        // only a FIELDNAME attribute.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class USERDEF {

            // Holds the element's text, for example the field name in a USERDEF element. With an
            // XmlValue property the class can have attributes but no child elements.
            @XmlValue
            protected String value;
            // A long holds the full unsignedInt range, for example 4294967295, which does not fit
            // in an int. As a primitive it reads 0 when the attribute is missing, so 0 cannot be
            // told apart from absent.
            @XmlAttribute(name = "FIELDID", required = true)
            @XmlSchemaType(name = "unsignedInt")
            protected long fieldid;
            // Marked required in the schema view only; without schema validation a missing TYPE
            // attribute leaves this null.
            @XmlAttribute(name = "TYPE", required = true)
            protected String type;
            // The underscore is there because enum is a Java keyword; the XML attribute is still
            // ENUM, and the field is null when the attribute is absent.
            @XmlAttribute(name = "ENUM")
            protected String _enum;
            // Optional attribute kept as raw text; nothing here parses it, so it is null when
            // absent and is marshalled back unchanged.
            @XmlAttribute(name = "RANGE")
            protected String range;

            // Returns the element text, which is null when nothing was set and empty when the
            // element was empty in the input.
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            // Returns 0 both for FIELDID="0" and for a missing attribute, because the field is a
            // primitive.
            public long getFIELDID() {
                return fieldid;
            }

            // Stores the value as given without checking it against the unsignedInt range, and it
            // is written out as this number on marshalling.
            public void setFIELDID(long value) {
                this.fieldid = value;
            }

            public String getTYPE() {
                return type;
            }

            public void setTYPE(String value) {
                this.type = value;
            }

            // Exposes the _enum field under the XML attribute's name.
            public String getENUM() {
                return _enum;
            }

            // Passing null drops the ENUM attribute on the next marshal, since JAXB leaves out
            // null attributes.
            public void setENUM(String value) {
                this._enum = value;
            }

            public String getRANGE() {
                return range;
            }

            // Passing null drops the RANGE attribute on marshal.
            public void setRANGE(String value) {
                this.range = value;
            }

        }

    }



    // Holds the log records. Its only content is a repeated RECORD element, so the record count is
    // the list size.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "record"
    })
    public static class RECORDS {

        // Each RECORD child becomes one list entry, in document order. A RECORDS element with no
        // children leaves the field null until getRECORD creates it.
        @XmlElement(name = "RECORD")
        protected List<RECORD> record;

        // Lazily creates the list so callers never see null; add RECORD objects to the returned
        // list to have them marshalled as RECORD elements.
        public List<RECORD> getRECORD() {
            if (record == null) {
                record = new ArrayList<>();
            }
            return this.record;
        }



        // One log entry, whose fields are child elements in any order and any number, stored with
        // the text between them in a single mixed list.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "content"
        })
        public static class RECORD {
            // With XmlMixed the content list holds String text between elements as well as a
            // JAXBElement per child. For example, a RECORD whose input is a line break, then a
            // CALL element, then a line break, unmarshals to three entries: the line-break String,
            // a JAXBElement named CALL, and another line-break String. Readers must skip String
            // entries and branch on getName().getLocalPart(). The list element type is
            // Serializable because both String and JAXBElement implement it.
            @XmlElementRefs({
                // USERDEF is listed here as well as in the header, but record entries use the
                // nested RECORD.USERDEF class, which is matched by FIELDNAME and carries no
                // FIELDID.
                @XmlElementRef(name = "USERDEF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "APP", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ADDRESS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ADDRESS_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "AGE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ALTITUDE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "A_INDEX", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ANT_AZ", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ANT_EL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ANT_PATH", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ARRL_SECT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "AWARD_SUBMITTED", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "AWARD_GRANTED", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "BAND", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "BAND_RX", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CALL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CHECK", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CLASS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CLUBLOG_QSO_UPLOAD_DATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CLUBLOG_QSO_UPLOAD_STATUS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CNTY", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CNTY_ALT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "COMMENT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "COMMENT_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CONT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CONTACTED_OP", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CONTEST_ID", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "COUNTRY", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "COUNTRY_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CQZ", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CREDIT_SUBMITTED", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "CREDIT_GRANTED", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "DARC_DOK", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "DCL_QSLRDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "DCL_QSLSDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "DCL_QSL_RCVD", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "DCL_QSL_SENT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "DISTANCE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "DXCC", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "EMAIL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "EQ_CALL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "EQSL_AG", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "EQSL_QSLRDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "EQSL_QSLSDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "EQSL_QSL_RCVD", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "EQSL_QSL_SENT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "FISTS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "FISTS_CC", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "FORCE_INIT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "FREQ", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "FREQ_RX", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "GRIDSQUARE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "GRIDSQUARE_EXT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "HAMLOGEU_QSO_UPLOAD_DATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "HAMLOGEU_QSO_UPLOAD_STATUS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "HAMQTH_QSO_UPLOAD_DATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "HAMQTH_QSO_UPLOAD_STATUS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "HRDLOG_QSO_UPLOAD_DATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "HRDLOG_QSO_UPLOAD_STATUS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "IOTA", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "IOTA_ISLAND_ID", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "ITUZ", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "K_INDEX", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "LAT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "LON", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "LOTW_QSLRDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "LOTW_QSLSDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "LOTW_QSL_RCVD", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "LOTW_QSL_SENT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MAX_BURSTS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MODE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MORSE_KEY_INFO", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MORSE_KEY_TYPE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MS_SHOWER", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_ALTITUDE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_ANTENNA", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_ANTENNA_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_ARRL_SECT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_CITY", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_CITY_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_CNTY", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_CNTY_ALT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_COUNTRY", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_COUNTRY_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_CQ_ZONE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_DARC_DOK", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_DXCC", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_FISTS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_GRIDSQUARE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_GRIDSQUARE_EXT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_IOTA", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_IOTA_ISLAND_ID", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_ITU_ZONE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_LAT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_LON", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_MORSE_KEY_INFO", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_MORSE_KEY_TYPE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_NAME", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_NAME_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_POSTAL_CODE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_POSTAL_CODE_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_POTA_REF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_RIG", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_RIG_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_SIG", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_SIG_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_SIG_INFO", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_SIG_INFO_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_SOTA_REF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_STATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_STREET", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_STREET_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_USACA_COUNTIES", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_VUCC_GRIDS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "MY_WWFF_REF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "NAME", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "NAME_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "NOTES", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "NOTES_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "NR_BURSTS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "NR_PINGS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "OPERATOR", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "OWNER_CALLSIGN", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "PFX", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "POTA_REF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "PRECEDENCE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "PROP_MODE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "PUBLIC_KEY", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QRZCOM_QSO_DOWNLOAD_DATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QRZCOM_QSO_DOWNLOAD_STATUS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QRZCOM_QSO_UPLOAD_DATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QRZCOM_QSO_UPLOAD_STATUS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSLMSG", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSLMSG_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSLMSG_RCVD", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSLRDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSLSDATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSL_RCVD", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSL_RCVD_VIA", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSL_SENT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSL_SENT_VIA", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSL_VIA", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSO_COMPLETE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSO_DATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSO_DATE_OFF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QSO_RANDOM", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QTH", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "QTH_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "REGION", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "RIG", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "RIG_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "RST_RCVD", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "RST_SENT", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "RX_PWR", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SAT_MODE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SAT_NAME", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SFI", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SIG", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SIG_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SIG_INFO", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SIG_INFO_INTL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SILENT_KEY", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SKCC", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SOTA_REF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SRX", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SRX_STRING", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "STATE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "STATION_CALLSIGN", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "STX", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "STX_STRING", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SUBMODE", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "SWL", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "TEN_TEN", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "TIME_OFF", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "TIME_ON", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "TX_PWR", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "UKSMG", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "USACA_COUNTIES", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "VUCC_GRIDS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "WEB", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "WWFF_REF", type = JAXBElement.class, required = false)
            })
            @XmlMixed
            protected List<Serializable> content;

            // The only access to a record's fields, with no setter. It returns the live list, so
            // order, duplicates and whitespace strings are all kept exactly as stored and written
            // back as stored.
            public List<Serializable> getContent() {
                if (content == null) {

                    // Runs only on the first call for a record that had no content, so a record
                    // whose list is never touched still has a null field.
                    content = new ArrayList<>();
                }
                // Repeat calls return the same list instance, so entries added through an earlier
                // call are still present.
                return this.content;
            }


            // A field tied to one program: the text is the value, and PROGRAMID together with
            // FIELDNAME names it. TYPE is optional.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class APP {

                // The field's value as element text, kept as a String whatever the TYPE attribute
                // says, so any conversion is left to the caller.
                @XmlValue
                protected String value;
                // Required in the schema view; without schema validation an APP element lacking
                // PROGRAMID unmarshals with this null.
                @XmlAttribute(name = "PROGRAMID", required = true)
                protected String programid;
                // Together with programid this names the field. Nothing here checks that a pair is
                // unique within a record, so duplicate APP entries are kept in the content list.
                @XmlAttribute(name = "FIELDNAME", required = true)
                protected String fieldname;
                // Optional; stays null when the attribute is absent, and a null value is left out
                // on marshal.
                @XmlAttribute(name = "TYPE")
                protected String type;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getPROGRAMID() {
                    return programid;
                }

                public void setPROGRAMID(String value) {
                    this.programid = value;
                }

                public String getFIELDNAME() {
                    return fieldname;
                }

                public void setFIELDNAME(String value) {
                    this.fieldname = value;
                }

                public String getTYPE() {
                    return type;
                }

                public void setTYPE(String value) {
                    this.type = value;
                }
            }


            // A record's value for a user field, identified only by FIELDNAME; matching it to a
            // header definition is left to callers.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class USERDEF {

                // The user field's value as element text, stored without conversion.
                @XmlValue
                protected String value;
                // Required in the schema view only, so input missing FIELDNAME still yields an
                // object with this null unless a schema is set.
                @XmlAttribute(name = "FIELDNAME", required = true)
                protected String fieldname;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getFIELDNAME() {
                    return fieldname;
                }

                public void setFIELDNAME(String value) {
                    this.fieldname = value;
                }
            }
        }
    }
}
