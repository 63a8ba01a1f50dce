/*
 * Records, when a callsign lookup starts, what the result is meant for: the open edit dialog with
 * its lookup context and callsign text, or else the record selected in the main table. current()
 * later compares this, plus the model's editor generation, with the live state so that a stale
 * result can be recognised.
 */
package org.galvono.jlog;

import org.galvono.log.LogRecord;

final class LookupTarget {
    private final LogTableModel model;
    private final long generation;
    private final LogDialog editor;
    private final Object draft;
    private final String editorCall;
    private LogRecord record;

    private LookupTarget(LogTableModel model) {
        this.model = model;
        this.generation = model.editorGeneration();
        // A hidden editor (closed or cancelled, kept for reuse) is no target.
        editor = MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.isVisible()
                ? MainLogFrame.editEntryDlg : null;
        draft = editor == null ? null : editor.lookupContext();
        editorCall = editor == null ? "" : editor.callsignTextField.getText().trim();
        int row = MainLogFrame.mainTable == null ? -1 : MainLogFrame.mainTable.getSelectedRow();
        int index = row < 0 ? -1 : MainLogFrame.mainTable.convertRowIndexToModel(row);
        // A record is taken only when no edit dialog is open and a valid row is selected.
        record = editor == null && index >= 0 && index < model.getRowCount() ? model.record(index) : null;
    }

    static LookupTarget capture(LogTableModel model) {
        return new LookupTarget(model);
    }

    void copied() {
        if (record != null && generation == model.editorGeneration()) {
            // Swaps record for the model's current copy, but only while the editor generation is
            // unchanged.
            final int row = model.findRecord(record, false);
            if (row >= 0) record = model.record(row);
        }
    }

    boolean current() {
        if (generation != model.editorGeneration()) return false;
        if (editor != null) {
            return MainLogFrame.editEntryDlg == editor && editor.lookupContext() == draft
                    && editor.callsignTextField.getText().trim().equalsIgnoreCase(editorCall);
        }
        if (MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.isVisible()) return false;
        // With no dialog and no selection at capture, the target stays current unless the
        // generation changes or a dialog opens.
        if (record == null) return true;
        final int row = MainLogFrame.mainTable == null ? -1 : MainLogFrame.mainTable.getSelectedRow();
        return row >= 0 && model.findRecord(record, true) == MainLogFrame.mainTable.convertRowIndexToModel(row);
    }
}
