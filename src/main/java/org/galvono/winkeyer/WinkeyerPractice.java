/*
 * Streams a text file into a Winkeyer one character at a time, widening word gaps and ending each
 * line with a space. It waits whenever more than 512 characters are queued and returns false on
 * cancellation, on close, or once the keyer's generation moves on.
 */
package org.galvono.winkeyer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Sends a practice file through the ordinary WinKeyer queue. */
public final class WinkeyerPractice {
	private WinkeyerPractice() {
	}

	public static boolean send(Path file, int wordSpacing, Winkeyer keyer,
			long generation, BooleanSupplier cancelled) throws IOException, InterruptedException {
		if (wordSpacing < 1 || wordSpacing > 12) {
			throw new IllegalArgumentException("Word spacing must be 1 to 12");
		}
		try (var input = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			String line;
			while ((line = input.readLine()) != null) {
				// Example: spacing 3 turns "CQ DE" into "CQ   DE ".
				var expanded = line.replace(" ", " ".repeat(wordSpacing)) + " ";
				for (var i = 0; i < expanded.length(); i++) {
					while (!cancelled.getAsBoolean() && !keyer.isClosed()
							&& keyer.queueGeneration() == generation && keyer.queuedCount() > 512) {
						Thread.sleep(20);
					}
					if (cancelled.getAsBoolean() || keyer.isClosed()
							|| !keyer.enqueue(String.valueOf(expanded.charAt(i)), generation)) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
