/*
 * Maps an XML log document onto Java objects through JAXB annotations, so an Unmarshaller can
 * build an ADX tree from such a document and a Marshaller can write one back. ADX is the root and
 * holds one HEADER and one RECORDS. HEADER keeps its child elements as a list of JAXBElement
 * wrappers, and each RECORD keeps its children, plus any text between them, in one mixed content
 * list. Most named child elements are not bound to typed fields, so callers find them by element
 * name in those lists. Three nested classes, APP and two USERDEF, each hold a text value plus
 * attributes. No state is shared between instances, and every list is created lazily on first
 * access.
 */
package org.galvono.adxin;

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
 * Field access means JAXB reads and writes the protected fields directly, so setters and the lazy
 * list getters are bypassed during unmarshalling, and logic added to them won't run then. The
 * empty type name makes the type anonymous, and propOrder puts HEADER before RECORDS when
 * marshalling. Only this class carries a root element annotation, so it is the one to pass to a
 * Marshaller and the one an Unmarshaller returns for a document rooted at ADX.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"header",
	"records"
})
@XmlRootElement(name = "ADX")

public class ADX {
	// Holds the HEADER child. Here required only marks the element as mandatory for schema
	// purposes. The field has no initializer, so it stays null until it is set or filled from a
	// document that contains HEADER.
	@XmlElement(name = "HEADER", required = true)
	protected HEADER header;
    // Same rule as the header field: null until set or unmarshalled. Because of propOrder, it is
    // written after HEADER when marshalling.
    @XmlElement(name = "RECORDS", required = true)
    protected RECORDS records;

    /**
     * Recupera il valore della proprietà header.
     *
     * @return possible object is
     * {@link HEADER }
     */
    public HEADER getHEADER() {
        // Returns the stored instance, so changes made through it show up in this ADX. It is null
        // for a new object and for a document without HEADER.
        return header;
    }

    /**
     * Imposta il valore della proprietà header.
     *
     * @param value allowed object is
     * {@link HEADER }
     */
    public void setHEADER(HEADER value) {
        // Replaces the whole header by reference. Passing null makes getHEADER return null again,
        // as on a new ADX.
        this.header = value;
    }

    /**
     * Recupera il valore della proprietà records.
     *
     * @return possible object is
     * {@link RECORDS }
     */
    public RECORDS getRECORDS() {
        // Like getHEADER, this returns the stored instance itself and may be null. Callers usually
        // go on to call getRECORD, which never returns null.
        return records;
    }

    /**
     * Imposta il valore della proprietà records.
     *
     * @param value allowed object is
     * {@link RECORDS }
     */
    public void setRECORDS(RECORDS value) {
        // Stores the reference as given, so a RECORDS built elsewhere brings its existing record
        // list along with it.
        this.records = value;
    }


    // Keeps every HEADER child in one list rather than one field per element, so their order in
    // the document is preserved and a name can repeat. propOrder names only that list field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "adifverOrCREATEDTIMESTAMPOrPROGRAMID"
    })
    public static class HEADER {

        // Each listed name is unmarshalled into a JAXBElement whose getName().getLocalPart() gives
        // the element name and whose getValue() gives its content. Any of them may be absent,
        // repeated or in any order, since they all share this list. Child elements with other
        // names do not land in this list.
        @XmlElementRefs({
            @XmlElementRef(name = "ADIF_VER", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "CREATED_TIMESTAMP", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "PROGRAMID", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "PROGRAMVERSION", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "USERDEF", type = JAXBElement.class, required = false)
        })
        protected List<JAXBElement<?>> adifverOrCREATEDTIMESTAMPOrPROGRAMID;

        /**
         * Gets the value of the adifverOrCREATEDTIMESTAMPOrPROGRAMID property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the adifverOrCREATEDTIMESTAMPOrPROGRAMID property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID().add(newItem);
         * </pre>
         *
         */
        public List<JAXBElement<?>> getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID() {
            // The null check covers both a new HEADER and one unmarshalled without any listed
            // child, so callers never get null.
            if (adifverOrCREATEDTIMESTAMPOrPROGRAMID == null) {
                // The list is created once and kept, so later calls return the same list. An empty
                // list marshals to no child elements, just as null would.
                adifverOrCREATEDTIMESTAMPOrPROGRAMID = new ArrayList<>();
            }
            // Example: for a header containing ADIF_VER and then PROGRAMID, the list has two
            // entries in that order, and the first entry's getName().getLocalPart() is "ADIF_VER".
            return this.adifverOrCREATEDTIMESTAMPOrPROGRAMID;
        }


        // Models a header USERDEF element: its text becomes value and its attributes become the
        // fields below. It shares its simple name with the USERDEF nested in RECORD but is a
        // different class with different attributes, so code that touches both must qualify this
        // one as ADX.HEADER.USERDEF.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class USERDEF {

            // XmlValue binds the element's text content. A class with an XmlValue field may hold
            // only attributes besides it, which is why every other field here is an XmlAttribute.
            @XmlValue
            protected String value;
            // Stored as a primitive long because unsignedInt reaches 4294967295, past the int
            // maximum of 2147483647. Being primitive, it reads 0 both when set to 0 and when the
            // attribute was never set or was missing from the input, so absence can't be told
            // apart from zero.
            @XmlAttribute(name = "FIELDID", required = true)
            @XmlSchemaType(name = "unsignedInt")
            protected long fieldid;
            // Required in the schema sense only. With no initializer, it stays null when the
            // attribute is missing from the input.
            @XmlAttribute(name = "TYPE", required = true)
            protected String type;
            // The leading underscore avoids the Java keyword enum. The XML attribute name is still
            // ENUM, and the accessors are getENUM and setENUM.
            @XmlAttribute(name = "ENUM")
            protected String _enum;
            // Optional attribute. Null means absent, and JAXB leaves a null attribute out when
            // marshalling.
            @XmlAttribute(name = "RANGE")
            protected String range;

            // Returns the element's text as a raw String. Any typing implied by the TYPE attribute
            // is left to the caller.
            public String getValue() {
                return value;
            }

            /**
             * Imposta il valore della proprietà value.
             *
             * @param value allowed object is
             * {@link String }
             */
            public void setValue(String value) {
                // Stores the text unchanged. Nothing here checks it against TYPE, ENUM or RANGE,
                // so keeping them consistent is up to the caller.
                this.value = value;
            }

            /**
             * Recupera il valore della proprietà fieldid.
             *
             */
            public long getFIELDID() {
                return fieldid;
            }

            /**
             * Imposta il valore della proprietà fieldid.
             *
             */
            public void setFIELDID(long value) {
            	// Precondition: keep the value within 0 to 4294967295, the unsignedInt range
            	// declared on the field, because the long is stored exactly as passed.
            	this.fieldid = value;
            }

            /**
             * Recupera il valore della proprietà type.
             *
             * @return possible object is
             * {@link String }
             */
            public String getTYPE() {
                // Returned exactly as read. The attribute value is not checked against any set of
                // type codes.
                return type;
            }

            /**
             * Imposta il valore della proprietà type.
             *
             * @param value allowed object is
             * {@link String }
             */
            public void setTYPE(String value) {
                this.type = value;
            }

            /**
             * Recupera il valore della proprietà enum.
             *
             * @return possible object is
             * {@link String }
             */
            public String getENUM() {
                // Returns the raw ENUM attribute text, or null when absent. Any list it describes
                // is not split or parsed here.
                return this._enum;
            }

            /**
             * Imposta il valore della proprietà enum.
             *
             * @param value allowed object is
             * {@link String }
             */
            public void setENUM(String value) {
                // Stores the text as given. Null removes the attribute from marshalled output.
                this._enum = value;
            }

            /**
             * Recupera il valore della proprietà range.
             *
             * @return possible object is
             * {@link String }
             */
            public String getRANGE() {
                // Returns raw text or null. Nothing here parses a range out of it or applies it to
                // value.
                return range;
            }

            /**
             * Imposta il valore della proprietà range.
             *
             * @param value allowed object is
             * {@link String }
             */
            public void setRANGE(String value) {
                // Stored unchanged, and null leaves the attribute out when marshalling, as with
                // ENUM.
                this.range = value;
            }

        }

    }

    // Wraps the sequence of RECORD elements. propOrder names its single list field.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "record"
    })
    public static class RECORDS {

        // Each RECORD child of RECORDS becomes one entry, kept in document order. Elements with
        // other names are not placed here.
        @XmlElement(name = "RECORD")
        protected List<RECORD> record;

        /**
         * Gets the value of the record property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the record property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getRECORD().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link RECORDS.RECORD }
         *
         *
         * @return
         *     The value of the record property.
         */
        public List<RECORD> getRECORD() {
            // The field is null for a new RECORDS or for one unmarshalled with no RECORD children.
            // This check makes the getter always return a list.
            if (record == null) {
                record = new ArrayList<>();
            }
            // Example: a RECORDS with three RECORD elements yields a list of size 3, and index 0
            // is the first RECORD in the document.
            return this.record;
        }

        // Represents one RECORD. Unlike HEADER, it binds mixed content, so the text between child
        // elements is kept alongside the elements themselves.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "content"
        })
        public static class RECORD {

            // Lists every element name a RECORD may contain. Each one is unmarshalled into a
            // JAXBElement in the content list and identified by getName().getLocalPart().
            // Supporting a new child element name means adding an entry here, and the JAXBContext
            // must also know a matching element declaration.
            @XmlElementRefs({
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
                @XmlElementRef(name = "GUEST_OP", type = JAXBElement.class, required = false),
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
                @XmlElementRef(name = "VE_PROV", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "VUCC_GRIDS", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "WEB", type = JAXBElement.class, required = false),
                @XmlElementRef(name = "WWFF_REF", type = JAXBElement.class, required = false)
            })
            @XmlMixed
            protected List<Serializable> content;

            // Entries are either String text or JAXBElement children, in document order, so
            // callers must test each entry's type before casting. Example: a RECORD written as a
            // newline and two spaces, then a CALL element, then a newline yields three entries:
            // the whitespace String, a JAXBElement named CALL, and the final newline String.
            public List<Serializable> getContent() {
                // Uses the same lazy creation as the other list getters. JAXB fills the field
                // directly, so a RECORD unmarshalled with neither text nor children still has null
                // here until this getter runs.
                if (content == null) {
                    content = new ArrayList<>();
                }
                // Strings added to this list are written as character data between the child
                // elements when marshalling, so a JAXBElement appended after a String appears
                // after that text.
                return this.content;
            }


            // Models an APP element: its text is the value, and PROGRAMID, FIELDNAME and TYPE are
            // attributes. PROGRAMID and FIELDNAME are both required attributes, while TYPE is
            // optional.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class APP {

                // Holds the element text. As with the header USERDEF, only attributes can sit
                // beside an XmlValue field.
                @XmlValue
                protected String value;
                // Required only for schema purposes. It is null after unmarshalling an element
                // that lacks the attribute, so readers should check it before using it as a key.
                @XmlAttribute(name = "PROGRAMID", required = true)
                protected String programid;
                // Same rule as PROGRAMID: required by the annotation, but null when absent from
                // the input.
                @XmlAttribute(name = "FIELDNAME", required = true)
                protected String fieldname;
                // Optional. A null value is left out when marshalling.
                @XmlAttribute(name = "TYPE")
                protected String type;

                // Returns the text unchanged as a String. Any conversion according to TYPE is left
                // to the caller.
                public String getValue() {
                    return value;
                }

                /**
                 * Imposta il valore della proprietà value.
                 *
                 * @param value allowed object is
                 * {@link String }
                 */
                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Recupera il valore della proprietà programid.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getPROGRAMID() {
                    // Returned as read, with no trimming or case change, so comparisons against
                    // expected ids are exact.
                    return programid;
                }

                /**
                 * Imposta il valore della proprietà programid.
                 *
                 * @param value allowed object is
                 * {@link String }
                 */
                public void setPROGRAMID(String value) {
                    this.programid = value;
                }

                /**
                 * Recupera il valore della proprietà fieldname.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getFIELDNAME() {
                    // Returned as read and may be null. No case folding is applied, so callers
                    // comparing names get exact matches only.
                    return fieldname;
                }

                /**
                 * Imposta il valore della proprietà fieldname.
                 *
                 * @param value allowed object is
                 * {@link String }
                 */
                public void setFIELDNAME(String value) {
                    this.fieldname = value;
                }

                /**
                 * Recupera il valore della proprietà type.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getTYPE() {
                    // Returns the raw TYPE attribute text or null. Nothing here validates or
                    // applies it.
                    return type;
                }

                /**
                 * Imposta il valore della proprietà type.
                 *
                 * @param value allowed object is
                 * {@link String }
                 */
                public void setTYPE(String value) {
                    this.type = value;
                }

            }


            // Models a USERDEF element inside a RECORD: a text value plus one required FIELDNAME
            // attribute. It is a separate class from ADX.HEADER.USERDEF, whose attributes differ,
            // so importing the simple name USERDEF brings in only one of them.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class USERDEF {

                // The element text, which is null for a new object.
                @XmlValue
                protected String value;
                // Carries a name, where the header USERDEF carries a numeric FIELDID plus TYPE,
                // ENUM and RANGE. It is null after unmarshalling an element without the attribute.
                @XmlAttribute(name = "FIELDNAME", required = true)
                protected String fieldname;

                // Returns the raw text. No conversion or validation is done here.
                public String getValue() {
                    return value;
                }

                /**
                 * Imposta il valore della proprietà value.
                 *
                 * @param value allowed object is
                 * {@link String }
                 */
                public void setValue(String value) {
                    this.value = value;
                }

                /**
                 * Recupera il valore della proprietà fieldname.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getFIELDNAME() {
                    // Returned as read, or null when the attribute was absent.
                    return fieldname;
                }

                /**
                 * Imposta il valore della proprietà fieldname.
                 *
                 * @param value allowed object is
                 * {@link String }
                 */
                public void setFIELDNAME(String value) {
                    this.fieldname = value;
                }

            }

        }

    }

}
