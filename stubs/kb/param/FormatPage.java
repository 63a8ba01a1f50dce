/*
 * Small working replacement for kb.param.FormatPage of the outside table printer package, which
 * no registry serves: paper, orientation (java.awt.print.PageFormat.LANDSCAPE = 0, PORTRAIT = 1)
 * and left/right borders in millimetres.
 */
package kb.param;

public class FormatPage {
    private int javaPrintVersion = 30;
    private double pageBorderLeft = 10.0D;
    private double pageBorderRight = 10.0D;
    private int paperOrientation = 1;
    private boolean letter = false;

    public void setJavaPrintVersion(int version) {
        javaPrintVersion = version;
    }

    public int getJavaPrintVersion() {
        return javaPrintVersion;
    }

    public void setPageBorderLeft(double mm) {
        pageBorderLeft = mm;
    }

    public double getPageBorderLeft() {
        return pageBorderLeft;
    }

    public void setPageBorderRight(double mm) {
        pageBorderRight = mm;
    }

    public double getPageBorderRight() {
        return pageBorderRight;
    }

    public void setPaperOrientation(int orientation) {
        paperOrientation = orientation;
    }

    public int getPaperOrientation() {
        return paperOrientation;
    }

    void setLetter(boolean letter) {
        this.letter = letter;
    }

    public boolean isLetter() {
        return letter;
    }
}
