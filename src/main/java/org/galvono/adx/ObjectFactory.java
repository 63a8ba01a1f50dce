/*
 * Registers with JAXB the element names and value types used to read and write an XML document
 * whose root is ADX, holding a HEADER and a RECORDS container of RECORD entries. One static QName
 * per element name is built once and reused, all in the empty namespace, so every tag is written
 * and matched without a prefix. The no-argument create methods return fresh instances of the
 * nested ADX types for building a tree by hand. Each one-argument create method wraps a value in a
 * JAXBElement that carries its tag, its Java type and the class it may appear inside. Because most
 * RECORD children are plain String or BigDecimal values, that wrapper, not the Java type, tells
 * the marshaller which tag to emit, and the class keeps no instance state, so every instance
 * behaves the same.
 */
package org.galvono.adx;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The empty first argument is the namespace URI, so USERDEF matches only an unqualified,
     * unprefixed tag spelled exactly this way in upper case; a tag written as userdef, or placed
     * in a namespace, is a different name and does not match. The HEADER-scoped USERDEF
     * declaration at the end reuses this same constant.
     */
    private static final QName _ADXRECORDSRECORDUSERDEF_QNAME = new QName("", "USERDEF");
    /**
     * APP, like USERDEF, names an element whose value is a nested class rather than text or a
     * number; the QName itself carries no type, and the pairing with the APP class is made only in
     * the matching create method.
     */
    private static final QName _ADXRECORDSRECORDAPP_QNAME = new QName("", "APP");
    /**
     * The string passed here, not the constant name, decides the tag text. Renaming the constant
     * changes no XML, while editing the string changes both how ADDRESS values are written and
     * which declaration the written element refers to.
     */
    private static final QName _ADXRECORDSRECORDADDRESS_QNAME = new QName("", "ADDRESS");
    /**
     * Each _INTL name gets its own QName beside its plain twin, as ADDRESS and ADDRESS_INTL here.
     * Both members of such a pair are later typed as String, so only this name tells the two apart
     * once a value has been wrapped.
     */
    private static final QName _ADXRECORDSRECORDADDRESSINTL_QNAME = new QName("", "ADDRESS_INTL");
    /**
     * AGE is the first name whose value is later typed as BigDecimal; which names are numeric and
     * which are text is decided solely by the create methods, not by anything stored in these
     * constants.
     */
    private static final QName _ADXRECORDSRECORDAGE_QNAME = new QName("", "AGE");
    private static final QName _ADXRECORDSRECORDALTITUDE_QNAME = new QName("", "ALTITUDE");
    /**
     * The tag keeps its underscore as A_INDEX while the constant drops it; every constant follows
     * the pattern of the enclosing path ADX, RECORDS, RECORD or ADX, HEADER, followed by the tag
     * with underscores removed and a _QNAME suffix.
     */
    private static final QName _ADXRECORDSRECORDAINDEX_QNAME = new QName("", "A_INDEX");
    private static final QName _ADXRECORDSRECORDANTAZ_QNAME = new QName("", "ANT_AZ");
    private static final QName _ADXRECORDSRECORDANTEL_QNAME = new QName("", "ANT_EL");
    /**
     * ANT_PATH sits among the numeric antenna names but is later typed as String, so a reader
     * cannot assume that names sharing a prefix share a value type.
     */
    private static final QName _ADXRECORDSRECORDANTPATH_QNAME = new QName("", "ANT_PATH");
    private static final QName _ADXRECORDSRECORDARRLSECT_QNAME = new QName("", "ARRL_SECT");
    private static final QName _ADXRECORDSRECORDAWARDSUBMITTED_QNAME = new QName("", "AWARD_SUBMITTED");
    private static final QName _ADXRECORDSRECORDAWARDGRANTED_QNAME = new QName("", "AWARD_GRANTED");
    /**
     * BAND and BAND_RX are later typed as String, unlike FREQ and FREQ_RX, which use BigDecimal;
     * the two groups are not interchangeable in the create methods.
     */
    private static final QName _ADXRECORDSRECORDBAND_QNAME = new QName("", "BAND");
    private static final QName _ADXRECORDSRECORDBANDRX_QNAME = new QName("", "BAND_RX");
    /**
     * CALL is carried as free text; nothing in this class checks its form, length or letter case,
     * so whatever string a caller wraps is written unchanged.
     */
    private static final QName _ADXRECORDSRECORDCALL_QNAME = new QName("", "CALL");
    private static final QName _ADXRECORDSRECORDCHECK_QNAME = new QName("", "CHECK");
    private static final QName _ADXRECORDSRECORDCLASS_QNAME = new QName("", "CLASS");
    /**
     * Upload date and status names come in pairs, one pair per prefix, each with its own QName.
     * Both members of a pair are later typed as String, so wrapping a status with the date
     * constant would compile and only show up as the wrong tag in the output.
     */
    private static final QName _ADXRECORDSRECORDCLUBLOGQSOUPLOADDATE_QNAME = new QName("", "CLUBLOG_QSO_UPLOAD_DATE");
    private static final QName _ADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS_QNAME = new QName("", "CLUBLOG_QSO_UPLOAD_STATUS");
    private static final QName _ADXRECORDSRECORDCNTY_QNAME = new QName("", "CNTY");
    private static final QName _ADXRECORDSRECORDCNTYALT_QNAME = new QName("", "CNTY_ALT");
    private static final QName _ADXRECORDSRECORDCOMMENT_QNAME = new QName("", "COMMENT");
    private static final QName _ADXRECORDSRECORDCOMMENTINTL_QNAME = new QName("", "COMMENT_INTL");
    private static final QName _ADXRECORDSRECORDCONT_QNAME = new QName("", "CONT");
    private static final QName _ADXRECORDSRECORDCONTACTEDOP_QNAME = new QName("", "CONTACTED_OP");
    private static final QName _ADXRECORDSRECORDCONTESTID_QNAME = new QName("", "CONTEST_ID");
    private static final QName _ADXRECORDSRECORDCOUNTRY_QNAME = new QName("", "COUNTRY");
    private static final QName _ADXRECORDSRECORDCOUNTRYINTL_QNAME = new QName("", "COUNTRY_INTL");
    private static final QName _ADXRECORDSRECORDCQZ_QNAME = new QName("", "CQZ");
    private static final QName _ADXRECORDSRECORDCREDITSUBMITTED_QNAME = new QName("", "CREDIT_SUBMITTED");
    private static final QName _ADXRECORDSRECORDCREDITGRANTED_QNAME = new QName("", "CREDIT_GRANTED");
    private static final QName _ADXRECORDSRECORDDARCDOK_QNAME = new QName("", "DARC_DOK");
    /**
     * DCL_QSLRDATE and DCL_QSL_RCVD differ only by an underscore and a letter: date names have no
     * underscore between QSL and the R or S, status names do. The same spelling rule repeats for
     * the other prefixed groups and for the plain QSLRDATE, QSLSDATE, QSL_RCVD and QSL_SENT names,
     * so each string must be copied exactly.
     */
    private static final QName _ADXRECORDSRECORDDCLQSLRDATE_QNAME = new QName("", "DCL_QSLRDATE");
    private static final QName _ADXRECORDSRECORDDCLQSLSDATE_QNAME = new QName("", "DCL_QSLSDATE");
    private static final QName _ADXRECORDSRECORDDCLQSLRCVD_QNAME = new QName("", "DCL_QSL_RCVD");
    private static final QName _ADXRECORDSRECORDDCLQSLSENT_QNAME = new QName("", "DCL_QSL_SENT");
    private static final QName _ADXRECORDSRECORDDISTANCE_QNAME = new QName("", "DISTANCE");
    /**
     * DXCC is one of only two names, with MY_DXCC, that are later paired with Long instead of
     * BigDecimal or String.
     */
    private static final QName _ADXRECORDSRECORDDXCC_QNAME = new QName("", "DXCC");
    private static final QName _ADXRECORDSRECORDEMAIL_QNAME = new QName("", "EMAIL");
    private static final QName _ADXRECORDSRECORDEQCALL_QNAME = new QName("", "EQ_CALL");
    private static final QName _ADXRECORDSRECORDEQSLAG_QNAME = new QName("", "EQSL_AG");
    private static final QName _ADXRECORDSRECORDEQSLQSLRDATE_QNAME = new QName("", "EQSL_QSLRDATE");
    private static final QName _ADXRECORDSRECORDEQSLQSLSDATE_QNAME = new QName("", "EQSL_QSLSDATE");
    private static final QName _ADXRECORDSRECORDEQSLQSLRCVD_QNAME = new QName("", "EQSL_QSL_RCVD");
    private static final QName _ADXRECORDSRECORDEQSLQSLSENT_QNAME = new QName("", "EQSL_QSL_SENT");
    private static final QName _ADXRECORDSRECORDFISTS_QNAME = new QName("", "FISTS");
    private static final QName _ADXRECORDSRECORDFISTSCC_QNAME = new QName("", "FISTS_CC");
    private static final QName _ADXRECORDSRECORDFORCEINIT_QNAME = new QName("", "FORCE_INIT");
    /**
     * FREQ and FREQ_RX are later paired with BigDecimal, so their text is held as exact decimal
     * digits rather than as a floating-point approximation.
     */
    private static final QName _ADXRECORDSRECORDFREQ_QNAME = new QName("", "FREQ");
    private static final QName _ADXRECORDSRECORDFREQRX_QNAME = new QName("", "FREQ_RX");
    private static final QName _ADXRECORDSRECORDGRIDSQUARE_QNAME = new QName("", "GRIDSQUARE");
    private static final QName _ADXRECORDSRECORDGRIDSQUAREEXT_QNAME = new QName("", "GRIDSQUARE_EXT");
    private static final QName _ADXRECORDSRECORDHAMLOGEUQSOUPLOADDATE_QNAME = new QName("", "HAMLOGEU_QSO_UPLOAD_DATE");
    private static final QName _ADXRECORDSRECORDHAMLOGEUQSOUPLOADSTATUS_QNAME = new QName("", "HAMLOGEU_QSO_UPLOAD_STATUS");
    private static final QName _ADXRECORDSRECORDHAMQTHQSOUPLOADDATE_QNAME = new QName("", "HAMQTH_QSO_UPLOAD_DATE");
    private static final QName _ADXRECORDSRECORDHAMQTHQSOUPLOADSTATUS_QNAME = new QName("", "HAMQTH_QSO_UPLOAD_STATUS");
    private static final QName _ADXRECORDSRECORDHRDLOGQSOUPLOADDATE_QNAME = new QName("", "HRDLOG_QSO_UPLOAD_DATE");
    private static final QName _ADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS_QNAME = new QName("", "HRDLOG_QSO_UPLOAD_STATUS");
    private static final QName _ADXRECORDSRECORDIOTA_QNAME = new QName("", "IOTA");
    private static final QName _ADXRECORDSRECORDIOTAISLANDID_QNAME = new QName("", "IOTA_ISLAND_ID");
    private static final QName _ADXRECORDSRECORDITUZ_QNAME = new QName("", "ITUZ");
    private static final QName _ADXRECORDSRECORDKINDEX_QNAME = new QName("", "K_INDEX");
    /**
     * LAT and LON, unlike ALTITUDE or DISTANCE, are later typed as String, so their text is never
     * parsed as a number and any format in the document passes through unchanged.
     */
    private static final QName _ADXRECORDSRECORDLAT_QNAME = new QName("", "LAT");
    private static final QName _ADXRECORDSRECORDLON_QNAME = new QName("", "LON");
    private static final QName _ADXRECORDSRECORDLOTWQSLRDATE_QNAME = new QName("", "LOTW_QSLRDATE");
    private static final QName _ADXRECORDSRECORDLOTWQSLSDATE_QNAME = new QName("", "LOTW_QSLSDATE");
    private static final QName _ADXRECORDSRECORDLOTWQSLRCVD_QNAME = new QName("", "LOTW_QSL_RCVD");
    private static final QName _ADXRECORDSRECORDLOTWQSLSENT_QNAME = new QName("", "LOTW_QSL_SENT");
    private static final QName _ADXRECORDSRECORDMAXBURSTS_QNAME = new QName("", "MAX_BURSTS");
    private static final QName _ADXRECORDSRECORDMODE_QNAME = new QName("", "MODE");
    private static final QName _ADXRECORDSRECORDMORSEKEYINFO_QNAME = new QName("", "MORSE_KEY_INFO");
    private static final QName _ADXRECORDSRECORDMORSEKEYTYPE_QNAME = new QName("", "MORSE_KEY_TYPE");
    private static final QName _ADXRECORDSRECORDMSSHOWER_QNAME = new QName("", "MS_SHOWER");
    /**
     * The MY_ names mirror many of the plain names, each with a separate QName. Within each
     * mirrored pair the later value types match, for example ALTITUDE and MY_ALTITUDE both use
     * BigDecimal and LAT and MY_LAT both use String.
     */
    private static final QName _ADXRECORDSRECORDMYALTITUDE_QNAME = new QName("", "MY_ALTITUDE");
    private static final QName _ADXRECORDSRECORDMYANTENNA_QNAME = new QName("", "MY_ANTENNA");
    private static final QName _ADXRECORDSRECORDMYANTENNAINTL_QNAME = new QName("", "MY_ANTENNA_INTL");
    private static final QName _ADXRECORDSRECORDMYARRLSECT_QNAME = new QName("", "MY_ARRL_SECT");
    private static final QName _ADXRECORDSRECORDMYCITY_QNAME = new QName("", "MY_CITY");
    private static final QName _ADXRECORDSRECORDMYCITYINTL_QNAME = new QName("", "MY_CITY_INTL");
    private static final QName _ADXRECORDSRECORDMYCNTY_QNAME = new QName("", "MY_CNTY");
    private static final QName _ADXRECORDSRECORDMYCNTYALT_QNAME = new QName("", "MY_CNTY_ALT");
    private static final QName _ADXRECORDSRECORDMYCOUNTRY_QNAME = new QName("", "MY_COUNTRY");
    private static final QName _ADXRECORDSRECORDMYCOUNTRYINTL_QNAME = new QName("", "MY_COUNTRY_INTL");
    /**
     * MY_CQ_ZONE and MY_ITU_ZONE are not spelled as MY_ plus the plain names CQZ and ITUZ, so the
     * tag text for a MY_ name cannot be derived mechanically from its plain counterpart.
     */
    private static final QName _ADXRECORDSRECORDMYCQZONE_QNAME = new QName("", "MY_CQ_ZONE");
    private static final QName _ADXRECORDSRECORDMYDARCDOK_QNAME = new QName("", "MY_DARC_DOK");
    /**
     * MY_DXCC is later typed as Long, matching DXCC rather than the BigDecimal used by most other
     * numeric names.
     */
    private static final QName _ADXRECORDSRECORDMYDXCC_QNAME = new QName("", "MY_DXCC");
    private static final QName _ADXRECORDSRECORDMYFISTS_QNAME = new QName("", "MY_FISTS");
    private static final QName _ADXRECORDSRECORDMYGRIDSQUARE_QNAME = new QName("", "MY_GRIDSQUARE");
    private static final QName _ADXRECORDSRECORDMYGRIDSQUAREEXT_QNAME = new QName("", "MY_GRIDSQUARE_EXT");
    private static final QName _ADXRECORDSRECORDMYIOTA_QNAME = new QName("", "MY_IOTA");
    private static final QName _ADXRECORDSRECORDMYIOTAISLANDID_QNAME = new QName("", "MY_IOTA_ISLAND_ID");
    private static final QName _ADXRECORDSRECORDMYITUZONE_QNAME = new QName("", "MY_ITU_ZONE");
    private static final QName _ADXRECORDSRECORDMYLAT_QNAME = new QName("", "MY_LAT");
    private static final QName _ADXRECORDSRECORDMYLON_QNAME = new QName("", "MY_LON");
    private static final QName _ADXRECORDSRECORDMYMORSEKEYINFO_QNAME = new QName("", "MY_MORSE_KEY_INFO");
    private static final QName _ADXRECORDSRECORDMYMORSEKEYTYPE_QNAME = new QName("", "MY_MORSE_KEY_TYPE");
    private static final QName _ADXRECORDSRECORDMYNAME_QNAME = new QName("", "MY_NAME");
    private static final QName _ADXRECORDSRECORDMYNAMEINTL_QNAME = new QName("", "MY_NAME_INTL");
    private static final QName _ADXRECORDSRECORDMYPOSTALCODE_QNAME = new QName("", "MY_POSTAL_CODE");
    private static final QName _ADXRECORDSRECORDMYPOSTALCODEINTL_QNAME = new QName("", "MY_POSTAL_CODE_INTL");
    /**
     * MY_POTA_REF, MY_SOTA_REF and MY_WWFF_REF are separate names from POTA_REF, SOTA_REF and
     * WWFF_REF further down, and all six are later typed as String.
     */
    private static final QName _ADXRECORDSRECORDMYPOTAREF_QNAME = new QName("", "MY_POTA_REF");
    private static final QName _ADXRECORDSRECORDMYRIG_QNAME = new QName("", "MY_RIG");
    private static final QName _ADXRECORDSRECORDMYRIGINTL_QNAME = new QName("", "MY_RIG_INTL");
    private static final QName _ADXRECORDSRECORDMYSIG_QNAME = new QName("", "MY_SIG");
    private static final QName _ADXRECORDSRECORDMYSIGINTL_QNAME = new QName("", "MY_SIG_INTL");
    private static final QName _ADXRECORDSRECORDMYSIGINFO_QNAME = new QName("", "MY_SIG_INFO");
    private static final QName _ADXRECORDSRECORDMYSIGINFOINTL_QNAME = new QName("", "MY_SIG_INFO_INTL");
    private static final QName _ADXRECORDSRECORDMYSOTAREF_QNAME = new QName("", "MY_SOTA_REF");
    private static final QName _ADXRECORDSRECORDMYSTATE_QNAME = new QName("", "MY_STATE");
    private static final QName _ADXRECORDSRECORDMYSTREET_QNAME = new QName("", "MY_STREET");
    private static final QName _ADXRECORDSRECORDMYSTREETINTL_QNAME = new QName("", "MY_STREET_INTL");
    private static final QName _ADXRECORDSRECORDMYUSACACOUNTIES_QNAME = new QName("", "MY_USACA_COUNTIES");
    private static final QName _ADXRECORDSRECORDMYVUCCGRIDS_QNAME = new QName("", "MY_VUCC_GRIDS");
    private static final QName _ADXRECORDSRECORDMYWWFFREF_QNAME = new QName("", "MY_WWFF_REF");
    private static final QName _ADXRECORDSRECORDNAME_QNAME = new QName("", "NAME");
    private static final QName _ADXRECORDSRECORDNAMEINTL_QNAME = new QName("", "NAME_INTL");
    private static final QName _ADXRECORDSRECORDNOTES_QNAME = new QName("", "NOTES");
    private static final QName _ADXRECORDSRECORDNOTESINTL_QNAME = new QName("", "NOTES_INTL");
    /**
     * NR_BURSTS and NR_PINGS are later typed as BigDecimal, so fractional text is accepted for
     * them by the Java type alone.
     */
    private static final QName _ADXRECORDSRECORDNRBURSTS_QNAME = new QName("", "NR_BURSTS");
    private static final QName _ADXRECORDSRECORDNRPINGS_QNAME = new QName("", "NR_PINGS");
    private static final QName _ADXRECORDSRECORDOPERATOR_QNAME = new QName("", "OPERATOR");
    private static final QName _ADXRECORDSRECORDOWNERCALLSIGN_QNAME = new QName("", "OWNER_CALLSIGN");
    private static final QName _ADXRECORDSRECORDPFX_QNAME = new QName("", "PFX");
    private static final QName _ADXRECORDSRECORDPOTAREF_QNAME = new QName("", "POTA_REF");
    private static final QName _ADXRECORDSRECORDPRECEDENCE_QNAME = new QName("", "PRECEDENCE");
    private static final QName _ADXRECORDSRECORDPROPMODE_QNAME = new QName("", "PROP_MODE");
    /**
     * PUBLIC_KEY is later typed as String; this class neither decodes nor checks the text, it only
     * pairs it with this tag.
     */
    private static final QName _ADXRECORDSRECORDPUBLICKEY_QNAME = new QName("", "PUBLIC_KEY");
    /**
     * Four names share the QRZCOM_ prefix: a download pair and an upload pair, each split into
     * date and status, all later typed as String.
     */
    private static final QName _ADXRECORDSRECORDQRZCOMQSODOWNLOADDATE_QNAME = new QName("", "QRZCOM_QSO_DOWNLOAD_DATE");
    private static final QName _ADXRECORDSRECORDQRZCOMQSODOWNLOADSTATUS_QNAME = new QName("", "QRZCOM_QSO_DOWNLOAD_STATUS");
    private static final QName _ADXRECORDSRECORDQRZCOMQSOUPLOADDATE_QNAME = new QName("", "QRZCOM_QSO_UPLOAD_DATE");
    private static final QName _ADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS_QNAME = new QName("", "QRZCOM_QSO_UPLOAD_STATUS");
    private static final QName _ADXRECORDSRECORDQSLMSG_QNAME = new QName("", "QSLMSG");
    private static final QName _ADXRECORDSRECORDQSLMSGINTL_QNAME = new QName("", "QSLMSG_INTL");
    private static final QName _ADXRECORDSRECORDQSLMSGRCVD_QNAME = new QName("", "QSLMSG_RCVD");
    private static final QName _ADXRECORDSRECORDQSLRDATE_QNAME = new QName("", "QSLRDATE");
    private static final QName _ADXRECORDSRECORDQSLSDATE_QNAME = new QName("", "QSLSDATE");
    private static final QName _ADXRECORDSRECORDQSLRCVD_QNAME = new QName("", "QSL_RCVD");
    private static final QName _ADXRECORDSRECORDQSLRCVDVIA_QNAME = new QName("", "QSL_RCVD_VIA");
    private static final QName _ADXRECORDSRECORDQSLSENT_QNAME = new QName("", "QSL_SENT");
    private static final QName _ADXRECORDSRECORDQSLSENTVIA_QNAME = new QName("", "QSL_SENT_VIA");
    private static final QName _ADXRECORDSRECORDQSLVIA_QNAME = new QName("", "QSL_VIA");
    private static final QName _ADXRECORDSRECORDQSOCOMPLETE_QNAME = new QName("", "QSO_COMPLETE");
    /**
     * QSO_DATE, QSO_DATE_OFF, TIME_ON and TIME_OFF are all later typed as String, so no date or
     * time parsing happens for them in this class.
     */
    private static final QName _ADXRECORDSRECORDQSODATE_QNAME = new QName("", "QSO_DATE");
    private static final QName _ADXRECORDSRECORDQSODATEOFF_QNAME = new QName("", "QSO_DATE_OFF");
    private static final QName _ADXRECORDSRECORDQSORANDOM_QNAME = new QName("", "QSO_RANDOM");
    private static final QName _ADXRECORDSRECORDQTH_QNAME = new QName("", "QTH");
    private static final QName _ADXRECORDSRECORDQTHINTL_QNAME = new QName("", "QTH_INTL");
    private static final QName _ADXRECORDSRECORDREGION_QNAME = new QName("", "REGION");
    private static final QName _ADXRECORDSRECORDRIG_QNAME = new QName("", "RIG");
    private static final QName _ADXRECORDSRECORDRIGINTL_QNAME = new QName("", "RIG_INTL");
    private static final QName _ADXRECORDSRECORDRSTRCVD_QNAME = new QName("", "RST_RCVD");
    private static final QName _ADXRECORDSRECORDRSTSENT_QNAME = new QName("", "RST_SENT");
    private static final QName _ADXRECORDSRECORDRXPWR_QNAME = new QName("", "RX_PWR");
    private static final QName _ADXRECORDSRECORDSATMODE_QNAME = new QName("", "SAT_MODE");
    private static final QName _ADXRECORDSRECORDSATNAME_QNAME = new QName("", "SAT_NAME");
    private static final QName _ADXRECORDSRECORDSFI_QNAME = new QName("", "SFI");
    private static final QName _ADXRECORDSRECORDSIG_QNAME = new QName("", "SIG");
    private static final QName _ADXRECORDSRECORDSIGINTL_QNAME = new QName("", "SIG_INTL");
    private static final QName _ADXRECORDSRECORDSIGINFO_QNAME = new QName("", "SIG_INFO");
    private static final QName _ADXRECORDSRECORDSIGINFOINTL_QNAME = new QName("", "SIG_INFO_INTL");
    private static final QName _ADXRECORDSRECORDSILENTKEY_QNAME = new QName("", "SILENT_KEY");
    private static final QName _ADXRECORDSRECORDSKCC_QNAME = new QName("", "SKCC");
    private static final QName _ADXRECORDSRECORDSOTAREF_QNAME = new QName("", "SOTA_REF");
    /**
     * SRX and STX are later typed as BigDecimal, while SRX_STRING and STX_STRING are String; the
     * _STRING suffix is the only difference in the tag text.
     */
    private static final QName _ADXRECORDSRECORDSRX_QNAME = new QName("", "SRX");
    private static final QName _ADXRECORDSRECORDSRXSTRING_QNAME = new QName("", "SRX_STRING");
    private static final QName _ADXRECORDSRECORDSTATE_QNAME = new QName("", "STATE");
    private static final QName _ADXRECORDSRECORDSTATIONCALLSIGN_QNAME = new QName("", "STATION_CALLSIGN");
    private static final QName _ADXRECORDSRECORDSTX_QNAME = new QName("", "STX");
    private static final QName _ADXRECORDSRECORDSTXSTRING_QNAME = new QName("", "STX_STRING");
    private static final QName _ADXRECORDSRECORDSUBMODE_QNAME = new QName("", "SUBMODE");
    private static final QName _ADXRECORDSRECORDSWL_QNAME = new QName("", "SWL");
    private static final QName _ADXRECORDSRECORDTENTEN_QNAME = new QName("", "TEN_TEN");
    private static final QName _ADXRECORDSRECORDTIMEOFF_QNAME = new QName("", "TIME_OFF");
    private static final QName _ADXRECORDSRECORDTIMEON_QNAME = new QName("", "TIME_ON");
    private static final QName _ADXRECORDSRECORDTXPWR_QNAME = new QName("", "TX_PWR");
    private static final QName _ADXRECORDSRECORDUKSMG_QNAME = new QName("", "UKSMG");
    private static final QName _ADXRECORDSRECORDUSACACOUNTIES_QNAME = new QName("", "USACA_COUNTIES");
    private static final QName _ADXRECORDSRECORDVUCCGRIDS_QNAME = new QName("", "VUCC_GRIDS");
    private static final QName _ADXRECORDSRECORDWEB_QNAME = new QName("", "WEB");
    private static final QName _ADXRECORDSRECORDWWFFREF_QNAME = new QName("", "WWFF_REF");
    /**
     * From here on the names belong to HEADER. Their create methods are scoped to ADX.HEADER, so
     * these declarations apply only to children of the header and never to a RECORD child with the
     * same tag.
     */
    private static final QName _ADXHEADERADIFVER_QNAME = new QName("", "ADIF_VER");
    private static final QName _ADXHEADERCREATEDTIMESTAMP_QNAME = new QName("", "CREATED_TIMESTAMP");
    private static final QName _ADXHEADERPROGRAMID_QNAME = new QName("", "PROGRAMID");
    /**
     * No separate USERDEF name is declared for the header; the header's USERDEF declaration reuses
     * the record's USERDEF constant, which has the same namespace URI and local part.
     */
    private static final QName _ADXHEADERPROGRAMVERSION_QNAME = new QName("", "PROGRAMVERSION");

    /**
     * Returns a new, empty root object on every call; nothing is cached, so two calls never return
     * the same instance.
     */
    public ADX createADX() {
        return new ADX();
    }

    /**
     * Creates the container whose class nesting ADX.RECORDS mirrors the document, where RECORDS
     * sits inside the root element.
     */
    public ADX.RECORDS createADXRECORDS() {
        return new ADX.RECORDS();
    }

    /**
     * Creates one RECORD, the class used as scope by almost every element declaration below; each
     * call yields a separate, empty instance.
     */
    public ADX.RECORDS.RECORD createADXRECORDSRECORD() {
        return new ADX.RECORDS.RECORD();
    }

    /**
     * Creates the header object, the class used as scope by the last five declarations.
     */
    public ADX.HEADER createADXHEADER() {
        return new ADX.HEADER();
    }

    /**
     * This no-argument overload creates an empty nested USERDEF for a record. It shares its name
     * with the one-argument method further down, and Java picks between them by argument count: no
     * argument gives the bare object, one argument gives the wrapped element.
     */
    public ADX.RECORDS.RECORD.USERDEF createADXRECORDSRECORDUSERDEF() {
        return new ADX.RECORDS.RECORD.USERDEF();
    }

    /**
     * Creates an empty APP for a record; as with USERDEF, a one-argument overload of the same name
     * wraps such an object in a JAXBElement.
     */
    public ADX.RECORDS.RECORD.APP createADXRECORDSRECORDAPP() {
        return new ADX.RECORDS.RECORD.APP();
    }

    /**
     * Creates the header's USERDEF, a different class from the record's USERDEF even though both
     * have the same simple name; passing one where the other is expected fails at compile time
     * because the types differ.
     */
    public ADX.HEADER.USERDEF createADXHEADERUSERDEF() {
        return new ADX.HEADER.USERDEF();
    }

    /**
     * Registers USERDEF as a child of RECORD carrying a RECORD.USERDEF value. The scope argument
     * limits this declaration to that parent, which is why a second USERDEF declaration with
     * another value type can exist for HEADER without clashing: reading USERDEF inside RECORD
     * yields RECORD.USERDEF, and inside HEADER yields HEADER.USERDEF.
     */
    @XmlElementDecl(namespace = "", name = "USERDEF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<ADX.RECORDS.RECORD.USERDEF> createADXRECORDSRECORDUSERDEF(ADX.RECORDS.RECORD.USERDEF value) {
        // The four constructor arguments are the tag, the declared value type, the scope class and
        // the value. The declared type is passed as a Class object because the generic type
        // argument is erased at run time and the marshaller needs it to choose how to write the
        // value.
        return new JAXBElement<ADX.RECORDS.RECORD.USERDEF>(_ADXRECORDSRECORDUSERDEF_QNAME, ADX.RECORDS.RECORD.USERDEF.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Like USERDEF, APP wraps a structured value instead of text. Each call returns a new
     * JAXBElement, so wrapping the same APP object twice gives two wrappers that share one value.
     */
    @XmlElementDecl(namespace = "", name = "APP", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<ADX.RECORDS.RECORD.APP> createADXRECORDSRECORDAPP(ADX.RECORDS.RECORD.APP value) {
        // The JAXBElement constructor accepts a null value; the resulting element then reports
        // isNil() as true, so callers that pass null get an element marked nil rather than an
        // exception from this method.
        return new JAXBElement<ADX.RECORDS.RECORD.APP>(_ADXRECORDSRECORDAPP_QNAME, ADX.RECORDS.RECORD.APP.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * First of the plain-text children. The String value becomes the element's character content,
     * and since dozens of methods below also take String, choosing this method is the only thing
     * that puts the text under the ADDRESS tag.
     */
    @XmlElementDecl(namespace = "", name = "ADDRESS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDADDRESS(String value) {
        // Every wrapping method below follows this one-line pattern. A new RECORD child needs a
        // QName constant, a method like this one whose annotation name matches the QName string,
        // and the value type repeated in the generic argument, the Class argument and the
        // parameter.
        return new JAXBElement<String>(_ADXRECORDSRECORDADDRESS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Takes the same String type as ADDRESS; a caller holding a string decides between the plain
     * and the _INTL tag only by which of the two methods it calls.
     */
    @XmlElementDecl(namespace = "", name = "ADDRESS_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDADDRESSINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDADDRESSINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Takes a BigDecimal, so a numeric value keeps its exact digits and scale. Text such as 42.0
     * read back has scale 1 and is not equals to a BigDecimal of 42, so such values should be
     * compared with compareTo rather than equals.
     */
    @XmlElementDecl(namespace = "", name = "AGE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDAGE(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDAGE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * BigDecimal holds negative and fractional values alike, so an ALTITUDE below zero or with
     * decimals needs no special handling at this level.
     */
    @XmlElementDecl(namespace = "", name = "ALTITUDE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDALTITUDE(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDALTITUDE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The annotation name and the QName string both spell A_INDEX. They must agree: the annotation
     * registers the declaration used when reading, while the QName inside the returned wrapper
     * decides the tag used when writing, so a mismatch would make the two directions use different
     * tags.
     */
    @XmlElementDecl(namespace = "", name = "A_INDEX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDAINDEX(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDAINDEX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * ANT_AZ takes a BigDecimal; this class places no range on it, so any decimal value, however
     * large, is wrapped as given.
     */
    @XmlElementDecl(namespace = "", name = "ANT_AZ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDANTAZ(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDANTAZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * ANT_EL, like ANT_AZ, is wrapped without any range check; limits, if needed, are the caller's
     * task.
     */
    @XmlElementDecl(namespace = "", name = "ANT_EL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDANTEL(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDANTEL_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * ANT_PATH is text even though its neighbours are numeric, so it takes String rather than
     * BigDecimal.
     */
    @XmlElementDecl(namespace = "", name = "ANT_PATH", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDANTPATH(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDANTPATH_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Wraps the value unchanged; an empty string still produces an ARRL_SECT element, because only
     * the element name and type are fixed here.
     */
    @XmlElementDecl(namespace = "", name = "ARRL_SECT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDARRLSECT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDARRLSECT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * AWARD_SUBMITTED and AWARD_GRANTED are separate String elements; nothing here links the two
     * or checks one against the other.
     */
    @XmlElementDecl(namespace = "", name = "AWARD_SUBMITTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDAWARDSUBMITTED(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDAWARDSUBMITTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "AWARD_GRANTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDAWARDGRANTED(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDAWARDGRANTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * BAND is text, unlike FREQ below, so a band value and a frequency value cannot be swapped
     * through these methods without a compile error.
     */
    @XmlElementDecl(namespace = "", name = "BAND", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDBAND(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDBAND_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * BAND_RX mirrors BAND with the same String type and the same RECORD scope.
     */
    @XmlElementDecl(namespace = "", name = "BAND_RX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDBANDRX(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDBANDRX_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The call text is wrapped as given, with no trimming or case change; two strings differing
     * only in case produce two different element contents.
     */
    @XmlElementDecl(namespace = "", name = "CALL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCALL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCALL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CHECK", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCHECK(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCHECK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * CLASS is just a tag here; the method name keeps it in upper case, so it does not clash with
     * the Java keyword class.
     */
    @XmlElementDecl(namespace = "", name = "CLASS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCLASS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCLASS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Upload dates are plain strings: nothing here converts them to a date type, so any format
     * check lies with the code that builds the string.
     */
    @XmlElementDecl(namespace = "", name = "CLUBLOG_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCLUBLOGQSOUPLOADDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCLUBLOGQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The status counterpart of the date above; both take String, so the compiler cannot catch a
     * date passed here or a status passed there.
     */
    @XmlElementDecl(namespace = "", name = "CLUBLOG_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * CNTY and CNTY_ALT are distinct elements with the same String type and RECORD scope.
     */
    @XmlElementDecl(namespace = "", name = "CNTY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCNTY(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCNTY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CNTY_ALT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCNTYALT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCNTYALT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * COMMENT and COMMENT_INTL both take String; the _INTL variant differs only by tag, not by any
     * encoding step in this class.
     */
    @XmlElementDecl(namespace = "", name = "COMMENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOMMENT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCOMMENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "COMMENT_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOMMENTINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCOMMENTINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CONT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCONT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCONT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CONTACTED_OP", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCONTACTEDOP(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCONTACTEDOP_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CONTEST_ID", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCONTESTID(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCONTESTID_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * COUNTRY text is wrapped unchanged; the _INTL twin below has the same type and scope.
     */
    @XmlElementDecl(namespace = "", name = "COUNTRY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOUNTRY(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCOUNTRY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "COUNTRY_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCOUNTRYINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCOUNTRYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * CQZ uses BigDecimal while DXCC below uses Long, so a value such as 3.5 can be wrapped for
     * CQZ but cannot be passed for DXCC.
     */
    @XmlElementDecl(namespace = "", name = "CQZ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDCQZ(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDCQZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * CREDIT_SUBMITTED and CREDIT_GRANTED, like the award pair, are independent String elements
     * with no link between them here.
     */
    @XmlElementDecl(namespace = "", name = "CREDIT_SUBMITTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCREDITSUBMITTED(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCREDITSUBMITTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "CREDIT_GRANTED", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDCREDITGRANTED(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDCREDITGRANTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DARC_DOK", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDARCDOK(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDDARCDOK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Takes the date in its string form; this name has no underscore between QSL and R, unlike the
     * status name two methods below.
     */
    @XmlElementDecl(namespace = "", name = "DCL_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLRDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDDCLQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DCL_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLSDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDDCLQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The status counterpart; its tag has the underscore after QSL that the date tag lacks.
     */
    @XmlElementDecl(namespace = "", name = "DCL_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLRCVD(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDDCLQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "DCL_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDDCLQSLSENT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDDCLQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * DISTANCE keeps exact decimal digits, so a value such as 1234.5 is written back with the same
     * scale of 1.
     */
    @XmlElementDecl(namespace = "", name = "DISTANCE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDDISTANCE(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDDISTANCE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Long is the boxed whole-number type the generic JAXBElement requires. Text that is not a
     * whole number within Long's range cannot be read into this value, and a fractional Java value
     * cannot be passed at all.
     */
    @XmlElementDecl(namespace = "", name = "DXCC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<Long> createADXRECORDSRECORDDXCC(Long value) {
        return new JAXBElement<Long>(_ADXRECORDSRECORDDXCC_QNAME, Long.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * EMAIL is plain text; no format check happens here.
     */
    @XmlElementDecl(namespace = "", name = "EMAIL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEMAIL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDEMAIL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * EQ_CALL is wrapped as given with the same String type as CALL; the two are distinct tags.
     */
    @XmlElementDecl(namespace = "", name = "EQ_CALL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQCALL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDEQCALL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_AG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLAG(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDEQSLAG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLRDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLSDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLRCVD(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "EQSL_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDEQSLQSLSENT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * FISTS and FISTS_CC take BigDecimal, so their digits are kept exactly, including any leading
     * scale the text had.
     */
    @XmlElementDecl(namespace = "", name = "FISTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDFISTS(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFISTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "FISTS_CC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDFISTSCC(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFISTSCC_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * FORCE_INIT is text, not a boolean; whatever string is passed becomes the element content.
     */
    @XmlElementDecl(namespace = "", name = "FORCE_INIT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDFORCEINIT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDFORCEINIT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Exact decimal storage keeps a value such as 14.074 as those five digits with scale 3; a
     * double could hold only the nearest binary fraction and might print differently.
     */
    @XmlElementDecl(namespace = "", name = "FREQ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDFREQ(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFREQ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * FREQ_RX matches FREQ in type and scope, so both keep the same exact-decimal behaviour.
     */
    @XmlElementDecl(namespace = "", name = "FREQ_RX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDFREQRX(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFREQRX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * GRIDSQUARE and GRIDSQUARE_EXT are separate String elements; this class does not join or
     * split them.
     */
    @XmlElementDecl(namespace = "", name = "GRIDSQUARE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDGRIDSQUARE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDGRIDSQUARE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "GRIDSQUARE_EXT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDGRIDSQUAREEXT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDGRIDSQUAREEXT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Another upload date and status pair, each taking String and scoped to RECORD like the first
     * pair.
     */
    @XmlElementDecl(namespace = "", name = "HAMLOGEU_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMLOGEUQSOUPLOADDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDHAMLOGEUQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HAMLOGEU_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMLOGEUQSOUPLOADSTATUS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDHAMLOGEUQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HAMQTH_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMQTHQSOUPLOADDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDHAMQTHQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HAMQTH_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHAMQTHQSOUPLOADSTATUS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDHAMQTHQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HRDLOG_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHRDLOGQSOUPLOADDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDHRDLOGQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "HRDLOG_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * IOTA is text while IOTA_ISLAND_ID below is a BigDecimal, so the two related names use
     * different Java types.
     */
    @XmlElementDecl(namespace = "", name = "IOTA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDIOTA(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDIOTA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Takes a BigDecimal even though its companion IOTA takes String.
     */
    @XmlElementDecl(namespace = "", name = "IOTA_ISLAND_ID", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDIOTAISLANDID(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDIOTAISLANDID_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * ITUZ, like CQZ, is a BigDecimal and accepts fractional values at the type level.
     */
    @XmlElementDecl(namespace = "", name = "ITUZ", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDITUZ(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDITUZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * K_INDEX keeps its underscore in the tag while the method name drops it, following the same
     * naming pattern as A_INDEX.
     */
    @XmlElementDecl(namespace = "", name = "K_INDEX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDKINDEX(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDKINDEX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * LAT takes String, so the text is kept character for character and never converted to a
     * number by this class.
     */
    @XmlElementDecl(namespace = "", name = "LAT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLAT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDLAT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * LON matches LAT: String type, same scope, no numeric parsing.
     */
    @XmlElementDecl(namespace = "", name = "LON", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLON(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDLON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The date pair here again follows the rule of no underscore between QSL and the R or S
     * letter.
     */
    @XmlElementDecl(namespace = "", name = "LOTW_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLRDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LOTW_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLSDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The received and sent status names follow the rule with the underscore after QSL.
     */
    @XmlElementDecl(namespace = "", name = "LOTW_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLRCVD(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "LOTW_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDLOTWQSLSENT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MAX_BURSTS is numeric, held as BigDecimal with exact digits.
     */
    @XmlElementDecl(namespace = "", name = "MAX_BURSTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMAXBURSTS(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMAXBURSTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MODE is text; SUBMODE further down is a separate String element with the same scope.
     */
    @XmlElementDecl(namespace = "", name = "MODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMODE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MORSE_KEY_INFO and MORSE_KEY_TYPE are distinct String elements, each mirrored by a MY_ form
     * later.
     */
    @XmlElementDecl(namespace = "", name = "MORSE_KEY_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMORSEKEYINFO(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMORSEKEYINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MORSE_KEY_TYPE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMORSEKEYTYPE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMORSEKEYTYPE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MS_SHOWER is wrapped as plain text.
     */
    @XmlElementDecl(namespace = "", name = "MS_SHOWER", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMSSHOWER(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMSSHOWER_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_ALTITUDE uses BigDecimal, matching ALTITUDE, so values move between the two without
     * conversion.
     */
    @XmlElementDecl(namespace = "", name = "MY_ALTITUDE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYALTITUDE(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYALTITUDE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_ANTENNA and its _INTL twin both take String and differ only by tag.
     */
    @XmlElementDecl(namespace = "", name = "MY_ANTENNA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYANTENNA(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYANTENNA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_ANTENNA_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYANTENNAINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYANTENNAINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_ARRL_SECT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYARRLSECT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYARRLSECT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_CITY and MY_CITY_INTL are text elements with the same scope; the caller picks the tag by
     * method.
     */
    @XmlElementDecl(namespace = "", name = "MY_CITY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCITY(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYCITY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CITY_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCITYINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYCITYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CNTY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCNTY(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYCNTY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_CNTY_ALT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCNTYALT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYCNTYALT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_COUNTRY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCOUNTRY(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYCOUNTRY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_COUNTRY_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYCOUNTRYINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYCOUNTRYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The tag is MY_CQ_ZONE, not MY_CQZ, while the type stays BigDecimal like CQZ.
     */
    @XmlElementDecl(namespace = "", name = "MY_CQ_ZONE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYCQZONE(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYCQZONE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_DARC_DOK", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYDARCDOK(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYDARCDOK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_DXCC takes Long, matching DXCC, so the same whole-number range limits apply.
     */
    @XmlElementDecl(namespace = "", name = "MY_DXCC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<Long> createADXRECORDSRECORDMYDXCC(Long value) {
        return new JAXBElement<Long>(_ADXRECORDSRECORDMYDXCC_QNAME, Long.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_FISTS takes BigDecimal, matching FISTS.
     */
    @XmlElementDecl(namespace = "", name = "MY_FISTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYFISTS(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYFISTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_GRIDSQUARE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYGRIDSQUARE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYGRIDSQUARE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_GRIDSQUARE_EXT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYGRIDSQUAREEXT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYGRIDSQUAREEXT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_IOTA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYIOTA(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYIOTA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_IOTA_ISLAND_ID takes BigDecimal while MY_IOTA above takes String, the same split as the
     * plain IOTA pair.
     */
    @XmlElementDecl(namespace = "", name = "MY_IOTA_ISLAND_ID", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYIOTAISLANDID(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYIOTAISLANDID_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The tag is MY_ITU_ZONE, not MY_ITUZ, with the same BigDecimal type as ITUZ.
     */
    @XmlElementDecl(namespace = "", name = "MY_ITU_ZONE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDMYITUZONE(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYITUZONE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_LAT stays text like LAT, so coordinates are never reformatted by this class.
     */
    @XmlElementDecl(namespace = "", name = "MY_LAT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYLAT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYLAT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_LON", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYLON(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYLON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_MORSE_KEY_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYMORSEKEYINFO(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYMORSEKEYINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_MORSE_KEY_TYPE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYMORSEKEYTYPE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYMORSEKEYTYPE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_NAME and MY_NAME_INTL both take String; only the method called chooses the tag.
     */
    @XmlElementDecl(namespace = "", name = "MY_NAME", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYNAME(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_NAME_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYNAMEINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYNAMEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_POSTAL_CODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYPOSTALCODE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYPOSTALCODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_POSTAL_CODE_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYPOSTALCODEINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYPOSTALCODEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_POTA_REF is text and is independent of POTA_REF below.
     */
    @XmlElementDecl(namespace = "", name = "MY_POTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYPOTAREF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYPOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_RIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYRIG(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYRIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_RIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYRIGINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYRIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_SIG and MY_SIG_INFO, each with an _INTL twin, make four separate String elements.
     */
    @XmlElementDecl(namespace = "", name = "MY_SIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIG(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIGINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SIG_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIGINFO(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSIGINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SIG_INFO_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSIGINFOINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSIGINFOINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_SOTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSOTAREF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_STATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSTATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSTATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_STREET", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSTREET(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSTREET_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_STREET_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYSTREETINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYSTREETINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * MY_USACA_COUNTIES and MY_VUCC_GRIDS are single String elements; any list inside the text
     * stays one string here and is not split.
     */
    @XmlElementDecl(namespace = "", name = "MY_USACA_COUNTIES", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYUSACACOUNTIES(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYUSACACOUNTIES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_VUCC_GRIDS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYVUCCGRIDS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYVUCCGRIDS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "MY_WWFF_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDMYWWFFREF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDMYWWFFREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * NAME is plain text; NAME_INTL below differs only by tag.
     */
    @XmlElementDecl(namespace = "", name = "NAME", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNAME(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NAME_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNAMEINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDNAMEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NOTES", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNOTES(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDNOTES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NOTES_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDNOTESINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDNOTESINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * NR_BURSTS is held as BigDecimal, so a fractional value is accepted by the type even where a
     * count is expected.
     */
    @XmlElementDecl(namespace = "", name = "NR_BURSTS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDNRBURSTS(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDNRBURSTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "NR_PINGS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDNRPINGS(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDNRPINGS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * OPERATOR and OWNER_CALLSIGN are separate String elements with no link enforced here.
     */
    @XmlElementDecl(namespace = "", name = "OPERATOR", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDOPERATOR(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDOPERATOR_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "OWNER_CALLSIGN", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDOWNERCALLSIGN(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDOWNERCALLSIGN_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PFX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPFX(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDPFX_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "POTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPOTAREF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDPOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "PRECEDENCE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPRECEDENCE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDPRECEDENCE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * PROP_MODE is text; no check against a list of allowed values takes place in this class.
     */
    @XmlElementDecl(namespace = "", name = "PROP_MODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPROPMODE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDPROPMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The key text is wrapped unchanged; this class never inspects or decodes it.
     */
    @XmlElementDecl(namespace = "", name = "PUBLIC_KEY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDPUBLICKEY(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDPUBLICKEY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Download date and status take String like the upload pair; four distinct tags share the
     * QRZCOM_ prefix.
     */
    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_DOWNLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSODOWNLOADDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQRZCOMQSODOWNLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_DOWNLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSODOWNLOADSTATUS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQRZCOMQSODOWNLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSOUPLOADDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQRZCOMQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QRZCOM_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * QSLMSG, QSLMSG_INTL and QSLMSG_RCVD are three separate String elements.
     */
    @XmlElementDecl(namespace = "", name = "QSLMSG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLMSG(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLMSG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLMSG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLMSGINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLMSGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLMSG_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLMSGRCVD(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLMSGRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * QSLRDATE and QSLSDATE lack the underscore that QSL_RCVD and QSL_SENT have.
     */
    @XmlElementDecl(namespace = "", name = "QSLRDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLRDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSLSDATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLSDATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLRCVD(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * QSL_RCVD_VIA and QSL_SENT_VIA extend the status names with _VIA and are distinct String
     * elements.
     */
    @XmlElementDecl(namespace = "", name = "QSL_RCVD_VIA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLRCVDVIA(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLRCVDVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLSENT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_SENT_VIA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLSENTVIA(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLSENTVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSL_VIA", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSLVIA(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSLVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * QSO_COMPLETE is text, not a boolean, so any string is accepted here.
     */
    @XmlElementDecl(namespace = "", name = "QSO_COMPLETE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSOCOMPLETE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSOCOMPLETE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * QSO_DATE is a String, so no date parsing happens and an invalid date is wrapped as readily
     * as a valid one.
     */
    @XmlElementDecl(namespace = "", name = "QSO_DATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSODATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSODATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QSO_DATE_OFF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSODATEOFF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSODATEOFF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * QSO_RANDOM is text, not a boolean.
     */
    @XmlElementDecl(namespace = "", name = "QSO_RANDOM", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQSORANDOM(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQSORANDOM_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QTH", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQTH(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQTH_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "QTH_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDQTHINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDQTHINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "REGION", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDREGION(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDREGION_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRIG(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDRIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRIGINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDRIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * RST_RCVD and RST_SENT are text, not numbers, so leading zeros or letters in them are kept.
     */
    @XmlElementDecl(namespace = "", name = "RST_RCVD", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRSTRCVD(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDRSTRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "RST_SENT", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDRSTSENT(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDRSTSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * RX_PWR is numeric and held as BigDecimal, like TX_PWR below.
     */
    @XmlElementDecl(namespace = "", name = "RX_PWR", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDRXPWR(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDRXPWR_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * SAT_MODE and SAT_NAME are separate String elements.
     */
    @XmlElementDecl(namespace = "", name = "SAT_MODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSATMODE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSATMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SAT_NAME", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSATNAME(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSATNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * SFI is a BigDecimal, keeping exact digits.
     */
    @XmlElementDecl(namespace = "", name = "SFI", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDSFI(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDSFI_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIG(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIGINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG_INFO", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIGINFO(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSIGINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SIG_INFO_INTL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSIGINFOINTL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSIGINFOINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * SILENT_KEY is text, not a boolean.
     */
    @XmlElementDecl(namespace = "", name = "SILENT_KEY", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSILENTKEY(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSILENTKEY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SKCC", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSKCC(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSKCC_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SOTA_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSOTAREF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * SRX is numeric and held as BigDecimal, while SRX_STRING below keeps any text; the same
     * pairing holds for STX.
     */
    @XmlElementDecl(namespace = "", name = "SRX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDSRX(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDSRX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * The text form of the value above; both may be set independently, and nothing here keeps them
     * consistent.
     */
    @XmlElementDecl(namespace = "", name = "SRX_STRING", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSRXSTRING(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSRXSTRING_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "STATE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSTATE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSTATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * STATION_CALLSIGN is plain text and separate from CALL and OWNER_CALLSIGN.
     */
    @XmlElementDecl(namespace = "", name = "STATION_CALLSIGN", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSTATIONCALLSIGN(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSTATIONCALLSIGN_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * STX mirrors SRX: BigDecimal with exact digits.
     */
    @XmlElementDecl(namespace = "", name = "STX", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDSTX(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDSTX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "STX_STRING", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSTXSTRING(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSTXSTRING_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SUBMODE", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSUBMODE(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSUBMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "SWL", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDSWL(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDSWL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * TEN_TEN is BigDecimal, like FISTS and UKSMG.
     */
    @XmlElementDecl(namespace = "", name = "TEN_TEN", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDTENTEN(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDTENTEN_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * TIME_OFF is a String, so no time parsing happens here, the same as TIME_ON below.
     */
    @XmlElementDecl(namespace = "", name = "TIME_OFF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDTIMEOFF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDTIMEOFF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "TIME_ON", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDTIMEON(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDTIMEON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * TX_PWR is BigDecimal, so a value such as 100.0 keeps its scale of 1 when written back.
     */
    @XmlElementDecl(namespace = "", name = "TX_PWR", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDTXPWR(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDTXPWR_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * UKSMG takes BigDecimal.
     */
    @XmlElementDecl(namespace = "", name = "UKSMG", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<BigDecimal> createADXRECORDSRECORDUKSMG(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDUKSMG_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "USACA_COUNTIES", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDUSACACOUNTIES(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDUSACACOUNTIES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "VUCC_GRIDS", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDVUCCGRIDS(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDVUCCGRIDS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    @XmlElementDecl(namespace = "", name = "WEB", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDWEB(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDWEB_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * Last of the RECORD-scoped declarations; the header declarations follow.
     */
    @XmlElementDecl(namespace = "", name = "WWFF_REF", scope = ADX.RECORDS.RECORD.class)
    public JAXBElement<String> createADXRECORDSRECORDWWFFREF(String value) {
        return new JAXBElement<String>(_ADXRECORDSRECORDWWFFREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
    }

    /**
     * First of the HEADER-scoped declarations: the scope class switches from RECORD to HEADER, so
     * this tag is registered for the header only.
     */
    @XmlElementDecl(namespace = "", name = "ADIF_VER", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERADIFVER(String value) {
        return new JAXBElement<String>(_ADXHEADERADIFVER_QNAME, String.class, ADX.HEADER.class, value);
    }

    /**
     * CREATED_TIMESTAMP is a String, so no time parsing or time-zone handling takes place in this
     * class.
     */
    @XmlElementDecl(namespace = "", name = "CREATED_TIMESTAMP", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERCREATEDTIMESTAMP(String value) {
        return new JAXBElement<String>(_ADXHEADERCREATEDTIMESTAMP_QNAME, String.class, ADX.HEADER.class, value);
    }

    /**
     * PROGRAMID is text scoped to HEADER.
     */
    @XmlElementDecl(namespace = "", name = "PROGRAMID", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERPROGRAMID(String value) {
        return new JAXBElement<String>(_ADXHEADERPROGRAMID_QNAME, String.class, ADX.HEADER.class, value);
    }

    /**
     * PROGRAMVERSION is text scoped to HEADER, separate from ADIF_VER.
     */
    @XmlElementDecl(namespace = "", name = "PROGRAMVERSION", scope = ADX.HEADER.class)
    public JAXBElement<String> createADXHEADERPROGRAMVERSION(String value) {
        return new JAXBElement<String>(_ADXHEADERPROGRAMVERSION_QNAME, String.class, ADX.HEADER.class, value);
    }

    /**
     * Shares its method name with the no-argument header USERDEF creator and its tag with the
     * record USERDEF declaration; only the HEADER scope and the HEADER.USERDEF value type set it
     * apart.
     */
    @XmlElementDecl(namespace = "", name = "USERDEF", scope = ADX.HEADER.class)
    public JAXBElement<ADX.HEADER.USERDEF> createADXHEADERUSERDEF(ADX.HEADER.USERDEF value) {
        // Reuses the record's USERDEF constant. Since QName equality compares only namespace URI
        // and local part, the tag written is identical to the one named in this method's
        // annotation.
        return new JAXBElement<ADX.HEADER.USERDEF>(_ADXRECORDSRECORDUSERDEF_QNAME, ADX.HEADER.USERDEF.class, ADX.HEADER.class, value);
    }

}
