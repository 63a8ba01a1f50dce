package org.galvono;

import org.galvono.jlog.LogTableModel;

/**
 * Log table model read from the backup file (save/BACKUP.txt) for the recovery dialog; the
 * columns are those of the log table, the user columns those of the profile.
 */
public class BackupTableModel extends LogTableModel {

    static String[] columns = LogTableModel.getColumnNames();

    static UserFieldDefs defaults = Profile.userFieldDefs;

    /**
     * A call as it goes into a lookup page address: "/" becomes "%2F", so "DL/K1ABC" is looked
     * up as "DL%2FK1ABC".
     */
    static String encodeCallsign(String call) {
        return call.trim().toUpperCase().replace("/", "%2F");
    }
}
