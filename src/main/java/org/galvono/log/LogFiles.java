/*
 * Replaces a file's whole contents by writing them to a temporary file beside the target and then
 * moving that file over the target. With an atomic move, readers see either the old file or the
 * new one. writeCsv uses this path to store a LogSnapshot as UTF-8 CSV through CsvLogWriter.
 */
package org.galvono.log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFileAttributeView;

/** Writes text files through a temporary file that replaces the target. */
public final class LogFiles {
    private LogFiles() {}

    @FunctionalInterface
    public interface Content { void write(Writer output) throws IOException; }

    public static void writeCsv(Path target, LogSnapshot snapshot) throws IOException {
        write(target, StandardCharsets.UTF_8, output -> new CsvLogWriter().write(output, snapshot));
    }

    public static void write(Path target, Charset charset, Content content) throws IOException {
        Path destination = target.toAbsolutePath();
        // A symbolic link is resolved so that its target file is replaced and the link itself is
        // kept.
        if (Files.isSymbolicLink(destination)) destination = destination.toRealPath();
        if (Files.exists(destination) && !Files.isRegularFile(destination))
            throw new IOException("Not a regular file: " + destination);

        // Created in the destination's own directory so the final move stays within one file
        // system, which an atomic move needs.
        Path temporary = Files.createTempFile(destination.getParent(), ".jlog-", ".tmp");
        // After a successful move the temporary file is gone, so the finally delete only has work
        // when a step fails.
        try {
            if (Files.exists(destination) && Files.getFileAttributeView(
                    destination, PosixFileAttributeView.class) != null)
                Files.setPosixFilePermissions(
                        temporary, Files.getPosixFilePermissions(destination));
            // Closing the writer flushes its buffer before the move, and an exception from content
            // leaves the target untouched.
            try (BufferedWriter output = Files.newBufferedWriter(temporary, charset)) {
                content.write(output);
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
