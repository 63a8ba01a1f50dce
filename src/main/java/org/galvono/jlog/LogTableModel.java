/*
 * Presents a log of contacts as a Swing table model backed by a LogStore of LogRow values. Each
 * row has 13 fixed columns plus 25 flexible columns, and UserDefined maps the flexible columns
 * onto the 151 additional fields. Reading goes through readFile and then publishCsv. Saving and
 * backups capture the exact LogRow references with exportSnapshot, and matchesSnapshot later
 * checks them by identity to see whether the log moved on. Most mutators must run on the event
 * dispatch thread, and each bumps editorGeneration or replaces rows so that imports and editor
 * commits started earlier can be rejected. Imports fill a detached copy from createImportSnapshot
 * and are published with appendImportedRows.
 */
package org.galvono.jlog;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.swing.table.AbstractTableModel;

import lombok.SneakyThrows;

import org.galvono.adif.ADIF;
import org.galvono.adif.ADIF_ExportImport;
import org.galvono.log.ContestScoring;
import org.galvono.log.CsvLogReader;
import org.galvono.log.CsvLogWriter;
import org.galvono.log.FlexibleFields;
import org.galvono.log.LogChanges;
import org.galvono.log.LogField;
import org.galvono.log.LogRecord;
import org.galvono.log.LogRow;
import org.galvono.log.LogSchema;
import org.galvono.log.LogSnapshot;
import org.galvono.log.LogStore;
import org.galvono.log.LogText;

/**
 * Every write replaces the stored LogRow through with() rather than changing it, so comparing
 * references before and after a write shows whether anything changed.
 */
public class LogTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    
    /**
     * Set from the reader result in publishCsv, reset to UTF-8 by backupEntry and resetCharSet,
     * and copied into snapshot models.
     */
    String charSet = "UTF-8";
    /**
     * Stays -1 until publishCsv stores the version reported by the reader.
     */
    public double headerVersion = -1.0;
    
    /**
     * Titles of the 13 fixed columns, in the same order as the index constants ixDate through
     * ixRemarks.
     */
    static final String[] fixedColumnNames = {"Date", "Time", "Station", "Frq", "Mode", "Pwr", "Conf", "Sent", "Rcv", "End", "Name", "QTH", "Remarks"};
    static final List<String> fixedColumnsList = Arrays.asList(fixedColumnNames);
    /**
     * Static and shared by every instance, snapshots included. Entries 13 to 37 are overwritten
     * with the user's flexible column names by publishCsv and updateUserDefined. Its length of 38
     * is the table's column count.
     */
    public static String[] columnNames = {"Date", "Time", "Station", "Frq", "Mode", "Pwr", "Conf", "Sent", "Rcv", "End", "Name", "QTH", "Remarks",
            "Flex0", "Flex1", "Flex2", "Flex3", "Flex4", "Flex5", "Flex6", "Flex7", "Flex8", "Flex9", "Flex10", 
            "Flex11", "Flex12", "Flex13", "Flex14", "Flex15", "Flex16", "Flex17", "Flex18", "Flex19", "Flex20", "Flex21", "Flex22", "Flex23", "Flex24"};  
    
    /**
     * One width per table column, 38 in all. getColumnWidth(int) indexes it directly, so the
     * caller must pass a valid column.
     */
    private int[] columnWidth = {85, 62, 75, 35, 45, 35, 40, 45, 45, 62, 75, 95, 95,
                        48, 30, 30, 30, 30, 33, 33, 25, 55, 45, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33, 33                        
                        };
    public static final int ixDate = 0;
    public static final int ixTime = 1;
    public static final int ixStation = 2;
    public static final int ixFrq = 3;
    public static final int ixMode = 4;
    public static final int ixPwr = 5;
    /**
     * The fixed column titled "Conf"; setImportLocation writes an import id into it.
     */
    public static final int ixLoc = 6;
    public static final int ixSent = 7;
    public static final int ixRcvd = 8;
    public static final int ixEnd = 9;
    public static final int ixName = 10;
    public static final int ixQth = 11;
    public static final int ixRemarks = 12;
    public static final int numFixed = 13;
    
    /**
     * Table columns 13 through 37 show flexible fields; subtracting ixFlex0 gives the slot number
     * passed to UserDefined.getAdditionalIndex.
     */
    private static final int ixFlex0 = 13;
    private static final int ixFlex24 = 13 +24;
    static final int numUserDefined = 25;
    
    /**
     * Indices into the additional fields. They are stored in a row after the 13 fixed values, so
     * additional field k lives at row position 13 + k.
     */
    public static final int ixA_S_Qsl = 0;
    public static final int ixA_R_Qsl = 1;
    public static final int ixA_No = 2;
    public static final int ixA_S_Seq = 3;
    public static final int ixA_R_Seq = 4;
    public static final int ixA_Mult = 5;
    public static final int ixA_Pts = 6;
    public static final int ixA_ItuZone = 7;
    public static final int ixA_CqZone = 8;
    public static final int ixA_ContestId = 9;
    public static final int ixA_Prefix = 10;
    public static final int ixA_Cont = 11;
    public static final int ixA_Freq = 12;
    public static final int ixA_RxPwr = 13;
    
    public static final int ixA_State = 14;
    public static final int ixA_VeProv = 15;
    public static final int ixA_UsCounty = 16;
    public static final int ixA_QslVia = 17;
    public static final int ixA_Age = 18;
    public static final int ixA_Gridsquare = 19;
    public static final int ixA_QslRdate = 20;
    public static final int ixA_QslSdate = 21;
    public static final int ixA_ARRL_Sect = 22;
    public static final int ixA_IOTA = 23;
    public static final int ixA_Prop_Mode = 24;
    public static final int ixA_QslMsg = 25;
    
    public static final int ixA_Sat_Mode = 26;
    public static final int ixA_Sat_Name = 27;
    public static final int ixA_Ten_Ten = 28;
    public static final int ixA_Address = 29;
    public static final int ixA_Notes = 30;
    public static final int ixA_Submode = 31;
    public static final int ixA_DOK = 32;
    public static final int ixA_OBL = 33;
    public static final int ixA_JCC = 34;
    public static final int ixA_JCG = 35;
    public static final int ixA_FrqRX = 36;
    public static final int ixA_Status = 37;
    public static final int ixA_SWL = 38;
    public static final int ixA_Complete = 39;
    public static final int ixA_Qso_No = 40;
    public static final int ixA_Lat = 41;
    public static final int ixA_Lon = 42;
    public static final int ixA_Eqsl_S = 43;
    public static final int ixA_Eqsl_R = 44;
    public static final int ixA_Eqsl_S_Date = 45;
    public static final int ixA_Eqsl_R_Date = 46;
    public static final int ixA_Lotw_S = 47;
    public static final int ixA_Lotw_R = 48;
    public static final int ixA_Lotw_S_Date = 49;
    public static final int ixA_Lotw_R_Date = 50;
    public static final int ixA_Rig = 51;
    public static final int ixA_Az = 52;
    public static final int ixA_El = 53;
    public static final int ixA_Eq = 54;
    public static final int ixA_FI = 55;
    public static final int ixA_MB = 56;
    public static final int ixA_MsSh = 57;
    public static final int ixA_Bursts = 58;
    public static final int ixA_Pings = 59;
    public static final int ixA_Op = 60;
    public static final int ixA_Stn = 61;
    /**
     * Shares slot 61 with ixA_Stn. The V6 and V7 header layouts title this slot QRZupl where V4
     * and V5 used Stn.
     */
    public static final int ixA_QRZ_Upload = 61;
    public static final int ixA_Ownr = 62;    
    /**
     * Shares slot 62 with ixA_Ownr, titled ClLupl in the V6 and V7 layouts.
     */
    public static final int ixA_Clublog_Upload = 62;
    public static final int ixA_Sig = 63;
    public static final int ixA_SigInf = 64;
    public static final int ixA_Key = 65;
    public static final int ixA_ConfigId = 66;
    public static final int ixA_Email= 67;
    public static final int ixA_QslSentVia = 68;
    public static final int ixA_QslRcvdVia = 69;
    public static final int ixA_Queue = 70;
   
    public static final int ixA_UserDef1  = 71;
    public static final int ixA_UserDef2  = 72;
    public static final int ixA_Web = 73;
    public static final int ixA_SrxString = 74;
    public static final int ixA_StxString = 75;
    public static final int ixA_FreqRx =76;
    public static final int ixA_QSO_Random = 77;
    public static final int ixA_A_Index = 78;
    public static final int ixA_Ant_Path = 79;
    public static final int ixA_Check =80;
    public static final int ixA_Class = 81;
    public static final int ixA_Credit_Submitted = 82;
    public static final int ixA_Credit_Granted = 83;
    public static final int ixA_Distance = 84;
    public static final int ixA_IOTA_Island_ID = 85;
    public static final int ixA_K_Index = 86;
    public static final int ixA_Precedence = 87; 
    public static final int ixA_SFI = 88;
    public static final int ixA_UserDef3 = 89;
    public static final int ixA_UserDef4 = 90;
    public static final int ixA_UserDef5 = 91;
    public static final int ixA_UserDef6 = 92;
    public static final int ixA_UserDef7 = 93;
    public static final int ixA_UserDef8 = 94;
    public static final int ixA_VerifyStatus = 95;
    public static final int ixA_ContactedOp = 96; 
    public static final int ixA_SKCC = 97;
    public static final int ixA_FISTS = 98;
    public static final int ixA_USACA = 99;
    public static final int ixA_VUCC = 100;
    public static final int ixA_SOTA_Ref = 101;  
    public static final int ixA_A_Award_Submitted = 102;
    public static final int ixA_A_Award_Granted = 103;
    public static final int ixA_A_QRZCOM_QSO_Upload_Status = 104;
    public static final int ixA_A_QRZCOM_QSO_Upload_Date = 105;
    public static final int ixA_A_Clublog_QSO_Upload_Status = 106;
    public static final int ixA_A_Clublog_QSO_Upload_Date = 107;
    public static final int ixA_A_HRDlog_QSO_Upload_Status = 108;
    public static final int ixA_A_HRDlog_QSO_Upload_Date = 109;
    public static final int ixA_A_UKSMG = 110;
    public static final int ixA_A_Public_Key = 111;
    public static final int ixA_WWFF_Ref = 112;
    public static final int ixA_POTA_Ref = 113;
    public static final int ixA_Region = 114;
    public static final int ixA_eQSL_AG = 115;
    public static final int ixA_Morse_Key_Info = 116;
    public static final int ixA_Morse_Key_Type = 117;
    public static final int ixA_QSLMSG_RCVD = 118;
    public static final int ixA_Silent_Key = 119;
    public static final int ixA_HAMLOGEU_QSO_Upload_Status = 120;
    public static final int ixA_HAMLOGEU_QSO_Upload_Date = 121;
    public static final int ixA_HAMQTH_QSO_Upload_Status = 122;
    public static final int ixA_HAMQTH_QSO_Upload_Date = 123;
    public static final int ixA_DCL_QSLRDATE = 124;
    public static final int ixA_DCL_QSLSDATE = 125;
    public static final int ixA_DCL_QSL_SENT = 126;
    public static final int ixA_DCL_QSL_RCVD = 127;
    public static final int ixA_QRZCOM_QSO_Download_Status = 128;
    public static final int ixA_QRZCOM_QSO_Download_Date = 129;
    public static final int ixA_EXCH_SENT = 130;
    public static final int ixA_EXCH_RCVD = 131;
    public static final int ixA_Altitude = 132;
    public static final int ixA_Spare_N = 133;
    public static final int ixA_Spare_M = 134;
    public static final int ixA_Spare_L = 135;
    public static final int ixA_Spare_K = 136;
    public static final int ixA_Spare_J = 137;
    public static final int ixA_Spare_I = 138;
    public static final int ixA_Spare_H = 139;
    public static final int ixA_Spare_G = 140;
    public static final int ixA_Spare_F = 141;
    public static final int ixA_Spare_E = 142;
    public static final int ixA_Spare_D = 143;
    public static final int ixA_Spare_C = 144;
    public static final int ixA_Spare_B = 145;
    public static final int ixA_Spare_A = 146;    
    public static final int ixA_EqslPaper_R = 147;
    public static final int ixA_LotwPaper_R = 148;    
    public static final int ixA_Country = 149;
    public static final int ixA_QrzLogId = 150;
    
    /**
     * Upper bound checked by readAdditional, writeAdditional, setAdditional and isBooleanColumn.
     */
    public static final int numAdditional = 151;
    public static final int numHidden = 4;

    /**
     * Semicolon-separated column layouts of earlier log-file header versions. Each later layout
     * keeps the earlier columns and adds or renames some of the spare ones.
     */
    final String defaultV4_Header=
            "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;"
                    +"S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;"
                    +"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;"
                    +"Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;"
                    +"Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Sp4;Sp3;Sp2;Sp1";

    final String defaultV5_Header="Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;"
            +"S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;"
            +"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;"
            +"Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;"
            +"Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;"
            +"Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;sp6;sp5;sp4;sp3;sp2;sp1";
    
    final String defaultV6_Header="Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;"
            +"S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;"
            +"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;"
            +"Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;"
            +"Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;"
            +"Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;sp10;sp9;sp8;sp7;sp6;sp5;sp4;sp3;sp2;sp1";
    
    final String defaultV7_Header="Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;"
            +"S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;"
            +"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;"
            +"Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;"
            +"Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;"
            +"Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;"
            + "AwSub;AwGtd;QrzUlSts;QrzUlDt;ClUlSt;ClUlDt;HrdUlSt;HrdUlDt;Uksmg;Pkey;WWFFr;POTAr;Reg;eQslAg;MkInf;MkTy;QslMsgR;Skey;"
            +"HlEuUlSt;HlEuUlDt;HqUlSt;HqUlDt;DclQrDt;DclQsDt;DclS;DclR;QrzDlSt;QrzDlDt;ExchS;ExchR;Alt;SpN;SpM;SpL;SpK;SpJ;SpI;SpH;SpG;SpF;SpE;SpD;SpC;SpB;SpA";
    
    /**
     * Starts equal to the V7 layout. publishCsv replaces it with the header read from the file,
     * and copyRows carries it into snapshots.
     */
    String header = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;"
                    + "S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;"
                    + "State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;"
                    + "Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;"
                    + "Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;"
                    + "Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;"
                    + "AwSub;AwGtd;QrzUlSts;QrzUlDt;ClUlSt;ClUlDt;HrdUlSt;HrdUlDt;Uksmg;Pkey;WWFFr;POTAr;Reg;eQslAg;MkInf;MkTy;QslMsgR;Skey;"
                    + "HlEuUlSt;HlEuUlDt;HqUlSt;HqUlDt;DclQrDt;DclQsDt;DclS;DclR;QrzDlSt;QrzDlDt;ExchS;ExchR;Alt;SpN;SpM;SpL;SpK;SpJ;SpI;SpH;SpG;SpF;SpE;SpD;SpC;SpB;SpA";
    
    static String BOM = "\u00ef\u00bb\u00bf";
    /**
     * Capacity is 0 until init builds a store of the requested size, so before init
     * remainingCapacity is 0 and appends are refused.
     */
    private LogStore store = new LogStore(0);
    /**
     * Incremented whenever the whole row set is replaced or cleared (init, clear, displayRows,
     * publishCsv). checkImportPublication compares it with the value captured when an import
     * began.
     */
    private long editorGeneration;
    /**
     * True only on models built by createImportSnapshot; the import staging methods refuse to run
     * unless it is set.
     */
    private boolean detachedImport;
    boolean isDirty = false;
    /**
     * Boolean flag cells can be shown as editable, but setValueAt ignores their edits while this
     * is false. setBooleansEditable toggles it.
     */
    private boolean isEditable = false;
    boolean isDatesEditable = false;
    /**
     * Shared by all instances and created lazily the first time init runs.
     */
    static CountyTableModel countyModel = null;
        
    /**
     * Band totals from the last recalc; each array is replaced as a whole when a score is
     * produced.
     */
    private int[] qsosPerBand = new int[6];  
    private int[] multipliersPerBand = new int[6];  
    private int[] pointsPerBand  = new int[6]; 
    /**
     * Shared by all instances and created lazily in init. While null, getColumnName falls back to
     * the static columnNames.
     */
    public static UserDefined userDefinedHandler = null;
        
    public boolean isSuccessfulReading = false;
    /**
     * Next contact number to hand out. init and clear reset it to 1, reads and imports set it to
     * row count + 1, and it drops when rows at the end are deleted.
     */
    public int qsoNumber = 1;
    /**
     * Mirrors whether the last read hit the store capacity, as reported by the reader.
     */
    boolean isMaxCapacity = false;
    
    public String[] userdefHeaders = {"", "", "", "", "", "", "", ""};
    
    public LogTableModel() {
        super();
        if(Core.trace > 1)
            System.out.println("LogTableModel created");       
    }
    
    /**
     * Rejects a negative size before touching any state. It then builds the new store and bumps
     * the generation before reading, so publishCsv appends into an empty store. The ADIF tables,
     * county model and user-defined handler are prepared first because reading and column naming
     * use them. Returns the reader's success flag.
     */
    public boolean init(int size, String filename) {
        if(Core.trace > 1)
            System.out.println("LogTableModel: init()");
        if(size < 0)
            throw new java.lang.IllegalArgumentException("Negative capacity: "+size);
        store = new LogStore(size);
        editorGeneration++;
        qsoNumber = 1;
        isDirty = false;
        isMaxCapacity = false;
        
        if(!ADIF.isFileRead)
            ADIF.readADIF_File();
        if(countyModel == null)
            countyModel = new CountyTableModel();
        if(userDefinedHandler == null) {
            if(Core.trace > 1)
                System.out.println("LogTableModel: 'new UserDefined()'");
            userDefinedHandler = new UserDefined();
        }
        
        boolean result = readFile(filename);
        // Fired even when reading failed, so views drop rows from the log that was shown before.
        fireTableDataChanged();
        return result;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return store.size();
    }
    
    public String getColumnName(int col) { 
        // Flexible columns take their titles from the handler. Any other column index of 0 or more
        // uses the static title, and a negative index gives an empty title.
        if (col >= ixFlex0 && userDefinedHandler != null)
            return userDefinedHandler.getFlexColName(col - ixFlex0);
        if (col >= 0)
            return columnNames[col];
        return "";
    }
    
    /**
     * Both indices are validated. The frequency column is converted to float, so an unparseable
     * frequency shows as 0.0.
     */
    public Object getValueAt(int row, int col) {
        java.util.Objects.checkIndex(row, store.size());
        java.util.Objects.checkIndex(col, columnNames.length);
        Object value = cell(store.get(row), col);
        if (col == ixFrq) return (float) numericValue(value);
        return value;
    }
    
    public Class<?> getColumnClass(int col) {
        // Flexible columns take their type from the additional field they are mapped to: flag
        // fields are Boolean, the frequency field is Float, and the distance field is Integer. The
        // types match what cell returns, so renderers and sorting agree.
        if (col >= ixFlex0 && col <= ixFlex24) {
           int addIX = UserDefined.getAdditionalIndex(col - ixFlex0);
           if (isBooleanColumn(addIX)) return Boolean.class;
           if (addIX == ixA_Freq) return Float.class;
           if (addIX == ixA_Distance) return Integer.class;
           return String.class;
        } 
        if (col == ixDate) return Date.class;
        if (col == ixFrq) return Float.class;
        return String.class;
    }    
    
    /**
     * Only flexible columns mapped to flag fields are ever editable in place. setValueAt
     * additionally requires isEditable.
     */
    public boolean isCellEditable(int row, int col) {
        // Log browser: user-definable flags editable in cell editor
        if (col < ixFlex0 || col > ixFlex24) return false;
        int addIX = UserDefined.getAdditionalIndex(col - ixFlex0);
        return isBooleanColumn(addIX);
    }
    
    public void setValueAt(Object val, int row, int col) {
        java.util.Objects.checkIndex(row, store.size());
        java.util.Objects.checkIndex(col, columnNames.length);
        java.util.Objects.requireNonNull(val, "value");
        // Fixed columns get -1, which isBooleanColumn rejects.
        int addIX = col < ixFlex0 ? -1 : UserDefined.getAdditionalIndex(col - ixFlex0);
        // Reject boolean edits leaking through an active editor when not editable
        if (isBooleanColumn(addIX) && !isEditable)
            return;
        // A value for the date column must already be a Date, or the cast throws. Every other
        // value is stored as text, with semicolons replaced by commas because semicolons separate
        // fields in the log's column layouts.
        Object normalized = col == ixDate
                ? (java.util.Date) val : val.toString().replace(';', ',');
        LogRow oldRow = store.get(row);
        writeCell(row, col, normalized);
        // The same reference means writeCell stored an equal value, so the row is not marked dirty
        // and no event fires.
        if (oldRow == store.get(row)) return;
        // 1 and 48 are ixA_R_Qsl and ixA_Lotw_R, the same two fields that trigger
        // updateConfirmation in setAdditional.
        if (addIX == 1 || addIX == 48)   // QSL received flags changed
            updateConfirmation(row);
        isDirty = true;
        fireTableRowsUpdated(row, row);
    }
    
    public static String[] getColumnNames() {
        return columnNames;
    }
    
    /**
     * Returns the previous setting so a caller can restore it after a temporary change.
     */
    public boolean setBooleansEditable(boolean b) {
        boolean bSave = isEditable;
        isEditable = b;
        return bSave;
    }
    public void setDatesEditable(boolean b) {
        isDatesEditable = b;
    }
    public int getColumnWidth(int col) {
        return columnWidth[col];
    }
    /**
     * Linear search over the current titles, which include the renamed flexible ones. An unknown
     * name gets a default width of 30.
     */
    int getColumnWidth(String name) {
        int i = 0;
        while (i < columnNames.length) {
            if (columnNames[i].equals(name))
                break;
            i++;
        }
        if (i == columnNames.length) 
            return 30;
        return columnWidth[i];
    }
    
    /**
     * The row count is taken before clearing so the delete event covers every old row. An empty
     * log fires no event. Bumping the generation makes pending imports fail publication.
     */
    public void clear() {
        int count = store.size();
        store.clear();
        editorGeneration++;
        isMaxCapacity = false;
        qsoNumber = 1;
        isDirty = false;
        if (count > 0) {
            fireTableRowsDeleted(0, count - 1);
        }
    }
    
    /**
     * Appends a blank row whose date cell holds the current time. It returns false when the store
     * refuses the append, and it does not assign a contact number.
     */
    public boolean addRow() {
        int inserted = store.size();
        if (!store.append(LogRow.empty().with(ixDate, new Date()))) {
            return false;
        }
        isDirty = true;
        fireTableRowsInserted(inserted, inserted);
        return true;
    }
    
    /**
     * Lowers qsoNumber by one, but never below 1, so the next contact reuses the number of the
     * removed last row.
     */
    public void deleteLastRow(){
        if (store.size() == 0) return;
        int row = store.size() - 1;
        store.delete(row);
        qsoNumber = Math.max(1, qsoNumber - 1);
        isDirty = true;
        fireTableRowsDeleted(row, row);
    }
    
    /**
     * Duplicates are removed and the indices sorted, and every index is checked before anything is
     * deleted, so a bad index leaves the log unchanged. Deleting from the highest index down keeps
     * the lower indices valid: input {5, 2, 5} becomes [2, 5], and row 5 is deleted before row 2.
     * qsoNumber is left unchanged.
     */
    public void deleteRows(int[] selctdRows) {
        java.util.Objects.requireNonNull(selctdRows, "selectedRows");
        int[] rows = java.util.Arrays.stream(selctdRows).distinct().sorted().toArray();
        for (int row : rows) {
            java.util.Objects.checkIndex(row, store.size());
        }
        if (rows.length == 0) return;
        for (int i = rows.length - 1; i >= 0; i--) {
            store.delete(rows[i]);
            fireTableRowsDeleted(rows[i], rows[i]);
        }
        isDirty = true;
    }
    
    /**
     * Called after every reorder so the store's station lookups match the new row positions.
     */
    public void rebuildHash() {
        store.rebuildIndexes();
    }
    
    public void addToHash(String k, String cpl, String band) { }
    
    /**
     * Inserts a blank row dated now at the given position, shifting later rows down. It returns
     * false when the store refuses.
     */
    public boolean insertRow(int row) {
        if (!store.insert(row, LogRow.empty().with(ixDate, new Date()))) {
            return false;
        }
        isDirty = true;
        fireTableRowsInserted(row, row);
        return true;
    }

    /**
     * Widens the last two characters of the input to a four-digit year. The comparison with "25"
     * is a string comparison: "87" is greater, giving "1987", while "07" and "25" give "2007" and
     * "2025". The input must have at least two characters.
     */
    static String toLongYear(String yr){
        String year = yr.substring(yr.length() -2);
        if(year.compareTo("25") > 0)
           year = "19" + year;
        else
            year = "20" + year;
        return yr.substring(0, yr.length() -2) + year;
    }
    
    /**
     * Chooses the input format by its length and hands a normalised string to
     * ADIF_ExportImport.convertDate. Inputs of other lengths, and date-format settings other than
     * 0 to 2, come back unchanged.
     */
    public static String parseDate(String dt){
        if(dt.length() == 10) { 
           return ADIF_ExportImport.convertDate(dt);
        } else if (dt.length() == 9) {   // day or month with a single digit
           // Adding the int 0 to a String prepends the character "0", giving ten characters.
           return ADIF_ExportImport.convertDate(0 + dt);
        } else if (dt.length() == 8  || dt.length() == 7) {   // dd.mm.yy, dd/mm/yy or 8 digits
            if(dt.length() == 7) 
               dt = 0 + dt;
            if(dt.charAt(2) == '.' || dt.charAt(2) == '/') 
               return ADIF_ExportImport.convertDate(toLongYear(dt));
            else 
                if(Util.getDateFormat() == 0)
                 return ADIF_ExportImport.convertDate(dt.substring(0, 4) + 
                                                    "-" + dt.substring(4, 6) +"-"+ dt.substring(6));
                else if (Util.getDateFormat() == 1)
                  return ADIF_ExportImport.convertDate(dt.substring(0, 2) + "." + 
                                                            dt.substring(2, 4) + "." + dt.substring(4));
                else if (Util.getDateFormat() == 2)
                    return ADIF_ExportImport.convertDate(dt.substring(0, 2) + "/" + 
                                                              dt.substring(2, 4) + "/" + dt.substring(4));
         } else if (dt.length() == 6 || dt.length() == 5) {  // 6 digits, or 5 without the leading zero
             if(dt.length() == 5)
                dt = 0 + dt; // add leading zero
             if(Util.getDateFormat() == 0)
                return ADIF_ExportImport.convertDate(toLongYear(dt.substring(0,2)) + "-" + dt.substring(2,4) +
                                                         "-" + dt.substring(4));
             else if(Util.getDateFormat() == 1)
                 return ADIF_ExportImport.convertDate(dt.substring(0,2) + "." + dt.substring(2,4) + "." + toLongYear(dt.substring(4)));
             else if(Util.getDateFormat() == 2)
                 return ADIF_ExportImport.convertDate(dt.substring(0,2) + "/" + dt.substring(2,4) + "/" +  toLongYear(dt.substring(4)));
        } else if (dt.length() == 4) {  
            // A bare four-digit year is taken as the first of January of that year.
            return ADIF_ExportImport.convertDate("01.01." + dt);  // yyyy       
        } else if (dt.length() == 2 ) {    // yy
            if(dt.compareTo("25") > 0)
               return ADIF_ExportImport.convertDate("01.01.19" + dt);
            else
               return ADIF_ExportImport.convertDate("01.01.20" + dt);
        }
        return dt;
    }
    
    public static String convertTime(String str) {
        return LogText.convertTime(str);
    }

    /**
     * Times given as hh:mm get zero seconds so they parse with the HH:mm:ss pattern: "14:05"
     * becomes "14:05:00".
     */
    private String addMissingSeconds(String tm) {
        if (tm.length() < 6) return tm + ":00";
        return tm;
    }
    // the search starts from the last position of the station and goes back to the start of the log
    public int findEntry (String dt, String tm, String stn, String frq, String mode) {
        // Returns -1 straight away when the store has no position recorded for this station.
        Integer ii = store.lastPosition(stn);
        if (ii != null) {
            int i = ii - 1;
            String pattern = Util.getDatePattern2() + " HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = new java.util.Date();
            // If parsing fails, date keeps the current time, which normally matches no row, so the
            // search returns -1.
            try {
                date = sdf.parse(ADIF_ExportImport.convertDate(dt + " " + addMissingSeconds(tm)));
            } catch (ParseException e) { }
            while (i >= 0) {
              // A match needs the date cell to be exactly equal to the parsed date and time, the
              // frequency to compare equal through Util.frqCompareEqual, and both mode and station
              // to match exactly.
              if (date.compareTo((Date) readCell(i, ixDate)) == 0 &&
                  (Util.frqCompareEqual(frq, readCell(i, ixFrq))) &&
                   mode.equals((String) readCell(i, ixMode)) &&
                   stn.equals((String) readCell(i, ixStation))) 
                      return i;
              i--;
            }
        }  
        return -1;           
    }

    /**
     * Returns the first row whose date is on or after the given date, which assumes the rows are
     * in date order. When every row is earlier it returns the last row, and an empty log gives 0.
     */
    public int getDateIndex(String date) {
         int dt = Country.convLogDate(date);
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
         int i;
         for( i = 0; i < store.size(); i++) {
             String strDate = sdf.format(readCell(i, ixDate));
             int ldt = Country.convLogDate(strDate);
             if(dt <= ldt) 
                 return i;
         }              
         if(i > 0) 
           return i - 1;
         return 0;
    }
    
    /**
     * Worked examples: "XX1XX/P" has '/' at len-2, so the suffix is dropped, giving "XX1XX".
     * "XX1XX/QRP" keeps the part before '/', because the suffix is longer than one character and
     * '/' sits at or past the middle. "XX/XX1XX" has '/' before the middle, so the part after it
     * is returned.
     */
    String returnCallsign(String call) {
        // strip a one-letter suffix such as /P or /T

        int len = call.length();
        int ix = call.lastIndexOf('/');
        
        if (ix == len-2) {
            call = call.substring(0, ix);
            len = call.length();
        }
        
        ix = call.lastIndexOf('/');
        if (ix > 0) {
            String suffix = call.substring(ix+1, len);  // part of str after '/'
            // A two-character suffix after a one-character strip is possible: "XX1XX/MM" has '/'
            // at index 5 of 8, so the part before '/' is kept.
            if (len-ix > 2 && ix >= len/2)              // suffix has 2+ chars, before '/' is half or more 
                call = call.substring(0, ix);           // take part before '/'
            else if (!suffix.equals("MM") &&
                     !suffix.equals("QRP") &&
                     !suffix.equals("LGT"))
                call = suffix;
        }
        return call;
    }     

        
    public static String actualCallsign(String callsign){
        return LogText.actualCallsign(callsign);
    }
    
    public int[] findEntries (String station, boolean isAmbiguous, boolean isFind, int maxSize) {
        return store.findEntries(station, isAmbiguous, isFind, maxSize);
    }
    
    /**
     * Scans newest to oldest and collects matching row indices into a fixed 5000-slot array
     * terminated by -1. It stops after 4999 hits so the terminator always fits. A null or
     * non-positive country code returns just the terminator. The find methods below all follow
     * this layout.
     */
    public int[] findCountryEntries (Integer country) {
        int[] arr = new int[5000]; int ix = 0;
        if(country != null && country > 0 ) {
            int i = store.size() - 1;
            String cnt = country.toString();
            while(i >= 0) {
                if(readAdditional(i, ixA_No) != null && readAdditional(i, ixA_No).equals(cnt)) { 
                    arr[ix++] = i; 
                    if(ix >= 4999) {
                        arr[ix] = -1;
                        return arr;
                    }
                }
                i--; 
            }
         }
        arr[ix] = -1;
        return arr;
    }
    
    public int[] findStateEntries (String state) {
        int[] arr = new int[5000]; int ix = 0;
        int i = store.size() - 1;
        while(i >= 0) {
            // Exact, case-sensitive match on the state field.
            if(readAdditional(i, ixA_State).equals(state)) { 
                arr[ix++] = i; 
                if(ix >= 4999) {
                    arr[ix] = -1;
                    return arr;
                }
            }
            i--; 
        }
        arr[ix] = -1;
        return arr;
    }

    public int[] findZoneEntries (String zone) {
        int[] arr = new int[5000]; int ix = 0;
        int i = store.size() - 1;
        while(i >= 0) {
            String zo = readAdditional(i, ixA_CqZone);
            // When the row has no CQ zone, the zone comes from the row's country code through
            // ADIF.getCqZone.
            if(zo.length() == 0) {  // might be invalid entry
               String dxcc = "";
               try{
                   dxcc  = readAdditional(i, ixA_No);
               } catch(Exception ex) {
                   System.out.println("No country, row=" + i);
               }
               if(dxcc.length() > 0)
                  zo = ADIF.getCqZone(Integer.valueOf(dxcc));
               if(zo == null) {
                  System.out.println("LTM: No zone, row=" + i);
                  zo = "";
               }
            }
            // Prepending the character "0" turns single-digit zones into two digits, so "5"
            // matches a caller's "05"; callers must pass two-digit zones.
            if(zo.length() == 1)
                zo = 0 + zo;
            if(zo.equals(zone)) { 
                arr[ix++] = i; 
                if(ix >= 4999) {
                    arr[ix] = -1;
                    return arr;
                }
            }
            i--; 
        }        
        arr[ix] = -1;
        return arr;
    }
    
    public int[] findContinentEntries (String cont) {
        int[] arr = new int[5000]; int ix = 0;
        int i = store.size() - 1;
        while( i >= 0) {
            String co = readAdditional(i, ixA_Cont);
            // When the continent field is empty, it is looked up from the country code. A missing
            // or non-numeric code leaves it empty, so the row does not match.
            if(co.length() == 0) {
               String dxcc = "";
               try{
                   dxcc  = readAdditional(i, ixA_No);
                   co = ADIF.getContinent(Integer.valueOf(dxcc));
               } catch(Exception ex) {
                   co = "";
               }
            } 
            if(co != null && co.equals(cont)) { 
                arr[ix++] = i; 
                if(ix >= 4999) {
                    arr[ix] = -1;
                    return arr;
                }
            }
            i--; 
        }        
        arr[ix] = -1;
        return arr;
    }
    
    public int[] findPrefixEntries (String prefix) {
        int[] arr = new int[5000]; int ix = 0;
        int i = store.size() - 1;
        while(i >= 0) {
            String pfx = readAdditional(i, ixA_Prefix);
            // Rows without a stored prefix are matched on a prefix worked out from the station's
            // callsign.
            if(pfx.length() == 0) 
               pfx = parsePrefix(readCell(i, ixStation).toString());
            if(pfx.equals(prefix)) { 
                arr[ix++] = i; 
                if(ix >= 4999) {
                    arr[ix] = -1;
                    return arr;
                }                
            }
            i--; 
        }        
        arr[ix] = -1;
        return arr;
    }
    
    public int[] findCountyEntries (String county, String state) {
        int[] arr = new int[5000]; int ix = 0;
        int i = store.size() - 1;
        while(i >= 0) {
            String cty = readAdditional(i, ixA_UsCounty);
            if(cty != null)
               cty.length();
            // Both county and state must match exactly.
            if(cty.equals(county) && readAdditional(i, ixA_State).equals(state)) { 
                arr[ix++] = i; 
                if(ix >= 4999) {
                    arr[ix] = -1;
                    return arr;
                }
            }
            i--; 
        }        
        arr[ix] = -1;
        return arr;
    }
    
    public int[] findIOTA_Entries (String number) {
        int[] arr = new int[5000]; int ix = 0;
        int i = store.size() - 1;
        while(i >= 0) {
            String nbr = readAdditional(i, ixA_IOTA);
            // Prefix match, so a partial reference selects every reference that starts with it.
            if(nbr.startsWith(number)) { 
                arr[ix++] = i; 
                if(ix >= 4999) {
                    arr[ix] = -1;
                    return arr;
                }
            }
            i--; 
        }        
        arr[ix] = -1;
        return arr;
    }
    
    public int[] findVUCC_Entries (String grid) {
        int[] arr = new int[5000]; int ix = 0;
        int i = store.size() - 1;
        while(i >= 0) {
            String grd = readAdditional(i, ixA_Gridsquare);
            // Prefix match, so a shorter locator, such as a two-character field, selects every
            // square inside it.
            if(grd.startsWith(grid)) { 
                arr[ix++] = i; 
                if(ix >= 4999) {
                    arr[ix] = -1;
                    return arr;
                }
            }
            i--; 
        }        
        arr[ix] = -1;
        return arr;
    }
    
    public boolean isTableDirty() {
         return isDirty;
     }
     
    public void setTableDirty(boolean dirty) {
        isDirty = dirty;
    }
    
    /**
     * A row out of range gives an empty string instead of throwing; the column is still checked in
     * readAdditional.
     */
    public String getAdditional(int row, int col) {
        if (row < 0 || row >= store.size()) return "";
        return readAdditional(row, col);
    }
    /**
     * Both indices are validated. As in setValueAt, an unchanged row reference means nothing is
     * marked dirty and no event fires. A change to either received-confirmation field recomputes
     * the combined flag before the update event.
     */
    public void setAdditional(String val, int row, int col) {
        java.util.Objects.checkIndex(row, store.size());
        java.util.Objects.checkIndex(col, numAdditional);
        LogRow oldRow = store.get(row);
        writeAdditional(row, col, val);
        if (oldRow == store.get(row)) return;
        isDirty = true;
        if (col == ixA_R_Qsl || col == ixA_Lotw_R)
            updateConfirmation(row);
        fireTableRowsUpdated(row, row);
    }

    /**
     * Stores "Y" in ixA_LotwPaper_R when either ixA_R_Qsl or ixA_Lotw_R is "Y" in any letter case,
     * and "N" otherwise. It fires no event, so callers fire one themselves.
     */
    private void updateConfirmation(int row) {
        writeAdditional(row, ixA_LotwPaper_R,
            "Y".equalsIgnoreCase(readAdditional(row, ixA_R_Qsl)) ||
            "Y".equalsIgnoreCase(readAdditional(row, ixA_Lotw_R)) ? "Y" : "N");
    }
    
    static int parseDistrict(String call){
        return LogText.parseDistrict(call);
    }
    
    public static String parsePrefix(String call){
        return LogText.parsePrefix(call);
    }    
    
    String getPattern(String dateString, String timeString) {
        return LogText.getPattern(dateString, timeString);
    }
  
    // Snapshot models copy the rows and the save metadata.
    public LogTableModel createImportSnapshot() {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Snapshot must be taken on the EDT");
        LogTableModel snapshot = copyRows();
        snapshot.detachedImport = true;
        return snapshot;
    }

    /**
     * Copies the row store and the save metadata (numbering, header, version, charset). The editor
     * generation and dirty flag start fresh, and the static column names remain shared.
     */
    private LogTableModel copyRows() {
        LogTableModel loaded = new LogTableModel();
        loaded.store = store.copy();
        loaded.qsoNumber = qsoNumber;
        loaded.header = header;
        loaded.headerVersion = headerVersion;
        loaded.charSet = charSet;
        return loaded;
    }
    
    public List<LogRecord> records() {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Capture records on EDT");
        return store.records();
    }

    public LogRecord record(int row) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Capture record on EDT");
        return store.record(row);
    }

    /**
     * store.find locates where the record's contact now sits. With requireVersion the row must
     * still hold the exact LogRow captured in the record, so any write since capture makes this
     * return -1.
     */
    public int findRecord(LogRecord record, boolean requireVersion) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Resolve records on EDT");
        int row = store.find(record);
        return row >= 0 && (!requireVersion || store.get(row) == record.row()) ? row : -1;
    }

    /**
     * Swaps in the replacement only if the expected version is still current; a stale record
     * returns false and changes nothing.
     */
    boolean replaceRecord(LogRecord expected, LogRow replacement) {
        int row = findRecord(expected, true);
        if (row < 0) return false;
        store.set(row, java.util.Objects.requireNonNull(replacement, "replacement"));
        isDirty = true;
        fireTableRowsUpdated(row, row);
        return true;
    }

    long editorGeneration() {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Capture editor generation on EDT");
        return editorGeneration;
    }

    /**
     * Every check runs before any mutation: room and a position in 0..size for a new contact, each
     * change's source still current with a non-null replacement, and the edited record still
     * current. A conflicting edit throws and leaves the log as it was.
     */
    LogRecord commitEditorRows(LogRecord edited, List<LogChanges.Change> changes,
            LogRow newRow, int insertion) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Commit editor on EDT");
        if (newRow != null && (remainingCapacity() == 0 || insertion < 0
                || insertion > store.size())) {
            throw new IllegalStateException("Not enough space for a new contact");
        }
        for (LogChanges.Change change : changes) {
            if (findRecord(change.source(), true) < 0)
                throw new IllegalStateException("The contact or its Net group changed while it was being edited. Reopen the entry.");
            java.util.Objects.requireNonNull(change.replacement(), "Editor cannot delete a contact");
        }
        if (edited != null && findRecord(edited, true) < 0)
            throw new IllegalStateException("The contact changed while it was being edited. Reopen the entry.");
        for (LogChanges.Change change : changes)
            store.set(findRecord(change.source(), true), change.replacement());
        LogRecord result;
        if (newRow != null) {
            // The width of the number follows the size after insertion: at 9800 rows the new count
            // 9801 exceeds 9800, so qsoNumber 42 is written as "00042". getCurrentPattern uses the
            // size before insertion instead.
            String pattern = store.size() + 1 > 99800 ? "000000"
                    : store.size() + 1 > 9800 ? "00000" : "0000";
            // Stored at position 13 + ixA_Qso_No, the contact-number slot. qsoNumber advances
            // after formatting, so the number is never handed out twice.
            newRow = newRow.with(numFixed + ixA_Qso_No,
                    new DecimalFormat(pattern).format(qsoNumber++));
            store.insert(insertion, newRow);
            result = store.record(insertion);
        } else {
            // Version checking is off here because the changes applied above may have replaced the
            // edited row itself.
            int row = findRecord(edited, false);
            // A row that already has a number keeps it; only an unnumbered row takes the next one.
            if (store.get(row).additional(ixA_Qso_No).isEmpty()) {
                store.set(row, store.get(row).with(numFixed + ixA_Qso_No,
                        new DecimalFormat(getCurrentPattern()).format(qsoNumber++)));
            }
            result = store.record(row);
        }
        isDirty = true;
        if (newRow != null) fireTableRowsInserted(insertion, insertion);
        for (LogChanges.Change change : changes) {
            // Rows are located again because the insertion may have shifted them.
            int row = findRecord(change.source(), false);
            if (row >= 0) fireTableRowsUpdated(row, row);
        }
        return result;
    }

    /**
     * Trailing deletions are counted before applying, because positions shift afterwards. With 10
     * rows and deletions at [3, 8, 9], positions 9 and 8 match the shrinking last index and 3 does
     * not, so qsoNumber drops by 2.
     */
    public boolean applyChanges(LogChanges changes) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Apply changes on EDT");
        int trailingDeleted = 0;
        int[] deletedPositions = changes.changes().stream()
                .filter(change -> change.replacement() == null)
                .mapToInt(change -> store.find(change.source())).sorted().toArray();
        int last = store.size() - 1;
        for (int i = deletedPositions.length - 1; i >= 0 && deletedPositions[i] == last;
                i--, last--) {
            trailingDeleted++;
        }
        // When the store rejects the batch, no flag or event is changed.
        if (!store.apply(changes)) return false;
        if (!changes.changes().isEmpty()) {
            int deleted = (int) changes.changes().stream()
                    .filter(change -> change.replacement() == null).count();
            qsoNumber = Math.max(1, qsoNumber - trailingDeleted);
            isDirty = true;
            // Deletions shift indices, so the whole table is refreshed; a batch of replacements
            // only refreshes the affected rows.
            if (deleted > 0) {
                fireTableDataChanged();
            } else {
                for (LogChanges.Change change : changes.changes()) {
                    int row = store.find(change.source());
                    fireTableRowsUpdated(row, row);
                }
            }
        }
        return true;
    }

    /**
     * Swaps in a new row set of at least the current capacity, for example to show results. The
     * generation bump makes pending imports fail. Numbering restarts after the shown rows, and the
     * log counts as unmodified.
     */
    public void displayRows(List<LogRow> rows) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Display results on EDT");
        LogStore results = new LogStore(Math.max(store.capacity(), rows.size()));
        for (LogRow row : rows) results.append(row);
        store = results;
        editorGeneration++;
        qsoNumber = rows.size() + 1;
        isDirty = false;
        isMaxCapacity = false;
        fireTableDataChanged();
    }

    /**
     * The returned reference works as a version token; comparing it with a later qsoVersion shows
     * whether the row was written in between.
     */
    LogRow qsoVersion(int row) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("QSO versions must be read on the EDT");
        java.util.Objects.checkIndex(row, store.size());
        return store.get(row);
    }

    /**
     * A one-row model whose next number is 2, for editing a single contact apart from the log.
     */
    LogTableModel snapshotQso(int row) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Snapshot must be captured on the EDT");
        java.util.Objects.checkIndex(row, store.size());
        LogTableModel snapshot = new LogTableModel();
        snapshot.store = new LogStore(1);
        snapshot.store.append(store.get(row));
        snapshot.qsoNumber = 2;
        return snapshot;
    }

    public long importGeneration() {
        return editorGeneration();
    }

    /**
     * Publication is refused if the log was replaced since the import captured its generation, or
     * if count rows no longer fit.
     */
    public void checkImportPublication(int count, long generation) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Publish import on EDT");
        if (generation != editorGeneration)
            throw new IllegalStateException("The active log changed during import");
        if (count > store.capacity() - store.size())
            throw new IllegalStateException("Not enough space for imported records");
    }

    public boolean isImportSnapshot() {
        return detachedImport;
    }

    public int importCapacity() {
        if (!detachedImport) throw new IllegalStateException("An import snapshot is required");
        return store.capacity();
    }

    /**
     * Seed rows are the rows copied from the live log; the result is an unmodifiable copy.
     */
    public List<LogRow> importSeedRows() {
        if (!detachedImport) throw new IllegalStateException("An import snapshot is required");
        List<LogRow> result = new ArrayList<>();
        for (int i = 0; i < store.size(); i++) result.add(store.get(i));
        return List.copyOf(result);
    }

    /**
     * Capacity is checked for the whole batch first, so a batch that does not fit stages nothing.
     */
    public void stageImportRows(List<LogRow> rows) {
        if (!detachedImport) throw new IllegalStateException("An import snapshot is required");
        if (rows.size() > store.capacity() - store.size())
            throw new IllegalStateException("Not enough space for imported records");
        for (LogRow row : rows) store.append(row);
    }

    public void setImportLocation(int row, String id) {
        if (!detachedImport) throw new IllegalStateException("An import snapshot is required");
        store.set(row, store.get(row).with(ixLoc, id));
    }

    /**
     * checkFromToIndex with both upper bounds equal to the size enforces 0 <= firstImportedRow <=
     * size. Only rows from that index on, the staged ones, are appended, and only after a capacity
     * check. Afterwards numbering continues after the last row.
     */
    public void appendImportedRows(LogTableModel imported, int firstImportedRow) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Import must be published on the EDT");
        java.util.Objects.checkFromToIndex(firstImportedRow, imported.store.size(),
                imported.store.size());
        int count = imported.store.size() - firstImportedRow;
        if (count > store.capacity() - store.size())
            throw new IllegalStateException("Not enough space for imported records");
        if (count == 0) return;
        int first = store.size();
        store.appendFrom(imported.store, firstImportedRow);
        qsoNumber = store.size() + 1;
        isDirty = true;
        fireTableRowsInserted(first, store.size() - 1);
    }
    
    boolean readFile(String filename) {
        return LegacyLogReadAdapter.read(this, filename);
    }

    int remainingCapacity() {
        return store.capacity() - store.size();
    }

    /**
     * Appends the read rows to the current store, which init has just emptied. The dirty flag is
     * only raised here, when a successful read migrated user fields, never cleared. The flexible
     * column titles are refreshed so the view reflects the file's user-defined fields.
     */
    void publishCsv(CsvLogReader.Result result) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Read completion must run on the EDT");
        store.appendFrom(result.rows(), 0);
        editorGeneration++;
        header = result.header();
        headerVersion = result.version();
        isDirty |= result.successful() && result.migratedUserFields();
        charSet = result.charset();
        isSuccessfulReading = result.successful();
        isMaxCapacity = result.capacityExceeded();
        qsoNumber = store.size() + 1;
        if (userDefinedHandler != null)
            for (int column = 0; column < numUserDefined; column++)
                columnNames[ixFlex0 + column] = userDefinedHandler.getFlexColName(column);
        fireTableDataChanged();
    }

    // Save-time callers snapshot LogStore.get to keep pointer equality as the version token.
    public LogSnapshot exportSnapshot(int[] modelRows) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Snapshot must be captured on the EDT");
        List<LogRow> records = new ArrayList<>(modelRows == null ? store.size() : modelRows.length);
        if (modelRows == null) for (int row = 0; row < store.size(); row++) records.add(store.get(row));
        else for (int row : modelRows) records.add(store.get(java.util.Objects.checkIndex(row, store.size())));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 8; i++) names.add(UserDefined.getUserFieldName(i));
        return new LogSnapshot(records, names,
                java.util.Locale.getDefault(java.util.Locale.Category.FORMAT),
                java.util.TimeZone.getDefault());
    }

    /**
     * True only if the log still holds exactly the captured rows, by reference and in order, and
     * the user field names are unchanged. Any edit, insert, delete or sort since capture makes it
     * false.
     */
    boolean matchesSnapshot(LogSnapshot snapshot) {
        if (!javax.swing.SwingUtilities.isEventDispatchThread())
            throw new IllegalStateException("Save completion must run on the EDT");
        if (snapshot.rows().size() != store.size()) return false;
        for (int row = 0; row < store.size(); row++)
            if (snapshot.rows().get(row) != store.get(row)) return false;
        for (int i = 0; i < 8; i++)
            if (!snapshot.userFieldNames().get(i).equals(UserDefined.getUserFieldName(i)))
                return false;
        return true;
    }

    void saveEntry(BufferedWriter output, int row) throws IOException {
        // exportSnapshot insists on the event dispatch thread, so the snapshot is obtained through
        // QsoSwing.call before the row is written.
        LogSnapshot snapshot = QsoSwing.call(() -> exportSnapshot(new int[] {row}));
        new CsvLogWriter().writeRow(output, snapshot.rows().get(0), snapshot);
    }

    public boolean saveFile(String filename, boolean isTempFile){
        return LogSaveController.save(this, null, false, filename, isTempFile,
                JLog.savePath + "BACKUP.txt", null);
    }

    /**
     * Appends a single row to BACKUP.txt in UTF-8, writing the same literal prefix that BOM holds
     * before each row. Any failure while writing returns false. It also resets charSet to UTF-8.
     */
    @SneakyThrows
    public boolean backupEntry(int row) {
        charSet = "UTF-8";
        LogSnapshot snapshot = QsoSwing.call(() -> exportSnapshot(new int[] {row}));
        try (BufferedWriter output = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(JLog.savePath + "BACKUP.txt", true),
                StandardCharsets.UTF_8))) {
            output.write("\u00ef\u00bb\u00bf");
            new CsvLogWriter().writeRow(output, snapshot.rows().get(0), snapshot);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }
    
    public void sortLog(int col, boolean forward) {
        java.util.Objects.checkIndex(col, columnNames.length);
        // Frequency, and the flexible frequency and distance fields, sort by numeric value; other
        // columns sort as text or dates.
        boolean numeric = getColumnClass(col) == Float.class || getColumnClass(col) == Integer.class;
        Comparator<LogRow> comparator = (left, right) -> compareCells(
                cell(left, col), cell(right, col), numeric);
        if (col == ixDate) {
            // Rows with equal dates are ordered by their time text.
            comparator = comparator.thenComparing(row -> row.get(ixTime).toString());
        }
        store.sort(forward ? comparator : comparator.reversed());
        rebuildHash();
        isDirty = true;
        fireTableDataChanged();
    }

    /**
     * Dates compare chronologically, numeric columns through numericValue, and anything else by
     * its text, so flag cells sort "false" before "true".
     */
    private int compareCells(Object left, Object right, boolean numeric) {
        if (left instanceof Date && right instanceof Date)
            return ((Date) left).compareTo((Date) right);
        if (numeric) return Double.compare(numericValue(left), numericValue(right));
        return left.toString().compareTo(right.toString());
    }

    /**
     * Unparseable text counts as 0: "14.074" gives 14.074, "abc" gives 0.
     */
    private static double numericValue(Object value) {
        try {
            return Double.parseDouble(value.toString());
        } catch (NumberFormatException ignored) {
            return 0d;
        }
    }

    /**
     * Ascending by the numeric contact number; rows with no number count as 0 and come first.
     */
    public void sortByQSO_Number() {
        store.sort(java.util.Comparator.comparingDouble(
                row -> numericValue(row.get(numFixed + ixA_Qso_No))));
        rebuildHash();
        isDirty = true;
        fireTableDataChanged();
    }
    
    /**
     * True if any row has the same frequency and mode; the station is not considered.
     */
    public boolean checkIfDuplicate(String frq, String mode) {
       if(store.size() > 0) {
            for (int i = 0; i < store.size(); i++)
                if((Util.frqCompareEqual(frq, readCell(i, ixFrq))) &&
                        mode.equals(readCell(i, ixMode))) 
                    return true;
            return false;
        }
        return false;
    }
 
    public static int convFrq(String frq) {
        return LogStore.bandIndex(frq);
    }
    
    /**
     * Drops a leading '*' and keeps the text up to the first comma: "*AB,CD" gives "AB". An empty
     * prefix is returned as is.
     */
    static String getPrefix(int code) {
        String prefix = ADIF.getPrefix(code);
        if(prefix.length() > 0) {
           int start = 0;
           if(prefix.charAt(0) == '*')
              start = 1;
           for(int i = 0; i < prefix.length(); i++) {
               if(prefix.charAt(i) == ',')
                  return prefix.substring(start, i);
           }
           return prefix.substring(start);
        }
        return prefix;
    }
    
    /**
     * The band totals are only replaced when scoring returns a result.
     */
    public void recalc(int contestMode) {
        ContestScoring.Score score = LegacyContestAdapter.recalculate(this, contestMode);
        if (score != null) {
            qsosPerBand = score.qsos();
            multipliersPerBand = score.multipliers();
            pointsPerBand = score.points();
        }
    }

    Object rawFixed(int row, int column) {
        return store.get(row).fixed(column);
    }
  
    public int[] getQSOsPerBand() {
        return qsosPerBand;
    }
    public int[] getMultipliersPerBand() {
        return multipliersPerBand;
    }
    public int[] getPointsPerBand() {
        return pointsPerBand;
    }
    
    public void convertLogDates() {
        fireTableDataChanged();
    }
    
    /**
     * Searches from startRow down to endRow (not included). Visible cells are matched as
     * case-insensitive substrings, skipping flag columns. Cells that are not strings, such as dates,
     * throw inside the inner try and are passed over. The additional fields are then checked for an
     * exact, case-sensitive match.
     */
    public int findText(int startRow, int endRow, String text){
        for(int i = startRow; i < endRow; i++) {
            int j = 0;
            try{
                while(j < columnNames.length) {
                      boolean isInUserDefined = false;
                      int addIx = UserDefined.getAdditionalIndex(j - ixFlex0);
                      if (isBooleanColumn(addIx)) isInUserDefined = true;
                      try {
                          if(!isInUserDefined && readCell(i, j) != null &&
                                  ((String) readCell(i, j)).toUpperCase().indexOf(text.toUpperCase()) >= 0) {
                                  return i; 
                          }
                      } catch(Exception ex){}
                      j++;
                }
            } catch(Exception ex){ ex.printStackTrace(); }

            j = 0;
            while(j < numAdditional) {
                 if(text.equals(readAdditional(i, j)))
                    return i;
                 j++;
            }
        }
        return -1;
    }
         
    /**
     * The number width follows the current row count: more than 99800 rows gives six digits, more
     * than 9800 gives five, and otherwise four.
     */
    public String getCurrentPattern() {
        String pattern;
        if(store.size() > 99800)
            pattern = "000000";
        else if (store.size() > 9800)
            pattern = "00000"; 
        else
            pattern = "0000";
        return pattern;
    }
    
    /**
     * Refreshes the row's country and reformats its contact number to the current width, assigning
     * the next number when it has none. A non-numeric stored number throws NumberFormatException.
     * With 10000 rows, "42" becomes "00042".
     */
    public void updateUserDefinedRow(int modelRow) {
        if (modelRow < 0) return;
        java.util.Objects.checkIndex(modelRow, store.size());
        updateCountry(modelRow);
        String number = readAdditional(modelRow, ixA_Qso_No);
        int qsoNo = number.isEmpty() ? qsoNumber++ : Integer.parseInt(number);
        writeAdditional(modelRow, ixA_Qso_No,
                new DecimalFormat(getCurrentPattern()).format(qsoNo));
        fireTableRowsUpdated(modelRow, modelRow);
    }

    /**
     * Fills ixA_Country from the prefix of the row's numeric country code; a negative or
     * non-numeric code stores an empty string.
     */
    private void updateCountry(int row) {
        String country = "";
        try {
            int code = Integer.parseInt(readAdditional(row, ixA_No));
            if (code >= 0) country = ADIF.getPrefix(code);
        } catch (NumberFormatException ignored) {
        }
        writeAdditional(row, ixA_Country, country);
    }

    /**
     * Refreshes the flexible titles and every row's country, then fires one full refresh. The log
     * is not marked dirty.
     */
    public void updateUserDefined() {
        if (userDefinedHandler == null) return;
        for (int column = 0; column < numUserDefined; column++)
            columnNames[ixFlex0 + column] = userDefinedHandler.getFlexColName(column);
        for (int row = 0; row < store.size(); row++) updateCountry(row);
        fireTableDataChanged();
    }
   
    String getHeader() {
        return header;
    }
    
    void resetCharSet() {
        charSet = "UTF-8";
    }
    
    public boolean isWorkedBefore(String call) {
        return store.isWorked(call);
    }
    
    public boolean isWorkedBefore7(String call) {
        return store.isWorkedOnBand(call, "7");   
    }   
    public boolean isWorkedBefore14(String call) {
        return store.isWorkedOnBand(call, "14");   
    }   
    public boolean isWorkedBefore21(String call) {
        return store.isWorkedOnBand(call, "21"); 
    }
    public boolean isWorkedBefore28(String call) {
        return store.isWorkedOnBand(call, "28");   
    }     

    /**
     * Only the keys matter; every value is null. A row counts as confirmed only when the service
     * field is exactly "Y" or "true". size is the initial capacity, used with a 0.98 load factor.
     */
    public HashMap<String, ?> confirmedHash(int valueIx, int serviceIx, int size) {
       HashMap<String, Float> hash = new HashMap<>(size, .98F);
       for (int i = store.size() - 1; i >= 0; i--) {
           String conf = readAdditional(i, serviceIx);
           boolean isConfirmed = conf.equals("Y") || conf.equals("true");
           String value = readAdditional(i, valueIx);
           if (value.length() > 0 && isConfirmed && !hash.containsKey(value)){
                hash.put(value, null);
           }
       }
       return hash;
    }   
    
    public HashMap<String, ?> confirmedPrefixesHash(int valueIx, int serviceIx, int size) {
       HashMap<String, Float> hash = new HashMap<>(size, .98F);
       for(int i = store.size() - 1; i >= 0; i--) {
           String conf = readAdditional(i, serviceIx);
           boolean isConfirmed = conf.equals("Y") || conf.equals("true");
           String value = readAdditional(i, valueIx);
           if(value.length() > 0 && isConfirmed && !hash.containsKey(value)){
                hash.put(value, null);
           }
       }
       return hash;
    }   
    
    /**
     * Returns an empty map unless isLoadLog is set. band is parsed as a number and must equal the
     * row's frequency exactly, with a comma in the frequency read as a decimal point. Locators are
     * cut to len characters, so with len 4, "AB12cd" becomes "AB12".
     */
    public HashMap<String, ?> workedGridsHash(String band, int size, int len, boolean isLoadLog) {
       HashMap<String, Float> hash = new HashMap<>(size, .98F);       
       if(isLoadLog) {
           double frequency  = Double.parseDouble(band);
           for(int i = store.size() - 1; i >= 0; i--) {
                if(frequency == numericValue(readCell(i, ixFrq).toString().replace(',', '.'))) {
                    String value = readAdditional(i, ixA_Gridsquare);
                    if(value.length() > len)
                    {
                        value = value.substring(0, len);
                    }
                    if(value.length() > 0 && !hash.containsKey(value)){
                         hash.put(value, null);
                    }
                }
           }
       }
       return hash;
    }
        
    /**
     * Recomputes the combined confirmation flag for every row without firing events or marking the
     * log dirty.
     */
    void mergeQslStatuses() {
        for (int i = 0; i < store.size(); i++) {
            updateConfirmation(i);
        }
    }

    /**
     * True only for an index in range whose schema field is a flag and has a flexible-field
     * mapping; -1 and other out-of-range values give false.
     */
    private static boolean isBooleanColumn(int column) {
        if (column < 0 || column >= numAdditional) return false;
        LogField field = LogSchema.additional(column);
        return field.valueKind() == LogField.ValueKind.FLAG
                && FlexibleFields.forField(field) != null;
    }

    /**
     * Fixed columns are returned raw. A flexible column reads the additional field it maps to, or
     * an empty string when unmapped, converted to Boolean, Float or Integer to match
     * getColumnClass.
     */
    private Object cell(LogRow row, int column) {
        if (column < ixFlex0) return row.get(column);
        int additionalIndex = UserDefined.getAdditionalIndex(column - ixFlex0);
        if (additionalIndex < 0) return "";
        // ixFlex0 + additionalIndex is the same row position that readAdditional reaches with
        // numFixed + column.
        String value = (String) row.get(ixFlex0 + additionalIndex);
        if (isBooleanColumn(additionalIndex)) return isChecked(value);
        if (additionalIndex == ixA_Freq) return (float) numericValue(value);
        if (additionalIndex == ixA_Distance) return (int) numericValue(value);
        return value;
    }

    /**
     * "Y", "R" and "true" in any letter case, and exactly "1", count as checked; anything else,
     * including an empty string, does not.
     */
    private static boolean isChecked(String value) {
        return "Y".equalsIgnoreCase(value) || "R".equalsIgnoreCase(value)
                || "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    private Object readCell(int row, int column) { return cell(store.get(row), column); }

    private String readAdditional(int row, int column) {
        java.util.Objects.checkIndex(column, numAdditional);
        return (String) store.get(row).get(numFixed + column);
    }

    /**
     * Fixed columns store the value as given. Flexible columns must be mapped, and flag fields are
     * stored as "Y" or "N", so Boolean.TRUE arrives as "true" and is stored as "Y".
     */
    private void writeCell(int row, int column, Object value) {
        if (column < ixFlex0) {
            store.set(row, store.get(row).with(column, value));
            return;
        }
        int additionalIndex = UserDefined.getAdditionalIndex(column - ixFlex0);
        if (additionalIndex < 0)
            throw new IllegalArgumentException("Unmapped column: " + column);
        String text = Objects.toString(value, "");
        writeAdditional(row, additionalIndex, isBooleanColumn(additionalIndex)
                ? (isChecked(text) ? "Y" : "N") : text);
    }

    private void writeAdditional(int row, int column, String value) {
        java.util.Objects.checkIndex(column, numAdditional);
        store.set(row, store.get(row).with(ixFlex0 + column, value));
    }
    
    /**
     * Models with no listeners, such as import and single-row snapshots, fire nothing. Events
     * raised off the event dispatch thread are re-posted with invokeLater, so listeners always run
     * there, possibly after later changes.
     */
    @Override
    public void fireTableChanged(javax.swing.event.TableModelEvent event) {
        if (listenerList.getListenerCount(javax.swing.event.TableModelListener.class) == 0)
            return;
        if (javax.swing.SwingUtilities.isEventDispatchThread())
            super.fireTableChanged(event);
        else
            javax.swing.SwingUtilities.invokeLater(() -> super.fireTableChanged(event));
    }
}
