/*
 * Keeps log rows in a fixed-capacity array with a parallel array of record IDs. Every edit shifts
 * both arrays together, and new IDs come from a counter that only increases. LogRecord handles
 * pair the store's random UUID with a row's ID, so find and apply can locate rows after inserts,
 * deletes or sorts have moved them. Call-sign lookups use hash indexes built lazily in
 * ensureIndexes. Any mutation that can change fixed fields 2 or 3 or additional field 39 sets
 * indexesDirty, and the next query then rebuilds every index.
 */
package org.galvono.log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/** Editable record store with mutation and index maintenance. */
public final class LogStore implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Slots 0 to size-1 hold rows; the array length is the fixed capacity, and slots emptied by
     * delete or clear are nulled.
     */
    private final LogRow[] rows;
    /**
     * Parallel to rows, so recordIds[i] is the ID of rows[i]; IDs are unique within the store
     * because each one comes from nextId.
     */
    private long[] recordIds;
    private UUID identity;
    private long nextId;
    private int size;
    /**
     * Starts true so the first query builds the indexes.
     */
    private boolean indexesDirty = true;
    /**
     * Maps each normalized call to the index + 1 of its latest row, covering rows with a non-empty
     * station field.
     */
    private transient Map<String, Integer> last;
    /**
     * Same keys as last, but only from rows whose additional field 39 is blank or "Y".
     */
    private transient Map<String, Integer> worked;
    /**
     * Seven maps indexed by bandIndex; slot 0 stays empty because rows with no recognized band are
     * skipped.
     */
    private transient List<Map<String, Integer>> bands;
    /**
     * earlier[i] is true when a lower row has the same normalized call; findEntries uses it to
     * decide whether to keep scanning backwards.
     */
    private transient boolean[] earlier;

    public LogStore(int capacity) {
        // Each store gets its own random identity, so records taken from any other store,
        // including a copy, never match here.
        this.identity = UUID.randomUUID();
        this.nextId = 1L;
        if (capacity < 0) throw new IllegalArgumentException("Negative capacity: " + capacity);
        rows = new LogRow[capacity];
        recordIds = new long[capacity];
    }

    public int size() {
        return size;
    }

    public int capacity() {
        return rows.length;
    }

    public LogRow get(int row) {
        // Valid indexes run from 0 to size-1, not up to capacity; anything else throws
        // IndexOutOfBoundsException.
        return rows[Objects.checkIndex(row, size)];
    }

    public void set(int row, LogRow value) {
        Objects.checkIndex(row, size);
        Objects.requireNonNull(value, "row");
        LogRow old = rows[row];
        rows[row] = value;
        // Only station, band and field 39 feed the indexes, so other edits skip the rebuild; the
        // record ID at this position is kept.
        if (!Objects.equals(old.fixed(2), value.fixed(2))
                || !Objects.equals(old.fixed(3), value.fixed(3))
                || !old.additional(39).equals(value.additional(39))) {
            indexesDirty = true;
        }
    }

    public boolean append(LogRow row) {
        // Appending is an insert at the end, so a full store returns false instead of throwing.
        return insert(size, row);
    }

    public boolean insert(int row, LogRow value) {
        Objects.requireNonNull(value, "row");
        // Returns false when the position is out of range or the store is full
        if (row < 0 || row > size || size == rows.length) {
            return false;
        }
        // Rows and IDs shift over the same range so each ID stays with its row; e.g. inserting at
        // 1 with size 3 moves slots 1 and 2 to 2 and 3.
        System.arraycopy(rows, row, rows, row + 1, size - row);
        System.arraycopy(recordIds, row, recordIds, row + 1, size - row);
        rows[row] = value;
        // The new row always gets an unused ID, even when it fills a position freed by delete.
        recordIds[row] = nextId++;
        size++;
        indexesDirty = true;
        return true;
    }

    public void delete(int row) {
        Objects.checkIndex(row, size);
        System.arraycopy(rows, row + 1, rows, row, size - row - 1);
        System.arraycopy(recordIds, row + 1, recordIds, row, size - row - 1);
        // The vacated last slot is nulled to drop the reference, and its ID slot is zeroed to
        // match.
        rows[--size] = null;
        recordIds[size] = 0;
        indexesDirty = true;
    }

    public void clear() {
        Arrays.fill(rows, 0, size, null);
        size = 0;
        indexesDirty = true;
    }

    public void sort(Comparator<LogRow> comparator) {
        // Sorting a permutation of positions rather than the rows lets the IDs follow their rows;
        // Arrays.sort on objects is stable, so equal rows keep their order.
        Integer[] order = new Integer[size];
        for (int i = 0; i < size; i++) order[i] = i;
        Arrays.sort(order, (a, b) -> comparator.compare(rows[a], rows[b]));
        LogRow[] sorted = new LogRow[size];
        long[] ids = new long[size];
        for (int i = 0; i < size; i++) {
            sorted[i] = rows[order[i]];
            ids[i] = recordIds[order[i]];
        }
        System.arraycopy(sorted, 0, rows, 0, size);
        System.arraycopy(ids, 0, recordIds, 0, size);
        indexesDirty = true;
    }

    public LogStore copy() {
        // The copy shares the LogRow references and the ID counter but gets a fresh identity from
        // the constructor, and it builds its own indexes on first query.
        LogStore result = new LogStore(capacity());
        System.arraycopy(rows, 0, result.rows, 0, size);
        result.size = size;
        result.nextId = nextId;
        System.arraycopy(recordIds, 0, result.recordIds, 0, size);
        return result;
    }

    /** Appends imported rows starting from the given source index into this store, with fresh record IDs. */
    public void appendFrom(LogStore imported, int first) {
        // Accepts first from 0 to imported.size; first equal to size copies nothing and leaves the
        // indexes clean.
        Objects.checkFromToIndex(first, imported.size, imported.size);
        int count = imported.size - first;
        // The check comes before any copying, so an import that is too large throws and leaves
        // this store unchanged.
        if (count > capacity() - size) {
            throw new IllegalStateException("Not enough space for imported records");
        }
        System.arraycopy(imported.rows, first, rows, size, count);
        // Imported rows get new IDs from this store's counter; their IDs in the source are not
        // carried over.
        for (int i = 0; i < count; i++) recordIds[size + i] = nextId++;
        size += count;
        if (count > 0) indexesDirty = true;
    }

    public List<LogRecord> records() {
        List<LogRecord> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) result.add(record(i));
        // The returned list is unmodifiable, and each record captures the row reference held at
        // this moment.
        return List.copyOf(result);
    }

    public LogRecord record(int row) {
        Objects.checkIndex(row, size);
        return new LogRecord(identity, recordIds[row], rows[row]);
    }

    public int find(LogRecord record) {
        // Records from another store are rejected by identity before the linear ID scan; a deleted
        // record's ID is gone, so it also gives -1.
        if (!identity.equals(record.storeId())) return -1;
        for (int i = 0; i < size; i++) {
            if (recordIds[i] == record.id()) return i;
        }
        return -1;
    }

    /** Applies a validated change-set; returns false when any dependency is stale to keep the operation atomic. */
    public boolean apply(LogChanges changes) {
        // Positions are captured once before any change. They stay valid because set keeps
        // positions and all deletes are deferred.
        Map<Long, Integer> positions = new HashMap<>();
        for (int i = 0; i < size; i++) positions.put(recordIds[i], i);
        for (LogRecord dependency : changes.dependencies()) {
            Integer position = positions.get(dependency.id());
            // A dependency is stale if its store differs, its ID is gone, or a different LogRow
            // reference now sits there; replacing a row with an equal new object still counts as
            // stale.
            if (!identity.equals(dependency.storeId()) || position == null
                    || rows[position] != dependency.row()) return false;
        }
        List<Integer> deleted = new ArrayList<>();
        for (LogChanges.Change change : changes.changes()) {
            int rowIndex = positions.get(change.source().id());
            if (change.replacement() == null) deleted.add(rowIndex);
            else set(rowIndex, change.replacement());
        }
        // Deleting from the highest index down keeps the lower captured positions valid; ascending
        // order would, after deleting 2, shift row 5 to 4 first.
        deleted.sort(Comparator.reverseOrder());
        for (int row : deleted) delete(row);
        return true;
    }

    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        input.defaultReadObject();
        // Serialized forms without record identities get a new identity and fresh IDs
        if (identity == null || recordIds == null) {
            identity = UUID.randomUUID();
            // Sized to the full capacity so later inserts can use the same array.
            recordIds = new long[rows.length];
            nextId = 1L;
            for (int i = 0; i < size; i++) recordIds[i] = nextId++;
        }
        // The transient index fields come back null, so the next query rebuilds them.
        indexesDirty = true;
    }

    // Lazy record indexes keyed by actual call (callsign without '/' and '-' parts, upper-case, root locale).
    // Values are the row index + 1 of the latest entry for that call.
    public Integer lastPosition(String station) {
        ensureIndexes();
        // Returns null when the call was never logged with a non-empty station field.
        return last.get(LogText.actualCallsign(station).toUpperCase(Locale.ROOT));
    }

    public boolean isWorked(String station) {
        ensureIndexes();
        return worked.containsKey(LogText.actualCallsign(station).toUpperCase(Locale.ROOT));
    }

    public boolean isWorkedOnBand(String station, String band) {
        ensureIndexes();
        // Unrecognized bands map to slot 0, which stays empty, so they give false.
        return bands.get(bandIndex(band))
                .containsKey(LogText.actualCallsign(station).toUpperCase(Locale.ROOT));
    }

    public void rebuildIndexes() {
        indexesDirty = true;
        ensureIndexes();
    }

    private void ensureIndexes() {
        // A null last also forces a build, which covers a freshly deserialized instance.
        if (!indexesDirty && last != null) return;
        last = new HashMap<>();
        worked = new HashMap<>();
        earlier = new boolean[size];
        bands = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) bands.add(new HashMap<>());
        for (int row = 0; row < size; row++) {
            String station = rows[row].fixed(2).toString();
            if (station.isEmpty()) continue;
            String call = LogText.actualCallsign(station).toUpperCase(Locale.ROOT);
            // put returns the previous value, so earlier is true exactly when a lower row already
            // had this call; each later row overwrites the value, leaving the latest one.
            earlier[row] = last.put(call, row + 1) != null;
            String complete = rows[row].additional(39).trim();
            // Rows with any other value in field 39 still count for last and bands, but not for
            // worked.
            if (complete.isEmpty() || complete.equals("Y")) worked.put(call, row + 1);
            int band = bandIndex(rows[row].fixed(3).toString());
            if (band != 0) bands.get(band).put(call, row + 1);
        }
        indexesDirty = false;
    }

    // Band index used by the record indexes; 0 means no band.
    public static int bandIndex(String text) {
        if (text == null) return 0;
        double band;
        try {
            band = Double.parseDouble(text.replace(',', '.'));
        } catch (NumberFormatException ignored) {
            return 0;
        }
        // These are exact double comparisons: "3.5", "3,5" and "3.50" all give 2, while "10" or
        // "1.9" give 0.
        if (band == 1.8) return 1;
        if (band == 3.5) return 2;
        if (band == 7) return 3;
        if (band == 14) return 4;
        if (band == 21) return 5;
        if (band == 28) return 6;
        return 0;
    }
    /**
     * Scans rows backwards and returns the matching indexes, newest first, in an array with room
     * for maxSize matches plus a closing -1.
     */
    public int[] findEntries(String station, boolean isAmbiguous, boolean isFind, int maxSize) {
        ensureIndexes();
        if (maxSize < 0) throw new IllegalArgumentException("Negative result limit");
        // A limit of 0 yields an empty result
        if (maxSize == 0) return new int[]{-1};

        // Simple lookup of the input, disregards case
        boolean isDetailed = false;
        String stn = LogText.actualCallsign(station);

        // Determine if call sign is complete (prefix/callsign etc)
        if (station.indexOf('/') > 0 || station.indexOf('-') > 0) {
            isDetailed = true;
        }
        // Output data structure to allocate
        int[] arr = new int[maxSize + 1];
        // Set once a match has been recorded
        boolean found = false;
        // The start row from which the check will proceed
        Integer lastRow;
        // An ambiguous search scans every row from the end. Otherwise the scan starts at the
        // latest row of the normalized call, and an unknown call leaves lastRow null so only the
        // marker returns.
        if (isAmbiguous) {
            lastRow = (size - 0);
        } else {
            lastRow = last.get(stn.toUpperCase(Locale.ROOT));
        }
        // Current result position
        int count = 0;
        /*
         * Here, we check separately for find-entry and contacted-entry. And within the checking loop, we have the 3 cases:
         *  - look for the complete entry (ignoring case)
         *  - look only for the call part (base entry)
         *  - look for the first n characters of the input
         */
        if (lastRow != null) {
            for (int i = lastRow - 1; i >= 0; i--) {
                String thisStationEntry = rows[i].fixed(2).toString();
                // First check if this is a detailed find entry check
                if (isFind && isDetailed && !isAmbiguous && thisStationEntry.equalsIgnoreCase(station)) {
                    arr[count++] = i;
                    // Only the first match consults earlier: the scan goes on if the limit isn't
                    // reached and an earlier row shares the call. Once found is set, only the
                    // limit stops it. E.g. a call logged once yields {i, -1} at once.
                    if (count < maxSize - 0 && (found || earlier[i])) {
                        found = true;
                    } else {
                        arr[count] = -1;
                        return arr;
                    }

                } else if (isFind && !isDetailed && !isAmbiguous && LogText.actualCallsign(thisStationEntry).equalsIgnoreCase(stn)) {
                    arr[count++] = i;
                    if (count < maxSize - 0 && (found || earlier[i])) {
                        found = true;
                    } else {
                        arr[count] = -1;
                        return arr;
                    }
                } else if (!isFind && !isAmbiguous && LogText.actualCallsign(thisStationEntry).equalsIgnoreCase(stn)) {
                    arr[count++] = i;
                    if (count < maxSize - 0 && (found || earlier[i])) {
                        found = true;
                    } else {
                        arr[count] = -1;
                        return arr;
                    }
                } else if (isAmbiguous && thisStationEntry.toUpperCase().startsWith(station.toUpperCase())) {
                    arr[count++] = i;
                    // Reaching maxSize returns at once, so arr never needs more than maxSize + 1
                    // slots.
                    if (count < maxSize - 0) {
                        found = true;
                    } else {
                        arr[count] = -1;
                        return arr;
                    }
                }
            }
        }
        // Add the end marker
        arr[count] = -1; // Means stop
        return arr;
    }


}
