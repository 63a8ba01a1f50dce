/*
 * Keeps an editable copy of verification findings and turns user actions on them into changes to
 * the model. Each action builds a LogChanges and applies it through model.applyChanges. On
 * success, every finding whose record id is affected gets the model's current record version, so
 * later actions work on the latest data. Indices passed in are positions in this session's
 * findings list, which shrinks when findings are hidden.
 */
package org.galvono.verify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.galvono.jlog.LogTableModel;
import org.galvono.log.LogChanges;
import org.galvono.log.LogRecord;
import org.galvono.log.LogRow;
import org.galvono.log.VerificationResult;

/**
 * Live mapping from a verification result to the main model.
 * <p>Finding indices always refer to the findings currently held by this session.
 * Model rows are resolved from record identity at the moment of each action, and the
 * affected findings are refreshed after an applied model change so later actions use
 * current record versions.</p>
 */
final class VerificationSession {
	private final LogTableModel model;
	private final List<VerificationResult.Finding> findings;

	VerificationSession(LogTableModel model, VerificationResult result) {
		this.model = model;
		// Copied, so hiding findings leaves the list in the passed result untouched.
		this.findings = new ArrayList<>(result.findings());
	}

	int modelRow(int finding) {
		return model.findRecord(findings.get(finding).source(), false);
	}

	List<LogRow> displayRows() {
		List<LogRow> result = new ArrayList<>(findings.size());
		for (VerificationResult.Finding finding : findings) {
			// Each display row is the record's row with field 12 replaced by the finding message
			// and field 108 by its flag.
			result.add(finding.source().row()
				.with(12, finding.message())
				.with(108, String.valueOf(finding.flag())));
		}
		return result;
	}

	boolean hide(int[] selectedRows) {
		// Duplicates and order are removed first, e.g. {2,0,2} becomes {0,2}.
		int[] rows = Arrays.stream(selectedRows).distinct().sorted().toArray();
		List<VerificationResult.Finding> selected = new ArrayList<>();
		for (int row : rows) selected.add(findings.get(row));
		// On failure nothing is removed and false is returned.
		if (!model.applyChanges(new VerificationResult(selected).hideChanges())) return false;
		refreshVersions(selected);
		// Removing from the highest index down keeps the lower indices pointing at the right
		// findings.
		for (int index = rows.length - 1; index >= 0; index--) findings.remove(rows[index]);
		return true;
	}

	int toggleQsl(int finding, int additional) {
		if (additional != 0 && additional != 1) {
			throw new IllegalArgumentException("Not a paper QSL field");
		}
		VerificationResult.Finding selected = findings.get(finding);
		LogRecord record = selected.source();
		// field index of the paper QSL flag follows its additional slot
		LogRow row = record.row().with(13 + additional, checked(record.row().additional(additional)) ? "N" : "Y");
		if (additional == 1) {
			// Evaluated on the already-toggled row, so field 161 is Y when either additional 1 or
			// additional 48 is Y.
			row = row.with(161,
				"Y".equalsIgnoreCase(row.additional(1)) || "Y".equalsIgnoreCase(row.additional(48))
					? "Y" : "N");
		}
		LogChanges changes = new LogChanges(List.of(record),
			List.of(new LogChanges.Change(record, row)));
		// -1 tells the caller the model refused the change.
		if (!model.applyChanges(changes)) return -1;
		int updated = model.findRecord(record, false);
		model.backupEntry(updated);
		refreshVersions(List.of(selected));
		return updated;
	}

	/**
	 * Y, R or true in any case, or exactly 1.
	 */
	private static boolean checked(String value) { return "Y".equalsIgnoreCase(value) || "R".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || "1".equals(value); }

	private void refreshVersions(List<VerificationResult.Finding> affected) {
		Set<Long> ids = new HashSet<>();
		for (VerificationResult.Finding finding : affected) ids.add(finding.source().id());
		Map<Long, LogRecord> current = new HashMap<>();
		for (LogRecord record : model.records()) if (ids.contains(record.id())) current.put(record.id(), record);
		// Every finding on an affected record id is replaced, not only the ones passed in, and
		// each keeps its message and flag.
		for (int index = 0; index < findings.size(); index++) {
			VerificationResult.Finding finding = findings.get(index);
			LogRecord version = current.get(finding.source().id());
			if (version != null) findings.set(index, new VerificationResult.Finding(version, finding.message(), finding.flag()));
		}
	}
}
