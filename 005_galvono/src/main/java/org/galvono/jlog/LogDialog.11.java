/*
 * Declares a dialog whose callbacks and entry-form dependencies are supplied from outside through
 * two nested types: an Actions interface, whose no-op defaults let an implementer override only
 * the callbacks it uses, and an immutable FormSupport bundle.
 */
package org.galvono.jlog;

import java.util.function.BiFunction;
import java.util.function.Supplier;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class LogDialog extends JDialog {
    // Dialog actions; every one defaults to doing nothing.
    interface Actions {
        default void ok() {}
        default void apply() {}
        default void cancel() {}
        default void previous() {}
        default void next() {}
        default void lookupPrevious(final String callsign, final int country) {}
        /**
         * Unlike the void callbacks, this default must return a value, so it hands back the given
         * status unchanged; for example, 3 in gives 3 out.
         */
        default int previousNetStatus(final int currentStatus) { return currentStatus; }
    }

    // Holder for the objects the entry form needs.
    static final class FormSupport {
        final CountyTableModel counties;
        final IOTA_TableModel islands;
        final ARRL_SectionsTableModel sections;
        final Rotor rotor;
        final Supplier<String> rotorChanged;
        final BiFunction<Integer, String, String> continent;
        final ImageIcon activeImage;

        /**
         * Stores every argument exactly as given, with no null checks, and since all fields are
         * final the bundle cannot be rebound after construction.
         */
        FormSupport(final CountyTableModel counties,
                    final IOTA_TableModel islands,
                    final ARRL_SectionsTableModel sections,
                    final Rotor rotor,
                    final Supplier<String> rotorChanged,
                    final BiFunction<Integer, String, String> continent,
                    final ImageIcon activeImage) {
            this.counties = counties;
            this.islands = islands;
            this.sections = sections;
            this.rotor = rotor;
            this.rotorChanged = rotorChanged;
            this.continent = continent;
            this.activeImage = activeImage;
        }
    }
}
