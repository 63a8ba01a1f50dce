/*
 * Keeps the text of function keys F5 to F12 in a static array shared by all instances, indexed by
 * key number minus one. It persists them one line per key in the file given to the first
 * constructor. The file is read only once per run; later constructors only replace the save path.
 * updateFunctionKey changes memory only, and SaveFunctionKeys writes the whole set back.
 */
package org.galvono.jlog;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// class to read and write function key contents

// first time run, create an empty funckeys.txt file and
// place a message box on the screen

// static, just read once

public class FunctionKeyHandler {

    /**
     * Slots 0 to 3, for F1 to F4, are never read, written or returned.
     */
    private static String[] functionKeys = new String[12];

    // contents of the files have been read
    private static volatile boolean isRead = false;

    private static String fkPath= null;
    
	public FunctionKeyHandler(String path) {
		
		fkPath = path; 
		
        if (!isRead) {
            readFile(path);
            isRead = true;
        }
	}

	// read a funckey file and dump the contents in the functionKeys array
	private static void readFile(String filename) {

        if (filename == null) return;

        // Reads up to eight lines into slots 4 to 11. A short file leaves the later slots as they
        // were, which on first load is null.
        try (InputStream ins = new FileInputStream(filename)) {
            DataInput   dinp = new DataInputStream(ins);

            // only function keys F5-F12 are stored
            for(int i=4; i<12; i++) {
                String str = dinp.readLine();
                if (str!=null) {
                    functionKeys[i]=str;
                }
            }

        } catch ( FileNotFoundException fnfe) {
            // A missing file is created at once with eight empty lines. The warning is queued on
            // the Swing event thread through invokeLater instead of being shown from the caller's
            // thread.
            saveFile(fkPath);

            // make message box file not found first time run
            SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
	        	    JOptionPane.showMessageDialog(
	        	      null, 
	        	      "File not found (\"conf/funckeys.txt\").\n"
	        	      + "An empty file was created.\n",
	                  "jLog Warning",JOptionPane.WARNING_MESSAGE);
                }
            }
            );

        } catch (Exception ex ) {
            //FIXME: should handle this
        }

    }

	private static void saveFile(String filename) {

        if (filename == null) return;

        try (OutputStream outs = new FileOutputStream(filename)) {
          DataOutput   doutp = new DataOutputStream(outs);

		  // only function keys F5-F12 are stored
          for(int i=4; i<12; i++) {
    		String str = functionKeys[i];
              // A null slot is written as an empty line so the file always has eight lines and
              // each line position stays matched to its key.
              if (str == null) {
                  str = "";
              }
    		doutp.writeBytes(str+"\r\n");    	  
          }
        } catch (Exception ex) {
            SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(
                      null,
                      "Function keys could not be saved.\n",
                      "jLog Error", JOptionPane.ERROR_MESSAGE);
                }
            }
            );
        }
    }

    /**
     * Gets function key string for a particular function from memory array
     *
     * @param no Function key number
     *
     * @return String Result
     */
	public String getFunctionKey(int no) {
		// Key numbers outside 5 to 12 give null; for example 5 maps to slot 4, the first line of
		// the file.
		if (no < 5 || no > 12) return null;
        return functionKeys[no-1];
	}

    /**
     * Updates a function keys content in memory
     *
     * @param no Function key number.
     * @param str New content
     */
	public void updateFunctionKey(int no, String str) {
		if (no < 5 || no > 12)
		 return;

        // A null is stored as an empty string, so a key cleared this way is saved as a blank line.
        if (str == null)  {
            str = "";
        }
		functionKeys[no-1] = str;

	}

    /**
     * Write the function key contents to a file
     */
	public void SaveFunctionKeys() {
	    saveFile(fkPath);
	}
}
