/*
 * Holds the one entry draft the log editor has open and turns it into table changes on commit.
 * edit or create opens a draft and records three things: the command it serves, the record being
 * edited or inserted before, and the model's editor generation. commit checks that the same draft
 * is still active and the generation is unchanged, then asks the converter for the finished row.
 * When Net is checked, commit also collects the adjacent rows that share the entry's Net status
 * and fills in their empty end time. Every method except command() must run on the Swing event
 * thread.
 */
package org.galvono.jlog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.galvono.log.EntryCommit;
import org.galvono.log.EntryDraft;
import org.galvono.log.LogChanges;
import org.galvono.log.LogRecord;
import org.galvono.log.LogRow;

final class EntryEditorController {
	enum Command { EDIT, APPEND, INSERT }

	/**
	 * Result of a commit: the record now stored in the model, the converter's next sequence
	 * number, and the command that was completed, which may be APPEND or INSERT even though the
	 * controller has switched to EDIT.
	 */
	static final class Committed {
		final LogRecord record;
		final int nextSequence;
		final Command command;
		Committed(LogRecord record, int nextSequence, Command command) {
			this.record = record;
			this.nextSequence = nextSequence;
			this.command = command;
		}
	}

	private final LogTableModel model;
	private final EntryCommit converter;
	private Command command;
	private LogRecord source;
	/**
	 * Record the new entry goes before; null for EDIT, APPEND, or an INSERT whose row index was
	 * out of range, which then lands at the end like an append.
	 */
	private LogRecord anchor;
	private EntryDraft draft;
	/**
	 * Generation read from the model when the draft was opened; commit refuses to proceed once the
	 * model reports another value.
	 */
	private long generation;

	EntryEditorController(LogTableModel model, EntryCommit converter) {
		this.model = Objects.requireNonNull(model);
		this.converter = Objects.requireNonNull(converter);
	}

	EntryDraft edit(int row) {
		requireEdt();
		command = Command.EDIT;
		source = model.record(row);
		anchor = null;
		generation = model.editorGeneration();
		return draft = new EntryDraft(source.row());
	}

	EntryDraft create(LogRow initial, boolean insert, int beforeRow) {
		requireEdt();
		if (model.remainingCapacity() == 0)
			throw new IllegalStateException("Not enough space for a new contact");
		command = insert ? Command.INSERT : Command.APPEND;
		source = null;
		anchor = insert && beforeRow >= 0 && beforeRow < model.getRowCount() ? model.record(beforeRow) : null;
		generation = model.editorGeneration();
		return draft = new EntryDraft(initial);
	}

	EntryDraft draft() {
		requireEdt();
		return Objects.requireNonNull(draft, "No active entry draft");
	}

	void loaded(EntryDraft loaded) {
		requireEdt();
		draft = Objects.requireNonNull(loaded);
	}

	Command command() {
		return command;
	}

	void cancel() {
		requireEdt();
		draft = null;
		source = null;
		anchor = null;
		command = null;
	}

	/**
	 * Reads field 37 of the row just above the entry's place (the edited record, the insert
	 * anchor, or the end of the log), with 0 as the default. When that place is row 0 or the
	 * record is no longer found, position is 0 or -1 and fallback is returned; editing the first
	 * row, for example, returns fallback.
	 */
	int previousNetStatus(int fallback) {
		requireEdt();
		int position = source != null ? model.findRecord(source, false) :
			anchor != null ? model.findRecord(anchor, false) : model.getRowCount();
		return position > 0 ? EntryCommit.integer(
			model.record(position - 1).row().additional(37), 0) : fallback;
	}

	Committed commit(EntryDraft input, EntryCommit.Options options, boolean netStillActive,
			Supplier<String> emptyEndTime) {
		requireEdt();
		// Identity check on the original, so a draft from an earlier or cancelled session is
		// refused.
		if (draft == null || input.original() != draft.original())
			throw new IllegalStateException("This entry draft is no longer active");
		if (generation != model.editorGeneration())
			throw new IllegalStateException("The log changed while this entry was open. Reopen the entry.");
		EntryCommit.Result prepared = converter.prepare(input, options);
		LogRow row = prepared.row;
		boolean net = input.checked(EntryDraft.Field.NET_CHECKED);
		List<LogRecord> group = new ArrayList<>();
		int position = source != null ? model.findRecord(source, true) :
			anchor != null ? model.findRecord(anchor, false) : model.getRowCount();
		if ((source != null || anchor != null) && position < 0)
			throw new IllegalStateException("The contact changed or was deleted while it was being edited. Reopen the entry.");
		if (net) {
			// Only the low two bits of field 37 form the status, so values 5 and 1 both give
			// status 1; each walk stops at the first row with another status.
			int status = EntryCommit.integer(row.additional(37), 0) & 3;
			for (int previous = position - 1; previous >= 0; --previous) {
				LogRecord member = model.record(previous);
				if ((EntryCommit.integer(member.row().additional(37), 0) & 3) != status)
					break;
				group.add(member);
			}
			// An edit skips its own row; an insert starts at the anchor, which the new row will
			// precede; an append starts at the row count, so nothing follows.
			for (int next = source != null ? position + 1 : position; next < model.getRowCount(); ++next) {
				LogRecord member = model.record(next);
				if ((EntryCommit.integer(member.row().additional(37), 0) & 3) != status)
					break;
				group.add(member);
			}
		}
		// An end time is needed when column 9 is empty and the entry is a Net entry, or is new
		// while no Net is still active; an empty column 9 in any group member also forces one.
		boolean needsEnd = (net || options.newEntry && !netStillActive) && row.fixed(9).toString().isEmpty();
		if (net && group.stream().anyMatch(record -> record.row().fixed(9).toString().isEmpty()))
			needsEnd = true;
		String defaultEnd = needsEnd ? EntryCommit.time(Objects.requireNonNull(emptyEndTime.get()), true) : "";
		if (needsEnd && row.fixed(9).toString().isEmpty())
			row = row.with(9, defaultEnd);
		List<LogChanges.Change> changes = new ArrayList<>();
		if (source != null)
			changes.add(new LogChanges.Change(source, row));
		for (LogRecord member : group)
			if (member.row().fixed(9).toString().isEmpty() && !defaultEnd.isEmpty())
				changes.add(new LogChanges.Change(member, member.row().with(9, defaultEnd)));
		// Checked again because prepare and the end-time supplier have run since the first check.
		if (generation != model.editorGeneration())
			throw new IllegalStateException("The log changed while this entry was open. Reopen the entry.");
		if (anchor != null) {
			position = model.findRecord(anchor, false);
			if (position < 0)
				throw new IllegalStateException("The insertion contact was deleted. Reopen the entry.");
		} else if (source == null) {
			position = model.getRowCount();
		}
		for (LogRecord member : group)
			if (model.findRecord(member, true) < 0)
				throw new IllegalStateException("The Net group changed while the entry was being edited. Reopen the entry.");
		Command completedCommand = command;
		// A new row is passed only when there is no source; edits travel in changes. The
		// controller then keeps editing the committed record, so a further commit updates it
		// rather than adding a row.
		LogRecord committed = model.commitEditorRows(source, changes, source == null ? row : null, position);
		source = committed;
		command = Command.EDIT;
		draft = new EntryDraft(committed.row());
		return new Committed(committed, prepared.nextSequence, completedCommand);
	}

	private static void requireEdt() {
		if (!SwingUtilities.isEventDispatchThread())
			throw new IllegalStateException("Edit entries on EDT");
	}
}
