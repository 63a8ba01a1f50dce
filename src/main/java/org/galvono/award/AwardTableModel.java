/*
 * Award progress table: one row per state, zone, continent, prefix, IOTA group, county or grid,
 * and per mode and band column "w" (worked) or "wC" (confirmed), found by scanning the log model
 * handed in. qslSource names the additional column whose "Y" confirms a QSO (1 paper, 44 eQSL, 48
 * LoTW, 148 LoTW or paper).
 */
package org.galvono.award;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import org.galvono.adif.ADIF;
import org.galvono.jlog.CountyTableModel;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.subdiv.Subdivisions;

/**
 * Sizes the table once in the constructor, and each scanLog call rebuilds it from scratch through
 * reInit. The rows never change after construction, so a gridsquare first logged after the model
 * was built, or a changed county list, is only picked up by building a new model.
 */
public class AwardTableModel extends  AbstractTableModel
{
    /**
     * Picks both the award-1 row count in the constructor and the subdivision code in reInit; "US"
     * alone takes its rows from the county model's state list instead of a subdivision file.
     */
    String country = "US";
    /**
     * Replaced in reInit for every listed non-US country; a country missing from that chain keeps
     * whatever value was last set.
     */
    int subdivisionCode = 291;
    /**
     * Initial capacity of gridIndex; the table grows past it when the log holds more distinct
     * grids.
     */
    static int countyCapacity = 500;


    /**
     * Twenty-five headers: name, abbreviation, Mixed, seven modes, then fifteen bands.
     * getColumnName renames columns 0 and 1 for awards 2 to 7.
     */
    static final String[] columnNames = {"State", "Abbr.","Mixed", "CW",
      "SSB", "RTTY", "SSTV", "DIG", "SAT", "EME", "1.8", "3.5", "7", "10", "14", "18",
      "21", "24.5", "28", "50", "144", "220","432","902","1300"};

    /**
     * One width per column for award 1; getColumnWidth picks the array matching the award, and
     * every array must keep the same 25 entries as columnNames.
     */
    static int[] defaultWidths = {72, 24, 35, 11, 20, 25, 1, 1, 15, 1, 12, 12, 10, 10, 10, 10, 10, 17, 10, 12,17,0,0,0,0};
    static int[] zoneWidths = {27, 1, 30, 19, 20, 25, 25, 15, 1, 21, 12, 12, 10, 10, 10, 10, 10, 19, 10, 12,17,0,0,0,0};
    static int[] continentWidths = {53, 30, 30, 19, 21, 27, 27, 19, 1, 25, 12, 12, 8, 10, 10, 10, 10, 20, 10, 12,17,0,17,0,25};
    static int[] prefixWidths = {30, 1, 30, 11, 20, 25, 25, 13, 1, 1, 12, 12, 8, 10, 10, 10, 10, 17, 10, 1,1,0,1,0,1};
    static int[] countyWidths = {54, 20, 30, 18, 22, 25, 25, 17, 1, 1, 13, 13, 8, 10, 10, 10, 10, 19, 10, 12,17,0,17,0,25};
    static int[] numberWidths = {39, 32, 28, 18, 21, 25, 25, 17, 1, 1, 12, 12, 8, 10, 10, 10, 10, 21, 10, 11,17,0,17,0,24};
    static int[] gridsquareWidths = {65, 1, 30, 1, 1, 2, 2, 1, 20, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 12,17,15,17,15,25};

    /**
     * Row z shows continentNames[z] with cqZoneCodes[z] as its abbreviation; for award 3, findRow
     * matches ADIF.getContinent's result against that abbreviation, so the codes must match its
     * spelling.
     */
    static final String[] continentNames = {"N. America", "S. America", "Oceania", "Asia", "Europe", "Africa"};
    static final String[] cqZoneCodes = {"NA", "SA", "OC", "AS", "EU", "AF"};

	/**
	 * Every row array is created as String[], so storing a non-String here throws
	 * ArrayStoreException at run time.
	 */
	private Object[][] cells;

	/**
	 * Set by the constructor and used as the loop bound everywhere; getValueAt answers "" for any
	 * row at or past it.
	 */
	private int rows = 0;
	/**
	 * Selects the kind of row: 1 subdivisions, 2 CQ zones, 3 continents, 4 prefixes, 5 IOTA
	 * numbers, 6 counties, 7 gridsquares.
	 */
	private int award = 0;

    /**
     * Column 0 holds the row's name under every award, so all of these share index 0.
     */
    public static final int ixState = 0;
    public static final int ixZone = 0;
    public static final int ixContinent = 0;
    public static final int ixPrefix = 0;
    public static final int ixCounty = 0;
    public static final int ixNumber = 0;
    public static final int ixGridsquare = 0;

	/**
	 * These indexes must stay in step with the order of columnNames, since scanLog writes through
	 * them.
	 */
	public static final int ixAbbr = 1;
	public static final int ixMixed = 2;
	public static final int ixCW = 3;
	public static final int ixSSB = 4;
	public static final int ixRTTY = 5;
	public static final int ixSSTV = 6;
	public static final int ixDIG = 7;
	public static final int ixSAT = 8;
	public static final int ixEME = 9;
    public static final int ix1_8 = 10;
	public static final int ix3_5 = 11;
	public static final int ix7 = 12;
	public static final int ix10 = 13;
	public static final int ix14 = 14;
	public static final int ix18 = 15;
	public static final int ix21 = 16;
	public static final int ix24_5 = 17;
	public static final int ix28 = 18;
	public static final int ix50 = 19;
	public static final int ix144 = 20;
	public static final int ix220 = 21;
    public static final int ix432 = 22;
	public static final int ix902 = 23;
	public static final int ix1300 = 24;
	
	private Hashtable countyIndex = null;
	private Hashtable gridIndex = null;
	private LogTableModel logModel;
	/** Additional column whose "Y" confirms a QSO; 148 takes LoTW (48) or paper (1). */
	int qslSource = 1;
	/** The old program's frame hands in its own models here; the new program leaves them null. */
	public static org.galvono.CountryTableModel oldStModel;
	public static org.galvono.IotaTable oldIotaModel;

	/**
	 * Constructing only sizes the table; cells stay null until reInit or scanLog fills them. An
	 * award-1 country not in this chain leaves rows at 0, which gives an empty table.
	 */
	public AwardTableModel(int award, String country, LogTableModel logModel)
	{
		this.award = award;
		this.country = country;
		this.logModel = logModel;
		if (this.award==1)
		{
			if ( country.equals("US") )
			{
				rows = 50;
			}
			else if ( country.equals("CA") )
			{
				rows = 13;
			}
			else if ( country.equals("FR") )
			{
				rows = 96;
			}
			else if ( country.equals("FRC") )
			{
				rows = 2;
			}
			else if ( country.equals("BE") )
			{
				rows = 10;
			}
			else if ( country.equals("DK") )
			{
				rows = 14;
			}
			else if ( country.equals("DE") )
			{
				rows = 24;
			}
			else if ( country.equals("NL") )
			{
				rows = 12;
			}
			else if ( country.equals("PT") )
			{
				rows = 18;
			}
			else if ( country.equals("CH") )
			{
				rows = 26;
			}
			else if ( country.equals("MX") )
			{
				rows = 32;
			}
			else if ( country.equals("AR") )
			{
				rows = 24;
			}
			else if ( country.equals("CL") )
			{
				rows = 13;
			}
			else if ( country.equals("PY") )
			{
				rows = 18;
			}
			else if ( country.equals("UY") )
			{
				rows = 19;
			}
			else if ( country.equals("AU") )
			{
				rows = 8;
			}
			else if ( country.equals("NZ") )
			{
				rows = 16;
			}
			else if ( country.equals("PL") )
			{
				rows = 16;
			}
			else if ( country.equals("RO") )
			{
				rows = 42;
			}
			else if ( country.equals("ES") )
			{
				rows = 47;
			}
			else if ( country.equals("SE") )
			{
				rows = 21;
			}
			else if ( country.equals("JP") )
			{
				rows = 47;
			}
			else if ( country.equals("BR") )
			{
				rows = 27;
			}
			else if ( country.equals("KR") )
			{
				rows = 16;
			}
			else if ( country.equals("AT") )
			{
				rows = 102;
			}
			else if ( country.equals("BG") )
			{
				rows = 28;
			}
			else if ( country.equals("FI") )
			{
				rows = 430;
			}
			else if ( country.equals("ITs") )
			{
				rows = 4;
			}
			else if ( country.equals("HU") )
			{
				rows = 20;
			}
			else if ( country.equals("IT") )
			{
				rows = 99;
			}
			else if ( country.equals("NO") )
			{
				rows = 19;
			}
			else if ( country.equals("PH") )
			{
				rows = 79;
			}
			else if ( country.equals("CZ") )
			{
				rows = 86;
			}
			else if ( country.equals("SK") )
			{
				rows = 76;
			}
			// Award 1 and awards 2 to 7 all use the full 25-column width, even where some columns
			// are hidden by a small width.
			cells = new String[rows][columnNames.length];

		}
		else if (this.award==2)
		{
			rows =40;
			cells = new String[rows][columnNames.length];
		}
		else if (this.award==3)
		{
			rows =6;
			cells = new String[rows][columnNames.length];
		}
		else if (this.award==4)
		{
			// The old program's model is used when it has been handed in; otherwise the prefix
			// count comes from the main frame's model.
			rows = oldStModel != null ? oldStModel.callsignTotal() : MainLogFrame.stModel.getPrefixCount();
			cells = new String[rows][columnNames.length];
		}
		else if (this.award==6)
		{
			// Load factor 1 with capacity 3077 lets a table of about that many counties fill
			// without rehashing.
			countyIndex = new Hashtable(3077, 1);
			rows = MainLogFrame.countyModel.getRowCount();
			cells = new String[rows][columnNames.length];
			// key is county (column 3) followed by state (column 1)
			for(int i=0; i < rows; i++)
    		{
       			// For example, a county "Kent" in state "DE" is stored under "KentDE"; scanLog
       			// builds the same key from log columns 16 and 14, so both sides must use the same
       			// spelling.
       			countyIndex.put(MainLogFrame.countyModel.getValueAt(i, 3).toString()+MainLogFrame.countyModel.getValueAt(i, 1).toString(), new Integer(i));
    		}
		}
		else if (this.award==5)
		{
			rows = oldIotaModel != null ? oldIotaModel.getRowCount() : MainLogFrame.iotaModel.size();
			cells = new String[rows][columnNames.length];
		}
		else if (this.award==7)
		{
			// Grid rows come from the log itself: each distinct four-character square gets the
			// next counter value in order of first appearance.
			gridIndex = new Hashtable(countyCapacity, 0.98f);
			int i;
			int j = logModel.getRowCount();
			String s;
			int counter=0;
			for(i = 0; i < j; i++)
			{
                // column 19 holds the gridsquare
                s = logModel.getAdditional(i, 19).toUpperCase();
                // Only the first four characters are kept, so "FN31PR" and "FN31" count as the
                // same row.
                if (s.length()>4)
                {
                    s = s.substring(0,4);
                }
                // Empty grids are skipped, and a square already seen keeps its first row number.
                if (s.length()>0 && gridIndex.get(s)==null )
                {
                    gridIndex.put(s, new Integer(counter++));
                }
			}
			// Equals counter, because each new key took exactly one counter value.
			rows = gridIndex.size();
			cells = new String[rows][columnNames.length];
		}
		else System.err.println("ERR: award=" + 0);
	}




	/**
	 * Must run before any scan, because scanLog calls toString on cells that start as null;
	 * blanking the columns here both clears old results and prevents that failure.
	 */
	public final void reInit()
	{
		int z;
		String in;
		in = "";
		for(z = 0; z < rows; z++)
		{

            cells[z][2] = in;
     		cells[z][3] = in;
     		cells[z][4] = in;
    		cells[z][5] = in;
    		cells[z][6] = in;
    		cells[z][7] = in;
    		cells[z][8] = in;
    		cells[z][9] = in;
            cells[z][10] = in;
    		cells[z][11] = in;
    		cells[z][12] = in;
    		cells[z][13] = in;
    		cells[z][14] = in;
    		cells[z][15] = in;
    		cells[z][16] = in;
    		cells[z][17] = in;
            cells[z][18] = in;
    		cells[z][19] = in;
    		cells[z][20] = in;
    		cells[z][21] = in;
    		cells[z][22] = in;
            cells[z][23] = in;
    		cells[z][24] = in;
		}
		if ( award==1 )
		{
		  if (MainLogFrame.countyModel != null)
		  {
			 Subdivisions tsl = new Subdivisions();
			 if ( country.equals("US") )
			 {
				String[] as;
				as = MainLogFrame.countyModel.getStates(-1);
				if(as != null)
				{
					// Stops at the first null entry, or at rows, whichever comes first; later rows
					// keep null labels.
					for(z = 0; z < rows && z < as.length && as[z] != null; z++)
					{
					  String tmpName=as[z];
					  cells[z][0] = tmpName.substring(0, tmpName.length()-4);
					  // For an entry ending in "(OH)", the two characters before the final one
					  // give "OH"; findRow later matches this abbreviation.
					  cells[z][1] = tmpName.substring(tmpName.length()-3, tmpName.length()-1);
					}
				}
			 }
			 else
			 {
				// Maps each country to the subdivision code passed to readFile; these are the same
				// numbers scanLog compares against the entity in log column 2.
				if ( country.equals("CA") )
				{
					subdivisionCode =1;
				}
				else if ( country.equals("BE") )
				{
					subdivisionCode =209;
				}
				else if ( country.equals("FRC") )
				{
					subdivisionCode =214;
				}
				else if ( country.equals("DK") )
				{
					subdivisionCode =221;
				}
				else if ( country.equals("FR") )
				{
					subdivisionCode =227;
				}
				else if ( country.equals("DE") )
				{
					subdivisionCode =230;
				}
				else if ( country.equals("NL") )
				{
					subdivisionCode =263;
				}
				else if ( country.equals("PT") )
				{
					subdivisionCode =272;
				}
				else if ( country.equals("CH") )
				{
					subdivisionCode =287;
				}
				else if ( country.equals("MX") )
				{
					subdivisionCode =50;
				}
				else if ( country.equals("AR") )
				{
					subdivisionCode =100;
				}
				else if ( country.equals("CL") )
				{
					subdivisionCode =112;
				}
				else if ( country.equals("PY") )
				{
					subdivisionCode =132;
				}
				else if ( country.equals("UY") )
				{
					subdivisionCode =144;
				}
				else if ( country.equals("AU") )
				{
					subdivisionCode =150;
				}
				else if ( country.equals("NZ") )
				{
					subdivisionCode =170;
				}
				else if ( country.equals("PL") )
				{
					subdivisionCode =269;
				}
				else if ( country.equals("RO") )
				{
					subdivisionCode =275;
				}
				else if ( country.equals("ES") )
				{
					subdivisionCode =281;
				}
				else if ( country.equals("SE") )
				{
					subdivisionCode =284;
				}
				else if ( country.equals("JP") )
				{
					subdivisionCode =339;
				}
				else if ( country.equals("BR") )
				{
					subdivisionCode =108;
				}
				else if ( country.equals("KR") )
				{
					subdivisionCode =137;
				}
				else if ( country.equals("AT") )
				{
					subdivisionCode =206;
				}
				else if ( country.equals("BG") )
				{
					subdivisionCode =212;
				}
				else if ( country.equals("FI") )
				{
					subdivisionCode =224;
				}
				else if ( country.equals("ITs") )
				{
					subdivisionCode =225;
				}
				else if ( country.equals("HU") )
				{
					subdivisionCode =239;
				}
				else if ( country.equals("IT") )
				{
					subdivisionCode =248;
				}
				else if ( country.equals("NO") )
				{
					subdivisionCode =266;
				}
				else if ( country.equals("PH") )
				{
					subdivisionCode =375;
				}
				else if ( country.equals("CZ") )
				{
					subdivisionCode =503;
				}
				else if ( country.equals("SK") )
				{
					subdivisionCode =504;
				}



				 // Rows follow getStates order, and scanLog uses getShortIndex directly as the
				 // row, so the two must list subdivisions in the same order.
				 tsl.readFile(subdivisionCode, "");
				 String[] as = tsl.getStates("");
				 if(as != null) {
					for(z = 0; z < rows && z < as.length; z++) {
					  String tmpS = as[z];
					  cells[z][0] = tmpS;
					cells[z][1] = tsl.primaryToShort(tmpS);
					}
				 }
			 }
		  }
		}
		else if ( award==2 )
		{
		  for(z = 0; z < rows; z++)
		  {
			// Pads zones below 10 to two digits, so row 0 shows "01" and row 39 shows "40";
			// scanLog maps zone n to row n-1.
			String y = new Integer(z+1).toString();
			if (y.length()<2) cells[z][0] = "0"+y;
			else cells[z][0] = y;
			cells[z][1] = "";
		  }
		}
		else if ( award==3 )
		{
		  for(z = 0; z < rows; z++)
		  {
			cells[z][0] = continentNames[z];
			cells[z][1] = cqZoneCodes[z];
		  }
		}
		else if ( award==4)
		{
			Enumeration<String> enumeration;
		    enumeration = oldStModel != null ? oldStModel.callsigns() : MainLogFrame.stModel.getPrefixes();
		    // Each prefix is written at the index its model gives it, not in enumeration order.
		    // The enumeration must yield at least rows elements, or nextElement throws
		    // NoSuchElementException.
		    for(z = 0; z < rows; z++)
		    {
                String s=enumeration.nextElement();
                int index =prefixIndex(s);
                cells[index][0] = s;
                cells[index][1] = "";
            }
		}
		else if ( award==6)
		{
			for(z = 0; z < rows; z++)
			{
               cells[z][0] = MainLogFrame.countyModel.getValueAt(z, 3);
               cells[z][1] = MainLogFrame.countyModel.getValueAt(z, 1);
            }
            // Rebuilds the same keys as the constructor; put overwrites, so a duplicated
            // county+state pair resolves to its last row.
            for(int i=0; i < rows; i++)
    		{
    			countyIndex.put(MainLogFrame.countyModel.getValueAt(i, 3).toString()+MainLogFrame.countyModel.getValueAt(i, 1).toString(), new Integer(i));
    		}
		}
		else if ( award==5)
		{
		  for(z = 0; z < rows; z++)
		  {
			cells[z][0] = (oldIotaModel != null ? oldIotaModel : MainLogFrame.iotaModel).getValueAt(z, 0);
			cells[z][1] = (oldIotaModel != null ? oldIotaModel : MainLogFrame.iotaModel).getValueAt(z, 1);
		  }

		}
		else if ( award==7)
		{
			// Each grid is written at the row number stored for it in the constructor, so
			// enumeration order does not matter.
			Enumeration<String> enumeration;
		    enumeration = gridIndex.keys();
		    int i = 0;
		    while(enumeration.hasMoreElements())
		    {
                String s=enumeration.nextElement();
                try
                {
                	int ind = ((Integer)gridIndex.get(s)).intValue();
                	cells[ind][0] = s;
                	cells[ind][1] = "";
                }
                catch(Exception _ex)
                {
                }
                i++;
            }
		}
	    else
	    {
			System.err.println("ERR: award=" + 0);
		}
		// Tells any attached JTable to redraw all rows.
		fireTableDataChanged();
	}




	public final int getColumnCount()
	{
		return columnNames.length;
	}




	public final int getRowCount()
	{
		return rows;
	}




	/**
	 * Awards 1 and 4 keep "Abbr." as the header of column 1; only awards 5 and 6 rename it.
	 */
	public final String getColumnName(int i)
	{
		if (i==0 && award==2 ) return "Zone";
		if (i==0 && award==3 ) return "Continent";
		if (i==0 && award==4 ) return "Prefix";
		if (i==0 && award==7 ) return "Gridsquare";
		if (award==6)
		{
			if (i==0) return "County";
			if (i==1) return "State";
		}
		else if (award==5)
		{
			if (i==0) return "Number";
			if (i==1) return "Prefix";
		}
		return columnNames[i];
	}




	public final Object getValueAt(int i, int j)
	{
		// Only the row is checked; a column outside 0 to 24 throws ArrayIndexOutOfBoundsException.
		if(i < rows) return cells[i][j];
		else return "";
	}




	/**
	 * Every column reports the class of cell (0,0), String while row 0 is not filled.
	 */
	public final Class getColumnClass(int i)
	{
		return getValueAt(0, 0) == null ? String.class : getValueAt(0, 0).getClass();
	}




	public final boolean isCellEditable(int i, int j)
	{
		return false;
	}




	public final void setValueAt(Object obj, int i, int j)
	{
		try
		{
		  // Any exception is swallowed, so a store at a row past the array leaves the table
		  // unchanged without any message.
		  cells[i][j] = obj;
		  if(i >= rows) rows = i + 1;
		}
		catch(Exception _ex) { }
	}





	/**
	 * Award 1 and any unknown award fall through to defaultWidths.
	 */
	public final int getColumnWidth(int i)
	{
		if (award==2) return zoneWidths[i];
		if (award==3) return continentWidths[i];
		if (award==4) return prefixWidths[i];
		if (award==6) return countyWidths[i];
		if (award==5) return numberWidths[i];
		if (award==7) return gridsquareWidths[i];
		else return defaultWidths[i];
	}




	private final int findRow(String abbr)
	{
		int i;
		// Linear search on column 1, the abbreviation; it returns the first matching row, or -1
		// when none matches.
		for(i = 0; i < rows; i++)	if(abbr.equals(cells[i][1])) return i;
		return -1;
	}




	private final int prefixIndex(String prefix)
	{
		// Returns whatever index the chosen model gives; scanLog treats a negative result as
		// unrecognised.
		return oldStModel != null ? oldStModel.indexOfCallsign(prefix) : MainLogFrame.stModel.getPrefixIndex(prefix);
	}




	/**
	 * Shifts an index past hidden columns: each column at or before it whose width is 0 or 1 adds
	 * one. For award 3, column 8 has width 1, so adjustedColumn(8) returns 9.
	 */
	private final int adjustedColumn(int column)
	{
		int adjust=0;
		int j;
		for(j=0; j<=column; j++)
			if (getColumnWidth(j)<=1) adjust++;
		return column+adjust;
	}




	/**
	 * type 0 marks band columns for every mode, and types 1 to 7 only for CW, SSB, RTTY, SSTV,
	 * DIG, SAT or EME. Mixed and the mode columns are updated whatever the type. res1 carries
	 * either a row or a status: -1 prints an unrecognised message, -3 prints a missing prefix, and
	 * -2 skips silently.
	 */
	public final synchronized void scanLog(int type)
	{
		String state, resp, s2;
		int res1, res1b;
		int logRows = logModel.getRowCount();
		reInit();
		int r;
		for (r=0; r<logRows; r++)
		{
			// column 14 holds the state, column 2 the DXCC entity number
			state = logModel.getAdditional(r, 14);
			s2 = logModel.getAdditional(r, 2);
			int DXCC = -1;
			try
			{
				// A non-numeric or empty entity field leaves DXCC at -1, which matches no country
				// test below.
				DXCC = new Integer(s2).intValue();
			}
			catch(NumberFormatException nfe) {}
			// Only award 1 needs a non-empty state; the other awards look at their own columns.
			if ( ((award==1 && state != null && state.length()>0)  || award==2 || award==3  || award==4 ||award==6 || award==5 || award==7) )
			{
				res1 = res1b = -1;
				String cqz;
				if (award==1) 
				{
					// US accepts three entity numbers and finds the row by abbreviation; a state
					// that is not in the list gives -1.
					if ((country.equals("US") && (DXCC==291 || DXCC==6 || DXCC==110)) )
			            res1 = findRow(CountyTableModel.stateToShort(state.toUpperCase()));
					else if (((country.equals("FR") && (DXCC==227 || DXCC==214)) ||
								(country.equals("FRC") && DXCC==214) ||
								(country.equals("CA") && DXCC==1) ||
								(country.equals("BE") && DXCC==209) ||
								(country.equals("DK") && DXCC==221) ||
								(country.equals("DE") && DXCC==230) ||
								(country.equals("NL") && DXCC==263) ||
								(country.equals("PT") && DXCC==272) ||
								(country.equals("CH") && DXCC==287) ||
								(country.equals("MX") && DXCC==50) ||
								(country.equals("AR") && DXCC==100) ||
								(country.equals("CL") && DXCC==112) ||
								(country.equals("PY") && DXCC==132) ||
								(country.equals("UY") && DXCC==144) ||
								(country.equals("AU") && DXCC==150) ||
								(country.equals("NZ") && DXCC==170) ||
								(country.equals("PL") && DXCC==269) ||
								(country.equals("RO") && DXCC==275) ||
								(country.equals("ES") && DXCC==281) ||
								(country.equals("JP") && DXCC==339) ||
								(country.equals("BR") && DXCC==108) ||
								(country.equals("KR") && DXCC==137) ||
								(country.equals("AT") && DXCC==206) ||
								(country.equals("BG") && DXCC==212) ||
								(country.equals("FI") && DXCC==224) ||
								(country.equals("ITs") && DXCC==225) ||
								(country.equals("HU") && DXCC==239) ||
								(country.equals("IT") && DXCC==248) ||
								(country.equals("NO") && DXCC==266) ||
								(country.equals("PH") && DXCC==375) ||
								(country.equals("CZ") && DXCC==503) ||
								(country.equals("SK") && DXCC==504) ||
								(country.equals("SE") && DXCC==284) ) )

					{
						// The subdivision file is read again for every matching QSO.
						Subdivisions ts = new Subdivisions();
						// Under FR, entity 214 is counted in the FR table and uses the
						// subdivisions loaded for 227.
						ts.readFile(DXCC==214 && country.equals("FR") ? 227 : DXCC, "");
						res1 = ts.getShortIndex(state);
					}
					else res1 = -2;
				}
				else if (award==2)
				{
					cqz = logModel.getAdditional(r, 8);
                    if (cqz.length()==0 && DXCC>0) 
                    {
                    	// An empty zone field falls back to the zone of the entity.
                    	cqz = ADIF.getCqZone(DXCC);
                    }
                    // A value holding both "-" and "/" is turned into "-2", which parses as -2 and
                    // so gets skipped.
                    if (cqz!=null && cqz.indexOf("-")>=0 && cqz.indexOf("/")>=0) cqz="-2";
					try
					{
						// Zone "5" becomes row 4. Zone "41" becomes row 40, past the last row:
						// getValueAt then returns "", and setValueAt's store fails and is ignored.
						// Zone "0" gives -1 and the unrecognised message.
						res1 = new Integer(cqz).intValue()-1;
					}
					catch(Exception ex0)
					{
						res1 = -2;
					}
				}
				else if (award==3)
				{
					int cont = -1;
					res1 = -2;
					try
					{
						// Reuses the entity number from column 2; a non-positive or unparsable
						// value keeps res1 at -2.
						cont = new Integer(s2);
					}
					catch(Exception _ex) { }
					if ( cont>0 )
					{
						resp = ADIF.getContinent(cont);
						res1 = findRow(resp);
					}
				}
				else if (award==4)
				{
				  cqz = logModel.getAdditional(r, 10)  ;
				  if ( cqz.length() > 0)
				  {
					  // An unknown prefix gives whatever the model returns; -1 reports it as an
					  // unrecognised state.
					  res1 = prefixIndex(cqz);
				  }
				  else
				  {
					  res1 = -3;
				  }
				}
				else if (award==6)
				{
				  cqz = logModel.getAdditional(r, 16)  ;
				  if ( cqz != null && cqz.length()>0 )
				  {
					// A county+state pair not in the index gives null. Calling intValue on null
					// throws, which is caught and turned into -2.
					Integer temp_res = (Integer)countyIndex.get(cqz
					  +logModel.getAdditional(r, 14));
					try
					{
						res1 = temp_res.intValue();
					}
					catch(Exception ex0)
					{
						res1 = -2;
					}
				  }
				  else
				  {

					res1 = -2;
				  }
				}
				else if (award==5)
				{
				  cqz = logModel.getAdditional(r, 23)  ;
				  res1 = -2;
				  // Values shorter than six characters are skipped without a lookup.
				  if ( cqz.length() >= 6 )
				  {
					  res1 = oldIotaModel != null ? oldIotaModel.indexOfPrefix(cqz) : MainLogFrame.iotaModel.getNumberIndex(cqz);
				  }
				}
				else if (award==7)
				{
  					 // Uses the same upper-casing and four-character cut as the constructor, so
  					 // the keys line up.
  					 cqz = logModel.getAdditional(r, 19).toUpperCase();
                     if (cqz.length()>4)
                     {
                        cqz = cqz.substring(0,4);
                     }
                     if (cqz.length()>0)
                     {
                         Integer temp_res1 = (Integer)gridIndex.get(cqz);
                         try
                         {
                            res1 = temp_res1.intValue();
                         }
                         catch(Exception ex0)
                         {
                            res1 = -2;
                         }
                     }
                     else
                     {
                        res1 = -2;
                     }

				}

				// Cells only ever go upward: blank becomes "w", and "w" becomes "wC". Once a cell
				// reads "wC", a later unconfirmed QSO cannot lower it.
				if (res1>=0)
				{
					// column 4 holds the mode, additional column qslSource the QSL-received flag
					resp = logModel.getValueAt(r, 4).toString();
					// For 148, column 48 is read first and column 1 is the fallback; any other
					// value reads that column directly.
					String qsl = logModel.getAdditional(r, qslSource == 148 ? 48 : qslSource);
					boolean confirmed = qsl.equalsIgnoreCase("Y")
						|| (qslSource == 148 && logModel.getAdditional(r, 1).equalsIgnoreCase("Y"));
					if (confirmed) qsl = "wC";
					else qsl = "w";

					// If this row's Mixed cell already holds "wC", an unconfirmed QSO keeps it
					// "wC" rather than writing "w".
					if (getValueAt(res1, ixMixed).toString().equals("wC")) qsl = "wC";
					setValueAt(qsl, res1, ixMixed);
					// qsl is reset from this QSO alone, because the Mixed step may have raised it
					// to "wC" from another QSO's confirmation.
					if (confirmed) qsl = "wC";
					else qsl = "w";
					
					// A mode other than these seven updates only Mixed among the mode columns.
					if (resp.equals("CW"))
					{
						if (getValueAt(res1, ixCW).toString().equals("wC")) qsl = "wC";
						setValueAt(qsl, res1, ixCW);
					}
					else if (resp.equals("SSB"))
					{
						if (getValueAt(res1, ixSSB).toString().equals("wC")) qsl = "wC";
						setValueAt(qsl, res1, ixSSB);
					}
					else if (resp.equals("RTTY"))
					{
						if (getValueAt(res1, ixRTTY).toString().equals("wC")) qsl = "wC";
						setValueAt(qsl, res1, ixRTTY);
					}
					else if (resp.equals("SSTV"))
					{
						if (getValueAt(res1, ixSSTV).toString().equals("wC")) qsl = "wC";
						setValueAt(qsl, res1, ixSSTV);
					}
					else if (resp.equals("DIG"))
					{
						if (getValueAt(res1, ixDIG).toString().equals("wC")) qsl = "wC";
						setValueAt(qsl, res1, ixDIG);
					}
					else if (resp.equals("SAT"))
					{
						if (getValueAt(res1, ixSAT).toString().equals("wC")) qsl = "wC";
						setValueAt(qsl, res1, ixSAT);
					}

					else if (resp.equals("EME"))
					{
						if (getValueAt(res1, ixEME).toString().equals("wC")) qsl = "wC";
						setValueAt(qsl, res1, ixEME);
					}
					
					// The type filter only limits band columns; Mixed and the mode column were
					// already set above.
					if ( type==0 ||
						( (type==1 && resp.equals("CW")) ||
						(type==2 && resp.equals("SSB")) ||
						(type==3 && resp.equals("RTTY")) ||
						(type==4 && resp.equals("SSTV")) ||
						(type==5 && resp.equals("DIG")) ||
						(type==6 && resp.equals("SAT")) ||
						(type==7 && resp.equals("EME")) ) )
					{
						// Reset again for the same reason: the mode step may have raised qsl.
						if (confirmed) qsl = "wC";
						else qsl="w";

						// column 3 holds the band
						resp = MainLogFrame.getFrqString(logModel.getValueAt(r, 3));

						if (resp.equals("14"))
						{
							if (getValueAt(res1, ix14).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix14);
						}
						else if (resp.equals("21"))
						{
							if (getValueAt(res1, ix21).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix21);
						}
						else if (resp.equals("28"))
						{
							if (getValueAt(res1, ix28).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix28);
						}
						else if (resp.equals("7"))
						{
							if (getValueAt(res1, ix7).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix7);
						}
						else if ((resp.equals("3.5")) || (resp.equals("3,5")))
						{
							if (getValueAt(res1, ix3_5).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix3_5);
						}
                        else if ((resp.equals("1.8")) || (resp.equals("1,8")))
                        {
                            if (getValueAt(res1, ix1_8).toString().equals("wC")) qsl = "wC";
                            setValueAt(qsl, res1, ix1_8);
                        }
						else if (resp.equals("10"))
						{
							if (getValueAt(res1, ix10).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix10);
						}
						else if (resp.equals("18"))
						{
							if (getValueAt(res1, ix18).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix18);
						}
						else if (resp.equals("24.5") || (resp.equals("24,5")) )
						{
							if (getValueAt(res1, ix24_5).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix24_5);
						}
						else if (resp.equals("50"))
						{
							if (getValueAt(res1, ix50).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix50);
						}
						else if (resp.equals("144"))
						{
							if (getValueAt(res1, ix144).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix144);
						}
						else if (resp.equals("220"))
						{
							if (getValueAt(res1, ix220).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix220);
						}
						else if (resp.equals("432"))
						{
							if (getValueAt(res1, ix432).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix432);
						}
						else if (resp.equals("902"))
						{
							if (getValueAt(res1, ix902).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix902);
						}
						else if (resp.equals("1300"))
						{
							if (getValueAt(res1, ix1300).toString().equals("wC")) qsl = "wC";
							setValueAt(qsl, res1, ix1300);
						}
					}
				}
				else if (res1==-1)
				{
					// Also reached for awards 2 and 4 when the lookup yields -1, so the message
					// does not always mean a state.
					System.out.println("Unrec. State, row="+r);
				}
				else if (res1==-3)
				{
					System.out.println("No prefix, row="+r);
				}
			}
		}
		
		// Issued once after the whole log, not per QSO, so listeners redraw a single time.
		fireTableDataChanged();
	}

}
