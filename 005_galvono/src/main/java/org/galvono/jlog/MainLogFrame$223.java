/*
 * Holds a lookup table indexed by RadioEvent.Kind ordinal: FREQUENCY, MODE and SIGNAL get 1, 2 and
 * 3, and any other kind stays 0. A switch can then branch on the array value.
 */
package org.galvono.jlog;

import org.galvono.radio.RadioEvent;

// Maps radio event kinds to switch case labels
class MainLogFrame$223 {
    static final int[] $SwitchMap$org$jlog$radio$RadioEvent$Kind = new int[RadioEvent.Kind.values().length];

    static {
        // Each NoSuchFieldError catch lets the table still load if that constant is absent from
        // RadioEvent.Kind at run time.
        try {
            $SwitchMap$org$jlog$radio$RadioEvent$Kind[RadioEvent.Kind.FREQUENCY.ordinal()] = 1;
        } catch (final NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$org$jlog$radio$RadioEvent$Kind[RadioEvent.Kind.MODE.ordinal()] = 2;
        } catch (final NoSuchFieldError ex) {
        }
        try {
            $SwitchMap$org$jlog$radio$RadioEvent$Kind[RadioEvent.Kind.SIGNAL.ordinal()] = 3;
        } catch (final NoSuchFieldError ex) {
        }
    }
}
