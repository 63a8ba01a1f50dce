/*
 * Maps each of 25 numbered slots to a flexible LogField, or to nothing, stored as null. Instances
 * never change after construction: with and insert return new copies. Only fields listed in
 * FlexibleFields may be placed, so every non-null slot has a label.
 */
package org.galvono.log;

import java.util.List;
import java.util.Objects;

public final class FlexibleAssignments {
	public static final int SLOT_COUNT = 25;

	private final LogField[] slots;

	private FlexibleAssignments(LogField[] slots) {
		this.slots = slots;
	}

	public static FlexibleAssignments empty() {
		return new FlexibleAssignments(new LogField[SLOT_COUNT]);
	}

	public static FlexibleAssignments fromLegacyNames(List<String> names) {
		if (names.size() > SLOT_COUNT) {
			throw new IllegalArgumentException("Too many flexible fields");
		}
		LogField[] slots = new LogField[SLOT_COUNT];
		// Slots past the end of the list stay null. An unknown or null label also leaves its slot
		// null instead of failing.
		for (int slot = 0; slot < names.size(); slot++) {
			FlexibleFields.Candidate candidate = FlexibleFields.named(names.get(slot));
			if (candidate != null) {
				slots[slot] = candidate.field();
			}
		}
		return new FlexibleAssignments(slots);
	}

	public FlexibleAssignments with(int slot, LogField field) {
		Objects.checkIndex(slot, SLOT_COUNT);
		if (field != null && FlexibleFields.forField(field) == null) {
			throw new IllegalArgumentException("Not a flexible candidate: " + field.key());
		}
		// An unchanged slot returns this rather than a copy.
		if (slots[slot] == field) {
			return this;
		}
		LogField[] copy = slots.clone();
		copy[slot] = field;
		return new FlexibleAssignments(copy);
	}

	public LogField field(int slot) {
		return slots[Objects.checkIndex(slot, SLOT_COUNT)];
	}

	public int additionalIndex(int slot) {
		LogField field = field(slot);
		return field == null ? -1 : field.legacyIndex();
	}

	public String legacyName(int slot) {
		FlexibleFields.Candidate candidate = FlexibleFields.forField(field(slot));
		return candidate == null ? "" : candidate.label();
	}

	public List<String> legacyNames() {
		return java.util.Arrays.stream(slots)
				.map(FlexibleFields::forField)
				.map(candidate -> candidate == null ? "" : candidate.label())
				.collect(java.util.stream.Collectors.toUnmodifiableList());
	}

	public FlexibleAssignments insert(int slot) {
		Objects.checkIndex(slot, SLOT_COUNT);
		LogField[] copy = slots.clone();
		// Shifts the slots from slot onward right by one and drops the last; slot itself keeps its
		// old field. For example, [A,B,C,...] with insert(1) gives [A,B,B,C,...].
		System.arraycopy(slots, slot, copy, slot + 1, SLOT_COUNT - slot - 1);
		return new FlexibleAssignments(copy);
	}
}
