/*
 * Defines the fixed catalog of fields that may fill flexible slots, each with a short display
 * label and a flag for default selection. The catalog is built once at class initialization into
 * an ordered list and two lookup maps, one by label and one by field. FlexibleAssignments uses
 * these to turn stored labels into fields, to check a field before placing it, and to turn fields
 * back into labels.
 */
package org.galvono.log;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class FlexibleFields {
	private FlexibleFields() {
	}

	/**
	 * Pairs a field with its label and cannot be changed. Only this class can create instances, so
	 * the catalog is closed.
	 */
	public static final class Candidate {
		private final LogField field;
		private final String label;
		/**
		 * Whether the candidate is marked for selection by default; this class only stores the
		 * flag.
		 */
		private final boolean selectedByDefault;

		private Candidate(LogField field, String label, boolean selectedByDefault) {
			this.field = field;
			this.label = label;
			this.selectedByDefault = selectedByDefault;
		}

		public LogField field() {
			return field;
		}

		public String label() {
			return label;
		}

		public boolean selectedByDefault() {
			return selectedByDefault;
		}
	}

	/**
	 * Candidates come back from candidates() in this order. Each label and each field must appear
	 * only once, because the maps below reject duplicates.
	 */
	private static final List<Candidate> CANDIDATES = List.of(
			new Candidate(LogField.QSO_NO, "QSO#", true),
			new Candidate(LogField.S_QSL, "S", false),
			new Candidate(LogField.R_QSL, "R", false),
			new Candidate(LogField.EQSL_S, "eS", true),
			new Candidate(LogField.EQSL_R, "eR", true),
			new Candidate(LogField.LOTW_S, "loS", true),
			new Candidate(LogField.LOTW_R, "loR", true),
			new Candidate(LogField.QUEUE, "Q", false),
			new Candidate(LogField.QSL_VIA, "Via", false),
			new Candidate(LogField.QSL_SENT_VIA, "S_Via", false),
			new Candidate(LogField.QSL_RCVD_VIA, "R_Via", false),
			new Candidate(LogField.COUNTRY, "Country", false),
			new Candidate(LogField.GRIDSQUARE, "Grid", true),
			new Candidate(LogField.IOTA, "IOTA#", false),
			new Candidate(LogField.CONT, "Cont", false),
			new Candidate(LogField.ITU_ZONE, "ITU", false),
			new Candidate(LogField.CQ_ZONE, "CQ", true),
			new Candidate(LogField.STATE, "State", true),
			new Candidate(LogField.US_COUNTY, "Cnty", true),
			new Candidate(LogField.CONTEST_ID, "Contest Id", false),
			new Candidate(LogField.PREFIX, "Pfx", false),
			new Candidate(LogField.FREQ, "Freq", true),
			new Candidate(LogField.PROP_MODE, "Prop Md", false),
			new Candidate(LogField.SAT_MODE, "SAT Mode", false),
			new Candidate(LogField.SAT_NAME, "SAT Name", false),
			new Candidate(LogField.S_SEQ, "S Seq", false),
			new Candidate(LogField.R_SEQ, "R Seq", false),
			new Candidate(LogField.MULT, "Mult", false),
			new Candidate(LogField.PTS, "Pts", false),
			new Candidate(LogField.TEN_TEN, "10-10", false),
			new Candidate(LogField.CHECK, "Check", false),
			new Candidate(LogField.CLASS, "Class", false),
			new Candidate(LogField.CREDIT_SUBMITTED, "Cr.Sub.", false),
			new Candidate(LogField.CREDIT_GRANTED, "Cr.Gr.", false),
			new Candidate(LogField.PRECEDENCE, "Prec.", false),
			new Candidate(LogField.USER_DEF1, "UD1", false),
			new Candidate(LogField.USER_DEF2, "UD2", false),
			new Candidate(LogField.USER_DEF3, "UD3", false),
			new Candidate(LogField.USER_DEF4, "UD4", false),
			new Candidate(LogField.USER_DEF5, "UD5", false),
			new Candidate(LogField.USER_DEF6, "UD6", false),
			new Candidate(LogField.USER_DEF7, "UD7", false),
			new Candidate(LogField.USER_DEF8, "UD8", false),
			new Candidate(LogField.QRZCOM_QSO_UPLOAD_STATUS, "qL", false),
			new Candidate(LogField.HRDLOG_QSO_UPLOAD_STATUS, "hL", false),
			new Candidate(LogField.CLUBLOG_QSO_UPLOAD_STATUS, "cL", false),
			new Candidate(LogField.COMPLETE, "Cpl", false),
			new Candidate(LogField.STX_STRING, "StxStr", false),
			new Candidate(LogField.SRX_STRING, "SrxStr", false),
			new Candidate(LogField.IOTA_ISLAND_ID, "IOTA_ID", false),
			new Candidate(LogField.DISTANCE, "Dist", false)
	);
	/**
	 * Collectors.toUnmodifiableMap throws IllegalStateException on a repeated key, so a duplicate
	 * label or field fails class initialization and makes every use of this class fail.
	 */
	private static final Map<String, Candidate> BY_LABEL = CANDIDATES.stream()
			.collect(Collectors.toUnmodifiableMap(Candidate::label, Function.identity()));
	private static final Map<LogField, Candidate> BY_FIELD = CANDIDATES.stream()
			.collect(Collectors.toUnmodifiableMap(Candidate::field, Function.identity()));

	public static List<Candidate> candidates() {
		return CANDIDATES;
	}

	public static Candidate named(String label) {
		// The lookup is exact and case-sensitive: "grid" finds nothing while "Grid" finds
		// GRIDSQUARE. A null or unknown label gives null.
		return label == null ? null : BY_LABEL.get(label);
	}

	public static Candidate forField(LogField field) {
		// Returns null for null or for any field not in the catalog, which callers treat as not
		// flexible.
		return field == null ? null : BY_FIELD.get(field);
	}
}
