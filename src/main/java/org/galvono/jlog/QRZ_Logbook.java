/*
 * Sends logged QSOs to the QRZ logbook destination through an HttpLogbookSubmission from
 * LegacyHttpSubmissions, either for the table's current selection or for a single QSO.
 */
package org.galvono.jlog;

import org.galvono.qso.QsoLoggingService;

/**
 * QRZ.com logbook.
 */
public class QRZ_Logbook {

  private final HttpLogbookSubmission submissions;
  private final String key;

  public QRZ_Logbook(String apiKey, LogTableModel tableModel) {
    this.key = apiKey;
    // The API key reaches the submissions through a supplier that reads the key field.
    this.submissions = LegacyHttpSubmissions.create(
        tableModel, QsoLoggingService.Destination.QRZ_LOG, () -> this.key);
  }

  public void uploadEntry() {
    submissions.submitSelection("");
  }

  public void uploadQso(LoggedTableQso qso) {
    submissions.submitQso(qso);
  }

}
