/*
 * Reads and writes the station profile as a binary stream through ProfileCodec. It works on copies
 * throughout, so later edits cannot change the defaults passed to load or the settings held in a
 * returned LoadResult. A load never throws: failures become diagnostics and two flags.
 */
package org.galvono.settings;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Loads and saves the binary station profile. */
public final class ProfileRepository {
    private final Path file;

    public ProfileRepository(Path file) {
        this.file = Objects.requireNonNull(file);
    }

    public LoadResult load(ProfileSettings defaults) {
        // Reading into a copy leaves the caller's defaults untouched, and any field the codec does
        // not set keeps its default value.
        ProfileSettings draft = Objects.requireNonNull(defaults).copy();
        List<String> diagnostics = new ArrayList<>();
        try (DataInputStream input = new DataInputStream(new FileInputStream(file.toFile()))) {
            ProfileCodec.read(input, draft, diagnostics);
            return new LoadResult(draft, diagnostics, true, false);
        } catch (FileNotFoundException | NoSuchFileException ignored) {
            // FileInputStream raises FileNotFoundException both for an absent file and for one
            // that cannot be opened, so existence is checked again to tell the two apart.
            boolean missing = !Files.exists(file);
            diagnostics.add(missing ? "No profile found" : "Cannot read profile");
            return new LoadResult(draft, diagnostics, false, missing);
        } catch (IOException | RuntimeException ex) {
            diagnostics.add("Reading profile failed: " + ex.getClass().getSimpleName());
            return new LoadResult(draft, diagnostics, false, false);
        }
    }

    public void save(ProfileSettings settings) throws IOException {
        // The snapshot is what gets written, so changes the caller makes to settings after this
        // copy do not reach the file.
        ProfileSettings snapshot = Objects.requireNonNull(settings).copy();
        SettingsFiles.replace(file, temporary -> {
            try (DataOutputStream output =
                         new DataOutputStream(new FileOutputStream(temporary.toFile()))) {
                ProfileCodec.write(output, snapshot);
            }
        });
    }

    public static final class LoadResult {
        private final ProfileSettings settings;
        private final List<String> diagnostics;
        private final boolean loaded;
        private final boolean missing;

        private LoadResult(ProfileSettings settings, List<String> diagnostics,
                           boolean loaded, boolean missing) {
            this.settings = settings.copy();
            this.diagnostics = List.copyOf(diagnostics);
            this.loaded = loaded;
            this.missing = missing;
        }

        public ProfileSettings settings() {
            return settings.copy();
        }

        public List<String> diagnostics() {
            return diagnostics;
        }

        public boolean loaded() {
            return loaded;
        }

        public boolean missing() {
            return missing;
        }
    }
}
