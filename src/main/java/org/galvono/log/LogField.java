/*
 * Maps each log-entry field to its place in a flat row and to how it is stored. Each constant
 * carries a dotted key, a block (fixed or additional), a position inside that block, the runtime
 * kind of its value, a persistence contract and one or more legacy names. All of this is set once
 * by the constructor and never changes. rowIndex() turns the block and block position into one
 * flat position: the thirteen fixed fields take row slots 0 to 12, and the additional fields
 * follow from slot 13. Because rowIndex() reads the explicit indices rather than ordinal(), moving
 * a constant in the source does not change its row slot.
 */
package org.galvono.log;

import java.util.List;

/**
 * Field map of a log entry.
 *
 * <p>The row order is explicit here instead of relying on {@link Enum#ordinal()}.
 * {@link #legacyIndex()} is the position inside the fixed or additional field block,
 * while {@link #rowIndex()} is the flat position in the row.</p>
 */
public enum LogField {

    // Fixed-field block.
    DATE("fixed.date", Area.FIXED, 0, ValueKind.DATE, Persistence.COLUMN, "ixDate"),
    /**
     * Fixed indices run without gaps from 0 (DATE) to 12 (REMARKS). rowIndex() returns them
     * unchanged, so TIME at index 1 lands in row slot 1.
     */
    TIME("fixed.time", Area.FIXED, 1, ValueKind.TIME, Persistence.COLUMN, "ixTime"),
    STATION("fixed.station", Area.FIXED, 2, ValueKind.TEXT, Persistence.COLUMN, "ixStation"),
    /**
     * The value kind is fixed per constant and does not depend on the name. BAND and PWR are
     * DECIMAL, while most neighbouring fixed fields are TEXT.
     */
    BAND("fixed.band", Area.FIXED, 3, ValueKind.DECIMAL, Persistence.COLUMN, "ixFrq"),
    MODE("fixed.mode", Area.FIXED, 4, ValueKind.TEXT, Persistence.COLUMN, "ixMode"),
    PWR("fixed.pwr", Area.FIXED, 5, ValueKind.DECIMAL, Persistence.COLUMN, "ixPwr"),
    CONFIGURATION("fixed.configuration", Area.FIXED, 6, ValueKind.TEXT, Persistence.COLUMN, "ixLoc"),
    SENT("fixed.sent", Area.FIXED, 7, ValueKind.TEXT, Persistence.COLUMN, "ixSent"),
    RCVD("fixed.rcvd", Area.FIXED, 8, ValueKind.TEXT, Persistence.COLUMN, "ixRcvd"),
    END("fixed.end", Area.FIXED, 9, ValueKind.TIME, Persistence.COLUMN, "ixEnd"),
    NAME("fixed.name", Area.FIXED, 10, ValueKind.TEXT, Persistence.COLUMN, "ixName"),
    QTH("fixed.qth", Area.FIXED, 11, ValueKind.TEXT, Persistence.COLUMN, "ixQth"),
    /**
     * REMARKS is the last fixed field, so the fixed block holds 13 entries. That count is the
     * constant 13 in rowIndex(). A fourteenth fixed field at index 13 would share row slot 13 with
     * the additional field at index 0 unless that offset were raised as well.
     */
    REMARKS("fixed.remarks", Area.FIXED, 12, ValueKind.TEXT, Persistence.COLUMN, "ixRemarks"),

    // Additional-field block.
    S_QSL("additional.s_qsl", Area.ADDITIONAL, 0, ValueKind.FLAG, Persistence.COLUMN, "ixA_S_Qsl"),
    /**
     * Additional indices start again at 0 with S_QSL, so legacyIndex() alone does not identify a
     * field. R_QSL and TIME both have index 1, but R_QSL gets row slot 13 + 1 = 14 and TIME gets
     * slot 1.
     */
    R_QSL("additional.r_qsl", Area.ADDITIONAL, 1, ValueKind.FLAG, Persistence.COLUMN, "ixA_R_Qsl"),
    /**
     * INTEGER is the kind for counts and numbers such as this one. The key keeps the lower-case
     * form of the constant name after the block prefix, here "additional.dxcc".
     */
    DXCC("additional.dxcc", Area.ADDITIONAL, 2, ValueKind.INTEGER, Persistence.COLUMN, "ixA_No"),
    S_SEQ("additional.s_seq", Area.ADDITIONAL, 3, ValueKind.INTEGER, Persistence.COLUMN, "ixA_S_Seq"),
    R_SEQ("additional.r_seq", Area.ADDITIONAL, 4, ValueKind.INTEGER, Persistence.COLUMN, "ixA_R_Seq"),
    MULT("additional.mult", Area.ADDITIONAL, 5, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Mult"),
    PTS("additional.pts", Area.ADDITIONAL, 6, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Pts"),
    ITU_ZONE("additional.itu_zone", Area.ADDITIONAL, 7, ValueKind.INTEGER, Persistence.COLUMN, "ixA_ItuZone"),
    CQ_ZONE("additional.cq_zone", Area.ADDITIONAL, 8, ValueKind.INTEGER, Persistence.COLUMN, "ixA_CqZone"),
    CONTEST_ID("additional.contest_id", Area.ADDITIONAL, 9, ValueKind.TEXT, Persistence.COLUMN, "ixA_ContestId"),
    PREFIX("additional.prefix", Area.ADDITIONAL, 10, ValueKind.TEXT, Persistence.COLUMN, "ixA_Prefix"),
    CONT("additional.cont", Area.ADDITIONAL, 11, ValueKind.TEXT, Persistence.COLUMN, "ixA_Cont"),
    /**
     * FREQ is additional index 12, so its row slot is 13 + 12 = 25. It is DECIMAL, like BAND,
     * RX_PWR and FREQ_RX.
     */
    FREQ("additional.freq", Area.ADDITIONAL, 12, ValueKind.DECIMAL, Persistence.COLUMN, "ixA_Freq"),
    RX_PWR("additional.rx_pwr", Area.ADDITIONAL, 13, ValueKind.DECIMAL, Persistence.COLUMN, "ixA_RxPwr"),
    STATE("additional.state", Area.ADDITIONAL, 14, ValueKind.TEXT, Persistence.COLUMN, "ixA_State"),
    VE_PROV("additional.ve_prov", Area.ADDITIONAL, 15, ValueKind.TEXT, Persistence.COLUMN, "ixA_VeProv"),
    US_COUNTY("additional.us_county", Area.ADDITIONAL, 16, ValueKind.TEXT, Persistence.COLUMN, "ixA_UsCounty"),
    QSL_VIA("additional.qsl_via", Area.ADDITIONAL, 17, ValueKind.TEXT, Persistence.COLUMN, "ixA_QslVia"),
    AGE("additional.age", Area.ADDITIONAL, 18, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Age"),
    GRIDSQUARE("additional.gridsquare", Area.ADDITIONAL, 19, ValueKind.TEXT, Persistence.COLUMN, "ixA_Gridsquare"),
    QSL_RDATE("additional.qsl_rdate", Area.ADDITIONAL, 20, ValueKind.DATE, Persistence.COLUMN, "ixA_QslRdate"),
    QSL_SDATE("additional.qsl_sdate", Area.ADDITIONAL, 21, ValueKind.DATE, Persistence.COLUMN, "ixA_QslSdate"),
    ARRL_SECT("additional.arrl_sect", Area.ADDITIONAL, 22, ValueKind.TEXT, Persistence.COLUMN, "ixA_ARRL_Sect"),
    IOTA("additional.iota", Area.ADDITIONAL, 23, ValueKind.TEXT, Persistence.COLUMN, "ixA_IOTA"),
    PROP_MODE("additional.prop_mode", Area.ADDITIONAL, 24, ValueKind.TEXT, Persistence.COLUMN, "ixA_Prop_Mode"),
    QSL_MSG("additional.qsl_msg", Area.ADDITIONAL, 25, ValueKind.TEXT, Persistence.COLUMN, "ixA_QslMsg"),
    SAT_MODE("additional.sat_mode", Area.ADDITIONAL, 26, ValueKind.TEXT, Persistence.COLUMN, "ixA_Sat_Mode"),
    SAT_NAME("additional.sat_name", Area.ADDITIONAL, 27, ValueKind.TEXT, Persistence.COLUMN, "ixA_Sat_Name"),
    TEN_TEN("additional.ten_ten", Area.ADDITIONAL, 28, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Ten_Ten"),
    ADDRESS("additional.address", Area.ADDITIONAL, 29, ValueKind.TEXT, Persistence.COLUMN, "ixA_Address"),
    NOTES("additional.notes", Area.ADDITIONAL, 30, ValueKind.TEXT, Persistence.COLUMN, "ixA_Notes"),
    SUBMODE("additional.submode", Area.ADDITIONAL, 31, ValueKind.TEXT, Persistence.COLUMN, "ixA_Submode"),
    DOK("additional.dok", Area.ADDITIONAL, 32, ValueKind.TEXT, Persistence.COLUMN, "ixA_DOK"),
    OBL("additional.obl", Area.ADDITIONAL, 33, ValueKind.TEXT, Persistence.COLUMN, "ixA_OBL"),
    JCC("additional.jcc", Area.ADDITIONAL, 34, ValueKind.TEXT, Persistence.COLUMN, "ixA_JCC"),
    JCG("additional.jcg", Area.ADDITIONAL, 35, ValueKind.TEXT, Persistence.COLUMN, "ixA_JCG"),
    BAND_RX("additional.band_rx", Area.ADDITIONAL, 36, ValueKind.TEXT, Persistence.COLUMN, "ixA_FrqRX"),
    STATUS("additional.status", Area.ADDITIONAL, 37, ValueKind.TEXT, Persistence.COLUMN, "ixA_Status"),
    SWL("additional.swl", Area.ADDITIONAL, 38, ValueKind.FLAG, Persistence.COLUMN, "ixA_SWL"),
    COMPLETE("additional.complete", Area.ADDITIONAL, 39, ValueKind.TEXT, Persistence.COLUMN, "ixA_Complete"),
    /**
     * Every additional index from 0 to 150 is used exactly once. So rowIndex() gives each constant
     * its own slot with no gaps, from 13 through 163.
     */
    QSO_NO("additional.qso_no", Area.ADDITIONAL, 40, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Qso_No"),
    LAT("additional.lat", Area.ADDITIONAL, 41, ValueKind.TEXT, Persistence.COLUMN, "ixA_Lat"),
    LON("additional.lon", Area.ADDITIONAL, 42, ValueKind.TEXT, Persistence.COLUMN, "ixA_Lon"),
    EQSL_S("additional.eqsl_s", Area.ADDITIONAL, 43, ValueKind.FLAG, Persistence.COLUMN, "ixA_Eqsl_S"),
    EQSL_R("additional.eqsl_r", Area.ADDITIONAL, 44, ValueKind.FLAG, Persistence.COLUMN, "ixA_Eqsl_R"),
    EQSL_S_DATE("additional.eqsl_s_date", Area.ADDITIONAL, 45, ValueKind.DATE, Persistence.COLUMN, "ixA_Eqsl_S_Date"),
    EQSL_R_DATE("additional.eqsl_r_date", Area.ADDITIONAL, 46, ValueKind.DATE, Persistence.COLUMN, "ixA_Eqsl_R_Date"),
    LOTW_S("additional.lotw_s", Area.ADDITIONAL, 47, ValueKind.FLAG, Persistence.COLUMN, "ixA_Lotw_S"),
    LOTW_R("additional.lotw_r", Area.ADDITIONAL, 48, ValueKind.FLAG, Persistence.COLUMN, "ixA_Lotw_R"),
    LOTW_S_DATE("additional.lotw_s_date", Area.ADDITIONAL, 49, ValueKind.DATE, Persistence.COLUMN, "ixA_Lotw_S_Date"),
    LOTW_R_DATE("additional.lotw_r_date", Area.ADDITIONAL, 50, ValueKind.DATE, Persistence.COLUMN, "ixA_Lotw_R_Date"),
    RIG("additional.rig", Area.ADDITIONAL, 51, ValueKind.TEXT, Persistence.COLUMN, "ixA_Rig"),
    AZ("additional.az", Area.ADDITIONAL, 52, ValueKind.DECIMAL, Persistence.COLUMN, "ixA_Az"),
    EL("additional.el", Area.ADDITIONAL, 53, ValueKind.DECIMAL, Persistence.COLUMN, "ixA_El"),
    EQ("additional.eq", Area.ADDITIONAL, 54, ValueKind.TEXT, Persistence.COLUMN, "ixA_Eq"),
    FI("additional.fi", Area.ADDITIONAL, 55, ValueKind.FLAG, Persistence.COLUMN, "ixA_FI"),
    MB("additional.mb", Area.ADDITIONAL, 56, ValueKind.TEXT, Persistence.COLUMN, "ixA_MB"),
    MS_SH("additional.ms_sh", Area.ADDITIONAL, 57, ValueKind.TEXT, Persistence.COLUMN, "ixA_MsSh"),
    BURSTS("additional.bursts", Area.ADDITIONAL, 58, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Bursts"),
    PINGS("additional.pings", Area.ADDITIONAL, 59, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Pings"),
    OP("additional.op", Area.ADDITIONAL, 60, ValueKind.TEXT, Persistence.COLUMN, "ixA_Op"),
    /**
     * QRZ_UPLOAD and CLUBLOG_UPLOAD are the only constants with two legacy names. List.of keeps
     * them in the order given, so legacyNames().get(0) returns the first name and get(1) the
     * second.
     */
    QRZ_UPLOAD("additional.qrz_upload", Area.ADDITIONAL, 61, ValueKind.TEXT, Persistence.COLUMN, "ixA_Stn", "ixA_QRZ_Upload"),
    /**
     * Like the line above, this passes two legacy names through the varargs parameter.
     * legacyNames() returns a list of size two, where every other constant returns a list of size
     * one.
     */
    CLUBLOG_UPLOAD("additional.clublog_upload", Area.ADDITIONAL, 62, ValueKind.TEXT, Persistence.COLUMN, "ixA_Ownr", "ixA_Clublog_Upload"),
    SIG("additional.sig", Area.ADDITIONAL, 63, ValueKind.TEXT, Persistence.COLUMN, "ixA_Sig"),
    SIG_INF("additional.sig_inf", Area.ADDITIONAL, 64, ValueKind.TEXT, Persistence.COLUMN, "ixA_SigInf"),
    KEY("additional.key", Area.ADDITIONAL, 65, ValueKind.TEXT, Persistence.COLUMN, "ixA_Key"),
    CONFIG_ID("additional.config_id", Area.ADDITIONAL, 66, ValueKind.TEXT, Persistence.COLUMN, "ixA_ConfigId"),
    EMAIL("additional.email", Area.ADDITIONAL, 67, ValueKind.TEXT, Persistence.COLUMN, "ixA_Email"),
    QSL_SENT_VIA("additional.qsl_sent_via", Area.ADDITIONAL, 68, ValueKind.TEXT, Persistence.COLUMN, "ixA_QslSentVia"),
    QSL_RCVD_VIA("additional.qsl_rcvd_via", Area.ADDITIONAL, 69, ValueKind.TEXT, Persistence.COLUMN, "ixA_QslRcvdVia"),
    QUEUE("additional.queue", Area.ADDITIONAL, 70, ValueKind.FLAG, Persistence.COLUMN, "ixA_Queue"),
    USER_DEF1("additional.user_def1", Area.ADDITIONAL, 71, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef1"),
    USER_DEF2("additional.user_def2", Area.ADDITIONAL, 72, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef2"),
    WEB("additional.web", Area.ADDITIONAL, 73, ValueKind.TEXT, Persistence.COLUMN, "ixA_Web"),
    SRX_STRING("additional.srx_string", Area.ADDITIONAL, 74, ValueKind.TEXT, Persistence.COLUMN, "ixA_SrxString"),
    STX_STRING("additional.stx_string", Area.ADDITIONAL, 75, ValueKind.TEXT, Persistence.COLUMN, "ixA_StxString"),
    FREQ_RX("additional.freq_rx", Area.ADDITIONAL, 76, ValueKind.DECIMAL, Persistence.COLUMN, "ixA_FreqRx"),
    QSO_RANDOM("additional.qso_random", Area.ADDITIONAL, 77, ValueKind.FLAG, Persistence.COLUMN, "ixA_QSO_Random"),
    A_INDEX("additional.a_index", Area.ADDITIONAL, 78, ValueKind.INTEGER, Persistence.COLUMN, "ixA_A_Index"),
    ANT_PATH("additional.ant_path", Area.ADDITIONAL, 79, ValueKind.TEXT, Persistence.COLUMN, "ixA_Ant_Path"),
    CHECK("additional.check", Area.ADDITIONAL, 80, ValueKind.TEXT, Persistence.COLUMN, "ixA_Check"),
    CLASS("additional.class", Area.ADDITIONAL, 81, ValueKind.TEXT, Persistence.COLUMN, "ixA_Class"),
    CREDIT_SUBMITTED("additional.credit_submitted", Area.ADDITIONAL, 82, ValueKind.TEXT, Persistence.COLUMN, "ixA_Credit_Submitted"),
    CREDIT_GRANTED("additional.credit_granted", Area.ADDITIONAL, 83, ValueKind.TEXT, Persistence.COLUMN, "ixA_Credit_Granted"),
    DISTANCE("additional.distance", Area.ADDITIONAL, 84, ValueKind.INTEGER, Persistence.COLUMN, "ixA_Distance"),
    IOTA_ISLAND_ID("additional.iota_island_id", Area.ADDITIONAL, 85, ValueKind.TEXT, Persistence.COLUMN, "ixA_IOTA_Island_ID"),
    K_INDEX("additional.k_index", Area.ADDITIONAL, 86, ValueKind.INTEGER, Persistence.COLUMN, "ixA_K_Index"),
    PRECEDENCE("additional.precedence", Area.ADDITIONAL, 87, ValueKind.TEXT, Persistence.COLUMN, "ixA_Precedence"),
    SFI("additional.sfi", Area.ADDITIONAL, 88, ValueKind.INTEGER, Persistence.COLUMN, "ixA_SFI"),
    USER_DEF3("additional.user_def3", Area.ADDITIONAL, 89, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef3"),
    USER_DEF4("additional.user_def4", Area.ADDITIONAL, 90, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef4"),
    USER_DEF5("additional.user_def5", Area.ADDITIONAL, 91, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef5"),
    USER_DEF6("additional.user_def6", Area.ADDITIONAL, 92, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef6"),
    USER_DEF7("additional.user_def7", Area.ADDITIONAL, 93, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef7"),
    USER_DEF8("additional.user_def8", Area.ADDITIONAL, 94, ValueKind.TEXT, Persistence.COLUMN, "ixA_UserDef8"),
    VERIFY_STATUS("additional.verify_status", Area.ADDITIONAL, 95, ValueKind.TEXT, Persistence.COLUMN, "ixA_VerifyStatus"),
    CONTACTED_OP("additional.contacted_op", Area.ADDITIONAL, 96, ValueKind.TEXT, Persistence.COLUMN, "ixA_ContactedOp"),
    SKCC("additional.skcc", Area.ADDITIONAL, 97, ValueKind.TEXT, Persistence.COLUMN, "ixA_SKCC"),
    FISTS("additional.fists", Area.ADDITIONAL, 98, ValueKind.TEXT, Persistence.COLUMN, "ixA_FISTS"),
    USACA("additional.usaca", Area.ADDITIONAL, 99, ValueKind.TEXT, Persistence.COLUMN, "ixA_USACA"),
    VUCC("additional.vucc", Area.ADDITIONAL, 100, ValueKind.TEXT, Persistence.COLUMN, "ixA_VUCC"),
    SOTA_REF("additional.sota_ref", Area.ADDITIONAL, 101, ValueKind.TEXT, Persistence.COLUMN, "ixA_SOTA_Ref"),
    AWARD_SUBMITTED("additional.award_submitted", Area.ADDITIONAL, 102, ValueKind.TEXT, Persistence.COLUMN, "ixA_A_Award_Submitted"),
    AWARD_GRANTED("additional.award_granted", Area.ADDITIONAL, 103, ValueKind.TEXT, Persistence.COLUMN, "ixA_A_Award_Granted"),
    QRZCOM_QSO_UPLOAD_STATUS("additional.qrzcom_qso_upload_status", Area.ADDITIONAL, 104, ValueKind.TEXT, Persistence.COLUMN, "ixA_A_QRZCOM_QSO_Upload_Status"),
    QRZCOM_QSO_UPLOAD_DATE("additional.qrzcom_qso_upload_date", Area.ADDITIONAL, 105, ValueKind.DATE, Persistence.COLUMN, "ixA_A_QRZCOM_QSO_Upload_Date"),
    CLUBLOG_QSO_UPLOAD_STATUS("additional.clublog_qso_upload_status", Area.ADDITIONAL, 106, ValueKind.TEXT, Persistence.COLUMN, "ixA_A_Clublog_QSO_Upload_Status"),
    CLUBLOG_QSO_UPLOAD_DATE("additional.clublog_qso_upload_date", Area.ADDITIONAL, 107, ValueKind.DATE, Persistence.COLUMN, "ixA_A_Clublog_QSO_Upload_Date"),
    HRDLOG_QSO_UPLOAD_STATUS("additional.hrdlog_qso_upload_status", Area.ADDITIONAL, 108, ValueKind.TEXT, Persistence.COLUMN, "ixA_A_HRDlog_QSO_Upload_Status"),
    HRDLOG_QSO_UPLOAD_DATE("additional.hrdlog_qso_upload_date", Area.ADDITIONAL, 109, ValueKind.DATE, Persistence.COLUMN, "ixA_A_HRDlog_QSO_Upload_Date"),
    UKSMG("additional.uksmg", Area.ADDITIONAL, 110, ValueKind.TEXT, Persistence.COLUMN, "ixA_A_UKSMG"),
    PUBLIC_KEY("additional.public_key", Area.ADDITIONAL, 111, ValueKind.TEXT, Persistence.COLUMN, "ixA_A_Public_Key"),
    WWFF_REF("additional.wwff_ref", Area.ADDITIONAL, 112, ValueKind.TEXT, Persistence.COLUMN, "ixA_WWFF_Ref"),
    POTA_REF("additional.pota_ref", Area.ADDITIONAL, 113, ValueKind.TEXT, Persistence.COLUMN, "ixA_POTA_Ref"),
    REGION("additional.region", Area.ADDITIONAL, 114, ValueKind.TEXT, Persistence.COLUMN, "ixA_Region"),
    EQSL_AG("additional.eqsl_ag", Area.ADDITIONAL, 115, ValueKind.TEXT, Persistence.COLUMN, "ixA_eQSL_AG"),
    MORSE_KEY_INFO("additional.morse_key_info", Area.ADDITIONAL, 116, ValueKind.TEXT, Persistence.COLUMN, "ixA_Morse_Key_Info"),
    MORSE_KEY_TYPE("additional.morse_key_type", Area.ADDITIONAL, 117, ValueKind.TEXT, Persistence.COLUMN, "ixA_Morse_Key_Type"),
    QSLMSG_RCVD("additional.qslmsg_rcvd", Area.ADDITIONAL, 118, ValueKind.TEXT, Persistence.COLUMN, "ixA_QSLMSG_RCVD"),
    SILENT_KEY("additional.silent_key", Area.ADDITIONAL, 119, ValueKind.FLAG, Persistence.COLUMN, "ixA_Silent_Key"),
    HAMLOGEU_QSO_UPLOAD_STATUS("additional.hamlogeu_qso_upload_status", Area.ADDITIONAL, 120, ValueKind.TEXT, Persistence.COLUMN, "ixA_HAMLOGEU_QSO_Upload_Status"),
    HAMLOGEU_QSO_UPLOAD_DATE("additional.hamlogeu_qso_upload_date", Area.ADDITIONAL, 121, ValueKind.DATE, Persistence.COLUMN, "ixA_HAMLOGEU_QSO_Upload_Date"),
    HAMQTH_QSO_UPLOAD_STATUS("additional.hamqth_qso_upload_status", Area.ADDITIONAL, 122, ValueKind.TEXT, Persistence.COLUMN, "ixA_HAMQTH_QSO_Upload_Status"),
    HAMQTH_QSO_UPLOAD_DATE("additional.hamqth_qso_upload_date", Area.ADDITIONAL, 123, ValueKind.DATE, Persistence.COLUMN, "ixA_HAMQTH_QSO_Upload_Date"),
    DCL_QSLRDATE("additional.dcl_qslrdate", Area.ADDITIONAL, 124, ValueKind.DATE, Persistence.COLUMN, "ixA_DCL_QSLRDATE"),
    DCL_QSLSDATE("additional.dcl_qslsdate", Area.ADDITIONAL, 125, ValueKind.DATE, Persistence.COLUMN, "ixA_DCL_QSLSDATE"),
    DCL_QSL_SENT("additional.dcl_qsl_sent", Area.ADDITIONAL, 126, ValueKind.TEXT, Persistence.COLUMN, "ixA_DCL_QSL_SENT"),
    DCL_QSL_RCVD("additional.dcl_qsl_rcvd", Area.ADDITIONAL, 127, ValueKind.TEXT, Persistence.COLUMN, "ixA_DCL_QSL_RCVD"),
    QRZCOM_QSO_DOWNLOAD_STATUS("additional.qrzcom_qso_download_status", Area.ADDITIONAL, 128, ValueKind.TEXT, Persistence.COLUMN, "ixA_QRZCOM_QSO_Download_Status"),
    QRZCOM_QSO_DOWNLOAD_DATE("additional.qrzcom_qso_download_date", Area.ADDITIONAL, 129, ValueKind.DATE, Persistence.COLUMN, "ixA_QRZCOM_QSO_Download_Date"),
    EXCH_SENT("additional.exch_sent", Area.ADDITIONAL, 130, ValueKind.TEXT, Persistence.COLUMN, "ixA_EXCH_SENT"),
    EXCH_RCVD("additional.exch_rcvd", Area.ADDITIONAL, 131, ValueKind.TEXT, Persistence.COLUMN, "ixA_EXCH_RCVD"),
    ALTITUDE("additional.altitude", Area.ADDITIONAL, 132, ValueKind.DECIMAL, Persistence.COLUMN, "ixA_Altitude"),
    /**
     * The spare fields are listed from N down to A, but their indices rise from 133 to 146. The
     * index written in the constant sets the row slot, not the letter in the name. SPARE_A sits at
     * index 146, in row slot 159.
     */
    SPARE_N("additional.spare_n", Area.ADDITIONAL, 133, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_N"),
    SPARE_M("additional.spare_m", Area.ADDITIONAL, 134, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_M"),
    SPARE_L("additional.spare_l", Area.ADDITIONAL, 135, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_L"),
    SPARE_K("additional.spare_k", Area.ADDITIONAL, 136, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_K"),
    SPARE_J("additional.spare_j", Area.ADDITIONAL, 137, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_J"),
    SPARE_I("additional.spare_i", Area.ADDITIONAL, 138, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_I"),
    SPARE_H("additional.spare_h", Area.ADDITIONAL, 139, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_H"),
    SPARE_G("additional.spare_g", Area.ADDITIONAL, 140, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_G"),
    SPARE_F("additional.spare_f", Area.ADDITIONAL, 141, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_F"),
    SPARE_E("additional.spare_e", Area.ADDITIONAL, 142, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_E"),
    SPARE_D("additional.spare_d", Area.ADDITIONAL, 143, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_D"),
    SPARE_C("additional.spare_c", Area.ADDITIONAL, 144, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_C"),
    SPARE_B("additional.spare_b", Area.ADDITIONAL, 145, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_B"),
    SPARE_A("additional.spare_a", Area.ADDITIONAL, 146, ValueKind.TEXT, Persistence.COLUMN, "ixA_Spare_A"),
    /**
     * From here to the end, persistence is no longer COLUMN. This entry and the next are INTERNAL;
     * everything above is COLUMN.
     */
    EQSL_PAPER_R("additional.eqsl_paper_r", Area.ADDITIONAL, 147, ValueKind.FLAG, Persistence.INTERNAL, "ixA_EqslPaper_R"),
    LOTW_PAPER_R("additional.lotw_paper_r", Area.ADDITIONAL, 148, ValueKind.FLAG, Persistence.INTERNAL, "ixA_LotwPaper_R"),
    /**
     * COUNTRY is the only constant marked DERIVED. It still takes a regular additional index, 149,
     * so it has a row slot (162) like any stored field.
     */
    COUNTRY("additional.country", Area.ADDITIONAL, 149, ValueKind.TEXT, Persistence.DERIVED, "ixA_Country"),
    /**
     * The last constant has additional index 150, so row slot 163 is the highest. A row that holds
     * every field therefore needs 164 slots. It is the only constant with its persistence kind.
     */
    QRZ_LOG_ID("additional.qrz_log_id", Area.ADDITIONAL, 150, ValueKind.TEXT, Persistence.PACKED_QRZ_ID, "ixA_QrzLogId");

    /**
     * Logical grouping used when {@link #legacyIndex()} is interpreted.
     */
    public enum Area { FIXED, ADDITIONAL, RESERVED }

    /**
     * Runtime value class of a field.
     */
    public enum ValueKind { TEXT, DATE, TIME, DECIMAL, INTEGER, FLAG }

    /**
     * Persistence contract of a field.
     */
    public enum Persistence { COLUMN, INTERNAL, DERIVED, PACKED_QRZ_ID, RESERVED }

    /**
     * Dotted key whose prefix matches the area, "fixed." or "additional.", for every constant
     * shown. The constructor does not check this.
     */
    private final String key;
    /**
     * Says which block legacyIndex is counted in. rowIndex() needs it to decide whether to add the
     * fixed-block offset.
     */
    private final Area area;
    /**
     * Position inside the block, not across the whole enum. The same value appears once in each
     * block, so it is only unique together with area.
     */
    private final int legacyIndex;
    /**
     * Kind of value the field holds at runtime, one of the six ValueKind constants.
     */
    private final ValueKind valueKind;
    /**
     * How the field is stored. Everything is COLUMN except the last four constants, which use
     * INTERNAL, DERIVED or the last kind.
     */
    private final Persistence persistence;
    /**
     * Unmodifiable list built by the constructor. legacyNames() returns it directly because
     * callers cannot change it.
     */
    private final List<String> legacyNames;

    /**
     * Enum constructors are implicitly private, so only the constants above call this. Each call
     * passes at least one legacy name; with none, the list would simply be empty.
     */
    LogField(String key, Area area, int legacyIndex, ValueKind kind, Persistence persistence,
             String... legacyNames) {
        // The first five assignments copy the arguments as given. Nothing checks them for null or
        // range, so correct indices depend entirely on the constant list above.
        this.key = key;
        this.area = area;
        this.legacyIndex = legacyIndex;
        this.valueKind = kind;
        this.persistence = persistence;
        // List.of copies the varargs array into an unmodifiable list and throws
        // NullPointerException if any name is null. Later changes to the array do not show
        // through.
        this.legacyNames = List.of(legacyNames);
    }

    /**
     * Returns the field key, for example {@code fixed.rcvd}.
     */
    public String key() { return key; }

    /**
     * Returns the block to which {@link #legacyIndex()} belongs.
     */
    public Area area() { return area; }

    /**
     * Returns the index inside {@link #area()}.
     */
    public int legacyIndex() { return legacyIndex; }

    /**
     * Returns the runtime value class of this field.
     */
    public ValueKind valueKind() { return valueKind; }

    /**
     * Returns whether and how this field is stored.
     */
    public Persistence persistence() { return persistence; }

    /**
     * Legacy names of this field.
     */
    public List<String> legacyNames() { return legacyNames; }

    /**
     * Flat index in the row: the 13 fixed fields first, then the additional fields.
     */
    public int rowIndex() {
        // No constant shown uses Area.RESERVED, so for this enum as declared the check never
        // fires. It stops a reserved field from being given a row slot that would collide with a
        // real one.
        if (area == Area.RESERVED) {
            // The exception names the field by its key, not by its constant name.
            throw new IllegalArgumentException("Reserved field: " + key);
        }
        // Fixed fields keep their block index; additional fields are shifted past the 13 fixed
        // slots. For example, BAND (fixed, 3) gives 3, and S_QSL (additional, 0) gives 13. Because
        // the constants are declared in row order with no gaps, the result equals ordinal() here.
        // Only the explicit indices guarantee it, though.
        return area == Area.FIXED ? legacyIndex : 13 + legacyIndex;
    }
}
