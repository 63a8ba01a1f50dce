/*
 * Holds rig definitions read from a keyed .def file and exposes them both as a Swing table model
 * and through typed getters. loadRigs builds the file name from the rig string, and loadRigFile
 * fills rigData with one row per Model entry. The getters then read single columns by row index,
 * parsing integers, hex strings or comma-separated factor pairs. rigData and rigCount are static,
 * so every instance sees the rows from the latest load. The getters index rigData directly, so a
 * load must have filled the requested row first.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

public class RigTableModel extends AbstractTableModel {

  /**
   * Caps the number of rigs: it sizes each rigData allocation and the name array returned by
   * loadRigs.
   */
  int maxRigs = 32;

  /**
   * The 42 entries set the column count and the width of each rigData row. The count equals the
   * length of rigKeys, so every key has a column.
   */
  static final String[] columnNames = {
  "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", 
  "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
  "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
  "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41"
  };

  /**
   * A key's position here is the column it is stored in, matching the xxxColumn constants below,
   * for example R_CW at 19 equals rCwColumn. loadRigFile matches these keys case-insensitively.
   */
  private String[] rigKeys = {
  "Model", "Rate", "Acknowledge", "CommandResponseLength", "Init",
  "DataType", "Direction", "GetFrqCmd", "FrqRspLen", "FrqValuePos", "FrqValueLen",
  "FrqOrder", "FrqEncoding", "FrqFactor", "GetMode", "ModeRspLen",
  "ModeValuePos", "ModeValueLen", "ModeMask", "R_CW", "R_LSB", "R_USB",
  "R_FM", "R_AM", "R_FSK", "R_RTTY", "R_PKT", "SetFrqCmd",
  "SetFrqValuePos", "SetFrqValueLen", "SetMode", "SetModeValuePos", "SetModeValueLen",
  "S_CW", "S_LSB", "S_USB", "S_FM", "S_AM", "S_FSK", "S_RTTY", "S_PKT", "AutoMode"
  };

  /**
   * Static, so rows loaded through one instance are read by all.
   */
  private static String[][] rigData; // array of all rig definitions
  private static int rigCount = 0;	// number of rigs

  private int[] columnOrder = {0, 41, 5, 6,
  3, 2, 4,
  7, 8, 9, 
  10, 11, 12, 
  13, 
  27, 28, 29, 
  14, 15,
  16, 17, 
  18, 30, 31, 32,
  19, 33, 
  20,
  34, 21, 
  35, 22, 36, 
  23, 37, 
  24, 38, 25, 
  39, 26, 40, -1
  };

  // indices for columnNames
  static int modelColumn          = 0;
  static int rateColumn           = 1;
  static int ackColumn            = 2;
  static int cmdRespLenColumn     = 3;
  static int initColumn           = 4;
  static int dataTypeColumn       = 5;
  static int directionColumn      = 6;
  static int frqCmdColumn         = 7;
  static int frqRspLenColumn      = 8;
  static int frqValuePosColumn    = 9;
  static int frqValueLenColumn    = 10;
  static int frqOrderColumn       = 11;
  static int frqEncodingColumn    = 12;
  static int frqFactorColumn      = 13;
  static int modeGetColumn        = 14;
  static int modeRspLenColumn     = 15;
  static int modeValuePosColumn   = 16;
  static int modeValueLenColumn   = 17;
  static int modeMaskColumn       = 18;
  static int rCwColumn            = 19;
  static int rLsbColumn           = 20;
  static int rUsbColumn           = 21;
  static int rFmColumn            = 22;
  static int rAmColumn            = 23;
  static int rFskColumn           = 24;
  static int rRttyColumn          = 25;
  static int rPktColumn           = 26;
  static int setFrqCmdColumn      = 27;
  static int setFrqValuePosColumn = 28;
  static int setFrqValueLenColumn = 29;
  static int setModeColumn        = 30;
  static int setModeValuePosColumn= 31;
  static int setModeValueLenColumn= 32;
  static int sCwColumn            = 33;
  static int sLsbColumn           = 34;
  static int sUsbColumn           = 35;
  static int sFmColumn            = 36;
  static int sAmColumn            = 37;
  static int sFskColumn           = 38;
  static int sRttyColumn          = 39;
  static int sPktColumn           = 40;
  static int autoModeColumn       = 41;

  public RigTableModel() {

    // Allocation happens only when nothing is loaded yet, so a later instance keeps the rows from
    // an earlier load instead of clearing them.
    if ((rigCount != 0) || (rigData != null)) return;
    rigData = new String[maxRigs][columnNames.length];
    rigCount = 0;
  }


  public final int getColumnCount() {
    return columnNames.length;
  }

  public final int getRowCount() {
    return rigCount;
  }

  public final String getColumnName(int col) {
    return columnNames[col];
  }

  public final Object getValueAt(int row, int col) {
    return rigData[row][col];
  }

  public final Class getColumnClass(int c) {
    // Every column reports the class of the value at row 0, column 0.
    return getValueAt(0,0).getClass();
  }

  public final boolean isCellEditable(int row, int col) {
    return true;
  }

  public final void setValueAt(String value, int row, int col) {
    rigData[row][col] = value;
    // Writing past the end grows the count. With rigCount 2, writing row 5 makes it 6, and rows 2
    // to 4 keep whatever they held, null if never set.
    if (row >= rigCount) rigCount = row+1;
  }

  // ----------------------------------------------------------
  // file handling
  // ----------------------------------------------------------
  private final boolean loadRigFile(String filename, boolean reportErrors) {

    String token = "";
    FileInputStream fi = null;

    try {
      // The caller passes the name without the ".def" extension.
      fi = new FileInputStream(filename+".def");
      BufferedInputStream bi = new BufferedInputStream(fi, 1024);
      DataInputStream dis = new DataInputStream ( (InputStream) fi);

      // throw away the header
      String s = dis.readLine();

      // This second read is also discarded because the loop reads again before parsing, so the
      // first two lines of the file never reach the tokenizer.
      s = dis.readLine();

      // rigCount holds the index of the rig being filled. Starting at -1 makes the first Model
      // line move it to row 0.
      rigCount = -1;
      rigData = new String[maxRigs][columnNames.length];

      // With more than 32 Model lines, the 33rd raises rigCount to 32 and the loop stops with the
      // count at maxRigs.
      while ((s != null) && (rigCount < maxRigs)) {

        s = dis.readLine();
        // read line and tokenize

        if ((s != null) && (s.length() > 0)) {

          // here to get key and data
          app.ui.Tokenizer t = new app.ui.Tokenizer(s, '=', '\t');
          // The tokenizer is given '=' and tab as separators. The first token is taken as the key
          // and the next one as its value.
          token = t.getNextToken(); // get key

          // Each Model line starts a new row, so every key up to the next Model line belongs to
          // that rig.
          if (token.equalsIgnoreCase("Model")) {
            rigCount++;
          }

          int key = 0;

          // An unknown key leaves key at 42, which fails the column check below, so its line is
          // ignored.
          while ((key < rigKeys.length) && (!token.equalsIgnoreCase(rigKeys[key]))) {
            key++;
          }

          // A key line before any Model line makes rigCount -1. The write then throws, and the
          // catch turns that into a false return.
          if ((key < columnNames.length) && (rigCount < maxRigs)) {
            rigData[rigCount][key] = t.getNextToken();
          }

        // end of file: count the last rig
        } else if (s == null) {
          // Converts the last index into a count: three Model lines leave 2 here, which becomes 3.
          // A file with no Model line leaves rigCount at -1.
          if (rigCount >= 0) rigCount++;
        }
      }

      s = null;
      bi.close();
      fi.close();

    } catch (Exception e) {
      // Any exception, including a missing file, closes the stream and returns false. rigCount and
      // rigData may already have been reset by then.
      try { if (fi != null) fi.close(); } catch (Exception ce) {}
      // Only callers that pass reportErrors get the stack trace and the warning dialog.
      if (reportErrors) {
        e.printStackTrace();
        JOptionPane.showMessageDialog(null, "Reading Rig database failed", "Warning", JOptionPane.WARNING_MESSAGE);
      }
      return false;
    }
    return true;
  }


  final String[] loadRigs(Object rig, boolean reportErrors) {

    String[] result = new String[maxRigs];

    // An empty rig name returns null without touching any file.
    if (rig.toString().length() > 0) {

      // The name is lowercased into a path, so rig "Abc" reads conf/rigs/abc.def. A failed read
      // returns null.
      if (!loadRigFile("conf/rigs/"+rig.toString().toLowerCase(), reportErrors)) return null;

      int resultIndex = 0;
      // The first rigCount slots hold model names and the remaining slots stay null.
      for (int ii=0; ii<rigCount; ii++) {
        result[resultIndex++] = rigData[ii][0];
      }
    } else return null;

    return result;
  }


  final String getFrqCmd(int row) { return rigData[row][frqCmdColumn]; }
  final String getGetMode(int row) { return rigData[row][modeGetColumn]; }
  final String getInit(int row) { return rigData[row][initColumn]; }
  /**
   * These integer getters share one pattern: any parse failure, including null or non-numeric
   * text, yields 0. For example "8" gives 8 and "" gives 0.
   */
  final int getFrqValueLen(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][frqValueLenColumn]).intValue(); } catch (Exception e) {} return frqV; }
  /**
   * Only an exact "H" counts. Any other value gives false.
   */
  final boolean isHighBand(int row) { if (rigData[row][dataTypeColumn].equals("H")) return true; return false; }
  /**
   * "R" gives true and "F" gives false. Any other value prints a message to stdout and also gives
   * false.
   */
  final boolean isRigReceiveOnly(int row) { if (rigData[row][directionColumn].equals("R")) return true; if (rigData[row][directionColumn].equals("F")) return false; System.out.println("Illegal value R/F");; return false; }
  final int getFrqRspLen(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][cmdRespLenColumn]).intValue(); } catch (Exception e) {} return frqV; }
  final int getFrqValuePos(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][frqRspLenColumn]).intValue(); } catch (Exception e) {} return frqV; }
  final int getCommandResponseLength(int row) {int frqV=0; try {frqV = new Integer(rigData[row][frqValuePosColumn]).intValue();} catch (Exception e) {}return frqV;}
  final int getModeValueLen(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][frqValueLenColumn]).intValue(); } catch (Exception e) {} return frqV; }
  /**
   * Applies the same R/F test to the FrqOrder column.
   */
  final boolean isFskReceive(int row) { if (rigData[row][frqOrderColumn].equals("R")) return true; if (rigData[row][frqOrderColumn].equals("F")) return false; System.out.println("Illegal value f R/F");; return false; }
  /**
   * An exact "B" gives 'B', any value starting with "W" gives 'W', and "S" or an empty string
   * gives 'S'. Everything else gives '?'.
   */
  final char getBandType(int row) {
    if (rigData[row][frqEncodingColumn].equals("B")) return 'B';
    if (rigData[row][frqEncodingColumn].startsWith("W")) return 'W';
    if (rigData[row][frqEncodingColumn].equals("S") || rigData[row][frqEncodingColumn].equals("")) return 'S';
    return '?';
  }
  
  /**
   * Only encodings starting with "W" or "B" read the factor column, and all others get 1.0. For
   * the value "10,2" the factor is 10.0 and getFrqOrder returns 2.0. Without a comma, both methods
   * return the whole number.
   */
  final double getFrqFactor(int row) {
    // factor is the first number before the ',' in frqFactorColumn
    if (!rigData[row][frqEncodingColumn].startsWith("W") && !rigData[row][frqEncodingColumn].startsWith("B")) return 1.0;
    String s = rigData[row][frqFactorColumn];
    int ix = s.indexOf(',');

    if (ix < 0) {
       // Prints the parsed value to stdout. Non-numeric text throws NumberFormatException from
       // Double, and it is not caught here.
       System.out.println ((new Double(s)).doubleValue());
       return new Double(s);
    }
    else
      {
       System.out.println ((new Double(s.substring(0,ix))).doubleValue());
       return (new Double(s.substring(0,ix))).doubleValue();
      }
  }

  final double getFrqOrder(int row) {
	// order is the second number after the ',' in frqFactorColumn ...
	if (!rigData[row][frqEncodingColumn].startsWith("W") && !rigData[row][frqEncodingColumn].startsWith("B")) return 1.0;
    String s = rigData[row][frqFactorColumn];
    int ix = s.indexOf(',');

    if (ix < 0)
       return (new Double(s)).doubleValue();
    else
       return (new Double(s.substring(ix + 1))).doubleValue();
  }

  final int getModeValuePos(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][modeRspLenColumn]).intValue(); } catch (Exception e) {} return frqV; }
  final int getModeRspLen(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][modeValuePosColumn]).intValue(); } catch (Exception e) {} return frqV;
  }
  final int getRateValue(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][rateColumn]).intValue(); } catch (Exception e) {} return frqV; }
  /**
   * Each character's value from RadioLink.hexDigitValue is accumulated in base 16, so for digits a
   * and b the result is a*16+b. An exception stops the loop and keeps the partial value.
   */
  final int getModeMask(int row) {	// expressed in hex
    int frqV = 0;
    int l = rigData[row][modeMaskColumn].length();
    try {
      for (int i=0; i<l; i++) frqV = frqV*16+RadioLink.hexDigitValue(rigData[row][modeMaskColumn].charAt(i));
    } catch (Exception e) {}
    return frqV;
  }
  /**
   * listModes entry i maps to column rCwColumn+i, so R_FSK yields "RTTY" and R_RTTY yields "DIG".
   * The first column whose hex value equals modeValue wins.
   */
  final String getModeName(int row, int modeValue) {	// find the mode whose hex value in the rig data matches
    String[] listModes = {"CW", "LSB", "USB", "FM", "AM", "RTTY", "DIG", "PKT"};
    String name = "";

    int i,j;

    // A null R_CW column returns "" without checking the other mode columns. A null in any later
    // column only skips that column.
    if (rigData[row][rCwColumn] != null) {
      for (i=0; i<listModes.length; i++) {
        int n = 0;
        if (rigData[row][rCwColumn+i] == null) continue;
        for (j=0; j<rigData[row][rCwColumn+i].length(); j++) n = n*16 + RadioLink.hexDigitValue(rigData[row][rCwColumn+i].charAt(j));
        if (modeValue == n) {
          name = listModes[i];
          return name;
        }
      }
    }

    name = "";
    return name;
  }

  final String getSetModeCmd(int row) { return rigData[row][setModeColumn]; }
  final int getSetModeValuePos(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][setModeValuePosColumn]).intValue(); } catch (Exception e) {} return frqV; }
  final int getSetModeValueLen(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][setModeValueLenColumn]).intValue(); } catch (Exception e) {} return frqV; }
  /**
   * "RTTY" stops the search at index 5, so it returns the S_FSK column (38). Any name not in the
   * list, such as "DIG", returns "".
   */
  final String getModeValueForName(int row, String rigName) {
    String[] listModes = {"CW", "LSB", "USB", "FM", "AM", "RTTY", "RTTY", "PKT"};

    String name = "";

    int i;
    for (i=0; i<listModes.length; i++) if (rigName.equals(listModes[i])) break;
    if (i<listModes.length) return rigData[row][sCwColumn+i];

    return "";
  }
  final String getSetFrqCmd(int row) { return rigData[row][setFrqCmdColumn]; }
  final int getSetFrqValuePos(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][setFrqValuePosColumn]).intValue(); } catch (Exception e) {} return frqV; }
  final int getSetFrqValueLen(int row) { int frqV = 0; try { frqV = new Integer(rigData[row][setFrqValueLenColumn]).intValue(); } catch (Exception e) {} return frqV; }

  private final String getRxModeValueForName(int row, String rigName) {
    String[] listModes = {"CW", "LSB", "USB", "FM", "AM", "RTTY", "RTTY", "PKT"};

    String name = "";
    int i;
    
    for (i=0; i<listModes.length; i++) if (rigName.equals(listModes[i])) break;
    // Uses the same name search on the receive columns, so "RTTY" returns the R_FSK column (24).
    if (i < listModes.length) return rigData[row][rCwColumn+i];

    return "";
  }

  private final String getModel(int row) {return rigData[row][modelColumn];}
  /**
   * A missing AutoMode value reads as "" rather than null.
   */
  final String getAutoMode(int row) { if (rigData[row][autoModeColumn] != null) return rigData[row][autoModeColumn]; else return ""; }

  /**
   * Matches the model name exactly and case-sensitively, returning the first match or -1 if none
   * is found.
   */
  final int findRowIndex(String rig) {
    for (int i=0; i<rigCount; i++) if (rigData[i][modelColumn].equals(rig)) return i;
    return -1;
  }
}
