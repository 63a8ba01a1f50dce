/*
 * Holds contest-wide settings as static fields and matches callsigns against the fixed prefix
 * table scanPrefixes. checkScandinavian records the callsign and the matched prefix in private
 * static fields; getCurrentPrefix and getCurrentCallZone read that state, so they mean something
 * only right after a successful check, and each check overwrites it. Prefix indices map to codes
 * through scanCodes and from there to positions in scanCountries. State codes map to indices
 * through a hashtable filled by the constructor, and selectedElementLengths holds the Cabrillo
 * widths edited by the setup dialog.
 */
package org.galvono.contest;

import java.util.Hashtable;

public class Contest {
	public static int seqNo = 1;
	public static String contestId = "";
	public static String exchange1 = "";
	public static String exchange2 = "";
	public static int cabrilloLength = 0;
	/**
	 * Both fields are written by checkScandinavian and read by getCurrentPrefix; every check
	 * replaces them.
	 */
	private static String currentPrefix = "";
	private static String currentCallsign = "";

	/**
	 * First match wins, so three-character entries such as "OJ0" sit before the two-character
	 * entries that share their start.
	 */
	private static final String[] scanPrefixes = new String[] {
		// la lista con todos los prefijos de la zona
		// scandinava en orden de busqueda
		// por eso para un prefijo de una sola
		// letra debe ser el ultimo de la lista
		"5P", "5Q", "7S", "8S", "JW", "JX", 
		"LA", "LB", "LC", "LG", "LI", "LJ",
		"LN", "OF\u00D8", "OF", "OG\u00D8", "OG",
		"OH\u00D8", "OH", "OI", "OJ0", "OU",
		"OV", "OW", "OX", "OY", "OZ", "SA", 
		"SB", "SC", "SD", "SE", "SF", "SG", 
		"SH", "SI", "SJ", "SK", "SL", "SM", 
		"TF", "XP"
	};
	
	/**
	 * Parallel to scanPrefixes, 42 entries each; "OH" at index 18 maps to 224.
	 */
	private static final int[] scanCodes = new int[] {
		// el codigo de pais de cada prefijo de scanPrefixes,
		// en el mismo orden
		221, 221, 284, 284, 259, 118, 
		266, 266, 266, 266, 266, 266, 
		266, 5, 224, 5, 224, 5, 224, 224, 
		167, 221, 221, 222, 237, 222, 221, 284,
		284, 284, 284, 284, 284, 284, 284, 284, 
		284, 284, 284, 284, 242, 237
	};
	
	/**
	 * Each distinct value of scanCodes appears here exactly once, so getCountryIndex finds a
	 * position from 0 to 10 for any valid prefix index.
	 */
	private static final int[] scanCountries = new int[] {
		284, 224, 221, 266, 118, 259, 5, 
		167, 242, 222, 237
	};
	
	private static final String[] stateCodes = new String[] {
			// la lista de todos los codigos de estado posibles
			// para entradas como K1XX/7 Wyoming, etc.
		"AL","AR","AZ","CA","CO","CT","DE","FL",
		"GA","IA","ID","IL","IN","KS","KY","LA",
		"MA","MD","ME","MI","MN","MO","MS","MT",
		"NC","ND","NE","NH","NJ","NM","NV","NY",
		"OH","OK","OR","PA","RI","SC","SD",
		"TN","TX","UT","VA","VT","WA","WI","WV","WY",
		// Zonas Canadienses
		"DC","NB","NS","PE","PQ","ON","MB","SK",
		"AB","BC","NT","YT","NF","LB","QC"
	};
	
	public static int numStateCodes = stateCodes.length;
	
	/**
	 * Stays empty until a Contest object is constructed; before that getStateIndex returns -1 for
	 * every code.
	 */
	private static Hashtable<String,Integer> stateHash = new Hashtable<String,Integer>(stateCodes.length);
	
	public static int numCountries = scanCountries.length;
	
	public Contest() {
		// inicializa el hash con los indices de las zonas
		for (int i = 0; i < stateCodes.length; i++) {
			// The stored value is the position in stateCodes, so getStateCode(getStateIndex("WY"))
			// gives back "WY".
			stateHash.put(stateCodes[i], i);
		}
	}
	
	// retorna
	// -1 si no es contacto local
	// j >= 0 si es j-esimo prefijo de la lista local
	public static int checkScandinavian(String call) {
		int i, len;
		currentCallsign = call;
		len = call.length();
		// primero verifica si tiene formato Call/X y
		// lo revisa como si fuera X/Call donde X es
		// el prefijo del pais desde el cual opera Call
		for (i = len - 1; i > 1; i--) {
			if (call.charAt(i) == '/') {
				if ((len - i) > 2 && i > len/2) {
					String suffix = call.substring(i + 1, len);
					// Moves the suffix to the front so the prefix loop below matches the suffix
					// rather than the start of the home call.
					currentCallsign = suffix + "/";
					currentCallsign += call.substring(0, i);
				}
				break;
			}
		}
		for (i = 0; i < scanPrefixes.length; i++) {
			len = scanPrefixes[i].length();
			// Clamps the compare length to the callsign, so a callsign shorter than a table entry
			// is compared whole and cannot equal it.
			if (len > currentCallsign.length()) {
				len = currentCallsign.length();
			}
			if (currentCallsign.length() >= len) {
				currentPrefix = currentCallsign.substring(0, len);
			}
			else  {
				currentPrefix = currentCallsign.substring(0, len-1);
			}
			// For "OH2XX", "OH2" fails against the three-character entry at 17, then "OH" matches
			// at 18.
			if (currentPrefix.compareTo(scanPrefixes[i]) == 0) {
				// retorna el indice del prefijo
				return i;
			}
		}
		// Cleared on a miss so no earlier prefix lingers; getCurrentPrefix must not follow a miss,
		// because charAt(-1) on the empty prefix throws.
		currentPrefix = "";
		return -1;
	}
	
	public static int getCountryCode(int index) {
		// index must be a non-negative result of checkScandinavian; -1 throws
		// ArrayIndexOutOfBoundsException.
		return scanCodes[index];
	}
	
	public static int getCountryIndex(int index) {
		int i, cc;
		cc = getCountryCode(index);
		for (i = 0; i < scanCountries.length; i++) {
			if (scanCountries[i] == cc) {
				return i;
			}
		}
		return -1;
	}
	
	public static int getCurrentCallZone() {
		int res;
		String prefix = getCurrentPrefix();
		// en los prefijos locales la zona esta en el prefijo
		// en los no locales el prefijo siempre es completo
		res = (prefix.charAt(prefix.length()-1) == '\u00D8' ? '0' : prefix.charAt(prefix.length()-1)) - (byte)'0';
		return res;
	}
	
	public static String getCurrentPrefix() {
		// retorna el indicativo con la zona donde se halla el indicativo
		// en los prefijos locales la zona esta en el prefijo
		// en los no locales el prefijo siempre es completo
		// en los locales despues del prefijo sigue la zona
		// si el ultimo caracter es un digito es porque el prefijo
		// no NECESITA la zona attachada
		String res;
		// A prefix that already ends in a digit, such as "OJ0", is returned whole; otherwise the
		// next character of the callsign decides.
		int last = currentPrefix.length() - 1;
		if ((currentPrefix.charAt(last) >= (byte)'0' &&
			currentPrefix.charAt(last) <= (byte)'9') || currentPrefix.charAt(last) == '\u00D8') {
			res = currentPrefix;
		}
		else {
			// esta inmediatamente despues del prefijo y es un solo digito
			if (last + 1 >= currentCallsign.length() || currentCallsign.charAt(last+1) == (byte)'/') {
				res = currentPrefix +"0";
			}
			else {
				res = currentCallsign.substring(0, last+2);
			}
		}
		return res;
	}
	
	/**
	 * Exact, case-sensitive lookup, so "wy" returns -1.
	 */
	public static int getStateIndex(String state) {
		Integer stateInteger;
		stateInteger = stateHash.get(state);
		if (stateInteger != null) {
			return (stateInteger).intValue();
		}
		else {
			return -1;
		}
	}
	
	public static String getStateCode(int index) {
		// Valid indices run from 0 to numStateCodes-1, the range getStateIndex returns.
		return stateCodes[index];
	}
	
	// CABRILLO FORMAT
	public static final int ixFormatExch1 = 1;
	public static final int ixFormatExch1_Auto = 2;
	public static final int ixFormatExch1_Auto_Exch2 = 3;
	public static final int ixFormatExch1_Exch2 = 4;

	// CABRILLO DETAILS
	public static final int[] selectedElementLengths = new int[13];
	
	
}
