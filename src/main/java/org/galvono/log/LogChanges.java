/*
 * A batch of edits to stored contacts, validated when it is built. Each change names the record it
 * replaces, and the batch lists the record versions it depends on. The constructor copies both
 * lists and rejects a batch that changes one contact twice, or whose change source row is not the
 * exact object listed in dependencies.
 */
package org.galvono.log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LogChanges
{
	public static final class Change
	{
		private final LogRecord source;
		private final LogRow replacement;
		public Change(LogRecord source, LogRow replacement)
		{
			this.source = Objects.requireNonNull(source);
			// Unlike source, replacement is not checked for null.
			this.replacement = replacement;
		}
		public LogRecord source()
		{
			return source;
		}
		public LogRow replacement()
		{
			return replacement;
		}
	}
	private final List<LogRecord> dependencies;
	private final List<Change> changes;
	public LogChanges(List<LogRecord> dependencies, List<Change> changes)
	{
		this.dependencies = List.copyOf(dependencies);
		this.changes = List.copyOf(changes);
		Set<String> seen = new HashSet<>();
		Map<String, LogRow> versions = new HashMap<>();
		for (LogRecord record : this.dependencies)
			versions.put(record.storeId() + ":" + record.id(), record.row());
		for (Change change : this.changes)
		{
			if (!seen.add(change.source.storeId() + ":" + change.source.id()))
				throw new IllegalArgumentException("Multiple changes for one contact");
			// This compares references, so an equal but separate row object is rejected.
			if (versions.get(change.source.storeId() + ":" + change.source.id()) != change.source.row())
				throw new IllegalArgumentException("Missing expected version");
		}
	}
	public List<LogRecord> dependencies()
	{
		return dependencies;
	}
	public List<Change> changes()
	{
		return changes;
	}
}
