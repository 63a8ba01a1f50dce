/*
 * Holds the fixed list of all frequencies and the user's active subset, all in static fields.
 * Constructing an instance loads the subset from Profile.activeFreqs, and saveActiveFrequencies
 * replaces it and writes it back. The dialog converts the subset into list positions through
 * getActiveFrequencyIndices.
 */
package org.galvono.jlog;

import java.util.Arrays;

import org.galvono.common.Tokenizer;

/**
 * This class contains all the logic to keep track of the active
 * frequencies fore the frequency menu.
 */

public class FrequenciesKeeper {

    // All possible frequencies, 136KHz to 241Ghz
    private static final String[] frqs = {"0.136", "0.472",
            "0.501", "1.8", "3.5", "5", "7", "10", "14", "18", "21", "24.5",
            "28", "40", "50", "60", "70", "144", "220", "432", "902", "1300",
            "2300", "3300", "5660", "10000", "24000", "47000", "75000",
            "120000", "142000", "241000" };

    // Default frequencies
    private static Object[] defaults = { "3.5", "5", "7", "10", "14", "18",
            "21", "24.5", "28" };

    // The actual active frequencies
    private static Object[] activeFrequencies = {};

    public FrequenciesKeeper(){
        readFromProfile();
    }
    
    /**
     * Reads a value such as 7:14:21; and collects tokens while the separator after each one is
     * ':', giving {"7","14","21"}. A null or empty profile value falls back to a copy of the
     * defaults.
     */
    private static void readFromProfile() {
        int i =0;
        String buf;
        Object[] tmp = new Object[frqs.length];

        buf = Profile.activeFreqs;
        if (buf != null && buf.length() > 0) {
            Tokenizer tok = new Tokenizer(buf, ';', ':');
            do  {
                tmp[i++] = tok.getNextToken();
            } while (tok.getSeparator() == ':');
        } else {
            tmp = defaults;  // If no freqs listed in profile, use defaults
            i = defaults.length;
        }
        activeFrequencies = Arrays.copyOf(tmp, i);

    }
    
    /**
     * Produces the inverse of readFromProfile: entries joined by ':' and closed by ';'. Empty
     * strings are skipped, and every entry must be a String or the cast throws.
     */
    private static void saveToProfile() {

        StringBuilder line = new StringBuilder();

        for (int i = 0 ; i < activeFrequencies.length ; i++) {
            String str = (String) activeFrequencies[i];
            if ( str.length() > 0) {
                line.append(str);
                if (i < activeFrequencies.length -1 ) {
                    line.append(":");
                } else {
                    line.append(";");
                }
            }
        }
        Profile.saveActiveFreqs(line.toString());
    }

    /**
     * Returns an array with indices of currently selected freqs
     * 
     * @return indices into the list of all frequencies
     */
    static int[] getActiveFrequencyIndices()
    {
        int sel[] = new int[activeFrequencies.length];
        int ix = 0;
        for (Object frequency : activeFrequencies) {
            int j;
            // Linear search for each active entry in frqs; entries not found are dropped, so
            // {"7","14","99"} gives [6, 8].
            for (j = 0; j < frqs.length && !frqs[j].equals(frequency.toString()); ++j)
            {
                ;
            }
            if (j < frqs.length) sel[ix++] = j;
        }
        return Arrays.copyOf(sel, ix);
    }
    
    static Object[] getFrequencies(){
    	return frqs;
    }

	public static Object[] getActiveFrequencies() {
		return activeFrequencies;
	}

    /**
     * Save changes to active frequencies
     * 
     * @param frequencies the new active frequencies
     */
    static void saveActiveFrequencies(Object[] frequencies) {
        // Keeps the passed array itself rather than a copy.
        activeFrequencies = frequencies;
        saveToProfile();
    }
    
    static int getActiveFrequenciesCount() {
        return activeFrequencies.length;
    }

}
