/*
 * Carries out keyer-driven logging actions on the log entry dialog. Most actions first call
 * prepare, which opens an editor if none exists and clears its always-on-top state. They then ask
 * the newEntry supplier whether a new-entry dialog is available. If it is, they fill the text
 * fields and press the dialog's start, end, lookup or apply actions. Lookup also builds a short
 * confirmation summary from the status table and the worked-before check. The editor supplier is
 * consulted again at each step, so the dialog in use can change between calls.
 */
package org.galvono.jlog;

import java.time.LocalDate;
import java.util.Locale;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.galvono.winkeyer.WinkeyerEntryActions;

final class LegacyWinkeyerEntryActions implements WinkeyerEntryActions {
    private final LogTableModel model;
    private final Supplier<LogDialog> editor;
    private final BooleanSupplier newEntry;
    private final Runnable openEditor;
    private final BooleanSupplier applyEditor;
    private final Country countries;
    private final StatusTableModel status;
    LegacyWinkeyerEntryActions(
            LogTableModel model,
            Supplier<LogDialog> editor,
            BooleanSupplier newEntry,
            Country countries,
            StatusTableModel status,
            Runnable openEditor,
            BooleanSupplier applyEditor) {
        this.model = Objects.requireNonNull(model);
        this.editor = Objects.requireNonNull(editor);
        this.newEntry = Objects.requireNonNull(newEntry);
        this.countries = Objects.requireNonNull(countries);
        this.status = Objects.requireNonNull(status);
        this.openEditor = Objects.requireNonNull(openEditor);
        this.applyEditor = Objects.requireNonNull(applyEditor);
    }
    /**
     * Returns the current editor only when the newEntry supplier answers true; callers stop on
     * null.
     */
    private LogDialog newEntry() {
        return newEntry.getAsBoolean() ? editor.get() : null;
    }
    @Override
    public void prepare() {
        // The editor is fetched again after openEditor runs, so a dialog it just created is the
        // one released from always-on-top.
        if (editor.get() == null) openEditor.run();
        releaseOnTop(editor.get());
    }
    private void releaseOnTop(LogDialog target) {
        if (target == null) return;
        target.onTopCheckBox.setSelected(false);
        target.setAlwaysOnTop(false);
    }
    private LogDialog preparedEntry() {
        prepare();
        return newEntry();
    }
    @Override
    public void lookup(String call, Consumer<WinkeyerEntryActions.Details> result) {
        LogDialog target = preparedEntry();
        if (target == null) return;
        // The lookup context is taken before the lookup is triggered, so the identity check below
        // can tell whether another lookup replaced it.
        Object context = target.lookupContext();
        target.callsignTextField.setText(call);
        target.lookupButton_actionPerformed(null);
        // Skip the result if the dialog or its lookup changed in the meantime
        if (target != newEntry() || context != target.lookupContext()
                || !call.equalsIgnoreCase(target.callsignTextField.getText().trim())) {
            return;
        }
        // The country is resolved for the call as of today, with LocalDate.now() formatted as
        // yyyy-MM-dd.
        int countryIndex = countries.getIndex(call, LocalDate.now().toString());
        int index = status.getCountryIndex(countries.getCountry(countryIndex));
        StringBuilder qsl = new StringBuilder();
        // Each bit set in the status adds a fixed fragment: 1 adds "w", 2 adds " P", 4 adds "
        // eQSL" and 8 adds " LoTW". For example, 5 gives "w eQSL". A worked-before call then
        // appends "SW", with a space before it only when something precedes it.
        int cwConfStatus = status.getCountryStatusesCwAcrossBands(index);
        if ((cwConfStatus & 1) != 0) qsl.append("w");
        if ((cwConfStatus & 2) != 0) qsl.append(" P");
        if ((cwConfStatus & 4) != 0) qsl.append(" eQSL");
        if ((cwConfStatus & 8) != 0) qsl.append(" LoTW");
        if (model.isWorkedBefore(LogTableModel.actualCallsign(call))) {
            if (qsl.length() > 0) qsl.append(' ');
            qsl.append("SW");
        }
        result.accept(new WinkeyerEntryActions.Details(
                firstName(target.nameTextField.getText()),
                firstQth(target.qthTextField.getText()),
                qsl.toString()));
    }
    /**
     * Keeps the first word and recapitalises it, so "  john SMITH " becomes "John".
     */
    static String firstName(String text) {
        String value = text.trim();
        int space = value.indexOf(' ');
        return proper(space < 0 ? value : value.substring(0, space));
    }
    /**
     * Takes the first word after trimming a trailing comma. If that word contains a digit, the
     * rest of the text is used instead. For example, "12, MAIN STREET" becomes "Main street" and
     * "BERLIN, GERMANY" becomes "Berlin". Text without a space is only recapitalised.
     */
    static String firstQth(String text) {
        String value = text.trim();
        int space = value.indexOf(' ');
        // A leading word containing digits is skipped in favour of the rest
        if (space > 0) {
            String first = value.substring(0, space).replaceFirst(",$", "");
            value = first.matches(".*\\d.*") ? value.substring(space + 1) : first;
        }
        return proper(value);
    }
    /**
     * The first character is uppercased and the rest lowercased using Locale.ROOT, so the result
     * does not depend on the default locale. An empty string is returned as is.
     */
    private static String proper(String text) {
        return text.isEmpty()
                ? ""
                : text.substring(0, 1).toUpperCase(Locale.ROOT)
                        + text.substring(1).toLowerCase(Locale.ROOT);
    }
    @Override
    public void start() {
        LogDialog target = preparedEntry();
        // Nothing happens when the newEntry supplier answers false.
        if (target != null) target.startTimeButton_actionPerformed(null);
    }
    @Override
    public void end(String call, String sent, String received, String name, String qth, String remarks) {
        LogDialog target = preparedEntry();
        if (target == null) return;
        // Fields are copied before the end-time action so that it sees the keyer's values.
        copyFields(target, call, sent, received, name, qth, remarks);
        target.endTimeButton_actionPerformed(null);
    }
    private void copyFields(LogDialog target, String call, String sent, String received,
                            String name, String qth, String remarks) {
        target.callsignTextField.setText(call);
        target.sentTextField.setText(sent);
        target.recvTextField.setText(received);
        target.nameTextField.setText(name);
        target.qthTextField.setText(qth);
        target.remarksTextField.setText(remarks);
    }
    @Override
    public boolean apply(String call, String sent, String received, String name, String qth, String remarks) {
        LogDialog target = preparedEntry();
        if (target == null) return false;
        copyFields(target, call, sent, received, name, qth, remarks);
        try {
            return applyEditor.getAsBoolean();
        } finally {
            releaseOnTop(editor.get());
        }
    }
    @Override
    public void clear() {
        // Unlike the other actions, clear never calls prepare, so it opens no editor. It only
        // resets a dialog that newEntry already offers, setting the complete combo back to index
        // 0.
        LogDialog target = newEntry();
        if (target == null) return;
        target.callsignTextField.setText("");
        target.sentTextField.setText("");
        target.recvTextField.setText("");
        target.nameTextField.setText("");
        target.qthTextField.setText("");
        target.remarksTextField.setText("");
        target.gridTextField.setText("");
        target.distanceTextField.setText("");
        target.completeComboBox.setSelectedIndex(0);
    }
}
