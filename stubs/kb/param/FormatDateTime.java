/*
 * Small working replacement for kb.param.FormatDateTime of the outside table printer package,
 * which no registry serves: the footer line (print date and time, a text in its centre).
 */
package kb.param;

public class FormatDateTime {
    private String addTxCenter = "";

    public void setAddTxCenter(String text) {
        addTxCenter = text;
    }

    public String getAddTxCenter() {
        return addTxCenter;
    }
}
