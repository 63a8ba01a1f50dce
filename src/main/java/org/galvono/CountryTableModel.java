package org.galvono;

import org.galvono.jlog.LogTableModel;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

/**
 * Table model showing the worked/confirmed status of one country per band,
 * with one column for each band and two rows: row 0 for CW and row 1 for SSB.
 * It also collects per-country band/mode flags and the set of callsigns added.
 */
public class CountryTableModel
  extends AbstractTableModel
{
  /** The names of the bands and their corresponding {@link #columnWidths} column widths. */
  final private String[] bandNames = {"1.8", "3.5", "7", "10", "14",
                                      "18", "21", "24", "28", "50", "144"};
  /**
   * This array must have the same length as bandNames, which is 11, because getColumnWidth indexes
   * it by table column.
   */
  final private int[] columnWidths = {19, 19, 10, 17, 17, 17, 18, 16, 18, 16, 22};

  /**
   * The array is created as String[2][11], so storing a non-String would throw
   * ArrayStoreException, and getColumnClass always reports String.
   */
  private Object[][] cells;
  /**
   * The capacity is fixed at 535 countries. Adding a 536th distinct country throws
   * ArrayIndexOutOfBoundsException in addEntry.
   */
  private SpotRecord[] records = new SpotRecord[535];
  /**
   * This maps a country name to its records index plus one. The first country added is stored
   * under the value 1.
   */
  private Hashtable indexByCountry = new Hashtable(535);
  /**
   * This maps a full callsign to its 0-based order of first addition.
   */
  private Hashtable callsignIndex = new Hashtable(2000, 0.98F);
  private int recordCount = 0; //number of countries
  private int callsignCount = 0;
  /** Flag bit for a worked contact. */
  static final int WORKED = 1;
  /** Flag bit for a confirmed contact. */
  static final int CONFIRMED = 2;
  /** Band code for the 160m band. */
  static final int BAND_1_8 = 0;
  /** Band code for the 80m band. */
  static final int BAND_3_5 = 1;
  /** Band code for the 40m band. */
  static final int BAND_7 = 2;
  /** Band code for the 30m band. */
  static final int BAND_10 = 3;
  /** Band code for the 20m band. */
  static final int BAND_14 = 4;
  /** Band code for the 17m band. */
  static final int BAND_18 = 5;
  /** Band code for the 15m band. */
  static final int BAND_21 = 6;
  /** Band code for the 12m band. */
  static final int BAND_24 = 7;
  /** Band code for the 10m band. */
  static final int BAND_28 = 8;
  /** Band code for the 6m band. */
  static final int BAND_50 = 9;
  /** Band code for the 2m band. */
  static final int BAND_144 = 10;
  /** Band code for the 430 MHz band. */
  static final int BAND_430 = 11;
  /** Band code for a band that could not be recognized. */
  static final int BAND_UNKNOWN = 12;
  /** Internal band code, one past {@link #BAND_UNKNOWN}. */
static final int BAND_OTHER = 13;
  /** Mode code for CW. */
  final static int MODE_CW = 0;
  /** Mode code for SSB. */
  final static int MODE_SSB = 1;
  /** Mode code for RTTY. */
  final static int MODE_RTTY = 2;
  /** Mode code for FM. */
  final static int MODE_FM = 3;
  /** Mode code for PKT. */
  final static int MODE_PKT = 4;
  /** Mode code for AM. */
  final static int MODE_AM = 5;
  /** Mode code for TOR. */
  final static int MODE_TOR = 6;
  /** Mode code for PAC. */
  final static int MODE_PAC = 7;
  /** Mode code for any other mode. */
  final static int MODE_OTHER = 8;
  /** Number of mode codes. */
  final static int MODE_COUNT = 9;

  /** Constructs a new, empty model. */
  public CountryTableModel()
  {
    // The cells must be allocated before reset, which fills every cell with an empty string.
    cells = new String[2][bandNames.length];
    reset();
  }

  /** Retrieves the number of columns. */
  public final int getColumnCount()
  {
    return bandNames.length;
  }

  /**
     * Retrieves the number of rows.
     * @return the number of rows
     */
   public final int getRowCount()
  {
    return 2;
  } // getRowCount

  /**
     * Retrieves the column header text at the specified column.
     * @param column the column index
     * @return the column header
     */
   public final String getColumnName(int column)
  {
    return bandNames[column];
  }

  /**
     * Retrieves the cell entry at the specified position.
     * @param row the row index
     * @param column the column index
     * @return the cell value
     */
   public final Object getValueAt(int row, int column)
  {
    return cells[row][column];
  }

  /**
     * Retrieves the object's class at the specified column.
     * @param column the column index
     * @return the column's class
     */
   public final Class getColumnClass(int column)
  {
    return getValueAt(0, column).getClass();
  }

  /**
     * Tells if the cell at the specified position is editable.
     * This implementation returns <code>false</code> in all cases.
     * @param row the row index
     * @param column the column index
     * @return <code>true</code> if editable.
     */
    public final boolean isCellEditable(int row, int column)
  {
    return false;
  }

  /**
     * Sets the cell value at the specified position if the cell is editable.
     * This implementation does nothing.
     * @param value the new cell value
     * @param row the row index
     * @param column the column index
     */
    public final void setValueAt(Object value, int row, int column)
  {
    return;
  }



  /**
     * Retrieves the suggested column width at the specified column.
     * @param column the column index
     * @return the column width
     */
   public final int getColumnWidth(int column)
  {
    return columnWidths[column];
  } // getColumnWidth


  /** Clears the table cells and all collected countries and callsigns. */
  final void reset()
  {
    final int numColumns = bandNames.length;
    for (int i = 0; i < numColumns; i++)
    {
      for (int j = 0; j < 2; j++)
      {
        cells[j][i] = "";
      }
    }
    recordCount = 0;
    indexByCountry = new Hashtable(535);
    callsignIndex = new Hashtable(2000);
    callsignCount = 0;
  }

  /** Fills both rows with the worked/confirmed status of the given country.
   * Nothing is changed if the country has not been added.
   * @param callsign the country to show
   */
  final void fillRows(String callsign)
  {
    // An absent key falls back to slot 0. The name check below then returns without a change
    // unless slot 0 holds that same country.
    final int numColumns = bandNames.length;
    int i = 0;
    Integer key = (Integer) indexByCountry.get(callsign);
    if (key != null)
    {
      i = key.intValue() - 1;
    }

    if ( (records[i] == null) || (!callsign.equals(records[i].callsign)))
    {
      return;
    }
    for (int j = 0; j < numColumns; j++)
    {
      // Row 0 shows mode column 0 (CW) and row 1 shows mode column 1 (SSB). A value of 3 (worked
      // and confirmed) shows "wC", and 1 shows "w". Band codes 11 and 12 have no column.
      if (records[i].counts[j][0] == 3)
      {
        cells[0][j] = "wC";
      }
      else if (records[i].counts[j][0] == 1)
      {
        cells[0][j] = "w";
      }
      else
      {
        cells[0][j] = "";
      }

      if (records[i].counts[j][1] == 3)
      {
        cells[1][j] = "wC";
      }
      else if (records[i].counts[j][1] == 1)
      {
        cells[1][j] = "w";
      }
      else
      {
        cells[1][j] = "";
      }
    } // for
  } // fillRows

/**
 * Clear the rows of the table.
 */
  final void clearRows()
  {
    final int numColumns = bandNames.length;
    for (int i = 0; i < numColumns; i++)
    {
      cells[0][i] = "";
      cells[1][i] = "";
    }
  } // clearRows

  /**
   * Records one contact. A positive dxcc picks the country through adif. Otherwise /MM, CQ, APRS
   * and TEST calls are dropped before countryDb looks up the country. A null confirmed throws.
   */
  final void addEntry(int dxcc, String qth, String callsign, String band, String mode,
                      String confirmed, String fullCallsign)
  {
    // "true" is normalised to "Y" so that the single "Y" test below covers both spellings.
    if (confirmed.equalsIgnoreCase("true"))
    {
      confirmed = "Y";
    }
    int i;
    String callsign0;

    /* If DXCC field was found, use it*/
    if (dxcc > 0)
    {
      callsign0 = MainLogFrame.adif.getCountry(dxcc);
    }
    else
    {
      if (callsign.toUpperCase().endsWith("/MM") ||
          callsign.equalsIgnoreCase("CQ") ||
          callsign.equalsIgnoreCase("APRS") ||
          callsign.equalsIgnoreCase("TEST"))
      {
        // This return also skips the callsign set. The filter applies only when dxcc is not
        // positive.
        return;
      }
      int k = MainLogFrame.countryDb.findEntryIndex(callsign, qth);
      callsign0 = MainLogFrame.countryDb.getCountry(k);
    }

    Integer key = (Integer) indexByCountry.get(callsign0);
    int k;
    if (key != null)
    {
      k = key.intValue() - 1;
      i = 1; //bit 0 for Worked
      if (confirmed.equalsIgnoreCase("Y"))
      {
        i |= 0x2; // bit 1 for Confirmed
      }
      // The OR keeps earlier bits, so a later unconfirmed contact never clears a confirmation.
      // Worked then confirmed gives 3.
      records[k].counts[bandIndex(band)][modeIndex(mode)] |= i;
    }
    else
    {
      // The record fields are reused: callsign holds the country, qth the prefix, comment the
      // continent, band the ITU zone and mode the CQ zone.
      records[recordCount] = new SpotRecord(this, null);
      records[recordCount].callsign = new String(callsign0);
      k = MainLogFrame.adif.getIndex(callsign0);
      records[recordCount].qth = MainLogFrame.adif.getPrefix(k);
      records[recordCount].comment = MainLogFrame.adif.getContinent(k);
      records[recordCount].band = MainLogFrame.adif.getItuZone(k);
      records[recordCount].mode = MainLogFrame.adif.getCqZone(k);

      // 13 rows cover band codes 0 to 12, and 9 columns match MODE_COUNT. bandIndex never returns
      // BAND_OTHER, which would overflow.
      records[recordCount].counts = new int[13][9]; // one row per band code, one column per mode code
      for (i = 0; i < 13; i++)
      {
        for (int j = 0; j < 9; j++)
        {
          records[recordCount].counts[i][j] = 0;
        }
      }
      i = 1; //bit 0 for Worked
      if (confirmed.equalsIgnoreCase("Y"))
      {
        i |= 0x2; // bit 1 for Confirmed
      }
      records[recordCount].counts[bandIndex(band)][modeIndex(mode)] = i;
      // The count is incremented before it is stored, so the value is the index plus one. For
      // example, slot 0 is stored as 1.
      recordCount++;
      indexByCountry.put(callsign0, new Integer(recordCount));
    } // else
    if (fullCallsign != null && fullCallsign.length() > 0)
    {
      if (!callsignIndex.containsKey(fullCallsign))
      {
        // Post-increment gives the first new callsign 0. A repeated callsign keeps its first
        // number.
        callsignIndex.put(fullCallsign, new Integer(callsignCount++));
      }
    }
  }

  /**
   * Prefix rules with no trimming. "3,75" and "3.9" give BAND_3_5, "29.6" gives BAND_28, and
   * "14", "14.07" and "14,07" give BAND_14. "144" gives BAND_144, while "1440" gives BAND_UNKNOWN.
   */
  static final int bandIndex(String band)
  { //be kind to format errors and accept "," as well as "."
    if (band == null)
    {
      return BAND_UNKNOWN;
    }
    if (band.equals("14") || band.startsWith("14.") || band.startsWith("14,"))
    {
      return BAND_14;
    }
    if (band.startsWith("21"))
    {
      return BAND_21;
    }
    if (band.startsWith("7"))
    {
      return BAND_7;
    }
    if (band.startsWith("3.5"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3.6"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3.7"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3.8"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3.9"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3,5"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3,6"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3,7"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3,8"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("3,9"))
    {
      return BAND_3_5;
    }
    if (band.startsWith("28"))
    {
      return BAND_28;
    }
    if (band.startsWith("29"))
    {
      return BAND_28;
    }
    if (band.startsWith("10"))
    {
      return BAND_10;
    }
    if (band.startsWith("18"))
    {
      return BAND_18;
    }
    if (band.startsWith("24"))
    {
      return BAND_24;
    }
    if (band.startsWith("1.8"))
    {
      return BAND_1_8;
    }
    if (band.startsWith("1.9"))
    {
      return BAND_1_8;
    }
    if (band.startsWith("1,8"))
    {
      return BAND_1_8;
    }
    if (band.startsWith("1,9"))
    {
      return BAND_1_8;
    }
    if (band.startsWith("50"))
    {
      return BAND_50;
    }
    if (band.startsWith("14") && (band.length() == 3))
    {
      return BAND_144;
    }
    if (band.startsWith("43") && (band.length() == 3))
    {
      return BAND_430;
    }
    return BAND_UNKNOWN;
  }

  /**
   * Case-sensitive prefix match, for example "CW-R" gives MODE_CW, while "USB" and "cw" give
   * MODE_OTHER. A null mode throws NullPointerException.
   */
  private static int modeIndex(String mode)
  {
    if (mode.startsWith("CW"))
    {
      return MODE_CW;
    }
    if (mode.startsWith("SSB"))
    {
      return MODE_SSB;
    }
    if (mode.startsWith("PKT"))
    {
      return MODE_PKT;
    }
    if (mode.startsWith("RTTY"))
    {
      return MODE_RTTY;
    }
    if (mode.startsWith("FM"))
    {
      return MODE_FM;
    }
    if (mode.startsWith("PAC"))
    {
      return MODE_PAC;
    }
    if (mode.startsWith("TOR"))
    {
      return MODE_TOR;
    }
    if (mode.startsWith("AM"))
    {
      return MODE_AM;
    }
    return MODE_OTHER;
  }


  final int entryCount()
  {
    return this.recordCount;
  }

  /** Counts the countries with at least one confirmed contact. */
  final int countWorked()
  {
    // Tests bit 1 (confirmed), so a country with only worked contacts is not counted.
    int count = 0;
    for (int i = 0; i < recordCount; i++)
    {
      boolean b = false;
      for (int j = 0; j < 13; j++)
      {
        for (int k = 0; k < 9; k++)
        {
          if ( (records[i].counts[j][k] & 2) != 0)
          {
            b = true;
            break;
          }
        }
        if (b)
        {
          break;
        }
      }
      if (b)
      {
        count++;
      }
    }
    return count;
  }

  public final int callsignTotal()
  {
    return callsignIndex.size();
  }

  /** Counts the distinct prefixes of the logged callsigns. */
  final int countWorkedPrefixes()
  {
    Hashtable prefixes = new Hashtable();
    for (Enumeration e = callsigns(); e.hasMoreElements(); )
    {
      prefixes.put(LogTableModel.parsePrefix((String) e.nextElement()), "");
    }
    return prefixes.size();
  }

  public final Enumeration callsigns()
  {
    return callsignIndex.keys();
  }

  public final int indexOfCallsign(String callsign)
  {
    Integer idx = (Integer) callsignIndex.get(callsign);
    try
    {
      // A callsign never added makes idx null, so this throws and -2 is returned. A null argument
      // makes Hashtable.get throw, which also yields -2.
      return idx.intValue();
    }
    catch (Exception e)
    {
      return -2;
    }
  }

  final String getCountryOf(int id)
  {
    // The id is not checked against entryCount(). An unused slot may be null and throw.
    return records[id].callsign;
  }

  final String getContinentOf(int id)
  {
    return records[id].comment;
  }

  final String getItuZoneOf(int id)
  {
    return records[id].band;
  }

  final String getCqZoneOf(int id)
  {
    return records[id].mode;
  }

  final String getPrefixOf(int id)
  {
    return records[id].qth;
  }

  /** Tells if the country at the given index has at least one confirmed contact. */
  final boolean hasWorkedBand(int id)
  {
    // Only the upper bound is checked. A negative id throws ArrayIndexOutOfBoundsException.
    if (id < recordCount)
    {
      boolean b = false;
      for (int j = 0; j < 13; j++)
      {
        for (int k = 0; k < 9; k++)
        {
          if ( (records[id].counts[j][k] & 2) != 0)
          {
            b = true;
            break;
          }
        }
        if (b)
        {
          break;
        }
      }
      return b;
    }

    return false;
  }

  final int[][] bandFlags(int id)
  {
    // This returns the live array, so the caller's writes change the model's flags.
    return records[id].counts;
  }
}
