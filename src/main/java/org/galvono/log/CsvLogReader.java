/*
 * Reads a legacy semicolon-separated log from a file or reader and turns each data row into a
 * LogRow in a bounded LogStore. The first line picks the dialect by exact header match; a line
 * that does not start with "Date;Time" counts as data and marks the file as headerless. The read
 * loop skips user-field metadata and CONF= lines, sends each data row through the normalizer and,
 * for the V6 layout, through user-field migration. It also advances the running QSO number when a
 * row lacks one. Every outcome, including failures, ends up in a Result rather than being thrown.
 */
package org.galvono.log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parses all supported legacy CSV dialects. For headerless files the V6 and the
 * V7-without-altitude layouts are detected by the width of each data row.
 */
public final class CsvLogReader {
    public static final String V4_HEADER = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Sp4;Sp3;Sp2;Sp1";
    public static final String V5_HEADER = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;sp6;sp5;sp4;sp3;sp2;sp1";
    public static final String V6_HEADER = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;sp10;sp9;sp8;sp7;sp6;sp5;sp4;sp3;sp2;sp1";
    public static final String V7_HEADER = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;AwSub;AwGtd;QrzUlSts;QrzUlDt;ClUlSt;ClUlDt;HrdUlSt;HrdUlDt;Uksmg;Pkey;WWFFr;POTAr;Reg;eQslAg;MkInf;MkTy;QslMsgR;Skey;HlEuUlSt;HlEuUlDt;HqUlSt;HqUlDt;DclQrDt;DclQsDt;DclS;DclR;QrzDlSt;QrzDlDt;ExchS;ExchR;Alt;SpN;SpM;SpL;SpK;SpJ;SpI;SpH;SpG;SpF;SpE;SpD;SpC;SpB;SpA";
    /**
     * Dropping ";Alt" removes one column, so a headerless row without altitude is one separator
     * shorter than a full V7 row.
     */
    private static final String V7_HEADER_WITHOUT_ALTITUDE = V7_HEADER.replace(";Alt;SpN;", ";SpN;");
    /**
     * Separator counts of the known layouts, compared with each headerless row's own count to pick
     * its layout row by row.
     */
    private static final long V6_SEPARATORS =
            V6_HEADER.chars().filter(character -> character == ';').count();
    private static final long V7_WITHOUT_ALTITUDE_SEPARATORS =
            V7_HEADER_WITHOUT_ALTITUDE.chars().filter(character -> character == ';').count();

    /** Parsed contents and non-fatal diagnostics. */
    public static final class Result {
        /**
         * Rows already appended stay here after a failure, so a failed read can still hold a
         * partial log.
         */
        private final LogStore rows;
        private final Map<Integer, String> userFieldNames = new LinkedHashMap<>();
        private final List<String> diagnostics = new ArrayList<>();
        /**
         * Stays V7_HEADER when the input is empty, because readContents returns before replacing
         * it.
         */
        private String header = V7_HEADER;
        /**
         * -1.0 means no version was recognised: empty input, a headerless file, or an unknown
         * header starting with "Date;Time".
         */
        private double version = -1.0;
        /**
         * The Reader overload never changes this, so it only reports the detected encoding for
         * reads from a Path.
         */
        private String charset = "UTF-8";
        /**
         * Set to true only when readContents reaches the end of its loop, so empty input also
         * reports false, with a null failure.
         */
        private boolean successful;
        private boolean capacityExceeded;
        private boolean migratedUserFields;
        private Exception failure;

        private Result(int capacity) {
            rows = new LogStore(capacity);
        }

        public LogStore rows() {
            return rows;
        }

        public Map<Integer, String> userFieldNames() {
            return Collections.unmodifiableMap(userFieldNames);
        }

        public List<String> diagnostics() {
            return Collections.unmodifiableList(diagnostics);
        }

        public String header() {
            return header;
        }

        public double version() {
            return version;
        }

        public String charset() {
            return charset;
        }

        public boolean successful() {
            return successful;
        }

        public boolean capacityExceeded() {
            return capacityExceeded;
        }

        public boolean migratedUserFields() {
            return migratedUserFields;
        }

        public Exception failure() {
            return failure;
        }
    }

    /** Reads, migrates, normalizes and stores up to {@code capacity} rows. */
    public Result read(Path path, int capacity, LegacyLogNormalizer normalizer,
                       int firstQsoNumber, String numberPattern) {
        Result result = new Result(capacity);
        try (BufferedInputStream input = new BufferedInputStream(Files.newInputStream(path))) {
            // The six-byte mark lets the prefix be peeked at and rewound before decoding starts.
            input.mark(6);
            byte[] prefix = input.readNBytes(6);
            input.reset();
            // A UTF-8 BOM, or a UTF-8 BOM that was itself encoded as UTF-8 a second time
            int bomLength = 0;
            if (prefix.length >= 3 && (prefix[0] & 0xFF) == 0xEF && (prefix[1] & 0xFF) == 0xBB
                    && (prefix[2] & 0xFF) == 0xBF) {
                bomLength = 3;
            } else if (Arrays.equals(prefix, "\u00ef\u00bb\u00bf".getBytes(StandardCharsets.UTF_8))) {
                bomLength = 6;
            }
            // Input without a BOM is decoded as ISO-8859-1, which maps each byte to a single
            // character and cannot fail on any byte sequence.
            result.charset = bomLength > 0 ? "UTF-8" : "ISO-8859-1";
            input.skipNBytes(bomLength);
            // Closing this reader also closes the buffered stream, so the outer try needs no
            // separate close step.
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(input, result.charset), 8192)) {
                readContents(reader, normalizer, firstQsoNumber, numberPattern, result);
            }
        } catch (IOException | RuntimeException failure) {
            result.failure = failure;
            result.successful = false;
        }
        return result;
    }

    public Result read(Reader input, int capacity, LegacyLogNormalizer normalizer,
                       int firstQsoNumber, String numberPattern) {
        Result result = new Result(capacity);
        try {
            // The caller keeps ownership of the Reader: it is wrapped but never closed here.
            readContents(new BufferedReader(input), normalizer, firstQsoNumber, numberPattern, result);
        } catch (IOException | RuntimeException failure) {
            result.failure = failure;
            result.successful = false;
        }
        return result;
    }

    /**
     * Handles at text level the same two BOM forms that the Path overload removes at byte level,
     * which matters for Reader input and for BOMs found on later lines.
     */
    private static String stripBom(String value) {
        if (value == null) {
            return null;
        }
        if (value.startsWith("\uFEFF")) {
            return value.substring(1);
        }
        if (value.startsWith("\u00ef\u00bb\u00bf")) {
            return value.substring("\u00ef\u00bb\u00bf".length());
        }
        return value;
    }

    /**
     * Example: for "<USERDEF6:6>REGION", index 8 is '6', giving slot 5. The length is parsed
     * between ':' and '>', and value is "REGION", so it is a reserved name and is stored as "".
     */
    private static void readUserField(String line, Result result) {
        try {
            int typeMarker = line.indexOf(':');
            int valueStart = line.indexOf('>');
            // Index 8 is the character right after the eight-character "<USERDEF" prefix, so
            // digits 1 to 8 map to slots 0 to 7.
            int slot = line.charAt(8) - '1';
            if (slot < 0 || slot >= 8 || typeMarker < 0 || valueStart < typeMarker) {
                throw new IllegalArgumentException();
            }
            int nextMarker = line.indexOf(':', typeMarker + 1);
            // A second ':' before '>' ends the length field early, so a trailing type code is not
            // parsed as part of the length.
            int typeEnd = nextMarker > 0 && nextMarker < valueStart ? nextMarker : valueStart;
            int expectedLength = Integer.parseInt(line.substring(typeMarker + 1, typeEnd));
            if (expectedLength < 0) {
                throw new IllegalArgumentException();
            }
            // A declared length that runs past the end of the line throws
            // StringIndexOutOfBoundsException, which the catch turns into a diagnostic.
            String value = line.substring(valueStart + 1, valueStart + 1 + expectedLength);
            String normalized = value.trim().toUpperCase(Locale.ROOT)
                    .replace("[", "").replace("]", "");
            // Slots 6 to 8 whose names were taken over by dedicated V7 fields
            boolean reservedName = slot == 5 && normalized.equals("REGION")
                    || slot == 6 && normalized.equals("EXCH SENT")
                    || slot == 7 && normalized.equals("EXCH RCVD");
            // Relies on result.version being set by the header before any metadata line is read.
            // Migration is flagged only when a non-empty name is discarded.
            if (reservedName || (result.version == 6.0 && slot >= 5)) {
                result.migratedUserFields |= !normalized.isEmpty();
                normalized = "";
            }
            // A repeated slot overwrites the earlier name.
            result.userFieldNames.put(slot, normalized);
        } catch (IllegalArgumentException | IndexOutOfBoundsException malformed) {
            result.diagnostics.add("Invalid user field metadata ignored: " + line);
        }
    }

    /**
     * Skips 53 separators to reach field 53, the "QSO#" column of every header. It returns true if
     * the row has fewer columns or that field is empty.
     */
    private static boolean missingQsoNumber(String line) {
        int index = 0;
        for (int field = 0; field < 53; field++) {
            index = line.indexOf(';', index);
            if (index < 0) {
                return true;
            }
            index++;
        }
        return index == line.length() || line.charAt(index) == ';';
    }

    private void readContents(BufferedReader input, LegacyLogNormalizer normalizer,
                              int nextQsoNumber, String numberPattern, Result result)
            throws IOException {
        String header = stripBom(input.readLine());
        // Empty input yields a Result with no rows, version -1.0 and successful still false.
        if (header == null || header.isEmpty()) {
            return;
        }
        result.header = header;
        boolean headerWithoutAltitude = header.equals(V7_HEADER_WITHOUT_ALTITUDE);
        String line;
        boolean headerless = false;
        if (header.equals(V7_HEADER) || headerWithoutAltitude) {
            result.version = 7.0;
            line = input.readLine();
        } else if (header.equals(V6_HEADER)) {
            result.version = 6.0;
            // The V6 header pre-fills slots 5 to 7 with blank names, because in that layout those
            // slots are cleared.
            for (int slot = 5; slot < 8; slot++) {
                result.userFieldNames.put(slot, "");
            }
            line = input.readLine();
        } else if (header.equals(V5_HEADER)) {
            result.version = 5.0;
            line = input.readLine();
        } else if (header.equals(V4_HEADER)) {
            result.version = 4.0;
            line = input.readLine();
        } else if (header.startsWith("Date;Time")) {
            result.diagnostics.add("Unknown header format. Use data with care ...");
            line = input.readLine();
        } else {
            // No header at all: the first line is already a data row
            result.header = V4_HEADER;
            // The header line already had its BOM stripped and is reused as the first data row.
            line = header;
            headerless = true;
        }
        while (line != null) {
            line = stripBom(line);
            // Metadata and CONF= lines are consumed without counting toward capacity.
            if (line.startsWith("<USERDEF")) {
                readUserField(line, result);
                line = input.readLine();
                continue;
            }
            if (line.startsWith("CONF=")) {
                line = input.readLine();
                continue;
            }
            // The check runs before a row is normalised, so capacityExceeded is set only when a
            // further data row exists. A file that exactly fills the store is not flagged, and the
            // read still reports success.
            if (result.rows.size() == result.rows.capacity()) {
                result.capacityExceeded = true;
                break;
            }
            // For files with a header the count is -1, which never matches a layout width, so only
            // the header decides those flags.
            long separators = headerless ? line.chars().filter(value -> value == ';').count() : -1;
            boolean withoutAltitude = headerWithoutAltitude
                    || separators == V7_WITHOUT_ALTITUDE_SEPARATORS;
            boolean v6UserFieldLayout = result.version == 6.0 || separators == V6_SEPARATORS;
            // A V6-layout row is always normalised as version 6.0, even in a headerless file whose
            // version stays -1.0.
            LogRow row = normalizer.normalize(line, v6UserFieldLayout ? 6.0 : result.version,
                    nextQsoNumber, numberPattern, result.diagnostics, withoutAltitude);
            if (v6UserFieldLayout) {
                LogRow migrated = LegacyUserFields.migrate(row);
                // migrate signals a change by returning a different object, so the reference
                // comparison is what detects migration.
                result.migratedUserFields |= migrated != row;
                row = migrated;
            }
            // The counter passed to the normalizer advances only for rows without their own QSO
            // number, so the next such row receives the following value.
            if (missingQsoNumber(line)) {
                nextQsoNumber++;
            }
            result.rows.append(row);
            line = input.readLine();
        }
        result.successful = true;
    }
}
