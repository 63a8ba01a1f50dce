/*
 * Holds the print settings in static fields shared by the whole program: orientation as a
 * PageFormat constant, the A4 or Letter choice, and four margins in millimetres. readFromProfile
 * fills the fields from built-in defaults and then from one profile line per orientation, and
 * saveToProfile writes them back in the same key:value/ form. The get methods turn the fields into
 * a printable area or into offsets and sizes for the chosen orientation, using A4 (210 × 297 mm)
 * or Letter (215.9 × 279.4 mm).
 */
package org.galvono.print;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

import org.galvono.common.Tokenizer;
import org.galvono.jlog.Profile;

public class PrintingDefaults {
  
  /**
   * Only the first instance does work: it takes the paper of the default printer page, converts
   * its points to millimetres (width / 72 × 25.4) to set isA4, and loads the stored settings for
   * the current orientation.
   */
  public PrintingDefaults() {
      if (isFirst) {
        isFirst = false;
        Paper p =
          PrinterJob.getPrinterJob().defaultPage().getPaper();
      isA4 = PrintPreview.isA4format(p.getWidth() / 72.0 * 25.4,
                                     p.getHeight() / 72.0 * 25.4);
      readFromProfile(orientation);
    }
  }
  
  static boolean isFirst = true;
  /**
   * Starts as landscape, so the first load reads the landscape profile line.
   */
  static int orientation = PageFormat.LANDSCAPE;
  static String unit = "";
  static boolean isA4;
  static double leftMargin;
  static double rightMargin;
  static double topMargin;
  static double bottomMargin;
  /**
   * Default margins in millimetres, indexed by the PageFormat constant: 0 is landscape, 1 is
   * portrait, 2 is reverse landscape. Portrait, for example, defaults to left 20, right 10, top
   * 20, bottom 10.
   */
  static double lMargin[] = {15.0, 20, 15};
  static double rMargin[] = {15.0, 10, 15};
  static double tMargin[] = {20.0, 20, 10};
  static double bMargin[] = {10.0, 10, 20};
  
  /**
   * The orientation must be 0, 1 or 2, or the array lookup throws. Defaults are set first, then
   * each key in the profile line replaces its own value; the loop ends on an empty token.
   */
  static void readFromProfile(int orient) {
    orientation = orient;
    leftMargin = lMargin[orient];
    rightMargin = rMargin[orient];
    topMargin = tMargin[orient];
    bottomMargin = bMargin[orient];
    String line = Profile.getPrintSetupValues(orient);
    Tokenizer tok = new Tokenizer(line, ':', '/');
    String token = tok.getNextToken();
    while (token.length() > 0) {
      if (token.equals("ori"))
        orientation = Integer.decode(tok.getNextToken()).intValue();
      else if (token.equals("unit")) {
        unit = tok.getNextToken();
        // The word "null" read from the profile becomes an empty unit.
        if (unit.equals("null"))
          unit = "";
      }
      else if (token.equals("left"))
        leftMargin = Double.parseDouble(tok.getNextToken());
      else if (token.equals("right"))
        rightMargin = Double.parseDouble(tok.getNextToken());
      else if (token.equals("top"))
        topMargin = Double.parseDouble(tok.getNextToken());
      else if (token.equals("bottom"))
        bottomMargin = Double.parseDouble(tok.getNextToken());
      token = tok.getNextToken();
    }
  } // ReadFromProfile
  
  
  /**
   * Writes a line such as ori:1/unit:/left:20.0/right:10.0/top:20.0/bottom:10.0, stored under the
   * current orientation.
   */
  void saveToProfile() {
    StringBuilder line = new StringBuilder();
    line.append("ori:").append(orientation).append('/')
        .append("unit:").append(unit).append('/')
        .append("left:").append(leftMargin).append('/')
        .append("right:").append(rightMargin).append('/')
        .append("top:").append(topMargin).append('/')
        .append("bottom:").append(bottomMargin);
    Profile.setPrintSetupValues(orientation, line.toString());
  } // saveToProfile

    
 /**
  * Returns null for any orientation value other than the three PageFormat constants.
  */
 static OrientationRequested getOrientation() {
    if (orientation == PageFormat.PORTRAIT) {
      return OrientationRequested.PORTRAIT;
    } else if (orientation == PageFormat.LANDSCAPE) {
      return OrientationRequested.LANDSCAPE;
    } else if (orientation == PageFormat.REVERSE_LANDSCAPE) {
      return OrientationRequested.REVERSE_LANDSCAPE;
    }
    return null;
  } // getOrientation

  
  static boolean isPaperSizeA4() {
    return isA4;
  }
  
  
 static void setPaperSizeA4(boolean pszA4) {
    isA4 = pszA4;
  }
  

  /**
   * Always uses portrait paper size, with x and y taken from left and top, or from right and
   * bottom for reverse landscape. For A4 portrait with margins 20/10/20/10: x 20, y 20, width 210
   * - 30 = 180, height 297 - 30 = 267.
   */
  static MediaPrintableArea getPrintableArea() {
    float y;
    float x, iw, ih;

    if (orientation == PageFormat.LANDSCAPE)
      x = (float) leftMargin;
    else if (orientation == PageFormat.PORTRAIT)
      x = (float) leftMargin;
    else
      x = (float) rightMargin; // reverse Landscape

    if (orientation == PageFormat.LANDSCAPE)
      y = (float) topMargin;
    else if (orientation == PageFormat.PORTRAIT)
      y = (float) topMargin;
    else
      y = (float) bottomMargin; // reverse Landscape

    if (orientation == PageFormat.LANDSCAPE)
      iw = (float) (		// margins are based on portrait orientation
                           (isA4 ? 210.0 : 215.9) - leftMargin - rightMargin);
    else if (orientation == PageFormat.PORTRAIT)
      iw = (float) (		// margins are based on portrait orientation
                           (isA4 ? 210.0 : 215.9) - leftMargin - rightMargin);
    else
      iw = (float) (		// margins are based on portrait orientation
                           (isA4 ? 210.0 : 215.9) - leftMargin - rightMargin); // reverse Landscape

    if (orientation == PageFormat.LANDSCAPE)
      ih = (float) (		// margins are based on portrait orientation
                           (isA4 ? 297 : 279.4) - topMargin - bottomMargin);
    else if (orientation == PageFormat.PORTRAIT)
      ih = (float) (		// margins are based on portrait orientation
                           (isA4 ? 297 : 279.4) - topMargin - bottomMargin);
    else
      ih = (float) (		// margins are based on portrait orientation
                           (isA4 ? 297 : 279.4) - topMargin - bottomMargin); // reverse Landscape

    return new MediaPrintableArea(x, y, iw, ih, MediaPrintableArea.MM);	

  }

  /**
   * The getX, getY, getIw and getIh methods rotate the margins for landscape. For A4 landscape
   * with left 15, right 15, top 20 and bottom 10, x is 20, y is 15, width is 210 - 30 = 180 and
   * height is 297 - 30 = 267.
   */
  static double getX() {
    double x;
    if (orientation == PageFormat.LANDSCAPE)
      x = topMargin;
    else if (orientation == PageFormat.PORTRAIT)
      x = leftMargin;
    else
      x = bottomMargin; // reverse Landscape
    return x;
  } // getX

  static double getY() {
    double y;
    if (orientation == PageFormat.LANDSCAPE)
      y = rightMargin;
    else if (orientation == PageFormat.PORTRAIT)
      y = topMargin;
    else
      y = leftMargin; // reverse Landscape
    return y;
  } // getY
  
  static double getIw() {
    double iw;
    if (orientation == PageFormat.LANDSCAPE)
      iw = (isA4 ? 210.0 : 215.9) - bottomMargin - topMargin;
    else if (orientation == PageFormat.PORTRAIT)
      iw = (isA4 ? 210.0 : 215.9) - leftMargin - rightMargin;
    else
      iw = (isA4 ? 210.0 : 215.9) - bottomMargin - topMargin; // reverse Landscape
    return iw;
  } // getIw

  static double getIh() {
    double ih;
    if (orientation == PageFormat.LANDSCAPE)
      ih = (isA4 ? 297.0 : 279.4) - rightMargin - leftMargin;
    else if (orientation == PageFormat.PORTRAIT)
      ih = (isA4 ? 297.0 : 279.4) - topMargin - bottomMargin;
    else
      ih = (isA4 ? 297.0 : 279.4) - rightMargin - leftMargin; // reverse Landscape
    return ih;
  } // getIh
  
  
} // class PrintingDefaults
