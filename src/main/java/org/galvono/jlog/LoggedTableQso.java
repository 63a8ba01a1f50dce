/*
 * Keeps a handle on one QSO row of a LogTableModel, so that later edits and upload results land
 * only if that row still holds the record this object last saw. The constructor records the row
 * index, a snapshot and the current record. update and applyUpload both run their work through
 * QsoSwing and first look the expected record up again. Each successful write refreshes
 * expectedRecord so the next check still matches.
 */
package org.galvono.jlog;

import org.galvono.log.LogRecord;
import org.galvono.log.LogRow;
import org.galvono.qso.HttpQsoSubmission;
import org.galvono.qso.QsoLoggingService;

public final class LoggedTableQso implements QsoLoggingService.LoggedQso {
    private final LogTableModel target;
    final LogTableModel snapshot;
    final int modelRow;

    LoggedTableQso(LogTableModel target, int modelRow) {
        this.target = target;
        this.modelRow = modelRow;
        this.snapshot = target.snapshotQso(modelRow);
        this.expectedRecord = target.record(modelRow);
    }

    private LogRecord expectedRecord;

    void update(Runnable change) {
        QsoSwing.run(() -> {
            // If the row has moved or been replaced, the change is silently skipped, so it never
            // lands on a different QSO.
            if (target.findRecord(expectedRecord, true) != modelRow) return;
            change.run();
            expectedRecord = target.record(modelRow);
        });
    }

    boolean applyUpload(QsoLoggingService.Destination destination, HttpQsoSubmission.UploadResult result) {
        return QsoSwing.call(() -> {
            final int liveRow = target.findRecord(expectedRecord, true);
            if (liveRow < 0) return false;
            final int sent, date;
            // Each destination maps to its own pair of sent-flag and date fields; any other
            // destination throws.
            switch (destination) {
                case QRZ_LOG -> {
                    sent = 104;
                    date = 105;
                }
                case CLUB_LOG -> {
                    sent = 106;
                    date = 107;
                }
                case HRD_LOG -> {
                    sent = 108;
                    date = 109;
                }
                default -> throw new IllegalArgumentException(destination.name());
            }
            LogRow replacement = expectedRecord.row().with(13 + sent, "Y").with(13 + date, result.date);
            // Only QRZ results also carry a log id that is written into the row.
            if (destination == QsoLoggingService.Destination.QRZ_LOG) replacement = replacement.with(163, result.logId);
            if (!target.replaceRecord(expectedRecord, replacement)) return false;
            final int current = target.findRecord(expectedRecord, false);
            // expectedRecord is refreshed only when the row found now holds this very replacement,
            // compared by reference.
            if (current >= 0 && target.qsoVersion(current) == replacement) expectedRecord = target.record(current);
            return true;
        });
    }
}
