/*
 * Small working replacement for kb.param.FormatCol of the outside table printer package, which no
 * registry serves: width (in points) and fonts of one printed column.
 */
package kb.param;

import java.awt.Font;

public class FormatCol {
    private double colWidth = 50.0D;
    private Font cellFont = new Font("Dialog", Font.PLAIN, 8);
    private Font titleFont = new Font("Dialog", Font.BOLD, 8);

    public void setColWidth(double width) {
        colWidth = width;
    }

    public double getColWidth() {
        return colWidth;
    }

    public void setCellFont(Font font) {
        cellFont = font;
    }

    public Font getCellFont() {
        return cellFont;
    }

    public void setTitleFont(Font font) {
        titleFont = font;
    }

    public Font getTitleFont() {
        return titleFont;
    }
}
