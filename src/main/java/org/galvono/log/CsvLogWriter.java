/*
 * Serialises a log snapshot as semicolon-separated text with CRLF line ends. The output is one
 * header line, then one line per contact, then trailer lines for the named user fields. write
 * drives the whole output and calls writeRow for each contact. A row is thirteen fixed columns
 * followed by the additional fields in the order LogSchema.csvAdditionalFields() gives them.
 * frequency and normalizeTime are public so other formatting code can reuse the same column rules.
 */
package org.galvono.log;

import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Writes JLog's CSV log format. */
public final class CsvLogWriter {
    /**
     * Prepended only to the header line in write, so it appears once, at the very start of the
     * output.
     */
    public static final String BOM = "\u00ef\u00bb\u00bf";
    /**
     * Column names joined by semicolons with no trailing separator; each row is written in the
     * same semicolon layout with no trailing separator either.
     */
    public static final String HEADER = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;"
            + "Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;"
            + "Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;"
            + "QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;"
            + "MSSH;Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;"
            + "FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;"
            + "ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;AwSub;AwGtd;QrzUlSts;QrzUlDt;ClUlSt;ClUlDt;HrdUlSt;HrdUlDt;Uksmg;"
            + "Pkey;WWFFr;POTAr;Reg;eQslAg;MkInf;MkTy;QslMsgR;Skey;HlEuUlSt;HlEuUlDt;HqUlSt;HqUlDt;DclQrDt;DclQsDt;DclS;"
            + "DclR;QrzDlSt;QrzDlDt;ExchS;ExchR;Alt;SpN;SpM;SpL;SpK;SpJ;SpI;SpH;SpG;SpF;SpE;SpD;SpC;SpB;SpA";

    /** Writes the header, all rows and the user field definitions. */
    public void write(Writer output, LogSnapshot snapshot) throws IOException {
        output.write(BOM + HEADER + "\r\n");
        for (LogRow row : snapshot.rows()) {
            writeRow(output, row, snapshot);
        }
        // Exactly eight slots are read, so userFieldNames() must have at least eight entries.
        // Empty names produce no line; a name "Club" in slot 0 gives "<USERDEF1:4>Club".
        for (int i = 0; i < 8; i++) {
            String name = snapshot.userFieldNames().get(i);
            if (!name.isEmpty()) {
                output.write("<USERDEF" + (i + 1) + ":" + name.length() + ">" + name + "\r\n");
            }
        }
    }

    /** Writes one contact as a CSV line. */
    public void writeRow(Writer output, LogRow row, LogSnapshot snapshot) throws IOException {
        // A new formatter is built on every call with the snapshot's locale and zone, so the date
        // column follows the snapshot's zone rather than the JVM default, and no SimpleDateFormat
        // instance is shared.
        SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd", snapshot.locale());
        dates.setTimeZone(snapshot.timeZone());
        // Fixed column 0 must hold a Date, column 1 goes through normalizeTime, column 3 through
        // frequency and the rest through toString, so a null fixed value throws
        // NullPointerException.
        for (int i = 0; i < 13; i++) {
            if (i > 0) output.write(';');
            Object value = row.fixed(i);
            if (i == 0) output.write(dates.format((Date) value));
            else if (i == 1) output.write(normalizeTime(value.toString()));
            else if (i == 3) output.write(frequency(value));
            else output.write(value.toString());
        }
        for (LogField field : LogSchema.csvAdditionalFields()) {
            output.write(';');
            String value = (String) row.get(field);
            if (field == LogField.USACA) {
                value = LogText.clearIncompleteUsacaCounties(value);
            }
            // Newer fields are percent-escaped so they cannot break the line or column layout.
            if (field.legacyIndex() >= 112) {
                // The "%" replacement must run first; otherwise the "%" introduced by the later
                // escapes would be escaped again. Example: "a;b%" becomes "a%3Bb%25".
                value = value.replace("%", "%25").replace(";", "%3B").replace("\r", "%0D").replace("\n", "%0A");
            }
            output.write(value);
            // This column carries two values: the upload status, then "%" and the QRZ log ID, for
            // example "Y%123". The ID is appended unescaped after the status has been escaped.
            if (field == LogField.QRZCOM_QSO_UPLOAD_STATUS) {
                output.write('%');
                output.write((String) row.get(LogField.QRZ_LOG_ID));
            }
        }
        output.write("\r\n");
    }

    /**
     * Drops a trailing ".0" only when the text is longer than two characters: 14.0 gives "14" and
     * 7.0 gives "7", while 14.074 and the bare text ".0" are returned unchanged.
     */
    public static String frequency(Object value) {
        String text = String.valueOf(value);
        return text.length() > 2 && text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /**
     * Pads short times to HH:MM by length: "1230" gives "12:30", "9:30" gives "09:30", "930" gives
     * "09:30", "45" gives "00:45" and "5" gives "00:05". Empty text and text of five or more
     * characters are returned as given.
     */
    public static String normalizeTime(String text) {
        int length = text.length();
        if (length == 4) {
            return text.charAt(1) == ':' ? "0" + text : text.substring(0, 2) + ":" + text.substring(2);
        }
        if (length == 3) {
            return "0" + text.charAt(0) + ":" + text.substring(1);
        }
        if (length == 2) {
            return "00:" + text;
        }
        if (length == 1) {
            return "00:0" + text;
        }
        return text;
    }
}
