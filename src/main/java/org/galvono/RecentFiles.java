/*
 * Keeps the four most recently used file names in a static array that every instance shares. The
 * constructor clears the slots and loads them from save/recent.txt, one name per line. saveRecent
 * moves a name to the front and rewrites the whole file, and the getters read the array for
 * display or for opening a file.
 */
package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *	jLog: recently accessed files class. (data bank)
 */
class RecentFiles {
	
	/**
	 * Always four slots, most recent first; an unused slot holds an empty string.
	 */
	private static String[] recent;


    public RecentFiles() {
		recent = new String[4];
		for (int i = 0; i < 4; i++) recent[i] = "";
  		// Runs after the slots are cleared, so missing lines leave them empty.
  		loadRecent();
    }

    /**
     * A name already present moves to slot 0 and the ones above it shift down one: A,B,C,D with C
     * gives C,A,B,D. A new name pushes out the last slot: with E it gives E,A,B,C. A name already
     * in slot 0 changes nothing.
     */
    private void moveToFront(String recentItem) {
  		int i;
	   	for (i=0; i < 4 && !recentItem.equals(recent[i]); i++);
	  
	   	if (i < 4) {
	   		if (i > 0) {
	   			String temp = recent[i];
	   			for (;i > 0; i--) recent[i] = recent[i-1];
	   			recent[0] = temp;
	   		}
		}
	   	else {
	   		for (i = 3;i>0;i--) recent[i] = recent[i-1];
	   			recent[0] = recentItem;
	   	}
	}
	

	private void loadRecent() {
		try {

			// Path is relative to the working directory.
			InputStream fileLevelConf = new FileInputStream("save/recent.txt");
			DataInput f = new DataInputStream(fileLevelConf);
			int i;
			for (i = 0; i< 4; i++) {
				// readLine returns null at end of file, so a shorter file leaves empty strings in the
				// later slots.
				String line = f.readLine();
				recent[i] = line != null ? line : "";
			}
			
			fileLevelConf.close();

			} catch (Exception e) {
				// Any failure here, not only a missing file, ends with the save folder made, an
				// empty file written and all slots cleared.
				System.out.println("'save/recent.txt' not found. Creating empty file.");
				try {
					new File("save").mkdirs();
					OutputStream fileLevelConf = new FileOutputStream("save/recent.txt");
					fileLevelConf.close();
					for (int i = 0; i < 4; i++) recent[i] = "";
				} catch (Exception e2) {};

			}

	    }


	final void saveRecent(String recentItem) {

		// Null or empty names are ignored, and then neither the order nor the file changes.
		if (recentItem != null && recentItem.length() > 0) {
  			moveToFront(recentItem);

	        try {
   	    	 	OutputStream fileLevelConf = new FileOutputStream("save/recent.txt");
    	    	 DataOutput fout = new DataOutputStream(fileLevelConf);
		         int i = 0;
		         if (recent != null)
		             while (i < 4 && recent[i] != null && recent[i].length() > 0) {
		                 fout.writeBytes(recent[i] + "\r\n");
		                 i++;
		             }
		
		         // Pads with blank lines so the file always has four lines for loadRecent.
		         while (i < 4) {
		             fout.writeBytes("\r\n");
		             i++;
		         }
	            fout = null;
	            fileLevelConf.close();

            } catch (Exception e1) { e1.printStackTrace(); }
 
		}
	}

	final String[] getRecentItems() {
		String items[] = new String[4];
		
    	for (int i = 0; i < 4; i++) {
    		// Labels entries 1 to 4 for display; an empty slot still gives its number followed by
    		// a space.
    		items[i] = new Integer(i + 1) + " " + recent[i];
    	}

    	return items;
}
	
	final String getRecent(int i) {
		// Only indexes 0 to 3 are valid.
		return recent[i];
	}

	
} //RecentFiles class ends!
