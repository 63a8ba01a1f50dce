/*
 * Drives radio slots through a pluggable Backend. Slot numbers are list positions, so the settings
 * at index 0 go to slot 0.
 */
package org.galvono.settings;

import java.util.List;
import java.util.Objects;

/** Starts, restarts and stops radio slots through a backend. */
public final class RadioLifecycle {
    private final Backend backend;

    public RadioLifecycle(Backend backend) {
        this.backend = Objects.requireNonNull(backend);
    }

    /**
     * Every slot is attempted in order, even if an earlier one fails. The result holds each
     * backend answer at that slot's index.
     */
    public boolean[] start(List<RadioSettings> settings) {
        boolean[] running = new boolean[settings.size()];
        for (int slot = 0; slot < settings.size(); slot++) {
            running[slot] = backend.start(slot, settings.get(slot));
        }
        return running;
    }

    public boolean restart(int slot, RadioSettings settings) {
        return backend.restart(slot, settings);
    }

    public void stop(int slots) {
        for (int slot = 0; slot < slots; slot++) backend.stop(slot);
    }

    public interface Backend {
        boolean start(int slot, RadioSettings settings);

        boolean restart(int slot, RadioSettings settings);

        void stop(int slot);
    }
}
