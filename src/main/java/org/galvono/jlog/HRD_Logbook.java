/*
 * A thin wrapper that sends QSOs from the log table to the HRD_LOG destination through a
 * HttpLogbookSubmission. The code string passed to the constructor is captured in a supplier and
 * returned on every submission.
 */
package org.galvono.jlog;

import org.galvono.qso.QsoLoggingService;

public class HRD_Logbook {
	private final HttpLogbookSubmission submissions;

	public HRD_Logbook(String code, LogTableModel mainTableModel) {
		this.submissions =LegacyHttpSubmissions.create(mainTableModel, QsoLoggingService.Destination.HRD_LOG, () -> code);
	}
	
	public void uploadEntry() {
		submissions.submitSelection("");
	}
	
	public void uploadQso(LoggedTableQso logged) {
		submissions.submitQso(logged);
	}

	/**
	 * Builds a key from length-prefixed tags. With time "12:34" and call "K1ABC" it contains
	 * "<time_on:4>1234<call:5>K1ABC<eor>". The qso_date length is fixed at 8, so date must be
	 * eight characters long.
	 */
	void updateEntry(String date, String time, String call) {
		String tm=time.replace(":", "");
		// submit specific entry
		String key = "<qso_date:8:d>" + date + "<time_on:" + tm.length() + ">" + tm + "<call:" + call.length() + ">" + call
				+ "<eor>";
		submissions.submitSelection(key);
	}
}
