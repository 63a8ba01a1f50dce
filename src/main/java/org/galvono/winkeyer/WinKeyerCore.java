package org.galvono.winkeyer;

import java.util.function.Consumer;

import org.galvono.keyer.MacroContext;

public final class WinKeyerCore {
    private WinKeyerCore() {
    }

    public static String expand(String text, MacroContext context, Consumer<String> warning) {
        StringBuilder result = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            char marker = text.charAt(index);
            if (marker == '*') {
                result.append(context.ownCallsign);
            } else if (marker == '%' || marker == '&' || marker == '#') {
                if (!context.newEntry) {
                    warning.accept("Expansion of %, & and # requires an open new Log Entry");
                    break;
                }
                if (marker == '%') {
                    result.append(context.callsign);
                } else if (marker == '&') {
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
