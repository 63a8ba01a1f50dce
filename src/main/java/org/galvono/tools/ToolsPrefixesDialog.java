/*
 * A ToolsDialog whose per-row step recomputes the prefix held in additional column 10 from the
 * value in table column 2, and whose finish notifies the model.
 */
package org.galvono.tools;

import java.awt.Frame;

import org.galvono.jlog.LogTableModel;

/** Implements rebuilding of «Prefixes» - the prefix is derived again from each row's callsign. */
public class ToolsPrefixesDialog extends ToolsDialog {
    private static final long serialVersionUID = 1L;
    static final String titleString = "jLog Prefixes rebuilder";

    public ToolsPrefixesDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
        super(frame, title, modal, mainTableModel);
        setTitle(titleString);
    }

    @Override
    void processrow(int row, boolean calSelectedFlag, boolean drop_equal_flag) {
        String ri_cc, ri_cc_old;
        ri_cc = mainTableModel.getValueAt(row, 2).toString();
        ri_cc_old = mainTableModel.getAdditional(row, 10);
        // An existing prefix is kept when drop_equal_flag is set. Otherwise it is recomputed and
        // written back only if it differs, so unchanged rows are left untouched.
        if (ri_cc_old.length() == 0 || drop_equal_flag == false) {
            ri_cc = LogTableModel.parsePrefix(ri_cc);
            if (ri_cc.equals(ri_cc_old) == false)
                mainTableModel.setAdditional(ri_cc, row, 10);
        }
    }

    @Override
    void finish() {
        mainTableModel.updateUserDefined(); // Notify that additional column has changed...
    }
}
