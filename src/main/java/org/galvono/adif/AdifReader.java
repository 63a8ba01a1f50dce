/*
 * Converts ADIF text into rows of a log import model, one row per record ending in an EOR tag.
 * Lines supplies text one line at a time, and ADIF_Tokenizer splits each line into tokens. Each
 * tag is routed by name into a main column, an additional field, or a per-record ConfigData of
 * station details. After each record, readRecords fills gaps in frequency, DXCC and prefix, then
 * passes the station details to the stations callback, which may return an id for the QTHID
 * column. Warnings go to the diagnostics Writer, and the static read wires it all into a
 * LogImportResult.
 */
package org.galvono.adif;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.function.BiFunction;
import java.util.function.IntConsumer;

import org.galvono.common.Tokenizer;
import org.galvono.config.ConfigData;
import org.galvono.log.AdifFieldMapping;
import org.galvono.log.AdifText;
import org.galvono.log.ImportRowAccess;
import org.galvono.log.ImportRows;
import org.galvono.log.LegacyUserFields;
import org.galvono.log.LogField;
import org.galvono.log.LogRow;
import org.galvono.log.LogText;
import org.galvono.settings.StationConfiguration;

/**
 * ADIF reader.
 *
 * <p>Reads ADIF records into an import model and reports diagnostics and station configurations.
 */
public final class AdifReader {

    /**
     * Lookups that readRecords needs from the rest of the program. validMode gates MODE and
     * SUBMODE values, and maxDxcc bounds an accepted DXCC tag. countryPrefix fills CTY_PRE.
     * resolveCountry is called with a call sign and an eight-character yyyyMMdd date string.
     * longState expands state names longer than three letters, and county is called with only the
     * lower-case county part. An empty result from county is treated as no match.
     */
    public interface References {
        boolean validMode(String mode);
        int maxDxcc();
        String countryPrefix(int dxcc);
        int resolveCountry(String stationCallSign, String qsoDateTimeMillis);
        String longState(String abbreviation);
        String county(String stateProvinceCounty);
    }

    /**
     * Immutable import settings. The two QSL flags redirect plain QSL tags and QSL dates to the
     * LoTW or eQSL columns. pskReporter seeds the reader's PSK mode, and dateStyle is handed to
     * AdifText.convertDate. userNames holds the eight user-defined field names, which also match
     * tags by prefix.
     */
    public static final class Options {
        public final boolean qslToLotw;
        public final boolean qslToEqsl;
        public final boolean pskReporter;
        public final int dateStyle;
        public final List<String> userNames;
        /**
         * Can be set only through the package-private constructor; when true,
         * LegacyUserFields.migrate runs on every finished row before the frequency, DXCC and
         * prefix fill-ins.
         */
        private final boolean v6UserFields;
        /**
         * Zone used to parse the QSO date and time into a Date, and to format that Date back to
         * yyyyMMdd for the DXCC lookup after each record.
         */
        private final TimeZone timeZone;

        /**
         * Public entry point; legacy user-field migration is always off when this constructor is
         * used.
         */
        public Options(
            boolean qslToLotw,
            boolean qslToEqsl,
            boolean pskReporter,
            int dateStyle,
            List<String> userNames,
            TimeZone timeZone) {
            this(qslToLotw, qslToEqsl, pskReporter, dateStyle, userNames, timeZone, false);
        }

        Options(
            boolean qslToLotw,
            boolean qslToEqsl,
            boolean pskReporter,
            int dateStyle,
            List<String> userNames,
            TimeZone timeZone,
            boolean v6UserFields) {
            this.qslToLotw = qslToLotw;
            this.qslToEqsl = qslToEqsl;
            this.pskReporter = pskReporter;
            this.dateStyle = dateStyle;
            // List.copyOf takes an unmodifiable snapshot and throws on a null element, so later
            // changes to the caller's list never reach the reader.
            this.userNames = List.copyOf(userNames);
            this.v6UserFields = v6UserFields;
            // userName(i) indexes 0..7 with no bounds check of its own, so exactly eight names are
            // demanded up front. An empty name just disables tag matching for that slot.
            if (this.userNames.size() != 8) {
                throw new IllegalArgumentException("Eight user names required");
            }
            // TimeZone is mutable, so the clone keeps later setRawOffset or setID calls on the
            // caller's object from shifting the dates this reader parses.
            this.timeZone = (TimeZone) timeZone.clone();
        }
    }

    /**
     * Source of input text: next returns null at end of input, and readRecords skips empty strings
     * as blank lines without ending a record.
     */
    @FunctionalInterface
    public interface Lines {
        String next() throws IOException;

        /**
         * Only the QSLMSG_RCVD reassembly uses this. Its full length is charged against the
         * declared value length each time that value runs onto the next line, so it has to match
         * how the source actually split the text.
         */
        default String lineBreak() {
            return "\r\n";
        }
    }

    private final Lines lines;
    private final Writer diagnostics;
    private final Options options;
    private final References references;
    /**
     * Called once per finished record, except in PSK mode, with the row index and the
     * configuration built from that record's station tags; a non-empty return value replaces the
     * row's QTHID.
     */
    private final BiFunction<Integer, StationConfiguration, String> stations;
    /**
     * Receives the number of rows read so far in the current call, sampled whenever the absolute
     * row index is a multiple of 2000.
     */
    private final IntConsumer progress;

    /**
     * Station details of the record being read. It is replaced by a fresh ConfigData at the start
     * of every loop pass, even before the model row is added.
     */
    private ConfigData tempConfig;
    /**
     * Starts from the option and is switched on for the rest of the run by any APP_PSKREP_SNR or
     * APP_PSKREP_BRG tag. Once it is on, OPERATOR stops feeding the station details and the
     * stations callback is skipped for every later record.
     */
    public boolean isPskReporter;
    /**
     * Set only when the record loop runs out of row indices or the model refuses a new row;
     * reaching end of input leaves it false.
     */
    public boolean capacityReached;
    /**
     * Counters of skipped vendor-specific tags. The first three are written as NOTE lines to
     * diagnostics when input ends; ignoredOtherCount is only incremented.
     */
    public int ignoredDxbTags;
    public int ignoredDxkeeperTags;
    public int ignoredN1mmTags;

    public int ignoredOtherCount;
    /**
     * Copied once from the options. LoTW is always tested first, so when both flags are set the
     * eQSL one has no effect on QSL_SENT, QSL_RCVD or the QSL date tags.
     */
    private final boolean isQslToLoTW;
    private final boolean isQslTo_eQSL;

    /**
     * Every collaborator must be non-null. The reader writes to diagnostics but never closes or
     * flushes it.
     */
    public AdifReader(Lines lines, Writer diagnostics, Options options, References references,
                      BiFunction<Integer, StationConfiguration, String> stations, IntConsumer progress) {
        this.lines = Objects.requireNonNull(lines);
        this.diagnostics = Objects.requireNonNull(diagnostics);
        this.options = Objects.requireNonNull(options);
        this.references = Objects.requireNonNull(references);
        this.stations = Objects.requireNonNull(stations);
        this.progress = Objects.requireNonNull(progress);
        this.isQslToLoTW = options.qslToLotw;
        this.isQslTo_eQSL = options.qslToEqsl;
        // Unlike the two QSL flags, this copy is a public mutable field that tag handling can
        // switch on during reading.
        this.isPskReporter = options.pskReporter;
    }

    /**
     * Runs a full import. Diagnostics go to an in-memory StringWriter, and capacity serves both as
     * the model's row limit and as the exclusive row index at which readRecords stops. The
     * callback records station proposals instead of assigning ids.
     */
    public static LogImportResult read(Lines lines, List<LogRow> rows, int capacity, Options options,
                                       References references, IntConsumer progress) throws IOException {
        StringWriter log = new StringWriter();
        Map<Integer, StationConfiguration> stationProposals = new LinkedHashMap<>();
        Map<StationConfiguration, StationConfiguration> distinctStations = new HashMap<>();
        // The callback always returns an empty string, so QTHID keeps whatever the file supplied.
        // Only configurations that LogImportResult.discoversStation accepts are recorded, keyed by
        // row and kept in input order by the LinkedHashMap.
        AdifReader reader = new AdifReader(lines, log, options, references, (row, configuration) -> {
            if (LogImportResult.discoversStation(configuration)) {
                // computeIfAbsent maps each configuration to the first equal instance seen, so
                // rows with equal station details share one object. This relies on equals and
                // hashCode of StationConfiguration.
                stationProposals.put(row, distinctStations.computeIfAbsent(configuration, value -> value));
            }
            return "";
        }, progress);
        ImportRows model = new ImportRows(rows, capacity);
        // An empty lastLine only seeds the line text that diagnostics quote before the first real
        // line is read.
        reader.readRecords(model, capacity, "" /* lastLine */);
        // capacityReached tells the caller whether reading stopped on a full model rather than at
        // end of input.
        return new LogImportResult(model.importedRows(), options.userNames, stationProposals,
            log.toString(), reader.capacityReached);
    }
    /**
     * Returns the ConfigData of the loop pass that was running when reading stopped, and null
     * before any call. After end of input it holds the tags of an unterminated last record whose
     * row was deleted. When the row indices run out it is the last completed record's. When the
     * model refuses a row it is a fresh, unfilled object.
     */
    public ConfigData lastStation() {
        return tempConfig;
    }
    private String readLine() throws IOException {
        return lines.next();
    }

    /**
     * Returns the ith user-defined text.
     *
     * @param i index (0..7)
     * @return user text (currently) associated with the parameter.
     */
    private String userName(int i) {
        // Backed by the eight-element list that Options enforces, so an index outside 0..7 throws
        // IndexOutOfBoundsException.
        return options.userNames.get(i);
    }

    /**
     * Applies the configured dateStyle; used for v7 fields of DATE kind, and for QSLRDATE and
     * QSLSDATE when neither LoTW nor eQSL redirection is on.
     */
    private String convertDate(String date) {
        return AdifText.convertDate(date, options.dateStyle);
    }

    /**
     * Reads adif records into the import model.
     *
     * @param model      model receiving the records.
     * @param numRecords row count at which reading stops.
     * @param lastLine   initial value of the current line.
     * @throws IOException catches bad read
     */

    public void readRecords(ImportRowAccess model, int numRecords, String lastLine)
           throws IOException {
        // columns of the log table
        final int DATE=0, TIME=1, CALLSIGN=2, FREQUENCY=3, MODE=4, TX_POWER=5, QTHID=6,
                TIME_OFF=9, CITY=11, SNR=12;
        // indices of the additional fields
        final int QSL_SENT=0, QSL_RCVD=1, DXCC=2, STX=3, SRX=4, N1MM_MULT1=5, N1MM_POINTS=6,
                ITU_ZONE=7, CQ_ZONE=8, CONTEST_ID=9, PFX=10, CONT=11, FREQ=12, RX_PWR=13,
                STATE=14, COUNTY=16, QSL_VIA=17, AGE=18, GRID=19, QSLRDATE=20, QSLSDATE=21,
                ARRL_SECT=22, IOTA=23, PROP_MODE=24, QSL_MSG=25, SAT_MODE=26, SAT_NAME=27,
                TEN_TEN=28, ADDRESS=29, NOTES=30, DARC_DOK=32, APP_JLOG_OBL=33, APP_JLOG_JCC=34,
                APP_JLOG_JCG=35, FREQUENCY_RX=36, QSO_COMPLETE=37, JTA_SWL_FIELD=38,
                JTA_QSO_COMPLETE=39, NUM_JLOG=40, LATITUDE=41, LONGITUDE=42, QSL_SENT_eQSL=43,
                QSL_RCVD_eQSL=44, QSLSDATE_eQSL=45, QSLRDATE_eQSL=46, QSL_SENT_LOTW=47, QSL_RCVD_LOTW=48,
                QSLSDATE_LOTW=49, QSLRDATE_LOTW=50, RIG=51, ANT_AZ=52, ANT_EL=53, EQ_CALL=54,
                FORCE_INIT=55, MAX_BURSTS=56, MS_SHOWER=57, NR_BURSTS=58, NR_PINGS=59, OPERATOR=60,
                SIG=63, SIG_INFO=64, PUBLIC_KEY=65, APP_JLOG_EMAIL=67, QSL_SENT_VIA=68,
                QSL_RCVD_VIA=69, APP_JLOG_QUEUED=70, USER_01=71, CONTEST=71, USER_02=72, WEB=73,
                SRX_STRING=74, STX_STRING=75, FREQ_RX=76, QSO_RANDOM=77, A_INDEX=78, ANT_PATH=79,
                BASE_CHECK=80, BASE_CLASS=81, BASE_CREDIT_SUB=82, BASE_CREDIT_GTD=83, DISTANCE=84,
                IOTA_ISLAND_ID=85, K_INDEX=86, PREC=87, SFI=88, USER_03=89, USER_04=90, USER_05=91,
                USER_06=92, USER_07=93, USER_08=94, DATA_VERIFY_STATUS=95, CONTACTED_OP=96, SKCC=97,
                FISTS=98, USACA_COUNTIES=99, VUCC_GRIDS=100, SOTA_REF=101, APP_JLOG_AWARD_SUBMIT=102,
                APP_JLOG_AWARD_GRANT=103, APP_JLOG_QRZ_STATUS=104, APP_JLOG_QRZ_DATE=105,
                APP_JLOG_CLUBLOG_STATUS=106, APP_JLOG_CLUBLOG_DATE=107, APP_JLOG_HRDLOG_STATUS=108,
                APP_JLOG_HRDLOG_DATE=109, APP_JLOG_PUBLIC_KEY=111, EXCH_EXCH1=131, CTY_PRE=149,
                QRZLOG_ON_KEY=150;

        // Tokenizer for the current line. It is replaced whenever a new line is read, including in
        // the middle of a multi-line value, and it survives across records so several records can
        // share one line.
        ADIF_Tokenizer tok = null;
        // Per-record scratch values, reset at the top of each record. date and time wait for each
        // other to build the QSO timestamp. callSign and date feed the DXCC lookup done for STATE.
        // frq tracks the band-derived frequency, and state carries the STATE value into CNTY
        // handling.
        String date = "";
        String mode = "";
        String time = "";
        String frq="";
        String callSign = "";
        String state = "";
        // Stays -1 until a DXCC tag parses or a STATE tag triggers a lookup. The state and county
        // rules apply only when it equals 1, 291, 6 or 110.
        int dxcc = -1;

        // Raw text of the record's DXCC tag; STATE reuses it to avoid a call-sign lookup.
        String num0="";
        String coord = "";
        String currLine = lastLine;
        // Pending lower-case token. An empty string means the current line is used up and the next
        // pass must read a new line.
        String token = "";
        // Two parsers cover QSO times with four and six digits. Both use the configured zone, so a
        // time of 1200 is read as noon in that zone.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd HHmm");
        SimpleDateFormat myFormat6 = new SimpleDateFormat("yyyyMMdd HHmmss");
        myFormat.setTimeZone(options.timeZone);
        myFormat6.setTimeZone(options.timeZone);
        // Rows already in the model are kept. numRecords bounds the row index rather than counting
        // new rows, so a model holding 100 rows with numRecords 150 receives at most 50 more.
        final int firstRow = model.getRowCount();
        // i is the model row index of the record being read, and every setValueAt and
        // setAdditional below targets it.
        for (int i = firstRow; i < numRecords; i++) {
            date = "";
            time = "";
            callSign = "";
            num0 = "";
            frq = "";
            mode = "";
            state="";
            dxcc = -1;
            // Fresh station details for this record; cs and exch are also per record and are used
            // only after EOR.
            tempConfig = new ConfigData();
            String cs = "";
            String exch = "";
            // The row is added before any tag is read, and deleteLastRow removes it again if input
            // ends first. A false return means the model is full; the loop ends and
            // capacityReached is set.
            if (!model.addRow()) {
                break;
            }

            boolean endsRec = false;
            // Each pass either fetches a new line, when token is empty, or handles one tag. After
            // a tag it pulls the next token from the same line, unless the tag was EOR.
            while (!endsRec) {
                if (token.length() == 0) {
                    currLine = readLine();
                    // Blank lines are skipped and never end a record.
                    while (currLine != null && currLine.length() == 0) {
                        currLine = readLine();
                    }

                    // End of input: counts of skipped vendor tags are reported, and the row opened
                    // for the unfinished or never-started record is deleted with any values
                    // already stored in it. The method then returns without setting
                    // capacityReached.
                    if (currLine == null) {
                        if (ignoredDxbTags > 0) {
                            diagnostics.write(" NOTE: " + ignoredDxbTags +
                                " Some APP_DXBASE_* (i.e. DXBase-specific) tags were ignored\r\n");
                        }
                        if (ignoredDxkeeperTags > 0) {
                            diagnostics.write(" NOTE: " + ignoredDxkeeperTags +
                                " Some APP_DXKEEPER_* (i.e. DXKeeper-specific) tags were ignored\r\n");
                        }
                        if (ignoredN1mmTags > 0) {
                            diagnostics.write(" NOTE: " + ignoredN1mmTags +
                                " Some APP_N1MM_* (i.e. N1MM-specific) tags were ignored\r\n");
                        }
                        model.deleteLastRow();
                        // Boolean columns are locked only on this end-of-input path; stopping on
                        // capacity leaves their state untouched.
                        model.setBooleansEditable(false);
                        return;
                    }
                    // Lower-casing with Locale.ROOT keeps tag matching independent of the default
                    // locale. The continue re-enters the loop, so an empty first token makes it
                    // read yet another line.
                    tok = new ADIF_Tokenizer(currLine);
                    token = tok.getNextToken().toLowerCase(Locale.ROOT);
                    continue;
                }

                // valueLength is the length declared inside the token. tag is the name before the
                // colon, and it is empty for tokens without one, such as eor.
                int valueLength = AdifTags.parseToken(token);
                int colonIndex = token.indexOf(':');
                String tag = colonIndex < 0 ? "" : token.substring(0, colonIndex);
                // Tags known to the v7 mapping are handled first and never reach the name tests
                // below. Legacy exchange tags come next, then tags with a main table column via
                // lookupType, and only then the long startsWith chain. That chain depends on its
                // order, because many tag names are prefixes of others.
                LogField v7Field = AdifFieldMapping.v7Field(tag);
                LogField legacyExchange = LegacyUserFields.exchangeField(tag);
                int colNum;
                // QSLMSG_RCVD may span lines. Each pass takes what the current line holds, then
                // appends the Lines line break and charges its full length. With the default CRLF,
                // a declared length of 12 covers five characters, the two-character break and five
                // more characters from the next line.
                if (v7Field == LogField.QSLMSG_RCVD) {
                    StringBuilder sb = new StringBuilder();
                    int remaining = valueLength;
                    while (remaining > 0) {
                        String chunk = tok.getLongValue(remaining);
                        sb.append(chunk);
                        remaining -= chunk.length();
                        if (remaining == 0) {
                            break;
                        }
                        String newLine = lines.lineBreak();
                        // If the declared length ends inside the line break, only the part that
                        // fits is appended. With one unit left, one character of CRLF is added,
                        // remaining drops below zero, and the loop stops after the next line is
                        // read.
                        sb.append(newLine, 0, Math.min(newLine.length(), remaining));
                        remaining -= newLine.length();
                        // A null line ends the value early. The tokenizer is set to an empty line
                        // so the outer loop still has something to draw the next token from.
                        currLine = readLine();
                        tok = new ADIF_Tokenizer(currLine == null ? "" : currLine);
                        if (currLine == null) {
                            break;
                        }
                    }
                    // CRLF pairs are collapsed before lone CRs are replaced, so every break
                    // becomes a single \n whatever style the source used.
                    model.setAdditional(sb.toString().replace("\r\n", "\n").replace('\r',
                        '\n'), i, v7Field.legacyIndex());
                } else if (v7Field != null) {
                    // Values of DATE kind are reformatted with the configured dateStyle; values of
                    // other kinds are stored as read.
                    String value = tok.getValue(valueLength);
                    if (v7Field.valueKind() == LogField.ValueKind.DATE) {
                        value = convertDate(value);
                    }
                    model.setAdditional(value, i, v7Field.legacyIndex());
                } else if (legacyExchange != null) {
                    String value = tok.getValue( valueLength);
                    if (model.getAdditional(i, legacyExchange.legacyIndex()).isEmpty()) {
                        model.setAdditional(value, i, legacyExchange.legacyIndex());
                    }
                } else if( (colNum = AdifTags.lookupType( token)) >= 0 ) {
                    String val="";
                    try{
                        val = tok.getValue( valueLength);
                    }
                    catch(StringIndexOutOfBoundsException ex) {
                        try{ val = tok.getValue( valueLength-1); }
                        catch(StringIndexOutOfBoundsException ex1) {
                            try{ val = tok.getValue( valueLength+1); }
                            catch(StringIndexOutOfBoundsException ex2) {
                            }
                        }
                    }
                    // callSign is kept for the DXCC lookup STATE may need and for the prefix
                    // filled in after EOR.
                    if( colNum == CALLSIGN ) callSign = val;
                    // Older mode names are mapped to the names validMode knows. An invalid mode is
                    // reported and clears the mode local, but its text is still written to the
                    // column.
                    if( colNum == MODE) {
                        val = val.toUpperCase();
                        if (val.equals("A3J") || val.equals("J3E") ) val = "SSB";
                        else if( val.equals("A1") ) val = "CW";
                        else if( val.equals("AMTOR") ) val = "TOR";
                        else if( val.equals("ASCII") ) val = "ASCI";
                        else if( val.equals("CLOVER") ) val = "CLO";
                        else if( val.equals("PACTOR") ) val = "PAC";
                        if( references.validMode( val )) {
                            mode = val;
                        }
                        else {
                            diagnostics.write("   ERR:  Illegal mode:" + val
                                + "  " + currLine + "\r\n");
                            mode="";
                        }
                        // A value already in the MODE column, set by an earlier SUBMODE, is kept,
                        // so SUBMODE wins in whichever order the two tags appear.
                        String md = model.getValueAt(i, colNum).toString();
                        if (md.length() > 0) {
                            val = md;
                        }
                    }
                    model.setValueAt(val, i, colNum);
                }
                else if (token.startsWith("qso_date:")) {
                    String val = tok.getValue( valueLength);
                    if( valueLength == 8) {
                        date = val;
                        if (time.length() >= 4) {
                            String date_time = val + " " + time;
                            // If parsing fails, dt keeps the current time, so a malformed time
                            // still stores a timestamp instead of leaving DATE empty.
                            Date dt = new Date();
                            try {
                                if (date_time.length() == 13) dt = myFormat.parse(date_time);
                                else dt = myFormat6.parse(date_time);
                            } catch (ParseException pex) {
                            }
                            model.setValueAt(dt, i, DATE);
                        }
                    } else if( valueLength > 0)
                        diagnostics.write("   WARN: Unexpected DATE "
                                + "length:" + val + "  " + currLine + "\r\n");
                }
                else if (token.startsWith("time_on")) {
                    // If a date was already seen, the timestamp is built now. Otherwise the raw
                    // time waits in time until QSO_DATE arrives. Either way, TIME receives the
                    // formatted time.
                    String val = tok.getValue( valueLength);
                    if( date.length() > 0) {
                        String date_time = date + " " + val;
                        Date dt = new Date();
                        try {
                            if (date_time.length() == 13) dt = myFormat.parse(date_time);
                            else dt = myFormat6.parse(date_time);
                        } catch (ParseException pex) {
                        }
                        model.setValueAt(dt, i, DATE);
                    } else time = val;
                    val = AdifText.formatTime(val);
                    model.setValueAt(val, i, TIME);
                }
                else if (token.startsWith("time_off")) {
                    String val = tok.getValue( valueLength);
                    val = AdifText.formatTime(val);
                    model.setValueAt(val, i, TIME_OFF);
                }
                else if (token.startsWith("band:")) {
                    String band = tok.getValue( valueLength).toUpperCase();
                    if( !band.endsWith("M") ) 
                        try { 
                           Float.valueOf(band);   // throws if not a number
                           band += "M";  }
                        catch(NumberFormatException ex) {} 
                    if( band.indexOf(',') > 0) band = band.replace(',','.');
                    int jj;
                    for( jj = 0; jj < AdifTags.bandCount(); jj++) {
                        if( band.equalsIgnoreCase( AdifTags.band( jj ))) break;
                    }
                    if( jj < AdifTags.frequencyCount()) {
                        frq = AdifTags.frequency( jj);
                    } else {
                        diagnostics.write("   Error:  Illegal band value:"
                                + band + " in Line:" + currLine +
                                "\r\n");
                    }
                    // A frq set here takes precedence over FREQ, because the post-EOR step fills
                    // FREQUENCY from FREQ only while frq is still empty.
                    model.setValueAt(frq, i, FREQUENCY);
                }
                else if (token.startsWith("qsl_sent_via")) {
                    try {
                        String val = tok.getValue(valueLength);
                        String curr = model.getAdditional(i, QSL_SENT_VIA);
                        model.setAdditional(AdifTags.mergeViaFields( val, curr), i, QSL_SENT_VIA );
                    } catch (StringIndexOutOfBoundsException ex) {
                        diagnostics.write("   ERR: Length: '" + token +
                                "' in Line:" + currLine + "\r\n");
                    }
                }
                else if (token.startsWith("qsl_rcvd_via")) {
                    try {
                        String val = tok.getValue( valueLength);
                        String curr = model.getAdditional(i, QSL_RCVD_VIA);
                        model.setAdditional(AdifTags.mergeViaFields( val, curr), i, QSL_RCVD_VIA );
                    } catch (StringIndexOutOfBoundsException ex) {
                        diagnostics.write("   ERR: Length: '" + token +
                                "' in Line:" + currLine + "\r\n");
                    }
                }
                else if (token.startsWith("qsl_sent")) {
                    if (isQslToLoTW) {
                        String val = tok.getValue( valueLength);
                        if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                            || val.equals("true") )
                            model.setAdditional("Y", i, QSL_SENT_LOTW);
                    }
                    else if (isQslTo_eQSL) {
                        String val = tok.getValue( valueLength);
                        if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                            || val.equals("true") )
                            model.setAdditional("Y", i, QSL_SENT_eQSL);
                    } else {
                        if (tok.getValue(1).equalsIgnoreCase("Y")) {
                            model.setAdditional("Y", i, QSL_SENT);
                        }
                    }
                }
                else if (token.startsWith("qsl_rcvd")) {
                    if (isQslToLoTW) {
                        String val = tok.getValue( valueLength);
                        if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                            || val.equals("true") )
                            model.setAdditional("Y", i, QSL_RCVD_LOTW);
                    }
                    else if (isQslTo_eQSL) {
                        String val = tok.getValue( valueLength);
                        if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                            || val.equals("true") )
                            model.setAdditional("Y", i, QSL_RCVD_eQSL);
                    } else {
                        if (tok.getValue(1).equalsIgnoreCase("Y")) {
                            model.setAdditional("Y", i, QSL_RCVD);
                        }
                    }
                }
                else if (token.startsWith("dxccprefix") || token.startsWith("dxcc_submit")) {
                    // The value is read and dropped so the next token starts after it.
                    diagnostics.write("   Warning:  Illegal token ignored:" + token + "\r\n");
                    tok.getValue( valueLength);
                }

                else if (token.startsWith("dxcc:")) {
                    num0 = tok.getValue( valueLength);
                    Integer cCode = -1;
                    try {
                        cCode = Integer.valueOf( num0);//Country code
                        dxcc = cCode;
                    }
                    catch( Exception ex) {}
                    if( cCode >=0 && cCode <= references.maxDxcc()) {
                        model.setAdditional(cCode.toString(), i, DXCC);
                        String cntry = "";
                        try {
                            cntry = references.countryPrefix(cCode);
                        }
                        catch( Exception ex) {}
                        model.setAdditional(cntry, i, CTY_PRE);
                    } else {
                        diagnostics.write("   WARN: Illegal country code: '"
                                + num0 + "' will be attempted recreated.  "
                                + currLine + "\r\n");
                    }
                }
                else if (token.startsWith("app_jlog_config_id")) {
                    // Only a non-empty config id replaces QTHID; the station step after EOR may
                    // still replace it again.
                    String val = tok.getValue( valueLength);
                    if( val.length() > 0)
                        model.setValueAt(val, i, QTHID);
                }
                else if (token.startsWith("stx_string")) {
                    // STX_STRING fills STX while STX is empty and otherwise goes to its own field.
                    // With STX 5 followed by STX_STRING ABC, STX holds 5 and STX_STRING holds ABC.
                    // In the reverse order, ABC lands in STX and the later STX tag overwrites it
                    // with 5.
                    String val = tok.getValue( valueLength);
                    int col = STX_STRING;
                    if( model.getAdditional(i, STX).toString().length() == 0)
                        col = STX;
                    model.setAdditional(val, i, col );
                }
                else if (token.startsWith("srx_string")) {
                    // Same rule as STX_STRING, applied to the received exchange.
                    int col = SRX_STRING;
                    if( model.getAdditional(i, SRX).toString().length() == 0)
                        col = SRX;
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, col );
                }
                else if (token.startsWith("stx")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, STX );
                }
                else if (token.startsWith("srx")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, SRX );
                }
                else if (token.startsWith("ituz")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, ITU_ZONE );
                }
                else if (token.startsWith("cqz")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, CQ_ZONE );
                }
                else if (token.startsWith("contest_id")) {
                    String val="";
                    try {
                        val = tok.getValue( valueLength);
                    } catch (StringIndexOutOfBoundsException ex) {
                        diagnostics.write("   ERR: Length: '" + token +
                                "' in Line:" + currLine + "\r\n");
                    }
                    model.setAdditional(val, i, CONTEST_ID );
                }
                else if (token.startsWith("pfx")) {
                    // Upper-cased here; when the tag is absent, PFX is derived from the call sign
                    // after EOR.
                    String val = tok.getValue( valueLength).toUpperCase( );
                    model.setAdditional(val, i, PFX );
                }
                else if (token.startsWith("freq:")) {
                    // The raw FREQ text is stored even when it is not a number, and the error only
                    // goes to diagnostics. After EOR it fills FREQUENCY if no band set frq.
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, FREQ);
                    try {
                        Float.valueOf(val);
                    }
                    catch( Exception ex) {
                        diagnostics.write("   ERR: Value: '" + token +
                                "' in Line:" + currLine + "\r\n");
                    }
                }
                else if (token.startsWith("rx_pwr")) {
                    String val = tok.getValue( valueLength);    
                    model.setAdditional(val, i, RX_PWR);
                }
                else if (token.startsWith("state")) {
                    // STATE is normalized only when the record's DXCC is 1, 291, 6 or 110. That
                    // code comes from an earlier DXCC tag, or from resolveCountry when the call
                    // sign and date are already known. A STATE placed before those tags in a
                    // record is therefore stored unchanged.
                    String val = tok.getValue( valueLength);
                    if (num0.length() > 0) { try { dxcc = Integer.valueOf(num0); } catch (NumberFormatException ex) {} }//DXCC code
                    else if (callSign.length() > 0 && date.length() > 0
                        && !callSign.equals("cq") && !callSign.equals("close")
                        && !callSign.equals("aprs") && !callSign.equals("test")) {
                        dxcc = references.resolveCountry(callSign, date);//DXCC code
                    }
                    // Two-letter values are kept, with NB turned into NE, and longer ones are
                    // expanded by longState. Three-letter WIS and FLA are shortened, and anything
                    // else becomes "?". GU is reported but kept. DC is stored as MD, and COUNTY is
                    // set to the full DC name.
                    if (dxcc == 1 || dxcc == 291 || dxcc == 6 || dxcc == 110) {
                        val = val.toUpperCase().trim();
                        if (valueLength != 2) {
                            if (valueLength > 3) {
                                val = references.longState(val);
                            }
                            else if (valueLength == 3) {
                                if (val.equalsIgnoreCase("WIS"))
                                    val = "WI";
                                else if (val.equalsIgnoreCase("FLA"))
                                    val = "FL";
                                else
                                    val = "?";
                            }
                            else val = "?";
                        } else
                            if (val.equals("NB")) val = "NE";
                        if (val.equals("GU")) {
                            diagnostics.write("   ERR: Value: '" + token +
                                    "' in Line:" + currLine + "\r\n");
                        }
                        if (val.equals("DC")) {
                            val = "MD";
                            model.setAdditional(val, i, STATE);
                            model.setAdditional("District of Columbia", i, COUNTY );
                        }
                    }
                    model.setAdditional(val, i, STATE);
                    // state carries into CNTY handling, which prefixes it to a county that lacks a
                    // state part.
                    state = val;
                }
                else if (token.startsWith("ve_prov")) {
                    // Upper-cased and stored in STATE without any DXCC check. PQ becomes QC, NWT
                    // becomes NT, NF and LAB become NL, YUK becomes YT, and PEI becomes PE.
                    String val = tok.getValue( valueLength).toUpperCase();
                    if (val.equalsIgnoreCase("PQ"))
                        val = "QC";
                    else if (val.equalsIgnoreCase("NWT"))
                        val = "NT";
                    else if (val.equalsIgnoreCase("NT"))
                        val = "NT";
                    else if (val.equalsIgnoreCase("NF"))
                        val = "NL";
                    else if (val.equalsIgnoreCase("LAB"))
                        val = "NL";
                    else if (val.equalsIgnoreCase("YUK"))
                        val = "YT";
                    else if (val.equalsIgnoreCase("PEI"))
                        val = "PE";
                    model.setAdditional(val, i, STATE);
                } else if (token.startsWith("cnty")) {
                    try {
                        String val = tok.getValue( valueLength);
                        // For the four listed codes, a county with no comma after its first
                        // character gets the state prefixed, so "Cook" with state "IL" becomes
                        // "IL,Cook". The first part fills STATE if it is still empty. The
                        // lower-cased second part is looked up with references.county.
                        if (dxcc == 1 || dxcc == 291 || dxcc == 6 || dxcc == 110) {
                            if (val.indexOf(',') <= 0 && state.length() > 0) {
                                val = state + "," + val;
                            }
                            // For code 291, two city spellings are shortened, and a DC state is
                            // stored as MD in both the local and the STATE field.
                            if (dxcc == 291) {
                                if (val.equalsIgnoreCase("VA,RICHMOND CITY")) {
                                    val = "VA,Richmond";
                                } else if (val.equalsIgnoreCase("NV,CARSON CITY")) {
                                    val = "NV,Carson";
                                }
                                if (state.equals("DC")) {
                                    state = "MD";
                                    model.setAdditional(state, i, STATE);
                                    val = "District of Columbia";
                                }
                            }
                            if (dxcc == 6 && (val.equalsIgnoreCase("AK,Ketchikan")
                                || val.toLowerCase().contains("outer ketchikan"))) {
                                val = "AK,Ketchikan Gateway";
                            }
                            Tokenizer tkn = new Tokenizer(val, ',', '\t');
                            state = tkn.getNextToken().toUpperCase();
                            if (model.getAdditional(i, STATE).length() == 0) {
                                model.setAdditional(state, i, STATE);
                            }
                            String st = tkn.getNextToken().toLowerCase();
                            String cnty = references.county(st);
                            // When the lookup fails, only the first matching spelling rewrite is
                            // applied, and the lookup is tried once more; for example "east baton
                            // rouge" becomes "e. baton rouge". A county still not found is
                            // reported, and COUNTY keeps its earlier value.
                            if (cnty.length() == 0) {
                                try {
                                    if (st.indexOf("east ") >= 0) {
                                        st = st.replaceFirst("east ", "e. ");
                                    } else if (st.indexOf("west ") >= 0) {
                                        st = st.replaceFirst("west ", "w. ");
                                    } else if (st.indexOf("saint") >= 0) {
                                        st = st.replaceFirst("saint", "st.");
                                    } else if (st.indexOf("st ") >= 0) {
                                        st = st.replaceFirst("st ", "st. ");
                                    } else if (st.indexOf("de kalb") >= 0) {
                                        st = st.replaceFirst("de kalb", "dekalb");
                                    } else if (st.indexOf("de soto") >= 0) {
                                        st = st.replaceFirst("de soto", "desoto");
                                    } else if (st.indexOf("du page") >= 0) {
                                        st = st.replaceFirst("du page", "dupage");
                                    } else if (st.indexOf("la moure") >= 0) {
                                        st = st.replaceFirst("la moure", "lamoure");
                                    } else if (st.indexOf("de witt") >= 0) {
                                        st = st.replaceFirst("de witt", "dewitt");
                                    } else if (st.indexOf("georges") >= 0) {
                                        st = st.replaceFirst("georges", "george's");
                                    } else if (st.indexOf("loudoen") >= 0) {
                                        st = st.replaceFirst("loudoen", "loudoun");
                                    }
                                    cnty = references.county(st);
                                } catch( Exception ex) {};
                            }
                            if (cnty.length() > 0) {
                                model.setAdditional(cnty, i, COUNTY );
                            }
                            else {
                                diagnostics.write("   ERR: Value: '" + token +
                                        "' in Line:" + currLine + "\r\n");
                            }
                        }
                        else {
                            // For any other DXCC code, the county text is stored exactly as read.
                            model.setAdditional(val, i, COUNTY );
                        }
                    } catch (StringIndexOutOfBoundsException ex) {
                        diagnostics.write("   ERR: Length: '" + token +
                                "' in Line:" + currLine + "\r\n");
                    }
                }
                else if (token.startsWith("qsl_via")) {
                    try {
                        String val = tok.getValue( valueLength);
                        model.setAdditional(val, i, QSL_VIA);
                    }
                    catch (StringIndexOutOfBoundsException ex) {
                        diagnostics.write("   ERR: Length: '" + token +
                                "' in Line:" + currLine + "\r\n");
                    }
                }
                else if (token.startsWith("address")) {
                    // ADDRESS may continue on following lines. Each line break consumes one unit
                    // of the declared length and becomes \n, and every blank line in between also
                    // adds \n and consumes one unit. A length of 11 thus covers "hello", one break
                    // and "world", before LogText.removeNl processes the joined text.
                    StringBuilder sbuf = new StringBuilder();
                    int lgt = valueLength;
                    while( lgt > 0 ) {
                        String val = tok.getLongValue( lgt);
                        sbuf.append( val);
                        lgt -= val.length();
                        if( lgt > 0) {
                            sbuf.append( "\n");
                            lgt--;
                        }
                        if( lgt <= 0) continue;
                        currLine = readLine();
                        while( currLine != null && currLine.length() == 0 ) {
                            sbuf.append( "\n");
                            lgt--;
                            currLine = readLine();
                        }
                        if( currLine == null ) break;
                        tok = new ADIF_Tokenizer( currLine );
                    }
                    model.setAdditional(LogText.removeNl(sbuf.toString()), i, ADDRESS);
                }
                else if (token.startsWith("rig")) {
                    // RIG follows the same multi-line length rule as ADDRESS.
                    StringBuilder sbuf = new StringBuilder();
                    int lgt = valueLength;
                    while( lgt > 0 ) {
                        String val = tok.getLongValue( lgt);
                        sbuf.append( val);
                        lgt -= val.length();
                        if( lgt > 0) {
                            sbuf.append( "\n");
                            lgt--;
                        }
                        if( lgt <= 0) continue;
                        currLine = readLine();
                        while( currLine != null && currLine.length() == 0 ) {
                            sbuf.append( "\n");
                            lgt--;
                            currLine = readLine();
                        }
                        if( currLine == null ) break;
                        tok = new ADIF_Tokenizer( currLine );
                    }
                    model.setAdditional(LogText.removeNl(sbuf.toString()), i, RIG);
                }
                else if (token.startsWith("age")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, AGE );
                }


                else if (token.startsWith("arrl_sect")) {
                    String val = tok.getValue( valueLength);
                    // Upper-cased; a SECTION tag writes the same field, so whichever of the two
                    // comes later in the record wins.
                    val = val.toUpperCase( );
                    model.setAdditional(val, i, ARRL_SECT );
                }

                else if (token.startsWith("gridsquare")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, GRID );
                }
                else if (token.startsWith("prop_mode")) {
                    String val = tok.getValue( valueLength);
                    val = val.toUpperCase( );
                    model.setAdditional(val, i, PROP_MODE );
                }
                else if (token.startsWith("qslmsg")) {
                    // QSLMSG follows the same multi-line length rule as ADDRESS, charging one unit
                    // per line break.
                    StringBuilder sbuf = new StringBuilder();
                    int lgt = valueLength;
                    while( lgt > 0 ) {
                        String val = tok.getLongValue( lgt);
                        sbuf.append( val);
                        lgt -= val.length();
                        if( lgt > 0) {
                            sbuf.append( "\n");
                            lgt--;
                        }
                        if( lgt <= 0) continue;
                        currLine = readLine();
                        while( currLine != null && currLine.length() == 0 ) {
                            sbuf.append( "\n");
                            lgt--;
                            currLine = readLine();
                        }
                        if( currLine == null ) break;
                        tok = new ADIF_Tokenizer( currLine );
                    }
                    model.setAdditional(LogText.removeNl(sbuf.toString()), i, QSL_MSG);
                }
                else if (token.startsWith("qslrdate")) {
                    // With redirection, the date goes raw into the LoTW or eQSL column; otherwise
                    // convertDate reformats it into QSLRDATE. QSLSDATE below follows the same
                    // pattern.
                    if (isQslToLoTW) {
                        String val = tok.getValue( valueLength);
                        model.setAdditional(val, i, QSLRDATE_LOTW);
                    } else if (isQslTo_eQSL) {
                        String val = tok.getValue( valueLength);
                        model.setAdditional(val, i, QSLRDATE_eQSL);
                    } else {
                        String val = tok.getValue( valueLength);    
                        model.setAdditional(convertDate(val), i, QSLRDATE);
                    }
                }
                else if (token.startsWith("qslsdate")) {
                    if (isQslToLoTW) {
                        String val = tok.getValue( valueLength);
                        model.setAdditional(val, i, QSLSDATE_LOTW);
                    } else if (isQslTo_eQSL) {
                        String val = tok.getValue( valueLength);
                        model.setAdditional(val, i, QSLSDATE_eQSL);
                    } else {
                        String val = tok.getValue( valueLength);    
                        model.setAdditional(convertDate(val), i, QSLSDATE);
                    }
                } else if (token.startsWith("sat_mode")) {
                    // One- and two-character values get the "SAT " prefix, so "B" becomes "SAT B".
                    // Any other value that lacks the prefix is kept but flagged for inspection.
                    String val = tok.getValue( valueLength);    
                    val = val.toUpperCase( );
                    if (val.length() == 1 || val.length() == 2) val = "SAT " + val;
                    if (!val.startsWith("SAT ")) {
                        diagnostics.write("   WARN: Non-standard SAT Mode field should "
                               + "be inspected/edited:" + val + "  " + currLine + "\r\n");
                    }
                    model.setAdditional(val, i, SAT_MODE );
                } else if (token.startsWith("sat_name")) {
                    String val = tok.getValue( valueLength);    
                    model.setAdditional(val, i, SAT_NAME );
                } else if (token.startsWith("ten_ten")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, TEN_TEN);
                } else if (token.startsWith("submode")) {
                    // A valid submode overwrites MODE. An invalid one clears the mode local and
                    // leaves the column untouched.
                    String val = tok.getValue( valueLength).toUpperCase( );
                    if( references.validMode( val )) {
                        mode = val;
                        model.setValueAt(val, i, MODE);
                    } else {
                        String msg = "Illegal submode" + val + "  " + currLine + "\r\n";
                        diagnostics.write(msg);
                        mode="";
                    }
                } else if (token.startsWith("darc_dok")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, DARC_DOK);
                } else if (token.startsWith("app_jlog_obl")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_OBL);
                } else if (token.startsWith("app_jlog_jcc")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_JCC);
                } else if (token.startsWith("app_jlog_jcg")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_JCG);
                } else if (token.startsWith("band_rx")) {
                    // Uses the same band table as BAND, but without the M suffix or the comma
                    // handling, and fills FREQUENCY_RX. It also sets frq, which keeps FREQ from
                    // filling FREQUENCY after EOR.
                    String band = tok.getValue( valueLength);
                    int jj;
                    for( jj = 0; jj < AdifTags.bandCount(); jj++) {
                        if( band.equalsIgnoreCase( AdifTags.band( jj ))) break;
                    }
                    if( jj < AdifTags.frequencyCount()) {
                        frq = AdifTags.frequency( jj);
                        model.setAdditional(frq, i, FREQUENCY_RX);
                    }
                } else if (token.startsWith("freq_rx")) {
                    // The raw value always goes to FREQ_RX. FREQUENCY_RX is derived from it only
                    // if BAND_RX has not filled it yet; otherwise a warning notes it was ignored.
                    // A non-numeric value is reported as an error.
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, FREQ_RX );
                    String fr = model.getAdditional(i, FREQUENCY_RX).toString();
                    try {
                        if( fr.length() == 0 )
                            model.setAdditional(AdifText.normalizeFrequency(Float.valueOf(val)), i, FREQUENCY_RX);
                        else diagnostics.write("   WARN: FREQ_RX:" + val + " ignored\r\n");
                    }
                    catch( Exception ex) {
                        diagnostics.write("   ERR: Value: '" + token
                          + "' in Line: " + currLine + "\r\n");
                    }
                } else if (token.startsWith("ant_az")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, ANT_AZ );
                } else if (token.startsWith("ant_el")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, ANT_EL );
                } else if (token.startsWith("eq_call")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, EQ_CALL );
                } else if (token.startsWith("force_init")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, FORCE_INIT );
                } else if (token.startsWith("lat")) {
                    String val = tok.getValue( valueLength);
                    boolean isError = false;
                    double deg = 0;
                    // convertDegrees signals failure with a value of -99999 or less. A value whose
                    // first character is S is negated. A first character other than N or S is
                    // reported, but the number is still stored.
                    deg = AdifText.convertDegrees(val);
                    if (deg > -99999) {
                        char hem = val.charAt(0);
                        if (hem == 'S' || hem == 's') {
                            deg = -deg;
                        } else if (hem != 'N' && hem != 'n') {
                            isError = true;
                        }
                        model.setAdditional(Double.valueOf(deg).toString(), i, LATITUDE);
                    } else {
                        isError = true;
                    }
                    if (isError) {
                        diagnostics.write("   ERR:  Illegal Latitude value:" + val
                                + "  " + currLine + "\r\n");
                    }
                } else if (token.startsWith("lon")) {
                    String val = tok.getValue( valueLength);
                    boolean isError = false;
                    double deg = 0;
                    // Same as latitude, with W negating and E accepted.
                    deg = AdifText.convertDegrees(val);
                    if (deg > -99999) {
                        char hem = val.charAt(0);
                        if (hem == 'W' || hem == 'w') {
                            deg = -deg;
                        } else if (hem != 'E' && hem != 'e') {
                            isError = true;
                        }
                        model.setAdditional(Double.valueOf(deg).toString(),
                                i, LONGITUDE);
                    } else {
                        isError = true;
                    }
                    if (isError) {
                        diagnostics.write("   ERR:  Illegal Longitude value:" + val
                                + "  " + currLine + "\r\n");
                    }
                } else if (token.startsWith("max_bursts")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, MAX_BURSTS );
                } else if (token.startsWith("ms_shower")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, MS_SHOWER );
                } else if (token.startsWith("nr_bursts")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, NR_BURSTS );
                } else if (token.startsWith("nr_pings")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, NR_PINGS );
                } else if (token.startsWith("operator")) {
                    // OPERATOR always goes to the row; outside PSK mode it also goes into the
                    // station details.
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, OPERATOR );
                    if (!isPskReporter) {
                        tempConfig.operator = val;
                    }
                } else if (token.startsWith("station_callsign")) {
                    String val = tok.getValue( valueLength);
                    // The station call sign is held until EOR and then passed to toConfiguration.
                    cs = val;
                } else if (token.startsWith("owner_callsign")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.owner = val;
                } else if (token.startsWith("public_key")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, PUBLIC_KEY );
                } else if (token.startsWith("qso_random")) {
                  String val = tok.getValue( valueLength);
                  model.setAdditional(val, i, QSO_RANDOM );
                } else if (token.startsWith("rig")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, RIG);
                } else if (token.startsWith("sig_info")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, SIG_INFO );
                } else if (token.startsWith("sig")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, SIG );
                } else if (token.startsWith("tx_power")) {
                    String val = tok.getValue( valueLength);
                    model.setValueAt(val, i, TX_POWER);
                    diagnostics.write("   WARN:  Accepted illegal token: "
                            + "'tx_power' as 'tx_pwr'\r\n");
                }
                //--  Begin My_* values
                else if (token.startsWith("country")) {
                    // COUNTRY is read and dropped so the next token starts after it. The MY_ tags
                    // that follow feed tempConfig rather than the row.
                    tok.getValue( valueLength);
                } else if (token.startsWith("my_city")) {
                    String val = tok.getValue( valueLength);
                     tempConfig.myCity = val;
                } else if (token.startsWith("my_cnty")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myCnty = val;
                } else if (token.startsWith("my_country")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myCountry = val;
                } else if (token.startsWith("my_cq_zone")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myCq = val;
                } else if (token.startsWith("my_gridsquare")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myGrid = val;
                } else if (token.startsWith("my_iota") && !token.startsWith("my_iota_island_id")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myIota = val;
                } else if (token.startsWith("my_itu_zone")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myItu = val;
                } else if (token.startsWith("my_name")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myName = val;
                } else if (token.startsWith("my_postal_code")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myPostal = val;
                } else if (token.startsWith("my_rig")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myRig = val;
                } else if (token.startsWith("my_state")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myState = val;
                } else if (token.startsWith("my_street")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myStreet = val;
                } else if (token.startsWith("my_fists")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myFists = val;
                } else if (token.startsWith("my_vucc_grids")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myVuccGrids = val;
                } else if (token.startsWith("my_usaca_counties")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myUsacaCounties = val;
                } else if (token.startsWith("my_sota_ref")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.mySotaRef = val;
                } else if (token.startsWith("my_arrl_sect:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myArrlSect = val;
                } else if (token.startsWith("my_wwff_ref:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myWwffRef = val;
                } else if (token.startsWith("my_pota_ref:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myPotaRef = val;
                } else if (token.startsWith("my_altitude:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myAltitude = val;
                } else if (token.startsWith("my_antenna:") || token.startsWith("my_antenna_intl:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myAntenna = val;
                } else if (token.startsWith("my_darc_dok:") || token.startsWith("my_darc_doc:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myDarcDoc = val;
                } else if (token.startsWith("my_morse_key_info:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myMorseKeyInfo = val;
                } else if (token.startsWith("my_morse_key_type:")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myMorseKeyType = val;
                } else if (token.startsWith("app_jlog_my_tqsl_loc")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myTqslLoc = val;
                } else if (token.startsWith("app_jlog_my_eqsl_nickname")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myEqslNickname = val;
                } else if (token.startsWith("app_jlog_my_eqsl_id")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.my_eQslId = val;
                } else if (token.startsWith("app_jlog_my_lotw_id")) {                            
                    String val = tok.getValue( valueLength);    
                    tempConfig.my_lotwId = val;
                } else if (token.startsWith("app_jlog_my_email") || token.startsWith("app_dxkeeper_my_email")) {
                    String val = tok.getValue( valueLength);    
                    tempConfig.myEmail = val;
                } else if (token.startsWith("my_lat")) {               
                    String val = tok.getValue( valueLength);    
                    // Must be exactly 11 characters: a hemisphere letter, three degree digits, one
                    // skipped separator and decimal minutes. "N045 30.500" gives hemisphere N,
                    // degrees 45 (Integer.valueOf drops the leading zero), minutes 30, and seconds
                    // 60 × 0.5 = 30, rounded half-up to three places as "30.000". Other lengths
                    // are reported and leave the fields unset.
                    coord = val;
                    if (coord.length() == 11) {
                        tempConfig.myLatHem = coord.substring(0, 1);
                        tempConfig.myLatDeg = Integer.valueOf(coord.substring(1, 4)).toString();
                        float f = Float.valueOf(coord.substring(5));
                        int intmin = (int) f;
                        tempConfig.myLatMin = Integer.toString(intmin);
                        tempConfig.myLatSec = Float.toString(60.0F * (f - intmin));
                        BigDecimal bd = new BigDecimal(tempConfig.myLatSec);
                       bd = bd.setScale(3, RoundingMode.HALF_UP);
                       tempConfig.myLatSec = bd.toString();
                    } else {
                        diagnostics.write("   ERR:  Illegal Latitude value:" + coord
                                + "  " + currLine + "\r\n");
                    }
                } else if (token.startsWith("my_lon")) {               
                    String val = tok.getValue( valueLength);    
                    // Same layout and arithmetic as MY_LAT, filling the longitude fields.
                    coord = val;
                    if (coord.length() == 11) {
                        tempConfig.myLonHem = coord.substring(0, 1);
                        tempConfig.myLonDeg = Integer.valueOf(coord.substring(1, 4)).toString();
                        float f = Float.valueOf(coord.substring(5));
                        int intmin = (int) f;
                        tempConfig.myLonMin = Integer.toString(intmin);
                        tempConfig.myLonSec = Float.toString(60.0F * (f - intmin));
                        BigDecimal bd = new BigDecimal(tempConfig.myLonSec);
                        bd = bd.setScale(3, RoundingMode.HALF_UP);
                        tempConfig.myLonSec = bd.toString();
                    } else {
                        diagnostics.write("   ERR:  Illegal Longitude value:" + coord
                                + "  " + currLine + "\r\n");
                    }
                } else if (token.startsWith("app_jlog_my_config_id")) {               
                    // Tested before the MY_CONFIG tag because that name is its prefix.
                    String val = tok.getValue( valueLength);   
                    tempConfig.myId = val;
                } else if (token.startsWith("app_jlog_my_config") || token.startsWith("app_dxkeeper_my_qthid")) {               
                    String val = tok.getValue( valueLength);      
                    tempConfig.myConfig = val;
                //--  End My_* values
                } else if (token.startsWith("app_jlog_qso_number") 
                        || token.startsWith("app_logger32_qso_number")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, NUM_JLOG);
                } else if (token.startsWith("app_jlog_queued")) {    
                    String val = tok.getValue( valueLength);    
                    // Only Y, R or the exact text true set the flag; any other value leaves it as
                    // it was and never clears an earlier Y.
                    if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                            || val.equals("true") )
                        model.setAdditional("Y", i, APP_JLOG_QUEUED);
                } else if (token.startsWith("qrp") || token.startsWith("app_jlog_qrp")) {
                    String val = tok.getValue( valueLength);      
                    // QSO_COMPLETE holds bit flags as a decimal string. A Y here ORs in 4, so a
                    // stored "3" becomes "7". A missing or non-numeric stored value counts as 0.
                    int qrexch = 0; 
                    String st = model.getAdditional(i, QSO_COMPLETE);
                    try {   qrexch = Integer.valueOf(st);  }
                    catch( Exception ex) {};
                    if( val.equalsIgnoreCase("Y")) qrexch |= 4;
                    model.setAdditional(Integer.valueOf( qrexch).toString(), i, QSO_COMPLETE);
                } else if (token.startsWith("eqsl_qsl_sent")  
                        || token.startsWith("app_jlog_eqsl_qsl_sent")
                        || token.startsWith("app_dxkeeper_eqsl_qsl_sent")) {
                    // These explicit service tags set Y in their own columns, whatever the
                    // redirection options say.
                    String val = tok.getValue( valueLength);    
                    if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                    || val.equals("true") )
                        model.setAdditional("Y", i, QSL_SENT_eQSL);
                } else if (token.startsWith("eqsl_qsl_rcvd")
                        || token.startsWith("app_jlog_eqsl_qsl_rcvd")
                        || token.startsWith("app_dxkeeper_eqsl_qsl_rcvd")) {
                    String val = tok.getValue( valueLength);    
                    if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                    || val.equals("true") )
                        model.setAdditional("Y", i, QSL_RCVD_eQSL);
                } else if (token.startsWith("lotw_qsl_sent")
                        || token.startsWith("app_jlog_lotw_qsl_sent")
                        || token.startsWith("app_dxkeeper_lotw_qsl_sent")) {
                    String val = tok.getValue( valueLength);    
                    if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                    || val.equals("true") )
                        model.setAdditional("Y", i, QSL_SENT_LOTW);
                } else if (token.startsWith("lotw_qsl_rcvd")
                        || token.startsWith("app_jlog_lotw_qsl_rcvd")
                        || token.startsWith("app_dxkeeper_lotw_qsl_rcvd")) {
                    String val = tok.getValue( valueLength);    
                    if( val.equalsIgnoreCase("Y") || val.equalsIgnoreCase("R")
                    || val.equals("true") )
                        model.setAdditional("Y", i, QSL_RCVD_LOTW);
                } else if (token.startsWith("eqsl_qslsdate")
                        || token.startsWith("app_jlog_eqsl_qslsdate")
                        || token.startsWith("app_dxkeeper_eqsl_qslsdate")) {
                    // The explicit service dates are stored raw, without convertDate.
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, QSLSDATE_eQSL);
                } else if (token.startsWith("eqsl_qslrdate")
                        || token.startsWith("app_jlog_eqsl_qslrdate")
                        || token.startsWith("app_dxkeeper_eqsl_qslrdate")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, QSLRDATE_eQSL);
                } else if (token.startsWith("lotw_qslsdate")
                        || token.startsWith("app_jlog_lotw_qslsdate")
                        || token.startsWith("app_dxkeeper_lotw_qslsdate")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, QSLSDATE_LOTW);
                } else if (token.startsWith("lotw_qslrdate")
                        || token.startsWith("app_jlog_lotw_qslrdate")
                        || token.startsWith("app_dxkeeper_lotw_qslrdate")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, QSLRDATE_LOTW);
                } else if (token.startsWith("email")
                        || token.startsWith("app_jlog_email")) {
                String val = tok.getValue( valueLength);
                model.setAdditional(val, i, APP_JLOG_EMAIL);
                 } else if (token.startsWith("web")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, WEB);
                } else if (token.startsWith("ud1") 
                        || token.startsWith("userdefined1") 
                        || token.startsWith("app_jlog_userdefined1") 
                        || (userName(0).length() > 0 
                            && token.toLowerCase().startsWith(userName(0).toLowerCase())) ) {
                    // A tag matches a user field by its ud or userdefined number, or by starting
                    // with the configured name compared without case. An empty name never matches.
                    // These tests sit after many other names, so a user name that begins like an
                    // earlier tag is caught by that earlier branch.
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_01);
                } else if ( token.startsWith("ud2") 
                        || token.startsWith("userdefined2") 
                        || token.startsWith("app_jlog_userdefined2") 
                        || (userName(1).length() > 0 
                            && token.toLowerCase().startsWith( userName(1).toLowerCase())) ) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_02);
                } else if (token.startsWith("a_index")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, A_INDEX);
                } else if (token.startsWith("ant_path")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, ANT_PATH);
                } else if (token.startsWith("check")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, BASE_CHECK);
                } else if (token.startsWith("class")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, BASE_CLASS);
                } else if (token.startsWith("credit_submitted")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, BASE_CREDIT_SUB);
                } else if (token.startsWith("credit_granted")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, BASE_CREDIT_GTD);
                } else if (token.startsWith("distance")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, DISTANCE);
                } else if (token.startsWith("iota_island_id")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, IOTA_ISLAND_ID);
                } else if (token.startsWith("iota")) {
                    String val = tok.getValue( valueLength).toUpperCase( );
                    model.setAdditional( val, i, IOTA);
                } else if (token.startsWith("contacted_op")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, CONTACTED_OP);
                } else if (token.startsWith("skcc")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, SKCC );
                } else if (token.startsWith("fists_cc")) {
                    String val = tok.getValue( valueLength);
                    // FISTS holds "number:cc". FISTS_CC keeps the part before the colon of any
                    // stored value, and FISTS keeps the Tokenizer's second part after it, so the
                    // two tags can come in either order. Without a stored value they give ":cc"
                    // and "number:".
                    int col = FISTS;                               
                    if( val.length() > 0 ) {
                        String curr = model.getAdditional(i, col);
                        String fists = "";
                        if( curr.length() > 0) {
                            Tokenizer token1 = new Tokenizer(curr, ':', ':');
                            fists = token1.getNextToken();
                            val = fists + ":" + val;
                        } else val = ":" + val;
                        model.setAdditional(val, i, col);
                    }
                } else if (token.startsWith("fists")) {
                    String val = tok.getValue( valueLength);
                    int col = FISTS;                               
                    if( val.length() > 0 ) {
                        String curr = model.getAdditional(i, col);
                        String fistsCc = "";
                        if( curr.length() > 0 && curr.indexOf(':') >= 0) {
                            Tokenizer token1 = new Tokenizer(curr, ':', ':');
                            token1.getNextToken();
                            fistsCc = token1.getNextToken();
                            val = val + ":" + fistsCc;
                        } else val = val + ":";
                        model.setAdditional(val, i, col);
                    }
                } else if (token.startsWith("vucc_grids")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, VUCC_GRIDS );
                } else if (token.startsWith("sota_ref")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, SOTA_REF );
                } else if (token.startsWith("usaca_counties")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USACA_COUNTIES);
                } else if (token.startsWith("notes")) {
                    StringBuilder sbuf = new StringBuilder();
                    int lgt = valueLength;
                    while( lgt > 0 ) {
                        String val = tok.getLongValue( lgt);
                        sbuf.append( val);
                        lgt -= val.length();
                        if( lgt > 0) {
                            sbuf.append( "\n");
                            lgt--;
                        }
                        if( lgt <= 0) continue;
                        currLine = readLine();
                        while( currLine != null && currLine.length() == 0 ) {
                            sbuf.append( "\n");
                            lgt--;
                            currLine = readLine();
                        }
                        if( currLine == null ) break;
                        tok = new ADIF_Tokenizer( currLine );
                    }
                    model.setAdditional(LogText.removeNl(sbuf.toString()), i, NOTES);
                } else if (token.startsWith("k_index")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, K_INDEX );
                } else if (token.startsWith("my_iota_island_id")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.myIotaId = val;
                } else if (token.startsWith("my_sig") && !token.startsWith("my_sig_info")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.mySig = val;
                } else if (token.startsWith("my_sig_intl")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.mySig = val;
                } else if (token.startsWith("my_sig_info")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.mySigInfo = val;
                } else if (token.startsWith("my_sig_info_intl")) {
                    String val = tok.getValue( valueLength);
                    tempConfig.mySigInfo = val;
                } else if (token.startsWith("precedence")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, PREC);
                } else if (token.startsWith("sfi")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, SFI );
                } else if (token.startsWith("ud3")
                   || token.startsWith("userdefined3")
                   || token.startsWith("app_jlog_userdefined3")
                   || ( userName(2).length() > 0
                   && token.toLowerCase().startsWith( userName(2).toLowerCase())) ) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_03);
                } else if ( token.startsWith("ud4")
                   || token.startsWith("userdefined4")
                   || token.startsWith("app_jlog_userdefined4")
                   || ( userName(3).length() > 0
                        && token.toLowerCase().startsWith( userName(3).toLowerCase())) ) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_04);
                } else if ( token.startsWith("ud5")
                   || token.startsWith("userdefined5")
                   || token.startsWith("app_jlog_userdefined5")
                   || ( userName(4).length() > 0
                        && token.toLowerCase().startsWith( userName(4).toLowerCase())) ) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_05);
                } else if ( token.startsWith("ud6")
                   || token.startsWith("userdefined6")
                   || token.startsWith("app_jlog_userdefined6")
                   || ( userName(5).length() > 0
                        && token.toLowerCase().startsWith( userName(5).toLowerCase()))) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_06);
                } else if ( token.startsWith("ud7") 
                   || token.startsWith("userdefined7")
                   || token.startsWith("app_jlog_userdefined7")
                   || ( userName(6).length() > 0
                        && token.toLowerCase().startsWith( userName(6).toLowerCase())) ) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_07);
                } else if ( token.startsWith("ud8") 
                   || token.startsWith("userdefined8")
                   || token.startsWith("app_jlog_userdefined8")
                   || ( userName(7).length() > 0
                        && token.toLowerCase().startsWith( userName(7).toLowerCase())) ) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, USER_08);
                } else if (token.startsWith("app_jlog_verify_status")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, DATA_VERIFY_STATUS);
                } else if (token.startsWith("app_jlog_net_qso")) {
                    // This will pick up app_jlog_net_qso, app_jlog_net_qso1,2,3,etc.
                    String val = tok.getValue( valueLength);
                    // Any positive number is ORed into the QSO_COMPLETE flags; zero or a
                    // non-numeric value changes nothing, though the current flags are written
                    // back.
                    int curr = 0;
                    String st = model.getAdditional(i, QSO_COMPLETE).toString();
                    try{  curr = Integer.valueOf(st); }
                    catch( Exception ex) {};
                    int val1 = 0;
                    try{  val1 = Integer.valueOf(val); }
                    catch( Exception ex) {};
                    if( val1 > 0) curr |= val1;
                    model.setAdditional(Integer.valueOf(curr).toString(), i, QSO_COMPLETE);
                } else if (token.startsWith("app_jlog_net")) {
                    String val = tok.getValue( valueLength);
                    // A Y sets flag 2. It also sets flag 1 when the previous model row has flag 2
                    // without flag 1, so a run of Y rows alternates 2, 3, 2, 3. The previous row
                    // may come from before this import.
                    int curr = 0;
                    String st = model.getAdditional(i, QSO_COMPLETE).toString();
                    try{  curr = Integer.valueOf(st); }
                    catch( Exception ex) {};
                    if( val.equalsIgnoreCase("Y")) { 
                        curr |= 2;
                        if( i > 0) {
                            st = model.getAdditional(i-1, QSO_COMPLETE).toString();
                            int prev = 0;
                            try{  prev = Integer.valueOf(st); }
                            catch( Exception ex) {};
                            if( (prev & 2) > 0  && (prev & 1) == 0) curr |= 1;
                        }
                    }
                     model.setAdditional(Integer.valueOf(curr).toString(), i, QSO_COMPLETE);
                } else if (token.startsWith("swl")) {
                    String val = tok.getValue( valueLength).toUpperCase();
                    model.setAdditional(val, i, JTA_SWL_FIELD);
                } else if (token.startsWith("qso_complete")
                        || token.startsWith("qsocomplete")) {
                    String val = tok.getValue( valueLength).toUpperCase();
                    model.setAdditional(val, i, JTA_QSO_COMPLETE);
                } else if (token.equals("eor")) {
                    // EOR ends the inner loop without pulling another token; the next token is
                    // fetched only after the record is finished.
                    endsRec = true;
                } else if (token.startsWith("app_lotw_owncall")) {
                    // ignored
                }
                else if (token.startsWith("dxb")) {
                    // Counted for the end-of-input note.
                    ignoredDxbTags++;
                }
                else if (token.startsWith("app_pskrep_snr")) {
                    // Any PSK reporter tag switches the reader into PSK mode for the rest of the
                    // run. The SNR value is stored with an "SNR: " prefix in the SNR column.
                    isPskReporter = true;
                    String val = tok.getValue( valueLength);
                    model.setValueAt("SNR: " + val, i, SNR);
                }
                else if (token.startsWith("app_pskrep_brg")) {
                    isPskReporter = true;
                    tok.getValue( valueLength);
                } else if (token.startsWith("app_qrzlog_logid")) {
                    String val = tok.getValue( valueLength);    
                    model.setAdditional(val, i, QRZLOG_ON_KEY );
                }                        
                //===== N1MM specific fields
                else if (token.startsWith("app_n1mm_points")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, N1MM_POINTS);
                }
                else if (token.startsWith("app_n1mm_mult1")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, N1MM_MULT1);
                }
                else if (token.startsWith("app_n1mm_exchange1")) {
                    // The exchange text waits in exch and fills EXCH_EXCH1 after EOR, but only if
                    // nothing else has filled it.
                    exch = tok.getValue( valueLength);
                }                        
                //=============  DxKeeper-specific Adif tokens ==========
                else if (token.startsWith("app_dxkeeper_dxccprefix")
                        || token.startsWith("app_dxkeeper_lotwconfirmation")
                        || token.startsWith("app_dxkeeper_lotw_member")
                        || token.startsWith("app_dxkeeper_lotw_verified")
                        || token.startsWith("app_dxkeeper_select")
                        || token.startsWith("app_dxkeeper_region")
                        || token.startsWith("app_dxkeeper_dxcccreditnumber")
                        || token.startsWith("app_dxkeeper_eqsl_member")) {
                    // These vendor-specific tags are read, discarded and counted for the
                    // end-of-input note.
                    tok.getValue( valueLength);
                    ignoredDxkeeperTags++;
                }
                //===  Ignored N1MM-specific tokens
                else if (token.startsWith("app_n1mm_radio_nr")
                        || token.startsWith("app_n1mm_continent")
                        || token.startsWith("app_n1mm_run1run2")
                        || token.startsWith("app_n1mm_radiointerfaced")
                        || token.startsWith("app_n1mm_isoriginal")
                        || token.startsWith("app_n1mm_netbiosname")
                        || token.startsWith("app_n1mm_isrunqso")
                        || token.startsWith("app_n1mm_id")
                        || token.startsWith("app_n1mm_claimedqso")
                        || token.startsWith("app_n1mm_mult2")
                        || token.startsWith("app_n1mm_mult3")) {
                    // Read, discarded and counted in the same way as the group above.
                    tok.getValue( valueLength);
                    ignoredN1mmTags++;
                } else if (token.startsWith("app_")) {
                    // Any remaining APP_ tag is reported as unknown, and its value is skipped when
                    // the length is positive. This test sits before CONTEST and the tags after it,
                    // none of which start with app_.
                    diagnostics.write("   WARN:  Unknown token:" + token + "  "
                            + currLine + "\r\n");
                    if( valueLength > 0 ) tok.getLongValue( valueLength);
                }
                else if (token.startsWith("contest")) {
                    // Tested before CONT, whose name is its prefix.
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, CONTEST);
                }
                else if (token.startsWith("cont")) {
                    String val = tok.getValue( valueLength).toUpperCase();
                    model.setAdditional(val, i, CONT);
                }
                else if (token.startsWith("other")) {
                    // Only counted.
                    ignoredOtherCount++;
                } 
                else if (token.startsWith("city")) {
                    String val = tok.getValue( valueLength);
                    // CITY only fills an empty column, so the first value in a record wins.
                    if (model.getValueAt(i, CITY).toString().length() == 0) {
                        model.setValueAt(val, i, CITY);
                    }
                }
                else if (token.startsWith("qslscb")) {
                    // Moves whatever QSL_SENT holds to the eQSL column for E or the LoTW column
                    // for L, then clears QSL_SENT. It has an effect only when QSL_SENT came
                    // earlier in the record.
                    String val = tok.getValue( valueLength).toUpperCase();
                    String qslValue = model.getAdditional(i, QSL_SENT);
                    if (val.equals("E")) {
                        model.setAdditional(qslValue, i, QSL_SENT_eQSL);
                        model.setAdditional("", i, QSL_SENT);
                    } else if (val.equals("L")) {
                        model.setAdditional(qslValue, i, QSL_SENT_LOTW);
                        model.setAdditional("", i, QSL_SENT);
                    }                            
                } 
                else if (token.startsWith("qslrcb")) {
                    // Same as QSLSCB, for the received columns.
                    String val = tok.getValue( valueLength).toUpperCase();
                    String qslValue = model.getAdditional(i, QSL_RCVD);
                    if (val.equals("E")) {
                        model.setAdditional(qslValue, i, QSL_RCVD_eQSL);
                        model.setAdditional("", i, QSL_RCVD);
                    } else if (val.equals("L")) {
                        model.setAdditional(qslValue, i, QSL_RCVD_LOTW);
                        model.setAdditional("", i, QSL_RCVD);
                    }                            
                } 
                else if (token.startsWith("section")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, ARRL_SECT );
                }
                else if (token.startsWith("award_submitted")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_AWARD_SUBMIT );
                }
                else if (token.startsWith("award_granted")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_AWARD_GRANT );
                } 
                else if (token.startsWith("qrzcom_qso_upload_status")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_QRZ_STATUS );
                } 
                else if (token.startsWith("qrzcom_qso_upload_date")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_QRZ_DATE );
                } 
                else if (token.startsWith("clublog_qso_upload_status")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_CLUBLOG_STATUS );
                } 
                else if (token.startsWith("clublog_qso_upload_date")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_CLUBLOG_DATE );
                } 
                else if (token.startsWith("hrdlog_qso_upload_status")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_HRDLOG_STATUS );
                } 
                else if (token.startsWith("hrdlog_qso_upload_date")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_HRDLOG_DATE );
                } 
                else if (token.startsWith("public_key")) {
                    String val = tok.getValue( valueLength);
                    model.setAdditional(val, i, APP_JLOG_PUBLIC_KEY );
                }
                else if (token.startsWith("darc_dok")) {
                    String val = tok.getValue( valueLength);
                    diagnostics.write("token='" + token + "' ignored, value='" + val + "'\r\n");
                }
                else if (token.startsWith("my_antenna")) {
                    String val = tok.getValue( valueLength);
                    diagnostics.write("token='" + token + "' ignored, value='" + val + "'\r\n");
                }
                else if (token.startsWith("my_dxcc")) {
                    // The value is written to diagnostics and otherwise discarded, as for UKSMG
                    // below.
                    String val = tok.getValue( valueLength);
                    diagnostics.write("token='" + token + "' ignored, value='" + val + "'\r\n");
                }
                else if (token.startsWith("uksmg")) {
                    String val = tok.getValue( valueLength);
                    diagnostics.write("token='" + token + "' ignored, value='" + val + "'\r\n");
                }
                else if (token.startsWith("clublog_qso_upload_date")) {
                    // ignored
                }
                else {
                    // Unmatched tags are reported, and their value is skipped so the next token
                    // starts after it.
                    diagnostics.write("   ERR:  Illegal token:" + token + "  \r\n");
                    if( valueLength > 0 ) tok.getValue( valueLength);
                }

                // After EOR, token stays "eor" until the record has been finalized below.
                if (!endsRec) {
                    token = tok.getNextToken().toLowerCase(Locale.ROOT);
                }
            }

            token = "";
            // Legacy user-field migration runs before the fill-ins below, and only when the
            // package-private option asked for it.
            if( options.v6UserFields ) LegacyUserFields.migrate(model, i);
            // The exchange text from its vendor tag never overwrites an exchange already stored
            // for the row.
            if (!exch.isEmpty()) {
                if (model.getAdditional(i, EXCH_EXCH1).isEmpty()) {
                    model.setAdditional(exch, i, EXCH_EXCH1);
                }
            }
            // FREQ fills FREQUENCY only when no band set frq. A non-numeric FREQ is printed to
            // standard output, and FREQUENCY is then set to the still-empty frq.
            String ss = model.getAdditional(i, FREQ).toString();
            if (frq.length() == 0 && ss.length() > 0) {
                try {
                    frq = AdifText.normalizeFrequency(Float.valueOf(ss));
                } catch (NumberFormatException nfe) {
                    System.out.println("ADIF Imp freq=" + ss + " : " + nfe.getMessage());
                }
                model.setValueAt(frq, i, FREQUENCY);                
            }
            // A missing DXCC (absent, unparsable or out of range) is resolved from the CALLSIGN
            // column and the DATE column, formatted as yyyyMMdd in the configured zone. Whatever
            // resolveCountry returns is stored as text.
            ss = model.getAdditional(i, DXCC).toString();
            if (ss.length() == 0 && model.getValueAt(i, DATE) instanceof Date) { // Set DXCC from the call sign
                String stn = model.getValueAt(i, CALLSIGN).toString();
                Date dte = (Date) model.getValueAt(i, DATE);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                sdf.setTimeZone(options.timeZone);
                String dt = sdf.format(dte);
                dxcc = references.resolveCountry(stn, dt);
                model.setAdditional(String.valueOf(dxcc), i, DXCC);
            }
            ss = model.getAdditional(i, PFX).toString();
            // If no PFX tag was seen, the prefix is parsed from the call sign kept for this
            // record.
            if (ss.length() == 0) {                     // Set prefix
                ss = LogText.parsePrefix(callSign);
                model.setAdditional(String.valueOf(ss), i, PFX);
            }
            // Progress is sampled by absolute row index. With an empty model it reports 1, 2001,
            // 4001; with 500 existing rows, the first report comes at row 2000 with a count of
            // 1501.
            if (i % 2000 == 0) { 
              progress.accept(i - firstRow + 1);
            }

            // Outside PSK mode, the station details become a configuration. A missing config id is
            // taken from the row's QTHID, and a non-empty id returned by stations replaces QTHID.
            if (!isPskReporter) {
                ConfigData config = tempConfig;
                if (config.myId == null || config.myId.isEmpty()) {
                    config.myId = model.getValueAt(i, QTHID).toString();
                }
                String id = stations.apply(i, config.toConfiguration(cs));
                if (!id.isEmpty()) {
                    model.setValueAt(id, i, QTHID);
                }
            }
            // The next record continues on the same line if more tokens follow EOR; an empty token
            // makes the next pass read a new line.
            if (tok != null) {
                token = tok.getNextToken().toLowerCase(Locale.ROOT);
            } else {
                token = "";
            }
        }
        // Reached only when the row indices run out or the model refuses a row; either way, no
        // more rows fit.
        capacityReached = true;
    }


}
