/*
 * Connects the Swing mode editor to the main frame's live ModePreferences and the Profile store,
 * wrapping each access in QsoSwing.call or run. capture returns a copy of the active preferences,
 * or fresh ones built from Profile when there is no frame or no active set. editor returns a
 * ModesTreeModel whose save callback first checks that nothing changed since the editor opened.
 * save then writes Profile and replaces the live mode list.
 */
package org.galvono.modes;

import java.util.Arrays;
import java.util.List;

import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.QsoSwing;
import org.galvono.reference.ModePreferences;

/** Exclusive-edit boundary between the Swing mode editor and existing static registries. */
public final class LegacyModes {
    private LegacyModes() {}

    public static ModePreferences capture() {
        return QsoSwing.call(() -> {
            ModePreferences current = MainLogFrame.mainLogFrame == null
                    ? null : MainLogFrame.mainLogFrame.activeModePreferences();
            return current == null ? new ModePreferences(Profile.getModes()) : current.copy();
        });
    }

    /**
     * Thrown from the editor's save callback. ModesDialog catches it and shows this message.
     */
    static final class ChangedPreferences extends IllegalStateException {
        private static final long serialVersionUID = 1L;

        ChangedPreferences() {
            super("Active modes changed while this editor was open. Reopen the Modes window.");
        }
    }

    public static ModesTreeModel editor() {
        return QsoSwing.call(() -> {
            MainLogFrame owner = MainLogFrame.mainLogFrame;
            ModePreferences live = owner == null ? null : owner.activeModePreferences();
            // With no frame or no active preferences, edits go straight to save with no staleness
            // check.
            if (live == null) return new ModesTreeModel(new ModePreferences(Profile.getModes()), LegacyModes::save);
            long version = live.version();
            return new ModesTreeModel(live, value -> QsoSwing.run(() -> {
                // A save is rejected if the main frame was replaced, its active preferences object
                // changed, or that object's version moved since the editor opened.
                if (MainLogFrame.mainLogFrame != owner || owner.activeModePreferences() != live || live.version() != version)
                    throw new ChangedPreferences();
                save(value);
            }));
        });
    }
    /**
     * The name is dropped silently when there is no frame or no active preferences.
     */
    public static void add(String name) { QsoSwing.run(() -> {
        if (MainLogFrame.mainLogFrame != null && MainLogFrame.mainLogFrame.activeModePreferences() != null)
            MainLogFrame.mainLogFrame.activeModePreferences().add(name);
    }); }
    public static void save(String value) {
        Profile.setModes(value);
        if (MainLogFrame.mainLogFrame != null && MainLogFrame.mainLogFrame.activeModePreferences() != null)
            MainLogFrame.mainLogFrame.activeModePreferences().replace(value.isEmpty() ? List.of() : Arrays.asList(value.split(",")));
    }
}
