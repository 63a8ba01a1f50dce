/*
 * Holds one imported QSL record as EQSL_LoTW_Sync hands it to the worker. It carries the contact's
 * date, time, station, band frequency and mode, and the QSL status, dates and routes in both
 * directions. Two flags mark eQSL inbox data and LoTW data.
 */
package org.galvono.jlog;

public class Entry {
	String date; 
	String time; 
	String station; 
	String frq; 
	String mode;
	String qslReceived; 
	String qslSent;
	String qslReceivedVia;
	String qslReceivedDate;
	String qslSentVia;
	String qslSentDate;
	boolean isInbox;
	boolean isLoTW;
	int count;
	int totalCount;

	/**
	 * The parameter order differs from the field order: the two QSL dates come before the two
	 * routes. The importer fills count and totalCount from progressCounter and assumedRowCount.
	 */
	Entry(String date, String time, String station, String frq, String mode,
			String qslReceived, String qslSent, String qslReceivedDate, String qslSentDate, String qslReceivedVia, String qslSentVia,
			boolean isInbox, boolean isLoTW, int count, int totalCount) {
		this.date = date;
		this.time = time;
		this.station = station;
		this.frq = frq;
		this.mode = mode;
		this.qslReceived = qslReceived;
		this.qslSent = qslSent;
		this.qslReceivedVia = qslReceivedVia;
		this.qslReceivedDate = qslReceivedDate;
		this.qslSentVia = qslSentVia;
		this.qslSentDate = qslSentDate;
		this.isInbox = isInbox;
		this.isLoTW = isLoTW;
		this.count = count;
		this.totalCount = totalCount;
	}

}
