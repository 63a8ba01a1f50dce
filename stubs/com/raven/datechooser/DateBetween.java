/*
 * Stand-in for com.raven.datechooser.DateBetween (a date chooser library served by no registry):
 * the from/to pair of a date range, with the members jLog calls.
 */
package com.raven.datechooser;

import java.util.Date;

public class DateBetween {
    private Date fromDate;
    private Date toDate;

    public DateBetween() {
    }

    public DateBetween(Date fromDate, Date toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
