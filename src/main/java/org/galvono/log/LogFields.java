/*
 * Holds the integer offsets of the log's stored columns in two areas. The fixed area uses offsets
 * 0 to 12, with numFixed 13. The additional area's ixA_ offsets restart at 0 and run to 150, with
 * numAdditional 151. LogRow addresses an additional offset as numFixed plus that offset. LogSchema
 * checks at class load that the field catalogue fills each area's range exactly.
 */
package org.galvono.log;

/** Legacy storage-offset constants. */
public final class LogFields {
    /**
     * Private so the class only holds constants and can never be instantiated.
     */
    private LogFields() {}

    /**
     * The ixA_ values are positions inside the additional area, not row columns, so ixA_Freq 12 is
     * row column 25 (13 + 12) while ixDate 0 is row column 0. Two pairs share a slot: ixA_Stn and
     * ixA_QRZ_Upload are both 61, and ixA_Ownr and ixA_Clublog_Upload are both 62, so either name
     * of a pair reads and writes the same value. Changing numFixed or numAdditional without the
     * LogField catalogue makes LogSchema's size check fail at class load. LogRow also repeats
     * these two numbers as the literal 13 + 151.
     */
    public static final int ixDate = 0, ixTime = 1, ixStation = 2, ixFrq = 3, ixMode = 4,
            ixPwr = 5, ixLoc = 6, ixSent = 7, ixRcvd = 8, ixEnd = 9, ixName = 10, ixQth = 11,
            ixRemarks = 12, numFixed = 13, ixA_S_Qsl = 0, ixA_R_Qsl = 1, ixA_No = 2,
            ixA_S_Seq = 3, ixA_R_Seq = 4, ixA_Mult = 5, ixA_Pts = 6, ixA_ItuZone = 7,
            ixA_CqZone = 8, ixA_ContestId = 9, ixA_Prefix = 10, ixA_Cont = 11, ixA_Freq = 12,
            ixA_RxPwr = 13, ixA_State = 14, ixA_VeProv = 15, ixA_UsCounty = 16,
            ixA_QslVia = 17, ixA_Age = 18, ixA_Gridsquare = 19, ixA_QslRdate = 20,
            ixA_QslSdate = 21, ixA_ARRL_Sect = 22, ixA_IOTA = 23, ixA_Prop_Mode = 24,
            ixA_QslMsg = 25, ixA_Sat_Mode = 26, ixA_Sat_Name = 27, ixA_Ten_Ten = 28,
            ixA_Address = 29, ixA_Notes = 30, ixA_Submode = 31, ixA_DOK = 32, ixA_OBL = 33,
            ixA_JCC = 34, ixA_JCG = 35, ixA_FrqRX = 36, ixA_Status = 37, ixA_SWL = 38,
            ixA_Complete = 39, ixA_Qso_No = 40, ixA_Lat = 41, ixA_Lon = 42, ixA_Eqsl_S = 43,
            ixA_Eqsl_R = 44, ixA_Eqsl_S_Date = 45, ixA_Eqsl_R_Date = 46, ixA_Lotw_S = 47,
            ixA_Lotw_R = 48, ixA_Lotw_S_Date = 49, ixA_Lotw_R_Date = 50, ixA_Rig = 51,
            ixA_Az = 52, ixA_El = 53, ixA_Eq = 54, ixA_FI = 55, ixA_MB = 56, ixA_MsSh = 57,
            ixA_Bursts = 58, ixA_Pings = 59, ixA_Op = 60, ixA_Stn = 61, ixA_QRZ_Upload = 61,
            ixA_Ownr = 62, ixA_Clublog_Upload = 62, ixA_Sig = 63, ixA_SigInf = 64, ixA_Key = 65,
            ixA_ConfigId = 66, ixA_Email = 67, ixA_QslSentVia = 68, ixA_QslRcvdVia = 69,
            ixA_Queue = 70, ixA_UserDef1 = 71, ixA_UserDef2 = 72, ixA_Web = 73,
            ixA_SrxString = 74, ixA_StxString = 75, ixA_FreqRx = 76, ixA_QSO_Random = 77,
            ixA_A_Index = 78, ixA_Ant_Path = 79, ixA_Check = 80, ixA_Class = 81,
            ixA_Credit_Submitted = 82, ixA_Credit_Granted = 83, ixA_Distance = 84,
            ixA_IOTA_Island_ID = 85, ixA_K_Index = 86, ixA_Precedence = 87, ixA_SFI = 88,
            ixA_UserDef3 = 89, ixA_UserDef4 = 90, ixA_UserDef5 = 91, ixA_UserDef6 = 92,
            ixA_UserDef7 = 93, ixA_UserDef8 = 94, ixA_VerifyStatus = 95,
            ixA_ContactedOp = 96, ixA_SKCC = 97, ixA_FISTS = 98, ixA_USACA = 99,
            ixA_VUCC = 100, ixA_SOTA_Ref = 101, ixA_A_Award_Submitted = 102,
            ixA_A_Award_Granted = 103, ixA_A_QRZCOM_QSO_Upload_Status = 104,
            ixA_A_QRZCOM_QSO_Upload_Date = 105, ixA_A_Clublog_QSO_Upload_Status = 106,
            ixA_A_Clublog_QSO_Upload_Date = 107, ixA_A_HRDlog_QSO_Upload_Status = 108,
            ixA_A_HRDlog_QSO_Upload_Date = 109, ixA_A_UKSMG = 110, ixA_A_Public_Key = 111,
            ixA_WWFF_Ref = 112, ixA_POTA_Ref = 113, ixA_Region = 114, ixA_eQSL_AG = 115,
            ixA_Morse_Key_Info = 116, ixA_Morse_Key_Type = 117, ixA_QSLMSG_RCVD = 118,
            ixA_Silent_Key = 119, ixA_HAMLOGEU_QSO_Upload_Status = 120,
            ixA_HAMLOGEU_QSO_Upload_Date = 121, ixA_HAMQTH_QSO_Upload_Status = 122,
            ixA_HAMQTH_QSO_Upload_Date = 123, ixA_DCL_QSLRDATE = 124,
            ixA_DCL_QSLSDATE = 125, ixA_DCL_QSL_SENT = 126, ixA_DCL_QSL_RCVD = 127,
            ixA_QRZCOM_QSO_Download_Status = 128, ixA_QRZCOM_QSO_Download_Date = 129,
            ixA_EXCH_SENT = 130, ixA_EXCH_RCVD = 131, ixA_Altitude = 132, ixA_Spare_N = 133,
            ixA_Spare_M = 134, ixA_Spare_L = 135, ixA_Spare_K = 136, ixA_Spare_J = 137,
            ixA_Spare_I = 138, ixA_Spare_H = 139, ixA_Spare_G = 140, ixA_Spare_F = 141,
            ixA_Spare_E = 142, ixA_Spare_D = 143, ixA_Spare_C = 144, ixA_Spare_B = 145,
            ixA_Spare_A = 146, ixA_EqslPaper_R = 147, ixA_LotwPaper_R = 148,
            ixA_Country = 149, ixA_QrzLogId = 150, numAdditional = 151, numHidden = 4;
}
