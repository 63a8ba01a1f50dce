/*
 * Decides row by row whether a log table entry passes the current filter held in MainLogFrame's
 * static fields. Date, callsign, frequency, mode, configuration and, optionally, the S/R QSL flags
 * are read from fixed model columns. Every criterion must hold, and an empty or zero criterion
 * accepts any row.
 */
package org.galvono.jlog;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.RowFilter;

class MainLogFrame$225 extends RowFilter<Object, Object> {
    /**
     * Date bounds use the integer form that Country.convLogDate returns. dateHigh is read only by
     * the '><' range operator.
     */
    final int dateLow;
    final int dateHigh;
    /**
     * Frequency bounds are compared with the row frequency after it is multiplied by 1000.
     */
    final int frqLow;
    final int frqHigh;

    MainLogFrame$225(final MainLogFrame frame, final int dateLow, final int dateHigh, final int frqLow,
            final int frqHigh) {
        this.dateLow = dateLow;
        this.dateHigh = dateHigh;
        this.frqLow = frqLow;
        this.frqHigh = frqHigh;
    }

    @Override
    public boolean include(final Entry<?, ?> entry) {
        int sQslColumn = -1;
        int rQslColumn = -1;
        final String call = (String) entry.getValue(2);
        final Date date = (Date) entry.getValue(0);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final String dt = sdf.format(date);
        final int iDt = Country.convLogDate(dt);
        final String frq = MainLogFrame.getFrqString(entry.getValue(3));
        long temp = 0L;
        // Text that is not an integer, such as a decimal, makes Long.decode fail and leaves temp
        // at 0, so the row compares as 0. Text 14 becomes 14000.
        try {
            temp = Long.decode(frq);
        } catch (final NumberFormatException ex) {
        }
        final int iFrq = Integer.parseInt(Long.toString(temp * 1000L));
        final String md = (String) entry.getValue(4);
        final String conf = (String) entry.getValue(6);
        boolean sQsl = false;
        boolean rQsl = false;
        // The QSL columns are found by header S and R. If either is missing, getColumn throws
        // before any flag is read, so both flags stay false.
        if (AdvancedSearchDialog.isQslAvailable) {
            try {
                sQslColumn = MainLogFrame.mainTable.getColumn("S").getModelIndex();
                rQslColumn = MainLogFrame.mainTable.getColumn("R").getModelIndex();
                sQsl = (boolean) entry.getValue(sQslColumn);
                rQsl = (boolean) entry.getValue(rQslColumn);
            } catch (final IllegalArgumentException ex2) {
            }
        }
        // A '*' (char 42) anywhere in the filter selects a prefix test on the raw callsign.
        // Otherwise both sides go through LogTableModel.actualCallsign first. The stars are then
        // stripped and the shared filter field is upper-cased in place.
        final boolean isAmbigious = MainLogFrame.filterCall.indexOf(42) >= 0;
        MainLogFrame.filterCall = MainLogFrame.filterCall.replace('*', ' ').trim().toUpperCase();
        // Operators: '=' means exact, '>=' and '<=' compare with the low bound, and '><' is
        // inclusive between low and high. Mode matches filterMode or filterMode2, ignoring case.
        // filterSent and filterReceived use 0 for any, 1 for not set and 2 for set.
        final boolean res = (MainLogFrame.filterCall.isEmpty() || !isAmbigious
                && LogTableModel.actualCallsign(call).startsWith(LogTableModel.actualCallsign(MainLogFrame.filterCall))
                || isAmbigious && call.startsWith(LogTableModel.actualCallsign(MainLogFrame.filterCall)))
                && (MainLogFrame.filterDateLow.isEmpty() || (MainLogFrame.filterDateOp.equals("=") && iDt == this.dateLow)
                        || (MainLogFrame.filterDateOp.equals(">=") && iDt >= this.dateLow)
                        || (MainLogFrame.filterDateOp.equals("<=") && iDt <= this.dateLow)
                        || (MainLogFrame.filterDateOp.equals("><") && iDt >= this.dateLow && iDt <= this.dateHigh))
                && (MainLogFrame.filterFrqLow.isEmpty() || (MainLogFrame.filterFrqOp.equals("=") && iFrq == this.frqLow)
                        || (MainLogFrame.filterFrqOp.equals(">=") && iFrq >= this.frqLow)
                        || (MainLogFrame.filterFrqOp.equals("<=") && iFrq <= this.frqLow)
                        || (MainLogFrame.filterFrqOp.equals("><") && iFrq >= this.frqLow && iFrq <= this.frqHigh))
                && ((MainLogFrame.filterMode.isEmpty() && MainLogFrame.filterMode2.isEmpty())
                        || md.equalsIgnoreCase(MainLogFrame.filterMode) || md.equalsIgnoreCase(MainLogFrame.filterMode2))
                && (MainLogFrame.filterConfig.isEmpty() || conf.equalsIgnoreCase(MainLogFrame.filterConfig))
                && (MainLogFrame.filterSent == 0
                        || (MainLogFrame.filterSent == 1 && !sQsl)
                        || (MainLogFrame.filterSent == 2 && sQsl))
                && (MainLogFrame.filterReceived == 0 || (MainLogFrame.filterReceived == 1 && !rQsl)
                        || (MainLogFrame.filterReceived == 2 && rQsl));
        return res;
    }
}
