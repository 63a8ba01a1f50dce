package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Class CountryDatabase. 
 * It reads in the country file and stores it for quick access.
 * 
 */
public class CountryDatabase {
	
	// Data members
    private LogEntryData[] entries;				// Array of entries for each prefix 
	/**
	 * Each letter key maps to the index of the first prefix with that letter plus one; readers
	 * subtract one again.
	 */
	private Hashtable firstLetterIndex;			// index (+1) of the first prefix for each first letter
	private int count;							// number of prefixes
	private String lastLetter;					// first letter of last prefix
	
/**
 * Class LogEntryData: This class holds the data for one single entry, i.e. one prefix.
 */	
	private class LogEntryData {
		String prefix;				// country prefix, for example DL or ON
		String mainPrefix;			// example : DL
		String cqZone;				// example : 14  
		String ituZone;				// example : 28
		String continent;			// example : EU
		String country;				// example : Germany
		String pos1;				// position string
		String pos2;				// position string
		String pos3;				// position string, not read from the file
		boolean deleted;			// deleted entity
		int validStart;				// date from which on the entity is valid, 0: no date
		int validEnd;				// last date on which the entity is valid, MAXINT: no date
    }
	
	
/**
 * Constructor CountryDatabase:
 * This function creates the array used for storing the prefixes and then reads the prefixes
 * from the supplied input file. 
 * 
 * @param inputFile The input file containing the country prefixes.
 * @param entryCount The maximum number of prefixes to read.
 * @param isWh2 The format of the input file. True means a delimited Wh2 file, false means
 * a fixed-column format.
 */
	public CountryDatabase(String inputFile, int entryCount, boolean isWh2) {

		// Allocate memory for prefix array
		entries = new LogEntryData[entryCount];
		
		firstLetterIndex = new Hashtable(entryCount, (float) 0.98);
		
		// initialize some of the object's member variables.
		count = 0; 
		// "?" lets the first loaded prefix open a new letter run, unless that prefix itself starts
		// with "?".
		lastLetter = "?";
		
		// Now read in the file until all entries are read
		load(inputFile, isWh2);
	}
	
	
/*
 * This function compares the two supplied prefixes caring about the DXCC rule that the supplied
 * prefix can be longer than the matching prefix. Trailing "?" characters in callprefix
 * are ignored when both strings have the same length.
*/
	private int comparePrefix(String space, String callprefix) {
		// At most callprefix.length() characters are compared, so a longer callsign matches a
		// shorter prefix. "DL1ABC" against "DL" compares "DL" with "DL" and gives 0.
		int spaceEnd = callprefix.length();		// end of comparison string
		
		// Only the first callprefix.length() characters of space are compared
		if (spaceEnd > space.length()) spaceEnd = space.length(); 

		// When space is shorter than callprefix, keep is all of space and can never equal the
		// longer callprefix.
		String keep = "";
		if (space.length() >= spaceEnd) keep = space.substring(0,spaceEnd);
		else keep = space.substring(0,spaceEnd-1);
		// Wildcards count only when both strings have the same length. "K?" matches "KA"
		// (comparing "K" with "K"), but "KA1" is compared as "KA" against "K?".
		if (callprefix.endsWith("?") && (space.length() == callprefix.length())) {
			if (callprefix.endsWith("???")) {
    			// A prefix made only of the wildcards is not shortened, so it is compared
    			// literally.
    			if (spaceEnd > 3) {
    				// Last three characters are ignored
    				callprefix = callprefix.substring(0,spaceEnd-3);
    				keep = keep.substring(0,spaceEnd-3);
    			}
			}
			else if (callprefix.endsWith("??")) {
				if (spaceEnd > 2) {
					// Last two characters are ignored
					callprefix = callprefix.substring(0,spaceEnd-2);
					keep = keep.substring(0,spaceEnd-2); 
				}
			}
			else if (callprefix.endsWith("?")) {
				if (spaceEnd > 1) {
					// Last character is ignored
					callprefix = callprefix.substring(0,spaceEnd-1);
					keep = keep.substring(0,spaceEnd-1);
				}
			}
		}
		// Now compare the two supplied prefixes
		return (keep.compareTo(callprefix));
	}
	// end comparePrefix
	

/**
 * Function to convert supplied date string to int.
 * 
 * @param logDate The supplied date
 * @return Date as int in the form YYYYMMDD for easier comparing it to the date ranges of the prefixes, -1 means unsupported format
 * 
 * Supported date formats: 
 *   DD.MM.YYYY
 *   MM/DD/YYYY
 *   YYYY-MM-DD
 *   MM-DD-YY
 *   DD.MM.YY
 *   YYYYMMDD
 */

	public final int convLogDate(String logDate) {
		// Stays -1 when the length or separator fits none of the formats; findEntryIndex then
		// rejects every prefix.
		int converted = -1 ;
		
		// check the formats with four-digit year
		if (logDate.length() == 10) {
			
			// The separator position picks the format: charAt(2) is checked first, and charAt(4)
			// only when that is neither '.' nor '/'.
			if (logDate.charAt(2) == '.') {
				// date format DD.MM.YYYY (European format), converted to YYYYMMDD
				converted = 10000000 * (logDate.charAt(6)-'0') + 1000000 * (logDate.charAt(7)-'0') 
						  + 100000 * (logDate.charAt(8)-'0') + 10000 * (logDate.charAt(9)-'0') 
						  + 1000 * (logDate.charAt(3)-'0') + 100 * (logDate.charAt(4)-'0') 
						  + 10 * (logDate.charAt(0)-'0') + 1 * (logDate.charAt(1)-'0');
			}
			
			else if (logDate.charAt(2) == '/') {
				// date format MM/DD/YYYY (US format), converted to YYYYMMDD
				converted = 10000000 * (logDate.charAt(6)-'0') + 1000000 * (logDate.charAt(7)-'0') 
						  + 100000 * (logDate.charAt(8)-'0') + 10000 * (logDate.charAt(9)-'0') 
						  + 1000 * (logDate.charAt(0)-'0') + 100 * (logDate.charAt(1)-'0') 
						  + 10 * (logDate.charAt(3)-'0') + 1 * (logDate.charAt(4)-'0');
			}
			
			else if (logDate.charAt(4) == '-') {
				// date format YYYY-MM-DD, converted to YYYYMMDD
				converted = 10000000 * (logDate.charAt(0)-'0') + 1000000 * (logDate.charAt(1)-'0') 
						  + 100000 * (logDate.charAt(2)-'0') + 10000 * (logDate.charAt(3)-'0') 
						  + 1000 * (logDate.charAt(5)-'0') + 100 * (logDate.charAt(6)-'0')
						  + 10 * (logDate.charAt(8)-'0') + 1 * (logDate.charAt(9)-'0');
			}
        }
				
		// check the two-digit year formats MM-DD-YY and DD.MM.YY,
		// years below 20 are taken as 20YY, the others as 19YY
		else if (logDate.length() == 8 && (logDate.charAt(2) == '-' || logDate.charAt(2) == '.')) {
			int converted1 = -1; 
			int year = 10 * (logDate.charAt(6)-'0') + (logDate.charAt(7)-'0');
			// The year times 10000 gives YYYY0000, and MMDD is added below. "19" gives 20190000
			// and "20" gives 19200000.
			if (year >= 20) converted = 10000 * (1900+year); 
			else converted = 10000 * (2000+year);
			if (logDate.charAt(2) == '-') {
				converted1 = 1000 * (logDate.charAt(0)-'0') + 100 * (logDate.charAt(1)-'0') 
						   + 10 * (logDate.charAt(3)-'0') + 1 * (logDate.charAt(4)-'0');
				converted += converted1;
			}
			else if (logDate.charAt(2) == '.') {
				converted1 = 1000 * (logDate.charAt(3)-'0') + 100 * (logDate.charAt(4)-'0') 
						   + 10 * (logDate.charAt(0)-'0') + 1 * (logDate.charAt(1)-'0');
				converted += converted1;
			}
        }
		
		// check the plain YYYYMMDD format
		else if (logDate.length() == 8) {
			// Reached only by 8-character strings whose third character is neither '-' nor '.'.
			converted = 10000000 * (logDate.charAt(0)-'0') + 1000000 * (logDate.charAt(1)-'0')
			          + 100000 * (logDate.charAt(2)-'0') + 10000 * (logDate.charAt(3)-'0')
			          + 1000 * (logDate.charAt(4)-'0') + 100 * (logDate.charAt(5)-'0')
			          + 10 * (logDate.charAt(6)-'0') + (logDate.charAt(7)-'0');
		}
		return (converted);
	}
	

/**
 * Function to convert supplied date string to int.
 * 
 * @param dateString The supplied date
 * @param Default If dateString is no date: true gives 0, false gives Integer.MAX_VALUE
 * 
 * This function is used to create an int from the supplied date-string,
 * this allows to use ">" or "<" for comparing dates later on.
 */	
	private int parseDate(String dateString, boolean Default) {
		int value;
		// Eight or more characters go through Integer.valueOf, which throws NumberFormatException
		// on non-digits; during load this aborts the whole file. Shorter or empty strings mean an
		// open end: 0 for a start, Integer.MAX_VALUE for an end.
		if (dateString.length() >= 8) value = Integer.valueOf(dateString); 
		else if (Default) value = 0; 
		else value = Integer.MAX_VALUE;
		return (value);
	}


	/**
	 * Routine to find the index to the correct entry in the prefix table.
	 * The supplied callsign is compared to the list of prefixes, starting at the
	 * first prefix with the same first letter. If the callsign has a suffix of at
	 * least two characters after a "/" in its second half, and the suffix is neither
	 * a positive number nor MM or QRP, the suffix is moved in front of the callsign
	 * before the comparison. Only prefixes whose validity range contains the QSO
	 * date are accepted.
	 * 
	 * @param inputCallSign The callsign to search for in upper case.
	 * @param qsoDate The day of the QSO (where a prefix has start-end dates).
	 * @return The index to the matching prefix, count - 1 if none matches.
	 */
	final int findEntryIndex(String inputCallSign, String qsoDate) {
		String callSignToMatch = inputCallSign;
		int papCSLength = callSignToMatch.length();

		// An empty callsign gets the last entry
		if (papCSLength == 0) {
			// An empty callsign returns count-1 directly, without scanning.
			return count - 1;
		}
		
		// Look for the last "/" and move a suffix after it in front of the callsign
		for (int ps = papCSLength - 1 ; ps > 1 ; ps--) {
			if (callSignToMatch.charAt(ps) == '/') {
				// The suffix needs at least two characters and the "/" must lie in the second
				// half. For "DL1ABC/EA8" (length 10), ps is 6: 10-6 is 4 > 2 and 6 >= 5, so the
				// suffix is "EA8".
				if ((papCSLength - ps > 2)
				&& (ps >= (papCSLength / 2))) {
					String portable = callSignToMatch.substring(ps + 1, papCSLength) ;
					int increment = -1 ;
					try {
						// A non-numeric suffix leaves increment at -1, so it is moved; a positive
						// number such as "/12" stays in place.
						increment = Integer.parseInt(portable) ;
					}
					catch (Exception e) {
						/* not a number */
					}
					// Positive numbers and the suffixes MM and QRP stay in place
					if (increment <= 0 
					&& !portable.equals("MM")
					&& !portable.equals("QRP")
					&& !portable.equals("QRP")) {
						callSignToMatch = portable + "/" 
								         + callSignToMatch.substring(0, ps) ;
					}
				}
				// The scan stops at the first "/" found, whether or not its suffix was moved.
				break ;
			}
		}

		// Start at the first prefix with the same first letter
		int papBestMatchIdx = 0;
		// Without an entry for the first letter, the search starts at index 0. The scan runs on
		// past the letter's run to the end of the table, and the first match with a valid date
		// wins, so entry order decides between overlapping prefixes.
		Integer index = (Integer) firstLetterIndex.get(callSignToMatch.substring(0,1));
		if(index != null)
			papBestMatchIdx = index.intValue()-1;
		for (; papBestMatchIdx < count ; ++papBestMatchIdx) {
			if (comparePrefix(callSignToMatch, entries[papBestMatchIdx].prefix) == 0) {
				// Only accept prefixes whose validity range (YYYYMMDD) contains the QSO date
				int date = convLogDate(qsoDate) ;
				// An empty prefix, such as the placeholder entry, is never accepted here.
				if (date >= 0 && entries[papBestMatchIdx].prefix.length() > 0) {
					if (   date >= entries[papBestMatchIdx].validStart 
						&& date <= entries[papBestMatchIdx].validEnd) {
						return papBestMatchIdx ;
					}
				}
			}
		}
		// The loop only ends at count, so this is count-1: the last entry doubles as the no-match
		// result.
		return papBestMatchIdx - 1;
	}
	// end findEntryIndex()
	
	
/**
 * getCountry function.
 * 
 * @param index The index of the prefix
 * @return The country
 */ 
	public final String getCountry(int index) {	
		// index is not range-checked; indices from getCount() up to the array size hold null.
		return entries[index].country;
	}
	

/**
 * getPrefix function.
 * This function returns the prefix at the supplied index in the prefix table.
 * 
 * @param index Index to the prefix.
 * @return The prefix
 */ 
	public final String getPrefix(int index) {	return (entries[index].prefix);	}
	public final String getMainPrefix(int index) {	return (entries[index].mainPrefix);	}
	/**
	 * Number of loaded entries; 1 when the file could not be read.
	 */
	public final int getCount() {	return (count);	}
	
/**
 * load function.
 * This function reads in the country database. It is called by the constructor.
 * 
 * @param infile The name of the country database.
 * @param isWh2 True: read it as delimited Wh2 file, false: read it in the fixed-column format.
 */ 
	private void load(String infile, boolean isWh2) {
		DataInput dataFile;
		BufferedInputStream in;
		InputStream inputStream = null;
		try {	
			if (infile != null) {		
				// A null file name skips reading and falls through to the single placeholder entry
				// below.
				inputStream = new FileInputStream(infile);
				in = new BufferedInputStream(inputStream,2048);
				dataFile = new DataInputStream(in);
				String line;
				int i;
				lastLetter = "?";
				String currentLetter;
				// At most entries.length lines are read; any further lines are ignored.
				for (i=0; i<entries.length; i++){
					  // DataInputStream.readLine turns each byte into one char, so the file is
					  // read as single-byte text.
					  line = dataFile.readLine();
					  if (line == null) break;
					  entries[i] = new LogEntryData();
					  if (isWh2) {
					     app.ui.Tokenizer tokenizer = new app.ui.Tokenizer(line, ';', '\t');
					     entries[i].prefix = tokenizer.getNextToken();
					     entries[i].mainPrefix = tokenizer.getNextToken();
					     entries[i].country = tokenizer.getNextToken();
					     // The Wh2 order puts the CQ zone before the ITU zone, the reverse of the
					     // fixed-column layout.
					     entries[i].cqZone = tokenizer.getNextToken();
					     entries[i].ituZone = tokenizer.getNextToken();
					     entries[i].continent = tokenizer.getNextToken();
					     entries[i].pos1 = tokenizer.getNextToken();
					     entries[i].pos2 = tokenizer.getNextToken();
					     // the ninth column is not used
					     tokenizer.getNextToken();
					     // A "D" in the tenth column marks a deleted entity. The " (D)" suffix
					     // becomes part of the name that getCountryIndex and setValidDates compare
					     // against.
					     if ((tokenizer.getNextToken()).equals("D")) {
							entries[i].deleted = true;
							entries[i].country = entries[i].country.concat(" (D)");
					     }
					     else entries[i].deleted = false;
						 entries[i].validStart = parseDate(tokenizer.getNextToken(),true);
						 entries[i].validEnd = parseDate(tokenizer.getNextToken(),false);
					  }
					  else {
						// Fixed-column format, no delimiters
					    entries[i].prefix = new String(line.substring(0, 12).trim());
              
					    entries[i].mainPrefix = new String(line.substring(12, 20).trim());

						entries[i].country = new String(line.substring(20, 20 + (44 - 20)).trim());
						
						// deleted entities use a different column layout
					    if (	((line.substring(58,65).equals("DELETED")))) {
							entries[i].deleted = true;
							entries[i].country = entries[i].country.concat(" (D)");
							entries[i].validStart = parseDate(line.substring(68,76).trim(),true);
							entries[i].validEnd = parseDate(line.substring(77,85).trim(),false);
							entries[i].cqZone = line.substring(44,58).trim();
							entries[i].ituZone = "";
							entries[i].continent = "";
					    }
					    else {
							entries[i].deleted = false;									    	
					    	// Non-deleted rows are: ITU zone 44-57, CQ zone 58-68, continent
					    	// 72-74. They are valid at every date.
					    	entries[i].ituZone = line.substring(44, 44 + (58 - 44)).trim();
						    entries[i].cqZone = line.substring(58, 58 + (69 - 58)).trim();
						    entries[i].continent = line.substring(72, 72 + (75 - 72)).trim();
							entries[i].validStart = 0;
							entries[i].validEnd = Integer.MAX_VALUE;    	
					    }
					  }
					  
					  // create pointer to the first entry of every first letter of the prefix
					  if (entries[i].prefix.length() > 1)	
						 currentLetter = entries[i].prefix.substring(0,1);
					  else
						 currentLetter = (entries[i].prefix);
					  
					  // A new index is stored only when the first letter changes. If a letter
					  // comes back after another letter, the later run overwrites the stored
					  // index, so lookups assume prefixes are grouped by first letter.
					  if (!(currentLetter.equals(lastLetter))) {
					  	 lastLetter = currentLetter;
					  	 firstLetterIndex.put(currentLetter, new Integer(i+1));
					  }
				  }
				  in.close();
				  inputStream.close();
				  // i is the number of lines read; an empty file leaves count at 0 and no
				  // placeholder entry.
				  count = i;
				  return;
			   } 
			} catch (FileNotFoundException e){
				System.out.println("country-file not found");
			} catch (Exception e) {
				// Any other failure (I/O, a short fixed-column line, a non-numeric date) ends
				// here. Entries already read stay in the array, but count is reset to 1 below, so
				// only the placeholder is visible.
				try{
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e2) {
				}
				System.out.println("country-file not accessible");
			}
		// The empty prefix keeps findEntryIndex from matching the placeholder, yet with count 1
		// its no-match result is index 0, this entry. validStart and validEnd stay 0.
		firstLetterIndex.clear();
		entries[0] = new LogEntryData();
		entries[0].prefix = "";
		entries[0].mainPrefix = "";
		entries[0].country = "Database not available";
		entries[0].deleted = false;
		entries[0].cqZone = "";
		entries[0].ituZone = "";
		entries[0].continent = "";
		entries[0].pos1 = "";
		entries[0].pos2 = "";
		count = 1;
	}
	
/**
 * getCountryIndex function.
 * 
 * @param country The country
 * @return The index of the country in the prefix table which belongs to this country
 */ 
	public final int getCountryIndex(String country) {	
		int i;
		int idx = -1;
		// Starts at 1, so entry 0 is never returned; the first match wins and -1 means not found.
		for (i=1; i<count; i++) {
			if ((entries[i].country).equals(country)) {
				idx = i;
				break;
			}
		}
		return (idx);
	}

/**
 * getContinent function.
 * 
 * @param index The index of the prefix
 * @return The continent
 */	
	public final String getContinent(int index) {	
		String value =  entries[index].continent;
		// "?" marks an unknown value and is returned as an empty string.
		if (value.equals("?")) value = "";
		return value;
	}
	
/**
 * getCqZone function.
 * 
 * @param index The index of the prefix
 * @return The CQ-Zone
 */	
	public final String getCqZone(int index) {	
		String value =  entries[index].cqZone;
		if (value.equals("?")) value = "";
		return value;
	}
	
/**
 * getItuZone function.
 * 
 * @param index The index of the prefix
 * @return The ITU-Zone
 */	
	public final String getItuZone(int index) {	
		String value =  entries[index].ituZone;
		if (value.equals("?")) value = "";
		return value;
	}
	
/**
 * getName function.
 * 
 * @param index The index of the prefix
 * @return The country
 */	
	public final String getName(int index) {	
		return entries[index].country;
	}

/**
 * getPos1 function.
 * 
 * @param index The index of the prefix
 * @return The position-string which was set in every prefix
 */	
	public final String getPos1(int index) {	
		return entries[index].pos1;
	}

/**
 * getPos2 function.
 * 
 * @param index The index of the prefix
 * @return The position-string which was set in every prefix
 */	
	public final String getPos2(int index) {	
		return entries[index].pos2;
	}
	
/**
 * getPos3 function.
 * 
 * @param index The index of the prefix
 * @return The third position-string of the prefix
 */	
	public final String getPos3(int index) {	
		// pos3 is never assigned while loading, so this is null for every entry.
		return entries[index].pos3;
	}

/**
 * getDeletedStatus function.
 * 
 * @param index The index of the prefix
 * @return The deleted status
 */	
	public final boolean getDeletedStatus(int index) {	
		return entries[index].deleted;
	}

/**
 * getValidStart function.
 * 
 * @param index The index of the prefix
 * @return The start date of the prefix as a string, 0 if not available
 */	
	public final String getValidStart(int index) {	
		// An open start gives "0" and an open end gives "2147483647".
		return (new Integer(entries[index].validStart).toString());
	}

/**
 * getValidEnd function.
 * 
 * @param index The index of the prefix
 * @return The end date (MAXINT means: no date), of the prefix as string
 */	
	public final String getValidEnd(int index) {	
		return (new Integer(entries[index].validEnd).toString());
	}

/**
 * getValidStartRaw function.
 * 
 * @param index The index of the prefix
 * @return The start date (0 means: no date), of the prefix as integer
 */	
	public final int getValidStartRaw(int index) {	
		return entries[index].validStart;
	}

/**
 * getValidEndRaw function.
 * 
 * @param index The index of the prefix
 * @return The end date (MAXINT means: no date), of the prefix as integer
 */	
	public final int getValidEndRaw(int index) {	
		return entries[index].validEnd;
	}	
/**
 * setName function.
 * 
 * @param country The country which shall be set in the existing prefix
 * @param index The index of the prefix
 */	
	public final void setName(String country, int index) {
	    // Only this entry is renamed; other prefixes of the same country keep the old name that
	    // name-based lookups compare against.
	    entries[index].country = country;
	}
	


/**
 * setValidDates function.
 * 
 * @param prefix The prefix we want to change
 * @param country The country which the found prefixes shall be set to
 * @param validStart The new start date
 * @param validEnd The new end date
 */	
	public final void setValidDates(String prefix, 
							  String country, 
							  String validStart,
							  String validEnd) {
	    int papBestMatchIdx = 0;
	    
		// An empty prefix makes substring throw StringIndexOutOfBoundsException. Like
		// findEntryIndex, the scan runs to the end of the table and updates every non-deleted
		// match whose country name is equal.
		Integer index = (Integer) firstLetterIndex.get(prefix.substring(0,1));
		if(index != null)
			papBestMatchIdx = index.intValue()-1;
		for (; papBestMatchIdx < count ; ++papBestMatchIdx) {
			if (comparePrefix(prefix, entries[papBestMatchIdx].prefix) == 0) {
			    int start = parseDate(validStart,true);
			    if (start >= 0) {
					if (country.equals(entries[papBestMatchIdx].country)
						&& !entries[papBestMatchIdx].deleted) {
						entries[papBestMatchIdx].validStart = start;
						entries[papBestMatchIdx].validEnd = parseDate(validEnd,false);
				    }
			    }
		    }
		}
	}		
}
// End CountryDatabase
