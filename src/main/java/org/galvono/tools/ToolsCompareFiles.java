/*
 * Prints every difference between two logbook files, each loaded into its own LogTableModel. It
 * runs only when the profile callsign is N0CALL. It then compares, row by row, all visible columns
 * as text and 115 additional columns after per-column normalization. The normalization keeps
 * differences only in form, such as empty versus "0" or "N", date formats or extra decimals, from
 * being reported. Nothing is returned; mismatches, read errors and exceptions are written to
 * standard output.
 */
package org.galvono.tools;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.Profile;
import org.galvono.jlog.Util;

/**
  * Compares two files and lists differences.
  */
public class ToolsCompareFiles
{
  private static final String EMPTY = "";

  public static void CompareJdbFiles()
  {
    // Any other callsign makes the method do nothing.
    if (Profile.myCallsign.equals("N0CALL"))
    {
      LogTableModel model1 = new LogTableModel();
      // A failed read only prints a message; the comparison still runs on whatever the model
      // holds.
      boolean res1 = model1.init(2200, "/Users/exampleuser/jLog/Logbook-off-V5m.jdb");
      if (!res1)
        System.out.println("file 1 read error");

      LogTableModel model2 = new LogTableModel();
      boolean res2 = model2.init(2200, "/Users/exampleuser/jLog/Logbook-off-V5mb.jdb");
      if (!res2)
        System.out.println("file 2 read error");
      int count1 = model1.getRowCount();
      int count2 = model2.getRowCount();
      System.out.println("Checking " + count1 + " lines.");
      // A size difference is reported, but rows are still walked up to the first file's count.
      if (count1 != count2)
        System.out.println("the files have different sizes");

      int cols = model2.getColumnCount();
      // Number of additional columns compared per row, indexes 0 to 114.
      int additionals = 115;

      for (int row = 0; row < count1; row++)
      {
        for (int col = 0; col < cols; col++)
        {
          // Visible columns are compared by their string form, with no normalization.
          String val1 = model1.getValueAt(row, col).toString();
          String val2 = model2.getValueAt(row, col).toString();
          if (!val1.equals(val2))
            System.out.println("Mismatch in row=" + row + ", col=" + col + " : '" + val1 + "' != '" + val2 + "'");
        }
        for (int col = 0; col < additionals; col++)
        {
          String val1 = model1.getAdditional(row, col), val2 = model2.getAdditional(row, col);
          try
          {
            // In this column "0" and empty count as equal.
            if (col == 37)
            {
              if (val1.equals("0"))
                val1 = EMPTY;
              if (val2.equals("0"))
                val2 = EMPTY;
            }
            else
            if (col == 15) // not compared
            {
              val1 = EMPTY;
              val2 = EMPTY;
            }
            else
            if (col == 20 || col == 21 || col == 46 || col == 45 || col == 50 || col == 49) // compared as dates
            {
              // Both values go through convertDate, so the same date written in different formats
              // compares equal.
              val1 = ADIF_ExportImport.convertDate(val1);
              val2 = ADIF_ExportImport.convertDate(val2);
            }
            else
            if (col == 3 || col == 4)
            {
              // String.valueOf on a String gives the same text, so numeric values are compared as
              // written; the working part of this branch is the fallback for empty values below.
              if (val1.length() > 0 && Util.isStringNumeric(val1))
              {
                try
                {
                  val1 = String.valueOf(val1);
                }
                catch (Exception e)
                {
                  System.out.println("Err. row=" + row + ", col=" + col + " : '" + val1 + "' != '" + val2 + "'");
                }
              }
              else
              if (val1.length() == 0)
              {
                // An empty column 3 is taken from column 75 and an empty column 4 from column 74
                // of the same model, so a value held in either of the paired columns matches.
                int cc = col == 3 ? 75 : 74;
                val1 = model1.getAdditional(row, cc);
              }
              if (val2.length() > 0 && Util.isStringNumeric(val2))
              {
                try
                {
                  val2 = String.valueOf(val2);
                }
                catch (Exception e)
                {
                  System.out.println("Err. row=" + row + ", col=" + col + " : '" + val1 + "' != '" + val2 + "'");
                }
              }
              else
              if (val2.length() == 0)
              {
                int cc = col == 3 ? 75 : 74;
                val2 = model2.getAdditional(row, cc);
              }
            }
            else
            if (col == 75 || col == 74)
            {
              if (val1.length() > 0 && Util.isStringNumeric(val1))
              {
                try
                {
                  val1 = String.valueOf(val1);
                }
                catch (Exception e)
                {
                  System.out.println("Err. row=" + row + ", col=" + col + " : '" + val1 + "' != '" + val2 + "'");
                }
              }
              else
              if (val1.length() == 0)
              {
                // The reverse pairing: 75 falls back to 3 and 74 to 4.
                int cc = col == 75 ? 3 : 4;
                val1 = model1.getAdditional(row, cc);
                if (val1.length() > 0 && Util.isStringNumeric(val1))
                  val1 = String.valueOf(val1);
              }
              if (val2.length() > 0 && Util.isStringNumeric(val2))
              {
                try
                {
                  val2 = String.valueOf(val2);
                }
                catch (Exception e)
                {
                  System.out.println("Err. row=" + row + ", col=" + col + " : '" + val1 + "' != '" + val2 + "'");
                }
              }
              else
              if (val2.length() == 0)
              {
                int cc = col == 75 ? 3 : 4;
                val2 = model2.getAdditional(row, cc);
                if (val2.length() > 0 && Util.isStringNumeric(val2))
                  val2 = String.valueOf(val2);
              }
            }
            else
            if (col == 8 || col == 7)
            {
              if (val1.length() > 0 && Util.isStringNumeric(val1))
              {
                val1 = String.valueOf(val1);
              }
              if (val2.length() > 0 && Util.isStringNumeric(val2))
              {
                val2 = String.valueOf(val2);
              }
            }
            else
            if (col == 41 || col == 42) // truncated to four decimals
            {
              if (val1.length() > 0)
              {
                // For 12.345678 this gives 123456.78, cast to 123456 and back to 12.3456; the cast
                // truncates toward zero, so negatives are cut the same way. A non-numeric value
                // throws and is reported as an exception line.
                double v1 = Double.valueOf(val1) * 10000.0;
                int iv1 = (int) v1;
                val1 = String.valueOf(iv1 / 10000.0);
              }
              if (val2.length() > 0)
              {
                double v2 = Double.valueOf(val2) * 10000.0;
                int iv2 = (int) v2;
                val2 = String.valueOf(iv2 / 10000.0);
              }
            }
            else
            if (col == 113)
            {
              // Only this column is guarded against null; a null in any other column throws in
              // equals and is printed as an exception line.
              if (val1 == null)
                val1 = EMPTY;
              if (val2 == null)
                val2 = EMPTY;
            }
            else
            if (col == 38 || col == 39) // "N" equals empty
            {
              if (val1.equals("N"))
                val1 = EMPTY;
              if (val2.equals("N"))
                val2 = EMPTY;
            }
            else
            if (col == 12)
            {
              // Only an empty value in the first file is excused; an empty value in the second
              // file against a filled first one is still reported.
              if (val1.equals(EMPTY) && val2.length() > 0)
              {
                val1 = val2;
              }
            }
            if (!val1.equals(val2))
              System.out.println("Mismatch in add. row=" + row + ", col=" + col + " : '" + val1 + "' != '" + val2 + "'");
          }
          catch (Exception e)
          {
            // An exception affects only this column; the loop continues with the next one.
            System.out.println("Ex. in add. row=" + row + ", col=" + col + " : '" + val1 + "' != '" + val2 + "'");
          }
        }
      }
      System.out.println("Completed.");
    }
  }
}
