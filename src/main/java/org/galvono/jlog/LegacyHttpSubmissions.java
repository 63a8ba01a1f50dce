/*
 * Builds upload sessions that send log rows to Club Log, HRDLog or the QRZ logbook, wired to the
 * main log table and to Swing dialogs. The three create overloads narrow step by step. The first
 * derives settings from profile values and the upload-options dialog. The second adds an HTTP/2
 * client. The third constructs the HttpLogbookSubmission through QsoSwing.call and returns its
 * value. That third overload also attaches a Feedback that reports errors, Club Log refusals and
 * completions. All of those dialogs share one title chosen from the destination and one owner
 * frame.
 */
package org.galvono.jlog;

import java.net.http.HttpClient;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.log.AdifExport;
import org.galvono.log.LogSnapshot;
import org.galvono.qso.HttpQsoSubmission;
import org.galvono.qso.QsoLoggingService;

final class LegacyHttpSubmissions {
    private LegacyHttpSubmissions() {}
    
    /**
     * Nothing is read here. The settings supplier calls LegacyProfileValues.logbook with a fresh
     * key each time it runs. The export options ask ADIF_ExportImport with a flag that is true
     * only for QRZ_LOG.
     */
    static HttpLogbookSubmission create(LogTableModel model,
                                        QsoLoggingService.Destination destination,
                                        Supplier<String> key) {
        return create(model, destination,
                () -> captureSettings(destination, key),
                records -> ADIF_ExportImport.captureUploadOptions(records,
                        destination == QsoLoggingService.Destination.QRZ_LOG));
    }
    static HttpLogbookSubmission create(LogTableModel model,
                                        QsoLoggingService.Destination destination,
                                        Supplier<HttpLogbookSubmission.Settings> settings,
                                        Function<LogSnapshot, AdifExport> exportOptions) {
        // Each call builds a new client pinned to HTTP/2, so submissions never share one.
        return create(model, destination,
                new HttpQsoSubmission(HttpClient.newBuilder().version(HttpClient.Version.HTTP_2).build()),
                settings, exportOptions);
    }
    static HttpLogbookSubmission create(LogTableModel model,
                                        QsoLoggingService.Destination destination,
                                        HttpQsoSubmission client,
                                        Supplier<HttpLogbookSubmission.Settings> settings,
                                        Function<LogSnapshot, AdifExport> exportOptions) {
        // Only the model is checked; the message names mainTableModel.
        Objects.requireNonNull(model, "mainTableModel");
        return QsoSwing.call(() -> {
            // The owner frame is read once, when the submission is created, and captured by the
            // feedback below. It may be null, and completed then skips the timed message.
            MainLogFrame owner = MainLogFrame.mainLogFrame;
            // Any destination other than QRZ_LOG or HRD_LOG, CLUB_LOG included, gets the title
            // "Club Log".
            String title = destination == QsoLoggingService.Destination.QRZ_LOG ? "QRZ Log Upload"
                    : destination == QsoLoggingService.Destination.HRD_LOG
                            ? "HRDLog"
                            : "Club Log";
            // The row supplier captures the main table again each time it is invoked, passing true
            // as the second argument, rather than reusing one capture.
            return new HttpLogbookSubmission(model, destination, client,
                    () -> LogViewRows.capture(MainLogFrame.mainTable, true),
                    settings,
                    exportOptions,
                    new HttpLogbookSubmission.Feedback() {
                        @Override public void error(Exception failure) {
                            JOptionPane.showMessageDialog(owner, failure.getMessage(),
                                    title + " Error", JOptionPane.ERROR_MESSAGE);
                        }
                        @Override public void multipleClubLogRows() {
                            JOptionPane.showMessageDialog(owner,
                                    "Sorry! Club Log does not allow multiple log entries to be sent using this function.",
                                    "jLog Club Log", JOptionPane.INFORMATION_MESSAGE);
                        }
                        @Override public void completed(HttpQsoSubmission.UploadResult result,
                                                         boolean popup) {
                            // A Club Log duplicate always raises a modal warning, even when popup
                            // is false. Otherwise a timed message appears only if popup is set and
                            // an owner exists, with 15 for Club Log and 12 for the others.
                            if (destination == QsoLoggingService.Destination.CLUB_LOG && result.duplicate) {
                                JOptionPane.showMessageDialog(owner, "Duplicate", title, JOptionPane.WARNING_MESSAGE);
                            } else if (popup && owner != null) {
                                owner.showMessageWithTimeout(destination == QsoLoggingService.Destination.CLUB_LOG
                                        ? "Club Log Upload OK"
                                        : destination == QsoLoggingService.Destination.QRZ_LOG
                                                ? "QRZ Log Upload completed."
                                                : "HRDLog Upload completed.",
                                        title, destination == QsoLoggingService.Destination.CLUB_LOG ? 15 : 12, null);
                            }
                        }
                    },
                    owner);
        });
    }
    
    private static HttpLogbookSubmission.Settings captureSettings(QsoLoggingService.Destination destination, Supplier<String> key) {
        return LegacyProfileValues.logbook(destination, key.get());
    }
}
