/*
 * Gives callers a single call that never throws: the details come either from the supplier or as a
 * failure value naming the exception type.
 */
package org.galvono.jlog;

import java.awt.Component;
import java.util.function.Supplier;

import org.galvono.lookup.CallsignDetails;

/**
 * Runs a callsign lookup through {@link SwingFileTask}.
 */
public final class LookupTask {
    private LookupTask() {
    }

    /**
     * Run a callsign lookup via {@link SwingFileTask}.
     * An exception resolves to {@link CallsignDetails#failure} instead of being thrown.
     */
    public static CallsignDetails run(Component owner, Supplier<CallsignDetails> work) {
        try {
            return SwingFileTask.run(owner, "Callsign lookup", work::get);
        } catch (Exception ex) {
            // Only the exception's simple class name is kept; its message is dropped.
            return CallsignDetails.failure("Lookup failed: " + ex.getClass().getSimpleName());
        }
    }
}
