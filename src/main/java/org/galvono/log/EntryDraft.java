/*
 * Holds an immutable edit draft of one log row: the row it came from, a baseline map of field
 * texts and a map of current values. changed compares a field's current text with its baseline.
 * loaded sets both maps to the same data, so nothing reads as changed; captured and with replace
 * only the values and keep the baseline. Each edit returns a new draft. Map.copyOf makes both maps
 * unmodifiable and rejects null keys or texts, so with(field, null) throws NullPointerException.
 */
package org.galvono.log;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

public final class EntryDraft {
	/**
	 * Each field carries a column number. Constants built from a LogField take that field's
	 * rowIndex(), and several others carry -1.
	 */
	public enum Field {
		A_INDEX(91), ADDRESS(42), AGE(31), ANT_PATH(92), ANTENNA_AZIMUT(65), ANTENNA_ELEVATION(66), ARRL_SECTION(35),
		AWARD_GRANTED(116), AWARD_SUBMITTED(115), BURSTS(71), CALLSIGN(2), CHECK(93), CLASS(94), CLUBLOG_DATE(120),
		CLUBLOG_STATUS(119), COMPLETE(52), CONF(6), CONTACTED_OP(109), CONTEST_ID(22), COUNTY(-1), CREDIT_GRANTED(96),
		CREDIT_SUBMITTED(95), DATE(0), DISTANCE(97), DOK(45), EMAIL(80), END_TIME(9), EQ_CALL(67),
		EQSL_RCVD_CHECKED(57), EQSL_RCVD_DATE(59), EQSL_SENT_CHECKED(56), EQSL_SENT_DATE(58), EXCH_REC(-1),
		EXCH_SENT(-1), FISTS_CC(-1), FISTS(-1), FORCE_INIT_CHECKED(68), FREQUENCY(25), FRQ(3), GRID(32),
		HRDLOG_DATE(122), HRDLOG_STATUS(121), IOTA(36), JCC(47), JCG(48), K_INDEX(99), LAT(54), LON(55),
		LOTW_RCVD_CHECKED(61), LOTW_RCVD_DATE(63), LOTW_SENT_CHECKED(60), LOTW_SENT_DATE(62), MAX_BURSTS(69),
		MODE(4), MS_SHOWER(70), NAME(10), NET_CHECKED(-1), NOTES(43), OBL(46), PINGS(72), PRECEDENCE(100),
		PREFIX(23), PROP_MODE(37), PWR(5), QRP_CHECKED(-1), QRZ_DATE(118), QRZ_LOG_INDEX(163), QRZ_STATUS(117),
		QSL_MSG(38), QSL_RCVD_VIA(82), QSL_RECEIVED_CHECKED(14), QSL_RECEIVED_DATE(33), QSL_SENT_CHECKED(13),
		QSL_SENT_DATE(34), QSL_SENT_VIA(81), QSL_VIA(30), QTH(11), QUEUE_CHECKED(83), RECV(8), REMARKS(12),
		RIG(64), RX_FRQ(49), RX_PWR(26), SAT_MODE(39), SAT_NAME(40), SCHED_CHECKED(90), SENT(7), SEQ_RX(-1),
		SEQ_TX(-1), SFI(101), SIG_INFO(77), SIG(76), SKCC(110), SOTA_REF(114), STATE_PROVINCE(-1),
		SWL_CHECKED(51), TEN_TEN(41), TIME(1), USACA(-1), USER_DEF_1(84), USER_DEF_2(85), USER_DEF_3(102),
		USER_DEF_4(103), USER_DEF_5(104), USER_DEF_6(105), USER_DEF_7(106), USER_DEF_8(107), VUCC(113),
		WEB(86), STX_STRING(-1), SRX_STRING(-1), REBUILD(-1), ALTITUDE(LogField.ALTITUDE),
		WWFF_REF(LogField.WWFF_REF), POTA_REF(LogField.POTA_REF), EQSL_AG(LogField.EQSL_AG),
		MORSE_KEY_INFO(LogField.MORSE_KEY_INFO), MORSE_KEY_TYPE(LogField.MORSE_KEY_TYPE),
		QSLMSG_RCVD(LogField.QSLMSG_RCVD),
		HAMLOGEU_QSO_UPLOAD_STATUS(LogField.HAMLOGEU_QSO_UPLOAD_STATUS),
		HAMLOGEU_QSO_UPLOAD_DATE(LogField.HAMLOGEU_QSO_UPLOAD_DATE),
		HAMQTH_QSO_UPLOAD_STATUS(LogField.HAMQTH_QSO_UPLOAD_STATUS),
		HAMQTH_QSO_UPLOAD_DATE(LogField.HAMQTH_QSO_UPLOAD_DATE), DCL_QSLRDATE(LogField.DCL_QSLRDATE),
		DCL_QSLSDATE(LogField.DCL_QSLSDATE), DCL_QSL_SENT(LogField.DCL_QSL_SENT),
		DCL_QSL_RCVD(LogField.DCL_QSL_RCVD),
		QRZCOM_QSO_DOWNLOAD_STATUS(LogField.QRZCOM_QSO_DOWNLOAD_STATUS),
		QRZCOM_QSO_DOWNLOAD_DATE(LogField.QRZCOM_QSO_DOWNLOAD_DATE), REGION(LogField.REGION),
		SILENT_KEY(LogField.SILENT_KEY);

		private final int column;

		Field(int column) {
			this.column = column;
		}

		Field(LogField field) {
			this(field.rowIndex());
		}

		public int column() {
			return column;
		}
	}

	private final LogRow original;
	private final Map<Field, String> baseline;
	private final Map<Field, String> values;

	public EntryDraft(LogRow original) {
		this(original, Map.of(), Map.of());
	}

	public EntryDraft(LogRow original, Map<Field, String> baseline, Map<Field, String> values) {
		this.original = Objects.requireNonNull(original);
		this.baseline = Map.copyOf(baseline);
		this.values = Map.copyOf(values);
	}

	public LogRow original() {
		return original;
	}

	public String text(Field field) {
		// A field absent from values reads as the empty string, never null.
		return values.getOrDefault(field, "");
	}

	public boolean checked(Field field) {
		// The match is exact and case-sensitive: only "Y" counts as checked, so "y" or "Yes" read
		// as unchecked.
		return text(field).equals("Y");
	}

	public boolean changed(Field field) {
		// A field absent on both sides counts as "" on both, so a field never set is unchanged.
		// For example, baseline NAME "Bob" against values NAME "Bobby" gives true.
		return !text(field).equals(baseline.getOrDefault(field, ""));
	}

	public Map<Field, String> values() {
		return values;
	}

	public EntryDraft loaded(Map<Field, String> values) {
		// The same map becomes both baseline and values, so every changed(...) is false right
		// after loading.
		return new EntryDraft(original, values, values);
	}

	public EntryDraft captured(Map<Field, String> values) {
		return new EntryDraft(original, baseline, values);
	}

	public EntryDraft with(Field field, String text) {
		// Copies into an EnumMap before adding the one field because values is unmodifiable;
		// captured then copies it again into an unmodifiable map.
		Map<Field, String> copy = new EnumMap<>(Field.class);
		copy.putAll(values);
		copy.put(field, text);
		return captured(copy);
	}
}
