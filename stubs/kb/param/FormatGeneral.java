/*
 * Small working replacement for kb.param.FormatGeneral of the outside table printer package
 * (kb.tp / kb.param), which no registry serves: the print settings of one table, with only the
 * members the old program's LogTablePrinter calls.
 */
package kb.param;

import java.util.Locale;

public class FormatGeneral {
    private final Locale locale;
    private FormatCol[] cols = new FormatCol[0];
    private final FormatDateTime formatDateTime = new FormatDateTime();
    private final FormatPage formatPage = new FormatPage();

    private FormatGeneral(Locale locale) {
        this.locale = locale;
    }

    /** Letter paper for US locales, A4 for any other. */
    public static FormatGeneral getDefaultSettings(Locale locale) {
        FormatGeneral fg = new FormatGeneral(locale);
        fg.formatPage.setLetter("US".equals(locale.getCountry()));
        return fg;
    }

    public void setColCount(int count) {
        cols = new FormatCol[count];
        for (int i = 0; i < count; i++)
            cols[i] = new FormatCol();
    }

    public int getColCount() {
        return cols.length;
    }

    public FormatCol getFormatCol(int col) {
        return cols[col];
    }

    public FormatDateTime getFormatDateTime() {
        return formatDateTime;
    }

    public FormatPage getFormatPage() {
        return formatPage;
    }

    public Locale getLocale() {
        return locale;
    }
}
