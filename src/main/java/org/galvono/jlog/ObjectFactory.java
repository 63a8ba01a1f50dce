/*
 * Gives JAXB the factory it uses to build and name the ADX object tree when XML is read or
 * written. The no-argument create methods return new instances of ADX and its nested HEADER,
 * RECORDS, RECORD, USERDEF and APP classes. Each annotated one-argument method wraps a value in a
 * JAXBElement under a fixed element name, declared type and scope class. The element name comes
 * from a QName constant built once when the class loads. The factory keeps no instance state, so
 * every call returns a new object and no call order is required.
 */
package org.galvono.jlog;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import java.math.BigDecimal;

import javax.xml.namespace.QName;

import org.galvono.adx.ADX;

@XmlRegistry
public class ObjectFactory{

	private static final QName _ADXHEADERPROGRAMID_QNAME 						= new QName("", "PROGRAMID");
	private static final QName _ADXHEADERADIFVER_QNAME 							= new QName("", "ADIF_VER");
	private static final QName _ADXHEADERCREATEDTIMESTAMP_QNAME 				= new QName("", "CREATED_TIMESTAMP");
	private static final QName _ADXHEADERPROGRAMVERSION_QNAME 					= new QName("", "PROGRAMVERSION");
	/**
	 * USERDEF is the one local name used in two scopes: createADXHEADERUSERDEF and
	 * createADXRECORDSRECORDUSERDEF both build their wrappers with this constant, and no separate
	 * record-level USERDEF constant exists.
	 */
	private static final QName _ADXHEADERUSERDEF_QNAME 							= new QName("", "USERDEF");
	/**
	 * From here on, each constant serves a declaration scoped to ADX.RECORDS.RECORD; the five
	 * constants above serve ADX.HEADER, and USERDEF is the only one reused.
	 */
	private static final QName _ADXRECORDSRECORDRIGINTL_QNAME 					= new QName("", "RIG_INTL");
	/**
	 * APP is the only record-level constant whose method wraps a nested class,
	 * ADX.RECORDS.RECORD.APP, rather than a String or a number.
	 */
	private static final QName _ADXRECORDSRECORDAPP_QNAME 						= new QName("", "APP");
	private static final QName _ADXRECORDSRECORDGRIDSQUARE_QNAME 				= new QName("", "GRIDSQUARE");
	/**
	 * K_INDEX starts the run of record constants whose methods declare BigDecimal content; which
	 * type goes with which name is fixed only by the method signatures below.
	 */
	private static final QName _ADXRECORDSRECORDKINDEX_QNAME 					= new QName("", "K_INDEX");
	private static final QName _ADXRECORDSRECORDSIGINTL_QNAME 					= new QName("", "SIG_INTL");
	private static final QName _ADXRECORDSRECORDUKSMG_QNAME 					= new QName("", "UKSMG");
	private static final QName _ADXRECORDSRECORDMYUSACACOUNTIES_QNAME 			= new QName("", "MY_USACA_COUNTIES");
	private static final QName _ADXRECORDSRECORDMYANTENNA_QNAME 				= new QName("", "MY_ANTENNA");
	private static final QName _ADXRECORDSRECORDQSLSDATE_QNAME 					= new QName("", "QSLSDATE");
	private static final QName _ADXRECORDSRECORDCOMMENTINTL_QNAME 				= new QName("", "COMMENT_INTL");
	private static final QName _ADXRECORDSRECORDCONTACTEDOP_QNAME 				= new QName("", "CONTACTED_OP");
	private static final QName _ADXRECORDSRECORDSTX_QNAME 						= new QName("", "STX");
	private static final QName _ADXRECORDSRECORDQSLRCVDVIA_QNAME 				= new QName("", "QSL_RCVD_VIA");
	private static final QName _ADXRECORDSRECORDMYCQZONE_QNAME 					= new QName("", "MY_CQ_ZONE");
	private static final QName _ADXRECORDSRECORDMYLAT_QNAME 					= new QName("", "MY_LAT");
	private static final QName _ADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS_QNAME	= new QName("", "CLUBLOG_QSO_UPLOAD_STATUS");
	private static final QName _ADXRECORDSRECORDBANDRX_QNAME 					= new QName("", "BAND_RX");
	private static final QName _ADXRECORDSRECORDDISTANCE_QNAME 					= new QName("", "DISTANCE");
	private static final QName _ADXRECORDSRECORDPFX_QNAME 						= new QName("", "PFX");
	private static final QName _ADXRECORDSRECORDIOTAISLANDID_QNAME 				= new QName("", "IOTA_ISLAND_ID");
	private static final QName _ADXRECORDSRECORDLON_QNAME 						= new QName("", "LON");
	private static final QName _ADXRECORDSRECORDQSORANDOM_QNAME 				= new QName("", "QSO_RANDOM");
	private static final QName _ADXRECORDSRECORDBAND_QNAME 						= new QName("", "BAND");
	private static final QName _ADXRECORDSRECORDHRDLOGQSOUPLOADDATE_QNAME 		= new QName("", "HRDLOG_QSO_UPLOAD_DATE");
	private static final QName _ADXRECORDSRECORDCONT_QNAME 						= new QName("", "CONT");
	private static final QName _ADXRECORDSRECORDMYNAMEINTL_QNAME 				= new QName("", "MY_NAME_INTL");
	private static final QName _ADXRECORDSRECORDMYPOSTALCODE_QNAME 				= new QName("", "MY_POSTAL_CODE");
	private static final QName _ADXRECORDSRECORDVUCCGRIDS_QNAME 				= new QName("", "VUCC_GRIDS");
	private static final QName _ADXRECORDSRECORDCNTY_QNAME 						= new QName("", "CNTY");
	private static final QName _ADXRECORDSRECORDQSODATEOFF_QNAME 				= new QName("", "QSO_DATE_OFF");
	private static final QName _ADXRECORDSRECORDREGION_QNAME 					= new QName("", "REGION");
	private static final QName _ADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS_QNAME 	= new QName("", "HRDLOG_QSO_UPLOAD_STATUS");
	private static final QName _ADXRECORDSRECORDIOTA_QNAME	 					= new QName("", "IOTA");
	private static final QName _ADXRECORDSRECORDITUZ_QNAME	 					= new QName("", "ITUZ");
	private static final QName _ADXRECORDSRECORDMYPOSTALCODEINTL_QNAME	 		= new QName("", "MY_POSTAL_CODE_INTL");
	private static final QName _ADXRECORDSRECORDLOTWQSLSENT_QNAME	 			= new QName("", "LOTW_QSL_SENT");
	private static final QName _ADXRECORDSRECORDWEB_QNAME	 					= new QName("", "WEB");
	private static final QName _ADXRECORDSRECORDCHECK_QNAME	 					= new QName("", "CHECK");
	private static final QName _ADXRECORDSRECORDTIMEOFF_QNAME	 				= new QName("", "TIME_OFF");
	private static final QName _ADXRECORDSRECORDLOTWQSLRCVD_QNAME	 			= new QName("", "LOTW_QSL_RCVD");
	private static final QName _ADXRECORDSRECORDMYNAME_QNAME	 				= new QName("", "MY_NAME");
	private static final QName _ADXRECORDSRECORDMYSTREET_QNAME	 				= new QName("", "MY_STREET");
	private static final QName _ADXRECORDSRECORDCALL_QNAME	 					= new QName("", "CALL");
	private static final QName _ADXRECORDSRECORDANTEL_QNAME	 					= new QName("", "ANT_EL");
	private static final QName _ADXRECORDSRECORDRXPWR_QNAME	 					= new QName("", "RX_PWR");
	private static final QName _ADXRECORDSRECORDSATNAME_QNAME	 				= new QName("", "SAT_NAME");
	private static final QName _ADXRECORDSRECORDMYSIGINFO_QNAME	 				= new QName("", "MY_SIG_INFO");
	private static final QName _ADXRECORDSRECORDQSODATE_QNAME	 				= new QName("", "QSO_DATE");
	private static final QName _ADXRECORDSRECORDCOMMENT_QNAME	 				= new QName("", "COMMENT");
	private static final QName _ADXRECORDSRECORDCREDITGRANTED_QNAME	 			= new QName("", "CREDIT_GRANTED");
	private static final QName _ADXRECORDSRECORDQSLVIA_QNAME	 				= new QName("", "QSL_VIA");
	private static final QName _ADXRECORDSRECORDSATMODE_QNAME	 				= new QName("", "SAT_MODE");
	private static final QName _ADXRECORDSRECORDSIGINFO_QNAME	 				= new QName("", "SIG_INFO");
	private static final QName _ADXRECORDSRECORDSIGINFOINTL_QNAME	 			= new QName("", "SIG_INFO_INTL");
	private static final QName _ADXRECORDSRECORDLOTWQSLSDATE_QNAME	 			= new QName("", "LOTW_QSLSDATE");
	private static final QName _ADXRECORDSRECORDNOTESINTL_QNAME	 				= new QName("", "NOTES_INTL");
	private static final QName _ADXRECORDSRECORDOWNERCALLSIGN_QNAME	 			= new QName("", "OWNER_CALLSIGN");
	private static final QName _ADXRECORDSRECORDRSTRCVD_QNAME	 				= new QName("", "RST_RCVD");
	private static final QName _ADXRECORDSRECORDSFI_QNAME	 					= new QName("", "SFI");
	private static final QName _ADXRECORDSRECORDFREQ_QNAME	 					= new QName("", "FREQ");
	private static final QName _ADXRECORDSRECORDQSLMSG_QNAME	 				= new QName("", "QSLMSG");
	private static final QName _ADXRECORDSRECORDRSTSENT_QNAME	 				= new QName("", "RST_SENT");
	private static final QName _ADXRECORDSRECORDPRECEDENCE_QNAME	 			= new QName("", "PRECEDENCE");
	private static final QName _ADXRECORDSRECORDMYCITY_QNAME	 				= new QName("", "MY_CITY");
	private static final QName _ADXRECORDSRECORDSWL_QNAME	 					= new QName("", "SWL");
	private static final QName _ADXRECORDSRECORDMYSIGINFOINTL_QNAME	 			= new QName("", "MY_SIG_INFO_INTL");
	private static final QName _ADXRECORDSRECORDMAXBURSTS_QNAME	 				= new QName("", "MAX_BURSTS");
	private static final QName _ADXRECORDSRECORDMYLON_QNAME	 					= new QName("", "MY_LON");
	private static final QName _ADXRECORDSRECORDEQSLQSLSDATE_QNAME	 			= new QName("", "EQSL_QSLSDATE");
	private static final QName _ADXRECORDSRECORDOPERATOR_QNAME	 				= new QName("", "OPERATOR");
	private static final QName _ADXRECORDSRECORDADDRESSINTL_QNAME	 			= new QName("", "ADDRESS_INTL");
	private static final QName _ADXRECORDSRECORDSILENTKEY_QNAME	 				= new QName("", "SILENT_KEY");
	private static final QName _ADXRECORDSRECORDTENTEN_QNAME	 				= new QName("", "TEN_TEN");
	private static final QName _ADXRECORDSRECORDAWARDSUBMITTED_QNAME	 		= new QName("", "AWARD_SUBMITTED");
	private static final QName _ADXRECORDSRECORDMYANTENNAINTL_QNAME	 			= new QName("", "MY_ANTENNA_INTL");
	private static final QName _ADXRECORDSRECORDMYRIGINTL_QNAME	 				= new QName("", "MY_RIG_INTL");
	private static final QName _ADXRECORDSRECORDLAT_QNAME	 					= new QName("", "LAT");
	private static final QName _ADXRECORDSRECORDQSLSENTVIA_QNAME	 			= new QName("", "QSL_SENT_VIA");
	private static final QName _ADXRECORDSRECORDUSACACOUNTIES_QNAME	 			= new QName("", "USACA_COUNTIES");
	private static final QName _ADXRECORDSRECORDMYSTATE_QNAME	 				= new QName("", "MY_STATE");
	private static final QName _ADXRECORDSRECORDQTH_QNAME	 					= new QName("", "QTH");
	private static final QName _ADXRECORDSRECORDARRLSECT_QNAME	 				= new QName("", "ARRL_SECT");
	private static final QName _ADXRECORDSRECORDMODE_QNAME	 					= new QName("", "MODE");
	private static final QName _ADXRECORDSRECORDQSLMSGINTL_QNAME	 			= new QName("", "QSLMSG_INTL");
	private static final QName _ADXRECORDSRECORDCLUBLOGQSOUPLOADDATE_QNAME	 	= new QName("", "CLUBLOG_QSO_UPLOAD_DATE");
	private static final QName _ADXRECORDSRECORDCLASS_QNAME	 					= new QName("", "CLASS");
	private static final QName _ADXRECORDSRECORDEMAIL_QNAME	 					= new QName("", "EMAIL");
	private static final QName _ADXRECORDSRECORDAINDEX_QNAME	 				= new QName("", "A_INDEX");
	private static final QName _ADXRECORDSRECORDPROPMODE_QNAME	 				= new QName("", "PROP_MODE");
	private static final QName _ADXRECORDSRECORDEQSLQSLSENT_QNAME	 			= new QName("", "EQSL_QSL_SENT");
	private static final QName _ADXRECORDSRECORDFISTSCC_QNAME	 				= new QName("", "FISTS_CC");
	private static final QName _ADXRECORDSRECORDFISTS_QNAME	 					= new QName("", "FISTS");
	private static final QName _ADXRECORDSRECORDANTPATH_QNAME	 				= new QName("", "ANT_PATH");
	private static final QName _ADXRECORDSRECORDCOUNTRY_QNAME	 				= new QName("", "COUNTRY");
	private static final QName _ADXRECORDSRECORDEQSLQSLRCVD_QNAME	 			= new QName("", "EQSL_QSL_RCVD");
	private static final QName _ADXRECORDSRECORDMYCNTY_QNAME	 				= new QName("", "MY_CNTY");
	private static final QName _ADXRECORDSRECORDMYITUZONE_QNAME	 				= new QName("", "MY_ITU_ZONE");
	private static final QName _ADXRECORDSRECORDQSOCOMPLETE_QNAME	 			= new QName("", "QSO_COMPLETE");
	private static final QName _ADXRECORDSRECORDSKCC_QNAME	 					= new QName("", "SKCC");
	private static final QName _ADXRECORDSRECORDQSLRCVD_QNAME	 				= new QName("", "QSL_RCVD");
	private static final QName _ADXRECORDSRECORDMYGRIDSQUARE_QNAME	 			= new QName("", "MY_GRIDSQUARE");
	private static final QName _ADXRECORDSRECORDMYRIG_QNAME	 					= new QName("", "MY_RIG");
	private static final QName _ADXRECORDSRECORDMYVUCCGRIDS_QNAME	 			= new QName("", "MY_VUCC_GRIDS");
	private static final QName _ADXRECORDSRECORDTXPWR_QNAME	 					= new QName("", "TX_PWR");
	private static final QName _ADXRECORDSRECORDCOUNTRYINTL_QNAME	 			= new QName("", "COUNTRY_INTL");
	private static final QName _ADXRECORDSRECORDCQZ_QNAME	 					= new QName("", "CQZ");
	private static final QName _ADXRECORDSRECORDNAME_QNAME	 					= new QName("", "NAME");
	private static final QName _ADXRECORDSRECORDSIG_QNAME	 					= new QName("", "SIG");
	private static final QName _ADXRECORDSRECORDEQCALL_QNAME	 				= new QName("", "EQ_CALL");
	private static final QName _ADXRECORDSRECORDCONTESTID_QNAME	 				= new QName("", "CONTEST_ID");
	private static final QName _ADXRECORDSRECORDFORCEINIT_QNAME	 				= new QName("", "FORCE_INIT");
	private static final QName _ADXRECORDSRECORDSUBMODE_QNAME	 				= new QName("", "SUBMODE");
	private static final QName _ADXRECORDSRECORDADDRESS_QNAME	 				= new QName("", "ADDRESS");
	private static final QName _ADXRECORDSRECORDMYCOUNTRY_QNAME	 				= new QName("", "MY_COUNTRY");
	private static final QName _ADXRECORDSRECORDFREQRX_QNAME	 				= new QName("", "FREQ_RX");
	private static final QName _ADXRECORDSRECORDMYIOTA_QNAME	 				= new QName("", "MY_IOTA");
	private static final QName _ADXRECORDSRECORDMYSIGINTL_QNAME	 				= new QName("", "MY_SIG_INTL");
	private static final QName _ADXRECORDSRECORDSTXSTRING_QNAME	 				= new QName("", "STX_STRING");
	private static final QName _ADXRECORDSRECORDQSLSENT_QNAME	 				= new QName("", "QSL_SENT");
	private static final QName _ADXRECORDSRECORDQRZCOMQSOUPLOADDATE_QNAME	 	= new QName("", "QRZCOM_QSO_UPLOAD_DATE");
	private static final QName _ADXRECORDSRECORDDARCDOK_QNAME	 				= new QName("", "DARC_DOK");
	private static final QName _ADXRECORDSRECORDMYFISTS_QNAME	 				= new QName("", "MY_FISTS");
	private static final QName _ADXRECORDSRECORDEQSLQSLRDATE_QNAME	 			= new QName("", "EQSL_QSLRDATE");
	private static final QName _ADXRECORDSRECORDMYCITYINTL_QNAME	 			= new QName("", "MY_CITY_INTL");
	private static final QName _ADXRECORDSRECORDSTATE_QNAME	 					= new QName("", "STATE");
	private static final QName _ADXRECORDSRECORDCREDITSUBMITTED_QNAME	 		= new QName("", "CREDIT_SUBMITTED");
	private static final QName _ADXRECORDSRECORDMYSTREETINTL_QNAME	 			= new QName("", "MY_STREET_INTL");
	private static final QName _ADXRECORDSRECORDSRXSTRING_QNAME	 				= new QName("", "SRX_STRING");
	private static final QName _ADXRECORDSRECORDNOTES_QNAME	 					= new QName("", "NOTES");
	private static final QName _ADXRECORDSRECORDQTHINTL_QNAME	 				= new QName("", "QTH_INTL");
	/**
	 * DXCC and MY_DXCC are the two constants whose methods declare Long content; every other
	 * numeric element in this factory uses BigDecimal.
	 */
	private static final QName _ADXRECORDSRECORDDXCC_QNAME	 					= new QName("", "DXCC");
	private static final QName _ADXRECORDSRECORDSOTAREF_QNAME	 				= new QName("", "SOTA_REF");
	private static final QName _ADXRECORDSRECORDSRX_QNAME	 					= new QName("", "SRX");
	private static final QName _ADXRECORDSRECORDMYCOUNTRYINTL_QNAME	 			= new QName("", "MY_COUNTRY_INTL");
	private static final QName _ADXRECORDSRECORDMYDXCC_QNAME	 				= new QName("", "MY_DXCC");
	private static final QName _ADXRECORDSRECORDAGE_QNAME	 					= new QName("", "AGE");
	private static final QName _ADXRECORDSRECORDAWARDGRANTED_QNAME	 			= new QName("", "AWARD_GRANTED");
	private static final QName _ADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS_QNAME	 	= new QName("", "QRZCOM_QSO_UPLOAD_STATUS");
	private static final QName _ADXRECORDSRECORDSTATIONCALLSIGN_QNAME	 		= new QName("", "STATION_CALLSIGN");
	private static final QName _ADXRECORDSRECORDNRPINGS_QNAME	 				= new QName("", "NR_PINGS");
	private static final QName _ADXRECORDSRECORDMSSHOWER_QNAME	 				= new QName("", "MS_SHOWER");
	private static final QName _ADXRECORDSRECORDPUBLICKEY_QNAME	 				= new QName("", "PUBLIC_KEY");
	private static final QName _ADXRECORDSRECORDMYSIG_QNAME	 					= new QName("", "MY_SIG");
	private static final QName _ADXRECORDSRECORDTIMEON_QNAME	 				= new QName("", "TIME_ON");
	private static final QName _ADXRECORDSRECORDANTAZ_QNAME	 					= new QName("", "ANT_AZ");
	private static final QName _ADXRECORDSRECORDMYSOTAREF_QNAME	 				= new QName("", "MY_SOTA_REF");
	private static final QName _ADXRECORDSRECORDQSLRDATE_QNAME	 				= new QName("", "QSLRDATE");
	private static final QName _ADXRECORDSRECORDNAMEINTL_QNAME	 				= new QName("", "NAME_INTL");
	private static final QName _ADXRECORDSRECORDNRBURSTS_QNAME	 				= new QName("", "NR_BURSTS");
	private static final QName _ADXRECORDSRECORDRIG_QNAME	 					= new QName("", "RIG");
	private static final QName _ADXRECORDSRECORDMYIOTAISLANDID_QNAME	 		= new QName("", "MY_IOTA_ISLAND_ID");
	/**
	 * Last constant. Adding an element means adding a constant here and a matching annotated
	 * method, with the same namespace, local name and scope in both places.
	 */
	private static final QName _ADXRECORDSRECORDLOTWQSLRDATE_QNAME	 			= new QName("", "LOTW_QSLRDATE");


	/**
	 * Needs no setup: every create method reads only its argument and the static constants, so any
	 * instance behaves the same as any other and one instance can serve any number of calls.
	 */
	public ObjectFactory() {
	}

	/**
	 * Root of the object tree; each call returns a distinct new ADX, so two calls never share an
	 * object.
	 */
	public ADX createADX() {
		return new ADX();
	}

	/**
	 * Returns a new ADX.RECORDS on every call; attaching it under an ADX is left to the caller or
	 * to the unmarshaller.
	 */
	public ADX.RECORDS createADXRECORDS() {
		return new ADX.RECORDS();
	}

	/**
	 * Builds one RECORD per call. The record-scoped element wrappers further down name
	 * ADX.RECORDS.RECORD.class as their scope, so they belong inside instances like this one.
	 */
	public ADX.RECORDS.RECORD createADXRECORDSRECORD() {
		return new ADX.RECORDS.RECORD();
	}

	/**
	 * Returns a new ADX.HEADER; the five header-scoped declarations below apply only to elements
	 * inside this class.
	 */
	public ADX.HEADER createADXHEADER() {
		return new ADX.HEADER();
	}

	/**
	 * No-argument overload. The one-argument createADXRECORDSRECORDUSERDEF further down takes the
	 * object returned here and wraps it in a JAXBElement named USERDEF, so building a record
	 * USERDEF element takes two calls.
	 */
	public ADX.RECORDS.RECORD.USERDEF createADXRECORDSRECORDUSERDEF() {
		return new ADX.RECORDS.RECORD.USERDEF();
	}

	/**
	 * Follows the same two-step pattern as USERDEF: this returns a bare APP object, and
	 * createADXRECORDSRECORDAPP(APP) wraps it for the APP element; Java picks the overload by
	 * argument count and type.
	 */
	public ADX.RECORDS.RECORD.APP createADXRECORDSRECORDAPP() {
		return new ADX.RECORDS.RECORD.APP();
	}

	/**
	 * Header counterpart of the record USERDEF factory. The object it returns is of a different
	 * class, ADX.HEADER.USERDEF, so it cannot be passed to the record-scoped wrapper, nor the
	 * record object to the header one.
	 */
	public ADX.HEADER.USERDEF createADXHEADERUSERDEF() {
		return new ADX.HEADER.USERDEF();
	}

	/**
	 * Header-scoped declaration: scope = ADX.HEADER.class limits it to a PROGRAMID element inside
	 * HEADER content. The same class is passed as the third JAXBElement argument, so the wrapper
	 * reports the scope its declaration names.
	 */
	@XmlElementDecl(namespace = "", name = "PROGRAMID", scope = ADX.HEADER.class)
	public JAXBElement<String> createADXHEADERPROGRAMID(String value) {
		// Example: createADXHEADERPROGRAMID("X") returns a wrapper whose getName() equals
		// _ADXHEADERPROGRAMID_QNAME, getDeclaredType() is String.class, getScope() is
		// ADX.HEADER.class and getValue() is "X"; nothing is checked or trimmed.
		return new JAXBElement<String>(_ADXHEADERPROGRAMID_QNAME, String.class, ADX.HEADER.class, value);
	}

	/**
	 * ADIF_VER is typed as String, so whatever text the caller passes becomes the value unchanged;
	 * this factory does no format checking.
	 */
	@XmlElementDecl(namespace = "", name = "ADIF_VER", scope = ADX.HEADER.class)
	public JAXBElement<String> createADXHEADERADIFVER(String value) {
		// The JAXBElement constructor accepts a null value; the wrapper then reports isNil() as
		// true instead of failing here. The same holds for every one-argument method below.
		return new JAXBElement<String>(_ADXHEADERADIFVER_QNAME, String.class, ADX.HEADER.class, value);
	}

	/**
	 * CREATED_TIMESTAMP is a String and no date type is involved, so malformed text passes through
	 * this factory untouched; any check has to happen elsewhere.
	 */
	@XmlElementDecl(namespace = "", name = "CREATED_TIMESTAMP", scope = ADX.HEADER.class)
	public JAXBElement<String> createADXHEADERCREATEDTIMESTAMP(String value) {
		return new JAXBElement<String>(_ADXHEADERCREATEDTIMESTAMP_QNAME, String.class, ADX.HEADER.class, value);
	}

	/**
	 * PROGRAMVERSION and PROGRAMID are separate declarations with separate QName constants, so
	 * calling the wrong method changes the element name that is written.
	 */
	@XmlElementDecl(namespace = "", name = "PROGRAMVERSION", scope = ADX.HEADER.class)
	public JAXBElement<String> createADXHEADERPROGRAMVERSION(String value) {
		return new JAXBElement<String>(_ADXHEADERPROGRAMVERSION_QNAME, String.class, ADX.HEADER.class, value);
	}

	/**
	 * Unlike the other header declarations, this one takes the nested ADX.HEADER.USERDEF class as
	 * content; pass it an object from the no-argument createADXHEADERUSERDEF().
	 */
	@XmlElementDecl(namespace = "", name = "USERDEF", scope = ADX.HEADER.class)
	public JAXBElement<ADX.HEADER.USERDEF> createADXHEADERUSERDEF(ADX.HEADER.USERDEF value) {
		// Uses the shared USERDEF constant. The declared type ADX.HEADER.USERDEF.class and scope
		// ADX.HEADER.class are what separate this wrapper from the record-level USERDEF one built
		// with the same QName.
		return new JAXBElement<ADX.HEADER.USERDEF>(_ADXHEADERUSERDEF_QNAME, ADX.HEADER.USERDEF.class, ADX.HEADER.class, value);
	}

	/**
	 * First record-scoped declaration. Every method from here to the end passes
	 * ADX.RECORDS.RECORD.class both as the annotation scope and as the JAXBElement scope argument,
	 * and the two must stay equal.
	 */
	@XmlElementDecl(namespace = "", name = "RIG_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDRIGINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDRIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * APP content is the nested ADX.RECORDS.RECORD.APP class, so the value is an object rather
	 * than text; the wrapper holds the very reference passed in, and getValue() returns it.
	 */
	@XmlElementDecl(namespace = "", name = "APP", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<ADX.RECORDS.RECORD.APP> createADXRECORDSRECORDAPP(ADX.RECORDS.RECORD.APP value) {
		return new JAXBElement<ADX.RECORDS.RECORD.APP>(_ADXRECORDSRECORDAPP_QNAME, ADX.RECORDS.RECORD.APP.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * String content. GRIDSQUARE and MY_GRIDSQUARE are distinct declarations with distinct
	 * constants, even though both carry text.
	 */
	@XmlElementDecl(namespace = "", name = "GRIDSQUARE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDGRIDSQUARE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDGRIDSQUARE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * K_INDEX takes BigDecimal content, and the value keeps its scale: new BigDecimal("3") and new
	 * BigDecimal("3.0") give wrapper values that are not equal(), although compareTo returns 0.
	 */
	@XmlElementDecl(namespace = "", name = "K_INDEX", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDKINDEX(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDKINDEX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * SIG_INTL and SIG are separate elements; this wrapper never stands in for the SIG one, even
	 * when the text is the same.
	 */
	@XmlElementDecl(namespace = "", name = "SIG_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSIGINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * UKSMG is numeric here (BigDecimal), unlike SKCC further down, which is declared as String; a
	 * caller holding text must convert it before calling.
	 */
	@XmlElementDecl(namespace = "", name = "UKSMG", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDUKSMG(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDUKSMG_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * Text content; the method neither splits nor validates the value, so whatever single string
	 * is passed becomes the whole element content.
	 */
	@XmlElementDecl(namespace = "", name = "MY_USACA_COUNTIES", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYUSACACOUNTIES(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYUSACACOUNTIES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_ANTENNA", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYANTENNA(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYANTENNA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QSLSDATE is text, not a date type, so any characters are stored as given with no calendar
	 * check.
	 */
	@XmlElementDecl(namespace = "", name = "QSLSDATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLSDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * COMMENT_INTL is its own declaration alongside COMMENT; the factory keeps no link between the
	 * two, so setting one never fills the other.
	 */
	@XmlElementDecl(namespace = "", name = "COMMENT_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCOMMENTINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCOMMENTINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "CONTACTED_OP", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCONTACTEDOP(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCONTACTEDOP_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * STX is BigDecimal, while STX_STRING further down is String. The two map to different QName
	 * constants, so choosing the method decides both the element name and the value type.
	 */
	@XmlElementDecl(namespace = "", name = "STX", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDSTX(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDSTX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QSL_RCVD_VIA", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLRCVDVIA(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLRCVDVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_CQ_ZONE and CQZ both use BigDecimal content but different local names, so their wrappers
	 * never share a name.
	 */
	@XmlElementDecl(namespace = "", name = "MY_CQ_ZONE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDMYCQZONE(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYCQZONE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_LAT is text rather than a number. As with LAT, LON and MY_LON, the value is not parsed,
	 * so its format is whatever the caller supplies.
	 */
	@XmlElementDecl(namespace = "", name = "MY_LAT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYLAT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYLAT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * An upload status and the upload date for the same service are two separate String
	 * declarations; this one and CLUBLOG_QSO_UPLOAD_DATE do not depend on each other.
	 */
	@XmlElementDecl(namespace = "", name = "CLUBLOG_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCLUBLOGQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * BAND_RX and BAND are both String; passing the same text to both yields two wrappers that
	 * differ only in name.
	 */
	@XmlElementDecl(namespace = "", name = "BAND_RX", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDBANDRX(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDBANDRX_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * DISTANCE uses BigDecimal, so a value such as 0.1 is held exactly, which a double cannot do.
	 */
	@XmlElementDecl(namespace = "", name = "DISTANCE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDDISTANCE(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDDISTANCE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "PFX", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDPFX(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDPFX_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * IOTA_ISLAND_ID is numeric (BigDecimal), whereas IOTA is text; they are separate elements
	 * with separate constants.
	 */
	@XmlElementDecl(namespace = "", name = "IOTA_ISLAND_ID", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDIOTAISLANDID(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDIOTAISLANDID_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "LON", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDLON(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDLON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QSO_RANDOM is typed as String, so the factory accepts any text here and enforces no fixed
	 * set of values.
	 */
	@XmlElementDecl(namespace = "", name = "QSO_RANDOM", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSORANDOM(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSORANDOM_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "BAND", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDBAND(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDBAND_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * HRDLOG_QSO_UPLOAD_DATE is text like the other upload dates, so no date parsing happens on
	 * this path.
	 */
	@XmlElementDecl(namespace = "", name = "HRDLOG_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDHRDLOGQSOUPLOADDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDHRDLOGQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "CONT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCONT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCONT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_NAME_INTL, like the other names ending in _INTL, is an independent String declaration
	 * with its own QName constant.
	 */
	@XmlElementDecl(namespace = "", name = "MY_NAME_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYNAMEINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYNAMEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_POSTAL_CODE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYPOSTALCODE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYPOSTALCODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * VUCC_GRIDS is a single String value; the wrapper does not split it into parts.
	 */
	@XmlElementDecl(namespace = "", name = "VUCC_GRIDS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDVUCCGRIDS(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDVUCCGRIDS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "CNTY", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCNTY(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCNTY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QSO_DATE_OFF and QSO_DATE are distinct declarations, each holding its own text with no
	 * ordering check between them.
	 */
	@XmlElementDecl(namespace = "", name = "QSO_DATE_OFF", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSODATEOFF(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSODATEOFF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "REGION", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDREGION(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDREGION_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "HRDLOG_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDHRDLOGQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * IOTA content is String; the numeric identifier has its own BigDecimal element,
	 * IOTA_ISLAND_ID.
	 */
	@XmlElementDecl(namespace = "", name = "IOTA", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDIOTA(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDIOTA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * ITUZ is BigDecimal, and no range or integer check is made here, so a fractional value such
	 * as 1.5 is wrapped as given.
	 */
	@XmlElementDecl(namespace = "", name = "ITUZ", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDITUZ(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDITUZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_POSTAL_CODE_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYPOSTALCODEINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYPOSTALCODEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * LOTW_QSL_SENT and LOTW_QSL_RCVD are separate String elements; the factory ties neither to
	 * the other.
	 */
	@XmlElementDecl(namespace = "", name = "LOTW_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDLOTWQSLSENT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "WEB", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDWEB(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDWEB_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * CHECK is String; the factory neither computes nor verifies anything from it.
	 */
	@XmlElementDecl(namespace = "", name = "CHECK", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCHECK(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCHECK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * TIME_OFF and TIME_ON are separate String declarations; neither is parsed or compared with
	 * the other here.
	 */
	@XmlElementDecl(namespace = "", name = "TIME_OFF", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDTIMEOFF(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDTIMEOFF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * Record-level USERDEF: it has the same local name as the header declaration, but its scope is
	 * ADX.RECORDS.RECORD.class and its content class is ADX.RECORDS.RECORD.USERDEF, so the two
	 * declarations do not clash.
	 */
	@XmlElementDecl(namespace = "", name = "USERDEF", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<ADX.RECORDS.RECORD.USERDEF> createADXRECORDSRECORDUSERDEF(ADX.RECORDS.RECORD.USERDEF value) {
		// Reuses _ADXHEADERUSERDEF_QNAME. That constant has the same namespace and local name as
		// this annotation, and QName.equals compares only those two parts, so the element name
		// equals what a dedicated constant would give; the scope and declared type carry the
		// distinction.
		return new JAXBElement<ADX.RECORDS.RECORD.USERDEF>(_ADXHEADERUSERDEF_QNAME, ADX.RECORDS.RECORD.USERDEF.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "LOTW_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDLOTWQSLRCVD(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_NAME", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYNAME(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_STREET", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSTREET(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSTREET_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * CALL takes any String. No case folding or trimming happens, so "abc" stays lower case in the
	 * wrapper.
	 */
	@XmlElementDecl(namespace = "", name = "CALL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCALL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCALL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * ANT_EL is BigDecimal with no range check, so a negative value such as -5 is wrapped as
	 * given.
	 */
	@XmlElementDecl(namespace = "", name = "ANT_EL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDANTEL(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDANTEL_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * RX_PWR and TX_PWR are both BigDecimal; their wrappers differ only in name.
	 */
	@XmlElementDecl(namespace = "", name = "RX_PWR", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDRXPWR(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDRXPWR_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * SAT_NAME and SAT_MODE are independent String declarations; nothing here requires one when
	 * the other is set.
	 */
	@XmlElementDecl(namespace = "", name = "SAT_NAME", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSATNAME(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSATNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_SIG_INFO", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSIGINFO(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSIGINFO_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QSO_DATE is text, so comparing or sorting wrapper values goes by string order, not by any
	 * calendar order.
	 */
	@XmlElementDecl(namespace = "", name = "QSO_DATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSODATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSODATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * COMMENT and COMMENT_INTL share the String type but not the QName, so each must be wrapped by
	 * its own method.
	 */
	@XmlElementDecl(namespace = "", name = "COMMENT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCOMMENT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCOMMENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * CREDIT_GRANTED, CREDIT_SUBMITTED, AWARD_GRANTED and AWARD_SUBMITTED are four separate String
	 * elements; none is derived from another here.
	 */
	@XmlElementDecl(namespace = "", name = "CREDIT_GRANTED", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCREDITGRANTED(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCREDITGRANTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QSL_VIA", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLVIA(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "SAT_MODE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSATMODE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSATMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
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
	 * LOTW_QSLSDATE follows QSLSDATE and EQSL_QSLSDATE: each is a separate String declaration
	 * under a different local name.
	 */
	@XmlElementDecl(namespace = "", name = "LOTW_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDLOTWQSLSDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "NOTES_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDNOTESINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDNOTESINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * OWNER_CALLSIGN, STATION_CALLSIGN, OPERATOR and CALL each have their own declaration; the
	 * factory never copies one into another.
	 */
	@XmlElementDecl(namespace = "", name = "OWNER_CALLSIGN", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDOWNERCALLSIGN(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDOWNERCALLSIGN_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * RST_RCVD and RST_SENT are String, not numeric, so leading zeros or letters in the text
	 * survive unchanged.
	 */
	@XmlElementDecl(namespace = "", name = "RST_RCVD", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDRSTRCVD(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDRSTRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * SFI is BigDecimal; like A_INDEX and K_INDEX, it accepts any decimal value without a range
	 * check.
	 */
	@XmlElementDecl(namespace = "", name = "SFI", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDSFI(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDSFI_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * FREQ is BigDecimal, so new BigDecimal("14.0740") keeps scale 4 and
	 * getValue().toPlainString() gives 14.0740 with the trailing zero; any rounding is left to the
	 * caller.
	 */
	@XmlElementDecl(namespace = "", name = "FREQ", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDFREQ(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFREQ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QSLMSG", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLMSG(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLMSG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "RST_SENT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDRSTSENT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDRSTSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * PRECEDENCE is String, and no fixed set of values is enforced here.
	 */
	@XmlElementDecl(namespace = "", name = "PRECEDENCE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDPRECEDENCE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDPRECEDENCE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_CITY", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYCITY(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYCITY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * SWL is declared as String, not Boolean, so whatever text the caller uses is kept as is.
	 */
	@XmlElementDecl(namespace = "", name = "SWL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSWL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSWL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_SIG_INFO_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSIGINFOINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSIGINFOINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MAX_BURSTS, NR_BURSTS and NR_PINGS are BigDecimal, so this factory does not force them to be
	 * whole numbers.
	 */
	@XmlElementDecl(namespace = "", name = "MAX_BURSTS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDMAXBURSTS(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMAXBURSTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_LON", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYLON(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYLON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * EQSL_QSLSDATE and EQSL_QSLRDATE are separate String elements with their own constants.
	 */
	@XmlElementDecl(namespace = "", name = "EQSL_QSLSDATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDEQSLQSLSDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLSDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "OPERATOR", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDOPERATOR(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDOPERATOR_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * ADDRESS_INTL and ADDRESS are separate String declarations; filling one leaves the other
	 * unset.
	 */
	@XmlElementDecl(namespace = "", name = "ADDRESS_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDADDRESSINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDADDRESSINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * SILENT_KEY is String, not Boolean; the same holds for SWL, QSO_COMPLETE and FORCE_INIT, so
	 * no conversion to true or false happens here.
	 */
	@XmlElementDecl(namespace = "", name = "SILENT_KEY", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSILENTKEY(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSILENTKEY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * TEN_TEN is BigDecimal; new BigDecimal("12345") keeps scale 0, and toPlainString gives 12345.
	 */
	@XmlElementDecl(namespace = "", name = "TEN_TEN", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDTENTEN(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDTENTEN_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "AWARD_SUBMITTED", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDAWARDSUBMITTED(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDAWARDSUBMITTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_ANTENNA_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYANTENNAINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYANTENNAINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_RIG_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYRIGINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYRIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * LAT is String, the same as MY_LAT, LON and MY_LON, with no numeric conversion.
	 */
	@XmlElementDecl(namespace = "", name = "LAT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDLAT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDLAT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QSL_SENT_VIA and QSL_RCVD_VIA are separate String declarations.
	 */
	@XmlElementDecl(namespace = "", name = "QSL_SENT_VIA", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLSENTVIA(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLSENTVIA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * USACA_COUNTIES and MY_USACA_COUNTIES are both String, each with its own constant.
	 */
	@XmlElementDecl(namespace = "", name = "USACA_COUNTIES", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDUSACACOUNTIES(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDUSACACOUNTIES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_STATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSTATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSTATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QTH", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQTH(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQTH_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "ARRL_SECT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDARRLSECT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDARRLSECT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MODE and SUBMODE are separate String declarations; the factory does not check that one fits
	 * the other.
	 */
	@XmlElementDecl(namespace = "", name = "MODE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMODE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QSLMSG_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLMSGINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLMSGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "CLUBLOG_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCLUBLOGQSOUPLOADDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCLUBLOGQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "CLASS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCLASS(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCLASS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * EMAIL is String, and no format check is made.
	 */
	@XmlElementDecl(namespace = "", name = "EMAIL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDEMAIL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDEMAIL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * A_INDEX is BigDecimal, like K_INDEX and SFI.
	 */
	@XmlElementDecl(namespace = "", name = "A_INDEX", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDAINDEX(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDAINDEX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "PROP_MODE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDPROPMODE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDPROPMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * EQSL_QSL_SENT and EQSL_QSL_RCVD are separate String declarations, matching the LOTW pair.
	 */
	@XmlElementDecl(namespace = "", name = "EQSL_QSL_SENT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDEQSLQSLSENT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * FISTS_CC, FISTS and MY_FISTS are all BigDecimal; an integer-looking value still arrives as a
	 * BigDecimal with scale 0.
	 */
	@XmlElementDecl(namespace = "", name = "FISTS_CC", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDFISTSCC(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFISTSCC_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "FISTS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDFISTS(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFISTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * ANT_PATH is String, whereas ANT_AZ and ANT_EL are BigDecimal.
	 */
	@XmlElementDecl(namespace = "", name = "ANT_PATH", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDANTPATH(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDANTPATH_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * COUNTRY and COUNTRY_INTL are separate String declarations, and the Long-typed DXCC element
	 * is not derived from either here.
	 */
	@XmlElementDecl(namespace = "", name = "COUNTRY", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCOUNTRY(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCOUNTRY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "EQSL_QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDEQSLQSLRCVD(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_CNTY", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYCNTY(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYCNTY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_ITU_ZONE is BigDecimal, the same type as ITUZ.
	 */
	@XmlElementDecl(namespace = "", name = "MY_ITU_ZONE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDMYITUZONE(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYITUZONE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QSO_COMPLETE is String, so the same rule as SILENT_KEY applies: no Boolean conversion.
	 */
	@XmlElementDecl(namespace = "", name = "QSO_COMPLETE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSOCOMPLETE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSOCOMPLETE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * SKCC is String, unlike the numeric FISTS elements, so values containing letters are
	 * accepted.
	 */
	@XmlElementDecl(namespace = "", name = "SKCC", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSKCC(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSKCC_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QSL_RCVD", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLRCVD(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLRCVD_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_GRIDSQUARE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYGRIDSQUARE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYGRIDSQUARE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_RIG", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYRIG(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYRIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_VUCC_GRIDS, like VUCC_GRIDS, is one String value that is not split.
	 */
	@XmlElementDecl(namespace = "", name = "MY_VUCC_GRIDS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYVUCCGRIDS(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYVUCCGRIDS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * TX_PWR is BigDecimal. new BigDecimal("100") and new BigDecimal("1E+2") compare equal with
	 * compareTo but not with equals, because their scales are 0 and -2.
	 */
	@XmlElementDecl(namespace = "", name = "TX_PWR", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDTXPWR(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDTXPWR_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "COUNTRY_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCOUNTRYINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCOUNTRYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * CQZ is BigDecimal, the same as MY_CQ_ZONE.
	 */
	@XmlElementDecl(namespace = "", name = "CQZ", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDCQZ(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDCQZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * NAME and NAME_INTL are separate String declarations.
	 */
	@XmlElementDecl(namespace = "", name = "NAME", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDNAME(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDNAME_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "SIG", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSIG(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "EQ_CALL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDEQCALL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDEQCALL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * CONTEST_ID is String, and no fixed list is enforced.
	 */
	@XmlElementDecl(namespace = "", name = "CONTEST_ID", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCONTESTID(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCONTESTID_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * FORCE_INIT is String, not Boolean, so the text passed is kept as is.
	 */
	@XmlElementDecl(namespace = "", name = "FORCE_INIT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDFORCEINIT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDFORCEINIT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "SUBMODE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSUBMODE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSUBMODE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "ADDRESS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDADDRESS(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDADDRESS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_COUNTRY", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYCOUNTRY(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYCOUNTRY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * FREQ_RX is BigDecimal like FREQ; the two are wrapped independently, so nothing checks that
	 * they agree.
	 */
	@XmlElementDecl(namespace = "", name = "FREQ_RX", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDFREQRX(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDFREQRX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_IOTA", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYIOTA(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYIOTA_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_SIG_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSIGINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSIGINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * STX_STRING is the String counterpart of the BigDecimal STX; SRX_STRING and SRX are split the
	 * same way.
	 */
	@XmlElementDecl(namespace = "", name = "STX_STRING", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSTXSTRING(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSTXSTRING_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QSL_SENT", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLSENT(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLSENT_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QRZCOM_QSO_UPLOAD_DATE and QRZCOM_QSO_UPLOAD_STATUS are separate String elements.
	 */
	@XmlElementDecl(namespace = "", name = "QRZCOM_QSO_UPLOAD_DATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSOUPLOADDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQRZCOMQSOUPLOADDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "DARC_DOK", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDDARCDOK(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDDARCDOK_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_FISTS is BigDecimal like FISTS.
	 */
	@XmlElementDecl(namespace = "", name = "MY_FISTS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDMYFISTS(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYFISTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "EQSL_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDEQSLQSLRDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDEQSLQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_CITY_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYCITYINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYCITYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * STATE and MY_STATE are both String, each with its own constant.
	 */
	@XmlElementDecl(namespace = "", name = "STATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSTATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSTATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "CREDIT_SUBMITTED", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDCREDITSUBMITTED(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDCREDITSUBMITTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_STREET_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSTREETINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSTREETINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "SRX_STRING", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSRXSTRING(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSRXSTRING_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * NOTES and NOTES_INTL are separate String declarations.
	 */
	@XmlElementDecl(namespace = "", name = "NOTES", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDNOTES(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDNOTES_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QTH_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQTHINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQTHINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * DXCC takes a Long, so only whole numbers fit. A literal int such as 291 does not auto-box to
	 * Long, so the caller must write 291L or pass a Long.
	 */
	@XmlElementDecl(namespace = "", name = "DXCC", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<Long> createADXRECORDSRECORDDXCC(Long value) {
		// Declaring Long.class as the type keeps the wrapper consistent with the Long parameter;
		// getValue() returns the same Long object that was passed in.
		return new JAXBElement<Long>(_ADXRECORDSRECORDDXCC_QNAME, Long.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "SOTA_REF", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSOTAREF(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * SRX is BigDecimal, and SRX_STRING is its String companion.
	 */
	@XmlElementDecl(namespace = "", name = "SRX", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDSRX(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDSRX_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_COUNTRY_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYCOUNTRYINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYCOUNTRYINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_DXCC is Long like DXCC, with the same boxing rule for int arguments.
	 */
	@XmlElementDecl(namespace = "", name = "MY_DXCC", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<Long> createADXRECORDSRECORDMYDXCC(Long value) {
		return new JAXBElement<Long>(_ADXRECORDSRECORDMYDXCC_QNAME, Long.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * AGE is BigDecimal, so a fractional value is accepted without rounding.
	 */
	@XmlElementDecl(namespace = "", name = "AGE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDAGE(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDAGE_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "AWARD_GRANTED", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDAWARDGRANTED(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDAWARDGRANTED_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "QRZCOM_QSO_UPLOAD_STATUS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQRZCOMQSOUPLOADSTATUS_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "STATION_CALLSIGN", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDSTATIONCALLSIGN(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDSTATIONCALLSIGN_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * NR_PINGS is BigDecimal, with the same whole-number freedom as MAX_BURSTS.
	 */
	@XmlElementDecl(namespace = "", name = "NR_PINGS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDNRPINGS(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDNRPINGS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MS_SHOWER", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMSSHOWER(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMSSHOWER_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * PUBLIC_KEY is stored as the String given; the factory neither decodes nor checks it.
	 */
	@XmlElementDecl(namespace = "", name = "PUBLIC_KEY", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDPUBLICKEY(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDPUBLICKEY_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "MY_SIG", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSIG(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * TIME_ON is text and, like TIME_OFF, is not parsed.
	 */
	@XmlElementDecl(namespace = "", name = "TIME_ON", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDTIMEON(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDTIMEON_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * ANT_AZ is BigDecimal with no range check, so a value such as -1 or 1000 is wrapped as given.
	 */
	@XmlElementDecl(namespace = "", name = "ANT_AZ", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDANTAZ(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDANTAZ_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_SOTA_REF and SOTA_REF are separate String declarations.
	 */
	@XmlElementDecl(namespace = "", name = "MY_SOTA_REF", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDMYSOTAREF(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDMYSOTAREF_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * QSLRDATE is text; its name pairs it with QSLSDATE, but nothing here links the two.
	 */
	@XmlElementDecl(namespace = "", name = "QSLRDATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDQSLRDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "NAME_INTL", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDNAMEINTL(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDNAMEINTL_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	@XmlElementDecl(namespace = "", name = "NR_BURSTS", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDNRBURSTS(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDNRBURSTS_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * RIG and RIG_INTL are separate String elements, as are MY_RIG and MY_RIG_INTL.
	 */
	@XmlElementDecl(namespace = "", name = "RIG", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDRIG(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDRIG_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * MY_IOTA_ISLAND_ID is BigDecimal like IOTA_ISLAND_ID.
	 */
	@XmlElementDecl(namespace = "", name = "MY_IOTA_ISLAND_ID", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<BigDecimal> createADXRECORDSRECORDMYIOTAISLANDID(BigDecimal value) {
		return new JAXBElement<BigDecimal>(_ADXRECORDSRECORDMYIOTAISLANDID_QNAME, BigDecimal.class, ADX.RECORDS.RECORD.class, value);
	}

	/**
	 * Last declaration. Like every record-scoped method, it builds a new JAXBElement on each call,
	 * so two calls with the same text return two wrappers that are not the same object.
	 */
	@XmlElementDecl(namespace = "", name = "LOTW_QSLRDATE", scope = ADX.RECORDS.RECORD.class)
	public JAXBElement<String> createADXRECORDSRECORDLOTWQSLRDATE(String value) {
		return new JAXBElement<String>(_ADXRECORDSRECORDLOTWQSLRDATE_QNAME, String.class, ADX.RECORDS.RECORD.class, value);
	}

}
