/*
 * Runs an endless loop that reads the current time about once a second, in the zone returned by
 * UtcClock.getUTC_TZ. Whenever the minute differs from the last one shown, it writes a formatted
 * date into the StatusDialog's statusLabel and a formatted time into its valueField. Between
 * checks the thread sleeps for one second, and an interrupted sleep is only printed.
 */
package org.galvono;

import java.util.Calendar;
import java.util.TimeZone;

class ClockThread extends Thread {

    private Calendar lastCalendar;
    private TimeZone timeZone;
    private int lastMinute;
    private final StatusDialog statusDialog;

    ClockThread(StatusDialog aStatus) {
        statusDialog = aStatus;
        lastCalendar = null;
        // -1 matches no Calendar.MINUTE value, so the first pass always updates the display.
        lastMinute = -1;

        timeZone = new UtcClock().getUTC_TZ();

    }

    public final void run() {

        while (true) {
            Calendar previousCalendar = lastCalendar;
            lastCalendar = Calendar.getInstance(timeZone);

            int minutes = lastCalendar.get(Calendar.MINUTE);

            if (minutes != lastMinute) {
                lastMinute = minutes;
                String hour24String = MainLogFrame.formatDate(lastCalendar), timeString = MainLogFrame.formatTime(lastCalendar);
                statusDialog.statusLabel.setText(hour24String);
                statusDialog.valueField.setText(timeString);
            }

            try {
                // Because the display changes only when the minute changes, it can show a new
                // minute up to about a second late.
                Thread.sleep(1000L);//stop for 1 sec
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

}
