/*
 * Gives the JAXB runtime a factory for every element of an XML tree rooted at ADX, whose nested
 * HEADER, RECORDS and RECORD classes hold the data. The no-argument create methods return fresh
 * beans that are not linked to any parent. The one-argument create methods wrap a single value in
 * a JAXBElement that carries its element name, its Java type and the class whose content it
 * belongs to. Every element name comes from the static QName constants, which are built once when
 * the class loads and only read afterwards. No method depends on an earlier call: each builds a
 * new object, returns it and keeps nothing.
 */
package org.galvono.adxin;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Each element name is held in a constant so that every call reuses one immutable QName
	 * instead of building a new one. The empty namespace URI places these elements in no
	 * namespace, so elements that are qualified with a namespace do not match them. The
	 * HEADER-scoped USERDEF factory at the end reuses this same constant, because QName compares
	 * only namespace and local part; the scope argument, not the QName, keeps the two USERDEF
	 * declarations apart.
	 */
	private final static QName _ADXRECORDSRECORDUSERDEF_QNAME = new QName("", "USERDEF");
    /**
     * Like USERDEF, APP is paired with a bean type rather than a simple value, so its factory
     * wraps an ADX.RECORDS.RECORD.APP instance instead of text or a number.
     */
    private final static QName _ADXRECORDSRECORDAPP_QNAME = new QName("", "APP");
    /**
     * Plain and _INTL names come in pairs throughout this table, for example ADDRESS, COMMENT,
     * COUNTRY, NAME, NOTES, QTH, RIG and SIG. Both members of each pair are wrapped as String
     * below, so nothing in this class tells them apart except the element name.
     */
    private final static QName _ADXRECORDSRECORDADDRESS_QNAME = new QName("", "ADDRESS");
    private final static QName _ADXRECORDSRECORDADDRESSINTL_QNAME = new QName("", "ADDRESS_INTL");
    /**
     * AGE is the first of the names whose factories take BigDecimal. The constant itself carries
     * no type: the type comes only from the matching factory's parameter and class literal.
     * Changing a value type therefore means editing the factory, not this line.
     */
    private final static QName _ADXRECORDSRECORDAGE_QNAME = new QName("", "AGE");
    private final static QName _ADXRECORDSRECORDALTITUDE_QNAME = new QName("", "ALTITUDE");
    private final static QName _ADXRECORDSRECORDAINDEX_QNAME = new QName("", "A_INDEX");
    private final static QName _ADXRECORDSRECORDANTAZ_QNAME = new QName("", "ANT_AZ");
    private final static QName _ADXRECORDSRECORDANTEL_QNAME = new QName("", "ANT_EL");
    private final static QName _ADXRECORDSRECORDANTPATH_QNAME = new QName("", "ANT_PATH");
    private final static QName _ADXRECORDSRECORDARRLSECT_QNAME = new QName("", "ARRL_SECT");
    private final static QName _ADXRECORDSRECORDAWARDSUBMITTED_QNAME = new QName("", "AWARD_SUBMITTED");
    private final static QName _ADXRECORDSRECORDAWARDGRANTED_QNAME = new QName("", "AWARD_GRANTED");
    /**
     * BAND and BAND_RX get separate constants and separate factories, as do FREQ and FREQ_RX
     * further down. Filling one element of such a pair never fills the other.
     */
    private final static QName _ADXRECORDSRECORDBAND_QNAME = new QName("", "BAND");
    private final static QName _ADXRECORDSRECORDBANDRX_QNAME = new QName("", "BAND_RX");
    private final static QName _ADXRECORDSRECORDCALL_QNAME = new QName("", "CALL");
    private final static QName _ADXRECORDSRECORDCHECK_QNAME = new QName("", "CHECK");
    private final static QName _ADXRECORDSRECORDCLASS_QNAME = new QName("", "CLASS");
    /**
     * Each upload DATE name here has a matching STATUS name, and the same pattern repeats under
     * several other prefixes further down. All of these are wrapped as String, so this class
     * neither parses nor checks the date text or the status text.
     */
    private final static QName _ADXRECORDSRECORDCLUBLOGQSOUPLOADDATE_QNAME = new QName("", "CLUBLOG_QSO_UPLOAD_DATE");
    private final static QName _ADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS_QNAME = new QName("", "CLUBLOG_QSO_UPLOAD_STATUS");
    private final static QName _ADXRECORDSRECORDCNTY_QNAME = new QName("", "CNTY");
    private final static QName _ADXRECORDSRECORDCNTYALT_QNAME = new QName("", "CNTY_ALT");
    private final static QName _ADXRECORDSRECORDCOMMENT_QNAME = new QName("", "COMMENT");
    private final static QName _ADXRECORDSRECORDCOMMENTINTL_QNAME = new QName("", "COMMENT_INTL");
    private final static QName _ADXRECORDSRECORDCONT_QNAME = new QName("", "CONT");
    private final static QName _ADXRECORDSRECORDCONTACTEDOP_QNAME = new QName("", "CONTACTED_OP");
    private final static QName _ADXRECORDSRECORDCONTESTID_QNAME = new QName("", "CONTEST_ID");
    private final static QName _ADXRECORDSRECORDCOUNTRY_QNAME = new QName("", "COUNTRY");
    private final static QName _ADXRECORDSRECORDCOUNTRYINTL_QNAME = new QName("", "COUNTRY_INTL");
    private final static QName _ADXRECORDSRECORDCQZ_QNAME = new QName("", "CQZ");
    private final static QName _ADXRECORDSRECORDCREDITSUBMITTED_QNAME = new QName("", "CREDIT_SUBMITTED");
    private final static QName _ADXRECORDSRECORDCREDITGRANTED_QNAME = new QName("", "CREDIT_GRANTED");
    private final static QName _ADXRECORDSRECORDDARCDOK_QNAME = new QName("", "DARC_DOK");
    /**
     * The DCL names, like the EQSL and LOTW groups that follow, form a block of four: two date
     * names with no underscore before the suffix and two flag names with one. When renaming, keep
     * the local part of the constant and the name in the factory's annotation spelled the same.
     * The annotation registers the name the runtime accepts when reading, while the JAXBElement
     * built from this constant supplies the name that is written.
     */
    private final static QName _ADXRECORDSRECORDDCLQSLRDATE_QNAME = new QName("", "DCL_QSLRDATE");
    private final static QName _ADXRECORDSRECORDDCLQSLSDATE_QNAME = new QName("", "DCL_QSLSDATE");
    private final static QName _ADXRECORDSRECORDDCLQSLRCVD_QNAME = new QName("", "DCL_QSL_RCVD");
    private final static QName _ADXRECORDSRECORDDCLQSLSENT_QNAME = new QName("", "DCL_QSL_SENT");
    private final static QName _ADXRECORDSRECORDDISTANCE_QNAME = new QName("", "DISTANCE");
    /**
     * DXCC and MY_DXCC are the only names whose factories use Long, so they hold whole numbers
     * only. Every other numeric name goes through BigDecimal.
     */
    private final static QName _ADXRECORDSRECORDDXCC_QNAME = new QName("", "DXCC");
    private final static QName _ADXRECORDSRECORDEMAIL_QNAME = new QName("", "EMAIL");
    private final static QName _ADXRECORDSRECORDEQCALL_QNAME = new QName("", "EQ_CALL");
    private final static QName _ADXRECORDSRECORDEQSLAG_QNAME = new QName("", "EQSL_AG");
    private final static QName _ADXRECORDSRECORDEQSLQSLRDATE_QNAME = new QName("", "EQSL_QSLRDATE");
    private final static QName _ADXRECORDSRECORDEQSLQSLSDATE_QNAME = new QName("", "EQSL_QSLSDATE");
    private final static QName _ADXRECORDSRECORDEQSLQSLRCVD_QNAME = new QName("", "EQSL_QSL_RCVD");
    private final static QName _ADXRECORDSRECORDEQSLQSLSENT_QNAME = new QName("", "EQSL_QSL_SENT");
    private final static QName _ADXRECORDSRECORDFISTS_QNAME = new QName("", "FISTS");
    private final static QName _ADXRECORDSRECORDFISTSCC_QNAME = new QName("", "FISTS_CC");
    private final static QName _ADXRECORDSRECORDFORCEINIT_QNAME = new QName("", "FORCE_INIT");
    /**
     * FREQ and FREQ_RX are backed by BigDecimal, which keeps the decimal digits the caller
     * supplies instead of rounding them into a binary double.
     */
    private final static QName _ADXRECORDSRECORDFREQ_QNAME = new QName("", "FREQ");
    private final static QName _ADXRECORDSRECORDFREQRX_QNAME = new QName("", "FREQ_RX");
    private final static QName _ADXRECORDSRECORDGRIDSQUARE_QNAME = new QName("", "GRIDSQUARE");
    private final static QName _ADXRECORDSRECORDGRIDSQUAREEXT_QNAME = new QName("", "GRIDSQUARE_EXT");
    private final static QName _ADXRECORDSRECORDGUESTOP_QNAME = new QName("", "GUEST_OP");
    private final static QName _ADXRECORDSRECORDHAMLOGEUQSOUPLOADDATE_QNAME = new QName("", "HAMLOGEU_QSO_UPLOAD_DATE");
    private final static QName _ADXRECORDSRECORDHAMLOGEUQSOUPLOADSTATUS_QNAME = new QName("", "HAMLOGEU_QSO_UPLOAD_STATUS");
    private final static QName _ADXRECORDSRECORDHAMQTHQSOUPLOADDATE_QNAME = new QName("", "HAMQTH_QSO_UPLOAD_DATE");
    private final static QName _ADXRECORDSRECORDHAMQTHQSOUPLOADSTATUS_QNAME = new QName("", "HAMQTH_QSO_UPLOAD_STATUS");
    private final static QName _ADXRECORDSRECORDHRDLOGQSOUPLOADDATE_QNAME = new QName("", "HRDLOG_QSO_UPLOAD_DATE");
    private final static QName _ADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS_QNAME = new QName("", "HRDLOG_QSO_UPLOAD_STATUS");
    private final static QName _ADXRECORDSRECORDIOTA_QNAME = new QName("", "IOTA");
    private final static QName _ADXRECORDSRECORDIOTAISLANDID_QNAME = new QName("", "IOTA_ISLAND_ID");
    private final static QName _ADXRECORDSRECORDITUZ_QNAME = new QName("", "ITUZ");
    private final static QName _ADXRECORDSRECORDKINDEX_QNAME = new QName("", "K_INDEX");
    /**
     * LAT and LON, and their MY_ counterparts, are wrapped as String rather than as numbers. Their
     * text therefore reaches the JAXBElement exactly as given, and no numeric range is enforced
     * here.
     */
    private final static QName _ADXRECORDSRECORDLAT_QNAME = new QName("", "LAT");
    private final static QName _ADXRECORDSRECORDLON_QNAME = new QName("", "LON");
    private final static QName _ADXRECORDSRECORDLOTWQSLRDATE_QNAME = new QName("", "LOTW_QSLRDATE");
    private final static QName _ADXRECORDSRECORDLOTWQSLSDATE_QNAME = new QName("", "LOTW_QSLSDATE");
    private final static QName _ADXRECORDSRECORDLOTWQSLRCVD_QNAME = new QName("", "LOTW_QSL_RCVD");
    private final static QName _ADXRECORDSRECORDLOTWQSLSENT_QNAME = new QName("", "LOTW_QSL_SENT");
    private final static QName _ADXRECORDSRECORDMAXBURSTS_QNAME = new QName("", "MAX_BURSTS");
    private final static QName _ADXRECORDSRECORDMODE_QNAME = new QName("", "MODE");
    private final static QName _ADXRECORDSRECORDMORSEKEYINFO_QNAME = new QName("", "MORSE_KEY_INFO");
    private final static QName _ADXRECORDSRECORDMORSEKEYTYPE_QNAME = new QName("", "MORSE_KEY_TYPE");
    private final static QName _ADXRECORDSRECORDMSSHOWER_QNAME = new QName("", "MS_SHOWER");
    /**
     * The MY_ block repeats many record names with a MY_ prefix, and each repeated pair mostly
     * shares a value type: MY_ALTITUDE and ALTITUDE are both BigDecimal, and MY_DXCC and DXCC are
     * both Long. Some repeated names are spelled differently, such as MY_CQ_ZONE beside CQZ and
     * MY_ITU_ZONE beside ITUZ, so a name cannot be formed just by adding the prefix.
     */
    private final static QName _ADXRECORDSRECORDMYALTITUDE_QNAME = new QName("", "MY_ALTITUDE");
    private final static QName _ADXRECORDSRECORDMYANTENNA_QNAME = new QName("", "MY_ANTENNA");
    private final static QName _ADXRECORDSRECORDMYANTENNAINTL_QNAME = new QName("", "MY_ANTENNA_INTL");
    private final static QName _ADXRECORDSRECORDMYARRLSECT_QNAME = new QName("", "MY_ARRL_SECT");
    private final static QName _ADXRECORDSRECORDMYCITY_QNAME = new QName("", "MY_CITY");
    private final static QName _ADXRECORDSRECORDMYCITYINTL_QNAME = new QName("", "MY_CITY_INTL");
    private final static QName _ADXRECORDSRECORDMYCNTY_QNAME = new QName("", "MY_CNTY");
    private final static QName _ADXRECORDSRECORDMYCNTYALT_QNAME = new QName("", "MY_CNTY_ALT");
    private final static QName _ADXRECORDSRECORDMYCOUNTRY_QNAME = new QName("", "MY_COUNTRY");
    private final static QName _ADXRECORDSRECORDMYCOUNTRYINTL_QNAME = new QName("", "MY_COUNTRY_INTL");
    private final static QName _ADXRECORDSRECORDMYCQZONE_QNAME = new QName("", "MY_CQ_ZONE");
    private final static QName _ADXRECORDSRECORDMYDARCDOK_QNAME = new QName("", "MY_DARC_DOK");
    private final static QName _ADXRECORDSRECORDMYDXCC_QNAME = new QName("", "MY_DXCC");
    private final static QName _ADXRECORDSRECORDMYFISTS_QNAME = new QName("", "MY_FISTS");
    private final static QName _ADXRECORDSRECORDMYGRIDSQUARE_QNAME = new QName("", "MY_GRIDSQUARE");
    private final static QName _ADXRECORDSRECORDMYGRIDSQUAREEXT_QNAME = new QName("", "MY_GRIDSQUARE_EXT");
    private final static QName _ADXRECORDSRECORDMYIOTA_QNAME = new QName("", "MY_IOTA");
    private final static QName _ADXRECORDSRECORDMYIOTAISLANDID_QNAME = new QName("", "MY_IOTA_ISLAND_ID");
    private final static QName _ADXRECORDSRECORDMYITUZONE_QNAME = new QName("", "MY_ITU_ZONE");
    private final static QName _ADXRECORDSRECORDMYLAT_QNAME = new QName("", "MY_LAT");
    private final static QName _ADXRECORDSRECORDMYLON_QNAME = new QName("", "MY_LON");
    private final static QName _ADXRECORDSRECORDMYMORSEKEYINFO_QNAME = new QName("", "MY_MORSE_KEY_INFO");
    private final static QName _ADXRECORDSRECORDMYMORSEKEYTYPE_QNAME = new QName("", "MY_MORSE_KEY_TYPE");
    private final static QName _ADXRECORDSRECORDMYNAME_QNAME = new QName("", "MY_NAME");
    private final static QName _ADXRECORDSRECORDMYNAMEINTL_QNAME = new QName("", "MY_NAME_INTL");
    private final static QName _ADXRECORDSRECORDMYPOSTALCODE_QNAME = new QName("", "MY_POSTAL_CODE");
    private final static QName _ADXRECORDSRECORDMYPOSTALCODEINTL_QNAME = new QName("", "MY_POSTAL_CODE_INTL");
    private final static QName _ADXRECORDSRECORDMYPOTAREF_QNAME = new QName("", "MY_POTA_REF");
    private final static QName _ADXRECORDSRECORDMYRIG_QNAME = new QName("", "MY_RIG");
    private final static QName _ADXRECORDSRECORDMYRIGINTL_QNAME = new QName("", "MY_RIG_INTL");
    private final static QName _ADXRECORDSRECORDMYSIG_QNAME = new QName("", "MY_SIG");
    private final static QName _ADXRECORDSRECORDMYSIGINTL_QNAME = new QName("", "MY_SIG_INTL");
    private final static QName _ADXRECORDSRECORDMYSIGINFO_QNAME = new QName("", "MY_SIG_INFO");
    private final static QName _ADXRECORDSRECORDMYSIGINFOINTL_QNAME = new QName("", "MY_SIG_INFO_INTL");
    private final static QName _ADXRECORDSRECORDMYSOTAREF_QNAME = new QName("", "MY_SOTA_REF");
    private final static QName _ADXRECORDSRECORDMYSTATE_QNAME = new QName("", "MY_STATE");
    private final static QName _ADXRECORDSRECORDMYSTREET_QNAME = new QName("", "MY_STREET");
    private final static QName _ADXRECORDSRECORDMYSTREETINTL_QNAME = new QName("", "MY_STREET_INTL");
    private final static QName _ADXRECORDSRECORDMYUSACACOUNTIES_QNAME = new QName("", "MY_USACA_COUNTIES");
    private final static QName _ADXRECORDSRECORDMYVUCCGRIDS_QNAME = new QName("", "MY_VUCC_GRIDS");
    private final static QName _ADXRECORDSRECORDMYWWFFREF_QNAME = new QName("", "MY_WWFF_REF");
    /**
     * The factory methods below appear in the same order as these constants, so each name can be
     * checked against its factory by reading both lists in parallel. A new element should be added
     * to both lists at the same position.
     */
    private final static QName _ADXRECORDSRECORDNAME_QNAME = new QName("", "NAME");
    private final static QName _ADXRECORDSRECORDNAMEINTL_QNAME = new QName("", "NAME_INTL");
    private final static QName _ADXRECORDSRECORDNOTES_QNAME = new QName("", "NOTES");
    private final static QName _ADXRECORDSRECORDNOTESINTL_QNAME = new QName("", "NOTES_INTL");
    private final static QName _ADXRECORDSRECORDNRBURSTS_QNAME = new QName("", "NR_BURSTS");
    private final static QName _ADXRECORDSRECORDNRPINGS_QNAME = new QName("", "NR_PINGS");
    private final static QName _ADXRECORDSRECORDOPERATOR_QNAME = new QName("", "OPERATOR");
    private final static QName _ADXRECORDSRECORDOWNERCALLSIGN_QNAME = new QName("", "OWNER_CALLSIGN");
    private final static QName _ADXRECORDSRECORDPFX_QNAME = new QName("", "PFX");
    private final static QName _ADXRECORDSRECORDPOTAREF_QNAME = new QName("", "POTA_REF");
    private final static QName _ADXRECORDSRECORDPRECEDENCE_QNAME = new QName("", "PRECEDENCE");
    private final static QName _ADXRECORDSRECORDPROPMODE_QNAME = new QName("", "PROP_MODE");
    private final static QName _ADXRECORDSRECORDPUBLICKEY_QNAME = new QName("", "PUBLIC_KEY");
    /**
     * This prefix has four names, covering a download date and status as well as an upload date
     * and status. The other upload prefixes have no DOWNLOAD names. All four are wrapped as
     * String.
     */
    private final static QName _ADXRECORDSRECORDQRZCOMQSODOWNLOADDATE_QNAME = new QName("", "QRZCOM_QSO_DOWNLOAD_DATE");
    private final static QName _ADXRECORDSRECORDQRZCOMQSODOWNLOADSTATUS_QNAME = new QName("", "QRZCOM_QSO_DOWNLOAD_STATUS");
    private final static QName _ADXRECORDSRECORDQRZCOMQSOUPLOADDATE_QNAME = new QName("", "QRZCOM_QSO_UPLOAD_DATE");
    private final static QName _ADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS_QNAME = new QName("", "QRZCOM_QSO_UPLOAD_STATUS");
    private final static QName _ADXRECORDSRECORDQSLMSG_QNAME = new QName("", "QSLMSG");
    private final static QName _ADXRECORDSRECORDQSLMSGINTL_QNAME = new QName("", "QSLMSG_INTL");
    private final static QName _ADXRECORDSRECORDQSLMSGRCVD_QNAME = new QName("", "QSLMSG_RCVD");
    /**
     * QSLRDATE and QSLSDATE are the unprefixed forms of the date names in the DCL, EQSL and LOTW
     * groups, and QSL_RCVD and QSL_SENT likewise match their flag names. All of them stay String.
     */
    private final static QName _ADXRECORDSRECORDQSLRDATE_QNAME = new QName("", "QSLRDATE");
    private final static QName _ADXRECORDSRECORDQSLSDATE_QNAME = new QName("", "QSLSDATE");
    private final static QName _ADXRECORDSRECORDQSLRCVD_QNAME = new QName("", "QSL_RCVD");
    private final static QName _ADXRECORDSRECORDQSLRCVDVIA_QNAME = new QName("", "QSL_RCVD_VIA");
    private final static QName _ADXRECORDSRECORDQSLSENT_QNAME = new QName("", "QSL_SENT");
    private final static QName _ADXRECORDSRECORDQSLSENTVIA_QNAME = new QName("", "QSL_SENT_VIA");
    private final static QName _ADXRECORDSRECORDQSLVIA_QNAME = new QName("", "QSL_VIA");
    private final static QName _ADXRECORDSRECORDQSOCOMPLETE_QNAME = new QName("", "QSO_COMPLETE");
    /**
     * QSO_DATE and QSO_DATE_OFF, like TIME_ON and TIME_OFF below, are String-typed, so their
     * format is whatever the caller passes in. Nothing here compares a start value with its end
     * value.
     */
    private final static QName _ADXRECORDSRECORDQSODATE_QNAME = new QName("", "QSO_DATE");
    private final static QName _ADXRECORDSRECORDQSODATEOFF_QNAME = new QName("", "QSO_DATE_OFF");
    private final static QName _ADXRECORDSRECORDQSORANDOM_QNAME = new QName("", "QSO_RANDOM");
    private final static QName _ADXRECORDSRECORDQTH_QNAME = new QName("", "QTH");
    private final static QName _ADXRECORDSRECORDQTHINTL_QNAME = new QName("", "QTH_INTL");
    private final static QName _ADXRECORDSRECORDREGION_QNAME = new QName("", "REGION");
    private final static QName _ADXRECORDSRECORDRIG_QNAME = new QName("", "RIG");
    private final static QName _ADXRECORDSRECORDRIGINTL_QNAME = new QName("", "RIG_INTL");
    private final static QName _ADXRECORDSRECORDRSTRCVD_QNAME = new QName("", "RST_RCVD");
    private final static QName _ADXRECORDSRECORDRSTSENT_QNAME = new QName("", "RST_SENT");
    private final static QName _ADXRECORDSRECORDRXPWR_QNAME = new QName("", "RX_PWR");
    private final static QName _ADXRECORDSRECORDSATMODE_QNAME = new QName("", "SAT_MODE");
    private final static QName _ADXRECORDSRECORDSATNAME_QNAME = new QName("", "SAT_NAME");
    private final static QName _ADXRECORDSRECORDSFI_QNAME = new QName("", "SFI");
    private final static QName _ADXRECORDSRECORDSIG_QNAME = new QName("", "SIG");
    private final static QName _ADXRECORDSRECORDSIGINTL_QNAME = new QName("", "SIG_INTL");
    private final static QName _ADXRECORDSRECORDSIGINFO_QNAME = new QName("", "SIG_INFO");
    private final static QName _ADXRECORDSRECORDSIGINFOINTL_QNAME = new QName("", "SIG_INFO_INTL");
    private final static QName _ADXRECORDSRECORDSILENTKEY_QNAME = new QName("", "SILENT_KEY");
    private final static QName _ADXRECORDSRECORDSKCC_QNAME = new QName("", "SKCC");
    private final static QName _ADXRECORDSRECORDSOTAREF_QNAME = new QName("", "SOTA_REF");
    /**
     * SRX and STX each have a _STRING sibling. The plain name is wrapped as BigDecimal and the
     * _STRING name as String, so a numeric value and a text value can sit side by side under
     * different elements.
     */
    private final static QName _ADXRECORDSRECORDSRX_QNAME = new QName("", "SRX");
    private final static QName _ADXRECORDSRECORDSRXSTRING_QNAME = new QName("", "SRX_STRING");
    private final static QName _ADXRECORDSRECORDSTATE_QNAME = new QName("", "STATE");
    private final static QName _ADXRECORDSRECORDSTATIONCALLSIGN_QNAME = new QName("", "STATION_CALLSIGN");
    private final static QName _ADXRECORDSRECORDSTX_QNAME = new QName("", "STX");
    private final static QName _ADXRECORDSRECORDSTXSTRING_QNAME = new QName("", "STX_STRING");
    private final static QName _ADXRECORDSRECORDSUBMODE_QNAME = new QName("", "SUBMODE");
    /**
     * SWL has its own name and a String factory, so any flag text is stored as written, with no
     * conversion to a boolean.
     */
    private final static QName _ADXRECORDSRECORDSWL_QNAME = new QName("", "SWL");
    private final static QName _ADXRECORDSRECORDTENTEN_QNAME = new QName("", "TEN_TEN");
    private final static QName _ADXRECORDSRECORDTIMEOFF_QNAME = new QName("", "TIME_OFF");
    private final static QName _ADXRECORDSRECORDTIMEON_QNAME = new QName("", "TIME_ON");
    private final static QName _ADXRECORDSRECORDTXPWR_QNAME = new QName("", "TX_PWR");
    /**
     * UKSMG is among the names wrapped as BigDecimal, while most of the names around it are text.
     */
    private final static QName _ADXRECORDSRECORDUKSMG_QNAME = new QName("", "UKSMG");
    private final static QName _ADXRECORDSRECORDUSACACOUNTIES_QNAME = new QName("", "USACA_COUNTIES");
    private final static QName _ADXRECORDSRECORDVEPROV_QNAME = new QName("", "VE_PROV");
    private final static QName _ADXRECORDSRECORDVUCCGRIDS_QNAME = new QName("", "VUCC_GRIDS");
    private final static QName _ADXRECORDSRECORDWEB_QNAME = new QName("", "WEB");
    /**
     * WWFF_REF is the last record-scoped name; everything after it belongs to the HEADER scope.
     */
    private final static QName _ADXRECORDSRECORDWWFFREF_QNAME = new QName("", "WWFF_REF");
    /**
     * Only four simple names belong to the HEADER scope. The header's USERDEF has no constant of
     * its own and reuses the record-level USERDEF QName, because the local part is the same.
     */
    private final static QName _ADXHEADERADIFVER_QNAME = new QName("", "ADIF_VER");
    private final static QName _ADXHEADERCREATEDTIMESTAMP_QNAME = new QName("", "CREATED_TIMESTAMP");
    private final static QName _ADXHEADERPROGRAMID_QNAME = new QName("", "PROGRAMID");
    private final static QName _ADXHEADERPROGRAMVERSION_QNAME = new QName("", "PROGRAMVERSION");

    /**
     * The JAXB runtime creates the registry instance itself, so the class keeps a public
     * no-argument constructor. There is nothing to set up, because all of the class's state lives
     * in static final constants.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a new, empty root on every call. Nothing is cached, so two calls never return the
     * same ADX.
     */
    public ADX createADX() {
        return new ADX();
    }

    /**
     * This method does not attach the returned RECORDS to any ADX; the caller links it into a
     * root.
     */
    public ADX.RECORDS createADXRECORDS() {
        return new ADX.RECORDS();
    }

    /**
     * Each RECORD comes back empty. The one-argument factories below produce the JAXBElement
     * wrappers scoped to RECORD that hold its individual values.
     */
    public ADX.RECORDS.RECORD createADXRECORDSRECORD() {
        return new ADX.RECORDS.RECORD();
    }

    /**
     * HEADER beans are built the same way as RECORD beans. The HEADER-scoped factories at the end
     * produce the wrappers for its named values.
     */
    public ADX.HEADER createADXHEADER() {
        return new ADX.HEADER();
    }

    /**
     * This no-argument overload returns the bare USERDEF bean, and the overload with a parameter
     * further down wraps such a bean in a JAXBElement. Java picks between the two by their
     * parameter lists, which lets them share one name.
     */
    public ADX.RECORDS.RECORD.USERDEF createADXRECORDSRECORDUSERDEF() {
        return new ADX.RECORDS.RECORD.USERDEF();
    }

    /**
     * Builds an empty APP bean. To place it in a RECORD as an APP element, pass it to the
     * one-argument createADXRECORDSRECORDAPP, which adds the element name and the RECORD scope.
     */
    public ADX.RECORDS.RECORD.APP createADXRECORDSRECORDAPP() {
        return new ADX.RECORDS.RECORD.APP();
    }

    /**
     * ADX.HEADER.USERDEF is a different class from ADX.RECORDS.RECORD.USERDEF even though both
     * have the same simple name. The compiler therefore rejects a bean from this method if it is
     * passed to the record-scoped USERDEF wrapper.
     */
    public ADX.HEADER.USERDEF createADXHEADERUSERDEF() {
        return new ADX.HEADER.USERDEF();
    }

    // === RECORD-level USERDEF, APP, etc. ===

    @XmlElementDecl(namespace = "", name = "USERDEF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<ADX.RECORDS.RECORD.USERDEF> createADXRECORDSRECORDUSERDEF(ADX.RECORDS.RECORD.USERDEF value) {
        // The second argument is the declared type and the third is the scope, so getScope() on
        // the result returns ADX.RECORDS.RECORD and isGlobalScope() returns false. A null bean is
        // accepted and gives an element whose isNil() is true.
        return new JAXBElement<>(_ADXRECORDSRECORDUSERDEF_QNAME, ADX.RECORDS.RECORD.USERDEF.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "APP", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<ADX.RECORDS.RECORD.APP> createADXRECORDSRECORDAPP(ADX.RECORDS.RECORD.APP value) {
        // The diamond infers JAXBElement<ADX.RECORDS.RECORD.APP> from the return type, and the
        // class literal in the second argument must agree with it or the method does not compile.
        // A value type therefore cannot drift out of step with its declared type.
        return new JAXBElement<>(_ADXRECORDSRECORDAPP_QNAME, ADX.RECORDS.RECORD.APP.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ADDRESS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDADDRESS(String value) {
        // String values go in unchanged, with no trimming and no length check. Whatever the caller
        // passes, including leading or trailing spaces, is the value the element holds.
        return new JAXBElement<>(_ADXRECORDSRECORDADDRESS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ADDRESS_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDADDRESSINTL(String value) {
        // ADDRESS_INTL uses the same String type as ADDRESS. Any character the caller supplies
        // reaches the JAXBElement as is; whether it survives output depends on the marshaller's
        // encoding, not on this method.
        return new JAXBElement<>(_ADXRECORDSRECORDADDRESSINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "AGE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDAGE(BigDecimal value) {
        // AGE takes BigDecimal, so a caller writes new BigDecimal("42") or BigDecimal.valueOf(42).
        // There is no int overload, and Java does not convert an int argument to BigDecimal
        // automatically.
        return new JAXBElement<>(_ADXRECORDSRECORDAGE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ALTITUDE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDALTITUDE(BigDecimal value) {
        // No range check happens here, so a negative or fractional value such as -12.5 is wrapped
        // just like a positive whole one.
        return new JAXBElement<>(_ADXRECORDSRECORDALTITUDE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "A_INDEX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDAINDEX(BigDecimal value) {
        // BigDecimal keeps the scale it was built with. For example, new BigDecimal("3") and new
        // BigDecimal("3.0") compare equal with compareTo but not with equals, so code that
        // compares A_INDEX values should use compareTo.
        return new JAXBElement<>(_ADXRECORDSRECORDAINDEX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ANT_AZ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDANTAZ(BigDecimal value) {
        // ANT_AZ and ANT_EL carry no unit or bound in this class; any BigDecimal, including 400 or
        // -90, is wrapped unchanged.
        return new JAXBElement<>(_ADXRECORDSRECORDANTAZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ANT_EL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDANTEL(BigDecimal value) {
        return new JAXBElement<>(_ADXRECORDSRECORDANTEL_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ANT_PATH", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDANTPATH(String value) {
        // ANT_PATH is text rather than a number, so this method does not limit it to any fixed set
        // of values.
        return new JAXBElement<>(_ADXRECORDSRECORDANTPATH_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ARRL_SECT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDARRLSECT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDARRLSECT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "AWARD_SUBMITTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDAWARDSUBMITTED(String value) {
        // If a caller packs several entries into one AWARD_SUBMITTED or AWARD_GRANTED string, the
        // separators stay exactly as written; nothing here splits the value into parts.
        return new JAXBElement<>(_ADXRECORDSRECORDAWARDSUBMITTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "AWARD_GRANTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDAWARDGRANTED(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDAWARDGRANTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "BAND", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDBAND(String value) {
        // BAND is kept as text, so spellings that differ only in letter case, such as 20m and 20M,
        // stay distinct exactly as passed.
        return new JAXBElement<>(_ADXRECORDSRECORDBAND_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "BAND_RX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDBANDRX(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDBANDRX_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CALL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCALL(String value) {
        // CALL, like every String factory here, accepts null and returns a nil element instead of
        // throwing, so a missing value is not an error at this point.
        return new JAXBElement<>(_ADXRECORDSRECORDCALL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CHECK", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCHECK(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCHECK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CLASS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCLASS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCLASS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CLUBLOG_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCLUBLOGQSOUPLOADDATE(String value) {
        // The date half of an upload pair is a String, not a date type, so no calendar parsing or
        // time-zone handling happens here.
        return new JAXBElement<>(_ADXRECORDSRECORDCLUBLOGQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CLUBLOG_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS(String value) {
        // The status half is also plain text, and no list of allowed values is enforced.
        return new JAXBElement<>(_ADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CNTY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCNTY(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCNTY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * CNTY_ALT is separate from CNTY, so a value wrapped here says nothing about the CNTY element
     * of the same RECORD.
     */
    @XmlElementDecl(namespace = "", name = "CNTY_ALT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCNTYALT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCNTYALT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "COMMENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOMMENT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCOMMENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "COMMENT_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOMMENTINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCOMMENTINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CONT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCONT(String value) {
        // Each call builds a new JAXBElement. Changing one result through setValue does not affect
        // any other element made by this factory.
        return new JAXBElement<>(_ADXRECORDSRECORDCONT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CONTACTED_OP", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCONTACTEDOP(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCONTACTEDOP_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CONTEST_ID", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCONTESTID(String value) {
        // CONTEST_ID is wrapped as free text, so the spelling the caller chooses is what the
        // element carries.
        return new JAXBElement<>(_ADXRECORDSRECORDCONTESTID_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "COUNTRY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOUNTRY(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCOUNTRY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "COUNTRY_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOUNTRYINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCOUNTRYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CQZ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDCQZ(BigDecimal value) {
        // CQZ takes BigDecimal rather than Long, so unlike DXCC it also accepts a fractional value
        // such as 5.5.
        return new JAXBElement<>(_ADXRECORDSRECORDCQZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CREDIT_SUBMITTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCREDITSUBMITTED(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCREDITSUBMITTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CREDIT_GRANTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCREDITGRANTED(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDCREDITGRANTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DARC_DOK", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDARCDOK(String value) {
        // DARC_DOK is a String, so any letters, digits and punctuation in the value are kept as
        // typed.
        return new JAXBElement<>(_ADXRECORDSRECORDDARCDOK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DCL_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLRDATE(String value) {
        // Each of the four DCL factories is independent, so wrapping a received date does not
        // produce the matching received flag. Callers that want both elements must call both
        // factories.
        return new JAXBElement<>(_ADXRECORDSRECORDDCLQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DCL_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLSDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDDCLQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DCL_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLRCVD(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDDCLQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DCL_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLSENT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDDCLQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DISTANCE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDDISTANCE(BigDecimal value) {
        // DISTANCE is only as precise as the BigDecimal the caller builds. A value created with
        // scale 1, such as 1234.5, keeps exactly one fractional digit.
        return new JAXBElement<>(_ADXRECORDSRECORDDISTANCE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DXCC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<Long> createADXRECORDSRECORDDXCC(Long value) {
        // This factory takes Long rather than BigDecimal, so a literal must be written as 5L: Java
        // will not widen an int to long and then box it to Long in one step. As a result,
        // createADXRECORDSRECORDDXCC(5) does not compile.
        return new JAXBElement<>(_ADXRECORDSRECORDDXCC_QNAME, Long.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EMAIL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEMAIL(String value) {
        // EMAIL is stored as plain text, and this method does no address validation.
        return new JAXBElement<>(_ADXRECORDSRECORDEMAIL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQ_CALL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQCALL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDEQCALL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_AG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLAG(String value) {
        // EQSL_AG is wrapped as String, so the value is not reduced to a boolean even if it holds
        // a yes/no style flag.
        return new JAXBElement<>(_ADXRECORDSRECORDEQSLAG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLRDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDEQSLQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLSDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDEQSLQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLRCVD(String value) {
        // The EQSL received and sent flags have separate factories, so each flag is recorded on
        // its own and neither implies the other.
        return new JAXBElement<>(_ADXRECORDSRECORDEQSLQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLSENT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDEQSLQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "FISTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDFISTS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDFISTS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "FISTS_CC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDFISTSCC(String value) {
        // FISTS_CC shares the String type of FISTS, so numeric-looking text in either one keeps
        // any leading zeros.
        return new JAXBElement<>(_ADXRECORDSRECORDFISTSCC_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "FORCE_INIT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDFORCEINIT(String value) {
        // FORCE_INIT is wrapped as text, so whatever marker the caller passes is stored literally.
        return new JAXBElement<>(_ADXRECORDSRECORDFORCEINIT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "FREQ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDFREQ(BigDecimal value) {
        // Build the FREQ value from a String, as in new BigDecimal("14.074"). new
        // BigDecimal(14.074) starts from the nearest double and carries a long binary expansion
        // instead of three decimals.
        return new JAXBElement<>(_ADXRECORDSRECORDFREQ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "FREQ_RX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDFREQRX(BigDecimal value) {
        // FREQ_RX is a separate element, and nothing here copies FREQ into it when it is left out.
        return new JAXBElement<>(_ADXRECORDSRECORDFREQRX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "GRIDSQUARE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDGRIDSQUARE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDGRIDSQUARE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "GRIDSQUARE_EXT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDGRIDSQUAREEXT(String value) {
        // GRIDSQUARE_EXT is a separate String element, so this method does not join it onto the
        // GRIDSQUARE text; a caller that wants one combined value builds it.
        return new JAXBElement<>(_ADXRECORDSRECORDGRIDSQUAREEXT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "GUEST_OP", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDGUESTOP(String value) {
        // GUEST_OP has its own name, distinct from OPERATOR, and both are plain strings.
        return new JAXBElement<>(_ADXRECORDSRECORDGUESTOP_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HAMLOGEU_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMLOGEUQSOUPLOADDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDHAMLOGEUQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HAMLOGEU_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMLOGEUQSOUPLOADSTATUS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDHAMLOGEUQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HAMQTH_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMQTHQSOUPLOADDATE(String value) {
        // The upload pairs under different prefixes use distinct QNames. A RECORD can therefore
        // carry one pair per prefix without any element name clashing.
        return new JAXBElement<>(_ADXRECORDSRECORDHAMQTHQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HAMQTH_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMQTHQSOUPLOADSTATUS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDHAMQTHQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HRDLOG_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHRDLOGQSOUPLOADDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDHRDLOGQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HRDLOG_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "IOTA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDIOTA(String value) {
        // IOTA is text, so letters, separators and digits stay together as one string.
        return new JAXBElement<>(_ADXRECORDSRECORDIOTA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "IOTA_ISLAND_ID", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDIOTAISLANDID(String value) {
        // IOTA_ISLAND_ID is a String too, so an identifier with leading zeros keeps them, which a
        // Long or BigDecimal would not.
        return new JAXBElement<>(_ADXRECORDSRECORDIOTAISLANDID_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "ITUZ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDITUZ(BigDecimal value) {
        // ITUZ and K_INDEX share the BigDecimal path. Two values that differ only in scale, such
        // as 8 and 8.0, are different objects to equals.
        return new JAXBElement<>(_ADXRECORDSRECORDITUZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "K_INDEX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDKINDEX(BigDecimal value) {
        return new JAXBElement<>(_ADXRECORDSRECORDKINDEX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LAT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLAT(String value) {
        // LAT stays a String here, so a value with a hemisphere letter or any other layout is kept
        // character for character.
        return new JAXBElement<>(_ADXRECORDSRECORDLAT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LON", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLON(String value) {
        // LON mirrors LAT: it is String-typed, and no numeric range is enforced.
        return new JAXBElement<>(_ADXRECORDSRECORDLON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LOTW_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLRDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDLOTWQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LOTW_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLSDATE(String value) {
        // The LOTW sent date and sent flag are wrapped separately, so each can be present without
        // the other.
        return new JAXBElement<>(_ADXRECORDSRECORDLOTWQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LOTW_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLRCVD(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDLOTWQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LOTW_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLSENT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDLOTWQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MAX_BURSTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMAXBURSTS(BigDecimal value) {
        // MAX_BURSTS takes BigDecimal, so whole-number counts are not enforced and 2.5 would be
        // accepted.
        return new JAXBElement<>(_ADXRECORDSRECORDMAXBURSTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMODE(String value) {
        // MODE and SUBMODE are separate String elements; this class does not check whether a
        // submode fits its mode.
        return new JAXBElement<>(_ADXRECORDSRECORDMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MORSE_KEY_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMORSEKEYINFO(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMORSEKEYINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MORSE_KEY_TYPE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMORSEKEYTYPE(String value) {
        // MORSE_KEY_TYPE and MORSE_KEY_INFO are both free text, so no set of key types is enforced
        // here.
        return new JAXBElement<>(_ADXRECORDSRECORDMORSEKEYTYPE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MS_SHOWER", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMSSHOWER(String value) {
        // MS_SHOWER is a String, so the text the caller supplies is stored without normalisation.
        return new JAXBElement<>(_ADXRECORDSRECORDMSSHOWER_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_ALTITUDE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYALTITUDE(BigDecimal value) {
        // MY_ALTITUDE uses the same BigDecimal type as ALTITUDE, so the two can be compared
        // directly with compareTo.
        return new JAXBElement<>(_ADXRECORDSRECORDMYALTITUDE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_ANTENNA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYANTENNA(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYANTENNA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_ANTENNA_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYANTENNAINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYANTENNAINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_ARRL_SECT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYARRLSECT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYARRLSECT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CITY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCITY(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYCITY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CITY_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCITYINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYCITYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CNTY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCNTY(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYCNTY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CNTY_ALT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCNTYALT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYCNTYALT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_COUNTRY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCOUNTRY(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYCOUNTRY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_COUNTRY_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCOUNTRYINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYCOUNTRYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CQ_ZONE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYCQZONE(BigDecimal value) {
        // MY_CQ_ZONE has the same BigDecimal type as CQZ even though its element name is spelled
        // differently.
        return new JAXBElement<>(_ADXRECORDSRECORDMYCQZONE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_DARC_DOK", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYDARCDOK(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYDARCDOK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_DXCC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<Long> createADXRECORDSRECORDMYDXCC(Long value) {
        // Like DXCC, this factory needs a Long argument, so an int literal must carry the L
        // suffix.
        return new JAXBElement<>(_ADXRECORDSRECORDMYDXCC_QNAME, Long.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_FISTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYFISTS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYFISTS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_GRIDSQUARE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYGRIDSQUARE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYGRIDSQUARE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_GRIDSQUARE_EXT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYGRIDSQUAREEXT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYGRIDSQUAREEXT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_IOTA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYIOTA(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYIOTA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_IOTA_ISLAND_ID", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYIOTAISLANDID(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYIOTAISLANDID_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_ITU_ZONE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYITUZONE(BigDecimal value) {
        // MY_ITU_ZONE matches ITUZ in type but not in spelling, so a lookup that adds MY_ to ITUZ
        // finds no element.
        return new JAXBElement<>(_ADXRECORDSRECORDMYITUZONE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_LAT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYLAT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYLAT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_LON", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYLON(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYLON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_MORSE_KEY_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYMORSEKEYINFO(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYMORSEKEYINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_MORSE_KEY_TYPE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYMORSEKEYTYPE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYMORSEKEYTYPE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_NAME", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYNAME(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_NAME_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYNAMEINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYNAMEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_POSTAL_CODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYPOSTALCODE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYPOSTALCODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_POSTAL_CODE_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYPOSTALCODEINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYPOSTALCODEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_POTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYPOTAREF(String value) {
        // MY_POTA_REF is wrapped as text, so a reference containing letters, dashes and digits is
        // kept intact.
        return new JAXBElement<>(_ADXRECORDSRECORDMYPOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_RIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYRIG(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYRIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_RIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYRIGINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYRIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIG(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYSIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIGINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYSIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SIG_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIGINFO(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYSIGINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SIG_INFO_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIGINFOINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYSIGINFOINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SOTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSOTAREF(String value) {
        // MY_SOTA_REF is also String-typed, keeping any slashes or dashes in the reference exactly
        // as given.
        return new JAXBElement<>(_ADXRECORDSRECORDMYSOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_STATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSTATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYSTATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_STREET", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSTREET(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYSTREET_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_STREET_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSTREETINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDMYSTREETINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_USACA_COUNTIES", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYUSACACOUNTIES(String value) {
        // Several counties packed into one MY_USACA_COUNTIES string stay one value; the separator
        // is not interpreted here.
        return new JAXBElement<>(_ADXRECORDSRECORDMYUSACACOUNTIES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_VUCC_GRIDS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYVUCCGRIDS(String value) {
        // MY_VUCC_GRIDS is a single String, so a list of grids is stored as one undivided text.
        return new JAXBElement<>(_ADXRECORDSRECORDMYVUCCGRIDS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_WWFF_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYWWFFREF(String value) {
        // MY_WWFF_REF closes the MY_ block; the factories that follow return to unprefixed names.
        return new JAXBElement<>(_ADXRECORDSRECORDMYWWFFREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NAME", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNAME(String value) {
        // NAME, like all the text factories, wraps null as a nil element instead of rejecting it.
        return new JAXBElement<>(_ADXRECORDSRECORDNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NAME_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNAMEINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDNAMEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NOTES", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNOTES(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDNOTES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NOTES_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNOTESINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDNOTESINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NR_BURSTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDNRBURSTS(BigDecimal value) {
        // NR_BURSTS and NR_PINGS are counts by name but BigDecimal by type, so this method does
        // not enforce whole numbers.
        return new JAXBElement<>(_ADXRECORDSRECORDNRBURSTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NR_PINGS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDNRPINGS(BigDecimal value) {
        return new JAXBElement<>(_ADXRECORDSRECORDNRPINGS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "OPERATOR", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDOPERATOR(String value) {
        // OPERATOR is independent of STATION_CALLSIGN and OWNER_CALLSIGN; each is its own String
        // element.
        return new JAXBElement<>(_ADXRECORDSRECORDOPERATOR_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "OWNER_CALLSIGN", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDOWNERCALLSIGN(String value) {
        // OWNER_CALLSIGN has its own name and factory, separate from CALL and STATION_CALLSIGN.
        return new JAXBElement<>(_ADXRECORDSRECORDOWNERCALLSIGN_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PFX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPFX(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDPFX_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "POTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPOTAREF(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDPOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PRECEDENCE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPRECEDENCE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDPRECEDENCE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PROP_MODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPROPMODE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDPROPMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PUBLIC_KEY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPUBLICKEY(String value) {
        // PUBLIC_KEY is treated as ordinary text, and this method neither checks nor transforms
        // its content.
        return new JAXBElement<>(_ADXRECORDSRECORDPUBLICKEY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_DOWNLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSODOWNLOADDATE(String value) {
        // This prefix is the only one with DOWNLOAD names. Its download pair uses the same String
        // types as its upload pair below.
        return new JAXBElement<>(_ADXRECORDSRECORDQRZCOMQSODOWNLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_DOWNLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSODOWNLOADSTATUS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQRZCOMQSODOWNLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSOUPLOADDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQRZCOMQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLMSG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLMSG(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSLMSG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLMSG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLMSGINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSLMSGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLMSG_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLMSGRCVD(String value) {
        // QSLMSG_RCVD is separate from QSLMSG and QSLMSG_INTL, so a received message does not
        // overwrite a sent one.
        return new JAXBElement<>(_ADXRECORDSRECORDQSLMSGRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLRDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLSDATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLRCVD(String value) {
        // QSL_RCVD and QSL_RCVD_VIA are separate factories, so recording how something arrived
        // does not imply the received flag itself.
        return new JAXBElement<>(_ADXRECORDSRECORDQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_RCVD_VIA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLRCVDVIA(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSLRCVDVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLSENT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_SENT_VIA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLSENTVIA(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSLSENTVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_VIA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLVIA(String value) {
        // QSL_VIA is another plain string with its own name, distinct from both the _RCVD_VIA and
        // _SENT_VIA elements.
        return new JAXBElement<>(_ADXRECORDSRECORDQSLVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSO_COMPLETE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSOCOMPLETE(String value) {
        // QSO_COMPLETE is wrapped as String, so the flag keeps whatever text the caller uses
        // instead of becoming a boolean.
        return new JAXBElement<>(_ADXRECORDSRECORDQSOCOMPLETE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSO_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSODATE(String value) {
        // QSO_DATE is text, so this method neither checks its layout nor orders it against
        // QSO_DATE_OFF.
        return new JAXBElement<>(_ADXRECORDSRECORDQSODATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSO_DATE_OFF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSODATEOFF(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQSODATEOFF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSO_RANDOM", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSORANDOM(String value) {
        // QSO_RANDOM is a String element; any flag value it holds is stored literally.
        return new JAXBElement<>(_ADXRECORDSRECORDQSORANDOM_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QTH", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQTH(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQTH_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QTH_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQTHINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDQTHINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "REGION", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDREGION(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDREGION_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRIG(String value) {
        // RIG and RIG_INTL share the String type, so either can hold a multi-word description.
        return new JAXBElement<>(_ADXRECORDSRECORDRIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRIGINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDRIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RST_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRSTRCVD(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDRSTRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RST_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRSTSENT(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDRSTSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RX_PWR", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDRXPWR(BigDecimal value) {
        // RX_PWR, like TX_PWR, is a BigDecimal. A value such as 0.5 is exact, with no double
        // rounding.
        return new JAXBElement<>(_ADXRECORDSRECORDRXPWR_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SAT_MODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSATMODE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSATMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SAT_NAME", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSATNAME(String value) {
        // SAT_NAME and SAT_MODE are separate strings, so one can be present without the other.
        return new JAXBElement<>(_ADXRECORDSRECORDSATNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SFI", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDSFI(BigDecimal value) {
        // SFI takes BigDecimal, so a fractional reading is allowed even where whole numbers might
        // be expected.
        return new JAXBElement<>(_ADXRECORDSRECORDSFI_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIG(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIGINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIGINFO(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSIGINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG_INFO_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIGINFOINTL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSIGINFOINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SILENT_KEY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSILENTKEY(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSILENTKEY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SKCC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSKCC(String value) {
        // SKCC is a String, so a value that mixes digits and letters is kept intact.
        return new JAXBElement<>(_ADXRECORDSRECORDSKCC_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SOTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSOTAREF(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SRX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDSRX(BigDecimal value) {
        // SRX takes BigDecimal, so its text form is lost: new BigDecimal("007").toString() returns
        // 7. A value that must keep its leading zeros belongs in SRX_STRING.
        return new JAXBElement<>(_ADXRECORDSRECORDSRX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SRX_STRING", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSRXSTRING(String value) {
        // SRX_STRING keeps the exact characters, so 007 stays 007; it has no link to the numeric
        // SRX element.
        return new JAXBElement<>(_ADXRECORDSRECORDSRXSTRING_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "STATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSTATE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSTATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "STATION_CALLSIGN", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSTATIONCALLSIGN(String value) {
        // STATION_CALLSIGN has its own QName, so setting it leaves CALL and OPERATOR untouched.
        return new JAXBElement<>(_ADXRECORDSRECORDSTATIONCALLSIGN_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "STX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDSTX(BigDecimal value) {
        // STX has the same numeric behaviour as SRX, and text that must keep its exact form goes
        // through STX_STRING instead.
        return new JAXBElement<>(_ADXRECORDSRECORDSTX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "STX_STRING", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSTXSTRING(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSTXSTRING_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SUBMODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSUBMODE(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSUBMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SWL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSWL(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDSWL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TEN_TEN", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDTENTEN(BigDecimal value) {
        // TEN_TEN takes BigDecimal, so a number with leading zeros loses them, just as with SRX.
        return new JAXBElement<>(_ADXRECORDSRECORDTENTEN_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TIME_OFF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDTIMEOFF(String value) {
        // TIME_OFF and TIME_ON are plain strings; this method does not check that the end follows
        // the start.
        return new JAXBElement<>(_ADXRECORDSRECORDTIMEOFF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TIME_ON", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDTIMEON(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDTIMEON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TX_PWR", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDTXPWR(BigDecimal value) {
        // TX_PWR accepts any BigDecimal, including zero or a negative value, with no range check.
        return new JAXBElement<>(_ADXRECORDSRECORDTXPWR_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "UKSMG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDUKSMG(BigDecimal value) {
        return new JAXBElement<>(_ADXRECORDSRECORDUKSMG_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "USACA_COUNTIES", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDUSACACOUNTIES(String value) {
        // USACA_COUNTIES behaves like MY_USACA_COUNTIES: one String that holds whatever list text
        // the caller builds.
        return new JAXBElement<>(_ADXRECORDSRECORDUSACACOUNTIES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "VE_PROV", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDVEPROV(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDVEPROV_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "VUCC_GRIDS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDVUCCGRIDS(String value) {
        // VUCC_GRIDS is a single String, so splitting it into separate grids is left to whoever
        // reads the value.
        return new JAXBElement<>(_ADXRECORDSRECORDVUCCGRIDS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "WEB", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDWEB(String value) {
        return new JAXBElement<>(_ADXRECORDSRECORDWEB_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "WWFF_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDWWFFREF(String value) {
        // WWFF_REF is the last RECORD-scoped factory; everything after it declares elements inside
        // HEADER.
        return new JAXBElement<>(_ADXRECORDSRECORDWWFFREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    // === HEADER-LEVEL ELEMENTS ===

    @XmlElementDecl(namespace = "", name = "ADIF_VER", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERADIFVER(String value) {
        // The HEADER factories pass ADX.HEADER.class both in the annotation's scope and as the
        // third constructor argument. If either pointed at RECORD, the element would be mapped in
        // the wrong context.
        return new JAXBElement<>(_ADXHEADERADIFVER_QNAME, String.class, ADX.HEADER.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CREATED_TIMESTAMP", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERCREATEDTIMESTAMP(String value) {
        // CREATED_TIMESTAMP is a String, so no timestamp parsing or time-zone conversion happens
        // here.
        return new JAXBElement<>(_ADXHEADERCREATEDTIMESTAMP_QNAME, String.class, ADX.HEADER.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PROGRAMID", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERPROGRAMID(String value) {
        // PROGRAMID is wrapped as text in the HEADER scope, independent of any RECORD value.
        return new JAXBElement<>(_ADXHEADERPROGRAMID_QNAME, String.class, ADX.HEADER.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PROGRAMVERSION", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERPROGRAMVERSION(String value) {
        // PROGRAMVERSION is free text, so any version format is kept exactly as the caller writes
        // it.
        return new JAXBElement<>(_ADXHEADERPROGRAMVERSION_QNAME, String.class, ADX.HEADER.class, value);
    }

    @XmlElementDecl(namespace = "", name = "USERDEF", scope = ADX.HEADER.class)
    public JAXBElement<ADX.HEADER.USERDEF> createADXHEADERUSERDEF(ADX.HEADER.USERDEF value) {
        // Elements from this factory and from the record USERDEF factory return equal getName()
        // results because they share one QName. Code that must tell them apart has to check
        // getScope() or getDeclaredType().
        return new JAXBElement<>(_ADXRECORDSRECORDUSERDEF_QNAME, ADX.HEADER.USERDEF.class, ADX.HEADER.class, value);
    }
}
