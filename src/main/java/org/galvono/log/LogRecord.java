/*
 * Identifies one stored contact by the UUID of its store plus a record id, and carries that
 * contact's row.
 */
package org.galvono.log;

import java.util.Objects;
import java.util.UUID;

/** Log row paired with the id of its store and its record id. */
public final class LogRecord {
    private final UUID storeId;
    private final long id;
    private final LogRow row;

    LogRecord(UUID storeId, long id, LogRow row) {
        this.storeId = Objects.requireNonNull(storeId);
        this.id = id;
        this.row = Objects.requireNonNull(row);
    }

    public UUID storeId() { return storeId; }
    public long id() { return id; }
    public LogRow row() { return row; }
    /**
     * Compares identity only and ignores row contents; a null other throws NullPointerException.
     */
    public boolean sameContact(LogRecord other) {
        return storeId.equals(other.storeId) && id == other.id;
    }
}
