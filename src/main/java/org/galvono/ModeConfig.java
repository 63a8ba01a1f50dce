/*
 * Keeps the modes and digital modes the operator uses, as two static lists shared across the
 * program. Creating an instance loads both lists from conf/modes.1: the first line holds the modes
 * and the second the digital modes, each written as comma-separated names ending in a semicolon.
 * Both setters replace a list and at once rewrite the whole file from both lists. Each list keeps
 * an empty name at index 0, which matches index 0 of the full name tables, and the index methods
 * turn the names back into positions in those tables.
 */
package org.galvono;

import app.ui.Tokenizer;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *	jLog: mode configuration class. (data bank)
 */	
public class ModeConfig {

    /* config file */
    private static String modesFile = "conf/modes.1";
    
    /**
     * Full table of mode names; a mode's index is its position here, and index 0 is the empty name
     * that stands for no mode.
     */
    static final String[] modeNames = {"",          //0
                                 "CW",              //1
                                 "SSB",             //2
                                 "RTTY",            //3
                                 "PKT",             //4
                                 "AM",              //5
                                 "FM",              //6
                                 "SSTV",            //7
								 "CLO",				//8
								 "TOR",				//9
                                 "ATV",             //10
                                 "PAC",             //11
                                 "ASCI",            //12
                                 "FAX",             //13
								 "FSK441",			//14
								 "GTOR",			//15
								 "HELL",			//16
								 "HFSK",			//17
								 "JT44",			//18
								 "JT65",			//19
								 "MFSK8",			//20
								 "MFSK16",			//21
								 "MT63",			//22
								 "Olivia",			//23
								 "PAC2",			//24
								 "PAC3",			//25
								 "PCW",				//26
								 "PSK31",			//27
								 "PSK63",			//28
								 "PSK125",			//29
								 "Q15",				//30
								 "THRB"};			//31
								
                                
	/**
	 * Full table of digital mode names, indexed the same way, with the empty name at index 0.
	 */
	static final String[] digitalModeNames = {"",   //0
                                 "FH",              //1
                                 "PSKH",            //2
                                 "DH",              //3
                                 "FMH",             //4
                                 "FSKH",            //5
                                 "SFH",             //6
                                 "CMT",             //7
                                 "SMT",             //8
                                 "FEC",             //9
                                 "SELFEC",          //10
								 "AARQ",			//11
								 "UNP",				//12
								 "PARQ",			//13
								 "UNP2",			//14
								 "DBPSK",			//15
								 "DQPSK",			//16
								 "8DPSK",			//17
								 "16DPSK",			//18             
                                 "FEC-2DPSM",       //19
                                 "FEC-BPSM",        //20
                                 "FEC-QPSM",        //21
                                 "FEC-8PSM",        //22
                                 "FEC-P2A",         //23
                                 "FEC-16P4A",       //24
                                 "ARQ-BPSM",        //25
                                 "ARQ-QPSM",        //26
                                 "ARQ-8PSM",        //27
                                 "ARQ-8P2A",        //28
                                 "ARQ-6P4A",        //29
                                 "BPSK",			//30
                                 "QPSK",			//31
                                 "Martin1",			//32
                                 "Martin2",			//33
                                 "Scottie1",		//34
                                 "Scottie 2",		//35
                                 "ScottieDX",		//36
                                 "AVTBW",			//37
                                 "AVT24",			//38
                                 "AVT90",			//39
                                 "AVT94",			//40
                                 "AVT188",			//41
                                 "HQ1",				//42
                                 "HQ2",				//43
                                 "P3",				//44
                                 "P5",				//45
                                 "P7",				//46
                                 "PD50",			//47
                                 "PD90",			//48
                                 "PD120",			//49
                                 "PD160",			//50
                                 "PD180",			//51
                                 "PD240",			//52
                                 "PD290",			//53
                                 "RobotBW8",		//54
                                 "Robot BW12",		//55
                                 "Robot BW24",		//56
                                 "Robot W36",		//57
                                 "Robot C12",		//58
                                 "Robot C24",		//59
                                 "Robot C36",		//60
                                 "Robot C72",		//61
                                 "WraSC2-0",		//62
                                 "WraSC2-60",		//63
                                 "WraSC2-120",		//64
                                 "WraSC2-180",		//65		                                
								 "FAX480",			
								 "AMFAX",
								 "FMFAX"};			

	/**
	 * Both lists start empty and only get content when a ModeConfig is constructed or a setter is
	 * called.
	 */
	private static Object[] activeModes				= new Object[0];           // Modes that the operator uses
	private static Object[] activeDigitalModes		= new Object[0];           // Digital modes that the operator uses

	/**
	 * The load writes the static lists, so every new instance reloads them from the file.
	 */
	public ModeConfig() {
		
        loadModes(modesFile);
  
	}

    /**
	 *	Load the available modes from the mode configuration file.
	 */

	private void loadModes(String modeFileConfiguration) {
    	InputStream modeLevelConf = null; //conf/modes.1
        
	    try {
	        // With a null path nothing is loaded and both lists keep their present values.
	        if (modeFileConfiguration == null) return;
	            modeLevelConf = new java.io.FileInputStream(modeFileConfiguration);
	            DataInput f = new DataInputStream(modeLevelConf);
	
	            int size = 0;
	            String in;
	            
	            // Sized to the full table, so the empty slot plus every read name must fit in 32
	            // entries; more names raise an index error that the general handler below catches,
	            // and then the old lists stay in place.
	            Object[] tmpModes = new Object[modeNames.length];
                // Slot 0 always gets the empty name, so a loaded list is never shorter than one.
                tmpModes[size++] = "";
	            in = f.readLine();
	            if (in != null && in.length() > 0) {
	                Tokenizer st = new Tokenizer(in, ';', ',');
	                // Reads tokens until one ends with something other than a comma. For example
	                // "CW,SSB;" gives the list "", "CW", "SSB". An empty or missing line leaves
	                // only the empty name.
	                do tmpModes[size++] = st.getNextToken();
	                while (st.getSeparator() == ',');
	            }
	            // Copies just the filled part, so the list length is the number of names plus one.
	            activeModes = new Object[size];
	            for (int i = 0; i < size; i++) 
	                activeModes[i] = tmpModes[i];
	
	            // The second line is read the same way, into a buffer sized to the digital table.
	            size = 0;
	            Object[] tmpDigitalModes = new Object[digitalModeNames.length];
                tmpDigitalModes[size++] = "";
	            in = f.readLine();
	            if (in != null && in.length() > 0) {
	                Tokenizer st = new Tokenizer(in, ';', ',');
	                do tmpDigitalModes[size++] = st.getNextToken();
	                while (st.getSeparator() == ',');
	            }
	            activeDigitalModes = new Object[size];
	            for (int i = 0; i < size; i++) 
	                activeDigitalModes[i] = tmpDigitalModes[i];
	            
	            modeLevelConf.close();
	 
            } catch (FileNotFoundException e) {
                // With no file at all both full tables become the active lists, so every mode is
                // offered.
                activeModes = modeNames;
                activeDigitalModes = digitalModeNames;
            } catch (Exception e) { 
        		// Other failures, such as an unreadable file or too many names, only close the
        		// stream and print a message; any list already replaced keeps its new value.
        		try { if (modeLevelConf != null) modeLevelConf.close(); } catch (IOException ioe) {};

                System.out.println("modes file error");
	        }

	}

    /**
     * Saves the modes into the mode file.
	 */
	private static void saveModes(String f) {
		try {
		    OutputStream os = new FileOutputStream(f);
		    DataOutput fout = new DataOutputStream(os);
                
            // Empty names, such as the one at index 0, are skipped, so the file never holds them.
            for (int i = 0; i < activeModes.length; i++) {
                String name = (String) activeModes[i];
                if (name.length() > 0) {
			    	fout.writeBytes(name);
                    // The last entry ends with a semicolon instead of a comma; for "", "CW", "SSB"
                    // the line is "CW,SSB;".
                    if (i < activeModes.length - 1)
                        fout.writeBytes(",");
                    else
                        fout.writeBytes(";");
                }
            }
            // Ends the first line whether or not any modes were written.
            fout.writeBytes("\r\n");

            for (int i = 0; i < activeDigitalModes.length; i++) {
                String name = (String) activeDigitalModes[i];
                if (name.length() > 0) {
        				fout.writeBytes(name);
                    // The line break for the digital list comes only with its last entry, so a
                    // list holding just the empty name adds nothing after the first line.
                    if (i < activeDigitalModes.length - 1)
                        fout.writeBytes(",");
                    else
                        fout.writeBytes(";\r\n");
                }
            }

	        os.close();
				} catch (Exception e)
		    {
		        e.printStackTrace();
		    }
	} // end of saveModes

	/**
	 *	returns array of active mode indices
	 */	
	static final int[] activeModeIndices() {
		// The result always has the full table's length and the count isn't returned; slots past
		// the matches stay 0, the same as the index of the empty name.
		int[] tmpModes = new int[modeNames.length];
		int size = 0;
		
		for (int i = 0; i < activeModes.length; i++) {
		    int j = 0;
		    
		    // Linear search for the name in the table; j equals the table length when it isn't
		    // found.
		    for (j = 0; (j < modeNames.length) && !modeNames[j].equals(activeModes[i]); j++);
		    // Names not in the table are dropped. For example "", "CW", "PSK31" gives 0, 1, 27 and
		    // then zeros.
		    if (j < modeNames.length) tmpModes[size++] = j;
		}
		return tmpModes;
	}
	
	/**
	 *	returns array of active digital mode indices
	 */	
	static final int[] activeDigitalModeIndices() {
		// Same shape as activeModeIndices, but for the digital table.
		int[] tmpDigitalModes = new int[digitalModeNames.length];
		int size = 0;
		
		for (int i = 0; i < activeDigitalModes.length; i++) {
		    int j = 0;
		    
		    for (j = 0; (j < digitalModeNames.length) && !digitalModeNames[j].equals(activeDigitalModes[i]); j++);
		    if (j < digitalModeNames.length) tmpDigitalModes[size++] = j;
		}
		return tmpDigitalModes;
	}
	
	/**
	 *	returns entire array of active modes
	 */	
	static final Object[] getActiveModes() {
		return activeModes;
	}

	/**
	 *	returns entire array of active digital modes
	 */	
	static final Object[] getActiveDigitalModes() {
		return activeDigitalModes;
	}

	/**
	 *	sets new array of active modes
	 */	
	static final void setActiveModes(Object[] newActiveModes) {

        // Keeps the array passed in, not a copy, and then saves both lists.
        activeModes = newActiveModes;

        saveModes(modesFile);
   
	}

	/**
	 *	sets new array of active digital modes
	 */	
	static final void setActiveDigitalModes(Object[] newActiveDigitalModes) {

        activeDigitalModes = newActiveDigitalModes;

        saveModes(modesFile);

    }

	/**
	 *	checks if a string is one of the known mode names
	 */	
	static final boolean isMode(String s) {
		// Starts at 1, so the empty name at index 0 is never reported as a mode.
		for (int i = 1; i < modeNames.length; i++)
		    if (modeNames[i].equals(s))
		        return true;
		return false;
	}

} //ModeConfig class ends!
