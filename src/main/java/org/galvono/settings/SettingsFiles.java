/*
 * Replaces a settings file by having the caller write a temporary file beside the target, which is
 * then moved over the target, as log/LogFiles.write does for a Writer. A failed write leaves the
 * target as it was.
 */
package org.galvono.settings;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** Writes settings files through a temporary file that replaces the target. */
public final class SettingsFiles {
    private SettingsFiles() {}

    @FunctionalInterface
    public interface Content { void write(Path temporary) throws Exception; }

    public static void replace(Path target, Content content) throws IOException {
        Path destination = target.toAbsolutePath();
        if (Files.isSymbolicLink(destination)) destination = destination.toRealPath();
        if (Files.exists(destination) && !Files.isRegularFile(destination))
            throw new IOException("Not a regular file: " + destination);
        Files.createDirectories(destination.getParent());

        Path temporary = Files.createTempFile(destination.getParent(), ".jlog-", ".tmp");
        try {
            try {
                content.write(temporary);
            } catch (IOException | RuntimeException ex) {
                throw ex;
            } catch (Exception ex) {
                throw new IOException(ex.getLocalizedMessage(), ex);
            }
            try {
                Files.move(temporary, destination, StandardCopyOption.ATOMIC_MOVE,
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (AtomicMoveNotSupportedException unsupported) {
                Files.move(temporary, destination, StandardCopyOption.REPLACE_EXISTING);
            }
        } finally { Files.deleteIfExists(temporary); }
    }
}
