/*
 * Expands keyer macro text one character at a time against a MacroContext: '*' becomes the own
 * callsign, '@' the contact callsign, '$' the abbreviated report and '#' the abbreviated sequence,
 * and every other character is copied through unchanged.
 */
package org.galvono.winkeyer;

import java.util.function.Consumer;

import org.galvono.keyer.MacroContext;

public final class KeyerCore {
    private KeyerCore() {
    }

    public static String expand(String text, MacroContext context, Consumer<String> warning) {
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            char marker = text.charAt(index);
            if (marker == '*') {
                result.append(context.ownCallsign);
            } else if (marker == '@' || marker == '$' || marker == '#') {
                // The first '@', '$' or '#' met without a new log entry sends one warning and ends
                // expansion, so the result keeps only the text before it; "TU $ 73" gives "TU ".
                if (!context.newEntry) {
                    warning.accept("Expansion of @, $ and # requires a new Log Entry");
                    break;
                }
                if (marker == '@') {
                    result.append(context.callsign);
                } else if (marker == '$') {
                    result.append(MacroContext.abbreviate(context.report));
                } else if (context.contest) {
                    result.append(MacroContext.abbreviate(context.sequence));
                }
            } else {
                result.append(marker);
            }
        }
        return result.toString();
    }
}
