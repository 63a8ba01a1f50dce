/*
 * Reports the outcome of an HTTP logbook upload through Swing dialogs owned by the given frame.
 * Errors show the exception message under the title plus " Error". A Club Log request covering
 * several rows gets a fixed notice. A Club Log duplicate always raises a modal warning. Any other
 * completion shows a timed message only when popup is set and the owner is non-null.
 */
package org.galvono.jlog;

import javax.swing.JOptionPane;

import org.galvono.qso.HttpQsoSubmission;
import org.galvono.qso.QsoLoggingService;

class LegacyHttpFeedback implements HttpLogbookSubmission.Feedback {
    final MainLogFrame owner; final String title; final QsoLoggingService.Destination destination;
    LegacyHttpFeedback(MainLogFrame owner, String title, QsoLoggingService.Destination destination) {
        this.owner = owner; this.title = title; this.destination = destination;
    }
    @Override
    public void error(Exception failure) {
        JOptionPane.showMessageDialog(owner, failure.getMessage(), title + " Error", JOptionPane.ERROR_MESSAGE);
    }
    @Override
    public void multipleClubLogRows() {
        JOptionPane.showMessageDialog(owner,
                "Sorry! Club Log does not allow multiple log entries to be sent using this function.",
                "jLog Club Log",
                JOptionPane.INFORMATION_MESSAGE);
    }
    @Override
    public void completed(HttpQsoSubmission.UploadResult result, boolean popup) {
        if (destination == QsoLoggingService.Destination.CLUB_LOG && result.duplicate) {
            JOptionPane.showMessageDialog(owner, "Duplicate", title, JOptionPane.WARNING_MESSAGE);
        } else if (popup && owner != null) {
            // The timed message uses 15 for CLUB_LOG and 12 for every other destination. Any
            // destination that is neither CLUB_LOG nor QRZ_LOG gets the HRDLog text.
            owner.showMessageWithTimeout(destination == QsoLoggingService.Destination.CLUB_LOG
                            ? "Club Log Upload OK"
                            : destination == QsoLoggingService.Destination.QRZ_LOG
                                    ? "QRZ Log Upload completed."
                                    : "HRDLog Upload completed.",
                    title, destination == QsoLoggingService.Destination.CLUB_LOG ? 15 : 12, null);
        }
    }
}
